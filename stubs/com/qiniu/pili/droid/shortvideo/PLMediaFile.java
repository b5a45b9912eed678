// Stand-in for PLDroid ShortVideo's PLMediaFile: reads a video's bit rate, size and frame rate with MediaMetadataRetriever.
package com.qiniu.pili.droid.shortvideo;

import android.media.MediaMetadataRetriever;

/**
 * Reads bit rate, width and height from MediaMetadataRetriever when built, and the frame rate as
 * frames per second of duration, so 900 frames over 30000 ms gives 30; a missing or unparsable
 * value is 0.
 */
public class PLMediaFile {
    private int bitrate, width, height, frameRate;

    public PLMediaFile(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            bitrate = number(retriever, MediaMetadataRetriever.METADATA_KEY_BITRATE);
            width = number(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            height = number(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            int frames = number(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT);
            int durationMs = number(retriever, MediaMetadataRetriever.METADATA_KEY_DURATION);
            frameRate = frames > 0 && durationMs > 0 ? Math.round(frames * 1000f / durationMs)
                    : number(retriever, MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE);
        } catch (RuntimeException e) {
            // An unreadable file has no metadata; every value stays 0.
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static int number(MediaMetadataRetriever retriever, int key) {
        String value = retriever.extractMetadata(key);
        try {
            return value == null ? 0 : Math.round(Float.parseFloat(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Bits per second. */
    public int getVideoBitrate() {
        return bitrate;
    }

    public int getVideoWidth() {
        return width;
    }

    public int getVideoHeight() {
        return height;
    }

    public int getVideoFrameRate() {
        return frameRate;
    }
}
