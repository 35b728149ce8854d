/*
 * Runs one parameterized SELECT that joins per-period fuel request rows with planned-consumption
 * nomination rows for a given request version, and returns the open ResultSet wrapped in nested
 * Vectors. Callers supply the method name and arguments through init or an execute overload, then
 * call execute, then read the rows via getResults or getResultSet. The connection is either
 * injected by setConnection and left to the caller, or borrowed from the "dbcencom" pool and freed
 * on the next closeStatements. Each execute releases the previous statement and pooled connection
 * before preparing again.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.util.Vector;

public class CENCMB_MET_GAS_GET_CONS_PREVISTO_NOM_VER implements IExecutorMethod{

	private String        strError   	   = null;
	private String        strMethodName    = null;
	private Vector        vArguments	   = null;

	/**
	 * Holds one block, itself a Vector of the query name and its ResultSet, and stays null until
	 * the first successful execute.
	 */
	private java.util.Vector vResultSet = null;

	/**
	 * Once true, openConnections and closeConnections skip the pool entirely, so the caller owns
	 * the connection's lifetime.
	 */
	private boolean		  bSetConnection = false;

	// Prepared Statements definitions
	private java.sql.PreparedStatement ps		= null;

	//Connection definitions
	private isf.db.Pool refPool				= isf.db.Pool.getInstance();

	private java.sql.Connection conndbcencom = null;

	/**************************************************************************/
//	constructor
	/**************************************************************************/
	public CENCMB_MET_GAS_GET_CONS_PREVISTO_NOM_VER()
	{

	}

	public void init(String strMethod, Vector vArgumentValues,long lUserId, String strUserName, long lProfileId,String strLanguage,String strCountry)
	{
		strMethodName    = strMethod;
		vArguments = vArgumentValues;
	}


	public void setConnection(java.sql.Connection conn)
	{
		if (conn!=null)
		{
			// Runs while the flag may still be false, so a pooled connection already held is
			// returned to the pool before being replaced.
			closeConnections();
			conndbcencom=conn;
			this.bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);

		// The single entry 0 matches setMaxRows(0) in prepare, which under JDBC means no row
		// limit.
		vMaxNumberOfRecords.add(0,new Integer(0));

		return vMaxNumberOfRecords;
	}

	public java.sql.ResultSet getResultSet(String strQueryName)throws NameNotFoundException
	{

		if (strQueryName.equals("CENCMB_QRY_GAS_GET_CONS_PREVISTO_NOM_VER"))
		{
			// Block 0 is the only query block; its index 1 holds the ResultSet and index 0 the
			// name.
			return  (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else
		{
			throw new NameNotFoundException(13,strQueryName);
		}
	}


	public boolean execute()throws GcqsQuerySystemException
	{
		return (this.execute(ResultSet.TYPE_FORWARD_ONLY));
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Releasing first keeps one statement and at most one pooled connection per instance;
			// a failure here aborts the run as an SQLException that is wrapped below.
			this.closeStatements();
			prepare(nBrowseMode);
			return this.executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (java.sql.SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return (this.execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY));
	}

	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			this.closeStatements();

			//Assign the new arguments and the method name
			this.strMethodName			=	strMethod;
			this.vArguments				=	vArgumentsParam;

			this.prepare(nBrowseMode);

			return this.executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (java.sql.SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public Vector getResults()
	{
		return (vResultSet);
	}

	public void closeStatements()throws java.sql.SQLException
	{
		strError = new String();
		boolean bError=false;


		try
		{
			if (ps!=null)
					ps.close();
		}
		catch (java.sql.SQLException sqlex)
		{
			strError += "Msg="+sqlex.getMessage()+ ", Error code="+sqlex.getErrorCode() + ", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}

		// Cleared even when close failed, so a later call does not try to close the same statement
		// again.
		ps=null;

		// The connection is released even after a statement close error; either failure raises one
		// SQLException built from the collected messages.
		if (bError || !this.closeConnections())
		{
			throw new java.sql.SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws java.sql.SQLException,GcqsQuerySystemException
	{
		//Check the #arguments and #queries (each query must have an arguments block)
		if (vArguments.size()!=1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		// A pool failure becomes an SQLException carrying the message gathered in openConnections.
		if (!this.openConnections()) throw new java.sql.SQLException(strError);

//Execute querys
		ps = conndbcencom.prepareStatement(
"SELECT FEC_ENTREGA AS FECHA_ENTREGA,   HORA_ENTREGA, COD_GRUPO,   ENERGIA_PREVISTA,CONSUMO_ESPECIFICO,   CONSUMO_PREVISTO,VALOR_NOMINADO,   VALOR_PROGRAMADO, EP_ORIGINAL,   CP_ORIGINAL   FROM CENCMB_PETIC_COMB_PER, CENCMB_CONS_PREVISTO_NOM   WHERE   CENCMB_PETIC_COMB_PER.N_PETIC_COMB_VERSION = ? AND   CENCMB_PETIC_COMB_PER.N_PETIC_COMB_PER = CENCMB_CONS_PREVISTO_NOM.N_PETIC_COMB_PER",
			nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
	}

	private boolean openConnections()
	{
		boolean bOk = true;

		this.strError = new String();

		if (!this.bSetConnection)
		{
			try
			{
				// Borrowing only when nothing is held lets repeated opens reuse one pooled
				// connection.
				if (conndbcencom == null)
						conndbcencom=this.refPool.getConnection("dbcencom","CENCMB_MET_GAS_GET_CONS_PREVISTO_NOM_VER");

			}
			catch (Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";

				bOk=false;
			}

		}
		return bOk;
	}


	private boolean closeConnections()
	{

		boolean bOk = true;

		this.strError = new String();

		if (!this.bSetConnection)
		{

			try
			{
				if (conndbcencom!=null)
					this.refPool.freeConnection("dbcencom","CENCMB_MET_GAS_GET_CONS_PREVISTO_NOM_VER",conndbcencom);
			}
			catch (Exception excp)
			{
				this.strError += "Msg="+excp.getMessage()+"\r\n";

				bOk=false;

			}

			// The reference is dropped even if freeing failed, so the next open borrows a fresh
			// connection.
			conndbcencom=null;
		}

		return bOk;

	}

	private boolean executeQuerys()throws GcqsQuerySystemException
	{
		try
		{
			//Declare temporal OUT parameters vector
			java.util.Vector vResultSetAux	= new java.util.Vector(1);

			//Setting arguments into querys
			{

				// vArguments has one block per query, checked in prepare; this query's block must
				// hold exactly one string value.
				Vector vQueryArgument = (Vector)vArguments.get(0);
				if (vQueryArgument.size()!=1)
					throw new GcqsQuerySystemException(1,"Invalid number of arguments");
				// The string is parsed as a Double and truncated, so "12.9" binds version 12; a
				// non-numeric string throws NumberFormatException, reported below with code -2.
				ps.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			}

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_QRY_GAS_GET_CONS_PREVISTO_NOM_VER");
			// The ResultSet is returned open; closing the statement in the next closeStatements
			// also closes it.
			vResultSetQuery.add(1,ps.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			//Assign Output parameters
			vResultSet	= vResultSetAux;


			return true;
		}
		catch (java.sql.SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}



}
