/*
 * Computes cost totals per element from work parts and their cost lines: one query for a given
 * element, and one that folds the costs of every element below it into a single grouping element.
 * A caller supplies two argument blocks through init or execute. execute then prepares both
 * statements on a pooled or caller-supplied connection, binds the blocks and runs them. The two
 * result sets are kept as named pairs and fetched with getResultSet, so they must be read before
 * closeStatements or another execute closes them.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Instances are stateful: the prepared statements, the connection and the last result sets live in
 * fields, so one instance serves one report run at a time.
 */
public class CENMAN_EM_PrintReportSeparatingCost_Query implements IExecutorMethod
{

	/**
	 * Collects driver and pool messages as text; openConnections, closeConnections and
	 * closeStatements reset it before use, and its content becomes the message of the SQLException
	 * they trigger.
	 */
	private String strError=null;
	private String strMethodName=null;
	/**
	 * Expected to hold exactly two Vectors of Strings, the first with 15 values for psQuery and
	 * the second with 17 for psDepend, in placeholder order.
	 */
	private Vector vArguments=null;
	/**
	 * Filled by executeQuerys as two [name, ResultSet] pairs, index 0 for the element query and
	 * index 1 for the hierarchy query.
	 */
	private Vector vResultSet=null;

	/**
	 * True once a caller supplied a connection through setConnection; from then on openConnections
	 * and closeConnections leave conndbcenman alone, so the pool neither gets nor frees it.
	 */
	private boolean bSetConnection=false;

	private PreparedStatement psQuery=null;
	private PreparedStatement psDepend=null;

	private Pool refPool=Pool.getInstance();

	private Connection conndbcenman=null;

	/**
	 * Only stores the method name and argument blocks; the user, profile and locale values are not
	 * kept, and nothing is prepared until execute runs.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName=strMethod;
		vArguments=vArgumentValues;
	}

	/**
	 * A null connection is ignored. Otherwise any pool-owned connection is released first, while
	 * bSetConnection is still false, so the pool gets it back before the field is overwritten.
	 */
	public void setConnection(Connection conn)
	{
		if(conn!=null)
		{
			closeConnections();
			conndbcenman=conn;
			bSetConnection=true;
		}
	}

