/*
 * Stand-in for com.stepstone.stepper.StepperLayout (material-stepper, not served by any registry). It
 * shows one step at a time in a pager that does not swipe, above a bar with Back, Next and Complete.
 * Next and Complete first ask the step to verify itself: an error goes to the step's onError and the
 * listener's onError and the stepper stays; otherwise Next moves to the following step and Complete
 * calls onCompleted. Back moves to the previous step, or calls onReturn on the first. Each step change
 * is reported to onStepSelected.
 */
package com.stepstone.stepper;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.stepstone.stepper.adapter.StepAdapter;

public class StepperLayout extends LinearLayout {

    /** The id of every stepper's pager; the fragment adapter finds its steps by it. */
    public static final int STEP_PAGER_ID = View.generateViewId();

    public interface StepperListener {

        void onCompleted(View completeButton);

        void onError(VerificationError verificationError);

        void onStepSelected(int newStepPosition);

        void onReturn();

        StepperListener NULL = new StepperListener() {
            @Override
            public void onCompleted(View completeButton) {
            }

            @Override
            public void onError(VerificationError verificationError) {
            }

            @Override
            public void onStepSelected(int newStepPosition) {
            }

            @Override
            public void onReturn() {
            }
        };
    }

    private final ViewPager mPager;
    private final Button mBackNavigationButton;
    private final Button mNextNavigationButton;
    private final Button mCompleteNavigationButton;

    private StepAdapter mStepAdapter;
    private StepperListener mListener = StepperListener.NULL;
    private int mCurrentStepPosition;

    public StepperLayout(Context context) {
        this(context, null);
    }

    public StepperLayout(Context context, AttributeSet attrs) {
        // The attributes reach only LinearLayout here, so material-stepper's own layout attributes
        // (such as the stepper type and the button texts) are ignored by this stub, which also
        // draws no progress indicator and labels its buttons with the fixed English texts set
        // below.
        super(context, attrs);
        setOrientation(VERTICAL);

        mPager = new ViewPager(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                return false;
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                return false;
            }
        };
        mPager.setId(STEP_PAGER_ID);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout navigation = new LinearLayout(context);
        navigation.setOrientation(HORIZONTAL);
        navigation.setGravity(Gravity.CENTER_VERTICAL);
        mBackNavigationButton = new Button(context);
        mBackNavigationButton.setText("Back");
        mNextNavigationButton = new Button(context);
        mNextNavigationButton.setText("Next");
        mCompleteNavigationButton = new Button(context);
        mCompleteNavigationButton.setText("Complete");
        navigation.addView(mBackNavigationButton);
        navigation.addView(new View(context), new LayoutParams(0, 0, 1f));
        navigation.addView(mNextNavigationButton);
        navigation.addView(mCompleteNavigationButton);
        addView(navigation, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mBackNavigationButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked();
            }
        });
        mNextNavigationButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onNext();
            }
        });
        mCompleteNavigationButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onComplete(v);
            }
        });
        updateNavigation();
    }

    public void setListener(StepperListener listener) {
        mListener = listener != null ? listener : StepperListener.NULL;
    }

    public void setAdapter(StepAdapter stepAdapter) {
        mStepAdapter = stepAdapter;
        mPager.setAdapter(stepAdapter.getPagerAdapter());
        mPager.post(new Runnable() {
            @Override
            public void run() {
                onUpdate(mCurrentStepPosition);
            }
        });
    }

    public StepAdapter getAdapter() {
        return mStepAdapter;
    }

    public int getCurrentStepPosition() {
        return mCurrentStepPosition;
    }

    public void setCurrentStepPosition(int currentStepPosition) {
        mCurrentStepPosition = currentStepPosition;
        onUpdate(currentStepPosition);
    }

    public void setCompleteButtonEnabled(boolean enabled) {
        mCompleteNavigationButton.setEnabled(enabled);
    }

    public void setCompleteButtonColor(int color) {
        mCompleteNavigationButton.setTextColor(color);
    }

    /** Back: the previous step, or onReturn on the first. */
    private void onBackClicked() {
        if (mCurrentStepPosition <= 0) {
            mListener.onReturn();
            return;
        }
        mCurrentStepPosition--;
        onUpdate(mCurrentStepPosition);
    }

    private void onNext() {
        if (!verifyCurrentStep()) {
            return;
        }
        mCurrentStepPosition++;
        onUpdate(mCurrentStepPosition);
    }

    private void onComplete(View completeButton) {
        if (!verifyCurrentStep()) {
            return;
        }
        mListener.onCompleted(completeButton);
    }

    private boolean verifyCurrentStep() {
        Step step = mStepAdapter != null ? mStepAdapter.findStep(mCurrentStepPosition) : null;
        if (step == null) {
            return true;
        }
        VerificationError error = step.verifyStep();
        if (error != null) {
            step.onError(error);
            mListener.onError(error);
            return false;
        }
        return true;
    }

    private boolean isLastPosition(int position) {
        return mStepAdapter == null || position >= mStepAdapter.getCount() - 1;
    }

    /**
     * Unlike material-stepper, which also calls onSelected on the step that becomes current, this
     * stub only moves the pager, refreshes the buttons and tells the listener.
     */
    private void onUpdate(int newStepPosition) {
        mPager.setCurrentItem(newStepPosition);
        updateNavigation();
        mListener.onStepSelected(newStepPosition);
    }

    private void updateNavigation() {
        boolean isLast = isLastPosition(mCurrentStepPosition);
        mBackNavigationButton.setVisibility(mCurrentStepPosition > 0 ? VISIBLE : GONE);
        mNextNavigationButton.setVisibility(isLast ? GONE : VISIBLE);
        mCompleteNavigationButton.setVisibility(isLast ? VISIBLE : GONE);
    }
}
