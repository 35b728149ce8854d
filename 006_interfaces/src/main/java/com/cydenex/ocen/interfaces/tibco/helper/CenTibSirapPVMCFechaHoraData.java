/*
 * Holds a timestamp and a double, each with a flag saying whether it has been set; the flag is the
 * only way to tell an unset double from one set to 0.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.Date;

public class CenTibSirapPVMCFechaHoraData implements Serializable
{
  private Date    _udFechaHora = null;
  private boolean _bFechaHoraNull = true;  
  private double  _PotenciaPVMC = 0;
  private boolean _bPotenciaPVMCNull = true;  
  
  public void setFechaHora( Date udData )
  {
    if( udData != null )
    {
      _udFechaHora = udData;
      _bFechaHoraNull = false;
    }
  }
  
  public void setPotenciaPVMC( double Data )
  {
    // Unlike the Date setter there is no null check, so any double, including 0 or NaN, marks the
    // value as present.
    _PotenciaPVMC = Data;
    _bPotenciaPVMCNull = false;
  }
  
    
  public Date getFechaHora( )
  {
    return( _udFechaHora );
  }
  
  public double getPotenciaPVMC( )
  {
    return( _PotenciaPVMC );
  }

  
  public boolean getFechaHoraIsNull( )
  {
    return( _bFechaHoraNull );
  }
  
  public boolean getPotenciaPVMCIsNull( )
  {
    return( _bPotenciaPVMCNull );
  } 
   
  
  public void initFechaHora( )
  {
    _udFechaHora = null;
    _bFechaHoraNull = true;
  }
  
  public void initPotenciaPVMC( )
  {
    _PotenciaPVMC = 0;
    _bPotenciaPVMCNull = true;
  }
  
  public void initAll()
  {
    _udFechaHora  = null;
    _bFechaHoraNull = true;
        
    _PotenciaPVMC = 0.0;
    _bPotenciaPVMCNull = true;
  }
  

}
