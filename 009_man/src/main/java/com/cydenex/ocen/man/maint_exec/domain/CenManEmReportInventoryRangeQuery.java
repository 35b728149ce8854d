/*
 * Builds a maintenance-action inventory report on a background thread and stores it in pages of
 * 300 rows. obtainDatas starts a thread that first loads, for each maintenance action, its latest
 * work order (OT) number and close date into a map. It then runs three SQL queries for actions
 * linked to documents of the requested type, taking the element from the action itself, from its
 * grouping, or from each inventory entry of that grouping. All three queries feed one shared
 * vector, deduplicated on a key built from the descriptive columns; a duplicate replaces the
 * stored row only when its action has a higher OT number. The finished vector is put into a static
 * table under the session string, and each page is written as XML into thread-session records
 * keyed by session, type and page order. obtainDatas returns as soon as the thread starts, so its
 * only output is what the thread stores.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdtThreadSessionHelper;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmReportInventoryRangeQueryResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmReportInventoryRangeQueryResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Document;

public class CenManEmReportInventoryRangeQuery {

	/**
	 * Static, so the table given to the most recent constructor call is the one every instance and
	 * every running worker thread writes to; each report's rows go into it under that report's
	 * session string.
	 */
	private static Hashtable hshDATOSAUX;
	/**
	 * Maps a maintenance action id (Long) to an ArrayStringOwn holding that action's OT number and
	 * formatted close date. The worker thread assigns it, and it is passed on to every AM query
	 * step.
	 */
	private Hashtable hshOts;

	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Replaces the shared static table for all instances, including threads already started by
	 * earlier instances that have not yet stored their rows.
	 */
	public CenManEmReportInventoryRangeQuery(Hashtable dataList) {
		super();
		hshDATOSAUX = dataList;
	}

	/* INICIO DE LA CONSULTA DE DATOS */

	public void obtainDatas(		
			final CenManEmReportInventoryRangeQueryArgumentsHelper arguments,
			final ExecuteObject executeObject,
			final String strSession,
			final CenRqHeaderData cenRqHeader,
			final Document docRequest)
	throws CenBusinessRuleException {

		// A local class so run() can read the final parameters of obtainDatas. The whole report is
		// built inside run(), so nothing raised there reaches the caller of obtainDatas.
		class ThreadDatos extends Thread	{
			public void run()	{
				try	{
					String strJoinQuery = "";
					String strAmQuery1  = "";
					String strAmQuery2  = "";
					String strAmQuery3  = "";

					Vector	vecXmlOut		        = new Vector();
					Hashtable hshNumOt           = new Hashtable();
					Hashtable hshVector          = new Hashtable();
					// The OT map has to be loaded before the AM queries, because executeQueryAms
					// and introduceRow look up each action id in it to fill the OT columns and
					// decide replacements.
					strJoinQuery = obtainQueryOts(arguments, executeObject.getRequest().getUser().getId());
					hshOts = executeQueryJoinOts(strJoinQuery, executeObject);

					strAmQuery1  = obtainQueryAms1(arguments);
					Log.getInstance().info("Consulta AM(1):" + strAmQuery1);
					strAmQuery2  = obtainQueryAms2(arguments);
					Log.getInstance().info("Consulta AM(2):" + strAmQuery2);
					strAmQuery3  = obtainQueryAms3(arguments);
					Log.getInstance().info("Consulta AM(3):" + strAmQuery3);
					// The three calls share vecXmlOut, hshNumOt and hshVector, so deduplication
					// spans all three queries. A later row with the same key replaces an earlier
					// one only when its OT number is strictly higher, so on equal numbers the row
					// from the earlier query stays.
					executeQueryAms(vecXmlOut, hshNumOt, hshVector, strAmQuery1, hshOts, executeObject);
					executeQueryAms(vecXmlOut, hshNumOt, hshVector, strAmQuery2, hshOts, executeObject);
					executeQueryAms(vecXmlOut, hshNumOt, hshVector, strAmQuery3, hshOts, executeObject);

					// The complete row vector is stored under the session key before any page is
					// built; buildResult receives only the result object, the session and the page
					// index.
					hshDATOSAUX.put(strSession,vecXmlOut);
					ICenManEmReportInventoryRangeQueryResult result = new CenManEmReportInventoryRangeQueryResultDOMImpl();
					result.setCountry(cenRqHeader.getCountry());
					result.setLanguage(cenRqHeader.getLanguage());
					result.setMethod(executeObject.getRequest().getMethod());
					result.setUser(executeObject.getRequest().getUser());
					result.setProfile(executeObject.getRequest().getProfile());
					result.setSessionId(executeObject.getRequest().getSessionId());
					result.setSessionAuthorityId(executeObject.getRequest().getSessionAuthorityId()) ;

					// Integer division gives the index of the last page. For 650 rows, lnum is 2
					// and the loop below runs for i = 0, 1 and 2. For exactly 600 rows, lnum is
					// also 2, so the loop still runs three times.
					int lnum = vecXmlOut.size()/_NUM_RETURN_ROWS;
					String strWhere = null;
					for (int i=0; i<=lnum; i++){
						// The result object is reassigned on each pass, so the header fields set
						// above must survive buildResult for later pages to carry them.
						result = CenManEmReportInventoryRangeQueryService.buildResult(result, strSession, i);
						// Page 0 writes its result through the where clause without inserting a
						// row first. Only later pages call insertThreadOrden before writing.
						if (i == 0) {

							Document doResult = DOMHelper.stringToDOM(result.toString());
							// The where clause selects one thread-session record by session key,
							// the report type constant and the page order i.
							strWhere = "KEY_SESSION = '" + strSession + "' " +
							"AND TYPE = '" + strType + "' " +
							"AND ORDEN = " + i;
							CenBdtThreadSessionHelper.setXMLResultDocument(cenRqHeader, strWhere, doResult);

							// After page 0 is stored, the thread record for this session and type
							// is updated with the value 1 and an empty string.
							CenBdtThreadSessionHelper.updateThread(cenRqHeader, strSession, new Long(1), "", strType );

						} else {
							// For each page after the first, a record with ORDEN i is created, the
							// original request document is copied into it, and then the page's
							// result document is stored.
							CenBdtThreadSessionHelper.insertThreadOrden(cenRqHeader, strSession, strType, i );

							strWhere = "KEY_SESSION = '" + strSession + "' " +
							"AND TYPE = '" + strType + "' " +
							"AND ORDEN = " + i;
							CenBdtThreadSessionHelper.setXMLRequestDocument(cenRqHeader, strWhere, docRequest);

							Document doResult = DOMHelper.stringToDOM(result.toString());
							CenBdtThreadSessionHelper.setXMLResultDocument(cenRqHeader, strWhere, doResult);
						}
					}
					Log.getInstance().trace("TERMINAMOS DE INTRODUCIR XML EN BBDD");
				}
				catch (CenBusinessRuleException cbre)	{
					// Query failures arrive here as CenBusinessRuleException and end in a log
					// entry; the thread then stops without writing any later pages.
					Log.getInstance().error(cbre.toString());
				}
				catch (InvalidRequest e) {                                 
					// The same constant serves as the message bundle key and as the key passed to
					// the exception converter.
					String strKey     = _INVALID_XML_FORMAT;                               
					String strMESSAGE = executeObject.getBundleValue(strKey);               
					{Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMESSAGE);}       

				} catch (InvalidResult e) {                                   
					String strKey 	  = _INVALID_XML_FORMAT;                                  
					String strMessage = executeObject.getBundleValue(strKey);                 
					{Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMessage);
					}
				}
			}
		}
		// Starts the worker and returns at once; nothing in the calling thread waits for it.
		new ThreadDatos().start();
	}

	/* CONSULTA DE DE OTS */

	public String obtainQueryOts(
			final CenManEmReportInventoryRangeQueryArgumentsHelper arguments,
			final long lIdUser
	) throws CenBusinessRuleException{

		// The inner query keeps actions that have at least one document of the requested type
		// whose code matches the LIKE pattern. For each such action it takes the latest
		// FEC_GENERACION_TS among its OTs. The outer join back on action id and timestamp returns
		// the OT rows generated at that moment.
		String strSelect = null;
		strSelect  = " SELECT ";
		strSelect  += "     CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO AS ID, "; 
		strSelect  += "       CENMAN_EM_ORDEN_TRABAJO.NUM_OT,";
		strSelect  += "     TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT , 'DD/MM/YYYY' ) AS FEC_CIERRE_OT";
		strSelect  += " FROM "; 
		strSelect  += "    CENMAN_EM_ORDEN_TRABAJO , ";
		strSelect  += "      (";
		strSelect  += "        SELECT "; 
		strSelect  += "       MAX ( FEC_GENERACION_TS ) AS FEC_GENERACION_TS , ";
		strSelect  += "       CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ";
		strSelect  += "      FROM "; 
		strSelect  += "       CENMAN_EM_ORDEN_TRABAJO , "; 
		strSelect  += "       CENMAN_EM_ACCION_MANTENIMIENTO ";
		strSelect  += "      WHERE ";
		strSelect  += "      CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO = ";
		strSelect  += "       CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ";
		strSelect  += "      AND CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO IN "; 
		strSelect  += "           ( SELECT CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO";
		strSelect  += "              FROM CENMAN_EM_ACCION_MANTENIMIENTO , ";
		strSelect  += "              CENMAN_EM_DOCUMENTO_INT , CENMAN_EM_AC_MTO_DOC_INT ";
		strSelect  += "             WHERE ( CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO = ";
		strSelect  += "              CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ) AND ";
		strSelect  += "            ( CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO = ";
		strSelect  += "              CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO ) AND";
		// Single quotes in the document type are doubled by escapeLiteral so the value stays
		// inside the SQL literal.
		strSelect  += "             ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO ='";
		strSelect  += escapeLiteral(arguments.getTipoDoc());
		strSelect  += "' ) AND";
		strSelect  += "             ( CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO LIKE '";
		strSelect  += escapeLiteral(arguments.getCodDoc());		        
		// With a filter flag of 0 the text becomes "OR 0=0", which is true, so every document code
		// passes. With 1 it becomes "OR 0=1", so only codes matching the LIKE pattern pass.
		strSelect  += "' OR 0=";
		strSelect  += arguments.getFiltrarDoc();
		strSelect  += " ) )";
		
		// MAX per action picks one timestamp. If two OTs of the same action share that timestamp,
		// both come back from the outer query.
		strSelect  += "       GROUP BY CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ) TABLA"; 
		strSelect  +=  " WHERE"; 
		strSelect  +=  "   CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO = TABLA.ID_ACCION_MTO";
		// Close dates are returned as DD/MM/YYYY text, and that text is what ends up in the report
		// rows.
		strSelect  +=  "      AND CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS = TABLA.FEC_GENERACION_TS ";            
		return strSelect;
	}

	/* CONSULTA DE JOIN DE OTS */

	public Hashtable executeQueryJoinOts(
			final String strQuery, final ExecuteObject executeObject) 
	throws CenBusinessRuleException {

		Connection 		 conn			 = null;
		Statement myStatement = null;
		ResultSet lsRs			   	=	null;
		String strKey      = null;
		String strMessage  = null;

		Hashtable hshDatos = new Hashtable();
		long	lonContador 	=	0;
		Pool dbPool = null;

		try {                                  
			dbPool = Pool.getInstance();         
			// Takes a pooled connection for the "dbcenman" pool, registered under this class name.
			// The finally block below returns it under the same pool name and class name.
			conn =  dbPool.getConnection("dbcenman", getClass().getName());
			conn.setAutoCommit(false);
			myStatement =  conn.createStatement();
			Log.getInstance().trace(strQuery);     
			lsRs = myStatement.executeQuery(strQuery);

			// Each row becomes an ArrayStringOwn keyed by the action id. When the same id appears
			// twice, for example two OTs with the same latest timestamp, the row read last
			// replaces the earlier one in the map.
			while (lsRs.next()) {     	
				ArrayStringOwn arrStringOwn  = new ArrayStringOwn();
				arrStringOwn.setValueId( new Long(lsRs.getLong("ID")));
				arrStringOwn.setValueCod(lsRs.getString("NUM_OT"));
				arrStringOwn.setValueDes(lsRs.getString("FEC_CIERRE_OT"));
				hshDatos.put( 
						new Long(lsRs.getLong("ID")),arrStringOwn);
				lonContador++;                                
			}                                      
			Log.getInstance().trace("Se devuelven " + lonContador + " OTS");
			lsRs.close();                          
			myStatement.close();                   
			lsRs = null; myStatement = null;       

		} catch (SQLException e) {                                   
			strKey 	  = _INVALID_XML_FORMAT;                                  
			strMessage = executeObject.getBundleValue(strKey);                 
			// On a SQL error the execute object is rolled back, and the error is rethrown as a
			// business-rule exception carrying the InvalidXMLFormat bundle message and code -100.
			executeObject.rollback();                                       
			{throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMessage);}

		} finally{                                                      
			// Runs on both success and failure. If getConnection failed, conn is still null here.
			Pool.getInstance().freeConnection("dbcenman", getClass().getName(), conn);     
		}

		return hshDatos;
	}

	/* CONSULTA 1 DE AMS */

	private String obtainQueryAms1(
			final CenManEmReportInventoryRangeQueryArgumentsHelper arguments)
	throws CenBusinessRuleException {
		// One result row per maintenance action that has a document of the requested type, with
		// the element taken from the action's own ID_SECUENCIAL_ELEMENTOS. The scalar subqueries
		// add the description columns that executeQueryAms uses both for its deduplication key and
		// for the report row.
		String strSelect = null;
		strSelect  =  " SELECT ";
		strSelect  +=  "       CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO,";         
		strSelect  +=  "      CENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC,";
		strSelect  +=  "    TO_CHAR ( CENMAN_EM_ACCION_MANTENIMIENTO.FEC_PROXIMA_GEN , 'DD/MM/YYYY' ) "; 
		strSelect  +=  "      AS FEC_PROXIMA_GEN,";
		strSelect  +=  "      CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS,";
		// FLG_GEN concatenates the caller's code for each generation flag equal to 1. With
		// FLG_GEN_PERIOD = 1, FLG_GEN_CASO = 1 and the others 0, it yields codGenP followed by
		// codGenCs. In Oracle, '' is NULL and concatenating NULL adds nothing.
		strSelect  +=  "      LTRIM ( DECODE ( CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_PERIOD , 1 , '";
		strSelect  +=  escapeLiteral(arguments.getCodGenP());		        
		strSelect  +=  "' , '' ) || " ;
		strSelect  +=  "        DECODE ( CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_MEDIDA , 1 , '";
		strSelect  +=  escapeLiteral(arguments.getCodGenM());		        
		strSelect  +=  "' , '' ) || " ;
		strSelect  +=  "        DECODE ( CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_CONTAD , 1 , '";
		strSelect  +=  escapeLiteral(arguments.getCodGenC());		        
		strSelect  +=  "' , '' ) || " ;
		strSelect  +=  "        DECODE ( CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_CASO , 1 , '";
		strSelect  +=  escapeLiteral(arguments.getCodGenCs());		        
		strSelect  +=  "' , '' ) ) AS FLG_GEN,  ";
		// Joins all document codes of the action into one comma-separated string. For codes A1 and
		// B2, XMLAGG yields "A1,B2," and RTRIM removes the trailing comma to give "A1,B2".
		strSelect  +=  "  (SELECT RTRIM (XMLAGG (XMLELEMENT (E,";
		strSelect  +=  "(CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO  || ','))).EXTRACT ('//text()'), ',')";
		strSelect  +=  "  FROM CENMAN_EM_DOCUMENTO_INT, CENMAN_EM_AC_MTO_DOC_INT" ;
		strSelect  +=  "    WHERE CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO = ";
		strSelect  +=  "    CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO";
		strSelect  +=  "    AND CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO = " ;
		strSelect  +=  "    CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO) as COD_DOCUMENTO," ;
		strSelect  +=  " (SELECT COD_FUNCIONAL ";
		strSelect  +=  "  FROM CENBDE_V_ELEMENTOS " ;
		strSelect  +=  "  WHERE ";
		strSelect  +=  "  CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS=" ;
		strSelect  +=  "CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AS COD_FUNCIONAL,";
		strSelect  +=  " (SELECT NOM_FUNCIONAL ";
		strSelect  +=  "  FROM CENBDE_V_ELEMENTOS " ;
		strSelect  +=  "  WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS=" ;
		strSelect  +=  "CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AS NOM_FUNCIONAL,";
		strSelect  +=  " (SELECT CENBDT_V_CLASE_ELEM.DESCRIPCION ";
		strSelect  +=  "  FROM CENBDT_V_CLASE_ELEM, CENBDE_V_INVENTARIO ";
		strSelect  +=  "  WHERE CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO =" ;
		strSelect  +=  "CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO ";
		// The (+) outer join on the class table keeps the inventory row even when its class code
		// has no description, but CLASE_ELEM is then NULL, and executeQueryAms skips rows with a
		// NULL CLASE_ELEM.
		strSelect  +=  "  AND CENBDT_V_CLASE_ELEM.CODIGO ( + ) = " ;
		strSelect  +=  "CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO ) AS CLASE_ELEM,";
		strSelect  +=  " (SELECT CENMAN_EM_AC_MTO_GEN_PERIOD.CAN_PERIODO ||' '" ;
		strSelect  +=  "|| CENBDT_V_EM_AC_MTO_UND_PERIODO.DESCRIPCION ";
		strSelect  +=  "  FROM CENMAN_EM_AC_MTO_GEN_PERIOD, CENBDT_V_EM_AC_MTO_UND_PERIODO ";
		strSelect  +=  "  WHERE CENBDT_V_EM_AC_MTO_UND_PERIODO.CODIGO ( + ) = ";
		strSelect  +=  "CENMAN_EM_AC_MTO_GEN_PERIOD.UND_PERIODO ";
		strSelect  +=  "  AND CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO=";
		strSelect  +=  "CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO   ) AS PERIODO ," ;
		strSelect  +=  " (SELECT CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_PROX_GEN || ' ' " ;  
		// Only the first 15 characters of the measure description are kept. PERIODO, CONTADOR and
		// CASO are each "value description" joined by a space.
		strSelect  +=  "||SUBSTR ( CENBDM_V_MEDIDAS.DES_MEDIDA , 0 , 15 ) ";
		strSelect  +=  "  FROM CENMAN_EM_AC_MTO_GEN_CONTADOR,CENBDM_V_MEDIDAS ";
		strSelect  +=  "  WHERE  CENBDM_V_MEDIDAS.COD_MEDIDA ( + ) = " ;
		strSelect  +=  "    CENMAN_EM_AC_MTO_GEN_CONTADOR.COD_CONTADOR " ;
		strSelect  +=  "  AND CENMAN_EM_AC_MTO_GEN_CONTADOR.ID_ACCION_MTO=";
		strSelect  +=  "  CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO  ) AS CONTADOR ,";
		strSelect  +=  " (SELECT CENMAN_EM_AC_MTO_GEN_CASO.VAL_ACTUAL ||' '|| " ;
		strSelect  +=  "    SUBSTR ( CENBDT_V_EM_AC_MTO_CASO.DESCRIPCION , 0 , 15 ) ";
		strSelect  +=  "  FROM CENMAN_EM_AC_MTO_GEN_CASO,CENBDT_V_EM_AC_MTO_CASO ";
		strSelect  +=  "  WHERE  CENBDT_V_EM_AC_MTO_CASO.CODIGO ( + ) = CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO " ;
		strSelect  +=  "  AND CENMAN_EM_AC_MTO_GEN_CASO.ID_ACCION_MTO=" ;
		strSelect  +=  "     CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO  ) AS CASO, ";
		// Walks up from the action's element through parent functional codes, because each step
		// matches the previous row's parent code to the next row's code. It keeps the names of
		// ancestors whose element type equals the code mapped to the given central key. As a
		// scalar subquery, it must yield at most one distinct name per action row.
		strSelect  +=  "      ( SELECT DISTINCT NOM_FUNCIONAL ";
		strSelect  +=  "        FROM CENBDE_V_ELEMENTOS ";
		strSelect  +=  "        WHERE ";
		strSelect  +=  "        COD_TIPO_ELEMENTO = ( SELECT CENBDT_V_REF_COD_PARAM.CODIGO ";
		strSelect  +=  "                              FROM CENBDT_V_REF_COD_PARAM ";
		strSelect  +=  "                              WHERE CENBDT_V_REF_COD_PARAM.COD_CLAVE = ";
		// The central key is appended as-is, without quotes, so it has to be valid SQL at this
		// spot, such as a number.
		strSelect  +=  arguments.getCodCentral();		        
		strSelect  +=  " ) ";
		strSelect  +=  "        START WITH ID_SECUENCIAL_ELEMENTOS ";
		strSelect  +=  "IN ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS ) ";
		strSelect  +=  "        CONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL ) AS CENTRAL    ";         
		strSelect  +=  " FROM ";
		strSelect  +=  "      CENMAN_EM_ACCION_MANTENIMIENTO";
		strSelect  +=  " WHERE ";
		strSelect  +=  " CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO IN (";
		strSelect  +=  "         SELECT CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO FROM " ;
		strSelect  +=  "          CENMAN_EM_AC_MTO_DOC_INT, CENMAN_EM_DOCUMENTO_INT";
		strSelect  +=  "           WHERE ( CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO = ";
		strSelect  +=  "             CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO )";
		strSelect  +=  "          AND ( CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO= ";
		strSelect  +=  "         CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO )";

		// The document-code condition is added only when the filter flag is 1. In that case the
		// "OR 0=1" term is always false, so the LIKE match alone decides.
		if(arguments.getFiltrarDoc()!=null && arguments.getFiltrarDoc().longValue() == 1)
		{
			strSelect  +=  "   AND ( CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO LIKE '";
			strSelect  +=   escapeLiteral(arguments.getCodDoc());
			strSelect  +=   "' OR 0="; 
			strSelect  +=   arguments.getFiltrarDoc()+" )";
		}
		
		
		
		strSelect  +=  "          AND ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO                  = '";         
		strSelect  +=  escapeLiteral(arguments.getTipoDoc());		        
		strSelect  +=  "' ))";
		// A null flag adds no element filter. A flag of 0 keeps only the given element. Any other
		// value keeps the given element and all of its descendants.
		if(arguments.getFiltrarDepen()!=null)
		{
			if(arguments.getFiltrarDepen().longValue() == 0)
			{
				strSelect    +=  "  AND ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS=";
				strSelect    +=   arguments.getIdSecElem();
				strSelect    +=   " )";
			}
			else
			{
				// CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE walks down the hierarchy,
				// from the starting element to its children and so on, which is the opposite
				// direction from the CENTRAL lookup.
				strSelect    +=  "   AND ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS IN (";           
				strSelect    +=  "          SELECT ID_SECUENCIAL_ELEMENTOS ";           
				strSelect    +=  "          FROM CENBDE_V_ELEMENTOS ";           
				strSelect    +=  "          START WITH ID_SECUENCIAL_ELEMENTOS = ";
				strSelect    +=   arguments.getIdSecElem();
				strSelect    +=  "          CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) )";
			}
		}

		return strSelect;      
	}

	/* CONSULTA 2 DE AMS */

	private String obtainQueryAms2(
			final CenManEmReportInventoryRangeQueryArgumentsHelper arguments)
	throws CenBusinessRuleException {
		// Same columns and document filters as the first AM query, but the element, inventory and
		// CENTRAL values come from the action's grouping record instead of from the action itself.
		String strSelect = null;
		strSelect  = " SELECT ";  
		strSelect  +=  "       CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO,";         
		strSelect  +=  "      CENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC,";
		strSelect  +=  "      TO_CHAR ( CENMAN_EM_ACCION_MANTENIMIENTO.FEC_PROXIMA_GEN , 'DD/MM/YYYY' ) "; 
		strSelect  +=  "       AS FEC_PROXIMA_GEN,";
		strSelect  +=  "      CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS,";
		strSelect  +=  "      LTRIM ( DECODE ( CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_PERIOD , 1 , '";
		strSelect  +=  escapeLiteral(arguments.getCodGenP());		        
		strSelect  +=  "' , '' ) || " ;
		strSelect  +=  "        DECODE ( CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_MEDIDA , 1 , '";
		strSelect  +=  escapeLiteral(arguments.getCodGenM());		        
		strSelect  +=  "' , '' ) || " ;
		strSelect  +=  "        DECODE ( CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_CONTAD , 1 , '";
		strSelect  +=  escapeLiteral(arguments.getCodGenC());		        
		strSelect  +=  "' , '' ) || " ;
		strSelect  +=  "        DECODE ( CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_CASO , 1 , '";
		strSelect  +=  escapeLiteral(arguments.getCodGenCs());		        
		strSelect  +=  "' , '' ) ) AS FLG_GEN,  "; 
		strSelect  +=  "  (SELECT RTRIM (XMLAGG (XMLELEMENT (E,(CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO  " ;
		strSelect  +=  "|| ','))).EXTRACT ('//text()'), ',')";
		strSelect  +=  "  FROM CENMAN_EM_DOCUMENTO_INT, CENMAN_EM_AC_MTO_DOC_INT" ;
		strSelect  +=  "    WHERE CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO =" ;
		strSelect  +=  " CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO";
		strSelect  +=  "    AND CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO = " ;   
		strSelect  +=  "     CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO) as COD_DOCUMENTO," ;
		strSelect  +=  " (SELECT COD_FUNCIONAL ";
		strSelect  +=  "  FROM CENBDE_V_ELEMENTOS " ;
		strSelect  +=  "  WHERE ";
		strSelect  +=  "  CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS=" ;
		strSelect  +=  "   CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AS COD_FUNCIONAL,";
		strSelect  +=  " (SELECT NOM_FUNCIONAL ";
		strSelect  +=  "  FROM CENBDE_V_ELEMENTOS " ;
		strSelect  +=  "  WHERE CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS=" ;
		strSelect  +=  "CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AS NOM_FUNCIONAL,";
		strSelect  +=  " (SELECT CENBDT_V_CLASE_ELEM.DESCRIPCION ";
		strSelect  +=  "  FROM CENBDT_V_CLASE_ELEM, CENBDE_V_INVENTARIO ";
		strSelect  +=  "  WHERE CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO =" ;
		strSelect  +=  "CENMAN_INV_AGRUPACION.ID_SECUENCIAL_INVENTARIO ";
		strSelect  +=  "  AND CENBDT_V_CLASE_ELEM.CODIGO ( + ) = " ;
		strSelect  +=  "CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO ) AS CLASE_ELEM,";
		strSelect  +=  " (SELECT CENMAN_EM_AC_MTO_GEN_PERIOD.CAN_PERIODO ||' '||" ;
		strSelect  +=  " CENBDT_V_EM_AC_MTO_UND_PERIODO.DESCRIPCION ";
		strSelect  +=  "  FROM CENMAN_EM_AC_MTO_GEN_PERIOD, CENBDT_V_EM_AC_MTO_UND_PERIODO ";
		strSelect  +=  "  WHERE CENBDT_V_EM_AC_MTO_UND_PERIODO.CODIGO ( + ) =" ;
		strSelect  +=  " CENMAN_EM_AC_MTO_GEN_PERIOD.UND_PERIODO ";
		strSelect  +=  "  AND CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO=";
		strSelect  +=  "CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO   ) AS PERIODO ," ; 
		strSelect  +=  " (SELECT CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_PROX_GEN || ' ' " ;  
		strSelect  +=  "||SUBSTR ( CENBDM_V_MEDIDAS.DES_MEDIDA , 0 , 15 ) ";
		strSelect  +=  "  FROM CENMAN_EM_AC_MTO_GEN_CONTADOR,CENBDM_V_MEDIDAS ";
		strSelect  +=  "  WHERE  CENBDM_V_MEDIDAS.COD_MEDIDA ( + ) = " ;
		strSelect  +=  " CENMAN_EM_AC_MTO_GEN_CONTADOR.COD_CONTADOR " ;
		strSelect  +=  "  AND CENMAN_EM_AC_MTO_GEN_CONTADOR.ID_ACCION_MTO" ;   
		strSelect  +=  "     =CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO  ) AS CONTADOR ,";
		strSelect  +=  " (SELECT CENMAN_EM_AC_MTO_GEN_CASO.VAL_ACTUAL ||' '||" ;
		strSelect  +=  " SUBSTR ( CENBDT_V_EM_AC_MTO_CASO.DESCRIPCION , 0 , 15 ) ";
		strSelect  +=  "  FROM CENMAN_EM_AC_MTO_GEN_CASO,CENBDT_V_EM_AC_MTO_CASO ";
		strSelect  +=  "  WHERE  CENBDT_V_EM_AC_MTO_CASO.CODIGO ( + ) = CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO " ;
		strSelect  +=  "  AND CENMAN_EM_AC_MTO_GEN_CASO.ID_ACCION_MTO=" ;   
		strSelect  +=  "CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO  ) AS CASO, "; 
		strSelect  +=  "      ( SELECT DISTINCT NOM_FUNCIONAL ";
		strSelect  +=  "        FROM CENBDE_V_ELEMENTOS ";
		strSelect  +=  "        WHERE ";
		strSelect  +=  "        COD_TIPO_ELEMENTO = ( SELECT CENBDT_V_REF_COD_PARAM.CODIGO ";
		strSelect  +=  "                              FROM CENBDT_V_REF_COD_PARAM ";
		strSelect  +=  "                              WHERE CENBDT_V_REF_COD_PARAM.COD_CLAVE = ";
		strSelect  +=  arguments.getCodCentral();		        
		strSelect  +=  " ) ";
		strSelect  +=  "        START WITH ID_SECUENCIAL_ELEMENTOS IN " ; 
		strSelect  +=  "       ( CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS ) ";
		strSelect  +=  "        CONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL ) AS CENTRAL    ";         
		strSelect  +=  " FROM ";
		strSelect  +=  "      CENMAN_EM_ACCION_MANTENIMIENTO,";
		strSelect  +=  "      CENMAN_INV_AGRUPACION";
		strSelect  +=  " WHERE" ;
		strSelect  +=  "      ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION = ";
		// Because of the outer join, actions without a grouping still appear, with a NULL grouping
		// element. Their CLASE_ELEM is then NULL, so executeQueryAms drops them.
		strSelect  +=  " CENMAN_INV_AGRUPACION.ID_AGRUPACION ( + ) )  ";
		strSelect  +=  " AND CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO IN (";
		strSelect  +=  "         SELECT CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO FROM " ;
		strSelect  +=  "             CENMAN_EM_AC_MTO_DOC_INT, CENMAN_EM_DOCUMENTO_INT";
		strSelect  +=  "           WHERE ( CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO" ;
		strSelect  +=  "                 = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO )" ;                                                    
		strSelect  +=  "          AND ( CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO =" ;
		strSelect  +=  "              CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO )";                                                                 
		if(arguments.getFiltrarDoc()!=null && arguments.getFiltrarDoc().longValue() == 1)
		{
			strSelect  +=  "   AND ( CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO LIKE '";
			strSelect  +=   escapeLiteral(arguments.getCodDoc());		        
			strSelect  +=   "' OR 0="; 
			strSelect  +=   arguments.getFiltrarDoc()+" )";
		}
		
		
		strSelect  +=  "          AND ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO                  = '";         
		strSelect  +=  escapeLiteral(arguments.getTipoDoc());		        
		strSelect  +=  "' ))";
		// The element filter applies to the grouping's element. When a flag is given, rows from
		// actions without a grouping fail the comparison and are removed.
		if(arguments.getFiltrarDepen()!=null)
		{
			if(arguments.getFiltrarDepen().longValue() == 0)
			{
				strSelect    +=  "     AND (CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS=";
				strSelect    +=   arguments.getIdSecElem();
				strSelect    +=   " )";
			}
			else
			{
				strSelect    +=  "     AND ( CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS IN (";           
				strSelect    +=  "          SELECT ID_SECUENCIAL_ELEMENTOS ";           
				strSelect    +=  "          FROM CENBDE_V_ELEMENTOS ";           
				strSelect    +=  "          START WITH ID_SECUENCIAL_ELEMENTOS = ";
				strSelect    +=   arguments.getIdSecElem();
				strSelect    +=  "          CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) )";
			}
		}

		return strSelect;      
	}

	/* CONSULTA 3 DE AMS */

	private String obtainQueryAms3(
			final CenManEmReportInventoryRangeQueryArgumentsHelper arguments)
	throws CenBusinessRuleException {
		// Like the second AM query, but it outer-joins further to the inventory entries of the
		// grouping. An action therefore yields one row per inventory entry, each with that entry's
		// element and inventory class.
		String strSelect = null;
		strSelect  =  " SELECT ";
		strSelect  +=  "       CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO,";
		strSelect  +=  "      CENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC,";
		strSelect  +=  "      TO_CHAR ( CENMAN_EM_ACCION_MANTENIMIENTO.FEC_PROXIMA_GEN , 'DD/MM/YYYY' )"; 
		strSelect  +=  " AS FEC_PROXIMA_GEN,";
		strSelect  +=  "      CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS,";
		strSelect  +=  "      LTRIM ( DECODE ( CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_PERIOD , 1 , '";
		strSelect  +=  escapeLiteral(arguments.getCodGenP());
		strSelect  +=  "' , '' ) || ";
		strSelect  +=  "        DECODE ( CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_MEDIDA , 1 , '";
		strSelect  +=  escapeLiteral(arguments.getCodGenM());
		strSelect  +=  "' , '' ) || ";
		strSelect  +=  "        DECODE ( CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_CONTAD , 1 , '";
		strSelect  +=  escapeLiteral(arguments.getCodGenC());
		strSelect  +=  "' , '' ) || ";
		strSelect  +=  "        DECODE ( CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_CASO , 1 , '";
		strSelect  +=  escapeLiteral(arguments.getCodGenCs());
		strSelect  +=  "' , '' ) ) AS FLG_GEN,  ";
		strSelect  +=  "  (SELECT RTRIM (XMLAGG (XMLELEMENT (E,(CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO  ";
		strSelect  +=  "             || ','))).EXTRACT ('//text()'), ',')"; 
		strSelect  +=  "  FROM CENMAN_EM_DOCUMENTO_INT, CENMAN_EM_AC_MTO_DOC_INT" ;
		strSelect  +=  "    WHERE CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO = "; 
		strSelect  +=  "         CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO";
		strSelect  +=  "    AND CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO = " ; 
		strSelect  +=  "         CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO) as COD_DOCUMENTO,";
		strSelect  +=  " (SELECT COD_FUNCIONAL ";
		strSelect  +=  "  FROM CENBDE_V_ELEMENTOS " ;
		strSelect  +=  "  WHERE ";
		strSelect  +=  "  CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS=" ;
		strSelect  +=  "         CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AS COD_FUNCIONAL,";
		strSelect  +=  " (SELECT NOM_FUNCIONAL ";
		strSelect  +=  "  FROM CENBDE_V_ELEMENTOS " ;
		strSelect  +=  "  WHERE CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS=" ;
		strSelect  +=  "         CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AS NOM_FUNCIONAL,";
		strSelect  +=  " (SELECT CENBDT_V_CLASE_ELEM.DESCRIPCION ";
		strSelect  +=  "  FROM CENBDT_V_CLASE_ELEM, CENBDE_V_INVENTARIO ";
		strSelect  +=  "  WHERE CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = " ;
		strSelect  +=  "         CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO ";
		strSelect  +=  "  AND CENBDT_V_CLASE_ELEM.CODIGO ( + ) = " ;
		strSelect  +=  "         CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO ) AS CLASE_ELEM,";
		strSelect  +=  " (SELECT CENMAN_EM_AC_MTO_GEN_PERIOD.CAN_PERIODO ||' '" ;
		strSelect  +=  "         || CENBDT_V_EM_AC_MTO_UND_PERIODO.DESCRIPCION ";
		strSelect  +=  "  FROM CENMAN_EM_AC_MTO_GEN_PERIOD, CENBDT_V_EM_AC_MTO_UND_PERIODO ";
		strSelect  +=  "  WHERE CENBDT_V_EM_AC_MTO_UND_PERIODO.CODIGO ( + ) =" ;
		strSelect  +=  " CENMAN_EM_AC_MTO_GEN_PERIOD.UND_PERIODO ";                    
		strSelect  +=  "  AND CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO=";       
		strSelect  +=  "         CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO   ) AS PERIODO ," ;
		strSelect  +=  " (SELECT CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_PROX_GEN || ' ' " ;  
		strSelect  +=  "             ||SUBSTR ( CENBDM_V_MEDIDAS.DES_MEDIDA , 0 , 15 ) ";
		strSelect  +=  "  FROM CENMAN_EM_AC_MTO_GEN_CONTADOR,CENBDM_V_MEDIDAS ";
		strSelect  +=  "  WHERE  CENBDM_V_MEDIDAS.COD_MEDIDA ( + ) = " ;
		strSelect  +=  "         CENMAN_EM_AC_MTO_GEN_CONTADOR.COD_CONTADOR " ;
		strSelect  +=  "  AND CENMAN_EM_AC_MTO_GEN_CONTADOR.ID_ACCION_MTO=" ;               
		strSelect  +=  "         CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO  ) AS CONTADOR ,";
		strSelect  +=  " (SELECT CENMAN_EM_AC_MTO_GEN_CASO.VAL_ACTUAL ||' '" ;
		strSelect  +=  "         || SUBSTR ( CENBDT_V_EM_AC_MTO_CASO.DESCRIPCION , 0 , 15 ) ";
		strSelect  +=  "  FROM CENMAN_EM_AC_MTO_GEN_CASO,CENBDT_V_EM_AC_MTO_CASO ";
		strSelect  +=  "  WHERE  CENBDT_V_EM_AC_MTO_CASO.CODIGO ( + ) = CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO " ;
		strSelect  +=  "  AND CENMAN_EM_AC_MTO_GEN_CASO.ID_ACCION_MTO=" ;               
		strSelect  +=  "         CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO  ) AS CASO, ";
		strSelect  +=  "      ( SELECT DISTINCT NOM_FUNCIONAL ";
		strSelect  +=  "        FROM CENBDE_V_ELEMENTOS ";
		strSelect  +=  "        WHERE ";
		strSelect  +=  "        COD_TIPO_ELEMENTO = ( SELECT CENBDT_V_REF_COD_PARAM.CODIGO ";
		strSelect  +=  "                              FROM CENBDT_V_REF_COD_PARAM ";
		strSelect  +=  "                              WHERE CENBDT_V_REF_COD_PARAM.COD_CLAVE = ";
		strSelect  +=  arguments.getCodCentral();		        
		strSelect  +=  " ) ";
		strSelect  +=  "        START WITH ID_SECUENCIAL_ELEMENTOS IN " ; 
		strSelect  +=  "             ( CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS ) ";
		strSelect  +=  "        CONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL ) AS CENTRAL    ";
		strSelect  +=  " FROM ";
		strSelect  +=  "      CENMAN_EM_ACCION_MANTENIMIENTO,";
		strSelect  +=  "      CENMAN_INV_AGRUPACION,";
		strSelect  +=  "      CENMAN_INV_AGRUP_INVENTARIO";
		strSelect  +=  " WHERE" ;
		strSelect  +=  "      ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION = ";
		strSelect  +=  "             CENMAN_INV_AGRUPACION.ID_AGRUPACION ( + ) )  ";
		// The second outer join keeps groupings that have no inventory entries; their element
		// columns come back NULL.
		strSelect  +=  "      AND ( CENMAN_INV_AGRUPACION.ID_AGRUPACION = ";
		strSelect  +=  "             CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION ( + ) ) ";
		strSelect  +=  " AND CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO IN (";
		strSelect  +=  "         SELECT CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO FROM " ;
		strSelect  +=  "             CENMAN_EM_AC_MTO_DOC_INT, CENMAN_EM_DOCUMENTO_INT";
		strSelect  +=  "           WHERE ( CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO=";           
		strSelect  +=  "              CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO )"; 
		strSelect  +=  "          AND ( CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO =" ;      
		strSelect  +=  "             CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO )"; 
		if (arguments.getFiltrarDoc() != null && arguments.getFiltrarDoc().longValue() == 1)
		{      
			strSelect  +=  "   AND ( CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO LIKE '";           
			strSelect  +=   escapeLiteral(arguments.getCodDoc());            
			strSelect  +=   "' OR 0="; 
			strSelect  +=   arguments.getFiltrarDoc()+" )";
		}
		strSelect  +=  "          AND ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO                  = '";         
		strSelect  +=  escapeLiteral(arguments.getTipoDoc());
		strSelect  +=  "' ))";
		// The element filter here applies to the inventory entry's element, with the same null, 0
		// and other-value meanings as in the other two AM queries.
		if (arguments.getFiltrarDepen() != null)
		{
			if (arguments.getFiltrarDepen().longValue() == 0)
			{
				strSelect  +=  "     AND (CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS=";
				strSelect  +=   arguments.getIdSecElem();
				strSelect  +=   " )";
			}
			else
			{
				strSelect  +=  "     AND ( CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS IN (";
				strSelect  +=  "          SELECT ID_SECUENCIAL_ELEMENTOS ";          
				strSelect  +=  "          FROM CENBDE_V_ELEMENTOS ";           
				strSelect  +=  "          START WITH ID_SECUENCIAL_ELEMENTOS = ";
				strSelect  +=  arguments.getIdSecElem();
				strSelect  +=  "          CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) )";
			}
		}

		return strSelect;      
	}

	/* DUPLICA LAS COMILLAS SIMPLES PARA USAR EL VALOR DENTRO DE UN LITERAL SQL */

	private static String escapeLiteral(Object value) {
		// Doubles each single quote so the value can sit inside a SQL literal; for example,
		// O'Brien becomes O''Brien. A null value becomes the text "null", because that is what
		// String.valueOf returns for null.
		return String.valueOf(value).replace("'", "''");
	}

	/* EJECUTA CONSULTA DE AMS */

	private void executeQueryAms(final Vector vecXmlOut,
			Hashtable hshNumOt, Hashtable hshVector, final String strQuery,final Hashtable hshOts, final ExecuteObject executeObject) throws CenBusinessRuleException {

		// Runs one AM query and merges its rows into the shared vector. hshVector maps a row key
		// to its 1-based position in vecXmlOut, and hshNumOt maps the same key to the OT number of
		// the row stored there, or 0 when that action has no OT.
		Connection 		 conn			  = null;
		Statement myStatement = null;
		ResultSet rs          = null;

		String strKey      = null;
		String strMessage  = null;
		String strKeyHshDatosxml  = "";

		Pool dbPool = null;

		try {                                       
			dbPool = Pool.getInstance();              
			conn =  dbPool.getConnection("dbcenman", getClass().getName());
			conn.setAutoCommit(false);                
			myStatement =  conn.createStatement();    
			Log.getInstance().trace(strQuery);                       
			rs = myStatement.executeQuery(strQuery); 
			while (rs.next()) {     
				// The key is the plain concatenation of the descriptive columns, without the
				// action id. Two different actions with identical values therefore collapse into
				// one report row. Null strings become the text "null" in the key.
				strKeyHshDatosxml  = rs.getString("COD_SERV_EJEC");
				strKeyHshDatosxml  +=  rs.getString("FLG_GEN");
				strKeyHshDatosxml  +=  rs.getString("FEC_PROXIMA_GEN");
				// getLong returns 0 for a NULL element id, so a missing element contributes "0" to
				// the key.
				strKeyHshDatosxml  +=  rs.getLong("ID_SECUENCIAL_ELEMENTOS");
				strKeyHshDatosxml  +=  rs.getString("COD_DOCUMENTO");
				// Rows with a NULL CLASE_ELEM are never added to the report. Only rows that have a
				// class also extend the key with CENTRAL, CLASE_ELEM, CASO, PERIODO and CONTADOR.
				if(rs.getString("CLASE_ELEM") != null)
				{
					strKeyHshDatosxml  +=  rs.getString("CENTRAL");
					strKeyHshDatosxml  +=  rs.getString("CLASE_ELEM");
					strKeyHshDatosxml  +=  rs.getString("CASO");
					strKeyHshDatosxml  +=  rs.getString("PERIODO");
					strKeyHshDatosxml  +=  rs.getString("CONTADOR");

					// A key seen for the first time is appended at the end of the vector (position
					// -1 means append).
					if (!hshVector.containsKey(strKeyHshDatosxml) )
					{
						introduceRow(-1,vecXmlOut,hshNumOt, hshVector, rs, strKeyHshDatosxml, hshOts,executeObject);
					}
					else
					{   
						// Se sustituye la fila ya existente si la OT actual es mayor que la anterior
						if ((hshNumOt.get(strKeyHshDatosxml) != null) && (hshOts.get(new Long(rs.getLong("ID_ACCION_MTO"))) != null))
						{
							// The OT number stored for this key. It is 0 if the stored row's
							// action had no OT, so any numbered OT for the same key replaces such
							// a row.
							long lonAnterior = ((Long)( hshNumOt.get(strKeyHshDatosxml))).longValue();
							ArrayStringOwn arrStringOwn = (ArrayStringOwn)(hshOts.get(new Long(rs.getLong("ID_ACCION_MTO"))));
							// NUM_OT is parsed as a decimal long; the comparison relies on it
							// holding digits only.
							long lonActual = new Long(arrStringOwn.getValueCod()).longValue();
							if (lonAnterior < lonActual){
								// A replacement keeps the stored position. introduceRow overwrites
								// the vector slot and stores the new OT number under the same key.
								// For example, a stored number of 0 and a current number of 1234
								// lead to a replacement.
								int intPosVector = ((Integer)( hshVector.get(strKeyHshDatosxml))).intValue();
								hshNumOt.remove(strKeyHshDatosxml);
								introduceRow(intPosVector,vecXmlOut,hshNumOt, hshVector, rs, strKeyHshDatosxml, hshOts, executeObject);
							}
						}
					}
				}

			}
			// The vector is shared across the three query calls, so the logged size is the running
			// total, not this query's count.
			Log.getInstance().trace("Se devuelven " + vecXmlOut.size() + " AMs");
			rs.close();                         
			myStatement.close();                 
			rs = null; myStatement = null;           

		} catch (SQLException e) {                                   
			strKey 	  = _INVALID_XML_FORMAT;                                  
			strMessage = executeObject.getBundleValue(strKey);                 
			executeObject.rollback();                                       
			{throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMessage);}

		} finally{                                                      
			Pool.getInstance().freeConnection("dbcenman", getClass().getName(), conn);   
		}
	}

	private void introduceRow(int intPosVector,Vector vecXmlOut, Hashtable hshNumOt, Hashtable hshVector, ResultSet rs, String strKeyHshDatosxml,Hashtable hshOts,
			ExecuteObject executeObject) throws CenBusinessRuleException {

		ICenManEmReportInventoryRangeQueryResult.Rows.Row row;

		String lsAux = "";
		char chComilDobles=(char)34;
		char chComilSimples=(char)39;        

		try    
		{
			// Builds one report row from the current result-set position. Each wasNull check
			// refers to the column read just before it, so the getString calls and their checks
			// must stay paired in this order.
			row = new ICenManEmReportInventoryRangeQueryResult.Rows.Row();

			row.setIdAccionMto(rs.getString("ID_ACCION_MTO")); 
			row.setFlgGen(rs.getString("FLG_GEN"));
			if (rs.wasNull())
			{
				row.setFlgGen("");
			}
			row.setCodDocumento(rs.getString("COD_DOCUMENTO"));
			if (rs.wasNull())
			{
				row.setCodDocumento("");
			}
			row.setCentral(rs.getString("CENTRAL"));
			if (rs.wasNull())
			{
				row.setCentral("");
			}
			row.setCodServEjec(rs.getString("COD_SERV_EJEC"));
			if (rs.wasNull())
			{
				row.setCodServEjec("");
			}
			row.setFecProximaGen(rs.getString("FEC_PROXIMA_GEN"));
			if ( rs.wasNull() )
			{
				row.setFecProximaGen("");
			}

			row.setIdSecuencialElementos(rs.getString("ID_SECUENCIAL_ELEMENTOS"));
			if ( rs.wasNull() )
			{
				row.setIdSecuencialElementos("");
			}
			row.setClaseElem(rs.getString("CLASE_ELEM"));
			if ( rs.wasNull() )
			{
				row.setClaseElem("");
			}
			row.setCodFuncional(rs.getString("COD_FUNCIONAL"));
			if ( rs.wasNull() )
			{
				row.setCodFuncional("");
			}

			// Double quotes (code 34) in the functional name are replaced with single quotes (code
			// 39). No JDBC call comes between this read and the wasNull check below, so that check
			// still refers to NOM_FUNCIONAL.
			lsAux = rs.getString("NOM_FUNCIONAL");
			if(lsAux!=null)
			{
				lsAux = lsAux.replace(chComilDobles, chComilSimples);
			}
			
			row.setDesFuncional(lsAux);
			if ( rs.wasNull() )
			{
				row.setDesFuncional("");
			}
			row.setCaso(rs.getString("CASO"));
			if ( rs.wasNull() )
			{
				row.setCaso("");
			}
			row.setPeriodo(rs.getString("PERIODO"));
			if ( rs.wasNull() )
			{
				row.setPeriodo("");
			}
			row.setContador(rs.getString("CONTADOR"));
			if ( rs.wasNull() )
			{
				row.setContador("");
			}
			// Fills the OT columns from the OT map when the action has an entry. Otherwise they
			// are left empty and 0 is recorded as the key's OT number, so any later numbered OT
			// for the same key wins.
			if (hshOts.containsKey(new Long(rs.getLong("ID_ACCION_MTO"))))
			{
				ArrayStringOwn arrStringOwn = (ArrayStringOwn)(hshOts.get(new Long(rs.getLong("ID_ACCION_MTO"))));
				row.setNumOt(arrStringOwn.getValueCod());
				if (arrStringOwn.getValueDes() != null){
					row.setFecCierreOt(arrStringOwn.getValueDes());
					
				}else
				{
					row.setFecCierreOt("");
				}

				// Records the OT number that executeQueryAms compares against the next time this
				// key is seen.
				hshNumOt.put(strKeyHshDatosxml, new Long(arrStringOwn.getValueCod()));

			} else
			{
				row.setNumOt("");
				row.setFecCierreOt("");
				hshNumOt.put(strKeyHshDatosxml, new Long(0));
			}

			if (intPosVector == -1)
			{
				vecXmlOut.addElement(row);
				// Positions are stored 1-based, as the vector size after the append: the first row
				// stored gets 1, which refers to index 0.
				hshVector.put(strKeyHshDatosxml, new Integer(vecXmlOut.size()));
			}else{
				// Converts the stored 1-based position back to an index and swaps the row in
				// place. The vector's length and the other rows' positions do not change.
				vecXmlOut.removeElementAt(intPosVector-1);
				vecXmlOut.insertElementAt(row,intPosVector-1);
			}

		} catch( InvalidResult e ) {                                
			// Errors from the row setters or the result-set reads roll back the execute object and
			// build a business-rule exception with the InvalidXMLFormat message and code -100.
			String strKey     = _INVALID_XML_FORMAT;                              
			String strMessage = executeObject.getBundleValue(strKey);                
			executeObject.rollback();                                                     
			{Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMessage);
			}
		} catch (SQLException e) {                                 
			String strKey 	  = _INVALID_XML_FORMAT;                                
			String strMessage = executeObject.getBundleValue(strKey);               
			executeObject.rollback();                                                     
			{Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMessage);			
			}
		} 
	}//introduceRow

	/**
	 * Rows per page. obtainDatas divides the row count by this value to find how many page records
	 * to write.
	 */
	private static final int _NUM_RETURN_ROWS  = 300;
	/**
	 * Bundle key used to look up the error message text for every failure path in this class.
	 */
	private final static String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private final static int _ERROR_BUSSINES_CODE = -100;
	/**
	 * Value written to the TYPE column of every thread-session record this report creates or
	 * updates.
	 */
	private static String strType = "MAN_INF_ACTGAMA";

}
