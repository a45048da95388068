package com.zenmerix.dongjianpu.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenmerix.dongjianpu.mvp.persenter.BasePresenter;

/**
 * Sets the content view from {@link #getLayoutId()}, binds its views and builds the presenter.
 */
public abstract class BaseActivity extends FragmentActivity {

    private static final String BUNDLE_FRAGMENTS_KEY = "android:support:fragments";

    protected BasePresenter presenter;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    protected abstract BasePresenter buildPresenter();

    /**
     * When true, the fragments are left out of the saved state, so a recreated activity adds its
     * own instead of getting the old ones back as well.
     */
    protected boolean clearFragmentsTag() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        presenter = buildPresenter();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (clearFragmentsTag()) {
            outState.remove(BUNDLE_FRAGMENTS_KEY);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
