/*
 * Closes a work request from an XML message: it parses the message, checks the required fields,
 * and finds the work request by its SR number within the element tree of the configured node. It
 * then writes the closure comments, status and date to that request and to its linked external
 * work order, and commits both together. The closure date is converted from the external system's
 * time zone to server time by convertStringToDate. Every failure goes through treatError, which
 * always throws a CenBusinessRuleException with a localized message. The finally block always
 * rolls back and then returns the connection to the pool.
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.xml.sax.InputSource;

public class CenManEmIMaximoSrWoClose {
	/**
	 * Error constants hold resource bundle keys that treatError looks up, not message text.
	 */
	private static final String _GENERIC_ERROR ="InvalidXMLFormat";
	private static final String _MISSING_INVALID_PARAMETER 
	= "ErrorBuildParameter";
	
	/**
	 * Closure dates must be a two-digit day, month and four-digit year with 24-hour time,
	 * separated as shown.
	 */
	public static final String DATE_FORMAT = "dd/MM/yyyy HH:mm:ss"; 
	
	/** Log instance. */
	private static Log log = Log.getInstance();
	private static final String _DB_PROFILE= "dbcenman";
	
	/** Program that realized the update. */
	private static final String _UPDATE_PROGRAM = new CenManEmIMaximoSrWoClose().getClass().getName();	
	/** User that realized the update. */
	private static final String _UPDATE_USER = "WoClosure";
	
	/** Error code to raise a CenbusinessRule. */
	private static final int _ERROR_BUSSINES_CODE = -100;
	
	private static final int _INPUT = 0;
	
	private static final String _SAVING_ERROR = "ErrorSavingInDB";
	  
	private static final String _CORRUPTED_ERROR = "CorruptedRegister";
	
	/** Argument for the error messages. */
	private static final String _CP = "ConfirmPeticion";
	
	/** Error key when the SR is not found. */
	private static final String _SR_NOT_FOUND = "ErrorSROcen";
	/** Error key for badly formatted messages. */
	private static final String _INPUT_ERROR = "ErrBadFormatMessage";

	public CenManEmIMaximoSrWoClose() {
		super();
	}

	/**
	 * Expects a root element with children sr_number, comments_close, sr_closure_date and
	 * sr_status. Only comments_close may be empty, and the value of sr_status is checked but never
	 * used. The list holds a single 0 when the connection was released.
	 */
	public List closeSRinMaximo(String strTramaEntrada,CenBdiInterfaceData interfaseData)throws CenBusinessRuleException{		
		List out = new ArrayList();
		
		Connection conn = Pool.getInstance().getConnection(this._DB_PROFILE, new CenManEmIMaximoSrWoClose( ).getClass().getName() );
		Document docAux = null;
		
		//Valores leidos de la trama de entrada
		String valueSrNumber = null;
		String valueCloseComments = null;
		String valueClosureDate = null;
		String valueSrStatus = null;
		String valueWoStatus = null;
		
				
		log.info("Inicio de interfaz de cierre de SR");
		
		try{			
			try{							
					// External entities and external DTD loading are turned off, so parsing reads
					// only the given string.
					SAXBuilder builder = new SAXBuilder(false);
					builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
					builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
									
					StringReader readerAux= null; 
					InputSource sourceAux= null;
					readerAux= new StringReader(strTramaEntrada);
					sourceAux=new InputSource(readerAux);
					docAux = builder.build(sourceAux);					
				
					// treatError throws, so a message missing any required child never reaches the
					// reads below. An empty sr_number, for example, ends here with the
					// missing-parameter key.
					org.jdom.Element sr = docAux.getRootElement();
					
					// Comprobamos parametros de entrada
					if(sr == null 
							|| sr.getChild("sr_number") == null
							|| sr.getChild("sr_number").getText().equals("")
							|| sr.getChild("comments_close") == null
							|| sr.getChild("sr_closure_date") == null 
							|| sr.getChild("sr_closure_date").getText().equals("")
							|| sr.getChild("sr_status") == null
							|| sr.getChild("sr_status").getText().equals(""))
						this.treatError(null, _MISSING_INVALID_PARAMETER);										
							
					valueSrNumber = sr.getChild("sr_number").getText(); 
					log.info("SR_NUMBER:"+valueSrNumber);
					valueCloseComments = sr.getChild("comments_close").getText();
					log.info("CLOSE_COMMENTS:"+valueCloseComments);					
					valueClosureDate = (String)sr.getChild("sr_closure_date").getText();					
					log.info("CLOSURE_DATE:"+valueClosureDate);					
					// Both statuses are fixed at "0" whatever the message carries.
					valueSrStatus = "0"; //Se pasa el valor del estado de la SR a 0.
					log.info("SR_STATUS:"+valueSrStatus);
					valueWoStatus = "0";
					log.info("WO_STATUS:"+valueWoStatus);							
																			
					CenmanEmSolicitudTrabajo workRequest = null;
									
					// With autocommit off, the request and order updates are committed together,
					// and the rollback in finally discards them if either fails. The lookup waits
					// two seconds first.
					if(conn!=null){
						conn.setAutoCommit(false);
						//Pausa antes de buscar la solicitud.
						Thread.sleep(2000);
					}
						
										
					Date currentDate = new Date(new java.util.Date().getTime());
					
					// The config node supplies both the time zone id used for the closure date and
					// the node id that roots the element subtree in the search below.
					CenbdtInterfaseConfigNodo pConfigNodo=CenManEmIMaximoSrWoCreation.getMaximoConfig(interfaseData, conn);
					long lIdZHMaximo = pConfigNodo.getIdZonaHoraria();
					Date closureDate = convertStringToDate(valueClosureDate, new Long(lIdZHMaximo));
					//Buscamos la ST a partir del numero de la SR recibida de Maximo y el id del producto de donde proviene la interfaz.
					Vector listWR = CenmanEmSolicitudTrabajo.search(conn, "SR_NUMBER_MAXIMO = '"+valueSrNumber.replace("'", "''") +
							"' AND ID_SECUENCIAL_ELEMENTOS IN " +
							"(SELECT ID_SECUENCIAL_ELEMENTOS  FROM CENBDE_ELEMENTOS  START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = " + pConfigNodo.getIdNodo() + " CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE)", null);
					
					// SI HEMOS ENCONTRADO LA SOLICITUD LA ACTUALIZAMOS
					if(listWR!= null && !listWR.isEmpty()){
							// If several requests match the SR number, only the first returned is
							// updated.
							workRequest = ((CenmanEmSolicitudTrabajo)listWR.get(0));
							workRequest.setSrComentarioMaximo(valueCloseComments);
							workRequest.setSrEstadoMaximo(valueSrStatus);
							workRequest.setFecPrevFinalExtended(closureDate);
							workRequest.setSrFecEstadoMaximoExtended(closureDate);							
							workRequest.setUpdateDateExtended(currentDate);
							workRequest.setUpdateProgram(this._UPDATE_PROGRAM);
							workRequest.setUpdateUser(_UPDATE_USER);
							workRequest.update(conn);
							
							// The external order is keyed by the request's linked order id. A
							// missing order is only logged, so the request update is still
							// committed.
							Vector search = CenmanEmOtExternas.search(conn, "ID_OT_EXT = '"+workRequest.getIdOtAsoc()+"'", null);
							
							if(search!=null && !search.isEmpty()){
								CenmanEmOtExternas otex =((CenmanEmOtExternas)search.get(0)); 
								otex.setCodEstadoExt(valueWoStatus);
								otex.setUpdateDateExtExtended(closureDate);
								otex.setUpdateUser(_UPDATE_USER);
								otex.setUpdateProgram(this._UPDATE_PROGRAM);
								otex.setUpdateDateExtended(currentDate);
								otex.update(conn);
							}else{
								log.info("No encontrada ID_OT_EXT ="+workRequest.getIdOtAsoc()+"en tabla CENMAN_EM_SOLICITUD_TRABAJO");
							}

							//SOLO SE HACE COMMIT AQUI PARA Q HAGA COMMIT SI LLEGA AQUI SIN ERROR.
							if(conn != null)conn.commit();
							log.info("Commit");
					//SI NO HE ENCONTRADO LA SOLICITUD SE LANZA ERROR
					}else
					{
						log.info("No encontrada solicitud en tabla CENMAN_EM_SOLICITUD_TRABAJO");

						// A missing request throws here, before any commit, so nothing is written.
						this.treatError(null, this._SR_NOT_FOUND);
					}
					
			} catch(SQLException sqle){
				// Each exception type maps to a bundle key, and treatError rethrows it as a
				// business rule exception with that key.
				treatError(sqle, _SAVING_ERROR);
			} catch (GcgcCorruptedRegisterException e) {
				e.printStackTrace();
				this.treatError(e, this._CORRUPTED_ERROR);
			} catch (StringIndexOutOfBoundsException sioe) {
				log.info("FUERA DE RANGO");
				this.treatError(sioe, this._INPUT_ERROR);
			} catch (JDOMException e) {
				e.printStackTrace();
				this.treatError(e, this._GENERIC_ERROR);
			} catch (IOException e) {
				e.printStackTrace();
				this.treatError(e, this._GENERIC_ERROR);
			} catch (InterruptedException e) {
				e.printStackTrace();
				this.treatError(e, this._GENERIC_ERROR);
			}	
			
					
			
		} finally {
				// The rollback runs on every path. After the commit there is nothing left to undo.
				// If the rollback itself fails, treatError throws, which replaces any exception in
				// flight and skips releasing the connection.
				try {
					if (conn != null){
						conn.rollback();
					}
		        
				} catch (SQLException e) {
		        	treatError(e, _SAVING_ERROR);
		      }	
				try {
		        if (conn != null && !conn.isClosed()) {
					Pool.getInstance().freeConnection(_DB_PROFILE, new CenManEmIMaximoSrWoClose().getClass().getName(), conn);
					// The 0 is added only when an open connection was handed back to the pool.
					out.add(new Long(0));
		        }
			  } catch (SQLException e) {
						  treatError(e, _SAVING_ERROR);
			  }
		 }		
		return out;
	}
	
	
	/**
	 * The date is parsed in the server's default time zone and then shifted by the helper from the
	 * given zone id to server time. Because SimpleDateFormat is lenient by default, a day of 32
	 * rolls into the next month instead of failing.
	 */
	private Date convertStringToDate(String stDate, Long lIdZHMaximo) throws CenBusinessRuleException {
		Date returnDate=null;
		
		SimpleDateFormat dateFormat = new SimpleDateFormat(CenManEmIMaximoSrWoClose.DATE_FORMAT);
		try {
			returnDate= new Date(dateFormat.parse(stDate).getTime());
		} catch (ParseException e) {
			e.printStackTrace();
			// treatError always throws, so a null returnDate never reaches the conversion below.
			treatError(null, _INPUT_ERROR);
		}
		
		java.util.Date dDate = new java.util.Date(returnDate.getTime());
		dDate = CenBdiTimeZoneHelper.getInstance().convertToServerDateByIdTimeZone(dDate, lIdZHMaximo);
		returnDate = new Date(dDate.getTime());
		
		return returnDate;
	}
	
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	/**
	 * The bundle locale comes from the interfaces data helper's language and country codes. The
	 * message is formatted with _CP as its argument. Without a cause a new exception is thrown,
	 * otherwise the cause is wrapped. It never returns normally, and an unknown key fails inside
	 * ResourceBundle before any business exception is built.
	 */
	private static void treatError(Exception e, String msg) throws CenBusinessRuleException{
	    ResourceBundle bundle = null; 

	    // obtain the properties file on the basis of the Locale obtained
	    bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
	    		
		String strKEY = msg;

		Object [] objARGS = {_CP};
		String strMESSAGE = String_helper.format(bundle.getString(strKEY), _INPUT, objARGS);
	  	
	  	if(e == null){
	  		throw new CenBusinessRuleException(
					_ERROR_BUSSINES_CODE,strKEY, strMESSAGE);
	  	}
	  	else{
	  		throw Exception_helper.convertToCenBusinessRuleException(
	  				e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
	      			
	  	}
	  }
}
