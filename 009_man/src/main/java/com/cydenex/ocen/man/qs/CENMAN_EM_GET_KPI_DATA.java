/*
 * Runs one fixed Oracle report query that totals work-order counts and two kinds of hours per
 * executing service code. The filters are a functional-element subtree, service codes, priorities,
 * work types, the status held at a cutoff date, and a planned-start date range. A caller either
 * calls init and then execute, or calls execute with a method name and argument vector; both paths
 * run prepare, which checks the seven arguments, gets a connection and builds ps0, and then
 * executeQuerys, which runs it and stores the result set under the query name. closeStatements
 * releases the statement and any pooled connection; under JDBC, closing the statement also closes
 * its result set, so read the results first.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

// Java methods implementing the GCQS method CENMAN_EM_GET_KPI_DATA


public class CENMAN_EM_GET_KPI_DATA implements IExecutorMethod
{
	/**
	 * Shared message buffer: openConnections, closeConnections and closeStatements each reset it
	 * and then append error text, and a failed open or close is rethrown as an SQLException
	 * carrying it.
	 */
	private String strError 				=	null;
	private	String strMethodName 			= 	null;
	/**
	 * Outer vector of argument blocks; prepare requires exactly one block, itself a vector of
	 * seven values: five String arrays (indices 0 to 4) followed by two date strings (index 5 is
	 * the range start, index 6 is both the range end and the status cutoff).
	 */
	private	Vector vArguments 				= 	null;
	/**
	 * Stays null until executeQuerys succeeds; afterwards it holds one element, a two-slot vector
	 * of the query name and its ResultSet.
	 */
	private	Vector vResultSet 				= 	null;
	/**
	 * Once true, the connection came from setConnection, so it is neither taken from nor returned
	 * to the pool.
	 */
	private	boolean bSetConnection 			= 	false;
	
	/**
	 * The only statement; each successful prepare replaces it, and closeStatements closes it and
	 * sets it to null.
	 */
	private	PreparedStatement ps0 					= 	null;
	
	private Pool refPool					=	Pool.getInstance();

	//
	// DATA SOURCES
	//
	private	Connection conndbcenman 	    = 	null;
	
	// --------------------------------------------------------------------------
	// Init method
	// --------------------------------------------------------------------------
	public void init(	String strMethod, Vector vArgumentValues,
						long lUserId, String strUserName, long lProfileId,
						String strLanguage, String strCountry	)
	{
		// Only the method name and arguments are kept; the user, profile and locale values are
		// ignored.
		strMethodName=strMethod;
		vArguments=vArgumentValues;
	}
	// --------------------------------------------------------------------------
	
	// --------------------------------------------------------------------------
	// setConnection method
	// --------------------------------------------------------------------------
	public void setConnection(Connection conn)
	{
		// A null connection is ignored, so the current connection and pool mode stay unchanged.
		if (conn!=null)
		{
			// This runs while bSetConnection is still false on the first call, so a pooled
			// connection already held is returned to the pool before being replaced; when an
			// external connection was set earlier, it is simply overwritten.
			closeConnections();
			conndbcenman = conn;
			bSetConnection=true;
		}
	}
	// --------------------------------------------------------------------------
	
	// --------------------------------------------------------------------------
	// getMaxNumberOfRecords method
	// --------------------------------------------------------------------------
	public Vector getMaxNumberOfRecords()
	{
		// Always reports a single limit of 0, whatever the query returns.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return(vMaxNumberOfRecords);
	}
	// --------------------------------------------------------------------------
	
	// --------------------------------------------------------------------------
	// getResultSet method
	// --------------------------------------------------------------------------
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only the name CENMAN_EM_GET_KPI_DATA is known; it reads slot 1 of the single result
		// block, so calling it before a successful execute fails because vResultSet is still null.
		if (strQueryName.equals("CENMAN_EM_GET_KPI_DATA")) return((ResultSet)((Vector)vResultSet.get(0)).get(1));
		
		// Any other query name is rejected with code 13.
		throw new NameNotFoundException(13, strQueryName);
	}
	// --------------------------------------------------------------------------
	
	// --------------------------------------------------------------------------
	// execute method
	// --------------------------------------------------------------------------
	public boolean execute() throws GcqsQuerySystemException
	{
		// The default browse mode is a forward-only result set.
		return(execute(ResultSet.TYPE_FORWARD_ONLY));
	}
	// --------------------------------------------------------------------------

	// --------------------------------------------------------------------------
	// execute method (browse mode)
	// --------------------------------------------------------------------------
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Unlike the overload taking arguments, this path does not close the previous
			// statement first; it relies on init having set the method and arguments.
			prepare(nBrowseMode);
			return(executeQuerys());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			// JDBC failures from opening the connection or preparing the statement are reported
			// with code -1 and the driver's message text.
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	// --------------------------------------------------------------------------

	// --------------------------------------------------------------------------
	// execute method
	// --------------------------------------------------------------------------
	public boolean execute(	String strMethod, Vector vArgumentsParam	) throws GcqsQuerySystemException
	{
		return(execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}
	// --------------------------------------------------------------------------

	// --------------------------------------------------------------------------
	// execute method (browse mode)
	// --------------------------------------------------------------------------
	public boolean execute(	String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Releases the previous statement and any pooled connection before new arguments are
			// taken, so prepare then gets a fresh connection.
			closeStatements();
			
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			
			prepare(nBrowseMode);
			
			return(executeQuerys());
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
	// --------------------------------------------------------------------------
	
	// --------------------------------------------------------------------------
	// getResults method
	// --------------------------------------------------------------------------
	public Vector getResults()
	{
		return(vResultSet);
	}
	// --------------------------------------------------------------------------
	
	// --------------------------------------------------------------------------
	// closeStatements method
	// --------------------------------------------------------------------------
	public void closeStatements() throws SQLException
	{
		// The buffer starts empty so the exception thrown below carries only this call's
		// statement-close message.
		strError=new String();

		boolean bError=false;
		
		// --------- Statement 0  -----------
		// Close PreparedStatements
		try
		{
			 // ps0
			if (ps0!=null) ps0.close();
		}
		catch(SQLException sqlex)
		{
			// The message, vendor error code and SQL state are appended on one CRLF-terminated
			// line.
			strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		// Set PreparedStatements to null
		ps0 = null;
		
		// Close connections
		if ((!bError) && (closeConnections()))
		 return;
		else
		 throw new SQLException(strError);
	}
	// --------------------------------------------------------------------------
	
	// --------------------------------------------------------------------------
	// prepare method
	// --------------------------------------------------------------------------
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Check number of queries and arguments blocks
		if (vArguments.size()!=1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		
		// Open connections
		if (!openConnections()) throw new SQLException(strError);
		
		// Check arguments per query
		Vector vQueryArgument=(Vector)vArguments.get(0);
		// This check happens after openConnections, so a pooled connection is already held when a
		// wrong argument count is rejected with code 1.
		if (vQueryArgument.size()!=7) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
		// Prepare Prepared Statements
		boolean bArrayExpected=false;
		try
		{
			// Each UNION ALL branch counts distinct orders and sums two kinds of hours per service
			// code, and the outer query adds the two branches together. The first branch takes
			// orders attached directly to an element in the CONNECT BY subtree under the given
			// functional codes. The second takes orders with a grouping and no element, and
			// divides each order's hours by the number of inventory items in its grouping. For
			// example, 10 external hours on a grouping of 4 items, 2 of them in the subtree, join
			// twice at 2.5 and so add 5. The two branches use opposite element conditions, so no
			// order is counted twice.
			PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(	"SELECT COD_SERV_EJEC, SUM (NUM), SUM (HORAS1), SUM (HORAS2) FROM (" +
																"   SELECT COD_SERV_EJEC, count(DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM, SUM (HORAS_PERSONAL_EXTERNO) AS HORAS1," +
																" SUM (CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_HORAS) AS HORAS2" +
																"   FROM CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_ESTADOS, CENMAN_EM_OT_PR_RRHH_ADMIN," +
																"   \t (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE" +
																"   \t START WITH COD_FUNCIONAL IN (? ) ) ELEMENTOS" +
																"   WHERE CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS" +
																"   \t AND COD_SERV_EJEC IN (? )" +
																"   \t AND COD_PRIORIDAD IN (? )" +
																"   \t AND ID_TIPO_TBJO IN (? )" +
																"   \t AND CENMAN_EM_OT_ESTADOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT" +
																"   \t AND CENMAN_EM_OT_ESTADOS.COD_ESTADO IN (? ) AND FEC_ESTADO_TS =" +
																"   \t \t (SELECT MAX (FEC_ESTADO_TS) FROM CENMAN_EM_OT_ESTADOS WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT" +
																"   \t \t \t AND FEC_ESTADO_TS <= ? )" +
																"   \tAND FEC_PREV_INICIO_TS >= ? AND FEC_PREV_INICIO_TS <= ?" +
																"   AND CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT (+)= CENMAN_EM_ORDEN_TRABAJO.ID_OT" +
																"   GROUP BY COD_SERV_EJEC" +
																"   UNION ALL" +
																"   SELECT COD_SERV_EJEC, count(DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM," +
																"   SUM (HORAS_PERSONAL_EXTERNO / (select count(*) as num_elements from cenman_inv_agrup_inventario where id_agrupacion = cenman_em_orden_trabajo.id_agrupacion)) as HORAS1," +
																"   SUM (CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_HORAS / (select count(*) as num_elements from cenman_inv_agrup_inventario where id_agrupacion = cenman_em_orden_trabajo.id_agrupacion)) AS HORAS2" +
																"   FROM CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_ESTADOS, CENMAN_EM_OT_PR_RRHH_ADMIN, CENMAN_INV_AGRUPACION, CENMAN_INV_AGRUP_INVENTARIO," +
																"   \t (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE" +
																"   \t START WITH COD_FUNCIONAL IN (? ) ) ELEMENTOS" +
																"   WHERE" +
																" \t COD_SERV_EJEC IN (? )" +
																"   \t AND COD_PRIORIDAD IN (? )" +
																"   \t AND ID_TIPO_TBJO IN (? )" +
																"   \t AND CENMAN_EM_OT_ESTADOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT" +
																"   \t AND CENMAN_EM_OT_ESTADOS.COD_ESTADO IN (? ) AND FEC_ESTADO_TS =" +
																"   \t \t (SELECT MAX (FEC_ESTADO_TS) FROM CENMAN_EM_OT_ESTADOS WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT" +
																"   \t \t \t AND FEC_ESTADO_TS <= ? )" +
																"   \tAND FEC_PREV_INICIO_TS >= ? AND FEC_PREV_INICIO_TS <= ?" +
																"   \t AND CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT (+)= CENMAN_EM_ORDEN_TRABAJO.ID_OT" +
																"   \t AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL" +
																"   \t AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL" +
																"   \t AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION" +
																"   \t AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION" +
																"   \t AND CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS" +
																"   GROUP BY COD_SERV_EJEC )" +
																"   GROUP BY COD_SERV_EJEC");
			// Set arguments
			int nCount=0;
			// The placeholders are filled strictly in text order, 0 to 15, and nCount tracks the
			// position; the flag records whether the cast about to run expects an array, so a
			// ClassCastException can be mapped to code 11 or 12.
			bArrayExpected=true;
			// Every IN list needs at least one value; an empty array is rejected with code 19
			// before the SQL is built.
			if (((String [])vQueryArgument.get(nCount)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSQL0.setArgumentArray(nCount, (String [])vQueryArgument.get(nCount), 0);
			bArrayExpected=true;
			nCount++;
			if (((String [])vQueryArgument.get(nCount)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSQL0.setArgumentArray(nCount, (String [])vQueryArgument.get(nCount), 0);
			bArrayExpected=true;
			nCount++;
			if (((String [])vQueryArgument.get(nCount)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSQL0.setArgumentArray(nCount, (String [])vQueryArgument.get(nCount), 0);
			bArrayExpected=true;
			nCount++;
			if (((String [])vQueryArgument.get(nCount)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSQL0.setArgumentArray(nCount, (String [])vQueryArgument.get(nCount), 0);
			bArrayExpected=true;
			nCount++;
			if (((String [])vQueryArgument.get(nCount)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSQL0.setArgumentArray(nCount, (String [])vQueryArgument.get(nCount), 0);
			// The three date placeholders of each branch take, in order, index 6 as the latest
			// status timestamp allowed, index 5 as the lower planned-start bound and index 6 again
			// as the upper bound.
			bArrayExpected=false;
			nCount++;
			// The date is put into the SQL text as a quoted literal for TO_DATE with the
			// YYYY-MM-DD format, so single quotes in it are doubled to keep the literal closed;
			// for example, 2020-01-31 becomes TO_DATE('2020-01-31', 'YYYY-MM-DD').
			ptSQL0.setArgument(nCount, "TO_DATE('"+String.valueOf((String)vQueryArgument.get(6)).replace("'", "''")+"', 'YYYY-MM-DD')", 1);
			bArrayExpected=false;
			nCount++;
			ptSQL0.setArgument(nCount, "TO_DATE('"+String.valueOf((String)vQueryArgument.get(5)).replace("'", "''")+"', 'YYYY-MM-DD')", 1);
			bArrayExpected=false;
			nCount++;
			ptSQL0.setArgument(nCount, "TO_DATE('"+String.valueOf((String)vQueryArgument.get(6)).replace("'", "''")+"', 'YYYY-MM-DD')", 1);
			// Second branch of the UNION reuses the same arguments
			bArrayExpected=true;
			// Placeholders 8 to 15 belong to the second branch and repeat argument indices 0 to 4,
			// then 6, 5 and 6, in the same order as the first branch.
			nCount++;
			if (((String [])vQueryArgument.get(0)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSQL0.setArgumentArray(nCount, (String [])vQueryArgument.get(0), 0);
			bArrayExpected=true;
			nCount++;
			if (((String [])vQueryArgument.get(1)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSQL0.setArgumentArray(nCount, (String [])vQueryArgument.get(1), 0);
			bArrayExpected=true;
			nCount++;
			if (((String [])vQueryArgument.get(2)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSQL0.setArgumentArray(nCount, (String [])vQueryArgument.get(2), 0);
			bArrayExpected=true;
			nCount++;
			if (((String [])vQueryArgument.get(3)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSQL0.setArgumentArray(nCount, (String [])vQueryArgument.get(3), 0);
			bArrayExpected=true;
			nCount++;
			if (((String [])vQueryArgument.get(4)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSQL0.setArgumentArray(nCount, (String [])vQueryArgument.get(4), 0);
			bArrayExpected=false;
			nCount++;
			ptSQL0.setArgument(nCount, "TO_DATE('"+String.valueOf((String)vQueryArgument.get(6)).replace("'", "''")+"', 'YYYY-MM-DD')", 1);
			bArrayExpected=false;
			nCount++;
			ptSQL0.setArgument(nCount, "TO_DATE('"+String.valueOf((String)vQueryArgument.get(5)).replace("'", "''")+"', 'YYYY-MM-DD')", 1);
			bArrayExpected=false;
			nCount++;
			ptSQL0.setArgument(nCount, "TO_DATE('"+String.valueOf((String)vQueryArgument.get(6)).replace("'", "''")+"', 'YYYY-MM-DD')", 1);
			
			// Prepare
			try
				{ps0 = conndbcenman.prepareStatement(ptSQL0.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY); ps0.setMaxRows(0);}
			catch(NotEnoughArgumentsException neaex)
				{throw new SQLException(neaex.toString());}
		}
		catch(ClassCastException ex)
		{
			// Every cast failure in the block lands here, and the flag set just before the failing
			// cast chooses the code: 11 when an array was expected, 12 for a single value.
			throw new GcqsQuerySystemException(bArrayExpected?11:12,(bArrayExpected?"An array value":"A primitive value")+" was expected");
		}
	}
	// --------------------------------------------------------------------------
	
	// --------------------------------------------------------------------------
	// openConnections method
	// --------------------------------------------------------------------------
	private boolean openConnections()
	{
		boolean bOk=true;
		
		strError=new String();

		try
		{
			// A pooled connection is requested only when none was set externally and none is held
			// yet, so repeated prepares reuse the held one.
			if (!bSetConnection) if(conndbcenman==null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_KPI_DATA");
		}
		catch(Exception excp)
		{
			strError=strError+"Msg="+excp.getMessage()+"\r\n";
			bOk=false;
		}
		return(bOk);
	}
	// --------------------------------------------------------------------------

	// --------------------------------------------------------------------------
	// closeConnections method
	// --------------------------------------------------------------------------
	private boolean closeConnections()
	{
		boolean bOk=true;

		strError=new String();

		try
		{
			// Only a connection borrowed from the pool is returned to it; an externally supplied
			// one is left open for its owner.
			if ((!bSetConnection) && (conndbcenman!=null)) refPool.freeConnection("dbcenman", "CENMAN_EM_GET_KPI_DATA", conndbcenman);
		}
		catch(Exception excp)
		{
			strError=strError+"Msg="+excp.getMessage()+"\r\n";
			bOk=false;
		}
		// An externally set connection is kept
		if (!bSetConnection) conndbcenman=null;

		return(bOk);
	}
	// --------------------------------------------------------------------------

	// --------------------------------------------------------------------------
	// executeQuerys method
	// --------------------------------------------------------------------------
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		boolean bReturn=false;
		try
		{
			// --------- Query block 0  -----------
			Vector vResultSetAux = new Vector(1);
			// The layout of this pair, name at index 0 and ResultSet at index 1, is what
			// getResultSet and getResults callers rely on.
			Vector vResultSetQuery = new Vector(2);
			
			// Query name
			vResultSetQuery.add(0,"CENMAN_EM_GET_KPI_DATA");
			
			// Execute query. ResultSet
			vResultSetQuery.add(1,ps0.executeQuery());
			
			// Add ResultSet
			vResultSetAux.add(0, vResultSetQuery);
			
			// Set final ResultSet
			vResultSet=vResultSetAux;
			// vResultSet was replaced only after executeQuery returned, so a failed run leaves the
			// previous results in place.
			bReturn=true;
		}
		catch(SQLException sqlex)
		{
			// Driver errors are reported as code -1, like those from prepare, while any other
			// runtime failure, such as ps0 being null, is reported as code -2.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2, ex.toString());
		}	
		return(bReturn);
	}
	// --------------------------------------------------------------------------
}
