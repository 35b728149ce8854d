/*
 * Runs eight read-only queries against the dbcencom database in one call and returns their open
 * result sets under fixed query names. They cover fuel type, subtype and fuel lookups by language,
 * service concept codes, the detail of one pay concept, the TOP clauses of one supply unit, the
 * currency list, and the next pre-invoice start dates of a supply unit. A caller stores arguments
 * with init, or passes them to execute. prepare then checks them, opens the connection, prepares
 * every statement and binds query 7, and executeQuerys binds and runs queries 0 to 6 and then 7.
 * The results are read through getResultSet or getResults, and closeStatements releases the
 * statements and any pooled connection. The statements, the connection and the result vector are
 * instance state, so one object serves one caller at a time.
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

public class CENCMB_INIT_PAY_PREFACT_TOP_NEW implements IExecutorMethod
{
	/**
	 * Error text gathered while opening or closing resources. openConnections, closeConnections
	 * and closeStatements each reset it, and it becomes the message of the SQLException they
	 * cause.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Eight argument blocks, one Vector per query, in the same order as the statements ps0 to ps7.
	 */
	private Vector vArguments = null;
	/**
	 * After a successful run this holds eight two-element Vectors, each pairing a query name
	 * (index 0) with its open ResultSet (index 1). It stays null until the first run succeeds.
	 */
	private Vector vResultSet = null;
	/**
	 * True once a caller has supplied its own connection. From then on the pool is never asked for
	 * a connection and the held one is never returned to it, because the caller owns it.
	 */
	private  boolean bSetConnection = false;
	private String strLanguageUser = null;

	/**
	 * Statements ps0 to ps7 match argument blocks 0 to 7 and result slots 0 to 7. They are created
	 * in prepare and released in closeStatements.
	 */
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private PreparedStatement ps2 = null;
	private PreparedStatement ps3 = null;
	private PreparedStatement ps4 = null;
	private PreparedStatement ps5 = null;
	private PreparedStatement ps6 = null;
	private PreparedStatement ps7 = null;
	/**
	 * Pool that supplies connections to the "dbcencom" source when no external connection has been
	 * set.
	 */
	private Pool refPool = Pool.getInstance();

	/**
	 * The connection every statement is prepared on. It comes either from setConnection or from
	 * the pool through openConnections.
	 */
	private Connection conndbcencom = null;


	/**
	 * Records the method name, the argument blocks and the upper-cased language code. The user,
	 * profile and country values are not kept. A later execute() with no arguments uses what is
	 * stored here.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}


	/**
	 * A null argument is ignored. Otherwise any connection still held from the pool is freed
	 * first, and only then is the caller's connection adopted. Once bSetConnection is set, later
	 * calls skip that freeing step and simply replace the reference.
	 */
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Returns a row limit of zero for each of the eight queries in slot order. This matches the
	 * setMaxRows(0) calls in prepare, where zero means the JDBC driver applies no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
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
	 * Maps each fixed query name to its slot in vResultSet and returns the ResultSet stored at
	 * index 1 of that slot. It works only after a successful execute, and any other name raises
	 * NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
			return (ResultSet)( (Vector)vResultSet.get(0) ).get(1);
		else if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
			return (ResultSet)( (Vector)vResultSet.get(1) ).get(1);
		else if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
			return (ResultSet)( (Vector)vResultSet.get(2) ).get(1);
		else if (strQueryName.equals("CENCMB_GET_CONTRACT_CSE_QUERY"))
			return (ResultSet)( (Vector)vResultSet.get(3) ).get(1);
		else if (strQueryName.equals("CENCMB_GET_PAY_CONCEPT_DATA_QUERY"))
			return (ResultSet)( (Vector)vResultSet.get(4) ).get(1);
		else if (strQueryName.equals("CENCMB_GET_TOP_CLAUSE_DEFINITION"))
			return (ResultSet)( (Vector)vResultSet.get(5) ).get(1);
		else if (strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY"))
			return (ResultSet)( (Vector)vResultSet.get(6) ).get(1);
		else if (strQueryName.equals("CENCMB_GET_PAY_PREBILL_TOP_NEXT_DATE_QUERY"))
			return (ResultSet)( (Vector)vResultSet.get(7) ).get(1);
		else
		throw new NameNotFoundException(13L, strQueryName);
	}

	/**
	 * Runs the stored arguments with forward-only result sets.
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses whatever arguments init stored, without closing earlier statements first. A
	 * SQLException from prepare is wrapped as a GcqsQuerySystemException with code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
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
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Replaces the stored method name and arguments, then runs with forward-only result sets.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam)
	throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * closeStatements runs first, so the statements and result sets of the previous run are
	 * released. For a pooled connection this also returns it, and prepare then takes a fresh one.
	 * Only after that are the new method name and arguments stored.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
	throws GcqsQuerySystemException
	{
		try
		{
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
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Closes all eight statements and keeps going past any failure, adding one "Msg=..., Error
	 * code=..., State=..." line per failure to strError. Every field is nulled whether or not its
	 * close succeeded. The connection is freed only when all closes worked. Otherwise the
	 * collected text is thrown as a SQLException. The same exception is thrown if freeing fails,
	 * and it then carries only closeConnections' message, because that method resets strError.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try { if (ps0 != null) ps0.close(); } catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		try { if (ps1 != null) ps1.close(); } catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;
		try { if (ps2 != null) ps2.close(); } catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps2 = null;
		try { if (ps3 != null) ps3.close(); } catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps3 = null;
		try { if (ps4 != null) ps4.close(); } catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps4 = null;
		try { if (ps5 != null) ps5.close(); } catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps5 = null;
		try { if (ps6 != null) ps6.close(); } catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps6 = null;
		try { if (ps7 != null) ps7.close(); } catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps7 = null;
		// The && short-circuits, so closeConnections runs only when bError is false.
		if (!bError && this.closeConnections()) return;
		throw new SQLException(strError);
	}

	/**
	 * Checks that there are exactly eight argument blocks and opens the connection. It then
	 * prepares all eight statements with the requested scroll type and read-only concurrency.
	 * Query 7 is the only one whose parameters are bound here, because its IN list must be sized
	 * to the status array before the statement can be prepared.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// The block count is checked before any connection is taken, so a wrong count costs no
		// database work.
		if (vArguments.size() != 8) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if (!this.openConnections()) throw new SQLException(strError);

		// Language lookups bind one value to both placeholders. NVL(COD_IDIOMA, x) = x keeps rows
		// in language x and also rows whose COD_IDIOMA is null, which match every language.
		String sQueryToken0 = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, " +
  "  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " +
  "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, " +
  "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA " +
"FROM CENBDT_V_SUBTIPO_COMBUSTIBLE " +
  "  WHERE " +
  "  NVL(COD_IDIOMA, ? ) = ?";
		// Every occurrence of the literal token LAN_i18N in the query text becomes the upper-cased
		// user language taken from init.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		ps0 = conndbcencom.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// A maximum of zero means no row limit, and the same holds for every statement below.
		ps0.setMaxRows(0);

		String sQueryToken1 = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE " +
  "  WHERE " +
  "  NVL(COD_IDIOMA, ? ) = ?";
		sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
		ps1 = conndbcencom.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);

		// Joins fuels to their subtypes and applies the language filter to both views, so
		// executeQuerys binds the same value to all four placeholders.
		String sQueryToken2 = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " +
  "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, " +
  "  CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, " +
  "  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE " +
  "  FROM CENBDT_V_COMBUSTIBLES," +
  "CENBDT_V_SUBTIPO_COMBUSTIBLE " +
  "  WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND " +
  "  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND " +
  "  NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
		sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
		ps2 = conndbcencom.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps2.setMaxRows(0);

		// Keeps only service codes that also appear as a concept in CENCMB_SERVICIOS_CONCEPTOS,
		// filtered by the one language value bound twice.
		String sQueryToken3 = "SELECT CENBDT_V_CSE.CODIGO, CENBDT_V_CSE.DESCRIPCION, CENCMB_SERVICIOS_CONCEPTOS.COD_TIPO_SERVICIO, CENBDT_V_CSE.DES_COD_TRANS " +
  "  FROM CENBDT_V_CSE, CENCMB_SERVICIOS_CONCEPTOS " +
  "  WHERE CENBDT_V_CSE.CODIGO=CENCMB_SERVICIOS_CONCEPTOS.N_CONCEPTO AND " +
  "  NVL(CENBDT_V_CSE.COD_IDIOMA, ? ) = ?";
		sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageUser);
		ps3 = conndbcencom.prepareStatement(sQueryToken3, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps3.setMaxRows(0);

		// Fetches one pay concept by its id with its delivery frame, supply unit and any linked
		// contracts, using (+) outer joins so missing contracts still give a row. Where a value
		// can come from the service contract or the plain contract, the DECODE chains prefer the
		// service contract when N_CONT_SERVICIOS is set. They fall back to the plain contract when
		// N_CONTRATOS is set, and give an empty or null value otherwise. NUM_MARCOS is NUM_NIVEL
		// minus one for frame types EC, EA and VE. The two CLAUSULAS_ counts add the
		// contract-level TOP limits and the unit-level TOP clauses that have a make-up or
		// carry-forward term.
		String sQueryToken4 = "SELECT " +
  "  \tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO , " +
  "  \tCENCMB_CONCEPTOS_MARCO.OPTIMIST_LOCK , " +
  "  \tCENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO , " +
  "  \tCENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE , " +
  "  \tCENCMB_CONCEPTOS_MARCO.N_SUMIN , " +
  "  \tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS , " +
  "  \tCENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , " +
  "  \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , " +
  "DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO , " +
  "  \tDECODE " +
  "( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , " +
  "NULL , " +
  "DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , " +
  "DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS , " +
  "  \tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA , " +
  "  \tCENCMB_MARCOS_ENTREGA.COD_MARCO , " +
  "  \tCENCMB_MARCOS_ENTREGA.NOM_MARCO , " +
  "  \tCENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , " +
  "  \tCENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS , " +
  "  \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN , " +
  "  \tCENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , " +
  "  \tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN , " +
  "  \tCENCMB_UNIDAD_SUMIN.COD_ESTADO , " +
  "  \tCENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN , " +
  "  \tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE , " +
  "  \tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , " +
  "  \tCENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE , " +
  "  \tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB , " +
  "  \tCENCMB_UNIDAD_SUMIN.FEC_ALTA , " +
  "  \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP , " +
  "  \t(SELECT PREVPAGO.N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS N_PREVIS_PAGO, " +
  "  \t(SELECT COUNT(MARCO.N_MARCOS_ENTREGA) FROM CENCMB_MARCOS_ENTREGA MARCO WHERE MARCO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS TRANSITO, " +
  "  \t(SELECT PREVPAGO.COD_TIPO_REVISION FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS COD_TIPO_REVISION, " +
  "  \tDECODE " +
  "( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , " +
  "NULL , " +
  "DECODE " +
  "( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , " +
  "NULL , '' , " +
  "CENCMB_CONTRATOS.COD_TIPO_CONTRATO ) , " +
  "'' ) AS COD_TIPO_CONTRATO , " +
  "  \tCENCMB_CONTRATOS_COMB.DEFIN_LOTE , " +
  "  \tCENCMB_CONTRATOS_COMB.COD_FACTUR_REAL , " +
  "  \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , NVL ( CENCMB_CONTMARCO_COMB.N_MONEDA , CENCMB_CONTRATOS_COMB.N_MONEDA ) , NULL ) AS N_MONEDA , " +
  "  \tDECODE " +
  "( " +
  "DECODE " +
  "( " +
  "CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , " +
  "NULL , " +
  "DECODE " +
  "( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , " +
  "DECODE " +
  "( " +
  "CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , " +
  "'GEN' , " +
  "'SI' , " +
  "'NO' " +
  ") " +
  ") , " +
  "'SI' , " +
  "CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , " +
  "NULL " +
  ") AS COND_DEFINICION , " +
  "  \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO ) AS COD_COND_CONTRATO , " +
  "  \tDECODE ( CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , 'EC' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'EA' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'VE' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1, CENCMB_MARCOS_ENTREGA.NUM_NIVEL ) AS NUM_MARCOS, " +
  "  \tTO_DATE ( DECODE " +
  "( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , " +
  "NULL , " +
  "DECODE " +
  "( " +
  "CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , " +
  "NULL , " +
  "NULL , " +
  "CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE " +
  ") , " +
  "CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_DESDE " +
  ") ) AS FEC_VIGENCIA_DESDE , " +
  "  \tTO_DATE ( DECODE " +
  "( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , " +
  "NULL , " +
  "DECODE " +
  "( " +
  "CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , " +
  "NULL , " +
  "NULL , " +
  "CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA " +
  ") , " +
  "CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_HASTA " +
  ") ) AS FEC_VIGENCIA_HASTA , " +
  "  \tCENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD, " +
  "  \t((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES " +
  "  \t WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND " +
  "  \t CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND " +
  "  \t\t CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_MAKE_UP IS NOT NULL\t " +
  "  \t) " +
  "  \t + " +
  "  \t (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US " +
  "  \t WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND " +
  "  \t CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND " +
  "  \t\t CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_MAKE_UP IS NOT NULL)) AS CLAUSULAS_MAKEUP, " +
  "  \t((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES " +
  "  \t WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND " +
  "  \t CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND " +
  "  \t\t CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL\t " +
  "  \t) " +
  "  \t + " +
  "  \t (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US " +
  "  \t WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND " +
  "  \t CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND " +
  "  \t\t CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL)) AS CLAUSULAS_CARRYFORWARD " +
  "  FROM " +
  "  \tCENCMB_UNIDAD_SUMIN , " +
  "  \tCENCMB_MARCOS_ENTREGA , " +
  "  \tCENCMB_CONCEPTOS_MARCO , " +
  "  \tCENCMB_CONT_SERVICIOS , " +
  "  \tCENCMB_CONTRATOS , " +
  "  \tCENCMB_CONTRATOS_COMB , " +
  "  \tCENCMB_CONT_COMB_ALMAC , " +
  "  \tCENCMB_CONTMARCO_COMB , " +
  "  \tCENCMB_CONT_SOLICITUDES " +
"  WHERE " +
  "  \tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = ? " +
  "  \tAND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA " +
  "  \tAND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN " +
  "  \tAND CENCMB_CONTRATOS.N_CONTRATOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS " +
  "  \tAND CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS " +
  "  \tAND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB " +
  "  \tAND CENCMB_CONT_COMB_ALMAC.N_CONTRATOS ( + ) = CENCMB_CONTRATOS.N_CONTRATOS " +
  "  \tAND CENCMB_CONTMARCO_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB " +
  "  \tAND ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NULL " +
  "  \t\tOR CENCMB_CONTRATOS.COD_TIPO_CONTRATO <> 'MAR' " +
  "  \t\tOR ( CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'MAR' " +
  "  \t\t\tAND " +
  "  \t\t\t(CENCMB_CONT_COMB_ALMAC.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS " +
  "  \t\t\t\tAND CENCMB_CONTMARCO_COMB.N_CONT_COMB_ALMAC = CENCMB_CONT_COMB_ALMAC.N_CONT_COMB_ALMAC) " +
  "  \t\t\tOR (CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'VE') ) " +
  "  \t\t) " +
  "  \tAND CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB " +
  "  \tAND CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD ( + ) <> 'PRO'";
		sQueryToken4 = replaceLanguage(sQueryToken4, "LAN_i18N", strLanguageUser);
		ps4 = conndbcencom.prepareStatement(sQueryToken4, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps4.setMaxRows(0);

		// Gathers the limits of one supply unit of one limit type from two sources, joined by
		// UNION ALL. The unit's own clauses come first, with N_CONTCANT_LIMITES fixed at 0. The
		// current version (ULTIMA_VERSION = 1) of the limits on the unit's fuel contract comes
		// second, with N_CLAUSULA_TOP_US fixed at 0. The zero in each row shows which source it
		// came from. Both halves must keep the same column count and order.
		String sQueryToken5 = "SELECT " +
  "   0 as N_CONTCANT_LIMITES, " +
  "   CENCMB_CLAUSULA_TOP_US.N_CLAUSULA_TOP_US, " +
  "   CENCMB_CLAUSULA_TOP_US.COD_FORMULA as FORMULA_PRECIO, " +
  "   CENCMB_CLAUSULA_TOP_US.VALOR, " +
  "   CENCMB_CLAUSULA_TOP_US.COD_UNIDAD, " +
  "   CENCMB_CLAUSULA_TOP_US.COD_PERIODO AS PERIODICIDAD, " +
  "   CENCMB_CLAUSULA_TOP_US.COD_TIPO_PENALIZ, " +
  "   CENCMB_CLAUSULA_TOP_US.VAL_MAX, " +
  "   CENCMB_CLAUSULA_TOP_US.VAL_MIN, " +
  "   CENCMB_CLAUSULA_TOP_US.COD_FORMULA_CANTIDAD, " +
  "   CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_MAKE_UP, " +
  "   CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_CARRY_FORWARD, " +
  "   CENCMB_CLAUSULA_TOP_US.TIPO_RECUPERACION, " +
  "   CENCMB_CLAUSULA_TOP_US.VALOR_RECUPERACION, " +
  "   CENCMB_CLAUSULA_TOP_US.COD_FORMULA_RECUPERACION AS FORMULA_RECUPERACION, " +
  "   NULL AS REPARTO_US, " +
  "   0 AS N_CONTRATOS_COMB " +
"  FROM " +
  "   CENCMB_CLAUSULA_TOP_US " +
"  WHERE " +
  "  CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN = ? AND " +
  "  CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE = ? " +
  "  UNION ALL " +
  "  SELECT " +
  "   CENCMB_CONTCANT_LIMITES.N_CONTCANT_LIMITES, " +
  "   0 as N_CLAUSULA_TOP_US, " +
  "   CENCMB_CONTCANT_LIMITES.COD_FORMULA as FORMULA_PRECIO, " +
  "   CENCMB_CONTCANT_LIMITES.VALOR, " +
  "   CENCMB_CONTCANT_LIMITES.COD_UNIDAD, " +
  "   CENCMB_CONTCANT_LIMITES.COD_PERIODO AS PERIODICIDAD, " +
  "   CENCMB_CONTCANT_LIMITES.COD_TIPO_PENALIZ, " +
  "   CENCMB_CONTCANT_LIMITES.VAL_MAX, " +
  "   CENCMB_CONTCANT_LIMITES.VAL_MIN, " +
  "   CENCMB_CONTCANT_LIMITES.COD_FORMULA_CANTIDAD, " +
  "   CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_MAKE_UP, " +
  "   CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_CARRY_FORWARD, " +
  "   CENCMB_CONTCANT_LIMITES.TIPO_RECUPERACION, " +
  "   CENCMB_CONTCANT_LIMITES.VALOR_RECUPERACION, " +
  "   CENCMB_CONTCANT_LIMITES.COD_FORMULA_RECUPERACION AS FORMULA_RECUPERACION, " +
  "   CENCMB_CONTCANT_LIMITES.REPARTO_US, " +
  "   CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB " +
"  FROM " +
  "   CENCMB_UNIDAD_SUMIN, " +
  "   CENCMB_CONTCANT_LIMITES " +
"  WHERE " +
  "  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ? AND " +
  "  CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB AND " +
  "  CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE = ? AND ULTIMA_VERSION = 1";
		sQueryToken5 = replaceLanguage(sQueryToken5, "LAN_i18N", strLanguageUser);
		ps5 = conndbcencom.prepareStatement(sQueryToken5, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps5.setMaxRows(0);

		// Currency list with no parameters, so argument block 6 must be empty.
		String sQueryToken6 = "SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE " +
"FROM CENBDT_V_MONEDAS";
		sQueryToken6 = replaceLanguage(sQueryToken6, "LAN_i18N", strLanguageUser);
		ps6 = conndbcencom.prepareStatement(sQueryToken6, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps6.setMaxRows(0);

		// Returns one row per supply unit that shares the fuel contract of the unit given in the
		// last placeholder. FEC_INI_PREFAC is the day after the latest FEC_HASTA among that row's
		// pre-invoices of the given type and statuses, or the contract start date when there are
		// none. FEC_INI_PREFAC_US applies the same rule to the given unit itself. FEC_RIGHT_CF is
		// the latest origin period among that unit's rights of the given type.
		String sQueryToken7 = "SELECT " +
  "  NVL((SELECT MAX(PREF.FEC_HASTA) + 1 FROM CENCMB_PREFACTURAS PREF WHERE PREF.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND " +
  "  \t\t PREF.COD_TIPO_PREF = ? AND (PREF.COD_ESTADO IN ( ? ))) " +
  "\t    ,CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE) AS FEC_INI_PREFAC, " +
  "  NVL((SELECT MAX(PREF.FEC_HASTA) + 1 FROM CENCMB_PREFACTURAS PREF WHERE PREF.N_UNIDAD_SUMIN=US_INICIAL.N_UNIDAD_SUMIN AND " +
  "  \t\t PREF.COD_TIPO_PREF = ? AND (PREF.COD_ESTADO IN ( ? ))) " +
  "\t    ,CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE) AS FEC_INI_PREFAC_US, " +
  "  (SELECT MAX(PERIODO_ORIGEN) FROM CENCMB_TOP_DERECHOS DERECHOS WHERE DERECHOS.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND " +
  "  \t DERECHOS.COD_TIPO = ? ) AS FEC_RIGHT_CF\t " +
  "  FROM " +
  "  CENCMB_UNIDAD_SUMIN US_INICIAL, " +
  "  CENCMB_CONTRATOS, " +
  "  CENCMB_CONTRATOS_COMB, " +
  "  CENCMB_UNIDAD_SUMIN " +
  "  WHERE " +
  "  US_INICIAL.N_UNIDAD_SUMIN = ? " +
  "  AND " +
  "  CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB=US_INICIAL.N_CONTRATOS_COMB " +
  "  AND " +
  "  CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONTRATOS_COMB.N_CONTRATOS " +
  "  AND " +
  "  CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB";
		sQueryToken7 = replaceLanguage(sQueryToken7, "LAN_i18N", strLanguageUser);
		Vector vQueryArgument = (Vector)vArguments.get(7);
		// Block 7 must hold, in order, the pre-invoice type, a String[] of statuses, the right
		// type, and the unit id as a numeric string.
		if (vQueryArgument.size() != 4) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

		// Set just before each cast, so that a ClassCastException can report whether the array
		// (code 11) or a plain value (code 12) was the wrong type.
		boolean bArrayExpected = false;
		try
		{
			bArrayExpected = false;
			String strTipoPref = (String)vQueryArgument.get(0);
			bArrayExpected = true;
			String[] aEstados = (String[])vQueryArgument.get(1);
			// An empty array would produce "IN ( )", which is not valid SQL, so it is rejected
			// with code 19 before anything is prepared.
			if (aEstados.length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			bArrayExpected = false;
			String strTipoDerecho = (String)vQueryArgument.get(2);
			bArrayExpected = false;
			String strUnidadSumin = (String)vQueryArgument.get(3);
			StringBuffer sbEstados = new StringBuffer();
			for (int i = 0; i < aEstados.length; i++)
			{
				if (i > 0) sbEstados.append(", ");
				sbEstados.append("?");
			}
			// Both "PREF.COD_ESTADO IN ( ? )" occurrences are widened to one placeholder per
			// status. With three statuses each becomes "IN ( ?, ?, ? )", giving 2*(1+3)+2 = 10
			// parameters in total.
			sQueryToken7 = replaceLanguage(sQueryToken7, "PREF.COD_ESTADO IN ( ? )", "PREF.COD_ESTADO IN ( " + sbEstados.toString() + " )");
			// This statement is prepared without the browse mode, so it keeps the driver's default
			// result set type whatever nBrowseMode asks for.
			ps7 = conndbcencom.prepareStatement(sQueryToken7);
			ps7.setMaxRows(0);
			// Parameters are bound in text order. For three statuses that means 1 for the type,
			// 2-4 for the statuses, 5 for the type again, 6-8 for the statuses again, 9 for the
			// right type and 10 for the unit id.
			int nParam = 1;
			ps7.setString(nParam++, strTipoPref);
			for (int i = 0; i < aEstados.length; i++) ps7.setString(nParam++, aEstados[i]);
			ps7.setString(nParam++, strTipoPref);
			for (int i = 0; i < aEstados.length; i++) ps7.setString(nParam++, aEstados[i]);
			ps7.setString(nParam++, strTipoDerecho);
			try
			{
				// The id is parsed as a Double and truncated, so "42" and "42.9" both bind 42. A
				// non-numeric string becomes a SQLException, which execute reports with code -1.
				ps7.setLong(nParam, new Double(strUnidadSumin).longValue());
			}
			catch (NumberFormatException nfex)
			{
				throw new SQLException(nfex.toString());
			}
		}
		catch (ClassCastException ex)
		{
			throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
	}


	/**
	 * Replaces every non-overlapping occurrence of a literal pattern, scanning left to right and
	 * resuming after each match. For example, replacing "ab" with "Z" in "xabyab" gives "xZyZ". An
	 * empty pattern returns the input unchanged. Without that check indexOf would match at the
	 * same index forever.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		if (aOldPattern.equals(""))
			return aInput;
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	/**
	 * Asks the pool for a connection only when no external one was set and none is held yet. A
	 * failure is recorded in strError and reported as false, and prepare turns that into a
	 * SQLException.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try { if(conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_PAY_PREFACT_TOP_NEW"); } catch(Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
		}
		return bOk;
	}

	/**
	 * Returns a pooled connection and clears the reference, so the next openConnections takes a
	 * new one. A caller-supplied connection is left untouched. A failure to free it is reported as
	 * false with the message in strError.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try { if(conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_INIT_PAY_PREFACT_TOP_NEW", conndbcencom); } catch(Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
			conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * Binds and runs queries 0 to 6 in slot order, then runs query 7, whose parameters prepare
	 * already bound. Each block's size is checked just before it is used. The results go into a
	 * local vector that replaces vResultSet only after all eight queries succeed, so a failure
	 * midway leaves the previous results in place. The result sets run before the failure stay
	 * open until closeStatements.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(8);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// The same language value fills both sides of the NVL comparison.
			ps0.setString(1, (String)vQueryArgument.get(0));
			ps0.setString(2, (String)vQueryArgument.get(0));
			Vector vResultSetQuery = null;
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_TABLE_SCB_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			Vector vQueryArgument1 = (Vector)vArguments.get(1);
			if (vQueryArgument1.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			ps1.setString(1, (String)vQueryArgument1.get(0));
			ps1.setString(2, (String)vQueryArgument1.get(0));
			Vector vResultSetQuery1 = null;
			vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENCMB_TABLE_TCB_QUERY");
			vResultSetQuery1.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);
			Vector vQueryArgument2 = (Vector)vArguments.get(2);
			if (vQueryArgument2.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			ps2.setString(1, (String)vQueryArgument2.get(0));
			ps2.setString(2, (String)vQueryArgument2.get(0));
			ps2.setString(3, (String)vQueryArgument2.get(0));
			ps2.setString(4, (String)vQueryArgument2.get(0));
			Vector vResultSetQuery2 = null;
			vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
			vResultSetQuery2.add(1, ps2.executeQuery());
			vResultSetAux.add(2, vResultSetQuery2);
			Vector vQueryArgument3 = (Vector)vArguments.get(3);
			if (vQueryArgument3.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			ps3.setString(1, (String)vQueryArgument3.get(0));
			ps3.setString(2, (String)vQueryArgument3.get(0));
			Vector vResultSetQuery3 = null;
			vResultSetQuery3 = new Vector(2);
			vResultSetQuery3.add(0, "CENCMB_GET_CONTRACT_CSE_QUERY");
			vResultSetQuery3.add(1, ps3.executeQuery());
			vResultSetAux.add(3, vResultSetQuery3);
			Vector vQueryArgument4 = (Vector)vArguments.get(4);
			if (vQueryArgument4.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// The concept id arrives as a numeric string and is truncated to a long, as with the
			// unit id in prepare.
			ps4.setLong(1, new Double((String)vQueryArgument4.get(0)).longValue());
			Vector vResultSetQuery4 = null;
			vResultSetQuery4 = new Vector(2);
			vResultSetQuery4.add(0, "CENCMB_GET_PAY_CONCEPT_DATA_QUERY");
			vResultSetQuery4.add(1, ps4.executeQuery());
			vResultSetAux.add(4, vResultSetQuery4);
			Vector vQueryArgument5 = (Vector)vArguments.get(5);
			if (vQueryArgument5.size() != 2) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// The unit id and the limit type are each bound twice, once for each half of the UNION
			// ALL, at positions 1-2 and 3-4.
			ps5.setLong(1, new Double((String)vQueryArgument5.get(0)).longValue());
			ps5.setString(2, (String)vQueryArgument5.get(1));
			ps5.setLong(3, new Double((String)vQueryArgument5.get(0)).longValue());
			ps5.setString(4, (String)vQueryArgument5.get(1));
			Vector vResultSetQuery5 = null;
			vResultSetQuery5 = new Vector(2);
			vResultSetQuery5.add(0, "CENCMB_GET_TOP_CLAUSE_DEFINITION");
			vResultSetQuery5.add(1, ps5.executeQuery());
			vResultSetAux.add(5, vResultSetQuery5);
			Vector vQueryArgument6 = (Vector)vArguments.get(6);
			// Block 6 must be empty because the currency query has no placeholders.
			if (vQueryArgument6.size() != 0) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			Vector vResultSetQuery6 = null;
			vResultSetQuery6 = new Vector(2);
			vResultSetQuery6.add(0, "CENCMB_GET_CONTRACT_CURRENCY_QUERY");
			vResultSetQuery6.add(1, ps6.executeQuery());
			vResultSetAux.add(6, vResultSetQuery6);
			Vector vResultSetQuery7 = null;
			vResultSetQuery7 = new Vector(2);
			vResultSetQuery7.add(0, "CENCMB_GET_PAY_PREBILL_TOP_NEXT_DATE_QUERY");
			// Query 7 needs no binding here, because prepare already set all its parameters.
			vResultSetQuery7.add(1, ps7.executeQuery());
			vResultSetAux.add(7, vResultSetQuery7);
			// The results are published only at this point.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			// Database errors are reported with code -1, and any other failure, such as a bad cast
			// or an unparsable number, with code -2.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
