/*
 * Binds a list of OlderAppraiseBean rows into a ListView, with one inflated row layout per
 * recycled view. Each row keeps its child views in a ViewHolder stored as the view's tag. getView
 * reads that holder to bind a row, and updateView reads it to patch an on-screen row without a
 * full rebind. Rows with status 9 show a star rating. Other rows show an image whose click passes
 * the row position to the registered onItemImgAppraiseListener.
 */
package com.hs.persion.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hs.persion.R;
import com.hs.persion.bean.OlderAppraiseBean;
import com.hs.persion.view.ratingstart.RatingStarView;

import java.util.List;

public class OlderAppraiseListAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Holds the caller's list by reference, not a copy, so changes to it show up once the ListView
	 * asks for views again.
	 */
	private List<OlderAppraiseBean> mList = null;

	/**
	 * Only assigned through setOnItemImgListener; the image click handler in getView calls it with
	 * the bound row position.
	 */
	private onItemImgAppraiseListener mOnItemImgListener;


	private int selectItem;
	private int selectItemScore;

	public OlderAppraiseListAdapter(List<OlderAppraiseBean> mList, Context mContext) {
		this.mList = mList;
		this.mContext = mContext;
	}

	public int getSelectItem() {
		return selectItem;
	}

	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

	public int getSelectItemScore() {
		return selectItemScore;
	}

	public void setSelectItemScore(int selectItemScore) {
		this.selectItemScore = selectItemScore;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder mViewHolder;
		// A null convertView means there is no recycled row: inflate one and cache its children in
		// a new holder. Otherwise reuse the holder set as the tag.
		if (convertView == null) {
			mViewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_older_appraise_list_appraise, null);
			mViewHolder.mOlderNameHint = convertView.findViewById(R.id.txt_username_hint);
			mViewHolder.mOlderName = convertView.findViewById(R.id.txt_username);
			mViewHolder.mIsAppraise = convertView.findViewById(R.id.img_is_appraise);
			mViewHolder.mOlderServerTimeHint = convertView.findViewById(R.id.txt_server_time_hint);
			mViewHolder.mOlderServerTime = convertView.findViewById(R.id.txt_server_time);
			mViewHolder.mOlderCardNumHint = convertView.findViewById(R.id.txt_card_num_hint);
			mViewHolder.mOlderCardNum = convertView.findViewById(R.id.txt_card_num);
			mViewHolder.mLLScore = convertView.findViewById(R.id.ll_score);
			mViewHolder.mOlderScoreHint = convertView.findViewById(R.id.txt_score_hint);
			mViewHolder.mOlderScore = convertView.findViewById(R.id.rv_rating);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		// The stars only display a score here; making them non-clickable stops taps on a row from
		// changing the rating.
		mViewHolder.mOlderScore.setClickable(false);
		OlderAppraiseBean mAppraiseBean = mList.get(position);
		mViewHolder.mOlderNameHint.setText("姓        名："); 
		mViewHolder.mOlderName.setText(mAppraiseBean.getName());

		// Both branches set visibility on both the image and the score row, because a recycled
		// view may still show the state of the row it last held.
		if(mAppraiseBean.getStatus() == 9){
			//显示得分
			mViewHolder.mIsAppraise.setVisibility(View.GONE);
			mViewHolder.mLLScore.setVisibility(View.VISIBLE);
			mViewHolder.mOlderScoreHint.setText("得        分：");
			mViewHolder.mOlderScore.setRating(mAppraiseBean.getEvalServeScore());
		}
		else{
			mViewHolder.mIsAppraise.setVisibility(View.VISIBLE);
			mViewHolder.mIsAppraise.setImageResource(R.drawable.icon_is_appraise);
			mViewHolder.mLLScore.setVisibility(View.GONE);
		}


		int selectItem =  getSelectItem();
		Log.i("TAG", "我是选中的" + selectItem +"我是position"+position);
		mViewHolder.mOlderServerTimeHint.setText("服务时间："); 
		mViewHolder.mOlderServerTime.setText(mAppraiseBean.getServeStartTime());

		mViewHolder.mOlderCardNumHint.setText("身份证号："); 
		mViewHolder.mOlderCardNum.setText(mAppraiseBean.getIdCard());


		// A new listener is attached on every bind so the captured position matches the row now
		// shown, not the row the recycled view held before.
		mViewHolder.mIsAppraise.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOnItemImgListener.onImgClick(position);
			}
		});
		return convertView;
	}

	private class ViewHolder {
		TextView mOlderNameHint;
		TextView mOlderName;
		ImageView mIsAppraise;
		TextView mOlderServerTimeHint;
		TextView mOlderServerTime;
		TextView mOlderCardNumHint;
		TextView mOlderCardNum;
		LinearLayout mLLScore;
		TextView mOlderScoreHint;
		RatingStarView mOlderScore;
	}


	//define interface
	public interface onItemImgAppraiseListener {
		void onImgClick(int position);
	}

	public void setOnItemImgListener(onItemImgAppraiseListener mOnItemImgListener) {
		this.mOnItemImgListener = mOnItemImgListener;
	}
	
	
	/**
	 * Changes only the views of a row already on screen, using the holder tag set in getView. For
	 * example, with first visible 5 and position 7, it changes child 2. Later binds take the star
	 * value from the bean's getEvalServeScore and getStatus, so the row keeps the new score after
	 * scrolling only if the bean was changed too.
	 */
	public void updateView(int position,float score,ListView listView){
	    
	  //1.拿到第一个可视item和最后一个可视item
	  int visibleFirstPosi = listView.getFirstVisiblePosition();
	  int visibleLastPosi = listView.getLastVisiblePosition();
	  //2.判断当前更新的当前item是否在可视范围之内，如果不在就不用进行更新
	  if (position>=visibleFirstPosi &&position<=visibleLastPosi) {
	   //3.得到需要更新的那个条目View
	   View view = listView.getChildAt(position-visibleFirstPosi);
	   // 4.拿到当前条目的Holder
	   ViewHolder holder = (ViewHolder)view.getTag();
	   //5.给对应的View进行赋值
	   holder.mIsAppraise.setVisibility(View.GONE);
	   holder.mLLScore.setVisibility(View.VISIBLE);
	   holder.mOlderScoreHint.setText("得        分：");
	   holder.mOlderScore.setRating(score);
	  }
	 }

}
