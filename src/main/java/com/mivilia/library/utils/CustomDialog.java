package com.mivilia.library.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * 以布局文件为内容的对话框: new CustomDialog(context, R.layout.xxx, R.style.xxx), 构造后即可
 * findViewById. 窗口的位置与大小取自布局根节点: android:layout_gravity (缺省居中, 如 bottom 为底部
 * 弹出, end 为右侧抽屉) 与 layout_width / layout_height (match_parent 即铺满该方向).
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int layoutRes, int themeRes) {
        super(context, themeRes);
        // 借一个 FrameLayout 生成根节点的 LayoutParams, 从而读到 layout_gravity 与宽高
        FrameLayout host = new FrameLayout(getContext());
        View content = LayoutInflater.from(getContext()).inflate(layoutRes, host, false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
        setContentView(content, params);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(params.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY
                    ? Gravity.CENTER : params.gravity);
            window.setLayout(params.width, params.height);
        }
    }
}
