/*
 * Caches one list row's icon, title and check-mark views for reuse.
 */
package com.britenex.share.mod.shortcut;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
    ImageView iconView;

    TextView titleView;

    ImageView checkView;
}
