/*
 * Wraps a single mutable purchase token string.
 */
package velrato.android.common.structure.domain.model.purchase;

public final class PurchaseToken {
    public String token;

    public PurchaseToken(String token) {
        this.token = token;
    }
}
