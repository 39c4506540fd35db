/*
 * Connects AddShareDeviceQRCodeActivity to its layout. The constructor finds the scanner view and
 * the three clickable views under the given root, keeps references to them, and routes each click
 * to OnClivkListener through ButterKnife's DebouncingOnClickListener, which filters rapid repeat
 * clicks. unbind undoes this once: it clears the target's scanner field and each listener, and
 * throws if it is called a second time.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

public class AddShareDeviceQRCodeActivity_ViewBinding implements Unbinder {
  private AddShareDeviceQRCodeActivity target;

  private View handsInputShareCodeView;

  private View photoSeleteCodeView;

  private View zxingCloseView;

  @UiThread
  public AddShareDeviceQRCodeActivity_ViewBinding(final AddShareDeviceQRCodeActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is absent, naming the field or method in the
    // message.
    target.mZXingView = Utils.findRequiredViewAsType(source, R.id.zx_view, "field 'mZXingView'", ZXingView.class);
    view = Utils.findRequiredView(source, R.id.handsInputShareCode, "method 'OnClivkListener'");
    handsInputShareCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClivkListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photoSeleteCode, "method 'OnClivkListener'");
    photoSeleteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClivkListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ZXingClose, "method 'OnClivkListener'");
    zxingCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClivkListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag: null means unbind has already run.
    AddShareDeviceQRCodeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mZXingView = null;

    handsInputShareCodeView.setOnClickListener(null);
    handsInputShareCodeView = null;
    photoSeleteCodeView.setOnClickListener(null);
    photoSeleteCodeView = null;
    zxingCloseView.setOnClickListener(null);
    zxingCloseView = null;
  }
}
