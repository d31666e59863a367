/*
 * Shows a list of packages: each row gets a title chosen by its position, an optional featured
 * product, and an inner ListView of that package's items. getView takes the row's item list from
 * beanlist and, when jList is non-empty, the featured product at the same index, then builds a
 * fresh InnAdapter that holds that product's id. When an item is checked, InnAdapter unchecks the
 * item that was checked before it. It stores each check state on the bean and passes every change,
 * with the row's product id, to the OnClickInterface registered through setOnClick.
 */
package com.example.jxky.myapplication.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.usi_xq.GodsXqActivity;
import com.example.mylibrary.HttpClient.Bean.JFtcBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class P2Adpater extends BaseAdapter {

    private Context mContext;
    /**
     * One inner item list per outer row; its size sets the row count.
     */
    private List<List<JFtcBean.DataBean.DataChildBean>> beanlist;
    private String cokiID;
    /**
     * Featured products, indexed like beanlist; when non-empty it must hold at least getCount()
     * entries, because getView reads it at the row's position.
     */
    private List<JFtcBean.DataBean.DataChildBean>jList;

    public P2Adpater ( Context context , List<List<JFtcBean.DataBean.DataChildBean>> beenList ,  List<JFtcBean.DataBean.DataChildBean>jygList) {
        this.mContext = context;
        this.beanlist = beenList;
        this.jList = jygList;
    }

    @Override
    public int getCount ( ) {
        return beanlist.size (); 
    }

    @Override
    public Object getItem ( int position ) {
        return beanlist.get ( position );
    }

    @Override
    public long getItemId ( int position ) {
        return position;
    }

    @Override
    public View getView ( final int position , View convertView , ViewGroup parent ) {
        ViewHolder1 holder1;
        if (convertView == null){
            convertView = LayoutInflater.from ( mContext ).inflate ( R.layout.jftc_item, parent,false);
            holder1 = new ViewHolder1 ( convertView );
            convertView.setTag ( holder1 );
        }else {
            holder1 = (ViewHolder1)convertView.getTag ();
        }
        // Titles depend on position alone: rows 0 and 1 have their own titles and every later row
        // shares the third one.
        if (position == 0){
            holder1.tv_jftc_title.setText ( "极护套餐" );
        }else if (position == 1){
            holder1.tv_jftc_title.setText ( "磁护套餐" );
        }else {
            holder1.tv_jftc_title.setText ( "嘉护套餐" );
        }

        if (jList.size ()>0){
            holder1.ll_jyg.setVisibility ( View.VISIBLE );
            JFtcBean.DataBean.DataChildBean Jygbean = jList.get ( position );
            Picasso.with ( mContext ).load ( Jygbean.getPic () ).error ( R.drawable.bucket_no_picture ).into ( holder1.iv_juouge );
            holder1.tv_jyouge_tite.setText ( Jygbean.getTitle () );
            holder1.tv_jyouge_seales.setText ( "销量: "+Jygbean.getSales () );
            // cokiID is overwritten on every bind; each row's InnAdapter keeps the value of its
            // own row, which is the one passed to the callback.
            cokiID = jList.get ( position ).getId ();
        }else {
            // With no featured products the header block is hidden and the inner adapter gets a
            // null id, which reaches the callback as is.
            holder1.ll_jyg.setVisibility ( View.GONE );
            cokiID = null;
        }

        List<JFtcBean.DataBean.DataChildBean>childBeanList = (List<JFtcBean.DataBean.DataChildBean>) getItem ( position );
        // A new InnAdapter is made on every bind, so its temp memory starts at -1 again whenever
        // the row is rebound, while the checked flags stored on the beans persist.
        InnAdapter innAdapter = new InnAdapter ( MyApp.context, childBeanList, cokiID );
        holder1.listView.setAdapter ( innAdapter );

        holder1.listView.setOnItemClickListener ( new AdapterView.OnItemClickListener () {
            @Override
            public void onItemClick ( AdapterView<?> parent , View view , int position , long id ) {
                Log.i ( "狗日的","aaa" );
            }
        } );
        return convertView;
    }

    public class InnAdapter extends MyBaseAdapter<JFtcBean.DataBean.DataChildBean> {
        /**
         * View id of the checkbox last checked in this list, which equals its item position, or -1
         * when none has been checked since this adapter was created.
         */
        private int temp = -1;
        private String cokiID;
        public InnAdapter ( Context context , List<JFtcBean.DataBean.DataChildBean>dataChildBeen , String cokiID ) {
            super(context,dataChildBeen);
            this.cokiID = cokiID;
        }

        @Override
        public View getItemView ( final int position , View convertView , final ViewGroup parent ) {
            ViewHolder2 holder2;
            if (convertView == null){
                convertView = LayoutInflater.from ( mContext ).inflate ( R.layout.pa_tc_item, parent, false);
                holder2 = new ViewHolder2 ( convertView);
                convertView.setTag ( holder2 );
            }else {
                holder2 = (ViewHolder2)convertView.getTag ();
            }
            final JFtcBean.DataBean.DataChildBean databena = getItem ( position );
            // Every bind resets the item's number to 1.
            databena.setNumber ( 1 );
            Picasso.with(mContext).load(databena.getPic()).into(holder2.iv);
            holder2.tv_sales.setText( Html.fromHtml ( "销量:  <font color='#E22018'>"+databena.getSales ()+"</font>") );
            holder2.tv_name.setText(databena.getTitle ());
            // Turns on strike-through and anti-aliasing for the price text; setFlags replaces the
            // paint's earlier flags.
            holder2.tv_cost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG );
            holder2.tv_cost.setText("套装价 ￥"+databena.getSeal_price ());
            holder2.tv_point.setText(databena.getPoint ()+" 积分");
            // The listener of a previous bind of a recycled view is taken off before the checked
            // state is restored, so it does not fire for the new item.
            holder2.cb.setOnCheckedChangeListener ( null );
            holder2.cb.setChecked ( databena.isClecked () );
            // A plain click also writes the box state back to the bean; the change listener set
            // below does the same and is the one that notifies the callback.
            holder2.cb.setOnClickListener ( new View.OnClickListener () {
                @Override
                public void onClick ( View v ) {
                    databena.setClecked ( ((CheckBox)v).isChecked () );
                }
            } );
            holder2.tv_xq.setOnClickListener ( new View.OnClickListener () {
                @Override
                public void onClick ( View v ) {
                    Intent intent =  new Intent ( MyApp.context, GodsXqActivity.class );
                    // Android needs this flag to start an activity from a context that is not an
                    // Activity; the detail screen receives the goods id and type "1".
                    intent.addFlags ( Intent.FLAG_ACTIVITY_NEW_TASK );
                    intent.putExtra ( "godsId",databena.getGoods_id () );
                    intent.putExtra ( "type","1" );
                    MyApp.context.startActivity ( intent );
                }
            } );

            // The box's view id is set to its position so that a later check can find it again
            // through parent.findViewById(temp).
            holder2.cb.setId ( position );
            holder2.cb.setOnCheckedChangeListener ( new CheckBox.OnCheckedChangeListener () {
                @Override
                public void onCheckedChanged ( CompoundButton buttonView , boolean isChecked ) {
                    Log.i ( "位置是",temp+"____"+position );
                    // Example: with temp 0, checking the box at position 2 finds the view with id
                    // 0 and unchecks it. That box's own listener then clears bean 0 and reports
                    // false, and temp becomes 2. If no view with id temp is found under parent,
                    // nothing is unchecked.
                    if (isChecked){
                        Log.i ( "走选中","aaa" );
                        if (temp != -1){
                            if (temp != position){
                                // uncheck the previously checked box so only one stays selected
                                CheckBox checkBox = (CheckBox)parent.findViewById ( temp );
                                if (checkBox != null) {
                                    checkBox.setChecked ( false );
                                }


                            }
                        }
                        temp = buttonView.getId ();
                    }
                    // Both checking and unchecking are stored on the bean and sent to
                    // onClickInterface, which must be set through setOnClick before any box
                    // changes, since it is called without a null check.
                    databena.setClecked ( isChecked );
                    onClickInterface.onClick ( isChecked,databena,cokiID );
                }
            } );
            return convertView;
        }

    }

    /**
     * Views of one package row, bound by ButterKnife from the jftc_item ids.
     */
    static class ViewHolder1 {
        @BindView(R.id.lv_jftc_inner)
        ListView listView;
        @BindView(R.id.tv_jftc_title)
        TextView tv_jftc_title;
        @BindView(R.id.iv_jyg)
        ImageView iv_juouge;
        @BindView(R.id.tv_jyouge_title)
        TextView tv_jyouge_tite;
        @BindView(R.id.tv_jyouge_seales)
        TextView tv_jyouge_seales;
        @BindView(R.id.rl_jyg)
        RelativeLayout ll_jyg;



        public ViewHolder1(View view){
            ButterKnife.bind ( this,view );
        }
    }

    /**
     * Views of one inner item row, bound from the pa_tc_item ids.
     */
    static  class  ViewHolder2{
        @BindView(R.id.iv_pa_tc)
        ImageView iv;
        @BindView(R.id.tv_pa_tc_sales)
        TextView tv_sales;
        @BindView(R.id.tv_pa_tc_name)
        TextView tv_name;
        @BindView(R.id.tv_pa_cost)
        TextView tv_cost;
        @BindView(R.id.tv_pa_point)
        TextView tv_point;
        @BindView(R.id.ch_pa_tc)
        CheckBox cb;
        @BindView(R.id.tv_pa_tc_xq)
        TextView tv_xq;

        public ViewHolder2(View view){
            ButterKnife.bind (this, view);
        }
    }

    /**
     * Registers the single receiver of check changes from every inner list; a later call replaces
     * it.
     */
    public void setOnClick( OnClickInterface onClick ){
        this.onClickInterface = onClick;
    }

    OnClickInterface onClickInterface;

    public interface OnClickInterface {
        /**
         * check is the new box state, bean the item, and id the row's featured product id, or null
         * when jList is empty.
         */
        void  onClick (boolean check, JFtcBean.DataBean.DataChildBean bean,String id );
    }
}
