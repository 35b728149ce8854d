/*
 * Holds a timestamp, a message identifier and a list, each next to a flag that is true until a
 * non-null value is stored. The set, get, IsNull and init methods form one group per field, and
 * they match CenTibSirapMeeteringNEData field for field.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class CenTibSirapPVMCNEData implements Serializable
{
  private Date     _udFecHorAct = null;
  private boolean   _bFecHorActNull = true;
  
  private String    _szIdMsg = null;
  private boolean   _bIdMsgNull = true;  
  
  private ArrayList _alListaElementos = null;
  private boolean   _bListaElementosNull = true;
  
   
  public void setFecHorAct( Date udData )
  {
    // Null is ignored rather than stored, so clearing the timestamp takes initFecHorAct, which
    // also raises the flag.
    if( udData != null )
    {
      _udFecHorAct = udData;
      _bFecHorActNull = false;
    }
  }
  
  public void setIdMsg( String szData )
  {
    if( szData != null )
    {
      _szIdMsg = szData;
      _bIdMsgNull = false;
    }
  }
  
  public void setListaElementos( ArrayList alData )
  {
    // The list is kept by reference and not checked for emptiness, so an empty list still sets the
    // flag to false.
    if( alData != null )
    {
      _alListaElementos = alData;
      _bListaElementosNull = false;
    }
  }
  
  
  public Date getFecHorAct( )
  {
    return( _udFecHorAct );
  }
  
  public String getIdMsg( )
  {
    return( _szIdMsg );
  }
  
  public ArrayList getListaElementos( )
  {
    return( _alListaElementos );
  }
  
  
  public boolean getFecHorActIsNull( )
  {
    return( _bFecHorActNull );
  }
  
  public boolean getIdMsgIsNull( )
  {
    return( _bIdMsgNull );
  }
  
  public boolean getListaElementosIsNull( )
  {
    return( _bListaElementosNull );
  }
    
  
  public void initFecHorAct( )
  {
    _udFecHorAct  = null;
    _bFecHorActNull = true;
  }
  
  public void initIdMsg( )
  {
    _szIdMsg = null;
    _bIdMsgNull = true;
  }
  
  public void initListaElementos( )
  {
    _alListaElementos = null;
    _bListaElementosNull = true;
  }
    
  
  public void initAll()
  {
    _udFecHorAct = null;
    _bFecHorActNull = true;  
        
    _szIdMsg = null;
    _bIdMsgNull = true;
        
    _alListaElementos = null;
    _bListaElementosNull = true;
  }
}
