/*
 * Runs one fixed, parameterized SQL query on a "dbcenbdi" connection and hands its ResultSet back
 * through the IExecutorMethod contract. The caller supplies an argument vector, through init or
 * the three-argument execute, and execute then calls prepare. prepare checks the arguments,
 * expands the state list into placeholders and binds the same parameter sequence twice, once per
 * UNION branch; executeQuerys then runs the statement. The result is stored as a single
 * name/ResultSet pair that getResultSet and getResults read back. The connection comes either from
 * setConnection, and is then never returned to the pool here, or is borrowed from Pool by prepare
 * and given back by closeStatements, which the caller must call to release the statement and the
 * pooled connection.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDI_CAMINO_ARBOL_VIRTUAL_MEDIDA implements IExecutorMethod
{
	// Class attributes
	private	String	 strError				= null;
	private String	 strMethodName			= null;
	private Vector	 vArguments				= null;
	private Vector	 vResultSet 			= null;
	/**
	 * Becomes true once a caller supplies its own connection and is never set back to false, so
	 * from then on the pool is never used by this object.
	 */
	private boolean	 bSetConnection 		= false;
	/**
	 * Current prepared statement; its ResultSet stays open until closeStatements closes the
	 * statement.
	 */
	private	PreparedStatement statement		= null;
	private Pool  refPool = Pool.getInstance();
	
	// Database connections
	private Connection conndbcenbdi	= null;
	


	/**
	 * Only records the method name and argument vector; the user, profile and locale parameters
	 * are not read here, and nothing is opened until execute.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName	= strMethod;
		vArguments		= vArgumentValues;
	}


	/**
	 * A null connection is ignored. Otherwise any connection borrowed from the pool is returned
	 * first, because closeConnections still acts while bSetConnection is false. Only then is the
	 * external connection adopted and marked as not owned by the pool.
	 */
	public void setConnection	(Connection conn)
	{
		if(conn != null)
		{
			closeConnections();
			conndbcenbdi	= conn;
			bSetConnection	= true;
		}
	}
	
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));		// Max. num. of records for query CENBDI_BDI_CAMINO_ARBOL_VIRTUAL_MEDIDA -> 0
		
		return vMaxNumberOfRecords;
	}


	/**
	 * The stored result always has a single pair: element 0 of vResultSet is the pair, and index 1
	 * of the pair is the ResultSet. Any other query name raises code 13.
	 */
	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
	{
		ResultSet rsReturned = null;
		
		if (strQueryName.equals("CENBDI_BDI_CAMINO_ARBOL_VIRTUAL_MEDIDA"))
		{
			Vector vResultSetNamePairAux = (Vector)vResultSet.get(0);
			
			rsReturned = (ResultSet)vResultSetNamePairAux.get(1);
		}
		else
			throw new NameNotFoundException (13, strQueryName);
		
		return rsReturned;
	}

	
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);		// forward only browse mode as default value
	}
	
	
	/**
	 * Uses the arguments given to init. Query-system errors pass through unchanged, and JDBC
	 * errors are wrapped with code -1.
	 */
	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException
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
			throw new GcqsQuerySystemException (-1, ex.toString());
		}
	}


	public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);		// forward only browse mode as default value
	}
		
		
	/**
	 * Closes the previous statement and any pooled connection before replacing the arguments, so a
	 * reused object releases them; prepare then borrows a connection again.
	 */
	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			strMethodName	= strMethod;
			vArguments		= vArgumentsParam;
			prepare(nBrowseMode);
			
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException (-1, ex.toString());
		}
	}


	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * The statement reference is cleared and the connection release is attempted even when closing
	 * the statement failed. An SQLException is thrown if either step failed.
	 */
	public void closeStatements() throws SQLException
	{
		strError		= new String();
		boolean	bError	= false;
		
		try
		{
			if (statement != null)
				statement.close();
		}
		catch (SQLException sqlex)
		{
			strError	= strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError		= true;
		}
	
		statement = null;
		
		if (bError || (closeConnections() == false))
			throw new SQLException(strError);
	}
	

	private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// One argument block is expected per query, and this class has exactly one query.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
			
		// openConnections leaves its failure text in strError; execute turns the resulting
		// SQLException into a code -1 error.
		if (openConnections() == false)
			throw new SQLException(strError);

		Vector 	vQueryArgument	= null;
		
		{
			// Argument checking
			vQueryArgument	= (Vector)vArguments.get(0);
		
			// Expected layout: four String values at indexes 0 to 3, and a String[] of state codes
			// at index 4.
			if (vQueryArgument.size() != 5)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
				
			// Query statement preparing
			boolean					bArrayExpected	= false;
			String				strQuery;
		
			try
			{
				// The flag tells the catch below which cast failed: while it is true, a bad index
				// 4 value reports code 11 ("An array value"); afterwards, bad scalar values report
				// code 12. The empty-array error (code 19) is not a ClassCastException and
				// propagates as is.
				bArrayExpected	= true;
				String[] astrEstados	= (String[])vQueryArgument.get(4);
				if (astrEstados.length == 0)
					throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
				// Only "?" markers go into the SQL text; the state values themselves are bound
				// later. For three states this yields "?, ?, ?".
				String strEstados		= placeholderList(astrEstados.length);
				bArrayExpected	= false;

				// The first UNION branch returns measures located at a ubicación whose
				// COD_UBICACION matches a selected tree element. Its tree id is COD_MEDIDA ||
				// '.0', its parent is that element and TIPO is 1. The second branch returns the
				// selected elements themselves, with zeros in the measure columns and TIPO 0. The
				// selected elements are the nodes of tree strArg0 whose parent lies on the upward
				// path from node strArg1, stopping at strArg2, plus node strArg2. They are
				// filtered by the concatenated state code: company rows (F_EMPRESA 1) always
				// decode to "001".
				strQuery = ("SELECT " + 
																		 "   BM.COD_MEDIDA    || '.0' AS ID_ELEM_ARBOL, " + 
																		 "   TABLA.ID_ELEM_ARBOL AS ID_ELEM_ARBOL_PADRE, " + 
																		 "   BM.COD_MEDIDA AS ID_ELEMENTO, " + 
																		 "   TABLA.ID_ELEMENTO_PADRE, " + 
																		 "   BM.DES_MEDIDA AS DES_FUNCIONAL, " + 
																		 "   TABLA.COD_FUNCIONAL AS COD_FUNCIONAL, " + 
																		 "   '' as NIVEL, " + 
																		 "   TABLA.ORDEN, " + 
																		 "   TABLA.ORDENADO, " + 
																		 "   BM.COD_PERIODO AS PERIODICIDAD, " + 
																		 "   BM.COD_TIPO_MEDIDA AS TIPO_MEDIDA, " + 
																		 "   ( " + 
																		 "   SELECT " + 
																		 "      COD_TIPO_PARAM " + 
																		 "   FROM " + 
																		 "      CENBDM_MEDIDAS_PARAM P " + 
																		 "   WHERE " + 
																		 "      P.COD_PARAM = BM.COD_PARAM " + 
																		 "   ) AS TIPO_PARAMETRO, " + 
																		 "   BM.COD_PARAM AS PARAMETRO, " + 
																		 "   1 AS TIPO, " + 
																		 "   BU.COD_TIPO_UBICACION AS TIPO_UBICACION " + 
																		 "  FROM " + 
																		 "   CENBDM_MEDIDAS BM, " + 
																		 "   CENBDM_UBICACION BU, " + 
																		 "   ( " + 
																		 "   SELECT " + 
																		 "      A.ID_ELEM_ARBOL, " + 
																		 "      A.ID_ELEM_ARBOL_PADRE, " + 
																		 "      A.ID_SECUENCIAL_ELEMENTOS AS ID_ELEMENTO, " + 
																		 "      A.ID_SECUENCIAL_ELEM_PADRE AS ID_ELEMENTO_PADRE, " + 
																		 "      A.NOM_FUNCIONAL AS DES_FUNCIONAL, " + 
																		 "      A.COD_FUNCIONAL, " + 
																		 "      A.ORDEN, " + 
																		 "      A.ORDENADO " + 
																		 "   FROM " + 
																		 "      ( " + 
																		 "      SELECT " + 
																		 "         V.ID_ELEM_ARBOL, " + 
																		 "         V.ID_ELEM_ARBOL_PADRE, " + 
																		 "         DECODE (V.F_EMPRESA, 0, E.ID_SECUENCIAL_ELEMENTOS, 1, EMP.ID_SECUENCIAL_EMPRESA) AS ID_SECUENCIAL_ELEMENTOS, " + 
																		 "         V.ID_ELEMENTO_PADRE AS ID_SECUENCIAL_ELEM_PADRE, " + 
																		 "         DECODE (V.F_EMPRESA, 0, E.COD_FUNCIONAL, 1, '-1') AS COD_FUNCIONAL, " + 
																		 "         DECODE (V.F_EMPRESA, 0, E.NOM_FUNCIONAL, 1, EMP.NOM_EMPRESA) AS NOM_FUNCIONAL, " + 
																		 "         DECODE (V.F_EMPRESA, 0, E.ITEM_F, 1, 1) AS ITEM_F, " + 
																		 "         DECODE (V.F_EMPRESA, 0, E.OPTIMIST_LOCK, 1, 1) AS OPTIMIST_LOCK, " + 
																		 "         DECODE (V.F_EMPRESA, 0, E.COD_ESTADO_ACTIVO, 1, 1) AS COD_ESTADO_ACTIVO, " + 
																		 "         DECODE (V.F_EMPRESA, 0, E.COD_ESTADO_DISPONIBLE, 1, 0) AS COD_ESTADO_DISPONIBLE, " + 
																		 "         DECODE (V.F_EMPRESA, 0, E.COD_ESTADO_BORRADO, 1, 0) AS COD_ESTADO_BORRADO, " + 
																		 "         DECODE (V.F_EMPRESA, 0, E.ID_SECUENCIAL_INVENTARIO, NULL) AS ID_SECUENCIAL_INVENTARIO, " + 
																		 "         E.COD_TIPO_ELEMENTO, " + 
																		 "         V.ORDEN, " + 
																		 "         V.ORDENADO " + 
																		 "      FROM " + 
																		 "         CENBDE_ELEMENTOS E, " + 
																		 "         ( " + 
																		 "         SELECT " + 
																		 "            ID_ELEM_ARBOL, " + 
																		 "            ID_ELEM_ARBOL_PADRE, " + 
																		 "            F_EMPRESA, " + 
																		 "            ID_ELEMENTO, " + 
																		 "            ID_ELEMENTO_PADRE, " + 
																		 "            ORDEN, " + 
																		 "            ORDENADO " + 
																		 "         FROM " + 
																		 "            ( " + 
																		 "            SELECT " + 
																		 "               * " + 
																		 "            FROM " + 
																		 "               CENBDT_ARBOL_VIRTUAL_ELEM " + 
																		 "            WHERE " + 
																		 "               ID_ARBOL = ?" + 
																		 "               AND " + 
																		 "               ( " + 
																		 "               ID_ELEM_ARBOL_PADRE IN " + 
																		 "                  ( " + 
																		 "                  SELECT " + 
																		 "                     ID_ELEM_ARBOL_PADRE " + 
																		 "                  FROM " + 
																		 "                     CENBDT_ARBOL_VIRTUAL_ELEM " + 
																		 "                  WHERE " + 
																		 "                     ID_ARBOL = ? " + 
																		 "                  START WITH ID_ELEM_ARBOL = ? " + 
																		 "                     AND ID_ELEM_ARBOL <> ? " + 
																		 "                  CONNECT BY PRIOR ID_ELEM_ARBOL_PADRE = ID_ELEM_ARBOL " + 
																		 "                     AND PRIOR ID_ELEM_ARBOL_PADRE <> ? " + 
																		 "                  ) " + 
																		 "               OR ID_ELEM_ARBOL = ? " + 
																		 "               ) " + 
																		 "            ) " + 
																		 "         ) " + 
																		 "         V, " + 
																		 "         CENBDE_ELEMENTOS TEMP, " + 
																		 "         CENBDE_EMPRESA EMP, " + 
																		 "         CENBDT_ARBOL_VIRTUAL_ELEM W " + 
																		 "      WHERE " + 
																		 "         V.ID_ELEMENTO = E.ID_SECUENCIAL_ELEMENTOS(+) " + 
																		 "         AND V.ID_ELEMENTO_PADRE = TEMP.ID_SECUENCIAL_ELEMENTOS(+) " + 
																		 "         AND V.ID_ELEM_ARBOL_PADRE = W.ID_ELEM_ARBOL(+) " + 
																		 "         AND EMP.ID_SECUENCIAL_EMPRESA = ? " + 
																		 "      ) " + 
																		 "      A, " + 
																		 "      CENBDE_INVENTARIO B, " + 
																		 "      CENBDE_TIPO_ELEMENTO C " + 
																		 "   WHERE " + 
																		 "      A.ID_SECUENCIAL_INVENTARIO = B.ID_SECUENCIAL_INVENTARIO(+) " + 
																		 "      AND A.COD_TIPO_ELEMENTO = C.COD_TIPO_ELEMENTO " + 
																		 "      AND A.COD_ESTADO_BORRADO " + 
																		 "      || A.COD_ESTADO_DISPONIBLE " + 
																		 "      || A.COD_ESTADO_ACTIVO IN (" + strEstados + 
																		 ") " + 
																		 "   ) " + 
																		 "   TABLA " + 
																		 "  WHERE " + 
																		 "   BM.ID_UBICACION = BU.ID_UBICACION " + 
																		 "  AND BU.COD_UBICACION IN TABLA.ID_ELEMENTO " + 
																		 "  UNION " + 
																		 "  SELECT " + 
																		 "   ID_ELEM_ARBOL, " + 
																		 "   ID_ELEM_ARBOL_PADRE, " + 
																		 "   ID_ELEMENTO, " + 
																		 "   ID_ELEMENTO_PADRE, " + 
																		 "   DES_FUNCIONAL, " + 
																		 "   COD_FUNCIONAL, " + 
																		 "   '' as NIVEL, " + 
																		 "   ORDEN, " + 
																		 "   ORDENADO, " + 
																		 "   0 AS PERIODICIDAD, " + 
																		 "   0 AS TIPO_MEDIDA, " + 
																		 "   0 AS TIPO_PARAMETRO, " + 
																		 "   0 AS PARAMETRO, " + 
																		 "   0 AS TIPO, " + 
																		 "   0 AS TIPO_UBICACION " + 
																		 "  FROM " + 
																		 "   ( " + 
																		 "   SELECT " + 
																		 "      A.ID_ELEM_ARBOL, " + 
																		 "      A.ID_ELEM_ARBOL_PADRE, " + 
																		 "      A.ID_SECUENCIAL_ELEMENTOS AS ID_ELEMENTO, " + 
																		 "      A.ID_SECUENCIAL_ELEM_PADRE AS ID_ELEMENTO_PADRE, " + 
																		 "      A.NOM_FUNCIONAL AS DES_FUNCIONAL, " + 
																		 "      A.COD_FUNCIONAL, " + 
																		 "      A.ORDEN, " + 
																		 "      A.ORDENADO " + 
																		 "   FROM " + 
																		 "      ( " + 
																		 "      SELECT " + 
																		 "         V.ID_ELEM_ARBOL, " + 
																		 "         V.ID_ELEM_ARBOL_PADRE, " + 
																		 "         DECODE (V.F_EMPRESA, 0, E.ID_SECUENCIAL_ELEMENTOS, 1, EMP.ID_SECUENCIAL_EMPRESA) AS ID_SECUENCIAL_ELEMENTOS, " + 
																		 "         V.ID_ELEMENTO_PADRE AS ID_SECUENCIAL_ELEM_PADRE, " + 
																		 "         DECODE (V.F_EMPRESA, 0, E.COD_FUNCIONAL, 1, '-1') AS COD_FUNCIONAL, " + 
																		 "         DECODE (V.F_EMPRESA, 0, E.NOM_FUNCIONAL, 1, EMP.NOM_EMPRESA) AS NOM_FUNCIONAL, " + 
																		 "         DECODE (V.F_EMPRESA, 0, E.ITEM_F, 1, 1) AS ITEM_F, " + 
																		 "         DECODE (V.F_EMPRESA, 0, E.OPTIMIST_LOCK, 1, 1) AS OPTIMIST_LOCK, " + 
																		 "         DECODE (V.F_EMPRESA, 0, E.COD_ESTADO_ACTIVO, 1, 1) AS COD_ESTADO_ACTIVO, " + 
																		 "         DECODE (V.F_EMPRESA, 0, E.COD_ESTADO_DISPONIBLE, 1, 0) AS COD_ESTADO_DISPONIBLE, " + 
																		 "         DECODE (V.F_EMPRESA, 0, E.COD_ESTADO_BORRADO, 1, 0) AS COD_ESTADO_BORRADO, " + 
																		 "         DECODE (V.F_EMPRESA, 0, E.ID_SECUENCIAL_INVENTARIO, NULL) AS ID_SECUENCIAL_INVENTARIO, " + 
																		 "         E.COD_TIPO_ELEMENTO, " + 
																		 "         V.ORDEN, " + 
																		 "         V.ORDENADO " + 
																		 "      FROM " + 
																		 "         CENBDE_ELEMENTOS E, " + 
																		 "         ( " + 
																		 "         SELECT " + 
																		 "            ID_ELEM_ARBOL, " + 
																		 "            ID_ELEM_ARBOL_PADRE, " + 
																		 "            F_EMPRESA, " + 
																		 "            ID_ELEMENTO, " + 
																		 "            ID_ELEMENTO_PADRE, " + 
																		 "            ORDEN, " + 
																		 "            ORDENADO " + 
																		 "         FROM " + 
																		 "            ( " + 
																		 "            SELECT " + 
																		 "               * " + 
																		 "            FROM " + 
																		 "               CENBDT_ARBOL_VIRTUAL_ELEM " + 
																		 "            WHERE " + 
																		 "               ID_ARBOL = ?" + 
																		 "               AND " + 
																		 "               ( " + 
																		 "               ID_ELEM_ARBOL_PADRE IN " + 
																		 "                  ( " + 
																		 "                  SELECT " + 
																		 "                     ID_ELEM_ARBOL_PADRE " + 
																		 "                  FROM " + 
																		 "                     CENBDT_ARBOL_VIRTUAL_ELEM " + 
																		 "                  WHERE " + 
																		 "                     ID_ARBOL = ? " + 
																		 "                  START WITH ID_ELEM_ARBOL = ? " + 
																		 "                     AND ID_ELEM_ARBOL <> ? " + 
																		 "                  CONNECT BY PRIOR ID_ELEM_ARBOL_PADRE = ID_ELEM_ARBOL " + 
																		 "                     AND PRIOR ID_ELEM_ARBOL_PADRE <> ? " + 
																		 "                  ) " + 
																		 "               OR ID_ELEM_ARBOL = ? " + 
																		 "               ) " + 
																		 "            ) " + 
																		 "         ) " + 
																		 "         V, " + 
																		 "         CENBDE_ELEMENTOS TEMP, " + 
																		 "         CENBDE_EMPRESA EMP, " + 
																		 "         CENBDT_ARBOL_VIRTUAL_ELEM W " + 
																		 "      WHERE " + 
																		 "         V.ID_ELEMENTO = E.ID_SECUENCIAL_ELEMENTOS(+) " + 
																		 "         AND V.ID_ELEMENTO_PADRE = TEMP.ID_SECUENCIAL_ELEMENTOS(+) " + 
																		 "         AND V.ID_ELEM_ARBOL_PADRE = W.ID_ELEM_ARBOL(+) " + 
																		 "         AND EMP.ID_SECUENCIAL_EMPRESA = ? " + 
																		 "      ) " + 
																		 "      A, " + 
																		 "      CENBDE_INVENTARIO B, " + 
																		 "      CENBDE_TIPO_ELEMENTO C " + 
																		 "   WHERE " + 
																		 "      A.ID_SECUENCIAL_INVENTARIO = B.ID_SECUENCIAL_INVENTARIO(+) " + 
																		 "      AND A.COD_TIPO_ELEMENTO = C.COD_TIPO_ELEMENTO " + 
																		 "      AND A.COD_ESTADO_BORRADO " + 
																		 "      || A.COD_ESTADO_DISPONIBLE " + 
																		 "      || A.COD_ESTADO_ACTIVO IN (" + strEstados + 
																		 ") " + 
																		 "   ) " + 
																		 "   TABLA " + 
																		 "  ORDER BY " + 
																		 "   TIPO_UBICACION DESC, " + 
																		 "   ID_ELEM_ARBOL_PADRE, " + 
																		 "   TIPO DESC");
						
				// Keeps the flag false so that a failed cast of any of the four scalar arguments
				// maps to code 12.
				bArrayExpected	= false;
				String strArg0	= (String)vQueryArgument.get(0);
				String strArg1	= (String)vQueryArgument.get(1);
				String strArg2	= (String)vQueryArgument.get(2);
				String strArg3	= (String)vQueryArgument.get(3);

				// The browse mode comes from the caller, and defaults to TYPE_FORWARD_ONLY through
				// the shorter execute overloads; the result is always read-only.
				statement	= conndbcenbdi.prepareStatement(strQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

				int nIndex	= 1;
				// The SQL text repeats the same parameterized subquery in both UNION branches, so
				// the identical sequence is bound twice. Each block takes 7 scalars plus one value
				// per state. With 3 states, the second block therefore starts at index 11 and the
				// last index used is 20.
				for (int nBlock = 0; nBlock < 2; nBlock++)
				{
					// The order follows the placeholders: ID_ARBOL twice (arg0), START WITH node
					// (arg1), then the three stop/include comparisons (arg2), then the company id
					// (arg3), then the states.
					statement.setString(nIndex++, strArg0);
					statement.setString(nIndex++, strArg0);
					statement.setString(nIndex++, strArg1);
					statement.setString(nIndex++, strArg2);
					statement.setString(nIndex++, strArg2);
					statement.setString(nIndex++, strArg2);
					statement.setString(nIndex++, strArg3);
					for (int i = 0; i < astrEstados.length; i++)
						statement.setString(nIndex++, astrEstados[i]);
				}

				// A limit of zero means JDBC imposes no row limit, which matches the 0 reported by
				// getMaxNumberOfRecords.
				statement.setMaxRows(0);		// default value
			}
			catch (ClassCastException ex)
			{
				// Codes and messages are chosen from the flag set just before each cast.
				throw new GcqsQuerySystemException((bArrayExpected?11:12), (bArrayExpected?"An array value":"A primitive value") + " was expected");
			}
		}

	}

	
	/**
	 * Builds a comma-separated list of nCount markers, for example 2 gives "?, ?". prepare rejects
	 * empty arrays, so it is never called here with zero.
	 */
	private static String placeholderList(int nCount)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < nCount; i++)
			sb.append(i == 0 ? "?" : ", ?");
		return sb.toString();
	}


	/**
	 * Borrows from the pool only when no external connection was set and none is held yet, keyed
	 * by the "dbcenbdi" pool name and this query's name. On failure it returns false and leaves
	 * the exception message in strError.
	 */
	private boolean openConnections()
	{
		boolean bOk		= true;
		strError		= new String();
		
		if (!bSetConnection)
		{
			try
			{ 
				if (conndbcenbdi == null)
				   conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_CAMINO_ARBOL_VIRTUAL_MEDIDA"); 
			}
			catch (Exception excp)
			{
				strError	= strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk 		= false;
			}		
		}
		
		return bOk;
	}

	
	/**
	 * For an externally supplied connection it does nothing and returns true. Otherwise it returns
	 * the connection to the pool and clears the field even if freeing failed, so the next open
	 * borrows a fresh one.
	 */
	private boolean closeConnections()
	{
		boolean bOk		= true;
		strError		= new String();
		
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenbdi != null)
				   refPool.freeConnection("dbcenbdi", "CENBDI_BDI_CAMINO_ARBOL_VIRTUAL_MEDIDA", conndbcenbdi); 
			}
			catch (Exception excp)
			{
				strError	= strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk 		= false;
			}
			
			conndbcenbdi	= null;			
		}
		
		return bOk;
	}

	
	/**
	 * Runs the prepared statement and publishes the result as a one-element vector holding the
	 * [name, ResultSet] pair that getResultSet expects. vResultSet is replaced only when the query
	 * succeeds. JDBC failures become code -1 and any other exception becomes code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// Object ResultSet related
			Vector	vResultSetAux		= new Vector(1);	// Number of query statements
			Vector	vResultSetQuery		= new Vector(2);	// Query name and its result
	
			vResultSetQuery.add(0, "CENBDI_BDI_CAMINO_ARBOL_VIRTUAL_MEDIDA");
			// The ResultSet stays tied to the statement, so it remains readable until
			// closeStatements closes that statement.
			vResultSetQuery.add(1, statement.executeQuery());
	
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet	= vResultSetAux;
						
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException (-1, sqlex.toString());
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException (-2, ex.toString());
		}
	}
}
