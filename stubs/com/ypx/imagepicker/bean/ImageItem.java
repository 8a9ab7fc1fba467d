// Stand-in for the ypx ImagePicker library (not served): one picture found by
// MediaItemsDataSource (MediaStore id, path, MIME type, time modified in ms); parcelable so it
// can travel in an Intent.
package com.ypx.imagepicker.bean;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

public class ImageItem implements Parcelable {
    public long id;
    public String path;
    public String mimeType;
    /** Last modified, in milliseconds. */
    public long time;

    public ImageItem() {
    }

    protected ImageItem(Parcel in) {
        id = in.readLong();
        path = in.readString();
        mimeType = in.readString();
        time = in.readLong();
    }

    /** The content uri of the picture in MediaStore. */
    public Uri getUri() {
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(path);
        dest.writeString(mimeType);
        dest.writeLong(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            return new ImageItem(in);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };
}
