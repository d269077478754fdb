/*
 * Robolectric tests of what SearchAct queues on the shared v from n.a(), and of how the x and y
 * tasks change a v's state, queue and scheduled tasks. The proxy helper gives each v a clock read
 * from the field now and a timer whose schedule only records tasks. Tests can then step time and
 * count schedules without waiting.
 */
package com.google.b.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pririlin.TheMaharashtraStateTaxonProfessionsTradesCallingsandEmploymentsAct1975.SearchAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/** SearchAct's reports through the analytics stand-in, and the proxy's timer rules. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	/**
	 * Tasks passed to the recording timer's schedule; none of them ever runs.
	 */
	final List<TimerTask> scheduled = new ArrayList<TimerTask>();
	/**
	 * Read through the lambda each time, so assigning it later moves the v's clock.
	 */
	long now = 1000;

	/**
	 * Only schedule(TimerTask, long) is overridden. The timer is a daemon, so its thread does not
	 * keep the JVM alive.
	 */
	v proxy(w state) {
		v proxy = new v(() -> now);
		proxy.d = new Timer(true) {
			@Override
			public void schedule(TimerTask task, long delay) {
				scheduled.add(task);
			}
		};
		proxy.b = state;
		proxy.a = 1000;
		proxy.f = 100;
		return proxy;
	}

	static z hit() {
		return new z(new HashMap<String, String>(), 0, "test", null);
	}

	@Test
	public void searchActReportsItsEventStartAndStop() {
		// The instance is shared, so its state, queue and g are reset before the activity runs.
		v proxy = n.a().proxy;
		proxy.b = w.DISCONNECTED;
		proxy.c.clear();
		proxy.g = 60000;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchAct.class)
				.putExtra("query", "refund");
		ActivityController<SearchAct> search = Robolectric.buildActivity(SearchAct.class, intent).create().start();
		// Creating and starting SearchAct moves the state to CONNECTING and queues two hits. The
		// event comes first and carries the query as its action.
		assertEquals(w.CONNECTING, proxy.b);
		List<String> types = new ArrayList<String>();
		for (z hit : proxy.c)
			types.add(hit.a.get("type"));
		assertEquals(List.of("event", "activityStart"), types);
		assertEquals("refund", proxy.c.peek().a.get("action"));

		// Running y while CONNECTING gives CONNECTED_LOCAL and empties the queue; the stop then
		// leaves nothing queued.
		new y(proxy, (byte) 0).run();
		assertEquals(w.CONNECTED_LOCAL, proxy.b);
		assertTrue(proxy.c.isEmpty());
		search.stop();
		assertTrue(proxy.c.isEmpty());
		assertEquals(3, ShadowLog.getLogsForTag("Analytics").size());
		// Stops the real timer's thread.
		proxy.d.cancel();
	}

	@Test
	public void inactivityDisconnectsOnlyAnIdleEmptyServiceConnection() {
		v proxy = proxy(w.CONNECTED_SERVICE);
		// Three runs that keep their state each record one task: the first at time 1000, the next
		// with a hit queued, and the third while CONNECTED_LOCAL.
		new x(proxy, (byte) 0).run();
		assertEquals(w.CONNECTED_SERVICE, proxy.b);
		now = 1200;
		proxy.c.add(hit());
		new x(proxy, (byte) 0).run();
		proxy.c.clear();
		proxy.b = w.CONNECTED_LOCAL;
		new x(proxy, (byte) 0).run();
		assertEquals(w.CONNECTED_LOCAL, proxy.b);
		assertEquals(3, scheduled.size());

		proxy.b = w.CONNECTED_SERVICE;
		// At time 1200, with an empty queue and CONNECTED_SERVICE, the run disconnects and records
		// no further task.
		new x(proxy, (byte) 0).run();
		assertEquals(w.DISCONNECTED, proxy.b);
		assertEquals(3, scheduled.size());
	}

	@Test
	public void connectTimeoutFallsBackOnlyWhileConnecting() {
		v proxy = proxy(w.CONNECTED_SERVICE);
		proxy.c.add(hit());
		// Outside CONNECTING, y leaves both the state and the queued hit alone.
		new y(proxy, (byte) 0).run();
		assertEquals(w.CONNECTED_SERVICE, proxy.b);
		assertEquals(1, proxy.c.size());

		proxy.b = w.CONNECTING;
		new y(proxy, (byte) 0).run();
		assertEquals(w.CONNECTED_LOCAL, proxy.b);
		assertTrue(proxy.c.isEmpty());
		// The fallback records an x as its first scheduled task.
		assertTrue(scheduled.get(0) instanceof x);
	}
}
