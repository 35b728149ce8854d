/*
 * Runs four related read-only SQL queries for a fuel supply contract and hands back their open
 * result sets. The connection is either taken from the "dbcencom" pool or supplied by the caller.
 * Callers pass a Vector of exactly four argument blocks, one per query in a fixed order. prepare
 * checks the block count and the sizes of blocks 0 and 2 and builds all four statements;
 * executeQuerys binds blocks 1 and 3, runs all four and stores each result set paired with its
 * query name. getResultSet looks results up by that name, and closeStatements closes the
 * statements and releases a pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * The result Vector built by executeQuerys holds four two-element Vectors, each [query name,
 * ResultSet], at indexes 0 to 3 in the order of the argument blocks; getResultSet and
 * getMaxNumberOfRecords follow the same order.
 */
public class CENCMB_NEW_PREBILL_TOP_MU_METHOD implements IExecutorMethod
{
	/**
	 * Collects error text from closing statements and from getting or freeing the connection;
	 * openConnections, closeConnections and closeStatements each reset it first, so it only holds
	 * the messages of the latest such call.
	 */
	private String strError           = null;
	private String strMethodName      = null;
	/**
	 * Four argument blocks, each a Vector: block 0 for the frame-contract sum (5 items), block 1
	 * for the fuel top search (13), block 2 for the deliveries (4) and block 3 for the added
	 * quantities (6).
	 */
	private Vector vArguments         = null;
	/**
	 * Null until executeQuerys finishes all four queries; it is replaced only as a whole, so a run
	 * that fails partway leaves the earlier results in place.
	 */
	private Vector vResultSet         = null;
	/**
	 * Once true, the connection belongs to the caller: openConnections no longer draws from the
	 * pool and closeConnections no longer frees or clears it.
	 */
	private boolean bSetConnection    = false;
	private PreparedStatement psFrameContract = null;
	private PreparedStatement psFuelTop = null;
	private PreparedStatement psDeliveries = null;
	private PreparedStatement psAddedQuantities = null;
	private Pool refPool              = Pool.getInstance();
	/**
	 * Either a connection taken from the pool in openConnections or one given to setConnection; it
	 * is reused across executions while it stays non-null.
	 */
	private Connection conndbcencom = null;
	
	
	
	
	/**
	 * Only the method name and the argument blocks are kept; the user, profile and locale values
	 * are not stored.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	/**
	 * A null connection is ignored. Otherwise any pooled connection still held is returned to the
	 * pool first, which works because bSetConnection is still false at that point, and the given
	 * connection is then used for all later runs.
	 */
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
	/**
	 * One zero per query, in result order; the statements are also given setMaxRows(0), which JDBC
	 * treats as no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(4);
		vMaxNumberOfRecords.add (0, new Integer(0));
		vMaxNumberOfRecords.add (1, new Integer(0));
		vMaxNumberOfRecords.add (2, new Integer(0));
		vMaxNumberOfRecords.add (3, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Each name maps to its fixed slot in vResultSet, where entry 1 is the ResultSet and entry 0
	 * is the same name stored by executeQuerys. vResultSet is filled only by a successful execute.
	 * Any other name throws NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENCMB_GET_SUM_DEL_FRAME_CONTRACT_BY_US"))
		{
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else if (strQueryName.equals("CENCMB_GET_PAY_PREBILL_FUEL_TOP_SEARCH_QUERY"))
		{
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		}
		else if (strQueryName.equals("CENCMB_GET_DELIVERIES_BY_US"))
		{
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		}
		else if (strQueryName.equals("CENCMB_TOP_GET_ADDED_QUANTITIES"))
		{
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		}
		else
		{
			throw new NameNotFoundException(13L, strQueryName);
		}
	}
	
	/**
	 * Runs with forward-only result sets.
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute (ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Uses the arguments stored by init or by a previous execute. prepare assigns fresh statements
	 * to the four fields; closing earlier ones is left to closeStatements, which the
	 * three-argument execute calls first. SQL errors are wrapped with code -1, and the library's
	 * own exceptions pass through unchanged.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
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
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * closeStatements runs before the new name and arguments are stored, so the previous run's
	 * statements are closed. When the connection came from the pool it is freed, and prepare then
	 * draws a fresh one.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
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
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	public Vector getResults()
	{
		return vResultSet;
	}
	
	public void closeStatements() throws SQLException
	{
		// Each statement is closed in its own try, so a failure on one still lets the others
		// close; every field is nulled either way.
		strError = new String();
		boolean bError = false;
		
		try
		{
			if (psFrameContract != null)
			{
				psFrameContract.close();
			}
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
			sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psFrameContract = null;
		try
		{
			if (psFuelTop != null)
			{
				psFuelTop.close();
			}
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
			sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psFuelTop = null;
		try
		{
			if (psDeliveries != null)
			{
				psDeliveries.close();
			}
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
			sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psDeliveries = null;
		try
		{
			if (psAddedQuantities != null)
			{
				psAddedQuantities.close();
			}
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
			sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psAddedQuantities = null;
		// The || short-circuits. When a statement close failed, the SQLException carries the
		// collected statement messages and closeConnections is not called. Otherwise
		// closeConnections runs and resets strError, so any exception then carries only its pool
		// error.
		if (bError || !closeConnections())
		{
			throw new SQLException(strError);
		}
	}
	
	/**
	 * Blocks 0 and 2 are bound into the SQL text through PatternTemplateSQL, because their status
	 * lists are String arrays passed with setArgumentArray for an IN ( ? ) clause. The fuel top
	 * and added-quantity statements use plain JDBC placeholders, and their blocks are bound later
	 * in executeQuerys.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		if(vArguments.size() != 4)
		{
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}
		if (!openConnections())
		{
			// When the pool lookup failed, the pool message gathered in strError is thrown.
			throw new SQLException(strError);
		}
		
		Vector vQueryArgument = (Vector)vArguments.get(0);
		// Block 0 holds the from and to dates (text read by TO_DATE as YYYY-MM-DD), a String[] of
		// delivery status codes, the contract type code and the contract number.
		if (vQueryArgument.size() != 5)
		{
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}
		else
		{
			
			// Records whether the current cast targets String[] or String, so that a
			// ClassCastException is reported as code 11 (array expected) or 12 (primitive
			// expected).
			boolean bArrayExpected = false;
			try
			{
				// Sums CANTIDAD_ENT_PAGO per supply unit, with NVL turning a null sum into 0. Only
				// deliveries with no FEC_REGUL are counted, and only when FECHA_RECALCULO falls in
				// the range and the status is listed. The delivery frame must be at level 2, node
				// 1, and the supply unit must belong to the given contract of the given type.
				PatternTemplateSQL ptSQLFrameContract = new PatternTemplateSQL("Select "
						+"  CENCMB_ENTREGAS.N_UNIDAD_SUMIN, "
						+"  NVL((SUM(CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO)),0) As VALOR_ENTREGAS "
						+"  FROM "
						+"  CENCMB_ENTREGAS , "
						+"  CENCMB_MARCOS_ENTREGA , "
						+"  CENCMB_UNIDAD_SUMIN , "
						+"  CENCMB_CONTRATOS_COMB , "
						+"  CENCMB_CONTRATOS "
						+"  WHERE "
						+"  CENCMB_ENTREGAS.FEC_REGUL IS NULL "
						+"  AND "
						+"  CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) "
						+"  AND "
						+"  CENCMB_ENTREGAS.COD_ESTADO IN ( ? ) "
						+"  AND "
						+"   ( "
						+"  CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA "
						+"  AND "
						+"  CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2 "
						+"  AND "
						+"  CENCMB_MARCOS_ENTREGA.NUM_NODO=1 "
						+"   ) "
						+"  AND "
						+"   ( "
						+"  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN "
						+"  AND "
						+"  CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB=CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB "
						+"  AND "
						+"  CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONTRATOS_COMB.N_CONTRATOS "
						+"  AND "
						+"  CENCMB_CONTRATOS.COD_TIPO_CONTRATO = ? "
						+"  AND "
						+"  CENCMB_CONTRATOS.N_CONTRATOS = ? "
						+"   ) "
						+"  GROUP BY CENCMB_ENTREGAS.N_UNIDAD_SUMIN");
				
				bArrayExpected = false;
				ptSQLFrameContract.setArgument (0, (String)vQueryArgument.get(0), 0);
				
				bArrayExpected = false;
				ptSQLFrameContract.setArgument (1, (String)vQueryArgument.get(1), 0);


				bArrayExpected = true; 
				// An empty status array is rejected with code 19 before it is bound.
				if (((String[])(String[])vQueryArgument.get(2)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
				ptSQLFrameContract.setArgumentArray (2,  (String[])(String[])vQueryArgument.get(2), 0);

				
				bArrayExpected = false;
				ptSQLFrameContract.setArgument (3, (String)vQueryArgument.get(3), 0);
				
				bArrayExpected = false;
				ptSQLFrameContract.setArgument (4, (String)vQueryArgument.get(4), 1);
				
				try
				{
					// Unlike the other three statements, this one is prepared without nBrowseMode,
					// so it uses the driver's default result set type. A
					// NotEnoughArgumentsException from getCompleteForm is rethrown as an
					// SQLException, which execute wraps with code -1.
					psFrameContract = conndbcencom.prepareStatement(ptSQLFrameContract.getCompleteForm());
					psFrameContract.setMaxRows (0);
				}
				catch (NotEnoughArgumentsException neaex)
				{
					throw new SQLException(neaex.toString());
				}	
			}
			catch (java.lang.ClassCastException ex)
			{
                throw new GcqsQuerySystemException(bArrayExpected?11L:12L, (bArrayExpected?"An array value":"A primitive value") + " was expected");
            }
		}
		
		// Lists CENCMB_TOP_DERECHOS rows of one supply unit that are in either of two states, have
		// the given type and are open on the given date, together with their limit, penalty and
		// recovery settings. The first UNION ALL branch takes those settings from the supply
		// unit's CENCMB_CLAUSULA_TOP_US row. The second takes them from the latest-version
		// CENCMB_CONTCANT_LIMITES of the unit's fuel contract. Both branches must keep the same
		// column list and order. CANTIDAD_ORIGEN is returned net of the recorded period amounts:
		// an origin of 100 with period rows of 30 and 20 returns 50.
		psFuelTop = conndbcencom.prepareStatement( 
				"SELECT "
				+"   CENCMB_TOP_DERECHOS.N_TOP_DERECHOS, "
				+"   CENCMB_TOP_DERECHOS.COD_TIPO, "
				+"   CENCMB_TOP_DERECHOS.PERIODO_ORIGEN, "
				+"   CENCMB_TOP_DERECHOS.CANTIDAD_ORIGEN - NVL((SELECT SUM(P.CANTIDAD_PERIODO) FROM CENCMB_TOP_DERECHOS_PERIOD P WHERE P.N_TOP_DERECHOS=CENCMB_TOP_DERECHOS.N_TOP_DERECHOS),0) AS CANTIDAD_ORIGEN, "
				+"   CENCMB_TOP_DERECHOS.VALOR_ORIGEN, "
				+"   CENCMB_TOP_DERECHOS.COD_ESTADO, "
				+"   CENCMB_TOP_DERECHOS.COD_UNIDAD, "
				+"   CENCMB_TOP_DERECHOS.COD_MONEDA, "
				+"   CENCMB_TOP_DERECHOS.OPTIMIST_LOCK, "
				+"   CENCMB_CLAUSULA_TOP_US.VAL_MAX, "
				+"   CENCMB_CLAUSULA_TOP_US.VAL_MIN, "
				+"   CENCMB_CLAUSULA_TOP_US.COD_TIPO_PENALIZ, "
				+"   CENCMB_CLAUSULA_TOP_US.VALOR, "
				+"   CENCMB_CLAUSULA_TOP_US.COD_FORMULA AS COD_FORMULA_PEN, "
				+"   CENCMB_CLAUSULA_TOP_US.COD_FORMULA_CANTIDAD, "
				+"   CENCMB_CLAUSULA_TOP_US.TIPO_RECUPERACION, "
				+"   CENCMB_CLAUSULA_TOP_US.VALOR_RECUPERACION, "
				+"   CENCMB_CLAUSULA_TOP_US.COD_FORMULA_RECUPERACION AS COD_FORMULA_RECUPERACION "
				+"  FROM "
				+"   CENCMB_CLAUSULA_TOP_US, "
				+"   CENCMB_TOP_DERECHOS "
				+"  WHERE "
				+"  CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN = ? AND "
				+"  COD_TIPO_LIMITE = ? AND "
				+"  CENCMB_TOP_DERECHOS.N_UNIDAD_SUMIN = CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN AND "
				+"  (CENCMB_TOP_DERECHOS.COD_ESTADO = ? OR CENCMB_TOP_DERECHOS.COD_ESTADO = ? ) AND "
				+"  TO_DATE(? ,'YYYY-MM-DD') BETWEEN "
				+"   ADD_MONTHS(CENCMB_TOP_DERECHOS.PERIODO_ORIGEN, "
				+"   \tDECODE(CENCMB_CLAUSULA_TOP_US.COD_PERIODO, ? , 12, ? , 24, ? , 36, ? , 48, ? , 60, ? , 84)) AND "
				+"  (ADD_MONTHS(CENCMB_TOP_DERECHOS.PERIODO_ORIGEN, "
				+"   DECODE(CENCMB_CLAUSULA_TOP_US.COD_PERIODO, ? , 12, ? , 24, ? , 36, ? , 48, ? , 60, ? , 84) + "
				+"   DECODE( "
				+"   DECODE(? , ? , CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_MAKE_UP, CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_CARRY_FORWARD), "
				+"  \t ? , 12, ? , 24, ? , 36, ? , 60, ? , 84, ? , 48))) - 1 "
				+"  AND "
				+"  CENCMB_TOP_DERECHOS.COD_TIPO = ? AND "
				+"  CENCMB_TOP_DERECHOS.N_CLAUSULA_TOP_US = CENCMB_CLAUSULA_TOP_US.N_CLAUSULA_TOP_US "
				+"  UNION ALL "
				+"  SELECT "
				+"   CENCMB_TOP_DERECHOS.N_TOP_DERECHOS, "
				+"   CENCMB_TOP_DERECHOS.COD_TIPO, "
				+"   CENCMB_TOP_DERECHOS.PERIODO_ORIGEN, "
				+"   CENCMB_TOP_DERECHOS.CANTIDAD_ORIGEN - NVL((SELECT SUM(P.CANTIDAD_PERIODO) FROM CENCMB_TOP_DERECHOS_PERIOD P WHERE P.N_TOP_DERECHOS=CENCMB_TOP_DERECHOS.N_TOP_DERECHOS),0) AS CANTIDAD_ORIGEN, "
				+"   CENCMB_TOP_DERECHOS.VALOR_ORIGEN, "
				+"   CENCMB_TOP_DERECHOS.COD_ESTADO, "
				+"   CENCMB_TOP_DERECHOS.COD_UNIDAD, "
				+"   CENCMB_TOP_DERECHOS.COD_MONEDA, "
				+"   CENCMB_TOP_DERECHOS.OPTIMIST_LOCK, "
				+"   CENCMB_CONTCANT_LIMITES.VAL_MAX, "
				+"   CENCMB_CONTCANT_LIMITES.VAL_MIN, "
				+"   CENCMB_CONTCANT_LIMITES.COD_TIPO_PENALIZ, "
				+"   CENCMB_CONTCANT_LIMITES.VALOR, "
				+"   CENCMB_CONTCANT_LIMITES.COD_FORMULA AS COD_FORMULA_PEN, "
				+"   CENCMB_CONTCANT_LIMITES.COD_FORMULA_CANTIDAD, "
				+"   CENCMB_CONTCANT_LIMITES.TIPO_RECUPERACION, "
				+"   CENCMB_CONTCANT_LIMITES.VALOR_RECUPERACION, "
				+"   CENCMB_CONTCANT_LIMITES.COD_FORMULA_RECUPERACION AS COD_FORMULA_RECUPERACION "
				+"  FROM "
				+"   CENCMB_UNIDAD_SUMIN, "
				+"   CENCMB_CONTCANT_LIMITES, "
				+"   CENCMB_TOP_DERECHOS "
				+"  WHERE "
				+"  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ? AND "
				+"  CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB AND "
				+"  CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE = ? AND "
				+"  ULTIMA_VERSION = 1 AND "
				+"  CENCMB_TOP_DERECHOS.N_CONTCANT_LIMITES = CENCMB_CONTCANT_LIMITES.N_CONTCANT_LIMITES AND "
				+"  (CENCMB_TOP_DERECHOS.COD_ESTADO = ? OR CENCMB_TOP_DERECHOS.COD_ESTADO = ? ) AND "
				+"  TO_DATE(? ,'YYYY-MM-DD') BETWEEN "
				+"   ADD_MONTHS(CENCMB_TOP_DERECHOS.PERIODO_ORIGEN, "
				+"   \tDECODE(CENCMB_CONTCANT_LIMITES.COD_PERIODO, ? , 12, ? , 24, ? , 36, ? , 48, ? , 60, ? , 84)) AND "
				+"  (ADD_MONTHS(CENCMB_TOP_DERECHOS.PERIODO_ORIGEN, "
				+"   DECODE(CENCMB_CONTCANT_LIMITES.COD_PERIODO, ? , 12, ? , 24, ? , 36, ? , 48, ? , 60, ? , 84) + "
				+"   DECODE( "
				+"   DECODE(? , ? , CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_MAKE_UP, CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_CARRY_FORWARD), "
				+"  \t ? , 12, ? , 24, ? , 36, ? , 60, ? , 84, ? , 48))) - 1 "
				+"  AND "
				+"  CENCMB_TOP_DERECHOS.COD_TIPO = ? AND "
				+"  CENCMB_TOP_DERECHOS.N_CONTCANT_LIMITES = CENCMB_CONTCANT_LIMITES.N_CONTCANT_LIMITES"
				,nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		psFuelTop.setMaxRows (0);
		
		// Block 2 holds the from and to dates, a non-empty String[] of status codes and the supply
		// unit number, with the same cast-error codes as block 0.
		Vector vQueryArgument1 = (Vector)vArguments.get(2);
		if (vQueryArgument1.size() != 4)
		{
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}
		else
		{
			
			boolean bArrayExpected1 = false;
			try
			{
				// Returns one row per delivery of a single supply unit. It uses the same
				// FEC_REGUL, date-range and status filters as the frame-contract sum, but without
				// its frame and contract conditions.
				PatternTemplateSQL ptSQLDeliveries = new PatternTemplateSQL("Select "
						+"  CENCMB_ENTREGAS.N_UNIDAD_SUMIN, "
						+"  CENCMB_ENTREGAS.N_ENTREGAS , "
						+"  CENCMB_ENTREGAS.FECHA_RECALCULO AS FEC_ENTREGA , "
						+"  CENCMB_ENTREGAS.COD_ESTADO , "
						+"  CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO , "
						+"  CENCMB_ENTREGAS.COD_UNIDAD_ENT "
						+"  FROM "
						+"  CENCMB_ENTREGAS "
						+"  WHERE "
						+"  CENCMB_ENTREGAS.FEC_REGUL IS NULL "
						+"  AND "
						+"  CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) "
						+"  AND "
						+"  CENCMB_ENTREGAS.COD_ESTADO IN ( ? ) "
						+"  AND "
						+"  CENCMB_ENTREGAS.N_UNIDAD_SUMIN = ?");
				
				bArrayExpected1 = false;
				ptSQLDeliveries.setArgument (0, (String)vQueryArgument1.get(0), 0);
				
				bArrayExpected1 = false;
				ptSQLDeliveries.setArgument (1, (String)vQueryArgument1.get(1), 0);


				bArrayExpected1 = true; 
				if (((String[])(String[])vQueryArgument1.get(2)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
				ptSQLDeliveries.setArgumentArray (2,  (String[])(String[])vQueryArgument1.get(2), 0);

				
				bArrayExpected1 = false;
				ptSQLDeliveries.setArgument (3, (String)vQueryArgument1.get(3), 1);
				
				try
				{
					psDeliveries = conndbcencom.prepareStatement(ptSQLDeliveries.getCompleteForm());
					psDeliveries.setMaxRows (0);
				}
				catch (NotEnoughArgumentsException neaex)
				{
					throw new SQLException(neaex.toString());
				}	
			}
			catch (java.lang.ClassCastException ex)
			{
                throw new GcqsQuerySystemException(bArrayExpected1?11L:12L, (bArrayExpected1?"An array value":"A primitive value") + " was expected");
            }
		}
		
		// Returns a single row with the summed CANT_ANA. Placeholders 1 and 3 share a flag that
		// filters by supply unit (1) or by fuel contract (0); a flag of any other value matches no
		// row, and NVL then yields 0. Placeholder 5 set to 0 drops the FEC_ALTA range.
		psAddedQuantities = conndbcencom.prepareStatement(
				"SELECT NVL(SUM(CANT.CANT_ANA),0) AS ADDED_QUANTITY "
				+"  FROM CENCMB_CANT_ANA_TOP CANT "
				+"  WHERE "
				+"   ((1 = ? AND CANT.N_UNIDAD_SUMIN = ? ) OR "
				+"   (0 = ? AND CANT.N_CONTRATOS_COMB = ? )) "
				+"  AND "
				+"   ((0 = ? ) OR (CANT.FEC_ALTA BETWEEN ? AND ? ))"
				,nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		psAddedQuantities.setMaxRows (0);
	}
	
	/**
	 * Draws a pooled connection only when none was supplied and none is already held. Returns
	 * false, with the message in strError, when the pool throws.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				if(conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_NEW_PREBILL_TOP_MU_METHOD");
				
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
	 * Frees and forgets only a pooled connection; a caller-supplied one is left open and kept.
	 * Returns false, with the message in strError, when freeing fails, and still clears the field.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				if(conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_NEW_PREBILL_TOP_MU_METHOD", conndbcencom);
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}
	
	/**
	 * Runs the queries in result order 0 to 3, binding blocks 1 and 3 just before their own
	 * queries. Block 1 is checked only after the frame-contract query has run. vResultSet is
	 * assigned only once all four have succeeded.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(4);
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add (0, "CENCMB_GET_SUM_DEL_FRAME_CONTRACT_BY_US");
			vResultSetQuery.add (1, psFrameContract.executeQuery());
			vResultSetAux.add (0, vResultSetQuery);
			
			Vector vQueryArgument = (Vector)vArguments.get(1);
			// Block 1 holds: item 0, the supply unit number as numeric text; 1, the limit type; 2
			// and 3, the two accepted states; 4, the reference date as YYYY-MM-DD; 5, the value
			// compared with item 12 to choose the validity column; 6 to 11, the period codes; and
			// 12, the rights type.
			if (vQueryArgument.size() != 13)
			{
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			else
			{
				// Both branches of the UNION ALL are bound with the same 26 parameters
				psFuelTop.setLong (1, new Double((String)vQueryArgument.get(0)).longValue());
				psFuelTop.setString (2, (String)vQueryArgument.get(1));
				psFuelTop.setString (3, (String)vQueryArgument.get(2));
				psFuelTop.setString (4, (String)vQueryArgument.get(3));
				psFuelTop.setString (5, (String)vQueryArgument.get(4));
				// Period codes map to months as follows: item 6 to 12, 7 to 24, 8 to 36, 11 to 48,
				// 9 to 60 and 10 to 84. The bind order follows the DECODE pairs, which list 48
				// before 60. A row matches when the date lies from origin plus the period months
				// up to one day before origin plus the period and validity months. For a 12-month
				// period and a 24-month validity, that runs from month 12 to the day before month
				// 36. A code matching no pair makes DECODE return NULL, which drops the row.
				psFuelTop.setString (6, (String)vQueryArgument.get(6));
				psFuelTop.setString (7, (String)vQueryArgument.get(7));
				psFuelTop.setString (8, (String)vQueryArgument.get(8));
				psFuelTop.setString (9, (String)vQueryArgument.get(11));
				psFuelTop.setString (10, (String)vQueryArgument.get(9));
				psFuelTop.setString (11, (String)vQueryArgument.get(10));
				psFuelTop.setString (12, (String)vQueryArgument.get(6));
				psFuelTop.setString (13, (String)vQueryArgument.get(7));
				psFuelTop.setString (14, (String)vQueryArgument.get(8));
				psFuelTop.setString (15, (String)vQueryArgument.get(11));
				psFuelTop.setString (16, (String)vQueryArgument.get(9));
				psFuelTop.setString (17, (String)vQueryArgument.get(10));
				// DECODE(item 12, item 5, ...) picks COD_VIGENCIA_MAKE_UP when the rights type
				// equals item 5 and COD_VIGENCIA_CARRY_FORWARD otherwise; item 12 is bound again
				// below as the COD_TIPO filter.
				psFuelTop.setString (18, (String)vQueryArgument.get(12));
				psFuelTop.setString (19, (String)vQueryArgument.get(5));
				// The validity DECODE lists 60 and 84 before 48, so items 9, 10 and 11 come in
				// that order here.
				psFuelTop.setString (20, (String)vQueryArgument.get(6));
				psFuelTop.setString (21, (String)vQueryArgument.get(7));
				psFuelTop.setString (22, (String)vQueryArgument.get(8));
				psFuelTop.setString (23, (String)vQueryArgument.get(9));
				psFuelTop.setString (24, (String)vQueryArgument.get(10));
				psFuelTop.setString (25, (String)vQueryArgument.get(11));
				psFuelTop.setString (26, (String)vQueryArgument.get(12));
				psFuelTop.setLong (27, new Double((String)vQueryArgument.get(0)).longValue());
				psFuelTop.setString (28, (String)vQueryArgument.get(1));
				psFuelTop.setString (29, (String)vQueryArgument.get(2));
				psFuelTop.setString (30, (String)vQueryArgument.get(3));
				psFuelTop.setString (31, (String)vQueryArgument.get(4));
				psFuelTop.setString (32, (String)vQueryArgument.get(6));
				psFuelTop.setString (33, (String)vQueryArgument.get(7));
				psFuelTop.setString (34, (String)vQueryArgument.get(8));
				psFuelTop.setString (35, (String)vQueryArgument.get(11));
				psFuelTop.setString (36, (String)vQueryArgument.get(9));
				psFuelTop.setString (37, (String)vQueryArgument.get(10));
				psFuelTop.setString (38, (String)vQueryArgument.get(6));
				psFuelTop.setString (39, (String)vQueryArgument.get(7));
				psFuelTop.setString (40, (String)vQueryArgument.get(8));
				psFuelTop.setString (41, (String)vQueryArgument.get(11));
				psFuelTop.setString (42, (String)vQueryArgument.get(9));
				psFuelTop.setString (43, (String)vQueryArgument.get(10));
				psFuelTop.setString (44, (String)vQueryArgument.get(12));
				psFuelTop.setString (45, (String)vQueryArgument.get(5));
				psFuelTop.setString (46, (String)vQueryArgument.get(6));
				psFuelTop.setString (47, (String)vQueryArgument.get(7));
				psFuelTop.setString (48, (String)vQueryArgument.get(8));
				psFuelTop.setString (49, (String)vQueryArgument.get(9));
				psFuelTop.setString (50, (String)vQueryArgument.get(10));
				psFuelTop.setString (51, (String)vQueryArgument.get(11));
				psFuelTop.setString (52, (String)vQueryArgument.get(12));
			}
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add (0, "CENCMB_GET_PAY_PREBILL_FUEL_TOP_SEARCH_QUERY");
			vResultSetQuery1.add (1, psFuelTop.executeQuery());
			vResultSetAux.add (1, vResultSetQuery1);
			
			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add (0, "CENCMB_GET_DELIVERIES_BY_US");
			vResultSetQuery2.add (1, psDeliveries.executeQuery());
			vResultSetAux.add (2, vResultSetQuery2);
			
			Vector vQueryArgument1 = (Vector)vArguments.get(3);
			// Block 3 holds: item 0, the supply unit; 1, the unit-or-contract flag; 2, the fuel
			// contract number; 3, the date-filter flag (0 means no filter); and 4 and 5, the
			// FEC_ALTA bounds, parsed by DateConverse.stringToDate.
			if (vQueryArgument1.size() != 6)
			{
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			else
			{
				// Numeric text is parsed as a Double and then truncated to long, so "12.0" binds
				// 12 and "3.9" binds 3. Text that is not a number throws NumberFormatException,
				// which is reported with code -2.
				psAddedQuantities.setLong (1, new Double((String)vQueryArgument1.get(1)).longValue());
				psAddedQuantities.setLong (2, new Double((String)vQueryArgument1.get(0)).longValue());
				psAddedQuantities.setLong (3, new Double((String)vQueryArgument1.get(1)).longValue());
				psAddedQuantities.setLong (4, new Double((String)vQueryArgument1.get(2)).longValue());
				psAddedQuantities.setLong (5, new Double((String)vQueryArgument1.get(3)).longValue());
				psAddedQuantities.setDate (6, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument1.get(4)).getTime()));
				psAddedQuantities.setDate (7, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument1.get(5)).getTime()));
			}
			Vector vResultSetQuery3 = new Vector(2);
			vResultSetQuery3.add (0, "CENCMB_TOP_GET_ADDED_QUANTITIES");
			vResultSetQuery3.add (1, psAddedQuantities.executeQuery());
			vResultSetAux.add (3, vResultSetQuery3);
			
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			// Anything else, such as a number-parsing error or a wrong item type in blocks 1 or 3,
			// is reported with code -2, while SQL errors get -1.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
