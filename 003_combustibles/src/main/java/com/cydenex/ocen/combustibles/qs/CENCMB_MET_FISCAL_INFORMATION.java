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
 * Runs five fixed queries on the "dbcencom" connection and exposes one ResultSet per query.
 * Arguments come as a Vector of five blocks, one per query, in the order purchases, stock,
 * measures, consumes, purchases by fuel. That same order is used for result indexes 0-4.
 */
public class CENCMB_MET_FISCAL_INFORMATION implements IExecutorMethod
{ // open CENCMB_MET_FISCAL_INFORMATION definition

/**
 * @serial An String object with the message of the last Exception occurred accessing the database
 */
private String strError = null;

/**
 * @serial The name of the method
 */
private String strMethodName = null;

/**
 * @serial The vector with the argument values
 */
private Vector vArguments = null;

/**
 * @serial A Vector with one entry per query. Every entry is another Vector
 * holding the query name (index 0) and its ResultSet (index 1).
 * @see #getResults()
 */
private Vector vResultSet = null;

/**
 * @serial A flag to determine if the query system has set the connections.
 * @see #setConnection(Connection conn)
 */
private boolean bSetConnection = false;

/**
 * Each statement is created by prepare, then closed and set to null by closeStatements before the
 * next run.
 */
private PreparedStatement purchasesStatement = null;

private PreparedStatement stockStatement = null;

private PreparedStatement measuresStatement = null;

private PreparedStatement consumesStatement = null;

private PreparedStatement purchasesByFuelStatement = null;

/**
 * @serial The reference to the connection pool used to retrieve the connections.
 * @see isf.db.Pool
 */
private Pool refPool = Pool.getInstance();

/**
 * @serial The connection supplied by the Query System (dbcencom)
 */
private Connection conndbcencom = null;

/**
 * Init the method. Must be supplied by every
 * class which implements the interface IExecutorMethod
 */
public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
				 String strLanguage, String strCountry)
{
	// Only the method name and the arguments are kept. The user, profile and locale values are not
	// stored.
	strMethodName = strMethod;
	vArguments = vArgumentValues;
}

/**
 * Sets a database connection on behalf of the Query System
 */
public void setConnection(Connection conn)
{
	// A null connection is ignored. Otherwise any pool connection still held is returned first.
	// From then on the supplied connection belongs to the caller: openConnections and
	// closeConnections never touch the pool again.
	if (conn != null)
	{
		closeConnections(); // Close the connections previously created
		conndbcencom = conn;
		bSetConnection = true;
	}
}

/**
 * Give the maximum number of records which could be returned
 * by the executor methos. The quantity is an Integer value or null
 * if the returned data are not records of a ResultSet.
 * Must be supplied by every class which implements the interface IExecutorMethod.
 */
public Vector getMaxNumberOfRecords()
{
	// One entry per query, in the same order as the result indexes. Every entry is 0, matching
	// setMaxRows(0), which JDBC treats as no row limit.
	Vector vMaxNumberOfRecords = new Vector(5);
	// CENCMB_QRY_FISCAL_PURCHASES
	vMaxNumberOfRecords.add(0,(new Integer(0)));
	// CENCMB_QRY_FISCAL_STOCK
	vMaxNumberOfRecords.add(1,(new Integer(0)));
	// CENCMB_QRY_FISCAL_COD_MEASURES
	vMaxNumberOfRecords.add(2,(new Integer(0)));
	// CENCMB_QRY_FISCAL_CONSUMES
	vMaxNumberOfRecords.add(3,(new Integer(0)));
	// CENCMB_QRY_FISCAL_PURCHASES_BY_FUEL
	vMaxNumberOfRecords.add(4,(new Integer(0)));

	return vMaxNumberOfRecords;
}

/**
 * Return the ResultSet of the given query
 *
 * <p>Valid name for the ResultSet are:</p>
 * <ul>
 *	<li>"CENCMB_QRY_FISCAL_PURCHASES"
 *	<li>"CENCMB_QRY_FISCAL_STOCK"
 *	<li>"CENCMB_QRY_FISCAL_COD_MEASURES"
 *	<li>"CENCMB_QRY_FISCAL_CONSUMES"
 *	<li>"CENCMB_QRY_FISCAL_PURCHASES_BY_FUEL"
 * </ul>
 * Must be supplied by every class which implements the interface IExecutorMethod.
 */
