package model;

/**
 * One sub-device of a gateway as its list shows it: kind, name, IEEE address, status bits, the
 * stored alarm messages (msgNum, latest text, unread) and the raw status JSON (extra).
 */
public class SubdeviceItem {
    public ZoneType zoneType;
    public String name;
    public String ieeeAddr;
    public int status;
    public int flags;
    public int msgNum;
    public String recentData;
    public boolean unread;
    public String extra;
}
