/*
 * Holds a string map, a long, a string and a Command list in final fields, keeping the
 * constructor's references without copying them.
 */
package com.google.b.a.a;

import com.google.android.gms.analytics.internal.Command;

import java.util.List;
import java.util.Map;

final class z {
    public z(Map<String, String> map, long l, String s, List<Command> list) {
        a = map;
        b = l;
        c = s;
        d = list;
    }

    final List<Command> d;
    final Map<String, String> a;
    final String c;
    final long b;
}
