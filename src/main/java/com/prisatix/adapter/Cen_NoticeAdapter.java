/*
 * Shows notices in a two-line system row, the title on the first line and the time on the second.
 * Both lines are set on every getView call, so a reused row never keeps an older notice's text.
 */
package com.prisatix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.prisatix.eneity.NoticeInfo;

import java.util.ArrayList;

public class Cen_NoticeAdapter extends ArrayAdapter<NoticeInfo> {

	public Cen_NoticeAdapter(Context context, ArrayList<NoticeInfo> list) {
		// text1 is passed as the text field, so ArrayAdapter's own binding writes each item's
		// toString there; getView then overwrites it with the title.
		super(context, android.R.layout.simple_list_item_2, android.R.id.text1, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getTitle());
		((TextView) view.findViewById(android.R.id.text2)).setText(getItem(position).getAddTime());
		return view;
	}
}
