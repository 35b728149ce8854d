/*
 * Runs one fixed, parameterless Oracle query against the dbcenbdi database and hands its ResultSet
 * back through the IExecutorMethod calls. A caller supplies argument blocks through init or the
 * two-argument execute, may lend its own connection with setConnection, then calls execute, which
 * prepares the statement, runs it and stores the result for getResultSet or getResults.
 * closeStatements then closes the statement and, when pooled, returns the connection. The
 * statement, connection and result vector are instance state shared by all these calls.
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

public class CENBDI_BDM_CONSULTA_IFD02_INFO implements IExecutorMethod 
{
  private String   strError          = null;
  private String   strMethodName     = null;
  private Vector   vArguments        = null;
  private Vector   vResultSet        = null;
  /**
   * Becomes true once a caller lends a connection; after that openConnections and closeConnections
   * never touch the pool, so closing that connection is the caller's job.
   */
  private boolean  bSetConnection    = false;
  private PreparedStatement statement = null;
  private Pool     refPool           = Pool.getInstance();
  private Connection  conndbcenbdi = null;

  public CENBDI_BDM_CONSULTA_IFD02_INFO()
  {
  } 

  public void init( String strMethod,  Vector vArgumentValues, long lUserId, String strUserName,long lProfileId, String strLanguage,String strCountry ) 
  {
    strMethodName  = strMethod;
    vArguments     = vArgumentValues;
  }

  public void setConnection( Connection conn )
  {
    // A null argument is ignored; on the first call bSetConnection is still false, so a pooled
    // connection still held is freed before being replaced.
    if( conn != null){
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  /**
   * One entry per query, here a single 0; prepare likewise puts no JDBC row cap on the statement.
   */
  public Vector getMaxNumberOfRecords() 
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add( 0, new Integer(0) );  
    return vMaxNumberOfRecords;
  }

  /**
   * Only valid after a successful execute, because vResultSet stays null until then; any name but
   * this class's own query name raises code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    ResultSet rs = null ;
    if( strQueryName.equals("CENBDI_BDM_CONSULTA_IFD02_INFO"))
         rs = (ResultSet) ( (Vector) vResultSet.get(0) ).get(1);
    else
         throw new NameNotFoundException (13, strQueryName); 

    return rs;
  }
 
  public boolean execute() throws GcqsQuerySystemException 
  {
    return this.execute(ResultSet.TYPE_FORWARD_ONLY);
  }
 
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
      // The earlier statement, and a pooled connection, are released first; a failure there aborts
      // the call as code -1 before the new arguments are stored.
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
   * Under JDBC, closing the statement also closes its ResultSet, so results read through
   * getResultSet cannot be used afterwards; the field is cleared even if close fails.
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
    // Because of the short-circuit, the connection is released only when the statement closed
    // cleanly, so the message thrown is either the statement error or the pool error.
    if( bError || !this.closeConnections() ) throw new SQLException (strError);
  }

  private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException {

    // Exactly one argument block, one per query, is required; otherwise code 6 is raised before
    // any connection is taken.
    if( vArguments.size() != 1 ) throw  new GcqsQuerySystemException (6,"Arguments blocks and number queries do not match");

    if( !openConnections() )  throw  new SQLException (strError);

    // Each row is one text line: COD_MEDIDA as ten zero-padded digits (42 becomes 0000000042),
    // FECHA as year, month, day and hour with minutes and seconds joined by CHR(58), VALOR signed
    // with ten integer and ten decimal digits (12.5 becomes +0000000012.5000000000), then CHR(10).
    // FEC_HOR_ACT must lie strictly between today's midnight minus the day count stored under
    // COD_CLAVE 80 and today's midnight, so a count of 3 covers the three previous days. The _S
    // table keeps GESTION_CALENDARIO 'N' measures, the _C table 'S', both of COD_TIPO_MEDIDA 14.
    statement =
      conndbcenbdi.prepareStatement("SELECT TO_CHAR ( COD_MEDIDA , 'FM0000000000' ) || TO_CHAR ( FECHA , 'YYYYMMDDHH24'|| CHR ( 58 ) ||'MI'|| CHR ( 58 ) ||'SS' ) || TO_CHAR ( VALOR , 'S0000000000.0000000000' ) || CHR ( 10 ) AS MEDICION    FROM CENBDM_MEDICION_S CMDS    WHERE FEC_HOR_ACT > TRUNC ( SYSDATE , 'DD' ) - ( SELECT TO_NUMBER ( CODIGO ) FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 80 )   AND FEC_HOR_ACT <  TRUNC ( SYSDATE , 'DD' )  AND    EXISTS ( SELECT 1 FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = CMDS.COD_MEDIDA AND COD_TIPO_MEDIDA = 14 AND GESTION_CALENDARIO = 'N' )   UNION ALL   SELECT TO_CHAR ( COD_MEDIDA , 'FM0000000000' ) || TO_CHAR ( FECHA , 'YYYYMMDDHH24'|| CHR ( 58 ) ||'MI'|| CHR ( 58 ) ||'SS' ) || TO_CHAR ( VALOR , 'S0000000000.0000000000' ) || CHR ( 10 ) AS MEDICION    FROM CENBDM_MEDICION_C CMDC    WHERE FEC_HOR_ACT > TRUNC ( SYSDATE , 'DD' ) - ( SELECT TO_NUMBER ( CODIGO ) FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 80 )   AND FEC_HOR_ACT <  TRUNC ( SYSDATE , 'DD' )  AND    EXISTS ( SELECT 1 FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = CMDC.COD_MEDIDA AND COD_TIPO_MEDIDA = 14 AND GESTION_CALENDARIO = 'S' )",nBrowseMode,ResultSet.CONCUR_READ_ONLY);

    statement.setMaxRows( 0 );
  }

  private boolean openConnections( )  {
    boolean  bOk   = true;
    strError  = new String();

    // A lent connection is used as is; otherwise one is borrowed only when none is held.
    if( !bSetConnection ) {
      try {

        if( conndbcenbdi == null )
          conndbcenbdi = refPool.getConnection( "dbcenbdi", "CENBDI_BDM_CONSULTA_IFD02_INFO" );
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

    if(!bSetConnection){
      try {
        if (conndbcenbdi != null)
          refPool.freeConnection("dbcenbdi", "CENBDI_BDM_CONSULTA_IFD02_INFO", conndbcenbdi);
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
      // The query has no bind parameters, so any value in the block is code 1.
      if( vQueryArgument.size() != 0 )  //Arguments Lenght
        throw new GcqsQuerySystemException( 1, "Invalid number of arguments");

      Vector vResultSetQuery = new Vector(2);

      // Layout read back by getResultSet: position 0 is the query name, position 1 the ResultSet.
      vResultSetQuery.add(0, "CENBDI_BDM_CONSULTA_IFD02_INFO");
      vResultSetQuery.add( 1, statement.executeQuery() );

      vResultSetAux.add( 0 , vResultSetQuery);

      // Assigned only after the query ran, so the field changes only when execution succeeds.
      vResultSet = vResultSetAux;
    }
    catch (SQLException sqlex) {
      throw new GcqsQuerySystemException (-1, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException (-2, ex.toString());
    }

    return true;
  }
}
