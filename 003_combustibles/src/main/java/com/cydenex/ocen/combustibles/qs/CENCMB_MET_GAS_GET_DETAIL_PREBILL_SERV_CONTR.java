/*
 * Runs one SQL query that returns the detail lines of a single prebill whose delivery framework
 * concept is linked to a service contract. It joins supply unit, framework, contract, concept,
 * price and planned-payment tables. The id arrives as a string in the single argument block and is
 * bound as a long. Callers set arguments through init or execute(String, Vector), run execute,
 * then read the open ResultSet by its query name. Connections come from the "dbcencom" pool unless
 * setConnection supplies one, and closeStatements releases the statement and any pooled
 * connection.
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

public class CENCMB_MET_GAS_GET_DETAIL_PREBILL_SERV_CONTR implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	/**
	 * After execute this is a one-element Vector whose entry is [query name, ResultSet], the
	 * layout getResultSet reads.
	 */
	private Vector vResultSet = null;
	/**
	 * Set by setConnection. From then on, opening and closing never touch conndbcencom, which the
	 * caller owns.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	public void init(	String strMethod,
						Vector vArgumentValues,
						long lUserId,
						String strUserName,
						long lProfileId,
						String strLanguage,
						String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		// Releases a pooled connection already held before switching to the caller's, because
		// closeConnections still sees bSetConnection as false at this point.
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * A single 0 entry, the same value prepare passes to setMaxRows, which means no limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// The name must match the one stored by executeQuerys exactly; any other gives code 13.
		if (strQueryName.equals("CENCMB_QRY_GAS_GET_DETAIL_PREBILL_SERV_CONTR")) return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else throw new NameNotFoundException(13, strQueryName);
	}


	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Statement failures become GcqsQuerySystemException code -1. Query-system exceptions pass
	 * through unchanged.
	 */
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

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Drops the old statement and pooled connection before the new method name and
			// arguments replace the old ones.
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
			if (ps0 != null) ps0.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps0 = null;

		// The order keeps strError intact. If the statement close failed, closeConnections is not
		// called and its reset of strError is skipped.
		if (!bError && closeConnections())
			return;
		else
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// One argument block is required, because this class runs one query. Any other count
		// raises code 6.
		if (vArguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		if (!openConnections()) throw new SQLException(strError);

		// DECODE(x, NULL, a, b) yields a when x is null. Date ranges come from the contract price
		// detail unless AGRUPACION_FAC is set, band and penalty values from the planned payment
		// unless those are null, and NOM_CONCEPTO is the service type for 'GEN', the concept for
		// 'CON', otherwise null.
		ps0 = conndbcencom.prepareStatement("SELECT US.N_UNIDAD_SUMIN, ME.N_MARCOS_ENTREGA, CM.N_CONCEPTOS_MARCO, " +
"  CS.N_CONT_SERVICIOS, CSC.N_CONTSERV_CONCEPTOS, CS.COD_COND_PAGOS, " +
"  PRE.N_PREFACTURAS AS IDENTIFICADOR, PRE.COD_VERSION, " +
"  PRE.IMP_PREFACT AS IMPORTE, CSC.TIPO_FACTURACION, CSC.APLICACION_FAC, " +
"  CSC.COD_FOR_CANTIDAD_VAR AS COD_FORMULA_CANTIDAD, " +
"  DECODE ( CS.AGRUPACION_FAC , NULL , CSPD.FEC_DESDE , PPS.FEC_DESDE ) AS FEC_DESDE, " +
"  DECODE ( CS.AGRUPACION_FAC , NULL , CSPD.FEC_HASTA , PPS.FEC_HASTA ) AS FEC_HASTA, " +
"  DECODE(PPS.BANDA_MAX, NULL, CSC.BANDA_MAX, PPS.BANDA_MAX) AS BANDA_MAX, " +
"  DECODE(PPS.BANDA_MIN, NULL, CSC.BANDA_MIN, PPS.BANDA_MIN) AS BANDA_MIN, " +
"  DECODE(PPS.PENALIZACION, NULL, CSC.PENALIZACION, PPS.PENALIZACION) AS PENALIZACION, " +
"  PPS.PRECIO_UNIT AS PRECIO, ME.COD_ALMACEN_ENTREGAS AS ALMACEN, " +
"  DECODE ( CS.COD_COND_CONTRATO , 'GEN' , CS.COD_TIPO_SERVICIO , 'CON' , CSC.N_CONCEPTO ) AS NOM_CONCEPTO " +
"  FROM CENCMB_UNIDAD_SUMIN US, CENCMB_MARCOS_ENTREGA ME, " +
"  CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONT_SERVICIOS CS, " +
"  CENCMB_CONTSERV_CONCEPTOS CSC, CENCMB_PREFACTURAS PRE, " +
"  CENCMB_CONTSERV_PRECIOS CSP, CENCMB_CONTSERV_PRECIOS_DET CSPD, " +
"  CENCMB_PREVPAGO_SERV PPS WHERE " +
"  PRE.N_PREFACTURAS = ? AND " +
"  ME.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND ME.N_MARCOS_ENTREGA = CM.N_MARCOS_ENTREGA AND " +
"  CM.N_CONT_SERVICIOS IS NOT NULL AND CS.N_CONT_SERVICIOS = CM.N_CONT_SERVICIOS AND " +
"  CSC.N_CONT_SERVICIOS = CS.N_CONT_SERVICIOS AND " +
"  PRE.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND PRE.N_CONCEPTOS_MARCO = CM.N_CONCEPTOS_MARCO AND " +
"  CSP.N_CONT_SERVICIOS = CS.N_CONT_SERVICIOS AND CSP.N_CONTSERV_CONCEPTOS = CSC.N_CONTSERV_CONCEPTOS AND " +
"  CSP.N_CONTSERV_PRECIOS = CSPD.N_CONTSERV_PRECIOS AND " +
"  (CM.NOM_CONCEPTO = CSC.N_CONCEPTO OR NOM_CONCEPTO IN (SELECT CODIGO FROM CENBDT_V_TCS)) AND " +
"  PPS.N_PREFACTURAS = PRE.N_PREFACTURAS AND PPS.N_CONTSERV_CONCEPTOS = CSC.N_CONTSERV_CONCEPTOS",
			nBrowseMode,
              ResultSet.CONCUR_READ_ONLY);

         ps0.setMaxRows(0);       // 0 means 'all'.
	}

	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();
		if (!bSetConnection) {
			try {
				// Reuses a connection already held, so only the first execute after a close asks
				// the pool.
				if (conndbcencom == null)	conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GAS_GET_DETAIL_PREBILL_SERV_CONTR");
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
				if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_MET_GAS_GET_DETAIL_PREBILL_SERV_CONTR", conndbcencom);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Reset whether or not the release worked, so a later open always requests a new
			// connection.
			conndbcencom = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		Vector vQueryArgument;
		Vector vResultSetQuery;

		try {
			Vector vResultSetAux = new Vector(1);

			vQueryArgument = (Vector) vArguments.get(0);
			// The block must contain exactly the prebill id; for example an empty block gives code
			// 1.
			if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			// The id is parsed as a Double and truncated, so "125" and "125.0" both bind 125 and
			// "12.9" binds 12. A non-numeric or null value throws a runtime exception, which is
			// reported as code -2.
			ps0.setLong(1, (new Double((String) vQueryArgument.get(0)) ).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_QRY_GAS_GET_DETAIL_PREBILL_SERV_CONTR");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Replaced only after the query has run, so an exception keeps the earlier results.
			vResultSet = vResultSetAux;
			return true;
		} 
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
			} 
		catch (GcqsQuerySystemException ex) {
			throw ex;
			} 
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
			}
	}
}
