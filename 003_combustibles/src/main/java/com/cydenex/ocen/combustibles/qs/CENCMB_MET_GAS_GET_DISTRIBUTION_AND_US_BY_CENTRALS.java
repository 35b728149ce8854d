/*
 * Runs one SQL query that lists supply units of a given fuel type, subtype and number, together
 * with their distribution periods and owning central, for a set of centrals and a date range,
 * through the IExecutorMethod contract. A caller passes arguments through init and may hand in its
 * own connection with setConnection. execute then calls prepare, which validates the single
 * six-entry argument block, borrows a pooled connection when none was supplied and builds ps0.
 * Next it calls executeQuerys, which runs ps0 and stores its ResultSet under the query name for
 * getResultSet. closeStatements closes ps0 and gives a pooled connection back, but leaves a
 * caller-supplied one open.
 */
package com.cydenex.ocen.combustibles.qs;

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

/*
* === Class documentation ===
 * ID METODO: CENCMB_MET_GAS_GET_DISTRIBUTION_AND_US_BY_CENTRALS
 *
 * ACTION CODES
 * METHOD  		DESCRIPTION
 * CENCMB_QRY_GAS_GET_DISTRIBUTION_AND_US_BY_CENTRALS	get query
* ================================
 */

public class CENCMB_MET_GAS_GET_DISTRIBUTION_AND_US_BY_CENTRALS implements IExecutorMethod {
	/**
	 * Error text filled by the open and close helpers; prepare uses it as the SQLException message
	 * when opening a connection fails.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * One argument block per query; here exactly one block with six entries, checked in prepare.
	 */
	private Vector vArguments = null;
	/**
	 * List of [query name, ResultSet] pairs, null until executeQuerys succeeds.
	 */
	private Vector vResultSet = null;
	/**
	 * Once true, the open and close helpers never touch the pool, so the caller keeps ownership of
	 * the connection; nothing sets it back to false.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	public CENCMB_MET_GAS_GET_DISTRIBUTION_AND_US_BY_CENTRALS() {
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Any pooled connection is released first so it is not lost when the field is overwritten; a
	 * null argument is ignored and leaves the current state as it was.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * One entry per query, each zero.
	 */
	public Vector getMaxNumberOfRecords() {
	 Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return (vMaxNumberOfRecords);
	}

