/*
 * Holds an inventory id and a functional id as longs, both 0 until set, read and written through
 * paired setters and getters.
 */
package com.cydenex.ocen.man.maint_exec.domain;

class SapElement {
  private long lInventoryId = 0;
  private long lFunctionalId = 0;

  public SapElement() {
  }

  public final void setInventoryId(long inventoryId) {
    lInventoryId = inventoryId;
  }

  public final void setFuntionalId(long functionalId) {
    lFunctionalId = functionalId;
  }

  public final long getInventoryId() {
    return lInventoryId;
  }

  public final long getFuntionalId() {
    return lFunctionalId;
  }
}
