/*
 * Stand-in for com.stepstone.stepper.adapter.AbstractFragmentStepAdapter (material-stepper, not served by
 * any registry): steps that are support Fragments, shown by the stepper's pager.
 */
package com.stepstone.stepper.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.stepstone.stepper.Step;
import com.stepstone.stepper.StepperLayout;

public abstract class AbstractFragmentStepAdapter extends FragmentPagerAdapter implements StepAdapter {

    private final FragmentManager mFragmentManager;

    protected final Context context;

    public AbstractFragmentStepAdapter(FragmentManager fm, Context context) {
        super(fm);
        mFragmentManager = fm;
        this.context = context;
    }

    @Override
    public final Fragment getItem(int position) {
        return (Fragment) createStep(position);
    }

    /** The fragment that FragmentPagerAdapter added for this position (its tag names the pager id and position). */
    @Override
    public Step findStep(int position) {
        String fragmentTag = "android:switcher:" + StepperLayout.STEP_PAGER_ID + ":" + position;
        return (Step) mFragmentManager.findFragmentByTag(fragmentTag);
    }

    @Override
    public PagerAdapter getPagerAdapter() {
        return this;
    }
}
