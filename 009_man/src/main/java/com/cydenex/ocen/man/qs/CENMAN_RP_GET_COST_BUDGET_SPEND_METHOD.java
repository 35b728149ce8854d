/*
 * Runs two Oracle-dialect report queries (NVL, CONNECT BY) on a "dbcenman" connection: one sums
 * CENMAN_RP_PRESUPUESTO amounts per element and TIPO_PRESUP, the other sums
 * CENMAN_EM_ORDEN_TRABAJO costs per ID_PADRE_REV and TIPO_PRESUP. A caller either calls init and
 * then execute(), or calls execute(method, args) directly. In both paths prepare checks two
 * 17-string argument blocks, gets a connection, fills each SQL template and prepares a statement.
 * executeQuerys then runs both statements and stores name/ResultSet pairs in vResultSet, which
 * getResultSet and getResults expose. A connection given to setConnection is used as is and is
 * never handed back to the pool; otherwise one is borrowed from Pool and closeStatements returns
 * it.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_RP_GET_COST_BUDGET_SPEND_METHOD implements IExecutorMethod
{
	/**
	 * Error text from the last open, close or release attempt, one "Msg=..." line per failure; it
	 * is reset at the start of each of those steps.
	 */
	private String strError;
	private String strMethodName;
 	private Vector vArguments;
	/**
	 * Null until the first successful executeQuerys; after that it holds two [query name,
	 * ResultSet] pairs, with the CENMAN_RP_PRESUPUESTO query at index 0 and the
	 * CENMAN_EM_ORDEN_TRABAJO query at index 1.
	 */
	private Vector vResultSet;
	/**
	 * Set to true once a caller supplies a connection and never reset afterwards, so from then on
	 * every pool borrow and release is skipped.
	 */
	private boolean bSetConnection; 
	private java.sql.PreparedStatement psCostBudgetSpend;
	private java.sql.PreparedStatement psOtCost;
 	private Pool refPool;
	private Connection conndbcenman;

    public CENMAN_RP_GET_COST_BUDGET_SPEND_METHOD()
	{
    	strError = null;
    	strMethodName = null;
		vArguments = null;
		vResultSet = null;
		bSetConnection = false;		
		psCostBudgetSpend = null;
		psOtCost = null;
		refPool = Pool.getInstance();
		conndbcenman =  null;
	}
	
    /**
     * Keeps only the method name and the argument vector; the user, profile and locale parameters
     * are ignored, and no connection is opened here.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
    	strMethodName = strMethod;
    	vArguments = vArgumentValues;
  	}
	
	public void setConnection(Connection conn)
	{
		if(conn != null) 
		{
			// A connection borrowed from the pool earlier is released before being replaced. Once
			// a caller connection is in place, the previous reference is simply overwritten. A
			// null conn leaves every field unchanged.
			closeConnections();
			conndbcenman =  conn;
			bSetConnection = true;
		}
	}

	/**
	 * Returns two zero entries, one per query; the result depends on no state.
	 */
	public Vector getMaxNumberOfRecords() 
	{
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		return  vMaxNumberOfRecords;
	}
	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Must follow a successful execute, because vResultSet is null before that; the indices
		// match the order in which executeQuerys fills the pairs.
		if(strQueryName.equals("CENMAN_RP_GET_COST_BUDGET_SPEND_QUERY"))
		{
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1); 
		}
		else if(strQueryName.equals("CENMAN_RP_GET_OT_COST_QUERY"))
		{
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1); 
		}
		else
		{
			// Any other query name is rejected with code 13.
			throw new NameNotFoundException(13, strQueryName);
		}
	}
	
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
	{
		try
		{
			// Uses whatever init stored. Statements from an earlier run are not closed here; the
			// three-argument overload does that before preparing.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			// Rethrown unchanged so that prepare's own codes (1, 6, 11, 12) and executeQuerys'
			// -1/-2 reach the caller; only a raw SQLException is wrapped, with code -1.
			throw ex;
		}
		catch(SQLException ex)
		{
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
			// Closes both statements and, for a pooled connection, returns it, so prepare borrows
			// a fresh one. If closing fails, the new method name and arguments are never stored.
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
		// Hands out the internal Vector itself, not a copy; it is null before the first run.
		return vResultSet;
	}
	
	public void closeStatements() throws SQLException
	{
		strError = new String();		
		boolean bError = false;

		try 
		{
			// Each statement is closed in its own try, so a failure on the first still lets the
			// second be closed.
			if(psCostBudgetSpend != null)
				psCostBudgetSpend.close();
		} 
		catch(SQLException sqlex) 
		{
			bError = true;
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
			+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
			+ "\r\n";
		}		
		// Cleared even when close threw, so a later prepare never reuses a statement that failed
		// to close.
		psCostBudgetSpend = null;

		try 
		{
			if(psOtCost != null)
				psOtCost.close();
		} 
		catch(SQLException sqlex) 
		{
			bError = true;
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
			+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
			+ "\r\n";
		}		
		psOtCost = null;

		// The || short-circuits. If a statement failed to close, closeConnections is not called,
		// the pooled connection stays held, and the exception carries the statement errors.
		// Otherwise the connection is released, and because closeConnections resets strError, any
		// exception carries only the release error.
		if(bError || !closeConnections()) 
		{
			throw new SQLException(strError);
		}
	}		
				
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException 
	{
 		// Exactly two argument blocks are required, one per query, in the same order as the
 		// queries; anything else gives code 6.
 		if(vArguments.size() != 2)
		{
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		} 

		// Borrows from the pool only when no caller connection was set and none is currently held.
		if(!openConnections()) 
		{
			throw new SQLException(strError);
		} 

   		Vector vQueryArgumentBudget = (Vector) vArguments.get(0);
   		
   		// Seventeen strings, one per ? in the template below, in textual order. For example, index
   		// 0 is the ID_REVISION value, and indices 1/2, 3/4 and 5/6 are switch/value pairs on
   		// COD_SERV_EJEC.
   		if(vQueryArgumentBudget.size() != 17) 
   		{
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
   		}	

		boolean bArrayExpectedBudget = false;
		try 
		{
			// Sums seven IMP_ columns, with NVL turning nulls into 0, per element and TIPO_PRESUP,
			// and labels every row 'PRESUPUESTO'. Elements come from the revision at index 0 and
			// pass optional filters written as "? = 0 OR condition": a "0" switch disables its
			// filter and any other number enables it. Index 8 is the root of a CONNECT BY subtree
			// over ID_PADRE_REV. The final clause reverses the order: index 15 is the service code
			// and index 16 the switch.
			PatternTemplateSQL ptSqlCostBudgetSpend = new PatternTemplateSQL(
					"SELECT CENMAN_RP_PRESUPUESTO.ID_ELEMENTO ,    CENMAN_RP_PRESUPUESTO.TIPO_PRESUP ,    SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_UNIDAD_OBRA , 0 ) ) AS IMP_UNIDAD_OBRA ,    SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_MAT_PROPIO , 0 ) ) AS IMP_MAT_PROPIO ,    SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_MAT_EXTERNO , 0 ) ) AS IMP_MAT_EXTERNO ,    SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_PER_PROPIO , 0 ) ) AS IMP_PER_PROPIO ,    SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_PER_EXTERNO , 0 ) ) AS IMP_PER_EXTERNO ,    SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_OTR_PROPIO , 0 ) ) AS IMP_OTR_PROPIO ,    SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_OTR_EXTERNO , 0 ) ) AS IMP_OTR_EXTERNO , \t    'PRESUPUESTO' AS CLASE   FROM CENMAN_RP_PRESUPUESTO   WHERE CENMAN_RP_PRESUPUESTO.ID_ELEMENTO IN    (    SELECT ID_ELEMENTO    FROM CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION , CENMAN_RP_REVISION_NIVEL    WHERE CENMAN_RP_REVISION.ID_REVISION = ?    AND ( CENMAN_RP_ELEMENTOS.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION )    AND ( ? = 0 OR ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL ) )    AND ( ? = 0 OR ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? ) )    AND ( ? = 0 OR ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL ) )    AND ( ? = 0 OR CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN (SELECT ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS ELE START WITH ELE.ID_ELEMENTO = ? CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV ) )    AND ( ? = 0 OR ( CENMAN_RP_ELEMENTOS.FLG_NUEVO = 0 OR CENMAN_RP_ELEMENTOS.FLG_NUEVO IS NULL ) )    AND ( ? = 0 OR CENMAN_RP_ELEMENTOS.FLG_NUEVO = 1 )    AND ( CENMAN_RP_REVISION_NIVEL.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION )    AND ( CENMAN_RP_ELEMENTOS.ID_NIVEL = CENMAN_RP_REVISION_NIVEL.ID_NIVEL )    AND ( ? = 0 OR CENMAN_RP_REVISION_NIVEL.NUM_NIVEL = ? )    AND ( ? = 0 OR CENMAN_RP_REVISION_NIVEL.ID_NIVEL = ? )   \t)    AND ( CENMAN_RP_PRESUPUESTO.COD_SERV_EJEC = ? OR 0 = ? )   GROUP BY CENMAN_RP_PRESUPUESTO.ID_ELEMENTO , CENMAN_RP_PRESUPUESTO.TIPO_PRESUP");
			
			bArrayExpectedBudget = false;
			// Each value is cast to String. A non-String element throws ClassCastException,
			// handled below; the third argument is passed through as written for each position.
			ptSqlCostBudgetSpend.setArgument(0, (String) vQueryArgumentBudget.get(0), 1);
			
			bArrayExpectedBudget = false;
			ptSqlCostBudgetSpend.setArgument(1, (String) vQueryArgumentBudget.get(1), 1);
			
			bArrayExpectedBudget = false;
			ptSqlCostBudgetSpend.setArgument(2, (String) vQueryArgumentBudget.get(2), 0);
			
			bArrayExpectedBudget = false;
			ptSqlCostBudgetSpend.setArgument(3, (String) vQueryArgumentBudget.get(3), 1);
			
			bArrayExpectedBudget = false;
			ptSqlCostBudgetSpend.setArgument(4, (String) vQueryArgumentBudget.get(4), 0);
			
			bArrayExpectedBudget = false;
			ptSqlCostBudgetSpend.setArgument(5, (String) vQueryArgumentBudget.get(5), 1);
			
			bArrayExpectedBudget = false;
			ptSqlCostBudgetSpend.setArgument(6, (String) vQueryArgumentBudget.get(6), 0);
			
			bArrayExpectedBudget = false;
			ptSqlCostBudgetSpend.setArgument(7, (String) vQueryArgumentBudget.get(7), 1);
			
			bArrayExpectedBudget = false;
			ptSqlCostBudgetSpend.setArgument(8, (String) vQueryArgumentBudget.get(8), 0);
			
			bArrayExpectedBudget = false;
			ptSqlCostBudgetSpend.setArgument(9, (String) vQueryArgumentBudget.get(9), 1);
			
			bArrayExpectedBudget = false;
			ptSqlCostBudgetSpend.setArgument(10, (String) vQueryArgumentBudget.get(10), 1);
			
			bArrayExpectedBudget = false;
			ptSqlCostBudgetSpend.setArgument(11, (String) vQueryArgumentBudget.get(11), 1);
			
			bArrayExpectedBudget = false;
			ptSqlCostBudgetSpend.setArgument(12, (String) vQueryArgumentBudget.get(12), 1);
			
			bArrayExpectedBudget = false;
			ptSqlCostBudgetSpend.setArgument(13, (String) vQueryArgumentBudget.get(13), 1);
			
			bArrayExpectedBudget = false;
			ptSqlCostBudgetSpend.setArgument(14, (String) vQueryArgumentBudget.get(14), 1);
			
			bArrayExpectedBudget = false;
			ptSqlCostBudgetSpend.setArgument(15, (String) vQueryArgumentBudget.get(15), 0);
			
			bArrayExpectedBudget = false;
			ptSqlCostBudgetSpend.setArgument(16, (String) vQueryArgumentBudget.get(16), 1);
			
			try
			{
				// No JDBC parameters are bound after this point, so the statement runs with
				// exactly the text that getCompleteForm returns. If the template reports missing
				// arguments, that surfaces as an SQLException, which execute maps to code -1.
				psCostBudgetSpend = conndbcenman.prepareStatement(ptSqlCostBudgetSpend.getCompleteForm());
				// In JDBC, zero means the driver applies no row limit.
				psCostBudgetSpend.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			// bArrayExpectedBudget is false at every cast, so this always reports code 12, "A
			// primitive value was expected".
			throw new GcqsQuerySystemException(bArrayExpectedBudget ? 11 : 12, (bArrayExpectedBudget ? "An array value" : "A primitive value") + " was expected");
		}
		
   		// The second block is checked only after the first statement has been prepared. A failure
   		// from here on leaves psCostBudgetSpend open in its field until the next closeStatements.
   		Vector vQueryArgumentOt = (Vector) vArguments.get(1);
   		
   		if(vQueryArgumentOt.size() != 17) 
   		{
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
   		}	
   		
   		boolean bArrayExpectedOt = false;
		try 
		{
			// Groups CENMAN_EM_ORDEN_TRABAJO rows by ID_PADRE_REV and TIPO_PRESUP. It sums nine
			// cost columns of the row and nine correlated subquery totals (the _P columns) from
			// per-ID_OT detail tables. Those subqueries match only when FLG_NUEVO is 0 or null, so
			// orders with another flag add 0 to the _P columns. Rows are limited to the subtree of
			// CENMAN_RP_ELEMENTOS selected by CONNECT BY.
			PatternTemplateSQL ptSqlOtCost = new PatternTemplateSQL(
					"SELECT DISTINCT   \t CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV ,   \t\tCENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP ,   \t\tSUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_PROPIO , 0 ) ) AS C_PER_PRO ,   \t\tSUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_UNIDADES_OBRA , 0 ) ) AS C_UUOO ,   \t\tSUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_EXTERNO , 0 ) ) AS C_MAT_EXT ,   \t\tSUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_PROPIO , 0 ) ) AS C_OTR_PRO ,   \t\tSUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_EXTERNO , 0 ) ) AS C_OTR_EXT ,   \t\tSUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) ) AS C_TA ,   \t\tSUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) ) AS C_ADM ,   \t\t SUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_GENERALE , 0 ) ) AS C_MAT_REP ,   \t\tSUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) ) AS C_MAT_PRO , \t      \t \t SUM ( NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_RRHH_PROPIO.IMP_HORA * CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_HORAS )   \t\t FROM CENMAN_EM_OT_PR_RRHH_PROPIO   \t\t WHERE CENMAN_EM_OT_PR_RRHH_PROPIO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND   \t\t ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO = 0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) , 0 ) ) AS C_PER_PRO_P ,   \t\t   \t\t SUM ( NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_ADMIN.IMP_TOTAL )   \t\t FROM CENMAN_EM_OT_PR_ADMIN   \t\t WHERE CENMAN_EM_OT_PR_ADMIN.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND   \t\t ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO = 0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) , 0 ) ) AS C_ADM_P ,   \t\t\t\t   \t\t SUM ( NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_TANTO_ALZADO.IMP_TOTAL )   \t\t FROM CENMAN_EM_OT_PR_TANTO_ALZADO   \t\t WHERE CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND   \t\t ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO = 0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) , 0 ) ) AS C_TA_P ,   \t\t\t\t \t\t\t\t   \t\t SUM ( NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_REPUESTOS.IMP_UNITARIO * CENMAN_EM_OT_PR_REPUESTOS.CAN_PREVISTA )   \t\t FROM CENMAN_EM_OT_PR_REPUESTOS   \t\t WHERE CENMAN_EM_OT_PR_REPUESTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND   \t\t ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO = 0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) , 0 ) ) AS C_MAT_REP_P ,      \t\t SUM ( NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_MATERIAL.IMP_TOTAL )   \t\t FROM CENMAN_EM_OT_PR_MATERIAL   \t\t WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND   \t\t \t\t CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'PROPIO' AND   \t\t ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO = 0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) , 0 ) ) AS C_MAT_PRO_P ,      \t\t SUM ( NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_MATERIAL.IMP_UNITARIO * CENMAN_EM_OT_PR_MATERIAL.CAN_PREVISTA )   \t\t FROM CENMAN_EM_OT_PR_MATERIAL   \t\t WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND   \t\t \t\t CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'EXTERNO' AND   \t\t ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO = 0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) , 0 ) ) AS C_MAT_EXT_P ,      \t\t SUM ( NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO * CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA )   \t\t FROM CENMAN_EM_OT_PR_OTROS   \t\t WHERE CENMAN_EM_OT_PR_OTROS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND   \t\t \t\t CENMAN_EM_OT_PR_OTROS.COD_AMBITO = 'PROPIO' AND   \t\t ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO = 0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) , 0 ) ) AS C_OTR_PRO_P ,      \t\t SUM ( NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO * CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA )   \t\t FROM CENMAN_EM_OT_PR_OTROS   \t\t WHERE CENMAN_EM_OT_PR_OTROS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND   \t\t \t\t CENMAN_EM_OT_PR_OTROS.COD_AMBITO = 'EXTERNO' AND   \t\t ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO = 0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) , 0 ) ) AS C_OTR_EXT_P ,      \t\t SUM ( NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_TOTAL_UUOO.IMP_TOTAL )   \t\t FROM CENMAN_EM_OT_PR_TOTAL_UUOO   \t\t WHERE CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND   \t\t ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO = 0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) , 0 ) ) AS C_UUOO_P   FROM CENMAN_EM_ORDEN_TRABAJO   WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? )    AND ( ? = 0 OR ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO = 0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) )    AND ( ? = 0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO = 1 )    AND ( ? = 0 OR CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? )    AND ( ? = 0 OR CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? )    AND ( ? = 0 OR CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? )    AND ( ? = 0 OR CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP = ? )    AND CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN    (    SELECT ID_ELEMENTO    FROM CENMAN_RP_ELEMENTOS    WHERE ( COD_SERV_EJEC IS NULL OR COD_SERV_EJEC = ? ) OR 0 = ?    START WITH ( ( ? <> 0 AND ID_ELEMENTO = ? ) OR ( ? = 0 AND ID_PADRE_REV IS NULL ) ) AND ID_REVISION = ?    CONNECT BY PRIOR ID_ELEMENTO = ID_PADRE_REV    )   GROUP BY CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV , CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP");
			
			bArrayExpectedOt = false;
			// Positions follow the placeholders: 0 is the revision; 1 and 2 are FLG_NUEVO
			// switches; 3/4, 5/6, 7/8 and 9/10 are switch/value pairs for COD_SERV_EJEC,
			// ID_PEDIDO, COD_CONTRATISTA and TIPO_PRESUP; 11 is an element service code whose
			// filter is disabled by "0" at 12.
			ptSqlOtCost.setArgument(0, (String) vQueryArgumentOt.get(0), 1);
			
			bArrayExpectedOt = false;
			ptSqlOtCost.setArgument(1, (String) vQueryArgumentOt.get(1), 1);
			
			bArrayExpectedOt = false;
			ptSqlOtCost.setArgument(2, (String) vQueryArgumentOt.get(2), 1);
			
			bArrayExpectedOt = false;
			ptSqlOtCost.setArgument(3, (String) vQueryArgumentOt.get(3), 1);
			
			bArrayExpectedOt = false;
			ptSqlOtCost.setArgument(4, (String) vQueryArgumentOt.get(4), 0);
			
			bArrayExpectedOt = false;
			ptSqlOtCost.setArgument(5, (String) vQueryArgumentOt.get(5), 1);
			
			bArrayExpectedOt = false;
			ptSqlOtCost.setArgument(6, (String) vQueryArgumentOt.get(6), 1);
			
			bArrayExpectedOt = false;
			ptSqlOtCost.setArgument(7, (String) vQueryArgumentOt.get(7), 1);
			
			bArrayExpectedOt = false;
			ptSqlOtCost.setArgument(8, (String) vQueryArgumentOt.get(8), 1);
			
			bArrayExpectedOt = false;
			ptSqlOtCost.setArgument(9, (String) vQueryArgumentOt.get(9), 1);
			
			bArrayExpectedOt = false;
			ptSqlOtCost.setArgument(10, (String) vQueryArgumentOt.get(10), 0);
			
			bArrayExpectedOt = false;
			ptSqlOtCost.setArgument(11, (String) vQueryArgumentOt.get(11), 0);
			
			bArrayExpectedOt = false;
			ptSqlOtCost.setArgument(12, (String) vQueryArgumentOt.get(12), 1);
			
			bArrayExpectedOt = false;
			// Indices 13/14 start the tree at a given element when 13 is non-zero, and index 15 =
			// "0" starts it at the root elements (ID_PADRE_REV null) of the revision at index 16.
			// Passing the same value at 13 and 15 selects exactly one of the two START WITH
			// branches.
			ptSqlOtCost.setArgument(13, (String) vQueryArgumentOt.get(13), 1);
			
			bArrayExpectedOt = false;
			ptSqlOtCost.setArgument(14, (String) vQueryArgumentOt.get(14), 1);
			
			bArrayExpectedOt = false;
			ptSqlOtCost.setArgument(15, (String) vQueryArgumentOt.get(15), 1);
			
			bArrayExpectedOt = false;
			ptSqlOtCost.setArgument(16, (String) vQueryArgumentOt.get(16), 1);
			
			try
			{
				psOtCost = conndbcenman.prepareStatement(ptSqlOtCost.getCompleteForm());
				psOtCost.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			// As with the first block, the flag is never true, so any bad cast reports code 12.
			throw new GcqsQuerySystemException(bArrayExpectedOt ? 11 : 12, (bArrayExpectedOt ? "An array value" : "A primitive value") + " was expected");
		}
		
	}	
	
	/**
	 * Returns false instead of throwing and leaves the message in strError; prepare turns that
	 * into an SQLException. A connection that is already held is reused rather than borrowed
	 * again.
	 */
	private boolean openConnections() 
	{
		boolean bOk = true;
		strError = new String();
		
		if(!bSetConnection) 
		{
			
			try 
			{
				if(conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_GET_COST_BUDGET_SPEND_METHOD");
			} 
			catch(Exception excp) 
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}	
		}	
		return bOk;
	}	

	/**
	 * Releases under the same pool name and label that openConnections used. The reference is
	 * nulled even if the release fails, so the next open borrows a new one. A caller-supplied
	 * connection is left untouched.
	 */
	private boolean closeConnections() 
	{
		boolean bOk = true;
		strError = new String();
		
		if(!bSetConnection) 
		{	
			try 
			{
				if(conndbcenman != null) 
					refPool.freeConnection("dbcenman", "CENMAN_RP_GET_COST_BUDGET_SPEND_METHOD", conndbcenman);
			} 
			catch(Exception excp) 
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}	
			conndbcenman = null;
		}	
		return bOk;
	}	

	/**
	 * Both statements must already be prepared by prepare; if they are not, the resulting
	 * exception is mapped to code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException 
	{
		try 
		{
			// The pairs are built in a local vector and published only after both queries succeed,
			// so a failure leaves the previous vResultSet in place.
			Vector vResultSetAux = new Vector(2);
			
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_RP_GET_COST_BUDGET_SPEND_QUERY");
			// Each ResultSet belongs to its statement, so closeStatements also closes it; callers
			// must read the results before the next execute or close.
			vResultSetQuery.add(1, psCostBudgetSpend.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENMAN_RP_GET_OT_COST_QUERY");
			vResultSetQuery1.add(1, psOtCost.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);

			vResultSet = vResultSetAux;
			
			return true;
		}
		catch(SQLException sqlex)	
		{
			// Database errors become code -1, and any other exception becomes code -2.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}	
}
