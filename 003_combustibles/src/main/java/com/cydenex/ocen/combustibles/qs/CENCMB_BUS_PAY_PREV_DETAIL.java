/*
 * Loads, with eight read-only SQL queries, the detail of one CENCMB_PREVIS_PAGO record and of its
 * supply unit, and hands the result sets back by query name. A caller sets a Vector of eight
 * argument Vectors, either through init followed by execute() or through execute(String, Vector).
 * Each execute closes the previous statements, then prepare checks the block count, takes a
 * connection and prepares all eight statements, and executeQuerys binds each block and runs the
 * queries in a fixed order. The results are kept in vResultSet as name/ResultSet pairs at
 * positions 0 to 7, which getResultSet and getResults read. The connection comes from the dbcencom
 * pool unless setConnection supplied one; in that case the handler neither fetches nor frees a
 * pooled connection.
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

/**
 * It implements a generic business query handler. This handler provides methods for querying
 * business retaining in memory the opened connections and the parsed query. The last formed query,
 * opened connections and data precompiled querys will be conserved by total all these objects in
 * order to optimize the future executions. When a connection is set it acts only through this, in
 * another case it picks up it of the pool of connections. This object conserves a precompiled query
 * of each one of the queries that form it.
 */
public class CENCMB_BUS_PAY_PREV_DETAIL  implements IExecutorMethod
{

	/**
	 * The error description messages.
	 */
	private String strError = null;

	/**
	 * The method name.
	 */
	private String strMethodName = null;

	/**
	 * The method arguments.
	 */
	private Vector vArguments = null;

	/**
	 * The result sets for each query.
	 */
	private Vector vResultSet = null; // Vector<Vector>(query name, ResultSet)

	/**
	 * The connection sets false by default.
	 */
	private boolean bSetConnection = false;

	/**
	 * The language.
	 */
	private String strLanguageUser = null;

	 /**
	  * The statement for query CENCMB_GET_PAY_PREV_DETAIL_CONCEPTS_QUERY.
	  */
	private PreparedStatement psConcepts = null;

	 /**
	  * The statement for query CENCMB_GET_PAY_PREV_DETAIL_CURRENCY_QUERY.
	  */
	private PreparedStatement psCurrency = null;

	 /**
	  * The statement for query CENCMB_GET_PAY_PREV_DETAIL_STORAGES_QUERY.
	  */
	private PreparedStatement psStorages = null;

	 /**
	  * The statement for query CENCMB_GET_PAY_PREV_DETAIL_TOTAL_QUERY.
	  */
	private PreparedStatement psTotal = null;

	 /**
	  * The statement for query CENCMB_GET_PAY_PREV_DETAIL_TOTAL_UD_QUERY.
	  */
	private PreparedStatement psTotalUd = null;

	 /**
	  * The statement for query CENCMB_GET_PAY_PREV_PRICES_FEC_QUERY.
	  */
	private PreparedStatement psPricesFec = null;

	 /**
	  * The statement for query CENCMB_GET_PAY_PREV_DETAIL_SUPPLIER_QUERY.
	  */
	private PreparedStatement psSupplier = null;

	 /**
	  * The statement for query CENCMB_GET_PAY_PREV_DETAIL_STORAGES_TRAS_QUERY.
	  */
	private PreparedStatement psStoragesTras = null;

	/**
	 * The instance of the class object that manages the connection pool.
	 */
	private Pool refPool = Pool.getInstance();

	/**
	 * The connection to the dbcencom database.
	 */
	private Connection conndbcencom = null;

	/**
	 * The constructor do nothing.
	 */
	public CENCMB_BUS_PAY_PREV_DETAIL () {}

	/**
	 * Initializes the handler with the values necessary to execute correctly. The method called is
	 * established.
	 * @param strMethod The method name.
	 * @param vArgumentValues The method arguments.
	 * @param lUserId The user identifier.
	 * @param strUserName The name of the user.
	 * @param lProfileId The user profile identifier.
	 * @param strLanguage The language selected by the user.
	 * @param strCountry The country selected by the user.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
		long lProfileId, String strLanguage, String strCountry)
	{
		// init only stores state; nothing reaches the database until one of the execute methods
		// runs.
		strMethodName = strMethod;
		// A null language throws NullPointerException here. The upper-cased value is what
		// replaceLanguage puts in place of any LAN_i18N marker in the query text.
		strLanguageUser = strLanguage.toUpperCase();
		// The Vector reference is kept as given and not checked here. prepare checks that there
		// are eight blocks, and executeQuerys checks the size of each block.
		vArguments = vArgumentValues;
	}

	/**
	 * Assigns a connection to be used by the handler. However it doesn't close this one.
	 * @param conn The connection to be assigned.
	 */
	public void setConnection(java.sql.Connection conn)
	{
		// A null argument is ignored, so the handler keeps its current mode and connection.
		if (conn != null)
		{
			// This runs while bSetConnection still holds its old value. A pooled connection held
			// from an earlier execute is therefore handed back to the pool before the field is
			// overwritten. If a connection was already set, closeConnections does nothing and the
			// earlier connection is simply dropped from the field.
			closeConnections();
			conndbcencom = conn;
			// From here on openConnections and closeConnections skip the pool, so this object
			// never frees or closes the caller's connection; closing it stays with the caller.
			// Nothing in this class sets the flag back to false.
			bSetConnection = true;
		}
	}

	/**
	 * Indicates the maximum number of retrieved records for each query.
	 * @return Vector with the maximum number of records for each query.
	 */
	public Vector getMaxNumberOfRecords()
	{
		// Holds eight entries, one per query, in the same order as positions 0 to 7 used by
		// getResultSet. Each entry is 0, which matches the setMaxRows(0) that prepare applies to
		// every statement; JDBC treats 0 as no row limit.
		Vector vMaxNumberOfRecords = new Vector(8);
		vMaxNumberOfRecords.add(0, new Integer(0)); // numRegistersBlockConcepts
		vMaxNumberOfRecords.add(1, new Integer(0)); // numRegistersBlockCurrency
		vMaxNumberOfRecords.add(2, new Integer(0)); // numRegistersBlockStorages
		vMaxNumberOfRecords.add(3, new Integer(0)); // numRegistersBlockTotal
		vMaxNumberOfRecords.add(4, new Integer(0)); // numRegistersBlockTotalUd
		vMaxNumberOfRecords.add(5, new Integer(0)); // numRegistersBlockPricesFec
		vMaxNumberOfRecords.add(6, new Integer(0)); // numRegistersBlockSupplier
		vMaxNumberOfRecords.add(7, new Integer(0)); // numRegistersBlockStoragesTras
		return vMaxNumberOfRecords;
	}

	/**
	 * It returns a result set of the previous executed query.
	 * @param strQueryName The name query for which extracting the result set.
	 * @return ResultSet object.
	 *
	 * @throws isf.domain.gcqs.NameNotFoundException If the query does not exist.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Each name maps to a fixed index in the vector built by executeQuerys, and element 1 of
		// that pair is the ResultSet (element 0 is the name). For example,
		// CENCMB_GET_PAY_PREV_DETAIL_TOTAL_QUERY maps to index 3 and so to psTotal's results.
		// Before any successful execute, vResultSet is null and this line throws
		// NullPointerException. A null strQueryName also fails on equals.
		if (strQueryName.equals("CENCMB_GET_PAY_PREV_DETAIL_CONCEPTS_QUERY")) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
		if (strQueryName.equals("CENCMB_GET_PAY_PREV_DETAIL_CURRENCY_QUERY")) return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		else
		if (strQueryName.equals("CENCMB_GET_PAY_PREV_DETAIL_STORAGES_QUERY")) return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		else
		if (strQueryName.equals("CENCMB_GET_PAY_PREV_DETAIL_TOTAL_QUERY")) return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		else
		if (strQueryName.equals("CENCMB_GET_PAY_PREV_DETAIL_TOTAL_UD_QUERY")) return (ResultSet)((Vector)vResultSet.get(4)).get(1);
		else
		if (strQueryName.equals("CENCMB_GET_PAY_PREV_PRICES_FEC_QUERY")) return (ResultSet)((Vector)vResultSet.get(5)).get(1);
		else
		if (strQueryName.equals("CENCMB_GET_PAY_PREV_DETAIL_SUPPLIER_QUERY")) return (ResultSet)((Vector)vResultSet.get(6)).get(1);
		else
		if (strQueryName.equals("CENCMB_GET_PAY_PREV_DETAIL_STORAGES_TRAS_QUERY")) return (ResultSet)((Vector)vResultSet.get(7)).get(1);
		else throw new NameNotFoundException(13, strQueryName); // Unknown query name
	}

	/**
	 * It executes the query established previously. It uses a forward-only, read-only cursor.
	 * @return True if the query execution has been correct.
	 *
	 * @throws isf.util.GcqsQuerySystemException If the query execution is not correct.
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		// Delegates with a forward-only cursor. init must already have stored the arguments;
		// otherwise vArguments is null, and the NullPointerException from prepare is neither
		// caught nor wrapped by execute(int).
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * It executes the query established previously. It uses the cursor given by the parameter to
	 * the synchronize the information in the result set with that of the source data sources.
	 * @param nBrowseMode The type of cursor to use.
	 * @return True if the query execution has been correct.
	 *
	 * @throws isf.util.GcqsQuerySystemException If the query execution is not correct.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{

		// A GcqsQuerySystemException from prepare (code 6) or from executeQuerys passes through
		// unchanged. An SQLException is wrapped with code -1; this covers a failed statement
		// close, a pool failure that prepare turns into an SQLException, and a failed
		// prepareStatement.
		try
		{
			// Uses the method name and argument blocks stored by init. The previous statements are
			// closed, then prepare rebuilds all eight statements before they run.
			closeStatements();
			// nBrowseMode becomes the result-set type of every prepareStatement call. For example,
			// ResultSet.TYPE_SCROLL_INSENSITIVE gives scrollable sets. The concurrency is always
			// CONCUR_READ_ONLY.
			prepare(nBrowseMode);
			// executeQuerys either returns true or throws, so true is the only value these execute
			// methods return.
			return executeQuerys();
		}catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}catch(SQLException ex)
		{
			// For example, a statement that fails to close becomes code -1, with the
			// SQLException's toString text as the message.
			throw new GcqsQuerySystemException(-1, ex.toString());
		}

	}

	/**
	 * It executes the established query. It uses a forward-only, read-only cursor.
	 * @param strMethod The method to execute.
	 * @param vArgumentsParam The values of the parameter for the querys that form the method.
	 * @return True if the query execution has been correct.
	 *
	 * @throws isf.util.GcqsQuerySystemException If the query execution is not correct.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		// Same as the three-argument form with ResultSet.TYPE_FORWARD_ONLY.
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

    /**
     * It executes the established query. It uses the cursor given by the parameter to 
     * synchronize the information in the result set with that of the source data sources.
     * @param strMethod The method to execute.
     * @param vArgumentsParam The values of the parameter for the querys that form the method.
     * @param nBrowseMode The type of cursor to use.
	 * @return True if the query execution has been correct.
	 *
	 * @throws isf.util.GcqsQuerySystemException If the query execution is not correct.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{

		// closeStatements runs before the new method name and arguments are stored. If closing
		// throws, the fields keep the previous call's values and nothing is prepared.
		try
		{
			closeStatements();
			strMethodName = strMethod;
			// prepare checks and executeQuerys binds these new argument blocks.
			vArguments = vArgumentsParam;
			// The new argument Vector must again hold exactly eight blocks, or prepare throws code
			// 6.
			prepare(nBrowseMode);
			return executeQuerys();
		}catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}

	}

    /**
     * Returns the result sets of each query of the established method. The sets should be
     * containing inside a object Vector. The first object contains the identifier of the business
     * query. The second object contains the ResultSet of the query.
     * @return Vector that contains the result sets of each query.
     */
	public Vector getResults()
	{
		// Returns the Vector object held in vResultSet itself. A later execute puts a new Vector
		// in the field, and its closeStatements closes the old statements, which under JDBC also
		// closes their result sets. Read the results before the next execute.
		return vResultSet;
	}

