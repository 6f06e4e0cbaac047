/*
 * Holds the views of a club detail header, bound by id through ButterKnife: address, opening
 * hours, contact details, schedule, Facebook page, account row and the add button. Most click
 * methods do not act themselves. Each builds a listener that posts one of the inner event classes
 * to the EventBus, and a subscriber elsewhere reacts to it. The events are non-static inner
 * classes, so they must be created with holder.new and each one keeps a reference to the posting
 * holder. onClubAccountClicked is the exception: it starts the access screen directly.
 */
package velrato.android.virtuagym.club.ui.clubDetail;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.access.view.AccessActivity;

public class ClubDetailHeaderViewHolder extends ClubDetailViewHolder {
    /**
     * ClubDetailHeaderViewHolder_ViewBinding assigns these fields from outside the class, so they
     * must stay non-private. If the layout lacks any of these ids, binding throws.
     */
    @BindView(R.id.club_address_container) LinearLayout mAddressContainer;
    @BindView(R.id.club_address) TextView mAddress;

    @BindView(R.id.club_opening_hours_container) LinearLayout mOpeningHoursContainer;
    @BindView(R.id.club_opening_hours_dropdown) ClubDetailOpeningHours mOpeningHoursDropDown;
    @BindView(R.id.club_opening_hours_toggle_icon) View mOpeningHoursToggleIcon;
    @BindView(R.id.club_opening_hours_today) TextView mOpeningHoursToday;

    @BindView(R.id.club_contact_info_container) LinearLayout mContactInfoContainer;
    @BindView(R.id.club_contact_info_toggle_icon) View mContactInfoToggleIcon;
    @BindView(R.id.club_contact_info) TextView mContactInfo;

    @BindView(R.id.club_phone_container) LinearLayout mPhoneContainer;
    @BindView(R.id.club_phone) TextView mPhone;

    @BindView(R.id.club_website_container) LinearLayout mWebsiteContainer;
    @BindView(R.id.club_website) TextView mWebsite;

    @BindView(R.id.club_email_container) LinearLayout mEmailContainer;
    @BindView(R.id.club_email) TextView mEmail;

    @BindView(R.id.club_schedule_container) public LinearLayout mScheduleContainer;

    @BindView(R.id.club_facebook_page_container) LinearLayout mFacebookPageContainer;

    @BindView(R.id.club_account_container) LinearLayout mClubAccountContainer;

    @BindView(R.id.club_detail_add_to_my_clubs) public Button mAddButton;
    @BindView(R.id.club_services_header) TextView mServicesHeader;

    public ClubDetailHeaderViewHolder(View view) {
        super(view);
        // Binding has to finish here, before any click method touches a bound view; otherwise
        // those fields are still null.
        ButterKnife.bind(this, view);
    }

    /**
     * Each event with a value carries the raw string from ClubDetailInfo, unchanged.
     */
    public final class AddressEvent {
        public String value;
        public AddressEvent(String value) {
            this.value = value;
        }
    }

    public final class OpenEvent {}

    public final class AddToClubsEvent {}

    public final class PhoneEvent {
        public String value;
        public PhoneEvent(String value) {
            this.value = value;
        }
    }

    public final class EmailEvent {
        public String value;
        public EmailEvent(String value) {
            this.value = value;
        }
    }

    public final class WebsiteEvent {
        public String value;
        public WebsiteEvent(String value) {
            this.value = value;
        }
    }

    public final class FacebookEvent {
        public String value;
        public FacebookEvent(String value) {
            this.value = value;
        }
    }

    public final void hideAccountContainer() {
        mClubAccountContainer.setVisibility(View.GONE);
    }

    /**
     * Asks to add this club to the user's clubs (ClubFinderClubDetail handles the OpenEvent).
     */
    public final void onAddClubClicked() {
        // Posts an OpenEvent through OpenClickListener. The button is passed only because onClick
        // needs a view; the view is not read.
        new OpenClickListener(this).onClick(mAddButton);
    }

    /**
     * A tap on the open list folds it up again, as a tap on the opening hours row does.
     */
    public final void onOpeningHoursDropDownClicked() {
        // performClick runs whatever click listener the container has. If none is set, nothing
        // toggles.
        mOpeningHoursContainer.performClick();
    }

    public final void onEmailClicked(ClubDetailInfo info) {
        new EmailClickListener(this, info).onClick(mEmailContainer);
    }

    public final void onPhoneClicked(ClubDetailInfo info) {
        new PhoneClickListener(this, info).onClick(mPhoneContainer);
    }

    public final void onWebsiteClicked(ClubDetailInfo info) {
        new WebsiteClickListener(this, info).onClick(mWebsiteContainer);
    }

    /**
     * Posts the club's schedule url (as a FacebookEvent, which opens the schedule).
     */
    public final void onScheduleClicked(ClubDetailInfo info) {
        new FacebookClickListener(this, info).onClick(mScheduleContainer);
    }

    /**
     * Posts the club's Facebook page (as an AddressEvent, which opens it as a website).
     */
    public final void onFacebookPageClicked(ClubDetailInfo info) {
        new AddressClickListener(this, info).onClick(mFacebookPageContainer);
    }

    /**
     * Has the same effect as hideAccountContainer: the account row becomes GONE and takes no
     * layout space.
     */
    public final void hideClubAccount() {
        hideAccountContainer();
    }

    /**
     * The account row is only shown to a user who is not logged in: it opens the login screen.
     */
    public final void onClubAccountClicked() {
        // Starts the activity with the row's own context instead of posting an event, so no
        // subscriber is involved.
        itemView.getContext().startActivity(AccessActivity.createIntent(itemView.getContext()));
    }
}
