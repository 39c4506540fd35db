/*
 * Mutable holder of an item's name, raw item list, separator and selection flag.
 */
package app.model;

import java.util.List;

/**
 * Item的状态信息
 */
public class ItemState {
    public String name;
    public List items;
    public char separator = '\0';
    public boolean selected = false;
}
