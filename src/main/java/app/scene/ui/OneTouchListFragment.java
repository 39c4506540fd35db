/*
 * Lists one-touch scenes and lets the user run or stop them, open their details, add new ones and
 * delete those with ids above 4. loadData first fetches all one-touch ids, then fetches the
 * configs for those ids, sorts them by onetouch_id, wraps each in a Pair and passes the list to
 * showList, which defers the update while the finger is on the list, using the touching flag set
 * by onTouch. The run, stop and delete calls each reload the list on success. A detail screen
 * started with request code 161 also triggers a reload when it returns RESULT_OK.
 */
package app.scene.ui;

import app.api.IntelApi;

import activity.HudFragment;

import app.binding.OneTouchFragmentBinding;
import app.binding.SocketChannelPopupBinding;
import app.binding.SceneFooterBinding;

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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.activity.scene.OneTouchDetailsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import widget.PopupDialog;
import ui.ToastUtils2;

public class OneTouchListFragment extends HudFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnTouchListener {

    public OneTouchFragmentBinding binding;

    public OneTouchAdapter adapter;
    /**
     * Set by onTouch between DOWN/MOVE and UP/CANCEL; showList keeps reposting while it is true.
     */
    public boolean touching = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called so the add item appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OneTouchFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupRefresh();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Only touches on the list itself set or clear touching.
        binding.recyclerView.setOnTouchListener(this);

        adapter = new OneTouchAdapter();
        adapter.bindToRecyclerView(binding.recyclerView);

        SceneFooterBinding footer = SceneFooterBinding.inflate(LayoutInflater.from(requireContext()));
        footer.buttonAdd.setText(R.string.smart_title_add_one_touch);
        footer.buttonAdd.setOnClickListener(v -> startActivity(new Intent(requireContext(), OneTouchDetailsActivity.class)));
        // The add button lives in the empty view, so it only shows when there are no scenes.
        adapter.setEmptyView(footer.getRoot());

        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        // Child clicks arrive only for views registered in bindItem, which here means
        // button_status.
        adapter.setOnItemChildClickListener(this);

