/*
 * Shows a signal strength in the range -100 to 0 as one of four icons or labels, and animates the
 * label in and out. Both methods use the same four bands, from weakest to strongest. The static
 * arrays are built when the class loads, so the labels are read from App's resources once.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmedex.app.R;
import com.fenmedex.app.application.App;

import util.DensityUtils;

public class SignalIconHelper {

    public final static int[] signalIcons = new int[]{R.drawable.device_rssi1, R.drawable.device_rssi2,
            R.drawable.device_rssi3, R.drawable.device_rssi4};
    public final static String[] signalLabels = new String[]{App.getApp().getString(R.string.text_signal_msg_poor),
            App.getApp().getString(R.string.text_signal_msg_general), App.getApp().getString(R.string.text_signal_msg_good),
            App.getApp().getString(R.string.text_signal_msg_great)};
    public Context context;

    public SignalIconHelper(Context context) {
        this.context = context;
    }

    public void setSignalIcon(int signal, ImageView view) {
        // Bands: -100 to -80, -79 to -60, -59 to -30 and -29 to 0. Example: -65 picks the second
        // icon. A value outside -100 to 0 leaves the view unchanged.
        if (signal >= -100 && signal <= -80)
            view.setImageResource(signalIcons[0]);
        if (signal > -80 && signal <= -60)
            view.setImageResource(signalIcons[1]);
        if (signal > -60 && signal <= -30)
            view.setImageResource(signalIcons[2]);
        if (signal > -30 && signal <= 0)
            view.setImageResource(signalIcons[3]);
    }

    public void showSignalText(int signal, TextView view) {
        if (signal >= -100 && signal <= -80)
            view.setText(signalLabels[0]);
        if (signal > -80 && signal <= -60)
            view.setText(signalLabels[1]);
        if (signal > -60 && signal <= -30)
            view.setText(signalLabels[2]);
        if (signal > -30 && signal <= 0)
            view.setText(signalLabels[3]);

        //  播放动画
        AnimatorSet animatorSet = new AnimatorSet();

        // Timeline: 600 ms hidden, then 800 ms fading in while dropping 30 dp into place, then
        // 2000 ms fully shown, then 600 ms fading out while rising back, about 4 s in all.
        ObjectAnimator alphaKeep0 = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 0f).setDuration(600);
        ObjectAnimator alpha0to1 = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1f).setDuration(800);
        ObjectAnimator alphaKeep1 = ObjectAnimator.ofFloat(view, "alpha", 1f, 1f).setDuration(2000);
        ObjectAnimator alpha1to0 = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(600);

        ObjectAnimator moveDown = ObjectAnimator.ofFloat(view, "translationY", -DensityUtils.dpToPx(30), 0).setDuration(800);
        ObjectAnimator moveUp = ObjectAnimator.ofFloat(view, "translationY", 0, -DensityUtils.dpToPx(30)).setDuration(600);

        animatorSet.play(alphaKeep0).before(alpha0to1);
        animatorSet.play(alpha0to1).with(moveDown);
        animatorSet.play(alphaKeep1).after(alpha0to1);
        animatorSet.play(alpha1to0).with(moveUp).after(alphaKeep1);
        // The view is made visible for the run and set to GONE once the whole set ends, so each
        // call shows the text once.
        view.setVisibility(View.VISIBLE);
        animatorSet.start();

        //  显示完字符消失
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.GONE);
            }
        });
    }
}
