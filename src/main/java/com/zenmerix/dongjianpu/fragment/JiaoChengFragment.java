/*
 * A plain TabFragment whose title is the tab_jiao_cheng string.
 */
package com.zenmerix.dongjianpu.fragment;

import com.zenmerix.dongjianpu.R;

public class JiaoChengFragment extends TabFragment {

    public JiaoChengFragment() {
        super(R.string.tab_jiao_cheng);
    }
}
