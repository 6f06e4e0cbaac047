/*
 * Lets the presenter push colours, column count, item list, layout mode and background image to
 * the screen, without depending on a concrete view class.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.customscreen.view;

import android.graphics.drawable.ColorDrawable;

import velrato.android.virtuagym.structure.presentation.screen.home.events.shortcut.ShortcutItem;

import java.util.List;

public interface CustomHomescreenView {
    void setAccentColor(String accentColor);

    void setBackgroundColor2(String accentColor);

    void setLabelColor(String labelColor);

    void setColumns(int columns);

    void setItems(List<ShortcutItem> items);

    void showFullWidthItems();

    void showGridItems();

    void setBackgroundImage(String imageName, ColorDrawable placeholderDrawable);
}
