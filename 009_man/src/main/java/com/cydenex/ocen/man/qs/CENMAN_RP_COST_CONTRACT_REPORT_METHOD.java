package com.cydenex.ocen.man.qs;

import java.util.Vector;

/**
 * This runs the single query CENMAN_RP_COST_CONTRACT_REPORT_QUERY against the "dbcenman" pool, or
 * against a connection supplied by the caller. It aggregates OT hours and costs per order and
 * contractor.
 */
public class CENMAN_RP_COST_CONTRACT_REPORT_METHOD implements isf.domain.gcqs.IExecutorMethod
{

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private java.sql.PreparedStatement statement = null;
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	private java.sql.Connection conn = null;


	/**
	 * Called immediately after instantiating the class; stores the method
	 * name and the argument values.  The transaction information in the
	 * remaining arguments is not used.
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
		vArguments = vArgumentValues;
	}


	/**
	 * This method allows the transactional system that uses the current
	 * execution object to transfer to it a reference to an existing
	 * connection (actually it can by any implementation of the
	 * java.sql.Connection interface).  If this is the case, this object
	 * does not free the connection.
	 * 
	 * If setConnection is not invoked, the connection is taken from a pool
	 * of connections.
	 *
	 * This method is useful if, for example, the transactional system has a
	 * long transaction that implies several operations on one or more database
	 * in the context of the same (or one of several) transaction.
	 * 
	 * @param conn java.sql.Connection instance.
	 */
	public void setConnection(java.sql.Connection conn)
	{
		if(conn != null)
		{
			// Any connection taken from the pool is returned before the external one is stored.
			// Once bSetConnection is true, closeConnections never frees or clears conn, so the
			// caller owns it. A null argument is ignored and the pool stays in use.
			closeConnections();
			this.conn = conn;
			bSetConnection = true;
		}
	}


	/**
	 * When query can returns more than one rows, this method returns a vector
	 * where each position includes an Integer value.  A zero value indicates no
	 * limit on the number of rows that can be returned (in the corresponding
	 * query).  A non-zero value indicates the limit for the maximum number of
	 * rows. The vector is zero based (zero for first query, 1 for second
	 * query, etc.)
	 */
	public Vector getMaxNumberOfRecords()
	{
		// This has one entry because there is one query. The 0 means no row limit, which matches
		// setMaxRows(0) in prepare.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}


	/**
	 * Returns a ResultSet instance with the corresponding query name.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName)
	throws isf.domain.gcqs.NameNotFoundException
	{
		// This is valid only after a successful execute, because vResultSet stays null until then.
		// Entry 0 holds the name and entry 1 holds the ResultSet, as built in executeQuerys.
		if(strQueryName.equals("CENMAN_RP_COST_CONTRACT_REPORT_QUERY"))
		{
			return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else
		{
			throw new isf.domain.gcqs.NameNotFoundException(
				13L,
				strQueryName);
		}
	}


	/**
	 * Equivalent to execute(1003), the forward-only browse mode.
	 */
	public boolean execute() throws isf.util.GcqsQuerySystemException
	{
		return execute(1003);
	}


	/**
	 * Executes the database query with the corresponding parameter values.
	 *
	 * @param nBrowseMode Recordset browse mode
	 * @return boolean true if all OK.
	 */
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(java.sql.SQLException ex)
		{
			throw new isf.util.GcqsQuerySystemException(
				-1L,
				ex.toString());
		}
	}


