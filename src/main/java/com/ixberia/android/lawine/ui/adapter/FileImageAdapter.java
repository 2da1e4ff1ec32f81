/*
 * Shows a list of strings in which each string is both the row's text and the source handed to the
 * image loader for the row's image. Rows have no click listener, and the holder's views are bound
 * through ButterKnife annotations.
 */
package com.ixberia.android.lawine.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixberia.android.lawine.R;
import com.ixberia.android_base_lib.gui.adapter.recylcerview.ArrayAdapter;
import com.ixberia.android_base_lib.gui.adapter.recylcerview.ButterKnifeViewHolder;
import com.ixberia.rgc.android.Config;

import java.util.ArrayList;

public class FileImageAdapter extends ArrayAdapter<String, FileImageAdapter.FileViewHolder> {

    public FileImageAdapter(ArrayList<String> items) {
        // No click listener is passed, so rows only display data.
        super(items, null);
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileViewHolder(getLayoutInflater(parent.getContext()).inflate(R.layout.item_file, parent, false));
    }

    @Override
    public ArrayList<String> getItems() {
        // The cast holds only while the stored list is an ArrayList.
        return (ArrayList<String>) super.getItems();
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {
        final String item = getItem(position);
        holder.text.setText(item);
        Config.getImageLoader().loadImage(item, holder.imageView);
    }

    public static final class FileViewHolder extends ButterKnifeViewHolder {
        @BindView(R.id.image)
        protected ImageView imageView;
        @BindView(R.id.text)
        protected TextView text;

        FileViewHolder(View itemView) {
            super(itemView);
        }
    }
}
