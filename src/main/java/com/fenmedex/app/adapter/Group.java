/*
 * Carries a room between screens as a Parcelable. CREATOR rebuilds it through the Parcel
 * constructor, which must read the fields in the exact order writeToParcel writes them.
 */
package com.fenmedex.app.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import model.GroupType;

/**
 * A room (group) of a house. Parcel layout, in order: id, name, type, type number.
 */
public class Group implements Parcelable {
    public static final Creator<Group> CREATOR = new Creator<Group>() {
        @Override
        public Group createFromParcel(Parcel in) {
            return new Group(in);
        }

        @Override
        public Group[] newArray(int size) {
            return new Group[size];
        }
    };

    public Integer id;
    public String name;
    public GroupType type;
    /** The server's g_type_num. */
    public int typeNum;

    public Group(int id, String name, GroupType type, int typeNum) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.typeNum = typeNum;
    }

    public Group(Parcel in) {
        id = in.readInt();
        name = in.readString();
        // The type travels as its enum ordinal, so reordering GroupType's constants changes what a
        // parcel reads back, and an out-of-range value throws ArrayIndexOutOfBoundsException.
        type = GroupType.values()[in.readInt()];
        typeNum = in.readInt();
    }

    @NonNull
    @Override
    public String toString() {
        // ArrayAdapter and similar lists display toString, so they show the room's name.
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is unboxed here, so it must be non-null before parcelling.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(type.ordinal());
        dest.writeInt(typeNum);
    }
}
