/*
 * Pairs a file descriptor with a byte length. DecoderThread reads that many bytes starting from
 * offset 0 of the descriptor.
 */
package com.evnovio.player;

import java.io.FileDescriptor;

public class FdTrack {

    private FileDescriptor mFd;
    private long mLength;

    public FdTrack(FileDescriptor mFd, long mLength) {
        this.mFd = mFd;
        this.mLength = mLength;
    }
    public FileDescriptor getFd() {
        return mFd;
    }

    public long getLength() {
        return mLength;
    }

    @Override
    public String toString() {
        return "FdTrack{" +
                "Fd=" + mFd +
                ", Length=" + mLength +
                '}';
    }
}
