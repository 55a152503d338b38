/*
 * Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (the crash-report service
 * cannot be had here: it needs Google Play services and a network backend). Only the members the
 * app calls: getInstance() (MainActivity and Camera2BasicFragment keep it in a field) and
 * log(String) (the rating form's feedback and RecognizeErrorLambda's error message). log writes
 * the message to the Android log under the tag "Crashlytics", where Robolectric's ShadowLog shows it.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {

    public static final String TAG = "Crashlytics";

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
