/*
 * Drives the coach's client detail screen. loadClient first calls observeSelectedClient, which
 * loads the selected client, stores it, works out the contact options that apply, and fills the
 * view's badge, picture, name, age and gender icon. loadClient then looks up the main goal by the
 * member id kept in preferences and binds it through MainGoalBinder. Both queries go through
 * ioToMain, and every subscription joins one CompositeSubscription. The fields are public and
 * injected from outside, and each read of view, model or resourceRetriever throws when that field
 * is still null.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.image.BitmapScaler;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.domain.clubsaver.settings.MemberPermissionsRepository;
import velrato.android.common.structure.domain.model.club.ClubFeatureToggles;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.domain.sync.SyncStarter;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientDbQuery;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoRepository;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;
import velrato.android.virtuagym.structure.domain.medical.MedicalInfo;
import velrato.android.virtuagym.structure.presentation.navigation.IntentHelper;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.model.ClientDetail;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.model.MemberPictureInteractor;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.model.MessageOption;
import velrato.android.virtuagym.structure.presentation.widget.imagepicker.ImagePicker;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.Subscription;
import rx.functions.Func1;
import rx.Single;
import rx.subscriptions.CompositeSubscription;

public final class ClientDetailPresenter implements ImagePicker.ActivityResultStarter {
    public MemberPermissionsRepository memberPermissions;
    public ResourceProvider resourceRetriever;
    public IntentHelper intentHelper;
    public Navigator navigator;
    public SyncEvents syncEvents;
    public BitmapScaler bitmapScaler;
    public SyncStarter syncStarter;
    public velrato.android.common.structure.domain.UserProfile userProfile;
    public NetworkDetector networkDetector;
    public ClubFeatureToggles clubFeatureToggles;
    public MemberPictureInteractor memberPictureInteractor;

    /**
     * Set from outside before any method here runs; every read goes through a null check that
     * throws an uninitialized-property exception.
     */
    public ClientDetailPresenter.ClientDetailView view;

    /**
     * Supplies both repositories used here: coachClientRepository for the client and
     * medicalInfoRepository for the main goal.
     */
    public ClientDetail model;

    public ImagePicker photoPicker;
    public Activity activity;

    /**
     * Null until the first client delivery, then replaced on each delivery from
     * observeSelectedClient.
     */
    public UserProfile coachClient;

    /**
     * Rebuilt on each client delivery, holding options in the order EMAIL, CALL, TEXT, WHATSAPP,
     * each one only when its condition holds.
     */
    public List<MessageOption> enabledMessageOptions;

    /**
     * The package looked up through the view's PackageManager to decide whether the WhatsApp
     * option is offered.
     */
    public final String whatsAppPackage = "com.whatsapp";

    /**
     * Created in the constructor so it is never null. It holds the subscriptions made here and the
     * upload subscription added by PictureCallback.
     */
    public final CompositeSubscription subscriptions;

    public ClientDetailPresenter() {
        this.subscriptions = new CompositeSubscription();
    }

    /**
     * Static so helper classes such as MainGoalBinder, PictureCallback and the reload actions
     * reach the view with the same uninitialized check.
     */
    public static final ClientDetailView getView(ClientDetailPresenter presenter) {
        ClientDetailView view = presenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        return view;
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        ClientDetailView view = this.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        // Picker intents are started through the view, so their results come back to the screen
        // that hosts the view.
        view.startActivityForResult(intent, requestCode);
    }

    public final void loadClient() {
        // The client query is subscribed first and the goal query second; each has its own
        // subscription in the shared set.
        this.observeSelectedClient();
        ClientDetail clientDetail = this.model;
        if (clientDetail == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
        }

        MedicalInfoRepository medicalInfoRepository = clientDetail.medicalInfoRepository;
        if (medicalInfoRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("medicalInfoRepository");
        }

        // The goal is looked up by the member id stored in preferences under
        // "selected_coach_client.member_id". When that key is absent, 0 is used.
        Single<MedicalInfo> medicalInfo = medicalInfoRepository.getMainGoal(BaseApplication.prefs.getIntOrInit("selected_coach_client.member_id", 0));
        Intrinsics.checkExpressionValueIsNotNull(medicalInfo, "medicalInfoRepository.fi…ctedCoachClientLocalId())");
        // MedicalInfoMapper converts the MedicalInfo into the value MainGoalBinder receives, which
        // MainGoalBinder casts to PlanGoal and treats null as no goal.
        Single mainGoal = RxExtensionsKt.ioToMain(medicalInfo).map((Func1) ClientDetail.MedicalInfoMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(mainGoal, "medicalInfoRepository.fi…  null\n                })");

        Subscription subscription = RxExtensionsKt.subscribeWithFunction(mainGoal, (Function1) (new MainGoalBinder(this)));
        // Adding the subscription keeps it in the shared set with the others made by this
        // presenter.
        this.subscriptions.add(subscription);
    }

    /**
     * Also called by UploadCompletedHandler after a picture is saved, so the new picture shows;
     * each call adds a fresh subscription to the set.
     */
    final void observeSelectedClient() {
        CompositeSubscription subscriptions = this.subscriptions;
        ClientDetail clientDetail = this.model;
        if (clientDetail == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
        }

        CoachClientDbQuery coachClientRepository = clientDetail.coachClientRepository;
        if (coachClientRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coachClientRepository");
        }

        Single<UserProfile> selectedClient = coachClientRepository.getSelectedCoachClient();
        Intrinsics.checkExpressionValueIsNotNull(selectedClient, "coachClientRepository.findSelected()");

        // Shows the selected client and collects the contact options it supports
        final class SelectedClientBinder extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object selected) {
                UserProfile client = (UserProfile) selected;
                Intrinsics.checkParameterIsNotNull(client, "it");
                ClientDetailPresenter presenter = ClientDetailPresenter.this;
                // Later steps read coachClient, so it is stored before the view is updated.
                presenter.coachClient = client;
                boolean hasEmail = client.hasEmail();
                boolean hasMobilePhone = client.hasMobilePhone();
                // A landline alone enables CALL only; TEXT and WHATSAPP need a mobile number.
                boolean hasPhone = !TextUtils.isEmpty(client.phoneLandline);
                String whatsAppPackage = presenter.whatsAppPackage;
                ClientDetailView view = presenter.view;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                // Returns true only when getPackageInfo finds the package; a missing package gives
                // false.
                boolean whatsAppInstalled = ClientDetailPresenter.isPackageInstalled(whatsAppPackage, view.getPackageManager());
                // A fresh list keeps options from a previously shown client from carrying over.
                presenter.enabledMessageOptions = new ArrayList<>();
                if (hasEmail) {
                    List<MessageOption> options = presenter.enabledMessageOptions;
                    if (options == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("enabledMessageOptions");
                    }
                    options.add(MessageOption.EMAIL);
                }
                if (hasMobilePhone || hasPhone) {
                    List<MessageOption> options = presenter.enabledMessageOptions;
                    if (options == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("enabledMessageOptions");
                    }
                    options.add(MessageOption.CALL);
                }
                if (hasMobilePhone) {
                    List<MessageOption> options = presenter.enabledMessageOptions;
                    if (options == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("enabledMessageOptions");
                    }
                    options.add(MessageOption.TEXT);
                }
                // Example: with an email and a mobile number but no WhatsApp, the list ends as
                // EMAIL, CALL, TEXT; with only a landline it is just CALL.
                if (hasMobilePhone && whatsAppInstalled) {
                    List<MessageOption> options = presenter.enabledMessageOptions;
                    if (options == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("enabledMessageOptions");
                    }
                    options.add(MessageOption.WHATSAPP);
                }
                if (client.isActive) {
                    ClientDetailView badgeView = presenter.view;
                    if (badgeView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    badgeView.showActiveBadge();
                } else {
                    ClientDetailView badgeView = presenter.view;
                    if (badgeView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    badgeView.hideActiveBadge();
                }
                // The URL is built by getThumbnailUrl from the fixed "userpic/l" argument and the
                // client's avatar URL.
                String url = BaseApplication.getThumbnailUrl("userpic/l", client.getAvatarUrl());
                ClientDetailView pictureView = presenter.view;
                if (pictureView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                Intrinsics.checkExpressionValueIsNotNull(url, "url");
                pictureView.showPicture(url);
                ClientDetailView nameView = presenter.view;
                if (nameView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                // The first and last names are joined with a single space.
                nameView.setName(client.firstName + " " + client.lastName);
                Integer age = client.getAge();
                // With no age known, the age text is hidden.
                if (age != null) {
                    ClientDetailView ageView = presenter.view;
                    if (ageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    ResourceProvider resourceProvider = presenter.resourceRetriever;
                    if (resourceProvider == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                    }
                    // The age is passed as text into the coach_client_age format; an age of 34 is
                    // sent as "34".
                    String ageText = resourceProvider.getFormattedString(R.string.coach_client_age,
                            String.valueOf(age.intValue()));
                    Intrinsics.checkExpressionValueIsNotNull(ageText, "resourceRetriever.getStr…ient_age, age.toString())");
                    ageView.setAge(ageText);
                } else {
                    ClientDetailView ageView = presenter.view;
                    if (ageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    ageView.hideAge();
                }
                Gender gender = client.gender;
                // The gender icon is taken from the client's gender; with no gender the icon is
                // hidden.
                if (gender != null) {
                    ClientDetailView iconView = presenter.view;
                    if (iconView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    iconView.showGenderIcon(gender.getDrawableResId());
                } else {
                    ClientDetailView iconView = presenter.view;
                    if (iconView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    iconView.hideGenderIcon();
                }
                List<MessageOption> options = presenter.enabledMessageOptions;
                if (options == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("enabledMessageOptions");
                }
                // Only the empty case is handled here: when no channel applies, the view hides the
                // options.
                if (options.isEmpty()) {
                    ClientDetailView optionsView = presenter.view;
                    if (optionsView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    optionsView.hideMessageOptions();
                }
                return Unit.INSTANCE;
            }

            SelectedClientBinder() {
                // Passes arity 1 to Lambda, matching the single argument of invoke.
                super(1);
            }
        }

        // The query runs through ioToMain, so the binder can touch the view.
        Subscription it = RxExtensionsKt.subscribeWithFunction(RxExtensionsKt.ioToMain(selectedClient), (Function1) (new SelectedClientBinder()));
        subscriptions.add(it);
    }

    /**
     * Only the exception tells the two cases apart; the returned PackageInfo and the
     * GET_ACTIVITIES detail are never read.
     */
    static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Contract the screen implements. This presenter and its helpers call the view methods, plus
     * getPackageManager for the WhatsApp check.
     */
    public interface ClientDetailView {
        void reload();

        void showLoading();

        void hideLoading();

        void showGenderIcon(int drawable);

        void hideGenderIcon();

        void setName(String name);

        void setAge(String text);

        void hideAge();

        void showActiveBadge();

        void hideActiveBadge();

        void showPicture(String url);

        void showPictureChooser();

        void showSaved();

        void showConfirmation();

        void showPermissionDenied();

        void hideClientInfo();

        void showError();

        void setMainGoal(String mainGoal);

        void hideMainGoal();

        void showMessageOptions(List<MessageOption> messageOptions);

        void hideMessageOptions();

        void startActivityForResult(Intent intent, int requestCode);

        PackageManager getPackageManager();
    }


}
