/*
 * Runs one read-only query that lists the internal documents linked to a hierarchy element and its
 * related elements, optionally filtered by up to three state codes. A caller calls init with the
 * method name, argument blocks and language, may call setConnection to supply its own connection,
 * then calls execute and reads the outcome through getResultSet or getResults. On each execute,
 * prepare takes a pooled connection unless one was supplied, builds the SQL, puts the user's
 * upper-cased language code in place of the LAN_i18N placeholder, and prepares the statement.
 * executeQuerys then binds the seven string arguments and stores the pair [query name, ResultSet]
 * in vResultSet. closeStatements closes the statement and, unless the connection was supplied,
 * returns the connection to the pool.
 */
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
 * CENMAN_EM_InternalDocumentQuery.java
 *
 * Desc: Gestion de Docs. Internal Documents
 */
public class CENMAN_EM_InternalDocumentQuery implements IExecutorMethod {
    // Miembros de clase
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Becomes true once the caller supplies a connection; from then on openConnections and
     * closeConnections skip the pool, so that connection stays the caller's to release.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    // Statements y PreparedStatements para cada uno de las querys
    private PreparedStatement statement = null;
    // Connection pool
    private Pool refPool = Pool.getInstance();
    // Database connections
    private Connection conndbcenman = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
            long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        // strLanguage must not be null; the upper-cased value replaces LAN_i18N inside the SQL
        // text.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn) {
        if (conn != null) {
            // A pooled connection is released first; once bSetConnection is true this call changes
            // nothing. A null conn is ignored and the current connection is kept.
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        // A single 0 matches setMaxRows(0) in prepare, meaning no row limit.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Only this name is recognised, and it needs a prior successful execute; before that
        // vResultSet is null.
        if (strQueryName.equals("CENMAN_FILTER_INTERNAL_DOCUMENT"))
            return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
        throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            // Uses the method name and arguments stored by init.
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

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
            throws GcqsQuerySystemException {
        try {
            // Closes the previous statement and returns any pooled connection before preparing
            // again; a failure at this step reaches the caller as code -1.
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
            // Liberar sentencia 
            if (statement != null) statement.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
                    + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        statement = null;
        // Throws when either closing the statement or releasing the pooled connection failed.
        if (bError || !closeConnections()) throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        String sQuery = "";

        // Obtener el numero de QS que se deben ejecutar 
        // Si el numero de Arguments no es el mismo que el numero de Querys devolver error 
        if (vArguments.size() != 1) // numero de bloques de argumentos
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        // Abrir las conexiones a BD 
        if (! openConnections()) throw new SQLException(strError);
        // Generacion de las distintas sentencias SQL para cada una de las QS
        // -- QS CENMAN_FILTER_INTERNAL_DOCUMENT 
        sQuery = "";
        sQuery += "SELECT " ;
        sQuery += "   CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO , " ;
        sQuery += "   CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO , " ;
        sQuery += "   CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO AS COD_TIPO_DOCUMENTO , " ;
        // The LAN_i18N literals passed to CENBDT_TRASLATE_VIEWID are rewritten to the user's
        // language before the statement is prepared.
        sQuery += "   CENBDT_TRASLATE_VIEWID(\'M01\', \'DES\', CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO , \'LAN_i18N\') AS TIPO_DOCUMENTO , " ;
        sQuery += "   CENMAN_EM_DOCUMENTO_INT.NUM_VERSION , " ;
        sQuery += "   CENMAN_EM_DOCUMENTO_INT.DES_DOCUMENTO , " ;
        sQuery += "   CENBDT_TRASLATE_VIEWID(\'M00\', \'DES\', CENMAN_EM_DOCUMENTO_INT.COD_ESTADO , \'LAN_i18N\') AS COD_ESTADO , " ;
        sQuery += "   CENBDT_TRASLATE_VIEWID(\'M02\', \'DES\', CENMAN_EM_DOCUMENTO_INT.COD_GRUPO_TEC, \'LAN_i18N\') AS DES_GRUPO_TEC , " ;
        sQuery += "   CENMAN_EM_DOCUMENTO_INT.FEC_APROBACION , " ;
        sQuery += "   CENMAN_EM_DOCUMENTO_INT.COD_APROB_POR , " ;
        sQuery += "   CENMAN_EM_DOCUMENTO_INT.FEC_EDICION , " ;
        sQuery += "   CENMAN_EM_DOCUMENTO_INT.COD_EDITADO_POR , " ;
        sQuery += "   CENMAN_EM_DOCUMENTO_INT.ID_SECUENCIAL_ELEMENTOS , " ;
        // A correlated subquery adds the functional code of each document's element.
        sQuery += "   ( SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_DOCUMENTO_INT.ID_SECUENCIAL_ELEMENTOS ) AS COD_FUNCIONAL , " ;
        sQuery += "   CENMAN_EM_DOCUMENTO_INT.OPTIMIST_LOCK , " ;
        sQuery += "   CENMAN_EM_DOCUMENTO_INT.COD_GRUPO_TEC AS COD_GRUPO_TEC" ;
        sQuery += "   FROM " ;
        sQuery += "   CENMAN_EM_DOCUMENTO_INT , " ;
        // ELEMENTOS joins two sets of element ids, and parameters 1 to 3 all carry the same
        // element id: the first set comes from PathUpId of that id, and the second holds every
        // other element whose cod_jerarquia begins with that element's own code.
        sQuery += "   ( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS " ;
        sQuery += "   where cod_jerarquia in (select PathUpId(cast(? as integer))) " ;
        sQuery += "   UNION ALL " ;
        sQuery += "   SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS " ;
        // The given element is left out of the prefix branch here; it can still reach ELEMENTOS
        // through the PathUpId branch.
        sQuery += "   WHERE ID_SECUENCIAL_ELEMENTOS <> ? " ;
        sQuery += "   and cod_jerarquia like (select cod_jerarquia from cenbde_elementos where ID_SECUENCIAL_ELEMENTOS = ? ) || \'%\' " ;
        sQuery += "   ) ELEMENTOS" ;
        sQuery += "   WHERE " ;
        sQuery += "   ( CENMAN_EM_DOCUMENTO_INT.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND " ;
        // Parameters 4 to 6 are accepted state codes, and parameter 7 turns the filter off when it
        // is 0. For example, arguments "A","B","C","1" keep only states A, B or C, while a last
        // argument of "0" keeps every state.
        sQuery += "   ( CENMAN_EM_DOCUMENTO_INT.COD_ESTADO = ? OR " ;
        sQuery += "   CENMAN_EM_DOCUMENTO_INT.COD_ESTADO = ? OR " ;
        sQuery += "   CENMAN_EM_DOCUMENTO_INT.COD_ESTADO = ? OR 0 = ? )" ;
        sQuery += "   ORDER BY COD_GRUPO_TEC , CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO , CENMAN_EM_DOCUMENTO_INT.NUM_VERSION";
        
        // Se traduce la sentencia a LanguageUser
        sQuery = replaceLanguage(sQuery, "LAN_i18N" , strLanguageUser);
        // Preparar sentencias
        statement = conndbcenman.prepareStatement(sQuery , nBrowseMode , ResultSet.CONCUR_READ_ONLY );
        // Sin limite maximo de registros en el resultado.
        statement.setMaxRows(0);
    }// fin del metodo prepare
    
    /**
     * Replaces every non-overlapping match from left to right. An empty pattern returns the input
     * as it is, because indexOf would otherwise match at the same place forever. Example: "x
     * LAN_i18N y" with "ES" gives "x ES y".
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        if(aOldPattern.equals("")) return aInput;
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            // Scanning resumes past the match, so text that was just inserted is never scanned
            // again.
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
                // An existing connection is reused; the pool is asked for one only when the field
                // is null.
                if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_InternalDocumentQuery");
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
                if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_InternalDocumentQuery", conndbcenman);
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // The reference is cleared even if the release failed, so the same connection is never
            // released twice.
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
            // Argument order: items 0 to 2 are the element id for parameters 1 to 3, items 3 to 5
            // are state codes, and item 6 is the flag that disables the state filter.
            Vector vQueryArgument = null;

            // Bloques de argumentos
            // Obtener los argumentos del metodo, para la QS1
            vQueryArgument = (Vector)vArguments.get(0);
            // Verificar que el numero de Arguments del Block1 de Argumentos es correcto.
            if (vQueryArgument.size() != 7) throw new GcqsQuerySystemException(1L, "Invalid number of arguments"); // Invalid Number of Arguments
            // Asignar argumentos para la ejecucion de la QS1
            statement.setLong( 1 ,new Double ((String)vQueryArgument.get(0)).longValue() );
            // Numeric arguments are parsed as a Double and then truncated, so "12.9" binds 12; a
            // string that is not numeric throws NumberFormatException, which is reported as code
            // -2.
            statement.setLong( 2 ,new Double ((String)vQueryArgument.get(1)).longValue() );
            statement.setLong( 3 ,new Double ((String)vQueryArgument.get(2)).longValue() );
            statement.setString(4, (String)vQueryArgument.get(3));
            statement.setString(5, (String)vQueryArgument.get(4));
            statement.setString(6, (String)vQueryArgument.get(5));
            // The SQL compares this value with 0 to decide whether the state filter applies.
            statement.setLong( 7 ,new Double ((String)vQueryArgument.get(6)).longValue() );
            // Ejecutar QS -> almacenar en Vector = [Nombre query , ResultSet]
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_FILTER_INTERNAL_DOCUMENT");
            // The ResultSet stays open and belongs to statement, so it remains usable until
            // closeStatements or the next execute closes the statement.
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
            // Any other failure, such as a bad number or a ClassCastException from an argument
            // that is not a String, is reported as code -2.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
