/* Stand-in for the video vendor SDK's TransferServiceInfo: the NAT and relay addresses a device login is given. */
package com.syrovan.yunding.model;

import java.io.Serializable;

public class TransferServiceInfo implements Serializable {
    public String NATServerIP1;
    public int NATServerPort1;
    public String NATServerIP2;
    public int NATServerPort2;
    public String RelayServerIP;
    public int RelayServerPort;
}
