/*
 * Caches the label TextView of an IconListAdapter row.
 */
package com.britenex.fenridor.adapter;

import android.widget.TextView;

class IconViewHolder {
  TextView labelView;
}
