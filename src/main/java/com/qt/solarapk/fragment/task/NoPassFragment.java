/*
 * Lists one plant's maintenance tasks with task status "3" in a ListView. onCreateView creates the
 * empty dataList and its adapter. loadTasks sends a GET with the common params plus plantid and
 * taskstatus, and NoPassResponseHandler appends the reply and refreshes the adapter. The plant id
 * is saved and restored through the saved-state bundle.
 */
package com.qt.solarapk.fragment.task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.qt.solarapk.R;
import com.qt.solarapk.adapter.OperationsListAdapter;
import com.qt.solarapk.bean.OperationsData;
import com.qt.solarapk.fragment.LazyLoadFragment;
import com.qt.solarapk.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public final class NoPassFragment extends LazyLoadFragment implements
		View.OnClickListener {
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_no_pass, container, false);
		listView = (ListView) rootView.findViewById(R.id.lv_no_pass);

		dataList = new ArrayList<OperationsData>();
		adapter = new OperationsListAdapter(getActivity(), dataList);
		listView.setAdapter(adapter);
		return rootView;
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if(savedInstanceState!=null){
			// Restored here, after onCreateView, under the same key that onSaveInstanceState
			// writes.
			plantId = savedInstanceState.getString("plantId");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("plantId",plantId);
	}

	@Override
	public void loadTasks() {
		// Results are appended by the handler and dataList is never cleared here, so every call
		// adds its rows to what is already shown.
		RequestParams params = HttpUtils.buildCommonParams(getActivity());
		params.put("plantid", plantId);
		params.put("taskstatus", "3");// 未通过
		HttpUtils.getWithParams(getActivity(), "https://mb.pvmonitor.example/index.php/Tasks/tasklists.html?", params,
				new NoPassResponseHandler(this));
	}

	public NoPassFragment() {

	}
	public NoPassFragment(String plantId) {
		this.plantId = plantId;
	}

	private ListView listView;
	/**
	 * Left package-private with adapter because NoPassResponseHandler writes to both; they are
	 * created in onCreateView, so a reply must not arrive before it.
	 */
	List<OperationsData> dataList;
	OperationsListAdapter adapter;
	private String plantId;

	@Override
	public void onClick(View v) {

	}

}
