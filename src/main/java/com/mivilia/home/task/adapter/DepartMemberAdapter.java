/*
 * Feeds an ExpandableListView with departments as groups and their members as children, reading
 * both levels from the list passed to setList. The count and getter methods report from that list,
 * while getGroupView and getChildView reuse convertView together with a cache object kept in its
 * tag. A tap on a member's name hands that member to the listener set through
 * setOnItemClickListener, if one is set. setList only stores the reference and does not notify the
 * list of the change.
 */
package com.mivilia.home.task.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.mivilia.home.R;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.ihome.module.owner.DeptMemberTo;
import com.mivilia.ihome.module.owner.GroupUserTo;

import java.util.List;

/**
 * 部门成员的适配器
 *
 */
public class DepartMemberAdapter extends BaseExpandableListAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Null until setList is called; until then the count methods report zero and the getters
     * return null.
     */
    private List<DeptMemberTo> mList;
    /**
     * May be null; the child click handler checks it before calling.
     */
    private OnItemClickListener<GroupUserTo> mOnItemClickListener;

    /**
     * 构造函数
     *
     * @param context
     */
    public DepartMemberAdapter(Context context) {
        mInflater = null;
        mOnItemClickListener = null;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * 获得OnItemClickListener
     *
     * @return
     */
    public OnItemClickListener<GroupUserTo> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    /**
     * 设置OnItemClickListener
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener<GroupUserTo> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 获得分组数量
     *
     * @return
     */
    @Override
    public int getGroupCount() {
        return mList != null ? mList.size() : 0;
    }

    /**
     * 获得指定分组的孩子数量
     *
     * @return
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return mList != null ? mList.get(groupPosition).getMembers().size() : 0;
    }

    /**
     * 取得指定分组的数据对象
     *
     * @return
     */
    @Override
    public Object getGroup(int groupPosition) {
        return mList != null ? mList.get(groupPosition) : null;
    }

    /**
     * 取得指定分组的子元素数据对象
     *
     * @return
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList != null ? mList.get(groupPosition).getMembers().get(childPosition) : null;
    }

    /**
     * 取得分组ID
     *
     * @param groupPosition
     * @return
     */
    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    /**
     * 取得子元素ID
     *
     * @param groupPosition
     * @param childPosition
     * @return
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    /**
     * 分组和子元素是否持有稳定的ID, 就是说底层数据的改变是否会影响到它们
     *
     * @return
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * 获得每个分组的View
     *
     * @param groupPosition
     * @param isExpanded
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    @SuppressLint("InflateParams")
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        DepartmentGroupCache viewCache;
        // A new row is inflated and given a cache in its tag only when there is no view to
        // recycle; a recycled view brings its cache back through getTag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_group_item, null);
            viewCache = new DepartmentGroupCache(convertView);
            convertView.setTag(viewCache);
        } else {
            viewCache = (DepartmentGroupCache) convertView.getTag();
        }
        DeptMemberTo group = mList.get(groupPosition);
        viewCache.getTextGroupName().setText(group.getDeptName());
        // The right-hand arrow follows the group's state: ic_up while expanded, ic_down while
        // collapsed.
        if (isExpanded) {
            viewCache.getTextGroupName().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up, 0);
        } else {
            viewCache.getTextGroupName().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down, 0);
        }
        return convertView;
    }

    /**
     * 获得每个分组里的子View
     *
     * @param groupPosition
     * @param childPosition
     * @param isLastChild
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    @SuppressLint("InflateParams")
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        DepartmentChildCache viewCache;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_child_item, null);
            viewCache = new DepartmentChildCache(convertView);
            convertView.setTag(viewCache);
        } else {
            viewCache = (DepartmentChildCache) convertView.getTag();
        }
        // The member is found through its department: group index first, then child index within
        // that department's members.
        DeptMemberTo deptMemberTo = mList.get(groupPosition);
        List<GroupUserTo> userInfoList = deptMemberTo.getMembers();
        GroupUserTo userInfoTo = userInfoList.get(childPosition);
        // Builds the label as name(familyName); for name ab and family name cd that is ab(cd), six
        // characters.
        SpannableString spannableString = new SpannableString(userInfoTo.getName() + "(" + userInfoTo.getFamilyName()
                + ")");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xFF5C9EF8);
        // Both spans run from the end of the name to the end of the string, so in ab(cd) they
        // cover indices 2 to 6 and style only the parenthesised family name, leaving the name in
        // the view's own color and size.
        spannableString.setSpan(foregroundColorSpan, userInfoTo.getName().length(), spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The true flag makes 14 a size in density-independent pixels rather than raw pixels.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(14, true);
        spannableString.setSpan(absoluteSizeSpan, userInfoTo.getName().length(), spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewCache.getTextName().setText(spannableString);
        // The member travels in the view's tag so the click handler reads whichever member this
        // recycled view shows at tap time.
        viewCache.getTextName().setTag(userInfoTo);
        // A new listener is set on each bind, replacing the one left from the view's previous
        // member.
        viewCache.getTextName().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick((GroupUserTo) view.getTag());
                }
            }
        });
        return convertView;
    }

    /**
     * 子元素是否可选中
     *
     * @return
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as not selectable; member taps are handled by the click listener on the
        // name view instead.
        return false;
    }

    /**
     * 设置数据列表
     *
     * @param list
     */
    public void setList(List<DeptMemberTo> list) {
        // Keeps the caller's list reference as is, without copying it and without notifying
        // observers.
        mList = list;
    }

}
