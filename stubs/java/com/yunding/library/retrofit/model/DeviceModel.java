/* Stand-in for the Yunding cloud client's DeviceModel: one device of the account's device list. */
package com.yunding.library.retrofit.model;

import java.util.Map;

public class DeviceModel {
    private final String id;
    private final String sn;
    private final String name;
    private final String mUrl;
    private final String mLoginKey;
    private final Map<String, String> argMap;
    private final Connection connection;
    private int currentChannel;

    /** argMap holds "natip1", "natport1", "natip2" and "natport2". */
    public DeviceModel(String id, String sn, String name, String mUrl, String mLoginKey,
                       Map<String, String> argMap, Connection connection) {
        this.id = id;
        this.sn = sn;
        this.name = name;
        this.mUrl = mUrl;
        this.mLoginKey = mLoginKey;
        this.argMap = argMap;
        this.connection = connection;
    }

    public String getId() {
        return id;
    }

    public String getSn() {
        return sn;
    }

    public String getName() {
        return name;
    }

    public String getmUrl() {
        return mUrl;
    }

    public String getmLoginKey() {
        return mLoginKey;
    }

    public Map<String, String> getArgMap() {
        return argMap;
    }

    public Connection getConnection() {
        return connection;
    }

    public int getCurrentChannel() {
        return currentChannel;
    }

    public void setCurrentChannel(int currentChannel) {
        this.currentChannel = currentChannel;
    }

    /** The relay server a device login may go through. */
    public static class Connection {
        private final String relayhost;
        private final int relayport;

        public Connection(String relayhost, int relayport) {
            this.relayhost = relayhost;
            this.relayport = relayport;
        }

        public String getRelayhost() {
            return relayhost;
        }

        public int getRelayport() {
            return relayport;
        }
    }
}
