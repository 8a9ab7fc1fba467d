/*
 * Holds one file record in two forms: a database entity and a Parcelable passed between screens.
 * greenDAO maps its six fields to the FILE_BEAN columns through FileBeanDao, which reads rows
 * through the full constructor. The Parcel constructor and writeToParcel move the same fields in
 * one fixed order. The three-argument constructor builds a picker row with no id, name or time, so
 * saving it lets the database assign the id.
 */
package com.syritec.recordtrancharacter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;

/**
 * One audio or video file: a row of the picker lists (handed between screens as a Parcelable)
 * and a stored record of a produced file (table FILE_BEAN). type is "audio", "video" or a file
 * suffix / MIME type; duration is the MediaStore duration in milliseconds, as text; time is when
 * the file was produced.
 */
@Entity
public class FileBean implements Parcelable {
    /**
     * Null until the entity is inserted; autoincrement makes SQLite choose a new key, which the
     * DAO writes back.
     */
    @Id(autoincrement = true)
    private Long id;
    private String fileName;
    private String filePath;
    private String type;
    private String duration;
    private String time;

    @Keep
    public FileBean(String filePath, String type, String duration) {
        this.filePath = filePath;
        this.type = type;
        this.duration = duration;
    }

    /**
     * Called by FileBeanDao.readEntity, with the arguments in column order.
     */
    @Keep
    public FileBean(Long id, String fileName, String filePath, String type, String duration,
            String time) {
        this.id = id;
        this.fileName = fileName;
        this.filePath = filePath;
        this.type = type;
        this.duration = duration;
        this.time = time;
    }

    @Keep
    public FileBean() {
    }

    protected FileBean(Parcel in) {
        // A flag byte comes before id because a Parcel has no null long: 0 means null, 1 means a
        // long follows.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        // The strings are read in the same order writeToParcel writes them. Changing one order
        // without the other shifts every field.
        fileName = in.readString();
        filePath = in.readString();
        type = in.readString();
        duration = in.readString();
        time = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the Parcel constructor: the flag byte, the long only when the flag is 1,
        // then the five strings.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(fileName);
        dest.writeString(filePath);
        dest.writeString(type);
        dest.writeString(duration);
        dest.writeString(time);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written, so no special content flags apply.
        return 0;
    }

    /**
     * Android uses this to rebuild FileBean objects and arrays from a Parcel, for example when one
     * arrives through an Intent.
     */
    public static final Creator<FileBean> CREATOR = new Creator<FileBean>() {
        @Override
        public FileBean createFromParcel(Parcel in) {
            return new FileBean(in);
        }

        @Override
        public FileBean[] newArray(int size) {
            return new FileBean[size];
        }
    };

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDuration() {
        return this.duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "FileBean{" +
                "id=" + id +
                ", fileName='" + fileName + '\'' +
                ", filePath='" + filePath + '\'' +
                ", type='" + type + '\'' +
                ", duration='" + duration + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
