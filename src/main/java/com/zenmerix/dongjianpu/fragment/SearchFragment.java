/*
 * A plain TabFragment whose title is the tab_search string.
 */
package com.zenmerix.dongjianpu.fragment;

import com.zenmerix.dongjianpu.R;

public class SearchFragment extends TabFragment {

    public SearchFragment() {
        super(R.string.tab_search);
    }
}
