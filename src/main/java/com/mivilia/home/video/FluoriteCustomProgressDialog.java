/*
 * Builds the whole dialog in code in the constructor: a centred vertical layout on the
 * hyaline_dialog background, with a spinner above white text, in the myDialogTheme style.
 */
package com.mivilia.home.video;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivilia.home.R;

/**
 * 萤石视频加载中对话框: 半透明圆角底上一个转圈与 "加载中...", 点外面不消失.
 */
public class FluoriteCustomProgressDialog extends Dialog {

    public FluoriteCustomProgressDialog(Context context) {
        super(context, R.style.myDialogTheme);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundResource(R.drawable.hyaline_dialog);
        // 16dp in pixels, e.g. 48px at density 3.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(0xffffffff);
        layout.addView(text);
        setContentView(layout);
        // Only touches outside are ignored; the back key is not disabled here.
        setCanceledOnTouchOutside(false);
    }
}
