/*
 * Runs one parameterised lookup that lists code and description pairs of one table group from
 * CENBDT_TABLA, sorted by description, and is driven through the IExecutorMethod cycle. A caller
 * stores one argument block with init or the argument-taking execute, may hand over its own
 * connection with setConnection, then calls execute. execute has prepare obtain a connection and
 * the statement, and executeQuerys bind the group id and keep the open ResultSet under the query
 * name. getResultSet or getResults then return that ResultSet, and closeStatements releases the
 * statement and any pooled connection.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_COMUN_GET_TABLA_SORT_BY_OPT_DES
	implements IExecutorMethod {

	/**
	 * Holds the message text built by the last open, close or statement-close step; each of those
	 * steps resets it first.
	 */
	private String				    strError				= null;
	private String 				  	strMethodName			= null;
	private Vector						vArguments				= null;
	private Vector					vResultSet				= null;
	/**
	 * True once a caller has supplied its own connection; from then on openConnections and
	 * closeConnections leave that connection alone and never touch the pool.
	 */
	private boolean 					bSetConnection			= false;
	private String						strLanguageUser=null;
	private PreparedStatement 		ps0						= null;
	
	private Pool 						refPool 				= Pool.getInstance();
	private Connection 				conndbcenbdi				= null;


	public CENBDI_COMUN_GET_TABLA_SORT_BY_OPT_DES()
	{
	}


	public void init(
	    String strMethod, 
	    Vector vArgumentValues,
	    long aUserId,
	    String aUserName,
	    long aProfileId,	
	    String aLanguageUser,
	    String aCountryUser	    
	)	
	{
	    strMethodName = strMethod;
		// The language is stored upper-cased so it can be substituted into query text by
		// replaceLanguage; a null language raises a NullPointerException here.
		strLanguageUser=aLanguageUser.toUpperCase();
	    vArguments = vArgumentValues;
	}

	public void setConnection(
	Connection aIntDBConnection
	)
	{
		if (aIntDBConnection!=null)
		{
			// Any pooled connection is freed before the flag flips, because closeConnections only
			// releases connections while bSetConnection is still false.
			closeConnections();
			conndbcenbdi = aIntDBConnection;
			bSetConnection=true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);

		// One entry for the single query; the zero matches the setMaxRows(0) used in prepare.
		vMaxNumberOfRecords.add(0,new Integer(0));

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(
	String strQueryName
	) throws NameNotFoundException {
		if (strQueryName.equals("CENBDI_COMUN_GET_TABLA_SORT_BY_OPT_DES"))
		{
			// Valid only after a successful execute; vResultSet then holds one [name, ResultSet]
			// pair, so index 1 is the open ResultSet.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else
		{
			throw new NameNotFoundException(
			13,
			strQueryName);
		}
	}

	public boolean execute(

	) throws GcqsQuerySystemException {

		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	public boolean execute(
	int aBrowseMode
	) throws GcqsQuerySystemException {
		try {
			prepare(aBrowseMode);

			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(
				-1,
				ex.toString());
		}
	}

	/**
	 * 
	 * Ejecuta.
	 * 
	 */
	public boolean execute(
	String strMethod,
	Vector vArgumentsParam
	) throws GcqsQuerySystemException {

		return execute(strMethod,
						vArgumentsParam,
						ResultSet.TYPE_FORWARD_ONLY);
	}


	public boolean execute(
	String strMethod,
	Vector vArgumentsParam,
	int aBrowseMode
	) throws GcqsQuerySystemException {
		try {

			// Closing the previous statement also closes the ResultSet it produced, and a pooled
			// connection is returned before prepare takes one again.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(aBrowseMode);

			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(
				-1,
				ex.toString());
		}
	}

	/**
	 * 
	 * Recupera resultados.
	 * 
	 */
	public Vector getResults(

	) {

		return vResultSet;
	}


	public void closeStatements(
	) throws SQLException {

	    strError = new String();
		boolean bError = false;

		try {
			if (ps0 != null) {
				ps0.close();
			}
		}
		catch (SQLException sqlex) {

			strError += "Msg=" + sqlex.getMessage() +
				", Error code=" + sqlex.getErrorCode() +
				", State=" + sqlex.getSQLState() + "\r\n";

			bError = true;
		}

		ps0 = null;

		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}


	private void prepare(
	int aBrowseMode
	) throws SQLException, GcqsQuerySystemException {

		// Exactly one argument block is accepted because this executor runs exactly one query.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(
				6, 
				"Arguments blocks and number queries do not match");
		}

	    if (!openConnections()) {
	        
			throw new SQLException(
				strError);
		}
 
	    // NVL falls back to DES_LARGA when DES is null, and rows are sorted by that resulting
	    // description.
	    String sQueryToken0 = "SELECT COD, NVL(DES, DES_LARGA) AS DESCRIPCION " +
						 		  "  FROM CENBDT_TABLA  " +
								  " WHERE IDTAB = ? ORDER BY DESCRIPCION";
	    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
	    // A statement left from an earlier execute is closed before being replaced, which also
	    // closes its ResultSet.
	    if (ps0 != null) {
	        ps0.close();
	    }
	    ps0 = conndbcenbdi.prepareStatement(sQueryToken0, aBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
		// Zero lifts any row limit, so every matching row is returned.
		ps0.setMaxRows(0);
	}

	 public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// An empty pattern returns the input unchanged; indexOf would otherwise match at the same
		// position forever without advancing.
		if ( aOldPattern.equals("")) 
			return aInput; 

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld   = 0;
		// Matches are replaced left to right and the search resumes after each one, so
		// replaceLanguage("A_X_B", "X", "EN") gives "A_EN_B" and inserted text is never rescanned.
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		  }
		result.append(aInput.substring(startIdx));
		return result.toString();
	  }
	  
	private boolean openConnections(

	) {
		boolean bOk = true;

	    strError = new String();

		if (!bSetConnection) {

			try {
				if (conndbcenbdi == null) {
				    conndbcenbdi =  refPool.getConnection("dbcenbdi", "CENBDI_COMUN_GET_TABLA_SORT_BY_OPT_DES");
				}
			}
			catch (Exception excp) {
			    strError += "Msg=" + excp.getMessage() + "\r\n";

				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections(
	) {
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {

			try {
				if (conndbcenbdi != null) {
        		    refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_GET_TABLA_SORT_BY_OPT_DES", 
    		                                         conndbcenbdi);
				}
			}
			catch (Exception excp) {
			    strError += "Msg=" + excp.getMessage() + "\r\n";

				bOk = false;
			}

			// The field is cleared even when freeing failed, so the next openConnections asks the
			// pool for a fresh connection.
			conndbcenbdi = null;
		}

		return bOk;
	}

	private boolean executeQuerys(

	) throws GcqsQuerySystemException {

		try {
			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument = (Vector)vArguments.get(0);

			// The single block must carry exactly one value, the IDTAB that is bound below as a
			// string.
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(
					1, 
					"Invalid number of arguments");
			}

		ps0.setString(1, (String)vQueryArgument.get(0));

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_COMUN_GET_TABLA_SORT_BY_OPT_DES");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;

			return true;
		}
		catch (SQLException sqlex) {
			
			// SQL failures become code -1, argument-count errors pass through with their own code,
			// and anything else, such as a ClassCastException on a non-string argument, becomes
			// code -2.
			throw new GcqsQuerySystemException(
				-1,
				sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			
			throw new GcqsQuerySystemException(
				-2,
				ex.toString());
		}
	}

}
