package com.cydenex.ocen.bdi.ig.qs;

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
 * Runs one fixed query on the dbcenbdi connection and publishes its ResultSet under the name
 * CENBDT_IG_GET_CRITERIA_TYPE. The query takes no parameters, so its single argument block must be
 * empty.
 */
public class CENBDT_IG_GET_CRITERIA_TYPE_METHOD implements IExecutorMethod {
    private String            strError           = null;
    private String            strMethodName      = null;
    private java.util.Vector  vArguments         = null;
    private java.util.Vector  vResultSet         = null;
    private boolean           bSetConnection     = false;
    private String            strLanguageUser    = null;
    
    // Statements for method query
    private PreparedStatement ps0                = null;
    
    // pool
    private Pool              refPool            = Pool.getInstance();
    
    // connections
    private Connection        conndbcenbdi = null;
    
    /* (non-Javadoc)
     * @see isf.domain.gcqs.IExecutorMethod#init(java.lang.String, java.util.Vector, long, java.lang.String, long, java.lang.String, java.lang.String)
     */
    public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId,
                     String strUserName, long lProfileId, String strLanguage,
                     String strCountry) {
        
        strMethodName      = strMethod;
        // strLanguage must not be null, since it is upper-cased here. The value is only used to
        // fill the LAN_i18N token in the query text.
        strLanguageUser    = strLanguage.toUpperCase(); 
        
        vArguments       = vArgumentValues;
    }
    
    /**************** IExecutorMethod *****************/
    public void setConnection(java.sql.Connection conn) {
        if( conn != null ) {
            // A pooled connection already held is returned before being replaced. From here on
            // bSetConnection stays true, so this object never takes or frees a pool connection
            // again, and the caller owns conn. A null conn is ignored.
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }
    
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        // One entry per query, in query order. The statement itself is prepared with
        // setMaxRows(0), which means no row limit.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }
    
    /* (non-Javadoc)
     * @see isf.domain.gcqs.IExecutorMethod#getResultSet(java.lang.String)
     */
    public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException {
        // Only valid after a successful execute, because vResultSet is null until then. In each
        // pair, element 0 is the query name and element 1 its ResultSet.
        if( strQueryName.equals("CENBDT_IG_GET_CRITERIA_TYPE") )
            return (ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);
        else {
            throw new NameNotFoundException(13L, strQueryName);
        }
        
    }
    
    /* (non-Javadoc)
     * @see isf.domain.gcqs.IExecutorMethod#execute()
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    
    /* (non-Javadoc)
     * @see isf.domain.gcqs.IExecutorMethod#execute(int)
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            // Rethrown unchanged so its own code is kept; only SQLExceptions are wrapped, with
            // code -1.
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }
    
    /**
     * Metodo execute permite utilizar el mismo objeto para ejecutar diferentes sentencias de diferentes Methods.
     *
     * @param strMethodParam Nombre del Method al que va asociado el query.
     *
     * @param vArgumentsParam Vector de bloques con argumentos. Cada elemento del vector es un vector con argumentos.
     *
     * @return boolean
     * @throws GcqsQuerySystemException
     *
     */
    public boolean execute(String strMethodParam, java.util.Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethodParam, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Metodo execute permite utilizar el mismo objeto para ejecutar diferentes sentencias de diferentes Methods.
     *
     * @param strMethodParam Nombre del Method al que va asociado el query.
     *
     * @param vArgumentsParam Vector de bloques con argumentos. Cada elemento del vector es un vector con argumentos.
     *
     * @param nBrowseMode Browse mode. Normally ResultSet.TYPE_SCROLL_INSENSITIVE (1004) or ResultSet.TYPE_FORWARD_ONLY (1003).
     *
     * @return boolean
     * @throws GcqsQuerySystemException
     *
     */
    public boolean execute(String strMethodParam, java.util.Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // This also frees a pooled connection, so prepare takes a fresh one from the pool.
            closeStatements();
            strMethodName = strMethodParam;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /* (non-Javadoc)
     * @see isf.domain.gcqs.IExecutorMethod#getResults()
     */
    public Vector getResults() {
        return vResultSet;
    }
    
    /* (non-Javadoc)
     * @see isf.domain.gcqs.IExecutorMethod#closeStatements()
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        
        
        // Close statement 0
        try {
            // Closing a statement also closes its ResultSet, so results handed out by getResultSet
            // are unusable after this.
            if (ps0 != null) ps0.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
            sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;
        
        // The || short-circuits. If a statement failed to close, closeConnections is not called
        // and strError keeps the statement messages. Otherwise closeConnections resets strError to
        // its own messages.
        if (bError || !closeConnections()) {
            throw new SQLException(strError);
        }
    }
    
    /*
     * Creates connections and prepare statements.
     *
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Exactly one argument block per query is required, and here there is one query.
        if (vArguments.size() != 1) {
            StringBuffer sbMsg = new StringBuffer("Arguments blocks and number queries do not match");
            throw new GcqsQuerySystemException(6L, sbMsg.toString());				
        }
        if (!openConnections()) {
            throw new SQLException(strError);
        }
        
        String sQueryToken0;
        
        // prepara querys
        sQueryToken0 = "SELECT      ID_CRITERIA_TYPE,      DESCRIPTION,      IS_ROW,      IS_COLUMN,      "
            + "COD_MODULE,      OPTIMIST_LOCK  FROM       CENBDT_CRITERIA_TYPE   ORDER BY DESCRIPTION";

        // The current query text has no LAN_i18N token, so this returns it unchanged.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

        ps0 = conndbcenbdi.prepareStatement(sQueryToken0, 
                nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);
    }
    
    
    /**
     * 
     * replaceLanguage.
     * 
     * @param aInput
     * @param aOldPattern
     * @param aNewPattern
     * @return String
     */
    public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern){
        // Without this check, indexOf would keep matching at startIdx, startIdx would never
        // advance, and the loop would not end. Null arguments throw NullPointerException.
        if (aOldPattern.equals("")) {
            //an empty pattern would imply everywhere
            return aInput;
        }
        
        // Matches are replaced left to right without overlap. For example,
        // replaceLanguage("T_LAN_i18N_X", "LAN_i18N", "ES") gives "T_ES_X".
        final StringBuffer result = new StringBuffer();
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
        //the final chunk isn't followed by aOldPattern, so its 
        //clear to add it in its entirety.
        result.append( aInput.substring(startIdx) );
        return result.toString();
    }
    
    
    /*
     * Open connections.
     *
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        
        // Connection to dbcenbdi
        if( !bSetConnection ) {
            try {
                // A connection already held is reused; the pool is asked only when none is held. A
                // pool failure is reported through strError and a false result rather than thrown.
                if( this.conndbcenbdi == null )
                    this.conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_IG_GET_CRITERIA_TYPE_METHOD");
            } catch( Exception excp ) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }
    
    /*
     * Close connections. Only pooled connections are freed; a connection
     * set from outside is left open.
     *
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        
        // Connection to dbcenbdi
        if (!bSetConnection) {
            try {
                if (this.conndbcenbdi != null)
                    refPool.freeConnection("dbcenbdi", "CENBDT_IG_GET_CRITERIA_TYPE_METHOD", conndbcenbdi);
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeing failed, so the next openConnections asks the pool for a
            // new connection.
            this.conndbcenbdi = null;
        }
        return bOk;
    }
    
    
    /**
     * Execute a number of querys. 
     * 
     * @return boolean
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            
            // Results are a Vector of [query name, ResultSet] pairs in query order, and
            // getResultSet reads them by those indexes.
            java.util.Vector vResultSetAux = new java.util.Vector(1);
            java.util.Vector vQueryArgument;
            
            vQueryArgument = (Vector)vArguments.get(0);
            // The query has no parameters, so its block must be empty; any value fails with code
            // 1.
            if (vQueryArgument.size() != 0) {
                StringBuffer sbMsg = new StringBuffer("Invalid number of arguments");
                throw new GcqsQuerySystemException(1L, sbMsg.toString());				
            }
            
            java.util.Vector vResultSetQuery = new java.util.Vector(2);
            vResultSetQuery.add(0, "CENBDT_IG_GET_CRITERIA_TYPE");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            
            // Published only after the query ran, so a failure leaves the earlier results in
            // vResultSet.
            vResultSet = vResultSetAux;
            
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            // Anything else, such as an argument block that is not a Vector, is reported with code
            // -2.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
        
        return true;
    }
    
}
