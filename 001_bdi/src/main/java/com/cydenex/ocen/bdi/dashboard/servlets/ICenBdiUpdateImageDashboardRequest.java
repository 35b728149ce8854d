/*
 * Defines the CenBdiUpdateImageDashboard input: a Dashboard structure holding the string id, and a
 * SessionData structure holding token, refresh_token and login_name. The outer structure appends
 * both as complex definitions, and getDashboard and getSessionData read instance 0 of each by
 * position. The inner getters read their own simple fields the same way, at a stored start offset
 * plus a fixed index. Every exists method turns both a null result and an InvalidRequest into
 * false, so it cannot tell a missing value from an invalid one.
 */
package com.cydenex.ocen.bdi.dashboard.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
    Input parameters of the CenBdiUpdateImageDashboard servlet, with the following variables:
    <p>
<br>ExchangeStructure:	Dashboard<br>
<br><b>Dashboard data received from client.</b><br>
<br>ExchangeVariable_String:	id<br>
<br><b>id del dashboard</b><br>
<br>ExchangeStructure:	SessionData<br>
<br><b>Session data received from client.</b><br>
<br>ExchangeVariable_String:	token<br>
<br><b>Token de acceso</b><br>
<br>ExchangeVariable_String:	refresh_token<br>
<br><b>token de refresco</b><br>
<br>ExchangeVariable_String:	login_name<br>
<br><b>login name del usuario</b><br>
*/
public interface ICenBdiUpdateImageDashboardRequest extends Request, IValidable
{
  Dashboard getDashboard() throws InvalidRequest;
  boolean existsDashboard();

  SessionData getSessionData() throws InvalidRequest;
  boolean existsSessionData();


  //->BEGIN INNER CLASSES
  /**
  <b>Dashboard data received from client.</b>
  */
  public static class Dashboard extends ExchangeStructure3
  {
    private int nInitialSimpleDefinition;
    protected Dashboard( String strName, boolean bRepeatable, boolean bMandatory )
    {
      super( strName, bRepeatable, bMandatory );
      ExchangeVariable[] simpleDefinitions = 
      {
        new ExchangeVariable_String( "id", "id del dashboard", true )
      };
      // Keeps the offset returned by appendSimpleDefinitions; getId reads offset plus 0, the
      // single entry above.
      nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
    }
    public Dashboard()
    {
      this( "Dashboard", false, false );
      writeArranger( new StructureArrangerNudeImpl2( this ) );
    }

    /**
    <b>id del dashboard</b>
    */
    public String getId() throws InvalidRequest
    {
      return (String) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], false );
    }

    public boolean existsId()
    {
      try
      {
        // Only InvalidRequest is caught, so a ClassCastException from the cast in getId would
        // still reach the caller.
        return getId() != null;
      }
      catch( InvalidRequest exIR )
      {
        return false;
      }
    }

  }

  /**
  <b>Session data received from client.</b>
  */
  public static class SessionData extends ExchangeStructure3
  {
    private int nInitialSimpleDefinition;
    protected SessionData( String strName, boolean bRepeatable, boolean bMandatory )
    {
      super( strName, bRepeatable, bMandatory );
      // The order sets the indexes used below: token 0, refresh_token 1, login_name 2. login_name
      // is the only entry built with the extra true argument.
      ExchangeVariable[] simpleDefinitions = 
      {
        new ExchangeVariable_String( "token", "Token de acceso" ),
        new ExchangeVariable_String( "refresh_token", "token de refresco" ),
        new ExchangeVariable_String( "login_name", "login name del usuario", true )
      };
      nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
    }
    public SessionData()
    {
      // Passes true as bMandatory, where Dashboard passes false; neither structure is repeatable.
      this( "SessionData", false, true );
      writeArranger( new StructureArrangerNudeImpl2( this ) );
    }

    /**
    <b>Token de acceso</b>
    */
    public String getToken() throws InvalidRequest
    {
      return (String) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], false );
    }

    public boolean existsToken()
    {
      try
      {
        return getToken() != null;
      }
      catch( InvalidRequest exIR )
      {
        return false;
      }
    }

    /**
    <b>token de refresco</b>
    */
    public String getRefreshToken() throws InvalidRequest
    {
      return (String) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 1 ], false );
    }

    public boolean existsRefreshToken()
    {
      try
      {
        return getRefreshToken() != null;
      }
      catch( InvalidRequest exIR )
      {
        return false;
      }
    }

    /**
    <b>login name del usuario</b>
    */
    public String getLoginName() throws InvalidRequest
    {
      return (String) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 2 ], false );
    }

    public boolean existsLoginName()
    {
      try
      {
        return getLoginName() != null;
      }
      catch( InvalidRequest exIR )
      {
        return false;
      }
    }

  }

  public static class __CenBdiUpdateImageDashboard__ extends ExchangeStructure3
  {
    private int nInitialComplexDefinition;
    /**
     * Static, so one Session is shared by all instances of this request class, and writeSession
     * affects every one of them.
     */
    static Session SESSION = new Session(){ protected Session initialValue() { return new Session(); } };
    protected __CenBdiUpdateImageDashboard__( String strName, boolean bRepeatable, boolean bMandatory )
    {
      super( strName, bRepeatable, bMandatory );
      // Position in this array decides the index the getters use: Dashboard at offset plus 0,
      // SessionData at offset plus 1.
      ExchangeStructure[] complexDefinitions =
      {
        new Dashboard(),
        new SessionData()
      };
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
    <b>Dashboard data received from client.</b>
    */
    public Dashboard getDashboard() throws InvalidRequest
    {
      // Reads instance 0, which matches the non-repeatable flag passed in Dashboard's constructor,
      // and casts the result to this file's Dashboard type.
      return (Dashboard) readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( 0 );
    }
    public boolean existsDashboard()
    {
      try
      {
        return getDashboard() != null;
      }
      catch( InvalidRequest exIR )
      {
        return false;
      }
    }

    /**
    <b>Session data received from client.</b>
    */
    public SessionData getSessionData() throws InvalidRequest
    {
      // Same pattern as getDashboard at offset plus 1; existsSessionData below returns false when
      // this read fails or gives null.
      return (SessionData) readFinalStructureForRead( nInitialComplexDefinition + 1 ).readInstance( 0 );
    }
    public boolean existsSessionData()
    {
      try
      {
        return getSessionData() != null;
      }
      catch( InvalidRequest exIR )
      {
        return false;
      }
    }

  }
   //->END INNER CLASSES

}
