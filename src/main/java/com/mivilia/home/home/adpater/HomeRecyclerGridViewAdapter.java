/*
 * Feeds group menu entries to a grid, one cell per entry, with each item id equal to its position.
 * Cells are recycled through a HomeGroupMenuCache kept in the view tag. Binding sets the name,
 * loads an icon derived from the entry's icon field, and shows the new-mark badge only on the
 * entry coded A001 while HomeFragment's static taskNewMark flag is set.
 */
package com.mivilia.home.home.adpater;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mivilia.home.MainApplication;
import com.mivilia.home.R;
import com.mivilia.home.home.MyGridView;
import com.mivilia.home.home.fragment.HomeFragment;
import com.mivilia.ihome.module.system.GroupMenuTo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HomeRecyclerGridViewAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	List<GroupMenuTo> list;
	ImageLoader imageLoader = ImageLoader.getInstance();

	public HomeRecyclerGridViewAdapter(Context _context, List<GroupMenuTo> _list) {
		// The list is kept by reference, so the counts and items served come from the caller's
		// list as it stands when the grid asks.
		this.list = _list;
		this.context = _context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeGroupMenuCache cache = null;

		if (convertView == null) {
			// Passing the parent with attachToRoot false lets the grid supply layout params
			// without the view being added to it here.
			convertView = inflater.inflate(R.layout.home_recycler_grid_item, parent, false);
			cache = new HomeGroupMenuCache(convertView);
			convertView.setTag(cache);
		} else {
			cache = (HomeGroupMenuCache) convertView.getTag();
		}

		// Skip binding while the grid is only measuring its items
		if (!((MyGridView) parent).isOnMeasure) {
			GroupMenuTo data = list.get(position);
			cache.getmTextName().setText(data.getName());

			if (!TextUtils.isEmpty(data.getIcon())) {
				imageLoader.displayImage(MainApplication.getImagePath("property_" + data.getIcon() + ".png"), cache.getmImageView(), MainApplication.mHomeMenuDefault);
			} else {
				imageLoader.displayImage("", cache.getmImageView(), MainApplication.mHomeMenuDefault);
			}

			if (HomeFragment.taskNewMark) {
				if (data.getCode().equals("A001")) {
					cache.getmTextNewMark().setVisibility(View.VISIBLE);
				} else {
					// Visibility is set on every bind path so a recycled cell never keeps a badge
					// shown for an earlier entry.
					cache.getmTextNewMark().setVisibility(View.GONE);
				}
			} else {
				cache.getmTextNewMark().setVisibility(View.GONE);
			}
		}
		return convertView;
	}

}
