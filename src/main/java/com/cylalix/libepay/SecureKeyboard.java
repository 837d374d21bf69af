/*
 * Shows a digit keypad in a bottom dialog whose ten keys are reshuffled each time it opens, and
 * turns each press into a 6-character value instead of the digit itself. build() inflates the grid
 * and dialog and loads the keys, and show() shuffles them and opens the dialog, so build() must
 * run before show(), setCancelable(), isShowing() or dismiss(). With an EditText attached, presses
 * go into the caller's StringBuffer while a random mask digit goes into the field, and at six
 * digits the buffer is encrypted and handed to the Callback. Without one, presses go to the
 * KeyboardListener.
 */
package com.cylalix.libepay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.Editable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import whty.com.ndk.KeypadEnc;

public class SecureKeyboard {

	private Activity activity;
	private Dialog dialog;
	private Display display;
	private List<KeyItem> shuffledKeys;
	private Editable editable;
	private EditText editText;
    private KeyAdapter adapter;
    private Callback resultCallback;
    private KeyboardListener listener;
    /**
     * Caller-owned buffer from setInputBuffer that collects six characters per digit typed; with
     * an EditText attached it must be set before typing, since the click handler uses it without a
     * null check.
     */
    private StringBuffer inputBuffer;

	/**
	 * Keys in digit order 0–9, filled by loadKeys; shuffledKeys holds the same items in display
	 * order.
	 */
	List<KeyItem>allKeys = new ArrayList<>();
	/**
	 * Session key from loadKeys, the MD5 hex of a random string; it goes to the listener with each
	 * digit and to KeypadEnc when the buffer is encrypted.
	 */
	private String key;

	public SecureKeyboard() {

	}

	/**
	 * 构造函数
	 * 
	 * @param activity
	 * @param keyBoradTriggerView
	 *            接收输入的EditText，可以为null
	 */
	public SecureKeyboard(Activity activity, EditText keyBoradTriggerView) {
		this.activity = activity;
		this.shuffledKeys = new ArrayList<>();

		if (keyBoradTriggerView != null) {
			editText = keyBoradTriggerView;
			editable = editText.getEditableText();
			// Stops the system soft keyboard from opening on focus, so only this keypad writes
			// into the field.
			disableSystemKeyboard(editText);
		}
		// 获取手机屏幕的高度、宽度
		display = ((WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	}

	/**
	 * Builds a random order of the ten digits; zero is placed by leaving the
	 * slot at its default value the first time it is drawn.
	 */
	private int[] shuffleDigits(int num) {

		Random rand = new SecureRandom();
		boolean flag = true;
		boolean zero = true;
		boolean unique = false;
		int[] xs = new int[num];
		for (int i = 0; i < 10; i++) {
			flag = true;

			// Draws until a digit not yet in xs turns up. Because xs starts full of zeros, a drawn
			// 0 always looks taken, so the zero flag is what ends the loop for it. Example: draws
			// 3, 0, 7 trace to xs = {3, 0, 7, ...}.
			while (flag) {
				int b = rand.nextInt(10);
				if (b == 0 && zero == true) {
					zero = false;
					flag = false;
				}
				for (int j = 0; j < num; j++) {
					if (xs[j] == b) {
						unique = false;
						break;
					}
					unique = true;
				}
				if (unique) {
					xs[i] = b;
					break;
				}
			}
		}

		return xs;
	}

	public static String randomHex() {

		String str = "";

		for (int i = 0; i < 32; i++) {

			// Picks from indexes 0 to 14 of DATA_SAMPLE; the 32-character result only feeds the
			// MD5 in loadKeys.
			int index = new SecureRandom().nextInt(15);

			str += DATA_SAMPLE.charAt(index);
		}
		return str;

	}

	private void shuffleKeys() {
		// xs[i] is the digit shown in grid slot i. Clearing first keeps repeated show() calls at
		// ten keys, and the adapter notify needs build() to have created the adapter.
		int[] xs = shuffleDigits(allKeys.size());

        if (shuffledKeys.size() != 0) {
            shuffledKeys.clear();
        }
		for (int i = 0; i < allKeys.size(); i++) {
			KeyItem item = allKeys.get(xs[i]);
			shuffledKeys.add(item);
		}


		adapter.notifyDataSetChanged();
	}

	private void loadKeys() {
        int[] key_id = {R.mipmap.zero,R.mipmap.one,R.mipmap.two,R.mipmap.three,R.mipmap.four,R.mipmap.five,R.mipmap.six,R.mipmap.seven,
                R.mipmap.eight,R.mipmap.nine};
		String inputString = "ABCDEF0123456789";

		key = Md5Util.md5(randomHex());

        // The CipherUtil string needs at least 15 characters, because key i takes the six
        // characters starting at offset i. So key 0 gets 0–5, key 9 gets 9–14, and neighbouring
        // keys share five characters.
        String keypadStr = CipherUtil.encrypt(key, inputString, 0);
        for (int i = 0; i < 10; i++) {
			KeyItem item = new KeyItem();
			final String keypadkey = keypadStr.substring(i, i + 6);
            item.setImageRes(key_id[i]);
			item.setValue(keypadkey);
			allKeys.add(item);
		}
	}

	public SecureKeyboard build() {
		final View keyboardView = LayoutInflater.from(activity).inflate(
				R.layout.layout_keyboard, null);
		keyboardView.setMinimumWidth(display.getWidth());
		GridView gridView = (GridView) keyboardView.findViewById(R.id.keyboard_gv);
		View completeTv = keyboardView.findViewById(R.id.complete_tv);
        completeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
		adapter = new KeyAdapter();
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(keyClickListener);

        dialog = new Dialog(activity,R.style.KeyDialogStyle);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				if (listener != null) listener.onDismiss2();
			}
		});
		dialog.setContentView(keyboardView);

