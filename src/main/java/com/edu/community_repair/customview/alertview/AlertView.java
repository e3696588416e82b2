/*
 * Builds a dialog entirely in code: a rounded white panel holding an optional title and message,
 * then one row of equally wide buttons. The constructor lays everything out and creates the
 * Dialog, but nothing appears until show is called. Each button's click handler captures its own
 * position, reports it to the listener and then dismisses the dialog.
 */
package com.edu.community_repair.customview.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示弹窗：标题、内容和一排按钮。按钮依次为取消（cancel 不为 null 时）、destructive、others，
 * 点击任一按钮都会回调 listener 并关闭弹窗。
 */
public class AlertView {

    public enum Style {
        Alert
    }

    /**
     * Position reported for the cancel button, kept apart from the 0-based positions of the other
     * buttons.
     */
    private static final int CANCELPOSITION = -1;

    private final Dialog dialog;
    private final OnItemClickListener onItemClickListener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        float density = context.getResources().getDisplayMetrics().density;
        // 16 dp in pixels; the panel's bottom gets half of it.
        int padding = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        // A null title or message leaves that view out entirely rather than showing it empty.
        if (title != null) {
            TextView textTitle = new TextView(context);
            textTitle.setText(title);
            textTitle.setTextColor(Color.BLACK);
            textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            textTitle.setGravity(Gravity.CENTER);
            root.addView(textTitle);
        }
        if (msg != null) {
            TextView textMsg = new TextView(context);
            textMsg.setText(msg);
            textMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textMsg.setGravity(Gravity.CENTER);
            textMsg.setPadding(0, padding, 0, padding);
            root.addView(textMsg);
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttons);
        if (cancel != null) {
            addButton(buttons, cancel, CANCELPOSITION);
        }
        // Positions count across both arrays: with destructive {"A"} and others {"B","C"}, A is 0,
        // B is 1 and C is 2.
        int position = 0;
        if (destructive != null) {
            for (String text : destructive) {
                // addButton returns the button so that only destructive ones can be turned red
                // here.
                addButton(buttons, text, position++).setTextColor(Color.RED);
            }
        }
        if (others != null) {
            for (String text : others) {
                addButton(buttons, text, position++);
            }
        }

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the rounded panel show instead of the default
            // dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 80 percent of the screen width; the height follows the content.
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    private Button addButton(LinearLayout parent, String text, int position) {
        Button button = new Button(parent.getContext());
        button.setText(text);
        // The listener runs before dismiss, while the dialog is still showing; with a null
        // listener the button still closes the dialog.
        button.setOnClickListener((View v) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(this, position);
            }
            dialog.dismiss();
        });
        // Width 0 with weight 1 splits the row equally among the buttons.
        parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    /**
     * Returns this so it can be chained before show; with false, the back key does not close the
     * dialog.
     */
    public AlertView setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
