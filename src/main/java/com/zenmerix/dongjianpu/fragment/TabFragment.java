package com.zenmerix.dongjianpu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenmerix.dongjianpu.R;

/**
 * A tab of the main screen: its name above its content.
 */
public abstract class TabFragment extends Fragment {

    private final int titleId;
    protected TextView content;

    TabFragment(int titleId) {
        this.titleId = titleId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab, container, false);
        ((TextView) view.findViewById(R.id.fragment_tab_title)).setText(titleId);
        content = view.findViewById(R.id.fragment_tab_content);
        return view;
    }

    /** Gives the content weight 5 in landscape and 14 in portrait, as the main screen does. */
    public void setBoomWeight(boolean isHorizontalScreen) {
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) content.getLayoutParams();
        param.weight = isHorizontalScreen ? 5 : 14;
        content.setLayoutParams(param);
    }
}
