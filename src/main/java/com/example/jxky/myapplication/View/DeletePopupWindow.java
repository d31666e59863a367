/*
 * Shows an order cancellation popup listing six fixed reasons, each held by a Canclebean that
 * starts unchecked and is shown through DeleteOrderAdapter. Pressing submit compares the reasons'
 * check flags with an all-false list: a true result shows the toast 请选择原因, otherwise the
 * DeleterInterface is called and the popup dismissed. The callback receives no reason, so callers
 * learn only that a submission happened. The exit text and a release above the ll_cancle_order
 * panel both dismiss without calling back.
 */
package com.example.jxky.myapplication.View;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jxky.myapplication.Adapter.DeleteOrderAdapter;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.ComparableList;
import com.example.mylibrary.HttpClient.Bean.Canclebean;

import java.util.ArrayList;
import java.util.List;

public class DeletePopupWindow extends PopupWindow {
    private DeleterInterface deleterInter;
    /**
     * Kept as a field because initLv, called at the end of initPop, attaches the submit handler
     * after initPop has assigned it.
     */
    private TextView tv_submit_cancle_order;

    public DeletePopupWindow(Context context){
        super(context);
        initPop(context);
    }
    /**
     * Must be called before the user submits with a reason selected, since the submit handler
     * calls deleterInter without a check.
     */
    public void setDeleterInterface(DeleterInterface deleterInterface){
        this.deleterInter=deleterInterface;
    }

    private void initPop(final Context context) {

        View  view= LayoutInflater.from(context).inflate(R.layout.cancle_order_item,null);
        tv_submit_cancle_order= view.findViewById(R.id.tv_submit_cancle_order);
        final LinearLayout ll= view.findViewById(R.id.ll_cancle_order);
        TextView tv_exit= view.findViewById(R.id.tv_exit_pw);
        ListView lv= view.findViewById(R.id.lv_cancle);

        setContentView(view);

        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);

        this.setBackgroundDrawable(dw);

        setAnimationStyle(R.style.mypopwindow_anim_style);

        this.setOutsideTouchable(true);

        tv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = ll.getTop();
                int y=(int) event.getY();
                if(event.getAction()==MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }
                }
                return true;
            }
        });
        initLv(lv,context);

    }

    private void initLv(ListView lv, final Context context) {
        // The submit handler reads isCheck from these same objects, so whatever changes their
        // flags is what a submission sees.
        final List<Canclebean>beanlist=new ArrayList<>();
        beanlist.add(new Canclebean("我不想买了",false));
        beanlist.add(new Canclebean("商家缺货",false));
        beanlist.add(new Canclebean("其他渠道购买更优惠",false));
        beanlist.add(new Canclebean("线下交易",false));
        beanlist.add(new Canclebean("我信息填写错误，重新拍",false));
        beanlist.add(new Canclebean("其它原因",false));

        DeleteOrderAdapter adapter=new DeleteOrderAdapter(context, beanlist);
        lv.setAdapter(adapter);

        //点击提交取消订单
        tv_submit_cancle_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listA is all false with the same length as beanlist; a true result from
                // ComparableList.compare against the current flags in listB is treated as no
                // reason selected.
                List<Boolean>listB=new ArrayList<>();
                List<Boolean>listA=new ArrayList<>();
                for(int i=0;i<beanlist.size();i++){
                    listA.add(false);
                }
                for(int i=0;i<beanlist.size();i++){
                    listB.add(beanlist.get(i).isCheck());
                }
                    if(ComparableList.compare(listA,listB)){
                        Toast.makeText(context, "请选择原因", Toast.LENGTH_SHORT).show();
                    }
                    else{
                        // The callback runs before dismiss, so it sees the popup still open.
                        deleterInter.delete();

                        dismiss();
                    }
            }
        });
    }

    public interface DeleterInterface{
        void delete();
    }


}
