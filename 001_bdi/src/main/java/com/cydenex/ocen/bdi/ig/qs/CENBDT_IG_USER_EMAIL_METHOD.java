package com.cydenex.ocen.bdi.ig.qs;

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
 * Runs one fixed query that returns the mail data of a user by joining CENBDT_CORREO_ELECTRONICO
 * to GCSS_USER on the login name. The statement and its ResultSet stay open until closeStatements
 * is called.
 */
public class CENBDT_IG_USER_EMAIL_METHOD implements IExecutorMethod {

    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;
    private PreparedStatement ps = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;


    public CENBDT_IG_USER_EMAIL_METHOD() {
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId,
            String strUserName, long lProfileId, String strLanguage, String strCountry) {

        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. Otherwise a pooled connection is returned first, while
     * bSetConnection is still false, so this order matters. From then on the caller owns the
     * connection and this class never frees it.
     */
    public void setConnection(Connection conn) {

        if(conn != null) {
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    /**
     * The single zero matches setMaxRows(0) in prepare, which JDBC treats as no row limit.
     */
    public Vector getMaxNumberOfRecords() {

        Vector vMaxNumberOfRecords = new Vector(1);

        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Only valid after a successful execute, because vResultSet is null until then. Any other name
     * fails with code 13.
     */
    public ResultSet getResultSet(String strQueryName)
            throws NameNotFoundException {

        if(strQueryName.equals("CENBDT_IG_USER_EMAIL_QUERY"))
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
            // Closing first also returns a pooled connection, so prepare takes a fresh one. With a
            // caller connection only the statement is closed. A close failure surfaces as code -1.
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

        // With short-circuit evaluation the connection is released only when the statement closed
        // without error.
        if(bError || !closeConnections())
            throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode)
            throws SQLException, GcqsQuerySystemException {

        // There is one argument block per query, and this method has exactly one query, so any
        // other count fails with code 6.
        if(vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L,
                    "Arguments blocks and number queries do not match");

        if(!openConnections())
            throw new SQLException(strError);

        if(ps != null)
            ps.close();

        // The login name is the only parameter. A user without a row in CENBDT_CORREO_ELECTRONICO
        // gives an empty result, and several such rows give one result row each.
        ps = conndbcenbdi.prepareStatement(
                "SELECT U.USER_ID, COD_USUARIO, CE.NOMBRE_USUARIO, CE.DIRECCION_CORREO  "
                + " FROM CENBDT_CORREO_ELECTRONICO CE, "
                + "  GCSS_USER U  "
                + " WHERE U.LOGIN_NAME = ? AND "
                + "  CE.COD_USUARIO = U.LOGIN_NAME  "
                + " ORDER BY USER_ID",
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
                            "CENBDT_IG_USER_EMAIL_METHOD");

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
     * threw, so the next openConnections asks the pool again. The pool name and owner must match
     * those used in openConnections.
     */
    private boolean closeConnections() {

        boolean bOk = true;
        strError = new String();

        if(!bSetConnection) {
            try {
                if(conndbcenbdi != null)
                    refPool.freeConnection("dbcenbdi", "CENBDT_IG_USER_EMAIL_METHOD",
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
            // The block must hold exactly one value, the login name as a String. Any other type
            // fails the cast and is reported as code -2.
            Vector vQueryArgument = (Vector) vArguments.get(0);

            if(vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1L,
                        "Invalid number of arguments");

            ps.setString(1, (String) vQueryArgument.get(0));

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDT_IG_USER_EMAIL_QUERY");
            vResultSetQuery.add(1, ps.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // Set only after executeQuery succeeded, so a failed run leaves vResultSet as it was.
            // Its single entry is [query name, ResultSet], which getResultSet reads by index.
            vResultSet = vResultSetAux;
            // Failures always throw, so this never returns false.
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
