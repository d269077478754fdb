/*
 * Stand-in for the analytics tracker that SearchAct reports to. Each activity start, stop and
 * event becomes a hit (z) handed to the connection proxy v, which writes it to the log.
 */
package com.google.b.a.a;

import android.app.Activity;

import com.google.android.gms.analytics.internal.Command;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class n {
    private static n tracker;

    final v proxy;

    private n(v proxy) {
        this.proxy = proxy;
    }

    /** The tracker. */
    public static synchronized n a() {
        if (tracker == null) {
            tracker = new n(new v(new v.Clock() {
                public long a() {
                    return System.currentTimeMillis();
                }
            }));
        }
        return tracker;
    }

    /** The tracker that sends events. */
    public static n b() {
        return a();
    }

    public void a(Activity activity) {
        send("activityStart", activity.getClass().getName(), new HashMap<String, String>());
    }

    public void b(Activity activity) {
        send("activityStop", activity.getClass().getName(), new HashMap<String, String>());
    }

    public void a(String category, String action, String label, long value) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("category", category);
        params.put("action", action);
        params.put("label", label);
        params.put("value", String.valueOf(value));
        send("event", category, params);
    }

    private void send(String type, String path, Map<String, String> params) {
        params.put("type", type);
        proxy.a(new z(params, proxy.e.a(), path, new ArrayList<Command>()));
    }
}
