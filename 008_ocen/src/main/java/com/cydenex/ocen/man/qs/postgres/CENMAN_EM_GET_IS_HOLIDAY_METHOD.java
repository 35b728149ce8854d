/*
 * Reads FESTIVO and DIA from CENBDT_CALENDARIO_LABORAL for one day, using the calendar rows at the
 * highest NUM_NIVEL found under a given element's hierarchy code. Callers either call init and
 * then execute(), or call execute(method, args), which first closes the earlier statement and
 * pooled connection. prepare checks that one argument block exists, gets a connection unless
 * setConnection supplied one, and prepares the three-placeholder statement with the requested
 * browse mode. executeQuerys checks the block holds an element id and a date string, binds them
 * and stores [query name, ResultSet] as the only entry of vResultSet, which stays open until
 * closeStatements.
 */
package com.cydenex.ocen.man.qs.postgres;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GET_IS_HOLIDAY_METHOD implements IExecutorMethod{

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
     * Pooled under dbcenman unless setConnection injected it; bSetConnection tells openConnections
     * and closeConnections whether they own it.
     */
    private Connection              conndbcenman      = null;

    /** Args prepared statement. */
    private PreparedStatement ps0 = null;
    
    //Constructor    

    public CENMAN_EM_GET_IS_HOLIDAY_METHOD() {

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

            // Runs before bSetConnection turns true, so a pooled connection already held is
            // returned first; afterwards this object never frees the injected connection, and a
            // null argument is ignored.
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

        if (strQueryName.equals("CENMAN_EM_GET_IS_HOLIDAY_QUERY")) {
            // Index 1 of the single entry is the ResultSet; calling this before a successful
            // execute throws NullPointerException because vResultSet is still null.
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

            // Closing ps0 first also closes, under JDBC, the ResultSet from the previous run and
            // frees a pooled connection; a failure there becomes code -1 before the new method
            // name and arguments are stored.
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

        // A failed statement close skips freeing the connection, so it stays held and is reused by
        // the next openConnections; otherwise a failed free is reported with closeConnections'
        // message.
        if (!bError) {if (!closeConnections()) throw new SQLException(strError);} else
            throw new SQLException(strError);
    
    }

    private void prepare(int nBrowseMode)
        throws SQLException, GcqsQuerySystemException {

        String sQueryToken0 = "";

        // Only the block count is checked here; the number of values in the block is checked in
        // executeQuerys, after the connection is opened and ps0 prepared.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
        

        if (!openConnections()) {
            throw new SQLException(strError);
        }

        // ELEMENTOS holds the bound element and every element whose cod_jerarquia starts with its
        // code; MAX takes the highest NUM_NIVEL among those that have any calendar row; the outer
        // query keeps that level's rows for the given DIA, so if levels 1 and 3 both have
        // calendars only level-3 rows return, and none if level 3 lacks that day.
        sQueryToken0 = "SELECT CAL.FESTIVO AS FESTIVOS, DIA    " +
                        "FROM CENBDT_CALENDARIO_LABORAL CAL,    "+
                        "(SELECT ID_SECUENCIAL_INVENTARIO, NUM_NIVEL    "+
                        "FROM CENBDE_ELEMENTOS    "+
                        "WHERE cod_jerarquia like (select cod_jerarquia from cenbde_elementos where id_secuencial_elementos = cast(? as BIGINT) ) || '%') ELEMENTOS,    "+
                        "(SELECT MAX (ELEMENTOS.NUM_NIVEL) AS NIVEL    "+
                        "FROM CENBDT_CALENDARIO_LABORAL CAL,    "+
                        "(SELECT ID_SECUENCIAL_INVENTARIO, NUM_NIVEL    "+
                        "FROM CENBDE_ELEMENTOS    "+
                        "WHERE cod_jerarquia like (select cod_jerarquia from cenbde_elementos where id_secuencial_elementos = cast(? as BIGINT) ) || '%') ELEMENTOS    "+
                        "WHERE CAL.ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO) MAX    "+
                        "WHERE    "+
                        "DIA = TO_DATE(? , 'YYYY-MM-DD')    "+
                        "AND CAL.ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO    "+
                        "AND ELEMENTOS.NUM_NIVEL = MAX.NIVEL";
        
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);          

        // nBrowseMode is passed through as the result set type, so TYPE_FORWARD_ONLY from
        // execute() allows only forward reading, while a scrollable type lets the caller move
        // back; results are read-only and setMaxRows(0) sets no row limit.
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

        // An empty pattern would match at every position without moving startIdx, so the input is
        // returned as is.
        if ( aOldPattern.equals("") ) { return aInput; }

        StringBuffer result = new StringBuffer();
        //startIdx and idxOld delimit various chunks of aInput; these
        //chunks always end where aOldPattern begins
        int startIdx = 0;
        int idxOld = 0;
        // Each pass copies the text before a match, then the replacement, and resumes just past
        // the match; "x LAN_i18N" with "EN" gives "x EN".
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

            // A pool connection is borrowed only when none is held and none was injected; any
            // exception turns into false with its message in strError.
            try {if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_IS_HOLIDAY_METHOD");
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
                    refPool.freeConnection("dbcenman","CENMAN_EM_GET_IS_HOLIDAY_METHOD",conndbcenman);
                
            }catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            // Set to null even after a failed free, so a later run borrows a fresh connection.
            conndbcenman = null;

        }

        return bOk;
    
    }

    /**
     * Arguments are validated and bound here rather than in prepare, so a wrong count is only
     * found after ps0 exists; vResultSet changes only when the query succeeds.
     */
    private boolean executeQuerys()    throws GcqsQuerySystemException {

        try {

            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery = null;

            Vector vQueryArgument = (Vector) vArguments.get(0);
            // The block must hold exactly two Strings: the element id first and the date second;
            // any other size gives code 1.
            if (vQueryArgument.size() != 2) {

                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            }

            //The element id is bound twice: once per hierarchy subquery
            ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
            // new Double(...).longValue() truncates toward zero, so "42.7" binds 42; a null or
            // non-numeric id throws here and is reported as code -2.
            ps0.setLong(2,new Double((String)vQueryArgument.get(0)).longValue());
            // The date String is converted by DateConverse.stringToDate and its millisecond value
            // becomes a java.sql.Date for the TO_DATE placeholder; a conversion exception ends as
            // code -2.
            ps0.setDate(3,new Date(DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_GET_IS_HOLIDAY_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
            
            vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;

        }catch (SQLException sqlex) {

            throw new GcqsQuerySystemException(-1L, sqlex.toString());

        }catch(GcqsQuerySystemException ex) {

            // This catch comes before the generic one so the code 1 argument error keeps its code
            // instead of being rewrapped as -2.
            throw ex;

        }catch (Exception ex) {

            throw new GcqsQuerySystemException(-2L, ex.toString());

        }

        return true;
    
    }

}
