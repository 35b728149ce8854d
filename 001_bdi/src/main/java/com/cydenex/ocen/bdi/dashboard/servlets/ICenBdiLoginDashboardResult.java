/*
 * Builds the CenBdiLoginDashboard output, which holds one SessionData structure carrying the token
 * and refresh_token strings. A caller fills a SessionData through its setters and passes it to
 * setSessionData on the outer structure. Each setter writes the value into its definition and then
 * calls updateSimpleStructure for that same definition. setSessionData writes the structure as the
 * instance of the one complex definition and then calls updateComplexStructure.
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
    Output parameters of the CenBdiLoginDashboard servlet, with the following variables:
    <p>
<br>ExchangeStructure:	SessionData<br>
<br><b>Session data returned to the client.</b><br>
<br>ExchangeVariable_String:	token<br>
<br><b>Token de acceso</b><br>
<br>ExchangeVariable_String:	refresh_token<br>
<br><b>token de refresco</b><br>
*/
public interface ICenBdiLoginDashboardResult extends Result, IValidable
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
      // The returned offset is stored so the setters find token at offset plus 0 and refresh_token
      // at offset plus 1, and the array order must match those indexes.
      nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
    }
    public SessionData()
    {
      this( "SessionData", false, false );
      // Runs after the delegated constructor has appended the definitions, so the arranger is
      // handed this structure with its fields already in place.
      writeArranger( new StructureArrangerNudeImpl2( this ) );
    }

    /**
    <b>Token de acceso</b>
    */
    public void setToken( String myToken ) throws InvalidResult
    {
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

  public static class __CenBdiLoginDashboard__ extends ExchangeStructure3
  {
    private int nInitialComplexDefinition;
    /**
     * Static, so every instance of this class shares one Session, and writeSession on any instance
     * changes what readSession returns on all of them.
     */
    static Session SESSION = new Session(){ protected Session initialValue() { return new Session(); } };
    protected __CenBdiLoginDashboard__( String strName, boolean bRepeatable, boolean bMandatory )
    {
      super( strName, bRepeatable, bMandatory );
      ExchangeStructure[] complexDefinitions =
      {
        new SessionData()
      };
      nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
    }
    public __CenBdiLoginDashboard__()
    {
      this( "CenBdiLoginDashboard", false, false );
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
      // Index 0 is the SessionData definition, the only entry the constructor appends. It uses
      // writeOnlyInstance, unlike the addInstance and removeInstance calls that the
      // CenBdiGetDashboard result uses for its Dashboard list.
      readFinalStructureForWrite( nInitialComplexDefinition + 0 ).writeOnlyInstance( mySessionData );
      updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ] );
    }


  }
   //->END INNER CLASSES

}
