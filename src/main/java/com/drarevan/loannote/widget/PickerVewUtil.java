/*
 * Shows a single-column OptionsPickerView styled with shared colours, after first hiding the soft
 * keyboard. The entry that matches the TextView's trimmed text is preselected. showPicker writes
 * the chosen item back into the TextView. The two listener variants have the same body: they leave
 * the selection to the caller and read the TextView only for preselection.
 */
package com.drarevan.loannote.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.drarevan.loannote.R;
import com.drarevan.loannote.utils.StringUtils;

import java.util.List;

public class PickerVewUtil {
    public static void showPicker(Context context, List<String> list, TextView textView) {
        showPickerSelectingText(context, list,textView);
    }

    /**
     * Same as showPickerWithCallback: the listener receives the picked index and the TextView is
     * not updated.
     */
    public static void showPickerWithListener(Context context, final List<String> list, TextView textView, OptionsPickerView.OnOptionsSelectListener listener) {
        hideKeyboard(context);
       final OptionsPickerView pickerView = new OptionsPickerView.Builder(context, listener)
                .setSubmitColor(context.getResources().getColor(R.color.color_orange_fd9657))
                .setCancelColor(context.getResources().getColor(R.color.color_grey_b5b5b5))
                .setTextColorCenter(context.getResources().getColor(R.color.color_orange_fd9657))
                .build();
        pickerView.setPicker(list);
        String current = StringUtils.getTextTrimmed(textView);
        // When no entry matches, index 0 is preselected.
        int index=indexOfItem(list,current);
        pickerView.setSelectOptions(index);
        pickerView.show();
    }

    private static void showPickerSelectingText(Context context, final List<String> list, final TextView textView) {
        hideKeyboard(context);
       final OptionsPickerView pickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View view) {
                // options1 is the index of the chosen entry in list.
                textView.setText(list.get(options1));
            }

        }).setSubmitColor(context.getResources().getColor(R.color.color_orange_fd9657))
                .setCancelColor(context.getResources().getColor(R.color.color_grey_b5b5b5))
                .setTextColorCenter(context.getResources().getColor(R.color.color_orange_fd9657))
                .build();
        pickerView.setPicker(list);
        String current = StringUtils.getTextTrimmed(textView);
        int index=indexOfItem(list,current);
        pickerView.setSelectOptions(index);
        pickerView.show();

    }
    public static void showPickerWithCallback(Context context, final List<String> list, TextView textView, OptionsPickerView.OnOptionsSelectListener listener) {
        hideKeyboard(context);
        final OptionsPickerView pickerView = new OptionsPickerView.Builder(context, listener)
                .setSubmitColor(context.getResources().getColor(R.color.color_orange_fd9657))
                .setCancelColor(context.getResources().getColor(R.color.color_grey_b5b5b5))
                .setTextColorCenter(context.getResources().getColor(R.color.color_orange_fd9657))
                .build();
        pickerView.setPicker(list);
        String current = StringUtils.getTextTrimmed(textView);
        int index=indexOfItem(list,current);
        pickerView.setSelectOptions(index);
        pickerView.show();
    }



    /**
     * Any exception is swallowed, for example when the context is not an Activity or no view has
     * focus, so the picker still opens.
     */
    private static void hideKeyboard(Context context) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    /**
     * The loop does not stop at the first hit, so it returns the last matching index, or 0 when
     * nothing matches or the list is empty. For example, ["A","B","A"] with "A" gives 2, and with
     * "C" gives 0. A null entry throws on equals.
     */
    public static int indexOfItem(List<String>list,String item){
        int index=0;
        for(int i=0;i<list.size();i++){
            if(list.get(i).equals(item)){
                index=i;
            }
        }
        return index;
    }
}
