/*
 * onCreate sets context, inflates the binding found from the subclass's type argument, makes its
 * root the content view and only then calls initActivity, so subclasses can use binding there.
 */
package com.ralverel.box.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;

/**
 * A screen whose layout is the binding class B: the base inflates it, sets it as the content view
 * and then hands on to initActivity.
 */
public abstract class BaseActivity<B extends ViewBinding> extends AppCompatActivity {

    protected B binding;
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        binding = inflateBinding();
        setContentView(binding.getRoot());
        initActivity(savedInstanceState);
    }

    public abstract void initActivity(Bundle savedInstanceState);

    /** Calls the static inflate(LayoutInflater) of the binding class that the screen names as B. */
    @SuppressWarnings("unchecked")
    private B inflateBinding() {
        // Works only when the subclass extends BaseActivity<SomeBinding> directly; a deeper
        // subclass has a superclass that isn't parameterized, and the cast fails.
        Class<?> type = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            return (B) type.getMethod("inflate", LayoutInflater.class).invoke(null, getLayoutInflater());
        } catch (ReflectiveOperationException e) {
            // A binding class without a public static inflate(LayoutInflater) fails here, during
            // onCreate.
            throw new IllegalStateException(e);
        }
    }
}
