/*
 * Selects the attribute measurements listed in the calculation work table for a given calculation
 * start time, keeping only measures whose origin differs from the value in the reference parameter
 * table, and orders them by dependency depth. The flow through the IExecutorMethod methods follows
 * the usual pattern: init or execute supplies the arguments, prepare validates them and builds and
 * binds the statement, executeQuerys runs it and stores the cursor, and closeStatements releases
 * the statement and the pool connection. The statement, connection and results are instance
 * fields, so calls on one instance must not overlap.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDM_RECALCULATE_MEASURES implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * When set by setConnection, the pool is bypassed for both opening and freeing, so the caller
	 * keeps ownership of that connection.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public CENBDM_RECALCULATE_MEASURES() {
	}

	public void init(String strMethod,
					 Vector vArgumentValues,
					 long lUserId,
					 String strUserName,
					 long lProfileId,
					 String strLanguage,
					 String strCountry) {
		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
	}

	/**
	 * Any pool connection already held is released before the supplied one is adopted; a null
	 * argument changes nothing.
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
	 * Returns element 1 of the only results entry, which is stored as [query name, ResultSet]; any
	 * other name raises NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENBDM_RECALCULATE_MEASURES")) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13, strQueryName);
		}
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
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * closeStatements runs before the new method name and arguments are stored, so the previous
	 * statement and any pool connection are released before prepare opens new ones.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps != null) {
				ps.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps = null;
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		Vector vQueryArgument = null;
		// One argument block is required because exactly one query is built here; any other count
		// raises code 6.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		if (!openConnections()) {
			throw new SQLException(strError);
		}
		// Unlike the sibling classes, argument validation and binding happen here rather than in
		// executeQuerys, so executeQuerys only runs the statement.
		vQueryArgument = (Vector)vArguments.get(0);
		if (vQueryArgument.size() != 1) {
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		}
		boolean bArrayExpected = false;
		try {
			// The ORDER BY scalar subquery walks the measure-dependency table from the current
			// measure through CONNECT BY and takes the deepest LEVEL reached; a measure with no
			// dependency rows gets 0 through NVL and sorts first under ascending order.
			// FECHA_HASTA in the select list falls back to the current time truncated to the hour.
			PatternTemplateSQL ptSQL = new PatternTemplateSQL("SELECT A.COD_ATTR, A.COD_MEDIDA, A.FECHA_DESDE, NVL(A.FECHA_HASTA,TRUNC(SYSDATE,'HH24')) AS FECHA_HASTA, A.VALOR, A.FEC_HOR_ACT, A.COD_USUARIO_ACT, A.OPTIMIST_LOCK   "+
"FROM   "+
"\tCenbdm_Mediciones_Attr_Med a,   "+
"\tCenbdm_Calculo_Temp b   "+
"WHERE   "+
"\ta.cod_attr = b.cod_attr AND    "+
"\ta.cod_medida = b.cod_medida AND    "+
"\ta.fecha_desde = b.fecha_desde AND   "+
"\ta.fecha_hasta = b.fecha_hasta AND   "+
"\tb.fecha_inicio_calculo = ? AND   "+
"\tEXISTS (   "+
"\t\tSELECT 1 FROM CENBDM_MEDIDAS   "+
"\t\tWHERE COD_MEDIDA = a.COD_MEDIDA AND   "+
"\t\t\tCOD_ORIGEN <> (SELECT TO_NUMBER(CODIGO) FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 2321))   "+
"ORDER BY (    "+
"\tSELECT NVL(MAX (LEVEL),0)    "+
"\tFROM cenbdm_medidas_disp mdd    "+
"\tSTART WITH mdd.cod_medida_calc = a.cod_medida    "+
"\tCONNECT BY PRIOR mdd.cod_medida_disp = mdd.cod_medida_calc)");
			// The flag stays false on every path, so a ClassCastException in this block is always
			// reported as code 12, meaning a primitive value was expected.
			bArrayExpected = false;
			String strFecha = (String)vQueryArgument.get(0);
			// Template argument 0 is replaced by a TO_DATE expression, so the date reaches the
			// database as text and is converted there; the expression's first placeholder is the
			// parameter bound below.
			ptSQL.setArgument(0, "TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS.?')", 1);
			try {
				// Unlike the sibling classes, the statement is prepared with default result set
				// settings, so nBrowseMode has no effect on this query.
				ps = conndbcenbdi.prepareStatement(ptSQL.getCompleteForm());
				ps.setMaxRows(0);
				ps.setString(1, strFecha);
			} catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}
		} catch(ClassCastException ex) {
			throw new GcqsQuerySystemException((bArrayExpected) ? 11 : 12, ((bArrayExpected) ? "An array value" : "A primitive value") + " was expected");
		}
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_RECALCULATE_MEASURES");
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenbdi != null) {
					refPool.freeConnection("dbcenbdi", "CENBDM_RECALCULATE_MEASURES", conndbcenbdi);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeConnection fails, so the next open goes back to the pool.
			conndbcenbdi = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		Vector vResultSetQuery = null;
		try {
			Vector vResultSetAux = new Vector(1);
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDM_RECALCULATE_MEASURES");
			// The cursor is stored open; it stays usable until closeStatements or a later execute
			// closes the statement.
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}

}
