/*
 * Shows one inspection record read only. getBundleExtras takes the record, the house info and the
 * space from the intent extras under fixed keys, and initViewsAndEvents then fills the layout's
 * text views from them and loads both signature images. detail and houseInfoDto are dereferenced
 * on every call, and spaceDto only when the record's house name is blank. The helpers text,
 * reading and sign reduce each view to a single line.
 */
package com.example.home.inspection.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.Rotate;
import com.example.home.inspection.R;
import com.wi.share.common.lang.Strings;
import com.wi.share.common.ui.activity.BaseActivity;
import com.wi.share.xiang.yuan.Server;
import com.wi.share.xiang.yuan.entity.HouseInfoDetailDto;
import com.wi.share.xiang.yuan.entity.HouseInfoDetailQuestionsDto;
import com.wi.share.xiang.yuan.entity.HouseInfoDto;
import com.wi.share.xiang.yuan.entity.SpaceDto;

/**
 * A submitted inspection record: the house, meters, ratings, questions and both signatures, turned
 * back upright as the sheet shows them.
 */
public class HomeInspectionDetailActivity extends BaseActivity {

    private HouseInfoDetailDto detail;
    private HouseInfoDto houseInfoDto;
    private SpaceDto spaceDto;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        detail = extras.getParcelable("HouseInfoDetailDto");
        houseInfoDto = extras.getParcelable("HouseInfoDto");
        spaceDto = extras.getParcelable("SpaceDto");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_inspection_detail;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setTitle("验房详情");
        text(R.id.tvHouse, Strings.isBlank(detail.getHouseName()) ? spaceDto.getName() : detail.getHouseName());
        text(R.id.tvName, houseInfoDto.getOwnerName());
        text(R.id.tvCallPhone, houseInfoDto.getOwnerPhone());
        // A flag of 0 shows 否 (no) and any other value shows 是 (yes); water and gas below follow
        // the same rule.
        text(R.id.tv_power_on, detail.getElectricity() == 0 ? "否" : "是");
        text(R.id.tv_electricity_meter, reading(detail.getElectricityNum()));
        text(R.id.tv_water_flow, detail.getWater() == 0 ? "否" : "是");
        text(R.id.tv_water_meter, reading(detail.getWaterNum()));
        text(R.id.tv_ventilation, detail.getGas() == 0 ? "否" : "是");
        text(R.id.tv_gas_meter, reading(detail.getGasNum()));
        text(R.id.tvTime, detail.getGmtCreate());
        // The three satisfaction values are appended as they are: for example 5, 4 and 3 give
        // "房屋质量 5  设计绿化 4  接待服务 3".
        text(R.id.tvSatisfy, "房屋质量 " + detail.getQualitySatisfy() + "  设计绿化 " + detail.getGreenSatisfy() + "  接待服务 " + detail.getServiceSatisfy());
        StringBuilder questions = new StringBuilder();
        // Each question becomes one line made of the place name, a full-width colon, its question
        // names joined by 、, a space, the remark and a newline. For example, names [A, B] with
        // remark r give "place：A、B r". A null list of names adds nothing between the colon and the
        // space.
        if (detail.getQuestions() != null) {
            for (HouseInfoDetailQuestionsDto question : detail.getQuestions()) {
                questions.append(question.getName()).append("：")
                        .append(question.getQuestionNames() == null ? "" : TextUtils.join("、", question.getQuestionNames()))
                        .append(" ").append(question.getCheckRemark()).append('\n');
            }
        }
        // trim drops the final newline. With no questions at all the text is 无.
        text(R.id.tvQuestion, questions.length() == 0 ? "无" : questions.toString().trim());
        sign(detail.getOwnerSign(), R.id.iv_sign1);
        sign(detail.getInspectUserSign(), R.id.iv_sign2);
    }

    private void text(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    private static String reading(String num) {
        // A null reading and an empty reading both show 暂无数据.
        return TextUtils.isEmpty(num) ? "暂无数据" : num;
    }

    /**
     * A blank key leaves the image view as the layout has it. Otherwise the URL is the server's
     * file host followed by the key, and the loaded image is turned by -90 degrees before it is
     * shown.
     */
    private void sign(String fileKey, int id) {
        if (!Strings.isBlank(fileKey)) {
            Glide.with(this).load(Server.I.getFileHost() + fileKey).transform(new Rotate(-90)).into((ImageView) findViewById(id));
        }
    }
}
