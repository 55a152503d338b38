/*
 * Stand-in for com.google.firebase.FirebaseApp (Firebase's crash-report service cannot be had
 * here: it needs Google Play services and a network backend). Only the member the app calls:
 * initializeApp(Context), which MainActivity calls once in onCreate and whose result it ignores.
 * It does nothing but hand back one shared instance.
 */
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {

    private static final FirebaseApp INSTANCE = new FirebaseApp();

    private FirebaseApp() {
    }

    public static FirebaseApp initializeApp(Context context) {
        return INSTANCE;
    }
}
