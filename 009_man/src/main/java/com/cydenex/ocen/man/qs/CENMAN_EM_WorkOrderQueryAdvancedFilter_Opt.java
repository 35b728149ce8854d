/*
 * Runs one fixed, read-only SQL search over work orders and returns the open result through the
 * IExecutorMethod contract. A caller supplies an argument vector whose single block holds 122
 * strings. prepare builds the statement text, puts the user's uppercased language code into it and
 * prepares it on a pooled or caller-supplied connection. executeQuerys then converts each string,
 * binds it to its placeholder and runs the query. The ResultSet is stored under one query name in
 * vResultSet and read back through getResults or getResultSet, and closeStatements releases the
 * statement and returns a pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * State lives in instance fields that later calls reuse or overwrite: ps0, conndbcenman,
 * vArguments and vResultSet all carry over from one execute call to the next until closeStatements
 * runs.
 */
public class CENMAN_EM_WorkOrderQueryAdvancedFilter_Opt implements IExecutorMethod
{
	//-----------------------------------------------------------
	// Initialise fields.
	//-----------------------------------------------------------
	private String strError           = null;
	private String strMethodName      = null;
	/**
	 * Outer vector of argument blocks. prepare requires exactly one block, and executeQuerys reads
	 * that block as 122 strings whose index i feeds placeholder i+1.
	 */
	private Vector vArguments         = null;
	/**
	 * Holds one entry, itself a two-element vector of query name and open ResultSet. It stays null
	 * until the first successful executeQuerys, and it keeps the previous result when a later run
	 * throws before executing.
	 */
	private Vector vResultSet         = null;
	/**
	 * Becomes true once a caller supplies a connection, and nothing in this class sets it back.
	 * While it is true, openConnections and closeConnections leave the connection alone, so the
	 * caller owns opening and closing it.
	 */
	private boolean bSetConnection    = false;
	/**
	 * Uppercased language code from init, pasted into the SQL text in place of every LAN_i18N
	 * marker.
	 */
	private String strLanguageUser    = null;

