package com.britenex.fenridor.adapter;

import android.widget.TextView;

/**
 * Caches the name and count TextViews of a ClassNcExpandableAdapter group row.
 */
class GroupViewHolder {
  TextView labelView;
  TextView countView;
}