		// Anchors the keypad at the bottom of the screen at full display width.
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);

		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = display.getWidth();
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes(lp);
        // Keys are loaded here but only placed into the grid by shuffleKeys in show().
        loadKeys();
		return this;
	}

	public SecureKeyboard setResultCallback(Callback callback) {
		this.resultCallback = callback;
		return this;
	}

	public SecureKeyboard setListener(KeyboardListener listener) {
		this.listener = listener;
		return this;
	}

    public SecureKeyboard setInputBuffer(StringBuffer inputBuffer) {
        this.inputBuffer = inputBuffer;
        return this;
    }

    public SecureKeyboard setCancelable(boolean cancel) {
        // Uses the dialog created in build(), so it must be called after build().
        dialog.setCanceledOnTouchOutside(cancel);
        dialog.setCancelable(cancel);
        return this;
    }

	public void disableSystemKeyboard(EditText mEditText) {
		if (Build.VERSION.SDK_INT <= 10) {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(activity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
		} else {
			// setShowSoftInputOnFocus is called by reflection; any failure is ignored, which
			// leaves the system keyboard able to appear.
			try {

				Method method = EditText.class.getMethod(
						"setShowSoftInputOnFocus", boolean.class);
				method.setAccessible(true);
				method.invoke(mEditText, false);
			} catch (Exception e) {
			}

		}
	}

	public boolean isShowing() {
		return dialog.isShowing();
	}

	public void show() {
        // Reshuffles on every opening, so the key layout differs each time.
        shuffleKeys();
        dialog.show();
	}

	public void dismiss() {
		// cancel() also dismisses, so the dismiss listener set in build() reports onDismiss2 here
		// as well.
		dialog.cancel();
	}

	public interface KeyboardListener {
		void onDelete();
		void onNumberSelected(String key,String value);
		void onDismiss2();
	}

	/**
	 * Grid slots: 0–8 are keys, 9 is a blank cell, 10 is the tenth key and 11 is delete.
	 */
	private AdapterView.OnItemClickListener keyClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// 如果点击的是空格键，就不做任何事情
			if (position == 9) {
				return;
			} else if (position == 11) {
				// 如果点击的是退格键
				if (editText == null) {
					if (listener != null) listener.onDelete();
				} else {
					try {
						int idx = editText.getSelectionStart();
						if (idx > 0) {
							editable.delete(idx - 1, idx);
							// Each typed digit added six characters to the buffer, so backspace
							// removes the last six along with the mask digit left of the cursor.
							inputBuffer.delete(inputBuffer.length() - 6, inputBuffer.length());
						} else {
                            // Clears the object passed to setInputBuffer, which keeps
                            // receiving input.
                            inputBuffer.setLength(0);
						}
					} catch (Exception e) {
                        e.printStackTrace();
					}
				}

			} else {
                // Slot 10 reads shuffledKeys[9] because slot 9 is the blank cell; slots 0–8 read
                // their own index.
                String str = shuffledKeys.get(position == 10 ? position-1 : position).getValue();

				if (editText == null) {
					if (listener != null) listener.onNumberSelected(key, str);
				} else {
                    inputBuffer.append(str);
					int idx = editText.getSelectionStart();
					// 在EditText光标处插入随机数字作为掩码
					Random rand = new Random();
					// The field gets a random digit, not the pressed one; the real value exists
					// only in inputBuffer.
					editable.insert(idx,String.valueOf(rand.nextInt(10)));
                    // At six masked digits the buffer normally holds 36 characters. KeypadEnc's
                    // result is split on '|' and its first three parts go to the callback.
                    if (editable.length() == 6) {
                        String keypadkey = inputBuffer.toString();
                        if (resultCallback != null){
                            String strs = new KeypadEnc().getEncString(key, keypadkey);
                            String[] str1 = strs.split("\\|");
                            resultCallback.result(str1[0],str1[1],str1[2]);
                        }

                    }
				}

			}
		}
	};

    class KeyItem {
        private int imageRes;
        private String value;

        public int getImageRes(){
            return imageRes;
        }
        public void setImageRes(int imageRes) {
            this.imageRes = imageRes;
        }
        public void setValue(String value){
            this.value = value;
        }
        public String getValue(){
            return value;
        }
    }

	class KeyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
            // Ten keys plus two extra cells make twelve: the blank cell and the delete cell.
            return shuffledKeys.size() + 2;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			ViewHolder holder = null;
            // Slots size-1 and size+1 use the second layout, and only size+1 gets the delete
            // image, so slot size-1 stays blank.
            if (position != shuffledKeys.size() + 1 && position != shuffledKeys.size() - 1) {
				holder = ViewHolder.get(convertView, activity, R.layout.layout);
                if (position != shuffledKeys.size() + 1) {
					KeyItem item;
                    // Slot size shows the key at size-1, because slot size-1 is the blank cell.
                    item = (position == shuffledKeys.size()) ? shuffledKeys
                            .get(position - 1) : shuffledKeys.get(position);
					holder.getView(R.id.iv_num, ImageView.class).setImageResource(item.getImageRes());
				}

			} else {
				holder = ViewHolder.get(convertView, activity, R.layout.layout1);
                if (position == shuffledKeys.size() + 1) {
					holder.getView(R.id.iv,ImageView.class).setImageResource(R.mipmap.delete);
				}
			}
			return holder.itemView;
		}

	}

    private static final String DATA_SAMPLE = "ABCDEF0123456789";
}
