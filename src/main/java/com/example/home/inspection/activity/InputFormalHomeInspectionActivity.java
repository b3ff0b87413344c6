/*
 * Collects a formal home inspection: whether each meter is on and its reading, a list of recorded
 * problems, and the standard questions still counted as problem-free. It then hands the assembled
 * request to HomeInspectionListActivity. Intent extras fill the three DTO fields, and
 * initViewsAndEvents sets up the meter inputs and both lists before loading the standard questions
 * into statusList. The shared addCheckBodyBuilder is filled piecemeal by the check and text
 * callbacks, and onFinishClick completes it. After each added or deleted problem,
 * setStatusAdapterData recomputes which standard questions remain by dropping those that the
 * recorded problems reference.
 */
package com.example.home.inspection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.example.home.inspection.R;
import com.example.home.inspection.R2;
import com.example.home.inspection.adapter.AddQuestionAdapter;
import com.example.home.inspection.adapter.InputHomeInspectionStatusAdapter;
import com.example.home.inspection.bean.EventModel;
import com.example.home.inspection.helper.DecimalInputFilter;
import com.example.home.inspection.helper.DecimalTextWatcher;
import com.example.home.inspection.helper.QuestionHelper;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wi.share.common.ui.activity.BaseActivity;
import com.wi.share.common.util.CollectionVerify;
import com.wi.share.xiang.yuan.entity.AddCheckBody;
import com.wi.share.xiang.yuan.entity.AddQuestionsDto;
import com.wi.share.xiang.yuan.entity.DeliverDetailDto;
import com.wi.share.xiang.yuan.entity.HouseInfoDto;
import com.wi.share.xiang.yuan.entity.HouseStandardQuestionDto;
import com.wi.share.xiang.yuan.entity.SpaceDto;
import com.wi.share.xiang.yuan.manager.HomeInspectionManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * @packageName com.example.home.inspection.activity
 */
public class InputFormalHomeInspectionActivity extends BaseActivity {

    @BindView(R2.id.llElectricityMeter)
    LinearLayout llElectricityMeter;

    @BindView(R2.id.llWater)
    LinearLayout llWater;

    @BindView(R2.id.llGas)
    LinearLayout llGas;

    @BindView(R2.id.etElectricityMeter)
    EditText etElectricityMeter;

    @BindView(R2.id.etWater)
    EditText etWater;

    @BindView(R2.id.etGas)
    EditText etGas;

    @BindView(R2.id.rvQuestion)
    RecyclerView rvQuestion;

    @BindView(R2.id.rvStatus)
    RecyclerView rvStatus;

    /**
     * Received from the launching intent and passed on unchanged to the next screen in
     * onFinishClick; spaceDto also supplies the house id for the request.
     */
    private DeliverDetailDto deliverDetailDto;
    private SpaceDto spaceDto;
    private HouseInfoDto houseInfoDto;

    private InputHomeInspectionStatusAdapter statusAdapter;
    /**
     * Full standard question list as loaded; it is never filtered, so setStatusAdapterData can
     * always rebuild the visible subset from it.
     */
    private List<HouseStandardQuestionDto> statusList = new ArrayList<>();
    /**
     * Ids of statusList, appended in the same order each time questions are loaded.
     */
    private List<String> statusIdList = new ArrayList<>();

    private AddQuestionAdapter addQuestionAdapter;
    /**
     * Problems recorded through QuestionActivity, kept in step with addQuestionAdapter's data
     * after each add and delete.
     */
    private List<AddQuestionsDto> addQuestionsDtoList = new ArrayList<>();

    private HomeInspectionManager homeInspectionManager;

    /**
     * Accumulates the request across UI callbacks, so its values are whatever the toggles and text
     * fields last reported when onFinishClick builds it.
     */
    private AddCheckBody.AddCheckBodyBuilder addCheckBodyBuilder;

    /**
     * Matched in onActivityResult to recognise the return from QuestionActivity.
     */
    public static final int ADD_QUESTION_REQUEST_CODE = 291;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_input_formal_home_inspection;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        if (extras != null) {
            // These keys are the same ones onFinishClick writes, so the next screen receives the
            // same three objects.
            deliverDetailDto = extras.getParcelable("DeliverDetailDto");
            spaceDto = extras.getParcelable("SpaceDto");
            houseInfoDto = extras.getParcelable("HouseInfoDto");
        }
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setTitle("正式验房");
        homeInspectionManager = new HomeInspectionManager();
        addCheckBodyBuilder = AddCheckBody.AddCheckBodyBuilder.anAddCheckBody();

