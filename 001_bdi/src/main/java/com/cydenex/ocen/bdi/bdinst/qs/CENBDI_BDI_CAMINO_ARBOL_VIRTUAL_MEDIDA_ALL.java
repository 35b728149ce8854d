/*
 * Runs one fixed Oracle hierarchical query that walks a virtual tree from a given start node.
 * Under each node it returns the measures located on that node's element or inventory item, as a
 * single read-only ResultSet. A caller passes the method name, language and argument blocks to
 * init, may hand over its own Connection through setConnection, and then calls execute. execute
 * closes the previous statement, releases and re-borrows a pooled connection unless one was
 * supplied, binds the arguments in prepare and runs the statement in executeQuerys. The result is
 * kept in vResultSet as one [query name, ResultSet] pair, read back through getResultSet or
 * getResults, and stays usable only until the next execute or closeStatements closes its
 * statement.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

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
 * GCQS class that implements the methods (executor) of the query CENBDI_BDI_CAMINO_ARBOL_VIRTUAL_MEDIDA_ALL.<br>
 */
public class CENBDI_BDI_CAMINO_ARBOL_VIRTUAL_MEDIDA_ALL implements IExecutorMethod{

	/**
	 * Error messages collected while closing statements and connections.
	 */
	private String strError = null;
	/**
	 * Initialize at method init.
	 */
	private String strMethodName = null;
	/**
	 * Initialize at method init.
	 */
	private Vector vArguments = null;
	/**
	 * Initialize at method executeQuerys.
	 */
	private Vector vResultSet = null;
	/**
	 * Set at method setConnection.
	 */
	private boolean bSetConnection = false;
	/**
	 * Initialize at method init.
	 */
	private String strLanguageUser = null;
	/**
	 * An object using for send and receive data from data base.
	 */
	private PreparedStatement ps0 = null;
	/**
	 * An object using for manipulate pool of connection.
	 */
	private Pool refPool = Pool.getInstance();
	/**
	 * An object using for send and receive data from data base.
	 */
	private Connection conndbcenbdi = null;

	/**
	 * This method initialize the properties to execute the method executor.<br>
	 *
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// The language is upper-cased once here and later substituted for the LAN_i18N token in
		// the query text, so "es" becomes "ES"; a null language throws a NullPointerException at
		// this line.
		strLanguageUser = strLanguage.toUpperCase();
		// The vector is stored as given; prepare later requires exactly one block, itself a vector
		// of four values.
		vArguments = vArgumentValues;
	}

	/**
	 * This method sets the connection to allow the use of the indicated connection.<br>
	 *
	 */
	public void setConnection(Connection conn)
	{
		// A null connection is ignored, leaving the pool-managed behaviour in place.
		if (conn != null)
		{
			// Release the pooled connection, if any.
			closeConnections();
			conndbcenbdi = conn;
			// The flag is set only after the release above, because closeConnections does nothing
			// once it is true; from here on openConnections and closeConnections skip all pool
			// work, so the caller stays responsible for closing this connection.
			bSetConnection = true;
		}
	}

	/**
	 * This method provides a vector with maximum number of records for the array of blocks methods executor.<br>
	 *
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// One entry per query; this executor has a single query, so the vector holds a single 0.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * This method provides the result sets associated with a query.<br>
	 *
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only this one query name is known; its ResultSet sits at position 1 of the pair stored
		// at position 0 of vResultSet. Before a successful execute vResultSet is null and this
		// throws a NullPointerException; any other name raises code 13.
		if (strQueryName.equals("CENBDI_BDI_CAMINO_ARBOL_VIRTUAL_MEDIDA_ALL"))
			return (ResultSet)( ((Vector)(vResultSet.get(0))).get(1) );
		else
			throw new NameNotFoundException(13, strQueryName);
	}

	/**
	 * This method executes all queries previously stored.<br>
	 *
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		// Defaults to a forward-only cursor; the overload accepts a scrollable ResultSet type
		// instead.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * This method executes all queries previously stored.<br>
	 *
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing the previous statement also closes its ResultSet under JDBC rules, and
			// returns a pooled connection so that prepare borrows a fresh one.
			closeStatements();
			// prepare must run before executeQuerys, since it creates ps0 from the stored
			// arguments.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			// Rethrown unchanged.
			throw ex;
		}
		catch (SQLException ex)
		{
			// SQL errors are wrapped.
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 * This method executes all queries previously stored with the arguments specified.<br>
	 *
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * This method executes all queries previously stored with the arguments specified.<br>
	 *
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			// The new method name and arguments replace those given to init, so a later execute()
			// without arguments reuses them.
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			// Rethrown unchanged.
			throw ex;
		}
		catch (SQLException ex)
		{
			// SQL errors are wrapped.
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 * This method provides the result.<br>
	 *
	 */
	public Vector getResults()
	{
		// Null until the first successful execute; after that a vector holding one [query name,
		// ResultSet] pair.
		return vResultSet;
	}

