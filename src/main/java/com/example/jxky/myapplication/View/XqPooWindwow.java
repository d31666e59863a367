/*
 * Shows a popup where the user picks one variant from a list, sets a quantity and sends the choice
 * to a ChoseOrder callback as either a buy or an add-to-cart action. The constructor runs init to
 * configure the window and inflate the layout, then setPop to bind views, show the first list
 * entry and wire the list and buttons. The fields count, tv_num and chidId are shared between the
 * list click handler and onClick. setChoseOrder must be called before the buy or cart buttons are
 * pressed. Taps on the content view above pop_layout close the popup.
 */
package com.example.jxky.myapplication.View;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.jxky.myapplication.Adapter.XQAdapter;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.mylibrary.HttpClient.Bean.ChildCategory;
import com.squareup.picasso.Picasso;

import java.util.List;

public class XqPooWindwow extends PopupWindow implements View.OnClickListener, View.OnTouchListener {
    private View view;
    private   TextView tv_num;
    /**
     * Starts at 1, and the minus button never takes it below 1; the plus button has no upper
     * limit.
     */
    public     int count=1;
    /**
     * Set only when a list entry is clicked, so it is still null if the user presses buy or cart
     * before choosing an entry.
     */
    private String chidId;
    /**
     * Holds the callback passed to setChoseOrder; onClick uses it for the buy and cart buttons.
     */
    ChoseOrder  co;


    /**
     * init must run before setPop, because setPop looks up every child view in the layout that
     * init inflates.
     */
    public XqPooWindwow(Context context,String type,List<ChildCategory.DataBean> beanlist) {
        super(context);
        init(context);
        setPop(context,type,beanlist);
    }

    private void init(final Context context)
    {
        // The layout is inflated without a parent and then becomes the whole popup content.
        view = LayoutInflater.from(context).inflate(R.layout.custpopupwindow, null);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        setOutsideTouchable(true);


    }
    private void setPop(final Context context,final String type,final List<ChildCategory.DataBean> lists)
    {

        final ImageView iv_rush=view.findViewById(R.id.iv_rush);
        ImageButton  iv_add=view.findViewById(R.id.ib_rushbuy_add);
        ImageButton  iv_sub=view.findViewById(R.id.ib_rushbuy_sub);
        Button btn_start=view.findViewById(R.id.btn_start_rushbuy);
        Button btn_gwc=view.findViewById(R.id.btn_start_put_gwc);
        final ImageView iv_colse=view.findViewById(R.id.iv_colsepopup);


         tv_num=view.findViewById(R.id.tv_rushbuy_show_num);
        final TextView tv_pice=view.findViewById(R.id.tv_rushbuy_pice);
        final TextView    tv_jf=view.findViewById(R.id.tv_rushbuy_goodsname);

        ListView  lv=view.findViewById(R.id.lv_rushbuy);




        iv_add.setOnClickListener(this);
        iv_sub.setOnClickListener(this);
        btn_gwc.setOnClickListener(this);
        btn_start.setOnClickListener(this);
        iv_colse.setOnClickListener(this);

        // Touches on the whole content view go to onTouch, which decides whether a tap lands
        // outside the visible panel.
        view.setOnTouchListener(this);




        // Needs a non-empty list; an empty one makes get(0) throw. Before any click, the first
        // entry fills the picture and labels.
        ChildCategory.DataBean bean=lists.get(0);

        Picasso.with(MyApp.getInstance()).load(bean.getPic()).into(iv_rush);
        // For type "1" the points label and the price are both filled; otherwise only the price is
        // set, and tv_jf keeps whatever text the layout gives it.
        if("1".equals(type))
        {
            tv_jf.setText(bean.getPoint()+"积分");
            tv_pice.setText("￥"+bean.getSeal_price());
        }else {

            tv_pice.setText("￥"+bean.getSeal_price());
        }








       final  XQAdapter  adapter=new XQAdapter(lists);
       lv.setAdapter(adapter);
       // On a click, the loop marks only the clicked entry as chosen and clears every other entry.
       // notifyDataSetChanged then redraws the list, so exactly one entry shows as selected. After
       // that the picture and labels change to the clicked entry, and chidId takes its id.
       adapter.setOnItemClickListener(new XQAdapter.OnItemClickListetnr() {
           @Override
           public void OnItemClick(View itemView, int position) {


               ChildCategory.DataBean bean=lists.get(position);
               for(int i=0;i<lists.size();i++)
               {
                   if(i==position)
                   {
                       lists.get(i).setCleck(true);
                   }
                   else {
                       lists.get(i).setCleck(false);
                   }

               }
               adapter.notifyDataSetChanged();
               Picasso.with(context).load(bean.getPic()).into(iv_rush);
               chidId=lists.get(position).getId();

               if("1".equals(type))
               {
                   tv_jf.setText(bean.getPoint()+"积分");
                   tv_pice.setText("￥"+bean.getSeal_price());
               }else {

                   tv_pice.setText("￥"+bean.getSeal_price());
               }



           }
       });




    }
    @Override
    public void onClick(View v) {

        switch (v.getId())
        {
            case R.id.iv_colsepopup:

                dismiss();
                break;
            case R.id.ib_rushbuy_sub:

                // The guard keeps the count at 1 or more. For example, 3 becomes 2, and 1 stays at
                // 1.
                if(count!=1)
                {
                    count--;
                    tv_num.setText(""+count);
                }


                break;
            case R.id.ib_rushbuy_add:
                count++;
                tv_num.setText(""+count);
                break;
            case R.id.btn_start_put_gwc:

                // Passes the quantity as the text currently shown in tv_num, not the count field.
                // The two match only after the plus or minus button has been pressed.
                co.putGwc(chidId,tv_num.getText().toString());

                break;
            case R.id.btn_start_rushbuy:
                co.Rushbuy(chidId,tv_num.getText().toString());
                break;
        }
    }


     public void setChoseOrder(ChoseOrder choseOrder)
     {

         co=choseOrder;
     }



    /**
     * Receives the chosen entry id (which can be null) and the quantity as a string.
     */
    public interface ChoseOrder {


         void Rushbuy(String id,String num);
         void putGwc(String id,String num);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Compares the tap's y on the content view with the top of pop_layout inside that view.
        // For example, with pop_layout at top 300, a tap released at y 120 closes the popup.
        // Returning true consumes every touch event on the content view.
        int height = view.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        if(event.getAction() == MotionEvent.ACTION_UP){
            if(y < height){
                dismiss();
            }
        }
        return true;
    }
}
