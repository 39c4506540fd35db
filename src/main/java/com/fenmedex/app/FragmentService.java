/*
 * Shows five buttons, each of which opens a fixed web page in ActivityAppWebView. ButterKnife
 * binds the buttons and routes all their clicks to onViewClicked. That method chooses the URL by
 * view id and passes it to openUrl. The binding is released in onDestroyView.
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

public class FragmentService extends BaseFragment {

    Unbinder unbinder;

    @BindView(R.id.smartHotelId)
    Button smartHotelId;
    @BindView(R.id.smartHomelId)
    Button smartHomelId;
    @BindView(R.id.smartSchoolId)
    Button smartSchoolId;
    @BindView(R.id.smartWorkId)
    Button smartWorkId;
    @BindView(R.id.farmPlantId)
    Button farmPlantId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with no parent, so the root's XML layout parameters are not resolved against
        // the container.
        View view = View.inflate(getActivity(), R.layout.fragment_service, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
         unbinder.unbind();
    }

    @OnClick({R.id.smartHotelId, R.id.smartHomelId, R.id.smartSchoolId, R.id.smartWorkId, R.id.farmPlantId})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; an id not listed falls to default and does nothing.
        switch (view.getId()) {
            case R.id.smartHotelId:
                openUrl("http://m.vendor.example/instruction/index.html#/services/hotel");
                break;
            case R.id.smartHomelId:
                openUrl("http://m.vendor.example/instruction/index.html#/services/homeFurnishing");
                break;
            case R.id.smartSchoolId:
                openUrl("http://m.vendor.example/instruction/index.html#/services/school");
                break;
            case R.id.smartWorkId:
                openUrl("http://m.vendor.example/instruction/index.html#/services/work");
                break;
            case R.id.farmPlantId:
                openUrl("http://m.vendor.example/instruction/index.html#/services/plant");
                break;
            default:
                break;
        }
    }

    /**
     * The URL travels as the "url" extra, so the receiving activity must read that same key.
     */
    private void openUrl(String url) {
        Intent intent = new Intent(getActivity(), ActivityAppWebView.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
