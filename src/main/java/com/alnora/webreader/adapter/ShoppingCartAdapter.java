/*
 * Binds the given names to one-line rows, each shown through its toString, which for a String is
 * the name itself.
 */
package com.alnora.webreader.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Rows of the mall's shop names.
 */
public class ShoppingCartAdapter extends ArrayAdapter<String> {
	public ShoppingCartAdapter(Context context, List<String> names) {
		super(context, android.R.layout.simple_list_item_1, names);
	}
}
