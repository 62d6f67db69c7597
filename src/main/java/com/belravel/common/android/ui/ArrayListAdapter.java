package com.belravel.common.android.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * A list adapter over an ArrayList; subclasses make the row view of each item.
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter {
	protected Context context;
	protected ArrayList<T> items;
	protected LayoutInflater inflate;
	protected ViewFormatter format = new ViewFormatter();

	public ArrayListAdapter(Context context, ArrayList<T> items) {
		this.context = context;
		this.items = items;
		this.inflate = LayoutInflater.from(context);
	}

	public void setItems(ArrayList<T> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public T itemAtIndex(int index) {
		return items.get(index);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getView(convertView, items.get(position), position);
	}

	protected abstract View getView(View convertView, T item, int index);

	@Override
	public int getItemViewType(int position) {
		return getItemViewType(items.get(position));
	}

	/** The view type of an item's row; subclasses with several row layouts override this. */
	public int getItemViewType(T item) {
		return 0;
	}
}
