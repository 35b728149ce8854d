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
 * Método del QuerySystem que obtiene los repuestos por almacén con sus stocks, aplicando los
 * filtros opcionales recibidos.
 */
public class CENMAN_GET_RPTO_REQ_MATERIAL_METHOD implements IExecutorMethod {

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
    public CENMAN_GET_RPTO_REQ_MATERIAL_METHOD() {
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
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * Permite establecer una conexión pre-existente para su utilización por la clase.
     * @param conn Conexión DataBase pre-existente.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            // A pooled connection goes back to the pool before the caller's one is adopted.
            // bSetConnection then stays true, and closeConnections never frees or clears the
            // caller's connection.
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
        if (strQueryName.equals("CENMAN_GET_RPTO_REQ_MATERIAL_QUERY")) {
            // Valid only after a successful execute, because vResultSet is null until then.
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
            // prepare replaces the statement, and any held connection is reused.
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
        // and the statement error is thrown. Otherwise closeConnections resets strError before any
        // release error is recorded.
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
        // Exactly one argument block is expected for the single query, and the check runs before a
        // connection is taken.
        if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L,
                "Arguments blocks and number queries do not match");
        else {
            // In the query below, STOCK_DIS sums location stock whose state has ORDEN 1, and
            // STOCK_TOTAL adds the stock with ORDEN 0; other ORDEN values count in neither. With 4
            // units in ORDEN 1 and 3 in ORDEN 0, STOCK_DIS is 4 and STOCK_TOTAL is 7. The join
            // with CENMAN_UBICACION_RPTO_ALMACEN yields one row per location, and the outer GROUP
            // BY over every selected column folds those duplicates back into one row. A failed
            // open is raised as an SQLException carrying strError.
            if (!openConnections()) throw new SQLException(strError);

            // Cada filtro va precedido de un indicador: 0 lo desactiva.
            statement = connection
                    .prepareStatement(
                            "SELECT ID_RPTO,ID_RPTO_ALM, COD_RPTO, DES_RPTO, CALC_ALM,  "
                                    + " STOCK_MIN, STOCK_MAX, STOCK_SEG, STOCK_DIS, STOCK_POTENCIAL, CEP, STOCK_TOTAL "
                                    + "FROM  "
                                    + " (SELECT CENMAN_REPUESTO.ID_RPTO,ID_RPTO_ALM, CENMAN_REPUESTO.COD_RPTO, DES_RPTO, (SELECT DES_CALCULO FROM CENMAN_CALCULOS_ALMACEN WHERE "
                                    + "   CENMAN_CALCULOS_ALMACEN.ID_CALCULO_ALMACEN = CENMAN_RPTO_ALMACEN.ID_CALCULO_ALMACEN) AS CALC_ALM,  "
                                    + " STOCK_MIN, STOCK_MAX, STOCK_SEG, UBI_RPTO.STOCK_DISPONIBLE AS STOCK_DIS, STOCK_POTENCIAL, CEP, UBI_RPTO.STOCK_TOTAL "
                                    + "  FROM CENMAN_RPTO_ALMACEN, CENMAN_REPUESTO, CENMAN_UBICACION_RPTO_ALMACEN, "
                                    + "  (SELECT DISTINCT "
                                    + "   COD_ALMACEN, COD_RPTO, "
                                    + "   SUM(CASE WHEN EST.ORDEN = 1 THEN CENMAN_UBICACION_RPTO_ALMACEN.STOCK ELSE 0.00 END) AS STOCK_DISPONIBLE, "
                                    + "   (SUM(CASE WHEN EST.ORDEN = 1 THEN CENMAN_UBICACION_RPTO_ALMACEN.STOCK ELSE 0.00 END) + "
                                    + "   SUM(CASE WHEN EST.ORDEN = 0 THEN CENMAN_UBICACION_RPTO_ALMACEN.STOCK ELSE 0.00 END)) AS STOCK_TOTAL "
                                    + "  FROM "
                                    + "   CENMAN_UBICACION_RPTO_ALMACEN , "
                                    + "   CENBDT_V_MAN_ESTADOS_STOCK EST "
                                    + "   WHERE "
                                    + "   CENMAN_UBICACION_RPTO_ALMACEN.COD_ESTADO = EST.CODIGO "
                                    + "   GROUP BY COD_ALMACEN, COD_RPTO) UBI_RPTO "
                                    + "  WHERE "
                                    + "   UBI_RPTO.COD_ALMACEN (+) = CENMAN_RPTO_ALMACEN.COD_ALMACEN "
                                    + "  AND UBI_RPTO.COD_RPTO = CENMAN_REPUESTO.COD_RPTO "
                                    + "  AND CENMAN_UBICACION_RPTO_ALMACEN.COD_ALMACEN = CENMAN_RPTO_ALMACEN.COD_ALMACEN "
                                    + "  AND CENMAN_UBICACION_RPTO_ALMACEN.COD_RPTO = CENMAN_REPUESTO.COD_RPTO "
                                    + "  AND CENMAN_REPUESTO.ID_RPTO = CENMAN_RPTO_ALMACEN.ID_RPTO "
                                    + "  AND (0 = ? OR CENMAN_RPTO_ALMACEN.COD_ALMACEN = ? ) "
                                    + "  AND (0 = ? OR CENMAN_REPUESTO.COD_RPTO LIKE ? ) "
                                    + "  AND (0 = ? OR CENMAN_REPUESTO.DES_RPTO LIKE ? ) "
                                    + "  AND (0 = ? OR CENMAN_REPUESTO.DES_LARGA LIKE ? ) "
                                    + "  AND (0 = ? OR CENMAN_REPUESTO.COD_RPTO_ALT LIKE ? ) "
                                    + "  AND (0 = ? OR CENMAN_REPUESTO.DES_RPTO_ALT LIKE ? ) "
                                    + "  AND (0 = ? OR CENMAN_REPUESTO.ID_RPTO IN ( SELECT CENMAN_RPTO_KIT.ID_RPTO "
                                    + "   FROM CENMAN_RPTO_KIT WHERE ( CENMAN_RPTO_KIT.ID_GRUPO_RPTO = ? ))) "
                                    + "  AND (0 = ? OR CENMAN_REPUESTO.COD_FAMILIA = ? ) "
                                    + "  AND (0 = ? OR CENMAN_REPUESTO.COD_SUBFAMILIA = ? ) "
                                    + "  AND (0 = ? OR CENMAN_REPUESTO.COD_CLASE = ? ) "
                                    + "  AND (0 = ? OR (STOCK_POTENCIAL < STOCK_MIN) ) "
                                    + "  AND (0 = ? OR (STOCK_POTENCIAL < STOCK_SEG)) "
                                    + "  AND (0 = ? OR (UBI_RPTO.STOCK_DISPONIBLE < STOCK_MIN) ) "
                                    + "  AND (0 = ? OR (UBI_RPTO.STOCK_DISPONIBLE < STOCK_SEG)))"
                                    + "REPUESTOS "
                                    + "  GROUP BY ID_RPTO,ID_RPTO_ALM, COD_RPTO, DES_RPTO, CALC_ALM,"
                                    + "STOCK_MIN, STOCK_MAX, STOCK_SEG, STOCK_DIS, STOCK_POTENCIAL, CEP, STOCK_TOTAL",
                            nBrowseMode, ResultSet.CONCUR_READ_ONLY);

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
            try {
                // Obetnemos la conexion con la BD.
                if (connection == null) connection = refPool.getConnection("dbcenman",
                        "CENMAN_GET_RPTO_REQ_MATERIAL_METHOD");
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
                if (connection != null) refPool.freeConnection("dbcenman", "CENMAN_GET_RPTO_REQ_MATERIAL_METHOD",
                        connection);
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeing failed, so the next open asks the pool for a fresh
            // connection.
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
            if (vQueryArgument.size() != 24) throw new GcqsQuerySystemException(
                    1L, "Invalid number of arguments");
            // Parameters come in flag/value pairs in query order: 1-2 COD_ALMACEN, 3-4 COD_RPTO,
            // 5-6 DES_RPTO, 7-8 DES_LARGA, 9-10 COD_RPTO_ALT, 11-12 DES_RPTO_ALT, 13-14
            // ID_GRUPO_RPTO, 15-16 COD_FAMILIA, 17-18 COD_SUBFAMILIA, 19-20 COD_CLASE. Slots 21 to
            // 24 are flags alone for the four stock comparisons. A flag is parsed as a double and
            // truncated, so "0.5" binds 0 and disables its filter, while any value truncating to
            // nonzero enables it. A non-numeric flag is reported with code -2.
            statement.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
            // Each value is bound even when its flag is 0. All 24 slots must therefore be present,
            // and every slot bound with setLong must parse as a number.
            statement.setString(2, (String) vQueryArgument.get(1));
            statement.setLong(3, new Double((String) vQueryArgument.get(2)).longValue());
            // LIKE values are bound as given, with no wildcards added. "AB" matches only the exact
            // code, while "AB%" matches codes starting with AB.
            statement.setString(4, (String) vQueryArgument.get(3));
            statement.setLong(5, new Double((String) vQueryArgument.get(4)).longValue());
            statement.setString(6, (String) vQueryArgument.get(5));
            statement.setLong(7, new Double((String) vQueryArgument.get(6)).longValue());
            statement.setString(8, (String) vQueryArgument.get(7));
            statement.setLong(9, new Double((String) vQueryArgument.get(8)).longValue());
            statement.setString(10, (String) vQueryArgument.get(9));
            statement.setLong(11, new Double((String) vQueryArgument.get(10)).longValue());
            statement.setString(12, (String) vQueryArgument.get(11));
            statement.setLong(13, new Double((String) vQueryArgument.get(12)).longValue());
            // The kit group value binds as a number, unlike the other filter values.
            statement.setLong(14, new Double((String) vQueryArgument.get(13)).longValue());
            statement.setLong(15, new Double((String) vQueryArgument.get(14)).longValue());
            statement.setString(16, (String) vQueryArgument.get(15));
            statement.setLong(17, new Double((String) vQueryArgument.get(16)).longValue());
            statement.setString(18, (String) vQueryArgument.get(17));
            statement.setLong(19, new Double((String) vQueryArgument.get(18)).longValue());
            statement.setString(20, (String) vQueryArgument.get(19));
            statement.setLong(21, new Double((String) vQueryArgument.get(20)).longValue());
            statement.setLong(22, new Double((String) vQueryArgument.get(21)).longValue());
            statement.setLong(23, new Double((String) vQueryArgument.get(22)).longValue());
            // With one of these four flags on, a row whose compared stock or limit is NULL is
            // dropped, because an SQL comparison with NULL is never true.
            statement.setLong(24, new Double((String) vQueryArgument.get(23)).longValue());
            /********************* FIN SET ARGUMENTOS **********************/

            // Ejecutamos la query y la metemos en el ResulSet.
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_GET_RPTO_REQ_MATERIAL_QUERY");
            vResultSetQuery.add(1, statement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // Replaced only after the query has run, so a failed execute leaves the previous
            // results in place.
            vResultSet = vResultSetAux;

            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            // Rethrown as is so the argument-count error keeps code 1.
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
