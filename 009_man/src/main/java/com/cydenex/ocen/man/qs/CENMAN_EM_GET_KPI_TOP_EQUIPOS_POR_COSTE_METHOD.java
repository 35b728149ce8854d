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

/**
 * Class for the method CENMAN_EM_GET_KPI_TOP_EQUIPOS_POR_COSTE
 */
public class CENMAN_EM_GET_KPI_TOP_EQUIPOS_POR_COSTE_METHOD
	implements IExecutorMethod
{
	// Variables ............................................
	private String		strError 			= null;
	private String		strMethodName		= null;
	private Vector		vArguments			= null;
	private Vector		vResultSet			= null;
	private boolean		bSetConnection		= false;
	private String		strLanguageUser		= null;

	// Attributes for JDBC
	private PreparedStatement	preparedStatement				= null;

	// Connection Pool
	private Pool	refPool	= Pool.getInstance();

	// Connection
	private Connection			conndbcenman	= null;


	/**
	 * Initializes the method.
	 * @param strMethod, contains the method name.
	 * @param vArgumentsValues, contains the argument values.
	 * @param lUserId, contains the user identifier.
	 * @param strUserName, contains the user name.
	 * @param lProfileId, contains the profile identifier.
	 * @param strLanguage, contains the user language.
	 * @param strCountry, contains the user country.
	 */
	public void init (
		String strMethod,
		Vector vArgumentValues,
		long lUserId,
		String strUserName,
		long lProfileId,
		String strLanguage,
		String strCountry )
	{
		// Saves the needed data for executing.
		strMethodName		= strMethod;
		strLanguageUser		= strLanguage.toUpperCase ();
		vArguments			= vArgumentValues;
	}

	/**
	 * Sets the connection as an external object.
	 * @param conn, contains the connection to use.
	 */
	public void setConnection (Connection conn)
	{
		if (conn != null)
		{
			closeConnections ();
			conndbcenman = conn;
			bSetConnection			= true;
		}
	}

	/**
	 * Returns the maximum number of records that can return the method.
	 * @return Vector; To do so, the order of the querys in the vector maxNumberOfRecords is
	 * the same of querys in the vector resultSet.
	 */
	public Vector getMaxNumberOfRecords ()
	{
		// Creates the vector for returning the value of the result set (one per query).
		Vector vMaxNumberOfRecords = new Vector (1);

		// Number of rows for the query CENMAN_EM_GET_KPI_TOP_EQUIPOS_POR_COSTE_FECPAR_QUERY
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * Gets the <code>ResultSet</code> object of the query.
	 * @param strQueryName, The name of the query.
	 * @return ResultSet, The query result set.
	 * @exception NameNotFoundException, If the query name is not found.
	 */
	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals ("CENMAN_EM_GET_KPI_TOP_EQUIPOS_POR_COSTE_FECPAR_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get (0)).get (1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	/**
	 * Executes the method with the value of arguments set in the method init
	 * and with the default browse mode.
	 * If an error occurred while preparing/executing the querys, it is thrown an exception.
	 * @return boolean, TRUE if the method is executed correctly.
	 * @exception GcqsQuerySystemException.
	 */
	public boolean execute () throws GcqsQuerySystemException
	{
		return execute (ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Executes the method with the value of arguments set in the method init
	 * and with the browse mode given by the input parameter.
	 * If an error occurred while preparing/executing the querys, it is thrown an exception.
	 * @param nBrowseMode, browse mode.
	 * @return boolean, TRUE if the method is executed correctly.
	 * @exception GcqsQuerySystemException.
	 */
	public boolean execute (int
		nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Prepares the method before the execution.
			prepare (nBrowseMode);

			// Finally executes the querys and returns true.
			return executeQuerys ();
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
	 * Executes the method with the value of arguments set in the parameters input
	 * and with the default browse mode.
	 * If an error occurred while preparing/executing the querys, it is thrown an exception.
	 * @param String strMethod, method name.
	 * @param Vector vArgumentsParam, value of the arguments for execute the method querys.
	 * @return boolean, TRUE if the method is executed correctly.
	 * @exception GcqsQuerySystemException.
	 */
	public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Executes the method with the value of arguments set in the parameters input
	 * and with the browse mode given by the input parameter.
	 * If an error occurred while preparing/executing the querys, it is thrown an exception.
	 * @param String strMethod, method name.
	 * @param Vector vArgumentsParam, value of the arguments for execute the method querys.
	 * @param int nBrowseMode, browse mode.
	 * @return boolean, TRUE if the method is executed correctly.
	 * @exception GcqsQuerySystemException.
	 */
	public boolean execute (
		String strMethod,
		Vector vArgumentsParam,
		int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closes the method before the execution.
			// It is needed because the method could be execute more than one time.
			closeStatements ();

			// 	Saves the needed data for executing.
			strMethodName		= strMethod;
			vArguments			= vArgumentsParam;

			// Prepares the method before the execution.
			prepare (nBrowseMode);

			// Finally executes the querys and returns true.
			return executeQuerys ();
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
	 * Returns the vector resultSet with the values returned by executing the query.
	 * To do so, the order of the querys in the vector resultSet is maitained.
	 * - resultSet, Vector, within each structure there are:
	 * 		- strQueryName, String, query name (for verifying).
	 * 		- objResultSet, Object, the query result set.
	 * Null if the method is not executed.
	 * @return Vector.
	 */
	public Vector getResults ()
	{
		return vResultSet;
	}


	/**
	 * Closes all the created statements.
	 */
	public void closeStatements ()
		throws SQLException
	{
		strError = new String ();
		boolean bError = false;	// True if an error occurred


		// Closes PreparedStatement.
		try
		{
			if (preparedStatement != null)
				preparedStatement.close ();
		}
		catch (SQLException sqlex)
		{
			// Appends the error.
			strError += "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n";
			bError = true;
		}
		preparedStatement = null;


		// Closes the connections.
		if (bError || !closeConnections ())
			// Throws an exception with all the errors.
			throw new SQLException (strError);
	}

	/**
	 * Builds the query with its arguments and prepares the statement.
	 */
	private void prepare (int
		nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Checks the argument blocks.
		if (vArguments.size () != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// Opens the connections.
		if (!openConnections ())
			throw new SQLException (strError);

		String	strQuery = null;				// Query name
		boolean bArrayExpected		= false;	// Array expected

		StringBuffer query	= null;				// Query

		// Creates the query.
		query = new StringBuffer ();

		//Inicio query1
		query.append ("SELECT");
		query.append ("    (SELECT COD_FUNCIONAL");
		query.append ("    FROM CENBDE_V_ELEMENTOS");
		query.append ("    WHERE ID_SECUENCIAL_ELEMENTOS = LISTA_OTS.ID_SECUENCIAL_ELEMENTOS");
		query.append ("    ) AS COD_FUNCIONAL,");
		query.append ("    (SELECT NOM_FUNCIONAL");
		query.append ("    FROM CENBDE_V_ELEMENTOS");
		query.append ("    WHERE ID_SECUENCIAL_ELEMENTOS = LISTA_OTS.ID_SECUENCIAL_ELEMENTOS");
		query.append ("    ) AS NOM_FUNCIONAL,");
		query.append ("    SUM(COSTES) AS COSTES");
		query.append ("    FROM");
		query.append ("    (SELECT CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS,");
		query.append ("    SUM (NVL(COSTE_PERSONAL_PROPIO,0) + NVL(COSTE_PERSONAL_CONTRATA_ADMINI,0) +");
		query.append ("    NVL(COSTE_MATERIAL_EXTERNO,0) + NVL(COSTE_UNIDADES_OBRA,0) + NVL(COSTE_OTROS_PROPIO,0) +");
		query.append ("    NVL(COSTE_OTROS_EXTERNO,0) + NVL(COSTE_PERSONAL_CONTRATA_TTO_AL,0) + NVL(COSTE_MATERIAL_PROPIO_ESPECIFI,0) + NVL(COSTE_MATERIAL_PROPIO_GENERALE,0)) AS COSTES");
		query.append ("    FROM CENMAN_EM_ORDEN_TRABAJO,");
		query.append ("    CENBDE_INVENTARIO,");
		query.append ("    (SELECT ID_SECUENCIAL_ELEMENTOS");
		query.append ("    FROM CENBDE_V_ELEMENTOS");
		query.append ("    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE");
		query.append ("    START WITH COD_FUNCIONAL = ?");
		query.append ("    ) ELEMENTOS");
		query.append ("    WHERE CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION  IS NULL");
		query.append ("    AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS");
		query.append ("    AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC  IN ( ? )");
		query.append ("    AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_INVENTARIO = CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO");
		query.append ("    AND CENBDE_INVENTARIO.COD_CLASE_ELEMENTO IN ( ? )");
		query.append ("    AND CENMAN_EM_ORDEN_TRABAJO.ID_OT IN (");
		query.append ("    SELECT ID_OT");
		query.append ("    FROM CENMAN_EM_OT_PARTE_TRABAJO");
		query.append ("    WHERE ID_OT   = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT");
		query.append ("    AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION >= ?");
		query.append ("    AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION <= ?");
		query.append ("    )");
		query.append ("    GROUP BY CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS");
		query.append ("    UNION ALL");
		query.append ("    SELECT CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS,");
		query.append ("    SUM (NVL(COSTE_PERSONAL_PROPIO,0) + NVL(COSTE_PERSONAL_CONTRATA_ADMINI,0) + NVL(COSTE_MATERIAL_EXTERNO,0) +");
		query.append ("    NVL(COSTE_UNIDADES_OBRA,0) + NVL(COSTE_OTROS_PROPIO,0) + NVL(COSTE_OTROS_EXTERNO,0) +");
		query.append ("    NVL(COSTE_PERSONAL_CONTRATA_TTO_AL,0) + NVL(COSTE_MATERIAL_PROPIO_ESPECIFI,0) + NVL(COSTE_MATERIAL_PROPIO_GENERALE,0)) AS COSTES");
		query.append ("    FROM CENMAN_EM_ORDEN_TRABAJO,");
		query.append ("    CENMAN_INV_AGRUPACION");
		query.append ("    WHERE CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION  IS NOT NULL");
		query.append ("    AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION");
		query.append ("    AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL");
		query.append ("    AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION =");
		query.append ("    ( SELECT DISTINCT ID_AGRUPACION");
		query.append ("    FROM CENMAN_INV_AGRUP_INVENTARIO,");
		query.append ("    CENBDE_INVENTARIO");
		query.append ("    WHERE ID_SECUENCIAL_ELEMENTOS IN");
		query.append ("    (SELECT ID_SECUENCIAL_ELEMENTOS");
		query.append ("    FROM CENBDE_V_ELEMENTOS");
		query.append ("    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE");
		query.append ("    START WITH COD_FUNCIONAL = ?");
		query.append ("    )");
		query.append ("    AND ROWNUM   = 1");
		query.append ("    AND CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO");
		query.append ("    AND CENBDE_INVENTARIO.COD_CLASE_ELEMENTO IN ( ? )");
		query.append ("    )");
		query.append ("    AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN ( ? )");
		query.append ("    AND CENMAN_EM_ORDEN_TRABAJO.ID_OT IN (");
		query.append ("    SELECT ID_OT");
		query.append ("    FROM CENMAN_EM_OT_PARTE_TRABAJO");
		query.append ("    WHERE ID_OT   = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT");
		query.append ("    AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION >= ?");
		query.append ("    AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION <= ?");
		query.append ("    )");
		query.append ("    GROUP BY CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS");
		query.append ("    UNION ALL");
		query.append ("    SELECT CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS,");
		query.append ("    SUM (NVL(COSTE_PERSONAL_PROPIO,0) + NVL(COSTE_PERSONAL_CONTRATA_ADMINI,0) + NVL(COSTE_MATERIAL_EXTERNO,0) +");
		query.append ("    NVL(COSTE_UNIDADES_OBRA,0) + NVL(COSTE_OTROS_PROPIO,0) + NVL(COSTE_OTROS_EXTERNO,0) +");
		query.append ("    NVL(COSTE_PERSONAL_CONTRATA_TTO_AL,0) + NVL(COSTE_MATERIAL_PROPIO_ESPECIFI,0) + NVL(COSTE_MATERIAL_PROPIO_GENERALE,0)) AS COSTES");
		query.append ("    FROM CENMAN_EM_ORDEN_TRABAJO,");
		query.append ("    CENMAN_EM_OT_PARTE_TRABAJO,");
		query.append ("    CENBDE_INVENTARIO,");
		query.append ("    (SELECT ID_SECUENCIAL_ELEMENTOS");
		query.append ("    FROM CENBDE_V_ELEMENTOS");
		query.append ("    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE");
		query.append ("    START WITH COD_FUNCIONAL = ?");
		query.append ("    ) ELEMENTOS");
		query.append ("    WHERE CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NULL");
		query.append ("    AND CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS >= ?");
		query.append ("    AND CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS < ?");
		query.append ("    AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION  IS NULL");
		query.append ("    AND CENMAN_EM_ORDEN_TRABAJO.ID_OT  = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT");
		query.append ("    AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS");
		query.append ("    AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC  IN ( ? )");
		query.append ("    AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_INVENTARIO = CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO");
		query.append ("    AND CENBDE_INVENTARIO.COD_CLASE_ELEMENTO IN ( ? )");
		query.append ("    GROUP BY CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS");
		query.append ("    UNION ALL");
		query.append ("    SELECT CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS,");
		query.append ("    SUM (NVL(COSTE_PERSONAL_PROPIO,0) + NVL(COSTE_PERSONAL_CONTRATA_ADMINI,0) + NVL(COSTE_MATERIAL_EXTERNO,0) +");
		query.append ("    NVL(COSTE_UNIDADES_OBRA,0) + NVL(COSTE_OTROS_PROPIO,0) + NVL(COSTE_OTROS_EXTERNO,0) +");
		query.append ("    NVL(COSTE_PERSONAL_CONTRATA_TTO_AL,0) + NVL(COSTE_MATERIAL_PROPIO_ESPECIFI,0) + NVL(COSTE_MATERIAL_PROPIO_GENERALE,0)) AS COSTES");
		query.append ("    FROM CENMAN_EM_ORDEN_TRABAJO,");
		query.append ("    CENMAN_EM_OT_PARTE_TRABAJO,");
		query.append ("    CENMAN_INV_AGRUPACION");
		query.append ("    WHERE CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NULL");
		query.append ("    AND CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS >= ?");
		query.append ("    AND CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS < ?");
		query.append ("    AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION  IS NOT NULL");
		query.append ("    AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION");
		query.append ("    AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL");
		query.append ("    AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION =");
		query.append ("    ( SELECT DISTINCT ID_AGRUPACION");
		query.append ("    FROM CENMAN_INV_AGRUP_INVENTARIO,");
		query.append ("    CENBDE_INVENTARIO");
		query.append ("    WHERE ID_SECUENCIAL_ELEMENTOS IN");
		query.append ("    (SELECT ID_SECUENCIAL_ELEMENTOS");
		query.append ("    FROM CENBDE_V_ELEMENTOS");
		query.append ("    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE");
		query.append ("    START WITH COD_FUNCIONAL = ?");
		query.append ("    )");
		query.append ("    AND ROWNUM   = 1");
		query.append ("    AND CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO");
		query.append ("    AND CENBDE_INVENTARIO.COD_CLASE_ELEMENTO IN ( ? )");
		query.append ("    )");
		query.append ("    AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT");
		query.append ("    AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN ( ? )");
		query.append ("    GROUP BY CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS");
		query.append ("    ) LISTA_OTS");
		query.append ("    GROUP BY ID_SECUENCIAL_ELEMENTOS");
		query.append ("    ORDER BY COSTES DESC");
		//Fin Query1

		// Replaces language related entities in query.
		strQuery = replaceLanguage (query.toString (), "LAN_i18N", strLanguageUser);

		// Verifies the parameter.
		Vector queryArguments = (Vector) vArguments.get (0);
		if (queryArguments.size () != 5)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

		try
		{
			// Query with replaced arguments
			PatternTemplateSQL	patternTemplate = new PatternTemplateSQL (strQuery);
			// Asigns arguments of the query.
			// Verifies the correspondence between the type of the
			// argument (primitives - arrays) and the PatternTemplateSQL.


			// * Sets the argument COD_FUNCIONAL of type String.

			bArrayExpected = false;
			patternTemplate.setArgument (0, (String) queryArguments.get (2), 0);

			// * Sets the argument COD_SERV_EJEC of type String.

			bArrayExpected = true;
			if (((String []) (String []) queryArguments.get (4)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			patternTemplate.setArgumentArray (1, (String []) (String []) queryArguments.get (4), 0);

			// * Sets the argument COD_CLASE_ELEMENTO of type String.

			bArrayExpected = true;
			if (((String []) (String []) queryArguments.get (3)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			patternTemplate.setArgumentArray (2, (String []) (String []) queryArguments.get (3), 0);

			// * Sets the argument FEC_INICIO_PAR of type Date.

			bArrayExpected = false;
			patternTemplate.setArgument (3, "TO_DATE('" + escapeQuotes ((String) queryArguments.get (0)) + "', 'YYYY-MM-DD')", 1);

			// * Sets the argument FEC_FIN_PAR of type Date.

			bArrayExpected = false;
			patternTemplate.setArgument (4, "TO_DATE('" + escapeQuotes ((String) queryArguments.get (1)) + "', 'YYYY-MM-DD')", 1);

			// * Sets the argument COD_FUNCIONAL of type String.

			bArrayExpected = false;
			patternTemplate.setArgument (5, (String) queryArguments.get (2), 0);

			// * Sets the argument COD_CLASE_ELEMENTO of type String.

			bArrayExpected = true;
			if (((String []) (String []) queryArguments.get (3)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			patternTemplate.setArgumentArray (6, (String []) (String []) queryArguments.get (3), 0);

			// * Sets the argument COD_SERV_EJEC of type String.

			bArrayExpected = true;
			if (((String []) (String []) queryArguments.get (4)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			patternTemplate.setArgumentArray (7, (String []) (String []) queryArguments.get (4), 0);

			// * Sets the argument FEC_INICIO_PAR of type Date.

			bArrayExpected = false;
			patternTemplate.setArgument (8, "TO_DATE('" + escapeQuotes ((String) queryArguments.get (0)) + "', 'YYYY-MM-DD')", 1);

			// * Sets the argument FEC_FIN_PAR of type Date.

			bArrayExpected = false;
			patternTemplate.setArgument (9, "TO_DATE('" + escapeQuotes ((String) queryArguments.get (1)) + "', 'YYYY-MM-DD')", 1);

			// * Sets the argument COD_FUNCIONAL of type String.

			bArrayExpected = false;
			patternTemplate.setArgument (10, (String) queryArguments.get (2), 0);

			// * Sets the argument FEC_INICIO_PAR of type Date.

			bArrayExpected = false;
			patternTemplate.setArgument (11, "TO_DATE('" + escapeQuotes ((String) queryArguments.get (0)) + "', 'YYYY-MM-DD')", 1);

			// * Sets the argument FEC_FIN_PAR of type Date.

			bArrayExpected = false;
			patternTemplate.setArgument (12, "TO_DATE('" + escapeQuotes ((String) queryArguments.get (1)) + "', 'YYYY-MM-DD') + 1", 1);

			// * Sets the argument COD_SERV_EJEC of type String.

			bArrayExpected = true;
			if (((String []) (String []) queryArguments.get (4)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			patternTemplate.setArgumentArray (13, (String []) (String []) queryArguments.get (4), 0);

			// * Sets the argument COD_CLASE_ELEMENTO of type String.

			bArrayExpected = true;
			if (((String []) (String []) queryArguments.get (3)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			patternTemplate.setArgumentArray (14, (String []) (String []) queryArguments.get (3), 0);

			// * Sets the argument FEC_INICIO_PAR of type Date.

			bArrayExpected = false;
			patternTemplate.setArgument (15, "TO_DATE('" + escapeQuotes ((String) queryArguments.get (0)) + "', 'YYYY-MM-DD')", 1);

			// * Sets the argument FEC_FIN_PAR of type Date.

			bArrayExpected = false;
			patternTemplate.setArgument (16, "TO_DATE('" + escapeQuotes ((String) queryArguments.get (1)) + "', 'YYYY-MM-DD') + 1", 1);

			// * Sets the argument COD_FUNCIONAL of type String.

			bArrayExpected = false;
			patternTemplate.setArgument (17, (String) queryArguments.get (2), 0);

			// * Sets the argument COD_CLASE_ELEMENTO of type String.

			bArrayExpected = true;
			if (((String []) (String []) queryArguments.get (3)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			patternTemplate.setArgumentArray (18, (String []) (String []) queryArguments.get (3), 0);

			// * Sets the argument COD_SERV_EJEC of type String.

			bArrayExpected = true;
			if (((String []) (String []) queryArguments.get (4)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			patternTemplate.setArgumentArray (19, (String []) (String []) queryArguments.get (4), 0);

			try
			{
				preparedStatement =
					conndbcenman.prepareStatement (
						patternTemplate.getCompleteForm ());

				// Sets the max number of rows to zero (all rows).
				preparedStatement.setMaxRows (0);
			}
			catch (NotEnoughArgumentsException neaex)
			{
				throw new SQLException (neaex.toString ());
			}
		}
		catch (ClassCastException ex)
		{
			throw new GcqsQuerySystemException(
				bArrayExpected ? 11L : 12L,
				(bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}

	}

	/**
	 * Doubles the single quotes of a value placed inside an SQL string literal.
	 */
	private static String escapeQuotes (String value)
	{
		return value == null ? null : value.replace ("'", "''");
	}

	/**
	 * Replace in the input String, aInput, the string aOldPattern with the String aNewPattern
	 * @param aInput, String with the original input
	 * @param aOldPattern, String to replace in input
	 * @param aNewPattern, String with the new string
	 * @return String with the result
	 */
	public static String replaceLanguage (
		String		aInput,
		String		aOldPattern,
		String		aNewPattern )
	{
		// Verifies the input parameter
		if ( aOldPattern.equals ("") )
		{
			return aInput;
		}

		// The result is initialized to the empty string
		StringBuffer result = new StringBuffer ();

		// start is the index indicating from where to begin the sweep
		int startIdx = 0,	idxOld = 0;

		while ( (idxOld =  aInput.indexOf (aOldPattern, startIdx) ) >= 0)
		{
			// Appends the characters until the position where Old characters was encoutered since
			// the initial index
			result.append ( aInput.substring (startIdx, idxOld) );

			// Appends the New characters
			result.append ( aNewPattern);

			// Increases the index for starting at the next position to the pattern
			startIdx = idxOld + aOldPattern.length();
		}

		// Appends the characters out of bounds (including in the case where no OldPattern was found
		result.append ( aInput.substring (startIdx) );

		// Returns the result String
		return result.toString ();
	}


	/**
	 * Opens all the connections needed in the method.
	 * @return boolean, TRUE if all the connections were open, FALSE if an error occurred.
	 */
	private boolean openConnections ()
	{
		boolean bOk = true;
		strError = new String ();

		if (!bSetConnection)
		{
			// Retrieves the connection from the pool.
			try
			{
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection ("dbcenman", "CENMAN_EM_GET_KPI_TOP_EQUIPOS_POR_COSTE_METHOD");
			}
			catch (Exception excp)
			{
				// Appends the error.
				strError += "Msg=" + excp.getMessage () + "\r\n";
				bOk = false;
			}
		}

		// Returns true if all connections are opened, and false on contrary case.
		return bOk;
	}

	/**
	 * Closes all the connections needed in the method.
	 * @return boolean, TRUE if all the connections were closed, FALSE if an error occurred.
	 */
	private boolean closeConnections ()
	{
		boolean bOk = true;
		strError = new String ();

		if (!bSetConnection)
		{
			// Releases the connection.
			try
			{
				if (conndbcenman != null)
					refPool.freeConnection ("dbcenman", "CENMAN_EM_GET_KPI_TOP_EQUIPOS_POR_COSTE_METHOD", conndbcenman);
			}
			catch (Exception excp)
			{
				// Appends the error.
				strError += "Msg=" + excp.getMessage () + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}

		// Returns true if all connections are closed, and false on contrary case.
		return bOk;
	}

	/**
	 * Executes the querys of the method.
	 * @return boolean, TRUE if all querys were executed.
	 */
	private boolean executeQuerys ()
		throws  GcqsQuerySystemException
	{
		try
		{
			// Executes the querys and saves the result sets.
			Vector vResultSetAux = new Vector (1);

			// RESULT TABLE DATA PROPRIETIES:
			//	Querys=1

			Vector vResultSetQuery = null;


			// Executes the query "CENMAN_EM_GET_KPI_TOP_EQUIPOS_POR_COSTE_FECPAR_QUERY".
			vResultSetQuery = new Vector (2);
			vResultSetQuery.add (0, "CENMAN_EM_GET_KPI_TOP_EQUIPOS_POR_COSTE_FECPAR_QUERY");
			vResultSetQuery.add (1, preparedStatement.executeQuery ());
			vResultSetAux.add (0, vResultSetQuery);

			// Finally saves the result sets.
			vResultSet = vResultSetAux;


			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}

	}
}
