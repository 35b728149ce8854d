package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs one fixed query that lists measure codes under an element subtree. Its result is stored
 * under the class name.
 */
public class CENBDI_BDM_GET_MEASURES_TO_SET_PENDING_RECALC implements IExecutorMethod {
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;
  private PreparedStatement ps0 = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenbdi = null;

public CENBDI_BDM_GET_MEASURES_TO_SET_PENDING_RECALC() {
}

  /**
   * Initializes the input data for the query executor.
   *
   * @param strMethod Realized method name
   * @param vArgumentValues Vector of Vectors. Argument structure passed to getCompleteForm
   * @param lUserId id of the user
   * @param strUserName name of the user
   * @param lProfileId id of profile
   * @param strLanguage language user
   * @param strCountry country user
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
		   String strLanguage, String strCountry) {

    this.strMethodName = strMethod;
    this.vArguments = vArgumentValues;
  }

  /**
   * Establishes a connection from the application to the GQS objects
   */
  public void setConnection(Connection conn) {
    // A null connection is ignored. Otherwise any pooled connection is released first, and from
    // then on the caller owns this connection: open and close no longer touch it.
    if (conn != null) {
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  /**
   * Executes the system query, with default GCQS configuration
   *
   * @return boolean set to True if at least one RS has been obtained
   * @throws GcqsQuerySystemException if an error occurs executing the sql
   */
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Executes the system query, with default GCQS configuration
   *
   * @return boolean set to True if at least one RS has been obtained
   * @throws GcqsQuerySystemException if an error occurs executing the sql
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      if (ps0 != null) {
        ps0.close();
        ps0 = null;
      }
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      // Driver errors become code -1. Query system errors pass through unchanged.
      throw new GcqsQuerySystemException(-1L,
                                         ex.toString());
    }
  }

  /**
   * Executes the system query, with default GCQS configuration
   *
   * @param strMethod GCQS method name
   * @param vArgumentsParam Method arguments
   * @return boolean set to True if at least one RS has been obtained
   * @throws GcqsQuerySystemException if an error occurs executing the sql
   */
  public boolean execute(String strMethod,Vector vArgumentsParam)
      throws GcqsQuerySystemException {
    return execute(strMethod,vArgumentsParam, ResultSet.
                   TYPE_FORWARD_ONLY);
  }

