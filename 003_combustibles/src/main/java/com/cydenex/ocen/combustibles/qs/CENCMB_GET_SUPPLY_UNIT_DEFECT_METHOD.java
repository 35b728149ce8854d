/*
 * Finds default supply units for a set of storage elements on a given date, returning each unit's
 * number, grouping unit number and fuel contract number. Unlike a fixed-shape query, prepare
 * builds the IN list with one placeholder per storage element code and binds every value itself,
 * so executeQuerys only runs the statement and stores the result. Calls follow init or the
 * three-argument execute, then prepare, then executeQuerys. Connection handling mirrors the
 * pool/caller split: a connection passed to setConnection is kept and never returned to the pool.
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


public class CENCMB_GET_SUPPLY_UNIT_DEFECT_METHOD implements IExecutorMethod{

	private String			strError = null;
	private String			strMethodName = null;
	private java.util.Vector	vArguments = null;
	private java.util.Vector	vResultSet = null;
	private boolean			bSetConnection = false;

	private PreparedStatement	psQuery = null;

	private Pool 			refPool = Pool.getInstance();
	private Connection		conndbcencom = null;

	public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Any pool connection held earlier is returned before the caller's connection is
			// adopted; null is ignored.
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

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// The name checked here is the one executeQuerys stores beside the ResultSet; a mismatch
		// gets code 13.
		if(strQueryName.equals("CENCMB_GET_SUPPLY_UNIT_DEFECT"))
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		
		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Frees the old statement and pool connection before the new arguments are prepared.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();

		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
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
		try
		{
			if(psQuery!= null)
				psQuery.close();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" +sqlex.getMessage() + ", Error code=" +sqlex.getErrorCode() + ", State=" +sqlex.getSQLState() +"\r\n";
			bError = true;
		}
		psQuery = null;
		
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		if(vArguments.size()!= 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
			
		if (!openConnections())
			throw new SQLException(strError);

		// The block must hold exactly two entries: a String array of storage element codes and a
		// date string (code 1 otherwise).
		Vector vQueryArgument = (Vector)vArguments.get(0);
		if (vQueryArgument.size()!=2)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		// Tracks which cast is in progress so a ClassCastException reports code 11 for a non-array
		// first entry or 12 for a non-String date.
		boolean bArrayExpected = false;
		try
		{
			bArrayExpected = true;
			String [] astrElements = (String [])vQueryArgument.get(0);
			// An empty array would yield an empty IN list, so it is rejected with code 19.
			if (astrElements.length==0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			bArrayExpected = false;
			String strDate = (String)vQueryArgument.get(1);
			// Builds one placeholder per element, e.g. three codes give "?, ?, ?".
			StringBuffer sbPlaceholders = new StringBuffer("?");
			for (int i = 1; i < astrElements.length; i++)
				sbPlaceholders.append(", ?");
			// The date string must match TO_DATE's 'YYYY-MM-DD' pattern. The statement uses the
			// driver's default result set type.
			psQuery = conndbcencom.prepareStatement("SELECT "+ 
			"   US.N_UNIDAD_SUMIN, " + 
			"   US.N_UNIDAD_SUMIN_AGRUP, " +
			"   US.N_CONTRATOS_COMB " +
			"  FROM " +
			"   CENCMB_UNIDAD_SUMIN US, " +
			"   CENCMB_MARCOS_ENTREGA ME, " + 
			"   CENCMB_CONTRATOS_COMB CC, " + 
			"   CENCMB_CONTRATOS CO " + 
			"  WHERE " + 
			"   US.COD_ESTADO IN ('ABI', 'CUR') " + 
			"   AND " + 
			"   ME.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN " + 
			"   AND " + 
			"   ME.COD_TIPO_MARCO = 'EC' " + 
			"   AND " + 
			"   ME.UND_SUMIN_DEFECT = 1 " + 
			"   AND " + 
			"   ME.COD_ELEM_ALMAC_ENT IN (" + sbPlaceholders.toString() + " ) " + 
			"   AND " + 
			"   CC.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB " +
			"   AND " +
			"   CO.N_CONTRATOS = CC.N_CONTRATOS " +
			"   AND " +
			"   TO_DATE(? , 'YYYY-MM-DD') BETWEEN CO.FEC_VIGENCIA_DESDE AND CO.FEC_VIGENCIA_HASTA");
			psQuery.setMaxRows(0);
			// Element i binds to position i+1 and the date to the last position, e.g. three codes
			// put the date at position 4.
			int nIndex = 1;
			for (int i = 0; i < astrElements.length; i++)
				psQuery.setString(nIndex++, astrElements[i]);
			psQuery.setString(nIndex, strDate);
		}
		catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException(bArrayExpected?11L:12L, 
					  (bArrayExpected ? "An array value":"A primitive value")
				+" was expected");
		}

	}

	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();
		
		if (!bSetConnection)
		{
			      
			try
			{
				// Reuses a held connection and otherwise borrows from the pool; a pool exception
				// sets strError and returns false.
				if (conndbcencom==null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_SUPPLY_UNIT_DEFECT_METHOD");
				
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" +excp.getMessage() + "\r\n";
				bOk = false;
			}
			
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
				if (conndbcencom!=null)
					refPool.freeConnection("dbcencom", "CENCMB_GET_SUPPLY_UNIT_DEFECT_METHOD", conndbcencom);
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" +excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even after a failed free, so a later open borrows a new connection.
			conndbcencom = null;
		}
		
		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_SUPPLY_UNIT_DEFECT");
			// Runs the statement bound in prepare and wraps the result as a [name, ResultSet] pair
			// in a one-element vector, assigned only on success.
			vResultSetQuery.add(1, psQuery.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
			
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
