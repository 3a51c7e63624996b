package com.soldanix.winnerydsdk.model;

/**
 * A recording found on the device: its file name and the time it covers, in epoch milliseconds.
 */
public class RemoteRecodeFile {
    private final String fileName;
    private final long startTime;
    private final long endTime;

    public RemoteRecodeFile(String fileName, long startTime, long endTime) {
        this.fileName = fileName;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getFileName() {
        return fileName;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
