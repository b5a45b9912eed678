package vn.soltarix.mediapicker;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

/**
 * One picked media file: its original Uri and, when it was cropped, the cropped one.
 */
public class MediaItem implements Parcelable {
    private Uri uriOrigin;
    /**
     * Set only when an item is read from a parcel; the constructor leaves it null.
     */
    private Uri uriCropped;

    public MediaItem(Uri uriOrigin) {
        this.uriOrigin = uriOrigin;
    }

    public Uri getUriOrigin() {
        return uriOrigin;
    }

    /** null when the item was not cropped */
    public Uri getUriCropped() {
        return uriCropped;
    }

    public String getPathOrigin(Context context) {
        return getPath(context, uriOrigin);
    }

    public String getPathCropped(Context context) {
        return getPath(context, uriCropped);
    }

    /** The file path behind a file:// or MediaStore content:// Uri, or null. */
    static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // The query asks only for the DATA column, so index 0 below is that column.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // An empty result yields null, and the finally block closes the cursor on every path.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here, origin then cropped, must match the order in which createFromParcel
        // reads them.
        dest.writeParcelable(uriOrigin, flags);
        dest.writeParcelable(uriCropped, flags);
    }

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            MediaItem item = new MediaItem((Uri) in.readParcelable(Uri.class.getClassLoader()));
            item.uriCropped = in.readParcelable(Uri.class.getClassLoader());
            return item;
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };
}
