package com.cydenex.ocen.bdi.bdm.qs;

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
 * Sentencias predefinidas para dbcenbdi
 */
public class CENBDI_BDM_LISTA_ACCION_TCP implements IExecutorMethod {
    /**
     * Fragmento de informacion de error en caso error
     */
    private String strError = null;
    /**
     * Nombre con el que se acede al metodo
     */
    private String strMethodName = null;
    /**
     * Argumentos de las sentencias SQL
     */
    private Vector vArguments = null;
    /**
     * Conjunto de resultados como consecuencia de la ejecucion de las sentencias SQL
     */
    private Vector vResultSet = null;
    /**
     * Indica si se proporciona la conexion desde fuera del metodo
     */
    private boolean bSetConnection = false;
    /**
     * Sentencia SQL Predefinida
     */
    private PreparedStatement ps0 = null;
    /**
     * Referencia al pool de conexiones
     */
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;

    /**
     * Permite establecer los valores del contexto del metodo
     *
     * @param strMethod        Indicativo del metodo a ejecutar
     * @param vArgumentValues  Vector de vectores de valores Vector.elementAt(n) corresponde a la secuencia de valores de
     *                         la sentencia SQL.elementAt(n)
     * @param lUserId          Identificador de Usuario
     * @param strUserName      Nombre de Usuario
     * @param lProfileId       Identificador de Grupo
     * @param strLanguage      Idioma
     * @param strCountry       Pais
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * Permite establecer una conexion
     *
     * @param conn Conexion
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            // Only a pool connection is handed back here. A connection set earlier from outside is
            // simply replaced.
            closeConnections(); // Antes de reasignar la conexion, se cierran las
            // conexiones disponibles
            conndbcenbdi = conn;
            // From here on the class never opens or frees a connection itself. The caller owns the
            // given connection and must close it. The flag is never cleared.
            bSetConnection = true;
        }
    }

    /**
     * Permite obtener el numero maximo de registros devuelto por cada consulta
     *
     * @return Vector con un elemento por consulta con el numero maximo de registros
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        // 0 indica que no hay limintacion
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Permite obtener el resultset de la consulta indicada
     *
     * @param strQueryName Nombre del resultset
     * @return Instancia al resultset
     * @throws NameNotFoundException Error sino encuentra el nombre del resultset indicado
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENBDI_BDM_LISTA_ACCION_TCP")) {
            // This needs a prior successful execute, because vResultSet is null until then. The
            // name match is exact and case-sensitive.
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else {
            throw new NameNotFoundException(13L, strQueryName);
        }

    }

    /**
     * Permite ejecutar las sentencias SQL previamente encapsuladas; las SELECT se ejecutaran como forward only
     *
     * @return true si se ejecuto correctamente
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Permite ejecutar las sentencias SQL previamente encapsuladas
     *
     * @param nBrowseMode Tipo de ResultSet
     * @return true si se ejecuto correctamente
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        // This uses the arguments set by init and the connection already held, if any.
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException isfex) {
            throw isfex;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
    }

    /**
     * Permite ejecutar las sentencias SQL previamente encapsuladas
     *
     * @param strMethod       Indicativo del metodo a ejecutar
     * @param vArgumentsParam Juego de argumentos (ver init)
     * @return true si se ejecuto correctamente
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Permite ejecutar las sentencias SQL previamente encapsuladas
     *
     * @param strMethod       Indicativo del metodo a ejecutar
     * @param vArgumentsParam Juego de argumentos (ver init)
     * @param nBrowseMode     Tipo de ResultSet
     * @return true si se ejecuto correctamente
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // A failure to close here aborts the run with code -1.
            closeStatements(); // libera la sentencia y la conexion interna
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException isfex) {
            throw isfex;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
    }

    /**
     * Devuelve un Vector de Vector de resultados de las SELECT
     *
     * @return Vector de Vector de 2 elementos por consulta: 0-> nombre del resultset, 1-> instancia al resultset
     */
    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Permite liberar la sentencia y la conexion obtenida del pool (no la cedida externamente)
     *
     * @throws SQLException
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if (ps0 != null)
                ps0.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;

