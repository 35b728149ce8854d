/*
 * Fetches the PASS entry of the CENBDT_V_IFD02 parameter view from the dbcenbdi database as a
 * ResultSet for the query framework. After init or the two-argument execute has supplied the
 * argument blocks, execute validates them, obtains a connection, prepares and runs the statement
 * and stores the result that getResultSet and getResults return. closeStatements releases the
 * statement and hands a pooled connection back, whereas one lent through setConnection is left
 * open for its owner.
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

public class CENBDI_BDM_CONSULTA_IFD02_PASS implements IExecutorMethod 
{
  private String   strError          = null;
  private String   strMethodName     = null;
  private Vector   vArguments        = null;
  private Vector   vResultSet        = null;
  /**
   * True after setConnection; the pool is then neither asked for nor given back a connection.
   */
  private boolean  bSetConnection    = false;
  private PreparedStatement statement = null;
  private Pool     refPool           = Pool.getInstance();
  private Connection  conndbcenbdi = null;

  public CENBDI_BDM_CONSULTA_IFD02_PASS()
  {
  } 

  public void init( String strMethod,  Vector vArgumentValues, long lUserId, String strUserName,long lProfileId, String strLanguage,String strCountry ) 
  {
    strMethodName  = strMethod;
    vArguments     = vArgumentValues;
  }

  public void setConnection( Connection conn )
  {
    // A null connection changes nothing; otherwise any pooled connection is freed first.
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
   * Callable only after execute succeeded, since vResultSet starts null; other names give code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    ResultSet rs = null ;
    if( strQueryName.equals("CENBDI_BDM_CONSULTA_IFD02_PASS"))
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
   * Relies on init having stored the arguments; SQL failures are reported as code -1.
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
      // Releases the earlier statement and a pooled connection first, failing as code -1 if that
      // release fails.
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
   * The ResultSet closes with its statement under JDBC, so earlier results become unreadable.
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
    // When the statement close fails, closeConnections is not called and the statement error is
    // thrown.
    if( bError || !this.closeConnections() ) throw new SQLException (strError);
  }

  private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException {

    // A single argument block is expected for the single query; otherwise code 6.
    if( vArguments.size() != 1 ) throw  new GcqsQuerySystemException (6,"Arguments blocks and number queries do not match");

    if( !openConnections() )  throw  new SQLException (strError);

    // Selects DESCRIPCION for code PASS in the default language (LANGUAGE_DEFAULT = 1) or with no
    // language, so up to two rows per default-language entry; more than one default language
    // multiplies the matches.
    statement =
      conndbcenbdi.prepareStatement("select DESCRIPCION as REGISTRO   from CENBDT_V_IFD02, (select LANGUAGE_CODE from CENBDT_LANGUAGE where LANGUAGE_DEFAULT = 1) L    where CODIGO = 'PASS'   AND NVL(COD_IDIOMA, L.LANGUAGE_CODE) = L.LANGUAGE_CODE",nBrowseMode,ResultSet.CONCUR_READ_ONLY);

    // Zero lifts the JDBC row limit.
    statement.setMaxRows( 0 );
  }

  private boolean openConnections( )  {
    boolean  bOk   = true;
    strError  = new String();

    if( !bSetConnection ) {
      try {

        // A held connection is reused; the pool is asked only when the field is null.
        if( conndbcenbdi == null )
          conndbcenbdi = refPool.getConnection( "dbcenbdi", "CENBDI_BDM_CONSULTA_IFD02_PASS" );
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

    // A lent connection is never freed; a pooled one is returned and the field nulled regardless
    // of errors.
    if(!bSetConnection){
      try {
        if (conndbcenbdi != null)
          refPool.freeConnection("dbcenbdi", "CENBDI_BDM_CONSULTA_IFD02_PASS", conndbcenbdi);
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
      // Any argument is rejected with code 1 because the statement binds nothing.
      if( vQueryArgument.size() != 0 )  //Arguments Lenght
        throw new GcqsQuerySystemException( 1, "Invalid number of arguments");

      Vector vResultSetQuery = new Vector(2);

      vResultSetQuery.add(0, "CENBDI_BDM_CONSULTA_IFD02_PASS");
      // Stored at position 1 for getResultSet.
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
      // Remaining exceptions, such as a bad block type, become code -2.
      throw new GcqsQuerySystemException (-2, ex.toString());
    }

    return true;
  }
}
