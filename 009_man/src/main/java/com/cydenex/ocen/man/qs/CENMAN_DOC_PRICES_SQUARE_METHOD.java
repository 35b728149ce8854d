/*
 * Lists price tables (CENMAN_CUADRO_PRECIOS) whose node lies in the element subtree under a given
 * element ID, with optional filters, through one parameterised SQL query. init stores the method
 * name, the upper-cased language and the argument blocks. execute first runs prepare, which checks
 * the blocks, gets a connection and compiles the statement. It then runs executeQuerys, which
 * binds nine values and stores the open ResultSet under the query name for getResultSet and
 * getResults. closeStatements releases the statement and any pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_DOC_PRICES_SQUARE_METHOD implements IExecutorMethod {
	private String strError			= null;
	private String strMethodName	= null;
	private Vector  vArguments 		= null; 
	private Vector  vResultSet		= null;
	/**
	 * True once setConnection has supplied a connection; the pool helpers then neither borrow nor
	 * free, leaving ownership with the caller.
	 */
	private boolean bSetConnection	= false;
	private String  strLanguageUser	= null;

	private PreparedStatement ps0	= null;

	private Pool refPool		= Pool.getInstance();
	private Connection conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName	= strMethod;
		strLanguageUser	= strLanguage.toUpperCase();
		vArguments	= vArgumentValues;
	}
	
	public void setConnection(Connection conn) {
		if (conn != null) {
			// Runs while bSetConnection is still false, so a connection borrowed earlier goes back
			// to the pool first.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_DOC_PRICES_SQUARE_QUERY")) {
			// Before a successful execute, vResultSet is null and this line throws
			// NullPointerException.
			return (ResultSet)(((Vector)(this.vResultSet.get(0))).get(1));
		} else {
			throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			this.prepare(nBrowseMode);
			return this.executeQuerys();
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
			// Frees the old statement and pooled connection first; if that fails the call ends
			// with code -1 and the old arguments stay.
			this.closeStatements();
			strMethodName	= strMethod;
			vArguments	= vArgumentsParam;
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		} catch (GcqsQuerySystemException excp) {
			throw excp;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}	
	}

	public Vector getResults() {
		return vResultSet;
	}
	
	public void closeStatements() throws SQLException {
		strError	= new String();
		boolean bError	= false;
		try {
			if (ps0!=null) {
				ps0.close();
			}
		} catch (SQLException ex) {
			strError += "Msg=" + ex.getMessage() + ", Error code=" + ex.getErrorCode() + ", State=" + ex.getSQLState() + "\r\n";
			bError	= true;
		}
		ps0	= null;
		// Short-circuit: if the statement close failed, closeConnections is skipped and strError
		// keeps that message.
		if (bError || !this.closeConnections()) throw new SQLException(strError);
	}
		
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// One argument block per query, and there is one query.
		if (vArguments.size()!=1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		if (!this.openConnections()) throw new SQLException(strError);

		// Placeholder 1 is the root element ID for CONNECT BY; the rest are value-and-switch pairs
		// where a switch of 0 makes "0=?" true and turns that filter off. The (+) outer join keeps
		// price tables with no matching contractor.
		String sQueryToken0 = "SELECT   CENMAN_CUADRO_PRECIOS.ID_CUADRO AS ID_ENTIDAD ,   CENMAN_CUADRO_PRECIOS.COD_CUADRO ,   CENMAN_CUADRO_PRECIOS.DES_CUADRO ,   CENMAN_CUADRO_PRECIOS.COD_ESTADO ,   ";
		sQueryToken0		  += " ( CENBDT_TRASLATE_VIEWID('M0Z', 'DES', CENMAN_CUADRO_PRECIOS.COD_ESTADO, 'LAN_i18N')) AS ESTADO ,   CONTRATISTAS.DESC_CONTRATA AS CONTRATISTA   FROM   CENMAN_CUADRO_PRECIOS ,   ";
		sQueryToken0		  += " ( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS   \t\t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ?   \t\t\tCONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ELEMENTOS ,   ";
		sQueryToken0		  += " ( SELECT DISTINCT CENBDT_V_CONTRATA_EMPRESA.CODIGO ,    \t\t CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA   \t\tFROM CENBDT_V_CONTRATA_EMPRESA ) CONTRATISTAS\t\t\t   WHERE   ";
		sQueryToken0		  += " ( CENMAN_CUADRO_PRECIOS.COD_CUADRO LIKE ? OR 0=? )   AND ( CENMAN_CUADRO_PRECIOS.DES_CUADRO LIKE ? OR 0=? )   AND ( CENMAN_CUADRO_PRECIOS.COD_ESTADO =? OR 0=? )   AND ";
		sQueryToken0		  += "( CENMAN_CUADRO_PRECIOS.COD_CONTRATISTA =? OR 0=? )   AND ( CENMAN_CUADRO_PRECIOS.COD_CONTRATISTA = CONTRATISTAS.CODIGO ( + ) )   AND\t";
		sQueryToken0		  += " ( CENMAN_CUADRO_PRECIOS.ID_NODO = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS )   ORDER BY CENMAN_CUADRO_PRECIOS.COD_CUADRO";

		// The language code is placed inside a quoted SQL literal, so single quotes are doubled
		String strLanguageLiteral = (strLanguageUser == null) ? null : strLanguageUser.replace("'", "''");
		// For example, language "es" is upper-cased in init and 'LAN_i18N' becomes 'ES'.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageLiteral);

		// nBrowseMode is the JDBC result set type, forward-only when execute is called without
		// one.
		ps0	= conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	// Replaces every occurrence of aOldPattern in aInput with aNewPattern
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
		// An empty pattern would match at the same index forever, since startIdx would never
		// advance.
		if (aOldPattern.equals(""))	{
			return aInput;
		}
		StringBuffer result = new StringBuffer();

		int startIdx = 0;
		int idxOld = 0;
		// Non-overlapping, left to right: replacing "aa" with "b" in "aaa" gives "ba".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}	

	private boolean openConnections() {
		boolean bOk = true;
		strError	= new String();

		// Borrows only when no connection was injected and none is held, so repeated execute calls
		// reuse it.
		if (!bSetConnection) {
			try {
				if (conndbcenman == null) {
					conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_DOC_PRICES_SQUARE_METHOD");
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
				if (conndbcenman != null) {
					refPool.freeConnection("dbcenman","CENMAN_DOC_PRICES_SQUARE_METHOD",conndbcenman);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next openConnections borrows afresh.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size()!=9) throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// Numbers are parsed as Double and truncated, so "12.7" binds 12; a non-numeric or
			// null value ends as code -2. The example block "120", "%A%", "1", "", "0", … searches
			// under element 120 for codes like %A% and ignores the description.
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			ps0.setString(2, (String)vQueryArgument.get(1));
			ps0.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
			ps0.setString(4, (String)vQueryArgument.get(3));
			ps0.setLong(5, new Double((String)vQueryArgument.get(4)).longValue());
			ps0.setString(6, (String)vQueryArgument.get(5));
			ps0.setLong(7, new Double((String)vQueryArgument.get(6)).longValue());
			ps0.setLong(8, new Double((String)vQueryArgument.get(7)).longValue());
			ps0.setLong(9, new Double((String)vQueryArgument.get(8)).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_DOC_PRICES_SQUARE_QUERY");
			// The ResultSet stays open for the caller until closeStatements closes ps0, which
			// under JDBC closes it too.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Assigned only after the query ran, so a failure leaves the earlier value.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		} catch (GcqsQuerySystemException excp) {
			throw excp;
		} catch (Exception excp) {
			throw new GcqsQuerySystemException(-2, excp.toString());
		}
	}

}
