/*
 * Builds, in code, a white vertical panel with a centred notice that new roles can no longer be
 * created, and a close button under it with id 10004, so the button can be found with findViewById
 * to attach the close action. getMyLayoutParams gives the size a host should use: 280 dp wide,
 * with the height fitted to the content.
 */
package com.qk.plugin.qkfx;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 停止创建角色的提示框内容：提示文字和关闭按钮(id 10004)
 */
public class AlertDialogLayout extends LinearLayout {

    public AlertDialogLayout(Context context) {
        super(context);
        int padding = dip(16);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(Color.WHITE);

        TextView message = new TextView(context);
        message.setText("本游戏已停止创建新角色，感谢您的支持。");
        message.setTextColor(Color.DKGRAY);
        message.setTextSize(16);
        // Only bottom padding is set, so the message stays one padding unit above the button.
        message.setPadding(0, 0, 0, padding);
        addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        Button closeButton = new Button(context);
        closeButton.setId(10004);
        closeButton.setText("关闭");
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public ViewGroup.LayoutParams getMyLayoutParams() {
        return new ViewGroup.LayoutParams(dip(280), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Converts dp to pixels and rounds to the nearest pixel. For example, 16 dp at density 1.5
     * gives 16*1.5+0.5 = 24.5, which the cast makes 24.
     */
    private int dip(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
