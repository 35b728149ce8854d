/*
 * Runs one fixed Oracle query that lists work orders matching an element hierarchy, a list of
 * order numbers and a generation-date range, together with the orders attached to them, and stores
 * the JDBC ResultSet under a single query name. A caller sets state through init or through the
 * execute overloads that take arguments, and may supply its own Connection through setConnection.
 * execute then calls prepare to build the statement and bind its values, and executeQuerys to run
 * it and store the result in vResultSet. getResultSet and getResults read that stored result.
 * closeStatements closes the statement and, in pool mode, hands the borrowed connection back;
 * bSetConnection records whether the connection belongs to the caller or to the pool.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * All per-run state lives in instance fields, so an instance handles one run at a time. Calls that
 * overlap on the same instance would share ps, vResultSet, vArguments and the connection.
 */
public class CENMAN_EM_workOrderQueryByNumOtDep_IBDRL implements IExecutorMethod{

	/**
	 * Error text that openConnections, closeConnections and closeStatements each reset to an empty
	 * string before appending to it. It becomes the message of the SQLException that those methods
	 * lead to.
	 */
	private String strError=null;
	private String strMethodName=null;
	/**
	 * Argument blocks. prepare requires the outer Vector to hold exactly one element, and that
	 * element must be a Vector of six values: index 3 a String[] and the other indices Strings.
	 */
	private Vector vArguments=null;
	/**
	 * Filled by executeQuerys with a one-element Vector whose only element is a two-element Vector
	 * holding the query name and its ResultSet. It is null until the first successful execute.
	 */
	private Vector vResultSet=null;
	/**
	 * Becomes true once a caller supplies a connection. From then on openConnections and
	 * closeConnections leave conndbcenman alone, so the caller decides when that connection
	 * closes. Nothing in the class sets it back to false.
	 */
	private boolean bSetConnection=false;
	private String strLanguageUser=null;
	/**
	 * Built by prepare and run by executeQuerys. closeStatements closes it and sets it back to
	 * null.
	 */
	private PreparedStatement ps=null;
	/**
	 * Taken when the instance is constructed. It is only used while no caller connection has been
	 * set.
	 */
	private Pool refPool=Pool.getInstance();
	/**
	 * Holds either the caller's connection or one borrowed from the pool under the name
	 * "dbcenman". In pool mode it is null whenever no connection is held.
	 */
	private Connection conndbcenman=null;

	public CENMAN_EM_workOrderQueryByNumOtDep_IBDRL() {}

