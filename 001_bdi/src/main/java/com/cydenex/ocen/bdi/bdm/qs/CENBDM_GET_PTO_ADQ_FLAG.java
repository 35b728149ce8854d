/*
 * Reports whether CENBDM_PUNTO_ADQUISICION has any row for a given COD_MEDIDA, as a ResultSet
 * whose PTO_ADQ column holds 'S' or 'N'. execute prepares the statement on a pooled or
 * caller-supplied connection, binds the one code and stores a [name, ResultSet] pair in
 * vResultSet, which getResultSet and getResults read back. The overload taking a method name calls
 * closeStatements before preparing. execute(int) goes straight to prepare.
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

public class CENBDM_GET_PTO_ADQ_FLAG implements IExecutorMethod {

	private String strError      = null;
	private String strMethodName = null;
	private Vector vArguments    = null;
	private Vector vResultSet    = null;
	private boolean bSetConnection = false;
	
	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();

	private Connection conndbcenbdi = null;

	public CENBDM_GET_PTO_ADQ_FLAG() {
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments    = vArgumentValues;
	}

	/**
	 * Frees the pool connection before taking the caller's. From then on the caller opens and
	 * closes it, since bSetConnection stays true.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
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
	 * vResultSet is null until executeQuerys succeeds, so call execute first. Index 1 of the
	 * stored pair is the ResultSet.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENBDM_GET_PTO_ADQ_FLAG"))
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13L, strQueryName);
	}


	public boolean execute() throws GcqsQuerySystemException  {
		
		return execute(ResultSet.TYPE_FORWARD_ONLY);
		
	}
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException  {
		
		try {			
			prepare( nBrowseMode );
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;	
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException  {
		
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
		
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException  {

		try {
			// Releases the previous statement and pool connection before the new arguments are
			// installed. A close failure surfaces here as code -1.
			closeStatements();
			strMethodName = strMethod;
			vArguments    = vArgumentsParam;
			prepare( nBrowseMode );
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;	
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}

	}

	public Vector getResults() {		
		return vResultSet;		
	}

    /**
     * A failed statement close skips the connection release through short-circuit evaluation and
     * throws with the statement's message. A failed release throws with the pool's message
     * instead.
     */
    public void closeStatements() throws SQLException {
		strError = new String();
    	boolean bError = false;
		try {
			if (ps0!=null) ps0.close();
		} catch (SQLException sqlex) {
    		strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
    		bError = true;
	    }
		ps0 = null;
	    
		if (!bError && closeConnections()) {
			return;
    	}
		throw new SQLException(strError);
    }

	/**
	 * Exactly one argument block is required, matching the single query. Any other count throws
	 * code 6 before a connection is opened.
	 */
	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException {

		if (vArguments.size() != 1) 
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"); 
	
		if (!openConnections()) throw new SQLException(strError);
		// COUNT(*) always yields one row, so the set has exactly one row. DECODE maps a count of 0
		// to 'N' and any other count to 'S'; for example, 3 matching rows give 'S'.
		ps0 = conndbcenbdi.prepareStatement(
												"SELECT DECODE ( COUNT ( * ) , 0 , 'N' , 'S' ) AS PTO_ADQ  " + 
												  " FROM CENBDM_PUNTO_ADQUISICION  " + 
												  " WHERE COD_MEDIDA = ?",
												nBrowseMode,
												ResultSet.CONCUR_READ_ONLY
												);
		ps0.setMaxRows(0);

	}

	/**
	 * Pool errors become false plus a message in strError, which prepare turns into an
	 * SQLException.
	 */
	private boolean openConnections() {

		boolean bOk = true;
		strError    = new String();

		if (!bSetConnection) {
			
			try {
				if (conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_GET_PTO_ADQ_FLAG");
				}
			} catch(Exception excp) {
				strError += "Msg=" + excp.getMessage()  + "\r\n";
				bOk = false;
			}
			
		}

		return bOk;

	}

	private boolean closeConnections() {

		boolean bOk = true;
		strError = new String();
	
		if (!bSetConnection) {
			
			try {
				// The field is nulled even when freeing throws, so the next open asks the pool
				// again.
				if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDM_GET_PTO_ADQ_FLAG", conndbcenbdi);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi = null;
			
		}

		return bOk;

	}

	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {

			Vector vResultSetAux   = new Vector(1);
			Vector vQueryArgument  = (Vector) vArguments.get(0);

			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			
			// The single value must be a numeric String. It is parsed as a Double and truncated to
			// a long, so "7.0" binds 7. Other types or text end as code -2.
			ps0.setLong(1, new Double( (String)vQueryArgument.get(0) ).longValue() );
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDM_GET_PTO_ADQ_FLAG");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;

			return true;

		} catch ( SQLException sqlex ) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());		
		} catch ( GcqsQuerySystemException ex ) { 
			throw ex;
		} catch ( Exception ex ) { 
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}

	}

}
