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
 * <p>Titre : QS G&eacute;n&eacute;rique</p>
 * <p>Description: QS G&eacute;n&eacute;rique</p>
 */

public class CENMAN_EM_BATCH_PlantListGenMedida_by_node implements IExecutorMethod {

  /** Message error */
  private String strError = null;

  /** Query name requested */
  private String strMethodName = null;

  /** Query properties */
  private Vector vArguments = null;

  /** Result set obtained as a result of queries execution */
  private Vector vResultSet = null;

  /** Agreed true if a connection was directly defined */
  private boolean bSetConnection = false;

  /** Language */
  private String  strLanguageUser = null;

  // Statements for each query

  /** Statement */
  private PreparedStatement ps0 = null;

  // Connection pool

  /** Connection Pool */
  private Pool refPool = Pool.getInstance();

  /** dbcenman data base connection */
  private Connection conndbcenman = null;

  /**

  * QS Contructor

  */

  public CENMAN_EM_BATCH_PlantListGenMedida_by_node() {
  }

  /**
   * Initializes the object CENMAN_EM_BATCH_PlantListGenMedida_by_node.
   * @param strMethod requested query name
   * @param vArgumentValues additional information
   * @param lUserId user ID
   * @param strUserName user identification
   * @param lProfileId user profile
   * @param strLanguage interface language
   * @param strCountry country
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    // Initialize the parameters
    this.strMethodName = strMethod;

    // Capture the language
    this.strLanguageUser = strLanguage.toUpperCase();

    // Capture the values of the page arguments
    this.vArguments = vArgumentValues;
  }

  /**
   * Set the connection to be used.
   * @param conn Connection to be used.
   */
  public void setConnection(Connection conn) {
    // A null connection is ignored. Any pooled connection still held is returned to the pool
    // before it is replaced. Once bSetConnection is true, closeConnections leaves the connection
    // alone, so this class never frees or closes a connection that was set directly.
    if (conn != null) {
      closeConnections();
      conndbcenman = conn;
      this.bSetConnection = true;
    }
  }

  /**
   * Returns the maximum number of records the next method.
   * @return Vector (initialization returns 0)
   */
  public Vector getMaxNumberOfRecords() {
    // Always reports a single 0, whatever the query returns.
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * getResultSet
   *
   * @param strQueryName String
   * @throws NameNotFoundException
   * @return ResultSet
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Search the query in the Vector
    if (strQueryName.equals("CENMAN_BATCH_PLANT_LIST_GEN_MEDIDA_BY_NODE")) {
      // The name matches the one executeQuerys stores at index 0 of the only row, and index 1
      // holds the open ResultSet. Before any successful execute, vResultSet is null and this
      // throws NullPointerException.
      Vector vObjectsQueryRow = (Vector) this.vResultSet.get(0);
      return (ResultSet)vObjectsQueryRow.get(1);
    }
    else throw new NameNotFoundException(13L, strQueryName);
  }

