/*
 * Runs one fixed SQL query through the IExecutorMethod interface, returning the filter periods
 * linked to report templates of one module whose node lies in the subtree under a given element
 * and tree, ordered by ORDEN. init stores the argument blocks; execute prepares the statement,
 * binds three arguments and runs it; getResultSet or getResults return the open ResultSet. The
 * connection comes from the pool named dbcenbdi unless setConnection supplied one, which this
 * object then never releases. Only the overload taking a method name calls closeStatements before
 * preparing; with execute() or execute(int) the caller runs closeStatements between runs.
 */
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

public class CENBDI_OBTEN_FILTER_PERIODS_REPORT_METHOD implements IExecutorMethod {
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * True once a caller supplied a connection; openConnections and closeConnections then leave it
     * untouched.
     */
    private boolean bSetConnection = false;
    private PreparedStatement ps = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * Releases any pooled connection first, then adopts the given one; null is ignored.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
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

    /**
     * Only this query name is known, any other raises error 13; valid only after a successful
     * execute.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENBDI_OBTEN_FILTER_PERIODS_REPORT_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        throw new NameNotFoundException(13, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Prepares and runs with the arguments stored by init; SQL errors are wrapped with code -1.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
        	prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Closes the previous statement and pooled connection, then stores new arguments, which later
     * execute() calls reuse.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    /**
     * The statement reference is cleared even if closing fails; a failed close or failed pool
     * release ends in a SQLException.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if (ps != null) {
                ps.close();
            }
        }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps = null;
        if (bError || !closeConnections())
            throw new SQLException(strError);
    }

    /**
     * Exactly one argument block is expected, matching the one query.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        if (!openConnections())
            throw new SQLException(strError);
        // Binds start element and tree of the hierarchical walk, then the template module;
        // ELEMENTOS holds the start element and every element below it.
        ps = conndbcenbdi.prepareStatement("select " +
                "   CENBDT_INFORME_PLANT_PERIOD.COD_INFORME_PLANTILLA, " +
                "   CENBDT_INFORME_PLANT_PERIOD.ID_FILTER_PERIOD, " +
                "   CENBDT_FILTER_PERIOD.DESCRIPTION, " +
                "   CENBDT_FILTER_PERIOD.COD_FOR_DATE_INI, " +
                "   CENBDT_FILTER_PERIOD.COD_FOR_DATE_END, " +
                "   CENBDT_FILTER_PERIOD.SHOW_DATE_INI, " +
                "   CENBDT_FILTER_PERIOD.SHOW_DATE_END, " +
                "   CENBDT_INFORME_PLANT_PERIOD.ORDEN " +
                "  from " +
                "  CENBDT_INFORME_PLANTILLA, " +
                "  CENBDT_INFORME_PLANT_PERIOD, CENBDT_FILTER_PERIOD, " +
                "  (SELECT ID_ELEMENTO AS ID_SECUENCIAL_ELEMENTOS " +
                "   FROM CENBDT_V_ARBOL_VIRTUAL_ELEM " +
                "   START WITH ID_ELEMENTO =? AND ID_ARBOL = ? " +
                "   CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE) ELEMENTOS " +
                "  where " +
                "  CENBDT_INFORME_PLANTILLA.MODULO = ? AND " +
                "  CENBDT_INFORME_PLANTILLA.ID_NODO = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND " +
                "  CENBDT_INFORME_PLANTILLA.COD_INFORME_PLANTILLA = CENBDT_INFORME_PLANT_PERIOD.COD_INFORME_PLANTILLA AND " +
                "  CENBDT_INFORME_PLANT_PERIOD.ID_FILTER_PERIOD = CENBDT_FILTER_PERIOD.ID_FILTER_PERIOD " +
                "  ORDER BY ORDEN ASC", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps.setMaxRows(0);
    }

    /**
     * Takes a pool connection only when none was supplied or held; failure returns false with the
     * message in strError.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_OBTEN_FILTER_PERIODS_REPORT_METHOD");
            }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Returns a pooled connection and clears the reference even when the pool reports an error,
     * which yields false.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenbdi != null)
                    refPool.freeConnection("dbcenbdi", "CENBDI_OBTEN_FILTER_PERIODS_REPORT_METHOD", conndbcenbdi);
            }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenbdi = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = (Vector) vArguments.get(0);
            // The block must hold exactly three strings: element id, tree id and module.
            if (vQueryArgument.size() != 3)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            // Ids are parsed as Double and truncated, so 7.9 binds 7; non-numeric text ends as
            // code -2.
            ps.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
            ps.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue());
            ps.setString(3, (String)vQueryArgument.get(2));
            Vector vResultSetQuery = new Vector(2);
            // Index 0 holds the name getResultSet checks, index 1 the open ResultSet.
            vResultSetQuery.add(0, "CENBDI_OBTEN_FILTER_PERIODS_REPORT_QUERY");
            vResultSetQuery.add(1, ps.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;
            return true;
   }
   catch(SQLException sqlex)
   {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
   }
   catch(GcqsQuerySystemException ex)
   {
            throw ex;
   }
   catch(Exception ex)
   {
            throw new GcqsQuerySystemException(-2, ex.toString());
   }
    }
}
