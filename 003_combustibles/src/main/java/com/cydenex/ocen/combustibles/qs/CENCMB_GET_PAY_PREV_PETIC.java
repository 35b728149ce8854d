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

/**
 * Runs one query listing CANTIDAD and FEC_ENTREGA from CENCMB_PETIC_COMB_PER. It expects one
 * argument block of two values and exposes the result as CENCMB_GET_PAY_PREV_PETIC_QUERY.
 */
public class CENCMB_GET_PAY_PREV_PETIC implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	/**
	 * This method should initialize the query
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
		
	{
		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
	}

	/**
	 * This method should set the connection to the database
	 */
	public void setConnection(Connection conn)
	{
		if (conn != null) {
			// Any pooled connection is released first. After this, bSetConnection stays true and
			// the caller owns conn, so the pool is never used again by this object.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * This method returns the maximum number of records of the results.
	 * @return Vector Number of maximun records.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Method that returns a ResultSet.
	 * @param String strQueryName ResultSet to return.
	 * @return ResultSet ResultSet of the <strQueryName> name.
	 * @throws NameNotFoundException Error accesing to the name <strQueryName>.
	 */
	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException
	{
		if (strQueryName.equals("CENCMB_GET_PAY_PREV_PETIC_QUERY")) {
			// Valid only after a successful execute, since vResultSet is null before that.
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13L,strQueryName);
		}
	}	
	
	/**
	 * This method should execute the query whose arguments are defined
	 * previously
	 * @return true if it has been executed correctly
	 * @exception GcqsQuerySystemException When there are an errror executing the external query.
	 */
	public boolean execute()
		throws GcqsQuerySystemException
	{
		return this.execute( ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L,
			ex.toString());
		}
	}

	/**
	 * This method should execute the query <strMethod> with the arguments <vArgumentsParam>
	 * @return true if it has been executed correctly
	 * @exception GcqsQuerySystemException When there are an errror executing the external query.
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		return this.execute(strMethod,vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try {
			// Closing the previous statement also closes its result set, so earlier results become
			// unusable.
			closeStatements();
			strMethodName = strMethod;
			vArguments	   = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L,
			ex.toString());
		}
	}

	/**
	 * This method should return the result of the query.
	 * The returned vector will have as much componentes as many queries are
	 * associated to a method 
	 */
	public Vector getResults()
	{
		return vResultSet;
	}
	
	/**
     * This method should close all the statements.
	 * @exception SQLException When there are an error closing the statements. 
	 */
	public void closeStatements()
		throws SQLException
	{
		this.strError   = new String();
		boolean errClose = false;
		
		try {
			if (this.ps0 != null) {
				this.ps0.close();
			}
		} catch(SQLException sqlex) {
			this.strError = this.strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			errClose = true;
		}
		// Cleared even when close failed, so it is not closed twice.
		this.ps0   = null;
		// If the statement failed to close, the connection is not released. Otherwise
		// closeConnections replaces strError with its own message.
		if (errClose || !closeConnections()) {
			throw new SQLException(this.strError);
		}
	}

	// Reservadas para uso interno o para definir los diferentes query java
	// Internal method to prepare the statements
	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
	{
		// Check that we have as much as many sets of arguments than queries
		if (this.vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L,
			"Arguments blocks and number queries do not match");
		}
		if (!openConnections()) {
			throw new SQLException(this.strError);
		}

		// Parameters are 1 N_UNIDAD_SUMIN and 2 COD_CONTRATO. Only requests in state ACE, REC or
		// CER count. Rows come ordered by FEC_ENTREGA, and the result is empty when nothing
		// matches.
		this.ps0 = this.conndbcencom.prepareStatement("SELECT      CENCMB_PETIC_COMB_PER.CANTIDAD,     CENCMB_PETIC_COMB_PER.FEC_ENTREGA   FROM      CENCMB_PETIC_COMB_PER,     CENCMB_PETICIONES_COMB,     CENCMB_CONTRATOS   WHERE      CENCMB_PETIC_COMB_PER.N_PETICIONES_COMB = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB    AND     CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN = ?    AND     CENCMB_PETICIONES_COMB.COD_ESTADO IN ('ACE', 'REC', 'CER') AND     CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_PETICIONES_COMB.N_CONTRATO AND     CENCMB_CONTRATOS.COD_CONTRATO = ?         ORDER BY CENCMB_PETIC_COMB_PER.FEC_ENTREGA", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit, matching getMaxNumberOfRecords.
		this.ps0.setMaxRows(0);
	}

	// Returns true if the connection is successfull
	private boolean openConnections()
	{
		boolean errConex = false;
		boolean bOk = true;

		this.strError = new String();
		if (!this.bSetConnection) {
			// Get the connection to dbcencom
			try {
				if (this.conndbcencom == null) {
					this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_GET_PAY_PREV_PETIC");
				}
			} catch(Exception excp) {
				this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
				errConex = true;
			}
		
			if (errConex)
			{
				bOk = false;
			}
		}

		return bOk;
	}

	// Returns true if the connection is released successfully
	private boolean closeConnections()
	{
		boolean errCon   = false;
		boolean bOk = true;

		this.strError = new String();
		if (!this.bSetConnection) {
			// Release the connection to dbcencom
			try {
				if (this.conndbcencom != null) {
					this.refPool.freeConnection("dbcencom", "CENCMB_GET_PAY_PREV_PETIC",
					this.conndbcencom);
				}
			} catch(Exception excp) {
				this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
				errCon = true;
			}
			// Cleared even if freeing failed, so the connection is never freed twice.
			this.conndbcencom = null;
		
			if (errCon)
			{
				bOk = false;
			}
		}

		return bOk;		
	}


	// Execute the queries. Return true if ok
	private boolean executeQuerys()
		throws GcqsQuerySystemException
	{
		Vector   vResultSetAux = null;
		Vector   vResultSetQuery = null;
		Vector   vQueryArgument = null;
	
		try {
			vResultSetAux = new Vector(1);

			vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 2) {
				throw new GcqsQuerySystemException(1L,
				"Invalid number of arguments");
			}

			// Parsed through Double, so "7.9" binds 7. Text that is not a number, or null, ends as
			// error -2.
			this.ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
			this.ps0.setString(2, (String) vQueryArgument.get(1));
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_PAY_PREV_PETIC_QUERY");
			vResultSetQuery.add(1,this.ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			// Replaced only after the query ran, so a failure keeps the previous results.
			this.vResultSet = vResultSetAux;
		} catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L,
			sqlex.toString());
		}catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(Exception ex) {
			throw new GcqsQuerySystemException(-2L,
			ex.toString());
		}

		return true;
	}
}
