/*
 * A phone-number edit text that rewrites its own content after each change to at most 11 digits,
 * grouped 3-4-4 with spaces, dropping any other character. The watcher calls group and replaces
 * the whole text when the result differs. The formatting flag stops that replace from running the
 * watcher's formatting a second time.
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
 * 手机号输入框：输入时自动按 3-4-4 位分组，如 "138 1234 5678"（最多 11 位数字，取值时去掉空格）
 */
public class AccountTxtView extends AppCompatEditText {

    private static final int MAX_DIGITS = 11;

    /**
     * True while the watcher replaces the text; the replace fires afterTextChanged again, and that
     * nested call must return at once.
     */
    private boolean formatting;

    public AccountTxtView(Context context) {
        this(context, null);
    }

    public AccountTxtView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public AccountTxtView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_PHONE);
        // Thirteen characters: 11 digits plus the two spaces that group inserts.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_DIGITS + 2)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String grouped = group(s.toString());
                // Text that is already grouped is left alone, which also ends the cycle after a
                // single replace.
                if (!grouped.contentEquals(s)) {
                    formatting = true;
                    s.replace(0, s.length(), grouped);
                    formatting = false;
                }
            }
        });
    }

    /** 只保留数字并分组：3 位、4 位、4 位 */
    static String group(String text) {
        StringBuilder digits = new StringBuilder();
        // Stops collecting at 11 digits, so any digit after the eleventh is dropped.
        for (int i = 0; i < text.length() && digits.length() < MAX_DIGITS; i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        // The space at 7 goes in first so the later insert at 3 does not shift it. "13812345678"
        // becomes "1381234 5678", then "138 1234 5678"; five digits "13812" get only the second
        // insert, giving "138 12".
        if (digits.length() > 7) {
            digits.insert(7, ' ');
        }
        if (digits.length() > 3) {
            digits.insert(3, ' ');
        }
        return digits.toString();
    }
}
