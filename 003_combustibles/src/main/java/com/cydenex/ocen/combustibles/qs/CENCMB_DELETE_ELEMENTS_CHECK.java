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

/**
  * Query System Class Implementation
  *
  */
public class CENCMB_DELETE_ELEMENTS_CHECK implements IExecutorMethod
{
	/**
	 * openConnections, closeConnections and closeStatements share this field. Each starts it anew
	 * and fills it only on failure, one line per error.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;

	/**
	 * Once true, the caller owns conndbcencom, and this class neither takes it from nor returns it
	 * to the pool.
	 */
	private boolean bSetConnection = false;

	// ----------- Current statements ----------- 
	private PreparedStatement ps = null;

	// ----------- Pool information ----------- 
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;
	// -------------------------------------------

	/* ================================================
	 * init
	 * Initialize QS
	 *
	 * Return value: None
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		// vArgumentValues must hold one Vector whose single element is the code as a String.
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/* ================================================
	 * setConnection
	 * Assign database connection uses by QS.
	 *
	 * Return value: None
	 *
	 * Note: a null connection is ignored.
	 *       An assigned connection is not returned to the pool by closeStatements(); the caller must close it.
	 */
	public void setConnection(Connection conn)
	{
		// A null connection leaves the current one and its ownership unchanged.
		if (conn != null)
		{
			// This must run while bSetConnection is still false, so that a connection taken from
			// the pool is handed back before being replaced. Once the flag is set, openConnections
			// and closeConnections leave the connection alone, and nothing in this class resets
			// the flag.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/* ================================================
	 * getMaxNumberOfRecords
	 * Return the maximum number of records associated to set statement (block) parameters by index started in 0. Sorted by statement index.
	 * No limit is represented by 0.
	 */
	public Vector getMaxNumberOfRecords()
	{
		// There is one entry per prepared statement; this class has one, and 0 means no limit.
		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/* ================================================
	 * getResultSet
	 * Get database query response saved for further processing.
	 * All query response are enumerated by SQL query name and save internaly by implementation. This
	 * services is supposed to move query response by SQL query name. If SQL query name is not valid throw a NameNotFoundException.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only this one name is known. A null name throws NullPointerException, and so does a call
		// before any successful execute, since vResultSet is still null. The ResultSet handed out
		// is the live one that closeStatements closes.
		if ( strQueryName.equals("CENCMB_DELETE_ELEMENTS_CHECK") )
			return (ResultSet)(((Vector)(vResultSet.get(0))).get(1));

		// Any other name, including the same name in a different case, is rejected with code 13.
		throw new NameNotFoundException(13, strQueryName);
	}

	/* ================================================
	 * execute
	 * Interpreter the SQL query associated with this instance to which the last initial call was assigned.
	 * This services returns true when the query was executed.
	 */
	public boolean execute() throws GcqsQuerySystemException 
	{
		// This defaults to a forward-only result set; the overload below lets callers choose
		// another type.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/* ================================================
	 * execute
	 * Interpreter the SQL query associated with this instance to which the last initial call was assigned.
	 * This services returns true when the query was executed.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Errors from prepare (code 6 for a wrong number of argument blocks, or a failed pool
			// connection reported as code -1) and from executeQuerys leave as
			// GcqsQuerySystemException. A null vArguments, from calling execute before init,
			// escapes as NullPointerException because it is caught neither here nor in prepare.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		} 
	}

	/* ================================================
	 * execute
	 * Interpreter SQL query with given argument values by query name
	 * Also this services assigned a new group of values to arguments of associated block statement.
	 * Note: this quantity must be according to the number of block statement, otherwise throw a
	 *       GcqsQuerySystemException exception type.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/* ================================================
	 * execute
	 * Interpreter SQL query with given argument values by query name
	 * Also this services assigned a new group of values to arguments of associated block statement.
	 * Note: this quantity must be according to the number of block statement, otherwise throw a
	 *       GcqsQuerySystemException exception type.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// closeStatements also frees a pool connection, so prepare takes a fresh one. It
			// closes the previous call's statement and, with it, that call's ResultSet, so earlier
			// results must be read before this point. A close failure is reported as code -1 and
			// no query runs.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		} 
	}

	/* ================================================
	 * getResults
	 * Return results saved ininternaly from last interpreter response
	 *
	 * In: qs invokation by execute
	 * Out: records found by  all statement
	 */
	public Vector getResults()
	{
		return vResultSet;
	}

	/* ================================================
	 * closeStatements
	 * Close all internal process and database resources used by QS.
	 * return value: None
	 *
	 * Note: This services must be called in some implementation method.
	 *       Generally reside in a final block section.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;


		// ============== ps ==============
		try
		{ if (ps != null) ps.close();}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// The field is cleared even when close failed, so a later call does not try to close the
		// same statement again.
		ps = null;

		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	/* ==================================
	 * Implementation internal auxiliary methods
	 * ================================== */
	
	/**
	 * Generate and prepare the statement executed by QS
	 * 
	 * @param nBrowseMode - result set type of the statement
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Queries block execution
		if ( vArguments.size() != 1 )
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		// Open connections
		if ( !openConnections() )
			throw new SQLException(strError);

		// Prepare or create statement
		ps = conndbcencom.prepareStatement("select decode(sum(contador),0,0,1 ) as contador from ("
+"   select count(*) as contador from CENCMB_CONFIG_ENVIO_SIE where (COD_ALMACEN = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_CONT_COMB_ALMAC where (COD_ALMACEN = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_CONT_SERV_ALMAC where (COD_ALMACEN = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_CONT_SOLICITUDES where (COD_ALMACEN = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_ENTREGAS where (COD_ALMACEN = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_EXISTENCIAS where (COD_ALMACEN = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_EXIST_REGULARIZACIONES where (COD_ALMACEN = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_MARCOS_ENTREGA where (COD_ALMACEN_EXPED = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_MARCOS_ENTREGA where (COD_ALMACEN_ENTREGAS = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_OBS_INFORMES where (COD_ALMACEN = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_PREVPAGO_REPARTO where (COD_ALMACEN = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_VALOR_COMPRA_EXIST where (COD_ALMACEN = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_VALOR_COMPRA_US where (COD_ALMACEN = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_VALOR_CONS_EXIST where (COD_ALMACEN = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_CONFIG_ENVIO_SIE where (COD_CENTRAL = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_CONSUMOS_MEDIDAS where (COD_CENTRAL = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_CONSUMOS_PREVISTOS where (COD_CENTRAL = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_CONTRATOS_INF_OFICIALES where (COD_CENTRAL = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_CON_MEDIDAS_CALIDAD where (COD_CENTRAL = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_ENERGIAS_LINEAS where (COD_CENTRAL = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_INF_BDM where (COD_CENTRAL = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_MIX_CONSUMOS where (COD_CENTRAL = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_OBS_INFORMES where (COD_CENTRAL = to_char(? )) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_PARAM_CORREC_CALIDAD where (COD_CENTRAL = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_RATIOS_CONSUMO where (COD_CENTRAL = to_char(? )) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_RATIOS_SIE_CC_APUNTES where (COD_CENTRAL = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_SIE_CC_UUPP where (COD_CENTRAL = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_SUMIN_MAIL where (COD_CENTRAL = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_CONSUMOS where (COD_ELEM_ALMAC_SIMPLE = to_char(? )) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_CONSUMOS_AUT where (COD_ELEM_ALMAC_SIMPLE = to_char(? )) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_CONSUMOS_COMB_MEZCLA where (COD_ELEM_ALMAC = to_char(? )) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_ELEM_ALMAC_GRUPOS where (COD_ELEM_ALMAC = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_ENTREGAS where (COD_ELEM_ALMAC = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_EXISTENCIAS where (COD_ELEM_ALMAC = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_EXIST_REG_DET where (COD_ELEM_ALMAC = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_EXIST_TRASVASES where (COD_ELEM_ALMAC = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_EXIST_TRASVASES where (COD_ELEM_ALMAC2 = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_MARCOS_ENTREGA where (COD_ELEM_ALMAC_ENT = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_MARCOS_ENTREGA where (COD_ELEM_ALMAC_EXP = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_CONCEPTOS where (COD_EMPRESA = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_CONSUMOS where (COD_EMPRESA = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_CONSUMOS_AUT where (COD_EMPRESA = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_CONTRATOS where (COD_EMPRESA = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_CONT_SERVICIOS where (COD_EMPRESA = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_DATOS_NIVEL_AGR where (COD_EMPRESA = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_ENTREGAS where (COD_EMPRESA = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_FACTURAS where (COD_EMPRESA = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_PARAM_FUNC_COMB where (COD_EMPRESA = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_RATIOS_CONSUMO where (COD_EMPRESA = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_SIE_CC_CUENTAS where (COD_EMPRESA_SIE = to_char(? )) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_SIE_CC_UUPP where (COD_EMPRESA_SIE = to_char(? )) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_TEST_CALIDAD where (COD_EMPRESA = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_UNIDAD_SUMIN where (COD_EMPRESA = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_CONSUMOS where (COD_GRUPO = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_CONSUMOS_AUT where (COD_GRUPO = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_CONSUMOS_MEDIDAS where (COD_GRUPO = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_CONS_PREVISTO_NOM where (COD_GRUPO = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_ELEM_ALMAC_GRUPOS where (COD_GRUPO = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_ENERGIA_MEDIDAS where (COD_GRUPO = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_GRUPOS_TEST_CALIDAD where (COD_GRUPO = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_INF_BDM where (COD_GRUPO = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_MEDIDAS_GRUPOS where (COD_GRUPO = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_MIX_CONSUMOS where (COD_GRUPO = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_OBS_INFORMES where (COD_GRUPO = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_PARAM_CORREC_CALIDAD where (COD_GRUPO = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_RATIOS_CONSUMO_GRUPO where (COD_GRUPO = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_RATIOS_SIE_CC_APUNTES where (COD_GRUPO = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_SIE_CC_UUPP where (COD_GRUPO = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_CONTRATOS_COMB where (COD_MINA = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_UNIDAD_SUMIN where (COD_NAVIO = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_CONTRATOS_COMB where (COD_PUERTO_CARGA = ? ) and (rownum < 2)"
+" union all"
+"   select count(*) as contador from CENCMB_UNIDAD_SUMIN where (COD_PUERTO_CARGA = ? ) and (rownum < 2)"
+" )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// 0 means no row limit, matching the 0 in getMaxNumberOfRecords, and the query returns a
		// single row anyway. Where the SQL wraps the placeholder in to_char, the bound long is
		// compared as text, so 12 matches only the text '12', not '012' or '12.0'.
		ps.setMaxRows(0);
	}

	/**
	 * Open connection assigned by pool connection, represent by dbname and userid
	 * Unless a connection was assigned by setConnection. On failure fill strError descriptive
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		// With a connection given through setConnection, nothing is opened and true is returned.
		if ( !bSetConnection )
		{
			// =========== dbcencom ===========
			try
			{
				// A connection kept from an earlier call is reused instead of taking a second one
				// from the pool.
				if ( conndbcencom == null )
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_DELETE_ELEMENTS_CHECK");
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
	 * Close connection assigned by pool connection, represent by dbname and userid
	 * Close all connections.
	 *
	 * return true if ok and false with fill strerror descriptive of connection status 
	 */
	private boolean closeConnections()
	{
		// Error variables
		boolean bOk = true;

		// Reset variable error
		strError = new String();

		// A connection given through setConnection is left open; only a pool connection is freed
		// here.
		if ( !bSetConnection )
		{
			// =========== dbcencom ===========
			try
			{
				if ( conndbcencom != null )
					refPool.freeConnection("dbcencom", "CENCMB_DELETE_ELEMENTS_CHECK", conndbcencom);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";

				bOk = false;
			}
			// The reference is dropped even when freeing failed, so the next openConnections takes
			// a new pool connection.
			conndbcencom = null;
		}

		return bOk;
	}

	/**
	 * Execute query block assigned by last invokation
	 * Every placeholder of the query is bound to the same single argument
	 * 
	 *  return true once the query has been executed
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException 
	{
		// Response variables
		Vector vResultSetAux;

		try
		{
			// Initialize output response
			vResultSetAux = new Vector(1);


			// ------------------- Query: CENCMB_DELETE_ELEMENTS_CHECK -------------------
			// Check parameters
			Vector vQueryArgument = (Vector)vArguments.get(0);
	
			// Exactly one value, the code to check, is allowed; any other count fails with code 1
			// before anything is bound.
			if ( vQueryArgument.size() != 1 )
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

			
				// The statement has 72 placeholders and every one takes this same code, so one
				// value is checked against COD_ALMACEN, COD_CENTRAL, COD_ELEM_ALMAC, COD_EMPRESA,
				// COD_GRUPO and the other code columns at once. Each setLong index must match one
				// "?" in prepare, in text order, so adding or removing a subquery there means
				// adding or removing a binding here. The String goes through Double, so "12.9"
				// binds 12, "-3.5" binds -3, "1e3" binds 1000, "1e20" saturates to
				// 9223372036854775807 and "NaN" binds 0. A non-numeric string, a null element or a
				// non-String element ends as code -2 below.
				ps.setLong(1, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(2, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(3, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(4, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(5, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(6, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(7, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(8, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(9, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(10, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(11, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(12, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(13, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(14, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(15, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(16, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(17, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(18, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(19, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(20, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(21, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(22, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(23, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(24, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(25, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(26, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(27, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(28, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(29, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(30, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(31, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(32, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(33, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(34, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(35, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(36, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(37, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(38, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(39, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(40, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(41, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(42, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(43, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(44, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(45, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(46, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(47, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(48, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(49, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(50, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(51, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(52, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(53, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(54, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(55, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(56, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(57, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(58, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(59, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(60, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(61, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(62, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(63, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(64, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(65, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(66, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(67, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(68, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(69, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(70, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(71, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
				ps.setLong(72, new Double( (String)(vQueryArgument.get(0)) ).longValue() );
			
			// Element 0 is the name getResultSet looks up and element 1 the live ResultSet. The
			// aggregate always yields exactly one row, with contador 0 when the code appears in
			// none of the listed columns and 1 otherwise. Each subquery stops at its first match
			// through rownum < 2, so it counts 0 or 1, and decode folds any sum above 0 to 1. For
			// example, matches in three tables give a sum of 3 and contador 1.
			Vector vResultSetQuery = new Vector(2);

			// Query identificator
			vResultSetQuery.add(0, "CENCMB_DELETE_ELEMENTS_CHECK");
			
			// Execute query
			vResultSetQuery.add(1, ps.executeQuery());
			
			// Add query results and registers
			vResultSetAux.add(0, vResultSetQuery);
	
			// Save all responses
			vResultSet = vResultSetAux;
			// vResultSet is replaced just before this return, so any exception above leaves the
			// previous response in place.
			return true;
		}
		catch (java.sql.SQLException sqlex )
		{
			// Throw proper SQL exception
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			// Throw generated exception
			throw ex;
		}
		catch (Exception ex )
		{
			// Throw execution problem (Not SQLException)
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
}
