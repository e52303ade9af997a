/*
 * Static helpers that copy, delete, read and write files and report the outcome through return
 * values: a boolean, a count, a string or null. copyFile, readTextFile and writeTextFile catch
 * their own errors. closeStream instead turns a close failure into an unchecked exception, and
 * copyChannel lets IOException through. deleteMatchingFilesNoMedia selects entries with
 * RegexFilenameFilter and removes each one through deleteFile.
 */
package com.britenex.share.utils;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;

import com.share.BaseApplication;

public class FileUtils
{
    public static boolean copyFile(String aSourcePath, String aTargetPath)
    {
        File src = new File(aSourcePath);
        File dst = new File(aTargetPath);

        return copyFile(src, dst);
    }

    /**
     * Success is judged afterwards by comparing file lengths, not by whether an exception was
     * caught. If the copy stops after 3072 of 5000 bytes, the lengths differ and the result is
     * false. On success the target takes the source's modification time.
     */
    public static boolean copyFile(File src, File dst)
    {
        boolean result = false;
        InputStream in = null;
        OutputStream out = null;

        if (BaseApplication.debugEnabled) Log.e("IOUtils", "copy source: " + src.getAbsolutePath());

        if (BaseApplication.debugEnabled) Log.e("IOUtils", "copy target: " + dst.getAbsolutePath());

        try
        {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);

            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 only at the end of the stream. Only len bytes are written because
            // the last read usually fills just part of the buffer.
            while ((len = in.read(buf)) != -1)
            {
                out.write(buf, 0, len);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Each stream is closed on its own, so a failed open of the target still closes the
            // source. closeStream can throw a RuntimeException here, and it escapes copyFile.
            if (in != null)
            {
                closeStream(in);
            }

            if (out != null)
            {
                closeStream(out);
            }
        }

        result = dst != null && src.exists() && src.length() == dst.length();

        if (result)
        {
            dst.setLastModified(src.lastModified());
        }

        return result;
    }

    /**
     * Deletes a file.
     * @param aPath path + filename
     * @return true only if the file has been deleted or the file does not exist, false in all other cases
     */
    public static boolean deleteFile(String aPath)
    {
        File tempFile = new File(aPath);
        // A missing file counts as deleted, so repeating a delete keeps returning true.
        return !tempFile.exists() ? true : tempFile.delete();
    }

    public static boolean deleteFile(File aFile)
    {
        return !aFile.exists() ? true : aFile.delete();
    }

    public static int deleteMatchingFiles(String aPath, String aRegEx)
    {
        return deleteMatchingFilesNoMedia(aPath, aRegEx, false);
    }

    /**
     * Returns the number of entries deleted; if the path is not a directory, nothing is deleted or
     * created and 0 is returned. A null regex selects every entry, and a regex must match the
     * whole name. Non-empty subdirectories fail File.delete and are not counted. The .nomedia file
     * is created after the deletions, so this call never removes it.
     */
    public static int deleteMatchingFilesNoMedia(String aPath, String aRegEx, boolean aCreateNoMediaFile)
    {
        int result = 0;

        final File folder = new File(aPath);
        if (folder != null && folder.isDirectory() == false) return result;

        File[] files = null;

        if (aRegEx == null)
        {
            files = folder.listFiles();
        }
        else
        {
            FilenameFilter filt = new RegexFilenameFilter(aRegEx);
            files = folder.listFiles(filt);
        }
        if (files != null && files.length > 0)
        {
            for (File f : files)
            {
                if (deleteFile(f)) result++;
            }
        }

        if (aCreateNoMediaFile)
        {
            File tempFile = new File(folder, ".nomedia");
            if (!tempFile.isFile())
            {
                try
                {
                    tempFile.createNewFile();
                }
                catch (Exception e) {} // ignore
            }
        }

        return result;
    }

    /**
     * Wraps IOException in a RuntimeException and keeps it as the cause, so callers need no
     * checked handling but can still get an unchecked failure.
     */
    public static void closeStream(Closeable stream)
    {
        if (stream != null)
        {
            try
            {
                stream.close();
            }
            catch (IOException e)
            {
                throw new RuntimeException(e.getMessage(), e);
            }
        }
    }

    /**
     * Returns null for a null or non-file argument. The platform line separator is appended after
     * every line, so the text ends with one even if the file does not. If reading fails partway,
     * the lines read so far are returned.
     */
    public static String readTextFile(File src)
    {
        String result = null;

        StringBuilder text = new StringBuilder();

        if (src != null && src.isFile())
        {
            try
            {
                BufferedReader br = new BufferedReader(new FileReader(src));
                String line;

                try
                {
                    while ((line = br.readLine()) != null)
                    {
                        text.append(line);
                        text.append(System.getProperty("line.separator"));
                    }
                }
                finally
                {
                    if (br != null) br.close();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }

            result = text.toString();
        }

        return result;
    }

    /**
     * Returns a status message starting with "Success" or "Failed!" instead of throwing.
     * Writability is checked on the external storage root, whatever folder the destination is in.
     */
    public static String writeTextFile(File aDestinationFile, String aData, boolean isAppend, boolean aUseByteOrderMarker)
    {
        String result = "";

        if (aData != null && aData.length() > 0)
        {
            try
            {
                if (Environment.getExternalStorageDirectory().canWrite())
                {
                    if (!aDestinationFile.isFile()) aDestinationFile.createNewFile();

                    FileOutputStream fOut = new FileOutputStream(aDestinationFile, isAppend);

                    try
                    {
                        // The marker is written on every call, including when appending to
                        // existing content.
                        if (aUseByteOrderMarker)
                        {
                            // UTF-8 byte order mark, marks the text as UTF-8 for readers that would otherwise assume ASCII
                            fOut.write(new byte[] {(byte) 239, (byte) 187, (byte) 191 }); // U+FEFF
                        }

                        OutputStreamWriter outputWriter = new OutputStreamWriter(fOut, "UTF-8");
                        BufferedWriter fbw = new BufferedWriter(outputWriter);
                        fbw.write(aData);
                        // Closing the buffered writer flushes it and closes fOut beneath it. The
                        // later closeStream call covers the case where the write throws first.
                        fbw.close();
                    }
                    finally
                    {
                        closeStream(fOut);
                    }

                    result = "Success" + "\n" + "File \"" + aDestinationFile.getName()
                            + "\" successfully created. Please check the [" + aDestinationFile.getPath() + "] folder in SD card";
                } // end if()
                else
                {
                    result = "Failed!" + "\n" + "File creation failed. cannot write to SD card";
                }

            } // end try
            catch (Throwable e)
            {
                result = "Failed!" + "\n" + "Exception: " + e.toString();
            }
        } // end if()
        else
        {
            result = "Failed!" + "\n" + "Nothing to write";
        }

        return result;
    }

    /**
     * transferTo can move fewer bytes than asked, so the loop advances pos until it reaches size,
     * and it stops if a call moves nothing. The nested finally blocks close the destination
     * channel even when closing the source throws.
     */
    public static void copyChannel(FileInputStream from, FileOutputStream to) throws IOException
    {
        FileChannel src = null;
        FileChannel dst = null;

        try
        {
            src = from.getChannel();
            dst = to.getChannel();
            long size = src.size();
            long pos = 0;
            while (pos < size)
            {
                long n = src.transferTo(pos, size - pos, dst);
                if (n <= 0) break;
                pos += n;
            }
        }
        finally
        {
            try
            {
                if (src != null) src.close();
            }
            finally
            {
                if (dst != null) dst.close();
            }
        }
    }

}
