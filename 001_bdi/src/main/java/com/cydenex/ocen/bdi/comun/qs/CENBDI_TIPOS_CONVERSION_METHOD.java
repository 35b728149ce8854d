/*
 * Reads every conversion type row (code, description, origin and lock column) with one query that
 * takes no parameters. The caller passes a vector holding one empty argument block through init or
 * execute. prepare checks the block count, takes a connection from the "dbcenbdi" pool unless
 * setConnection supplied one, and prepares the statement. executeQuerys runs it and stores a
 * name/ResultSet pair that getResultSet returns. closeStatements closes the statement and returns
 * a pooled connection, and only the execute overload that takes a method name calls it first.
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

public class CENBDI_TIPOS_CONVERSION_METHOD implements IExecutorMethod {

	public void init( String strMethod,
			Vector vArgumentValues,
			long lUserId,
			String strUserName, 
			long lProfileId,
			String strLanguage,
			String strCountry) {
		// User, profile and locale values are not kept.
		strMethodName = strMethod;
		vArguments = vArgumentValues;

	}

	private String		strError		= null;
	private String		strMethodName	= null;
	private Vector		vArguments		= null;
	private Vector		vResultSet		= null;
	/**
	 * True after setConnection, so the pool is neither asked for nor given this connection.
	 */
	private boolean		bSetConnection	= false;


	/**
	 * Frees any pooled connection first so it is not left checked out; null changes nothing.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			//first close default connection
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;		
		}
	}


	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;	
	}
	
	/**
	 * Valid only after an execute succeeds; any other name raises code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		//Return the ResultSet based on the queryname
		if(strQueryName.equals("CENBDI_TIPOS_CONVERSION_QUERY"))
			return (ResultSet) (((Vector) vResultSet.get(0)).get(1));
		throw new NameNotFoundException(13L, strQueryName);
	}

	
	/**
	 * Call the execute with browseMode equals to ResultSet.TYPE_FORWARD_ONLY
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Reuses the init arguments and does not close an earlier statement first.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return this.executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	/**
	 * Call the execute with browseMode equals to ResultSet.TYPE_FORWARD_ONLY
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Frees the previous statement and pooled connection before preparing again; a close
			// failure becomes code -1.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return this.executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}
	
	/**Closes "PreparedStatement" and the "Connection". */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try	{
			if (ps0 != null) ps0.close();
		} catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0=null;
		// Throws when the statement close or the pool release failed.
		if (bError || !closeConnections())
			throw new SQLException(strError);
		return;
	}
	
	/** Prepares all querys */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Check passed parameters
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
	    //Open Connection
		if (!openConnections())
		 	throw new SQLException(strError)	;	
		// No WHERE clause, so every row is returned; the browse mode becomes the result set type.
		ps0 = conndbcenbdi.prepareStatement("SELECT   \t   COD_TIPO_CONV,  \t   DES_TIPO_CONV,   \t   ORIGEN,   \t   OPTIMIST_LOCK" +
							"   FROM CENBDT_MONEDA_TIPO_CONV",
					nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		
		ps0.setMaxRows(0);		
	}	


	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				// Asks the pool only when no connection is held, so repeated execute(int) calls
				// reuse it.
				if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_TIPOS_CONVERSION_METHOD");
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
		if (!bSetConnection) {
			try	{
				if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_TIPOS_CONVERSION_METHOD", conndbcenbdi);
			} catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Nulled even if the release failed, so the next open fetches a fresh one.
			conndbcenbdi = null;
		}
		return bOk;
	}	

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try	{
			//One entry per query: the query name and its result set
			Vector vResultSetAux = new Vector(1);
			//vQueryArgument is a Vector of Strings. This query takes no arguments
			Vector vQueryArgument = (Vector) vArguments.get(0);
			// The single block must be empty, e.g. a Vector holding one empty Vector; any value
			// raises code 1.
			if (vQueryArgument.size() != 0)
		    	throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		    // Build the structure to store the name of the query and the reference result set
		    Vector vResultSetQuery = new Vector(2);
		    vResultSetQuery.add(0, "CENBDI_TIPOS_CONVERSION_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Stored only after the query succeeds, so a failure keeps earlier results.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}  	
	}


	//CENBDI
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;
}
