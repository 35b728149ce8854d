/*
 * Runs two Oracle report queries for one supply unit over a date range and returns their open
 * result sets: query 0 lists invoice amounts and query 1 lists deviation amounts joined to
 * invoices. The caller supplies two argument blocks through init or the execute overload that
 * takes them, then calls execute, which prepares both statements on one connection, binds each
 * block and stores the two result sets. getResultSet and getResults read those sets afterwards.
 * The connection comes from the pool unless setConnection supplied one, and the bSetConnection
 * flag keeps the pool code away from an external connection. closeStatements ends a run by closing
 * both statements and returning a pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * <p>Description: Executes the invoice and deviation cost report queries for a supply unit.</p>
 */
public class CENCMB_GET_REPORT_COSTS_N_US_METHOD implements IExecutorMethod
{

	/**
	 * Error text shared by closeStatements, openConnections and closeConnections; each resets it
	 * to empty before collecting messages, so it holds only the latest step's errors.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Must hold exactly two argument blocks, each a Vector of Strings: index 0 feeds the invoice
	 * query and index 1 the deviation query; prepare rejects any other count.
	 */
	private Vector vArguments = null;
	/**
	 * Two entries, each a Vector of query name and open ResultSet; replaced as a whole only after
	 * both queries have run.
	 */
	private Vector vResultSet = null;
	/**
	 * True once setConnection has stored a caller's connection; from then on openConnections and
	 * closeConnections never fetch from or free to the pool.
	 */
	private boolean bSetConnection = false;

	/**
	 * Statements for the invoice and deviation queries, rebuilt by every prepare and closed by
	 * closeStatements.
	 */
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;

	/**
	 * Shared pool instance; connections are requested and freed under the name dbcencom, with this
	 * class's name as the second argument.
	 */
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	private Connection conndbcencom = null;

	/**
	 * Initialises variables
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		// Only the method name and argument blocks are kept; user, profile and locale values are
		// not stored, so the query language must come inside each argument block.
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Set an external connection, used by both queries instead of a pooled one
	 */
	public void setConnection(Connection conn)
	{
		// A null connection is ignored and the current connection setup stays as it was.
		if (conn != null)
		{
			// Returns a pooled connection before it is replaced; if an external connection is
			// already set, closeConnections does nothing and the new one simply takes its place.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = null;
		// One entry per query, in the same order as the result vector; both are zero.
		vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));

