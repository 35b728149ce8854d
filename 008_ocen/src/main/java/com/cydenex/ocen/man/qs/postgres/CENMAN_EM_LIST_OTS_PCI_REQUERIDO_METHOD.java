package com.cydenex.ocen.man.qs.postgres;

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
 * CENMAN_EM_LIST_OTS_PCI_REQUERIDO_METHOD.java
 *
 * Desc: Lista las OTs que comparten OT principal con la OT indicada
 */
public class CENMAN_EM_LIST_OTS_PCI_REQUERIDO_METHOD implements IExecutorMethod {
    // Miembros de clase
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    // Statements y PreparedStatements para cada uno de las querys
    private PreparedStatement statement = null;
    // Connection pool
    private Pool refPool = Pool.getInstance();
    // Database connections
    private Connection conndbcenman = null;

    /**
     * strLanguage must not be null, since toUpperCase is called on it. The upper-cased value is
     * passed to replaceLanguage in prepare.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
            long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * Any pooled connection is handed back before the caller's connection is adopted. After that,
     * the caller keeps ownership of the connection and this class never frees it.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Only this query name is served. Its ResultSet is at position 1 of the first result block,
     * and it stays null until a successful execute.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENMAN_EM_LIST_OTS_PCI_REQUERIDO_QUERY"))
            return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
        throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam)
            throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * closeStatements runs first, so the previous statement and any pooled connection are released
     * before prepare opens new ones.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
            throws GcqsQuerySystemException {
        try {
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

    /**
     * statement is cleared even if close fails. A failed close or pool release raises an
     * SQLException. Closing the statement also closes the ResultSet returned earlier.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            // Liberar sentencia 
            if (statement != null) statement.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
                    + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        statement = null;
        if (bError || !closeConnections()) throw new SQLException(strError);
    }

    /**
     * Exactly one argument block is accepted, matching the single query. Any other count fails
     * with code 6 before a connection is taken.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        String sQuery = "";

        // Obtener el numero de QS que se deben ejecutar 
        // Si el numero de Arguments no es el mismo que el numero de Querys devolver error 
        if (vArguments.size() != 1) // numero de bloques de argumentos
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        // Abrir las conexiones a BD 
        if (! openConnections()) throw new SQLException(strError);
        // Generacion de las distintas sentencias SQL para cada una de las QS
        // -- QS CENMAN_EM_LIST_OTS_PCI_REQUERIDO_QUERY 
        sQuery = "";
        // The text holds no LAN_i18N, so replaceLanguage leaves it unchanged.
        sQuery += "SELECT ID_OT, NUM_OT, ID_OT_PRINCIPAL, FLG_PCI_REQUERIDO ";
        sQuery += "  FROM CENMAN_EM_ORDEN_TRABAJO ";
        // Both parameters are the same OT id. The query returns the OTs sharing its
        // ID_OT_PRINCIPAL plus the principal OT itself. If that OT does not exist or its principal
        // is NULL, both comparisons are unknown and no rows come back.
        sQuery += "WHERE ID_OT_PRINCIPAL = (SELECT ID_OT_PRINCIPAL FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = ? ) ";
        sQuery += "   OR ID_OT = (SELECT ID_OT_PRINCIPAL FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = ? ) ";
        sQuery += "  ORDER BY NUM_OT";
        
        // Se traduce la sentencia a LanguageUser
        sQuery = replaceLanguage(sQuery, "LAN_i18N" , strLanguageUser);
        // Preparar sentencias
        statement = conndbcenman.prepareStatement(sQuery , nBrowseMode , ResultSet.CONCUR_READ_ONLY );
        // Sin limite maximo de registros en el resultado.
        statement.setMaxRows(0);
    }// fin del metodo prepare
    
    /**
     * An empty pattern returns the input unchanged; otherwise indexOf would keep matching at the
     * same index and the loop would never end. For example, "X LAN_i18N" with "EN" gives "X EN".
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        if(aOldPattern.equals("")) return aInput;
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
    }// Fin del Metodo

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) { // si no se ha establecido conexion a BD
            // DBCENMAN
            try {// obtener conexion de pool de conexiones
                // The pool is only used when no external connection was set, and a connection
                // already held is reused.
                if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_LIST_OTS_PCI_REQUERIDO_METHOD");
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }// fin openConnections

    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) { // si no se ha establecido conexion a BD
            // DBCENMAN
            try {// liberar conexion del pool de conexiones
                // Only a pooled connection is returned and cleared; a connection from
                // setConnection is left open.
                if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_LIST_OTS_PCI_REQUERIDO_METHOD", conndbcenman);
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenman = null;
        }
        return bOk;
    }// fin closeConnections
    /*
    * Metodo: executeQuerys
    * Desc: Llamada a la ejecucion de las querys de la Execution Method
    */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try { 
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = null;

            // Bloques de argumentos
            // Obtener los argumentos del metodo, para la QS1
            vQueryArgument = (Vector)vArguments.get(0);
            // Verificar que el numero de Arguments del Block1 de Argumentos es correcto.
            if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments"); // Invalid Number of Arguments
            // Asignar argumentos para la ejecucion de la QS1 (el mismo ID_OT para ambos parametros)
            statement.setLong( 1 ,new Double ((String)vQueryArgument.get(0)).longValue() );
            // The block must hold exactly one String. It is parsed through Double and truncated,
            // so "42.9" binds as 42. Text that is not numeric fails with code -2.
            statement.setLong( 2 ,new Double ((String)vQueryArgument.get(0)).longValue() );
            // Ejecutar QS -> almacenar en Vector = [Nombre query , ResultSet]
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_LIST_OTS_PCI_REQUERIDO_QUERY");
            // The name stored here must equal the one checked in getResultSet.
            vResultSetQuery.add(1, statement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);                
            // fin de las QS
            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            // Cast errors, number-format errors and null arguments are reported as code -2.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
