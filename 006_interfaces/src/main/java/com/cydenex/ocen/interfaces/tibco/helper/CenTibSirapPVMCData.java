/*
 * Pairs a list and a message identifier, each with a null flag that reads true until a non-null
 * value is stored and again after its init method runs.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;

public class CenTibSirapPVMCData implements Serializable
{
  private ArrayList _alListaCentrales = null;
  private boolean   _bListaCentralesNull = true;
  private String    _szIdMsg = null;
  private boolean   _bIdMsgNull = true;
  
  
  public void setListaCentrales( ArrayList alData )
  {
    if( alData != null )
    {
      // Only the reference is stored, so the list is shared with the caller.
      _alListaCentrales = alData;
      _bListaCentralesNull = false;
    }
  }
  
  public void setIdMsg( String szData )
  {
    // A null identifier is dropped: calling setIdMsg(null) after setIdMsg("A") still leaves "A"
    // with the flag false.
    if( szData != null )
    {
      _szIdMsg = szData;
      _bIdMsgNull = false;
    }
  }
  
  
  public ArrayList getListaCentrales( )
  {
    return( _alListaCentrales );
  }
  
  public String getIdMsg( )
  {
    return( _szIdMsg );
  }
  
  
  public boolean getListaCentralesIsNull( )
  {
    return( _bListaCentralesNull );
  }
  
  public boolean getIdMsgIsNull( )
  {
    return( _bIdMsgNull );
  }
  
  
  public void initListaCentrales( )
  {
    _alListaCentrales = null;
    _bListaCentralesNull = true;
  }
  
  public void initIdMsg( )
  {
    _szIdMsg = null;
    _bIdMsgNull = true;
  }
    
  public void initAll()
  {
    _alListaCentrales = null;
    _bListaCentralesNull = true;
        
    _szIdMsg = null;
    _bIdMsgNull = true;
  }
}
