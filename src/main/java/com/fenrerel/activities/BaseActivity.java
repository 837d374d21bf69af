/*
 * Base screen. onCreate registers with Notifier, lets the subclass build its content, then wires
 * the shared title bar, because its views exist only after onSetContent. startActivityForResult
 * stores a callback per request code, and onActivityResult hands the result to it once. onDestroy
 * unregisters from Notifier.
 */
package com.fenrerel.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fenrerel.auto.tools.Notifier;
import com.fenrerel.ecard.R;
import com.fenrerel.interfaces.IViewContainer;
import com.ixtanix.helper.ActivityResult;
import com.ixtanix.helper.ActivityResultContainer;

/**
 * 界面基类: onCreate 中调用 onSetContent 设置内容; 布局中的标题栏 (_title_left 返回, _title_text 标题)
 * 由此类处理; 标有 @Observer 的界面在存活期间接收通知.
 */
public abstract class BaseActivity extends FragmentActivity implements IViewContainer, ActivityResultContainer {

	/**
	 * Callbacks keyed by request code; reusing a code replaces the earlier callback.
	 */
	private final SparseArray<ActivityResult> results = new SparseArray<ActivityResult>();

	protected abstract void onSetContent(Bundle savedInstanceState);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Notifier.register(this);
		onSetContent(savedInstanceState);
		View back = findViewById(R.id._title_left);
		// A click listener the subclass set in onSetContent is kept; only a back view with no
		// listener gets the default back action.
		if (back != null && !back.hasOnClickListeners()) {
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
		}
		TextView title = (TextView) findViewById(R.id._title_text);
		// Fills the title only if the layout left it empty, using the activity title, which
		// defaults to its manifest label.
		if (title != null && title.length() == 0 && getTitle() != null) {
			title.setText(getTitle());
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		View view = findViewById(R.id._title_text);
		if (view instanceof TextView) {
			((TextView) view).setText(title);
		}
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public void startActivityForResult(ActivityResult result, Intent intent, int requestCode) {
		results.put(requestCode, result);
		startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ActivityResult result = results.get(requestCode);
		if (result != null) {
			// Removed before the call so each callback runs at most once, while a new request with
			// the same code made inside it survives.
			results.remove(requestCode);
			result.onActivityResult(data, resultCode, requestCode);
		}
	}

	@Override
	protected void onDestroy() {
		Notifier.unregister(this);
		super.onDestroy();
	}
}
