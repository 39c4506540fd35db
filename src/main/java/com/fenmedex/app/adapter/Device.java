/*
 * Holds one device's identity, connection details and state. It travels between Android components
 * as a Parcelable and is rebuilt through CREATOR, which reads the fields back in the documented
 * order.
 */
package com.fenmedex.app.adapter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel layout, in order: id, name, address, type, subtype, online, signal, channel, extra,
 * password.
 * Reading and writing must keep this same order.
 */
public class Device implements Parcelable {
    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel in) {
            return new Device(in);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };
    public String name;
    public int type = 0;
    public int subtype = 0;
    public String id;
    public String address;
    public String password;
    public int channel;
    public String extra;
    public boolean online;
    public int signal;

    /**
     * Marks the device online and leaves address, extra, channel and signal at null or 0. The
     * six-argument form then overrides online.
     */
    public Device(String id, String name, int type, int subtype, String password) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.subtype = subtype;
        this.password = password;
        this.online = true;
    }

    public Device(String id, String name, int type, int subtype, String password, boolean online) {
        this(id, name, type, subtype, password);
        this.online = online;
    }

    public Device(Parcel in) {
        id = in.readString();
        name = in.readString();
        address = in.readString();
        type = in.readInt();
        subtype = in.readInt();
        // online travels as an int, 1 or 0, and any non-zero value reads back as true.
        online = in.readInt() != 0;
        signal = in.readInt();
        channel = in.readInt();
        extra = in.readString();
        password = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeInt(type);
        dest.writeInt(subtype);
        dest.writeInt(online ? 1 : 0);
        dest.writeInt(signal);
        dest.writeInt(channel);
        dest.writeString(extra);
        dest.writeString(password);
    }
}
