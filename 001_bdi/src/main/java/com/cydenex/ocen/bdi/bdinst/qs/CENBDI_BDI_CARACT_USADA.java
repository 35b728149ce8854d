package com.cydenex.ocen.bdi.bdinst.qs;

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
 * Runs a single query that reports whether a characteristic code is used in CENBDE_TIPO_RESTO or
 * CENBDE_VALOR_FICHA. The result set is named CENBDI_BDI_CARACT_USADA.
 */
public class CENBDI_BDI_CARACT_USADA implements IExecutorMethod {
  // Descriptor y datos del metodo invocado
  private String strError = null;					// Descripción de último error producido
  private String strMethodName = null;					// isf method name
  private Vector vArguments = null;					// isf arguments
  private Vector vResultSet = null;

  /**
   * When true, the connection belongs to the caller and closeConnections never returns it to the
   * pool. Nothing in this class sets it back to false.
   */
  private boolean bSetConnection = false;      // true si asigna una conexion con setConnection
  private PreparedStatement ps = null;   //Query de caracteristicas usadas

  // Información de las queries y los mecanismos de acceso a conexión.
  private Pool refPool = Pool.getInstance();					// Connection pool reference below

  private Connection conndbcenbdi = null;   //Conexion para obtener la información de Caracteristicas usadas

//Public Methods

    /**
    * Initializes the method name and its arguments.
    * @param strMethod: Name of the method
    * @param vArgumentValues: (vector of vector)
    *       param jj:
    *         vector of strings
    *               row ii:
    *                 column ii: string value
    */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
}//init

  /**
   * A null connection is ignored. Any connection taken from the pool is freed first, so it is
   * released before being replaced.
   */
  public void setConnection(Connection conn){
    if (conn!=null){
      closeConnections ();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  /**
   * One entry per query, in the same order as the result vector.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);

    // Numero maximo de registros de cada query
    vMaxNumberOfRecords.add(0,new Integer(0));

    return vMaxNumberOfRecords;
  }

  /**
   * Returns the result set of the named query.
   * @param strQueryName: Name of the query
   * strQueryName Values: CENBDI_BDI_CARACT_USADA
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Only valid after a successful execute. Until then vResultSet is null and this throws
    // NullPointerException. Each element of vResultSet is a [name, ResultSet] pair.
    if (strQueryName.equals("CENBDI_BDI_CARACT_USADA"))       { return (ResultSet)((Vector)vResultSet.elementAt(0)).elementAt(1); }
    else{ throw new NameNotFoundException(13,strQueryName); }
  }


/**
 * Prepares and runs the method query with the current arguments.
 */
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Unlike the overload that takes a method name, this does not call closeStatements first.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Metodo principal de ejecucion de queries

      // Prepara y ejecuta las queries del metodo.
      // Los componentes de vArguments deben ser Vector con los argumentos de cada query.
      prepare(nBrowseMode);
      return executeQuerys();

    }//try
    catch(GcqsQuerySystemException ex){
      throw ex;
    } catch(java.sql.SQLException ex){
      // A GcqsQuerySystemException keeps its own code. SQL failures from prepare or closing are
      // reported with code -1.
      throw  new GcqsQuerySystemException(-1,ex.toString());
    }
  }
/**
 * Closes the previous statements and runs the method query with the given arguments.
 */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Statements and any pooled connection are released before new arguments are taken. If closing
   * fails, the code -1 is thrown and no query runs.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Metodo principal de ejecucion de queries

      // Prepara y ejecuta las queries del metodo.
      // Los componentes de vArguments deben ser Vector con los argumentos de cada query.
      closeStatements ();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();

    }//try
    catch(GcqsQuerySystemException ex){
      throw ex;
    } catch(java.sql.SQLException ex){
      throw  new GcqsQuerySystemException(-1,ex.toString());
    }
  }

  public Vector getResults () {
    return  vResultSet;
  }

  /* * Closing all the open prepared statements and releasing the connection, with exception management. */
  public void closeStatements() throws SQLException{

    // Reset so the message describes only this close.
    strError = new String();
    boolean bError = false;

//  Cerrar todos los stamenent
    try{
      if (ps != null){ps.close();}
    }catch (SQLException sqlex){
      strError = strError + "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n";
      bError = true;
    }
    // Cleared even when close failed, so a later close does not try the same statement again.
    ps = null;

    // If the statement failed to close, the short-circuit skips closeConnections and the
    // connection is kept. closeConnections resets strError, so when it fails the message holds
    // only the pool error.
    if (!bError && closeConnections()) return;
    else throw new SQLException  (strError);

  }//closeStatements


