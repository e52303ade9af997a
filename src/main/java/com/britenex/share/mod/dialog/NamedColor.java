/*
 * Pairs a display name with a colour int. toString returns the name, so a list adapter shows the
 * name.
 */
package com.britenex.share.mod.dialog;

public class NamedColor {
    public final String name;
    public final int    color;
    public NamedColor(String n, Integer c) {
        name    = n;
        color   = (int) c;
    }
    public String toString() {
        return name;
    }
}
