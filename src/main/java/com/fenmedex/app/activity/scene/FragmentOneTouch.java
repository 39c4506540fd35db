/*
 * Shows the list of one-touch scenes and lets the user open, run, cancel or delete them.
 * loadOneTouchList first fetches the scene ids, then requests their details, sorts them by id and
 * hands them to the inner adapter, which draws each row with an icon, a name, a summary and a
 * status toggle. Taps, toggle presses and long presses end in API calls or the details screen.
 * Each successful action, pull to refresh, resume while visible, being unhidden and an OK result
 * from the details screen reloads the list. A touch flag kept by the RecyclerView's touch listener
 * holds back list updates until the finger lifts.
 */
package com.fenmedex.app.activity.scene;

import ui.ToastUtils2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.component.BaseFragment;
import com.fenmedex.app.databinding.ActivityDeviceAirConditionerSocketChannelListViewPopupwindowBinding;
import com.fenmedex.app.databinding.FragmentOneTouchBinding;
import com.fenmedex.app.databinding.ViewSceneFooterBinding;
import com.fenmedex.app.widget.ExpandedBottomSheetDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import api.OneTouchApi;

public class FragmentOneTouch extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnTouchListener {

    public FragmentOneTouchBinding binding;
    public OneTouchAdapter adapter;
    /**
     * Set on down or move and cleared on up, cancel and resume; setListData reads it to decide
     * whether to defer an update.
     */
    public boolean touching = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOneTouchBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupRefresh();
        setupRecycleView();
        // Runs after setupRecycleView because the success callback writes into adapter, which that
        // method creates.
        loadOneTouchList();
    }

    private void setupRefresh() {
        binding.refreshLayout.setOnRefreshListener(layout -> loadOneTouchList());
    }

    private void setupRecycleView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setOnTouchListener(this);

        adapter = new OneTouchAdapter();
        adapter.bindToRecyclerView(binding.recyclerView);

        // Inflated without a parent and used as the adapter's empty view, so the add button
        // appears only when the list has no scenes.
        ViewSceneFooterBinding footer = ViewSceneFooterBinding.inflate(LayoutInflater.from(requireContext()));
        footer.buttonAdd.setText(R.string.smart_title_add_one_touch);
        footer.buttonAdd.setOnClickListener(v -> startActivity(new Intent(requireContext(), OneTouchDetailsActivity.class)));

        adapter.setEmptyView(footer.getRoot());

        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    private void loadOneTouchList() {
        // Two chained requests: the list response is mapped to an int array of ids, then flatMap
        // passes that array to the details request. An empty or missing all_onetouch yields a
        // zero-length array.
        OneTouchApi.getOneTouchList()
                .map(rootNode -> {
                    JsonNode ids = rootNode.path("all_onetouch");
                    int[] idList = new int[ids.size()];
                    for (int i = 0; i < ids.size(); i++) {
                        // A missing or non-numeric id becomes 0.
                        idList[i] = ids.path(i).path("onetouch_id").asInt(0);
                    }
                    return idList;
                })
                .flatMap(ids -> OneTouchApi.getOneTouchInfo(ids))
                .to(autoDisposeConverter())
                .subscribe(rootNode -> {
                    // The refresh indicator is stopped before parsing, so it ends even when the
                    // response holds no scenes.
                    binding.refreshLayout.finishRefresh(true);

                    JsonNode infos = rootNode.path("onetouch_info");
                    ArrayList<Pair<Boolean, JsonNode>> list = new ArrayList<>();
                    for (int i = 0; i < infos.size(); i++) {
                        JsonNode info = infos.path(i);
                        list.add(Pair.create(true, info));
                    }

                    // Sorts by id ascending, so the built-in scenes 1 to 4 come first: ids 7, 2, 5
                    // become 2, 5, 7. An entry without an id sorts as 0, ahead of all of them.
                    Collections.sort(list, Comparator.comparingInt(pair -> pair.second.path("onetouch_id").asInt(0)));
                    setListData(list);
                }, throwable -> {
                    binding.refreshLayout.finishRefresh(false);
                    ToastUtils2.show(getActivity(), throwable.getLocalizedMessage());
                });
    }

    // While the list is being touched, postpone the update until the gesture ends
    public final void setListData(ArrayList<Pair<Boolean, JsonNode>> data) {
        // Each post re-enters this method on the next main-thread turn, so the update keeps being
        // reposted until touching turns false. Several pending loads are then applied in the order
        // they were posted.
        if (touching) {
            binding.recyclerView.post(() -> setListData(data));
        } else {
            adapter.setNewData(data);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The position indexes the adapter data directly, because the adapter has no header that
        // would shift it.
        JsonNode oneTouch = adapter.getData().get(position).second;
        int oneTouchId = oneTouch.path("onetouch_id").asInt(0);
        String oneTouchName = oneTouch.path("onetouch_name").asText("");
        openDetails(oneTouchId, oneTouchName);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (view.getId() == R.id.button_status) {
            JsonNode oneTouch = adapter.getData().get(position).second;
            int oneTouchId = oneTouch.path("onetouch_id").asInt(0);
            // A missing onetouch_now counts as inactive, so the toggle runs the scene instead of
            // cancelling.
            boolean active = oneTouch.path("onetouch_now").asBoolean(false);
            if (active) {
                // The cancel request carries no id, unlike the execute request for an inactive
                // scene.
                cancelOneTouch();
            } else {
                executeOneTouch(oneTouchId);
            }
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        JsonNode oneTouch = adapter.getData().get(position).second;
        int oneTouchId = oneTouch.path("onetouch_id").asInt(0);
        // Built-in scenes (ids 1 to 4) cannot be deleted
        if (oneTouchId > 4) {
            showActionSheet(oneTouchId);
        }
        // A deletable scene consumes the long press, so no click follows the menu.
        return oneTouchId > 4;
    }

    public final void openNewDetails() {
        Intent intent = new Intent();
        intent.setClass(requireActivity(), OneTouchDetailsActivity.class);
        // Uses the same request code as openDetails, so onActivityResult reloads after either a
        // new or an edited scene.
        startActivityForResult(intent, 161);
    }

    public final void openDetails(int oneTouchId, String oneTouchName) {
        Intent intent = new Intent();
        intent.setClass(requireActivity(), OneTouchDetailsActivity.class);
        intent.putExtra("oneTouchId", oneTouchId);
        intent.putExtra("oneTouchName", oneTouchName);
        startActivityForResult(intent, 161);
    }

    public final void cancelOneTouch() {
        OneTouchApi.cancelOneTouch()
                .to(autoDisposeConverter())
                .subscribe(rootNode -> loadOneTouchList(), throwable -> {
                    throwable.printStackTrace();
                    ToastUtils2.show(getActivity(), throwable.getLocalizedMessage());
                });
    }

    public final void deleteOneTouch(int id) {
        // On success the list is reloaded, so the deleted row disappears.
        OneTouchApi.deleteOneTouch(id)
                .to(actionAutoDisposeConverter())
                .subscribe(deviceConfig -> loadOneTouchList(), throwable -> ToastUtils2.show(requireActivity(), throwable.getLocalizedMessage()));
    }

    public final void executeOneTouch(int oneTouchId) {
        // The reload picks up the server's onetouch_now, which is what moves the toggle. The
        // toggle is not changed locally.
        OneTouchApi.executeOneTouch(oneTouchId)
                .to(actionAutoDisposeConverter())
                .subscribe(rootNode -> loadOneTouchList(), throwable -> ToastUtils2.show(requireActivity(), throwable.getLocalizedMessage()));
    }

    public final void showActionSheet(int oneTouchId) {
        // Confirm deletes the scene and then dismisses the sheet. Cancel only dismisses it.
        ActivityDeviceAirConditionerSocketChannelListViewPopupwindowBinding dialogBinding =
                ActivityDeviceAirConditionerSocketChannelListViewPopupwindowBinding.inflate(
                        LayoutInflater.from(requireContext())
                );

        ExpandedBottomSheetDialog dialog = new ExpandedBottomSheetDialog(requireContext());
        dialog.setContentView(dialogBinding.getRoot());
        // The listeners are attached after show, but in the same main-thread call, so no click can
        // be handled before they are set.
        dialog.show();

        dialogBinding.buttonConfirm.setOnClickListener(v -> {
            deleteOneTouch(oneTouchId);
            dialog.dismiss();
        });

        dialogBinding.buttonCancel.setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.scene_select_add_op) {
            openNewDetails();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Clears any items already in the menu before inflating, so the scene menu items are not
        // added twice.
        menu.clear();
        inflater.inflate(R.menu.menu_app_scene_center, menu);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touching = true;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touching = false;
                break;
        }
        // Returning false only observes the gesture, so the RecyclerView still scrolls and
        // dispatches item clicks.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the flag in case an up or cancel event was lost while paused. A flag left true
        // would make setListData repost forever.
        touching = false;
        // Skipped while the parent keeps this fragment hidden. onHiddenChanged loads once the
        // fragment is shown.
        if (isVisible()) {
            loadOneTouchList();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadOneTouchList();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled details screen leaves the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 161) {
            loadOneTouchList();
        }
    }

    public class OneTouchAdapter extends BaseQuickAdapter<Pair<Boolean, JsonNode>, BaseViewHolder> {

        public OneTouchAdapter() {
            // Passing null data starts the adapter with an empty list.
            super(R.layout.fragment_myscene_item, null);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, Pair<Boolean, JsonNode> booleanJsonNodePair) {
            bindItem(baseViewHolder, booleanJsonNodePair);
        }

        public void bindItem(BaseViewHolder holder, Pair<Boolean, JsonNode> item) {
            // Routes toggle taps to onItemChildClick rather than onItemClick.
            holder.addOnClickListener(R.id.button_status);

            TextView textName = holder.getView(R.id.text_name);
            ImageView imageStyle = holder.getView(R.id.image_style);

            int id = item.second.path("onetouch_id").asInt(0);
            // Ids 1 to 4, the same range that onItemLongClick refuses to delete, get fixed icons.
            // Any other id, including a missing one read as 0, gets the custom icon.
            switch (id) {
                case 1:
                    imageStyle.setImageResource(R.drawable.one_touch_icon_home);
                    break;
                case 2:
                    imageStyle.setImageResource(R.drawable.one_touch_icon_out);
                    break;
                case 3:
                    imageStyle.setImageResource(R.drawable.one_touch_icon_sleep);
                    break;
                case 4:
                    imageStyle.setImageResource(R.drawable.one_touch_icon_get_up);
                    break;
                default:
                    imageStyle.setImageResource(R.drawable.one_touch_icon_custom);
                    break;
            }

            textName.setText(item.second.path("onetouch_name").asText(""));

            String message = item.second.path("showstr").asText("");
            // An empty or missing showstr falls back to the not-configured text.
            if (TextUtils.isEmpty(message)) {
                message = getString(R.string.text_not_configured);
            }

            TextView textMessage = holder.getView(R.id.text_message);
            textMessage.setText(message);

            ImageButton checkBox = holder.getView(R.id.button_status);
            boolean active = item.second.path("onetouch_now").asBoolean(false);
            // The selected state drives the toggle's look, and onItemChildClick rereads the same
            // field when the toggle is pressed.
            checkBox.setSelected(active);
        }
    }
}