public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
{
	// Valid only after a successful execute, since vResultSet is null until then. The index used
	// must match the order in executeQuerys.
	if (strQueryName.equals("CENCMB_QRY_FISCAL_PURCHASES"))
	{
		// Get the ResultSet
		return (ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);
	}
	else if (strQueryName.equals("CENCMB_QRY_FISCAL_STOCK"))
	{
		// Get the ResultSet
		return (ResultSet)((java.util.Vector)vResultSet.get(1)).get(1);
	}
	else if (strQueryName.equals("CENCMB_QRY_FISCAL_COD_MEASURES"))
	{
		// Get the ResultSet
		return (ResultSet)((java.util.Vector)vResultSet.get(2)).get(1);
	}
	else if (strQueryName.equals("CENCMB_QRY_FISCAL_CONSUMES"))
	{
		// Get the ResultSet
		return (ResultSet)((java.util.Vector)vResultSet.get(3)).get(1);
	}
	else if (strQueryName.equals("CENCMB_QRY_FISCAL_PURCHASES_BY_FUEL"))
	{
		// Get the ResultSet
		return (ResultSet)((java.util.Vector)vResultSet.get(4)).get(1);
	}
	else
	{
		// Any name outside the five listed ones is reported as code 13.
		throw new NameNotFoundException(13L,strQueryName);
	}
}

/**
 * Execute the method. Must be supplied by every
 * class which implements the interface IExecutorMethod
 */
public boolean execute() throws GcqsQuerySystemException
{
	// With no browse mode given, forward-only is used.
	return execute(ResultSet.TYPE_FORWARD_ONLY);
}

/**
 * Execute the method. Must be supplied by every
 * class which implements the interface IExecutorMethod
 */
public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
{
	try
	{
		prepare(nBrowseMode);
		// prepare must run first, since executeQuerys uses the statements it creates.
		return executeQuerys();
	}
	catch (GcqsQuerySystemException ex)
	{
		// Rethrown as is, so its specific code is kept rather than replaced by -1.
		throw ex;
	}
	catch (SQLException ex)
	{
		// Database errors from prepare, including failures to open the connection, are reported as
		// code -1.
		throw new GcqsQuerySystemException(-1L, ex.toString());
	}
}

/**
 * Execute the method. Must be supplied by every
 * class which implements the interface IExecutorMethod
 */
public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
{
	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
}

/**
 * Execute the method. Must be supplied by every
 * class which implements the interface IExecutorMethod
 */
public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
{
	try
	{
		// Closing the old statements also returns a pool connection, so prepare takes a fresh one
		// through openConnections. If any close fails, the SQLException is rethrown as code -1 and
		// the new method name and arguments are not applied.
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
		throw new GcqsQuerySystemException(-1L, ex.toString());
	}
}

/**
 * Returns the results
 */
public Vector getResults()
{
	// Returns the field itself, not a copy. It is null before the first successful execute, and
	// the next successful execute replaces it.
	return vResultSet;
}

/**
 * Must be supplied by every class which implements the interface IExecutorMethod.
 * This method closes the PreparedStatements and the connection if it was created
 * inside the method.
 */
