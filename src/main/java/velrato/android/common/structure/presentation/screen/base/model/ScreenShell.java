/*
 * Empty final class with no members, used only as the type of ScreenHolder.shell.
 */
package velrato.android.common.structure.presentation.screen.base.model;

public final class ScreenShell {
}
