/*
 * Runs one fixed Oracle search over fuel nomination, delivery and imbalance tables for a single
 * delivery unit, and exposes the open ResultSet under the name
 * CENCMB_GET_NOBALANCE_BY_UDSUMIN_QUERY. Calls follow the same path as the by-supplier executor,
 * prepare and then executeQuerys, with the same pool or caller-supplied connection handling. Here
 * prepare builds a parameterised statement with the caller's browse mode, and executeQuerys checks
 * the five arguments and binds them before running it.
 */
package com.cydenex.ocen.combustibles.qs;

import java.sql.ResultSet;
import java.util.Vector;

public class CENCMB_BUS_NOBALANCE_BY_UDSUMIN implements isf.domain.gcqs.IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set by setConnection and never cleared; while true, the pool is neither asked for nor given
	 * back a connection.
	 */
	private boolean bSetConnection = false;
	private java.sql.PreparedStatement ps = null;
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	private java.sql.Connection conndbcencom = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId,
					String strUserName, long lProfileId, String strLanguage,
					String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	/**
	 * Any pooled connection is released before the caller's connection is adopted; null is
	 * ignored.
	 */
	public void setConnection(java.sql.Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer("0"));
		return vMaxNumberOfRecords;
	}
	/**
	 * Needs a prior successful execute because vResultSet starts as null; any other name throws
	 * code 13.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName)
			throws isf.domain.gcqs.NameNotFoundException {
		if (strQueryName.equals("CENCMB_GET_NOBALANCE_BY_UDSUMIN_QUERY"))
			return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new isf.domain.gcqs.NameNotFoundException(
							13L,
							strQueryName);
	}

	public boolean execute()
		throws isf.util.GcqsQuerySystemException {
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * Query-system errors are rethrown as they are, and SQL errors are wrapped with code -1.
	 */
	public boolean execute(int nBrowseMode)
		throws isf.util.GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} 
		catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} 
		catch (java.sql.SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(
									-1L, ex.toString());
		}
	}
	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws isf.util.GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam,
						java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * Releases the previous statement and pooled connection before taking the new arguments, so
	 * prepare starts from a fresh connection.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam,
		int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} 
		catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} 
		catch (java.sql.SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(
									-1L, ex.toString());
		}
	}
	public Vector getResults() {
		return vResultSet;
	}
	/**
	 * This also closes the ResultSet handed out by getResultSet; the connection is released even
	 * if closing the statement fails.
	 */
	public void closeStatements() throws
		java.sql.SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps != null)
				ps.close();
		} 
		catch (java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
			sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
			"\r\n";
			bError = true;
		}
		ps = null;
		if (bError || !closeConnections())
			throw new java.sql.
			SQLException(strError);
	}
	/**
	 * Only the block count is checked here; the five values inside the block are checked and bound
	 * later in executeQuerys.
	 */
	private void prepare(int nBrowseMode)
		throws java.sql.SQLException,
		isf.util.GcqsQuerySystemException {
		if (vArguments.size() != 1)
			throw new isf.util.
					GcqsQuerySystemException(6L,
													"Arguments blocks and number queries do not match");
		if (!openConnections()) {
			throw new java.sql.
			SQLException(strError);
		}
		// The browse mode from execute sets the ResultSet type, and it is always read-only. The
		// date range has no null bypass, so a null date makes BETWEEN unknown and no row matches.
		ps =
						conndbcencom.prepareStatement("SELECT CD.COD_DESBALANCE AS CODIGO_DESBALANCE ,    PC.COD_PETICION AS CODIGO_NOMINACION_ASOCIADA ,    PC.FEC_INICIO AS FECHA_INICIO , PC.FEC_FIN AS FECHA_FIN ,    US.COD_SUBTIPO_COMBUSTIBLE AS SUBTIPO_COMBUSTIBLE ,    US.N_COMBUSTIBLE AS COMBUSTIBLE ,    PC.CANTIDAD_TOTAL AS CANTIDAD_NOMINADA ,    E.CANTIDAD_ENT_PAGO AS CANTIDAD_ENTREGADA , PC.COD_UNIDAD AS UNIDAD ,    CDG.DESB_RELATIVO AS DESBALANCE_RELATIVO ,    CDG.DESB_ACUMULADO AS DESBALANCE_ACUMULADO ,    DECODE ( NVL ( CDG.DESB_SUMINISTRADOR , 0 ) ,    0 , 0 ,    1    ) AS INCUMPLIMIENTO_SUMINISTRADOR ,    DECODE ( CDG.DESB_SUMINISTRADOR , 0 , NULL , CDG.DESB_SUMINISTRADOR ) AS DESB_SUMINISTRADOR ,    DECODE ( E.N_CONT_DESBALANCES , NULL , 0 , 1 ) AS LIQUIDADO ,    C.COD_CONTRATO AS CODIGO_CONTRATO_ASOCIADO ,   \t CDG.OPTIMIST_LOCK ,   \t US.COD_UD_SUMIN AS UNIDAD_SUMINISTRO ,   \t CM.N_SUMIN AS SUMINISTRADOR ,   \t PC.COD_PETICION_ORIGEN AS CON_NOMINACION_ORIGEN ,   \t PC.N_PETICIONES_COMB AS N_NOMINACIONES_COMB ,   \t US.N_UNIDAD_SUMIN ,   \t PC.N_PETIC_CONTRATO AS N_CONTRATO_NOMINACION ,   \t C.N_CONTRATOS , \t   \t CDG.N_CDG\t    FROM CENCMB_PETICIONES_COMB PC ,    CENCMB_ENTREGAS E ,    CENCMB_UNIDAD_SUMIN US ,    CENCMB_CONCEPTOS_MARCO CM ,    CENCMB_MARCOS_ENTREGA ME ,    CENCMB_CONT_DESBALANCES CD ,    CENCMB_CONTRATOS_COMB CC ,    CENCMB_CDG CDG ,    CENCMB_CONTRATOS C    WHERE PC.N_PETICIONES_COMB = E.N_PETICIONES_COMB    AND E.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN    AND ME.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN    AND CM.N_MARCOS_ENTREGA = ME.N_MARCOS_ENTREGA    AND CM.N_CONTRATOS IS NOT NULL    AND US.N_CONTRATOS_COMB = CD.N_CONTRATOS_COMB    AND US.N_CONTRATOS_COMB = CC.N_CONTRATOS_COMB    AND C.N_CONTRATOS = CC.N_CONTRATOS    AND CDG.N_UNIDAD_SUMIN = PC.N_UNIDAD_SUMIN    AND CDG.FECHA_CDG = PC.FEC_INICIO    AND E.FEC_REGUL IS NULL    AND E.COD_VERSION = 1    AND ( ? IS NULL    OR CONVERT ( UPPER ( CD.COD_DESBALANCE ) , 'US7ASCII' ) LIKE    '%' || CONVERT ( UPPER ( ? ) , 'US7ASCII' )    || '%'    )    AND ( ? IS NULL    OR CONVERT ( UPPER ( PC.COD_PETICION ) , 'US7ASCII' ) LIKE    '%' || CONVERT ( UPPER ( ? ) , 'US7ASCII' )    || '%'    )    AND E.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' )    AND TO_DATE ( ? , 'YYYY-MM-DD' )    AND E.N_UNIDAD_SUMIN = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// 0 leaves JDBC with no row limit.
		ps.setMaxRows(0);
	}
	/**
	 * Takes a pool connection only if none is held and none was supplied; a failure returns false
	 * with the reason in strError.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcencom == null)
					conndbcencom =
									refPool.getConnection("dbcencom", "CENCMB_BUS_NOBALANCE_BY_UDSUMIN");
			} 
			catch (java.lang.Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	/**
	 * Frees a pooled connection and clears the field; a supplied connection stays open and is
	 * kept.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_BUS_NOBALANCE_BY_UDSUMIN",
											conndbcencom);
			} 
			catch (java.lang.Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}
	/**
	 * Binds the five arguments and runs the query. Errors are mapped as SQL to -1, its own
	 * argument-count error (code 1) passed through, and anything else to -2.
	 */
	private boolean executeQuerys() throws
		isf.util.GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			vQueryArgument = (Vector) vArguments.get(0);
			// Argument indexes 0 and 1 are code filters, 2 and 3 are YYYY-MM-DD date bounds, and 4
			// is the delivery unit number.
			if (vQueryArgument.size() != 5)
				throw new isf.util.
						GcqsQuerySystemException(1L,
														"Invalid number of arguments");
			// Indexes 0 and 1 each fill two placeholders, the IS NULL test and the LIKE pattern,
			// so a null value turns that filter off. A non-null "ab" matches any code containing
			// "AB" after uppercasing and ASCII conversion.
			ps.setString(1, (String) vQueryArgument.get(0));
			ps.setString(2, (String) vQueryArgument.get(0));
			ps.setString(3, (String) vQueryArgument.get(1));
			ps.setString(4, (String) vQueryArgument.get(1));
			ps.setString(5, (String) vQueryArgument.get(2));
			ps.setString(6, (String) vQueryArgument.get(3));
			// The unit number is parsed as a Double and truncated, so "42.9" binds 42. A null,
			// non-numeric or non-String value ends up as code -2.
			ps.setLong(7, new Double((String) vQueryArgument.get(4)).
									longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_NOBALANCE_BY_UDSUMIN_QUERY");
			// The result takes the [query name, ResultSet] shape that getResultSet reads; a failed
			// query leaves vResultSet unchanged.
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		} 
		catch (java.sql.SQLException sqlex) {
			throw new isf.util.GcqsQuerySystemException(
									-1L, sqlex.toString());
		} 
		catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} 
		catch (Exception ex) {
			throw new isf.util.GcqsQuerySystemException(
									-2L, ex.toString());
		}
	}
}
