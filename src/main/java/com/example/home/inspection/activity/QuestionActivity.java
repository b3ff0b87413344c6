/*
 * Lets the user pick a standard category, one of its spaces and that space's questions, type a
 * remark and attach up to four photos, then returns all of it to the calling screen as an
 * AddQuestionsDto. Three lists feed each other: tapping a category reloads the space and question
 * lists, and tapping a space reloads the questions. Standards come from QuestionHelper, or from
 * HomeInspectionManager when that list is not accepted by isEffective. The remark and the photos
 * collect in fields and in one shared builder, and onSubmitClicked reads the adapters' checked
 * state to finish and build the DTO.
 */
package com.example.home.inspection.activity;

import static com.example.home.inspection.helper.QuestionHelper.getChecked;
import static com.example.home.inspection.helper.QuestionHelper.photosToPhoto1s;
import static com.example.home.inspection.helper.QuestionHelper.questionChecked;
import static com.example.home.inspection.helper.SpaceDtoHelper.firstCheckedItems;
import static com.wi.share.common.util.CollectionVerify.isEffective;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.example.home.inspection.R;
import com.example.home.inspection.R2;
import com.example.home.inspection.adapter.ImageListAdapter;
import com.example.home.inspection.adapter.QHomeAdapter;
import com.example.home.inspection.adapter.QPlaceAdapter;
import com.example.home.inspection.adapter.QQuestionsAdapter;
import com.example.home.inspection.helper.DividerItemDecoration;
import com.example.home.inspection.helper.FileProviderAuthority;
import com.example.home.inspection.helper.GlideEngine;
import com.example.home.inspection.helper.QuestionCheckedDto;
import com.example.home.inspection.helper.QuestionHelper;
import com.example.home.inspection.helper.SpaceDtoHelper;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.orhanobut.logger.Logger;
import com.wi.share.common.lang.Strings;
import com.wi.share.common.ui.activity.BaseActivity;
import com.wi.share.common.ui.adapter.OnRecyclerItemClickListener;
import com.wi.share.common.ui.utils.Dimension;
import com.wi.share.common.ui.utils.GridDividerItemDecoration;
import com.wi.share.xiang.yuan.entity.AddQuestionsDto;
import com.wi.share.xiang.yuan.entity.HouseStandardItemDto;
import com.wi.share.xiang.yuan.entity.HouseStandardQuestionDto;
import com.wi.share.xiang.yuan.entity.Photo1;
import com.wi.share.xiang.yuan.entity.QuestionItemDto;
import com.wi.share.xiang.yuan.entity.UploadImageDto;
import com.wi.share.xiang.yuan.manager.HomeInspectionManager;

import java.util.ArrayList;
import java.util.List;

public class QuestionActivity extends BaseActivity {

    /**
     * Photo cap, used both as the image adapter's limit and as the grid's span count, so every
     * photo fits on one row; the album request asks for this number minus the photos already
     * shown.
     */
    private static final int MAX_IMG_COUNT_ITEM_OUT = 4;
    @BindView(R2.id.rvHome)
    RecyclerView rvHome;
    @BindView(R2.id.rvPlace)
    RecyclerView rvPlace;
    @BindView(R2.id.rvQuestion)
    RecyclerView rvQuestion;
    @BindView(R2.id.rvImage)
    RecyclerView rvImage;
    @BindView(R2.id.etQuestion)
    EditText etQuestion;
    @BindView(R2.id.tvStandard)
    TextView tvStandard;

    private QHomeAdapter qHomeAdapter;
    private QPlaceAdapter qPlaceAdapter;
    private QQuestionsAdapter qQuestionsAdapter;

    /**
     * One builder lives for the whole screen: the text watcher writes the remark into it on every
     * edit and submit adds the rest, so values from an earlier submit that stopped at the remark
     * check stay until overwritten.
     */
    private AddQuestionsDto.AddQuestionsDtoBuilder addQuestionsDtoBuilder;

