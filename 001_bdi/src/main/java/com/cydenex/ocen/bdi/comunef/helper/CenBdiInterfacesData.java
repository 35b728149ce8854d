/*
 * Carries the identifiers passed between interfaces: functional, inventory, element type and del
 * type ids, a location code, a new location code, a new element type and the functional id of a
 * location. Each field has a boolean flag that stays true until a set method stores a value, so
 * the IsNull getters, not the values, show whether a field was supplied. Init methods put a field
 * back to 0 or null and raise its flag, and initAll resets all eight so one instance can be
 * reused.
 */
package com.cydenex.ocen.bdi.comunef.helper;

/*
*
* Descripci?n: Clase que contiene las variables y métodos de acceso a los datos de las interfaces.
*
*/

public class  CenBdiInterfacesData extends Object {
  /**
   * Six of the fields are long and default to 0, which is also a valid value, so the flag is the
   * only sign that a field was set.
   */
  private long _lIdFuntional = 0;
  private boolean _bIdFuntionalNull = true; 
  private long _lIdInventory = 0;
  private boolean _bIdInventoryNull = true; 
  private long _lIdElementType = 0;
  private boolean _bIdElementTypeNull = true; 
  private long _lIdDelType = 0;
  private boolean _bIdDelTypeNull = true; 
  /**
   * The two location codes default to null and, unlike the longs, can only be set to a non-null
   * string.
   */
  private String _szCodeLocation = null;
  private boolean _bCodeLocationNull = true; 
  private String _szNewCodeLocation = null;
  private boolean _bNewCodeLocationNull = true; 
  private long _lNewElementType = 0;
  private boolean _bNewElementTypeNull = true; 
  private long _lIdFuntionalOfLocation = 0;
  private boolean _bIdFuntionalOfLocationNull = true; 

  	  // Metodos Set

  	  public CenBdiInterfacesData() {
  	  }
  	
  	  /**
  	   * Always clears the flag; for example, setIdFuntional(0) leaves the value at 0 but makes
  	   * getIdFuntionalIsNull return false.
  	   */
  	  public void setIdFuntional(long lData) {
  		   this._lIdFuntional =lData;
  		   this._bIdFuntionalNull = false;
  	  }

  	  public void setIdInventory(long lData) {
  		   this._lIdInventory =lData;
  		   this._bIdInventoryNull = false;
  	  }

  	  public void setIdElementType(long lData) {
  		   this._lIdElementType =lData;
  		   this._bIdElementTypeNull = false;
  	  }

  	  public void setIdDelType(long lData) {
  		   this._lIdDelType =lData;
  		   this._bIdDelTypeNull = false;
  	  }

  	  /**
  	   * A null argument is skipped, leaving any earlier code and its flag unchanged; call
  	   * initCodeLocation to clear it.
  	   */
  	  public void setCodeLocation(String szData) {
  		   if (szData != null) {
  			   this._szCodeLocation =szData;
  			   this._bCodeLocationNull = false;
  		   }
  	  }

  	  public void setNewCodeLocation(String szData) {
  		   if (szData != null) {
  			   this._szNewCodeLocation =szData;
  			   this._bNewCodeLocationNull = false;
  		   }
  	  }

  	  public void setNewElementType(long lData) {
  		   this._lNewElementType =lData;
  		   this._bNewElementTypeNull = false;
  	  }

  	  public void setIdFuntionalOfLocation(long lData) {
  		   this._lIdFuntionalOfLocation =lData;
  		   this._bIdFuntionalOfLocationNull = false;
  	  }

   	 //  Fin metodos Set

   	 //   Metodos Get

  	  public long getIdFuntional() {
  		   // Returns 0 both when the field is unset and when it was set to 0; check
  		   // getIdFuntionalIsNull to tell them apart.
  		   return _lIdFuntional;
  	  }

  	  public long getIdInventory() {
  		   return _lIdInventory;
  	  }

  	  public long getIdElementType() {
  		   return _lIdElementType;
  	  }

  	  public long getIdDelType() {
  		   return _lIdDelType;
  	  }

  	  public String getCodeLocation() {
  		   return this._szCodeLocation;
  	  }

  	  public String getNewCodeLocation() {
  		   return this._szNewCodeLocation;
  	  }

  	  public long getNewElementType() {
  		   return _lNewElementType;
  	  }

  	  public long getIdFuntionalOfLocation() {
  		   return _lIdFuntionalOfLocation;
  	  }

  	 // FinMetodos get

  	 // MetododselNull
  	 public boolean getIdFuntionalIsNull(){
  		   // True from construction or after initIdFuntional or initAll, and false after any
  		   // setIdFuntional call.
  		   return this._bIdFuntionalNull;
  	 }

  	 public boolean getIdInventoryIsNull(){
  		   return this._bIdInventoryNull;
  	 }

  	 public boolean getIdElementTypeIsNull(){
  		   return this._bIdElementTypeNull;
  	 }

  	 public boolean getIdDelTypeIsNull(){
  		   return this._bIdDelTypeNull;
  	 }

  	 public boolean getCodeLocationIsNull(){
  		   return this._bCodeLocationNull;
  	 }

  	 public boolean getNewCodeLocationIsNull(){
  		   return this._bNewCodeLocationNull;
  	 }

  	 public boolean getNewElementTypeIsNull(){
  		   return this._bNewElementTypeNull;
  	 }

  	 public boolean getIdFuntionalOfLocationIsNull(){
  		   return this._bIdFuntionalOfLocationNull;
  	 }

  	 // Metodos setlaNull

  	 public void initIdFuntional() {
  		   this._lIdFuntional = 0;
  		   this._bIdFuntionalNull = true;
  	 }
  	 public void initIdInventory() {
  		   this._lIdInventory = 0;
  		   this._bIdInventoryNull = true;
  	 }
  	 public void initIdElementType() {
  		   this._lIdElementType = 0;
  		   this._bIdElementTypeNull = true;
  	 }
  	 public void initIdDelType() {
  		   this._lIdDelType = 0;
  		   this._bIdDelTypeNull = true;
  	 }
  	 public void initCodeLocation() {
  		   this._szCodeLocation = null;
  		   this._bCodeLocationNull = true;
  	 }
  	 public void initNewCodeLocation() {
  		   this._szNewCodeLocation = null;
  		   this._bNewCodeLocationNull = true;
  	 }
  	 public void initNewElementType() {
  		   this._lNewElementType = 0;
  		   this._bNewElementTypeNull = true;
  	 }
  	 public void initIdFuntionalOfLocation() {
  		   this._lIdFuntionalOfLocation = 0;
  		   this._bIdFuntionalOfLocationNull = true;
  	 }

  	 // Metodo de incializaciÑn de todos los atributos

  	 public void initAll() {
  		   // Each value is reset together with its flag; leaving a flag out here would make a
  		   // reused instance report a stale field as set.
  		   this._lIdFuntional = 0;
  		   this._bIdFuntionalNull = true;
  		   this._lIdInventory = 0;
  		   this._bIdInventoryNull = true;
  		   this._lIdElementType = 0;
  		   this._bIdElementTypeNull = true;
  		   this._lIdDelType = 0;
  		   this._bIdDelTypeNull = true;
  		   this._szCodeLocation = null;
  		   this._bCodeLocationNull = true;
  		   this._szNewCodeLocation = null;
  		   this._bNewCodeLocationNull = true;
  		   this._lNewElementType = 0;
  		   this._bNewElementTypeNull = true;
  		   this._lIdFuntionalOfLocation = 0;
  		   this._bIdFuntionalOfLocationNull = true;
  	 }
   }
