/*
 * Runs a fixed batch of thirteen read-only SQL queries against the dbcencom connection pool and
 * hands their open result sets back by query name. A caller supplies argument blocks through init
 * or the three-argument execute, then calls execute, which prepares every statement in prepare and
 * runs them in executeQuerys. Results are held in vResultSet as name/ResultSet pairs in a fixed
 * index order that getResultSet mirrors. The result sets stay usable only until closeStatements,
 * which closes every statement and returns a pooled connection. A connection supplied through
 * setConnection is never returned to the pool by this class.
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
 * Instances hold open JDBC statements and a connection between execute and closeStatements, so one
 * instance serves one caller at a time and must be closed through closeStatements to release them.
 */
public class CENCMB_INIT_PAY_COMP_REG_PRICE_DETAIL implements IExecutorMethod {

	/**
	 * Shared error buffer: openConnections, closeConnections and closeStatements each reset it and
	 * then append one line per failure, and its text becomes the message of the SQLException they
	 * lead to.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Expected to hold exactly thirteen entries, one Vector of string arguments per query, in the
	 * same order executeQuerys runs the queries.
	 */
	private Vector vArguments = null;
	/**
	 * Stays null until a call to executeQuerys completes all thirteen queries, so getResultSet and
	 * getResults have nothing to return before a successful execute.
	 */
	private Vector vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections skip the pool entirely, so the caller that
	 * supplied the connection keeps ownership of it; nothing in this class sets it back to false.
	 */
	private boolean bSetConnection = false;
	/**
	 * Upper-cased copy of the caller's language, used as the replacement text passed to
	 * replaceLanguage in prepare.
	 */
	private String strLanguageUser = null;

	/**
	 * One statement per query; prepare creates them all and closeStatements closes and nulls them
	 * all, so a field is null whenever no batch is prepared.
	 */
	private PreparedStatement psCas = null;
	private PreparedStatement psCli = null;
	private PreparedStatement psCme = null;
	private PreparedStatement psEus = null;
	private PreparedStatement psScb = null;
	private PreparedStatement psTcb = null;
	private PreparedStatement psTcs = null;
	private PreparedStatement psTus = null;

	private PreparedStatement psAvailableFuel = null;
	private PreparedStatement psContractCse = null;
	private PreparedStatement psMgp = null;
	private PreparedStatement psTme = null;
	private PreparedStatement psPayConceptData = null;

	// Gestion de pooles de conexiones.
	private Pool refPool = Pool.getInstance();
	/**
	 * Either borrowed from refPool under the name dbcencom or supplied by setConnection;
	 * bSetConnection tells which, and that decides whether closeConnections may free it.
	 */
	private Connection conndbcencom = null;

