/*
 * Caches the title and icon views of one attachment row, so each is looked up once.
 */
package com.britenex.fenridor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AttachmentHolder {
	TextView titleView;
	ImageView iconView;
}
