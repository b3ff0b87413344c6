package com.braberel.manager.model.entity;

import com.braberel.manager.ui.patrol.bean.PatrolFedbackBean;
import com.google.gson.Gson;

/**
 * A patrol feedback kept on the phone to be committed later: the bean as JSON.
 */
public class PatrolFedBackEntity {
    private String patrolFedBackJson;

    public void setPatrolFedBacBean(PatrolFedbackBean bean) {
        patrolFedBackJson = new Gson().toJson(bean);
    }
}
