/*
 * Checks that the file picker, opened with a bare intent, lists what lies inside a folder once
 * that folder's cell is tapped. A temporary folder holding one file and one subfolder is created
 * under the app's external storage path. The test finds the folder's cell, taps it, and reads the
 * grid again. The helper shownNames is called before and after the tap, and each time it polls
 * until the picker's progress bar is no longer visible, so the background load has posted its
 * results first.
 */
package com.britenex.share.mod.file;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.share.BaseApplication;
import com.share.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListFilePickrTest {

	@Test
	public void listsFileAndSubFolderOfOpenedFolder() throws Exception {
		// The picker opens on external storage, so the test folder is made there and opened by a tap.
		File storage = new File(BaseApplication.externalStoragePath);
		storage.mkdirs();
		// Given a parent, TemporaryFolder creates its randomly named folder inside storage, which
		// puts it among the entries the picker shows on opening.
		TemporaryFolder folder = new TemporaryFolder(storage);
		folder.create();
		folder.newFile("notes.txt");
		folder.newFolder("sub");

		// As AttachManager.startPicker sends it: the class only, no extras.
		Intent intent = new Intent().setClass(RuntimeEnvironment.getApplication(), ListFilePickr.class);
		ListFilePickr activity = Robolectric.buildActivity(ListFilePickr.class, intent).setup().get();
		GridView grid = (GridView) activity.findViewById(R.id.lv_01);

		// The index in the name list equals the adapter position; indexOf gives -1 when the folder
		// is not listed, which the next assert rejects.
		int position = shownNames(grid).indexOf(folder.getRoot().getName());
		assertTrue(position >= 0);
		// The position is passed as both the position and the row id of the click.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);

		List<String> names = shownNames(grid);
		assertTrue(names.toString(), names.contains("notes.txt") && names.contains("sub"));
		folder.delete();
	}

	/** Waits for the loader thread, then reads the name of every cell the grid shows. */
	private static List<String> shownNames(GridView grid) throws InterruptedException {
		ListFilePickr activity = (ListFilePickr) grid.getContext();
		// Polls for at most 500 rounds of 10 ms each, about five seconds; after that it reads
		// whatever the grid holds.
		for (int i = 0; i < 500 && activity.progressBar.getVisibility() == android.view.View.VISIBLE; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		List<String> names = new ArrayList<String>();
		ListAdapter adapter = grid.getAdapter();
		// A null adapter yields an empty list instead of a failure, so the caller's assert reports
		// what was missing.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			names.add(((TextView) adapter.getView(i, null, grid).findViewById(R.id.text2)).getText().toString());
		}
		return names;
	}
}
