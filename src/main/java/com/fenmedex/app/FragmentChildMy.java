/*
 * Shows the user's scenes as a swipe-refreshable list and lets the user run, rename, delete, edit
 * and add them through SceneApi. loadScenes is the one path that fills the shared scenes list, in
 * two steps: getScenes supplies names, ids and the running flag, then getSceneConf adds devices,
 * conf and types per id. It runs on view creation, on resume, on swipe, after an OK result for
 * request 161, and after a run, rename or delete succeeds. The adapter renders that same list
 * object, so the list is refreshed in place rather than replaced.
 */
package com.fenmedex.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.fenmedex.app.callback.ApiCallback;
import com.fenmedex.app.component.BaseFragment;
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.util.SceneApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentChildMy extends BaseFragment {
    @BindView(R.id.fragment_my_recylerView)
    RecyclerView fragmentMyRecylerView;
    @BindView(R.id.MySwipeRefreshLayout)
    SwipeRefreshLayout MySwipeRefreshLayout;
    Unbinder unbinder;
    /**
     * Same list instance handed to the adapter in onCreateView; loadScenes clears and refills it
     * so the adapter sees the new rows without being rebuilt.
     */
    List<SceneItem> scenes = new ArrayList<>();
    private SceneApi sceneService = new SceneApi();
    SceneAdapter adapter;
    /**
     * Overwritten with each parsed scene name in loadScenes, so after a load it holds the last
     * entry from the server.
     */
    String sceneName;
    /**
     * Fragment-wide value written by every bind call, so it holds the device count of whichever
     * row was bound last.
     */
    int deviceCount;


    /**
     * Binds SceneItem rows to fragment_myscene_item views and wires each row's long press, tap and
     * execute button to the fragment's popups, SceneApi calls and loadScenes.
     */
    public class SceneAdapter extends RecyclerView.Adapter<SceneAdapter.SceneViewHolder> {
        List<SceneItem> items;

        public SceneAdapter(List<SceneItem> item) {
            this.items = item;
        }

        @Override
        public SceneViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_myscene_item, parent, false);
            return new SceneViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SceneViewHolder holder, int position) {
            holder.bind(items.get(position));
            // Captured per bind so the long-press and execute handlers act on the scene shown in
            // this row when they were attached.
            final String sceneId = items.get(position).id;

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showSceneDialog(sceneId);
                    return true;
                }
            });

            //执行情景
            holder.executionButton.setOnClickListener(view -> {
                // The id is parsed to an Integer for the call, so a non-numeric id would throw
                // here. Success and failure both reload, so the "now" label and execute button
                // follow the server's state either way.
                new SceneApi().executeScene(Integer.valueOf(sceneId), new ApiCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) throws ApiException {
                        loadScenes();
                    }

                    @Override
                    public void onFailure(ApiException ex) {
                        ToastUtils.showShort(ex.getLocalizedMessage());
                        loadScenes();
                    }
                });
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击情景调到编辑界面
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ActivityAppSceneDetails.class);
                    // devices and conf are the JSON-array strings filled by getSceneConf; they
                    // stay null if that call failed or returned no entry for this id. The item is
                    // read at click time using the position captured at bind.
                    intent.putExtra("devices", items.get(position).devices);
                    intent.putExtra("action", items.get(position).conf);
                    intent.putExtra("sceneId", Integer.parseInt(items.get(position).id));
                    intent.putExtra("sceneName", items.get(position).name);
                    // Request code 161 is shared with the add flow; onActivityResult reloads the
                    // list when either returns RESULT_OK.
                    startActivityForResult(intent, 161);
                }

            });

        }

        //情景编辑弹出框
        private void showSceneDialog(String sceneId) {
            View view = View.inflate(getContext(), R.layout.my_scene_dialog, null);
            TextView changeSceneName = view.findViewById(R.id.textchangeSceneName);
            TextView deleteScene = view.findViewById(R.id.textDeleteScene);
            TextView cancel = view.findViewById(R.id.textCancel);
            //创建一个popupWIndow
            PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            //设置popupWindow的动画
            popupWindow.setAnimationStyle(R.style.BottomSheetAnimation);
            //设置popupWindow的背景
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            //设置popupWindow的外部点击是否能够关闭popupWindow
            popupWindow.setOutsideTouchable(true);
            //设置popupWindow的显示样式
            popupWindow.showAtLocation(fragmentMyRecylerView, Gravity.BOTTOM, 0, 0);
            // Dims the activity behind the popup; the dismiss listener below restores full
            // opacity, so every exit path (buttons or outside touch) undims.
            StatusBarUtil.setBackgroundAlpha(getActivity(), 0.5f);
            // 情景背景降低点击隐藏弹出框。
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                //在dismiss中恢复透明度
                public void onDismiss() {
                    StatusBarUtil.setBackgroundAlpha(getActivity(), 1f);
                }
            });

            // The rename dialog is opened before the popup closes, so the popup's dismiss only
            // restores the background alpha.
            changeSceneName.setOnClickListener(view4 -> {
                showRenameDialog(sceneId);
                popupWindow.dismiss();
            });
            //删除情景模式
            deleteScene.setOnClickListener(view4 -> {
                deleteScene(sceneId);
                popupWindow.dismiss();
            });
            //取消隐藏弹出框
            cancel.setOnClickListener(view4 ->
                    popupWindow.dismiss());
        }

        private void showRenameDialog(String sceneId) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.activity_app_scene_name_modify, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            final EditText nameEditText = (EditText) layout.findViewById(R.id.name);
            TextView cancelBtn = (TextView) layout.findViewById(R.id.cancel);
            TextView comfryBtn = (TextView) layout.findViewById(R.id.confirm);
            // Prefills the current name by matching ids; if no item matches, the field stays
            // empty.
            for (SceneItem item : items) {
                if (item.id.equals(sceneId)) {
                    nameEditText.setText(item.name);
                }
            }

            builder.setView(layout);
            final AlertDialog dialog = builder.show();
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            //点击确定退出
            comfryBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String scenename = nameEditText.getText().toString();
                    // The dialog closes only on success, so after a failure the toast shows and
                    // the typed name stays in place for another try.
                    sceneService.renameScene(scenename, sceneId, new ApiCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            dialog.dismiss();
                            loadScenes();
                        }

                        @Override
                        public void onFailure(ApiException ex) {
                            ToastUtils.showShort(ex.getLocalizedMessage());
                        }
                    });
                }
            });
        }

        //删除情景模式
        private void deleteScene(String sceneId) {
            sceneService.deleteScene(sceneId, new ApiCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onSuccess(JSONObject jsonObject) {
                    loadScenes();
                }

                // A failed delete shows nothing and leaves the list as it was.
                @Override
                public void onFailure(ApiException ex) {
                }
            });


        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Swaps the backing list and notifies through the fragment's adapter field; loadScenes
         * passes the same list it already holds, so in practice this just triggers the redraw.
         */
        public void setItems(List<SceneItem> items) {
            this.items = items;
            adapter.notifyDataSetChanged();
        }

        class SceneViewHolder extends RecyclerView.ViewHolder {
            TextView deviceNumber;
            TextView title;
            ImageView background;
            Button executionButton;
            TextView nowLabel;

            private SceneViewHolder(View view) {
                super(view);
                deviceNumber = view.findViewById(R.id.mySceneDeviceNumber);
                title = view.findViewById(R.id.fragment_myscene_itemTitle);
                background = view.findViewById(R.id.mySceneimageBackground);
                executionButton = view.findViewById(R.id.buttonExecution);
                nowLabel = view.findViewById(R.id.textNow);
            }

            /**
             * Fills one row. Only name, id, now and deviceCount are shown; types is read but not
             * displayed.
             */
            private void bind(SceneItem scene) {
                String name = scene.name;
                String id = scene.id;
                boolean now = scene.now;
                int[] types = scene.types;
                deviceCount = scene.deviceCount;
                title.setText(name);
                // The scene id picks the drawable level of the background, e.g. id "6" selects
                // level 6, giving each scene its own image; a non-numeric id throws here.
                background.setImageLevel(Integer.parseInt(id));
                // A running scene shows the "now" label instead of the execute button, so it can't
                // be started again from the list.
                if (now) {
                    nowLabel.setVisibility(View.VISIBLE);
                    executionButton.setVisibility(View.GONE);
                } else {
                    nowLabel.setVisibility(View.GONE);
                    executionButton.setVisibility(View.VISIBLE);
                }
                // deviceCount stays 0 until getSceneConf fills it, so rows show 0 devices between
                // the two loading steps.
                if (deviceCount == 0) {
                    deviceNumber.setText(String.valueOf(0));
                } else {
                    deviceNumber.setText(String.valueOf(deviceCount));
                }

            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must come before any use of the recycler view or refresh layout, since
        // it assigns those fields; the adapter is created before loadScenes so the callbacks have
        // something to notify.
        View view = View.inflate(getActivity(), R.layout.fragment_child_my, null);
        unbinder = ButterKnife.bind(this, view);

        fragmentMyRecylerView.setLayoutManager(new LinearLayoutManager(getContext()));
        fragmentMyRecylerView.setHasFixedSize(true);
        fragmentMyRecylerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new SceneAdapter(scenes);
        fragmentMyRecylerView.setAdapter(adapter);   //设置RecyclerView的适配器
        loadScenes();

        setupSwipeRefresh();

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles only the add-scene menu item here and hands every other item to the base class.
        boolean g = true;
        if (item.getItemId() == R.id.scene_select_add_op) {
            showAddScenePopup();
        } else {
            g = super.onOptionsItemSelected(item);
        }
        return g;
    }
    /**
     * One row of the list. name, id and now come from getScenes; devices, conf, types and
     * deviceCount are added later by getSceneConf.
     */
    private class SceneItem {
        String name;
        String id;
        String devices;
        String conf;
        int[] types;
        int deviceCount;
        boolean now;

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void setupSwipeRefresh() {
        // The spinner is hidden as soon as the reload is started, not when the server answers.
        MySwipeRefreshLayout.setColorSchemeResources(R.color.theme_color_primary_dark);
        MySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        //刷新情景
                        loadScenes();
                        //隐藏下拉小圈
                        MySwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    // 降低背景透明度
    private void setWindowAlpha(float alpha) {
        // Dims or restores the whole activity window through its layout attributes; needs the
        // fragment to be attached, since getActivity() is dereferenced.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    //弹出添加窗口
    private void showAddScenePopup() {
        View view = View.inflate(getContext(), R.layout.view_pop_add_scene, null);
        Button add = view.findViewById(R.id.buttonAdd);
        Button cancel = view.findViewById(R.id.buttonCancel);
        //创建一个popupWIndow
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置popupWindow的动画
        popupWindow.setAnimationStyle(R.style.BottomSheetAnimation);
        //设置popupWindow的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        setWindowAlpha(0.5f);
        //设置popupWindow的显示样式
        popupWindow.showAtLocation(fragmentMyRecylerView, Gravity.BOTTOM, 0, 0);
        // 情景背景降低点击隐藏弹出框。
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                //在dismiss中恢复透明度
                setWindowAlpha(1f);
            }
        });
        cancel.setOnClickListener(view1 ->
                popupWindow.dismiss());
        //情景不能超过四个
        if (scenes.size() >= 4) {
            add.setEnabled(false);
        } else {
            add.setEnabled(true);
        }
        add.setOnClickListener(view1 -> {
            popupWindow.dismiss();
            Intent intent = new Intent();
            intent.setClass(getActivity(), ActivityAppSceneAdd.class);
            // Uses the same request code 161 as the edit screen, so returning with RESULT_OK from
            // either reloads the scenes.
            startActivityForResult(intent, 161);
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK and request codes other than 161 are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 161:
                    loadScenes();
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife-bound view fields; anything touching them after this point would
        // see null.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so changes made in other screens show up when the user comes
        // back.
        loadScenes();
        com.orhanobut.logger.Logger.d("--------------", "my");

        super.onResume();
    }

    /**
     * Two chained requests: the scene list first, then the configuration for the ids it returned.
     * Rows appear with names after the first call and gain device data after the second; a failure
     * in the second leaves the rows without devices or conf.
     */
    final void loadScenes() {
        sceneService.getScenes(new ApiCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                com.orhanobut.logger.Logger.i("情景获取成功！");
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                com.orhanobut.logger.Logger.d("MyScene info 1:" + jsonObject.toString());

                JSONArray jsonArray = jsonObject.optJSONArray("all_scene");
                // Sized to every entry from the server, including ids 4 and below, so getSceneConf
                // is asked about all of them even though only listed scenes get matched later.
                int[] activeScene = new int[jsonArray.length()];
                if (scenes.size() > 0) {
                    // Cleared in place rather than replaced, because the adapter holds this exact
                    // list.
                    scenes.clear();
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                    SceneItem scene = new SceneItem();
                    scene.name = jsonObject1.optString("scene_name");
                    scene.id = jsonObject1.optString("scene_id");
                    sceneName = scene.name;
                    activeScene[i] = Integer.parseInt(jsonObject1.optString("scene_id"));
                    //情景id大于4才加入到view中
                    if (activeScene[i] > 4) {
                        scene.now = jsonObject1.optBoolean("scene_now");
                        scenes.add(scene);
                    }
                }
                //情景排序
                Collections.sort(scenes, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        SceneItem scene1 = (SceneItem) o1;
                        SceneItem scene2 = (SceneItem) o2;
                        return compareItems(scene1, scene2);
                    }

                    public int compareItems(SceneItem scene1, SceneItem scene2) {
                        return (Integer.parseInt(scene1.id) - Integer.parseInt(scene2.id));
                    }
                });
                // Shows the names and running flags right away, before the second request returns.
                adapter.notifyDataSetChanged();

                sceneService.getSceneConf(activeScene, new ApiCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        com.orhanobut.logger.Logger.d("MyScene info 2:" + jsonObject.toString());
                        JSONArray jsonArray = jsonObject.optJSONArray("scene_info");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                            int activeScene = jsonObject1.optInt("scene_id");
                            // Matches each configuration entry to the listed scene with the same
                            // numeric id; entries for unlisted ids (4 and below) find no match and
                            // are skipped.
                            for (int j = 0; j < scenes.size(); j++) {
                                SceneItem scene = scenes.get(j);
                                if (activeScene == Integer.parseInt(scene.id)) {
                                    JSONArray typeJSONArray = jsonObject1.optJSONArray("type_info");
                                    // conf and devices are kept as JSON text so they can be passed
                                    // as intent extras to the details screen.
                                    scene.conf = jsonObject1.optJSONArray("conf").toString();
                                    JSONArray deviceJSONArray = jsonObject1.optJSONArray("devices");
                                    scene.devices = deviceJSONArray.toString();
                                    scene.deviceCount = deviceJSONArray.length();
                                    int[] type_Scene = new int[typeJSONArray.length()];
                                    for (int k = 0; k < typeJSONArray.length(); k++) {
                                        JSONObject typeObject = typeJSONArray.optJSONObject(k);
                                        type_Scene[k] = typeObject.optInt("type");
                                    }
                                    scene.types = type_Scene;
                                }
                            }
                        }
                        adapter.setItems(scenes);
                    }

                    @Override
                    public void onFailure(ApiException ex) {
                        Log.i("Error", "情景模式GetSceneConf数据请求出错");
                    }
                });

            }

            @Override
            public void onFailure(ApiException ex) {
                ToastUtils.showShort(ex.getLocalizedMessage());
            }
        });
    }

}
