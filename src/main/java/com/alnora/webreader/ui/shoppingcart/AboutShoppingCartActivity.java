/*
 * Shows a static about page from its layout and sets a fixed action bar title.
 */
package com.alnora.webreader.ui.shoppingcart;

import android.os.Bundle;

import com.example.webreader.R;
import com.alnora.webreader.ui.BaseActivity;

public class AboutShoppingCartActivity extends BaseActivity {
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutshoppingcart);
		getSupportActionBar().setTitle("关于51商城");
	}
}
