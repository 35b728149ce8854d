/*
 * Computes planned and actual hours for a work order with two read-only SQL queries on the
 * "dbcenman" connection and exposes each result set by name. Arguments come from init or the
 * argument-taking execute; execute prepares both statements, then executeQuerys binds them and
 * stores name/ResultSet pairs in vResultSet. A connection injected through setConnection is used
 * but never freed, while a pooled one is returned by closeStatements.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_DetailedDateOt_Query implements IExecutorMethod{

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;

	/**
	 * Set when setConnection supplies a connection; it keeps the pool from being used for fetching
	 * or freeing.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public CENMAN_EM_DetailedDateOt_Query()
	{
	}

	/**
	 * Language and user details are not kept; none of the SQL here needs translation.
	 */
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * closeConnections runs while the flag is still false, so a pooled connection is freed before
	 * the injected one replaces it.
	 */
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Returns 0 for each of the two queries.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Valid after a successful execute: index 0 holds the planned-hours pair and index 1 the
	 * actual-hours pair. Other names raise code 13.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName)
		throws isf.domain.gcqs.NameNotFoundException
     {
		if (strQueryName.equals("CENMAN_EM_DETAILED_DATE_OT_QUERY"))
			return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
		else if (strQueryName.equals("CENMAN_EM_DETAILED_DATE_PART_OT_QUERY"))
			return (java.sql.ResultSet)((Vector)vResultSet.get(1)).get(1);
		else 
			throw new NameNotFoundException(13L,strQueryName);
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
			prepare(nBrowseMode);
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

	public boolean execute(String strMethod,Vector vArgumentsParam)
		throws isf.util.GcqsQuerySystemException
     {
		return this.execute(strMethod,vArgumentsParam,java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closes previous statements and a pooled connection before preparing with the new arguments.
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode)
		throws isf.util.GcqsQuerySystemException
     {
		try
		{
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
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public Vector getResults()
     {
		return vResultSet;
	}

	/**
	 * Separate try blocks let ps1 close even if ps0 fails; any failure, including the pool
	 * release, surfaces as one SQLException.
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
			 strError = strError + "Msg=" + sqlex.getMessage()
							+ ", Error code=" + sqlex.getErrorCode()
							+ ", State=" + sqlex.getSQLState()
							+ "\r\n";
			 bError = true;
		 }
		 ps0 = null;

		 try
		 {
			 if (ps1 != null)
				 ps1.close();
		 }
		 catch (SQLException sqlex)
		 {
			 strError = strError + "Msg=" + sqlex.getMessage()
							+ ", Error code=" + sqlex.getErrorCode()
							+ ", State=" + sqlex.getSQLState()
							+ "\r\n";
			 bError = true;
		 }
		 ps1 = null;

		 if (bError || !closeConnections()) throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
	{
		// Two argument blocks are required, one per query, else code 6.
		if ( vArguments.size() != 2 )
				throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		if (!openConnections()) throw new SQLException(strError);
		// Each inline view sums one kind of planned hours for the ID_OT bound to it; SUM over no
		// rows is NULL, which NVL turns into 0, and the four one-row views join to a single row.
		// E.g. 10, NULL, 5 and 0 give HORAS_PREVISTAS 15.
		String sQueryToken0 = "SELECT ( NVL ( PR_RRHH_PROPIO.NUM_HORAS , 0 ) +    NVL ( PR_RRHH_ADMIN.NUM_HORAS , 0 ) +   \t NVL ( PR_UUOO.NUM_HORAS , 0 ) +   \t NVL ( TANTO_ALZADO.NUM_HORAS , 0 ) ) AS HORAS_PREVISTAS   FROM    "
			+ "( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_HORAS , 0 ) ) AS NUM_HORAS   FROM CENMAN_EM_OT_PR_RRHH_PROPIO   WHERE CENMAN_EM_OT_PR_RRHH_PROPIO.ID_OT = ? ) PR_RRHH_PROPIO ,    "
			+ "( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_ADMIN.NUM_HORAS_TOTAL , 0 ) ) AS NUM_HORAS   FROM CENMAN_EM_OT_PR_ADMIN   WHERE CENMAN_EM_OT_PR_ADMIN.ID_OT = ? ) PR_RRHH_ADMIN ,    "
			+ "( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TOTAL_UUOO.NUM_HORAS , 0 ) ) AS NUM_HORAS   FROM CENMAN_EM_OT_PR_TOTAL_UUOO   WHERE CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = ? ) PR_UUOO ,    "
			+ "( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TANTO_ALZADO.NUM_HORAS , 0 ) ) AS NUM_HORAS   FROM CENMAN_EM_OT_PR_TANTO_ALZADO   WHERE CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = ? ) TANTO_ALZADO";
        ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode,  ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);
		// Adds the four recorded hour columns of the work order row; an ID_OT with no row yields
		// an empty result, not 0.
		String sQueryToken1 = "SELECT    ( NVL ( HORAS_PERSONAL_PROPIO , 0 ) +    NVL ( HORAS_PERSONAL_EXTERNO , 0 ) +    NVL ( HORAS_UNIDADES_OBRA , 0 ) +    NVL ( HORAS_TANTO_ALZADO , 0 ) ) AS HORAS_REALES   FROM CENMAN_EM_ORDEN_TRABAJO   WHERE ID_OT = ?";
        ps1 = conndbcenman.prepareStatement(sQueryToken1, nBrowseMode,  ResultSet.CONCUR_READ_ONLY);
        ps1.setMaxRows(0);
	}


	/**
	 * Fetches from the pool only when no connection was injected and none is held; failure returns
	 * false with the message in strError.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_DetailedDateOt_Query");
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Only a pooled connection is returned and forgotten; an injected one is left open.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman != null) refPool.freeConnection("dbcenman","CENMAN_EM_DetailedDateOt_Query",conndbcenman);
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		return bOk;
	}

	/**
	 * Values are Strings parsed as Double and truncated, so "42.9" binds 42; wrong block sizes
	 * give code 1, SQL errors code -1, other failures such as a non-numeric value code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{

			Vector vResultSetAux = new Vector(2);
			Vector vQueryArgument = (Vector)vArguments.get( 0 );
			if ( vQueryArgument.size() != 4 )
					throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

				// The four planned-hours parameters are bound in block order, one per inline view.
				ps0.setLong( 1, new Double((String)vQueryArgument.get( 0 ) ).longValue() );
				ps0.setLong( 2, new Double((String)vQueryArgument.get( 1 ) ).longValue() );
				ps0.setLong( 3, new Double((String)vQueryArgument.get( 2 ) ).longValue() );
				ps0.setLong( 4, new Double((String)vQueryArgument.get( 3 ) ).longValue() );
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_DETAILED_DATE_OT_QUERY");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add( 0, vResultSetQuery );
			Vector vQueryArgument1 = (Vector)vArguments.get( 1 );
			if ( vQueryArgument1.size() != 1 )
					throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

				// The single work order id for the actual-hours query.
				ps1.setLong( 1, new Double((String)vQueryArgument1.get( 0 ) ).longValue() );
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0,"CENMAN_EM_DETAILED_DATE_PART_OT_QUERY");
			vResultSetQuery1.add(1,ps1.executeQuery());
			vResultSetAux.add( 1, vResultSetQuery1 );

			// Set only after both queries run, so a failure leaves earlier results in place.
			vResultSet = vResultSetAux;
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