    private List<UploadImageDto> selectImage = new ArrayList<>();
    /**
     * Photos that submit turns into Photo1 objects; the album callback appends to it and the
     * delete listener replaces it.
     */
    private List<Photo> selectPhotos = new ArrayList<>();
    private ImageListAdapter questionImageAdapter;
    private HomeInspectionManager homeInspectionManager;
    /**
     * Category list produced by SpaceDtoHelper.firstCheckedQuestions; element 0 supplies the first
     * spaces shown.
     */
    private List<HouseStandardQuestionDto> homeList = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_question;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setTitle("问题");
        addQuestionsDtoBuilder = AddQuestionsDto.AddQuestionsDtoBuilder.anAddQuestionsDto();
        homeInspectionManager = new HomeInspectionManager();

        initHome();
        initPlace();
        initQuestion();

        initImageAdapter();

        apiHouseStandard();
    }

    @OnTextChanged(R2.id.etQuestion)
    public void onQuestionTextChanged(CharSequence text) {
        Logger.e("### " + text.toString());
        addQuestionsDtoBuilder.withCheckRemark(text.toString());
    }

    @OnClick(R2.id.tvSubmit)
    public void onSubmitClicked() {
        List<HouseStandardQuestionDto> homeDtoList = qHomeAdapter.getData();
        addQuestionsDtoBuilder.withPicUrls(selectImage);
        List<Photo1> photos = photosToPhoto1s(selectPhotos);
        addQuestionsDtoBuilder.withPicUrls1(photos);
        // Only the first checked category is used, because the break below ends the loop. If none
        // is checked, name, standard id and questions keep whatever the builder held before, or
        // stay unset.
        for (HouseStandardQuestionDto houseStandardQuestionDto : homeDtoList) {
            if (!houseStandardQuestionDto.isChecked()) {
                continue;
            }
            String homeName = houseStandardQuestionDto.getName();
            addQuestionsDtoBuilder.withName(houseStandardQuestionDto.getName());
            addQuestionsDtoBuilder.withHouseStandardQuestionDto(houseStandardQuestionDto);
            List<HouseStandardItemDto> spaceDtos = houseStandardQuestionDto.getChildren();
            // getChecked picks the chosen space among the category's children; its id becomes the
            // standard id below.
            HouseStandardItemDto checkedSpaceDto = getChecked(spaceDtos);
            String spaceName = checkedSpaceDto.getName();
            // Example: category "Kitchen" with space "Sink" gives the name "Kitchen-Sink"; a space
            // named "Kitchen" leaves just "Kitchen", as set above.
            if (spaceName.equals(homeName)) {
                Logger.e("### 名字相同");
            } else {
                addQuestionsDtoBuilder.withName(houseStandardQuestionDto.getName() + "-" + spaceName);
            }
            addQuestionsDtoBuilder.withStandardId(checkedSpaceDto.getId());

            List<QuestionItemDto> questionDtos = checkedSpaceDto.getQuestionList();
            // questionChecked collects the ids and items of the checked questions. With no
            // question list, ids are set to null and questions to an empty list, so nothing from
            // an earlier submit is carried over.
            if (isEffective(questionDtos)) {
                QuestionCheckedDto questionCheckedDto = questionChecked(questionDtos);
                addQuestionsDtoBuilder.withQuestionIds(questionCheckedDto.getQuestionsIds());
                addQuestionsDtoBuilder.withQuestions(questionCheckedDto.getQuestions());
            } else {
                addQuestionsDtoBuilder.withQuestionIds(null);
                addQuestionsDtoBuilder.withQuestions(new ArrayList<>());
            }
            break;
        }
        // The remark is checked only after the build, so a blank remark stops the screen after the
        // builder is already filled; the user can edit and submit again.
        AddQuestionsDto dto = addQuestionsDtoBuilder.build();
        // Strings.isBlank rejects an empty or whitespace-only remark; a message is shown and the
        // screen stays open.
        if (Strings.isBlank(dto.getCheckRemark())) {
            showMsg("请输入问题说明");
            return;
        }
        Logger.e(new Gson().toJson(dto));
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The caller reads the result as a Parcelable under the key "AddQuestionsDto"; finish()
        // then closes the screen.
        bundle.putParcelable("AddQuestionsDto", dto);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }


    private void initHome() {
        rvHome.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        qHomeAdapter = new QHomeAdapter(mContext);
        rvHome.setAdapter(qHomeAdapter);
        rvHome.addItemDecoration(new DividerItemDecoration(this,
                LinearLayoutManager.HORIZONTAL,
                R.drawable.divider_w12));
        qHomeAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                HouseStandardQuestionDto qHomeDto = qHomeAdapter.getItem(position);
                Logger.e(new Gson().toJson(qHomeDto));
                List<HouseStandardItemDto> spaceDtos = qHomeDto.getChildren();
                if (isEffective(spaceDtos)) {
                    List<HouseStandardItemDto> qPlaceDtos = firstCheckedItems(spaceDtos);
                    qPlaceAdapter.setData(qPlaceDtos);
                    List<QuestionItemDto> questionDtos = qPlaceDtos.get(0).getQuestionList();
                    if (isEffective(questionDtos)) {
                        qQuestionsAdapter.setData(questionDtos);
                    } else {
                        qQuestionsAdapter.setData(new ArrayList<>());
                    }
                } else {
                    qPlaceAdapter.setData(new ArrayList<>());
                    qQuestionsAdapter.setData(new ArrayList<>());
                }
            }
        });
    }


    private void initPlace() {
        rvPlace.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        qPlaceAdapter = new QPlaceAdapter(mContext);
        rvPlace.addItemDecoration(new DividerItemDecoration(this,
                LinearLayoutManager.HORIZONTAL,
                R.drawable.divider_w12));
        rvPlace.setAdapter(qPlaceAdapter);
        qPlaceAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Tapping a space replaces only the question list; categories and spaces stay as
                // they are.
                HouseStandardItemDto qSpaceDto = qPlaceAdapter.getItem(position);
                Logger.e(new Gson().toJson(qSpaceDto));
                List<QuestionItemDto> questionDtos = qSpaceDto.getQuestionList();
                if (isEffective(questionDtos)) {
                    qQuestionsAdapter.setData(questionDtos);
                } else {
                    qQuestionsAdapter.setData(new ArrayList<>());
                }
            }
        });
    }


    private void initQuestion() {
        qQuestionsAdapter = new QQuestionsAdapter(mContext);
        // Question chips run left to right and wrap onto as many rows as they need.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rvQuestion.setSelected(true);
        rvQuestion.setLayoutManager(flexboxLayoutManager);
        rvQuestion.setAdapter(qQuestionsAdapter);
        qQuestionsAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
            }
        });
    }


    private void apiHouseStandard() {
        // Uses the QuestionHelper list when isEffective accepts it; otherwise falls back to the
        // network call below. Both branches fill the adapters the same way.
        List<HouseStandardQuestionDto> houseStandardQuestionDtos = QuestionHelper.getQuestionList(mContext);
        if (isEffective(houseStandardQuestionDtos)) {
            homeList = SpaceDtoHelper.firstCheckedQuestions(houseStandardQuestionDtos);
            qHomeAdapter.setData(homeList);
            // The first spaces shown come from the first category of the firstCheckedQuestions
            // result.
            List<HouseStandardItemDto> spaceDtos = homeList.get(0).getChildren();
            if (isEffective(spaceDtos)) {
                qPlaceAdapter.setData(firstCheckedItems(spaceDtos));
                // The standard text and questions come from element 0 of the children list as
                // received, not from the firstCheckedItems result.
                HouseStandardItemDto firstSpaceDto = spaceDtos.get(0);
                List<QuestionItemDto> questionDtos = firstSpaceDto.getQuestionList();
                if (isEffective(questionDtos)) {
                    // tvStandard is set only here and in the fallback, and only when the first
                    // space has questions; otherwise its earlier text stays.
                    tvStandard.setText(getString(R.string.strings, firstSpaceDto.getStandardContent()));
                    qQuestionsAdapter.setData(questionDtos);
                } else {
                    qQuestionsAdapter.setData(new ArrayList<>());
                }
            } else {
                qPlaceAdapter.setData(new ArrayList<>());
                qQuestionsAdapter.setData(new ArrayList<>());
            }
        } else {
            // The result arrives in onNext; if isEffective rejects it, nothing is filled and all
            // lists stay empty.
            homeInspectionManager.apiHouseStandard()
                    .subscribe(new BaseObserver<List<HouseStandardQuestionDto>>() {
                        @Override
                        public void onNext(List<HouseStandardQuestionDto> questionDtos) {
                            super.onNext(questionDtos);
                            if (isEffective(questionDtos)) {
                                homeList = SpaceDtoHelper.firstCheckedQuestions(questionDtos);
                                qHomeAdapter.setData(homeList);
                                List<HouseStandardItemDto> spaceDtos = homeList.get(0).getChildren();
                                if (isEffective(spaceDtos)) {
                                    qPlaceAdapter.setData(firstCheckedItems(spaceDtos));
                                    HouseStandardItemDto firstSpaceDto = spaceDtos.get(0);
                                    List<QuestionItemDto> questionItemDtos = firstSpaceDto.getQuestionList();
                                    if (isEffective(questionItemDtos)) {
                                        tvStandard.setText(getString(R.string.strings, firstSpaceDto.getStandardContent()));
                                        qQuestionsAdapter.setData(questionItemDtos);
                                    } else {
                                        qQuestionsAdapter.setData(new ArrayList<>());
                                    }
                                } else {
                                    qPlaceAdapter.setData(new ArrayList<>());
                                    qQuestionsAdapter.setData(new ArrayList<>());
                                }
                            }
                        }
                    });
        }
    }


    private void initImageAdapter() {
        // The adapter gets the photo cap and a reference to the RecyclerView it fills.
        questionImageAdapter = new ImageListAdapter(mContext, MAX_IMG_COUNT_ITEM_OUT);
        questionImageAdapter.setRecyclerView(rvImage);
        // Grid spacing of 16dp and 6dp, converted to pixels.
        rvImage.addItemDecoration(new GridDividerItemDecoration(mContext, (int) Dimension.dp2px(16), (int) Dimension.dp2px(6), true, true, 0));
        rvImage.setLayoutManager(new GridLayoutManager(mContext, MAX_IMG_COUNT_ITEM_OUT));
        rvImage.setHasFixedSize(true);
        rvImage.setAdapter(questionImageAdapter);

        questionImageAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Positions below the photo count are photos. Any position past them is the add
                // cell, which opens the album.
                if (position < questionImageAdapter.getData().size()) {
                    ArrayList<String> imagePathList = new ArrayList<>();
                    List<Photo> allImgItemList = questionImageAdapter.getData();
                    for (Photo photo : allImgItemList) {
                        imagePathList.add(photo.path);
                    }
                } else {
                    easyPhotosCreatePhoto();
                }
            }
        });
        questionImageAdapter.setOnDelChangeListener(new ImageListAdapter.OnDelChangeListener() {
            @Override
            public void onDelChangeClick() {
                // Runs after the adapter removes a photo; the adapter's remaining list becomes the
                // selection, so submit sends only the photos still shown.
                List<Photo> data = questionImageAdapter.getData();
                Logger.e(new Gson().toJson(data.size()));
                Logger.e(new Gson().toJson(data));
                // After a delete, selectPhotos is getData's copy of the adapter's list.
                selectPhotos.clear();
                selectPhotos = data;
            }
        });
    }

    private void easyPhotosCreatePhoto() {
        // Opens the EasyPhotos album with the camera enabled and the puzzle and clean menus
        // hidden. Example: with one photo already shown, the album allows three more.
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .setCount(MAX_IMG_COUNT_ITEM_OUT - questionImageAdapter.getData().size())
                .setFileProviderAuthority(FileProviderAuthority.getAuthority(mContext))
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                        // New photos go both to the grid and to selectPhotos, which submit reads.
                        questionImageAdapter.addData(photos);
                        selectPhotos.addAll(photos);
                    }
                });
    }

}
