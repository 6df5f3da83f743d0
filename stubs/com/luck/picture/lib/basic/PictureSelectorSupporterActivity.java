// Stand-in for PictureSelector v3 (not served): the picker screen. It lists the device's media of
// the asked type from MediaStore (newest first), one row per file with its name (and a thumbnail
// through the ImageEngine). SINGLE mode returns the tapped file; MULTIPLE mode ticks files (up to
// maxSelectNum, in tap order) and returns them on OK once minSelectNum are ticked. Cancel or Back
// returns nothing. The choice goes to the OnResultCallbackListener if one was given, else back as
// the activity result (RESULT_OK, read with PictureSelector.obtainSelectorList; RESULT_CANCELED).
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The screen queries MediaStore as soon as onCreate runs and never asks for storage permission.
 * The library's own picker requests that permission itself before it lists media, so with this
 * stub the app must already hold read access when it opens the picker.
 */
public class PictureSelectorSupporterActivity extends Activity {

    /** The settings of the picker being opened (set by PictureSelectionModel.forResult). */
    static PictureSelectionModel model;

    private final ArrayList<LocalMedia> chosen = new ArrayList<>();
    private boolean multiple;
    private boolean thumbnails;
    private Button done;
    private ArrayAdapter<LocalMedia> rows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(model.requestedOrientation);
        multiple = model.selectionMode == SelectModeConfig.MULTIPLE;
        thumbnails = model.imageEngine != null && model.mimeType != SelectMimeType.TYPE_AUDIO;

        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> deliver(null));
        bar.addView(cancel);
        done = new Button(this);
        done.setVisibility(multiple ? View.VISIBLE : View.GONE);
        done.setOnClickListener(v -> deliver(new ArrayList<>(chosen)));
        bar.addView(done);
        page.addView(bar);

        ListView list = new ListView(this);
        rows = new Rows(query());
        list.setAdapter(rows);
        list.setOnItemClickListener((parent, view, position, id) -> pick(rows.getItem(position)));
        page.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(page);
        updateDone();
    }

    @Override
    public void onBackPressed() {
        deliver(null);
    }

    private void pick(LocalMedia media) {
        if (!multiple) {
            deliver(new ArrayList<>(Arrays.asList(media)));
            return;
        }
        if (!chosen.remove(media) && chosen.size() < model.maxSelectNum) {
            chosen.add(media);
        }
        rows.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        done.setText(getString(android.R.string.ok) + " (" + chosen.size() + "/" + model.maxSelectNum + ")");
        done.setEnabled(chosen.size() >= Math.max(1, model.minSelectNum));
    }

    /** @param result the choice, or null for a cancel */
    private void deliver(ArrayList<LocalMedia> result) {
        OnResultCallbackListener<LocalMedia> listener = model.listener;
        if (listener == null) {
            setResult(result == null ? RESULT_CANCELED : RESULT_OK, result == null ? null
                    : new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, result));
        } else if (result == null) {
            listener.onCancel();
        } else {
            listener.onResult(result);
        }
        finish();
    }

    private ArrayList<LocalMedia> query() {
        ArrayList<LocalMedia> media = new ArrayList<>();
        int type = model.mimeType;
        if (type == SelectMimeType.TYPE_ALL || type == SelectMimeType.TYPE_IMAGE) {
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, true, media);
        }
        if (type == SelectMimeType.TYPE_ALL || type == SelectMimeType.TYPE_VIDEO) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, true, media);
        }
        if (type == SelectMimeType.TYPE_AUDIO) {
            query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, true, false, media);
        }
        return media;
    }

    /**
     * @param timed the table has a duration column
     * @param sized the table has width and height columns
     */
    private void query(Uri uri, boolean timed, boolean sized, ArrayList<LocalMedia> out) {
        List<String> columns = new ArrayList<>(Arrays.asList(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE));
        if (timed) {
            columns.add(MediaStore.Video.VideoColumns.DURATION);
        }
        if (sized) {
            columns.add(MediaStore.MediaColumns.WIDTH);
            columns.add(MediaStore.MediaColumns.HEIGHT);
        }
        try (Cursor cursor = getContentResolver().query(uri, columns.toArray(new String[0]), null, null,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String mimeType = cursor.getString(2);
                if (!model.gif && "image/gif".equals(mimeType)) {
                    continue;
                }
                LocalMedia media = new LocalMedia();
                media.setPath(ContentUris.withAppendedId(uri, cursor.getLong(0)).toString());
                media.setRealPath(cursor.getString(1));
                media.setMimeType(mimeType);
                media.setFileName(cursor.getString(3));
                media.setSize(cursor.getLong(4));
                if (timed) {
                    media.setDuration(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION)));
                }
                if (sized) {
                    media.setWidth(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.WIDTH)));
                    media.setHeight(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.HEIGHT)));
                }
                out.add(media);
            }
        }
    }

    /** A row: thumbnail, then the file name (with a tick box in MULTIPLE mode). */
    private class Rows extends ArrayAdapter<LocalMedia> {

        Rows(List<LocalMedia> media) {
            super(PictureSelectorSupporterActivity.this, 0, media);
        }

        @Override
        public View getView(int position, View row, ViewGroup parent) {
            if (row == null) {
                LinearLayout line = new LinearLayout(getContext());
                line.setGravity(Gravity.CENTER_VERTICAL);
                int size = Math.round(56 * getResources().getDisplayMetrics().density);
                ImageView thumbnail = new ImageView(getContext());
                thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                thumbnail.setVisibility(thumbnails ? View.VISIBLE : View.GONE);
                line.addView(thumbnail, new LinearLayout.LayoutParams(size, size));
                line.addView(getLayoutInflater().inflate(multiple ? android.R.layout.simple_list_item_multiple_choice
                        : android.R.layout.simple_list_item_1, line, false), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                row = line;
            }
            LocalMedia media = getItem(position);
            TextView name = (TextView) ((ViewGroup) row).getChildAt(1);
            name.setText(media.getFileName());
            if (multiple) {
                ((Checkable) name).setChecked(chosen.contains(media));
            }
            if (thumbnails) {
                model.imageEngine.loadGridImage(getContext(), media.getPath(), (ImageView) ((ViewGroup) row).getChildAt(0));
            }
            return row;
        }
    }
}
