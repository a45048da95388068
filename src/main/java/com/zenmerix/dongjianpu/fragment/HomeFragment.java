/*
 * A plain TabFragment whose title is the tab_home string.
 */
package com.zenmerix.dongjianpu.fragment;

import com.zenmerix.dongjianpu.R;

public class HomeFragment extends TabFragment {

    public HomeFragment() {
        super(R.string.tab_home);
    }
}
