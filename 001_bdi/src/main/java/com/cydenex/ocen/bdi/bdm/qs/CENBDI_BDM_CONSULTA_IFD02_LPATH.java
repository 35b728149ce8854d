/*
 * Reads the LPATH entry of the CENBDT_V_IFD02 parameter view on the dbcenbdi database and returns
 * it as a ResultSet to the query framework. Arguments come from init or the two-argument execute;
 * execute checks them, opens or reuses a connection, prepares and runs the statement and keeps the
 * result, which getResultSet or getResults hand out. closeStatements ends the cycle by closing the
 * statement and returning a pooled connection, while a connection given through setConnection
 * stays with its caller.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDM_CONSULTA_IFD02_LPATH implements IExecutorMethod 
{
  private String   strError          = null;
  private String   strMethodName     = null;
  private Vector   vArguments        = null;
  private Vector   vResultSet        = null;
  /**
   * Set when the connection comes from setConnection; open and close then skip the pool entirely.
   */
  private boolean  bSetConnection    = false;
  private PreparedStatement statement = null;
  private Pool     refPool           = Pool.getInstance();
  private Connection  conndbcenbdi = null;

  public CENBDI_BDM_CONSULTA_IFD02_LPATH()
  {
  } 

  public void init( String strMethod,  Vector vArgumentValues, long lUserId, String strUserName,long lProfileId, String strLanguage,String strCountry ) 
  {
    strMethodName  = strMethod;
    vArguments     = vArgumentValues;
  }

  public void setConnection( Connection conn )
  {
    // Ignores null; a pooled connection held from earlier is freed before the lent one is stored.
    if( conn != null){
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() 
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add( 0, new Integer(0) );  
    return vMaxNumberOfRecords;
  }

  /**
   * Needs a prior successful execute, as vResultSet is null before it; unknown names raise code
   * 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    ResultSet rs = null ;
    if( strQueryName.equals("CENBDI_BDM_CONSULTA_IFD02_LPATH"))
       rs = (ResultSet) ( (Vector) vResultSet.get(0) ).get(1); 
    else
       throw new NameNotFoundException (13, strQueryName); 

    return rs;
  }
 
  public boolean execute() throws GcqsQuerySystemException 
  {
    return this.execute(ResultSet.TYPE_FORWARD_ONLY);
  }
 
  /**
   * Uses the arguments stored by init; preparation errors in SQL become code -1, framework errors
   * pass through.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
  {
    try {
      prepare( nBrowseMode );  
      return executeQuerys();  
    } 
    catch (GcqsQuerySystemException ex) {
      throw ex; 
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException (-1L, ex.toString() );
    }
  }

  public boolean execute(String strMethod,  Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return this.execute(strMethod,  vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod,  Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException 
  {
    try {
      // Clears the previous statement and pooled connection before swapping in the new method name
      // and arguments.
      closeStatements();          
      strMethodName  = strMethod;
      vArguments     = vArgumentsParam;
      prepare( nBrowseMode );
      return executeQuerys();
    } 
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException (-1L, ex.toString() );
    }
  }

  public Vector getResults() 
  {
    return vResultSet;
  }

  /**
   * JDBC closes the ResultSet together with its statement, so previously returned results die
   * here.
   */
  public void closeStatements() throws SQLException {
    strError  = new String();
    boolean bError   = false;

    try {
        if( statement != null ) statement.close();
    } catch (SQLException sqlex) {
        strError  = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
    }

    statement = null;
    // Short-circuit: a failed statement close skips releasing the connection and reports that
    // failure instead.
    if( bError || !this.closeConnections() ) throw new SQLException (strError);
  }

  private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException {

    // One block per query, and this class has one query; a mismatch is code 6.
    if( vArguments.size() != 1 ) throw  new GcqsQuerySystemException (6,"Arguments blocks and number queries do not match");

    if( !openConnections() )  throw  new SQLException (strError);

    // Returns DESCRIPCION of rows coded LPATH whose COD_IDIOMA is null or equals the default
    // language (LANGUAGE_DEFAULT = 1), so one language-neutral and one default-language row can
    // both come back; several default-language entries would repeat each match.
    statement =
      conndbcenbdi.prepareStatement("select DESCRIPCION as REGISTRO   from CENBDT_V_IFD02, (select LANGUAGE_CODE from CENBDT_LANGUAGE where LANGUAGE_DEFAULT = 1) L    where CODIGO = 'LPATH'   AND NVL(COD_IDIOMA, L.LANGUAGE_CODE) = L.LANGUAGE_CODE",nBrowseMode,ResultSet.CONCUR_READ_ONLY);

    // Zero means no row limit in JDBC.
    statement.setMaxRows( 0 );
  }

  private boolean openConnections( )  {
    boolean  bOk   = true;
    strError  = new String();

    if( !bSetConnection ) {
      try {

        // Borrowed only when none is held, so a second execute on the same instance reuses it.
        if( conndbcenbdi == null )
          conndbcenbdi = refPool.getConnection( "dbcenbdi", "CENBDI_BDM_CONSULTA_IFD02_LPATH" );
      } catch (Exception excp) {
         strError  = strError +"Msg=" + excp.getMessage() + "\r\n";
         bOk       = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections(  )  {

    boolean  bOk     = true;
    strError  = new String();

    // Only pooled connections are returned; the field is cleared even when freeing fails.
    if(!bSetConnection){
      try {
        if (conndbcenbdi != null)
          refPool.freeConnection("dbcenbdi", "CENBDI_BDM_CONSULTA_IFD02_LPATH", conndbcenbdi);
      } catch (Exception excp) {
        strError  = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenbdi = null;
    }

    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try  {
      Vector vResultSetAux = new Vector(1);

      Vector vQueryArgument = (Vector) vArguments.get( 0 ); //arguments
      // No bind parameters exist, so a non-empty block is code 1.
      if( vQueryArgument.size() != 0 )  //Arguments Lenght
        throw new GcqsQuerySystemException( 1, "Invalid number of arguments");

      Vector vResultSetQuery = new Vector(2);

      vResultSetQuery.add(0, "CENBDI_BDM_CONSULTA_IFD02_LPATH");
      // Position 1 holds the live ResultSet that getResultSet casts back.
      vResultSetQuery.add( 1, statement.executeQuery() );

      vResultSetAux.add( 0 , vResultSetQuery);

      vResultSet = vResultSetAux;
    }
    catch (SQLException sqlex) {
      throw new GcqsQuerySystemException (-1, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      // Other errors, for instance a block that is not a Vector, map to code -2.
      throw new GcqsQuerySystemException (-2, ex.toString());
    }

    return true;
  }
}
