/*
 * Stand-in for com.stepstone.stepper.Step (material-stepper, not served by any registry): one page of a
 * StepperLayout. verifyStep returns null when the step's input lets the stepper move on, else the error
 * that the stepper hands to onError.
 */
package com.stepstone.stepper;

public interface Step {

    VerificationError verifyStep();

    void onError(VerificationError error);
}
