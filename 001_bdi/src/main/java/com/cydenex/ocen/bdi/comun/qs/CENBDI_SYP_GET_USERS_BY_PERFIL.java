/*
 * Runs one read-only SQL query that returns the user id and name of every user linked through a
 * SYP profile node to any of a given set of profile ids, as an IExecutorMethod. A caller stores
 * the language and argument blocks with init or passes them to execute, may supply its own
 * connection with setConnection, then calls execute and reads the ResultSet back by name through
 * getResultSet. execute first closes the old statement, then prepare opens a connection and builds
 * the statement from the id array, and executeQuerys runs it and stores the result. Whether the
 * connection comes from the pool and goes back to it depends on bSetConnection.
 */
package com.cydenex.ocen.bdi.comun.qs;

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

public class CENBDI_SYP_GET_USERS_BY_PERFIL implements IExecutorMethod {

    //ATRIBUTOS
    private String strError = null;
    private String strMethodName = null;
    /**
     * Argument blocks, one per query; here it must hold exactly one block whose single element is
     * a String array of profile ids.
     */
    private Vector  vArguments = null;
    /**
     * One entry per query, each a two-element Vector of query name and ResultSet; null until the
     * first successful execute.
     */
    private Vector  vResultSet = null;    
    /**
     * True once a caller has supplied a connection; from then on openConnections and
     * closeConnections leave conndbcenbdi untouched, so the pool is neither asked for it nor given
     * it back.
     */
    private boolean bSetConnection = false;
    private String  strLanguageUser = null;

    private PreparedStatement ps0 = null;
    private Pool refPool  = Pool.getInstance();
    private Connection conndbcenbdi = null;

    public CENBDI_SYP_GET_USERS_BY_PERFIL() {
    }

    public void init (String strMethod, Vector vArgumentValues,
                    long lUserId, String strUserName,
                    long lProfileId, String strLanguage, String strCountry) {
            strMethodName = strMethod;
            // A null language throws NullPointerException here; the user, profile and country
            // values are not kept.
            strLanguageUser = strLanguage.toUpperCase();
            vArguments = vArgumentValues;
    } 

    public void setConnection (Connection conn) {
            if (conn != null) {
                    // On the first call bSetConnection is still false, so any pooled connection
                    // held so far goes back to the pool before the supplied one replaces it; a
                    // null connection is ignored.
                    closeConnections();
                    conndbcenbdi = conn;
                    bSetConnection = true;
            }
            
    } 

    public Vector getMaxNumberOfRecords () {
            Vector vMaxNumberOfRecords = new Vector (1);
            // The 0 for the single query matches the setMaxRows(0) used in prepare, which JDBC
            // treats as no limit.
            vMaxNumberOfRecords.add (0, new Integer (0));
            return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet (String strQueryName) throws NameNotFoundException {
            if (strQueryName.equals ("CENBDI_SYP_GET_USERS_BY_PERFIL")) {
                    // Index 0 is the only query and element 1 of its pair is the ResultSet; this
                    // works only after execute has filled vResultSet.
                    return (ResultSet) ((Vector) vResultSet.get (0)).get (1);
            }
            else {
                    throw new NameNotFoundException (13, strQueryName);
            }
    } 

    public boolean execute ()  throws GcqsQuerySystemException {
            return execute (ResultSet.TYPE_FORWARD_ONLY);
    } 

    public boolean execute (int nBrowseMode) throws GcqsQuerySystemException {
            try {
                    // Order matters: closeStatements releases the old statement and a pooled
                    // connection, so prepare must reopen a connection before it builds the new
                    // statement.
                    closeStatements();
                    prepare (nBrowseMode);
                    return executeQuerys();
            }
            catch (GcqsQuerySystemException ex) {
                    throw ex;
            }
            catch (SQLException ex) {
                    // SQL failures from closing, opening or preparing are reported as code -1 with
                    // the driver text.
                    throw new GcqsQuerySystemException (-1, ex.toString());
            }
    } 

    public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
            return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    } 

