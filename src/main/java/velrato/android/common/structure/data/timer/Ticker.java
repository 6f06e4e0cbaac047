package velrato.android.common.structure.data.timer;

import android.os.Handler;

/**
 * Fires an onTick every second or tenth of a second.
 * <p/>
 * Use PollingTimer to count down from a certain number.
 */
public final class Ticker {

    /**
     * Bound to the Looper of the thread that constructs the Ticker, so callbacks run on that
     * thread.
     */
    public Handler handler = new Handler();
    public TickUnit unit = TickUnit.SECONDS;
    public Runnable tick;
    TickListener listener;
    /**
     * Milliseconds counted forward by the unit each tick, for example 100, 200 and so on with
     * TENTH_OF_A_SECOND. stop() does not reset it.
     */
    int elapsed = 0;

    public Ticker(TickUnit unit, TickListener listener) {
        this.unit = unit;
        this.listener = listener;
        // Once posted, it reposts itself every unit until stop() removes the pending callback.
        tick = new Runnable() {
            @Override
            public void run() {
                // Count forward.
                elapsed = elapsed + Ticker.this.unit.getValue();

                // Notify the listener, if any.
                if (Ticker.this.listener != null) {
                    Ticker.this.listener.onTick(elapsed);
                }

                // Recurse.
                handler.postDelayed(tick, Ticker.this.unit.getValue());
            }
        };
    }

    public final void stop() {
        handler.removeCallbacks(tick);
    }

    public interface TickListener {
        public void onTick(int elapsed);
    }
}
