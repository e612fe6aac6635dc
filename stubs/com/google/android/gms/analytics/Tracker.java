// Stand-in for a Google Analytics tracker (not served here); nothing in the app calls it yet.
package com.google.android.gms.analytics;

public class Tracker {
}
