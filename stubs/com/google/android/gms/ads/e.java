/*
 * Stand-in for the ad view that SearchAct declares and never creates: destroy, pause and resume
 * do nothing, as no ad service can be had here.
 */
package com.google.android.gms.ads;

public class e {
    public void a() {
    }

    public void b() {
    }

    public void c() {
    }
}
