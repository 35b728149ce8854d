/*
 * Describes the two string inputs of the CenBdiLoginDashboard request, token and login_name, and
 * reads them back by position. The inner structure's constructor appends both definitions and
 * keeps the returned start offset. Each getter reads the field at that offset plus a fixed index.
 * Each exists method wraps its getter, so a null value and an InvalidRequest both give false.
 */
package com.cydenex.ocen.bdi.dashboard.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
    Input parameters of the CenBdiLoginDashboard servlet, with the following variables:
    <p>
<br>ExchangeVariable_String:	token<br>
<br><b>Token de acceso</b><br>
<br>ExchangeVariable_String:	login_name<br>
<br><b>String con login name del usuario</b><br>
*/
public interface ICenBdiLoginDashboardRequest extends Request, IValidable
{
  String getToken() throws InvalidRequest;
  boolean existsToken();

  String getLoginName() throws InvalidRequest;
  boolean existsLoginName();


  //->BEGIN INNER CLASSES
  public static class __CenBdiLoginDashboard__ extends ExchangeStructure3
  {
    private int nInitialSimpleDefinition;
    /**
     * Static, so one Session is shared by every instance of this class, and writeSession on any
     * instance replaces it for all of them at once. The anonymous subclass overrides initialValue
     * to return a new plain Session.
     */
    static Session SESSION = new Session(){ protected Session initialValue() { return new Session(); } };
    protected __CenBdiLoginDashboard__( String strName, boolean bRepeatable, boolean bMandatory )
    {
      super( strName, bRepeatable, bMandatory );
      // The array order fixes the getter indexes, token at offset plus 0 and login_name at offset
      // plus 1, so inserting or reordering entries shifts what each getter reads.
      ExchangeVariable[] simpleDefinitions = 
      {
        new ExchangeVariable_String( "token", "Token de acceso" ),
        new ExchangeVariable_String( "login_name", "String con login name del usuario", true )
      };
      nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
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
        // Only InvalidRequest is caught, so a ClassCastException from the cast in getToken would
        // still reach the caller.
        return getToken() != null;
      }
      catch( InvalidRequest exIR )
      {
        return false;
      }
    }

    /**
    <b>String con login name del usuario</b>
    */
    public String getLoginName() throws InvalidRequest
    {
      return (String) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 1 ], false );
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
   //->END INNER CLASSES

}
