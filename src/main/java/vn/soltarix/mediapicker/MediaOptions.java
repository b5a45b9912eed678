/*
 * Holds two flags that the picker reads from a Serializable extra: whether videos are listed, and
 * whether more than one item may be chosen. The flags are set through Builder.
 */
package vn.soltarix.mediapicker;

import java.io.Serializable;

/**
 * What the picker offers: videos (selectVideo) and whether several may be chosen.
 */
public class MediaOptions implements Serializable {
    private boolean video;
    private boolean multiVideo;

    public boolean isVideo() {
        return video;
    }

    public boolean canSelectMultiVideo() {
        return multiVideo;
    }

    public static class Builder {
        /**
         * build returns this same instance, so using the builder after build changes options
         * already handed out.
         */
        private final MediaOptions options = new MediaOptions();

        public Builder selectVideo() {
            options.video = true;
            return this;
        }

        public Builder canSelectMultiVideo(boolean multi) {
            options.multiVideo = multi;
            return this;
        }

        public MediaOptions build() {
            return options;
        }
    }
}
