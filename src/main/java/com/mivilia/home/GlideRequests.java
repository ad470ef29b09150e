package com.mivilia.home;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * 本应用的 Glide 请求管理器, 由 {@link GlideApp#with} 返回。
 * Glide 通过 com.bumptech.glide.GeneratedAppGlideModuleImpl 的工厂创建它 (代替注解处理器生成的代码);
 * load、asGif、placeholder、centerCrop 等都直接用 Glide 的 RequestManager/RequestBuilder。
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                         @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }
}
