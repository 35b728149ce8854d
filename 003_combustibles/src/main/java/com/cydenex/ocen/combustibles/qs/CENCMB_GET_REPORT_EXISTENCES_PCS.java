/*
 * Runs six Oracle queries for one report and hands them back as named ResultSets through the
 * IExecutorMethod contract. Two label queries take a company code and walk up an element hierarchy
 * to find the conversion settings that apply. Four aggregate queries take a list of plant codes
 * and a 'YYYY-MM' month and total values for that range. The caller calls init or setConnection,
 * then execute, then reads results with getResultSet or getResults while the statements are still
 * open, and finally calls closeStatements. That last call also returns a pool-borrowed connection.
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

/**
 * A single instance keeps the open connection, the six prepared statements and the last result
 * vector between calls, so one instance serves one report run at a time.
 */
public class CENCMB_GET_REPORT_EXISTENCES_PCS implements IExecutorMethod
{
	/**
	 * Collects close and open error messages as "Msg=..." lines, and becomes the text of the
	 * SQLException thrown by closeStatements or prepare.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Holds six argument blocks, one per query in result order. Blocks 0 and 1 hold a single
	 * company-code String. Blocks 2 to 5 hold a String[] of plant codes followed by a month
	 * String.
	 */
	private Vector vArguments = null;
	/**
	 * Stays null until the first successful executeQuerys. After that it holds six two-element
	 * Vectors of [query name, ResultSet], indexed 0 to 5 in the order getResultSet expects.
	 */
	private Vector vResultSet = null;
	/**
	 * Becomes true once a caller supplies a connection, after which openConnections and
	 * closeConnections leave conndbcencom alone and never touch the pool.
	 */
	private boolean bSetConnection = false;

	private String strLanguageUser = null;

	/**
	 * Each statement must stay open while its ResultSet is read, because closing a statement
	 * closes its result. closeStatements is the only place these fields are closed and cleared.
	 */
	private PreparedStatement psEtiq=null;
	private PreparedStatement psEtiqTermias=null;
	private PreparedStatement psExist=null;
	private PreparedStatement psComp=null;
	private PreparedStatement psCons=null;
	private PreparedStatement psExpe=null;
	/**
	 * Shared pool from which a connection named "dbcencom" is borrowed when no caller-supplied
	 * connection exists.
	 */
	private Pool refPool = Pool.getInstance();
	/**
	 * Either borrowed from refPool by openConnections or supplied through setConnection.
	 * bSetConnection records which of the two it is.
	 */
	private Connection conndbcencom=null;


