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

public class CENMAN_GET_ORDENES_GASTO_INV_METHOD implements IExecutorMethod {
    // Variable para guardar los posibles errores
    private String strError = null;
    // Nombre del m&eacute;todo a ejecutar
    private String strMethodName = null;
    // El vector con los argumentos.
    // Cada componente del vector es un vector con los argumentos de cada query // (debe haber el mismo numero de componentes que numero de queries tiene el m&eacute;todo)
    private Vector vArguments = null;
    // El vector con los resultSet: el vector tiene un componente por resultset, y cada componente es otro vector con 2 elementos:
    // componente 0: es el nombre de la query
    // componente 1: es el resultSet
    private Vector vResultSet = null;
    // Indica si se ha usado el setConnection
    private boolean bSetConnection = false;

    // PreparedStatements
    private PreparedStatement ps0 = null;

    // Pool De Conexiones
    private Pool refPool = Pool.getInstance();

    // Conexiones
    private Connection conndbcenman = null;

    public CENMAN_GET_ORDENES_GASTO_INV_METHOD() {
    }

    /**
     * <br>M&eacute;todo : &nbsp;init
     * <br>Descripci&oacute;n : paso de valores.
     * <br>
     *
     * @param strMethod String
     * @param vArgumentValues Vector
     * @param lUserId long
     * @param strUserName String
     * @param lProfileId long
     * @param strLanguage String
     * @param strCountry String
     */
    public void init(java.lang.String strMethod, java.util.Vector vArgumentValues, long lUserId, java.lang.String strUserName, long lProfileId, java.lang.String strLanguage, java.lang.String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * <br>M&eacute;todo : &nbsp;setConnection
     * <br>Descripci&oacute;n : usa una conexi&oacute;n externa en lugar del pool
     * <br>
     *
     * @param conn Connection
     */
    public void setConnection(java.sql.Connection conn) {
        // A null connection is ignored. Otherwise the pooled connection is released first, and the
        // external one is never opened or released by this class.
        if (conn != null) {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
     * <br>M&eacute;todo : &nbsp;getMaxNumberOfRecords
     * <br>Descripci&oacute;n : devuelve siempre 0 (sin l&iacute;mite)
     * <br>
     *
     * @return Vector
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * <br>M&eacute;todo : &nbsp;getResultSet
     * <br>Descripci&oacute;n : Este es el m&eacute;todo que utilizamos
     * <br>
     *
     * @param strQueryName String
     * @return ResultSet
     * @throws NameNotFoundException
     */
    public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        Vector vTemp;
        // Any other name throws code 13. vResultSet stays null until an execute succeeds.
        if (strQueryName.equals("CENMAN_GET_ORDENES_GASTO_INV_QUERY")) {
            vTemp = (Vector) vResultSet.get(0); // QUERY
            return((ResultSet) vTemp.get(1));
        } else
        //CONSUMER ERROR
        throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return(execute(ResultSet.TYPE_FORWARD_ONLY));
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return(executeQuerys());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return(execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing the previous statement also closes its ResultSet and returns a pooled
            // connection. prepare then takes a new one.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return(executeQuerys());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults() {
        return(this.vResultSet);
    }

    public void closeStatements() throws java.sql.SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if (ps0 != null)
                ps0.close();
        }
        catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even if close throws, so it is never closed twice.
        ps0 = null;
        if (bError || !closeConnections())
            throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // One argument block is required because this method runs a single query.
        if (this.vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L,
                "Arguments blocks and number queries do not match");

        //open connections
        if (!openConnections())
            throw new SQLException(strError);
        // ZONA matches parameter 1 or is null. When parameter 2 is 0 the zone test is dropped.
        // NATURALEZA matches parameter 3 unless parameter 4 is 0. Only rows with ACTIVO = 1 are
        // returned. For example {"N1","1","X","0"} gives active rows in zone N1 or with no zone,
        // of any NATURALEZA.
        ps0 = conndbcenman.prepareStatement("SELECT CODIGO, DESCRIPCION, NATURALEZA, ZONA, GRUPO, ACTIVO " +
                                            "  FROM CENMAN_EM_ORDENES_GASTO_INV " +
                                            "  WHERE ((ZONA = ? OR ZONA IS NULL) OR ? = 0) AND " +
                                            "  \t (NATURALEZA = ? OR ? = 0) " +
            "  \t AND ACTIVO = 1", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // In JDBC, 0 means no row limit.
        ps0.setMaxRows(0);
    }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        // With an external connection nothing is taken from the pool and this always reports
        // success.
        if (!bSetConnection) {
            try {
                if (conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_GET_ORDENES_GASTO_INV_METHOD");
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return(bOk);
    }

    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenman != null)
                    refPool.freeConnection("dbcenman", "CENMAN_GET_ORDENES_GASTO_INV_METHOD", conndbcenman);
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when release fails, so a later open asks the pool again.
            conndbcenman = null;
        }
        return(bOk);
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetQuery;
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = (Vector) vArguments.get(0);
            // Four values are required in the order zone, zone switch, NATURALEZA, NATURALEZA
            // switch.
            if (vQueryArgument.size() != 4)
                throw new GcqsQuerySystemException(1L,
                    "Invalid number of arguments");

            // Positions 0 and 2 are bound as text. Positions 1 and 3 are switch values, parsed as
            // double and truncated, so "0.7" binds 0 and disables its filter. Non-numeric or null
            // text ends as code -2.
            ps0.setString(1, (String) vQueryArgument.get(0));
            ps0.setLong(2, new Double((String) vQueryArgument.get(1)).longValue());
            ps0.setString(3, (String) vQueryArgument.get(2));
            ps0.setLong(4, new Double((String) vQueryArgument.get(3)).longValue());
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_GET_ORDENES_GASTO_INV_QUERY"); // Query name
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Replaced only after executeQuery succeeds, so a failure leaves the earlier results
            // in place.
            vResultSet = vResultSetAux;
            return(true);
        } catch (SQLException sqlex) {
            //solo capturaremos el mensaje no las propiedades de SqlException
            throw new GcqsQuerySystemException(-1L,
                                               sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
