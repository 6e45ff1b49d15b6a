/*
 * Backs a single-choice list of service contents, drawing each row from a ServiceContentBean. The
 * adapter never changes a selection; each time a row is drawn, its tick follows that bean's
 * selected flag.
 */
package com.hs.persion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.hs.persion.bean.ServiceContentBean;

import java.util.List;

/**
 * 服务内容列表：每行显示内容，选中的一行打勾
 */
public class ServiceContentAdapter extends BaseAdapter {

	private Context mContext;
	private List<ServiceContentBean> mList;

	public ServiceContentAdapter(List<ServiceContentBean> mList, Context mContext) {
		this.mList = mList;
		this.mContext = mContext;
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
		// The position serves as the id, so ids are not stable if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Reuses a recycled row when one is given; the root of this platform layout is a
			// CheckedTextView, which makes the cast below valid.
			convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
		}
		CheckedTextView mText = (CheckedTextView) convertView;
		ServiceContentBean mBean = mList.get(position);
		mText.setText(mBean.getServeContent());
		// The check state is set on every bind, so a recycled row never keeps the previous row's
		// tick.
		mText.setChecked(mBean.isSelected());
		return convertView;
	}
}
