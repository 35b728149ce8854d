package com.cydenex.ocen.bdi.comun.qs;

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
 * Clase que obtiene num de periodos diarios.
 *
 */
public class CENBDI_COMUN_GET_NUM_PERIODS_DAYS implements IExecutorMethod
{
    private String strError = null;
    private String strMethodName = null;
    /**
     * This must hold exactly one block: a Vector of two period codes as Strings.
     */
    private Vector vArguments = null;
    /**
     * This is null until an execute succeeds. After that, element 0 is a Vector of [query name,
     * ResultSet].
     */
    private Vector vResultSet = null;
    private boolean bSetConnection = false;
    private PreparedStatement ps = null;
    /**
     * The pool is used only while no connection has come through setConnection.
     */
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;

    /**
     * Inicializaci&oacute;n de una ejecuci&oacute;n de QS.
     * @param   strMethod      M&eacute;todo a invocar.
     * @param   vArgumentValues Argumentos de la invocaci&oacute;n tanto para QCP como para QO.
     * @param   lUserId         C&oacute;digo de usuario.
     * @param   strUserName     Nombre de usuario.
     * @param   lProfileId      C&oacute;digo de perfil.
     * @param   strLanguage     C&oacute;digo del idioma de usuario.
     * @param   strCountry      C&oacute;digo del pa&iacute;s del usuario.
     * @see setConnection
     */
    public void init(
            String strMethod, Vector vArgumentValues, long lUserId,
            String strUserName, long lProfileId, String strLanguage,
            String strCountry)
    {
        // strLanguage is not read, so a null language is accepted here.
        strMethodName = strMethod;
        // init the arguments
        vArguments = vArgumentValues;
    }

