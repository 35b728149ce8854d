/*
 * Runs one read-only lookup on the dbcenbdi database that lists state codes with their
 * descriptions, joined to the state-relation table and filtered by a discriminator and a language
 * code. There are two ways to run it: call init and then execute(), or call execute with a method
 * name and arguments. Both paths go through prepare, which gets a connection and builds the
 * statement, and then executeQuerys, which binds the four string arguments and runs the query. The
 * open result is kept as a single [name, ResultSet] pair that getResultSet and getResults hand
 * back.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDI_ITW_STATES implements IExecutorMethod {
	
	// ------------------------------------------------------------------------
	// PROPERTIES
	// ------------------------------------------------------------------------
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Outer vector of argument blocks; it must hold exactly one block, and that block must hold
	 * four strings.
	 */
	private Vector vArguments = null;
	/**
	 * Null until a run succeeds; afterwards it holds one entry, a two-element vector of the query
	 * name and the open ResultSet.
	 */
	private Vector vResultSet = null;
	/**
	 * True once a caller has supplied a connection; while it is set, openConnections and
	 * closeConnections never touch the pool, so the caller keeps ownership.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	// ------------------------------------------------------------------------
	// PUBLIC METHODS
	// ------------------------------------------------------------------------
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		this.strMethodName = strMethod;
		// strLanguage must not be null, since it is upper-cased at once.
		this.strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if ( null != conn ) {
			// Any pooled connection held so far is returned before the caller's one replaces it;
			// this runs while bSetConnection is still false, which is what lets closeConnections
			// release it.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// Reports 0, the same value prepare passes to setMaxRows, which JDBC treats as no row
		// limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENBDI_BDI_ITW_STATES")) {
			// Requires an earlier successful execute, since vResultSet is null until then; index 1
			// of the pair is the ResultSet stored by executeQuerys.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
			return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
			try {
				prepare(nBrowseMode);
				return executeQuerys();
			} catch(GcqsQuerySystemException ex) {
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
				// Cleanup comes first: it closes the old statement and returns a pooled
				// connection, so prepare then fetches a fresh one for the new arguments.
				closeStatements();
				strMethodName = strMethod;
				vArguments = vArgumentsParam;
				prepare(nBrowseMode);
				return executeQuerys();
			} catch(GcqsQuerySystemException ex) {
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
			if ( null != ps ) ps.close();
		}
		catch(SQLException sqlex) {
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps = null;
		// If closing the statement failed, the || stops before closeConnections and the connection
		// stays held; otherwise a failed release also raises the SQLException.
		if (true == bError || false == closeConnections())
			throw new SQLException(strError);
	}

	// ------------------------------------------------------------------------
	// PRIVATE METHODS
	// ------------------------------------------------------------------------
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Error 6 is raised before any connection is taken when the block count is not one.
		if ( vArguments.size() != 1 )
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		if (false == openConnections())
			throw new SQLException(strError);
		// Query
		String sQuery = "SELECT " +
"   CODIGO AS COD_ESTADO, " +
"   DESCRIPCION AS ESTADO " +
"  FROM CENBDT_V_ESTADOS V, CENBDT_RELACIONES_ESTADOS R " +
"  WHERE " +
"   V.CODIGO = R.COD_ESTADO AND " +
"R.DISCRIMIN = DECODE(? , 'F', 'H', 'S', 'I') AND " +
"   (COD_IDIOMA = UPPER(? ) OR COD_IDIOMA IS NULL) AND " +
"   NVL(TO_CHAR(? ), 'X') = NVL(TO_CHAR(? ), 'X') AND " +
"NVL(TO_CHAR(? ), 'X') = NVL(TO_CHAR(? ), 'X')";
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
		// The placeholders are bound in executeQuerys: the first feeds DECODE, which maps 'F' to
		// 'H', 'S' to 'I' and anything else to NULL, so no relation row matches; the second is the
		// language, where rows with no language code also pass.
		ps = conndbcenbdi.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
	}

	/**
	 * Replaces each non-overlapping match from left to right, e.g. "ab" in "xabyab" with "Z" gives
	 * "xZyZ"; an empty pattern returns the input, because indexOf of "" matches at startIdx and
	 * the loop would never advance.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		 if (aOldPattern.equals("")) {
				return aInput; //a little defensive programming

		 }
		 StringBuffer result = new StringBuffer();
		 //startIdx and idxOld delimit various chunks of aInput; these
		 //chunks always end where aOldPattern begins
		 int startIdx = 0;
		 int idxOld = 0;
		 while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			 //grab a part of aInput which does not include aOldPattern
			 result.append( aInput.substring(startIdx, idxOld) );
			 //add aNewPattern to take place of aOldPattern
			 result.append( aNewPattern );
			 //reset the startIdx to just after the current match, to
			 //see if there are any further matches
			 startIdx = idxOld + aOldPattern.length();
		 }
		 //the final chunk will go to the end of aInput
		 result.append( aInput.substring(startIdx) );
		 return result.toString();
	 }

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		// Nothing is fetched for a supplied connection, and a pooled one is only requested when
		// none is held.
		if (false == bSetConnection) {
			try {
				if ( null == conndbcenbdi )
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_ITW_STATES");
			}
			catch(Exception excp) {
				// Failures are reported through the boolean and strError instead of being thrown;
				// prepare turns them into an SQLException.
				strError = strError+"Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (false == bSetConnection) {
			try {
				if (null != conndbcenbdi)
					refPool.freeConnection("dbcenbdi", "CENBDI_BDI_ITW_STATES", conndbcenbdi);
			}
			catch(Exception excp) {
				strError = strError+"Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Cleared even when the release failed, so the next openConnections asks the pool
			// again.
			conndbcenbdi = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = null;
			Vector vQueryArgument = null;
			// Query
			vQueryArgument = (Vector)vArguments.get(0);
			if ( vQueryArgument.size() != 4 )
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// Values are bound out of order: value 3 drives the DECODE, value 2 the language,
			// value 0 placeholders 3 and 4, and value 1 placeholders 5 and 6.
			ps.setString(1, (String)vQueryArgument.get(3));
			ps.setString(2, (String)vQueryArgument.get(2));
			// Value 0 is parsed as a Double and truncated, so "12.9" binds 12; text that is not a
			// number throws NumberFormatException, which is reported as code -2.
			ps.setLong(3, new Double((String)vQueryArgument.get(0)).longValue());
			ps.setLong(4, new Double((String)vQueryArgument.get(0)).longValue());
			ps.setString(5, (String)vQueryArgument.get(1));
			ps.setString(6, (String)vQueryArgument.get(1));
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_BDI_ITW_STATES");
			// The ResultSet is stored open and can be read until closeStatements closes ps.
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		} catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch(GcqsQuerySystemException ex) {
				throw ex;
		} catch(Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}

}