        // Closing the statement also closes any ResultSet it produced, so results from getResults
        // or getResultSet can no longer be read after this call. When the statement closes without
        // error, closeConnections has reset strError, so the thrown message carries only the pool
        // error.
        if (bError || !closeConnections())
            throw new SQLException(strError);
        else
            return;
    }

    /**
     * Preparacion de las sentencia SELECT
     *
     * @param nBrowseMode Tipo de ResultSet
     * @throws SQLException
     * @throws GcqsQuerySystemException
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // There is one argument block per query, and this class runs one query, so the outer
        // Vector must have size 1.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        // Abre la conexion
        if (!openConnections())
            throw new SQLException(strError);

        // Readers must fetch the type column under the label TIP_ACCION, not TIPO_ACCION.
        // INTERFASES is 'S' when the action has at least one row in CENBDT_ACCIONES_DET and 'N'
        // otherwise. The code filter uses LIKE, so the caller supplies any wildcards. For example,
        // "AB%" matches every code starting with AB, while a value with no wildcard acts as an
        // exact match.
        ps0 = conndbcenbdi.prepareStatement("SELECT ID_ACCION AS ID_ACCION ," + "    COD_ACCION AS COD_ACCION ," + "    TIPO_ACCION AS TIP_ACCION ," + "    DES_ACCION AS DES_ACCION ," + "    DECODE ( ( SELECT COUNT ( ID_ACCION ) FROM CENBDT_ACCIONES_DET WHERE ID_ACCION = BAS1.ID_ACCION ) , NULL , 'N' , 0 , 'N' , 'S' ) AS INTERFASES ," + "    OPTIMIST_LOCK AS OPTIMIST_LOCK " + "  FROM CENBDT_ACCIONES BAS1 " + "  WHERE TIPO_ACCION = ? AND COD_ACCION LIKE ?",
                nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // 0 means no row limit, matching the 0 reported by getMaxNumberOfRecords.
        ps0.setMaxRows(0);
    }

    /**
     * Abre las conexiones de las pools
     *
     * @return true si no hubo error
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) // Si se ha cedido conexion externamente, no se
        // abre por interna
        {
            try {
                // The pool connection is taken lazily and kept across executions until
                // closeConnections releases it. The pool name and owner tag must match those
                // passed to freeConnection.
                if (conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDM_LISTA_ACCION_TCP");
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    /**
     * Cierra las conexiones abiertas a las pools para su liberacion
     *
     * @return true si no hubo error
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) // Si se cedido conexion externamente, no se cierra
            // por interna
        {
            try {
                if (conndbcenbdi != null)
                    refPool.freeConnection("dbcenbdi", "CENBDI_BDM_LISTA_ACCION_TCP", conndbcenbdi);
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // This is cleared even if the release failed, so the next open asks the pool for a new
            // connection.
            conndbcenbdi = null;
        }

        return bOk;
    }

    /**
     * Ejecuta las sentencias SELECT preparadas
     *
     * @return TRUE Significa que se ejecuto correctamente
     * @throws GcqsQuerySystemException
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument;

            // Query 1

            vQueryArgument = (Vector) vArguments.get(0);
            // The single block must hold exactly two values, in order: action type, then the code
            // pattern. Error codes are 1 for a wrong count, -1 for database errors, and -2 for
            // anything else, such as a block that is not a Vector or a value that is not a String.
            if (vQueryArgument.size() != 2)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            ps0.setString(1, (String) vQueryArgument.get(0));
            ps0.setString(2, (String) vQueryArgument.get(1));

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_BDM_LISTA_ACCION_TCP");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Results are swapped in only after the query has run, so a failure leaves the
            // previous results in place.
            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException isfex) {
            throw isfex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }

}
