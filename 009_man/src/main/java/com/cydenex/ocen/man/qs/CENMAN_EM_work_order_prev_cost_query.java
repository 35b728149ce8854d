/*
 * Runs nine fixed SQL aggregate queries over the planned-cost tables of one work order and hands
 * back their open result sets by query name. A caller sets the method name and argument blocks
 * through init or the three-argument execute, can supply its own connection with setConnection,
 * and then calls execute. That call runs prepare, which opens a connection and prepares every
 * statement, and then executeQuerys, which binds the ids and stores each result in vResultSet.
 * getResultSet and getResults read those results afterwards, and closeStatements closes the
 * statements and hands a pooled connection back. bSetConnection decides which connection belongs
 * to this object: a supplied one is never freed here, and a pooled one is fetched lazily and freed
 * on close.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Implements the query-system executor contract for the planned ("prev") cost breakdown of a work
 * order. Query index 0 to 8 is the same in vArguments, in ps0..ps8, in vResultSet and in
 * getMaxNumberOfRecords.
 */
public class CENMAN_EM_work_order_prev_cost_query implements IExecutorMethod
{
	/**
	 * Collects the messages from the last open, close or release attempt, and is used as the
	 * SQLException text when one of them fails. It is reset to an empty string at the start of
	 * each of those methods.
	 */
	private String strError                   =          null;
	private String strMethodName              =          null;
	/**
	 * Must hold nine Vectors, one block per query in index order, each made of numeric Strings.
	 * Blocks 0 to 7 hold one id each and block 8 holds two.
	 */
	private Vector vArguments                 =          null;
	/**
	 * Stays null until executeQuerys succeeds. It then holds nine two-element Vectors, each a
	 * query name followed by its ResultSet.
	 */
	private Vector vResultSet                 =          null;
	/**
	 * Becomes true once a caller has supplied a connection. From then on, openConnections and
	 * closeConnections leave the pool alone.
	 */
	private boolean bSetConnection            =         false;
	private String strLanguageUser			  =          null;

	/**
	 * One prepared statement per query. Each is created in prepare and closed and nulled in
	 * closeStatements.
	 */
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private PreparedStatement ps2 = null;
	private PreparedStatement ps3 = null;
	private PreparedStatement ps4 = null;
	private PreparedStatement ps5 = null;
	private PreparedStatement ps6 = null;
	private PreparedStatement ps7 = null;
	private PreparedStatement ps8 = null;

	/**
	 * Connections are taken from and returned to this pool under the key "dbcenman" and this class
	 * name.
	 */
	private Pool refPool                             = Pool.getInstance();
	private Connection conndbcenman                  = null;
    
	/**
	 * Only stores state and touches no database; strLanguage must be non-null because it is
	 * upper-cased here. The user, profile and country parameters are not kept.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{		
		strMethodName           = strMethod;
		strLanguageUser			= strLanguage.toUpperCase();
		vArguments              = vArgumentValues;		
	}
	
	/**
	 * A null connection is ignored and the current state stays as it is. Otherwise
	 * closeConnections runs first, so a pooled connection still held is returned before being
	 * replaced, and from then on the supplied connection is treated as owned by the caller.
	 */
	public void setConnection(Connection conn)
	{
		if (conn!=null)
		{
			closeConnections();
			this.conndbcenman = conn;
			bSetConnection    = true;
		}
	}	
	
