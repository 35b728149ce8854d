/*
 * Runs one fixed report query that totals purchase amounts and physical quantities per fuel type
 * and subtype for the month of a given date, and hands back the open ResultSet under a query name.
 * Callers pass arguments through init or execute, may supply their own connection, then call
 * execute, which checks the argument block, takes a pooled connection if none was supplied, fills
 * the SQL template, prepares the statement and runs it. The result is kept in vResultSet for
 * getResults and getResultSet. closeStatements closes the statement and returns a pooled
 * connection to the pool, while a connection given through setConnection is never released here.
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

public class CENCMB_GET_REPORT_TRANS_EXISTENCES_MERM_EST_CANT_COM_SAP implements IExecutorMethod
{

	/**
	 * Used queries and arguments
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Must hold exactly one block, itself a two-element vector: index 0 is a String[] for the
	 * COD_CENTRAL IN list and index 1 is a date string in YYYY-MM-DD form.
	 */
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set once an outside connection is supplied, after which open and close skip the pool;
	 * nothing in this class resets it to false.
	 */
	private boolean bSetConnection = false;


    /**
     * Used Database objects
     */
	private PreparedStatement preparedStatement = null;


	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;



	public CENCMB_GET_REPORT_TRANS_EXISTENCES_MERM_EST_CANT_COM_SAP()
	{
	}


	/**
	 * Only the method name and arguments are kept; the user, profile and locale values are
	 * ignored.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}


	public void setConnection(Connection conn)
	{
		if(conn!=null)
		{
			// Any connection held from the pool is returned first so it is not lost when replaced;
			// the outcome of that release is ignored.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}


	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);

		// The single zero matches the setMaxRows(0) call in prepare, which per JDBC means no row
		// limit.
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}


	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only this name is known, and it is read from element 1 of the first pair, so the call is
		// meaningful only after a successful execute has filled vResultSet.
		if(strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_EST_CANT_COM_SAP_QRY"))
		{
		return(ResultSet)((Vector)vResultSet.get(0)).get(1);
		}

		throw new NameNotFoundException(13, strQueryName);
	}


	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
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
			// Connection and preparation errors are wrapped with code -1, the same code used for
			// query failures.
			throw new GcqsQuerySystemException(-1, ex.toString());
		}

	}


	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing first drops the previous statement (and, per JDBC, its ResultSet) and
			// returns any pooled connection, so prepare starts from a fresh connection.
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
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}


	public Vector getResults()
	{
		return vResultSet;
	}


	public void closeStatements() throws SQLException
	{
		strError = new String();
 		boolean bError = false;

		try
		{
			if(preparedStatement!=null) preparedStatement.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() +
						", Error code=" + sqlex.getErrorCode() +
						", State=" + sqlex.getSQLState() +
						"\r\n";
			bError = true;
		}
		// Cleared even when close failed, so a later call does not try to close it again.
		preparedStatement = null;

		// Fails when either the statement close or the pool release reported an error.
		if(bError==true || ((closeConnections())==false)) throw new SQLException(strError);
	}


	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		//Check arguments block
		if(vArguments.size()!=1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		// A pool failure surfaces as an SQLException carrying the pool message, which execute
		// turns into code -1.
		if(openConnections()==false) throw new SQLException(strError);

		Vector vQueryArgument = (Vector)vArguments.get(0);

		if(vQueryArgument.size()!=2)
		{
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		}

		// Records which kind of cast is being tried so a ClassCastException below maps to code 11
		// for an array or 12 for a single value.
		boolean bArrayExpected = false;

		try
		{
			//Set arguments
			PatternTemplateSQL patternTemplateSQL = new PatternTemplateSQL("SELECT    NULL AS COD_CENTRAL ,    TABLA.COD_TIPO_COMBUSTIBLE ,    TABLA.COD_SUBTIPO_COMBUSTIBLE ,    TO_CHAR(TO_DATE(? , 'YYYY-MM-DD'), 'YYYY-MM') AS FECHA ,    SUM(TABLA.VALOR_COMPRAS) AS VALOR_COMPRAS,    SUM(TABLA.CANT_COMPRAS) AS CANT_COMPRAS   FROM   (    SELECT    NULL AS COD_CENTRAL ,    CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,    CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,    CENCMB_SAP_APUNTES.COD_TIPO_OPERACION,    CENCMB_RATIOS_CONSUMO.FEC_RATIO AS FECHA ,    CENCMB_SAP_APUNTES.IMPORTE_EUR AS VALOR_COMPRAS,    CENCMB_SAP_APUNTES.CANTIDAD_FISICA AS CANT_COMPRAS    FROM    CENCMB_SAP_APUNTES,    CENCMB_RATIOS_CONSUMO,    CENCMB_UNIDAD_SUMIN    WHERE    CENCMB_SAP_APUNTES.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO    AND CENCMB_SAP_APUNTES.N_PRECARGOS IS NOT NULL    AND CENCMB_SAP_APUNTES.COD_TIPO_OPERACION = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_SIE_CC_TIPO_OPER_CP')    AND CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_type_ratio_firm')    AND CENCMB_RATIOS_CONSUMO.FEC_RATIO BETWEEN TRUNC(TO_DATE(? , 'YYYY-MM-DD'), 'MONTH') AND LAST_DAY(TO_DATE(? , 'YYYY-MM-DD'))    AND CENCMB_RATIOS_CONSUMO.COD_CENTRAL IN (? )    AND CENCMB_SAP_APUNTES.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN    AND CENCMB_UNIDAD_SUMIN.TIPO_US_TRANSITOS = 1      union all      SELECT    NULL AS COD_CENTRAL ,    APUNTES.COD_TIPO_COMBUSTIBLE,    APUNTES.COD_SUBTIPO_COMBUSTIBLE,    APUNTES.COD_TIPO_OPERACION,    APUNTES.FECHA_CONTABLE AS FECHA,    APUNTES.IMPORTE_EUR AS VALOR_COMPRAS,    APUNTES.CANTIDAD_FISICA AS CANT_COMPRAS    FROM    CENCMB_SAP_APUNTES APUNTES    WHERE    APUNTES.COD_TIPO_OPERACION = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_SIE_CC_TIPO_OPER_CP')    AND APUNTES.FECHA_CONTABLE >= (SELECT MIN(FEC_HOR_ACT) FROM CENCMB_RATIOS_CONSUMO     WHERE COD_TIPO_RATIO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_type_ratio_firm')      AND FEC_RATIO = ADD_MONTHS(TO_DATE(? ,'YYYY-MM-DD'), -1))    AND APUNTES.FECHA_CONTABLE < (SELECT MIN(FEC_HOR_ACT) FROM CENCMB_RATIOS_CONSUMO     WHERE COD_TIPO_RATIO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_type_ratio_firm')      AND FEC_RATIO = TO_DATE(? ,'YYYY-MM-DD'))       AND (    EXISTS (SELECT PREF.N_GRUPO_DESVIOS FROM CENCMB_PREFACTURAS PREF    WHERE PREF.N_GRUPO_DESVIOS IS NOT NULL AND    PREF.N_GRUPO_DESVIOS = APUNTES.N_GRUPO_DESVIOS AND    NOT EXISTS (SELECT AP.N_PREFACTURAS FROM CENCMB_SAP_APUNTES AP    WHERE AP.N_PREFACTURAS = PREF.N_PREFACTURAS))    OR    EXISTS (SELECT COMPR_PAGO.N_GRUPO_DESVIOS FROM CENCMB_COMPR_PAGO COMPR_PAGO    WHERE COMPR_PAGO.N_GRUPO_DESVIOS IS NOT NULL AND    COMPR_PAGO.N_GRUPO_DESVIOS = APUNTES.N_GRUPO_DESVIOS AND    NOT EXISTS (SELECT AP.N_COMPR_PAGO FROM CENCMB_SAP_APUNTES AP    WHERE AP.N_COMPR_PAGO = COMPR_PAGO.N_COMPR_PAGO))    OR    EXISTS (SELECT PRECARGOS.N_GRUPO_DESVIOS FROM CENCMB_PRECARGOS PRECARGOS    WHERE PRECARGOS.N_GRUPO_DESVIOS IS NOT NULL AND    PRECARGOS.N_GRUPO_DESVIOS = APUNTES.N_GRUPO_DESVIOS AND    NOT EXISTS (SELECT AP.N_PRECARGOS FROM CENCMB_SAP_APUNTES AP    WHERE AP.N_PRECARGOS = PRECARGOS.N_PRECARGOS))    )   ) TABLA   GROUP BY NULL, TABLA.COD_TIPO_COMBUSTIBLE, TABLA.COD_SUBTIPO_COMBUSTIBLE   ORDER BY NULL, TABLA.COD_TIPO_COMBUSTIBLE, TABLA.COD_SUBTIPO_COMBUSTIBLE");

			bArrayExpected = false;
			patternTemplateSQL.setArgument(0, (String)vQueryArgument.get(1), 0);

			bArrayExpected = false;
			patternTemplateSQL.setArgument(1, (String)vQueryArgument.get(1), 0);

			bArrayExpected = false;
			patternTemplateSQL.setArgument(2, (String)vQueryArgument.get(1), 0);

			bArrayExpected = true;
			// An empty array is refused with code 19 before it reaches the IN list.
			if(((String[])vQueryArgument.get(0)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			patternTemplateSQL.setArgumentArray(3, (String[])vQueryArgument.get(0), 0);

			bArrayExpected = false;
			patternTemplateSQL.setArgument(4, (String)vQueryArgument.get(1), 0);

			bArrayExpected = false;
			patternTemplateSQL.setArgument(5, (String)vQueryArgument.get(1), 0);


			//Prepare
			 
			try
			{
				// NotEnoughArgumentsException can only come from getCompleteForm here, since
				// prepareStatement does not declare it; it is rethrown as an SQLException.
				preparedStatement = conndbcencom.prepareStatement(patternTemplateSQL.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				 preparedStatement.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{ 
				throw new SQLException(neaex.toString()); 
			} 
			 
		}
		catch(ClassCastException ex)
		{
			// For example, passing a plain String at index 0 fails at the String[] cast with
			// bArrayExpected true, giving code 11 and "An array value was expected".
			throw new GcqsQuerySystemException((bArrayExpected==true) ? 11 : 12, ((bArrayExpected==true) ? "An array value" : "A primitive value") + " was expected");
		}
	}



	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();
		if(bSetConnection==false)
		{
			try
			{
				// A connection is taken only when none is held, so repeated execute calls after a
				// failed close reuse the current one.
				if(conndbcencom==null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_REPORT_TRANS_EXISTENCES_MERM_EST_CANT_COM_SAP");
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}


		return bOk;
	}



	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();
		if(bSetConnection==false)
		{
			try
			{
				if(conndbcencom!=null) refPool.freeConnection("dbcencom", "CENCMB_GET_REPORT_TRANS_EXISTENCES_MERM_EST_CANT_COM_SAP", conndbcencom);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Nulled even when the release throws, so the next openConnections fetches a new
			// connection.
			conndbcencom = null;
		}

		return bOk;
	}



	private boolean executeQuerys() throws GcqsQuerySystemException
	{
			try
			{
	    // The result is an outer vector with one entry, an inner pair of query name and the
	    // still-open ResultSet, which the caller must read before closeStatements closes it.
	    Vector vResultSetAux = new Vector(1);

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_REPORT_TRANS_MERM_EST_CANT_COM_SAP_QRY");
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
		
			}
			catch(SQLException sqlex)
			{
				throw new GcqsQuerySystemException(-1, sqlex.toString());
			}
			catch(Exception ex)
			{
				// Any non-SQL exception raised while running the query is reported with code -2.
				throw new GcqsQuerySystemException(-2, ex.toString());
			}
			return true;
	}
}
