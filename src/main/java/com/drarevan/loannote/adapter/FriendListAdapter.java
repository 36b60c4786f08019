/*
 * Shows contacts in a list with letter or fixed headers, an optional selection icon, a text
 * search, and section indexing for a fast-scroll bar. The adapter keeps its own friends list and
 * overrides count and item lookup, so ArrayAdapter's own storage is not used. setFriends shows a
 * list and also copies it into sourceFriends, the full list the filter searches. The filter
 * publishes its result through setFriends with filtering set, so the result is shown without
 * replacing that full list. getSections must run before getPositionForSection or
 * getSectionForPosition, because it builds the maps they read.
 */
package com.drarevan.loannote.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.drarevan.loannote.R;
import com.drarevan.loannote.bean.FriendList.FriendBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录好友列表Adapter.
 */
public class FriendListAdapter extends ArrayAdapter implements SectionIndexer {
    /**
     * Maps each row index to its section index; rebuilt by getSections.
     */
    private SparseIntArray positionSections;
    /**
     * Maps each section index to its first row index.
     */
    private SparseIntArray sectionPositions;
    /**
     * Section titles; entry 0 is the search_new string.
     */
    private List<String> sectionLetters;
    private boolean contactsHeader = false;
    private boolean showSelect = false;
    /**
     * -1 matches no row, so no row shows the selected image.
     */
    private int selectedPosition = -1;

    @Override
    public Object getItem(int position) {
        return getFriend(position);
    }

    /**
     * The list on screen, which may be a filter result. It is null until first set, and getCount
     * gives 0 while it is null.
     */
    List<FriendBean> friends;

    public FriendListAdapter(Context context, int res) {
        super(context, res);
        this.context = context;
        this.itemLayout = res;
    }

    public FriendListAdapter(Context context, int res, boolean showSelect) {
        super(context, res);
        this.context = context;
        this.itemLayout = res;
        this.showSelect = showSelect;
    }

