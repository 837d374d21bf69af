/*
 * Caches express ad views per ad key and hands one out for a given parent: first a view already
 * attached to that parent, else the one idle the longest, else a new view added to the list. The
 * first request for a key registers a release listener on the ad, so releasing the ad releases
 * that key's whole list and removes it from the map. obtainView and releaseByKey are synchronized
 * on the single instance, so they never touch the map at the same time.
 */
package cn.zalretro.adsuyi.adapter.gdt.cache;

import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.listener.ADSuyiReleaseListener;
import cn.zalretro.adsuyi.adapter.gdt.widget.ExpressAdView;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps reusable express ad views per ad key and releases them with the ad.
 */
public class ExpressViewCache {

    private static ExpressViewCache instance = null;

    /**
     * Each key's list keeps every view created for that key until the ad is released; views are
     * never removed one by one.
     */
    private Map<String, List<ExpressAdView>> widgetMap = new HashMap<>();

    private ExpressViewCache(){
    }
    public static ExpressViewCache getInstance(){
        if (instance == null) {
            synchronized (ExpressViewCache.class) {
                if (instance == null) {
                    instance = new ExpressViewCache();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when the ad is already released or parent is null; otherwise it always returns
     * a view.
     */
    public synchronized ExpressAdView obtainView(ViewGroup parent, final ADSuyiAd ad) {
        if (ADSuyiAdUtil.isReleased(ad) || parent == null) {
            return null;
        }

        String key = ad.getKey();
        ExpressAdView view = null;

        List<ExpressAdView> list = widgetMap.get(key);
        if (null == list) {
            list = new ArrayList<>();
            widgetMap.put(key, list);

            // Registered only once per key, because the list is created only on the first request.
            ad.addReleaseListener(new ADSuyiReleaseListener() {
                @Override
                public void onRelease(ADSuyiAd ad) {
                    if (ad != null) {
                        releaseByKey(ad.getKey());
                    }
                }
            });
        }

        // Starting at the current time means only views that became idle earlier can win; for idle
        // times 100 and 50, the view with 50 is picked.
        long tempTime = System.currentTimeMillis();

        // Reuse the view already attached to this parent, otherwise the one idle the longest
        for (int i = 0; i < list.size(); i++) {
            final ExpressAdView widget = list.get(i);
            if (widget == null) {
                continue;
            }

            // A view attached to this parent wins at once and stops the scan, even over an idle
            // view found earlier.
            if (widget.getParent() != null && widget.getParent() == parent) {
                view = widget;
                break;
            } else if (widget.isIdle()) {

                if (widget.getIdleTime() < tempTime) {
                    tempTime = widget.getIdleTime();
                    view = widget;
                }
            }
        }

        if (view == null) {
            view = new ExpressAdView(parent.getContext());
            // The new view is only stored here, not added to the parent.
            list.add(view);
        }

        return view;
    }


    /**
     * Called from the ad's release listener; if releaseList throws, the exception is printed and
     * the key stays in the map.
     */
    private synchronized void releaseByKey(String key) {
        try {
            List<ExpressAdView> list = widgetMap.get(key);
            if (null != list) {
                ADSuyiAdUtil.releaseList(list);
                widgetMap.remove(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
