/*
 * Hosts one caller-chosen fragment in a plain container screen. createIntent packs the fragment
 * class, its argument bundle and an already-resolved title string into the intent. onCreate
 * unpacks them, applies the title when present and places the fragment into R.id.content.
 */
package com.fenmedex.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fenmedex.app.component.BaseActivity;
import com.torvelia.code.fenmedex.R;

import navigation.ActivityNavigator;

import java.util.Objects;

public class SimpleContainer2Activity extends BaseActivity {

    /**
     * The title resource is resolved with the caller's context, so the extra holds a ready string
     * rather than a resource id.
     */
    public static Intent createIntent(Context context, Class<? extends Fragment> cls, Bundle args, @StringRes int title) {
        String titleText = context.getString(title);
        Intent intent = new Intent(context, SimpleContainer2Activity.class);
        intent.putExtra("class", cls);
        intent.putExtra("args", args);
        intent.putExtra("title", titleText);
        return intent;
    }

    @Override
    public void setupNavigation() {
        ActivityNavigator.setup(this, 0, getToolbar());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_container_2);
        Class<? extends Fragment> cls = (Class<? extends Fragment>) getIntent().getSerializableExtra("class");
        Bundle args = getIntent().getBundleExtra("args");
        String title = getIntent().getStringExtra("title");

        if (null != title) {
            this.setTitle(title);
        }

        // Only on a first start; after recreation the fragment manager restores the fragment it
        // already holds, so replacing again would build a fresh instance over it.
        if (savedInstanceState == null) {
            FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
            // requireNonNull fails fast when no class extra was supplied; the class name doubles
            // as the fragment tag.
            tx.replace(R.id.content, Objects.requireNonNull(cls), args, cls.getName());
            tx.commit();
        }
    }
}
