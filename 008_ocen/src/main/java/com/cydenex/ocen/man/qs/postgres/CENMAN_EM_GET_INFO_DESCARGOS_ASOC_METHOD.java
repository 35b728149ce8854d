/*
 * Runs one SELECT that reads flag columns from CENMAN_EM_OT_PERM_TRAB_DATA for a list of
 * ID_PERM_TRABAJO values, and hands the open ResultSet back inside a result vector. Callers either
 * call init and then execute(), or call execute(method, args), which first closes the earlier
 * statement and pooled connection. prepare checks the argument shape, gets a connection unless
 * setConnection supplied one, expands the IN (?) list from a String array and builds ps0.
 * executeQuerys then runs ps0 and stores the result, which stays open until closeStatements closes
 * ps0 and frees a pooled connection.
 */
package com.cydenex.ocen.man.qs.postgres;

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

public class CENMAN_EM_GET_INFO_DESCARGOS_ASOC_METHOD implements IExecutorMethod{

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
     * Either borrowed from the pool under dbcenman or handed in through setConnection; while
     * bSetConnection is true the open and close helpers leave it alone.
     */
    private Connection              conndbcenman      = null;

    /** Args prepared statement. */
    private PreparedStatement ps0 = null;
    
    //Constructor    

    public CENMAN_EM_GET_INFO_DESCARGOS_ASOC_METHOD() {

        super();
    
    }

    //Methods    

    public void init(String strMethod, Vector vArgumentValues, long lUserId,
        String strUserName, long lProfileId, String strLanguage, String strCountry) {
        
        strMethodName = strMethod;
        // A null strLanguage throws NullPointerException here; the argument vector is kept by
        // reference, so the caller's later changes reach the next prepare.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    
    }

