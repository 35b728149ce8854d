/*
 * Runs one query with no parameters that lists codes, translated descriptions and a type label for
 * symptoms, effects, causes and corrective actions, sorted by type, and exposes the open ResultSet
 * through IExecutorMethod. init stores the arguments and the user's language in upper case.
 * execute calls prepare, which checks the arguments, gets a connection, writes the language into
 * the SQL with replaceLanguage and builds the statement. executeQuerys then runs it into
 * vResultSet. Connections come from the pool unless setConnection injects one, and closeStatements
 * closes the statement and returns a pooled connection.
 */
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

/*
** GFC DATA FUNCTION
**
** Description : DEVUELVE DATOS NECESARIOS PARA DIBUJAR EL ARBOL DE AVERIA
*/

public class CENMAN_GET_DATOS_ARBOL_AVERIAS_METHOD implements IExecutorMethod { 
  // Private attributes
  private String strError = null;
  private String strMethodName = null;
  /**
   * There must be exactly one argument block, and it must be empty.
   */
  private Vector vArguments = null;
  /**
   * One block laid out as [query name, ResultSet], read by getResults and getResultSet.
   */
  private Vector vResultSet = null;
  /**
   * True once a caller injects a connection; after that the pool is never touched, so the caller
   * keeps ownership.
   */
  private boolean bSetConnection = false;
  private PreparedStatement statement = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;
  /**
   * Upper-cased language code that prepare writes into the SQL in place of every LAN_i18N marker.
   */
  private String strLanguageUser = null;
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  } // init
  public void setConnection(Connection conn) {
    // A pooled connection held so far is freed before the injected one takes its place; a null
    // argument changes nothing.
    if(conn != null) { closeConnections();  conndbcenman = conn; bSetConnection = true; }
  } // setConnection
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));  return vMaxNumberOfRecords;
  } // getMaxNumberOfRecords
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // The expected name is the query name stored by executeQuerys, not the class name; any other
    // name raises code 13.
    if(strQueryName.equals("CENMAN_GET_DATOS_ARBOL_AVERIAS_QUERY"))
      return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
    throw new NameNotFoundException(13L, strQueryName);
  } // getResultSet
  public boolean execute() throws GcqsQuerySystemException {
    return(execute(ResultSet.TYPE_FORWARD_ONLY));
  } public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    // Uses the arguments stored by init; an SQLException is rewrapped with code -1.
    try {
      prepare(nBrowseMode); return(executeQuerys());
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  } // execute
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return(execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
  } public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closes the previous statement, and with it its ResultSet, and returns a pooled connection
      // before the new arguments are stored.
      closeStatements();     
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  } // execute
  public Vector getResults() {
    return vResultSet;
  } // getResults
  public void closeStatements() throws SQLException {
    strError = new String(); boolean bError = false;
    try {
      if(statement != null) statement.close();
    } catch(SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";  bError = true;
    } 
    statement = null;
    // Throws when either the statement close or the connection release failed.
    if(bError || !closeConnections()) throw new SQLException(strError);
  } // closeStatements
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // For example, two blocks fail here with code 6 before any connection is taken.
    if(vArguments.size() != 1 ) 
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    if(!openConnections()) throw new SQLException(strError);
    // Each UNION branch tags its rows with a literal type, and the outer SELECT lets ORDER BY TIPO
    // sort the combined rows, grouping ACCION, CAUSA, EFECTO and SINTOMA rows in ascending string
    // order.
    String sql = "Select * From (  SELECT DISTINCT COD_SINTOMA AS CODIGO, Cenbdt_Traslate_Viewid('M1R', 'DES', CENMAN_SINTOMA.COD_SINTOMA , 'LAN_i18N') AS DESCRIPCION, 'SINTOMA' AS TIPO FROM CENMAN_SINTOMA  Union  SELECT DISTINCT COD_EFECTO AS CODIGO, Cenbdt_Traslate_Viewid('M1S', 'DES', CENMAN_EFECTO.COD_EFECTO, 'LAN_i18N') AS DESCRIPCION, 'EFECTO' AS TIPO FROM CENMAN_EFECTO  Union  SELECT DISTINCT COD_CAUSA AS CODIGO, Cenbdt_Traslate_Viewid('M1T', 'DES', CENMAN_CAUSA.COD_CAUSA, 'LAN_i18N') AS DESCRIPCION, 'CAUSA' AS TIPO FROM CENMAN_CAUSA  Union  Select Distinct Cod_Ac_Correc As Codigo, Cenbdt_Traslate_Viewid('M1U', 'DES', Cenman_Ac_Correctora.COD_AC_CORREC, 'LAN_i18N') As Descripcion, 'ACCION' As Tipo From Cenman_Ac_Correctora  ) ORDER BY TIPO";
    // The language is placed inside SQL string literals, so single quotes are doubled
    sql = replaceLanguage(sql, "LAN_i18N", strLanguageUser == null ? null : strLanguageUser.replace("'", "''"));
    statement = conndbcenman.prepareStatement (
      sql,
     nBrowseMode,
     ResultSet.CONCUR_READ_ONLY); 
    // Zero means no row limit under JDBC.
    statement.setMaxRows((new Long(0)).intValue());
  } // prepare
  /**
   * Replaces every non-overlapping occurrence, scanning left to right; for example, with pattern
   * LAN_i18N and replacement ES, the text x LAN_i18N y LAN_i18N becomes x ES y ES.
   */
  public static String replaceLanguage(String aInput,
                            String aOldPattern,
                            String aNewPattern){
            // An empty pattern would match at the same index forever because startIdx would never
            // advance, so the input is returned unchanged.
            if (aOldPattern.equals(""))
            {
                return aInput;
            }

            final StringBuffer result = new StringBuffer();
            int startIdx = 0;
            int idxOld = 0;
            while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
            {
                result.append(aInput.substring(startIdx, idxOld));
                result.append(aNewPattern);
                // The search resumes just past the match, so inserted replacement text is never
                // rescanned.
                startIdx = idxOld + aOldPattern.length();
            }

            // Appends the tail after the last match, or the whole input when nothing matched.
            result.append(aInput.substring(startIdx));

            return result.toString();
  }
  private boolean openConnections() {
    boolean bOk = true; strError = new String();
    if(!bSetConnection) {
      try {
        // An already held pooled connection is reused; a pool failure is recorded in strError and
        // reported through the false return.
        if(conndbcenman == null) conndbcenman = refPool.getConnection ("dbcenman", "CENMAN_GET_DATOS_ARBOL_AVERIAS_METHOD");
      } catch(Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false;
      }
    } return bOk;
  } // openConnections
  private boolean closeConnections() {
    boolean bOk = true;  strError = new String();
    if(!bSetConnection) {
      try {
        if(conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_GET_DATOS_ARBOL_AVERIAS_METHOD", conndbcenman);        
      } catch(Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false;
      } conndbcenman = null;
    } return bOk;
  } // closeConnections
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = (Vector) vArguments.get(0);
      // A non-empty block is rejected with code 1 because the SQL has no placeholders to bind.
      if(vQueryArgument.size() == 0 ) {
        Vector vResultSetQuery = new Vector(2);
        vResultSetQuery.add(0, "CENMAN_GET_DATOS_ARBOL_AVERIAS_QUERY");
        vResultSetQuery.add(1, statement.executeQuery()); vResultSetAux.add(0, vResultSetQuery); vResultSet = vResultSetAux;
      } else {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      } return true;
    } catch(SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch(Exception ex) {
      // Any other failure, such as an element of vArguments that is not a Vector, becomes code -2.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  } // executeQuerys
} // CENMAN_GET_DATOS_ARBOL_AVERIAS_METHOD
