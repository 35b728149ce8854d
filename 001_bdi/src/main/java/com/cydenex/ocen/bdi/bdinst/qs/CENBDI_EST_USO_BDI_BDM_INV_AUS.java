/*
 * Counts the cenbde_inventario rows whose element descends from any element that the SQL itself
 * selects as a root, limited to a fec_hor_act date range. Unlike the single-code variants, the
 * caller supplies only the two date strings. Calls flow through execute, then prepare (argument
 * check, connection, statement), then executeQuerys (binding and result). The result is stored in
 * vResultSet as one pair of query name and ResultSet. A caller's connection given via
 * setConnection is used as is; otherwise one is borrowed from and returned to the "dbcenbdi" pool.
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

public class CENBDI_EST_USO_BDI_BDM_INV_AUS implements IExecutorMethod
{
	
	private String strError           = null;
	private String strMethodName      = null;
	private Vector <Object> vArguments          = null;
	private Vector <Object> vResultSet          = null;
	/**
	 * While true, the connection belongs to the caller: openConnections and closeConnections skip
	 * the pool entirely.
	 */
	private boolean   bSetConnection  = false;
	private PreparedStatement ps0;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;
				

	public CENBDI_EST_USO_BDI_BDM_INV_AUS()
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
	 * Hands a pooled connection back before switching to the caller's one; the order matters
	 * because the flag set afterwards disables the pool release.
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

	public Vector<Object> getMaxNumberOfRecords()
	{
		Vector <Object> vMaxNumberOfRecords = new Vector <Object> (1);

		vMaxNumberOfRecords.add(0, new Integer(0));
				
		return vMaxNumberOfRecords;
	}

	/**
	 * Accepts only this name, otherwise code 13. It must follow a successful execute, because
	 * vResultSet starts as null.
	 */
	public ResultSet getResultSet(String strQueryName)
	throws NameNotFoundException
	{
		if(strQueryName.equals("CENBDI_EST_USO_BDI_INVENTARIOS_AUS"))
		  return (ResultSet)((Vector) vResultSet.get(0)).get(1);
		else
	  	throw new NameNotFoundException(13L,strQueryName);
	}

	public boolean execute()
	throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	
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
	 * Resets statement and connection first, so repeated calls with new arguments do not pile up
	 * open statements.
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

	/**
	 * Closing ps0 also closes the ResultSet it produced. A failure here, or a false result from
	 * closeConnections, ends in a SQLException.
	 */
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

		// Exactly one argument block must be present, matching the single query; otherwise the
		// code is 6.
		if(vArguments.size()!=1)
			throw new GcqsQuerySystemException(6L,
                                         "Arguments blocks and number queries do not match");

		if(!openConnections())
			throw new SQLException(strError);

		// The roots are every element whose upper-cased nom_funcional equals the fixed literal and
		// whose cod_funcional ends in 'AU'. For example, for 'P12AU' (length 5), substr from
		// position 4 for 2 characters gives 'AU'. Each root contributes its whole subtree to the
		// count.
		ps0 = conndbcenbdi.prepareStatement("Select count (1) as cuenta" +
				"   from (" +
				"   Select id_secuencial_inventario" +
				"   from cenbde_elementos" +
				"   start with cod_funcional in (" +
				"   Select cod_funcional" +
				"   from cenbde_elementos where upper(nom_funcional) = 'AUSCULTACI\u00d3N'" +
				"   and substr(cod_funcional,LENGTH(cod_funcional)-1,2) = 'AU' )" +
				"   connect by prior cod_funcional = cod_funcional_padre ) ele," +
				"   cenbde_inventario inv" +
				"   where ele.id_secuencial_inventario = inv.id_secuencial_inventario" +
				"   and inv.fec_hor_act between ?" +
				"   and ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		ps0.setMaxRows(0);
	}

	/**
	 * Borrows only if no caller connection exists and none is already held, so a second execute
	 * without a close reuses it.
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
					conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_EST_USO_BDI_BDM_INV_AUS");
			}
			catch(Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}//openConnection()

	/**
	 * Clears the reference even when freeing fails, so the next open fetches a fresh connection;
	 * the method then returns false.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				if(conndbcenbdi!=null)
					refPool.freeConnection("dbcenbdi", "CENBDI_EST_USO_BDI_BDM_INV_AUS", conndbcenbdi);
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
			/** Query CENBDI_EST_USO_BDI_INVENTARIOS_AUS arguments */

      vQueryArgument = (Vector<String>) vArguments.get (0);

      // Exactly two strings are expected, start date then end date, bound to placeholders 1 and 2;
      // any other size is code 1.
      if (vQueryArgument.size() != 2)
        throw new GcqsQuerySystemException(1L,
                                         "Invalid number of arguments");

			// The start is bound as a date at day precision from the parsed string; the end is the
			// Timestamp from endOfDay for the second string.
			ps0.setDate(1, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(0)).getTime()));
			ps0.setTimestamp(2, CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay(DateConverse.stringToDate((String)vQueryArgument.get(1))));



			Vector <Object> vResultSetQuery = new Vector <Object> (2);

			// This name must match the one getResultSet checks, or the stored set cannot be
			// fetched.
			vResultSetQuery.add(0, "CENBDI_EST_USO_BDI_INVENTARIOS_AUS");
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
			// Anything unexpected, such as a failed date parse or a wrong element type, becomes
			// code -2.
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}//executeQuerys()
}
