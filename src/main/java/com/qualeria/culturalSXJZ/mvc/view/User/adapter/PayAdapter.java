/*
 * Renders PayActivity's payment list, choosing the row kind from each PayInfo's type: 0 is a
 * header with title, date, venue, contact and optional seats, 1 is a price line, and any other
 * value is a pair of radio buttons. getView hands each position to the builder for its kind, and
 * each builder keeps its own holder class in the row tag. Tapping a radio button checks it,
 * unchecks its partner and writes the choice into the activity's PAY_TYPE, the state this adapter
 * shares with its host.
 */
package com.qualeria.culturalSXJZ.mvc.view.User.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.entity.PayInfo;
import com.qualeria.culturalSXJZ.mvc.view.User.PayActivity;

import java.util.ArrayList;

public class PayAdapter extends BaseAdapter implements View.OnClickListener {

	private ArrayList<PayInfo> mList;
	private PayActivity mContext;

	private static final int TYPE_TITLE = 0;
	private static final int TYPE_PRICE = 1;
	private static final int TYPE_PAYMENT = 2;
	/**
	 * getViewTypeCount reports 4, while getItemViewType returns only 0 to 2. The list needs the
	 * count to be at least the largest type plus one.
	 */
	private static final int TYPE_COUNT = 4;
	/**
	 * Set on each getView call to the kind of the row being bound.
	 */
	private int currentType;
	/**
	 * Reassigned each time a payment row is bound. onClick does not read it and fetches the holder
	 * from the clicked view's parent instead.
	 */
	private ViewHolderThree mHolder = null;

	public PayAdapter(PayActivity context,ArrayList<PayInfo> list) {
		this.mList = list;
		this.mContext = context;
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
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_COUNT;
	}

	/**
	 * Type 0 maps to the title row, 1 to the price row and any other value to the payment row.
	 * Because the list recycles rows per view type, a convertView passed to a builder was made by
	 * that same builder, and its tag holds the matching holder class.
	 */
	@Override
	public int getItemViewType(int position) {
		PayInfo listItem = mList.get(position);
		int type = listItem.getType();
		if (type == 0)
			return TYPE_TITLE;
		else if (type == 1)
			return TYPE_PRICE;
		else
			return TYPE_PAYMENT;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		currentType = getItemViewType(position);
		if (currentType == TYPE_TITLE) {
			convertView = getFristView(position, convertView);
		} else if (currentType == TYPE_PRICE) {
			convertView = getSecondView(position, convertView);
		} else if (currentType == TYPE_PAYMENT) {
			convertView = getThreeView(position, convertView);
		}
		return convertView;
	}

	private View getThreeView(int position, View convertView) {
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.item_user_pay_adapter_three, null);
			mHolder = new ViewHolderThree();
			mHolder.weixin = (RadioButton) convertView
					.findViewById(R.id.weixin_radio);
			mHolder.zhifubao = (RadioButton) convertView
					.findViewById(R.id.zhifubao_radio);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolderThree) convertView.getTag();
		}

		// Listeners are set again on every bind, and the adapter itself handles both buttons.
		mHolder.weixin.setOnClickListener(this);
		mHolder.zhifubao.setOnClickListener(this);

		return convertView;
	}

	private View getSecondView(int position, View convertView) {
		ViewHolderSecond mHolder = null;
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.item_user_pay_adapter_second, null);
			mHolder = new ViewHolderSecond();
			mHolder.price = (TextView) convertView.findViewById(R.id.price_tv);
			mHolder.num = (TextView) convertView.findViewById(R.id.num_tv);
			mHolder.totalprice = (TextView) convertView
					.findViewById(R.id.total_price_tv);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolderSecond) convertView.getTag();
		}
		
		// The price and total get a ￥ prefix and the count an X prefix. For example, price 20, num
		// 2 and total 40 show ￥20, X2 and ￥40. The total is read from the bean and not computed
		// here.
		mHolder.price.setText("￥"+mList.get(position).getTicket_price());
		mHolder.num.setText("X"+mList.get(position).getNum());
		mHolder.totalprice.setText("￥"+mList.get(position).getTotal_price());
		mHolder.totalprice.setTextColor(Color.RED);

		return convertView;
	}

	private View getFristView(int position, View convertView) {
		ViewHolderFrist mHolder = null;
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.item_user_pay_adapter_frist, null);
			mHolder = new ViewHolderFrist();
			mHolder.title = (TextView) convertView.findViewById(R.id.title);
			mHolder.data = (TextView) convertView.findViewById(R.id.data_tv);
			mHolder.seat = (TextView) convertView.findViewById(R.id.seat_tv);
			mHolder.venue = (TextView) convertView.findViewById(R.id.vunue_tv);
			mHolder.linkman = (TextView) convertView
					.findViewById(R.id.linkman_tv);
			mHolder.seats_ll = (LinearLayout) convertView.findViewById(R.id.seats_ll);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolderFrist) convertView.getTag();
		}

		mHolder.title.setText(mList.get(position).getTitle());
		mHolder.data.setText(mList.get(position).getDate());
		mHolder.venue.setText(mList.get(position).getVenueName());
		mHolder.linkman.setText(mList.get(position).getLinkman());
		// A null or empty seat string hides the whole seats block. Otherwise the block is shown
		// again, since a recycled row may have hidden it.
		if(mList.get(position).getSeats() == null || mList.get(position).getSeats().equals("")){
			mHolder.seats_ll.setVisibility(View.GONE);
		}else {
			mHolder.seats_ll.setVisibility(View.VISIBLE);
			mHolder.seat.setText(mList.get(position).getSeats());
		}


		return convertView;
	}

	class ViewHolderFrist {
		TextView title;
		TextView data;
		TextView seat;
		TextView venue;
		TextView linkman;
		LinearLayout seats_ll;
	}

	class ViewHolderSecond {
		TextView price;
		TextView num;
		TextView totalprice;
	}

	class ViewHolderThree {

		RadioButton weixin;
		RadioButton zhifubao;

	}

	@Override
	public void onClick(View v) {
		// Expects each radio button to be a direct child of the row root that carries the
		// ViewHolderThree tag.
		ViewHolderThree mHolder = (ViewHolderThree) ((View) v.getParent()).getTag();
		switch (v.getId()) {
		case R.id.weixin_radio:
			mHolder.weixin.setChecked(true);
			mHolder.zhifubao.setChecked(false);
			// The two buttons are kept mutually exclusive by hand here, and the activity's
			// PAY_TYPE records which one was picked.
			mContext.PAY_TYPE = mContext.WEIXIN;
			break;
		case R.id.zhifubao_radio:
			mHolder.weixin.setChecked(false);
			mHolder.zhifubao.setChecked(true);
			mContext.PAY_TYPE = mContext.ZHIFBAO;
			break;
		default:
			break;
		}
	}
}
