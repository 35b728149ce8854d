/*
 * Reads entries of CENBDT_TABLA with IDTAB 'M0C', returning code and description for rows that
 * have no language or the user's language, and hands back the open ResultSet through
 * IExecutorMethod. init stores the argument vector and the uppercased user language. Each execute
 * then runs prepare, which checks for a single argument block, gets a connection, builds ps0 and
 * binds the language, and then executeQuerys, which checks that the block is empty, runs the query
 * and stores the result. The connection comes from the pool as dbcenman unless setConnection
 * supplies one. A static text-replacement helper is also offered.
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

public class CENMAN_GET_CONDICION_OP_VIEW_METHOD implements IExecutorMethod {

    //
    // Class Attributes
    //
    private String strError        = null;
    private String strMethodName   = null;
    private Vector vArguments      = null;
    private Vector vResultSet      = null;
    private boolean bSetConnection = false;
    /**
     * Set only by init, in uppercase; for example "es" becomes "ES". prepare binds it, so init
     * must run before any execute.
     */
    private String strLanguageUser = null;
    //
    // Query ps0
    //
    private PreparedStatement ps0 = null;

    //
    // Reference to the pool instance
    //
    private Pool refPool = Pool.getInstance();

    //
    // Reference to connection dbcenman
    //
    private Connection conndbcenman = null;

    public CENMAN_GET_CONDICION_OP_VIEW_METHOD() {
    };

    public void init(String strMethod, Vector   vArgumentValues,
                     long   lUserId,   String   strUserName,
                     long   lProfileId,String   strLanguage ,
                     String strCountry) {

        strMethodName = strMethod;
        // toUpperCase throws NullPointerException when strLanguage is null, so a language must
        // always be passed. It also uses the default locale's case rules.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments    = vArgumentValues;
    }

    public void setConnection(Connection conn) {
        if (conn != null) {
            // While bSetConnection is still false, a pooled connection already held is freed
            // before the caller's replaces it. After the flag is set, later calls free nothing.
            this.closeConnections();
            conndbcenman     = conn;
            this.bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {

        Vector<java.lang.Integer> vMaxNumberOfRecords = new Vector<java.lang.Integer>(1);
        // One entry, 0, for the one query.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public java.sql.ResultSet getResultSet(String strQueryName)
        throws isf.domain.gcqs.NameNotFoundException {

        // The result is read from vResultSet[0][1], which only a successful execute sets. It stays
        // readable only until ps0 is closed, because closing a statement closes its ResultSet. Any
        // other name raises code 13.
        if (strQueryName.equals("CENMAN_GET_CONDICION_OP_VIEW_QUERY")) {
            return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
        } else {
            throw new NameNotFoundException(13L,
                                            strQueryName);
        }
    }

    /*
     * Methods with forward-only browsing by default
     */
    public boolean execute() throws isf.util.GcqsQuerySystemException {
        return this.execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode)
        throws isf.util.GcqsQuerySystemException {

        try {
            // prepare builds a new ps0 on each call. SQLExceptions are wrapped with code -1, and
            // the query system's own exceptions keep their codes.
            prepare(nBrowseMode);
            return this.executeQuerys();

        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L,
                                               ex.toString());
        }
    }

    public boolean execute(String strMethod,Vector vArgumentsParam)
        throws isf.util.GcqsQuerySystemException {

        return this.execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }


    public boolean execute(String strMethod,Vector vArgumentsParam,
                           int nBrowseMode) throws GcqsQuerySystemException {

        try {
            // Frees the old statement and any pooled connection before the new arguments are
            // stored. Results from an earlier run are gone after this.
            this.closeStatements();
            strMethodName = strMethod;
            vArguments    = vArgumentsParam;
            prepare(nBrowseMode);
            return this.executeQuerys();

        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L,
                                               ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    public void closeStatements() throws SQLException {

        // Reset so the message covers only this call.
        strError = new String();
        boolean bError = false;

        try {
            if (ps0 != null) ps0.close();
        } catch (SQLException sqlex ) {
            strError += "Msg="        +  sqlex.getMessage()   +
                        ", Error code="+  sqlex.getErrorCode() +
                        ", State="    +  sqlex.getSQLState()  +
                        ((char)13)    +   ((char)10);
            bError = true;
        }

        ps0 = null;

        // ps0 is nulled first so a repeated call does not close it again. The message describes
        // the statement close failure if one occurred, otherwise the pool release error from
        // closeConnections.
        if (bError || !this.closeConnections()) throw new SQLException(strError);
    }


    private void prepare(int nBrowseMode)
        throws SQLException, isf.util.GcqsQuerySystemException {

        // There is one query, so there must be exactly one argument block, or the call fails with
        // code 6.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L,
                                               "Arguments blocks and number queries do not match");
        }

        // strError holds the pool error text from openConnections.
        if (!this.openConnections()) throw new SQLException(strError);


        // Rows with a null COD_IDIOMA count for every language and are returned along with the
        // rows for the bound language. With "ES" bound, rows tagged ES and untagged rows both
        // match.
        String sQueryToken0 = "SELECT COD AS S_1_COD," +
                                     " DES S_2_DES " +
                              "FROM" +
                                     " CENBDT_TABLA " +
                              "WHERE" +
                                     " IDTAB = 'M0C' " +
                                     "AND (COD_IDIOMA IS NULL " +
                                     "OR COD_IDIOMA = ?)";

        ps0 = conndbcenman.prepareStatement(sQueryToken0,
                                      nBrowseMode, ResultSet.CONCUR_READ_ONLY);

        // The user's language is bound as a parameter
        ps0.setString(1, strLanguageUser);

        // Zero means no row limit in JDBC.
        ps0.setMaxRows(0);
    }


    /**
     * Copies aInput, putting aNewPattern in place of every non-overlapping occurrence of
     * aOldPattern, scanning left to right. Example: ("A_X_B_X", "X", "ES") finds X at 2, appends
     * "A_" and "ES" and moves to 3; it finds X at 6, appends "_B_" and "ES" and moves to 7; no
     * further match leaves "" to append, giving "A_ES_B_ES". Null arguments raise
     * NullPointerException.
     */
    public static String replaceLanguage (String aInput, String aOldPattern,String aNewPattern){
                        // An empty pattern matches at every index without moving startIdx forward,
                        // so the loop below would never end; the input is returned unchanged
                        // instead.
                        if ( aOldPattern.equals("") ) {
                          return aInput;
                        }

                        final StringBuffer result = new StringBuffer();
                        //startIdx and idxOld delimit various chunks of aInput; these
                        //chunks always end where aOldPattern begins
                        int startIdx = 0;
                        int idxOld = 0;
                        // Matching resumes after the replaced text, so "XX" with old pattern "XX"
                        // and new "X" yields a single "X", not a further collapse.
                        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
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
    }


    private boolean openConnections() {

        boolean bOk = true;
        strError    = new String();

        // A caller-supplied connection is used as given. Otherwise a held connection is reused,
        // and the pool is asked only when none is held.
        if (!bSetConnection) {
            try {

                if (conndbcenman == null) {
                    conndbcenman = refPool.getConnection("dbcenman","CENMAN_GET_CONDICION_OP_VIEW_METHOD");
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + ((char)13) +
                            ((char)10);
                bOk = false;
            }
        }
        return bOk;
    }

    private boolean closeConnections() {

        boolean bOk = true;
        strError    = new String();

        if (!bSetConnection) {
            try {

                    if (conndbcenman   != null) {
                        refPool.freeConnection("dbcenman","CENMAN_GET_CONDICION_OP_VIEW_METHOD",
                                                    conndbcenman);
                    }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + ((char)13) + ((char)10);
                bOk = false;
            }

        // Cleared only for pooled connections, so the next openConnections fetches again.
        conndbcenman = null;
      }
      return bOk;
    }

    private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {

        try {
                Vector vResultSetAux              = new Vector(1);
                // The block must be a Vector; a different type becomes code -2 through the generic
                // catch.
                Vector vQueryArgument = (Vector)vArguments.get(0);

                //
                // Start treatment of PreparedStatement ps0
                //

                //
                // This query takes no caller arguments
                //
                if (vQueryArgument.size() !=  0) {
                    // The language comes from init and is bound in prepare, not taken from this
                    // block, so the block must be empty, or the call fails with code 1.
                    throw new GcqsQuerySystemException(1L,
                                                       "Invalid number of arguments");
                }

                //
                // Execute the query
                //
                Vector vResultSetQuery = new Vector(2);
                // Name at index 0 and open ResultSet at index 1, the layout getResultSet reads.
                vResultSetQuery.add(0, "CENMAN_GET_CONDICION_OP_VIEW_QUERY");
                vResultSetQuery.add(1, ps0.executeQuery());
                vResultSetAux.add(0, vResultSetQuery);

                //
                // End treatment of PreparedStatement ps0
                //

                //
                // Insert all results resultSets into return vResultSet vector
                //
                vResultSet = vResultSetAux;

        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L,
                                               sqlex.toString());
        } catch (isf.util.GcqsQuerySystemException ex) {
            // Caught before the generic catch so the query system's codes are kept rather than
            // turned into -2.
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L,
                                               ex.toString());
        }
   // Failures are thrown, so the method returns true whenever it returns.
   return true;
  }
}
