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
 * Lists users on shift for one relation configuration and a list of entity types. The arguments
 * hold one block of two values: a String and a non-empty String[].
 */
public class CENMAN_EM_GET_USUARIOS_TURNO_MULTI implements IExecutorMethod {

    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Once this is true it is never reset, so the pool is no longer used by this instance.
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

        // A null connection is ignored. Otherwise any held pool connection is returned first.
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

        // The query name expected here is the class name itself.
        if ( strQueryName.equals("CENMAN_EM_GET_USUARIOS_TURNO_MULTI")) {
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
    *  Executes the queries. The browse mode is not used by this method.
    *  @param nBrowseMode possible values: <p>
    *  ResultSet.TYPE_FORWARD_ONLY <br>
    *  ResultSet.TYPE_SCROLL_INSENSITIVE <br>
    *  ResultSet.TYPE_SCROLL_SENSITIVE
    *  @return true if the queries were executed.
    */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

        // Uses the arguments from init, and the previous statement is not closed before prepare.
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
    *  Executes the queries. The browse mode is not used by this method.
    *  @param strMethod is the name of the method to execute method
    *  @param vArgumentsParam a Vector containing the arguments of the queries. The order of the arguments is the order of the querys
    *  @param nBrowseMode possible values: <p>
    *  ResultSet.TYPE_FORWARD_ONLY <br>
    *  ResultSet.TYPE_SCROLL_INSENSITIVE <br>
    *  ResultSet.TYPE_SCROLL_SENSITIVE
    *  @return true if the queries were executed.
    */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

        // This also returns the pooled connection, which prepare takes again. A failure here
        // leaves the old arguments in place.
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

        // Cleared even if the close failed, so it is never closed twice.
        psUsuarios = null;

        // The connection is returned only when the statement closed, and strError keeps the close
        // message.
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
    * going to be used by this instance, binding the arguments
    * to the query parameters.
    *
    **/
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

        String  sQuery = null;

        // Check number of querys and arguments match
        if ( vArguments.size() != 1 ) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match" );

        // Open the connections. A previous closeStatements should have been performed
        if (!openConnections()) throw new SQLException(strError);

        // Creating statements
        sQuery = "SELECT DISTINCT " +
"   CENBDT_TURNO_USUARIO.ID_PERSONAL AS COD_USUARIO, " +
"   C.DESCRIPCION, CENBDT_TURNO_USUARIO.COD_TIPO_ENTIDAD " +
"  FROM " +
"   CENBDT_TURNO_USUARIO , " +
"   CENBDT_V_USUARIOS C " +
"   WHERE CENBDT_TURNO_USUARIO.ID_RELA_CONFIG_TURNO IN (? ) " +
"  AND CENBDT_TURNO_USUARIO.COD_TIPO_ENTIDAD in (? ) " +
"  AND CENBDT_TURNO_USUARIO.ID_PERSONAL = C.CODIGO (+)";
        sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);

         // Arguments are checked here rather than in executeQuerys because the SQL text depends on
         // the array length. The connection is already open at this point, so a failed check
         // leaves it held until closeStatements.
         Vector vQueryArgument = (Vector) vArguments.get(0);
          if ( vQueryArgument.size() != 2 ) {
            throw new GcqsQuerySystemException (1L, "Invalid number of arguments" );
          }
          // Tells which kind of value was being read when a ClassCastException occurs
          boolean bArrayExpected = false;
          try{

                  // This is bound to a single marker, so the whole string is compared as one value
                  // in its IN list.
                  String strRelaConfigTurno = (String)vQueryArgument.get(0);
                  // Set between the two casts so the error code tells which one failed: 12 for the
                  // String, 11 for the array.
                  bArrayExpected = true;
                  String[] astrTiposEntidad = (String[])vQueryArgument.get(1);
                  // An empty array would produce "in ( )", which is not valid SQL.
                  if ( astrTiposEntidad.length == 0 ) {
                      throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                  }

                  // One parameter marker for each value of the array
                  StringBuffer sbMarkers = new StringBuffer("?");
                  for ( int i = 1; i < astrTiposEntidad.length; i++ ) {
                      sbMarkers.append(", ?");
                  }
                  // This relies on the exact text "COD_TIPO_ENTIDAD in (? )", including the
                  // lower-case "in" and the space. The relation filter uses "IN" and is left
                  // untouched. If the text stops matching, the query keeps one marker and binding
                  // the extra values fails.
                  sQuery = replaceLanguage(sQuery, "COD_TIPO_ENTIDAD in (? )",
                          "COD_TIPO_ENTIDAD in (" + sbMarkers.toString() + " )");

                  // No result set type is given, so the JDBC default of forward-only and read-only
                  // applies whatever nBrowseMode is.
                  psUsuarios = conndbcenman.prepareStatement( sQuery );
                  psUsuarios.setMaxRows( 0 );
                  psUsuarios.setString( 1, strRelaConfigTurno );
                  for ( int i = 0; i < astrTiposEntidad.length; i++ ) {
                      // Marker 1 is the relation, and array element i goes to marker i + 2, so
                      // three types fill markers 2, 3 and 4.
                      psUsuarios.setString( i + 2, astrTiposEntidad[i] );
                  }
          }
          catch ( ClassCastException ex ) {
              throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L,
                      (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
          }

    }

    /**
    *  Replaces every occurrence of aOldPattern in aInput by aNewPattern.
    *  An empty aOldPattern leaves the input unchanged.
    */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {

        // Without this check an empty pattern would match at every index forever.
        if ( aOldPattern.equals("") ) {
            return aInput;
        }

        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Replacement runs left to right without overlapping matches.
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
                // A held connection is reused, and the pool is asked only when none is held.
                if (  conndbcenman == null )
                    conndbcenman   = refPool.getConnection( "dbcenman", "CENMAN_EM_GET_USUARIOS_TURNO_MULTI"   );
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
                    refPool.freeConnection( "dbcenman", "CENMAN_EM_GET_USUARIOS_TURNO_MULTI", conndbcenman   );
            }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Dropped even after a failed free, so the next open asks the pool again.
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

          Vector vResultSetQuery = new Vector(2);
          vResultSetQuery.add(0, "CENMAN_EM_GET_USUARIOS_TURNO_MULTI");
          // The ResultSet is closed along with psUsuarios, so read it before the next
          // closeStatements.
          vResultSetQuery.add(1, psUsuarios.executeQuery());
          vResultSetAux.add( 0, vResultSetQuery );

            // Replaced only after the query ran, so earlier results survive a failure.
            vResultSet = vResultSetAux;
            return true;
        }
        catch ( SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch (Exception ex) {
            // Non-SQL failures map to -2. Argument errors are raised in prepare, not here.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
