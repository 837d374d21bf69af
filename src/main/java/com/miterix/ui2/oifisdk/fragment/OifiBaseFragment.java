/*
 * Base fragment for the pages. It calls the subclass's initView once the view exists, offers a
 * null-safe view lookup and sends statistics events through OifiUiConfig under an event id. The
 * event id is either set by the caller or defaults to the subclass's simple name.
 */
package com.miterix.ui2.oifisdk.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.miterix.ui2.oifisdk.OifiUiConfig;

/**
 * 惊喜盒各页的基类：视图创建后调用 initView，统计事件带上页面 id
 */
public abstract class OifiBaseFragment extends Fragment {

    private String mEventId;

    protected abstract void initView();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, when getView() already returns this view, so initView can look up
        // child views.
        initView();
    }

    public View findViewById(int id) {
        View view = getView();
        // Returns null instead of throwing when the fragment has no view yet or its view is gone.
        return view == null ? null : view.findViewById(id);
    }

    public void setEventId(String eventId) {
        mEventId = eventId;
    }

    public void onTDEvent(String eventLabel) {
        // With no id set, the subclass's simple name is cached as the id; a subclass named
        // FooFragment logs under FooFragment. A later setEventId still replaces it.
        if (TextUtils.isEmpty(mEventId)) {
            mEventId = getClass().getSimpleName();
        }
        OifiUiConfig.onTDEvent(getContext(), mEventId, eventLabel);
    }
}
