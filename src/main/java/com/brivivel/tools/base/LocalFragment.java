/*
 * Gives each fragment subclass a view binding, made by its createBinding in onCreateView. The
 * binding's root becomes the fragment's view, and the binding stays in a public field afterwards.
 */
package com.brivivel.tools.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Creates the fragment's binding in onCreateView and returns its root.
 */
public abstract class LocalFragment<V extends ViewBinding> extends Fragment {

    public V binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A fresh binding replaces the previous one every time the view is created again. Before
        // the first call, binding and getBinding are null.
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    public V getBinding() {
        return binding;
    }

    @NonNull
    public abstract V createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);
}
