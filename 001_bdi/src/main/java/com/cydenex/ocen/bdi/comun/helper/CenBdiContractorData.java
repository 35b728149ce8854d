/*
 * Holds a list of contractor ids and a flag telling whether a list has been set. The setter
 * ignores null, so the flag turns false only when a non-null list arrives. Both init methods
 * return the object to the unset state.
 */
package com.cydenex.ocen.bdi.comun.helper;

import java.util.List;

public class CenBdiContractorData {
  
  //Member variables
  private List _allistIdContractor = null;
  private boolean _blistIdContractorNull = true;
  
  public CenBdiContractorData() {}
  
  //Set methods
  public void setlistIdContractor(List alData){
    if (alData!=null){
      _allistIdContractor = alData;
      _blistIdContractorNull = false;
    }
  }
  
  //Get methods
  public List getlistIdContractor(){
    return _allistIdContractor;
  }
  public boolean getlistIdContractorIsNull(){
    return _blistIdContractorNull;
  }
  
  //Init methods
  public void initlistIdContractor(){
    _allistIdContractor = null;
    _blistIdContractorNull = true;
  }
  
  public void initAll(){
    _allistIdContractor = null;
    _blistIdContractorNull = true;
  }
}
