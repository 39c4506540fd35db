/*
 * Shows a three-column grid of air conditioner brand logos, then a model, and returns both to the
 * caller. On create it reads every brand name from a string array and starts a model-library
 * request. When that succeeds, only brands with an entry in the returned libs object are kept,
 * stored as indexes into the name list. A grid position maps through those indexes to a name, and
 * the same index picks the logo. Clicking a brand opens the model screen with that brand's models,
 * and its result is passed unchanged to this screen's caller before it finishes.
 */
package com.fenmedex.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmedex.app.api.ApiCallback;
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.component.BrandClickSupport.OnBrandClickListener;
import com.fenmedex.app.util.DataRequester;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.widget.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityDeviceAirConditionerSocketKP5C1ChooseBrand extends BaseActivity implements OnBrandClickListener {
    @BindView(R.id.chooseRecycler)
    RecyclerView chooseRecycler;
    /**
     * Every name from the brand_all array, in resource order; this list is never filtered.
     */
    private ArrayList<String> brandNames;
    /**
     * Positions in brandNames of brands that have models, in name order. The adapter's item count
     * is this list's size, so the grid stays empty until the request succeeds.
     */
    private ArrayList<Integer> brandIndexes;
    private GridLayoutManager layoutManager;
    private DataRequester modelLoader = new DataRequester();
    /**
     * Maps a brand name to a JSON array of model names; null until the request succeeds, which
     * onBrandClick checks.
     */
    private JSONObject libs;
    /**
     * Reused on each click: it is cleared and refilled with the chosen brand's models before being
     * sent on.
     */
    private ArrayList<String> models;
    private BrandAdapter adapter;
    /**
     * Read from the launching intent and passed through to the model screen.
     */
    private String sn;
    /**
     * Indexed by position in brandNames, so entry k must be the logo of the k-th name in
     * brand_all.
     */
    private int[] brandLogos = new int[]{
            R.drawable.brand_airwell,
            R.drawable.brand_aucma,
            R.drawable.brand_aux,
            R.drawable.brand_carrier,
            R.drawable.brand_changhong,
            R.drawable.brand_cheblo,
            R.drawable.brand_chigo,
            R.drawable.brand_chunlan,
            R.drawable.brand_daikin,
            R.drawable.brand_dizhi,
            R.drawable.brand_electrolux,
            R.drawable.brand_frestec,
            R.drawable.brand_fujitsu,
            R.drawable.brand_fzm,
            R.drawable.brand_galanz,
            R.drawable.brand_geling,
            R.drawable.brand_gmcc,
            R.drawable.brand_gree,
            R.drawable.brand_haier,
            R.drawable.brand_hicon,
            R.drawable.brand_hisense,
            R.drawable.brand_hisense,
            R.drawable.brand_hualing,
            R.drawable.brand_hyundai,
            R.drawable.brand_inyan,
            R.drawable.brand_jensany,
            R.drawable.brand_jhs,
            R.drawable.brand_keg,
            R.drawable.brand_kelon,
            R.drawable.brand_konka,
            R.drawable.brand_leader,
            R.drawable.brand_lejn,
            R.drawable.brand_lg,
            R.drawable.brand_libing,
            R.drawable.brand_mbo,
            R.drawable.brand_mcquay,
            R.drawable.brand_midea,
            R.drawable.brand_mitsubishi,
            R.drawable.brand_panasonic,
            R.drawable.brand_pascmio,
            R.drawable.brand_phlgco,
            R.drawable.brand_samsung,
            R.drawable.brand_sanyo,
            R.drawable.brand_sharp,
            R.drawable.brand_shenhua,
            R.drawable.brand_shinco,
            R.drawable.brand_siemens,
            R.drawable.brand_sony,
            R.drawable.brand_tcl,
            R.drawable.brand_theodoor,
            R.drawable.brand_toshiba,
            R.drawable.brand_toyo,
            R.drawable.brand_trane,
            R.drawable.brand_whirlpool,
            R.drawable.brand_xiaomi,
            R.drawable.brand_yair,
            R.drawable.brand_yetian,
            R.drawable.brand_york,
            R.drawable.brand_zanussi

    };
    private ApiCallback modelCallback = new ApiCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(JSONObject responseObject) {
            libs = responseObject.optJSONObject("libs");
            Logger.d("modelRsp:" + responseObject.optJSONObject("libs"));
            // Only brands that have a model library are shown
            for (int i = 0; i < brandNames.size(); i++) {
                // For names [A, B, C] with libs holding A and C, brandIndexes becomes [0, 2], so
                // grid position 1 shows brandLogos[2] and opens C.
                String brandName = brandNames.get(i);
                if (libs.has(brandName)) {
                    brandIndexes.add(i);
                }
            }
            // Redraws the grid, whose item count has just grown.
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onFailure(ApiException error) {
            // On failure the message is shown and the grid stays empty.
            ToastUtil.show(ActivityDeviceAirConditionerSocketKP5C1ChooseBrand.this, error.getLocalizedMessage());
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_air_conditioner_socket_kp5c1_choose_brand);
        ButterKnife.bind(this);

        initData();
        initView();
    }

    private void initData() {
        models = new ArrayList<>();
        String[] mBrandName = getResources().getStringArray(R.array.brand_all);
        brandNames = new ArrayList<>();
        brandNames.addAll(Arrays.asList(mBrandName));
        brandIndexes = new ArrayList<>();

        // Results come back through modelCallback, which fills brandIndexes and refreshes the
        // adapter created below.
        modelLoader.request(modelCallback);
        sn = getIntent().getStringExtra("sn");
        layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        adapter = new BrandAdapter(this);
        adapter.setOnBrandClickListener(this);
    }

    private void initView() {
        StatusBarUtil.setColor(this, R.color.theme_color_air_cleaner_telecontrol_learning);
        setSupportActionBar(toolbar);
        // The 8 is applied on every side, so neighbouring tiles end up 16 apart and the outer
        // tiles sit 8 from the edge.
        chooseRecycler.addItemDecoration(new ItemSpacingDecoration(8));
        chooseRecycler.setLayoutManager(layoutManager);
        chooseRecycler.setAdapter(adapter);
    }

    @Override
    public void onBrandClick(View v, int position) {
        // Translates the grid position through brandIndexes to a name, the same way
        // onBindViewHolder picks the logo.
        String brand = brandNames.get(brandIndexes.get(position));
        if (libs != null && libs.has(brand)) {
            JSONArray modelArray = libs.optJSONArray(brand);
            models.clear();
            for (int i = 0; i < modelArray.length(); i++) {
                // Models keep the order of the JSON array.
                models.add(i, modelArray.optString(i));
            }
            Intent intent = new Intent(this, ActivityDeviceAirConditionerSocketKP5C1ChooseModel.class);
            intent.putExtra("brand", brand);
            intent.putExtra("model", models);
            intent.putExtra("sn", sn);
            // Request code 35 is what onActivityResult matches to recognise the model screen's
            // result.
            startActivityForResult(intent, 35);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or one without data, leaves this screen open so another brand can be
        // picked.
        if (resultCode == RESULT_OK && data != null && requestCode == 35) {
            String brand = data.getStringExtra("brand");
            String model = data.getStringExtra("model");
            Intent intent = new Intent();
            intent.putExtra("brand", brand);
            intent.putExtra("model", model);
            // Hands the chosen brand and model to whoever started this screen and closes it, which
            // completes the two-step choice.
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    /**
     * One click listener serves all item views; each view carries its grid position in its tag.
     */
    private class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.BrandViewHolder> implements View.OnClickListener {
        private Context context;
        private OnBrandClickListener brandClickListener = null;

        private BrandAdapter(Context context) {
            this.context = context;
        }

        public void setOnBrandClickListener(OnBrandClickListener brandClickListener) {
            this.brandClickListener = brandClickListener;
        }

        @Override
        public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.view_device_choose_brand, parent, false);
            v.setOnClickListener(this);
            return new BrandViewHolder(v);

        }

        @Override
        public void onBindViewHolder(BrandViewHolder holder, int position) {
            Integer brandIndex = brandIndexes.get(position);
            holder.brandImage.setImageResource(brandLogos[brandIndex]);
            // The tag is reset on every bind, so a recycled view reports its current position
            // rather than the one it first had.
            holder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return brandIndexes.size();
        }

        @Override
        public void onClick(View v) {
            if (brandClickListener != null) {
                // Passes the position to the activity, which resolves it through brandIndexes.
                brandClickListener.onBrandClick(v, (Integer) v.getTag());
            }
        }

        class BrandViewHolder extends RecyclerView.ViewHolder {
            private ImageView brandImage;

            private BrandViewHolder(View itemView) {
                super(itemView);
                brandImage = (ImageView) itemView.findViewById(R.id.imageBrand);
            }
        }
    }

    /**
     * Adds the same inset on all four sides of every item.
     */
    private class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        private ItemSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;
            outRect.top = spacing;
        }
    }
}
