/*
 * Shows category tags, each inflated as a TagItem whose checked state mirrors the bean's isCleck
 * flag. Tapping a tag's text reports its position to the listener set through
 * setOnItemClickListener.
 */
package com.example.jxky.myapplication.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.View.TagItem;
import com.example.mylibrary.HttpClient.Bean.ChildCategory;

import java.util.List;

public class XQAdapter extends BaseAdapter {
    private List<ChildCategory.DataBean> list;
    private OnItemClickListetnr listener;


    public void setOnItemClickListener(OnItemClickListetnr listener) {
        this.listener = listener;
    }

    public XQAdapter ( List<ChildCategory.DataBean> beanList) {
            list = beanList;
    }

    /**
     * Changes the list passed to the constructor: with isClean it is emptied first, then the new
     * items are appended and the view refreshes.
     */
    public void add(List<ChildCategory.DataBean> lsits, boolean isClean) {
        if (isClean) {
            list.clear();
        }
        list.addAll(lsits);
        notifyDataSetChanged();
    }

    @Override
    public int getCount ( ) {
        return list.size ();
    }

    @Override
    public Object getItem ( int position ) {
        return list.get ( position );
    }

    @Override
    public long getItemId ( int p ) {
        return p;
    }

    @Override
    public View getView ( final int  position , View convertView , ViewGroup parent ) {
            // A new TagItem is inflated on every call; the root of tag_tv_itme must be a TagItem
            // for this cast.
            TagItem view = (TagItem) LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_tv_itme, parent, false);
            TextView textView = view.findViewById(R.id.tv_tag_item);
            ChildCategory.DataBean bena = (ChildCategory.DataBean) getItem (position);

            textView.setText(bena.getTitle ());
            // setPadding takes pixels, so this is 8 px on each side with no density scaling.
            textView.setPadding ( 8,8,8,8 );
            view.setChecked(bena.isCleck());

            // The listener sits on the text view, so only taps on the text are reported; it is
            // attached only if one was set before this view was made.
            if (listener != null) {
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnItemClick(v, position);
                    }
                });
            }
        return  view;


    }

    /**
     * 点击条目的回调接口
     */
    public interface OnItemClickListetnr {
        void OnItemClick(View v, int position);
    }
}
