/*
 * Stand-in for the analytics service-connection proxy. No analytics service exists here: a hit
 * that arrives while disconnected starts a connection attempt that no service answers, so y's
 * timeout falls back to delivering hits locally, which writes each one to the log through aj.
 * x then checks for inactivity; it disconnects only a service connection.
 */
package com.google.b.a.a;

import java.util.Queue;
import java.util.Timer;
import java.util.concurrent.ConcurrentLinkedQueue;

final class v {

    /** The current time in milliseconds. */
    interface Clock {
        long a();
    }

    /** Time of the last request. */
    long a;
    volatile w b = w.DISCONNECTED;
    /** Hits waiting to be delivered. */
    final Queue<z> c = new ConcurrentLinkedQueue<z>();
    /** Runs x and y. */
    Timer d;
    final Clock e;
    /** Idle time after which a service connection is closed. */
    long f = 300000L;
    /** How long connecting may take before hits are delivered locally. */
    long g = 3000L;

    v(Clock clock) {
        e = clock;
    }

    /** Queues a hit; delivers it when connected, or starts connecting when disconnected. */
    synchronized void a(z hit) {
        c.add(hit);
        a = e.a();
        if (b == w.CONNECTED_SERVICE || b == w.CONNECTED_LOCAL) {
            i();
        } else if (b == w.DISCONNECTED) {
            b = w.CONNECTING;
            d = new Timer("analytics", true);
            d.schedule(new y(this, (byte) 0), g);
        }
    }

    /** Connecting timed out: delivers hits locally from now on. */
    synchronized void f() {
        b = w.CONNECTED_LOCAL;
        i();
        d.schedule(new x(this, (byte) 0), f);
    }

    /** Closes the connection. */
    synchronized void h() {
        d.cancel();
        b = w.DISCONNECTED;
    }

    private void i() {
        for (z hit = c.poll(); hit != null; hit = c.poll()) {
            aj.d("Hit " + hit.c + " " + hit.a);
        }
    }
}
