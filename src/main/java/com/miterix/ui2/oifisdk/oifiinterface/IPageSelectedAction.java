/*
 * Two no-argument callbacks: one for a page being selected and one for it being left.
 */
package com.miterix.ui2.oifisdk.oifiinterface;

/**
 * ViewPager 中的页面被选中/离开
 */
public interface IPageSelectedAction {
    void onPageSelected();

    void onPageUnSelected();
}