	/**
	 * The single prepared statement. Its ResultSet is handed out, and JDBC closes a statement's
	 * current ResultSet along with the statement, so closing ps0 also ends the result the caller
	 * is reading.
	 */
	private PreparedStatement ps0     = null;
	/**
	 * Shared pool instance, used only when no connection was supplied. Connections are requested
	 * and freed under the pool name dbcenman, with this class name as the requester.
	 */
	private Pool refPool              = Pool.getInstance();
	/**
	 * Holds either the pooled connection or the caller's connection, depending on bSetConnection.
	 */
	private Connection conndbcenman   = null;
	//-----------------------------------------------------------
	public void init ( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		// Stores the call context, keeping only the method name, language and argument vector. A
		// null language throws a NullPointerException from toUpperCase here.
		strMethodName   = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments      = vArgumentValues;
	}
	//-----------------------------------------------------------
	public void setConnection ( Connection conn )
	{
		// A null connection is ignored, so the current pooled or supplied connection stays in
		// place.
		if ( conn != null )
		{
			// Returns any connection already taken from the pool before the new one replaces it.
			// If a connection was supplied earlier, this frees nothing and the field is simply
			// overwritten.
			closeConnections();
			conndbcenman  = conn;
			bSetConnection = true;
		}
	}
	//-----------------------------------------------------------
	public Vector getMaxNumberOfRecords()
	{
		// Returns a one-element vector holding the Integer 0.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
		return  vMaxNumberOfRecords;
	}
	//-----------------------------------------------------------
	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
	{
		// Only this one query name is accepted, and it must match exactly, case included. A null
		// name throws NullPointerException from equals.
		if (strQueryName.equals ("CENMAN_EM_WORK_ORDER_QUERY_ADVANCED_FILTERS_OPT"))
		{
			// Reads slot 1 of the first result entry, the ResultSet placed there by executeQuerys.
			// Before any successful execute, vResultSet is still null, so execute must come first.
			return (ResultSet) (((Vector) vResultSet.get (0)).get (1));
		}

		// Any other name is reported with error code 13.
		throw new NameNotFoundException (13, strQueryName);
	}
	//-----------------------------------------------------------
	public boolean execute () throws GcqsQuerySystemException
	{
		// Defaults to a forward-only cursor.
		return execute (ResultSet.TYPE_FORWARD_ONLY);
	}
	//-----------------------------------------------------------
	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Uses the arguments given to init. Unlike the three-argument execute, this path does
			// not call closeStatements before preparing.
			prepare (nBrowseMode);
			return executeQuerys ();
		}
		catch (GcqsQuerySystemException ex)
		{
			// Argument errors pass through unchanged and keep their own codes: 6 from prepare and
			// 1 from executeQuerys.
			throw ex;
		}
		catch (SQLException ex)
		{
			// Database errors from preparing or opening the connection are wrapped with code -1
			// and the exception's text.
			throw new GcqsQuerySystemException (-1, ex.toString ());
		}
	}
	//-----------------------------------------------------------
	public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		// Defaults to a forward-only cursor, as the no-argument form does.
		return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	//-----------------------------------------------------------
	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		// Closing first releases the statement from an earlier run and, for a pooled connection,
		// returns it to the pool, so openConnections inside prepare asks the pool again.
		try
		{
			// Close previously opened statements.
			closeStatements ();
			//-----------------------------------------------------------
			strMethodName = strMethod;
			// The new argument vector replaces the one from init before prepare checks its size.
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			//-----------------------------------------------------------
			return executeQuerys ();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			// Database errors are wrapped with code -1, as in the single-argument execute.
			throw new GcqsQuerySystemException (-1, ex.toString ());
		}
	}
	//-----------------------------------------------------------
	//-----------------------------------------------------------
	public Vector getResults()
	{
		// Returns the live vector rather than a copy. Its ResultSet stays usable only until ps0 is
		// closed.
		return vResultSet;
	}

	/**
	  * Desc: Close PrepareStatements and connections
	  */
	public void closeStatements() throws SQLException
	{
		// Error text starts empty on each call. A failure while closing the statement appends the
		// driver's message, error code and SQL state.
		strError = new String();

		boolean bError = false;
		try
		{
			// ps0 is null when nothing has been prepared yet, and then there is nothing to close.
			if (ps0!= null)
				ps0.close();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close threw, so the next prepare always creates a new statement
		// object.
		ps0 = null;

		// Throws when closing the statement failed, or when the pool refused the connection back.
		// Because of the short-circuit, closeConnections is evaluated only when the statement
		// closed without error. With a supplied connection, closeConnections returns true.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	//-----------------------------------------------------------
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		//-----------------------------------------------------------
		SQLException sqlExcp     = null;
		//-----------------------------------------------------------
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		//-----------------------------------------------------------
		if ( ! openConnections() )
			throw new SQLException( strError );
		//-----------------------------------------------------------
		try
		{
			// sentencia s0
			String sQueryToken0 =
			"SELECT " +
				"   CENMAN_EM_ORDEN_TRABAJO.ID_OT ," +
				"   CENMAN_EM_ORDEN_TRABAJO.NUM_OT ," +
				"   CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO ," +
				"   NVL ( ( SELECT CENMAN_INV_AGRUPACION.DES_AGRUPACION " +
				"   FROM CENBDE_V_ELEMENTOS , CENMAN_INV_AGRUPACION " +
				"   WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS " +
				"   AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) , " +
				"   ( select nom_funcional from cenbde_v_elementos " +
				"   where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos ) ) AS NOM_FUNCIONAL , " +
				"   ( SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL FROM CENMAN_INV_ELEMENTOS , CENBDE_V_ELEMENTOS " +
				"   WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_PLANTA AND " +
				"   CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA ) AS PLANTA , " +
				"   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO , " +
				"   CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO , 'LAN_i18N') AS DES_ESTADO , " +
				"   ( SELECT CENBDT_V_EM_MOTIVO_OT.DESCRIPCION " +
				"   FROM CENBDT_V_EM_MOTIVO_OT " +
				"   WHERE CENBDT_V_EM_MOTIVO_OT.CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO ) AS DES_MOTIVO , " +
				"   ( SELECT CENBDT_V_TIPOS_AISLAMIENTO.DES_TIPOS_AISLAMIENTO " +
				"   FROM CENBDT_V_TIPOS_AISLAMIENTO " +
				"   WHERE CENBDT_V_TIPOS_AISLAMIENTO.COD_TIPOS_AISLAMIENTO = CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM ) AS DES_TIPO_AISLAM , " +
				"   CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD , 'LAN_i18N') AS DES_PRIORIDAD , " +
				"   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC , " +

				"  ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( decode(cenman_em_orden_trabajo.id_agrupacion, null, " +
				"   (select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null )), " +
				"   (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion)) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) " +
				"   where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ) AS DES_SERV_EJEC , " +

				"   CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO , 'LAN_i18N') AS DES_EQUIP_TBJO ," +
				"   CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP , 'LAN_i18N') AS DES_CONDIC_OP," +
				"   CENMAN_EM_ORDEN_TRABAJO.ID_REVISION , " +
				"   CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV , " +
				"   ( SELECT CENMAN_RP_ELEMENTOS.DES_ELEMENTO " +
				"   FROM CENMAN_RP_ELEMENTOS " +
				"   WHERE CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO ) AS ELE_PADRE , " +
				"   CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK , " +
				"   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS , " +
				"   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS , " +
				"   ( SELECT DISTINCT CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA " +
				"   FROM CENBDT_V_CONTRATA_EMPRESA " +
				"   WHERE " +
				"   CENBDT_V_CONTRATA_EMPRESA.CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA ) AS DES_CONTRATISTA , " +
				"   ( SELECT CENMAN_PEDIDO.COD_PEDIDO FROM CENMAN_PEDIDO " +
				"   WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO ) AS COD_PEDIDO , " +
				"   ( SELECT CENMAN_EM_PROYECTO.DES_PROYECTO " +
				"   FROM CENMAN_EM_PROYECTO " +
				"   WHERE CENMAN_EM_PROYECTO.ID_PROYECTO = CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO ) AS COD_PROYECTO , " +
				"   CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS , " +
				"   CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS , " +
				"   (SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( decode(cenman_em_orden_trabajo.id_agrupacion, null, " +
				"   (select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null )), " +
				"   (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion)) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) " +
				"   where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC ) AS DES_SERV_SOLIC , " +
				"   ( SELECT CENBDT_V_USUARIOS.DESCRIPCION FROM CENBDT_V_USUARIOS WHERE " +
				"   CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO ) AS DES_SOLICITANTE , " +
				"   ( SELECT CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO " +
				"   FROM " +
				"   CENMAN_EM_OT_DOC_INT , " +
				"   CENMAN_EM_DOCUMENTO_INT , " +
				"   CENBDT_V_EM_TIPO_DOC_INT " +
				"   WHERE " +
				"   CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT ( + ) " +
				"   AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) " +
				"   AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = CENBDT_V_EM_TIPO_DOC_INT.CODIGO ( + ) " +
				"   AND CENBDT_V_EM_TIPO_DOC_INT.CODIGO = ? ) AS DES_DOCUMENTO , " +
				"   ( SELECT CENMAN_PERSONAL.NOMBRE FROM CENMAN_PERSONAL " +
				"   WHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE ) AS NOMBRE , " +
				"   ( SELECT CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO FROM " +
				"   CENMAN_EM_TIPO_TBJO WHERE " +
				"   CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO ) AS TIPO_TRABAJO , " +
				"   NVL ( ( SELECT CENMAN_INV_AGRUPACION.COD_AGRUPACION " +
				"   FROM CENMAN_INV_AGRUPACION " +
				"   WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) , " +
				"   ( select cod_funcional from cenbde_v_elementos " +
				"   where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos ) ) AS ELEMENTO , " +
				"   NVL ( ( SELECT AGRUP.COD_FUNCIONAL " +
				"   FROM CENBDE_V_ELEMENTOS AGRUP, CENMAN_INV_AGRUPACION " +
				"   WHERE AGRUP.ID_SECUENCIAL_ELEMENTOS=CENMAN_INV_AGRUPACION .ID_SECUENCIAL_ELEMENTOS " +
				"   AND CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) , " +
				"   ( select cod_funcional from cenbde_v_elementos " +
				"   where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos ) ) AS ELEMENTO_OPE , " +
				"   ( SELECT CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO " +
				"   FROM CENMAN_EM_ACCION_MANTENIMIENTO " +
				"   WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) AS COD_ACCION_MTO , " +
				"   ( SELECT CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA " +
				"   FROM CENMAN_EM_ACCION_MANTENIMIENTO " +
				"   WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) AS NUM_TAREA , " +
				"   CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA , " +
				"   CENMAN_EM_ORDEN_TRABAJO.FLG_RELEVANTE , " +
				"   DECODE ( CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS , NULL , 0 , 1 ) AS FLG_IMPRESA , " +
				"   CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , " +
				"   CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT , " +
				"   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS , " +
				"   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS , " +
				"   CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS , " +
				"   ( SELECT CENMAN_EM_OT_AVERIAS.FEC_AVERIA_TS " +
				"   FROM CENMAN_EM_OT_AVERIAS " +
				"   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS FEC_AVERIA_TS , " +
				"   ( SELECT CENMAN_TIPO_AVERIA.DES_AVERIA FROM " +
				"   CENMAN_TIPO_AVERIA , CENMAN_EM_OT_AVERIAS " +
				"   WHERE " +
				"   CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
				"   AND " +
				"   CENMAN_TIPO_AVERIA.ID_AVERIA = CENMAN_EM_OT_AVERIAS.ID_AVERIA ) AS TIPO_AVERIA , " +
				"   ( SELECT CENBDT_TRASLATE_VIEWID('M1U', 'DES', CENMAN_EM_OT_AVERIAS.COD_AC_CORREC, 'LAN_i18N') " +
				"   FROM CENMAN_EM_OT_AVERIAS " +
				"   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
				"   ) AS COD_AC_CORREC , " +
				"   ( SELECT CENBDT_TRASLATE_VIEWID('M1T', 'DES', CENMAN_EM_OT_AVERIAS.COD_CAUSA, 'LAN_i18N') " +
				"   FROM CENMAN_EM_OT_AVERIAS " +
				"   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
				"   ) AS COD_CAUSA , " +
				"   ( SELECT CENBDT_TRASLATE_VIEWID('M1S', 'DES', CENMAN_EM_OT_AVERIAS.COD_EFECTO, 'LAN_i18N') " +
				"   FROM CENMAN_EM_OT_AVERIAS " +
				"   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
				"   ) AS COD_EFECTO , " +
				"   ( SELECT CENBDT_TRASLATE_VIEWID('M1R', 'DES', CENMAN_EM_OT_AVERIAS.COD_SINTOMA, 'LAN_i18N') " +
				"   FROM CENMAN_EM_OT_AVERIAS " +
				"   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
				"   ) AS COD_SINTOMA, " +
				"   ( SELECT CENMAN_RP_REVISION.DES_REVISION " +
				"   FROM CENMAN_RP_REVISION " +
				"   WHERE CENMAN_RP_REVISION.ID_REVISION = CENMAN_EM_ORDEN_TRABAJO.ID_REVISION ) AS DES_REVISION , " +
				"   NVL ( HORAS_PERSONAL_PROPIO , 0 ) AS HORAS_PERSONAL_PROPIO , " +
				"   ( NVL ( HORAS_UNIDADES_OBRA , 0 ) + NVL ( HORAS_TANTO_ALZADO , 0 ) + NVL ( HORAS_PERSONAL_EXTERNO , 0 ) ) AS HORAS_PERSONAL_EXTERNO , " +
				"   ( NVL ( COSTE_MATERIAL_PROPIO_GENERALE , 0 ) + NVL ( COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) ) AS COSTE_MATERIAL_PROPIO , " +
				"   NVL ( COSTE_MATERIAL_EXTERNO , 0 ) AS COSTE_MATERIAL_EXTERNO , " +
				"   NVL ( COSTE_PERSONAL_PROPIO , 0 ) AS COSTE_PERSONAL_PROPIO , " +
				"   ( NVL ( COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) + NVL ( COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) ) AS COSTE_CONTRATA , " +
				"   NVL ( COSTE_UNIDADES_OBRA , 0 ) AS COSTE_UNIDADES_OBRA , " +
				"   TRIM ( CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES ) AS OBSERVACIONES," +
				"  TRIM ( DECODE ( (SELECT AM.FLG_GEN_PERIOD FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO) , 1 , 'P ' , '' ) || " +
				"  TRIM ( (SELECT PER.CAN_PERIODO FROM CENMAN_EM_AC_MTO_GEN_PERIOD PER WHERE PER.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO) || ' ' || " +
				"  SUBSTR ( (SELECT VPER.DESCRIPCION FROM CENBDT_V_EM_AC_MTO_UND_PERIODO VPER,CENMAN_EM_AC_MTO_GEN_PERIOD PER WHERE VPER.CODIGO=PER.UND_PERIODO AND PER.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ), 1 , 3 ) ) " +
				"  ||' '|| " +
				"  DECODE ( (SELECT AM.FLG_GEN_CASO FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO), 1 , 'CS ' , '' ) || " +
				"  TRIM ( (SELECT CAS.VAL_GEN FROM CENMAN_EM_AC_MTO_GEN_CASO CAS WHERE CAS.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO)|| ' ' || " +
				"  (SELECT CAS.COD_CASO FROM CENMAN_EM_AC_MTO_GEN_CASO CAS WHERE CAS.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO) ) || ' ' || " +
				"  DECODE ( (SELECT AM.FLG_GEN_CONTAD FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO) , 1 , 'CO ' , '' ) || " +
				"  TRIM ( (SELECT CON.VAL_INTERVALO FROM CENMAN_EM_AC_MTO_GEN_CONTADOR CON WHERE CON.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO) || ' ' || " +
				"  SUBSTR ( (SELECT VMED.DES_UNIDAD FROM CENBDM_V_MEDIDAS VMED, CENMAN_EM_AC_MTO_GEN_CONTADOR CON WHERE VMED.COD_MEDIDA=CON.COD_CONTADOR AND CON.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO), 1 , 5 ) ) || ' ' || " +
				"  DECODE ( (SELECT AM.FLG_GEN_MEDIDA FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO) , 1 , 'M ' , '' ) || " +
				"  ' ' || (SELECT MED.OPERADOR FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED WHERE MED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO) || ' ' || " +
				"  TRIM ( (SELECT MED.VAL_MEDIDA FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED WHERE MED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO) || ' ' || SUBSTR ( (SELECT MED.DES_UNIDAD FROM CENBDM_V_MEDIDAS MED, CENMAN_EM_AC_MTO_GEN_MEDIDA GMED WHERE MED.COD_MEDIDA = GMED.COD_MEDIDA AND GMED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO) , 1 , 5 ) ) " +
				"  ) AS PERIODO , " +
				"   CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD AS NUM_SOLICITUD," +
				"  (SELECT CENMAN_EM_OT_ELEMENTOS.INFORME " +
				"  FROM CENMAN_EM_OT_ELEMENTOS " +
				"  WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
				"  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL " +
				"  UNION ALL " +
				"  SELECT ? " +
				"  FROM DUAL " +
				"  WHERE CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL) AS INFORME, " +
				"  NVL(COSTE_OTROS_PROPIO,0) AS COSTE_OTROS_PROPIO, " +
				"  NVL(COSTE_OTROS_EXTERNO,0) AS COSTE_OTROS_EXTERNO, " +
				"  (SELECT DESCRIPCION FROM CENBDT_V_PRP_TIPO_COSTE WHERE CENBDT_V_PRP_TIPO_COSTE.CODIGO=CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP) AS DES_TIPO_PRESUP " +
				"   FROM " +
				"   CENMAN_EM_ORDEN_TRABAJO , " +
				"   CENBDE_V_ELEMENTOS , " +
				"   CENBDE_V_INVENTARIO , " +
				"   CENMAN_EM_ACCION_MANTENIMIENTO , " +
				"   CENMAN_EM_SOLICITUD_TRABAJO, " +
				"   CENMAN_EM_OT_AVERIAS, " +
				"   ( " +
				"   SELECT DISTINCT " +
				"   CENMAN_EM_OT_ELEMENTOS.ID_OT " +
				"   FROM " +
				"   CENMAN_EM_OT_ELEMENTOS, " +
				"   (SELECT ID_SECUENCIAL_ELEMENTOS " +
				"   FROM  " +
				"   CENBDE_V_ELEMENTOS " +
				"   START WITH  " +
				"   CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?"   +
				"   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ELEMENTOS " +
				"   WHERE " +
				"   CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
				"   ) OT_ELEMENTOS  " +


				"   WHERE "  +
				"   ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) AND " +
				"   ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_INVENTARIO ) AND " +
				"   ( CENMAN_EM_ORDEN_TRABAJO.ID_SOLICITUD = CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD ( + ) ) AND " +
				"   ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) AND " +
				"   ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = OT_ELEMENTOS.ID_OT ) AND " +
				"   (CENMAN_EM_OT_AVERIAS.ID_OT (+) = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND " +

				"   (0= ? OR UPPER ( CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO ) LIKE UPPER ( ? ) ) AND " +
				"   (0= ? OR CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP = ? OR " +
				"   CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=? OR " +
				"   CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=? OR " +
				"   CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=? OR " +
				"   CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=? ) AND " +
				"   (0= ? OR CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR " +
				"   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR " +
				"   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR " +
				"   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR " +
				"   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? ) AND " +
				"   (0= ? OR CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=? OR " +
				"   CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=? OR " +
				"   CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=? OR " +
				"   CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=? OR " +
				"   CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=? ) AND " +
				"   (0= ? OR CENMAN_EM_ORDEN_TRABAJO.ID_OT IN " +
				"   ( SELECT CENMAN_EM_OT_ELEMENTOS.ID_OT FROM CENMAN_EM_OT_ELEMENTOS , CENBDE_V_ELEMENTOS WHERE "  +
				"   CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? " +
				"   AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) ) AND " +
				"   (0= ? OR " +
				"   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR " +
				"   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR " +
				"   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR " +
				"   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR " +
				"   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR " +
				"   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR " +
				"   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? ) AND " +
				"   ( CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS IS NULL OR 0 = ? ) AND " +
				"   ((TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'DD-MON-YYYY HH24.MI.SS' ) , 'DD-MON-YYYY HH24.MI.SS' )) >= ? " +
				"   AND (TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'DD-MON-YYYY HH24.MI.SS' ) , 'DD-MON-YYYY HH24.MI.SS' ) ) <= ? ) AND " +
				"   (0= ? OR CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS IS NOT NULL ) AND " +
				"   (0= ? OR CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA = ? ) AND " +
				"   (0= ? OR CENMAN_EM_ORDEN_TRABAJO.FLG_RELEVANTE = ? ) AND " +
				"   (0= ? OR CENMAN_EM_ORDEN_TRABAJO.ID_REVISION IS NULL OR ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION=? AND CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IS NULL) ) AND " +
				"   (0= ? OR CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO=? ) AND " +
				"   (0= ? OR CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO=? ) AND " +
				"   (0= ? OR CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD=? ) AND " +
				"   (0= ? OR CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE=? ) AND " +
				"   (0= ? OR CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? ) AND " +
				"   (0= ? OR CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = ? ) AND " +
				"   (0= ? OR CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO LIKE UPPER(? ) ) AND " +
				"   (0= ? OR CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA = ? ) AND " +

				"   (0= ? OR CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC = ? ) AND " +
				"   (0= ? OR CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = ? ) AND " +
				"   (0= ? OR (TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS , 'DD-MON-YYYY' ) , 'DD-MON-YYYY' ) ) BETWEEN ? AND ? ) AND " +
				"   (0= ? OR (TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT , 'DD-MON-YYYY' ) , 'DD-MON-YYYY' ) ) BETWEEN ? AND ? ) AND " +
				"   (0= ? OR (TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS,'DD-MON-YYYY' ) , 'DD-MON-YYYY' ) ) BETWEEN ? AND ? ) AND " +
				"   (0= ? OR (TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS, 'DD-MON-YYYY' ) , 'DD-MON-YYYY' ) ) BETWEEN ? AND ? ) AND " +
				"   (0= ? OR (TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS, 'DD-MON-YYYY' ) , 'DD-MON-YYYY' ) ) BETWEEN ? AND ? ) AND " +
				"   (0= ? OR CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? ) AND " +
				"   (0= ? OR CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? ) AND " +
				"   (0= ? OR CENMAN_EM_ORDEN_TRABAJO.ID_REVISION IS NOT NULL) AND " +
				"   (0= ? OR CENMAN_EM_ORDEN_TRABAJO.ID_REVISION IS NULL) AND " +
				"   (0= ? OR CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? ) AND " +

				"   (0= ? OR ((NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_PROPIO , 0 ) +" +
				"   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_UNIDADES_OBRA , 0 ) +" +
				"   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) +" +
				"   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) +" +
				"   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_EXTERNO , 0 ) +" +
				"   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_PROPIO , 0 ) +" +
				"   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_EXTERNO , 0 ) +" +
				"   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_GENERALE , 0 ) +" +
				"   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_ESPECIFI , 0 )) > ? )) AND " +

				"   (0= ? OR ((NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_PERSONAL_EXTERNO , 0 ) +" +
				"   NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_PERSONAL_PROPIO , 0 ) +" +
				"   NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_TANTO_ALZADO , 0 ) +" +
				"   NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_UNIDADES_OBRA , 0 )) > ? )) AND " +

				"   (0= ? OR CENMAN_EM_ORDEN_TRABAJO.COD_CENTRO_GEST =? ) AND " +
				"   (0= ? OR CENMAN_EM_ORDEN_TRABAJO.FLG_GARANTIA = ? ) AND " +

				"   (0= ? OR CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP = ? ) AND " +

				"   (0= ? OR CENMAN_EM_ORDEN_TRABAJO.ID_OT IN (  " +
				"   SELECT ID_OT FROM  " +
				"   CENMAN_EM_OT_DOC_INT , " +
				"   CENMAN_EM_DOCUMENTO_INT  " +
				"   WHERE  " +
				"   CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO AND  " +
				"   (0 =? OR CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? ) AND  " +
				"   (0=? OR UPPER ( CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO ) LIKE UPPER ( ? )) ) ) AND " +


				"   (0= ? OR ( " +
				"   (0 = ? OR (TO_DATE ( TO_CHAR ( CENMAN_EM_OT_AVERIAS.FEC_AVERIA_TS , 'DD-MON-YYYY' ) , 'DD-MON-YYYY' ) ) BETWEEN ? AND ? ) AND  " +
				"   (0 = ? OR CENMAN_EM_OT_AVERIAS.ID_AVERIA = ? ) AND  " +
				"   (0 = ? OR CENMAN_EM_OT_AVERIAS.COD_SINTOMA = ? ) AND  " +
				"   (0 = ? OR CENMAN_EM_OT_AVERIAS.COD_AC_CORREC = ? ) AND  " +
				"   (0 = ? OR CENMAN_EM_OT_AVERIAS.COD_EFECTO = ? ) AND  " +
				"   (0 = ? OR CENMAN_EM_OT_AVERIAS.COD_CAUSA = ? ) ))  AND " +

				"   (0= ? OR CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ?  OR " +
				"   CENMAN_EM_ORDEN_TRABAJO.ID_OT IN ( SELECT CENMAN_EM_OT_ELEMENTOS.ID_OT   " +
				"   FROM CENMAN_EM_OT_ELEMENTOS , CENBDE_V_INVENTARIO   " +
				"   WHERE CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? AND  " +
				"   CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO ) OR   " +
				"   CENMAN_EM_ORDEN_TRABAJO.ID_OT IN ( SELECT CENMAN_EM_ORDEN_TRABAJO.ID_OT  " +
				"   FROM CENMAN_INV_AGRUPACION ,  " +
				"   CENMAN_EM_ORDEN_TRABAJO, CENBDE_V_INVENTARIO   " +
				"   WHERE   " +
				"   CENMAN_INV_AGRUPACION.ID_AGRUPACION= CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION AND   " +
				"   CENMAN_INV_AGRUPACION.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO AND   " +
				"   CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? ) ) AND   " +
				"   (0= ? OR (TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS, 'DD-MON-YYYY' ) , 'DD-MON-YYYY' ) ) BETWEEN ? AND ? )" ;

			// Every LAN_i18N literal in the SQL is passed as an argument to the CENBDT_TRASLATE
			// functions and becomes the user's language code. The language is part of the
			// statement text, not a bind parameter, so each language yields a different SQL
			// string.
			sQueryToken0 = CENMAN_EM_WorkOrderQueryAdvancedFilter_Opt.replaceLanguage (sQueryToken0, "LAN_i18N", strLanguageUser);

			// The statement returns work order rows with many correlated scalar subqueries for
			// descriptions and codes. It outer-joins elements, inventory, request, maintenance
			// action and breakdown rows with the (+) syntax. It inner-joins OT_ELEMENTOS, the
			// distinct order ids linked to any element in the tree that CONNECT BY PRIOR
			// COD_FUNCIONAL=COD_FUNCIONAL_PADRE builds below a start element, so an order outside
			// that tree never appears. Most filters read 0 = ? OR condition, so binding 0 to a
			// flag switches that filter off.
			ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			// In JDBC, zero max rows means the driver applies no row limit. The concurrency is
			// read-only, and nBrowseMode picks the cursor type, forward-only by default.
			ps0.setMaxRows(0);
		}
		catch (SQLException ex)
		{
			// The exception is held and rethrown after the try block, so the caller sees the
			// driver's SQLException, which execute then wraps with code -1.
			sqlExcp = ex;
		}
		//-----------------------------------------------------------
		if (sqlExcp != null) {
			throw sqlExcp;
		}
		//-----------------------------------------------------------
	}


   /**
    * Replaces every occurrence of aOldPattern in aInput with aNewPattern.
	*/
   public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern)
   {
      // An empty pattern would match at every index and never advance, so the input is returned
      // unchanged instead.
      if (aOldPattern.equals(""))
         return aInput;

      // Example: replacing LAN_i18N with ES in 'x LAN_i18N y' copies 'x ', appends 'ES', moves
      // startIdx past the 8-character marker, then copies ' y' to give 'x ES y'.
      StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld = 0;

      // Each search resumes after the matched pattern in the input, so matches never overlap and
      // text from aNewPattern is never searched again, even if it contains aOldPattern.
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
      {
         result.append(aInput.substring(startIdx, idxOld));
         result.append(aNewPattern);

         startIdx = idxOld + aOldPattern.length();
      }

      // Copies the tail after the last match, or the whole input when nothing matched.
      result.append(aInput.substring(startIdx));
      return result.toString();
   }

	//-----------------------------------------------------------
	//-----------------------------------------------------------
	private boolean openConnections()
	{
		//-----------------------------------------------------------
		boolean bOk = true;
		//-----------------------------------------------------------
		strError = new String();

		//-----------------------------------------------------------
		if (!bSetConnection)
		{
			try
			{
				// Takes a pool connection only when none is held, so repeated prepare calls
				// without closeStatements reuse the same one. A supplied connection skips the pool
				// entirely.
				if( conndbcenman == null ) conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_EM_WorkOrderQueryAdvancedFilter_Opt" );
			}
			catch( Exception excp )
			{
				// A pool error is turned into message text and a false result, and prepare then
				// throws an SQLException carrying that text.
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		//-----------------------------------------------------------
		return bOk;
	}

	//-----------------------------------------------------------
	//-----------------------------------------------------------
	private boolean closeConnections()
	{
		//-----------------------------------------------------------
		boolean bOk = true;
		//-----------------------------------------------------------
		strError = new String();

		//-----------------------------------------------------------
		if (!bSetConnection)
		{
			try
			{
				// Hands the connection back under the same pool name and requester that were used
				// to obtain it.
				if( conndbcenman != null ) refPool.freeConnection( "dbcenman", "CENMAN_EM_WorkOrderQueryAdvancedFilter_Opt", (Connection)conndbcenman );
			}
			catch( Exception excp )
			{
				// A refusal is recorded as text and reported to closeStatements through the false
				// result.
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Nulled even when freeing threw, so the next openConnections asks the pool for a
			// connection again.
			conndbcenman = null;
		}
		//-----------------------------------------------------------
		return bOk;
	}

	//-----------------------------------------------------------
	//-----------------------------------------------------------
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		//-----------------------------------------------------------
		try
		{
			// The result wrapper gets one entry, matching the single argument block that prepare
			// allowed.
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// The block must carry exactly 122 values, one per placeholder in the order they
			// appear in the SQL text. Index i binds parameter i+1, so adding a placeholder to the
			// SQL means inserting a value at the same position and shifting every later setter.
			if( vQueryArgument.size() != 122 )
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// Binds the document type code used by the DES_DOCUMENTO subquery. The select-list
			// placeholders come first because they come first in the SQL text.
			ps0.setString(1, (String)vQueryArgument.get(0));
			// Value returned as INFORME for orders that belong to a group. Ungrouped orders take
			// the report text from their element row instead.
			ps0.setString(2, (String)vQueryArgument.get(1));
			// Root element id for the CONNECT BY tree. Numeric arguments arrive as strings, are
			// parsed as double and truncated toward zero, so '12.9' binds 12. A non-numeric or
			// null string throws and is reported with code -2.
			ps0.setLong(3, (new Double((String)vQueryArgument.get(2))).longValue());
			// Flag for the description filter. 0 disables it; any other value applies the
			// case-insensitive LIKE pattern bound next, which must carry its own wildcards.
			ps0.setLong(4, (new Double((String)vQueryArgument.get(3))).longValue());
			ps0.setString(5, (String)vQueryArgument.get(4));
			// Flag for the operating-condition filter. When it is set, an order passes if its code
			// equals any of the five codes that follow, so a slot that is not needed must hold a
			// code that either repeats another or matches nothing.
			ps0.setLong(6, (new Double((String)vQueryArgument.get(5))).longValue());
			ps0.setString(7, (String)vQueryArgument.get(6));

			ps0.setString(8, (String)vQueryArgument.get(7));
			ps0.setString(9, (String)vQueryArgument.get(8));
			ps0.setString(10, (String)vQueryArgument.get(9));
			ps0.setString(11, (String)vQueryArgument.get(10));
			// The same five-way pattern, here for the executing service code.
			ps0.setLong(12, (new Double((String)vQueryArgument.get(11))).longValue());
			ps0.setString(13, (String)vQueryArgument.get(12));
			ps0.setString(14, (String)vQueryArgument.get(13));
			ps0.setString(15, (String)vQueryArgument.get(14));
			ps0.setString(16, (String)vQueryArgument.get(15));
			ps0.setString(17, (String)vQueryArgument.get(16));
			// Five-way filter on work type, with numeric ids instead of codes.
			ps0.setLong(18, (new Double((String)vQueryArgument.get(17))).longValue());
			ps0.setLong(19, (new Double((String)vQueryArgument.get(18))).longValue());
			ps0.setLong(20, (new Double((String)vQueryArgument.get(19))).longValue());
			ps0.setLong(21, (new Double((String)vQueryArgument.get(20))).longValue());
			ps0.setLong(22, (new Double((String)vQueryArgument.get(21))).longValue());
			ps0.setLong(23, (new Double((String)vQueryArgument.get(22))).longValue());
			// Flag and LIKE pattern for functional codes. An order passes if any of its linked
			// elements has a matching code.
			ps0.setLong(24, (new Double((String)vQueryArgument.get(23))).longValue());
			ps0.setString(25, (String)vQueryArgument.get(24));
			// State filter, with seven alternative codes bound at parameters 27 to 33.
			ps0.setLong(26, (new Double((String)vQueryArgument.get(25))).longValue());
			ps0.setString(27, (String)vQueryArgument.get(26));
			ps0.setString(28, (String)vQueryArgument.get(27));
			ps0.setString(29, (String)vQueryArgument.get(28));
			ps0.setString(30, (String)vQueryArgument.get(29));
			ps0.setString(31, (String)vQueryArgument.get(30));
			ps0.setString(32, (String)vQueryArgument.get(31));
			ps0.setString(33, (String)vQueryArgument.get(32));
			// This flag works the other way round: any nonzero value keeps only orders without a
			// print timestamp, and 0 keeps them all.
			ps0.setLong(34, (new Double((String)vQueryArgument.get(33))).longValue());
			// The generation-time range is always applied and has no flag. Both ends are
			// inclusive, and the TO_CHAR and TO_DATE round trip cuts the column to whole seconds.
			// Both strings are converted by DateConverse.stringLargerToDate.
			ps0.setTimestamp(35, new Timestamp( DateConverse.stringLargerToDate((String)vQueryArgument.get(34)).getTime() ));
			ps0.setTimestamp(36, new Timestamp( DateConverse.stringLargerToDate((String)vQueryArgument.get(35)).getTime() ));

			// A nonzero value keeps only printed orders. Combined with a nonzero value at
			// parameter 34, no row can pass.
			ps0.setLong(37, (new Double((String)vQueryArgument.get(36))).longValue());
			// From here most filters come as a flag followed by its value, first for the breakdown
			// flag column and then for the relevance flag.
			ps0.setLong(38, (new Double((String)vQueryArgument.get(37))).longValue());
			ps0.setLong(39, (new Double((String)vQueryArgument.get(38))).longValue());
			ps0.setLong(40, (new Double((String)vQueryArgument.get(39))).longValue());
			ps0.setLong(41, (new Double((String)vQueryArgument.get(40))).longValue());
			// Revision filter. When it is set, an order passes if it has no revision, or if it has
			// the revision bound next and no parent revision.
			ps0.setLong(42, (new Double((String)vQueryArgument.get(41))).longValue());

			ps0.setLong(43, (new Double((String)vQueryArgument.get(42))).longValue());
			// Motive, equipment and priority codes follow as flag and string pairs.
			ps0.setLong(44, (new Double((String)vQueryArgument.get(43))).longValue());
			ps0.setString(45, (String)vQueryArgument.get(44));
			ps0.setLong(46, (new Double((String)vQueryArgument.get(45))).longValue());
			ps0.setString(47, (String)vQueryArgument.get(46));
			ps0.setLong(48, (new Double((String)vQueryArgument.get(47))).longValue());
			ps0.setString(49, (String)vQueryArgument.get(48));
			// Responsible, project and group ids follow as flag and numeric value pairs.
			ps0.setLong(50, (new Double((String)vQueryArgument.get(49))).longValue());

			ps0.setLong(51, (new Double((String)vQueryArgument.get(50))).longValue());
			ps0.setLong(52, (new Double((String)vQueryArgument.get(51))).longValue());
			ps0.setLong(53, (new Double((String)vQueryArgument.get(52))).longValue());
			ps0.setLong(54, (new Double((String)vQueryArgument.get(53))).longValue());
			ps0.setLong(55, (new Double((String)vQueryArgument.get(54))).longValue());

			// The maintenance action code is matched with LIKE against the uppercased pattern; the
			// column itself is not uppercased.
			ps0.setLong(56, (new Double((String)vQueryArgument.get(55))).longValue());
			ps0.setString(57, (String)vQueryArgument.get(56));
			// Flag and task number, compared with the outer-joined maintenance action row.
			ps0.setLong(58, (new Double((String)vQueryArgument.get(57))).longValue());
			ps0.setLong(59, (new Double((String)vQueryArgument.get(58))).longValue());
			// Requesting service and requester codes follow as flag and string pairs.
			ps0.setLong(60, (new Double((String)vQueryArgument.get(59))).longValue());
			ps0.setString(61, (String)vQueryArgument.get(60));
			ps0.setLong(62, (new Double((String)vQueryArgument.get(61))).longValue());
			ps0.setString(63, (String)vQueryArgument.get(62));
			// Print-date range. The DD-MON-YYYY round trip cuts the column to the day, and BETWEEN
			// then makes both end dates inclusive. The two dates are converted by
			// DateConverse.stringToDate.
			ps0.setLong(64, (new Double((String)vQueryArgument.get(63))).longValue());
			ps0.setDate(65, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(64)).getTime()));
			ps0.setDate(66, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(65)).getTime()));
			// The same flag and two-date pattern repeats for closing date, planned start, planned
			// end and actual end.
			ps0.setLong(67, (new Double((String)vQueryArgument.get(66))).longValue());
			ps0.setDate(68, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(67)).getTime()));
			ps0.setDate(69, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(68)).getTime()));
			ps0.setLong(70, (new Double((String)vQueryArgument.get(69))).longValue());
			ps0.setDate(71, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(70)).getTime()));
			ps0.setDate(72, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(71)).getTime()));
			ps0.setLong(73, (new Double((String)vQueryArgument.get(72))).longValue());
			ps0.setDate(74, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(73)).getTime()));
			ps0.setDate(75, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(74)).getTime()));
			ps0.setLong(76, (new Double((String)vQueryArgument.get(75))).longValue());
			ps0.setDate(77, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(76)).getTime()));
			ps0.setDate(78, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(77)).getTime()));
			// Contractor code, followed by the order request id.
			ps0.setLong(79, (new Double((String)vQueryArgument.get(78))).longValue());
			ps0.setString(80, (String)vQueryArgument.get(79));
			ps0.setLong(81, (new Double((String)vQueryArgument.get(80))).longValue());
			ps0.setLong(82, (new Double((String)vQueryArgument.get(81))).longValue());
			// Parameters 83 and 84 keep only orders with a revision and only orders without one;
			// setting both leaves no rows.
			ps0.setLong(83, (new Double((String)vQueryArgument.get(82))).longValue());
			ps0.setLong(84, (new Double((String)vQueryArgument.get(83))).longValue());
			// Flag and exact revision id.
			ps0.setLong(85, (new Double((String)vQueryArgument.get(84))).longValue());
			ps0.setLong(86, (new Double((String)vQueryArgument.get(85))).longValue());
			ps0.setLong(87, (new Double((String)vQueryArgument.get(86))).longValue());

			// Cost threshold. The sum of nine cost columns, each null counted as 0, must be
			// strictly greater than the bound value, which setLong truncates to a whole number.
			// For example, costs of 100 and 50.5 with threshold '150.9' compare 150.5 > 150 and
			// pass.
			ps0.setLong(88, (new Double((String)vQueryArgument.get(87))).longValue());
			ps0.setLong(89, (new Double((String)vQueryArgument.get(88))).longValue());
			// Hours threshold. The four hour columns are summed the same way and must exceed the
			// truncated value.
			ps0.setLong(90, (new Double((String)vQueryArgument.get(89))).longValue());
			// Management centre code, warranty value and budget type code follow as flag and value
			// pairs.
			ps0.setLong(91, (new Double((String)vQueryArgument.get(90))).longValue());
			ps0.setString(92, (String)vQueryArgument.get(91));
			ps0.setLong(93, (new Double((String)vQueryArgument.get(92))).longValue());
			ps0.setLong(94, (new Double((String)vQueryArgument.get(93))).longValue());

			ps0.setLong(95, (new Double((String)vQueryArgument.get(94))).longValue());
			ps0.setString(96, (String)vQueryArgument.get(95));
			// Outer flag for the document filter. When it is set, the order must have at least one
			// linked document, which can be narrowed by type (flag 98, code 99) and by a
			// case-insensitive LIKE on the document code (flag 100, pattern 101).
			ps0.setLong(97, (new Double((String)vQueryArgument.get(96))).longValue());
			ps0.setLong(98, (new Double((String)vQueryArgument.get(97))).longValue());
			ps0.setString(99, (String)vQueryArgument.get(98));
			ps0.setLong(100, (new Double((String)vQueryArgument.get(99))).longValue());
			ps0.setString(101, (String)vQueryArgument.get(100));
			// Outer flag for the breakdown block. When it is set, each inner flag and value pair
			// that follows filters on the outer-joined breakdown row. An order with no breakdown
			// row has nulls there, so any active inner condition excludes it.
			ps0.setLong(102, (new Double((String)vQueryArgument.get(101))).longValue());

			// Breakdown date range, cut to the day and inclusive, followed by the breakdown id and
			// the symptom, corrective action, effect and cause codes.
			ps0.setLong(103, (new Double((String)vQueryArgument.get(102))).longValue());
			ps0.setDate(104, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(103)).getTime()));
			ps0.setDate(105, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(104)).getTime()));

			ps0.setLong(106, (new Double((String)vQueryArgument.get(105))).longValue());
			ps0.setLong(107, (new Double((String)vQueryArgument.get(106))).longValue());
			ps0.setLong(108, (new Double((String)vQueryArgument.get(107))).longValue());
			ps0.setString(109, (String)vQueryArgument.get(108));
			ps0.setLong(110, (new Double((String)vQueryArgument.get(109))).longValue());
			ps0.setString(111, (String)vQueryArgument.get(110));
			ps0.setLong(112, (new Double((String)vQueryArgument.get(111))).longValue());
			ps0.setString(113, (String)vQueryArgument.get(112));
			ps0.setLong(114, (new Double((String)vQueryArgument.get(113))).longValue());
			ps0.setString(115, (String)vQueryArgument.get(114));
			// Inventory filter. When it is set, an order passes if its own inventory code, the
			// code of any inventory linked through its elements, or the code linked through its
			// group matches LIKE; each of the three patterns bound next serves one of these
			// checks.
			ps0.setLong(116, (new Double((String)vQueryArgument.get(115))).longValue());
			ps0.setString(117, (String)vQueryArgument.get(116));
			ps0.setString(118, (String)vQueryArgument.get(117));
			ps0.setString(119, (String)vQueryArgument.get(118));
			// The actual start-date range comes last in the SQL and is therefore bound last.
			// Parameters 121 and 122 are inclusive day bounds.
			ps0.setLong(120, (new Double((String)vQueryArgument.get(119))).longValue());
			ps0.setDate(121, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(120)).getTime()));
			ps0.setDate(122, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(121)).getTime()));

			// The result entry pairs the fixed query name with the open ResultSet, the shape that
			// getResultSet unpacks.
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add( 0, "CENMAN_EM_WORK_ORDER_QUERY_ADVANCED_FILTERS_OPT" );
			// executeQuery runs only after all 122 parameters are bound, so any exception before
			// this point leaves vResultSet unchanged.
			vResultSetQuery.add( 1, ps0.executeQuery() );
			vResultSetAux.add ( 0, vResultSetQuery );
			//-----------------------------------------------------------
			vResultSet = vResultSetAux;
		}
		catch (SQLException sqlex)
		{
			// Driver errors from binding or executing become code -1.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			// The argument-count error keeps its code 1.
			throw ex;
		}
		catch (Exception ex)
		{
			// Conversion and cast errors, such as a non-numeric number string or a non-String
			// element, become code -2.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
		//-----------------------------------------------------------
		return true;
	}
}