    public void setFriends(List<FriendBean> friends) {
        this.friends = friends;
        // Skipped during publishResults so that a filter result never replaces the full list it
        // was searched from.
        if (!filtering) {
            synchronized (sourceFriends) {
                sourceFriends.clear();
                sourceFriends.addAll(friends);
            }
        }
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setFriendsAndSelection(List<FriendBean> friends, int selectedPosition) {
        this.friends = friends;
        this.selectedPosition = selectedPosition;
        if (!filtering) {
            synchronized (sourceFriends) {
                sourceFriends.clear();
                sourceFriends.addAll(friends);
            }
        }
        notifyDataSetChanged();
    }

    public List<FriendBean> getFriends() {
        return friends;
    }

    public FriendBean getFriend(int position) {
        // A position past the end gives null rather than throwing.
        return position < friends.size() ? friends.get(position) : null;
    }

    @Override
    public int getCount() {
        return friends == null ? 0 : friends.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendBean friend = getFriend(position);
        // Only a position past the end reaches this line; the recycled view is returned as it is.
        if (friend == null) return convertView;

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(itemLayout, parent, false);
            holder.avatar = convertView.findViewById(R.id.avatar);
            holder.name = convertView.findViewById(R.id.name);
            holder.header = convertView.findViewById(R.id.header);
            holder.headerCopy = convertView.findViewById(R.id.header_copy);
            holder.phone = convertView.findViewById(R.id.tv_phone);
            holder.selectIcon = convertView.findViewById(R.id.iv_select_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both icon properties are reset on every bind because holders are reused across rows.
        holder.selectIcon.setVisibility(showSelect ? View.VISIBLE : View.GONE);
        // selectedPosition is compared with the index in the current list, which may be a filtered
        // one.
        holder.selectIcon.setImageResource(selectedPosition == position ? R.mipmap.ic_item_select : R.mipmap.ic_item_normal);
        bindName(holder, friend);
        bindHeader(holder, friend, position);
        holder.phone.setText(friend.getPhone());
        return convertView;
    }

    private class MyFilter extends Filter {

        /**
         * The list given here is sourceFriends itself, which setFriends clears and refills in
         * place, so the filter always searches the latest full list.
         */
        List<FriendBean> friends = null;

        MyFilter(List<FriendBean> friends) {
            this.friends = friends;
        }

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            if (prefix == null || prefix.length() == 0) {
                // An empty query publishes the full list object itself rather than a copy.
                results.values = friends;
                results.count = friends.size();
            } else {
                String prefixString = prefix.toString();
                // setFriends refills the source list on the main thread, under the same lock, so
                // the search runs over a copy.
                final List<FriendBean> friends;
                synchronized (this.friends) {
                    friends = new ArrayList<>(this.friends);
                }
                final int count = friends.size();
                final ArrayList<FriendBean> newValues = new ArrayList<>();

                for (int i = 0; i < count; i++) {
                    final FriendBean friend = friends.get(i);
                    // The match can be anywhere in the name and is case-sensitive; a friend with a
                    // null name never matches.
                    if (friend.getName() != null && friend.getName().contains(prefixString)) {
                        newValues.add(friend);
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // publishResults runs on the main thread. The flag is cleared right after the call, so
            // later setFriends calls update the full list again.
            filtering = true;
            setFriends((List<FriendBean>) results.values);
            filtering = false;
        }
    }

    private void bindHeader(ViewHolder holder, FriendBean friend, int position) {
        // In contacts-header mode no row shows a letter header, and only position 0 shows the
        // fixed "联系人" label.
        if (contactsHeader) {
            holder.header.setVisibility(View.GONE);
            holder.headerCopy.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            holder.headerCopy.setText("联系人");
            return;
        }
        holder.headerCopy.setVisibility(View.GONE);
        String header = friend.getInitialLetter();

        // After row 0, a header shows only when the letter is non-null and differs from the
        // previous row's letter. Example: rows A, A, B, null show headers on rows 0 and 2 only.
        if (position != 0 && (header == null || header.equals(getFriend(position - 1).getInitialLetter()))) {
            holder.header.setVisibility(View.GONE);
        } else {
            // Row 0, or a row with a changed letter, still gets no header when the letter is empty
            // or null.
            if (TextUtils.isEmpty(header)) {
                holder.header.setVisibility(View.GONE);
            } else {
                holder.header.setVisibility(View.VISIBLE);
                holder.header.setText(header);
            }
        }
    }

    private void bindName(ViewHolder holder, FriendBean friend) {
        if (!TextUtils.isEmpty(friend.getName())) {
            holder.name.setText(friend.getName());
        } else {
            // A contact without a name shows the fixed label instead of a blank row.
            holder.name.setText("联系人");
        }
    }

    @Override
    public Object[] getSections() {
        // Section 0 is always the search_new entry, which no letter matches. A new section starts
        // whenever a letter differs from the last section's letter. For example, rows A, A, B give
        // sections search_new, A, B, with A and B starting at 0 and 2. After a null letter has
        // been added, no later section starts.
        sectionPositions = new SparseIntArray();
        positionSections = new SparseIntArray();
        int count = getCount();
        sectionLetters = new ArrayList<>();
        sectionLetters.add(getContext().getString(R.string.search_new));
        // Section 0 and row 0 point at each other here; the loop then overwrites row 0's entry
        // with the section of its own letter.
        sectionPositions.put(0, 0);
        positionSections.put(0, 0);
        for (int i = 0; i < count; i++) {
            String letter = getFriend(i).getInitialLetter();
            int section = sectionLetters.size() - 1;
            if (sectionLetters.get(section) != null && !sectionLetters.get(section).equals(letter)) {
                sectionLetters.add(letter);
                section++;
                sectionPositions.put(section, i);
            }
            positionSections.put(i, section);
        }
        return sectionLetters.toArray(new String[sectionLetters.size()]);
    }

    @Override
    public int getPositionForSection(int section) {
        // SparseIntArray gives 0 for a missing key, so an unknown section points to row 0.
        return sectionPositions.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        // In the same way, an unknown row maps to section 0.
        return positionSections.get(position);
    }

    public void setContactsHeader(boolean contactsHeader) {
        // Nothing is refreshed here; the mode applies at the next bind.
        this.contactsHeader = contactsHeader;
    }

    /**
     * The full, unfiltered list. It is also the lock shared by setFriends and the filter's copy.
     */
    private List<FriendBean> sourceFriends = new ArrayList<>();
    private Context context;
    private int itemLayout;
    /**
     * True only while publishResults hands a filter result to setFriends.
     */
    private boolean filtering;

    @Override
    public Filter getFilter() {
        // Created once, so every search uses the same filter, which is bound to sourceFriends.
        if (filter == null) {
            filter = new MyFilter(sourceFriends);
        }
        return filter;
    }

    private MyFilter filter;

    /**
     * Stored as the row view's tag so that recycled rows skip the id lookups.
     */
    static class ViewHolder {
        ImageView avatar;
        ImageView selectIcon;
        TextView name;
        TextView phone;
        TextView header;
        TextView headerCopy;
    }
}
