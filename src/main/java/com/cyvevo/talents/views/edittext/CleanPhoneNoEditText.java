/*
 * Wraps a text field, clear button and underline into an input whose rules depend on a string type
 * code chosen with setType. initView wires a text watcher that switches between a normal 15dp font
 * and a bold 18dp font as the field empties or fills. The watcher also shows the clear button,
 * except for type "4". For type "5" it regroups digits as 3, 4 and 4 separated by spaces, with
 * digitsBuffer as state shared between the change callbacks; getPhoneNum strips the spaces back
 * out.
 */
package com.cyvevo.talents.views.edittext;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvevo.talents.R;

import utils.EditTextHelper;
import util.StringUtils;

public class CleanPhoneNoEditText extends LinearLayout {
    public static final String TAG = "CleanPhoneNoEditText";
    /**
     * Starts at "-1", which matches no branch in setType or the watcher, so the field behaves as
     * plain text until setType is called.
     */
    public String phoneType = "-1"; //1.手机号；3.性别；4.验证码；5.设置手机号;6.密码;7.律师执业证号
    public final char separator = ' ';
    public EditText editText;
    public ImageButton clearButton;
    public View underline;
    /**
     * Characters added minus characters removed in the last change, recorded only for type "5".
     * afterTextChanged reformats only when this is positive, so deletions keep the existing
     * spaces.
     */
    public int textDelta;
    /**
     * Holds the rebuilt formatted text for type "5"; afterTextChanged compares the field against
     * it to stop reformatting its own setText.
     */
    public StringBuilder digitsBuffer = new StringBuilder();
    //添加空格后的最大位数
    public final int MAX_DIGITS = 13;

    public CleanPhoneNoEditText(@NonNull Context context) {
        this(context, null);
    }

    public CleanPhoneNoEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CleanPhoneNoEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Set hint.
     */
    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    /**
     * Set text.
     */
    public void setText(CharSequence text) {
        editText.setText(text);
        editText.setSelection(text.length());
    }

