/*
 * Supplies the cells of a 12-key keypad grid from a list of Integer digits. Cells 0 to 8 show the
 * first nine values, cell 9 shows a back image, cell 10 shows the tenth value and cell 11 shows a
 * confirm image. Layout, view id and drawables are looked up by name through MResource.
 */
package cn.com.lornelix;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class PasswordAdapter extends BaseAdapter {

    private Context context;
    private ArrayList valueList;

    protected PasswordAdapter(Context context, ArrayList list) {
        this.context = context;
        this.valueList = list;
    }

    @Override
    public int getCount() {
        // Two extra cells hold the back and confirm keys, so ten values give 12 cells.
        return valueList.size() + 2;
    }

    @Override
    public Object getItem(int position) {
        return valueList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Each inflated view keeps a ViewHolder in its tag, so findViewById runs once per view and
        // recycled views reuse it.
        if (convertView == null) {
            convertView = View.inflate(context, MResource.getIdByName(context,
                    "layout", "item_gride"), null);
            holder = new ViewHolder();
            holder.tv_pwd_item_keys = (TextView) convertView
                    .findViewById(MResource.getIdByName(context, "id",
                            "tv_pwd_item_keys"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (position == 9) {
            holder.tv_pwd_item_keys.setBackgroundResource(MResource
                    .getIdByName(context, "drawable", "back"));
        } else if (position == 10) {
            // Cell 10 shows the tenth value, list index 9, because cell 9 holds the back key.
            holder.tv_pwd_item_keys.setText("" + ((Integer) valueList.get(9)).intValue());
        } else if (position == 11) {
            holder.tv_pwd_item_keys.setBackgroundResource(MResource
                    .getIdByName(context, "drawable", "confirm"));
        } else {
            holder.tv_pwd_item_keys.setText("" + ((Integer) valueList.get(position)).intValue());
        }
        return convertView;
    }

    public class ViewHolder {

        public TextView tv_pwd_item_keys;
    }
}
