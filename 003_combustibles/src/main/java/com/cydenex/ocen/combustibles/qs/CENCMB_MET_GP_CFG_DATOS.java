/*
 * Runs one read-only query that lists, for budget configurations chosen by year, status and
 * company, each unit element's COD_CENTRAL with its fuel type, subtype and fuel ids, sorted by
 * COD_CENTRAL. Init or the three-argument execute supplies the arguments. Prepare takes a
 * connection from the Pool, unless one was injected, and builds the statement. ExecuteQuerys binds
 * the three values and stores one [name, ResultSet] pair in vResultSet for getResultSet to return.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CENCMB_MET_GP_CFG_DATOS implements IExecutorMethod{

	private String strError=null;
	private String strMethodName=null;
	private java.util.Vector vArguments=null;
	private java.util.Vector vResultSet=null;
	private boolean bSetConnection=false;
	private PreparedStatement stmtCfgDat = null;

	/** Database connections */
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	/**
	 * Releases a pooled connection before adopting the injected one; afterwards openConnections
	 * and closeConnections leave the connection to the caller.
	 */
	public void setConnection(Connection conn)
	{
		if(conn!=null)
		{
			closeConnections();
			conndbcencom=conn;
			bSetConnection=true;
		}
	}

	/**
	 * A single zero, one entry for the single query.
	 */
	public java.util.Vector getMaxNumberOfRecords()
	{
		java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);	
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public java.sql.ResultSet getResultSet(String strQueryName) 
		throws isf.domain.gcqs.NameNotFoundException
	{

		// Only this query name is known; any other name throws code 13. vResultSet stays null
		// until execute has succeeded.
		if ( strQueryName.equals("CENCMB_QRY_GP_CFG_DAT" )) {
			return (ResultSet) ((java.util.Vector)vResultSet.get(0)).get(1);
		} else {
			throw new isf.domain.gcqs.NameNotFoundException(
									13L, 
									strQueryName);
		}
	}

	public boolean execute()
		throws isf.util.GcqsQuerySystemException
	{
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode)
		throws isf.util.GcqsQuerySystemException
	{
		
		try 
		{
			// Unlike the three-argument overload, this path prepares without first closing the
			// statement of an earlier run.
			prepare(nBrowseMode);
			return executeQuerys();
		} 
		catch (isf.util.GcqsQuerySystemException ex) 
		{
			throw ex;
		}
		catch(java.sql.SQLException ex)
		{
			throw new isf.util.GcqsQuerySystemException(-1L,ex.toString());
		}
	}
	
	public boolean execute(String strMethod, java.util.Vector vArgumentsParam)
		throws isf.util.GcqsQuerySystemException
	{		
		return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode)
		throws isf.util.GcqsQuerySystemException
	{		
		try 
		{
			// Closing first also returns a pooled connection, which prepare then fetches again.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} 
		catch (isf.util.GcqsQuerySystemException ex) 
		{
			throw ex;
		}
		catch(java.sql.SQLException ex)
		{
			throw new isf.util.GcqsQuerySystemException(-1L,ex.toString());
		}
		
	}
	
	public java.util.Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws java.sql.SQLException
	{
		strError = new String();
		boolean bError=false;
		try
		{
			if(stmtCfgDat != null) stmtCfgDat.close();
		}
		catch(SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		stmtCfgDat = null;
		// Because of the short-circuit, the connection is released only when the statement closed
		// without error.
		if(bError || !closeConnections())
		{ 
			throw new java.sql.SQLException(strError);
		}

	}
	
	private void prepare(int nBrowseMode)
		throws java.sql.SQLException
			, isf.util.GcqsQuerySystemException
	{
		// Exactly one argument block is accepted; any other count fails with code 6.
		if(vArguments.size()!=1)
		{ 
			throw new isf.util.GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match"); 
		}

		if(!openConnections()) { throw new java.sql.SQLException(strError); }
		// Only inner joins are used, so a configuration with no units, no elements or no fuel rows
		// returns nothing.
		stmtCfgDat = conndbcencom.prepareStatement(
				"SELECT   \t CFG_PRESUP.ID_CFG_PRESUP,   \t CFG_PRESUP.ANYO,   \t PRES_ELEM.ID_UNID_PRES_ELEM,   \t PRES_ELEM.COD_CENTRAL,   \t CFG_COMB.ID_TIPO,   \t CFG_COMB.ID_SUBTIPO,   \t CFG_COMB.ID_COMBUSTIBLE   FROM   \tCENCMB_PPT_CFG_PRESUP CFG_PRESUP,   \tCENCMB_PPT_CFG_UNID_PRES UNID_PRES,   \tCENCMB_PPT_CFG_UNID_PRES_ELEM PRES_ELEM,   \tCENCMB_PPT_CFG_COMB CFG_COMB   WHERE   \t CFG_PRESUP.ANYO = ? AND   \t CFG_PRESUP.COD_ESTADO = ? AND   \t CFG_PRESUP.COD_EMPRESA = ? AND   \t CFG_PRESUP.ID_CFG_PRESUP = UNID_PRES.ID_CFG_PRESUP AND   \t UNID_PRES.ID_CFG_UNID_PRESUP = PRES_ELEM.ID_CFG_UNID_PRESUP AND   \t UNID_PRES.ID_CFG_UNID_PRESUP = CFG_COMB.ID_CFG_UNID_PRESUP   \t ORDER BY COD_CENTRAL ASC",			
				nBrowseMode,
				java.sql.ResultSet.CONCUR_READ_ONLY
		);
		stmtCfgDat.setMaxRows(0);
	}	
	
	/**
	 * Get the connection to the DB
	 * @return boolean true if everything ok, false otherwise
	 */
	private boolean openConnections()
	{
		boolean bOk=true;
		strError = new String();
		if( !bSetConnection )
		{
			try 
			{
				if( conndbcencom == null )
					conndbcencom=refPool.getConnection("dbcencom","CENCMB_MET_GP_CFG_DATOS");
			} catch (Exception excp) {
				strError+= "Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}
		return bOk;
	}
	/**
	 * Close the connection to the DB
	 * @return boolean true if everything ok, false otherwise
	 */
	private boolean closeConnections()
	{
		boolean bOk=true;
		strError = new String();
		if( !bSetConnection )
		{
			try 
			{
				if( conndbcencom != null )
					refPool.freeConnection("dbcencom","CENCMB_MET_GP_CFG_DATOS", conndbcencom);
			} catch (Exception excp) {
				strError+= "Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// Cleared even if freeing fails, so the next openConnections fetches a connection
			// again.
			conndbcencom=null;
		}
		return bOk;
	}

	private boolean executeQuerys()
		throws isf.util.GcqsQuerySystemException
	{

		try
		{
			
			java.util.Vector vResultSetAux = new java.util.Vector(1);	
			// Block 0 holds three Strings: year and status are bound as text, and company is
			// parsed through Double and truncated, so "12.0" binds as 12.
			java.util.Vector vQueryArgument = (java.util.Vector)vArguments.get(0);
			if(vQueryArgument.size()!=3)
			{ 
				throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments"); 
			}

			stmtCfgDat.setString(1,(java.lang.String)vQueryArgument.get(0));
			stmtCfgDat.setString(2,(java.lang.String)vQueryArgument.get(1));
			stmtCfgDat.setLong(3,(new Double((java.lang.String)vQueryArgument.get(2))).longValue());
			java.util.Vector vResultSetQuery = new java.util.Vector(2);
			vResultSetQuery.add(0,"CENCMB_QRY_GP_CFG_DAT");
			vResultSetQuery.add(1,stmtCfgDat.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			// The field changes only after the query has run. SQL errors map to code -1, and bad
			// argument types or numbers map to code -2.
			vResultSet=vResultSetAux;
			return true;
		}catch(java.sql.SQLException sqlex) {
			throw new isf.util.GcqsQuerySystemException(-1L,sqlex.toString());
		}catch(isf.util.GcqsQuerySystemException ex) {
			throw ex;
		}catch(Exception ex) {
			throw new isf.util.GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
