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
 * Runs one fixed, read-only query with no parameters against the dbcenbdi database. The arguments
 * must be a Vector holding exactly one empty Vector, as in [[]]. Results come back as
 * [["CENBDI_GET_TECHNICAL_DEPENDS", ResultSet]].
 */
public class CENBDI_GET_TECHNICAL_DEPENDS implements IExecutorMethod {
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
     * Becomes true once a caller supplies a connection. From then on, openConnections and
     * closeConnections leave that connection alone. No shown code sets this back to false.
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
        // A null connection is ignored and the current mode is kept. Otherwise any pooled
        // connection is handed back first, so it is not held after being overwritten.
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
        // There is one entry because this executor holds one query. The 0 matches the
        // setMaxRows(0) applied in prepare.
        Vector vMaxNumberOfRecords = new Vector(1);

        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }

    /**
     * @return ResultSet Devuelve el conjunto resultado de la query
     * @throws NameNotFoundException si el nombre no es
     * <code>CENBDI_GET_TECHNICAL_DEPENDS</code>
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // This only works after a successful execute; before that vResultSet is null and this
        // throws NullPointerException. A null name also gives NullPointerException, not
        // NameNotFoundException.
        if (strQueryName.equals("CENBDI_GET_TECHNICAL_DEPENDS")) {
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
        // The constant is passed down as the int that prepare gives to prepareStatement as the
        // result set type, together with CONCUR_READ_ONLY.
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
        // Unlike the three-argument overload, this does not call closeStatements first. prepare
        // simply replaces ps0 with a new statement.
        try {
            // Se preparan las query utilizadas
            prepare(nResultSetConcurrency);

            // Execute de las querys
            return executeQuerys();
        } catch (GcqsQuerySystemException gcqsException) {
            // Rethrown unchanged so its own error code survives. Only SQLException is wrapped,
            // with code -1.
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
        // closeStatements also hands a pooled connection back, so prepare below fetches a new one.
        // If closing fails, the error is wrapped as code -1 and no query runs.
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
        // Reset so that the message thrown below carries only errors from this call.
        strError = new String();
        boolean bError = false;

        try {
            // Se cierran las sentencias
            if (ps0 != null)
                ps0.close();
        } catch (java.sql.SQLException sqle) {
            // A failed close is recorded rather than thrown, so ps0 is still cleared below.
            strError += ("" + "Msg=" + sqle.getMessage() + ", " + "Error code=" + sqle.getErrorCode() + ", " + "State=" + sqle.getSQLState() + "\r\n");
            bError = true;
        }

        // Cleared even when close failed, so a later call never closes the same statement twice.
        ps0 = null;

        // Short-circuit: if closing the statement failed, closeConnections is not called and the
        // connection stays with this object. With an external connection, closeConnections always
        // returns true.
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
            // Exactly one argument block is required because this class runs exactly one query;
            // otherwise error code 6.
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }

        // Se abren las conexiones
        if (!openConnections()) {
            // strError holds the message that openConnections collected from the pool.
            throw new java.sql.SQLException(strError);
        }

        //////////////
        // Querys //
        //////////////
        ps0 = conndbcenbdi.prepareStatement("SELECT TIPO_RESTO.ID_TIPO_RESTO,   \t TIPO_RESTO.DECOD_CONTRA,   \t FILTRO.ID_TIPO_RESTO_ASOC,   \t DECOD.NOM_FILTRO,   \t FILTRO.B_OBLIGATORY AS OBLIGATORIO  FROM CENBDE_TIPO_RESTO TIPO_RESTO,   \t CENBDE_FILTRO_CARAC_TIPO FILTRO,   \t CENBDT_TABLA_DECOD_CT_DEF DECOD   WHERE  TIPO_RESTO.ID_TIPO_RESTO = FILTRO.ID_TIPO_RESTO    AND FILTRO.ID_DECOD_CT_DEF = DECOD.ID_DECOD_CT_DEF   ORDER BY ORD_CARACTERISTICA", nResultSetConcurrency, ResultSet.CONCUR_READ_ONLY);
        // Under JDBC, zero means no row limit.
        ps0.setMaxRows(0);
    }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        // An external connection is used as it is. The pool is asked only when no connection is
        // held, so repeated prepares reuse the same one.
        if (!bSetConnection) {
            // Conn 0
            try {
                if (conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_GET_TECHNICAL_DEPENDS");
            } catch (Exception excp) {
                strError += ("" + "Msg=" + excp.getMessage() + "\r\n");
                bOk = false;
            }
        }

        return bOk;
    }

    /**
     * Counterpart of openConnections: returns the pooled connection under the same pool name and
     * key used to get it.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcenbdi != null)
                    refPool.freeConnection("dbcenbdi", "CENBDI_GET_TECHNICAL_DEPENDS", conndbcenbdi);
            } catch (Exception excp) {
                strError += ("" + "Msg=" + excp.getMessage() + "\r\n");
                bOk = false;
            }
            // Nulled even when freeing fails, so the same connection is never handed back twice
            // and the next open gets a new one.
            conndbcenbdi = null;
        }

        return bOk;
    }

    /**
     * The result is built in a local vector and published only on success, so a failed run leaves
     * the previous results in place.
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
            // The query has no placeholders, so the block must be empty; any argument gives code
            // 1.
            if (vQueryArgument.size() != 0) {
                throw new GcqsQuerySystemException(1L,
                                                   "Invalid number of arguments");
            }
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_GET_TECHNICAL_DEPENDS");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // Se pasa el conjunto resultado auxiliar al definitivo
            vResultSet = vResultSetAux;

            return true;
        } catch (java.sql.SQLException sqle) {
            throw new GcqsQuerySystemException(-1L,
                    sqle.toString());
        } catch (GcqsQuerySystemException gcqsException) {
            // Caught before the generic Exception handler so that code 1 is passed on rather than
            // rewrapped as -2.
            throw gcqsException;
        } catch (Exception e) {
            // Anything else, such as a ClassCastException when the block is not a Vector, becomes
            // code -2.
            throw new GcqsQuerySystemException(-2L,
                    e.toString());
        }
    }
}
