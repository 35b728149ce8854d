/*
 * Runs thirteen fixed, parameterless SELECTs of CODIGO/DESCRIPCION pairs on the "dbcencom"
 * connection and hands back their live ResultSets by query name. A caller sets the method name and
 * argument blocks through init or an execute overload, then calls execute, which closes the
 * previous statements, checks that there are thirteen argument blocks, gets or reuses a
 * connection, prepares all thirteen statements and runs them in order. getResultSet and getResults
 * then read the stored [name, ResultSet] pairs, which stay tied to their statements until the next
 * execute or closeStatements. A connection passed to setConnection is used as is and never handed
 * back to the pool by this class.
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

public class CENCMB_INIT_DELIVERY_DATA implements IExecutorMethod
{

	/**
	 * Collects error text from closing statements or from pool calls and becomes the message of
	 * the SQLException those failures raise; closeStatements, openConnections and closeConnections
	 * each reset it to an empty string first.
	 */
	private String strError	= null;
	private String strMethodName = null;
	/**
	 * One Vector per query, in query order; exactly thirteen blocks are required, and each must be
	 * empty because no statement takes parameters.
	 */
	private Vector vArguments	= null;
	/**
	 * Thirteen two-element Vectors of [query name, ResultSet] in the same order as ps0..ps12; null
	 * until the first successful run.
	 */
	private Vector vResultSet = null;
	/**
	 * Becomes true once a caller has supplied a connection; from then on openConnections and
	 * closeConnections leave the pool alone, and nothing in this class sets it back to false.
	 */
	private boolean bSetConnection = false;

	/**
	 * Statement N belongs to argument block N and result entry N; for example ps4 pairs with block
	 * 4 and with CENCMB_TABLE_ELO_QUERY.
	 */
	private PreparedStatement ps0	= null;
	private PreparedStatement ps1	= null;
	private PreparedStatement ps2	= null;
	private PreparedStatement ps3	= null;
	private PreparedStatement ps4	= null;
	private PreparedStatement ps5	= null;
	private PreparedStatement ps6	= null;
	private PreparedStatement ps7	= null;
	private PreparedStatement ps8	= null;
	private PreparedStatement ps9	= null;
	private PreparedStatement ps10	= null;
	private PreparedStatement ps11	= null;
	private PreparedStatement ps12	= null;

	/**
	 * The pool serves "dbcencom" connections and is used only while no caller connection has been
	 * set.
	 */
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	/**
	 * Only the method name and argument blocks are kept; the user, profile and locale arguments
	 * are ignored.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId,
		String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			// Any pooled connection held from an earlier run is returned first; on the first call
			// bSetConnection is still false, so closeConnections does release it. A null argument
			// is ignored, so the current setup stays as it is.
			closeConnections();
			conndbcencom = conn;
			this.bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		// Holds one zero per query, thirteen in all, which matches the setMaxRows(0) calls in
		// prepare where JDBC treats zero as no row limit.
		Vector vMaxNumberOfRecords = new Vector(13);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		vMaxNumberOfRecords.add(2,new Integer(0));
		vMaxNumberOfRecords.add(3,new Integer(0));
		vMaxNumberOfRecords.add(4,new Integer(0));
		vMaxNumberOfRecords.add(5,new Integer(0));
		vMaxNumberOfRecords.add(6,new Integer(0));
		vMaxNumberOfRecords.add(7,new Integer(0));
		vMaxNumberOfRecords.add(8,new Integer(0));
		vMaxNumberOfRecords.add(9,new Integer(0));
		vMaxNumberOfRecords.add(10,new Integer(0));
		vMaxNumberOfRecords.add(11,new Integer(0));
		vMaxNumberOfRecords.add(12,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Maps a query name to its fixed index and returns element 1 of that entry; for example
	 * "CENCMB_TABLE_EEN_QUERY" selects entry 2, whose ResultSet comes from ps2. An unknown name
	 * throws NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{

		if(strQueryName.equals("CENCMB_TABLE_CTO_QUERY"))
			return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
		else if(strQueryName.equals("CENCMB_TABLE_DEN_QUERY"))
			return (ResultSet)((Vector)this.vResultSet.get(1)).get(1);
		else if(strQueryName.equals("CENCMB_TABLE_EEN_QUERY"))
			return (ResultSet)((Vector)this.vResultSet.get(2)).get(1);
		else if(strQueryName.equals("CENCMB_TABLE_EEX_QUERY"))
			return (ResultSet)((Vector)this.vResultSet.get(3)).get(1);
		else if(strQueryName.equals("CENCMB_TABLE_ELO_QUERY"))
			return (ResultSet)((Vector)this.vResultSet.get(4)).get(1);
		else if(strQueryName.equals("CENCMB_TABLE_FCE_QUERY"))
			return (ResultSet)((Vector)this.vResultSet.get(5)).get(1);
		else if(strQueryName.equals("CENCMB_TABLE_MEX_QUERY"))
			return (ResultSet)((Vector)this.vResultSet.get(6)).get(1);
		else if(strQueryName.equals("CENCMB_TABLE_MLE_QUERY"))
			return (ResultSet)((Vector)this.vResultSet.get(7)).get(1);
		else if(strQueryName.equals("CENCMB_TABLE_MPC_QUERY"))
			return (ResultSet)((Vector)this.vResultSet.get(8)).get(1);
		else if(strQueryName.equals("CENCMB_TABLE_PEN_QUERY"))
			return (ResultSet)((Vector)this.vResultSet.get(9)).get(1);
		else if(strQueryName.equals("CENCMB_TABLE_TMO_QUERY"))
			return (ResultSet)((Vector)this.vResultSet.get(10)).get(1);
		else if(strQueryName.equals("CENCMB_TABLE_TPE_QUERY"))
			return (ResultSet)((Vector)this.vResultSet.get(11)).get(1);
		else if(strQueryName.equals("CENCMB_TABLE_TPN_QUERY"))
			return (ResultSet)((Vector)this.vResultSet.get(12)).get(1);
		else
			throw new NameNotFoundException(13L,strQueryName);
	}

	/**
	 * Defaults to forward-only result sets.
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Like the overload taking a method name, this closes the previous statements before
	 * preparing new ones.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing first releases the previous run's statements, and therefore their result
			// sets, before the fields are overwritten; it also returns a pooled connection, which
			// prepare then gets again from the pool.
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			// Rethrown as is so its own code, 1 or 6, is not rewrapped as -1.
			throw ex;
		}
		catch(SQLException ex)
		{
			// Failures from closing, opening or preparing arrive as SQLException and are reported
			// with code -1.
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	/**
	 * Same as the three-argument form with forward-only result sets.
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			// The new name and blocks replace any values from init, and they are set before
			// prepare reads vArguments.
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public Vector getResults()
	{
		return this.vResultSet;
	}

	/**
	 * Each statement is closed in its own try, so one failure does not stop the rest, and every
	 * field is nulled even when its close throws.
	 */
	public void closeStatements() throws SQLException
	{
		this.strError = new String();
		boolean bError = false;

		try
		{
			if(this.ps0 != null)
				this.ps0.close();
		}
		catch(SQLException sqlex)
		{
			// Messages are appended one per line, so several failed closes are all reported in a
			// single exception.
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
				+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.ps0 = null;
		try
		{
			if(this.ps1 != null)
				this.ps1.close();
		}
		catch(SQLException sqlex)
		{
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
				+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.ps1 = null;
		try
		{
			if(this.ps2 != null)
				this.ps2.close();
		}
		catch(SQLException sqlex)
		{
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
				+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.ps2 = null;
		try
		{
			if(this.ps3 != null)
				this.ps3.close();
		}
		catch(SQLException sqlex)
		{
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
				+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.ps3 = null;
		try
		{
			if(this.ps4 != null)
				this.ps4.close();
		}
		catch(SQLException sqlex)
		{
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
				+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.ps4 = null;
		try
		{
			if(this.ps5 != null)
				this.ps5.close();
		}
		catch(SQLException sqlex)
		{
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
				+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.ps5 = null;
		try
		{
			if(this.ps6 != null)
				this.ps6.close();
		}
		catch(SQLException sqlex)
		{
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
				+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.ps6 = null;
		try
		{
			if(this.ps7 != null)
				this.ps7.close();
		}
		catch(SQLException sqlex)
		{
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
				+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.ps7 = null;
		try
		{
			if(this.ps8 != null)
				this.ps8.close();
		}
		catch(SQLException sqlex)
		{
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
				+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.ps8 = null;
		try
		{
			if(this.ps9 != null)
				this.ps9.close();
		}
		catch(SQLException sqlex)
		{
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
				+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.ps9 = null;
		try
		{
			if(this.ps10 != null)
				this.ps10.close();
		}
		catch(SQLException sqlex)
		{
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
				+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.ps10 = null;
		try
		{
			if(this.ps11 != null)
				this.ps11.close();
		}
		catch(SQLException sqlex)
		{
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
				+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.ps11 = null;
		try
		{
			if(this.ps12 != null)
				this.ps12.close();
		}
		catch(SQLException sqlex)
		{
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
				+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.ps12 = null;
		// Because of short-circuiting, closeConnections runs only when every close succeeded, so
		// the statement messages in strError are not wiped by its reset; when it does run, its own
		// message becomes the exception text.
		if(bError || !closeConnections())
			throw new SQLException(this.strError);
	}

	/**
	 * Checks the block count before touching the database, so for example twelve blocks fail with
	 * code 6 before any connection is opened. nBrowseMode is passed as the JDBC result set type,
	 * and every statement is read-only.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		if(this.vArguments.size() != 13)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// A pool failure is raised as a SQLException carrying the pool's message, which execute
		// then wraps with code -1.
		if(!openConnections())
			throw new SQLException(this.strError);


		// setMaxRows(0) means no row limit. Only the EEN and ELO queries sort by ORDEN, so the row
		// order of the other eleven is left to the database.
		this.ps0 = this.conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_CTO",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		this.ps0.setMaxRows(0);

		this.ps1 = this.conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_DEN",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		this.ps1.setMaxRows(0);

		this.ps2 = this.conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_EEN ORDER BY ORDEN",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		this.ps2.setMaxRows(0);

		this.ps3 = this.conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_EEX",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		this.ps3.setMaxRows(0);

		this.ps4 = this.conndbcencom.prepareStatement("SELECT CODIGO , DESCRIPCION FROM CENBDT_V_ELO ORDER BY ORDEN",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		this.ps4.setMaxRows(0);

		this.ps5 = this.conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_FCE",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		this.ps5.setMaxRows(0);

		this.ps6 = this.conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_MEX",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		this.ps6.setMaxRows(0);

		this.ps7 = this.conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_MLE",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		this.ps7.setMaxRows(0);

		this.ps8 = this.conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_MPC",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		this.ps8.setMaxRows(0);

		this.ps9 = this.conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_PEN",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		this.ps9.setMaxRows(0);

		this.ps10 = this.conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TMO",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		this.ps10.setMaxRows(0);

		this.ps11 = this.conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TPE",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		this.ps11.setMaxRows(0);

		this.ps12 = this.conndbcencom.prepareStatement("SELECT CODIGO , DESCRIPCION FROM CENBDT_V_TPN",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		this.ps12.setMaxRows(0);

	}

	/**
	 * Takes a connection from the pool only when no caller connection is set and none is held yet;
	 * any exception becomes false plus a message in strError instead of propagating.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		this.strError = new String();
		if(!this.bSetConnection)
		{
			try
			{
				if(this.conndbcencom == null)
					conndbcencom = this.refPool.getConnection("dbcencom","CENCMB_INIT_DELIVERY_DATA");
			}
			catch(Exception excp)
			{
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Only a pooled connection is freed and nulled, and it is nulled even if freeConnection
	 * throws, so the next openConnections asks the pool for a fresh one; a caller's connection
	 * stays in place.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		this.strError = new String();
		if(!this.bSetConnection)
		{
			try
			{
				if(this.conndbcencom != null)
					this.refPool.freeConnection("dbcencom","CENCMB_INIT_DELIVERY_DATA",this.conndbcencom);
			}
			catch(Exception excp)
			{
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * Builds the results in a local vector and assigns vResultSet only after all thirteen queries
	 * succeed, so on any failure vResultSet keeps its previous value. Result sets opened earlier
	 * in a failed run stay open until their statements are closed.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(13);
			Vector vResultSetQuery = null;
			Vector vQueryArgument = null;

			vQueryArgument = (Vector)this.vArguments.get(0);
			// Any value in a block throws code 1, because none of the statements has a placeholder
			// to bind it to.
			if(vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			vResultSetQuery = new Vector(2);
			// The name goes at index 0 and the ResultSet at index 1, which is the layout
			// getResultSet and callers of getResults read.
			vResultSetQuery.add(0,"CENCMB_TABLE_CTO_QUERY");
			vResultSetQuery.add(1,this.ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			vQueryArgument = (Vector)this.vArguments.get(1);
			if(vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_TABLE_DEN_QUERY");
			vResultSetQuery.add(1,this.ps1.executeQuery());
			vResultSetAux.add(1,vResultSetQuery);

			vQueryArgument = (Vector)this.vArguments.get(2);
			if(vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_TABLE_EEN_QUERY");
			vResultSetQuery.add(1,this.ps2.executeQuery());
			vResultSetAux.add(2,vResultSetQuery);

			vQueryArgument = (Vector)this.vArguments.get(3);
			if(vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_TABLE_EEX_QUERY");
			vResultSetQuery.add(1,this.ps3.executeQuery());
			vResultSetAux.add(3,vResultSetQuery);

			vQueryArgument = (Vector)this.vArguments.get(4);
			if(vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_TABLE_ELO_QUERY");
			vResultSetQuery.add(1,this.ps4.executeQuery());
			vResultSetAux.add(4,vResultSetQuery);

			vQueryArgument = (Vector)this.vArguments.get(5);
			if(vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_TABLE_FCE_QUERY");
			vResultSetQuery.add(1,this.ps5.executeQuery());
			vResultSetAux.add(5,vResultSetQuery);

			vQueryArgument = (Vector)this.vArguments.get(6);
			if(vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_TABLE_MEX_QUERY");
			vResultSetQuery.add(1,this.ps6.executeQuery());
			vResultSetAux.add(6,vResultSetQuery);

			vQueryArgument = (Vector)this.vArguments.get(7);
			if(vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_TABLE_MLE_QUERY");
			vResultSetQuery.add(1,this.ps7.executeQuery());
			vResultSetAux.add(7,vResultSetQuery);

			vQueryArgument = (Vector)this.vArguments.get(8);
			if(vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_TABLE_MPC_QUERY");
			vResultSetQuery.add(1,this.ps8.executeQuery());
			vResultSetAux.add(8,vResultSetQuery);

			vQueryArgument = (Vector)this.vArguments.get(9);
			if(vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_TABLE_PEN_QUERY");
			vResultSetQuery.add(1,this.ps9.executeQuery());
			vResultSetAux.add(9,vResultSetQuery);

			vQueryArgument = (Vector)this.vArguments.get(10);
			if(vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_TABLE_TMO_QUERY");
			vResultSetQuery.add(1,this.ps10.executeQuery());
			vResultSetAux.add(10,vResultSetQuery);

			vQueryArgument = (Vector)this.vArguments.get(11);
			if(vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_TABLE_TPE_QUERY");
			vResultSetQuery.add(1,this.ps11.executeQuery());
			vResultSetAux.add(11,vResultSetQuery);

			vQueryArgument = (Vector)this.vArguments.get(12);
			if(vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_TABLE_TPN_QUERY");
			vResultSetQuery.add(1,this.ps12.executeQuery());
			vResultSetAux.add(12,vResultSetQuery);

			this.vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			// Query failures are reported with code -1, the same code execute uses.
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			// Rethrown unchanged so the argument-count code 1 reaches the caller.
			throw ex;
		}
		catch(Exception ex)
		{
			// Any other failure, such as a ClassCastException when an argument block is not a
			// Vector, is reported with code -2.
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
