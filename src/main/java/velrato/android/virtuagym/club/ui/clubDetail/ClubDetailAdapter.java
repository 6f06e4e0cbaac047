/*
 * Feeds a RecyclerView with one header row describing a club, followed by one row per club
 * service. Every count and bind reads the public info field, so the list stays empty until info is
 * set. Header binding hides each section whose ClubDetailInfo data is missing and wires clicks
 * back to the holder. It also attaches OpeningHoursToggleListener and ContactInfoToggleListener,
 * which keep their own expanded state. Service rows take their data from info.services at the
 * position minus one.
 */
package velrato.android.virtuagym.club.ui.clubDetail;

import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.db.club.ClubRepository;
import velrato.android.common.structure.domain.model.club.service.ClubService;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.freezlab.R;

import java.util.ArrayList;
import java.util.List;

public final class ClubDetailAdapter extends RecyclerView.Adapter {
    /**
     * Read on every count and bind, and null means no rows at all. Replacing it changes the row
     * count, which RecyclerView only picks up after a notify call.
     */
    public ClubDetailInfo info;

    /**
     * Only position 0 is the header; every later position is a service row.
     */
    public static boolean isHeaderPosition(int position) {
        return position == 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // View type 0 is the header and 1 a service item. onCreateViewHolder switches on these
        // same numbers, so both methods must change together.
        if (isHeaderPosition(position)) {
            return 0;
        }
        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == 0) {
            View view = inflater.inflate(R.layout.view_holder_club_detail_header, parent, false);
            return new ClubDetailHeaderViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.view_holder_club_detail_service_item, parent, false);
            return new ClubDetailServiceItemViewHolder(view);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (isHeaderPosition(position)) {
            final ClubDetailHeaderViewHolder holder = (ClubDetailHeaderViewHolder) viewHolder;
            final ClubDetailInfo info = this.info;

            // the add button is only shown for clubs the user is not connected to yet
            boolean isPrimaryClub = info.clubId == Virtuagym.prefs.getPrimaryClubId();
            // toBlocking().value() waits on the calling thread until the repository answers. A
            // non-null result means the club is already stored locally, so the add button stays
            // hidden.
            boolean isKnownClub = new ClubRepository().findById(info.clubId).toBlocking().value() != null;
            if (!isPrimaryClub && !isKnownClub) {
                holder.mAddButton.setVisibility(View.VISIBLE);
                int color = Virtuagym.getActionBarColor(holder.itemView.getContext());
                // SRC_ATOP tints the background drawable with the action bar colour while keeping
                // the drawable's shape and alpha.
                holder.mAddButton.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                holder.mAddButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.onAddClubClicked();
                    }
                });
            } else {
                holder.mAddButton.setVisibility(View.GONE);
            }

            // A null or empty address hides the whole address row.
            if (!TextUtils.isEmpty(info.address)) {
                holder.mAddress.setText(info.address);
            } else {
                holder.mAddressContainer.setVisibility(View.GONE);
            }

            // With opening periods, the today line shows the status and the drop-down gets the
            // periods in the club's timezone. Tapping the container then animates the drop-down
            // open or shut.
            if (info.openingHours.hasOpeningPeriods()) {
                holder.mOpeningHoursToday.setText(info.openingHours.getOpeningStatus());
                holder.mOpeningHoursDropDown.setOpeningHours(info.openingHours.openingPeriods, info.timezone);
                holder.mOpeningHoursContainer.setOnClickListener(new OpeningHoursToggleListener(holder.mOpeningHoursDropDown,
                        holder.mOpeningHoursToggleIcon));
                holder.mOpeningHoursDropDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.onOpeningHoursDropDownClicked();
                    }
                });
            } else {
                holder.mOpeningHoursContainer.setVisibility(View.GONE);
            }

            // The contact section is hidden only when email, website and phone are all empty.
            if (!info.hasEmail() && !info.hasWebsite() && !info.hasPhone()) {
                holder.mContactInfoContainer.setVisibility(View.GONE);
            } else {
                // Only rows that have data go into this list, in the order email, phone, website.
                // The toggle listener animates exactly these rows, so empty rows never expand.
                List<LinearLayout> containers = new ArrayList<>();
                if (info.hasEmail()) {
                    containers.add(holder.mEmailContainer);
                    holder.mEmail.setText(info.email);
                    holder.mEmailContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            holder.onEmailClicked(info);
                        }
                    });
                }
                if (info.hasPhone()) {
                    containers.add(holder.mPhoneContainer);
                    holder.mPhone.setText(info.phone);
                    // The number is always shown, but the phone row only gets a click handler on
                    // devices that report telephony.
                    if (holder.itemView.getContext().getPackageManager().hasSystemFeature("android.hardware.telephony")) {
                        holder.mPhoneContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                holder.onPhoneClicked(info);
                            }
                        });
                    }
                }
                if (info.hasWebsite()) {
                    containers.add(holder.mWebsiteContainer);
                    holder.mWebsite.setText(info.website);
                    holder.mWebsiteContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            holder.onWebsiteClicked(info);
                        }
                    });
                }
                holder.mContactInfoContainer.setOnClickListener(new ContactInfoToggleListener(holder.mContactInfoToggleIcon, containers));
            }

            // A clubId of -1 counts as no club, so the schedule row needs both schedule text and a
            // real id.
            boolean hasNoClubId = info.clubId == -1L;
            if (!TextUtils.isEmpty(info.schedule) && !hasNoClubId) {
                holder.mScheduleContainer.setVisibility(View.VISIBLE);
            } else {
                holder.mScheduleContainer.setVisibility(View.GONE);
            }
            // The listener is attached even when the row is GONE; a GONE view receives no taps.
            holder.mScheduleContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.onScheduleClicked(info);
                }
            });

            if (!TextUtils.isEmpty(info.facebookPage)) {
                holder.mFacebookPageContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.onFacebookPageClicked(info);
                    }
                });
            } else {
                holder.mFacebookPageContainer.setVisibility(View.GONE);
            }

            // The club account row stays only when UserProfile.isRestricted() is true; otherwise
            // the holder hides it.
            if (!UserProfile.isRestricted()) {
                holder.hideClubAccount();
            } else {
                holder.mClubAccountContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.onClubAccountClicked();
                    }
                });
            }

            // The services header appears only with at least one service. The early return just
            // skips making it visible.
            if (info.services.size() == 0) {
                holder.mServicesHeader.setVisibility(View.GONE);
                return;
            }
            holder.mServicesHeader.setVisibility(View.VISIBLE);
        } else {
            // The header takes position 0, so position 1 maps to index 0. With three services the
            // count is 4, and positions 1 to 3 read indices 0 to 2.
            ClubService clubService = info.services.get(position - 1);
            ((ClubDetailServiceItemViewHolder) viewHolder).bind(new ClubDetailServiceItemModel(clubService.getName(), clubService.icon));
        }
    }

    @Override
    public final int getItemCount() {
        // One header row plus one row per service; with no services that is just the header.
        if (info == null) {
            return 0;
        } else return info.services.size() + 1;
    }
}