        // Number keyboard that also allows a decimal point; gas and water below get the identical
        // setup.
        etElectricityMeter.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        DecimalInputFilter electricityMeterFilter = new DecimalInputFilter(8, 2);
        // TextView applies filters in array order, so the 11-character length cap runs before the
        // decimal filter sees an edit.
        InputFilter[] electricityMeterFilters = {
                new InputFilter.LengthFilter(11),
                electricityMeterFilter
        };
        etElectricityMeter.setFilters(electricityMeterFilters);
        etElectricityMeter.addTextChangedListener(new DecimalTextWatcher(etElectricityMeter, 2));

        etGas.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        DecimalInputFilter gasFilter = new DecimalInputFilter(8, 2);
        InputFilter[] gasFilters = {
                new InputFilter.LengthFilter(11),
                gasFilter
        };
        etGas.setFilters(gasFilters);
        etGas.addTextChangedListener(new DecimalTextWatcher(etGas, 2));

        etWater.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        DecimalInputFilter waterFilter = new DecimalInputFilter(8, 2);
        InputFilter[] waterFilters = {
                new InputFilter.LengthFilter(11),
                waterFilter
        };
        etWater.setFilters(waterFilters);
        etWater.addTextChangedListener(new DecimalTextWatcher(etWater, 2));

