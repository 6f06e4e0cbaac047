/*
 * Fills the card from CoachProductCardPresenter. The card injects itself in initViews, then
 * inflates its content and registers as the presenter's view in onCardReady. Each card update asks
 * the presenter to load the selected client. The presenter answers through the show methods, which
 * either rebuild the product rows or rewrite the single status line. Taps on the status line and
 * on rows open the Pro detail and credit detail screens.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.product;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.model.club.membercredit.ClubMemberCredit;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.view.ClubMemberProDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.credit.view.ClubMemberCreditDetailActivity;
import velrato.android.virtuagym.structure.presentation.widget.card.base.BaseCard;

/**
 * Coach-side card of the selected client's products: the Pro membership, whose line opens the Pro
 * dates, and the club services the client holds credits for, each row opening its credits.
 */
public final class ClubMemberProductCard extends BaseCard implements CoachProductCardPresenter.View {
    /**
     * Public so the injection in initViews can assign it; onCardReady, onCardUpdated and the
     * status click listener read it.
     */
    public CoachProductCardPresenter presenter;

    public ClubMemberProductCard(Context context) {
        super(context);
    }

    public ClubMemberProductCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void initViews() {
        ComponentFactory.createViewComponent(this).inject(this);
    }

    @Override
    public final boolean isPromotionEnabled() {
        return true;
    }

    /**
     * The content is inflated before the presenter gets this view, so its calls find the views.
     */
    @Override
    protected final void onCardReady() {
        setContentView(View.inflate(getContext(), R.layout.widget_club_member_product_card, null));
        setTitle(getResources().getString(R.string.club_member_product_card_title));
        // From here on the presenter's show calls land on this card.
        presenter.view = this;
        findCachedViewById(R.id.member_status).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap before the presenter has a client opens nothing.
                if (presenter.client != null) {
                    getContext().startActivity(ClubMemberProDetailActivity.createIntent(getContext(), presenter.client.serverId));
                }
            }
        });
    }

    @Override
    public final void onCardUpdated() {
        // Each update reloads the selected client, and the result comes back through one of the
        // show methods.
        presenter.loadSelectedClient();
    }

    @Override
    public final void showClient(ClubMemberCredit client) {
        // Wraps the one credit in a list, so a single client renders exactly like a list of one.
        showClients(java.util.Collections.singletonList(client));
    }

    /**
     * One row per product: its name and the credits left (or unlimited); a tap opens its credits.
     */
    @Override
    public final void showClients(List<ClubMemberCredit> clients) {
        LinearLayout list = (LinearLayout) findCachedViewById(R.id.products);
        // Old rows are removed first, so repeated calls replace the list instead of appending to
        // it.
        list.removeAllViews();
        // credit is final, so each row's listener keeps and opens its own credit.
        for (final ClubMemberCredit credit : clients) {
            TextView row = (TextView) View.inflate(getContext(), R.layout.view_holder_club_member_product, null);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    getContext().startActivity(ClubMemberCreditDetailActivity.createIntent(getContext(), credit));
                }
            });
            // Unlimited credits show the unlimited text; otherwise the amount is shown as digits,
            // so 12 becomes "12". Either one fills the credits string together with the service
            // name.
            String amount = credit.creditUnlimited ? getResources().getString(R.string.club_member_product_unlimited)
                    : String.valueOf(credit.creditAmount);
            row.setText(getResources().getString(R.string.club_member_product_credits, credit.serviceName, amount));
            list.addView(row);
        }
        list.setVisibility(VISIBLE);
        findCachedViewById(R.id.products_loading).setVisibility(GONE);
        // The message shows only for an empty list, and its text is reset to the no-products
        // string on every call.
        findCachedViewById(R.id.products_message).setVisibility(clients.isEmpty() ? VISIBLE : GONE);
        ((TextView) findCachedViewById(R.id.products_message)).setText(R.string.club_member_product_none);
    }

    @Override
    public final void showClientsLoading() {
        // Only shows the loading indicator; the rows and the message keep their state until a
        // later show call.
        findCachedViewById(R.id.products_loading).setVisibility(VISIBLE);
    }

    @Override
    public final void showLoadError() {
        // The error text reuses the message view that the empty case uses.
        findCachedViewById(R.id.products_loading).setVisibility(GONE);
        findCachedViewById(R.id.products_message).setVisibility(VISIBLE);
        ((TextView) findCachedViewById(R.id.products_message)).setText(R.string.club_member_product_load_error);
    }

    @Override
    public final void showNoClients() {
        ((LinearLayout) findCachedViewById(R.id.products)).removeAllViews();
        // Clears the rows and hides the message, so the card shows neither rows nor a notice.
        findCachedViewById(R.id.products_message).setVisibility(GONE);
    }

    @Override
    public final void hideEditControls() {
        findCachedViewById(R.id.edit_controls).setVisibility(GONE);
    }

    @Override
    public final void showEditControls() {
        findCachedViewById(R.id.edit_controls).setVisibility(VISIBLE);
    }

    @Override
    public final void showEndDate(DateTime endDate) {
        // showEndDate, showStartDate, showMemberId and the no-content and no-client texts all
        // write the same status line, so the last call wins.
        setStatus(getResources().getString(R.string.club_member_product_pro_ended, formatDate(endDate)));
    }

    @Override
    public final void showNoClientSelected() {
        setStatus(getResources().getString(R.string.club_member_product_pro_open_ended));
    }

    @Override
    public final void showNoContent() {
        setStatus(getResources().getString(R.string.club_member_product_no_pro));
    }

    @Override
    public final void showMemberId(long memberId) {
        setStatus(getResources().getString(R.string.club_member_product_member_id, memberId));
    }

    @Override
    public final void showStartDate(DateTime startDate) {
        setStatus(getResources().getString(R.string.club_member_product_pro_until, formatDate(startDate)));
    }

    private void setStatus(String text) {
        ((TextView) findCachedViewById(R.id.member_status)).setText(text);
    }

    private String formatDate(DateTime date) {
        // The date with its year, in the device's locale format, without the time of day.
        return DateUtils.formatDateTime(getContext(), date.getMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
    }
}
