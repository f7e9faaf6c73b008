/*
 * Holds the metadata of one recording: title, length, date, UID, file name, path and a byte array
 * of amplitudes, as plain mutable fields behind getters and setters. Records sort by date through
 * compareTo, smallest date first. Because the class is Serializable, a whole record can be written
 * out as one object. getStreamUrl returns the same path as getPath.
 */
package com.seltalor.earspy.engine.ndk.recorder;

import java.io.Serializable;

public class MicRecord implements Comparable<MicRecord>, Serializable {
    private String mTitle;
    private long mLength;
    private long mDate;
    private String mUID;
    private String mFileName;
    private String mPath;
    private byte[] mAmplitudes;

    /**
     * Starts every field at an empty string, zero or an empty array, so getters return non-null
     * values until a setter stores null; the setters do not check their argument.
     */
    public MicRecord() {

        mTitle = "";
        mLength = 0;
        mDate = 0;
        mUID = "";
        mFileName = "";
        mPath = "";
        mAmplitudes = new byte[] {};
    }
    @Override
    public String toString() {
        // Prints only the number of amplitude bytes, not their values.
        return "Record{" +
                "Title='" + mTitle + '\'' +
                ", Length=" + mLength +
                ", Date=" + mDate +
                ", UID='" + mUID + '\'' +
                ", FileName='" + mFileName + '\'' +
                ", Path='" + mPath + '\'' +
                ", Amplitudes = " + mAmplitudes.length +
                '}';
    }

    public String getDescription() {
        return "";
    }

    public long getDuration() {
        return 0;
    }

    public String getStreamUrl() {
        return mPath;
    }

    public long getId() {
        return 0;
    }

    public long getLength() {
        return mLength;
    }

    public void setLength(long value) {
        mLength = value;
    }

    public long getDate() {
        return mDate;
    }

    public void setDate(long value) {
        mDate = value;
    }

    public String getUID() {
        return mUID;
    }

    public void setUID(String value) {
        mUID = value;
    }

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String value) {
        mFileName = value;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String value) {
        mPath = value;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String value) {
        mTitle = value;
    }

    /**
     * Returns the stored array itself, so a caller that changes its bytes changes this record.
     */
    public byte[] getAmplitudes() {
        return mAmplitudes;
    }

    public void setAmplitudes(byte[] value) {
        mAmplitudes = value;
    }

    @Override
    public int compareTo(MicRecord record) {
        return getDate() < record.getDate() ? -1 : (getDate() == record.getDate() ? 0 : 1);
    }

}
