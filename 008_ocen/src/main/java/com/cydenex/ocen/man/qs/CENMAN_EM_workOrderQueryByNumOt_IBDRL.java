/*
 * Runs one read-only SELECT that fetches work orders by number, filtered by a functional element
 * in the element hierarchy and by a generation-date window, with many derived descriptions, costs,
 * counts and alarm flags. It hands the open ResultSet back to the GCQS kernel. A caller first
 * calls init to store the method name, language and argument blocks, may call setConnection to
 * lend its own connection, and then calls one execute overload. Execute builds the SQL in prepare,
 * binds the six arguments twice in executeQuerys and stores the result as a nested Vector, which
 * getResults and getResultSet expose. The fields ps, conndbcenman and strError are shared across
 * calls; closeStatements releases the statement and any pool connection, but a lent connection
 * stays with its owner.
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
import java.sql.Timestamp;
import java.util.Vector;

/**
*
* Work Order query by Work Order number
*
* This class is an Executor of database methods for queries (QS domain)
*
*/
public class CENMAN_EM_workOrderQueryByNumOt_IBDRL implements IExecutorMethod
{

	/**
	* Execution error
	*/
	private String strError = null;

	/**
	* Required method name
	*/
	private String strMethodName = null;

	/**
	* Required method arguments
	*/
	private Vector vArguments = null;

	/**
	* Result of the method queries
	*/
	private Vector vResultSet = null;

	/**
	* Indication if the database connection has been set externally
	*/
	private boolean bSetConnection = false;
	
	/**
	* Language of the user
	*/
	private String strLanguageUser = null;

	/**
	* Prepared statement object
	*/
	private PreparedStatement ps = null;

	/**
	* Refernce to connections pool
	*/
	private Pool refPool = Pool.getInstance();

	/**
	* Connection to the dbcenman database
	*/
	private Connection conndbcenman = null;

