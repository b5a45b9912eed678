// Stand-in for PLDroid ShortVideo's native PLShortVideoTranscoder: writes the output as a copy of the input (no re-encoding), reporting progress and success from a worker thread.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PLShortVideoTranscoder {
    /** Error code reported when the copy cannot be written. */
    public static final int ERROR_IO = -1;
    private final String srcPath, dstPath;

    public PLShortVideoTranscoder(Context context, String srcPath, String dstPath) {
        this.srcPath = srcPath;
        this.dstPath = dstPath;
    }

    /** A copy keeps the source frame rate. */
    public void setMaxFrameRate(int maxFrameRate) {
    }

    /** Size and bit rate are not changed by the copy. Returns false when the source is missing. */
    public boolean transcode(int width, int height, int bitrate, final PLVideoSaveListener listener) {
        final File src = new File(srcPath);
        if (!src.isFile()) return false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dst = new File(dstPath);
                File dir = dst.getParentFile();
                if (dir != null) dir.mkdirs();
                long total = Math.max(1, src.length()), done = 0;
                byte[] buffer = new byte[64 * 1024];
                try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        listener.onProgressUpdate((float) done / total);
                    }
                } catch (IOException e) {
                    listener.onSaveVideoFailed(ERROR_IO);
                    return;
                }
                listener.onSaveVideoSuccess(dstPath);
            }
        }, "PLShortVideoTranscoder").start();
        return true;
    }
}
