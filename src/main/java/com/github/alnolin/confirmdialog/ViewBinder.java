/*
 * Contract for a view binder: layout id, binding and dismissal.
 */
package com.github.alnolin.confirmdialog;

import android.view.View;

interface ViewBinder {
    void bindView(View v);
    void dismissView();
    int getLayoutId();

    interface ViewHolder {
        void construct();
    }
}
