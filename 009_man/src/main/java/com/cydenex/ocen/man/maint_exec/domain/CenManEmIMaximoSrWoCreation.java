/*
 * Takes an XML message about an external work order and records it against the external work
 * orders and service requests under the interface's configured element node.
 * associateWorkOrderToSr parses the message and reads the node and its time zone through
 * getMaximoConfig. It then finds the work order by number within that node's element subtree, and
 * either links it to the matching service request or only updates its status. Status dates pass
 * through convertStringToDate, and every failure goes through treatError, which throws a
 * CenBusinessRuleException with a localized message. All writes share one pooled connection and
 * are committed together at the end.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceData;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseConfigNodo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtExternas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolicitudTrabajo;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.io.IOException;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.xml.sax.InputSource;

public class CenManEmIMaximoSrWoCreation  { 

	private static Log log = Log.getInstance();
	private static final String _DB_PROFILE="dbcenman";
	/**
	 * Class name written as the update program on every row this class updates.
	 */
	private static final String _UPDATE_PROGRAM = (new CenManEmIMaximoSrWoCreation()).getClass().getName();    
	private static final String _UPDATE_USER = "WoCreation";    
	/**
	 * Business code carried by every exception that treatError throws.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final int _INPUT = 0;
	private static final String _SAVING_ERROR = "ErrorSavingInDB";    
	private static final String _CORRUPTED_ERROR = "CorruptedRegister";    
	private static final String _NO_FOUND_ERROR = "ErrorOtOcen";    
	private static final String _INPUT_ERROR = "ErrBadFormatMessage";    
	private static final String _GENERIC_ERROR = "InvalidXMLFormat";
	private static final String _MISSING_INVALID_PARAMETER = "ErrorBuildParameter";
	/**
	 * Argument substituted into each localized error message.
	 */
	private static final String _CP = "ConfirmPeticion";   

	/**
	 * Pattern for wo_status_date: day, month and four-digit year with a slash between each, then
	 * 24-hour time.
	 */
	public static final String DATE_FORMAT = "dd/MM/yyyy HH:mm:ss";
    
		
	
	/**
	 * Returns a one-element list holding 1 when the work order number was already stored under the
	 * node, or 0 otherwise. Any parse, database or business failure is rethrown as
	 * CenBusinessRuleException.
	 */
	public List associateWorkOrderToSr(String strTramaEntrada, CenBdiInterfaceData interfaseData)
		throws CenBusinessRuleException  { 

		List out = new ArrayList();
		Connection conn = Pool.getInstance().getConnection(_DB_PROFILE,(new CenManEmIMaximoSrWoCreation()).getClass().getName());
		String valueSrNumber = null;
		String valueWoNumber = null;
		String valueWoStatus = null;
		String valueWoStatusDate = null;
		String valueWoScheduling = null;
		List listOT = null;

		log.info("Inicio de interfaz de creación de WO y asociación a SR");
		try {
			// Non-validating parser with external entities and external DTD loading switched off,
			// so only the message text itself is read.
			SAXBuilder builder = new SAXBuilder(false);
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			StringReader readerAux = null;
			InputSource sourceAux = null;
			readerAux = new StringReader(strTramaEntrada);
			sourceAux = new InputSource(readerAux);
			Document docAux = builder.build(sourceAux);
			
			Element wo = docAux.getRootElement();
			boolean boTieneSR = true;
			Date currentDate = new Date((new java.util.Date()).getTime());
	
			if (conn != null){
				// Autocommit is off so the service request and work order writes are committed or
				// discarded as one unit.
				conn.setAutoCommit(false);
			}
			  
			// wo_number, wo_status and wo_status_date are mandatory. treatError always throws, so
			// only a complete message reaches the else branch.
			if(wo == null || wo.getChild("wo_number") == null || wo.getChild("wo_number").getText().equals("") || 
					wo.getChild("wo_status") == null || wo.getChild("wo_status").getText().equals("") || 
					wo.getChild("wo_status_date") == null || wo.getChild("wo_status_date").getText().equals("")){
				treatError(null, _MISSING_INVALID_PARAMETER);
			}else{
				Element eleSrNumber = wo.getChild("sr_number");
				// A missing or empty sr_number switches to status-only mode, where no service
				// request is touched.
				if ((eleSrNumber == null) || (eleSrNumber.getText().equals("")) || (eleSrNumber.getText() == null)) {
					log.info("No hay información de la SR.");
					boTieneSR = false;
				}else {
		  			valueSrNumber = eleSrNumber.getText();
		  			log.info("SR_NUMBER:" + valueSrNumber);
		  			boTieneSR = true;
				}
					  
				valueWoNumber = wo.getChild("wo_number").getText();
				log.info("WO_NUMBER:" + valueWoNumber);
	
				valueWoStatus = wo.getChild("wo_status").getText();
				log.info("WO_STATUS:" + valueWoStatus);
					  
				valueWoStatusDate = wo.getChild("wo_status_date").getText();
				log.info("WO_STATUS_DATE:" + valueWoStatusDate);
	
				// wo_scheduling is optional and stays null when the element is absent.
				valueWoScheduling = wo.getChild("wo_scheduling") != null ? wo.getChild("wo_scheduling").getText() : null;
				log.info("WO_SCHEDULING:" + valueWoScheduling);
			} 
		    // The node gives the subtree root used by both searches and the time zone of incoming
		    // dates.
		    CenbdtInterfaseConfigNodo     pConfigNodo       = getMaximoConfig(interfaseData, conn);
		    long lIdZHMaximo = pConfigNodo.getIdZonaHoraria();
			// Quotes in the number are doubled before concatenation. The subquery walks
			// CENBDE_ELEMENTS from the node down through COD_FUNCIONAL_PADRE, so matches outside
			// that subtree are ignored.
			listOT = CenmanEmOtExternas.search(conn, 
					"NUM_OT_EXT = '" + valueWoNumber.replace("'", "''") + "' AND " +
					"ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS  " +
					"FROM CENBDE_ELEMENTOS  " +
					"START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = " + pConfigNodo.getIdNodo() +
					"CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE)", ""
			);	
			CenmanEmOtExternas otex = null;
			// With a service request, a missing work order is only built in memory here. It is
			// inserted further down, once the request has been found.
			if(boTieneSR){
				if(listOT.isEmpty()){
					
					otex = new CenmanEmOtExternas();
	    			// The new id is assigned now because the service request stores it as its
	    			// associated order before the insert.
	    			otex.newId(conn);
	    			otex.setNumOtExt(valueWoNumber);
	    			otex.setDesTrabajoExt(valueWoNumber);
	    			otex.setCrewCode("");
	    			otex.setJobPlanCode("");
	    			otex.setOptimistLock(new Long(1));
				}
				else{
					log.info("La OT ya existe, la recuperamos");
					otex = (CenmanEmOtExternas) listOT.get(0);
				}			
			}
			else{
				// Without a service request, only an existing work order has its status updated.
				// An unknown number writes nothing.
				if(!listOT.isEmpty()){
					log.info("La OT ya existe, actualizamos el estado de la WO.");
					otex = (CenmanEmOtExternas) listOT.get(0);
					otex.setCodEstadoExt(valueWoStatus);
					otex.setUpdateDateExtExtended(convertStringToDate(valueWoStatusDate, lIdZHMaximo));
					otex.setUpdateUser(_UPDATE_USER);
					otex.setOptimistLock(otex.getOptimistLock());
					otex.setUpdateProgram(_UPDATE_PROGRAM);
					otex.setUpdateDateExtended(currentDate);
					otex.update(conn);
				}
			}
	
			if(boTieneSR){
				// The service request is looked up by its number within the same node subtree.
				Vector listWR = CenmanEmSolicitudTrabajo.search(conn, 
						"SR_NUMBER_MAXIMO = '" + valueSrNumber.replace("'", "''") + "' AND "+
		    	           "ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS  " +
		    	           					          "FROM CENBDE_ELEMENTOS  " +
		    	           					          "START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = " + pConfigNodo.getIdNodo() +
		    	           					         "CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE)",
						null
				);
	
				CenmanEmSolicitudTrabajo workRequest = null;
				if(listWR != null && !listWR.isEmpty()) {
					workRequest = (CenmanEmSolicitudTrabajo) listWR.get(0);
				}else{
					log.info("No encontrada solicitud en tabla CENMAN_EM_SOLICITUD_TRABAJO");
					// treatError throws, so the code below runs only when a request was found.
					treatError(null, _NO_FOUND_ERROR);
				}
				// The work order takes the request's element. The request date becomes the planned
				// start and the acceptance date the actual start, each only when present.
				otex.setIdSecuencialElementos(workRequest.getIdSecuencialElementos());
				if(null != workRequest.getFecSolicitud()){
					otex.setFecPrevInicioTs(new Timestamp(workRequest.getFecSolicitud().getTime()));
				}  
				if(null != workRequest.getFecAceptacion()){
					otex.setFecRealInicioTs(new Timestamp(workRequest.getFecAceptacion().getTime()));
				} 
				// Links the request to the work order, whether it is new or existing.
				workRequest.setIdOtAsoc(otex.getIdOtExt());
				if (valueWoScheduling != null) {
					workRequest.setWoScheduling(valueWoScheduling);
				}
				else {
					// An absent wo_scheduling clears the stored value instead of keeping the
					// earlier one.
					workRequest.setNullWoScheduling();
				}
				workRequest.setUpdateDateExtended(currentDate);
				workRequest.setUpdateProgram(_UPDATE_PROGRAM);
				workRequest.setUpdateUser(_UPDATE_USER);
				workRequest.update(conn);
				
				otex.setCodEstadoExt(valueWoStatus);
				otex.setUpdateDateExtExtended(convertStringToDate(valueWoStatusDate, lIdZHMaximo));
				
				otex.setUpdateUser(_UPDATE_USER);
				otex.setOptimistLock(otex.getOptimistLock());
				otex.setUpdateProgram(_UPDATE_PROGRAM);
				otex.setUpdateDateExtended(currentDate);
				// Insert or update follows the earlier search: an empty result means the order was
				// created above.
				if(listOT.isEmpty()){
					otex.insert(conn);
				}
				else{
					otex.update(conn);				
				}
			}
			if (conn != null){
				conn.commit();
			}
			log.info("Commit");
		}catch (SQLException e){
			treatError(e, _SAVING_ERROR);
		}catch (GcgcCorruptedRegisterException e){
			e.printStackTrace();
			treatError(e, _CORRUPTED_ERROR);
		}catch (java.lang.StringIndexOutOfBoundsException e){
			log.info("FUERA DE RANGO");
			treatError(e, _INPUT_ERROR);
		} catch (JDOMException e) {
			e.printStackTrace();
			treatError(e, _GENERIC_ERROR);
		} catch (IOException e) {
			e.printStackTrace();
			treatError(e, _GENERIC_ERROR);
		} finally{           	  			
			try{
				if (conn != null){
					// Discards any writes still uncommitted when an exception skipped the commit.
					conn.rollback();
				}
			} catch (SQLException e){
				treatError(e, _SAVING_ERROR);
			}
			try{  	   
				if (conn != null && !conn.isClosed()){
					Pool.getInstance().freeConnection(_DB_PROFILE, (new CenManEmIMaximoSrWoCreation()).getClass().getName(),conn); 	   
					// 1 when the work order already existed, 0 otherwise
		    		if(listOT != null && (listOT != null && !listOT.isEmpty())){
		    			out.add(Long.valueOf(1L));
		    		}
		    		else{
		    			out.add(Long.valueOf(0L));
		    		}
				}
			}catch (SQLException e){
				treatError(e, _SAVING_ERROR);
			}
		}
		log.info("Fin de interfaz de creación de WO y asociación a SR");
		return out;
	}    

	/**
	 * Returns the last row configured for the interface code, or null when none matches.
	 */
	public static CenbdtInterfaseConfigNodo getMaximoConfig (CenBdiInterfaceData interfaseData, Connection conn) throws SQLException, CenBusinessRuleException {
		CenbdtInterfaseConfigNodo interfaseConfigNodo = null;
		Vector vIntConfigNodo = CenbdtInterfaseConfigNodo.search(
				conn,
				"COD_INTERFASE = '" + interfaseData.getInterfaceCod() +"'",
				"");
		for (int i = 0; i < vIntConfigNodo.size(); i++){
			interfaseConfigNodo = (CenbdtInterfaseConfigNodo) vIntConfigNodo.get(i);
		}
		return interfaseConfigNodo;		
	}
	
	/**
	 * Parses the text with DATE_FORMAT, then shifts it from the given time zone to server time. A
	 * parse failure goes to treatError, which throws before the conversion runs.
	 */
	private Date convertStringToDate(String stDate, Long lIdZHMaximo) throws CenBusinessRuleException{
		Date returnDate = null;
		SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
		try {
			 returnDate = new Date(dateFormat.parse(stDate).getTime());
		} catch (ParseException e) {
			e.printStackTrace();
			treatError(e, _INPUT_ERROR);
		}
		java.util.Date dDate = new java.util.Date(returnDate.getTime());
		dDate = CenBdiTimeZoneHelper.getInstance().convertToServerDateByIdTimeZone(dDate, lIdZHMaximo);
		returnDate = new java.sql.Date(dDate.getTime());
		return returnDate;
	}

	public String toString(){    	
		return ObjectAnalyzer.toString(this,false,true);
	} 
	
	/**
	 * Looks up the message for the key in the bundle for the helper's language and country,
	 * formats it with _CP, and always throws. When a cause is given it is converted rather than
	 * dropped.
	 */
	private static void treatError(Exception e, String msg) throws CenBusinessRuleException{
		ResourceBundle bundle = null;
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

		String strKEY = msg;
		Object[] objARGS = {_CP};
		String strMESSAGE=String_helper.format(bundle.getString(strKEY),_INPUT,objARGS);
		if (e == null){
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
		}else{
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
		}
	}
}
