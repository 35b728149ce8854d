/*
 * Runs one read-only query that lists, once each, the regulation ids whose equipment-type links
 * carry a given recalculation flag, and returns the open ResultSet. Arguments come through init or
 * the argument-taking execute. The caller then reads the rows through getResultSet or getResults
 * before closeStatements closes the statement. Unless a connection was supplied through
 * setConnection, one pooled connection is borrowed on first use, reused by later calls and
 * released on close.
 */
package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.IExecutorMethod;

public class CENMAN_ML_OBTAIN_REGLAMENTO_PENDIENTES_METHOD implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private java.util.Vector vArguments = null;
	private java.util.Vector vResultSet = null;
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	/**
	 * Open from prepare to closeStatements; closing it also closes the ResultSet under JDBC, so it
	 * must outlive the caller's reading.
	 */
	private java.sql.PreparedStatement ps = null;
	
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	private java.sql.Connection conndbcenman = null;
	

	public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,String strLanguage, String strCountry) {
		strMethodName = strMethod;
		// Upper-cased here, so strLanguage must not be null.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}
	
	/**
	 * After this call the supplied connection is used and never freed here; the pooled one, if
	 * any, is returned first. Null is ignored.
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
	 * Needs a prior successful execute; the ResultSet is element 1 of the only stored pair, and
	 * any other name raises code 13.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
		if (strQueryName.equals("CENMAN_ML_OBTAIN_REGLAMENTO_PENDIENTES_QUERY"))
			return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);
		throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws isf.util.GcqsQuerySystemException {
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * prepare and executeQuerys run in that order; SQL errors map to code -1.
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
	 * closeStatements runs before the new arguments are stored, so the old statement and pooled
	 * connection are released first.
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
	 * Connection release is skipped when the statement close fails; that error is thrown with
	 * message, code and state.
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
	 * Exactly one argument block must be given, matching the single query, or code 6 is thrown.
	 */
	private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {
		//	Comprobacion de que los argumentos y las queries concuerdan
		if (vArguments.size() != 1)
			throw new isf.util.GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		if (!openConnections()) { throw new java.sql.SQLException(strError); }

		// Prepare Query CENMAN_ML_OBTAIN_REGLAMENTO_PENDIENTES_QUERY
		String sQuery = "SELECT DISTINCT(ID_REGLAMENTO)   FROM CENMAN_ML_REGL_TIPO_EQUIPO, CENMAN_ML_REGLAMENTO_EQUIPOS   WHERE CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO    AND FLG_PTE_RECALCULAR = ?";
		
	    /* Replace LAN_i18N-BLOCKS */
	    sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
		// The SQL has no LAN_i18N token, so replaceLanguage returns it unchanged. The two tables
		// are joined on ID_REGL_TIPO_EQUIPO, and DISTINCT keeps each regulation id once even when
		// several equipment rows share it.
		ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);  // Read only query

	    // Zero means no row limit under JDBC.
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
	        // With an empty pattern the input comes back unchanged, since an empty match would
	        // keep the loop at the same index.
	        if ( aOldPattern.equals("") )
	        {
	        return aInput;
	        }
	        StringBuffer result = new StringBuffer();
	        //startIdx and idxOld delimit various chunks of aInput; these
	        //chunks always end where aOldPattern begins
	        int startIdx = 0;
	        int idxOld = 0;
	        // For "A_P_B", "P", "ES": chunk "A_" and "ES", start 3; no later match, so the tail
	        // "_B" gives "A_ES_B".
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
	        // Any null replacement appears as the text null, by StringBuffer rules.
	        return result.toString();
	  }

	/**
	 * A connection is borrowed only when none was supplied and none is held; an error is kept in
	 * strError and false makes prepare throw.
	 */
	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			try {
				if (this.conndbcenman == null) this.conndbcenman = refPool.getConnection("dbcenman","CENMAN_ML_OBTAIN_REGLAMENTO_PENDIENTES_METHOD");
			}
			catch (Exception excp) {
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * With a supplied connection nothing happens and true is returned.
	 */
	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			try {
				if (this.conndbcenman != null) refPool.freeConnection("dbcenman","CENMAN_ML_OBTAIN_REGLAMENTO_PENDIENTES_METHOD",this.conndbcenman);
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
			// One value is needed: the FLG_PTE_RECALCULAR flag.
			if (vQueryArgument.size() != 1) throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");
			// Set parameters
			col = 1;
			// The flag string is parsed as double and truncated, so "1" and "1.0" both bind 1;
			// non-numeric text ends as code -2.
			ps.setLong(col++, new java.lang.Double((String)vQueryArgument.get(0)).longValue());
			// Execute
			rs = ps.executeQuery();
			vResultSetQuery = new java.util.Vector(2);
			vResultSetQuery.add(0,"CENMAN_ML_OBTAIN_REGLAMENTO_PENDIENTES_QUERY");
			vResultSetQuery.add(1,rs);
			vResultSetAux.add(0,vResultSetQuery);
                
			// Stored only after the query runs, so a failure keeps the earlier results.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (java.sql.SQLException sqlex) { throw new isf.util.GcqsQuerySystemException(-1,sqlex.toString()); }
		catch (isf.util.GcqsQuerySystemException ex) { throw ex; }
		catch (Exception ex) { throw new isf.util.GcqsQuerySystemException(-2,ex.toString()); }
	}

}
