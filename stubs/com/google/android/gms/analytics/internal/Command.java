/*
 * Stand-in for the analytics command type: the element type of a hit's (z's) command list, which
 * stays empty here.
 */
package com.google.android.gms.analytics.internal;

public final class Command {
}
