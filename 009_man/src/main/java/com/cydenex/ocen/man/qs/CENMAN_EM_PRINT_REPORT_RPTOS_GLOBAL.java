/*
 * Runs one fixed report query and hands back its ResultSet under the name
 * CENMAN_EM_PRINT_REPORT_RPTOS_GLOBAL_QUERY through the isf executor-method interface. Callers
 * give one argument block of seven strings, through init or the two-argument execute. execute
 * opens a pooled "dbcenman" connection, or uses one given through setConnection, prepares the
 * statement, binds its 29 placeholders from that block and stores the result in vResultSet, which
 * getResults and getResultSet then read. closeStatements closes the statement and gives a pooled
 * connection back to the pool, while a connection that was handed in is left open.
 */
package com.cydenex.ocen.man.qs;

import java.sql.PreparedStatement;
import java.util.Vector;

public class CENMAN_EM_PRINT_REPORT_RPTOS_GLOBAL implements isf.domain.gcqs.IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once setConnection has been given a non-null connection; from then on openConnections
	 * and closeConnections leave conndbcenman alone.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps = null;
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	/**
	 * Either borrowed from refPool by openConnections or supplied by the caller, as bSetConnection
	 * records.
	 */
	private java.sql.Connection conndbcenman = null;

	/**
	 * Constructor for the CENMAN_EM_PRINT_REPORT_RPTOS_GLOBAL class
	 */
	public CENMAN_EM_PRINT_REPORT_RPTOS_GLOBAL ()
	{
	}	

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
	 * A null connection is ignored. Otherwise any pooled connection is released first, while
	 * bSetConnection is still false, so it is not left checked out when the caller's connection
	 * takes its place.
	 */
	public void setConnection(java.sql.Connection conn)
	{
		if (conn != null)
		{
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Reports a single limit of 0, matching the setMaxRows(0) call in prepare, which under JDBC
	 * means no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * vResultSet is null until executeQuerys succeeds, so execute must run before this; entry 0 is
	 * the pair [query name, ResultSet] and index 1 takes the ResultSet.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
	{
		java.sql.ResultSet rsReturn = null;
		if (strQueryName.equals("CENMAN_EM_PRINT_REPORT_RPTOS_GLOBAL_QUERY"))
			rsReturn = (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
		return rsReturn;
	}

	public boolean execute() throws isf.util.GcqsQuerySystemException
	{
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Reuses the arguments given to init and does not close a statement left from an earlier run;
	 * SQL failures from prepare become code -1.
	 */
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (java.sql.SQLException ex)
		{
			throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closes the previous statement and pooled connection before taking the new arguments, so each
	 * run starts on a freshly opened connection.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (java.sql.SQLException ex)
		{
			throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * If closing the statement fails, the error text is collected and closeConnections is skipped
	 * by the short-circuit, so the pooled connection is not released on that path.
	 */
	public void closeStatements() throws java.sql.SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
			if (ps != null)
				ps.close();
		}
		catch (java.sql.SQLException sqlex)
		{
			strError += "Msg="+ sqlex.getMessage() +", Error code="+ sqlex.getErrorCode() +", State="+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps = null;
		// closeConnections resets strError, so when only the release fails the thrown message
		// holds just the pool error.
		if (bError || !closeConnections())
			throw new java.sql.SQLException (strError);
	}

	private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException
	{
		// Exactly one argument block is required because there is only one query; for example two
		// blocks give code 6.
		if ((vArguments.size() != 1))
			throw new isf.util.GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new java.sql.SQLException(strError);
		// Oracle-style SQL: CONNECT BY walks the element tree from a start node, and "(+)" marks
		// outer joins. Each of the four element subqueries uses the same pattern: "0 = ? OR
		// COD_FUNCIONAL LIKE ?" disables the code filter when the first value is 0, and "0 <> ?"
		// keeps the second tree walk, started from a functional code, only when its value is
		// nonzero. Groups are outer-joined to inventories and spare parts.
		ps = conndbcenman.prepareStatement(
		"SELECT * FROM   \t ( SELECT DISTINCT   \tCENMAN_GRUPO_RPTO.ID_GRUPO_RPTO ,      CENMAN_GRUPO_RPTO.COD_GRUPO ,   \tCENMAN_GRUPO_RPTO.DES_GRUPO_RPTO   \tFROM CENMAN_GRUPO_RPTO , CENMAN_RPTO_KIT , CENBDE_V_ELEMENTOS   \tWHERE   \tCENMAN_GRUPO_RPTO.ID_NODO IN ( ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS   \t\tFROM CENBDE_V_ELEMENTOS   \t\tWHERE 0 = ? OR COD_FUNCIONAL LIKE ?   \t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ?   \t\tCONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) UNION   \t\t ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS   \t\tFROM CENBDE_V_ELEMENTOS   \t\tWHERE 0 <> ?   \t\tSTART WITH COD_FUNCIONAL = ?   \t\tCONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) )   \t\tAND CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO = CENMAN_RPTO_KIT.ID_GRUPO_RPTO ( + )   \t\tAND ( CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO = ? OR 0=? )   \t\tAND ( CENMAN_GRUPO_RPTO.ID_NODO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS )   \t ) GRUPOS_REPUESTOS ,   \t ( SELECT   \tCENMAN_INV_GRUPO_RPTO.ID_TIPO_GRUPO_RPTO ,    ' ' AS COD_FUNCIONAL ,   \tCENBDE_V_INVENTARIO.COD_INVENTARIO ,   \tCENBDE_V_INVENTARIO.ITEM ,   \tCENBDE_V_INVENTARIO.NOM_INVENTARIO , \t   \tCENBDE_V_INVENTARIO.FABRICANTE ,   \tCENBDE_V_INVENTARIO.MODELO ,   \tCENBDE_V_INVENTARIO.NUM_SERIE   FROM   \t CENBDT_V_UBICACION_ESPECIAL ,   \t CENBDE_V_INVENTARIO ,   \t CENMAN_INV_GRUPO_RPTO ,   \t ( ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS   \t\tFROM CENBDE_V_ELEMENTOS   \t\tWHERE 0 = ? OR COD_FUNCIONAL LIKE ?   \t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ?   \t\tCONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) UNION   \t\t ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS   \t\tFROM CENBDE_V_ELEMENTOS   \t\tWHERE 0 <> ?   \t\tSTART WITH COD_FUNCIONAL = ?   \t\tCONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ) ELEMENTOS   WHERE   \t ( CENBDT_V_UBICACION_ESPECIAL.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND   \t ( CENBDE_V_INVENTARIO.COD_UBICACION_ESPECIAL = CENBDT_V_UBICACION_ESPECIAL.COD_UBICACION_ESPECIAL ( + ) ) AND \t \t   \t ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_GRUPO_RPTO.ID_SECUENCIAL_INVENTARIO ) AND   \t ( CENMAN_INV_GRUPO_RPTO.ID_TIPO_GRUPO_RPTO=? OR 0=? )   UNION all   SELECT   \t CENMAN_INV_GRUPO_RPTO.ID_TIPO_GRUPO_RPTO ,   \tELEMENTOS.COD_FUNCIONAL ,   \tCENBDE_V_INVENTARIO.COD_INVENTARIO ,   \tCENBDE_V_INVENTARIO.ITEM ,   \tCENBDE_V_INVENTARIO.NOM_INVENTARIO , \t   \tCENBDE_V_INVENTARIO.FABRICANTE ,   \tCENBDE_V_INVENTARIO.MODELO ,   \tCENBDE_V_INVENTARIO.NUM_SERIE   FROM   \t CENBDE_V_INVENTARIO ,   \t CENMAN_INV_GRUPO_RPTO ,   \t ( ( SELECT DISTINCT ID_SECUENCIAL_INVENTARIO , COD_FUNCIONAL   \t\tFROM CENBDE_V_ELEMENTOS   \t\tWHERE 0 = ? OR COD_FUNCIONAL LIKE ?   \t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ?   \t\tCONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) UNION   \t\t ( SELECT DISTINCT ID_SECUENCIAL_INVENTARIO , COD_FUNCIONAL   \t\tFROM CENBDE_V_ELEMENTOS   \t\tWHERE 0 <> ?   \t\tSTART WITH COD_FUNCIONAL = ?   \t\tCONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ) ELEMENTOS   WHERE   \t ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO ) AND \t   \t ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_GRUPO_RPTO.ID_SECUENCIAL_INVENTARIO ) AND   \t ( CENMAN_INV_GRUPO_RPTO.ID_TIPO_GRUPO_RPTO =? OR 0=? )   ORDER BY   \t COD_FUNCIONAL   \t ) INVENTARIOS ,   \t ( SELECT DISTINCT   \t CENMAN_REPUESTO.ID_RPTO ,   \t CENMAN_REPUESTO.COD_RPTO ,   \t CENMAN_REPUESTO.DES_RPTO ,   \t CENMAN_RPTO_NODO.PLANO_AF AS IDENTIFICACION_PLANO ,   \t CENMAN_RPTO_NODO.ID_NODO ,   \t CENMAN_RPTO_NODO.INSTALADO_PLANTA ,   \t CENMAN_RPTO_NODO.REF_FABRICANTE ,    \t CENMAN_RPTO_NODO.OBSERVACIONES ,   \t CENMAN_RPTO_ALMACEN.STOCK ,   \t CENMAN_RPTO_ALMACEN.STOCK_SEG ,   \t CENMAN_RPTO_ALMACEN.PTO_PEDIDO ,   \t CENMAN_RPTO_KIT.ID_GRUPO_RPTO ,   \t MAX ( CENBDE_V_ELEMENTOS.NUM_NIVEL ) AS NUM_NIVEL   FROM   \tCENMAN_REPUESTO ,   \tCENMAN_RPTO_KIT ,   \tCENMAN_RPTO_NODO ,   \tCENMAN_RPTO_ALMACEN ,   \tCENBDE_V_ELEMENTOS   WHERE   \t ( CENMAN_RPTO_NODO.ID_NODO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND   \t ( CENMAN_RPTO_NODO.ID_NODO IN (   \t ( ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS   \t\tFROM CENBDE_V_ELEMENTOS   \t\tWHERE 0 = ? OR COD_FUNCIONAL LIKE ?   \t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ?   \t\tCONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) UNION   \t\t ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS   \t\tFROM CENBDE_V_ELEMENTOS   \t\tWHERE 0 <> ?   \t\tSTART WITH COD_FUNCIONAL = ?   \t\tCONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ) ) ) AND   \t ( CENMAN_RPTO_NODO.ID_RPTO =CENMAN_RPTO_KIT.ID_RPTO ) AND   \t ( CENMAN_RPTO_KIT.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AND   \t ( CENMAN_RPTO_KIT.ID_GRUPO_RPTO =? OR 0=? ) AND   \t ( CENMAN_RPTO_ALMACEN.ID_RPTO ( + ) = CENMAN_RPTO_KIT.ID_RPTO ) AND   \t ( CENMAN_RPTO_ALMACEN.COD_ALMACEN ( + ) =? )   GROUP BY   \tCENMAN_REPUESTO.ID_RPTO ,   \tCENMAN_REPUESTO.COD_RPTO ,   \tCENMAN_REPUESTO.DES_RPTO ,   \tCENMAN_RPTO_NODO.PLANO_AF ,   \tCENMAN_RPTO_NODO.ID_NODO ,   \tCENMAN_RPTO_NODO.INSTALADO_PLANTA ,   \tCENMAN_RPTO_NODO.REF_FABRICANTE ,   \tCENMAN_RPTO_NODO.OBSERVACIONES ,   \tCENMAN_RPTO_ALMACEN.STOCK ,   \tCENMAN_RPTO_ALMACEN.STOCK_SEG ,   \tCENMAN_RPTO_ALMACEN.PTO_PEDIDO ,   \tCENMAN_RPTO_KIT.ID_GRUPO_RPTO\t    ) REPUESTOS   WHERE   \t GRUPOS_REPUESTOS.ID_GRUPO_RPTO = REPUESTOS.ID_GRUPO_RPTO ( + ) AND   \t GRUPOS_REPUESTOS.ID_GRUPO_RPTO = INVENTARIOS.ID_TIPO_GRUPO_RPTO ( + ) \t   ORDER BY GRUPOS_REPUESTOS.ID_GRUPO_RPTO , INVENTARIOS.COD_INVENTARIO , REPUESTOS.COD_RPTO",
		nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		// Zero lifts any row cap, so every matching row is returned.
		ps.setMaxRows(0);
	}

	/**
	 * Does nothing when a caller-supplied connection is in use, and borrows from the pool only
	 * when no connection is held yet; a pool failure is reported as false with the message in
	 * strError.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_PRINT_REPORT_RPTOS_GLOBAL");
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * The reference is cleared even when freeConnection throws, so a later openConnections borrows
	 * a new connection.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_PRINT_REPORT_RPTOS_GLOBAL", conndbcenman);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcenman = null;
		}

		return bOk;
	}

	/**
	 * The block holds seven strings, mapped onto the 29 placeholders in four runs of seven plus
	 * one. Each run binds values 0,3,1,2,3,4,5: value 0 gates the LIKE filter, value 3 is both the
	 * LIKE pattern and the start code, value 1 is the start element id, value 2 gates the
	 * code-based walk, and value 4 is the group id, used only when value 5 is nonzero. Value 6 is
	 * the warehouse code.
	 */
	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1); /*number querys*/
			Vector vResultSetQuery = null;
			Vector vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 7)
				throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
			// Numeric arguments are parsed as doubles and truncated, so "12.9" binds 12; a
			// non-numeric or null string ends up as code -2.
			ps.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
			ps.setString(2, (String) vQueryArgument.get(3));
			ps.setLong(3, (new Double((String) vQueryArgument.get(1))).longValue());
			ps.setLong(4, (new Double((String) vQueryArgument.get(2))).longValue());
			ps.setString(5, (String) vQueryArgument.get(3));
			ps.setLong(6, (new Double((String) vQueryArgument.get(4))).longValue());
			ps.setLong(7, (new Double((String) vQueryArgument.get(5))).longValue());
			ps.setLong(8, (new Double((String) vQueryArgument.get(0))).longValue());
			ps.setString(9, (String) vQueryArgument.get(3));
			ps.setLong(10, (new Double((String) vQueryArgument.get(1))).longValue());
			ps.setLong(11, (new Double((String) vQueryArgument.get(2))).longValue());
			ps.setString(12, (String) vQueryArgument.get(3));
			ps.setLong(13, (new Double((String) vQueryArgument.get(4))).longValue());
			ps.setLong(14, (new Double((String) vQueryArgument.get(5))).longValue());
			ps.setLong(15, (new Double((String) vQueryArgument.get(0))).longValue());
			ps.setString(16, (String) vQueryArgument.get(3));
			ps.setLong(17, (new Double((String) vQueryArgument.get(1))).longValue());
			ps.setLong(18, (new Double((String) vQueryArgument.get(2))).longValue());
			ps.setString(19, (String) vQueryArgument.get(3));
			ps.setLong(20, (new Double((String) vQueryArgument.get(4))).longValue());
			ps.setLong(21, (new Double((String) vQueryArgument.get(5))).longValue());
			ps.setLong(22, (new Double((String) vQueryArgument.get(0))).longValue());
			ps.setString(23, (String) vQueryArgument.get(3));
			ps.setLong(24, (new Double((String) vQueryArgument.get(1))).longValue());
			ps.setLong(25, (new Double((String) vQueryArgument.get(2))).longValue());
			ps.setString(26, (String) vQueryArgument.get(3));
			ps.setLong(27, (new Double((String) vQueryArgument.get(4))).longValue());
			ps.setLong(28, (new Double((String) vQueryArgument.get(5))).longValue());
			// The last placeholder, the outer-joined COD_ALMACEN, takes value 6 as text.
			ps.setString(29, (String) vQueryArgument.get(6));
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_PRINT_REPORT_RPTOS_GLOBAL_QUERY");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// vResultSet is replaced only after executeQuery returns, so a failed run leaves the
			// earlier results in place.
			vResultSet = vResultSetAux; // Transfers the reference to local object to
			// class attribute
			return true;
		}
		catch (java.sql.SQLException sqlex)
		{
			// Database errors become code -1, while errors from parsing or casting the arguments
			// fall to the generic handler and become code -2.
			throw new isf.util.GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new isf.util.GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
