/*
 * Holds one listing row's folder icon, name text and importable icon views together.
 */
package com.britenex.share.mod.file;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	ImageView folderIcon;
	TextView nameText;
	ImageView importableIcon;
}
