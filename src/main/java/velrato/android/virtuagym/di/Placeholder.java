/*
 * Empty final class with no fields, methods or explicit constructor.
 */
package velrato.android.virtuagym.di;

public final class Placeholder {
}