	// ///////////////////////////////////////////////////////////////////////////
	// //////// INIT
	// ///////////////////////////////////////////////////////////////////////////

	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) {

		// The user id, user name, profile and country parameters are not kept. strLanguage must be
		// non-null, because toUpperCase on null throws NullPointerException. The upper-cased value
		// later replaces every LAN_i18N marker in the SQL, so "es" ends up as 'ES' inside the
		// quoted literal.
		strMethodName=strMethod;
		strLanguageUser=strLanguage.toUpperCase();
		// The Vector is stored by reference. Later changes the caller makes to it are seen by the
		// next prepare.
		vArguments=vArgumentValues;
	}

	// ///////////////////////////////////////////////////////////////////////////
	// //////// setConnection
	// ///////////////////////////////////////////////////////////////////////////    

	public void setConnection(Connection conn) {

		// A null connection is ignored and the current mode stays as it was. Otherwise
		// closeConnections first hands any pooled connection back (it does nothing if a caller
		// connection was already set), and the new connection is adopted whatever that call
		// returns. After this the pool is not used again by this instance.
		if(conn!=null) {

			closeConnections();
			conndbcenman=conn;
			bSetConnection=true;                
		}
	}

	// ///////////////////////////////////////////////////////////////////////////
	// //////// getMaxNumberOfRecords
	// ///////////////////////////////////////////////////////////////////////////    

	public Vector getMaxNumberOfRecords()
	{
		// Every call returns a fresh one-element Vector holding Integer 0. The result does not
		// depend on the query or on any field.
		Vector vMaxNumberOfRecords=new Vector(1);        
		vMaxNumberOfRecords.add(0,new Integer(0));
		return ((Vector)vMaxNumberOfRecords);        
	}

	// ///////////////////////////////////////////////////////////////////////////
	// //////// getResultSet
	// ///////////////////////////////////////////////////////////////////////////    

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		// Only the name that executeQuerys stores is recognised, and the match is case-sensitive.
		// Any other name throws NameNotFoundException with code 13, and a null name throws
		// NullPointerException from equals. A successful execute must come first, because
		// vResultSet is null until then.
		if(strQueryName.equals("CENMAN_EM_WORKORDER_QUERY_BY_NUM_OT_DEP_IBDRL")) {

			// Element 0 of vResultSet is the query's name/result pair, and element 1 of that pair
			// is the ResultSet. The same object is returned on every call, so all readers move one
			// shared cursor.
			return((ResultSet)((Vector)vResultSet.get(0)).get(1));        
		} else {

			throw new NameNotFoundException(13L,strQueryName);
		}
	}

	// ///////////////////////////////////////////////////////////////////////////
	// //////// Execute (1)
	// ///////////////////////////////////////////////////////////////////////////
  
	public boolean execute() throws GcqsQuerySystemException 
	{
		// Hands over to the browse-mode overload with ResultSet.TYPE_FORWARD_ONLY.
		return execute (ResultSet.TYPE_FORWARD_ONLY);
	}
  
	// ///////////////////////////////////////////////////////////////////////////
	// //////// Execute (2)
	// ///////////////////////////////////////////////////////////////////////////
  
	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException 
	{
		try 
		{
			// Uses the method name and arguments already stored by init or by an earlier call with
			// arguments.
			prepare (nBrowseMode);
			return (executeQuerys ());
		} 
		catch (GcqsQuerySystemException ex) 
		{
			// The exception is rethrown unchanged so its own code reaches the caller without being
			// wrapped again. prepare raises 6, 1, 11, 12 or 19 this way, and executeQuerys raises
			// -1 or -2.
			throw (ex);
		} 
		catch (SQLException ex) 
		{
			// These SQLExceptions come from a failed pool borrow, from prepareStatement or
			// setString, or from a NotEnoughArgumentsException that prepare rewrapped. All of them
			// reach the caller as GcqsQuerySystemException with code -1 and the exception's text.
			throw new GcqsQuerySystemException (-1, ex.toString ());
		}
	}
  
	// ///////////////////////////////////////////////////////////////////////////
	// //////// Execute (3)
	// ///////////////////////////////////////////////////////////////////////////
  
	public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException 
	{
		// Hands over with ResultSet.TYPE_FORWARD_ONLY as the browse mode.
		return (execute ( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}
  
	// ///////////////////////////////////////////////////////////////////////////
	// //////// Execute (4)
	// ///////////////////////////////////////////////////////////////////////////
  
	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException 
	{
		try 
		{
			// Closes the previous statement first and, in pool mode, hands back the connection;
			// prepare then borrows one again. If closing fails, the SQLException is caught below
			// and reported with code -1, and the new method name and arguments are never stored.
			closeStatements ();
			// These replace the values init stored. The language from init is kept for the new
			// run.
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare (nBrowseMode);
			return (executeQuerys ());
		} 
		catch (GcqsQuerySystemException ex) 
		{
			throw (ex);
		} 
		catch (SQLException ex) 
		{
			throw new GcqsQuerySystemException (-1, ex.toString());
		}
	}
  
	// ///////////////////////////////////////////////////////////////////////////
	// //////// getResults
	// ///////////////////////////////////////////////////////////////////////////
  
	public Vector getResults () {
		// Returns the stored holder itself, not a copy. It is null before the first successful
		// execute.
		return (vResultSet);
	}
  
	// ///////////////////////////////////////////////////////////////////////////
	// //////// closeStatements
	// ///////////////////////////////////////////////////////////////////////////
  
	public void closeStatements () throws SQLException {
		strError = new String ();
		boolean bError = false;
		try 
		{
			// The statement is closed only if one exists, so calling this before any execute, or
			// twice in a row, skips straight to the connection step.
			if (ps != null) 
			{
				ps.close ();
			}
		} 
		catch (SQLException sqlex) 
		{
			// The failure is recorded in bError rather than thrown at once, so that ps is still
			// cleared below.
			strError = strError + "Msg=" + sqlex.getMessage () + ", Error code=" + 
				sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n";
			bError = true;
		}
		// ps is cleared even when close failed, so a later call does not try to close the same
		// statement again. Under JDBC, closing a Statement also closes its current ResultSet, so a
		// ResultSet from getResultSet can no longer be read after this.
		ps = null;
		// Because || short-circuits, closeConnections runs only when closing ps succeeded. After a
		// close failure the exception is thrown while the connection is still held. In
		// caller-connection mode closeConnections always returns true, so only a statement close
		// failure can throw.
		if (bError || (!closeConnections ())) 
		{
			throw new SQLException (strError);
		}  
	}

	// ///////////////////////////////////////////////////////////////////////////
	// //////// Prepare (internal method used to construct the prepared 
	// //////// statements)
	// ///////////////////////////////////////////////////////////////////////////

	private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// This executor runs a single query, so exactly one argument block is required. Any other
		// count throws code 6 before a connection is borrowed.
		if (vArguments.size() != 1) {

			throw new GcqsQuerySystemException (6L,"Arguments blocks and number queries do not match");
		}

		// In pool mode this borrows a connection if none is held; in caller mode it does nothing.
		// A failed borrow becomes an SQLException that carries the pool's message.
		if(!openConnections()) {

			throw new SQLException(strError);
		}

		// The statement is two SELECT DISTINCT branches joined by UNION ALL, and the final order
		// by num_ot sorts the combined rows. The first branch returns main orders (ID_OT_PRINCIPAL
		// = 0) that pass every filter. The second returns orders whose ID_OT_PRINCIPAL equals the
		// ID_OT of such a main order, so attached orders appear even when their own number or date
		// falls outside the filters. Both branches must keep the same columns in the same order,
		// or the UNION ALL fails in the database.
		String sQuery="SELECT DISTINCT   CENMAN_EM_ORDEN_TRABAJO.ID_OT,   CENMAN_EM_ORDEN_TRABAJO.NUM_OT,   CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO,   CENMAN_EM_ORDEN_TRABAJO.FEC_CANCELACION_OT AS FEC_CANCELACION,   "+
					  "NVL((SELECT CENMAN_INV_AGRUPACION.DES_AGRUPACION FROM CENBDE_V_ELEMENTOS,CENMAN_INV_AGRUPACION WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS   AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION),   (select nom_funcional from cenbde_v_elementos where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos)) AS NOM_FUNCIONAL,   "+
					   "(SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL FROM CENMAN_INV_ELEMENTOS,CENBDE_V_ELEMENTOS   WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_PLANTA AND   CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA) AS PLANTA,   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO,"+
					   "(CENBDT_TRASLATE_VIEWID('M0R','DES',CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO,'LAN_i18N')) AS DES_ESTADO, COD_MOTIVO,   (CENBDT_TRASLATE_VIEWID('M0V','DES',CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO,'LAN_i18N')) AS DES_MOTIVO,   "+
					   "(CENBDT_TRASLATE_VIEWID('I0G','DES',CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM,'LAN_i18N')) AS DES_TIPO_AISLAM,   "+
					   "(CENBDT_TRASLATE_VIEWID('M0D','DES',CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD,'LAN_i18N')) AS DES_PRIORIDAD,   "+
					   "CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC,   "+
					   "(SELECT CENBDT_TRASLATE_TEXT (descripcion,'LAN_i18N') AS descripcion FROM TABLE (CAST (CENMAN_F_GET_MAINT_GROUP ((decode(cenman_em_orden_trabajo.id_agrupacion,null,   (select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and (num_orden = 1 or num_orden is null)),   (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion)))) AS CENBDT_V_EM_SERVICIOS_T_TABLE))   where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC) AS DES_SERV_EJEC,   "+
					   "(CENBDT_TRASLATE_VIEWID('M09','DES',CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO,'LAN_i18N')) AS DES_EQUIP_TBJO,   (CENBDT_TRASLATE_VIEWID('M0C','DES',CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP,'LAN_i18N')) AS DES_CONDIC_OP,   CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK,   "+
					   "(SELECT DISTINCT CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA   FROM CENBDT_V_CONTRATA_EMPRESA WHERE CENBDT_V_CONTRATA_EMPRESA.CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA) AS DES_CONTRATISTA,   "+
					   "(SELECT CENMAN_PEDIDO.COD_PEDIDO FROM CENMAN_PEDIDO   WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO) AS COD_PEDIDO,   "+
					   "(SELECT CENMAN_EM_PROYECTO.DES_PROYECTO FROM CENMAN_EM_PROYECTO    WHERE CENMAN_EM_PROYECTO.ID_PROYECTO = CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO) AS COD_PROYECTO,   "+  
					   " CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS,CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS,   "+
					   "(SELECT CENBDT_TRASLATE_TEXT (descripcion,'LAN_i18N') AS descripcion FROM TABLE (CAST (CENMAN_F_GET_MAINT_GROUP ((decode(cenman_em_orden_trabajo.id_agrupacion,null,   (select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and (num_orden = 1 or num_orden is null)),   (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion)))) AS CENBDT_V_EM_SERVICIOS_T_TABLE))   where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC) AS DES_SERV_SOLIC,   "+
					   "(SELECT CENBDT_V_USUARIOS.DESCRIPCION FROM CENBDT_V_USUARIOS WHERE   CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO) AS DES_SOLICITANTE,   "+
					   "(SELECT RTRIM (XMLAGG (XMLELEMENT (E,(CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO || ','))).EXTRACT ('//text()'),',')   FROM CENMAN_EM_OT_DOC_INT,CENMAN_EM_DOCUMENTO_INT WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT (+)   AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO (+)   AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? ) || ',' ||   "+
					   "(SELECT RTRIM (XMLAGG (XMLELEMENT (E,(COD_DOCUMENTO || ','))).EXTRACT ('//text()'),',')   FROM CENMAN_EM_DOCUMENTO_INT where id_documento IN   (SELECT DISTINCT (ID_DOCUMENTO) FROM CENMAN_EM_OT_DOC_INT_25K   WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT_25K.ID_OT (+)))   AS DES_DOCUMENTO,   "+
					   "(SELECT CENMAN_PERSONAL.NOMBRE FROM CENMAN_PERSONAL   WHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE) AS NOMBRE,   "+
					   "(SELECT CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO FROM   CENMAN_EM_TIPO_TBJO WHERE   CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO) AS TIPO_TRABAJO,   "+
					   "NVL((SELECT CENMAN_INV_AGRUPACION.COD_AGRUPACION   FROM CENMAN_INV_AGRUPACION   WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION),   (select cod_funcional from cenbde_v_elementos   where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos)) AS ELEMENTO,   "+
					   "NVL((SELECT AGRUP.COD_FUNCIONAL   FROM CENBDE_V_ELEMENTOS AGRUP,CENMAN_INV_AGRUPACION   WHERE AGRUP.ID_SECUENCIAL_ELEMENTOS=CENMAN_INV_AGRUPACION .ID_SECUENCIAL_ELEMENTOS   AND CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION),   (select cod_funcional from cenbde_v_elementos   where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos)) AS ELEMENTO_OPE,   "+
					   "(SELECT CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO   FROM CENMAN_EM_ACCION_MANTENIMIENTO   WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO   OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO) AS COD_ACCION_MTO,   "+
					   "(SELECT CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA   FROM CENMAN_EM_ACCION_MANTENIMIENTO   WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO   OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO) AS NUM_TAREA,   "+
					   "CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA,   CENMAN_EM_ORDEN_TRABAJO.FLG_RELEVANTE,   DECODE (CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS,NULL,0,1) AS FLG_IMPRESA,   CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS, "+
					   "CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT,CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS,CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS,CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS,   "+
					   "(SELECT CENMAN_EM_OT_AVERIAS.FEC_AVERIA_TS   FROM CENMAN_EM_OT_AVERIAS   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS FEC_AVERIA_TS,   "+
					   "(SELECT CENMAN_TIPO_AVERIA.DES_AVERIA FROM CENMAN_TIPO_AVERIA,CENMAN_EM_OT_AVERIAS WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   AND CENMAN_TIPO_AVERIA.ID_AVERIA = CENMAN_EM_OT_AVERIAS.ID_AVERIA) AS TIPO_AVERIA,"+
					   "(SELECT CENBDT_TRASLATE_VIEWID('M1U','DES',CENMAN_EM_OT_AVERIAS.COD_AC_CORREC,'LAN_i18N')   FROM CENMAN_EM_OT_AVERIAS WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS COD_AC_CORREC,   "+
					   "(SELECT CENBDT_TRASLATE_VIEWID('M1T','DES',CENMAN_EM_OT_AVERIAS.COD_CAUSA,'LAN_i18N') FROM CENMAN_EM_OT_AVERIAS WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS COD_CAUSA,"+
					   "(SELECT CENBDT_TRASLATE_VIEWID('M1S','DES',CENMAN_EM_OT_AVERIAS.COD_EFECTO,'LAN_i18N')   FROM CENMAN_EM_OT_AVERIAS WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS COD_EFECTO,"+
					   "(SELECT CENBDT_TRASLATE_VIEWID('M1R','DES',CENMAN_EM_OT_AVERIAS.COD_SINTOMA,'LAN_i18N')   FROM CENMAN_EM_OT_AVERIAS WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS COD_SINTOMA,"+
					   "NVL(HORAS_PERSONAL_PROPIO,0) AS HORAS_PERSONAL_PROPIO,   "+
					   "(NVL(HORAS_UNIDADES_OBRA,0) + NVL(HORAS_TANTO_ALZADO,0) + NVL(HORAS_PERSONAL_EXTERNO,0)) AS HORAS_PERSONAL_EXTERNO,   "+
					   "(NVL(COSTE_MATERIAL_PROPIO_GENERALE,0) + NVL(COSTE_MATERIAL_PROPIO_ESPECIFI,0)) AS COSTE_MATERIAL_PROPIO,   NVL(COSTE_MATERIAL_EXTERNO,0) AS COSTE_MATERIAL_EXTERNO,   NVL(COSTE_PERSONAL_PROPIO,0) AS COSTE_PERSONAL_PROPIO,   "+
					   "(NVL(COSTE_PERSONAL_CONTRATA_TTO_AL,0) + NVL(COSTE_PERSONAL_CONTRATA_ADMINI,0)) AS COSTE_CONTRATA,   NVL(COSTE_UNIDADES_OBRA,0) AS COSTE_UNIDADES_OBRA,   TRIM (CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES) AS OBSERVACIONES,   "+
					   "(SELECT CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD FROM CENMAN_EM_SOLICITUD_TRABAJO WHERE CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD = CENMAN_EM_ORDEN_TRABAJO.ID_SOLICITUD) AS NUM_SOLICITUD,   "+
					   "(SELECT CENMAN_EM_OT_ELEMENTOS.INFORME FROM CENMAN_EM_OT_ELEMENTOS WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL    "+
					   "UNION ALL SELECT ? FROM DUAL WHERE CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL) AS INFORME,   "+
					   "NVL(COSTE_OTROS_PROPIO,0) AS COSTE_OTROS_PROPIO,   "+
					   "NVL(COSTE_OTROS_EXTERNO,0) AS COSTE_OTROS_EXTERNO,   "+
					   "(CENBDT_TRASLATE_VIEWID('M63','DES',CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP,'LAN_i18N')) AS DES_TIPO_PRESUP,"+  
					   "DECODE((SELECT COUNT(ID_PARADA) FROM CENMAN_EM_OT_LISTA_PARADAS   WHERE CENMAN_EM_OT_LISTA_PARADAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT),0,0,1)AS FLG_PARADA,"+
					   "(SELECT SUM(HRS_PARADA) FROM CENMAN_EM_OT_PARADAS,CENMAN_EM_OT_LISTA_PARADAS   WHERE CENMAN_EM_OT_PARADAS.ID_PARADA = CENMAN_EM_OT_LISTA_PARADAS.ID_PARADA   AND CENMAN_EM_OT_LISTA_PARADAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT)AS HRS_PARADA,"+
					   "(SELECT COD_PERSONAL FROM CENMAN_PERSONAL WHERE ID_PERSONAL = DOC_SOLD.ID_PERSONAL) AS COD_PERSONAL,"+
					   "(CENBDT_TRASLATE_VIEWID('M89','DES',RESULTADO_SOLDADURA,'LAN_i18N')) AS RESULTADO,"+
					   "(SELECT COD_DOCUM FROM CENBDT_DOCUMENTOS WHERE ID_DOCUM=DOC_SOLD.ID_DOCUM) AS COD_DOCUM,"+
					   "(CENBDT_TRASLATE_VIEWID('I0G','DES',CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM,'LAN_i18N')) AS AISLAMIENTO, "+
					   "FINANCIAL_YEAR_CODE,"+
					   "(SELECT SUM (NUM_HORAS) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS PREV_HORAS,"+
					   "NVL((SELECT SUM (IMP_TOTAL) FROM CENMAN_EM_OT_PR_MATERIAL WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND cod_ambito = 'PROPIO'),0) + "+
					   "NVL((SELECT SUM (CAN_PREVISTA * IMP_UNITARIO) FROM CENMAN_EM_OT_PR_REPUESTOS WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT),0) AS PREV_COSTE_MATERIAL,"+
					   "(SELECT SUM (NUM_HORAS * IMP_HORA) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS PREV_COSTE_PROPIO,"+
					   "FLG_FUERA_PLAZO,"+
					   "(DECODE(SIGN((SELECT FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_AMA FROM   CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR')  AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC'))-SYSDATE),-1,'AMA','VERD')) AS ALARM_AMA,  "+
					   "(DECODE(SIGN((SELECT FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_ROJ FROM   CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR')  AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC'))-SYSDATE),-1,'ROJ','VERD')) AS ALARM_ROJA,  "+
					   "(select descripcion from CENBDT_V_MAN_ATRIBUIBLE where codigo = cenman_em_orden_trabajo.cod_atribuible) as des_atribuible, "+
					   "(SELECT RTRIM(XMLAGG(XMLELEMENT(E,(CENBDT_DOCUMENTOS.COD_DOCUM || ','))).EXTRACT('//text()'),',')   FROM CENBDT_DOC_ENTIDADES_DOCUM,CENBDT_DOCUMENTOS,CENBDT_DOC_TIPO_ENTIDAD   WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT=CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDAD(+)   AND CENBDT_DOC_ENTIDADES_DOCUM.ID_DOCUM = CENBDT_DOCUMENTOS.ID_DOCUM   AND CENBDT_DOC_ENTIDADES_DOCUM.ID_TIPO_ENTIDAD = CENBDT_DOC_TIPO_ENTIDAD.ID_TIPO_ENTIDAD   AND CENBDT_DOC_TIPO_ENTIDAD.COD_TIPO_ENTIDAD = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_entity_OT')) AS DES_DOCUMENTO_EXT,  "+
					   "NUM_OT_EXTERNO,ID_USUARIO_INGEN_MOBILE,(SELECT NAME FROM GCSS_USER WHERE USER_ID = ID_USUARIO_INGEN_MOBILE) AS NOM_USUARIO_MOVILIDAD, "+
					   "(SELECT COUNT(*) FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM_PARTES,   "+
					   "(SELECT COUNT(*) FROM CENMAN_EM_OT_DOC_EXT WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND FLG_ENVIAR_MOBILE = 1) AS NUM_DOC_EXT,   "+
					   "(SELECT COUNT(*) FROM CENMAN_EM_OT_DOC_INT WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND FLG_ENVIAR_MOBILE = 1) AS NUM_DOC_INT,  "+
					   "(Select Cod_Grupo_Tecnico From Cenman_Inv_Mantenimiento   WHERE (CENMAN_INV_MANTENIMIENTO.Id_Secuencial_Inventario = CENMAN_EM_ORDEN_TRABAJO.Id_Secuencial_Inventario)) AS PM_BLOCK_CODE,  "+
					   "(SELECT DESCRIPCION FROM CENBDT_V_GRUPO_TECNICO,CENMAN_INV_MANTENIMIENTO   Where ((Cenman_Inv_Mantenimiento.Id_Secuencial_Inventario = Cenman_Em_Orden_Trabajo.Id_Secuencial_Inventario)   AND CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO = CENBDT_V_GRUPO_TECNICO.CODIGO)) AS DESC_PM_BLOCK_CODE,   "+
					   "(SELECT COUNT (ID_PERM_TRABAJO) FROM CENMAN_EM_OT_PERM_TRAB_DATA WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM_PTS,NUM_OT_RELAC,   FECHA_ENVIO_SAP,ESTADO_AUTOR_OT,ESTADO_EJEC_OT,ESTADO_CUMPLIM_OT,CENMAN_EM_ORDEN_TRABAJO.AVANCE AS AVANCE_OT,   CENMAN_EM_OT_TAREAS.ID_TAREA,   CENMAN_EM_OT_TAREAS.NUM_TAREA AS NUM_TAREA_TAREA,   CENMAN_EM_OT_TAREAS.DES_TAREA,   CENMAN_EM_OT_TAREAS.FEC_PREV_INICIO_TS AS FEC_PREV_INICIO_TS_TAREA,   CENMAN_EM_OT_TAREAS.FEC_PREV_FINAL_TS AS FEC_PREV_FINAL_TS_TAREA,   CENMAN_EM_OT_TAREAS.FEC_REAL_INICIO_TS AS FEC_REAL_INICIO_TS_TAREA,   CENMAN_EM_OT_TAREAS.FEC_REAL_FINAL_TS AS FEC_REAL_FINAL_TS_TAREA,   CENMAN_EM_OT_TAREAS.AVANCE,CENMAN_EM_OT_TAREAS.COD_ESTADO as COD_ESTADO_TAREA,   decode (mod(num_ot,100),0,1,2) as nivel,   decode (ID_TAREA,null,0,1) as nivel_tarea,  "+
					   "(SELECT COUNT(*) FROM CENBDT_DOC_ENTIDADES_DOCUM WHERE ID_TIPO_ENTIDAD = (SELECT ID_TIPO_ENTIDAD FROM CENBDT_DOC_TIPO_ENTIDAD WHERE COD_TIPO_ENTIDAD = (select valor from cenbdt_global_cte where global_cte = 'MAN_entity_OT')) AND ID_ENTIDAD = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM_DOCS_ADJUNTOS_OT,  "+
					   "(SELECT COUNT(*) FROM CENBDT_DOC_ENTIDADES_DOCUM WHERE ID_TIPO_ENTIDAD = (SELECT ID_TIPO_ENTIDAD FROM CENBDT_DOC_TIPO_ENTIDAD WHERE COD_TIPO_ENTIDAD = (select valor from cenbdt_global_cte where global_cte = 'MAN_OT_TAR')) AND ID_ENTIDAD = CENMAN_EM_OT_TAREAS.ID_TAREA) AS NUM_DOCS_ADJUNTOS_TAREA,  "+
					   "FEC_DESCARGA_RONDA,DENOMINACION,COD_EQUIP_TBJO,(SELECT COD_PERSONAL FROM CENMAN_PERSONAL WHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE) AS COD_RESPONSABLE,ID_PROYECTO,ID_PLANTA,  "+
					   "(select descripcion from CENBDT_V_MAN_ESTADO_TAREA_OT where codigo = CENMAN_EM_OT_TAREAS.COD_ESTADO) as des_estado_tarea,CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA,FLG_STATEMENT_SEND, FLG_PCI_REQUERIDO, COD_ETIQUETA, CENBDT_TRASLATE_VIEWID('M4I', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ETIQUETA , 'LAN_i18N') AS DES_ETIQUETA,  "+
					   "CENMAN_EM_ORDEN_TRABAJO.ID_OT_PRINCIPAL, DECODE(CENMAN_EM_ORDEN_TRABAJO.ID_OT_PRINCIPAL, 0, (select valor from cenbdt_global_cte where global_cte = 'MAN_TIPO_OT_PRINCIPAL'), (select valor from cenbdt_global_cte where global_cte = 'MAN_TIPO_OT_AUXILIAR')) AS COD_TIPO_OT, CENMAN_EM_ORDEN_TRABAJO.FLG_OT_BLOQUEADA,FLG_OT_MOD_BATCH, FECHA_MOD_BATCH  "+ 
					   "FROM   "+
					   "CENMAN_EM_ORDEN_TRABAJO,CENMAN_EM_OT_ELEMENTOS,   "+
					   "(SELECT ID_PERSONAL,ID_DOCUM,RESULTADO_SOLDADURA,ID_ENTIDAD FROM CENBDT_DOC_ENTIDADES_DOCUM,CENMAN_EM_OT_SOLDADURA   WHERE CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDADES_DOCUM = CENMAN_EM_OT_SOLDADURA.ID_ENTIDADES_DOCUM) DOC_SOLD,CENMAN_EM_OT_TAREAS  "+ 
					   "WHERE   "+
					   "EXISTS (SELECT 1 FROM CENBDE_ELEMENTOS VELEM  "+ 
					   "WHERE id_secuencial_elementos = ?  "+
					   "START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS  "+
					   "CONNECT BY PRIOR VELEM.COD_FUNCIONAL_PADRE = VELEM.COD_FUNCIONAL)   "+
					   "AND (CENMAN_EM_ORDEN_TRABAJO.NUM_OT IN (? ))   "+
					   "AND ((TO_DATE (TO_CHAR (CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS,'DD-MON-YYYY HH24.MI.SS'),'DD-MON-YYYY HH24.MI.SS')) >= ? AND (TO_DATE (TO_CHAR (CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS,'DD-MON-YYYY HH24.MI.SS'),'DD-MON-YYYY HH24.MI.SS')) <= ? )   "+
					   "AND (CENMAN_EM_ORDEN_TRABAJO.ID_OT = DOC_SOLD.ID_ENTIDAD(+))   "+
					   "and CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT   "+
					   "AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_TAREAS.ID_OT (+)   "+
					   "AND ID_OT_PRINCIPAL = 0   "+
					   "UNION ALL   "+
					   "SELECT DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT,CENMAN_EM_ORDEN_TRABAJO.NUM_OT,   "+
					   "\tCENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO,   "+
					   "CENMAN_EM_ORDEN_TRABAJO.FEC_CANCELACION_OT AS FEC_CANCELACION,   "+
					   "\tNVL((SELECT CENMAN_INV_AGRUPACION.DES_AGRUPACION   "+
					   "\t\t FROM CENBDE_V_ELEMENTOS,CENMAN_INV_AGRUPACION   "+
					   "\t\t WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS   "+
					   "\t\t \t\tAND CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION),   "+
					   "\t\t\t \t (select nom_funcional from cenbde_v_elementos   "+
					   "\t where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos)) AS NOM_FUNCIONAL,   "+
					   "(SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL FROM CENMAN_INV_ELEMENTOS,CENBDE_V_ELEMENTOS   "+
					   "WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_PLANTA AND   "+
					   "CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA) AS PLANTA,   "+
					   "CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO,   "+
					   "(CENBDT_TRASLATE_VIEWID('M0R','DES',CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO,'LAN_i18N')) AS DES_ESTADO, COD_MOTIVO,   "+
					   "(CENBDT_TRASLATE_VIEWID('M0V','DES',CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO,'LAN_i18N')) AS DES_MOTIVO,   "+
					   "(CENBDT_TRASLATE_VIEWID('I0G','DES',CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM,'LAN_i18N')) AS DES_TIPO_AISLAM,   "+
					   "(CENBDT_TRASLATE_VIEWID('M0D','DES',CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD,'LAN_i18N')) AS DES_PRIORIDAD,   "+
					   "CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC,   "+
					   "(SELECT CENBDT_TRASLATE_TEXT (descripcion,'LAN_i18N') AS descripcion FROM TABLE (CAST (CENMAN_F_GET_MAINT_GROUP ((decode(cenman_em_orden_trabajo.id_agrupacion,null,   "+
					   "(select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and (num_orden = 1 or num_orden is null)),   "+
					   "(select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion)))) AS CENBDT_V_EM_SERVICIOS_T_TABLE))   "+
					   "where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC) AS DES_SERV_EJEC,   "+
					   "(CENBDT_TRASLATE_VIEWID('M09','DES',CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO,'LAN_i18N')) AS DES_EQUIP_TBJO,   "+
					   "(CENBDT_TRASLATE_VIEWID('M0C','DES',CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP,'LAN_i18N')) AS DES_CONDIC_OP,   "+
					   "CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK,   "+
					   "(SELECT DISTINCT CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA FROM CENBDT_V_CONTRATA_EMPRESA WHERE CENBDT_V_CONTRATA_EMPRESA.CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA) AS DES_CONTRATISTA,   "+
					   "(SELECT CENMAN_PEDIDO.COD_PEDIDO FROM CENMAN_PEDIDO WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO) AS COD_PEDIDO,   "+
					   "(SELECT CENMAN_EM_PROYECTO.DES_PROYECTO FROM CENMAN_EM_PROYECTO WHERE CENMAN_EM_PROYECTO.ID_PROYECTO = CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO) AS COD_PROYECTO,   "+
					   "CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS,CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS,   "+
					   "(SELECT CENBDT_TRASLATE_TEXT (descripcion,'LAN_i18N') AS descripcion FROM TABLE (CAST (CENMAN_F_GET_MAINT_GROUP ((decode(cenman_em_orden_trabajo.id_agrupacion,null,   "+
					   "(select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and (num_orden = 1 or num_orden is null)),   "+
					   "(select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion)))) AS CENBDT_V_EM_SERVICIOS_T_TABLE))   "+
					   "where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC) AS DES_SERV_SOLIC,   "+
					   "(SELECT CENBDT_V_USUARIOS.DESCRIPCION FROM CENBDT_V_USUARIOS WHERE   "+
					   "CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO) AS DES_SOLICITANTE,   "+
					   "(SELECT RTRIM (XMLAGG (XMLELEMENT (E,(CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO || ','))).EXTRACT ('//text()'),',')   "+
					   "FROM CENMAN_EM_OT_DOC_INT,CENMAN_EM_DOCUMENTO_INT WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT (+)   "+
					   "AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO (+)   "+
					   "AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? ) || ',' || (SELECT RTRIM (XMLAGG (XMLELEMENT (E,(COD_DOCUMENTO || ','))).EXTRACT ('//text()'),',')   "+
					   "FROM CENMAN_EM_DOCUMENTO_INT where id_documento IN (SELECT DISTINCT (ID_DOCUMENTO)   "+
					   "FROM CENMAN_EM_OT_DOC_INT_25K WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT_25K.ID_OT (+))) AS DES_DOCUMENTO,   "+
					   "(SELECT CENMAN_PERSONAL.NOMBRE FROM CENMAN_PERSONAL WHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE) AS NOMBRE,   "+
					   "(SELECT CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO FROM CENMAN_EM_TIPO_TBJO WHERE   "+
					   "CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO) AS TIPO_TRABAJO,   "+
					   "NVL((SELECT CENMAN_INV_AGRUPACION.COD_AGRUPACION FROM CENMAN_INV_AGRUPACION   "+
					   "WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION),   "+
					   "(select cod_funcional from cenbde_v_elementos where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos)) AS ELEMENTO,   "+
					   "NVL((SELECT AGRUP.COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS AGRUP,CENMAN_INV_AGRUPACION   "+
					   "WHERE AGRUP.ID_SECUENCIAL_ELEMENTOS=CENMAN_INV_AGRUPACION .ID_SECUENCIAL_ELEMENTOS   "+
					   "AND CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION),   "+
					   "(select cod_funcional from cenbde_v_elementos   "+
					   "where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos)) AS ELEMENTO_OPE,   "+
					   "(SELECT CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO   "+
					   "FROM CENMAN_EM_ACCION_MANTENIMIENTO   "+
					   "WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO   "+
					   "OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO) AS COD_ACCION_MTO,   "+
					   "(SELECT CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA   "+
					   "FROM CENMAN_EM_ACCION_MANTENIMIENTO   "+
					   "WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO   "+
					   "OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO) AS NUM_TAREA,   "+
					   "CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA,   "+
					   "CENMAN_EM_ORDEN_TRABAJO.FLG_RELEVANTE,   "+
					   "DECODE (CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS,NULL,0,1) AS FLG_IMPRESA,   "+
					   "CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS,   "+
					   "CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT,   "+
					   "CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS,   "+
					   "CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS,   "+
					   "CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS,   "+
					   "(SELECT CENMAN_EM_OT_AVERIAS.FEC_AVERIA_TS FROM CENMAN_EM_OT_AVERIAS WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS FEC_AVERIA_TS,   "+
					   "(SELECT CENMAN_TIPO_AVERIA.DES_AVERIA FROM CENMAN_TIPO_AVERIA,CENMAN_EM_OT_AVERIAS WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND CENMAN_TIPO_AVERIA.ID_AVERIA = CENMAN_EM_OT_AVERIAS.ID_AVERIA) AS TIPO_AVERIA,   "+
					   "(SELECT CENBDT_TRASLATE_VIEWID('M1U','DES',CENMAN_EM_OT_AVERIAS.COD_AC_CORREC,'LAN_i18N')   "+
					   "FROM CENMAN_EM_OT_AVERIAS WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS COD_AC_CORREC,   "+
					   "(SELECT CENBDT_TRASLATE_VIEWID('M1T','DES',CENMAN_EM_OT_AVERIAS.COD_CAUSA,'LAN_i18N')   "+
					   "FROM CENMAN_EM_OT_AVERIAS WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS COD_CAUSA,   "+
					   "(SELECT CENBDT_TRASLATE_VIEWID('M1S','DES',CENMAN_EM_OT_AVERIAS.COD_EFECTO,'LAN_i18N')   "+
					   "FROM CENMAN_EM_OT_AVERIAS WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS COD_EFECTO,   "+
					   "(SELECT CENBDT_TRASLATE_VIEWID('M1R','DES',CENMAN_EM_OT_AVERIAS.COD_SINTOMA,'LAN_i18N')   "+
					   "FROM CENMAN_EM_OT_AVERIAS WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS COD_SINTOMA,   "+
					   "NVL(HORAS_PERSONAL_PROPIO,0) AS HORAS_PERSONAL_PROPIO,   "+
					   "(NVL(HORAS_UNIDADES_OBRA,0) + NVL(HORAS_TANTO_ALZADO,0) + NVL(HORAS_PERSONAL_EXTERNO,0)) AS HORAS_PERSONAL_EXTERNO,   "+
					   "(NVL(COSTE_MATERIAL_PROPIO_GENERALE,0) + NVL(COSTE_MATERIAL_PROPIO_ESPECIFI,0)) AS COSTE_MATERIAL_PROPIO,   "+
					   "NVL(COSTE_MATERIAL_EXTERNO,0) AS COSTE_MATERIAL_EXTERNO,   "+
					   "NVL(COSTE_PERSONAL_PROPIO,0) AS COSTE_PERSONAL_PROPIO,   "+
					   "(NVL(COSTE_PERSONAL_CONTRATA_TTO_AL,0) + NVL(COSTE_PERSONAL_CONTRATA_ADMINI,0)) AS COSTE_CONTRATA,   "+
					   "NVL(COSTE_UNIDADES_OBRA,0) AS COSTE_UNIDADES_OBRA,   "+
					   "TRIM (CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES) AS OBSERVACIONES,   "+
					   "(SELECT CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD FROM CENMAN_EM_SOLICITUD_TRABAJO WHERE CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD = CENMAN_EM_ORDEN_TRABAJO.ID_SOLICITUD) AS NUM_SOLICITUD,   "+
					   "(SELECT CENMAN_EM_OT_ELEMENTOS.INFORME FROM CENMAN_EM_OT_ELEMENTOS WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   "+
					   "AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL UNION ALL SELECT ? FROM DUAL WHERE CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL) AS INFORME,   "+
					   "NVL(COSTE_OTROS_PROPIO,0) AS COSTE_OTROS_PROPIO,   "+
					   "NVL(COSTE_OTROS_EXTERNO,0) AS COSTE_OTROS_EXTERNO,   "+
					   "(CENBDT_TRASLATE_VIEWID('M63','DES',CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP,'LAN_i18N')) AS DES_TIPO_PRESUP,   "+
					   "DECODE((SELECT COUNT(ID_PARADA) FROM CENMAN_EM_OT_LISTA_PARADAS   "+
					   "WHERE CENMAN_EM_OT_LISTA_PARADAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT),0,0,1)AS FLG_PARADA,   "+
					   "(SELECT SUM(HRS_PARADA) FROM CENMAN_EM_OT_PARADAS,CENMAN_EM_OT_LISTA_PARADAS "+
					   "WHERE CENMAN_EM_OT_PARADAS.ID_PARADA = CENMAN_EM_OT_LISTA_PARADAS.ID_PARADA   "+
					   "AND CENMAN_EM_OT_LISTA_PARADAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT)AS HRS_PARADA,   "+
					   "(SELECT COD_PERSONAL FROM CENMAN_PERSONAL WHERE ID_PERSONAL = DOC_SOLD.ID_PERSONAL) AS COD_PERSONAL,   "+
					   "(CENBDT_TRASLATE_VIEWID('M89','DES',RESULTADO_SOLDADURA,'LAN_i18N')) AS RESULTADO,   "+
					   "(SELECT COD_DOCUM FROM CENBDT_DOCUMENTOS WHERE ID_DOCUM=DOC_SOLD.ID_DOCUM) AS COD_DOCUM,   "+
					   "(CENBDT_TRASLATE_VIEWID('I0G','DES',CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM,'LAN_i18N')) AS AISLAMIENTO,    "+
					   "FINANCIAL_YEAR_CODE,   "+
					   "(SELECT SUM (NUM_HORAS) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS PREV_HORAS,   "+
					   "NVL((SELECT SUM (IMP_TOTAL) FROM CENMAN_EM_OT_PR_MATERIAL WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND cod_ambito = 'PROPIO'),0) +    "+
					   "NVL((SELECT SUM (CAN_PREVISTA * IMP_UNITARIO) FROM CENMAN_EM_OT_PR_REPUESTOS WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT),0) AS PREV_COSTE_MATERIAL,   "+
					   "(SELECT SUM (NUM_HORAS * IMP_HORA) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS PREV_COSTE_PROPIO,FLG_FUERA_PLAZO,   "+
					   "(DECODE(SIGN((SELECT FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_AMA FROM   "+
					   "CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   "+
					   "AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR')  "+
					   "AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC'))-SYSDATE),-1,'AMA','VERD')) AS ALARM_AMA,   "+
					   "(DECODE(SIGN((SELECT FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_ROJ FROM CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   "+
					   "AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR')  "+
					   "AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC'))-SYSDATE),-1,'ROJ','VERD')) AS ALARM_ROJA,   "+
					   "(select descripcion from CENBDT_V_MAN_ATRIBUIBLE where codigo = cenman_em_orden_trabajo.cod_atribuible) as des_atribuible, "+
					   "(SELECT RTRIM(XMLAGG(XMLELEMENT(E,(CENBDT_DOCUMENTOS.COD_DOCUM || ','))).EXTRACT('//text()'),',')    "+  
					   "FROM CENBDT_DOC_ENTIDADES_DOCUM,CENBDT_DOCUMENTOS,CENBDT_DOC_TIPO_ENTIDAD    "+
					   "WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT=CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDAD(+)    "+
					   "AND CENBDT_DOC_ENTIDADES_DOCUM.ID_DOCUM = CENBDT_DOCUMENTOS.ID_DOCUM    "+
					   "AND CENBDT_DOC_ENTIDADES_DOCUM.ID_TIPO_ENTIDAD = CENBDT_DOC_TIPO_ENTIDAD.ID_TIPO_ENTIDAD    "+
					   "AND CENBDT_DOC_TIPO_ENTIDAD.COD_TIPO_ENTIDAD = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_entity_OT')) AS DES_DOCUMENTO_EXT,  NUM_OT_EXTERNO,ID_USUARIO_INGEN_MOBILE,(SELECT NAME FROM GCSS_USER WHERE USER_ID = ID_USUARIO_INGEN_MOBILE) AS NOM_USUARIO_MOVILIDAD,    (SELECT COUNT(*) FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM_PARTES,    (SELECT COUNT(*) FROM CENMAN_EM_OT_DOC_EXT WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND FLG_ENVIAR_MOBILE = 1) AS NUM_DOC_EXT,    (SELECT COUNT(*) FROM CENMAN_EM_OT_DOC_INT WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND FLG_ENVIAR_MOBILE = 1) AS NUM_DOC_INT,   (Select Cod_Grupo_Tecnico From Cenman_Inv_Mantenimiento    WHERE (CENMAN_INV_MANTENIMIENTO.Id_Secuencial_Inventario = CENMAN_EM_ORDEN_TRABAJO.Id_Secuencial_Inventario)) AS PM_BLOCK_CODE,   (SELECT DESCRIPCION FROM CENBDT_V_GRUPO_TECNICO,CENMAN_INV_MANTENIMIENTO    Where ((Cenman_Inv_Mantenimiento.Id_Secuencial_Inventario = Cenman_Em_Orden_Trabajo.Id_Secuencial_Inventario)    AND CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO = CENBDT_V_GRUPO_TECNICO.CODIGO)) AS DESC_PM_BLOCK_CODE,    (SELECT COUNT (ID_PERM_TRABAJO) FROM CENMAN_EM_OT_PERM_TRAB_DATA WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM_PTS,NUM_OT_RELAC,    FECHA_ENVIO_SAP,ESTADO_AUTOR_OT,ESTADO_EJEC_OT,ESTADO_CUMPLIM_OT,CENMAN_EM_ORDEN_TRABAJO.AVANCE AS AVANCE_OT,    CENMAN_EM_OT_TAREAS.ID_TAREA,    CENMAN_EM_OT_TAREAS.NUM_TAREA AS NUM_TAREA_TAREA,    CENMAN_EM_OT_TAREAS.DES_TAREA,    CENMAN_EM_OT_TAREAS.FEC_PREV_INICIO_TS AS FEC_PREV_INICIO_TS_TAREA,    CENMAN_EM_OT_TAREAS.FEC_PREV_FINAL_TS AS FEC_PREV_FINAL_TS_TAREA,    CENMAN_EM_OT_TAREAS.FEC_REAL_INICIO_TS AS FEC_REAL_INICIO_TS_TAREA,    CENMAN_EM_OT_TAREAS.FEC_REAL_FINAL_TS AS FEC_REAL_FINAL_TS_TAREA,    CENMAN_EM_OT_TAREAS.AVANCE,CENMAN_EM_OT_TAREAS.COD_ESTADO as COD_ESTADO_TAREA,    decode (mod(num_ot,100),0,1,2) as nivel,    decode (ID_TAREA,null,0,1) as nivel_tarea,   (SELECT COUNT(*) FROM CENBDT_DOC_ENTIDADES_DOCUM WHERE ID_TIPO_ENTIDAD = (SELECT ID_TIPO_ENTIDAD FROM CENBDT_DOC_TIPO_ENTIDAD WHERE COD_TIPO_ENTIDAD = (select valor from cenbdt_global_cte where global_cte = 'MAN_entity_OT')) AND ID_ENTIDAD = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM_DOCS_ADJUNTOS_OT,   (SELECT COUNT(*) FROM CENBDT_DOC_ENTIDADES_DOCUM WHERE ID_TIPO_ENTIDAD = (SELECT ID_TIPO_ENTIDAD FROM CENBDT_DOC_TIPO_ENTIDAD WHERE COD_TIPO_ENTIDAD = (select valor from cenbdt_global_cte where global_cte = 'MAN_OT_TAR')) AND ID_ENTIDAD = CENMAN_EM_OT_TAREAS.ID_TAREA) AS NUM_DOCS_ADJUNTOS_TAREA,   FEC_DESCARGA_RONDA,DENOMINACION,COD_EQUIP_TBJO,(SELECT COD_PERSONAL FROM CENMAN_PERSONAL WHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE) AS COD_RESPONSABLE,ID_PROYECTO,ID_PLANTA,   (select descripcion from CENBDT_V_MAN_ESTADO_TAREA_OT where codigo = CENMAN_EM_OT_TAREAS.COD_ESTADO) as des_estado_tarea,CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA,FLG_STATEMENT_SEND, FLG_PCI_REQUERIDO, COD_ETIQUETA, CENBDT_TRASLATE_VIEWID('M4I', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ETIQUETA , 'LAN_i18N') AS DES_ETIQUETA,   CENMAN_EM_ORDEN_TRABAJO.ID_OT_PRINCIPAL, DECODE(CENMAN_EM_ORDEN_TRABAJO.ID_OT_PRINCIPAL, 0, (select valor from cenbdt_global_cte where global_cte = 'MAN_TIPO_OT_PRINCIPAL'), (select valor from cenbdt_global_cte where global_cte = 'MAN_TIPO_OT_AUXILIAR')) AS COD_TIPO_OT, CENMAN_EM_ORDEN_TRABAJO.FLG_OT_BLOQUEADA,FLG_OT_MOD_BATCH, FECHA_MOD_BATCH   FROM CENMAN_EM_ORDEN_TRABAJO,CENMAN_EM_OT_ELEMENTOS,    (SELECT ID_PERSONAL,ID_DOCUM,RESULTADO_SOLDADURA,ID_ENTIDAD FROM CENBDT_DOC_ENTIDADES_DOCUM,CENMAN_EM_OT_SOLDADURA    WHERE CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDADES_DOCUM = CENMAN_EM_OT_SOLDADURA.ID_ENTIDADES_DOCUM) DOC_SOLD,CENMAN_EM_OT_TAREAS   WHERE (CENMAN_EM_ORDEN_TRABAJO.ID_OT = DOC_SOLD.ID_ENTIDAD(+))    and CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT    AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_TAREAS.ID_OT (+)    AND ID_OT_PRINCIPAL IN (   "+
					   "SELECT DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT FROM CENMAN_EM_ORDEN_TRABAJO,CENMAN_EM_OT_ELEMENTOS,  "+
					   "(SELECT ID_PERSONAL,ID_DOCUM,RESULTADO_SOLDADURA,ID_ENTIDAD FROM CENBDT_DOC_ENTIDADES_DOCUM,CENMAN_EM_OT_SOLDADURA   WHERE CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDADES_DOCUM = CENMAN_EM_OT_SOLDADURA.ID_ENTIDADES_DOCUM) DOC_SOLD,CENMAN_EM_OT_TAREAS   "+
					   "WHERE   "+
					   "EXISTS (SELECT 1 FROM CENBDE_ELEMENTOS VELEM  "+
					   "WHERE id_secuencial_elementos = ?  "+
					   "START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS  "+
					   "CONNECT BY PRIOR VELEM.COD_FUNCIONAL_PADRE = VELEM.COD_FUNCIONAL)   "+
					   "AND (CENMAN_EM_ORDEN_TRABAJO.NUM_OT IN (? ))   "+
					   "AND ((TO_DATE (TO_CHAR (CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS,'DD-MON-YYYY HH24.MI.SS'),'DD-MON-YYYY HH24.MI.SS')) >= ? AND (TO_DATE (TO_CHAR (CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS,'DD-MON-YYYY HH24.MI.SS'),'DD-MON-YYYY HH24.MI.SS')) <= ? )   "+
					   "AND (CENMAN_EM_ORDEN_TRABAJO.ID_OT = DOC_SOLD.ID_ENTIDAD(+))  "+ 
					   "and CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT   "+
					   "AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_TAREAS.ID_OT (+)   "+
					   "AND ID_OT_PRINCIPAL = 0) order by num_ot";	
		// The language is pasted in as text, not bound, because every LAN_i18N marker sits inside
		// a quoted literal passed to a translation function. The replacement runs before
		// PatternTemplateSQL sees the text, so the question marks it works on are unchanged.
		sQuery=replaceLanguage(sQuery, "LAN_i18N", escapeQuotes(strLanguageUser));
		// The one argument block is read here. The block must hold exactly six values or code 1 is
		// thrown, and by this point a pooled connection has already been borrowed.
		Vector vQueryArgument=(Vector)this.vArguments.get(0);
		if (vQueryArgument.size()!=(6)) {

			throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
		}

		// Records which kind of value the cast in progress needs. The ClassCastException handler
		// below uses it to report code 11 when a String[] cast fails and code 12 when a String
		// cast fails.
		boolean bArrayExpected =false;
		try {

			// Template indices 0 to 11 match the twelve question marks of the SQL in text order: 0
			// to 5 for the first branch and 6 to 11 for the second.
			PatternTemplateSQL ptSQL = new PatternTemplateSQL(sQuery);
			bArrayExpected=false;
			String strArg0=(String)vQueryArgument.get(0);
			// Indices 0 to 2 keep a plain "?" and take strArg0 to strArg2 when binding.
			ptSQL.setArgument ( 0,"?", 1);
			bArrayExpected=false;
			String strArg1=(String)vQueryArgument.get(1);
			ptSQL.setArgument ( 1,"?", 1);
			bArrayExpected=false;
			String strArg2=(String)vQueryArgument.get(2);
			ptSQL.setArgument ( 2,"?", 1);
			bArrayExpected=true;
			// If a single String is passed here instead of a String[], the cast fails while
			// bArrayExpected is true, so the caller gets code 11 with "An array value was
			// expected".
			String[] arrArg3=(String[])vQueryArgument.get(3);
			// An empty array is refused with code 19, because zero marks would leave an empty IN
			// list, which is not valid SQL.
			if (arrArg3.length==0)
				throw new GcqsQuerySystemException (19L, "Empty arrays not allowed");
			// One "?" per order number, so three numbers give three marks and an IN list of three
			// placeholders. Index 9 reuses the same array, so both branches use the same list of
			// numbers.
			String[] arrMarks=new String[arrArg3.length];
			for (int i=0; i<arrMarks.length; i++) {
				arrMarks[i]="?";
			}
			ptSQL.setArgumentArray ( 3, arrMarks, 1);
			bArrayExpected=false;
			String strArg4=(String)vQueryArgument.get(4);
			// Both date placeholders are wrapped in TO_DATE with the shown mask, so the bound
			// strings are turned into dates inside the SQL instead of in Java.
			ptSQL.setArgument ( 4,"TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected=false;
			String strArg5=(String)vQueryArgument.get(5);
			ptSQL.setArgument ( 5,"TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected=false;
			// Indices 6 to 8 are the second branch's TIPO_DOCUMENTO, INFORME value and element id.
			// No vector element is read for them because the bind loop binds strArg0 to strArg2
			// again.
			ptSQL.setArgument ( 6,"?", 1);
			bArrayExpected=false;
			ptSQL.setArgument ( 7,"?", 1);
			bArrayExpected=false;
			ptSQL.setArgument ( 8,"?", 1);
			bArrayExpected=true;
			ptSQL.setArgumentArray ( 9, arrMarks, 1);
			bArrayExpected=false;
			ptSQL.setArgument ( 10,"TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS.???')", 1);
			bArrayExpected=false;
			ptSQL.setArgument ( 11,"TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS.???')", 1);

			try {

				// getCompleteForm gives the SQL with every template replacement applied. A
				// statement already held in ps is overwritten here without being closed.
				ps = conndbcenman.prepareStatement(ptSQL.getCompleteForm());
				// In JDBC a max-rows value of 0 means there is no limit on the number of rows.
				ps.setMaxRows(0);
				// JDBC parameter indices start at 1, and nParam keeps counting across both passes.
				// With three order numbers each pass binds 3 + 3 + 2 = 8 values: the first pass
				// fills 1 to 8, the second fills 9 to 16, and nParam ends at 17.
				int nParam=1;
				// Two passes, one per UNION ALL branch, in the same order as the question marks
				// appear in each branch.
				for (int nBlock=0; nBlock<2; nBlock++) {
					ps.setString(nParam++, strArg0);
					ps.setString(nParam++, strArg1);
					ps.setString(nParam++, strArg2);
					for (int i=0; i<arrArg3.length; i++) {
						// Order numbers are bound as strings, so any conversion for the NUM_OT
						// comparison happens in the database.
						ps.setString(nParam++, arrArg3[i]);
					}
					// Dates are bound as strings and parsed by the TO_DATE wrapper set at indices
					// 4, 5, 10 and 11.
					ps.setString(nParam++, strArg4);
					ps.setString(nParam++, strArg5);
				}
			} catch (NotEnoughArgumentsException neaex) {

				// Rewrapped as SQLException so execute reports it with code -1.
				throw new SQLException(neaex.toString());
			}

		} catch (ClassCastException ex) {

			// For example, a Long at index 0 fails the String cast while bArrayExpected is false,
			// so the caller gets code 12 with "A primitive value was expected".
			throw new GcqsQuerySystemException (bArrayExpected? 11L : 12L,(bArrayExpected? "An array value" : "A primitive value")+ " was expected");
		}
	}

	// doubles single quotes so a value cannot close the SQL literal it is placed in
	private static String escapeQuotes(String value)
	{
		// Null passes through as null. A value such as en'x becomes en''x, which the SQL literal
		// reads back as en'x.
		return value == null ? null : value.replace("'", "''");
	}

	// ///////////////////////////////////////////////////////////////////////////
	// //////// replaceLanguage
	// ///////////////////////////////////////////////////////////////////////////    

	public static String replaceLanguage(final String aInput, final String aOldPattern, final String aNewPattern)
	{
		// indexOf with an empty pattern matches at every position without moving startIdx forward,
		// so without this check the loop below would never end.
		if (aOldPattern.equals(""))
		{
			return aInput;
		}

		// The text between matches is copied, followed by the replacement. startIdx then jumps
		// past the match, so matches never overlap and inserted text is never scanned again. For
		// example ("'X' 'X'", "X", "ES") gives "'ES' 'ES'". A null aInput throws at indexOf. A
		// null aNewPattern is appended by StringBuffer as the text "null".
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		// Copies the rest of the text after the last match; when there is no match, this copies
		// the whole input.
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	// ///////////////////////////////////////////////////////////////////////////
	// //////// openConnections
	// ///////////////////////////////////////////////////////////////////////////    

	private boolean openConnections() {

		boolean bOk=true;

		strError=new String();

		// With a caller connection nothing is borrowed and true is returned.
		if(!bSetConnection) {

			try {

				// An already-held pooled connection is reused, so repeated prepare calls without
				// closeStatements do not borrow more.
				if(conndbcenman==null) {

					// The connection is borrowed with the pool name and this class's name, the
					// same pair closeConnections passes to freeConnection.
					conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_workOrderQueryByNumOtDep_IBDRL");
				}
			} catch(Exception excp) {

				// On failure the message is kept for the SQLException that prepare throws, and
				// conndbcenman stays null.
				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}        
		}

		return(bOk);            
	}

	// ///////////////////////////////////////////////////////////////////////////
	// //////// closeConnections
	// ///////////////////////////////////////////////////////////////////////////    

	private boolean closeConnections() {

		boolean bOk=true;

		strError=new String();

		// A caller-supplied connection is never handed back or cleared here, and true is returned.
		if(!bSetConnection) {

			try {

				if(conndbcenman!=null) {

					// A connection is handed back only if one is held, so calling this while none
					// is held returns true.
					refPool.freeConnection("dbcenman","CENMAN_EM_workOrderQueryByNumOtDep_IBDRL",conndbcenman);
				}
			} catch(Exception excp) {

				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}

			// The field is cleared even when freeConnection threw, so the next openConnections
			// borrows a new connection instead of reusing the one that failed to release.
			conndbcenman=null;
		}

		return(bOk);            
	}

	// ///////////////////////////////////////////////////////////////////////////
	// //////// executeQuerys
	// ///////////////////////////////////////////////////////////////////////////    

	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {

			// A new holder is built and assigned only after executeQuery returns, so a failed run
			// leaves the previous vResultSet as it was.
			Vector vResultSetAux=new Vector(1);
			Vector vResultSetQuery=new Vector(2);
			// This name must match the string getResultSet checks, or lookups by name fail with
			// code 13.
			vResultSetQuery.add(0,"CENMAN_EM_WORKORDER_QUERY_BY_NUM_OT_DEP_IBDRL");
			vResultSetQuery.add(1,ps.executeQuery ());                    
			vResultSetAux.add(0,vResultSetQuery);
			vResultSet=vResultSetAux;
			// The method returns true on success and reports failure only by throwing, never by
			// returning false.
			return(true);                        

		} catch(SQLException sqlex) {

			// Database errors while running the query are reported with code -1 and the
			// exception's text.
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		} catch( Exception ex) {

			// Any other exception, such as a runtime one, is reported with code -2 so callers can
			// tell it apart from a database error.
			throw new GcqsQuerySystemException(-2,ex.toString());                
		}
	}
}
