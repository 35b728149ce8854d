/*
 * Reads the distinct (ID_RONDA, ID_MEDIDA) pairs in CENMAN_EM_RONDA_MEDIDAS for one ID_RONDA and
 * returns the open ResultSet under the name CENMAN_EM_GET_LAST_MEASUREMENT_FOR_ROUND_QUERY_NW.
 * prepare checks that one argument block exists, gets a connection unless one was injected, and
 * prepares the statement with the requested browse mode. executeQuerys checks the block holds one
 * value, binds it as a long and runs the query. execute(method, args) first closes the earlier
 * statement and pooled connection, while execute() reuses the arguments from init.
 */
package com.cydenex.ocen.man.qs.postgres;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GET_LAST_MEASUREMENT_FOR_ROUND_METHOD_NEW implements IExecutorMethod{

    /** The last error message, if the prepare or execute methods fail.*/
    private String                  strError          = null;
    /** The current method name, valid after a successful execution. */
    private String                  strMethodName     = null;
    /** The current argument vector, valid after a successful execution. */
    private Vector                  vArguments        = null;
    /** The current results vector, valid after a successful execution. */
    private Vector                  vResultSet        = null;
    /** True if connections are explicitly set, not in the DS. */
    private boolean                 bSetConnection    = false;
    private String                  strLanguageUser   = null;

    /** Reference to the connection pool.*/
    private Pool                    refPool           = Pool.getInstance();
    /**
     * Comes from the pool under dbcenman or from setConnection; only a pooled connection is ever
     * returned to the pool by this object.
     */
    private Connection              conndbcenman      = null;

    /** Args prepared statement. */
    private PreparedStatement ps0 = null;
    
    //Constructor    

    public CENMAN_EM_GET_LAST_MEASUREMENT_FOR_ROUND_METHOD_NEW() {

        super();
    
    }

    //Methods    

    public void init(String strMethod, Vector vArgumentValues, long lUserId,
        String strUserName, long lProfileId, String strLanguage, String strCountry) {
        
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    
    }

    public void setConnection(Connection conn) {

        if (conn != null) {

            // Frees a connection this object borrowed before taking the caller's; from then on
            // bSetConnection stays true, so this object neither frees nor replaces the injected
            // connection.
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;

        }
    
    }

    //Methods    

    public Vector getMaxNumberOfRecords() {

        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;

    }

    public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException {

        if (strQueryName.equals("CENMAN_EM_GET_LAST_MEASUREMENT_FOR_ROUND_QUERY_NW")) {
            // Only this exact name is served; other names give NameNotFoundException code 13, and
            // a call before any successful execute fails on the null vResultSet.
            return(ResultSet) ((Vector) vResultSet.get(0)).get(1);
        }else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

        try {

            prepare(nBrowseMode);
            return executeQuerys();

        }catch (GcqsQuerySystemException ex) {
            throw ex;
        }catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    
    }

    public boolean execute(String strMethod, Vector vArgumentsParam)
    throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam,
        int nBrowseMode) throws GcqsQuerySystemException {

        try {

            // Closes the previous ps0, and with it the ResultSet handed out by the last run, and
            // frees a pooled connection; a close failure stops here as code -1.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();

        }catch (GcqsQuerySystemException ex) {
            throw ex;
        }catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    
    }

    public Vector getResults() {
        return vResultSet;
    }

    public void closeStatements() throws SQLException {

        strError = new String();
        SQLException sqlex = null;
        boolean bError = false;

        try {if (ps0 != null)ps0.close();
        }catch (SQLException ex) {
            sqlex = ex;
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        ps0 = null;

        // A statement close error keeps the connection held for reuse; a failed free throws with
        // the pool's message, which closeConnections wrote into strError.
        if (!bError) {if (!closeConnections()) throw new SQLException(strError);} else
            throw new SQLException(strError);
    
    }

    private void prepare(int nBrowseMode)
        throws SQLException, GcqsQuerySystemException {

        String sQueryToken0 = "";

        // One argument block is required; its single value is checked later in executeQuerys.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
        

        if (!openConnections()) {
            throw new SQLException(strError);
        }

        sQueryToken0 = "SELECT DISTINCT ID_RONDA, ID_MEDIDA "+
                    "  FROM CENMAN_EM_RONDA_MEDIDAS WHERE ID_RONDA = ?";
        
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);          

        // The browse mode becomes the result set type; read-only concurrency and setMaxRows(0), no
        // row limit under JDBC, apply to every run.
        ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);

    }     // prepare

    //
    //  Replace non-parameter language specific keywords with their
    //  current value.
    //
    public static String replaceLanguage(String aInput,
        String                                  aOldPattern,
        String                                  aNewPattern) {

        // Returns early on an empty pattern because indexOf("") would keep matching at the same
        // index forever.
        if ( aOldPattern.equals("") ) { return aInput; }

        StringBuffer result = new StringBuffer();
        //startIdx and idxOld delimit various chunks of aInput; these
        //chunks always end where aOldPattern begins
        int startIdx = 0;
        int idxOld = 0;
        // Replacement is left to right and non-overlapping; text with no LAN_i18N, as in this
        // query, comes back unchanged.
        while( (idxOld = aInput.indexOf(aOldPattern, startIdx) ) >= 0) {
        //grab a part of aInput which does not include aOldPattern
        result.append( aInput.substring(startIdx, idxOld) );
        //add aNewPattern to take place of aOldPattern
        result.append( aNewPattern );
        //reset the startIdx to just after the current match, to see
        //if there are any further matches
        startIdx = idxOld +aOldPattern.length();
    }
    // the final chunk will go to the end of aInput
    result.append( aInput.substring(startIdx) );
        return result.toString();
    }

    private boolean openConnections() {

        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {

            // Borrows only when not injected and none is held; a pool exception yields false and a
            // message that prepare throws as SQLException.
            try {if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_LAST_MEASUREMENT_FOR_ROUND_METHOD_NEW");
            }catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    
    }

    private boolean closeConnections() {

        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {

            try {

                if (conndbcenman != null) 
                    refPool.freeConnection("dbcenman","CENMAN_EM_GET_LAST_MEASUREMENT_FOR_ROUND_METHOD_NEW",conndbcenman);
                
            }catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            // Cleared even after a failed free, so the next run does not reuse a connection
            // already handed back.
            conndbcenman = null;

        }

        return bOk;
    
    }

    private boolean executeQuerys()    throws GcqsQuerySystemException {

        try {

            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery = null;

            Vector vQueryArgument = (Vector) vArguments.get(0);
            // Exactly one value, the ID_RONDA as a String, is accepted; other sizes give code 1,
            // which the catch below rethrows unchanged.
            if (vQueryArgument.size() != 1) {

                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            }

            // The String is parsed as a double and truncated, so "15" and "15.9" both bind 15; a
            // null or non-numeric value ends as code -2.
            ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
            
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_GET_LAST_MEASUREMENT_FOR_ROUND_QUERY_NW");
            vResultSetQuery.add(1, ps0.executeQuery());
            
            vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;

        }catch (SQLException sqlex) {

            throw new GcqsQuerySystemException(-1L, sqlex.toString());

        }catch(GcqsQuerySystemException ex) {

            // Keeps the argument-count error's own code instead of letting the generic catch turn
            // it into -2.
            throw ex;

        }catch (Exception ex) {

            throw new GcqsQuerySystemException(-2L, ex.toString());

        }

        return true;
    
    }

}
