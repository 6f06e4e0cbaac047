/*
 * Custom RelativeLayout that draws a club's contact card and carries out the display calls of
 * ClubContactCardPresenter.View. At construction it inflates its layout into itself and has its
 * presenter, image loader and dialog factory injected. A presenter can then load the icon, tint
 * its background, set the name, and show or hide the contact, schedule and account containers and
 * the bottom action bar. showContactOptions opens a list dialog. The chosen option is dispatched
 * through the presenter's intent helper, using fields of the presenter's item. Child views are
 * looked up through findViewCached. Reading any injected field that is still unset throws.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.detail.view.contact;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.resource.ui.Ids.ViewIds;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.IntentHelper;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Card showing a club's icon, name and contact options.
 */
public final class ClubContactCard extends RelativeLayout implements ClubContactCardPresenter.View {
    /**
     * Created lazily by findViewCached. It maps boxed Integer view ids to the child View found for
     * them. An id with no matching child is stored as null, so that id is searched again on every
     * call.
     */
    private HashMap viewCache;

    /**
     * Returns the injected presenter, or throws an uninitialized-property exception if neither
     * injection nor setPresenter has set it yet; it never returns null. The dialog handler and the
     * click listeners reach the presenter through this getter.
     */
    public final ClubContactCardPresenter getPresenter() {
        ClubContactCardPresenter clubContactCardPresenter = this.presenter;
        if (clubContactCardPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return clubContactCardPresenter;
    }

    /**
     * Rejects a null argument, so once set the field can never be cleared back to null through
     * this setter.
     */
    public final void setPresenter(ClubContactCardPresenter clubContactCardPresenter) {
        Intrinsics.checkParameterIsNotNull(clubContactCardPresenter, "<set-?>");
        this.presenter = clubContactCardPresenter;
    }

    /**
     * Same guard as getPresenter: throws instead of returning an image loader that was never
     * injected.
     */
    public final ImageLoader getImageLoader() {
        ImageLoader imageLoader = this.imageLoader;
        if (imageLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        }
        return imageLoader;
    }

    public final void setImageLoader(ImageLoader imageLoader) {
        Intrinsics.checkParameterIsNotNull(imageLoader, "<set-?>");
        this.imageLoader = imageLoader;
    }

    public final DialogFactory getDialogFactory() {
        DialogFactory dialogFactory = this.dialogFactory;
        if (dialogFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
        }
        return dialogFactory;
    }

    public final void setDialogFactory(DialogFactory dialogFactory) {
        Intrinsics.checkParameterIsNotNull(dialogFactory, "<set-?>");
        this.dialogFactory = dialogFactory;
    }

    /**
     * Public so the view component can inject it in initView. Reading the field directly skips the
     * getter's check, so code doing that must test for null itself, as loadIcon and
     * showContactOptions do.
     */
    public ClubContactCardPresenter presenter;

    public ImageLoader imageLoader;

    public DialogFactory dialogFactory;

    /**
     * Used when the card is inflated from XML. initView runs right after super, so the layout and
     * injected fields are in place before the constructor returns.
     */
    public ClubContactCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        initView();
    }

