/*
 * Counts the rows of cenbde_inventario whose element lies in the cenbde_elementos hierarchy under
 * one functional code and whose fec_hor_act falls within a date range. The count is exposed as a
 * single named JDBC result set. A caller either calls init and then execute(), or passes the
 * method and arguments directly to execute(String, Vector). Both paths run prepare, which checks
 * the argument blocks, gets a connection and builds the statement, and then executeQuerys, which
 * binds the arguments and stores the result. The connection comes from the shared Pool under
 * "dbcenbdi" unless setConnection supplied one.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_EST_USO_BDI_BDM_INV implements IExecutorMethod
{
	
	/**
	 * Holds the messages of the last failed open or close; each open or close resets it, and
	 * prepare and closeStatements use its text for the SQLException they throw.
	 */
	private String strError           = null;
	private String strMethodName      = null;
	private Vector <Object> vArguments          = null;
	private Vector <Object> vResultSet          = null;
	/**
	 * Becomes true once a caller hands in its own connection; after that, openConnections and
	 * closeConnections never touch the pool, so the caller owns that connection's lifetime.
	 */
	private boolean   bSetConnection  = false;
	private PreparedStatement ps0;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;
				

	public CENBDI_EST_USO_BDI_BDM_INV()
	{
		ps0 = null;
	}

	public void init(String strMethod,
                   Vector vArgumentValues,
                   long lUserId,
                   String strUserName,
                   long lProfileId,
                   String strLanguage,
                   String strCountry)
	{
		strMethodName = strMethod;
		vArguments    = vArgumentValues;
	}

	/**
	 * Releases any pooled connection first, while bSetConnection is still false; otherwise it
	 * would never go back to the pool. A null argument changes nothing.
	 */
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}			

	/**
	 * One entry per query this executor runs: a single 0 for its only query.
	 */
	public Vector<Object> getMaxNumberOfRecords()
	{
		Vector <Object> vMaxNumberOfRecords = new Vector <Object> (1);

		vMaxNumberOfRecords.add(0, new Integer(0));
				
		return vMaxNumberOfRecords;
	}

	/**
	 * Only this query name is accepted; any other raises code 13. vResultSet is null until an
	 * execute has succeeded.
	 */
	public ResultSet getResultSet(String strQueryName)
	throws NameNotFoundException
	{
		if(strQueryName.equals("CENBDI_EST_USO_BDI_INVENTARIOS"))
		  return (ResultSet)((Vector) vResultSet.get(0)).get(1);
		else
	  	throw new NameNotFoundException(13L,strQueryName);
	}

	public boolean execute()
	throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	
	/**
	 * Reuses the arguments given to init and does not close a statement left by an earlier run;
	 * SQL failures become code -1.
	 */
	public boolean execute(int nBrowseMode)
	throws GcqsQuerySystemException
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
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}
	
	
	public boolean execute(String strMethod,
                         Vector vArgumentsParam)
	throws GcqsQuerySystemException
	{

    return execute(strMethod,vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

	/**
	 * Closes the previous statement and returns a pooled connection before taking the new
	 * arguments, so prepare reopens everything.
	 */
	public boolean execute(String strMethod,
                         Vector vArgumentsParam,
                         int nBrowseMode)
	throws GcqsQuerySystemException
	{

		try
		{
			closeStatements();

			/** Fill Arguments */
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
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public Vector<Object> getResults()
	{

		return vResultSet;
	}

	public void closeStatements()
	throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
			if(ps0 != null)
		    ps0.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}

		ps0 = null;

		if(bError||!closeConnections())
		  throw new SQLException(strError);
	}


	private void prepare(int nBrowseMode)
	throws SQLException, GcqsQuerySystemException
	{

		// One argument block is expected per query; this executor has one query, so any other
		// count fails with code 6.
		if(vArguments.size()!=1)
			throw new GcqsQuerySystemException(6L,
                                         "Arguments blocks and number queries do not match");

		if(!openConnections())
			throw new SQLException(strError);

		// CONNECT BY walks down from the element matching the first parameter through every child
		// linked by cod_funcional_padre. It then counts those elements' inventory rows whose
		// fec_hor_act lies between the two bounds, inclusive.
		ps0 = conndbcenbdi.prepareStatement("Select count (1) as cuenta" +
				"   from" +
				"   ( Select id_secuencial_inventario" +
				"   from cenbde_elementos" +
				"   start with cod_funcional = ?" +
				"   connect by prior cod_funcional = cod_funcional_padre ) ele," +
				"   cenbde_inventario inv" +
				"   where ele.id_secuencial_inventario = inv.id_secuencial_inventario" +
				"   and inv.fec_hor_act between ?" +
				"   and ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// Zero means no row limit.
		ps0.setMaxRows(0);
	}

	/**
	 * Fetches from the pool only when no caller connection is set and none is held. A pool failure
	 * returns false and leaves its message in strError.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		if(!bSetConnection)
		{
			try
			{
				if(conndbcenbdi==null)
					conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_EST_USO_BDI_BDM_INV");
			}
			catch(Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}//openConnection()

	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				if(conndbcenbdi!=null)
					refPool.freeConnection("dbcenbdi", "CENBDI_EST_USO_BDI_BDM_INV", conndbcenbdi);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage()+"\r\n";
				bOk = false;
			}

			conndbcenbdi = null;

		}//if

		return bOk;
	}//closeconnection()

	private boolean executeQuerys()
	throws GcqsQuerySystemException
	{
		try
		{

			Vector <Object> vResultSetAux = new Vector <Object> (1);
      Vector <String> vQueryArgument;
			/** Query CENBDI_EST_USO_BDI_INVENTARIOS arguments */

      vQueryArgument = (Vector<String>) vArguments.get (0);

      // The block must contain exactly three strings, in order: functional code, start date, end
      // date. Any other size fails with code 1.
      if (vQueryArgument.size() != 3)
        throw new GcqsQuerySystemException(1L,
                                         "Invalid number of arguments");

			ps0.setString(1, (String)vQueryArgument.get ( 0) );
			// The lower bound is a java.sql.Date built from the parsed start string; the upper
			// bound is the Timestamp returned by endOfDay for the parsed end string.
			ps0.setDate(2, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
			ps0.setTimestamp(3, CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay(DateConverse.stringToDate((String)vQueryArgument.get(2))));



			// The stored shape is [[query name, ResultSet]]; getResultSet reads index 1 of the
			// inner pair. The ResultSet stays open until ps0 is closed.
			Vector <Object> vResultSetQuery = new Vector <Object> (2);

			vResultSetQuery.add(0, "CENBDI_EST_USO_BDI_INVENTARIOS");
			vResultSetQuery.add(1, ps0.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;


			return(true);

		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			// Any other failure, such as an unparsable date or a non-String argument, becomes code
			// -2.
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}//executeQuerys()
}
