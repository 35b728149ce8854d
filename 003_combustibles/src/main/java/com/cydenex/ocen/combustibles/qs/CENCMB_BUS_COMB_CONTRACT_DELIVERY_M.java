/*
 * Runs two read-only queries for one fuel contract and gives their open result sets to the caller
 * through the query-system executor interface. The caller either calls init and then execute, or
 * passes the method name and arguments straight to execute. Execute checks the argument blocks,
 * gets a connection, prepares both statements, then binds and runs them in order. The results are
 * read afterwards through getResultSet by query name, or through getResults. The connection comes
 * from the shared pool under the name dbcencom unless setConnection supplied one, and a supplied
 * connection is never returned to the pool here.
 */
package com.cydenex.ocen.combustibles.qs;

import java.util.Vector;

public class CENCMB_BUS_COMB_CONTRACT_DELIVERY_M implements isf.domain.gcqs.IExecutorMethod {

	/**
	 * Error text built by the open and close helpers; each helper resets it before appending, so
	 * it holds only the messages of the latest helper call.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Expected to hold exactly two Vectors of String values: index 0 with four entries for the
	 * first query and index 1 with one entry for the second.
	 */
	private Vector vArguments = null;
	/**
	 * Set only after both queries succeed; index 0 and index 1 each hold a pair of query name and
	 * ResultSet.
	 */
	private Vector vResultSet = null;
	/**
	 * True once an outside connection has been given; from then on openConnections and
	 * closeConnections leave the pool alone.
	 */
	private boolean bSetConnection = false;

	private java.sql.PreparedStatement ps0 = null;
	private java.sql.PreparedStatement ps1 = null;
	private isf.db.Pool refPool = isf.db.Pool.getInstance ();
	/**
	 * Either borrowed from the pool or supplied by the caller, depending on bSetConnection.
	 */
	private java.sql.Connection conndbcencom = null;

