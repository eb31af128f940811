// Stands in for the expansion zip library's APKExpansionSupport: opens the app's main and patch expansion
// files found in its OBB directory as one ZipResourceFile.
package com.android.vending.expansion.zipfile;

import android.content.Context;

import com.google.android.vending.expansion.downloader.Helpers;

import java.io.File;
import java.io.IOException;

public class APKExpansionSupport {

    /** Null when neither file exists; a version of 0 or less is not looked for. */
    public static ZipResourceFile getAPKExpansionZipFile(Context ctx, int mainVersion, int patchVersion) throws IOException {
        ZipResourceFile zipResourceFile = null;
        for (int i = 0; i < 2; i++) {
            int version = i == 0 ? mainVersion : patchVersion;
            if (version <= 0) continue;
            String path = Helpers.generateSaveFileName(ctx, Helpers.getExpansionAPKFileName(ctx, i == 0, version));
            if (!new File(path).isFile()) continue;
            if (zipResourceFile == null) {
                zipResourceFile = new ZipResourceFile(path);
            } else {
                zipResourceFile.addPatchFile(path);
            }
        }
        return zipResourceFile;
    }
}
