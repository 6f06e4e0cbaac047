/**
 * Wraps the normal OnCheckedChangeListener callback, so that we can always set the track/thumb color before
 * that is set.
 */
