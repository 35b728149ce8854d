/*
 * Runs one fixed, parameterized SQL search for spare parts and hands back its result set through
 * the IExecutorMethod interface. A caller calls init with the argument blocks, may supply its own
 * connection with setConnection, then calls an execute overload. Execute first builds and prepares
 * the statement in prepare, then binds the 23 arguments and runs the query in executeQuery. The
 * result set is read back with getResultSet or getResults, and closeStatements releases the
 * statement and any pooled connection. The fields hold state across these calls, so the statement,
 * the connection and the last results persist between executes.
 */
package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.IExecutorMethod;

import java.util.Vector;

public class CENMAN_EM_WarehouseSparePartChild_Query implements IExecutorMethod {
    
    /**
     * Error text is shared by openConnections, closeConnections and closeStatements; each of them
     * resets it before use, so it only holds the latest failure.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * A Vector of argument blocks, where each block is a Vector of 23 strings; prepare and
     * executeQuerys read only block 0.
     */
    private Vector vArguments = null;
    /**
     * Set only after a successful executeQuery, as a one-element Vector holding a Vector of [query
     * name, ResultSet].
     */
    private Vector vResultSet = null;
    /**
     * When true the connection belongs to the caller, so openConnections and closeConnections
     * never take it from or return it to the pool.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    private java.sql.PreparedStatement ps0 = null;
    private isf.db.Pool refPool = isf.db.Pool.getInstance();
    private java.sql.Connection conndbcenman = null;
    
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        // Upper-cased because replaceLanguage puts it into the SQL text in place of LAN_i18N, so
        // "es" becomes 'ES' in the translation call.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }
    
    public void setConnection(java.sql.Connection conn) {
        // A null connection is ignored. Otherwise any pooled connection is returned before the
        // flag is set, while closeConnections still treats it as pooled.
        if (conn != null) {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }
    
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        // A limit of 0 matches ps0.setMaxRows(0) in prepare, which JDBC treats as no row limit.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }
    
    public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
        // Only valid after an execute has filled vResultSet; any other name gets error code 13.
        if (strQueryName.equals("CENMAN_EM_WAREHOUSE_SPARE_PART_CHILD_QUERY"))
            return (java.sql.ResultSet) ((Vector)vResultSet.get(0)).get(1);
        else
            throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
    }
    
    public boolean execute() throws isf.util.GcqsQuerySystemException {
        return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
    }
    
    public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (java.sql.SQLException ex) {
            // Driver errors are reported with code -1, the same code executeQuerys uses.
            throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
        }
    }
    
    public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
    }
    
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
        try {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            // prepare checks the argument count against the new arguments stored above. The
            // block itself is checked in executeQuerys.
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (java.sql.SQLException ex) {
            throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
        }
    }
    
    public Vector getResults() {
        return vResultSet;
    }
    
    public void closeStatements() throws java.sql.SQLException {
        // Closes the statement, then returns a pooled connection and throws with the collected
        // messages if either step fails.
        strError = new String();
        boolean bError = false;
        
        try {
            if (ps0 != null) ps0.close();
        }
        catch (java.sql.SQLException sqlex) {
            strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError = true;
        }
        ps0 = null;
        
        // The && short-circuits, so the connection is released only when the statement closed
        // without error, and then closeConnections supplies the error text.
        if (!bError && closeConnections()) return;
        throw new java.sql.SQLException(strError);
    }
    
    private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException  {
        
        // One query means exactly one argument block; a different count gets code 6 before any
        // connection is opened.
        if (vArguments.size() != (1))
            throw new isf.util.GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        
        if (!openConnections())
            throw new java.sql.SQLException(strError);
        
        // The subquery walks down the element tree from the id in parameter 1 through CONNECT BY
        // PRIOR, so parts linked to that element or any descendant match. DISTINCT removes repeats
        // when a part sits on several of those nodes. Each "X OR 0=?" pair turns a filter off when
        // its flag is 0; for example, "0" for parameter 3 drops the COD_RPTO LIKE test.
        String sQueryToken0 = "SELECT DISTINCT   CENMAN_REPUESTO.ID_RPTO ,   CENMAN_REPUESTO.COD_RPTO_ALT ,   CENMAN_REPUESTO.DES_RPTO_ALT ,   CENMAN_REPUESTO.COD_RPTO ,   CENBDT_TRASLATE_VIEWID('M12', 'DES', CENMAN_REPUESTO.COD_ESTADO , 'LAN_i18N') AS ESTADO ,   CENMAN_REPUESTO.DES_RPTO   FROM   CENMAN_REPUESTO ,   CENMAN_RPTO_NODO ,    ( SELECT ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_V_ELEMENTOS    START WITH ID_SECUENCIAL_ELEMENTOS = ?    CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ELEMENTOS   WHERE    ( CENMAN_REPUESTO.COD_RPTO LIKE ? OR 0=? ) AND    ( UPPER ( CENMAN_REPUESTO.DES_RPTO ) LIKE UPPER ( ? ) OR 0=? ) AND    ( CENMAN_REPUESTO.COD_RPTO_ALT LIKE ? OR 0=? ) AND    ( UPPER ( CENMAN_REPUESTO.DES_RPTO_ALT ) LIKE UPPER ( ? ) OR 0=? ) AND    ( CENMAN_REPUESTO.COD_ESTADO = ? OR 0=? ) AND    ( CENMAN_REPUESTO.COD_FAMILIA = ? OR 0=? ) AND    ( CENMAN_REPUESTO.COD_SUBFAMILIA = ? OR 0=? ) AND    ( CENMAN_REPUESTO.COD_CLASE = ? OR 0=? ) AND    ( CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AND    ( CENMAN_RPTO_NODO.ID_NODO = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND    ( CENMAN_RPTO_NODO.COD_SERVICIO = ? OR 0=? ) AND    ( CENMAN_RPTO_NODO.COD_FABRICANTE = ? OR 0=? ) AND    ( CENMAN_REPUESTO.ID_RPTO IN ( SELECT CENMAN_RPTO_KIT.ID_RPTO   \t\t\t\t\t\t FROM CENMAN_RPTO_KIT   \t\t\t\t\t\t WHERE ( CENMAN_RPTO_KIT.ID_GRUPO_RPTO = ? )   \t\t\t\t\t\t ) OR 0=? )   ORDER BY COD_RPTO_ALT ASC";
        
        // Replace the "LAN_i18N" placeholder with the user's language
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
        // The browse mode becomes the result set type, such as forward-only from the no-mode
        // overloads, and the result set is always read-only.
        ps0 = conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);
    }
    
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        // An empty pattern would match at the same index forever because startIdx would never
        // advance, so the input is returned unchanged.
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
        // For example "A LAN_i18N B LAN_i18N" with "ES" gives "A ES B ES".
        return result.toString();
    }
    
    
    private boolean openConnections() {
        
        boolean bOk = true;
        strError = new String();
        
        if (!bSetConnection) {
            try {
                // A connection that is already held is reused, so repeated executes do not take a
                // second one from the pool.
                if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_WarehouseSparePartChild_Query");
            }
            catch (Exception excp) {
                strError +="Msg="+excp.getMessage()+"\r\n";
                bOk=false;
            }
        }
        return bOk;
    }
    
    private boolean closeConnections() {
        
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_WarehouseSparePartChild_Query", conndbcenman);
            }
            catch (Exception excp) {
                strError +="Msg="+excp.getMessage()+"\r\n";
                bOk=false;
            }
            // The reference is cleared even when freeing fails, so a later openConnections always
            // asks the pool for a new one.
            conndbcenman = null;
        }
        return bOk;
    }
    
    private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument;
            
            vQueryArgument = (Vector)vArguments.get(0);
            // The count must equal the 23 placeholders in the SQL, or the call fails with code 1.
            if ((vQueryArgument).size() != 23)
            throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
            // Numeric arguments are parsed as double and truncated, so "12.7" binds 12. A
            // non-numeric string raises NumberFormatException, which is reported as code -2.
            ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
            // The odd positions from 3 to 21 take the 0/non-zero flags, and the even positions
            // from 2 to 20 take the filter values before them. The LIKE values are passed
            // unchanged, so callers supply their own wildcards.
            ps0.setString(2, (String)vQueryArgument.get(1));
            ps0.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
            ps0.setString(4, (String)vQueryArgument.get(3));
            ps0.setLong(5, new Double((String)vQueryArgument.get(4)).longValue());
            ps0.setString(6, (String)vQueryArgument.get(5));
            ps0.setLong(7, new Double((String)vQueryArgument.get(6)).longValue());
            ps0.setString(8, (String)vQueryArgument.get(7));
            ps0.setLong(9, new Double((String)vQueryArgument.get(8)).longValue());
            ps0.setString(10, (String)vQueryArgument.get(9));
            ps0.setLong(11, new Double((String)vQueryArgument.get(10)).longValue());
            ps0.setString(12, (String)vQueryArgument.get(11));
            ps0.setLong(13, new Double((String)vQueryArgument.get(12)).longValue());
            ps0.setString(14, (String)vQueryArgument.get(13));
            ps0.setLong(15, new Double((String)vQueryArgument.get(14)).longValue());
            ps0.setString(16, (String)vQueryArgument.get(15));
            ps0.setLong(17, new Double((String)vQueryArgument.get(16)).longValue());
            ps0.setString(18, (String)vQueryArgument.get(17));
            ps0.setLong(19, new Double((String)vQueryArgument.get(18)).longValue());
            ps0.setString(20, (String)vQueryArgument.get(19));
            ps0.setLong(21, new Double((String)vQueryArgument.get(20)).longValue());
            // Parameter 22 is the ID_GRUPO_RPTO kit group and 23 is its on/off flag.
            ps0.setLong(22, new Double((String)vQueryArgument.get(21)).longValue());
            ps0.setLong(23, new Double((String)vQueryArgument.get(22)).longValue());
            
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_WAREHOUSE_SPARE_PART_CHILD_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Results are replaced only after the query succeeds, so a failed execute leaves the
            // previous results in place.
            vResultSet = vResultSetAux;
            return true;
        }
        catch (java.sql.SQLException sqlex) {
            throw new isf.util.GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch (isf.util.GcqsQuerySystemException ex) { throw ex;
        }
        catch (Exception ex) {
            // Any other runtime failure, such as a bad cast or a parse error, is reported with
            // code -2.
            throw new isf.util.GcqsQuerySystemException(-2, ex.toString());
        }
    }
    
}
