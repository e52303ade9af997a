package com.share;

/* Color resource ids, pinned in res/values/public_A.xml. */
public final class ColorIds {

    public static final int dtpkr2_blue = 0x7f050000;

    public static final int dtpkr2_numbers_text_color = 0x7f050001;
}
