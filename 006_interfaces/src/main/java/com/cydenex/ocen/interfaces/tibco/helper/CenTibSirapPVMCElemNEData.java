/*
 * Holds a code, a date and a description string for one item, each beside a flag that is true
 * while no non-null value has been stored. Setters skip null arguments, getters return the stored
 * reference, and the init methods reset a field and raise its flag.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.Date;

public class CenTibSirapPVMCElemNEData implements Serializable
{
  private String  _szCodElem = null;
  private boolean _bCodElemNull = true;
  private Date    _udFecha = null;
  private boolean _bFechaNull = true;
  private String  _szDesExito = null;
  private boolean _bDesExitoNull = true;  
  
  public void setCodElem( String szData )
  {
    if( szData != null )
    {
      _szCodElem = szData;
      _bCodElemNull = false;
    }
  }
  
  public void setFecha( Date udData )
  {
    if( udData != null )
    {
      // The Date object itself is kept, so a caller that later changes it also changes what
      // getFecha returns.
      _udFecha = udData;
      _bFechaNull = false;
    }
  }
  
  public void setDesExito( String szData )
  {
    if( szData != null )
    {
      _szDesExito = szData;
      _bDesExitoNull = false;
    }
  }
  
  
  public String getCodElem( )
  {
    return( _szCodElem );
  }
  
  public Date getFecha( )
  {
    return( _udFecha );
  }
  
  public String getDesExito( )
  {
    return( _szDesExito );
  }
 

  public boolean getCodElemIsNull( )
  {
    return( _bCodElemNull );
  }
  
  public boolean getFechaIsNull( )
  {
    return( _bFechaNull );
  }
  
  public boolean getDesExitoIsNull( )
  {
    return( _bDesExitoNull );
  }
  
  
  public void initCodElem( )
  {
    _szCodElem  = null;
    _bCodElemNull = true;
  }
  
  public void initFecha( )
  {
    _udFecha = null;
    _bFechaNull = true;
  }
  
  public void initDesExito( )
  {
    _szDesExito = null;
    _bDesExitoNull = true;
  }
    
  /**
   * Brings every field back to its starting state, the same as calling the three single init
   * methods.
   */
  public void initAll()
  {
    _szCodElem  = null;
    _bCodElemNull = true;
        
    _udFecha = null;
    _bFechaNull = true;
        
    _szDesExito = null;
    _bDesExitoNull = true;
  }
  

}