  /**
   * Executes the system query, with default GCQS configuration
   *
   * @param strMethod GCQS method name.
   * @param vArgumentsParam Method arguments
   * @return boolean set to True if at least one RS has been obtained
   * @throws GcqsQuerySystemException if an error occurs executing the sql
   */
  public boolean execute(String strMethod,Vector vArgumentsParam, int nBrowseMode)
      throws GcqsQuerySystemException {
    try {
      // Releases the previous statement and pooled connection before new arguments are installed.
      closeStatements();
      strMethodName = strMethod;
      vArguments =vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L,
                                         ex.toString());
    }
  }

  /**
   * Returns a Vector where every element is a Vector that contains:
   *                                <0>, the query name
   *                                <1>, the result set
   *
   * @return Vector
   */
  public Vector getResults() {
    return vResultSet;
  }

  /**
   * Returns a vector with the maximum number of records that can be returned
   * if a value is 0 means there is no maximum value
   * @return maximum number of records to return
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Returns the result set of the named query.
   *
   * @param strQueryName Names of search
   * @return Returns the recordset
   * @throws NameNotFoundException if the name does not exist
   */
  public ResultSet getResultSet(String strQueryName)
      throws NameNotFoundException {
    // Only this exact name is accepted. vResultSet is null until an execute succeeds.
    if(strQueryName.equals("CENBDI_BDM_GET_MEASURES_TO_SET_PENDING_RECALC"))
      return (ResultSet) ( (Vector)vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13L, strQueryName);
  }

  /**
   * Close connections and statements
   *
   * @throws SQLException if an error occurs closing the connections and the statements
   */
  public void closeStatements() throws SQLException {

    this.strError = new String();
    boolean bError = false;

    /***** Close the statement */
    try {
      if (ps0 != null)
        ps0.close();
    }
    catch (SQLException sqlex) {
      strError +=
          "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
          ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps0 = null;

    // Throws if either the statement close or the connection release failed. Both steps always
    // run, so a failed statement close does not stop the connection release.
    if (bError || !closeConnections())
      throw new SQLException(strError);
  }

  /**************************************************************
   * Private Methods
   **************************************************************/

  /**
   * Calculates the complete query
   *
   * @param nBrowseMode RecordSet browse mode
   * @throws SQLException if an error occurs preparing the query
   * @throws GcqsQuerySystemException if an error occurs generating the query
   */
  private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {

    // Checks argument number
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L,
                                         "Arguments blocks and number queries do not match");

    // Opens the connections
    if (!openConnections())
      throw new SQLException(strError);

    // The first ? is the root element id; CONNECT BY walks down from it through
    // COD_FUNCIONAL_PADRE, so measures on the root and every descendant element match. The second
    // ? becomes the IN list.
    String sQueryToken0 =
        "SELECT    MED.COD_MEDIDA   FROM    CENBDM_MEDIDAS MED,    CENBDM_UBICACION UBI,    (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS   \t\t\t\t\t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = ?   \t\t\t\t\t\t\t CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELE   WHERE    MED.COD_TIPO_MEDIDA IN (? )    AND MED.COD_ORIGEN = (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = '801')    AND MED.COD_FOR_ACT IS NOT NULL    AND MED.ID_UBICACION = UBI.ID_UBICACION    AND UBI.COD_UBICACION = ELE.ID_SECUENCIAL_ELEMENTOS";


    // Constructs the Vector that contains the query arguments

    Vector vQueryArgument = (Vector)vArguments.get(0);


    // The block must hold exactly two values: index 0 a String for the root id, index 1 a String[]
    // for the measure type list.
    if (vQueryArgument.size() != 2)
        throw new GcqsQuerySystemException(1L,
                                           "Invalid number of arguments");
    int nCurrentArgument = 0;


    boolean bArrayExpected = false;

    /***********************************************************
     * Evaluation of the template for all the queries
     **********************************************************/
    try {

      String strValue = null;
      String [] strArrayValue = null;
  PatternTemplateSQL ptSQL0;
      //CENBDI_BDM_GET_MEASURES_TO_SET_PENDING_RECALC
      ptSQL0 = new PatternTemplateSQL(sQueryToken0);
      // bArrayExpected records which cast is running, so a ClassCastException reports 12 for the
      // String and 11 for the array.
      bArrayExpected = false;
      nCurrentArgument = 0;
      strValue = (String)vQueryArgument.get(nCurrentArgument);
      ptSQL0.setArgument(nCurrentArgument, strValue,1);
      nCurrentArgument = 1;
      bArrayExpected = true;
      strArrayValue = (String [])vQueryArgument.get(nCurrentArgument);
      // An empty array would produce "IN ()", which is not valid SQL, so it is rejected with code
      // 19 before any statement is built.
      if(strArrayValue.length == 0)
          throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
      ptSQL0.setArgumentArray(nCurrentArgument, strArrayValue,1);

      // Creates and prepares the statement
      try {
        ps0 = conndbcenbdi.prepareStatement(ptSQL0.getCompleteForm());
        // 0 means no row limit, which matches the single 0 returned by getMaxNumberOfRecords.
        ps0.setMaxRows(0);
      }
      catch (NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }

    }
    catch (ClassCastException ex) {
     throw new GcqsQuerySystemException(bArrayExpected?11L:12L,(bArrayExpected?"An array value":"A primitive value") + " was expected");

    }

  }

 /**
  * Opens the database connections
  *
  * @return boolean indicating if it was capaz to open the connections
  */
  private boolean openConnections() {

    boolean bOk = true;
    strError = new String();

    if(!bSetConnection) {
      // connection openning for dbcenbdi
      try {
        // An open connection is reused, so repeated execute calls share one pooled connection.
        if (conndbcenbdi == null)
          conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_BDM_GET_MEASURES_TO_SET_PENDING_RECALC");
      }
      catch (Exception excp) {
        strError += "Msg="+excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  /**
   * Closes the database connections
   *
   * @return boolean indicating if it was capaz to close the connections
   */
  private boolean closeConnections() {

    boolean bOk = true;
    strError = new String();

    if(!bSetConnection) {
      // connection close for dbcenbdi
      try {

        if (conndbcenbdi != null)
          refPool.freeConnection("dbcenbdi","CENBDI_BDM_GET_MEASURES_TO_SET_PENDING_RECALC",conndbcenbdi);

      }
      catch (Exception excp) {
        strError += "Msg="+excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when freeConnection threw, so the next open takes a fresh pooled connection.
      conndbcenbdi = null;
    }

    return bOk;
  }

  /**
   * Executes the query
   *
   * @return boolean set to True if at least one RS has been obtained
   * @throws GcqsQuerySystemException if an error occurs executing the query
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {

    try {
      Vector vResultSetAux = new Vector(1); // contains the vectors of the complete recordsets.
      Vector vResultSetQuery = new Vector(2); // structure of a complete recordset (name+rs)

      // Query CENBDI_BDM_GET_MEASURES_TO_SET_PENDING_RECALC
      vResultSetQuery.add(0, "CENBDI_BDM_GET_MEASURES_TO_SET_PENDING_RECALC");    // name of the query
      // The result set belongs to ps0. Calling closeStatements or any execute also closes it, so
      // read it before the next execute.
      vResultSetQuery.add(1, ps0.executeQuery()); // result set of the query
      vResultSetAux.add(0, vResultSetQuery);

      // Results are replaced only after the query has run, so a failed run leaves the previous
      // results in place.
      vResultSet = vResultSetAux;

      return (true);
    }
    catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L,
                                         sqlex.toString());
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L,
                                         ex.toString());
    }

  }
}
