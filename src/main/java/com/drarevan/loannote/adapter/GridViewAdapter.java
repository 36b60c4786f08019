/*
 * Shows one page of a shared model list in a grid. Each adapter is fixed to one page number and
 * page size, and it converts page-relative positions into indexes in the full list to read each
 * model's icon and name.
 */
package com.drarevan.loannote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevan.loannote.R;
import com.drarevan.loannote.bean.Model;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {
    private List<Model> models;
    private LayoutInflater inflater;
    private int pageSize;
    private int page;

    public GridViewAdapter(Context context, List<Model> models, int page, int pageSize) {
        this.models = models;
        this.pageSize = pageSize;
        this.page = page;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A full page gives pageSize and the last page gives the remainder. Example: with 10
        // models and a page size of 8, page 0 has 8 items and page 1 has 10 − 8 = 2.
        return models.size() > (page + 1) * pageSize ? pageSize : models.size() - page * pageSize;
    }

    @Override
    public Object getItem(int position) {
        return models.get(page * pageSize + position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the model's index in the full list, not the row's position on the page.
        return page * pageSize + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_grid_view, null);
            holder = new ViewHolder();
            holder.icon = convertView.findViewById(R.id.imageView);
            holder.title = convertView.findViewById(R.id.textView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // From here on, position is an index into the full list.
        position = position + page * pageSize;
        holder.icon.setImageResource(models.get(position).getIconRes());
        holder.title.setText(models.get(position).getName());
        return convertView;
    }

    class ViewHolder {
        public TextView title;
        public ImageView icon;
    }

}
