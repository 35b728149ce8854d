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

/**
 * Método del QuerySystem que obtiene los repuestos consumidos en los partes de trabajo de una OT.
 */
public class CENMAN_GET_RPTO_PARTES_OT_METHOD implements IExecutorMethod {

    private String strError = null;

    private String strMethodName = null;

    private Vector vArguments = null;

    private Vector vResultSet = null;

    private boolean bSetConnection = false;

    private PreparedStatement statement = null;

    private Pool refPool = null;

    private Connection connection = null;

    /**
     * Constructor de la clase.
     */
    public CENMAN_GET_RPTO_PARTES_OT_METHOD() {
        refPool = Pool.getInstance();
    }

    /**
     * Permite inicializar la clase para la ejecución de un método.
     * @param strMethod Nombre del método.
     * @param vArgumentValues Valor de los argumentos a pasar al método.
     * @param lUserId Identificador del usuario que ejecuta el método.
     * @param strUserName Nombre del usuario que ejecuta el método.
     * @param lProfileId Identificador del perfil del usuario.
     * @param strLanguage Labguage utilizado.
     * @param strCountry Country utilizado.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
            long lProfileId, String strLanguage, String strCountry) {
        // The user, profile and locale arguments are not kept.
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * Permite establecer una conexión pre-existente para su utilización por la clase.
     * @param conn Conexión DataBase pre-existente.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            // A pooled connection held so far goes back to the pool before the caller's one is
            // adopted. From then on bSetConnection stays true for this instance, and
            // closeConnections neither frees nor clears the caller's connection.
            closeConnections();
            connection = conn;
            bSetConnection = true;
        }
    }

    /**
     * Permite obtener el número máximo de registros permitidos por la consulta.
     * @return Vector numérico de enteros con el valor máximo de registros por cada consulta del
     * método. Si el valor es 0 implica ausencia de limite máximo.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        // Zero matches setMaxRows(0) in prepare and means no row limit.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Permite obtener el cursor resultante de una consulta.
     * @param strQueryName Nombre de la consulta que generó el ResulSet que recogemos.
     * @return Cursor resultante de la ejecución de una consulta.
     * @exception NameNotFoundException
     * Excepción producida cuando el nombre de la consulta no existe.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENMAN_GET_RPTO_PARTES_OT_QUERY")) {
            // Valid only after a successful execute, because vResultSet is null until then. The
            // cursor is slot 1 of the single block built in executeQuerys.
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    /**
     * Permite ejecutar un método paridirectamente con todos los parámetros necesarias en la clase.
     * @return true, si la ejecición fue satisfactoria, en caso contrario false.
     * @exception GcqsQuerySystemException
     * Excepción procucida en caos de error.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Permite ejecutar un método paridirectamente con todos los parámetros necesarias en la clase.
     * @param nBrowseMode Modo en el que se quiere obtener el cursor resultante de la consulta.
     * @return true, si la ejecición fue satisfactoria, en caso contrario false.
     * @exception GcqsQuerySystemException
     * Excepción procucida en caos de error.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Unlike the overload taking a method name, this one does not call closeStatements.
            // prepare replaces the statement, and openConnections keeps any connection already
            // held.
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * Permite ejecutar un método indicando los argumentos del método.
     * @param strMethod Nombre del método.
     * @param vArgumentsParam Valor de los argumentos.
     * @return true, si la ejecición fue satisfactoria, en caso contrario false.
     * @exception GcqsQuerySystemException
     * Excepción procucida en caos de error.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Permite ejecutar un método indicando los argumentos y el tipo de cursor resultante.
     * @param strMethod Nombre del método.
     * @param vArgumentsParam Valor de los argumentos.
     * @param nBrowseMode Modo en el que se quiere obtener el cursor resultante de la consulta.
     * @return true, si la ejecición fue satisfactoria, en caso contrario false.
     * @exception GcqsQuerySystemException
     * Excepción procucida en caos de error.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing first returns a pooled connection and drops the old statement. Per JDBC, any
            // ResultSet from the previous run is closed with it.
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

    /**
     * Permite obtener el conjunto de resultados generado por las querys.
     * @return Vector con los resultados de las querys.
     */
    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Permite cerrar los PrepareStatemets creados por la interfaz.
     * @exception SQLException Excepción lanzada en caso de producirse un error SQL.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;

