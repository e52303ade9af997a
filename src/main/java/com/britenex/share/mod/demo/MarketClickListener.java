package com.britenex.share.mod.demo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class MarketClickListener implements View.OnClickListener {
	final ViewDemoDetail newsDetail;
	
	MarketClickListener(ViewDemoDetail nd) {
		newsDetail = nd;
	}
	
	/**
	 * Opens the store page for the demo package and closes this screen. If no app handles market
	 * links, a toast shows and the screen stays open.
	 */
	public void onClick(View view) {
		//Market
		Uri uri = Uri.parse("market://details?id=" + newsDetail.pkgName);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			newsDetail.startActivity(intent);
			newsDetail.finish();
		}
		catch ( ActivityNotFoundException e ) {
			Toast.makeText(newsDetail, "Couldn't launch the play store", Toast.LENGTH_LONG).show();
		}		
	}
}
