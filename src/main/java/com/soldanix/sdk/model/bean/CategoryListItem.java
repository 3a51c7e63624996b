/*
 * Groups inspection records under a title and exposes them as one flat list. Position 0 is the
 * title, and position n is the record at index n-1, so the item count is the number of records
 * plus one.
 */
package com.soldanix.sdk.model.bean;

import java.util.ArrayList;
import java.util.List;

public class CategoryListItem {


    private List<InspectionRecord> mCategoryItem;
    private String title;

    public CategoryListItem(String title) {
        mCategoryItem =new ArrayList<>();
        this.title = title;

    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void addItem(InspectionRecord item) {
        mCategoryItem.add(item);
    }

    public Object getItem(int position) {
        if (position == 0) {
            return title;
        } else {
            // A position past the last record, or a negative one, throws IndexOutOfBoundsException
            // from the list.
            return mCategoryItem.get(position - 1);
        }
    }
    public int getItemCount(){
        return  mCategoryItem.size()+1;
    }
}
