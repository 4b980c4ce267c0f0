package com.zalvilor.base.generic;

public class Holder<T> {
    public void setValue(T value){};
    /**
     * Overloads are picked at compile time from the argument's static type.
     */
    public void setValue(String value){};
    public void setValue(float value){};

}