	/**
	 * Reuses the object and the reached connection, but executes a new
	 * unrelated query in forward-only browse mode.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam)
	throws isf.util.GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, 1003);
	}


	/**
	 * Reuses the object and the reached connection, but executes a new
	 * unrelated query.
	 * 
	 * @param strMethod New method name
	 * @param vArgumentsParam Vector with a new argument set
	 * @param nBrowseMode Recordset browse mode
	 *
	 * @throws GcqsQuerySystemException for runtime exceptions.
	 */
	public boolean execute(
		String strMethod,
		Vector vArgumentsParam,
		int nBrowseMode)
	throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// This also frees the pooled connection, and prepare then draws a new one. If either
			// step fails, the SQLException is wrapped as code -1 and the new method and arguments
			// are not applied.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(java.sql.SQLException ex)
		{
			throw new isf.util.GcqsQuerySystemException(
				-1L,
				ex.toString());
		}
	}


	/**
	 * At the end of the execution of the execute method this method returns
	 * Vector with a Vector in each position.  This second vector has two
	 * values.  The first is the query name and the second the
	 * java.sql.ResultSet, for example:
	 *
	 * Vector.get(0) =>  Vector.get(0) => "query 1"
	 *                   Vector.get(1) => java.sql.ResultSet instance
	 * 
	 * @return Vector with the resolved information.
	 */
	public java.util.Vector getResults()
	{
		return vResultSet;
	}


	/**
	 * This method eliminates the phase sentences members of the class and
	 * closes the connections of the database.
	 *
	 * @throws SQLException for exceptions during the sentences eliminations
	 *                      or while freeing the connection.
	 */
	public void closeStatements() throws java.sql.SQLException
	{
		strError = new String();

		boolean bError = false;

		try
		{
			if(statement != null)
				statement.close();
		}
		catch(java.sql.SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() +
			", Error code=" + sqlex.getErrorCode() +
			", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// The statement is dropped even if close failed, so a later call does not try to close it
		// again.
		statement = null;

		// If closing the statement failed, the connection is kept and the statement error is
		// thrown. If the statement closed and freeing the connection failed, strError has been
		// reset by closeConnections and holds only the pool error.
		if(!bError)
		{
			// Free connections.
			if(closeConnections())
			{
				return;
			}
		}

		// Streams closing errors.
		throw new java.sql.SQLException(strError);
	}


	/**
	 * Prepares statements and open connection.
	 * 
	 * @param nBrowseMode Recordset browse mode
	 *
	 * @throws GcqsQuerySystemException for runtime exceptions.
	 */
	private void prepare(int nBrowseMode)
	throws java.sql.SQLException, isf.util.GcqsQuerySystemException
	{
		// There is one query, so exactly one argument block is accepted.
		if(vArguments.size() != 1)
		{
			throw new isf.util.GcqsQuerySystemException(
				6L,
				"Arguments blocks and number queries do not match");
		}

		if(!openConnections())
		{
			throw new java.sql.SQLException(strError);
		}

		Vector vQueryArgument = null;
		boolean bArrayExpected = false;

		vQueryArgument = (Vector)vArguments.get(0);

		// This must be 21, the number of "?" placeholders in the SQL. Adding a placeholder means
		// changing this count and the binding list below together.
		if(vQueryArgument.size() != 21)
		{
			throw new isf.util.GcqsQuerySystemException(
				1L,
				"Invalid number of arguments");
		}

		try
		{
			isf.domain.gcqs.PatternTemplateSQL ptSQL = null;	
		   
			ptSQL = new isf.domain.gcqs.PatternTemplateSQL("SELECT" +
				"   \t SUM ( NVL ( OT.HORAS_PERSONAL_EXTERNO , 0 ) ) AS NUM_HORAS_ADM_EXT ,   \t SUM ( NVL ( OT.HORAS_UNIDADES_OBRA , 0 ) ) AS NUM_HORAS_UUOO_EXT ,   \t SUM ( NVL ( OT.HORAS_TANTO_ALZADO , 0 ) ) AS NUM_HORAS_TA_EXT ,   \t SUM ( NVL ( OT.COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) ) AS IMP_PER_ADM_EXT ,   \t SUM ( NVL ( OT.COSTE_MATERIAL_EXTERNO , 0 ) ) AS IMP_MAT_EXT ,   \t SUM ( NVL ( OT.COSTE_OTROS_EXTERNO , 0 ) ) AS IMP_OTR_EXT ,   \t SUM ( NVL ( OT.COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) ) AS IMP_PER_TA_EXT ,   \t SUM ( NVL ( OT.COSTE_UNIDADES_OBRA , 0 ) ) AS IMP_UNIDAD_OBRA ,   \t SUM ( NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_HORAS , 0 ) )   \t FROM CENMAN_EM_OT_PR_RRHH_ADMIN   \t\tWHERE CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT = OT.ID_OT AND   \t\t ( ? = 1 OR NVL ( OT.FLG_NUEVO , 0 ) = 0 ) ) , 0 ) ) AS NUM_HORAS_ADM , \t   \t SUM ( NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TOTAL_UUOO.NUM_HORAS , 0 ) )   \t FROM CENMAN_EM_OT_PR_TOTAL_UUOO   \t\tWHERE CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = OT.ID_OT AND   \t\t ( ? = 1 OR NVL ( OT.FLG_NUEVO , 0 ) = 0 ) ) , 0 ) ) AS NUM_HORAS_UO ,   \t SUM ( NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TANTO_ALZADO.NUM_HORAS , 0 ) )   \t FROM CENMAN_EM_OT_PR_TANTO_ALZADO   \t\tWHERE CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = OT.ID_OT AND   \t\t ( ? = 1 OR NVL ( OT.FLG_NUEVO , 0 ) = 0 ) ) , 0 ) ) AS NUM_HORAS_TA ,   \t SUM ( NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_ADMIN.IMP_TOTAL , 0 ) )   \t FROM CENMAN_EM_OT_PR_ADMIN   \t\tWHERE CENMAN_EM_OT_PR_ADMIN.ID_OT = OT.ID_OT AND   \t\t ( ? = 1 OR NVL ( OT.FLG_NUEVO , 0 ) = 0 ) ) , 0 ) ) AS IMP_TOTAL_ADM , \t   \t SUM ( NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_MATERIAL.IMP_UNITARIO *   \t \t\t \t\t CENMAN_EM_OT_PR_MATERIAL.CAN_PREVISTA , 0 ) )   \t FROM CENMAN_EM_OT_PR_MATERIAL   \t\tWHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = OT.ID_OT AND   \t\t\t CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'EXTERNO' AND   \t\t ( ? = 1 OR NVL ( OT.FLG_NUEVO , 0 ) = 0 ) ) , 0 ) ) AS IMP_MATERIAL_EXT , \t   \t SUM ( NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO *   \t \t\t \t\t CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA , 0 ) )   \t FROM CENMAN_EM_OT_PR_OTROS   \t\tWHERE CENMAN_EM_OT_PR_OTROS.ID_OT = OT.ID_OT AND   \t\t\t CENMAN_EM_OT_PR_OTROS.COD_AMBITO = 'EXTERNO' AND   \t\t ( ? = 1 OR NVL ( OT.FLG_NUEVO , 0 ) = 0 ) ) , 0 ) ) AS IMP_OTROS_EXT ,   \t SUM ( NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TANTO_ALZADO.IMP_TOTAL , 0 ) )   \t FROM CENMAN_EM_OT_PR_TANTO_ALZADO   \t\tWHERE CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = OT.ID_OT AND   \t\t ( ? = 1 OR NVL ( OT.FLG_NUEVO , 0 ) = 0 ) ) , 0 ) ) AS IMP_TOTAL_TA ,   \t SUM ( NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TOTAL_UUOO.IMP_TOTAL , 0 ) )   \t FROM CENMAN_EM_OT_PR_TOTAL_UUOO   \t\tWHERE CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = OT.ID_OT AND   \t\t ( ? = 1 OR NVL ( OT.FLG_NUEVO , 0 ) = 0 ) ) , 0 ) ) AS IMP_TOTAL_UO ,   \t TABLA_CONTRATA.DESC_CONTRATA AS COD_CONTRATISTA ,   \t '[' || CENMAN_PEDIDO.COD_PEDIDO || '] ' || CENMAN_PEDIDO.DES_PEDIDO AS DES_PEDIDO ,   \t DECODE ( CENMAN_PEDIDO.TIPO_GASTO_INV , NULL ,   \t \tDECODE ( MAX ( ( SELECT MAX ( TIPO_PRESUP ) FROM CENMAN_EM_ORDEN_TRABAJO O WHERE O.ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO ) ) ,   \t\tMIN ( ( SELECT MIN ( TIPO_PRESUP ) FROM CENMAN_EM_ORDEN_TRABAJO O WHERE O.ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO ) ) ,   \t\tMAX ( ( SELECT MAX ( TIPO_PRESUP ) FROM CENMAN_EM_ORDEN_TRABAJO O WHERE O.ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO ) ) , NULL ) ,   \t\tCENMAN_PEDIDO.TIPO_GASTO_INV ) AS TIPO_GASTO_INV ,   \t 'CO' AS TIPO_ELEMENTO ,   \t DECODE (   \t \t \t DECODE ( SUM ( ( SELECT SUM ( O.COSTE_PERSONAL_CONTRATA_ADMINI ) FROM CENMAN_EM_ORDEN_TRABAJO O   \t \t\t WHERE O.ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO ) ) , NULL , 0 , 0 , 0 , 2 ) +   \t \t \t DECODE ( SUM ( ( SELECT SUM ( O.COSTE_PERSONAL_CONTRATA_TTO_AL ) FROM CENMAN_EM_ORDEN_TRABAJO O   \t \t\t WHERE O.ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO ) ) , NULL , 0 , 0 , 0 , 3 ) +   \t \t \t DECODE ( SUM ( ( SELECT SUM ( O.COSTE_UNIDADES_OBRA ) FROM CENMAN_EM_ORDEN_TRABAJO O   \t \t\t WHERE O.ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO ) ) , NULL , 0 , 0 , 0 , 4 ) ,   \t 2 , 'ADM' , 3 , 'TA' , 4 , 'UO' , 0 , NULL , 'MIX' ) \tAS TIPO_COST ,   \t DECODE (   \t \t \t DECODE ( SUM ( ( SELECT SUM ( O.OPTIMIST_LOCK ) FROM CENMAN_EM_ORDEN_TRABAJO O , CENMAN_EM_OT_PR_ADMIN ADM   \t \t\t WHERE O.ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO AND ADM.ID_OT = O.ID_OT ) ) , NULL , 0 , 2 ) +   \t \t \t DECODE ( SUM ( ( SELECT SUM ( O.OPTIMIST_LOCK ) FROM CENMAN_EM_ORDEN_TRABAJO O , CENMAN_EM_OT_PR_TANTO_ALZADO TA   \t \t\t WHERE O.ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO AND TA.ID_OT = O.ID_OT ) ) , NULL , 0 , 3 ) +   \t \t \t DECODE ( SUM ( ( SELECT SUM ( O.OPTIMIST_LOCK ) FROM CENMAN_EM_ORDEN_TRABAJO O , CENMAN_EM_OT_PR_TOTAL_UUOO UO   \t \t\t WHERE O.ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO AND UO.ID_OT = O.ID_OT ) ) , NULL , 0 , 4 ) ,   \t 2 , 'ADM' , 3 , 'TA' , 4 , 'UO' , 0 , NULL , 'MIX' ) \tAS TIPO_COST_P ,   \t 'P' AS CLASE   FROM   \t CENMAN_EM_ORDEN_TRABAJO OT ,   \t CENMAN_PEDIDO ,   \t ( SELECT DISTINCT CENBDT_V_CONTRATA_EMPRESA.CODIGO , CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA FROM CENBDT_V_CONTRATA_EMPRESA )   \t TABLA_CONTRATA   WHERE   CENMAN_PEDIDO.ID_REVISION = ?   AND   OT.ID_REVISION = ?   AND" + /* where condition */
"    ( NVL ( CENMAN_PEDIDO.FLG_NUEVO , 0 ) = ? )   AND   TABLA_CONTRATA.CODIGO ( + ) = CENMAN_PEDIDO.COD_CONTRATISTA   AND" + /* where condition */
"    ( 0 = ? OR    ( CENMAN_PEDIDO.TIPO_GASTO_INV = ? OR CENMAN_PEDIDO.TIPO_GASTO_INV IS NULL ) )   AND" + /* where condition */
"    ( 0 = ? OR CENMAN_PEDIDO.COD_CONTRATISTA = ? )   AND   OT.ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO   AND" + /* where condition */
"    ( 0 = ? OR   OT.ID_PADRE_REV IN ( ? ) )   AND\t\t\t\t" + /* where condition */
"    ( 0 = ? OR OT.TIPO_PRESUP = ? )   AND" + /* where condition */
"    ( 0 = ? OR OT.COD_SERV_EJEC = ? )   GROUP BY   TABLA_CONTRATA.DESC_CONTRATA ,    CENMAN_PEDIDO.COD_PEDIDO , CENMAN_PEDIDO.DES_PEDIDO ,   CENMAN_PEDIDO.TIPO_GASTO_INV");
			bArrayExpected = false;
			// Each vector entry binds the placeholder with the same index, in text order. Entries
			// 0-7 are the "? = 1" switches in the eight per-OT subqueries: 1 counts every OT, and
			// any other value counts only OTs whose FLG_NUEVO is null or 0. Entries 8-10 are the
			// two ID_REVISION values and the FLG_NUEVO value. The rest are pairs of a "0 = ?"
			// switch followed by its filter value, and a 0 switch turns that filter off. Entries
			// 12, 18 and 20 are the only ones set with 0 as the third argument.
			ptSQL.setArgument(0, (String)vQueryArgument.get(0), 1);
			bArrayExpected = false;
			ptSQL.setArgument(1, (String)vQueryArgument.get(1), 1);
			bArrayExpected = false;
			ptSQL.setArgument(2, (String)vQueryArgument.get(2), 1);
			bArrayExpected = false;
			ptSQL.setArgument(3, (String)vQueryArgument.get(3), 1);
			bArrayExpected = false;
			ptSQL.setArgument(4, (String)vQueryArgument.get(4), 1);
			bArrayExpected = false;
			ptSQL.setArgument(5, (String)vQueryArgument.get(5), 1);
			bArrayExpected = false;
			ptSQL.setArgument(6, (String)vQueryArgument.get(6), 1);
			bArrayExpected = false;
			ptSQL.setArgument(7, (String)vQueryArgument.get(7), 1);
			bArrayExpected = false;
			ptSQL.setArgument(8, (String)vQueryArgument.get(8), 1);
			bArrayExpected = false;
			ptSQL.setArgument(9, (String)vQueryArgument.get(9), 1);
			bArrayExpected = false;
			ptSQL.setArgument(10, (String)vQueryArgument.get(10), 1);
			bArrayExpected = false;
			ptSQL.setArgument(11, (String)vQueryArgument.get(11), 1);
			bArrayExpected = false;
			ptSQL.setArgument(12, (String)vQueryArgument.get(12), 0);
			bArrayExpected = false;
			ptSQL.setArgument(13, (String)vQueryArgument.get(13), 1);
			bArrayExpected = false;
			ptSQL.setArgument(14, (String)vQueryArgument.get(14), 1);
			bArrayExpected = false;
			ptSQL.setArgument(15, (String)vQueryArgument.get(15), 1);
			bArrayExpected = true;
			// Placeholder 16 is the list inside "OT.ID_PADRE_REV IN ( ? )", so it takes a String[]
			// through setArgumentArray. An empty array is rejected with code 19. bArrayExpected is
			// set to true just before this cast, so a value that is not an array gives code 11 and
			// not 12.
			if(((String[])vQueryArgument.get(16)).length == 0)
			{
				throw new isf.util.GcqsQuerySystemException(
					19L,
					"Empty arrays not allowed");
			}
			ptSQL.setArgumentArray(16, (String[])vQueryArgument.get(16), 1);
			bArrayExpected = false;
			ptSQL.setArgument(17, (String)vQueryArgument.get(17), 1);
			bArrayExpected = false;
			ptSQL.setArgument(18, (String)vQueryArgument.get(18), 0);
			bArrayExpected = false;
			ptSQL.setArgument(19, (String)vQueryArgument.get(19), 1);
			bArrayExpected = false;
			ptSQL.setArgument(20, (String)vQueryArgument.get(20), 0);
			try
			{
				statement = conn.prepareStatement(ptSQL.getCompleteForm());
			}
			catch(isf.util.NotEnoughArgumentsException neaex)
			{
				throw new java.sql.SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			// bArrayExpected records which kind of cast was being attempted when the
			// ClassCastException was thrown. The array slot gives code 11 and every scalar slot
			// gives code 12.
			throw new isf.util.GcqsQuerySystemException(
				bArrayExpected?
				11L:
				12L,
				(bArrayExpected?"An array value":"A primitive value") + " was expected");
		}

		// 0 means no limit on the rows returned.
		statement.setMaxRows(0);
	}


	/**
	 * Tries to obtain a connection from the corresponding pool.
	 *
	 * @return True if OK or false whenever.  Class attribute strError will
	 * have the error message.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		if(!bSetConnection)
		{
			try
			{
				// The pool is asked only when no connection is held, so repeated prepare calls on
				// one object reuse the same connection.
				if(conn == null)
					conn = refPool.getConnection("dbcenman", "CENMAN_RP_COST_CONTRACT_REPORT_METHOD");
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
	 * Close the corresponding connection.
	 *
	 * @return True if OK or false whenever.  Class attribute strError will
	 * have the error message.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		if(!bSetConnection)
		{
			try
			{
				if(conn != null)
					refPool.freeConnection("dbcenman", "CENMAN_RP_COST_CONTRACT_REPORT_METHOD", conn);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// conn is cleared even when freeing fails, so the next openConnections asks the pool
			// for a fresh connection.
			conn = null;
		}

		return bOk;
	}


	/**
	 * Executes the database query with the corresponding parameter values.
	 *
	 * @throws GcqsQuerySystemException for runtime exceptions.
	 *
	 * @return boolean true if all OK.
	 */
	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = null;
	
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_RP_COST_CONTRACT_REPORT_QUERY");

			vResultSetQuery.add(1, statement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
        
			// vResultSet is replaced only after executeQuery succeeds, so a failed run leaves the
			// previous results in place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(java.sql.SQLException sqlex)
		{
			throw new isf.util.GcqsQuerySystemException(
				-1L,
				sqlex.toString());
		}
		catch(Exception ex)
		{
			// Any non-SQL failure during execution is reported with code -2.
			throw new isf.util.GcqsQuerySystemException(
				-2L,
				ex.toString());
		}
	}
}
