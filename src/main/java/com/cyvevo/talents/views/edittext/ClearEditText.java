/*
 * Adds a tap-to-clear icon on the right of a RegexEditText field. init registers this object as
 * its own touch, focus and text listener through the superclass setters. The overridden public
 * setters only store caller listeners, so callers never displace the built-in handlers. The icon
 * shows only while the field is focused and has text. A touch-up inside the icon area notifies the
 * clear listener and empties the field; other touches go to the stored touch listener.
 */
package com.cyvevo.talents.views.edittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public class ClearEditText extends RegexEditText implements View.OnTouchListener, View.OnFocusChangeListener, TextWatcher {

    public Drawable clearDrawable;
    public OnClearListener clearListener;

    // 保存外部设置进来的触摸、焦点监听
    public View.OnTouchListener userTouchListener;
    public OnFocusChangeListener userFocusListener;

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        // The drawable is wrapped and given bounds from its intrinsic size, since
        // setCompoundDrawables uses the bounds already set.
        clearDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, 2131689519));
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // A new drawable reports itself visible, so this first call goes through and leaves the
        // right slot empty.
        setDrawableVisible(false);

        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        super.addTextChangedListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus always hides the icon; gaining focus shows it only if text is present.
        if (hasFocus && getText() != null) {
            setDrawableVisible(getText().length() > 0);
        } else {
            setDrawableVisible(false);
        }

        if (userFocusListener != null)
            userFocusListener.onFocusChange(v, hasFocus);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (isFocused())
            setDrawableVisible(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getX();
        // The hit zone is the icon width inside the right padding; for example, width 600, padding
        // 20 and icon 48 give x above 532.
        if (clearDrawable.isVisible() && x > getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (clearListener != null) {
                    clearListener.onClear();
                }
                setText("");
            }
            // Every event in the zone is consumed, not just the touch-up, so the stored listener
            // never sees them.
            return true;
        }
        if (null != userTouchListener) {
            // 之前设置过触摸监听，交由它处理后返回
            return userTouchListener.onTouch(v, event);
        }
        return false;
    }

    // -- 公开接口

    public void setOnClearListener(OnClearListener clearListener) {
        this.clearListener = clearListener;
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        this.userTouchListener = l;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        this.userFocusListener = l;
    }

    public interface OnClearListener {
        void onClear();
    }

    private void setDrawableVisible(boolean visible) {
        try {
            // The drawable's visibility flag doubles as the current state, so repeated calls make
            // no layout change.
            if (clearDrawable.isVisible() == visible) {
                return;
            }
            clearDrawable.setVisible(visible, false);
            final Drawable[] compoundDrawables = getCompoundDrawables();
            // Only the right slot changes; the left, top and bottom drawables are kept.
            setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], visible ? clearDrawable : null, compoundDrawables[3]);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
