package velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer;

/**
 * A row of sets that reports which set was clicked.
 */
public interface StrengthSetContainer {

    void setOnSetClickedListener(OnSetClickedListener listener);

    interface OnSetClickedListener {
        /**
         * @param position index of the clicked set in the row, starting at 0
         */
        void onSetClicked(int position);
    }
}
