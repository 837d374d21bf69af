/*
 * Builds a runtime ParameterizedType so Gson can parse JSON into OifiPageData with a concrete
 * element class, which erasure would otherwise hide. fromJsonObject creates the type
 * OifiPageData<clazz> and hands it to the shared Gson from OifiLibUtils.
 */
package com.miterix.ui2.oifisdk.utils;

import com.miterix.ui2.oifisdk.bean.OifiPageData;

import java.lang.reflect.Type;

/**
 * 带泛型参数的类型，供 Gson 解析 OifiPageData&lt;T&gt;
 */
public class ParameterizedTypeImpl implements java.lang.reflect.ParameterizedType {
    private final Class<?> raw;
    private final Type[] args;

    public ParameterizedTypeImpl(Class<?> raw, Type[] args) {
        this.raw = raw;
        this.args = args;
    }

    @Override
    public Type[] getActualTypeArguments() {
        // Returns the caller's array as is, without copying it.
        return args;
    }

    @Override
    public Type getRawType() {
        return raw;
    }

    @Override
    public Type getOwnerType() {
        // A null owner describes a raw type that is not a member of another type.
        return null;
    }

    public static <T> OifiPageData<T> fromJsonObject(String json, Class<T> clazz) {
        // For clazz Foo.class this stands for OifiPageData<Foo>, so fields typed T come back as
        // Foo objects rather than Gson's generic maps.
        Type type = new ParameterizedTypeImpl(OifiPageData.class, new Class[]{clazz});
        return OifiLibUtils.getGson().fromJson(json, type);
    }
}
