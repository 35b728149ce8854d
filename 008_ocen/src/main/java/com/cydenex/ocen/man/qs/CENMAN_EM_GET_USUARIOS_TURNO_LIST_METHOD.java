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
 * Runs one query listing users on shift for an element and its ancestors. The arguments hold
 * exactly one block of six strings, and the results hold one [name, ResultSet] pair.
 */
public class CENMAN_EM_GET_USUARIOS_TURNO_LIST_METHOD implements IExecutorMethod {

    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Once this is true it is never reset, so the instance never takes or frees a pool connection
     * again.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    private PreparedStatement psUsuarios = null;
    private Pool refPool = Pool.getInstance();

    /**
     * @associates <{java.sql.Connection}>
     */
    private Connection conndbcenman = null;

    /**
    *  Initializes the method name, the user language and the arguments.
    */
    public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
   {
      strMethodName = strMethod;
      // strLanguage must not be null.
      strLanguageUser = strLanguage.toUpperCase();
      vArguments = vArgumentValues;
   }

    /**
    *  Set the connection used by the methods
    *
    *  @param conn a Sql Connection object
    */
    public void setConnection(Connection conn) {

        // A null connection is ignored and the current mode is kept. Any pool connection held so
        // far is returned before the supplied one replaces it.
        if (conn != null) {

            // Close connection
            closeConnections();

            // Set connection
            conndbcenman = conn;

            // Don't allow to open connections from the pool any more
            bSetConnection = true;
        }
    }

    /**
    *  Obtains the maximum number of records the result sets could have.
    *  @return the maximum number of records each result sets could have.
    */
    public Vector getMaxNumberOfRecords() {

        Vector vMaxNumberOfRecords = new Vector(1);
        // There is one entry per query, in query order. The 0 matches setMaxRows(0) on the
        // statement.
        vMaxNumberOfRecords.add( 0, new Integer(0) );
        return vMaxNumberOfRecords;
    }

    /**
    *  Obtains the result of the query with strQueryName name.
    *  @param strQueryName the name of the query whose result is searched
    *  @return a ResultSet with the result
    *  @throws NameNotFoundException if there is no query with that name
    */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

        ResultSet rsReturned = null;

        // Before a successful execute vResultSet is null, so this throws NullPointerException.
        if ( strQueryName.equals("CENMAN_EM_GET_USUARIOS_TURNO_LIST_QUERY")) {
           rsReturned = (ResultSet) ((Vector)vResultSet.get(0)).get(1);
        }
        else throw new NameNotFoundException( 13L, strQueryName );