	/**
	 * It closes all objects statements.
	 *
	 * @throws java.sql.SQLException If they fail operation to close a statement.
	 */
	public void closeStatements() throws java.sql.SQLException
	{
		// Reset so that the message thrown at the end holds only this call's close failures.
		strError = new String();
		boolean bError = false;

		// Each close has its own try, so a failure on one statement does not stop the remaining
		// ones from closing. Each failure appends a line with its message, vendor error code and
		// SQLState. The same pattern repeats for all eight statements.
		try{if (psConcepts != null) psConcepts.close();} catch (java.sql.SQLException sqlex) {strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError = true;}
		// The field is nulled even when close threw. The next prepare therefore always builds a
		// fresh statement, and a repeated closeStatements does not touch this one again.
		psConcepts = null;

		try{if (psCurrency != null) psCurrency.close();} catch (java.sql.SQLException sqlex) {strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError = true;}
		psCurrency = null;

		try{if (psStorages != null) psStorages.close();} catch (java.sql.SQLException sqlex) {strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError = true;}
		psStorages = null;

		try{if (psTotal != null) psTotal.close();} catch (java.sql.SQLException sqlex) {strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError = true;}
		psTotal = null;

		try{if (psTotalUd != null) psTotalUd.close();} catch (java.sql.SQLException sqlex) {strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError = true;}
		psTotalUd = null;

		try{if (psPricesFec != null) psPricesFec.close();} catch (java.sql.SQLException sqlex) {strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError = true;}
		psPricesFec = null;

		try{if (psSupplier != null) psSupplier.close();} catch (java.sql.SQLException sqlex) {strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError = true;}
		psSupplier = null;

		try{if (psStoragesTras != null) psStoragesTras.close();} catch (java.sql.SQLException sqlex) {strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError = true;}
		psStoragesTras = null;

		// Because of the ||, closeConnections runs only when every statement closed without error.
		// In that case strError is reset inside it and then holds only the pool message. In both
		// cases the collected text becomes the SQLException message.
		if (bError || !closeConnections() ) throw new java.sql.SQLException(strError);

	}

