/*
 * Lists the attachments of one object chosen by the "mExtraObjType" and "mExtraObjId" extras, from
 * a database cursor kept open for the activity's life. onCreate wires the views, opens the
 * database and builds the list adapter on that cursor. onResume requeries it, and onPause writes
 * the current attachment count back to the owning term, course or class. Adding, deleting and
 * details go through the AttachManager built for the same type and id, and onActivityResult passes
 * pick results to it.
 */
package com.fenridor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.britenex.fenridor.adapter.AttachmentListAdapter;
import com.fenridor.data.AttachManager;
import com.fenridor.data.DbAdapter;
import com.fenridor.data.ItemSummary;
import com.fenridor.data.MyApp;

public class ListAttach1 extends Activity
{
	AttachManager attachmentManager;
	ItemSummary attachment;
	Cursor cursor;

	private DbAdapter database;
	private SharedPreferences preferences;
	private SharedPreferences.Editor prefsEditor;

	private ListView listView;

	/**
	 * Without extras both stay 0, which onPause handles as a term.
	 */
	private int objType;
	private long objId;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (MyApp.debugEnabled)
			Log.e("ListAttach1", "onCreate");

		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			objType = extras.getInt("mExtraObjType");
			objId = extras.getLong("mExtraObjId");
		}
		database = new DbAdapter(this);
		// The manager gets the adapter before open() is called below.
		attachmentManager = new AttachManager(this, database, objType, objId);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = preferences.edit();

		initViews();
		listView.setOnItemClickListener(new ListAttachItemClickListener(this));
		listView.setOnCreateContextMenuListener(new ListAttachContextMenuListener(this));

		// Must open before populateList queries; onResume's requery relies on the cursor created
		// there.
		database.open();
		onDataReady();
		populateList();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Refreshes the rows each time the screen returns to the foreground.
		cursor.requery();
		if (MyApp.debugEnabled)
			Log.e("ListAttach1", "onResume");
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		if (MyApp.debugEnabled)
			Log.e("ListAttach1", "onPause");
		// update flags
		int attachments = attachmentManager.getAttachCount(objType, objId);
		switch (objType)
		{
			case 0:
				database.updateTermAttach(objId, attachments);
				break;
			case 1:
				database.setCourseAttach(objId, attachments);
				break;
			case 2:
				database.setClassAttach(objId, attachments);
				break;
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The cursor is closed before the database it came from.
		if (cursor != null)
			cursor.close();
		database.close();
	}

	public void onDataReady()
	{
	}

	private void populateList()
	{
		// set adapter
		String columns[] = DbAdapter.ATT_COLS;
		// The adapter also gets the database; requeryCursor refreshes this same cursor in place.
		cursor = database.queryAttachmentsFor(columns, objType, objId);
		AttachmentListAdapter adapter = new AttachmentListAdapter(this,
				R.layout.mod_att_list_detail, cursor, database);
		listView.setAdapter(adapter);
	}

	public void requeryCursor()
	{
		cursor.requery();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		super.onPrepareOptionsMenu(menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case 0:
				// Both actions use the attachment field, which must be set before a context item
				// is chosen: id 0 shows a delete dialog for its id, and id 1 shows its details.
				attachmentManager.createDeleteDialog(attachment.id).show();
				break;
			case 1:
				attachmentManager.createDetailDialog(attachment).show();
				break;
		}
		return true;
	}

	@Override
	protected void onActivityResult(int request_code, int result_code, Intent data)
	{
		super.onActivityResult(request_code, result_code, data);
		if (MyApp.debugEnabled)
			Log.e("ListAttach1", "onActivityResult" + request_code + "/" + result_code + "/");

		// Results that are not OK are ignored; an OK result with no intent is reported instead of
		// passed on.
		if (result_code == Activity.RESULT_OK)
		{
			if (data == null)
			{
				Toast.makeText(this, "Error 200\nIntent not received", Toast.LENGTH_LONG).show();
			}
			else
			{
				// The request code goes along with the data to the manager.
				attachmentManager.onPickResult(request_code, data);
			}
		}
	}

	@Override
	protected Dialog onCreateDialog(int id)
	{
		return null;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
	}

	public void initViews()
	{
		setContentView(R.layout.list_attach1);

		TextView tvHeader = (TextView) findViewById(R.id.inc001_tv_01);
		listView = (ListView) findViewById(R.id.lv_01);
		Button buttonSave = (Button) findViewById(R.id.inc202_bt_01);
		Button buttonSaveAndNew = (Button) findViewById(R.id.inc202_bt_02);
		Button buttonCancel = (Button) findViewById(R.id.inc202_bt_03);

		// set text
		tvHeader.setText(R.string.share_attachment);
		buttonSave.setText(R.string.share_add);
		// The middle button is hidden; the first button adds and the last closes.
		buttonSaveAndNew.setVisibility(View.GONE);
		buttonCancel.setText(R.string.share_close);
		// set listener
		buttonSave.setOnClickListener(new ListAttachAddListener(this));
		buttonCancel.setOnClickListener(new ListAttachCancelListener(this));
	}
}
