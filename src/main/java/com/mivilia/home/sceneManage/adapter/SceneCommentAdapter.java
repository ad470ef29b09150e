/*
 * The comments under a site record (TechnologicalProcessTo): who wrote it, when, and the text.
 */
package com.mivilia.home.sceneManage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.ihome.module.technologicalprocess.TechnologicalProcessTo;
import com.mivilia.library.utils.DateUtil;

public class SceneCommentAdapter extends BaseRecycleViewAdapter<Object, SceneCommentAdapter.CommentViewHolder> {

    public SceneCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_scene_comment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentViewHolder viewHolder = (CommentViewHolder) holder;
        TechnologicalProcessTo comment = (TechnologicalProcessTo) mList.get(position);
        viewHolder.mTextName.setText(comment.getUserInfoTo() != null ? comment.getUserInfoTo().getName() : "");
        viewHolder.mTextDate.setText(comment.getTextTime() != null ? DateUtil.getDateString(comment.getTextTime(), "yyyy-MM-dd HH:mm") : "");
        viewHolder.mTextContent.setText(comment.getTextContent());
    }

    static class CommentViewHolder extends RecyclerView.ViewHolder {
        TextView mTextName;
        TextView mTextDate;
        TextView mTextContent;

        CommentViewHolder(View itemView) {
            super(itemView);
            mTextName = (TextView) itemView.findViewById(R.id.text_name);
            mTextDate = (TextView) itemView.findViewById(R.id.text_date);
            mTextContent = (TextView) itemView.findViewById(R.id.text_content);
        }
    }
}
