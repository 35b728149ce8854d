/*
 * Runs one parameterized query over CENBDM_HISTORICO_NEPTUNO for a list of element IDs and a date
 * range. Each row gives the element's functional name, the generation and belonging dates, and the
 * user description, sorted by element name and then newest belonging date first. Callers either
 * use init and then execute(), or pass a method name and arguments to the three-argument execute,
 * which first closes the previous statement and connection. prepare checks the arguments, gets a
 * connection and builds ps0. executeQuerys runs ps0 and stores its result set under the query
 * name, which getResultSet then looks up.
 */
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

public class CENBDM_MET_HISTORICO_NEPTUNO implements IExecutorMethod {

    /**
     * Error text filled by closeStatements, openConnections and closeConnections; each of them
     * resets it before appending, so it only describes the latest failing step.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * True once setConnection supplied a connection; from then on openConnections and
     * closeConnections never touch the pool, and the caller owns that connection.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;

    /**
     * Only the method name, argument blocks and language are kept; strLanguage must be non-null
     * because it is upper-cased here.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. Any connection taken from the pool is released first, because
     * closeConnections still sees bSetConnection as false at this point.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    /**
     * One entry per query, in the same order as the result pairs; the 0 matches the setMaxRows(0)
     * used when preparing.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        
        return vMaxNumberOfRecords;
    }
    
    /**
     * Only usable after a successful execute, since vResultSet stays null until then; the result
     * set sits at position 1 of the first name/result pair.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENBDM_GET_HISTORICO_NEPTUNO"))
            return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
        throw new NameNotFoundException(13L, strQueryName);
    }

    /**
     * Reuses the arguments given to init and does not close a statement from an earlier run first.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(1003);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException ex){
                throw ex;
        } catch (SQLException ex) {
                throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, 1003);
    }
    
    /**
     * closeStatements runs first, so the previous ps0 and any pooled connection are released
     * before prepare opens new ones. A failure there surfaces as a -1 GcqsQuerySystemException.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)throws GcqsQuerySystemException {
        try {

            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException ex){
                throw ex;
        } catch (SQLException ex) {
                throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Each failure message carries the SQL error code and state. Because of the short-circuit,
     * closeConnections only runs when the statement closed cleanly; otherwise the thrown text is
     * the statement error and the connection is not released here.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if (ps0 != null) {
                ps0.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;

        if ((!bError)&&(closeConnections())) {
            return;
        }
        throw new SQLException(strError);
    }

    /**
     * Expected shape: vArguments holds one block, and that block holds a non-empty String[] of
     * element IDs, then the from-date string, then the to-date string. For example, a block of
     * [{"7", "9"}, from, to] selects history rows of elements 7 and 9 whose belonging date lies
     * between the two bounds, both inclusive as BETWEEN is.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }

        if (!openConnections()) {
            throw new SQLException(strError);
        }

    /*Query Token*/
        String sQueryToken0 =
            "SELECT    (    SELECT    NOM_FUNCIONAL    " +
            "FROM    CENBDE_ELEMENTOS ELEM    " +
            "WHERE    ELEM.ID_SECUENCIAL_ELEMENTOS = HIST.ID_SECUENCIAL_ELEMENTOS    " +
            ")    AS CENTRAL    " +
            ", HIST.FEC_GENERACION    " +
            ", HIST.FEC_PERTENECIENTE    " +
            ", (    SELECT    US.DESCRIPCION    " +
            "FROM    CENBDT_V_USUARIOS US    WHERE    US.CODIGO = HIST.USUARIO_ID    " +
            ")    AS USUARIO   " +
            "FROM    CENBDM_HISTORICO_NEPTUNO HIST      " +
            "WHERE    HIST.ID_SECUENCIAL_ELEMENTOS IN (? )    " +
            "AND Hist.Fec_Perteneciente BETWEEN ? and ?    " +
            "ORDER BY CENTRAL ASC, HIST.FEC_PERTENECIENTE DESC";

        sQueryToken0 =replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);

        Vector v0 = (Vector) vArguments.get(0);
        if (v0.size() != 3) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
        }

        // Records whether the cast being tried is to String[], so a ClassCastException maps to
        // code 11 for a bad ID list or to 12 for a date that is not a String.
        boolean bArrayExpected = false;
        try {
            PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);

            bArrayExpected = true;
            if (((String[])v0.get(0)).length == 0) {
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            }
            // The ID array fills template argument 0, the IN list.
            ptSQL0.setArgumentArray(0, (String[])v0.get(0), 1);
            bArrayExpected = false;
            String strDateFrom = (String)v0.get(1);
            // Template arguments 1 and 2, the BETWEEN bounds, become TO_DATE expressions whose own
            // ? markers are bound below as JDBC parameters 1 and 2, so the date strings must match
            // that format mask.
            ptSQL0.setArgument(1, "TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS.???')", 1);
            bArrayExpected = false;
            String strDateTo = (String)v0.get(2);
            ptSQL0.setArgument(2, "TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS.???')", 1);
        
            try {
                ps0 = conndbcenbdi.prepareStatement(ptSQL0.getCompleteForm());
                ps0.setString(1, strDateFrom);
                ps0.setString(2, strDateTo);
                // Under JDBC a limit of 0 means no row limit.
                ps0.setMaxRows(0);
            } catch (NotEnoughArgumentsException neaex) {
                throw new SQLException(neaex.toString());
            }
        } catch (ClassCastException ex) {
            throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
        }

    }

    /**
     * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right; for
     * example, replacing "LAN_i18N" with "ES" in "X_LAN_i18N" gives "X_ES". An empty pattern
     * returns the input unchanged, which also keeps the loop from matching at the same index
     * forever.
     */
    public static String replaceLanguage(String aInput,String aOldPattern, String aNewPattern) {
                if ( aOldPattern.equals("") ) {
                        return aInput;
                }
                StringBuffer result = new StringBuffer();
                //startIdx and idxOld delimit various chunks of aInput; these
                //chunks always end where aOldPattern begins
                int startIdx = 0;
                int idxOld = 0;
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
    
    /**
     * Keeps a connection that is already held and only asks the pool when none is held and none
     * was supplied. A pool failure is recorded in strError and returns false, which prepare turns
     * into an SQLException.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcenbdi == null) {
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_MET_HISTORICO_NEPTUNO");
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Only pool connections are released and the field cleared; a supplied connection is kept and
     * true is returned.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenbdi != null) {
                    refPool.freeConnection("dbcenbdi", "CENBDM_MET_HISTORICO_NEPTUNO", conndbcenbdi);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenbdi = null;
        }
        return bOk;
    }

    /**
     * The pair vector is built locally and assigned last, so if executeQuery throws, vResultSet
     * keeps the previous results. SQL errors map to code -1, and anything else, such as ps0 being
     * null, maps to -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDM_GET_HISTORICO_NEPTUNO");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;
            
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }

    }
}