        return rsReturned;
    }

    /**
    *  Executes the queries with a forward only type of result set.
    *  @see #execute(int)
    */
    public boolean execute() throws GcqsQuerySystemException {
        return execute( ResultSet.TYPE_FORWARD_ONLY );
    }

    /**
    *  Executes the queries with the specified type of result set.
    *  @param nBrowseMode possible values: <p>
    *  ResultSet.TYPE_FORWARD_ONLY <br>
    *  ResultSet.TYPE_SCROLL_INSENSITIVE <br>
    *  ResultSet.TYPE_SCROLL_SENSITIVE
    *  @return true if the queries were executed.
    */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

        // This runs with the arguments given to init. Unlike execute(String, Vector, int), it does
        // not call closeStatements before prepare.
        try {

            // Initialize instance and connection to Oracle
            prepare(nBrowseMode);

            // Execute the querys
            return executeQuerys();
        }
        catch ( GcqsQuerySystemException ex ) {
            throw ex;
        }
        catch ( SQLException ex ) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
    *  Executes the queries.
    *  @param strMethod is the name of the method to execute method
    *  @param vArgumentsParam a Vector containing the arguments of the queries. The order of the arguments is the order of the querys
    *  @return true if the queries were executed.
    *  @see #execute(String, Vector, int)
    */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
    *  Executes the queries with the specified type of result set.
    *  @param strMethod is the name of the method to execute method
    *  @param vArgumentsParam a Vector containing the arguments of the queries. The order of the arguments is the order of the querys
    *  @param nBrowseMode possible values: <p>
    *  ResultSet.TYPE_FORWARD_ONLY <br>
    *  ResultSet.TYPE_SCROLL_INSENSITIVE <br>
    *  ResultSet.TYPE_SCROLL_SENSITIVE
    *  @return true if the queries were executed.
    */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

        // closeStatements also returns the pooled connection, and prepare then takes one from the
        // pool again. If closing fails, the new method name and arguments are not stored.
        try {

            // Close all preparedstatement associated to this executor method
            closeStatements();

            // Inicialize buffers for future reuse
            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            // Initialize instance and connection to Oracle
            prepare(nBrowseMode);

            // Execute the querys
            return executeQuerys();
        }
        catch ( GcqsQuerySystemException ex ) {
            throw ex;
        }
        catch ( SQLException ex ) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
    *  Obtains the result of the queries.
    *  @return a vector containing the result for all the querys. The order of the result is the order of the querys.
    */
    public Vector getResults() {
        return vResultSet;
    }

    /**
    *  Close all statements.
    *  @throws SQLException if an close error ocurred.
    */
    public void closeStatements() throws SQLException {

        strError = new String();
        boolean bError = false;

        try {

            if (  psUsuarios != null ) {
                psUsuarios.close();
            }
        }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() +
                        ", Error code=" + sqlex.getErrorCode() +
                        ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        // Cleared even when the close failed, so a later call does not try to close it again.
        psUsuarios = null;

        // The connection is returned only if the statement closed. On failure it stays held, and
        // strError keeps the close message, which closeConnections would otherwise reset.
        if (!bError) {
            if (!closeConnections()) {
                bError = true;
            }
        }
        if (bError) {
            throw new SQLException(strError);
        }
    }

    /**
    * Opens the connections and creates the statements which are
    * going to be used by this instance.
    *
    **/
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

        // The subquery walks CENBDE_ELEMENTOS upwards from the given element, each next row being
        // the parent of the previous one, so users on shift at any ancestor match too. DISTINCT
        // drops repeats. The (+) outer join keeps users that have no CENBDT_V_USUARIOS row, with
        // NOMBRE null.
        String  sQuery = null;

        // Check number of querys and arguments match
        if ( vArguments.size() != 1 ) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match" );

        // Open the connections. A previous closeStatements should have been performed
        if (!openConnections()) throw new SQLException(strError);

        // Creating statements
        sQuery = "SELECT DISTINCT " +
   "   DES_LARGA AS COD_PERSONAL, " +
   "   ID_PERSONAL AS ID_PERSONAL, " +
   "   C.DESCRIPCION AS NOMBRE " +
   "  FROM " +
   "   CENBDT_TURNO_USUARIO , " +
   "   CENBDT_V_USUARIOS C, " +
   "   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS " +
   "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
   "   START WITH ID_SECUENCIAL_ELEMENTOS = ? ) ELEMENTOS " +
   "  WHERE COD_TIPO_ENTIDAD = ? " +
   "   AND (DES_LARGA LIKE ? OR ? = 0) " +
   "   AND (C.DESCRIPCION LIKE ? OR ? = 0) " +
   "  AND ID_PERSONAL = C.CODIGO (+) " +
   "  AND ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENBDT_TURNO_USUARIO.ID_SECUENCIAL_ELEMENTOS";
        sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
        if ( psUsuarios != null ) {
            psUsuarios.close();
        }
        psUsuarios  = conndbcenman.prepareStatement( sQuery, nBrowseMode,  ResultSet.CONCUR_READ_ONLY );
        // Zero means no row limit in JDBC.
        psUsuarios.setMaxRows( 0 );
    }

    /**
    *  Replaces every occurrence of aOldPattern in aInput by aNewPattern.
    *  An empty aOldPattern leaves the input unchanged.
    */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {

        // Without this check an empty pattern is found at every index without advancing startIdx,
        // and the loop never ends.
        if ( aOldPattern.equals("") ) {
            return aInput;
        }

        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Matches are replaced left to right without overlap, so replacing "aa" by "b" in "aaa"
        // gives "ba".
        while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
            result.append( aInput.substring(startIdx, idxOld) );
            result.append( aNewPattern );
            startIdx = idxOld + aOldPattern.length();
        }
        result.append( aInput.substring(startIdx) );
        return result.toString();
    }

    /**
    * Opens the connections.
    *
    *
    **/
    private boolean openConnections() {

        boolean bOk = true;
        strError = new String();

        // Set connection
        if ( !bSetConnection ) {   // If the connection hasn't been set
                                   // using the setConnection method

            try {
                // An open connection is reused, and the pool is asked only when none is held.
                if (  conndbcenman == null )
                    conndbcenman   = refPool.getConnection( "dbcenman", "CENMAN_EM_GET_USUARIOS_TURNO_LIST_METHOD"   );
            }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
    * Close the connections.
    *
    *
    **/
    private boolean closeConnections() {

        boolean bOk = true;
        strError = new String();

        // Returns connection, if it hasn't been set using the setConnection method
        if ( !bSetConnection ) {

            try {
                // Closing connections
                if (  conndbcenman != null )
                    refPool.freeConnection( "dbcenman", "CENMAN_EM_GET_USUARIOS_TURNO_LIST_METHOD", conndbcenman   );
            }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Dropped even if freeConnection failed, so the next openConnections asks the pool
            // again.
            conndbcenman   = null;
        }
        return bOk;
    }

    /**
    * Executes all querys. The querys are executed in consecutive order, so this method
    * depends on the querys order.
    *
    * At the end, the execute stores the Result Set onto a Vector with elements in order.
    *
    * @return  true if the querys were executed
    *
    **/
    private boolean executeQuerys() throws GcqsQuerySystemException {

        try {

           Vector  vResultSetAux = new Vector(1);

          // Statement CENMAN_EM_GET_USUARIOS_TURNO_LIST_QUERY
          Vector vQueryArgument = (Vector) vArguments.get(0);
          if ( vQueryArgument.size() != 6 ) {
            throw new GcqsQuerySystemException (1L, "Invalid number of arguments" );
          }
          // Parameter order differs from argument order: 1 start element ← arg 5, 2 entity type ←
          // arg 0, 3 code pattern ← arg 1, 4 its switch ← arg 2, 5 name pattern ← arg 3, 6 its
          // switch ← arg 4. A switch of 0 turns its LIKE filter off. Numeric strings go through
          // Double, so "12.9" binds 12, and text that is not a number fails with code -2.
          psUsuarios.setLong(1, new Double((String)vQueryArgument.get(5)).longValue());
          psUsuarios.setLong(2, new Double((String)vQueryArgument.get(0)).longValue());
          psUsuarios.setString(3, (String)vQueryArgument.get(1));
          psUsuarios.setLong(4, new Double((String)vQueryArgument.get(2)).longValue());
          psUsuarios.setString(5, (String)vQueryArgument.get(3));
          psUsuarios.setLong(6, new Double((String)vQueryArgument.get(4)).longValue());
          Vector vResultSetQuery = new Vector(2);
          vResultSetQuery.add(0, "CENMAN_EM_GET_USUARIOS_TURNO_LIST_QUERY");
          // The ResultSet belongs to psUsuarios, and closing that statement closes it. Read it
          // before the next closeStatements or execute.
          vResultSetQuery.add(1, psUsuarios.executeQuery());
          vResultSetAux.add( 0, vResultSetQuery );

            // Results are replaced only after the query ran, so on failure the previous ones stay.
            vResultSet = vResultSetAux;
            return true;
        }
        catch ( SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch ( GcqsQuerySystemException ex ) {
            throw ex;
        }
        catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
