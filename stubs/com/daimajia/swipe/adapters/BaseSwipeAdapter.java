/*
 * Stand-in for AndroidSwipeLayout (com.daimajia.swipe; its 1.2.0 release needs the support library
 * at run time, which this build does not have): BaseSwipeAdapter, a list adapter whose rows hold a
 * SwipeLayout; it builds each row once (generateView), fills it (fillValues) and can close all rows.
 * Written from this app's calls.
 */
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class BaseSwipeAdapter extends BaseAdapter {
    private final Set<SwipeLayout> shownLayouts = Collections.newSetFromMap(new WeakHashMap<>());

    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = generateView(position, parent);
        }
        View swipe = view.findViewById(getSwipeLayoutResourceId(position));
        if (swipe instanceof SwipeLayout) {
            shownLayouts.add((SwipeLayout) swipe);
        }
        fillValues(position, view);
        return view;
    }

    public void closeAllItems() {
        for (SwipeLayout layout : shownLayouts) {
            layout.close();
        }
    }
}
