/*
 * Connects a ClubDetailHeaderViewHolder to its layout. The constructor looks up each view by id in
 * the source view, checks its type and stores it in the holder's field, and unbind clears those
 * fields again. ButterKnife.bind in the holder finds this class by name (the holder's class name
 * plus _ViewBinding), so renaming either class breaks the link. Lookup and clearing are written
 * field by field, so a field added to the holder needs a line in both methods.
 */
package velrato.android.virtuagym.club.ui.clubDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.freezlab.R;

public class ClubDetailHeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the binding has already been cleared.
   */
  private ClubDetailHeaderViewHolder target;

  /**
   * Runs on the UI thread like any view access. Every lookup is required: if an id is absent from
   * source, or the view has another type, the lookup throws and the holder is left partly bound.
   * The quoted string names the field in that error.
   */
  @UiThread
  public ClubDetailHeaderViewHolder_ViewBinding(ClubDetailHeaderViewHolder target, View source) {
    this.target = target;

    target.mAddressContainer = Utils.findRequiredViewAsType(source, R.id.club_address_container, "field 'mAddressContainer'", LinearLayout.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.club_address, "field 'mAddress'", TextView.class);
    target.mOpeningHoursContainer = Utils.findRequiredViewAsType(source, R.id.club_opening_hours_container, "field 'mOpeningHoursContainer'", LinearLayout.class);
    target.mOpeningHoursDropDown = Utils.findRequiredViewAsType(source, R.id.club_opening_hours_dropdown, "field 'mOpeningHoursDropDown'", ClubDetailOpeningHours.class);
    // The toggle icons are looked up without a type check because their fields are declared as
    // plain View.
    target.mOpeningHoursToggleIcon = Utils.findRequiredView(source, R.id.club_opening_hours_toggle_icon, "field 'mOpeningHoursToggleIcon'");
    target.mOpeningHoursToday = Utils.findRequiredViewAsType(source, R.id.club_opening_hours_today, "field 'mOpeningHoursToday'", TextView.class);
    target.mContactInfoContainer = Utils.findRequiredViewAsType(source, R.id.club_contact_info_container, "field 'mContactInfoContainer'", LinearLayout.class);
    target.mContactInfoToggleIcon = Utils.findRequiredView(source, R.id.club_contact_info_toggle_icon, "field 'mContactInfoToggleIcon'");
    target.mContactInfo = Utils.findRequiredViewAsType(source, R.id.club_contact_info, "field 'mContactInfo'", TextView.class);
    target.mPhoneContainer = Utils.findRequiredViewAsType(source, R.id.club_phone_container, "field 'mPhoneContainer'", LinearLayout.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.club_phone, "field 'mPhone'", TextView.class);
    target.mWebsiteContainer = Utils.findRequiredViewAsType(source, R.id.club_website_container, "field 'mWebsiteContainer'", LinearLayout.class);
    target.mWebsite = Utils.findRequiredViewAsType(source, R.id.club_website, "field 'mWebsite'", TextView.class);
    target.mEmailContainer = Utils.findRequiredViewAsType(source, R.id.club_email_container, "field 'mEmailContainer'", LinearLayout.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.club_email, "field 'mEmail'", TextView.class);
    target.mScheduleContainer = Utils.findRequiredViewAsType(source, R.id.club_schedule_container, "field 'mScheduleContainer'", LinearLayout.class);
    target.mFacebookPageContainer = Utils.findRequiredViewAsType(source, R.id.club_facebook_page_container, "field 'mFacebookPageContainer'", LinearLayout.class);
    target.mClubAccountContainer = Utils.findRequiredViewAsType(source, R.id.club_account_container, "field 'mClubAccountContainer'", LinearLayout.class);
    target.mAddButton = Utils.findRequiredViewAsType(source, R.id.club_detail_add_to_my_clubs, "field 'mAddButton'", Button.class);
    target.mServicesHeader = Utils.findRequiredViewAsType(source, R.id.club_services_header, "field 'mServicesHeader'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared before the views are nulled. A second
    // unbind therefore finds null and throws instead of clearing twice.
    ClubDetailHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the holder's references to the views, so the views can be freed while the
    // holder object lives on.
    target.mAddressContainer = null;
    target.mAddress = null;
    target.mOpeningHoursContainer = null;
    target.mOpeningHoursDropDown = null;
    target.mOpeningHoursToggleIcon = null;
    target.mOpeningHoursToday = null;
    target.mContactInfoContainer = null;
    target.mContactInfoToggleIcon = null;
    target.mContactInfo = null;
    target.mPhoneContainer = null;
    target.mPhone = null;
    target.mWebsiteContainer = null;
    target.mWebsite = null;
    target.mEmailContainer = null;
    target.mEmail = null;
    target.mScheduleContainer = null;
    target.mFacebookPageContainer = null;
    target.mClubAccountContainer = null;
    target.mAddButton = null;
    target.mServicesHeader = null;
  }
}
