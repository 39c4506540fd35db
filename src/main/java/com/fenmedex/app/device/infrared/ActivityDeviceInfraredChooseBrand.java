/*
 * Lets the user pick a brand from the infrared code library for one appliance type. The screen
 * downloads the libraries, picks the sub-object for ir_type 1, 2 or 3, turns each field into a
 * (key, node) pair, and sorts the pairs by the pinyin of show_name. The list shows letter section
 * headers, and a side bar jumps between them. Search narrows the list on search_info. Tapping a
 * brand returns its key, its xh_list as JSON text, the device and ir_type as the result.
 */
package com.fenmedex.app.device.infrared;

import app.api.IrRemoteApi;

import activity.ToolbarActivity;

import app.binding.InfraredChooseBrandBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.log.Logger2;

import app.util.PinyinUtils;

import util.JsonUtils;

import ui.ToastUtils2;

public class ActivityDeviceInfraredChooseBrand extends ToolbarActivity {

    public InfraredChooseBrandBinding binding;
    /**
     * The full sorted list; filtering builds separate lists, so showAllBrands can always restore
     * it.
     */
    public ArrayList<Pair<String, JsonNode>> brands;
    public BrandAdapter brandAdapter;
    /**
     * -1 when the extra is missing. Any value other than 1, 2 or 3 loads an empty list.
     */
    public int irType;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = InfraredChooseBrandBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindListeners();
        setupList();
    }


    private void bindListeners() {
        binding.imageSearch.setOnClickListener(v -> onSearchClicked(v));
        binding.imageClear.setOnClickListener(v -> onClearClicked(v));
        // The keyboard's search action behaves like the search icon; returning true consumes only
        // that action.
        binding.editSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyword = binding.editSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    showAllBrands();
                } else {
                    filterBrands(keyword);
                }
                return true;
            } else {
                return false;
            }
        });
    }

    private void setupList() {
        final var intent = getIntent();
        final Device device = intent.getParcelableExtra("device");
        irType = intent.getIntExtra("ir_type", -1);

        brands = new ArrayList<>();
        binding.sideBar.setTextView(binding.textShow);
        binding.sideBar.setOnTouchingLetterChangedListener(s -> {
            // Either label of the side bar's top entry scrolls to the first item.
            if ("Hot".equals(s) || "热门".equals(s)) {
                binding.recyclerView.smoothScrollToPosition(0);
            } else {
                // positionOfLetter returns -1 when no shown brand starts with that letter; then
                // the list does not scroll.
                int position = brandAdapter.positionOfLetter(s);
                if (position >= 0) {
                    binding.recyclerView.smoothScrollToPosition(position);
                }
            }
        });

        // Setup List
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        brandAdapter = new BrandAdapter();
        brandAdapter.bindToRecyclerView(binding.recyclerView);
        brandAdapter.setOnItemClickListener((adapter, view, position) -> {
            var brand = brandAdapter.getData().get(position);
            // An Intent cannot carry a JsonNode, so the model list is passed as its JSON text for
            // the receiver to parse.
            JsonNode jsonNode = brand.second.path("xh_list");
            Intent i = new Intent();
            i.putExtra("brand", brand.first);
            i.putExtra("model", jsonNode.toString());
            i.putExtra("device", device);
            i.putExtra("ir_type", irType);
            setResult(RESULT_OK, i);
            finish();
        });

        IrRemoteApi.getIrLibs()
                .doOnSubscribe(autoDisposable -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindUntilDestroy())
                .subscribe(modelRsp -> {
                    Logger2.debugObject("modelRsp:" + modelRsp);
                    // Starts as a node with no fields, so an unmatched irType adds no brands.
                    JsonNode libNode = JsonUtils.nullNode();
                    if (irType == 1) {
                        libNode = modelRsp.path("ac_libs");
                    } else if (irType == 2) {
                        libNode = modelRsp.path("tv_libs");
                    } else if (irType == 3) {
                        libNode = modelRsp.path("stb_libs");
                    }

                    if (libNode == null) {
                        return;
                    }

                    Iterator<Map.Entry<String, JsonNode>> fields = libNode.fields();
                    while (fields.hasNext()) {
                        var field = fields.next();
                        String key = field.getKey();
                        JsonNode value = field.getValue();
                        // The field key is the value returned as brand; the node supplies
                        // show_name, search_info and xh_list.
                        brands.add(Pair.create(key, value));
                    }

                    // Sorts case-insensitively on the pinyin of show_name, so brands with the same
                    // first letter sit together. sectionLetter and positionOfLetter depend on that
                    // grouping.
                    Collections.sort(brands, (o1, o2) -> {
                        String fl1 = (PinyinUtils.toPinyin(o1.second.path("show_name").asText("")));
                        String fl2 = (PinyinUtils.toPinyin(o2.second.path("show_name").asText("")));

                        return fl1.compareToIgnoreCase(fl2);
                    });
                    // The adapter receives the brands list itself rather than a copy.
                    brandAdapter.setNewData(brands);

                }, t -> {
                    ToastUtils2.show(getActivity2(), t.getLocalizedMessage());
                });
    }


    public final void showAllBrands() {
        brandAdapter.setNewData(brands);
    }

    public final void filterBrands(String keyword) {
        // 进行搜索过滤
        ArrayList<Pair<String, JsonNode>> filteredBrands = new ArrayList<>();
        for (int i = 0; i < brands.size(); i++) {
            var brand = (Pair<String, JsonNode>) brands.get(i);
            String searchTitle = brand.second.path("search_info").asText("");
            // A case-insensitive substring match on search_info, not show_name. A brand without
            // search_info never matches a non-empty keyword.
            if (searchTitle.toUpperCase().contains(keyword.toUpperCase())) {
                filteredBrands.add(brand);
            }
        }
        brandAdapter.setNewData(filteredBrands);
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    public final void onClearClicked(View v) {
        binding.editSearch.setText("");
        showAllBrands();
    }

    public final void onSearchClicked(View v) {
        String keyword = binding.editSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            showAllBrands();
        } else {
            filterBrands(keyword);
        }
    }

    public static class BrandAdapter extends BaseQuickAdapter<Pair<String, JsonNode>, BaseViewHolder> {

        public BrandAdapter() {
            super(R.layout.view_recycler_item_brand, null);
        }

        /**
         * Returns the index of the first item with that first letter in the data currently shown,
         * which after a search is the filtered list.
         */
        public final int positionOfLetter(String letter) {
            List<Pair<String, JsonNode>> data = getData();
            for (int i = 0; i < data.size(); i++) {
                String brandName = data.get(i).second.path("show_name").asText("");
                String fl = PinyinUtils.getFirstLetter(brandName);
                if (letter.equals(fl)) {
                    return i;
                }
            }
            return -1;
        }

        public void bindItem(@NonNull BaseViewHolder holder, Pair<String, JsonNode> item) {
            String displayName = item.second.path("show_name").asText("");
            holder.setText(R.id.text_name, displayName);
            TextView viewLetter = (TextView) holder.getView(R.id.text_letter);
            // The header is shown only on the first item of each letter group.
            String letter = sectionLetter(holder.getAdapterPosition());
            viewLetter.setVisibility(TextUtils.isEmpty(letter) ? View.GONE : View.VISIBLE);
            viewLetter.setText(letter);
        }

        /**
         * Compares each item's first letter with the previous item's. For example, letters A, A, B
         * give "A", "", "B", and an empty result hides the header.
         */
        public final String sectionLetter(int position) {
            List<Pair<String, JsonNode>> data = getData();

            String displayName = data.get(position).second.path("show_name").asText("");
            String item = PinyinUtils.getFirstLetter(displayName);

            if (position == 0) {
                return item;
            } else {
                String displayName2 = data.get(position - 1).second.path("show_name").asText("");
                String lastItem = PinyinUtils.getFirstLetter(displayName2);
                return lastItem.equals(item) ? "" : item;
            }

        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Pair<String, JsonNode> item) {
            bindItem(helper, item);
        }
    }
}
