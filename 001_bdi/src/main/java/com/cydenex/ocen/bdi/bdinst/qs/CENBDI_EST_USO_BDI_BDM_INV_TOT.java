/*
 * Counts the cenbde_inventario rows whose element descends from any of seven caller-given
 * functional codes and whose fec_hor_act lies within a date range. The count is returned as one
 * named result set. execute runs prepare, which validates the block count, obtains a connection
 * and builds the seven-root hierarchical statement. It then runs executeQuerys, which checks the
 * nine arguments, binds them and stores the [name, ResultSet] pair in vResultSet. The connection
 * is borrowed from the "dbcenbdi" pool unless setConnection supplied one; closeStatements closes
 * the statement and returns a borrowed connection.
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

public class CENBDI_EST_USO_BDI_BDM_INV_TOT implements IExecutorMethod
{
	
	/**
	 * Carries the error text from the last open or close so that prepare and closeStatements can
	 * raise it as a SQLException.
	 */
	private String strError           = null;
	private String strMethodName      = null;
	private Vector <Object> vArguments          = null;
	private Vector <Object> vResultSet          = null;
	/**
	 * When set, the connection came from setConnection and is never taken from or returned to the
	 * pool here.
	 */
	private boolean   bSetConnection  = false;
	private PreparedStatement ps0;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;
				

	public CENBDI_EST_USO_BDI_BDM_INV_TOT()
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
	 * Releases any borrowed connection before adopting the caller's; passing null leaves the
	 * current state untouched.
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
	 * Only this name is known, otherwise code 13. vResultSet is null until an execute has
	 * succeeded.
	 */
	public ResultSet getResultSet(String strQueryName)
	throws NameNotFoundException
	{
		if(strQueryName.equals("CENBDI_EST_USO_BDI_INVENTARIOS_TOT"))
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
	 * Uses the arguments stored by init; SQLExceptions become code -1 and
	 * GcqsQuerySystemExceptions pass through unchanged.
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
	 * Closes the prior statement and returns a pooled connection before storing the new method and
	 * arguments and preparing again.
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
	 * Closing ps0 also closes its ResultSet, so the caller must finish reading before calling
	 * this.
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

		// The argument vector must hold one block for the single query, else code 6.
		if(vArguments.size()!=1)
			throw new GcqsQuerySystemException(6L,
                                         "Arguments blocks and number queries do not match");

		if(!openConnections())
			throw new SQLException(strError);

		// START WITH accepts a row matching any of the seven codes, so repeating a code does not
		// add another root. CONNECT BY then collects every descendant through cod_funcional_padre.
		// BETWEEN keeps both date bounds inclusive.
		ps0 = conndbcenbdi.prepareStatement("Select count (1) as cuenta" +
				"   from" +
				"   ( Select id_secuencial_inventario" +
				"   from cenbde_elementos" +
				"   start with cod_funcional = ?" +
				"   \t \t OR cod_funcional = ?" +
				"   \t\t OR cod_funcional = ?" +
				"   \t\t OR cod_funcional = ?" +
				"   \t\t OR cod_funcional = ?" +
				"   \t\t OR cod_funcional = ?" +
				"   \t\t OR cod_funcional = ?" +
				"   connect by prior cod_funcional = cod_funcional_padre ) ele," +
				"   cenbde_inventario inv" +
				"   where ele.id_secuencial_inventario = inv.id_secuencial_inventario" +
				"   and inv.fec_hor_act between ?" +
				"   and ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// Zero leaves the row count unlimited.
		ps0.setMaxRows(0);
	}

	/**
	 * Takes a pool connection only when none is held and the caller supplied none; a failure
	 * returns false with the message in strError.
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
					conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_EST_USO_BDI_BDM_INV_TOT");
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
	 * The reference is cleared after each release attempt so the next open borrows anew; a failed
	 * release returns false.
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
					refPool.freeConnection("dbcenbdi", "CENBDI_EST_USO_BDI_BDM_INV_TOT", conndbcenbdi);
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
			/** Query CENBDI_EST_USO_BDI_INVENTARIOS_TOT arguments */

      vQueryArgument = (Vector<String>) vArguments.get (0);

      // Exactly nine strings are expected: seven functional codes for placeholders 1 to 7, then
      // start and end dates for 8 and 9. Any other size fails with code 1.
      if (vQueryArgument.size() != 9)
        throw new GcqsQuerySystemException(1L,
                                         "Invalid number of arguments");

			ps0.setString(1, (String)vQueryArgument.get ( 0) );
			ps0.setString(2, (String)vQueryArgument.get ( 1) );
			ps0.setString(3, (String)vQueryArgument.get ( 2) );
			ps0.setString(4, (String)vQueryArgument.get ( 3) );
			ps0.setString(5, (String)vQueryArgument.get ( 4) );
			ps0.setString(6, (String)vQueryArgument.get ( 5) );
			ps0.setString(7, (String)vQueryArgument.get ( 6) );
			// The start date is bound at day precision, while the end is the Timestamp from
			// endOfDay for the last string.
			ps0.setDate(8, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(7)).getTime()));
			ps0.setTimestamp(9, CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay(DateConverse.stringToDate((String)vQueryArgument.get(8))));


			// getResultSet reads index 1 of this pair, and the name at index 0 matches the name it
			// checks.
			Vector <Object> vResultSetQuery = new Vector <Object> (2);

			vResultSetQuery.add(0, "CENBDI_EST_USO_BDI_INVENTARIOS_TOT");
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
			// Other failures, such as a bad date string or a non-String argument, are reported as
			// code -2.
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}//executeQuerys()
}
