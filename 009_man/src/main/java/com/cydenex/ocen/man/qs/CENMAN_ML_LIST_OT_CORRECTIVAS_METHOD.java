/*
 * Runs one read-only query for the corrective work orders that belong to a given principal work
 * order and returns its open ResultSet. Before preparing, a translation call inside the SQL gets
 * the user's language, taken from init and upper-cased. The call order is init or the
 * argument-taking execute, then getResultSet or getResults, then closeStatements. A connection
 * comes from the pool unless one is supplied through setConnection, and the pool is then left
 * alone.
 */
package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.IExecutorMethod;

public class CENMAN_ML_LIST_OT_CORRECTIVAS_METHOD implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private java.util.Vector vArguments = null;
	private java.util.Vector vResultSet = null;
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	/**
	 * Kept open until closeStatements, because closing it closes the ResultSet the caller is still
	 * reading.
	 */
	private java.sql.PreparedStatement ps = null;
	
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	private java.sql.Connection conndbcenman = null;
	

	/**
	 * strLanguage must not be null, since it is upper-cased here; the result later replaces
	 * LAN_i18N in the SQL.
	 */
	public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,String strLanguage, String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}
	
	/**
	 * A pooled connection is freed first, then the supplied one is used and never returned to the
	 * pool; null is ignored.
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
	 * Works only after execute succeeded: element 1 of the single stored pair is the ResultSet;
	 * other names raise code 13.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
		if (strQueryName.equals("CENMAN_ML_LIST_OT_CORRECTIVAS_QUERY"))
			return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);
		throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws isf.util.GcqsQuerySystemException {
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * SQL errors become code -1 and query-system errors are rethrown as they are.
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
	 * The previous statement and any pooled connection are closed before the new method name and
	 * arguments are taken, so each call starts from a fresh connection.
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
	 * The connection is released only if the statement closed without error; the first failure
	 * found is thrown with its message, code and state.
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
	 * Fails with code 6 unless there is exactly one argument block, before any connection is
	 * opened.
	 */
	private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {
		//	Comprobacion de que los argumentos y las queries concuerdan
		if (vArguments.size() != 1)
			throw new isf.util.GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		if (!openConnections()) { throw new java.sql.SQLException(strError); }

		// Prepare Query CENMAN_ML_LIST_OT_CORRECTIVAS_QUERY
		String sQuery = "SELECT DISTINCT   CENMAN_EM_ORDEN_TRABAJO.ID_OT,   NUM_OT,   DES_TRABAJO,   FEC_GENERACION_TS,   COD_ESTADO,   CENBDT_TRASLATE_VIEWID('M0R', 'DES', COD_ESTADO, 'LAN_i18N') AS DES_ESTADO,   INFORME   FROM   CENMAN_EM_OT_ELEMENTOS,   CENMAN_EM_ORDEN_TRABAJO   WHERE   FLG_OT_CORRECTORA = 1   AND   ID_OT_PRINCIPAL_CORRECTIVA = ?   AND   CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT(+)";
		
	    /* Replace LAN_i18N-BLOCKS; the language goes inside an SQL string literal, so quotes are doubled */
	    sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser == null ? null : strLanguageUser.replace("'", "''"));
		// The query picks work orders flagged as correctors whose principal is the bound id; the
		// (+) outer join keeps orders with no element rows, and DISTINCT collapses rows the join
		// repeats. LAN_i18N inside the translation call has become the language, so "es" yields
		// 'ES'.
		ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);  // Read only query

	    // Zero leaves the row count unlimited under JDBC.
	    ps.setMaxRows(0);
	}

	   /** 
	   * replaceLanguage produces a new string
	   * derived from aInput by replacing aOldPattern with aNewPattern.
	   *
	   * @param aInput String : text to process
	   * @param aOldPattern String : pattern to search for 
	   * @param aNewPattern String : replacement text
	   * @return String : text with replacements
	   */
	  public static String replaceLanguage(String aInput,
	                                                   String aOldPattern, String aNewPattern)
	  {
	        // An empty pattern returns the input as it is; otherwise indexOf would match at
	        // startIdx every time and the loop would not advance.
	        if ( aOldPattern.equals("") )
	        {
	        return aInput;
	        }
	        StringBuffer result = new StringBuffer();
	        //startIdx and idxOld delimit various chunks of aInput; these
	        //chunks always end where aOldPattern begins
	        int startIdx = 0;
	        int idxOld = 0;
	        // Matches go left to right without overlap: for "a-X-b-X", "X", "ES", chunk "a-" and
	        // "ES", start 3; chunk "-b-" and "ES", start 7; the empty tail ends it as "a-ES-b-ES".
	        while ((idxOld=aInput.indexOf(aOldPattern, startIdx))>=0)
	        {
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
	        // A null replacement is appended as the text null, as StringBuffer does.
	        return result.toString();
	  }

	/**
	 * Borrows from the pool only when nothing was supplied or is held, so repeated execute calls
	 * keep one connection; failures go into strError and return false.
	 */
	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			try {
				if (this.conndbcenman == null) this.conndbcenman = refPool.getConnection("dbcenman","CENMAN_ML_LIST_OT_CORRECTIVAS_METHOD");
			}
			catch (Exception excp) {
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Forgets the pooled connection even if freeing it failed.
	 */
	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			try {
				if (this.conndbcenman != null) refPool.freeConnection("dbcenman","CENMAN_ML_LIST_OT_CORRECTIVAS_METHOD",this.conndbcenman);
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
			// One value is required: the principal work order id.
			if (vQueryArgument.size() != 1) throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");
			// Set parameters
			col = 1;
			// The id comes as a string, parsed as double and truncated, so "42.0" binds 42;
			// non-numeric text ends as code -2.
			ps.setLong(col++, new java.lang.Double((String)vQueryArgument.get(0)).longValue());
			// Execute
			rs = ps.executeQuery();
			vResultSetQuery = new java.util.Vector(2);
			vResultSetQuery.add(0,"CENMAN_ML_LIST_OT_CORRECTIVAS_QUERY");
			vResultSetQuery.add(1,rs);
			vResultSetAux.add(0,vResultSetQuery);
                
			// Replaced only on success; a failed run keeps the earlier results.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (java.sql.SQLException sqlex) { throw new isf.util.GcqsQuerySystemException(-1,sqlex.toString()); }
		catch (isf.util.GcqsQuerySystemException ex) { throw ex; }
		catch (Exception ex) { throw new isf.util.GcqsQuerySystemException(-2,ex.toString()); }
	}

}
