package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs four Oracle report queries over the dbcenman connection and hands back their result sets.
 * All four share the same element-tree, service, work-type and date filters and the same
 * fifteen-argument layout. They differ only in the columns selected and the cost tables joined.
 * Results are kept in query order: 0 multi data, 1 material, 2 other, 3 order count.
 */
public class CENMAN_EM_PrintDataMaxIncReport_Query implements IExecutorMethod
{
	//-------------- Infrastructure members ----------------------------------------
	// Error message
	private String strError = null;

	// The method name
	private String strMethodName = null;

	// The argument blocks & number of queries
	private Vector vArguments = null;

	// The result sets
	private Vector vResultSet = null;

	// Set logico de conexion.
	private boolean bSetConnection = false;
	
	//---------- Infrastructure members to access the query -------------------------
	// Prepared statements
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private PreparedStatement ps2 = null;
	private PreparedStatement ps3 = null;

	// Connection pool reference
	private Pool refPool = Pool.getInstance();

	// Connection: dbcenman
	private Connection conndbcenman = null;

	//--------------- Public methods -------------------------------------------------
	/**
	 * initialization.
	 * The initialization values.
	 * @param   strMethod   The executor method name.
	 * @param   vArgumentValues   The arguments blocks & number of queries.
	 * @param   lUserId
	 * @param   strUserName
	 * @param   lProfileId
	 * @param   strLanguage
	 * @param   strCountry
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	} // init...

	/**
	 * setConnection
	 * set the connection by asign in this connection in the genericobject.
	 * @param conn
	 */
	public void setConnection(Connection conn)
	{
		// A null connection is ignored. Once one is set, bSetConnection keeps openConnections and
		// closeConnections away from the pool, and nothing clears it, so this class never frees or
		// closes that connection.
		if(conn != null)
		{
			// Must run before bSetConnection is set, or a pooled connection already held would
			// never be handed back.
			closeConnections();

			conndbcenman = conn;
			bSetConnection = true;
		}
	} // setConnection...

	/**
	 * getMaxNumberOfRecords.
	 * get the max row number for each query.
	 * @return  vector.
	 */
	public Vector getMaxNumberOfRecords()
	{
		// One entry per query, in result order; 0 means no limit, consistent with setMaxRows(0) in
		// prepare.
		Vector vMaxNumberOfRecords = new Vector(4); //maxnumberofquerys
		//For each query:
		vMaxNumberOfRecords.add(0, new Integer(/*0=no limit, n=max number of records included in the result set*/ 0));
		vMaxNumberOfRecords.add(1, new Integer(/*0=no limit, n=max number of records included in the result set*/ 0));
		vMaxNumberOfRecords.add(2, new Integer(/*0=no limit, n=max number of records included in the result set*/ 0));
		vMaxNumberOfRecords.add(3, new Integer(/*0=no limit, n=max number of records included in the result set*/ 0));
		return(vMaxNumberOfRecords);
	} // getMaxNumberOfRecords...

