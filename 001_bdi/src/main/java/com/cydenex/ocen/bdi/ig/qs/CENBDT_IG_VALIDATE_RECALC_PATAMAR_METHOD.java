package com.cydenex.ocen.bdi.ig.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Runs one fixed query that counts CENBDT_CONFIG_PATAMAR rows with flg_calculo = 1 whose date
 * range holds either of two given dates. The statement and its ResultSet stay open until
 * closeStatements is called.
 */
public class CENBDT_IG_VALIDATE_RECALC_PATAMAR_METHOD implements IExecutorMethod {

    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;
    private PreparedStatement ps = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;


    public CENBDT_IG_VALIDATE_RECALC_PATAMAR_METHOD() {
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId,
            String strUserName, long lProfileId, String strLanguage, String strCountry) {

        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. A pooled connection is returned before bSetConnection becomes
     * true. Afterwards the caller owns the connection and this class never frees it.
     */
    public void setConnection(Connection conn) {

        if(conn != null) {
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {

        Vector vMaxNumberOfRecords = new Vector(1);

        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName)
            throws NameNotFoundException {

        // Only valid after a successful execute, because vResultSet is null until then. Other
        // names fail with code 13.
        if(strQueryName.equals("CENBDT_IG_VALIDATE_RECALC_PATAMAR"))
            return(ResultSet)(((Vector) vResultSet.get(0)).get(1));
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    /**
     * Ejecuta el Método con la configuración actual y el modo navegacional por
     * defecto (ResultSet.TYPE_FORWARD_ONLY).
     *
     * @return true si la ejecución fue correcta o false en otro caso.
     * @exception GcqsQuerySystemException Excepción del Sistema de Búsquedas.
     */
    public boolean execute() throws GcqsQuerySystemException {

        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Ejecuta el Método con la configuración actual y con modo navegacional
     * recibido como argumento.
     *
     * @param nBrowseMode Tipo de navegación del ResultSet.
     * @return true si la ejecución fue correcta o false en otro caso.
     * @exception GcqsQuerySystemException Excepción del Sistema de Búsquedas.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

        try {
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex) {
            throw ex;
        }
        catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * Ejecuta el Método con el nombre y argumentos recibidos como argumentos.
     * El modo navegacional tomado por defecto es ResultSet.TYPE_FORWARD_ONLY.
     *
     * @param strMethod Nombre del Método a ejecutar.
     * @param vArgumentsParam Argumentos con la que se inicializa al método.
     * @return true si la ejecución del Método fue satisfactoria o false en otro
     * caso.
     * @exception GcqsQuerySystemException Excepción del Sistema de Búsquedas.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam)
            throws GcqsQuerySystemException {

        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Ejecuta el Método con el nombre, argumentos y modo navegacional
     * recibidos como argumentos.
     *
     * @param strMethod Nombre del Método a ejecutar.
     * @param vArgumentsParam Argumentos con la que se inicializa al método.
     * @param nBrowseMode Modo navegacional con la que se inicializa al método.
     * @return true si la ejecución del Método fue satisfactoria o false en otro
     * caso.
     * @exception GcqsQuerySystemException Excepción del Sistema de Búsquedas.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam,
            int nBrowseMode) throws GcqsQuerySystemException {

        try {
            // This also returns a pooled connection, so prepare takes a fresh one. A close failure
            // surfaces as code -1.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex) {
            throw ex;
        }
        catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * Retorna los ResultSet de las queries del Método.
     *
     * @return Vector que contiene los ResultSet generados por el método.
     */
    public Vector getResults() {

        return vResultSet;
    }

    public void closeStatements()
            throws SQLException {

        strError = new String();
        boolean bError = false;

        try {
            if(ps != null)
                ps.close();
        }
        catch(SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
                    + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps = null;

        // Because of short-circuit evaluation, the connection is released only when the statement
        // closed without error.
        if(bError || !closeConnections())
            throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode)
            throws SQLException, GcqsQuerySystemException {

        // Exactly one argument block is allowed, for the single query; otherwise this fails with
        // code 6.
        if(vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L,
                    "Arguments blocks and number queries do not match");

        if(!openConnections())
            throw new SQLException(strError);

        // BETWEEN includes both ends, and a row matches when either date falls inside its range.
        // For example, a stored range from day 10 to day 12 counts 1 for the dates day 12 and day
        // 20. It counts 0 for day 5 and day 20, since neither date lies inside. A count query
        // always returns one row, with 0 when nothing matches.
        ps = conndbcenbdi.prepareStatement(
                "select count(id_patamar) from  "
                 + " CENBDT_CONFIG_PATAMAR where  "
                 + " ((? BETWEEN fecha_desde and fecha_hasta) or  "
                 + " (? BETWEEN fecha_desde and fecha_hasta)) and flg_calculo = 1",
                nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps.setMaxRows(0);
    }

    private boolean openConnections() {

        boolean bOk = true;
        strError = new String();

        if(!bSetConnection) {
            try {
                if(conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi",
                            "CENBDT_IG_VALIDATE_RECALC_PATAMAR_METHOD");

            }
            catch(Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * A caller connection is left untouched. A pooled one is set to null even if freeConnection
     * threw, so the next open asks the pool again.
     */
    private boolean closeConnections() {

        boolean bOk = true;
        strError = new String();

        if(!bSetConnection) {
            try {
                if(conndbcenbdi != null)
                    refPool.freeConnection("dbcenbdi", "CENBDT_IG_VALIDATE_RECALC_PATAMAR_METHOD",
                            conndbcenbdi);
            }
            catch(Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenbdi = null;
        }
        return bOk;
    }

    private boolean executeQuerys()
            throws GcqsQuerySystemException {

        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = (Vector) vArguments.get(0);

            // The block must hold exactly two strings, the two dates, in the order of the
            // placeholders.
            if(vQueryArgument.size() != 2)
                throw new GcqsQuerySystemException(1L,
                        "Invalid number of arguments");

            // The dates are parsed with DateConverse.stringLargerToDate and bound as Timestamp, so
            // the time of day takes part in BETWEEN. A non-String value, or any parsing exception
            // other than the two types handled below, is reported as code -2.
            ps.setTimestamp(1, new Timestamp(DateConverse.stringLargerToDate((String) vQueryArgument.get(0)).getTime()));
            ps.setTimestamp(2, new Timestamp(DateConverse.stringLargerToDate((String) vQueryArgument.get(1)).getTime()));

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDT_IG_VALIDATE_RECALC_PATAMAR");
            vResultSetQuery.add(1, ps.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // Set only after executeQuery succeeded, so a failed run leaves vResultSet as it was.
            // Its single entry is [query name, ResultSet].
            vResultSet = vResultSetAux;
            return true;
        }
        catch(SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch(GcqsQuerySystemException ex) {
            throw ex;
        }
        catch(Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
