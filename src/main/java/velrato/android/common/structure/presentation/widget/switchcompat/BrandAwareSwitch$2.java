/**
 * Private OnCheckedChangeListener used to do some SwitchCompat -specific stuff.
 */
