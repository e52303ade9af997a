package com.share;

/* Dimension resource ids, pinned in res/values/public_A.xml. */
public final class DimenIds {

    public static final int ambilwarna_satudp = 0x7f060000;
}
