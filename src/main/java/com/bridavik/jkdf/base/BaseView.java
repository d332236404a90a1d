/*
 * The callbacks a presenter makes on its screen: a model, a failure message, and the start and end
 * of a load.
 */
package com.bridavik.jkdf.base;

/**
 * What a presenter reports back to its screen.
 */
public interface BaseView {

    void loadSuccess(Object model);

    void loadFailed(String message);

    void loadAfter();

    void loadBefore(int type);
}