    /**
     * Definir una conexi&oacute;n de base de datos al ejecutor QCP.
     *
     * @param   conn Conexi&oacute;n de base de datos.
     *
     * @see init
     */
    public void setConnection(Connection conn)
    {
        // A null connection is ignored, so the executor keeps its current connection mode.
        if (conn != null)
        {
            // This releases any pooled connection while bSetConnection is still false. Afterwards
            // this class never closes the supplied connection.
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    /**
     * M&aacute;ximo n&uacute;mero de registros a recuperar cuando se trabaja con paginaci&oacute;n.
     * @return  Vector con un atributo por consulta en la invocaci&oacute;n.
     * @see getResultSet
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);

        // There is one entry because this executor runs a single query.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Resultado de una consulta.
     *
     * @param  strQueryName  Identificador de la consulta.
     * @return              ResultSet de la consulta.
     * @throws       NameNotFoundException Si se produce alg&uacute;n error.
     */
    public ResultSet getResultSet(String strQueryName)
            throws NameNotFoundException
    {
        // This is valid only after a successful execute. Any other name throws code 13.
        if (
            strQueryName.equals("CENBDI_COMUN_GET_NUM_PERIODS_DAYS"))
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        throw
                new NameNotFoundException(
                    13L, strQueryName);
    }

    /**
     * Ejecutar una consulta. Las columnas ser&aacute;n consultadas en orden
     * ascendente desde la primera columna.
     *
     * @return         true si resultado de la ejecuci&oacute;n, false si no.
     * @throws        GcqsQuerySystemException Si error en ejecuci&oacute;n.
     * @see setConnection
     * @see getResultSet
     */
    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Ejecutar una consulta.
     *
     * @param   nBrowseMode tipo del resulset: TYPE_FORWARD_ONLY, TYPE_SCROLL_SENSITIVE o
     *                      TYPE_SCROLL_INSENSITIVE.
     * @return              true si se consiguieron resultados, false si no.
     * @throws              GcqsQuerySystemException Si error en ejecuci&oacute;n.
     * @see getResultSet
     */
    public boolean execute(int nBrowseMode)
            throws GcqsQuerySystemException
    {
        try
        {
            // nBrowseMode reaches prepareStatement together with CONCUR_READ_ONLY, and the
            // arguments given to init are used.
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex)
        {
            // This is rethrown unchanged so its code survives. Only an SQLException becomes code
            // -1.
            throw ex;
        } catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /**
     * Ejecutar una consulta.
     *
     * @param   strMethod        M&eacute;todo a ejecutar.
     * @param   vArgumentsParam Argumentos de ejecuci&oacute;n.
     * @return                 true si se consiguieron resultados, false si no.
     * @throws                 GcqsQuerySystemException Si error en ejecuci&oacute;n.
     * @see setConnection
     * @see getResultSet
     */
    public boolean execute(
            String strMethod, Vector vArgumentsParam)
            throws GcqsQuerySystemException
    {
        return
                execute(
                    strMethod, vArgumentsParam,
                    ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Ejecutar una consulta.
     *
     * @param   strMethod        M&eacute;todo a ejecutar.
     * @param   vArgumentsParam Argumentos de ejecuci&oacute;n.
     * @param   nBrowseMode     tipo del resulset: TYPE_FORWARD_ONLY, TYPE_SCROLL_SENSITIVE o
     *                          TYPE_SCROLL_INSENSITIVE.
     * @return                 true si se consiguieron resultados, false si no.
     * @throws                 GcqsQuerySystemException Si error en ejecuci&oacute;n.
     * @see getResultSet
     */
    public boolean execute(
            String strMethod, Vector vArgumentsParam,
            int nBrowseMode)
            throws GcqsQuerySystemException
    {
        // The previous statement and pooled connection are released first. A failure there ends
        // the call with code -1.
        try
        {
            // close the statements.
            closeStatements();
            // get the method and the arguments
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            // prepare again
            prepare(nBrowseMode);
            // do query
            return executeQuerys();
        } catch (GcqsQuerySystemException ex)
        {
            throw ex;
        } catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /**
     * Resultados en base de datos tras ejecuci&oacute;n.
     * Se devuelven las filas resultantes.<br>
     * Cuando un paquete define un cursor la estructura ser&aacute; la
     * misma que la devuelta por la consulta.<br>
     * Si el cursor exporta diferentes resultsets, se implementar&aacute;
     * un st_table_object con dicha definici&oacute;n y se devolver&aacute;
     * la posici&oacute;n0.
     *
     * @return    Vector de informaci&oacute;n con los resultados.
     * @see getResultSet
     */
    public Vector getResults()
    {
        // This is null until an execute succeeds.
        return this.vResultSet;
    }

    /**
     * Libera los recursos de memoria del ejecutor de consultas QS.
     * Cierra los statements y las conexiones a base de datos abiertas.
     *
     * @throws SQLException Si se produce un error de SQL.
     */
    public void closeStatements() throws SQLException
    {
        // clear error state.
        strError = new String();
        boolean bError = false;
        // close statements
        try
        {
            // Closing the statement also closes its ResultSet. ps is dropped even if the close
            // failed.
            if (ps != null)
                ps.close();
        } catch (SQLException sqlex)
        {
            strError +=
                    "Msg=" + sqlex.getMessage() + ", Error code="
                    + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // set to null
        ps = null;
        // close connections
        if (bError || !closeConnections())
            throw new SQLException(strError);
    }

    /**
     * Prepara la sentencia.
     *
     * @throws SQLException Si se produce un error de SQL.
     * @throws GcqsQuerySystemException Si se produce alg&uacute;n error.
     */
    private void prepare(int nBrowseMode)
            throws SQLException, GcqsQuerySystemException
    {
        // check arguments and query number match.
        if (vArguments.size() != 1)
            throw
                    new GcqsQuerySystemException(
                        6L,
                        "Arguments blocks and number queries do not match");
        // open connections
        if (!(openConnections()))
            throw new SQLException(this.strError);
        // prepare statements
        ps =
                this.conndbcenbdi.prepareStatement(
                    "SELECT SEC / EQV_REF_SS_N AS NUM_PERIODS "
                    + "  FROM   (SELECT EQV_REF_SS_N AS SEC "
                    + "  FROM CENBDT_PERIODO "
                    + "  WHERE COD_PERIODO = ? ),   " + "  CENBDT_PERIODO "
                    + "  WHERE   "
                    + "COD_PERIODO = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // set max rows
        this.ps.setMaxRows(0);

    }

    /**
     * Abre las conexiones a las bases de datos necesarias.
     *
     * @return        true si tiene &eacute;xito, false si no.
     * @see closeConnections
     */
    private boolean openConnections()
    {
        // This borrows from the pool only when no connection was supplied and none is held.
        // Otherwise the held connection is reused.
        boolean bOk = true;

        // clear error state.
        strError = new String();
        // check if you want to use also your connection or
        // you have already used setConnection().
        if (!bSetConnection)
        {
            try
            {

                if (this.conndbcenbdi == null)
                    this.conndbcenbdi =
                            this.refPool.getConnection(
                            "dbcenbdi", "CENBDI_COMUN_GET_NUM_PERIODS_DAYS");
            } catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Cierra las conexiones a las bases de datos necesarias.
     *
     * @return       true si tiene &eacute;xito, false si no.
     * @see openConnections
     */
    private boolean closeConnections()
    {
        boolean bOk = true;

        // clear error state.
        strError = new String();
        // check if you want to use also your connection or
        // you have already used setConnection().
        if (!bSetConnection)
        {
            try
            {
                // A supplied connection is never released here. A pooled connection is dropped
                // even if freeConnection failed.
                if (this.conndbcenbdi != null)
                    this.refPool.freeConnection(
                            "dbcenbdi", "CENBDI_COMUN_GET_NUM_PERIODS_DAYS",
                            this.conndbcenbdi);
            } catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // anyway
            this.conndbcenbdi = null;
        }
        return bOk;
    }

    /**
     * Ejecutar las consultas y guardar los resultados.
     *
     * @return                          true si se consiguieron resultados, false si no.
     * @throws      GcqsQuerySystemException Si error en ejecuci&oacute;n.
     * @see getResultSet
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        // do queries
        try
        {
            // get a Vector for the resultsets
            Vector vResultSetAux = new Vector(1);
            // get the arguments
            Vector vQueryArgument = (Vector) vArguments.get(0);
            // check argument array
            if (vQueryArgument.size() != 2)
                throw
                        new GcqsQuerySystemException(
                            1L,
                            "Invalid number of arguments");
            // set arguments
            this.ps.setString(1, (String) vQueryArgument.get(0));
            // set arguments
            this.ps.setString(2, (String) vQueryArgument.get(1));
            // do query one.
            Vector vResultSetQuery = new Vector(2);
            // QUERY NAME
            vResultSetQuery.add(
                0, "CENBDI_COMUN_GET_NUM_PERIODS_DAYS");
            // The first code's EQV_REF_SS_N is divided by the second code's. For example, 86400
            // over 3600 gives 24. An unknown code yields no row, and a zero divisor fails in the
            // database as code -1.
            vResultSetQuery.add(1, this.ps.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // global assign
            vResultSet = vResultSetAux;
            // This returns true even when no row is found.
            return true;
        } catch (SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch (GcqsQuerySystemException ex)
        {
            // The argument-count error (code 1) is rethrown before the generic catch, which would
            // otherwise turn it into -2.
            throw ex;
        } catch (Exception ex)
        {
            // A non-String argument raises ClassCastException and ends here as code -2.
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
// CENBDI_COMUN_GET_NUM_PERIODS_DAYS
