package com.zalvilor.base.generic;

public class Holder<T> {
    public void setValue(T value){};
    /**
     * Overloads are picked at compile time from the argument's static type.
     * The error and progress overloads below receive setError/setProgress.
     */
    public void setValue(String value){};
    public void setValue(float value){};

    /**
     * Reports an error: passed to setValue(String) and to onError, so either override receives it.
     */
    public void setError(String error){
        setValue(error);
        onError(error);
    }

    public void onError(String error){}

    /**
     * Reports progress: passed to setValue(float) and to onProgress, so either override receives it.
     */
    public void setProgress(float progress){
        setValue(progress);
        onProgress(progress);
    }

    public void onProgress(float progress){}

}
