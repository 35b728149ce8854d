/*
 * Runs one parameterized SQL query that collects warehouse codes from delivery frame rows for a
 * given supply unit number, behind the IExecutorMethod interface. A caller passes one argument
 * block through init or the three-argument execute, may hand over its own connection with
 * setConnection, then calls execute, which prepares the statement and runs it. The open ResultSet
 * is then read through getResultSet or getResults. The statement, connection and error text are
 * instance state shared by prepare, execute and closeStatements. closeStatements closes the
 * statement and returns a connection taken from the pool, but leaves a caller-supplied connection
 * open.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_BUS_STORAGES_CENTRALS_BY_UD_SUMIN implements IExecutorMethod {

    /**
     * Error text gathered by openConnections, closeConnections and closeStatements; each resets it
     * first, and it becomes the SQLException message when they fail.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * One Vector per query, each holding that query's argument strings; prepare accepts exactly
     * one block.
     */
    private Vector vArguments = null; // N Arguments
    /**
     * One entry per query, each a two-element Vector of query name and open ResultSet.
     */
    private Vector vResultSet = null; // N ResultSet
    /**
     * Once true, openConnections and closeConnections skip the pool, so the caller keeps ownership
     * of the connection.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;

    private PreparedStatement ps = null;
    private Pool refPool = Pool.getInstance();
    // Virtual connections
    private Connection conndbcencom = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        // Upper-cased for replaceLanguage; a null language throws NullPointerException here.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }
    
    public void setConnection(Connection conn) {
        if (conn!=null) {
            // Runs before the flag is set, so a connection already borrowed from the pool is
            // handed back rather than overwritten.
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }
    
    public Vector getMaxNumberOfRecords() { 
        Vector vMaxNumberOfRecords = new Vector(1);
        // One entry per query; 0 matches the setMaxRows(0) in prepare, which JDBC treats as no row
        // limit.
        vMaxNumberOfRecords.add(0, new Integer(0)); // CENCMB_BUS_STORAGES_CENTRALS_BY_UD_SUMIN.CENCMB_GET_DEL_STORAGES_CENTRALS_BY_UD_QUERY MAX 0
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // vResultSet stays null until a successful execute, so calling this earlier throws
        // NullPointerException; any other name raises NameNotFoundException with code 13.
        if (strQueryName.equals("CENCMB_GET_DEL_STORAGES_CENTRALS_BY_UD_QUERY")) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            // An SQLException from prepare or from opening the connection is rethrown as
            // GcqsQuerySystemException with code -1.
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
             throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }
    
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closes the previous statement and any pooled connection before rebinding; a close
            // failure aborts this run with code -1 before the new arguments are stored.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
             throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }
    
    public Vector getResults() {
        return vResultSet;
    }
    
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try { 
            if (ps!=null) ps.close(); 
        } catch (SQLException sqlex) { 
            // Messages are appended, so the thrown text carries every failure from this call.
            strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; 
            bError = true; 
        }
        ps = null;
        // ps is cleared before the throw, so a second call does not try to close the same
        // statement again.
        if (bError || (!closeConnections())) throw new SQLException(strError);
    }
    
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Checked before a connection is taken, so a wrong block count costs no pool connection.
        if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"); 
        if (!openConnections()) throw new SQLException(strError);
        // ========================================================================
        // PREPARING CENCMB_BUS_STORAGES_CENTRALS_BY_UD_SUMIN.CENCMB_GET_DEL_STORAGES_CENTRALS_BY_UD_QUERY
        // ========================================================================
              
        String sQueryToken0 = "SELECT    DECODE (CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO, 'EA' , " 
            +"CENCMB_MARCOS_ENTREGA.COD_ALMACEN_EXPED, CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS) " 
            +"AS COD_ALMACEN_ENTREGAS " 
            +"  FROM    CENCMB_MARCOS_ENTREGA " 
            +"  WHERE    CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=? " 
            +"   AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EC' , 'EA' ) " 
            +"   AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN_EXPED IS NULL " 
            +"  UNION ALL " 
            +"  SELECT    M_DES.COD_ALMACEN_ENTREGAS " 
            +"  FROM    CENCMB_MARCOS_ENTREGA M_DES, " 
            +"   CENCMB_MARCOS_ENTREGA M_ORIG " 
            +"  WHERE    M_ORIG.N_UNIDAD_SUMIN=? " 
            +"   AND M_ORIG.COD_TIPO_MARCO = 'EA' " 
            +"   AND M_ORIG.N_UNIDAD_SUMIN_EXPED IS NOT NULL " 
            +"   AND M_DES.N_UNIDAD_SUMIN = M_ORIG.N_UNIDAD_SUMIN_EXPED " 
            +"   AND M_DES.COD_TIPO_MARCO = 'EC' " 
            +"  UNION ALL " 
            +"  SELECT    M_DES.COD_ALMACEN_ENTREGAS " 
            +"  FROM    CENCMB_MARCOS_ENTREGA M_DES, " 
            +"   CENCMB_MARCOS_ENTREGA M_ORIG " 
            +"  WHERE    M_ORIG.N_UNIDAD_SUMIN=? " 
            +"   AND M_ORIG.COD_TIPO_MARCO = 'EA' " 
            +"   AND M_ORIG.N_UNIDAD_SUMIN_EXPED IS NOT NULL " 
            +"   AND M_DES.N_UNIDAD_SUMIN = M_ORIG.N_UNIDAD_SUMIN_DESTINO " 
            +"   AND M_DES.COD_TIPO_MARCO = 'EC' " 
            +"   AND 'S' IN ("
            +"SELECT COD_VALOR_PARAM "
            +"FROM CENCMB_PARAM_FUNC_COMB "
            +"WHERE COD_PARAM_FUNC = 'MEJ_EXPEDICIONES_ENTRE_PUERTOS'"
            +") "
            +"  UNION ALL " 
            +"  SELECT    M_ORIG.COD_ALMACEN_ENTREGAS " 
            +"  FROM    CENCMB_MARCOS_ENTREGA M_DES, " 
            +"   CENCMB_MARCOS_ENTREGA M_ORIG " 
            +"  WHERE    M_DES.N_UNIDAD_SUMIN = ? " 
            +"   AND M_DES.COD_TIPO_MARCO = 'VE' " 
            +"   AND M_DES.N_UNIDAD_SUMIN_EXPED IS NOT NULL " 
            +"   AND M_ORIG.N_UNIDAD_SUMIN = M_DES.N_UNIDAD_SUMIN_EXPED " 
            +"   AND M_ORIG.COD_TIPO_MARCO = 'EC' " 
            +"  UNION ALL " 
            +"  SELECT    M_DES.COD_ALMACEN_EXPED " 
            +"  FROM    CENCMB_MARCOS_ENTREGA M_DES " 
            +"  WHERE    M_DES.N_UNIDAD_SUMIN = ? " 
            +"   AND M_DES.COD_TIPO_MARCO = 'VE' " 
            +"   AND M_DES.COD_ALMACEN_EXPED IS NOT NULL";
        
        // The query unions five selects, each bound to the same supply unit: EC or EA frames
        // without an expedition unit (DECODE gives the expedition warehouse for EA, else the
        // delivery warehouse); for EA frames, the EC frame of the expedition unit, and of the
        // destination unit only when parameter MEJ_EXPEDICIONES_ENTRE_PUERTOS holds 'S'; for VE
        // frames, the EC frame of the expedition unit and the VE frame's own expedition warehouse.
        // UNION ALL keeps duplicates. The text has no LAN_i18N token, so this call leaves it
        // unchanged.
        sQueryToken0 = CENCMB_BUS_STORAGES_CENTRALS_BY_UD_SUMIN.replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser); 
     
        // nBrowseMode sets the cursor type, forward-only when execute is called without it.
        ps = conndbcencom.prepareStatement(sQueryToken0,nBrowseMode, ResultSet.CONCUR_READ_ONLY); 
        
        ps.setMaxRows(0);
    }
  
    /**
     * Replaces every non-overlapping match left to right; for example "A_LAN_i18N_B" with "ES"
     * finds the match at 2, appends "A_" and "ES", moves startIdx to 10 and appends "_B", giving
     * "A_ES_B".
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){  
        // An empty pattern would match at startIdx forever, so the input is returned as is.
        if ( aOldPattern.equals("") ) return aInput; 
        StringBuffer result = new StringBuffer(); 
        int startIdx = 0; 
        int idxOld = 0; 
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
             result.append( aInput.substring(startIdx, idxOld) ); 
             result.append( aNewPattern );  
             // Moving past the match keeps replacements from being rescanned, so a replacement
             // containing the pattern cannot loop.
             startIdx = idxOld + aOldPattern.length();  
        } 
        result.append( aInput.substring(startIdx) );
        return result.toString(); 
    }  
    
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String(); 
        if (!bSetConnection) {
            // Borrows from the dbcencom pool only when no connection is held; a failure returns
            // false and prepare throws its message as an SQLException.
            try { if (conndbcencom==null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_STORAGES_CENTRALS_BY_UD_SUMIN"); } catch (Exception excp) { strError = strError + "Msg="+excp.getMessage()+"\r\n"; bOk = false; }
        }
        return bOk;
    }

    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try { if (conndbcencom!=null) refPool.freeConnection("dbcencom", "CENCMB_BUS_STORAGES_CENTRALS_BY_UD_SUMIN", conndbcencom); } catch (Exception excp) { strError = strError + "Msg="+excp.getMessage()+"\r\n"; bOk = false; }
            // The reference is cleared even when freeing failed, so the next prepare borrows a
            // fresh connection.
            conndbcencom = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = null;
            { // BlockQuery
                vQueryArgument = (Vector)vArguments.get(0);
                // The single block must hold exactly one value, otherwise code 1 is raised.
                if (vQueryArgument.size()!=1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                // The same supply unit number binds all five placeholders
                ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
                // Each value is parsed as a Double and truncated, so "12.9" binds 12; a
                // non-numeric string or a non-String value ends in the catch-all below with code
                // -2.
                ps.setLong(2, new Double((String)vQueryArgument.get(0)).longValue());
                ps.setLong(3, new Double((String)vQueryArgument.get(0)).longValue());
                ps.setLong(4, new Double((String)vQueryArgument.get(0)).longValue());
                ps.setLong(5, new Double((String)vQueryArgument.get(0)).longValue());
                Vector vResultSetQuery = new Vector(2);
                vResultSetQuery.add(0, "CENCMB_GET_DEL_STORAGES_CENTRALS_BY_UD_QUERY");
                // The ResultSet is left open for the caller and is closed only through the
                // statement in closeStatements.
                vResultSetQuery.add(1, ps.executeQuery());
                vResultSetAux.add(0, vResultSetQuery);
            } // BlockQuery
            // Results are replaced only after the query succeeds, so a failed run leaves the
            // earlier Vector in place.
            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex; 
        } catch (Exception ex) {
            // Covers parse and cast failures from binding the argument, reported with code -2.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
    
}
