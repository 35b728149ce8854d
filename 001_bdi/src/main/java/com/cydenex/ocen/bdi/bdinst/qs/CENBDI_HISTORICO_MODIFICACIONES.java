package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Runs one read-only query that lists the CENBDE_HIST_ELEM_MOD rows for one
 * ID_SECUENCIAL_ELEMENTOS. The arguments must be [["<number>"]]. Results come back as
 * [["CENBDI_HISTORICO_MODIFICACIONES", ResultSet]].
 */
public class CENBDI_HISTORICO_MODIFICACIONES implements IExecutorMethod {
    //-------------------------------
    // Implementación de IExecutorMethod
    //-------------------------------
    //-------------------------------
    // Atributos no accesibles desde el exterior
    //-------------------------------
    private String strError = null;
    private String strMethodName = null;
    private java.util.Vector vArguments = null;
    private java.util.Vector vResultSet = null;
    /**
     * Once setConnection stores a connection this stays true for the object's life. Pool fetch and
     * release are then skipped.
     */
    private boolean bSetConnection = false;
    private PreparedStatement ps0 = null;
    //-------------------------------
    // Pool de conexiones.
    //-------------------------------
    private Pool refPool = Pool.getInstance();
    //-------------------------------
    // Conexión a la base de datos dbcenbdi.
    //-------------------------------
    private java.sql.Connection conndbcenbdi = null;

    /**
     * @param strMethod    String con el nombre del método a ejecutar
     * @param vArgumentValues Vector con el primer elemento Vector con las
     * argumentos para la primera query, el segundo elemento son los argumentos
     * de la segunda query, etc, etc.
     * @param lUserId      Long con el identificador del usuario
     * @param strUserName  String con el nombre de usuario en la sesion
     * @param lProfileId   Long con el 'profile' del usuario
     * @param strLanguage  String con el idioma del usuario
     * @param strCountry   String con el país del usuario
     */
    public void init(String strMethod,
                     java.util.Vector vArgumentValues,
                     long lUserId,
                     String strUserName,
                     long lProfileId,
                     String strLanguage,
                     String strCountry) {

        // Se almacena el nombre del método
        strMethodName = strMethod;

        // Se almacenan los argumentos
        vArguments = vArgumentValues;
    }

    /**
     * @param conn01    Connection con la conexion a la base de datos
     */
    public void setConnection(java.sql.Connection conn01) {
        // Null is ignored. Otherwise a pooled connection is released before being overwritten.
        if (conn01 != null) {
            // Se cierra conexiones anteriores
            closeConnections();

            // Se hacen las asignaciones
            conndbcenbdi = conn01;

            // La conexión es externa y no se devuelve al pool
            bSetConnection = true;
        }
    }

