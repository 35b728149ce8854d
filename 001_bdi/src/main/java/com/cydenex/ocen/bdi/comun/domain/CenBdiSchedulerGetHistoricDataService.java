/*
 * Fetches historic rows for a set of entities over a date range by launching an external interface
 * through CenBdiInterfaceLaunchHelper, then turns each returned row into a result list entry.
 * executeBusiness validates the request, and getDataRutinasRondas builds the positional argument
 * and label lists, launches the interface named by CenBdiShared, maps each returned Vector and
 * stores the finished result on the ExecuteObject. getResult reads that result back. Validation
 * and format errors are translated into CenBusinessRuleException with code -100 and a bundle
 * message.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiSchedulerGetHistoricDataRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiSchedulerGetHistoricDataResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSchedulerGetHistoricDataRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSchedulerGetHistoricDataResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
* Método que devuelve los datos de una rutina de rondas por rango de fechas
 */

public class CenBdiSchedulerGetHistoricDataService extends CenBdiStandardService {
	
    /**
     * Because this method is final, subclasses cannot skip the validation and error mapping done
     * in executeBusinessImpl.
     */
    protected final void executeBusiness(ExecuteObject object)
            throws CenBusinessRuleException {
        executeBusinessImpl(object);
    }

    private static void executeBusinessImpl(ExecuteObject object)
            throws CenBusinessRuleException {
    	
        CenBdiSchedulerGetHistoricDataRequestDOMImpl rq = (CenBdiSchedulerGetHistoricDataRequestDOMImpl) object.getRequest();
        ICenBdiSchedulerGetHistoricDataResult rs = null;
        Log logInstance = Log.getInstance();
    	

        try {
          // Mandatory fields are checked before any interface call. A missing one is mapped below
          // with the MissingMandatoryFieldInRequestXML bundle text.
          rq.validateMandatoryFields();
          // rs is passed as null; the callee creates its own result and stores it on the
          // ExecuteObject, so this local is never read afterwards.
          getDataRutinasRondas(rq, rs, object);
        }  catch (InvalidResult ex) {
            Log.getInstance().error(ex.getMessage());
            String key = INVALID_XML_FORMAT;
            // The bundle text for InvalidXMLFormat is formatted with INPUT (0) as its single
            // argument.
            String message = String_helper.format(object.getBundleValue(key),
                                                  new Integer(INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex,
                                                                     ERROR_BUSSINES_CODE,
                                                                     key,
                                                                     message);

        } catch (InvalidRequest ex) {
              Log.getInstance().error(ex.getMessage());
              String key = INVALID_XML_FORMAT;
              String message = String_helper.format(object.getBundleValue(key),
                                                    new Integer(INPUT));
              throw Exception_helper.convertToCenBusinessRuleException(ex,
                                                                       ERROR_BUSSINES_CODE,
                                                                       key,
                                                                       message);
        } catch (MissingMandatoryFieldException e) {
            // Logged with the current time in square brackets ahead of the exception text.
            logInstance.error("[" +
                              new Timestamp(System.currentTimeMillis()).toString() +
                              "]: Error [" + e.toString() + "]");
            String key = MISSING_MANDATORY_FIELD;
            String message = object.getBundleValue(key);
            throw Exception_helper.convertToCenBusinessRuleException(e,
                                                               ERROR_BUSSINES_CODE,
                                                               key,
                                                               message);
        } catch(InvalidValueFormatException e) { 
            // Value-format errors are not logged here; they are only mapped to code -100 with the
            // InvalidRequestXMLFormat bundle text.
            String key = INVALID_REQ_XML_FORMAT;
            String message = object.getBundleValue(key);
            throw Exception_helper.convertToCenBusinessRuleException(e,
                                                               ERROR_BUSSINES_CODE,
                                                               key,
                                                               message);
        }  

    }
    
    /**
     * Works in three steps: it gathers the IdEntidad of every request item into one list, launches
     * the interface with the entity type and date range, then converts each row of the reply into
     * a result entry.
     */
    private static void getDataRutinasRondas(
            CenBdiSchedulerGetHistoricDataRequestDOMImpl rq,
            ICenBdiSchedulerGetHistoricDataResult rs ,
            ExecuteObject object)
            throws InvalidRequest, InvalidResult, CenBusinessRuleException, 
            		MissingMandatoryFieldException, InvalidValueFormatException {


    	ArrayList inputArguments = new ArrayList();
    	ArrayList inputLabels = new ArrayList();
    	ArrayList arrLstResultado = null;    	
    	List outputData = null;
    	Vector vResultado = null;
    	CenRqHeaderData rqHeaderData = null;
    	ICenBdiSchedulerGetHistoricDataRequest.List rqList=null;
    	ICenBdiSchedulerGetHistoricDataResult.List rsList=null;
    	
    	
    	//Se Carga la Rs.Header con la informacion de la respuesta
      	rs = new CenBdiSchedulerGetHistoricDataResultDOMImpl();
      	
        // The reply echoes the requesting user taken from the request.
        rs.setUser(rq.getUser());
        
        // Header data is built from the request and the connection held by the ExecuteObject, and
        // it is passed to launchInterface.
        rqHeaderData = new CenRqHeaderData(object.getRequest(), object.getConnection());
        //Recogemos los identificadores de entidad de la lista
      	ArrayList arrLista = new ArrayList();

      	// Only IdEntidad is taken from every item. After the loop, rqList holds the last item,
      	// whose entity type and dates are used for the whole call; for example, items with ids 7
      	// and 9 give arrLista [7, 9] with the second item's type and range. The request must
      	// contain at least one item, because rqList is dereferenced below.
      	for (int j=0; j<rq.getListCount(); j++ ){
      	  rqList=rq.getList(j);
          arrLista.add(rqList.getIdEntidad());
  	   	}
      	// Dates are sent as strings with 24-hour time. A new SimpleDateFormat is created per call,
      	// so this non-thread-safe class is never shared.
      	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

      	//Se recupera en un ArrayList de elementos el resultado de llamar 
      	//a la interfaz
      	inputArguments.clear();
        inputLabels.clear();
        // Labels and arguments are paired by position, so the order tipoEntidad, listIdEntidad,
        // fechaIni, fechaFin must match in both lists.
        inputLabels.add(TAG_TIPOENTIDAD);
        inputLabels.add(TAG_LISTIDENTIDAD);
        inputLabels.add(TAG_FECHAINI);
        inputLabels.add(TAG_FECHAFIN);
        inputArguments.add(rqList.getTipoEntidad());
        inputArguments.add(arrLista);
        inputArguments.add(dateFormat.format(rqList.getFecInicioTs()));
     	inputArguments.add(dateFormat.format(rqList.getFecFinTs()));
    

		//Se invoca la interfaz obteninedo como respuesta el resultado deseado 
		try {
			// The interface to launch is looked up from CenBdiShared on every call.
			outputData =
					CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData,
										 		CenBdiShared.
											 		getInterfaseGetDatosRutinasRondas(),
												 	inputArguments, 
												 	inputLabels);
	        

	        // Only the first element of the reply is read, and only when it is an ArrayList. Any
	        // other reply shape leaves the result with no list entries.
	        if (outputData != null && !outputData.isEmpty()) {
	        	Object obj = outputData.get(0);
	        	if (obj != null && obj instanceof ArrayList) {
	        		arrLstResultado = (ArrayList)obj;
	        		//Recorremos el Array que contiene los resultados
	        		for (int i=0; i<arrLstResultado.size();i++){
	                    // Rows are recognised by the exact class name java.util.Vector, so a
	                    // subclass of Vector does not match. On any other element, the first
	                    // element, cast to String, becomes both code text and message of the
	                    // thrown exception, and entries already added are not returned.
	                    if (!(arrLstResultado.get(i).getClass().getName()).equals("java.util.Vector")) {
		        		    //El objeto que contiene son caracteres-> salida
		        		    throw new CenBusinessRuleException(-100,
	                                (String) arrLstResultado.get(0),
	                                (String) arrLstResultado.get(0));
	                    } else {
	        		    //Cargamos cada vector de la lista=una ot de la rr con los datos del resultado
	        			vResultado = (Vector)arrLstResultado.get(i);//es un vector

	        			// Row columns are positional: 0 feeds TipoEntidad, 1 IdEntidad, 2
	        			// FecGeneracionTs, 3 CodEstado, 4 CodEntidad, 5 DesEntidad and 6
	        			// IdRelaConfigTurno. The Long columns must be non-null, or unboxing throws
	        			// NullPointerException.
	        			long lIdTipoTrabajo = ((Long)vResultado.elementAt(0)).longValue();
	        			long lIdOt = ((Long)vResultado.elementAt(1)).longValue();
	        			Date dFechaGeneracionTs= (Date)vResultado.elementAt(2);
	        			String strCodEstado = (String)vResultado.elementAt(3);        			
	        			long lNumOt= ((Long)vResultado.elementAt(4)).longValue();
	        			String strDesTrabajo = (String)vResultado.elementAt(5);	        			
	        			long lIdTurno = ((Long)vResultado.elementAt(6)).longValue();
	        			Log.getInstance().info("Recibido interfaz, num_ot = "+lNumOt);


	        			//Las añadimos a la lista
	           			rsList=new ICenBdiSchedulerGetHistoricDataResult.List();
	        			// The numeric type id is returned as its decimal string, e.g. 3 becomes
	        			// "3".
	        			rsList.setTipoEntidad(String.valueOf(lIdTipoTrabajo));
	                    rsList.setIdEntidad(lIdOt);
	                    rsList.setFecGeneracionTs(dFechaGeneracionTs);
	                    rsList.setCodEstado(strCodEstado);
	                    rsList.setCodEntidad(lNumOt);
	                    rsList.setIdRelaConfigTurno(lIdTurno);
	                    // A null description becomes an empty string, so DesEntidad is always set.
	                    if (strDesTrabajo != null){
	                    	rsList.setDesEntidad(strDesTrabajo);
	                    }else{
	                    	rsList.setDesEntidad("");
	                    }     
	                    rs.addList(rsList);
	                    }
	        		}
	        	}
	        }			

			// The assembled result is validated against its own mandatory fields before it is
			// stored on the ExecuteObject.
			rs.validateMandatoryFields();
			// fijamos el resultado en el ExecuteObject
		    object.setBusinessObject(rs);

		} catch (BusinessRuleException e) {
	    	// A BusinessRuleException from the launch is rethrown with code -100 and its
	    	// description as both code text and message.
	    	throw new CenBusinessRuleException(-100,
	    			e.getErrorDescription(),
	    			e.getErrorDescription()); 
		}
    	
        
    }

    protected final Result getResult(ExecuteObject object) throws
            CenBusinessRuleException {
        Result result = null;
        result = (Result) object.getBusinessObject();
        return result;
    }

    
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }
    
    /**
     * Label names the interface receives for each positional argument, in the same order as
     * inputArguments.
     */
    private static final String TAG_TIPOENTIDAD = "tipoEntidad";
    private static final String TAG_LISTIDENTIDAD = "listIdEntidad";
    private static final String TAG_FECHAINI = "fechaIni";
    private static final String TAG_FECHAFIN = "fechaFin";
    private static final int INPUT = 0;
    private static final int ERROR_BUSSINES_CODE = -100;
    private static final String MISSING_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";
    private static final String INVALID_REQ_XML_FORMAT = "InvalidRequestXMLFormat";
    private static final String INVALID_XML_FORMAT = "InvalidXMLFormat";  

}
