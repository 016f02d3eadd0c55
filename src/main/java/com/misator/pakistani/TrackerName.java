package com.misator.pakistani;

/**
 * Names for analytics trackers; nothing in these files uses the constants.
 */
public enum TrackerName {
	APP_TRACKER,
    GLOBAL_TRACKER,
    ECOMMERCE_TRACKER,
}