        try {
            if (statement != null) {
                statement.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
                    + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        statement = null;
        // The && short-circuits. When closing the statement failed, the connection is not released
        // here and the statement error is thrown. Otherwise closeConnections resets strError, so a
        // thrown message carries only its release error.
        if (!bError && closeConnections()) return;
        else throw new SQLException(strError);
    }

    /**
     * Permite controlar la preparación de los statement.
     * @param nBrowseMode Modo en el que se quiere obtener el cursor resultante de la consulta.
     * @exception SQLException Excepción lanzada en caso de producirse un error SQL.
     * @exception GcqsQuerySystemException
     * Excepción procucida cuando no coinciden el número de bloques a ejecutar con el número de
     * sentencias preparadas.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Exactly one argument block is expected because there is one query. The check runs before
        // a connection is taken, so a mismatch holds nothing.
        if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L,
                "Arguments blocks and number queries do not match");
        else {
            if (!openConnections()) throw new SQLException(strError);

            // Rows with negative CAN_REAL are summed whatever their warehouse. Positive rows count
            // only for the warehouse in the second parameter. For one part with -2 elsewhere and
            // +5 in that warehouse, CANTIDAD is 3.
            statement = connection
                    .prepareStatement(
                            "SELECT CENMAN_EM_PARTE_REPUESTOS.ID_RPTO, COD_RPTO, "
                                    + "SUM(CAN_REAL) AS CANTIDAD "
                                    + "FROM CENMAN_EM_PARTE_REPUESTOS, "
                                    + "CENMAN_REPUESTO "
                                    + "WHERE "
                                    + "ID_PARTE IN "
                                    + "   (SELECT ID_PARTE FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_OT = ? ) "
                                    + "AND "
                                    + "CENMAN_REPUESTO.ID_RPTO = CENMAN_EM_PARTE_REPUESTOS.ID_RPTO "
                                    + "   AND (CAN_REAL < 0 OR COD_ALMACEN = ? ) "
                                    + "  GROUP BY "
                                    + "CENMAN_EM_PARTE_REPUESTOS.ID_RPTO, COD_RPTO", nBrowseMode,
                            ResultSet.CONCUR_READ_ONLY);

            // Sin limite en el numero maximo de registros a recibir.
            statement.setMaxRows(0);
        }
    }

    /**
     * Meto de apertura de las conexiones con la base de datos.
     * @return true, si la operación fue satisfactoria, en caso contrario false.
     */
    private boolean openConnections() {
        boolean bOk = true;

        strError = new String();

        // Preguntamos si nos han pasado una conexión pre-existente.
        if (!bSetConnection) {
            // A connection is taken only when none is held, so repeated executes reuse it until
            // closeStatements releases it.
            try {
                // Obetnemos la conexion con la BD.
                if (connection == null) connection = refPool.getConnection("dbcenman",
                        "CENMAN_GET_RPTO_PARTES_OT_METHOD");
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    /**
     * Método de cierre de las conexiones con la base de datos.
     * @return true, si la operación fue satisfactoria, en caso contrario false.
     */
    private boolean closeConnections() {
        boolean bOk = true;

        strError = new String();

        // Preguntamos si nos han pasado una conexión pre-existente.
        if (!bSetConnection) {
            try {
                // Cerramos la conecion abierta.
                if (connection != null) refPool.freeConnection("dbcenman", "CENMAN_GET_RPTO_PARTES_OT_METHOD",
                        connection);
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeing failed, so the next openConnections asks the pool for a
            // fresh connection.
            connection = null;
        }

        return bOk;
    }

    /**
     * Métodos que se conecta con la base de datos y ejecuta las querys.
     * @return true, si la operación fue satisfactoria, en caso contrario false.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetQuery;
            Vector vQueryArgument;
            Vector vResultSetAux = new Vector(1);

            /*********************** SET ARGUMENTOS ************************/
            // Retirar los argumentos apropieados para la query a ejecutar.
            vQueryArgument = (Vector) vArguments.get(0);
            // Comprobar que los argumentos pasados son los correctos.
            if (vQueryArgument.size() != 2) throw new GcqsQuerySystemException(
                    1L, "Invalid number of arguments");
            // The order id arrives as a String and is parsed as a double, then truncated, so
            // "42.9" binds as 42. A null, non-numeric or non-String value ends in the generic
            // catch below and is reported with code -2.
            statement.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
            statement.setString(2, (String) vQueryArgument.get(1));
            /********************* FIN SET ARGUMENTOS **********************/

            // Ejecutamos la query y la metemos en el ResulSet.
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_GET_RPTO_PARTES_OT_QUERY");
            vResultSetQuery.add(1, statement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // Results are replaced only after the query has run, so a failed execute leaves the
            // previous vector in place.
            vResultSet = vResultSetAux;

            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            // Rethrown as is so the argument-count error keeps code 1 instead of becoming -2.
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
