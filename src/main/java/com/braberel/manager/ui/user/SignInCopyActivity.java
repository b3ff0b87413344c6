/*
 * Opens a record screen titled for sign-in, with a prompt to sign in first, through the inherited
 * showRecord.
 */
package com.braberel.manager.ui.user;

import android.os.Bundle;

import com.braberel.manager.app.RecordActivity;

/**
 * 登录页的替身（登录不在此重建）；推送打开时带着 from_push 和推送的附加字段
 */
public class SignInCopyActivity extends RecordActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showRecord("登录", "请先登录");
    }
}
