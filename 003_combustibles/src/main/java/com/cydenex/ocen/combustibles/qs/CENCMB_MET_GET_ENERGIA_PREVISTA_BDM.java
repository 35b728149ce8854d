package com.cydenex.ocen.combustibles.qs;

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
 *  Executor of the query CENCMB_QRY_GET_ENERGIA_PREVISTA_BDM.
 */
public class CENCMB_MET_GET_ENERGIA_PREVISTA_BDM implements IExecutorMethod {
    /**
     * One instance runs a single query and keeps its arguments, statement, connection and results
     * in these fields between calls, with no synchronization.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Set once a caller supplies a connection and never cleared. Afterwards, the pool is not used
     * and the connection is not released here, so the caller owns it.
     */
    private boolean bSetConnection = false;
    private PreparedStatement ps = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;


    /**
     * init Once created the instance, init is called
     *
     * @param  strMethod       The method
     * @param  vArgumentValues The values of the methods's arguments
     * @param  lUserId         The user id
     * @param  strUserName     The user name
     * @param  lProfileId      The profile id
     * @param  strLanguage     The language
     * @param  strCountry      The country
     */
    public void init (String strMethod, Vector vArgumentValues,
        long lUserId, String strUserName, long lProfileId,
        String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }


    /**
     * setConnection
     *
     * @param  conn The Connection to be set
     */
    public void setConnection (Connection conn) {
        if (conn != null) {
            // Runs while bSetConnection is still false, so a pooled connection is returned before
            // the caller's one replaces it.
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }


    /**
     * getMaxNumberOfRecords
     *
     * @return    The list filled with the limits of the queries (0 means infinite)
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        // One entry for the one query. The 0 matches setMaxRows(0) in prepare.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }


    /**
     * getResultSet
     *
     * @param  strQueryName The name of a query
     * @return    The ResultSet associated with the indicated query
     * @throws NameNotFoundException
     */
    public ResultSet getResultSet (String strQueryName)
        throws NameNotFoundException {
        // Call only after a successful execute, because vResultSet is null before that. The
        // ResultSet is at index 1 of the single [name, ResultSet] entry.
        if (strQueryName.equals("CENCMB_QRY_GET_ENERGIA_PREVISTA_BDM"))
        return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        else
        throw new NameNotFoundException(
            13L, strQueryName);
    }


    /**
     * execute
     *
     * @throws GcqsQuerySystemException
     * @return    Indicates if the process has been successfully done
     */
    public boolean execute () throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
     * execute
     *
     * @param  nBrowseMode Indicates the result set type
     * @throws GcqsQuerySystemException
     * @return    Indicates if the process has been successfully done
     */
    public boolean execute (int nBrowseMode)
        throws GcqsQuerySystemException {
        try {
            // Uses the arguments from init. Here prepare both builds the statement and binds every
            // value, so executeQuerys only runs it.
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(
                -1L, ex.toString());
        }
    }


    /**
     * execute
     *
     * @param  strMethod       The method
     * @param  vArgumentsParam The values of the methods' arguments
     * @throws GcqsQuerySystemException
     * @return    Indicates if the process has been successfully done
     */
    public boolean execute (String strMethod, Vector vArgumentsParam)
        throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
     * execute
     *
     * @param  strMethod       The method
     * @param  vArgumentsParam The values of the methods' arguments
     * @param  nBrowseMode     Indicates the result set type
     * @throws GcqsQuerySystemException
     * @return    Indicates if the process has been successfully done
     */
    public boolean execute (
        String strMethod, Vector vArgumentsParam, int nBrowseMode)
        throws GcqsQuerySystemException {
        try {
            // Closing the statement also closes its ResultSet, so earlier results become
            // unreadable. A pooled connection is freed and prepare takes another.
            closeStatements();
            // The statement is built from the arguments, so they are set first
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(
                -1L, ex.toString());
        }
    }


    /**
     * getResults
     *
     * @return    The list of all the results
     */
    public Vector getResults() {
        return vResultSet;
    }


    /**
     * closeStatements
     *
     * @throws SQLException
     */
    public void closeStatements () throws SQLException {
        strError = new String();
        boolean bError = false;

        try {
            if (ps != null) ps.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                "\r\n";
            bError = true;
        }


        // Cleared even when close failed, so a later call does not try again.
        ps = null;

        // closeConnections runs only if the statement closed cleanly. Its reset of strError loses
        // nothing, so the message comes from the step that failed.
        if (bError || !closeConnections()) throw new SQLException(strError);
    }


    /**
     * prepare
     *
     * @param  nBrowseMode Indicates the result set type
     * @throws SQLException
     * @throws GcqsQuerySystemException
     */
    private void prepare (int nBrowseMode)
        throws SQLException, GcqsQuerySystemException {
        // Getting the list of arguments
        Vector vQueryArgument = null;
        // One argument block, for the one query.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(
                6L,
                "Arguments blocks and number queries do not match");
        if (!openConnections()) throw new SQLException(strError);

        vQueryArgument = (Vector) vArguments.get(0);
        // The four values are the start date, the end date, the identifier and a String[] of
        // groups.
        if (vQueryArgument.size() != 4)
            throw new GcqsQuerySystemException(
                1L,
                "Invalid number of arguments");

        // Set just before the array cast, so a ClassCastException on the first three values
        // reports code 12, and one on the group array reports code 11.
        boolean bExpectedArray = false;
        try {
            String strFecIni = (String) vQueryArgument.get(0);
            String strFecFin = (String) vQueryArgument.get(1);
            String strIdentificador = (String) vQueryArgument.get(2);
            bExpectedArray = true;
            String[] aGrupos = (String[]) vQueryArgument.get(3);
            // An empty array would produce IN (), which is not valid SQL.
            if (aGrupos.length == 0)
                throw new GcqsQuerySystemException(
                    19L, "Empty arrays not allowed");

            // Only placeholders go into the SQL, one per group, so three groups give "?, ?, ?".
            // The values are bound below.
            StringBuffer sbGrupos = new StringBuffer();
            for (int i = 0; i < aGrupos.length; i++) {
                sbGrupos.append(i == 0 ? "?" : ", ?");
            }

            // Dates are DDMMYYYY strings. Row n of the subquery spans start plus n-1 months to
            // start plus n months, kept while its start is before the end date. An end three
            // months after the start gives three monthly rows. The month count cannot exceed the
            // row count of CENBDT_TABLA, since ROWNUM numbers its rows.
            ps =conndbcencom.prepareStatement(
"SELECT EM.COD_GRUPO, FECHAS.FEC_INI AS FECHA, " +
"   CENBDM_F_5 (EM.COD_MEDIDA, FECHAS.FEC_INI, FECHAS.FEC_FIN) AS VALOR, " +
"   M.COD_UNIDAD, EM.COD_TERM_EN_PPTO " +
"   FROM CENBDM_MEDIDAS M, " +
"   CENCMB_ENERG_MEDIDAS_GRUPO EM, " +
"   (SELECT ADD_MONTHS (TO_DATE (? , 'DDMMYYYY'), ROWNUM - 1 ) AS FEC_INI, " +
"   ADD_MONTHS (TO_DATE (? , 'DDMMYYYY'), ROWNUM) AS FEC_FIN " +
"   FROM CENBDT_TABLA " +
"   WHERE ADD_MONTHS (TO_DATE (? , 'DDMMYYYY'), ROWNUM - 1) < " +
"   TO_DATE (? , 'DDMMYYYY')) FECHAS " +
"   WHERE EM.COD_MEDIDA = M.COD_MEDIDA " +
"   AND EM.IDENTIFICADOR_MEDIDA = ? " +
"   AND EM.COD_GRUPO IN (" + sbGrupos.toString() + ")");
            ps.setMaxRows(0);

            // Placeholders 1 to 3 all take the start date, 4 the end date and 5 the identifier.
            ps.setString(1, strFecIni);
            ps.setString(2, strFecIni);
            ps.setString(3, strFecIni);
            ps.setString(4, strFecFin);
            ps.setString(5, strIdentificador);
            // Groups fill placeholders from 6 onwards in array order, so three groups go to 6, 7
            // and 8.
            for (int i = 0; i < aGrupos.length; i++) {
                ps.setString(6 + i, aGrupos[i]);
            }

        } catch (ClassCastException ex) {
            throw new GcqsQuerySystemException(
                bExpectedArray ? 11L : 12L, (bExpectedArray ? "An array value" : "A primitive value") +
                " was expected");
        }
    }


    /**
     * openConnection
     *
     * @return    Indicates if the process has been successfully done
     */
    private boolean openConnections () {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                // Uses the same pool name and caller name that closeConnections passes to
                // freeConnection.
                if (conndbcencom == null)  conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GET_ENERGIA_PREVISTA_BDM");
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }


    /**
     * closeConnection
     *
     * @return    Indicates if the process has been successfully done
     */
    private boolean closeConnections () {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_MET_GET_ENERGIA_PREVISTA_BDM", conndbcencom);
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Dropped even if freeing failed, so the next open asks the pool for a new connection.
            conndbcencom = null;
        }
        return bOk;
    }


    /**
     * executeQuerys
     *
     * @throws GcqsQuerySystemException
     * @return    Indicates if the process has been successfully done
     */
    private boolean executeQuerys () throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery = null;


            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_QRY_GET_ENERGIA_PREVISTA_BDM");
            vResultSetQuery.add(1, ps.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // Replaced only after the query ran, so a failed run leaves the previous results in
            // place.
            vResultSet = vResultSetAux;

            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(
                -1L, sqlex.toString());
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(
                -2L, ex.toString());
        }
    }
}
