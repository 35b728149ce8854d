/*
 * Runs one fixed Oracle report query that lists the work parts of a single order with their hours
 * and cost totals, and returns the query's ResultSet inside a named-result Vector. A caller sets
 * it up with init, and optionally with setConnection, and then calls execute. execute checks the
 * argument block, gets a connection (the caller's, or one borrowed from the pool), prepares the
 * statement, binds nineteen parameters from three string arguments and runs it. Results are read
 * with getResults, or with getResultSet by query name. closeStatements then releases the statement
 * and, when the connection came from the pool, the connection too. Every method shares the
 * statement, connection and last results held in fields, so the order init, execute, read,
 * closeStatements matters.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_DetailedPartOt_Query_RNV implements IExecutorMethod
{
// Atributos

	private String strError = null;

	/**
	 * Method name given to init or to the three-argument execute, stored as is.
	 */
	private String strMethodName = null;

	/**
	 * Argument blocks: a Vector that prepare requires to hold exactly one element, itself a Vector
	 * of three Strings read by executeQuerys.
	 */
	private Vector vArguments = null;

	/**
	 * Last results: a one-element Vector whose entry is a two-element Vector of the query name and
	 * its ResultSet. It is null until the first successful execute.
	 */
	private Vector vResultSet = null;

	/**
	 * True once setConnection has taken a caller's connection. From then on openConnections and
	 * closeConnections leave the connection alone, and nothing sets this back to false.
	 */
	private boolean bSetConnection = false;

	/**
	 * Upper-cased language code from init, substituted into the query text by replaceLanguage.
	 */
	private String strLanguageUser = null;

	/**
	 * Statement built by prepare. Under JDBC rules, closing it also closes the ResultSet it
	 * produced.
	 */
	private PreparedStatement preparedStatement = null;

	/**
	 * Connection pool, used only while no caller connection has been set.
	 */
	private Pool refPool = Pool.getInstance();

	/**
	 * Either the caller's connection (bSetConnection true) or one borrowed from refPool under the
	 * name dbcenman.
	 */
	private Connection conndbcenman = null;

