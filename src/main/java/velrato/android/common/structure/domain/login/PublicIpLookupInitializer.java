/*
 * Wires a lookup's ipSubscriber, an inner object bound to that lookup.
 */
package velrato.android.common.structure.domain.login;

public final class PublicIpLookupInitializer {
    public static void initialize(PublicIpLookup instance) {
        instance.ipSubscriber = instance.new IpResponseSubscriber();
    }
}