    public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) 
                    throws GcqsQuerySystemException {
            try {
                    closeStatements();
                    strMethodName = strMethod;
                    vArguments = vArgumentsParam;
                    prepare (nBrowseMode);
                    return executeQuerys();
            }
            catch (GcqsQuerySystemException ex) {
                    throw ex;
            }
            catch (SQLException ex) {
                    throw new GcqsQuerySystemException (-1, ex.toString());
            }
    }

    public Vector getResults() {
            return vResultSet;
    }

    public void closeStatements() throws SQLException {
            strError = new String();
            boolean bError = false;

            try {
                if (ps0 != null)
                    ps0.close();
            }
            catch (SQLException sqlex) {
                // Each failure adds its message, vendor code and SQLState; ps0 is cleared whether
                // or not close succeeded.
                strError += ("Msg=" + sqlex.getMessage()    + ", " +
                                                "Error code=" + sqlex.getErrorCode() + ", " +
                                                "State=" + sqlex.getSQLState()      + "\r\n");
                bError = true;
            }
            ps0 = null;

            // With the short-circuit, closeConnections runs only when the statement closed
            // cleanly; otherwise the exception carries the statement messages and the connection
            // stays held.
            if (bError || !closeConnections()) {
                throw new SQLException (strError);
            }
    }

    private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // The class has one query, so exactly one argument block is required; code 6 reports a
        // mismatch.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException (6, "Arguments blocks and number queries do not match");
        }
        if (openConnections() != true) {
            throw new SQLException (strError);
        }

        //PREPARATION OF THE QUERY CENBDI_SYP_GET_USERS_BY_PERFIL

        String sQueryToken0 = "SELECT ARQ_USU.USER_ID, "+
        "   ARQ_USU.NAME"+
        "   FROM GCSS_USER ARQ_USU, "+
        "   CENBDT_CONFIG_USU USU, "+
        "   CENBDT_SYP_PERFIL PERFIL, "+
        "   CENBDT_SYP_PERFIL_NODE P_NODE, "+
        "   CENBDT_CONFIG_USU_SYP USU_SYP"+
        "   WHERE ARQ_USU.USER_ID = USU.USER_ID"+
        "    AND USU_SYP.USER_ID = USU.USER_ID"+
        "    AND P_NODE.ID_PERFIL_NODE (+) = USU_SYP.ID_PERFIL_NODE"+
        "    AND PERFIL.ID_PERFIL = P_NODE.ID_PERFIL"+
        "    AND PERFIL.ID_PERFIL IN (? )";
        // CAMBIA LAN_i18N por el leng usuario
        sQueryToken0 = replaceLanguage (sQueryToken0, "LAN_i18N", strLanguageUser);
        Vector vQueryArgument = (Vector) vArguments.get (0);
        if (vQueryArgument.size() != 1) {
            throw new GcqsQuerySystemException (1, "Invalid number of arguments");
        }
        // Tracks how far argument handling got, so a ClassCastException maps to code 11 (array
        // expected) once the template exists and code 12 before that.
        boolean bArrayExpected=false;
        try {
            PatternTemplateSQL ptSQL0 = new PatternTemplateSQL (sQueryToken0);
            bArrayExpected=true;
            // The argument must be a non-empty String array of profile ids; an empty array is
            // rejected with code 19 before it reaches the IN list.
            if (((String[])vQueryArgument.get(0)).length==0) {
                throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
            }
            ptSQL0.setArgumentArray(0, (String[])vQueryArgument.get (0), 1);             
            try {

                // getCompleteForm yields the SQL text with the id array applied; a
                // NotEnoughArgumentsException becomes an SQLException that execute reports as code
                // -1.
                ps0 = conndbcenbdi.prepareStatement (ptSQL0.getCompleteForm(), nBrowseMode,
                        ResultSet.CONCUR_READ_ONLY);
                ps0.setMaxRows(0);

            }
            catch (NotEnoughArgumentsException neaex) {
                throw new SQLException (neaex.toString());
            }		
        } 
        catch (ClassCastException ex) {
            throw new GcqsQuerySystemException (bArrayExpected? 11:12,
            (bArrayExpected? "An array value": "A primitive value")+" was expected");
        }
        // fin del primer bloque

    } // fin de la preparacion 

    /**
     * Replaces every non-overlapping occurrence of aOldPattern, left to right: ("A LAN_i18N B",
     * "LAN_i18N", "ES") gives "A ES B". An empty pattern returns the input at once, since
     * indexOf("") would match at startIdx on every pass without advancing.
     */
    public static String replaceLanguage (String aInput, String aOldPattern,
                                                  String aNewPattern) {
        if (aOldPattern.equals("")) {
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        for (; (idxOld = aInput.indexOf(aOldPattern, startIdx))>=0;startIdx=idxOld+aOldPattern.length()) {
            result.append(aInput.substring(startIdx,idxOld));
            result.append(aNewPattern);
        }
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    /**
     * Fetches from the pool under dbcenbdi only when no connection was supplied and none is held;
     * on failure it records the message and returns false, and prepare throws that as an
     * SQLException.
     */
    private boolean openConnections() {
            boolean bOk = true;

            strError = new String();
            if (bSetConnection != true) {
                try {
                        if (conndbcenbdi == null)
                            conndbcenbdi = refPool.getConnection ("dbcenbdi",
                            "CENBDI_SYP_GET_USERS_BY_PERFIL");
                }
                catch (Exception excp) {
                    strError += ("Msg=" + excp.getMessage() + "\r\n");
                    bOk = false;
                }
            }
            return bOk;
    } 

    /**
     * A pooled connection is returned and the field cleared even if the release fails, so the next
     * openConnections fetches a fresh one; a supplied connection stays open and kept.
     */
    private boolean closeConnections() {
            boolean bOk = true;
            
            strError = new String();
            if (bSetConnection != true) {
                try {
                        if (conndbcenbdi != null)
                            refPool.freeConnection ("dbcenbdi",
                                    "CENBDI_SYP_GET_USERS_BY_PERFIL",
                                    conndbcenbdi);
                }
                catch (Exception excp) {
                        strError += ("Msg=" + excp.getMessage() + "\r\n");
                        bOk = false;
                }
                conndbcenbdi = null;
            }
            return bOk;
    } 

    /**
     * The result vector is built aside and assigned only after the query returns, so a failed run
     * leaves the previous results in place; SQL errors become code -1 and any other exception code
     * -2.
     */
    private boolean executeQuerys () throws GcqsQuerySystemException {
            try {
                    Vector vResultSetAux = new Vector (1);

                    Vector vResultSetQuery = new Vector (2);
                    vResultSetQuery.add (0, "CENBDI_SYP_GET_USERS_BY_PERFIL");                                    
                    vResultSetQuery.add(1, ps0.executeQuery());
                    vResultSetAux.add (0, vResultSetQuery);    
                                    
                    vResultSet = vResultSetAux;		
                    return true;
            }
            catch (SQLException sqlex) {
                    throw new GcqsQuerySystemException (-1,sqlex.toString());
            }
            catch (Exception ex) {
                    throw new GcqsQuerySystemException (-2, ex.toString());
            }
    }

} // Fin de la clase CENBDI_SYP_GET_USERS_BY_PERFIL
