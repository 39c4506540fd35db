/*
 * Shows the automation rules returned by IntelApi as cards sorted by intel_auto_id, and lets the
 * user open, add, delete or switch each rule on or off. loadData runs on view setup, on resume,
 * when the fragment is unhidden and on pull-to-refresh, and passes the rows to showList. While a
 * finger is on the list, tracked by onTouch through the shared touching flag, showList keeps
 * deferring the swap of the adapter data. A long press opens a delete/cancel popup, and delete
 * asks for confirmation before calling the delete API and removing the row. Each card shows the
 * first condition's text, a strip of condition and task icons split by a separator icon, and a
 * switch that calls the enable API and replaces the row on success.
 */
package app.scene.ui;

import app.api.IntelApi;

import activity.HudFragment;

import app.binding.IntelAutoFragmentBinding;
import app.binding.SocketChannelPopupBinding;
import app.binding.SceneFooterBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import rx.LifecycleObservable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.activity.scene.IntelAutoDetailActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.device.profile.DeviceHandlerRegistry;
import app.device.profile.GatewayAcSocketProfile;

import widget.PopupDialog;
import ui.ToastUtils2;

public class IntelAutoListFragment extends HudFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener, View.OnTouchListener {

    /**
     * Set in onCreateView; the refresh layout and recycler it holds are used by loadData's
     * callbacks and setupRecycler.
     */
    public IntelAutoFragmentBinding binding;

