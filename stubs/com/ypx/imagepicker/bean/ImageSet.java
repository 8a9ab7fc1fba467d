// Stand-in for the ypx ImagePicker library (not served): an album; id "-1" stands for all media.
package com.ypx.imagepicker.bean;

public class ImageSet {
    public static final String ID_ALL_MEDIA = "-1";

    /** MediaStore bucket id of the album, or ID_ALL_MEDIA. */
    public String id;
}
