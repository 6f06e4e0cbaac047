/*
 * Holds the state of the Onyx settings screen that the save and update actions share. They read
 * subscriptions, modelLoader, resources, view and primaryColor from it. All fields are public.
 * Only subscriptions has an initializer; it starts as an empty CompositeSubscription and collects
 * each reload.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter;

import android.content.Context;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.domain.config.SettingsStore;
import velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.handler.NeohealthSettingHandler;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.model.SettingModelLoader;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.view.NeoHealthOnyxSettingsView;

import rx.subscriptions.CompositeSubscription;

public final class SettingPresenter {
    /**
     * Its getColor() value is the colour used when the measure button is enabled.
     */
    public SettingsStore primaryColor;
    /**
     * Created along with the presenter; each save action adds its reload subscription here.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();
    public UserProfile userManager;
    public ResourceProvider resources;
    public DateFormatter dateFormatter;
    public SettingModelLoader modelLoader;
    public ColorScheme accentColor;
    /**
     * Receives every label and the measure button state from the update actions.
     */
    public NeoHealthOnyxSettingsView view;
    public NeohealthSettingHandler settingHandler;
    public Context context;
    public Navigator navigator;
}
