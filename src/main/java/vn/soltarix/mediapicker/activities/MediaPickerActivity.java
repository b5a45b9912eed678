/*
 * Builds its screen in code. onCreate reads the options, load fills medias from MediaStore sorted
 * by DATE_ADDED descending, and a ListView shows one row per entry. A click runs pick, which
 * refuses videos over PickerConfig's duration or size limits. In single mode pick finishes at once
 * with the item. In multi mode it toggles the item in chosen, and a done button finishes.
 * finishWithResult wraps the chosen entries as MediaItem parcelables under EXTRA_SELECTED, which
 * getMediaItemSelected reads back on the caller's side.
 */
package vn.soltarix.mediapicker.activities;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import vn.soltarix.mediapicker.MediaItem;
import vn.soltarix.mediapicker.MediaOptions;
import vn.soltarix.mediapicker.PickerConfig;

/**
 * Lists the device's videos (or images) from MediaStore, newest first, and returns the chosen
 * ones. Videos longer than PickerConfig.MAX_DURATION or larger than MAX_FILE_SIZE are refused.
 */
public class MediaPickerActivity extends Activity {
    private static final String EXTRA_OPTIONS = "mediapicker.options";
    /**
     * finishWithResult writes under this key and getMediaItemSelected reads from it, so both must
     * use the same key.
     */
    private static final String EXTRA_SELECTED = "mediapicker.selected";

    private MediaOptions options;
    private final List<Media> medias = new ArrayList<>();
    /**
     * Keeps the selection in click order. Entries are compared by reference, since Media defines
     * no equals, so each loaded row is one distinct entry.
     */
    private final ArrayList<Media> chosen = new ArrayList<>();
    private ArrayAdapter<Media> adapter;

    private static class Media {
        Uri uri;
        String name;
        String path;
        long duration;
        long size;
    }

    public static void open(Activity activity, int requestCode, MediaOptions options) {
        Intent intent = new Intent(activity, MediaPickerActivity.class);
        intent.putExtra(EXTRA_OPTIONS, options);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The picked items, or null when the result carries none. */
    public static List<MediaItem> getMediaItemSelected(Intent data) {
        return data == null ? null : data.<MediaItem>getParcelableArrayListExtra(EXTRA_SELECTED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        options = (MediaOptions) getIntent().getSerializableExtra(EXTRA_OPTIONS);
        // Without options, the picker falls back to videos in single-choice mode.
        if (options == null) {
            options = new MediaOptions.Builder().selectVideo().build();
        }
        setTitle(options.isVideo() ? "选择视频" : "选择图片");
        load();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // The empty notice is added only here, because load fills medias once, before this check,
        // and nothing reloads it.
        if (medias.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText(options.isVideo() ? "没有找到视频" : "没有找到图片");
            empty.setGravity(Gravity.CENTER);
            empty.setPadding(0, 60, 0, 60);
            root.addView(empty);
        }
        ListView list = new ListView(this);
        // Resource id 0 is never inflated, because getView is overridden to build its rows in
        // bindRow.
        adapter = new ArrayAdapter<Media>(this, 0, medias) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return bindRow(getItem(position), convertView);
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(medias.get(position));
            }
        });
        // Height 0 with weight 1 lets the list fill the space above the optional done button.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        if (options.canSelectMultiVideo()) {
            Button done = new Button(this);
            done.setText("确定");
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishWithResult();
                }
            });
            root.addView(done);
        }
        setContentView(root);
    }

    private void load() {
        Uri base = options.isVideo() ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] columns = options.isVideo()
                ? new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE, MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE};
        // Newest first. A null cursor leaves medias empty, which shows the empty notice.
        Cursor c = getContentResolver().query(base, columns, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (c == null) {
            return;
        }
        try {
            while (c.moveToNext()) {
                Media m = new Media();
                // The column indexes follow the columns array: 0 id, 1 name, 2 path, 3 size, and 4
                // duration for videos only.
                m.uri = ContentUris.withAppendedId(base, c.getLong(0));
                m.name = c.getString(1);
                m.path = c.getString(2);
                m.size = c.getLong(3);
                // MediaStore gives durations in milliseconds; bindRow divides by 1000 before
                // formatting. Images get 0.
                m.duration = options.isVideo() ? c.getLong(4) : 0;
                medias.add(m);
            }
        } finally {
            c.close();
        }
    }

    private View bindRow(Media m, View convertView) {
        // A recycled row is reused as it was built below, with child 0 the thumbnail and child 1
        // the text.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(this);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(20, 10, 20, 10);
            ImageView thumb = new ImageView(this);
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumb.setBackgroundColor(Color.DKGRAY);
            row.addView(thumb, new LinearLayout.LayoutParams(160, 160));
            TextView text = new TextView(this);
            text.setPadding(20, 0, 0, 0);
            row.addView(text);
        }
        Glide.with(this).load(m.uri).centerCrop().into((ImageView) row.getChildAt(0));
        ((TextView) row.getChildAt(1)).setText(options.isVideo() ? m.name + "\n" + PickerConfig.secToTime((int) (m.duration / 1000)) : m.name);
        // Chosen rows are tinted, which is why pick calls notifyDataSetChanged after each toggle.
        row.setBackgroundColor(chosen.contains(m) ? Color.parseColor("#FFE0B2") : Color.TRANSPARENT);
        return row;
    }

    private void pick(Media m) {
        if (options.isVideo()) {
            // A zero or missing MediaStore duration falls back to PickerConfig.getVideoDuration on
            // the file path.
            long duration = m.duration > 0 ? m.duration : PickerConfig.getVideoDuration(m.path);
            // The limits compare milliseconds and bytes, and the toasts convert them to seconds
            // and megabytes: 20971520 bytes / 1024 / 1024 shows as 20M.
            if (duration > PickerConfig.MAX_DURATION) {
                Toast.makeText(this, "视频时长不能超过" + PickerConfig.MAX_DURATION / 1000 + "秒", Toast.LENGTH_SHORT).show();
                return;
            }
            if (m.size > PickerConfig.MAX_FILE_SIZE) {
                Toast.makeText(this, "视频大小不能超过" + PickerConfig.MAX_FILE_SIZE / 1024 / 1024 + "M", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Single mode replaces any earlier choice and returns at once.
        if (!options.canSelectMultiVideo()) {
            chosen.clear();
            chosen.add(m);
            finishWithResult();
        } else {
            // remove returns false when the item was not chosen, so one call both deselects an
            // item and detects a new pick.
            if (!chosen.remove(m)) {
                chosen.add(m);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void finishWithResult() {
        // When nothing is chosen, as when done is pressed with no pick, the result is
        // RESULT_CANCELED with no data, so getMediaItemSelected returns null.
        if (chosen.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            ArrayList<MediaItem> items = new ArrayList<>();
            for (Media m : chosen) {
                // Only the Uri is passed on. Name, path, duration and size stay here, and
                // uriCropped remains null.
                items.add(new MediaItem(m.uri));
            }
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_SELECTED, items));
        }
        finish();
    }
}