    /**
     * The third argument is the default style attribute, passed unchanged to RelativeLayout.
     */
    public ClubContactCard(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        Intrinsics.checkParameterIsNotNull(context, "context");
        initView();
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this card, which is
     * what lets findViewCached find club_icon, club_name and the containers. It has to come before
     * any display call.
     */
    private final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_holder_club_contact_item, this, true);
        ComponentFactory.createViewComponent(this).inject(this);
    }

    @Override
    public final void loadIcon(String url) {
        // The url must be non-null. The image is centre-cropped into club_icon. A missing image
        // loader throws before any load starts.
        Intrinsics.checkParameterIsNotNull(url, "url");
        ImageLoader imageLoader = this.imageLoader;
        if (imageLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        }
        imageLoader.load(url).centerCrop().into((ImageView) findViewCached(ViewIds.club_icon));
    }

    @Override
    public final void setIconBackgroundColor(int i) {
        RelativeLayout relativeLayout = (RelativeLayout) findViewCached(ViewIds.club_icon_background);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "club_icon_background");
        // mutate() gives this view its own drawable state, so the colour filter does not also tint
        // other views that share the same background resource. SRC_IN paints colour i over only
        // the drawable's non-transparent pixels. The preceding check throws if the layout has no
        // club_icon_background.
        relativeLayout.getBackground().mutate().setColorFilter(i, PorterDuff.Mode.SRC_IN);
    }

    @Override
    public final void setName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        TextView textView = (TextView) findViewCached(ViewIds.club_name);
        // Throws if club_name is absent from the inflated layout, instead of failing later on a
        // null TextView.
        Intrinsics.checkExpressionValueIsNotNull(textView, "club_name");
        textView.setText(name);
    }

    @Override
    public final void showContactContainer() {
        RelativeLayout relativeLayout = (RelativeLayout) findViewCached(ViewIds.club_contact_container);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "club_contact_container");
        // VISIBLE restores the container. The matching hide method uses GONE, which removes it
        // from layout so it takes no space. The schedule, account and action-bar pairs below
        // follow the same pattern.
        relativeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideContactContainer() {
        RelativeLayout relativeLayout = (RelativeLayout) findViewCached(ViewIds.club_contact_container);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "club_contact_container");
        relativeLayout.setVisibility(View.GONE);
    }

    @Override
    public final void showScheduleContainer() {
        RelativeLayout relativeLayout = (RelativeLayout) findViewCached(ViewIds.club_schedule_container);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "club_schedule_container");
        relativeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideScheduleContainer() {
        RelativeLayout relativeLayout = (RelativeLayout) findViewCached(ViewIds.club_schedule_container);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "club_schedule_container");
        relativeLayout.setVisibility(View.GONE);
    }

    @Override
    public final void showAccountContainer() {
        RelativeLayout relativeLayout = (RelativeLayout) findViewCached(ViewIds.club_my_club_account_container);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "club_my_club_account_container");
        relativeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideAccountContainer() {
        RelativeLayout relativeLayout = (RelativeLayout) findViewCached(ViewIds.club_my_club_account_container);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "club_my_club_account_container");
        relativeLayout.setVisibility(View.GONE);
    }

    @Override
    public final void showActionBar() {
        RelativeLayout relativeLayout = (RelativeLayout) findViewCached(ViewIds.bottom_action_bar);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "bottom_action_bar");
        relativeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideActionBar() {
        RelativeLayout relativeLayout = (RelativeLayout) findViewCached(ViewIds.bottom_action_bar);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "bottom_action_bar");
        relativeLayout.setVisibility(View.GONE);
    }

    @Override
    public final void showContactOptions(final List<? extends ContactOption> contactOptions) {
        Intrinsics.checkParameterIsNotNull(contactOptions, "contactOptions");
        List arrayList = new ArrayList();
        for (ContactOption contactOption : contactOptions) {
            // Each label comes from the option's string resource id, resolved against the card's
            // current resources.
            String string = getResources().getString(contactOption.getNameResId());
            Intrinsics.checkExpressionValueIsNotNull(string, "resources.getString(contactOption.nameResId)");
            arrayList.add(string);
        }
        // Throws if the dialog factory was not injected, before any dialog is built.
        DialogFactory dialogFactory = this.dialogFactory;
        if (dialogFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
        }
        AlertDialog dialog = dialogFactory.createListDialog(arrayList, (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                // The dialog is dismissed before the action runs; the null check only guards the
                // dismiss call.
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                // The presenter is fetched when the row is tapped, not when the dialog is built.
                // Whatever presenter, intent helper and item are set at that moment are the ones
                // used.
                ClubContactCardPresenter presenter = getPresenter();
                ContactOption option = contactOptions.get(i);
                Intrinsics.checkParameterIsNotNull(option, "option");
                // Every handled case reads the presenter's externalActionHandler and item and
                // throws if either is unset. FACEBOOK goes through openWebsite with facebookUrl,
                // so it opens like any other web address.
                switch (option) {
                    case CALL:
                        IntentHelper intentHelper = presenter.externalActionHandler;
                        if (intentHelper == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("externalActionHandler");
                        }
                        ClubContactItem item = presenter.item;
                        if (item == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("item");
                        }
                        intentHelper.dialPhone(item.phoneNumber);
                        return;
                    case EMAIL:
                        IntentHelper intentHelper2 = presenter.externalActionHandler;
                        if (intentHelper2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("externalActionHandler");
                        }
                        ClubContactItem item2 = presenter.item;
                        if (item2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("item");
                        }
                        intentHelper2.sendEmail(item2.email);
                        return;
                    case WEBSITE:
                        IntentHelper intentHelper3 = presenter.externalActionHandler;
                        if (intentHelper3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("externalActionHandler");
                        }
                        ClubContactItem item3 = presenter.item;
                        if (item3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("item");
                        }
                        intentHelper3.openWebsite(item3.websiteUrl);
                        return;
                    case FACEBOOK:
                        IntentHelper intentHelper4 = presenter.externalActionHandler;
                        if (intentHelper4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("externalActionHandler");
                        }
                        ClubContactItem item4 = presenter.item;
                        if (item4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("item");
                        }
                        intentHelper4.openWebsite(item4.facebookUrl);
                        return;
                    default:
                        return;
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(dialog, "dialogFactory.getOptions…ions[position])\n        }");
        // The check throws if the factory returned null; show() then displays the list
        // immediately.
        dialog.show();
    }

    /**
     * Finds a child view by id, caching the result for later lookups.
     */
    public final View findViewCached(int i) {
        // On the first call the map is created. A cached non-null view is returned without
        // searching. Otherwise findViewById runs and its result is stored. Example: the first
        // setName call searches for club_name, and the second reads it from the map.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
