/*
 * Screen operations the presenter and billing listeners call: showing the avatar, prices and
 * sign-up outcome, and launching a purchase.
 */
package velrato.android.virtuagym.structure.presentation.screen.pro.view;

public interface BecomeProView {

    public void showProfilePicture(String url, int defaultImg);

    public void showMonthlyPrice(String price);

    public void showYearlyPrice(String price);

    public void launchPurchase(String sku, String userId);

    public void showSignupSuccess();

    public void showSignupFailure();
}
