/*
 * Checks the FileProvider round trip. It writes a file into the app's files directory, asks
 * FileProvider for a URI under the named authority, and reads the bytes back through the
 * ContentResolver.
 */
package com.soltevel.logical_reasoning;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class GenericFileProviderTest {
    @Test
    public void givesAContentUriThatReadsTheFileBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getFilesDir(), "score.txt");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("20 of 20");
        }
        // getUriForFile throws IllegalArgumentException unless the manifest declares a provider
        // with this authority whose paths cover the files directory.
        Uri uri = FileProvider.getUriForFile(context, "com.soltevel.logical_reasoning.fileprovider", file);
        assertEquals("content", uri.getScheme());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            assertEquals("20 of 20", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
