/*
 * Runs three Oracle SELECTs for one closed month and hands back their open result sets, keyed by
 * query name. execute calls prepare, which checks the three argument blocks, gets a connection and
 * builds one PreparedStatement per query; executeQuerys then runs them and stores the results in
 * vResultSet, which getResultSet and getResults read. A connection given through setConnection
 * stays the caller's. Otherwise one is borrowed from the "dbcencom" pool in prepare and returned
 * by closeStatements. Call init (or the execute overload that takes arguments) before execute, and
 * execute before reading results.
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

public class CENCMB_INIT_SAP_DELIVERIES implements IExecutorMethod
{

	/**
	 * Each helper that uses this resets it to an empty string. Its text becomes the message of the
	 * SQLException that the calling method throws.
	 */
	private String strError;
	private String strMethodName;
	private Vector vArguments;
	private Vector vResultSet;
	/**
	 * Set to true once a caller supplies a connection, and never set back to false here. After
	 * that, openConnections and closeConnections leave conndbcencom untouched.
	 */
	private boolean bSetConnection;
	/**
	 * Holds one statement per query. Each is null until prepare builds it and again after
	 * closeStatements.
	 */
	private PreparedStatement psUnits;
	private PreparedStatement psPurchases;
	private PreparedStatement psInvoices;
	private Pool refPool;
	private Connection conndbcencom;

	public CENCMB_INIT_SAP_DELIVERIES()
	{
		strError = null;
		strMethodName = null;
		vArguments = null;
		vResultSet = null;
		bSetConnection = false;
		psUnits = null;
		psPurchases = null;
		psInvoices = null;
		refPool = Pool.getInstance();
		conndbcencom = null;
	}

	/**
	 * Only the method name and the argument blocks are kept; the user, profile and locale values
	 * are ignored.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. closeConnections runs before the swap so that a connection
	 * already borrowed from the pool is handed back while bSetConnection is still false.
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
	 * Returns one zero per query, which matches the setMaxRows(0) used in prepare; JDBC treats 0
	 * as no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(3);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Each entry of vResultSet is a pair of name and ResultSet, at index 0, 1 or 2 in the order
	 * executeQuerys adds them. An unknown name raises NameNotFoundException with code 13. Before
	 * any successful execute, vResultSet is null, so this call fails.
	 */
	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException
	{
		if(strQueryName.equals("CENCMB_GET_REPORT_BUYS_SU_CLOSED_MONTH"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if(strQueryName.equals("CENCMB_GET_REPORT_BUYS_COMPRAS_CLOSED_MONTH"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		if(strQueryName.equals("CENCMB_GET_PREFACTURAS_FUEL_CLOSED_MONTH"))
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	/**
	 * 1003 is the value of java.sql.ResultSet.TYPE_FORWARD_ONLY. prepare receives the browse mode
	 * but does not read it.
	 */
	public boolean execute()
		throws GcqsQuerySystemException
	{
		return execute(1003);
	}

	/**
	 * Uses the arguments stored by init. Unlike the overload that takes a method name, it does not
	 * call closeStatements first. A GcqsQuerySystemException passes through unchanged, and an
	 * SQLException is wrapped with code -1.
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
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, 1003);
	}

	/**
	 * closeStatements runs first, so earlier statements are closed and a pooled connection is
	 * returned before prepare borrows one again. An SQLException raised by that close is also
	 * wrapped with code -1.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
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

	/**
	 * Returns the three name/ResultSet pairs in the order units, purchases, invoices, or null
	 * until execute succeeds.
	 */
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Each statement is closed in its own try block and set to null even if its close fails, so
	 * one failure does not stop the others. Under JDBC, closing a statement also closes its
	 * ResultSet, so earlier results become unusable.
	 */
	public void closeStatements()
		throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
			if(psUnits != null)
				psUnits.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psUnits = null;
		try
		{
			if(psPurchases != null)
				psPurchases.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psPurchases = null;
		try
		{
			if(psInvoices != null)
				psInvoices.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psInvoices = null;
		// Because of ||, closeConnections is evaluated only when all three closes succeeded.
		// Either kind of failure throws an SQLException carrying the messages collected in
		// strError.
		if(bError || !closeConnections())
			throw new SQLException(strError);
		else
			return;
	}

	/**
	 * vArguments must hold three blocks, one per query in the fixed order units, purchases,
	 * invoices. A wrong block count gives code 6, and a wrong block size gives code 1. The
	 * connection is opened before the inner blocks are checked.
	 */
	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
	{
		if(vArguments.size() != 3)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if(!openConnections())
			throw new SQLException(strError);
		// Layout of block 0: [0] the COD_CENTRAL value; [1] a String[] for the COD_ELEM_ALMAC_ENT
		// IN list; [2] a 'YYYY-MM-DD' date used for RAT.FEC_RATIO, for the R2 subquery and as the
		// start of the HIS.FEC_CAMBIO range; [3] the end of that range.
		Vector vQueryArgument = (Vector)vArguments.get(0);
		if(vQueryArgument.size() != 4)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		// Records whether the cast in progress expects an array. The ClassCastException handler
		// uses it to report code 11 (array expected) or code 12 (plain value expected). For
		// example, a String in slot [1] fails while the flag is true and gives code 11.
		boolean bArrayExpectedUnits = false;
		try
		{
			// A ratio row qualifies if its type is 'FIR'. A 'PRO' row qualifies only when
			// parameter CMB_FIND_RATIO_PRO_ACTIVATED is '1' and no 'FIR' ratio exists for the same
			// plant and date. That is why plant and date are bound twice. A unit is kept if its
			// estimated cost is nonzero, or its level is above 2 with state 'CER' changed inside
			// the date range, or its rounded regularization cost is at least 0.01. TRANSITOS is 0
			// at level 2 and 1 otherwise.
			PatternTemplateSQL ptSQLUnits = new PatternTemplateSQL("SELECT   US.N_UNIDAD_SUMIN ,   US.NOM_UD_SUMIN ,   US.COD_TIPO_UD_SUMIN ,   US.COD_ESTADO ,   DECODE ( MAR.NUM_NIVEL , 2 , 0 , 1 ) AS TRANSITOS ,   CONT.COD_FACTUR_REAL ,   AGR.N_DATOS_NIVEL_AGR ,   AGR.COD_UNIDAD_CON ,   MAX ( HIS.FEC_CAMBIO ) AS FEC_CAMBIO_ESTADO,   SUM ( NVL(VCUS.COMPRAS_PERIODO,0) ) AS COMPRAS,   MAX ( (SELECT COD_TIPO_REVISION FROM CENCMB_PREVIS_PAGO PREV WHERE PREV.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN) ) AS TIPO_REVISION   FROM   CENCMB_RATIOS_CONSUMO RAT ,   CENCMB_VALOR_COMPRA_US VCUS ,   CENCMB_UNIDAD_SUMIN US ,   CENCMB_MARCOS_ENTREGA MAR ,   CENCMB_CONTRATOS_COMB CONT ,   CENCMB_DATOS_NIVEL_AGR AGR ,   CENBDT_V_TIPO_COMBUSTIBLE TIP ,   CENCMB_HISTORICOS HIS   WHERE   RAT.COD_CENTRAL= ?   AND   RAT.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' )   AND   (RAT.COD_TIPO_RATIO='FIR'   OR   (RAT.COD_TIPO_RATIO = 'PRO'   \t AND '1' = (SELECT C.COD_VALOR_PARAM   \t \t \t \t FROM CENCMB_PARAM_FUNC_COMB C   \t\t\t\t WHERE C.COD_PARAM_FUNC = 'CMB_FIND_RATIO_PRO_ACTIVATED')   \t AND 0 = (SELECT COUNT(R2.FEC_RATIO)    \t \t\t\t \t \t FROM CENCMB_RATIOS_CONSUMO R2   \t\t\t\t\t \t WHERE R2.COD_CENTRAL = ?   AND R2.FEC_RATIO = TO_DATE (? , 'YYYY-MM-DD')   \t\t\t\t\t \t\t\t AND R2.COD_TIPO_RATIO = 'FIR' ))   )   AND   VCUS.N_RATIOS_CONSUMO=RAT.N_RATIOS_CONSUMO   AND   MAR.N_MARCOS_ENTREGA=VCUS.N_MARCOS_ENTREGA   AND   MAR.COD_TIPO_MARCO='EC'   AND   MAR.COD_ELEM_ALMAC_ENT IN ( ? )   AND   US.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN   AND    (    VCUS.COSTE_ESTIMADO_PER <> 0    OR    (    MAR.NUM_NIVEL > 2    AND    US.COD_ESTADO = 'CER'    AND    HIS.FEC_CAMBIO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )    )   OR    ABS(ROUND(VCUS.COSTE_REGUL_COMPRAS,2)) >= 0.01    )   AND   CONT.N_CONTRATOS_COMB=US.N_CONTRATOS_COMB   AND   TIP.N_TIPO_COMBUSTIBLE=US.COD_TIPO_COMBUSTIBLE AND    ( ( AGR.COD_TIPO_COMBUSTIBLE=US.COD_TIPO_COMBUSTIBLE AND    TIP.NIVEL_AGREGACION = 1 )    OR    ( AGR.COD_SUBTIPO_COMBUSTIBLE=US.COD_SUBTIPO_COMBUSTIBLE AND    TIP.NIVEL_AGREGACION = 2 ) )   AND   AGR.COD_EMPRESA=US.COD_EMPRESA   AND   HIS.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN   AND   HIS.COD_ESTADO=US.COD_ESTADO   GROUP BY   US.N_UNIDAD_SUMIN ,   US.NOM_UD_SUMIN ,   US.COD_TIPO_UD_SUMIN ,   US.COD_ESTADO ,   MAR.NUM_NIVEL ,   CONT.COD_FACTUR_REAL ,   AGR.N_DATOS_NIVEL_AGR ,   AGR.COD_UNIDAD_CON");
			bArrayExpectedUnits = false;
			ptSQLUnits.setArgument(0, (String)vQueryArgument.get(0), 1);
			bArrayExpectedUnits = false;
			ptSQLUnits.setArgument(1, (String)vQueryArgument.get(2), 0);
			bArrayExpectedUnits = false;
			ptSQLUnits.setArgument(2, (String)vQueryArgument.get(0), 1);
			bArrayExpectedUnits = false;
			ptSQLUnits.setArgument(3, (String)vQueryArgument.get(2), 0);
			bArrayExpectedUnits = true;
			// An empty IN list is rejected with code 19 before it reaches the template.
			if(((String[])(String[])vQueryArgument.get(1)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQLUnits.setArgumentArray(4, (String[])(String[])vQueryArgument.get(1), 1);
			bArrayExpectedUnits = false;
			ptSQLUnits.setArgument(5, (String)vQueryArgument.get(2), 0);
			bArrayExpectedUnits = false;
			ptSQLUnits.setArgument(6, (String)vQueryArgument.get(3), 0);
			try
			{
				// No JDBC parameters are set after this call, so the text returned by
				// getCompleteForm must already carry the values. A template with unfilled slots
				// raises NotEnoughArgumentsException, which is rethrown as an SQLException.
				psUnits = conndbcencom.prepareStatement(ptSQLUnits.getCompleteForm());
				psUnits.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException(bArrayExpectedUnits ? 11L : 12L, (bArrayExpectedUnits ? "An array value" : "A primitive value") + " was expected");
		}
		// Blocks 1 and 2 use a different layout from block 0: [0] COD_CENTRAL, [1] the ratio date,
		// [2] the String[] for the IN list.
		Vector vQueryArgumentPurchases = (Vector)vArguments.get(1);
		if(vQueryArgumentPurchases.size() != 3)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		boolean bArrayExpectedPurchases = false;
		try
		{
			// Sums per unit. COMPRAS adds regularizations to period purchases, and NVL turns
			// missing values into 0 so that a single null does not null the whole sum.
			PatternTemplateSQL ptSQLPurchases = new PatternTemplateSQL("SELECT   US.N_UNIDAD_SUMIN ,   SUM ( NVL ( VCUS.COMPRAS_PERIODO , 0 ) + NVL ( VCUS.REGUL_COMPRAS , 0 ) ) AS COMPRAS ,   SUM ( NVL ( VCUS.COSTE_ESTIMADO_PER , 0 ) ) AS COSTE_ESTIMADO_PER ,   SUM ( NVL ( VCUS.COSTE_ESTIMADO_PER,0) + NVL ( VCUS.COSTE_REGUL_COMPRAS, 0 ) ) AS COSTE_ESTIMADO_PER_REG ,   SUM ( NVL ( VCUS.COSTE_REAL_TOTAL , 0 ) ) AS COSTE_REAL_TOTAL ,   SUM ( NVL ( VCUS.COSTE_ESTIMADO_ACUM , 0 ) ) AS COSTE_ESTIMADO_ACUM   FROM   CENCMB_RATIOS_CONSUMO RAT ,   CENCMB_VALOR_COMPRA_US VCUS ,   CENCMB_UNIDAD_SUMIN US ,   CENCMB_MARCOS_ENTREGA MAR   WHERE   RAT.COD_CENTRAL= ?   AND   RAT.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' )   AND   (RAT.COD_TIPO_RATIO='FIR'   OR   (RAT.COD_TIPO_RATIO = 'PRO'   \t AND '1' = (SELECT C.COD_VALOR_PARAM   \t \t \t \t FROM CENCMB_PARAM_FUNC_COMB C   \t\t\t\t WHERE C.COD_PARAM_FUNC = 'CMB_FIND_RATIO_PRO_ACTIVATED')   \t AND 0 = (SELECT COUNT(R2.FEC_RATIO)    \t \t\t\t \t \t FROM CENCMB_RATIOS_CONSUMO R2   \t\t\t\t\t \t WHERE R2.COD_CENTRAL = ?   \t\t\t\t\t \tAND R2.COD_TIPO_RATIO = 'FIR'   \t\t\t\t\t\tAND R2.FEC_RATIO = TO_DATE (? , 'YYYY-MM-DD')))   )   AND   VCUS.N_RATIOS_CONSUMO=RAT.N_RATIOS_CONSUMO   AND   MAR.N_MARCOS_ENTREGA=VCUS.N_MARCOS_ENTREGA   AND   MAR.COD_TIPO_MARCO='EC'   AND   MAR.COD_ELEM_ALMAC_ENT IN ( ? )   AND   US.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN   GROUP BY   US.N_UNIDAD_SUMIN");
			bArrayExpectedPurchases = false;
			ptSQLPurchases.setArgument(0, (String)vQueryArgumentPurchases.get(0), 1);
			bArrayExpectedPurchases = false;
			ptSQLPurchases.setArgument(1, (String)vQueryArgumentPurchases.get(1), 0);
			bArrayExpectedPurchases = false;
			ptSQLPurchases.setArgument(2, (String)vQueryArgumentPurchases.get(0), 1);
			bArrayExpectedPurchases = false;
			ptSQLPurchases.setArgument(3, (String)vQueryArgumentPurchases.get(1), 0);
			bArrayExpectedPurchases = true;
			if(((String[])(String[])vQueryArgumentPurchases.get(2)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQLPurchases.setArgumentArray(4, (String[])(String[])vQueryArgumentPurchases.get(2), 1);
			try
			{
				psPurchases = conndbcencom.prepareStatement(ptSQLPurchases.getCompleteForm());
				psPurchases.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException(bArrayExpectedPurchases ? 11L : 12L, (bArrayExpectedPurchases ? "An array value" : "A primitive value") + " was expected");
		}
		Vector vQueryArgumentInvoices = (Vector)vArguments.get(2);
		if(vQueryArgumentInvoices.size() != 3)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		boolean bArrayExpectedInvoices = false;
		try
		{
			// Keeps only level-2 'CO' units on 'FA' contracts. It takes prefactura rows in state
			// 'CON', of type 'COM', with no regularization date, whose FEC_HASTA falls in the
			// month of the ratio date.
			PatternTemplateSQL ptSQLInvoices = new PatternTemplateSQL("SELECT   US.N_UNIDAD_SUMIN ,   PREFACT.N_PREFACTURAS,   PREFACT.COD_VERSION,   PREFACT.COD_PREFAC,   PREFACT.IMP_PREFACT2,   PREFACT.IMP_PREFACT,   PREFACT.N_MONEDA_PREF,   PREFACT.COD_TIPO_PREF,   PREFACT.CANTIDAD   FROM   CENCMB_RATIOS_CONSUMO RAT ,   CENCMB_VALOR_COMPRA_US VCUS ,   CENCMB_UNIDAD_SUMIN US ,   CENCMB_MARCOS_ENTREGA MAR ,   CENCMB_CONTRATOS_COMB CONT ,   CENCMB_PREFACTURAS PREFACT   WHERE   RAT.COD_CENTRAL=?   AND   RAT.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' )   AND   (RAT.COD_TIPO_RATIO='FIR'   OR   (RAT.COD_TIPO_RATIO = 'PRO'    AND '1' = (SELECT C.COD_VALOR_PARAM    FROM CENCMB_PARAM_FUNC_COMB C    WHERE C.COD_PARAM_FUNC = 'CMB_FIND_RATIO_PRO_ACTIVATED')    AND 0 = (SELECT COUNT(R2.FEC_RATIO)    FROM CENCMB_RATIOS_CONSUMO R2    WHERE R2.COD_CENTRAL = ?   AND R2.FEC_RATIO = TO_DATE (? , 'YYYY-MM-DD')    AND R2.COD_TIPO_RATIO = 'FIR' ))   )   AND   VCUS.N_RATIOS_CONSUMO=RAT.N_RATIOS_CONSUMO   AND   MAR.N_MARCOS_ENTREGA=VCUS.N_MARCOS_ENTREGA   AND   MAR.NUM_NIVEL=2   AND   MAR.COD_TIPO_MARCO='EC'   AND   MAR.COD_ELEM_ALMAC_ENT IN ( ? )   AND   US.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN   AND   US.COD_TIPO_UD_SUMIN='CO'   AND   CONT.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB   AND   CONT.COD_FACTUR_REAL='FA'   AND   PREFACT.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN   AND   PREFACT.FEC_REGUL IS NULL   AND   PREFACT.COD_ESTADO='CON'   AND   PREFACT.COD_TIPO_PREF = 'COM'   AND   TRUNC ( PREFACT.FEC_HASTA , 'MONTH' ) =RAT.FEC_RATIO");
			bArrayExpectedInvoices = false;
			ptSQLInvoices.setArgument(0, (String)vQueryArgumentInvoices.get(0), 1);
			bArrayExpectedInvoices = false;
			ptSQLInvoices.setArgument(1, (String)vQueryArgumentInvoices.get(1), 0);
			bArrayExpectedInvoices = false;
			ptSQLInvoices.setArgument(2, (String)vQueryArgumentInvoices.get(0), 1);
			bArrayExpectedInvoices = false;
			ptSQLInvoices.setArgument(3, (String)vQueryArgumentInvoices.get(1), 0);
			bArrayExpectedInvoices = true;
			if(((String[])(String[])vQueryArgumentInvoices.get(2)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQLInvoices.setArgumentArray(4, (String[])(String[])vQueryArgumentInvoices.get(2), 1);
			try
			{
				psInvoices = conndbcencom.prepareStatement(ptSQLInvoices.getCompleteForm());
				psInvoices.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException(bArrayExpectedInvoices ? 11L : 12L, (bArrayExpectedInvoices ? "An array value" : "A primitive value") + " was expected");
		}
	}

	/**
	 * Borrows from the pool only when no caller connection is set and none is held yet. A failure
	 * is recorded in strError and returns false, which prepare turns into an SQLException.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
			try
			{
				if(conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_SAP_DELIVERIES");
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		return bOk;
	}

	/**
	 * A caller-supplied connection is left alone. A pooled connection is returned and the field is
	 * cleared even if the return fails, so it is not handed back twice.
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
					refPool.freeConnection("dbcencom", "CENCMB_INIT_SAP_DELIVERIES", conndbcencom);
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
	 * The queries run in order: units, purchases, invoices. If the statements were never prepared,
	 * the resulting exception is reported with code -2, and an SQLException is reported with code
	 * -1.
	 */
	private boolean executeQuerys()
		throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(3);
			Vector vResultSetQueryUnits = new Vector(2);
			vResultSetQueryUnits.add(0, "CENCMB_GET_REPORT_BUYS_SU_CLOSED_MONTH");
			vResultSetQueryUnits.add(1, psUnits.executeQuery());
			vResultSetAux.add(0, vResultSetQueryUnits);
			Vector vResultSetQueryPurchases = new Vector(2);
			vResultSetQueryPurchases.add(0, "CENCMB_GET_REPORT_BUYS_COMPRAS_CLOSED_MONTH");
			vResultSetQueryPurchases.add(1, psPurchases.executeQuery());
			vResultSetAux.add(1, vResultSetQueryPurchases);
			Vector vResultSetQueryInvoices = new Vector(2);
			vResultSetQueryInvoices.add(0, "CENCMB_GET_PREFACTURAS_FUEL_CLOSED_MONTH");
			vResultSetQueryInvoices.add(1, psInvoices.executeQuery());
			vResultSetAux.add(2, vResultSetQueryInvoices);
			// vResultSet is replaced only after all three queries have run, so a failure partway
			// through leaves the previous results in place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
