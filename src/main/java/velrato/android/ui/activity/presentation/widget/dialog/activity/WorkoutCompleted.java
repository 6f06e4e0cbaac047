/*
 * Shows the end-of-workout summary as a dialog fragment, with total time in rounded minutes and
 * total calories, both taken from the fragment arguments, under an animated badge. onCreate
 * injects the audio player, onCreateDialog inflates and binds the layout and fills in the totals,
 * and onStart runs a chain of label and star animations and plays a cheer if sound is on.
 * Cancelling the dialog and tapping the dismiss button both close it without a state check and
 * then notify dismissListener if one is set.
 */
package velrato.android.ui.activity.presentation.widget.dialog.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;

import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.library.res.generated.R;
import velrato.android.ui.activity.component.ActivityComponents;
import velrato.android.ui.activity.presentation.screen.activity.sound.ActivityPlayerAudioPlayer;

import kotlin.jvm.internal.Intrinsics;

public class WorkoutCompleted extends DialogFragment {
    /**
     * May stay null; both close paths check it before calling onDismissed.
     */
    public DismissListener dismissListener;
    public ActivityPlayerAudioPlayer audioPlayer;
    @BindView(2131493126)
    ImageView mLabelLeft;
    @BindView(2131493127)
    ImageView mLabelMiddle;
    @BindView(2131493128)
    ImageView mLabelRight;
    @BindView(2131493129)
    ImageView mLabelText;
    @BindView(2131493297)
    ImageView mStarsLeft;
    @BindView(2131493298)
    ImageView mStarsMiddle;
    @BindView(2131493299)
    ImageView mStarsRight;
    @BindView(2131493300)
    ImageView mStarsTailLeft;
    @BindView(2131493301)
    ImageView mStarsTailMiddle;
    @BindView(2131493302)
    ImageView mStarsTailRight;
    @BindView(2131492955)
    TextView mTotalCalories;
    @BindView(2131493338)
    TextView mTotalDuration;

    public interface DismissListener {
        void onDismissed();
    }

    /**
     * The values go into the arguments bundle rather than fields so they survive the fragment
     * being recreated; onCreateDialog treats totalDuration as seconds.
     */
    public static WorkoutCompleted newInstance(int totalDuration, int totalCalories) {
        Bundle bundle = new Bundle();
        bundle.putInt("total_duration", totalDuration);
        bundle.putInt("total_calories", totalCalories);
        WorkoutCompleted workoutCompleted = new WorkoutCompleted();
        workoutCompleted.setArguments(bundle);
        return workoutCompleted;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // audioPlayer is injected here, before onStart uses it.
        ActivityComponents.createActivityComponent(getActivity()).inject(this);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View inflate = getActivity().getLayoutInflater().inflate(R.layout.dialog_workout_completed, null);
        // Binding here, before onStart, is what makes the label, star and text fields non-null
        // when the animations start.
        ButterKnife.bind(this, inflate);
        TextView textView = this.mTotalDuration;
        int i = getArguments().getInt("total_duration");
        // seconds to whole minutes, rounded
        int i2 = (int) ((((float) i) / 60.0f) + 0.5d);
        // For example, 90 s gives 1.5 + 0.5 = 2.0 and shows 2 minutes, while 89 s gives about
        // 1.98, which the cast cuts to 1; the same count picks the plural form and fills its
        // placeholder.
        textView.setText(getResources().getQuantityString(R.plurals.duration_minutes, i2, new Object[]{Integer.valueOf(i2)}));
        this.mTotalCalories.setText(getString(R.string.calories, new Object[]{Integer.valueOf(getArguments().getInt("total_calories"))}));
        builder.setView(inflate);
        return builder.create();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Runs when the dialog is cancelled, for example by the outside touch that onCreateView
        // enables; dismissAllowingStateLoss closes it even after the activity state has been
        // saved, where plain dismiss would throw.
        dismissAllowingStateLoss();
        if (this.dismissListener != null) {
            this.dismissListener.onDismissed();
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The fragment has already built its dialog in onCreateDialog, so getDialog is set here.
        getDialog().setCanceledOnTouchOutside(true);
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @OnClick({2131492938})
    public void OnDismissButtonClicked() {
        // Same close-then-notify order as onCancel, so the listener runs after the dismissal has
        // been requested.
        dismissAllowingStateLoss();
        if (this.dismissListener != null) {
            this.dismissListener.onDismissed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ImageView imageView = this.mLabelMiddle;
        // Entrance for the label text, a fade-in and a scale-up over 300 ms; passing true shares
        // the overshoot interpolator with both children, so the text grows a little past full size
        // before it settles.
        final AnimationSet animationSet = new AnimationSet(true);
        Interpolator overshootInterpolator = new OvershootInterpolator();
        animationSet.setInterpolator(overshootInterpolator);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(300);
        animationSet.addAnimation(alphaAnimation);
        // Scales from 30% of the width and 70% of the height to full size, around a pivot at half
        // the width and 80% of the height.
        Animation scaleAnimation = new ScaleAnimation(0.3f, 1.0f, 0.7f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.8f);
        scaleAnimation.setDuration(300);
        animationSet.addAnimation(scaleAnimation);
        // Shared by the left and right labels and pivoting higher, at 40% of the height; when it
        // ends, the label text is shown and runs animationSet, the last step of the label chain.
        final Animation scaleAnimation2 = new ScaleAnimation(0.3f, 1.0f, 0.7f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.4f);
        scaleAnimation2.setDuration(300);
        scaleAnimation2.setInterpolator(new OvershootInterpolator());
        scaleAnimation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                mLabelText.setVisibility(View.VISIBLE);
                mLabelText.startAnimation(animationSet);
            }

            @Override
            public final void onAnimationStart(Animation animation) {
            }
        });
        // First step: the middle label scales in over 300 ms and its end starts the side labels,
        // so the chain runs middle, then sides, then text, about 900 ms in all.
        Animation animation = new ScaleAnimation(0.3f, 1.0f, 0.7f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.8f);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                mLabelLeft.setVisibility(View.VISIBLE);
                mLabelLeft.startAnimation(scaleAnimation2);
                mLabelRight.setVisibility(View.VISIBLE);
                mLabelRight.startAnimation(scaleAnimation2);
            }

