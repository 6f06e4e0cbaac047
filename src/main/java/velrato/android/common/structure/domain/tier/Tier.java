/*
 * Defines the two tiers, STANDARD and PRO, as enum constants.
 */
package velrato.android.common.structure.domain.tier;

public enum Tier {
    STANDARD, PRO
}
