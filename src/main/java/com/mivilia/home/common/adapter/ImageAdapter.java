/*
 * Backs a grid of picked or uploaded images that ends with an add-picture cell until the limit
 * maxNum is reached. getView builds each cell, shows local paths by decoding them and other paths
 * through the inherited image loader, opens a full-screen viewer on tap, and passes deletions to
 * an IReport listener. setVisible switches to a read-only look with no add cell and no cancel
 * buttons. getLayoutParams sizes every image as a square one quarter of the screen width minus a
 * margin.
 */
package com.mivilia.home.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.mivilia.common.widget.UploadImage;
import com.mivilia.home.MainApplication;
import com.mivilia.home.R;
import com.mivilia.home.common.PictureShowActivity;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.ShapedImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ImageAdapter extends ModeListAdapter<String> {
	
	private LayoutInflater inflater = null;
	private boolean isVisible = false;
	private int maxNum = 4;
	private IReport iReport;

	
	public void setMaxNum(int maxNum) {
		this.maxNum = maxNum;
	}


	public void setVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}


	public ImageAdapter(Context context) {
		super(context);
		mContext = context;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// The extra position is the add cell unless the list is full. With maxNum 4, two images
		// give 3 cells and four images give 4.
		return mList.size() == maxNum ? maxNum : (mList.size() + 1);
		}


	public IReport getiReport() {
		return iReport;
	}


	public void setiReport(IReport iReport) {
		this.iReport = iReport;
	}


	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call and convertView is ignored, so no cell view is
		// reused.
		View itemView = inflater.inflate(R.layout.item_report_image, null);
		ShapedImageView imageViewRound = (ShapedImageView) itemView.findViewById(R.id.image_round);
		Button btnCancel = (Button)itemView.findViewById(R.id.btn_cancel);
		imageViewRound.setLayoutParams(getLayoutParams(mContext));
		if(position == mList.size()) {
			btnCancel.setVisibility(View.GONE);
			if(isVisible){
				imageViewRound.setVisibility(View.GONE);
			}else{
				imageViewRound.setImageResource(R.drawable.btn_addpic);
			}
			// Position 4 is the fifth cell, so the add cell is hidden after four images even if
			// maxNum was raised.
			if(position == 4){
				imageViewRound.setVisibility(View.GONE);
			}
		}else {
			String item = mList.get(position);
			if(isVisible){
				btnCancel.setVisibility(View.GONE);
			}else{
				btnCancel.setVisibility(View.VISIBLE);
			}
			// Paths containing "storage" are decoded on the spot at 50 by 50. Any other path is
			// mapped through MainApplication.getImagePath and given to the inherited imageLoader.
			if (item.contains("storage")) {
				imageViewRound.setImageBitmap(UploadImage.decodeBitmapFromUrl(item, 50, 50));
			}else {
				imageLoader.displayImage(MainApplication.getImagePath(item), imageViewRound);
			}
			imageViewRound.setTag(item);
			imageViewRound.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, PictureShowActivity.class);
					intent.putExtra("path", (String)v.getTag());
					mContext.startActivity(intent);
				}
			});
			btnCancel.setTag(item);
			btnCancel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The adapter never removes the item itself. The listener must change the list
					// and refresh it.
					if(iReport != null){
						iReport.removeImage((String)v.getTag());
					}
				}
			});
		}
		return itemView;
	}
	
	/**
	 * Downloads and decodes synchronously, returning null on an IOException or a stream
	 * BitmapFactory cannot decode. If the stream was opened, it is closed in finally.
	 */
	public static Bitmap getBitMBitmap(String urlpath) {
		Bitmap map = null;
		InputStream in = null;
		try {
			URL url = new URL(urlpath);
			URLConnection conn = url.openConnection();
			conn.connect();
			in = conn.getInputStream();
			map = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return map;
	}

	public interface IReport  {
		void removeImage(String path);
	}

	public RelativeLayout.LayoutParams getLayoutParams(Context context) {
		int mScreenWidth = AndTools.getScreenWidthPixels(context);
		// Four equal squares span the screen width minus 40dp. For example, a 1080 px screen with
		// dp2px(40) returning 120 gives 240 px squares.
		int mWidth = (mScreenWidth- AndTools.dp2px(context,40))/4;
		RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams
				(mWidth, mWidth);
		return imageParams;
	}
}
