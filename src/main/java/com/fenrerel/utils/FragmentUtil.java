/*
 * Replaces a container's fragment, optionally animated and undoable with back.
 */
package com.fenrerel.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

public class FragmentUtil {

	/**
	 * 用 fragment 替换 containerId 中的内容
	 */
	public static void replaceFragment(FragmentActivity activity, int containerId, Fragment fragment, boolean addToBackStack, boolean anim) {
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		if (anim) {
			// Plays the standard open transition.
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		}
		ft.replace(containerId, fragment);
		if (addToBackStack) {
			// No entry name, so a back press pops it.
			ft.addToBackStack(null);
		}
		// commitAllowingStateLoss won't throw after onSaveInstanceState, but that change may be
		// lost on restore.
		ft.commitAllowingStateLoss();
	}
}