  /**
   * Executes the query associated with the object
   * CENMAN_EM_BATCH_PlantListGenMedida_by_node with a forward-only, read-only result set.
   * @throws GcqsQuerySystemException Error when executing the method.
   * @return True if the method was executed successfully or False otherwise.
   */
  public boolean execute() throws GcqsQuerySystemException {
    return this.execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Executes the query associated with the object
   * CENMAN_EM_BATCH_PlantListGenMedida_by_node using the given result set type.
   * @param lShareMode Result set type requested.
   * @throws GcqsQuerySystemException Error when executing the method.
   * @return True if the method was executed successfully or False otherwise.
   */
  public boolean execute(int lShareMode) throws GcqsQuerySystemException {

    // Runs with the arguments captured by init, on the connection already held or on a new pooled
    // one.
    try {

      // Open statements
      this.prepare(lShareMode);

      // Sets the input values for each query
      // and execute each query
      if (this.executeQuerys()) return true;
      else return false;

    } catch (GcqsQuerySystemException ex) {
      // Rethrown unchanged so that codes 1 and 6 reach the caller. Only SQLException is wrapped,
      // with code -1.
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  /**
   * Executes the query associated with the object
   * CENMAN_EM_BATCH_PlantListGenMedida_by_node with a forward-only, read-only result set.
   * In the vArgumentsParam vector, that contains the filter arguments, every vector component
   * represents a set of arguments for a query, that is to say that the component
   * 0 of the vector represents the set of arguments that will be executed for the
   * query identified with 'Q0' and so on. Each component contains a vector
   * with the arguments in the order of the WHERE.
   * @param strMethod requested query name
   * @param vArgumentsParam query filter
   * @throws GcqsQuerySystemException Error when executing the method.
   * @return True if the method was executed successfully or False otherwise.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Executes the query associated with the object
   * CENMAN_EM_BATCH_PlantListGenMedida_by_node using the given result set type.
   * In the vArgumentsParam vector, that contains the filter arguments, every vector component
   * represents a set of arguments for a query; i.e, the component
   * 0 of the vector represents the set of arguments that will be executed for the
   * query identified with 'Q0', and so on. Each component contains a vector
   * with the arguments in the order of the WHERE.
   * @param strMethod requested query name
   * @param vArgumentsParam query filter
   * @param lShareMode Result set type requested.
   * @throws GcqsQuerySystemException Error when executing the method.
   * @return True if the method was executed successfully or False otherwise.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int lShareMode) throws GcqsQuerySystemException {

    // closeStatements must run first. It closes the previous statement, which under JDBC also
    // closes its ResultSet, and it returns a pooled connection so that prepare fetches one again.
    // If that close fails, the error surfaces as code -1 before anything is prepared.
    try {
      // Close statements
      this.closeStatements();

      // Capture the parameters
      this.strMethodName = strMethod;

      // Captures de values of the query arguments
      this.vArguments = vArgumentsParam;

      // Open statements
      this.prepare(lShareMode);

      // Sets the input values for each query
      // and execute each query
      if (this.executeQuerys()) return true;
      else return false;

    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  /**
   * getResults
   *
   * @return Vector
   */
  public Vector getResults() {
   // Holds one element, a two-element Vector of query name and ResultSet. It is null until an
   // execute succeeds.
   return this.vResultSet;
  }

  /**
   * Closes statements of the current session.
   */
  public void closeStatements() throws SQLException {
    // strError is rebuilt on every call, so the message thrown below describes only this close
    // attempt.
    this.strError = new String();
    boolean bError = false;
    try {
      // Close the PreparedStatement of the query

      if (this.ps0 != null) {
        this.ps0.close();
      }
    } catch (SQLException sqlex) {
      this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    // Reset each one of the fields associated with the statements
    this.ps0 = null;

    // Reset connections
    if (!bError) {
      // The connection is released only when the statement closed cleanly. If freeing it fails,
      // strError already holds the message written by closeConnections. If the statement close
      // failed, the connection stays held and the statement error is thrown. In both cases ps0 has
      // been cleared, so it is not closed twice.
      if (this.closeConnections()) return;
    }

    // In case of error then produce an exception
    throw new SQLException(this.strError);
  }

  /**
   * Prepares the statement of the query.
   * @param lLockMode Result set type requested
   * @throws SQLException
   * @throws GcqsQuerySystemException
   */
  private void prepare(int lLockMode) throws SQLException, GcqsQuerySystemException {
    // Check that the number of query and argument blocks coincide
    if (this.vArguments.size() != 1) {
      // Exactly one argument block is needed because this class runs a single query. If init was
      // never called, vArguments is null and this line throws NullPointerException, which execute
      // does not wrap.
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    // Open connections
    if (!this.openConnections()) {
      // The pool failure message collected by openConnections becomes the SQLException text, which
      // execute wraps with code -1.
      throw new SQLException(this.strError);
    }

    // Get the query definitions
    String sQueryToken0 = "SELECT CENMAN_EM_PLANTILLAS.ID_PLANTILLA AS ID_ACCION_MTO , "+
                          "   CENMAN_EM_PLANTILLAS.OPTIMIST_LOCK , "+
                          "   CENBDM_V_MEDIDAS.VALOR "+
                          "  FROM CENMAN_EM_PLANTILLAS , "+
                          "   CENMAN_EM_PLANT_GEN_MEDIDA , "+
                          "   CENMAN_EM_CONDICION_GEN , "+
                          "   CENBDM_V_MEDIDAS , "+
                          "   CENMAN_EM_PLANT_COMPRENDIDAS, "+
                          "   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "+
                          "   IN(SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDT_ZONA_HORARIA_NODO WHERE ID_ZONA_HORARIA = ? ) "+
                          "   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE AND NUM_NIVEL > ? ) ELEMENTOS "+
                          "  WHERE CENMAN_EM_PLANT_GEN_MEDIDA.FEC_PROX_GEN <= TO_DATE ( ? , 'YYYY-MM-DD' ) "+
                          "  AND CENMAN_EM_PLANTILLAS.NUM_TAREA =0 "+
                          "  AND CENMAN_EM_PLANTILLAS.COD_ESTADO ='A' "+
                          "  AND CENMAN_EM_PLANT_GEN_MEDIDA.ID_PLANTILLA =CENMAN_EM_PLANTILLAS.ID_PLANTILLA "+
                          "  AND CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO = 1 "+
                          "  AND CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN = CENMAN_EM_PLANTILLAS.ID_CONDIC_GEN "+
                          "  AND CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA = CENBDM_V_MEDIDAS.COD_MEDIDA "+
                          "  AND CENMAN_EM_PLANT_COMPRENDIDAS.ID_PLANTILLA ( + ) = CENMAN_EM_PLANTILLAS.ID_PLANTILLA "+
                          "  AND CENMAN_EM_PLANTILLAS.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "+
                          "  ORDER BY ID_PLANT_COMP ASC , "+
                          "   CENMAN_EM_PLANTILLAS.COD_ACCION_MTO , "+
                          "   CENMAN_EM_PLANTILLAS.NUM_TAREA";

    // Replace language
    sQueryToken0 = CENMAN_EM_BATCH_PlantListGenMedida_by_node.replaceLanguage(sQueryToken0, "LAN_i18N", this.strLanguageUser);

    // Open Statement and result Set
    this.ps0 = this.conndbcenman.prepareStatement(sQueryToken0, lLockMode, ResultSet.CONCUR_READ_ONLY);

    // Maximum number of rows
    this.ps0.setMaxRows(0);
  }

  /**
   * Method that replaces the string <OldPattern> by the string <newPattern>
   * in the string <aInput>.
   * @param aInput Input string
   * @param aOldPattern String to replace
   * @param aNewPattern String to insert
   * @return The new string where <OldPattern> has been replaced by <NewPattern>
   * in <aInput>
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
    // An empty pattern would match at every index without moving startIdx, so the loop would never
    // end. The input is returned as it is.
    if(aOldPattern.equals("")) return aInput;
    StringBuffer result=new StringBuffer();
    // startIdx and idxOld delimit various chunks of aInput;
    // so that only subsequent occurrences of aOldPattern
    // or aNewPattern are processes.
    int startIdx=0;
    int idxOld=0;
    // Scanning resumes after each match in the input, so inserted text is never rescanned.
    // Example: ("a LAN_i18N b LAN_i18N", "LAN_i18N", "ES") gives "a ES b ES". A null aNewPattern
    // is appended as "null".
    while ((idxOld=aInput.indexOf(aOldPattern,startIdx))>=0){
      // Grab a part of aInput which does not include aOldPattern
      result.append(aInput.substring(startIdx,idxOld));
      // Add aNewPattern to take place of aOldPattern
      result.append(aNewPattern);
      // Reset the startIdx to just after the current match,
      // to see if there are any further occurrences of aOldPattern
      startIdx=idxOld+aOldPattern.length();
    }
    // Append the rest of aInput after the last match
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  /**
   * Open connections (if necessary)
   * @return true if everything went fine or false in the opposite case
   */
  private boolean openConnections() {

    // A pooled connection is taken only when none was set directly and none is held, so repeated
    // prepares reuse it. Failures are not thrown here: the message goes to strError and false is
    // returned.
    boolean bOk = true;

    // Clear the error message
    this.strError = new String();

    // Only get a pooled connection when none was provided directly
    if (!this.bSetConnection) {

      // Open the connections
      try {
        if (this.conndbcenman == null) {
          this.conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BATCH_PlantListGenMedida_by_node");
        }
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  /**
   * Close connections (if necessary)
   * @return true if everything went fine or false in the opposite case
   */
  private boolean closeConnections() {

    // A directly set connection is left open for its owner. A pooled reference is cleared even
    // when freeing it fails, so it is never freed twice.
    boolean bOk = true;

    // Clear the error message
    this.strError = new String();

    // If the connections were provided by the application then they will be
    // closed there also; otherwise free them to the connection pool
    if (!this.bSetConnection) {
      // Close the connections
      try {
        if (this.conndbcenman != null) {
          refPool.freeConnection("dbcenman", "CENMAN_EM_BATCH_PlantListGenMedida_by_node", this.conndbcenman);
        }
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

      // Reset connections
      this.conndbcenman = null;
    }

    return bOk;
  }

  /**
   * Executes a vector of queries associated with the object
   * CENMAN_EM_BATCH_PlantListGenMedida_by_node
   * @throws GcqsQuerySystemException Error when executing the method.
   * @return true if everything went fine or false in the opposite case
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {

      // Query results
      Vector vResultSetAux = new Vector(1);

      // Auxiliars
      Vector vQueryArgument = null;
      Vector vResultSetQuery = null;

      // Sets the input values for each query
      // and execute each query

      // Query execution

      // Extract the set of arguments
      vQueryArgument = (Vector) this.vArguments.get(0);

      // Check if the number of parameters sent in the filter
      // corresponds to the associated with the query
      if (vQueryArgument.size() != 3) {
        // The three values fill the query placeholders in order. The first is the time zone ID
        // whose nodes start the walk down the element tree. The second is the level that NUM_NIVEL
        // must stay above while walking. The third is the cut-off date for FEC_PROX_GEN, as text
        // in YYYY-MM-DD form.
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

      // Set the input parameters
      this.ps0.setString(1, (String) vQueryArgument.get(0));
      // Every value must be a String. Any other type raises ClassCastException, which is reported
      // as code -2.
      this.ps0.setString(2, (String) vQueryArgument.get(1));
      this.ps0.setString(3, (String) vQueryArgument.get(2));

      // Store the query name and its result set
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_BATCH_PLANT_LIST_GEN_MEDIDA_BY_NODE");
      // The ResultSet stays open and bound to ps0 until closeStatements. Templates with no
      // CENMAN_EM_PLANT_COMPRENDIDAS row are kept by the outer join. A template appears once for
      // each such row and for each matching measure.
      vResultSetQuery.add(1, this.ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // Put the results in their own vector component
      this.vResultSet = vResultSetAux;

      // This method only ever returns true, because every failure is thrown. As a result, execute
      // never returns false.
      return true;

    } catch (SQLException sqlex) {
      // The codes are -1 for SQL errors and -2 for any other runtime failure.
      // GcqsQuerySystemException passes through with its own code.
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
       throw ex;
    } catch (Exception ex) {
       throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
