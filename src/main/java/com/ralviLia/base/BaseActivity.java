/*
 * Base activity that creates its view binding by reflection from the type argument a subclass
 * gives, then shows the binding's root, which an overriding createContentView may wrap. binding
 * and mContext are set in onCreate, so subclasses can read them only after super.onCreate.
 * onDestroy cancels pending network calls only after setCancelRequestsOnDestroy(true).
 */
package com.ralviLia.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.util.ToastUtils;
import com.network.OKHttpManager;

/**
 * 页面基类：按泛型参数创建 ViewBinding 并设为内容视图
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    protected VB binding;
    protected Context mContext;
    private boolean cancelRequestsOnDestroy;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Fails with IllegalStateException before any content is set when no class in the chain
        // names a ViewBinding type.
        binding = inflateBinding(getClass(), getLayoutInflater(), null);
        setContentView(createContentView(binding.getRoot()));
    }

    /** 内容视图，子类可在外面包一层（标题栏、加载、空页面） */
    protected View createContentView(View bindingRoot) {
        return bindingRoot;
    }

    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    /** 页面销毁时是否取消进行中的网络请求（默认不取消） */
    public void setCancelRequestsOnDestroy(boolean cancel) {
        cancelRequestsOnDestroy = cancel;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cancelRequestsOnDestroy) {
            OKHttpManager.getInstance().cancelCall();
        }
    }

    /** 找到类继承链上第一个 ViewBinding 泛型参数，调用其 inflate(inflater, parent, false) */
    @SuppressWarnings("unchecked")
    static <T extends ViewBinding> T inflateBinding(Class<?> cls, LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Walks up from the runtime class, so Foo extends KBaseHeadActivity<FooBinding> is
        // resolved on Foo's own superclass even though the intermediate bases only pass VB along.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) continue;
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                // A type variable such as VB is not a Class and is skipped; the first ViewBinding
                // class found wins.
                if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                    try {
                        Method inflate = ((Class<?>) arg).getMethod("inflate",
                                LayoutInflater.class, ViewGroup.class, boolean.class);
                        // inflate is static, hence the null receiver.
                        return (T) inflate.invoke(null, inflater, parent, false);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("cannot inflate " + arg, e);
                    }
                }
            }
        }
        throw new IllegalStateException(cls.getName() + " names no ViewBinding type");
    }
}