		return (vMaxNumberOfRecords);
	}

	/* ResultSet getter, input parameter is the query name */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Reads the results of the last successful execute, so one must have run first; an unknown
		// name throws NameNotFoundException with code 13.
		if (strQueryName.equals("CENCMB_GET_REPORT_COSTS_BY_N_US_FACT_QUERY"))
			return ((ResultSet)((Vector)vResultSet.get(0)).get(1));
		else if (strQueryName.equals("CENCMB_GET_REPORT_COSTS_BY_N_US_DESV_QUERY"))
			return ((ResultSet)((Vector)vResultSet.get(1)).get(1));
		else
			throw new NameNotFoundException(13L, strQueryName);

	}

	/**
	 * Method accessor; contains the logic implementation
	 * @return a boolean that indicates if execution goes on wrong or not
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		// Forward-only scrolling is the default result set type.
		return (execute(ResultSet.TYPE_FORWARD_ONLY));
	}

	/* Same for above, but allows to set the query result set type */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Uses the argument blocks held from init or the last run; unlike the overload taking
			// new arguments, it does not call closeStatements first.
			prepare(nBrowseMode);

			return (executeQuerys());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			// JDBC errors from preparing become a GcqsQuerySystemException with code -1 and the
			// driver message.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Method reusing Statements assigned to PreparedStatements objects with the new method name and argument block(s)
	 * @return a boolean that indicates if execution goes on wrong or not
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}

	/* Same for above, but allows to set the query result set type */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closes the last run's statements and, for a pooled connection, returns it, so
			// prepare starts from a fresh pool connection; a failure here is reported as code -1
			// before the new arguments are stored.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return (executeQuerys());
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

	/* Returns the vector of query name / ResultSet pairs */
	public Vector getResults()
	{
		return (vResultSet);
	}

	/* Called when clean ups are needed */
	public void closeStatements() throws SQLException
	{
		// Each statement is closed in its own try so a failure on the first still closes the
		// second, and both fields are nulled whatever happens.
		strError = new String();
		boolean bError = false;

		try
		{
			if (ps0 != null)
				ps0.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;

		try
		{
			if (ps1 != null)
				ps1.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;

		// The SQLException message is whatever strError holds: the statement close errors, or,
		// when both closes worked, the pool error written by closeConnections.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	/**
	 * This method is called from execute() methods and setup statements
	 * @param nBrowseMode a ResultSet type describing scrolling behaviour (forward-only or not)
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly two argument blocks are needed, one per query; any other count fails with code 6
		// before a connection is taken.
		if (vArguments.size() != 2)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// openConnections leaves its error text in strError, which becomes the SQLException
		// message that execute turns into code -1.
		if (!openConnections())
			throw new SQLException(strError);

		String sqlStmt = null;

		// Invoice query: three UNION ALL branches select version-1 invoices of one supply unit
		// whose invoice day lies in the range, for one concept type, delivered to the given store
		// or to frameworks with no store. Dates are compared as YYYYMMDD numbers, so time of day
		// is ignored and both ends are inclusive. The branches differ only in the concept lookup:
		// CSE or TCS views, the CLI view, or the CCO view reached through the unit's fuel, taking
		// the first row. Placeholders run 13, 9 and 9 per branch, 31 in all.
		sqlStmt = "SELECT   \t FACT.COD_FACTURA,   \t (SELECT MONEDA.DESCRIPCION FROM CENBDT_V_MONEDAS MONEDA   \t WHERE FACT.N_MONEDA_FACT = MONEDA.CODIGO) AS MONEDA,   \t (SELECT MONEDA.CODIGO FROM CENBDT_V_MONEDAS MONEDA   \t WHERE FACT.N_MONEDA_FACT = MONEDA.CODIGO) AS COD_MONEDA,   \t (SELECT US.COD_UD_SUMIN FROM CENCMB_UNIDAD_SUMIN US   \t WHERE FACT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN) AS COD_UD_SUMIN,   \t MARCO.COD_MARCO,   \t (SELECT MARC.COD_MARCO FROM CENCMB_MARCOS_ENTREGA MARC   \t WHERE MARCO.N_MARCO_ANT = MARC.N_MARCOS_ENTREGA) COD_MARCO_ANT,   \t FACT.IMP_FACT,   \t FACT.IMP_FACT2,   \t FACT.IMP_FACT2 AS IMP_USD,   \t FACT.COD_ESTADO,   \t (SELECT CSE.CODIGO FROM CENBDT_V_CSE CSE   \t WHERE CONC.NOM_CONCEPTO = CSE.CODIGO   \t \t AND NVL(CSE.COD_IDIOMA, ? )=? \t   \t UNION ALL   \t SELECT TCS.CODIGO FROM CENBDT_V_TCS TCS   \t WHERE CONC.NOM_CONCEPTO = TCS.CODIGO   \t \t AND NVL(TCS.COD_IDIOMA, ? )=? ) AS COD_CONCEPTO,   \t (SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE   \t WHERE CONC.NOM_CONCEPTO = CSE.CODIGO   \t \t AND NVL(CSE.COD_IDIOMA, ? )=? \t   \t UNION ALL   \t SELECT TCS.DESCRIPCION FROM CENBDT_V_TCS TCS   \t WHERE CONC.NOM_CONCEPTO = TCS.CODIGO   \t \t AND NVL(TCS.COD_IDIOMA, ? )=? ) AS DES_CONCEPTO,   \tFACT.COD_TIPO_CAMBIO   FROM CENCMB_FACTURAS FACT,   \t CENCMB_CONCEPTOS_MARCO CONC,   \t CENCMB_MARCOS_ENTREGA MARCO   WHERE   \t TO_NUMBER(TO_CHAR(FACT.FEC_FACTURA,'YYYYMMDD')) BETWEEN TO_NUMBER(TO_CHAR(? ,'YYYYMMDD')) AND TO_NUMBER(TO_CHAR(? ,'YYYYMMDD'))   \t AND FACT.N_UNIDAD_SUMIN = ?   \t AND FACT.COD_VERSION = 1   \t AND FACT.N_CONCEPTOS_MARCO = CONC.N_CONCEPTOS_MARCO   \t AND CONC.COD_TIPO_CONCEPTO = ?   \t AND CONC.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   \t AND (MARCO.COD_ALMACEN_ENTREGAS = ?   \t \t OR MARCO.COD_ALMACEN_ENTREGAS IS NULL)   UNION ALL   SELECT   \t FACT.COD_FACTURA,   \t (SELECT MONEDA.DESCRIPCION FROM CENBDT_V_MONEDAS MONEDA   \t WHERE FACT.N_MONEDA_FACT = MONEDA.CODIGO) AS MONEDA,   \t (SELECT MONEDA.CODIGO FROM CENBDT_V_MONEDAS MONEDA   \t WHERE FACT.N_MONEDA_FACT = MONEDA.CODIGO) AS COD_MONEDA,   \t (SELECT US.COD_UD_SUMIN FROM CENCMB_UNIDAD_SUMIN US   \t WHERE FACT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN) AS COD_UD_SUMIN,   \t MARCO.COD_MARCO,   \t (SELECT MARC.COD_MARCO FROM CENCMB_MARCOS_ENTREGA MARC   \t WHERE MARCO.N_MARCO_ANT = MARC.N_MARCOS_ENTREGA) COD_MARCO_ANT,   \t FACT.IMP_FACT,   \t FACT.IMP_FACT2,   \t (FACT.IMP_FACT2) AS IMP_USD,   \t FACT.COD_ESTADO,   \t (SELECT CLI.CODIGO FROM CENBDT_V_CLI CLI   \t WHERE CONC.NOM_CONCEPTO = CLI.CODIGO   \t \t AND NVL(CLI.COD_IDIOMA, ? )=? ) AS COD_CONCEPTO,   \t (SELECT CLI.DESCRIPCION FROM CENBDT_V_CLI CLI   \t WHERE CONC.NOM_CONCEPTO = CLI.CODIGO   \t \t AND NVL(CLI.COD_IDIOMA, ? )=? ) AS DES_CONCEPTO,   \tFACT.COD_TIPO_CAMBIO   FROM CENCMB_FACTURAS FACT,   \t CENCMB_CONCEPTOS_MARCO CONC,   \t CENCMB_MARCOS_ENTREGA MARCO   WHERE   \t TO_NUMBER(TO_CHAR(FACT.FEC_FACTURA,'YYYYMMDD')) BETWEEN TO_NUMBER(TO_CHAR(? ,'YYYYMMDD')) AND TO_NUMBER(TO_CHAR(? ,'YYYYMMDD'))   \t AND FACT.N_UNIDAD_SUMIN = ?   \t AND FACT.COD_VERSION = 1   \t AND FACT.N_CONCEPTOS_MARCO = CONC.N_CONCEPTOS_MARCO   \t AND CONC.COD_TIPO_CONCEPTO = ?   \t AND CONC.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   \t AND (MARCO.COD_ALMACEN_ENTREGAS = ?   \t \t OR MARCO.COD_ALMACEN_ENTREGAS IS NULL)   UNION ALL   SELECT   \t FACT.COD_FACTURA,   \t (SELECT MONEDA.DESCRIPCION FROM CENBDT_V_MONEDAS MONEDA   \t WHERE FACT.N_MONEDA_FACT = MONEDA.CODIGO) AS MONEDA,   \t (SELECT MONEDA.CODIGO FROM CENBDT_V_MONEDAS MONEDA   \t WHERE FACT.N_MONEDA_FACT = MONEDA.CODIGO) AS COD_MONEDA,   \t (SELECT US.COD_UD_SUMIN FROM CENCMB_UNIDAD_SUMIN US   \t WHERE FACT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN) AS COD_UD_SUMIN,   \t MARCO.COD_MARCO,   \t (SELECT MARC.COD_MARCO FROM CENCMB_MARCOS_ENTREGA MARC   \t WHERE MARCO.N_MARCO_ANT = MARC.N_MARCOS_ENTREGA) COD_MARCO_ANT,   \t FACT.IMP_FACT,   \t FACT.IMP_FACT2,   \t (FACT.IMP_FACT2) AS IMP_USD,   \t FACT.COD_ESTADO,   \t (SELECT CCO.CODIGO FROM CENBDT_V_CCO CCO, CENCMB_UNIDAD_SUMIN US, CENCMB_INF_COMBUSTIBLES COMB   \t WHERE US.N_UNIDAD_SUMIN = FACT.N_UNIDAD_SUMIN   \t \t AND US.N_COMBUSTIBLE = COMB.N_COMBUSTIBLE   \t\t AND COMB.COD_ELEMENTO_COSTE = CCO.CODIGO   \t\t AND NVL(CCO.COD_IDIOMA, ? )=? \t   \t\t AND ROWNUM=1) AS COD_CONCEPTO,    \t (SELECT CCO.DESCRIPCION FROM CENBDT_V_CCO CCO, CENCMB_UNIDAD_SUMIN US, CENCMB_INF_COMBUSTIBLES COMB   \t WHERE US.N_UNIDAD_SUMIN = FACT.N_UNIDAD_SUMIN   \t \t AND US.N_COMBUSTIBLE = COMB.N_COMBUSTIBLE   \t\t AND COMB.COD_ELEMENTO_COSTE = CCO.CODIGO   \t\t AND NVL(CCO.COD_IDIOMA, ? )=? \t   \t\t AND ROWNUM=1) AS DES_CONCEPTO,   \tFACT.COD_TIPO_CAMBIO   FROM CENCMB_FACTURAS FACT,   \t CENCMB_CONCEPTOS_MARCO CONC,   \t CENCMB_MARCOS_ENTREGA MARCO   WHERE   \t TO_NUMBER(TO_CHAR(FACT.FEC_FACTURA,'YYYYMMDD')) BETWEEN TO_NUMBER(TO_CHAR(? ,'YYYYMMDD')) AND TO_NUMBER(TO_CHAR(? ,'YYYYMMDD'))   \t AND FACT.N_UNIDAD_SUMIN = ?   \t AND FACT.COD_VERSION = 1   \t AND FACT.N_CONCEPTOS_MARCO = CONC.N_CONCEPTOS_MARCO   \t AND CONC.COD_TIPO_CONCEPTO = ?   \t AND CONC.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   \t AND (MARCO.COD_ALMACEN_ENTREGAS = ?   \t \t OR MARCO.COD_ALMACEN_ENTREGAS IS NULL)";
		// Read-only, with the caller's scroll type, which fixes how the ResultSet from
		// getResultSet can be traversed.
		ps0 = conndbcencom.prepareStatement(sqlStmt, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Under JDBC a limit of zero means no row limit.
		ps0.setMaxRows(0);

		// second query prepare statment        
		sqlStmt = "SELECT   \t (TO_CHAR(FACT.COD_FACTURA) || '(' || TO_CHAR(FACT.COD_VERSION) || ')') AS COD_FACTURA,   \t (SELECT US.COD_UD_SUMIN FROM CENCMB_UNIDAD_SUMIN US   \t WHERE FACT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN) AS COD_UD_SUMIN,   \t MARCO.COD_MARCO,   \t (SELECT MARC.COD_MARCO FROM CENCMB_MARCOS_ENTREGA MARC   \t WHERE MARCO.N_MARCO_ANT = MARC.N_MARCOS_ENTREGA) COD_MARCO_ANT,   \t DESV.IMP_DESVIO AS IMP_FACT,   \t DESV.IMP_DESVIO AS IMP_FACT2,   \t (DESV.IMP_DESVIO) AS IMP_USD,   \t (SELECT CSE.CODIGO FROM CENBDT_V_CSE CSE   \t WHERE CONC.NOM_CONCEPTO = CSE.CODIGO   \t \t AND NVL(CSE.COD_IDIOMA, ? )=? \t   \t UNION ALL   \t SELECT TCS.CODIGO FROM CENBDT_V_TCS TCS   \t WHERE CONC.NOM_CONCEPTO = TCS.CODIGO   \t \t AND NVL(TCS.COD_IDIOMA, ? )=? ) AS COD_CONCEPTO,   \t (SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE   \t WHERE CONC.NOM_CONCEPTO = CSE.CODIGO   \t \t AND NVL(CSE.COD_IDIOMA, ? )=?   \t UNION ALL   \t SELECT TCS.DESCRIPCION FROM CENBDT_V_TCS TCS   \t WHERE CONC.NOM_CONCEPTO = TCS.CODIGO   \t \t AND NVL(TCS.COD_IDIOMA, ? )=? ) AS DES_CONCEPTO,   \t FACT.COD_TIPO_CAMBIO   FROM CENCMB_FACTURAS FACT,   \t CENCMB_GRUPO_DESVIOS DESV,   \t CENCMB_CONCEPTOS_MARCO CONC,   \t CENCMB_MARCOS_ENTREGA MARCO   WHERE   \t TO_NUMBER(TO_CHAR(DESV.MES_CONTAB,'YYYYMM')) BETWEEN TO_NUMBER(TO_CHAR(? ,'YYYYMM'))   \t \t \t\t\t\t\t\t\t\t\t\t AND TO_NUMBER(TO_CHAR(? ,'YYYYMM'))   \t AND DESV.N_GRUPO_DESVIOS = FACT.N_GRUPO_DESVIOS   \t AND DESV.TIPO_DESVIO = ?   \t AND TO_NUMBER(TO_CHAR(FACT.FEC_FACTURA,'YYYYMM')) BETWEEN TO_NUMBER(TO_CHAR(? ,'YYYYMM'))   \t \t \t\t\t\t\t\t\t\t\t\t\t AND TO_NUMBER(TO_CHAR(? ,'YYYYMM'))   \t AND FACT.N_UNIDAD_SUMIN = ?   \t AND FACT.N_CONCEPTOS_MARCO = CONC.N_CONCEPTOS_MARCO   \t AND CONC.COD_TIPO_CONCEPTO = ?   \t AND CONC.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   \t AND (MARCO.COD_ALMACEN_ENTREGAS = ?   \t \t OR MARCO.COD_ALMACEN_ENTREGAS IS NULL)   UNION ALL   SELECT   \t (TO_CHAR(FACT.COD_FACTURA) || '(' || TO_CHAR(FACT.COD_VERSION) || ')') AS COD_FACTURA,   \t (SELECT US.COD_UD_SUMIN FROM CENCMB_UNIDAD_SUMIN US   \t WHERE FACT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN) AS COD_UD_SUMIN,   \t MARCO.COD_MARCO,   \t (SELECT MARC.COD_MARCO FROM CENCMB_MARCOS_ENTREGA MARC   \t WHERE MARCO.N_MARCO_ANT = MARC.N_MARCOS_ENTREGA) COD_MARCO_ANT,   \t DESV.IMP_DESVIO AS IMP_FACT,   \t DESV.IMP_DESVIO AS IMP_FACT2,   \t (DESV.IMP_DESVIO) AS IMP_USD,   \t (SELECT CLI.CODIGO FROM CENBDT_V_CLI CLI   \t WHERE CONC.NOM_CONCEPTO = CLI.CODIGO   \t \t AND NVL(CLI.COD_IDIOMA, ? )=? ) AS COD_CONCEPTO,   \t (SELECT CLI.DESCRIPCION FROM CENBDT_V_CLI CLI   \t WHERE CONC.NOM_CONCEPTO = CLI.CODIGO   \t \t AND NVL(CLI.COD_IDIOMA, ? )=? ) AS DES_CONCEPTO,   \t FACT.COD_TIPO_CAMBIO   FROM CENCMB_FACTURAS FACT,   \t CENCMB_GRUPO_DESVIOS DESV,   \t CENCMB_CONCEPTOS_MARCO CONC,   \t CENCMB_MARCOS_ENTREGA MARCO   WHERE   \t TO_NUMBER(TO_CHAR(DESV.MES_CONTAB,'YYYYMM')) BETWEEN TO_NUMBER(TO_CHAR(? ,'YYYYMM'))   \t \t \t\t\t\t\t\t\t\t\t\t AND TO_NUMBER(TO_CHAR(? ,'YYYYMM'))   \t AND DESV.N_GRUPO_DESVIOS = FACT.N_GRUPO_DESVIOS    \t AND DESV.TIPO_DESVIO = ?   \t AND TO_NUMBER(TO_CHAR(FACT.FEC_FACTURA,'YYYYMM')) BETWEEN TO_NUMBER(TO_CHAR(? ,'YYYYMM')) AND TO_NUMBER(TO_CHAR(? ,'YYYYMM'))   \t AND FACT.N_UNIDAD_SUMIN = ?   \t AND FACT.N_CONCEPTOS_MARCO = CONC.N_CONCEPTOS_MARCO   \t AND CONC.COD_TIPO_CONCEPTO = ?   \t AND CONC.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   \t AND (MARCO.COD_ALMACEN_ENTREGAS = ?   \t \t OR MARCO.COD_ALMACEN_ENTREGAS IS NULL)   UNION ALL   SELECT   \t (TO_CHAR(FACT.COD_FACTURA) || '(' || TO_CHAR(FACT.COD_VERSION) || ')') AS COD_FACTURA,   \t (SELECT US.COD_UD_SUMIN FROM CENCMB_UNIDAD_SUMIN US   \t WHERE FACT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN) AS COD_UD_SUMIN,   \t MARCO.COD_MARCO,   \t (SELECT MARC.COD_MARCO FROM CENCMB_MARCOS_ENTREGA MARC   \t WHERE MARCO.N_MARCO_ANT = MARC.N_MARCOS_ENTREGA) COD_MARCO_ANT,   \t DESV.IMP_DESVIO AS IMP_FACT,   \t DESV.IMP_DESVIO AS IMP_FACT2,   \t (DESV.IMP_DESVIO) AS IMP_USD,   \t (SELECT CCO.CODIGO FROM CENBDT_V_CCO CCO, CENCMB_UNIDAD_SUMIN US, CENCMB_INF_COMBUSTIBLES COMB   \t WHERE US.N_UNIDAD_SUMIN = FACT.N_UNIDAD_SUMIN   \t \t AND US.N_COMBUSTIBLE = COMB.N_COMBUSTIBLE   \t\t AND COMB.COD_ELEMENTO_COSTE = CCO.CODIGO   \t\t AND NVL(CCO.COD_IDIOMA, ? )=?   \t\t AND ROWNUM=1) AS COD_CONCEPTO,    \t (SELECT CCO.DESCRIPCION FROM CENBDT_V_CCO CCO, CENCMB_UNIDAD_SUMIN US, CENCMB_INF_COMBUSTIBLES COMB   \t WHERE US.N_UNIDAD_SUMIN = FACT.N_UNIDAD_SUMIN   \t \t AND US.N_COMBUSTIBLE = COMB.N_COMBUSTIBLE   \t\t AND COMB.COD_ELEMENTO_COSTE = CCO.CODIGO   \t\t AND NVL(CCO.COD_IDIOMA, ? )=?   \t\t AND ROWNUM=1) AS DES_CONCEPTO,   \t FACT.COD_TIPO_CAMBIO   FROM CENCMB_FACTURAS FACT,   \t CENCMB_GRUPO_DESVIOS DESV,   \t CENCMB_CONCEPTOS_MARCO CONC,   \t CENCMB_MARCOS_ENTREGA MARCO   WHERE   \t TO_NUMBER(TO_CHAR(DESV.MES_CONTAB,'YYYYMM')) BETWEEN TO_NUMBER(TO_CHAR(? ,'YYYYMM'))   \t \t \t\t\t\t\t\t\t\t\t\t AND TO_NUMBER(TO_CHAR(? ,'YYYYMM'))   \t AND DESV.N_GRUPO_DESVIOS = FACT.N_GRUPO_DESVIOS    \t AND DESV.TIPO_DESVIO = ?   \t AND TO_NUMBER(TO_CHAR(FACT.FEC_FACTURA,'YYYYMM')) BETWEEN TO_NUMBER(TO_CHAR(? ,'YYYYMM')) AND TO_NUMBER(TO_CHAR(? ,'YYYYMM'))   \t AND FACT.N_UNIDAD_SUMIN = ?   \t AND FACT.N_CONCEPTOS_MARCO = CONC.N_CONCEPTOS_MARCO   \t AND CONC.COD_TIPO_CONCEPTO = ?   \t AND CONC.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   \t AND (MARCO.COD_ALMACEN_ENTREGAS = ?   \t \t OR MARCO.COD_ALMACEN_ENTREGAS IS NULL)";
		ps1 = conndbcencom.prepareStatement(sqlStmt, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);
	}

	/**
	 * Get connections from a pool.
	 * @return false on error
	 */
	private boolean openConnections()
	{
		// With an external connection nothing is fetched; otherwise a pool connection is taken
		// only if none is held, so repeated calls reuse one connection.
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_REPORT_COSTS_N_US_METHOD");
			}
			catch (Exception excp)
			{
				// Any pool error, not only SQL ones, becomes a false return with its message in
				// strError.
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return (bOk);
	}

	/**
	 * Free pooled connections
	 * @return false on error
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		// An external connection is left open and kept, since this object did not take it from the
		// pool.
		if (!bSetConnection)
		{
			try
			{
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_GET_REPORT_COSTS_N_US_METHOD", conndbcencom);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next openConnections fetches a new pool
			// connection.
			conndbcencom = null;
		}
		return (bOk);
	}

	/*
	 Perform the queries set in the method definition in the same execution moment,
	 sorting their arguments in the way any method-based query class expects to have them.
	 The vector vResultSet (returned by getResults()) elements are vectors itself with
	 the following structure: 
	 position 0: String with the name of the query
	 position 1: the ResultSet for the query
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			/****************************** Query 0 ****************************/	
			Vector vResultSetAux = new Vector(2);
			// Block 0 layout as bound below: 0, 1 and 6 are the concept types of the three
			// branches, 2 the language, 3 and 4 the start and end dates, 5 the supply unit, 7 the
			// store.
			Vector vQueryArgument  = (Vector)vArguments.get(0);
                
			// Eight values are required; a wrong count fails with code 1 and no query is run.
			if (vQueryArgument.size() != 8)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// The first eight placeholders are the four NVL language pairs of branch one; the same
			// language on both sides lets rows with a null language match too, e.g. with ES a null
			// COD_IDIOMA becomes ES and equals ES.
			ps0.setString(1, (String)vQueryArgument.get(2));
			ps0.setString(2, (String)vQueryArgument.get(2));
			ps0.setString(3, (String)vQueryArgument.get(2));
			ps0.setString(4, (String)vQueryArgument.get(2));
			ps0.setString(5, (String)vQueryArgument.get(2));
			ps0.setString(6, (String)vQueryArgument.get(2));
			ps0.setString(7, (String)vQueryArgument.get(2));
			ps0.setString(8, (String)vQueryArgument.get(2));
			// Date strings go through DateConverse.stringToDate and are wrapped as java.sql.Date;
			// any exception raised there ends up as code -2.
			ps0.setDate(9, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(3)).getTime()));
			ps0.setDate(10, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(4)).getTime()));
			ps0.setString(11, (String)vQueryArgument.get(5));
			ps0.setString(12, (String)vQueryArgument.get(0));
			ps0.setString(13, (String)vQueryArgument.get(7));
			// Branch two starts here: four language values, then the same dates, unit and store,
			// but the concept type comes from index 1.
			ps0.setString(14, (String)vQueryArgument.get(2));
			ps0.setString(15, (String)vQueryArgument.get(2));
			ps0.setString(16, (String)vQueryArgument.get(2));
			ps0.setString(17, (String)vQueryArgument.get(2));
			ps0.setDate(18, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(3)).getTime()));
			ps0.setDate(19, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(4)).getTime()));
			ps0.setString(20, (String)vQueryArgument.get(5));
			ps0.setString(21, (String)vQueryArgument.get(1));
			ps0.setString(22, (String)vQueryArgument.get(7));
			// Branch three repeats the pattern with the concept type from index 6.
			ps0.setString(23, (String)vQueryArgument.get(2));
			ps0.setString(24, (String)vQueryArgument.get(2));
			ps0.setString(25, (String)vQueryArgument.get(2));
			ps0.setString(26, (String)vQueryArgument.get(2));
			ps0.setDate(27, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(3)).getTime()));
			ps0.setDate(28, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(4)).getTime()));
			ps0.setString(29, (String)vQueryArgument.get(5));
			ps0.setString(30, (String)vQueryArgument.get(6));
			ps0.setString(31, (String)vQueryArgument.get(7));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_REPORT_COSTS_BY_N_US_FACT_QUERY");
			// The query runs now; under JDBC its ResultSet is closed along with ps0, so it stays
			// usable only until closeStatements.
			vResultSetQuery.add(1, ps0.executeQuery());
                
			vResultSetAux.add(0, vResultSetQuery);

			/****************************** Query 1 ****************************/	
			Vector vQueryArgument1  = (Vector)vArguments.get(1);

			// Block 1 needs nine values: 0, 1 and 7 concept types, 2 language, 3 deviation type, 4
			// and 5 start and end dates, 6 supply unit, 8 store; a wrong count fails with code 1
			// after query 0 has already run.
			if (vQueryArgument1.size() != 9)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			ps1.setString(1, (String)vQueryArgument1.get(2));
			ps1.setString(2, (String)vQueryArgument1.get(2));
			ps1.setString(3, (String)vQueryArgument1.get(2));
			ps1.setString(4, (String)vQueryArgument1.get(2));
			ps1.setString(5, (String)vQueryArgument1.get(2));
			ps1.setString(6, (String)vQueryArgument1.get(2));
			ps1.setString(7, (String)vQueryArgument1.get(2));
			ps1.setString(8, (String)vQueryArgument1.get(2));
			// Start and end dates are bound twice per branch, first for the accounting month
			// range, then after the deviation type for the invoice month range.
			ps1.setDate(9, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument1.get(4)).getTime()));
			ps1.setDate(10, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument1.get(5)).getTime()));
			ps1.setString(11, (String)vQueryArgument1.get(3));
			ps1.setDate(12, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument1.get(4)).getTime()));
			ps1.setDate(13, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument1.get(5)).getTime()));
			ps1.setString(14, (String)vQueryArgument1.get(6));
			ps1.setString(15, (String)vQueryArgument1.get(0));
			ps1.setString(16, (String)vQueryArgument1.get(8));
			// Branch two: 12 placeholders from here, with the concept type from index 1.
			ps1.setString(17, (String)vQueryArgument1.get(2));
			ps1.setString(18, (String)vQueryArgument1.get(2));
			ps1.setString(19, (String)vQueryArgument1.get(2));
			ps1.setString(20, (String)vQueryArgument1.get(2));
			ps1.setDate(21, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument1.get(4)).getTime()));
			ps1.setDate(22, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument1.get(5)).getTime()));
			ps1.setString(23, (String)vQueryArgument1.get(3));
			ps1.setDate(24, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument1.get(4)).getTime()));
			ps1.setDate(25, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument1.get(5)).getTime()));
			ps1.setString(26, (String)vQueryArgument1.get(6));
			ps1.setString(27, (String)vQueryArgument1.get(1));
			ps1.setString(28, (String)vQueryArgument1.get(8));
			// Branch three: the same 12-placeholder pattern, with the concept type from index 7 at
			// placeholder 39.
			ps1.setString(29, (String)vQueryArgument1.get(2));
			ps1.setString(30, (String)vQueryArgument1.get(2));
			ps1.setString(31, (String)vQueryArgument1.get(2));
			ps1.setString(32, (String)vQueryArgument1.get(2));
			ps1.setDate(33, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument1.get(4)).getTime()));
			ps1.setDate(34, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument1.get(5)).getTime()));
			ps1.setString(35, (String)vQueryArgument1.get(3));
			ps1.setDate(36, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument1.get(4)).getTime()));
			ps1.setDate(37, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument1.get(5)).getTime()));
			ps1.setString(38, (String)vQueryArgument1.get(6));
			ps1.setString(39, (String)vQueryArgument1.get(7));
			ps1.setString(40, (String)vQueryArgument1.get(8));
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENCMB_GET_REPORT_COSTS_BY_N_US_DESV_QUERY");
			vResultSetQuery1.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);

			// Published only after both queries succeed, so a failure leaves the previous results
			// in vResultSet.
			vResultSet = vResultSetAux;

			// Success always returns true; failures surface as exceptions, never as false.
			return (true);
		}
		catch (SQLException sqlex)
		{
			// Driver errors map to code -1.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			// Other failures, such as a ClassCastException when an argument is not a String or a
			// block is not a Vector, map to code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
