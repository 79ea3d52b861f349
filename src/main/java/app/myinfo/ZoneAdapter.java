/*
 * Supplies zone names to a list view, one row per ZoneBean, showing each zone's name in the row's
 * tvName text. Rows are recycled: a new row is inflated only when no convertView is given, and its
 * holder is kept in the view tag.
 */
package app.myinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarotix.arith.R;
import com.drarotix.arith.activity.myinfo.ZoneBean;

import java.util.ArrayList;

public class ZoneAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<ZoneBean> zones;

    public ZoneAdapter(Context context, ArrayList<ZoneBean> zones) {
        this.context = context;
        this.zones = zones;
    }

    @Override
    public int getCount() {
        return zones.size();
    }

    @Override
    public Object getItem(int position) {
        return zones.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the zones
        // themselves.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZoneViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the root layout params of the row layout are
            // ignored.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.active_area_item, null);
            holder = new ZoneViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(holder);
        } else {
            // A recycled row carries the holder that was set when it was inflated.
            holder = (ZoneViewHolder) convertView.getTag();
        }

        ZoneBean info = zones.get(position);
        holder.nameText.setText(info.getZoneName());

        return convertView;
    }


    public class ZoneViewHolder {
        public TextView nameText;
    }
}