	/**
	 * This method closes the object PrepareStatement and releases the connections.<br>
	 *
	 */
	public void closeStatements() throws SQLException
	{
		// Error text is rebuilt from empty on each call so messages from earlier calls do not
		// carry over.
		strError = new String();

		boolean bError = false;

		try
		{
			if (ps0 != null)
				ps0.close();
		}
		catch (SQLException sqlex)
		{
			// Records the message, vendor error code and SQLState of the failed close.
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// The reference is dropped even when close failed, so the next call does not try to close
		// the same statement again.
		ps0 = null;
		// Because of short-circuit evaluation, closeConnections is not called when closing the
		// statement failed; when the statement closed fine, a failed connection release still
		// raises the SQLException.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	/**
	 * This method prepares the statement of the query with the current arguments.<br>
	 *
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is required, one per query; any other count fails with code 6
		// before a connection is borrowed.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		// Open all connections.
		if (!openConnections())
			throw new SQLException(strError);

		// ---------------------------------------------------------------------
		// Set PS 0.
		// ---------------------------------------------------------------------

		String sQueryToken0 = 
			"SELECT BM.COD_MEDIDA || '.0' AS ID_ELEM_ARBOL, " +
			"   TABLA.ID_ELEM_ARBOL AS ID_ELEM_ARBOL_PADRE, " +
			"   BM.COD_MEDIDA AS ID_ELEMENTO, " +
			"   TABLA.ID_ELEMENTO_PADRE, " +
			"   BM.DES_MEDIDA AS DES_FUNCIONAL, " +
			"   TABLA.COD_FUNCIONAL AS COD_FUNCIONAL, " +
			"   TABLA.NIVEL AS NIVEL, " +
			"   TABLA.ORDEN, " +
			"   TABLA.ORDENADO, " +
			"   BM.COD_PERIODO AS PERIODICIDAD, " +
			"   BM.COD_TIPO_MEDIDA AS TIPO_MEDIDA, " +
			"   (SELECT COD_TIPO_PARAM " +
			"   FROM CENBDM_MEDIDAS_PARAM P " +
			"   WHERE P.COD_PARAM = BM.COD_PARAM) " +
			"   AS TIPO_PARAMETRO, " +
			"   BM.COD_PARAM AS PARAMETRO, " +
			"   1 AS TIPO, " +
			"   BU.COD_TIPO_UBICACION AS TIPO_UBICACION " +

			"   FROM CENBDM_MEDIDAS BM, " +
			"   CENBDM_UBICACION BU, " +
			"   (SELECT A.ID_ELEM_ARBOL, " +
			"   A.ID_ELEM_ARBOL_PADRE, " +
			"   A.ID_SECUENCIAL_ELEMENTOS AS ID_ELEMENTO, " +
			"   A.ID_SECUENCIAL_INVENTARIO AS ID_INVENTARIO, " +
			"   A.ID_SECUENCIAL_ELEM_PADRE AS ID_ELEMENTO_PADRE, " +
			"   A.NOM_FUNCIONAL AS DES_FUNCIONAL, " +
			"   A.COD_FUNCIONAL, " +
			"   A.ORDEN, " +
			"   A.ORDENADO, " +
			"   A.NIVEL " +

			"   FROM (SELECT V.ID_ELEM_ARBOL, " +
			"   V.ID_ELEM_ARBOL_PADRE, " +
			"   DECODE (V.F_EMPRESA, " +
			"   0, E.ID_SECUENCIAL_ELEMENTOS, " +
			"   1, EMP.ID_SECUENCIAL_EMPRESA) " +
			"   AS ID_SECUENCIAL_ELEMENTOS, " +
			"   V.ID_ELEMENTO_PADRE AS ID_SECUENCIAL_ELEM_PADRE, " +
			"   DECODE (V.F_EMPRESA, 0, E.COD_FUNCIONAL, 1, '-1') " +
			"   AS COD_FUNCIONAL, " +
			"   DECODE (V.F_EMPRESA, " +
			"   0, E.NOM_FUNCIONAL, " +
			"   1, EMP.NOM_EMPRESA) " +
			"   AS NOM_FUNCIONAL, " +
			"   DECODE (V.F_EMPRESA, 0, E.ITEM_F, 1, 1) AS ITEM_F, " +
			"   DECODE (V.F_EMPRESA, 0, E.OPTIMIST_LOCK, 1, 1) " +
			"   AS OPTIMIST_LOCK, " +
			"   DECODE (V.F_EMPRESA, 0, E.COD_ESTADO_ACTIVO, 1, 1) " +
			"   AS COD_ESTADO_ACTIVO, " +
			"   DECODE (V.F_EMPRESA, " +
			"   0, E.COD_ESTADO_DISPONIBLE, " +
			"   1, 0) " +
			"   AS COD_ESTADO_DISPONIBLE, " +
			"   DECODE (V.F_EMPRESA, 0, E.COD_ESTADO_BORRADO, 1, 0) " +
			"   AS COD_ESTADO_BORRADO, " +
			"   DECODE (V.F_EMPRESA, " +
			"   0, E.ID_SECUENCIAL_INVENTARIO, " +
			"   NULL) " +
			"   AS ID_SECUENCIAL_INVENTARIO, " +
			"   E.COD_TIPO_ELEMENTO, " +
			"   V.ORDEN, " +
			"   V.ORDENADO, " +
			"   V.NIVEL " +
			"   FROM CENBDE_ELEMENTOS E, " +
			"   ( SELECT ID_ELEM_ARBOL, " +
			"   ID_ELEM_ARBOL_PADRE, " +
			"   F_EMPRESA, " +
			"   ID_ELEMENTO, " +
			"   ID_ELEMENTO_PADRE, " +
			"   ORDEN, " +
			"   ORDENADO, " +
			"   LEVEL - 1 AS NIVEL " +
			"   FROM CENBDT_ARBOL_VIRTUAL_ELEM " +
			"   WHERE ID_ARBOL = ? " +
			"   START WITH ID_ARBOL = ? " +
			"   AND ID_ELEM_ARBOL = ? " +
			"   CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE) V, " +
			"   CENBDE_ELEMENTOS TEMP, " +
			"   CENBDE_EMPRESA EMP, " +
			"   CENBDT_ARBOL_VIRTUAL_ELEM W " +
			"   WHERE V.ID_ELEMENTO = E.ID_SECUENCIAL_ELEMENTOS(+) " +
			"   AND V.ID_ELEMENTO_PADRE = " +
			"   TEMP.ID_SECUENCIAL_ELEMENTOS(+) " +
			"   AND V.ID_ELEM_ARBOL_PADRE = W.ID_ELEM_ARBOL(+) " +
			"   AND EMP.ID_SECUENCIAL_EMPRESA = ? ) A, " +
			"   CENBDE_INVENTARIO B, " +
			"   CENBDE_TIPO_ELEMENTO C " +
			"   WHERE A.ID_SECUENCIAL_INVENTARIO = B.ID_SECUENCIAL_INVENTARIO(+) " +
			"   AND A.COD_TIPO_ELEMENTO = C.COD_TIPO_ELEMENTO " +
			"   AND A.COD_ESTADO_BORRADO " +
			"   || A.COD_ESTADO_DISPONIBLE " +
			"   || A.COD_ESTADO_ACTIVO IN " +
			"   (? )) TABLA " +
			"   WHERE BM.ID_UBICACION = BU.ID_UBICACION AND " +
			"   BM.COD_TIPO_VALOR = (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 10457) AND " +
			"   ((BU.cod_tipo_ubicacion =1 AND BU.cod_UBICACION = TABLA.ID_ELEMENTO) OR " +
			"   (BU.cod_tipo_ubicacion =2 AND BU.cod_UBICACION = TABLA.ID_INVENTARIO)) " +
			"  UNION " +
			"  SELECT ID_ELEM_ARBOL, " +
			"   ID_ELEM_ARBOL_PADRE, " +
			"   ID_ELEMENTO, " +
			"   ID_ELEMENTO_PADRE, " +
			"   DES_FUNCIONAL, " +
			"   COD_FUNCIONAL, " +
			"   TABLA.NIVEL AS NIVEL, " +
			"   ORDEN, " +
			"   ORDENADO, " +
			"   0 AS PERIODICIDAD, " +
			"   0 AS TIPO_MEDIDA, " +
			"   0 AS TIPO_PARAMETRO, " +
			"   0 AS PARAMETRO, " +
			"   0 AS TIPO, " +
			"   0 AS TIPO_UBICACION " +

			"   FROM (SELECT A.ID_ELEM_ARBOL, " +
			"   A.ID_ELEM_ARBOL_PADRE, " +
			"   A.ID_SECUENCIAL_ELEMENTOS AS ID_ELEMENTO, " +
			"   A.ID_SECUENCIAL_ELEM_PADRE AS ID_ELEMENTO_PADRE, " +
			"   A.NOM_FUNCIONAL AS DES_FUNCIONAL, " +
			"   A.COD_FUNCIONAL, " +
			"   A.ORDEN, " +
			"   A.ORDENADO, " +
			"   A.NIVEL " +

			"   FROM (SELECT V.ID_ELEM_ARBOL, " +
			"   V.ID_ELEM_ARBOL_PADRE, " +
			"   DECODE (V.F_EMPRESA, " +
			"   0, E.ID_SECUENCIAL_ELEMENTOS, " +
			"   1, EMP.ID_SECUENCIAL_EMPRESA) " +
			"   AS ID_SECUENCIAL_ELEMENTOS, " +
			"   V.ID_ELEMENTO_PADRE AS ID_SECUENCIAL_ELEM_PADRE, " +
			"   DECODE (V.F_EMPRESA, 0, E.COD_FUNCIONAL, 1, '-1') " +
			"   AS COD_FUNCIONAL, " +
			"   DECODE (V.F_EMPRESA, " +
			"   0, E.NOM_FUNCIONAL, " +
			"   1, EMP.NOM_EMPRESA) " +
			"   AS NOM_FUNCIONAL, " +
			"   DECODE (V.F_EMPRESA, 0, E.ITEM_F, 1, 1) AS ITEM_F, " +
			"   DECODE (V.F_EMPRESA, 0, E.OPTIMIST_LOCK, 1, 1) " +
			"   AS OPTIMIST_LOCK, " +
			"   DECODE (V.F_EMPRESA, 0, E.COD_ESTADO_ACTIVO, 1, 1) " +
			"   AS COD_ESTADO_ACTIVO, " +
			"   DECODE (V.F_EMPRESA, " +
			"   0, E.COD_ESTADO_DISPONIBLE, " +
			"   1, 0) " +
			"   AS COD_ESTADO_DISPONIBLE, " +
			"   DECODE (V.F_EMPRESA, 0, E.COD_ESTADO_BORRADO, 1, 0) " +
			"   AS COD_ESTADO_BORRADO, " +
			"   DECODE (V.F_EMPRESA, " +
			"   0, E.ID_SECUENCIAL_INVENTARIO, " +
			"   NULL) " +
			"   AS ID_SECUENCIAL_INVENTARIO, " +
			"   E.COD_TIPO_ELEMENTO, " +
			"   V.ORDEN, " +
			"   V.ORDENADO, " +
			"   V.NIVEL " +
			"   FROM CENBDE_ELEMENTOS E, " +
			"   ( SELECT ID_ELEM_ARBOL, " +
			"   ID_ELEM_ARBOL_PADRE, " +
			"   F_EMPRESA, " +
			"   ID_ELEMENTO, " +
			"   ID_ELEMENTO_PADRE, " +
			"   ORDEN, " +
			"   ORDENADO, " +
			"   LEVEL - 1 AS NIVEL " +
			"   FROM CENBDT_ARBOL_VIRTUAL_ELEM " +
			"   WHERE ID_ARBOL = ? " +
			"   START WITH ID_ARBOL = ? " +
			"   AND ID_ELEM_ARBOL = ? " +
			"   CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE) V, " +
			"   CENBDE_ELEMENTOS TEMP, " +
			"   CENBDE_EMPRESA EMP, " +
			"   CENBDT_ARBOL_VIRTUAL_ELEM W " +
			"   WHERE V.ID_ELEMENTO = E.ID_SECUENCIAL_ELEMENTOS(+) " +
			"   AND V.ID_ELEMENTO_PADRE = " +
			"   TEMP.ID_SECUENCIAL_ELEMENTOS(+) " +
			"   AND V.ID_ELEM_ARBOL_PADRE = W.ID_ELEM_ARBOL(+) " +
			"   AND EMP.ID_SECUENCIAL_EMPRESA = ? ) A, " +
			"   CENBDE_INVENTARIO B, " +
			"   CENBDE_TIPO_ELEMENTO C " +
			"   WHERE A.ID_SECUENCIAL_INVENTARIO = B.ID_SECUENCIAL_INVENTARIO(+) " +
			"   AND A.COD_TIPO_ELEMENTO = C.COD_TIPO_ELEMENTO " +
			"   AND A.COD_ESTADO_BORRADO " +
			"   || A.COD_ESTADO_DISPONIBLE " +
			"   || A.COD_ESTADO_ACTIVO IN " +
			"   (? )) TABLA " +
			"  ORDER BY ID_ELEM_ARBOL_PADRE, TIPO DESC";

		// Translate all occurrences of the pattern 'LAN_i18N'
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

		Vector vQueryArgument;
		
		// Arguments for query 0
		vQueryArgument = (Vector)( vArguments.get(0) );
		// The block must hold four values: index 0 is bound to ID_ARBOL, 1 to the START WITH
		// ID_ELEM_ARBOL, 2 to EMP.ID_SECUENCIAL_EMPRESA, and 3 is a String[] for the state IN
		// list.
		if (vQueryArgument.size() != 4)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");

		// Tracks whether the value being cast should be a String[], so a ClassCastException is
		// reported as code 11 (array expected) or code 12 (single value expected).
		boolean bArrayExpected = false;
		try
		{
			// The query has two UNION branches over the same CONNECT BY walk of
			// CENBDT_ARBOL_VIRTUAL_ELEM from the start node, with NIVEL as LEVEL - 1 so the start
			// node is level 0. The first branch emits one row per measure located on the node's
			// element (location type 1) or inventory item (type 2), with ID_ELEM_ARBOL built as
			// COD_MEDIDA || '.0' and TIPO 1. The second emits the nodes themselves with TIPO 0,
			// and ordering by parent then TIPO DESC puts measures before child nodes under each
			// parent.
			PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);

			bArrayExpected = false;
			// Placeholders are numbered in text order: 0 to 4 belong to the first UNION branch and
			// 5 to 9 repeat the same values for the second, so value 0 fills both ID_ARBOL
			// placeholders of each walk.
			ptSQL0.setArgument(0, (String)( vQueryArgument.get(0) ),             1);

			bArrayExpected = false;
			ptSQL0.setArgument(1, (String)( vQueryArgument.get(0) ),             1);

			bArrayExpected = false;
			ptSQL0.setArgument(2, (String)( vQueryArgument.get(1) ),             0);

			bArrayExpected = false;
			ptSQL0.setArgument(3, (String)( vQueryArgument.get(2) ),             1);

			bArrayExpected = true;
			// An empty array is refused with code 19, since the IN list would have no values. The
			// list is matched against the concatenated borrado, disponible and activo state codes;
			// for company rows (F_EMPRESA 1) the DECODEs give 0, 0 and 1, so '001' must be in the
			// array for such rows to pass this filter.
			if ( ((String[])( (String[])( vQueryArgument.get(3) ) ) ).length == 0 )
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSQL0.setArgumentArray(4, (String[])( (String[])( vQueryArgument.get(3) ) ),  0);

			bArrayExpected = false;
			ptSQL0.setArgument(5, (String)( vQueryArgument.get(0) ),             1);

			bArrayExpected = false;
			ptSQL0.setArgument(6, (String)( vQueryArgument.get(0) ),             1);

			bArrayExpected = false;
			ptSQL0.setArgument(7, (String)( vQueryArgument.get(1) ),             0);

			bArrayExpected = false;
			ptSQL0.setArgument(8, (String)( vQueryArgument.get(2) ),             1);

			bArrayExpected = true;
			if ( ((String[])( (String[])( vQueryArgument.get(3) ) ) ).length == 0 )
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			// The same array fills the second branch's IN list, after the same empty check.
			ptSQL0.setArgumentArray(9, (String[])( (String[])( vQueryArgument.get(3) ) ),  0);

			
			try
			{		
				// No parameters are set on ps0 afterwards, so the statement text comes entirely
				// from the template with the values set above; nBrowseMode chooses the cursor type
				// and the result is read-only.
				ps0 = conndbcenbdi.prepareStatement ( ptSQL0.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY );
				// Zero means no limit on the rows returned, under JDBC rules.
				ps0.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex)
			{
				// Rethrown as SQLException so that execute wraps it with code -1.
				throw new SQLException(neaex.toString());
			}
		}
		catch (ClassCastException ex)
		{
			throw new GcqsQuerySystemException( bArrayExpected ? 11 : 12, (bArrayExpected ? "An array value" : "A primitive value") + " was expected" );
		}
	}

