// Stands in for the expansion zip library's ZipResourceFile: the entries (names, sizes, CRCs) of one or
// more zip files, read through java.util.zip; a later (patch) file's entry replaces a same-named one.
package com.android.vending.expansion.zipfile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipResourceFile {

    public static final class ZipEntryRO {
        private final File mFile;
        public final String mFileName;
        public final long mCompressedLength;
        public final long mUncompressedLength;
        public final long mCRC32;

        ZipEntryRO(File file, ZipEntry entry) {
            mFile = file;
            mFileName = entry.getName();
            mCompressedLength = entry.getCompressedSize();
            mUncompressedLength = entry.getSize();
            mCRC32 = entry.getCrc();
        }

        public String getZipFileName() {
            return mFile.getPath();
        }
    }

    /**
     * Entries keep the order in which they were first added, and a patch entry takes the place of
     * the one it replaces; the library keeps them in a plain HashMap, which has no order.
     */
    private final LinkedHashMap<String, ZipEntryRO> mHashMap = new LinkedHashMap<>();
    private final HashMap<String, ZipFile> mZipFiles = new HashMap<>();

    public ZipResourceFile(String zipFileName) throws IOException {
        addPatchFile(zipFileName);
    }

    void addPatchFile(String zipFileName) throws IOException {
        File file = new File(zipFileName);
        ZipFile zipFile = new ZipFile(file);
        mZipFiles.put(file.getPath(), zipFile);
        for (Enumeration<? extends ZipEntry> e = zipFile.entries(); e.hasMoreElements(); ) {
            ZipEntry entry = e.nextElement();
            mHashMap.put(entry.getName(), new ZipEntryRO(file, entry));
        }
    }

    public ZipEntryRO[] getAllEntries() {
        return mHashMap.values().toArray(new ZipEntryRO[0]);
    }

    /** The entry's uncompressed bytes, or null when no entry has that name. */
    public InputStream getInputStream(String assetPath) throws IOException {
        ZipEntryRO entry = mHashMap.get(assetPath);
        if (entry == null) {
            return null;
        }
        ZipFile zipFile = mZipFiles.get(entry.getZipFileName());
        return zipFile.getInputStream(zipFile.getEntry(assetPath));
    }
}
