/*
 * Runs one parameterised query that loads a single contract row from CENCMB_CONTRATOS, together
 * with several computed flags and counts, and hands the open ResultSet back through the
 * IExecutorMethod calls. A caller stores the method name and arguments with init, or passes them
 * straight to the argument-taking execute overloads. execute then prepares the statement on a
 * pooled or caller-supplied connection and runs it. The connection, the statement ps0 and the
 * result vector are shared instance state, so getResultSet and getResults are read only after
 * execute returns true.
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

public class CENCMB_BUS_COMB_CONTRACT_NAVIGATION implements IExecutorMethod{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once a caller has supplied the connection; from then on openConnections and
	 * closeConnections leave conndbcencom alone instead of taking it from or returning it to the
	 * pool.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
		strMethodName = strMethod;
		// The language is upper-cased here for replaceLanguage in prepare; a null language throws
		// NullPointerException.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn){
		if (conn != null) {
			// Called while bSetConnection is still false, so a connection already taken from the
			// pool is returned before it is replaced; a null argument is ignored and the current
			// connection is kept.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(1);
	
		// A single entry of 0, for the single query this class runs.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		if (strQueryName.equals("CENCMB_GET_COMB_CONTRACT_GENERAL_DATA_QUERY")) {
			// vResultSet holds one entry of [query name, ResultSet], so the ResultSet is element 1
			// of entry 0; before a successful execute vResultSet is null and this throws
			// NullPointerException.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		// Any other name, compared case-sensitively, is rejected with code 13.
		throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		try {
			// Uses the method name and arguments stored by init; SQL errors from prepare or the
			// query are wrapped with code -1, while framework exceptions pass through unchanged.
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}//execute

	public boolean execute(String strMethod, Vector vArgumentsParam)throws GcqsQuerySystemException{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY); 
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
		try {
			// Closing first releases the previous statement, which in JDBC also closes its
			// ResultSet, and returns a pooled connection; prepare then opens a fresh one.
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
	}//execute

	public Vector getResults(){
		return vResultSet;
	}

	public void closeStatements() throws SQLException{
		strError = new String();
		boolean bError = false;
		
		try {
			if (ps0 != null) {
				ps0.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() +
				", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close fails, so a later prepare never reuses it; the connection is
		// still released afterwards, and either failure raises one SQLException.
		ps0 = null;
		if ((bError) || (!closeConnections())) {
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block is required because this class runs exactly one query.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		if (!openConnections()) {
			throw new SQLException(strError);
		}

		// VAR_PRECIOS_BY_DEL is 0 when the contract has no delivery details; otherwise it is 1
		// only if the count of detail rows joined to prices with a formula or value equals the
		// detail count (3 details with 3 priced gives 1, 3 with 2 gives 0).
		// EXISTS_PRICES_WITHOUT_DEL is 1 when any price row has no delivery detail. COD_ALMACEN is
		// filled only for type 'SUM' and, as a scalar subquery, fails if several rows match, while
		// COD_ALMAC_UNIT takes the MAX and so yields at most one value.
		String sQueryToken0 = "SELECT "
		+ "  CENCMB_CONTRATOS.N_CONTRATOS "
		+ ",  CENCMB_CONTRATOS.COD_CONTRATO"
		+ ",  CENCMB_CONTRATOS.DES_CONTRATO"
		+ ",  CENCMB_CONTRATOS.FEC_FIRMA "
		+ ",  CENCMB_CONTRATOS.COD_TIPO_CONTRATO "
		+ ",  CENCMB_CONTRATOS.COD_PRETIPO_CONTRATO"
		+ ",  CENCMB_CONTRATOS.COD_ESTADO "
		+ ",  CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE "
		+ ",  CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA "
		+ ",  CENCMB_CONTRATOS.RENOVACION "
		+ ",  CENCMB_CONTRATOS.NUM_RENOV "
		+ ",  CENCMB_CONTRATOS.FEC_PRIM_VIGEN "
		+ ",  CENCMB_CONTRATOS.N_SUMIN "
		+ ",  CENCMB_CONTRATOS.PUNTO_ENTREGA "
		+ ",  CENCMB_CONTRATOS.COD_TIPO_COMBUSTIBLE "
		+ ",  CENCMB_CONTRATOS.OPTIMIST_LOCK "
		+ ",  CENCMB_CONTRATOS.VAR_ENTREGAS "
		+ ",  CENCMB_CONTRATOS.VAR_PRECIOS "
		+ ",  DECODE  "
		+ "   ((SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET  "
		+ "   WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND ENT.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB  "
		+ "   AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS), 0, 0,  "
		+ "   (SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET, CENCMB_CONT_COMB_PRECIOS PREC  "
		+ "   WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND ENT.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS AND  "
		+ "   ENT_DET.N_CONT_ENT_DETALLE = PREC.N_CONT_ENT_DETALLE AND (PREC.COD_FORMULA IS NOT NULL OR PREC.VALOR IS NOT NULL)), 1, 0) AS VAR_PRECIOS_BY_DEL, "
		+ "  DECODE "
		+ "   ((SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_COMB_PRECIOS PREC WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND "
		+ "   PREC.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB AND (PREC.N_CONT_ENT_DETALLE IS NULL)), 0, 0, 1) AS EXISTS_PRICES_WITHOUT_DEL, "
		+ "  CENCMB_CONTRATOS.VAR_PAGOS "
		+ ",  CENCMB_CONTRATOS.VAR_CALIDAD "
		+ ",  CENCMB_CONTRATOS.VAR_SOLICITUDES "
		+ ",  CENCMB_CONTRATOS.VAR_CANTIDAD "
		+ ",  CENCMB_CONTRATOS.FECHA_ADJUDICACION"
		+ ",  CENCMB_CONTRATOS.CANT_MAXIMA"
		+ ",  CENCMB_CONTRATOS.COD_UNIDAD"
		+ ",  CENCMB_CONTRATOS.URL_CC_PDF"
		+ ",  DECODE(NVL(TRIM(CENCMB_CONTRATOS.OBSERVACIONES),''), '', 0, 1) AS VAR_OBSERVACIONES"
		+ ",  ( SELECT COUNT ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS ) FROM CENCMB_CONCEPTOS_MARCO "
		+ "   WHERE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS=CENCMB_CONTRATOS.N_CONTRATOS ) ) AS N_MARCOS_ASOCIADOS"
		+ ",  (SELECT ALM.COD_ALMACEN FROM CENCMB_CONT_COMB_ALMAC ALM "
		+ "   WHERE CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'SUM' AND ALM.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS) AS COD_ALMACEN"
		+ ",  CENCMB_CONTRATOS.TIPO_GESTION"
		+ ",  (SELECT MAX(ALMAC.COD_ALMACEN) FROM CENCMB_CONT_COMB_ALMAC ALMAC WHERE ALMAC.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS) AS COD_ALMAC_UNIT"
		+ ",  CENCMB_CONTRATOS.LIST_EMP_INF"
		+ "   FROM "
		+ "   CENCMB_CONTRATOS"
		+ "   WHERE "
		+ "   CENCMB_CONTRATOS.N_CONTRATOS = ?"
		;
		// Every occurrence of LAN_i18N in the SQL text becomes the user's upper-cased language
		// code.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		// nBrowseMode is passed as the ResultSet type, for example TYPE_FORWARD_ONLY from the
		// shorter execute overloads, and the results are read-only.
		ps0 = conndbcencom.prepareStatement(sQueryToken0,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means no JDBC limit on the number of returned rows.
		ps0.setMaxRows(0);
	}//prepare

	public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern){
		// Without this guard, indexOf with an empty pattern would match at startIdx every time and
		// the loop would never end.
		if ( aOldPattern.equals("") ) {
			return aInput;
		}
	
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Matches are replaced left to right without overlap, so replaceLanguage("a_X_b_X", "X",
		// "ES") gives "a_ES_b_ES".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			//Copy characters from startIdx cursor up to the occurrence of searched text.
			result.append(aInput.substring(startIdx, idxOld));
	
			//Append the new text to the buffer.
			result.append(aNewPattern);
	
			//Update the position startIdx cursor to continue copying of beyond aOldPattern.
			startIdx = idxOld + aOldPattern.length();
		}
		//We got out of the loop so now startIdx is greater than idxOld so we have to append the remaining characters.
		result.append(aInput.substring(startIdx));
	
		return result.toString();
	}//replaceLanguage

	private boolean openConnections(){
		boolean bOk = true; 
		strError = new String();
		
		if (!bSetConnection) {
			try {
				// A connection already held is reused, so repeated prepare calls without
				// closeStatements take no extra pool connection.
				if (conndbcencom == null) {
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_COMB_CONTRACT_NAVIGATION");
				}
			} catch (Exception excp){
				// A pool failure becomes a false return with the message kept in strError, which
				// prepare rethrows as an SQLException.
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}//openConnections

	private boolean closeConnections(){
		boolean bOk = true; 
		strError = new String();
		// A caller-supplied connection is neither freed nor dropped here.
		if (!bSetConnection) {
			try {
				if (conndbcencom != null) {
					refPool.freeConnection("dbcencom", "CENCMB_BUS_COMB_CONTRACT_NAVIGATION", conndbcencom);
				}
			} catch (Exception excp){
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Nulled even if freeing failed, so the next openConnections takes a new connection.
			conndbcencom = null;
		}
		return bOk;
	}//closeConnections

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;
			Vector vQueryArgument; 

			vQueryArgument = (Vector)vArguments.get(0);
			// The block must hold exactly one value, the contract number.
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// The value must be a String; it is parsed as a Double and truncated, so "42.9" binds
			// 42, and a non-numeric or non-String value reaches the generic handler and gets code
			// -2.
			ps0.setLong(1, (new Double((String )vQueryArgument.get(0))).longValue());
		
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_COMB_CONTRACT_GENERAL_DATA_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Replaced only after the query succeeds, so a failure leaves the previous results in
			// place.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			// Other runtime errors, such as a bad number format or cast, get code -2, kept apart
			// from SQL failures at -1.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}//executeQuerys

}//class
