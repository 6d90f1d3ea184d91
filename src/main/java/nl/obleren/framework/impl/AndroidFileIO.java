/*
 * Maps FileIO onto the Context's private file store: names are plain file names in the app's own
 * directory, and writeFile with MODE_PRIVATE replaces any earlier contents rather than adding to
 * them.
 */
package nl.obleren.framework.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import android.content.Context;

import nl.obleren.framework.FileIO;

/** Files in the app's private storage. */
public class AndroidFileIO implements FileIO {
    Context context;

    public AndroidFileIO(Context context) {
        this.context = context;
    }

    @Override
    public InputStream readFile(String fileName) throws IOException {
        return context.openFileInput(fileName);
    }

    @Override
    public OutputStream writeFile(String fileName) throws IOException {
        return context.openFileOutput(fileName, Context.MODE_PRIVATE);
    }
}
