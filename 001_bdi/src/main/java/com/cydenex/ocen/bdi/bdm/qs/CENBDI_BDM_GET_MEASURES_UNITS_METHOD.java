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
 * Returns the unit description of each requested measure in the user's language. A measure with no
 * unit row still appears through the outer join and the COD_IDIOMA IS NULL branch.
 */
public class CENBDI_BDM_GET_MEASURES_UNITS_METHOD implements IExecutorMethod {
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  private PreparedStatement ps0 = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcensap = null;

public CENBDI_BDM_GET_MEASURES_UNITS_METHOD() {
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
    // Upper-cased once here. init must run before execute, because prepare reads this value and
    // would fail on null.
    this.strLanguageUser = strLanguage.toUpperCase();
    this.vArguments = vArgumentValues;
  }

  /**
   * Establishes a connection from the application to the GQS objects
   */
  public void setConnection(Connection conn) {
    // A null connection is ignored. Otherwise the pooled connection is released first, and the
    // caller owns the given one from then on.
    if (conn != null) {
      closeConnections();
      conndbcensap = conn;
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
    // The query is registered as ..._UNITS_QUERY, not under the class name, so callers must use
    // that name.
    if(strQueryName.equals("CENBDI_BDM_GET_MEASURES_UNITS_QUERY"))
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
    // run.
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

    // constant queries with user language
    String sQueryToken0 =
        "SELECT   CENBDM_MEDIDAS.COD_MEDIDA,   CENBDT_UNIDAD_IDIOMA.ARV_UNIDAD AS DESC_UNITS   FROM   CENBDM_MEDIDAS,   CENBDT_UNIDAD_IDIOMA   WHERE   CENBDM_MEDIDAS.COD_MEDIDA IN (? )   AND   CENBDM_MEDIDAS.COD_UNIDAD = CENBDT_UNIDAD_IDIOMA.COD_UNIDAD (+)   AND   (COD_IDIOMA IS NULL OR COD_IDIOMA = 'LAN_i18N')";
    // Doubles every single quote so the value can sit inside the quoted SQL literal. For example,
    // O'X becomes O''X, while ES is unchanged.
    String strLanguageLiteral = CENBDI_BDM_GET_MEASURES_UNITS_METHOD.replaceLanguage(this.strLanguageUser,"'","''");
    // Quotes are escaped before the value is substituted, so only the user value is altered, never
    // the query's own quotes.
    sQueryToken0 = CENBDI_BDM_GET_MEASURES_UNITS_METHOD.replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageLiteral);


    // Constructs the Vector that contains the query arguments

    Vector vQueryArgument = (Vector)vArguments.get(0);


    // The block must hold exactly one value, a non-empty String[] of measure codes for the IN
    // list.
    if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1L,
                                           "Invalid number of arguments");
    int nCurrentArgument = 0;


    boolean bArrayExpected = false;

    /***********************************************************
     * Evaluation of the template for all the queries
     **********************************************************/
    try {

      String [] strArrayValue = null;
  PatternTemplateSQL ptSQL0;
      //CENBDI_BDM_GET_MEASURES_UNITS_QUERY
      ptSQL0 = new PatternTemplateSQL(sQueryToken0);
      nCurrentArgument = 0;
      // Only an array is expected here, so a ClassCastException always reports code 11.
      bArrayExpected = true;
      strArrayValue = (String [])vQueryArgument.get(nCurrentArgument);
      // An empty array would produce "IN ()", which is invalid SQL, so it is rejected with code
      // 19.
      if(strArrayValue.length == 0)
          throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
      ptSQL0.setArgumentArray(nCurrentArgument, strArrayValue,1);

      // Creates and prepares the statement
      try {
        ps0 = conndbcensap.prepareStatement(ptSQL0.getCompleteForm());
        // 0 means no row limit, which matches getMaxNumberOfRecords.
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
   * Replaces all the ocurrences of 'aOldPattern' with 'aNewPattern' in 'aInput'
   *
   * @param aInput Input string
   * @param aOldPattern Pattern to replace
   * @param aNewPattern New pattern
   * @return Modificated string
   */
  public static String replaceLanguage(String aInput,
                               String aOldPattern, String aNewPattern) {
    // An empty pattern would match at the same index forever, because indexOf("") returns the
    // start position and the index would never advance. The input is returned unchanged instead.
    if (aOldPattern.equals(""))
      return aInput;

    final StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Each match is replaced, left to right, without overlap. For example, "aaa" with "aa"
    // replaced by "b" gives "ba".
    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);

      // Scanning resumes after the inserted text, so a replacement that contains the pattern is
      // not scanned again. For example, "a'b" with ' replaced by '' gives "a''b" after one pass.
      startIdx = idxOld + aOldPattern.length();
    }

    result.append(aInput.substring(startIdx));

    return result.toString();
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
      // connection openning for dbcensap
      try {
        if (conndbcensap == null)
          conndbcensap = refPool.getConnection("dbcensap","CENBDI_BDM_GET_MEASURES_UNITS_METHOD");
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
      // connection close for dbcensap
      try {

        if (conndbcensap != null)
          refPool.freeConnection("dbcensap","CENBDI_BDM_GET_MEASURES_UNITS_METHOD",conndbcensap);

      }
      catch (Exception excp) {
        strError += "Msg="+excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when freeConnection threw, so the next open takes a fresh connection from the
      // dbcensap pool.
      conndbcensap = null;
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

      // Query CENBDI_BDM_GET_MEASURES_UNITS_QUERY
      vResultSetQuery.add(0, "CENBDI_BDM_GET_MEASURES_UNITS_QUERY");    // name of the query
      // The result set stays open only while ps0 does, and closeStatements closes both.
      vResultSetQuery.add(1, ps0.executeQuery()); // result set of the query
      vResultSetAux.add(0, vResultSetQuery);

      // Assigned only after the query runs, so a failed run keeps the earlier results.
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
