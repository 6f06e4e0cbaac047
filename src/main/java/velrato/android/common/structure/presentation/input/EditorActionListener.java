/*
 * Handles a keyboard editor action on a TextView by calling onImeAction only when the action ID
 * matches the ImeAction chosen at construction. A match is consumed by returning true. Any other
 * action returns false, so the view applies its default handling.
 */
package velrato.android.common.structure.presentation.input;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public abstract class EditorActionListener implements TextView.OnEditorActionListener {

    public ImeAction mImeAction;

    public EditorActionListener(ImeAction imeAction) {
        mImeAction = imeAction;
    }

    public abstract void onImeAction();

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == mImeAction.getId()) {
            onImeAction();
            return true;
        }

        return false;
    }

    public enum ImeAction {
        GO(EditorInfo.IME_ACTION_GO),
        DONE(EditorInfo.IME_ACTION_DONE),
        SEARCH(EditorInfo.IME_ACTION_SEARCH),
        NEXT(EditorInfo.IME_ACTION_NEXT);

        private int mId;

        ImeAction(int id) {
            mId = id;
        }

        public int getId() {
            return mId;
        }
    }
}
