package com.cydenex.ocen.man.maint_exec.domain;

/**
  * Holds the inventory and functional identifiers of an element.
  */
class Element {
    public Element(){
    }
  /**
    * Sets the inventory identifier.
    * @param inventoryId Inventory identifier.
    */  
  public final void setInventoryId(long inventoryId){
    lonInventoryId = inventoryId;
  }
  /**
    * Sets the functional identifier.
    * @param functionalId Functional identifier.
    */  
  public final void setFuntionalId(long functionalId){
    lonFunctionalId = functionalId;
  }
  /**
    * Gets the inventory identifier.
    * @return long value that represents the inventory identifier.
    */
  public final long getInventoryId(){   
    return lonInventoryId;
  }
  /**
    * Gets the functional identifier.
    * @return long value that represents the functional identifier.
    */
  public final long getFuntionalId(){ 
    return lonFunctionalId;
  }

  /**
   * Both identifiers start at 0 until set, and transient keeps them out of default Java
   * serialization.
   */
  private transient long lonInventoryId = 0;
  private transient long lonFunctionalId = 0; 
}
