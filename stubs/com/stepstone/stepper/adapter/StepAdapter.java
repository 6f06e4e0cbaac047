/*
 * Stand-in for com.stepstone.stepper.adapter.StepAdapter (material-stepper, not served by any registry):
 * gives a StepperLayout its steps and the pager adapter that shows them.
 */
package com.stepstone.stepper.adapter;

import android.support.v4.view.PagerAdapter;

import com.stepstone.stepper.Step;

public interface StepAdapter {

    Step createStep(int position);

    /** The step already shown at this position, or null. */
    Step findStep(int position);

    int getCount();

    PagerAdapter getPagerAdapter();
}