    public void setConnection(Connection conn) {

        if (conn != null) {

            // closeConnections runs while bSetConnection is still false, so a connection this
            // object borrowed is returned to the pool first; from then on the injected connection
            // is neither freed nor replaced, and a null conn changes nothing.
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

        if (strQueryName.equals("CENMAN_EM_GET_INFO_DESCARGOS_ASOC_QUERY")) {
            // vResultSet holds one entry, a vector of [query name, ResultSet], so index 1 is the
            // ResultSet; before a successful execute vResultSet is null and this throws
            // NullPointerException, while any other name gives code 13.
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

            // Works on the arguments stored by init and does not close an earlier ps0 first;
            // SQLException becomes code -1, and validation errors keep their own codes.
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

            // Closing first frees the previous pooled connection and closes ps0, which under JDBC
            // also closes the ResultSet handed out by the last run; if that close fails the error
            // becomes code -1 and the new arguments are never stored.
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

        // The connection is freed only when the statement closed cleanly; after a close error it
        // stays in conndbcenman and openConnections reuses it, and closeConnections resets
        // strError, so its message replaces the earlier one.
        if (!bError) {if (!closeConnections()) throw new SQLException(strError);} else
            throw new SQLException(strError);
    
    }

    private void prepare(int nBrowseMode)
        throws SQLException, GcqsQuerySystemException {

        String sQueryToken0 = "";

        // Exactly one argument block is accepted, for example a Vector holding one Vector that
        // holds one String[].
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
        

        if (!openConnections()) {
            throw new SQLException(strError);
        }

        Vector vQueryArgument = null;

        boolean bArrayExpected = false;

        // Keeps rows whose ID_DOCUM_PLANTILLA names a CENBDT_DOCUMENTOS row whose COD_ESTADO_DOCUM
        // equals the value stored under global_cte 'DOC_state_in_effect'.
        sQueryToken0 = "SELECT ID_OT, FLG_REGLAS_ORO, FLG_ACEPTACION, FLG_DEVOLUCION, FLG_ACEPTACION_DEVOL, FLG_SOLIC_PRUEBAS,  " +
                     "  FLG_OT_PRINC, FLG_PAQUETE_PRINC " +
                     "  FROM CENMAN_EM_OT_PERM_TRAB_DATA  " +
                     " WHERE ID_PERM_TRABAJO IN (? )  " +
                     "  AND ID_DOCUM_PLANTILLA IN (SELECT ID_DOCUM FROM CENBDT_DOCUMENTOS WHERE COD_ESTADO_DOCUM =  " +
                     "  (select valor from cenbdt_global_cte where global_cte ='DOC_state_in_effect'))";
        
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);          
        vQueryArgument = (Vector) vArguments.get(0);

        if (vQueryArgument.size() != 1) {

            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

        }

        try {

            PatternTemplateSQL ptSQL0 = null;
            ptSQL0 = new PatternTemplateSQL(sQueryToken0);
            // Set before the casts below, so any ClassCastException from here on is reported as
            // code 11, an array value was expected.
            bArrayExpected = true;

            // An empty array would leave the IN list with no values, so it is rejected with code
            // 19; an element that is not a String[] fails this cast and gives code 11.
            if (((String[]) vQueryArgument.get(0)).length == 0) {throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");}
            
            //Expand the IN (?) placeholder with the values of the array
            ptSQL0.setArgumentArray(0,(String[]) vQueryArgument.get(0), 1);
            
            try {
                // A NotEnoughArgumentsException while building the complete SQL becomes an
                // SQLException and reaches the caller as code -1; the statement is prepared with
                // the driver's default result set type, and setMaxRows(0) means no row limit under
                // JDBC.
                ps0 = conndbcenman.prepareStatement(ptSQL0.getCompleteForm());
                ps0.setMaxRows(0);
            } catch (NotEnoughArgumentsException neaex) {
                throw new SQLException(neaex.toString());
            }
            
        } catch (ClassCastException ex) {
            throw new GcqsQuerySystemException( bArrayExpected ? 11L : 12L,
                (bArrayExpected ? "An array value" : "A primitive value") +
                " was expected");
        }

    }     // prepare

    //
    //  Replace non-parameter language specific keywords with their
    //  current value.
    //
    public static String replaceLanguage(String aInput,
        String                                  aOldPattern,
        String                                  aNewPattern) {

        // Without this check indexOf("") would match at startIdx on every pass and the loop below
        // would never advance.
        if ( aOldPattern.equals("") ) { return aInput; }

        StringBuffer result = new StringBuffer();
        //startIdx and idxOld delimit various chunks of aInput; these
        //chunks always end where aOldPattern begins
        int startIdx = 0;
        int idxOld = 0;
        // Matches are replaced left to right without overlap: "A LAN_i18N B" with "ES" gives "A ES
        // B", and input without the pattern comes back unchanged.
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

            try {if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_INFO_DESCARGOS_ASOC_METHOD");
            }catch (Exception excp) {
                // Any pool exception becomes a false result with its message in strError, which
                // prepare throws as SQLException.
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
                    refPool.freeConnection("dbcenman","CENMAN_EM_GET_INFO_DESCARGOS_ASOC_METHOD",conndbcenman);
                
            }catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            // Cleared even when freeConnection failed, so the next openConnections borrows a new
            // connection.
            conndbcenman = null;

        }

        return bOk;
    
    }

    /**
     * vResultSet is replaced only after executeQuery succeeds, so a failed run leaves the previous
     * results in place; SQLException maps to code -1 and any other exception, such as a null ps0,
     * to -2.
     */
    private boolean executeQuerys()    throws GcqsQuerySystemException {

        try {

            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery = null;

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_GET_INFO_DESCARGOS_ASOC_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            vResultSet = vResultSetAux;

        }catch (SQLException sqlex) {

            throw new GcqsQuerySystemException(-1L, sqlex.toString());

        }catch (Exception ex) {

            throw new GcqsQuerySystemException(-2L, ex.toString());

        }

        return true;
    
    }

}
