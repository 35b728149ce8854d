/*
 * Runs one fixed Oracle query over improvement-action rows, joined to their errors, linked
 * equipment, work-order counts and an element hierarchy, and returns the open ResultSet through
 * the IExecutorMethod contract. A caller calls init with one argument block and may supply its own
 * connection through setConnection. It then calls execute, which prepares the statement and binds
 * sixteen placeholders from the language and the block's thirteen strings. The result is kept in
 * vResultSet and fetched by query name through getResultSet; closeStatements then closes the
 * statement and returns a pooled connection. The statement, connection and error text are instance
 * fields shared by every call.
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

public class CENMAN_EM_GET_AC_MEJORAS_METHOD implements IExecutorMethod {

    /**
     * Error text built by openConnections, closeConnections and closeStatements; each resets it to
     * empty first, so it holds only the latest failure.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * vArguments holds one inner Vector of thirteen strings; vResultSet holds one entry, itself a
     * Vector of the query name and its ResultSet.
     */
    private Vector vArguments = null, vResultSet = null;
    /**
     * True once a caller supplied the connection; from then on openConnections and
     * closeConnections leave the pool alone and the caller owns the connection.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    private PreparedStatement psQuery = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;
    
    public void init(String strMethod,
                     Vector vArgumentValues,
                     long lUserId,
                     String strUserName,
                     long lProfileId,
                     String strLanguage,
                     String strCountry) {
        strMethodName = strMethod;
        // Bound later as the fourth argument of CENBDT_TRASLATE_VIEWID in the query.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;        
    }

    public void setConnection(Connection conn) {
        if (conn != null) {
            // Releases any connection borrowed from the pool before switching to the caller's one;
            // a null argument is ignored and the current connection stays in place.
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        // A single 0, the same value prepare passes to setMaxRows, where JDBC reads 0 as no limit.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }
    
    public ResultSet getResultSet(String strQueryName) throws
        NameNotFoundException {
        // Only this one query name is known; its ResultSet sits at index 1 of the first entry
        // built by executeQuerys, so this must follow a successful execute. Any other name raises
        // NameNotFoundException with code 13.
        if (strQueryName.equals("CENMAN_EM_GET_AC_MEJORAS_QUERY"))
            return (ResultSet)((Vector) vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Unlike the overload taking a method name, this one does not close a previous
            // statement first and reuses the arguments given to init.
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod,
                           Vector vArgumentsParam) throws
        GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }
    
    public boolean execute(String strMethod, Vector vArgumentsParam,
                           int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closes the previous statement and, when the connection came from the pool, returns
            // it; prepare then borrows a fresh one.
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
            // Closing the statement also closes the ResultSet it produced, so results from
            // getResultSet can't be read after this call.
            if (psQuery != null) psQuery.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                "\r\n";
            bError = true;
        }
        // Cleared even when close failed; in that case the connection is kept and the collected
        // error is thrown below.
        psQuery = null;
        
        if (!bError) {
            // Returns normally only when both steps succeed; if closeConnections fails it rewrites
            // strError, so the exception carries the pool error text.
            if (closeConnections()) return;
        }
        throw new SQLException(strError);
    }
    
    private void prepare(int nBrowseMode) throws SQLException,
            GcqsQuerySystemException {
        String strQuery = null;
        // Exactly one argument block is expected because one query runs; any other count fails
        // with code 6 before a connection is opened.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L,
                                               "Arguments blocks and number queries do not match");

        // openConnections reports failure through its return value and strError; here that becomes
        // an SQLException, which execute maps to code -1.
        if (!openConnections()) throw new SQLException(strError);

        // Oracle SQL with outer joins written as (+). Each "0 = ?" is an optional filter: binding
        // 0 makes it pass for every row, while any other value applies the test beside it. In the
        // two CONNECT BY subqueries, binding 1 to "1 = ?" keeps the whole subtree under the start
        // element, and any other value keeps only the start element itself. DECODE turns the
        // work-order count into 0 or 1, and COD_FUNCIONAL is filled only when exactly one
        // equipment row is linked.
        strQuery =  "SELECT DISTINCT   CENMAN_ACCION_MEJORA.ID_AC_MEJORA,   " +
                    "CENMAN_ACCION_MEJORA.CODIGO,   " +
                    "CENMAN_ACCION_MEJORA.DESCRIPCION,   " +
                    "PARQUES.NOM_FUNCIONAL AS PARQUE,   " +
                    "SIT_ACTUAL,   " +
                    "CENBDT_TRASLATE_VIEWID('M2G', 'DES', COD_ERROR, ?) AS DES_ERROR,   " +
                    "CENMAN_ACCION_MEJORA.OPTIMIST_LOCK,   " +
                    "DECODE (TRABAJOS.OTS,NULL,0,0,0,1) AS TRABAJOS ,   " + 
                    "DECODE (MEJORA_EQUIPOS.NUM_EQUIPOS, 1, (SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS " +
                                                             "WHERE CENMAN_AC_MEJORA_EQUIPOS.ID_SECUENCIAL_ELEMENTOS =    " +
                                                             "CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS), NULL) AS COD_FUNCIONAL    " +
                "FROM CENMAN_ACCION_MEJORA, CENMAN_AC_MEJORA_ERRORES,    " +
                    "(SELECT COUNT(ID_AC_MEJ_EQU)AS NUM_EQUIPOS, ID_AC_MEJORA FROM    " +
                    "CENMAN_AC_MEJORA_EQUIPOS GROUP BY ID_AC_MEJORA) MEJORA_EQUIPOS,    " +
                    "(SELECT DECODE (COUNT(ID_OT), NULL , 0,0,0,1) AS OTS, ID_AC_MEJORA FROM CENMAN_REL_INICIATIVA_OT, CENMAN_AC_MEJORA_INICIATIVAS    " +
                    "WHERE CENMAN_REL_INICIATIVA_OT.ID_INICIATIVA(+) = CENMAN_AC_MEJORA_INICIATIVAS.ID_INICIATIVA GROUP BY ID_AC_MEJORA ) TRABAJOS,    " +
                    "(SELECT ID_SECUENCIAL_ELEMENTOS, NOM_FUNCIONAL    " +
                    "FROM CENBDE_ELEMENTOS    " +
                    "WHERE 1 = ? OR ID_SECUENCIAL_ELEMENTOS = ?    " +
                    "START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?    " +
                    "CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE)PARQUES,    " +
                    "(SELECT ID_SECUENCIAL_ELEMENTOS    " +
                    "FROM CENBDE_ELEMENTOS    " +
                    "WHERE 1 = ? OR ID_SECUENCIAL_ELEMENTOS = ?    " +
                    "START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?    " +
                    "CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE)ELEMENTOS,   "+
                  "CENMAN_AC_MEJORA_EQUIPOS    " +
                  "WHERE    " +
                  "( 0 = ? OR CENMAN_ACCION_MEJORA.CODIGO LIKE ? )    " +
                  "AND ( 0 = ? OR CENMAN_ACCION_MEJORA.DESCRIPCION LIKE ? )    " +
                  "AND ( CENMAN_ACCION_MEJORA.ID_AC_MEJORA = CENMAN_AC_MEJORA_ERRORES.ID_ACCION_MEJORA(+))    " +
                  "AND ( 0 = ? OR COD_ERROR = ? )    " +
                  "AND ( TRABAJOS.ID_AC_MEJORA (+) = CENMAN_ACCION_MEJORA.ID_AC_MEJORA)    " +
                  "AND ( 0 = ? OR TRABAJOS.OTS = ? )    " +
                  "AND ( CENMAN_ACCION_MEJORA.PARQUE = PARQUES.ID_SECUENCIAL_ELEMENTOS)    " +
                  "AND ( 0 = ? OR CENMAN_AC_MEJORA_EQUIPOS.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS)    " +
                  "AND ( CENMAN_ACCION_MEJORA.ID_AC_MEJORA = CENMAN_AC_MEJORA_EQUIPOS.ID_AC_MEJORA(+))    " +
                  "AND MEJORA_EQUIPOS.ID_AC_MEJORA (+) = CENMAN_AC_MEJORA_EQUIPOS.ID_AC_MEJORA    "+
                  "ORDER BY ID_AC_MEJORA";       
        
        // nBrowseMode sets scrollability; the results are always read-only.
        psQuery = conndbcenman.prepareStatement(strQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);        
        psQuery.setMaxRows(0);        
    }

    public static String replaceLanguage(String aInput, String aOldPattern,
                                         String aNewPattern) {
        // An empty pattern returns the input unchanged; without this check indexOf would keep
        // matching at startIdx and the loop would never advance. Example: replaceLanguage("a-X-X",
        // "X", "ES") gives "a-ES-ES".
        if (aOldPattern.equals(""))
            return aInput;

        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            startIdx = idxOld + aOldPattern.length();
        }

        result.append(aInput.substring(startIdx));
        return result.toString();
    }
    
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        // Borrows only when no caller-supplied connection exists and none is held yet, so repeated
        // prepares through execute(int) reuse the same pooled connection.
        if (!bSetConnection) {
            try {
                if (conndbcenman == null)
                    this.conndbcenman =
                            refPool.getConnection("dbcenman",
                                                  "CENMAN_EM_GET_AC_MEJORAS_METHOD");
                
            } catch (Exception excp) {
                // Any pool exception is caught and turned into a false result plus a message.
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        // A caller-supplied connection is never freed here; the caller keeps ownership.
        if (!bSetConnection) {
            
            try {
                if (conndbcenman != null)
                    refPool.freeConnection("dbcenman",
                                           "CENMAN_EM_GET_AC_MEJORAS_METHOD",
                                           conndbcenman);

             
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even if freeing failed, so the next openConnections borrows a new
            // connection.
            this.conndbcenman = null;
            
        }
        return bOk;
    }
    
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = null;

            vQueryArgument = (Vector) vArguments.get(0);
            // The block must hold exactly 13 strings; a wrong count fails with code 1 before any
            // binding.
            if (vQueryArgument.size() != 13)
                throw new GcqsQuerySystemException(1L,
                                                   "Invalid number of arguments");

        // Placeholders are bound in SQL order: 1 language, 2 to 4 park subtree (flag, id, id), 5
        // to 7 equipment subtree (flag, id, id), then flag and value pairs for code, description,
        // error and work orders, and a final equipment flag at 16. Arguments 1 and 3 each fill two
        // placeholders.
        psQuery.setString(1,strLanguageUser);
        // Numeric strings go through Double, so "1.0" binds as 1 and "2.9" as 2; a non-numeric or
        // null entry ends in the generic handler with code -2.
        psQuery.setLong(2,(new Double((String)vQueryArgument.get(0))).longValue());
        psQuery.setLong(3,(new Double((String)vQueryArgument.get(1))).longValue());
        psQuery.setLong(4,(new Double((String)vQueryArgument.get(1))).longValue());
        psQuery.setLong(5,(new Double((String)vQueryArgument.get(2))).longValue());
        psQuery.setLong(6,(new Double((String)vQueryArgument.get(3))).longValue());
        psQuery.setLong(7,(new Double((String)vQueryArgument.get(3))).longValue());
        psQuery.setLong(8,(new Double((String)vQueryArgument.get(4))).longValue());
        // Bound as given, so the caller supplies any % or _ wildcards for LIKE.
        psQuery.setString(9,(String)vQueryArgument.get(5));
        psQuery.setLong(10,(new Double((String)vQueryArgument.get(6))).longValue());
        psQuery.setString(11,(String)vQueryArgument.get(7));
        psQuery.setLong(12,(new Double((String)vQueryArgument.get(8))).longValue());
        // Compared with COD_ERROR by equality, not LIKE.
        psQuery.setString(13,(String)vQueryArgument.get(9));
        psQuery.setLong(14,(new Double((String)vQueryArgument.get(10))).longValue());
        psQuery.setLong(15,(new Double((String)vQueryArgument.get(11))).longValue());
        psQuery.setLong(16,(new Double((String)vQueryArgument.get(12))).longValue());

        Vector vResultSetQuery = new Vector(2);
        vResultSetQuery.add(0,"CENMAN_EM_GET_AC_MEJORAS_QUERY");
        // The ResultSet stays open and tied to psQuery until closeStatements.
        vResultSetQuery.add(1,psQuery.executeQuery());

        vResultSetAux.add(0,vResultSetQuery);

            // vResultSet is replaced only after the query succeeds, so a failed run leaves the
            // previous results in place.
            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            // Catches failures such as a ClassCastException when an argument is not a String, or a
            // NumberFormatException from Double.
            throw new GcqsQuerySystemException( -2L, ex.toString());
        }
    }
}
