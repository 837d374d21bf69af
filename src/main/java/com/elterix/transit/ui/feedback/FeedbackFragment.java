/*
 * Runs a feedback form. It reads an optional order, a category and a repair number from the
 * fragment arguments and binds the form to a fragment-scoped FeedbackViewModel. The user can
 * attach up to five images. Each one is compressed to JPEG, Base64-encoded and uploaded with
 * Transit.uploadImage, and the returned file id is appended to the view model. uriList holds the
 * local URIs in the same order as those ids, and the view model's file count decides how each of
 * the five image slots is drawn. On submit, one of three parameter builders is chosen by feedback
 * type, the view model's error code is checked, and Transit.sendFeedback is called only when that
 * code is -1.
 */
package com.elterix.transit.ui.feedback;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.elterix.transit.Base64;
import com.elterix.transit.Transit;
import com.elterix.transit.TransitCallback;
import com.elterix.transit.TransitException;
import com.elterix.transit.TransitLogger;
import com.elterix.transit.model.Order;
import com.elterix.transit.ticket.TicketFile;
import com.elterix.transit.ui.BaseFragment;
import com.elterix.transit.ui.R;
import com.elterix.transit.ui.Utils;
import com.elterix.transit.ui.card.CardViewModel;
import com.elterix.transit.ui.databinding.TransitFragmentFeedbackBinding;
import com.elterix.transit.ui.utils.DecimalInputTextWatcher;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FeedbackFragment extends BaseFragment {

    /**
     * Set only from the arguments; when non-null, setValueIfFromOrderList fills the order fields
     * from it instead of using category.
     */
    private Order order;
    private TransitFragmentFeedbackBinding feedbackBinding;
    private FeedbackViewModel feedbackViewModel;
    /**
     * Local URIs of uploaded images, index-aligned with the view model's ticket file ids:
     * updateImage adds to both on upload success and removeImage deletes the same index from both.
     * It is saved in onSaveInstanceState and restored in onViewCreated.
     */
    private final List<Uri> uriList = new ArrayList<>();
    /**
     * Used only when no order is passed: the ticket type spinner is set to category + 1, and 4
     * also copies repairNo into the view model.
     */
    private int category = 0;
    private String repairNo = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the fragment's onCreateOptionsMenu is not called, so the history
        // action would never appear.
        setHasOptionsMenu(true);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing keys leave order and repairNo null; getInt on a missing key gives 0, so
            // category then selects spinner position 1.
            order = (Order) arguments.getSerializable("argument_order_no");
            category = arguments.getInt("argument_category");
            repairNo = arguments.getString("argument_repair_number");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copied into a new ArrayList because putParcelableArrayList takes an ArrayList, not a
        // List.
        outState.putParcelableArrayList("feedback_uri_list", new ArrayList<>(uriList));
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.transit_sdk_menu_feedback, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The history item opens the feedback list; any other item goes to the superclass.
        if (item.getItemId() == R.id.menu_action_history) {
            showHistory();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (!uriList.contains(uri)) {
                updateImage(uri);
            } else {
                Utils.showToast(getContext(), "已经选择过这张图片");
            }
        }
    }

    @Override
    public Toolbar getToolbar() {
        // Reads from the binding, so it is valid only after onCreateView has run.
        return feedbackBinding.includeActionBar.toolbar;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        feedbackBinding = TransitFragmentFeedbackBinding.inflate(inflater, container, false);
        return feedbackBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The card view model is scoped to the activity and shared across screens; only its card
        // number is copied into the feedback view model, which is scoped to this fragment.
        CardViewModel mCardViewModel = new ViewModelProvider(mActivity).get(CardViewModel.class);
        feedbackViewModel = new ViewModelProvider(this).get(FeedbackViewModel.class);
        feedbackViewModel.setCardNumber(mCardViewModel.getCardNo());
        // URIs are restored only when uriList is empty and the saved count matches the view
        // model's file count, which keeps the two lists index-aligned. For example, 2 saved URIs
        // against 0 ids are dropped. The isEmpty check skips restoring when this fragment instance
        // already holds its list.
        if (savedInstanceState != null && uriList.isEmpty()) {
            ArrayList<Uri> savedUris = savedInstanceState.getParcelableArrayList("feedback_uri_list");
            if (savedUris != null && savedUris.size() == feedbackViewModel.getTicketFileSize()) {
                uriList.addAll(savedUris);
            }
        }
        feedbackBinding.setFeedbackViewModel(feedbackViewModel);
        // The lifecycle owner lets LiveData bound in the layout refresh the views.
        feedbackBinding.setLifecycleOwner(getViewLifecycleOwner());

        String[] types = getResources().getStringArray(R.array.transit_sdk_array_ticket_types);
        FeedbackSpinnerAdapter ticketTypeAdapter = new FeedbackSpinnerAdapter(getContext(), types);
        feedbackBinding.spinnerTicketType.setAdapter(ticketTypeAdapter);
        feedbackBinding.spinnerTicketType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The raw spinner position is stored; buildParams later reads the type value back
                // from the view model to choose the parameter set.
                feedbackViewModel.setFeedbackType(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        String[] mTicketSourceList = getResources().getStringArray(R.array.transit_sdk_array_ticket_sources);
        // The last source entry is replaced by the configured app name when that name is
        // non-empty; this indexing needs the resource array to have at least one entry.
        if (!TextUtils.isEmpty(Transit.getConfiguration().getAppName())) {
            mTicketSourceList[mTicketSourceList.length - 1] = Transit.getConfiguration().getAppName();
        }
        FeedbackSpinnerAdapter ticketSourceAdapter = new FeedbackSpinnerAdapter(getContext(), mTicketSourceList);
        feedbackBinding.spinnerTicketSource.setAdapter(ticketSourceAdapter);
        feedbackBinding.spinnerTicketSource.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                feedbackViewModel.setFeedbackSource(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Captured once per view creation, so the picker always opens on that date, not on the
        // last one picked.
        final Calendar calendar = Calendar.getInstance();
        feedbackBinding.editDate.setOnClickListener(v -> {
            Context context = getContext();
            if (context == null) {
                return;
            }
            DatePickerDialog datePickerDialog = new DatePickerDialog(context, (view1, year, month, dayOfMonth) -> {
                // DatePicker months are zero-based, hence the + 1. Parts are not zero-padded:
                // month index 2 and day 7 produce ".../3/7".
                String dateString = year + "/" + (month + 1) + "/" + dayOfMonth;
                feedbackBinding.editDate.setText(dateString);
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // Caps the picker at the current moment so a future date can't be picked.
            datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
            datePickerDialog.show();
        });

        feedbackBinding.editTradeAmount.addTextChangedListener(new DecimalInputTextWatcher(feedbackBinding.editTradeAmount, 7, 2));

        feedbackBinding.btnSubmit.setOnClickListener(v -> {
            sendFeedback();
            Utils.throttle(v);
        });
        // Each add slot opens the picker only when its index equals the current file count, that
        // is, only the next empty slot responds. With 2 images, only imageExtra2 does anything;
        // taps on filled slots are ignored.
        feedbackBinding.imageExtra0.setOnClickListener(v -> {
            if (feedbackViewModel.getTicketFileSize() == 0) {
                pickImage();
            }
        });
        feedbackBinding.imageExtra1.setOnClickListener(v -> {
            if (feedbackViewModel.getTicketFileSize() == 1) {
                pickImage();
            }
        });
        feedbackBinding.imageExtra2.setOnClickListener(v -> {
            if (feedbackViewModel.getTicketFileSize() == 2) {
                pickImage();
            }
        });
        feedbackBinding.imageExtra3.setOnClickListener(v -> {
            if (feedbackViewModel.getTicketFileSize() == 3) {
                pickImage();
            }
        });
        feedbackBinding.imageExtra4.setOnClickListener(v -> {
            if (feedbackViewModel.getTicketFileSize() == 4) {
                pickImage();
            }
        });
        // Each remove button passes its slot index, which is the same index in uriList and in the
        // view model's id list.
        feedbackBinding.imageRemove0.setOnClickListener(v -> removeRemoteImage(0));
        feedbackBinding.imageRemove1.setOnClickListener(v -> removeRemoteImage(1));
        feedbackBinding.imageRemove2.setOnClickListener(v -> removeRemoteImage(2));
        feedbackBinding.imageRemove3.setOnClickListener(v -> removeRemoteImage(3));
        feedbackBinding.imageRemove4.setOnClickListener(v -> removeRemoteImage(4));
        // Re-renders all five slots whenever the id list changes. The case count decides how many
        // uriList entries each show method reads. That is why both callers change uriList before
        // they change the ids: the list must already hold that many entries when this observer
        // runs. Zero and any unexpected count fall to showNoneImages.
        feedbackViewModel.getTicketFileIds().observe(getViewLifecycleOwner(), fileIdList -> {
            switch (feedbackViewModel.getTicketFileSize()) {
                case 1:
                    showOneImages();
                    break;
                case 2:
                    showTwoImages();
                    break;
                case 3:
                    showThreeImages();
                    break;
                case 4:
                    showFourImages();
                    break;
                case 5:
                    showAllImages();
                    break;
                default:
                    showNoneImages();
                    break;
            }
        });
        // Called after the spinner listeners are attached, so a setSelection here reaches
        // feedbackViewModel.setFeedbackType.
        setValueIfFromOrderList();
    }

    private void setValueIfFromOrderList() {
        if (order == null) {
            // Without an order, category is shifted by one onto the spinner: category 4 selects
            // position 5 and copies the repair number.
            feedbackBinding.spinnerTicketType.setSelection(category + 1);
            if (category == 4) {
                feedbackViewModel.setRepairNumber(repairNo);
            }
        } else {
            feedbackViewModel.setOrderNumber(order.getNo());
            // The order amount goes through Utils.formatPointToYuan before it is stored as the
            // form's amount.
            feedbackViewModel.setOrderAmount(Utils.formatPointToYuan(order.getAmount()));
            try {
                // Re-formats the order time from "yyyy-MM-dd hh:mm:ss" to "yyyy/MM/dd" by reusing
                // the same formatter with a new pattern. Text that can't be parsed clears the
                // order time to null.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault());
                Date date = format.parse(order.getTime());
                format.applyPattern("yyyy/MM/dd");
                String s = format.format(date);
                feedbackViewModel.setOrderTime(s);
            } catch (ParseException e) {
                feedbackViewModel.setOrderTime(null);
            }
            // Maps order types onto spinner positions: 1 and 3 go to 1, 2 goes to 2 and 9 goes to
            // 3. Any other type leaves the spinner where it is.
            switch (order.getOrderType()) {
                case 1:
                case 3:
                    feedbackBinding.spinnerTicketType.setSelection(1);
                    break;
                case 2:
                    feedbackBinding.spinnerTicketType.setSelection(2);
                    break;
                case 9:
                    feedbackBinding.spinnerTicketType.setSelection(3);
                    break;
            }
        }
    }

    /**
     * The five show methods share one layout rule. With n images, slots 0 to n-1 show their URI
     * and a remove button, slot n shows the add icon, and higher slots are INVISIBLE, so they keep
     * their space without showing. At five images no add slot is left, which caps attachments at
     * five.
     */
    private void showAllImages() {
        feedbackBinding.imageExtra4.setVisibility(View.VISIBLE);
        feedbackBinding.imageExtra4.setImageURI(uriList.get(4));
        feedbackBinding.imageRemove4.setVisibility(View.VISIBLE);
        feedbackBinding.imageExtra3.setVisibility(View.VISIBLE);
        feedbackBinding.imageExtra3.setImageURI(uriList.get(3));
        feedbackBinding.imageRemove3.setVisibility(View.VISIBLE);
        feedbackBinding.imageExtra2.setVisibility(View.VISIBLE);
        feedbackBinding.imageExtra2.setImageURI(uriList.get(2));
        feedbackBinding.imageRemove2.setVisibility(View.VISIBLE);
        feedbackBinding.imageExtra1.setVisibility(View.VISIBLE);
        feedbackBinding.imageExtra1.setImageURI(uriList.get(1));
        feedbackBinding.imageRemove1.setVisibility(View.VISIBLE);
        feedbackBinding.imageExtra0.setVisibility(View.VISIBLE);
        feedbackBinding.imageExtra0.setImageURI(uriList.get(0));
        feedbackBinding.imageRemove0.setVisibility(View.VISIBLE);
    }

    /**
     * Four images: slot 4 becomes the visible add slot and its remove button is hidden.
     */
    private void showFourImages() {
        feedbackBinding.imageExtra4.setVisibility(View.VISIBLE);
        feedbackBinding.imageExtra4.setImageResource(R.drawable.transit_sdk_ic_add_circle);
        feedbackBinding.imageRemove4.setVisibility(View.GONE);
        feedbackBinding.imageExtra3.setVisibility(View.VISIBLE);
        feedbackBinding.imageExtra3.setImageURI(uriList.get(3));
        feedbackBinding.imageRemove3.setVisibility(View.VISIBLE);
        feedbackBinding.imageExtra2.setVisibility(View.VISIBLE);
        feedbackBinding.imageExtra2.setImageURI(uriList.get(2));
        feedbackBinding.imageRemove2.setVisibility(View.VISIBLE);
        feedbackBinding.imageExtra1.setVisibility(View.VISIBLE);
        feedbackBinding.imageExtra1.setImageURI(uriList.get(1));
        feedbackBinding.imageRemove1.setVisibility(View.VISIBLE);
        feedbackBinding.imageExtra0.setVisibility(View.VISIBLE);
        feedbackBinding.imageExtra0.setImageURI(uriList.get(0));
        feedbackBinding.imageRemove0.setVisibility(View.VISIBLE);
    }

    /**
     * Three images: slot 3 is the add slot and slot 4 is hidden but still takes its space.
     */
    private void showThreeImages() {
        feedbackBinding.imageExtra4.setVisibility(View.INVISIBLE);
        feedbackBinding.imageExtra4.setImageResource(R.drawable.transit_sdk_ic_add_circle);
        feedbackBinding.imageRemove4.setVisibility(View.GONE);
        feedbackBinding.imageExtra3.setVisibility(View.VISIBLE);
        feedbackBinding.imageExtra3.setImageResource(R.drawable.transit_sdk_ic_add_circle);
        feedbackBinding.imageRemove3.setVisibility(View.GONE);
        feedbackBinding.imageExtra2.setVisibility(View.VISIBLE);
        feedbackBinding.imageExtra2.setImageURI(uriList.get(2));
        feedbackBinding.imageRemove2.setVisibility(View.VISIBLE);
        feedbackBinding.imageExtra1.setVisibility(View.VISIBLE);
        feedbackBinding.imageExtra1.setImageURI(uriList.get(1));
        feedbackBinding.imageRemove1.setVisibility(View.VISIBLE);
        feedbackBinding.imageExtra0.setVisibility(View.VISIBLE);
        feedbackBinding.imageExtra0.setImageURI(uriList.get(0));
        feedbackBinding.imageRemove0.setVisibility(View.VISIBLE);
    }

    /**
     * Two images: slot 2 is the add slot; slots 3 and 4 are hidden.
     */
    private void showTwoImages() {
        feedbackBinding.imageExtra4.setVisibility(View.INVISIBLE);
        feedbackBinding.imageExtra4.setImageResource(R.drawable.transit_sdk_ic_add_circle);
        feedbackBinding.imageRemove4.setVisibility(View.GONE);
        feedbackBinding.imageExtra3.setVisibility(View.INVISIBLE);
        feedbackBinding.imageExtra3.setImageResource(R.drawable.transit_sdk_ic_add_circle);
        feedbackBinding.imageRemove3.setVisibility(View.GONE);
        feedbackBinding.imageExtra2.setVisibility(View.VISIBLE);
        feedbackBinding.imageExtra2.setImageResource(R.drawable.transit_sdk_ic_add_circle);
        feedbackBinding.imageRemove2.setVisibility(View.GONE);
        feedbackBinding.imageExtra1.setVisibility(View.VISIBLE);
        feedbackBinding.imageExtra1.setImageURI(uriList.get(1));
        feedbackBinding.imageRemove1.setVisibility(View.VISIBLE);
        feedbackBinding.imageExtra0.setVisibility(View.VISIBLE);
        feedbackBinding.imageExtra0.setImageURI(uriList.get(0));
        feedbackBinding.imageRemove0.setVisibility(View.VISIBLE);
    }

    /**
     * One image: slot 1 is the add slot and only uriList.get(0) is read.
     */
    private void showOneImages() {
        feedbackBinding.imageExtra4.setVisibility(View.INVISIBLE);
        feedbackBinding.imageExtra4.setImageResource(R.drawable.transit_sdk_ic_add_circle);
        feedbackBinding.imageRemove4.setVisibility(View.GONE);
        feedbackBinding.imageExtra3.setVisibility(View.INVISIBLE);
        feedbackBinding.imageExtra3.setImageResource(R.drawable.transit_sdk_ic_add_circle);
        feedbackBinding.imageRemove3.setVisibility(View.GONE);
        feedbackBinding.imageExtra2.setVisibility(View.INVISIBLE);
        feedbackBinding.imageExtra2.setImageResource(R.drawable.transit_sdk_ic_add_circle);
        feedbackBinding.imageRemove2.setVisibility(View.GONE);
        feedbackBinding.imageExtra1.setVisibility(View.VISIBLE);
        feedbackBinding.imageExtra1.setImageResource(R.drawable.transit_sdk_ic_add_circle);
        feedbackBinding.imageRemove1.setVisibility(View.GONE);
        feedbackBinding.imageExtra0.setVisibility(View.VISIBLE);
        feedbackBinding.imageExtra0.setImageURI(uriList.get(0));
        feedbackBinding.imageRemove0.setVisibility(View.VISIBLE);
    }

    /**
     * No images: only slot 0 shows, with the add icon. Hidden slots are also reset to the add icon
     * so no earlier image remains on them.
     */
    private void showNoneImages() {
        feedbackBinding.imageExtra4.setVisibility(View.INVISIBLE);
        feedbackBinding.imageExtra4.setImageResource(R.drawable.transit_sdk_ic_add_circle);
        feedbackBinding.imageRemove4.setVisibility(View.GONE);
        feedbackBinding.imageExtra3.setVisibility(View.INVISIBLE);
        feedbackBinding.imageExtra3.setImageResource(R.drawable.transit_sdk_ic_add_circle);
        feedbackBinding.imageRemove3.setVisibility(View.GONE);
        feedbackBinding.imageExtra2.setVisibility(View.INVISIBLE);
        feedbackBinding.imageExtra2.setImageResource(R.drawable.transit_sdk_ic_add_circle);
        feedbackBinding.imageRemove2.setVisibility(View.GONE);
        feedbackBinding.imageExtra1.setVisibility(View.INVISIBLE);
        feedbackBinding.imageExtra1.setImageResource(R.drawable.transit_sdk_ic_add_circle);
        feedbackBinding.imageRemove1.setVisibility(View.GONE);
        feedbackBinding.imageExtra0.setVisibility(View.VISIBLE);
        feedbackBinding.imageExtra0.setImageResource(R.drawable.transit_sdk_ic_add_circle);
        feedbackBinding.imageRemove0.setVisibility(View.GONE);
    }

    private void sendFeedback() {
        // Params are built before the error code is read because each builder clears the code
        // first. -1 means no error; any other value is shown as a toast and nothing is sent.
        Map<String, Object> params = buildParams();
        int errorCode = feedbackViewModel.getErrorCode();
        if (errorCode == -1) {
            showProgress();
            // The NavController is looked up before the async call so the success callback can
            // navigate without finding the view again.
            final NavController navController = Navigation.findNavController(feedbackBinding.getRoot());
            Transit.sendFeedback(params, new TransitCallback<Map<String, String>>() {
                @Override
                public void onSuccess(Map<String, String> response) {
                    dismissProgress();
                    navController.navigate(R.id.action_to_feedback_result);
                }

                @Override
                public void onError(TransitException exception) {
                    dismissProgress();
                    Utils.showToast(getContext(), exception.getMessage());
                }
            });
        } else {
            Utils.showToast(getContext(), errorCode);
        }
    }

    private Map<String, Object> buildParams() {
        // Type values 5 and 6 choose the repair and other builders; every other value, including
        // unexpected ones, uses the full business parameters.
        int feedbackType = feedbackViewModel.getFeedbackTypeValue();
        switch (feedbackType) {
            default:
                return buildBizFeedbackParams();
            case 5:
                return buildRepairFeedbackParams();
            case 6:
                return buildOtherFeedbackParams();
        }
    }

    /**
     * The full set adds the order amount, time and number, the card number and the ticket source.
     * LiveData values that are unset go into the HashMap as nulls.
     */
    private Map<String, Object> buildBizFeedbackParams() {
        Map<String, Object> feedbackParams = new HashMap<>();
        feedbackViewModel.clearErrorCode();
        feedbackParams.put("contactMobile", feedbackViewModel.getContactMobile());
        feedbackParams.put("ticketFileIds", feedbackViewModel.getTicketFileIds().getValue());
        feedbackParams.put("content", feedbackViewModel.getContent());
        feedbackParams.put("orderAmount", feedbackViewModel.getOrderAmount().getValue());
        feedbackParams.put("orderTime", feedbackViewModel.getOrderTime().getValue());
        feedbackParams.put("orderNumber", feedbackViewModel.getOrderNumber().getValue());
        feedbackParams.put("cardNumber", feedbackViewModel.getCardNumber().getValue());
        feedbackParams.put("ticketSource", feedbackViewModel.getFeedbackSourceValue());
        feedbackParams.put("ticketType", feedbackViewModel.getFeedbackTypeValue());
        return feedbackParams;
    }

    /**
     * Has no order or card fields, but still sends attached file ids and the ticket source.
     */
    private Map<String, Object> buildOtherFeedbackParams() {
        Map<String, Object> feedbackParams = new HashMap<>();
        feedbackViewModel.clearErrorCode();
        feedbackParams.put("contactMobile", feedbackViewModel.getContactMobile());
        feedbackParams.put("ticketFileIds", feedbackViewModel.getTicketFileIds().getValue());
        feedbackParams.put("content", feedbackViewModel.getContent());
        feedbackParams.put("ticketSource", feedbackViewModel.getFeedbackSourceValue());
        feedbackParams.put("ticketType", feedbackViewModel.getFeedbackTypeValue());
        return feedbackParams;
    }

    /**
     * Sends no image ids and no ticket source, only contact, content, repair number and type.
     */
    private Map<String, Object> buildRepairFeedbackParams() {
        Map<String, Object> feedbackParams = new HashMap<>();
        feedbackViewModel.clearErrorCode();
        feedbackParams.put("contactMobile", feedbackViewModel.getContactMobile());
        feedbackParams.put("content", feedbackViewModel.getContent());
        feedbackParams.put("repairNumber", feedbackViewModel.getRepairNumber());
        feedbackParams.put("ticketType", feedbackViewModel.getFeedbackTypeValue());
        return feedbackParams;
    }

    private void showHistory() {
        try {
            // findNavController throws when the view has no NavController; the exception is logged
            // and the tap does nothing.
            NavController navController = Navigation.findNavController(feedbackBinding.getRoot());
            navController.navigate(R.id.action_to_feedback_list);
        } catch (Exception e) {
            TransitLogger.e(e.getMessage(), e);
        }
    }

    private void pickImage() {
        // From API 31 (S) it uses the document picker; older versions pick from MediaStore
        // external images. Both use the same request code, and the result goes to
        // onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Intent openIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            openIntent.setType("image/*");
            startActivityForResult(openIntent, 2019);
        } else {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            photoPickerIntent.setTypeAndNormalize("image/*");
            startActivityForResult(photoPickerIntent, 2019);
        }
    }

    private void updateImage(Uri uri) {
        showProgress();
        try {
            // The bitmap is decoded and compressed on the calling thread before the upload starts.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(mActivity.getContentResolver(), uri);
            String base64String = compressBitmapToBase64(bitmap);
            // The name is the upload time in whole seconds: 1,700,000,000,123 ms becomes
            // "1700000000.jpg", so two uploads in the same second get the same name.
            long timestamp = System.currentTimeMillis() / 1000L;
            String imageName = timestamp + ".jpg";
            Transit.uploadImage(imageName, base64String, new TransitCallback<TicketFile>() {
                @Override
                public void onSuccess(TicketFile response) {
                    // The URI is added before the id is appended because appending fires the slot
                    // observer, which reads uriList by index. On upload error nothing is recorded
                    // and the slot stays empty.
                    uriList.add(uri);
                    feedbackViewModel.appendTicketFileId(response.getId());
                    dismissProgress();
                }

                @Override
                public void onError(TransitException exception) {
                    Utils.showToast(getContext(), exception.getMessage());
                    dismissProgress();
                }
            });
        } catch (IOException e) {
            uriList.remove(uri);
            TransitLogger.e(e.getMessage(), e);
            dismissProgress();
            Utils.showToast(getContext(), "图片读取失败");
        }
    }

    /**
     * When the slot has a non-empty id, the server copy is deleted first. The local entry is
     * removed whether that call succeeds or fails, so the slot is freed either way. Without an id,
     * only local removal happens.
     */
    private void removeRemoteImage(int index) {
        showProgress();
        String imageId = feedbackViewModel.getTicketFileId(index);
        if (!TextUtils.isEmpty(imageId)) {
            Transit.removeImage(imageId, new TransitCallback<Map<String, String>>() {
                @Override
                public void onSuccess(Map<String, String> response) {
                    removeImage(index);
                    dismissProgress();
                }

                @Override
                public void onError(TransitException exception) {
                    removeImage(index);
                    dismissProgress();
                }
            });
        } else {
            removeImage(index);
            dismissProgress();
        }
    }

    private void removeImage(int index) {
        // The URI is removed before the id because removing the id triggers the observer, which
        // reads uriList using the new count.
        uriList.remove(index);
        feedbackViewModel.removeTicketFileId(index);
    }

    private String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String data = null;
        String scheme = uri.getScheme();
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        if (TextUtils.isEmpty(data) && uri != null) {
            String uriString = uri.toString();
            String name = uriString.substring(uriString.lastIndexOf("/"));
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
            if (file.exists()) {
                data = file.getAbsolutePath();
            } else {
                file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
                data = file.getAbsolutePath();
            }
        }
        return data;
    }

    /**
     * Returns null for a null bitmap or on IOException. Otherwise it returns the JPEG bytes as
     * Base64 text. The size test uses integer kilobytes, so it keeps going only while the output
     * is at least 513,024 bytes (501 × 1024).
     */
    private String compressBitmapToBase64(Bitmap image) {
        ByteArrayOutputStream out = null;
        try {
            String resultBase64 = null;
            if (image != null) {
                out = new ByteArrayOutputStream();
                int quality = 100;
                image.compress(Bitmap.CompressFormat.JPEG, quality, out);
                // Lower the JPEG quality step by step until the image is at most 500 KB
                while (out.toByteArray().length / 1024 > 500) {
                    // Quality steps 100, 90, ... 10, 0, so the image is compressed at most eleven
                    // times. After the pass at 0, the next oversize check breaks out, so the
                    // result can still be larger than the limit.
                    if (quality < 10) {
                        break;
                    }
                    out.reset();
                    quality -= 10;
                    image.compress(Bitmap.CompressFormat.JPEG, quality, out);
                }
                out.flush();
                out.close();
                byte[] bytes = out.toByteArray();
                // The encoder's bytes are turned into a String as UTF-8, which matches them
                // because Base64 output is plain ASCII.
                resultBase64 = new String(Base64.getEncoder().encode(bytes), StandardCharsets.UTF_8);
            }
            return resultBase64;
        } catch (IOException e) {
            TransitLogger.e(e.getMessage(), e);
        } finally {
            // Closing a ByteArrayOutputStream has no effect, so closing it again here after the
            // close in the try block does no harm.
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (IOException e) {
                TransitLogger.e(e.getMessage(), e);
            }
        }
        return null;
    }
}