    /**
     * Set on editor action listener.
     */
    public void setTextChangedListener(CleanPhoneNoEditText.EditorActionListener listener) {
        if (listener != null) {
            // Fires onEnter for the search action or an Enter key event and consumes it; any other
            // action returns false for default handling. A null listener removes the handler.
            editText.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId != EditorInfo.IME_ACTION_SEARCH
                        && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
                    return false;
                }
                listener.onEnter();
                return true;
            });
        } else {
            editText.setOnEditorActionListener(null);
        }
    }

    public void setType(String phoneType) {
        this.phoneType = phoneType;
        // Codes that call setFilters replace the previous filters; unknown codes only update
        // phoneType.
        if (StringUtils.isEqual("1", phoneType)) {
            editText.setHint("请输入您的手机号");
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else if (StringUtils.isEqual("2", phoneType)) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            EditTextHelper.applyLengthLimit(editText, 10);
        } else if (StringUtils.isEqual("3", phoneType)) {
            editText.setHint("请填写您的性别");
            EditTextHelper.applyInputLimit(editText, 1);
        } else if (StringUtils.isEqual("4", phoneType)) {
            editText.setHint("请输入验证码");
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        } else if (StringUtils.isEqual("5", phoneType)) {
            editText.setHint("请设置手机号");
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            // 13 allows 11 digits plus the two separators inserted for this type.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        } else if (StringUtils.isEqual("6", phoneType)) {
            editText.setHint("请设置密码");
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        } else if (StringUtils.isEqual("7", phoneType)) {
            editText.setHint("请输入律师执业证号");
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        }
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(2131493238, this, true);
        editText = (EditText) findViewById(R.id.edit_text);
        clearButton = (ImageButton) findViewById(R.id.btn_clear);
        underline = findViewById(R.id.view_underline);

        clearButton.setOnClickListener(v -> onClearClick(v));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() == 0) {
                    editText.setTypeface(null, Typeface.NORMAL);//手机号正常
                    // Sizes are converted from dp to pixels; for example, 15dp at density 2.0
                    // gives 30px.
                    editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(15));
                    clearButton.setVisibility(GONE);

                    underline.setBackgroundResource(2131099750);
                } else {
                    editText.setTypeface(null, Typeface.BOLD);//手机号加粗
                    editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(18));
                    //验证码不出现叉叉按钮
                    if (!StringUtils.isEqual("4", phoneType)) {
                        clearButton.setVisibility(VISIBLE);
                    }
                }
                if (StringUtils.isEqual("5", phoneType)) {
                    textDelta = count - before;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //添加空格
                if (StringUtils.isEqual("5", phoneType)) {
                    // Skips the rebuild when the text already equals the buffer. This stops the
                    // setText below, which triggers the watcher again, from looping.
                    if (textDelta > 0 && !StringUtils.isEqual(s.toString(), digitsBuffer.toString())) {
                        digitsBuffer.delete(0, digitsBuffer.length());
                        int focusPos = editText.getSelectionStart();
                        int len = s.length();
                        for (int i = 0; i < len; i++) {
                            char c = s.charAt(i);
                            if (c != ' ') {
                                digitsBuffer.append(c);
                            }
                            // A space is appended as soon as the buffer reaches 3 or 8 characters,
                            // so typing 138 becomes "138 ".
                            if (isSpaceIndex(digitsBuffer.length())) {
                                digitsBuffer.append(' ');
                            }
                        }
                        // Pasted or long input is cut to 13 characters, that is 11 digits and two
                        // spaces.
                        if (digitsBuffer.length() > MAX_DIGITS) {
                            digitsBuffer.delete(MAX_DIGITS, digitsBuffer.length());
                        }
                        int shift = countSpaceShift(s, focusPos);
                        setText(digitsBuffer.toString());
                        // Places the cursor after the typed character. Inserting 1 at position 3
                        // of "138 " gives "1381 ", which is rebuilt as "138 1"; focusPos 4 plus a
                        // shift of 1 puts the cursor at 5.
                        editText.setSelection(Math.min(focusPos + shift, digitsBuffer.length()));
                    }
                    // Logs the unformatted number on every change while the type is "5".
                    Log.i(TAG, "getPhoneCode:" + getPhoneNum());
                }
            }
        });
    }

    public final boolean isSpaceIndex(int index) {
        return index == 3 || index == 8;
    }

    //获取空格数量
    public final int countSpaceShift(Editable s, int focusPos) {
        // Walks the characters before the cursor. It adds one where the buffer has a space the raw
        // text lacks and subtracts one for the reverse. The sum is how far the cursor must move
        // after reformatting.
        int ret = 0;
        int len1 = s.length();
        int len2 = digitsBuffer.length();
        // Comparison stops at the shorter of the two strings.
        if (len2 > len1)
            len2 = len1;
        int i;
        for (i = 0; i < len2 && i <= focusPos - 1; ++i) {
            char c = s.charAt(i);
            char cc = digitsBuffer.charAt(i);
            if (c == ' ' && cc != ' ') {
                --ret;
            } else if (c != ' ' && cc == ' ') {
                ++ret;
            }
        }
        return ret;
    }

    public final int dpToPx(float dp) {
        // Rounds to the nearest pixel by adding 0.5 before truncating.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public final void onClearClick(View v) {
        editText.setText("");
    }


    /**
     * Get text.
     */
    public String getText() {
        return editText.getText().toString().trim();
    }

    /**
     * Get PhoneNum.
     */
    public String getPhoneNum() {
        Editable editable = editText.getText();
        // Removes every separator space, so "138 1234 5678" gives "13812345678"; a null Editable
        // returns null.
        return editable == null ? null : editable.toString().replace(String.valueOf(separator), "");
    }

    public EditText getEditText() {
        return editText;
    }

    public interface EditorActionListener {
        void onEnter();
    }
}
