/*
 * Selects the attribute measurements listed in the calculation work table for a given calculation
 * start time, keeping only measures whose origin equals the value in the reference parameter
 * table, which is the opposite filter to the recalculation query without the Excel suffix. It
 * implements the same IExecutorMethod sequence: arguments arrive through init or execute, prepare
 * opens the connection and builds the statement, executeQuerys converts and binds the date and
 * runs the query, and closeStatements releases everything. The connection, statement and results
 * are shared fields, so one instance handles one query at a time.
 */
package com.cydenex.ocen.bdi.bdm.qs;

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

public class CENBDM_RECALCULATE_MEASURES_EXCEL implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * A true value means the connection came from setConnection, and the pool helpers then neither
	 * fetch it nor free it.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public CENBDM_RECALCULATE_MEASURES_EXCEL() {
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
	 * Releases any pool connection already held before adopting the caller's one; null is ignored.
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
	 * Results are stored as a single [query name, ResultSet] pair, so the cursor is element 1 of
	 * entry 0; an unknown name raises code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENBDM_RECALCULATE_MEASURES_EXCEL")) {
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
	 * Closing first returns the previous statement and pool connection before the new arguments
	 * are stored and prepare reopens.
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
		// Exactly one argument block is accepted because this class runs one query; any other
		// count raises code 6.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		if (!openConnections()) {
			throw new SQLException(strError);
		}
		
		// The browse mode is passed through as the JDBC result set type with a read-only cursor;
		// the results have no ORDER BY, so row order is up to the database.
		ps = conndbcenbdi.prepareStatement(
			"SELECT A.COD_ATTR, A.COD_MEDIDA, A.FECHA_DESDE, NVL(A.FECHA_HASTA,TRUNC(SYSDATE,'HH24')) AS FECHA_HASTA, A.VALOR, A.FEC_HOR_ACT, A.COD_USUARIO_ACT, A.OPTIMIST_LOCK   "+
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
			"\t\t\tCOD_ORIGEN = (SELECT TO_NUMBER(CODIGO) FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 2321))", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// 0 lifts any JDBC row limit, which matches the 0 reported by getMaxNumberOfRecords.
		ps.setMaxRows(0);
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_RECALCULATE_MEASURES_EXCEL");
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
					refPool.freeConnection("dbcenbdi", "CENBDM_RECALCULATE_MEASURES_EXCEL", conndbcenbdi);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		Vector vResultSetQuery = null;
		Vector vQueryArgument = null;
		try {
			Vector vResultSetAux = new Vector(1);
			vQueryArgument = (Vector)vArguments.get(0);
			// The single block must carry exactly one value, the calculation start time as a
			// string.
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// The string is parsed by DateConverse, and its millisecond value is wrapped in a
			// Timestamp, so the comparison runs on a typed date value rather than on text; a parse
			// failure or a non-String value is reported as code -2.
			ps.setTimestamp(1, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(0)).getTime()));

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDM_RECALCULATE_MEASURES_EXCEL");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// The field is replaced only after the query succeeds, so earlier results survive a
			// failed run.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}

}
