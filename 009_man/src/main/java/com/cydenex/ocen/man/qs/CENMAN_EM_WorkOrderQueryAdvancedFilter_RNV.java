/*
 * Runs one Oracle-dialect query that lists work orders with translated descriptions, cost and hour
 * totals, linked document codes and delay alarms, narrowed by 167 placeholders filled from a
 * single block of 164 caller strings. A caller supplies the arguments through init or the
 * three-argument execute, calls execute, then reads the rows through getResultSet or getResults.
 * Inside execute, closeStatements releases the previous statement and connection, prepare builds
 * and prepares the SQL, and executeQuerys converts and binds every argument and runs it. The
 * statement, the connection and the last result live in instance fields, so one instance handles
 * one query at a time. A connection comes from the shared pool unless setConnection supplies one.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Works with one fixed query name, CENMAN_EM_WORK_ORDER_QUERY_ADVANCED_FILTERS_RNV. That name is
 * stored next to the ResultSet, and it is the only name getResultSet accepts.
 */
public class CENMAN_EM_WorkOrderQueryAdvancedFilter_RNV implements IExecutorMethod
{
	/* Attributes */
	private String strError	= null;
	private String strMethodName = null;
	/**
	 * Outer vector of argument blocks. prepare requires exactly one, and executeQuerys reads block
	 * 0 as a vector of 164 strings.
	 */
	private Vector vArguments = null;

	/**
	 * After a successful run it holds one entry: a two-element vector of the query name and the
	 * open ResultSet. It stays null until the first successful execute.
	 */
	private java.util.Vector vResultSet = null;
	/**
	 * True once setConnection has supplied a connection. From then on openConnections and
	 * closeConnections leave conndbcenman untouched, so the caller owns that connection's
	 * lifetime.
	 */
	private boolean bSetConnection	= false;

	/**
	 * Upper-cased language code from init, written into the SQL text in place of every LAN_i18N
	 * marker.
	 */
	private String strLanguageUser = null;

	/**
	 * The single prepared statement. Closing it in closeStatements also closes the ResultSet it
	 * produced, because JDBC closes a statement's current result set along with it.
	 */
	private PreparedStatement ps0=null;
	/**
	 * Shared pool instance, fetched once per object. Connections are taken and returned under the
	 * pool name dbcenman together with this class's name.
	 */
	private Pool refPool = Pool.getInstance();
	/**
	 * Either a pooled connection, taken lazily in openConnections and nulled in closeConnections,
	 * or the caller's connection from setConnection.
	 */
	private Connection conndbcenman= null;

	/**
	 * Stores the method name, the upper-cased language and the argument blocks for a later
	 * execute(). strLanguage must not be null because toUpperCase is called on it; for example, es
	 * becomes ES for the LAN_i18N replacement.
	 */
	public void init(String strMethod,	java.util.Vector	vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. Otherwise closeConnections runs while the flag may still be
	 * false, which returns any pooled connection held so far, and only then is the flag raised.
	 * Raising it first would make closeConnections skip that pooled connection.
	 */
	public void setConnection(java.sql.Connection conn)
	{
		if (conn != null)
		{
			closeConnections();
			conndbcenman = conn;
			// From here on, closeStatements no longer frees the connection, so repeated executes
			// reuse this one connection.
			bSetConnection = true;
		}
	}

	/**
	 * Reports a one-element vector holding 0, the same value that prepare passes to setMaxRows,
	 * which under JDBC sets no row limit.
	 */
	public java.util.Vector getMaxNumberOfRecords()
	{
		java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return(vMaxNumberOfRecords);
	}

	/**
	 * Returns element 1 of the pair stored at entry 0 of vResultSet. Any other name, compared
	 * case-sensitively, raises NameNotFoundException with code 13. A call before any successful
	 * execute throws NullPointerException because vResultSet is still null.
	 */
	public ResultSet getResultSet(java.lang.String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENMAN_EM_WORK_ORDER_QUERY_ADVANCED_FILTERS_RNV"))
			return ((ResultSet)((java.util.Vector)vResultSet.get(0)).get(1));
		else
			throw new NameNotFoundException(13, strQueryName);
	}

	/**
	 * Runs with the arguments already given to init and a forward-only cursor.
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return(execute(ResultSet.TYPE_FORWARD_ONLY));
	}

	/**
	 * Releases the previous statement and pooled connection, prepares a new statement, then binds
	 * and runs it. GcqsQuerySystemException passes through unchanged. Any SQLException, including
	 * one from closing or opening, becomes GcqsQuerySystemException with code -1 and the
	 * SQLException text.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		boolean bResult = false;

		try
		{
			// Must come before prepare. prepare overwrites ps0, and this call first closes the old
			// statement with its ResultSet and frees the pooled connection, which openConnections
			// then takes afresh.
			closeStatements();
			prepare(nBrowseMode);
			bResult = executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}

		return(bResult);
	}

	/**
	 * Same as execute(), but first replaces the method name and argument blocks; the cursor is
	 * again forward-only.
	 */
	public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return(execute(strMethod, vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY));
	}

	public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		boolean bResult = false;

		try
		{
			// Closing happens before the new arguments are stored, so if closing fails, the
			// earlier arguments stay in place.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);

			bResult = executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}

