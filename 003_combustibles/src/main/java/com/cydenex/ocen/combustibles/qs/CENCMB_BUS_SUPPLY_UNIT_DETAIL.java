/*
 * Runs two read-only queries about one supply unit: its delivery frames and the unit record
 * itself. Each query gets one numeric argument. init or execute(String, Vector) supplies the
 * argument vector and the language. An execute overload then prepares both statements on a
 * connection and runs them. The connection is either passed in through setConnection or borrowed
 * from the "dbcencom" pool. Each ResultSet is stored with its query name in vResultSet, where
 * getResultSet and getResults read it. closeStatements should run only after the results are
 * consumed, because closing a JDBC statement closes its ResultSet.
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

public class CENCMB_BUS_SUPPLY_UNIT_DETAIL implements IExecutorMethod
{

	/**
	 * Collects messages from failed opens and closes. Each such method resets it first, and the
	 * text becomes the message of the SQLException that is thrown.
	 */
	private String strError = null;

	private String strMethodName = null;

	private Vector vArguments = null;

	private Vector	vResultSet = null;

	/**
	 * Set once a caller supplies a connection. After that, openConnections and closeConnections
	 * never touch the pool, so this class neither borrows nor frees the external connection.
	 */
	private boolean bSetConnection = false;

	private String strLanguageUser = null;


	/* Variable definition for Query General */

	private	PreparedStatement	psDelivery = null;
	
	private	PreparedStatement	psUnit = null;

	/* Variable definition for Connection */

	private Pool refPool = Pool.getInstance();

	/**
	 * Shared by prepare and both statements; it is null until openConnections or setConnection
	 * fills it.
	 */
	private Connection conndbcencom = null;


	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// The upper-cased language replaces the LAN_i18N placeholder in the query texts. Neither
		// shown query contains that placeholder, so both pass through unchanged. A null language
		// throws here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Runs while bSetConnection may still be false, so a connection borrowed from the pool
			// is freed before it is replaced. A null argument is ignored and the current
			// connection is kept.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Returns a fixed pair of zeros that does not depend on either query.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(2); 
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Index 0 holds the delivery results and index 1 the unit results, the order executeQuerys
		// stores them in. Calling this before a successful execute fails on the null vResultSet.
		// An unknown name throws NameNotFoundException with code 13.
		if (strQueryName.equals("CENCMB_GET_SUPPLY_DELIVERY_QUERY"))
			return(ResultSet)((Vector)vResultSet.get(0)).get(1);
		else if (strQueryName.equals("CENCMB_GET_SUPPLY_UNIT_QUERY"))
			return(ResultSet)((Vector)vResultSet.get(1)).get(1);
		else
			throw (new NameNotFoundException((long)13, strQueryName));
	}
	
	public boolean execute() throws GcqsQuerySystemException
	{
		// Uses a forward-only cursor by default.
		return(execute((int)ResultSet.TYPE_FORWARD_ONLY));
	}
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		boolean bOk = true;

		try
		{
			prepare(nBrowseMode);
			bOk = executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{ 
		
			throw( ex );
		}
		catch(SQLException ex)
		{
		
			// Wraps SQL failures from prepare with code -1. Query-system errors are rethrown
			// unchanged so their own codes survive.
			throw( new GcqsQuerySystemException((long)-1, ex.toString()) );
		} 

		return bOk;
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return(execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		boolean bOk = true;

		try 
		{
			// Closes the previous statements and, if the connection came from the pool, frees it,
			// so prepare borrows a fresh one. A failure here surfaces as code -1 before the new
			// arguments are stored.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			bOk = executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{ 
		
			throw( ex );
		}
		catch(SQLException ex)
		{
		
			throw( new GcqsQuerySystemException((long)-1, ex.toString()) );
		} 

		return bOk;
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		SQLException sqlex;
		boolean bError;

		// Both statements get a close attempt even if the first fails. Their messages are joined
		// with CRLF, and each field is nulled whatever the outcome.
		strError = new String();
		bError = false;

		try
		{
			if (psDelivery != null)
				psDelivery.close();
		}
		catch (SQLException ex)
		{
			sqlex = ex;

			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psDelivery = null;		
		
		try
		{
			if (psUnit != null)
				psUnit.close();
		}
		catch (SQLException ex)
		{
			sqlex = ex;

			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psUnit = null;

		// Short-circuit order matters here. After a statement-close failure, closeConnections is
		// skipped and the exception carries the statement messages. Otherwise closeConnections
		// runs; it resets strError, so only its own message is thrown.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		String sDeliveryQuery = null;
		String sUnitQuery = null;

		// Exactly two argument blocks are needed, first for the delivery query and then for the
		// unit query. The count is checked before any connection is opened.
		if (vArguments.size() != 2)
			throw(new GcqsQuerySystemException((long)6, "Arguments blocks and number queries do not match"));
		if (!openConnections())
		 	throw new SQLException(strError);
		
		// Selects every delivery frame of one supply unit, ordered by NUM_NIVEL then NUM_NODO.
		// NUM_ELEM_FLETE counts the frame's linked service concepts whose service type equals the
		// global constant CMB_service_type_flete.
		sDeliveryQuery = "SELECT    CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA ,    CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN ,    CENCMB_MARCOS_ENTREGA.COD_MARCO ,    CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS ,    CENCMB_MARCOS_ENTREGA.COD_MEDIO_ENT ,    CENCMB_MARCOS_ENTREGA.FEC_ALTA ,    CENCMB_MARCOS_ENTREGA.OPTIMIST_LOCK ,    CENCMB_MARCOS_ENTREGA.NOM_MARCO ,    CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ,    CENCMB_MARCOS_ENTREGA.NUM_NIVEL ,    CENCMB_MARCOS_ENTREGA.NUM_NODO ,    CENCMB_MARCOS_ENTREGA.NUM_HIJOS ,    CENCMB_MARCOS_ENTREGA.COD_LUGAR_MUESTREO ,    CENCMB_MARCOS_ENTREGA.TIPO_ANALISIS ,    CENCMB_MARCOS_ENTREGA.TIPO_MUESTRA ,    CENCMB_MARCOS_ENTREGA.N_MARCO_ANT ,    CENCMB_MARCOS_ENTREGA.N_COD_TEST_EXP ,    CENCMB_MARCOS_ENTREGA.COD_ALMACEN_EXPED ,    CENCMB_MARCOS_ENTREGA.COD_MEDIO_EXPED ,    CENCMB_MARCOS_ENTREGA.COD_MODO_EXPED ,    CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT ,    CENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_ENT ,    CENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_EXP ,    CENCMB_MARCOS_ENTREGA.CRIT_CONTAB,    CENCMB_MARCOS_ENTREGA.UND_SUMIN_DEFECT,    CENCMB_MARCOS_ENTREGA.N_CONTRATOS_INF_OF,    CENCMB_MARCOS_ENTREGA.CANT_ENTREGAS,    CENCMB_MARCOS_ENTREGA.N_CONT_SERV_BUQUES,    CENCMB_MARCOS_ENTREGA.CANT_NOMIN_BUQUE,    CENCMB_MARCOS_ENTREGA.UNID_NOMIN_BUQUE,    CENCMB_MARCOS_ENTREGA.N_PUERTOS,    CENCMB_MARCOS_ENTREGA.NUM_DEMORA,    CENCMB_MARCOS_ENTREGA.UNID_DEMORA,    CENCMB_MARCOS_ENTREGA.NUM_DEMORA_ARM,    CENCMB_MARCOS_ENTREGA.UNID_DEMORA_ARM,    CENCMB_MARCOS_ENTREGA.ANALISIS_LABORATORIO,    CENCMB_MARCOS_ENTREGA.VALIDAR_FACTORES_CORRECCION,    CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN_EXPED,    CENCMB_MARCOS_ENTREGA.ORIGEN_SALIDA,    (SELECT COUNT(*) FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONT_SERVICIOS CS WHERE    CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CM.N_MARCOS_ENTREGA    AND CS.N_CONT_SERVICIOS = CM.N_CONT_SERVICIOS    AND CS.COD_TIPO_SERVICIO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_service_type_flete')) NUM_ELEM_FLETE,    CENCMB_MARCOS_ENTREGA.COD_MINA,    CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN_DESTINO,    CENCMB_MARCOS_ENTREGA.DESTINO_ENTRADA,    CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA_DEST,    CENCMB_MARCOS_ENTREGA.N_SUMIN   FROM    CENCMB_MARCOS_ENTREGA   WHERE    CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = ?   ORDER BY    CENCMB_MARCOS_ENTREGA.NUM_NIVEL ,    CENCMB_MARCOS_ENTREGA.NUM_NODO";
		sDeliveryQuery  = replaceLanguage(sDeliveryQuery, "LAN_i18N", strLanguageUser);		
		psDelivery = conndbcencom.prepareStatement(sDeliveryQuery, (int)nBrowseMode, (int)ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit in JDBC.
		psDelivery.setMaxRows(0);
		
		// Fetches the single unit row by key, with REGUL_MERMAS fixed at 0. MODIFICA_PUERTO is 1
		// when there is no contract, and 1 when the contract has a loading port. When the contract
		// has no port it is 0 for state 'BOR' and 1 otherwise.
		sUnitQuery = "SELECT   \t CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN,   \t CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN,   \t CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN,   \t CENCMB_UNIDAD_SUMIN.COD_ESTADO,   \t CENCMB_UNIDAD_SUMIN.FEC_ALTA,   \t CENCMB_UNIDAD_SUMIN.OPTIMIST_LOCK,   \t CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN,   \t CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE,   \t CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE,   \t CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE,   \t CENCMB_UNIDAD_SUMIN.OBSERVACIONES,   \t CENCMB_UNIDAD_SUMIN.MERMAS,   \t CENCMB_UNIDAD_SUMIN.HUMEDAD_MERMAS,   \t 0 AS REGUL_MERMAS,   \t CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB,   \t CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES,   \t CENCMB_UNIDAD_SUMIN.COD_NAVIO,   \t CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA,    CENCMB_UNIDAD_SUMIN.DEFINICION_MERMAS,    CENCMB_UNIDAD_SUMIN.VALOR_MAX_MERMAS,    CENCMB_UNIDAD_SUMIN.FEC_INI_PREVISTA_VINCULANTE,    CENCMB_UNIDAD_SUMIN.FEC_FIN_PREVISTA_VINCULANTE,    CENCMB_UNIDAD_SUMIN.CANTIDAD_PREVISTA_VINCULANTE,   \t DECODE(CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB,NULL,1,   \t DECODE((SELECT COD_PUERTO_CARGA FROM CENCMB_CONTRATOS_COMB WHERE CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB),NULL,DECODE(COD_ESTADO,'BOR',0,1),1))   \t AS MODIFICA_PUERTO,    CENCMB_UNIDAD_SUMIN.COD_MINA,    CENCMB_UNIDAD_SUMIN.TIPO_SALIDA ,   CENCMB_UNIDAD_SUMIN.TIPO_US_TRANSITOS,   CENCMB_UNIDAD_SUMIN.FEC_CIERRE_FISICO,   CENCMB_UNIDAD_SUMIN.USO_CANTIDAD_MERMAS,   CENCMB_UNIDAD_SUMIN.TIPO_ENTRADA   FROM CENCMB_UNIDAD_SUMIN   WHERE   \t CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=?";
		sUnitQuery = replaceLanguage(sUnitQuery, "LAN_i18N", strLanguageUser);
		psUnit = conndbcencom.prepareStatement(sUnitQuery, (int)nBrowseMode, (int)ResultSet.CONCUR_READ_ONLY);
		psUnit.setMaxRows(0);
	}

	/**
	 * Replaces every literal occurrence from left to right, with no regex and no overlaps. For
	 * example, ("a_X_b_X", "X", "ES") gives "a_ES_b_ES". An empty pattern returns the input
	 * unchanged; without that check indexOf would match at startIdx forever.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		if (aOldPattern.equals(""))
			return aInput;

		StringBuffer result = new StringBuffer();

		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {

			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();

		}

		result.append(aInput.substring(startIdx));

		return result.toString();
	}	
	
	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				// Borrows only when no connection is held, so a repeated prepare without
				// closeStatements reuses the current connection.
				if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_SUPPLY_UNIT_DETAIL");
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection)
		{
			try
			{			
				// The field is nulled even if freeing fails, so the next openConnections borrows a
				// new connection.
				if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_BUS_SUPPLY_UNIT_DETAIL", conndbcencom);
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}

		return bOk;
	}


	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			/* Auxiliar Variable definition (for queries and results) */
			Vector vResultSetAux = new Vector(2);

			/* GET_SUPPLY_DELIVERY_QUERY */

			Vector vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 1)
			{
				throw (new GcqsQuerySystemException((long)1, "Invalid number of arguments"));
			}
			// The string argument is parsed as a double and truncated, so "42.9" binds 42. A
			// non-numeric string or a non-String element ends in the generic catch as code -2.
			psDelivery.setLong(1,(new Double( (String)vQueryArgument.get(0) ) ).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_SUPPLY_DELIVERY_QUERY");
			// The ResultSet is stored unread; callers consume it through getResultSet or
			// getResults.
			vResultSetQuery.add(1, psDelivery.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			/* GET_SUPPLY_UNIT_QUERY */

			Vector vQueryArgumentUnit = (Vector)vArguments.get(1);
			if (vQueryArgumentUnit.size() != 1)
			{
				throw (new GcqsQuerySystemException((long)1, "Invalid number of arguments"));
			}
			psUnit.setLong(1,(new Double( (String)vQueryArgumentUnit.get(0) ) ).longValue());
			
			Vector vResultSetQueryUnit = new Vector(2);
			vResultSetQueryUnit.add(0, "CENCMB_GET_SUPPLY_UNIT_QUERY");
			vResultSetQueryUnit.add(1, psUnit.executeQuery());
			vResultSetAux.add(1,vResultSetQueryUnit);		

			// The results are published only after both queries succeed, so a failure leaves the
			// earlier vResultSet in place.
			vResultSet = vResultSetAux;
			return true;

		}
		catch (SQLException sqlex)
		{
			throw( new GcqsQuerySystemException((long)-1, sqlex.toString()) );
		}
		catch(GcqsQuerySystemException ex)
		{
			// Caught before the generic Exception handler, so codes such as 1 are not rewritten to
			// -2.
			throw( ex );
		}
		catch(Exception ex)
		{
			throw( new GcqsQuerySystemException((long)-2, ex.toString()) );
		}
	}
}
