/*
 * Runs four read-only SELECTs against the dbcencom database through the IExecutorMethod contract,
 * and filters each one by language: fuel subtypes, fuel types, fuels joined to their subtypes, and
 * concept codes joined to their service types. A caller supplies the method name and the argument
 * blocks through init or an execute overload. execute then prepares all four statements on one
 * connection, binds the single string from each block, runs the queries and stores name and
 * ResultSet pairs in vResultSet. Results are read by query name through getResultSet or all
 * together through getResults. closeStatements releases the statements and, when the connection
 * came from the pool, the connection.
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

public class CENCMB_INIT_PAY_CONCEPT_SELECT implements IExecutorMethod {
   
    /**
     * Collects the messages of the last close, open or release step; each of those steps starts it
     * again from an empty string.
     */
    private String strError = null;
    
    private String strMethodName = null;

    /**
     * Holds one Vector block per query, in the order SCB, TCB, fuel list, CSE. Each block must
     * hold exactly one String, which is the language code bound into that query.
     */
    private Vector vArguments = null;

    /**
     * After a successful run this holds four two-element Vectors, each with the query name at
     * index 0 and its ResultSet at index 1, in the same order as the argument blocks.
     */
    private Vector vResultSet = null;

    /**
     * Becomes true once a caller has supplied a connection. From then on openConnections and
     * closeConnections never touch the pool, and the caller owns the connection.
     */
    private boolean bSetConnection = false;

    /**
     * Statements are created in prepare and released in closeStatements. In JDBC, closing a
     * statement also closes the ResultSet it produced, so results must be read before
     * closeStatements.
     */
    private PreparedStatement psSubtipo = null;
    private PreparedStatement psTipo = null;
    private PreparedStatement psCombustible = null;
    private PreparedStatement psCse = null;

    private Pool refPool = Pool.getInstance(); 
    /**
     * All four statements share this connection, so the four results come from the same
     * connection.
     */
    private Connection conndbcencom = null;

    // Constructor
    public CENCMB_INIT_PAY_CONCEPT_SELECT() { }

    // Initialization of the method executor.
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    // This method establishes the connections to be used internally.
    public void setConnection(Connection conn) {
        // A null argument is ignored and the current connection mode stays. While the flag is
        // still false, any pooled connection already held is returned to the pool before the
        // supplied one replaces it.
        if (conn != null) {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    // Returns the maximum number of records for each query in a Vector object.
    public Vector getMaxNumberOfRecords() {
        // Every limit is zero, which matches the setMaxRows(0) calls in prepare; JDBC treats zero
        // as no row limit.
        Vector vMaxNumberOfRecords = new Vector(4);
        vMaxNumberOfRecords.add(0, new java.lang.Integer(0)); // CENCMB_TABLE_SCB_QUERY
        vMaxNumberOfRecords.add(1, new java.lang.Integer(0)); // CENCMB_TABLE_TCB_QUERY
        vMaxNumberOfRecords.add(2, new java.lang.Integer(0)); // CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY
        vMaxNumberOfRecords.add(3, new java.lang.Integer(0)); // CENCMB_GET_CONTRACT_CSE_QUERY
        return vMaxNumberOfRecords;
    }

    // Returns a ResultSet object contained in this ResultSet specified by the query name.
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Each name maps to a fixed index in vResultSet, so this order must match the order in
        // which executeQuerys adds the pairs. An unknown name raises code 13.
        if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY")) {
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY")) {
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);
        }
        if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY")) {
            return (ResultSet)((Vector)vResultSet.get(2)).get(1);
        }
        if (strQueryName.equals("CENCMB_GET_CONTRACT_CSE_QUERY")) {
            return (ResultSet)((Vector)vResultSet.get(3)).get(1);
        }
        throw new NameNotFoundException(13, strQueryName);
    }

    // Execution of the queries based on arguments set on the method init.
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    // Uses the queries according to the specified result set type.
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            // Query-system errors pass through unchanged, and SQL failures from prepare become
            // code -1 carrying the exception text.
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /* The PreparedStatements are created dynamically, in case they need to be created again.
             Then the method to execute is specified, as well as the parameters and ResultSet arguments. */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod,vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    // Uses the queries according to the specified result set type.
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Statements and any pooled connection left from an earlier run are released before
            // the new arguments are stored. If that release fails, the SQLException becomes code
            // -1 and no query runs.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    // Returns the Vector of objects returned by the queries defined in the method.
    public Vector getResults() {
        return vResultSet;
    }

    // Closes the preparedStatements.
    public void closeStatements() throws SQLException {
        // Each statement is closed in its own try, so one failure does not stop the others, and
        // every field is set to null even when its close fails.
        strError = new String();
        boolean bError = false;
        
        try {
            if (psSubtipo != null) {
                psSubtipo.close();
            }
        }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psSubtipo = null;
        
        try {
            if (psTipo != null) {
                psTipo.close();
            }
        }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psTipo = null;
        
        try {
            if (psCombustible != null) {
                psCombustible.close();
            }
        }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psCombustible = null;
        
        try {
            if (psCse != null) {
                psCse.close();
            }
        }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psCse = null;
        
        // The connection is released only when all four closes succeeded; otherwise the && skips
        // closeConnections, the connection stays held and the exception lists each failed close.
        // If the release itself fails, closeConnections has already reset strError, so the
        // exception carries only the pool message.
        if (!bError && closeConnections()) {
            return;
        } else {
            throw new SQLException(strError);
        }       
    }

    // Creates the PreparedStatements to be used.
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // The block count is checked before any connection is taken, so three blocks, for example,
        // fail with code 6 without using the pool.
        if (vArguments.size() != 4) {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }
        if (!openConnections()) {
            throw new SQLException(strError);
        }
        
        // Each query binds the same language code as both the NVL default and the comparison
        // value, so rows whose COD_IDIOMA is null match any language. With ES bound, rows holding
        // ES or null pass and rows holding EN do not.
        psSubtipo = conndbcencom.prepareStatement(
            "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, " +
            "  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " +
            "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, " +
            "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA " +
            "FROM CENBDT_V_SUBTIPO_COMBUSTIBLE " +
            "  WHERE " +
            "  NVL(COD_IDIOMA, ? ) = ?",
            nBrowseMode,
            ResultSet.CONCUR_READ_ONLY);
        psSubtipo.setMaxRows(0);
        
        psTipo = conndbcencom.prepareStatement(
            "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE " +
            "  WHERE " +
            "  NVL(COD_IDIOMA, ? ) = ?",
            nBrowseMode,
            ResultSet.CONCUR_READ_ONLY);
        psTipo.setMaxRows(0);
        
        // Both joined views are filtered by language, so this statement has four placeholders, and
        // executeQuerys binds the same value to all of them.
        psCombustible = conndbcencom.prepareStatement(
            "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " +
            "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, " +
            "  CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, " +
            "  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE " +
            "  FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE " +
            "  WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND " +
            "  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND " +
            "  NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?",
            nBrowseMode,
            ResultSet.CONCUR_READ_ONLY);
        psCombustible.setMaxRows(0);
        
        // Only codes present in CENCMB_SERVICIOS_CONCEPTOS are listed, each paired with its
        // service type; the language filter applies to the CSE view alone.
        psCse = conndbcencom.prepareStatement(
            "SELECT CENBDT_V_CSE.CODIGO, CENBDT_V_CSE.DESCRIPCION, CENCMB_SERVICIOS_CONCEPTOS.COD_TIPO_SERVICIO " +
            "  FROM CENBDT_V_CSE, CENCMB_SERVICIOS_CONCEPTOS " +
            "  WHERE CENBDT_V_CSE.CODIGO=CENCMB_SERVICIOS_CONCEPTOS.N_CONCEPTO AND " +
            "  NVL(CENBDT_V_CSE.COD_IDIOMA, ? ) = ?",
            nBrowseMode,
            ResultSet.CONCUR_READ_ONLY);
        psCse.setMaxRows(0);

    }

    // Obtains a pooled connection unless one was supplied through setConnection.
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                // A pooled connection is fetched only when none is held, so later prepares reuse
                // it until closeConnections returns it. A pool failure is reported as false, with
                // the message in strError.
                if (conndbcencom == null) {
                    conndbcencom = refPool.getConnection( "dbcencom", "CENCMB_INIT_PAY_CONCEPT_SELECT" );
                }
            }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    // Returns the pooled connection unless it was supplied through setConnection.
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        // A caller-supplied connection is never freed or dropped here. The pooled field is cleared
        // even when the release fails, so the next open fetches a fresh connection.
        if (!bSetConnection) {
            try {
                if (conndbcencom != null) {
                    refPool.freeConnection("dbcencom", "CENCMB_INIT_PAY_CONCEPT_SELECT", conndbcencom);
                }
            }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcencom = null;
        }
        return bOk;
    }

    // Executes the queries specified through init method.
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            // Results are built in a local Vector and assigned to vResultSet only after all four
            // queries succeed, so a failure part-way through leaves the previous results in place.
            Vector vResultSetAux = new Vector(4);
        
            Vector vQueryArgument = (Vector)vArguments.get(0);
            // A block with zero or two values fails with code 1. Queries that already ran in this
            // call keep their ResultSets open on their statements until closeStatements.
            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            // The block's single value is bound to both the NVL default and the comparison.
            psSubtipo.setString(1, (java.lang.String)vQueryArgument.get(0));
            psSubtipo.setString(2, (java.lang.String)vQueryArgument.get(0));
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_TABLE_SCB_QUERY");
            vResultSetQuery.add(1, psSubtipo.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            
            Vector vQueryArgumentTipo = (Vector)vArguments.get(1);
            if (vQueryArgumentTipo.size() != 1) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            psTipo.setString(1, (java.lang.String)vQueryArgumentTipo.get(0));
            psTipo.setString(2, (java.lang.String)vQueryArgumentTipo.get(0));
            Vector vResultSetQueryTipo = new Vector(2);
            vResultSetQueryTipo.add(0, "CENCMB_TABLE_TCB_QUERY");
            vResultSetQueryTipo.add(1, psTipo.executeQuery());
            vResultSetAux.add(1, vResultSetQueryTipo);
            
            Vector vQueryArgumentCombustible = (Vector)vArguments.get(2);
            if (vQueryArgumentCombustible.size() != 1) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            psCombustible.setString(1, (java.lang.String)vQueryArgumentCombustible.get(0));
            psCombustible.setString(2, (java.lang.String)vQueryArgumentCombustible.get(0));
            psCombustible.setString(3, (java.lang.String)vQueryArgumentCombustible.get(0));
            psCombustible.setString(4, (java.lang.String)vQueryArgumentCombustible.get(0));
            Vector vResultSetQueryCombustible = new Vector(2);
            vResultSetQueryCombustible.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
            vResultSetQueryCombustible.add(1, psCombustible.executeQuery());
            vResultSetAux.add(2, vResultSetQueryCombustible);
            
            Vector vQueryArgumentCse= (Vector)vArguments.get(3);
            if (vQueryArgumentCse.size() != 1) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            psCse.setString(1, (java.lang.String)vQueryArgumentCse.get(0));
            psCse.setString(2, (java.lang.String)vQueryArgumentCse.get(0));
            Vector vResultSetQueryCse = new Vector(2);
            vResultSetQueryCse.add(0, "CENCMB_GET_CONTRACT_CSE_QUERY");
            vResultSetQueryCse.add(1, psCse.executeQuery());
            vResultSetAux.add(3, vResultSetQueryCse);
            
            vResultSet = vResultSetAux;
        }
        catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (Exception ex) {
            // A block or element of the wrong type fails its cast and is reported here as code -2,
            // while SQL errors are reported as -1.
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
        return true;
    }
}
