/*
 * Explains account cancellation and, through its next button, opens FragmentCancelAccount inside
 * SimpleContainerActivity with a light toolbar and the code-input title.
 */
package com.fenmedex.app.activity.accountCenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenmedex.app.R;
import com.fenmedex.app.activity.SimpleContainerActivity;
import com.fenmedex.app.component.BaseFragment;
import com.fenmedex.app.databinding.FragmentCancelAccountDescriptionBinding;

public class FragmentCancelAccountDescription extends BaseFragment {

    public FragmentCancelAccountDescriptionBinding binding;

    private void openCancelAccount() {
        // FragmentCancelAccount is started with no arguments; it reads the account from
        // UserInfoStore itself.
        Intent intent = SimpleContainerActivity.createIntent(requireContext(), FragmentCancelAccount.class, null, getString(R.string.title_input_code));
        intent.putExtra("is_light_toolbar", true);
        startActivity(intent);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        binding = FragmentCancelAccountDescriptionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is attached after the view exists, because binding is set in onCreateView.
        binding.buttonNext.setOnClickListener(v -> openCancelAccount());
    }
}
