/*
 * Lets the user pick one one-touch scene from a list and returns its id and name to the screen
 * that started it. onCreate binds the list and toolbar, then requests the scenes through
 * ApiService.start() flat-mapped by OneTouchCallbacks, with a progress handler attached and the
 * request scoped to this activity's lifecycle. OneTouchListFiller receives the backing list and
 * the adapter that the results go into, and OneTouchCallbacks is also given as the second
 * subscriber. A tap sends back RESULT_OK with the row's id, its name and the caller's original
 * position, then finishes.
 */
package com.fenmedex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import api.ApiService;

import common.OneTouchCallbacks;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.OneTouchListFiller;
import com.fenmedex.app.component.BaseActivity;
import com.torvelia.code.fenmedex.R;

import databinding.ListToolbarBinding;

import dispose.RequestProxy;
import dispose.ScopeConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import operators.WrappedObservable;

import progress.ProgressHandler;

import reactive.Stream;

import statusbar.StatusBarHelper;

import views.ViewFinder;

public class IntelAutoSelectOneTouchActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Kept as a field after onCreate has checked that both required views exist.
     */
    public ListToolbarBinding binding;
    @Override
    public void initToolbar() {
        // Unlike the detail screen, the toolbar is passed so the status-bar helper can use it.
        StatusBarHelper.setTransparent(IntelAutoSelectOneTouchActivity.this, DEFAULT_VALUE, getToolbar());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_intel_auto_select_one_touch, null, false);
        int missingViewId = R.id.listView;
        ListView listView = (ListView) ViewFinder.findChildViewById(view, R.id.listView);
        if (listView != null) {
            missingViewId = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, R.id.toolbar);
            if (toolbar != null) {
                // Kind 1 is given here; the switch below chooses the same root for every kind.
                ListToolbarBinding listBinding = new ListToolbarBinding((LinearLayout) view, listView, toolbar, 1);
                binding = listBinding;
                // every binding kind shares the same root layout
                LinearLayout root;
                switch (listBinding.kind) {
                    case 0:
                        root = listBinding.root;
                        break;
                    default:
                        root = listBinding.root;
                        break;
                }
                setContentView(root);

                // Taken from the caller and returned untouched, so the caller can tell whether to
                // append (-1) or replace a row.
                int position = getIntent().getIntExtra("position", -1);

                // This list backs the adapter and is also given to OneTouchListFiller, so the rows
                // shown are the maps put into it; each map needs "id" and "name" entries.
                List<Map<String, String>> datas = new ArrayList<Map<String, String>>();
                // Only each map's "name" value is shown, in the platform's one-line item layout.
                SimpleAdapter adapter = new SimpleAdapter(this, datas, android.R.layout.simple_list_item_1,
                        new String[]{"name"}, new int[]{android.R.id.text1});
                binding.listView.setAdapter(adapter);
                binding.listView.setOnItemClickListener((parent, itemView, position1, id) -> {
                    Map<String, String> infor = datas.get(position1);
                    Intent data = new Intent();
                    // The id is stored as a string and converted here; a missing or non-numeric
                    // value makes Integer.valueOf throw NumberFormatException.
                    data.putExtra("id", Integer.valueOf(infor.get("id")));
                    data.putExtra("name", infor.get("name"));
                    data.putExtra("position", position);
                    // The result is set before finish() so the caller receives it in
                    // onActivityResult as request 256.
                    setResult(RESULT_OK, data);
                    finish();
                });
                // Request chain: ApiService.start() is flat-mapped through OneTouchCallbacks with
                // selector 0, and the error path uses selector 1.
                Stream stream = ApiService.start().flatMap(new OneTouchCallbacks(this, 0));
                ProgressHandler progressHandler = new ProgressHandler(this);
                // Wrapping with ProgressHandler ties progress display to the request, and
                // autoDisposable() binds the subscription to this activity's lifecycle.
                WrappedObservable request = new WrappedObservable<>(stream, progressHandler);
                ((RequestProxy) ((ScopeConverter) autoDisposable()).apply(request))
                        .subscribe(new OneTouchListFiller(datas, adapter), new OneTouchCallbacks(this, 1));
                return;
            }
        }
        // Reached only when the list or the toolbar view is missing; the message gives the
        // resource name of the first one not found.
        String resourceName = view.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