    /**
     * Created in setupRecycler; the card switch reaches it through adapterOf, so it always gets
     * the field's current value.
     */
    public IntelAutoAdapter adapter;
    /**
     * True from a DOWN or MOVE until UP or CANCEL on the recycler; while true, showList keeps
     * reposting instead of replacing data.
     */
    public boolean touching = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the fragment's onCreateOptionsMenu is never called and the add item
        // would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = IntelAutoFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupRefresh();
        setupRecycler();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Existing items are cleared first so only this menu's items remain, not duplicates from
        // an earlier inflate.
        menu.clear();
        inflater.inflate(R.menu.menu_app_scene_center, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        int id = item.getItemId();
        // The add item starts the detail screen with no extras, unlike onItemClick, which passes
        // the rule's id and config.
        if (id == R.id.scene_select_add_op) {
            startActivity(new Intent(requireContext(), IntelAutoDetailActivity.class));

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // SceneCenterFragment hides and shows tabs instead of replacing them, so showing this tab
        // again is where the list is refreshed.
        if (!hidden) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Cleared here so a gesture cut short by leaving the screen cannot leave showList
        // reposting forever.
        touching = false;
        loadData();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only watches the gesture and returns false, so scrolling and item clicks still reach the
        // recycler.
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
        return false;
    }

    public final void loadData() {
        // doFinally stops the refresh spinner after both success and error, so a failed
        // pull-to-refresh does not spin forever.
        IntelApi.getIntelAutoInfo()
                .doFinally(() -> binding.smartRefresh.finishRefresh())
                .to(lifecycleUntilDestroy())
                .subscribe(node -> {
                    // A missing key gives a node of size 0, so the list comes out empty and the
                    // empty view with its add button is shown.
                    JsonNode array = node.path("intel_auto");

                    ArrayList<JsonNode> dataList = new ArrayList<>();
                    for (int i = 0; i < array.size(); i++) {
                        dataList.add(array.path(i));
                    }
                    // Ascending by id, with a missing id counted as 0; for example, ids 7, 2 and
                    // one missing are ordered missing, 2, 7.
                    Collections.sort(dataList, Comparator.comparingInt(v -> v.path("intel_auto_id").asInt(0)));

                    showList(dataList);
                }, throwable -> {
                    ToastUtils2.show(requireActivity(), throwable.getLocalizedMessage());
                });
    }

    private void setupRefresh() {
        binding.smartRefresh.setOnRefreshListener(layout -> loadData());
    }

    private void setupRecycler() {
        binding.recycler.setHasFixedSize(true);
        binding.recycler.setItemAnimator(new DefaultItemAnimator());
        binding.recycler.setLayoutManager(new LinearLayoutManager(requireContext()));

        adapter = new IntelAutoAdapter(requireContext());
        adapter.bindToRecyclerView(binding.recycler);

        // Used as the adapter's empty view, so this add button is only visible when there are no
        // rules.
        SceneFooterBinding footer = SceneFooterBinding.inflate(LayoutInflater.from(requireContext()));
        footer.buttonAdd.setText(getString(R.string.smart_title_add_auto));
        footer.buttonAdd.setOnClickListener(v -> startActivity(new Intent(requireContext(), IntelAutoDetailActivity.class)));
        adapter.setEmptyView(footer.getRoot());

        adapter.setOnItemLongClickListener(this);
        adapter.setOnItemClickListener(this);
        // The touch listener is set on the recycler itself, so only touches on the list set or
        // clear the touching flag.
        binding.recycler.setOnTouchListener(this);

        // First load once the adapter exists; onResume also loads, so the list may be requested
        // twice on start.
        loadData();
    }

    private void showList(ArrayList<JsonNode> dataList) {
        // Posting requeues the same call on the view's message queue, so it retries until the
        // finger lifts and rows never change under the user's finger.
        if (touching) {
            binding.recycler.post(() -> showList(dataList));
        } else {
            adapter.setNewData(dataList);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        JsonNode config = this.adapter.getData().get(position);

        Intent i = new Intent(requireActivity(), IntelAutoDetailActivity.class);
        // The detail screen gets both the numeric id (0 if absent) and the whole rule as a JSON
        // string.
        i.putExtra("intel_auto_id", config.path("intel_auto_id").asInt(0));
        i.putExtra("config", config.toString());
        startActivity(i);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int p) {
        showItemMenu(p);
        // Returning true consumes the long press, so the release is not also treated as a tap that
        // opens the details.
        return true;
    }

    private void showItemMenu(int position) {

        // The socket-channel popup layout supplies the delete and cancel entries.
        SocketChannelPopupBinding menuPopupBinding = SocketChannelPopupBinding.inflate(LayoutInflater.from(requireContext()));
        PopupDialog dialog = new PopupDialog(requireContext());

        dialog.setContentView(menuPopupBinding.getRoot());
        dialog.show();

        menuPopupBinding.textDelete.setOnClickListener(v -> {
            // The popup is closed before the confirmation dialog opens, so the two dialogs never
            // stack.
            dialog.dismiss();
            confirmDelete(position);
        });

        menuPopupBinding.textCancel.setOnClickListener(v -> dialog.dismiss());
    }

    private void confirmDelete(int position) {
        // The node itself is captured, not only the position, because a reload can reorder the
        // list before the user confirms.
        JsonNode config = adapter.getData().get(position);

        AlertDialog.Builder dialog = new AlertDialog.Builder(requireContext());
        dialog.setTitle(getString(R.string.msg_warning_delete));
        dialog.setPositiveButton(getString(R.string.button_ok), (dialog1, which) -> {
            IntelApi.deleteIntelAuto(config.path("intel_auto_id").asInt(0))
                    .to(this.lifecycleUntilDestroy())
                    .subscribe(v -> {
                        // The row is found again by indexOf, which uses JsonNode's equality on
                        // content; if it is no longer present (-1), nothing is removed.
                        int index = adapter.getData().indexOf(config);
                        if (index >= 0) {
                            adapter.remove(index);
                        }
                    }, throwable -> {
                        ToastUtils2.show(requireActivity(), throwable.getLocalizedMessage());
                    });
        });
        dialog.setNegativeButton(getString(R.string.button_cancel), null);
        dialog.create().show();
    }

    /**
     * Kept non-static so bindCard can use the fragment's getString and requireActivity.
     */
    public class IntelAutoAdapter extends BaseQuickAdapter<JsonNode, BaseViewHolder> {

        public final Context context;

        public IntelAutoAdapter(Context context) {
            // Starts with null data; rows arrive later through setNewData in showList.
            super(R.layout.fragment_scene_condition_view_recycler_item, null);
            this.context = context;
        }

        @Override
        public void convert(BaseViewHolder helper, JsonNode item) {
            bindCard(helper, item);
        }

        public void bindCard(BaseViewHolder helper, JsonNode intelAuto) {
            final TextView nameTextView = helper.getView(R.id.text_name);
            nameTextView.setText(intelAuto.path("intel_auto_name").asText(""));

            // The position at bind time; the switch callback later writes the updated rule back at
            // this index.
            final int bindPosition = helper.getBindingAdapterPosition();

            final JsonNode conditions = intelAuto.path("condition_array");
            // Only the first condition's showstr is shown; no conditions or an empty text falls
            // back to the not-configured string.
            String showstr = conditions.size() > 0 ? conditions.path(0).path("showstr").asText("") : "";
            if (TextUtils.isEmpty(showstr)) {
                showstr = getString(R.string.text_not_configured);
            }
            final TextView textMessage = helper.getView(R.id.text_message);
            textMessage.setText(showstr);

            final List<Integer> iconList = new ArrayList<>();

            // At most three condition icons; for example, 5 conditions give 3 icons plus the
            // ellipsis added below.
            for (int i = 0; i < Math.min(3, conditions.size()); i++) {
                JsonNode condition = conditions.path(i);
                // A condition whose sn equals this fixed string gets the timer icon, one with
                // IEEE_addr gets the GatewayAcSocketProfile icon, and any other is looked up in
                // the registry by its type.
                if (TextUtils.equals("000200000000", condition.path("sn").asText())) {
                    iconList.add(R.drawable.smart_auto_icon_timer);
                } else if (condition.has("IEEE_addr")) {
                    iconList.add(((GatewayAcSocketProfile) DeviceHandlerRegistry.getHandlerByClass(GatewayAcSocketProfile.class)).getIconRes());

                } else {
                    iconList.add(DeviceHandlerRegistry.getHandler(condition.path("type").asInt()).getIconRes());
                }
            }
            if (conditions.size() > 3) {
                iconList.add(R.drawable.smart_auto_icon_ellipsis);
            }
            // The separator is always added, so the strip has at least one icon; with 2 conditions
            // and 4 tasks it holds 2 + 1 + 3 + 1 = 7 icons.
            iconList.add(R.drawable.smart_auto_icon_triangle);
            final JsonNode tasks = intelAuto.path("tasks");
            for (int i = 0; i < Math.min(3, tasks.size()); i++) {
                JsonNode task = tasks.path(i);

                int type = task.path("type").asInt();
                int subtype = task.path("subtype").asInt();

                // Type 0 with subtype 1 shows the delay icon and with subtype 3 the one-touch
                // icon; any other task uses the registry icon for its type.
                if (type == 0 && subtype == 1) {
                    iconList.add(R.drawable.smart_auto_icon_delay);
                } else if (type == 0 && subtype == 3) {
                    iconList.add(R.drawable.smart_auto_icon_one_touch);
                } else {
                    iconList.add(DeviceHandlerRegistry.getHandler(type).getIconRes());
                }
            }
            if (tasks.size() > 3) {
                iconList.add(R.drawable.smart_auto_icon_ellipsis);
            }

            RecyclerView recyclerView = helper.getView(R.id.recycler_action);
            // A new layout manager and icon adapter are set on each bind, replacing whatever the
            // recycled view held.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            BaseQuickAdapter adapter = new ActionIconAdapter();
            adapter.bindToRecyclerView(recyclerView);

            // Touches on the inner horizontal list are passed to the card view, so tapping the
            // icons acts like tapping the card.
            recyclerView.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));
            adapter.setNewData(iconList);

            // A rule without an enable field is shown as off.
            boolean isEnabled = intelAuto.path("enable").asBoolean(false);

            final SwitchCompat sw = helper.getView(R.id.switch_compat);
            sw.setChecked(isEnabled);
            sw.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // setChecked during a later bind of this recycled view can call this listener, so
                // only a change made by pressing the switch sends a request.
                if (!buttonView.isPressed()) return;

                final int intelAutoId = intelAuto.path("intel_auto_id").asInt(0);

                IntelApi.enableIntelAuto(intelAutoId, isChecked)
                        .to(providerOf(IntelAutoListFragment.this))
                        .subscribe(response -> {
                            // A deep copy is edited and set back at bindPosition, so that row
                            // rebinds with the new enable value.
                            ObjectNode newObj = intelAuto.deepCopy();
                            newObj.put("enable", isChecked);
                            adapterOf(IntelAutoListFragment.this).setData(bindPosition, newObj);
                        }, throwable -> {
                            // On failure every row is rebound from the unchanged data, which moves
                            // the switch back to its previous state.
                            adapterOf(IntelAutoListFragment.this).notifyDataSetChanged();
                            ToastUtils2.show(requireActivity(), throwable.getLocalizedMessage());
                        });
            });
        }
    }

    /**
     * Static because it uses nothing from the fragment; each item is a drawable resource id built
     * in bindCard.
     */
    public static class ActionIconAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        public ActionIconAdapter() {
            super(R.layout.view_recycler_item_smart_auto_detail_type, null);
        }

        @Override
        public void convert(BaseViewHolder helper, Integer item) {
            bindIcon(helper, item);
        }

        public void bindIcon(BaseViewHolder helper, Integer typeImage) {
            final ImageView imgIcon = helper.getView(R.id.image);
            imgIcon.setImageResource(typeImage);
            imgIcon.setImageLevel(2);
        }
    }

    /**
     * Static helpers that let the card switch lambdas reach the fragment's lifecycle binding and
     * its adapter field.
     */
    public static <T> LifecycleObservable<T> providerOf(IntelAutoListFragment v) {
        return v.lifecycleUntilDestroy();
    }

    public static IntelAutoAdapter adapterOf(IntelAutoListFragment v) {
        return v.adapter;
    }
}
