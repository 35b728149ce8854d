package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiPropertyReadServiceRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiPropertyReadServiceResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiPropertyReadServiceRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiPropertyReadServiceResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.PropertiesLoader;
import isf.util.ResourceFileNotFound;
import isf.util.log.Log;

/**
 * Clase de CenBdiPropertyReadService que implementa los servicios CenBdiPropertyReadService
 */
public class CenBdiPropertyReadService extends CenBdiStandardService {

	/**
	 * Clave con el mensaje de error cuando el formato del XML de entrada no es válido
	 */
	private static final String INVALID_XML_FORMAT ="InvalidXMLFormat";

	/**
	 * Valor de entrada con formato erroneo
	 */
	private static final int INPUT = 0;

	/**
	 * Codigo con el que se devuelve la CenBusinessRuleException en caso de error.
	 */
	private static final int ERROR_BUSSINES_CODE = -100;

	public String toString(){
		return ObjectAnalyzer.toString(this,false,true);
	}
	
	/**
	 * Ejecuta el codigo especifico de la subclase, correspondiente a la ejecucion 
	 * del servicio o proceso correspondiente, pudiendo lanzar una CenBusinessRuleException.
	 * @param obEjecute Objeto con la informacion necesaria para la ejecucion del proceso.
	 * @throws CenBusinessRuleException excepcion cuando se ha producido algun error
	 * que no le permite terminar correctamente el proceso.
	 */
	protected void executeBusiness(ExecuteObject obEjecute) throws CenBusinessRuleException{
		executeBusinessImpl(obEjecute);
	}

	private static void executeBusinessImpl(ExecuteObject obEjecute) throws CenBusinessRuleException {
		
		ICenBdiPropertyReadServiceRequest request = null;
		ICenBdiPropertyReadServiceResult result = null;
		ICenBdiPropertyReadServiceResult.Properties resultProp = null;
		
		try{

			request = (CenBdiPropertyReadServiceRequestDOMImpl)obEjecute.getRequest();
			result = new CenBdiPropertyReadServiceResultDOMImpl();
			resultProp = new ICenBdiPropertyReadServiceResult.Properties();			
			
			processRequest(request, resultProp);
			result.setProperties(resultProp);
			obEjecute.setBusinessObject(result);

		} catch(InvalidRequest ex) {
            Log.getInstance().error(ex.getMessage());
            String key = INVALID_XML_FORMAT;
		    String message = String_helper.format(obEjecute.getBundleValue(key), new Integer(INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex, ERROR_BUSSINES_CODE, key, message);
        } catch(InvalidResult ex) {
            Log.getInstance().error(ex.getMessage());
            String key = INVALID_XML_FORMAT;
		    String message = String_helper.format(obEjecute.getBundleValue(key), new Integer(INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex, ERROR_BUSSINES_CODE, key, message);
        } 
	}

	private static void processRequest(ICenBdiPropertyReadServiceRequest request, ICenBdiPropertyReadServiceResult.Properties resultProp) throws InvalidRequest, InvalidResult {
		
		ICenBdiPropertyReadServiceRequest.Properties properties = null;
		
		// Si tenemos algun grupo de propiedades...	
		if (request.existsProperties())
		{
			// Se obtienen todas las propiedades solicitadas.
			properties = request.getProperties();
			for (int i=0; i < properties.getPropertyCount(); i++) {
				// Se lee cada propiedad y la devolvemos.
				readProperty(properties.getProperty(i), resultProp);
			}	
		}
	}

	private static void readProperty(String stPropName, ICenBdiPropertyReadServiceResult.Properties resultProp) throws InvalidResult {

		PropertiesLoader propLoader = PropertiesLoader.getInstance(); 
		java.util.Properties prop = null;
		String nodoRoot = null;
		String stProp = null;
		String stValue = null;
		int iPos = 0;

		// Cada propiedad se debe almacenar en nodo1.nodoN.propiedad.
		// Si no se informa dicha propiedad hacemos caso omiso.
		if ((stPropName!=null) && (!stPropName.equals("")) && (stPropName.contains(".")))
		{
			
			// Obtenemos la posicion del ultimo punto para quedarnos con el nombre del ultimo nodo.
			iPos=stPropName.lastIndexOf('.');
			nodoRoot=stPropName.substring(0,iPos);
			Log.getInstance().trace("Se lee la propiedad: " + nodoRoot);
			
			stProp=stPropName.substring(iPos+1,stPropName.length());
			
			try {
				prop=propLoader.getProperties(nodoRoot);
				stValue=prop.getProperty(stProp);
			} catch (ResourceFileNotFound ex) {
				Log.getInstance().trace("No se encuentra la propiedad: " + nodoRoot);	
			}			
			Log.getInstance().trace("Se obtiene el valor: " + stValue);

			// se crea lo que se va a pintar ahora mismo para la propiedad:
			ICenBdiPropertyReadServiceResult.Properties.Property rsProperty = new ICenBdiPropertyReadServiceResult.Properties.Property();
			rsProperty.setName(stPropName);
			rsProperty.setValue(stValue);
			resultProp.addProperty(rsProperty);
		}
	}
	
	protected Result getResult(ExecuteObject obEjecute) throws CenBusinessRuleException {
		
		ICenBdiPropertyReadServiceResult result = (ICenBdiPropertyReadServiceResult) obEjecute.getBusinessObject();

		return result;
	}
	
}
