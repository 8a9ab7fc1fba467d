/*
 * Keeps the Android MediaStore audio table in step with files on disk: it lists every audio entry,
 * registers a new WAV file, repoints entries after a rename and removes an entry. All methods use
 * the application ContentResolver from the utility library. Rows are matched by the absolute path
 * stored in the DATA column, so a file must be registered under the same path later used to rename
 * or delete it.
 */
package com.syritec.recordtrancharacter.audio;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.syritec.recordtrancharacter.bean.FileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SystemWavDb {
    public List<FileBean> select() {
        List<FileBean> list = new ArrayList<>();
        ContentResolver contentResolver = Utils.getApp().getContentResolver();
        Cursor cursor = null;
        // Any failure, including a null cursor, ends the scan and returns the rows read so far
        // rather than throwing.
        try {
            cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null,null,null);
            while (cursor.moveToNext()){
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA ));
                String duration = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME));

                // Duration stays the string the provider returned, in milliseconds.
                FileBean fileBean = new FileBean(path, mimeType,duration);
                fileBean.setFileName(title);
                list.add(fileBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return  list;
    }

    public Uri insert(final File newFile) {
        ContentResolver contentResolver = Utils.getApp().getContentResolver();

        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DATA, newFile.getAbsolutePath());
        // Duration is stored as 0, and the MIME type is fixed to WAV whatever the file's
        // extension.
        values.put(MediaStore.Audio.Media.DURATION, 0);
        values.put(MediaStore.Audio.Media.MIME_TYPE,  "audio/x-wav");
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, newFile.getName());
        // Returns the new row's URI, or null if the provider rejects the insert.
        return contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
    }
    public boolean rename(final File srcFile, final File destFile) {
        final ContentResolver resolver = Utils.getApp().getContentResolver();

        Cursor cursor = resolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                ArrayUtils.newArray( MediaStore.Audio.Media.DATA, MediaStore.Audio.Media._ID),
                String.format("%s = ?", MediaStore.Audio.Media.DATA),
                ArrayUtils.newArray(srcFile.getAbsolutePath()),
                MediaStore.Audio.Media.TITLE_KEY
        );

        // Collects the update count for each matching row.
        List<Integer> ids = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.Audio.Media.DATA, destFile.getAbsolutePath());
                contentValues.put(MediaStore.Audio.Media.DISPLAY_NAME, destFile.getName());
                ids.add(resolver.update(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        contentValues,
                        String.format("%s = ?", MediaStore.Audio.Media._ID),
                        ArrayUtils.newArray(String.valueOf(id))
                        )
                );
            }
        } finally {
            cursor.close();
        }
        // True only when at least one row matched and each update changed a row: counts [1,1] give
        // true, [1,0] give false, and no match gives false.
        return !ids.isEmpty() && !ids.contains(0);
    }

    public boolean delete(final File file) {
        final int deletedRows = Utils.getApp().getContentResolver().delete(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                String.format("%s = ?", MediaStore.Audio.Media.DATA),
                ArrayUtils.newArray(file.getAbsolutePath())
        );
        LogUtils.w(deletedRows);

        // Exactly one removed row counts as success; zero rows, or several rows sharing the path,
        // return false.
        return 1 == deletedRows;
    }
}
