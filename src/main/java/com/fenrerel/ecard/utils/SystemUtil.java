package com.fenrerel.ecard.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Shows and closes fragments over a screen.
 */
public class SystemUtil {

	/** Adds the fragment into the container (once); with addToBackStack, back closes it again. */
	public static void addFragment(FragmentActivity activity, int containerId, Fragment fragment, boolean addToBackStack, boolean anim) {
		if (fragment.isAdded()) {
			return;
		}
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		if (anim) {
			ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
		}
		ft.add(containerId, fragment);
		if (addToBackStack) {
			ft.addToBackStack(backStackName(fragment));
		}
		ft.commitAllowingStateLoss();
	}

	/** Closes the fragment, with the back stack entry that added it if there is one. */
	public static void removeFragment(FragmentActivity activity, Fragment fragment, boolean anim) {
		FragmentManager fm = activity.getSupportFragmentManager();
		String name = backStackName(fragment);
		for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
			if (name.equals(fm.getBackStackEntryAt(i).getName())) {
				fm.popBackStack(name, FragmentManager.POP_BACK_STACK_INCLUSIVE);
				return;
			}
		}
		FragmentTransaction ft = fm.beginTransaction();
		if (anim) {
			ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
		}
		ft.remove(fragment).commitAllowingStateLoss();
	}

	private static String backStackName(Fragment fragment) {
		return "fragment@" + System.identityHashCode(fragment);
	}
}
