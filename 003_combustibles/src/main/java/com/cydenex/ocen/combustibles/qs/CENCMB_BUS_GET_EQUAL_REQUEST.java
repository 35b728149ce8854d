/*
 * Looks up fuel requests in CENCMB_PETICIONES_COMB matching a supply unit, a contract request
 * number and a request type, and returns them as one read-only result set. Connection handling
 * works as in the other query executors: pooled unless setConnection supplied one, and released by
 * closeStatements. Unlike the first class, prepare only builds the fixed statement, and
 * executeQuerys checks and binds the three arguments just before running it. The result is stored
 * under one query name for getResultSet.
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

public class CENCMB_BUS_GET_EQUAL_REQUEST implements IExecutorMethod
{
	private String strError;
	private String strMethodName;
	private Vector<Object> vArguments;
	private Vector<Object> vResultSet;
	/**
	 * True once setConnection gives a connection; open and close then leave the pool alone.
	 */
	private boolean bSetConnection;
	private PreparedStatement ps0;
	private Pool refPool;
	private Connection conndbcencom;	

	public CENCMB_BUS_GET_EQUAL_REQUEST()
	{
		strError = null;
		strMethodName = null;
		vArguments = null;
		vResultSet = null;
		bSetConnection = false;
		ps0 = null;
		refPool = Pool.getInstance();
		conndbcencom = null;
	}
    
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) 
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Any pooled connection is released before the caller's connection is adopted; null is
	 * ignored.
	 */
	public void setConnection(Connection conn) 
	{
        if (conn != null) 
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
    
	/**
	 * Only this query name is known; it maps to the ResultSet stored at index 0 of the result
	 * vector.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENCMB_GET_EQUAL_REQUEST_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}
	
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(1003);
	}
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
            prepare(nBrowseMode);
            return executeQuerys();
        }
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, 1003);
	}

	/**
	 * Closes the earlier statement and pooled connection before preparing with the new arguments.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try 
        {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
    }    
	
	public Vector getResults()
	{
		return vResultSet;
	}	

	/**
	 * Closing ps0 also closes the ResultSet previously returned. A failure in either step ends in
	 * a SQLException.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try 
        {
            if (ps0 != null)
                ps0.close();
        } 
		catch (SQLException sqlex) 
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + 
            				", State=" + sqlex.getSQLState()  + "\r\n";
            bError = true;
        }
		ps0 = null;
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}	

	/**
	 * Requires exactly one argument block. The number of values in it is checked later in
	 * executeQuerys.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		if(vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		
		if(!openConnections())
            throw new SQLException(strError);
		
		// Three placeholders, bound in executeQuerys: supply unit, contract request number and
		// request type.
		ps0 = conndbcencom.prepareStatement("SELECT CENCMB_PETICIONES_COMB.N_CONTRATO AS N_CONTRATO "
                + ",    CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO AS N_PETIC_CONTRATO "
                + ",    CENCMB_PETICIONES_COMB.COD_PETICION AS COD_PETICION "
                + ",    CENCMB_PETICIONES_COMB.COD_ESTADO AS COD_ESTADO "
                + ",    CENCMB_PETICIONES_COMB.FEC_INICIO AS FEC_INICIO "
                + ",    CENCMB_PETICIONES_COMB.FEC_FIN AS FEC_FIN "
                + ",    CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN "
                + ",    CENCMB_PETICIONES_COMB.COD_PETICION_ORIGEN AS COD_PETICION_ORIGEN "
                + "  FROM CENCMB_PETICIONES_COMB "
                + "   WHERE CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN = ? "
                + "  AND CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO = ? "
                + "  AND CENCMB_PETICIONES_COMB.TIPO_SOLICITUD = ?"
                , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero leaves the row count unlimited.
		ps0.setMaxRows(0);
	}
	
	/**
	 * Fetches from the pool only when no connection was supplied or is held; errors are reported
	 * through strError and a false return.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				if(conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_GET_EQUAL_REQUEST");
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	
	/**
	 * Frees only a pooled connection and then clears the reference.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				if(conndbcencom != null) 
					refPool.freeConnection("dbcencom", "CENCMB_BUS_GET_EQUAL_REQUEST", conndbcencom);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}	


	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;
			Vector vResultSetQuery;
			
	        vQueryArgument = (Vector)vArguments.get(0);
	        if(vQueryArgument.size() != 3)
	            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
	        // The first two values are parsed as Double and truncated to long, so "12" and "12.0"
	        // both bind 12 and "7.9" binds 7. A non-numeric string or a non-String value ends in
	        // the code -2 error.
	        ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
	        ps0.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
	        // The request type is bound as text without conversion.
	        ps0.setString(3, (String)vQueryArgument.get(2));
	        vResultSetQuery = new Vector(2);
	        vResultSetQuery.add(0, "CENCMB_GET_EQUAL_REQUEST_QUERY");
	        vResultSetQuery.add(1, ps0.executeQuery());
	        vResultSetAux.add(0, vResultSetQuery);
	        vResultSet = vResultSetAux;
	        return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
