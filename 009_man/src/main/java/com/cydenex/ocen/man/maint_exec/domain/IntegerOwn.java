/*
 * Mutable int holder that starts at zero unless a value is given, and prints as its decimal text.
 */
package com.cydenex.ocen.man.maint_exec.domain;

class IntegerOwn
{
    public String toString()
    {
        return "" + _intValue;
    }

    public IntegerOwn()
    {
        _intValue = 0;
    }

    public IntegerOwn(int intValue)
    {
        _intValue = intValue;
    }

    public int getValue()
    {
        return _intValue;
    }
    
    public void setValue(int intValue)
    {
        _intValue = intValue;
    }
    
    int _intValue;   
}
