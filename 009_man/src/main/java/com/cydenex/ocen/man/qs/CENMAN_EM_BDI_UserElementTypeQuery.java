/*
 * Runs one parameterised SQL query that lists the element types configured for a user in the
 * management node table, along with the linked revision data, and returns the open ResultSet
 * through the IExecutorMethod interface. A caller calls init, or passes the method and arguments
 * to execute, and may call setConnection, then calls execute. execute closes the previous
 * statements, prepare checks the argument blocks, opens a connection and builds the statement with
 * the user's language inserted, and executeQuerys binds the user code and runs the query. Results
 * are read by query name through getResultSet, or as the raw vector from getResults.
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

public class CENMAN_EM_BDI_UserElementTypeQuery implements IExecutorMethod  {
    /**
     * Collects error text from the last open, close or release step. It becomes the message of the
     * SQLException thrown by prepare or closeStatements.
     */
    private String          strError = null;
    private String          strMethodName = null;
    private Vector          vArguments = null;
    /**
     * Holds one entry per query, each a two-element Vector of query name then ResultSet. It is
     * null until the first successful execute.
     */
    private Vector          vResultSet = null;
    /**
     * True once the caller has supplied a connection. From then on this class neither takes a
     * connection from the pool nor returns one to it.
     */
    private boolean         bSetConnection = false;
    private String          strLanguageUser = null;

    // Statements
    private PreparedStatement ps0 = null;

    private Pool      refPool = Pool.getInstance();
    private Connection conndbcenman = null;

public CENMAN_EM_BDI_UserElementTypeQuery() {
}// CENMAN_EM_BDI_UserElementTypeQuery

public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
                long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    // Language that replaces the LAN_i18N placeholder in the query
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
}// init

public void setConnection(Connection conn) {
    // A null connection is ignored and the pool-managed mode stays in place. Any pooled connection
    // already held is returned first, because once the flag is set closeConnections no longer
    // releases anything.
    if (conn != null) {
        closeConnections();
        conndbcenman = conn;
        bSetConnection = true;
    }
}// setConnection

public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);

    // One entry per query. The 0 matches the setMaxRows(0) call in prepare, which places no row
    // limit.
    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
}// getMaxNumberOfRecords

public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Only valid after a successful execute. Index 0 holds the single query's name and ResultSet
    // pair, and any other name throws.
    if (strQueryName.equals("CENMAN_EM_BDI_USER_ELEMENTTYPE_QUERY"))        // 0
        return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    throw new NameNotFoundException(13L, strQueryName);
}// getResultSet

public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
}// execute

public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
        // Closing first frees the statement and its ResultSet from any earlier run and returns a
        // pooled connection, so prepare starts from a fresh one.
        closeStatements();
        prepare(nBrowseMode);
        return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
        throw ex;
    } catch (SQLException ex) {
        // SQL failures from closing or preparing are wrapped with code -1, the same code
        // executeQuerys uses.
        throw new GcqsQuerySystemException(-1, ex.toString());
    }
}// execute

public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
}// execute

public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
        closeStatements();
        strMethodName = strMethod;
        vArguments = vArgumentsParam;
        prepare(nBrowseMode);
        return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
        throw ex;
    } catch (SQLException ex) {
        throw new GcqsQuerySystemException(-1, ex.toString());
    }
}// execute

public Vector getResults() {
    return vResultSet;
}// getResults

public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try { if (ps0 != null) ps0.close(); }
    catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
    }
    ps0 = null;
    // closeConnections runs only when every statement closed without error, so strError, which
    // closeConnections resets, still holds the statement error when there was one. Otherwise a
    // failed release supplies the message.
    if (bError || !closeConnections())
        throw new SQLException(strError);
}// closeStatements