public void closeStatements() throws SQLException
{
	// Create a new error object
	strError = new String();
	// Each statement is closed in its own try, so one failure does not stop the others from
	// closing. The messages are accumulated in strError.
	boolean bError = false;

	// purchasesStatement :
	try
	{
		if (purchasesStatement != null) purchasesStatement.close();
	}
	catch (SQLException sqlex)
	{
		strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +  ", State="  + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	// The field is cleared even when close failed, so the statement is never closed twice.
	purchasesStatement = null;
	// stockStatement :
	try
	{
		if (stockStatement != null) stockStatement.close();
	}
	catch (SQLException sqlex)
	{
		strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +  ", State="  + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	stockStatement = null;
	// measuresStatement :
	try
	{
		if (measuresStatement != null) measuresStatement.close();
	}
	catch (SQLException sqlex)
	{
		strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +  ", State="  + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	measuresStatement = null;
	// consumesStatement :
	try
	{
		if (consumesStatement != null) consumesStatement.close();
	}
	catch (SQLException sqlex)
	{
		strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +  ", State="  + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	consumesStatement = null;
	// purchasesByFuelStatement :
	try
	{
		if (purchasesByFuelStatement != null) purchasesByFuelStatement.close();
	}
	catch (SQLException sqlex)
	{
		strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +  ", State="  + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	purchasesByFuelStatement = null;

	// Because of ||, closeConnections runs only when every statement closed. When it does run, it
	// resets strError before adding its own message.
	if (bError || !closeConnections())
	{
		throw new SQLException(strError);
	}
}

/**
 * Prepares the statements of the different querys with the arguments in the vector vArguments
 */
private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
{
	// Begin to set arguments for purchasesStatement :

	// Check for the arguments
	if (vArguments.size() != 5)
	{
		// Another size expected
		throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
	}
	else
	{
		// Open connections
		if (!openConnections()) throw new SQLException(strError);

		// Block 0 must hold five entries: [0] a String[] of warehouse codes, [1] a String[] of
		// fuel subtype codes, [2] and [3] the start and end dates as single Strings in
		// 'YYYY-MM-DD' form, and [4] a String[] of state codes. The connection is opened before
		// any block is checked, so a bad block still leaves it open.
		Vector purchasesArgs = (Vector)vArguments.get(0);

		// Check for the arguments
		if (purchasesArgs.size() != 5)
		{
			// Another size expected
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}

		// Set before every cast, so that a ClassCastException can be reported as code 11 (a
		// String[] was expected) or code 12 (a single String was expected).
		boolean purchasesArrayExpected = false;
		try
		{
			// Create a new PatternTemplate object with the query
			PatternTemplateSQL purchasesTemplate = new PatternTemplateSQL("SELECT   E.COD_TIPO_COMBUSTIBLE,   E.COD_SUBTIPO_COMBUSTIBLE,   FECHA_RECALCULO,   SUM(CANTIDAD_ENT_PAGO) CANTIDAD_ENT_PAGO,   0 CANTIDAD_SALIDAS,   ME.COD_ALBARAN   FROM CENCMB_ENTREGAS E, CENCMB_MEDIO_ENTREGA ME, CENCMB_UNIDAD_SUMIN US, CENCMB_MARCOS_ENTREGA MARCO   WHERE   COD_ALMACEN IN (? ) AND   E.COD_SUBTIPO_COMBUSTIBLE IN (? ) AND   FECHA_RECALCULO BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND TO_DATE(? , 'YYYY-MM-DD')   AND FEC_REGUL IS NULL   AND E.COD_ESTADO IN (? )   AND E.N_ENTREGAS = ME.N_ENTREGAS   AND E.COD_VERSION = ME.COD_VERSION   AND MARCO.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   AND MARCO.N_MARCOS_ENTREGA = E.N_MARCOS_ENTREGA   AND US.COD_TIPO_UD_SUMIN <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_between')   GROUP BY   E.COD_TIPO_COMBUSTIBLE,   E.COD_SUBTIPO_COMBUSTIBLE,   FECHA_RECALCULO,   ME.COD_ALBARAN   UNION ALL   SELECT   E.COD_TIPO_COMBUSTIBLE,   E.COD_SUBTIPO_COMBUSTIBLE,   FECHA_RECALCULO,   SUM(DECODE(MARCO.COD_ALMACEN_ENTREGAS, ? , CANTIDAD_ENT_PAGO, 0)) CANTIDAD_ENT_PAGO,   SUM(DECODE(COD_ALMACEN_EXPED, ? , CANTIDAD_ENT_PAGO, 0)) CANTIDAD_SALIDAS,   'EXPEDICI\u00d3N' COD_ALBARAN   FROM CENCMB_ENTREGAS E, CENCMB_MEDIO_ENTREGA ME, CENCMB_UNIDAD_SUMIN US, CENCMB_MARCOS_ENTREGA MARCO   WHERE   (MARCO.COD_ALMACEN_ENTREGAS IN (? ) OR MARCO.COD_ALMACEN_EXPED IN (? ))AND   E.COD_SUBTIPO_COMBUSTIBLE IN (? ) AND   FECHA_RECALCULO BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND TO_DATE(? , 'YYYY-MM-DD')   AND FEC_REGUL IS NULL   AND E.COD_ESTADO IN (? )   AND E.N_ENTREGAS = ME.N_ENTREGAS   AND E.COD_VERSION = ME.COD_VERSION   AND E.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   AND MARCO.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   AND US.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_between')   AND US.TIPO_SALIDA = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_TYPE_OUTPUT_EXIST_CENT')   AND MARCO.COD_MODO_EXPED = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_exped_mode_gen')   AND MARCO.CRIT_CONTAB = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_crit_contab_se')   AND MARCO.ORIGEN_SALIDA = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_ORIGIN_OUTPUT_ELEMENT')   GROUP BY   E.COD_TIPO_COMBUSTIBLE,   E.COD_SUBTIPO_COMBUSTIBLE,   E.N_ENTREGAS,   FECHA_RECALCULO");
			// Template slots follow the order of the ? marks in the SQL: slots 0-4 belong to the
			// first branch of the UNION ALL and slots 5-12 to the second, 13 in all. Block entry
			// [0] fills slots 0, 5, 6, 7 and 8; [1] fills 1 and 9; [2] fills 2 and 10; [3] fills 3
			// and 11; [4] fills 4 and 12. Reordering the SQL means remapping these calls.
			purchasesArrayExpected = true;
			// An empty array is rejected with code 19 before binding, because it would leave an
			// empty IN () list, which is not valid SQL.
			if (((String[])purchasesArgs.get(0)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			purchasesTemplate.setArgumentArray(0, (String[])purchasesArgs.get(0), 1);
			purchasesArrayExpected = true;
			if (((String[])purchasesArgs.get(1)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			purchasesTemplate.setArgumentArray(1, (String[])purchasesArgs.get(1), 1);
			purchasesArrayExpected = false;
			purchasesTemplate.setArgument(2, (String)purchasesArgs.get(2), 0);
			purchasesArrayExpected = false;
			purchasesTemplate.setArgument(3, (String)purchasesArgs.get(3), 0);
			purchasesArrayExpected = true;
			if (((String[])purchasesArgs.get(4)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			purchasesTemplate.setArgumentArray(4, (String[])purchasesArgs.get(4), 0);
			purchasesArrayExpected = true;
			if (((String[])purchasesArgs.get(0)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			purchasesTemplate.setArgumentArray(5, (String[])purchasesArgs.get(0), 1);
			purchasesArrayExpected = true;
			if (((String[])purchasesArgs.get(0)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			purchasesTemplate.setArgumentArray(6, (String[])purchasesArgs.get(0), 1);
			purchasesArrayExpected = true;
			if (((String[])purchasesArgs.get(0)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			purchasesTemplate.setArgumentArray(7, (String[])purchasesArgs.get(0), 1);
			purchasesArrayExpected = true;
			if (((String[])purchasesArgs.get(0)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			purchasesTemplate.setArgumentArray(8, (String[])purchasesArgs.get(0), 1);
			purchasesArrayExpected = true;
			if (((String[])purchasesArgs.get(1)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			purchasesTemplate.setArgumentArray(9, (String[])purchasesArgs.get(1), 1);
			purchasesArrayExpected = false;
			purchasesTemplate.setArgument(10, (String)purchasesArgs.get(2), 0);
			purchasesArrayExpected = false;
			purchasesTemplate.setArgument(11, (String)purchasesArgs.get(3), 0);
			purchasesArrayExpected = true;
			if (((String[])purchasesArgs.get(4)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			purchasesTemplate.setArgumentArray(12, (String[])purchasesArgs.get(4), 0);

			try
			{
				// getCompleteForm can throw NotEnoughArgumentsException. It is rethrown as
				// SQLException, so execute reports it with code -1.
				purchasesStatement = conndbcencom.prepareStatement(purchasesTemplate.getCompleteForm());
				// MAX ROWS
				purchasesStatement.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			// Only a ClassCastException is translated here. Code 19 and all other exceptions pass
			// through unchanged.
			throw new GcqsQuerySystemException(
				(purchasesArrayExpected) ? 11L :
											12L,
				((purchasesArrayExpected) ? "An array value" : "A primitive value") + " was expected");
		}
		// End to set arguments for purchasesStatement

		// Begin to set arguments for stockStatement :

		Vector stockArgs = (Vector)vArguments.get(1);

		// Check for the arguments
		if (stockArgs.size() != 3)
		{
			// Another size expected
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}

		boolean stockArrayExpected = false;
		try
		{
			// Create a new PatternTemplate object with the query
			PatternTemplateSQL stockTemplate = new PatternTemplateSQL("SELECT   SUM(CANT_EXIST_FIN_PER) CANT_EXIST_FIN_PER,   SUM(NVL(REGUL_EXIST,0)) REGUL_EXIST,   SUM(NVL(CANT_ENTREGAS,0) + NVL(REGUL_ENTREGAS,0)) CANT_ENTREGAS,   SUM(NVL(CANT_CONSUMOS,0) + NVL(REGUL_CONSUMOS,0) + NVL(CANT_EXPED,0)) CANT_CONSUMOS,   FEC_REGISTRO,   COD_ELEM_ALMAC   FROM CENCMB_EXISTENCIAS   WHERE   COD_ELEM_ALMAC IN (? ) AND   FEC_REGISTRO BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND TO_DATE(? , 'YYYY-MM-DD')   GROUP BY FEC_REGISTRO,COD_ELEM_ALMAC   ORDER BY FEC_REGISTRO ASC");
			// Block 1 holds [0] a String[] of storage element codes, then [1] and [2] the start
			// and end dates as single Strings.
			stockArrayExpected = true;
			if (((String[])stockArgs.get(0)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			stockTemplate.setArgumentArray(0, (String[])stockArgs.get(0), 1);
			stockArrayExpected = false;
			stockTemplate.setArgument(1, (String)stockArgs.get(1), 0);
			stockArrayExpected = false;
			stockTemplate.setArgument(2, (String)stockArgs.get(2), 0);

			try
			{
				stockStatement = conndbcencom.prepareStatement(stockTemplate.getCompleteForm());
				// MAX ROWS
				stockStatement.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException(
				(stockArrayExpected) ? 11L :
											12L,
				((stockArrayExpected) ? "An array value" : "A primitive value") + " was expected");
		}
		// End to set arguments for stockStatement

		// Begin to set arguments for measuresStatement :

		Vector measuresArgs = (Vector)vArguments.get(2);

		// Check for the arguments
		if (measuresArgs.size() != 3)
		{
			// Another size expected
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}

		boolean measuresArrayExpected = false;
		try
		{
			// Create a new PatternTemplate object with the query
			PatternTemplateSQL measuresTemplate = new PatternTemplateSQL("SELECT   COD_CENTRAL,   COD_GRUPO,   COD_SUBTIPO_COMBUSTIBLE,   N_COMBUSTIBLE,   IDENTIFICADOR_MEDIDA,   COD_MEDIDA,   (SELECT COD_PART_AGR FROM CENBDM_V_MEDIDAS WHERE   CENCMB_ENERGIA_MEDIDAS.COD_MEDIDA = CENBDM_V_MEDIDAS.COD_MEDIDA) COD_PART_AGR,   (SELECT GESTION_CALENDARIO FROM CENBDM_V_MEDIDAS WHERE   CENCMB_ENERGIA_MEDIDAS.COD_MEDIDA = CENBDM_V_MEDIDAS.COD_MEDIDA) GESTION_CALENDARIO   FROM CENCMB_ENERGIA_MEDIDAS   WHERE COD_CENTRAL = ?   AND COD_SUBTIPO_COMBUSTIBLE IN (? )   AND IDENTIFICADOR_MEDIDA IN (? )");
			// Block 2 holds [0] a single plant code for COD_CENTRAL = ?, [1] a String[] of fuel
			// subtypes and [2] a String[] of measure identifiers.
			measuresArrayExpected = false;
			measuresTemplate.setArgument(0, (String)measuresArgs.get(0), 1);
			measuresArrayExpected = true;
			if (((String[])measuresArgs.get(1)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			measuresTemplate.setArgumentArray(1, (String[])measuresArgs.get(1), 1);
			measuresArrayExpected = true;
			if (((String[])measuresArgs.get(2)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			measuresTemplate.setArgumentArray(2, (String[])measuresArgs.get(2), 0);

			try
			{
				measuresStatement = conndbcencom.prepareStatement(measuresTemplate.getCompleteForm());
				// MAX ROWS
				measuresStatement.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException(
				(measuresArrayExpected) ? 11L :
											12L,
				((measuresArrayExpected) ? "An array value" : "A primitive value") + " was expected");
		}
		// End to set arguments for measuresStatement

		// Begin to set arguments for consumesStatement :

		Vector consumesArgs = (Vector)vArguments.get(3);

		// Check for the arguments
		if (consumesArgs.size() != 3)
		{
			// Another size expected
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}

		boolean consumesArrayExpected = false;
		try
		{
			// Create a new PatternTemplate object with the query
			PatternTemplateSQL consumesTemplate = new PatternTemplateSQL("SELECT COD_GRUPO, FEC_HOR_CONSUMO, SUM(CANTIDAD) CANTIDAD, COD_ELEM_ALMAC_SIMPLE, COD_UNIDAD FROM   (   SELECT   COD_GRUPO, FEC_HOR_CONSUMO, CANTIDAD, COD_ELEM_ALMAC_SIMPLE, COD_UNIDAD   FROM CENCMB_CONSUMOS   WHERE   COD_GRUPO = ? AND   COD_VERSION = 1 AND FEC_HOR_CONSUMO BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND TO_DATE(? , 'YYYY-MM-DD')   AND COD_TIPO_CONSUMO = 'SIM'   UNION ALL   SELECT   CON1.COD_GRUPO, CON1.FEC_RECALCULO AS FEC_HOR_CONSUMO, (CON1.CANTIDAD - CON2.CANTIDAD) AS CANTIDAD, CON1.COD_ELEM_ALMAC_SIMPLE, CON1.COD_UNIDAD   FROM CENCMB_CONSUMOS CON1, CENCMB_CONSUMOS CON2   WHERE   CON1.COD_GRUPO = ?   AND CON1.COD_VERSION > 1 AND CON1.FEC_RECALCULO BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND TO_DATE(? , 'YYYY-MM-DD')   AND CON1.FEC_REGUL IS NULL   AND CON1.COD_TIPO_CONSUMO = 'SIM'   AND CON1.COD_GRUPO = CON2.COD_GRUPO   AND CON1.FEC_HOR_CONSUMO = CON2.FEC_HOR_CONSUMO   AND CON1.COD_CONSUMO = CON2.COD_CONSUMO   AND CON1.COD_VERSION - 1 = CON2.COD_VERSION   UNION ALL   SELECT MEZCLA.COD_GRUPO, MEZCLA.FEC_HOR_CONSUMO, COMPONENTE.CANTIDAD CANTIDAD, COMPONENTE.COD_ELEM_ALMAC COD_ELEM_ALMAC_SIMPLE, MEZCLA.COD_UNIDAD   FROM CENCMB_CONSUMOS MEZCLA, CENCMB_CONSUMOS_COMB_MEZCLA COMPONENTE   WHERE MEZCLA.N_CONSUMOS = COMPONENTE.N_CONSUMOS   AND MEZCLA.COD_TIPO_CONSUMO = 'MEZ'   AND MEZCLA.FEC_HOR_CONSUMO BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND TO_DATE(? , 'YYYY-MM-DD')   AND MEZCLA.FEC_REGUL IS NULL   AND MEZCLA.COD_GRUPO = ?   )   GROUP BY COD_GRUPO, FEC_HOR_CONSUMO, COD_ELEM_ALMAC_SIMPLE, COD_UNIDAD");
			// Block 3 holds [0] the start date, [1] the end date and [2] the group code. The SQL
			// names COD_GRUPO before its dates, so the group code fills slots 0, 3 and 8, and the
			// date pairs fill 1/2, 4/5 and 6/7: nine slots, three per branch. Every entry is a
			// single String, so a wrong type always gives code 12.
			consumesArrayExpected = false;
			consumesTemplate.setArgument(0, (String)consumesArgs.get(2), 1);
			consumesArrayExpected = false;
			consumesTemplate.setArgument(1, (String)consumesArgs.get(0), 0);
			consumesArrayExpected = false;
			consumesTemplate.setArgument(2, (String)consumesArgs.get(1), 0);
			consumesArrayExpected = false;
			consumesTemplate.setArgument(3, (String)consumesArgs.get(2), 1);
			consumesArrayExpected = false;
			consumesTemplate.setArgument(4, (String)consumesArgs.get(0), 0);
			consumesArrayExpected = false;
			consumesTemplate.setArgument(5, (String)consumesArgs.get(1), 0);
			consumesArrayExpected = false;
			consumesTemplate.setArgument(6, (String)consumesArgs.get(0), 0);
			consumesArrayExpected = false;
			consumesTemplate.setArgument(7, (String)consumesArgs.get(1), 0);
			consumesArrayExpected = false;
			consumesTemplate.setArgument(8, (String)consumesArgs.get(2), 1);

			try
			{
				consumesStatement = conndbcencom.prepareStatement(consumesTemplate.getCompleteForm());
				// MAX ROWS
				consumesStatement.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException(
				(consumesArrayExpected) ? 11L :
											12L,
				((consumesArrayExpected) ? "An array value" : "A primitive value") + " was expected");
		}
		// End to set arguments for consumesStatement

		// Begin to set arguments for purchasesByFuelStatement :

		Vector purchasesByFuelArgs = (Vector)vArguments.get(4);

		// Check for the arguments
		if (purchasesByFuelArgs.size() != 5)
		{
			// Another size expected
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}

		// Block 4 has the same layout and the same slot mapping as block 0. This query differs
		// from the purchases one only in also selecting and grouping by E.N_COMBUSTIBLE, so the
		// SQL of both must change together.
		boolean purchasesByFuelArrayExpected = false;
		try
		{
			// Create a new PatternTemplate object with the query
			PatternTemplateSQL purchasesByFuelTemplate = new PatternTemplateSQL("SELECT   E.COD_TIPO_COMBUSTIBLE,   E.COD_SUBTIPO_COMBUSTIBLE,   E.N_COMBUSTIBLE,   FECHA_RECALCULO,   SUM(CANTIDAD_ENT_PAGO) CANTIDAD_ENT_PAGO,   0 CANTIDAD_SALIDAS,   ME.COD_ALBARAN   FROM CENCMB_ENTREGAS E, CENCMB_MEDIO_ENTREGA ME, CENCMB_UNIDAD_SUMIN US, CENCMB_MARCOS_ENTREGA MARCO   WHERE   COD_ALMACEN IN (? ) AND   E.COD_SUBTIPO_COMBUSTIBLE IN (? ) AND   FECHA_RECALCULO BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND TO_DATE(? , 'YYYY-MM-DD')   AND FEC_REGUL IS NULL   AND E.COD_ESTADO IN (? )   AND E.N_ENTREGAS = ME.N_ENTREGAS   AND E.COD_VERSION = ME.COD_VERSION   AND MARCO.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   AND MARCO.N_MARCOS_ENTREGA = E.N_MARCOS_ENTREGA   AND US.COD_TIPO_UD_SUMIN <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_between')   GROUP BY   E.COD_TIPO_COMBUSTIBLE,   E.COD_SUBTIPO_COMBUSTIBLE,   E.N_COMBUSTIBLE,   FECHA_RECALCULO,   ME.COD_ALBARAN   UNION ALL   SELECT   E.COD_TIPO_COMBUSTIBLE,   E.COD_SUBTIPO_COMBUSTIBLE,   E.N_COMBUSTIBLE,   FECHA_RECALCULO,   SUM(DECODE(MARCO.COD_ALMACEN_ENTREGAS, ? , CANTIDAD_ENT_PAGO, 0)) CANTIDAD_ENT_PAGO,   SUM(DECODE(COD_ALMACEN_EXPED, ? , CANTIDAD_ENT_PAGO, 0)) CANTIDAD_SALIDAS,   'EXPEDICI\u00d3N' COD_ALBARAN   FROM CENCMB_ENTREGAS E, CENCMB_MEDIO_ENTREGA ME, CENCMB_UNIDAD_SUMIN US, CENCMB_MARCOS_ENTREGA MARCO   WHERE   (MARCO.COD_ALMACEN_ENTREGAS IN (? ) OR MARCO.COD_ALMACEN_EXPED IN (? ))AND   E.COD_SUBTIPO_COMBUSTIBLE IN (? ) AND   FECHA_RECALCULO BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND TO_DATE(? , 'YYYY-MM-DD')   AND FEC_REGUL IS NULL   AND E.COD_ESTADO IN (? )   AND E.N_ENTREGAS = ME.N_ENTREGAS   AND E.COD_VERSION = ME.COD_VERSION   AND E.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   AND MARCO.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   AND US.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_between')   AND US.TIPO_SALIDA = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_TYPE_OUTPUT_EXIST_CENT')   AND MARCO.COD_MODO_EXPED = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_exped_mode_gen')   AND MARCO.CRIT_CONTAB = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_crit_contab_se')   AND MARCO.ORIGEN_SALIDA = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_ORIGIN_OUTPUT_ELEMENT')   GROUP BY   E.COD_TIPO_COMBUSTIBLE,   E.COD_SUBTIPO_COMBUSTIBLE,   E.N_COMBUSTIBLE,   E.N_ENTREGAS,   FECHA_RECALCULO");
			purchasesByFuelArrayExpected = true;
			if (((String[])purchasesByFuelArgs.get(0)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			purchasesByFuelTemplate.setArgumentArray(0, (String[])purchasesByFuelArgs.get(0), 1);
			purchasesByFuelArrayExpected = true;
			if (((String[])purchasesByFuelArgs.get(1)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			purchasesByFuelTemplate.setArgumentArray(1, (String[])purchasesByFuelArgs.get(1), 1);
			purchasesByFuelArrayExpected = false;
			purchasesByFuelTemplate.setArgument(2, (String)purchasesByFuelArgs.get(2), 0);
			purchasesByFuelArrayExpected = false;
			purchasesByFuelTemplate.setArgument(3, (String)purchasesByFuelArgs.get(3), 0);
			purchasesByFuelArrayExpected = true;
			if (((String[])purchasesByFuelArgs.get(4)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			purchasesByFuelTemplate.setArgumentArray(4, (String[])purchasesByFuelArgs.get(4), 0);
			purchasesByFuelArrayExpected = true;
			if (((String[])purchasesByFuelArgs.get(0)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			purchasesByFuelTemplate.setArgumentArray(5, (String[])purchasesByFuelArgs.get(0), 1);
			purchasesByFuelArrayExpected = true;
			if (((String[])purchasesByFuelArgs.get(0)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			purchasesByFuelTemplate.setArgumentArray(6, (String[])purchasesByFuelArgs.get(0), 1);
			purchasesByFuelArrayExpected = true;
			if (((String[])purchasesByFuelArgs.get(0)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			purchasesByFuelTemplate.setArgumentArray(7, (String[])purchasesByFuelArgs.get(0), 1);
			purchasesByFuelArrayExpected = true;
			if (((String[])purchasesByFuelArgs.get(0)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			purchasesByFuelTemplate.setArgumentArray(8, (String[])purchasesByFuelArgs.get(0), 1);
			purchasesByFuelArrayExpected = true;
			if (((String[])purchasesByFuelArgs.get(1)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			purchasesByFuelTemplate.setArgumentArray(9, (String[])purchasesByFuelArgs.get(1), 1);
			purchasesByFuelArrayExpected = false;
			purchasesByFuelTemplate.setArgument(10, (String)purchasesByFuelArgs.get(2), 0);
			purchasesByFuelArrayExpected = false;
			purchasesByFuelTemplate.setArgument(11, (String)purchasesByFuelArgs.get(3), 0);
			purchasesByFuelArrayExpected = true;
			if (((String[])purchasesByFuelArgs.get(4)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			purchasesByFuelTemplate.setArgumentArray(12, (String[])purchasesByFuelArgs.get(4), 0);

			try
			{
				purchasesByFuelStatement = conndbcencom.prepareStatement(purchasesByFuelTemplate.getCompleteForm());
				// MAX ROWS
				purchasesByFuelStatement.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException(
				(purchasesByFuelArrayExpected) ? 11L :
											12L,
				((purchasesByFuelArrayExpected) ? "An array value" : "A primitive value") + " was expected");
		}
		// End to set arguments for purchasesByFuelStatement
	}
}

/**
 * Opens the connections with the database
 */
private boolean openConnections()
{
	// Errors are not thrown here. They are reported through the return value and the message in
	// strError, which prepare turns into an SQLException.
	boolean bOk = true;
	// Create a new error object
	strError = new String();

	// With a connection supplied by the query system nothing is opened. Otherwise a pool
	// connection already held is reused.
	if (!bSetConnection)
	{
		try
		{
			if (conndbcencom == null)
			{
				// Connections
				conndbcencom = refPool.getConnection("dbcencom","CENCMB_MET_FISCAL_INFORMATION");
			}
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
 * Close the connections with the database
 */
private boolean closeConnections()
{
	boolean bOk = true;

	// Create a new error object
	strError = new String();

	// Only a connection taken from the pool is returned. A connection supplied through
	// setConnection stays open and stays referenced.
	if (!bSetConnection)
	{
		try
		{
			if (conndbcencom != null)
			{
				// Return the connection
				refPool.freeConnection("dbcencom", "CENCMB_MET_FISCAL_INFORMATION" , conndbcencom);
			}
		}
		catch (Exception excp)
		{
			strError = strError + "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
		// The reference is cleared even when freeConnection fails, so the next openConnections
		// asks the pool for a new connection.
		conndbcencom = null;
	}
	return bOk;
}

/**
 * Execute the querys
 */
private boolean executeQuerys() throws GcqsQuerySystemException
{

	try
	{

		// Results are gathered in a local vector and published only after all five queries have
		// run. If one query fails, vResultSet keeps the previous results. The index of each entry
		// must match getResultSet and getMaxNumberOfRecords.
		Vector vResultSetAux = new Vector(5);
		// Temporal vector
		Vector purchasesResult = new Vector(2);
		// Add the name and the ResultSet
		purchasesResult.add(0,"CENCMB_QRY_FISCAL_PURCHASES");
		// Execute the query and store the ResultSet
		purchasesResult.add(1,purchasesStatement.executeQuery());
		// Add temporal vector
		vResultSetAux.add(0,purchasesResult);

		// Temporal vector
		Vector stockResult = new Vector(2);
		// Add the name and the ResultSet
		stockResult.add(0,"CENCMB_QRY_FISCAL_STOCK");
		// Execute the query and store the ResultSet
		stockResult.add(1,stockStatement.executeQuery());
		// Add temporal vector
		vResultSetAux.add(1,stockResult);

		// Temporal vector
		Vector measuresResult = new Vector(2);
		// Add the name and the ResultSet
		measuresResult.add(0,"CENCMB_QRY_FISCAL_COD_MEASURES");
		// Execute the query and store the ResultSet
		measuresResult.add(1,measuresStatement.executeQuery());
		// Add temporal vector
		vResultSetAux.add(2,measuresResult);

		// Temporal vector
		Vector consumesResult = new Vector(2);
		// Add the name and the ResultSet
		consumesResult.add(0,"CENCMB_QRY_FISCAL_CONSUMES");
		// Execute the query and store the ResultSet
		consumesResult.add(1,consumesStatement.executeQuery());
		// Add temporal vector
		vResultSetAux.add(3,consumesResult);

		// Temporal vector
		Vector purchasesByFuelResult = new Vector(2);
		// Add the name and the ResultSet
		purchasesByFuelResult.add(0,"CENCMB_QRY_FISCAL_PURCHASES_BY_FUEL");
		// Execute the query and store the ResultSet
		purchasesByFuelResult.add(1,purchasesByFuelStatement.executeQuery());
		// Add temporal vector
		vResultSetAux.add(4,purchasesByFuelResult);

		// Copy the vector
		vResultSet = vResultSetAux;

		return true;
	}
	catch (SQLException sqlex)
	{
		// Database errors raised while running the queries are reported as code -1.
		throw new GcqsQuerySystemException(-1L, sqlex.toString());
	}
	catch (Exception ex)
	{
		// Any non-SQL exception, for example a NullPointerException from an unprepared statement,
		// is reported as code -2.
		throw new GcqsQuerySystemException(-2L, ex.toString());
	}
}

} // close CENCMB_MET_FISCAL_INFORMATION definition
