/*
 * Gives each activity subclass a view binding. The subclass's inflateBinding builds it from the
 * activity's inflater during onCreate, and it is kept in a public field.
 */
package com.brivivel.tools.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/**
 * Creates the activity's binding before BaseActivity sets it as the content view.
 */
public abstract class LocalActivity<V extends ViewBinding> extends AppCompatActivity {

    public V mBinding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, and mBinding stays null until it does, so getBinding
        // returns null before onCreate.
        mBinding = inflateBinding(getLayoutInflater());
    }

    public V getBinding() {
        return mBinding;
    }

    @NonNull
    public abstract V inflateBinding(@NonNull LayoutInflater inflater);
}
