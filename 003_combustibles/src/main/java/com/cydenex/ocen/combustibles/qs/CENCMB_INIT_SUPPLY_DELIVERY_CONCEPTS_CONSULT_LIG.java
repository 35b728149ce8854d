/*
 * Runs one fixed read-only Oracle query and hands its open ResultSet back through the
 * IExecutorMethod calls. The query lists the concept rows of each CENCMB_MARCOS_ENTREGA record
 * with the given N_UNIDAD_SUMIN, together with language-dependent descriptions. init or the
 * three-argument execute stores the argument blocks. prepare then checks there is exactly one
 * block, obtains a connection and builds the PreparedStatement, and executeQuerys binds the
 * block's values and stores the result under the query name that getResultSet looks up. The
 * connection comes from the shared Pool unless setConnection supplied one, and closeStatements
 * closes the statement and gives a pooled connection back.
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

public class CENCMB_INIT_SUPPLY_DELIVERY_CONCEPTS_CONSULT_LIG implements IExecutorMethod{

  /**
   * Message text built by openConnections, closeConnections and closeStatements and used as the
   * text of the SQLException that prepare or closeStatements throws.
   */
  private String error = null;
  private String methodName = null;
  /**
   * Vector of argument blocks; only block 0 is read, and it must hold two strings: the language
   * code and the numeric key.
   */
  private Vector arguments = null;
  /**
   * Null until executeQuerys succeeds; then it has one entry, itself a two-element Vector holding
   * the query name and the ResultSet.
   */
  private Vector resultSets = null;
  /**
   * True once a caller-supplied connection is in place; from then on openConnections and
   * closeConnections skip the pool and leave that connection alone.
   */
  private boolean connectionSet = false;
  /**
   * Read only by prepare, for the language substitution in the query text.
   */
  private String userLanguage = null;
  private PreparedStatement statement = null;
  private Pool pool = Pool.getInstance();
  private Connection connection = null;

  public CENCMB_INIT_SUPPLY_DELIVERY_CONCEPTS_CONSULT_LIG(){
  }

  @SuppressWarnings("unchecked")
  public void init(String strMethod , Vector vArgumentValues ,
  long lUserId , String strUserName , long lProfileId , String strLanguage , String strCountry){

    methodName = strMethod;
    // Upper-cased here, so a null language throws NullPointerException.
    userLanguage = strLanguage.toUpperCase();
    arguments = vArgumentValues;

  }

  public void setConnection(Connection conn){
    // Closing first returns any connection this object took from the pool; a null argument is
    // ignored and the current connection stays.
    if (conn != null){ // Ensure to release the previous connection, if it exists
      this.closeConnections();
      connection = conn;
      connectionSet = true;
    }
  }

  public Vector getMaxNumberOfRecords(){

    // The single entry is 0, the same value prepare passes to setMaxRows, where JDBC treats zero
    // as no row limit.
    Vector vMaxNumberOfRecords = new Vector(1);

    //Register the max number of records parameters at position 0
    vMaxNumberOfRecords.add(0 , new Integer(0));

    return vMaxNumberOfRecords;
  }



  @SuppressWarnings("unchecked")
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{

    // Only this one name is known, and the result set exists only after a successful execute,
    // since resultSets is null until then.
    if (strQueryName.equals("CENCMB_GET_SUPPLY_DELIVERY_CONCEPTS_QUERY_LIG")){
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
      // Uses the arguments stored by init, so init must have been called before this overload.
      prepare(nBrowseMode);
      return executeQuerys();
    }catch (GcqsQuerySystemException ex){
      throw ex;
    }catch (SQLException ex){
      // JDBC failures from prepare or closing arrive here and are reported with code -1 and the
      // driver's message.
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

    // One argument block is expected for the single query; any other count stops with code 6
    // before a connection is taken.
    if (arguments.size() != 1){
      throw new GcqsQuerySystemException((long) 6 , "Arguments blocks and number queries do not match");
    }
    //Open connection:
    if (!this.openConnections()){
      throw new SQLException(error);
    }

    // Nine placeholders: the first eight take the language, and the ninth takes the N_UNIDAD_SUMIN
    // key. In NVL(COD_IDIOMA, ?)=? both sides get the same language, so description rows with a
    // null language match any language. The (+) joins are Oracle outer joins that keep concepts
    // with no contract or service contract. DES_CONCEPTO falls back to NOM_CONCEPTO when
    // COD_TIPO_CONCEPTO is none of the listed types.
    String query =
            "SELECT    DISTINCT CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ," +
            "    NVL ( CENCMB_CONCEPTOS_MARCO.N_SUMIN , '' ) AS N_SUMIN ," +
            "    CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA ," +
            "    CENCMB_CONCEPTOS_MARCO.OPTIMIST_LOCK ," +
            "    CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ," +
            "    DECODE (CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO, 'LI' , (SELECT CLI.DESCRIPCION FROM CENBDT_V_CLI CLI WHERE CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO = CLI.CODIGO" +
            "    AND NVL(CLI.COD_IDIOMA, ? )=? )," +
            "    'CS' , DECODE ((SELECT CONT_SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS CONT_SERV WHERE CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = 'CS'" +
            "    AND CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS = CONT_SERV.N_CONT_SERVICIOS)," +
            "    'CON' , (SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE WHERE CSE.CODIGO = CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO" +
            "    AND NVL(CSE.COD_IDIOMA, ? )=? )," +
            "    'GEN' ,(SELECT TCS.DESCRIPCION FROM CENBDT_V_TCS TCS WHERE TCS.CODIGO = CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO" +
            "    AND NVL(TCS.COD_IDIOMA, ? )=? ))," +
            "    CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO) AS DES_CONCEPTO ," +
            "    DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO ," +
            "    DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS ," +
            "    CENCMB_MARCOS_ENTREGA.COD_MARCO ," +
            "    CENCMB_MARCOS_ENTREGA.NOM_MARCO," +
            "    CENCMB_CONCEPTOS_MARCO.COD_MEDIO_ENT," +
            "    DECODE(CENCMB_CONCEPTOS_MARCO.FLAG_CARGA_AUT_ENTREGAS, 1, 1, NULL) AS FLAG_CARGA_AUT_ENTREGAS," +
            "    (SELECT DESCRIPCION FROM CENBDT_V_CME WHERE CODIGO = CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO AND COD_IDIOMA = ? ) AS DES_TIPO_CONCEPTO," +
            "    (SELECT EMP_DES_CONTRATA FROM CENBDT_V_SUMINISTRADORES WHERE COD_CONTRATA = CENCMB_CONCEPTOS_MARCO.N_SUMIN) AS SUMINISTRADOR," +
            "    (SELECT DESCRIPCION FROM CENBDT_V_MEN WHERE CODIGO = CENCMB_CONCEPTOS_MARCO.COD_MEDIO_ENT AND COD_IDIOMA = ? ) AS DES_MEDIO_ENT ," +
            "    CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO" +
            "   FROM" +
            "    CENCMB_MARCOS_ENTREGA ," +
            "    CENCMB_CONCEPTOS_MARCO ," +
            "    CENCMB_CONT_SERVICIOS ," +
            "    CENCMB_CONTRATOS" +
            "   WHERE" +
            "    CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = ?" +
            "    AND CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA" +
            "    AND CENCMB_CONTRATOS.N_CONTRATOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS" +
            "    AND CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS" +
            "   ORDER BY" +
            "    CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA, CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO, CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO";

    //Replace the language in the query statement:
    query = replaceLanguage(query,"LAN_i18N",userLanguage);

    //Create prepared statement:
    statement = connection.prepareStatement(query , nBrowseMode , ResultSet.CONCUR_READ_ONLY);
    // The cursor type is the browse mode passed to execute, the result is read-only, and zero
    // means no row limit in JDBC.
    statement.setMaxRows(0);

  }

  
  /**
   * Replaces each non-overlapping occurrence scanning left to right, e.g. ("a-X-bX", "X", "EN")
   * gives "a-EN-bEN" and ("aaa", "aa", "B") gives "Ba".
   */
  public static String replaceLanguage (String aInput, String aOldPattern,
	      String aNewPattern) {

    // indexOf matches an empty pattern at startIdx itself, so startIdx would never advance and the
    // loop would not end; the input is returned unchanged instead.
    if (aOldPattern.equals ("")) {
      return aInput;
    }
    StringBuffer result = new StringBuffer ();
    // startIdx and idxOld delimit various chunks of aInput; these
    // chunks always end where aOldPattern begins
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf (aOldPattern, startIdx)) >= 0) {
      // grab a part of aInput which does not include aOldPattern
      result.append (aInput.substring (startIdx, idxOld));
      // add aNewPattern to take place of aOldPattern
      result.append (aNewPattern);

      // reset the startIdx to just after the current match, to see
      // if there are any further matches
      startIdx = idxOld + aOldPattern.length ();
    }
    // the final chunk will go to the end of aInput
    result.append (aInput.substring (startIdx));
    return result.toString ();
  }
  
  /**
   * Returns false with the pool's message in error when no connection can be obtained; with a
   * caller-supplied connection it does nothing and succeeds.
   */
  private boolean openConnections(){

    boolean bOk = true;

    error = new String();
    if (!connectionSet){
      try{
        // An existing connection is kept, so a second prepare without closeStatements reuses it
        // instead of taking another from the pool.
        if (connection == null){
          connection = pool.getConnection("dbcencom" , "CENCMB_INIT_SUPPLY_DELIVERY_CONCEPTS_CONSULT_LIG");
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
          pool.freeConnection("dbcencom" , "CENCMB_INIT_SUPPLY_DELIVERY_CONCEPTS_CONSULT_LIG" , connection);
        }
      }catch (Exception excp){
        error+= "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

      // Cleared even when freeing failed, so the next openConnections asks the pool for a new
      // connection.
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
    // Entry 0 is the language bound to placeholders 1 to 8, and entry 1 is the key for placeholder
    // 9.
    if (vQueryArgument.size() != 2){
      throw new GcqsQuerySystemException((long) 1 , "Invalid number of arguments");
    }
    //Set parameters from the argument block:
    statement.setString(1, (String) vQueryArgument.get(0));
    statement.setString(2, (String) vQueryArgument.get(0));
    statement.setString(3, (String) vQueryArgument.get(0));
    statement.setString(4, (String) vQueryArgument.get(0));
    statement.setString(5, (String) vQueryArgument.get(0));
    statement.setString(6, (String) vQueryArgument.get(0));
    statement.setString(7, (String) vQueryArgument.get(0));
    statement.setString(8, (String) vQueryArgument.get(0));
    // The key arrives as text and goes through Double, so "42" and "42.0" bind 42 and "42.9" binds
    // 42; text that is not a number ends as code -2.
    statement.setLong(9, new Double((String) vQueryArgument.get(1)).longValue());

    vResultSetQuery = new Vector(2);
    vResultSetQuery.add(0 , "CENCMB_GET_SUPPLY_DELIVERY_CONCEPTS_QUERY_LIG");
    // The ResultSet stays open on this statement, so the caller must read it before
    // closeStatements closes the statement.
    vResultSetQuery.add(1 , statement.executeQuery());
    vResultSetAux.add(0 , vResultSetQuery);

    // Assigned only after the query ran, so a failed run leaves the previous results in place.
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
