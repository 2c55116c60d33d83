/*
 * Feeds the masked-PIN grid in PasswordView. Each cell shows one entry of the string array passed
 * in. PasswordView passes its own testOfKeys array, so writing "*" or "" into that array and
 * calling notifyDataSetChanged changes what the grid shows. getView inflates a cell and its holder
 * only when no recycled view is supplied; otherwise it reuses the holder stored in the view's tag.
 */
package cn.com.lornelix;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

//显示密码
class PasswordView$KeyShowAdapter extends BaseAdapter {

    final PasswordView passwordView;
    private Context context;
    private String[] testOfKeys;

    public PasswordView$KeyShowAdapter(PasswordView passwordview, Context context, String[] data) {
        super();
        passwordView = passwordview;
        this.context = context;
        this.testOfKeys = data;
    }

    @Override
    public int getCount() {
        // The count is fixed at the array length, which PasswordView sets to pwd_max, so the grid
        // shows pwd_max cells even before any key is pressed.
        return testOfKeys.length;
    }

    @Override
    public Object getItem(int position) {
        return testOfKeys[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PasswordView$KeyShowAdapter$ViewHolder viewHolder = null;

        if (convertView == null) {
            // Layout and id values are resolved by name at runtime through MResource rather than
            // through generated R constants.
            convertView = View.inflate(context, MResource.getIdByName(context, "layout", "item_keyshow"), null);
            viewHolder = new PasswordView$KeyShowAdapter$ViewHolder(this);
            viewHolder.tv_keys = (TextView) convertView.findViewById(MResource.getIdByName(context, "id", "tv_item_keys"));

            // The holder is stored in the tag so that a recycled convertView can reach its
            // TextView without another findViewById.
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (PasswordView$KeyShowAdapter$ViewHolder) convertView.getTag();
        }
        viewHolder.tv_keys.setText(testOfKeys[position]);

        return convertView;
    }
}
