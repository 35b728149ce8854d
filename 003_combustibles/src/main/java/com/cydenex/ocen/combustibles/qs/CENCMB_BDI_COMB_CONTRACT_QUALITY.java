/*
 * Runs a single parameterised read-only query that lists measures of either of two measure types
 * whose codes appear among the quality-test parameters of one company. A caller first supplies
 * arguments through init or the execute overload that takes them, then calls execute, which
 * prepares the statement and binds three numeric arguments. The open ResultSet is then read back
 * through getResultSet or getResults. The database connection is borrowed from the shared Pool
 * under "dbcencom" unless a caller hands one in with setConnection, in which case the connection
 * is never returned to the pool here.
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

public class CENCMB_BDI_COMB_CONTRACT_QUALITY implements IExecutorMethod {
	private String			strError			= null;
	private String			strMethodName		= null;
	/**
	 * Outer Vector of argument blocks, one per query; prepare demands exactly one block, and
	 * executeQuerys demands that the block hold three String values.
	 */
	private Vector			vArguments			= null;
	/**
	 * Set only after a successful query to a one-element Vector whose element is a two-element
	 * Vector: the query name, then the open ResultSet.
	 */
	private Vector			vResultSet			= null;
	/**
	 * True once a caller's connection is adopted; from then on openConnections and
	 * closeConnections leave conndbcencom alone, so the caller owns closing it.
	 */
	private boolean			bSetConnection		= false;
	private PreparedStatement ps0				= null;
	private Pool			refPool				= Pool.getInstance();
	private Connection		conndbcencom		= null;
	

	public CENCMB_BDI_COMB_CONTRACT_QUALITY() {
	}
	

	public void init(String strMethod, Vector vArgumentValues,
		long lUserId, String strUserName, long lProfileId,
		String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A pooled connection already held is freed before the caller's one replaces it; a null
	 * argument is ignored and the current state stays.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Returns one entry, 0, matching the single query this class runs.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		
		vMaxNumberOfRecords.add(0,new Integer(0));
		
		return vMaxNumberOfRecords;
	}

	/**
	 * Valid only after execute has filled vResultSet; any other name raises NameNotFoundException
	 * with code 13.
	 */
	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException {
			if (strQueryName.equals("CENCMB_GET_QUALITY_PARAM_EMPRESA_QRY"))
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
	 * Closing first releases the previous statement and, unless a connection was set externally,
	 * returns the pooled connection, so prepare starts from a fresh one.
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
	

	/**
	 * ps0 is cleared even when closing it fails, and an SQLException is thrown if either the close
	 * or the pool release failed.
	 */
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
		

		if (bError || !closeConnections())
			throw new SQLException(strError);
	}
	

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// One query means one argument block; for example, a Vector holding two blocks is rejected
		// with code 6 before any connection is taken.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);

		// Parameters 1 and 2 are the two alternative COD_TIPO_MEDIDA values and parameter 3 is the
		// COD_EMPRESA used in the subquery; nBrowseMode sets the JDBC result-set type.
		ps0 = conndbcencom.prepareStatement("SELECT   " +
						            "\t CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO ,   " +
						            "\t CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION ,   " +
						            "\t CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD ,   " +
						            "\t CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD ,   " +
						            "\t CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA ,   " +
						            "\t CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO   " +
						            "FROM   " +
						            "\tCENBDM_V_MEDIDAS   " +
						            "WHERE   " +
						            "\t (CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = ?   " +
						            "\t OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = ? )   " +
						            "\t AND CENBDM_V_MEDIDAS.COD_MEDIDA IN   " +
						            "\t (SELECT COD_PARAMETRO FROM CENCMB_TEST_CALIDAD, CENCMB_PARAM_TEST_CALIDAD   " +
						            "\t \t\t WHERE CENCMB_TEST_CALIDAD.COD_EMPRESA=? AND   " +
						            "\t\t\t CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD=CENCMB_TEST_CALIDAD.N_TEST_CALIDAD)   " +
						            "ORDER BY   " +
						            "CENBDM_V_MEDIDAS.COD_MEDIDA",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// In JDBC a limit of 0 means no row limit.
		ps0.setMaxRows(0);
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BDI_COMB_CONTRACT_QUALITY");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Resets strError, and only for a pooled connection frees it and nulls the field, so a later
	 * openConnections fetches a new one.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_BDI_COMB_CONTRACT_QUALITY", conndbcencom);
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
			if (vQueryArgument.size() != 3)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

			// Each argument is parsed as a double and truncated toward zero, e.g. "12.7" binds 12
			// and "-3.9" binds -3; a non-numeric string throws NumberFormatException, which ends
			// up as code -2.
			ps0.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			ps0.setLong(2,(new Double((String)vQueryArgument.get(1))).longValue());
			ps0.setLong(3,(new Double((String)vQueryArgument.get(2))).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_QUALITY_PARAM_EMPRESA_QRY");
			// The ResultSet stays open and belongs to ps0, so it is only usable until
			// closeStatements runs.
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