	/**
	 * Only the method name, the language and the argument blocks are kept. A null strLanguage
	 * fails here with a NullPointerException from toUpperCase.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{

		strMethodName = strMethod;
		// The uppercased code is what replaceLanguage puts in place of every LAN_i18N marker in
		// the query text.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;

	}

	/**
	 * A null connection is ignored and the current one is kept.
	 */
	public void setConnection(Connection conn)
	{
		// Cerrar las conexiones activas en estos momentos.
		if(conn != null)
		{
			// This runs while bSetConnection may still be false, so a connection borrowed from the
			// pool is returned before being replaced. If a connection was supplied earlier, it is
			// simply overwritten.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/** Devolvemos el numero maximo de registros
	* que devuelve cada una de las queries que ejecuta
	* */
	public Vector getMaxNumberOfRecords()
	{
		// One zero per query, in the same 0 to 5 order as the results, matching the setMaxRows(0)
		// applied to every statement.
		Vector vMaxNumberOfRecords = new Vector(6);
		vMaxNumberOfRecords.add(0, new Integer( 0 ) );
		vMaxNumberOfRecords.add(1, new Integer( 0 ) );
		vMaxNumberOfRecords.add(2, new Integer( 0 ) );
		vMaxNumberOfRecords.add(3, new Integer( 0 ) );
		vMaxNumberOfRecords.add(4, new Integer( 0 ) );
		vMaxNumberOfRecords.add(5, new Integer( 0 ) );
		return vMaxNumberOfRecords;
	}


	/**
	 * Looks up the ResultSet by exact query name at the fixed index filled by executeQuerys.
	 * Before a successful execute, vResultSet is null and any matching name fails with a
	 * NullPointerException.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if ( strQueryName.equals("CENCMB_GET_REPORT_EXISTENCES_PCS_ETIQ_QUERY") ) return (ResultSet)( (Vector)vResultSet.get(0) ).get(1);
		else if ( strQueryName.equals("CENCMB_GET_REPORT_EXISTENCES_PCS_ETIQ_TERMIAS_QUERY") ) return (ResultSet)( (Vector)vResultSet.get(1) ).get(1);
		else if ( strQueryName.equals("CENCMB_GET_REPORT_EXISTENCES_PCS_EXIST_QUERY") ) return (ResultSet)( (Vector)vResultSet.get(2) ).get(1);
		else if ( strQueryName.equals("CENCMB_GET_REPORT_EXISTENCES_PCS_COMP_QUERY") ) return (ResultSet)( (Vector)vResultSet.get(3) ).get(1);
		else if ( strQueryName.equals("CENCMB_GET_REPORT_EXISTENCES_PCS_CONS_QUERY") ) return (ResultSet)( (Vector)vResultSet.get(4) ).get(1);
		else if ( strQueryName.equals("CENCMB_GET_REPORT_EXISTENCES_PCS_EXPE_QUERY") ) return (ResultSet)( (Vector)vResultSet.get(5) ).get(1);
		// Any name not among the six gets error code 13.
		throw new NameNotFoundException(13L, strQueryName);
	}



	public boolean execute() throws GcqsQuerySystemException
	{
		// Uses the arguments stored by init and a forward-only cursor for the two label
		// statements.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Statements must be prepared before executeQuerys binds and runs them, because
			// executeQuerys reads the statement fields directly.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			//Lo relanzamos.
			throw ex;
		}
		catch (SQLException ex)
		{
			// Any SQLException from preparing is wrapped with code -1 and its text.
			throw new GcqsQuerySystemException(-1L, ex.toString() );
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * Replaces the stored method name and arguments with new ones, so the same instance can be
	 * rerun with other parameters.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing first releases the previous run's statements and any pool connection.
			// prepare then borrows a connection again through openConnections.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			//Lo relanzamos.
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString() );
		}
	}

	/**
	 * Returns the shared vector itself, not a copy, and it is null before the first successful
	 * execute.
	 */
	public Vector getResults()
	{
		return vResultSet;
	}


	/**
	 * Closes all six statements independently so that one failure does not stop the rest, then
	 * releases the connection if it came from the pool.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
			if (psEtiq != null)
			{
				psEtiq.close();
			}
		}
		catch (SQLException sqlex)
		{
			// Messages are concatenated rather than thrown at once, so a single SQLException can
			// report every close that failed.
			strError += "Msg="+sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// The field is cleared even when close failed, so the next prepare always starts from
		// fresh statements.
		psEtiq = null;

		try
		{
			if (psEtiqTermias != null)
			{
				psEtiqTermias.close();
			}
		}
		catch (SQLException sqlex)
		{
			strError += "Msg="+sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psEtiqTermias = null;

		try
		{
			if (psExist != null)
			{
				psExist.close();
			}
		}
		catch (SQLException sqlex)
		{
			strError += "Msg="+sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psExist = null;

		try
		{
			if (psComp != null)
			{
				psComp.close();
			}
		}
		catch (SQLException sqlex)
		{
			strError += "Msg="+sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psComp = null;

		try
		{
			if (psCons != null)
			{
				psCons.close();
			}
		}
		catch (SQLException sqlex)
		{
			strError += "Msg="+sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psCons = null;

		try
		{
			if (psExpe != null)
			{
				psExpe.close();
			}
		}
		catch (SQLException sqlex)
		{
			strError += "Msg="+sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psExpe = null;

		// Because of short-circuit evaluation, closeConnections runs only when every statement
		// closed cleanly. Otherwise the exception carries the collected statement messages.
		if ( bError ||  !closeConnections() ) throw new SQLException(strError);
	}

	/**
	 * Builds all six statements on conndbcencom. Each query's argument block is checked before its
	 * statement is created, so a bad block stops preparation at that query.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block per query is required. For example, five blocks fail with
		// code 6 before any connection is opened.
		if (vArguments.size() != 6) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		// A failed pool borrow surfaces as an SQLException carrying the pool's message.
		if ( !openConnections() ) throw new SQLException(strError);

		//Preparar query CENCMB_GET_REPORT_EXISTENCES_PCS_ETIQ_QUERY.
		String sQueryEtiq = "SELECT    CENBDM_V_MEDIDAS.DES_MEDIDA AS DES_MEDIDA,    CENBDM_V_MEDIDAS.DES_UNIDAD,    CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE,    CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE,    CENBDT_TIPO_COMBUSTIBLE.NIVEL_AGREGACION,    CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO   FROM    CENCMB_DATOS_NIVEL_AGR,    CENBDM_V_MEDIDAS,    CENBDT_TIPO_COMBUSTIBLE ,    (    SELECT    ID_SECUENCIAL_ELEMENTOS    FROM    (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU    START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL    ) ELEMENTOS   WHERE    CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND    CENCMB_DATOS_NIVEL_AGR.FACTOR_CONVERSION_PCS = CENBDM_V_MEDIDAS.COD_MEDIDA AND    CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE";
		// The query above starts from the element of the given company and follows CONNECT BY
		// PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL upward, so aggregation-level rows on the
		// company and each of its ancestors are joined to their measure descriptions.
		sQueryEtiq = replaceLanguage( sQueryEtiq, "LAN_i18N", strLanguageUser );
		// Only the two label statements receive nBrowseMode as the cursor type. The four template
		// statements use the driver's default type.
		psEtiq = conndbcencom.prepareStatement(sQueryEtiq,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// A value of 0 means no row limit in JDBC.
		psEtiq.setMaxRows(0);

		//Preparar query CENCMB_GET_REPORT_EXISTENCES_PCS_ETIQ_TERMIAS_QUERY.
		String sQueryEtiqTermias = "SELECT    CENBDT_V_UNIDADES.DESCRIPCION AS CABECERA,    CENBDT_V_TUE.DESCRIPCION AS UNIDAD,    CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE,    CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE,    CENBDT_TIPO_COMBUSTIBLE.NIVEL_AGREGACION   FROM    CENCMB_DATOS_NIVEL_AGR,    CENBDT_V_UNIDADES,    CENBDT_V_TUE,    CENBDT_TIPO_COMBUSTIBLE ,    (    SELECT    ID_SECUENCIAL_ELEMENTOS    FROM    (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU    START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL    ) ELEMENTOS   WHERE    CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND    CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_EN_CON_PCS = CENBDT_V_UNIDADES.CODIGO AND    CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_PCS = CENBDT_V_TUE.CODIGO AND    CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE";
		sQueryEtiqTermias = replaceLanguage( sQueryEtiqTermias, "LAN_i18N", strLanguageUser );
		// Same hierarchy walk as the first query, but joined to unit and term descriptions instead
		// of measures. It has one '?' for the company code, which is bound later in executeQuerys.
		psEtiqTermias = conndbcencom.prepareStatement(sQueryEtiqTermias,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psEtiqTermias.setMaxRows(0);

		//Preparar query CENCMB_GET_REPORT_EXISTENCES_PCS_EXIST_QUERY.
		String sQueryExist = "SELECT    CENCMB_RATIOS_CONSUMO.FEC_RATIO,    CENCMB_RATIOS_CONSUMO.COD_CENTRAL,    CENCMB_VALOR_CONS_EXIST.COD_TIPO_COMBUSTIBLE,    CENCMB_VALOR_CONS_EXIST.COD_SUBTIPO_COMBUSTIBLE,    CENCMB_VALOR_CONS_EXIST.N_COMBUSTIBLE,    SUM(VALOR) AS VALOR_EXIST_PCS   FROM    CENCMB_RATIOS_CONSUMO,    CENCMB_VALOR_CONS_EXIST,    CENCMB_DATOS_NIVEL_AGR,    CENCMB_CALIDAD_RATIOS   WHERE    CENCMB_RATIOS_CONSUMO.COD_CENTRAL IN (? ) AND    CENCMB_RATIOS_CONSUMO.FEC_RATIO BETWEEN ADD_MONTHS(TRUNC(TO_DATE(? ,'YYYY-MM'),'YEAR'),-1) AND TO_DATE(? ,'YYYY-MM') AND    CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO = 'FIR' AND    CENCMB_VALOR_CONS_EXIST.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO AND    CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENCMB_VALOR_CONS_EXIST.COD_TIPO_COMBUSTIBLE AND    (CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE = CENCMB_VALOR_CONS_EXIST.COD_SUBTIPO_COMBUSTIBLE OR    CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL ) AND    CENCMB_CALIDAD_RATIOS.N_VALOR_CONS_EXIST = CENCMB_VALOR_CONS_EXIST.N_VALOR_CONS_EXIST AND    CENCMB_CALIDAD_RATIOS.COD_PARAMETRO = CENCMB_DATOS_NIVEL_AGR.FACTOR_CONVERSION_PCS AND    CENCMB_CALIDAD_RATIOS.DIFERENCIADOR = 'E'   GROUP BY    CENCMB_RATIOS_CONSUMO.FEC_RATIO,    CENCMB_RATIOS_CONSUMO.COD_CENTRAL,    CENCMB_VALOR_CONS_EXIST.COD_TIPO_COMBUSTIBLE,    CENCMB_VALOR_CONS_EXIST.COD_SUBTIPO_COMBUSTIBLE,    CENCMB_VALOR_CONS_EXIST.N_COMBUSTIBLE";
		// The range runs from one month before January 1 of the given year up to the first day of
		// the given month. For example, '2024-05' covers the previous December 1 through May 1,
		// with quality rows filtered to DIFERENCIADOR 'E'.
		sQueryExist = replaceLanguage( sQueryExist, "LAN_i18N", strLanguageUser );
		// Block 2 must hold [String[] plant codes, String month].
		Vector vQueryArgumentExist =  (Vector)vArguments.get(2);
		// A block of any other size fails with code 1 before the template is built.
		if (vQueryArgumentExist.size() != 2) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		boolean bArrayExpectedExist=false;
		try
		{
			PatternTemplateSQL ptSqlExist = new PatternTemplateSQL(sQueryExist);
			// The flag records which cast is running, so a ClassCastException is reported as code
			// 11 when the array cast fails and code 12 when a String cast fails.
			bArrayExpectedExist = true;
			// Checking length before substitution rejects an empty plant list with code 19, since
			// an empty list would leave the IN clause empty.
			if ( ( (String[])vQueryArgumentExist.get(0) ).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			// The plant codes fill the IN placeholder, placeholder 0 of the template.
			ptSqlExist.setArgumentArray(0, (String[])vQueryArgumentExist.get(0), 1);
			bArrayExpectedExist = false;
			// The same month String fills both placeholder 1 and placeholder 2, so the range's
			// start and end are both derived from one month.
			ptSqlExist.setArgument(1, (String)vQueryArgumentExist.get(1), 0);
			bArrayExpectedExist = false;
			ptSqlExist.setArgument(2, (String)vQueryArgumentExist.get(1), 0);
			try
			{
				// getCompleteForm yields SQL with the arguments already written into the text, so
				// this statement has nothing left to bind at execution time.
				psExist = conndbcencom.prepareStatement(ptSqlExist.getCompleteForm());
				psExist.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				// A template with unfilled placeholders is reported as an SQLException, which
				// execute wraps with code -1.
				throw new SQLException( neaex.toString() );
			}
		}
		catch (ClassCastException ex)
		{
			// Only casts reach this handler. The code-19 and code-1 exceptions thrown above pass
			// through unchanged.
			throw new GcqsQuerySystemException(bArrayExpectedExist ? 11L : 12L, (bArrayExpectedExist ? "An array value" : "A primitive value") + " was expected");
		}


		//Preparar query CENCMB_GET_REPORT_EXISTENCES_PCS_COMP_QUERY.
		String sQueryComp = "SELECT    CENCMB_RATIOS_CONSUMO.FEC_RATIO,    CENCMB_RATIOS_CONSUMO.COD_CENTRAL,    CENCMB_VALOR_COMPRA_EXIST.COD_TIPO_COMBUSTIBLE,    CENCMB_VALOR_COMPRA_EXIST.COD_SUBTIPO_COMBUSTIBLE,    CENCMB_VALOR_COMPRA_EXIST.N_COMBUSTIBLE,    SUM(VALOR) AS VALOR_COMPRAS_PCS ,    DECODE ( SUM ( CENCMB_VALOR_COMPRA_EXIST.COMPRAS_PERIODO_EXIST * DECODE ( CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD ) ) , 0 , 1 , SUM ( CENCMB_VALOR_COMPRA_EXIST.COMPRAS_PERIODO_EXIST * DECODE ( CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD ) ) ) / DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_VALOR_COMPRA_EXIST.COMPRAS_PERIODO_EXIST ) ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_VALOR_COMPRA_EXIST.COMPRAS_PERIODO_EXIST ) ) ) AS FACTOR_HUMEDAD   FROM    CENCMB_RATIOS_CONSUMO,    CENCMB_VALOR_COMPRA_EXIST,    CENCMB_DATOS_NIVEL_AGR,    CENCMB_CALIDAD_RATIOS   WHERE    CENCMB_RATIOS_CONSUMO.COD_CENTRAL IN (? ) AND    CENCMB_RATIOS_CONSUMO.FEC_RATIO BETWEEN TRUNC(TO_DATE(? ,'YYYY-MM'),'YEAR') AND TO_DATE(? ,'YYYY-MM') AND    CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO='FIR' AND    CENCMB_VALOR_COMPRA_EXIST.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO AND    CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENCMB_VALOR_COMPRA_EXIST.COD_TIPO_COMBUSTIBLE AND    (CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE = CENCMB_VALOR_COMPRA_EXIST.COD_SUBTIPO_COMBUSTIBLE OR    CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL ) AND    CENCMB_CALIDAD_RATIOS.N_VALOR_COMPRA_EXIST = CENCMB_VALOR_COMPRA_EXIST.N_VALOR_COMPRA_EXIST AND    CENCMB_CALIDAD_RATIOS.COD_PARAMETRO = CENCMB_DATOS_NIVEL_AGR.FACTOR_CONVERSION_PCS   GROUP BY    CENCMB_RATIOS_CONSUMO.FEC_RATIO,    CENCMB_RATIOS_CONSUMO.COD_CENTRAL,    CENCMB_VALOR_COMPRA_EXIST.COD_TIPO_COMBUSTIBLE,    CENCMB_VALOR_COMPRA_EXIST.COD_SUBTIPO_COMBUSTIBLE,    CENCMB_VALOR_COMPRA_EXIST.N_COMBUSTIBLE";
		// Purchases query with the year-to-date window: January 1 of the given year through the
		// given month. It has no DIFERENCIADOR filter, and it also returns the quantity-weighted
		// FACTOR_HUMEDAD computed the same way as in the consumption query.
		sQueryComp = replaceLanguage( sQueryComp, "LAN_i18N", strLanguageUser );
		// Block 3 follows the same [String[] plants, String month] layout and the same error codes
		// as block 2.
		Vector vQueryArgumentComp =  (Vector)vArguments.get(3);
		if (vQueryArgumentComp.size() != 2) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		boolean bArrayExpectedComp=false;
		try
		{
			PatternTemplateSQL ptSqlComp = new PatternTemplateSQL(sQueryComp);
			bArrayExpectedComp = true;
			if ( ( (String[])vQueryArgumentComp.get(0) ).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSqlComp.setArgumentArray(0, (String[])vQueryArgumentComp.get(0), 1);
			bArrayExpectedComp = false;
			ptSqlComp.setArgument(1, (String)vQueryArgumentComp.get(1), 0);
			bArrayExpectedComp = false;
			ptSqlComp.setArgument(2, (String)vQueryArgumentComp.get(1), 0);
			try
			{
				psComp = conndbcencom.prepareStatement(ptSqlComp.getCompleteForm());
				psComp.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException( neaex.toString() );
			}
		}
		catch (ClassCastException ex)
		{
			throw new GcqsQuerySystemException(bArrayExpectedComp ? 11L : 12L, (bArrayExpectedComp ? "An array value" : "A primitive value") + " was expected");
		}


		//Preparar query CENCMB_GET_REPORT_EXISTENCES_PCS_CONS_QUERY.
		String sQueryCons = "SELECT    CENCMB_RATIOS_CONSUMO.FEC_RATIO,    CENCMB_RATIOS_CONSUMO.COD_CENTRAL,    CENCMB_VALOR_CONS_EXIST.COD_TIPO_COMBUSTIBLE,    CENCMB_VALOR_CONS_EXIST.COD_SUBTIPO_COMBUSTIBLE,    CENCMB_VALOR_CONS_EXIST.N_COMBUSTIBLE,    SUM(VALOR) AS VALOR_CONSUMOS_PCS,    DECODE ( SUM (CENCMB_VALOR_CONS_EXIST.CANT_CONSUMO * DECODE ( CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD ) ) , 0 , 1 , SUM (CENCMB_VALOR_CONS_EXIST.CANT_CONSUMO * DECODE ( CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD ) ) ) / DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_VALOR_CONS_EXIST.CANT_CONSUMO ) ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_VALOR_CONS_EXIST.CANT_CONSUMO ) ) ) AS FACTOR_HUMEDAD   FROM    CENCMB_RATIOS_CONSUMO,    CENCMB_VALOR_CONS_EXIST,    CENCMB_DATOS_NIVEL_AGR,    CENCMB_CALIDAD_RATIOS   WHERE    CENCMB_RATIOS_CONSUMO.COD_CENTRAL IN (? ) AND    CENCMB_RATIOS_CONSUMO.FEC_RATIO BETWEEN TRUNC(TO_DATE(? ,'YYYY-MM'),'YEAR') AND TO_DATE(? ,'YYYY-MM') AND    CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO = 'FIR' AND    CENCMB_VALOR_CONS_EXIST.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO AND    CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENCMB_VALOR_CONS_EXIST.COD_TIPO_COMBUSTIBLE AND    (CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE = CENCMB_VALOR_CONS_EXIST.COD_SUBTIPO_COMBUSTIBLE OR    CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL ) AND    CENCMB_CALIDAD_RATIOS.N_VALOR_CONS_EXIST = CENCMB_VALOR_CONS_EXIST.N_VALOR_CONS_EXIST AND    CENCMB_CALIDAD_RATIOS.COD_PARAMETRO = CENCMB_DATOS_NIVEL_AGR.FACTOR_CONVERSION_PCS AND    CENCMB_CALIDAD_RATIOS.DIFERENCIADOR = 'C'   GROUP BY    CENCMB_RATIOS_CONSUMO.FEC_RATIO,    CENCMB_RATIOS_CONSUMO.COD_CENTRAL,    CENCMB_VALOR_CONS_EXIST.COD_TIPO_COMBUSTIBLE,    CENCMB_VALOR_CONS_EXIST.COD_SUBTIPO_COMBUSTIBLE,    CENCMB_VALOR_CONS_EXIST.N_COMBUSTIBLE";
		// FACTOR_HUMEDAD is a weighted average in which rows whose factor is exactly 1 count as
		// zero in both sums, and a zero sum is replaced by 1. For example, 100 units at 0.9 plus
		// 50 units at 1 give 90/100 = 0.9. If every row has factor 1, the result is 1/1 = 1.
		sQueryCons = replaceLanguage( sQueryCons, "LAN_i18N", strLanguageUser );
		// Block 4 is consumed here with the same checks as blocks 2 and 3.
		Vector vQueryArgumentCons =  (Vector)vArguments.get(4);
		if (vQueryArgumentCons.size() != 2) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		boolean bArrayExpectedCons=false;
		try
		{
			PatternTemplateSQL ptSqlCons = new PatternTemplateSQL(sQueryCons);
			bArrayExpectedCons = true;
			if ( ( (String[])vQueryArgumentCons.get(0) ).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSqlCons.setArgumentArray(0, (String[])vQueryArgumentCons.get(0), 1);
			bArrayExpectedCons = false;
			ptSqlCons.setArgument(1, (String)vQueryArgumentCons.get(1), 0);
			bArrayExpectedCons = false;
			ptSqlCons.setArgument(2, (String)vQueryArgumentCons.get(1), 0);
			try
			{
				psCons = conndbcencom.prepareStatement(ptSqlCons.getCompleteForm());
				psCons.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException( neaex.toString() );
			}
		}
		catch (ClassCastException ex)
		{
			throw new GcqsQuerySystemException(bArrayExpectedCons ? 11L : 12L, (bArrayExpectedCons ? "An array value" : "A primitive value") + " was expected");
		}


		//Preparar query CENCMB_GET_REPORT_EXISTENCES_PCS_EXPE_QUERY.
		String sQueryExpe = "SELECT    CENCMB_RATIOS_CONSUMO.FEC_RATIO,    CENCMB_RATIOS_CONSUMO.COD_CENTRAL,    CENCMB_VALOR_CONS_EXIST.COD_TIPO_COMBUSTIBLE,    CENCMB_VALOR_CONS_EXIST.COD_SUBTIPO_COMBUSTIBLE,    CENCMB_VALOR_CONS_EXIST.N_COMBUSTIBLE,    SUM(VALOR) AS VALOR_EXPEDICIONES_PCS,    DECODE ( SUM (CENCMB_VALOR_CONS_EXIST.CANT_EXPEDICIONES * DECODE ( CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD ) ) , 0 , 1 , SUM (CENCMB_VALOR_CONS_EXIST.CANT_EXPEDICIONES * DECODE ( CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD ) ) ) / DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_VALOR_CONS_EXIST.CANT_EXPEDICIONES ) ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_VALOR_CONS_EXIST.CANT_EXPEDICIONES ) ) ) AS FACTOR_HUMEDAD   FROM    CENCMB_RATIOS_CONSUMO,    CENCMB_VALOR_CONS_EXIST,    CENCMB_DATOS_NIVEL_AGR,    CENCMB_CALIDAD_RATIOS   WHERE    CENCMB_RATIOS_CONSUMO.COD_CENTRAL IN (? ) AND    CENCMB_RATIOS_CONSUMO.FEC_RATIO BETWEEN TRUNC(TO_DATE(? ,'YYYY-MM'),'YEAR') AND TO_DATE(? ,'YYYY-MM') AND    CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO = 'FIR' AND    CENCMB_VALOR_CONS_EXIST.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO AND    CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENCMB_VALOR_CONS_EXIST.COD_TIPO_COMBUSTIBLE AND    (CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE = CENCMB_VALOR_CONS_EXIST.COD_SUBTIPO_COMBUSTIBLE OR    CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL ) AND    CENCMB_CALIDAD_RATIOS.N_VALOR_CONS_EXIST = CENCMB_VALOR_CONS_EXIST.N_VALOR_CONS_EXIST AND    CENCMB_CALIDAD_RATIOS.COD_PARAMETRO = CENCMB_DATOS_NIVEL_AGR.FACTOR_CONVERSION_PCS AND    CENCMB_CALIDAD_RATIOS.DIFERENCIADOR = 'X'   GROUP BY    CENCMB_RATIOS_CONSUMO.FEC_RATIO,    CENCMB_RATIOS_CONSUMO.COD_CENTRAL,    CENCMB_VALOR_CONS_EXIST.COD_TIPO_COMBUSTIBLE,    CENCMB_VALOR_CONS_EXIST.COD_SUBTIPO_COMBUSTIBLE,    CENCMB_VALOR_CONS_EXIST.N_COMBUSTIBLE";
		// Same shape as the consumption query, weighting by CANT_EXPEDICIONES and filtering
		// quality rows to DIFERENCIADOR 'X'.
		sQueryExpe = replaceLanguage( sQueryExpe, "LAN_i18N", strLanguageUser );
		// Block 5 is the last one and uses the same layout and error codes.
		Vector vQueryArgumentExpe =  (Vector)vArguments.get(5);
		if (vQueryArgumentExpe.size() != 2) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		boolean bArrayExpectedExpe=false;
		try
		{
			PatternTemplateSQL ptSqlExpe = new PatternTemplateSQL(sQueryExpe);
			bArrayExpectedExpe = true;
			if ( ( (String[])vQueryArgumentExpe.get(0) ).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSqlExpe.setArgumentArray(0, (String[])vQueryArgumentExpe.get(0), 1);
			bArrayExpectedExpe = false;
			ptSqlExpe.setArgument(1, (String)vQueryArgumentExpe.get(1), 0);
			bArrayExpectedExpe = false;
			ptSqlExpe.setArgument(2, (String)vQueryArgumentExpe.get(1), 0);
			try
			{
				psExpe = conndbcencom.prepareStatement(ptSqlExpe.getCompleteForm());
				psExpe.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException( neaex.toString() );
			}
		}
		catch (ClassCastException ex)
		{
			throw new GcqsQuerySystemException(bArrayExpectedExpe ? 11L : 12L, (bArrayExpectedExpe ? "An array value" : "A primitive value") + " was expected");
		}

	}

	/**
	 * Performs a plain substring replacement of every non-overlapping occurrence, scanning left to
	 * right. For example, ("a_X_b_X", "X", "ES") gives "a_ES_b_ES". A null argument fails with a
	 * NullPointerException.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		  /** assert all args are non-null */
		  if (aOldPattern.equals("")) {  return aInput; }
		  // An empty pattern returns early on the line above, because indexOf("") would match at
		  // startIdx forever and the loop would never end.
		  StringBuffer result = new StringBuffer();
		  /** start and end represent subsequences in each loop*/
		  int startIdx = 0;
		  int idxOld = 0;
		  // After each match, startIdx moves past the pattern, so replaced text is never rescanned
		  // and the loop ends once no match remains.
		  while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
			{
				/** grab a part of aInput which does not include aOldPattern */
				result.append( aInput.substring(startIdx, idxOld) );
				/** add aNewPattern to take place of aOldPattern */
				result.append( aNewPattern );
				/** move startIdx past aOldPattern for next iteration */
				startIdx = idxOld + aOldPattern.length();
			}
			/** the final chunk will go to the end of aInput */
			result.append( aInput.substring(startIdx) );
			// When no match occurs, the result equals aInput.
			return result.toString();
	}

	/**
	 * Reports failure by returning false and filling strError instead of throwing. A
	 * caller-supplied connection always counts as success.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try
			{
				// An already borrowed connection is reused, so repeated prepares without a close
				// borrow only once.
				if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom","CENCMB_GET_REPORT_EXISTENCES_PCS");
			}
			catch(Exception excp)
			{
				strError += "Msg="+excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Resets strError, then returns a pool connection and clears the field. A caller-supplied
	 * connection stays assigned and open.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try
			{
				if (conndbcencom != null) refPool.freeConnection("dbcencom","CENCMB_GET_REPORT_EXISTENCES_PCS", conndbcencom);
			}
			catch(Exception excp)
			{
				strError += "Msg="+excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The field is cleared even if freeing failed, so the next openConnections borrows a
			// new connection.
			conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * Binds the company code into the two label statements, runs all six in order and builds a
	 * fresh result vector.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(6);

			//Ejecutar query CENCMB_GET_REPORT_EXISTENCES_PCS_ETIQ_QUERY.
			Vector vQueryArgumentEtiq =  (Vector)vArguments.get(0);
			// Blocks 0 and 1 must hold exactly one value, the company code bound to the single '?'
			// of each label query.
			if (vQueryArgumentEtiq.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// The cast to String fails for any other type, and that failure is reported with code
			// -2 by the generic handler below.
			psEtiq.setString( 1, (String)vQueryArgumentEtiq.get(0) );
			Vector vResultSetEtiq = new Vector(2);
			vResultSetEtiq.add( 0, "CENCMB_GET_REPORT_EXISTENCES_PCS_ETIQ_QUERY" );
			vResultSetEtiq.add( 1, psEtiq.executeQuery() );
			vResultSetAux.add( 0, vResultSetEtiq );

			//Ejecutar query CENCMB_GET_REPORT_EXISTENCES_PCS_ETIQ_TERMIAS_QUERY.
			Vector vQueryArgumentEtiqTermias =  (Vector)vArguments.get(1);
			if (vQueryArgumentEtiqTermias.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			psEtiqTermias.setString( 1, (String)vQueryArgumentEtiqTermias.get(0) );
			Vector vResultSetEtiqTermias = new Vector(2);
			vResultSetEtiqTermias.add( 0, "CENCMB_GET_REPORT_EXISTENCES_PCS_ETIQ_TERMIAS_QUERY" );
			vResultSetEtiqTermias.add( 1, psEtiqTermias.executeQuery() );
			vResultSetAux.add( 1, vResultSetEtiqTermias );

			//Ejecutar query CENCMB_GET_REPORT_EXISTENCES_PCS_EXIST_QUERY.
			Vector vResultSetExist = new Vector(2);
			vResultSetExist.add( 0, "CENCMB_GET_REPORT_EXISTENCES_PCS_EXIST_QUERY" );
			// Template statements already contain their values, so they run without any parameter
			// binding.
			vResultSetExist.add( 1, psExist.executeQuery() );
			vResultSetAux.add( 2, vResultSetExist );

			//Ejecutar query CENCMB_GET_REPORT_EXISTENCES_PCS_COMP_QUERY.
			Vector vResultSetComp = new Vector(2);
			vResultSetComp.add( 0, "CENCMB_GET_REPORT_EXISTENCES_PCS_COMP_QUERY" );
			vResultSetComp.add( 1, psComp.executeQuery() );
			vResultSetAux.add( 3, vResultSetComp );

			//Ejecutar query CENCMB_GET_REPORT_EXISTENCES_PCS_CONS_QUERY.
			Vector vResultSetCons = new Vector(2);
			vResultSetCons.add( 0, "CENCMB_GET_REPORT_EXISTENCES_PCS_CONS_QUERY" );
			vResultSetCons.add( 1, psCons.executeQuery() );
			vResultSetAux.add( 4, vResultSetCons );

			//Ejecutar query CENCMB_GET_REPORT_EXISTENCES_PCS_EXPE_QUERY.
			Vector vResultSetExpe = new Vector(2);
			vResultSetExpe.add( 0, "CENCMB_GET_REPORT_EXISTENCES_PCS_EXPE_QUERY" );
			vResultSetExpe.add( 1, psExpe.executeQuery() );
			vResultSetAux.add( 5, vResultSetExpe );


			// The shared vector is replaced only after all six queries succeed, so a failure
			// part-way leaves the previous results in place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			// Driver errors map to code -1 with the exception text.
			throw new GcqsQuerySystemException(-1L, sqlex.toString() );
		}
		catch (Exception ex)
		{
			// Any other exception, including the cast failures above, maps to code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString() );
		}
	}

}
