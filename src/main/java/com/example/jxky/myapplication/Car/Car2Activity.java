/*
 * A three-page car picker that asks for a displacement, then a model year, then a configuration,
 * one ViewPager page each. The ViewPager holds PlFragment, NfFragment and PzFragment in that
 * order, and the action-bar title follows the selected page. Public setters store the chosen
 * strPl, nfId and pzId, and ChoseVp moves between pages. The activity never reads those three
 * values itself; it only keeps them for whoever calls the getters.
 */
package com.example.jxky.myapplication.Car;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;

import java.util.ArrayList;
import java.util.List;

public class Car2Activity extends MyBaseAcitivity {

    @BindView(R.id.vp_car2)
    ViewPager vp;
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.tv_actionbar_back)
    TextView tv_back;
    @BindView(R.id.car2_actionbar)
    View actionbar;
    @BindView(R.id.tv_car2_name)
    TextView tv_name;

    /**
     * Read from the "carName" intent extra in initParms and shown in tv_name by doBusiness.
     */
    private String carName;
    /**
     * nfId, pzId and strPl are written only through the public setters below, and nothing in this
     * class reads them.
     */
    private String nfId;
    private String pzId;
    private String strPl;
    @Override
    public void initParms(Bundle parms) {
        carName = getIntent().getStringExtra("carName");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_car2;
    }

    @Override
    public void doBusiness(Context mContext) {
        actionbar.setBackgroundColor(getResources().getColor(R.color.colorOracle));

        tv_back.setText("返回");
        tv_back.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.tab_icon_left), null, null, null);
        tv_back.setTextColor(Color.WHITE);
        tv_title.setTextColor(Color.WHITE);

        tv_name.setText(carName);
        initVp();


        // Set here because initVp selects page 0 before the listener is attached, so
        // onPageSelected does not run for the first page.
        if(vp.getCurrentItem()==0){
            tv_title.setText("请选择排量");
        }




    }

    /**
     * The three fragments are built once, and getItem returns those same instances by position (0
     * PlFragment, 1 NfFragment, 2 PzFragment).
     */
    private void initVp() {
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(new PlFragment());
        fragments.add(new NfFragment());
        fragments.add(new PzFragment());

        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        vp.setCurrentItem(0);

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position above 2 leaves the previous title in place.
                if (position == 0) {
                    tv_title.setText("请选择排量");
                }else if(position==1){
                    tv_title.setText("请选择年份");
                }else if(position==2){
                    tv_title.setText("请选择配置信息");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();

    }

    public String getNfId() {
        return nfId;
    }

    public void setNfId(String nfId) {
        this.nfId = nfId;
    }

    /**
     * ViewPager clamps idx into 0..2. A change of page fires onPageSelected, which updates the
     * title, so ChoseVp(1) shows the year prompt.
     */
    public void ChoseVp(int idx) {
        vp.setCurrentItem(idx);
    }

    public String getPzId() {
        return pzId;
    }

    public void setPzId(String pzId) {
        this.pzId = pzId;
    }

    public String getStrPl() {
        return strPl;
    }

    public void setStrPl(String strPl) {
        this.strPl = strPl;
    }
}
