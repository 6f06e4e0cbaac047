/*
 * Supplies a fixed two-step stepper: position 0 is the basic-info fragment and position 1 is the
 * advanced-info fragment. A new fragment is created on each createStep call.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.stepstone.stepper.Step;
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;

import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.advancedinfo.AdvancedInfoFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.basicinfo.BasicInfoFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AddCoachClientPagerAdapter extends AbstractFragmentStepAdapter {
    public AddCoachClientPagerAdapter(FragmentManager fm, Context context) {
        super(fm, context);
        // The checks run after super because Java requires the super call first; a null argument
        // has already reached the base constructor.
        Intrinsics.checkParameterIsNotNull(fm, "fm");
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    @Override
    public final int getCount() {
        // Must match the cases in createStep; raising it without adding a case would repeat the
        // basic-info step.
        return 2;
    }

    @Override
    public final Step createStep(int position) {
        Step step;
        switch(position) {
            case 0:
                step = (Step)(new BasicInfoFragment());
                break;
            case 1:
                step = (Step)(new AdvancedInfoFragment());
                break;
            // Out-of-range positions fall back instead of throwing; for example, createStep(5)
            // returns a new BasicInfoFragment.
            default:
                step = (Step)(new BasicInfoFragment());
        }

        return step;
    }
}
