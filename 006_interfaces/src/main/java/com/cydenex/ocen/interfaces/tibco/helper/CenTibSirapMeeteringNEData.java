/*
 * Holds three optional values, each paired with a flag that tells whether it has been given: a
 * timestamp, a message identifier and a list. Setters store a non-null argument and clear its
 * flag, and the getters and IsNull methods read the values back. The init methods put one value,
 * or all of them, back to null and raise the flag.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class CenTibSirapMeeteringNEData implements Serializable
{
  private Date      _udFecHorAct = null;
  private boolean   _bFecHorActNull = true;
  private String    _szIdMsg = null;
  private boolean   _bIdMsgNull = true;  
  private ArrayList _alListaElementos = null;
  private boolean   _bListaElementosNull = true;  
  

  
  public void setFecHorAct( Date udData )
  {
    // A null argument is ignored, so it neither clears a stored value nor raises the flag;
    // initFecHorAct does that.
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
    if( alData != null )
    {
      // The caller's list is kept by reference, so later changes to it show through
      // getListaElementos.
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
