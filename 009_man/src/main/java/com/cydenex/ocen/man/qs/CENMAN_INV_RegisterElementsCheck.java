/*
 * Counts grouping records with one COUNT query behind the IExecutorMethod interface, returning the
 * result as a one-row ResultSet under a fixed query name. execute runs prepare, which opens a
 * connection through openConnections, then executeQuerys, which binds the two ids and stores the
 * ResultSet in vResultSet. openConnections and closeConnections borrow and return a "dbcenman"
 * pool connection only when setConnection supplied none. The strError field is shared by these
 * helpers and becomes the message of the SQLException thrown when one of them fails.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
   Consulta que cuenta los registros de CENMAN_INV_AGRUPACION del inventario
   indicado cuyo elemento no pertenece a la jerarquía que parte del elemento
   indicado. Recibe dos parametros: el primero el ID de inventario y el
   segundo el ID de elementos.
 *
 */
public class CENMAN_INV_RegisterElementsCheck	implements	IExecutorMethod
{
  /**
   * Rebuilt as an empty string by closeStatements, openConnections and closeConnections, then
   * filled with failure text.
   */
  private String strError 			= null;
  private String strMethodName 	= null;
  private Vector vArguments 	= null;
  private Vector vResultSet 	= null;
  private boolean bSetConnection = false;

  private    PreparedStatement ps0	= null;
  private    Pool refPool	= Pool.getInstance();
  private    Connection conndbcenman	= null;

  public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
    long lProfileId, String strLanguage, String strCountry )
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  public void setConnection( Connection conn )
  {
    // A null connection is ignored and the current one kept. Otherwise any pooled connection is
    // returned first, and the result of closeConnections is not checked.
    if( conn != null )
    {
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
  {
    // Only this query name is served; vResultSet is null until a successful execute.
    if( strQueryName.equals( "CENMAN_INV_EQUIPMENTS_REGISTER_ARUP_QUERY" ) )
        return (ResultSet)((Vector)vResultSet.get( 0 ) ).get( 1 );
    else
      throw new NameNotFoundException( 13 , strQueryName );
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return execute( ResultSet.TYPE_FORWARD_ONLY );
  }
     
  public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
  {
    try {	
      prepare( nBrowseMode );
      return executeQuerys();
    } catch( GcqsQuerySystemException ex ) {
  	  throw ex;
    } catch( SQLException ex ) {
  	  throw new GcqsQuerySystemException( -1 , ex.toString() );
    }
  }

  public boolean execute( String strMethod, Vector vArgumentsParam )
  	throws GcqsQuerySystemException 
  {
    return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
  }

  public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode )
  	throws GcqsQuerySystemException 
  {
    try {	  	
      // Runs before the new arguments are stored; a failure to close surfaces as code -1 and
      // prepare is never reached.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare( nBrowseMode );
      return executeQuerys();
    } catch( GcqsQuerySystemException ex ) {
  	  throw ex;
    } catch( SQLException ex ) {
   	  throw new GcqsQuerySystemException( -1 , ex.toString() );
    }
  }

  public Vector getResults()
  {
   	return this.vResultSet;
  }

  public void closeStatements() throws SQLException 
  {
    strError = new String();
    boolean bError = false;

    try{
      if( ps0 != null )
        ps0.close();
    } catch( SQLException sqlex ) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
                     + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps0 = null;

    // Because || short-circuits, closeConnections runs only when closing the statement succeeded;
    // either failure throws with the text in strError.
    if( bError || !closeConnections() )
      throw new SQLException( strError );
  }

  private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
  {
    if( vArguments.size() != 1 )
      throw new GcqsQuerySystemException( 6 , "Arguments blocks and number queries do not match" );

    // openConnections records its failure in strError, which execute wraps as code -1.
    if( !openConnections() )
      throw new SQLException( strError );

    // CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL moves from a row to the row whose
    // COD_FUNCIONAL is its parent code, so the set is the start element and its ancestors. With E
    // under P under R, the set is {E, P, R}, and records for E, P and X count 1. COUNT always
    // yields one row.
    ps0 = conndbcenman.prepareStatement( 
		"SELECT COUNT ( * ) AS CONTADOR "+
"  FROM CENMAN_INV_AGRUPACION "+
"  WHERE   "+
"   ( CENMAN_INV_AGRUPACION.ID_SECUENCIAL_INVENTARIO = ? ) AND   "+
"   ( CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS NOT IN   "+
"     ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS  "+
"       START WITH ID_SECUENCIAL_ELEMENTOS = ? "+ 
"       CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL ) )"
		, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

    ps0.setMaxRows( 0 );
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    // An injected connection is used as it stands; a pooled one already held is reused instead of
    // borrowing another.
    if( !bSetConnection ) {
      try {
        if ( conndbcenman == null )
    	  conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_INV_RegisterElementsCheck" );
    	}
      catch( Exception excp ) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();

    // Only a pooled connection is returned and cleared; an injected one stays held for its owner.
    if( !bSetConnection ) {
      try {
          if( conndbcenman != null )
              refPool.freeConnection( "dbcenman", "CENMAN_INV_RegisterElementsCheck", conndbcenman );
        }
      catch( Exception excp )
        {
          strError += "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
        }
      conndbcenman = null;
    }

    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try {
      Vector vResultSetAux = new Vector(  1  );
      Vector vQueryArgument = (Vector)vArguments.get( 0 );
      // Exactly two values: the inventory id, then the element id.
      if( vQueryArgument.size() != 2 )
        throw new GcqsQuerySystemException( 1 , "Invalid number of arguments" );

      // Parsed through Double and truncated, so "42.0" binds 42; a non-numeric string is reported
      // as code -2.
      ps0.setLong( 1 , ( new Double( (String)vQueryArgument.get( 0 ) ) ).longValue() );
      ps0.setLong( 2 , ( new Double( (String)vQueryArgument.get( 1 ) ) ).longValue() );
    
      Vector vResultSetQuery = new Vector(  2  );
      vResultSetQuery.add( 0 , "CENMAN_INV_EQUIPMENTS_REGISTER_ARUP_QUERY" );
      // The single-row ResultSet with column CONTADOR stays open and belongs to ps0 until
      // closeStatements closes it.
      vResultSetQuery.add( 1 , ps0.executeQuery() );
      vResultSetAux.add( 0 , vResultSetQuery );
      this.vResultSet = vResultSetAux;
      return true;
    } catch( SQLException sqlex ) {
	    throw new GcqsQuerySystemException( -1, sqlex.toString() );
    } catch( GcqsQuerySystemException ex ) {
       throw ex;
    } catch( Exception ex ) {
       throw new GcqsQuerySystemException( -2 , ex.toString() );
    }
  }
}
