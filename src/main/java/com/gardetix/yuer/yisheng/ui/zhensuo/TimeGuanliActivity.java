/*
 * Shows a doctor's bookable time slots day by day over up to two weeks, lets the doctor toggle
 * individual slots, and submits the chosen slot times. loadData fetches the schedule, and bindData
 * stores NowDate as selectedDate and DoctorLdleTimeR as dayList. loadDateSlots then picks the
 * matching day's slot array, regroups it into rows of four for the adapter, and calls
 * refreshDayViews to redraw the seven-day header for the current weekPage. Slot clicks flip
 * LdleState and rebuild the rows from dayList, and submitSchedule reads every day in dayList to
 * build the request. initList must run before the first load, because bindData and loadDateSlots
 * use the header views and adapter that it creates.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.adapter.TimeGuanliAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.utils.AlertDialogUtil;
import com.gardetix.yuer.yisheng.utils.DateUtil;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.LogUtil;
import com.gardetix.yuer.yisheng.utils.LunarCalendar;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshBase;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimeGuanliActivity extends BaseActivity {

	@BindView(R.id.return_btn)
	ImageButton returnBtn;
	@BindView(R.id.title_txt)
	TextView titleTxt;
	@BindView(R.id.submit_btn)
	Button submitBtn;
	@BindView(R.id.pull_listview)
	PullToRefreshListView pullListView;
	private TimeGuanliAdapter adapter;

	/**
	 * Last successful load response; bindData reads NowDate and DoctorLdleTimeR from it and does
	 * nothing while it is null.
	 */
	private JSONObject responseData;
	/**
	 * Rows built by loadDateSlots, each holding up to four slot objects under model1 to model4;
	 * the slot click listeners index it by the row position stored in the clicked view's tag.
	 */
	private JSONArray gridRows = new JSONArray();
	private TextView emptyTxt;
	private TextView dateTxt;
	private TextView switchWeekBtn;
	private LinearLayout day1Layout;
	private LinearLayout day2Layout;
	private LinearLayout day3Layout;
	private LinearLayout day4Layout;
	private LinearLayout day5Layout;
	private LinearLayout day6Layout;
	private LinearLayout day7Layout;
	/**
	 * Day entries from the response, each with a Date and a DoctorLdleR slot array; indexes 0 to 6
	 * belong to the first week page and 7 to 13 to the second.
	 */
	private JSONArray dayList = new JSONArray();
	/**
	 * Either 1 or 2; it picks which block of seven dayList entries the header cells show.
	 */
	private int weekPage = 1;
	/**
	 * Date value of the day whose slots are listed; matched by exact equality against each entry's
	 * Date, both for choosing slots and for the header highlight.
	 */
	private long selectedDate;
	/**
	 * Passed as the last argument of requestParams and cleared after the first successful load, so
	 * only the first request passes true.
	 */
	private boolean firstLoad = true;

	/**
	 * Scans every day entry and takes the slots of the one whose Date equals date; if several
	 * match, the last one wins, and if none match the list is left empty.
	 */
	private void loadDateSlots(long date) {
		JSONArray slotsForDate = new JSONArray();
		for (int i = 0; i < dayList.length(); i++) {
			JSONObject day = ModelUtil.getJSONObjectAt(dayList, i);
			if (date == ModelUtil.getLongByPath(day, "Date")) {
				slotsForDate = ModelUtil.getJSONArrayByPath(day, "DoctorLdleR");
			}
		}
		// 构建接诊列表数据，每行4个时间段
		gridRows = new JSONArray();
		try {
			// Full rows come first, then the remainder. Example: 10 slots give rowCount 2, so rows
			// hold indexes 0–3 and 4–7, and 10 % 4 = 2 adds a third row with only model1 and
			// model2 (indexes 8 and 9).
			int rowCount = slotsForDate.length() / 4;
			for (int i = 0; i < rowCount * 4; i += 4) {
				JSONObject row = new JSONObject();
				row.put("model1", ModelUtil.getJSONObjectAt(slotsForDate, i));
				row.put("model2", ModelUtil.getJSONObjectAt(slotsForDate, i + 1));
				row.put("model3", ModelUtil.getJSONObjectAt(slotsForDate, i + 2));
				row.put("model4", ModelUtil.getJSONObjectAt(slotsForDate, i + 3));
				gridRows.put(row);
			}
			// 处理剩余不足4个的时间段
			if (slotsForDate.length() % 4 != 0) {
				JSONObject row = new JSONObject();
				switch (slotsForDate.length() % 4) {
				case 1:
					row.put("model1", ModelUtil.getJSONObjectAt(slotsForDate, rowCount * 4));
					gridRows.put(row);
					break;
				case 2:
					row.put("model1", ModelUtil.getJSONObjectAt(slotsForDate, rowCount * 4));
					row.put("model2", ModelUtil.getJSONObjectAt(slotsForDate, rowCount * 4 + 1));
					gridRows.put(row);
					break;
				case 3:
					row.put("model1", ModelUtil.getJSONObjectAt(slotsForDate, rowCount * 4));
					row.put("model2", ModelUtil.getJSONObjectAt(slotsForDate, rowCount * 4 + 1));
					row.put("model3", ModelUtil.getJSONObjectAt(slotsForDate, rowCount * 4 + 2));
					gridRows.put(row);
					break;
				default:
					break;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// On a JSON failure the list is cleared rather than left with partial rows.
			gridRows = new JSONArray();
		}

		adapter.setData(gridRows);
		// selectedDate is updated before refreshDayViews so the highlight moves to the newly shown
		// day.
		selectedDate = date;
		refreshDayViews();
		// The empty-state text sits in the list header, so it is shown exactly when no rows were
		// built.
		if (gridRows != null && gridRows.length() > 0) {
			emptyTxt.setVisibility(View.GONE);
		} else {
			emptyTxt.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The list and submit button stay hidden until bindData has data to show.
	 */
	private void initList() {
		returnBtn.setVisibility(View.VISIBLE);
		pullListView.setVisibility(View.GONE);
		submitBtn.setVisibility(View.GONE);
		titleTxt.setText("接诊时间");
		ListView listView = pullListView.getRefreshableView();
		// Four listeners, one per column of a row; each one toggles only the slot stored under its
		// own model key.
		adapter = new TimeGuanliAdapter(this, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The tag must hold an Integer row position into gridRows.
					int pIdx = (Integer) v.getTag();
					JSONObject model1 = ModelUtil.getJSONObjectByPath(ModelUtil.getJSONObjectAt(gridRows, pIdx), "model1");
					int status = ModelUtil.getIntByPath(model1, "LdleState");
					// Only states 0 and 1 are toggled; any other value, such as 2, leaves the slot
					// unchanged and skips the redraw.
					if (status == 0 || status == 1) {
						if (status == 0) {
							model1.put("LdleState", 1);
						} else {
							model1.put("LdleState", 0);
						}
						// Rebuilds the rows for the same day and redraws, so the adapter and
						// header show the changed state.
						loadDateSlots(selectedDate);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					int pIdx = (Integer) v.getTag();
					JSONObject model2 = ModelUtil.getJSONObjectByPath(ModelUtil.getJSONObjectAt(gridRows, pIdx), "model2");
					int status = ModelUtil.getIntByPath(model2, "LdleState");
					if (status == 0 || status == 1) {
						if (status == 0) {
							model2.put("LdleState", 1);
						} else {
							model2.put("LdleState", 0);
						}
						loadDateSlots(selectedDate);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					int pIdx = (Integer) v.getTag();
					JSONObject model3 = ModelUtil.getJSONObjectByPath(ModelUtil.getJSONObjectAt(gridRows, pIdx), "model3");
					int status = ModelUtil.getIntByPath(model3, "LdleState");
					if (status == 0 || status == 1) {
						if (status == 0) {
							model3.put("LdleState", 1);
						} else {
							model3.put("LdleState", 0);
						}
						loadDateSlots(selectedDate);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					int pIdx = (Integer) v.getTag();
					JSONObject model4 = ModelUtil.getJSONObjectByPath(ModelUtil.getJSONObjectAt(gridRows, pIdx), "model4");
					int status = ModelUtil.getIntByPath(model4, "LdleState");
					if (status == 0 || status == 1) {
						if (status == 0) {
							model4.put("LdleState", 1);
						} else {
							model4.put("LdleState", 0);
						}
						loadDateSlots(selectedDate);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		// The header is added before setAdapter, an order that older ListView versions require.
		listView.addHeaderView(createHeaderView());
		listView.setAdapter(adapter);
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// A pull-to-refresh always returns to the first week before reloading; bindData
				// resets the switch label to match.
				weekPage = 1;
				loadData();
			}
		});
	}

	/**
	 * Inflates the header, keeps references to its views in fields, and wires the week switch and
	 * the seven day cells.
	 */
	private View createHeaderView() {
		View headerView = getLayoutInflater().inflate(R.layout.activity_time_guanli_header, null);
		emptyTxt = ButterKnife.findById(headerView, R.id.empty_txt);
		dateTxt = ButterKnife.findById(headerView, R.id.date_txt);
		switchWeekBtn = ButterKnife.findById(headerView, R.id.switch_week_btn);
		emptyTxt.setVisibility(View.GONE);
		switchWeekBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flips weekPage between 1 and 2 and relabels the button; only the header is
				// redrawn, and the slot list keeps showing selectedDate.
				if (weekPage == 1) {
					weekPage = 2;
					switchWeekBtn.setText("上一周");
					refreshDayViews();
				} else {
					weekPage = 1;
					switchWeekBtn.setText("下一周");
					refreshDayViews();
				}
			}
		});
		day1Layout = ButterKnife.findById(headerView, R.id.day1_layout);
		day1Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cell n reads dayList index n-1 on the first page and n+6 on the second; for
				// example, cell 1 on page 2 reads index 7.
				int index = 0;
				if (weekPage == 1) {
					index = 0;
				} else {
					index = 7;
				}
				// If dayList is too short for this cell, or the cell's date is already selected,
				// the click does nothing.
				if (dayList.length() > index) {
					long date = ModelUtil.getLongByPath(ModelUtil.getJSONObjectAt(dayList, index), "Date");
					if (date != selectedDate) {
						loadDateSlots(date);
					}
				}
			}
		});
		// Same mapping as the first cell, shifted by one: index 1 on page 1, index 8 on page 2.
		day2Layout = ButterKnife.findById(headerView, R.id.day2_layout);
		day2Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int index = 0;
				if (weekPage == 1) {
					index = 1;
				} else {
					index = 8;
				}
				if (dayList.length() > index) {
					long date = ModelUtil.getLongByPath(ModelUtil.getJSONObjectAt(dayList, index), "Date");
					if (date != selectedDate) {
						loadDateSlots(date);
					}
				}
			}
		});
		day3Layout = ButterKnife.findById(headerView, R.id.day3_layout);
		day3Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int index = 0;
				if (weekPage == 1) {
					index = 2;
				} else {
					index = 9;
				}
				if (dayList.length() > index) {
					long date = ModelUtil.getLongByPath(ModelUtil.getJSONObjectAt(dayList, index), "Date");
					if (date != selectedDate) {
						loadDateSlots(date);
					}
				}
			}
		});
		day4Layout = ButterKnife.findById(headerView, R.id.day4_layout);
		day4Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int index = 0;
				if (weekPage == 1) {
					index = 3;
				} else {
					index = 10;
				}
				if (dayList.length() > index) {
					long date = ModelUtil.getLongByPath(ModelUtil.getJSONObjectAt(dayList, index), "Date");
					if (date != selectedDate) {
						loadDateSlots(date);
					}
				}
			}
		});
		day5Layout = ButterKnife.findById(headerView, R.id.day5_layout);
		day5Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int index = 0;
				if (weekPage == 1) {
					index = 4;
				} else {
					index = 11;
				}
				if (dayList.length() > index) {
					long date = ModelUtil.getLongByPath(ModelUtil.getJSONObjectAt(dayList, index), "Date");
					if (selectedDate != date) {
						loadDateSlots(date);
					}
				}
			}
		});
		day6Layout = ButterKnife.findById(headerView, R.id.day6_layout);
		day6Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int index = 0;
				if (weekPage == 1) {
					index = 5;
				} else {
					index = 12;
				}
				if (dayList.length() > index) {
					long date = ModelUtil.getLongByPath(ModelUtil.getJSONObjectAt(dayList, index), "Date");
					if (date != selectedDate) {
						loadDateSlots(date);
					}
				}
			}
		});
		day7Layout = ButterKnife.findById(headerView, R.id.day7_layout);
		// The last cell maps to index 6 or 13, the final day of each page.
		day7Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int index = 0;
				if (weekPage == 1) {
					index = 6;
				} else {
					index = 13;
				}
				if (dayList.length() > index) {
					long date = ModelUtil.getLongByPath(ModelUtil.getJSONObjectAt(dayList, index), "Date");
					if (date != selectedDate) {
						loadDateSlots(date);
					}
				}
			}
		});
		return headerView;
	}

	/**
	 * Sends a request without parameters; on success it stores the response and binds it, and on
	 * error it dismisses the loading dialog and ends the pull-to-refresh indicator.
	 */
	private void loadData() {
		HttpParamModel params = new HttpParamModel();
		LogUtil.i("params", "url=" + Config.URL.doctorSetIdleTimeLoadUrl);
		httpUtil.requestParams(this, getClass().getName(), Config.URL.doctorSetIdleTimeLoadUrl, params, new HttpResponseHandler() {
			@Override
			public void onStart() {
				showLoadingView();
			}

			@Override
			public void onSuccess(JSONObject response) {
				// Cleared before binding so every later request passes false for this flag.
				firstLoad = false;
				hideLoadingView();
				responseData = response;
				bindData();
			}

			@Override
			public void onError(int requestCode) {
				loadingDialog.dismiss();
				pullListView.onRefreshComplete();
			}
		}, firstLoad);
	}

	private void bindData() {
		if (responseData != null) {
			// selectedDate starts at the response's NowDate, so the first view lists that day's
			// slots.
			selectedDate = ModelUtil.getLongByPath(responseData, "NowDate");
			dayList = ModelUtil.getJSONArrayByPath(responseData, "DoctorLdleTimeR");
			// The label is reset to the first-page text whenever new data is bound.
			switchWeekBtn.setText("下一周");
			loadDateSlots(selectedDate);
			pullListView.setVisibility(View.VISIBLE);
			submitBtn.setVisibility(View.VISIBLE);
		}
	}

	/** 刷新日视图 */
	private void refreshDayViews() {
		// The month label follows selectedDate, not the first day shown on the page.
		dateTxt.setText(DateUtil.formatYearMonth(selectedDate));
		// start is 0 or 7, and end is clipped to dayList's length. Example: with 10 days on page
		// 2, start is 7 and end is 10, so only cells 1 to 3 are rewritten and cells 4 to 7 keep
		// their earlier text.
		int start = 0;
		if (weekPage == 1) {
			start = 0;
		} else {
			start = 7;
		}
		int end = (dayList.length() < (start + 7)) ? dayList.length() : (start + 7);
		for (int i = start; i < end; i++) {
			JSONObject day = ModelUtil.getJSONObjectAt(dayList, i);
			LunarCalendar lunar = new LunarCalendar(ModelUtil.getLongByPath(day, "Date"));
			// This local dateTxt shadows the month-label field of the same name for the rest of
			// the loop.
			TextView dateTxt;
			View currentDayView;
			TextView dayWeekTxt;
			TextView dayLunarTxt;
			// The offset from start picks which of the seven cell layouts receives this day.
			switch (i - start) {
			case 0:
				dateTxt = ButterKnife.findById(day1Layout, R.id.day_date_txt);
				currentDayView = ButterKnife.findById(day1Layout, R.id.current_day_view);
				dayWeekTxt = ButterKnife.findById(day1Layout, R.id.day_week_txt);
				dayLunarTxt = ButterKnife.findById(day1Layout, R.id.day_lunar_txt);
				dateTxt.setText(DateUtil.formatDate(ModelUtil.getLongByPath(day, "Date")));
				dayWeekTxt.setText(DateUtil.getWeekDay(ModelUtil.getLongByPath(day, "Date")));
				dayLunarTxt.setText(lunar.getLunarDate());
				// Only the cell whose Date equals selectedDate shows the current-day marker; every
				// other cell rewritten in this pass hides it.
				if (selectedDate == ModelUtil.getLongByPath(day, "Date")) {
					currentDayView.setVisibility(View.VISIBLE);
				} else {
					currentDayView.setVisibility(View.GONE);
				}
				break;
			case 1:
				dateTxt = ButterKnife.findById(day2Layout, R.id.day_date_txt);
				currentDayView = ButterKnife.findById(day2Layout, R.id.current_day_view);
				dayWeekTxt = ButterKnife.findById(day2Layout, R.id.day_week_txt);
				dayLunarTxt = ButterKnife.findById(day2Layout, R.id.day_lunar_txt);
				dateTxt.setText(DateUtil.formatDate(ModelUtil.getLongByPath(day, "Date")));
				dayWeekTxt.setText(DateUtil.getWeekDay(ModelUtil.getLongByPath(day, "Date")));
				dayLunarTxt.setText(lunar.getLunarDate());
				if (selectedDate == ModelUtil.getLongByPath(day, "Date")) {
					currentDayView.setVisibility(View.VISIBLE);
				} else {
					currentDayView.setVisibility(View.GONE);
				}
				break;
			case 2:
				dateTxt = ButterKnife.findById(day3Layout, R.id.day_date_txt);
				currentDayView = ButterKnife.findById(day3Layout, R.id.current_day_view);
				dayWeekTxt = ButterKnife.findById(day3Layout, R.id.day_week_txt);
				dayLunarTxt = ButterKnife.findById(day3Layout, R.id.day_lunar_txt);
				dateTxt.setText(DateUtil.formatDate(ModelUtil.getLongByPath(day, "Date")));
				dayWeekTxt.setText(DateUtil.getWeekDay(ModelUtil.getLongByPath(day, "Date")));
				dayLunarTxt.setText(lunar.getLunarDate());
				if (selectedDate == ModelUtil.getLongByPath(day, "Date")) {
					currentDayView.setVisibility(View.VISIBLE);
				} else {
					currentDayView.setVisibility(View.GONE);
				}
				break;
			case 3:
				dateTxt = ButterKnife.findById(day4Layout, R.id.day_date_txt);
				currentDayView = ButterKnife.findById(day4Layout, R.id.current_day_view);
				dayWeekTxt = ButterKnife.findById(day4Layout, R.id.day_week_txt);
				dayLunarTxt = ButterKnife.findById(day4Layout, R.id.day_lunar_txt);
				dateTxt.setText(DateUtil.formatDate(ModelUtil.getLongByPath(day, "Date")));
				dayWeekTxt.setText(DateUtil.getWeekDay(ModelUtil.getLongByPath(day, "Date")));
				dayLunarTxt.setText(lunar.getLunarDate());
				if (selectedDate == ModelUtil.getLongByPath(day, "Date")) {
					currentDayView.setVisibility(View.VISIBLE);
				} else {
					currentDayView.setVisibility(View.GONE);
				}
				break;
			case 4:
				dateTxt = ButterKnife.findById(day5Layout, R.id.day_date_txt);
				currentDayView = ButterKnife.findById(day5Layout, R.id.current_day_view);
				dayWeekTxt = ButterKnife.findById(day5Layout, R.id.day_week_txt);
				dayLunarTxt = ButterKnife.findById(day5Layout, R.id.day_lunar_txt);
				dateTxt.setText(DateUtil.formatDate(ModelUtil.getLongByPath(day, "Date")));
				dayWeekTxt.setText(DateUtil.getWeekDay(ModelUtil.getLongByPath(day, "Date")));
				dayLunarTxt.setText(lunar.getLunarDate());
				if (selectedDate == ModelUtil.getLongByPath(day, "Date")) {
					currentDayView.setVisibility(View.VISIBLE);
				} else {
					currentDayView.setVisibility(View.GONE);
				}
				break;
			case 5:
				dateTxt = ButterKnife.findById(day6Layout, R.id.day_date_txt);
				currentDayView = ButterKnife.findById(day6Layout, R.id.current_day_view);
				dayWeekTxt = ButterKnife.findById(day6Layout, R.id.day_week_txt);
				dayLunarTxt = ButterKnife.findById(day6Layout, R.id.day_lunar_txt);
				// The sixth and seventh cells also get a fixed teal text color for the date and
				// weekday; the other cells keep their layout color.
				dateTxt.setTextColor(Color.parseColor("#3ec3ba"));
				dateTxt.setText(DateUtil.formatDate(ModelUtil.getLongByPath(day, "Date")));
				dayWeekTxt.setTextColor(Color.parseColor("#3ec3ba"));
				dayWeekTxt.setText(DateUtil.getWeekDay(ModelUtil.getLongByPath(day, "Date")));
				dayLunarTxt.setText(lunar.getLunarDate());
				if (selectedDate == ModelUtil.getLongByPath(day, "Date")) {
					currentDayView.setVisibility(View.VISIBLE);
				} else {
					currentDayView.setVisibility(View.GONE);
				}
				break;
			case 6:
				dateTxt = ButterKnife.findById(day7Layout, R.id.day_date_txt);
				currentDayView = ButterKnife.findById(day7Layout, R.id.current_day_view);
				dayWeekTxt = ButterKnife.findById(day7Layout, R.id.day_week_txt);
				dayLunarTxt = ButterKnife.findById(day7Layout, R.id.day_lunar_txt);
				dateTxt.setTextColor(Color.parseColor("#3ec3ba"));
				dateTxt.setText(DateUtil.formatDate(ModelUtil.getLongByPath(day, "Date")));
				dayWeekTxt.setTextColor(Color.parseColor("#3ec3ba"));
				dayWeekTxt.setText(DateUtil.getWeekDay(ModelUtil.getLongByPath(day, "Date")));
				dayLunarTxt.setText(lunar.getLunarDate());
				if (selectedDate == ModelUtil.getLongByPath(day, "Date")) {
					currentDayView.setVisibility(View.VISIBLE);
				} else {
					currentDayView.setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}
		}
	}

	/** 提交接诊时间 */
	private void submitSchedule() {
		HttpParamModel params = new HttpParamModel();
		try {
			JSONObject request = new JSONObject();
			JSONArray list = new JSONArray();
			// Collects slots from every day in dayList, not just the selected day, and counts
			// states 1 and 2 as chosen.
			for (int i = 0; i < dayList.length(); i++) {
				JSONArray daySlots = ModelUtil.getJSONArrayByPath(ModelUtil.getJSONObjectAt(dayList, i), "DoctorLdleR");
				for (int j = 0; j < daySlots.length(); j++) {
					JSONObject slot = ModelUtil.getJSONObjectAt(daySlots, j);
					if (ModelUtil.getIntByPath(slot, "LdleState") == 1 || ModelUtil.getIntByPath(slot, "LdleState") == 2) {
						JSONObject item = new JSONObject();
						// Only the slot's LdleSTime string is sent for each chosen slot.
						item.put("LdleSTime", ModelUtil.getStringByPath(slot, "LdleSTime"));
						list.put(item);
					}
				}
			}

			// When nothing is chosen, a prompt is shown and no request is sent.
			if (list.length() > 0) {
				loadingDialog.show(null, "提交中...");
				request.put("DoctorSetLdle", list);
				// The payload is sent as one JSON string, shaped like
				// {"DoctorSetLdle":[{"LdleSTime":...}]}, under the parameter name "Json".
				params.addParam("Json", request.toString());
				LogUtil.i("params", "url=" + Config.URL.doctorSetIdleTimeSubmitUrl);
				httpUtil.requestParams(this, getClass().getName(), Config.URL.doctorSetIdleTimeSubmitUrl, params, new HttpResponseHandler() {
					@Override
					public void onSuccess(JSONObject response) {
						// ResultCode 1 counts as success. Confirming the dialog clicks the return
						// button, which sets result 2001 and finishes; any other code shows the
						// message and puts the list into its refreshing state.
						if (ModelUtil.getIntByPath(response, "ResultCode") == 1) {
							alertDialogUtil.showDialog4(ModelUtil.getStringByPath(response, "ResultMessage"), "确定", new AlertDialogUtil.AlertDialogCallBack() {
								@Override
								public void onConfirm() {
									returnBtn.performClick();
								}
							});
						} else {
							alertDialogUtil.showMessage(ModelUtil.getStringByPath(response, "ResultMessage"));
							pullListView.setRefreshing();
						}
					}

					@Override
					public void onError(int requestCode) {
						loadingDialog.dismiss();
					}
				});
			} else {
				alertDialogUtil.showMessage("请选择接诊时间");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void reload() {
		loadingDialog.show(null, "加载中...");
		loadData();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The error layout and the content layout are both passed to BaseActivity's
		// setContentLayout.
		setContentLayout(R.layout.activity_error, R.layout.activity_time_guanli);
		UIHelper.createDefaultSystemBarTintManager(this);
		initList();
		loadingDialog.show(null, "加载中...");
		loadData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed through the return button so it sets the same result code as tapping it;
		// focus and camera keys are consumed with no action.
		boolean flag = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			returnBtn.performClick();
			flag = true;
			break;
		case KeyEvent.KEYCODE_FOCUS:
			flag = true;
			break;
		case KeyEvent.KEYCODE_CAMERA:
			flag = true;
			break;
		}
		return flag ? true : super.onKeyDown(keyCode, event);
	}

	/**
	 * Reached through the binding's debounced click listeners for both buttons.
	 */
	@OnClick({ R.id.return_btn, R.id.submit_btn })
	public void onclick(View v) {
		switch (v.getId()) {
		case R.id.return_btn:
			setResult(2001);
			finish();
			break;
		case R.id.submit_btn:
			submitSchedule();
			break;
		default:
			break;
		}
	}
}
