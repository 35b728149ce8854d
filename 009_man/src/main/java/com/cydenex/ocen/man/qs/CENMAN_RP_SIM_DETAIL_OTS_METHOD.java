/*
 * Runs one parameterised report query that returns the CENMAN_RP_SIM_DETALLE rows for one
 * ID_RP_SIM, with their planned and real amounts and the service, contract type and contractor
 * descriptions in the user's language. init stores the method name, the argument blocks and the
 * language. execute then calls prepare, which checks the block count, obtains a connection and
 * compiles the SQL, followed by executeQuerys, which binds the three arguments and keeps the open
 * ResultSet. Results are read back by query name through getResultSet, or whole through
 * getResults. The connection comes from the pool unless setConnection supplied one, and a supplied
 * connection is never returned to the pool by this class.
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

public class CENMAN_RP_SIM_DETAIL_OTS_METHOD implements IExecutorMethod {
    /**
     * Holds messages from the last open or close step; openConnections, closeConnections and
     * closeStatements each restart it, and it becomes the message of the SQLException thrown when
     * one of them fails.
     */
    private String strError = null;
    private String strMethodName = null;
    
    // Query arguments
    private Vector vArguments = null;  
    
    /**
     * Set by executeQuerys to a one-element Vector whose element is a Vector of [query name,
     * ResultSet]; it stays null until the first successful execute.
     */
    private Vector vResultSet = null;
    /**
     * Becomes true once setConnection supplies a connection; from then on openConnections and
     * closeConnections leave conndbcenman alone, so the caller owns that connection.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    
    private PreparedStatement ps = null;    
    private Pool refPool = Pool.getInstance();
    
    private Connection conndbcenman = null;
    
    public CENMAN_RP_SIM_DETAIL_OTS_METHOD() {
    }
    
    /**
     * Must run before the execute overloads that take no method name, because they use the
     * arguments stored here; each element of vArgumentValues is one argument block, and prepare
     * accepts exactly one.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId,
                     String strUserName, long lProfileId, String strLanguage, String strCountry) {
        
        strMethodName = strMethod;
        // Quotes are doubled because the language is placed inside SQL string literals
        strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
        
        vArguments = vArgumentValues;
    }
    
    /**
     * Any pool connection held so far is released first, while bSetConnection is still false so
     * closeConnections still acts on it; a null argument changes nothing.
     */
    public void setConnection(Connection conn) {
        if (conn != null){
            closeConnections();
            this.conndbcenman = conn;
            bSetConnection = true;
        }
    }
    
    /**
     * One entry with the value 0, matching the single query this method runs.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);       
        
        vMaxNumberOfRecords.add(0, new Integer(0));
        
        return vMaxNumberOfRecords;        
    }
    
    /**
     * Valid only after a successful execute, since it reads the ResultSet stored by executeQuerys;
     * any other name raises NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENMAN_RP_SIM_DETAIL_OTS_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1) ;
        }
        throw new NameNotFoundException(13L, strQueryName);
    }
    
    public boolean execute() throws GcqsQuerySystemException{
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    
    /**
     * Uses the arguments from init; SQL errors are wrapped with code -1, while query-system errors
     * pass through unchanged.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            
            prepare(nBrowseMode);            
            return (executeQuerys());
            
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }
    
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }
    
    /**
     * The statement and pool connection from a previous run are closed before the new method name
     * and arguments are taken, and prepare then opens a fresh connection.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
        try {            
            closeStatements();
            
            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            prepare(nBrowseMode);
            return(executeQuerys());
            
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }
    
    public Vector getResults() {
        return vResultSet;
    }
    
    /**
     * ps is cleared even if closing it fails, and the connection is then released through
     * closeConnections; a SQLException follows if either step failed.
     */
    public void closeStatements() throws SQLException{
        strError = new String();
        boolean bError = false;
        
        try {
            if (ps != null) {
                ps.close();
            }
        } catch(SQLException sqlex) {
            strError+= "Msg=" + sqlex.getMessage() +
            ", Error code=" + sqlex.getErrorCode() +
            ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps = null;
        
        if (bError || (! closeConnections())) {
            throw new SQLException(strError);
        }
    }
    
    /**
     * Requires exactly one argument block. The query has three placeholders, which executeQuerys
     * binds in order: the value returned as PREV_T, the value returned as REAL_T, and the
     * ID_RP_SIM filter.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
        
        String sQuery;
        
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }                 
        
        if (!openConnections()) {
            throw new SQLException(strError);
        }
        
        // NVL turns missing amounts into 0. SERV_EJECUTOR and CLASE_SERV_EJEC look up
        // COD_SERV_EJEC in the group that CENMAN_F_GET_MAINT_GROUP returns for the work order's
        // element whose num_orden is 1 or null.
        sQuery =
            "SELECT DISTINCT " +
            "   CENMAN_RP_SIM_DETALLE.ID_RP_SIM_DETALLE AS ID_SIM_DETAIL ," +
            "   CENMAN_RP_SIM_DETALLE.ID_RP_SIM AS ID_SIM ," +
            "   CENMAN_RP_SIM_DETALLE.COD_CONTRATO AS COD_PEDIDO ," +
            "   CENMAN_RP_SIM_DETALLE.NUM_OT ," +
            "   CENMAN_RP_SIM_DETALLE.DES_OT ," +
            "   CENMAN_RP_SIM_DETALLE.ID_OT ," +
            "   CENMAN_RP_SIM_DETALLE.COD_FUNCIONAL ," +
            "   CENMAN_RP_SIM_DETALLE.OPTIMIST_LOCK ," +
            "   NVL ( CENMAN_RP_SIM_DETALLE.IMP_PERSONAL_PREV , 0 ) AS IMP_PERSONAL_PREV ," +
            "   NVL ( CENMAN_RP_SIM_DETALLE.IMP_PERSONAL_REAL , 0 ) AS IMP_PERSONAL_REAL ," +
            "   NVL ( CENMAN_RP_SIM_DETALLE.IMP_MATERIAL_EXT_PREV , 0 ) AS IMP_MAT_EXT_PREV ," +
            "   NVL ( CENMAN_RP_SIM_DETALLE.IMP_MATERIAL_EXT_REAL , 0 ) AS IMP_MAT_EXT_REAL ," +
            "   NVL ( CENMAN_RP_SIM_DETALLE.IMP_MAT_NO_ALM_PREV , 0 ) AS IMP_MAT_NO_ALM_PREV ," +
            "   NVL ( CENMAN_RP_SIM_DETALLE.IMP_MAT_NO_ALM_REAL , 0 ) AS IMP_MAT_NO_ALM_REAL ," +
            "   NVL ( CENMAN_RP_SIM_DETALLE.IMP_MAT_ALM_PREV , 0 ) AS IMP_MAT_ALM_PREV ," +
            "   NVL ( CENMAN_RP_SIM_DETALLE.IMP_MAT_ALM_REAL , 0 ) AS IMP_MAT_ALM_REAL ," +
            "   NVL ( CENMAN_RP_SIM_DETALLE.IMP_OTROS_PREV , 0 ) AS IMP_OTROS_PREV ," +
            "   NVL ( CENMAN_RP_SIM_DETALLE.IMP_OTROS_REAL , 0 ) AS IMP_OTROS_REAL ," +
            "   CENMAN_RP_SIM_DETALLE.TIPO_CONTRATO AS COD_TIPO_CONTRATO ," +            
            "   (" +
            "         CENBDT_TRASLATE_VIEWID('M1H', 'DES', CENMAN_RP_SIM_DETALLE.TIPO_CONTRATO, 'LAN_i18N')" +
            "    ) AS DES_TIPO_CONTRATO ," +
            "   CENMAN_RP_SIM_DETALLE.COD_SERV_EJEC ," +
            "   ( SELECT CENBDT_TRASLATE_TEXT (descripcion,'LAN_i18N') as descripcion " +
            "     FROM TABLE ( CAST " +
            "       ( CENMAN_F_GET_MAINT_GROUP " +
            "         ( " +
            "           ( select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_RP_SIM_DETALLE.id_ot and ( num_orden = 1 or num_orden is null ) ) " +
            "         ) AS CENBDT_V_EM_SERVICIOS_T_TABLE " +
            "       ) " +
            "     ) " +
            "     where codigo = CENMAN_RP_SIM_DETALLE.COD_SERV_EJEC " +
            "   ) AS SERV_EJECUTOR ," + 
            "   ( SELECT CLASE_SERV FROM TABLE ( CAST " +
            "  ( CENMAN_F_GET_MAINT_GROUP " +
            "     ( " +
            "       ( select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_RP_SIM_DETALLE.id_ot and ( num_orden = 1 or num_orden is null ) ) " +
            "    " + 
            "     ) AS CENBDT_V_EM_SERVICIOS_T_TABLE " +
            "   ) " +
            " ) " +
            " where codigo = CENMAN_RP_SIM_DETALLE.COD_SERV_EJEC " +
            " ) AS CLASE_SERV_EJEC , " +
            "   CENMAN_RP_SIM_DETALLE.COD_CONTRATISTA ," +
            "   ( SELECT DISTINCT DESC_CONTRATA FROM CENBDT_V_CONTRATA_EMPRESA " +
            "     WHERE CENBDT_V_CONTRATA_EMPRESA.CODIGO = CENMAN_RP_SIM_DETALLE.COD_CONTRATISTA ) AS CONTRATISTA ," +
            "   ? AS PREV_T ," +
            "   ? AS REAL_T ," +
            "   CENMAN_RP_SIM_DETALLE.OBSERVACION " +
            " FROM " +
            "   CENMAN_RP_SIM_DETALLE " +
            " WHERE " +
            "   CENMAN_RP_SIM_DETALLE.ID_RP_SIM = ? " +
            " ORDER BY COD_PEDIDO , DES_TIPO_CONTRATO , NUM_OT";
        
        // Every LAN_i18N marker becomes the language from init before the statement is prepared,
        // so the language is part of the SQL text rather than a bound parameter.
        sQuery= replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
        // nBrowseMode is passed as the JDBC result set type with read-only concurrency, and a
        // max-rows value of 0 means no row limit in JDBC.
        ps = conndbcenman.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);        
        ps.setMaxRows(0);     
    }
    
    
    /**
     * Replaces each non-overlapping occurrence from left to right and never rescans inserted text;
     * for example ("x LAN_i18N y LAN_i18N", "LAN_i18N", "ES") gives "x ES y ES".
     */
    static public String replaceLanguage(String aInput,
                                         String aOldPattern,
                                         String aNewPattern) {
        // An empty pattern would match at startIdx forever without advancing, so the input is
        // returned unchanged.
        if (aOldPattern.equals("")) {
            return aInput;
        }
        final StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            startIdx = idxOld + aOldPattern.length();
        }
        // Appends the text after the last match, or the whole input if nothing matched.
        result.append(aInput.substring(startIdx));
        return result.toString();
    }
    
    /**
     * Takes a pool connection only when none was supplied by setConnection and none is held yet; a
     * failure is recorded in strError and reported as false rather than thrown.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        
        // Open database connections
        if (!bSetConnection) {
            try {
                if (conndbcenman == null) {
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_SIM_DETAIL_OTS_METHOD");
                }
            } catch(Exception excp) {
                strError +=  "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }
    
    /**
     * Returns the connection to the pool only if it came from the pool, and leaves a supplied
     * connection open for its owner; the field is cleared even when freeing fails.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        
        // Free database connections
        if (!bSetConnection) {
            try {
                if (conndbcenman != null) {
                    refPool.freeConnection("dbcenman", "CENMAN_RP_SIM_DETAIL_OTS_METHOD", conndbcenman);
                }
            } catch(Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenman = null;
        }
        return bOk;
    }
    
    /**
     * Binds the single argument block and runs the query, storing the result as
     * [["CENMAN_RP_SIM_DETAIL_OTS_QUERY", ResultSet]] so that getResultSet can find it by name.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException{
        try {
            
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument;
            Vector vResultSetQuery;
            
            vQueryArgument = (Vector) vArguments.get(0);
            
            // The block must hold exactly three String values; a non-String value causes a
            // ClassCastException, which is reported with code -2.
            if (vQueryArgument.size() != 3) {
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
            }
            
            
            ps.setString(1, (String) vQueryArgument.get(0));
            ps.setString(2, (String) vQueryArgument.get(1));
            // The id goes through Double, so decimal text is accepted and truncated: "125.0" and
            // "125.9" both bind 125. Non-numeric text fails with NumberFormatException and is
            // reported with code -2.
            ps.setLong(3, new Double((String) vQueryArgument.get(2)).longValue());
            
            // Obtain results
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENMAN_RP_SIM_DETAIL_OTS_QUERY");
            // The ResultSet stays open; under JDBC it closes when closeStatements closes ps.
            vResultSetQuery.add(1, ps.executeQuery());
            
            // Add to a Vector and return the result
            vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;
            return true;
            
        } catch(SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString() );
        }
    }
    
    
}
