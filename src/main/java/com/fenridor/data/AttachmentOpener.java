/*
 * Opens an attachment from a numeric type code and a path string by building one Intent and
 * starting it from the given Context. Image, video and audio codes view the path as a file URI
 * with a fixed or extension-based MIME type. Code 7 views the path parsed as a URI, and code 8
 * views a contact addressed by appending the path to the contacts URI. Codes 10 and 11 open the
 * task or expense item list, with the path parsed as a header row id.
 */
package com.fenridor.data;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.Toast;

import com.britenex.fenridor.mod.expn.ListExpnItem;
import com.britenex.fenridor.mod.task.ListTaskItem;
import com.britenex.share.mod.media.MediaUtils;

import java.io.File;

public class AttachmentOpener extends MediaUtils {

    // Opens an attachment with a matching viewer; what "path" holds depends on the type
    public static void openAttachment(Context context, String path, int type) {

        Intent intent = new Intent();

        // The File, URI and extension are computed for every type, even codes 7, 8, 10 and 11 that
        // never use them, so path must be non-null here or the File constructor throws
        // NullPointerException.
        File file = new File(path);
        Uri fileUri = Uri.fromFile(file);
        String absolutePath = file.getAbsolutePath();
        // Takes the text after the last dot, compared case-sensitively below: "/sdcard/a.JPG"
        // gives "JPG", which matches none of the lowercase checks. With no dot, lastIndexOf gives
        // -1, so the whole path becomes the extension, and a dot in a folder name such as
        // "/data/v1.2/file" gives "2/file".
        String extension = absolutePath.substring(absolutePath.lastIndexOf(".") + 1);
        String mimeType;

        switch (type) {
            case 1:
            case 2:
                if (extension.equals("jpg") || extension.equals("jpeg")) {
                    mimeType = "image/jpeg";
                } else if (extension.equals("png")) {
                    mimeType = "image/png";
                } else {
                    mimeType = "image/*";
                }
                // Casting context to Activity means any other Context fails with
                // ClassCastException. Only type 9 falls back to a chooser when no viewer matches.
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(fileUri, mimeType);
                try {
                    ((Activity) context).startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "Couldn't find the right viewer\n" + e.getMessage(), Toast.LENGTH_LONG).show();
                }
                break;

            // Video and audio codes use a wildcard MIME type whatever the extension, leaving the
            // choice of player to the system.
            case 4:
                mimeType = "video/*";
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(fileUri, mimeType);
                try {
                    ((Activity) context).startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "Couldn't find the right viewer\n" + e.getMessage(), Toast.LENGTH_LONG).show();
                }
                break;

            case 5:
            case 6:
                mimeType = "audio/*";
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(fileUri, mimeType);
                try {
                    ((Activity) context).startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "Couldn't find the right viewer\n" + e.getMessage(), Toast.LENGTH_LONG).show();
                }
                break;

            case 7:
                // Here path is read as a complete URI string rather than a file path, so it is
                // handed to the viewer unchanged.
                Uri uri = Uri.parse(path);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(uri);
                ((Activity) context).startActivity(intent);
                break;

            case 8:
                intent.setAction(Intent.ACTION_VIEW);
                // The viewer receives the contacts content URI with path as its last segment; this
                // case starts the activity on the Context directly, without the Activity cast.
                intent.setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, path));
                context.startActivity(intent);
                break;

            case 9:
                intent.setAction(Intent.ACTION_VIEW);
                if (extension.equals("mp3") || extension.equals("ogg") || extension.equals("wav")) {
                    intent.setDataAndType(fileUri, "audio/*");
                } else if (extension.equals("jpg") || extension.equals("gif") || extension.equals("png") || extension.equals("bmp")) {
                    intent.setDataAndType(fileUri, "image/*");
                } else if (extension.equals("mp4")) {
                    intent.setDataAndType(fileUri, "video/*");
                } else if (extension.equals("txt") || extension.equals("xml") || extension.equals("htm") || extension.equals("html")) {
                    intent.setDataAndType(fileUri, "text/*");
                } else if (extension.equals("3gpp") || extension.equals("3gp")) {
                    intent.setAction(Intent.ACTION_VIEW);
                    if (absolutePath.indexOf("DCIM") > 0) {
                        intent.setDataAndType(fileUri, "video/*");
                    } else {
                        intent.setDataAndType(fileUri, "audio/*");
                    }
                } else if (extension.equals("pdf")) {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setDataAndType(fileUri, "application/pdf");
                } else if (extension.equals("doc")) {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setDataAndType(fileUri, "application/msword");
                } else {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setDataAndType(fileUri, "*/*");
                }
                try {
                    ((Activity) context).startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setDataAndType(fileUri, "*/*");
                    ((Activity) context).startActivity(Intent.createChooser(intent, null));
                } catch (Exception e) {
                    Toast.makeText(context, "Couldn't find the right viewer\n" + e.getMessage(), Toast.LENGTH_LONG).show();
                }
                break;

            case 10:
                long tskRowId = Long.parseLong(path); // "path" holds the task header row id
                // A non-numeric path makes Long.parseLong throw NumberFormatException before any
                // activity starts.
                intent.setClass(context, ListTaskItem.class);
                intent.putExtra("mSelectedHeaderId", tskRowId);
                ((Activity) context).startActivity(intent);
                break;

            case 11:
                long expRowId = Long.parseLong(path); // "path" holds the expense header row id
                intent.setClass(context, ListExpnItem.class);
                intent.putExtra("mSelectedHeaderId", expRowId);
                ((Activity) context).startActivity(intent);
                break;

            // Codes not listed above, including 3, open nothing.
            default:
                break;
        }
    }
}
