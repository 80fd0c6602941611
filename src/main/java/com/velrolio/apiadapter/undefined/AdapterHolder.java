/*
 * Holds the one shared UserAdapter, created when this holder class is first initialized.
 */
package com.velrolio.apiadapter.undefined;

/**
 * 保证instance在所有线程中同步
 */
class AdapterHolder {
    static UserAdapter instance = new UserAdapter();
    private AdapterHolder() {}
}
