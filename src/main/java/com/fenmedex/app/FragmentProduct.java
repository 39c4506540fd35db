/*
 * Shows a screen of five product buttons; a click on any of them starts ActivityAppWebView with
 * that product's page address passed as the "url" extra. ButterKnife binds the buttons and click
 * handler in onCreateView, and the stored Unbinder releases them in onDestroyView.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenmedex.app.component.BaseFragment;

public class FragmentProduct extends BaseFragment {
    /**
     * Kept from the bind call so onDestroyView can release the bindings.
     */
    Unbinder unbinder;
    @BindView(R.id.mainGatewayId)
    Button mainGatewayId;
    @BindView(R.id.intelligentModuleId)
    Button intelligentModuleId;
    @BindView(R.id.lightingId)
    Button lightingId;
    @BindView(R.id.securityProductsId)
    Button securityProductsId;
    @BindView(R.id.thermoControlId)
    Button thermoControlId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with the activity as context and no parent, so no container layout parameters
        // are applied.
        View v = View.inflate(getActivity(), R.layout.fragment_product, null);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.mainGatewayId, R.id.intelligentModuleId, R.id.lightingId, R.id.securityProductsId, R.id.thermoControlId})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mainGatewayId:
                openWebPage("http://m.vendor.example/instruction/index.html#/products/gateway");
                break;
            case R.id.intelligentModuleId:
                openWebPage("http://m.vendor.example/instruction/index.html#/products/intelligentModule");
                break;
            case R.id.lightingId:
                openWebPage("http://m.vendor.example/instruction/index.html#/products/lighting");
                break;
            case R.id.securityProductsId:
                openWebPage("http://m.vendor.example/instruction/index.html#/products/security");
                break;
            case R.id.thermoControlId:
                openWebPage("http://m.vendor.example/instruction/index.html#/products/thermostat");
                break;
        }
    }

    /**
     * Starts ActivityAppWebView, passing the address under the extra key "url".
     */
    private void openWebPage(String url){
        Intent toGeneralWebView = new Intent(getActivity(),ActivityAppWebView.class);
        toGeneralWebView.putExtra("url", url);
        startActivity(toGeneralWebView);
    }
}
