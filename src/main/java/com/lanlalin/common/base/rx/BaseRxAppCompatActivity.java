package com.lanlalin.common.base.rx;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the app's screens.
 */
public abstract class BaseRxAppCompatActivity extends AppCompatActivity {
}
