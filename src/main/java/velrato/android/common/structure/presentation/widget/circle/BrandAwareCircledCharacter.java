/*
 * Draws a brand-tinted ring, an untinted circle drawable over it, and one bold string centred on
 * top. init injects a SettingsStore and takes the colour from it, reads the character, fallback
 * colour and text size from XML attributes, loads both drawables and builds a TextPaint.
 * updatePaint then caches the text width and font bottom for onDraw. Each setter for character,
 * colour or size reruns updatePaint so those cached measurements stay in step with the new value.
 */
package velrato.android.common.structure.presentation.widget.circle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.domain.config.SettingsStore;
import velrato.android.library.res.R;

/**
 * A round view that shows a brand-coloured circle with a character in it.
 */
public class BrandAwareCircledCharacter extends View {

    /**
     * Injected in init, where its getColor supplies the ring and text colour. A result of 0 makes
     * init fall back to the XML colour attribute.
     */
    public SettingsStore brandColors;

    private String character;
    private int color = 0;
    /**
     * Text size in pixels from the size attribute, which stays 0 when the attribute is absent.
     */
    private float textDimension = 0;

    private Drawable ringDrawable;
    private Drawable paddingDrawable;

    private TextPaint textPaint;
    /**
     * Both values are cached by updatePaint, and onDraw uses them to centre the text.
     */
    private float textWidth;
    private float textBottom;

    public BrandAwareCircledCharacter(Context context) {
        super(context);
        init(null, 0);
    }

    public BrandAwareCircledCharacter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public BrandAwareCircledCharacter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Injection runs first because the next line reads brandColors.
        ComponentHolder.viewInjector().inject(this);

        color = brandColors.getColor();

        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.BrandAwareCircledCharacter, defStyle, 0);

        character = a.getString(
                R.styleable.BrandAwareCircledCharacter_circledCharacterCharacter);

        // The attribute colour, or black by default, is used only when the brand colour is 0.
        if (color == 0) {
            color = a.getColor(
                    R.styleable.BrandAwareCircledCharacter_circledCharacterColor, Color.BLACK);
        }

        textDimension = a.getDimension(
                R.styleable.BrandAwareCircledCharacter_circledCharacterSize,
                textDimension);

        ringDrawable = getContext().getResources().getDrawable(R.drawable.white_ring);
        paddingDrawable = getContext().getResources().getDrawable(R.drawable.white_circle_padding);

        // The TypedArray is recycled only after every attribute read, and it must not be touched
        // afterwards.
        a.recycle();

        // Set up a default TextPaint object
        textPaint = new TextPaint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.LEFT);

        updatePaint();
    }

    private void updatePaint() {
        textPaint.setTextSize(textDimension);
        textPaint.setColor(color);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        // Update TextPaint and text measurements from attributes
        textWidth = character == null ? 0 : textPaint.measureText(character);
        // The font metrics bottom is the extent below the baseline. Adding it to the height before
        // halving moves the baseline down, which keeps the glyph visually centred.
        textBottom = textPaint.getFontMetrics().bottom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The text is shifted down by a padding of 3dp
        int cornersPaddingDp = 3;
        int paddingPx = 0;
        Context context = getContext();
        if (context != null) {
            // Converts 3dp to pixels with rounding. At density 2.0 this gives 3 * 2.0 + 0.5 = 6.5,
            // truncated to 6.
            paddingPx = (int) (cornersPaddingDp * context.getResources().getDisplayMetrics().density + 0.5);
        }

        int width = getWidth();
        int height = getHeight();

        // The ring fills the whole view and takes the current colour as its tint.
        if (ringDrawable != null) {
            ringDrawable = DrawableCompat.wrap(ringDrawable);
            ringDrawable.setBounds(0, 0, width, height);
            DrawableCompat.setTint(ringDrawable, color);
            ringDrawable.draw(canvas);
        }

        // The padding circle is drawn after the ring and untinted, so it covers the ring's centre.
        // The text is then drawn over both.
        if (paddingDrawable != null) {
            paddingDrawable.setBounds(0, 0, width, height);
            paddingDrawable.draw(canvas);
        }

        if (character != null) {
            // x centres the measured width: width 100 and textWidth 20 give 40. The baseline is
            // (height + bottom) / 2 shifted down by paddingPx, so height 100, bottom 6 and
            // paddingPx 6 give 53 + 6 = 59.
            canvas.drawText(character, (width - textWidth) / 2, paddingPx + (height + textBottom) / 2, textPaint);
        }
    }

    /**
     * Gets the character drawn in the view.
     *
     * @return The character.
     */
    public String getCharacter() {
        return character;
    }

    /**
     * Sets the character to draw in the view.
     *
     * @param character The character to draw.
     */
    public void setCharacter(String character) {
        this.character = character;
        // Remeasures so that the centring in onDraw uses the new string's width.
        updatePaint();
    }

    /**
     * Gets the colour of the ring and the character.
     */
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        updatePaint();
    }

    /**
     * Gets the text size.
     */
    public float getTextDimension() {
        return textDimension;
    }

    public void setTextDimension(float textDimension) {
        this.textDimension = textDimension;
        // The text size change also changes the measured width and font bottom, so both are
        // recomputed.
        updatePaint();
    }

    /**
     * Gets the drawable that is drawn in this view.
     *
     * @return the drawable
     */
    public Drawable getDrawable() {
        return ringDrawable;
    }

    public void setDrawable(Drawable drawable) {
        // Replaces the ring. onDraw wraps and tints whatever drawable is set here, and null skips
        // the ring.
        this.ringDrawable = drawable;
    }
}
