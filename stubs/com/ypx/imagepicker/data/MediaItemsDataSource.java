// Stand-in for the ypx ImagePicker library (not served): loads the pictures of an album
// (ImageSet id "-1": all) of the chosen MIME types from MediaStore on a background thread and
// hands them to the provider on the main thread (newest first; an empty list when there is no
// media provider). Only pictures are queried, so the video set passed on is null.
package com.ypx.imagepicker.data;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.ImageSet;
import com.ypx.imagepicker.bean.MimeType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MediaItemsDataSource {

    public interface MediaItemProvider {
        void providerMediaItems(ArrayList<ImageItem> imageItems, ImageSet allVideoSet);
    }

    private final FragmentActivity activity;
    private final ImageSet set;
    private Set<MimeType> mimeTypeSet = MimeType.ofImage();

    private MediaItemsDataSource(FragmentActivity activity, ImageSet set) {
        this.activity = activity;
        this.set = set;
    }

    public static MediaItemsDataSource create(FragmentActivity activity, ImageSet set) {
        return new MediaItemsDataSource(activity, set);
    }

    public MediaItemsDataSource setMimeTypeSet(Set<MimeType> mimeTypeSet) {
        this.mimeTypeSet = mimeTypeSet;
        return this;
    }

    /**
     * A plain thread queries MediaStore here, where the library loads through the activity's
     * LoaderManager; results are dropped if the activity was destroyed meanwhile.
     */
    public void loadMediaItems(MediaItemProvider provider) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ArrayList<ImageItem> items = query();
            main.post(() -> {
                if (activity == null || activity.isDestroyed()) {
                    return;
                }
                provider.providerMediaItems(items, null);
            });
        }, "MediaItemsDataSource").start();
    }

    @SuppressWarnings("deprecation")
    private ArrayList<ImageItem> query() {
        ArrayList<ImageItem> items = new ArrayList<>();
        if (activity == null || mimeTypeSet == null || mimeTypeSet.isEmpty()) {
            return items;
        }
        StringBuilder selection = new StringBuilder(MediaStore.MediaColumns.MIME_TYPE + " IN (");
        List<String> args = new ArrayList<>();
        for (MimeType type : mimeTypeSet) {
            selection.append(args.isEmpty() ? "?" : ",?");
            args.add(type.toString());
        }
        selection.append(')');
        if (set != null && set.id != null && !ImageSet.ID_ALL_MEDIA.equals(set.id)) {
            selection.append(" AND " + MediaStore.Images.Media.BUCKET_ID + "=?");
            args.add(set.id);
        }
        // Only four columns are read, so items carry no file size or dimensions, which the
        // library's items do.
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATE_MODIFIED};
        try (Cursor cursor = activity.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection.toString(),
                args.toArray(new String[0]), MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            if (cursor == null) {
                return items;
            }
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.id = cursor.getLong(0);
                item.path = cursor.getString(1);
                item.mimeType = cursor.getString(2);
                item.time = cursor.getLong(3) * 1000;
                items.add(item);
            }
        } catch (RuntimeException e) {
            // no media provider: nothing to list
        }
        return items;
    }
}
