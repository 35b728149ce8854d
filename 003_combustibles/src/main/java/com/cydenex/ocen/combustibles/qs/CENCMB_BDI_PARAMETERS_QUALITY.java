/*
 * Runs a single fixed SELECT with no parameters over CENBDM_V_MEDIDAS for the IExecutorMethod
 * framework, returning rows whose COD_TIPO_MEDIDA is 9 or 10 in COD_MEDIDA order. Arguments come
 * from init or the three-argument execute, and setConnection may install an outside Connection.
 * Execute then prepares and runs the query and files the ResultSet under
 * CENCMB_GET_QUALITY_PARAMETER_QUERY. Pooled connections come from Pool under dbcencom and go back
 * in closeStatements.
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

public class CENCMB_BDI_PARAMETERS_QUALITY implements IExecutorMethod {
	//instance attributes
	private String strError 			= null;
	private String strMethodName 		= null;

	/**
	 * Holds one argument block per query; prepare wants exactly one block, and executeQuerys wants
	 * that block empty.
	 */
	private Vector vArguments  			= null;
	private Vector vResultSet  			= null;

	private boolean bSetConnection 		= false;

	private PreparedStatement ps0		= null;
	private Pool refPool 				= Pool.getInstance();

	/**
	 * Holds either a pooled or a caller-supplied connection; closeConnections nulls it only in the
	 * pooled case.
	 */
	private Connection 	conndbcencom = null;

	//instance methods
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		// A null argument changes nothing; otherwise any pooled connection is handed back before
		// the field is overwritten.
		if (conn!=null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection=true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0,new Integer(0));

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Entry 0 of vResultSet is [name, ResultSet], so index 1 is the ResultSet; any other name
		// raises code 13.
		if (strQueryName.equals("CENCMB_GET_QUALITY_PARAMETER_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13,strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try{
			// Only the statement is closed here, which ends its previous ResultSet; the connection
			// is kept, and openConnections reuses it because it is still set.
			if (ps0!=null) ps0.close();
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
		 	throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try {
			// Unlike execute(int), this also returns a pooled connection, so prepare takes a fresh
			// one.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
		 	throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try {
			if (ps0!=null) ps0.close();
		} catch (SQLException sqlex) {
			strError+="Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// Cleared even if close failed, so a later call does not close the statement a second
		// time.
		ps0=null;
		if ((bError) || (!closeConnections())) {
 			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
	{
		// Exactly one argument block is needed; zero or several give error 6.
		if (vArguments.size()!=1)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		if (!openConnections()) {
			throw new SQLException(strError);
		}

		ps0 = conndbcencom.prepareStatement("SELECT "
			+ "  CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO , "
			+ "  CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION , "
			+ "  CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD , "
			+ "  CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD , "
			+ "  CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA , "
			+ "  CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO, "
			+ " CENBDM_V_MEDIDAS.DES_MEDIDA || chr(13) || chr(10) || CENBDM_V_MEDIDAS.ARV_UNIDAD AS DESYUNIDAD "
			+ " FROM "
			+ "  CENBDM_V_MEDIDAS "
			+ "  WHERE "
			+ "  CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10 "
			+ "  OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9 "
			+ "  ORDER BY "
			+ "  CENBDM_V_MEDIDAS.COD_MEDIDA",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// Zero sets no row limit, so every matching row is returned.
		ps0.setMaxRows(0);
	}

	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection)
			try {
			 	// A connection is fetched only when none is held, which lets repeated prepares
			 	// reuse one.
			 	if (conndbcencom==null) conndbcencom = refPool.getConnection("dbcencom","CENCMB_BDI_PARAMETERS_QUALITY");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		// A supplied connection is neither freed nor cleared.
		if (!bSetConnection) {
			try {
			 	if (conndbcencom!=null) refPool.freeConnection("dbcencom","CENCMB_BDI_PARAMETERS_QUALITY",conndbcencom);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try{
			Vector vResultSetAux = new Vector (1);

			Vector vQueryArgument = (Vector) vArguments.get(0);
			// The query takes no values, so the block must be empty; one value gives error 1, and
			// a block that is not a Vector ends as code -2.
			if (vQueryArgument.size()!=0)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_QUALITY_PARAMETER_QUERY");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			// Assigned only after the query ran, so a failure leaves the earlier results.
			vResultSet = vResultSetAux;

			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
