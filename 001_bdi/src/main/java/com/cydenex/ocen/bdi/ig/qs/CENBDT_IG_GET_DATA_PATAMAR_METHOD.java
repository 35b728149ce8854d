package com.cydenex.ocen.bdi.ig.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Runs one date-range query on the dbcenbdi connection. Its single argument block holds two date
 * strings, the lower bound first and the upper bound second.
 */
public class CENBDT_IG_GET_DATA_PATAMAR_METHOD implements IExecutorMethod {
    private String            strError           = null;
    private String            strMethodName      = null;
    private java.util.Vector  vArguments         = null;
    private java.util.Vector  vResultSet         = null;
    private boolean           bSetConnection     = false;
    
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
        
        // The language and country are not used here, so a null strLanguage is accepted.
        strMethodName      = strMethod;
        
        vArguments       = vArgumentValues;
    }
    
    /**************** IExecutorMethod *****************/
    public void setConnection(java.sql.Connection conn) {
        if( conn != null ) {
            // A pooled connection already held is returned before being replaced. After this,
            // bSetConnection stays true, so the caller owns conn and it is never freed here. A
            // null conn is ignored.
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }
    
    public Vector getMaxNumberOfRecords() {
        // A single entry for the single query. The statement is prepared with setMaxRows(0), which
        // means no row limit.
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }
    
    /* (non-Javadoc)
     * @see isf.domain.gcqs.IExecutorMethod#getResultSet(java.lang.String)
     */
    public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException {
        // Only valid after a successful execute, because vResultSet is null until then. Element 1
        // of the pair is the ResultSet.
        if( strQueryName.equals("CENBDT_IG_GET_DATA_PATAMAR_QUERY") )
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
            // Closing the statement also closes its ResultSet, so results handed out by
            // getResultSet are unusable after this.
            if (ps0 != null) ps0.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
            sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;
        
        // The || short-circuits. If the statement failed to close, closeConnections is not called
        // and strError keeps that message.
        if (bError || !closeConnections()) {
            throw new SQLException(strError);
        }
    }
    
    /*
     * Creates connections and prepare statements.
     *
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Exactly one argument block is required, and it carries both dates.
        if (vArguments.size() != 1) {
            StringBuffer sbMsg = new StringBuffer("Arguments blocks and number queries do not match");
            throw new GcqsQuerySystemException(6L, sbMsg.toString());				
        }
        if (!openConnections()) {
            throw new SQLException(strError);
        }
        
        String sQueryToken0;
        
        // prepara querys
        
        sQueryToken0 = "select fecha, descripcion from CENBDT_VALOR_PATAMAR, CENBDT_V_PATAMAR where "
            + "  CENBDT_VALOR_PATAMAR.id_valor = CENBDT_V_PATAMAR.CODIGO and   fecha >= ? and   "
            + "fecha <= ? order by fecha";
        
        ps0 = conndbcenbdi.prepareStatement(sQueryToken0, 
                nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Zero means no limit on the number of rows.
        ps0.setMaxRows(0);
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
                // A connection already held is reused. A pool failure is reported through strError
                // and a false result rather than thrown.
                if( this.conndbcenbdi == null )
                    this.conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_IG_GET_DATA_PATAMAR_METHOD");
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
                    refPool.freeConnection("dbcenbdi", "CENBDT_IG_GET_DATA_PATAMAR_METHOD", conndbcenbdi);
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeing failed, so the next openConnections asks the pool again.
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
            
            java.util.Vector vResultSetAux = new java.util.Vector(1);
            java.util.Vector vQueryArgument;
            
            vQueryArgument = (Vector)vArguments.get(0);
            // The block must hold exactly two values, one for each ? in the query.
            if (vQueryArgument.size() != 2) {
                StringBuffer sbMsg = new StringBuffer("Invalid number of arguments");
                throw new GcqsQuerySystemException(1L, sbMsg.toString());				
            }
            
            // date range bounds, both inclusive
            ps0.setTimestamp(1 , new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(0)).getTime()));
            // Parameter 1 fills fecha >= ? and parameter 2 fills fecha <= ?. If the first date is
            // later than the second, the result is empty. Both values must be Strings; any other
            // type ends up as code -2.
            ps0.setTimestamp(2 , new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(1)).getTime()));
            
            java.util.Vector vResultSetQuery = new java.util.Vector(2);
            vResultSetQuery.add(0, "CENBDT_IG_GET_DATA_PATAMAR_QUERY");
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
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
        
        return true;
    }
    
}