	/**
	 * Only meaningful after a successful execute; the single known name maps to slot 0 of
	 * vResultSet, and any other name raises NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals(new String("CENCMB_QRY_GAS_GET_DISTRIBUTION_AND_US_BY_CENTRALS"))) {
		 return ((ResultSet) ((Vector) vResultSet.get(0)).get(1));
		} else {
		 throw new NameNotFoundException(13L, strQueryName);
		 }
	}

	public boolean execute() throws GcqsQuerySystemException {
		return (execute(ResultSet.TYPE_FORWARD_ONLY));
	}

	/**
	 * Uses the arguments stored by init; SQL errors become GcqsQuerySystemException with code -1,
	 * while framework errors pass through unchanged.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return (executeQuerys());
		} catch (GcqsQuerySystemException ex) {
			throw (ex);
		} catch (SQLException ex) {
			throw (new GcqsQuerySystemException(-1L, ex.toString()));
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}

	/**
	 * Closes the previous statement and releases a pooled connection before taking the new
	 * arguments, so prepare starts from a clean state; closing a statement also closes the
	 * ResultSet it produced earlier.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return (executeQuerys());
		} catch (GcqsQuerySystemException ex) {
			throw (ex);
		} catch (SQLException ex) {
			throw (new GcqsQuerySystemException(-1L, ex.toString()));
		}
	}

	public Vector getResults() {
		return (vResultSet);
	}

	/**
	 * ps0 is set to null even when closing it fails; an error in either the close or the
	 * connection release ends in an SQLException.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();

	 boolean bError = false;
         try {
		 if (ps0 != null)
			 ps0.close();
	 } catch (SQLException sqlex) {
		 strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
                 bError = true;
	 }
	 ps0 = null;

	 if ((bError) || (!closeConnections()))
		 throw new SQLException(strError);
	}

	/**
	 * The block count (code 6) is checked before a connection is taken, and the block size (code
	 * 1) after. Entries are read as follows: 0 is a non-empty String array of central ids, 1 to 3
	 * are fuel type, subtype and number, and 4 and 5 are two DD/MM/YYYY dates.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
	 if (vArguments.size() != 1)
		 throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

	 if (!openConnections())
		 throw new SQLException(strError);

		Vector vQueryArgument = (Vector) vArguments.get(0);

		if (vQueryArgument.size() != 6)
			 throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

	 // Records whether the cast being attempted is to an array, so a ClassCastException is
	 // reported as code 11 (array expected) or code 12 (primitive expected).
	 boolean bArrayExpected = false;
         try {
	 PatternTemplateSQL ptSQL0 = new PatternTemplateSQL("SELECT US.COD_UD_SUMIN, US.N_UNIDAD_SUMIN, US.COD_ESTADO, "
							    + "  DISTRIB.REPARTO, DISTRIB.UNIDAD, DISTRIB.FEC_DESDE, "
							    + "  DISTRIB.FEC_HASTA, CENTRALES.ID_SECUENCIAL_ELEMENTOS COD_CENTRAL, "
							    + "  CENTRALES.NOM_FUNCIONAL DES_CENTRAL "
							    + "  FROM CENCMB_UNIDAD_SUMIN US, CENCMB_MARCOS_ENTREGA ME, CENBDE_V_ELEMENTOS CENTRALES, CENBDE_V_ELEMENTOS ALMACENES, CENCMB_UNIDAD_SUMIN_DISTRIB DISTRIB "
							    + "  WHERE CENTRALES.ID_SECUENCIAL_ELEMENTOS IN (? ) AND "
							    + "  US.N_UNIDAD_SUMIN = ME.N_UNIDAD_SUMIN AND "
							    + "  ME.COD_TIPO_MARCO = (SELECT VALOR "
							    + "  FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_frame_type_central') AND "
							    + "  ME.COD_ALMACEN_ENTREGAS = ALMACENES.ID_SECUENCIAL_ELEMENTOS AND "
							    + "  CENTRALES.COD_TIPO_ELEMENTO = (SELECT VALOR "
							    + "  FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_central_element_type_bdi') AND "
							    + "  ALMACENES.COD_FUNCIONAL_PADRE = CENTRALES.COD_FUNCIONAL AND "
							    + "  DISTRIB.COD_UNIDAD_SUMINISTRO(+) = US.N_UNIDAD_SUMIN AND "
							    + "  US.COD_TIPO_COMBUSTIBLE = ? AND US.COD_SUBTIPO_COMBUSTIBLE = ? AND "
							    + "  US.N_COMBUSTIBLE = ? AND (US.COD_ESTADO = (SELECT VALOR "
							    + "  FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_req_udsumin_state_abi') "
							    + "  OR US.COD_ESTADO = (SELECT VALOR "
							    + "  FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_req_udsumin_state_cur')) AND "
							    + "  (((TO_DATE(? , 'DD/MM/YYYY') >= DISTRIB.FEC_DESDE AND TO_DATE(? , 'DD/MM/YYYY') <= DISTRIB.FEC_HASTA) OR "
							    + "  (TO_DATE(? , 'DD/MM/YYYY') >= DISTRIB.FEC_DESDE AND TO_DATE(? , 'DD/MM/YYYY') <= DISTRIB.FEC_HASTA) OR "	
							    + "  (TO_DATE(? , 'DD/MM/YYYY') < DISTRIB.FEC_DESDE AND TO_DATE(? , 'DD/MM/YYYY') > DISTRIB.FEC_HASTA)) OR "
							    + "  (DISTRIB.FEC_DESDE IS NULL and DISTRIB.FEC_HASTA IS NULL)) "
							    + "  ORDER BY US.COD_UD_SUMIN");

		 // An empty id array fails with code 19 before the template is filled; that exception is
		 // not a ClassCastException, so it passes the catch below.
		 bArrayExpected = true;
		if (((String []) vQueryArgument.get(0)).length == 0)
			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
		 ptSQL0.setArgumentArray(0, (String []) vQueryArgument.get(0), 1);
		 bArrayExpected = false;
		 ptSQL0.setArgument(1, (String) vQueryArgument.get(1), 1);
		 bArrayExpected = false;
		 ptSQL0.setArgument(2, (String) vQueryArgument.get(2), 1);
		 bArrayExpected = false;
		 ptSQL0.setArgument(3, (String) vQueryArgument.get(3), 1);
		 bArrayExpected = false;
		 // The ten slots match the ten ? markers in text order, and the dates are reused as 4,4
		 // then 5,5 then 4,5. With dates A and B, a distribution row matches when A falls inside
		 // it, when B does, or when A is before its start and B after its end. Units with no
		 // distribution row still appear through the (+) outer join and the final IS NULL test.
		 ptSQL0.setArgument(4, (String) vQueryArgument.get(4), 0);
		 bArrayExpected = false;
		 ptSQL0.setArgument(5, (String) vQueryArgument.get(4), 0);
		 bArrayExpected = false;
		 ptSQL0.setArgument(6, (String) vQueryArgument.get(5), 0);
		 bArrayExpected = false;
		 ptSQL0.setArgument(7, (String) vQueryArgument.get(5), 0);
		 bArrayExpected = false;
		 ptSQL0.setArgument(8, (String) vQueryArgument.get(4), 0);
		 bArrayExpected = false;
		 ptSQL0.setArgument(9, (String) vQueryArgument.get(5), 0);

		 try {
		 	// A template with unfilled slots raises NotEnoughArgumentsException, which is
		 	// rewrapped as SQLException so execute reports it with code -1.
		 	ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
		} catch (NotEnoughArgumentsException neaex) {
			throw new SQLException(neaex.toString());
		}
		 // Zero means JDBC applies no row limit.
		 ps0.setMaxRows(0);
	} catch (ClassCastException ex) {
		 throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
	}
	}

	/**
	 * Reuses a connection already held, and borrows from the pool only when no caller connection
	 * was set; a pool failure returns false and puts its message in strError.
	 */
	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom","CENCMB_MET_GAS_GET_DISTRIBUTION_AND_US_BY_CENTRALS");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return (bOk);
	}

	/**
	 * Returns a pooled connection and clears the field so the next openConnections borrows afresh;
	 * with a caller-supplied connection it does nothing and returns true.
	 */
	private boolean closeConnections() {
	 boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom","CENCMB_MET_GAS_GET_DISTRIBUTION_AND_US_BY_CENTRALS", conndbcencom);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return (bOk);
	}

	/**
	 * The result list is built locally and assigned to vResultSet only after the query has run;
	 * SQL errors map to code -1 and any other exception to code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
        	try {
	 		Vector vResultSetAux = new Vector(1);

	 		// Query 0
         		Vector vResultSetQuery = new Vector(2);
	 		vResultSetQuery.add(0, "CENCMB_QRY_GAS_GET_DISTRIBUTION_AND_US_BY_CENTRALS");
	 		vResultSetQuery.add(1, ps0.executeQuery());
	 		vResultSetAux.add(0, vResultSetQuery);

	 		vResultSet = vResultSetAux;
        		return (true);
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

}