	/**
	 * Translate all occurrences of the aOldPattern argument in aInput to the aNewPattern argument.<br>
	 *
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
	  // An empty pattern would match at every position without advancing startIdx, so the input is
	  // returned untouched.
	  if ( aOldPattern.equals("") )
	  {
		return aInput;
	  }
	  StringBuffer result = new StringBuffer();
	  int startIdx = 0;
	  int idxOld = 0;
	  // Scans left to right for non-overlapping matches; replacing "LAN_i18N" with "ES" in
	  // "A_LAN_i18N_B" copies "A_", appends "ES", moves startIdx past the token, and the tail "_B"
	  // gives "A_ES_B".
	  while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 )
	  {
		result.append( aInput.substring(startIdx, idxOld) );
		result.append( aNewPattern );
		startIdx = idxOld + aOldPattern.length();
	  }
	  // Copies the text after the last match, or the whole input when nothing matched.
	  result.append( aInput.substring(startIdx) );
	  return result.toString();
	}

	/**
	 * This method opens all connections used by the query.<br>
	 *
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		// The connections are opened only if 'setConnection()' was not called.
		if (! bSetConnection)
		{
			try
			{
							// A pool connection is borrowed under the name dbcenbdi only when none
							// is held, so a held one is reused.
							if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_CAMINO_ARBOL_VIRTUAL_MEDIDA_ALL");
			}
			catch (Exception excp)
			{
				// The failure text is kept in strError, which prepare throws as an SQLException
				// when this returns false.
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * This method close all connections used by the query.<br>
	 *
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		// The connections are closed only if 'setConnection()' was not called.
		if (! bSetConnection)
		{
			try
			{
							// A null connection means nothing was borrowed, so there is nothing to
							// give back to the pool.
							if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDI_BDI_CAMINO_ARBOL_VIRTUAL_MEDIDA_ALL", conndbcenbdi);
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// The reference is cleared even when freeing failed, so the next openConnections
			// borrows a new connection.
			conndbcenbdi = null;
		}
		return bOk;
	}

	/**
	 * This method executes all queries previously stored.<br>
	 *
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// A new vector is built and assigned to vResultSet only after executeQuery returns, so
			// a failing query leaves vResultSet unchanged.
			Vector vResultSetAux = new Vector(1);

			// --------------------------------------------
			// Execute queries
			// --------------------------------------------

			// ---------------------------------------------------------------------
			// Execute token 0.
			// ---------------------------------------------------------------------
			Vector vResultSetQuery = new Vector(2);
			// The pair holds the query name at 0 and the ResultSet at 1, the layout getResultSet
			// reads.
			vResultSetQuery.add(0, "CENBDI_BDI_CAMINO_ARBOL_VIRTUAL_MEDIDA_ALL");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			// SQL failures map to code -1.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (Exception ex)
		{
			// Any other exception maps to code -2.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}

}// End of the CENBDI_BDI_CAMINO_ARBOL_VIRTUAL_MEDIDA_ALL