        loadData();
    }

    private void setupRefresh() {
        binding.smartRefresh.setOnRefreshListener(layout -> loadData());
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_app_scene_center, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.scene_select_add_op) {
            // Started for a result so a successful save reloads the list through onActivityResult.
            openAddDetail();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The parent hides and shows tabs, so becoming visible again is where the list is
            // refreshed.
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reset so a gesture cut off by leaving the screen cannot block showList forever.
        touching = false;
        // A hidden tab skips the fetch; onHiddenChanged loads it when the tab is shown.
        if (isVisible()) {
            loadData();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
        }
        // Returns false so the recycler still scrolls and delivers clicks.
        return false;
    }

    private void loadData() {
        IntelApi.getOnetouchInfo()
                .map(n -> {
                    JsonNode allOneTouch = n.path("all_onetouch");
                    int[] allIds = new int[allOneTouch.size()];
                    for (int i = 0; i < allOneTouch.size(); i++) {
                        allIds[i] = allOneTouch.path(i).path("onetouch_id").asInt(0);
                    }
                    return allIds;
                })
                .flatMap(IntelApi::getOnetouchConfig)
                .to(lifecycleUntilDestroy())
                .subscribe(node -> {
                    // The spinner stops with success here and with failure in the error callback.
                    binding.smartRefresh.finishRefresh(true);

                    JsonNode batch = node.path("onetouch_info");
                    ArrayList<Pair<Boolean, JsonNode>> dataList = new ArrayList<>();
                    for (int i = 0; i < batch.size(); i++) {
                        JsonNode info = batch.path(i);
                        // The first value of each Pair is always true and is not read by bindItem.
                        dataList.add(Pair.create(true, info));
                    }
                    // Ascending by onetouch_id with a missing id as 0, so the built-in scenes 1 to
                    // 4 come first.
                    Collections.sort(dataList, Comparator.comparingInt(v -> v.second.path("onetouch_id").asInt(0)));
                    showList(dataList);
                }, throwable -> {
                    binding.smartRefresh.finishRefresh(false);
                    ToastUtils2.show(getActivity(), throwable.getLocalizedMessage());
                });
    }

    public final void openAddDetail() {
        Intent detailIntent = new Intent();
        detailIntent.setClass(requireActivity(), OneTouchDetailsActivity.class);
        // 161 is the request code that onActivityResult checks before reloading.
        startActivityForResult(detailIntent, 161);
    }

    public final void openDetail(int onetouchId, String oneTouchName) {
        Intent detailIntent = new Intent();
        detailIntent.setClass(requireActivity(), OneTouchDetailsActivity.class);
        detailIntent.putExtra("oneTouchId", onetouchId);
        detailIntent.putExtra("oneTouchName", oneTouchName);
        startActivityForResult(detailIntent, 161);
    }

    public final void showList(ArrayList<Pair<Boolean, JsonNode>> dataList) {
        if (touching) {
            // Requeues itself on the view until the finger lifts, so rows are not replaced
            // mid-gesture.
            binding.recyclerView.post(() -> showList(dataList));
        } else {
            adapter.setNewData(dataList);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int p) {
        // The JSON for a scene is the Pair's second value.
        JsonNode info = this.adapter.getData().get(p).second;
        int onetouchId = info.path("onetouch_id").asInt(0);
        String oneTouchName = info.path("onetouch_name").asText("");
        openDetail(onetouchId, oneTouchName);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int p) {
        JsonNode info = this.adapter.getData().get(p).second;
        int onetouchId = info.path("onetouch_id").asInt(0);
        if (onetouchId > 4) { // 默认一键场景不能删除
            showItemMenu(onetouchId);
        }
        // Ids 1 to 4 return false, so the press is not consumed and no menu opens.
        return onetouchId > 4;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int p) {
        if (view.getId() == R.id.button_status) {
            JsonNode info = this.adapter.getData().get(p).second;
            int onetouchId = info.path("onetouch_id").asInt(0);

            // The running flag chooses the action: a running scene is stopped with a call that
            // takes no id, otherwise this scene is run.
            if (info.path("onetouch_now").asBoolean(false)) {
                stopOneTouch();
            } else {
                executeOneTouch(onetouchId);
            }
        }
    }

    public final void showItemMenu(int onetouchId) {

        SocketChannelPopupBinding menuPopupBinding = SocketChannelPopupBinding.inflate(LayoutInflater.from(requireContext()));
        PopupDialog dialog = new PopupDialog(requireContext());

        dialog.setContentView(menuPopupBinding.getRoot());
        dialog.show();

        menuPopupBinding.textDelete.setOnClickListener(v -> {
            // The popup's delete entry calls runOneTouch, which calls the delete API and reloads
            // on success.
            runOneTouch(onetouchId);
            dialog.dismiss();
        });

        menuPopupBinding.textCancel.setOnClickListener(v -> dialog.dismiss());
    }

    public final void runOneTouch(int toId) {
        // Deletes the scene with this id, then reloads; errors are shown as a toast.
        IntelApi.deleteOnetouch(toId)
                .to(lifecycle()).subscribe(v -> loadData(), throwable ->
                        ToastUtils2.show(requireActivity(), throwable.getLocalizedMessage()));
    }

    public final void executeOneTouch(int toId) {
        // Starts the scene with this id; the reload refreshes every row's onetouch_now flag, and
        // so the state of each status button.
        IntelApi.setOnetouchNow(toId)
                .to(lifecycle())
                .subscribe(resp -> loadData(), throwable -> {
                    ToastUtils2.show(requireActivity(), throwable.getLocalizedMessage());
                });
    }

    public final void stopOneTouch() {
        // Stops the current one-touch action, then reloads so the status button clears.
        IntelApi.stopOnetouchAction()
                .to(lifecycleUntilDestroy())
                .subscribe(n -> loadData(), throwable -> {
                    throwable.printStackTrace();
                    ToastUtils2.show(getActivity(), throwable.getLocalizedMessage());
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the detail screen (161) that returned RESULT_OK cause a reload.
        if (resultCode == Activity.RESULT_OK && requestCode == 161) {
            loadData();
        }
    }

    /**
     * Inner so bindItem can use the fragment's getString for the not-configured fallback.
     */
    public class OneTouchAdapter extends BaseQuickAdapter<Pair<Boolean, JsonNode>, BaseViewHolder> {


        public OneTouchAdapter() {
            super(R.layout.fragment_myscene_item, null);
        }

        @Override
        public void convert(BaseViewHolder helper, Pair<Boolean, JsonNode> item) {

            bindItem(helper, item);
        }


        public void bindItem(BaseViewHolder helper, Pair<Boolean, JsonNode> item) {
            // Registers the status button so its taps go to onItemChildClick instead of
            // onItemClick.
            helper.addOnClickListener(R.id.button_status);
            TextView nameTextView = helper.getView(R.id.text_name);
            final ImageView styleImageView = helper.getView(R.id.image_style);
            int oneTouchId = item.second.path("onetouch_id").asInt(0);
            // Ids 1 to 4, the same ids that cannot be deleted, get fixed icons; any other id gets
            // the custom icon.
            switch (oneTouchId) {
                case 1: {
                    styleImageView.setImageResource(R.drawable.one_touch_icon_home);
                }
                break;
                case 2: {
                    styleImageView.setImageResource(R.drawable.one_touch_icon_out);
                }
                break;
                case 3: {
                    styleImageView.setImageResource(R.drawable.one_touch_icon_sleep);
                }
                break;
                case 4: {
                    styleImageView.setImageResource(R.drawable.one_touch_icon_get_up);
                }
                break;
                default: {
                    styleImageView.setImageResource(R.drawable.one_touch_icon_custom);
                }
                break;
            }
            nameTextView.setText(item.second.path("onetouch_name").asText(""));
            String showstr = item.second.path("showstr").asText("");
            // An empty or missing showstr is replaced by the not-configured string.
            if (TextUtils.isEmpty(showstr)) {
                showstr = getString(R.string.text_not_configured);
            }

            TextView textMessage = helper.getView(R.id.text_message);
            textMessage.setText(showstr);
            ImageButton buttonStatus = helper.getView(R.id.button_status);

            boolean onetouchNow = item.second.path("onetouch_now").asBoolean(false);

            // Selected state follows onetouch_now, the same flag onItemChildClick reads to choose
            // between stop and run.
            buttonStatus.setSelected(onetouchNow);

        }


    }

}
