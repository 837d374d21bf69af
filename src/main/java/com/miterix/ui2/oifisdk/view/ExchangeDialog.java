/*
 * Shows two ways to redeem an award. The first shows an exchange code fetched from the server for
 * the award and mid ids given to newInstance. The second collects typed text and passes it to a
 * listener when OK is tapped. The ids travel in the fragment's arguments and are read when the
 * view is created; that is also when the code request goes out. hideWay2 works both before and
 * after the view exists: a flag handles the earlier case and a direct visibility change the later
 * one.
 */
package com.miterix.ui2.oifisdk.view;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miterix.ui2.R;
import com.miterix.ui2.oifisdk.bean.surprise.ExchangeCode;
import com.miterix.ui2.oifisdk.net.OifiAPIRequest;
import com.miterix.ui2.oifisdk.net.OifiRestfulCallback;

import retrofit2.Call;
import retrofit2.Response;

public class ExchangeDialog extends DialogFragment implements View.OnClickListener {

    private TextView mWay1Code;

    private EditText mWay2EditView;

    /**
     * Bundle keys that newInstance writes and requestCode reads back.
     */
    private static String KEY_AWARD_ID = "KEY_AWARD_ID";
    private static String KEY_MID_ID = "KEY_MID_ID";

    private String mAwardId;
    private String mMidId;

    /**
     * Receives the way-2 input. If it is null, OK simply closes the dialog.
     */
    private OifiComInputBuilderDialog.OnInputClickListener mListener;
    private boolean isHideWay2;

    private LinearLayout mWay2Layout;

    /**
     * Storing the ids in the arguments bundle, rather than in fields, lets them survive the
     * fragment being recreated by the system.
     */
    public static ExchangeDialog newInstance(String awardId, String midId) {

        Bundle args = new Bundle();
        args.putString(KEY_AWARD_ID, awardId);
        args.putString(KEY_MID_ID, midId);
        ExchangeDialog fragment = new ExchangeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_exchange, container);

        initView(view);

        // The fetch runs on every view creation, so a recreated view asks for the code again.
        requestCode();

        return view;
    }

    private void initView(View view) {
        TextView way1TipView = view.findViewById(R.id.dialogEx_way1Tip);
        way1TipView.setText(Html.fromHtml(getString(R.string.dialogEx_way1TipText)));

        mWay1Code = view.findViewById(R.id.dialogEx_way1Code);

        TextView way2TipView = view.findViewById(R.id.dialogEx_way2Tip);
        way2TipView.setText(Html.fromHtml(getString(R.string.dialogEx_way2TipText)));

        mWay2EditView = view.findViewById(R.id.dialogEx_way2EditText);

        mWay2Layout = view.findViewById(R.id.dialogEx_way2Layout);
        // Covers a hideWay2 call made before the view was inflated, when mWay2Layout was still
        // null.
        if (isHideWay2){
            mWay2Layout.setVisibility(View.GONE);
        }

        view.findViewById(R.id.dialogEx_way2Ok).setOnClickListener(this);
        view.findViewById(R.id.dialogEx_way2Cancel).setOnClickListener(this);
    }

    private void requestCode(){

        // Without arguments, both ids keep their previous values, which are null on the first
        // pass, and the request is still sent with those values.
        if (getArguments() != null){
            mAwardId = getArguments().getString(KEY_AWARD_ID);
            mMidId = getArguments().getString(KEY_MID_ID);
        }
        OifiAPIRequest.getExchangeCode(mAwardId, mMidId, new OifiRestfulCallback<ExchangeCode>(){

            @Override
            public void onRestfulSucceed(Call<ExchangeCode> call, Response<ExchangeCode> response, ExchangeCode dataBean) {
                super.onRestfulSucceed(call, response, dataBean);
                // The response can arrive after the dialog has closed. The code text is written
                // only while the fragment is visible and the view reference exists.
                if (isVisible() && mWay1Code != null) {
                    mWay1Code.setText(getString(R.string.dialogEx_way1Code, dataBean.getExchange_code()));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // OK forwards the trimmed input and the constant 1000 to the listener, then closes.
        // Nothing is forwarded if the edit field was never found.
        if (v.getId() == R.id.dialogEx_way2Ok){
            if (mWay2EditView!= null){
                if (mListener != null) {
                    mListener.onInputConfirm(mWay2EditView.getText().toString().trim(), 1000);
                }
                dismiss();
            }
        }else if ( v.getId() == R.id.dialogEx_way2Cancel){
            dismiss();
        }
    }

    public void setListener(OifiComInputBuilderDialog.OnInputClickListener listener) {
        mListener = listener;
    }

    /**
     * Sets the flag for a view that does not exist yet, and hides the section at once if the view
     * already exists.
     */
    public void hideWay2 (){
        isHideWay2 = true;
        if (mWay2Layout!= null){
            mWay2Layout.setVisibility(View.GONE);
        }

    }
}