	/**
	 * Returns nine zeros, one for each query in slot order. This matches the setMaxRows(0) calls
	 * in prepare, which in JDBC means no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(9);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		vMaxNumberOfRecords.add(4, new Integer(0));
		vMaxNumberOfRecords.add(5, new Integer(0));
		vMaxNumberOfRecords.add(6, new Integer(0));
		vMaxNumberOfRecords.add(7, new Integer(0));
		vMaxNumberOfRecords.add(8, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Valid only after execute has returned true, since vResultSet is null before that. Each name
	 * maps to a fixed slot, and element 1 of the slot's pair is the ResultSet. An unknown name
	 * throws NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
	{
		if (strQueryName.equals("CENMAN_EM_WO_PREV_COST_EXT_MATERIAL"))
		{
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		else if (strQueryName.equals("CENMAN_EM_WO_PREV_COST_EXT_OTHER"))
		{
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		}
		else if (strQueryName.equals("CENMAN_EM_WO_PREV_COST_EXT_PERSONNEL"))
		{
			return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
		}
		else if (strQueryName.equals("CENMAN_EM_WO_PREV_COST_OWN_MATERIAL"))
		{
			return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
		}
		else if (strQueryName.equals("CENMAN_EM_WO_PREV_COST_OWN_OTHER"))
		{
			return (ResultSet) ((Vector) vResultSet.get(4)).get(1);
		}
		else if (strQueryName.equals("CENMAN_EM_WO_PREV_COST_OWN_PERSONNEL"))
		{
			return (ResultSet) ((Vector) vResultSet.get(5)).get(1);
		}
		else if (strQueryName.equals("CENMAN_EM_WO_PREV_COST_REPUESTOS"))
		{
			return (ResultSet) ((Vector) vResultSet.get(6)).get(1);
		}
		else if (strQueryName.equals("CENMAN_EM_WO_PREV_COST_TANTO_ALZADO"))
		{
			return (ResultSet) ((Vector) vResultSet.get(7)).get(1);
		}
		else if (strQueryName.equals("CENMAN_EM_WO_PREV_COST_WORK_UNITS"))
		{
			return (ResultSet) ((Vector) vResultSet.get(8)).get(1);
		}
		else
		{
			throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
		}
	}
	
	/**
	 * Uses the arguments stored by init and a forward-only cursor.
	 */
	public boolean execute() throws isf.util.GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

	/**
	 * Runs prepare and then executeQuerys on the current method name and arguments. Query-system
	 * exceptions pass through unchanged, and any SQLException is wrapped with code -1 and its
	 * toString text.
	 */
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return this.executeQuerys();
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
	
