/*
 * Repeating check on the held v: it calls h() when b is w.CONNECTED_SERVICE, c is empty and a + f
 * is below e.a(); otherwise it schedules a fresh x on d after f.
 */
package com.google.b.a.a;

import java.util.TimerTask;

final class x extends TimerTask {
    private x(v serviceconnectionmanager) {
        super();
        a = serviceconnectionmanager;
    }

    x(v serviceconnectionmanager, byte byte0) {
        this(serviceconnectionmanager);
    }

    public final void run() {
        if (a.b == w.CONNECTED_SERVICE && a.c.isEmpty() && a.a + a.f < a.e.a()) {
            aj.d("Disconnecting due to inactivity");
            a.h();
        } else {
            a.d.schedule(new x(a), a.f);
        }
    }

    final v a;
}
