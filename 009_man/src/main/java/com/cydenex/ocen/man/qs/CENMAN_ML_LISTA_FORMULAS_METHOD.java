/*
 * Runs one read-only query that lists formulas and returns its open ResultSet to the caller. The
 * query can filter by three status flags and by a list of module codes packed into one string. A
 * caller sets arguments through init or the argument-taking execute, then reads the ResultSet
 * through getResultSet or getResults, and only then calls closeStatements. The connection,
 * prepared statement and result vector are fields kept across calls.
 */
package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.IExecutorMethod;

public class CENMAN_ML_LISTA_FORMULAS_METHOD implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private java.util.Vector vArguments = null;
	private java.util.Vector vResultSet = null;
	private boolean bSetConnection = false;

	/**
	 * Lives from prepare until closeStatements; under JDBC, closing it also closes the ResultSet
	 * handed out, so rows must be read first.
	 */
	private java.sql.PreparedStatement ps = null;
	
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	/**
	 * Either borrowed from the pool under dbcenman or supplied through setConnection;
	 * bSetConnection tells which, and only a pooled one is freed here.
	 */
	private java.sql.Connection conndbcenman = null;
	

	public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	/**
	 * A pooled connection is released before the caller's one takes its place, so it is not left
	 * held; afterwards openConnections and closeConnections no longer touch it. A null argument is
	 * ignored.
	 */
	public void setConnection(java.sql.Connection conn) {
		if (conn != null)
		{
			closeConnections();
			this.conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public java.util.Vector getMaxNumberOfRecords() {
		java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);

		vMaxNumberOfRecords.add(0,new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * Valid only after a successful execute: vResultSet then holds one name/ResultSet pair, and
	 * element 1 of it is returned; any other name raises code 13.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
		if (strQueryName.equals("CENMAN_ML_LISTA_FORMULAS_QUERY"))
			return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);
		throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws isf.util.GcqsQuerySystemException {
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Query-system errors pass through unchanged, while SQL errors, including a failed pool
	 * connection from prepare, become code -1.
	 */
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			
			return executeQuerys();
		}
		catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (java.sql.SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * closeStatements runs first so the earlier statement and pooled connection are released
	 * before the new arguments are prepared; if it fails, nothing new runs and code -1 is thrown.
	 */
	public boolean execute(String strMethod, java.util.Vector vArgumentsParam,int nBrowseMode) throws isf.util.GcqsQuerySystemException {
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
			throw new isf.util.GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public java.util.Vector getResults() {
		return vResultSet;
	}

	/**
	 * The connection is freed only when the statement closed without error; either failure is
	 * thrown as one SQLException carrying the collected messages.
	 */
	public void closeStatements() throws java.sql.SQLException {
	    strError = new String();
	    boolean bError = false;

	    try {
	        if (ps != null) ps.close();
	    }
	    catch (java.sql.SQLException sqlex) {
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
	    }
	    ps = null;
	    
		if (!bError) if (!closeConnections()) bError = true;
	    if (bError) throw new java.sql.SQLException(strError);
	}

	/**
	 * Exactly one argument block is allowed, one per query; any other count fails with code 6
	 * before a connection is opened.
	 */
	private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {
		//	Comprobacion de que los argumentos y las queries concuerdan
		if (vArguments.size() != 1)
			throw new isf.util.GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		// Inline view B cuts the first parameter into 10-character module codes, one per row of
		// CENBDT_V_SYS_CF with NUM up to LENGTH/10; for a 30-character string, NUM 2 gives
		// SUBSTR(s, 11, 10). Each 0 = ? test turns its filter off when the flag bound to it is 0.
		if (!openConnections()) { throw new java.sql.SQLException(strError); }

		// Prepare Query CENMAN_ML_LISTA_FORMULAS_QUERY
	    ps = conndbcenman.prepareStatement(
	      "SELECT A.COD_FOR AS COD_FORMULA,   "+
	      "A.OPTIMIST_LOCK AS OPTIMIST_LOCK,   "+
	      "A.DES_FOR AS DES_FORMULA,   "+
	      "A.COD_FOR_MOD AS COD_MODULO,   "+
	      "A.FINALIZADA AS FINALIZADA,   "+
	      "A.VALIDADA AS VALIDADA,   "+
	      "A.COMPROBADA AS COMPROBADA   "+
	      "FROM CENBDT_V_FOR A,   "+
	      "( SELECT SUBSTR ( ? , ( ( NUM - 1 ) * 10 ) + 1 , 10 ) AS COD_MODULO   "+
	      "FROM CENBDT_V_SYS_CF   "+
	      "WHERE NUM <= ( LENGTH (NVL( ? , ' ') ) / 10 )   "+
	      ") B   "+
	      "WHERE (0 = ? OR A.FINALIZADA = ? )    "+
	      "AND (0 = ? OR A.VALIDADA = ? )    "+
	      "AND (0 = ? OR A.COMPROBADA = ? )    "+
	      "AND (0 = ? OR A.COD_FOR_MOD = B.COD_MODULO)"
	    ,nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);  // Read only query

	    // Zero means no row limit under JDBC.
	    ps.setMaxRows(0);
	}

	/**
	 * A pooled connection is taken only when none was supplied and none is held, so repeated
	 * execute calls reuse it; a pool failure goes into strError and yields false.
	 */
	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			try {
				if (this.conndbcenman == null) this.conndbcenman = refPool.getConnection("dbcenman","CENMAN_ML_LISTA_FORMULAS_METHOD");
			}
			catch (Exception excp) {
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * With a supplied connection this does nothing and returns true.
	 */
	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			try {
				if (this.conndbcenman != null) refPool.freeConnection("dbcenman","CENMAN_ML_LISTA_FORMULAS_METHOD",this.conndbcenman);
			}
			catch (Exception excp) {
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			this.conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
		java.sql.ResultSet rs = null;
		try {
			java.util.Vector vResultSetAux = new java.util.Vector(1);
			java.util.Vector vQueryArgument = null;
			java.util.Vector vResultSetQuery = null;
			int col = 1;
			
			vQueryArgument = (java.util.Vector)vArguments.get(0);
			
			// Eight values: the module string, three flag/value pairs for FINALIZADA, VALIDADA and
			// COMPROBADA, then the module-filter flag.
			if (vQueryArgument.size() != 8)
				throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");
			
			// Set parameters
			col = 1;
			
				// The module string feeds both the SUBSTR and the NVL placeholders, so argument 0
				// is bound twice.
				ps.setString(col++,(String)vQueryArgument.get(0));
				ps.setString(col++,(String)vQueryArgument.get(0));
				// Flags arrive as strings, are parsed as double and truncated, so "1.9" binds 1;
				// non-numeric text reaches the generic catch as code -2.
				ps.setLong(col++, new java.lang.Double((String)vQueryArgument.get(1)).longValue());
				ps.setString(col++,(String)vQueryArgument.get(2));
				ps.setLong(col++, new java.lang.Double((String)vQueryArgument.get(3)).longValue());
				ps.setString(col++,(String)vQueryArgument.get(4));
				ps.setLong(col++, new java.lang.Double((String)vQueryArgument.get(5)).longValue());
				ps.setString(col++,(String)vQueryArgument.get(6));
				ps.setLong(col++, new java.lang.Double((String)vQueryArgument.get(7)).longValue());
				
			// Execute
			rs = ps.executeQuery();
				
			vResultSetQuery = new java.util.Vector(2);
			vResultSetQuery.add(0,"CENMAN_ML_LISTA_FORMULAS_QUERY");
			vResultSetQuery.add(1,rs);
			vResultSetAux.add(0,vResultSetQuery);
				
			// Set only after the query succeeds, so a failure leaves earlier results in place.
			vResultSet = vResultSetAux;

			return true;
		}
		catch (java.sql.SQLException sqlex) { throw new isf.util.GcqsQuerySystemException(-1,sqlex.toString()); }
		catch (isf.util.GcqsQuerySystemException ex) { throw ex; }
		catch (Exception ex) { throw new isf.util.GcqsQuerySystemException(-2,ex.toString()); }
	}

}
