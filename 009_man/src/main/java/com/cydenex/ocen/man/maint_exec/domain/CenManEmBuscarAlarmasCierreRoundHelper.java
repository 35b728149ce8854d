/*
 * Emails delay alarms for the work orders (OT) that a stored query reports as not closed and out
 * of time, but only when an installation parameter equals "SI". The public
 * buscarOtsNoCerradasFueraPlazo reads that parameter and runs the query, optionally filtered by a
 * time zone id. For each row whose mail flag is 1, it asks obtainListOfMails for the recipients of
 * the highest level and then calls sendMail, which builds the body through obtainTextOfMail. Each
 * query step takes its own pooled connection from a fresh batch session object and frees it in a
 * finally block, so no connection is shared between the methods.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenMailHelper;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class CenManEmBuscarAlarmasCierreRoundHelper {

	/**
	 * Shared static logger; only the entry point writes progress messages with it.
	 */
	private static Log log = Log.getInstance();
	
	/**
	 * These keys are looked up in the session resource bundle to get the localized label written
	 * before each value in the mail body.
	 */
	private static final String NUM_OT = "TextNumOt";
	private static final String ASSOCIATED_EQUIPMENT = "TextAssociatedEquipment";
	private static final String AGRUPATION =  "TextAgrupation"; 
	private static final String MAIN_ELEMENT =  "TextMainElement"; 
	private static final String STATUS_OT =  "TextEstadoOt"; 
	private static final String TYPE_ALARM =  "TextTypeOfAlarm"; 
	private static final String DAYS_DELAY_ALARM =  "TextDaysDelayAlarm";
	
	

	/**
	 * Returns only the addresses that belong to the highest notification level found for one OT.
	 * The OT id is passed in the second row of the query parameters, and the mail rows are read
	 * from the second list of the result.
	 */
	private static String[] obtainListOfMails(long loIdOTs) {

		CenManBatchSessionObject object = null;
		List vecQS = null;
		List lConsulta = null;
		String strloIdOT = "";
		// This is the default when the query yields no rows or fails: a one-element array holding
		// an empty string.
		String[] sListMails = new String[1];
		sListMails[0] = "";
		String profileDB = CenManBatchRequestsHelper.getProfileDB();
		try {
			object = (CenManBatchSessionObject) CenManBatchRequestsHelper
					.obtainObjectWithoutConn();
			// The connection is attached to the session object so that callQuerySystem below can
			// use it together with the session's user, language, country and profile.
			object.setConnection(Pool.getInstance().getConnection(profileDB,
					(new CenmanUpdateDatesAmsHelper().getClass()).getName()));

			strloIdOT = String.valueOf(loIdOTs);

			// Sin parametros de filtro; el id de la OT va en la segunda fila
			Object[][] obQueryValue = new Object[2][1];
			// An empty first row means no filter parameters for this query.
			obQueryValue[0] = new Object[] {};

			obQueryValue[1][0] = strloIdOT;

			vecQS = CenManVerifications.callQuerySystem(obQueryValue,
					"CENMAN_GET_MAILS_AND_ROUND_OUT_TIME_METHOD", object
							.getSession().getUser().getName(), object
							.getSession().getLanguage().getLanguageCode(),
					object.getSession().getCountry().getCountryCode(), object
							.getSession().getUser().getId(), object
							.getSession().getProfile().getId(), object
							.getResourceBundle(), object.getConnection());

			// Each result row has the mail address in column 0 and the level as a BigDecimal in
			// column 1.
			if (!vecQS.isEmpty()) {

				lConsulta = (List) vecQS.get(1); // columnas consultadas:
													// mail(0),nivel(1)

				if (!lConsulta.isEmpty()) { // si existe algún mail
					HashMap hmp = new HashMap();
					Long loNivel = null;
					Long loValMax = new Long ("0");
					Object[] objList = null;
					String strMails = null;
					List lstAux = new ArrayList();

					// agrupa los mails por nivel y se queda con el nivel maximo
					for (int i = 0; i < lConsulta.size(); i++) {
						objList = (Object[]) lConsulta.get(i);
						loNivel = new Long(((BigDecimal) objList[1]).toString());
						strMails = objList[0].toString();

						// The first row goes into the list created above, and that list becomes
						// the first map entry.
						if (hmp.isEmpty()) {
							lstAux.add(strMails);
							hmp.put(loNivel, lstAux);

						} else {
							
							// For a level already in the map, its list is fetched and extended.
							// For a new level, the fetched value is null, so the else branch
							// replaces it with a new list.
							lstAux = (List) hmp.get(loNivel);
							if (hmp.containsKey(loNivel)) {
								lstAux.add(strMails);
								hmp.put(loNivel, lstAux);

							} else {
								lstAux = new ArrayList();
								lstAux.add(strMails);
								hmp.put(loNivel, lstAux);

							}
						}

						// Long.compareTo gives 1 only for a strictly greater value, so loValMax
						// ends as the largest level above its starting value of 0.
						if (loNivel.compareTo(loValMax) == 1) {
							loValMax = loNivel;
						}

					}

					// For example, rows (a,1), (b,2), (c,2) give the map {1:[a], 2:[b,c]}, and the
					// returned array is [b, c].
					lstAux = new ArrayList();
					lstAux = (List) hmp.get(loValMax);
					sListMails = new String[lstAux.size()];

					for (int i = 0; i < lstAux.size(); i++) {									
						sListMails[i] = lstAux.get(i).toString();
					}
					
				}

			}

		} catch (SQLException sqlEx) {
			sqlEx.printStackTrace();
		} catch (InvalidRequest ex) {
			ex.printStackTrace();
		} catch (GcqsQuerySystemException ex) {
			ex.printStackTrace();
		} finally {
			// The connection is freed even when the query throws, because the catches above only
			// print the stack trace.
			Pool.getInstance().freeConnection(profileDB,
					(new CenManEmBuscarAlarmasCierreRoundHelper().getClass())
							.getName(), object.getConnection());
		}

		return sListMails;
	}

	/**
	 * This is the batch entry point. A null time zone selects the unfiltered query; otherwise the
	 * query is restricted by zone and by the configured number of element levels.
	 */
	public static void buscarOtsNoCerradasFueraPlazo (Long loIdZonaHoraria){
		CenManBatchSessionObject object = null;
		String profileDB = CenManBatchRequestsHelper.getProfileDB();
				
	    try {
			object = (CenManBatchSessionObject) CenManBatchRequestsHelper.obtainObjectWithoutConn();
		    object.setConnection(Pool.getInstance().getConnection(profileDB,(new CenmanUpdateDatesAmsHelper().getClass()).getName()));
		
			CenmanParametrizacionInstalc pCenmanParametrizacionInstalc = null;
			
			// The parameter code comes from CenManShared and is concatenated straight into the
			// WHERE clause.
			String strWhere = "COD_PARAMETRO = '"+CenManShared.getEnableSendMail()+"'";
			
			List lstParam =	CenmanParametrizacionInstalc.search(object.getConnection(),strWhere,"");
			
			// Only the first matching parameter row is used.
			pCenmanParametrizacionInstalc = (CenmanParametrizacionInstalc)lstParam.get(0);
			
			// Any value other than "SI" ends the method without running the query.
			if(pCenmanParametrizacionInstalc.getValor().equals("SI")){
				
				List vecQS = null;
				
				Object[][] obQueryValue = new Object[2][];
				String strMetodo = "";
				
				// In both query shapes the second parameter row carries "0". Only the filtered
				// variant also fills the first row.
				if(loIdZonaHoraria == null){
					obQueryValue = new Object[2][1];
					obQueryValue[0] = new Object[] { };
					obQueryValue [1][0] = new String ("0");
					strMetodo = "CENMAN_GET_MAILS_AND_ROUND_OUT_TIME_METHOD";
				}else{
					obQueryValue = new Object[2][];
					obQueryValue[0] = new Object [2];
					obQueryValue[1] = new Object [1];
					// The filter values are passed as strings in the order zone id, then number of
					// element levels.
					obQueryValue[0][0] = String.valueOf(loIdZonaHoraria);
					obQueryValue[0][1] = String.valueOf(CenManShared.getNumNivelElementos());
					obQueryValue[1][0] = new String ("0");
					strMetodo = "CENMAN_GET_MAILS_AND_ROUNDS_OUT_TIME_BY_NODE_METHOD";
				}
				
		      	vecQS = CenManVerifications.callQuerySystem(obQueryValue,
			       				strMetodo,
			       				object.getSession().getUser().getName(),
			       				object.getSession().getLanguage().getLanguageCode(),
			       				object.getSession().getCountry().getCountryCode(), 
		     					object.getSession().getUser().getId(), 
		     					object.getSession().getProfile().getId(), 
		     					object.getResourceBundle(), 
		     					object.getConnection()); 
	    	    
	    	    if ( !vecQS.isEmpty() ){
	    	    	List lConsulta = null;
	    	    	String[] lstMails = null;
		       		// The OT rows are in the first list of the query result.
		       		lConsulta = (Vector) vecQS.get(0);		  	
		      		
		       		log.info("Comprobación de OTs no cerradas y fuera de plazo...");
		       		
		       		for (int i=0 ; i<lConsulta.size(); i++){
		       			Object[] objReg = null;
		       	
		       			objReg = (Object[]) lConsulta.get(i);
		       	
		       			Long loIdOt = null;
		       			Long loFlagCorreo = null;
		       			Long loDiasDif = null;
		       			Long loDiasAma = null;
		                Long loDiasRoj = null;
		            
		       			// The column order is: OT id, mail flag, days of delay, red-alarm days,
		       			// yellow-alarm days. Note that red comes before yellow.
		       			loIdOt = new Long(((BigDecimal) objReg[0]).toString());
		       			loFlagCorreo = new Long(((BigDecimal) objReg[1]).toString());
		       			loDiasDif = new Long(((BigDecimal) objReg[2]).toString());
		       			loDiasRoj = new Long(((BigDecimal) objReg[3]).toString());
		       			loDiasAma = new Long (((BigDecimal) objReg[4]).toString());
		       			
		       			
		       			log.info("Comprobación de activación de envío para la OT " + loIdOt);		       			
		       			if (loFlagCorreo.longValue() == 1) {//comprobacion de que el flag del envío de correos está activo para esta orden de trabajo
		       				log.info("Busqueda de destinatarios de la OT " + loIdOt);
		       				lstMails = obtainListOfMails(loIdOt.longValue());		       		       				
		       				
		           			// A non-empty array leads to a send. Each OT gets its own recipient
		           			// lookup and its own mail.
		           			if (lstMails.length > 0){//hay destinatarios -> hace falta enviar el correo
		           				log.info("Envío de la alerta a los destinatarios de la OT " + loIdOt);		       				
		           				sendMail(loIdOt, loDiasDif, lstMails, loDiasAma, loDiasRoj);
		           			}
		       			}
		       		}	//fin FOR
		        }//fin If 
		        
			}
			
	     }catch (SQLException ex) {
			  ex.printStackTrace();
		  } catch (InvalidRequest ex) {
			  ex.printStackTrace();
		  }
	      catch (GcqsQuerySystemException ex) {
			  ex.printStackTrace();
		  } 
	      catch (CenBusinessRuleException ex) {
			  ex.printStackTrace();
		  }finally{
			  Pool.getInstance().freeConnection(profileDB, (new CenManEmBuscarAlarmasCierreRoundHelper().getClass()).getName(), object.getConnection());
		  }
				
	}
		

	/**
	 * Builds the plain-text alert body for one OT. It returns an empty string when the query
	 * returns nothing or throws.
	 */
	private static String obtainTextOfMail (Long loIdOt, Long loDiasDif, Long loDiasAma, Long loDiasRoj){
			
		 String strText = "";
		 CenManBatchSessionObject object = null;
		 List vecQS = null;
		
		 try{
			
			String profileDB = CenManBatchRequestsHelper.getProfileDB();
		    object = (CenManBatchSessionObject) CenManBatchRequestsHelper.obtainObjectWithoutConn();
		    object.setConnection(Pool.getInstance().getConnection(profileDB,(new CenmanUpdateDatesAmsHelper().getClass()).getName()));
		    try {
		   
		    // Parametros de la consulta: estado de la alarma (amarilla o roja) e id de la OT
		    Object[][] obQueryValue = new Object[1][2];
	    	// The OT id goes in the second column; the first column is filled with the alarm state
	    	// below.
	    	obQueryValue[0][1] = loIdOt;
	    	// The yellow state is chosen when yellow days <= delay < red days. For example, with
	    	// yellow 5 and red 10, a delay of 7 gives yellow, while 12 (or 3) falls to the else
	    	// branch and gives red.
	    	if (loDiasAma<=loDiasDif && loDiasDif<loDiasRoj){
	    		obQueryValue[0][0] = CenManShared.getYellowStateAlarm();
	    		
	    	}else{
	    		obQueryValue[0][0] = CenManShared.getRedStateAlarm();
	    	}

		    vecQS = CenManVerifications.callQuerySystem(obQueryValue,
	                                                     "CENMAN_INV_GET_BODY_MAIL_ROUND_METHOD",
	                                                     object.getSession().getUser().getName(),
	                                                     object.getSession().getLanguage().getLanguageCode(),
	                                                     object.getSession().getCountry().getCountryCode(), 
	                                                     object.getSession().getUser().getId(), 
	                                                     object.getSession().getProfile().getId(), 
	                                                     object.getResourceBundle(), 
	                                                     object.getConnection()); 
		    if ( !vecQS.isEmpty() ){
	    	    List lConsulta = (List) vecQS.get(0);    	    
		          
				Object[] objData = null;
				// Only the first row of the result is used.
				objData = (Object[]) lConsulta.get(0); // columnas usadas: id OT(0), equipos(1,2), estado OT(3), agrupacion(6), tipo de alarma(7)
				Long loNumOT = new Long(((BigDecimal) objData[0]).toString());
				String strActivo = "";
				String strEstado = "";
				String strTipAlarma = objData[7].toString(); 
				
				// A null OT status leaves the status value empty; the label line is still written.
				if (objData[3] != null){
					strEstado = strEstado.concat(objData[3].toString());
				}
				
				// Every body line is a localized label followed by its value and a newline. The
				// lines come in the order OT number, equipment, status, alarm type, days of delay.
				strText = strText.concat(object.getResourceBundle().getString(NUM_OT) + loNumOT+"\n");
	
			
				if (objData[6]==null) {    //si no tiene agrupación
		        	strActivo = strActivo.concat(objData[1].toString()+" "+objData[2].toString()); 	
		       	}else{					 
		       		// With a grouping, the equipment text is split over two lines: column 1
		       		// followed by the grouping label, then a tab-indented main-element label
		       		// followed by column 2.
		       		strActivo = strActivo.concat(objData[1].toString()+" "+object.getResourceBundle().getString(AGRUPATION)+"\n"+"\t"+object.getResourceBundle().getString(MAIN_ELEMENT)+objData[2].toString());
		    	}
				
				strText = strText.concat(object.getResourceBundle().getString(ASSOCIATED_EQUIPMENT)+strActivo+"\n");
				strText = strText.concat(object.getResourceBundle().getString(STATUS_OT)+" "+strEstado+"\n"); 
				strText = strText.concat(object.getResourceBundle().getString(TYPE_ALARM)+strTipAlarma+"\n");
				strText = strText.concat(object.getResourceBundle().getString(DAYS_DELAY_ALARM)+loDiasDif+"\n");
		   }

		    } finally {
		    	// This inner finally frees the connection before the outer catches run, so an
		    	// exception from the query still releases it.
		    	Pool.getInstance().freeConnection(profileDB, (new CenManEmBuscarAlarmasCierreRoundHelper().getClass()).getName(), object.getConnection());
		    }
		 }catch (SQLException ex) {
			  ex.printStackTrace();
		  } catch (InvalidRequest ex) {
			  ex.printStackTrace();
		  }
	      catch (GcqsQuerySystemException ex) {
			  ex.printStackTrace();
		  } 
	      catch (CenBusinessRuleException ex) {
			  ex.printStackTrace();
		  }		
		
		// The text gathered so far is returned, which is empty if the query failed or found no
		// rows.
		return strText;
	}

	
	/**
	 * Sends the same body to every recipient, with the subject taken from
	 * CenManShared.getIssueMail().
	 */
	private static void sendMail (Long loIdOt, Long  loDiasDif, String[] lstMails, Long loDiasAma, Long loDiasRoj){
		
		CenManBatchSessionObject object = null;
		String strDestinatary = "";
		
		try {
					
			// The body is built once, before the loop, so it costs one database query per OT
			// rather than one per recipient.
			String strBodyEmail = obtainTextOfMail (loIdOt, loDiasDif,loDiasAma, loDiasRoj);
			 
			// This session object gets no connection; it is used only for its resource bundle.
			object = (CenManBatchSessionObject) CenManBatchRequestsHelper.obtainObjectWithoutConn();
		    
			CenMailHelper mailHelper = new CenMailHelper(object.getResourceBundle());
			
			// Exceptions are caught outside the loop, so a failed send to one address skips the
			// remaining addresses.
			for (int i=0; i <lstMails.length; i++){
				strDestinatary = lstMails[i];
				mailHelper.sendMail(strDestinatary,CenManShared.getIssueMail(), strBodyEmail);
			}
		} catch (CenBusinessRuleException ex) {
		    ex.printStackTrace();
		} catch (BusinessRuleException ex) {
			ex.printStackTrace();
		}	
		
	}
	
}
