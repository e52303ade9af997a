/*
 * Holds one list row's four text views so binding avoids repeated lookups.
 */
package com.britenex.fenridor.mod.expn;

import android.widget.TextView;

class ItemViewHolder {
	TextView labelView;
	TextView dateView;
	TextView countView;
	TextView amountView;
}
