/*
 * Feeds a list of PayResultOrderInfo entries into list rows. Each new row is inflated from
 * item_user_pay_success_item, and its child views are looked up into a ViewHolder kept in the
 * row's tag, so recycled rows reuse that holder. getView then copies the entry's title, venue
 * name, date, contact, ticket code and seats into the row. It also hands the entry's QR code value
 * to the shared image loader in MyApplication.
 */
package com.qualeria.culturalSXJZ.mvc.view.User.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.entity.PayResultOrderInfo;

import java.util.List;

public class PayResultInfoAdapter extends BaseAdapter {

    private String TAG = "ActivityAdapterTag";

    /**
     * Held by reference and read directly by getCount, getItem and getView, so it must be
     * non-null.
     */
    private List<PayResultOrderInfo> mList;

    private Context mContext;
    
    public PayResultInfoAdapter(Context context, List<PayResultOrderInfo> list){

        this.mContext = context;

        this.mList = list;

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
        // Uses the position as the id, so an entry's id changes when entries move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row is being recycled, so the views are inflated and looked
        // up once here; otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_user_pay_success_item, null);

            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.venuename = (TextView) convertView.findViewById(R.id.venuename);
            holder.date = (TextView) convertView.findViewById(R.id.date);
            holder.seats = (TextView) convertView.findViewById(R.id.seats);
            holder.linkman = (TextView) convertView.findViewById(R.id.linkman);
            holder.ticket_code = (TextView) convertView.findViewById(R.id.ticket);
            holder.qr_iv = (ImageView) convertView.findViewById(R.id.qr_code);

            holder.seat_ll = (LinearLayout) convertView.findViewById(R.id.seat_ll);
            
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();

        }

        PayResultOrderInfo payResultOrderInfo = mList.get(position);

        holder.title.setText(payResultOrderInfo.getTitle());
        holder.venuename.setText(payResultOrderInfo.getVenuename());
        holder.date.setText(payResultOrderInfo.getDate());
        // Seat text shorter than 3 characters counts as no seats: "A1" hides the row, while "A12"
        // shows it. Both branches set the visibility because a recycled row keeps the state of the
        // entry it showed before.
        if (payResultOrderInfo.getSeats() == null || payResultOrderInfo.getSeats().length()<3) {
            holder.seat_ll.setVisibility(View.GONE);
        }else {
            holder.seat_ll.setVisibility(View.VISIBLE);
            holder.seats.setText(payResultOrderInfo.getSeats());
        }
        holder.linkman.setText(payResultOrderInfo.getLinkman());
        holder.ticket_code.setText(payResultOrderInfo.getTicketCode());

        // Passes the entry's QR code value, the target view and the application-wide display
        // options to the shared loader.
        MyApplication.imageLoader.displayImage(payResultOrderInfo.getQrCode(), holder.qr_iv, MyApplication.imgOptions);

        return convertView;
    }

    private class ViewHolder {

        private TextView title, venuename, date, seats, linkman, ticket_code;

        private ImageView qr_iv;

        private LinearLayout seat_ll;

    }
}