    /**
     * @return Vector con el número máximo de registros que puede recuperar
     * cada query.
     */
    public java.util.Vector getMaxNumberOfRecords() {
        // A single entry for the single query; 0 mirrors setMaxRows(0) in prepare.
        java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);

        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }

    /**
     * @return ResultSet Devuelve el conjunto resultado de la query
     * @throws NameNotFoundException si el nombre no es
     * <code>CENBDI_HISTORICO_MODIFICACIONES</code>
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Before any successful execute, vResultSet is null and this throws NullPointerException,
        // as does a null name.
        if (strQueryName.equals("CENBDI_HISTORICO_MODIFICACIONES")) {
            return (ResultSet) ((java.util.Vector) vResultSet.get(0)).get(1);
        }
        else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    /**
     * Ejecuta el método especificado en <code>init</code> con los argumentos
     * recibidos en el método <code>init</code>.
     * @return true si la ejecución es correcta.
     * @throws GcqsQuerySystemException si existe algún error o excepción al
     * ejecutar el método, podrá recuperarse el error obtenido.
     */
    public boolean execute() throws GcqsQuerySystemException {
        // This value is passed to prepareStatement as the result set type, always with
        // CONCUR_READ_ONLY.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Ejecuta el método especificado en <code>init</code> con los argumentos
     * recibidos en el método <code>init</code>.
     * @param nResultSetConcurrency int con el tipo de cursor para los
     *                              resultsets
     * @return true si la ejecución es correcta.
     * @throws GcqsQuerySystemException si existe algún error o excepción al
     * ejecutar el método, podrá recuperarse el error obtenido.
     */
    public boolean execute(int nResultSetConcurrency) throws GcqsQuerySystemException {
        // The earlier statement is closed first; a pooled connection is released and prepare gets a new one.
        try {
            // Se liberan todas las querys asociadas al objeto
            closeStatements();

            // Se preparan las query utilizadas
            prepare(nResultSetConcurrency);

            // Execute de las querys
            return executeQuerys();
        } catch (GcqsQuerySystemException gcqsException) {
            // Passed on with its original code. Only SQLException is wrapped, as -1.
            throw gcqsException;
        } catch (java.sql.SQLException sqle) {
            throw new GcqsQuerySystemException(-1L, sqle.toString());
        }
    }

    /**
     * Ejecuta el método especificado en <code>strMethod</code> con los
     * argumentos recibidos en el parámetro <code>vArgumentsParam</code>.
     * @param strMethod       String con el método.
     * @param vArgumentsParam Vector con los argumentos. El primer elemento
     * es un Vector con los argumentos para la primera query, el segundo
     * elemento son los argumentos de la segunda query, etc, etc.
     * @return true si la ejecución es correcta.
     * @throws GcqsQuerySystemException si existe algún error o excepción al
     * ejecutar el método, podrá recuperarse el error obtenido.
     */
    public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Ejecuta el método especificado en <code>strMethod</code> con los
     * argumentos recibidos en el parámetro <code>vArgumentsParam</code>.
     * @param strMethod       String con el método.
     * @param vArgumentsParam Vector con los argumentos. El primer elemento
     * es un Vector con los argumentos para la primera query, el segundo
     * elemento son los argumentos de la segunda query, etc, etc.
     * @param nResultSetConcurrency int con el tipo de cursor para los
     *                              resultsets
     * @return true si la ejecución es correcta.
     * @throws GcqsQuerySystemException si existe algún error o excepción al
     * ejecutar el método, podrá recuperarse el error obtenido.
     */
    public boolean execute(String strMethod,
                           java.util.Vector vArgumentsParam,
                           int nResultSetConcurrency) throws GcqsQuerySystemException {
        // closeStatements releases a pooled connection, so prepare gets a new one. A close failure
        // stops the run with code -1.
        try {
            // Se liberan todas las querys asociadas al objeto
            closeStatements();

            // Se almacena el nombre del método
            strMethodName = strMethod;

            // Se almacenan los argumentos
            vArguments = vArgumentsParam;

            // Se preparan las query utilizadas
            prepare(nResultSetConcurrency);

            // Execute de las querys
            return executeQuerys();
        } catch (GcqsQuerySystemException gcqsException) {
            throw gcqsException;
        } catch (java.sql.SQLException sqle) {
            throw new GcqsQuerySystemException(-1L, sqle.toString());
        }
    }

    /**
     * @return Vector con el resultado de la ejecución
     */
    public java.util.Vector getResults() {
        return vResultSet;
    }

    /**
     * @throws SQLException si falla el cierre de las sentencias o conexiones
     */
    public void closeStatements() throws java.sql.SQLException {
        // Restarted so the thrown message lists only this call's failures.
        strError = new String();
        boolean bError = false;

        try {
            // Se cierran las sentencias
            if (ps0 != null)
                ps0.close();
        } catch (java.sql.SQLException sqle) {
            // Collected rather than thrown, so ps0 is still cleared below.
            strError += ("" + "Msg=" + sqle.getMessage() + ", " + "Error code=" + sqle.getErrorCode() + ", " + "State=" + sqle.getSQLState() + "\r\n");
            bError = true;
        }

        // Always cleared so the statement is never closed twice.
        ps0 = null;

        // A failed statement close skips closeConnections, leaving the connection with this
        // object. External connections always pass.
        if (!bError && closeConnections()) {
            return;
        }

        throw new java.sql.SQLException(strError);
    }

    //-------------------------------
    // Métodos privados
    //-------------------------------
    private void prepare(int nResultSetConcurrency) throws SQLException,
                                                           GcqsQuerySystemException {
        // El número de 'querys' debe ser igual al número
        // de bloques de argumentos
        if (vArguments.size() != 1) {
            // Exactly one argument block is required for the one query; otherwise code 6.
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }

        // Se abren las conexiones
        if (!openConnections()) {
            // Carries the pool error text from openConnections.
            throw new java.sql.SQLException(strError);
        }

        //////////////
        // Querys //
        //////////////
        ps0 = conndbcenbdi.prepareStatement("SELECT   \tACCION,   \tUSER_ID,   \tFECHA_TS,   \tCAMPO,   \tVALOR_ANTERIOR,   \tVALOR_NUEVO   FROM CENBDE_HIST_ELEM_MOD   WHERE ID_SECUENCIAL_ELEMENTOS = ?", nResultSetConcurrency, ResultSet.CONCUR_READ_ONLY);
        // JDBC treats zero as unlimited rows.
        ps0.setMaxRows(0);
    }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        // Only an owned connection comes from the pool, and only when none is held.
        if (!bSetConnection) {
            // Conn 0
            try {
                if (conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_HISTORICO_MODIFICACIONES");
            } catch (Exception excp) {
                strError += ("" + "Msg=" + excp.getMessage() + "\r\n");
                bOk = false;
            }
        }

        return bOk;
    }

    /**
     * Releases the pooled connection with the same pool name and key used to get it.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcenbdi != null)
                    refPool.freeConnection("dbcenbdi", "CENBDI_HISTORICO_MODIFICACIONES", conndbcenbdi);
            } catch (Exception excp) {
                strError += ("" + "Msg=" + excp.getMessage() + "\r\n");
                bOk = false;
            }
            // Nulled even on a failed release, so there is no double free and the next open
            // fetches a new connection.
            conndbcenbdi = null;
        }

        return bOk;
    }

    /**
     * vResultSet is replaced only on success, so a failure keeps the earlier results.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            // Conjunto resultado auxiliar. Cada elemento del vector es un Vector con
            // el nombre de la query y su conjunto resultado
            java.util.Vector vResultSetAux = new java.util.Vector(1);

            // Vector con los argumentos de la query
            java.util.Vector vQueryArgument;

            // Conjunto resultado
            java.util.Vector vResultSetQuery;

            // Ejecución de la query1
            vQueryArgument = (java.util.Vector) vArguments.get(0);
            // One value for the single placeholder; any other count gives code 1.
            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1L,
                                                   "Invalid number of arguments");
            }
            // Parsed as a double and truncated, so "7.8" binds 7. Above 2^53 the double rounds
            // first, so "9007199254740993" binds 9007199254740992. A null, non-numeric or
            // non-String value fails with code -2.
            ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
            vResultSetQuery = new java.util.Vector(2);
            vResultSetQuery.add(0, "CENBDI_HISTORICO_MODIFICACIONES");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // Se pasa el conjunto resultado auxiliar al definitivo
            vResultSet = vResultSetAux;

            return true;
        } catch (java.sql.SQLException sqle) {
            throw new GcqsQuerySystemException(-1L,
                    sqle.toString());
        } catch (GcqsQuerySystemException gcqsException) {
            // Placed ahead of the generic handler so that code 1 is not rewrapped.
            throw gcqsException;
        } catch (Exception e) {
            // Everything else, including parse and cast failures, becomes code -2.
            throw new GcqsQuerySystemException(-2L,
                    e.toString());
        }
    }
}
