/*
 * Mutable int holder, starting at 0, whose value can be read, replaced and printed as decimal
 * text.
 */
package com.cydenex.ocen.man.inventory.domain;

class IntegerOwn
{
  private int iIntValue;

  public String toString(){ return String.valueOf(this.iIntValue); }

  public IntegerOwn() { iIntValue=0; }
  public IntegerOwn(int intValue) { iIntValue=intValue; }
  public int getValue() { return iIntValue; }
  public void setValue(int intValue) { iIntValue=intValue; }
}
