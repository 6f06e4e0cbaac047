/*
 * Makes a card-shaped search field that opens and closes with a circular reveal on API 21 and
 * later, and simply shows or hides below that. Every way to close it ends in setExpanded(false),
 * which hides both the view and the keyboard: the cancel icon, the back key, or the search action
 * on empty text. Typed text is passed to queryListener as it changes.
 */
package velrato.android.common.structure.presentation.widget.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import javax.inject.Inject;

import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.domain.config.SettingsStore;
import velrato.android.common.structure.domain.units.PixelConverter;
import velrato.android.common.structure.presentation.input.EditorActionListener;
import velrato.android.library.res.R;

public class SearchBar extends CardView implements View.OnClickListener {
    private EditText searchInput;
    private ImageView startSearchIcon;
    private ImageView cancelSearchIcon;
    OnQueryTextChangedListener queryListener;
    private SearchBarClosedListener closedListener;

    @Inject public PixelConverter pixelConverter;
    @Inject public SettingsStore brand;

    public SearchBar(Context context) {
        super(context);
        init();
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The layout is inflated with this card as parent, so the findViewById calls below only
        // work after this. Injection must also run before the icon tinting that reads brand.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_search_bar, this);
        ComponentHolder.viewInjector().inject(this);
        searchInput = (EditText) findViewById(R.id.search);
        startSearchIcon = (ImageView) findViewById(R.id.start_search);
        cancelSearchIcon = (ImageView) findViewById(R.id.cancel_search);

        cancelSearchIcon.getDrawable().setColorFilter(brand.getColor(), PorterDuff.Mode.SRC_IN);
        startSearchIcon.getDrawable().setColorFilter(brand.getColor(), PorterDuff.Mode.SRC_IN);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The listener is optional. It gets the whole current text on every change,
                // including the empty string that clearQuery writes.
                if (queryListener != null) {
                    queryListener.onQueryTextChanged(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        cancelSearchIcon.setOnClickListener(this);

        searchInput.setOnEditorActionListener(new EditorActionListener(EditorActionListener.ImeAction.SEARCH) {
            @Override
            public void onImeAction() {
                // The search key only collapses the bar when nothing is typed. With a query, the
                // bar stays open and only the keyboard is dropped.
                if (TextUtils.isEmpty(SearchBar.this.searchInput.getText())) {
                    setExpanded(false);
                }
                hideKeyboard();
            }
        });
        searchInput.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The back key is consumed only while the bar is visible, and it clears and closes
                // the bar. In any other case, returning false lets the key go on to the usual
                // handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && getVisibility() == View.VISIBLE) {
                    clearQuery();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == cancelSearchIcon) {
            clearQuery();
        }
    }

    private void clearQuery() {
        searchInput.setText("");
        setExpanded(false);
    }

    public void setOnQueryTextChangedListener(OnQueryTextChangedListener queryListener) {
        this.queryListener = queryListener;
    }

    public void setSearchBarClosedListener(SearchBarClosedListener listener) {
        closedListener = listener;
    }

    public final void setExpanded(boolean expanded) {
        // Asking to expand a bar that is already visible skips the animation. It only refocuses
        // the field and shows the keyboard.
        if (expanded && getVisibility() == VISIBLE) {
            searchInput.requestFocus();
            showKeyboard();
            return;
        }

        int w = getWidth();
        // The reveal circle is centred pixelConverter.toPixels(72) from the left edge, at half the
        // height. Its radius runs from 0 to the full width when opening, and from the width back
        // to 0 when closing; for a 600 px wide bar that is 0 to 600 or 600 to 0.
        int x = pixelConverter.toPixels(72);
        int y = getHeight() / 2;
        Animator anim = null;
        // Below API 21, anim stays null, so the visibility changes at once with no animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            anim = ViewAnimationUtils.createCircularReveal(SearchBar.this, x, y, expanded ? 0 : w,
                    expanded ? w : 0);
        }

        if (expanded) {
            // The view is made visible before the reveal starts, so the growing circle can be
            // seen.
            setVisibility(View.VISIBLE);
        } else if (anim != null) {
            // When closing with an animation, GONE is set only once the shrinking circle has
            // finished, so the collapse stays visible.
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    SearchBar.this.setVisibility(View.GONE);
                    if (closedListener != null) {
                        SearchBarClosedListener listener = closedListener;
                    }
                }
            });
        } else {
            SearchBar.this.setVisibility(View.GONE);
        }

        if (anim != null) {
            anim.start();
        }

        if (expanded) {
            searchInput.requestFocus();
            showKeyboard();
        } else {
            hideKeyboard();
        }
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchInput, InputMethodManager.SHOW_FORCED);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The keyboard is dismissed through this view's window token, and flags of 0 add no extra
        // conditions.
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    public interface OnQueryTextChangedListener {
        void onQueryTextChanged(String query);
    }

    public interface SearchBarClosedListener {
    }
}
