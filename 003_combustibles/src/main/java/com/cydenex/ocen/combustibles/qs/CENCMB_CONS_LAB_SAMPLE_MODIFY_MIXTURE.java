/*
 * Runs a fixed batch of eight read-only SQL queries against a connection borrowed from the
 * "dbcencom" pool, or one supplied by the caller, and exposes each result by query name. The
 * caller supplies the method name, language and an eight-block argument vector through init or the
 * three-argument execute. Each execute first runs prepare to open the connection and build the
 * eight statements, then runs executeQuerys to bind each block and store name/ResultSet pairs in
 * fixed slots 0 to 7 of vResultSet, which getResultSet and getResults read. closeStatements closes
 * every statement and hands a pooled connection back. Under JDBC, closing a statement also closes
 * its ResultSet, so results must be read before closeStatements runs.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_CONS_LAB_SAMPLE_MODIFY_MIXTURE implements IExecutorMethod
{
	/**
	 * Error text built up during closing and connection handling; closeStatements, openConnections
	 * and closeConnections each start it empty, and it becomes the message of the SQLException
	 * they lead to.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Outer Vector of eight blocks, one inner Vector of String values per query, in the same order
	 * as the statements below; it is kept by reference as given.
	 */
	private Vector vArguments = null;
	/**
	 * Null until executeQuerys finishes successfully; after that, eight two-element Vectors of
	 * [query name, ResultSet] in slots 0 to 7.
	 */
	private Vector vResultSet = null;
	/**
	 * True once an external connection has been given; openConnections then never borrows from the
	 * pool, and closeConnections never frees or clears the connection.
	 */
	private boolean bSetConnection = false;
	/**
	 * Upper-cased language code, substituted by replaceLanguage wherever the token LAN_i18N
	 * appears in a query text.
	 */
	private String strLanguageUser = null;
	/**
	 * One statement per query slot, in slot order 0 to 7; each is set to null after
	 * closeStatements so a later close skips it.
	 */
	private PreparedStatement psTipoCombustible = null;
	private PreparedStatement psSubtipoCombustible = null;
	private PreparedStatement psCombustibleDisponible = null;
	private PreparedStatement psParametros = null;
	private PreparedStatement psSuministroTest = null;
	private PreparedStatement psConsumoMezcla = null;
	private PreparedStatement psCalidadMuestra = null;
	private PreparedStatement psMuestraSimple = null;

	/**
	 * Shared pool singleton; connections are borrowed and returned under the pool name "dbcencom"
	 * with this class name as the requester.
	 */
	private Pool refPool = Pool.getInstance() ;
	/**
	 * Connection the statements are prepared on; for pooled use it is null whenever nothing is
	 * borrowed.
	 */
	private Connection conndbcencom = null;
	
	
	/**
	* Initializes object
	*
	* @param strMethod The operation name
	* @param vArgumentValues Value of variables of the query (one per 0 to n queries)
	* @param lUserId User identifier
	* @param strUserName User name
	* @param lProfileId Profile identifier
	* @param strLanguage Language code (en, es)
	* @param strCountry Country code (US, ES)
	*/
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
			long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// Throws NullPointerException if strLanguage is null; for example "es" is stored as "ES".
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}


	/**
	* Sets the external connection to the object (the connection should be open)
	*
	* @param conn External database connection (must be open)
	*/
	public void setConnection(Connection conn)
	{
		// A null connection is ignored and the current connection state is kept.
		if(conn!=null)
		{
			// Runs while bSetConnection may still be false, so a connection still borrowed from
			// the pool is handed back before it is replaced; once the flag is true, this call does
			// nothing and the old reference is simply overwritten.
			closeConnections();
			conndbcencom = conn;
			// Set after closeConnections, because setting it first would skip the pool release.
			bSetConnection = true;
		}
	}

	/**
	* Returns the maximum number of records of each query
	*
	* @return Vector of Integer, one per query (0 for each).
	*/
	public Vector getMaxNumberOfRecords()
	{
		// One entry per query slot, eight in all; 0 matches the setMaxRows(0) calls in prepare,
		// which under JDBC means no row limit.
		Vector vMaxNumberOfRecords = new Vector(8);

		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		vMaxNumberOfRecords.add(4, new Integer(0));
		vMaxNumberOfRecords.add(5, new Integer(0));
		vMaxNumberOfRecords.add(6, new Integer(0));
		vMaxNumberOfRecords.add(7, new Integer(0));
		return vMaxNumberOfRecords;
	}


	/**
	* Return the results (resultSets) of the query
	*
	* @param strQueryName Return the result set of the query whose name is strQueryName
	* @return ResultSet
	* @exception NameNotFoundException Name of the query not found.
	*/
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Each known name maps to a fixed slot filled by executeQuerys, and element 1 of the pair
		// is the ResultSet; before a successful execute, vResultSet is null and this throws
		// NullPointerException, as does a null name.
		if(strQueryName.equals("CENCMB_TABLE_TCB_QUERY")){return((ResultSet)((Vector)vResultSet.get(0)).get(1));}
		if(strQueryName.equals("CENCMB_TABLE_SCB_QUERY")){return((ResultSet)((Vector)vResultSet.get(1)).get(1));}
		if(strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY")){return((ResultSet)((Vector)vResultSet.get(2)).get(1));}
		if(strQueryName.equals("CENCMB_GET_PARAMETER_LIST_QUERY")){return((ResultSet)((Vector)vResultSet.get(3)).get(1));}
		if(strQueryName.equals("CENCMB_GET_SUPPLY_TEST_QUERY")){return((ResultSet)((Vector)vResultSet.get(4)).get(1));}
		if(strQueryName.equals("CENCMB_GET_CONS_CONSUMO_MIXTURE"))
		{
			return((ResultSet)((Vector)vResultSet.get(5)).get(1));
		}
		if(strQueryName.equals("CENCMB_GET_CONS_LAB_SAMPLE_QUALITY_QUERY"))
		{
			return((ResultSet)((Vector)vResultSet.get(6)).get(1));
		}
		if(strQueryName.equals("CENCMB_GET_CONS_SAMPLE_SINGLE_QUERY")){return((ResultSet)((Vector)vResultSet.get(7)).get(1));}

		// Any name not matched above ends here with error code 13.
		throw new NameNotFoundException(13, strQueryName);
	}

	/**
	* Executes the operation with browse mode ResultSet.TYPE_FORWARD_ONLY
	*
	* @return boolean True if all the elements have been retrieved.
	* @exception GcqsQuerySystemException
	*/
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}



	/**
	* Executes the operation. The nBrowseMode parameter sets the browse mode.
	*
	* @param nBrowseMode Browse mode of the resultSet object
	* @return boolean True if all the elements have been retrieved.
	* @exception GcqsQuerySystemException SQLException.
	*/
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Uses the method name, language and arguments stored by init; unlike the
			// three-argument execute, it does not close the previous statements first.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			// Passed on unchanged so that validation errors keep their own codes instead of being
			// wrapped.
			throw ex;
		}
		catch (SQLException ex)
		{
			// SQL failures from prepare, such as a failed connection open or statement
			// preparation, are wrapped with code -1.
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}


	/**
	* Executes the operation  with browse mode ResultSet.TYPE_FORWARD_ONLY
	*
	* @param strMethod Queries method name
	* @param vArgumentsParam Value of variables of the query (one per 0 to n queries)
	* @return boolean True if all the elements have been retrieved.
	* @exception GcqsQuerySystemException SQLException.
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	* Executes the operation
	*
	* @param strMethod Queries method name
	* @param vArgumentsParam Value of variables of the query (one per 0 to n queries)
	* @param nBrowseMode Browse mode of the resultSet object
	* @return boolean True if all the elements have been retrieved.
	* @exception GcqsQuerySystemException SQLException.
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			//CLOSE THE PREPARESTATEMENT
			closeStatements();
			// Only the method name and arguments are replaced here; the language set by init is
			// reused.
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	* Returns the results of the operation execution
	*
	* @return Vector. Each element is a Vector with the query name and the resultSet
	*/
	public Vector getResults()
	{
		// Returns the live vector rather than a copy; it is null before any successful execute.
		return vResultSet;
	}


	/**
	* Close the objects Connection and Prepare Statements
	* @exception SQLException
	*/
	public void closeStatements() throws SQLException
	{
		// Each statement is closed in its own try block, so one failure does not stop the later
		// closes; failures are appended to strError and flagged.
		strError = new String();
		boolean bError = false;
		try
		{
			if(this.psTipoCombustible!=null){this.psTipoCombustible.close();}
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", "
				+ "Error code=" + sqlex.getErrorCode() + ", "
				+ "State=" + sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		// Cleared even when close failed, so the statement is never closed twice.
		this.psTipoCombustible = null;
		try
		{
			if(this.psSubtipoCombustible!=null){this.psSubtipoCombustible.close();}
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", "
				+ "Error code=" + sqlex.getErrorCode() + ", "
				+ "State=" + sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		this.psSubtipoCombustible = null;
		try
		{
			if(this.psCombustibleDisponible!=null){this.psCombustibleDisponible.close();}
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", "
				+ "Error code=" + sqlex.getErrorCode() + ", "
				+ "State=" + sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		this.psCombustibleDisponible = null;
		try
		{
			if(this.psParametros!=null){this.psParametros.close();}
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", "
				+ "Error code=" + sqlex.getErrorCode() + ", "
				+ "State=" + sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		this.psParametros = null;
		try
		{
			if(this.psSuministroTest!=null){this.psSuministroTest.close();}
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", "
				+ "Error code=" + sqlex.getErrorCode() + ", "
				+ "State=" + sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		this.psSuministroTest = null;
		try
		{
			if(this.psConsumoMezcla!=null){this.psConsumoMezcla.close();}
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", "
				+ "Error code=" + sqlex.getErrorCode() + ", "
				+ "State=" + sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		this.psConsumoMezcla = null;
		try
		{
			if(this.psCalidadMuestra!=null){this.psCalidadMuestra.close();}
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", "
				+ "Error code=" + sqlex.getErrorCode() + ", "
				+ "State=" + sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		this.psCalidadMuestra = null;
		try
		{
			if(this.psMuestraSimple!=null){this.psMuestraSimple.close();}
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", "
				+ "Error code=" + sqlex.getErrorCode() + ", "
				+ "State=" + sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		this.psMuestraSimple = null;
		

		// Because || short-circuits, closeConnections runs only when every statement closed
		// without error; when it does run, it resets strError, so the message thrown then carries
		// only the connection error.
		if(bError||(!closeConnections()))
		{
			throw new SQLException(strError);
		}
	}


	/**
	* Preparation of queries execution
	* @exception SQLException If there is a problem with the database
	* @exception GcqsQuerySystemException If there is a problem with the operation method
	*/
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly eight argument blocks are required, one per query, otherwise error code 6.
		if(vArguments.size()!=8)
		{
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		// Borrows a pooled connection if needed; on failure, the pool's message becomes the
		// SQLException text.
		if(!openConnections())
		{
			throw new SQLException(strError);
		}

		// Both placeholders receive the same language code, so NVL makes rows with a null
		// COD_IDIOMA match as well: with "ES", a row with null COD_IDIOMA gives 'ES' = 'ES' and is
		// kept, while a row with 'EN' is dropped.
		String sQueryTipoCombustible
			= "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?";

		sQueryTipoCombustible = replaceLanguage(sQueryTipoCombustible,"LAN_i18N", strLanguageUser);

		// Built with the caller's scroll type and read-only concurrency; under JDBC, closing this
		// statement also closes the ResultSet it returns.
		psTipoCombustible = conndbcencom.prepareStatement(sQueryTipoCombustible,
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psTipoCombustible.setMaxRows(0);


		// Subtypes use the same two-placeholder language filter as the fuel types above.
		String sQuerySubtipoCombustible
			= "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?";
		sQuerySubtipoCombustible = replaceLanguage(sQuerySubtipoCombustible,"LAN_i18N", strLanguageUser);

		psSubtipoCombustible = conndbcencom.prepareStatement(sQuerySubtipoCombustible,
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psSubtipoCombustible.setMaxRows(0);


		// Joins fuels to their subtypes; its four placeholders filter both tables by language, and
		// executeQuerys binds the same value to all four.
		String sQueryCombustibleDisponible
			= "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
		sQueryCombustibleDisponible = replaceLanguage(sQueryCombustibleDisponible,"LAN_i18N", strLanguageUser);

		psCombustibleDisponible = conndbcencom.prepareStatement(sQueryCombustibleDisponible,
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psCombustibleDisponible.setMaxRows(0);


		// Has no placeholders, so argument block 3 must be empty. COD_UNIDAD is a copy of
		// COD_PARAMETRO, while COD_UNIDAD_BDM comes from a scalar subquery, which under Oracle
		// fails if more than one row matches. Rows are ordered by test and then by ORDEN.
		String sQueryParametros
			= "SELECT   CENCMB_PARAM_TEST_CALIDAD.N_PARAM_TEST_CALIDAD ,   CENCMB_PARAM_TEST_CALIDAD.OPTIMIST_LOCK ,   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD AS N_TEST_CALIDAD_NIVEL_AGR ,   CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO ,   CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO AS COD_UNIDAD ,   (SELECT COD_UNIDAD FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = COD_PARAMETRO) AS COD_UNIDAD_BDM,  CENCMB_PARAM_TEST_CALIDAD.ORDEN   FROM   CENCMB_PARAM_TEST_CALIDAD   ORDER BY   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD ,   CENCMB_PARAM_TEST_CALIDAD.ORDEN";

		sQueryParametros = replaceLanguage(sQueryParametros,"LAN_i18N", strLanguageUser);
		psParametros = conndbcencom.prepareStatement(sQueryParametros,
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psParametros.setMaxRows(0);


		// Its one placeholder is a company code, bound as a long. CONNECT BY PRIOR
		// COD_FUNCIONAL_PADRE = COD_FUNCIONAL walks from the company's element up through its
		// parents. Each test on those levels (ACTUAL) is paired with that level's 'PRI' test
		// (PRIMARIO) to give N_PRIMARIO; a level without a 'PRI' test yields no rows because of
		// the inner join.
		String sQuerySuministroTest
			= "SELECT   ACTUAL.N_TEST_CALIDAD,   PRIMARIO.N_TEST_CALIDAD AS N_PRIMARIO,   ACTUAL.OPTIMIST_LOCK,   ACTUAL.N_DATOS_NIVEL_AGR,   ACTUAL.COD_TIPO_TEST,   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE,   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE,   CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD,   CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD   FROM   CENCMB_DATOS_NIVEL_AGR,   CENCMB_TEST_CALIDAD_NIVEL_AGR ACTUAL,   CENCMB_TEST_CALIDAD_NIVEL_AGR PRIMARIO,   CENCMB_TEST_CALIDAD ,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   ACTUAL.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR   AND   CENCMB_TEST_CALIDAD.N_TEST_CALIDAD=ACTUAL.N_TEST_CALIDAD   AND   (   PRIMARIO.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR   AND   PRIMARIO.COD_TIPO_TEST='PRI'   )   ORDER BY CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD";

		sQuerySuministroTest = replaceLanguage(sQuerySuministroTest,"LAN_i18N", strLanguageUser);

		psSuministroTest = conndbcencom.prepareStatement(sQuerySuministroTest,
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psSuministroTest.setMaxRows(0);

		// Its one placeholder is N_CONSUMOS, and only consumptions of type 'MEZ' match, giving one
		// row per mixture component. The (+) outer join keeps a consumption that has no test, with
		// a null DES_TEST_CALIDAD. The history join keeps only the highest N_HISTORICO of type
		// 'CON', so a consumption with no such history returns no rows. Rows are sorted by
		// IND_PRINCIPAL descending.
		String sQueryConsumoMezcla
			= "SELECT    "
			+"CENCMB_CONSUMOS.N_CONSUMOS ,    "
			+"CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS_COMB_MEZCLA ,    "
			+"CENCMB_CONSUMOS.COD_CONSUMO ,    "
			+"CENCMB_CONSUMOS.COD_VERSION ,    "
			+"CENCMB_CONSUMOS.COD_TIPO_CONSUMO ,    "
			+"CENCMB_CONSUMOS.COD_GRUPO ,    "
			+"CENCMB_CONSUMOS.FEC_RECALCULO ,    "
			+"CENCMB_CONSUMOS.CANTIDAD ,    "
			+"CENCMB_CONSUMOS.COD_UNIDAD ,    "
			+"CENCMB_CONSUMOS.N_USUARIO ,    "
			+"CENCMB_CONSUMOS.COD_EMPRESA ,    "
			+"CENCMB_CONSUMOS.FEC_HOR_ACT ,    "
			+"CENCMB_CONSUMOS.OPTIMIST_LOCK ,    "
			+"CENCMB_CONSUMOS.COD_TIPO_CALIDAD ,    "
			+"CENCMB_CONSUMOS.FEC_REGUL ,    "
			+"CENCMB_CONSUMOS.FEC_HOR_CONSUMO ,    "
			+"CENCMB_CONSUMOS.N_USUARIO_REGUL ,    "
			+"CENCMB_CONSUMOS.N_TEST_CALIDAD ,    "
			+"CENCMB_CONSUMOS.FEC_ALTA ,    "
			+"CENCMB_CONSUMOS.COD_TIPO_MUESTRA ,    "
			+"CENCMB_CONSUMOS.COD_TIPO_ANALISIS ,    "
			+"CENCMB_CONSUMOS.COD_LUGAR_MUESTREO ,    "
			+"CENCMB_CONSUMOS.COD_PER_CONSUMO ,    "
			+"CENCMB_CONSUMOS.COD_TERM_EN ,    "
			+"CENCMB_CONSUMOS.CRITERIO_CALIDAD ,    "
			+"CENCMB_CONSUMOS.CANTIDAD_ARRANQUE ,    "
			+"CENCMB_CONSUMOS.SUBELEMENTO ,    "
			+"CENCMB_HISTORICOS.OBSERVACIONES ,    "

			+"CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD AS CANTIDAD_COMPONENTE ,    "
			+"CENCMB_CONSUMOS_COMB_MEZCLA.N_USUARIO AS N_USUARIO_COMPONENTE ,    "
			+"CENCMB_CONSUMOS_COMB_MEZCLA.FEC_HOR_ACT AS FEC_HOR_ACT_COMPONENTE ,    "
			+"CENCMB_CONSUMOS_COMB_MEZCLA.OPTIMIST_LOCK AS OPTIMIST_LOCK_COMPONENTE ,    "
			+"CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC AS COD_ELEM_ALMAC_COMPONENTE ,    "
			+"CENCMB_CONSUMOS_COMB_MEZCLA.IND_PRINCIPAL ,    "
			+"CENCMB_CONSUMOS_COMB_MEZCLA.COD_TIPO_CALIDAD AS COD_TIPO_CALIDAD_COMPONENTE ,    "
			+"CENCMB_CONSUMOS_COMB_MEZCLA.COD_CONSUMO AS COD_CONSUMO_COMPONENTE ,    "
			+"CENCMB_CONSUMOS_COMB_MEZCLA.COD_TIPO_MUESTRA AS COD_TIPO_MUESTRA_COMPONENTE ,    "
			+"CENCMB_CONSUMOS_COMB_MEZCLA.COD_TIPO_ANALISIS AS COD_TIPO_ANALISIS_COMPONENTE ,    "
			+"CENCMB_CONSUMOS_COMB_MEZCLA.COD_LUGAR_MUESTREO AS COD_LUGAR_MUESTREO_COMPONENTE ,    "
			+"CENCMB_CONSUMOS_COMB_MEZCLA.CRITERIO_CALIDAD AS CRITERIO_CALIDAD_COMPONENTE ,    "
			+"CENCMB_CONSUMOS_COMB_MEZCLA.CALIDAD_DEFECTO,    "
			+"CENCMB_CONSUMOS_COMB_MEZCLA.ELEMENTO_CALIDAD ,    "
			+"CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD_ARRANQUE AS CANTIDAD_ARRANQUE_COMPONENTE ,    "
			+"CENCMB_CONSUMOS_COMB_MEZCLA.SUBELEMENTO AS SUBELEMENTO_COMPONENTE ,    "
			+"CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD,    "
			+"CENCMB_CONSUMOS.CANTIDAD_FACTURABLE,    "
			+"CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD_FACTURABLE AS CANTIDAD_FACTURABLE_COMPONENTE   "

			+"FROM    "
			+"CENCMB_CONSUMOS ,    "
			+"CENCMB_CONSUMOS_COMB_MEZCLA ,    "
			+"CENCMB_TEST_CALIDAD ,    "
			+"CENCMB_HISTORICOS   "

			+"WHERE    "
			+"CENCMB_CONSUMOS.N_CONSUMOS = ? AND    "
			+"CENCMB_CONSUMOS.N_TEST_CALIDAD = CENCMB_TEST_CALIDAD.N_TEST_CALIDAD ( + ) AND    "
			+"CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'MEZ' AND    "
			+"CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS AND    "
			+"CENCMB_HISTORICOS.N_HISTORICO= ( SELECT MAX ( N_HISTORICO ) "
			+"FROM CENCMB_HISTORICOS "
			+"WHERE    "
			+"CENCMB_HISTORICOS.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS AND    "
			+"CENCMB_HISTORICOS.COD_TIPO_DOCUMENTO = 'CON' )   "
			+"ORDER BY IND_PRINCIPAL DESC";

			sQueryConsumoMezcla = replaceLanguage(sQueryConsumoMezcla,"LAN_i18N", strLanguageUser);

			psConsumoMezcla = conndbcencom.prepareStatement(sQueryConsumoMezcla,
				nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			psConsumoMezcla.setMaxRows(0);



			// Returns all quality results of one sample, looked up by N_MUESTRAS_CONSUMOS and
			// ordered by result id; the id column is exposed as N_CALIDAD_RESULTADOS.
			String sQueryCalidadMuestra
				= "SELECT    "
				+"CENCMB_CALIDAD_CONSUMOS.N_CALIDAD_CONSUMOS AS N_CALIDAD_RESULTADOS ,    "
				+"CENCMB_CALIDAD_CONSUMOS.OPTIMIST_LOCK ,    "
				+"CENCMB_CALIDAD_CONSUMOS.COD_PARAMETRO ,    "
				+"CENCMB_CALIDAD_CONSUMOS.RESULTADO ,    "
				+"CENCMB_CALIDAD_CONSUMOS.COD_UNIDAD   "
				+"FROM    "
				+"CENCMB_CALIDAD_CONSUMOS ,    "
				+"CENCMB_MUESTRAS_CONSUMOS   "
				+"WHERE    "
				+"CENCMB_MUESTRAS_CONSUMOS.N_MUESTRAS_CONSUMOS=? AND    "
				+"CENCMB_CALIDAD_CONSUMOS.N_MUESTRAS_CONSUMOS=CENCMB_MUESTRAS_CONSUMOS.N_MUESTRAS_CONSUMOS   "
				+"ORDER BY    "
				+"CENCMB_CALIDAD_CONSUMOS.N_CALIDAD_CONSUMOS";

				sQueryCalidadMuestra = replaceLanguage(sQueryCalidadMuestra,"LAN_i18N", strLanguageUser);

				psCalidadMuestra = conndbcencom.prepareStatement(sQueryCalidadMuestra,
					nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				psCalidadMuestra.setMaxRows(0);



				// Returns at most one row, since it filters on the single sample id; the id is
				// exposed as N_CALIDAD_MUESTRAS.
				String sQueryMuestraSimple
					= "SELECT     "
					+"CENCMB_MUESTRAS_CONSUMOS.N_MUESTRAS_CONSUMOS AS N_CALIDAD_MUESTRAS,     "
					+"CENCMB_MUESTRAS_CONSUMOS.OPTIMIST_LOCK,     "
					+"CENCMB_MUESTRAS_CONSUMOS.COD_LUGAR_MUESTREO,     "
					+"CENCMB_MUESTRAS_CONSUMOS.TIPO_MUESTRA,     "
					+"CENCMB_MUESTRAS_CONSUMOS.COD_MUESTRA,     "
					+"CENCMB_MUESTRAS_CONSUMOS.COD_ANALISIS,     "
					+"CENCMB_MUESTRAS_CONSUMOS.FEC_ANALISIS,     "
					+"CENCMB_MUESTRAS_CONSUMOS.TIPO_ANALISIS,     "
					+"CENCMB_MUESTRAS_CONSUMOS.COD_EJEC_ANALISIS,     "
					+"CENCMB_MUESTRAS_CONSUMOS.COD_ESTADO,     "
					+"CENCMB_MUESTRAS_CONSUMOS.SELECCIONADA,     "
					+"CENCMB_MUESTRAS_CONSUMOS.CANT_PONDER,     "
					+"CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS,    "
					+"CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS_COMB_MEZCLA,    "
					+"CENCMB_MUESTRAS_CONSUMOS.COD_VERSION     "
					+"FROM     "
					+"CENCMB_MUESTRAS_CONSUMOS     "
					+"WHERE     "
					+"CENCMB_MUESTRAS_CONSUMOS.N_MUESTRAS_CONSUMOS=?";

				sQueryMuestraSimple = replaceLanguage(sQueryMuestraSimple,"LAN_i18N", strLanguageUser);

				psMuestraSimple = conndbcencom.prepareStatement(sQueryMuestraSimple,
					nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				psMuestraSimple.setMaxRows(0);













}


/**
* Replace all occurrences of a string within another string.
*
* @param aInput String to edit
* @param aOldPattern Portion to replace
* @param aNewPattern New data
* @return result String
*/
public static String replaceLanguage(final String aInput, final String aOldPattern, final String aNewPattern) {
	// Returning early is required, because indexOf of an empty pattern matches at startIdx every
	// time and the loop would never advance.
	if (aOldPattern.equals("")) {
		return aInput;
	}
	final StringBuffer result = new StringBuffer();
	int startIdx = 0;
	int idxOld = 0;
	// Replaces every occurrence, left to right and without overlaps: "a LAN_i18N b LAN_i18N" with
	// "ES" finds index 2, appends "a ES", jumps to 10, finds 13, appends " b ES", jumps to 21 (the
	// end), and returns "a ES b ES".
	while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
		result.append(aInput.substring(startIdx, idxOld));
		result.append(aNewPattern); // replace here
		startIdx = idxOld + aOldPattern.length();
	}
	result.append(aInput.substring(startIdx));
	return result.toString();
}

/**
 * Gets the connection with the database.
 * @return boolean
 */
private boolean openConnections()
{
	boolean bOk = true;
	strError = new String();

	// With an external connection nothing is opened and the result is true.
	if (!bSetConnection)
	{
		try
		{
			// Borrows only when no connection is held, so a repeated prepare without a close
			// reuses the connection already borrowed.
			if (conndbcencom == null)
			{
				conndbcencom = refPool.getConnection("dbcencom","CENCMB_CONS_LAB_SAMPLE_MODIFY_MIXTURE");
			}
		}
		catch (Exception excp)
		{
			// Any exception from the pool is turned into a false result with its message kept in
			// strError.
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
	}
	return   bOk;
}






/**
* Close the connection with the database
*
* @return boolean it says if there have been any problems freeing connection or not
*/
private boolean closeConnections()
{
	boolean bOk = true;
	strError = new String();

	// An external connection is left untouched, and true is returned.
	if(!bSetConnection)
	{
		try
		{
			if (conndbcencom != null)
			{
				refPool.freeConnection("dbcencom","CENCMB_CONS_LAB_SAMPLE_MODIFY_MIXTURE",conndbcencom);
			}
		}
		catch (Exception excp)
		{
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
		// Cleared even if freeing failed, so the next openConnections borrows a new connection
		// instead of reusing this one.
		conndbcencom = null;
	}
	return bOk;
}






/**
* Executes the query given
*
* @return boolean True if all the elements have been retrieved.
* @exception GcqsQuerySystemException
*/
private boolean executeQuerys() throws GcqsQuerySystemException
{
	try
	{
		// Results are collected locally, and vResultSet is replaced only after all eight queries
		// have run.
		Vector vResultSetAux = new Vector(8);

		Vector vArgTipoCombustible;
		Vector vResultTipoCombustible;
		vArgTipoCombustible = (Vector)vArguments.get(0);
		// Block 0 must hold exactly one String, which is bound to both language placeholders.
		if (vArgTipoCombustible.size() != 1)
		{
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		}
		psTipoCombustible.setString(1, (String)vArgTipoCombustible.get(0));
		psTipoCombustible.setString(2, (String)vArgTipoCombustible.get(0));
		vResultTipoCombustible = new Vector(2);
		vResultTipoCombustible.add(0, "CENCMB_TABLE_TCB_QUERY");
		vResultTipoCombustible.add(1, psTipoCombustible.executeQuery());
		vResultSetAux.add(0, vResultTipoCombustible);

		Vector vArgSubtipoCombustible;
		Vector vResultSubtipoCombustible;
		vArgSubtipoCombustible = (Vector)vArguments.get(1);
		if (vArgSubtipoCombustible.size() != 1)
		{
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		}
		psSubtipoCombustible.setString(1, (String)vArgSubtipoCombustible.get(0));
		psSubtipoCombustible.setString(2, (String)vArgSubtipoCombustible.get(0));
		vResultSubtipoCombustible = new Vector(2);
		vResultSubtipoCombustible.add(0, "CENCMB_TABLE_SCB_QUERY");
		vResultSubtipoCombustible.add(1, psSubtipoCombustible.executeQuery());
		vResultSetAux.add(1, vResultSubtipoCombustible);

		Vector vArgCombustibleDisponible;
		Vector vResultCombustibleDisponible;
		vArgCombustibleDisponible = (Vector)vArguments.get(2);
		if (vArgCombustibleDisponible.size() != 1)
		{
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		}
		psCombustibleDisponible.setString(1, (String)vArgCombustibleDisponible.get(0));
		psCombustibleDisponible.setString(2, (String)vArgCombustibleDisponible.get(0));
		// The single value in block 2 fills all four language placeholders of the fuel-list query.
		psCombustibleDisponible.setString(3, (String)vArgCombustibleDisponible.get(0));
		psCombustibleDisponible.setString(4, (String)vArgCombustibleDisponible.get(0));
		vResultCombustibleDisponible = new Vector(2);
		vResultCombustibleDisponible.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
		vResultCombustibleDisponible.add(1, psCombustibleDisponible.executeQuery());
		vResultSetAux.add(2, vResultCombustibleDisponible);

		Vector vArgParametros;
		Vector vResultParametros;
		vArgParametros = (Vector)vArguments.get(3);
		// Block 3 must be empty because the parameter-list query has no placeholders.
		if (vArgParametros.size() != 0)
		{
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		}
		vResultParametros = new Vector(2);
		vResultParametros.add(0, "CENCMB_GET_PARAMETER_LIST_QUERY");
		vResultParametros.add(1, psParametros.executeQuery());
		vResultSetAux.add(3, vResultParametros);

		Vector vArgSuministroTest;
		Vector vResultSuministroTest;
		vArgSuministroTest = (Vector)vArguments.get(4);
		if (vArgSuministroTest.size() != 1)
		{
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		}
		// The string is parsed as a double and then truncated, so "12.7" binds 12 and "1e3" binds
		// 1000; a non-numeric or null value throws, and that exception ends up as code -2.
		psSuministroTest.setLong(1, new Double((String)vArgSuministroTest.get(0)).longValue());
		vResultSuministroTest = new Vector(2);
		vResultSuministroTest.add(0, "CENCMB_GET_SUPPLY_TEST_QUERY");
		vResultSuministroTest.add(1, psSuministroTest.executeQuery());
		vResultSetAux.add(4, vResultSuministroTest);

		Vector vArgConsumoMezcla;
		Vector vResultConsumoMezcla;
		vArgConsumoMezcla = (Vector)vArguments.get(5);
		if (vArgConsumoMezcla.size() != 1)
		{
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		}
		// The consumption id is parsed the same way, by truncating a double.
		psConsumoMezcla.setLong(1, new Double((String)vArgConsumoMezcla.get(0)).longValue());
		vResultConsumoMezcla = new Vector(2);
		vResultConsumoMezcla.add(0, "CENCMB_GET_CONS_CONSUMO_MIXTURE");
		vResultConsumoMezcla.add(1, psConsumoMezcla.executeQuery());
		vResultSetAux.add(5, vResultConsumoMezcla);

		Vector vArgCalidadMuestra;
		Vector vResultCalidadMuestra;
		vArgCalidadMuestra = (Vector)vArguments.get(6);
		if (vArgCalidadMuestra.size() != 1)
		{
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		}
		// The sample id is parsed the same way, by truncating a double.
		psCalidadMuestra.setLong(1, new Double((String)vArgCalidadMuestra.get(0)).longValue());
		vResultCalidadMuestra = new Vector(2);
		vResultCalidadMuestra.add(0, "CENCMB_GET_CONS_LAB_SAMPLE_QUALITY_QUERY");
		vResultCalidadMuestra.add(1, psCalidadMuestra.executeQuery());
		vResultSetAux.add(6, vResultCalidadMuestra);

		Vector vArgMuestraSimple;
		Vector vResultMuestraSimple;
		vArgMuestraSimple = (Vector)vArguments.get(7);
		if (vArgMuestraSimple.size() != 1)
		{
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		}
		// Slot 7 also takes a sample id, parsed the same way, and returns that one sample row.
		psMuestraSimple.setLong(1, new Double((String)vArgMuestraSimple.get(0)).longValue());
		vResultMuestraSimple = new Vector(2);
		vResultMuestraSimple.add(0, "CENCMB_GET_CONS_SAMPLE_SINGLE_QUERY");
		vResultMuestraSimple.add(1, psMuestraSimple.executeQuery());
		vResultSetAux.add(7, vResultMuestraSimple);

		// Results become visible to getResultSet and getResults only here.
		vResultSet = vResultSetAux;
		return true;
	}
	catch(SQLException sqlex)
	{
		// Database errors become code -1.
		throw new GcqsQuerySystemException(-1, sqlex.toString());
	}
	catch(GcqsQuerySystemException ex)
	{
		// Argument-count errors pass through with their code 1.
		throw ex;
	}
	catch(Exception ex)
	{
		// Any other failure becomes code -2, such as a ClassCastException from a block element
		// that is not a String, or a parse error in a numeric argument.
		throw new GcqsQuerySystemException(-2, ex.toString());
	}
} //executeQuerys() method end
}
