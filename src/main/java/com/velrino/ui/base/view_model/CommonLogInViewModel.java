/*
 * An AndroidViewModel holding only the Application; it adds no state or methods of its own.
 */
package com.velrino.ui.base.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class CommonLogInViewModel extends AndroidViewModel {

    public CommonLogInViewModel(@NonNull Application application) {
        super(application);
    }
}
