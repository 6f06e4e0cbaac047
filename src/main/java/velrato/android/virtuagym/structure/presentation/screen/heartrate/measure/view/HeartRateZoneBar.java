/*
 * Draws a horizontal heart-rate bar made of ten thin coloured pins per zone and marks a position
 * on it. setup inflates the layout, binds views, injects the pixel converter, then adds the pins.
 * Injection must come before the pins are created, since each Pin reads the outer dimensions.
 * setPercentage raises one pin fully, raises its neighbours halfway, lowers the rest, and slides
 * the label over the chosen pin. setHeartRate writes the label text and makes the label visible.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.IntRange;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.domain.units.PixelConverter;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateZone;

public class HeartRateZoneBar extends LinearLayout {

  /**
   * Pin heights: FULL 40, HALF 20, NONE 10, each passed through dimensions.toPixels.
   */
  enum SelectionState {
    FULL, HALF, NONE
  }

  @BindView(R.id.bar) LinearLayout mBar;
  @BindView(R.id.label) View mLabel;
  @BindView(R.id.label_value) TextView mLabelValue;
  /**
   * Set by injection in setup; a null value here would fail the bar sizing and every Pin
   * constructor.
   */
  public PixelConverter dimensions;
  /**
   * Index of the fully raised pin, clamped in setPercentage to the range of existing pins.
   */
  private int selectedIndex;

  public HeartRateZoneBar(Context context) {
    super(context);
    setup();
  }

  public HeartRateZoneBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    setup();
  }

  private void setup() {
    View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_heart_rate_zone_bar, this, true);
    ButterKnife.bind(this, view);
    // Must run before the toPixels call below and before addPins, both of which use dimensions.
    ComponentFactory.createViewComponent(this).inject(this);

    ViewGroup.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    setLayoutParams(params);
    setOrientation(VERTICAL);

    params = new LayoutParams(LayoutParams.MATCH_PARENT, dimensions.toPixels(40));
    mBar.setLayoutParams(params);
    mBar.setGravity(Gravity.CENTER_VERTICAL);

    addPins();

    // With each pin given weight 1, a weight sum equal to the pin count makes all pins share the
    // width equally.
    mBar.setWeightSum(mBar.getChildCount());
  }

  private void addPins() {
    for (HeartRateZone z : HeartRateZone.values()) {
      // Ten pins per zone, in the enum's declaration order, so each zone fills a block of ten
      // adjacent pins.
      for (int i = 0; i < 10; i++) {
        mBar.addView(new Pin(getContext(), z.getColor()));
      }
    }
  }

  /**
   * Below 50, one pin covers 5 percent: 23 gives round(4.6)=5, minus one, index 4; 2 gives 0 and
   * stays 0. From 50, one pin per percent starting at index 10: 75 gives 35.
   */
  public void setPercentage(@IntRange(from = 0, to = 100) int percentage) {
    if (percentage < 50) {
      selectedIndex = Math.round(percentage / 5f);
      if (selectedIndex > 0) {
        selectedIndex--;
      } else {
        selectedIndex = 0;
      }
    } else {
      selectedIndex = 10 + percentage - 50;
    }

    // Every pin is first animated down to NONE; the neighbours and the selected pin then start new
    // animations toward their own heights.
    int count = mBar.getChildCount();
    for (int i = 0; i < count; i++) {
      ((Pin) mBar.getChildAt(i)).setSelectionAnimated(SelectionState.NONE);
    }

    count = mBar.getChildCount();
    // Clamps to the last pin, e.g. 100 gives index 60, which is out of range when there are fewer
    // than 61 pins.
    if (selectedIndex >= count) {
      selectedIndex = count - 1;
    }
    if (selectedIndex < 0) {
      selectedIndex = 0;
    }

    // Neighbours are raised only where they exist, so the first and last pins get a single
    // half-height neighbour.
    if (selectedIndex > 0) {
      ((Pin) mBar.getChildAt(selectedIndex - 1)).setSelectionAnimated(SelectionState.HALF);
    }
    int lastIndex = count - 1;
    if (selectedIndex < lastIndex) {
      ((Pin) mBar.getChildAt(selectedIndex + 1)).setSelectionAnimated(SelectionState.HALF);
    }

    final Pin selectedPin = (Pin) mBar.getChildAt(selectedIndex);
    selectedPin.setSelectionAnimated(SelectionState.FULL);

    // Position label
    int labelWidth = mLabel.getMeasuredWidth();
    int margin = dimensions.toPixels(8);
    // Label starts a third of its width left of the pin and is then clamped to stay a margin
    // inside both edges of the bar.
    float labelX = selectedPin.getX() - labelWidth / 3f;
    int minX = margin;
    int maxX = getMeasuredWidth() - margin - labelWidth;
    if (labelX < minX) {
      labelX = minX;
    }
    if (labelX > maxX) {
      labelX = maxX;
    }
    // Animates the label to the new x rather than jumping.
    mLabel.animate().x(labelX);
  }

  public void setHeartRate(int heartRate) {
    mLabelValue.setText(String.valueOf(heartRate));
    // The label becomes visible only after the first heart rate is set.
    mLabel.setVisibility(VISIBLE);
  }

  /**
   * Inner, not static, so each pin can use the outer bar's injected dimensions.
   */
  public class Pin extends LinearLayout {
    @BindView(android.support.design.R.id.pin) View mPin;

    private SelectionState selection = SelectionState.NONE;

    public Pin(Context context, int color) {
      super(context);
      View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_heart_rate_zone_bar_pin, this, false);
      addView(view);
      ButterKnife.bind(this, view);

      // Zero width with weight 1 lets the bar's weight sum split the width evenly between pins.
      setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

      // Starts at the NONE height, since selection is NONE when the object is constructed.
      ViewGroup.LayoutParams params = new LayoutParams(dimensions.toPixels(2), dimensions.toPixels(heightFor(selection)));
      mPin.setLayoutParams(params);
      setGravity(Gravity.CENTER);
      mPin.setBackgroundColor(color);
    }

    private float heightFor(SelectionState selection) {
      switch (selection) {
        case FULL:
          return 40;
        case HALF:
          return 20;
        case NONE:
        default:
          return 10;
      }
    }

    public void setSelectionAnimated(SelectionState selection) {
      this.selection = selection;
      int height = dimensions.toPixels(heightFor(this.selection));
      // Animates from the pin's current measured height to the target over 400 ms, setting the
      // layout height on every frame.
      ValueAnimator animator = ValueAnimator.ofInt(mPin.getMeasuredHeight(), height);
      animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
          int value = (Integer) valueAnimator.getAnimatedValue();
          ViewGroup.LayoutParams params = mPin.getLayoutParams();
          params.height = value;
          mPin.setLayoutParams(params);
        }
      });
      animator.setDuration(400);
      animator.start();
    }
  }
}
