/*
 * Stand-in for com.stepstone.stepper.VerificationError (material-stepper, not served by any registry):
 * why a step does not let the stepper move on.
 */
package com.stepstone.stepper;

public class VerificationError {

    private final String mErrorMessage;

    public VerificationError(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
