/*
 * Part of the analytics stand-in (see v): its log.
 */
package com.google.b.a.a;

import android.util.Log;

final class aj {
    static void d(String message) {
        Log.d("Analytics", message);
    }
}
