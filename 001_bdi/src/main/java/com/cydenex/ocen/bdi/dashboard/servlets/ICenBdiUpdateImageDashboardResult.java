/*
 * Holds the CenBdiUpdateImageDashboard output: a single SessionData structure with the token and
 * refresh_token strings. Each SessionData setter writes its value into the definition at the
 * stored offset plus a fixed index, then calls updateSimpleStructure on that definition.
 * setSessionData on the outer structure places a filled SessionData as the instance of its sole
 * complex definition, then calls updateComplexStructure.
 */
package com.cydenex.ocen.bdi.dashboard.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
    Output parameters of the CenBdiUpdateImageDashboard servlet, with the following variables:
    <p>
<br>ExchangeStructure:	SessionData<br>
<br><b>Session data returned to the client.</b><br>
<br>ExchangeVariable_String:	token<br>
<br><b>Token de acceso</b><br>
<br>ExchangeVariable_String:	refresh_token<br>
<br><b>token de refresco</b><br>
*/
public interface ICenBdiUpdateImageDashboardResult extends Result, IValidable
{
  /**
  <b>Session data returned to the client.</b>
  */
  void setSessionData( SessionData mySessionData ) throws InvalidResult;

  //->BEGIN INNER CLASSES
  /**
  <b>Session data returned to the client.</b>
  */
  public static class SessionData extends ExchangeStructure3
  {
    private int nInitialSimpleDefinition;
    protected SessionData( String strName, boolean bRepeatable, boolean bMandatory )
    {
      super( strName, bRepeatable, bMandatory );
      ExchangeVariable[] simpleDefinitions = 
      {
        new ExchangeVariable_String( "token", "Token de acceso" ),
        new ExchangeVariable_String( "refresh_token", "token de refresco" )
      };
      // Offset plus 0 is token and offset plus 1 is refresh_token, so the setters depend on this
      // array's order.
      nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
    }
    public SessionData()
    {
      this( "SessionData", false, false );
      writeArranger( new StructureArrangerNudeImpl2( this ) );
    }

    /**
    <b>Token de acceso</b>
    */
    public void setToken( String myToken ) throws InvalidResult
    {
      // The write comes before updateSimpleStructure, so the update is called with the new value
      // already stored.
      writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 0 ], myToken );
      updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 0 ] );
    }

    /**
    <b>token de refresco</b>
    */
    public void setRefreshToken( String myRefreshToken ) throws InvalidResult
    {
      writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 1 ], myRefreshToken );
      updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 1 ] );
    }

  }

  public static class __CenBdiUpdateImageDashboard__ extends ExchangeStructure3
  {
    private int nInitialComplexDefinition;
    /**
     * Static field, so all instances share one Session. The anonymous subclass's initialValue
     * returns a fresh plain Session.
     */
    static Session SESSION = new Session(){ protected Session initialValue() { return new Session(); } };
    protected __CenBdiUpdateImageDashboard__( String strName, boolean bRepeatable, boolean bMandatory )
    {
      super( strName, bRepeatable, bMandatory );
      ExchangeStructure[] complexDefinitions =
      {
        new SessionData()
      };
      // setSessionData adds 0 to this stored offset to reach the only definition appended here.
      nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
    }
    public __CenBdiUpdateImageDashboard__()
    {
      this( "CenBdiUpdateImageDashboard", false, false );
      writeArranger( new StructureArrangerNudeImpl2( this ) );
    }
    void writeSession( Session session ){
      SESSION = session;
    }
    Session readSession(){
      return( SESSION );
    }

    /**
    <b>Session data returned to the client.</b>
    */
    public void setSessionData( SessionData mySessionData ) throws InvalidResult
    {
      // Uses writeOnlyInstance rather than the addInstance and removeInstance calls that the
      // CenBdiGetDashboard result uses for its repeatable Dashboard list; SessionData here is
      // built non-repeatable.
      readFinalStructureForWrite( nInitialComplexDefinition + 0 ).writeOnlyInstance( mySessionData );
      updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ] );
    }


  }
   //->END INNER CLASSES

}
