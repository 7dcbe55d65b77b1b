/*
 * A base fragment that inflates its view binding based on the subclass and lets subclasses wrap
 * the binding's root in a larger layout. mContext is set when the fragment attaches. The binding
 * is created in onCreateView before createContentView is called.
 */
package com.ralviLia.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Fragment 基类：按泛型参数创建 ViewBinding
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {

    protected VB binding;
    protected Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Resolves the binding from the subclass's runtime class through BaseActivity's helper.
        binding = BaseActivity.inflateBinding(getClass(), inflater, container);
        return createContentView(inflater, binding.getRoot());
    }

    /**
     * By default the root is returned unchanged; subclasses override this to wrap it.
     */
    protected View createContentView(LayoutInflater inflater, View bindingRoot) {
        return bindingRoot;
    }
}
