/*
 * Part of the analytics stand-in (see v): the states of the service connection.
 */
package com.google.b.a.a;

enum w {
    DISCONNECTED, CONNECTING, CONNECTED_SERVICE, CONNECTED_LOCAL
}
