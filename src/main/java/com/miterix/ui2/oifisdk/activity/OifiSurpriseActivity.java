/*
 * Hosts three fragments in a ViewPager and switches between them with three text tabs. Each tab
 * click marks only its own tab as selected and moves the pager through selectVpItem. Every page
 * change sends an event name through onTDEvent. It then tells each fragment that implements
 * IPageSelectedAction whether it is now shown or hidden. The fragment list built in initView sets
 * the page order, and the INDEX_ constants and the position checks rely on that order.
 */
package com.miterix.ui2.oifisdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.miterix.ui.oifisdk.view.MyViewPager;
import com.miterix.ui2.R;
import com.miterix.ui2.oifisdk.adapter.OifiCommonVpAdapter;
import com.miterix.ui2.oifisdk.fragment.OifiSurGJFragment;
import com.miterix.ui2.oifisdk.fragment.OifiSurJzFragment;
import com.miterix.ui2.oifisdk.fragment.OifiSurPTFragment;
import com.miterix.ui2.oifisdk.live.SonicObserver;
import com.miterix.ui2.oifisdk.oifiinterface.IPageSelectedAction;
import com.miterix.ui2.oifisdk.view.SdtNewsView;

import java.util.ArrayList;

/**
 * description：声动兔惊喜盒-惊喜页
 */
public class OifiSurpriseActivity extends OifiBaseActivity {

    /**
     * These page positions must match the order in which initView adds the fragments to
     * mFragments.
     */
    public final static int INDEX_GuaJiang = 0;
    public final static int INDEX_JiZi = 1;
    public final static int INDEX_PINTU = 2;
    private SonicObserver mSonicObserver;
    private SdtNewsView mSdtNewsView;
    private MyViewPager mViewPager;
    private ArrayList<Fragment> mFragments;
    private TextView mGuaJiangText;
    private TextView mJiZiText;
    private TextView mPintuText;

    public static void start(Context context) {
        Intent starter = new Intent(context, OifiSurpriseActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oifi_surprise);
        updateStatusBarColor();
        // initView looks up views in the layout set above, so it must run after setContentView.
        initView();
        setEventId("声动兔惊喜盒-幸运刮惊喜页");
        // The observer is built with this activity's Lifecycle, and permissionGrant is called
        // right after it is built.
        mSonicObserver = new SonicObserver(getLifecycle());
        mSonicObserver.permissionGrant();
    }

    private void initView() {
        mSdtNewsView = findViewById(R.id.oifi_sdt_news);
        mSdtNewsView.bindLive(this);

        // The order in this list gives each page its position: 0, 1 and 2, in the order added.
        mFragments = new ArrayList<>();
        mFragments.add(OifiSurGJFragment.newInstance());
        mFragments.add(OifiSurJzFragment.newInstance());
        mFragments.add(OifiSurPTFragment.newInstance());

        mViewPager = findViewById(R.id.oifiSurprise_viewpager);
        mViewPager.setAdapter(new OifiCommonVpAdapter(getSupportFragmentManager(), mFragments));
        // With three pages and a limit of 2, every page is within range of the current one, so all
        // three fragments stay alive whichever page is shown.
        mViewPager.setOffscreenPageLimit(2); //设置ViewPager预加载缓存的page量
        mViewPager.setScrollable(false);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0, 1 and 2 each send their own event name; any other position sends no
                // event.
                if (position == 0) {
                    onTDEvent("幸运刮惊喜");
                } else if (position == 1) {
                    onTDEvent("集字捞惊喜");
                } else if (position == 2) {
                    onTDEvent("拼图");
                }

                // The fragment at the selected position gets onPageSelected and every other
                // IPageSelectedAction fragment gets onPageUnSelected; for example, selecting 2
                // marks 0 and 1 as unselected. Fragments without the interface are skipped.
                if (mFragments != null) {
                    for (int i = 0; i < mFragments.size(); i++) {
                        Fragment fragment = mFragments.get(i);
                        if (fragment instanceof IPageSelectedAction) {
                            if (i == position) {
                                ((IPageSelectedAction) fragment).onPageSelected();
                            } else {
                                ((IPageSelectedAction) fragment).onPageUnSelected();
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mGuaJiangText = findViewById(R.id.oifiSurprise_guajiang);
        mJiZiText = findViewById(R.id.oifiSurprise_jizi);
        mPintuText = findViewById(R.id.oifiSurprise_pt);
        // The first tab starts out selected, to match the pager's starting page 0.
        mGuaJiangText.setSelected(true);

        mGuaJiangText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exactly one of the three tabs is left selected before the page switch; the other
                // two handlers follow the same pattern.
                mGuaJiangText.setSelected(true);
                mJiZiText.setSelected(false);
                mPintuText.setSelected(false);
                selectVpItem(INDEX_GuaJiang);
            }
        });
        mJiZiText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mGuaJiangText.setSelected(false);
                mJiZiText.setSelected(true);
                mPintuText.setSelected(false);
                selectVpItem(INDEX_JiZi);
            }
        });
        mPintuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mGuaJiangText.setSelected(false);
                mJiZiText.setSelected(false);
                mPintuText.setSelected(true);
                selectVpItem(INDEX_PINTU);
            }
        });
    }

    private void selectVpItem(int index) {
        // An index outside the fragment list is ignored, and so is any call made before mFragments
        // exists; passing false switches pages at once, without the scroll animation.
        if (mFragments != null && index >= 0 && index < mFragments.size()) {
            mViewPager.setCurrentItem(index, false);
        }
    }

}
