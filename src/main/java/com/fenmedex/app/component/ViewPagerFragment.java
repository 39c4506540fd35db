/*
 * Base for pager fragments that opts into the options menu when created.
 */
package com.fenmedex.app.component;

import android.os.Bundle;

public abstract class ViewPagerFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }
}
