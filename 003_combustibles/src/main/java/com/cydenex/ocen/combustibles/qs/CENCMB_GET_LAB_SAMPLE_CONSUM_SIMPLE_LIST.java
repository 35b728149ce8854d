/*
 * Runs two related SQL queries over simple-type consumption samples as one executor method: the
 * first lists lab samples joined to their consumptions, and the second lists the quality results
 * of those same samples. The caller supplies two argument blocks of six values each, then calls
 * execute. execute binds each block into its SQL template, prepares both statements on one
 * connection and stores each ResultSet paired with its query name for getResultSet. The connection
 * either comes from the shared pool and is given back in closeStatements, or is supplied through
 * setConnection and then left open for its owner.
 */
package com.cydenex.ocen.combustibles.qs;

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

public class CENCMB_GET_LAB_SAMPLE_CONSUM_SIMPLE_LIST
	implements IExecutorMethod
{

	/**
	 * Takes the pool singleton up front; no connection is borrowed until prepare runs.
	 */
	public CENCMB_GET_LAB_SAMPLE_CONSUM_SIMPLE_LIST()
	{
		strError = null;
		strMethodName = null;
		vArguments = null;
		vResultSet = null;
		bSetConnection = false;
		ps0 = null;
		ps1 = null;
		refPool = Pool.getInstance();
		conndbcencom = null;
	}

	/**
	 * Only stores the method name and argument blocks; the user, profile and locale values are
	 * ignored, and no statement is built until execute is called.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. Otherwise any pooled connection is released first, while
	 * bSetConnection is still false, and then the supplied one is marked as external so open and
	 * close leave it alone.
	 */
	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Holds one zero per query, in query order; zero is also the value given to setMaxRows, which
	 * JDBC treats as no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Looks up results by fixed position: index 0 holds the sample query and index 1 the quality
	 * query, each as a [name, ResultSet] pair. execute must have succeeded first, since vResultSet
	 * starts out null. Any other name raises NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException
	{
		if(strQueryName.equals("CENCMB_GET_LAB_SAMPLE_CONSUM_SIMPLE_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if(strQueryName.equals("CENCMB_GET_LAB_SAMPLE_CONSUM_SIMPLE_QUALITY_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute()
		throws GcqsQuerySystemException
	{
		// 1003 is the JDBC value for a forward-only result set and serves as the default browse
		// mode.
		return execute(1003);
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
			// Query-system errors pass through unchanged so their codes survive; only SQL errors
			// are wrapped with code -1.
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, 1003);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			// Closes the previous statements and returns a pooled connection before the new
			// arguments are taken; prepare then borrows a connection again.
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
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Each statement is closed in its own try, so a failure on ps0 still lets ps1 close. Both
	 * references are nulled either way, and the connection is released before any failure is
	 * thrown as one SQLException.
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
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		try
		{
			if(ps1 != null)
				ps1.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;
		if(bError || !closeConnections())
			throw new SQLException(strError);
		else
			return;
	}

	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
	{
		// The outer vector must hold exactly one block per query: block 0 for the sample query and
		// block 1 for the quality query.
		if(vArguments.size() != 2)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if(!openConnections())
			throw new SQLException(strError);
		Vector vQueryArgument = (Vector)vArguments.get(0);
		// Block 0 follows the sample query's placeholder order: 0 for COD_GRUPO, 1 an array for
		// COD_ELEM_ALMAC_SIMPLE, 2 for N_TEST_CALIDAD, 3 an array for COD_ESTADO, and 4 and 5 the
		// lower and upper FEC_HOR_CONSUMO bounds as YYYY-MM-DD text.
		if(vQueryArgument.size() != 6)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		// Set before each cast, so a ClassCastException is reported as code 11 when an array was
		// expected or 12 when a String was. For example, a String at position 1 gives code 11.
		boolean bArrayExpected = false;
		try
		{
			PatternTemplateSQL ptSQL0 = new PatternTemplateSQL("SELECT    CENCMB_MUESTRAS_CONSUMOS.OPTIMIST_LOCK ,    CENCMB_MUESTRAS_CONSUMOS.N_MUESTRAS_CONSUMOS AS N_CALIDAD_MUESTRAS ,    CENCMB_MUESTRAS_CONSUMOS.COD_MUESTRA ,    CENCMB_MUESTRAS_CONSUMOS.COD_ANALISIS ,    CENCMB_MUESTRAS_CONSUMOS.FEC_ANALISIS ,    CENCMB_MUESTRAS_CONSUMOS.COD_LABORATORIO ,    CENCMB_MUESTRAS_CONSUMOS.COD_ESTADO AS ESTADO_MUESTRA,    CENCMB_MUESTRAS_CONSUMOS.TIPO_REPETICION,    CENCMB_CONSUMOS.N_CONSUMOS ,    TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA ,    CENCMB_CONSUMOS.COD_CONSUMO ,    CENCMB_CONSUMOS.COD_VERSION ,    CENCMB_CONSUMOS.COD_GRUPO ,    CENCMB_CONSUMOS.CANTIDAD,    CENCMB_CONSUMOS.COD_UNIDAD AS UNIDAD_CONSUMO,    CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC ,    TO_DATE ( TO_CHAR ( CENCMB_CONSUMOS.FEC_HOR_CONSUMO , 'DD/MM/YYYY' ) , 'DD/MM/YYYY' ) AS FECHA_CONSUMO ,    DECODE ( CENCMB_CONSUMOS.COD_PER_CONSUMO , 'HOR' , TO_CHAR ( CENCMB_CONSUMOS.FEC_HOR_CONSUMO , 'HH24' ) , TO_DATE ( NULL ) ) AS HORA_CONSUMO   FROM    CENCMB_MUESTRAS_CONSUMOS , CENCMB_CONSUMOS   WHERE    CENCMB_CONSUMOS.COD_GRUPO = ? AND    CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IN ( ? ) AND    CENCMB_CONSUMOS.N_TEST_CALIDAD = ? AND    CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'SIM' AND    CENCMB_CONSUMOS.N_CONSUMOS = CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS AND    CENCMB_MUESTRAS_CONSUMOS.COD_ESTADO IN (? ) AND    CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS AND    CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND    CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= TO_DATE ( ? , 'YYYY-MM-DD' ) AND    CENCMB_MUESTRAS_CONSUMOS.COD_LABORATORIO IS NOT NULL AND    CENCMB_CONSUMOS.FEC_REGUL IS NULL   ORDER BY COD_CONSUMO , COD_MUESTRA , COD_ANALISIS");
			bArrayExpected = false;
			ptSQL0.setArgument(0, (String)vQueryArgument.get(0), 1);
			bArrayExpected = true;
			// An empty array is rejected with code 19 before anything is bound for that position.
			if(((String[])vQueryArgument.get(1)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL0.setArgumentArray(1, (String[])vQueryArgument.get(1), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(2, (String)vQueryArgument.get(2), 1);
			bArrayExpected = true;
			if(((String[])vQueryArgument.get(3)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL0.setArgumentArray(3, (String[])vQueryArgument.get(3), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(4, (String)vQueryArgument.get(4), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(5, (String)vQueryArgument.get(5), 0);
			try
			{
				// The SQL text comes from the filled template. A NotEnoughArgumentsException is
				// rethrown as an SQLException, which execute reports as code -1.
				ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
				ps0.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
		Vector vQueryArgument1 = (Vector)vArguments.get(1);
		// Block 1 orders its values differently from block 0: 0 for COD_GRUPO, 1 an array for
		// COD_ELEM_ALMAC_SIMPLE, 2 an array for COD_ESTADO, 3 and 4 the date bounds, and 5 for
		// N_TEST_CALIDAD.
		if(vQueryArgument1.size() != 6)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		boolean bArrayExpected1 = false;
		try
		{
			PatternTemplateSQL ptSQL1 = new PatternTemplateSQL("SELECT    CENCMB_CALIDAD_CONSUMOS.N_CALIDAD_CONSUMOS AS N_CALIDAD_RESULTADOS ,    CENCMB_CALIDAD_CONSUMOS.COD_PARAMETRO ,    CENCMB_CALIDAD_CONSUMOS.OPTIMIST_LOCK ,    CENCMB_CALIDAD_CONSUMOS.RESULTADO ,    CENCMB_CALIDAD_CONSUMOS.COD_UNIDAD ,    CENCMB_CALIDAD_CONSUMOS.N_MUESTRAS_CONSUMOS AS N_CALIDAD_MUESTRAS ,    CENCMB_CALIDAD_CONSUMOS.COD_ESTADO AS ESTADO_RESULTADO   FROM    CENCMB_CALIDAD_CONSUMOS , CENCMB_MUESTRAS_CONSUMOS , CENCMB_CONSUMOS   WHERE    CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'SIM' AND    CENCMB_CONSUMOS.COD_GRUPO = ? AND    CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IN ( ? ) AND    CENCMB_MUESTRAS_CONSUMOS.COD_ESTADO IN (? ) AND    CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS AND    CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND    CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= TO_DATE ( ? , 'YYYY-MM-DD' ) AND    CENCMB_CONSUMOS.N_TEST_CALIDAD = ? AND    CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS AND    CENCMB_CALIDAD_CONSUMOS.N_MUESTRAS_CONSUMOS = CENCMB_MUESTRAS_CONSUMOS.N_MUESTRAS_CONSUMOS AND    CENCMB_MUESTRAS_CONSUMOS.COD_LABORATORIO IS NOT NULL AND    CENCMB_CONSUMOS.FEC_REGUL IS NULL");
			bArrayExpected1 = false;
			ptSQL1.setArgument(0, (String)vQueryArgument1.get(0), 1);
			bArrayExpected1 = true;
			if(((String[])vQueryArgument1.get(1)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL1.setArgumentArray(1, (String[])vQueryArgument1.get(1), 1);
			bArrayExpected1 = true;
			if(((String[])vQueryArgument1.get(2)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL1.setArgumentArray(2, (String[])vQueryArgument1.get(2), 0);
			bArrayExpected1 = false;
			ptSQL1.setArgument(3, (String)vQueryArgument1.get(3), 0);
			bArrayExpected1 = false;
			ptSQL1.setArgument(4, (String)vQueryArgument1.get(4), 0);
			bArrayExpected1 = false;
			ptSQL1.setArgument(5, (String)vQueryArgument1.get(5), 1);
			try
			{
				ps1 = conndbcencom.prepareStatement(ptSQL1.getCompleteForm());
				ps1.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException(bArrayExpected1 ? 11L : 12L, (bArrayExpected1 ? "An array value" : "A primitive value") + " was expected");
		}
	}

	/**
	 * Borrows a pooled connection only when none was supplied externally and none is already held,
	 * so repeated calls reuse it. A failure returns false and leaves the message in strError.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
			try
			{
				if(conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_LAB_SAMPLE_CONSUM_SIMPLE_LIST");
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		return bOk;
	}

	/**
	 * Returns the connection to the pool and clears the field only for a pooled connection; a
	 * supplied connection stays open and stays assigned.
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
					refPool.freeConnection("dbcencom", "CENCMB_GET_LAB_SAMPLE_CONSUM_SIMPLE_LIST", conndbcencom);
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

	/**
	 * Runs both statements into a fresh vector and assigns it to vResultSet only after both
	 * queries succeed, so a failure leaves vResultSet as it was. The ResultSets stay open until
	 * closeStatements closes their statements.
	 */
	private boolean executeQuerys()
		throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(2);
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_LAB_SAMPLE_CONSUM_SIMPLE_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENCMB_GET_LAB_SAMPLE_CONSUM_SIMPLE_QUALITY_QUERY");
			vResultSetQuery1.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			// SQL failures map to code -1, and any other exception maps to -2.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

	/**
	 * Holds the messages collected by the most recent open, close or closeStatements call.
	 */
	private String strError;
	private String strMethodName;
	private Vector vArguments;
	private Vector vResultSet;
	/**
	 * Becomes true once setConnection supplies a connection and is never reset, so from then on
	 * the pool is not used.
	 */
	private boolean bSetConnection;
	private PreparedStatement ps0;
	private PreparedStatement ps1;
	private Pool refPool;
	private Connection conndbcencom;
}
