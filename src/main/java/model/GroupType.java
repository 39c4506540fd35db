package model;

/**
 * Kind of a house's group, from the server's g_type_num: 0 is a room; other numbers are kept
 * apart as OTHER.
 */
public enum GroupType {
    Room(0),
    Other(-1);

    public final int code;

    GroupType(int code) {
        this.code = code;
    }

    public static GroupType of(int typeNum) {
        return typeNum == Room.code ? Room : Other;
    }

    public static GroupType fromType(int typeNum) {
        return of(typeNum);
    }
}
