/*
 * Caches a backup row's two text views so BackupListAdapter looks them up only once per inflated
 * row.
 */
package com.britenex.share.mod.backup;

import android.widget.TextView;

class ViewHolder {
	TextView label;
	TextView detail;
}
