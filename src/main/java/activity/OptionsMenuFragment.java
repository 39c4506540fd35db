/*
 * Fragment base that turns on options-menu callbacks for every subclass.
 */
package activity;

import android.os.Bundle;

public abstract class OptionsMenuFragment extends HudFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }
}
