/*
 * Home screen fragment that fills two text views from formatted resources and shows each
 * EventMessage from the MessageBus, both in a toast and in the edit text. onCreate reads the
 * "param1" argument, enables the options menu and registers a one-shot lifecycle observer. That
 * observer passes the hidden state at first start to onHiddenChanged, which logs it, so the
 * initial state is logged as well as later changes.
 */
package com.fenmedex.app.fragment;

import activity.HudFragment;

import app.binding.FragmentHomeBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.fenmedex.app.R;

import event.EventMessage;

import util.MessageBus;

public class HomeFragment extends HudFragment {
    public FragmentHomeBinding binding;
    public String paramValue;

    /**
     * Runs for each message delivered to the subscription made in onViewCreated, and writes into
     * binding, so it depends on the view being present.
     */
    public void onMessage(EventMessage e) {
        Toast.makeText(getContext(),
                getClass().getSimpleName() + "收到消息：" + e.getText(),
                Toast.LENGTH_SHORT).show();

        binding.editText.setText(e.getText());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            paramValue = getArguments().getString("param1");
        }

        // Lets onCreateOptionsMenu add the navigation menu.
        setHasOptionsMenu(true);


        // Report the initial hidden state once, when the fragment first starts
        getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
                // Removing the observer first means later starts, such as coming back to the
                // foreground, don't report again.
                owner.getLifecycle().removeObserver(this);
                onHiddenChanged(isHidden());
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.navigation, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // "A" and "B" fill the two format arguments of the text1 string.
        binding.text1.setText(getString(R.string.text1, "A", "B"));

        // The first 2 chooses the plural form and the second fills its format argument.
        binding.text2.setText(getResources().getQuantityString(R.plurals.text2, 2, 2));

        // The subscription is tied to the view's lifetime, so each view makes exactly one.
        MessageBus.getInstance().observe(EventMessage.class).to(bindToViewLifecycle()).subscribe(this::onMessage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Called both from the one-shot start observer and by the fragment manager when visibility
        // changes.
        logger.info("hidden: {}", hidden);
    }
}