		return(bResult);
	}

	/**
	 * Returns the whole result structure, or null before the first successful run. The ResultSet
	 * inside stays open until the next execute or closeStatements.
	 */
	public java.util.Vector getResults()
	{
		return(vResultSet);
	}

	/**
	 * Closes ps0 if present, always drops the reference, then frees a pooled connection. Because
	 * the || short-circuits, closeConnections runs only when the statement closed without error.
	 * Either failure throws an SQLException whose text is strError: the statement's message, error
	 * code and SQL state, or else the pool's message.
	 */
	public void closeStatements() throws SQLException
	{
		boolean bError = false;
		strError = new String();

		try
		{
			if (ps0 != null) ps0.close();
		}
		catch(SQLException sqlex)
		{
			bError = true;
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		}

		// Cleared even after a failed close, so a later closeStatements does not try to close the
		// same statement again.
		ps0 = null;

		if (bError || !closeConnections()) throw new java.sql.SQLException(strError);
	}

	/**
	 * Builds the SQL and prepares it on the current connection with the requested cursor type and
	 * read-only concurrency. It requires exactly one argument block, matching the one query, or
	 * throws code 6. If no connection can be obtained it throws an SQLException carrying the pool
	 * message.
	 */
	private void prepare(int nBrowseMode) throws java.sql.SQLException,  GcqsQuerySystemException
	{
		if (vArguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		if(!openConnections()) throw new java.sql.SQLException(strError);
		// The select list adds many scalar subqueries for names and translations, and cost and
		// hour totals in which NVL turns missing parts into 0. ALARM_AMA and ALARM_ROJA show AMA
		// or ROJ when planned end plus DIAS_RETR_AMA or DIAS_RETR_ROJ lies before SYSDATE, and
		// VERD otherwise. Most WHERE filters have the form condition OR 0=?, so a switch bound to
		// 0 makes the term true and turns the filter off. The FEC_GENERACION_TS range and the
		// element-tree START WITH test have no switch and always apply.
		String sQueryToken0 ="SELECT DISTINCT " +
"  CENBDE_V_INVENTARIO.MODELO, "+
"   NUM_OT , "+
"   CENMAN_EM_ORDEN_TRABAJO.ID_OT , "+
"   CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO , "+
"   CENMAN_EM_ORDEN_TRABAJO.FEC_CANCELACION_OT , "+
"   NVL ( ( SELECT CENMAN_INV_AGRUPACION.DES_AGRUPACION "+
"   FROM CENBDE_V_ELEMENTOS , CENMAN_INV_AGRUPACION "+
"   WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS "+
"   AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) , "+
"   ( select nom_funcional from cenbde_v_elementos "+
"   where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos ) ) AS NOM_FUNCIONAL , "+
"   ( SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL FROM CENMAN_INV_ELEMENTOS , CENBDE_V_ELEMENTOS "+
"   WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_PLANTA AND "+
"   CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA ) AS PLANTA , "+
"   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO , "+
"   ( CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, 'LAN_i18N')) AS DES_ESTADO ,  "+
" ( CENBDT_TRASLATE_VIEWID('M0V', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO, 'LAN_i18N')) AS DES_MOTIVO ,  "+
" ( CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM, 'LAN_i18N')) AS DES_TIPO_AISLAM ,  "+
" ( CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, 'LAN_i18N')) AS DES_PRIORIDAD ,  "+
"   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC , "+
"  ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( decode(cenman_em_orden_trabajo.id_agrupacion, null,   "+
"   (select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null )),   "+
"   (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion)) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) "+
"   where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ) AS DES_SERV_EJEC , "+
" ( CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO, 'LAN_i18N')) AS DES_EQUIP_TBJO ,  "+
" ( CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP, 'LAN_i18N')) AS DES_CONDIC_OP ,  "+
"   CENMAN_EM_ORDEN_TRABAJO.ID_REVISION , "+
"   CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV , "+
"   ( SELECT CENMAN_RP_ELEMENTOS.DES_ELEMENTO "+
"   FROM CENMAN_RP_ELEMENTOS "+
"   WHERE CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO ) AS ELE_PADRE , "+
"   CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK , "+
"   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS , "+
"   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS , "+
"   ( SELECT DISTINCT CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA "+
"   FROM CENBDT_V_CONTRATA_EMPRESA "+
"   WHERE "+
"   CENBDT_V_CONTRATA_EMPRESA.CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA ) AS DES_CONTRATISTA , "+
"   ( SELECT CENMAN_PEDIDO.COD_PEDIDO FROM CENMAN_PEDIDO "+
"   WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO ) AS COD_PEDIDO , "+
"   ( SELECT CENMAN_EM_PROYECTO.DES_PROYECTO "+
"   FROM CENMAN_EM_PROYECTO "+
"   WHERE CENMAN_EM_PROYECTO.ID_PROYECTO = CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO ) AS COD_PROYECTO , "+
"   CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS , "+
"   CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS , "+
"  ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( decode(cenman_em_orden_trabajo.id_agrupacion, null,   "+
"   (select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null )),   "+
"   (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion)) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) "+
"   where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC ) AS DES_SERV_SOLIC , "+
"   ( SELECT CENBDT_V_USUARIOS.DESCRIPCION FROM CENBDT_V_USUARIOS WHERE "+
"   CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO ) AS DES_SOLICITANTE , "+
"   ( SELECT RTRIM (XMLAGG (XMLELEMENT (E,(CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO || ','))).EXTRACT ('//text()'), ',') "+
"   FROM "+
"   CENMAN_EM_OT_DOC_INT , "+
"   CENMAN_EM_DOCUMENTO_INT "+
"   WHERE "+
"   CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT "+
"   AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO "+
"   AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? ) || ',' || "+

" ( SELECT RTRIM (XMLAGG (XMLELEMENT (E,(COD_DOCUMENTO || ','))).EXTRACT ('//text()'), ',') "+
"   FROM CENMAN_EM_DOCUMENTO_INT where CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = '25K' "+
"   AND id_documento IN "+
"   (SELECT ID_DOCUMENTO "+
"   FROM CENMAN_EM_OT_DOC_INT_25K "+
"   WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT_25K.ID_OT)) "+
"   AS DES_DOCUMENTO, "+
"   ( SELECT CENMAN_PERSONAL.NOMBRE FROM CENMAN_PERSONAL "+
"   WHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE ) AS NOMBRE , "+
"   ( SELECT CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO FROM "+
"   CENMAN_EM_TIPO_TBJO WHERE "+
"   CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO ) AS TIPO_TRABAJO , "+
"   NVL ( ( SELECT CENMAN_INV_AGRUPACION.COD_AGRUPACION "+
"   FROM CENMAN_INV_AGRUPACION "+
"   WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) , "+
"   ( select cod_funcional from cenbde_v_elementos "+
"   where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos ) ) AS ELEMENTO , "+
"   NVL ( ( SELECT AGRUP.COD_FUNCIONAL "+
"   FROM CENBDE_V_ELEMENTOS AGRUP , CENMAN_INV_AGRUPACION "+
"   WHERE AGRUP.ID_SECUENCIAL_ELEMENTOS=CENMAN_INV_AGRUPACION .ID_SECUENCIAL_ELEMENTOS "+
"   AND CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) , "+
"   ( select cod_funcional from cenbde_v_elementos "+
"   where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos ) ) AS ELEMENTO_OPE , "+
"   ( SELECT CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO "+
"   FROM CENMAN_EM_ACCION_MANTENIMIENTO "+
"   WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
"   OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO) AS COD_ACCION_MTO , "+
"   ( SELECT CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA "+
"   FROM CENMAN_EM_ACCION_MANTENIMIENTO "+
"   Where Cenman_Em_Accion_Mantenimiento.Id_Accion_Mto = Cenman_Em_Orden_Trabajo.Id_Accion_Mto "+
"   OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) AS NUM_TAREA , "+
"   CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA , "+
"   CENMAN_EM_ORDEN_TRABAJO.FLG_RELEVANTE , "+
"   DECODE ( CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS , NULL , 0 , 1 ) AS FLG_IMPRESA , "+
"   CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , "+
"   CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT , "+
"   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS , "+
"   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS , "+
"   CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS , "+
"   ( SELECT CENMAN_EM_OT_AVERIAS.FEC_AVERIA_TS "+
"   FROM CENMAN_EM_OT_AVERIAS "+
"   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS FEC_AVERIA_TS , "+
"   ( SELECT CENMAN_TIPO_AVERIA.DES_AVERIA FROM "+
"   CENMAN_TIPO_AVERIA , CENMAN_EM_OT_AVERIAS "+
"   WHERE "+
"   CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
"   AND "+
"   CENMAN_TIPO_AVERIA.ID_AVERIA = CENMAN_EM_OT_AVERIAS.ID_AVERIA ) AS TIPO_AVERIA , "+
" ( SELECT CENBDT_TRASLATE_VIEWID('M1U', 'DES', CENMAN_EM_OT_AVERIAS.COD_AC_CORREC, 'LAN_i18N')  "+
"   FROM CENMAN_EM_OT_AVERIAS  "+
"   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS COD_AC_CORREC , "+
" ( SELECT CENBDT_TRASLATE_VIEWID('M1T', 'DES', CENMAN_EM_OT_AVERIAS.COD_CAUSA, 'LAN_i18N')  "+
"   FROM CENMAN_EM_OT_AVERIAS  "+
"   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS COD_CAUSA , "+
"	( SELECT CENBDT_TRASLATE_VIEWID('M1S', 'DES', CENMAN_EM_OT_AVERIAS.COD_EFECTO, 'LAN_i18N')  "+
"   FROM CENMAN_EM_OT_AVERIAS  "+
"   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS COD_EFECTO ,  "+
" ( SELECT CENBDT_TRASLATE_VIEWID('M1R', 'DES', CENMAN_EM_OT_AVERIAS.COD_SINTOMA, 'LAN_i18N')  "+
"   FROM CENMAN_EM_OT_AVERIAS  "+
"   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS COD_SINTOMA , "+
"   ( SELECT CENMAN_RP_REVISION.DES_REVISION "+
"   FROM CENMAN_RP_REVISION "+
"   WHERE CENMAN_RP_REVISION.ID_REVISION = CENMAN_EM_ORDEN_TRABAJO.ID_REVISION ) AS DES_REVISION , "+
"   NVL ( HORAS_PERSONAL_PROPIO , 0 ) AS HORAS_PERSONAL_PROPIO , "+
"   ( NVL ( HORAS_UNIDADES_OBRA , 0 ) + NVL ( HORAS_TANTO_ALZADO , 0 ) + NVL ( HORAS_PERSONAL_EXTERNO , 0 ) ) AS HORAS_PERSONAL_EXTERNO , "+
"   ( NVL ( COSTE_MATERIAL_PROPIO_GENERALE , 0 ) + NVL ( COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) ) AS COSTE_MATERIAL_PROPIO , "+
"   NVL ( COSTE_MATERIAL_EXTERNO , 0 ) AS COSTE_MATERIAL_EXTERNO , "+
"   NVL ( COSTE_PERSONAL_PROPIO , 0 ) AS COSTE_PERSONAL_PROPIO , "+
"   ( NVL ( COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) + NVL ( COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) ) AS COSTE_CONTRATA , "+
"   NVL ( COSTE_UNIDADES_OBRA , 0 ) AS COSTE_UNIDADES_OBRA , "+
"   TRIM ( CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES ) AS OBSERVACIONES , "+
"  TRIM ( DECODE ( ( SELECT AM.FLG_GEN_PERIOD FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
"   OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) , 1 , 'P ' , '' ) || "+
"   TRIM ( ( SELECT PER.CAN_PERIODO FROM CENMAN_EM_AC_MTO_GEN_PERIOD PER WHERE PER.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
"   OR PER.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) || ' ' || "+
"   SUBSTR ( ( SELECT CENBDT_TRASLATE_VIEWID('M1P', 'DES', PER.UND_PERIODO, 'LAN_i18N') "+
"   FROM CENMAN_EM_AC_MTO_GEN_PERIOD PER WHERE (PER.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
"   OR PER.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) ) , 1 , 3 ) ) ||' '|| "+
"   DECODE ( ( SELECT AM.FLG_GEN_CASO FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
"   OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) , 1 , 'CS ' , '' ) || "+
"   TRIM ( ( SELECT CAS.VAL_GEN FROM CENMAN_EM_AC_MTO_GEN_CASO CAS WHERE CAS.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
"   OR CAS.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) || ' ' || "+
"   ( SELECT CAS.COD_CASO FROM CENMAN_EM_AC_MTO_GEN_CASO CAS WHERE CAS.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
"   OR CAS.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) ) || ' ' || "+
"   DECODE ( ( SELECT AM.FLG_GEN_CONTAD FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
"   OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) , 1 , 'CO ' , '' ) || "+
"   TRIM ( ( SELECT CON.VAL_INTERVALO FROM CENMAN_EM_AC_MTO_GEN_CONTADOR CON WHERE CON.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
"   OR CON.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) || ' ' || "+
"   SUBSTR ( ( SELECT VMED.DES_UNIDAD FROM CENBDM_V_MEDIDAS VMED , CENMAN_EM_AC_MTO_GEN_CONTADOR CON WHERE VMED.COD_MEDIDA=CON.COD_CONTADOR AND (CON.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
"   OR CON.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO )) , 1 , 5 ) ) || ' ' || "+
"   DECODE ( ( SELECT AM.FLG_GEN_MEDIDA FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
"   OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) , 1 , 'M ' , '' ) || ' ' || ( SELECT MED.OPERADOR FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED WHERE MED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
"   OR MED.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) || ' ' || "+
"   TRIM ( ( SELECT MED.VAL_MEDIDA FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED WHERE MED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) || ' ' || SUBSTR ( ( SELECT MED.DES_UNIDAD FROM CENBDM_V_MEDIDAS MED , CENMAN_EM_AC_MTO_GEN_MEDIDA GMED WHERE MED.COD_MEDIDA = GMED.COD_MEDIDA AND (GMED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
"   OR GMED.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO )) , 1 , 5 ) ) ) AS PERIODO , "+
"   CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD AS NUM_SOLICITUD , "+
"   ( SELECT CENMAN_EM_OT_ELEMENTOS.INFORME "+
"   FROM CENMAN_EM_OT_ELEMENTOS "+
"   WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
"   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL "+
"   UNION ALL "+
"   SELECT ? "+
"   FROM DUAL "+
"   WHERE CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL ) AS INFORME , "+
"  NVL ( COSTE_OTROS_PROPIO , 0 ) AS COSTE_OTROS_PROPIO , "+
"  NVL ( COSTE_OTROS_EXTERNO , 0 ) AS COSTE_OTROS_EXTERNO , "+
"   ( CENBDT_TRASLATE_VIEWID('M63', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP, 'LAN_i18N')) AS DES_TIPO_PRESUP , "+
"  (SELECT EXPEDIENTE "+
"  FROM CENMAN_PEDIDO "+
"  WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO) AS EXPEDIENTE, "+
"  DECODE(( SELECT COUNT(ID_PARADA) FROM CENMAN_EM_OT_LISTA_PARADAS "+
"   WHERE CENMAN_EM_OT_LISTA_PARADAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ),0,0,1)AS FLG_PARADA, "+
"  (SELECT SUM(HRS_PARADA) FROM CENMAN_EM_OT_PARADAS, CENMAN_EM_OT_LISTA_PARADAS "+
"   WHERE CENMAN_EM_OT_PARADAS.ID_PARADA = CENMAN_EM_OT_LISTA_PARADAS.ID_PARADA "+
"   AND CENMAN_EM_OT_LISTA_PARADAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT)AS HRS_PARADA, "+
"  (SELECT COD_PERSONAL FROM CENMAN_PERSONAL WHERE DOC_SOLD.ID_PERSONAL = CENMAN_PERSONAL.ID_PERSONAL) AS COD_PERSONAL, "+
"  (CENBDT_TRASLATE_VIEWID('M89', 'DES', RESULTADO_SOLDADURA, 'LAN_i18N')) AS RESULTADO, "+
"  (SELECT COD_DOCUM FROM CENBDT_DOCUMENTOS WHERE CENBDT_DOCUMENTOS.ID_DOCUM = DOC_SOLD.ID_DOCUM) AS COD_DOCUM, "+
"  (CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM, 'LAN_i18N')) AS AISLAMIENTO, "+
"   FINANCIAL_YEAR_CODE, "+
"  (SELECT SUM (NUM_HORAS) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS PREV_HORAS, "+
"  NVL((SELECT SUM (IMP_TOTAL) FROM CENMAN_EM_OT_PR_MATERIAL WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND cod_ambito = 'PROPIO'),0) + "+
"  NVL((SELECT SUM (CAN_PREVISTA * IMP_UNITARIO) FROM CENMAN_EM_OT_PR_REPUESTOS WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT),0) AS PREV_COSTE_MATERIAL, "+
"  (SELECT SUM (NUM_HORAS * IMP_HORA) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS PREV_COSTE_PROPIO, FLG_FUERA_PLAZO, "+
"  (DECODE(SIGN((FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_AMA)- SYSDATE),-1, 'AMA','VERD')) AS ALARM_AMA, "+
"  (DECODE(SIGN((FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_ROJ)- SYSDATE), -1, 'ROJ', 'VERD')) AS ALARM_ROJA "+
"   FROM "+
"   CENMAN_EM_ORDEN_TRABAJO , "+
"   CENBDE_V_ELEMENTOS , "+
"   CENBDE_V_INVENTARIO , "+
"   CENMAN_EM_ACCION_MANTENIMIENTO , "+
"   CENMAN_EM_SOLICITUD_TRABAJO, (SELECT ID_PERSONAL,RESULTADO_SOLDADURA,ID_DOCUM, ID_ENTIDAD FROM CENMAN_EM_OT_SOLDADURA, CENBDT_DOC_ENTIDADES_DOCUM,CENMAN_EM_ORDEN_TRABAJO "+
"   WHERE CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDADES_DOCUM = CENMAN_EM_OT_SOLDADURA.ID_ENTIDADES_DOCUM "+
"   AND CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDAD = CENMAN_EM_ORDEN_TRABAJO.ID_OT)DOC_SOLD, "+
"   (SELECT NVL(ID_ACCION_MTO,ID_ACCION_MTO_CORRECTIVO) ID_ACCION_MTO, ID_OT FROM CENMAN_EM_ORDEN_TRABAJO) TRABAJO, "+
"   (SELECT ID_OT, FEC_PARADA_INICIO_TS, FEC_PARADA_FIN_TS FROM CENMAN_EM_OT_LISTA_PARADAS, CENMAN_EM_OT_PARADAS "+
"   WHERE CENMAN_EM_OT_PARADAS.ID_PARADA = CENMAN_EM_OT_LISTA_PARADAS.ID_PARADA) PARADAS "+
"   WHERE  "+   
"   ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) AND "+
"   ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_INVENTARIO ) AND "+
"   ( CENMAN_EM_ORDEN_TRABAJO.ID_SOLICITUD = CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD ( + ) ) AND "+
"   ( UPPER ( CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO ) LIKE UPPER ( ? ) OR 0= ? ) AND "+
"   ( CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=? OR "+
"   CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=? OR "+
"   CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=? OR "+
"   CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=? OR "+
"   CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=? OR 0=? ) AND "+
"   ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR "+
"   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR "+
"   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR "+
"   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR "+
"   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR 0=? ) AND "+
"   ( CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=? OR "+
"   CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=? OR "+
"   CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=? OR "+
"   CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=? OR "+
"   CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=? OR 0=? ) AND "+
"   ( CENMAN_EM_ORDEN_TRABAJO.ID_OT IN "+
"   ( SELECT CENMAN_EM_OT_ELEMENTOS.ID_OT FROM CENMAN_EM_OT_ELEMENTOS , CENBDE_V_ELEMENTOS WHERE "+
"   CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? "+
"   AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) "+
"   OR 0=? ) "+
"   AND "+
"   ( CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? OR "+
"   CENMAN_EM_ORDEN_TRABAJO.ID_OT IN "+
"   ( SELECT CENMAN_EM_OT_ELEMENTOS.ID_OT FROM CENMAN_EM_OT_ELEMENTOS , CENBDE_V_INVENTARIO WHERE "+
"   CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? "+
"   AND CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO ) "+
"   OR "+
"   CENMAN_EM_ORDEN_TRABAJO.ID_OT IN "+
"   ( SELECT CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
"   FROM CENMAN_INV_AGRUPACION , "+
"   CENMAN_EM_ORDEN_TRABAJO "+
"   WHERE "+
"   ( CENMAN_INV_AGRUPACION.ID_SECUENCIAL_INVENTARIO IN "+
"   ( SELECT ID_SECUENCIAL_INVENTARIO "+
"   FROM "+
"   CENBDE_V_INVENTARIO "+
"   WHERE "+
"   CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? ) ) AND "+
"   ( CENMAN_INV_AGRUPACION.ID_AGRUPACION= CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) ) "+
"   OR 0=? "+
"   ) AND "+
"   ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR "+
"   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR "+
"   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR "+
"   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR "+
"   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR "+
"   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR "+
"   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR 0 = ? ) "+
"   AND ( CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS IS NULL OR 0 = ? ) "+
"   AND ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS >= ? AND CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS <= ? ) "+
"   AND ( CENMAN_EM_ORDEN_TRABAJO.ID_OT IN "+
"   ( SELECT CENMAN_EM_OT_ELEMENTOS.ID_OT "+
"   FROM CENMAN_EM_OT_ELEMENTOS "+
"   WHERE CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN "+
"   ( SELECT ID_SECUENCIAL_ELEMENTOS "+
"   FROM CENBDE_V_ELEMENTOS "+
"   START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? "+
"   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ) ) "+
"  AND ( CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS IS NOT NULL OR 0 = ? ) "+
"  AND ( CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA = ? OR 0 = ? ) "+
"  AND ( CENMAN_EM_ORDEN_TRABAJO.FLG_RELEVANTE = ? OR 0 = ? ) "+
"  AND ( 0=? OR CENBDE_V_ELEMENTOS.ITEM_F LIKE ? ) "+
"  AND ( 0 = ? OR ( ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION=? "+
"   AND CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IS NULL ) "+
"   OR CENMAN_EM_ORDEN_TRABAJO.ID_REVISION IS NULL ) ) "+
"  AND ( CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO=? OR 0=? ) AND "+
"   ( CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO=? OR 0=? ) AND "+
"   ( CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD=? OR 0=? ) "+
"  AND ( CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE=? OR 0=? ) "+
"  AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0=? ) "+
"  AND ( CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = ? OR 0 =? ) "+
"  AND ( CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO = ? OR 0 = ? ) "+
"  AND ( CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA = ? OR 0 = ? ) "+
"  AND (TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) "+
"  AND (TRABAJO.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO (+)) "+
"  AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC = ? OR 0=? ) "+
"  AND ( 0 = ? OR CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = ? ) "+
"  AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS , 'DD-MON-YYYY' ) , 'DD-MON-YYYY' ) ) BETWEEN ? AND ? OR 0=? ) "+
"  AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT , 'DD-MON-YYYY' ) , 'DD-MON-YYYY' ) ) BETWEEN ? AND ? OR 0=? ) "+
"  AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS , 'DD-MON-YYYY' ) , 'DD-MON-YYYY' ) ) BETWEEN ? AND ? OR 0=? ) "+
"  AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS , 'DD-MON-YYYY' ) , 'DD-MON-YYYY' ) ) BETWEEN ? AND ? OR 0=? ) "+
"  AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS , 'DD-MON-YYYY' ) , 'DD-MON-YYYY' ) ) BETWEEN ? AND ? OR 0=? ) "+
"  AND ( CENMAN_EM_ORDEN_TRABAJO.ID_OT IN ( "+
"   SELECT ID_OT FROM "+
"   CENMAN_EM_OT_DOC_INT , "+
"   CENMAN_EM_DOCUMENTO_INT "+
"   WHERE "+
"   ( CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ) "+
"   AND ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? OR 0 =? ) "+
"   AND ( UPPER ( CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO ) LIKE UPPER ( ? ) OR 0=? ) ) OR 0=? ) "+
"  AND ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? OR 0 = ? ) "+
"  AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? OR 0=? ) "+
"  AND ( CENMAN_EM_ORDEN_TRABAJO.ID_OT IN ( "+
"   SELECT ID_OT FROM "+
"   CENMAN_EM_OT_AVERIAS "+
"   WHERE "+
"   ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_OT_AVERIAS.FEC_AVERIA_TS , 'DD-MON-YYYY' ) , 'DD-MON-YYYY' ) ) BETWEEN ? AND ? OR 0=? ) "+
"   AND ( CENMAN_EM_OT_AVERIAS.ID_AVERIA = ? OR 0=? ) "+
"   AND ( CENMAN_EM_OT_AVERIAS.COD_SINTOMA = ? OR 0 = ? ) "+
"   AND ( CENMAN_EM_OT_AVERIAS.COD_AC_CORREC = ? OR 0 = ? ) "+
"  AND ( CENMAN_EM_OT_AVERIAS.COD_EFECTO = ? OR 0 = ? ) "+
"  AND ( CENMAN_EM_OT_AVERIAS.COD_CAUSA = ? OR 0 = ? ) ) OR 0 = ? ) "+
"  AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION IS NOT NULL OR 0=? ) "+
"  AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION IS NULL OR 0=? ) "+
"  AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? OR 0 = ? ) "+
"  AND ( ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_PROPIO , 0 ) + "+
"   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_UNIDADES_OBRA , 0 ) + "+
"   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) + "+
"   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) + "+
"   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_EXTERNO , 0 ) + "+
"   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_PROPIO , 0 ) + "+
"   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_EXTERNO , 0 ) + "+
"   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_GENERALE , 0 ) + "+
"   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) ) > ? OR 0=? ) "+
"   AND ( ( NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_PERSONAL_EXTERNO , 0 ) + "+
"   NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_PERSONAL_PROPIO , 0 ) + "+
"   NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_TANTO_ALZADO , 0 ) + "+
"   NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_UNIDADES_OBRA , 0 ) ) > ? OR 0= ? ) "+
"  AND ( CENMAN_EM_ORDEN_TRABAJO.COD_CENTRO_GEST =? OR 0 = ? ) "+
"  AND ( CENMAN_EM_ORDEN_TRABAJO.FLG_GARANTIA = ? OR 0 = ? ) "+
"  AND ( CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP = ? OR 0 = ? ) "+
"  AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS , 'DD-MON-YYYY' ) , 'DD-MON-YYYY' ) ) BETWEEN ? AND ? OR 0=? ) "+
"  and (CENMAN_EM_ORDEN_TRABAJO.id_ot in ( "+
"   select id_ot "+
"   from cenman_em_sol_inc_rel_ots, cenman_em_sol_incidencia_dis "+
"   where CENMAN_EM_SOL_INC_REL_OTS.ID_SOL_INCIDENCIA = CENMAN_EM_SOL_INCIDENCIA_DIS.ID_SOL_INCIDENCIA "+
"   and cenman_em_sol_inc_rel_ots.id_ot = cenman_em_orden_trabajo.id_ot  "+
"   AND CENMAN_EM_SOL_INCIDENCIA_DIS.NUM_INCIDENCIA = ? ) or ? = 0) AND "+
"  (0= ? OR "+
"   (CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_ACCION_MANTENIMIENTO.ID_OT_CURSO "+
"   AND CENMAN_EM_ACCION_MANTENIMIENTO.ID_GRUPO_RELAC = ? )) AND "+
"  (0= ? OR CENMAN_EM_ORDEN_TRABAJO.ID_OT IN "+
"   ( SELECT CENMAN_EM_OT_LISTA_PARADAS.ID_OT FROM CENMAN_EM_OT_LISTA_PARADAS WHERE "+
"   CENMAN_EM_OT_LISTA_PARADAS.ID_PARADA IS NOT NULL ) ) "+
"  AND (CENMAN_EM_ORDEN_TRABAJO.ID_OT = DOC_SOLD.ID_ENTIDAD(+)) "+
"  AND (0=? OR CENMAN_EM_ORDEN_TRABAJO.FLG_TBJO_SOLDADURA = 1) "+
 
"  AND (0=? OR(DOC_SOLD.ID_PERSONAL=? )) "+
"  AND (0=? OR (DOC_SOLD.ID_DOCUM=? )) "+
"  AND (0=? OR (CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO IS NOT NULL)) "+
"  AND (0=? OR (CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO IS NULL)) "+
"  AND (0=? OR FINANCIAL_YEAR_CODE = ? ) AND (0=? OR FLG_FUERA_PLAZO = ? )  "+
"   AND (0=? OR ? <= (SELECT TRUNC(FEC_ESTADO_TS) FROM CENMAN_EM_OT_ESTADOS "+
"   WHERE CENMAN_EM_OT_ESTADOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
"   AND COD_ESTADO = ? AND ROWNUM = 1)) "+
"  AND (0=? OR ? >= (SELECT TRUNC(FEC_ESTADO_TS) FROM CENMAN_EM_OT_ESTADOS "+
"   WHERE CENMAN_EM_OT_ESTADOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
"   AND COD_ESTADO = ? AND ROWNUM = 1)) "+
"   AND(0 = ? OR ((1 = ? AND (CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO NOT IN(? , ? ) AND "+
"   (SYSDATE >= FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_AMA AND SYSDATE < FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_ROJ ))) "+
"   OR ((CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO NOT IN(? , ? ) AND "+
"   (SYSDATE >= FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_ROJ )) AND 1 = ? ))) "+
"   AND "+
"   (PARADAS.ID_OT (+) = CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
"   AND (PARADAS.FEC_PARADA_INICIO_TS BETWEEN ? AND ? OR 0=? ) AND "+
"   (PARADAS.FEC_PARADA_FIN_TS BETWEEN ? AND ? OR 0=? )) AND "+
"   (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.COD_ATRIBUIBLE = ? ) AND "+
"   (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.COD_FALLO = ? ) AND "+
"   (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.NUM_OT_EXTERNO LIKE ? ) AND "+
"   (0 = ? OR CENBDE_V_INVENTARIO.MODELO = ? ) "+
"  ORDER BY NUM_OT";


		// Replaces every LAN_i18N marker, each sitting inside a quoted literal passed to a
		// translation function, with the user's language. For ES each 'LAN_i18N' becomes 'ES', so
		// the language is part of the SQL text rather than a bind value. This must happen before
		// prepareStatement, because a prepared statement's text cannot change afterwards.
		sQueryToken0=replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
		
		// nBrowseMode is a ResultSet type constant such as TYPE_FORWARD_ONLY; concurrency is
		// always read-only.
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit under JDBC, so every matching work order is returned.
		ps0.setMaxRows(0);
	}

	  /**
	   * Scans left to right, appending the text between matches and the replacement for each
	   * match, then the tail after the last match. Matches never overlap, because the search
	   * resumes just past each one: replacing aa with b in aaa gives ba. An empty pattern returns
	   * the input unchanged; without that check, indexOf would find the empty string at startIdx
	   * on every pass and the loop would never end.
	   */
	  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) 
	  {
		  if (aOldPattern.equals("")) 
		  {
		    return aInput;
		  }
		  StringBuffer result = new StringBuffer();
		  int startIdx = 0;
		  int idxOld = 0;
		  while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) 
		  {
		    result.append(aInput.substring(startIdx, idxOld));
		    result.append(aNewPattern);
	
		    // Advancing by the pattern length rather than by one stops the search from reusing
		    // characters of the match just replaced.
		    startIdx = idxOld + aOldPattern.length();
		  }
		  // Also covers input with no match at all, which comes back as an equal copy.
		  result.append(aInput.substring(startIdx));
		  return result.toString();
	  }
	

	/**
	 * Takes a connection from the pool only when setConnection supplied none and none is already
	 * held, so calling it twice keeps the same connection. A pool exception turns into false, with
	 * its message in strError, which prepare then throws as an SQLException.
	 */
	private boolean openConnections()
	{
		boolean	bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_WorkOrderQueryAdvancedFilter_RNV");
			}
			catch(Exception	excp)
			{
				bOk = false;
				strError+="Msg=" + excp.getMessage() + "\r\n";
			}
		}

		return(bOk);
	}

	/**
	 * Returns a pooled connection and forgets it; a caller-supplied connection is left open and
	 * kept. The reference is nulled even if freeConnection throws, so a failed release is reported
	 * once, through false and strError, and is not retried.
	 */
	private boolean closeConnections()
	{
		boolean	bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_WorkOrderQueryAdvancedFilter_RNV", conndbcenman);
			}
			catch(Exception	excp)
			{
				bOk = false;
				strError+= "Msg=" + excp.getMessage() + "\r\n";
			}

			conndbcenman = null;
		}

		return(bOk);
	}

	  /**
	   * Converts each argument of the single block to the type its placeholder needs, binds it,
	   * and runs the query. Numeric strings become longs through new Double(...).longValue(),
	   * which truncates toward zero: 3.9 gives 3 and -2.5 gives -2. Dates go through DateConverse.
	   * A wrong argument count throws code 1, SQL errors throw code -1, and any other failure
	   * throws code -2, such as a non-numeric string or a null in a numeric position.
	   */
	  private boolean executeQuerys() throws GcqsQuerySystemException
	  {
	    try
	    {
	      // Built locally and stored in vResultSet only after executeQuery returns, so a failed
	      // run does not replace the earlier structure.
	      Vector vResultSetAux = new Vector(1);
	      Vector vResultSetQuery, vQueryArgument;

	      vQueryArgument = (Vector)vArguments.get(0);
	      // 164 arguments fill 167 placeholders because three values are bound twice. Argument 144
	      // feeds both state-code placeholders 143 and 146, and arguments 147 and 148 each fill
	      // two NOT IN slots.
	      if (vQueryArgument.size() != 164) throw new GcqsQuerySystemException(1, "Invalid number of arguments");

	      // Argument 0 is the TIPO_DOCUMENTO whose linked document codes are joined,
	      // comma-separated, into DES_DOCUMENTO.
	      ps0.setString(1, (String)vQueryArgument.get(0));
		  // Argument 1 is returned as INFORME for work orders whose ID_AGRUPACION is set; orders
		  // without one take INFORME from CENMAN_EM_OT_ELEMENTOS instead.
		  ps0.setString(2, (String)vQueryArgument.get(1));
          // Arguments 2 and 3 are a description pattern, matched case-insensitively with LIKE, and
          // its switch; a switch of 0 lists work orders whatever their description.
          ps0.setString(3, (String)vQueryArgument.get(2));
		  // Switches arrive as strings and are parsed as doubles, then truncated, so 0, 0.0 and
		  // -0.4 all become 0 and turn the filter off. A value such as 1.0 becomes 1 and turns it
		  // on.
		  ps0.setLong(4, ((new Double((String)vQueryArgument.get(3))).longValue()));
		  // Arguments 4 to 8 are up to five accepted COD_CONDIC_OP values, and argument 9 is their
		  // switch. A null slot never matches, because a comparison with NULL is not true in SQL.
		  ps0.setString(5, (String)vQueryArgument.get(4));
		  ps0.setString(6, (String)vQueryArgument.get(5));
		  ps0.setString(7, (String)vQueryArgument.get(6));
		  ps0.setString(8, (String)vQueryArgument.get(7));
		  ps0.setString(9, (String)vQueryArgument.get(8));
		  ps0.setLong(10, ((new Double((String)vQueryArgument.get(9))).longValue()));
		  // Arguments 10 to 14 are up to five COD_SERV_EJEC codes, with their switch in argument
		  // 15.
		  ps0.setString(11, (String)vQueryArgument.get(10));
		  ps0.setString(12, (String)vQueryArgument.get(11));
		  ps0.setString(13, (String)vQueryArgument.get(12));
		  ps0.setString(14, (String)vQueryArgument.get(13));
		  ps0.setString(15, (String)vQueryArgument.get(14));
		  ps0.setLong(16, ((new Double((String)vQueryArgument.get(15))).longValue()));
		  // Arguments 16 to 20 are ID_TIPO_TBJO values, bound as longs unlike the code lists
		  // before them, with their switch in argument 21.
		  ps0.setLong(17, ((new Double((String)vQueryArgument.get(16))).longValue()));
		  ps0.setLong(18, ((new Double((String)vQueryArgument.get(17))).longValue()));
		  ps0.setLong(19, ((new Double((String)vQueryArgument.get(18))).longValue()));
		  ps0.setLong(20, ((new Double((String)vQueryArgument.get(19))).longValue()));
		  ps0.setLong(21, ((new Double((String)vQueryArgument.get(20))).longValue()));
		  ps0.setLong(22, ((new Double((String)vQueryArgument.get(21))).longValue()));
		  // Argument 22 is a LIKE pattern on COD_FUNCIONAL, tested through CENMAN_EM_OT_ELEMENTOS,
		  // so an order qualifies if any one of its elements matches. Argument 23 is the switch.
		  ps0.setString(23, (String)vQueryArgument.get(22));
		  ps0.setLong(24, ((new Double((String)vQueryArgument.get(23))).longValue()));
		  // Arguments 24 to 26 are three inventory-code LIKE patterns: on the order's own
		  // inventory, on its elements' inventories, and on inventories reached through
		  // CENMAN_INV_AGRUPACION. Any single match is enough, and switch 27 disables all three.
		  ps0.setString(25, (String)vQueryArgument.get(24));
		  ps0.setString(26, (String)vQueryArgument.get(25));
		  ps0.setString(27, (String)vQueryArgument.get(26));
		  ps0.setLong(28, ((new Double((String)vQueryArgument.get(27))).longValue()));
	      // Arguments 28 to 34 are up to seven accepted COD_ESTADO values, and argument 35 is
	      // their switch.
	      ps0.setString(29, (String)vQueryArgument.get(28));
	      ps0.setString(30, (String)vQueryArgument.get(29));
	      ps0.setString(31, (String)vQueryArgument.get(30));
	      ps0.setString(32, (String)vQueryArgument.get(31));
	      ps0.setString(33, (String)vQueryArgument.get(32));
	      ps0.setString(34, (String)vQueryArgument.get(33));
	      ps0.setString(35, (String)vQueryArgument.get(34));
	      ps0.setLong(36, ((new Double((String)vQueryArgument.get(35))).longValue()));
	      // Switch 36 set to nonzero keeps only orders with no FEC_IMPRESION_TS, while switch 40
	      // keeps only orders with one, so setting both returns no rows.
	      ps0.setLong(37, ((new Double((String)vQueryArgument.get(36))).longValue()));
	      // Arguments 37 and 38 bound FEC_GENERACION_TS inclusively and always apply, because this
	      // range has no switch. Unlike the later ranges, the column keeps its time of day here.
	      ps0.setTimestamp(38, new java.sql.Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(37)).getTime()));
	      ps0.setTimestamp(39, new java.sql.Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(38)).getTime()));
	      // Argument 39 is a root element id. Only orders with an element in the tree rooted there
	      // are returned, that is the root or any descendant, where a child's COD_FUNCIONAL_PADRE
	      // equals its parent's COD_FUNCIONAL. This test has no switch.
	      ps0.setLong(40, ((new Double((String)vQueryArgument.get(39))).longValue()));
	      ps0.setLong(41, ((new Double((String)vQueryArgument.get(40))).longValue()));
	      // Arguments 41 to 44 are FLG_AVERIA and FLG_RELEVANTE, each value followed by its
	      // switch.
	      ps0.setLong(42, ((new Double((String)vQueryArgument.get(41))).longValue()));
	      ps0.setLong(43, ((new Double((String)vQueryArgument.get(42))).longValue()));
	      ps0.setLong(44, ((new Double((String)vQueryArgument.get(43))).longValue()));
	      ps0.setLong(45, ((new Double((String)vQueryArgument.get(44))).longValue()));
	      // Argument 45 is the switch for the ITEM_F pattern in argument 46. Here the switch comes
	      // first in the SQL, so its bind comes before the value.
	      ps0.setLong(46, ((new Double((String)vQueryArgument.get(45))).longValue()));
	      ps0.setString(47, (String)vQueryArgument.get(46));
	      // With switch 47 on, argument 48 keeps orders at that ID_REVISION that have no
	      // ID_PADRE_REV, and orders with no ID_REVISION at all pass as well.
	      ps0.setLong(48, ((new Double((String)vQueryArgument.get(47))).longValue()));
	      ps0.setLong(49, ((new Double((String)vQueryArgument.get(48))).longValue()));
	      // Arguments 49 to 54 are COD_MOTIVO, COD_EQUIP_TBJO and COD_PRIORIDAD codes, each
	      // followed by its switch.
	      ps0.setString(50, (String)vQueryArgument.get(49));
	      ps0.setLong(51, ((new Double((String)vQueryArgument.get(50))).longValue()));
	      ps0.setString(52, (String)vQueryArgument.get(51));
	      ps0.setLong(53, ((new Double((String)vQueryArgument.get(52))).longValue()));
	      ps0.setString(54, (String)vQueryArgument.get(53));
	      ps0.setLong(55, ((new Double((String)vQueryArgument.get(54))).longValue()));
	      // Arguments 55 to 60 are ID_RESPONSABLE, ID_PROYECTO and ID_AGRUPACION ids, each
	      // followed by its switch.
	      ps0.setLong(56, ((new Double((String)vQueryArgument.get(55))).longValue()));
	      ps0.setLong(57, ((new Double((String)vQueryArgument.get(56))).longValue()));
	      ps0.setLong(58, ((new Double((String)vQueryArgument.get(57))).longValue()));
	      ps0.setLong(59, ((new Double((String)vQueryArgument.get(58))).longValue()));
	      ps0.setLong(60, ((new Double((String)vQueryArgument.get(59))).longValue()));
	      ps0.setLong(61, ((new Double((String)vQueryArgument.get(60))).longValue()));
	      // Arguments 61 to 64 filter the outer-joined CENMAN_EM_ACCION_MANTENIMIENTO row by
	      // COD_ACCION_MTO and NUM_TAREA. That row is found through TRABAJO, which uses
	      // ID_ACCION_MTO, or ID_ACCION_MTO_CORRECTIVO when ID_ACCION_MTO is null.
	      ps0.setString(62, (String)vQueryArgument.get(61));
	      ps0.setLong(63, ((new Double((String)vQueryArgument.get(62))).longValue()));
	      ps0.setLong(64, ((new Double((String)vQueryArgument.get(63))).longValue()));
	      ps0.setLong(65, ((new Double((String)vQueryArgument.get(64))).longValue()));
	      // Argument 65 is COD_SERV_SOLIC with switch 66. Arguments 67 and 68 are the
	      // COD_SOLICITANTE switch and value, in that order.
	      ps0.setString(66, (String)vQueryArgument.get(65));
	      ps0.setLong(67, ((new Double((String)vQueryArgument.get(66))).longValue()));
	      ps0.setLong(68, ((new Double((String)vQueryArgument.get(67))).longValue()));
	      ps0.setString(69, (String)vQueryArgument.get(68));
	      // Each day range is a from date, a to date and a switch. The column is converted to text
	      // and back to drop its time, so an order printed at 14:30 on the to day still falls
	      // inside BETWEEN when the bound date is at midnight. This triple covers
	      // FEC_IMPRESION_TS; the next four cover FEC_CIERRE_OT, FEC_PREV_INICIO_TS,
	      // FEC_PREV_FINAL_TS and FEC_REAL_FINAL_TS.
	      ps0.setDate(70, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(69)).getTime()));
	      ps0.setDate(71, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(70)).getTime()));
	      ps0.setLong(72, ((new Double((String)vQueryArgument.get(71))).longValue()));
	      ps0.setDate(73, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(72)).getTime()));
	      ps0.setDate(74, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(73)).getTime()));
	      ps0.setLong(75, ((new Double((String)vQueryArgument.get(74))).longValue()));
	      ps0.setDate(76, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(75)).getTime()));
	      ps0.setDate(77, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(76)).getTime()));
	      ps0.setLong(78, ((new Double((String)vQueryArgument.get(77))).longValue()));
	      ps0.setDate(79, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(78)).getTime()));
	      ps0.setDate(80, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(79)).getTime()));
	      ps0.setLong(81, ((new Double((String)vQueryArgument.get(80))).longValue()));
	      ps0.setDate(82, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(81)).getTime()));
	      ps0.setDate(83, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(82)).getTime()));
	      ps0.setLong(84, ((new Double((String)vQueryArgument.get(83))).longValue()));
	      // Arguments 84 to 88 keep orders linked to an internal document: TIPO_DOCUMENTO with
	      // switch 85, a case-insensitive COD_DOCUMENTO pattern with switch 87, and switch 88 for
	      // the whole block.
	      ps0.setString(85, (String)vQueryArgument.get(84));
	      ps0.setLong(86, ((new Double((String)vQueryArgument.get(85))).longValue()));
	      ps0.setString(87, (String)vQueryArgument.get(86));
	      ps0.setLong(88, ((new Double((String)vQueryArgument.get(87))).longValue()));
	      ps0.setLong(89, ((new Double((String)vQueryArgument.get(88))).longValue()));
	      // Arguments 89 to 92 are COD_CONTRATISTA and ID_PEDIDO, each followed by its switch.
	      ps0.setString(90, (String)vQueryArgument.get(89));
	      ps0.setLong(91, ((new Double((String)vQueryArgument.get(90))).longValue()));
	      ps0.setLong(92, ((new Double((String)vQueryArgument.get(91))).longValue()));
	      ps0.setLong(93, ((new Double((String)vQueryArgument.get(92))).longValue()));
	      // Arguments 93 to 105 test the CENMAN_EM_OT_AVERIAS record: a FEC_AVERIA_TS day range
	      // with switch, then ID_AVERIA, COD_SINTOMA, COD_AC_CORREC, COD_EFECTO and COD_CAUSA,
	      // each with a switch. Argument 106 turns the whole block off. When it is on, an order
	      // with no such record is dropped even if every inner switch is 0.
	      ps0.setDate(94, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(93)).getTime()));
	      ps0.setDate(95, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(94)).getTime()));
	      ps0.setLong(96, ((new Double((String)vQueryArgument.get(95))).longValue()));
	      ps0.setLong(97, ((new Double((String)vQueryArgument.get(96))).longValue()));
	      ps0.setLong(98, ((new Double((String)vQueryArgument.get(97))).longValue()));
	      ps0.setString(99, (String)vQueryArgument.get(98));
	      ps0.setLong(100, ((new Double((String)vQueryArgument.get(99))).longValue()));
	      ps0.setString(101, (String)vQueryArgument.get(100));
	      ps0.setLong(102, ((new Double((String)vQueryArgument.get(101))).longValue()));
	      ps0.setString(103, (String)vQueryArgument.get(102));
	      ps0.setLong(104, ((new Double((String)vQueryArgument.get(103))).longValue()));
	      ps0.setString(105, (String)vQueryArgument.get(104));
	      ps0.setLong(106, ((new Double((String)vQueryArgument.get(105))).longValue()));
	      ps0.setLong(107, ((new Double((String)vQueryArgument.get(106))).longValue()));
	      // Arguments 107 and 108 keep orders with, or without, an ID_REVISION, so turning both on
	      // yields no rows. Arguments 109 and 110 are an exact ID_REVISION and its switch.
	      ps0.setLong(108, ((new Double((String)vQueryArgument.get(107))).longValue()));
	      ps0.setLong(109, ((new Double((String)vQueryArgument.get(108))).longValue()));
	      ps0.setLong(110, ((new Double((String)vQueryArgument.get(109))).longValue()));
	      ps0.setLong(111, ((new Double((String)vQueryArgument.get(110))).longValue()));
	      // Argument 111 is a threshold for the sum of nine NVL-wrapped cost columns, and argument
	      // 113 is a threshold for four hour columns; each is followed by its switch. Both tests
	      // use strict greater-than, and a threshold of 99.9 binds as 99, so an order costing 99.5
	      // passes.
	      ps0.setLong(112, ((new Double((String)vQueryArgument.get(111))).longValue()));
	      ps0.setLong(113, ((new Double((String)vQueryArgument.get(112))).longValue()));
	      ps0.setLong(114, ((new Double((String)vQueryArgument.get(113))).longValue()));
	      ps0.setLong(115, ((new Double((String)vQueryArgument.get(114))).longValue()));
	      // Arguments 115 to 120 are COD_CENTRO_GEST, FLG_GARANTIA and TIPO_PRESUP, each followed
	      // by its switch.
	      ps0.setString(116, (String)vQueryArgument.get(115));
	      ps0.setLong(117, ((new Double((String)vQueryArgument.get(116))).longValue()));
	      ps0.setLong(118, ((new Double((String)vQueryArgument.get(117))).longValue()));
	      ps0.setLong(119, ((new Double((String)vQueryArgument.get(118))).longValue()));
	      ps0.setString(120, (String)vQueryArgument.get(119));
	      ps0.setLong(121, ((new Double((String)vQueryArgument.get(120))).longValue()));
	      // FEC_REAL_INICIO_TS day range, with the same from, to and switch layout as the earlier
	      // date triples.
	      ps0.setDate(122, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(121)).getTime()));
	      ps0.setDate(123, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(122)).getTime()));
	      ps0.setLong(124, ((new Double((String)vQueryArgument.get(123))).longValue()));
	      // Argument 124 is NUM_INCIDENCIA, matched through CENMAN_EM_SOL_INC_REL_OTS. Its switch
	      // is written ? = 0 in the SQL, which works the same as the 0 = ? form.
	      ps0.setLong(125, ((new Double((String)vQueryArgument.get(124))).longValue()));
	      ps0.setLong(126, ((new Double((String)vQueryArgument.get(125))).longValue()));
	      // With switch 126 on, an order is kept only when it is the ID_OT_CURSO of the joined
	      // CENMAN_EM_ACCION_MANTENIMIENTO row whose ID_GRUPO_RELAC equals argument 127.
	      ps0.setLong(127, ((new Double((String)vQueryArgument.get(126))).longValue()));
	      ps0.setString(128, (String)vQueryArgument.get(127));
	      // Switch 128 keeps orders listed in CENMAN_EM_OT_LISTA_PARADAS with a non-null
	      // ID_PARADA. Switch 129 keeps orders whose FLG_TBJO_SOLDADURA is 1.
	      ps0.setLong(129, ((new Double((String)vQueryArgument.get(128))).longValue()));
	      ps0.setLong(130, ((new Double((String)vQueryArgument.get(129))).longValue()));
	      // Arguments 130 to 133 are switch-then-value pairs on DOC_SOLD.ID_PERSONAL and
	      // DOC_SOLD.ID_DOCUM. DOC_SOLD is outer-joined, so with these switches off an order
	      // without such rows still appears.
	      ps0.setLong(131, ((new Double((String)vQueryArgument.get(130))).longValue()));
	      ps0.setLong(132, ((new Double((String)vQueryArgument.get(131))).longValue()));
	      ps0.setLong(133, ((new Double((String)vQueryArgument.get(132))).longValue()));
	      ps0.setLong(134, ((new Double((String)vQueryArgument.get(133))).longValue()));
	      // Switches 134 and 135 keep orders with, or without, an ID_ACCION_MTO, so setting both
	      // yields no rows.
	      ps0.setLong(135, ((new Double((String)vQueryArgument.get(134))).longValue()));
	      ps0.setLong(136, ((new Double((String)vQueryArgument.get(135))).longValue()));
	      // Arguments 136 to 139 are switch-then-value pairs for FINANCIAL_YEAR_CODE and
	      // FLG_FUERA_PLAZO.
	      ps0.setLong(137, ((new Double((String)vQueryArgument.get(136))).longValue()));
	      ps0.setString(138, (String)vQueryArgument.get(137));
	      ps0.setLong(139, ((new Double((String)vQueryArgument.get(138))).longValue()));
	      ps0.setLong(140, ((new Double((String)vQueryArgument.get(139))).longValue()));
	      // Switch 140 and date 141 set a lower bound on the day, with TRUNC dropping the time,
	      // from one CENMAN_EM_OT_ESTADOS row with the state code in argument 144; ROWNUM = 1
	      // picks that row. An order with no row for that state gives NULL, which fails the test
	      // while the switch is on.
	      ps0.setLong(141, ((new Double((String)vQueryArgument.get(140))).longValue()));
	      ps0.setDate(142, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(141)).getTime()));
	      // Argument 144 is bound here, out of sequence, because the same state code is needed
	      // again at placeholder 146. Arguments 142 and 143 then supply the switch and date for
	      // the upper bound.
	      ps0.setString(143, (String)vQueryArgument.get(144));
	      ps0.setLong(144, ((new Double((String)vQueryArgument.get(142))).longValue()));
	      ps0.setDate(145, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(143)).getTime()));
	      ps0.setString(146, (String)vQueryArgument.get(144));
	      // Argument 145 turns the delay filter on. Value 1 in argument 146 selects orders at or
	      // after planned end plus DIAS_RETR_AMA but before planned end plus DIAS_RETR_ROJ, and
	      // value 1 in argument 149 selects those at or past planned end plus DIAS_RETR_ROJ. With
	      // a planned end 5 days ago and allowances of 3 and 7, the order falls in the first
	      // window.
	      ps0.setLong(147, ((new Double((String)vQueryArgument.get(145))).longValue()));
	      ps0.setLong(148, ((new Double((String)vQueryArgument.get(146))).longValue()));
          // Arguments 147 and 148 are two state codes excluded from both delay windows. Each is
          // bound twice because the SQL repeats the NOT IN list for each window.
          ps0.setString(149, (String)vQueryArgument.get(147));
          ps0.setString(150, (String)vQueryArgument.get(148));
          ps0.setString(151, (String)vQueryArgument.get(147));
          ps0.setString(152, (String)vQueryArgument.get(148));
          ps0.setLong(153, ((new Double((String)vQueryArgument.get(149))).longValue()));
          // Arguments 150 to 155 are two stop ranges, on start and on end, each with a switch.
          // They compare the raw PARADAS timestamps without dropping the time.
          ps0.setDate(154, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(150)).getTime()));
          ps0.setDate(155, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(151)).getTime()));
          ps0.setLong(156, ((new Double((String)vQueryArgument.get(152))).longValue()));
          ps0.setDate(157, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(153)).getTime()));
          ps0.setDate(158, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(154)).getTime()));
          ps0.setLong(159, ((new Double((String)vQueryArgument.get(155))).longValue()));
          // Arguments 156 to 163 are switch-then-value pairs for COD_ATRIBUIBLE, COD_FALLO, a
          // NUM_OT_EXTERNO LIKE pattern and the inventory MODELO.
          ps0.setLong(160, ((new Double((String)vQueryArgument.get(156))).longValue()));
          ps0.setString(161, (String)vQueryArgument.get(157));
          ps0.setLong(162, ((new Double((String)vQueryArgument.get(158))).longValue()));
          ps0.setString(163, (String)vQueryArgument.get(159));
          ps0.setLong(164, ((new Double((String)vQueryArgument.get(160))).longValue()));
          ps0.setString(165, (String)vQueryArgument.get(161));
          ps0.setLong(166, ((new Double((String)vQueryArgument.get(162))).longValue()));
          ps0.setString(167, (String)vQueryArgument.get(163));

	      // Pairs the fixed query name with the open ResultSet; this name must match the one
	      // getResultSet checks.
	      vResultSetQuery = new Vector(2);
	      vResultSetQuery.add(0, "CENMAN_EM_WORK_ORDER_QUERY_ADVANCED_FILTERS_RNV");
	      vResultSetQuery.add(1, ps0.executeQuery());
	      vResultSetAux.add(0, vResultSetQuery);

	      // Stored last, after every bind and the query have succeeded.
	      vResultSet = vResultSetAux;
	    }
	    catch(java.sql.SQLException sqlex)
	    {
	      // Bind and execution errors keep the driver's text under code -1.
	      throw new GcqsQuerySystemException(-1, sqlex.toString());
	    }
	    catch(GcqsQuerySystemException ex)
	    {
	      throw ex;
	    }
	    catch(Exception ex)
	    {
	      // Catches conversion failures from the binds, such as NumberFormatException,
	      // ClassCastException or any exception from the date conversion, and reports them as code
	      // -2.
	      throw new GcqsQuerySystemException(-2, ex.toString());
	    }

	    return(true);
	  }
}
