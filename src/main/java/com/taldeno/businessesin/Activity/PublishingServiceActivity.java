/*
 * Displays the service publishing screen by inflating its layout; it holds no state and sets no
 * listeners.
 */
package com.taldeno.businessesin.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.taldeno.businessesin.R;

public class PublishingServiceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publishing_service);
    }
}
