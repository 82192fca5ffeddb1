/*
 * Shows one fixed layout when created; everything else comes from BaseActivity.
 */
package com.bratanix.mdc4public.ui.activity;

import android.os.Bundle;

public class ProductDetailActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492924);
    }
}