	/**
	 * getResultSet.
	 * get the secuencial resultSet
	 * @param strQueryName
	 * @return ResultSet
	 * @exception throws a exception when invocate getResulSet(Query Name).
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Choice between the different querys:
		// Query1
		if(strQueryName.equals("CENMAN_EM_PRINT_MULTI_DATA_MAX_REPORT"))
			return((ResultSet)(((Vector)(vResultSet.get(0))).get(1)));

		// Query2
		if(strQueryName.equals("CENMAN_EM_PRINT_MATERIAL_DATA_MAX_REPORT"))
			return((ResultSet)(((Vector)(vResultSet.get(1))).get(1)));

		// Query3
		if(strQueryName.equals("CENMAN_EM_PRINT_OTHER_DATA_MAX_REPORT"))
			return((ResultSet)(((Vector)(vResultSet.get(2))).get(1)));

		// Query4
		if(strQueryName.equals("CENMAN_EM_PRINT_NUM_OTS_DATA_MAX_REPORT"))
			return((ResultSet)(((Vector)(vResultSet.get(3))).get(1)));

		// Names are compared exactly, case included, and any other name fails with code 13. The
		// lookups above need a successful execute first, because vResultSet stays null until then.
		throw new NameNotFoundException(/*Exception code*/13, /*Exception message*/strQueryName);
	} // getResultSet...

	/**
	 * execute
	 * NOTE: In this method don't need the queryname to access the queryarguments.
	 * @return true: execute OK, false: no execute for the motive.
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		// Forward-only by default; use the overload with a ResultSet type for scrollable results.
		return(execute(ResultSet.TYPE_FORWARD_ONLY));
	} // execute...

	/**
	 * execute
	 * NOTE: In this method don't need the queryname to access the queryarguments.
	 * param nBrowseMode   The ResultSet browse mode
	 * @return true: execute OK, false: no execute for the motive.
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		// Uses the method name and argument blocks stored by init or by a previous call.
		try
		{
			// close prepared statements:
			closeStatements();

			// prepare querys:
			prepare(nBrowseMode);

			// execute query set:
			return(executeQuerys());
		}
		catch(GcqsQuerySystemException ex)
		{
			// Rethrown as is so the codes 1 and 6 reach the caller instead of becoming -1.
			throw(ex);
		}
		catch(SQLException ex)
		{
			// Also covers failures in prepare, including a pool connection that could not be
			// obtained.
			throw new GcqsQuerySystemException(/*Exception code*/-1, /*Exception message*/ex.toString());
		}
	} // execute...

	/**
	 * execute
	 * NOTE: In this method don't need the queryname to access the queryarguments.
	 * @param   strMethod   The executor method name
	 * @param   vArgumentsParam
	 * @return  true: execute OK, false: no execute for the motive.
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return(execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}  // execute...

	/**
	 * execute
	 * NOTE: In this method don't need the queryname to access the queryarguments.
	 * @param strMethod   The executor method name.
	 * @param vArgumentsParam.
	 * @param  nBrowseMode   The ResultSet browse mode.
	 * @return true: execute OK, false: no execute for the motive.
	 * @throws GcqsQuerySystemException.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		// closeStatements runs first. It closes the four statements, which also closes the result
		// sets of the previous run, and hands a pooled connection back; prepare then takes a
		// connection again. If closing fails, the call ends with code -1 before the new arguments
		// are stored.
		try
		{
			// close prepared statements:
			closeStatements();

			// set the method invocation and its arguments:
			strMethodName = strMethod;

			// set the arguments blocks:
			vArguments = vArgumentsParam;

			// prepare querys:
			prepare(nBrowseMode);

			// execute query set:
			return(executeQuerys());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw(ex);
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(/*Exception code*/-1, /*Exception message*/ex.toString());
		}
	} // execute...

	/**
	 * getResults.
	 * Get the querys result sets.
	 * @return Vector each objet contain Vector(0:String=Query name, 1:ResultSet=Query resultset).
	 */
	public Vector getResults()
	{
		// Null until the first successful execute. Each element is a two-item Vector holding the
		// query name and its ResultSet, in query order. The result sets stay usable only until the
		// statements are closed.
		return(vResultSet);
	} // getResults...
	
	//-------------- Private Methods -----------------------------------------------
	/**
	 * closeStatements.
	 * Close the open statements and release the pooled connection.
	 * @throws SQLException	 
	*/
	public void closeStatements() throws SQLException
	{
		// Error message to compose the thrown exception
		strError = new String();

		// Possitive action: to detect quickly if there is a closing error
		boolean bError = false;

		// Close the stored prepared statements
		try
		{
			// Each statement is closed in its own try so that one failure does not stop the others
			// from being closed.
			if(ps0 != null)
				ps0.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// Cleared even when close failed, so a later call does not try to close it again.
		ps0 = null;

		// Close the stored prepared statements
		try
		{
			if(ps1 != null)
				ps1.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps1 = null;

		// Close the stored prepared statements
		try
		{
			if(ps2 != null)
				ps2.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps2 = null;

		// Close the stored prepared statements
		try
		{
			if(ps3 != null)
				ps3.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps3 = null;

		if(bError || !closeConnections())
			throw new SQLException(strError);
	} // closeStatements...

	/**
	 * prepare.
	 * Prepare the querys to execute the methods. A query by each ResultSetSequential.
	 * Set the resultset abstraction.
	 * @param nBrowseMode The ResultSet browse mode.
	 * @throws SQLException If an SQL error is catched.
	 * @throws GcqsQuerySystemException
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Check the arguments and querys
		if(vArguments.size() != 4)
			throw new GcqsQuerySystemException(/*Exception code*/6, /*Exception message*/"Arguments blocks and number queries do not match");

		// Get the connections to the datasources
		if(!openConnections())
			throw new SQLException(strError);

		// QUERY 1: 'CENMAN_EM_PRINT_MULTI_DATA_MAX_REPORT'
		ps0 = conndbcenman.prepareStatement("SELECT DISTINCT   CENMAN_EM_OT_PARTE_TRABAJO.   ID_SECUENCIAL_ELEMENTOS ,   CENMAN_EM_OT_PARTE_TRABAJO.   ID_PARTE ,   CENMAN_EM_ORDEN_TRABAJO.FLG_PROGRAMADO ,   NVL ( CENMAN_EM_PARTE_TOTAL_UUOO.NUM_HORAS , 0 ) +   NVL ( CENMAN_EM_PARTE_ADMIN.NUM_HORAS_TOTAL , 0 ) +   NVL ( CENMAN_EM_PARTE_TANTO_ALZADO.NUM_HORAS , 0 ) +   NVL ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS , 0 ) AS HORAS ,   NVL ( CENMAN_EM_PARTE_TOTAL_UUOO.IMP_TOTAL , 0 ) +   NVL ( CENMAN_EM_PARTE_ADMIN.IMP_TOTAL , 0 ) +   NVL ( CENMAN_EM_PARTE_TANTO_ALZADO.IMP_TOTAL , 0 ) +   NVL ( ( CENMAN_EM_PARTE_RRHH_PROPIO.IMP_HORA *   CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS ) , 0 ) +   NVL ( ( CENMAN_EM_PARTE_REPUESTOS.IMP_UNITARIO *   CENMAN_EM_PARTE_REPUESTOS.CAN_REAL ) , 0 ) AS COSTES ,   CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO " + "  FROM CENMAN_INV_MANTENIMIENTO ,   CENMAN_EM_ORDEN_TRABAJO ,   CENMAN_EM_OT_PARTE_TRABAJO ,   CENMAN_EM_PARTE_TOTAL_UUOO ,   CENMAN_EM_PARTE_TANTO_ALZADO ,   CENMAN_EM_PARTE_RRHH_PROPIO ,   CENMAN_EM_PARTE_ADMIN ,   CENMAN_EM_PARTE_REPUESTOS ,    ( SELECT ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_V_ELEMENTOS    START WITH ID_SECUENCIAL_ELEMENTOS IN (    SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   \t\tFROM CENBDE_V_ELEMENTOS ,   \t\tCENBDE_V_INVENTARIO ,   \t\tCENMAN_INV_MANTENIMIENTO ,   \t\t ( SELECT ELEM1.ID_SECUENCIAL_ELEMENTOS   \t\tFROM   \t\tCENBDE_V_ELEMENTOS ELEM1   \t\tSTART WITH ELEM1.ID_SECUENCIAL_ELEMENTOS = ?    \t\tCONNECT BY PRIOR COD_FUNCIONAL =    \t\tCOD_FUNCIONAL_PADRE ) TABLA    WHERE    CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO =   \tCENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO   \tAND ( CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO = ? OR 0= ? )   \tAND ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS =   \tTABLA.ID_SECUENCIAL_ELEMENTOS )   \tAND ( CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO )   \tAND ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO = ? OR 0=? ) )   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) TABLA   WHERE    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT )   AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0 = ? )   AND ( CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = ? OR 0=? )   AND ( ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION BETWEEN ( ? ) AND ( ? ) OR 0=? )   \t AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NOT NULL   OR ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS BETWEEN ( ? ) AND ( ? ) OR 0=? )   \t AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NULL )   AND ( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS = TABLA.ID_SECUENCIAL_ELEMENTOS )   AND ( CENMAN_EM_PARTE_TOTAL_UUOO.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE )   AND ( CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE )   AND ( CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE )   AND ( CENMAN_EM_PARTE_ADMIN.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE )   AND ( CENMAN_EM_PARTE_REPUESTOS.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE )   AND ( CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO = CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// The inner subquery walks the COD_FUNCIONAL tree down from placeholder 1 and keeps the
		// elements that pass the class and group filters. The outer CONNECT BY then expands the
		// subtree of each match again, so descendants of a matching element are included even when
		// they fail those filters themselves. setMaxRows(0) means no row limit, matching the 0
		// reported by getMaxNumberOfRecords.
		ps0.setMaxRows(0);

		// QUERY 2: 'CENMAN_EM_PRINT_MATERIAL_DATA_MAX_REPORT'
		ps1 = conndbcenman.prepareStatement("SELECT   CENMAN_EM_OT_PARTE_TRABAJO. ID_SECUENCIAL_ELEMENTOS ,   CENMAN_EM_OT_PARTE_TRABAJO. ID_PARTE ,   CENMAN_EM_ORDEN_TRABAJO.FLG_PROGRAMADO ,   NVL ( CENMAN_EM_PARTE_MATERIAL.IMP_UNITARIO * ( NVL ( CENMAN_EM_PARTE_MATERIAL.CAN_REAL , 1 ) ) , 0 ) AS CT_MATERIAL ,   CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO " + "  FROM   CENMAN_INV_MANTENIMIENTO ,   CENMAN_EM_ORDEN_TRABAJO ,   CENMAN_EM_OT_PARTE_TRABAJO ,   CENMAN_EM_PARTE_MATERIAL ,    ( SELECT ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_V_ELEMENTOS    START WITH ID_SECUENCIAL_ELEMENTOS IN (    SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   \t\tFROM CENBDE_V_ELEMENTOS ,   \t\tCENBDE_V_INVENTARIO ,   \t\tCENMAN_INV_MANTENIMIENTO ,   \t\t ( SELECT ELEM1.ID_SECUENCIAL_ELEMENTOS   \t\tFROM   \t\tCENBDE_V_ELEMENTOS ELEM1   \t\tSTART WITH ELEM1.ID_SECUENCIAL_ELEMENTOS = ?    \t\tCONNECT BY PRIOR COD_FUNCIONAL =    \t\tCOD_FUNCIONAL_PADRE ) TABLA    WHERE    CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO =   \tCENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO   \tAND ( CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO = ? OR 0= ? )   \tAND ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS =   \tTABLA.ID_SECUENCIAL_ELEMENTOS )   \tAND ( CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO )   \tAND ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO = ? OR 0=? ) )   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) TABLA   WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT )   AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0 = ? )   AND ( CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = ? OR 0=? )   AND ( ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION BETWEEN ( ? ) AND ( ? ) OR 0=? )   \t AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NOT NULL   OR ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS BETWEEN ( ? ) AND ( ? ) OR 0=? )   \t AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NULL )   AND ( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS = TABLA.ID_SECUENCIAL_ELEMENTOS )   AND ( CENMAN_EM_PARTE_MATERIAL.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE )   AND ( CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO = CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// A part is dated by its FEC_EJECUCION when it has one, and otherwise by its order's
		// FEC_REAL_FINAL_TS, because AND binds tighter than OR in that condition. In query 1 the
		// (+) joins keep parts that have no row in a cost table, and NVL turns the missing values
		// into 0. Example: 2 h in TOTAL_UUOO, 1.5 h in ADMIN, none in TANTO_ALZADO and 3 h of own
		// staff at 20 per hour give HORAS 6.5, and the staff share of COSTES is 60.
		ps1.setMaxRows(0);

		// QUERY 3: 'CENMAN_EM_PRINT_OTHER_DATA_MAX_REPORT'
		ps2 = conndbcenman.prepareStatement("SELECT   CENMAN_EM_OT_PARTE_TRABAJO. ID_SECUENCIAL_ELEMENTOS ,   CENMAN_EM_OT_PARTE_TRABAJO. ID_PARTE ,   CENMAN_EM_ORDEN_TRABAJO.FLG_PROGRAMADO ,   NVL ( CENMAN_EM_PARTE_OTROS.IMP_UNITARIO * ( NVL ( CENMAN_EM_PARTE_OTROS.CAN_REAL , 1 ) ) , 0 ) AS CT_OTROS ,   CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO " + "  FROM   CENMAN_INV_MANTENIMIENTO ,   CENMAN_EM_ORDEN_TRABAJO ,   CENMAN_EM_OT_PARTE_TRABAJO ,   CENMAN_EM_PARTE_OTROS ,    ( SELECT ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_V_ELEMENTOS    START WITH ID_SECUENCIAL_ELEMENTOS IN (    SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   \t\tFROM CENBDE_V_ELEMENTOS ,   \t\tCENBDE_V_INVENTARIO ,   \t\tCENMAN_INV_MANTENIMIENTO ,   \t\t ( SELECT ELEM1.ID_SECUENCIAL_ELEMENTOS   \t\tFROM   \t\tCENBDE_V_ELEMENTOS ELEM1   \t\tSTART WITH ELEM1.ID_SECUENCIAL_ELEMENTOS = ?    \t\tCONNECT BY PRIOR COD_FUNCIONAL =    \t\tCOD_FUNCIONAL_PADRE ) TABLA    WHERE    CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO =   \tCENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO   \tAND ( CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO = ? OR 0= ? )   \tAND ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = TABLA.ID_SECUENCIAL_ELEMENTOS )   \tAND ( CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO )   \tAND ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO = ? OR 0=? ) )   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) TABLA   WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT )   AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0 = ? )   AND ( CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = ? OR 0=? )   AND ( ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION BETWEEN ( ? ) AND ( ? ) OR 0=? )   \t AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NOT NULL   OR ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS BETWEEN ( ? ) AND ( ? ) OR 0=? )   \t AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NULL )   AND ( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS = TABLA.ID_SECUENCIAL_ELEMENTOS )   AND ( CENMAN_EM_PARTE_OTROS.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE )   AND ( CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO = CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Queries 2 and 3 use the same filters as query 1 but have no DISTINCT, so they return one
		// row per material or other-cost line of each part. A missing CAN_REAL counts as 1 and a
		// part with no such line gives 0. Example: IMP_UNITARIO 8 with CAN_REAL null yields 8.
		ps2.setMaxRows(0);

		// QUERY 4: 'CENMAN_EM_PRINT_NUM_OTS_DATA_MAX_REPORT'
		ps3 = conndbcenman.prepareStatement("SELECT   CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ,   CENMAN_EM_ORDEN_TRABAJO.ID_OT ,   CENMAN_EM_ORDEN_TRABAJO.FLG_PROGRAMADO ,   CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO " + "  FROM   CENMAN_INV_MANTENIMIENTO ,   CENMAN_EM_ORDEN_TRABAJO ,   CENMAN_EM_OT_ELEMENTOS ,   CENMAN_EM_OT_PARTE_TRABAJO ,    ( SELECT ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_V_ELEMENTOS    START WITH ID_SECUENCIAL_ELEMENTOS IN (    SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   \t\tFROM CENBDE_V_ELEMENTOS ,   \t\tCENBDE_V_INVENTARIO ,   \t\tCENMAN_INV_MANTENIMIENTO ,   \t\t ( SELECT ELEM1.ID_SECUENCIAL_ELEMENTOS   \t\tFROM   \t\tCENBDE_V_ELEMENTOS ELEM1   \t\tSTART WITH ELEM1.ID_SECUENCIAL_ELEMENTOS = ?    \t\tCONNECT BY PRIOR COD_FUNCIONAL =    \t\tCOD_FUNCIONAL_PADRE ) TABLA    WHERE    CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO =   \tCENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO   \tAND ( CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO = ? OR 0= ? )   \tAND ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS =   \tTABLA.ID_SECUENCIAL_ELEMENTOS )   \tAND ( CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO )   \tAND ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO = ? OR 0=? ) )   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) TABLA   WHERE    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT )   AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0 = ? )   AND ( CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = ? OR 0=? )   AND ( ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION BETWEEN ( ? ) AND ( ? ) OR 0=? )   \t AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NOT NULL   OR ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS BETWEEN ( ? ) AND ( ? ) OR 0=? )   \t AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NULL )   AND ( CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = TABLA.ID_SECUENCIAL_ELEMENTOS )   AND ( CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT )   AND ( CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Rows come from the elements listed on each order, and the parts are joined only for the
		// date filter. With no DISTINCT, an order element appears once for each of its order's
		// part rows that passes the filters.
		ps3.setMaxRows(0);
	} // prepare...

	/**
	 * openConnections.
	 * Get the connections to the datasources. It returns false if there are errors during the connection processing.
	*/
	private boolean openConnections()
	{
		boolean bOk = true;

		// Error message to compose the thrown exception
		strError = new String();

		// Open the connections
		if(!bSetConnection)
		{
			try
			{
				// An existing connection is reused. The pool name and tag here must match the pair
				// given to freeConnection.
				if(conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_PrintDataMaxIncReport_Query");
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return(bOk);
	} // openConnections...

	/**
	 * closeConnections.
	 * Close the connections to the datasources.
	 * It indicates to the Connection Pool that the connections can be reused.
	*/
	private boolean closeConnections()
	{
		boolean bOk = true;

		// Error message to compose the thrown exception
		strError = new String();

		// Close the connections to the datasources
		if(!bSetConnection)
		{
			try
			{
				// Only pooled connections reach this point; a connection set from outside is left
				// to its owner.
				if(conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_PrintDataMaxIncReport_Query", conndbcenman);
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Cleared even when freeing failed, so the next openConnections asks the pool for a
			// fresh connection.
			conndbcenman = null;
		}

		return(bOk);
	} // closeConnections...

	/**
	 * executeQuerys.
	 * Executes the existing prepared statements. It throws an exception if there are errors during the query processing.
	 * @return: true: execute OK, false: no execute for the motive
	 * @throws GcqsQuerySystemException.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		// Query OK
		boolean bOk = true;

		// Each block is checked just before its own statement runs. When a later block has the
		// wrong size or a bad value, the earlier queries have already executed.
		try
		{
			// QUERY 1: 'CENMAN_EM_PRINT_MULTI_DATA_MAX_REPORT'
			//Create the required lengths:
			Vector vResultSetAux = new Vector(4); //maxnumberofquerys
			//For each query:
			Vector vQueryArgument = (Vector)(vArguments.get(0));

			// Check the arguments
			if(vQueryArgument.size() != 15)
				throw new GcqsQuerySystemException(/*Exception code*/1, /*Exception message*/"Invalid number of arguments");

			// Set the prepared statement arguments
			ps0.setLong(1, new Double((String)(vQueryArgument.get(0))).longValue());
			// Placeholder layout, the same in all four statements: 1 is the root element id whose
			// subtree is walked; 2 and 3 are the element class and its switch; 4 and 5 the
			// technical group and its switch; 6 and 7 the executing service and its switch; 8 and
			// 9 the work type and its switch; 10 to 12 the execution-date range and its switch; 13
			// to 15 the real-end-date range and its switch. Each switch feeds an "OR 0 = ?" test,
			// so 0 makes that filter always true and any other number applies it. Example: element
			// 2 = "0" ignores whatever class element 1 holds.
			ps0.setString(2, (String)(vQueryArgument.get(1)));
			// Numeric elements go through Double, so "12" and "12.0" both bind 12, and "12.9" is
			// truncated to 12. A null or non-numeric value ends in the generic handler below with
			// code -2.
			ps0.setLong(3, new Double((String)(vQueryArgument.get(2))).longValue());
			ps0.setString(4, (String)(vQueryArgument.get(3)));
			ps0.setLong(5, new Double((String)(vQueryArgument.get(4))).longValue());
			ps0.setString(6, (String)(vQueryArgument.get(5)));
			ps0.setLong(7, new Double((String)(vQueryArgument.get(6))).longValue());
			ps0.setLong(8, new Double((String)(vQueryArgument.get(7))).longValue());
			ps0.setLong(9, new Double((String)(vQueryArgument.get(8))).longValue());
			// Both date ranges are converted whatever their switches say, so elements 9, 10, 12
			// and 13 must always hold a date string that DateConverse.stringToDate can read, even
			// when the range is switched off.
			ps0.setDate(10, new java.sql.Date(DateConverse.stringToDate((String)(vQueryArgument.get(9))).getTime()));
			ps0.setDate(11, new java.sql.Date(DateConverse.stringToDate((String)(vQueryArgument.get(10))).getTime()));
			ps0.setLong(12, new Double((String)(vQueryArgument.get(11))).longValue());
			ps0.setDate(13, new java.sql.Date(DateConverse.stringToDate((String)(vQueryArgument.get(12))).getTime()));
			ps0.setDate(14, new java.sql.Date(DateConverse.stringToDate((String)(vQueryArgument.get(13))).getTime()));
			ps0.setLong(15, new Double((String)(vQueryArgument.get(14))).longValue());
			// Launch the query
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_PRINT_MULTI_DATA_MAX_REPORT");
			vResultSetQuery.add(1, ps0.executeQuery());
			// This index must match the one getResultSet reads for this query name.
			vResultSetAux.add(0, vResultSetQuery);

			// QUERY 2: 'CENMAN_EM_PRINT_MATERIAL_DATA_MAX_REPORT'
			//For each query:
			Vector vQueryArgument1 = (Vector)(vArguments.get(1));

			// Check the arguments
			if(vQueryArgument1.size() != 15)
				throw new GcqsQuerySystemException(/*Exception code*/1, /*Exception message*/"Invalid number of arguments");

			// Set the prepared statement arguments
			ps1.setLong(1, new Double((String)(vQueryArgument1.get(0))).longValue());
			ps1.setString(2, (String)(vQueryArgument1.get(1)));
			ps1.setLong(3, new Double((String)(vQueryArgument1.get(2))).longValue());
			ps1.setString(4, (String)(vQueryArgument1.get(3)));
			ps1.setLong(5, new Double((String)(vQueryArgument1.get(4))).longValue());
			ps1.setString(6, (String)(vQueryArgument1.get(5)));
			ps1.setLong(7, new Double((String)(vQueryArgument1.get(6))).longValue());
			ps1.setLong(8, new Double((String)(vQueryArgument1.get(7))).longValue());
			ps1.setLong(9, new Double((String)(vQueryArgument1.get(8))).longValue());
			ps1.setDate(10, new java.sql.Date(DateConverse.stringToDate((String)(vQueryArgument1.get(9))).getTime()));
			ps1.setDate(11, new java.sql.Date(DateConverse.stringToDate((String)(vQueryArgument1.get(10))).getTime()));
			ps1.setLong(12, new Double((String)(vQueryArgument1.get(11))).longValue());
			ps1.setDate(13, new java.sql.Date(DateConverse.stringToDate((String)(vQueryArgument1.get(12))).getTime()));
			ps1.setDate(14, new java.sql.Date(DateConverse.stringToDate((String)(vQueryArgument1.get(13))).getTime()));
			ps1.setLong(15, new Double((String)(vQueryArgument1.get(14))).longValue());
			// Launch the query
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENMAN_EM_PRINT_MATERIAL_DATA_MAX_REPORT");
			vResultSetQuery1.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);

			// QUERY 3: 'CENMAN_EM_PRINT_OTHER_DATA_MAX_REPORT'
			//For each query:
			Vector vQueryArgument2 = (Vector)(vArguments.get(2));

			// Check the arguments
			if(vQueryArgument2.size() != 15)
				throw new GcqsQuerySystemException(/*Exception code*/1, /*Exception message*/"Invalid number of arguments");

			// Set the prepared statement arguments
			ps2.setLong(1, new Double((String)(vQueryArgument2.get(0))).longValue());
			ps2.setString(2, (String)(vQueryArgument2.get(1)));
			ps2.setLong(3, new Double((String)(vQueryArgument2.get(2))).longValue());
			ps2.setString(4, (String)(vQueryArgument2.get(3)));
			ps2.setLong(5, new Double((String)(vQueryArgument2.get(4))).longValue());
			ps2.setString(6, (String)(vQueryArgument2.get(5)));
			ps2.setLong(7, new Double((String)(vQueryArgument2.get(6))).longValue());
			ps2.setLong(8, new Double((String)(vQueryArgument2.get(7))).longValue());
			ps2.setLong(9, new Double((String)(vQueryArgument2.get(8))).longValue());
			ps2.setDate(10, new java.sql.Date(DateConverse.stringToDate((String)(vQueryArgument2.get(9))).getTime()));
			ps2.setDate(11, new java.sql.Date(DateConverse.stringToDate((String)(vQueryArgument2.get(10))).getTime()));
			ps2.setLong(12, new Double((String)(vQueryArgument2.get(11))).longValue());
			ps2.setDate(13, new java.sql.Date(DateConverse.stringToDate((String)(vQueryArgument2.get(12))).getTime()));
			ps2.setDate(14, new java.sql.Date(DateConverse.stringToDate((String)(vQueryArgument2.get(13))).getTime()));
			ps2.setLong(15, new Double((String)(vQueryArgument2.get(14))).longValue());
			// Launch the query
			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0, "CENMAN_EM_PRINT_OTHER_DATA_MAX_REPORT");
			vResultSetQuery2.add(1, ps2.executeQuery());
			vResultSetAux.add(2, vResultSetQuery2);

			// QUERY 4: 'CENMAN_EM_PRINT_NUM_OTS_DATA_MAX_REPORT'
			//For each query:
			Vector vQueryArgument3 = (Vector)(vArguments.get(3));

			// Check the arguments
			if(vQueryArgument3.size() != 15)
				throw new GcqsQuerySystemException(/*Exception code*/1, /*Exception message*/"Invalid number of arguments");

			// Set the prepared statement arguments
			ps3.setLong(1, new Double((String)(vQueryArgument3.get(0))).longValue());
			ps3.setString(2, (String)(vQueryArgument3.get(1)));
			ps3.setLong(3, new Double((String)(vQueryArgument3.get(2))).longValue());
			ps3.setString(4, (String)(vQueryArgument3.get(3)));
			ps3.setLong(5, new Double((String)(vQueryArgument3.get(4))).longValue());
			ps3.setString(6, (String)(vQueryArgument3.get(5)));
			ps3.setLong(7, new Double((String)(vQueryArgument3.get(6))).longValue());
			ps3.setLong(8, new Double((String)(vQueryArgument3.get(7))).longValue());
			ps3.setLong(9, new Double((String)(vQueryArgument3.get(8))).longValue());
			ps3.setDate(10, new java.sql.Date(DateConverse.stringToDate((String)(vQueryArgument3.get(9))).getTime()));
			ps3.setDate(11, new java.sql.Date(DateConverse.stringToDate((String)(vQueryArgument3.get(10))).getTime()));
			ps3.setLong(12, new Double((String)(vQueryArgument3.get(11))).longValue());
			ps3.setDate(13, new java.sql.Date(DateConverse.stringToDate((String)(vQueryArgument3.get(12))).getTime()));
			ps3.setDate(14, new java.sql.Date(DateConverse.stringToDate((String)(vQueryArgument3.get(13))).getTime()));
			ps3.setLong(15, new Double((String)(vQueryArgument3.get(14))).longValue());
			// Launch the query
			Vector vResultSetQuery3 = new Vector(2);
			vResultSetQuery3.add(0, "CENMAN_EM_PRINT_NUM_OTS_DATA_MAX_REPORT");
			vResultSetQuery3.add(1, ps3.executeQuery());
			vResultSetAux.add(3, vResultSetQuery3);
			// Published only after all four queries have run, so a failure anywhere leaves the
			// previous result vector in place.
			vResultSet = vResultSetAux;
			return(bOk);
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(/*Exception code*/-1, /*Exception message*/sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw(ex);
		}
		catch(Exception ex)
		{
			// Bad argument values end here and are reported with code -2: a block that is not a
			// Vector, an element that is not a String, a null or non-numeric number, or an
			// unreadable date.
			throw new GcqsQuerySystemException(/*Exception code*/-2, /*Exception message*/ex.toString());
		}
	} // executeQuerys...
} // CENMAN_EM_PrintDataMaxIncReport_Query
