/*
 * Holds one home inspection record as a mutable bean, with a getter and setter for each field, and
 * is the body that HomeInspectionManager.addHomeInspectionCheck hands to HomeInspectionSource for
 * upload. Nothing is validated or derived here: every value goes in and comes out unchanged, so
 * callers must fill in whatever the server needs before sending.
 */
package com.wi.share.xiang.yuan.entity.body;

import com.wi.share.xiang.yuan.entity.AddQuestionsDto;
import com.wi.share.xiang.yuan.entity.UploadImageDto;

import java.util.List;

/**
 * No constructor is declared, so the default one leaves object fields null, int fields 0 and
 * upload false until setters run; a score or reading of zero therefore looks the same as one never
 * set.
 */
public class HomeInspectionUploadBean {
    private String time;
    private String homeInspectionId;
    private String houseId;
    private String ownerId;
    private String ownerName;
    /**
     * Each utility is stored twice, as an int here and as a String in electricityNum, and gas and
     * water follow the same pattern; the two are set independently, so nothing in this class keeps
     * them in step.
     */
    private int electricity;
    private String electricityNum;
    private int gas;
    private String gasNum;
    private int water;
    private String waterNum;
    private int greenSatisfy; //绿化满意度
    private int serviceSatisfy; //客服满意度
    private int qualitySatisfy; //质量满意度
    /**
     * Question data also exists twice: this String and the questions list below are set
     * separately, and neither is built from the other here.
     */
    private String questionIds;
    private String standardId;
    private int state; //验房状态
    private List<AddQuestionsDto> questions;
    /**
     * Signatures are held both as UploadImageDto objects here and as String values in
     * ownerSignLocal and inspectUserSignLocal; each of the four is set on its own, with no link
     * between them.
     */
    private UploadImageDto inspectUserSignFile;
    private UploadImageDto ownerSignFile;
    /**
     * Plain flag with no behaviour attached in this class; it stays false unless setUpload(true)
     * is called.
     */
    private boolean upload;
    private String ownerSignLocal;
    private String inspectUserSignLocal;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getHomeInspectionId() {
        return homeInspectionId;
    }

    public void setHomeInspectionId(String homeInspectionId) {
        this.homeInspectionId = homeInspectionId;
    }

    public String getOwnerSignLocal() {
        return ownerSignLocal;
    }

    public void setOwnerSignLocal(String ownerSignLocal) {
        this.ownerSignLocal = ownerSignLocal;
    }

    public String getInspectUserSignLocal() {
        return inspectUserSignLocal;
    }

    public void setInspectUserSignLocal(String inspectUserSignLocal) {
        this.inspectUserSignLocal = inspectUserSignLocal;
    }

    public int getElectricity() {
        return electricity;
    }

    public void setElectricity(int electricity) {
        this.electricity = electricity;
    }

    public String getElectricityNum() {
        return electricityNum;
    }

    public void setElectricityNum(String electricityNum) {
        this.electricityNum = electricityNum;
    }

    public int getGas() {
        return gas;
    }

    public void setGas(int gas) {
        this.gas = gas;
    }

    public String getGasNum() {
        return gasNum;
    }

    public void setGasNum(String gasNum) {
        this.gasNum = gasNum;
    }

    public int getWater() {
        return water;
    }

    public void setWater(int water) {
        this.water = water;
    }

    public String getWaterNum() {
        return waterNum;
    }

    public void setWaterNum(String waterNum) {
        this.waterNum = waterNum;
    }

    public int getGreenSatisfy() {
        return greenSatisfy;
    }

    public void setGreenSatisfy(int greenSatisfy) {
        this.greenSatisfy = greenSatisfy;
    }

    public int getServiceSatisfy() {
        return serviceSatisfy;
    }

    public void setServiceSatisfy(int serviceSatisfy) {
        this.serviceSatisfy = serviceSatisfy;
    }

    public int getQualitySatisfy() {
        return qualitySatisfy;
    }

    public void setQualitySatisfy(int qualitySatisfy) {
        this.qualitySatisfy = qualitySatisfy;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getQuestionIds() {
        return questionIds;
    }

    public void setQuestionIds(String questionIds) {
        this.questionIds = questionIds;
    }

    public String getStandardId() {
        return standardId;
    }

    public void setStandardId(String standardId) {
        this.standardId = standardId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<AddQuestionsDto> getQuestions() {
        return questions;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list, or to the one
     * returned by getQuestions, show up in this bean.
     */
    public void setQuestions(List<AddQuestionsDto> questions) {
        this.questions = questions;
    }

    public UploadImageDto getInspectUserSignFile() {
        return inspectUserSignFile;
    }

    public void setInspectUserSignFile(UploadImageDto inspectUserSignFile) {
        this.inspectUserSignFile = inspectUserSignFile;
    }

    public UploadImageDto getOwnerSignFile() {
        return ownerSignFile;
    }

    public void setOwnerSignFile(UploadImageDto ownerSignFile) {
        this.ownerSignFile = ownerSignFile;
    }

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }
}
