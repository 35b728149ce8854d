/*
 * Prepares and runs a fixed set of twelve Oracle SQL queries on one connection and hands their
 * open ResultSets to a query framework through the IExecutorMethod contract. A caller supplies
 * twelve argument blocks, either through init or through the execute overload that takes
 * arguments. prepare checks each block, fills the SQL templates through PatternTemplateSQL and
 * prepares every statement; executeQuerys then runs them in a fixed slot order and publishes a
 * Vector of name and ResultSet pairs. The connection is either lent by the caller through
 * setConnection or borrowed from the shared Pool, and closeStatements closes the statements and
 * gives back a borrowed connection.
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
 * Keeps per-run state across calls: the argument blocks, the twelve statements, the connection and
 * the latest results, so one instance serves one run at a time. The expected order is init or
 * setConnection, then execute, then getResultSet or getResults, then closeStatements. Slot
 * positions are shared by getMaxNumberOfRecords, getResultSet, prepare and executeQuerys, so
 * adding or reordering a query means changing all four together, including the block-count check.
 */
public class CENCMB_GET_REPORT_TRANS_EXISTENCES_BY_STORE_NEW_PRICE_SAL
	implements IExecutorMethod
{
	/**
	 * Collects error text from statement closes and pool calls; openConnections and
	 * closeConnections reset it on entry, and it becomes the message of the SQLException thrown
	 * when they fail.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Twelve argument blocks, one Vector per query slot in result-slot order; prepare and
	 * executeQuerys cast each block to Vector and its entries to String or String[] as the
	 * matching SQL expects.
	 */
	private Vector vArguments = null;
	/**
	 * Null until executeQuerys finishes all twelve queries; afterwards it holds twelve two-element
	 * Vectors, each with the query name at index 0 and its open ResultSet at index 1.
	 */
	private Vector vResultSet = null;
	/**
	 * True once a caller has lent a connection; openConnections and closeConnections then leave
	 * conndbcencom alone, so the caller owns its lifetime. Nothing in this class sets it back to
	 * false.
	 */
	private boolean bSetConnection = false;
	/**
	 * One statement per query slot; prepare assigns them anew on each run, and closeStatements
	 * closes and nulls them, which under JDBC also closes the ResultSet each one produced.
	 */
	private PreparedStatement psEstimStore = null;
	private PreparedStatement psCantStore = null;
	private PreparedStatement psEstimComStore = null;
	private PreparedStatement psCantComStore = null;
	private PreparedStatement psEstimSalStore = null;
	private PreparedStatement psCantSalStore = null;
	private PreparedStatement psMagnitude = null;
	private PreparedStatement psObservations = null;
	private PreparedStatement psClosed = null;
	private PreparedStatement psEstimMerStore = null;
	private PreparedStatement psCantMerStore = null;
	private PreparedStatement psEstimRegStore = null;
	/**
	 * Shared connection pool, used only while no connection has been lent through setConnection.
	 */
	private Pool refPool = Pool.getInstance();
	/**
	 * The single connection every statement is prepared on, either lent by the caller or borrowed
	 * from the pool under the name "dbcencom".
	 */
	private Connection conndbcencom = null;

	public CENCMB_GET_REPORT_TRANS_EXISTENCES_BY_STORE_NEW_PRICE_SAL()
	{
	}

	/**
	 * Keeps only the method name and the argument blocks for the no-argument execute overloads;
	 * the user, profile and locale parameters are not stored, and nothing is validated until
	 * prepare runs.
	 */
	public void init(
		String strMethod,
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
	 * Lends a caller-owned connection; a null argument is ignored and leaves the current
	 * connection in place.
	 */
	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			// Runs while bSetConnection still holds its old value, so a connection borrowed from
			// the pool is handed back before being replaced, while an earlier lent connection is
			// simply dropped from the field.
			closeConnections();	
			conndbcencom = conn;
			// From here on openConnections never borrows and closeConnections never frees, so
			// prepare puts all twelve statements on this connection.
			bSetConnection = true;
		}
	}
	
	/**
	 * Returns one limit per query slot, twelve entries in slot order and all zero; a fresh Vector
	 * is built on each call, so a caller may change it without affecting this object.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(12);
		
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

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(
		String strQueryName) throws
			NameNotFoundException
	{
		// strQueryName must not be null, since equals is called on it before any comparison
		// succeeds.
		if(strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_ESTIM_STORE_QUERY"))
			return(ResultSet)((Vector)vResultSet.get(0)).get(1);
		if(strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_CANT_STORE_QUERY"))
			return(ResultSet)((Vector)vResultSet.get(1)).get(1);
		if(strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_ESTIM_COM_STORE_QUERY"))
			return(ResultSet)((Vector)vResultSet.get(2)).get(1);
		if(strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_CANT_COM_STORE_QUERY"))
			return(ResultSet)((Vector)vResultSet.get(3)).get(1);
		if(strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_EST_SAL_ST_NEW_PRICE_Q"))
			return(ResultSet)((Vector)vResultSet.get(4)).get(1);
		if(strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_CANT_SAL_STORE_QUERY"))
			return(ResultSet)((Vector)vResultSet.get(5)).get(1);
		if(strQueryName.equals("CENCMB_GET_DEL_MAGNITUDE_QUERY"))
			return(ResultSet)((Vector)vResultSet.get(6)).get(1);
		if(strQueryName.equals("CENCMB_GET_REPORT_TRANS_OBSERVATIONS_STORE_QUERY"))
			return(ResultSet)((Vector)vResultSet.get(7)).get(1);
		if(strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_CLOSED_QUERY"))
			return(ResultSet)((Vector)vResultSet.get(8)).get(1);
		if(strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_ESTIM_MER_STORE_QUERY"))
			return(ResultSet)((Vector)vResultSet.get(9)).get(1);
		if(strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_CANT_MER_STORE_QUERY"))
			return(ResultSet)((Vector)vResultSet.get(10)).get(1);
		if(strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_ESTIM_REG_STORE_QUERY"))
			return(ResultSet)((Vector)vResultSet.get(11)).get(1);
		// Any other name, including one that differs only in letter case, raises
		// NameNotFoundException with code 13.
		throw new NameNotFoundException(
			13L,
			strQueryName);
	}

	/**
	 * Runs with forward-only results; only psMagnitude receives the browse mode, the other eleven
	 * statements are prepared with driver defaults.
	 */
	public boolean execute(
		) throws
			GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the arguments stored by init. Unlike the overload that takes new arguments, it does not
	 * call closeStatements first, so prepare replaces the statement fields directly. Framework
	 * errors pass through unchanged, while any SQLException from preparing, including a failed
	 * pool borrow or a wrapped NotEnoughArgumentsException, becomes GcqsQuerySystemException code
	 * -1 carrying the exception text.
	 */
	public boolean execute(
		int nBrowseMode) throws
			GcqsQuerySystemException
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
			throw new GcqsQuerySystemException(
				-1L,
				ex.toString());
		}
	}

	/**
	 * Same as the three-argument form with forward-only browse mode.
	 */
	public boolean execute(
		String strMethod,
		Vector vArgumentsParam) throws
			GcqsQuerySystemException
	{
		return execute(
			strMethod,
			vArgumentsParam,
			ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Starts a fresh run with a new method name and argument blocks, replacing the previous run's
	 * statements and arguments.
	 */
	public boolean execute(
		String strMethod,
		Vector vArgumentsParam,
		int nBrowseMode) throws
			GcqsQuerySystemException
	{
		try
		{
			// Closes the previous run's statements, and with them their ResultSets, and returns a
			// pooled connection so prepare borrows a new one; a failure here aborts the run with
			// code -1 before any argument is read.
			closeStatements();	
			strMethodName = strMethod;
			vArguments    = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(
				-1L,
				ex.toString());
		}
	}

	/**
	 * Returns the live results Vector rather than a copy, so its ResultSets become unusable once
	 * closeStatements runs, including the call made by the three-argument execute; it is null
	 * before the first successful run.
	 */
	public Vector getResults(
		)
	{
		return vResultSet;
	}

	/**
	 * Closes all twelve statements, then releases a pooled connection; every close is attempted
	 * even after an earlier one fails, and any failure ends in a single SQLException once all have
	 * been tried.
	 */
	public void closeStatements(
		) throws
			SQLException
	{
		strError = new String();
		boolean bError = false;

		// Each statement gets its own try so that one failing close does not skip the remaining
		// statements; the failure is recorded in strError with message, vendor error code and SQL
		// state.
		try
		{
			if(psEstimStore != null) psEstimStore.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + 
				"Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
				", State=" + sqlex.getSQLState() + "\r\n";

			bError = true;
		}

		// Nulled whether or not close succeeded, so a later call does not try to close the same
		// statement again.
		psEstimStore = null;

		try
		{
			if(psCantStore != null) psCantStore.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + 
				"Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
				", State=" + sqlex.getSQLState() + "\r\n";

			bError = true;
		}

		psCantStore = null;

		try
		{
			if(psEstimComStore != null) psEstimComStore.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + 
				"Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
				", State=" + sqlex.getSQLState() + "\r\n";

			bError = true;
		}

		psEstimComStore = null;

		try
		{
			if(psCantComStore != null) psCantComStore.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + 
				"Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
				", State=" + sqlex.getSQLState() + "\r\n";

			bError = true;
		}

		psCantComStore = null;

		try
		{
			if(psEstimSalStore != null) psEstimSalStore.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + 
				"Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
				", State=" + sqlex.getSQLState() + "\r\n";

			bError = true;
		}

		psEstimSalStore = null;

		try
		{
			if(psCantSalStore != null) psCantSalStore.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + 
				"Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
				", State=" + sqlex.getSQLState() + "\r\n";

			bError = true;
		}

		psCantSalStore = null;

		try
		{
			if(psMagnitude != null) psMagnitude.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + 
				"Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
				", State=" + sqlex.getSQLState() + "\r\n";

			bError = true;
		}

		psMagnitude = null;

		try
		{
			if(psObservations != null) psObservations.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + 
				"Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
				", State=" + sqlex.getSQLState() + "\r\n";

			bError = true;
		}

		psObservations = null;

		try
		{
			if(psClosed != null) psClosed.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + 
				"Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
				", State=" + sqlex.getSQLState() + "\r\n";

			bError = true;
		}

		psClosed = null;

		try
		{
			if(psEstimMerStore != null) psEstimMerStore.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + 
				"Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
				", State=" + sqlex.getSQLState() + "\r\n";

			bError = true;
		}

		psEstimMerStore = null;

		try
		{
			if(psCantMerStore != null) psCantMerStore.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + 
				"Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
				", State=" + sqlex.getSQLState() + "\r\n";

			bError = true;
		}

		psCantMerStore = null;

		try
		{
			if(psEstimRegStore != null) psEstimRegStore.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + 
				"Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
				", State=" + sqlex.getSQLState() + "\r\n";

			bError = true;
		}

		psEstimRegStore = null;

		// Because of short-circuit evaluation, closeConnections runs only when every statement
		// closed without error; after a failed close a pooled connection stays held in
		// conndbcencom and the exception carries the statement errors, whereas a failed release
		// alone carries only the pool message.
		if(bError || !closeConnections()) throw new SQLException(strError);
	}

	/**
	 * Checks the twelve blocks and prepares one statement per slot in slot order, stopping at the
	 * first problem; statements prepared before it stay assigned. Block layouts: 0 and 4 hold a
	 * COD_CENTRAL String[], a 'YYYY-MM-DD' date and a value for (? = ?); 1, 5 and 11 hold the
	 * array and date; 2 and 9 hold a COD_REFERENCIA value, array, date and (? = ?) value; 3 and 10
	 * hold array, date and COD_REFERENCIA value; 6 a COD_EMPRESA value; 7 an ANNO value; 8 a date
	 * and COD_EMPRESA value.
	 */
	private void prepare(
		int nBrowseMode) throws
			SQLException,
			GcqsQuerySystemException
	{
		// Code 6 when the number of blocks differs from the twelve query slots; at this point
		// nothing is prepared and no connection has been taken.
		if(vArguments.size() != 12) throw new GcqsQuerySystemException(
			6L,
			"Arguments blocks and number queries do not match");

		// Borrows from the pool only when no connection is lent or held; a pool failure becomes an
		// SQLException carrying the collected message, which execute reports as code -1.
		if(!openConnections()) throw new SQLException(strError);
		// This cast to Vector sits outside the ClassCastException handler, so a block of another
		// type escapes as an unchecked ClassCastException rather than as code 11 or 12.
		Vector vQueryArgumentEstimStore = (Vector)vArguments.get(0);
		// Code 1 when block 0 holds anything other than exactly three entries.
		if(vQueryArgumentEstimStore.size() != 3) throw new GcqsQuerySystemException(
			1L,
			"Invalid number of arguments"); 

		PatternTemplateSQL ptSQLEstimStore = null;
		boolean bArrayExpectedEstimStore = false;

		// The flag tracks which cast is running: it is set true just before a String[] entry is
		// read and false before each String entry, so the handler can report code 11 for an
		// expected array or 12 for an expected scalar. Example: if entry 0 holds a String, the
		// String[] cast in the length check fails while the flag is true, giving code 11 "An array
		// value was expected".
		try
		{
			// Computes, per COD_ALMACEN_ENTREGAS, COD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE
			// and YYYY-MM month, the sum of MERM.CANT_TRANS times a price. The price is a
			// VALOR_REAL column only when US.COD_ESTADO is 'CER' and the month of
			// FEC_CIERRE_CONTABLE equals the ratio month; otherwise a VALOR_ESTIM column applies.
			// PP.VALENTTR = 'FRAME' selects the PPR column, any other value the PP ..._PREV
			// column. NVL turns a missing subquery row into 0, while more than one matching row
			// makes the database raise an error.
			ptSQLEstimStore = new PatternTemplateSQL(
					"SELECT   "
				+ " \t\t"
				+ "NULL AS COD_CENTRAL,   \t\t"
				+ "RATIO.COD_ALMACEN_ENTREGAS,   \t\t"
				+ "US.COD_TIPO_COMBUSTIBLE,   \t\t"
				+ "US.COD_SUBTIPO_COMBUSTIBLE,   \t\t"
				+ "TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' ) AS FECHA,   \t\t"
				+ "SUM(NVL((SELECT (MERM.CANT_TRANS *    \t "
				+ " \t\t\t DECODE ( US.COD_ESTADO , 'CER' ,    \t\t\t "
				+ " \tDECODE ( TO_CHAR ( DECODE(US.COD_ESTADO, 'CUR',US.FEC_CURSO,DECODE(US.COD_ESTADO, 'CFI',US.FEC_CIERRE_FISICO, US.FEC_CIERRE_CONTABLE)) , 'YYYY-MM' ) ,   \t\t"
				+ " \t \t\t "
				+ " \t TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' ) ,DECODE(PP.VALENTTR, 'FRAME', PPR.VALOR_REAL, PP.VALOR_REAL_PREV), DECODE(PP.VALENTTR, 'FRAME', PPR.VALOR_ESTIM, PP.VALOR_ESTIM_PREV)) ,   \t\t"
				+ " \t\t\t\t"
				+ " \t\t\t\t DECODE(PP.VALENTTR, 'FRAME', PPR.VALOR_ESTIM, PP.VALOR_ESTIM_PREV))) AS VALOR_SALIDAS   \t\t"
				+ "FROM CENCMB_MERM_TRAN_RECH_VIRT MERM, CENCMB_PREVPAGO_REPARTO PPR   \t\t\t"
				+ " WHERE   \t\t\t"
				+ " \t "
				+ "MERM.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   \t\t\t"
				+ "\t "
				+ "AND MERM.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   \t\t\t"
				+ "\t "
				+ "AND MERM.FEC_REGISTRO = LAST_DAY (RATIO.FEC_RATIO)   \t\t\t"
				+ " \t "
				+ "AND PPR.N_PREVIS_PAGO=PP.N_PREVIS_PAGO   \t\t\t"
				+ " \t "
				+ "AND ((PP.COD_TIPO_REVISION='SREV'   \t\t\t"
				+ "\t "
				+ "AND (PPR.COD_ALMACEN = RATIO.COD_ALMACEN_ENTREGAS OR (PPR.COD_ALMACEN IS NULL AND RATIO.COD_ALMACEN_ENTREGAS IS NULL)))   \t\t\t"
				+ " \t "
				+ "OR (PP.COD_TIPO_REVISION='RMEN'   \t\t\t"
				+ "\t "
				+ "AND (PPR.COD_ALMACEN = RATIO.COD_ALMACEN_ENTREGAS OR (PPR.COD_ALMACEN IS NULL AND RATIO.COD_ALMACEN_ENTREGAS IS NULL))   \t\t\t"
				+ "\t "
				+ "AND PPR.MES BETWEEN TRUNC ( RATIO.FEC_RATIO, 'MM' ) AND LAST_DAY ( RATIO.FEC_RATIO ) ) )),0)) AS VALOR_EXIST"
				+ "\t\t\t    "
				+ "FROM    CENCMB_UNIDAD_SUMIN US,    "
				+ "(SELECT DISTINCT RATIO.FEC_RATIO, MO.N_UNIDAD_SUMIN, MO.N_MARCOS_ENTREGA, MO.COD_ALMACEN_ENTREGAS FROM   \t "
				+ "CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US CONS, CENCMB_MARCOS_ENTREGA MO   \t "
				+ "WHERE   \t "
				+ "RATIO.COD_CENTRAL IN ( ? )   \t "
				+ "AND RATIO.COD_TIPO_RATIO='FIR'   \t "
				+ "AND RATIO.FEC_RATIO BETWEEN ADD_MONTHS(TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ), -1) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ))   \t "
				+ "AND CONS.N_RATIOS_CONSUMO=RATIO.N_RATIOS_CONSUMO   \t "
				+ "AND MO.N_MARCOS_ENTREGA = CONS.N_MARCOS_ENTREGA   \t "
				+ "AND MO.N_UNIDAD_SUMIN = CONS.N_UNIDAD_SUMIN    \t "
				+ "AND MO.COD_TIPO_MARCO IN ( 'EO' , 'IN' )    ) RATIO,    "
				+ "CENCMB_PREVIS_PAGO PP    "
				+ "WHERE    "
				+ "(? = ? )    "
				+ "AND    "
				+ "US.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN    "
				+ "AND    "
				+ "US.COD_ESTADO IN ('CUR','CER','CFI')    "
				+ "AND    "
				+ "PP.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN    "
				+ "AND    "
				+ "(    "
				+ "( US.COD_ESTADO='CUR'    "
				+ "AND    "
				+ "US.FEC_CURSO <= LAST_DAY (RATIO.FEC_RATIO))    "
				+ "OR    "
				+ "( US.COD_ESTADO='CER'    "
				+ "AND    "
				+ "US.FEC_CIERRE_CONTABLE BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    "
				+ "OR    "
				+ "( US.COD_ESTADO='CFI'    "
				+ "AND    "
				+ "(    "
				+ "( PP.COD_TIPO_REVISION='SREV'    "
				+ "AND    "
				+ "US.FEC_CIERRE_FISICO BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    "
				+ "OR    "
				+ "( PP.COD_TIPO_REVISION='RMEN')    "
				+ ")    "
				+ ")    "
				+ ")    "
				+ "GROUP BY    "
				+ "\t "
				+ "NULL ,    "
				+ "\t "
				+ "RATIO.COD_ALMACEN_ENTREGAS,    "
				+ "\t "
				+ "US.COD_TIPO_COMBUSTIBLE ,    "
				+ "\t "
				+ "US.COD_SUBTIPO_COMBUSTIBLE ,    "
				+ "\t "
				+ "TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' )");

	// An empty array is rejected with code 19 before anything is bound.
	bArrayExpectedEstimStore = true;
			if(((String[])vQueryArgumentEstimStore.get(0)).length == 0)
			{
				throw new GcqsQuerySystemException(
					19L,
					"Empty arrays not allowed");
			}

			// The array fills the COD_CENTRAL IN ( ? ) placeholder of the RATIO inline view. That
			// view keeps DISTINCT combinations of FEC_RATIO, N_UNIDAD_SUMIN, N_MARCOS_ENTREGA and
			// COD_ALMACEN_ENTREGAS for 'FIR' ratios linked through CENCMB_VALOR_COMPRA_US to
			// CENCMB_MARCOS_ENTREGA rows of type 'EO' or 'IN', so one N_MARCOS_ENTREGA reached
			// from two listed centrals in the same month counts once.
			ptSQLEstimStore.setArgumentArray(
				new Integer(0).intValue(),
				(String[])vQueryArgumentEstimStore.get(0),
				new Integer(1).intValue());

			bArrayExpectedEstimStore = false;
			// The date in entry 1 fills both TO_DATE placeholders, bounding FEC_RATIO from one
			// month before the start of its year to the end of its month: a date in May of year Y
			// selects December of Y-1 through May of Y. Only slots 0 and 1 include that extra
			// December.
			ptSQLEstimStore.setArgument(
				new Integer(1).intValue(),
				(String)vQueryArgumentEstimStore.get(1),
				new Integer(0).intValue()); 

			bArrayExpectedEstimStore = false;
			ptSQLEstimStore.setArgument(
				new Integer(2).intValue(),
				(String)vQueryArgumentEstimStore.get(1),
				new Integer(0).intValue()); 

			bArrayExpectedEstimStore = false;
			// Entry 2 is bound to both sides of (? = ?), so the outer WHERE compares that value
			// with itself; neither side refers to a column.
			ptSQLEstimStore.setArgument(
				new Integer(3).intValue(),
				(String)vQueryArgumentEstimStore.get(2),
				new Integer(0).intValue()); 

			bArrayExpectedEstimStore = false;
			// The outer WHERE, in the same form in every slot built on CENCMB_UNIDAD_SUMIN, keeps
			// a unit whose COD_ESTADO is 'CUR' with FEC_CURSO on or before the ratio month's end,
			// 'CER' with FEC_CIERRE_CONTABLE inside the ratio's calendar year, or 'CFI' with
			// either an 'RMEN' revision or an 'SREV' revision whose FEC_CIERRE_FISICO lies in that
			// year.
			ptSQLEstimStore.setArgument(
				new Integer(4).intValue(),
				(String)vQueryArgumentEstimStore.get(2),
				new Integer(0).intValue()); 

			try
			{
				// getCompleteForm yields the SQL text that is actually prepared; a
				// NotEnoughArgumentsException from it is rethrown as SQLException, which execute
				// reports as code -1.
				psEstimStore = conndbcencom.prepareStatement(
					ptSQLEstimStore.getCompleteForm());

				// Zero is the JDBC setting for no row limit.
				psEstimStore.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			// Turns a wrong entry type into a framework error, the flag choosing between code 11
			// and code 12.
			throw new GcqsQuerySystemException(
				bArrayExpectedEstimStore ? 11L : 12L,
				(bArrayExpectedEstimStore ? "An array value" : "A primitive value") + " was expected");
		}

		// Block 1 needs exactly two entries, the COD_CENTRAL array and the date; its SQL has no (?
		// = ?) pair, so it is one entry shorter than block 0.
		Vector vQueryArgumentCantStore = (Vector)vArguments.get(1);
		if(vQueryArgumentCantStore.size() != 2) throw new GcqsQuerySystemException(
			1L,
			"Invalid number of arguments"); 

		PatternTemplateSQL ptSQLCantStore = null;
		boolean bArrayExpectedCantStore = false;

		try
		{
			// Same grouping, RATIO view, date window and unit-state filter as slot 0, but it sums
			// the raw MERM.CANT_TRANS of the record whose FEC_REGISTRO is the last day of the
			// ratio month, with no price lookup; a ratio row without such a record adds 0 through
			// NVL.
			ptSQLCantStore = new PatternTemplateSQL(
					"SELECT   "
				+ " \t\t"
				+ "NULL AS COD_CENTRAL,   \t\t"
				+ "RATIO.COD_ALMACEN_ENTREGAS,   \t\t"
				+ "US.COD_TIPO_COMBUSTIBLE,   \t\t"
				+ "US.COD_SUBTIPO_COMBUSTIBLE,   \t\t"
				+ "TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' ) AS FECHA,   \t\t"
				+ "SUM(NVL((SELECT (MERM.CANT_TRANS) AS VALOR_SALIDAS   \t\t\t "
				+ "FROM CENCMB_MERM_TRAN_RECH_VIRT MERM   \t\t\t "
				+ "WHERE   \t\t\t "
				+ " \t "
				+ "MERM.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   \t\t\t"
				+ "\t "
				+ "AND MERM.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   \t\t\t"
				+ "\t "
				+ "AND MERM.FEC_REGISTRO = LAST_DAY (RATIO.FEC_RATIO)),0)) AS CANT_EXIST"
				+ "\t    "
				+ "FROM    CENCMB_UNIDAD_SUMIN US,    "
				+ "(SELECT DISTINCT RATIO.FEC_RATIO, MO.N_UNIDAD_SUMIN, MO.N_MARCOS_ENTREGA, MO.COD_ALMACEN_ENTREGAS FROM   \t "
				+ "CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US CONS, CENCMB_MARCOS_ENTREGA MO   \t "
				+ "WHERE   \t "
				+ "RATIO.COD_CENTRAL IN ( ? )   \t "
				+ "AND RATIO.COD_TIPO_RATIO='FIR'   \t "
				+ "AND RATIO.FEC_RATIO BETWEEN ADD_MONTHS(TRUNC(TO_DATE ( ? , 'YYYY-MM-DD' ),'YYYY'), -1) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ))   \t "
				+ "AND CONS.N_RATIOS_CONSUMO=RATIO.N_RATIOS_CONSUMO   \t "
				+ "AND MO.N_MARCOS_ENTREGA = CONS.N_MARCOS_ENTREGA   \t "
				+ "AND MO.N_UNIDAD_SUMIN = CONS.N_UNIDAD_SUMIN    \t "
				+ "AND MO.COD_TIPO_MARCO IN ( 'EO' , 'IN' )    ) RATIO,    "
				+ "CENCMB_PREVIS_PAGO PP    "
				+ "WHERE    "
				+ "US.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN    "
				+ "AND    "
				+ "US.COD_ESTADO IN ('CUR','CER','CFI')    "
				+ "AND    "
				+ "PP.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN    "
				+ "AND    "
				+ "(    "
				+ "( US.COD_ESTADO='CUR'    "
				+ "AND    "
				+ "US.FEC_CURSO <= LAST_DAY (RATIO.FEC_RATIO))    "
				+ "OR    "
				+ "( US.COD_ESTADO='CER'    "
				+ "AND    "
				+ "US.FEC_CIERRE_CONTABLE BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    "
				+ "OR    "
				+ "( US.COD_ESTADO='CFI'    "
				+ "AND    "
				+ "(    "
				+ "( PP.COD_TIPO_REVISION='SREV'    "
				+ "AND    "
				+ "US.FEC_CIERRE_FISICO BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    "
				+ "OR    "
				+ "( PP.COD_TIPO_REVISION='RMEN')    "
				+ ")    "
				+ ")    "
				+ ")    "
				+ "GROUP BY    "
				+ "\t "
				+ "NULL ,    "
				+ "\t "
				+ "RATIO.COD_ALMACEN_ENTREGAS,    "
				+ "\t "
				+ "US.COD_TIPO_COMBUSTIBLE ,    "
				+ "\t "
				+ "US.COD_SUBTIPO_COMBUSTIBLE ,    "
				+ "\t "
				+ "TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' )");

	bArrayExpectedCantStore = true;
			if(((String[])vQueryArgumentCantStore.get(0)).length == 0)
			{
				throw new GcqsQuerySystemException(
					19L,
					"Empty arrays not allowed");
			}

			ptSQLCantStore.setArgumentArray(
				new Integer(0).intValue(),
				(String[])vQueryArgumentCantStore.get(0),
				new Integer(1).intValue());

			bArrayExpectedCantStore = false;
			// The date fills both TO_DATE placeholders, so slot 1 covers the same months as slot
			// 0, from the December before the date's year up to its month.
			ptSQLCantStore.setArgument(
				new Integer(1).intValue(),
				(String)vQueryArgumentCantStore.get(1),
				new Integer(0).intValue()); 

			bArrayExpectedCantStore = false;
			ptSQLCantStore.setArgument(
				new Integer(2).intValue(),
				(String)vQueryArgumentCantStore.get(1),
				new Integer(0).intValue()); 

			try
			{
				psCantStore = conndbcencom.prepareStatement(
					ptSQLCantStore.getCompleteForm());

				psCantStore.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException(
				bArrayExpectedCantStore ? 11L : 12L,
				(bArrayExpectedCantStore ? "An array value" : "A primitive value") + " was expected");
		}

		// Block 2 holds four entries: the COD_REFERENCIA value, the COD_CENTRAL array, the date
		// and the (? = ?) value; the reference comes first because its placeholder appears first
		// in the SQL text, inside the SELECT list.
		Vector vQueryArgumentEstimComStore = (Vector)vArguments.get(2);
		if(vQueryArgumentEstimComStore.size() != 4) throw new GcqsQuerySystemException(
			1L,
			"Invalid number of arguments"); 

		PatternTemplateSQL ptSQLEstimComStore = null;
		boolean bArrayExpectedEstimComStore = false;

		try
		{
			// Per ratio row, adds the priced deliveries when any exist, and otherwise, through the
			// outer NVL, the CENCMB_PREFACTURAS amount plus the CENCMB_GRUPO_DESVIOS amount, both
			// of which are 0 unless PP.COD_TIPO_REVISION is 'RMEN'. Example: with no qualifying
			// delivery, an 'RMEN' revision, IMP_PREFACT2 totalling 100 and IMP_DESVIO totalling 20
			// give 120, while a single delivery priced at 50 gives 50 and both amounts are
			// ignored. The date window starts on January 1 of the date's year.
			ptSQLEstimComStore = new PatternTemplateSQL(
					"SELECT   "
				+ " \t\t"
				+ "NULL AS COD_CENTRAL,   \t\t"
				+ "RATIO.COD_ALMACEN_ENTREGAS,   \t\t"
				+ "US.COD_TIPO_COMBUSTIBLE,   \t\t"
				+ "US.COD_SUBTIPO_COMBUSTIBLE,   \t\t"
				+ "TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' ) AS FECHA,   \t\t"
				+ "SUM (NVL((SELECT SUM(NVL(ENT.CANTIDAD_ENT_PAGO,0) *   \t\t "
				+ "\t DECODE ( US.COD_ESTADO , 'CER' ,   \t\t"
				+ "\t\t\t DECODE ( TO_CHAR ( DECODE(US.COD_ESTADO, 'CUR',US.FEC_CURSO,DECODE(US.COD_ESTADO, 'CFI',US.FEC_CIERRE_FISICO, US.FEC_CIERRE_CONTABLE)) , 'YYYY-MM' ) ,   \t "
				+ "\t \t\t TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' ) , DECODE(PP.VALENTTR, 'FRAME', PPR.VALOR_REAL, PP.VALOR_REAL_PREV), DECODE(PP.VALENTTR, 'FRAME', PPR.VALOR_ESTIM, PP.VALOR_ESTIM_PREV)) , DECODE(PP.VALENTTR, 'FRAME', PPR.VALOR_ESTIM, PP.VALOR_ESTIM_PREV)))   \t"
				+ "FROM CENCMB_ENTREGAS ENT, CENCMB_PREVPAGO_REPARTO PPR WHERE   \t "
				+ "ENT.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   \t "
				+ "AND ENT.COD_ESTADO NOT IN ( 'REC' , 'PEN' , 'VIR' )   \t "
				+ "AND ENT.COD_REFERENCIA <> ?   \t "
				+ "AND ENT.FEC_REGUL IS NULL   \t "
				+ "AND TRUNC(ENT.FECHA_RECALCULO,'MM') = RATIO.FEC_RATIO   \t "
				+ "AND PPR.N_PREVIS_PAGO=PP.N_PREVIS_PAGO   \t "
				+ "AND (PPR.COD_ALMACEN = ENT.COD_ALMACEN OR (PPR.COD_ALMACEN IS NULL AND ENT.COD_ALMACEN IS NULL))    \t "
				+ "AND    \t "
				+ "(PP.COD_TIPO_REVISION='SREV'    \t "
				+ "OR (PP.COD_TIPO_REVISION='RMEN' AND   \t "
				+ "PPR.MES BETWEEN TRUNC ( RATIO.FEC_RATIO, 'MM' ) AND LAST_DAY ( RATIO.FEC_RATIO ) ) )   \t "
				+ "),   \t "
				+ "\t\t"
				+ "NVL((SELECT SUM ( NVL(PREF.IMP_PREFACT2,0) )   \t\t\t\t\t "
				+ "FROM CENCMB_CONCEPTOS_MARCO, CENCMB_PREFACTURAS PREF   \t\t\t\t\t "
				+ "WHERE   \t\t\t\t\t "
				+ "CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   \t\t\t\t\t "
				+ "AND   \t\t\t\t\t "
				+ "PREF.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO   \t\t\t\t\t "
				+ "AND   \t\t\t\t\t "
				+ "((PREF.COD_ESTADO IN ('CAL', 'CON')) OR (PREF.COD_ESTADO = 'ANU' AND PREF.N_GRUPO_DESVIOS IS NOT NULL))   \t\t\t\t\t "
				+ "AND   \t\t\t\t\t "
				+ "PREF.COD_VERSION=1   \t\t\t\t\t "
				+ "AND   \t\t\t\t\t "
				+ "PREF.FEC_DESDE BETWEEN RATIO.FEC_RATIO AND LAST_DAY"
				+ " ( RATIO.FEC_RATIO )   \t\t\t\t\t "
				+ "AND   \t\t\t\t "
				+ " PP.COD_TIPO_REVISION='RMEN'   \t\t\t\t\t "
				+ "), 0) +   \t "
				+ "\t\t\t"
				+ "NVL((SELECT SUM (NVL(DES.IMP_DESVIO,0))   "
				+ "\t \t "
				+ "\t\t\t FROM CENCMB_GRUPO_DESVIOS DES WHERE   "
				+ "\t \t "
				+ " \t\t\t\t "
				+ "\t DES.N_GRUPO_DESVIOS IN (   "
				+ "\t \t\t\t\t\t (SELECT N_GRUPO_DESVIOS FROM CENCMB_CONCEPTOS_MARCO, CENCMB_FACTURAS FACT WHERE   "
				+ "\t\t\t\t\t "
				+ " CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   "
				+ " \t\t\t\t\t"
				+ " AND   "
				+ " \t \t \t\t\t"
				+ " FACT.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO   "
				+ " \t\t\t\t\t"
				+ " AND   "
				+ " \t \t \t\t\t"
				+ " FACT.COD_ESTADO IN ('ASO', 'CON', 'RGU')   "
				+ " \t\t\t\t\t"
				+ " AND   "
				+ " \t\t\t\t\t"
				+ " FACT.MES_CONTAB BETWEEN RATIO.FEC_RATIO AND LAST_DAY ( RATIO.FEC_RATIO) )   "
				+ " \t\t\t\t\t"
				+ " UNION ALL   "
				+ " \t\t\t\t\t"
				+ " (SELECT PREF.N_GRUPO_DESVIOS   "
				+ " \t\t\t\t\t"
				+ " FROM CENCMB_CONCEPTOS_MARCO, CENCMB_PREFACTURAS PREF   "
				+ " \t\t\t\t\t"
				+ " WHERE   "
				+ " \t\t\t\t\t"
				+ " CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   "
				+ " \t\t\t\t\t"
				+ " AND   "
				+ " \t\t\t\t\t"
				+ " PREF.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO   "
				+ " \t\t\t\t\t"
				+ " AND   "
				+ " \t\t\t\t\t"
				+ " PREF.COD_ESTADO IN ('CAL', 'CON')   "
				+ " \t\t\t\t\t"
				+ " AND   "
				+ " \t\t\t\t\t"
				+ " PREF.COD_VERSION=1   "
				+ " \t\t\t\t\t"
				+ " AND    "
				+ " \t\t\t\t\t"
				+ " PREF.FEC_DESDE BETWEEN RATIO.FEC_RATIO AND LAST_DAY ( RATIO.FEC_RATIO )   "
				+ " \t\t\t\t\t"
				+ " UNION ALL   "
				+ " \t\t\t\t\t"
				+ " (SELECT PREF.N_GRUPO_DESVIOS   "
				+ " \t\t\t\t\t"
				+ " FROM CENCMB_CONCEPTOS_MARCO, CENCMB_PREFACTURAS PREF   "
				+ " \t\t\t\t\t"
				+ " WHERE   "
				+ " \t\t\t\t\t"
				+ " CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   "
				+ " \t\t\t\t\t"
				+ " AND   "
				+ " \t\t\t\t\t"
				+ " PREF.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO   "
				+ " \t\t\t\t\t"
				+ " AND   "
				+ " \t\t\t\t\t"
				+ " PREF.COD_ESTADO IN ('ANU')   "
				+ " \t\t\t\t\t"
				+ " AND   "
				+ " \t\t\t\t\t"
				+ " PREF.COD_VERSION=1   "
				+ " \t\t\t\t\t"
				+ " AND   "
				+ " \t\t\t\t\t"
				+ " PREF.N_GRUPO_DESVIOS IS NOT NULL))   "
				+ " \t\t\t\t\t"
				+ " )   "
				+ " \t\t\t "
				+ "\t \tAND   "
				+ " \t\t\t\t"
				+ " \t DES.COD_ESTADO IN ('CAL', 'CON')   "
				+ " \t\t\t\t "
				+ "\t AND   "
				+ " \t\t\t\t "
				+ "\t DES.MES_CONTAB BETWEEN RATIO.FEC_RATIO AND LAST_DAY ( RATIO.FEC_RATIO)   "
				+ " \t\t\t\t "
				+ "\t AND   "
				+ " \t\t\t "
				+ "\t \t PP.COD_TIPO_REVISION='RMEN'), 0)\t   \t )   \t) AS VALOR_COMPRAS    "
				+ "FROM    CENCMB_UNIDAD_SUMIN US,    "
				+ "(SELECT DISTINCT RATIO.FEC_RATIO, MO.N_UNIDAD_SUMIN, MO.N_MARCOS_ENTREGA, MO.COD_ALMACEN_ENTREGAS FROM   \t "
				+ "CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US CONS, CENCMB_MARCOS_ENTREGA MO   \t "
				+ "WHERE   \t "
				+ "RATIO.COD_CENTRAL IN ( ? )   \t "
				+ "AND RATIO.COD_TIPO_RATIO='FIR'   \t "
				+ "AND RATIO.FEC_RATIO BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ))   \t "
				+ "AND CONS.N_RATIOS_CONSUMO=RATIO.N_RATIOS_CONSUMO   \t "
				+ "AND MO.COD_TIPO_MARCO IN ( 'EO' , 'IN' )   \t "
				+ "AND MO.N_MARCOS_ENTREGA = CONS.N_MARCOS_ENTREGA   \t "
				+ "AND MO.N_UNIDAD_SUMIN = CONS.N_UNIDAD_SUMIN    ) RATIO,    "
				+ "CENCMB_PREVIS_PAGO PP    "
				+ "WHERE    "
				+ "(? = ? ) AND    "
				+ "US.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN    "
				+ "AND    "
				+ "US.COD_ESTADO IN ('CUR','CER','CFI')    "
				+ "AND    "
				+ "PP.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN    "
				+ "AND    "
				+ "(    "
				+ "( US.COD_ESTADO='CUR'    "
				+ "AND    "
				+ "US.FEC_CURSO <= LAST_DAY (RATIO.FEC_RATIO))    "
				+ "OR    "
				+ "( US.COD_ESTADO='CER'    "
				+ "AND    "
				+ "US.FEC_CIERRE_CONTABLE BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    "
				+ "OR    "
				+ "( US.COD_ESTADO='CFI'    "
				+ "AND    "
				+ "(    "
				+ "( PP.COD_TIPO_REVISION='SREV'    "
				+ "AND    "
				+ "US.FEC_CIERRE_FISICO BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    "
				+ "OR    "
				+ "( PP.COD_TIPO_REVISION='RMEN')    "
				+ ")    "
				+ ")    "
				+ ")    "
				+ "GROUP BY    "
				+ "\t "
				+ "NULL ,    "
				+ "\t "
				+ "RATIO.COD_ALMACEN_ENTREGAS,    "
				+ "\t "
				+ "US.COD_TIPO_COMBUSTIBLE ,    "
				+ "\t "
				+ "US.COD_SUBTIPO_COMBUSTIBLE ,    "
				+ "\t "
				+ "TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' )");

	bArrayExpectedEstimComStore = false;
			// Deliveries qualify when FECHA_RECALCULO falls in the ratio month, COD_ESTADO is not
			// 'REC', 'PEN' or 'VIR', FEC_REGUL is null and COD_REFERENCIA differs from this entry;
			// each is priced as in slot 0, matched to CENCMB_PREVPAGO_REPARTO by the delivery's
			// own COD_ALMACEN. Since <> is never true against NULL, rows with a null
			// COD_REFERENCIA are excluded as well. Slots 9 and 10 use = on the same column
			// instead.
			ptSQLEstimComStore.setArgument(
				new Integer(0).intValue(),
				(String)vQueryArgumentEstimComStore.get(0),
				new Integer(0).intValue()); 

			bArrayExpectedEstimComStore = true;
			if(((String[])vQueryArgumentEstimComStore.get(1)).length == 0)
			{
				throw new GcqsQuerySystemException(
					19L,
					"Empty arrays not allowed");
			}

			// The array is entry 1 here but fills the second placeholder, the COD_CENTRAL list of
			// the RATIO view.
			ptSQLEstimComStore.setArgumentArray(
				new Integer(1).intValue(),
				(String[])vQueryArgumentEstimComStore.get(1),
				new Integer(1).intValue());

			bArrayExpectedEstimComStore = false;
			// Entry 2 fills both TO_DATE placeholders and entry 3 both sides of (? = ?), the same
			// pattern as slot 0 shifted by one position.
			ptSQLEstimComStore.setArgument(
				new Integer(2).intValue(),
				(String)vQueryArgumentEstimComStore.get(2),
				new Integer(0).intValue()); 

			bArrayExpectedEstimComStore = false;
			ptSQLEstimComStore.setArgument(
				new Integer(3).intValue(),
				(String)vQueryArgumentEstimComStore.get(2),
				new Integer(0).intValue()); 

			bArrayExpectedEstimComStore = false;
			ptSQLEstimComStore.setArgument(
				new Integer(4).intValue(),
				(String)vQueryArgumentEstimComStore.get(3),
				new Integer(0).intValue()); 

			bArrayExpectedEstimComStore = false;
			ptSQLEstimComStore.setArgument(
				new Integer(5).intValue(),
				(String)vQueryArgumentEstimComStore.get(3),
				new Integer(0).intValue()); 

			try
			{
				psEstimComStore = conndbcencom.prepareStatement(
					ptSQLEstimComStore.getCompleteForm());

				psEstimComStore.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException(
				bArrayExpectedEstimComStore ? 11L : 12L,
				(bArrayExpectedEstimComStore ? "An array value" : "A primitive value") + " was expected");
		}

		// Block 3 holds three entries: the COD_CENTRAL array, the date and the COD_REFERENCIA
		// value, which comes last because its placeholder follows the RATIO view in the SQL text.
		Vector vQueryArgumentCantComStore = (Vector)vArguments.get(3);
		if(vQueryArgumentCantComStore.size() != 3) throw new GcqsQuerySystemException(
			1L,
			"Invalid number of arguments"); 

		PatternTemplateSQL ptSQLCantComStore = null;
		boolean bArrayExpectedCantComStore = false;

		try
		{
			// Sums CANTIDAD_ENT_PAGO of deliveries joined directly in the outer FROM, with the
			// delivery filters of slot 2 and the shared unit-state filter, so a group with no
			// qualifying delivery produces no row at all rather than a zero. CENCMB_PREVIS_PAGO
			// appears only in the state filter.
			ptSQLCantComStore = new PatternTemplateSQL(
					"SELECT   "
				+ " \t\t"
				+ "NULL AS COD_CENTRAL,   \t\t"
				+ "RATIO.COD_ALMACEN_ENTREGAS,   \t\t"
				+ "US.COD_TIPO_COMBUSTIBLE,   \t\t"
				+ "US.COD_SUBTIPO_COMBUSTIBLE,   \t\t"
				+ "TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' ) AS FECHA,   \t\t"
				+ "SUM (ENT.CANTIDAD_ENT_PAGO) AS CANT_COMPRAS    "
				+ "FROM    CENCMB_UNIDAD_SUMIN US,    "
				+ "(SELECT DISTINCT RATIO.FEC_RATIO, MO.N_UNIDAD_SUMIN, MO.N_MARCOS_ENTREGA, MO.COD_ALMACEN_ENTREGAS FROM   \t "
				+ "CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US CONS, CENCMB_MARCOS_ENTREGA MO   \t "
				+ "WHERE   \t "
				+ "RATIO.COD_CENTRAL IN ( ? )   \t "
				+ "AND RATIO.COD_TIPO_RATIO='FIR'   \t "
				+ "AND RATIO.FEC_RATIO BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ))   \t "
				+ "AND CONS.N_RATIOS_CONSUMO=RATIO.N_RATIOS_CONSUMO   \t "
				+ "AND MO.COD_TIPO_MARCO IN ( 'EO' , 'IN' )   \t "
				+ "AND MO.N_MARCOS_ENTREGA = CONS.N_MARCOS_ENTREGA   \t "
				+ "AND MO.N_UNIDAD_SUMIN = CONS.N_UNIDAD_SUMIN    ) RATIO,    "
				+ "CENCMB_ENTREGAS ENT,    "
				+ "CENCMB_PREVIS_PAGO PP    "
				+ "WHERE    "
				+ "US.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN    "
				+ "AND    "
				+ "US.COD_ESTADO IN ('CUR','CER','CFI')    "
				+ "AND    "
				+ "PP.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN    "
				+ "AND    "
				+ "(    "
				+ "( US.COD_ESTADO='CUR'    "
				+ "AND    "
				+ "US.FEC_CURSO <= LAST_DAY (RATIO.FEC_RATIO))    "
				+ "OR    "
				+ "( US.COD_ESTADO='CER'    "
				+ "AND    "
				+ "US.FEC_CIERRE_CONTABLE BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    "
				+ "OR    "
				+ "( US.COD_ESTADO='CFI'    "
				+ "AND    "
				+ "(    "
				+ "( PP.COD_TIPO_REVISION='SREV'    "
				+ "AND    "
				+ "US.FEC_CIERRE_FISICO BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    "
				+ "OR    "
				+ "( PP.COD_TIPO_REVISION='RMEN')    "
				+ ")    "
				+ ")    "
				+ ")    "
				+ "AND ENT.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA    "
				+ "AND ENT.COD_ESTADO NOT IN ( 'REC' , 'PEN' , 'VIR' )    "
				+ "AND ENT.COD_REFERENCIA <> ?    "
				+ "AND ENT.FEC_REGUL IS NULL    "
				+ "AND TRUNC(ENT.FECHA_RECALCULO,'MM') = RATIO.FEC_RATIO    "
				+ "GROUP BY    "
				+ "\t "
				+ "NULL ,    "
				+ "\t "
				+ "RATIO.COD_ALMACEN_ENTREGAS,    "
				+ "\t "
				+ "US.COD_TIPO_COMBUSTIBLE ,    "
				+ "\t "
				+ "US.COD_SUBTIPO_COMBUSTIBLE ,    "
				+ "\t "
				+ "TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' )");

	bArrayExpectedCantComStore = true;
			if(((String[])vQueryArgumentCantComStore.get(0)).length == 0)
			{
				throw new GcqsQuerySystemException(
					19L,
					"Empty arrays not allowed");
			}

			ptSQLCantComStore.setArgumentArray(
				new Integer(0).intValue(),
				(String[])vQueryArgumentCantComStore.get(0),
				new Integer(1).intValue());

			bArrayExpectedCantComStore = false;
			ptSQLCantComStore.setArgument(
				new Integer(1).intValue(),
				(String)vQueryArgumentCantComStore.get(1),
				new Integer(0).intValue()); 

			bArrayExpectedCantComStore = false;
			ptSQLCantComStore.setArgument(
				new Integer(2).intValue(),
				(String)vQueryArgumentCantComStore.get(1),
				new Integer(0).intValue()); 

			bArrayExpectedCantComStore = false;
			// The reference fills the fourth placeholder, the ENT.COD_REFERENCIA <> ? condition.
			ptSQLCantComStore.setArgument(
				new Integer(3).intValue(),
				(String)vQueryArgumentCantComStore.get(2),
				new Integer(0).intValue()); 

			try
			{
				psCantComStore = conndbcencom.prepareStatement(
					ptSQLCantComStore.getCompleteForm());

				psCantComStore.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException(
				bArrayExpectedCantComStore ? 11L : 12L,
				(bArrayExpectedCantComStore ? "An array value" : "A primitive value") + " was expected");
		}

		// Block 4 has the same layout as block 0: the COD_CENTRAL array, the date and the (? = ?)
		// value.
		Vector vQueryArgumentEstimSalStore = (Vector)vArguments.get(4);
		if(vQueryArgumentEstimSalStore.size() != 3) throw new GcqsQuerySystemException(
			1L,
			"Invalid number of arguments"); 

		PatternTemplateSQL ptSQLEstimSalStore = null;
		boolean bArrayExpectedEstimSalStore = false;

		try
		{
			// Unlike the other per-store slots, this one takes ratio rows for
			// CENCMB_MARCOS_ENTREGA rows of type 'EC', outputs NULL as COD_ALMACEN_ENTREGAS and
			// does not group by store, so each row totals all stores for one COD_TIPO_COMBUSTIBLE,
			// COD_SUBTIPO_COMBUSTIBLE and month. Prices read VALOR_ESTIM_TRAN where the other
			// slots read VALOR_ESTIM.
			ptSQLEstimSalStore = new PatternTemplateSQL(
					"SELECT    "
				+ "NULL AS COD_CENTRAL ,    "
				+ "NULL AS COD_ALMACEN_ENTREGAS,    "
				+ "US.COD_TIPO_COMBUSTIBLE ,    "
				+ "US.COD_SUBTIPO_COMBUSTIBLE ,    "
				+ "TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' ) AS FECHA ,    "
				+ "SUM ( DECODE ((SELECT NVL(SUM(ENT1.CANTIDAD_ENT_PAGO), 0) FROM CENCMB_MARCOS_ENTREGA MC1, CENCMB_ENTREGAS ENT1 WHERE    "
				+ " \t"
				+ " \t"
				+ " \t"
				+ " MC1.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND MC1.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA AND   "
				+ " \t"
				+ "\t\t"
				+ " ENT1.N_MARCOS_ENTREGA = MC1.N_MARCOS_ENTREGA AND ENT1.COD_ESTADO NOT IN ('REC', 'PEN', 'VIR') AND   "
				+ " \t"
				+ "\t\t"
				+ " ENT1.FEC_REGUL IS NULL AND ENT1.FECHA_RECALCULO BETWEEN RATIO.FEC_RATIO AND LAST_DAY ( RATIO.FEC_RATIO )) ,0,    /* Entregas en el mes son 0 */   \t "
				+ "(SELECT SUM(ENT.CANTIDAD_ENT_PAGO) FROM CENCMB_MARCOS_ENTREGA MC, CENCMB_ENTREGAS ENT   \t\t "
				+ "WHERE MC.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND MC.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   \t "
				+ "AND ENT.N_MARCOS_ENTREGA = MC.N_MARCOS_ENTREGA AND ENT.COD_ESTADO NOT IN ( 'REC' , 'PEN' , 'VIR' )   \t "
				+ "AND ENT.FEC_REGUL IS NULL AND ENT.FECHA_RECALCULO <= LAST_DAY ( RATIO.FEC_RATIO ))   \t\t*    "
				+ "\t "
				+ "(SELECT DECODE (US.COD_ESTADO , 'CER',   "
				+ " \t DECODE (TO_CHAR(DECODE(US.COD_ESTADO, 'CUR', US.FEC_CURSO,   "
				+ "\t\t\t\t\t\t "
				+ "\t\t\t\t\t DECODE(US.COD_ESTADO, 'CFI',US.FEC_CIERRE_FISICO, US.FEC_CIERRE_CONTABLE)) , 'YYYY-MM' ) ,   "
				+ " \t\t\t\t\t\t\t"
				+ "TO_CHAR (RATIO.FEC_RATIO, 'YYYY-MM') ,   \t\t\t\t\t\t\t "
				+ "DECODE(PP.VALENTTR, 'FRAME', PPR.VALOR_REAL, PP.VALOR_REAL_PREV)"
				+ ",   \t\t\t\t\t\t\t "
				+ "DECODE(PP.VALENTTR, 'FRAME', PPR.VALOR_ESTIM_TRAN, PP.VALOR_ESTIM_PREV)) ,   \t\t\t "
				+ "DECODE(PP.VALENTTR, 'FRAME', PPR.VALOR_ESTIM_TRAN, PP.VALOR_ESTIM_PREV))   \t\t "
				+ "FROM CENCMB_PREVPAGO_REPARTO PPR WHERE PPR.N_PREVIS_PAGO=PP.N_PREVIS_PAGO AND   "
				+ "\t "
				+ "((PP.COD_TIPO_REVISION='SREV' AND   \t\t"
				+ " (PPR.COD_ALMACEN = RATIO.COD_ALMACEN_ENTREGAS OR"
				+ " (PPR.COD_ALMACEN IS NULL AND RATIO.COD_ALMACEN_ENTREGAS IS NULL)))   "
				+ "\t "
				+ "OR (PP.COD_TIPO_REVISION='RMEN' AND (PPR.COD_ALMACEN = RATIO.COD_ALMACEN_ENTREGAS) AND   \t\t"
				+ " PPR.MES BETWEEN TRUNC ( RATIO.FEC_RATIO, 'MM' ) AND LAST_DAY ( RATIO.FEC_RATIO ) ) ) ),    "
				+ "/* Si las entregas en el mes son distintas de 0, como hasta ahora */    "
				+ "(SELECT SUM(ENT.CANTIDAD_ENT_PAGO *    \t "
				+ "\t\t DECODE ( US.COD_ESTADO ,   \t "
				+ "\t\t 'CER' , DECODE ( TO_CHAR ( DECODE(US.COD_ESTADO, 'CUR',US.FEC_CURSO,DECODE(US.COD_ESTADO, 'CFI',US.FEC_CIERRE_FISICO, US.FEC_CIERRE_CONTABLE)) , 'YYYY-MM' ) ,   \t "
				+ "\t\t "
				+ "\t\t TO_CHAR ( ENT.FECHA_RECALCULO , 'YYYY-MM' ) , DECODE(PP.VALENTTR, 'FRAME', PPR.VALOR_REAL, PP.VALOR_REAL_PREV), DECODE(PP.VALENTTR, 'FRAME', PPR.VALOR_ESTIM_TRAN, PP.VALOR_ESTIM_PREV)) ,   \t\t"
				+ "\t "
				+ "DECODE(PP.VALENTTR, 'FRAME', PPR.VALOR_ESTIM_TRAN, PP.VALOR_ESTIM_PREV))) AS VALOR_SALIDAS   \t\t "
				+ "FROM CENCMB_MARCOS_ENTREGA MC, CENCMB_ENTREGAS ENT, CENCMB_PREVPAGO_REPARTO PPR   \t\t "
				+ "WHERE   "
				+ "\t \t "
				+ "MC.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   "
				+ "\t \t "
				+ "AND   "
				+ "\t \t "
				+ "MC.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   "
				+ "\t \t "
				+ "AND   "
				+ "\t \t "
				+ "ENT.N_MARCOS_ENTREGA = MC.N_MARCOS_ENTREGA   "
				+ "\t \t "
				+ "AND   "
				+ "\t \t "
				+ "ENT.COD_ESTADO NOT IN ( 'REC' , 'PEN' , 'VIR' )   "
				+ "\t \t "
				+ "AND   "
				+ "\t \t "
				+ "ENT.FEC_REGUL IS NULL   "
				+ "\t \t "
				+ "AND   "
				+ "\t \t "
				+ "ENT.FECHA_RECALCULO BETWEEN RATIO.FEC_RATIO AND LAST_DAY ( RATIO.FEC_RATIO )   "
				+ "\t \t "
				+ "AND   "
				+ "\t \t "
				+ "PPR.N_PREVIS_PAGO=PP.N_PREVIS_PAGO   "
				+ "\t \t "
				+ "AND   "
				+ "\t \t "
				+ "((PP.COD_TIPO_REVISION='SREV'   \t\t"
				+ " AND (PPR.COD_ALMACEN = RATIO.COD_ALMACEN_ENTREGAS OR (PPR.COD_ALMACEN IS NULL AND RATIO.COD_ALMACEN_ENTREGAS IS NULL)))"
				+ "   \t \t "
				+ "OR (PP.COD_TIPO_REVISION='RMEN' AND   \t\t"
				+ " (PPR.COD_ALMACEN = ENT.COD_ALMACEN)   \t\t"
				+ " AND   \t\t"
				+ " PPR.MES BETWEEN TRUNC ( ENT.FECHA_RECALCULO, 'MM' ) AND LAST_DAY ( ENT.FECHA_RECALCULO ) ) ) ) )    ) AS VALOR_SALIDAS    "
				+ "FROM    (SELECT DISTINCT RATIO.FEC_RATIO, MO.N_UNIDAD_SUMIN, MO.N_MARCOS_ENTREGA, MO.COD_ALMACEN_ENTREGAS FROM   \t "
				+ "CENCMB_RATIOS_CONSUMO RATIO, CENCMB_MARCOS_ENTREGA MO, CENCMB_VALOR_COMPRA_US CONS   \t "
				+ "WHERE   \t "
				+ "RATIO.COD_CENTRAL IN ( ? )   \t "
				+ "AND RATIO.COD_TIPO_RATIO='FIR'   \t "
				+ "AND RATIO.FEC_RATIO BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ))   \t "
				+ "AND CONS.N_RATIOS_CONSUMO=RATIO.N_RATIOS_CONSUMO   \t "
				+ "AND MO.N_MARCOS_ENTREGA = CONS.N_MARCOS_ENTREGA   \t "
				+ "AND MO.N_UNIDAD_SUMIN = CONS.N_UNIDAD_SUMIN    \t "
				+ "AND MO.COD_TIPO_MARCO IN ( 'EC' )) RATIO,    "
				+ "CENCMB_UNIDAD_SUMIN US,    "
				+ "CENCMB_PREVIS_PAGO PP    "
				+ "WHERE    "
				+ "(? = ? )    "
				+ "AND    "
				+ "US.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN    "
				+ "AND    "
				+ "US.COD_ESTADO IN ('CUR','CER','CFI')    "
				+ "AND    "
				+ "PP.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN    "
				+ "AND    "
				+ "(    "
				+ "( US.COD_ESTADO='CUR'    "
				+ "AND    "
				+ "US.FEC_CURSO <= LAST_DAY (RATIO.FEC_RATIO))    "
				+ "OR    "
				+ "( US.COD_ESTADO='CER'    "
				+ "AND    "
				+ "US.FEC_CIERRE_CONTABLE BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    "
				+ "OR    "
				+ "( US.COD_ESTADO='CFI'    "
				+ "AND    "
				+ "(    "
				+ "( PP.COD_TIPO_REVISION='SREV'    "
				+ "AND    "
				+ "US.FEC_CIERRE_FISICO BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    "
				+ "OR    "
				+ "( PP.COD_TIPO_REVISION='RMEN')    "
				+ ")    "
				+ ")    "
				+ ")    "
				+ "GROUP BY    "
				+ "\t "
				+ "NULL ,    "
				+ "\t "
				+ "US.COD_TIPO_COMBUSTIBLE ,    "
				+ "\t "
				+ "US.COD_SUBTIPO_COMBUSTIBLE ,    "
				+ "\t "
				+ "TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' )");

	bArrayExpectedEstimSalStore = true;
			if(((String[])vQueryArgumentEstimSalStore.get(0)).length == 0)
			{
				throw new GcqsQuerySystemException(
					19L,
					"Empty arrays not allowed");
			}

			// The outer DECODE chooses per ratio row: when the unit's deliveries in the ratio
			// month total 0, it multiplies all deliveries recalculated up to that month's end by
			// one price looked up for the ratio's store; otherwise it sums each delivery in the
			// month times a price chosen by that delivery's own month and COD_ALMACEN. Example:
			// nothing delivered in the month, 300 before it, price 2, gives 600; 40 delivered in
			// the month at price 2 gives 80.
			ptSQLEstimSalStore.setArgumentArray(
				new Integer(0).intValue(),
				(String[])vQueryArgumentEstimSalStore.get(0),
				new Integer(1).intValue());

			bArrayExpectedEstimSalStore = false;
			// The date fills both TO_DATE placeholders, so the window runs from January 1 of the
			// date's year to the end of its month.
			ptSQLEstimSalStore.setArgument(
				new Integer(1).intValue(),
				(String)vQueryArgumentEstimSalStore.get(1),
				new Integer(0).intValue()); 

			bArrayExpectedEstimSalStore = false;
			ptSQLEstimSalStore.setArgument(
				new Integer(2).intValue(),
				(String)vQueryArgumentEstimSalStore.get(1),
				new Integer(0).intValue()); 

			bArrayExpectedEstimSalStore = false;
			// Entry 2 goes to both sides of (? = ?).
			ptSQLEstimSalStore.setArgument(
				new Integer(3).intValue(),
				(String)vQueryArgumentEstimSalStore.get(2),
				new Integer(0).intValue()); 

			bArrayExpectedEstimSalStore = false;
			ptSQLEstimSalStore.setArgument(
				new Integer(4).intValue(),
				(String)vQueryArgumentEstimSalStore.get(2),
				new Integer(0).intValue()); 

			try
			{
				psEstimSalStore = conndbcencom.prepareStatement(
					ptSQLEstimSalStore.getCompleteForm());

				psEstimSalStore.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException(
				bArrayExpectedEstimSalStore ? 11L : 12L,
				(bArrayExpectedEstimSalStore ? "An array value" : "A primitive value") + " was expected");
		}

		// Block 5 holds only the COD_CENTRAL array and the date.
		Vector vQueryArgumentCantSalStore = (Vector)vArguments.get(5);
		if(vQueryArgumentCantSalStore.size() != 2) throw new GcqsQuerySystemException(
			1L,
			"Invalid number of arguments"); 

		PatternTemplateSQL ptSQLCantSalStore = null;
		boolean bArrayExpectedCantSalStore = false;

		try
		{
			// Sums CANTIDAD_ENT_PAGO of deliveries in the ratio month that belong to
			// CENCMB_MARCOS_ENTREGA rows whose N_MARCO_ANT equals the ratio row's
			// N_MARCOS_ENTREGA, not to that N_MARCOS_ENTREGA itself. A ratio row with no such
			// delivery yields NULL, which SUM skips, so a group where every row is NULL shows NULL
			// rather than 0.
			ptSQLCantSalStore = new PatternTemplateSQL(
					"SELECT    "
				+ "NULL AS COD_CENTRAL ,    "
				+ "RATIO.COD_ALMACEN_ENTREGAS,    "
				+ "US.COD_TIPO_COMBUSTIBLE ,    "
				+ "US.COD_SUBTIPO_COMBUSTIBLE ,    "
				+ "TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' ) AS FECHA ,    "
				+ "SUM ( (SELECT SUM(ENT.CANTIDAD_ENT_PAGO) AS VALOR_SALIDAS   \t "
				+ "FROM CENCMB_MARCOS_ENTREGA MC, CENCMB_ENTREGAS ENT   "
				+ "\t "
				+ "WHERE   "
				+ "\t\t "
				+ "MC.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   "
				+ "\t\t "
				+ "AND   "
				+ "\t\t "
				+ "MC.N_MARCO_ANT = RATIO.N_MARCOS_ENTREGA   "
				+ "\t\t "
				+ "AND   "
				+ "\t\t "
				+ "ENT.N_MARCOS_ENTREGA = MC.N_MARCOS_ENTREGA   "
				+ "\t\t "
				+ "AND   "
				+ "\t\t "
				+ "ENT.COD_ESTADO NOT IN ( 'REC' , 'PEN' , 'VIR' )   "
				+ "\t\t "
				+ "AND   "
				+ "\t\t "
				+ "ENT.FEC_REGUL IS NULL   "
				+ "\t\t "
				+ "AND   "
				+ "\t\t "
				+ "ENT.FECHA_RECALCULO BETWEEN RATIO.FEC_RATIO AND LAST_DAY ( RATIO.FEC_RATIO ))    "
				+ ") AS CANT_SALIDAS    "
				+ "FROM    "
				+ "CENCMB_UNIDAD_SUMIN US,    "
				+ "(SELECT DISTINCT RATIO.FEC_RATIO, MO.N_UNIDAD_SUMIN, MO.N_MARCOS_ENTREGA, MO.COD_ALMACEN_ENTREGAS FROM   \t "
				+ "CENCMB_RATIOS_CONSUMO RATIO, CENCMB_MARCOS_ENTREGA MO, CENCMB_VALOR_COMPRA_US CONS   \t "
				+ "WHERE   \t "
				+ "RATIO.COD_CENTRAL IN ( ? )   \t "
				+ "AND RATIO.COD_TIPO_RATIO='FIR'   \t "
				+ "AND RATIO.FEC_RATIO BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ))   \t "
				+ "AND CONS.N_RATIOS_CONSUMO=RATIO.N_RATIOS_CONSUMO   \t "
				+ "AND MO.N_MARCOS_ENTREGA = CONS.N_MARCOS_ENTREGA   \t "
				+ "AND MO.N_UNIDAD_SUMIN = CONS.N_UNIDAD_SUMIN   \t "
				+ "AND MO.COD_TIPO_MARCO IN ( 'EO' , 'IN' )    ) RATIO,    "
				+ "CENCMB_PREVIS_PAGO PP    "
				+ "WHERE    "
				+ "US.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN    "
				+ "AND    "
				+ "US.COD_ESTADO IN ('CUR','CER','CFI')    "
				+ "AND    "
				+ "PP.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN    "
				+ "AND    "
				+ "(    "
				+ "( US.COD_ESTADO='CUR'    "
				+ "AND    "
				+ "US.FEC_CURSO <= LAST_DAY (RATIO.FEC_RATIO))    "
				+ "OR    "
				+ "( US.COD_ESTADO='CER'    "
				+ "AND    "
				+ "US.FEC_CIERRE_CONTABLE BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    "
				+ "OR    "
				+ "( US.COD_ESTADO='CFI'    "
				+ "AND    "
				+ "(    "
				+ "( PP.COD_TIPO_REVISION='SREV'    "
				+ "AND    "
				+ "US.FEC_CIERRE_FISICO BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    "
				+ "OR    "
				+ "( PP.COD_TIPO_REVISION='RMEN')    "
				+ ")    "
				+ ")    "
				+ ")    "
				+ "GROUP BY    "
				+ "\t "
				+ "NULL ,    "
				+ "\t "
				+ "RATIO.COD_ALMACEN_ENTREGAS,    "
				+ "\t "
				+ "US.COD_TIPO_COMBUSTIBLE ,    "
				+ "\t "
				+ "US.COD_SUBTIPO_COMBUSTIBLE ,    "
				+ "\t "
				+ "TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' )");

	bArrayExpectedCantSalStore = true;
			if(((String[])vQueryArgumentCantSalStore.get(0)).length == 0)
			{
				throw new GcqsQuerySystemException(
					19L,
					"Empty arrays not allowed");
			}

			ptSQLCantSalStore.setArgumentArray(
				new Integer(0).intValue(),
				(String[])vQueryArgumentCantSalStore.get(0),
				new Integer(1).intValue());

			bArrayExpectedCantSalStore = false;
			// The date fills both TO_DATE placeholders, the window again running from January 1 of
			// its year to the end of its month.
			ptSQLCantSalStore.setArgument(
				new Integer(1).intValue(),
				(String)vQueryArgumentCantSalStore.get(1),
				new Integer(0).intValue()); 

			bArrayExpectedCantSalStore = false;
			ptSQLCantSalStore.setArgument(
				new Integer(2).intValue(),
				(String)vQueryArgumentCantSalStore.get(1),
				new Integer(0).intValue()); 

			try
			{
				psCantSalStore = conndbcencom.prepareStatement(
					ptSQLCantSalStore.getCompleteForm());

				psCantSalStore.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException(
				bArrayExpectedCantSalStore ? 11L : 12L,
				(bArrayExpectedCantSalStore ? "An array value" : "A primitive value") + " was expected");
		}

		// Built directly with prepareStatement rather than a template, so its single ? stays a
		// JDBC parameter that executeQuerys binds from block 6; it is the only statement created
		// with the caller's browse mode and CONCUR_READ_ONLY. The CONNECT BY walk starts at the
		// CENBDE_ELEMENTOS row of the given COD_EMPRESA, each next row being the one whose
		// COD_FUNCIONAL equals the previous row's COD_FUNCIONAL_PADRE, and returns the
		// CENCMB_DATOS_NIVEL_AGR rows attached to any element on that chain.
		psMagnitude = conndbcencom.prepareStatement(
				"SELECT   "
			+ "CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR ,   "
			+ "CENCMB_DATOS_NIVEL_AGR.OPTIMIST_LOCK ,   "
			+ "CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC ,   "
			+ "CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT ,   "
			+ "CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON ,   "
			+ "CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT ,   "
			+ "CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON ,   "
			+ "CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE ,   "
			+ "CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE ,   "
			+ "CENCMB_DATOS_NIVEL_AGR.PORC_IVA ,   "
			+ "CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT ,   "
			+ "CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON ,   "
			+ "CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG ,   "
			+ "CENCMB_DATOS_NIVEL_AGR.N_UNIDAD_ENERG ,   "
			+ "CENCMB_DATOS_NIVEL_AGR.COD_HUMEDAD_MERMAS ,   "
			+ "CENCMB_DATOS_NIVEL_AGR.COD_PARAM_ENERG_PP ,   "
			+ "CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENERG_PP ,   "
			+ "CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_PP ,   "
			+ "CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_TERM_EN_PP,   "
			+ "CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR   "
			+ "FROM   "
			+ "CENCMB_DATOS_NIVEL_AGR,   "
			+ "(   "
			+ "SELECT    "
			+ "ID_SECUENCIAL_ELEMENTOS   "
			+ "FROM    "
			+ "(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS    "
			+ "FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU    "
			+ "START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )    "
			+ "CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   "
			+ ") ELEMENTOS   "
			+ "WHERE   "
			+ "CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS",
			nBrowseMode,
			ResultSet.CONCUR_READ_ONLY);

		// No row limit, as for the template-built statements.
		psMagnitude.setMaxRows(0);

		// Block 7 holds one entry, bound to CENCMB_OBS_INFORMES.ANNO; block 6 is skipped here
		// because psMagnitude receives its value only at execution time.
		Vector vQueryArgumentObservations = (Vector)vArguments.get(7);
		if(vQueryArgumentObservations.size() != 1) throw new GcqsQuerySystemException(
			1L,
			"Invalid number of arguments"); 

		PatternTemplateSQL ptSQLObservations = null;
		boolean bArrayExpectedObservations = false;

		try
		{
			// Reads the CENCMB_OBS_INFORMES rows for COD_INFORME '10' and COD_CENTRAL 'TRANSITOS'
			// of one ANNO, ordered by COD_ALMACEN, COD_SUBTIPO_COMBUSTIBLE and MES.
			ptSQLObservations = new PatternTemplateSQL(
					"SELECT   "
				+ "CENCMB_OBS_INFORMES.COD_CENTRAL ,   "
				+ "CENCMB_OBS_INFORMES.COD_ALMACEN,   "
				+ "CENCMB_OBS_INFORMES.COD_TIPO_COMBUSTIBLE , "
				+ "CENCMB_OBS_INFORMES.COD_SUBTIPO_COMBUSTIBLE ,   "
				+ "CENCMB_OBS_INFORMES.N_COMBUSTIBLE , "
				+ "CENCMB_OBS_INFORMES.MES , "
				+ "CENCMB_OBS_INFORMES.OBSERVACIONES   "
				+ "FROM   "
				+ "CENCMB_OBS_INFORMES   "
				+ "WHERE    "
				+ "CENCMB_OBS_INFORMES.COD_INFORME = '10'    "
				+ "AND    "
				+ "CENCMB_OBS_INFORMES.COD_CENTRAL='TRANSITOS'    "
				+ "AND    "
				+ "CENCMB_OBS_INFORMES.ANNO = ?   "
				+ "ORDER BY   "
				+ "CENCMB_OBS_INFORMES.COD_ALMACEN, "
				+ "CENCMB_OBS_INFORMES.COD_SUBTIPO_COMBUSTIBLE ,    "
				+ "CENCMB_OBS_INFORMES.MES");

	bArrayExpectedObservations = false;
			// The only entry is scalar, so a String[] here gives code 12.
			ptSQLObservations.setArgument(
				new Integer(0).intValue(),
				(String)vQueryArgumentObservations.get(0),
				new Integer(1).intValue()); 

			try
			{
				psObservations = conndbcencom.prepareStatement(
					ptSQLObservations.getCompleteForm());

				psObservations.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException(
				bArrayExpectedObservations ? 11L : 12L,
				(bArrayExpectedObservations ? "An array value" : "A primitive value") + " was expected");
		}

		// Block 8 holds a date, used for both year bounds, and a COD_EMPRESA value.
		Vector vQueryArgumentClosed = (Vector)vArguments.get(8);
		if(vQueryArgumentClosed.size() != 2) throw new GcqsQuerySystemException(
			1L,
			"Invalid number of arguments"); 

		PatternTemplateSQL ptSQLClosed = null;
		boolean bArrayExpectedClosed = false;

		try
		{
			// Counts distinct COD_CENTRAL values with 'FIR' ratios per COD_TIPO_COMBUSTIBLE,
			// COD_SUBTIPO_COMBUSTIBLE and month of the date's whole calendar year, for one
			// COD_EMPRESA, reading CENCMB_VALOR_COMPRA_EXIST and taking no COD_CENTRAL list. The
			// bounds are rebuilt as text, the date's year joined with '-01-01' and '-12-31', so
			// any day in year Y yields January 1 through December 31 of Y, unlike the slots that
			// stop at the date's month.
			ptSQLClosed = new PatternTemplateSQL(
					"SELECT   "
				+ "COUNT ( DISTINCT CENCMB_RATIOS_CONSUMO.COD_CENTRAL ) AS NUM_CENTRALES ,   "
				+ "CENCMB_VALOR_COMPRA_EXIST.COD_TIPO_COMBUSTIBLE ,   "
				+ "CENCMB_VALOR_COMPRA_EXIST.COD_SUBTIPO_COMBUSTIBLE ,   "
				+ "TO_CHAR ( CENCMB_RATIOS_CONSUMO.FEC_RATIO , 'YYYY-MM' ) AS FECHA   "
				+ "FROM   "
				+ "CENCMB_RATIOS_CONSUMO ,   "
				+ "CENCMB_VALOR_COMPRA_EXIST   "
				+ "WHERE   "
				+ "CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO='FIR'   "
				+ "AND   "
				+ "CENCMB_RATIOS_CONSUMO.FEC_RATIO BETWEEN TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-01-01' ) , 'YYYY-MM-DD' ) AND TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-12-31' ) , 'YYYY-MM-DD' )   "
				+ "AND   "
				+ "CENCMB_VALOR_COMPRA_EXIST.N_RATIOS_CONSUMO=CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO   "
				+ "AND   "
				+ "CENCMB_RATIOS_CONSUMO.COD_EMPRESA = ?   "
				+ "GROUP BY   "
				+ "CENCMB_VALOR_COMPRA_EXIST.COD_TIPO_COMBUSTIBLE ,   "
				+ "CENCMB_VALOR_COMPRA_EXIST.COD_SUBTIPO_COMBUSTIBLE ,   "
				+ "TO_CHAR ( CENCMB_RATIOS_CONSUMO.FEC_RATIO , 'YYYY-MM' )");

	bArrayExpectedClosed = false;
			// The date fills the first two placeholders, the lower and upper year bounds.
			ptSQLClosed.setArgument(
				new Integer(0).intValue(),
				(String)vQueryArgumentClosed.get(0),
				new Integer(0).intValue()); 

			bArrayExpectedClosed = false;
			ptSQLClosed.setArgument(
				new Integer(1).intValue(),
				(String)vQueryArgumentClosed.get(0),
				new Integer(0).intValue()); 

			bArrayExpectedClosed = false;
			// The COD_EMPRESA value fills the third placeholder.
			ptSQLClosed.setArgument(
				new Integer(2).intValue(),
				(String)vQueryArgumentClosed.get(1),
				new Integer(1).intValue()); 

			try
			{
				psClosed = conndbcencom.prepareStatement(
					ptSQLClosed.getCompleteForm());

				psClosed.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException(
				bArrayExpectedClosed ? 11L : 12L,
				(bArrayExpectedClosed ? "An array value" : "A primitive value") + " was expected");
		}

		// Block 9 has the same layout as block 2: the COD_REFERENCIA value, the COD_CENTRAL array,
		// the date and the (? = ?) value.
		Vector vQueryArgumentEstimMerStore = (Vector)vArguments.get(9);
		if(vQueryArgumentEstimMerStore.size() != 4) throw new GcqsQuerySystemException(
			1L,
			"Invalid number of arguments"); 

		PatternTemplateSQL ptSQLEstimMerStore = null;
		boolean bArrayExpectedEstimMerStore = false;

		try
		{
			// Prices deliveries in the ratio month whose COD_REFERENCIA equals the bound value,
			// the counterpart of slot 2's <> filter, using the real-or-estimate rule judged
			// against each delivery's FECHA_RECALCULO month; 'RMEN' rows of
			// CENCMB_PREVPAGO_REPARTO must also have MES in that month. Ratio rows without such
			// deliveries add 0 through NVL, and slot 2's CENCMB_PREFACTURAS and
			// CENCMB_GRUPO_DESVIOS fallback is absent.
			ptSQLEstimMerStore = new PatternTemplateSQL(
					"SELECT    "
				+ "NULL AS COD_CENTRAL ,    "
				+ "RATIO.COD_ALMACEN_ENTREGAS,    "
				+ "US.COD_TIPO_COMBUSTIBLE ,    "
				+ "US.COD_SUBTIPO_COMBUSTIBLE ,    "
				+ "TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' ) AS FECHA ,    "
				+ "SUM (NVL((SELECT SUM(ENT.CANTIDAD_ENT_PAGO *    \t "
				+ " \t\t\t DECODE ( US.COD_ESTADO ,   \t "
				+ "\t\t 'CER' , DECODE ( TO_CHAR ( DECODE(US.COD_ESTADO, 'CUR',US.FEC_CURSO,DECODE(US.COD_ESTADO, 'CFI',US.FEC_CIERRE_FISICO, US.FEC_CIERRE_CONTABLE)) , 'YYYY-MM' ) ,   \t "
				+ "\t\t TO_CHAR ( ENT.FECHA_RECALCULO , 'YYYY-MM' ) , DECODE(PP.VALENTTR, 'FRAME', PPR.VALOR_REAL, PP.VALOR_REAL_PREV), DECODE(PP.VALENTTR, 'FRAME', PPR.VALOR_ESTIM, PP.VALOR_ESTIM_PREV)) ,   \t\t"
				+ "\t "
				+ "\t\t\t DECODE(PP.VALENTTR, 'FRAME', PPR.VALOR_ESTIM, PP.VALOR_ESTIM_PREV))) AS VALOR_SALIDAS   \t "
				+ "FROM CENCMB_ENTREGAS ENT, CENCMB_PREVPAGO_REPARTO PPR   \t "
				+ "WHERE    "
				+ "\t "
				+ "ENT.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   \t "
				+ "AND   \t "
				+ "ENT.COD_REFERENCIA = ?    \t "
				+ "AND    "
				+ "\t "
				+ "ENT.COD_ESTADO NOT IN ( 'REC' , 'PEN' , 'VIR' )    "
				+ "\t "
				+ "AND    "
				+ "\t "
				+ "ENT.FEC_REGUL IS NULL    "
				+ "\t "
				+ "AND    "
				+ "\t "
				+ "ENT.FECHA_RECALCULO BETWEEN RATIO.FEC_RATIO AND LAST_DAY ( RATIO.FEC_RATIO )    "
				+ "\t "
				+ "AND    "
				+ "\t "
				+ "PPR.N_PREVIS_PAGO=PP.N_PREVIS_PAGO    "
				+ "\t "
				+ "AND    "
				+ "\t "
				+ "((PP.COD_TIPO_REVISION='SREV'   \t "
				+ "AND (PPR.COD_ALMACEN = RATIO.COD_ALMACEN_ENTREGAS OR (PPR.COD_ALMACEN IS NULL AND RATIO.COD_ALMACEN_ENTREGAS IS NULL)))    "
				+ "\t "
				+ "OR (PP.COD_TIPO_REVISION='RMEN' AND   \t "
				+ "(PPR.COD_ALMACEN = RATIO.COD_ALMACEN_ENTREGAS OR (PPR.COD_ALMACEN IS NULL AND RATIO.COD_ALMACEN_ENTREGAS IS NULL))   \t "
				+ "AND   \t "
				+ "PPR.MES BETWEEN TRUNC ( ENT.FECHA_RECALCULO, 'MM' ) AND LAST_DAY ( ENT.FECHA_RECALCULO ) ) ) ),0)    "
				+ ") AS VALOR_COMPRAS    "
				+ "FROM    "
				+ "(SELECT DISTINCT RATIO.FEC_RATIO, MO.N_UNIDAD_SUMIN, MO.N_MARCOS_ENTREGA, MO.COD_ALMACEN_ENTREGAS FROM    "
				+ "CENCMB_RATIOS_CONSUMO RATIO, CENCMB_MARCOS_ENTREGA MO, CENCMB_VALOR_COMPRA_US CONS    "
				+ "WHERE    "
				+ "\t "
				+ "RATIO.COD_CENTRAL IN ( ? )   \t "
				+ "AND RATIO.COD_TIPO_RATIO='FIR'   \t "
				+ "AND RATIO.FEC_RATIO BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ))   \t "
				+ "AND CONS.N_RATIOS_CONSUMO=RATIO.N_RATIOS_CONSUMO   \t "
				+ "AND MO.N_UNIDAD_SUMIN=CONS.N_UNIDAD_SUMIN   \t "
				+ "AND MO.N_MARCOS_ENTREGA = CONS.N_MARCOS_ENTREGA   \t "
				+ "AND MO.COD_TIPO_MARCO IN ( 'EO' , 'IN' )    ) RATIO,    "
				+ "CENCMB_UNIDAD_SUMIN US,    "
				+ "CENCMB_PREVIS_PAGO PP    "
				+ "WHERE    "
				+ "(? = ? )    "
				+ "AND    "
				+ "US.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN    "
				+ "AND    "
				+ "US.COD_ESTADO IN ('CUR','CER','CFI')    "
				+ "AND    "
				+ "PP.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN    "
				+ "AND    "
				+ "(    "
				+ "( US.COD_ESTADO='CUR'    "
				+ "AND    "
				+ "US.FEC_CURSO <= LAST_DAY (RATIO.FEC_RATIO))    "
				+ "OR    "
				+ "( US.COD_ESTADO='CER'    "
				+ "AND    "
				+ "US.FEC_CIERRE_CONTABLE BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    "
				+ "OR    "
				+ "( US.COD_ESTADO='CFI'    "
				+ "AND    "
				+ "(    "
				+ "( PP.COD_TIPO_REVISION='SREV'    "
				+ "AND    "
				+ "US.FEC_CIERRE_FISICO BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    "
				+ "OR    "
				+ "( PP.COD_TIPO_REVISION='RMEN')    "
				+ ")    "
				+ ")    "
				+ ")    "
				+ "GROUP BY    "
				+ "\t "
				+ "NULL ,    "
				+ "\t "
				+ "RATIO.COD_ALMACEN_ENTREGAS,    "
				+ "\t "
				+ "US.COD_TIPO_COMBUSTIBLE ,    "
				+ "\t "
				+ "US.COD_SUBTIPO_COMBUSTIBLE ,    "
				+ "\t "
				+ "TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' )");

	bArrayExpectedEstimMerStore = false;
			ptSQLEstimMerStore.setArgument(
				new Integer(0).intValue(),
				(String)vQueryArgumentEstimMerStore.get(0),
				new Integer(0).intValue()); 

			bArrayExpectedEstimMerStore = true;
			if(((String[])vQueryArgumentEstimMerStore.get(1)).length == 0)
			{
				throw new GcqsQuerySystemException(
					19L,
					"Empty arrays not allowed");
			}

			// The array is entry 1 and fills the second placeholder, inside the RATIO view;
			// entries 2 and 3 then fill the date pair and the (? = ?) pair.
			ptSQLEstimMerStore.setArgumentArray(
				new Integer(1).intValue(),
				(String[])vQueryArgumentEstimMerStore.get(1),
				new Integer(1).intValue());

			bArrayExpectedEstimMerStore = false;
			ptSQLEstimMerStore.setArgument(
				new Integer(2).intValue(),
				(String)vQueryArgumentEstimMerStore.get(2),
				new Integer(0).intValue()); 

			bArrayExpectedEstimMerStore = false;
			ptSQLEstimMerStore.setArgument(
				new Integer(3).intValue(),
				(String)vQueryArgumentEstimMerStore.get(2),
				new Integer(0).intValue()); 

			bArrayExpectedEstimMerStore = false;
			ptSQLEstimMerStore.setArgument(
				new Integer(4).intValue(),
				(String)vQueryArgumentEstimMerStore.get(3),
				new Integer(0).intValue()); 

			bArrayExpectedEstimMerStore = false;
			ptSQLEstimMerStore.setArgument(
				new Integer(5).intValue(),
				(String)vQueryArgumentEstimMerStore.get(3),
				new Integer(0).intValue()); 

			try
			{
				psEstimMerStore = conndbcencom.prepareStatement(
					ptSQLEstimMerStore.getCompleteForm());

				psEstimMerStore.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException(
				bArrayExpectedEstimMerStore ? 11L : 12L,
				(bArrayExpectedEstimMerStore ? "An array value" : "A primitive value") + " was expected");
		}

		// Block 10 has the same layout as block 3: the COD_CENTRAL array, the date, then the
		// COD_REFERENCIA value.
		Vector vQueryArgumentCantMerStore = (Vector)vArguments.get(10);
		if(vQueryArgumentCantMerStore.size() != 3) throw new GcqsQuerySystemException(
			1L,
			"Invalid number of arguments"); 

		PatternTemplateSQL ptSQLCantMerStore = null;
		boolean bArrayExpectedCantMerStore = false;

		try
		{
			// Same as slot 3 except that deliveries must match the reference with =, so slots 3
			// and 10 divide deliveries with a non-null COD_REFERENCIA between them; as in slot 3,
			// groups without deliveries produce no row.
			ptSQLCantMerStore = new PatternTemplateSQL(
					"SELECT    "
				+ " \t\t"
				+ "NULL AS COD_CENTRAL,   \t\t"
				+ "RATIO.COD_ALMACEN_ENTREGAS,   \t\t"
				+ "US.COD_TIPO_COMBUSTIBLE,   \t\t"
				+ "US.COD_SUBTIPO_COMBUSTIBLE,   \t\t"
				+ "TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' ) AS FECHA,   \t\t"
				+ "SUM (ENT.CANTIDAD_ENT_PAGO) AS CANT_COMPRAS    "
				+ "FROM    CENCMB_UNIDAD_SUMIN US,    "
				+ "(SELECT DISTINCT RATIO.FEC_RATIO, MO.N_UNIDAD_SUMIN, MO.N_MARCOS_ENTREGA, MO.COD_ALMACEN_ENTREGAS FROM   \t "
				+ "CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US CONS, CENCMB_MARCOS_ENTREGA MO   \t "
				+ "WHERE   \t "
				+ "RATIO.COD_CENTRAL IN ( ? )   \t "
				+ "AND RATIO.COD_TIPO_RATIO='FIR'   \t "
				+ "AND RATIO.FEC_RATIO BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ))   \t "
				+ "AND CONS.N_RATIOS_CONSUMO=RATIO.N_RATIOS_CONSUMO   \t "
				+ "AND MO.COD_TIPO_MARCO IN ( 'EO' , 'IN' )   \t "
				+ "AND MO.N_MARCOS_ENTREGA = CONS.N_MARCOS_ENTREGA   \t "
				+ "AND MO.N_UNIDAD_SUMIN = CONS.N_UNIDAD_SUMIN    ) RATIO,    "
				+ "CENCMB_ENTREGAS ENT,    "
				+ "CENCMB_PREVIS_PAGO PP    "
				+ "WHERE    "
				+ "US.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN    "
				+ "AND    "
				+ "US.COD_ESTADO IN ('CUR','CER','CFI')    "
				+ "AND    "
				+ "PP.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN    "
				+ "AND    "
				+ "(    "
				+ "( US.COD_ESTADO='CUR'    "
				+ "AND    "
				+ "US.FEC_CURSO <= LAST_DAY (RATIO.FEC_RATIO))    "
				+ "OR    "
				+ "( US.COD_ESTADO='CER'    "
				+ "AND    "
				+ "US.FEC_CIERRE_CONTABLE BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    "
				+ "OR    "
				+ "( US.COD_ESTADO='CFI'    "
				+ "AND    "
				+ "(    "
				+ "( PP.COD_TIPO_REVISION='SREV'    "
				+ "AND    "
				+ "US.FEC_CIERRE_FISICO BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    "
				+ "OR    "
				+ "( PP.COD_TIPO_REVISION='RMEN')    "
				+ ")    "
				+ ")    "
				+ ")    "
				+ "AND ENT.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA    "
				+ "AND ENT.COD_ESTADO NOT IN ( 'REC' , 'PEN' , 'VIR' )    "
				+ "AND ENT.COD_REFERENCIA = ?    "
				+ "AND ENT.FEC_REGUL IS NULL    "
				+ "AND TRUNC(ENT.FECHA_RECALCULO,'MM') = RATIO.FEC_RATIO    "
				+ "GROUP BY    "
				+ "\t "
				+ "NULL ,    "
				+ "\t "
				+ "RATIO.COD_ALMACEN_ENTREGAS,    "
				+ "\t "
				+ "US.COD_TIPO_COMBUSTIBLE ,    "
				+ "\t "
				+ "US.COD_SUBTIPO_COMBUSTIBLE ,    "
				+ "\t "
				+ "TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' )");

	bArrayExpectedCantMerStore = true;
			if(((String[])vQueryArgumentCantMerStore.get(0)).length == 0)
			{
				throw new GcqsQuerySystemException(
					19L,
					"Empty arrays not allowed");
			}

			ptSQLCantMerStore.setArgumentArray(
				new Integer(0).intValue(),
				(String[])vQueryArgumentCantMerStore.get(0),
				new Integer(1).intValue());

			bArrayExpectedCantMerStore = false;
			ptSQLCantMerStore.setArgument(
				new Integer(1).intValue(),
				(String)vQueryArgumentCantMerStore.get(1),
				new Integer(0).intValue()); 

			bArrayExpectedCantMerStore = false;
			ptSQLCantMerStore.setArgument(
				new Integer(2).intValue(),
				(String)vQueryArgumentCantMerStore.get(1),
				new Integer(0).intValue()); 

			bArrayExpectedCantMerStore = false;
			// The reference fills the last placeholder, the ENT.COD_REFERENCIA = ? condition.
			ptSQLCantMerStore.setArgument(
				new Integer(3).intValue(),
				(String)vQueryArgumentCantMerStore.get(2),
				new Integer(0).intValue()); 

			try
			{
				psCantMerStore = conndbcencom.prepareStatement(
					ptSQLCantMerStore.getCompleteForm());

				psCantMerStore.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException(
				bArrayExpectedCantMerStore ? 11L : 12L,
				(bArrayExpectedCantMerStore ? "An array value" : "A primitive value") + " was expected");
		}

		// Block 11 holds the COD_CENTRAL array at entry 0 and the date at entry 1, yet the array
		// fills the third placeholder and the date fills the other four.
		Vector vQueryArgumentEstimRegStore = (Vector)vArguments.get(11);
		if(vQueryArgumentEstimRegStore.size() != 2) throw new GcqsQuerySystemException(
			1L,
			"Invalid number of arguments"); 

		PatternTemplateSQL ptSQLEstimRegStore = null;
		boolean bArrayExpectedEstimRegStore = false;

		try
		{
			// Sums, per COD_ALMACEN, COD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE and
			// FEC_APLICACION, EXIST_FINALES_TOT minus EXIST_ANT_TOT and VAL_EXIST_FIN minus
			// VAL_EXIST_ANT, for stores listed in CENCMB_VALOR_COMPRA_US under ratios of the
			// chosen centrals within the same window. The window runs from the start of the date's
			// year to the first day of its month, inclusive: a date in May of Y keeps January 1
			// through May 1 of Y. Grouping by the full FEC_APLICACION gives two rows with one
			// FECHA when two days of a month occur.
			ptSQLEstimRegStore = new PatternTemplateSQL(
					"SELECT   "
				+ "\t "
				+ "NULL AS COD_CENTRAL,   "
				+ "\t "
				+ "EXIST.COD_ALMACEN AS COD_ALMACEN,   "
				+ "\t "
				+ "EXIST.COD_TIPO_COMBUSTIBLE,   "
				+ "\t "
				+ "EXIST.COD_SUBTIPO_COMBUSTIBLE,   "
				+ "\t "
				+ "TO_CHAR(EXIST.FEC_APLICACION, 'YYYY-MM' ) AS FECHA,   "
				+ "\t "
				+ "SUM(EXIST.EXIST_FINALES_TOT - EXIST_ANT_TOT) AS CANT_REGUL,   "
				+ "\t "
				+ "SUM(EXIST.VAL_EXIST_FIN - VAL_EXIST_ANT) AS VAL_REGUL   "
				+ "FROM   "
				+ "\t "
				+ "CENCMB_EXIST_REGUL_ALMACEN_INT EXIST   "
				+ "WHERE   "
				+ "\t "
				+ "EXIST.FEC_APLICACION <= TRUNC(? , 'MM')   "
				+ "\t "
				+ "AND   "
				+ "\t "
				+ "TRUNC(EXIST.FEC_APLICACION,'YYYY') = TRUNC(? , 'YYYY')   "
				+ "\t "
				+ "AND   "
				+ "\t "
				+ "EXIST.COD_ALMACEN IN (   "
				+ " \t \t\t\t\t "
				+ "SELECT VCUS.COD_ALMACEN   "
				+ " \t\t\t\t\t"
				+ "FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US VCUS   \t\t\t\t\t"
				+ " WHERE   \t\t\t\t\t"
				+ "\t \t\t "
				+ "RATIO.COD_CENTRAL IN (? )   \t\t\t\t\t\t\t"
				+ "AND   \t\t\t\t\t\t\t"
				+ "RATIO.FEC_RATIO <= TRUNC(? , 'MM')   \t\t\t\t\t\t\t"
				+ "AND   \t\t\t\t\t\t\t"
				+ "TRUNC(RATIO.FEC_RATIO,'YYYY') = TRUNC(? , 'YYYY')   \t\t\t\t\t\t\t"
				+ "AND   \t\t\t\t\t\t\t"
				+ "VCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO)   "
				+ "GROUP BY "
				+ "\t EXIST.COD_ALMACEN, "
				+ "EXIST.COD_TIPO_COMBUSTIBLE, "
				+ "EXIST.COD_SUBTIPO_COMBUSTIBLE, "
				+ "EXIST.FEC_APLICACION");

			bArrayExpectedEstimRegStore = false;
			// Here the date is not bound as a bare value but wrapped in a TO_DATE('...',
			// 'YYYY-MM-DD') expression, because this SQL places the placeholder directly inside
			// TRUNC(? , 'MM') with no TO_DATE of its own. The same expression is built for all
			// four date placeholders.
			ptSQLEstimRegStore.setArgument(
				new Integer(0).intValue(),
				("TO_DATE('" +
					quoteLiteral((String)vQueryArgumentEstimRegStore.get(1)) + "', 'YYYY-MM-DD')"
				),
				new Integer(1).intValue()); 

			bArrayExpectedEstimRegStore = false;
			ptSQLEstimRegStore.setArgument(
				new Integer(1).intValue(),
				("TO_DATE('" +
					quoteLiteral((String)vQueryArgumentEstimRegStore.get(1)) + "', 'YYYY-MM-DD')"
				),
				new Integer(1).intValue()); 

			bArrayExpectedEstimRegStore = true;
			if(((String[])vQueryArgumentEstimRegStore.get(0)).length == 0)
			{
				throw new GcqsQuerySystemException(
					19L,
					"Empty arrays not allowed");
			}

			// The array fills the third placeholder, the COD_CENTRAL list of the
			// CENCMB_VALOR_COMPRA_US subquery; the empty-array check above applies as in the other
			// slots.
			ptSQLEstimRegStore.setArgumentArray(
				new Integer(2).intValue(),
				(String[])vQueryArgumentEstimRegStore.get(0),
				new Integer(1).intValue());

			bArrayExpectedEstimRegStore = false;
			ptSQLEstimRegStore.setArgument(
				new Integer(3).intValue(),
				("TO_DATE('" +
					quoteLiteral((String)vQueryArgumentEstimRegStore.get(1)) + "', 'YYYY-MM-DD')"
				),
				new Integer(1).intValue()); 

			bArrayExpectedEstimRegStore = false;
			// The last placeholder is the year bound of the ratio subquery, so ratios and
			// regularisation rows are limited to the same window.
			ptSQLEstimRegStore.setArgument(
				new Integer(4).intValue(),
				("TO_DATE('" +
					quoteLiteral((String)vQueryArgumentEstimRegStore.get(1)) + "', 'YYYY-MM-DD')"
				),
				new Integer(1).intValue()); 

			try
			{
				psEstimRegStore = conndbcencom.prepareStatement(
					ptSQLEstimRegStore.getCompleteForm());

				psEstimRegStore.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException(
				bArrayExpectedEstimRegStore ? 11L : 12L,
				(bArrayExpectedEstimRegStore ? "An array value" : "A primitive value") + " was expected");
		}
	}	

	// Doubles single quotes so the value cannot leave the SQL date literal it is placed in
	private static String quoteLiteral(
		String strValue)
	{
		// A null entry returns null, and the string concatenation in prepare then writes the text
		// null between the quotes.
		return strValue == null ? null : strValue.replace("'", "''");
	}

	/**
	 * Returns true when a connection is lent or already held, borrowing from the pool only when
	 * none is held; a pool exception's message goes to strError and the result is false, which
	 * prepare turns into an SQLException. strError is reset on each call, so earlier messages are
	 * discarded.
	 */
	private boolean openConnections(
		)
	{
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection)
		{
			try
			{
				if(conndbcencom == null)
				{
					// The pool is addressed by the name "dbcencom" together with this class's
					// name, the same pair closeConnections passes when freeing.
					conndbcencom = refPool.getConnection("dbcencom",
						"CENCMB_GET_REPORT_TRANS_EXISTENCES_BY_STORE_NEW_PRICE_SAL");
				}
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Releases only a pooled connection; with a lent connection it does nothing and returns true,
	 * leaving closing to the caller. Like openConnections, it clears strError first.
	 */
	private boolean closeConnections(
		)
	{
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection)
		{
			try
			{
				if(conndbcencom != null)
				{
					refPool.freeConnection("dbcencom",
						"CENCMB_GET_REPORT_TRANS_EXISTENCES_BY_STORE_NEW_PRICE_SAL",
						conndbcencom);
				}
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing failed, so the next openConnections borrows afresh instead
			// of reusing that connection.
			conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * Runs the prepared statements one after another in slot order on the same connection, so up
	 * to twelve ResultSets are open at once, and collects each as a name and ResultSet pair. A
	 * failure at any slot stops the run; ResultSets already produced stay open on their statements
	 * until closeStatements, and vResultSet keeps its previous value.
	 */
	private boolean executeQuerys(
		) throws
			GcqsQuerySystemException
	{
		try
		{
		// Filled separately and assigned to vResultSet only after the last query succeeds, so
		// getResultSet never sees a partly filled set.
		Vector vResultSetAux = new Vector(12);

		// Index 0 holds the name that getResultSet matches and index 1 the ResultSet; the name
		// strings here and there must stay identical.
		Vector vResultSetEstimStore = new Vector(2);
		vResultSetEstimStore.add(
			new Integer(0).intValue(),
			"CENCMB_GET_REPORT_TRANS_MERM_ESTIM_STORE_QUERY");
		vResultSetEstimStore.add(
			new Integer(1).intValue(),
			psEstimStore.executeQuery());
		vResultSetAux.add(0,vResultSetEstimStore);

		Vector vResultSetCantStore = new Vector(2);
		vResultSetCantStore.add(
			new Integer(0).intValue(),
			"CENCMB_GET_REPORT_TRANS_MERM_CANT_STORE_QUERY");
		vResultSetCantStore.add(
			new Integer(1).intValue(),
			psCantStore.executeQuery());
		vResultSetAux.add(1,vResultSetCantStore);

		Vector vResultSetEstimComStore = new Vector(2);
		vResultSetEstimComStore.add(
			new Integer(0).intValue(),
			"CENCMB_GET_REPORT_TRANS_MERM_ESTIM_COM_STORE_QUERY");
		vResultSetEstimComStore.add(
			new Integer(1).intValue(),
			psEstimComStore.executeQuery());
		vResultSetAux.add(2,vResultSetEstimComStore);

		Vector vResultSetCantComStore = new Vector(2);
		vResultSetCantComStore.add(
			new Integer(0).intValue(),
			"CENCMB_GET_REPORT_TRANS_MERM_CANT_COM_STORE_QUERY");
		vResultSetCantComStore.add(
			new Integer(1).intValue(),
			psCantComStore.executeQuery());
		vResultSetAux.add(3,vResultSetCantComStore);

		Vector vResultSetEstimSalStore = new Vector(2);
		vResultSetEstimSalStore.add(
			new Integer(0).intValue(),
			"CENCMB_GET_REPORT_TRANS_MERM_EST_SAL_ST_NEW_PRICE_Q");
		vResultSetEstimSalStore.add(
			new Integer(1).intValue(),
			psEstimSalStore.executeQuery());
		vResultSetAux.add(4,vResultSetEstimSalStore);

		Vector vResultSetCantSalStore = new Vector(2);
		vResultSetCantSalStore.add(
			new Integer(0).intValue(),
			"CENCMB_GET_REPORT_TRANS_MERM_CANT_SAL_STORE_QUERY");
		vResultSetCantSalStore.add(
			new Integer(1).intValue(),
			psCantSalStore.executeQuery());
		vResultSetAux.add(5,vResultSetCantSalStore);

		// Block 6 is checked here rather than in prepare, so a block 6 with other than one entry
		// is reported only after the first six queries have already run.
		Vector vQueryArgument = (Vector)vArguments.get(6);
		if(vQueryArgument.size() != 1) throw new GcqsQuerySystemException(
			1L,
			"Invalid number of arguments"); 

		// Binds the COD_EMPRESA value as JDBC parameter 1, the START WITH condition of the CONNECT
		// BY walk; a non-String entry fails this cast and is reported through the generic handler
		// as code -2.
		psMagnitude.setString(
			1,
			(String)vQueryArgument.get(0));

		Vector vResultSetMagnitude = new Vector(2);
		vResultSetMagnitude.add(
			new Integer(0).intValue(),
			"CENCMB_GET_DEL_MAGNITUDE_QUERY");
		vResultSetMagnitude.add(
			new Integer(1).intValue(),
			psMagnitude.executeQuery());
		vResultSetAux.add(6,vResultSetMagnitude);

		Vector vResultSetObservations = new Vector(2);
		vResultSetObservations.add(
			new Integer(0).intValue(),
			"CENCMB_GET_REPORT_TRANS_OBSERVATIONS_STORE_QUERY");
		vResultSetObservations.add(
			new Integer(1).intValue(),
			psObservations.executeQuery());
		vResultSetAux.add(7,vResultSetObservations);

		Vector vResultSetClosed = new Vector(2);
		vResultSetClosed.add(
			new Integer(0).intValue(),
			"CENCMB_GET_REPORT_TRANS_MERM_CLOSED_QUERY");
		vResultSetClosed.add(
			new Integer(1).intValue(),
			psClosed.executeQuery());
		vResultSetAux.add(8,vResultSetClosed);

		Vector vResultSetEstimMerStore = new Vector(2);
		vResultSetEstimMerStore.add(
			new Integer(0).intValue(),
			"CENCMB_GET_REPORT_TRANS_MERM_ESTIM_MER_STORE_QUERY");
		vResultSetEstimMerStore.add(
			new Integer(1).intValue(),
			psEstimMerStore.executeQuery());
		vResultSetAux.add(9,vResultSetEstimMerStore);

		Vector vResultSetCantMerStore = new Vector(2);
		vResultSetCantMerStore.add(
			new Integer(0).intValue(),
			"CENCMB_GET_REPORT_TRANS_MERM_CANT_MER_STORE_QUERY");
		vResultSetCantMerStore.add(
			new Integer(1).intValue(),
			psCantMerStore.executeQuery());
		vResultSetAux.add(10,vResultSetCantMerStore);

		Vector vResultSetEstimRegStore = new Vector(2);
		vResultSetEstimRegStore.add(
			new Integer(0).intValue(),
			"CENCMB_GET_REPORT_TRANS_MERM_ESTIM_REG_STORE_QUERY");
		vResultSetEstimRegStore.add(
			new Integer(1).intValue(),
			psEstimRegStore.executeQuery());
		vResultSetAux.add(11,vResultSetEstimRegStore);

		// Publishes the complete set, replacing the previous run's Vector whose ResultSets were
		// already closed with their statements.
		vResultSet = vResultSetAux;
		}
		catch(SQLException sqlex)
		{
			// Database errors from any executeQuery become code -1 with the driver's text; any
			// other Exception, including a ClassCastException from block 6, becomes code -2.
			throw new GcqsQuerySystemException(
				-1L,
				sqlex.toString());
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(
				-2L,
				ex.toString());
		}
		// Reached only when all twelve queries ran, so every execute overload returns true or
		// throws and never returns false.
		return true;
	}
}
