package com.britenex.share.mod.theme;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.share.R;

public class ThemePickerDialog extends AlertDialog {
	/**
	 * Package-private so ThemeClickListener can read the context and the listener.
	 */
	Context context;
	ThemeSelectListener listener;

	public ThemePickerDialog( Context context, ThemeSelectListener listener ) {
		super( context );
		this.context = context;
		this.listener = listener;

		// The number of device pixels per density independent pixel (dip). 1dp is
		// approximately equal to one pixel on a 160 dpi screen (for example, a
		// QVGA, HVGA, or WVGA medium density screen). The ratio of dpi to dp
		// changes for other densities.
		final float dpPx = context.getResources().getDisplayMetrics().density;
		final LayoutInflater inflater = LayoutInflater.from( context );
		final View root = inflater.inflate( R.layout.diag_gv, null );
		final GridView gridView = (GridView) root.findViewById( R.id.gv_01 );
		gridView.setAdapter( new ThemeAdapter( this, context ) );
		// -1 is GridView.AUTO_FIT, so there are as many columns as fit the width.
		gridView.setNumColumns( -1 );// auto-fit
		// 60 dp scaled to pixels; for example, density 2.0 gives 120 px columns.
		gridView.setColumnWidth( (int) (dpPx * 60.0F) );// dp
		gridView.setOnItemClickListener( new ThemeClickListener( this ) );

		setView( root );
		// A null listener still closes the dialog when tapped.
		setButton( BUTTON_NEGATIVE, context.getText( R.string.share_close ), (DialogInterface.OnClickListener) null );
	}
}