	/**
	 * Returns one zero per query, the same value both statements get through setMaxRows, which in
	 * JDBC means no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords=new Vector(2);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Valid only after a successful execute has filled vResultSet; the name picks the pair and
	 * element 1 of that pair is the ResultSet. Any other name raises NameNotFoundException with
	 * code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if(strQueryName.equals("CENMAN_EM_PRINT_REPORT_SEPARATING_COST_QUERY"))
		{
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else if(strQueryName.equals("CENMAN_EM_PRINT_REPORT_SEPARATING_COST_DEPEND"))
		{
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		}
		else throw new NameNotFoundException(13,strQueryName);
	}

	/**
	 * Defaults to a forward-only result set, which can be read only once from the first row to the
	 * last.
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the arguments stored by init and does not close earlier statements first. Driver errors
	 * are wrapped with code -1, while argument and count errors pass through with their own codes.
	 */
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
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closes the statements from a previous run, and with them their result sets and any
	 * pool-owned connection, before taking the new method name and arguments. nBrowseMode becomes
	 * the result set type of both statements.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Tries both closes even when the first fails, and nulls each field regardless, so a later
	 * prepare starts clean. If a statement close failed, the short-circuit skips closeConnections
	 * and strError keeps the statement messages; otherwise the pool release runs and only its
	 * message can be thrown.
	 */
	public void closeStatements() throws SQLException
	{
		strError=new String();
		boolean bError=false;

		try
		{
			if(psQuery!=null) psQuery.close();
		}
		catch(SQLException sqlex)
		{
			strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		psQuery=null;

		try
		{
			if(psDepend!=null) psDepend.close();
		}
		catch(SQLException sqlex)
		{
			strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		psDepend=null;

		if(bError || !closeConnections()) throw new SQLException(strError);
	}
	
	/**
	 * Checks the argument layout and gets a connection, then prepares both statements; binding is
	 * left to executeQuerys. In each query the inner SELECT DISTINCT builds one row per work part,
	 * each cost column coming from a correlated subquery over that part's lines. DISTINCT sums
	 * duplicate join rows for the same part only once, and the outer query then totals those rows
	 * per element.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// One argument block per statement; a different count fails with code 6 before any
		// connection is taken.
		if(vArguments.size()!=2) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		// openConnections leaves its message in strError, which becomes the exception text.
		if(!openConnections()) throw new SQLException(strError);

		//Query information; each "OR 0=?" lets a flag argument disable the filter before it
		psQuery=conndbcenman.prepareStatement("SELECT   "
				+ "ID_SECUENCIAL_ELEMENTOS ,   "
				+ "COD_FUNCIONAL ,   "
				+ "NOM_FUNCIONAL ,   "
				+ "SUM ( NVL ( COSTE_PROPIO , 0 ) ) AS COSTE_PROPIO ,   "
				+ "SUM ( NVL ( COSTE_ADMIN , 0 ) ) + SUM ( NVL ( COSTE_UUOO , 0 ) ) + SUM ( NVL ( COSTE_TTO_ALZADO , 0 ) ) AS COSTE_AJENO ,   "
				+ "SUM ( NVL ( COSTE_MATERIAL , 0 ) ) + SUM ( NVL ( COSTE_REPUESTOS , 0 ) ) AS COSTE_MATERIAL ,   "
				+ "SUM ( NVL ( COSTE_OTROS , 0 ) ) AS COSTE_OTROS   "
				+ "FROM ( SELECT DISTINCT   "
				+ "\t\t CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ,   "
				+ "\t\t CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ,   "
				+ "\t\t CENBDE_V_ELEMENTOS.COD_FUNCIONAL ,   "
				+ "\t\t CENBDE_V_ELEMENTOS.NOM_FUNCIONAL ,   "
				+ "\t\t ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_RRHH_PROPIO.IMP_HORA * CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS ) , 0 )   "
				+ "\t\t FROM CENMAN_EM_PARTE_RRHH_PROPIO   "
				+ "\t\t WHERE CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_PROPIO ,   "
				+ "\t\t ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_RRHH_ADMIN.IMP_HORA * CENMAN_EM_PARTE_RRHH_ADMIN.NUM_HORAS ) , 0 )   "
				+ "\t\t FROM CENMAN_EM_PARTE_RRHH_ADMIN   "
				+ "\t\t WHERE CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_ADMIN ,   "
				+ "\t\t ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_TANTO_ALZADO.IMP_TOTAL ) , 0 ) AS COSTE_PROPIO   "
				+ "\t\t FROM CENMAN_EM_PARTE_TANTO_ALZADO   "
				+ "\t\t WHERE CENMAN_EM_PARTE_TANTO_ALZADO .ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_TTO_ALZADO ,   "
				+ "\t\t ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_TOTAL_UUOO.IMP_TOTAL ) , 0 ) AS COSTE_PROPIO   "
				+ "\t\t FROM CENMAN_EM_PARTE_TOTAL_UUOO   "
				+ "\t\t WHERE CENMAN_EM_PARTE_TOTAL_UUOO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_UUOO ,   "
				+ "\t\t ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_MATERIAL.IMP_UNITARIO * CENMAN_EM_PARTE_MATERIAL.CAN_REAL ) , 0 ) AS COSTE_MATERIAL   "
				+ "\t\t FROM CENMAN_EM_PARTE_MATERIAL   "
				+ "\t\t WHERE CENMAN_EM_PARTE_MATERIAL.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_MATERIAL ,    "
				+ "\t\t ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_REPUESTOS.IMP_UNITARIO * CENMAN_EM_PARTE_REPUESTOS.CAN_REAL ) , 0 ) AS COSTE_REPUESTOS   "
				+ "\t\t FROM CENMAN_EM_PARTE_REPUESTOS   "
				+ "\t\t WHERE CENMAN_EM_PARTE_REPUESTOS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_REPUESTOS ,   "
				+ "\t\t ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_OTROS.IMP_UNITARIO * CENMAN_EM_PARTE_OTROS.CAN_REAL ) , 0 ) AS COSTE_OTROS   "
				+ "\t\t FROM CENMAN_EM_PARTE_OTROS   "
				+ "\t\t WHERE CENMAN_EM_PARTE_OTROS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_OTROS   "
				+ "FROM   "
				+ "CENMAN_EM_OT_PARTE_TRABAJO , CENMAN_EM_ORDEN_TRABAJO ,   "
				+ "CENBDE_V_ELEMENTOS   "
				+ "WHERE   "
				+ "CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?   "
				+ "AND ( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS )   "
				+ "AND CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   "
				+ "AND ( ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION BETWEEN ( ? ) AND ( ? ) OR 0=? )   "
				+ "\t AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NOT NULL   "
				+ "OR ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS BETWEEN ( ? ) AND ( ? ) OR 0=? )   "
				+ "\t AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NULL )   "
				+ "AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0=? )   "
				+ "AND ( CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = ? OR 0=? )   "
				+ "AND ( CENMAN_EM_ORDEN_TRABAJO.FLG_PROGRAMADO =? OR 0=? )   "
				+ "AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0=? ) ) AUX   "
				+ "GROUP BY ID_SECUENCIAL_ELEMENTOS , COD_FUNCIONAL , NOM_FUNCIONAL",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		
		
		// AND binds tighter than OR in the date filter, so a part with an execution date is
		// checked against the first range, and a part without one falls back on the order's real
		// end time and the second range. Worked totals: own lines of 3 h at 20 and 1 h at 40 give
		// COSTE_PROPIO 100; admin 50, UUOO 30 and lump sum 20 give COSTE_AJENO 100.
		psQuery.setMaxRows(0);

		//Costs of the elements below the given one in the hierarchy, reported under the grouping element
		psDepend=conndbcenman.prepareStatement("SELECT   "
				+ "ID_SECUENCIAL_ELEMENTOS ,   "
				+ "COD_FUNCIONAL ,   "
				+ "NOM_FUNCIONAL ,   "
				+ "SUM ( NVL ( COSTE_PROPIO , 0 ) ) AS COSTE_PROPIO ,   "
				+ "SUM ( NVL ( COSTE_ADMIN , 0 ) ) + SUM ( NVL ( COSTE_UUOO , 0 ) ) + SUM ( NVL ( COSTE_TTO_ALZADO , 0 ) ) AS COSTE_AJENO ,   "
				+ "SUM ( NVL ( COSTE_MATERIAL , 0 ) ) + SUM ( NVL ( COSTE_REPUESTOS , 0 ) ) AS COSTE_MATERIAL ,   "
				+ "SUM ( NVL ( COSTE_OTROS , 0 ) ) AS COSTE_OTROS   "
				+ "FROM ( SELECT DISTINCT   "
				+ "\t\t CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ,   "
				+ "\t\t AGRUP.ID_SECUENCIAL_ELEMENTOS ,   "
				+ "\t\t AGRUP.COD_FUNCIONAL ,   "
				+ "\t\t AGRUP.NOM_FUNCIONAL ,   "
				+ "\t\t ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_RRHH_PROPIO.IMP_HORA * CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS ) , 0 )   "
				+ "\t\t FROM CENMAN_EM_PARTE_RRHH_PROPIO   "
				+ "\t\t WHERE CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_PROPIO ,   "
				+ "\t\t ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_RRHH_ADMIN.IMP_HORA * CENMAN_EM_PARTE_RRHH_ADMIN.NUM_HORAS ) , 0 )   "
				+ "\t\t FROM CENMAN_EM_PARTE_RRHH_ADMIN   "
				+ "\t\t WHERE CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_ADMIN ,   "
				+ "\t\t ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_TANTO_ALZADO.IMP_TOTAL ) , 0 ) AS COSTE_PROPIO   "
				+ "\t\t FROM CENMAN_EM_PARTE_TANTO_ALZADO   "
				+ "\t\t WHERE CENMAN_EM_PARTE_TANTO_ALZADO .ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_TTO_ALZADO ,   "
				+ "\t\t ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_TOTAL_UUOO.IMP_TOTAL ) , 0 ) AS COSTE_PROPIO   "
				+ "\t\t FROM CENMAN_EM_PARTE_TOTAL_UUOO   "
				+ "\t\t WHERE CENMAN_EM_PARTE_TOTAL_UUOO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_UUOO ,   "
				+ "\t\t ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_MATERIAL.IMP_UNITARIO * CENMAN_EM_PARTE_MATERIAL.CAN_REAL ) , 0 ) AS COSTE_MATERIAL   "
				+ "\t\t FROM CENMAN_EM_PARTE_MATERIAL   "
				+ "\t\t WHERE CENMAN_EM_PARTE_MATERIAL.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_MATERIAL ,    "
				+ "\t\t ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_REPUESTOS.IMP_UNITARIO * CENMAN_EM_PARTE_REPUESTOS.CAN_REAL ) , 0 ) AS COSTE_REPUESTOS   "
				+ "\t\t FROM CENMAN_EM_PARTE_REPUESTOS   "
				+ "\t\t WHERE CENMAN_EM_PARTE_REPUESTOS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_REPUESTOS ,   "
				+ "\t\t ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_OTROS.IMP_UNITARIO * CENMAN_EM_PARTE_OTROS.CAN_REAL ) , 0 ) AS COSTE_OTROS   "
				+ "\t\t FROM CENMAN_EM_PARTE_OTROS   "
				+ "\t\t WHERE CENMAN_EM_PARTE_OTROS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_OTROS   "
				+ "FROM   "
				+ "CENBDE_V_ELEMENTOS , CENBDE_V_ELEMENTOS AGRUP ,   "
				+ "CENMAN_EM_OT_PARTE_TRABAJO , CENMAN_EM_ORDEN_TRABAJO   "
				+ "WHERE   "
				+ "CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN (    "
				+ "SELECT ID_SECUENCIAL_ELEMENTOS   "
				+ "\t FROM   "
				+ "\t CENBDE_V_ELEMENTOS   "
				+ "\t START WITH ID_SECUENCIAL_ELEMENTOS = ?   "
				+ "\t CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE )   "
				+ "AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS <> ?   "
				+ "AND ( ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION BETWEEN ( ? ) AND ( ? ) OR 0=? )   "
				+ "\t AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NOT NULL   "
				+ "OR ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS BETWEEN ( ? ) AND ( ? ) OR 0=? )   "
				+ "\t AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NULL )   "
				+ "AND CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS= CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   "
				+ "AND CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   "
				+ "AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0=? )   "
				+ "AND ( CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = ? OR 0=? )   "
				+ "AND ( CENMAN_EM_ORDEN_TRABAJO.FLG_PROGRAMADO =? OR 0=? )   "
				+ "AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0=? )   "
				+ "AND ( AGRUP.ID_SECUENCIAL_ELEMENTOS = ? ) ) AUX   "
				+ "GROUP BY ID_SECUENCIAL_ELEMENTOS ,   "
				+ "COD_FUNCIONAL ,   "
				+ "NOM_FUNCIONAL",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// START WITH and CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE collect the given
		// element and every element beneath it, and the <> parameter drops the element itself,
		// whose costs psQuery already reports. AGRUP is restricted only by its id parameter, so
		// every row carries that element's id, code and name, and the outer GROUP BY folds all
		// descendants' costs into its row.
		psDepend.setMaxRows(0);

	}

	/**
	 * Takes a pool connection named dbcenman only when none was supplied and none is held yet, so
	 * repeated runs reuse the one already open. A pool failure becomes a false return with its
	 * message in strError.
	 */
	private boolean openConnections()
	{
		boolean bOk=true;
		strError=new String();

		if(!bSetConnection)
		{
			try
			{
				if(conndbcenman==null) conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_PrintReportSeparatingCost_Query");

			}
			catch(Exception excp)
			{
				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}

		return bOk;
	}


	/**
	 * Releases only a pool-owned connection and nulls the field even if the release failed; a
	 * supplied connection stays open and stays in conndbcenman.
	 */
	private boolean closeConnections()
	{
		boolean bOk=true;
		strError=new String();

		if(!bSetConnection)
		{
			try
			{
				if(conndbcenman!=null) refPool.freeConnection("dbcenman","CENMAN_EM_PrintReportSeparatingCost_Query",conndbcenman);

			}
			catch(Exception excp)
			{
				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			conndbcenman=null;
		}

		return bOk;
	}


	/**
	 * Each argument arrives as a String, and argument i binds placeholder i+1. Numbers go through
	 * Double, so "12.0" binds 12 and "3.7" binds 3; dates go through DateConverse.stringToDate.
	 * vResultSet is replaced only after both queries ran, so a failure leaves the previous results
	 * in place.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{

		try
		{
			Vector vResultSetAux=new Vector(2);
			Vector vQueryArgument=null;

			vQueryArgument=(Vector)vArguments.get(0);
			// Element query order: element id; first date range and its flag; second date range
			// and its flag; then service code (bound as text), work type, scheduled flag and
			// project, each followed by its own flag, where 0 disables the filter. Every position
			// is converted, so a date or number paired with a 0 flag must still parse.
			if(vQueryArgument.size()!=15) throw new GcqsQuerySystemException(1,"Invalid number of arguments");

			psQuery.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
			psQuery.setDate(2,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
			psQuery.setDate(3,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
			psQuery.setLong(4,new Double((String)vQueryArgument.get(3)).longValue());
			psQuery.setDate(5,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(4)).getTime()));
			psQuery.setDate(6,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(5)).getTime()));
			psQuery.setLong(7, new Double((String)vQueryArgument.get(6)).longValue());
			psQuery.setString(8,(String)vQueryArgument.get(7));
			psQuery.setLong(9, new Double((String)vQueryArgument.get(8)).longValue());
			psQuery.setLong(10, new Double((String)vQueryArgument.get(9)).longValue());
			psQuery.setLong(11, new Double((String)vQueryArgument.get(10)).longValue());
			psQuery.setLong(12, new Double((String)vQueryArgument.get(11)).longValue());
			psQuery.setLong(13, new Double((String)vQueryArgument.get(12)).longValue());
			psQuery.setLong(14, new Double((String)vQueryArgument.get(13)).longValue());
			psQuery.setLong(15, new Double((String)vQueryArgument.get(14)).longValue());

			Vector vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_PRINT_REPORT_SEPARATING_COST_QUERY");
			// The ResultSet is stored open and is readable only until closeStatements or another
			// execute closes psQuery.
			vResultSetQuery.add(1,psQuery.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			vQueryArgument=(Vector)vArguments.get(1);
			// Hierarchy query order: root element id, the element to exclude, then the same date
			// and filter pairs as the element query shifted by one position, and last the id of
			// the grouping element for AGRUP.
			if(vQueryArgument.size()!=17) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			psDepend.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
			psDepend.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());
			psDepend.setDate(3,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
			psDepend.setDate(4,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(3)).getTime()));
			
			psDepend.setLong(5, new Double((String)vQueryArgument.get(4)).longValue());
			psDepend.setDate(6,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(5)).getTime()));
			psDepend.setDate(7,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(6)).getTime()));
			psDepend.setLong(8, new Double((String)vQueryArgument.get(7)).longValue());
			
			psDepend.setString(9,(String)vQueryArgument.get(8));
			psDepend.setLong(10, new Double((String)vQueryArgument.get(9)).longValue());
			psDepend.setLong(11, new Double((String)vQueryArgument.get(10)).longValue());
			psDepend.setLong(12, new Double((String)vQueryArgument.get(11)).longValue());
			psDepend.setLong(13, new Double((String)vQueryArgument.get(12)).longValue());
			psDepend.setLong(14, new Double((String)vQueryArgument.get(13)).longValue());
			psDepend.setLong(15, new Double((String)vQueryArgument.get(14)).longValue());

			psDepend.setLong(16, new Double((String)vQueryArgument.get(15)).longValue());
			psDepend.setLong(17, new Double((String)vQueryArgument.get(16)).longValue());

			Vector vResultSetQuery1=new Vector(2);
			vResultSetQuery1.add(0,"CENMAN_EM_PRINT_REPORT_SEPARATING_COST_DEPEND");
			vResultSetQuery1.add(1,psDepend.executeQuery());
			vResultSetAux.add(1,vResultSetQuery1);

			vResultSet=vResultSetAux;

			return true;
		}
		catch(SQLException sqlex)
		{
			// Driver errors during binding or execution become code -1, the same code execute
			// uses.
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			// Anything else, such as a NumberFormatException from a non-numeric value or a
			// ClassCastException from a non-String argument, is wrapped with code -2.
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}




}
