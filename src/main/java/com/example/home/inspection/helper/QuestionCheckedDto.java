/*
 * Plain holder with no logic: setters store the given list and id string as they are, getters
 * return them unchanged, and both stay null until set.
 */
package com.example.home.inspection.helper;

import com.wi.share.xiang.yuan.entity.QuestionItemDto;

import java.util.List;

/**
 * The checked questions of a space and their ids joined by commas.
 */
public class QuestionCheckedDto {
    private List<QuestionItemDto> questions;
    private String questionsIds;

    public List<QuestionItemDto> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionItemDto> questions) {
        this.questions = questions;
    }

    public String getQuestionsIds() {
        return questionsIds;
    }

    public void setQuestionsIds(String questionsIds) {
        this.questionsIds = questionsIds;
    }
}