        // Both adapters must exist before apiHouseStandard, which writes into statusAdapter.
        initRvStatus();
        initRvQuestion();
        apiHouseStandard();
    }

    private void initRvStatus() {
        rvStatus.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        statusAdapter = new InputHomeInspectionStatusAdapter(mContext);
        rvStatus.setAdapter(statusAdapter);
    }

    private void initRvQuestion() {
        rvQuestion.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        addQuestionAdapter = new AddQuestionAdapter(mContext);
        rvQuestion.setAdapter(addQuestionAdapter);
        addQuestionAdapter.setOnDeleteListener(new AddQuestionAdapter.OnDeleteListener() {
            @Override
            public void onDelete(View view, int position) {
                // Rebuilds the local list from whatever the adapter now holds, so a later add in
                // onActivityResult appends to those contents and then recomputes the remaining
                // standard questions.
                addQuestionsDtoList.clear();
                addQuestionsDtoList.addAll(addQuestionAdapter.getData());
                setStatusAdapterData();
            }
        });
    }

    @OnClick(R2.id.tvFinish)
    void onFinishClick() {
        // Recorded problems go out as they are; every standard question still shown in
        // statusAdapter becomes a problem-free entry that carries only its name.
        List<AddQuestionsDto> questionsDtos = addQuestionAdapter.getData();
        List<AddQuestionsDto> noProblemQuestions = new ArrayList<>();
        for (HouseStandardQuestionDto dto : statusAdapter.getData()) {
            AddQuestionsDto questionsDto = new AddQuestionsDto();
            questionsDto.setName(dto.getName());
            noProblemQuestions.add(questionsDto);
        }
        addCheckBodyBuilder.withQuestions(questionsDtos);
        addCheckBodyBuilder.withQuestionsNoProblem(noProblemQuestions);
        // Dereferences spaceDto, so this click relies on the SpaceDto extra having been supplied.
        addCheckBodyBuilder.withHouseId(spaceDto.getId());
        AddCheckBody addCheckBody = addCheckBodyBuilder.build();
        Logger.e(new Gson().toJson(addCheckBody));
        Bundle bundle = new Bundle();
        bundle.putParcelable("AddCheckBody", addCheckBody);
        bundle.putParcelable("DeliverDetailDto", deliverDetailDto);
        bundle.putParcelable("SpaceDto", spaceDto);
        bundle.putParcelable("HouseInfoDto", houseInfoDto);
        readyGo(HomeInspectionListActivity.class, bundle);
    }

    @OnClick(R2.id.tvAddQuestion)
    void onAddQuestionClick() {
        // The chosen problem comes back through onActivityResult under this request code.
        readyGoForResult(QuestionActivity.class, ADD_QUESTION_REQUEST_CODE);
    }

    @OnCheckedChanged(R2.id.rbElectricityMeterOn)
    void onElectricityMeterOnChecked(boolean isChecked) {
        // Hides the reading row when the meter is switched off and records the flag as 1 or 0;
        // this handler does not clear a reading already passed to the builder.
        llElectricityMeter.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        addCheckBodyBuilder.withElectricity(isChecked ? 1 : 0);
    }

    @OnTextChanged(R2.id.etElectricityMeter)
    void onElectricityMeterTextChanged(CharSequence text) {
        // Fires on every edit, so the builder always holds the field's full current text,
        // including an empty string after the field is cleared.
        addCheckBodyBuilder.withElectricityNum(text.toString());
    }

    @OnCheckedChanged(R2.id.rbWaterOn)
    void onWaterOnChecked(boolean isChecked) {
        llWater.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        addCheckBodyBuilder.withWater(isChecked ? 1 : 0);
    }

    @OnTextChanged(R2.id.etWater)
    void onWaterTextChanged(CharSequence text) {
        addCheckBodyBuilder.withWaterNum(text.toString());
    }

    @OnCheckedChanged(R2.id.rbGasOn)
    void onGasOnChecked(boolean isChecked) {
        llGas.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        addCheckBodyBuilder.withGas(isChecked ? 1 : 0);
    }

    @OnTextChanged(R2.id.etGas)
    void onGasTextChanged(CharSequence text) {
        addCheckBodyBuilder.withGasNum(text.toString());
    }

    private void apiHouseStandard() {
        // Uses the questions from QuestionHelper when CollectionVerify.isEffective accepts them,
        // otherwise fetches them through HomeInspectionManager; both paths append to statusList,
        // show it and collect its ids.
        List<HouseStandardQuestionDto> questionDtoList = QuestionHelper.getQuestionList(mContext);
        if (CollectionVerify.isEffective(questionDtoList)) {
            statusList.addAll(questionDtoList);
            statusAdapter.setData(statusList);
            for (HouseStandardQuestionDto dto : statusList) {
                statusIdList.add(dto.getId());
            }
        } else {
            // Asynchronous: statusList stays empty until onNext runs, so a problem added before
            // then leaves setStatusAdapterData with no standard questions to show.
            homeInspectionManager.apiHouseStandard()
                    .subscribe(new BaseObserver<List<HouseStandardQuestionDto>>() {
                        @Override
                        public void onNext(List<HouseStandardQuestionDto> dtos) {
                            super.onNext(dtos);
                            if (CollectionVerify.isEffective(dtos)) {
                                statusList.addAll(dtos);
                                statusAdapter.setData(statusList);
                                for (HouseStandardQuestionDto dto : statusList) {
                                    statusIdList.add(dto.getId());
                                }
                            }
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ADD_QUESTION_REQUEST_CODE && resultCode == RESULT_OK) {
            // Only a RESULT_OK return under this request code adds a problem, so a cancelled pick
            // changes nothing.
            AddQuestionsDto dto = data.getExtras().getParcelable("AddQuestionsDto");
            addQuestionsDtoList.add(dto);
            Logger.e(new Gson().toJson(dto));
            // The adapter must hold the new list before setStatusAdapterData, which reads the
            // referenced ids from addQuestionAdapter.getData().
            addQuestionAdapter.setData(addQuestionsDtoList);
            setStatusAdapterData();
        }
    }

    /**
     * Shows the standard questions that no recorded problem references, keeping statusList order.
     * Example: statusList ids [a, b, c] and one problem pointing at b give surplusIdList [a, c],
     * so a and c stay visible.
     */
    private void setStatusAdapterData() {
        List<String> questionHouseStandardIdList = new ArrayList<>();
        Logger.e(new Gson().toJson(addQuestionAdapter.getData()));
        for (AddQuestionsDto dto : addQuestionAdapter.getData()) {
            questionHouseStandardIdList.add(dto.getHouseStandardQuestionDto().getId());
        }
        //掉无论题目Id后 查看无问题题目列表中还有那些题目 即为显示的
        List<String> surplusIdList = new ArrayList<>();
        for (HouseStandardQuestionDto questionDto : statusList) {
            surplusIdList.add(questionDto.getId());
        }
        // removeAll drops every occurrence, so a question referenced by several problems
        // disappears just as with one.
        surplusIdList.removeAll(questionHouseStandardIdList);
        List<HouseStandardQuestionDto> surplusList = new ArrayList<>();

        // Maps each remaining id back to its first matching object in statusList; the nested scan
        // costs remaining ids times questions.
        for (String id : surplusIdList) {
            for (HouseStandardQuestionDto questionDto : statusList) {
                if (id.equals(questionDto.getId())) {
                    surplusList.add(questionDto);
                    break;
                }
            }
        }
        statusAdapter.setData(surplusList);
    }

    @Subscribe
    public void onEventMainThread(EventModel event) {
        // Null-guarded; closes this screen only for the HomeInspectionSuccess event.
        if (event != null && event.getEvent() == EventModel.Event.HomeInspectionSuccess) {
            this.finish();
        }
    }
}
