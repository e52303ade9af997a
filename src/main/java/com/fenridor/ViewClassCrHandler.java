/*
 * Message handler that completes ViewClassCr background work on the handler's thread. It dismisses
 * the progress dialog for every message, then acts on msg.what. Codes 0 to 2 reload the summary,
 * event list, scores and calendar, and a successful course delete closes the screen instead. Code
 * 3 finishes an export by toast, email attachment or share, and code 4 reports an export result.
 * The handler reads creatingIndex, exportMode, pendingTag and cachedIndex, so they must be set
 * before the message is sent.
 */
package com.fenridor;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.britenex.share.mod.email.EmailSender;
import com.fenridor.data.MyApp;

import java.io.File;

	class ViewClassCrHandler extends Handler {
		final ViewClassCr owner;
		ViewClassCrHandler(ViewClassCr owner) { this.owner = owner; }

		@Override
		public void handleMessage(Message msg) {
			owner.progressDialog.dismiss();
			switch(msg.what) {
				case 0:
					owner.refreshSummary();
					owner.refreshEventList();
					owner.reloadScores();
					owner.refreshCalendar();
					break;
				case 1:		//--Done delete course
					// A positive creatingIndex counts as success; zero or less keeps the screen
					// open, shows a toast and reloads.
					if(owner.creatingIndex > 0) {
						owner.finish();
					}else {
						Toast.makeText(owner, R.string.listlabel_delete_course_fail, Toast.LENGTH_LONG).show();
						owner.refreshSummary();
						owner.refreshEventList();
						owner.reloadScores();
						owner.refreshCalendar();
					}
					break;
				case 2:		//-Done delete all events
					if(owner.creatingIndex <= 0) {
						Toast.makeText(owner, R.string.listclasscr_delete_all_event_fail, Toast.LENGTH_LONG).show();
					}
					owner.refreshSummary();
					owner.refreshEventList();
					owner.reloadScores();
					owner.refreshCalendar();
					break;
				case 3:		//--Export done
					if(owner.exportMode == 0) {
						Toast.makeText(owner, owner.cachedTitle, Toast.LENGTH_LONG).show();
					}else if(owner.exportMode == 1) {
						// Mode 1 mails the exported file named by pendingTag; if no such file
						// exists, only cachedTitle is shown.
						File exportFile = new File(MyApp.exportDir, owner.pendingTag);
						if(exportFile == null || !exportFile.isFile()) {
							Toast.makeText(owner, owner.cachedTitle, Toast.LENGTH_LONG).show();
							return;
						}
						String subject = "Events for "+owner.courseInfo.code;
						String mailBody = "Selected events\n" +
								"See the attachment for more detail";
						EmailSender emailSender = new EmailSender(owner);
						emailSender.sendFile(subject, mailBody, exportFile);
					}else if(owner.exportMode == 2) {
						owner.startShareExport();
					}
					break;
				case 4:		//--Export done
					String summary;
					// cachedIndex 0 means success; otherwise, for example, cachedIndex 3 and
					// cachedLabel 10 show "Export failed." followed by "3/10".
					if(owner.cachedIndex == 0) {
						summary = owner.getString(R.string.share_m_exp1_gdoc_success);
					}else { summary = "Export failed.\n"+owner.cachedIndex+"/"+owner.cachedLabel;
					}
					Toast.makeText(owner, summary, Toast.LENGTH_LONG).show();
					break;
			}			
		}
	}
