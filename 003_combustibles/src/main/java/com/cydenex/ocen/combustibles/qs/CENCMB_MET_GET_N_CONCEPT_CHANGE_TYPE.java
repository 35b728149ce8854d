/*
 * Looks up N_CONCEPTO values in CENCMB_CONCEPTOS with TIP_CAMBIO_UTILIZAR = 1 for a pair of
 * currency numbers, excluding one concept and filtered by COD_AMBITO. The lookup runs once
 * restricted to a company and once without it, joined by UNION ALL, so rows matching the company
 * can come back twice. init or the two-argument execute store the arguments. prepare opens the
 * connection and prepares the fixed SQL, executeQuerys checks and binds six arguments and runs the
 * query, and closeStatements releases the statement and any pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_MET_GET_N_CONCEPT_CHANGE_TYPE implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	private Connection conndbcencom = null;
	
	public CENCMB_MET_GET_N_CONCEPT_CHANGE_TYPE()
		{
	} 

		public void init(String strMethod, Vector vArgumentValues, long lUserId,
						 String strUserName, long lProfileId, String strLanguage, String strCountry)
		{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	} 

		/**
		 * Any pooled connection is freed first, while bSetConnection is still false. After this,
		 * the injected connection is never closed by this class.
		 */
		public void setConnection(java.sql.Connection conn) {
		if(conn != null)
		{
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	} 

		public Vector getMaxNumberOfRecords()
		{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	} 

		public ResultSet getResultSet(String strQueryName)
	 throws NameNotFoundException {
       if(strQueryName.equals("CENCMB_QRY_GET_N_CONCEPT_CHANGE_TYPE"))
       {
           return (ResultSet)((Vector)vResultSet.get(0)).get(1);
       }
		else
			throw new NameNotFoundException(13, strQueryName);
	} 

		public boolean execute() throws GcqsQuerySystemException
		{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	} 

		/**
		 * Relies on the arguments stored by init; no earlier statement is closed here.
		 */
		public boolean execute( int nBrowseMode )
				 throws GcqsQuerySystemException
		{
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	} 

		public boolean execute(String strMethod, Vector vArgumentsParam)
		   throws GcqsQuerySystemException
		{
		return execute(strMethod, vArgumentsParam,
					   ResultSet.TYPE_FORWARD_ONLY);
	} 

		/**
		 * Closes the previous statement and pooled connection before storing the new arguments. A
		 * close failure becomes code -1.
		 */
		public boolean execute(String strMethod, Vector vArgumentsParam,
							   int nBrowseMode)
				 throws GcqsQuerySystemException
		{
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	} 

		public Vector getResults() {
		return vResultSet;
	}

		/**
		 * A ps0 close failure short-circuits closeConnections, so its message stays in strError,
		 * which closeConnections would otherwise reset.
		 */
		public void closeStatements() throws SQLException
		{
		strError = new String();
		boolean bError = false;

		// Close ps0
		try {
			if(ps0 != null)
				ps0.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
						sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
						"\r\n";
			bError = true;
		}
		ps0 = null;

		// Close connections
		if((!bError) && (closeConnections()))
			return;
		else
			throw new SQLException(strError);
	} 


	
		/**
		 * Only the block count is checked here. The argument count is checked in executeQuerys,
		 * after the connection and statement already exist.
		 */
		private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
		{
		// Checks if arguments number match queries number
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6,
											   "Arguments blocks and number queries do not match");

		// Open connections
		if(!openConnections())
			throw new SQLException(strError);

		// Creates prepared statement(s)
		ps0 = conndbcencom.prepareStatement("SELECT N_CONCEPTO "+
"  FROM CENCMB_CONCEPTOS "+
"  WHERE TIP_CAMBIO_UTILIZAR =1 "+
"  AND N_MONEDA_1=? "+
"  AND N_MONEDA_2=? "+
"  AND COD_EMPRESA=? "+
"  AND N_CONCEPTO <>? "+
"  AND COD_AMBITO =? "+
"  UNION ALL "+
"  SELECT N_CONCEPTO "+
"  FROM CENCMB_CONCEPTOS "+
"  WHERE TIP_CAMBIO_UTILIZAR =1 "+
"  AND N_MONEDA_1=? "+
"  AND N_MONEDA_2=? "+
"  AND N_CONCEPTO <>? "+
"  AND COD_AMBITO =?" , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero leaves the row count unlimited under JDBC.
		ps0.setMaxRows(0);
	} 

		/**
		 * Reuses a connection already in the field. A failure is kept in strError for the
		 * SQLException thrown by prepare.
		 */
		private boolean openConnections()
		{
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection)
		{
			// Opens dbcencom connection
			try {
				if(conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom",
									 "CENCMB_MET_GET_N_CONCEPT_CHANGE_TYPE");
			}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return(bOk);
	} 

		/**
		 * Returns only pooled connections. The field is cleared even when freeing fails, so the
		 * next open fetches a fresh one.
		 */
		private boolean closeConnections()
		{
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection)
		{
			// Closes connection dbcencom
			try {
				if(conndbcencom != null)
					refPool.freeConnection("dbcencom",
							   "CENCMB_MET_GET_N_CONCEPT_CHANGE_TYPE",
										   conndbcencom);
			}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}

		return(bOk);
	}

		private boolean executeQuerys() throws GcqsQuerySystemException
		{
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;
			Vector vQueryArgument;
			vQueryArgument = (Vector)vArguments.get(0);
			

		// Expects six strings: 0 company, 1 scope for the company branch, 2 and 3 currency
		// numbers, 4 excluded concept, 5 scope for the second branch. Numbers go through Double
		// and are truncated, so "12.9" binds as 12. Non-numeric text raises NumberFormatException,
		// reported as code -2.
		if(vQueryArgument.size() != 6)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
			// Placeholders 1 to 5 fill the company branch and 6 to 9 the second branch. The second
			// branch reuses the currency and concept arguments but takes its scope from index 5.
			ps0.setLong(1, new Double((String)vQueryArgument.get(2)).longValue());
			ps0.setLong(2, new Double((String)vQueryArgument.get(3)).longValue());
			ps0.setLong(3, new Double((String)vQueryArgument.get(0)).longValue());
			ps0.setLong(4, new Double((String)vQueryArgument.get(4)).longValue());
			ps0.setString(5, (String)vQueryArgument.get(1));
			ps0.setLong(6, new Double((String)vQueryArgument.get(2)).longValue());
			ps0.setLong(7, new Double((String)vQueryArgument.get(3)).longValue());
			ps0.setLong(8, new Double((String)vQueryArgument.get(4)).longValue());
			ps0.setString(9, (String)vQueryArgument.get(5));

	
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_QRY_GET_N_CONCEPT_CHANGE_TYPE");
			// The ResultSet stays open until closeStatements closes ps0.
			vResultSetQuery.add(1, ps0.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;

			return(true);
		}
		catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex){
			throw ex;
		}
	    catch(Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
	}
	}
}
