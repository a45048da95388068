/*
 * Shows the collected items saved in shared preferences, or the collect_empty message when there
 * are none. The text is read when the view is created and again on each call to updateData.
 */
package com.zenmerix.dongjianpu.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.utils.SharedPreferencesUtils;

public class CollectFragment extends TabFragment {

    public CollectFragment() {
        super(R.string.tab_collect);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs here because content is set only once onCreateView has inflated the layout.
        updateData();
    }

    /** Shows the collected items kept in shared preferences, or that there are none. */
    public void updateData() {
        String items = SharedPreferencesUtils.getStringData(getContext(), Constant.COLLECT, "");
        // A missing key returns the "" default, so a missing key and a stored empty string both
        // show the empty message.
        if (TextUtils.isEmpty(items)) {
            content.setText(R.string.collect_empty);
        } else {
            content.setText(items);
        }
    }
}