            @Override
            public final void onAnimationStart(Animation animation) {
            }
        });
        // setAnimation only attaches the animation; it starts below with startNow, after all four
        // are attached.
        imageView.setAnimation(animation);
        // Each star tail scales in after its offset and then its star bursts: left runs from 150
        // to 350 ms, middle from 100 to 400 ms and right from 200 to 400 ms, each burst with its
        // own pivot.
        this.mStarsTailLeft.setAnimation(createStarAnimation(150, 200, this.mStarsLeft, createBurstAnimation(0.2f, 0.4f)));
        this.mStarsTailMiddle.setAnimation(createStarAnimation(100, 300, this.mStarsMiddle, createBurstAnimation(0.5f, 0.2f)));
        this.mStarsTailRight.setAnimation(createStarAnimation(200, 200, this.mStarsRight, createBurstAnimation(0.8f, 0.4f)));
        // startNow sets each start time to the current moment, so the label chain and the three
        // star tails begin together.
        this.mLabelMiddle.getAnimation().startNow();
        this.mStarsTailLeft.getAnimation().startNow();
        this.mStarsTailMiddle.getAnimation().startNow();
        this.mStarsTailRight.getAnimation().startNow();
        ActivityPlayerAudioPlayer audioPlayer = this.audioPlayer;
        // Logs whether the cheer will play, then plays it only when sound is enabled, reading the
        // player's MediaPlayer and resource provider directly.
        Crashlytics.log(new StringBuilder("playEndOfWorkoutCheer: ").append(audioPlayer.isSoundEnabled() ? "yeah!" : "(disabled)").toString());
        if (audioPlayer.isSoundEnabled()) {
            MediaPlayer mediaPlayer = audioPlayer.mediaPlayer;
            ResourceProvider resourceRetriever = audioPlayer.resourceRetriever;
            // Throws if the player's resourceRetriever was never assigned, and the check after the
            // lookup throws if the asset path is null.
            if (resourceRetriever == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
            }
            String path = resourceRetriever.getString(R.string.assetpath_audio_cheer);
            Intrinsics.checkExpressionValueIsNotNull(path, "resourceRetriever.getStr\u2026ng.assetpath_audio_cheer)");
            audioPlayer.playAsset(mediaPlayer, path);
        }
    }

    /**
     * Builds a tail's entrance, scaling both axes from 30% to full size around 50% of the width
     * and 80% of the height and slowing toward the end; when it ends, the paired star becomes
     * visible and runs its burst. startOffset and duration are in milliseconds.
     */
    private Animation createStarAnimation(int startOffset, int duration, final ImageView imageView, final Animation burstAnimation) {
        Animation scaleAnimation = new ScaleAnimation(0.3f, 1.0f, 0.3f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.8f);
        scaleAnimation.setInterpolator(new DecelerateInterpolator());
        scaleAnimation.setDuration((long) (duration * 1));
        scaleAnimation.setStartOffset((long) (startOffset * 1));
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                imageView.setVisibility(View.VISIBLE);
                imageView.startAnimation(burstAnimation);
            }

            @Override
            public final void onAnimationStart(Animation animation) {
            }
        });
        return scaleAnimation;
    }

    /**
     * The burst doubles the star's size while fading it out over 400 ms. pivotX and pivotY are pivot
     * fractions of the star's own width and height, so each star spreads from a different spot.
     */
    private static Animation createBurstAnimation(float pivotX, float pivotY) {
        // Passing true makes the decelerate interpolator apply to both the scale and the fade.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new DecelerateInterpolator());
        Animation scaleAnimation = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        scaleAnimation.setDuration(400);
        animationSet.addAnimation(scaleAnimation);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(400);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }
}
