/*
 * Declares native methods with no Java bodies; each call throws UnsatisfiedLinkError unless a
 * library with matching JNI symbols was loaded first.
 */
package com.cydenex.ocen.cencor.domain.common;

/**
 * Funciones nativas (C++).
 */
public class CenCorNativeFunctions {

    
    public native void helloWorld();
    
    public native void byeWorld();
    
    public native int getNumber();
    
    public native String getMessage(int i);
    
    public native void showName(String name);
    
    public native String getName(String name);

    public native void getMessageStr(String istr);    
    
    public native String cencorFunction(String args);
    

}
