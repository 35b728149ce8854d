package com.cydenex.ocen.bdi.ig.qs;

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
 *
 *  Title:        CENBDT_IG_GET_MANAGEMENT_CRITERIA_METHOD.java
 *  Description:  Generated QuerySystemGCQS method
 */
public class CENBDT_IG_GET_MANAGEMENT_CRITERIA_METHOD implements IExecutorMethod
{
  // Variables privadas
  private String      strError           = null;
  private String      strMethodName      = null;
  private Vector      vArguments         = null;
  private Vector      vResultSet         = null;
  /**
   * True once a caller supplies the connection through setConnection. From then on this class
   * never takes this connection from the pool or returns it.
   */
  private boolean     bSetConnection     = false;
  private String      strLanguageUser    = null;
  private PreparedStatement ps0            = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenbdi = null;

  /**
   * Constructor
   */
  public CENBDT_IG_GET_MANAGEMENT_CRITERIA_METHOD()
  {
  }

  // --------------------------------------------------------
  /**
   * Initialization of the method
   *
   * @param        strMethod       the method called
   * @param        vArgumentValues the arguments for this method
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName   = strMethod;
    // strLanguage must not be null. The upper-cased value is what replaceLanguage puts in place of
    // LAN_i18N.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments      = vArgumentValues;
  }

  /**
   * Establece una conexi?n de BD por defecto para utilizar en los m?todos
   */
  public void setConnection(Connection conn)
  {
    // A null argument is ignored, and the class keeps using pooled connections.
    if (conn != null) {
      // This runs while bSetConnection is still false, so a pooled connection is freed before the
      // reference is overwritten.
      closeConnections(); // cerrar conexiones previas antes de usar la nueva
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  // --------------------------------------------------------
  /**
   * Retorna un vector de Integers con el m?ximo n?mero de filas a mostrar por
   * cada ResultSet que devuelve este m?todo
   *
   * @return Vector
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);

    // There is one entry, for the single result set. The 0 matches setMaxRows(0), which JDBC
    // treats as no row limit.
    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }
  //-----------------------------------------------------------
  /**
   * This method returns a ResultSet from results vector
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Only valid after a successful execute, because vResultSet is null before that.
    if (strQueryName.equals( "CENBDT_IG_GET_MANAGEMENT_CRITERIA" ))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13L, strQueryName);
  }

  /**
   * Execute of the method
   *
   * @return       Results obtained from the method
   */
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Uses the arguments stored by init. Unlike the three-argument form, it closes only the
   * previous statement first, not the connection.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try {
      // Close the previous statement, if any
      if (ps0 != null) { ps0.close(); ps0 = null; }

      // Prepare statements
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException e) {
      throw e;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
  }
  //-----------------------------------------------------------
  public boolean execute(String strMethod, Vector vArgumentsParam)
                                                throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }
  //-----------------------------------------------------------
  /**
   * Execute of the method
   *
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
                         throws GcqsQuerySystemException
  {
    // closeStatements also returns a pooled connection, so prepare obtains a new one through
    // openConnections.
    try {
      // close all prepared statements
      closeStatements();

      strMethodName = strMethod;
      vArguments    = vArgumentsParam;

      // Prepare statements
      prepare(nBrowseMode);

      return executeQuerys();
    } catch (GcqsQuerySystemException e) {
      throw e;

    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
  }

  /**
   * Get the results from the method
   */
  public Vector getResults()
  {
    return vResultSet;
  }

  /**
   * Method to close the PreparedStatements
   *
   * @exception    SQLException
   */
  public void closeStatements() throws SQLException
  {
    strError           = new String();
    boolean bError     = false;

    // Close PreparedStatement
    try {
      if (ps0 != null) ps0.close();
    } catch (SQLException sqlex) {
      // Error
      strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    // Cleared even when close failed, so a later prepare always builds a new statement.
    ps0 = null;

    // Close the connection of database
    if (bError || !closeConnections())
      throw new SQLException(strError);
  }

  /*****************************************************/
  /*****************************************************/
  /*             PRIVATE METHODS                       */
  /*****************************************************/
  /*****************************************************/
  /**
   * Compile statements
   * If there are some error, a SQLException in thrown
   * and the method closeStatements have to be called.
   *
   * @exception    SQLException
   * @exception   GcqsQuerySystemException
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
      // Check the number of argument blocks
      if (vArguments.size() != 1)
        throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

      // Open the database connection
      if (!openConnections())
        throw new SQLException(strError);

      // There is one placeholder, the criteria type, which is bound in executeQuerys. Rows come
      // back ordered by ID_MANAGE_CRITERIA. The statement is created with nBrowseMode and
      // read-only concurrency. The text holds no LAN_i18N, so replaceLanguage leaves it unchanged.
      String sQueryToken0 = "SELECT    " +
                                   "ID_MANAGE_CRITERIA,    " +
                                   "ID_CRITERIA_TYPE,    " +
                                   "DESCRIPTION,    " +
                                   "ID_PARENT_MANAGE_CRITERIA,    " +
                                   "ID_SEQ_ELEMENT,    " +
                                   "OPTIMIST_LOCK " +
                              "FROM CENBDT_MANAGEMENT_CRITERIA " +
                              "WHERE ID_CRITERIA_TYPE = ? " +
                              "  ORDER BY ID_MANAGE_CRITERIA";


      // Replace language pattern
      sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

      // Build Prepare Statement
      ps0 = conndbcenbdi.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
      // Apply the row limit
        ps0.setMaxRows(0);
    }
  /**
   * Replace the occurrences of aOldPattern with the String aNewPattern in the String aInput.
   * @param aInput       string to search in
   * @param aOldPattern  string to search for
   * @param aNewPattern  replacement string
   * @return        aInput with replaced occurrances of aOldPattern (if any is found)
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    // An empty pattern would match at every index without advancing startIdx, so the loop below
    // would never end.
    if (aOldPattern.equals(""))
    {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    //startIdx and idxOld delimit various chunks of aInput; these
    //chunks always end where aOldPattern begins
    int startIdx = 0;
    int idxOld = 0;
    // Matches are replaced left to right without overlap, and inserted text is never rescanned.
    // Example: ("A_X_X", "X", "ES") gives "A_ES_ES".
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
    {
      //grab a part of aInput which does not include aOldPattern
      result.append(aInput.substring(startIdx, idxOld));
      //add aNewPattern to take place of aOldPattern
      result.append(aNewPattern);

      //reset the startIdx to just after the current match, to see
      //if there are any further matches
      startIdx = idxOld + aOldPattern.length();
    }
    //the final chunk will go to the end of aInput
    result.append(aInput.substring(startIdx));

    return result.toString();
  }
  /**
   * Open connections needed to compile statements
   * @return boolean Result of the connection open
   */
  private boolean openConnections()
  {
    boolean bOk=true;
    strError = new String();
    // Get database connection
    if (!bSetConnection) {
      try {
          // A connection already held is reused. The pool is asked only when none is held and none
          // was supplied by the caller.
          if (conndbcenbdi == null) { conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_IG_GET_MANAGEMENT_CRITERIA_METHOD"); }
    } catch (Exception excp) {
        strError += "Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  /**
   * Close connections needed to execute statements
   * @return boolean Result of the connection close
   */
  private boolean closeConnections()
  {
    boolean bOk=true;
    strError = new String();
    // A caller-supplied connection is never freed here. Only pooled ones go back to the pool.
    if (!bSetConnection) {
      try {
        // Close the connection of database
        if (conndbcenbdi != null)
            { refPool.freeConnection("dbcenbdi", "CENBDT_IG_GET_MANAGEMENT_CRITERIA_METHOD", conndbcenbdi); }
      } catch (Exception excp) {  strError += "Msg="+excp.getMessage()+"\r\n"; bOk = false; }
      // Dropped even if freeConnection threw, so the next openConnections requests a new one.
      conndbcenbdi = null;
    }
    return bOk;
  }

  /**
   * Execute queries.
   * If there are some error, a Exception in thrown
   * and the method closeStatements have to be called to close all resources.
   * @return boolean
   * @exception GcqsQuerySystemException
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try {

      // vResultSet is replaced only after executeQuery succeeds. The argument is parsed as a
      // double and then truncated, so "12", "12.0" and "12.9" all bind 12. A non-numeric, null or
      // non-String value ends as code -2.
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = null;
      // Resultset for query ps0
      vQueryArgument = (Vector)vArguments.get(0);
      // Check for correct number of arguments
      if ( vQueryArgument.size() != 1 )
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      // Apply arguments for query 0
      ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDT_IG_GET_MANAGEMENT_CRITERIA");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // Asign vector with the query resultsets to global vector
      vResultSet = vResultSetAux;
      return true;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      // Listed before the generic Exception clause, so the argument-count error keeps code 1
      // instead of becoming -2.
      throw ex;
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