private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    // Check if the number of arguments by query equals to number of arguments block
    if (vArguments.size() != 1)
        throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    // Open connections
    if (!openConnections())
        throw new SQLException(strError);

    // Prepare these queries which will be validated against the DataBase
    String sQueryToken0 = "SELECT DISTINCT   CENBDE_V_TIPO_ELEMENTO.COD_TIPO_ELEMENTO ," +
        "   CENBDT_TRASLATE_TEXT(CENBDE_V_TIPO_ELEMENTO.NOM_LARGO_TIPO_ELEMENTO , 'LAN_i18N') AS DESC_TIPO_ELEMENTO ," +
        "   CENMAN_CFG_TIPO_NODO_GESTION.OPTIMIST_LOCK ," +
        "   CENMAN_CFG_TIPO_NODO_GESTION.FLG_MOD_CERRADA ," +
        "   CENMAN_CFG_TIPO_NODO_GESTION.ID_REVISION ," +
        "   CENMAN_RP_REVISION.COD_REVISION ," +
        "   CENMAN_RP_REVISION.DES_REVISION ," +
        "   CENMAN_RP_REVISION.COD_ESTADO ," +
        "    CENMAN_RP_REVISION.FEC_PREV_INICIO ," +
        "    CENMAN_RP_REVISION.FEC_PREV_FINAL ," +
        "   NVL ( CENMAN_RP_REVISION.ID_SECUENCIAL_ELEMENTO , 0 ) AS ID_SECUENCIAL_ELEMENTO ," +
        "   (SELECT COD_FUNCIONAL " +
        "   FROM CENBDE_V_ELEMENTOS " +
        "   WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_RP_REVISION.ID_SECUENCIAL_ELEMENTO) AS COD_FUNCIONAL," +
        "   CENMAN_RP_REVISION.OPTIMIST_LOCK AS REVISION_OPTIMIST_LOCK," +
        "   FLG_USER_OPE " +
        "  FROM CENBDE_V_TIPO_ELEMENTO , CENMAN_CFG_TIPO_NODO_GESTION ," +
        "   CENMAN_RP_REVISION " +
        "  WHERE " +
        "  (CENMAN_CFG_TIPO_NODO_GESTION.COD_USUARIO = ? )AND" +
        "   (CENMAN_CFG_TIPO_NODO_GESTION.COD_TIPO_ELEMENTO= CENBDE_V_TIPO_ELEMENTO.COD_TIPO_ELEMENTO) AND" +
        "   ( CENMAN_RP_REVISION.ID_REVISION ( + ) =CENMAN_CFG_TIPO_NODO_GESTION.ID_REVISION )";

        // The language goes inside a SQL string literal, so its quotes are doubled
        String strLanguageSql = (strLanguageUser == null) ? null : strLanguageUser.replace("'", "''");
        // Each LAN_i18N occurrence, here the one inside the quoted literal passed to
        // CENBDT_TRASLATE_TEXT, becomes the language code. For example, a language en given to
        // init arrives here as EN and yields 'EN'.
        sQueryToken0 = CENMAN_EM_BDI_UserElementTypeQuery.replaceLanguage(sQueryToken0,"LAN_i18N", strLanguageSql);

        // The (+) on CENMAN_RP_REVISION.ID_REVISION is an Oracle outer join. A configured element
        // type with no revision still returns a row, with null revision columns and
        // ID_SECUENCIAL_ELEMENTO turned into 0 by NVL. Concurrency is fixed as read-only; only the
        // scroll type comes from the caller.
        ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Under JDBC, 0 means the query may return any number of rows.
        ps0.setMaxRows(0);

}// prepare


  /**
   * The aInput String is parsed, and all occurrences of
   * <tt>aOldPattern</tt> are replaced with <tt>aNewPattern</tt>.
   *
   * @param aInput String to be parsed.
   * @param aOldPattern old pattern to replace.
   * @param aNewPattern the new pattern.
   */
  // Public utils
  static public String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
    // An empty pattern must be returned unchanged. indexOf of an empty string matches at startIdx
    // every time, so startIdx would never advance and the loop would not end.
    if ( aOldPattern.equals("")){
      return aInput;
    }

    StringBuffer result = new StringBuffer();
    //startIdx and idxOld delimit various chunks of aInput; these
    //chunks always end where aOldPattern begins
    int startIdx = 0;
    int idxOld = 0;
    // Example: input a LAN_i18N b with EN finds the match at 2 and appends a plus the space, then
    // EN. startIdx moves to 10, which is 2 plus the 8 characters of the pattern, and the final
    // append adds the space and b, giving a EN b.
    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ){
      //grab a part of aInput which does not include aOldPattern
      result.append( aInput.substring(startIdx, idxOld) );
      //add aNewPattern to take place of aOldPattern
      result.append( aNewPattern );

      //reset the startIdx to just after the current match, to see
      //if there are any further matches
      startIdx = idxOld + aOldPattern.length();
    }
    //the final chunk will go to the end of aInput
    result.append( aInput.substring(startIdx) );
    return result.toString();
}// replaceLanguage


private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    // With a caller-supplied connection nothing is fetched. Otherwise a pooled connection is taken
    // only when none is held, so repeated calls reuse it.
    if (!bSetConnection) {
        try { if(conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BDI_UserElementTypeQuery"); }
        catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
        }
    }
    return bOk;
}// openConnections

private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
        try { if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_UserElementTypeQuery", conndbcenman); }
        catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
        }
        // The reference is dropped even when the release fails, so the next openConnections asks
        // the pool for a new connection.
        conndbcenman = null;
    }
    return bOk;
}// closeConnections

private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
        Vector vResultSetAux = new Vector(1);
        Vector vResultSetQuery = null;
        Vector vQueryArgument = null;

        // Query query0
        vQueryArgument = (Vector) vArguments.get(0);

        // The block must hold exactly one value, the user code bound to COD_USUARIO. A value that
        // is not a String fails the cast below and surfaces as code -2.
        if (vQueryArgument.size() != 1)
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

        // Set String argument 1
        ps0.setString(1, (String) vQueryArgument.get(0));
        vResultSetQuery = new Vector(2);
        vResultSetQuery.add(0, "CENMAN_EM_BDI_USER_ELEMENTTYPE_QUERY");
        vResultSetQuery.add(1, ps0.executeQuery());
        vResultSetAux.add(0, vResultSetQuery);

        // vResultSet is replaced only after the query has run, so a failure leaves the previous
        // vector in place.
        vResultSet = vResultSetAux;    // Modified results
        return true;
    } catch (SQLException sqlex) {
        throw new GcqsQuerySystemException(-1, sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
        throw ex;
    } catch (Exception ex) {
        // Any other exception, such as a ClassCastException from a malformed argument block,
        // becomes code -2.
        throw new GcqsQuerySystemException(-2, ex.toString());
    }
}// executeQuerys
}// CENMAN_EM_BDI_UserElementTypeQuery
