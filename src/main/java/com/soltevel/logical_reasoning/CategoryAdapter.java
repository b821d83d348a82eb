/*
 * Binds each list row to a name and an icon taken from two parallel arrays at the same index. It
 * reuses a recycled row when the list passes one, instead of inflating a new one.
 */
package com.soltevel.logical_reasoning;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One row per app of a category: its icon and its name, both taken at the row's position.
 */
public class CategoryAdapter extends ArrayAdapter<String> {
    private final Activity context;
    /**
     * Kept parallel to names: getView reads icons[position] for every row, so this array needs at
     * least as many entries as names.
     */
    private final Integer[] icons;

    public CategoryAdapter(Activity context, String[] names, Integer[] icons) {
        super(context, R.layout.category_row, names);
        this.context = context;
        this.icons = icons;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null)
            view = context.getLayoutInflater().inflate(R.layout.category_row, parent, false);
        ((ImageView) view.findViewById(R.id.icon)).setImageResource(icons[position]);
        ((TextView) view.findViewById(R.id.name)).setText(getItem(position));
        return view;
    }
}
