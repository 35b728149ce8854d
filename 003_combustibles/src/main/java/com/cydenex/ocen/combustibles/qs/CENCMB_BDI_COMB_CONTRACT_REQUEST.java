/*
 * Runs one fixed read-only query that lists all measures whose COD_TIPO_MEDIDA is 10 or 9, ordered
 * by measure code, and keeps the open ResultSet for the caller. Arguments arrive through init or
 * the execute overload that takes them. They must form one block that carries no values. The
 * statement is built in prepare and run in executeQuerys. The connection comes from the shared
 * Pool under "dbcencom" unless a caller supplies one through setConnection, in which case it is
 * left open for the caller.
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

public class CENCMB_BDI_COMB_CONTRACT_REQUEST implements IExecutorMethod {
	private String			strError			= null;
	private String			strMethodName		= null;
	private Vector			vArguments			= null;
	/**
	 * After a successful run, holds one entry: a Vector of the query name and its open ResultSet.
	 */
	private Vector			vResultSet			= null;
	private boolean			bSetConnection		= false;
	private PreparedStatement ps0				= null;
	private Pool			refPool				= Pool.getInstance();
	private Connection		conndbcencom		= null;
	

	public CENCMB_BDI_COMB_CONTRACT_REQUEST() {
	}
	

	public void init(String strMethod, Vector vArgumentValues,
		long lUserId, String strUserName, long lProfileId,
		String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Frees any pooled connection first; a caller's connection is then kept until the caller
	 * closes it, as closeConnections skips it.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		
		vMaxNumberOfRecords.add(0,new Integer(0));
		
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException {
			// Only this query name is known; calling before execute leaves vResultSet null.
			if (strQueryName.equals("CENCMB_GET_QUALITY_PARAMETER_QUERY"))
				return(ResultSet)((Vector)vResultSet.get(0)).get(1);
			else
				throw new NameNotFoundException(13,strQueryName);
	}


	public boolean execute() throws GcqsQuerySystemException {
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

		try {
			prepare(nBrowseMode);

			return this.executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException {
		return this.execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Re-running releases the old statement and pooled connection before new arguments are stored
	 * and the query is prepared again.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException {
		
		try {
			closeStatements();
	
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);
	
			return this.executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}
	

	public Vector getResults() {
			return vResultSet;
	}
	

	public void closeStatements() throws SQLException {
		strError = new String();

		boolean bError = false;
		try {
			if (ps0 != null)
				ps0.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
				+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		

		// An SQLException is thrown if closing ps0 or returning the connection to the pool failed.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}
	

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// Even with no parameters, exactly one argument block is required, one per query.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);

		// The measure types are fixed in the SQL text, so the statement has no placeholders and
		// nothing is bound before executeQuery.
		ps0 = conndbcencom.prepareStatement("SELECT   " +
						"CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO ,   " +
						"CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION ,   " +
						"CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD ,   " +
						"CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD ,   " +
						"CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA ,   " +
						"CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO   " +
						"FROM   " +
						"CENBDM_V_MEDIDAS   " +
						"WHERE   " +
						"CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10   " +
						"OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9   " +
						"ORDER BY   " +
						"CENBDM_V_MEDIDAS.COD_MEDIDA",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	/**
	 * Takes a pooled connection only when none is held and none was set by a caller; a pool
	 * failure returns false with its message in strError.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BDI_COMB_CONTRACT_REQUEST");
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
			try {
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_BDI_COMB_CONTRACT_REQUEST", conndbcencom);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}


	private boolean executeQuerys() throws GcqsQuerySystemException {
	try {
			Vector vResultSetAux	= new Vector(1);
			Vector vQueryArgument	= null;
	
	
			vQueryArgument = (Vector)vArguments.get(0);
			// The single block must be empty; for example, a block holding one value is rejected
			// with code 1 before the query runs.
			if (vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
				
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_QUALITY_PARAMETER_QUERY");
			// The ResultSet remains tied to ps0 and is closed with it by closeStatements.
			vResultSetQuery.add(1,ps0.executeQuery());
		
			vResultSetAux.add(0,vResultSetQuery);
		
			vResultSet = vResultSetAux;

			return true;
		}	catch (SQLException sqlex) {
				throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
