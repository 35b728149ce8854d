/*
 * Runs one fixed read-only query over CENCMB_HISTORICOS and hands its ResultSet back through the
 * IExecutorMethod calls. It returns the history rows where any of eleven key columns equals its
 * bound number and COD_TIPO_DOCUMENTO equals the given type, ordered by N_HISTORICO, version,
 * change date and FEC_HOR_ACT. Each execute first closes the previous statement; prepare then
 * checks the block count, gets a connection and builds the statement, and executeQuerys binds the
 * values and keeps the ResultSet under the name getResultSet accepts. Connections come from the
 * shared Pool unless setConnection supplied one, which is then never handed to the pool.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_INIT_SUPPLY_HISTORIC implements IExecutorMethod{

  /**
   * Message text built by the open, close and closeStatements steps and used as the text of the
   * SQLException that prepare or closeStatements throws.
   */
  private String error = null;
  private String methodName = null;
  /**
   * Argument blocks; exactly one is allowed, holding eleven strings.
   */
  private Vector arguments = null;
  /**
   * Null until executeQuerys succeeds; then one entry holding a Vector of query name and
   * ResultSet.
   */
  private Vector resultSets = null;
  /**
   * Once true, the connection belongs to the caller, and openConnections and closeConnections no
   * longer touch the pool or clear it.
   */
  private boolean connectionSet = false;
  private PreparedStatement statement = null;
  private Pool pool = Pool.getInstance();
  private Connection connection = null;

  public CENCMB_INIT_SUPPLY_HISTORIC(){
  }

  /**
   * Stores only the method name and arguments; the user, profile, language and country values are
   * ignored here.
   */
  @SuppressWarnings("unchecked")
  public void init(String strMethod , Vector vArgumentValues ,
  long lUserId , String strUserName , long lProfileId , String strLanguage , String strCountry){

    methodName = strMethod;
    arguments = vArgumentValues;

  }

  public void setConnection(Connection conn){
    // Closing first returns any connection taken from the pool; a null argument is ignored.
    if (conn != null){ // Ensure to release the previous connection, if it exists
      this.closeConnections();
      connection = conn;
      connectionSet = true;
    }
  }

  /**
   * The single entry is 0, the same value prepare gives setMaxRows.
   */
  public Vector getMaxNumberOfRecords(){

    Vector vMaxNumberOfRecords = new Vector(1);

    //Register the max number of records parameters at position 0
    vMaxNumberOfRecords.add(0 , new Integer(0));

    return vMaxNumberOfRecords;
  }



  @SuppressWarnings("unchecked")
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{

    // Only this name is known, and the result set exists only after a successful execute.
    if (strQueryName.equals("CENCMB_GET_SERV_HISTORICS_QUERY")){
      //Return the result set associated with query 0:
      return (ResultSet) ((Vector) resultSets.get(0)).get(1);
    }else{
      //Invalid query name. Return nameNotFound exception:
      throw new NameNotFoundException(13 , strQueryName);
    }
  }

  public boolean execute()
        throws GcqsQuerySystemException{

    return execute(ResultSet.TYPE_FORWARD_ONLY);

  }


  public boolean execute(int nBrowseMode)
        throws GcqsQuerySystemException {

    try{
      //Close resources for previous query:
      this.closeStatements();
      prepare(nBrowseMode);
      return executeQuerys();
    }catch (GcqsQuerySystemException ex){
      throw ex;
    }catch (SQLException ex){
      // JDBC failures are reported with code -1 and the driver's message.
      throw new GcqsQuerySystemException((long) -1 , ex.toString());
    }
  }


  public boolean execute(String strMethod , Vector vArgumentsParam)
        throws GcqsQuerySystemException {

    return execute(strMethod , vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);

  }

  public boolean execute(String strMethod , Vector vArgumentsParam , int nBrowseMode)
        throws GcqsQuerySystemException {

    try{
      //Close resources for previous query:
      this.closeStatements();
      //Register the arguments for this execution:
      methodName = strMethod;
      arguments = vArgumentsParam;
      //Prepare statements:
      prepare(nBrowseMode);
      return executeQuerys();
    }catch (GcqsQuerySystemException ex){
      throw ex;
    }catch (SQLException ex){
      throw new GcqsQuerySystemException((long) -1 , ex.toString());
    }
  }

  public Vector getResults(){

    return resultSets;
  }

  /**
   * Closes and drops the statement, which in JDBC also closes its ResultSet, then returns a pooled
   * connection; either failure ends in a SQLException.
   */
  public void closeStatements()
        throws SQLException{
    boolean bError = false;
    error = new String();

    //Close statements:
    try{
      if (!(statement == null)){
        statement.close();
      }
    }catch (SQLException sqlex){
      error+= "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    //Remove the assigned statement:
    statement = null;
    //Close connections:
    if (bError || (!this.closeConnections())){
      throw new SQLException(error);
    }
  }

  private void prepare(int nBrowseMode)
        throws SQLException , GcqsQuerySystemException{

    // One argument block is required for the single query; any other count stops with code 6
    // before a connection is taken.
    if (arguments.size() != 1){
      throw new GcqsQuerySystemException((long) 6 , "Arguments blocks and number queries do not match");
    }
    //Open connection:
    if (!this.openConnections()){
      throw new SQLException(error);
    }

    //Create prepared statement:
    statement = connection.prepareStatement("SELECT   CENCMB_HISTORICOS.N_HISTORICO ," +
                                               "   CENCMB_HISTORICOS.COD_ESTADO ," +
                                               "   DECODE ( CENCMB_HISTORICOS.COD_VERSION , 0 , NULL , CENCMB_HISTORICOS.COD_VERSION ) AS COD_VERSION ," +
                                               "   CENCMB_HISTORICOS.FEC_CAMBIO ," +
                                               "   CENCMB_HISTORICOS.N_USUARIO_PROCESO AS N_USUARIO ," +
                                               "   CENCMB_HISTORICOS.OBSERVACIONES ," +
                                               "   CENCMB_HISTORICOS.MOTIVO_CAMBIO" +
                                               "   FROM   CENCMB_HISTORICOS" +
                                               "   WHERE" +
                                               "    (" +
                                               "    ( CENCMB_HISTORICOS.N_CONTRATOS=? )" +
                                               "   OR" +
                                               "    ( CENCMB_HISTORICOS.N_CONT_SERVICIOS=? )" +
                                               "   OR" +
                                               "    ( CENCMB_HISTORICOS.N_PETICIONES_COMB=? )" +
                                               "   OR" +
                                               "    ( CENCMB_HISTORICOS.N_UNIDAD_SUMIN=? )" +
                                               "   OR" +
                                               "    ( CENCMB_HISTORICOS.N_ENTREGAS=? )" +
                                               "   OR" +
                                               "    ( CENCMB_HISTORICOS.N_COMPR_PAGO=? )" +
                                               "   OR" +
                                               "    ( CENCMB_HISTORICOS.N_FACTURAS=? )" +
                                               "   OR" +
                                               "    ( CENCMB_HISTORICOS.N_FACT_MULTICONC_VERSION=? )" +
                                               "   OR" +
                                               "    ( CENCMB_HISTORICOS.N_PREFACTURAS=? )" +
                                               "   OR" +
                                               "    ( CENCMB_HISTORICOS.N_ENTREGAS_LOTE=? )" +
                                               "   OR" +
                                               "    ( CENCMB_HISTORICOS.N_GRUPO_DESVIOS=? )" +
                                               "    )" +
                                               "   AND" +
                                               "    ( CENCMB_HISTORICOS.COD_TIPO_DOCUMENTO=? )" +
                                               "   ORDER BY   CENCMB_HISTORICOS.N_HISTORICO ," +
                                               "   CENCMB_HISTORICOS.COD_VERSION ," +
                                               "   CENCMB_HISTORICOS.FEC_CAMBIO ," +
                                               "   CENCMB_HISTORICOS.FEC_HOR_ACT" , nBrowseMode , ResultSet.CONCUR_READ_ONLY);
    // Zero means no row limit in JDBC; the cursor type comes from the browse mode.
    statement.setMaxRows(0);

  }

  /**
   * Returns false with the pool's message in error when no connection is obtained; with a
   * caller-supplied connection it does nothing and succeeds.
   */
  private boolean openConnections(){

    boolean bOk = true;

    error = new String();
    if (!connectionSet){
      try{
        // An existing connection is reused instead of taking another from the pool.
        if (connection == null){
          connection = pool.getConnection("dbcencom" , "CENCMB_INIT_SUPPLY_HISTORIC");
        }
      }catch (Exception excp){
        error+= "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;

  }

  private boolean closeConnections(){

    boolean bOk = true;

    error = new String();
    if (!connectionSet){
      try{
        if (connection != null){
          pool.freeConnection("dbcencom" , "CENCMB_INIT_SUPPLY_HISTORIC" , connection);
        }
      }catch (Exception excp){
        error+= "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

      // Cleared even when freeing failed, so the next openConnections asks the pool again.
      connection = null;
    }
    return bOk;

  }

  @SuppressWarnings("unchecked")
  private boolean executeQuerys()
  throws GcqsQuerySystemException{

  try{
    //Declare result sets vector and query returned information:
    Vector vResultSetAux = new Vector(1);
    Vector vResultSetQuery;
    //Declare vector that contains query arguments:
    Vector vQueryArgument;
    //Process query 0:
    vQueryArgument = (Vector) arguments.get(0);
    // Entries 0 to 9 are numeric keys as text, and entry 10 is the document type.
    if (vQueryArgument.size() != 11){
      throw new GcqsQuerySystemException((long) 1 , "Invalid number of arguments");
    }
    //Set parameters from the argument block:
    statement.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
    statement.setLong(2, new Double((String) vQueryArgument.get(1)).longValue());
    statement.setLong(3, new Double((String) vQueryArgument.get(2)).longValue());
    statement.setLong(4, new Double((String) vQueryArgument.get(3)).longValue());
    statement.setLong(5, new Double((String) vQueryArgument.get(4)).longValue());
    statement.setLong(6, new Double((String) vQueryArgument.get(5)).longValue());
    statement.setLong(7, new Double((String) vQueryArgument.get(6)).longValue());
    statement.setLong(8, new Double((String) vQueryArgument.get(6)).longValue());
    statement.setLong(9, new Double((String) vQueryArgument.get(7)).longValue());
    statement.setLong(10, new Double((String) vQueryArgument.get(8)).longValue());
    statement.setLong(11, new Double((String) vQueryArgument.get(9)).longValue());
    // Bound as text; every returned row must have this COD_TIPO_DOCUMENTO.
    statement.setString(12, (String) vQueryArgument.get(10));

    vResultSetQuery = new Vector(2);
    vResultSetQuery.add(0 , "CENCMB_GET_SERV_HISTORICS_QUERY");
    // The ResultSet stays open until closeStatements closes its statement.
    vResultSetQuery.add(1 , statement.executeQuery());
    vResultSetAux.add(0 , vResultSetQuery);

    // Assigned only on success, so a failed run keeps the previous results.
    resultSets = vResultSetAux;
    return true;
  }catch (SQLException sqlex){
    throw new GcqsQuerySystemException((long) -1 , sqlex.toString());
  }catch (GcqsQuerySystemException ex){
    throw ex;
  }catch (Exception ex){
    // Any other failure, such as a ClassCastException from a non-String argument, becomes code -2.
    throw new GcqsQuerySystemException((long) -2 , ex.toString());
  }
}
}