	/**
	 * Builds the eight SQL strings and prepares them on one connection, in the order executeQuerys
	 * later binds and runs them. Only the block count is checked here; the size of each block is
	 * checked in executeQuerys.
	 */
	private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException
	{

		// Fails with code 6 before any connection is taken. For example, a Vector of seven blocks
		// stops here.
		if (vArguments.size()!=8) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		// When the pool cannot supply a connection, openConnections leaves its message in
		// strError, and that message becomes this SQLException; execute then wraps it as code -1.
		if (!openConnections() ) throw new java.sql.SQLException(strError);

		// The outer SELECT adds DES_CONCEPTO on top of DATOS, and DATOS is a UNION of four
		// branches. Placeholders 1 to 11 sit in the DECODE below. Placeholders 12 to 19 come in
		// pairs, one in each branch's PREFACTURAS view and one in its WHERE, and executeQuerys
		// binds the same record key to all eight.
		String sQueryConcepts = "";
		sQueryConcepts += "SELECT ";
		sQueryConcepts += "  DATOS.*, ";
		// Outer DECODE on COD_TIPO_CONCEPTO. If it equals placeholder 1, the description comes
		// from CENBDT_V_CLI. If it equals placeholder 4, the inner DECODE below is used. Otherwise
		// NOMBRE is used. The NVL(COD_IDIOMA, ?)=? pairs are bound twice from argument 4, so a
		// view row with a null COD_IDIOMA also matches.
		sQueryConcepts += "  DECODE (DATOS.COD_TIPO_CONCEPTO, ? , ";
		sQueryConcepts += "  		(SELECT CLI.DESCRIPCION FROM CENBDT_V_CLI CLI WHERE DATOS.NOMBRE = CLI.CODIGO AND NVL(CLI.COD_IDIOMA, ? )=? ), ";
		// The inner DECODE looks up COD_COND_PAGOS of the concept's service contract, and only
		// when the type equals placeholder 5 (bound to the same argument as 4). A value equal to
		// placeholder 6 takes the CENBDT_V_CSE description, and one equal to placeholder 9 takes
		// the CENBDT_V_TCS description. The inner DECODE has no default, so any other value gives
		// NULL.
		sQueryConcepts += "  	? , DECODE ((SELECT CONT_SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS CONT_SERV WHERE DATOS.COD_TIPO_CONCEPTO = ?  ";
		sQueryConcepts += "					AND DATOS.N_CONT_SERVICIOS = CONT_SERV.N_CONT_SERVICIOS), ";
		sQueryConcepts += "  			? , (SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE WHERE CSE.CODIGO = DATOS.NOMBRE ";
		sQueryConcepts += "  					    AND NVL(CSE.COD_IDIOMA, ? )=? ), ";
		sQueryConcepts += "  			? ,(SELECT TCS.DESCRIPCION FROM CENBDT_V_TCS TCS WHERE TCS.CODIGO = DATOS.NOMBRE ";
		sQueryConcepts += "  				                        AND NVL(TCS.COD_IDIOMA, ? )=? )), ";
		// The outer DECODE falls back to the concept's own NOM_CONCEPTO. Trace: with argument 0
		// set to "A", argument 1 set to "B" and a row of type "C", DES_CONCEPTO equals NOMBRE.
		sQueryConcepts += "	DATOS.NOMBRE) AS DES_CONCEPTO ";
		sQueryConcepts += "  FROM ";
		// Branch one takes concepts that have neither N_CONT_SERVICIOS nor N_CONTRATOS. Its
		// contract and price columns are typed NULLs (TO_CHAR, TO_NUMBER, TO_DATE), so the column
		// types line up with the later UNION branches, which fill them.
		sQueryConcepts += "  ( SELECT ";
		sQueryConcepts += "   CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO , ";
		sQueryConcepts += "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA , ";
		sQueryConcepts += "   CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO , ";
		sQueryConcepts += "   CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE , ";
		sQueryConcepts += "   (SELECT EMP_DES_CONTRATA FROM CENBDT_V_SUMINISTRADORES WHERE COD_CONTRATA = CENCMB_CONCEPTOS_MARCO.N_SUMIN) AS SUMINISTRADOR , ";
		sQueryConcepts += "   TO_CHAR ( NULL ) AS CODIGO , ";
		sQueryConcepts += "   'NO' AS CONCEPTOS_ASOCIADOS , ";
		sQueryConcepts += "   CENCMB_MARCOS_ENTREGA.COD_MARCO , ";
		sQueryConcepts += "   CENCMB_MARCOS_ENTREGA.NOM_MARCO , ";
		sQueryConcepts += "   CENCMB_MARCOS_ENTREGA.NUM_NIVEL NUM_NIVEL , ";
		sQueryConcepts += "   CENCMB_MARCOS_ENTREGA.NUM_NODO NUM_NODO , ";
		sQueryConcepts += "   CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_CONC.OPTIMIST_LOCK OPTIMIST_LOCK_CONC , ";
		sQueryConcepts += "   PREFACTURAS.N_PREFACTURAS, ";
		sQueryConcepts += "   PREFACTURAS.N_GRUPO_DESVIOS , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_CONC.COSTE_EST_INI , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_CONC.PORC_IVA_ESTIM , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_CONC.IMPORTE_IVA_ESTIMADO , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_CONC.COSTE_REAL , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_CONC.IMPORTE_IVA_REAL , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_SERV.N_PREVPAGO_SERV , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_SERV.NUM_UNIDADES , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_SERV.PRECIO_UNIT , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_SERV.N_MONEDA , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS_MARCO , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_SERV.OPTIMIST_LOCK OPTIMIST_LOCK_SERV , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_SERV.N_CONTSERV_CONCEPTOS , ";
		sQueryConcepts += "   TO_NUMBER ( NULL ) COD_UNIDAD , ";
		sQueryConcepts += "   TO_CHAR ( NULL ) COD_TERM_EN , ";
		sQueryConcepts += "   TO_NUMBER ( NULL ) N_CONTSERV_PRECIOS_DET , ";
		sQueryConcepts += "   TO_DATE ( NULL ) FEC_DESDE , ";
		sQueryConcepts += "   TO_DATE ( NULL ) FEC_HASTA , ";
		sQueryConcepts += "   TO_CHAR ( NULL ) COD_CATEGORIA , ";
		sQueryConcepts += "   TO_CHAR ( NULL ) COD_TIPO_PERIODO , ";
		sQueryConcepts += "   TO_CHAR ( NULL ) AS CONDICIONADO_SEGUN , ";
		sQueryConcepts += "   TO_CHAR ( NULL ) AS REFERIDO_A , ";
		sQueryConcepts += "   TO_NUMBER(NULL) AS N_CONT_SERVICIOS ";
		sQueryConcepts += "  FROM ";
		sQueryConcepts += "   CENCMB_PREVIS_PAGO , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_CONC , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_SERV , ";
		sQueryConcepts += "   CENCMB_MARCOS_ENTREGA , ";
		sQueryConcepts += "   CENCMB_CONCEPTOS_MARCO, ";
		// The PREFACTURAS view lists pre-invoices on the same supply unit for the concepts of this
		// CENCMB_PREVIS_PAGO record. It is repeated identically in every branch, each time with
		// its own placeholder.
		sQueryConcepts += "   (select  ";
		sQueryConcepts += "				CENCMB_PREFACTURAS.N_PREFACTURAS as N_PREFACTURAS, ";
		sQueryConcepts += "				CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO as CTO_MARCO_PREFACTURA, ";
		sQueryConcepts += "				CENCMB_PREFACTURAS.N_GRUPO_DESVIOS as N_GRUPO_DESVIOS ";
		sQueryConcepts += "		 from CENCMB_PREFACTURAS,CENCMB_PREVPAGO_CONC,CENCMB_PREVIS_PAGO where ";
		sQueryConcepts += "		CENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ? AND ";
		sQueryConcepts += "		CENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO AND ";
		sQueryConcepts += "		CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO  ";
		sQueryConcepts += "   AND CENCMB_PREFACTURAS.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN ";
		// Pre-invoices whose COD_PREFAC starts with the four characters 'PFD/' are left out of the
		// view.
		sQueryConcepts += "   AND SUBSTR(CENCMB_PREFACTURAS.COD_PREFAC, 1, 4) <> 'PFD/') PREFACTURAS ";
		sQueryConcepts += "  WHERE ";
		sQueryConcepts += "   CENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ? AND ";
		sQueryConcepts += "   CENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO AND ";
		sQueryConcepts += "   CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO=CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND ";
		// With the (+) on CENCMB_PREVPAGO_SERV, a concept that has no service line still appears,
		// with its service columns NULL.
		sQueryConcepts += "   CENCMB_PREVPAGO_SERV.N_PREVPAGO_CONC ( + ) =CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC AND ";
		sQueryConcepts += "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN AND ";
		sQueryConcepts += "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND ";
		// These two IS NULL tests define branch one. Branches two to four each require a matching
		// service contract or contract instead.
		sQueryConcepts += "   CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS IS NULL AND ";
		sQueryConcepts += "   CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NULL ";
		// The outer join keeps concepts without a pre-invoice. A concept with two matching
		// pre-invoices yields two rows.
		sQueryConcepts += "   AND PREFACTURAS.CTO_MARCO_PREFACTURA ( + ) = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO ";
		// UNION, not UNION ALL, so identical rows from any branch collapse into one.
		sQueryConcepts += "  UNION ";
		sQueryConcepts += "  SELECT ";
		sQueryConcepts += "   CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO , ";
		sQueryConcepts += "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA , ";
		sQueryConcepts += "   CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO , ";
		sQueryConcepts += "   CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE , ";
		sQueryConcepts += "   (SELECT EMP_DES_CONTRATA FROM CENBDT_V_SUMINISTRADORES WHERE COD_CONTRATA = CENCMB_CONCEPTOS_MARCO.N_SUMIN) AS SUMINISTRADOR , ";
		// In Oracle the empty literal '' is NULL, so CODIGO is NULL when the concept has no
		// service contract.
		sQueryConcepts += "   DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO , ";
		// For service-contract concepts, CONCEPTOS_ASOCIADOS is 'SI' when the contract's
		// COD_COND_PAGOS is 'GEN' and 'NO' otherwise. For example, 'GEN' gives 'SI' and any other
		// code gives 'NO'.
		sQueryConcepts += "   DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS , ";
		sQueryConcepts += "   CENCMB_MARCOS_ENTREGA.COD_MARCO , ";
		sQueryConcepts += "   CENCMB_MARCOS_ENTREGA.NOM_MARCO , ";
		sQueryConcepts += "   CENCMB_MARCOS_ENTREGA.NUM_NIVEL NUM_NIVEL , ";
		sQueryConcepts += "   CENCMB_MARCOS_ENTREGA.NUM_NODO NUM_NODO , ";
		sQueryConcepts += "   CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_CONC.OPTIMIST_LOCK OPTIMIST_LOCK_CONC , ";
		sQueryConcepts += "   PREFACTURAS.N_PREFACTURAS, ";
		sQueryConcepts += "   PREFACTURAS.N_GRUPO_DESVIOS , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_CONC.COSTE_EST_INI , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_CONC.PORC_IVA_ESTIM , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_CONC.IMPORTE_IVA_ESTIMADO , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_CONC.COSTE_REAL , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_CONC.IMPORTE_IVA_REAL , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_SERV.N_PREVPAGO_SERV , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_SERV.NUM_UNIDADES , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_SERV.PRECIO_UNIT , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_SERV.N_MONEDA , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS_MARCO , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_SERV.OPTIMIST_LOCK OPTIMIST_LOCK_SERV , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_SERV.N_CONTSERV_CONCEPTOS , ";
		sQueryConcepts += "   CENCMB_CONTSERV_PRECIOS.COD_UNIDAD , ";
		sQueryConcepts += "   CENCMB_CONTSERV_PRECIOS.COD_TERM_EN , ";
		sQueryConcepts += "   CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS_DET , ";
		sQueryConcepts += "   CENCMB_CONTSERV_PRECIOS_DET.FEC_DESDE , ";
		sQueryConcepts += "   CENCMB_CONTSERV_PRECIOS_DET.FEC_HASTA , ";
		sQueryConcepts += "   CENCMB_CONTSERV_PRECIOS_DET.COD_CATEGORIA , ";
		sQueryConcepts += "   CENCMB_CONTSERV_PRECIOS_DET.COD_TIPO_PERIODO , ";
		sQueryConcepts += "   CENCMB_CONTSERV_PRECIOS.CONDICIONADO_SEGUN AS CONDICIONADO_SEGUN , ";
		sQueryConcepts += "   CENCMB_CONTSERV_PRECIOS.COD_MAGNITUD AS REFERIDO_A , ";
		sQueryConcepts += "   CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ";
		sQueryConcepts += "  FROM ";
		sQueryConcepts += "   CENCMB_PREVIS_PAGO , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_CONC , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_SERV , ";
		sQueryConcepts += "   CENCMB_MARCOS_ENTREGA , ";
		sQueryConcepts += "   CENCMB_CONCEPTOS_MARCO , ";
		sQueryConcepts += "   CENCMB_CONT_SERVICIOS , ";
		sQueryConcepts += "   CENCMB_CONTSERV_PRECIOS , ";
		sQueryConcepts += "   CENCMB_CONTSERV_PRECIOS_DET, ";		
		sQueryConcepts += "   (select  ";
		sQueryConcepts += "				CENCMB_PREFACTURAS.N_PREFACTURAS as N_PREFACTURAS, ";
		sQueryConcepts += "				CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO as CTO_MARCO_PREFACTURA, ";
		sQueryConcepts += "				CENCMB_PREFACTURAS.N_GRUPO_DESVIOS as N_GRUPO_DESVIOS ";
		sQueryConcepts += "		 from CENCMB_PREFACTURAS,CENCMB_PREVPAGO_CONC,CENCMB_PREVIS_PAGO where ";
		sQueryConcepts += "		CENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ? AND ";
		sQueryConcepts += "		CENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO AND ";
		sQueryConcepts += "		CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO  ";
		sQueryConcepts += "   AND CENCMB_PREFACTURAS.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN ";
		sQueryConcepts += "   AND SUBSTR(CENCMB_PREFACTURAS.COD_PREFAC, 1, 4) <> 'PFD/') PREFACTURAS ";
		sQueryConcepts += "  WHERE ";
		sQueryConcepts += "   CENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ? AND ";
		sQueryConcepts += "   CENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO AND ";
		sQueryConcepts += "   CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO=CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND ";
		sQueryConcepts += "   CENCMB_PREVPAGO_SERV.N_PREVPAGO_CONC ( + ) =CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC AND ";
		sQueryConcepts += "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN AND ";
		sQueryConcepts += "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND ";
		// Branch two inner-joins the service contract named by the concept. Its prices and price
		// details are joined with (+).
		sQueryConcepts += "   CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS AND ";
		sQueryConcepts += "   CENCMB_CONTSERV_PRECIOS.N_CONT_SERVICIOS ( + ) = CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS AND ";
		sQueryConcepts += "   CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS ( + ) = CENCMB_CONTSERV_PRECIOS.N_CONTSERV_PRECIOS AND ";
		// This condition is the only one without (+). A branch-two row therefore appears only when
		// the service line's N_CONTSERV_PRECIOS_DET equals a price detail reached through the
		// contract's prices.
		sQueryConcepts += "   CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS_DET = CENCMB_PREVPAGO_SERV.N_CONTSERV_PRECIOS_DET ";
		sQueryConcepts += "   AND PREFACTURAS.CTO_MARCO_PREFACTURA ( + ) = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO ";
		// Branch three covers concepts tied to a contract. Unit and delivery-term columns come
		// from CENCMB_CONTRATOS_COMB, and the price period comes from CENCMB_CONT_COMB_PRECIOS
		// through the service line's N_CONT_COMB_PRECIOS.
		sQueryConcepts += "  UNION ";
		sQueryConcepts += "  SELECT ";
		sQueryConcepts += "   CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO , ";
		sQueryConcepts += "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA , ";
		sQueryConcepts += "   CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO , ";
		sQueryConcepts += "   CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE , ";
		sQueryConcepts += "   (SELECT EMP_DES_CONTRATA FROM CENBDT_V_SUMINISTRADORES WHERE COD_CONTRATA = CENCMB_CONCEPTOS_MARCO.N_SUMIN) AS SUMINISTRADOR , ";
		sQueryConcepts += "   DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) AS CODIGO , ";
		sQueryConcepts += "   DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) AS CONCEPTOS_ASOCIADOS , ";
		sQueryConcepts += "   CENCMB_MARCOS_ENTREGA.COD_MARCO , ";
		sQueryConcepts += "   CENCMB_MARCOS_ENTREGA.NOM_MARCO , ";
		sQueryConcepts += "   CENCMB_MARCOS_ENTREGA.NUM_NIVEL NUM_NIVEL , ";
		sQueryConcepts += "   CENCMB_MARCOS_ENTREGA.NUM_NODO NUM_NODO , ";
		sQueryConcepts += "   CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_CONC.OPTIMIST_LOCK OPTIMIST_LOCK_CONC , ";
		sQueryConcepts += "   PREFACTURAS.N_PREFACTURAS, ";
		sQueryConcepts += "   PREFACTURAS.N_GRUPO_DESVIOS , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_CONC.COSTE_EST_INI , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_CONC.PORC_IVA_ESTIM , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_CONC.IMPORTE_IVA_ESTIMADO , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_CONC.COSTE_REAL , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_CONC.IMPORTE_IVA_REAL , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_SERV.N_PREVPAGO_SERV , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_SERV.NUM_UNIDADES , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_SERV.PRECIO_UNIT , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_SERV.N_MONEDA , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS_MARCO , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_SERV.OPTIMIST_LOCK OPTIMIST_LOCK_SERV , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_SERV.N_CONTSERV_CONCEPTOS , ";
		sQueryConcepts += "   CENCMB_CONTRATOS_COMB.COD_UNIDAD , ";
		sQueryConcepts += "   CENCMB_CONTRATOS_COMB.COD_TERM_EN , ";
		sQueryConcepts += "   TO_NUMBER ( NULL ) N_CONTSERV_PRECIOS_DET , ";
		sQueryConcepts += "   CENCMB_CONT_COMB_PRECIOS.FEC_DESDE AS FEC_DESDE , ";
		sQueryConcepts += "   CENCMB_CONT_COMB_PRECIOS.FEC_HASTA AS FEC_HASTA , ";
		sQueryConcepts += "   NULL AS COD_CATEGORIA , ";
		sQueryConcepts += "   NULL AS COD_TIPO_PERIODO , ";
		sQueryConcepts += "   TO_CHAR ( NULL ) AS CONDICIONADO_SEGUN , ";
		sQueryConcepts += "   TO_CHAR ( NULL ) AS REFERIDO_A , ";
		sQueryConcepts += "   TO_NUMBER(NULL) AS N_CONT_SERVICIOS ";
		sQueryConcepts += "  FROM ";
		sQueryConcepts += "   CENCMB_MARCOS_ENTREGA , ";
		sQueryConcepts += "   CENCMB_CONCEPTOS_MARCO , ";
		sQueryConcepts += "   CENCMB_CONTRATOS , ";
		sQueryConcepts += "   CENCMB_CONTRATOS_COMB , ";
		sQueryConcepts += "   CENCMB_PREVIS_PAGO , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_CONC , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_SERV , ";
		sQueryConcepts += "   CENCMB_CONT_COMB_PRECIOS, ";
		sQueryConcepts += "   (select  ";
		sQueryConcepts += "				CENCMB_PREFACTURAS.N_PREFACTURAS as N_PREFACTURAS, ";
		sQueryConcepts += "				CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO as CTO_MARCO_PREFACTURA, ";
		sQueryConcepts += "				CENCMB_PREFACTURAS.N_GRUPO_DESVIOS as N_GRUPO_DESVIOS ";
		sQueryConcepts += "		 from CENCMB_PREFACTURAS,CENCMB_PREVPAGO_CONC,CENCMB_PREVIS_PAGO where ";
		sQueryConcepts += "		CENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ? AND ";
		sQueryConcepts += "		CENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO AND ";
		sQueryConcepts += "		CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO  ";
		sQueryConcepts += "   AND CENCMB_PREFACTURAS.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN ";
		sQueryConcepts += "   AND SUBSTR(CENCMB_PREFACTURAS.COD_PREFAC, 1, 4) <> 'PFD/') PREFACTURAS ";
		sQueryConcepts += "  WHERE ";
		sQueryConcepts += "   CENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ? AND ";
		sQueryConcepts += "   CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO=CENCMB_PREVIS_PAGO.N_PREVIS_PAGO AND ";
		sQueryConcepts += "   CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO=CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND ";
		sQueryConcepts += "   CENCMB_PREVPAGO_SERV.N_PREVPAGO_CONC ( + ) =CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC AND ";
		sQueryConcepts += "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN AND ";
		sQueryConcepts += "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND ";
		sQueryConcepts += "   CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONCEPTOS_MARCO.N_CONTRATOS AND ";
		// Branch three takes COD_TIPO_CONTRATO other than 'MAR' and branch four takes 'MAR', so a
		// contract with a non-null type lands in just one of them. With a null type, neither test
		// is true and the concept appears in neither branch.
		sQueryConcepts += "   CENCMB_CONTRATOS.COD_TIPO_CONTRATO <> 'MAR' AND ";
		sQueryConcepts += "   CENCMB_CONTRATOS_COMB.N_CONTRATOS ( + ) = CENCMB_CONTRATOS.N_CONTRATOS AND ";
		// The outer join keeps service lines with no price reference; FEC_DESDE and FEC_HASTA are
		// then NULL.
		sQueryConcepts += "   CENCMB_CONT_COMB_PRECIOS.N_CONT_COMB_PRECIOS ( + ) = CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS ";
		sQueryConcepts += "   AND PREFACTURAS.CTO_MARCO_PREFACTURA ( + ) = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO ";
		// Branch four handles 'MAR' contracts. Unit and term come from CENCMB_CONTMARCO_COMB, and
		// the period comes from CENCMB_CONT_COMB_PRECIOS_MARCO through the service line's
		// N_CONT_COMB_PRECIOS_MARCO.
		sQueryConcepts += "  UNION ";
		sQueryConcepts += "  SELECT ";
		sQueryConcepts += "   CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO , ";
		sQueryConcepts += "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA , ";
		sQueryConcepts += "   CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO , ";
		sQueryConcepts += "   CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE , ";
		sQueryConcepts += "   (SELECT EMP_DES_CONTRATA FROM CENBDT_V_SUMINISTRADORES WHERE COD_CONTRATA = CENCMB_CONCEPTOS_MARCO.N_SUMIN) AS SUMINISTRADOR , ";
		sQueryConcepts += "   DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) AS CODIGO , ";
		sQueryConcepts += "   DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) AS CONCEPTOS_ASOCIADOS , ";
		sQueryConcepts += "   CENCMB_MARCOS_ENTREGA.COD_MARCO , ";
		sQueryConcepts += "   CENCMB_MARCOS_ENTREGA.NOM_MARCO , ";
		sQueryConcepts += "   CENCMB_MARCOS_ENTREGA.NUM_NIVEL NUM_NIVEL , ";
		sQueryConcepts += "   CENCMB_MARCOS_ENTREGA.NUM_NODO NUM_NODO , ";
		sQueryConcepts += "   CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_CONC.OPTIMIST_LOCK OPTIMIST_LOCK_CONC , ";
		sQueryConcepts += "   PREFACTURAS.N_PREFACTURAS, ";
		sQueryConcepts += "   PREFACTURAS.N_GRUPO_DESVIOS , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_CONC.COSTE_EST_INI , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_CONC.PORC_IVA_ESTIM , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_CONC.IMPORTE_IVA_ESTIMADO , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_CONC.COSTE_REAL , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_CONC.IMPORTE_IVA_REAL , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_SERV.N_PREVPAGO_SERV , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_SERV.NUM_UNIDADES , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_SERV.PRECIO_UNIT , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_SERV.N_MONEDA , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS_MARCO , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_SERV.OPTIMIST_LOCK OPTIMIST_LOCK_SERV , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_SERV.N_CONTSERV_CONCEPTOS , ";
		sQueryConcepts += "   CENCMB_CONTMARCO_COMB.COD_UNIDAD , ";
		sQueryConcepts += "   CENCMB_CONTMARCO_COMB.COD_TERM_EN , ";
		sQueryConcepts += "   TO_NUMBER ( NULL ) N_CONTSERV_PRECIOS_DET , ";
		sQueryConcepts += "   CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_DESDE AS FEC_DESDE , ";
		sQueryConcepts += "   CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_HASTA AS FEC_HASTA , ";
		sQueryConcepts += "   NULL AS COD_CATEGORIA , ";
		sQueryConcepts += "   NULL AS COD_TIPO_PERIODO , ";
		sQueryConcepts += "   TO_CHAR ( NULL ) AS CONDICIONADO_SEGUN , ";
		sQueryConcepts += "   TO_CHAR ( NULL ) AS REFERIDO_A , ";
		sQueryConcepts += "   TO_NUMBER(NULL) AS N_CONT_SERVICIOS ";
		sQueryConcepts += "  FROM ";
		sQueryConcepts += "   CENCMB_MARCOS_ENTREGA , ";
		sQueryConcepts += "   CENCMB_CONCEPTOS_MARCO , ";
		sQueryConcepts += "   CENCMB_CONTRATOS , ";
		sQueryConcepts += "   CENCMB_CONTRATOS_COMB , ";
		sQueryConcepts += "   CENCMB_CONTMARCO_COMB , ";
		sQueryConcepts += "   CENCMB_PREVIS_PAGO , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_CONC , ";
		sQueryConcepts += "   CENCMB_PREVPAGO_SERV , ";
		sQueryConcepts += "   CENCMB_CONT_COMB_PRECIOS_MARCO, ";
		sQueryConcepts += "   (select  ";
		sQueryConcepts += "				CENCMB_PREFACTURAS.N_PREFACTURAS as N_PREFACTURAS, ";
		sQueryConcepts += "				CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO as CTO_MARCO_PREFACTURA, ";
		sQueryConcepts += "				CENCMB_PREFACTURAS.N_GRUPO_DESVIOS as N_GRUPO_DESVIOS ";
		sQueryConcepts += "		 from CENCMB_PREFACTURAS,CENCMB_PREVPAGO_CONC,CENCMB_PREVIS_PAGO where ";
		sQueryConcepts += "		CENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ? AND ";
		sQueryConcepts += "		CENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO AND ";
		sQueryConcepts += "		CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO  ";
		sQueryConcepts += "   AND CENCMB_PREFACTURAS.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN ";
		sQueryConcepts += "   AND SUBSTR(CENCMB_PREFACTURAS.COD_PREFAC, 1, 4) <> 'PFD/') PREFACTURAS ";
		sQueryConcepts += "  WHERE ";
		sQueryConcepts += "   CENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ? AND ";
		sQueryConcepts += "   CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO=CENCMB_PREVIS_PAGO.N_PREVIS_PAGO AND ";
		sQueryConcepts += "   CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO=CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND ";
		sQueryConcepts += "   CENCMB_PREVPAGO_SERV.N_PREVPAGO_CONC ( + ) =CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC AND ";
		sQueryConcepts += "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN AND ";
		sQueryConcepts += "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND ";
		sQueryConcepts += "   CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONCEPTOS_MARCO.N_CONTRATOS AND ";
		sQueryConcepts += "   CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'MAR' AND ";
		sQueryConcepts += "   CENCMB_CONTRATOS_COMB.N_CONTRATOS ( + ) = CENCMB_CONTRATOS.N_CONTRATOS AND ";
		// This chain of (+) joins leaves the unit, term and period columns NULL when no
		// CONTMARCO_COMB row exists for the contract's CONTRATOS_COMB row.
		sQueryConcepts += "   CENCMB_CONTMARCO_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND ";
		sQueryConcepts += "   CENCMB_CONT_COMB_PRECIOS_MARCO.N_CONT_COMB_PRECIOS ( + ) = CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS_MARCO ";
		sQueryConcepts += "   AND PREFACTURAS.CTO_MARCO_PREFACTURA ( + ) = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO ";
		// The union is sorted by NUM_NIVEL and then NUM_NODO inside DATOS; the outer SELECT has no
		// ORDER BY of its own.
		sQueryConcepts += "  ORDER BY NUM_NIVEL , NUM_NODO ) DATOS";
		// Any LAN_i18N marker is swapped for the upper-cased language from init before preparing.
		// The same step follows each of the eight queries.
		sQueryConcepts = replaceLanguage(sQueryConcepts,"LAN_i18N", strLanguageUser);
		// Prepared with the caller's cursor type and read-only concurrency, on the connection that
		// openConnections just ensured.
		psConcepts = conndbcencom.prepareStatement(sQueryConcepts, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit under JDBC, and every statement here gets the same setting.
		psConcepts.setMaxRows(0);


		// Returns every CENCMB_PREVPAGO_MONEDAS row of the record, bound from block 1.
		String sQueryCurrency = "";
		sQueryCurrency += "SELECT ";
		sQueryCurrency += "  CENCMB_PREVPAGO_MONEDAS.N_PREVPAGO_MONEDAS, ";
		sQueryCurrency += "  CENCMB_PREVPAGO_MONEDAS.N_MONEDA, ";
		sQueryCurrency += "  CENCMB_PREVPAGO_MONEDAS.COD_TIPO_CAMBIO, ";
		sQueryCurrency += "  CENCMB_PREVPAGO_MONEDAS.OPTIMIST_LOCK ";
		sQueryCurrency += "FROM ";
		sQueryCurrency += "  CENCMB_PREVPAGO_MONEDAS ";
		sQueryCurrency += "WHERE ";
		sQueryCurrency += "  CENCMB_PREVPAGO_MONEDAS.N_PREVIS_PAGO=?";
		sQueryCurrency = replaceLanguage(sQueryCurrency,"LAN_i18N", strLanguageUser);
		psCurrency = conndbcencom.prepareStatement(sQueryCurrency, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psCurrency.setMaxRows(0);


		// Lists distribution rows of the record that have no MES, paired with the delivery frames
		// of the record's supply unit that share their storage code.
		String sQueryStorages = "";
		// UNIQUE is Oracle's synonym for DISTINCT, so a frame with several matching 'TRA'
		// deliveries still yields one row per distinct column set.
		sQueryStorages += "SELECT UNIQUE ";
		sQueryStorages += "  CENCMB_PREVPAGO_REPARTO.N_PREVPAGO_REPARTO , ";
		sQueryStorages += "  CENCMB_PREVPAGO_REPARTO.COD_ALMACEN , ";
		sQueryStorages += "  CENCMB_PREVPAGO_REPARTO.PORC_ESTIM , ";
		sQueryStorages += "  CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM , ";
		sQueryStorages += "  CENCMB_PREVPAGO_REPARTO.PORC_REAL , ";
		sQueryStorages += "  CENCMB_PREVPAGO_REPARTO.VALOR_REAL , ";
		sQueryStorages += "  CENCMB_PREVPAGO_REPARTO.CANTIDAD_ESTIM , ";
		sQueryStorages += "  CENCMB_PREVPAGO_REPARTO.CANTIDAD_REAL , ";
		sQueryStorages += "  CENCMB_PREVPAGO_REPARTO.OPTIMIST_LOCK , ";
		sQueryStorages += "  CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM_ENERG , ";
		sQueryStorages += "  CENCMB_PREVPAGO_REPARTO.VALOR_REAL_ENERG, ";
		sQueryStorages += "  CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA , ";
		sQueryStorages += "  CENCMB_MARCOS_ENTREGA.N_MARCO_ANT, ";
		sQueryStorages += "  CENCMB_ENTREGAS.COD_ESTADO ";
		sQueryStorages += "FROM ";
		sQueryStorages += "  CENCMB_PREVPAGO_REPARTO, ";
		sQueryStorages += "  CENCMB_MARCOS_ENTREGA, ";
		sQueryStorages += "  CENCMB_ENTREGAS, ";
		sQueryStorages += "  CENCMB_UNIDAD_SUMIN, ";
		sQueryStorages += "  CENCMB_PREVIS_PAGO ";
		sQueryStorages += "WHERE ";
		sQueryStorages += "  CENCMB_PREVPAGO_REPARTO.N_PREVIS_PAGO=? AND ";
		sQueryStorages += "  CENCMB_PREVPAGO_REPARTO.N_PREVIS_PAGO=CENCMB_PREVIS_PAGO.N_PREVIS_PAGO AND ";
		sQueryStorages += "  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN AND ";
		sQueryStorages += "  CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND ";
		// Plain equality is never true for NULL. The second test lets a distribution row with no
		// COD_ALMACEN match frames that have no COD_ALMACEN_ENTREGAS.
		sQueryStorages += "  (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS OR ";
		sQueryStorages += "  (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN IS NULL AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IS NULL)) AND ";
		sQueryStorages += "  CENCMB_ENTREGAS.N_MARCOS_ENTREGA ( + ) =CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND ";
		// Putting the (+) on the constant makes the 'TRA' test part of the outer join. A frame
		// with no 'TRA' delivery therefore stays in the result with COD_ESTADO NULL instead of
		// being filtered out.
		sQueryStorages += "  CENCMB_ENTREGAS.COD_ESTADO ( + ) = 'TRA' AND ";
		sQueryStorages += "  CENCMB_PREVPAGO_REPARTO.MES IS NULL ";
		sQueryStorages += "ORDER BY CENCMB_PREVPAGO_REPARTO.N_PREVPAGO_REPARTO";
		sQueryStorages = replaceLanguage(sQueryStorages,"LAN_i18N", strLanguageUser);
		psStorages = conndbcencom.prepareStatement(sQueryStorages, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psStorages.setMaxRows(0);


		// The query has two branches. The first returns one row per invoice on the record's supply
		// unit, carrying that invoice's COD_ESTADO. The second returns the record once with a NULL
		// state when the unit has no invoices.
		String sQueryTotal = "";
		sQueryTotal += "SELECT ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.N_PREVIS_PAGO , ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.COD_TIPO_REVISION , ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.CONTABILIZADA , ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.N_MONEDA , ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.FEC_ALTA , ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.COD_ESTADO_CONTAB , ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.CANTIDAD_ESTIM_INIC , ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.CANTIDAD_REAL , ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.COD_UNIDAD, ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.COD_PROC_CANT, ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.COD_TERM_EN, ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.COSTE_ESTIM_PREV , ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.COSTE_REAL_PREV , ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.OBSERVACIONES , ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV , ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.VALOR_REAL_PREV , ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.OPTIMIST_LOCK , ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.PCI_ESTIMADO , ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.PCI , ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV_ENERG , ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.VALOR_REAL_PREV_ENERG, ";
		sQueryTotal += "  CENCMB_FACTURAS.COD_ESTADO AS COD_ESTADO_FACTURA ";
		sQueryTotal += "FROM ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO, ";
		sQueryTotal += "  CENCMB_FACTURAS ";
		sQueryTotal += "WHERE ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.N_PREVIS_PAGO=? ";
		sQueryTotal += "  AND CENCMB_FACTURAS.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN ";
		sQueryTotal += "UNION ";
		sQueryTotal += "SELECT ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.N_PREVIS_PAGO , ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.COD_TIPO_REVISION , ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.CONTABILIZADA , ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.N_MONEDA , ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.FEC_ALTA , ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.COD_ESTADO_CONTAB , ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.CANTIDAD_ESTIM_INIC , ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.CANTIDAD_REAL , ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.COD_UNIDAD, ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.COD_PROC_CANT, ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.COD_TERM_EN, ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.COSTE_ESTIM_PREV , ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.COSTE_REAL_PREV , ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.OBSERVACIONES , ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV , ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.VALOR_REAL_PREV , ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.OPTIMIST_LOCK , ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.PCI_ESTIMADO , ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.PCI , ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV_ENERG , ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.VALOR_REAL_PREV_ENERG, ";
		sQueryTotal += "  NULL AS COD_ESTADO_FACTURA ";
		sQueryTotal += "FROM ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO ";
		sQueryTotal += "WHERE ";
		sQueryTotal += "  CENCMB_PREVIS_PAGO.N_PREVIS_PAGO=? ";
		// NOT EXISTS makes the branches exclusive. For example, with invoices in states X and Y
		// the result has two rows (identical states collapse through UNION); with no invoices it
		// has one row. Both placeholders take the same value, which is why executeQuerys binds it
		// twice.
		sQueryTotal += "  AND NOT EXISTS(SELECT * FROM CENCMB_FACTURAS WHERE N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN)";
		sQueryTotal = replaceLanguage(sQueryTotal,"LAN_i18N", strLanguageUser);
		psTotal = conndbcencom.prepareStatement(sQueryTotal, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psTotal.setMaxRows(0);


		// Sums CANTIDAD_ENT_PAGO and takes the latest FECHA_RECALCULO for the deliveries of the
		// supply unit bound from block 4. With aggregates and no GROUP BY it always returns one
		// row; when nothing matches, both columns are NULL.
		String sQueryTotalUd = "";
		sQueryTotalUd += "SELECT SUM(CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO) CANTIDAD_TOTAL, ";
		sQueryTotalUd += " 	 MAX(CENCMB_ENTREGAS.FECHA_RECALCULO) FEC_RECALCULO";
		sQueryTotalUd += " FROM CENCMB_ENTREGAS, CENCMB_UNIDAD_SUMIN, CENCMB_MARCOS_ENTREGA ";
		sQueryTotalUd += " WHERE CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ? ";
		sQueryTotalUd += " AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ";
		// Only deliveries under the unit's frame at level 2, node 1 count.
		sQueryTotalUd += " AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2 ";
		sQueryTotalUd += " AND CENCMB_MARCOS_ENTREGA.NUM_NODO=1 ";
		sQueryTotalUd += " AND CENCMB_ENTREGAS.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA ";
		sQueryTotalUd += " AND CENCMB_ENTREGAS.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ";
		// Deliveries in state PEN or REC are excluded, as are regularized ones (FEC_REGUL set). A
		// NULL COD_ESTADO also fails NOT IN.
		sQueryTotalUd += " AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ('PEN', 'REC')";
		sQueryTotalUd += " AND CENCMB_ENTREGAS.FEC_REGUL IS NULL";
		sQueryTotalUd = replaceLanguage(sQueryTotalUd,"LAN_i18N", strLanguageUser);
		psTotalUd = conndbcencom.prepareStatement(sQueryTotalUd, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psTotalUd.setMaxRows(0);


		// For each price period of the supply unit's contract, or of its framework contract,
		// returns the latest delivery timestamp that falls inside that period.
		String sQueryPricesFec = "";
		sQueryPricesFec += "SELECT MAX ( CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS ) FEC_HOR_ENTREGA_TS , ";
		sQueryPricesFec += "   CENCMB_CONT_COMB_PRECIOS.N_CONT_COMB_PRECIOS , ";
		sQueryPricesFec += "   CENCMB_CONT_COMB_PRECIOS.FEC_DESDE , ";
		sQueryPricesFec += "   CENCMB_CONT_COMB_PRECIOS.FEC_HASTA , ";
		sQueryPricesFec += "   CENCMB_CONT_COMB_PRECIOS_MARCO.N_CONT_COMB_PRECIOS N_CONT_COMB_PRECIOS_MARCO , ";
		sQueryPricesFec += "   CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_DESDE FEC_DESDE_MARCO , ";
		sQueryPricesFec += "   CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_HASTA FEC_HASTA_MARCO ";
		sQueryPricesFec += "FROM CENCMB_ENTREGAS , ";
		sQueryPricesFec += "   CENCMB_UNIDAD_SUMIN , ";
		sQueryPricesFec += "   CENCMB_MARCOS_ENTREGA , ";
		sQueryPricesFec += "   CENCMB_CONTRATOS_COMB , ";
		sQueryPricesFec += "   CENCMB_CONTMARCO_COMB , ";
		sQueryPricesFec += "   CENCMB_CONT_COMB_PRECIOS , ";
		sQueryPricesFec += "   CENCMB_CONT_COMB_PRECIOS_MARCO ";
		sQueryPricesFec += "WHERE CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ? ";
		sQueryPricesFec += "   AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ";
		sQueryPricesFec += "   AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2 ";
		sQueryPricesFec += "   AND CENCMB_MARCOS_ENTREGA.NUM_NODO=1 ";
		sQueryPricesFec += "   AND CENCMB_ENTREGAS.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA ";
		sQueryPricesFec += "   AND CENCMB_ENTREGAS.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ";
		sQueryPricesFec += "   AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' , 'REC' ) ";
		// A NULL COD_REFERENCIA makes <> unknown, so such deliveries are excluded as well as those
		// marked 'MERMA'.
		sQueryPricesFec += "   AND CENCMB_ENTREGAS.COD_REFERENCIA <> 'MERMA' ";
		sQueryPricesFec += "AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB ";
		// Both framework-contract joins are outer. A unit without a framework contract still takes
		// part through its own contract's prices.
		sQueryPricesFec += "AND CENCMB_CONTMARCO_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB ";
		sQueryPricesFec += "AND CENCMB_CONT_COMB_PRECIOS_MARCO.N_CONTMARCO_COMB ( + ) = CENCMB_CONTMARCO_COMB.N_CONTMARCO_COMB ";
		sQueryPricesFec += "AND CENCMB_CONT_COMB_PRECIOS.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ";
		sQueryPricesFec += "AND ";
		sQueryPricesFec += "   ( ";
		// A delivery counts if it lies in the contract's price period or in the framework price
		// period. Each side first requires that a price row exists.
		sQueryPricesFec += "    ( CENCMB_CONT_COMB_PRECIOS.N_CONT_COMB_PRECIOS IS NOT NULL ";
		sQueryPricesFec += "   AND ";
		// The upper bound is FEC_HASTA's day at 23:59:59, so a period ending on day D includes a
		// delivery at D 18:30, which a plain BETWEEN on a midnight FEC_HASTA would leave out.
		sQueryPricesFec += "    CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN CENCMB_CONT_COMB_PRECIOS.FEC_DESDE AND TO_DATE ( CONCAT ( TO_CHAR ( CENCMB_CONT_COMB_PRECIOS.FEC_HASTA , 'YYYY-MM-DD' ) , ' 23.59.59' ) , 'YYYY-MM-DD HH24.MI.SS' ) ";
		sQueryPricesFec += "    ) ";
		sQueryPricesFec += "OR ";
		sQueryPricesFec += "    ( CENCMB_CONT_COMB_PRECIOS_MARCO.N_CONT_COMB_PRECIOS IS NOT NULL ";
		sQueryPricesFec += "  AND ";
		sQueryPricesFec += "   CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_DESDE AND TO_DATE ( CONCAT ( TO_CHAR ( CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_HASTA , 'YYYY-MM-DD' ) , ' 23.59.59' ) , 'YYYY-MM-DD HH24.MI.SS' ) ";
		sQueryPricesFec += "    ) ";
		sQueryPricesFec += "   ) ";
		// One row per combination of contract period and framework period. MAX picks the last
		// delivery within each combination.
		sQueryPricesFec += "GROUP BY ";
		sQueryPricesFec += "   CENCMB_CONT_COMB_PRECIOS.N_CONT_COMB_PRECIOS , ";
		sQueryPricesFec += "   CENCMB_CONT_COMB_PRECIOS.FEC_DESDE , ";
		sQueryPricesFec += "   CENCMB_CONT_COMB_PRECIOS.FEC_HASTA , ";
		sQueryPricesFec += "   CENCMB_CONT_COMB_PRECIOS_MARCO.N_CONT_COMB_PRECIOS , ";
		sQueryPricesFec += "   CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_DESDE , ";
		sQueryPricesFec += "   CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_HASTA";
		sQueryPricesFec = replaceLanguage(sQueryPricesFec,"LAN_i18N", strLanguageUser);
		psPricesFec = conndbcencom.prepareStatement(sQueryPricesFec, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psPricesFec.setMaxRows(0);


		// Resolves the supplier of the contract behind the supply unit's fuel contract. All joins
		// are inner, so a missing link in the chain gives no row.
		String sQuerySupplier = "";
		sQuerySupplier += "SELECT ";
		sQuerySupplier += "  CENCMB_CONTRATOS.N_SUMIN , ";
		// For example, COD_EXTERNO 'E7' and EMP_DES_CONTRATA 'NAME' produce 'E7-NAME'.
		sQuerySupplier += "  CENBDT_V_SUMINISTRADORES.COD_EXTERNO||'-'||CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS NOMBRE ";
		sQuerySupplier += "FROM ";
		sQuerySupplier += "  CENCMB_UNIDAD_SUMIN , ";
		sQuerySupplier += "  CENCMB_CONTRATOS_COMB , ";
		sQuerySupplier += "  CENCMB_CONTRATOS , ";
		sQuerySupplier += "  CENBDT_V_SUMINISTRADORES ";
		sQuerySupplier += "WHERE ";
		sQuerySupplier += "  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=? ";
		sQuerySupplier += "  AND ";
		sQuerySupplier += "  CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB=CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB ";
		sQuerySupplier += "  AND ";
		sQuerySupplier += "  CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONTRATOS_COMB.N_CONTRATOS ";
		sQuerySupplier += "  AND ";
		sQuerySupplier += "  CENBDT_V_SUMINISTRADORES.COD_CONTRATA=CENCMB_CONTRATOS.N_SUMIN";
		sQuerySupplier = replaceLanguage(sQuerySupplier,"LAN_i18N", strLanguageUser);
		psSupplier = conndbcencom.prepareStatement(sQuerySupplier, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psSupplier.setMaxRows(0);


		// Lists the transfer lines of the record. These belong to frames whose
		// N_UNIDAD_SUMIN_EXPED is the record's supply unit, grouped to one row per central,
		// storage, target unit and frame.
		String sQueryStoragesTras = "";
		sQueryStoragesTras += "SELECT ";
		sQueryStoragesTras += "	MIN(Q1.N_PREVPAGO_TRASVASE) N_PREVPAGO_TRASVASE, ";
		sQueryStoragesTras += "	MIN(Q1.N_PREVIS_PAGO) N_PREVIS_PAGO, ";
		sQueryStoragesTras += "	MIN(Q1.OPTIMIST_LOCK) OPTIMIST_LOCK, ";
		sQueryStoragesTras += "	Q1.COD_CENTRAL, ";
		sQueryStoragesTras += "	Q1.COD_ALMACEN_ENTREGAS, ";
		sQueryStoragesTras += "	Q1.COD_ALMACEN, ";
		sQueryStoragesTras += "	MIN(Q1.CANTIDAD_ESTIM) CANTIDAD_ESTIM, ";
		sQueryStoragesTras += "	Q1.N_UNIDAD_SUMIN_TRASVASE N_UNIDAD_SUMIN_TRASVASE, ";
		sQueryStoragesTras += "	MIN(Q1.PORC_ESTIM) PORC_ESTIM, ";
		sQueryStoragesTras += "	MIN(Q1.MES) MES, ";
		sQueryStoragesTras += "	Q1.N_MARCOS_ENTREGA N_MARCOS_ENTREGA, ";
		sQueryStoragesTras += "	Q1.N_MARCO_ANT N_MARCO_ANT, ";
		// The constant TRASVASE = 1 marks every row of this set.
		sQueryStoragesTras += "	1 TRASVASE, ";
		sQueryStoragesTras += "	MIN(Q1.CANTIDAD_REAL) CANTIDAD_REAL ";
		sQueryStoragesTras += "FROM  ";
		sQueryStoragesTras += " 	(SELECT  ";
		sQueryStoragesTras += "  	PPT.N_PREVPAGO_TRASVASE, ";
		sQueryStoragesTras += "  	PPT.N_PREVIS_PAGO, ";
		sQueryStoragesTras += "  	PPT.OPTIMIST_LOCK, ";
		// The central is the element whose COD_FUNCIONAL is the COD_FUNCIONAL_PADRE of the frame's
		// storage element. Oracle raises an error if such a scalar subquery returns more than one
		// row.
		sQueryStoragesTras += "  	(SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS WHERE COD_FUNCIONAL = (SELECT COD_FUNCIONAL_PADRE FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ME.COD_ALMACEN_ENTREGAS)) COD_CENTRAL, ";
		sQueryStoragesTras += "  	ME.COD_ALMACEN_ENTREGAS, ";
		sQueryStoragesTras += "  	PPT.COD_ALMACEN, ";
		sQueryStoragesTras += "  	PPT.CANTIDAD_ESTIM, ";
		sQueryStoragesTras += "  	PPT.N_UNIDAD_SUMIN_TRASVASE, ";
		sQueryStoragesTras += "  	PPT.PORC_ESTIM, ";
		sQueryStoragesTras += "  	PPT.MES, ";
		sQueryStoragesTras += "  	ME.N_MARCOS_ENTREGA, ";
		sQueryStoragesTras += "  	ME.N_MARCO_ANT, ";
		sQueryStoragesTras += "  	1 TRASVASE, ";
		// Inside this subquery the aliases ME and US shadow the outer ones. The sum therefore
		// covers deliveries under every frame that ships from the record's supply unit, within
		// that unit's FEC_CURSO window, and the same value appears on every row.
		sQueryStoragesTras += "  	(SELECT  ";
		sQueryStoragesTras += "  	 SUM(ENT.CANTIDAD_ENT_PAGO) CANTIDAD ";
		sQueryStoragesTras += "  	FROM  ";
		sQueryStoragesTras += "  	 CENCMB_ENTREGAS ENT,  ";
		sQueryStoragesTras += "  	 CENCMB_MARCOS_ENTREGA ME,  ";
		sQueryStoragesTras += "  	 CENCMB_UNIDAD_SUMIN US ";
		sQueryStoragesTras += "  	WHERE  ";
		sQueryStoragesTras += "  	 US.N_UNIDAD_SUMIN = PP.N_UNIDAD_SUMIN ";
		sQueryStoragesTras += "  	 AND ME.N_UNIDAD_SUMIN_EXPED = PP.N_UNIDAD_SUMIN ";
		sQueryStoragesTras += "  	 AND ME.N_MARCOS_ENTREGA = ENT.N_MARCOS_ENTREGA  ";
		// Only deliveries in state NOR, CONV or LEV that are not regularized are summed.
		sQueryStoragesTras += "  	 AND ENT.COD_ESTADO IN ('NOR', 'CONV', 'LEV') ";
		sQueryStoragesTras += "  	 AND ENT.FEC_REGUL IS NULL ";
		sQueryStoragesTras += "  	 AND ENT.FECHA_RECALCULO BETWEEN US.FEC_CURSO ";
		// When the unit has no FEC_CIERRE_CONTABLE, the window runs up to the current SYSDATE.
		sQueryStoragesTras += "  	 AND DECODE(US.FEC_CIERRE_CONTABLE, NULL, SYSDATE, US.FEC_CIERRE_CONTABLE)) CANTIDAD_REAL ";
		sQueryStoragesTras += "  	FROM  ";
		sQueryStoragesTras += "  	 CENCMB_MARCOS_ENTREGA ME, ";
		sQueryStoragesTras += "  	 CENCMB_PREVPAGO_TRASVASE PPT, ";
		sQueryStoragesTras += "  	 CENCMB_PREVIS_PAGO PP, ";
		sQueryStoragesTras += "  	 CENCMB_UNIDAD_SUMIN US ";
		sQueryStoragesTras += "  	WHERE  ";
		// This is the only placeholder in the query, bound from block 7.
		sQueryStoragesTras += "  	 PP.N_PREVIS_PAGO = ? ";
		sQueryStoragesTras += "  	 AND PP.N_UNIDAD_SUMIN = ME.N_UNIDAD_SUMIN_EXPED ";
		// The (+) is followed by conditions on PPT without (+) (MES IS NULL and the
		// N_UNIDAD_SUMIN_TRASVASE match), so a row needs a transfer line without MES for the
		// frame's unit.
		sQueryStoragesTras += "  	 AND PP.N_PREVIS_PAGO = PPT.N_PREVIS_PAGO (+) ";
		sQueryStoragesTras += "  	 AND US.N_UNIDAD_SUMIN = ME.N_UNIDAD_SUMIN  ";
		sQueryStoragesTras += "  	 AND PPT.MES IS NULL  ";
		sQueryStoragesTras += "						 AND ME.N_UNIDAD_SUMIN = PPT.N_UNIDAD_SUMIN_TRASVASE ";
		// Supply units are excluded when their COD_ESTADO equals one of the VALOR entries stored
		// in CENBDT_GLOBAL_CTE under the two listed keys.
		sQueryStoragesTras += "  	 AND US.COD_ESTADO NOT IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE IN ('CMB_req_udsumin_state_bor','CMB_req_udsumin_state_abi'))) Q1 ";
		// Grouping collapses duplicate transfer lines for the same storage and frame. MIN picks
		// one value for each remaining column.
		sQueryStoragesTras += "GROUP BY ";
		sQueryStoragesTras += "	Q1.COD_CENTRAL, ";
		sQueryStoragesTras += "	Q1.COD_ALMACEN_ENTREGAS, ";
		sQueryStoragesTras += "	Q1.COD_ALMACEN, ";
		sQueryStoragesTras += "	Q1.N_UNIDAD_SUMIN_TRASVASE, ";
		sQueryStoragesTras += "	Q1.N_MARCOS_ENTREGA, ";
		sQueryStoragesTras += "	Q1.N_MARCO_ANT";
		sQueryStoragesTras = replaceLanguage(sQueryStoragesTras,"LAN_i18N", strLanguageUser);
		psStoragesTras = conndbcencom.prepareStatement(sQueryStoragesTras, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psStoragesTras.setMaxRows(0);
	}

	/**
	 * Replaces every occurrence of aOldPattern in aInput with aNewPattern, scanning left to right.
	 * For example, ("x LAN_i18N y LAN_i18N", "LAN_i18N", "ES") gives "x ES y ES". Input without
	 * the pattern comes back with the same content. A null argument throws NullPointerException.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		// indexOf("") matches at startIdx every time and startIdx would never advance, so an empty
		// pattern returns the input at once to avoid an endless loop.
		if (aOldPattern.equals("")) return aInput;
		StringBuffer result= new StringBuffer();
		int startIdx = 0;int idxOld = 0;		
		// After each match the search resumes just past the replaced text, so a replacement that
		// itself contains the pattern is not scanned again.
		while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 )
		{
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );
			startIdx = idxOld + aOldPattern.length();		
		}
		// Appends whatever follows the last match, or the whole input when there was no match.
		result.append( aInput.substring(startIdx) );
		return result.toString();	
	}

	/**
	 * Ensures conndbcencom is usable before prepare. Returns false with strError filled only when
	 * the pool call throws; in set-connection mode it returns true without touching anything.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try
			{
				// A connection is fetched only when none is held; it is requested from the
				// dbcencom pool under this class's name.
				if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_PAY_PREV_DETAIL");
			}
			catch(Exception excp)
			{
				// The exception text is kept for prepare, which throws it as an SQLException.
				strError+= "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Returns a pooled connection to the pool. Returns false with strError filled when freeing
	 * fails. In set-connection mode it does nothing and returns true.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try
			{
				// The pool name and owner name match those used in openConnections.
				if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_BUS_PAY_PREV_DETAIL", conndbcencom);
			}
			catch(Exception excp)
			{
				strError+= "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Nulled even when freeing failed, so the next openConnections asks the pool for a new
			// connection.
			conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * Binds each argument block to its statement and runs the eight queries in index order, so
	 * block i feeds query i. A count error or failure in a later block throws after the earlier
	 * queries have already run.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{

		try
		{

			// Results are gathered in a local Vector, so vResultSet changes only after all eight
			// queries succeed.
			Vector vResultSetAux = new Vector(8);

			// Block 0 must hold exactly six Strings: positions 0 to 4 are bound as text and
			// position 5 as the record key.
			Vector vConceptsArguments = (Vector) vArguments.get(0);
			if (vConceptsArguments.size()!=6) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// Mapping of block 0 to placeholders: 1 from position 0; 2, 3, 7, 8, 10 and 11 from
			// position 4; 4 and 5 from position 1; 6 from position 2; 9 from position 3; 12 to 19
			// from position 5.
			psConcepts.setString(1, (String)vConceptsArguments.get(0) );
			psConcepts.setString(2, (String)vConceptsArguments.get(4) );
			psConcepts.setString(3, (String)vConceptsArguments.get(4) );
			psConcepts.setString(4, (String)vConceptsArguments.get(1) );
			psConcepts.setString(5, (String)vConceptsArguments.get(1) );
			psConcepts.setString(6, (String)vConceptsArguments.get(2) );
			psConcepts.setString(7, (String)vConceptsArguments.get(4) );
			psConcepts.setString(8, (String)vConceptsArguments.get(4) );
			psConcepts.setString(9, (String)vConceptsArguments.get(3) );
			psConcepts.setString(10, (String)vConceptsArguments.get(4) );
			psConcepts.setString(11, (String)vConceptsArguments.get(4) );
			// Numeric arguments arrive as Strings and pass through Double before longValue, which
			// truncates toward zero: "42" and "42.9" both give 42. Non-numeric text throws
			// NumberFormatException, and a null String throws NullPointerException; both end as
			// code -2.
			psConcepts.setLong(12, new Double( (String)vConceptsArguments.get(5) ).longValue() );
			psConcepts.setLong(13, new Double( (String)vConceptsArguments.get(5) ).longValue() );
			psConcepts.setLong(14, new Double( (String)vConceptsArguments.get(5) ).longValue() );
			psConcepts.setLong(15, new Double( (String)vConceptsArguments.get(5) ).longValue() );
			psConcepts.setLong(16, new Double( (String)vConceptsArguments.get(5) ).longValue() );
			psConcepts.setLong(17, new Double( (String)vConceptsArguments.get(5) ).longValue() );
			psConcepts.setLong(18, new Double( (String)vConceptsArguments.get(5) ).longValue() );
			psConcepts.setLong(19, new Double( (String)vConceptsArguments.get(5) ).longValue() );
			// Each pair is the query name at index 0 and its ResultSet at index 1, which is the
			// layout getResultSet reads.
			Vector vConceptsResult = new Vector(2);
			vConceptsResult.add(0, "CENCMB_GET_PAY_PREV_DETAIL_CONCEPTS_QUERY");
			vConceptsResult.add(1, psConcepts.executeQuery());
			vResultSetAux.add(0, vConceptsResult);

			Vector vCurrencyArguments = (Vector) vArguments.get(1);
			// Blocks 1 to 7 must each hold exactly one value; any other size throws code 1.
			if (vCurrencyArguments.size()!=1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			psCurrency.setLong(1, new Double( (String)vCurrencyArguments.get(0) ).longValue() );
			Vector vCurrencyResult = new Vector(2);
			vCurrencyResult.add(0, "CENCMB_GET_PAY_PREV_DETAIL_CURRENCY_QUERY");
			vCurrencyResult.add(1, psCurrency.executeQuery());
			vResultSetAux.add(1, vCurrencyResult);

			Vector vStoragesArguments = (Vector) vArguments.get(2);
			if (vStoragesArguments.size()!=1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			psStorages.setLong(1, new Double( (String)vStoragesArguments.get(0) ).longValue() );
			Vector vStoragesResult = new Vector(2);
			vStoragesResult.add(0, "CENCMB_GET_PAY_PREV_DETAIL_STORAGES_QUERY");
			vStoragesResult.add(1, psStorages.executeQuery());
			vResultSetAux.add(2, vStoragesResult);

			Vector vTotalArguments = (Vector) vArguments.get(3);
			if (vTotalArguments.size()!=1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// The same key fills both UNION branches of the total query.
			psTotal.setLong(1, new Double( (String)vTotalArguments.get(0) ).longValue() );
			psTotal.setLong(2, new Double( (String)vTotalArguments.get(0) ).longValue() );
			Vector vTotalResult = new Vector(2);
			vTotalResult.add(0, "CENCMB_GET_PAY_PREV_DETAIL_TOTAL_QUERY");
			vTotalResult.add(1, psTotal.executeQuery());
			vResultSetAux.add(3, vTotalResult);

			Vector vTotalUdArguments = (Vector) vArguments.get(4);
			if (vTotalUdArguments.size()!=1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// Blocks 4, 5 and 6 are compared with N_UNIDAD_SUMIN in their queries, while blocks 1,
			// 2, 3 and 7 are compared with N_PREVIS_PAGO, so the caller must supply the
			// supply-unit key for these three.
			psTotalUd.setLong(1, new Double( (String)vTotalUdArguments.get(0) ).longValue() );
			Vector vTotalUdResult = new Vector(2);
			vTotalUdResult.add(0, "CENCMB_GET_PAY_PREV_DETAIL_TOTAL_UD_QUERY");
			vTotalUdResult.add(1, psTotalUd.executeQuery());
			vResultSetAux.add(4, vTotalUdResult);

			Vector vPricesFecArguments = (Vector) vArguments.get(5);
			if (vPricesFecArguments.size()!=1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			psPricesFec.setLong(1, new Double( (String)vPricesFecArguments.get(0) ).longValue() );
			Vector vPricesFecResult = new Vector(2);
			vPricesFecResult.add(0, "CENCMB_GET_PAY_PREV_PRICES_FEC_QUERY");
			vPricesFecResult.add(1, psPricesFec.executeQuery());
			vResultSetAux.add(5, vPricesFecResult);

			Vector vSupplierArguments = (Vector) vArguments.get(6);
			if (vSupplierArguments.size()!=1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			psSupplier.setLong(1, new Double( (String)vSupplierArguments.get(0) ).longValue() );
			Vector vSupplierResult = new Vector(2);
			vSupplierResult.add(0, "CENCMB_GET_PAY_PREV_DETAIL_SUPPLIER_QUERY");
			vSupplierResult.add(1, psSupplier.executeQuery());
			vResultSetAux.add(6, vSupplierResult);

			Vector vStoragesTrasArguments = (Vector) vArguments.get(7);
			if (vStoragesTrasArguments.size()!=1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			psStoragesTras.setLong(1, new Double( (String)vStoragesTrasArguments.get(0) ).longValue() );
			Vector vStoragesTrasResult = new Vector(2);
			vStoragesTrasResult.add(0, "CENCMB_GET_PAY_PREV_DETAIL_STORAGES_TRAS_QUERY");
			vStoragesTrasResult.add(1, psStoragesTras.executeQuery());
			vResultSetAux.add(7, vStoragesTrasResult);

			// If any query fails before this line, the field keeps the Vector from the previous
			// successful run, or null if none.
			vResultSet = vResultSetAux; // It leaves result set of the last query

			return true;

		}
		catch(SQLException sqlex)
		{
			// Errors from binding or running a query become code -1 with the SQLException text.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			// Keeps the code-1 argument-count errors unchanged, so the general catch below does
			// not turn them into code -2.
			throw ex;
		}
		catch(Exception ex)
		{
			// Any other failure becomes code -2. Examples are a ClassCastException when a block or
			// value is not a Vector or String, and a NumberFormatException from parsing.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}

	}

}