	public boolean execute(String strMethod,Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * closeStatements runs first, so the previous statements are closed and a pooled connection is
	 * returned before the new arguments are prepared. If a close fails, its SQLException is
	 * wrapped with code -1 and no new query runs.
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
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
	
	/**
	 * Returns the internal Vector itself, not a copy, and null before the first successful run.
	 */
	public Vector getResults()
	{
		return vResultSet;
	}
	
	/**
	 * Closes each statement in its own try block, so one failure does not stop the rest, and nulls
	 * every field whether or not its close succeeded. Then it tries to release the connection.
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
			// Adds one CRLF-terminated line per failure, holding the driver message, the vendor
			// error code and the SQLState.
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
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
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;
		
		try
		{
			if (ps2 != null)
				ps2.close();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps2 = null;
		
		try
		{
			if (ps3 != null)
				ps3.close();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps3 = null;
		
		try
		{
			if (ps4 != null)
				ps4.close();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps4 = null;
		
		try
		{
			if (ps5 != null)
				ps5.close();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps5 = null;
		
		try
		{
			if (ps6 != null)
				ps6.close();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps6 = null;
		
		try
		{
			if (ps7 != null)
				ps7.close();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps7 = null;
		
		try
		{
			if (ps8 != null)
				ps8.close();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps8 = null;
		
		// Throws a single SQLException when a statement close failed or closeConnections reported
		// failure.
		if (bError || !closeConnections())
		{
			throw new SQLException(strError);
		}
	}
	
	/**
	 * Checks that there are nine argument blocks and opens the connection before any statement is
	 * prepared, since prepareStatement needs it. Every statement uses the given cursor type with
	 * read-only concurrency.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Verify arguments number
		if (vArguments.size() != 9)
		{
			// Code 6 reports a block count other than the nine queries this class runs.
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		// Open connection
		if (openConnections() == false)
		{
			// strError here holds the pool message recorded by openConnections.
			throw new SQLException(strError);
		}

		// External material cost is the unit price times the planned quantity over the EXTERNO
		// material rows, plus the estimated price times the quantity of SRF detail lines in PLAN
		// or REQ state tied to the order's number. The outer SUM adds the two branch rows.
		// Example: material rows 10×2 and 5×4 give 40, and SRF lines worth 40 give 80. UNION ALL
		// keeps both rows of 40, where UNION would have dropped one and returned 40.
		String sQueryToken0 = "SELECT SUM (MATERIAL_EXTERNO) AS MATERIAL_EXTERNO FROM (" 
						    + "   SELECT   " 
			   				+ "\t NVL ( ( SUM ( NVL ( IMP_UNITARIO , 0 ) * NVL ( CAN_PREVISTA , 0 ) ) ) , 0 ) AS MATERIAL_EXTERNO" 
			   			+ "   FROM   " 
			   				+ "\t CENMAN_EM_OT_PR_MATERIAL" 
			   			+ "   WHERE   " 
			   				+ "\t ( CENMAN_EM_OT_PR_MATERIAL .COD_AMBITO LIKE 'EXTERNO' ) AND   " 
			   				+ "\t ( CENMAN_EM_OT_PR_MATERIAL.ID_OT = ? )" 
			   			+ "   UNION ALL" 
			   			+ "   SELECT (NVL (SUM(ESTIMATED_UNIT_PRICE * QTY),0)) AS MATERIAL_EXTERNO" 
			   				+ "    FROM CENMAN_EM_OT_MASTER_SRF, CENMAN_EM_OT_DETAIL_SRF, CENMAN_EM_ORDEN_TRABAJO"
			   				+ "    WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = ?" 
			   				+ "    AND CENMAN_EM_OT_MASTER_SRF.WORK_ORDER = CENMAN_EM_ORDEN_TRABAJO.NUM_OT"
			   				+ "    AND CENMAN_EM_OT_MASTER_SRF.SRF_NUMBER = CENMAN_EM_OT_DETAIL_SRF.SN"
			   				+ "    AND CENMAN_EM_OT_MASTER_SRF.STATE IN ('PLAN','REQ')" 
						   + ")" ;
						   
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		ps0          = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means the driver applies no row limit.
		ps0.setMaxRows(0);

		// Sums the unit cost times the planned quantity of EXTERNO "otros" rows. With no SUM-level
		// NVL, an order with no matching rows yields NULL rather than 0.
		String sQueryToken1 = "SELECT   SUM ( ( NVL ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO , 0 ) * NVL ( CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA , 0 ) ) ) AS OTROS_EXTERNO" 
						+ "   FROM   " 
   							+ "CENMAN_EM_OT_PR_OTROS" 
   						+ "   WHERE     " 
   							+ "( CENMAN_EM_OT_PR_OTROS .COD_AMBITO LIKE 'EXTERNO' ) AND    " 
   							+ "( CENMAN_EM_OT_PR_OTROS .ID_OT = ? )" ;
						   
		sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
		ps1          = conndbcenman.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);

		// The scalar subquery repeats the order's admin IMP_TOTAL on every joined personnel row,
		// and dividing by the row count brings it back to one value. Example: three rows and a
		// total of 900 give 2700/3 = 900. DECODE turns a count of 0 into 1 to avoid dividing by
		// zero, and the numerator is then 0. The subquery must find at most one admin row per
		// order, or the database raises an error.
		String sQueryToken2 = "SELECT    \t /* ( NVL ( SUM ( CENMAN_EM_OT_PR_RRHH_ADMIN.IMP_HORA * CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_HORAS ) , 0 ) ) AS PERSONAL_EXTERNO , */" 
   						+ "   \t ( NVL ( SUM ( CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_HORAS ) , 0 ) ) AS NUM_HORAS ," 
						+ "   \t ( NVL ( SUM ( ( SELECT ( CENMAN_EM_OT_PR_ADMIN.IMP_TOTAL )" 
									+ "   \t FROM CENMAN_EM_OT_PR_ADMIN" 
									+ "   \t WHERE CENMAN_EM_OT_PR_ADMIN.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT" 
									+ "   \t ) ) , 0 ) ) / DECODE ( COUNT ( CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT ) , 0 , 1 , COUNT ( CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT ) ) AS PERSONAL_EXTERNO ," 
   						+ "   \t COUNT ( CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT ) AS ENTRADAS_PARTE"
   						+ "   FROM" 
   							+ "   \t CENMAN_EM_OT_PR_RRHH_ADMIN ," 
							+ "   \t CENMAN_EM_ORDEN_TRABAJO\t" 
						+ "   WHERE \t"						
   							+ "   \t ( CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND" 
   							+ "   \t ( CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT = ? )" ;

		sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
		ps2          = conndbcenman.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps2.setMaxRows(0);

		// Unlike query 0, own material is taken from the stored IMP_TOTAL column rather than
		// computed from price and quantity.
		String sQueryToken3 = "SELECT   " 
    						+ "\t NVL ( SUM ( NVL ( CENMAN_EM_OT_PR_MATERIAL.IMP_TOTAL , 0 ) ) , 0 ) AS MATERIAL_PROPIO" 
						+ "   FROM   " 
    						+ "\t CENMAN_EM_OT_PR_MATERIAL" 
						+ "   WHERE    " 
    						+ "( CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO LIKE 'PROPIO' ) AND    " 
    						+ "( CENMAN_EM_OT_PR_MATERIAL.ID_OT = ? )" ;
						
		sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageUser);
		ps3          = conndbcenman.prepareStatement(sQueryToken3, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps3.setMaxRows(0);

		// Same as query 1 but for PROPIO rows, and it also yields NULL when none exist.
		String sQueryToken4 = "SELECT   SUM ( ( NVL ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO , 0 ) * NVL ( CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA , 0 ) ) ) AS OTROS_PROPIO" 
   						+ "   FROM    " 
   							+ "CENMAN_EM_OT_PR_OTROS" 
   						+ "   WHERE     " 
   							+ "( CENMAN_EM_OT_PR_OTROS.COD_AMBITO LIKE 'PROPIO' ) AND    " 
							+ "( CENMAN_EM_OT_PR_OTROS.ID_OT = ? )" ;
		
		sQueryToken4 = replaceLanguage(sQueryToken4, "LAN_i18N", strLanguageUser);
		ps4          = conndbcenman.prepareStatement(sQueryToken4, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps4.setMaxRows(0);

		// Own personnel cost is hours times hourly rate with nulls counted as 0, together with the
		// total hours. Both are NULL when the order has no rows.
		String sQueryToken5 = "SELECT" 
    						+ "   SUM ( NVL ( CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_HORAS , 0 ) * NVL ( CENMAN_EM_OT_PR_RRHH_PROPIO.IMP_HORA , 0 ) ) AS PERSONAL_PROPIO ," 
    						+ "   SUM ( NVL ( CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_HORAS , 0 ) ) AS NUM_HORAS"
   						+ "   FROM   " 
   							+ "CENMAN_EM_OT_PR_RRHH_PROPIO" 
   						+ "   WHERE    " 
   							+ "( CENMAN_EM_OT_PR_RRHH_PROPIO.ID_OT = ? )" ;
						
		sQueryToken5 = replaceLanguage(sQueryToken5, "LAN_i18N", strLanguageUser);
		ps5          = conndbcenman.prepareStatement(sQueryToken5, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps5.setMaxRows(0);

		// Spare-parts cost is unit price times planned quantity, and 0 when the order has none.
		String sQueryToken6 = "SELECT   " 
							+ "\t NVL ( SUM ( NVL ( IMP_UNITARIO , 0 ) * NVL ( CAN_PREVISTA , 0 ) ) , 0 ) AS REPUESTOS" 
						+ "   FROM   " 
							+ "\t CENMAN_EM_OT_PR_REPUESTOS" 
						+ "   WHERE    " 
							+ "( CENMAN_EM_OT_PR_REPUESTOS.ID_OT = ? )" ;
	
		sQueryToken6 = replaceLanguage(sQueryToken6, "LAN_i18N", strLanguageUser);
		ps6          = conndbcenman.prepareStatement(sQueryToken6, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps6.setMaxRows(0);

		// Returns the lump-sum total and its hours, each 0 when the order has no rows.
		String sQueryToken7 = "SELECT" 
    						+ "   NVL ( SUM ( CENMAN_EM_OT_PR_TANTO_ALZADO.IMP_TOTAL ) , 0 ) AS TANTO_ALZADO ," 
    						+ "   NVL ( SUM ( CENMAN_EM_OT_PR_TANTO_ALZADO.NUM_HORAS ) , 0 ) AS NUM_HORAS" 
						+ "   FROM   " 
							+ "\t\t CENMAN_EM_OT_PR_TANTO_ALZADO" 
						+ "   WHERE    " 
							+ "( CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = ? )" ;

		sQueryToken7 = replaceLanguage(sQueryToken7, "LAN_i18N", strLanguageUser);
		ps7          = conndbcenman.prepareStatement(sQueryToken7, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps7.setMaxRows(0);

		// Joins the order's work-unit totals with an inline view that sums planned unit counts per
		// order. The first placeholder filters the inline view and the second filters the outer
		// rows. The Oracle (+) outer join keeps the order row when it has no unit rows, and NVL
		// then reports NUM_UUOO as 0.
		String sQueryToken8 = "SELECT" 
							+ "    ( NVL ( SUM ( CENMAN_EM_OT_PR_TOTAL_UUOO.IMP_TOTAL ) , 0 ) ) AS UNIDADES_OBRA ," 
							+ "    ( NVL ( SUM ( UU_OO.NUM_UUOO ) , 0 ) ) AS NUM_UUOO ," 
							+ "    ( NVL ( SUM ( CENMAN_EM_OT_PR_TOTAL_UUOO.NUM_HORAS ) , 0 ) ) AS NUM_HORAS" 
						+ "   FROM" 
						+ "   CENMAN_EM_OT_PR_TOTAL_UUOO ," 
						+ "   CENMAN_EM_ORDEN_TRABAJO ," 
						+ "    ( SELECT CENMAN_EM_ORDEN_TRABAJO.ID_OT ," 
							+ "    NVL ( SUM ( CENMAN_EM_OT_PR_UNIDADES_OBRA.NUM_UUOO ) , 0 ) AS NUM_UUOO" 
							+ "    FROM CENMAN_EM_OT_PR_UNIDADES_OBRA ," 
							+ "   \t \t CENMAN_EM_ORDEN_TRABAJO" 
							+ "   \t WHERE" 
							+ "   \t \t ( CENMAN_EM_OT_PR_UNIDADES_OBRA.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND" 
							+ "   \t\t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? )" 
							+ "   \t GROUP BY CENMAN_EM_ORDEN_TRABAJO.ID_OT ) UU_OO\t\t\t" 
						+ "   WHERE" 
							+ "    ( CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND" 
							+ "    ( CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = ? ) AND" 
							+ "    ( UU_OO.ID_OT ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_OT )" ;

		sQueryToken8 = replaceLanguage(sQueryToken8, "LAN_i18N", strLanguageUser);
		ps8          = conndbcenman.prepareStatement(sQueryToken8, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps8.setMaxRows(0);

	}

  	/**
  	 * Replaces every non-overlapping occurrence from left to right, e.g. "a_X_b_X" with "X"→"ES"
  	 * gives "a_ES_b_ES". An empty pattern returns the input at once, because indexOf("") would
  	 * match at startIdx forever.
  	 */
  	public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern)
  	{
  		if (aOldPattern.equals("")) 
  			return aInput;
  	   
  		StringBuffer result     = new StringBuffer();
  		int startIdx      		= 0;
  		int idxOld        		= 0;
  		
  		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) 
  		{
  			result.append( aInput.substring(startIdx, idxOld) );
  			result.append( aNewPattern );		
  			// Scanning resumes after the matched pattern, not after the inserted text. A
  			// replacement that contains the pattern, such as "A"→"AA", therefore cannot loop.
  			startIdx  = idxOld + aOldPattern.length();
  		}
  	
  		// Copies the text after the last match, or the whole input when nothing matched.
  		result.append(  aInput.substring(startIdx) );
  		return result.toString();
  	}
	
	/**
	 * Reports failure through strError and a false result instead of throwing. It reuses a
	 * connection already held and asks the pool only when none is held.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		this.strError = new String();

		if (this.bSetConnection == false)
		{
		    try
		    {
				if (conndbcenman==null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_work_order_prev_cost_query");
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
	 * Leaves a caller-supplied connection untouched. A pooled connection is nulled even if freeing
	 * it fails, so the next open asks the pool again.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		this.strError = new String();

		if (this.bSetConnection == false)
		{
			try
			{
				if (conndbcenman != null)
				{
					refPool.freeConnection("dbcenman", "CENMAN_EM_work_order_prev_cost_query", conndbcenman);
				}
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			
			conndbcenman = null;
		}
		return bOk;
	}
	
	/**
	 * Checks each block's size, binds its id and runs its query in index order. Ids arrive as
	 * Strings, are parsed as double and truncated to long, e.g. "123.9" binds 123 and "1e3" binds
	 * 1000. A non-String or unparsable value surfaces as code -2.
	 */
	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
	{
		try
		{
			Vector vQueryArgument                    = null;
			Vector vResultSetQuery                   = null;
			Vector vResultSetAux	                 = new Vector(9);
		
			vQueryArgument = (Vector) vArguments.get(0);

			if (vQueryArgument.size() != (1))
			{
				throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			// Query 0 has two placeholders, one per UNION branch, and both take the single id of
			// block 0.
			ps0.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			ps0.setLong(2,(new Double((String)vQueryArgument.get(0))).longValue());

			vResultSetQuery = new Vector (2);
			vResultSetQuery.add(0, "CENMAN_EM_WO_PREV_COST_EXT_MATERIAL");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			vQueryArgument = (Vector) vArguments.get(1);

			if (vQueryArgument.size() != (1))
			{
				throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			ps1.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());

			vResultSetQuery = new Vector (2);
			vResultSetQuery.add(0, "CENMAN_EM_WO_PREV_COST_EXT_OTHER");
			vResultSetQuery.add(1, ps1.executeQuery());
			vResultSetAux.add(1,vResultSetQuery);

			vQueryArgument = (Vector) vArguments.get(2);

			if (vQueryArgument.size() != (1))
			{
				throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			ps2.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());

			vResultSetQuery = new Vector (2);
			vResultSetQuery.add(0, "CENMAN_EM_WO_PREV_COST_EXT_PERSONNEL");
			vResultSetQuery.add(1, ps2.executeQuery());
			vResultSetAux.add(2,vResultSetQuery);

			vQueryArgument = (Vector) vArguments.get(3);

			if (vQueryArgument.size() != (1))
			{
				throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			ps3.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());

			vResultSetQuery = new Vector (2);
			vResultSetQuery.add(0, "CENMAN_EM_WO_PREV_COST_OWN_MATERIAL");
			vResultSetQuery.add(1, ps3.executeQuery());
			vResultSetAux.add(3,vResultSetQuery);

			vQueryArgument = (Vector) vArguments.get(4);

			if (vQueryArgument.size() != (1))
			{
				throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			ps4.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());

			vResultSetQuery = new Vector (2);
			vResultSetQuery.add(0, "CENMAN_EM_WO_PREV_COST_OWN_OTHER");
			vResultSetQuery.add(1, ps4.executeQuery());
			vResultSetAux.add(4,vResultSetQuery);

			vQueryArgument = (Vector) vArguments.get(5);

			if (vQueryArgument.size() != (1))
			{
				throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			ps5.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());

			vResultSetQuery = new Vector (2);
			vResultSetQuery.add(0, "CENMAN_EM_WO_PREV_COST_OWN_PERSONNEL");
			vResultSetQuery.add(1, ps5.executeQuery());
			vResultSetAux.add(5,vResultSetQuery);

			vQueryArgument = (Vector) vArguments.get(6);

			if (vQueryArgument.size() != (1))
			{
				throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			ps6.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());

			vResultSetQuery = new Vector (2);
			vResultSetQuery.add(0, "CENMAN_EM_WO_PREV_COST_REPUESTOS");
			vResultSetQuery.add(1, ps6.executeQuery());
			vResultSetAux.add(6,vResultSetQuery);

			vQueryArgument = (Vector) vArguments.get(7);

			if (vQueryArgument.size() != (1))
			{
				throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			ps7.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());

			vResultSetQuery = new Vector (2);
			vResultSetQuery.add(0, "CENMAN_EM_WO_PREV_COST_TANTO_ALZADO");
			vResultSetQuery.add(1, ps7.executeQuery());
			vResultSetAux.add(7,vResultSetQuery);

			vQueryArgument = (Vector) vArguments.get(8);

			// Block 8 is the only block with two values, matching the two placeholders of query 8.
			if (vQueryArgument.size() != (2))
			{
				throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			ps8.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			ps8.setLong(2,(new Double((String)vQueryArgument.get(1))).longValue());

			vResultSetQuery = new Vector (2);
			vResultSetQuery.add(0, "CENMAN_EM_WO_PREV_COST_WORK_UNITS");
			vResultSetQuery.add(1, ps8.executeQuery());
			vResultSetAux.add(8,vResultSetQuery);

			// Assigned only after all nine queries succeed, so a failure part-way leaves the
			// previous vResultSet in place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			// Driver errors become code -1, own validation errors pass through unchanged, and any
			// other exception, such as a bad cast or number format, becomes code -2.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
	
}