	/**
	 * Only records the method name, arguments and language; no connection is opened and nothing
	 * runs until execute. A null strLanguage fails here with a NullPointerException from
	 * toUpperCase.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		this.strMethodName = strMethod;
		this.strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored and leaves the current state untouched.
	 */
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Gives back any connection previously borrowed from the pool before the field is
			// overwritten, so it is not lost; the boolean result is not checked here.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Returns thirteen entries, one per query in executeQuerys order, each set to zero.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(13);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		vMaxNumberOfRecords.add(4, new Integer(0));
		vMaxNumberOfRecords.add(5, new Integer(0));
		vMaxNumberOfRecords.add(6, new Integer(0));
		vMaxNumberOfRecords.add(7, new Integer(0));
		vMaxNumberOfRecords.add(8, new Integer(0));
		vMaxNumberOfRecords.add(9, new Integer(0));
		vMaxNumberOfRecords.add(10, new Integer(0));
		vMaxNumberOfRecords.add(11, new Integer(0));
		vMaxNumberOfRecords.add(12, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Maps each query name to the index executeQuerys stored it under and returns element 1 of
	 * that pair, the ResultSet. Calling this before a successful execute dereferences a null
	 * vResultSet.
	 */
	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException
	{
		if (strQueryName.equals("CENCMB_TABLE_CAS_QUERY"))
		{
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		if (strQueryName.equals("CENCMB_TABLE_CLI_QUERY"))
		{
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		}
		if (strQueryName.equals("CENCMB_TABLE_CME_QUERY"))
		{
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		}
		if (strQueryName.equals("CENCMB_TABLE_EUS_QUERY"))
		{
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		}
		if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
		{
			return (ResultSet)((Vector)vResultSet.get(4)).get(1);
		}
		if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
		{
			return (ResultSet)((Vector)vResultSet.get(5)).get(1);
		}
		if (strQueryName.equals("CENCMB_TABLE_TCS_QUERY"))
		{
			return (ResultSet)((Vector)vResultSet.get(6)).get(1);
		}
		if (strQueryName.equals("CENCMB_TABLE_TUS_QUERY"))
		{
			return (ResultSet)((Vector)vResultSet.get(7)).get(1);
		}
		if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
		{
			return (ResultSet)((Vector)vResultSet.get(8)).get(1);
		}
		if (strQueryName.equals("CENCMB_GET_CONTRACT_CSE_QUERY"))
		{
			return (ResultSet)((Vector)vResultSet.get(9)).get(1);
		}
		if (strQueryName.equals("CENCMB_TABLE_MGP_QUERY"))
		{
			return (ResultSet)((Vector)vResultSet.get(10)).get(1);
		}
		if (strQueryName.equals("CENCMB_TABLE_TME_QUERY"))
		{
			return (ResultSet)((Vector)vResultSet.get(11)).get(1);
		}
		if (strQueryName.equals("CENCMB_GET_PAY_CONCEPT_DATA_QUERY"))
		{
			return (ResultSet)((Vector)vResultSet.get(12)).get(1);
		}
		// Reached for any name that matches none of the thirteen query names, including a name
		// with different letter case, since equals is case-sensitive.
		throw new  NameNotFoundException(13, strQueryName);
	}

	public boolean execute()
		throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * nBrowseMode is passed to prepareStatement as the JDBC result-set type, for example
	 * ResultSet.TYPE_SCROLL_INSENSITIVE for scrollable results. SQLException from prepare is
	 * rethrown as GcqsQuerySystemException with code -1; errors raised inside executeQuerys arrive
	 * already converted.
	 */
	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException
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
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Unlike execute(int), this form closes any statements of the previous batch first, which also
	 * frees a pooled connection; prepare then borrows a connection again before preparing the new
	 * batch.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			// Must precede the field updates: if closing fails, the SQLException becomes a
			// GcqsQuerySystemException with code -1 and the previous method name and arguments
			// stay in place.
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
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 * Returns the live vector of name/ResultSet pairs, not a copy, so its result sets are closed
	 * along with their statements by closeStatements.
	 */
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Each statement is closed in its own try block, so one failure does not stop the others from
	 * being closed, and every field is nulled whether or not its close succeeded. Closing a
	 * statement also closes its current ResultSet under JDBC rules.
	 */
	public void closeStatements()
		throws SQLException
	{
		// Starts an empty buffer so messages from an earlier call do not leak into this one.
		strError = new String();
		boolean bError = false;
		try
		{
			if (psCas != null) psCas.close();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Nulled outside the try so a failed close still leaves the field ready for the next
		// prepare.
		psCas = null;
		try
		{
			if (psCli != null) psCli.close();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psCli = null;
		try
		{
			if (psCme != null) psCme.close();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psCme = null;
		try
		{
			if (psEus != null) psEus.close();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psEus = null;
		try
		{
			if (psScb != null) psScb.close();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psScb = null;
		try
		{
			if (psTcb != null) psTcb.close();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psTcb = null;
		try
		{
			if (psTcs != null) psTcs.close();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psTcs = null;
		try
		{
			if (psTus != null) psTus.close();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psTus = null;
		try
		{
			if (psAvailableFuel != null) psAvailableFuel.close();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psAvailableFuel = null;
		try
		{
			if (psContractCse != null) psContractCse.close();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psContractCse = null;
		try
		{
			if (psMgp != null) psMgp.close();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psMgp = null;
		try
		{
			if (psTme != null) psTme.close();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psTme = null;
		try
		{
			if (psPayConceptData != null) psPayConceptData.close();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psPayConceptData = null;
		// The connection is released only when every statement closed cleanly. After any close
		// failure it is left as it was and the SQLException carries the statement messages.
		if (!bError)
		{
			if (closeConnections())
			{
				return;
			}
		}
		// Reached on either kind of failure. When closeConnections fails, it has reset strError,
		// so the message then holds only the pool error.
		throw new SQLException(strError);
	}

	/**
	 * Order matters: argument count check, then connection, then the statements, because every
	 * prepareStatement call needs conndbcencom set. All statements use CONCUR_READ_ONLY with the
	 * caller's result-set type.
	 */
	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
	{
		// Checks only the number of argument blocks; the size of each block is checked later,
		// query by query, in executeQuerys.
		if (vArguments.size() != 13)
		{
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		// openConnections reports failure through a false return and strError, which is turned
		// into an exception here so execute maps it to code -1.
		if (!openConnections())
		{
			throw new SQLException(strError);
		}
		String sQueryCas = "SELECT CODIGO, DESCRIPCION FROM CENBDT_V_CAS";
		sQueryCas = replaceLanguage(sQueryCas, "LAN_i18N", strLanguageUser);
		psCas = conndbcencom.prepareStatement(sQueryCas, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Under JDBC a maximum of zero rows means no limit, so every row of each query is
		// returned.
		psCas.setMaxRows(0);
		String sQueryCli = "SELECT CODIGO, DESCRIPCION FROM CENBDT_V_CLI";
		sQueryCli = replaceLanguage(sQueryCli, "LAN_i18N", strLanguageUser);
		psCli = conndbcencom.prepareStatement(sQueryCli, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psCli.setMaxRows(0);
		String sQueryCme = "SELECT CODIGO, DESCRIPCION FROM CENBDT_V_CME";
		sQueryCme = replaceLanguage(sQueryCme, "LAN_i18N", strLanguageUser);
		psCme = conndbcencom.prepareStatement(sQueryCme, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psCme.setMaxRows(0);
		String sQueryEus = "SELECT CODIGO , DESCRIPCION FROM CENBDT_V_EUS ORDER BY ORDEN";
		sQueryEus = replaceLanguage(sQueryEus, "LAN_i18N", strLanguageUser);
		psEus = conndbcencom.prepareStatement(sQueryEus, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psEus.setMaxRows(0);
		// The same language argument is bound to both placeholders, so NVL keeps rows with no
		// language code and rows whose code equals the argument. With argument ES, a row whose
		// COD_IDIOMA is null becomes ES = ES and matches, while a row coded EN gives EN = ES and
		// is dropped.
		String sQueryScb = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?";
		sQueryScb = replaceLanguage(sQueryScb, "LAN_i18N", strLanguageUser);
		psScb = conndbcencom.prepareStatement(sQueryScb, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psScb.setMaxRows(0);
		String sQueryTcb = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?";
		sQueryTcb = replaceLanguage(sQueryTcb, "LAN_i18N", strLanguageUser);
		psTcb = conndbcencom.prepareStatement(sQueryTcb, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psTcb.setMaxRows(0);
		String sQueryTcs = "SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TCS";
		sQueryTcs = replaceLanguage(sQueryTcs, "LAN_i18N", strLanguageUser);
		psTcs = conndbcencom.prepareStatement(sQueryTcs, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psTcs.setMaxRows(0);
		String sQueryTus = "SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TUS";
		sQueryTus = replaceLanguage(sQueryTus, "LAN_i18N", strLanguageUser);
		psTus = conndbcencom.prepareStatement(sQueryTus, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psTus.setMaxRows(0);
		// Joins fuels to their subtypes and applies the NVL language filter to both views. All
		// four placeholders receive the one language argument, so a pair appears only when each
		// side is either untagged or tagged with that language.
		String sQueryAvailableFuel = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
		sQueryAvailableFuel = replaceLanguage(sQueryAvailableFuel, "LAN_i18N", strLanguageUser);
		psAvailableFuel = conndbcencom.prepareStatement(sQueryAvailableFuel, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psAvailableFuel.setMaxRows(0);
		// Keeps only codes that appear as N_CONCEPTO in CENCMB_SERVICIOS_CONCEPTOS, with the same
		// NVL language filter on the code view.
		String sQueryContractCse = "SELECT CENBDT_V_CSE.CODIGO, CENBDT_V_CSE.DESCRIPCION, CENCMB_SERVICIOS_CONCEPTOS.COD_TIPO_SERVICIO, CENBDT_V_CSE.DES_COD_TRANS   FROM CENBDT_V_CSE, CENCMB_SERVICIOS_CONCEPTOS   WHERE CENBDT_V_CSE.CODIGO=CENCMB_SERVICIOS_CONCEPTOS.N_CONCEPTO AND   NVL(CENBDT_V_CSE.COD_IDIOMA, ? ) = ?";
		sQueryContractCse = replaceLanguage(sQueryContractCse, "LAN_i18N", strLanguageUser);
		psContractCse = conndbcencom.prepareStatement(sQueryContractCse, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psContractCse.setMaxRows(0);
		String sQueryMgp = "SELECT CODIGO, DESCRIPCION FROM CENBDT_V_MGP";
		sQueryMgp = replaceLanguage(sQueryMgp, "LAN_i18N", strLanguageUser);
		psMgp = conndbcencom.prepareStatement(sQueryMgp, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psMgp.setMaxRows(0);
		String sQueryTme = "SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TME";
		sQueryTme = replaceLanguage(sQueryTme, "LAN_i18N", strLanguageUser);
		psTme = conndbcencom.prepareStatement(sQueryTme, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psTme.setMaxRows(0);
		// Its single placeholder selects one N_CONCEPTOS_MARCO row. CODIGO takes the service
		// contract code when N_CONT_SERVICIOS is set, otherwise the contract code when N_CONTRATOS
		// is set, otherwise an empty string, which Oracle stores as NULL. CONCEPTOS_ASOCIADOS is
		// SI only for a service contract whose COD_COND_PAGOS is GEN, and COND_DEFINICION repeats
		// that condition only in the SI case. NUM_MARCOS subtracts one for frame types EC, EA and
		// VE, so a NUM_NIVEL of 3 with type EC gives 2, while other types keep 3.
		String sQueryPayConceptData = "SELECT"
			+ "   \tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ,"
			+ "   \tCENCMB_CONCEPTOS_MARCO.OPTIMIST_LOCK ,"
			+ "   \tCENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ,"
			+ "   \tCENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE ,"
			+ "   \tCENCMB_CONCEPTOS_MARCO.N_SUMIN ,"
			+ "   \tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS ,"
			+ "   \tCENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS ,"
			+ "   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO ,"
			+ "   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS ,"
			+ "   \tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA ,"
			+ "   \tCENCMB_MARCOS_ENTREGA.COD_MARCO ,"
			+ "   \tCENCMB_MARCOS_ENTREGA.NOM_MARCO ,"
			+ "   \tCENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ,"
			+ "   \tCENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS ,"
			+ "   \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,"
			+ "   \tCENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,"
			+ "   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,"
			+ "   \tCENCMB_UNIDAD_SUMIN.COD_ESTADO ,"
			+ "   \tCENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,"
			+ "   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,"
			+ "   \tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,"
			+ "   \tCENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE ,"
			+ "   \tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB ,"
			+ "   \tCENCMB_UNIDAD_SUMIN.FEC_ALTA ,"
			+ "   \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP ,"
			+ "   \t(SELECT PREVPAGO.N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS N_PREVIS_PAGO,"
			+ "   \t(SELECT COUNT(MARCO.N_MARCOS_ENTREGA) FROM CENCMB_MARCOS_ENTREGA MARCO WHERE MARCO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS TRANSITO,"
			+ "   \t(SELECT PREVPAGO.COD_TIPO_REVISION FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS COD_TIPO_REVISION,"
			+ "   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_TIPO_CONTRATO ) , '' ) AS COD_TIPO_CONTRATO ,"
			+ "   \tCENCMB_CONTRATOS_COMB.DEFIN_LOTE ,"
			+ "   \tCENCMB_CONTRATOS_COMB.COD_FACTUR_REAL ,"
			+ "   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , NVL ( CENCMB_CONTMARCO_COMB.N_MONEDA , CENCMB_CONTRATOS_COMB.N_MONEDA ) , NULL ) AS N_MONEDA ,"
			+ "   \tDECODE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) , 'SI' , CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , NULL ) AS COND_DEFINICION ,"
			+ "   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO ) AS COD_COND_CONTRATO ,"
			+ "   \tDECODE ( CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , 'EC' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'EA' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'VE' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1, CENCMB_MARCOS_ENTREGA.NUM_NIVEL ) AS NUM_MARCOS,"
			+ "   \tTO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_DESDE ) ) AS FEC_VIGENCIA_DESDE ,"
			+ "   \tTO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_HASTA ) ) AS FEC_VIGENCIA_HASTA ,"
			+ "   \tCENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD,"
			+ "   \t((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES"
			+ "   \t WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND"
			+ "   \t CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND"
			+ "   \t\t CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_MAKE_UP IS NOT NULL\t"
			+ "   \t)"
			+ "   \t +"
			+ "   \t (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US"
			+ "   \t WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND"
			+ "   \t CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND"
			+ "   \t\t CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_MAKE_UP IS NOT NULL)) AS CLAUSULAS_MAKEUP,"
			+ "   \t((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES"
			+ "   \t WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND"
			+ "   \t CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND"
			+ "   \t\t CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL\t"
			+ "   \t)"
			+ "   \t +"
			+ "   \t (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US"
			+ "   \t WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND"
			+ "   \t CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND"
			+ "   \t\t CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL)) AS CLAUSULAS_CARRYFORWARD"
			+ "   FROM"
			+ "   \tCENCMB_UNIDAD_SUMIN ,"
			+ "   \tCENCMB_MARCOS_ENTREGA ,"
			+ "   \tCENCMB_CONCEPTOS_MARCO ,"
			+ "   \tCENCMB_CONT_SERVICIOS ,"
			+ "   \tCENCMB_CONTRATOS ,"
			+ "   \tCENCMB_CONTRATOS_COMB ,"
			+ "   \tCENCMB_CONT_COMB_ALMAC ,"
			+ "   \tCENCMB_CONTMARCO_COMB ,"
			+ "   \tCENCMB_CONT_SOLICITUDES"
			+ "   WHERE"
			+ "   \tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = ?"
			+ "   \tAND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA"
			+ "   \tAND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN"
			+ "   \tAND CENCMB_CONTRATOS.N_CONTRATOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS"
			+ "   \tAND CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS"
			+ "   \tAND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB"
			+ "   \tAND CENCMB_CONT_COMB_ALMAC.N_CONTRATOS ( + ) = CENCMB_CONTRATOS.N_CONTRATOS"
			+ "   \tAND CENCMB_CONTMARCO_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB"
			+ "   \tAND ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NULL"
			+ "   \t\tOR CENCMB_CONTRATOS.COD_TIPO_CONTRATO <> 'MAR'"
			+ "   \t\tOR ( CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'MAR'"
			+ "   \t\t\tAND"
			+ "   \t\t\t(CENCMB_CONT_COMB_ALMAC.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS"
			+ "   \t\t\t\tAND CENCMB_CONTMARCO_COMB.N_CONT_COMB_ALMAC = CENCMB_CONT_COMB_ALMAC.N_CONT_COMB_ALMAC)"
			+ "   \t\t\tOR (CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'VE') )"
			+ "   \t\t)"
			+ "   \tAND CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB"
			+ "   \tAND CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD ( + ) <> 'PRO'";
		// Runs every query text through replaceLanguage with the upper-cased user language before
		// the statement is prepared.
		sQueryPayConceptData = replaceLanguage(sQueryPayConceptData, "LAN_i18N", strLanguageUser);
		psPayConceptData = conndbcencom.prepareStatement(sQueryPayConceptData, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psPayConceptData.setMaxRows(0);
	}

	/**
	 * Replaces every occurrence of the old pattern in the input String
	 * with the new pattern.
	 *
	 * @param aInput
	 *            String to be processed
	 * @param aOldPattern
	 *            string pattern to replace
	 * @param aNewPattern
	 *            new string used for substitution
	 * @return String new string with replaced pattern
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{

		// Return object if parameter is not correct.
		if (aOldPattern.equals(""))
		{
			// Needed because indexOf with an empty pattern matches at startIdx itself, so startIdx
			// would never advance and the loop below would never end.
			return aInput;
		}

		// Create a StringBuffer for result string and initialize position
		// in original string to beginning of string.
		StringBuffer result = new StringBuffer();
		// startIdx marks the first character not yet copied into the result; idxOld holds the
		// position of the next match.
		int startIdx = 0;
		int idxOld = 0;

		// While we found old pattern in the input string
		// ... copy portion of input (from startIdx to right-before-old-pattern),
		// ... copy new pattern
		// ... and move startIdx behind old pattern in input string.
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{

			// Copies the unmatched text up to the match, then the replacement. For input "a
			// LAN_i18N b" with ES, the first pass appends "a " and ES and moves startIdx past the
			// token, and the remainder " b" is added after the loop, giving "a ES b".
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);

			// Moving past the whole matched pattern keeps matches from overlapping: replacing "aa"
			// in "aaa" gives one replacement followed by the last "a". Replacement text is never
			// searched again.
			startIdx = idxOld + aOldPattern.length();
		}

		// Copy remainder of input string.
		result.append(aInput.substring(startIdx));

		return result.toString();
	}

	/**
	 * Borrows from the pool only when no connection was supplied through setConnection and none is
	 * already held, so a held connection is reused across batches. Any exception from the pool is
	 * caught and reported through false plus strError.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try
			{
				// The second argument passes this class's name to the pool along with the dbcencom
				// pool name; freeConnection uses the same pair.
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_PAY_COMP_REG_PRICE_DETAIL");
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Does nothing for a connection supplied through setConnection. For a pooled one, a failure to
	 * free it is reported through false and strError.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try
			{
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_INIT_PAY_COMP_REG_PRICE_DETAIL", conndbcencom);
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing failed, so the next openConnections borrows a fresh
			// connection instead of reusing this one.
			conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * Runs the thirteen queries in a fixed order, checking the size of each argument block just
	 * before its query. The CAS, CLI, CME, EUS, TCS, TUS, MGP and TME blocks must be empty; the
	 * SCB, TCB, fuel, CSE and pay-concept blocks must hold exactly one string. A wrong size raises
	 * code 1, SQL errors raise -1 and any other exception raises -2.
	 */
	private boolean executeQuerys()
		throws GcqsQuerySystemException
	{
		try
		{
			// Filled locally and assigned to vResultSet only at the end, so a failure partway
			// leaves the previous batch's results in place. Result sets already opened in this
			// call stay open on their statements until closeStatements.
			Vector vResultSetAll = new Vector(13);
			Vector vArgsCas = (Vector)vArguments.get(0);
			// Each block is cast to Vector; a block of another type throws ClassCastException,
			// which the final catch turns into code -2.
			if (vArgsCas.size() != 0)
			{
				throw new  GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			Vector vResultCas = new Vector(2);
			vResultCas.add(0, "CENCMB_TABLE_CAS_QUERY");
			vResultCas.add(1, psCas.executeQuery());
			vResultSetAll.add(0, vResultCas);
			Vector vArgsCli = (Vector)vArguments.get(1);
			if (vArgsCli.size() != 0)
			{
				throw new  GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			Vector vResultCli = new Vector(2);
			vResultCli.add(0, "CENCMB_TABLE_CLI_QUERY");
			vResultCli.add(1, psCli.executeQuery());
			vResultSetAll.add(1, vResultCli);
			Vector vArgsCme = (Vector)vArguments.get(2);
			if (vArgsCme.size() != 0)
			{
				throw new  GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			Vector vResultCme = new Vector(2);
			vResultCme.add(0, "CENCMB_TABLE_CME_QUERY");
			vResultCme.add(1, psCme.executeQuery());
			vResultSetAll.add(2, vResultCme);
			Vector vArgsEus = (Vector)vArguments.get(3);
			if (vArgsEus.size() != 0)
			{
				throw new  GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			Vector vResultEus = new Vector(2);
			vResultEus.add(0, "CENCMB_TABLE_EUS_QUERY");
			vResultEus.add(1, psEus.executeQuery());
			vResultSetAll.add(3, vResultEus);
			Vector vArgsScb = (Vector)vArguments.get(4);
			if (vArgsScb.size() != 1)
			{
				throw new  GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// The one language argument fills both NVL placeholders; see the filter rule in
			// prepare.
			psScb.setString(1, (String)vArgsScb.get(0));
			psScb.setString(2, (String)vArgsScb.get(0));
			Vector vResultScb = new Vector(2);
			vResultScb.add(0, "CENCMB_TABLE_SCB_QUERY");
			vResultScb.add(1, psScb.executeQuery());
			vResultSetAll.add(4, vResultScb);
			Vector vArgsTcb = (Vector)vArguments.get(5);
			if (vArgsTcb.size() != 1)
			{
				throw new  GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			psTcb.setString(1, (String)vArgsTcb.get(0));
			psTcb.setString(2, (String)vArgsTcb.get(0));
			Vector vResultTcb = new Vector(2);
			vResultTcb.add(0, "CENCMB_TABLE_TCB_QUERY");
			vResultTcb.add(1, psTcb.executeQuery());
			vResultSetAll.add(5, vResultTcb);
			Vector vArgsTcs = (Vector)vArguments.get(6);
			if (vArgsTcs.size() != 0)
			{
				throw new  GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			Vector vResultTcs = new Vector(2);
			vResultTcs.add(0, "CENCMB_TABLE_TCS_QUERY");
			vResultTcs.add(1, psTcs.executeQuery());
			vResultSetAll.add(6, vResultTcs);
			Vector vArgsTus = (Vector)vArguments.get(7);
			if (vArgsTus.size() != 0)
			{
				throw new  GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			Vector vResultTus = new Vector(2);
			vResultTus.add(0, "CENCMB_TABLE_TUS_QUERY");
			vResultTus.add(1, psTus.executeQuery());
			vResultSetAll.add(7, vResultTus);
			Vector vArgsAvailableFuel = (Vector)vArguments.get(8);
			if (vArgsAvailableFuel.size() != 1)
			{
				throw new  GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// All four placeholders take the same language value, two for the subtype view and two
			// for the fuel view.
			psAvailableFuel.setString(1, (String)vArgsAvailableFuel.get(0));
			psAvailableFuel.setString(2, (String)vArgsAvailableFuel.get(0));
			psAvailableFuel.setString(3, (String)vArgsAvailableFuel.get(0));
			psAvailableFuel.setString(4, (String)vArgsAvailableFuel.get(0));
			Vector vResultAvailableFuel = new Vector(2);
			vResultAvailableFuel.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
			vResultAvailableFuel.add(1, psAvailableFuel.executeQuery());
			vResultSetAll.add(8, vResultAvailableFuel);
			Vector vArgsContractCse = (Vector)vArguments.get(9);
			if (vArgsContractCse.size() != 1)
			{
				throw new  GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			psContractCse.setString(1, (String)vArgsContractCse.get(0));
			psContractCse.setString(2, (String)vArgsContractCse.get(0));
			Vector vResultContractCse = new Vector(2);
			vResultContractCse.add(0, "CENCMB_GET_CONTRACT_CSE_QUERY");
			vResultContractCse.add(1, psContractCse.executeQuery());
			vResultSetAll.add(9, vResultContractCse);
			Vector vArgsMgp = (Vector)vArguments.get(10);
			if (vArgsMgp.size() != 0)
			{
				throw new  GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			Vector vResultMgp = new Vector(2);
			vResultMgp.add(0, "CENCMB_TABLE_MGP_QUERY");
			vResultMgp.add(1, psMgp.executeQuery());
			vResultSetAll.add(10, vResultMgp);
			Vector vArgsTme = (Vector)vArguments.get(11);
			if (vArgsTme.size() != 0)
			{
				throw new  GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			Vector vResultTme = new Vector(2);
			vResultTme.add(0, "CENCMB_TABLE_TME_QUERY");
			vResultTme.add(1, psTme.executeQuery());
			vResultSetAll.add(11, vResultTme);
			Vector vArgsPayConceptData = (Vector)vArguments.get(12);
			if (vArgsPayConceptData.size() != 1)
			{
				throw new  GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// The argument string is parsed as a double and truncated toward zero before binding,
			// so "42" and "42.0" bind 42 and "42.9" also binds 42. A null or non-numeric string
			// throws, which is reported as code -2.
			psPayConceptData.setLong(1, (new Double((String)vArgsPayConceptData.get(0))).longValue());
			Vector vResultPayConceptData = new Vector(2);
			vResultPayConceptData.add(0, "CENCMB_GET_PAY_CONCEPT_DATA_QUERY");
			vResultPayConceptData.add(1, psPayConceptData.executeQuery());
			vResultSetAll.add(12, vResultPayConceptData);
			// Reached only after all thirteen queries succeed, so getResultSet sees either a
			// complete new batch or the previous one.
			vResultSet = vResultSetAll;
			return true;
		}
		catch (SQLException sqlex)
		{
			// Listed before the general Exception catch so SQL errors keep code -1 and are not
			// reported as -2.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			// Catches runtime failures such as ClassCastException, ArrayIndexOutOfBoundsException
			// or NumberFormatException from the argument handling.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
