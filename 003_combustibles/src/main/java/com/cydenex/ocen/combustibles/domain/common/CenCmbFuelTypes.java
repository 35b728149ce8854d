/*
 * Holds a fuel type's numeric code, aggregation level, functional code and description, with a
 * plain getter and setter for each field. The two numeric fields start at 0 and the two strings at
 * null, and no setter checks its value.
 */
package com.cydenex.ocen.combustibles.domain.common;

public class CenCmbFuelTypes {

  private long nCodFuelType = 0;  
  private long nAgregLevel  = 0; 
  private String sCodFuncional;   
  private String sDescripcion; 
  
  public long getNCodFuelType() {
    return(this.nCodFuelType);
  }

  public void setNCodFuelType(long fuelType) {
    this.nCodFuelType = fuelType;
  }

  public long getNAgregLevel() {
    return(this.nAgregLevel);
  }

  public void setNAgregLevel(long agrLevel) {
    this.nAgregLevel = agrLevel;
  }

  public String getSCodFuncional() {
    return(this.sCodFuncional);
  }

  public void setSCodFuncional(String codFuncional) {
    this.sCodFuncional = codFuncional;
  }
  
  public String getSDescripcion() {
    return(this.sDescripcion);
  }

  public void setSDescripcion(
          String description) {
    this.sDescripcion = description;
  }

}
