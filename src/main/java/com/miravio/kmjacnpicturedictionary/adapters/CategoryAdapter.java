/*
 * Shows each element of a JSON array of categories as a row with an image and names in three
 * languages. The RecyclerView calls onCreateViewHolder to inflate a row and cache its views in a
 * ViewHolder, then calls onBindViewHolder for each visible position. Binding parses that element
 * into a Category and fills the cached views. The Context saved while creating views is reused for
 * image loading, so binding relies on at least one view having been created first.
 */
package com.miravio.kmjacnpicturedictionary.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miravio.kmjacnpicturedictionary.R;
import com.miravio.kmjacnpicturedictionary.models.Category;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.squareup.picasso.Picasso;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    /**
     * Raw category JSON, parsed again on every bind rather than once; its size is the row count.
     */
    private JsonArray category_items;
    private Context mContext;

    public CategoryAdapter(JsonArray category_items) {
        this.category_items = category_items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView item_image;
        private TextView item_first_lang;
        private TextView item_second_lang;
        private TextView item_third_lang;

        public ViewHolder(View itemView) {
            super(itemView);
            item_image = itemView.findViewById(R.id.item_img);
            item_first_lang = itemView.findViewById(R.id.item_first_lang);
            item_second_lang = itemView.findViewById(R.id.item_second_lang);
            item_third_lang = itemView.findViewById(R.id.item_third_lang);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Kept for the Picasso call in onBindViewHolder, which has no parent view to ask for a
        // Context.
        mContext = viewGroup.getContext();
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_row, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        Gson gson = new Gson();
        Category category = gson.fromJson(category_items.get(position), Category.class);
        String image_path = String.format("file:///android_asset/images/%s/%s", category.getFolder_name(), category.getImage());
        String first_lang = category.getName_first_lang();
        String second_lang = category.getName_second_lang();
        String third_lang = category.getName_third_lang();
        Picasso.with(mContext).load(image_path).into(viewHolder.item_image);
        viewHolder.item_first_lang.setText(first_lang);
        viewHolder.item_second_lang.setText(second_lang);
        viewHolder.item_third_lang.setText(third_lang);
    }

    @Override
    public int getItemCount() {
        return category_items.size();
    }
}
