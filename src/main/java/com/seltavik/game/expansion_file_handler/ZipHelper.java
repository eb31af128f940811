/*
 * Streams a zip archive entry by entry into a destination folder, rejecting any entry whose
 * resolved path leaves that folder.
 */
package com.seltavik.game.expansion_file_handler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts a zip file (the expansion file) into a folder.
 */
public class ZipHelper {

    /** Writes every entry of the zip under destDir, creating folders; existing files are replaced. */
    public static void unzip(String zipPath, File destDir) throws IOException {
        destDir.mkdirs();
        // The trailing separator makes the prefix test exact: a sibling such as "/x/dest2/a" does
        // not start with "/x/dest/".
        String destPath = destDir.getCanonicalPath() + File.separator;
        byte[] buffer = new byte[64 * 1024];
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipPath))) {
            for (ZipEntry entry = zis.getNextEntry(); entry != null; entry = zis.getNextEntry()) {
                File out = new File(destDir, entry.getName());
                // The canonical path resolves ".." and links, so an entry named "../a.png" fails
                // here; entries written before it stay on disk.
                if (!out.getCanonicalPath().startsWith(destPath)) {
                    throw new IOException("Entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parents are created for files too, because an archive need not list a directory
                // entry before its files.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    // read returns -1 at the end of the current entry, ending this loop; the 64
                    // KiB buffer is reused for every entry.
                    for (int n; (n = zis.read(buffer)) > 0; ) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
