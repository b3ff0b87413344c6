/*
 * Shows the code of the application module passed as the serializable "module" extra, which
 * ApplicationHelper.goDetail puts in.
 */
package com.braberel.manager.ui.allapps;

import android.os.Bundle;

import com.braberel.manager.app.RecordActivity;
import com.wi.share.xiang.yuan.entity.AllApplicationModuleListDto;

/**
 * 应用模块页：显示打开的模块
 */
public class ApplicationDetailActivity extends RecordActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be an AllApplicationModuleListDto, or the cast fails.
        AllApplicationModuleListDto module = (AllApplicationModuleListDto) getIntent().getSerializableExtra("module");
        showRecord("应用", "应用编码：" + module.getCode());
    }
}
