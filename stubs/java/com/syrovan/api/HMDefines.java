/* Stand-in for the video vendor SDK's HMDefines: the parameter and result holders the JNI calls take, with the fields the project sets or reads. */
package com.syrovan.api;

public class HMDefines {

    public static class OpenAudioParam {
        public int channel;
    }

    public static class OpenAudioRes {
    }

    public static class OpenTalkParam {
    }

    public static class RemotePlaybackParm {
        public String key;
        public int channel;
        public String fileName;
        public int playbackTime;
        public int playbackMode;
    }

    public static class RemotePlaybackRes {
    }

    public static class RemoteFindFileParam {
        public int channel;
        public String month;
        public String startTime;
        public String stopTime;
        public int recordType;
        public int searchMode;
    }

    /** A recording on the device; times are "yyyy-MM-dd HH:mm:ss". */
    public static class RemoteFileInfo {
        public String fileName;
        public String startTime;
        public String stopTime;
    }

    public static class LocalPlaybackRes {
    }

    public static class DeviceInfo {
    }

    /** ptzSupport is 1 when the channel can pan and tilt. */
    public static class ChannelCapacity {
        public int ptzSupport;
    }
}
