/*
 * Packs files into a zip archive and unpacks one into its own folder, both through one private
 * copy loop. Each method turns an IOException into a false result, and its finally block hands the
 * zip stream to FileUtils.closeStream. Entry names are cut to bare file names in both directions,
 * so folder structure is flattened.
 */
package com.britenex.share.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtil
{
    /**
     * Packs the given files, each under its bare file name, into zipFile. Returns false on an I/O
     * error; the caller checks zipFile afterwards.
     */
    public static boolean zip(File zipFile, String[] paths)
    {
        ZipOutputStream out = null;
        try
        {
            out = new ZipOutputStream(new FileOutputStream(zipFile));
            for (String path : paths)
            {
                File file = new File(path);
                // Only the file name is kept, so two paths ending in the same name give a
                // duplicate entry, which putNextEntry rejects with a ZipException; the method then
                // returns false.
                out.putNextEntry(new ZipEntry(file.getName()));
                FileInputStream in = new FileInputStream(file);
                try
                {
                    copy(in, out);
                }
                finally
                {
                    // Each source file is closed even when copying fails, before the outer catch
                    // sees the error.
                    in.close();
                }
                out.closeEntry();
            }
            return true;
        }
        catch (IOException e)
        {
            // zipFile is not deleted here, so a partly written archive can remain on disk.
            return false;
        }
        finally
        {
            FileUtils.closeStream(out);
        }
    }

    /**
     * Extracts every entry of zipFile, by its bare name, into the folder that holds zipFile.
     */
    public static boolean unzip(File zipFile)
    {
        ZipInputStream in = null;
        try
        {
            in = new ZipInputStream(new FileInputStream(zipFile));
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null)
            {
                if (entry.isDirectory()) continue;
                // Taking getName of the entry path drops any folders, so every file lands directly
                // beside zipFile, and a later entry with the same name overwrites an earlier one.
                File target = new File(zipFile.getParentFile(), new File(entry.getName()).getName());
                FileOutputStream out = new FileOutputStream(target);
                try
                {
                    // copy stops at the end of the current entry, because ZipInputStream reports
                    // end of stream there until getNextEntry is called.
                    copy(in, out);
                }
                finally
                {
                    out.close();
                }
            }
            return true;
        }
        catch (IOException e)
        {
            return false;
        }
        finally
        {
            FileUtils.closeStream(in);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException
    {
        byte[] buffer = new byte[8192];
        int count;
        // The loop stops on 0 as well as on -1 at end of stream.
        while ((count = in.read(buffer)) > 0)
        {
            out.write(buffer, 0, count);
        }
    }
}
