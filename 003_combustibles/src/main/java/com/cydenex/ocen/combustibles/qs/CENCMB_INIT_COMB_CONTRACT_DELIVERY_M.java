/*
 * Loads everything a delivery view of one fuel contract needs by running six read-only Oracle
 * queries in one pass: fuel types, the contract's general data with derived flags, delivery means
 * for a company, the fuels included in the contract, the contract's deliveries, and the contract
 * types. A caller sets the method and arguments through init or the argument-taking execute, may
 * supply a connection with setConnection, and then calls execute. Execute closes the previous
 * statements, prepares all six on one connection, and binds the six argument blocks in order.
 * Results are kept as six name/ResultSet pairs, read through getResults or by name through
 * getResultSet, and they stay open until the next closeStatements.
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
 * Statements, connection, error text and results are all instance fields shared by every call, so
 * calls on one instance must not overlap.
 */
public class CENCMB_INIT_COMB_CONTRACT_DELIVERY_M implements IExecutorMethod{

	/**
	 * Error text shared by openConnections, closeConnections and closeStatements; each resets it
	 * before use, and it becomes the message of the SQLException they lead to.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Six argument blocks, one Vector of strings per query, in the order executeQuerys binds them.
	 */
	private Vector vArguments = null;
	/**
	 * Null until an execute completes; afterwards six entries, each a Vector with the query name
	 * at index 0 and its ResultSet at index 1.
	 */
	private Vector vResultSet = null;
	/**
	 * Becomes true once a caller supplies a connection; from then on the open and close helpers
	 * leave the connection alone, so the caller owns its release.
	 */
	private boolean bSetConnection = false;
	/** Language for i18n tables */
	private String strLanguageUser = null;

	// Prepared statements, one per query
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private PreparedStatement ps2 = null;
	private PreparedStatement ps3 = null;
	private PreparedStatement ps4 = null;
	private PreparedStatement ps5 = null;

	private Pool refPool = Pool.getInstance();
	/**
	 * Single connection on which all six statements are prepared, taken from the pool under the
	 * key dbcencom unless the caller supplied one.
	 */
	private Connection conndbcencom = null;

	/**
	 * Language is upper-cased before it is stored, so "es" becomes "ES"; the no-argument execute
	 * relies on the method name and argument blocks set here.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
		}

	/**
	 * A null connection is ignored. Otherwise any pooled connection still held is first returned,
	 * so it is not lost when the field is overwritten.
	 */
	public void setConnection(Connection conn) {
		if(conn != null){
			closeConnections();
			conndbcencom = conn;
		 	bSetConnection = true;
		}
	}

