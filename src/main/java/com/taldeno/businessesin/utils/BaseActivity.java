package com.taldeno.businessesin.utils;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the older screens that give their layout through getLayoutId() and set themselves up in
 * onCreatee(), which runs once the layout is in place.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before onCreatee, so views can be looked up there.
        setContentView(getLayoutId());
        onCreatee();
    }

    protected abstract void onCreatee();

    protected abstract int getLayoutId();
}
