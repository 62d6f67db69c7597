package com.belravel.common.android.loading;

import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.nfl.broncos.R;

/**
 * A loading screen whose content is one list of rows.
 */
public abstract class ListLoadingActivity<T> extends LoadingActivity implements AdapterView.OnItemClickListener {
	protected ListView list;
	protected ArrayListAdapter<T> listAdapter;
	protected ProgressBar spinner;

	@Override
	protected void populateViews() {
		setContentView(getLayoutId());
		list = (ListView) findViewById(R.id.list);
		spinner = (ProgressBar) findViewById(R.id.spinner);
		listAdapter = getAdapter();
		list.setAdapter(listAdapter);
		list.setOnItemClickListener(this);
	}

	/** A layout with a ListView "list" and a ProgressBar "spinner". */
	protected int getLayoutId() {
		return R.layout.list_loading_activity;
	}

	protected abstract ArrayListAdapter<T> getAdapter();
}
