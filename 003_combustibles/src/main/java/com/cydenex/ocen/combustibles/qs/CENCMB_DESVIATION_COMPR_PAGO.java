/*
 * Runs one SQL query that lists 'PAS' deviation groups for a set of payment vouchers, with their
 * supply unit, delivery frame, concept, contract, lot definition and a language-dependent concept
 * description. A caller calls init, may call setConnection, then calls execute. execute binds the
 * arguments in prepare, runs the statement in executeQuerys, and stores the ResultSet under a
 * query name that getResultSet and getResults return. The connection is either borrowed from the
 * "dbcencom" pool or supplied by the caller, and only a pooled one is handed back by
 * closeConnections.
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

public class CENCMB_DESVIATION_COMPR_PAGO implements IExecutorMethod {
	// Resultset and results
	private String strError = null, strMethodName = null;
	/**
	 * vArguments holds one block per query, and its only block is a Vector of six values.
	 * vResultSet holds, at index 0, a two-element Vector of query name and ResultSet.
	 */
	private Vector vArguments = null, vResultSet = null;
	// Some support for this class
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	// Public interface
	public void init(String strMethod,
	                    Vector vArgumentValues,
	                    long lUserId,
	                    String strUserName,
	                    long lProfileId,
	                    String strLanguage,
	                    String strCountry) {
		strMethodName = strMethod;
		// A null language throws NullPointerException here. The upper-cased value is later
		// substituted for "LAN_i18N" in the query text.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}
	public void setConnection(Connection conn) {
		if(conn != null) {
			// closeConnections runs while bSetConnection is still false, so a connection earlier
			// taken from the pool is freed before the caller's replaces it.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// A single 0 is returned, which matches setMaxRows(0) in prepare: in JDBC, 0 means no row
		// limit.
		vMaxNumberOfRecords.add(0, new java.lang.Integer(0));
		return vMaxNumberOfRecords;
	}
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Only this one name is recognised; any other name raises error 13. Before any execute,
		// vResultSet is null, so this call would throw NullPointerException.
		if(strQueryName.equals("CENCMB_GET_DESVIATION_COMPR_PAGO_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13,strQueryName);
	}
	public boolean execute() throws GcqsQuerySystemException {
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		boolean bExecute = false;
		try {
			prepare(nBrowseMode);
			bExecute = executeQuerys();
		} catch(GcqsQuerySystemException ex) {
				throw ex;
		} catch(SQLException ex) {
				// GcqsQuerySystemException passes through unchanged, while SQL failures from
				// prepare or openConnections become code -1.
				throw new GcqsQuerySystemException(-1,ex.toString());
		}
		return bExecute;
	}
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		boolean bExecute = false;
		try {
			// Closing first frees the old statement and any pooled connection, so openConnections
			// takes a fresh one. Under JDBC, the ResultSet from the previous run closes with its
			// statement.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			bExecute = executeQuerys();
		} catch(GcqsQuerySystemException ex) {
				throw ex;
		} catch(SQLException ex) {
				throw new GcqsQuerySystemException(-1,ex.toString());
		}
		return bExecute;
	}
	public Vector getResults() {
		return vResultSet;
	}
	public void closeStatements() throws SQLException {
		String strErrors = new String();
		strError = strErrors;
		boolean bError = false;
		try {
			if(ps != null) ps.close();
		} catch(SQLException sqlex) {
			strError += "Msg="+sqlex.getMessage()+
						", Error code="+sqlex.getErrorCode()+
						", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		// ps is cleared even when close failed, so a later call never closes the same statement
		// twice.
		ps = null;
		if(bError || !closeConnections()) throw new SQLException(strError);
		else return;
	}
	// Private and protected methods
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
		String sQuery = null;
		// Exactly one argument block is accepted; any other count raises code 6.
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		if(!openConnections()) throw new SQLException(strError);
		// The contract code and lot definition use the frame's 'CC' concept contract when it
		// exists; when that subquery gives NULL, they fall back to the supply unit's own contract.
		// DESC_CONCEPTO picks the CLI description for the first concept type and, for the second,
		// the CSE or TCS description depending on the service's payment condition. Otherwise
		// NOM_CONCEPTO is kept. Each NVL(COD_IDIOMA, ?)=? gets the same language twice, so rows
		// with a null language also match.
		sQuery = "SELECT DISTINCT " +
"  DESV.N_GRUPO_DESVIOS AS N_ID , " +
"  US.N_UNIDAD_SUMIN , " +
"  CONCAT(CONCAT(COD_UD_SUMIN,' '), NOM_UD_SUMIN) AS COD_UD_SUMIN , " +
"  CONCAT(CONCAT(MAR.COD_MARCO,' '),NOM_MARCO) AS COD_MARCO, " +
"  CONCEPT.N_SUMIN , " +
"  CONCEPT.N_CONCEPTOS_MARCO , " +
"  CONCEPT.COD_TIPO_CONCEPTO , " +
"  CONCEPT.NOM_CONCEPTO , " +
"  DESV.COD_DESVIO AS CODIGO , " +
"  DESV.COD_ESTADO , " +
"  DESV.FEC_ALTA, " +
"  COMPR.N_MONEDA_COMPR AS MONEDA , " +
"  COMPR.COD_TIPO_COMPR , " +
"  US.COD_ESTADO AS COD_ESTADO_US , " +
"  US.COD_TIPO_COMBUSTIBLE , " +
"  US.COD_SUBTIPO_COMBUSTIBLE , " +
"  US.N_COMBUSTIBLE , " +
"  DECODE( " +
"  \t(SELECT CONT.COD_CONTRATO FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONTRATOS_COMB CCOMB, CENCMB_CONTRATOS CONT " +
"  \t WHERE CM.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA " +
"  \t\t AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB " +
"  \t\t AND CONT.N_CONTRATOS = CCOMB.N_CONTRATOS " +
"  \t AND CM.COD_TIPO_CONCEPTO = 'CC'), " +
"  \tNULL, " +
"  \t(SELECT CONT.COD_CONTRATO FROM CENCMB_CONTRATOS_COMB CCOMB, CENCMB_CONTRATOS CONT " +
"  \t\tWHERE CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB AND CCOMB.N_CONTRATOS = CONT.N_CONTRATOS), " +
"  \t(SELECT CONT.COD_CONTRATO FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONTRATOS_COMB CCOMB, CENCMB_CONTRATOS CONT " +
"  \t WHERE CM.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA " +
"  \t\t AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB " +
"  \t\t AND CONT.N_CONTRATOS = CCOMB.N_CONTRATOS " +
"  \t AND CM.COD_TIPO_CONCEPTO = 'CC') " +
"  ) AS COD_CONTRATO, " +
"  DECODE( " +
"  \t(SELECT CCOMB.DEFIN_LOTE FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONTRATOS_COMB CCOMB " +
"  \t WHERE CM.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA " +
"  \t\t AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB " +
"  \t AND CM.COD_TIPO_CONCEPTO = 'CC'), " +
"  \tNULL, " +
"  \t(SELECT CCOMB.DEFIN_LOTE FROM CENCMB_CONTRATOS_COMB CCOMB WHERE CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB), " +
"  \t(SELECT CCOMB.DEFIN_LOTE FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONTRATOS_COMB CCOMB " +
"  \t WHERE CM.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA " +
"  \t\t AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB " +
"  \t AND CM.COD_TIPO_CONCEPTO = 'CC') " +
"  ) AS DEFIN_LOTE, " +
"  DESV.COD_DESVIO, " +
"  DESV.COD_ESTADO AS COD_ESTADO_DESV, " +
"  DESV.MES_CONTAB AS MES_CONTAB_DESV, " +
"  DESV.IMP_DESVIO AS IMP_DESVIO_DESV, " +
"  MAR.COD_ELEM_ALMAC_ENT, " +
"  DECODE (COD_TIPO_CONCEPTO, ? , " +
"   (SELECT CLI.DESCRIPCION FROM CENBDT_V_CLI CLI WHERE NOM_CONCEPTO = CLI.CODIGO AND NVL(CLI.COD_IDIOMA, ? )=? ), " +
"   ? , DECODE ((SELECT CONT_SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS CONT_SERV WHERE COD_TIPO_CONCEPTO = ? " +
"   AND CONCEPT.N_CONT_SERVICIOS = CONT_SERV.N_CONT_SERVICIOS), " +
"   ? , (SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE WHERE CSE.CODIGO = NOM_CONCEPTO " +
"   AND NVL(CSE.COD_IDIOMA, ? )=? ), " +
"   ? ,(SELECT TCS.DESCRIPCION FROM CENBDT_V_TCS TCS WHERE TCS.CODIGO = NOM_CONCEPTO " +
"   AND NVL(TCS.COD_IDIOMA, ? )=? )), " +
"   NOM_CONCEPTO) AS DESC_CONCEPTO, " +
"  COMPR.FEC_DESDE FEC_DESDE_COMPR " +
"  FROM " +
"  CENCMB_COMPR_PAGO COMPR , " +
"  CENCMB_UNIDAD_SUMIN US , " +
"  CENCMB_MARCOS_ENTREGA MAR , " +
"  CENCMB_CONCEPTOS_MARCO CONCEPT , " +
"  CENCMB_GRUPO_DESVIOS DESV " +
"  WHERE " +
"  CONCEPT.N_CONCEPTOS_MARCO = COMPR.N_CONCEPTOS_MARCO " +
"  AND MAR.N_MARCOS_ENTREGA = CONCEPT.N_MARCOS_ENTREGA " +
"  AND US.N_UNIDAD_SUMIN = MAR.N_UNIDAD_SUMIN " +
"  AND COMPR.N_COMPR_PAGO IN (? ) " +
"  AND DESV.N_GRUPO_DESVIOS = COMPR.N_GRUPO_DESVIOS " +
"  AND DESV.TIPO_DESVIO = 'PAS'";
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
		Vector vQueryArgument = (Vector)vArguments.get(0);
		// The block must hold six values: two concept types (0, 1), two payment condition codes
		// (2, 3), the language (4) and a String[] of voucher ids (5).
		if(vQueryArgument.size() != 6)
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		// Tells the ClassCastException handler which kind of cast was under way, giving code 11
		// for the array or 12 for a single value.
		boolean bArrayExpected = false;
		try {
			PatternTemplateSQL ptSQL = new PatternTemplateSQL(sQuery);

			bArrayExpected = false;
			// The placeholders are filled in text order: 0 gets value 0; 1 and 2 get the language;
			// 3 and 4 get value 1; 5 gets value 2; 6 and 7 get the language; 8 gets value 3; 9 and
			// 10 get the language.
			ptSQL.setArgument(0, (String)vQueryArgument.get(0), 0);
			bArrayExpected = false;
			ptSQL.setArgument(1, (String)vQueryArgument.get(4), 0);
			bArrayExpected = false;
			ptSQL.setArgument(2, (String)vQueryArgument.get(4), 0);
			bArrayExpected = false;
			ptSQL.setArgument(3, (String)vQueryArgument.get(1), 0);
			bArrayExpected = false;
			ptSQL.setArgument(4, (String)vQueryArgument.get(1), 0);
			bArrayExpected = false;
			ptSQL.setArgument(5, (String)vQueryArgument.get(2), 0);
			bArrayExpected = false;
			ptSQL.setArgument(6, (String)vQueryArgument.get(4), 0);
			bArrayExpected = false;
			ptSQL.setArgument(7, (String)vQueryArgument.get(4), 0);
			bArrayExpected = false;
			ptSQL.setArgument(8, (String)vQueryArgument.get(3), 0);
			bArrayExpected = false;
			ptSQL.setArgument(9, (String)vQueryArgument.get(4), 0);
			bArrayExpected = false;
			ptSQL.setArgument(10, (String)vQueryArgument.get(4), 0);
			bArrayExpected = true;
			// An empty id array is refused with code 19, because it would leave the IN list with
			// no values.
			if(((String[])(String[])vQueryArgument.get(5)).length == 0)
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			ptSQL.setArgumentArray(11, (String[])(String[])vQueryArgument.get(5), 1);
			try {
				// The statement is prepared from the text that PatternTemplateSQL produces, and no
				// JDBC parameters are set afterwards. A missing placeholder value surfaces as
				// SQLException, which execute then reports as code -1.
				ps = conndbcencom.prepareStatement(ptSQL.getCompleteForm());
				ps.setMaxRows(0);
			} catch(NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}
		} catch(ClassCastException ex) {
			throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12,(bArrayExpected ? "An array value": "A primitive value")+" was expected"); 
		}
	}
	/**
	 * Replaces every non-overlapping match from left to right. For example, "a LAN_i18N b
	 * LAN_i18N" with "ES" gives "a ES b ES".
	 */
	public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern){
		/**check if we need to do anything */
		if ( aOldPattern.equals("")){
		    // This early return is required: indexOf("") always matches at startIdx, and since
		    // startIdx would never advance, the loop would never end.
		    return aInput;
		}
		final StringBuffer result = new StringBuffer();
		//startIdx and idxOld delimit various chunks of aInput; these
		//chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		// For input "xPy" and pattern "P", the first match is at index 1. "x" and the new text are
		// appended, startIdx moves to 2, the next indexOf returns -1, and then "y" is appended.
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
		    //grab a part of aInput which does not include aOldPattern
		    result.append( aInput.substring(startIdx, idxOld) );
		    //add aNewPattern to take place of aOldPattern
		    result.append( aNewPattern );
		    
		    //reset the startIdx to just after the current match, to see
		    //if there are any further matches
		    startIdx = idxOld + aOldPattern.length();
		}
		//the final chunk will go to the end of aInput
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection) {
			try {
				// A pooled connection is fetched only when none is held, so repeated execute calls
				// without closeStatements reuse the same one.
				if(conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom","CENCMB_DESVIATION_COMPR_PAGO");
			} catch(Exception excp) {
					// Failures are recorded in strError instead of being thrown; prepare turns a
					// false result into SQLException.
					strError += "Msg="+excp.getMessage()+"\r\n";
					bOk = false;
			}
		}
		return bOk;
	}
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection) {
			try {
				if(conndbcencom != null)
					refPool.freeConnection("dbcencom","CENCMB_DESVIATION_COMPR_PAGO",conndbcencom);
			} catch(Exception excp) {
					strError += "Msg="+excp.getMessage()+"\r\n";
					bOk = false;
			}
			// The field is cleared even if freeing failed, so the next openConnections takes a new
			// connection.
			conndbcencom = null;
		}
		return bOk;
	}
	private boolean executeQuerys() throws GcqsQuerySystemException {
		boolean bExecute = false;
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = null;
				vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENCMB_GET_DESVIATION_COMPR_PAGO_QUERY");
				// The ResultSet stays open and tied to ps until closeStatements closes the
				// statement.
				vResultSetQuery.add(1, ps.executeQuery());
				vResultSetAux.add(0, vResultSetQuery);
			// vResultSet is replaced only after the query succeeds, so a failed run leaves the
			// earlier results in place.
			vResultSet = vResultSetAux;
			bExecute = true;
		} catch(SQLException sqlex) {
				throw new GcqsQuerySystemException(-1,sqlex.toString());
		} catch(Exception ex) {
			// Any non-SQL exception while running is reported as code -2.
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
		return bExecute;
	}
}
