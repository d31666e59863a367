/*
 * Lists car brands in a RecyclerView with an optional header view at position 0; when the header
 * is set, every data position shifts by one. The SectionIndexer methods map a data index to the
 * character code of its first letter and back. onBindViewHolder uses them to show the letter label
 * only on the first item of each letter. Clicks report the data index, not the adapter position,
 * to the listener set through setOnItemClickListener.
 */
package com.example.jxky.myapplication.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.View.recycleItem;
import com.example.mylibrary.HttpClient.Bean.Carbean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecycleCarAdapter extends RecyclerView.Adapter<RecycleCarAdapter.MyViewHolder> implements SectionIndexer {

    private List<Carbean.ResultBean> list;
    private Context contexts;
    /**
     * View types: HEADET for the header row, ITEM for data rows.
     */
    private final int HEADET = 0;
    private final int ITEM = 1;
    private View headerView;

    @Override
    public int getItemCount() {
        // The header, when present, takes one position before the data items.
        return headerView == null ? list.size() : list.size() + 1;
    }

    @Override
    public Object[] getSections ( ) {
        return null;
    }

    /**
     * Scans from the start for the first item whose initial's character code equals sectionIndex,
     * e.g. 66 for 'B', and returns list.size() if there is none. Each lettter_first must be
     * non-empty, or charAt(0) throws.
     */
    @Override
    public int getPositionForSection ( int sectionIndex ) {
        for (int i = 0; i < list.size(); i++) {
            Carbean.ResultBean bean = list.get(i);
            String letter = bean.getLettter_first();
            char first =  letter.charAt(0);
            if (first == sectionIndex) {
                return i;
            }
        }
        return list.size();
    }

    /**
     * Takes a data index, not an adapter position, and returns the character code of that item's
     * initial.
     */
    @Override
    public int getSectionForPosition ( int position ) {
        Carbean.ResultBean bean = list.get(position);
        String letter = bean.getLettter_first();
        char first =  letter.charAt(0);
        return  first;
    }


    private OnItemClickListetnr listener;

    public RecycleCarAdapter(Context context, List<Carbean.ResultBean> list) {
        this.list = list;
        contexts = context;
    }

    public void setOnItemClickListener(OnItemClickListetnr listener) {
        this.listener = listener;
    }

    /**
     * Prints each byte of str minus 96 to standard output, so for lowercase ASCII "ab" it prints
     * "12"; nothing is returned.
     */
    public static void letterToNum(String str) {
        byte[] bytetemp = str.getBytes();
        for (byte b : bytetemp) {
            System.out.print(b - 96);
        }
    }

    /**
     * 加入头
     */
    public void addHeaderView(View v) {
        // Only one header is allowed, so a second call throws; position 0 is then refreshed.
        if (headerView != null) {
            throw new RuntimeException("不允许添加多个头部");
        }
        this.headerView = v;
        notifyItemChanged(0);
    }

    public View getHeaderView() {
        return this.headerView;
    }

    @Override
    public int getItemViewType(int position) {
        // With a header only position 0 is HEADET; without one every position is ITEM.
        return headerView == null ? ITEM : (position == 0) ? HEADET : ITEM;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        MyViewHolder holder;
        if (viewType == HEADET) {
            // The header holder wraps headerView itself, so its optional bound fields may stay
            // null.
            holder = new MyViewHolder(headerView);
        } else {
            View v = LayoutInflater.from ( parent.getContext () ).inflate ( R.layout.car_layout, parent, false );
            holder = new MyViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // The header row gets no data binding.
        if (headerView == null || position != 0) {
            //加入头部后的索引
            final int dataIndex = getDataIndex(position);
            Carbean.ResultBean bean = list.get(dataIndex);
            Picasso.with(contexts).load(bean.getImg_url()).placeholder(R.drawable.bucket_no_picture).into(holder.iv_car);
            holder.TvCarname.setText("" + bean.getTitle());
            holder.tv_letter.setText("" + bean.getLettter_first());

            // Example with initials A, A, B: index 1 maps to 'A', whose first index is 0, so its
            // label is hidden; index 2 maps to 'B', first found at 2, so its label is shown. Each
            // bind scans the list once.
            if (dataIndex == getPositionForSection(getSectionForPosition(dataIndex))) {
                holder.tv_letter.setVisibility(View.VISIBLE);
            } else {
                holder.tv_letter.setVisibility(View.GONE);
            }

            // car_layout's root must be a recycleItem, or this cast throws; it shows the bean's
            // checked state.
            recycleItem layout = (recycleItem) holder.itemView;
            layout.setChecked(bean.isChecked());

            // The click listener is attached only if one was set before this row was bound.
            if (listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnItemClick(v, dataIndex);
                    }
                });

            }
        }
    }

    //加入头部后的索引
    private int getDataIndex(int position) {
        return headerView == null ? position : position - 1;
    }

    /**
     * Changes the same list object given to the constructor: with isClean it is emptied first,
     * then the new items are appended and the whole list is redrawn.
     */
    public void add(List<Carbean.ResultBean> lists, boolean isClean) {

        if (isClean) {
            list.clear();
        }
        list.addAll(lists);
        notifyDataSetChanged();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @BindView(R.id.iv_car)
        ImageView iv_car;
        @Nullable
        @BindView(R.id.tv_car_name)
        TextView TvCarname;

        @Nullable
        @BindView(R.id.tv_letter)
        TextView tv_letter;

        private MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * 点击条目的回调接口
     */
    public interface OnItemClickListetnr {
        void OnItemClick(View v, int position);
    }
}