	/**
	 * One entry per query in result-slot order, each 0, like the setMaxRows(0) that prepare
	 * applies to every statement; in JDBC a zero there means no row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(6);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		vMaxNumberOfRecords.add(4, new Integer(0));
		vMaxNumberOfRecords.add(5, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * Maps each query name to its fixed slot: TCB is 0, general data 1, MEN 2, included fuel units
	 * 3, deliveries 4, contract types 5. This depends on a completed execute having filled
	 * vResultSet. Any other name raises NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		if(strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);

		if(strQueryName.equals("CENCMB_GET_COMB_CONTRACT_GENERAL_DATA_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);

		if(strQueryName.equals("CENCMB_TABLE_MEN_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);

		if(strQueryName.equals("CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_UNIT_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);

		if(strQueryName.equals("CENCMB_GET_COMB_CONTRACT_DELIVERY_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(4)).get(1);

		if(strQueryName.equals("CENCMB_TIPOS_CONTRATOS_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(5)).get(1);

		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		// Forward-only is the default browse mode; the overload below accepts a scrollable
		// ResultSet type instead.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing first also closes the ResultSets of the previous run, since JDBC closes a
			// statement's ResultSet with it. Any vectors obtained earlier from getResults become
			// unreadable.
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			// Driver failures are wrapped with code -1; query-system errors from prepare or
			// binding pass through unchanged.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Same flow as execute(int), but it first replaces the method name and argument blocks, so one
	 * instance can be re-run with new arguments.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
		try{
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		} 
	}

	public Vector getResults(){
		// Returns the live field itself; the next execute builds a new vector and closes the
		// ResultSets this one holds.
		return this.vResultSet;
	}

	/**
	 * Closes all six statements, recording each failure and nulling each field, so later closes
	 * still run after an earlier one fails.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try{if (ps0!= null) ps0.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;

		try{if (ps1!= null) ps1.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;

		try{if (ps2!= null) ps2.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps2 = null;

		try{if (ps3!= null) ps3.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps3 = null;

		try{if (ps4!= null) ps4.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps4 = null;

		try{if (ps5!= null) ps5.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps5 = null;

		// Because of the short-circuit, the pooled connection is released only when every
		// statement closed cleanly. If any close failed, closeConnections is skipped and the
		// thrown message carries the statement errors; otherwise a failed release supplies the
		// message.
		if ( bError || !closeConnections() ) throw new SQLException(strError);
	}

	/**
	 * Builds the six statements; the argument count must already be six, one block per query, or
	 * code 6 is raised before any connection is opened.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		if(vArguments.size() != 6) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		// A failure to get a pooled connection surfaces as an SQLException carrying the pool's
		// message.
		if(!openConnections()) throw new SQLException(strError);

		// Both placeholders receive the same language value. Rows with a null COD_IDIOMA therefore
		// always match, and other rows only when their language equals it: with "ES", a null row
		// gives 'ES'='ES' and is kept, while an 'EN' row is dropped.
		String sQueryToken0 = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE "+
					 "  WHERE "+
					 " NVL(COD_IDIOMA, ? ) = ?";
		// None of the six SQL texts contains LAN_i18N, so this call returns the text unchanged;
		// the language reaches the queries only through bind parameters.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		ps0 = conndbcencom.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);

		// VAR_PRECIOS_BY_DEL is 1 only when the contract has delivery details and the count of
		// detail rows joined to a price with a formula or value equals that detail count. For
		// example, 3 details with 3 such price rows give 1, and 3 with 2 give 0.
		// EXISTS_PRICES_WITHOUT_DEL is 1 when any price row of the contract's fuels has no
		// delivery detail.
		String sQueryToken1 = "SELECT "+
					 "  CENCMB_CONTRATOS.N_CONTRATOS , "+
					 "  CENCMB_CONTRATOS.COD_CONTRATO,"+
					 "  CENCMB_CONTRATOS.DES_CONTRATO,"+
					 "  CENCMB_CONTRATOS.FEC_FIRMA , "+
					 "  CENCMB_CONTRATOS.COD_TIPO_CONTRATO , "+
					 "  CENCMB_CONTRATOS.COD_PRETIPO_CONTRATO,"+
					 "  CENCMB_CONTRATOS.COD_ESTADO , "+
					 "  CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE , "+
					 "  CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA , "+
					 "  CENCMB_CONTRATOS.RENOVACION , "+
					 "  CENCMB_CONTRATOS.NUM_RENOV , "+
					 "  CENCMB_CONTRATOS.FEC_PRIM_VIGEN , "+
					 "  CENCMB_CONTRATOS.N_SUMIN , "+
					 "  CENCMB_CONTRATOS.PUNTO_ENTREGA , "+
					 "  CENCMB_CONTRATOS.COD_TIPO_COMBUSTIBLE , "+
					 "  CENCMB_CONTRATOS.OPTIMIST_LOCK , "+
					 "  CENCMB_CONTRATOS.VAR_ENTREGAS , "+
					 "  CENCMB_CONTRATOS.VAR_PRECIOS , "+
					 "  DECODE "+
					 "   ((SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET "+
					 "   WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND ENT.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB "+
					 "   AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS), 0, 0, "+
					 "   (SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET, CENCMB_CONT_COMB_PRECIOS PREC "+
					 "   WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND ENT.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS AND "+
					 "   ENT_DET.N_CONT_ENT_DETALLE = PREC.N_CONT_ENT_DETALLE AND (PREC.COD_FORMULA IS NOT NULL OR PREC.VALOR IS NOT NULL)), 1, 0) AS VAR_PRECIOS_BY_DEL,"+
					 "  DECODE "+
					 "   ((SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_COMB_PRECIOS PREC WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND "+
					 "   PREC.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB AND (PREC.N_CONT_ENT_DETALLE IS NULL)), 0, 0, 1) AS EXISTS_PRICES_WITHOUT_DEL, "+
					 "  CENCMB_CONTRATOS.VAR_PAGOS , "+
					 "  CENCMB_CONTRATOS.VAR_CALIDAD , "+
					 "  CENCMB_CONTRATOS.VAR_SOLICITUDES , "+
					 "  CENCMB_CONTRATOS.VAR_CANTIDAD , "+
					 "  CENCMB_CONTRATOS.FECHA_ADJUDICACION," +
					 "  CENCMB_CONTRATOS.CANT_MAXIMA," +
					 "  CENCMB_CONTRATOS.COD_UNIDAD," +
					 "  CENCMB_CONTRATOS.URL_CC_PDF," +
					 "  DECODE(NVL(TRIM(CENCMB_CONTRATOS.OBSERVACIONES),''), '', 0, 1) AS VAR_OBSERVACIONES," +
					 "  ( SELECT COUNT ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS ) FROM CENCMB_CONCEPTOS_MARCO "+
					 "   WHERE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS=CENCMB_CONTRATOS.N_CONTRATOS ) ) AS N_MARCOS_ASOCIADOS, "+
					 // para los contratos de suministro viene el cod_almacen
					 "  (SELECT ALM.COD_ALMACEN FROM CENCMB_CONT_COMB_ALMAC ALM "+
					 "  WHERE CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'SUM' AND ALM.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS) AS COD_ALMACEN," +
					 "  CENCMB_CONTRATOS.TIPO_GESTION," +
					 // si algun combustible tiene algun almacen
					 "  (SELECT MAX(ALMAC.COD_ALMACEN) FROM CENCMB_CONT_COMB_ALMAC ALMAC WHERE ALMAC.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS) AS COD_ALMAC_UNIT,"+
					"  CENCMB_CONTRATOS.LIST_EMP_INF  "+
					 "FROM   CENCMB_CONTRATOS "+
					 "WHERE  CENCMB_CONTRATOS.N_CONTRATOS = ?";
				// Query 1 takes one bind, the contract number; COD_ALMACEN is filled only for
				// contract type 'SUM', while COD_ALMAC_UNIT takes the highest storage code of any
				// fuel and is null when none exists.
				sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
				ps1 = conndbcencom.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				ps1.setMaxRows(0);

		
// ****************************************************************************************
//  * Query AND DML INSTRUCTIONS *
// ****************************************************************************************
		String sQueryToken2 = "SELECT "+
					 " CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE, "+
					 " CENBDT_V_MEN.CODIGO, "+
					 " CENBDT_V_MEN.DESCRIPCION, "+
					 " CENBDT_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, "+
					 " CENCMB_SUBTIPO_MED_ENT.COD_TIPO_EQ_MEDIDA "+
					 "FROM "+
					 " CENBDT_V_MEN, "+
					 " CENCMB_SUBTIPO_MED_ENT, "+
					 " CENBDT_SUBTIPO_COMBUSTIBLE , "+
					 " ( "+
					 " SELECT "+
					 "  ID_SECUENCIAL_ELEMENTOS "+
					 " FROM "+
					 " \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "+
					 " \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "+
					 " \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "+
					 " \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "+
					 " ) ELEMENTOS "+
					 "WHERE "+
					 " CENCMB_SUBTIPO_MED_ENT.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "+
					 " CENCMB_SUBTIPO_MED_ENT.COD_MEDIO_ENT=CENBDT_V_MEN.CODIGO "+
					 " AND "+
					 " CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE=CENBDT_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE "+
					 " AND "+
					 " NVL(CENBDT_V_MEN.COD_IDIOMA, ? ) = ?";
				// Query 2 starts from the company's elements and uses CONNECT BY PRIOR
				// COD_FUNCIONAL_PADRE = COD_FUNCIONAL to climb to each parent. It therefore
				// returns delivery means configured on the company's element or any ancestor,
				// filtered by language as in query 0.
				sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
				ps2 = conndbcencom.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				ps2.setMaxRows(0);

		
// ****************************************************************************************
//  * Query AND DML INSTRUCTIONS *
// ****************************************************************************************
		String sQueryToken3 = "SELECT DISTINCT "+
					 " CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB , "+
					 " CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE , "+
					 " CENCMB_CONTRATOS_COMB.COD_MEDIO_ENT , "+
					 " CENCMB_CONTRATOS_COMB.COMPLETO_PRECIOS , "+
					 "  DECODE "+
					 "   ((SELECT COUNT(*) FROM CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET "+
					 "   WHERE ENT.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS), 0, 0, "+
					 "   (SELECT COUNT(*) FROM CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET, CENCMB_CONT_COMB_PRECIOS PREC "+
					 "   WHERE ENT.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS AND "+
					 "   ENT_DET.N_CONT_ENT_DETALLE = PREC.N_CONT_ENT_DETALLE AND (PREC.COD_FORMULA IS NOT NULL OR PREC.VALOR IS NOT NULL)), 1, 0) AS COMPLETO_PREC_BY_DEL,"+
					 " CENCMB_CONTRATOS_COMB.COMPLETO_ENTREGAS , "+
					 " CENCMB_CONTRATOS_COMB.COMPLETO_CALIDAD , "+
					 " CENCMB_CONTRATOS_COMB.COMPLETO_PAGOS , "+
					 " CENCMB_CONTRATOS_COMB.COMPLETO_CANTIDAD , "+
					 " CENCMB_CONTRATOS_COMB.COD_TIPO_PRECIO , "+
					 " CENCMB_CONTRATOS_COMB.COD_COND_TEMPORAL , "+
					 " CENCMB_CONTRATOS_COMB.N_MONEDA , "+
					 " CENCMB_CONTRATOS_COMB.DEFIN_LOTE , "+
					 " CENCMB_CONTRATOS_COMB.COD_PERIODO_CAL , "+
					 " CENCMB_CONTRATOS_COMB.NUM_MIN_ENT_PEN_LOTE , "+
					 " CENCMB_CONTRATOS_COMB.NUM_MAX_RECH_LOTE , "+
					 " CENCMB_CONTRATOS_COMB.COD_FACTUR_REAL , "+
					 " CENCMB_CONTRATOS_COMB.COD_MAGNITUD , "+
					 " CENCMB_CONTRATOS_COMB.COD_PERIODO_PRE , "+
					 " CENCMB_CONTRATOS_COMB.COD_UNIDAD , "+
					 " CENCMB_CONTRATOS_COMB.NUM_ENTRADAS , "+
					 " CENCMB_CONTRATOS_COMB.INCOTERM , "+
					 " CENCMB_CONTRATOS_COMB.FRANQUICIA, "+
					 " CENCMB_CONTRATOS_COMB.COD_AGRUP_ENT_PAGOS , "+
					 " CENCMB_CONTRATOS_COMB.OPTIMIST_LOCK ,"+
					 " CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO , "+
					 " CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE , "+
					 " CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE , "+
					 " CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC , "+
					 " CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT , "+
					 " CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON , "+
					 " CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT , "+
					 " CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON , "+
					 " CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT , "+
					 " CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON , "+
					 " CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE , "+
					 " CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA , "+
					 " CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR "+
					 "FROM CENCMB_CONTRATOS , CENCMB_CONTRATOS_COMB , CENBDT_V_SUBTIPO_COMBUSTIBLE , CENBDT_V_COMBUSTIBLES , CENCMB_DATOS_NIVEL_AGR , CENBDT_V_TIPO_COMBUSTIBLE , "+
					 " ( "+
					 " SELECT "+
					 "  ID_SECUENCIAL_ELEMENTOS "+
					 " FROM "+
					 " \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "+
					 " \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "+
					 " \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "+
					 " \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "+
					 " ) ELEMENTOS "+
					 "WHERE "+
					 " CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "+
					 "AND CENCMB_CONTRATOS.N_CONTRATOS = ? "+
					 "AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS "+
					 "AND CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE = CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE "+
					 "AND CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE "+
					 "AND CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE "+
					 "AND ( ( CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION= 1 "+
					 " AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE ) "+
					 "\t OR ( CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2 "+
					 "\t AND CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE= CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE ) ) "+
					 "AND NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA , ? )=? "+
					 "AND NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA , ? )=? AND ((NOT (? = -1) AND (CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR = ? OR CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR IS NULL)) OR (? =-1))";
				// Query 3 binds the company, the contract, the language four times and a central
				// code three times. A central of -1 turns the central filter off; any other value,
				// say 5, keeps rows whose COD_CENTRAL_AGR is 5 or null. Aggregation level 1
				// matches storage data by fuel type, and level 2 by subtype.
				sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageUser);
				ps3 = conndbcencom.prepareStatement(sQueryToken3, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				ps3.setMaxRows(0);
				/*** consultar todas entregas de un contrato*/
				
// ****************************************************************************************
//  * Query AND DML INSTRUCTIONS *
// ****************************************************************************************
		String sQueryToken4 = "SELECT "+		
					 " CENCMB_CONT_ENTREGAS.N_CONT_ENTREGAS , CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB , CENCMB_CONT_ENTREGAS.COD_TIPO_RANGO , "+
					 " CENCMB_CONT_ENTREGAS.VALOR_RANGO , CENCMB_CONT_ENTREGAS.COD_UNIDAD_RANGO , CENCMB_CONT_ENTREGAS.CANTIDAD , "+							
					 " CENCMB_CONT_ENTREGAS.COD_UNIDAD , CENCMB_CONT_ENTREGAS.COD_TERM_EN , CENCMB_CONT_ENTREGAS.CANT_MAX , "+
					 " CENCMB_CONT_ENTREGAS.FEC_HASTA , CENCMB_CONT_ENTREGAS.FEC_DESDE , CENCMB_CONT_ENTREGAS.COD_DISTRIB_ENT , "+						
					 " CENCMB_CONT_ENTREGAS.PER_DISTRIB_ENT , CENCMB_CONT_ENTREGAS.VIRTUALES , CENCMB_CONT_ENTREGAS.REALES , "+
					 " CENCMB_CONT_ENTREGAS.MODO_CONT_ENT , CENCMB_CONT_ENTREGAS.MEDIDA_CANT_DENTRO_RANGO , "+
					 " CENCMB_CONT_ENTREGAS.MED_CANT_SUP_RANGO , CENCMB_CONT_ENTREGAS.MED_CANT_INF_RANGO , CENCMB_CONT_ENTREGAS.OPTIMIST_LOCK , " +
					 " CENCMB_CONTRATOS_COMB.DEFIN_LOTE , " +
					 " CENCMB_CONT_ENTREGAS.CANT_MAX_DIARIA , " +
					 " CENCMB_CONT_ENTREGAS.CANT_CONTR_ANUAL , " +
					 " CENCMB_CONT_ENTREGAS.CDG_MAX , " +
					 " CENCMB_CONT_ENTREGAS.CDG_MIN," +
					 " CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE, "+
					 " CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA "+
					 "FROM "+
					 " CENCMB_CONTRATOS , "+
					 " CENCMB_CONTRATOS_COMB , "+
					 " CENCMB_CONT_ENTREGAS "+
					 "WHERE "+
					 " CENCMB_CONTRATOS.N_CONTRATOS = ? AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS AND "+
					 " CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB (+) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB";
				// Query 4 outer-joins deliveries to the contract's fuels with (+), so a fuel
				// without deliveries still yields one row with null delivery columns.
				sQueryToken4 = replaceLanguage(sQueryToken4, "LAN_i18N", strLanguageUser);
				ps4 = conndbcencom.prepareStatement(sQueryToken4, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				ps4.setMaxRows(0);

		// Query 5 has no placeholders, which is why its argument block must be empty.
		String sQueryToken5 = "SELECT * FROM CENCMB_TIPOS_CONTRATOS";
				sQueryToken5 = replaceLanguage(sQueryToken5, "LAN_i18N", strLanguageUser);
				ps5 = conndbcencom.prepareStatement(sQueryToken5, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				ps5.setMaxRows(0);
		
		
	}

	/**
	 * Replaces every non-overlapping occurrence from left to right: ("A_LAN_i18N_B", "LAN_i18N",
	 * "ES") gives "A_ES_B". Input without the pattern comes back unchanged.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
		// An empty pattern would match at every index without advancing startIdx, so it is
		// returned early to avoid looping forever.
		if (aOldPattern.equals("")) {
		return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
		result.append(aInput.substring(startIdx, idxOld));
		result.append(aNewPattern);
		// Resuming after the matched text keeps a replacement that happens to contain the pattern
		// from being scanned again.
		startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	/**
	 * Fetches a pooled connection only when none was supplied and none is already held, so
	 * repeated executes reuse one connection.
	 */
	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_COMB_CONTRACT_DELIVERY_M");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Only a pooled connection is returned to the pool; a supplied connection is left to its
	 * owner.
	 */
	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_INIT_COMB_CONTRACT_DELIVERY_M", conndbcencom);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The field is cleared even when the release fails, so the next open asks the pool for
			// a fresh connection.
			conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * Binds each argument block to its statement and runs the queries in slot order 0 to 5, then
	 * publishes the six pairs.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException{
		try{

			// Results are collected here and assigned to vResultSet only after all six queries
			// succeed, so a failure never leaves a partly filled set visible.
			Vector vResultSetAux = new Vector(6);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// Each block must have exactly the size its query needs (1, 1, 2, 4, 1, 0); any
			// mismatch raises code 1.
			if(vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
				// The one value in block 0 fills both language placeholders of the NVL filter.
				ps0.setString(1, (String)vQueryArgument.get(0));
				ps0.setString(2, (String)vQueryArgument.get(0));

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_TABLE_TCB_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			Vector vQueryArgument1 = (Vector)vArguments.get(1);
			if(vQueryArgument1.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
				// Numeric arguments arrive as strings and go through Double, so "42" and "42.0"
				// both bind 42, "42.9" truncates to 42, and non-numeric text ends as code -2.
				ps1.setLong(1, new Double((String)vQueryArgument1.get(0)).longValue());

			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENCMB_GET_COMB_CONTRACT_GENERAL_DATA_QUERY");
			vResultSetQuery1.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);

			Vector vQueryArgument2 = (Vector)vArguments.get(2);
			// Block 2 is the company code followed by the language, which fills both language
			// placeholders.
			if(vQueryArgument2.size() != 2) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
				ps2.setLong(1, new Double((String)vQueryArgument2.get(0)).longValue());
				ps2.setString(2, (String)vQueryArgument2.get(1));
				ps2.setString(3, (String)vQueryArgument2.get(1));

			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0, "CENCMB_TABLE_MEN_QUERY");
			vResultSetQuery2.add(1, ps2.executeQuery());
			vResultSetAux.add(2, vResultSetQuery2);

			Vector vQueryArgument3 = (Vector)vArguments.get(3);
			// Block 3 is company, contract, language and central code, in that order; the SQL
			// needs the company first because its hierarchy subquery appears before the contract
			// filter.
			if(vQueryArgument3.size() != 4) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
				ps3.setLong(1, new Double((String)vQueryArgument3.get(0)).longValue());
				ps3.setLong(2, new Double((String)vQueryArgument3.get(1)).longValue());
				ps3.setString(3, (String)vQueryArgument3.get(2));
				ps3.setString(4, (String)vQueryArgument3.get(2));
				ps3.setString(5, (String)vQueryArgument3.get(2));
				ps3.setString(6, (String)vQueryArgument3.get(2));
				// The central code is bound three times because the SQL tests it both against -1
				// and against COD_CENTRAL_AGR.
				ps3.setLong(7, new Double((String)vQueryArgument3.get(3)).longValue());
				ps3.setLong(8, new Double((String)vQueryArgument3.get(3)).longValue());
				ps3.setLong(9, new Double((String)vQueryArgument3.get(3)).longValue());

			Vector vResultSetQuery3 = new Vector(2);
			vResultSetQuery3.add(0, "CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_UNIT_QUERY");
			vResultSetQuery3.add(1, ps3.executeQuery());
			vResultSetAux.add(3, vResultSetQuery3);

			Vector vQueryArgument4 = (Vector)vArguments.get(4);
			if(vQueryArgument4.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
				// Block 4 is the contract number alone.
				ps4.setLong(1, new Double((String)vQueryArgument4.get(0)).longValue());

			Vector vResultSetQuery4 = new Vector(2);
			vResultSetQuery4.add(0, "CENCMB_GET_COMB_CONTRACT_DELIVERY_QUERY");
			vResultSetQuery4.add(1, ps4.executeQuery());
			vResultSetAux.add(4, vResultSetQuery4);

			Vector vQueryArgument5 = (Vector)vArguments.get(5);
			// Query 5 takes no binds, so any value in block 5 is rejected rather than ignored.
			if(vQueryArgument5.size() != 0) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			Vector vResultSetQuery5 = new Vector(2);
			vResultSetQuery5.add(0, "CENCMB_TIPOS_CONTRATOS_QUERY");
			vResultSetQuery5.add(1, ps5.executeQuery());
			vResultSetAux.add(5, vResultSetQuery5);
			
			vResultSet = vResultSetAux;

			return true;
		}catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(Exception ex){
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}

	}
}
