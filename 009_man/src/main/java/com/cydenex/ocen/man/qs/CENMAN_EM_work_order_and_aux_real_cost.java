/*
 * Runs one parameterised aggregate query that sums the cost, hour and unit columns of the work
 * orders named by number. It keeps only orders that have at least one element belonging to the
 * given company, and the query has no GROUP BY, so it returns a single totals row. A caller
 * supplies the arguments through init or execute, then execute calls prepare to check them, get a
 * connection and build the statement, and executeQuerys to run it. The results are stored in
 * vResultSet under the name CENMAN_EM_WOA_REAL_COST, and getResultSet reads them back. Every step
 * shares the instance fields, so one instance holds one query at a time.
 */
package com.cydenex.ocen.man.qs;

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

public class CENMAN_EM_work_order_and_aux_real_cost implements IExecutorMethod
{
	/**
	 * Collects error text from opening or closing resources. openConnections, closeConnections and
	 * closeStatements each reset it first.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Must hold exactly one entry: a Vector of two values, the company id String and a String[] of
	 * work-order numbers.
	 */
	private Vector vArguments = null;
	/**
	 * Holds one Vector of [query name, ResultSet]. It stays null until an execute call succeeds.
	 */
	private Vector vResultSet = null;
	/**
	 * Set once a caller supplies a connection. After that, openConnections and closeConnections
	 * leave the pool alone and never close that connection.
	 */
	private boolean bSetConnection = false;

	/**
	 *  Prepared statement
	 */
	private PreparedStatement ps = null;

	// Pool de conexiones
	private Pool refPool = Pool.getInstance();

	/**
	 *  Connection object the dbcenman database
	 */
	private Connection conndbcenman = null;

	/**
	 * Only stores the method name and the arguments. The user, profile and locale values are
	 * ignored, and no query runs until execute is called.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. Otherwise any pooled connection is released first, while
	 * bSetConnection is still false, so the pool gets it back before it is replaced.
	 */
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Returns a single 0, which matches the setMaxRows(0) call in prepare; JDBC treats 0 as no row
	 * limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Only valid after a successful execute, because vResultSet is null before that. Any other
	 * name fails with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENMAN_EM_WOA_REAL_COST"))
		{
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}

		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the arguments given to init. SQLExceptions from prepare are wrapped as code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Preparar las queries
			prepare(nBrowseMode);