//Implementation Methods

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    // Exactly one argument block, because there is one query.
    if(vArguments.size()!=1) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

    // Mecanismo de abrir la conexion a la BD
    if (!openConnections()) {
      throw new java.sql.SQLException  (strError);
    }
    String sQueryToken;
      // Each branch stops at one row with Oracle ROWNUM, and UNION removes duplicates. When both
      // parameters carry the same code, NUM_USOS is therefore 0 or 1.
      sQueryToken="SELECT COUNT(*) AS NUM_USOS "
        +"        FROM "
        +"               (SELECT COD_CARACTERISTICA FROM CENBDE_TIPO_RESTO WHERE ROWNUM <= 1 AND COD_CARACTERISTICA=? "
        +"               UNION "
        +"             SELECT COD_CARACTERISTICA FROM CENBDE_VALOR_FICHA WHERE COD_CARACTERISTICA=?  AND ROWNUM <= 1)";

    // nBrowseMode is the JDBC result set type, and the result set is always read-only.
    if (ps != null){ps.close(); ps = null;}
    ps = conndbcenbdi.prepareStatement  (sQueryToken, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // In JDBC, 0 means no row limit.
    ps.setMaxRows  (0);
  }// prepare method

//--------------------------------------------------------------------------------
// BD Open/Closes connections
//--------------------------------------------------------------------------------
  private boolean openConnections() {
    // Failures are reported through the return value and strError instead of an exception. An
    // existing connection is reused.
    boolean bOk = true;
    strError = new String();
    // Si la conexion fue asignada con setConnection se reutiliza
    if (!bSetConnection){
      try {
        if (conndbcenbdi==null){
          conndbcenbdi =  refPool.getConnection("dbcenbdi","CENBDI_BDI_CARACT_USADA");
        }
      } catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage () + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }//openConnections

  /**
   * Never throws. A pool error only sets strError and returns false.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();

    // Si la conexion fue asignada con setConnection no se libera
    if( !bSetConnection){

      try {
        if(conndbcenbdi != null){
          refPool.freeConnection("dbcenbdi","CENBDI_BDI_CARACT_USADA", conndbcenbdi);
        }
      }catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage () + "\r\n";
        bOk = false;
      }

      // Cleared even if freeing failed, so the next open asks the pool again.
      conndbcenbdi = null;
    }
    return  bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try{
      Vector vResultSetAux = new Vector(1);

      // Query 1
      Vector vQueryArgument = (Vector)vArguments.elementAt(0);
      // Two values, one for each placeholder in order.
      if (vQueryArgument.size() != 2){
        throw new GcqsQuerySystemException(1,"Invalid number of arguments") ;
      }
      // Each value is parsed as a Double and truncated, so "12.0" and "12.9" both bind 12.
      // Non-numeric text or null ends as code -2.
      ps.setLong(1,new Double((String)vQueryArgument.elementAt(0)).longValue());
      ps.setLong(2,new Double((String)vQueryArgument.elementAt(1)).longValue());

      // 1.- Almacenar el resultado de la query por parametros
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENBDI_BDI_CARACT_USADA");
      // The result set stays open for getResultSet and is closed only when ps is closed.
      vResultSetQuery.add(1,ps.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);

      // Assigned only after the query ran, so a failure leaves the previous vResultSet in place.
      vResultSet = vResultSetAux;

      return true;
    }
    catch(java.sql.SQLException sqlex){
      throw  new GcqsQuerySystemException(-1,sqlex.toString());
    }
    catch(GcqsQuerySystemException ex){
      throw ex;
    }
    catch(Exception ex){
      throw  new GcqsQuerySystemException(-2,ex.toString());
    }
  }// executeQuerys method
}
