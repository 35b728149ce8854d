/*
 * Runs one read-only query that lists currency codes and names, and keeps its result set for the
 * caller. execute prepares the statement on a pooled connection or on one given through
 * setConnection, checks that the single argument block is empty, and runs it. The result is stored
 * as one [query name, ResultSet] pair, which getResultSet and getResults read. closeStatements
 * releases the statement and any pooled connection, and only the overload that takes new arguments
 * calls it before preparing.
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

public class CENCMB_BDI_EXIS_CENTRAL_EXISTENCES implements IExecutorMethod
{
	/********************************** Declarations **************************************/

	private String strError = null;
	
	private String strMethodName = null;
	private Vector vArguments = null;
	/**
	 * A one-element vector holding the [name, ResultSet] pair after a successful run, and null
	 * before one.
	 */
	private Vector vResultSet = null;

	private boolean bSetConnection = false;

	private PreparedStatement ps0 = null;
	
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;
	
	/********************************** Methods (IExecutorMethod) *************************/

	public void init(String strMethod, Vector vArgumentValues,
		long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName=strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if(conn!=null)
		{
			// A held pooled connection is returned first; afterwards the outside connection is
			// used and the pool is no longer touched.
			closeConnections();
			this.conndbcencom=conn;
			this.bSetConnection=true;
		}            
	}
	
	/**
	 * A single 0 for the single query, consistent with setMaxRows(0) in prepare.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords=new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}


	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{

		// Only the currency query name is known, and it needs a prior successful execute; any
		// other name raises code 13.
		if (strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13L,strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{

		// Unlike the three-argument overload, this does not call closeStatements first, so prepare
		// overwrites ps0 and keeps the connection already held.
		try
		{
			//(Re) prepare statements
			prepare(nBrowseMode);
			
			//Execute prepared statements
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			//Close currently active and prepared statements
			closeStatements();
			
			//Set new parameters for execution
			strMethodName=strMethod;
			vArguments = vArgumentsParam;

			//(Re) prepare statements
			prepare(nBrowseMode);
			
			//Execute prepared statements
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}
	
	/********************************** Internal Methods **********************************/

	/**
	 *	Close all active and prepared statements.
	 */
	
	public void closeStatements() throws SQLException
	{

		strError=new String();
		boolean bError=false;


		try
		{
			if (ps0!=null) ps0.close();
		}
		catch (SQLException sqlex)
		{
			strError="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		finally
		{
			ps0 = null;
		}

		// The check short-circuits: if closing ps0 failed, the connection is not handed back and
		// strError holds the statement error.
		if (bError || !closeConnections())
			throw new SQLException(strError);

	}
	
	/**
	 *	(Re)prepare statements prior to execution according to arguments previously set through init().
	 */
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{

		// Exactly one argument block is needed, matching the single query.
		if (vArguments.size()!=1)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		
		if (!openConnections())
			throw new SQLException(strError);

		//Prepare queries
		String query; 
		// Reads every currency's code and description, with no filter and no ordering.
		query = "SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE FROM CENBDT_V_MONEDAS";
		ps0= conndbcencom.prepareStatement(query,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	/**
	 *	Get a new connection from connection pool.
	 */
	
	private boolean openConnections()
	{
			boolean bOk=true;

			strError=new String();

			// With an outside connection nothing is fetched and true is returned; otherwise a
			// pooled connection is fetched only when none is held.
			if (!bSetConnection)
			try
			{
				if((conndbcencom==null))
					conndbcencom=refPool.getConnection("dbcencom","CENCMB_BDI_EXIS_CENTRAL_EXISTENCES");
	
			}
			catch(Exception excp)
			{
				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			return bOk;
	}
	/**
	 *	Return opened connection to connection pool.
	 */
	
	private boolean closeConnections()	{
		boolean bOk=true;

		strError=new String();

		// Only a pooled connection is returned; an outside one stays with its owner.
		if (!bSetConnection)
		{
			try
			{
				if(conndbcencom!=null)
				{
					refPool.freeConnection("dbcencom","CENCMB_BDI_EXIS_CENTRAL_EXISTENCES",conndbcencom);
					
				}
		
			}
			catch(Exception excp)
			{
				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			finally
			{
				conndbcencom=null;
			}
		}
		return bOk;
	}

	/**
	 *	Execute all prepared statements according to arguments previously set through init().
	 *  All results will be gathered on multidimentional vector.
	 */
	
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux=new Vector(1);
			Vector vResultSetQuery;
			Vector vQueryArgument;
			
			vQueryArgument=(Vector)vArguments.get(0);
			
			// The currency query has no placeholders, so the block must be empty or code 1 is
			// raised.
			if (vQueryArgument.size()!=0)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_CONTRACT_CURRENCY_QUERY");
			vResultSetQuery.add(1,ps0.executeQuery());

			vResultSetAux.add(0,vResultSetQuery);

						
			// Assigned only after the query has run, so a failure keeps the previous results.
			vResultSet=vResultSetAux;
				
			return true;
						
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
	
}
