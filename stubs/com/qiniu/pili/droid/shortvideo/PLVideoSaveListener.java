// Stand-in for PLDroid ShortVideo's PLVideoSaveListener: the outcome and progress of a transcode.
package com.qiniu.pili.droid.shortvideo;

public interface PLVideoSaveListener {
    void onSaveVideoSuccess(String path);

    void onSaveVideoFailed(int errorCode);

    void onSaveVideoCanceled();

    /** percentage runs from 0 to 1. */
    void onProgressUpdate(float percentage);
}
