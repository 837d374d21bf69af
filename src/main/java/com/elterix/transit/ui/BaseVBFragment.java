/*
 * Fragment base that inflates a data-binding layout, keeps that binding across view recreation and
 * inserts a network-error panel that connectivity changes show or hide. onViewCreated runs
 * initError, initView and observe each time the view is made, but initData only once per fragment
 * instance. The fragment registers as a network observer when the panel is added and unregisters
 * when its view is destroyed.
 */
package com.elterix.transit.ui;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elterix.transit.TransitUI;
import com.elterix.transit.ui.utils.bar.SystemBarUtils;
import com.elterix.transit.ui.utils.network.NetworkChangeObserver;
import com.elterix.transit.ui.utils.network.NetworkChangeReceiver;

public abstract class BaseVBFragment<VB extends ViewDataBinding> extends BaseFragment implements NetworkChangeObserver {

    protected boolean isInitialized = false;
    protected VB binding;
    protected LinearLayout errorLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is never cleared. When the fragment returns from the back stack, the same
        // root view is handed back and only its lifecycle owner is rebound to the new view
        // lifecycle.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        }
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initError();
        initView();
        observe();
        // isInitialized outlives view destruction, so data loaded once is not loaded again when
        // the view is rebuilt.
        if (!isInitialized) {
            initData();
            isInitialized = true;
        }
    }

    @Override
    protected boolean isActionBarLight() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NetworkChangeReceiver.unRegisterObserver(this);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void observe();

    public void onBackPressed() {
        mActivity.onBackPressed();
    }

    @Nullable
    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    public void initRoundedImage(ImageView imageView, String url, int marginDp, int radiusDp) {
        // The width is the screen width minus the margin in px, and SIZE_ORIGINAL keeps the source
        // height. For example, a 1080 px screen with a margin that converts to 48 px gives 1032
        // px.
        int imgWidth = SystemBarUtils.getScreenWidth(mActivity) - SystemBarUtils.dpToPx(mActivity, marginDp);
        RequestOptions requestOptions = new RequestOptions().override(imgWidth, SIZE_ORIGINAL).centerCrop()
                .transform(new RoundedCorners(SystemBarUtils.dpToPx(mActivity, radiusDp)));
        Glide.with(mActivity).load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    protected void initError() {
        // Only a LinearLayout root can take the panel. Any other root gets no error view and no
        // network observer.
        if (!(binding.getRoot() instanceof LinearLayout)) {
            return;
        }
        LinearLayout fragmentRoot = (LinearLayout) binding.getRoot();
        if (errorLayout != null) {
            // Because the root view is reused, the panel from the previous view creation is still
            // attached, so it is removed before the new one goes in.
            fragmentRoot.removeView(errorLayout);
        }
        errorLayout = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.transit_include_error_network_retry, null);
        errorLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View retryView = errorLayout.findViewById(R.id.tvRetry);
        retryView.setOnClickListener(v -> errorRetry());
        if (Utils.isConnectedNetwork(mActivity)) {
            errorLayout.setVisibility(View.GONE);
        } else {
            errorLayout.setVisibility(View.VISIBLE);
        }
        // Index 1 puts the panel after the root's first child. The root needs at least one child,
        // or addView throws IndexOutOfBoundsException.
        fragmentRoot.addView(errorLayout, 1);
        TransitUI.tint(new View[]{retryView});
        NetworkChangeReceiver.registerObserver(this);
    }

    protected void errorRetry() {
        // Retry hides the panel only once the network is back. Subclasses override this to reload
        // as well.
        if (Utils.isConnectedNetwork(mActivity)) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetworkConnected() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetworkDisconnected() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }
}