	/**
	 * Only the method name and argument blocks are kept; the user, profile and locale parameters
	 * are ignored, so the language used by the first query must come from the arguments.
	 */
	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. Before the given one is adopted, any connection taken from the
	 * pool is freed, because the flag is still false at that point; after that the pool is
	 * bypassed for the life of this object.
	 */
	public void setConnection (java.sql.Connection conn) {
		if (conn != null) {
			closeConnections ();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Returns a two-element vector holding 0 at both positions.
	 */
	public Vector getMaxNumberOfRecords () {
		Vector vMaxNumberOfRecords = new Vector(2);

		vMaxNumberOfRecords.add (0, new Integer(0));
		vMaxNumberOfRecords.add (1, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * Works only after a successful execute, because the name picks a slot of vResultSet. For
	 * example, "CENCMB_GET_COMB_CONTRACT_DELIVERY_QUERY" returns the ResultSet stored at index 1.
	 * Any other name raises NameNotFoundException with code 13 and the name.
	 */
	public java.sql.ResultSet getResultSet (String strQueryName) throws isf.domain.gcqs.NameNotFoundException {

		if (strQueryName.equals("CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_UNIT_QUERY"))
			return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			if (strQueryName.equals("CENCMB_GET_COMB_CONTRACT_DELIVERY_QUERY"))
				return (java.sql.ResultSet)((Vector)vResultSet.get(1)).get(1);

		throw new isf.domain.gcqs.NameNotFoundException (13, strQueryName);

	}

	public boolean execute () throws isf.util.GcqsQuerySystemException {
		return execute (java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * SQL errors from prepare are wrapped with code -1, while query-system exceptions pass through
	 * unchanged.
	 */
	public boolean execute (int nBrowseMode) throws isf.util.GcqsQuerySystemException {

	try {

		prepare (nBrowseMode);
		return executeQuerys ();

	} catch (isf.util.GcqsQuerySystemException ex) {
		throw ex;
	} catch (java.sql.SQLException ex) {
		throw new isf.util.GcqsQuerySystemException (-1, ex.toString());
	}

	}

	public boolean execute (String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
		return execute (strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Statements and connection are reset first, so a repeated call runs on a freshly opened
	 * connection. Result sets returned earlier are closed along with their statements, as JDBC
	 * does.
	 */
	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {

			closeStatements ();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare (nBrowseMode);
			return executeQuerys ();

		} catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch (java.sql.SQLException ex) {
			throw new isf.util.GcqsQuerySystemException (-1, ex.toString());
		}
	}

	public Vector getResults () {
		return vResultSet;
	}

	/**
	 * Each statement is closed on its own, so a failure on the first does not stop the second;
	 * both fields are nulled either way.
	 */
	public void closeStatements () throws java.sql.SQLException {

	strError = new String();
	boolean bError = false;

	try {

		if (ps0 != null)
			ps0.close();

	} catch (java.sql.SQLException sqlex) {
		strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}

	ps0 = null;

	try {

		if (ps1 != null)
			ps1.close();

	} catch (java.sql.SQLException sqlex) {
		strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}

	ps1 = null;

	// When neither close failed, the pooled connection is released, and an exception is thrown
	// only if that release fails. When a close did fail, the short circuit skips the release and
	// the collected statement errors are thrown.
	if ((!bError && closeConnections())==false)
		throw new java.sql.SQLException(strError);
	}

	/**
	 * The browse mode becomes the ResultSet type of both statements, which are always read-only.
	 */
	private void prepare (int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {

		// The outer vector must hold one argument block per query.
		if (vArguments.size() != 2) {
			throw new isf.util.GcqsQuerySystemException (6, "Arguments blocks and number queries do not match");
		}

		if (openConnections()==false)
			throw new java.sql.SQLException(strError);

 // The nested query walks CENBDE_ELEMENTOS upward from the company's element through its
 // ancestors, so aggregation data attached to that element or to any ancestor joins in.
 // NIVEL_AGREGACION 1 matches aggregation rows by fuel type, and 2 matches them by subtype. The
 // NVL tests let rows with a null language pass. A central of -1 turns the central filter off; any
 // other value keeps rows for that central or with none. COMPLETO_PREC_BY_DEL is 0 when there are
 // no delivery details, and 1 when the priced count equals the detail count: 3 details with 3
 // priced gives 1, and with 2 priced gives 0.
 ps0 = conndbcencom.prepareStatement(	"SELECT DISTINCT CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB , " +  
 						"  CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE , " +   
 						"  CENCMB_CONTRATOS_COMB.COD_MEDIO_ENT , " +   
 						"  CENCMB_CONTRATOS_COMB.COMPLETO_PRECIOS , " +    
 						"  DECODE " +  
 						"   ((SELECT COUNT(*) FROM CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET " +  
 						"   WHERE ENT.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS), 0, 0, " +   
 						"   (SELECT COUNT(*) FROM CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET, CENCMB_CONT_COMB_PRECIOS PREC " +   
 						"   WHERE ENT.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS AND " +    
 						"   ENT_DET.N_CONT_ENT_DETALLE = PREC.N_CONT_ENT_DETALLE AND (PREC.COD_FORMULA IS NOT NULL OR PREC.VALOR IS NOT NULL)), 1, 0) AS COMPLETO_PREC_BY_DEL, " +   
 						"  CENCMB_CONTRATOS_COMB.COMPLETO_ENTREGAS , " +   
 						"  CENCMB_CONTRATOS_COMB.COMPLETO_CALIDAD , " +   
 						"  CENCMB_CONTRATOS_COMB.COMPLETO_PAGOS , " +   
 						"  CENCMB_CONTRATOS_COMB.COMPLETO_CANTIDAD , " +   
 						"  CENCMB_CONTRATOS_COMB.COD_TIPO_PRECIO , " +   
 						"  CENCMB_CONTRATOS_COMB.COD_COND_TEMPORAL , " +   
 						"  CENCMB_CONTRATOS_COMB.N_MONEDA , " +   
 						"  CENCMB_CONTRATOS_COMB.DEFIN_LOTE , " +   
 						"  CENCMB_CONTRATOS_COMB.COD_PERIODO_CAL , " +   
 						"  CENCMB_CONTRATOS_COMB.NUM_MIN_ENT_PEN_LOTE , " +   
 						"  CENCMB_CONTRATOS_COMB.NUM_MAX_RECH_LOTE , " +   
 						"  CENCMB_CONTRATOS_COMB.COD_FACTUR_REAL , " +   
 						"  CENCMB_CONTRATOS_COMB.COD_MAGNITUD , " +   
 						"  CENCMB_CONTRATOS_COMB.COD_PERIODO_PRE , " +   
 						"  CENCMB_CONTRATOS_COMB.COD_UNIDAD , " +   
 						"  CENCMB_CONTRATOS_COMB.NUM_ENTRADAS , " +   
 						"  CENCMB_CONTRATOS_COMB.INCOTERM , " +   
 						"  CENCMB_CONTRATOS_COMB.COD_AGRUP_ENT_PAGOS , " +   
 						"  CENCMB_CONTRATOS_COMB.OPTIMIST_LOCK , " +   
 						"  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO , " +   
 						"  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE , " +   
 						"  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE , " +   
 						"  CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC , " +   
 						"  CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT , " +   
 						"  CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON , " +   
 						"  CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT , " +   
 						"  CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON , " +   
 						"  CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT , " +   
 						"  CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON , " +   
 						"  CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE , " +   
 						"  CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA , " +   
 						"  CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR " +   
 						"  FROM CENCMB_CONTRATOS , CENCMB_CONTRATOS_COMB , CENBDT_V_SUBTIPO_COMBUSTIBLE , CENBDT_V_COMBUSTIBLES , CENCMB_DATOS_NIVEL_AGR , CENBDT_V_TIPO_COMBUSTIBLE , " +   
 						"  ( " +   
 						"  SELECT " +    
 						"  ID_SECUENCIAL_ELEMENTOS " +    
 						"  FROM " +   
 						" 	(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " +   
 						" 	 FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +   
 						" 	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " +   
 						" 	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +   
 						"  ) ELEMENTOS " +   
 						"  WHERE " +   
 						"  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +   
 						"  AND CENCMB_CONTRATOS.N_CONTRATOS = ? " +   
 						"  AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS " +   
 						"  AND CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE = CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE " +   
 						"  AND CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE " +   
 						"  AND CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE " +   
 						"  AND ( ( CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION= 1 " +    
 						"  AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE ) " +   
 						" 	 OR ( CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2 " +   
 						" 	 AND CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE= CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE ) ) " +   
 						"  AND NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA , ? )=? " + 
 						"  AND NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA , ? )=? " +   
 						"  AND ((NOT (? = -1) AND (CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR = ? OR CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR IS NULL)) " +    
 						"  OR (? =-1))", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		// A max rows value of 0 means no row limit in JDBC.
		ps0.setMaxRows (0);

 // The (+) outer join keeps every fuel line of the contract even when it has no delivery rows,
 // leaving the delivery columns null.
 ps1 = conndbcencom.prepareStatement("SELECT   CENCMB_CONT_ENTREGAS.N_CONT_ENTREGAS , CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB , CENCMB_CONT_ENTREGAS.COD_TIPO_RANGO ,   " +   
 										"  CENCMB_CONT_ENTREGAS.VALOR_RANGO , CENCMB_CONT_ENTREGAS.COD_UNIDAD_RANGO , CENCMB_CONT_ENTREGAS.CANTIDAD ,   " +   
 										"  CENCMB_CONT_ENTREGAS.COD_UNIDAD , CENCMB_CONT_ENTREGAS.COD_TERM_EN , CENCMB_CONT_ENTREGAS.CANT_MAX ,   " +   
 										"  CENCMB_CONT_ENTREGAS.FEC_HASTA , CENCMB_CONT_ENTREGAS.FEC_DESDE , CENCMB_CONT_ENTREGAS.COD_DISTRIB_ENT ,   " +   
 										"  CENCMB_CONT_ENTREGAS.PER_DISTRIB_ENT , CENCMB_CONT_ENTREGAS.VIRTUALES , CENCMB_CONT_ENTREGAS.REALES ,   " +   
 										"  CENCMB_CONT_ENTREGAS.MODO_CONT_ENT , CENCMB_CONT_ENTREGAS.MEDIDA_CANT_DENTRO_RANGO ,   " +   
 										"  CENCMB_CONT_ENTREGAS.MED_CANT_SUP_RANGO , CENCMB_CONT_ENTREGAS.MED_CANT_INF_RANGO , CENCMB_CONT_ENTREGAS.OPTIMIST_LOCK ,   " +   
 										"  CENCMB_CONTRATOS_COMB.DEFIN_LOTE ,   " +   
 										"  CENCMB_CONT_ENTREGAS.CANT_MAX_DIARIA ,   " +    
 										"  CENCMB_CONT_ENTREGAS.CANT_CONTR_ANUAL ,   " +    
 										"  CENCMB_CONT_ENTREGAS.CDG_MAX ,   " +    
 										"  CENCMB_CONT_ENTREGAS.CDG_MIN,   " + 
 										"  CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE,  " + 
 										"  CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA  " + 
 										"  FROM   " +   
 										"  CENCMB_CONTRATOS ,   " +   
 										"  CENCMB_CONTRATOS_COMB ,   " +   
 										"  CENCMB_CONT_ENTREGAS   " +  
 										"  WHERE   " +   
 										"  CENCMB_CONTRATOS.N_CONTRATOS = ? AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS AND   " +   
 										"  CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB (+) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows (0);

	}

	/**
	 * With a supplied connection this does nothing and returns true. Otherwise it borrows from the
	 * pool only when no connection is held, and on failure records the message and returns false.
	 */
	private boolean openConnections () {

	boolean bOk = true;
	strError = new String();

	if (bSetConnection == false) {
		try {

			if (conndbcencom == null) conndbcencom = refPool.getConnection ("dbcencom", "CENCMB_BUS_COMB_CONTRACT_DELIVERY_M");

		} catch (Exception excp) { 
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
	 }

		return bOk;
	}

	/**
	 * A pooled connection is freed and the field cleared even when freeing fails; a supplied
	 * connection is left untouched.
	 */
	private boolean closeConnections () {

	boolean bOk = true;
	strError = new String();

	if (bSetConnection == false) {
		try {

			if (conndbcencom != null) refPool.freeConnection ("dbcencom", "CENCMB_BUS_COMB_CONTRACT_DELIVERY_M", conndbcencom);

		} catch (Exception excp) {
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
		conndbcencom = null;
	}

		return bOk;
	}

	/**
	 * Binds and runs the queries in order. A failure leaves the earlier vResultSet in place,
	 * because it is replaced only at the end.
	 */
	private boolean executeQuerys () throws isf.util.GcqsQuerySystemException  {

	try {

		Vector vResultSetAux = new Vector(2);

		// Block 0 must carry, in order, the company code, contract number, language code and
		// central code, all as Strings.
		Vector vQueryArgument = (Vector) vArguments.get(0);
		if (vQueryArgument.size() != 4) {
			throw new isf.util.GcqsQuerySystemException (1, "Invalid number of arguments");
		}

		// Numbers arrive as strings, are parsed through Double and then truncated, so "120" gives
		// 120 and "12.9" gives 12; a non-numeric string ends in code -2 below.
		ps0.setLong(1, (new Double( (String) vQueryArgument.get(0))).longValue());
		ps0.setLong(2, (new Double( (String) vQueryArgument.get(1))).longValue());
		// The same language value fills all four language placeholders, both the NVL default and
		// the compared value.
		ps0.setString(3, (String) vQueryArgument.get(2));
		ps0.setString(4, (String) vQueryArgument.get(2));
		ps0.setString(5, (String) vQueryArgument.get(2));
		ps0.setString(6, (String) vQueryArgument.get(2));
		// The central value fills all three central placeholders: both -1 tests and the match on
		// COD_CENTRAL_AGR.
		ps0.setLong(7, (new Double( (String) vQueryArgument.get(3))).longValue());
		ps0.setLong(8, (new Double( (String) vQueryArgument.get(3))).longValue());
		ps0.setLong(9, (new Double( (String) vQueryArgument.get(3))).longValue());

		Vector vResultSetQuery = new Vector(2);
		vResultSetQuery.add (0, "CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_UNIT_QUERY");
		vResultSetQuery.add (1, ps0.executeQuery());
		vResultSetAux.add (0, vResultSetQuery);

		// Block 1 holds only the contract number for the delivery query.
		Vector vQueryArgument1 = (Vector) vArguments.get(1);
		if (vQueryArgument1.size() != 1) {
			throw new isf.util.GcqsQuerySystemException (1, "Invalid number of arguments");
		}

		ps1.setLong(1, (new Double( (String) vQueryArgument1.get(0))).longValue());

		Vector vResultSetQuery1 = new Vector(2);
		vResultSetQuery1.add (0, "CENCMB_GET_COMB_CONTRACT_DELIVERY_QUERY");
		vResultSetQuery1.add (1, ps1.executeQuery());
		vResultSetAux.add (1, vResultSetQuery1);

		vResultSet = vResultSetAux;

		return true;

	} catch (java.sql.SQLException sqlex) {
		throw new isf.util.GcqsQuerySystemException (-1, sqlex.toString());
	} catch (isf.util.GcqsQuerySystemException ex) {
		throw ex;
	} catch (Exception ex) {
		throw new isf.util.GcqsQuerySystemException (-2, ex.toString());
	}

	}
}
