/*
 * Lists the items of one category as rows with a picture and words in three languages. The
 * constructor parses the category at index category_id from the shared JSON array once, keeping
 * only its item list and folder name. onCreateViewHolder inflates a row and caches its views, and
 * onBindViewHolder fills them from the item at the bound position. Picasso uses the Context
 * captured while creating views when it later binds.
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
import com.miravio.kmjacnpicturedictionary.models.Item;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {

    private List<Item> items;
    private String folder_name;
    private Context mContext;

    public ItemAdapter(JsonArray category_items, int category_id) {
        Gson gson = new Gson();
        // category_id is a position in the array, not an identifier read from the data; an index
        // past the end makes JsonArray.get throw.
        Category category = gson.fromJson(category_items.get(category_id), Category.class);
        this.items = category.getItems();
        // All items of a category share one image folder, so it is stored once rather than per
        // item.
        this.folder_name = category.getFolder_name();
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
        mContext = viewGroup.getContext();
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_row, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final Item item = items.get(position);
        // Uses the same asset path scheme as the category rows, but with the item's own image
        // inside the category folder.
        String image_path = String.format("file:///android_asset/images/%s/%s", folder_name, item.getImage());
        String first_lang = item.getWord_first_lang();
        String second_lang = item.getWord_second_lang();
        String third_lang = item.getWord_third_lang();
        Picasso.with(mContext).load(image_path).into(viewHolder.item_image);
        viewHolder.item_first_lang.setText(first_lang);
        viewHolder.item_second_lang.setText(second_lang);
        viewHolder.item_third_lang.setText(third_lang);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
