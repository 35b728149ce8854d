/*
 * Lists grouping records from CENBDT_ARBOL_VIRTUAL_AGRUP, each joined to its tree's description in
 * CENBDT_ARBOL_VIRTUAL and ordered by description, using a statement that takes no parameters. The
 * caller supplies an argument structure through init or the argument-taking execute; it must be
 * exactly one block, and that block must be empty. prepare opens a "dbcenbdi" pool connection
 * unless setConnection supplied one, and prepares the statement. executeQuerys checks the block,
 * runs the query and stores the open ResultSet under "CENBDI_GROUPING_MEASURE_QUERY" for
 * getResults and getResultSet until closeStatements closes it.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_GROUPING_MEASURE_METHOD implements IExecutorMethod 
{
	private   String			strError = null;
	private   String			strMethodName = null;
	private   Vector			vArguments = null;
	private   Vector			vResultSet = null;
	private   boolean			bSetConnection = false;
	/**
	 * Upper-cased language from init, used only as the replacement for "LAN_i18N" in prepare.
	 */
	private   String			strLanguageUser = null;
	private   PreparedStatement	psQuery = null;
	private   Pool				refPool = Pool.getInstance();
	private   Connection		conndbcenbdi = null;
	public CENBDI_GROUPING_MEASURE_METHOD() {}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{   
		strMethodName = strMethod;
		// A null language passed to init fails here, because it is upper-cased without a check.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Returns any pooled connection before switching to the caller's connection, which is
			// never released by this class afterward.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}
	public java.util.Vector getMaxNumberOfRecords() 
	{
		// A limit of 0 agrees with setMaxRows(0), meaning all rows are returned.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
	{
		// Only the stored query name is accepted; calling this before a successful execute reaches
		// a null vResultSet.
		if (strQueryName.equals("CENBDI_GROUPING_MEASURE_QUERY")) 
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);
	}
	public boolean execute() throws GcqsQuerySystemException 
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
	{
//****Statements Start obtaining data*****************************************
		try
		{
			// Reuses the arguments stored by init and, unlike the three-argument overload, does
			// not close an earlier statement first.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex){
			throw ex;
		}
		catch (SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
//****Query Finish************************************************************
	}
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
//****Statements Start obtaining data*****************************************
		try
		{
			// Releases the previous statement and any pooled connection before the new arguments
			// are stored.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex){
			throw ex;
		}
		catch (SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
//****Query Finish************************************************************
	}
	public java.util.Vector getResults()
	{
		return vResultSet;
	}
	public void closeStatements() throws SQLException
	{
		boolean bError = false;
		strError = new String();
		try
		{
			if (psQuery != null)
				psQuery.close();
		}catch (SQLException sqlex)
			{
				strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
				bError = true;
		}
		// Nulled whether or not close succeeded.
		psQuery = null;
		// When the statement close fails, closeConnections is skipped by short-circuiting;
		// otherwise its failure message becomes the exception text.
		if (bError || (!closeConnections()))
			throw new SQLException(strError);
	}
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
//***Checks number of arguments for the query
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

//***Opens the necessary connections for the generation of the query
		if (!openConnections())
			throw new SQLException(strError);
		String sQuery = 
			"SELECT A.ID_AGRUPACION, A.DESCRIPCION, A.ID_ARBOL, V.DES_ARBOL, A.TOTAL_BY_COL, A.TOTAL_BY_ROW  "+
			"FROM CENBDT_ARBOL_VIRTUAL_AGRUP A, CENBDT_ARBOL_VIRTUAL V  "+
			"WHERE a.id_arbol = v.id_arbol  "+
			"ORDER BY A.DESCRIPCION ASC";
		// The query text contains no "LAN_i18N" token, so this call returns it unchanged.
		sQuery = replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
		psQuery = conndbcenbdi.prepareStatement(sQuery
		,nBrowseMode, ResultSet.CONCUR_READ_ONLY
		);
		psQuery.setMaxRows(0);
	}
	/**
	 * Returns input with every non-overlapping occurrence of oldPattern replaced left to right;
	 * "xLAN_i18Ny" with "FR" becomes "xFRy". An empty oldPattern returns input unchanged, because
	 * an empty match would never advance the loop.
	 */
	public static String replaceLanguage(String input, String oldPattern, String newPattern) {
		if (oldPattern.equals("")) {
			return input;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = input.indexOf(oldPattern, startIdx)) >= 0) {
			result.append(input.substring(startIdx, idxOld));
			result.append(newPattern);
			// Moving past the match keeps inserted text from being rescanned.
			startIdx = idxOld + oldPattern.length();
		}
		result.append(input.substring(startIdx));
		return result.toString();
	}
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		try
		{
			// A connection still held from an earlier execute is reused.
			if (conndbcenbdi == null)
				conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_GROUPING_MEASURE_METHOD");
		}catch (Exception excp)
		{
			strError = strError + "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
		return bOk;
	}
	private boolean closeConnections() 
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDI_GROUPING_MEASURE_METHOD", conndbcenbdi);
			}catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even after a failed release, so openConnections will fetch a new connection
			// next time.
			conndbcenbdi = null;
		}
		return bOk;
	}
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);

		//***Query: CENBDI_GROUPING_MEASURE_QUERY
			Vector vQueryArgument = (Vector) vArguments.get(0);
		//***Check argument Blocks and number of arguments
			if (vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_GROUPING_MEASURE_QUERY");
			vResultSetQuery.add(1, psQuery.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Replaced only after executeQuery succeeds, so a failed run keeps the earlier result
			// pair.
			vResultSet = vResultSetAux;

			return true;
		}catch (SQLException sqlex){
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}catch (GcqsQuerySystemException ex){
			throw ex;
		}catch (Exception ex){
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
