package com.cydenex.ocen.combustibles.qs;

/**
Executor Method class definition.
*/
public class CENCMB_INIT_EEN_LIST_SEARCH implements isf.domain.gcqs.IExecutorMethod {
	//-----------------------------------------------------------------------------
	//-- Fields
	//-----------------------------------------------------------------------------
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Must hold exactly two Vectors: the first with 21 entries for the quality query and the
	 * second with 17 for the delivery query. prepare checks both sizes.
	 */
	private java.util.Vector vArguments = null;
	/**
	 * Null until the first successful executeQuerys. Each entry is a two-element Vector of query
	 * name and ResultSet.
	 */
	private java.util.Vector vResultSet = null;
	/**
	 * True once setConnection has received a connection; it never goes back to false.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private java.sql.PreparedStatement statementDelList = null;
	private java.sql.PreparedStatement statementEenList = null;
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	private java.sql.Connection conndbcencom = null;
	//-----------------------------------------------------------------------------
	//-- Methods
	//-----------------------------------------------------------------------------
	//---------------------------------------------------------------------------
	/**
	Initialization of parameters for later use. A first step before executing the Method.
	@param	strMethod		Name selected for the class that implements the Method.
	@param	vArgumentValues	Vector with all the argument values for the queries.
	@param	lUserId			Unique Identifier of the User running this Method.
	@param	strUserName		User login name.
	@param	lProfileId		Identifier of the profile that execute this Method.
	@param	strLanguage		ISO Language (Spanish=ES, English=EN, ...) of the User running this Method.
	@param	strCountry		ISO Country (Spain=ES, USA=US, ...) of the User running this Method.
	*/
	//---------------------------------------------------------------------------
	public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		// A null language throws NullPointerException here. The upper-cased value is what
		// replaceLanguage substitutes.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}
	//---------------------------------------------------------------------------
	/**
	<p>A Connection can be set by the Executor to work with this instance of the Method.</p>
	<p>It is useful if all resultsets have to be alive after executing all the querys of the method,
	because the resultsets have direct relations with the connection object.</p>
	<p>If it has been set one connection, it won't open/close connection.</p>
	@param	conn	Connection to be used by this instance of Method.
	*/
	//---------------------------------------------------------------------------
	public void setConnection(java.sql.Connection conn) {
		if (conn != null) {
			// Any pooled connection held so far goes back to the pool before the external one
			// replaces it. This must run while bSetConnection is still false, or closeConnections
			// would skip the release.
			closeConnections();
			conndbcencom = conn;
			// From here on bSetConnection stays true for the life of the instance. openConnections
			// never fetches and closeConnections never frees or clears conndbcencom, so the caller
			// owns that connection. A null argument leaves everything as it was.
			bSetConnection = true;
		}
	}
	//---------------------------------------------------------------------------
	/**
	This method gives information about the maximum number of records to fetch of
	every resultset.<br>
	First number references to the first resultset, second number, to the second resultset, ...,
	and n number, to the nth resultset.<br>
	In case there is no limit for one resultset (by default), the number associated should be zero.
	<p>Method that should be implemented coding after SQL databases queries.
	@return vMaxNumberOfRecords	Vector with as many Integer values as resultsets in this method.
	*/
	//---------------------------------------------------------------------------
	public java.util.Vector getMaxNumberOfRecords() {
		java.util.Vector vMaxNumberOfRecords = new java.util.Vector(2);
	// One zero per result set, in the order of vResultSet, meaning no limit. This matches
	// setMaxRows(0) on both statements, which JDBC reads as no limit.
	vMaxNumberOfRecords.add(0, new Integer(0));
	vMaxNumberOfRecords.add(1, new Integer(0));
		return vMaxNumberOfRecords;
	}
	//---------------------------------------------------------------------------
	/**
	Recover a ResultSet by a query name.
	<p>Method that should be implemented coding after SQL databases queries.
	@param		strQueryName	Name selected for one of the Query of this Method.
	@return	rsResult		Results received from a Query.
	@throws	NameNotFoundException	If the argument passed for the query name doesn't exist.
	*/
	//---------------------------------------------------------------------------
	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
		// Query names and indices must match those stored in executeQuerys. Before the first
		// successful execute, vResultSet is null and this throws NullPointerException. An unknown
		// name throws code 13.
		if (strQueryName.equals("CENCMB_GET_DEL_LIST_QUALITY_SEARCH_QUERY"))
			return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);
		if (strQueryName.equals("CENCMB_GET_EEN_LIST_SEARCH_QUERY"))
			return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(1)).get(1);
		throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
	}
	//---------------------------------------------------------------------------
	/**
	Start the execution of the query list defined in this Method. Executes the
	batch of query calls for this method synchronously, closing any opened statements first.
	<p>When the Method finishes, the ResultSets are available through getResultSet and getResults.</p>
	@param strMethod		Name selected for the class that implements the Method.
	@param vArgumentsParam Vector that contains vectors with the argument values of
							every query/sentence defined in the method.
	@return Always true if not exception was thrown.
	@throws GcqsQuerySystemException	Generates when any error is encountered.
	*/
	//---------------------------------------------------------------------------
	public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
		//-- Call full method
		return execute(strMethod, vArgumentsParam, 1003);
	}
	//---------------------------------------------------------------------------
	/**
	Start the execution of the query list defined in this Method. Executes the
	batch of query calls for this method synchronously, closing any opened statements first.
	<p>When the Method finishes, the ResultSets are available through getResultSet and getResults.</p>
	@param strMethod		Name selected for the class that implements the Method.
	@param vArgumentsParam Vector that contains vectors with the argument values of
							every query/sentence defined in the method.
	@param nBrowseMode		The way the ResultSet is going to work
							(not applied when preparing the statements).
	@return Always true if not exception was thrown.
	@throws GcqsQuerySystemException	Generates when any error is encountered.
	*/
	//---------------------------------------------------------------------------
	public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		// closeStatements closes both statements, and JDBC closes a statement's open ResultSet
		// along with it, so result sets from the previous run are unusable after this point. It
		// also returns a pooled connection, which prepare then fetches again.
		try {
			//-----------------------------------------------------
			//-- Close all statements if any opened
			//-----------------------------------------------------
			closeStatements();
			//------------------------------
			//-- Set parameters
			//------------------------------
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			//------------------------------
			//-- Prepare all querys
			//------------------------------
			prepare(nBrowseMode);
			//------------------------------
			//-- Execute all querys
			//------------------------------
			return executeQuerys();
		} catch (isf.util.GcqsQuerySystemException ex) {
			// Rethrown as is so its own code is kept; only SQLException below is wrapped, with
			// code -1.
			throw ex;
		} catch (java.sql.SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
		}
	}
	//---------------------------------------------------------------------------
	/**
	Start the execution of the query list defined in this Method. Executes the
	batch of query calls for this method in synchronous mode.
	<p>When the Method finishes, the ResultSets are available through getResultSet and getResults.</p>
	@return Always true if not exception was thrown.
	@throws GcqsQuerySystemException	Generates when any error is encountered.
	*/
	//---------------------------------------------------------------------------
	public boolean execute() throws isf.util.GcqsQuerySystemException {
		//------------------------------
		//-- Call full method
		//------------------------------
		return execute(1003);
	}
	//---------------------------------------------------------------------------
	/**
	Start the execution of the query list defined in this Method. Executes the
	batch of query calls for this method in synchronous mode.
	<p>When the Method finishes, the ResultSets are available through getResultSet and getResults.</p>
	@param nBrowseMode		The way the ResultSet is going to work
							(not applied when preparing the statements).
	@return Always true if not exception was thrown.
	@throws GcqsQuerySystemException	Generates when any error is encountered.
	*/
	//---------------------------------------------------------------------------
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			//------------------------------
			//-- Prepare all querys
			//------------------------------
			prepare(nBrowseMode);
			//------------------------------
			//-- Execute all querys
			//------------------------------
			return executeQuerys();
		} catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch (java.sql.SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
		}
	}
	//---------------------------------------------------------------------------
	/**
	Returns the results of all the queries that have been called when executing the method.
	@return		Vector with Vector data type, where Vector = (String query name, Object resulset)
	*/
	//---------------------------------------------------------------------------
	public java.util.Vector getResults() {
		return vResultSet;
	}
	//---------------------------------------------------------------------------
	/**
	Close all Statement and Connection objects involved on this Method.
	@throws SQLException	Generates when a SQL error is encountered.
	*/
	//---------------------------------------------------------------------------
	public void closeStatements() throws java.sql.SQLException {
		strError = new String();
		boolean bError = false;
		// Each statement is closed in its own try, so a failure on the first still closes the
		// second. Both fields are set to null whether or not close succeeded.
		try {
			if (statementDelList != null)
				statementDelList.close();
		} catch (java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		statementDelList = null;
		try {
			if (statementEenList != null)
				statementEenList.close();
		} catch (java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// The || short-circuits. After a statement error closeConnections is not called, the
		// connection stays held, and the message lists the statement errors. Otherwise
		// closeConnections runs, and since it resets strError, a failure there reports only its
		// own message.
		statementEenList = null;
		//-- Close connections
		if ((bError) || (!closeConnections())) {
			//-- Throw exception if error
			throw new java.sql.SQLException(strError);
		}
	}
	//---------------------------------------------------------------------------
	/**
	Prepare the query with arguments for later use.
	@param		nBrowseMode	Browse mode requested by the caller; not applied to the statements.
	@throws		SQLException			Generates when a SQL error is encountered.
	@throws		GcqsQuerySystemException	Generates when any error is encountered trying to
											combine the query with the argument values.
	*/
	//---------------------------------------------------------------------------
	private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {
		//------------------------------
		//-- First check correct number of arguments
		//-- There must be a vector per query
		//------------------------------
		if (vArguments.size() != 2) throw new isf.util.GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		//------------------------------
		//-- Open connections
		//------------------------------
		if (!openConnections()) throw new java.sql.SQLException(strError);
		//------------------------------
		//-- Query queryDelList
		//------------------------------
		//-- The original Query
		String queryDelList =
 "SELECT "
+  "  CENCMB_CALIDAD_RESULTADOS.N_CALIDAD_RESULTADOS , "
+  "  CENCMB_CALIDAD_RESULTADOS.OPTIMIST_LOCK , "
+  "  CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO , "
+  "  CENCMB_CALIDAD_RESULTADOS.RESULTADO , "
+  "  CENCMB_CALIDAD_RESULTADOS.COD_INCUMPLIMIENTO_CALIDAD , "
+  "  CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD , "
+  "  CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS , "
+  "  CENCMB_CALIDAD_RESULTADOS.COD_VERSION , "
+  "  CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD, "
+  "  CENCMB_CALIDAD_RESULTADOS.CALIDAD_ESTIMADA   "
+  "FROM "
+  "  CENCMB_CALIDAD_RESULTADOS , "
+  "  CENCMB_DATOS_NIVEL_AGR , "
+  "  CENCMB_TEST_CALIDAD_NIVEL_AGR , "
+  "  CENCMB_PARAM_TEST_CALIDAD , "
+  "  CENCMB_ENTREGAS, "
+  "  CENCMB_UNIDAD_SUMIN , "
+  "  ( "
+  "  SELECT "
+  "   ID_SECUENCIAL_ELEMENTOS "
+  "  FROM "
+  "   (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "
+  "   FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "
+  "   START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "
+  "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "
+  "  ) ELEMENTOS "
+  "  WHERE "
+  "  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "
+  "   ( "
+  "   ( CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND TO_DATE(CONCAT(? ,' 23 59 59'), 'YYYY-MM-DD HH24 MI SS') AND ? = 1 ) "
+  "  OR "
+  "   ( CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND TO_DATE(CONCAT(? , ' 23 59 59'), 'YYYY-MM-DD HH24 MI SS') AND ? = 2 ) "
+  "   ) "
+  "  AND (? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? )) "
+  "  AND (? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_SUMIN) IN (? )) "
+  "  AND CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS "
+  "  AND CENCMB_CALIDAD_RESULTADOS.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION "
+  "  AND (CENCMB_ENTREGAS.COD_ALMACEN IN (? ) OR (? = 1 AND CENCMB_ENTREGAS.COD_ALMACEN IS NULL)) "
+  "  AND (CENCMB_ENTREGAS.FEC_REGUL IS NULL OR CENCMB_ENTREGAS.FEC_REGUL <= TO_DATE ( ? , 'YYYY-MM-DD' ) ) "
+  "  AND (? = 1 OR CENCMB_ENTREGAS.N_PETICIONES_COMB = ? ) "
+  "  AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? ) "
+  "  AND (CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL OR ? = '1' "
+  "   OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? ) "
+  "   ) "
+  "  AND CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR "
+  "  AND CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST = 'PRI' "
+  "  AND CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD = CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD "
+  "  AND CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO = CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO "
+  "  AND CENCMB_ENTREGAS.COD_ESTADO IN ( ? ) "
+  "  AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ? "
+  "  AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE = CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE "
+  "  AND (? = '1' OR CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE IN (? )) "
+  "  AND (? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? )) "
+  "  AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_ENTREGAS.N_UNIDAD_SUMIN "
+  "  AND (? < 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? )"
;
		// Neither query text contains LAN_i18N, so this call returns the text unchanged.
		queryDelList = replaceLanguage(queryDelList, "LAN_i18N", strLanguageUser);
		java.util.Vector queryArgs0 = (java.util.Vector)vArguments.get(0);
		if (queryArgs0.size() != 21) throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
		// Each arrayExpected assignment records whether the next cast is to String[] or to String.
		// A ClassCastException caught below then reports code 11 (array expected) or 12 (primitive
		// expected) for the argument that failed.
		boolean arrayExpected0 = false;
		try {
			// The template holds 27 placeholders fed from 21 arguments, so some arguments are
			// bound more than once and argument order is not placeholder order. Arguments 1 and 2
			// feed both date ranges, 3 feeds both date-mode tests, 16 and 17 feed both subtype
			// filters, and 20 feeds both port placeholders. Arguments 13, 16 and 17 are bound
			// before 14 and 15. The first index passed to setArgument is the placeholder position
			// in the text.
			isf.domain.gcqs.PatternTemplateSQL template0 = new isf.domain.gcqs.PatternTemplateSQL(queryDelList);
			arrayExpected0 = false;
			// Argument 0 is the company code that seeds the hierarchical subquery. START WITH
			// takes the elements of that company, and CONNECT BY PRIOR COD_FUNCIONAL_PADRE =
			// COD_FUNCIONAL climbs from each one through its parents. Aggregation-level data of
			// the company elements and of every ancestor therefore qualifies.
			template0.setArgument(0, (String)queryArgs0.get(0), 1);
			arrayExpected0 = false;
			template0.setArgument(1, (String)queryArgs0.get(1), 0);
			arrayExpected0 = false;
			// The end date is concatenated with ' 23 59 59' and parsed as 'YYYY-MM-DD HH24 MI SS',
			// so a value in YYYY-MM-DD form covers its whole day up to the last second. The start
			// date has no time part and starts at midnight.
			template0.setArgument(2, (String)queryArgs0.get(2), 0);
			arrayExpected0 = false;
			// Argument 3 picks the date column: 1 filters FEC_HOR_ENTREGA_TS, and 2 (placeholder
			// 6) filters FECHA_RECALCULO. Any other value makes both branches false, so the query
			// returns no rows.
			template0.setArgument(3, (String)queryArgs0.get(3), 1);
			arrayExpected0 = false;
			template0.setArgument(4, (String)queryArgs0.get(1), 0);
			arrayExpected0 = false;
			template0.setArgument(5, (String)queryArgs0.get(2), 0);
			arrayExpected0 = false;
			template0.setArgument(6, (String)queryArgs0.get(3), 1);
			arrayExpected0 = false;
			// A flag of 1 in a "? = 1 OR ..." test switches that filter off. The same pattern
			// repeats for N_SUMIN, N_PETICIONES_COMB and N_COMBUSTIBLE.
			template0.setArgument(7, (String)queryArgs0.get(4), 1);
			arrayExpected0 = true;
			// The emptiness check runs even when the matching flag switches the filter off, so
			// every array argument must carry at least one element. The cast comes first, so a
			// non-array value raises ClassCastException and ends as code 11 rather than 19.
			if (((String[])queryArgs0.get(5)).length == 0) throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
			template0.setArgumentArray(8, (String[])queryArgs0.get(5), 0);
			arrayExpected0 = false;
			template0.setArgument(9, (String)queryArgs0.get(6), 1);
			arrayExpected0 = true;
			if (((String[])queryArgs0.get(7)).length == 0) throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
			template0.setArgumentArray(10, (String[])queryArgs0.get(7), 0);
			arrayExpected0 = true;
			if (((String[])queryArgs0.get(8)).length == 0) throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
			template0.setArgumentArray(11, (String[])queryArgs0.get(8), 0);
			arrayExpected0 = false;
			// Argument 9 equal to 1 also admits deliveries with no COD_ALMACEN. The warehouse list
			// from argument 8 always applies; no flag switches it off.
			template0.setArgument(12, (String)queryArgs0.get(9), 1);
			arrayExpected0 = false;
			template0.setArgument(13, (String)queryArgs0.get(10), 0);
			arrayExpected0 = false;
			template0.setArgument(14, (String)queryArgs0.get(11), 1);
			arrayExpected0 = false;
			template0.setArgument(15, (String)queryArgs0.get(12), 0);
			arrayExpected0 = true;
			if (((String[])queryArgs0.get(13)).length == 0) throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
			template0.setArgumentArray(16, (String[])queryArgs0.get(13), 0);
			arrayExpected0 = false;
			// The subtype flag is compared with the string '1', and its setArgument call passes 0
			// as last argument, where the numeric "? = 1" flags pass 1. Rows whose
			// aggregation-level subtype is NULL pass the first subtype filter whatever the flag.
			template0.setArgument(17, (String)queryArgs0.get(16), 0);
			arrayExpected0 = true;
			if (((String[])queryArgs0.get(17)).length == 0) throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
			template0.setArgumentArray(18, (String[])queryArgs0.get(17), 0);
			arrayExpected0 = true;
			if (((String[])queryArgs0.get(14)).length == 0) throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
			// Placeholder 19 is the COD_ESTADO list and comes from argument 14. Argument 15, at
			// placeholder 20, is the movement type.
			template0.setArgumentArray(19, (String[])queryArgs0.get(14), 0);
			arrayExpected0 = false;
			template0.setArgument(20, (String)queryArgs0.get(15), 0);
			arrayExpected0 = false;
			template0.setArgument(21, (String)queryArgs0.get(16), 0);
			arrayExpected0 = true;
			if (((String[])queryArgs0.get(17)).length == 0) throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
			template0.setArgumentArray(22, (String[])queryArgs0.get(17), 0);
			arrayExpected0 = false;
			template0.setArgument(23, (String)queryArgs0.get(18), 1);
			arrayExpected0 = true;
			if (((String[])queryArgs0.get(19)).length == 0) throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
			template0.setArgumentArray(24, (String[])queryArgs0.get(19), 0);
			arrayExpected0 = false;
			// Argument 20 fills both port placeholders. A negative value such as -1 drops the port
			// filter; zero or more must equal COD_PUERTO_CARGA.
			template0.setArgument(25, (String)queryArgs0.get(20), 1);
			arrayExpected0 = false;
			template0.setArgument(26, (String)queryArgs0.get(20), 1);
			//------------------------------
			//-- Create PreparedStatement with passed arguments
			//------------------------------
			try {
				//-- Get preparedStatement
				statementDelList = conndbcencom.prepareStatement(template0.getCompleteForm());
				//-- Set maximum number of records returned by SQL query
				statementDelList.setMaxRows(0);
			} catch (isf.util.NotEnoughArgumentsException neaex) {
				// A NotEnoughArgumentsException from getCompleteForm becomes an SQLException,
				// which execute reports with code -1.
				throw new java.sql.SQLException(neaex.toString());
			}
		} catch (java.lang.ClassCastException ex) {
			throw new isf.util.GcqsQuerySystemException(
arrayExpected0?11:12, (arrayExpected0?"An array value":"A primitive value") + " was expected");
		}
		//------------------------------
		//-- Query queryEenList
		//------------------------------
		//-- The original Query
		String queryEenList =
 "SELECT DISTINCT CENCMB_ENTREGAS.N_ENTREGAS, CENCMB_ENTREGAS.N_SUMIN, "
+  "   CENCMB_ENTREGAS.N_UNIDAD_SUMIN, "
+  "   CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN || ' '|| CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN AS COD_UD_SUMIN, "
+  "   CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN, "
+  "   CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN, "
+  "   CENCMB_UNIDAD_SUMIN.COD_ESTADO AS COD_ESTADO_UD_SUMIN, "
+  "   CENCMB_ENTREGAS.N_MARCOS_ENTREGA, "
+  "   CENCMB_MARCOS_ENTREGA.COD_MARCO, "
+  "   CENCMB_MARCOS_ENTREGA.NOM_MARCO, "
+  "   CENCMB_MARCOS_ENTREGA.NUM_NIVEL, "
+  "   CENCMB_MARCOS_ENTREGA.NUM_NODO, "
+  "   CENCMB_MARCOS_ENTREGA.N_COD_TEST_EXP, "
+  "   CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT, "
+  "   CENCMB_ENTREGAS.N_PETICIONES_COMB, "
+  "   CENCMB_PETICIONES_COMB.COD_PETICION, "
+  "   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE, "
+  "   CENCMB_ENTREGAS.N_COMBUSTIBLE, "
+  "   CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FEC_ENTREGA, "
+  "   CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS HORA_ENTREGA, "
+  "   CENCMB_ENTREGAS.COD_REFERENCIA, CENCMB_ENTREGAS.COD_VERSION, "
+  "   CENCMB_ENTREGAS.COD_ESTADO, "
+  "   CENCMB_MEDIO_ENTREGA.N_MEDIO_ENTREGA, "
+  "   CENCMB_MEDIO_ENTREGA.COD_ALBARAN, "
+  "   (NVL((SELECT CENCMB_CONT_SERV_BUQUES.NOMBRE FROM CENCMB_CONT_SERV_BUQUES "
+  "   WHERE TO_CHAR(CENCMB_CONT_SERV_BUQUES.N_CONT_SERV_BUQUES) = CENCMB_MEDIO_ENTREGA.COD_ID_MEDIO_ENT), CENCMB_MEDIO_ENTREGA.COD_ID_MEDIO_ENT)) AS COD_ID_MEDIO_ENT, "
+  "   CENCMB_ENTREGAS.N_ENTREGAS_LOTE, "
+  "   CENCMB_ENTREGAS_LOTES.COD_LOTE, "
+  "   CENCMB_ENTREGAS_LOTES.COD_ESTADO AS COD_ESTADO_LOTE, "
+  "   DECODE((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' AND COD_EMPRESA = ? ), 'S', "
+  "   DECODE(? , 1, CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO,DECODE (CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', "
+  "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO "
+  "   ELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END) "
+  "   )), CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO) AS CANTIDAD_ENTREGA, "
+  "   CENCMB_ENTREGAS.COD_UNIDAD_ENT, "
+  "   CENCMB_ENTREGAS.COD_TERM_EN_ENT, "
+  "   CENCMB_ENTREGAS.OPTIMIST_LOCK, CENCMB_ENTREGAS.CONTABILIZADA, "
+  "   CENCMB_ENTREGAS.N_COMPR_PAGO, CENCMB_ENTREGAS.N_PREFACTURAS, "
+  "   CENCMB_ENTREGAS.FEC_REGUL, "
+  "   (SELECT FEC_REGUL FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS "
+  "   AND ENT.COD_VERSION = (CENCMB_ENTREGAS.COD_VERSION - 1)) AS FEC_REGUL_V_1, "
+  "   CENCMB_ENTREGAS.FECHA_RECALCULO, "
+  "   CENCMB_ENTREGAS.COD_ALMACEN, "
+  "   DECODE((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' AND COD_EMPRESA = ? ), 'S', "
+  "   DECODE(? , 1, CENCMB_ENTREGAS.CANTIDAD_ENTREGA,DECODE (CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', "
+  "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENTREGA "
+  "   ELSE CENCMB_ENTREGAS.CANTIDAD_ENTREGA - (SELECT ENT.CANTIDAD_ENTREGA FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END) "
+  "   )), CENCMB_ENTREGAS.CANTIDAD_ENTREGA) AS CANTIDAD_MEDIDA, "
+  "   DECODE((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' AND COD_EMPRESA = ? ), 'S', "
+  "   DECODE(? , 1, CENCMB_ENTREGAS.CANTIDAD_ALBARAN,DECODE (CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', "
+  "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ALBARAN "
+  "   ELSE CENCMB_ENTREGAS.CANTIDAD_ALBARAN - (SELECT ENT.CANTIDAD_ALBARAN FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END) "
+  "   )), CENCMB_ENTREGAS.CANTIDAD_ALBARAN) AS CANTIDAD_ALBARAN, "
+  "   CENCMB_ENTREGAS.AUTOMATICO, "
+  "   CENCMB_ENTREGAS.COD_ELEM_ALMAC, "
+  "   CENCMB_ENTREGAS.ENTREGA_REPARTIDA, "
+  "   CENCMB_ENTREGAS.N_CONSUMOS, "
+  "   (SELECT COUNT(DISTINCT CENCMB_HISTORICOS.COD_ESTADO ) "
+  "   FROM CENCMB_HISTORICOS "
+  "   WHERE CENCMB_HISTORICOS.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS "
+  "   AND CENCMB_HISTORICOS.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION) "
+  "   AS NUM_ESTADOS, "
+  "   CENCMB_CONTRATOS_COMB.N_CONTRATOS, "
+  "   (SELECT COUNT (*) FROM DUAL WHERE CENCMB_ENTREGAS.COD_VERSION = 1 "
+  "   AND CENCMB_ENTREGAS.FEC_REGUL IS NULL "
+  "   AND CENCMB_ENTREGAS.N_ENTREGAS_LOTE IS NULL "
+  "   AND CENCMB_ENTREGAS.N_PREFACTURAS IS NULL "
+  "   AND CENCMB_ENTREGAS.N_COMPR_PAGO IS NULL "
+  "   AND (NVL(CENCMB_ENTREGAS.AUTOMATICO,0) = 0) "
+  "   AND CENCMB_ENTREGAS.COD_ESTADO IN ('VIR', 'REC', 'NOR','CON','LEV','TRA') "
+  "   AND (CENCMB_ENTREGAS.COD_ESTADO <> 'TRA' OR "
+  "   (NOT EXISTS ( SELECT N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO "
+  "   WHERE CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN = CENCMB_ENTREGAS.N_UNIDAD_SUMIN)) "
+  "   ) "
+  "   AND NVL(CENCMB_ENTREGAS.CONTABILIZADA,0) = 0 "
+  "   AND CENCMB_ENTREGAS.N_RATIOS_CONSUMOS IS NULL "
+  "   AND CENCMB_ENTREGAS.N_COMPR_PAGO IS NULL "
+  "   AND CENCMB_ENTREGAS.N_PREFACTURAS IS NULL "
+  "   AND (CENCMB_ENTREGAS.N_PETICIONES_COMB IS NULL OR EXISTS (SELECT NULL "
+  "   FROM CENCMB_PETICIONES_COMB PETICION "
+  "   WHERE CENCMB_ENTREGAS.N_PETICIONES_COMB = PETICION.N_PETICIONES_COMB "
+  "   AND PETICION.COD_ESTADO <> 'CER')) "
+  "   AND CENCMB_UNIDAD_SUMIN.COD_ESTADO = 'CUR' "
+  "   ) AS BORRABLE, "
+  "   CENCMB_MEDIO_ENTREGA.COD_ID_TREN, "
+  "   (SELECT COD_LABORATORIO FROM CENCMB_CALIDAD_MUESTRAS CM "
+  "   WHERE CM.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND CM.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION "
+  "   AND CM.SELECCIONADA = 1 AND ROWNUM = 1) COD_LABORATORIO "
+  "  FROM "
+  "   CENCMB_ENTREGAS, "
+  "   CENCMB_UNIDAD_SUMIN, "
+  "   CENCMB_MARCOS_ENTREGA, "
+  "   CENCMB_PETICIONES_COMB, "
+  "   CENCMB_MEDIO_ENTREGA, "
+  "   CENCMB_ENTREGAS_LOTES, "
+  "   CENCMB_CONTRATOS_COMB "
+  "  WHERE CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ? "
+  "   AND CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN TO_DATE (? , 'YYYY-MM-DD') "
+  "   AND TO_DATE (CONCAT (? , ' 23 59 59'),'YYYY-MM-DD HH24 MI SS') "
+  "   AND ( ? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? )) "
+  "   AND (CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IN (? )) "
+  "   AND (CENCMB_ENTREGAS.FEC_REGUL IS NULL OR CENCMB_ENTREGAS.FEC_REGUL <= TO_DATE (? , 'YYYY-MM-DD')) "
+  "   AND (? = 1 OR CENCMB_ENTREGAS.N_PETICIONES_COMB = ? ) "
+  "   AND CENCMB_ENTREGAS.COD_ESTADO IN (? ) "
+  "   AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ? "
+  "   AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE IN (? ) "
+  "   AND (? = '1' OR CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE IN (? ) ) "
+  "   AND (? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? ))"
+  "\t    AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_ENTREGAS.N_UNIDAD_SUMIN "
+  "   AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA "
+  "   AND CENCMB_PETICIONES_COMB.N_PETICIONES_COMB(+) = CENCMB_ENTREGAS.N_PETICIONES_COMB "
+  "   AND CENCMB_MEDIO_ENTREGA.N_ENTREGAS(+) = CENCMB_ENTREGAS.N_ENTREGAS "
+  "   AND CENCMB_MEDIO_ENTREGA.COD_VERSION(+) = CENCMB_ENTREGAS.COD_VERSION "
+  "   AND CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE(+) = CENCMB_ENTREGAS.N_ENTREGAS_LOTE "
+  "   AND CENCMB_ENTREGAS_LOTES.COD_VERSION(+) = CENCMB_ENTREGAS.COD_VERSION_LOTE "
+  "   AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB(+) = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB "
+  "   AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_between') "
+  "   AND CENCMB_UNIDAD_SUMIN.TIPO_SALIDA = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_TYPE_OUTPUT_EXIST_CENT') "
+  "   AND CENCMB_MARCOS_ENTREGA.COD_MODO_EXPED = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_exped_mode_gen') "
+  "   AND CENCMB_MARCOS_ENTREGA.CRIT_CONTAB = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_crit_contab_se') "
+  "   AND CENCMB_MARCOS_ENTREGA.ORIGEN_SALIDA = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_ORIGIN_OUTPUT_ELEMENT') "
+  "   UNION ALL "
+  "   SELECT DISTINCT CENCMB_ENTREGAS.N_ENTREGAS, CENCMB_ENTREGAS.N_SUMIN, "
+  "   CENCMB_ENTREGAS.N_UNIDAD_SUMIN, "
+  "   CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN || ' '|| CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN AS COD_UD_SUMIN, "
+  "   CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN, "
+  "   CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN, "
+  "   CENCMB_UNIDAD_SUMIN.COD_ESTADO AS COD_ESTADO_UD_SUMIN, "
+  "   CENCMB_ENTREGAS.N_MARCOS_ENTREGA, "
+  "   CENCMB_MARCOS_ENTREGA.COD_MARCO, "
+  "   CENCMB_MARCOS_ENTREGA.NOM_MARCO, "
+  "   CENCMB_MARCOS_ENTREGA.NUM_NIVEL, "
+  "   CENCMB_MARCOS_ENTREGA.NUM_NODO, "
+  "   CENCMB_MARCOS_ENTREGA.N_COD_TEST_EXP, "
+  "   CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT, "
+  "   CENCMB_ENTREGAS.N_PETICIONES_COMB, "
+  "   CENCMB_PETICIONES_COMB.COD_PETICION, "
+  "   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE, "
+  "   CENCMB_ENTREGAS.N_COMBUSTIBLE, "
+  "   CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FEC_ENTREGA, "
+  "   CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS HORA_ENTREGA, "
+  "   CENCMB_ENTREGAS.COD_REFERENCIA, CENCMB_ENTREGAS.COD_VERSION, "
+  "   CENCMB_ENTREGAS.COD_ESTADO, "
+  "   CENCMB_MEDIO_ENTREGA.N_MEDIO_ENTREGA, "
+  "   CENCMB_MEDIO_ENTREGA.COD_ALBARAN, "
+  "   (NVL((SELECT CENCMB_CONT_SERV_BUQUES.NOMBRE FROM CENCMB_CONT_SERV_BUQUES "
+  "   WHERE TO_CHAR(CENCMB_CONT_SERV_BUQUES.N_CONT_SERV_BUQUES) = CENCMB_MEDIO_ENTREGA.COD_ID_MEDIO_ENT), CENCMB_MEDIO_ENTREGA.COD_ID_MEDIO_ENT)) AS COD_ID_MEDIO_ENT, "
+  "   CENCMB_ENTREGAS.N_ENTREGAS_LOTE, "
+  "   CENCMB_ENTREGAS_LOTES.COD_LOTE, "
+  "   CENCMB_ENTREGAS_LOTES.COD_ESTADO AS COD_ESTADO_LOTE, "
+  "   DECODE((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' AND COD_EMPRESA = ? ), 'S', "
+  "   DECODE(? , 1, CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO,DECODE (CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', "
+  "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO "
+  "   ELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END) "
+  "   )), CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO) * -1 AS CANTIDAD_ENTREGA, "
+  "   CENCMB_ENTREGAS.COD_UNIDAD_ENT, "
+  "   CENCMB_ENTREGAS.COD_TERM_EN_ENT, "
+  "   CENCMB_ENTREGAS.OPTIMIST_LOCK, CENCMB_ENTREGAS.CONTABILIZADA, "
+  "   CENCMB_ENTREGAS.N_COMPR_PAGO, CENCMB_ENTREGAS.N_PREFACTURAS, "
+  "   CENCMB_ENTREGAS.FEC_REGUL, "
+  "   (SELECT FEC_REGUL FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS "
+  "   AND ENT.COD_VERSION = (CENCMB_ENTREGAS.COD_VERSION - 1)) AS FEC_REGUL_V_1, "
+  "   CENCMB_ENTREGAS.FECHA_RECALCULO, "
+  "   CENCMB_ENTREGAS.COD_ALMACEN, "
+  "   DECODE((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' AND COD_EMPRESA = ? ), 'S', "
+  "   DECODE(? , 1, CENCMB_ENTREGAS.CANTIDAD_ENTREGA,DECODE (CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', "
+  "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENTREGA "
+  "   ELSE CENCMB_ENTREGAS.CANTIDAD_ENTREGA - (SELECT ENT.CANTIDAD_ENTREGA FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END) "
+  "   )), CENCMB_ENTREGAS.CANTIDAD_ENTREGA) * -1 AS CANTIDAD_MEDIDA, "
+  "   DECODE((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' AND COD_EMPRESA = ? ), 'S', "
+  "   DECODE(? , 1, CENCMB_ENTREGAS.CANTIDAD_ALBARAN,DECODE (CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', "
+  "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ALBARAN "
+  "   ELSE CENCMB_ENTREGAS.CANTIDAD_ALBARAN - (SELECT ENT.CANTIDAD_ALBARAN FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END) "
+  "   )), CENCMB_ENTREGAS.CANTIDAD_ALBARAN) * -1 AS CANTIDAD_ALBARAN, "
+  "   CENCMB_ENTREGAS.AUTOMATICO, "
+  "   CENCMB_ENTREGAS.COD_ELEM_ALMAC, "
+  "   CENCMB_ENTREGAS.ENTREGA_REPARTIDA, "
+  "   CENCMB_ENTREGAS.N_CONSUMOS, "
+  "   (SELECT COUNT(DISTINCT CENCMB_HISTORICOS.COD_ESTADO ) "
+  "   FROM CENCMB_HISTORICOS "
+  "   WHERE CENCMB_HISTORICOS.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS "
+  "   AND CENCMB_HISTORICOS.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION) "
+  "   AS NUM_ESTADOS, "
+  "   CENCMB_CONTRATOS_COMB.N_CONTRATOS, "
+  "   (SELECT COUNT (*) FROM DUAL WHERE CENCMB_ENTREGAS.COD_VERSION = 1 "
+  "   AND CENCMB_ENTREGAS.FEC_REGUL IS NULL "
+  "   AND CENCMB_ENTREGAS.N_ENTREGAS_LOTE IS NULL "
+  "   AND CENCMB_ENTREGAS.N_PREFACTURAS IS NULL "
+  "   AND CENCMB_ENTREGAS.N_COMPR_PAGO IS NULL "
+  "   AND (NVL(CENCMB_ENTREGAS.AUTOMATICO,0) = 0) "
+  "   AND CENCMB_ENTREGAS.COD_ESTADO IN ('VIR', 'REC', 'NOR','CON','LEV','TRA') "
+  "   AND (CENCMB_ENTREGAS.COD_ESTADO <> 'TRA' OR "
+  "   (NOT EXISTS ( SELECT N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO "
+  "   WHERE CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN = CENCMB_ENTREGAS.N_UNIDAD_SUMIN)) "
+  "   ) "
+  "   AND NVL(CENCMB_ENTREGAS.CONTABILIZADA,0) = 0 "
+  "   AND CENCMB_ENTREGAS.N_RATIOS_CONSUMOS IS NULL "
+  "   AND CENCMB_ENTREGAS.N_COMPR_PAGO IS NULL "
+  "   AND CENCMB_ENTREGAS.N_PREFACTURAS IS NULL "
+  "   AND (CENCMB_ENTREGAS.N_PETICIONES_COMB IS NULL OR EXISTS (SELECT NULL "
+  "   FROM CENCMB_PETICIONES_COMB PETICION "
+  "   WHERE CENCMB_ENTREGAS.N_PETICIONES_COMB = PETICION.N_PETICIONES_COMB "
+  "   AND PETICION.COD_ESTADO <> 'CER')) "
+  "   AND CENCMB_UNIDAD_SUMIN.COD_ESTADO = 'CUR' "
+  "   ) AS BORRABLE, "
+  "   CENCMB_MEDIO_ENTREGA.COD_ID_TREN, "
+  "   (SELECT COD_LABORATORIO FROM CENCMB_CALIDAD_MUESTRAS CM "
+  "   WHERE CM.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND CM.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION "
+  "   AND CM.SELECCIONADA = 1 AND ROWNUM = 1) COD_LABORATORIO "
+  "  FROM "
+  "   CENCMB_ENTREGAS, "
+  "   CENCMB_UNIDAD_SUMIN, "
+  "   CENCMB_MARCOS_ENTREGA, "
+  "   CENCMB_PETICIONES_COMB, "
+  "   CENCMB_MEDIO_ENTREGA, "
+  "   CENCMB_ENTREGAS_LOTES, "
+  "   CENCMB_CONTRATOS_COMB "
+  "  WHERE CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ? "
+  "   AND CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN TO_DATE (? , 'YYYY-MM-DD') "
+  "   AND TO_DATE (CONCAT (? , ' 23 59 59'),'YYYY-MM-DD HH24 MI SS') "
+  "   AND (? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? )) "
+  "   AND (CENCMB_MARCOS_ENTREGA.COD_ALMACEN_EXPED IN (? )) "
+  "   AND (CENCMB_ENTREGAS.FEC_REGUL IS NULL OR CENCMB_ENTREGAS.FEC_REGUL <= TO_DATE (? , 'YYYY-MM-DD')) "
+  "   AND (? = 1 OR CENCMB_ENTREGAS.N_PETICIONES_COMB = ? ) "
+  "   AND CENCMB_ENTREGAS.COD_ESTADO IN (? ) "
+  "   AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ? "
+  "   AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE IN (? ) "
+  "   AND (? = '1' OR CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE IN (? ) ) "
+  "   AND (? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? ))"
+  "\t    AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_ENTREGAS.N_UNIDAD_SUMIN "
+  "   AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA "
+  "   AND CENCMB_PETICIONES_COMB.N_PETICIONES_COMB(+) = CENCMB_ENTREGAS.N_PETICIONES_COMB "
+  "   AND CENCMB_MEDIO_ENTREGA.N_ENTREGAS(+) = CENCMB_ENTREGAS.N_ENTREGAS "
+  "   AND CENCMB_MEDIO_ENTREGA.COD_VERSION(+) = CENCMB_ENTREGAS.COD_VERSION "
+  "   AND CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE(+) = CENCMB_ENTREGAS.N_ENTREGAS_LOTE "
+  "   AND CENCMB_ENTREGAS_LOTES.COD_VERSION(+) = CENCMB_ENTREGAS.COD_VERSION_LOTE "
+  "   AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB(+) = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB "
+  "   AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_between') "
+  "   AND CENCMB_UNIDAD_SUMIN.TIPO_SALIDA = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_TYPE_OUTPUT_EXIST_CENT') "
+  "   AND CENCMB_MARCOS_ENTREGA.COD_MODO_EXPED = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_exped_mode_gen') "
+  "   AND CENCMB_MARCOS_ENTREGA.CRIT_CONTAB = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_crit_contab_se') "
+  "   AND CENCMB_MARCOS_ENTREGA.ORIGEN_SALIDA = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_ORIGIN_OUTPUT_ELEMENT')"
;
		queryEenList = replaceLanguage(queryEenList, "LAN_i18N", strLanguageUser);
		java.util.Vector queryArgs1 = (java.util.Vector)vArguments.get(1);
		// The second query takes 17 arguments for its 44 placeholders.
		if (queryArgs1.size() != 17) throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
		boolean arrayExpected1 = false;
		try {
			// BORRABLE is 1 when every condition in its DUAL subquery holds and 0 otherwise.
			// COD_LABORATORIO takes one selected sample through ROWNUM = 1, so when several
			// samples are selected, which laboratory appears is not fixed.
			isf.domain.gcqs.PatternTemplateSQL template1 = new isf.domain.gcqs.PatternTemplateSQL(queryEenList);
			arrayExpected1 = false;
			template1.setArgument(0, (String)queryArgs1.get(1), 0);
			arrayExpected1 = false;
			// Argument 0 drives DECODE(?, 1, ...) in the three quantity columns, and argument 1 is
			// the company code. This is the reverse of the first query, where argument 0 is the
			// company. The quantity rule applies only when the CONSULTA_ENTREGAS_FACTURACION
			// parameter of the company is 'S'; otherwise the stored quantity is returned. With 'S'
			// and a value of 1 the stored quantity is also returned. With 'S' and any other value:
			// states VIR and REC give 0, version 1 of an ENT movement gives its stored quantity,
			// and a later version gives the difference from the version before (120 now and 100
			// before gives 20). Other movement types give NULL, and so does a later version whose
			// previous version is missing.
			template1.setArgument(1, (String)queryArgs1.get(0), 1);
			arrayExpected1 = false;
			template1.setArgument(2, (String)queryArgs1.get(1), 0);
			arrayExpected1 = false;
			template1.setArgument(3, (String)queryArgs1.get(0), 1);
			arrayExpected1 = false;
			template1.setArgument(4, (String)queryArgs1.get(1), 0);
			arrayExpected1 = false;
			template1.setArgument(5, (String)queryArgs1.get(0), 1);
			arrayExpected1 = false;
			template1.setArgument(6, (String)queryArgs1.get(1), 0);
			arrayExpected1 = false;
			// Only FEC_HOR_ENTREGA_TS is filtered here; this query has no date-mode switch. The
			// end date again covers its whole day through ' 23 59 59'.
			template1.setArgument(7, (String)queryArgs1.get(2), 0);
			arrayExpected1 = false;
			template1.setArgument(8, (String)queryArgs1.get(3), 0);
			arrayExpected1 = false;
			template1.setArgument(9, (String)queryArgs1.get(4), 1);
			arrayExpected1 = true;
			// Empty arrays are rejected here too, even when a flag such as argument 4 switches the
			// filter off.
			if (((String[])queryArgs1.get(5)).length == 0) throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
			template1.setArgumentArray(10, (String[])queryArgs1.get(5), 0);
			arrayExpected1 = true;
			if (((String[])queryArgs1.get(6)).length == 0) throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
			// The same warehouse list is matched against COD_ALMACEN_ENTREGAS in the first branch
			// of the UNION ALL and against COD_ALMACEN_EXPED at placeholder 33 in the second
			// branch. In the second branch the three quantity columns are multiplied by -1. Take a
			// frame that delivers to warehouse B and dispatches from A, with quantity 50: the list
			// [B] gives a +50 row, [A] gives a -50 row, and [A, B] gives both rows, which net to
			// 0. DISTINCT works within each branch only.
			template1.setArgumentArray(11, (String[])queryArgs1.get(6), 0);
			arrayExpected1 = false;
			template1.setArgument(12, (String)queryArgs1.get(7), 0);
			arrayExpected1 = false;
			template1.setArgument(13, (String)queryArgs1.get(8), 1);
			arrayExpected1 = false;
			template1.setArgument(14, (String)queryArgs1.get(9), 0);
			arrayExpected1 = true;
			if (((String[])queryArgs1.get(10)).length == 0) throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
			template1.setArgumentArray(15, (String[])queryArgs1.get(10), 0);
			arrayExpected1 = false;
			template1.setArgument(16, (String)queryArgs1.get(11), 0);
			arrayExpected1 = true;
			if (((String[])queryArgs1.get(12)).length == 0) throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
			template1.setArgumentArray(17, (String[])queryArgs1.get(12), 0);
			arrayExpected1 = false;
			template1.setArgument(18, (String)queryArgs1.get(13), 0);
			arrayExpected1 = true;
			if (((String[])queryArgs1.get(14)).length == 0) throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
			template1.setArgumentArray(19, (String[])queryArgs1.get(14), 0);
			arrayExpected1 = false;
			template1.setArgument(20, (String)queryArgs1.get(15), 1);
			arrayExpected1 = true;
			if (((String[])queryArgs1.get(16)).length == 0) throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
			template1.setArgumentArray(21, (String[])queryArgs1.get(16), 0);
			arrayExpected1 = false;
			// Placeholders 22 to 43 bind the second branch of the UNION ALL with the same argument
			// mapping as 0 to 21, shifted by 22. A change to one half must be repeated in the
			// other, or the two branches stop lining up.
			template1.setArgument(22, (String)queryArgs1.get(1), 0);
			arrayExpected1 = false;
			template1.setArgument(23, (String)queryArgs1.get(0), 1);
			arrayExpected1 = false;
			template1.setArgument(24, (String)queryArgs1.get(1), 0);
			arrayExpected1 = false;
			template1.setArgument(25, (String)queryArgs1.get(0), 1);
			arrayExpected1 = false;
			template1.setArgument(26, (String)queryArgs1.get(1), 0);
			arrayExpected1 = false;
			template1.setArgument(27, (String)queryArgs1.get(0), 1);
			arrayExpected1 = false;
			template1.setArgument(28, (String)queryArgs1.get(1), 0);
			arrayExpected1 = false;
			template1.setArgument(29, (String)queryArgs1.get(2), 0);
			arrayExpected1 = false;
			template1.setArgument(30, (String)queryArgs1.get(3), 0);
			arrayExpected1 = false;
			template1.setArgument(31, (String)queryArgs1.get(4), 1);
			arrayExpected1 = true;
			if (((String[])queryArgs1.get(5)).length == 0) throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
			template1.setArgumentArray(32, (String[])queryArgs1.get(5), 0);
			arrayExpected1 = true;
			if (((String[])queryArgs1.get(6)).length == 0) throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
			template1.setArgumentArray(33, (String[])queryArgs1.get(6), 0);
			arrayExpected1 = false;
			template1.setArgument(34, (String)queryArgs1.get(7), 0);
			arrayExpected1 = false;
			template1.setArgument(35, (String)queryArgs1.get(8), 1);
			arrayExpected1 = false;
			template1.setArgument(36, (String)queryArgs1.get(9), 0);
			arrayExpected1 = true;
			if (((String[])queryArgs1.get(10)).length == 0) throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
			template1.setArgumentArray(37, (String[])queryArgs1.get(10), 0);
			arrayExpected1 = false;
			template1.setArgument(38, (String)queryArgs1.get(11), 0);
			arrayExpected1 = true;
			if (((String[])queryArgs1.get(12)).length == 0) throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
			template1.setArgumentArray(39, (String[])queryArgs1.get(12), 0);
			arrayExpected1 = false;
			template1.setArgument(40, (String)queryArgs1.get(13), 0);
			arrayExpected1 = true;
			if (((String[])queryArgs1.get(14)).length == 0) throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
			template1.setArgumentArray(41, (String[])queryArgs1.get(14), 0);
			arrayExpected1 = false;
			template1.setArgument(42, (String)queryArgs1.get(15), 1);
			arrayExpected1 = true;
			if (((String[])queryArgs1.get(16)).length == 0) throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
			template1.setArgumentArray(43, (String[])queryArgs1.get(16), 0);
			//------------------------------
			//-- Create PreparedStatement with passed arguments
			//------------------------------
			try {
				//-- Get preparedStatement
				statementEenList = conndbcencom.prepareStatement(template1.getCompleteForm());
				//-- Set maximum number of records returned by SQL query
				statementEenList.setMaxRows(0);
			} catch (isf.util.NotEnoughArgumentsException neaex) {
				throw new java.sql.SQLException(neaex.toString());
			}
		} catch (java.lang.ClassCastException ex) {
			throw new isf.util.GcqsQuerySystemException(
arrayExpected1?11:12, (arrayExpected1?"An array value":"A primitive value") + " was expected");
		}
	}
	//---------------------------------------------------------------------------
	/**
	Replaces every occurrence of a pattern (used for the LAN_i18N pattern and the language
	indicated by the user session) in the given string.
	@param aInput			String where the pattern is located.
	@param aOldPattern		Old pattern to replace. If empty, the input is returned unchanged.
	@param aNewPattern		New pattern to replace.
	@return					String with every occurrence of the old pattern replaced by the new one.
	*/
	//---------------------------------------------------------------------------
	static public String replaceLanguage( String aInput, String aOldPattern, String aNewPattern ) {
		// An empty pattern must return early: indexOf("", i) returns i, so startIdx would never
		// advance and the loop would not end. A null pattern throws NullPointerException here.
		if ( aOldPattern.equals( "" ) ) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ( (idxOld = aInput.indexOf( aOldPattern, startIdx )) >= 0 ) {
			result.append( aInput.substring( startIdx, idxOld ) );
			result.append( aNewPattern );
			// Searching resumes after the replaced text in the input, so the replacement is never
			// rescanned. Replacing "LAN_i18N" with "ES" in "A_LAN_i18N_LAN_i18N" gives "A_ES_ES".
			startIdx = idxOld + aOldPattern.length();
		}
		result.append( aInput.substring( startIdx ) );
		return result.toString();
	} 
	//---------------------------------------------------------------------------
	/**
	Open connections to all database schemas used in this File.
	@return true	If there wasn't any error, otherwise false.
	*/
	//---------------------------------------------------------------------------
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		//-- Open connections (only if no external connection set)
		if (!bSetConnection) {
			try {
				// An existing connection is reused. The pool name and owner tag must match those
				// passed to freeConnection. Any exception, not only SQLException, becomes a false
				// return with its message in strError.
				if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_EEN_LIST_SEARCH");
			} catch (java.lang.Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	//---------------------------------------------------------------------------
	/**
	Close connections to all database schemas used in this File.
	@return true	If there wasn't any error, otherwise false.
	*/
	//---------------------------------------------------------------------------
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		//-- Close connections (only if no external connection set)
		if (!bSetConnection) {
			try {
				if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_INIT_EEN_LIST_SEARCH", conndbcencom);
			} catch (java.lang.Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The field is cleared even when freeConnection fails, so the next openConnections
			// asks the pool for a new connection.
			conndbcencom = null;
		}
		return bOk;
	}
	//---------------------------------------------------------------------------
	/**
	Execute the query list defined in this Method. Executes the
	batch of query calls for this method synchronously.
	@return	Always true if not exception was thrown.
	@throws	GcqsQuerySystemException	Generates when any error is encountered.
	*/
	//---------------------------------------------------------------------------
	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
		try {
			// Results become visible only after both queries have run; if either fails, vResultSet
			// keeps its previous value. Index 0 holds the quality query and index 1 the delivery
			// query, the order that getResultSet and getMaxNumberOfRecords rely on.
			java.util.Vector vResultSetAux = new java.util.Vector(2);
			//-- Execute resultsets
			java.util.Vector vResultSetQuery = new java.util.Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_DEL_LIST_QUALITY_SEARCH_QUERY");
			vResultSetQuery.add(1, statementDelList.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			//-- Execute resultsets
			java.util.Vector vResultSetQuery1 = new java.util.Vector(2);
			vResultSetQuery1.add(0, "CENCMB_GET_EEN_LIST_SEARCH_QUERY");
			vResultSetQuery1.add(1, statementEenList.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);
			//-- Set Global ResultSet Vector with results
			vResultSet = vResultSetAux;
			return true;
		} catch (java.sql.SQLException sqlex) {
			// SQL errors map to code -1. Any other exception maps to -2, for example a
			// NullPointerException when a statement was not prepared.
			throw new isf.util.GcqsQuerySystemException(-1, sqlex.toString());
		} catch (java.lang.Exception ex) {
			throw new isf.util.GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
