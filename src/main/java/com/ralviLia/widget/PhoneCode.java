/*
 * Numeric edit text capped at four characters that reports every text change to an
 * OnInputListener. It calls onSucess with the text when exactly four characters are present and
 * onInput otherwise. The check runs in afterTextChanged, so text set from code triggers it as well
 * as typing.
 */
package com.ralviLia.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 验证码输入框：只收数字；每次输入告知 onInput，输满位数时以 onSucess 交出验证码
 */
public class PhoneCode extends AppCompatEditText {

    public interface OnInputListener {
        /** 验证码已输满 */
        void onSucess(String code);

        /** 输入有变化（尚未输满） */
        void onInput();
    }

    private static final int CODE_LENGTH = 4;

    private OnInputListener onInputListener;

    public PhoneCode(Context context) {
        this(context, null);
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        // editTextStyle keeps the theme's default edit text styling.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PhoneCode(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces the filter array, so filters set in XML are dropped; the length
        // filter truncates input at CODE_LENGTH.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no listener, changes are ignored; setting one later does not replay the
                // current text.
                if (onInputListener == null) {
                    return;
                }
                // Deleting a digit from a full code falls back to onInput, and typing the fourth
                // digit again calls onSucess again, so it can fire more than once.
                if (s.length() == CODE_LENGTH) {
                    onInputListener.onSucess(s.toString());
                } else {
                    onInputListener.onInput();
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener listener) {
        onInputListener = listener;
    }
}
