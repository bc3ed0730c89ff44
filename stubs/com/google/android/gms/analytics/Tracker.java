// Stand-in for Google Analytics' Tracker, which is not served here: only the type is used.
package com.google.android.gms.analytics;

/**
 * Has no members here, unlike Google Analytics' Tracker, which sends hits.
 */
public class Tracker {
}
