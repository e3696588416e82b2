/*
 * Builds the stepper in code: a minus button, a number field and a plus button, all 32 dp tall.
 * Every change passes through the field's text: the buttons only rewrite the text, and
 * afterTextChanged parses it, clamps it, updates amount, notifies the listener when the value
 * differs, and rewrites the text if it was out of range. setAmount skips that path by detaching
 * the watcher while it writes.
 */
package com.edu.community_repair.customview;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 数量选择：减号、数量输入框、加号。数量保持在 1 到库存之间，点击加减或手动输入引起的变化都会回调监听。
 */
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {

    private int amount = 1;
    /**
     * Upper bound for clamping; MAX_VALUE means no limit until setGoods_storage is called, and
     * lowering it does not re-clamp the current amount.
     */
    private int goods_storage = Integer.MAX_VALUE;
    private OnAmountChangeListener mListener;

    private final EditText etAmount;
    private final Button btnDecrease;
    private final Button btnIncrease;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 32 dp in pixels, used for both button squares and for the field's height and minimum
        // width.
        int size = (int) (32 * getResources().getDisplayMetrics().density);

        btnDecrease = new Button(context);
        btnDecrease.setText("-");
        btnIncrease = new Button(context);
        btnIncrease.setText("+");
        for (Button button : new Button[]{btnDecrease, btnIncrease}) {
            // TextView and View keep separate minimum sizes, so both are zeroed along with the
            // padding to let the sign fit the 32 dp square.
            button.setMinWidth(0);
            button.setMinimumWidth(0);
            button.setMinHeight(0);
            button.setMinimumHeight(0);
            button.setPadding(0, 0, 0, 0);
            button.setOnClickListener(this);
        }

        etAmount = new EditText(context);
        etAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        etAmount.setGravity(Gravity.CENTER);
        etAmount.setMinWidth(size);
        etAmount.setPadding(0, 0, 0, 0);
        etAmount.setText(String.valueOf(amount));
        etAmount.addTextChangedListener(this);

        addView(btnDecrease, new LayoutParams(size, size));
        addView(etAmount, new LayoutParams(LayoutParams.WRAP_CONTENT, size));
        addView(btnIncrease, new LayoutParams(size, size));
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.mListener = onAmountChangeListener;
    }

    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
    }

    /**
     * 显示数量，不回调监听（列表复用时监听还属于上一条数据）
     */
    public void setAmount(int amount) {
        // No clamping here; the caller's value is shown as given.
        this.amount = amount;
        etAmount.removeTextChangedListener(this);
        etAmount.setText(String.valueOf(amount));
        etAmount.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        // 加减后的文字变化交给 afterTextChanged 处理并回调
        if (v == btnDecrease && amount > 1) {
            etAmount.setText(String.valueOf(amount - 1));
        } else if (v == btnIncrease && amount < goods_storage) {
            etAmount.setText(String.valueOf(amount + 1));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 输入框清空时等待继续输入
        if (s.length() == 0) {
            return;
        }
        // 超过 9 位按超出库存处理
        int value = s.length() > 9 ? Integer.MAX_VALUE : Integer.parseInt(s.toString());
        // Example: with storage 5, typing 8 gives 5 and typing 0 gives 1.
        value = Math.max(1, Math.min(value, goods_storage));
        if (value != amount) {
            amount = value;
            if (mListener != null) {
                mListener.onAmountChange(this, amount);
            }
        }
        // 超出范围或带前导 0 时改写成实际数量
        String text = String.valueOf(value);
        // setText fires afterTextChanged again, but that second pass finds the value equal to
        // amount and the text already matching, so it stops. Example: "07" is rewritten to "7".
        if (!text.equals(s.toString())) {
            etAmount.setText(text);
            // Puts the cursor back after the last digit, since setText would otherwise move it.
            etAmount.setSelection(text.length());
        }
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
