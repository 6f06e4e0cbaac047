/*
 * Circular gauge that shows a percentage as a fluid level inside a circle, with the cup and a
 * background drawable tilted by the device orientation sensor. Construction reads colors, caption
 * and drawable from XML attributes, inflates the child layout and registers the sensor listener.
 * Attaching registers the listener again and detaching unregisters it. setPercentage and
 * setFluidLevel resize the fluid layer from the measured height or an explicit diameter, and
 * animateToPercentage hands the transition to a PercentageAnimation.
 */
package velrato.android.common.structure.presentation.widget.percentagecircle;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import velrato.android.library.core.R;

public class PercentageCircle extends RelativeLayout implements SensorEventListener {
    LinearLayout circle;
    LinearLayout fluid;
    LinearLayout cup;
    LinearLayout bgDrawableView;
    TextView title;
    TextView caption;
    LinearLayout background;
    private SensorManager sensorManager;
    private Sensor sensor;
    /**
     * Current value, set by setPercentage and stored unclamped, unlike the fluid height derived
     * from it.
     */
    int percentage = 0;
    private String backgroundColor;
    private String circleColor;
    private String descText;
    private Drawable bgDrawable;
    /**
     * Null until setDiameter is called; while it is null, the layers match the parent and the
     * fluid uses the measured height.
     */
    private Integer diameter;
    /**
     * When false, the fluid is sized to zero height whatever percentage is given.
     */
    private boolean showFluid = true;
    private boolean landscape = false;

    public PercentageCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public PercentageCircle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // In the layout editor nothing is read or inflated, so the child views and the sensor
        // manager stay null.
        if (this.isInEditMode()) {
            return;
        }

        TypedArray e = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PercentageCircle, 0, 0);

        try {
            this.backgroundColor = e.getString(R.styleable.PercentageCircle_backgroundColor);
            this.circleColor = e.getString(R.styleable.PercentageCircle_circleColor);
            this.descText = e.getString(R.styleable.PercentageCircle_descText);
            this.bgDrawable = e.getDrawable(R.styleable.PercentageCircle_bgDrawable);
        } finally {
            // The TypedArray must be recycled even if reading fails, hence the finally block.
            e.recycle();
        }

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.percentage_circle, this, true);
        this.circle = (LinearLayout)this.findViewById(R.id.circle);
        this.fluid = (LinearLayout)this.findViewById(R.id.fluid);
        this.cup = (LinearLayout)this.findViewById(R.id.cup);
        this.title = (TextView)this.findViewById(R.id.title);
        this.caption = (TextView)this.findViewById(R.id.caption);
        this.bgDrawableView = (LinearLayout)this.findViewById(R.id.bg_drawable);
        this.background = (LinearLayout)this.findViewById(R.id.background);
        // The orientation picks which sensor axis tilts the cup.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.landscape = true;
        }

        // Color.parseColor needs the backgroundColor and circleColor attributes to hold a color
        // string such as "#FF0000"; a missing attribute yields null here and parsing throws.
        this.circle.setBackgroundColor(Color.parseColor(this.backgroundColor));
        this.fluid.setBackgroundColor(Color.parseColor(this.circleColor));
        this.caption.setText(this.descText);
        this.bgDrawableView.setBackgroundDrawable(this.bgDrawable);
        this.sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        // Orientation sensor drives the tilt of the cup
        this.sensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        // Registration happens here, in the constructor, and again on each attach; detaching
        // unregisters it.
        this.sensorManager.registerListener(this, this.sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    /**
     * Registers again on every attach; sensorManager is null only when the constructor returned
     * early in the layout editor.
     */
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.sensorManager != null) {
            this.sensorManager.registerListener(this, this.sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes this listener from every sensor it was registered for, covering both the
        // constructor and the attach registrations.
        this.sensorManager.unregisterListener(this);
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void onSensorChanged(SensorEvent sensorEvent) {
        // For the orientation sensor, values[1] is pitch and values[2] is roll; landscape uses
        // pitch and portrait uses roll.
        float value = sensorEvent.values[1];
        if (!this.landscape) {
            value = sensorEvent.values[2];
        }

        // Dividing by 1.5 damps the tilt: a 30 degree reading rotates the cup and the drawable by
        // 20 degrees.
        value /= 1.5F;
        this.cup.setRotation(value);
        this.bgDrawableView.setRotation(value);
    }

    public void setShowFluid(boolean showFluid) {
        this.showFluid = showFluid;
    }

    public int getPercentage() {
        return this.percentage;
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Use the width for both dimensions to keep the view square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void setText(String text) {
        this.title.setText(text);
    }

    public void setCaption(String caption) {
        this.caption.setText(caption);
    }

    public void setTextColor(int color) {
        this.title.setTextColor(color);
        this.caption.setTextColor(color);
    }

    /**
     * Updates the value and title at once and resizes the fluid without animation; with 150, the
     * title shows "150" while the fluid stops at full.
     */
    public void setPercentage(int i) {
        this.percentage = i;
        this.title.setText(String.valueOf(i));
        setFluidLevel((float)this.percentage);
        this.invalidate();
    }

    public void setFluidLevel(float percentage) {
        if (!this.showFluid) {
            this.setFluidSizeForPercentage(0.0F);
        } else {
            this.setFluidSizeForPercentage(percentage);
        }

    }

    public void setDiameter(int diameter) {
        this.diameter = Integer.valueOf(diameter);
    }

    private void setFluidSizeForPercentage(float percentage) {
        // The measured height is 0 before the first measure pass, which gives a zero-height fluid
        // unless a diameter was set.
        int fullHeight = this.getMeasuredHeight();
        // Without a diameter, the width and circle height are MATCH_PARENT (-1) layout sizes, not
        // pixels.
        int fullWidth = LayoutParams.MATCH_PARENT;
        int height = LayoutParams.MATCH_PARENT;
        if (this.diameter != null) {
            fullWidth = this.diameter.intValue();
            height = this.diameter.intValue();
            fullHeight = this.diameter.intValue();
        }

        // Clamping to 0..100 keeps the fluid inside the circle: with fullHeight 300 and percentage
        // 40, pixelHeight is round(300 * 0.4) = 120.
        if (percentage > 100.0F) {
            percentage = 100.0F;
        }

        if (percentage < 0.0F) {
            percentage = 0.0F;
        }

        int pixelHeight = Math.round((float)fullHeight * (percentage / 100.0F));
        LinearLayout.LayoutParams fluidParams = new LinearLayout.LayoutParams(fullWidth, pixelHeight);
        // The fluid rises from the bottom of the circle.
        fluidParams.gravity = Gravity.BOTTOM;
        LayoutParams circleParams = new LayoutParams(fullWidth, height);
        // All four layers share these params and stay stacked and centred.
        circleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.circle.setLayoutParams(circleParams);
        this.cup.setLayoutParams(circleParams);
        this.bgDrawableView.setLayoutParams(circleParams);
        this.background.setLayoutParams(circleParams);
        this.fluid.setLayoutParams(fluidParams);
        this.fluid.invalidate();
    }

    public final void animateToPercentage(int percentage) {
        // The title jumps to the target at once, while the animation runs from the current
        // percentage over 1200 ms and the interpolator overshoots slightly before settling.
        this.title.setText(String.valueOf(percentage));
        PercentageAnimation anim = new PercentageAnimation(this, this.getPercentage(), percentage);
        anim.setInterpolator(new OvershootInterpolator());
        anim.setDuration(1200L);
        this.startAnimation(anim);
    }
}
