/*
 * Runs one fixed Oracle query that lists suppliers tied, through contract delegations of the CMB
 * module, to the element id passed as the single argument, and stores the open ResultSet under the
 * name CENCMB_GET_SUPPLIER_LIST_QUERY. Callers set the method and argument blocks through init or
 * the three-argument execute; execute then prepares the statement on a pooled or caller-supplied
 * connection and runs it, and getResultSet or getResults read the stored result afterwards. The
 * statement, the connection and the result vector are instance state shared across calls, and
 * closeStatements releases the statement and, for a pooled connection, the connection.
 */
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
 *
 * This class represents a class for Query Systems.
 *
 */
public class CENCMB_BDI_SUPPLY_DELIVERY_CONCEPTS_CONSULT implements IExecutorMethod
{
    private String strError             = null;
    private String strMethodName     = null;
    /**
     * Outer vector with one block per query, exactly one here; each block is a Vector of String
     * argument values.
     */
    private Vector vArguments         = null;
    /**
     * Holds one [queryName, ResultSet] pair per query and is replaced only when executeQuerys
     * completes; it stays null until the first successful execute, so getResultSet and getResults
     * must come after one.
     */
    private Vector vResultSet         = null;
    /**
     * True once a caller supplies its own connection; from then on openConnections and
     * closeConnections leave the connection alone, so the caller owns its lifetime.
     */
    private boolean bSetConnection   = false;
    private PreparedStatement ps0     = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;

    public void init(String strMethod,
                       Vector vArgumentValues,
                       long lUserId,
                       String strUserName,
                       long lProfileId,
                       String strLanguage,
                       String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored; otherwise a pooled connection held so far is returned to the
     * pool before the supplied one replaces it.
     */
    public void setConnection(Connection conn)
    {
        if (conn != null) {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * One entry per query; 0 matches setMaxRows(0) in prepare, which under JDBC means no row
     * limit.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Only one name is known, and its pair sits at index 0; any other name raises code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if (strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY")) {
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Closing first drops the previous statement, and under JDBC its open ResultSet, and returns a
     * pooled connection; prepare then opens a fresh one.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try {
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

    public Vector getResults()
    {
        return vResultSet;
    }

    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;

        try {
            if (ps0 != null) ps0.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;

        // The || short-circuits: when closing the statement failed, closeConnections is not
        // called, a pooled connection stays held and the thrown message is the statement error.
        if ((bError) || (! closeConnections())) throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // Checks the block count against the single query before any connection is taken; a
        // mismatch is code 6.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }

        if (! openConnections()) throw new SQLException(strError);

        // All three placeholders take the same element id. NOMBRE is DESCRIPCION-CODIGO_EXTERNO
        // when the company's SUPPLIER_LIST_INVEST_DESCRIPTION parameter is 'S', else DESCRIPCION
        // alone. The CONNECT BY walks from each contract's COD_ELEM_BDI up through parent
        // functional codes, keeping contracts whose chain contains the value looked up for the
        // element's company. The join to the parameter table yields no rows when that company has
        // no SUPPLIER_LIST_INVEST_DESCRIPTION row.
        ps0 = conndbcencom.prepareStatement(
                    "SELECT TEMP_TABLE.CODIGO, " +
                    "   DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S', " +
                    "  \t\t TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO, " +
                    "   \t\t TEMP_TABLE.DESCRIPCION) AS NOMBRE, " +
                    "   TEMP_TABLE.DESCRIPCION AS DESCRIPCION, " +
                    "   \t\tTEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES " +
                    "   FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO, " +
                    "   CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF, " +
                    "   \t\t\t CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO, " +
                    "  \t\t\t CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION, " +
                    "  \t\t\t CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON, " +
                    "   \t\t\t (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO) " +
                    "   \t\t\t FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB " +
                    "   \t\t\t WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA " +
                    "   AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM " +
                    "   AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB' " +
                    "  \t\t\t AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA " +
                    "  \t\t\t \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP " +
                    "  \t\t\t \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? " +
                    "  \t\t\t \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA) " +
                    "   ) AS COD_CONTRATA_INFORMES " +
                    "   \t FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB " +
                    "   WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA " +
                    "   \t AND CD.COD_DELEGACION = CEB.COD_DELEGACION " +
                    "   \t AND CEB.COD_MODULO = 'CMB' " +
                    "   \t AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS " +
                    "   \t \t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP " +
                    "   \t\t\tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? " +
                    "   \t\t\tAND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA) " +
                    "  \t\t IN (SELECT ID_SECUENCIAL_ELEMENTOS " +
                    "   \t\t \t FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL, " +
                    "   COD_FUNCIONAL_PADRE " +
                    "   \t\t\t\t FROM CENBDE_ELEMENTOS ELEM_DOWN " +
                    "  \t\t\t\t\t) ELEMENTOS_VIRTU " +
                    "   \t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI " +
                    "   \t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
                    "  \t\t\t ) " +
                    "  \t\t ) TEMP_TABLE, " +
                    "   CENCMB_PARAM_FUNC_COMB " +
                    "   WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION' " +
                    "   AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA " +
                    "   \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP " +
                    "   \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? " +
                    "   \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA) " +
                    "  ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)"
                , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);
    }

    /**
     * Takes a connection from the pool under the name dbcencom only when none is supplied and none
     * is held, so repeated calls reuse it; a failure is recorded in strError and reported as
     * false.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();

        if (! bSetConnection) {
            try {
                if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BDI_SUPPLY_DELIVERY_CONCEPTS_CONSULT");
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Returns a pooled connection and clears the field, while a caller-supplied one is neither
     * freed nor cleared; strError is reset first, discarding earlier messages.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();

        if (! bSetConnection) {
            try {
                if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_BDI_SUPPLY_DELIVERY_CONCEPTS_CONSULT", conndbcencom);
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcencom = null;
        }
        return bOk;
    }

    /**
     * Builds the result in a local vector and assigns vResultSet only after the query runs, so a
     * failure leaves the previous result in place; SQL errors become code -1, other unexpected
     * ones code -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument;

            vQueryArgument = (Vector)vArguments.get(0);
            if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // The argument is parsed as a double and truncated, e.g. "4711" and "4711.9" both bind
            // 4711; a non-numeric string throws NumberFormatException, reported as code -2.
            ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
            ps0.setLong(2, new Double((String)vQueryArgument.get(0)).longValue());
            ps0.setLong(3, new Double((String)vQueryArgument.get(0)).longValue());
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_SUPPLIER_LIST_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            vResultSet = vResultSetAux;

            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
