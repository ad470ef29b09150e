package com.mivilia.home.utils;

import android.content.Context;

/**
 * 应用里的对话框, 同 {@link com.mivilia.library.utils.CustomDialog}: 内容为布局文件, 位置与大小由布局
 * 根节点的 layout_gravity 与宽高决定.
 */
public class CustomDialog extends com.mivilia.library.utils.CustomDialog {

    public CustomDialog(Context context, int layoutRes, int themeRes) {
        super(context, layoutRes, themeRes);
    }
}
