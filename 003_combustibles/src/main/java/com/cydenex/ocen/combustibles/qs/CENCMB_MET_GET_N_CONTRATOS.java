/*
 * For one N_MARCOS_ENTREGA value, lists each N_CONTRATOS linked in CENCMB_CONCEPTOS_MARCO, with
 * that contract's validity start and end from CENCMB_CONTRATOS formatted as yyyymmdd strings. Rows
 * with no contract are skipped. init or the two-argument execute store the argument, and prepare
 * opens a pooled connection unless one was injected and prepares the fixed SQL. executeQuerys
 * checks and binds the single argument and runs the query. getResultSet hands out the open
 * ResultSet until closeStatements closes the statement and returns any pooled connection.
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

public class CENCMB_MET_GET_N_CONTRATOS implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	private Connection conndbcencom = null;
	
	public CENCMB_MET_GET_N_CONTRATOS()
		{
	} 

		public void init(String strMethod, Vector vArgumentValues, long lUserId,
						 String strUserName, long lProfileId, String strLanguage, String strCountry)
		{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	} 

		/**
		 * Any pooled connection is freed while bSetConnection is still false. After this, the
		 * injected connection is never closed here.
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
       if(strQueryName.equals("CENCMB_QRY_GET_N_CONTRATOS"))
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
		 * Uses the argument stored by init and does not close an earlier statement.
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
		 * Releases the previous statement and pooled connection before taking the new argument. A
		 * close failure is reported as code -1.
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
		 * A ps0 close failure skips closeConnections, so the error text in strError is not reset
		 * before it is thrown.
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
		 * Only the block count is checked here; the argument itself is validated and bound in
		 * executeQuerys. TO_CHAR with yyyymmdd yields eight-digit strings whose text order matches
		 * date order. The query has no ORDER BY, so row order is unspecified.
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
		ps0 = conndbcencom.prepareStatement("SELECT A.N_CONTRATOS ,to_char(B.FEC_VIGENCIA_DESDE,'yyyymmdd') as FEC_VIGENCIA_DESDE, to_char(B.FEC_VIGENCIA_HASTA ,'yyyymmdd') as FEC_VIGENCIA_HASTA "+
"  FROM CENCMB_CONCEPTOS_MARCO A,CENCMB_CONTRATOS B "+
"  WHERE A. N_MARCOS_ENTREGA =? "+
"  AND A.N_CONTRATOS=B.N_CONTRATOS "+
"  AND A. N_CONTRATOS IS NOT NULL" , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero leaves the row count unlimited under JDBC.
		ps0.setMaxRows(0);
	} 

		/**
		 * A connection already in the field is reused. Errors go into strError for prepare to
		 * throw.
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
									 "CENCMB_MET_GET_N_CONTRATOS");
			}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return(bOk);
	} 

		/**
		 * Clears the field even if freeConnection fails, so a stale pooled connection is not
		 * reused.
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
							   "CENCMB_MET_GET_N_CONTRATOS",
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
			

		// Exactly one argument is accepted. It is parsed through Double and truncated, so "15.0"
		// binds as 15. Non-numeric text raises NumberFormatException, reported as code -2.
		if(vQueryArgument.size() != 1)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

	
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_QRY_GET_N_CONTRATOS");
			vResultSetQuery.add(1, ps0.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			// Replaced only after executeQuery succeeds, so a failed run leaves the previous
			// results in place.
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
