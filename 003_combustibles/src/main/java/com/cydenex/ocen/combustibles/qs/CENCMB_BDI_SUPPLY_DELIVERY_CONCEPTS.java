/*
 * Runs one parameterised Oracle-style query that lists suppliers for an element and exposes the
 * open ResultSet under the name CENCMB_GET_SUPPLIER_LIST_QUERY. execute first calls prepare, which
 * checks for exactly one argument block, obtains a connection and prepares the statement. It then
 * calls executeQuerys, which binds the single argument and stores the result. A connection given
 * through setConnection is used as is and is not returned to the pool; otherwise one is borrowed
 * from the "dbcencom" pool and freed by closeStatements. The ResultSet depends on
 * preparedStatement, so it stays readable only until closeStatements closes that statement.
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

public class CENCMB_BDI_SUPPLY_DELIVERY_CONCEPTS extends Object implements IExecutorMethod {
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;
    /**
     * Owned by this object; closed and set to null in closeStatements.
     */
    private PreparedStatement preparedStatement = null;

    private Pool refPool = Pool.getInstance();

    /**
     * Holds either the caller's connection or one borrowed from the "dbcencom" pool, as chosen by
     * bSetConnection.
     */
    private Connection conndbcencom = null;

    public void init(String strMethod, Vector vArgumentValues,
            long lUserId, String strUserName, long lProfileId,
            String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * Any pooled connection held so far is released before the caller's one is adopted; after that
     * the flag makes the open and close hooks leave it alone.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        // One entry per query; 0 matches the setMaxRows(0) call in prepare, which JDBC treats as
        // no limit.
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName)
            throws NameNotFoundException {
        // vResultSet holds one pair [name, ResultSet], so index 1 is the result set; vResultSet
        // stays null until an execute succeeds.
        if (strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L,
                    strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L,
                    ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam)
            throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam,
                ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam,
            int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L,
                    ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;

        // Close errors are collected as message, error code and SQL state, and the statement
        // reference is cleared either way.
        try {
            if (preparedStatement != null)
                preparedStatement.close();
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code="
                    + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
                    + "\r\n";
            bError = true;
        }
        preparedStatement = null;

        // If closing the statement failed, the condition short-circuits, so closeConnections is
        // not called and the thrown SQLException carries the statement error text.
        if (bError == false && closeConnections() == true)
            return;
        else
            throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException,
            GcqsQuerySystemException {
        // Check structure integrity
        if (vArguments.size() != 1) {
            // 1 -> Statement packets number
            throw new GcqsQuerySystemException(
                    6L,
                    "Arguments blocks and number queries do not match");
        }

        // The text gathered by openConnections becomes the SQLException message, which execute
        // wraps with code -1.
        if (openConnections() == false)
            throw new SQLException(strError);

		// All three placeholders take the same element id. The first finds the element's company
		// for the external-code lookup, the second checks the element against the hierarchy
		// reached from CEB.COD_ELEM_BDI by CONNECT BY, and the third picks the company whose
		// parameter row drives DECODE. A value of 'S' gives NOMBRE as description-externalcode;
		// any other value gives the bare description. nBrowseMode sets the scroll type, and the
		// result set is read-only.
		preparedStatement = (conndbcencom).prepareStatement("SELECT TEMP_TABLE.CODIGO,    DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',   \t\t TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,    \t\t TEMP_TABLE.DESCRIPCION) AS NOMBRE,    TEMP_TABLE.DESCRIPCION AS DESCRIPCION,    \t\tTEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES    FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO,    CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,    \t\t\t CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION,   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,    \t\t\t (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)    \t\t\t FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB    \t\t\t WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM    AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'   \t\t\t AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA   \t\t\t \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP   \t\t\t \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?   \t\t\t \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)    ) AS COD_CONTRATA_INFORMES    \t FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB    WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    \t AND CD.COD_DELEGACION = CEB.COD_DELEGACION    \t AND CEB.COD_MODULO = 'CMB'    \t AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS    \t \t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    \t\t\tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\tAND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   \t\t IN (SELECT ID_SECUENCIAL_ELEMENTOS    \t\t \t FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL,    COD_FUNCIONAL_PADRE    \t\t\t\t FROM CENBDE_ELEMENTOS ELEM_DOWN   \t\t\t\t\t) ELEMENTOS_VIRTU    \t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI    \t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   \t\t\t )   \t\t ) TEMP_TABLE,    CENCMB_PARAM_FUNC_COMB    WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION'    AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA    \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		preparedStatement.setMaxRows(0); //No Limit
    }

    private boolean openConnections() {
        boolean bOk = true;

        strError = new String();

        if (bSetConnection == false) {
            try {
				// A connection that is already borrowed is reused instead of taking a second one.
				if (conndbcencom == null)
					 conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BDI_SUPPLY_DELIVERY_CONCEPTS");
			} catch (Exception excp) {
				strError = strError +"Msg="+
									excp.getMessage()+
									"\r\n";
				bOk= false;
			}
        }

        return bOk;
    }

    private boolean closeConnections() {
        boolean bOk = true;

        strError = new String();

        if (bSetConnection == false) {
			try {
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_BDI_SUPPLY_DELIVERY_CONCEPTS", conndbcencom);
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The reference is cleared even if freeing failed, so the next open borrows a new
			// connection.
			conndbcencom = null;
		}

        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryResultSet;
            Vector vQueryArgument;

            // The value is cast to String, parsed as a Double and truncated, so "1234.9" binds as
            // 1234. Text that is not numeric, or a value that is not a String, ends in the generic
            // catch with code -2.
            vQueryArgument = (Vector) vArguments.get(0);
            if (vQueryArgument.size() != 1) {
                // The query takes exactly one argument
                throw new GcqsQuerySystemException(
                        1L,
                        "Invalid number of arguments");
            }

            // The same argument fills all three placeholders
            preparedStatement
                    .setLong(1, new Double((String) vQueryArgument.get(0))
                            .longValue());

            preparedStatement
                    .setLong(2, new Double((String) vQueryArgument.get(0))
                            .longValue());

            preparedStatement
                    .setLong(3, new Double((String) vQueryArgument.get(0))
                            .longValue());

            // The pair layout [name, ResultSet] is the one getResultSet reads by index.
            vQueryResultSet = new Vector(2);
            // Set the query name
            vQueryResultSet.add(0,"CENCMB_GET_SUPPLIER_LIST_QUERY");
            // Execute query and get results
            vQueryResultSet.add(1,preparedStatement.executeQuery());
            vResultSetAux.add(0,vQueryResultSet);

            // Results are replaced only on success; after a failure vResultSet keeps its previous
            // value.
            vResultSet = vResultSetAux;

            return true;
        } catch (SQLException sqlex) {
            // SQL errors map to code -1, validation errors pass through unchanged, and anything
            // else maps to code -2.
            throw new GcqsQuerySystemException(-1L,
                    sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(
                    -2L, ex.toString());
        }
    }
}
