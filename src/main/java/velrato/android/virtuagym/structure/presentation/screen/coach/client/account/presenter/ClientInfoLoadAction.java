/*
 * Fills the three subtitle lines of the client info card from a loaded UserProfile, in order: the
 * full name, then the address, then the bank details. It is a one-argument Kotlin function bound
 * to a ClientInfoPresenter, and it reads that presenter's view and resource provider on each call.
 * A missing street or account number is replaced by a localized prompt string, so each line always
 * gets some text. A null profile leaves the card unchanged.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter;

import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClientInfoLoadAction extends Lambda implements Function1 {
    final ClientInfoPresenter presenter;

    @Override
    public final Object invoke(Object item) {
        // The cast accepts null, but any argument that is neither a UserProfile nor null throws
        // ClassCastException here.
        UserProfile it = (UserProfile)item;
        if(it != null) {
            ClientInfoPresenter clientInfoPresenter = this.presenter;
            ClientInfoPresenter.ClientInfoView view = this.presenter.view;
            if(this.presenter.view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }

            // Joins first and last name with one space, so Ann and Lee give "Ann Lee"; a null part
            // is rendered as the text null by Java string concatenation.
            view.setGeneralInfoSubText(it.firstName + ' ' + it.lastName);
            CharSequence text = (CharSequence)it.street;
            boolean isEmpty;
            // Null and zero-length streets both count as missing; a street made only of spaces is
            // not empty and is shown as it is.
            if(text != null && text.length() != 0) {
                isEmpty = false;
            } else {
                isEmpty = true;
            }

            boolean addressMissing = isEmpty;
            String subText;
            if(addressMissing) {
                view = clientInfoPresenter.view;
                if(clientInfoPresenter.view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }

                ResourceProvider resourceRetriever = clientInfoPresenter.resourceRetriever;
                if(clientInfoPresenter.resourceRetriever == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                }

                // Shows the add-address prompt in place of the address; the check after it throws
                // if the provider returns null.
                subText = resourceRetriever.getString(R.string.client_info_add_address);
                Intrinsics.checkExpressionValueIsNotNull(subText, "resourceRetriever.getStr\u2026.client_info_add_address)");
            } else {
                view = clientInfoPresenter.view;
                if(clientInfoPresenter.view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }

                // Reached only when the street is non-empty, so the null check below cannot fire.
                String address = it.street;
                if(it.street == null) {
                    Intrinsics.throwNpe();
                }

                subText = address;
            }

            view.setAddressSubText(subText);
            text = (CharSequence)it.accountNumber;
            // Same null-or-empty rule as the address, applied to accountNumber. A missing value shows
            // the add-bank-details prompt.
            boolean bankDetailsMissing = true;
            if(text != null && text.length() != 0) {
                bankDetailsMissing = false;
            }

            if(bankDetailsMissing) {
                view = clientInfoPresenter.view;
                if(clientInfoPresenter.view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }

                ResourceProvider resourceRetriever = clientInfoPresenter.resourceRetriever;
                if(clientInfoPresenter.resourceRetriever == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                }

                String hint = resourceRetriever.getString(R.string.client_info_add_bank_details);
                Intrinsics.checkExpressionValueIsNotNull(hint, "resourceRetriever.getStr\u2026nt_info_add_bank_details)");
                subText = hint;
            } else {
                view = clientInfoPresenter.view;
                if(clientInfoPresenter.view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }

                String bankDetails = it.accountNumber;
                if(it.accountNumber == null) {
                    Intrinsics.throwNpe();
                }

                subText = bankDetails;
            }

            view.setBankDetailsSubText(subText);
        }

        // Returns Unit because the action is typed as a Kotlin function; callers get no result
        // from it.
        return Unit.INSTANCE;
    }

    public ClientInfoLoadAction(ClientInfoPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
