package com.cylalix.libepay;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Grid cell holder kept in the cell's tag; a cell of another layout is not reused.
 */
public class ViewHolder {

	public final View itemView;
	private final int layoutId;
	private final SparseArray<View> views = new SparseArray<>();

	private ViewHolder(View itemView, int layoutId) {
		this.itemView = itemView;
		this.layoutId = layoutId;
		itemView.setTag(this);
	}

	public static ViewHolder get(View convertView, Context context, int layoutId) {
		if (convertView != null && convertView.getTag() instanceof ViewHolder
				&& ((ViewHolder) convertView.getTag()).layoutId == layoutId) {
			return (ViewHolder) convertView.getTag();
		}
		return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, null), layoutId);
	}

	public <T extends View> T getView(int id, Class<T> type) {
		View view = views.get(id);
		if (view == null) {
			view = itemView.findViewById(id);
			views.put(id, view);
		}
		return type.cast(view);
	}
}
