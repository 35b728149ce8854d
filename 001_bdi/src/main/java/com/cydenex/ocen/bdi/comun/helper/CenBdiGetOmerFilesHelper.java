/*
 * Runs a named remote interface and unpacks what it returns. callWebService passes the header,
 * parameters and labels to CenBdiInterfaceLaunchHelper.launchInterface. processDataWebService then
 * takes that result list, logs every returned parameter, and copies each attachment into a byte
 * stream added to the caller's list. getDateFormatted builds a yyyymmdd date string.
 */
package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.comun.servlets.ParametroPeticion;
import com.cydenex.ocen.bdi.comun.servlets.RespuestaPeticion;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import javax.activation.DataHandler;

import org.apache.axis.attachments.AttachmentPart;

public class CenBdiGetOmerFilesHelper {
	
    /**
     * Returns null without calling the launcher when stCodInterface is null; both log lines are
     * written either way.
     */
    public static ArrayList callWebService(ArrayList arrParams, ArrayList arrLabels, String stCodInterface, CenRqHeaderData header) throws BusinessRuleException{
    	ArrayList arrOutputData = null;   		
   		Log.getInstance().info("Llamando al webservice: " + stCodInterface);
		if(stCodInterface != null){
			arrOutputData = CenBdiInterfaceLaunchHelper.launchInterface(header, stCodInterface, arrParams, arrLabels);
		}
		Log.getInstance().info("Fin llamada al webservice: " +  stCodInterface);
    	return arrOutputData;    	
    }

	/**
	 * Procesa el resultado de la llamada al webservice
	 */
    
    public static boolean processDataWebService(ArrayList arrResult, ArrayList arrReturn){
        
    	ParametroPeticion[] paramsRec = null;
       	DataHandler dh = null;
       	AttachmentPart apart = null;
       	ArrayList objRetorno = null;
       	boolean boData = false;
       	ByteArrayOutputStream out = null;
       	       	
		Log.getInstance().info("[OMERINTFIL] Procesando objeto retorno webservice:" + (arrResult != null ? arrResult.size() : 0));
		if (arrResult!=null &&	!arrResult.isEmpty()){
			objRetorno=(ArrayList)arrResult.get(0);
			if(objRetorno != null && !objRetorno.isEmpty()){
                // recuperar respuesta (Todo el bloque de parametros)
                RespuestaPeticion respuesta[] = (RespuestaPeticion[])objRetorno.get(0);
                for(int i=0; i < respuesta.length; i++) {	
                	// recuperar parametros para ver salida
                	paramsRec = respuesta[i].getParametros();
                	for(int j = 0; j< paramsRec.length; j++) {
                		Log.getInstance().info(paramsRec[j].getNombre() + ": " + paramsRec[j].getValor());
                	}
                }//for(int i=0			
                
 				// A second entry in the result list means the call returned attachment parts.
 				if(objRetorno.size()>1 && objRetorno.get(1)!=null){
					//Hay datos adjuntos
					Iterator it = (Iterator)objRetorno.get(1);
					while(it.hasNext()){
						// A failure on one attachment is logged and skipped, so the loop goes on
						// with the rest and earlier copies stay in arrReturn.
						try {					
					      	apart = (AttachmentPart) it.next();
					      	Log.getInstance().info("Hay datos adjuntos: " +apart.getContentId());
					      	dh = apart.getDataHandler();
					      	// Coger el attachment y pasarlo a un arrayReturn
					    	out = new ByteArrayOutputStream();
					    	dh.writeTo(out);
					    	arrReturn.add(out);
					      	boData = true;
						}//try
						catch (Exception ex) {
	                        Log.getInstance().error("Error recovering file: " + ex.getMessage());
						}//catch
					}//while
	                dh = null;
					// dispose is called only on the part read last, after the loop ends.
					if(apart!=null){
						apart.dispose();
						apart=null;
					}//if						
				}//if
	
			}//if objRetorno isEmpty
		}//if arrResult isEmpty
		
		return boData;
    }

    /**
   	 * Obtiene la fecha en formato yyyymmdd.
   	 */
	public static String getDateFormatted(Date fecha) {
		StringBuffer strDate = new StringBuffer();
		StringBuffer strYear = new StringBuffer();
		StringBuffer strMonth = new StringBuffer();
		StringBuffer strDay = new StringBuffer();

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(fecha);
		strYear.append(String.valueOf(calendar.get(Calendar.YEAR)));
		strMonth.append(String.valueOf(calendar.get(Calendar.MONTH) + 1));
		strDay.append(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
		if (strMonth.length() < 2) {
			strMonth.insert(0, "0");
		}
		if (strDay.length() < 2) {
			strDay.insert(0, "0");
		}
		strDate.append(strYear.toString());
		strDate.append(strMonth.toString());
		strDate.append(strDay.toString());

		return strDate.toString();
	}
}
