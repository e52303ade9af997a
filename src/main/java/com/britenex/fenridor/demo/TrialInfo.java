/*
 * Configures the inherited demo banner for a two-week trial: it turns the banner on, names the
 * paid app, its package and icon, then chooses running or expired wording by comparing the current
 * clock with the time from getExpiration.
 */
package com.britenex.fenridor.demo;

import android.app.Activity;
import android.text.format.DateFormat;

import com.fenridor.R;
import com.britenex.share.mod.demo.DemoBanner;

public class TrialInfo extends DemoBanner {
	public TrialInfo(Activity aActivity) {
		super(aActivity);
		enabled = true;
		// name, package and icon of the Pro version
		appName = "Class Buddy";
		pkgName = "com.britenex.classbuddypro";
		iconRes = R.drawable.classbuddypro_icon;
		// expiration
		expirationTime = getExpiration();
		// The check is inclusive: a clock equal to expirationTime still counts as running.
		if(System.currentTimeMillis()<=expirationTime) {
			bannerText = "This is two weeks trial version.  If you like it, please support us by purchasing Pro version.  Expiration: "+DateFormat.getLongDateFormat(aActivity).format(expirationTime);
			// demoText carries HTML tags for line breaks, a green bold expiration block and a
			// link, while bannerText stays plain; the expired branch differs only in wording and a
			// dark red colour.
			demoText = "This is two weeks trial version.  If you like it, please support us by purchasing Pro version."
				+"<br><br><font color='#336600'><b>Expiration<br>"+DateFormat.getLongDateFormat(aActivity).format(expirationTime)+"</b></font>"
				+"<br><br>• If you want to transfer your data from Demo to Pro version, please check <br><a href='http://docs.example/help/how-to-transfer-data-from-demo-to-pro'>this documentation</a>";
		}else {
			bannerText = "This trial version is expired.  If you like it, please support us by purchasing Pro version.  Expired: "+DateFormat.getLongDateFormat(aActivity).format(expirationTime);
			demoText = "This trial version is expired.  If you like it, please support us by purchasing Pro version."
				+"<br><br><font color='#780000'><b>Expiration<br>"+DateFormat.getLongDateFormat(aActivity).format(expirationTime)+"</b></font>"
				+"<br><br>• If you want to transfer your data from Demo to Pro version, please check <br><a href='http://docs.example/help/how-to-transfer-data-from-demo-to-pro'>this documentation</a>";
		}

	}
}
