/*
 * Toolbar that hides the framework's own title view and shows a centred AppCompatTextView in its
 * place. Title text, color and appearance calls are redirected to that view. hideSystemTitle finds
 * the superclass's private mTitleTextView by reflection and caches it. The constructor reads the
 * Toolbar title attributes to style the centred view.
 */
package com.fenmedex.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.torvelia.code.fenmedex.R;


import java.lang.reflect.Field;

public class CenteredToolBar extends Toolbar {
    public TextView systemTitleView;
    public AppCompatTextView centeredTitle;

    /**
     * Uses the theme's toolbarStyle as the default style attribute, like the platform Toolbar.
     */
    public CenteredToolBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.toolbarStyle);
    }


    @Override
    public void setTitle(CharSequence title) {
        // super.setTitle can create the framework title view, so hiding runs afterwards to catch a
        // view that has only just appeared.
        super.setTitle(title);
        hideSystemTitle();
        // These null guards cover calls that arrive before the constructor assigns centeredTitle.
        if (centeredTitle != null) {
            centeredTitle.setText(title);
        }
    }

    @Override
    public void setTitleTextColor(@ColorInt int color) {
        hideSystemTitle();
        if (centeredTitle != null) {
            centeredTitle.setTextColor(color);
        }
    }

    @Override
    public void setTitleTextAppearance(Context view, int style) {
        hideSystemTitle();
        if (centeredTitle != null) {
            centeredTitle.setTextAppearance(view, style);
        }
    }

    /**
     * The field is read from the direct superclass. While it is still null the cache stays empty,
     * so the next call tries again.
     */
    public final void hideSystemTitle() {
        if (systemTitleView == null) {
            try {
                Field field = getClass().getSuperclass().getDeclaredField("mTitleTextView");
                field.setAccessible(true);
                systemTitleView = (TextView) field.get(this);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (systemTitleView != null) {
            systemTitleView.setVisibility(GONE);
        }
    }

    @Override
    public void setTitle(int resId) {
        setTitle(getContext().getText(resId));
    }

    public CenteredToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        hideSystemTitle();

        final TypedArray arr = context.obtainStyledAttributes(attrs, androidx.appcompat.R.styleable.Toolbar, defStyleAttr, 0);
        // Falls back to opaque white when no title color attribute is set.
        int color = arr.getColor(androidx.appcompat.R.styleable.Toolbar_titleTextColor, 0xFFFFFFFF);
        boolean hasTitleColor = arr.hasValue(androidx.appcompat.R.styleable.Toolbar_titleTextColor);
        int titleTextStyle = arr.getResourceId(androidx.appcompat.R.styleable.Toolbar_titleTextAppearance, 0);

        String titleText = arr.getString(androidx.appcompat.R.styleable.Toolbar_title);
        arr.recycle();


        centeredTitle = new AppCompatTextView(context, null);

        // Toolbar.LayoutParams with CENTER gravity centres the title across the toolbar rather
        // than placing it after the navigation icon.
        Toolbar.LayoutParams p = new Toolbar.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        p.gravity = Gravity.CENTER;

        centeredTitle.setLayoutParams(p);
        centeredTitle.setText(titleText);

        centeredTitle.setTextColor(color);
        // The appearance is applied after the color, so a text color inside the style replaces it,
        // unless a title color is declared, which is then applied again.
        if (titleTextStyle != 0) {
            centeredTitle.setTextAppearance(context, titleTextStyle);
        } else {
            // Without a declared appearance, the AppCompat title style is used.
            centeredTitle.setTextAppearance(context, R.style.TextAppearance_AppCompat_Title);
        }
        if (hasTitleColor) {
            centeredTitle.setTextColor(color);
        }

        addView(centeredTitle);
    }
}
