package com.cydenex.ocen.emi.qs;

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
 * Runs one fixed query that takes no parameters. The language and user context from init are not
 * used.
 */
public class CENEMI_GET_FORMULAS_FOR_DATES implements IExecutorMethod
{
  private String             strError          =   null;
  private String             strMethodName     =   null;
  private Vector             vArguments        =   null;
  private Vector             vResultSet        =   null;
  private boolean            bSetConnection    =   false;
  private PreparedStatement  ps0               =   null;
  private Pool               refPool           =   Pool.getInstance();
  private Connection         conndbcenemi      =   null;

  /**
   * Intialize the system of consultation, setting the context environment.
   */
  public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
                                      long lProfileId, String strLanguage, String strCountry )
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * Sets the connections to use in the executions of the queries.
   */
  public void setConnection( Connection conn )
  {
    if( conn != null ) {
        // Any pooled connection goes back to the pool before the supplied one is adopted. From
        // then on the caller owns the connection, and this class never frees it.
        closeConnections();

        conndbcenemi = conn;
        bSetConnection = true;
    }
  }

  /**
   * Recovers the maximum number of records to return for each query.
   */
  public Vector getMaxNumberOfRecords()
  {
    // There is a single entry for the single query. The 0 means no row limit, matching
    // setMaxRows(0).
    Vector vMaxNumberOfRecords = new Vector( 1 );
    vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
    return vMaxNumberOfRecords;
  }

  /**
   * Recupers an execution query from the consultation, identified by its name.
   */
  public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
  {
    // Only this name is served. vResultSet is null until an execute succeeds.
    if( strQueryName.equals( "CENEMI_GET_FORMULAS_FOR_DATES" ) )
      return (ResultSet)((Vector)vResultSet.get( 0 )).get( 1 );
    else
      throw new NameNotFoundException( 13, strQueryName );
  }

  /**
   * Executes the consultation using the information defined in the method initialize
   */
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute( ResultSet.TYPE_FORWARD_ONLY );
  }

  /**
   * Executes the consultation using the information defined in the method initialize
   * and using a generic mode of browse.
   */
  public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
  {
    try {
        prepare( nBrowseMode );
        return executeQuerys();
    }
    catch( GcqsQuerySystemException ex ) {
        throw ex;
    }
    catch( SQLException ex ) {
        throw new GcqsQuerySystemException( -1, ex.toString() );
    }
  }

  /**
   * Executes a consultation using the familiar strMethod and vArgumentsParam.
   */
  public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
  {
    return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
  }

  /**
   * Executes a consultation using the familiar strMethod and vArgumentsParam
   * and using a generic mode of browse.
   */
  public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
  {
    try {
        // The previous statement and any pooled connection are released before preparing again. A
        // close failure aborts the call.
        closeStatements();
        strMethodName = strMethod;
        vArguments = vArgumentsParam;
        prepare( nBrowseMode );
        return executeQuerys();
    }
    catch( GcqsQuerySystemException ex ) {
        throw ex;
    }
    catch( SQLException ex ) {
        throw new GcqsQuerySystemException( -1, ex.toString() );
    }
  }

  /**
   * Recovers the vector of result sets of the consultation what he has executed it last time.
   */
  public Vector getResults()
  {
    return vResultSet;
  }

  /**
   * Closes all resource used in the consultation.
   */
  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;

    try {
        if( ps0 != null )
            ps0.close();
    }
    catch( SQLException sqlex ) {
        strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                              ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
    }
    // The field is nulled even when close failed, so it is not closed a second time.
    ps0 = null;

    if( bError || !closeConnections() )
        throw new SQLException( strError );
  }

  /**
   * Method that opens the statement of consultation.
   */
  private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
  {
    // Exactly one argument block is required, even though the query binds nothing.
    if( vArguments.size() != 1 )
        throw new GcqsQuerySystemException( 6,
                                           "Arguments blocks and number queries do not match" );
    if( !openConnections() )
        throw new SQLException( strError );

    //
    // Query Name .. : CENEMI_GET_FORMULAS_FOR_DATES
    //
    String sQueryToken0 = "SELECT COD_FOR AS CODIGO, DES_FOR AS DESCRIPCION         FROM CENBDT_FOR    WHERE COD_FOR_MOD = (SELECT CODIGO                            FROM CENBDT_REF_COD_PARAM    \t   \t       WHERE COD_CLAVE = 46)  \t\t\t   AND DES_FOR LIKE 'EMI%'";
    ps0 = conndbcenemi.prepareStatement( sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    ps0.setMaxRows( 0 );
  }

  /**
   * Method that opens the necessary connections.
   */
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    if( !bSetConnection ) {
        // conndbcenemi
        try {
            if( conndbcenemi == null )
                conndbcenemi = refPool.getConnection( "dbcenemi", "CENEMI_GET_FORMULAS_FOR_DATES" );
        }
        catch( Exception excp ) {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
        }
    }

    return bOk;
  }

  /**
   * Method that closes the used connections.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();

    // A supplied connection is left to its caller. A pooled one is dropped even when freeing
    // fails.
    if( !bSetConnection ) {
        // conndbcenemi
        try {
            if( conndbcenemi != null )
                refPool.freeConnection( "dbcenemi", "CENEMI_GET_FORMULAS_FOR_DATES", conndbcenemi );
        }
        catch( Exception excp ) {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
        }
        conndbcenemi = null;
    }

    return bOk;
  }

  /**
   * Executes all the queries of the consultation.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try {
        Vector vResultSetAux = new Vector( 1 );
        // query CENEMI_GET_FORMULAS_FOR_DATES
        Vector vQueryArgument = (Vector)vArguments.get( 0 );
        // The block must be empty. Any value in it is rejected rather than ignored.
        if( vQueryArgument.size() != 0 )
          throw new GcqsQuerySystemException( 1,
                                              "Invalid number of arguments" );
        Vector vResultSetQuery = new Vector( 2 );
        vResultSetQuery.add( 0, "CENEMI_GET_FORMULAS_FOR_DATES" );
        vResultSetQuery.add( 1, ps0.executeQuery() );
        vResultSetAux.add( 0, vResultSetQuery );
        // The result is published only after the query ran, so a failure keeps the previous
        // result.
        vResultSet = vResultSetAux;
        return true;
    }
    catch( SQLException sqlex ) {
        throw new GcqsQuerySystemException( -1, sqlex.toString() );
    }
    catch( GcqsQuerySystemException ex ) {
        // This is caught before the generic handler so the argument error keeps code 1. Other
        // unexpected failures become code -2.
        throw ex;
    }
    catch( Exception ex ) {
        throw new GcqsQuerySystemException( -2, ex.toString() );
    }
  }

}
