/*
 * Groups a named house with its groups and devices and passes the whole tree through a Parcel. It
 * writes id, name, the expanded flag as a byte, then the two lists, in that order, and the Parcel
 * constructor reads them back in the same order.
 */
package com.fenmedex.app.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class House implements Parcelable {
    public static final Creator<House> CREATOR = new Creator<House>() {
        @Override
        public House createFromParcel(Parcel in) {
            return new House(in);
        }

        @Override
        public House[] newArray(int size) {
            return new House[size];
        }
    };
    public int id;
    public String name;
    public boolean expanded = false;
    public ArrayList<Group> groups = new ArrayList<>();
    public ArrayList<Device> devices = new ArrayList<>();

    /**
     * Starts collapsed, with fresh empty group and device lists for each house.
     */
    public House(int id, String name) {
        this(id, name, false, new ArrayList<>(), new ArrayList<>());
    }

    public House(int id, String name, boolean expanded, ArrayList<Group> groups, ArrayList<Device> devices) {
        this.id = id;
        this.name = name;
        this.expanded = expanded;
        this.groups = groups;
        this.devices = devices;
    }

    public House(Parcel in) {
        id = in.readInt();
        name = in.readString();
        expanded = in.readByte() != 0;
        // createTypedArrayList rebuilds each list through the element type's CREATOR, so each
        // Device is read with its own parcel layout nested inside this one.
        groups = in.createTypedArrayList(Group.CREATOR);
        devices = in.createTypedArrayList(Device.CREATOR);
    }

    @NonNull
    @Override
    public String toString() {
        // Returns the name alone, which is null if no name was set.
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeByte((byte) (expanded ? 1 : 0));
        dest.writeTypedList(groups);
        dest.writeTypedList(devices);
    }
}
