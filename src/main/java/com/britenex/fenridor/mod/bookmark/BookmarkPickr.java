package com.britenex.fenridor.mod.bookmark;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenridor.R;

/**
 * Asks for a web page address and returns it to the caller in the "url" extra. An empty address
 * returns nothing.
 */
public class BookmarkPickr extends Activity {
	EditText urlField;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Select Bookmark");
		setContentView(R.layout.mod_bookmark_pickr);

		urlField = (EditText) findViewById(R.id.et_url);
		Button okButton = (Button) findViewById(R.id.bt_ok);
		Button cancelButton = (Button) findViewById(R.id.bt_cancel);

		okButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String url = urlField.getText().toString().trim();
				if (url.length() == 0) return;
				// An address without a scheme is taken as http, e.g. "example.com".
				if (!url.contains("://")) url = "http://" + url;
				Intent result = new Intent();
				result.putExtra("url", url);
				setResult(RESULT_OK, result);
				finish();
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}
}
