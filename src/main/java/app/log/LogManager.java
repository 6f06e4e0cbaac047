package app.log;

import android.util.Log;

/**
 * Holds the logger that the gesture code writes its diagnostics to.
 */
public final class LogManager {

  private static final Logger logger = new Logger();

  private LogManager() {
  }

  public static Logger getLogger() {
    return logger;
  }

  /**
   * Writes messages to the Android log.
   */
  public static class Logger {

    public void log(String tag, String message) {
      Log.i(tag, message);
    }
  }
}
