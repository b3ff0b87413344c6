package com.braberel.manager.app;

import android.os.Bundle;

/** A screen whose title bar shows its title and goes back; setContent fills its layout. */
public abstract class BaseTitleLoadViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        setTitle(getTitleString());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContent();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    protected abstract String getTitleString();

    protected abstract int getLayoutResId();

    protected abstract void setContent();
}
