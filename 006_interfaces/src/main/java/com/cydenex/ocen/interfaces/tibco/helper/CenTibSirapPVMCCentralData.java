/*
 * Carries a code string and a list, each with a flag that is true until a non-null value is set
 * and true again after the matching init call.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;

public class CenTibSirapPVMCCentralData implements Serializable 
{
  private String    _szCodigoCentral = null;
  private boolean   _bCodigoCentralNull = true;
  private ArrayList _alListaFechaHora = null;
  private boolean   _bListaFechaHoraNull = true;  
  
  public void setCodigoCentral( String szData )
  {
    if( szData != null )
    {
      _szCodigoCentral = szData;
      _bCodigoCentralNull = false;
    }
  }
  
  public void setListaFechaHora( ArrayList alData )
  {
    // A null list is skipped, leaving any earlier list and its flag as they were.
    if( alData != null )
    {
      _alListaFechaHora = alData;
      _bListaFechaHoraNull = false;
    }
  }
  
  
  public String getCodigoCentral( )
  {
    return( _szCodigoCentral );
  }
  
  public ArrayList getListaFechaHora( )
  {
    return( _alListaFechaHora );
  }
  
  
  public boolean getCodigoCentralIsNull( )
  {
    return( _bCodigoCentralNull );
  }
  
  public boolean getListaFechaHoraIsNull( )
  {
    return( _bListaFechaHoraNull );
  }
  
  
  public void initCodigoCentral( )
  {
    _szCodigoCentral = null;
    _bCodigoCentralNull = true;
  }
  
  public void initListaFechaHora( )
  {
    _alListaFechaHora = null;
    _bListaFechaHoraNull = true;
  }
    
  /**
   * Resets both fields in one call, the same as initCodigoCentral followed by initListaFechaHora.
   */
  public void initAll()
  {
    _szCodigoCentral = null;
    _bCodigoCentralNull = true;
        
    _alListaFechaHora = null;
    _bListaFechaHoraNull = true;    
  }
}
