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
 * Runs a single query that reads G_EXTERNO for one COD_TIPO_ELEMENTO. The result set is named
 * CENBDI_BDI_CHECK_G_EXTERNO.
 */
public class CENBDI_BDI_CHECK_G_EXTERNO implements IExecutorMethod {
  // Descriptor y datos del metodo invocado
  private String strError = null;                                         // Descripción de último error producido
  private String strMethodName = null;                                     // isf method name
  private Vector vArguments = null;                                       // isf arguments
  private Vector vResultSet = null;

  /**
   * When true, the caller owns the connection, and it is neither taken from nor returned to the
   * pool.
   */
  private boolean bSetConnection = false;                                 // true si asigna una conexion con setConnection

  private PreparedStatement ps = null;

  private Pool refPool = Pool.getInstance();					// Connection pool reference below
  private Connection conndbcenbdi = null;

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
   * A null connection is ignored. A pooled connection is freed before the caller's connection
   * replaces it.
   */
  public void setConnection(Connection conn){
    if (conn!=null){
      closeConnections ();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }


  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);

    vMaxNumberOfRecords.add(0,new Integer(0));

    return vMaxNumberOfRecords;
  }

  /**
   * Returns the result set of the named query.
   * @param strQueryName: Name of the query
   * strQueryName Values: CENBDI_BDI_CHECK_G_EXTERNO
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Valid only after a successful execute, because vResultSet is null before that.
    if (strQueryName.equals("CENBDI_BDI_CHECK_G_EXTERNO"))       { return (ResultSet)((Vector)vResultSet.elementAt(0)).elementAt(1); }
    else{ throw new NameNotFoundException(13,strQueryName); }
  }


/**
 * Prepares and runs the method query with the current arguments.
 */
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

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
   * Closes the previous statement and connection first. A close failure is thrown as code -1
   * before any query runs.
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

    strError = new String();
    boolean bError = false;


    // Cerrar todos los stamenent
    try{
      if (ps != null){ps.close();}
    }catch (SQLException sqlex){
      strError = strError + "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n";
      bError = true;
    }
    ps = null;
    
    // A statement close error skips releasing the connection. When the pool release fails,
    // strError holds only that message.
    if (!bError && closeConnections()) return;
    else throw new SQLException  (strError);
  }//closeStatements

//Implementation Methods

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    // Exactly one argument block, for the single query.
    if(vArguments.size()!=1) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

    // Mecanismo de abrir la conexion a la BD
    if (!openConnections()) {
      throw new java.sql.SQLException  (strError);
    }
    String sQueryToken =
  "SELECT G_EXTERNO "
+"FROM CENBDE_TIPO_ELEMENTO "
+"WHERE COD_TIPO_ELEMENTO = ?";

    // Crear las querys
    ps = conndbcenbdi.prepareStatement  (sQueryToken, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // In JDBC, 0 means no row limit.
    ps.setMaxRows  (0);
  }// prepare method

//--------------------------------------------------------------------------------
// BD Open/Closes connections
//--------------------------------------------------------------------------------
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    // Hacer aqui el mecanismo de conexion.
    if (!bSetConnection){ //Si la conexion fue seteada de afuera.
    // será tomada de afuera, sino se realiza el proceso normal.
      try {
        if (conndbcenbdi==null){
          conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_CHECK_G_EXTERNO");
        }
      } catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage () + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }//openConnection

  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();

    if( !bSetConnection){//si la conexion fue seteada de afuera
      // no se cierra.

    try {
      // Failures only set strError, and the reference is cleared either way.
      if(conndbcenbdi != null)refPool.freeConnection("dbcenbdi", "CENBDI_BDI_CHECK_G_EXTERNO", conndbcenbdi);
    } catch (Exception excp) {
      strError = strError + "Msg=" + excp.getMessage () + "\r\n";
      bOk = false;
    }
    conndbcenbdi = null;
    }
    return  bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try{
      Vector vResultSetAux = new Vector(1);

      // Query 1
      Vector vQueryArgument = (Vector)vArguments.elementAt(0);
      // Exactly one value, the element type code.
      if (vQueryArgument.size() != 1){
        throw new GcqsQuerySystemException(1,"Invalid number of arguments") ;
      }
      // The code is bound as a String as given, without numeric parsing. A non-String value ends
      // as code -2.
      ps.setString(1,((String)vQueryArgument.elementAt(0)));

      // 1.- Almacenar el resultado de la query por parametros
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENBDI_BDI_CHECK_G_EXTERNO");
      // The result set stays open until closeStatements closes ps.
      vResultSetQuery.add(1,ps.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);

      // Replaced only after the query ran, so a failure keeps the earlier results.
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
