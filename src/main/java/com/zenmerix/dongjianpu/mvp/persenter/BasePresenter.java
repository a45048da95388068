package com.zenmerix.dongjianpu.mvp.persenter;

/**
 * The presenter an activity builds in {@code buildPresenter()}.
 */
public abstract class BasePresenter {
}