//************************ Metodos públicos ********************************************************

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
		// strLanguage must not be null, since toUpperCase is called on it.
		strLanguageUser = strLanguage.toUpperCase();
		// The Vector is kept by reference, so changes the caller makes to it before execute are
		// seen by prepare and executeQuerys.
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		// A null argument is ignored, leaving the current connection and mode in place.
		if (conn != null)
		{
			// Runs before the swap. While bSetConnection is still false, this returns a
			// pool-borrowed connection to refPool so it is not lost when conndbcenman is
			// overwritten. Once a caller connection is set, it does nothing and leaves that
			// connection for the caller to close.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		// Holds Integer 0 at index 0; prepare likewise passes 0 to setMaxRows, which JDBC treats
		// as no row limit.
		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only the single name CENMAN_EM_DETAILED_PART_OT_QUERY_RNV is known. The match is
		// case-sensitive, and a null name throws NullPointerException rather than
		// NameNotFoundException.
		if (strQueryName.equals("CENMAN_EM_DETAILED_PART_OT_QUERY_RNV"))
		{
		   // Index 0 of vResultSet is the only query block, and index 1 inside it is the ResultSet
		   // stored by executeQuerys. This needs a prior successful execute, because vResultSet is
		   // null before that.
		   return (ResultSet)
			(
				(Vector)vResultSet.get(0)
			).get(1);
		}

		else
		{
			// 13 is the code this class uses for an unknown query name.
			throw new NameNotFoundException(13L, strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		// Forward-only reading is the default browse mode.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{ 
			// Uses the arguments from init. Unlike the three-argument form, this does not call
			// closeStatements first.
			prepare(nBrowseMode);

			return executeQuerys();
		}

		catch(GcqsQuerySystemException ex)
		{
			// Validation errors pass through with their own codes: 6 from prepare, and 1, -1 or -2
			// from executeQuerys.
			throw ex;
		}

		catch(SQLException ex)
		{
			// SQL failures from prepare, including a failed connection open, become code -1
			// carrying the exception text.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute( String strMethod,
				Vector vArgumentsParam)
				throws GcqsQuerySystemException
	{
		// Same forward-only default as the no-argument form.
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute( String strMethod,
				Vector vArgumentsParam,
                                 int nBrowseMode)
				throws GcqsQuerySystemException
	{
		try
		{ 
			// Closes the previous statement and its ResultSet, and returns a pool-owned
			// connection, before the new arguments are stored; prepare then borrows a fresh
			// connection. If this close throws, the new arguments are not stored and the error
			// comes back as code -1.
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

	public Vector getResults()
	{
		// Returns the internal Vector itself, in the layout described at vResultSet; it is null
		// before any successful execute.
		return vResultSet;
	}

	public void closeStatements()
				throws SQLException
	{
		// Reset so the message describes only this call's failures.
		strError = new String();
		boolean bError = false;

		try
		{
			if(preparedStatement != null)
			{
				preparedStatement.close();
			}
		}

		catch(SQLException sqlex)
		{
			// Error code and SQL state are appended so the thrown message keeps the driver's
			// details.
			strError = strError+"Msg="+sqlex.getMessage()+", "+"Error code="+sqlex.getErrorCode()+", "+"State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		// Cleared even when close failed, so a repeated call does not try the same statement
		// again.
		preparedStatement = null;

		// Thrown before closeConnections runs, so in this case a pool-borrowed connection is still
		// held in conndbcenman.
		if(bError) throw new SQLException(strError);

		// closeConnections resets strError itself, so this message holds only the pool release
		// error.
		if(!closeConnections()) throw new SQLException(strError);
	}

//**************************** Metodo privados ******************************************************

	private void prepare(int nBrowseMode)
				throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is required because the class runs one query; zero or two
		// blocks fail with code 6.
		if(vArguments.size() != 1)
		{
			throw new GcqsQuerySystemException(6L, 
							  "Arguments blocks and number queries do not match");
		}

		// Borrows a pool connection if needed. The failure text from openConnections becomes the
		// SQLException message, which execute turns into code -1.
		if(!openConnections()) throw new SQLException(strError);

		// Three branches joined by UNION ALL, each limited to the parts of one ID_OT. The first
		// gives per-part totals: inline views each sum one cost source per ID_PARTE and are
		// outer-joined with (+), so a missing source adds 0 through NVL. For example, repuestos 21
		// plus otros 5 with no material gives IMPORTE_PROPIO 26. The second adds one row per
		// CENMAN_EM_PARTE_RRHH_PROPIO line (amount = ABS(hours) × IMP_HORA), and the third adds
		// one row per CENMAN_EM_PARTE_RRHH_ADMIN line as contract hours and amount. All branches
		// must keep the same column count and order.
		String sQuery =	"SELECT DISTINCT CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						"           ," + 
						"    CENMAN_EM_OT_PARTE_TRABAJO.DES_PARTE " + 
						"           ," + 
						"    DECODE ( CENMAN_EM_OT_PARTE_TRABAJO.DES_PARTE , NULL , 'NO' , 'SI' ) AS OBSERVACIONES " + 
						"           ," + 
						"    CENMAN_EM_OT_PARTE_TRABAJO.NUM_PARTE " + 
						"           ," + 
						"    CENMAN_EM_OT_PARTE_TRABAJO.FEC_PARTE " + 
						"           ," + 
						"    CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION " + 
						"           ," + 
						"    CENBDE_V_ELEMENTOS.COD_FUNCIONAL " + 
						"           ," + 
						"    CENBDE_V_INVENTARIO.COD_INVENTARIO " + 
						"           ," + 
						"    0        AS HORAS_PROPIAS " + 
						"           ," + 
						"    0        AS HORAS_PROPIAS_SIN_ABS " + 
						"           ," + 
						"    ( NVL (HOR_CONTRATA_TAN_ALZA.HORAS_CONTRATA, 0) + NVL (HOR_CONTRATA_TOTAL_UU_OO.HORAS_CONTRATA, 0))  " + 
						" AS HORAS_CONTRATA " + 
						"           ," + 
						"    NVL ( UUOO.NUM_UUOO , 0 )       AS NUM_UUOO " + 
						"           ," + 
						"    ( NVL ( CENMAN_EM_PARTE_TOTAL_UUOO.IMP_TOTAL , 0 ) )     AS IMP_UU_OO " + 
						"           ," + 
						"    ( 0 + NVL (IMP_PROPIO_REPUESTOS.IMPORTE_PROPIO, 0) + NVL (IMP_PROPIO_MATERIAL.IMPORTE_PROPIO, 0) + NVL (IMP_PROPIO_OTROS.IMPORTE_PROPIO, 0)) AS IMPORTE_PROPIO " + 
						"           ," + 
						"    ( 0 + NVL (IMP_CONTRATA_TANTO_ALZADO.IMPORTE_CONTRATA, 0) + NVL (IMP_CONTRATA_MATERIAL.IMPORTE_CONTRATA, 0) + NVL (IMP_CONTRATA_OTROS.IMPORTE_CONTRATA, 0)) AS IMPORTE_CONTRATA " + 
						"           ," + 
						"    CENMAN_EM_OT_PARTE_TRABAJO.FLG_REGULARIZACION " + 
						"           ," + 
						"    TO_CHAR(NVL ( CENMAN_EM_OT_PARTE_TRABAJO.AVANCE , 0 ),'990d00') " + 
						"     || ' %'  AS AVANCE," + 
						"    to_date('01/01/1900','DD/MM/YYYY') AS FEC_INICIO_TS," + 
						"    to_date('01/01/1900','DD/MM/YYYY') AS FEC_FIN_TS " + 
						"  FROM CENMAN_EM_OT_PARTE_TRABAJO " + 
						"           ," + 
						"    CENMAN_EM_PARTE_RRHH_PROPIO " + 
						"           ," + 
						"    /*UUOO*/ " + 
						"    ( " + 
						"    SELECT CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE " + 
						"                     ," + 
						"    ( SUM ( NVL ( NUM_UUOO , 0 ) ) ) AS NUM_UUOO " + 
						"    FROM CENMAN_EM_PARTE_UNIDADES_OBRA " + 
						"                     ," + 
						"    CENMAN_EM_OT_PARTE_TRABAJO " + 
						"    WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT  = ? " + 
						"    AND CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						"    GROUP BY CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE " + 
						"    ) UUOO " + 
						"           ," + 
						"    /*HORAS CONTRATA ADMIN*/ " + 
						"    ( " + 
						"    SELECT CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						"                 ," + 
						"    ( SUM ( NVL ( CENMAN_EM_PARTE_RRHH_ADMIN.NUM_HORAS , 0 ) ) ) AS HORAS_CONTRATA " + 
						"    FROM CENMAN_EM_PARTE_RRHH_ADMIN " + 
						"                 ," + 
						"    CENMAN_EM_OT_PARTE_TRABAJO " + 
						"    WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? " + 
						"    AND CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						"    GROUP BY CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						"    ) HOR_CONTRATA_ADMIN " + 
						"           ," + 
						"    /* HORAS CONTRATA_TANTO*/ " + 
						"    ( " + 
						"    SELECT CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						"                     ," + 
						"    ( SUM ( NVL ( CENMAN_EM_PARTE_TANTO_ALZADO.NUM_HORAS , 0 ) ) ) AS HORAS_CONTRATA " + 
						"    FROM CENMAN_EM_OT_PARTE_TRABAJO " + 
						"                     ," + 
						"    CENMAN_EM_PARTE_TANTO_ALZADO " + 
						"    WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? " + 
						"    AND CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						"    GROUP BY CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						"    ) HOR_CONTRATA_TAN_ALZA " + 
						"           ," + 
						"    /*HORAS CONTRATA_TOTAL_UU_OO*/ " + 
						"    ( " + 
						"    SELECT CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						"                 ," + 
						"    ( NVL ( CENMAN_EM_PARTE_TOTAL_UUOO.NUM_HORAS , 0 ) ) AS HORAS_CONTRATA " + 
						"    FROM CENMAN_EM_OT_PARTE_TRABAJO " + 
						"                 ," + 
						"    CENMAN_EM_PARTE_TOTAL_UUOO " + 
						"    WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? " + 
						"    AND CENMAN_EM_PARTE_TOTAL_UUOO.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						"    ) HOR_CONTRATA_TOTAL_UU_OO " + 
						"           ," + 
						"    /*IMPORTE PROPIO RRHH*/ " + 
						"    ( " + 
						"    SELECT CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						"                     ," + 
						"    ( SUM ( NVL ( ABS ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS ) * CENMAN_EM_PARTE_RRHH_PROPIO.IMP_HORA , 0 ) ) ) AS IMPORTE_PROPIO " + 
						"                     ," + 
						"    ( SUM ( NVL ( ABS ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS ) , 0 ) ) )  AS HORAS_PROPIAS " + 
						"                     ," + 
						"    ( SUM ( NVL ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS , 0 ) ) )  AS HORAS_PROPIAS_SIN_ABS " + 
						"    FROM CENMAN_EM_PARTE_RRHH_PROPIO " + 
						"                     ," + 
						"    CENMAN_EM_OT_PARTE_TRABAJO " + 
						"    WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? " + 
						"    AND CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						"    GROUP BY CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						"    ) IMP_PROPIO_RRHH " + 
						"           ," + 
						"    /*IMPORTE PROPIO REPUESTOS*/ " + 
						"    ( " + 
						"    SELECT CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						"                     ," + 
						"    ( SUM ( NVL ( CENMAN_EM_PARTE_REPUESTOS.CAN_REAL * CENMAN_EM_PARTE_REPUESTOS.IMP_UNITARIO , 0 ) ) ) AS IMPORTE_PROPIO " + 
						"    FROM CENMAN_EM_PARTE_REPUESTOS " + 
						"                     ," + 
						"    CENMAN_EM_OT_PARTE_TRABAJO " + 
						"    WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? " + 
						"    AND CENMAN_EM_PARTE_REPUESTOS.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						"    GROUP BY CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						"    ) IMP_PROPIO_REPUESTOS " + 
						"           ," + 
						"    /*IMPORTE MATERIAL*/ " + 
						"    ( " + 
						"    SELECT CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						"                     ," + 
						"    ( SUM ( NVL ( CENMAN_EM_PARTE_MATERIAL.CAN_REAL * CENMAN_EM_PARTE_MATERIAL.IMP_UNITARIO , 0 ) ) ) AS IMPORTE_PROPIO " + 
						"    FROM CENMAN_EM_PARTE_MATERIAL " + 
						"                     ," + 
						"    CENMAN_EM_OT_PARTE_TRABAJO " + 
						"    WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? " + 
						"    AND CENMAN_EM_PARTE_MATERIAL.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						"    AND CENMAN_EM_PARTE_MATERIAL.COD_AMBITO ( + ) = ? " + 
						"    GROUP BY CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						"    ) IMP_PROPIO_MATERIAL " + 
						"           ," + 
						"    /*IMPORTE OTROS*/ " + 
						"    ( " + 
						"    SELECT CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						"                     ," + 
						"    ( SUM ( NVL ( CENMAN_EM_PARTE_OTROS.CAN_REAL * CENMAN_EM_PARTE_OTROS.IMP_UNITARIO , 0 ) ) ) AS IMPORTE_PROPIO " + 
						"    FROM CENMAN_EM_PARTE_OTROS " + 
						"                     ," + 
						"    CENMAN_EM_OT_PARTE_TRABAJO " + 
						"    WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? " + 
						"    AND CENMAN_EM_PARTE_OTROS.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						"    AND CENMAN_EM_PARTE_OTROS.COD_AMBITO ( + ) = ? " + 
						"    GROUP BY CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						"    ) IMP_PROPIO_OTROS " + 
						"           ," + 
						"    /* IMPORTE CONTRATA ADMIN*/ " + 
						"    ( " + 
						"    SELECT CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						"                   ," + 
						"    ( NVL ( CENMAN_EM_PARTE_ADMIN.IMP_TOTAL , 0 ) ) AS IMPORTE_CONTRATA " + 
						"    FROM CENMAN_EM_PARTE_ADMIN " + 
						"                   ," + 
						"    CENMAN_EM_OT_PARTE_TRABAJO " + 
						"    WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? " + 
						"    AND CENMAN_EM_PARTE_ADMIN.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						"    ) IMP_CONTRATA_ADMIN " + 
						"           ," + 
						"    /* IMPORTE CONTRATA TANTO ALZADO*/ " + 
						"    ( " + 
						"    SELECT CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						"                   ," + 
						"    NVL ( CENMAN_EM_PARTE_TANTO_ALZADO.IMP_TOTAL , 0 ) AS IMPORTE_CONTRATA " + 
						"    FROM CENMAN_EM_PARTE_TANTO_ALZADO " + 
						"                   ," + 
						"    CENMAN_EM_OT_PARTE_TRABAJO " + 
						"    WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? " + 
						"    AND CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						"    ) IMP_CONTRATA_TANTO_ALZADO " + 
						"           ," + 
						"    /*IMPORTE CONTRATA MATERIAL*/ " + 
						"    ( " + 
						"    SELECT CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						"                   ," + 
						"    SUM ( NVL ( CENMAN_EM_PARTE_MATERIAL.CAN_REAL * CENMAN_EM_PARTE_MATERIAL.IMP_UNITARIO , 0 ) ) AS IMPORTE_CONTRATA " + 
						"    FROM CENMAN_EM_PARTE_MATERIAL " + 
						"                   ," + 
						"    CENMAN_EM_OT_PARTE_TRABAJO " + 
						"    WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? " + 
						"    AND CENMAN_EM_PARTE_MATERIAL.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						"    AND CENMAN_EM_PARTE_MATERIAL.COD_AMBITO ( + ) = ? " + 
						"    GROUP BY CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						"    ) IMP_CONTRATA_MATERIAL " + 
						"           ," + 
						"    /* IMPORTE CONTRATA OTROS*/ " + 
						"    ( " + 
						"    SELECT CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						"                   ," + 
						"    ( SUM ( NVL ( CENMAN_EM_PARTE_OTROS.CAN_REAL * CENMAN_EM_PARTE_OTROS.IMP_UNITARIO , 0 ) ) ) AS IMPORTE_CONTRATA " + 
						"    FROM CENMAN_EM_PARTE_OTROS " + 
						"                   ," + 
						"    CENMAN_EM_OT_PARTE_TRABAJO " + 
						"    WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? " + 
						"    AND CENMAN_EM_PARTE_OTROS.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						"    AND CENMAN_EM_PARTE_OTROS.COD_AMBITO ( + ) = ? " + 
						"    GROUP BY CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						"    ) IMP_CONTRATA_OTROS " + 
						"           ," + 
						"    CENMAN_EM_PARTE_TOTAL_UUOO " + 
						"           ," + 
						"    CENBDE_V_ELEMENTOS " + 
						"           ," + 
						"    CENBDE_V_INVENTARIO " + 
						" WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? " + 
						" AND CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						" AND HOR_CONTRATA_ADMIN.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						" AND HOR_CONTRATA_TAN_ALZA.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						" AND HOR_CONTRATA_TOTAL_UU_OO.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						" AND UUOO.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						" AND CENMAN_EM_PARTE_TOTAL_UUOO.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						" AND IMP_PROPIO_RRHH.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						" AND IMP_PROPIO_REPUESTOS.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						" AND IMP_PROPIO_MATERIAL.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						" AND IMP_PROPIO_OTROS.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						" AND IMP_CONTRATA_ADMIN.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						" AND IMP_CONTRATA_TANTO_ALZADO.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						" AND IMP_CONTRATA_MATERIAL.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						" AND IMP_CONTRATA_OTROS.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						" AND CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO " + 
						" AND CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " + 
						" GROUP BY CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						"           ," + 
						"    CENMAN_EM_OT_PARTE_TRABAJO.DES_PARTE " + 
						"           ," + 
						"    CENMAN_EM_OT_PARTE_TRABAJO.NUM_PARTE " + 
						"           ," + 
						"    CENMAN_EM_OT_PARTE_TRABAJO.FEC_PARTE " + 
						"           ," + 
						"    CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION " + 
						"           ," + 
						"    CENBDE_V_ELEMENTOS.COD_FUNCIONAL " + 
						"           ," + 
						"    CENBDE_V_INVENTARIO.COD_INVENTARIO " + 
						"           ," + 
						"    IMP_PROPIO_RRHH.HORAS_PROPIAS " + 
						"           ," + 
						"    IMP_PROPIO_RRHH.HORAS_PROPIAS_SIN_ABS " + 
						"           ," + 
						"    HOR_CONTRATA_ADMIN.HORAS_CONTRATA " + 
						"           ," + 
						"    HOR_CONTRATA_TAN_ALZA.HORAS_CONTRATA " + 
						"           ," + 
						"    HOR_CONTRATA_TOTAL_UU_OO.HORAS_CONTRATA " + 
						"           ," + 
						"    UUOO.NUM_UUOO " + 
						"           ," + 
						"    CENMAN_EM_PARTE_TOTAL_UUOO.IMP_TOTAL " + 
						"           ," + 
						"    IMP_PROPIO_RRHH.IMPORTE_PROPIO " + 
						"           ," + 
						"    IMP_PROPIO_REPUESTOS.IMPORTE_PROPIO " + 
						"           ," + 
						"    IMP_PROPIO_MATERIAL.IMPORTE_PROPIO " + 
						"           ," + 
						"    IMP_PROPIO_OTROS.IMPORTE_PROPIO " + 
						"           ," + 
						"    IMP_CONTRATA_ADMIN.IMPORTE_CONTRATA " + 
						"           ," + 
						"    IMP_CONTRATA_TANTO_ALZADO.IMPORTE_CONTRATA " + 
						"           ," + 
						"    IMP_CONTRATA_MATERIAL.IMPORTE_CONTRATA " + 
						"           ," + 
						"    IMP_CONTRATA_OTROS.IMPORTE_CONTRATA " + 
						"           ," + 
						"    CENMAN_EM_OT_PARTE_TRABAJO.FLG_REGULARIZACION " + 
						"           ," + 
						"    AVANCE " + 
						"  UNION ALL " + 
						"  SELECT CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						"           ," + 
						"    CENMAN_EM_OT_PARTE_TRABAJO.DES_PARTE " + 
						"           ," + 
						"    DECODE ( CENMAN_EM_OT_PARTE_TRABAJO.DES_PARTE , NULL , 'NO' , 'SI' ) AS OBSERVACIONES " + 
						"           ," + 
						"    CENMAN_EM_OT_PARTE_TRABAJO.NUM_PARTE " + 
						"           ," + 
						"    CENMAN_EM_OT_PARTE_TRABAJO.FEC_PARTE " + 
						"           ," + 
						"    CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION " + 
						"           ," + 
						"    CENBDE_V_ELEMENTOS.COD_FUNCIONAL " + 
						"           ," + 
						"    CENBDE_V_INVENTARIO.COD_INVENTARIO" + 
						"           ," + 
						"    NVL ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS , 0 )   AS HORAS_PROPIAS " + 
						"           ," + 
						"    NVL ( NVL ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS , 0 ) , 0 )   AS HORAS_PROPIAS_SIN_ABS " + 
						"           ," + 
						"    0     AS HORAS_CONTRATA" + 
						"           ," + 
						"    0     AS NUM_UUOO" + 
						"           ," + 
						"    0     AS IMP_UU_OO" + 
						"           ," + 
						"    NVL ( ( NVL ( ABS ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS ) * CENMAN_EM_PARTE_RRHH_PROPIO.IMP_HORA , 0 ) ) , 0 ) AS IMPORTE_PROPIO " + 
						"           ," + 
						"    0     AS IMPORTE_CONTRATA " + 
						"           ," + 
						"    CENMAN_EM_OT_PARTE_TRABAJO.FLG_REGULARIZACION " + 
						"           ," + 
						"    TO_CHAR(NVL ( CENMAN_EM_OT_PARTE_TRABAJO.AVANCE , 0 ),'990d00') " + 
						"     || ' %' AS AVANCE," + 
						"    CENMAN_EM_PARTE_RRHH_PROPIO.FEC_INICIO_TS," + 
						"    CENMAN_EM_PARTE_RRHH_PROPIO.FEC_FIN_TS" + 
						"  FROM CENMAN_EM_OT_PARTE_TRABAJO" + 
						"           ," + 
						"    CENMAN_EM_PARTE_RRHH_PROPIO" + 
						"           ," + 
						"    CENBDE_V_ELEMENTOS " + 
						"           ," + 
						"    CENBDE_V_INVENTARIO " + 
						" WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? " + 
						" AND CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE  = CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE " + 
						" AND CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO " + 
						" AND CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " + 
						"  UNION ALL " + 
						"  SELECT CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " + 
						"           ," + 
						"    CENMAN_EM_OT_PARTE_TRABAJO.DES_PARTE " + 
						"           ," + 
						"    DECODE ( CENMAN_EM_OT_PARTE_TRABAJO.DES_PARTE , NULL , 'NO' , 'SI' ) AS OBSERVACIONES " + 
						"           ," + 
						"    CENMAN_EM_OT_PARTE_TRABAJO.NUM_PARTE " + 
						"           ," + 
						"    CENMAN_EM_OT_PARTE_TRABAJO.FEC_PARTE " + 
						"           ," + 
						"    CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION " + 
						"           ," + 
						"    CENBDE_V_ELEMENTOS.COD_FUNCIONAL " + 
						"           ," + 
						"    CENBDE_V_INVENTARIO.COD_INVENTARIO" + 
						"           ," + 
						"    0      AS HORAS_PROPIAS " + 
						"           ," + 
						"    0      AS HORAS_PROPIAS_SIN_ABS " + 
						"           ," + 
						"    CENMAN_EM_PARTE_RRHH_ADMIN.NUM_HORAS    AS HORAS_CONTRATA" + 
						"           ," + 
						"    0      AS NUM_UUOO" + 
						"           ," + 
						"    0      AS IMP_UU_OO" + 
						"           ," + 
						"    0      AS IMPORTE_PROPIO " + 
						"           ," + 
						"    NVL ( ( NVL ( ABS ( CENMAN_EM_PARTE_RRHH_ADMIN.NUM_HORAS ) * CENMAN_EM_PARTE_RRHH_ADMIN.IMP_HORA , 0 ) ) , 0 ) AS IMPORTE_CONTRATA " + 
						"           ," + 
						"    CENMAN_EM_OT_PARTE_TRABAJO.FLG_REGULARIZACION " + 
						"           ," + 
						"    TO_CHAR(NVL ( CENMAN_EM_OT_PARTE_TRABAJO.AVANCE , 0 ),'990d00') " + 
						"     || ' %' AS AVANCE," + 
						"    CENMAN_EM_PARTE_RRHH_ADMIN.FEC_INICIO_TS," + 
						"    CENMAN_EM_PARTE_RRHH_ADMIN.FEC_FIN_TS" + 
						"  FROM CENMAN_EM_OT_PARTE_TRABAJO" + 
						"           ," + 
						"    CENMAN_EM_PARTE_RRHH_ADMIN" + 
						"           ," + 
						"    CENBDE_V_ELEMENTOS " + 
						"           ," + 
						"    CENBDE_V_INVENTARIO " + 
						" WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? " + 
						" AND CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE  = CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE " + 
						" AND CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO " + 
						" AND CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS";

			// Each occurrence of the marker LAN_i18N is replaced by the upper-cased user language
			// from init, and the statement is prepared from the result.
			sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);

			// nBrowseMode is passed as the JDBC result set type, such as TYPE_FORWARD_ONLY from
			// the shorter execute forms; rows are read-only.
			preparedStatement = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

			// Zero means no limit on the number of returned rows.
			preparedStatement.setMaxRows(0);
		}

	// Replaces every occurrence of aOldPattern in aInput with aNewPattern
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{

			// An empty pattern would match at every index without moving startIdx forward, so the
			// loop would never end; the input is returned unchanged instead.
			if (aOldPattern.equals(""))
			{
				return aInput;
			}
			StringBuffer result = new StringBuffer();
			int startIdx = 0;
			int idxOld = 0;
			while (true)
			{
				// Each pass searches from just after the previous match in the original input, so
				// replacement text is never rescanned and matches do not overlap. Example: input
				// a-X-b-X, pattern X, replacement ES; matches at 2 and 6 give a-ES-b-ES.
				idxOld = aInput.indexOf(aOldPattern, startIdx);
				if (idxOld >= 0)
				{
					result.append(aInput.substring(startIdx, idxOld));
					result.append(aNewPattern);
					startIdx = idxOld + aOldPattern.length();
				}
				else
				{
					// No more matches: the rest of the input after the last match is appended.
					// With no match at all, the whole input is returned.
					result.append(aInput.substring(startIdx));
					return result.toString();
				}
			}
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		// A caller-supplied connection is used as is, so this returns true without touching the
		// pool.
		if(!bSetConnection)
		{
		 try
			 {
				// An already borrowed connection is reused, for example across calls to execute()
				// with no closeStatements in between.
				if(conndbcenman == null)
				{
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_DetailedPartOt_Query_RNV");
				}
			}
			catch(Exception excp)
			{
				// Any exception from the pool becomes a false result, with its message in strError
				// for prepare to throw.
				strError = strError+"Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			}

			return bOk;
		}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		// Only pool-borrowed connections are released; a caller's connection stays open and set.
		if(!bSetConnection)
		{
			try
			{
				if(conndbcenman != null)
				{
					 refPool.freeConnection("dbcenman","CENMAN_EM_DetailedPartOt_Query_RNV",conndbcenman);
				}
			}

			catch(Exception excp)
			{
				strError = strError+"Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}

			// Cleared even if freeConnection failed, so the next openConnections borrows a new
			// connection instead of reusing this one.
			conndbcenman = null;
		}

		return bOk;
	}

	private boolean executeQuerys()
				throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument;

			vQueryArgument = (Vector)vArguments.get(0);

			// The block must hold exactly three Strings. Indexes 0 and 1 fill COD_AMBITO
			// placeholders, and index 2 is a number bound to every ID_OT placeholder.
			if (vQueryArgument.size() != 3)
			{
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			// Placeholders are bound in the order they appear in the query text. Each ID_OT
			// placeholder (1–7, 9, 11–13, 15, 17–19) gets index 2. The COD_AMBITO placeholders of
			// IMP_PROPIO_MATERIAL and IMP_PROPIO_OTROS (8, 10) get index 0, and those of
			// IMP_CONTRATA_MATERIAL and IMP_CONTRATA_OTROS (14, 16) get index 1. Index 2 is parsed
			// as a Double and truncated, so 1234 and 1234.0 both bind 1234 and 12.9 binds 12; a
			// non-numeric, null or non-String value fails with code -2.
			preparedStatement.setLong(1, (new Double((String)vQueryArgument.get(2))).longValue());
			preparedStatement.setLong(2, (new Double((String)vQueryArgument.get(2))).longValue());
			preparedStatement.setLong(3, (new Double((String)vQueryArgument.get(2))).longValue());
			preparedStatement.setLong(4, (new Double((String)vQueryArgument.get(2))).longValue());
			preparedStatement.setLong(5, (new Double((String)vQueryArgument.get(2))).longValue());
			preparedStatement.setLong(6, (new Double((String)vQueryArgument.get(2))).longValue());
			preparedStatement.setLong(7, (new Double((String)vQueryArgument.get(2))).longValue());
			// Adding or moving a placeholder in the query shifts every later index here, so the
			// query and these bindings must change together.
			preparedStatement.setString(8, (String)vQueryArgument.get(0));
			preparedStatement.setLong(9, (new Double((String)vQueryArgument.get(2))).longValue());
			preparedStatement.setString(10, (String)vQueryArgument.get(0));
			preparedStatement.setLong(11, (new Double((String)vQueryArgument.get(2))).longValue());
			preparedStatement.setLong(12, (new Double((String)vQueryArgument.get(2))).longValue());
			preparedStatement.setLong(13, (new Double((String)vQueryArgument.get(2))).longValue());
			preparedStatement.setString(14, (String)vQueryArgument.get(1));
			preparedStatement.setLong(15, (new Double((String)vQueryArgument.get(2))).longValue());
			preparedStatement.setString(16, (String)vQueryArgument.get(1));
			preparedStatement.setLong(17, (new Double((String)vQueryArgument.get(2))).longValue());
			preparedStatement.setLong(18, (new Double((String)vQueryArgument.get(2))).longValue());
			preparedStatement.setLong(19, (new Double((String)vQueryArgument.get(2))).longValue());

			Vector vResultSetQuery = new Vector(2);

			vResultSetQuery.add( 0, "CENMAN_EM_DETAILED_PART_OT_QUERY_RNV" );
			// The ResultSet stays open and tied to preparedStatement. It stays readable until
			// closeStatements or the next three-argument execute closes that statement.
			vResultSetQuery.add( 1, preparedStatement.executeQuery() );
			vResultSetAux.add(0, vResultSetQuery);

			// Results are published only after executeQuery succeeds, so a failed run leaves the
			// previous results in vResultSet.
			vResultSet = vResultSetAux;

			return true;
		}
		catch(SQLException sqlex)
		{
			// -1 marks database errors and -2 anything else, such as a bad number format; the
			// argument-count error keeps its own code 1.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}

		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}

		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

}
