/*
 * Shows whether a user is logged in, judged only by whether Constant.token is empty. The check
 * runs when the view is created and again on each call to updateUserInfo.
 */
package com.zenmerix.dongjianpu.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.constant.Constant;

public class MineFragment extends TabFragment {

    public MineFragment() {
        super(R.string.tab_mine);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateUserInfo();
    }

    /** Shows whether a user is logged in, by the token in {@link Constant#token}. */
    public void updateUserInfo() {
        // A null token or an empty token both show mine_logged_out.
        content.setText(TextUtils.isEmpty(Constant.token) ? R.string.mine_logged_out : R.string.mine_logged_in);
    }
}
