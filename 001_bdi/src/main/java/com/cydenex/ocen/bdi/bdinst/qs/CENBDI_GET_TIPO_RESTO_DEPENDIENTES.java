package com.cydenex.ocen.bdi.bdinst.qs;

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
 * Runs one read-only query with a single numeric parameter against dbcenbdi. The arguments must be
 * one Vector holding one String, as in [["42"]]. Results come back as
 * [["CENBDI_GET_TIPO_RESTO_DEPENDIENTES", ResultSet]].
 */
public class CENBDI_GET_TIPO_RESTO_DEPENDIENTES implements IExecutorMethod {
    // Instrucciones SQL:
    // Query1: SELECT ID_TIPO_RESTO FROM CENBDE_FILTRO_CARAC_TIPO WHERE ID_TIPO_RESTO_ASOC = ?
    //----------------------------------------------------------------
    //-------------------------------
    // Implementación de IExecutorMethod
    //-------------------------------
    //-------------------------------
    // Atributos no accesibles desde el exterior
    //-------------------------------
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Set by setConnection and never cleared in the shown code. While true, the connection is
     * neither taken from nor returned to the pool.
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
    private Connection conndbcenbdi = null;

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
                     Vector vArgumentValues,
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
    public void setConnection(Connection conn01) {
        // A null connection is ignored. Any pooled connection is released before the new one
        // replaces it, so it is not left held.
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
    public Vector getMaxNumberOfRecords() {
        // One entry per query, and this class has one. The 0 matches setMaxRows(0) in prepare.
        Vector vMaxNumberOfRecords = new Vector(1);

        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }

    /**
     * @return ResultSet Devuelve el conjunto resultado de la query
     * @throws NameNotFoundException si el nombre no es
     * <code>CENBDI_GET_TIPO_RESTO_DEPENDIENTES</code>
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Valid only after a successful execute; before that vResultSet is null and this throws
        // NullPointerException. A null name also throws NullPointerException.
        if (strQueryName.equals("CENBDI_GET_TIPO_RESTO_DEPENDIENTES")) {
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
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
        // The constant becomes the result set type given to prepareStatement, which is always
        // paired with CONCUR_READ_ONLY.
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
        // The previous statement is closed first, so prepare reopens a pooled connection.
        try {
            // Se liberan todas las querys asociadas al objeto
            closeStatements();

            // Se preparan las query utilizadas
            prepare(nResultSetConcurrency);

            // Execute de las querys
            return executeQuerys();
        } catch (GcqsQuerySystemException gcqsException) {
            // Its own error code is kept. Only SQLException is wrapped, as code -1.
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
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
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
                           Vector vArgumentsParam,
                           int nResultSetConcurrency) throws GcqsQuerySystemException {
        // Closing first also returns a pooled connection, so prepare reopens one. A close failure
        // aborts the run with code -1.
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
    public Vector getResults() {
        return vResultSet;
    }

    /**
     * @throws SQLException si falla el cierre de las sentencias o conexiones
     */
    public void closeStatements() throws java.sql.SQLException {
        // Fresh message buffer so earlier errors do not leak into this exception.
        strError = new String();
        boolean bError = false;

        try {
            // Se cierran las sentencias
            if (ps0 != null)
                ps0.close();
        } catch (java.sql.SQLException sqle) {
            // Recorded, not thrown, so the statement reference is still cleared below.
            strError += ("" + "Msg=" + sqle.getMessage() + ", " + "Error code=" + sqle.getErrorCode() + ", " + "State=" + sqle.getSQLState() + "\r\n");
            bError = true;
        }

        // Cleared whether or not close succeeded, so no second close is attempted.
        ps0 = null;

        // If the statement close failed, the connection is not released because of short-circuit
        // evaluation. An external connection always reports success here.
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
            // One query needs exactly one argument block; any other count gives code 6.
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }

        // Se abren las conexiones
        if (!openConnections()) {
            // The thrown message is the pool error gathered by openConnections.
            throw new java.sql.SQLException(strError);
        }

        //////////////
        // Querys //
        //////////////
        ps0 = conndbcenbdi.prepareStatement("SELECT ID_TIPO_RESTO" + "    FROM CENBDE_FILTRO_CARAC_TIPO FILTRO" + "    WHERE FILTRO.ID_TIPO_RESTO_ASOC = ?", nResultSetConcurrency, ResultSet.CONCUR_READ_ONLY);
        // Zero means no row limit in JDBC.
        ps0.setMaxRows(0);
    }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        // The pool is used only for connections this object owns, and only when none is held yet.
        if (!bSetConnection) {
            // Conn 0
            try {
                if (conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_GET_TIPO_RESTO_DEPENDIENTES");
            } catch (Exception excp) {
                strError += ("" + "Msg=" + excp.getMessage() + "\r\n");
                bOk = false;
            }
        }

        return bOk;
    }

    /**
     * Gives the pooled connection back using the same pool name and key that openConnections used.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcenbdi != null)
                    refPool.freeConnection("dbcenbdi", "CENBDI_GET_TIPO_RESTO_DEPENDIENTES", conndbcenbdi);
            } catch (Exception excp) {
                strError += ("" + "Msg=" + excp.getMessage() + "\r\n");
                bOk = false;
            }
            // Nulled even if freeing threw, so the connection is never freed twice and the next
            // open gets a new one.
            conndbcenbdi = null;
        }

        return bOk;
    }

    /**
     * Results go to vResultSet only after the query succeeds. On failure the earlier results stay.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            // Conjunto resultado auxiliar. Cada elemento del vector es un Vector con
            // el nombre de la query y su conjunto resultado
            Vector vResultSetAux = new Vector(1);

            // Vector con los argumentos de la query
            Vector vQueryArgument;

            // Conjunto resultado
            Vector vResultSetQuery;

            // Ejecución de la query1
            vQueryArgument = (Vector) vArguments.get(0);
            // One value for the single placeholder; any other count gives code 1.
            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1L,
                                                   "Invalid number of arguments");
            }
            // The value is parsed as a double and truncated toward zero, so "42" and "42.9" both
            // bind 42. A null or non-numeric String, or a non-String element, fails here with code
            // -2.
            ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_GET_TIPO_RESTO_DEPENDIENTES");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // Se pasa el conjunto resultado auxiliar al definitivo
            vResultSet = vResultSetAux;

            return true;
        } catch (java.sql.SQLException sqle) {
            throw new GcqsQuerySystemException(-1L,
                    sqle.toString());
        } catch (GcqsQuerySystemException gcqsException) {
            // Must come before the generic handler so that code 1 reaches the caller unchanged.
            throw gcqsException;
        } catch (Exception e) {
            // Any other failure, such as NumberFormatException from the argument parse, becomes
            // code -2.
            throw new GcqsQuerySystemException(-2L,
                    e.toString());
        }
    }
}
