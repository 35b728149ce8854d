/*
 * Runs one fixed SELECT with no parameters over the CENBDT_V_MONEDAS view, reading its code and
 * description columns, and returns its ResultSet under the name
 * CENCMB_GET_CONTRACT_CURRENCY_QUERY. A caller supplies argument blocks through init or the
 * three-argument execute. execute then calls prepare, which checks the block count, gets a
 * connection and prepares the statement, and executeQuerys, which runs it and stores the result.
 * getResultSet and getResults read that stored result. The connection comes from the pool under
 * the name dbcencom unless setConnection supplied one.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_BDI_EXIS_DETAIL_EXISTENCES implements IExecutorMethod {
	
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Holds one argument block per query, so here exactly one, and that block must be an empty
	 * Vector.
	 */
	private Vector vArguments = null;
	/**
	 * List of [query name, ResultSet] pairs; it stays null until the first successful execute.
	 */
	private Vector vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections leave conndbcencom alone, so the caller
	 * keeps ownership of the supplied connection.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement psCurrency = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;
	

	public void init( String strMethod , Vector vArgumentValues , long lUserId , String strUserName , long lProfileId , 
					  String strLanguage , String strCountry )
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. Any connection borrowed from the pool is returned first,
	 * because closeConnections still sees bSetConnection as false at that point.
	 */
	public void setConnection(Connection conn) {

		if (conn != null) {
		
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
			
		}
		
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return (vMaxNumberOfRecords);
	}

	/**
	 * Works only after a successful execute, since vResultSet is null before then; slot 1 of pair
	 * 0 holds the ResultSet.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY"))
			return ((ResultSet)((Vector)vResultSet.get(0)).get(1));
		else
			throw new NameNotFoundException(13,strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return (execute(1003)); // ResultSet.TYPE_FORWARD_ONLY.
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try {

			this.prepare(nBrowseMode);

			return executeQuerys();

		} catch (GcqsQuerySystemException ex) {

			throw ex;

		} catch (SQLException ex) {

			throw new GcqsQuerySystemException(-1,ex.toString());

		}
	}
	public boolean execute(String strMethod , Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return (execute( strMethod , vArgumentsParam , 1003)); // ResultSet.TYPE_FORWARD_ONLY.
	}

	/**
	 * Closing first releases the previous statement and any pooled connection before new arguments
	 * are used; prepare then borrows a connection again.
	 */
	public boolean execute(String strMethod , Vector vArgumentsParam , int nBrowseMode) throws GcqsQuerySystemException
	{
		try {

			this.closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			this.prepare(nBrowseMode);

			return executeQuerys();

		} catch (GcqsQuerySystemException ex) {

			throw ex;

		} catch (SQLException ex) {

			throw new GcqsQuerySystemException(-1,ex.toString());

		}
	}

	public Vector getResults()
	{
		return (vResultSet);
	}

	public void closeStatements() throws SQLException
	{

		strError = new String();
		boolean bError = false;

		try {

			if (psCurrency != null)
				psCurrency.close();

		} catch (SQLException sqlex) {

			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;

		}
		// The reference is cleared even when close failed, so the next prepare starts from a fresh
		// statement.
		psCurrency = null;


		if (bError || !closeConnections())
			throw new SQLException(strError);
	}
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {

		// One block per query is expected; for example, a Vector holding two blocks fails here
		// with code 6 before any connection is taken.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		psCurrency = conndbcencom.prepareStatement("SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA " + 
															", CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE " + 
															"FROM CENBDT_V_MONEDAS" 																								
														   , nBrowseMode , ResultSet.CONCUR_READ_ONLY );
    	// In JDBC, zero sets no limit on the rows returned.
    	psCurrency.setMaxRows(0);
	}
	
	private boolean openConnections()
	{

		boolean bOk = true;
		strError = new String();
		
		if (!bSetConnection) {

			try {	
			
				// A connection already held is reused, so repeated execute calls without
				// closeStatements keep the same pooled connection.
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom","CENCMB_BDI_EXIS_DETAIL_EXISTENCES");
			
			} catch (Exception excp) {
		
				strError +=  "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;	
		
			}

		}

		return bOk;
	}

	private boolean closeConnections()
	{

		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {

			try {
	
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom","CENCMB_BDI_EXIS_DETAIL_EXISTENCES",conndbcencom);
	
			} catch (Exception excp) {
	
				strError +=  "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;	
	
			}
	
			// The reference is dropped even if freeing failed, so the next openConnections borrows
			// a new connection.
			conndbcencom = null;
	
		}

		return bOk;
	}
	
	 private boolean executeQuerys() throws GcqsQuerySystemException {
		
		try {
		
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;
			
			
			vQueryArgument = (Vector)vArguments.get(0);
			
			// The query has no parameters, so a block holding any value fails with code 1.
			if (vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_CONTRACT_CURRENCY_QUERY");
			vResultSetQuery.add(1,psCurrency.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			
			// Results are replaced only after the query ran, so a failure leaves the earlier
			// results in place.
			vResultSet = vResultSetAux;
			
        	return true;
        	
		} catch (SQLException sqlex) {
		
			throw new GcqsQuerySystemException(-1,sqlex.toString());
			
		} catch (GcqsQuerySystemException ex) {
		
			throw ex;
			
		} catch (Exception ex) {
		
			// Any other failure, such as a block that is not a Vector, becomes code -2.
			throw new GcqsQuerySystemException(-2,ex.toString());
			
		}
		
	} // executeQuerys

}
