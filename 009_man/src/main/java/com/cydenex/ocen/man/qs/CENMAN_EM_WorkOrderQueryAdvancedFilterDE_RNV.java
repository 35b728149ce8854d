/*
 * Runs one fixed Oracle work-order search with many optional filters, behind the IExecutorMethod
 * contract. A caller hands in a single block of 164 string arguments, through init or the
 * three-argument execute. prepare then borrows or reuses a connection, builds the SQL text, puts
 * the user's language into it and prepares the statement. executeQuerys binds the 169 placeholders
 * from that block and runs the query. The open ResultSet is stored under one fixed query name in
 * vResultSet, where getResults and getResultSet read it. Connections come from the shared pool
 * unless setConnection supplied one, and closeStatements releases the statement and any pooled
 * connection.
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

//----------------------------------------------------------
public class CENMAN_EM_WorkOrderQueryAdvancedFilterDE_RNV implements IExecutorMethod
{
	/**
	 * Collects driver or pool messages as text lines ending in \r\n. openConnections,
	 * closeConnections and closeStatements each reset it to empty before use, and its content
	 * becomes the message of the SQLException they lead to.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Outer vector of argument blocks. prepare requires exactly one element, and executeQuerys
	 * reads that element as a Vector of 164 strings.
	 */
	private Vector vArguments = null;
	/**
	 * Holds the last successful result as a one-element Vector whose entry is itself a Vector of
	 * [query name, ResultSet]. It stays null until executeQuerys completes.
	 */
	private Vector vResultSet = null;
	/**
	 * Turns true once setConnection supplies a connection and is never reset here. From then on,
	 * openConnections and closeConnections leave the connection alone, so closing it is up to
	 * whoever supplied it.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	/**
	 * The statement built by prepare. Closing it in closeStatements also closes the ResultSet
	 * handed out, since JDBC closes a statement's current result set along with it.
	 */
	private PreparedStatement psQuery = null;
	/**
	 * Obtained once per instance from Pool.getInstance(); every borrow and return goes through it
	 * under the pool name "dbcenman".
	 */
	private Pool refPool = Pool.getInstance();
	/**
	 * Holds either the pooled connection borrowed under "dbcenman" or the one given to
	 * setConnection. closeConnections returns and clears only the pooled kind.
	 */
	private Connection conndbcenman = null;
					  
	// Methods ---------------------------------------------------------
	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		// Only the method name, the language and the argument blocks are kept. The language is
		// upper-cased because prepare splices it into the SQL as a literal, so "es" becomes 'ES'.
		// A null language throws NullPointerException here.
		this.strMethodName = strMethod;
		this.strLanguageUser = strLanguage.toUpperCase(); 
        this.vArguments = vArgumentValues;
   
   	}

   	/**
   	 * A null connection is ignored. Otherwise any pooled connection still held is returned first,
   	 * since closeConnections acts only while bSetConnection is false. The given connection then
   	 * replaces it, and the flag switches pooling off for this object.
   	 */
   	public void setConnection( Connection conn)
    {
    	if( conn != null)
    	{
    		closeConnections();
    		this.conndbcenman = conn;    
			bSetConnection = true;   	
    	}
    }

	/**
	 * Always reports a single Integer of 0, built fresh on each call; prepare separately passes 0
	 * to setMaxRows, which JDBC treats as no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * Only the name stored by executeQuerys is accepted, compared case-sensitively. Any other name
	 * raises NameNotFoundException with code 13, and a null name throws NullPointerException from
	 * equals.
	 */
	public ResultSet getResultSet(String strQueryName)throws NameNotFoundException
	{
		if( strQueryName.equals( "CENMAN_EM_WORK_ORDER_QUERY_ADVANCED_FILTERS_DE_RNV") )
		{
			// Takes the ResultSet from slot 1 of the first inner vector, whose slot 0 holds the
			// name string. Before a successful execute, vResultSet is null and this throws
			// NullPointerException.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else
		{
			throw new NameNotFoundException(13L, strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		// Defaults to a forward-only cursor; the overloads taking nBrowseMode pass any ResultSet
		// type constant on to prepareStatement.
		return execute( ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute( int nBrowseMode)throws GcqsQuerySystemException
	{
		try
		{	
			// Runs with the arguments given to init. prepare must come first because executeQuerys
			// binds into the psQuery it creates.
			prepare(nBrowseMode);
			return executeQuerys(); 
		}
		catch( GcqsQuerySystemException ex)
		{
			// Query-system errors pass through unchanged, while driver errors from prepare are
			// wrapped with code -1 and the exception's text.
			throw ex;
		}
    	catch( SQLException ex)
      	{
      		throw new GcqsQuerySystemException(-1L, ex.toString() );
      	}
	}

	public boolean execute( String strMethod, Vector vArgumentsParam)throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode)throws GcqsQuerySystemException
	{		
		try
		{	
			// closeStatements runs before the new arguments are stored, so the previous statement,
			// its ResultSet and any pooled connection are released, and prepare then borrows
			// again. If closing fails, the SQLException is wrapped with code -1 and nothing new
			// runs.
			closeStatements();
			this.strMethodName = strMethod;
        	this.vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex)
		{
			throw ex;
		}
    	catch( SQLException ex)
      	{
      		throw new GcqsQuerySystemException(-1L, ex.toString() );
      	}
	}
   
	/**
	 * Returns the stored Vector itself, not a copy, so callers share the same [name, ResultSet]
	 * structure. It is null before the first successful run.
	 */
	public Vector getResults()
	{
    	return this.vResultSet;
	}
				 
	public void closeStatements() throws SQLException
	{
    	this.strError = new String();
    	boolean bError = false;

		// A failure to close is recorded in strError instead of being thrown at once, so psQuery
		// still gets cleared below.
		try
		{				    	
			if( this.psQuery != null)
			{
				this.psQuery.close();
			}
		}
		catch( SQLException sqlex)
		{
			this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// psQuery is dropped even when close failed, so a later call will not try to close the
		// same statement again.
		this.psQuery = null;
 
		// The || short-circuits, so closeConnections runs only when the statement closed cleanly.
		// Because closeConnections resets strError itself, the thrown message describes whichever
		// of the two steps failed.
		if( bError || !closeConnections() )
		{
			throw new SQLException(strError);
		}
										  
		return;
	}
										
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is required because this executor runs a single query. Any
		// other count, zero included, raises code 6 before a connection is touched.
		if( vArguments.size() != 1)
		{
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}
	  
		// openConnections reports failure through its return value and strError, turned here into
		// an SQLException that execute wraps with code -1.
		if( !openConnections())
		{
			throw new SQLException(strError);
		}	  												

        // sQuery --------------------------------------------------
        StringBuffer sbQuery = new StringBuffer();
        // Rows repeat whenever DOC_SOLD or PARADAS join several rows to one order. DISTINCT
        // removes only those whose selected columns all match, so an order with different welding
        // documents still appears once per document.
        sbQuery.append(" SELECT DISTINCT");
		sbQuery.append("   CENBDE_V_INVENTARIO.MODELO,");
		sbQuery.append("   NUM_OT ,");
		sbQuery.append("   CENMAN_EM_ORDEN_TRABAJO.ID_OT ,");
		sbQuery.append("   CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO ,");
		sbQuery.append("   CENMAN_EM_ORDEN_TRABAJO.FEC_CANCELACION_OT,");
		// NVL picks the grouping's element name when the order has a grouping. With no grouping
		// the first subquery yields null, and the order's own element name is used instead.
		// ELEMENTO and ELEMENTO_OPE below use the same fallback.
		sbQuery.append("   NVL ( ( SELECT CENMAN_INV_AGRUPACION.DES_AGRUPACION");
		sbQuery.append("   FROM CENBDE_V_ELEMENTOS , CENMAN_INV_AGRUPACION");
		sbQuery.append("   WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS");
		sbQuery.append("   AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) ,");
		sbQuery.append("   ( select nom_funcional from cenbde_v_elementos");
		sbQuery.append("   where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos ) ) AS NOM_FUNCIONAL ,");
		// The plant name takes two hops: the order's ID_PLANTA is looked up as an element in
		// CENMAN_INV_ELEMENTOS, whose own ID_PLANTA points at the element whose name is returned.
		sbQuery.append("   ( SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL FROM CENMAN_INV_ELEMENTOS , CENBDE_V_ELEMENTOS");
		sbQuery.append("   WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_PLANTA AND");
		sbQuery.append("   CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA ) AS PLANTA ,");
		sbQuery.append("   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO ,");
		// Each CENBDT_TRASLATE_VIEWID call receives a view code, 'DES', the coded column and the
		// literal LAN_i18N, which prepare replaces with the quoted user language before the
		// statement is prepared.
		sbQuery.append("   ( CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, 'LAN_i18N')) AS DES_ESTADO ,");
		
        sbQuery.append("   ( CENBDT_TRASLATE_VIEWID('M0V', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO, 'LAN_i18N')) AS DES_MOTIVO ,");
        sbQuery.append("   ( CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM, 'LAN_i18N')) AS DES_TIPO_AISLAM ,");
		sbQuery.append("   ( CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, 'LAN_i18N')) AS DES_PRIORIDAD ,");		
		sbQuery.append("   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ,");	
		// CENMAN_F_GET_MAINT_GROUP is given one element id: with no grouping, the order's element
		// whose num_orden is 1 or null; with a grouping, the grouping's element. Its collection is
		// cast to a table type, filtered on the executing service code and translated.
		// DES_SERV_SOLIC below repeats this for the requesting service code.
		sbQuery.append("   ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( (");
		sbQuery.append(" decode(cenman_em_orden_trabajo.id_agrupacion, null,");
		sbQuery.append("    (select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null )),");
		sbQuery.append("   (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion)) )");
		sbQuery.append(" ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) )");
		sbQuery.append("   where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ) AS DES_SERV_EJEC ,");		
		
		sbQuery.append("   ( CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO, 'LAN_i18N')) AS DES_EQUIP_TBJO ,"); 
		sbQuery.append("   ( CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP, 'LAN_i18N')) AS DES_CONDIC_OP ,");    
		sbQuery.append("   CENMAN_EM_ORDEN_TRABAJO.ID_REVISION ,");
		sbQuery.append("   CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV ,");
		sbQuery.append("   ( SELECT CENMAN_RP_ELEMENTOS.DES_ELEMENTO");
		sbQuery.append("   FROM CENMAN_RP_ELEMENTOS");
		sbQuery.append("   WHERE CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO ) AS ELE_PADRE ,");
		sbQuery.append("   CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK ,");
		sbQuery.append("   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS ,");
		sbQuery.append("   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS ,");
		// DISTINCT inside the scalar subquery lets several matching rows with the same description
		// still give a single value.
		sbQuery.append("   ( SELECT DISTINCT CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA");
		sbQuery.append("   FROM CENBDT_V_CONTRATA_EMPRESA");
		sbQuery.append("   WHERE   ");
		sbQuery.append("   CENBDT_V_CONTRATA_EMPRESA.CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA ) AS DES_CONTRATISTA ,");
		sbQuery.append("   ( SELECT CENMAN_PEDIDO.COD_PEDIDO FROM CENMAN_PEDIDO");
		sbQuery.append("   WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO ) AS COD_PEDIDO ,"); 
		sbQuery.append("   ( SELECT CENMAN_EM_PROYECTO.DES_PROYECTO");
		sbQuery.append("   FROM CENMAN_EM_PROYECTO");
		sbQuery.append("   WHERE CENMAN_EM_PROYECTO.ID_PROYECTO = CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO ) AS COD_PROYECTO ,");
		sbQuery.append("   CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS ,"); 
		sbQuery.append("   CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS ,");		
		sbQuery.append("  ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( (");
		sbQuery.append(" decode(cenman_em_orden_trabajo.id_agrupacion, null,");
		sbQuery.append("    (select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null )),");
		sbQuery.append("   (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion)) )");
		sbQuery.append(" ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) )");
		sbQuery.append("   where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC ) AS DES_SERV_SOLIC ,");			
		sbQuery.append("   ( SELECT CENBDT_V_USUARIOS.DESCRIPCION FROM CENBDT_V_USUARIOS WHERE    CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO ) AS DES_SOLICITANTE ,");
		// Builds comma lists: XMLAGG joins each code followed by a comma, and RTRIM strips the
		// trailing one. The first list holds documents of the type bound to placeholder 1, the
		// second those of type '25K' linked through CENMAN_EM_OT_DOC_INT_25K, with a comma
		// between. Oracle treats a null list as empty in ||, so codes A,B and C give "A,B,C", and
		// no first-type codes give ",C".
		sbQuery.append("  ( SELECT RTRIM (XMLAGG (XMLELEMENT (E,(CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO || ','))).EXTRACT ('//text()'), ',')");
		sbQuery.append("   FROM   ");
		sbQuery.append("   CENMAN_EM_OT_DOC_INT ,");
		sbQuery.append("   CENMAN_EM_DOCUMENTO_INT ");
		sbQuery.append("   WHERE   ");
		sbQuery.append("   CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT ");
		sbQuery.append("   AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO");
		sbQuery.append("   AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? ) || ',' || ");
		sbQuery.append(" ( SELECT RTRIM (XMLAGG (XMLELEMENT (E,(COD_DOCUMENTO || ','))).EXTRACT ('//text()'), ',') ");
		sbQuery.append("   FROM CENMAN_EM_DOCUMENTO_INT where CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = '25K'  ");
		sbQuery.append("   AND id_documento IN (SELECT ID_DOCUMENTO FROM CENMAN_EM_OT_DOC_INT_25K ");
		sbQuery.append("   WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT_25K.ID_OT)) ");
		sbQuery.append("   AS DES_DOCUMENTO, ");
		sbQuery.append("   ( SELECT CENMAN_PERSONAL.NOMBRE FROM CENMAN_PERSONAL");
		sbQuery.append("   WHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE ) AS NOMBRE ,");     	
		sbQuery.append("   ( SELECT CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO FROM    CENMAN_EM_TIPO_TBJO WHERE    CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO ) AS TIPO_TRABAJO ,");    
		sbQuery.append("   NVL ( ( SELECT CENMAN_INV_AGRUPACION.COD_AGRUPACION");
		sbQuery.append("   FROM CENMAN_INV_AGRUPACION");
		sbQuery.append("   WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) ,");
		sbQuery.append("   ( select cod_funcional from cenbde_v_elementos");
		sbQuery.append("   where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos ) ) AS ELEMENTO ,");

 		sbQuery.append("   NVL ( ( SELECT AGRUP.COD_FUNCIONAL");
		sbQuery.append("   FROM CENBDE_V_ELEMENTOS AGRUP , CENMAN_INV_AGRUPACION");
		sbQuery.append("   WHERE AGRUP.ID_SECUENCIAL_ELEMENTOS=CENMAN_INV_AGRUPACION .ID_SECUENCIAL_ELEMENTOS");
		sbQuery.append("   AND CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) ,");
		sbQuery.append("   ( select cod_funcional from cenbde_v_elementos");
		sbQuery.append("   where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos ) ) AS ELEMENTO_OPE ,");

		// Both this column and NUM_TAREA match the action by either of the order's two action ids,
		// ID_ACCION_MTO or ID_ACCION_MTO_CORRECTIVO.
		sbQuery.append("   ( SELECT CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO ");
		sbQuery.append("   FROM CENMAN_EM_ACCION_MANTENIMIENTO ");
		sbQuery.append("   WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ");
		sbQuery.append("   OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO) AS COD_ACCION_MTO ,");
		sbQuery.append("   ( SELECT CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA ");
		sbQuery.append("   FROM CENMAN_EM_ACCION_MANTENIMIENTO ");
		sbQuery.append("   WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ");
		sbQuery.append("   OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) AS NUM_TAREA ,");
		sbQuery.append("   CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA ,");
		sbQuery.append("   CENMAN_EM_ORDEN_TRABAJO.FLG_RELEVANTE ,");										 
		// Gives 1 when a print timestamp exists and 0 when it is null.
		sbQuery.append("   DECODE ( CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS , NULL , 0 , 1 ) AS FLG_IMPRESA");
		sbQuery.append("   ,CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS ,");		
		sbQuery.append("   CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT ,");
		sbQuery.append("   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS ,");
		sbQuery.append("   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS ,"); 			
		sbQuery.append("   CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS ,");			

		sbQuery.append("   ( SELECT CENMAN_EM_OT_AVERIAS.FEC_AVERIA_TS");
		sbQuery.append("   FROM CENMAN_EM_OT_AVERIAS");
		sbQuery.append("   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS FEC_AVERIA_TS ,		");
		sbQuery.append("   ( SELECT CENMAN_TIPO_AVERIA.DES_AVERIA");	
		sbQuery.append("   FROM   ");
		sbQuery.append("   CENMAN_TIPO_AVERIA , CENMAN_EM_OT_AVERIAS");
		sbQuery.append("   WHERE   ");
		sbQuery.append("   CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ");
		sbQuery.append("   AND "); 
		sbQuery.append("   CENMAN_TIPO_AVERIA.ID_AVERIA = CENMAN_EM_OT_AVERIAS.ID_AVERIA ) AS TIPO_AVERIA ,");		
		// The corrective action, cause, effect and symptom codes of the order's breakdown row go
		// through the same translation call as the header codes, each with its own view code.
		sbQuery.append("   ( SELECT CENBDT_TRASLATE_VIEWID('M1U', 'DES', CENMAN_EM_OT_AVERIAS.COD_AC_CORREC, 'LAN_i18N')"); 
		sbQuery.append("   FROM CENMAN_EM_OT_AVERIAS");
		sbQuery.append("   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS COD_AC_CORREC ,");
		sbQuery.append("   ( SELECT CENBDT_TRASLATE_VIEWID('M1T', 'DES', CENMAN_EM_OT_AVERIAS.COD_CAUSA, 'LAN_i18N')"); 
		sbQuery.append("   FROM CENMAN_EM_OT_AVERIAS");
		sbQuery.append("   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS COD_CAUSA ,");
		sbQuery.append("   ( SELECT CENBDT_TRASLATE_VIEWID('M1S', 'DES', CENMAN_EM_OT_AVERIAS.COD_EFECTO, 'LAN_i18N')"); 
		sbQuery.append("   FROM CENMAN_EM_OT_AVERIAS");
		sbQuery.append("   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS COD_EFECTO ,");
		sbQuery.append("   ( SELECT CENBDT_TRASLATE_VIEWID('M1R', 'DES', CENMAN_EM_OT_AVERIAS.COD_SINTOMA, 'LAN_i18N')"); 
		sbQuery.append("   FROM CENMAN_EM_OT_AVERIAS");
		sbQuery.append("   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS COD_SINTOMA ,");		

		sbQuery.append("   ( SELECT CENMAN_RP_REVISION.DES_REVISION"); 
		sbQuery.append("   FROM CENMAN_RP_REVISION");
		sbQuery.append("   WHERE CENMAN_RP_REVISION.ID_REVISION = CENMAN_EM_ORDEN_TRABAJO.ID_REVISION ) AS DES_REVISION ,");
		// NVL turns each missing figure into 0 before adding. For example, HORAS_UNIDADES_OBRA 3,
		// HORAS_TANTO_ALZADO null and HORAS_PERSONAL_EXTERNO 2 report 5 as HORAS_PERSONAL_EXTERNO
		// instead of null. The cost sums below work the same way.
		sbQuery.append("   NVL ( HORAS_PERSONAL_PROPIO , 0 ) AS HORAS_PERSONAL_PROPIO ,");
		sbQuery.append("   ( NVL ( HORAS_UNIDADES_OBRA , 0 ) + NVL ( HORAS_TANTO_ALZADO , 0 ) + NVL ( HORAS_PERSONAL_EXTERNO , 0 ) ) AS HORAS_PERSONAL_EXTERNO ,");
		sbQuery.append("   ( NVL ( COSTE_MATERIAL_PROPIO_GENERALE , 0 ) + NVL ( COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) ) AS COSTE_MATERIAL_PROPIO ,");
		sbQuery.append("   NVL ( COSTE_MATERIAL_EXTERNO , 0 ) AS COSTE_MATERIAL_EXTERNO ,");
		sbQuery.append("   NVL ( COSTE_PERSONAL_PROPIO , 0 ) AS COSTE_PERSONAL_PROPIO ,");
		sbQuery.append("   ( NVL ( COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) + NVL ( COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) ) AS COSTE_CONTRATA ,");				
		sbQuery.append("   NVL ( COSTE_UNIDADES_OBRA , 0 ) AS COSTE_UNIDADES_OBRA ,");		

		sbQuery.append("   TRIM ( CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES ) AS OBSERVACIONES ,");

		// Builds one summary string from up to four generation kinds of the order's action, each
		// prefix added only when its flag is 1. They are 'P ' with count and the first 3
		// characters of the translated period unit, 'CS ' with value and case code, 'CO ' with
		// interval and the first 5 characters of the counter unit, and 'M ' with operator, value
		// and the first 5 characters of the measure unit. TRIM removes the outer spaces.
		sbQuery.append("  TRIM ( DECODE ( ( SELECT AM.FLG_GEN_PERIOD FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ");
		sbQuery.append("   OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) , 1 , 'P ' , '' ) || ");
		sbQuery.append("   TRIM ( ( SELECT PER.CAN_PERIODO FROM CENMAN_EM_AC_MTO_GEN_PERIOD PER WHERE PER.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ");
		sbQuery.append("   OR PER.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) || ' ' || ");
		sbQuery.append("   SUBSTR ( ( SELECT CENBDT_TRASLATE_VIEWID('M1P', 'DES', PER.UND_PERIODO, 'LAN_i18N') ");
		sbQuery.append("   FROM CENMAN_EM_AC_MTO_GEN_PERIOD PER WHERE (PER.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ");
		sbQuery.append("   OR PER.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) ) , 1 , 3 ) ) ||' '|| ");
		sbQuery.append("   DECODE ( ( SELECT AM.FLG_GEN_CASO FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ");
		sbQuery.append("   OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) , 1 , 'CS ' , '' ) || ");
		sbQuery.append("   TRIM ( ( SELECT CAS.VAL_GEN FROM CENMAN_EM_AC_MTO_GEN_CASO CAS WHERE CAS.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ");
		sbQuery.append("   OR CAS.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) || ' ' || ");
		sbQuery.append("   ( SELECT CAS.COD_CASO FROM CENMAN_EM_AC_MTO_GEN_CASO CAS WHERE CAS.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ");
		sbQuery.append("   OR CAS.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) ) || ' ' || ");
		sbQuery.append("   DECODE ( ( SELECT AM.FLG_GEN_CONTAD FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ");
		sbQuery.append("   OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) , 1 , 'CO ' , '' ) || ");
		sbQuery.append("   TRIM ( ( SELECT CON.VAL_INTERVALO FROM CENMAN_EM_AC_MTO_GEN_CONTADOR CON WHERE CON.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ");
		sbQuery.append("   OR CON.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) || ' ' || ");
		sbQuery.append("   SUBSTR ( ( SELECT VMED.DES_UNIDAD FROM CENBDM_V_MEDIDAS VMED , CENMAN_EM_AC_MTO_GEN_CONTADOR CON WHERE VMED.COD_MEDIDA=CON.COD_CONTADOR AND (CON.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ");
		sbQuery.append("   OR CON.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO )) , 1 , 5 ) ) || ' ' || ");
		sbQuery.append("   DECODE ( ( SELECT AM.FLG_GEN_MEDIDA FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ");
		sbQuery.append("   OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) , 1 , 'M ' , '' ) || ' ' || ");
		sbQuery.append("   ( SELECT MED.OPERADOR FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED WHERE MED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ");
		sbQuery.append("   OR MED.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) || ' ' || ");
		sbQuery.append("   TRIM ( ( SELECT MED.VAL_MEDIDA FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED WHERE MED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) || ' ' || ");
		sbQuery.append("   SUBSTR ( ( SELECT MED.DES_UNIDAD FROM CENBDM_V_MEDIDAS MED , CENMAN_EM_AC_MTO_GEN_MEDIDA GMED WHERE MED.COD_MEDIDA = GMED.COD_MEDIDA AND (GMED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ");
		sbQuery.append("   OR GMED.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO )) , 1 , 5 ) ) ) AS PERIODO ,");

		// Comes from the outer-joined request table, so it is null for orders created without a
		// request.
		sbQuery.append("   CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD AS NUM_SOLICITUD ,");
		// UNION ALL has mutually exclusive branches. Without a grouping it returns the report of
		// the order's element rows; with a grouping it returns the value bound to placeholder 2,
		// taken from argument 1.
		sbQuery.append("   ( SELECT CENMAN_EM_OT_ELEMENTOS.INFORME");
		sbQuery.append("   FROM CENMAN_EM_OT_ELEMENTOS");
		sbQuery.append("   WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT");
		sbQuery.append("   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL ");
  		sbQuery.append("   UNION ALL");
  		sbQuery.append("   SELECT ?");
  		sbQuery.append("   FROM DUAL");
  		sbQuery.append("   WHERE CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL ) AS INFORME ,");
  		sbQuery.append("   NVL ( COSTE_OTROS_PROPIO , 0 ) AS COSTE_OTROS_PROPIO ,");
		sbQuery.append("   NVL ( COSTE_OTROS_EXTERNO , 0 ) AS COSTE_OTROS_EXTERNO ,");
		sbQuery.append("   ( CENBDT_TRASLATE_VIEWID('M63', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP, 'LAN_i18N')) AS DES_TIPO_PRESUP ,");
		sbQuery.append("  (SELECT EXPEDIENTE");
		sbQuery.append("   FROM CENMAN_PEDIDO");
		sbQuery.append("   Where Cenman_Pedido.Id_Pedido = Cenman_Em_Orden_Trabajo.Id_Pedido) As Expediente,");

		// DECODE maps a stop count of 0 to 0 and any other count to 1. HRS_PARADA sums the hours
		// of those stops and is null when there are none, since SUM over no rows gives null.
		sbQuery.append(" DECODE(( SELECT COUNT(ID_PARADA) FROM CENMAN_EM_OT_LISTA_PARADAS");
		sbQuery.append(" WHERE CENMAN_EM_OT_LISTA_PARADAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ),0,0,1) AS FLG_PARADA,");
		sbQuery.append(" (SELECT SUM(HRS_PARADA) FROM CENMAN_EM_OT_PARADAS, CENMAN_EM_OT_LISTA_PARADAS");
		sbQuery.append(" WHERE CENMAN_EM_OT_PARADAS.ID_PARADA = CENMAN_EM_OT_LISTA_PARADAS.ID_PARADA");
		sbQuery.append(" AND CENMAN_EM_OT_LISTA_PARADAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS HRS_PARADA,");
		
		// COD_PERSONAL, RESULTADO and COD_DOCUM read from the outer-joined DOC_SOLD derived table,
		// so they are null for orders without welding records.
		sbQuery.append(" (SELECT COD_PERSONAL FROM CENMAN_PERSONAL WHERE DOC_SOLD.ID_PERSONAL = CENMAN_PERSONAL.ID_PERSONAL) AS COD_PERSONAL,");		
		sbQuery.append(" (CENBDT_TRASLATE_VIEWID('M89', 'DES', RESULTADO_SOLDADURA, 'LAN_i18N')) AS RESULTADO,");
		sbQuery.append(" (SELECT COD_DOCUM FROM CENBDT_DOCUMENTOS WHERE CENBDT_DOCUMENTOS.ID_DOCUM = DOC_SOLD.ID_DOCUM) AS COD_DOCUM,");
		
		sbQuery.append(" (CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM, 'LAN_i18N')) AS AISLAMIENTO,");
		
		sbQuery.append(" FINANCIAL_YEAR_CODE, ");
		
		//PREVISTO HORAS
		sbQuery.append(" (SELECT SUM (NUM_HORAS) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS PREV_HORAS, ");
		//AND PREVISTO MATERIAL
		sbQuery.append(" NVL((SELECT SUM (IMP_TOTAL) FROM CENMAN_EM_OT_PR_MATERIAL WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND cod_ambito = 'PROPIO'),0) + ");
		// PREV_COSTE_MATERIAL adds rows with cod_ambito 'PROPIO' to spare parts valued at planned
		// quantity times unit price, each part NVL'd to 0: a total of 100 plus 2 parts at 15 gives
		// 130. PREV_COSTE_PROPIO multiplies hours by hourly rate per row before summing.
		sbQuery.append(" NVL((SELECT SUM (CAN_PREVISTA * IMP_UNITARIO) FROM CENMAN_EM_OT_PR_REPUESTOS WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT),0) AS PREV_COSTE_MATERIAL, ");
		sbQuery.append(" (SELECT SUM (NUM_HORAS * IMP_HORA) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS PREV_COSTE_PROPIO,");
		
		sbQuery.append(" FLG_FUERA_PLAZO, ");
		  	       
        // Delay alarms
		sbQuery.append(" (DECODE(SIGN((SELECT FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_AMA FROM  ");
		// The subquery returns the planned end plus the amber delay days, but only while the order
		// is in neither the closed nor the cancelled state named in CENBDT_GLOBAL_CTE. SIGN of
		// that minus SYSDATE is -1 once the date has passed, giving 'AMA'. A future date, a null
		// planned end or a closed order yields 'VERD'. With planned end on day 10 and 2 days, day
		// 13 gives 12 - 13 < 0, so 'AMA'. ALARM_ROJA applies the red delay days.
		sbQuery.append("  CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT  ");
		sbQuery.append("  AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR' ) ");
		sbQuery.append(" AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC' )) - SYSDATE),-1, 'AMA','VERD')) AS ALARM_AMA, ");
		sbQuery.append(" (DECODE(SIGN((SELECT FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_ROJ FROM  ");
		sbQuery.append("  CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT  ");
		sbQuery.append("  AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR' ) ");
		sbQuery.append(" AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC' )) - SYSDATE),-1, 'ROJ','VERD')) AS ALARM_ROJA, ");
		sbQuery.append(" CENBDT_TRASLATE_VIEWID('M2U', 'DES', cenman_em_orden_trabajo.cod_atribuible, 'LAN_i18N') AS DES_ATRIBUIBLE, ");
   
		// DOCUMENTOS EXTERNOS
		sbQuery.append(" (SELECT RTRIM(XMLAGG(XMLELEMENT(E,(CENBDT_DOCUMENTOS.COD_DOCUM || ','))).EXTRACT('//text()'),',') ");
		// Lists the codes of documents linked to the order whose entity type code equals the
		// global constant MAN_entity_OT, built the same way as DES_DOCUMENTO.
		sbQuery.append("   FROM CENBDT_DOC_ENTIDADES_DOCUM, CENBDT_DOCUMENTOS, CENBDT_DOC_TIPO_ENTIDAD ");
		sbQuery.append("   WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT=CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDAD(+) ");
		sbQuery.append("   AND CENBDT_DOC_ENTIDADES_DOCUM.ID_DOCUM = CENBDT_DOCUMENTOS.ID_DOCUM ");
		sbQuery.append("   AND CENBDT_DOC_ENTIDADES_DOCUM.ID_TIPO_ENTIDAD = CENBDT_DOC_TIPO_ENTIDAD.ID_TIPO_ENTIDAD ");
		sbQuery.append("   AND CENBDT_DOC_TIPO_ENTIDAD.COD_TIPO_ENTIDAD = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_entity_OT') ) AS DES_DOCUMENTO_EXT ");
		
		// ############### TABLAS ###################################
   
		sbQuery.append("   FROM    ");
		// The order table drives the query. Element, inventory, request, DOC_SOLD, PARADAS and the
		// action table attach through (+) outer joins in the WHERE clause, so missing data does
		// not drop orders. TRABAJO joins inner but holds one row for every order.
		sbQuery.append("   CENMAN_EM_ORDEN_TRABAJO ,");
		sbQuery.append("   CENBDE_V_ELEMENTOS ,");
		sbQuery.append("   CENBDE_V_INVENTARIO ,");
		sbQuery.append("   CENMAN_EM_ACCION_MANTENIMIENTO ,");
		sbQuery.append("   CENMAN_EM_SOLICITUD_TRABAJO, ");
		// Pairs welding records with their document-entity rows and keeps ID_ENTIDAD, which the
		// WHERE clause outer-joins to the order id.
		sbQuery.append("(SELECT ID_PERSONAL,RESULTADO_SOLDADURA,ID_DOCUM, ID_ENTIDAD FROM CENMAN_EM_OT_SOLDADURA, CENBDT_DOC_ENTIDADES_DOCUM,CENMAN_EM_ORDEN_TRABAJO ");
		sbQuery.append("   WHERE CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDADES_DOCUM = CENMAN_EM_OT_SOLDADURA.ID_ENTIDADES_DOCUM ");
		sbQuery.append("   AND CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDAD = CENMAN_EM_ORDEN_TRABAJO.ID_OT)DOC_SOLD, ");
		
		// NVL keeps ID_ACCION_MTO and falls back to ID_ACCION_MTO_CORRECTIVO, so an order carrying
		// both joins the action table on ID_ACCION_MTO only.
		sbQuery.append("(SELECT NVL(ID_ACCION_MTO,ID_ACCION_MTO_CORRECTIVO) ID_ACCION_MTO, ID_OT FROM CENMAN_EM_ORDEN_TRABAJO) TRABAJO, ");
		// Lists each order's stops with their start and end timestamps, which feed the stop range
		// filters near the end of the WHERE clause.
		sbQuery.append("(SELECT ID_OT, FEC_PARADA_INICIO_TS, FEC_PARADA_FIN_TS FROM CENMAN_EM_OT_LISTA_PARADAS, CENMAN_EM_OT_PARADAS ");
		sbQuery.append("WHERE CENMAN_EM_OT_PARADAS.ID_PARADA = CENMAN_EM_OT_LISTA_PARADAS.ID_PARADA) PARADAS ");
		
		// ############### VARIABLES (WHERE) ########################
		
		sbQuery.append("   WHERE    ");
	     
        // The (+) on the element and inventory side keeps orders that have no element or
        // inventory; the request join below is outer in the same way.
        sbQuery.append("   ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) AND"); 
		sbQuery.append("   ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_INVENTARIO ) AND");
		sbQuery.append("   ( CENMAN_EM_ORDEN_TRABAJO.ID_SOLICITUD = CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD ( + ) ) AND");

		// Most filters follow the pattern (condition OR 0 = ?). Binding 0 to the switch makes the
		// clause true and so disables it, while any other number applies the condition. Here
		// placeholder 3 is a pattern matched case-insensitively against the description, and
		// placeholder 4 is its switch.
		sbQuery.append("   ( UPPER ( CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO ) LIKE UPPER ( ? ) OR 0= ? ) AND");
		// Five slots accept up to five operating-condition codes at once, with switch 10. The
		// executing service list (11-15, switch 16) and the work-type list (17-21, switch 22) work
		// the same way.
		sbQuery.append("   ( CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=? OR");  
		sbQuery.append("   CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=? OR");  
		sbQuery.append("   CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=? OR");  
		sbQuery.append("   CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=? OR");  
		sbQuery.append("   CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=? OR 0=? ) AND");  
		sbQuery.append("   ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR");  
		sbQuery.append("   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR");  
		sbQuery.append("   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR");  
		sbQuery.append("   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR");  
		sbQuery.append("   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR 0=? ) AND");  
		sbQuery.append("   ( CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=? OR");  
		sbQuery.append("   CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=? OR");  
		sbQuery.append("   CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=? OR"); 
		sbQuery.append("   CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=? OR"); 
		sbQuery.append("   CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=? OR 0=? ) AND");
		// An order qualifies when any of its element rows has a functional code LIKE placeholder
		// 23. No wildcards are added here, so the pattern must carry its own.
		sbQuery.append("   ( CENMAN_EM_ORDEN_TRABAJO.ID_OT IN    ");
		sbQuery.append("   ( SELECT CENMAN_EM_OT_ELEMENTOS.ID_OT FROM CENMAN_EM_OT_ELEMENTOS , CENBDE_V_ELEMENTOS WHERE");
		sbQuery.append("   CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ?");
 		sbQuery.append("   AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS )   OR 0=?) AND   ");

		// Placeholders 25, 26 and 27, from arguments 24 to 26, test in turn the order's own
		// inventory code, any of its elements' inventory codes and its grouping's inventory. One
		// match is enough, and switch 28 disables all three.
		sbQuery.append("   ( CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? OR");
		sbQuery.append("   CENMAN_EM_ORDEN_TRABAJO.ID_OT IN    ");
		sbQuery.append("   ( SELECT CENMAN_EM_OT_ELEMENTOS.ID_OT FROM CENMAN_EM_OT_ELEMENTOS , CENBDE_V_INVENTARIO WHERE");
		sbQuery.append("   CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ?");
		sbQuery.append("   AND CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO )");

		sbQuery.append("   OR ");

		sbQuery.append("   CENMAN_EM_ORDEN_TRABAJO.ID_OT IN    ");
		sbQuery.append("   ( SELECT CENMAN_EM_ORDEN_TRABAJO.ID_OT ");
		sbQuery.append("   FROM CENMAN_INV_AGRUPACION , ");
		sbQuery.append("   CENMAN_EM_ORDEN_TRABAJO ");
		sbQuery.append("   WHERE ");
		sbQuery.append("   ( CENMAN_INV_AGRUPACION.ID_SECUENCIAL_INVENTARIO IN    ");
		sbQuery.append("   ( SELECT ID_SECUENCIAL_INVENTARIO ");
		sbQuery.append("   FROM   ");
		sbQuery.append("   CENBDE_V_INVENTARIO ");
		sbQuery.append("   WHERE   ");
		sbQuery.append("   CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? ) ) AND");
		sbQuery.append("   ( CENMAN_INV_AGRUPACION.ID_AGRUPACION= CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) )");
		sbQuery.append("   OR 0=? ");
		sbQuery.append("   ) AND ");

		// Seven slots allow up to seven accepted state codes, with switch 36.
		sbQuery.append("   ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR");        
		sbQuery.append("   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR");    
		sbQuery.append("   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR");    
		sbQuery.append("   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR");    
		sbQuery.append("   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR");    
		sbQuery.append("   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR");    
		sbQuery.append("   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR 0 = ? )");    
		// Switch 37 keeps only unprinted orders, while switch 41 below keeps only printed ones, so
		// setting both to non-zero leaves no rows.
		sbQuery.append("   AND ( CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS IS NULL OR 0 = ? ) ");
		// The generation-date range has no switch and always applies. Its bounds are bound as
		// Timestamps built with DateConverse.stringLargerToDate, while the other date bounds are
		// java.sql.Date values from stringToDate.
		sbQuery.append("   AND ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS >= ? AND CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS <= ? ) ");
		
        // Also without a switch, so placeholder 40 must always carry an element id. START WITH and
        // CONNECT BY PRIOR collect that element and every descendant by functional-code parentage,
        // and orders with no element row in that subtree are dropped.
        sbQuery.append("   AND ( CENMAN_EM_ORDEN_TRABAJO.ID_OT IN");
		sbQuery.append("   ( SELECT CENMAN_EM_OT_ELEMENTOS.ID_OT");
		sbQuery.append("   FROM CENMAN_EM_OT_ELEMENTOS");
		sbQuery.append("   WHERE CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN");
        sbQuery.append("   ( SELECT ID_SECUENCIAL_ELEMENTOS");
        sbQuery.append("   FROM CENBDE_V_ELEMENTOS");
        sbQuery.append("   START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?");
        sbQuery.append("   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ) )");
        
		sbQuery.append("   AND ( CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS IS NOT NULL OR 0 = ? ) ");
		sbQuery.append("   AND ( CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA = ? OR 0 = ? ) ");
		sbQuery.append("   AND ( CENMAN_EM_ORDEN_TRABAJO.FLG_RELEVANTE = ? OR 0 = ? ) ");
		
		// ITEM_F, ID_REVISION
		sbQuery.append("   AND ( 0=? OR CENBDE_V_ELEMENTOS.ITEM_F LIKE ? ) ");
		sbQuery.append("   AND ( 0 = ? OR ( ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION=? ");
		sbQuery.append("   AND CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IS NULL ) ");
		sbQuery.append("   OR CENMAN_EM_ORDEN_TRABAJO.ID_REVISION IS NULL ) ) ");
		
		// Each single-value filter pairs a value with its own switch. Motive, team and priority
		// codes are bound as strings, while responsible, project and grouping ids are bound as
		// numbers.
		sbQuery.append("   AND ( CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO=? OR 0=? ) AND");    
		sbQuery.append("   ( CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO=? OR 0=? ) AND");    
		sbQuery.append("   ( CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD=? OR 0=? ) ");
		sbQuery.append("   AND ( CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE=? OR 0=? ) ");
		sbQuery.append("   AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0=? )");
   		
  		sbQuery.append(" AND ( CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = ? OR 0 =? )");

  		// These test the action reached through TRABAJO. Because that join is outer, an order
  		// without an action has null columns here and drops out once either switch is non-zero.
  		sbQuery.append(" AND ( CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO = ? OR 0 = ? ) AND  ");
  		sbQuery.append("   ( CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA = ? OR 0 = ? )");
		
		sbQuery.append("   AND (TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) ");
		sbQuery.append("   AND (TRABAJO.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO (+)) ");

		sbQuery.append("   AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC = ? OR 0=? ) ");
		// The switch comes first here: 68 set to 0 disables the requester filter on placeholder
		// 69.
		sbQuery.append("   AND ( 0 = ? OR CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = ? )");

		// TO_CHAR and TO_DATE with 'DD-MON-YYYY' strip the time, so whole days are compared, and
		// BETWEEN includes both ends. A closure at 18:00 on the upper bound day therefore still
		// matches. Print, closure, planned start, planned end and real end each have their own
		// bounds and switch, placeholders 70 to 84.
		sbQuery.append("   AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS , 'DD-MON-YYYY' ) ");
		sbQuery.append("   , 'DD-MON-YYYY' ) ) BETWEEN ? AND ? OR 0=? ) ");
		sbQuery.append("   AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT , 'DD-MON-YYYY' ) ");
		sbQuery.append("   , 'DD-MON-YYYY' ) ) BETWEEN ? AND ? OR 0=? ) ");
		sbQuery.append("   AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS , 'DD-MON-YYYY' ) ");
		sbQuery.append("   , 'DD-MON-YYYY' ) ) BETWEEN ? AND ? OR 0=? ) ");
		sbQuery.append("   AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS , 'DD-MON-YYYY' ) ");
		sbQuery.append("   , 'DD-MON-YYYY' ) ) BETWEEN ? AND ? OR 0=? ) ");
		sbQuery.append("   AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS , 'DD-MON-YYYY' ) ");
		sbQuery.append("   , 'DD-MON-YYYY' ) ) BETWEEN ? AND ? OR 0=? ) ");
		
		sbQuery.append("   AND (CENMAN_EM_ORDEN_TRABAJO.ID_OT IN (");
		sbQuery.append("   SELECT CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDAD FROM CENBDT_DOC_ENTIDADES_DOCUM, CENBDT_DOCUMENTOS");
		sbQuery.append("   WHERE ID_ENTIDAD = CENMAN_EM_ORDEN_TRABAJO.ID_OT");
		sbQuery.append("   AND CENBDT_DOC_ENTIDADES_DOCUM.ID_DOCUM = CENBDT_DOCUMENTOS.ID_DOCUM");
		sbQuery.append("   AND ( ? = ? OR ? =? )");
		sbQuery.append("   AND ID_TIPO_ENTIDAD = 4");
		// Switch 90 disables only the code pattern 89 inside the subquery, while switch 91 skips
		// the whole subquery. With 91 non-zero and 90 zero, an order needs just some document of
		// entity type 4.
		sbQuery.append("   AND ( UPPER ( CENBDT_DOCUMENTOS.COD_DOCUM ) LIKE UPPER ( ? ) OR 0=? ) ) OR 0=?)");

		sbQuery.append("   AND ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? OR 0 = ? ) ");
 		sbQuery.append("   AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? OR 0=? ) ");
		
		// An order passes when one breakdown row meets every enabled sub-filter: date range 96-98,
		// breakdown type 99-100, then symptom, corrective action, effect and cause codes 101-108.
		// Switch 109 disables the whole block.
		sbQuery.append("   AND ( CENMAN_EM_ORDEN_TRABAJO.ID_OT IN (");
		sbQuery.append("   SELECT ID_OT FROM    ");
		sbQuery.append("   CENMAN_EM_OT_AVERIAS ");
		sbQuery.append("   WHERE ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_OT_AVERIAS.FEC_AVERIA_TS , 'DD-MON-YYYY' ) ");
		sbQuery.append("   , 'DD-MON-YYYY' ) ) BETWEEN ? AND ? OR 0=? ) ");
		sbQuery.append("   AND ( CENMAN_EM_OT_AVERIAS.ID_AVERIA = ? OR 0=? )");
		sbQuery.append("   AND ( CENMAN_EM_OT_AVERIAS.COD_SINTOMA = ? OR 0 = ? ) ");
		sbQuery.append("   AND ( CENMAN_EM_OT_AVERIAS.COD_AC_CORREC = ? OR 0 = ? ) ");
		sbQuery.append("   AND ( CENMAN_EM_OT_AVERIAS.COD_EFECTO = ? OR 0 = ? ) ");
		sbQuery.append("   AND ( CENMAN_EM_OT_AVERIAS.COD_CAUSA = ? OR 0 = ? ) ) OR 0 = ? )");   
			
		// Switch 110 keeps only orders with a revision and switch 111 only those without; 112 and
		// 113 match a single revision id.
		sbQuery.append("   AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION IS NOT NULL OR 0=? ) "); 
		sbQuery.append("   AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION IS NULL OR 0=? ) "); 
		sbQuery.append("   AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? OR 0 = ? ) "); 
		// The total cost sums nine NVL'd cost columns and must be strictly above placeholder 114.
		// The threshold arrives as a string and is cut to a whole number by Double.longValue, so
		// "12.9" becomes 12 and a total of 12.5 passes.
		sbQuery.append("   AND  ( ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_PROPIO , 0 ) + ");
		sbQuery.append("   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_UNIDADES_OBRA , 0 ) + ");   
		sbQuery.append("   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) + ");   
		sbQuery.append("   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) + ");   
		sbQuery.append("   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_EXTERNO , 0 ) + ");   
		sbQuery.append("   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_PROPIO , 0 ) + ");   
		sbQuery.append("   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_EXTERNO , 0 ) + ");     
		sbQuery.append("   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_GENERALE , 0 ) + ");   
		sbQuery.append("   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) ) > ? OR 0=? ) ");

		// The four hour columns, NVL'd to 0, must together exceed placeholder 116, with switch
		// 117. The management centre, guarantee flag and budget type filters follow with switches
		// 119, 121 and 123.
		sbQuery.append("   AND  ( ( NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_PERSONAL_EXTERNO , 0 ) + ");
		sbQuery.append("   NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_PERSONAL_PROPIO , 0 ) + ");   
		sbQuery.append("   NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_TANTO_ALZADO , 0 ) + ");   
		sbQuery.append("   NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_UNIDADES_OBRA , 0 ) ) > ? OR 0= ? ) ");
		sbQuery.append("   AND ( CENMAN_EM_ORDEN_TRABAJO.COD_CENTRO_GEST =? OR 0 = ? ) ");
		sbQuery.append("   AND ( CENMAN_EM_ORDEN_TRABAJO.FLG_GARANTIA = ? OR 0 = ? ) ");
		sbQuery.append("   AND ( CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP = ? OR 0 = ? ) ");
					
		sbQuery.append("   AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS , 'DD-MON-YYYY' ) ");
		sbQuery.append("   , 'DD-MON-YYYY' ) ) BETWEEN ? AND ? OR 0=? ) ");

		// Keeps orders linked to an incidence whose number equals placeholder 127, bound as a
		// number. The switch 128 is written after the condition as ? = 0.
		sbQuery.append("   and (CENMAN_EM_ORDEN_TRABAJO.id_ot in ( ");
		sbQuery.append("   select id_ot ");
		sbQuery.append("   from cenman_em_sol_inc_rel_ots, cenman_em_sol_incidencia_dis ");
		sbQuery.append("   where CENMAN_EM_SOL_INC_REL_OTS.ID_SOL_INCIDENCIA = CENMAN_EM_SOL_INCIDENCIA_DIS.ID_SOL_INCIDENCIA ");
		sbQuery.append("   and cenman_em_sol_inc_rel_ots.id_ot = cenman_em_orden_trabajo.id_ot ");
		sbQuery.append("   AND CENMAN_EM_SOL_INCIDENCIA_DIS.NUM_INCIDENCIA = ? ) or ? = 0) ");

		// With 129 non-zero, the order must be the one stored as ID_OT_CURSO in its joined action,
		// and that action's ID_GRUPO_RELAC must equal 130, which is bound as a string.
		sbQuery.append("   AND   (0= ? OR    ");
		sbQuery.append("   (CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_ACCION_MANTENIMIENTO.ID_OT_CURSO ");
		sbQuery.append("   AND CENMAN_EM_ACCION_MANTENIMIENTO.ID_GRUPO_RELAC = ? )) ");

		// With 131 non-zero, only orders that appear in the stop list with a stop id remain.
		sbQuery.append("   AND   (0= ? OR CENMAN_EM_ORDEN_TRABAJO.ID_OT IN    ( ");
		sbQuery.append("   SELECT CENMAN_EM_OT_LISTA_PARADAS.ID_OT FROM CENMAN_EM_OT_LISTA_PARADAS WHERE    ");
		sbQuery.append("   CENMAN_EM_OT_LISTA_PARADAS.ID_PARADA IS NOT NULL ) ) ");
		
		// Switch 132 requires the welding flag 1, while 133-134 match a welder's personnel id and
		// 135-136 a document id. Filtering on DOC_SOLD columns drops orders without welding
		// records once enabled.
		sbQuery.append("   AND (CENMAN_EM_ORDEN_TRABAJO.ID_OT = DOC_SOLD.ID_ENTIDAD(+)) ");
		sbQuery.append("   AND (0=? OR CENMAN_EM_ORDEN_TRABAJO.FLG_TBJO_SOLDADURA = 1) ");
		sbQuery.append("   AND (0=? OR(DOC_SOLD.ID_PERSONAL=? )) ");
		sbQuery.append("   AND (0=? OR (DOC_SOLD.ID_DOCUM=? )) ");
		// 137 keeps orders with ID_ACCION_MTO set and 138 those without it, so both non-zero
		// leaves none. 139-140 match the financial year code and 141-142 the out-of-time flag.
		sbQuery.append("   AND (0=? OR (CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO IS NOT NULL)) ");
		sbQuery.append("   AND (0=? OR (CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO IS NULL)) ");
		sbQuery.append("   AND (0=? OR FINANCIAL_YEAR_CODE = ? ) ");
		
		sbQuery.append("   AND (0=? OR FLG_FUERA_PLAZO = ? ) ");
		// Compares against the truncated date of the first CENMAN_EM_OT_ESTADOS row found for the
		// given state code, using ROWNUM = 1 with no ordering. An order with no such row fails
		// whichever bound is enabled.
		sbQuery.append("    AND (0=? OR ? <= (SELECT TRUNC(FEC_ESTADO_TS) FROM CENMAN_EM_OT_ESTADOS ");
		sbQuery.append("   WHERE CENMAN_EM_OT_ESTADOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ");
		sbQuery.append("   AND COD_ESTADO = ? AND ROWNUM = 1)) ");
		sbQuery.append("   AND (0=? OR ? >= (SELECT TRUNC(FEC_ESTADO_TS) FROM CENMAN_EM_OT_ESTADOS ");	
		sbQuery.append("   WHERE CENMAN_EM_OT_ESTADOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ");
		sbQuery.append("   AND COD_ESTADO = ? AND ROWNUM = 1)) ");
		// With 149 non-zero, 150 = 1 selects the amber band and 155 = 1 the red band, each
		// excluding two state codes. With planned end on day 10, 2 amber and 5 red days, an open
		// order is amber from day 12 up to day 15 and red from day 15 on. Setting both to 1 keeps
		// either band.
		sbQuery.append("    AND(0 = ? OR ((1 = ? AND (CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO NOT IN(? , ? ) AND  ");
		sbQuery.append("   (SYSDATE >= FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_AMA AND SYSDATE < FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_ROJ ))) ");
		sbQuery.append("   OR ((CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO NOT IN(? , ? ) AND  ");
		sbQuery.append("   (SYSDATE >= FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_ROJ )) AND 1 = ? ))) ");
		
		// PARADAS is outer-joined, but its range tests carry no (+). Once switch 158 or 161 is
		// non-zero, only orders with a stop whose start (156-157) or end (159-160) falls in range
		// remain. With both switches at 0, orders without stops stay.
		sbQuery.append("    AND (PARADAS.ID_OT (+) = CENMAN_EM_ORDEN_TRABAJO.ID_OT ");
		sbQuery.append("   AND (PARADAS.FEC_PARADA_INICIO_TS BETWEEN ? AND ? OR 0=? ) AND ");
		sbQuery.append("   (PARADAS.FEC_PARADA_FIN_TS BETWEEN ? AND ? OR 0=? )) ");
		
		// The last four filters put the switch first: attributable code, fault code, external
		// order number as a LIKE pattern, and inventory model.
		sbQuery.append("   AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.COD_ATRIBUIBLE = ? ) ");
		sbQuery.append("   AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.COD_FALLO = ? ) ");
		sbQuery.append("   AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.NUM_OT_EXTERNO LIKE ? ) ");
		
		sbQuery.append("   AND (0 = ? OR CENBDE_V_INVENTARIO.MODELO = ? ) ");
		
		
		// Sorts ascending by order number; rows that share a number have no set order among
		// themselves.
		sbQuery.append("   ORDER BY NUM_OT");

		// Only the language is spliced into the text, and every filter value stays a bind
		// variable. The inner replaceLanguage doubles single quotes so the value stays inside the
		// 'LAN_i18N' literals it replaces: ES yields 'ES', and a value holding a quote cannot end
		// the literal early.
		String sQuery = sbQuery.toString();
		
        // replace "LAN_i18N":
        sQuery = replaceLanguage(sQuery, "LAN_i18N", replaceLanguage(strLanguageUser, "'", "''"));
  		// The browse mode chooses the cursor type while concurrency is fixed to read-only, and
  		// setMaxRows(0) asks JDBC for no row limit.
  		psQuery = conndbcenman.prepareStatement( sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
   		psQuery.setMaxRows( 0 );
    
	}

	/**
	 * Replaces every non-overlapping occurrence, scanning left to right from just after the
	 * previous match, so inserted text is never rescanned. An empty pattern returns the input
	 * unchanged, because indexOf would match an empty string at the same position forever. A null
	 * input or pattern throws NullPointerException.
	 */
	public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern)
    {
        if ( aOldPattern.equals ( "" ) )
        {
            return aInput;
        }
        
    final StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    
        // Example: replaceLanguage("a'b'", "'", "''") finds quotes at 1 and 3 and appends "a",
        // "''", "b", "''". startIdx ends at 4, and the empty tail gives "a''b''".
        while ( (idxOld = aInput.indexOf ( aOldPattern, startIdx )) >= 0 )
        {
            result.append ( aInput.substring ( startIdx, idxOld ) );
            result.append ( aNewPattern );

            startIdx = idxOld + aOldPattern.length ();
        }
        
        // Appends whatever follows the last match, or the whole input when nothing matched.
        result.append ( aInput.substring ( startIdx ) );
    
        return result.toString();
    }
                                           
	/**
	 * Borrows a pooled connection only when none was supplied and none is already held, so
	 * repeated calls reuse one connection. Any pool exception becomes a message in strError and a
	 * false return. With a supplied connection it returns true without checking it.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;

    	this.strError = new String();

		if( !bSetConnection)
    	{
    		try
			{ 
				if( conndbcenman == null)
				{
					conndbcenman = (Connection)refPool.getConnection( "dbcenman", "CENMAN_EM_WorkOrderQueryAdvancedFilterDE_RNV");
				}
			}
			catch( Exception excp)
			{
				this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
	    		bOk = false;
			}
		}
		
		return bOk;
	}
    
	/**
	 * Gives the pooled connection back under the same pool name and requester used to borrow it; a
	 * supplied connection is neither returned nor cleared.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;

    	this.strError = new String();

		if( !bSetConnection)
    	{
			try
			{   	
				if( conndbcenman != null)
				{
					refPool.freeConnection( "dbcenman", "CENMAN_EM_WorkOrderQueryAdvancedFilterDE_RNV", conndbcenman);
				}
			}
			catch( Exception excp)
			{
				this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
	    		bOk = false;
			}
       		// The field is cleared even when freeConnection threw, so the next openConnections
       		// borrows afresh instead of reusing it.
       		conndbcenman = null;
		}
		
		return bOk;
	}																															
       
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{			
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// The block must hold exactly 164 strings although 169 placeholders are bound, because
			// arguments 84, 85, 144, 147 and 148 each fill two placeholders. A wrong count fails
			// with code 1 before any binding.
			if( vQueryArgument.size() != 164)
			{
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");	  
			}
			// Up to placeholder 84, argument n feeds placeholder n + 1. Numeric arguments arrive
			// as strings and pass through Double, so "3", "3.0" and "3.7" all bind 3. Text that is
			// not a number, a null or a non-String element reaches the catch-all below and gives
			// code -2.
			psQuery.setString(1, (String)vQueryArgument.get(0) );
			psQuery.setString(2, (String)vQueryArgument.get(1) );
			psQuery.setString(3, (String)vQueryArgument.get(2) );
			psQuery.setLong(4, new Double((String)vQueryArgument.get(3)).longValue() );
			psQuery.setString(5, (String)vQueryArgument.get(4) );
			psQuery.setString(6, (String)vQueryArgument.get(5) );
			psQuery.setString(7, (String)vQueryArgument.get(6) );
			psQuery.setString(8, (String)vQueryArgument.get(7) );
			psQuery.setString(9, (String)vQueryArgument.get(8) );
			psQuery.setLong(10, new Double((String)vQueryArgument.get(9)).longValue() );
			psQuery.setString(11, (String)vQueryArgument.get(10) );
			psQuery.setString(12, (String)vQueryArgument.get(11) );
			psQuery.setString(13, (String)vQueryArgument.get(12) );
			psQuery.setString(14, (String)vQueryArgument.get(13) );
			psQuery.setString(15, (String)vQueryArgument.get(14) );
			psQuery.setLong(16, new Double((String)vQueryArgument.get(15)).longValue() );
			psQuery.setLong(17, new Double((String)vQueryArgument.get(16)).longValue() );
			psQuery.setLong(18, new Double((String)vQueryArgument.get(17)).longValue() );
			psQuery.setLong(19, new Double((String)vQueryArgument.get(18)).longValue() );
			psQuery.setLong(20, new Double((String)vQueryArgument.get(19)).longValue() );
			psQuery.setLong(21, new Double((String)vQueryArgument.get(20)).longValue() );
			psQuery.setLong(22, new Double((String)vQueryArgument.get(21)).longValue() );
			psQuery.setString(23, (String)vQueryArgument.get(22) );
			psQuery.setLong(24, new Double((String)vQueryArgument.get(23)).longValue() );
			psQuery.setString(25, (String)vQueryArgument.get(24) );
			psQuery.setString(26, (String)vQueryArgument.get(25) );
			psQuery.setString(27, (String)vQueryArgument.get(26) );
			psQuery.setLong(28, new Double((String)vQueryArgument.get(27)).longValue() );   		
			psQuery.setString(29, (String)vQueryArgument.get(28) );
			psQuery.setString(30, (String)vQueryArgument.get(29) );
			psQuery.setString(31, (String)vQueryArgument.get(30) );
			psQuery.setString(32, (String)vQueryArgument.get(31) );
			psQuery.setString(33, (String)vQueryArgument.get(32) );
			psQuery.setString(34, (String)vQueryArgument.get(33) );
			psQuery.setString(35, (String)vQueryArgument.get(34) );
			psQuery.setLong(36, new Double((String)vQueryArgument.get(35)).longValue() );   		
			psQuery.setLong(37, new Double((String)vQueryArgument.get(36)).longValue() );
			// Generation-date bounds, the only two converted with stringLargerToDate and bound as
			// Timestamps.
			psQuery.setTimestamp(38, new Timestamp( ((DateConverse.stringLargerToDate((String)vQueryArgument.get(37) )).getTime())));
			psQuery.setTimestamp(39, new Timestamp( ((DateConverse.stringLargerToDate((String)vQueryArgument.get(38) )).getTime()) ));  
			psQuery.setLong(40, new Double((String)vQueryArgument.get(39)).longValue() );   		
			psQuery.setLong(41, new Double((String)vQueryArgument.get(40)).longValue() );
			psQuery.setLong(42, new Double((String)vQueryArgument.get(41)).longValue() );  
			psQuery.setLong(43, new Double((String)vQueryArgument.get(42)).longValue() );  
			psQuery.setLong(44, new Double((String)vQueryArgument.get(43)).longValue() );     	
			psQuery.setLong(45, new Double((String)vQueryArgument.get(44)).longValue() );      
			psQuery.setLong(46, new Double((String)vQueryArgument.get(45)).longValue() );
			psQuery.setString(47, (String)vQueryArgument.get(46) );   
			psQuery.setLong(48, new Double((String)vQueryArgument.get(47)).longValue() ); 
			psQuery.setLong(49, new Double((String)vQueryArgument.get(48)).longValue() );  
			psQuery.setString(50, (String)vQueryArgument.get(49) );     
			psQuery.setLong(51, new Double((String)vQueryArgument.get(50)).longValue() );
			psQuery.setString(52, (String)vQueryArgument.get(51) );
			psQuery.setLong(53, new Double((String)vQueryArgument.get(52)).longValue() );
			psQuery.setString(54, (String)vQueryArgument.get(53) );
			psQuery.setLong(55, new Double((String)vQueryArgument.get(54)).longValue() );
			psQuery.setLong(56, new Double((String)vQueryArgument.get(55)).longValue() );    
			psQuery.setLong(57, new Double((String)vQueryArgument.get(56)).longValue() );
			psQuery.setLong(58, new Double((String)vQueryArgument.get(57)).longValue() );
			psQuery.setLong(59, new Double((String)vQueryArgument.get(58)).longValue() );
			psQuery.setLong(60, new Double((String)vQueryArgument.get(59)).longValue() );
			psQuery.setLong(61, new Double((String)vQueryArgument.get(60)).longValue() );
			psQuery.setString(62, (String)vQueryArgument.get(61) );  
			psQuery.setLong(63, new Double((String)vQueryArgument.get(62)).longValue() );
			psQuery.setLong(64, new Double((String)vQueryArgument.get(63)).longValue() );    
			psQuery.setLong(65, new Double((String)vQueryArgument.get(64)).longValue() ); 
			psQuery.setString(66, (String)vQueryArgument.get(65) );
			psQuery.setLong(67, new Double((String)vQueryArgument.get(66)).longValue() );
			psQuery.setLong(68, new Double((String)vQueryArgument.get(67)).longValue() ); 
			psQuery.setString(69, (String)vQueryArgument.get(68) );
			// Each date bound is parsed by DateConverse.stringToDate and passed as a java.sql.Date
			// built from its millisecond value.
			psQuery.setDate(70, new java.sql.Date( ((DateConverse.stringToDate((String)vQueryArgument.get(69) )).getTime())));	    
			psQuery.setDate(71, new java.sql.Date( ((DateConverse.stringToDate((String)vQueryArgument.get(70) )).getTime())));
			psQuery.setLong(72, new Double((String)vQueryArgument.get(71)).longValue() );
			psQuery.setDate(73, new java.sql.Date( ((DateConverse.stringToDate((String)vQueryArgument.get(72) )).getTime())));
			psQuery.setDate(74, new java.sql.Date( ((DateConverse.stringToDate((String)vQueryArgument.get(73) )).getTime())));
			psQuery.setLong(75, new Double((String)vQueryArgument.get(74)).longValue() );
			psQuery.setDate(76, new java.sql.Date( ((DateConverse.stringToDate((String)vQueryArgument.get(75) )).getTime())));
			psQuery.setDate(77, new java.sql.Date( ((DateConverse.stringToDate((String)vQueryArgument.get(76) )).getTime())));
			psQuery.setLong(78, new Double((String)vQueryArgument.get(77)).longValue() ); 		
			psQuery.setDate(79, new java.sql.Date( ((DateConverse.stringToDate((String)vQueryArgument.get(78) )).getTime())));
			psQuery.setDate(80, new java.sql.Date( ((DateConverse.stringToDate((String)vQueryArgument.get(79) )).getTime())));
			psQuery.setLong(81, new Double((String)vQueryArgument.get(80)).longValue() );  
			psQuery.setDate(82, new java.sql.Date( ((DateConverse.stringToDate((String)vQueryArgument.get(81) )).getTime())));
			psQuery.setDate(83, new java.sql.Date( ((DateConverse.stringToDate((String)vQueryArgument.get(82) )).getTime())));
			psQuery.setLong(84, new Double((String)vQueryArgument.get(83)).longValue() );     
			// AND ( ? = ? OR ? =? )
			psQuery.setString(85, (String)vQueryArgument.get(84) );
			// Argument 84 fills both placeholders 85 and 86, and argument 85 fills both 87 and 88,
			// so each side of these equalities holds the same value.
			psQuery.setString(86, (String)vQueryArgument.get(84) );
			psQuery.setLong(87, new Double((String)vQueryArgument.get(85)).longValue() );
			psQuery.setLong(88, new Double((String)vQueryArgument.get(85)).longValue() );
      		psQuery.setString(89, (String)vQueryArgument.get(86) );   
      		
      		// From here up to placeholder 143, argument n feeds placeholder n + 3, the offset left
      		// by the two reused arguments above.
      		psQuery.setLong(90, new Double((String)vQueryArgument.get(87)).longValue() ); 
			psQuery.setLong(91, new Double((String)vQueryArgument.get(88)).longValue() );
			psQuery.setString(92, (String)vQueryArgument.get(89) );
			psQuery.setLong(93, new Double((String)vQueryArgument.get(90)).longValue() );
			psQuery.setLong(94, new Double((String)vQueryArgument.get(91)).longValue() );        
			psQuery.setLong(95, new Double((String)vQueryArgument.get(92)).longValue() );

			psQuery.setDate(96, new java.sql.Date( ((DateConverse.stringToDate((String)vQueryArgument.get(93) )).getTime())));
			psQuery.setDate(97, new java.sql.Date( ((DateConverse.stringToDate((String)vQueryArgument.get(94) )).getTime())));
			psQuery.setLong(98, new Double((String)vQueryArgument.get(95)).longValue() );      

			psQuery.setLong(99, new Double((String)vQueryArgument.get(96)).longValue() ); 
			psQuery.setLong(100, new Double((String)vQueryArgument.get(97)).longValue() );	
			psQuery.setString(101, (String)vQueryArgument.get(98) );
			psQuery.setLong(102, new Double((String)vQueryArgument.get(99)).longValue() );
			
			psQuery.setString(103, (String)vQueryArgument.get(100) );
			psQuery.setLong(104, new Double((String)vQueryArgument.get(101)).longValue() );
			psQuery.setString(105, (String)vQueryArgument.get(102) );
			psQuery.setLong(106, new Double((String)vQueryArgument.get(103)).longValue() );
			psQuery.setString(107, (String)vQueryArgument.get(104) );
			psQuery.setLong(108, new Double((String)vQueryArgument.get(105)).longValue() );
			
      		psQuery.setLong(109, new Double((String)vQueryArgument.get(106)).longValue() ); 
			psQuery.setLong(110, new Double((String)vQueryArgument.get(107)).longValue() );
			psQuery.setLong(111, new Double((String)vQueryArgument.get(108)).longValue() ); 
			psQuery.setLong(112, new Double((String)vQueryArgument.get(109)).longValue() );	
      		psQuery.setLong(113, new Double((String)vQueryArgument.get(110)).longValue() ); 
			psQuery.setLong(114, new Double((String)vQueryArgument.get(111)).longValue() );
			psQuery.setLong(115, new Double((String)vQueryArgument.get(112)).longValue() ); 
			psQuery.setLong(116, new Double((String)vQueryArgument.get(113)).longValue() );
      		psQuery.setLong(117, new Double((String)vQueryArgument.get(114)).longValue() ); 
			psQuery.setString(118, (String)vQueryArgument.get(115) );
			psQuery.setLong(119, new Double((String)vQueryArgument.get(116)).longValue() ); 
			psQuery.setLong(120, new Double((String)vQueryArgument.get(117)).longValue() );
			psQuery.setLong(121, new Double((String)vQueryArgument.get(118)).longValue() ); 
			psQuery.setString(122, (String)vQueryArgument.get(119) );           
			psQuery.setLong(123, new Double((String)vQueryArgument.get(120)).longValue() );   	
			psQuery.setDate(124, new java.sql.Date( ((DateConverse.stringToDate((String)vQueryArgument.get(121) )).getTime())));
			psQuery.setDate(125, new java.sql.Date( ((DateConverse.stringToDate((String)vQueryArgument.get(122) )).getTime())));
			psQuery.setLong(126, new Double((String)vQueryArgument.get(123)).longValue() );	
			psQuery.setLong(127, new Double((String)vQueryArgument.get(124)).longValue() );	
			psQuery.setLong(128, new Double((String)vQueryArgument.get(125)).longValue() );
			psQuery.setLong(129, new Double((String)vQueryArgument.get(126)).longValue() );	
			psQuery.setString(130, (String)vQueryArgument.get(127) );	
			psQuery.setLong(131, new Double((String)vQueryArgument.get(128)).longValue() );
			psQuery.setLong(132, new Double((String)vQueryArgument.get(129)).longValue() );	
			psQuery.setLong(133, new Double((String)vQueryArgument.get(130)).longValue() );	
			psQuery.setLong(134, new Double((String)vQueryArgument.get(131)).longValue() );
			psQuery.setLong(135, new Double((String)vQueryArgument.get(132)).longValue() );	
			psQuery.setLong(136, new Double((String)vQueryArgument.get(133)).longValue() );

			psQuery.setLong(137, new Double((String)vQueryArgument.get(134)).longValue() );
			
			psQuery.setLong(138, new Double((String)vQueryArgument.get(135)).longValue() );
			psQuery.setLong(139, new Double((String)vQueryArgument.get(136)).longValue() );
			psQuery.setString(140, (String)vQueryArgument.get(137) );
			psQuery.setLong(141, new Double((String)vQueryArgument.get(138)).longValue() );
			psQuery.setLong(142, new Double((String)vQueryArgument.get(139)).longValue() );
			
			// State date range: both bounds compare against the same state code
			psQuery.setLong(143, new Double((String)vQueryArgument.get(140)).longValue() );
			psQuery.setDate(144, new java.sql.Date( ((DateConverse.stringToDate((String)vQueryArgument.get(141) )).getTime())));
            // Argument 144 is read out of order: it fills placeholder 145 here and 148 below,
            // between the bounds taken from arguments 141 and 143.
            psQuery.setString(145, (String)vQueryArgument.get(144) );
			psQuery.setLong(146, new Double((String)vQueryArgument.get(142)).longValue() );
			psQuery.setDate(147, new java.sql.Date( ((DateConverse.stringToDate((String)vQueryArgument.get(143) )).getTime())));
			psQuery.setString(148, (String)vQueryArgument.get(144) );
			psQuery.setLong(149, new Double((String)vQueryArgument.get(145)).longValue() );
			psQuery.setLong(150, new Double((String)vQueryArgument.get(146)).longValue() );
			// Placeholders 151-154 are the two NOT IN lists of the delay filter. Both get
			// arguments 147 and 148, so the amber and red bands exclude the same two state codes.
			psQuery.setString(151, (String)vQueryArgument.get(147) );
			psQuery.setString(152, (String)vQueryArgument.get(148) );
			psQuery.setString(153, (String)vQueryArgument.get(147) );
			psQuery.setString(154, (String)vQueryArgument.get(148) );
			// From here to the end, argument n feeds placeholder n + 6, finishing with argument
			// 163 in placeholder 169.
			psQuery.setLong(155, new Double((String)vQueryArgument.get(149)).longValue() );

			psQuery.setDate(156, new java.sql.Date( ((DateConverse.stringToDate((String)vQueryArgument.get(150) )).getTime())));
			psQuery.setDate(157, new java.sql.Date( ((DateConverse.stringToDate((String)vQueryArgument.get(151) )).getTime())));
			psQuery.setLong(158, new Double((String)vQueryArgument.get(152)).longValue() );	
			psQuery.setDate(159, new java.sql.Date( ((DateConverse.stringToDate((String)vQueryArgument.get(153) )).getTime())));
			psQuery.setDate(160, new java.sql.Date( ((DateConverse.stringToDate((String)vQueryArgument.get(154) )).getTime())));
			psQuery.setLong(161, new Double((String)vQueryArgument.get(155)).longValue() );
			psQuery.setLong(162, new Double((String)vQueryArgument.get(156)).longValue() );
			psQuery.setString(163, (String)vQueryArgument.get(157) );
			psQuery.setLong(164, new Double((String)vQueryArgument.get(158)).longValue() );
			psQuery.setString(165, (String)vQueryArgument.get(159) );			
			psQuery.setLong(166, new Double((String)vQueryArgument.get(160)).longValue() );
			psQuery.setString(167, (String)vQueryArgument.get(161) );			
			psQuery.setLong(168, new Double((String)vQueryArgument.get(162)).longValue() );     
			psQuery.setString(169, (String)vQueryArgument.get(163) );			 
			
			// Slot 0 holds the name that getResultSet compares against, and slot 1 the ResultSet.
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add( 0, "CENMAN_EM_WORK_ORDER_QUERY_ADVANCED_FILTERS_DE_RNV");
			
			// The ResultSet stays open and tied to psQuery until closeStatements closes the
			// statement.
			vResultSetQuery.add( 1, (ResultSet)psQuery.executeQuery() );
			
			vResultSetAux.add( 0, vResultSetQuery );
			
			// vResultSet is replaced only after the query succeeded, so a failed run leaves the
			// previous result in place.
			this.vResultSet = vResultSetAux;
			return true;
		}
		catch( SQLException sqlex)
      	{
      		// Driver errors map to code -1 and the query-system errors raised above pass through,
      		// while any other exception, such as a bad number or a wrong element type, maps to
      		// code -2.
      		throw new GcqsQuerySystemException(-1L, sqlex.toString() );
      	}
      	catch( GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch( Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString() );
		}
	}
		  								
                                                                      
}
//----------------------------------------------------------
