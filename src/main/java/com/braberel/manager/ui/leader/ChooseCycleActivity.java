/*
 * Lets the user pick a reporting range and hands it back to the caller as a URL. The intent's
 * "type" extra ("day", "month" or "circle") selects the preset list, the default range and the
 * picker used. The intent's "redirectUrl" extra is the base that search() extends. The start and
 * end TextViews hold the current range: every handler reads them back into startDate/endDate or
 * startMonth/endMonth before using those fields. dateList drives MyAdapter, and any manual pick
 * clears the preset check marks. search() checks the span for the type, then returns RESULT_OK
 * with the URL and finishes.
 */
package com.braberel.manager.ui.leader;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.ViewUtils;
import com.braberel.manager.view.annotation.ViewInject;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.wishare.butlerforlanlv.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ChooseCycleActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @ViewInject(R.id.lst_date)
    ListView lst_date;

    private String startDate, endDate;
    private String startMonth, endMonth;
    private List<ChooseBean> dateList;
    private MyAdapter myAdapter;
    private int nowYear;
    /**
     * Earliest year offered by the pickers and the floor for computed start dates; year index in
     * yList is year minus this value.
     */
    private int startYear = 2013;
    //选择月
    private List<String> yList, mList;
    @ViewInject(R.id.exp_list_return)
    private LinearLayout exp_list_return;
    @ViewInject(R.id.text_hint)
    private TextView text_hint;
    @ViewInject(R.id.tx_search)
    TextView tx_search;
    @ViewInject(R.id.tx_startDate)
    TextView tx_startDate;
    @ViewInject(R.id.tx_right)
    private TextView tx_right;

    //类型dmType
    private String dmType;
    //回调
    private String redirectUrl;
    private Intent resultIntent;
    //选中的下标
    private int chooseMPosition = 1, chooseYposition = 1;

    @ViewInject(R.id.tx_endDate)
    TextView tx_endDate;
    private SimpleCalendarDialogFragment simpleCalendarDialogFragment;
    /**
     * Formats calendar picks as yyyy-MM-dd, the same text form the day presets put in the views.
     */
    public static final SimpleDateFormat FORMATTER =
            new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_cycle);
        ViewUtils.inject(this);
        // The "type" extra must be present: switching on a null String throws
        // NullPointerException, and setLocalDate, onItemClick, onClick and search all switch on
        // it.
        dmType = getIntent().getStringExtra("type");
        redirectUrl = getIntent().getStringExtra("redirectUrl");
        // Must run before the adapter is set, because setAdapter asks MyAdapter for getCount(),
        // which reads dateList.
        setLocalDate();
        //初始化数据
        myAdapter = new MyAdapter();
        lst_date.setAdapter(myAdapter);
        Utils.setListViewHeightBasedOnChildren(lst_date, myAdapter);
        // Preset rows go to onItemClick; the five views below all go to onClick, which dispatches
        // by view id.
        lst_date.setOnItemClickListener(this);

        exp_list_return.setOnClickListener(this);
        tx_search.setOnClickListener(this);
        tx_startDate.setOnClickListener(this);
        tx_endDate.setOnClickListener(this);
        tx_right.setOnClickListener(this);
    }

    /**
     * 根据类型获取本地的日期
     */
    private void setLocalDate() {
        dateList = new ArrayList<>();
        // Each type puts its default preset first and marks it chosen; resetDate relies on index 0
        // being that default.
        switch (dmType) {
            case "day":
                //选择日期
                //设置幅头
                text_hint.setText(getText(R.string.date_choose_hint));

                endDate = Utils.getNowDate();
                // An offset of -6 from today gives a seven-day range counting both ends, matching
                // the first preset.
                startDate = Utils.ChangeDateByDay(-6, endDate);
                tx_endDate.setText("" + endDate);
                tx_startDate.setText("" + startDate);
                //初始化数据
                dateList.add(new ChooseBean("7天", true));
                dateList.add(new ChooseBean("15天", false));
                dateList.add(new ChooseBean("30天", false));
                break;
            case "month":
                //选择月
                //设置幅头
                text_hint.setText(getText(R.string.month_choose_hint));

                endMonth = Utils.getMonth();
                // An offset of -5 from the current month gives six months counting both ends, e.g.
                // month M back to M-5.
                startMonth = Utils.ChangeDateByMonth(-5, endMonth);
                tx_endDate.setText("" + endMonth);
                tx_startDate.setText("" + startMonth);

                //初始化数据
                dateList.add(new ChooseBean("6个月", true));
                dateList.add(new ChooseBean("12个月", false));
                dateList.add(new ChooseBean("24个月", false));
                //dialog用数据
                if (endMonth.contains("-"))
                    nowYear = Integer.parseInt(endMonth.split("-")[0]);
                // The fallback keeps yList non-empty: with 2016, the loop runs 2016 - 2013 + 1 = 4
                // times, giving "2013" to "2016".
                if (nowYear < startYear)
                    nowYear = 2016;
                yList = new ArrayList<>();
                for (int i = 0; i <= nowYear - startYear; i++) {
                    yList.add("" + (startYear + i));
                }

                mList = new ArrayList<>();
                // Zero-padding makes yList.get(y) + "-" + mList.get(m) produce the same "yyyy-MM"
                // text the views hold.
                for (int i = 1; i <= 12; i++) {
                    if (i < 10)
                        mList.add("0" + i);
                    else
                        mList.add("" + i);
                }
                break;
            case "circle":
                //选择周期时间
                text_hint.setText(getText(R.string.circle_choose_hint));

                endMonth = Utils.getMonth();
                // Offset -2 gives three months counting both ends, matching the "3个月" default
                // preset.
                startMonth = Utils.ChangeDateByMonth(-2, endMonth);
                tx_endDate.setText("" + endMonth);
                tx_startDate.setText("" + startMonth);

                //初始化数据
                dateList.add(new ChooseBean("3个月", true));
                dateList.add(new ChooseBean("6个月", false));
                //dialog用数据
                if (endMonth.contains("-"))
                    nowYear = Integer.parseInt(endMonth.split("-")[0]);
                if (nowYear < startYear)
                    nowYear = 2016;
                yList = new ArrayList<>();
                for (int i = 0; i <= nowYear - startYear; i++) {
                    yList.add("" + (startYear + i));
                }

                mList = new ArrayList<>();
                for (int i = 1; i <= 12; i++) {
                    if (i < 10)
                        mList.add("0" + i);
                    else
                        mList.add("" + i);
                }
                break;
        }

    }

    /**
     * Restores the type's default range and re-checks the first preset; clearItemChoose notifies
     * once, and the final notify shows the restored check mark.
     */
    private void resetDate() {
        clearItemChoose();
        //初始化再來一次
        switch (dmType) {
            case "day":
                //选择日期
                endDate = Utils.getNowDate();
                startDate = Utils.ChangeDateByDay(-6, endDate);
                tx_endDate.setText("" + endDate);
                tx_startDate.setText("" + startDate);
                break;
            case "month":
                //选择月
                endMonth = Utils.getMonth();
                startMonth = Utils.ChangeDateByMonth(-5, endMonth);
                tx_endDate.setText("" + endMonth);
                tx_startDate.setText("" + startMonth);
                break;
            case "circle":
                //选择周期时间
                endMonth = Utils.getMonth();
                startMonth = Utils.ChangeDateByMonth(-2, endMonth);
                tx_endDate.setText("" + endMonth);
                tx_startDate.setText("" + startMonth);
                break;
        }
        dateList.get(0).setChoose(true);
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Single selection: all flags are cleared before the tapped row is marked, so exactly one
        // preset is checked.
        for (int i = 0; i < dateList.size(); i++) {
            dateList.get(i).setChoose(false);
        }
        dateList.get(position).setChoose(true);
        // The list position is passed on unchanged, so its order must match the order the presets
        // were added in setLocalDate.
        switch (dmType) {
            case "day":
                setChangeDate(position);
                break;
            case "month":
                setChangeMonth(position);
                break;
            case "circle":
                setChangeCircle(position);
                break;
        }

        myAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps the end date shown and moves the start back from it: position 0, 1 and 2 use -6, -14
     * and -29 days, i.e. 7, 15 and 30 days counting both ends.
     */
    private void setChangeDate(int position) {
        //默认选定7天
        //当选定15天，开始日期前移
        //当选定30天，开始日期前移
        Calendar min = Calendar.getInstance();
        // The floor is January 1 of startYear; a start computed earlier than this is replaced by
        // the floor date.
        min.set(startYear, 0, 1);
        int day;
        startDate = tx_startDate.getText().toString();
        endDate = tx_endDate.getText().toString();
        switch (position) {
            case 0:
                day = -6;
                startDate = Utils.ChangeDateByDay(day, endDate);
                // For example, with an end date in the first days of startYear, the -29 offset
                // lands in the previous year, so the floor is shown instead.
                if (Utils.isBeforeCalendar(startDate, min)) {
                    tx_startDate.setText(Utils.getStringDateByDate(min));
                } else
                    tx_startDate.setText(startDate);
                break;
            case 1:
                day = -14;
                startDate = Utils.ChangeDateByDay(day, endDate);
                if (Utils.isBeforeCalendar(startDate, min)) {
                    tx_startDate.setText(Utils.getStringDateByDate(min));
                } else
                    tx_startDate.setText(startDate);
                break;
            case 2:
                day = -29;
                startDate = Utils.ChangeDateByDay(day, endDate);
                if (Utils.isBeforeCalendar(startDate, min)) {
                    tx_startDate.setText(Utils.getStringDateByDate(min));
                } else
                    tx_startDate.setText(startDate);
                break;
        }
    }

    /**
     * Same anchoring on the shown end month: positions 0, 1 and 2 use -5, -11 and -23 months, i.e.
     * 6, 12 and 24 months counting both ends.
     */
    private void setChangeMonth(int position) {
        //默认选定6个月
        //当选定12个月，开始日期前移
        //当选定24个月，开始日期前移

        Calendar min = Calendar.getInstance();
        min.set(startYear, 0, 1);
        int months;
        startMonth = tx_startDate.getText().toString();
        endMonth = tx_endDate.getText().toString();
        switch (position) {
            case 0:
                months = -5;
                startMonth = Utils.ChangeDateByMonth(months, endMonth);
                // The month-level comparison with the floor lets a start in January of startYear
                // through, while anything earlier is replaced by the floor month text.
                if (Utils.isBeforeCalendarByMt(startMonth, min)) {
                    tx_startDate.setText(Utils.getStringDateByMt(min));
                } else
                    tx_startDate.setText(startMonth);
                break;
            case 1:
                months = -11;
                startMonth = Utils.ChangeDateByMonth(months, endMonth);
                if (Utils.isBeforeCalendarByMt(startMonth, min)) {
                    tx_startDate.setText(Utils.getStringDateByMt(min));
                } else
                    tx_startDate.setText(startMonth);
                break;
            case 2:
                months = -23;
                startMonth = Utils.ChangeDateByMonth(months, endMonth);
                if (Utils.isBeforeCalendarByMt(startMonth, min)) {
                    tx_startDate.setText(Utils.getStringDateByMt(min));
                } else
                    tx_startDate.setText(startMonth);
                break;
        }
    }

    /**
     * Circle presets use -2 and -5 months (3 and 6 months counting both ends), with the same
     * clamping to January of startYear.
     */
    private void setChangeCircle(int position) {
        //默认选定3个月
        //当选定6个月，开始日期前移
        Calendar min = Calendar.getInstance();
        min.set(startYear, 0, 1);
        int months;
        startMonth = tx_startDate.getText().toString();
        endMonth = tx_endDate.getText().toString();
        switch (position) {
            case 0:
                months = -2;
                startMonth = Utils.ChangeDateByMonth(months, endMonth);
                if (Utils.isBeforeCalendarByMt(startMonth, min)) {
                    tx_startDate.setText(Utils.getStringDateByMt(min));
                } else
                    tx_startDate.setText(startMonth);
                break;
            case 1:
                months = -5;
                startMonth = Utils.ChangeDateByMonth(months, endMonth);
                if (Utils.isBeforeCalendarByMt(startMonth, min)) {
                    tx_startDate.setText(Utils.getStringDateByMt(min));
                } else
                    tx_startDate.setText(startMonth);
                break;
        }
    }

    /**
     * 日历选择回调：isStart 为 true 时设置开始日期，
     * 否则设置结束日期，且开始日期不早于结束日期时同步为结束日期
     */
    public void setChooseDate(CalendarDay day, boolean isStart) {
        // A date picked by hand no longer matches any preset, so all check marks are cleared
        // before the views change.
        for (int i = 0; i < dateList.size(); i++) {
            dateList.get(i).isChoose = false;
        }
        myAdapter.notifyDataSetChanged();
        if (isStart) {
            tx_startDate.setText(FORMATTER.format(day.getDate()));
        } else {
            startDate = tx_startDate.getText().toString();
            // The shown start text is parsed back into a Date so it can be compared with the
            // picked end as a CalendarDay.
            Date start = Utils.getDateByString(startDate);
            CalendarDay startDay = new CalendarDay(start);
            Date date = day.getDate();
            tx_endDate.setText(FORMATTER.format(date));
            // The start is kept only when it is strictly before the new end; an equal or later
            // start is set to the end day.
            if (startDay.isBefore(day)) {
                return;
            }
            tx_startDate.setText(FORMATTER.format(date));
        }
    }

    @Override
    public void onClick(View v) {
        // A second tap within Utils' double-click window is dropped, so a dialog or search is not
        // started twice.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        Bundle args = new Bundle();
        // Both pairs of fields are reloaded from the views, because presets and pickers change
        // only the text, and every branch below reads the fields.
        startMonth = startDate = tx_startDate.getText().toString();
        endMonth = endDate = tx_endDate.getText().toString();
        super.onClick(v);
        switch (v.getId()) {
            case R.id.exp_list_return:
                finish();
                break;
            case R.id.tx_startDate:
                switch (dmType) {
                    case "day":
                        //显示新的时间选择器
                        args.putString("startDate", startDate);
                        args.putString("endDate", endDate);
                        args.putBoolean("isStart", true);
                        // A new dialog fragment is built on every tap; the arguments carry the
                        // current range and which end is being edited, and the pick comes back
                        // through setChooseDate.
                        simpleCalendarDialogFragment =
                                new SimpleCalendarDialogFragment();
                        simpleCalendarDialogFragment.setArguments(args);
                        simpleCalendarDialogFragment.
                                show(getSupportFragmentManager(), "test-simple-calendar");
                        break;
                    case "month":
                    case "circle":
                        // Defaults used only when the text lacks a '-'; otherwise year and month
                        // come from "yyyy-MM".
                        int year = 2000;
                        int month = 5;
                        if (startMonth.contains("-")) {
                            year = Integer.parseInt(startMonth.split("-")[0]);
                            month = Integer.parseInt(startMonth.split("-")[1]);
                        }
                        // For example, a start of "2015-03" gives year index 2015 - 2013 = 2 and
                        // month index 2.
                        chooseYposition = year - startYear;
                        chooseMPosition = month - 1;
                        DialogManager.showMonthPicker(endMonth, this, yList, mList, chooseYposition, chooseMPosition, new DialogManager.OnBasePositionTwo() {
                            @Override
                            public void back(int position, int mposition) {
                                // A start picked here is not compared with the end; the span is
                                // checked only when search() runs.
                                clearItemChoose();
                                tx_startDate.setText(yList.get(position) + "-" + mList.get(mposition));
                            }

                        });
                        break;
                }
                break;
            case R.id.tx_endDate:
                switch (dmType) {
                    case "day":
                        //显示新的时间选择器
                        args.putString("startDate", startDate);
                        args.putString("endDate", endDate);
                        args.putBoolean("isStart", false);
                        simpleCalendarDialogFragment =
                                new SimpleCalendarDialogFragment();
                        simpleCalendarDialogFragment.setArguments(args);
                        simpleCalendarDialogFragment.
                                show(getSupportFragmentManager(), "test-simple-calendar");
                        break;
                    case "month":
                    case "circle":
                        int year = 2000;
                        int month = 5;
                        if (endMonth.contains("-")) {
                            year = Integer.parseInt(endMonth.split("-")[0]);
                            month = Integer.parseInt(endMonth.split("-")[1]);
                        }
                        chooseYposition = year - startYear;
                        chooseMPosition = month - 1;
                        // The first argument is built from the last entries of both lists, i.e.
                        // December of nowYear.
                        DialogManager.showMonthPicker(yList.get(yList.size() - 1) + "-" + mList.get(mList.size() - 1), this, yList, mList, chooseYposition, chooseMPosition, new DialogManager.OnBasePositionTwo() {
                            @Override
                            public void back(int position, int mposition) {
                                clearItemChoose();
                                endMonth = yList.get(position) + "-" + mList.get(mposition);
                                tx_endDate.setText(endMonth);

                                // startMonth holds the start read at tap time; if it is not before
                                // the new end month, the start is moved up to match it.
                                if (!Utils.isBeforeYM(startMonth, endMonth))
                                    tx_startDate.setText(endMonth);
                            }
                        });
                        break;
                }

                break;
            case R.id.tx_search:
                search();
                break;

            case R.id.tx_right:
                resetDate();
                break;
        }
    }

    /**
     * Reads the range from the views again, so the returned values are exactly what is shown,
     * including picker or preset changes.
     */
    private void search() {
        startMonth = startDate = tx_startDate.getText().toString();
        endMonth = endDate = tx_endDate.getText().toString();
        switch (dmType) {
            case "day":
                // Each threshold equals the largest preset offset for its type (29 days, 23
                // months, 5 months), so every preset range passes the check.
                if (Utils.getGapCount(startDate, endDate) > 29) {
                    Toast.makeText(this, "仅支持间隔最长为30天的筛选", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case "month":
                if (Utils.getBelongCount(endMonth, startMonth) > 23) {
                    Toast.makeText(this, "仅支持间隔最长为24个月的筛选", Toast.LENGTH_SHORT).show();
                    return;
                }

                break;
            case "circle":
                if (Utils.getBelongCount(endMonth, startMonth) > 5) {
                    Toast.makeText(this, "仅支持间隔最长为6个月的筛选", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
        }
        resultIntent = new Intent(this, LeaderViewActivity.class);
        // The query text is appended with no separator, so redirectUrl must already end in the
        // character that comes before these parameters. For month types, startTime and endTime
        // carry "yyyy-MM" text, since startDate and endDate were assigned the same view text.
        resultIntent.putExtra("url", redirectUrl + String.format("startTime=%s&endTime=%s", startDate, endDate));
        // The intent only carries the "url" extra back to the calling activity through setResult;
        // it is not started here.
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Used whenever a manual pick replaces a preset, and by resetDate before it re-checks the
     * default row.
     */
    private void clearItemChoose() {
        //清除选中状态
        for (int i = 0; i < dateList.size(); i++) {
            dateList.get(i).setChoose(false);
        }
        myAdapter.notifyDataSetChanged();
    }

    /**
     * 内部数据类
     */
    private class ChooseBean {
        /**
         * date is the preset label shown in the row, not a calendar value; isChoose controls the
         * row's check image.
         */
        String date;
        boolean isChoose;

        public ChooseBean() {
        }

        public ChooseBean(String date, boolean isChoose) {
            this.date = date;
            this.isChoose = isChoose;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }
    }

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The row count follows dateList, so callers must call notifyDataSetChanged after
            // changing flags for the list to redraw.
            return dateList.size();
        }

        @Override
        public Object getItem(int position) {
            return dateList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Rows are recycled: a new view is inflated only when none is offered, and its child
            // views are cached in the tag to skip later lookups.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(ChooseCycleActivity.this).inflate(R.layout.item_cycle, null);
                viewHolder.imageView = convertView.findViewById(R.id.img_choose_date);
                viewHolder.textView = convertView.findViewById(R.id.tx_item);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.textView.setText(dateList.get(position).getDate());
            // The check image is hidden with GONE rather than INVISIBLE, so unchosen rows do not
            // keep space for it.
            if (dateList.get(position).isChoose())
                viewHolder.imageView.setVisibility(View.VISIBLE);
            else
                viewHolder.imageView.setVisibility(View.GONE);
            return convertView;
        }

        class ViewHolder {
            TextView textView;
            ImageView imageView;
        }
    }
}
