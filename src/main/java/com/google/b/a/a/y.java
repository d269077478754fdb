/*
 * One-shot timer task that calls f() on the held v only if v's b is still w.CONNECTING when the
 * timer fires.
 */
package com.google.b.a.a;

import java.util.TimerTask;

final class y extends TimerTask {
    private y(v serviceconnectionmanager) {
        super();
        a = serviceconnectionmanager;
    }

    y(v serviceconnectionmanager, byte byte0) {
        this(serviceconnectionmanager);
    }

    public final void run() {
        if (a.b == w.CONNECTING)
            a.f();
    }

    final v a;
}
