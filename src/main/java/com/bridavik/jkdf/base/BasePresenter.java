package com.bridavik.jkdf.base;

/**
 * Common type of the presenters; V is the view they report to.
 */
public abstract class BasePresenter<V> {
}
