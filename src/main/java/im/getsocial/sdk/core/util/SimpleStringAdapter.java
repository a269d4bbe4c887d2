/*
 * List adapter that shows each string of a fixed array as one row of plain text.
 */
package im.getsocial.sdk.core.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import im.getsocial.sdk.core.Utilities;

public class SimpleStringAdapter extends BaseAdapter {
    private String[] strings;

    public SimpleStringAdapter(Context context, String[] strings) {
        this.strings = strings;
    }

    public int getCount() {
        return this.strings.length;
    }

    public String getItem(int position) {
        return this.strings[position];
    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * Builds a TextView only when no recycled view is offered: full width, a height from
     * Utilities.convertToPixels for 48, horizontal padding for 8, and text centred vertically. A
     * recycled view is reused as is and only its text is replaced, so convertView must be a
     * TextView made here.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view;
        if (convertView == null) {
            int padding = (int) Utilities.convertToPixels(parent.getContext(), 8.0f);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) Utilities.convertToPixels(parent.getContext(), 48.0f));
            view = new TextView(parent.getContext());
            view.setLayoutParams(params);
            view.setPadding(padding, 0, padding, 0);
            view.setGravity(Gravity.CENTER_VERTICAL);
        } else {
            view = (TextView) convertView;
        }
        view.setText(getItem(position));
        return view;
    }
}
