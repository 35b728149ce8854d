/*
 * Runs one read-only Oracle query. For every element linked to one ID_OT, it finds that element's
 * ancestor of a given element type, then returns the CENBDT_V_MAN_OT_SAP rows whose NODO is among
 * those ancestors. execute binds an element-type code and the ID_OT, runs the query and stores the
 * open ResultSet with its name. getResultSet and getResults read it back until closeStatements
 * closes the statement. init must come before the first prepare, because it stores the upper-cased
 * language passed to replaceLanguage. A pool connection is opened on demand unless setConnection
 * supplied one, and the caller then owns that connection.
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

public class CENMAN_EM_GET_OT_SAP_BY_OT_AGRUP_METHOD implements IExecutorMethod {
	// Instances
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once setConnection supplied a connection. Opening and closing then skip the pool, so
	 * the caller's connection is neither replaced nor freed.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;

	// Handles to connection and Document Statements
	private PreparedStatement ps = null;

	// Retrieves connection
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	// Constructor
	public CENMAN_EM_GET_OT_SAP_BY_OT_AGRUP_METHOD() {
	}

	// Custom methods
    public void init(String strMethod, Vector vArgumentValues, long lUserId, 
					 String strUserName, long lProfileId, String strLanguage, 
					 String strCountry) {
		strMethodName = strMethod;
		// strLanguage must not be null, because toUpperCase is called on it.
		strLanguageUser = strLanguage.toUpperCase();

		vArguments = vArgumentValues;	
    }

    public void setConnection(Connection conn) {
		if (conn != null){
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		} 	
    }

    public Vector getMaxNumberOfRecords() {
		// Returns max recurrence constant definitions per query
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
    }

  	public ResultSet getResultSet(String strQueryName)
  	throws NameNotFoundException {
		ResultSet rs = null;

		if (strQueryName.equals("CENMAN_EM_GET_OT_SAP_BY_OT_AGRUP_QUERY")) {
			// vResultSet is null until a run succeeds, so calling this first throws
			// NullPointerException.
			rs = (ResultSet)((Vector)vResultSet.get(0)).get(1);
		} else {
  	  		throw new NameNotFoundException(13L, strQueryName);
		}

		return rs;
  	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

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

	public boolean execute(String strMethod, Vector vArgumentsParam)
	throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam,
					   ResultSet.TYPE_FORWARD_ONLY);
  	}

  	public boolean execute(String strMethod, Vector vArgumentsParam,
						   int nBrowseMode)
	throws GcqsQuerySystemException {
		try {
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
		// Initialises the error variable \'Error Buffer\'
		strError = new String();
		boolean bError = false;
		
		// Init all previous statements
		try {
			if (ps != null) ps.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
					   sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					   + "\r\n";
			bError = true;
		}
		ps = null;
		
		if (bError == true || closeConnections() == false)
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException,
												 GcqsQuerySystemException {
		// The one query needs exactly one argument block; any other count is reported as code 6.
		if (vArguments.size() != 1) {
  	  		throw new GcqsQuerySystemException(6,
											   "Arguments blocks and number " +
											   "queries do not match");
		}
		
		// Opens connections
		if (openConnections() == false) {
			throw new SQLException(strError);
		}
		
		// Prepares query CENMAN_EM_GET_OT_SAP_BY_OT_AGRUP_QUERY for oracle
		String sQuery = "SELECT CODIGO, DESCRIPCION, DES_LARGA, COD_ALTER   FROM CENBDT_V_MAN_OT_SAP WHERE NODO IN (    "
			+ "SELECT DISTINCT    (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS    WHERE COD_TIPO_ELEMENTO = ?    START WITH ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS    "
			+ "CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL) AS ID_PADRE    FROM CENMAN_EM_OT_ELEMENTOS    WHERE ID_OT = ? )";
		// Puts the user's language in place of each LAN_i18N token before the SQL is prepared.
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
		ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
	}

	/**
	 * Builds a new String that replaces matches of oldPattern from left to right without overlap.
	 * Example: ("aaa", "aa", "b") gives "ba", because the search resumes after the whole match.
	 * Matches are found in input only, so replacement text is never scanned again. For an empty
	 * oldPattern, input is returned unchanged.
	 */
	public static String replaceLanguage(String input,String oldPattern, String newPattern) {
	    //Cannot replace an empty string with someother string
	    if(oldPattern.equals("")) return input;
	    StringBuffer result = new StringBuffer();
	    //Initialize start index and end index
	    int startIdx = 0;
	    int idxOld = 0;
	    // indexOf returns -1 once no match exists at or after startIdx, which ends the loop.
	    while ((idxOld = input.indexOf(oldPattern, startIdx)) >= 0) {
	        //Index of Pattern found, append all the substring till this index of original input string
	        result.append(input.substring(startIdx, idxOld));
	        result.append(newPattern);
	        //Change the starting index for the original input string for the next search iteration
	        startIdx = idxOld + oldPattern.length();
	    }
	    //Append end of the string from original string
	    result.append(input.substring(startIdx));
	    return result.toString();
	}


	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (bSetConnection == false) {
			try {
				if (conndbcenman == null) {
					// Requested only when none is held, so repeated runs reuse one pooled
					// connection until it is freed.
					conndbcenman = refPool.getConnection("dbcenman",
													"CENMAN_EM_GET_OT_SAP_BY_OT_AGRUP_METHOD");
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

		if (bSetConnection == false) {
			try {
				if (conndbcenman != null) refPool.freeConnection("dbcenman",
														"CENMAN_EM_GET_OT_SAP_BY_OT_AGRUP_METHOD",
														conndbcenman);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}	
			// Cleared even if the pool release failed, so a later open requests a new connection.
			conndbcenman = null;
		}
		
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		Vector vResultSetQuery = null;
		Vector vQueryArgument = null;
		Vector vResultSetAux = new Vector(1);
		
		try {
			// Reads all arguments for query CENMAN_EM_GET_OT_SAP_BY_OT_AGRUP_QUERY...
			vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 2) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Binding follows the placeholder order. The element-type code goes first as a String,
			// then the ID_OT, parsed through Double and truncated, so "7.0" binds 7. Non-numeric
			// text ends up as code -2.
			ps.setString(1, ((String)vQueryArgument.get(0)));
			ps.setLong(2, ((new Double((String)vQueryArgument.get(1))).longValue()));
			
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_GET_OT_SAP_BY_OT_AGRUP_QUERY");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Replaced only on success, so a failed run keeps the earlier results.
			vResultSet = vResultSetAux;

			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