	/**
	* Initialize the required attributes of the work oder query by Work Order number object
	*/
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) 
	{
		strMethodName = strMethod;
		// Upper-casing fixes the case of the language code that prepare later splices into every
		// 'LAN_i18N' literal of the SQL; for example "es" becomes "ES". A null language throws
		// NullPointerException here, and if init is never called, prepare fails on the still-null
		// field.
		strLanguageUser = strLanguage.toUpperCase();
		// Expected to hold exactly one element, itself a Vector of six String values; prepare
		// checks the outer size and executeQuerys checks the inner size. The Vector is kept by
		// reference, so changes the caller makes to it show up in the next execute.
		vArguments = vArgumentValues;
	}

	/**
	* This method sets the connection that will be used by the object. External users using this
	* method, must free the connection associated with it. Also notice that the connections
	* registered within the object using this method, will not be closed by the close method.
	* @param conn The open connection to be used by the object
	*/
	public void setConnection(Connection conn)
	{
		// A null argument is ignored, so the object keeps whatever connection it had and keeps
		// drawing from the pool.
		if(conn != null)
		{
			// On the first call bSetConnection is still false, so a connection taken earlier from
			// the pool is really returned to it. On a later call the flag is already true, nothing
			// is released, and the previously lent reference is simply dropped.
			closeConnections();
			conndbcenman = conn;
			// From now on openConnections and closeConnections skip the pool entirely, so this
			// connection is neither replaced nor freed by this object.
			bSetConnection = true;
		}
	}
	
	/**
	* Return the maximun number of records to be retrieved from each database query
	*
	* @return A Vector with an integer element per database query
	*/
	public Vector getMaxNumberOfRecords()
	{

		// Holds one element per database query, and this executor runs a single SELECT, so the
		// Vector has size one.
		Vector vMaxNumberOfRecords = new Vector(1);
		
		// Zero matches ps.setMaxRows(0) in prepare, which in JDBC means no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;

	}
	
	/**
	* Get the resultset of one query given its name
	*
	* @param strQueryName Name of the query to obtain the resultset
	* @return A resultset with the result of the query
	*/
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only the one query name this executor produces is accepted. Any other name, including
		// one that differs only in case, throws NameNotFoundException with code 13. A null name
		// throws NullPointerException because equals is called on it.
		if(strQueryName.equals("CENMAN_EM_WORKORDER_QUERY_BY_NUM_OT_IBDRL"))
		{
			// Walks the structure built by executeQuerys: element 0 of vResultSet is the
			// name/ResultSet pair, and index 1 of that pair is the ResultSet. An execute call must
			// have succeeded first, otherwise vResultSet is still null. The ResultSet stays
			// readable only until closeStatements closes the statement that produced it.
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
		}
		else
				throw new NameNotFoundException(13, strQueryName);

	}

	/**
	* Method for executing a SELECT sentence in the database, it's invoked by GCQS's kernel
	* The database method will be executed using ResultSet.TYPE_FORWARD_ONLY mode
	*
	* @return Whether the execution has been successfull or not
	*/
	public boolean execute() throws GcqsQuerySystemException
	{

		// Forward-only browsing is the default; scrollable modes must go through execute(int).
		return execute(ResultSet.TYPE_FORWARD_ONLY);

	}

	/**
	* Method for executing a SELECT sentence in the database it's invoked by GCQS's kernel
	*
	* @param nBrowseMode Browse mode used when executing the sentence
	* @return Whether the execution has been successful or not
	*/
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{

		// Unlike the three-argument overload, this one does not call closeStatements first. It
		// works with the arguments and connection left by init or setConnection, and prepare
		// replaces the reference held in ps.
		try
		{

			// Execute the method
			prepare(nBrowseMode);
			// executeQuerys either sets vResultSet and returns true or throws, so this path never
			// returns false.
			return executeQuerys();

		}
		catch(GcqsQuerySystemException ex)
		{

			// Rethrown as is, so codes chosen deeper down reach the kernel unchanged: 6 for a
			// wrong number of argument blocks, 1 for a wrong number of arguments, and -2 for
			// conversion failures.
			throw ex;

		}
		catch(SQLException ex)
		{

			// SQL failures from prepare, such as a failed pool checkout turned into SQLException
			// or a statement the driver refuses to prepare, are wrapped with code -1 and the
			// exception text.
			throw new GcqsQuerySystemException(-1, ex.toString()); 

		}

	}

	/**
	* Method for executing a SELECT sentence in the database
	*
	* @param strMethod The required method name
	* @param vArgumentsParam The required method arguments
	* @return Whether the execution has been sucessful or not
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		 
		// Delegates with forward-only browsing, the same default execute() uses.
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);

	}

	/**
	* Method for executing a SELECT sentence in the database
	*
	* @param strMethod The required method name
	* @param vArgumentsParam The required method arguments
	* @param nBrowseMode Browse mode used when executing the sentence
	* @return Whether the execution has been sucessful or not
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{

		try
		{

			// Runs before the new arguments are stored. It closes the previous statement, which by
			// JDBC also closes its ResultSet, and returns any pool connection, so prepare below
			// checks out a fresh one; a lent connection is kept. If closing fails, the
			// SQLException is wrapped below with code -1 and nothing is executed.
			closeStatements();

			// Execute the method
			strMethodName = strMethod;
			// Replaces the arguments given to init; the same size checks as in execute(int) apply
			// in prepare and executeQuerys.
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();

		}
		catch(GcqsQuerySystemException ex)
		{

			throw ex; 

		}
		catch(SQLException ex)
		{

			// Covers failures of closeStatements as well as of prepare, all reported with code -1.
			throw new GcqsQuerySystemException(-1, ex.toString());

		}

	}

	/**
	* Get the result of the last SELECT sentence executed in the database
	*
	* @return A Vector containg the resultsets obtained when the sentences were executed
	*/
	public Vector getResults()
	{

		// Returns the live nested Vector, not a copy: one element, itself a Vector holding the
		// query name at index 0 and the ResultSet at index 1. It is null until an execute
		// succeeds. After a later failed execute it still holds the last successful result, whose
		// ResultSet may by then be closed.
		return vResultSet;

	}

	/**
	* Close all the open prepared or callable statments of the object
	*/
	public void closeStatements() throws SQLException
	{

		// Reset so that the message built below describes only this call.
		strError = new String();
		boolean bError = false;

		try
		{

			// With no statement yet, or after an earlier close, this step does nothing, and the
			// method goes on to release the connection.
			if(ps != null)
				ps.close();

		}
		catch(SQLException sqlex)
		{

			// The message carries the driver text, the vendor error code and the SQLState, ending
			// in CRLF, and becomes the text of the SQLException thrown at the end.
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;

		}
		// Cleared even when close failed, so a later call does not try to close the same statement
		// again.
		ps = null;

		// Close all the open connections
		if(!bError && closeConnections()) return;

		// Reached in two cases. If the statement close failed, the short-circuit skipped
		// closeConnections, so the connection is still held. If freeing the pool connection
		// failed, closeConnections replaced strError with its own message.
		throw new java.sql.SQLException(strError);

	}

	/**
	* Prepare the database sentence using the given browse mode
	*
	* @param nBrowseMode Browse mode used when preparing the sentence
	* @throws SQLException
	* @throws GcqsQuerySystemException
	*/
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{

		// vArguments holds one argument block per query and this executor has a single query. Any
		// other size, including an empty Vector, fails with code 6 before a connection is taken.
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		
		// openConnections reports failure through strError rather than throwing, so its message is
		// turned into an SQLException here, which execute wraps with code -1.
		if(!openConnections()) throw new SQLException(strError);

		// Two SELECTs with the same column list are joined by UNION ALL. The first returns
		// principal orders (ID_OT_PRINCIPAL = 0) whose element is the given element or lies below
		// it, walking parents with CONNECT BY, whose NUM_OT equals the given number and whose
		// generation time is inside the window. The second returns orders whose ID_OT_PRINCIPAL is
		// an ID found by that same filter. Tasks and weld documents are outer-joined, so an order
		// with three tasks gives at least three rows. ALARM_AMA and ALARM_ROJA yield 'VERD' when
		// the state matches MAN_OT_ESTADO_CERR or MAN_OT_ESTADO_CANC, since their subquery then
		// returns no row.
		String sQuery = "SELECT DISTINCT "+
		"CENMAN_EM_ORDEN_TRABAJO.ID_OT, "+
		"CENMAN_EM_ORDEN_TRABAJO.NUM_OT, "+
		"CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO, "+
		"CENMAN_EM_ORDEN_TRABAJO.FEC_CANCELACION_OT as fec_cancelacion, "+
		"NVL((SELECT CENMAN_INV_AGRUPACION.DES_AGRUPACION "+
		"FROM CENBDE_V_ELEMENTOS,CENMAN_INV_AGRUPACION "+
		"WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS "+
		"AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION), "+
		" (select nom_funcional from cenbde_v_elementos "+
		"where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos)) AS NOM_FUNCIONAL, "+
		" (SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL FROM CENMAN_INV_ELEMENTOS,CENBDE_V_ELEMENTOS "+
		"WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_PLANTA AND "+
		"CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA) AS PLANTA, "+
		"CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, "+
		"CENBDT_TRASLATE_VIEWID('M0R','DES',CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO,'LAN_i18N') AS DES_ESTADO, COD_MOTIVO, "+
		"CENBDT_TRASLATE_VIEWID('M0V','DES',CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO,'LAN_i18N') AS DES_MOTIVO, "+
		"CENBDT_TRASLATE_VIEWID('I0G','DES',CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM,'LAN_i18N') AS DES_TIPO_AISLAM, "+
		"CENBDT_TRASLATE_VIEWID('M0D','DES',CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD,'LAN_i18N') AS DES_PRIORIDAD, "+
		"CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC, "+
		"(SELECT CENBDT_TRASLATE_TEXT(descripcion,'LAN_i18N') AS descripcion FROM TABLE(CAST(CENMAN_F_GET_MAINT_GROUP((decode(cenman_em_orden_trabajo.id_agrupacion,null, "+
		"(select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and(num_orden = 1 or num_orden is null)), "+
		"(select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion)))) AS CENBDT_V_EM_SERVICIOS_T_TABLE)) "+
		"where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC) AS DES_SERV_EJEC, "+
		"CENBDT_TRASLATE_VIEWID('M09','DES',CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO,'LAN_i18N') AS DES_EQUIP_TBJO, "+
		"CENBDT_TRASLATE_VIEWID('M0C','DES',CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP,'LAN_i18N') AS DES_CONDIC_OP, "+
		"CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK, "+
		"CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS AS FEC_PREV_INICIO, "+
		"CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS AS FEC_PREV_FINAL, "+
		"(SELECT DISTINCT CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA "+
		"FROM CENBDT_V_CONTRATA_EMPRESA WHERE CENBDT_V_CONTRATA_EMPRESA.CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA) AS DES_CONTRATISTA, "+
		"(SELECT CENMAN_PEDIDO.COD_PEDIDO FROM CENMAN_PEDIDO "+
		"WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO) AS COD_PEDIDO, "+
		"(SELECT CENMAN_EM_PROYECTO.DES_PROYECTO FROM CENMAN_EM_PROYECTO "+
		"WHERE CENMAN_EM_PROYECTO.ID_PROYECTO = CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO) AS COD_PROYECTO, "+
		"CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS, "+
		"CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS, "+
		"(SELECT CENBDT_TRASLATE_TEXT(descripcion,'LAN_i18N') AS descripcion FROM TABLE(CAST(CENMAN_F_GET_MAINT_GROUP((decode(cenman_em_orden_trabajo.id_agrupacion,null, "+
		"(select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and(num_orden = 1 or num_orden is null)), "+
		"(select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion)))) AS CENBDT_V_EM_SERVICIOS_T_TABLE)) "+
		"where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC) AS DES_SERV_SOLIC, "+
		"(SELECT CENBDT_V_USUARIOS.DESCRIPCION FROM CENBDT_V_USUARIOS WHERE "+
		"CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO) AS DES_SOLICITANTE, "+
		"(SELECT RTRIM(XMLAGG(XMLELEMENT(E,(CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO || ','))).EXTRACT('//text()'),',') "+
		"FROM CENMAN_EM_OT_DOC_INT, CENMAN_EM_DOCUMENTO_INT "+
		"WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT(+) "+
		"AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO(+) "+
		"AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? ) || ',' || "+
		"(SELECT RTRIM(XMLAGG(XMLELEMENT(E,(COD_DOCUMENTO || ','))).EXTRACT('//text()'),',') "+
		"FROM CENMAN_EM_DOCUMENTO_INT where id_documento IN (SELECT DISTINCT(ID_DOCUMENTO) "+
		"FROM CENMAN_EM_OT_DOC_INT_25K WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT_25K.ID_OT(+))) AS DES_DOCUMENTO, "+
		"(SELECT CENMAN_PERSONAL.NOMBRE FROM CENMAN_PERSONAL WHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE) AS NOMBRE, "+
		"(SELECT CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO FROM CENMAN_EM_TIPO_TBJO WHERE "+
		"CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO) AS TIPO_TRABAJO, "+
		"NVL((SELECT CENMAN_INV_AGRUPACION.COD_AGRUPACION FROM CENMAN_INV_AGRUPACION "+
		"WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION), "+
		"(select cod_funcional from cenbde_v_elementos where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos)) AS ELEMENTO, "+
		"NVL((SELECT AGRUP.COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS AGRUP,CENMAN_INV_AGRUPACION "+
		"WHERE AGRUP.ID_SECUENCIAL_ELEMENTOS=CENMAN_INV_AGRUPACION .ID_SECUENCIAL_ELEMENTOS AND CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION), "+
		"(select cod_funcional from cenbde_v_elementos where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos)) AS ELEMENTO_OPE, "+
		"(SELECT CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
		"OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO) AS COD_ACCION_MTO, "+
		"(SELECT CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA FROM CENMAN_EM_ACCION_MANTENIMIENTO "+
		"WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
		"OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO) AS NUM_TAREA, "+
		"CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA, "+
		"CENMAN_EM_ORDEN_TRABAJO.FLG_RELEVANTE, "+
		"DECODE(CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS,NULL,0,1) AS FLG_IMPRESA, "+
		"CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS, "+
		"CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT, "+
		"CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS, "+
		"CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS, "+
		"CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS, "+
		"HORAS_PERSONAL_PROPIO, "+
		"(NVL(HORAS_UNIDADES_OBRA,0) + NVL(HORAS_TANTO_ALZADO,0) + NVL(HORAS_PERSONAL_EXTERNO,0)) AS HORAS_PERSONAL_EXTERNO, "+
		"(NVL(COSTE_MATERIAL_PROPIO_GENERALE,0) +NVL(COSTE_MATERIAL_PROPIO_ESPECIFI,0)) AS COSTE_MATERIAL_PROPIO, "+
		"(Nvl(Coste_Material_Externo,0) + " +
		"Nvl((Select Sum(Nvl(Estimated_Unit_Price * Received,0)) " +
		"From Cenman_Em_Ot_Master_Srf,Cenman_Em_Ot_Detail_Srf " +
		"Where Cenman_Em_Ot_Master_Srf.Work_Order = Cenman_Em_Orden_Trabajo.Num_Ot " +
		"And Cenman_Em_Ot_Master_Srf.Srf_Number = Cenman_Em_Ot_Detail_Srf.Sn " +
		"And Cenman_Em_Ot_Master_Srf.State In('PLAN','COMP')),0)) As Coste_Material_Externo, " +
		"NVL(COSTE_PERSONAL_PROPIO,0) AS COSTE_PERSONAL_PROPIO, "+
		"(NVL(COSTE_PERSONAL_CONTRATA_TTO_AL,0) +NVL(COSTE_PERSONAL_CONTRATA_ADMINI,0)) AS COSTE_CONTRATA, "+
		"NVL(COSTE_UNIDADES_OBRA,0) AS COSTE_UNIDADES_OBRA, "+
		"TRIM(CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES) AS OBSERVACIONES, "+
		"(SELECT CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD FROM CENMAN_EM_SOLICITUD_TRABAJO WHERE CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD = CENMAN_EM_ORDEN_TRABAJO.ID_SOLICITUD) AS NUM_SOLICITUD, "+
		"(SELECT CENMAN_EM_OT_ELEMENTOS.INFORME "+
		"FROM CENMAN_EM_OT_ELEMENTOS "+
		"WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
		"AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL "+
		"UNION ALL "+
		"SELECT ? "+
		"FROM DUAL "+
		"WHERE CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL "+
		") AS INFORME, "+
		"NVL(COSTE_OTROS_PROPIO,0) AS COSTE_OTROS_PROPIO, "+
		"NVL(COSTE_OTROS_EXTERNO,0) AS COSTE_OTROS_EXTERNO, "+
		"CENBDT_TRASLATE_VIEWID('M63','DES',CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP,'LAN_i18N') AS DES_TIPO_PRESUP, "+
		"(SELECT EXPEDIENTE "+ 
		"FROM CENMAN_PEDIDO "+
		"WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO) AS EXPEDIENTE, "+
		"DECODE((SELECT COUNT(ID_PARADA) FROM CENMAN_EM_OT_LISTA_PARADAS "+
		"WHERE CENMAN_EM_OT_LISTA_PARADAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT),0,0,1)AS FLG_PARADA, "+
		"(SELECT SUM(HRS_PARADA) FROM CENMAN_EM_OT_PARADAS,CENMAN_EM_OT_LISTA_PARADAS "+ 
		"WHERE CENMAN_EM_OT_PARADAS.ID_PARADA = CENMAN_EM_OT_LISTA_PARADAS.ID_PARADA "+
		"AND CENMAN_EM_OT_LISTA_PARADAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT)AS HRS_PARADA, "+
		"(SELECT COD_PERSONAL FROM CENMAN_PERSONAL WHERE DOC_SOLD.ID_PERSONAL = CENMAN_PERSONAL.ID_PERSONAL) AS COD_PERSONAL, "+
		"CENBDT_TRASLATE_VIEWID('M89','DES',DOC_SOLD.RESULTADO_SOLDADURA,'LAN_i18N') AS RESULTADO, "+
		"(SELECT COD_DOCUM FROM CENBDT_DOCUMENTOS WHERE CENBDT_DOCUMENTOS.ID_DOCUM = DOC_SOLD.ID_DOCUM) AS COD_DOCUM, "+
		"CENBDT_TRASLATE_VIEWID('I0G','DES',CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM,'LAN_i18N') AS AISLAMIENTO, "+
		"CENMAN_EM_ORDEN_TRABAJO.FINANCIAL_YEAR_CODE, "+
		"(SELECT SUM(NUM_HORAS) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS PREV_HORAS, "+
		"NVL((SELECT SUM(IMP_TOTAL) FROM CENMAN_EM_OT_PR_MATERIAL WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND cod_ambito = 'PROPIO'),0) + "+
		"NVL((SELECT SUM(CAN_PREVISTA * IMP_UNITARIO) FROM CENMAN_EM_OT_PR_REPUESTOS WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT),0) AS PREV_COSTE_MATERIAL, "+
		"(SELECT SUM(NUM_HORAS * IMP_HORA) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS PREV_COSTE_PROPIO,FLG_FUERA_PLAZO, "+
		"((NVL(COSTE_MATERIAL_PROPIO_GENERALE,0) + "+
		" NVL(COSTE_MATERIAL_PROPIO_ESPECIFI,0)) + "+
		" NVL(coste_material_externo,0) + "+
		" NVL(coste_personal_propio,0) + "+
		" (NVL(COSTE_PERSONAL_CONTRATA_TTO_AL,0) "+
		" + NVL(COSTE_PERSONAL_CONTRATA_ADMINI,0)) + "+
		" NVL(coste_unidades_obra,0) + "+
		" NVL(coste_otros_propio,0) + "+
		" NVL(coste_otros_externo,0)) as TOTAL_IMPORTES_OT, "+
		"(DECODE(SIGN((SELECT FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_AMA FROM "+ 
		" CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
		" AND COD_ESTADO <> "+
		" (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR' "+ 
		" ) "+
		" AND COD_ESTADO <> "+
		" (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC' "+ 
		" )) - SYSDATE),-1,'AMA','VERD')) AS ALARM_AMA, "+ 
		"(DECODE(SIGN((SELECT FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_ROJ FROM "+ 
		" CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
		" AND COD_ESTADO <> "+
		" (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR' "+ 
		" ) "+
		" AND COD_ESTADO <> "+
		" (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC' "+ 
		" )) - SYSDATE),-1,'ROJ','VERD')) AS ALARM_ROJA, "+
		" (select descripcion from CENBDT_V_MAN_ATRIBUIBLE where codigo = cenman_em_orden_trabajo.cod_atribuible) as des_atribuible, "+
		"(SELECT RTRIM(XMLAGG(XMLELEMENT(E,(CENBDT_DOCUMENTOS.COD_DOCUM || ','))).EXTRACT('//text()'),',')  "+
		"FROM CENBDT_DOC_ENTIDADES_DOCUM,CENBDT_DOCUMENTOS,CENBDT_DOC_TIPO_ENTIDAD "+
		"WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT=CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDAD(+) "+
		"And Cenbdt_Doc_Entidades_Docum.Id_Docum = Cenbdt_Documentos.Id_Docum " +
		"AND CENBDT_DOC_ENTIDADES_DOCUM.ID_TIPO_ENTIDAD = CENBDT_DOC_TIPO_ENTIDAD.ID_TIPO_ENTIDAD "+
		"AND CENBDT_DOC_TIPO_ENTIDAD.COD_TIPO_ENTIDAD =(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_entity_OT')) AS DES_DOCUMENTO_EXT, "+
		" CENMAN_EM_ORDEN_TRABAJO.NUM_OT_EXTERNO,ID_USUARIO_INGEN_MOBILE,(SELECT NAME FROM GCSS_USER WHERE USER_ID = ID_USUARIO_INGEN_MOBILE) AS NOM_USUARIO_MOVILIDAD, "+
		" (SELECT COUNT(*) FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM_PARTES, "+
		" (SELECT COUNT(*) FROM CENMAN_EM_OT_DOC_EXT WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND FLG_ENVIAR_MOBILE = 1) AS NUM_DOC_EXT, "+
		" (SELECT COUNT(*) FROM CENMAN_EM_OT_DOC_INT WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND FLG_ENVIAR_MOBILE = 1) AS NUM_DOC_INT, "+
		" (Select Cod_Grupo_Tec From Cenman_Em_Accion_Mantenimiento " +
		" WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO) as PM_BLOCK_CODE, " +
		" (Select Descripcion From Cenbdt_V_Grupo_Tecnico,Cenman_Em_Accion_Mantenimiento " +
		" Where Cenman_Em_Accion_Mantenimiento.Id_Accion_Mto = Cenman_Em_Orden_Trabajo.Id_Accion_Mto " +
		" and Cenbdt_V_Grupo_Tecnico.codigo = Cenman_Em_Accion_Mantenimiento.cod_grupo_tec) AS DESC_PM_BLOCK_CODE, " +
		" (SELECT COUNT(ID_PERM_TRABAJO) AS NUM_PTS FROM CENMAN_EM_OT_PERM_TRAB_DATA WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM_PTS,NUM_OT_RELAC, "+
		" FECHA_ENVIO_SAP,ESTADO_AUTOR_OT,ESTADO_EJEC_OT,ESTADO_CUMPLIM_OT,CENMAN_EM_ORDEN_TRABAJO.AVANCE AS AVANCE_OT, "+
		" CENMAN_EM_OT_TAREAS.ID_TAREA, "+
		" CENMAN_EM_OT_TAREAS.NUM_TAREA AS NUM_TAREA_TAREA, "+
		" CENMAN_EM_OT_TAREAS.DES_TAREA, "+
		" CENMAN_EM_OT_TAREAS.FEC_PREV_INICIO_TS AS FEC_PREV_INICIO_TS_TAREA, "+
		" CENMAN_EM_OT_TAREAS.FEC_PREV_FINAL_TS AS FEC_PREV_FINAL_TS_TAREA, "+
		" CENMAN_EM_OT_TAREAS.FEC_REAL_INICIO_TS AS FEC_REAL_INICIO_TS_TAREA, "+
		" CENMAN_EM_OT_TAREAS.FEC_REAL_FINAL_TS AS FEC_REAL_FINAL_TS_TAREA, "+
		" CENMAN_EM_OT_TAREAS.AVANCE,CENMAN_EM_OT_TAREAS.COD_ESTADO as COD_ESTADO_TAREA, "+
		" decode(mod(num_ot,100),0,1,2) as nivel, "+
		" decode(ID_TAREA,null,0,1) as nivel_tarea, "+
		"(SELECT COUNT(*) FROM CENBDT_DOC_ENTIDADES_DOCUM WHERE ID_TIPO_ENTIDAD =(SELECT ID_TIPO_ENTIDAD FROM CENBDT_DOC_TIPO_ENTIDAD WHERE COD_TIPO_ENTIDAD =(select valor from cenbdt_global_cte where global_cte = 'MAN_entity_OT')) AND ID_ENTIDAD = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM_DOCS_ADJUNTOS_OT, "+
		"(SELECT COUNT(*) FROM CENBDT_DOC_ENTIDADES_DOCUM WHERE ID_TIPO_ENTIDAD =(SELECT ID_TIPO_ENTIDAD FROM CENBDT_DOC_TIPO_ENTIDAD WHERE COD_TIPO_ENTIDAD =(select valor from cenbdt_global_cte where global_cte = 'MAN_OT_TAR')) AND ID_ENTIDAD = CENMAN_EM_OT_TAREAS.ID_TAREA) AS NUM_DOCS_ADJUNTOS_TAREA, "+
		"FEC_DESCARGA_RONDA,DENOMINACION,COD_EQUIP_TBJO,(SELECT COD_PERSONAL FROM CENMAN_PERSONAL WHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE) AS COD_RESPONSABLE,ID_PROYECTO,ID_PLANTA," +
		" (select descripcion from CENBDT_V_MAN_ESTADO_TAREA_OT where codigo = CENMAN_EM_OT_TAREAS.COD_ESTADO) as des_estado_tarea," +
		"CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA,FLG_STATEMENT_SEND, "+
		"FLG_PCI_REQUERIDO, COD_ETIQUETA, CENBDT_TRASLATE_VIEWID('M4I', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ETIQUETA , 'LAN_i18N') AS DES_ETIQUETA, "+
		"CENMAN_EM_ORDEN_TRABAJO.ID_OT_PRINCIPAL, DECODE(CENMAN_EM_ORDEN_TRABAJO.ID_OT_PRINCIPAL, 0, (select valor from cenbdt_global_cte where global_cte = 'MAN_TIPO_OT_PRINCIPAL'), (select valor from cenbdt_global_cte where global_cte = 'MAN_TIPO_OT_AUXILIAR')) AS COD_TIPO_OT, CENMAN_EM_ORDEN_TRABAJO.FLG_OT_BLOQUEADA "+
		"FROM CENMAN_EM_ORDEN_TRABAJO,CENMAN_EM_OT_ELEMENTOS, "+
		"(SELECT ID_PERSONAL,RESULTADO_SOLDADURA,ID_DOCUM,ID_ENTIDAD FROM CENMAN_EM_OT_SOLDADURA,CENBDT_DOC_ENTIDADES_DOCUM,CENMAN_EM_ORDEN_TRABAJO "+
		"WHERE CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDADES_DOCUM = CENMAN_EM_OT_SOLDADURA.ID_ENTIDADES_DOCUM "+
		"AND CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDAD = CENMAN_EM_ORDEN_TRABAJO.ID_OT) DOC_SOLD,CENMAN_EM_OT_TAREAS "+
		"WHERE  "+
		" EXISTS(SELECT 1 FROM CENBDE_ELEMENTOS VELEM "+
		" WHERE id_secuencial_elementos = ? "+
		" START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "+
		" CONNECT BY PRIOR VELEM.COD_FUNCIONAL_PADRE = VELEM.COD_FUNCIONAL) "+
		" AND"+
		"(CENMAN_EM_ORDEN_TRABAJO.NUM_OT= ? ) "+
		" AND((TO_DATE(TO_CHAR(CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS,'DD-MON-YYYY HH24.MI.SS'),'DD-MON-YYYY HH24.MI.SS')) >= ? AND"+
		"(TO_DATE(TO_CHAR(CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS,'DD-MON-YYYY HH24.MI.SS'),'DD-MON-YYYY HH24.MI.SS')) <= ? ) "+
		"AND"+
		"(CENMAN_EM_ORDEN_TRABAJO.ID_OT = DOC_SOLD.ID_ENTIDAD(+)) "+
		"and CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT "+
		"AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_TAREAS.ID_OT(+) "+
		"AND ID_OT_PRINCIPAL = 0 "+
		"union all "+
		"SELECT DISTINCT "+
		"CENMAN_EM_ORDEN_TRABAJO.ID_OT, "+
		"CENMAN_EM_ORDEN_TRABAJO.NUM_OT, "+
		"CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO, "+
		"CENMAN_EM_ORDEN_TRABAJO.FEC_CANCELACION_OT as fec_cancelacion, "+
		"NVL((SELECT CENMAN_INV_AGRUPACION.DES_AGRUPACION "+
		"FROM CENBDE_V_ELEMENTOS,CENMAN_INV_AGRUPACION "+
		"WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS "+
		"AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION), "+
		" (select nom_funcional from cenbde_v_elementos "+
		"where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos)) AS NOM_FUNCIONAL, "+
		" (SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL FROM CENMAN_INV_ELEMENTOS,CENBDE_V_ELEMENTOS "+
		"WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_PLANTA AND "+
		"CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA) AS PLANTA, "+
		"CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, "+
		"CENBDT_TRASLATE_VIEWID('M0R','DES',CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO,'LAN_i18N') AS DES_ESTADO, COD_MOTIVO, "+
		"CENBDT_TRASLATE_VIEWID('M0V','DES',CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO,'LAN_i18N') AS DES_MOTIVO, "+
		"CENBDT_TRASLATE_VIEWID('I0G','DES',CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM,'LAN_i18N') AS DES_TIPO_AISLAM, "+
		"CENBDT_TRASLATE_VIEWID('M0D','DES',CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD,'LAN_i18N') AS DES_PRIORIDAD, "+
		"CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC, "+
		"(SELECT CENBDT_TRASLATE_TEXT(descripcion,'LAN_i18N') AS descripcion FROM TABLE(CAST(CENMAN_F_GET_MAINT_GROUP((decode(cenman_em_orden_trabajo.id_agrupacion,null, "+
		"(select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and(num_orden = 1 or num_orden is null)), "+
		"(select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion)))) AS CENBDT_V_EM_SERVICIOS_T_TABLE)) "+
		"where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC) AS DES_SERV_EJEC, "+
		"CENBDT_TRASLATE_VIEWID('M09','DES',CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO,'LAN_i18N') AS DES_EQUIP_TBJO, "+
		"CENBDT_TRASLATE_VIEWID('M0C','DES',CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP,'LAN_i18N') AS DES_CONDIC_OP, "+
		"CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK, "+
		"CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS AS FEC_PREV_INICIO, "+
		"CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS AS FEC_PREV_FINAL, "+
		"(SELECT DISTINCT CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA "+
		"FROM CENBDT_V_CONTRATA_EMPRESA "+
		"WHERE  "+
		"CENBDT_V_CONTRATA_EMPRESA.CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA) AS DES_CONTRATISTA, "+
		"(SELECT CENMAN_PEDIDO.COD_PEDIDO FROM CENMAN_PEDIDO "+
		"WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO) AS COD_PEDIDO, "+
		"(SELECT CENMAN_EM_PROYECTO.DES_PROYECTO "+
		"FROM CENMAN_EM_PROYECTO "+
		"WHERE CENMAN_EM_PROYECTO.ID_PROYECTO = CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO) AS COD_PROYECTO, "+
		"CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS, "+
		"CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS, "+
		"(SELECT CENBDT_TRASLATE_TEXT(descripcion,'LAN_i18N') AS descripcion FROM TABLE(CAST(CENMAN_F_GET_MAINT_GROUP((decode(cenman_em_orden_trabajo.id_agrupacion,null, "+
		"(select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and(num_orden = 1 or num_orden is null)), "+
		"(select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion)))) AS CENBDT_V_EM_SERVICIOS_T_TABLE)) "+
		"where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC) AS DES_SERV_SOLIC, "+
		"(SELECT CENBDT_V_USUARIOS.DESCRIPCION FROM CENBDT_V_USUARIOS WHERE "+
		"CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO) AS DES_SOLICITANTE, "+
		"(SELECT RTRIM(XMLAGG(XMLELEMENT(E,(CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO || ','))).EXTRACT('//text()'),',') "+
		"FROM CENMAN_EM_OT_DOC_INT,CENMAN_EM_DOCUMENTO_INT "+
		"WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT(+) "+
		"AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO(+) "+
		"AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? ) || ',' || "+
		"(SELECT RTRIM(XMLAGG(XMLELEMENT(E,(COD_DOCUMENTO || ','))).EXTRACT('//text()'),',') "+
		"FROM CENMAN_EM_DOCUMENTO_INT where id_documento IN "+
		"(SELECT DISTINCT(ID_DOCUMENTO) "+
		"FROM CENMAN_EM_OT_DOC_INT_25K "+ 
		"WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT_25K.ID_OT(+))) "+
		"AS DES_DOCUMENTO, "+
		"(SELECT CENMAN_PERSONAL.NOMBRE FROM CENMAN_PERSONAL "+
		"WHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE) AS NOMBRE, "+
		"(SELECT CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO FROM "+
		"CENMAN_EM_TIPO_TBJO WHERE  "+
		"CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO) AS TIPO_TRABAJO, "+
		"NVL((SELECT CENMAN_INV_AGRUPACION.COD_AGRUPACION "+
		"FROM CENMAN_INV_AGRUPACION "+
		"WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION), "+
		"(select cod_funcional from cenbde_v_elementos "+
		"where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos)) AS ELEMENTO, "+
		"NVL((SELECT AGRUP.COD_FUNCIONAL "+
		"FROM CENBDE_V_ELEMENTOS AGRUP,CENMAN_INV_AGRUPACION "+
		"WHERE AGRUP.ID_SECUENCIAL_ELEMENTOS=CENMAN_INV_AGRUPACION .ID_SECUENCIAL_ELEMENTOS "+
		"AND CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION), "+
		"(select cod_funcional from cenbde_v_elementos "+
		"where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos)) AS ELEMENTO_OPE, "+
		"(SELECT CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO  "+
		"FROM CENMAN_EM_ACCION_MANTENIMIENTO  "+
		"WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO  "+
		"OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO) AS COD_ACCION_MTO, "+
		"(SELECT CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA  "+
		"FROM CENMAN_EM_ACCION_MANTENIMIENTO  "+
		"WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO  "+
		"OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO) AS NUM_TAREA, "+
		"CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA, "+
		"CENMAN_EM_ORDEN_TRABAJO.FLG_RELEVANTE, "+
		"DECODE(CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS,NULL,0,1) AS FLG_IMPRESA, "+
		"CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS, "+
		"CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT, "+
		"CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS, "+
		"CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS, "+
		"CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS, "+
		"HORAS_PERSONAL_PROPIO, "+
		"(NVL(HORAS_UNIDADES_OBRA,0) + NVL(HORAS_TANTO_ALZADO,0) + NVL(HORAS_PERSONAL_EXTERNO,0)) AS HORAS_PERSONAL_EXTERNO, "+
		"(NVL(COSTE_MATERIAL_PROPIO_GENERALE,0) +NVL(COSTE_MATERIAL_PROPIO_ESPECIFI,0)) AS COSTE_MATERIAL_PROPIO, "+
		"(Nvl(Coste_Material_Externo,0) + " +
		"Nvl((Select Sum(Nvl(Estimated_Unit_Price * Received,0)) " +
		"From Cenman_Em_Ot_Master_Srf,Cenman_Em_Ot_Detail_Srf " +
		"Where Cenman_Em_Ot_Master_Srf.Work_Order = Cenman_Em_Orden_Trabajo.Num_Ot " +
		"And Cenman_Em_Ot_Master_Srf.Srf_Number = Cenman_Em_Ot_Detail_Srf.Sn " +
		"And Cenman_Em_Ot_Master_Srf.State In('PLAN','COMP')),0)) As Coste_Material_Externo, " +
		"NVL(COSTE_PERSONAL_PROPIO,0) AS COSTE_PERSONAL_PROPIO, "+
		"(NVL(COSTE_PERSONAL_CONTRATA_TTO_AL,0) +NVL(COSTE_PERSONAL_CONTRATA_ADMINI,0)) AS COSTE_CONTRATA, "+
		"NVL(COSTE_UNIDADES_OBRA,0) AS COSTE_UNIDADES_OBRA, "+
		"TRIM(CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES) AS OBSERVACIONES, "+
		"(SELECT CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD FROM CENMAN_EM_SOLICITUD_TRABAJO WHERE CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD = CENMAN_EM_ORDEN_TRABAJO.ID_SOLICITUD) AS NUM_SOLICITUD, "+
		"(SELECT CENMAN_EM_OT_ELEMENTOS.INFORME "+
		"FROM CENMAN_EM_OT_ELEMENTOS "+
		"WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
		"AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL "+
		"UNION ALL "+
		"SELECT ? "+
		"FROM DUAL "+
		"WHERE CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL "+
		") AS INFORME, "+
		"NVL(COSTE_OTROS_PROPIO,0) AS COSTE_OTROS_PROPIO, "+
		"NVL(COSTE_OTROS_EXTERNO,0) AS COSTE_OTROS_EXTERNO, "+
		"CENBDT_TRASLATE_VIEWID('M63','DES',CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP,'LAN_i18N') AS DES_TIPO_PRESUP, "+
		"(SELECT EXPEDIENTE "+
		"FROM CENMAN_PEDIDO "+
		"WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO) AS EXPEDIENTE, "+
		"DECODE((SELECT COUNT(ID_PARADA) FROM CENMAN_EM_OT_LISTA_PARADAS  "+
		"WHERE CENMAN_EM_OT_LISTA_PARADAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT),0,0,1)AS FLG_PARADA, "+
		"(SELECT SUM(HRS_PARADA) FROM CENMAN_EM_OT_PARADAS,CENMAN_EM_OT_LISTA_PARADAS "+ 
		"WHERE CENMAN_EM_OT_PARADAS.ID_PARADA = CENMAN_EM_OT_LISTA_PARADAS.ID_PARADA "+
		"AND CENMAN_EM_OT_LISTA_PARADAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT)AS HRS_PARADA, "+
		"(SELECT COD_PERSONAL FROM CENMAN_PERSONAL WHERE DOC_SOLD.ID_PERSONAL = CENMAN_PERSONAL.ID_PERSONAL) AS COD_PERSONAL, "+
		"CENBDT_TRASLATE_VIEWID('M89','DES',DOC_SOLD.RESULTADO_SOLDADURA,'LAN_i18N') AS RESULTADO, "+
		"(SELECT COD_DOCUM FROM CENBDT_DOCUMENTOS WHERE CENBDT_DOCUMENTOS.ID_DOCUM = DOC_SOLD.ID_DOCUM) AS COD_DOCUM, "+
		"CENBDT_TRASLATE_VIEWID('I0G','DES',CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM,'LAN_i18N') AS AISLAMIENTO, "+
		"CENMAN_EM_ORDEN_TRABAJO.FINANCIAL_YEAR_CODE, "+
		"(SELECT SUM(NUM_HORAS) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS PREV_HORAS, "+
		"NVL((SELECT SUM(IMP_TOTAL) FROM CENMAN_EM_OT_PR_MATERIAL WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND cod_ambito = 'PROPIO'),0) + "+
		"NVL((SELECT SUM(CAN_PREVISTA * IMP_UNITARIO) FROM CENMAN_EM_OT_PR_REPUESTOS WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT),0) AS PREV_COSTE_MATERIAL, "+
		"(SELECT SUM(NUM_HORAS * IMP_HORA) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS PREV_COSTE_PROPIO,FLG_FUERA_PLAZO, "+
		"((NVL(COSTE_MATERIAL_PROPIO_GENERALE,0) + "+ 
		" NVL(COSTE_MATERIAL_PROPIO_ESPECIFI,0)) + "+ 
		" NVL(coste_material_externo,0) + "+ 
		" NVL(coste_personal_propio,0) + "+ 
		" (NVL(COSTE_PERSONAL_CONTRATA_TTO_AL,0) "+ 
		" + NVL(COSTE_PERSONAL_CONTRATA_ADMINI,0)) + "+ 
		" NVL(coste_unidades_obra,0) + "+ 
		" NVL(coste_otros_propio,0) + "+ 
		" NVL(coste_otros_externo,0)) as TOTAL_IMPORTES_OT, "+
		"(DECODE(SIGN((SELECT FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_AMA FROM "+ 
		" CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
		" AND COD_ESTADO <> "+
		" (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR' "+ 
		" ) "+
		" AND COD_ESTADO <> "+
		" (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC' "+ 
		" )) - SYSDATE),-1,'AMA','VERD')) AS ALARM_AMA, "+ 
		"(DECODE(SIGN((SELECT FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_ROJ FROM "+ 
		" CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
		" AND COD_ESTADO <> "+
		" (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR' "+ 
		" ) "+
		" AND COD_ESTADO <> "+
		" (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC' "+ 
		" )) - SYSDATE),-1,'ROJ','VERD')) AS ALARM_ROJA, "+
		" (select descripcion from CENBDT_V_MAN_ATRIBUIBLE where codigo = cenman_em_orden_trabajo.cod_atribuible) as des_atribuible, "+
		"(SELECT RTRIM(XMLAGG(XMLELEMENT(E,(CENBDT_DOCUMENTOS.COD_DOCUM || ','))).EXTRACT('//text()'),',')  "+
		"FROM CENBDT_DOC_ENTIDADES_DOCUM,CENBDT_DOCUMENTOS,CENBDT_DOC_TIPO_ENTIDAD "+
		"WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT=CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDAD(+) "+
		"And Cenbdt_Doc_Entidades_Docum.Id_Docum = Cenbdt_Documentos.Id_Docum "+
		"AND CENBDT_DOC_ENTIDADES_DOCUM.ID_TIPO_ENTIDAD = CENBDT_DOC_TIPO_ENTIDAD.ID_TIPO_ENTIDAD "+
		"AND CENBDT_DOC_TIPO_ENTIDAD.COD_TIPO_ENTIDAD =(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_entity_OT')) AS DES_DOCUMENTO_EXT, "+
		"CENMAN_EM_ORDEN_TRABAJO.NUM_OT_EXTERNO,ID_USUARIO_INGEN_MOBILE,(SELECT NAME FROM GCSS_USER WHERE USER_ID = ID_USUARIO_INGEN_MOBILE) AS NOM_USUARIO_MOVILIDAD, "+
		"(SELECT COUNT(*) FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM_PARTES, "+
		"(SELECT COUNT(*) FROM CENMAN_EM_OT_DOC_EXT WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND FLG_ENVIAR_MOBILE = 1) AS NUM_DOC_EXT, "+
		"(SELECT COUNT(*) FROM CENMAN_EM_OT_DOC_INT WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND FLG_ENVIAR_MOBILE = 1) AS NUM_DOC_INT, "+
		"(Select Cod_Grupo_Tec From Cenman_Em_Accion_Mantenimiento "+
		"WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO) as PM_BLOCK_CODE, "+
		"(Select Descripcion From Cenbdt_V_Grupo_Tecnico,Cenman_Em_Accion_Mantenimiento "+
		"Where Cenman_Em_Accion_Mantenimiento.Id_Accion_Mto = Cenman_Em_Orden_Trabajo.Id_Accion_Mto "+
		"and Cenbdt_V_Grupo_Tecnico.codigo = Cenman_Em_Accion_Mantenimiento.cod_grupo_tec) AS DESC_PM_BLOCK_CODE, "+
		"(SELECT COUNT(ID_PERM_TRABAJO) AS NUM_PTS FROM CENMAN_EM_OT_PERM_TRAB_DATA WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM_PTS,NUM_OT_RELAC, "+
		"FECHA_ENVIO_SAP,ESTADO_AUTOR_OT,ESTADO_EJEC_OT,ESTADO_CUMPLIM_OT,CENMAN_EM_ORDEN_TRABAJO.AVANCE AS AVANCE_OT, "+
		"CENMAN_EM_OT_TAREAS.ID_TAREA, "+
		"CENMAN_EM_OT_TAREAS.NUM_TAREA AS NUM_TAREA_TAREA, "+
		"CENMAN_EM_OT_TAREAS.DES_TAREA, "+
		"CENMAN_EM_OT_TAREAS.FEC_PREV_INICIO_TS AS FEC_PREV_INICIO_TS_TAREA, "+
		"CENMAN_EM_OT_TAREAS.FEC_PREV_FINAL_TS AS FEC_PREV_FINAL_TS_TAREA, "+
		"CENMAN_EM_OT_TAREAS.FEC_REAL_INICIO_TS AS FEC_REAL_INICIO_TS_TAREA, "+
		"CENMAN_EM_OT_TAREAS.FEC_REAL_FINAL_TS AS FEC_REAL_FINAL_TS_TAREA, "+
		"CENMAN_EM_OT_TAREAS.AVANCE,CENMAN_EM_OT_TAREAS.COD_ESTADO as COD_ESTADO_TAREA, "+
		"decode(mod(num_ot,100),0,1,2) as nivel, "+
		"decode(ID_TAREA,null,0,1) as nivel_tarea, "+
		"(SELECT COUNT(*) FROM CENBDT_DOC_ENTIDADES_DOCUM WHERE ID_TIPO_ENTIDAD =(SELECT ID_TIPO_ENTIDAD FROM CENBDT_DOC_TIPO_ENTIDAD WHERE COD_TIPO_ENTIDAD =(select valor from cenbdt_global_cte where global_cte = 'MAN_entity_OT')) AND ID_ENTIDAD = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM_DOCS_ADJUNTOS_OT, "+
		"(SELECT COUNT(*) FROM CENBDT_DOC_ENTIDADES_DOCUM WHERE ID_TIPO_ENTIDAD =(SELECT ID_TIPO_ENTIDAD FROM CENBDT_DOC_TIPO_ENTIDAD WHERE COD_TIPO_ENTIDAD =(select valor from cenbdt_global_cte where global_cte = 'MAN_OT_TAR')) AND ID_ENTIDAD = CENMAN_EM_OT_TAREAS.ID_TAREA) AS NUM_DOCS_ADJUNTOS_TAREA, "+
		"FEC_DESCARGA_RONDA,DENOMINACION,COD_EQUIP_TBJO,(SELECT COD_PERSONAL FROM CENMAN_PERSONAL WHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE) AS COD_RESPONSABLE,ID_PROYECTO,ID_PLANTA," +
		" (select descripcion from CENBDT_V_MAN_ESTADO_TAREA_OT where codigo = CENMAN_EM_OT_TAREAS.COD_ESTADO) as des_estado_tarea," +
		"CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA,FLG_STATEMENT_SEND, "+
		"FLG_PCI_REQUERIDO, COD_ETIQUETA, CENBDT_TRASLATE_VIEWID('M4I', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ETIQUETA , 'LAN_i18N') AS DES_ETIQUETA, "+
		"CENMAN_EM_ORDEN_TRABAJO.ID_OT_PRINCIPAL, DECODE(CENMAN_EM_ORDEN_TRABAJO.ID_OT_PRINCIPAL, 0, (select valor from cenbdt_global_cte where global_cte = 'MAN_TIPO_OT_PRINCIPAL'), (select valor from cenbdt_global_cte where global_cte = 'MAN_TIPO_OT_AUXILIAR')) AS COD_TIPO_OT, CENMAN_EM_ORDEN_TRABAJO.FLG_OT_BLOQUEADA "+
		"FROM CENMAN_EM_ORDEN_TRABAJO,CENMAN_EM_OT_ELEMENTOS, "+
		"(SELECT ID_PERSONAL,RESULTADO_SOLDADURA,ID_DOCUM,ID_ENTIDAD FROM CENMAN_EM_OT_SOLDADURA,CENBDT_DOC_ENTIDADES_DOCUM,CENMAN_EM_ORDEN_TRABAJO "+
		"WHERE CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDADES_DOCUM = CENMAN_EM_OT_SOLDADURA.ID_ENTIDADES_DOCUM "+
		"AND CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDAD = CENMAN_EM_ORDEN_TRABAJO.ID_OT) DOC_SOLD,CENMAN_EM_OT_TAREAS "+
		"WHERE(CENMAN_EM_ORDEN_TRABAJO.ID_OT = DOC_SOLD.ID_ENTIDAD(+)) "+
		"and CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT "+
		"AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_TAREAS.ID_OT(+) "+
		"AND ID_OT_PRINCIPAL IN(SELECT DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
		"FROM CENMAN_EM_ORDEN_TRABAJO,CENMAN_EM_OT_ELEMENTOS, "+
		"(SELECT ID_PERSONAL,RESULTADO_SOLDADURA,ID_DOCUM,ID_ENTIDAD FROM CENMAN_EM_OT_SOLDADURA,CENBDT_DOC_ENTIDADES_DOCUM,CENMAN_EM_ORDEN_TRABAJO "+
		"WHERE CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDADES_DOCUM = CENMAN_EM_OT_SOLDADURA.ID_ENTIDADES_DOCUM "+
		"AND CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDAD = CENMAN_EM_ORDEN_TRABAJO.ID_OT) DOC_SOLD,CENMAN_EM_OT_TAREAS "+
		"WHERE EXISTS(SELECT 1 FROM CENBDE_ELEMENTOS VELEM WHERE id_secuencial_elementos = ? "+
		"START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "+
		"CONNECT BY PRIOR VELEM.COD_FUNCIONAL_PADRE = VELEM.COD_FUNCIONAL) AND"+
		"(CENMAN_EM_ORDEN_TRABAJO.NUM_OT= ? ) "+
		" AND((TO_DATE(TO_CHAR(CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS,'DD-MON-YYYY HH24.MI.SS'),'DD-MON-YYYY HH24.MI.SS')) >= ? AND"+
		"(TO_DATE(TO_CHAR(CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS,'DD-MON-YYYY HH24.MI.SS'),'DD-MON-YYYY HH24.MI.SS')) <= ? ) "+
		"AND "+
		"(CENMAN_EM_ORDEN_TRABAJO.ID_OT = DOC_SOLD.ID_ENTIDAD(+)) and CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT "+
		"AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_TAREAS.ID_OT(+) AND ID_OT_PRINCIPAL = 0)";
		// Every 'LAN_i18N' literal in the SQL is replaced by the user language before preparing.
		// Single quotes in the language value are doubled first, so the value stays one SQL string
		// literal; with language "EN" each CENBDT_TRASLATE_VIEWID and CENBDT_TRASLATE_TEXT call
		// receives 'EN'. The language is spliced in as text, while every other input is bound as a
		// parameter in executeQuerys.
		sQuery = replaceLanguage(sQuery, "LAN_i18N", replaceLanguage(this.strLanguageUser, "'", "''"));
		// The browse mode chosen by the execute overload becomes the ResultSet type, and
		// concurrency is fixed to read-only. The new statement replaces the reference in ps, and
		// closeStatements is what closes it later.
		ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// In JDBC zero means no limit, so every matching row of both halves of the UNION ALL is
		// returned.
		ps.setMaxRows(0);

	}

	/**
	 * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right. Inserted
	 * text is never rescanned, because the search runs over aInput rather than the result, so
	 * replacing "'" by "''" cannot loop. A null argument throws NullPointerException.
	 */
	public static String replaceLanguage(
		  String aInput,
		  String aOldPattern,
		  String aNewPattern) {
		  // indexOf would find an empty pattern at every position without advancing startIdx, so
		  // the loop below would never end; the input is returned unchanged instead.
		  if ( aOldPattern.equals("") ) {
		    return aInput;
		  }
	      
		  // Pieces are collected in a new buffer, so aInput itself is left as it was.
		  StringBuffer result = new StringBuffer();
		  
		  //startIdx and idxOld delimit various chunks of aInput; these
		  //chunks always end where aOldPattern begins
		  int startIdx = 0;
		  int idxOld = 0;
		  // Trace for input "O'NEIL" with old "'" and new "''": the first match is at 1, so "O"
		  // and "''" are appended and startIdx becomes 2. The next search finds nothing, which
		  // leaves "NEIL" for the final append and gives "O''NEIL".
		  while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
		    //grab a part of aInput which does not include aOldPattern
		    result.append( aInput.substring(startIdx, idxOld) );
		    //add aNewPattern to take place of aOldPattern
		    result.append( aNewPattern );
	      
		    //reset the startIdx to just after the current match, to see
		    //if there are any further matches
		    startIdx = idxOld + aOldPattern.length();
		  }
		  //the final chunk will go to the end of aInput
		  result.append( aInput.substring(startIdx) );
		  // With no match the loop body never runs, and the result equals the whole input.
		  return result.toString();
		}
	
	/**
	* Get the connection from the connections pool
	*
	* @return Whether the connection is available or not; on failure the error message is kept in strError
	*/
	private boolean openConnections()
	{

		boolean bOk = true;
		// Reset so that a failure message describes only this attempt; closeConnections and
		// closeStatements also overwrite this shared field.
		strError = new String();

		// Open the connection, whenever the connection is not set explicitly
		if(!bSetConnection)
		{

			// Open the dbcenman connection
			try
			{
				// A connection already held is reused rather than checked out again. Requests are
				// tagged with the pool name dbcenman and this class name, the same pair
				// closeConnections uses to give the connection back.
				if(conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_workOrderQueryByNumOt_IBDRL");
			}
			catch(Exception excp)
			{
				// Any exception from the pool, checked or runtime, becomes a false result carrying
				// its message, which prepare rethrows as SQLException.
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

		}

		// Always true for a lent connection, since nothing is checked in that case.
		return bOk;

	}

	/**
	* Free the connections used by this object
	*
	* @return Whether the connection has been freed or not; on failure the error message is kept in strError
	*/
	private boolean closeConnections()
	{

		boolean bOk = true;
		strError = new String();

		// Free the connection, whenever the connection is not set explicitly
		if(!bSetConnection)
		{

			// Close the dbcenman connection			
			try
			{
				// Only a connection obtained from the pool is returned to it, under the same pool
				// name and requester used by openConnections.
				if(conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_workOrderQueryByNumOt_IBDRL", conndbcenman);
			}
			catch(Exception excp)
			{
				// A failed release is recorded rather than thrown. closeStatements turns a false
				// result into an SQLException, while setConnection does not look at the result.
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Dropped even when the release failed, so the next openConnections checks out a new
			// connection instead of reusing this one.
			conndbcenman = null;

		}

		// Also true when a lent connection is in use, because nothing is released then.
		return bOk;

	}

	/**
	* Execute the queries needed
	*
	* @return Whether the queries have been executed or not
	* @throws GcqsQuerySystemException
	*/
	private boolean executeQuerys() throws GcqsQuerySystemException
	{

		try
		{

			// Execute the database queries
			Vector vResultSetAux = new Vector(1); // Resultset with the queries

			// The single argument block; prepare has already checked that vArguments has exactly
			// one element.
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// Six values are expected, in this order: the value compared with TIPO_DOCUMENTO, the
			// value returned as INFORME for orders with ID_AGRUPACION set, the element identifier,
			// the work order number, and the start and end of the generation-date window. A wrong
			// count fails with code 1 before any parameter is bound.
			if(vQueryArgument.size() != 6)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// Query that returns several rows
			ps.setString(1,(String)vQueryArgument.get(0));
			// Positions 1 to 6 follow the order of the placeholders in the first SELECT: the
			// TIPO_DOCUMENTO filter, the SELECT ? FROM DUAL that fills INFORME, the element, the
			// number and the two date bounds.
			ps.setString(2,(String)vQueryArgument.get(1));
			// Numeric arguments arrive as strings and go through Double. "1234" and "1234.0" both
			// bind 1234, and "1234.9" also binds 1234 because longValue truncates toward zero. A
			// non-numeric string throws NumberFormatException, reported as code -2.
			ps.setLong(3,(new Double((String)vQueryArgument.get(2))).longValue());
			// The work order number is bound as a long, so the SQL compares it numerically with
			// NUM_OT.
			ps.setLong(4,(new Double((String)vQueryArgument.get(3))).longValue());
			// The text is parsed by DateConverse.stringLargerToDate and bound as a Timestamp with
			// the same milliseconds; the bound is inclusive because the SQL uses >=.
			ps.setTimestamp(5, new Timestamp((DateConverse.stringLargerToDate((String)vQueryArgument.get(4))).getTime()));
			// The upper bound is inclusive through <=. Before comparing, the SQL passes
			// FEC_GENERACION_TS through TO_CHAR and TO_DATE with a seconds-only mask, which drops
			// any fractional seconds.
			ps.setTimestamp(6, new Timestamp((DateConverse.stringLargerToDate((String)vQueryArgument.get(5))).getTime()));
			// Positions 7 to 12 repeat the same six values for the placeholders of the second
			// SELECT, whose subquery rebuilds the principal-order filter. Both halves must stay in
			// step if a placeholder is added or moved.
			ps.setString(7,(String)vQueryArgument.get(0));
			ps.setString(8,(String)vQueryArgument.get(1));
			ps.setLong(9,(new Double((String)vQueryArgument.get(2))).longValue());
			ps.setLong(10,(new Double((String)vQueryArgument.get(3))).longValue());
			ps.setTimestamp(11, new Timestamp((DateConverse.stringLargerToDate((String)vQueryArgument.get(4))).getTime()));
			ps.setTimestamp(12, new Timestamp((DateConverse.stringLargerToDate((String)vQueryArgument.get(5))).getTime()));
			
			// The pair of query name and ResultSet is the shape getResultSet reads back by index.
			Vector vResultSetQuery = new Vector(2); // Resultset with the database query
			// The name must equal the string getResultSet compares against, or lookups by name
			// fail with code 13.
			vResultSetQuery.add(0, "CENMAN_EM_WORKORDER_QUERY_BY_NUM_OT_IBDRL");

			// Runs the query now. The returned ResultSet belongs to ps, so it stays readable only
			// until the statement is closed.
			vResultSetQuery.add(1, ps.executeQuery());
			// The outer Vector is filled completely before it is assigned to vResultSet, so a
			// failure above leaves the previous result in place.
			vResultSetAux.add(0, vResultSetQuery);

			// Get the results of the database sentence
			vResultSet = vResultSetAux;

			// True is the only value returned; every failure leaves through an exception.
			return true;

		}
		catch(SQLException sqlex)
		{

			// Driver errors during binding or execution become code -1, the same code execute uses
			// for preparation errors.
			throw new GcqsQuerySystemException(-1, sqlex.toString()); 

		}
		catch(GcqsQuerySystemException ex)
		{

			// Without this clause, the code 1 raised above for a wrong argument count would fall
			// into catch(Exception) and be rewrapped as -2.
			throw ex; 

		}
		catch(Exception ex)
		{

			// Catches everything else, such as a ClassCastException when an argument is not a
			// String, the NumberFormatException from numeric parsing, or a runtime exception
			// raised while converting the dates.
			throw new GcqsQuerySystemException(-2, ex.toString());

		}

	}

}