			// Ejecutar las queries preparadas
			return executeQuerys();
		} catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closes the previous statement first. For a pooled connection this also frees it, so prepare
	 * then borrows a fresh one.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Cerrar statement y conexiones
			closeStatements();

			// Hacer sitio a la nueva llamada
			strMethodName = strMethod;

			// Recuperar los argumentos suministrados
			vArguments = vArgumentsParam;

			// Preparar de nuevo
			prepare(nBrowseMode);

			// Ejecutar queries preparadas
			return executeQuerys();
		} catch(GcqsQuerySystemException ex)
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
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
			if (ps != null)
				ps.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps = null;

		// The || short-circuits, so closeConnections runs only when the statement closed without
		// error.
		if (bError || (closeConnections() != true))
		{
			throw new SQLException(strError);
		}
	}


    /**
     * Rejects argument shapes before touching SQL. The outer Vector must have size 1 (code 6) and
     * the inner one size 2 (code 1). It opens the connection before binding the arguments, so
     * argument errors found after that point leave the connection borrowed until closeStatements
     * runs.
     */
    private void prepare(int nBrowseMode) throws SQLException ,
                                                 GcqsQuerySystemException
    {
        // ----- PREPARACI?N DE LAS QUERYS -----

        // Verificamos compatibilidad con el cat?logo:
        // El n?mero de llamadas a realizar debe coincidir con el n?mero de querys de este m?todo
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        // Conseguir las conexiones para hacer las querys
        if (openConnections() != true)
            throw new SQLException(strError);

        // Preparar cada query con sus argumentos y las conexiones
        Vector vQueryArgument = (Vector) vArguments.get(0);

        // Verificar el n?mero de argumentos suministrados (por llamada a query)
        if (vQueryArgument.size() != 2)
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

        // Records which argument is being cast, so the ClassCastException handler can report the
        // right code.
        boolean bArrayExpected = false;

        try
        {
          // Query
          PatternTemplateSQL patternTemplate = new PatternTemplateSQL(
            "SELECT " +
            "   ( SUM ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_EXTERNO ) ) AS MATERIAL_EXTERNO , " +
            "   ( SUM ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_PROPIO ) ) AS COSTE_PERSONAL_PROPIO , " +
            "   ( SUM ( CENMAN_EM_ORDEN_TRABAJO.HORAS_PERSONAL_PROPIO ) ) AS HORAS_PERSONAL_PROPIO , " +
            "   ( SUM ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_EXTERNO ) ) AS COSTE_OTROS_EXTERNO , " +
            "   ( SUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) + NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) ) ) AS COSTE_PERSONAL_EXTERNO , " +
            "   ( SUM ( CENMAN_EM_ORDEN_TRABAJO.HORAS_PERSONAL_EXTERNO ) ) AS HORAS_PERSONAL_EXTERNO , " +
            "   ( SUM ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_ESPECIFI ) ) AS COSTE_MATERIAL_PROPIO , " +
            "   ( SUM ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_PROPIO ) ) AS COSTE_OTROS_PROPIO , " +
            "   ( SUM ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_TTO_AL ) ) AS COSTE_TANTO_ALZADO , " +
            "   ( SUM ( CENMAN_EM_ORDEN_TRABAJO.HORAS_TANTO_ALZADO ) ) AS HORAS_TANTO_ALZADO , " +
            "   ( SUM ( CENMAN_EM_ORDEN_TRABAJO.COSTE_UNIDADES_OBRA ) ) AS COSTE_UNIDADES_OBRA , " +
            "   ( SUM ( CENMAN_EM_ORDEN_TRABAJO.HORAS_UNIDADES_OBRA ) ) AS HORAS_UNIDADES_OBRA , " +
            "   ( SUM ( CENMAN_EM_ORDEN_TRABAJO.NUMERO_UNIDADES_OBRA ) ) AS NUMERO_UNIDADES_OBRA , " +
            "   ( SUM ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_ADMINI ) ) AS COSTE_ADMINI , " +
            "   ( SUM ( CENMAN_EM_ORDEN_TRABAJO.HORAS_PERSONAL_EXTERNO - NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_TANTO_ALZADO , 0 ) ) ) AS HORAS_ADMINI , " +
            "   ( SUM ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_GENERALE ) ) AS REPUESTOS " +

            "   FROM " +
            "  \t CENMAN_EM_ORDEN_TRABAJO , " +
            "  \t ( SELECT CENMAN_EM_OT_ELEMENTOS.ID_OT " +
            "  \t\t FROM CENMAN_EM_OT_ELEMENTOS , " +
            "  \t\t \t CENBDE_V_ELEMENTOS " +
            "  \t\t WHERE CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND " +
            "  \t\t\tCENBDE_V_ELEMENTOS.ID_SECUENCIAL_EMPRESA = ? ) OT " +
            "     WHERE " +
            "\t ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT IN ( ? ) ) AND " +
            "  \t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = OT.ID_OT ) " +
            "  /*GROUP BY CENMAN_EM_ORDEN_TRABAJO.NUM_OT */" );
          bArrayExpected = false;
          // Binds the company id into the first placeholder, which sits inside the subquery that
          // picks the company's work-order ids.
          patternTemplate.setArgument(0, (String) vQueryArgument.get(0), 1);
          bArrayExpected = true;
          // El argumento debe tener por lo menos un elemento
          if ( (( (String[]) vQueryArgument.get(1)).length == 0))
              throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
          // Binds the work-order numbers into the IN placeholder. An empty array has already been
          // rejected with code 19.
          patternTemplate.setArgumentArray(1, (String[]) vQueryArgument.get(1), 1);
          // Preparar statement
          try
          {
            // The scroll type comes from the caller, and concurrency is always read-only.
            // getCompleteForm throws NotEnoughArgumentsException if a placeholder is unbound, and
            // that is rethrown as an SQLException.
            ps = conndbcenman.prepareStatement(patternTemplate.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
            ps.setMaxRows(0);
          } catch(NotEnoughArgumentsException neaex)
          {
            throw new SQLException(neaex.toString());
          }
        }
        catch(ClassCastException ex)
        {
            // Example: if the second argument is a single String rather than a String[], the cast
            // happens while bArrayExpected is true. The result is code 11, "An array value was
            // expected". A non-String company id gives code 12 instead.
            throw new GcqsQuerySystemException((bArrayExpected) ? 11L : 12L, (((bArrayExpected) ? "An array value" : "A primitive value") + " was expected"));
        }
    }

	/**
	 * Does nothing when a connection was injected. Otherwise it borrows from the pool under the
	 * "dbcenman" key and the class name, unless a connection is already held. It returns false
	 * with the message in strError if the pool throws.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		if (bSetConnection != true)
		{
			try
			{
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_work_order_and_aux_real_cost");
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
	 * Clears the reference even when freeing fails, so the same pooled connection is never
	 * returned twice. An injected connection is left untouched.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		if (bSetConnection != true)
		{
			try
			{
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_work_order_and_aux_real_cost", conndbcenman);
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
	 * Builds the new result set fully before assigning it, so a failed run leaves the previous
	 * results in vResultSet. SQL errors become code -1 and any other exception, such as a null
	 * statement, becomes code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		// ----- EJECUCI?N DE LAS QUERYS PREPARADAS -----

		try
		{
			// Creaci?n el vector final de resultados
			Vector vResultSetAux = new Vector(1);

			// ---------- Query #0 ----------

			// Vector con datos de la query
			// - El primer elemento es su identificador,
			// - El segundo elemento es el propio resultset.
			Vector vResultSetQuery = new Vector(2);

			// Primer componente: Identificador de la query
			vResultSetQuery.add(0, "CENMAN_EM_WOA_REAL_COST");

			// Ejecutar la query ya preparada
			vResultSetQuery.add(1, ps.executeQuery());

			// Meter vector de datos del resultset dentro del vector de resultsets
			vResultSetAux.add(0, vResultSetQuery);

			// Replaces the stored results only after executeQuery has succeeded.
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
