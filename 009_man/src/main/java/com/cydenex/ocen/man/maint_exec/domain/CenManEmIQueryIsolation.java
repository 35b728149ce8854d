package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmIQueryIsolationRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.bundle.CenManResourceBundle;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.util.log.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Clase de la interfase de consulta de los registros por aislamiento
 * @see                     CenManEmInterfacesDataHelper
 */
public class CenManEmIQueryIsolation {
	/**
	 * Constante asociada al c&oacute;digo de error de los ficheros de propiedades
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	
	/**
	 * Constante asociada al c&oacute;digo de error de los ficheros de propiedades
	 */
	private static final String _BUSINESS_ERROR = "ErrorBusinessRuleException";
	
	/**
	 * Etiqueta del par&aacute;metro de entrada que lleva la trama
	 */
	private static final String _MESSAGE_CODE = "TRAMA";
	
	/**
	 * Constante asociada al tama&ntilde;o del array de entrada
	 */
	private static final int _ARRAY_SIZE = 10;
	
	/**
	 * Obtener un string con la representaci&oacute;n de esta clase
	 * @return CadenaRepresentativa String representativo del objeto
	 */
    public String toString()
    {
	    return ObjectAnalyzer.toString(this, false, true);
    };
	
	/**
	 * Nos conectaremos con la interfase de consulta de registros 
	 * por aislamiento. <br>
	 * Se obtendr&aacute; la orden de trabajo y se preparar&aacute;n los 
	 * par&aacute;metros con los que se llamar&aacute; a la interfase a partir de estos 
	 * datos. M&aacute;s adelante una vez se haya llamado a la interfase se lanzar&aacute;n 
	 * excepciones seg&uacute;n el error cometido.
	 * @param       object  Conexi&oacute;n de Base de Datos
	 * @return  arrReturn Array con los datos de salida de la interfase
	 * @exception   CenBusinessRuleException
	 * @exception   InvalidResult
	 * @exception   InvalidRequest
	 * @see         CenManEmIQueryIsolationHelper
	 * @see         #obtainOutputData
	 * @see         #treatXmlFormatException
	 * @see         #treatBusinessRuleException
	 * @see         CenBdiInterfaceLaunchHelper
	 */
	public static List processCallIQueryIsolation(ExecuteObject object)
										   throws CenBusinessRuleException,
										          InvalidResult,
										          InvalidRequest {
		// Recojo los datos del ExecuteObject
		ICenManEmIQueryIsolationRequest request = (ICenManEmIQueryIsolationRequest)object.getRequest();
		// The bundle must be a CenManResourceBundle, or this cast throws before any interface call
		// is made.
		CenManResourceBundle bundle = (CenManResourceBundle)object.getBundle();
		List arrReturn = new ArrayList(_ARRAY_SIZE);
		String strWoNumber = "";
		
		// Creo un objeto para obtener los datos del formulario
		CenManEmIQueryIsolationHelper iWoIncidence = null;
		CenRqHeaderData rqHeaderData = null;
		
		List inputArguments = new ArrayList(_ARRAY_SIZE);
		List inputLabels = new ArrayList(_ARRAY_SIZE);
		
		// _log is set here before anything else uses it. testReturnedMessage traces through it and
		// is reached only through this method.
		_log = Log.getInstance();
		_log.trace("INIT interfase CIMMAN0003Z HTTP");
		
		// The frame sent to the interface is whatever getMessage returns after the company and
		// work order number have been set below.
		iWoIncidence = new CenManEmIQueryIsolationHelper(bundle);
		
		strWoNumber = request.getWorkOrder();
        
		iWoIncidence.setCompany("  ");
		iWoIncidence.setWoNumber(strWoNumber);
       
       // Preparo los datos para llamar a la interfase
		if(iWoIncidence != null){
			// Both catch handlers roll the connection back and always throw. As a result,
			// arrReturn holds interface data only when the call completes without an exception.
			try
			{
				prepareInputParameters(inputArguments,
					                   inputLabels,
					                   iWoIncidence.getMessage());
				                   
		   		// Header data is taken from the same request and connection held by the
		   		// ExecuteObject.
		   		rqHeaderData = new CenRqHeaderData(object.getRequest(),
			               				           object.getConnection()); 
		   		_log.trace("interfase CIMMAN0003Z ENVIADA--" 
				                       + iWoIncidence.getMessage() + "--");				               				           
				       
				// Almacén de los datos de salida de la interfase.
				List outputData = new ArrayList(_ARRAY_SIZE);
				
				// Se llama a la interfase propiamente dicha.
				outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData,
			    		                 		CenManShared.getCodInterfaseIms3(),
			             				        (ArrayList) inputArguments,
			             				        (ArrayList) inputLabels);
				// Obtengo la lista de los datos devueltos por la interfase	 
				arrReturn = obtainOutputData(outputData, object);						        				           
			}
			catch (InvalidRequest e)
			{
				// En caso de excepci&oacute;n de formato de datos en el mensaje,
				// llamo a su manejador correspondiente.
				treatXmlFormatException(e, object);
										               				           
			}
			catch(BusinessRuleException e)
			{				
				// En caso de excepci&oacute;n de negocio,
				// llamo a su manejador correspondiente.				
	            treatBusinessRuleException(e, object);
			}
		}
		// This line is reached only on success, because both exception handlers throw.
		_log.trace("END interfase CIMMAN0003Z HTTP");
		return arrReturn;
	}
	
    /**
     * Obtendremos el string con los datos de la interfase.<br>
     * Para guardar el objeto con resultados se analizar&aacute; 
     * el mensaje en bruto, troce&aacute;ndolo en registros de 190 caracteres.
     * @param       outputData Salida de la interfase
     * @param       object   Conexi&oacute;n de Base de Datos
     * @return  totalOutput Listado con la salida
     * @exception   CenBusinessRuleException
     * @see         CenManEmIQueryIsolationRetHelper
     * @see         #testReturnedMessage(List, ExecuteObject) 
     * @see         #_STRBUFF_INITIAL
     */
     private static List obtainOutputData(List outputData, ExecuteObject object) 
               throws CenBusinessRuleException {
     	
		// Each record returned holds one CenManEmIQueryIsolationRetHelper built from a
		// 190-character slice.
		CenManEmIQueryIsolationRetHelper queryHelper = null;
		// N&uacute;mero de registros que han sido devueltos por la operaci&oacute;n
		int intRegisters = 0;    
		// Tama&ntilde;o de los registros devueltos por la interfase
		int intAccumulateSize = 0;
		// Salida devuelta por la interfase   
		String strTotalOutput = "";
		// Cada uno de los registros devueltos por la interfase     
		StringBuffer strRegister = null;
		
		List arrResult = new ArrayList(_ARRAY_SIZE);
		
		// Obtenemos la cadena de salida y la convertimos en una lista de datos
		strTotalOutput = testReturnedMessage(outputData, object);

		
		// Ya podemos calcular el n&uacute;mero de resultados devueltos
		intRegisters = strTotalOutput.length() / 190;
		// Me voy quedando con cada uno de los registros
		for (int i=0; i < intRegisters; i++) {
			// Almaceno el resultado devuelto por la interfase en cada
			// una de las posiciones del array.
			strRegister = new StringBuffer(_STRBUFF_INITIAL);
			// Slices are taken at offsets 0, 190, 380 and so on. _STRBUFF_INITIAL is only the
			// initial capacity, and the buffer grows to hold all 190 characters.
			strRegister.append(strTotalOutput.substring(
			                                       intAccumulateSize, 
			                                       intAccumulateSize + 
			                                       190));		     
			                        
			// Contabilizo lo que llevo leído datos en la acumulaci&oacute;n del tama&ntilde;o
			intAccumulateSize += strRegister.length();
			
			queryHelper = new CenManEmIQueryIsolationRetHelper(object, strRegister.toString());
			arrResult.add(queryHelper);
		 }
					
		return arrResult;
	}
     
    /**
     * Con esto comprobaremos el mensaje devuelto por la interfase.<br>
     * La salida de la interfase ha de ser un &uacute;nico dato que empiece
     * por el c&oacute;digo '0'; quitados los caracteres fantasma, su longitud ha de
     * ser m&uacute;ltiplo no nulo de 190. Solo en ese caso se devolver&aacute; el
     * mensaje. En caso contrario se lanzar&aacute; excepci&oacute;n de negocio.
     * @param       outputData Datos devueltos por la interfase
     * @param       object       Conexi&oacute;n de Base de Datos
     * @return  totalOutput Listado de la salida
     * @exception   CenBusinessRuleException
     * @see         CenManShared#getNumPhantomCharsInterfaces()
     */    
     private static String testReturnedMessage(List outputData, ExecuteObject object) 
               throws CenBusinessRuleException {
               	
		// Salida devuelta por la interfase   
		String strTotalOutput = ""; 
		// n&uacute;mero de elementos devueltos por la interfase      
		int intNumberOfOutputData = 0; 
		// Elementos devueltos por la interfase
		List alTemp = null; 
		  	
		// Obtemos los elementos devueltos por la interfase
		alTemp = (ArrayList) outputData.get(0);	
		// Contabilizamos el n&uacute;mero de resultados devueltos por la interfase
		intNumberOfOutputData = alTemp.size();

		// En la interfase de IMS s&oacute;lo puede haber dato
		if (intNumberOfOutputData != 1) {
		    // Analizando la interfase s&oacute;lo deber&iacute;a haber un resultado.
			// En caso de que no sea as&iacute; 
			// lanza su propia exepci&oacute;n de negocio.
			final String MESSAGE = object.getBundle().getString(
					               _BUSINESS_ERROR);
			
			// The message comes from the ExecuteObject's bundle under _BUSINESS_ERROR, and that
			// same key is used as the error key.
			final CenBusinessRuleException ex = new CenBusinessRuleException(
					        -100,
					        _BUSINESS_ERROR,
			                MESSAGE);
			throw ex;
		} 
        /* Si la salida de IMS no empieza por el codigo '0', se captura como excepci&oacute;n
        * con la trama devuelta.
        */
        strTotalOutput=(String) alTemp.get(0);	
		// Any first character other than '0' is treated as an error reply. The trimmed frame is
		// carried as the exception message.
		if(!(strTotalOutput.substring(0,1)).equals("0")){
			throw new CenBusinessRuleException(-100,
											"ErrorCallingIMS",
											strTotalOutput.trim());
		}
		// This drops the leading code character and the one after it. For example, "0X" followed
		// by data keeps only the data.
		strTotalOutput=strTotalOutput.substring(2);		
		
        // The trace reports the length before the phantom characters are removed.
        _log.trace("Se ha devuelto desde IMS un mensaje de " + 
				strTotalOutput.length() + 
				" caracteres, la longitud debe " +  
				" ser de " + 
				190 + 
				" y debe haber " + 
				CenManShared.getNumPhantomCharsInterfaces() +
				" caracteres fantasma.");
       
		// Eliminamos los caracteres fantasma
		strTotalOutput = strTotalOutput.substring( 
					0, 
					strTotalOutput.length() 
					- CenManShared.getNumPhantomCharsInterfaces());			
		// Si no devuelve ningún resultado o el tamaño no es correcto
		if (strTotalOutput.length() == 0 ||
			strTotalOutput.length() % 190 != 0){
				
			// The message text comes from _BAD_SIZE_INPUT_DATA, but the error key stays
			// _BUSINESS_ERROR. Callers therefore see the same key as for a wrong element count,
			// and only the message text differs.
			final String MESSAGE = object.getBundle().getString(
					               _BAD_SIZE_INPUT_DATA);
				
			final CenBusinessRuleException ex = new CenBusinessRuleException(
					        -100,
					        _BUSINESS_ERROR,
					        MESSAGE);
			throw ex;	
		} 
        return strTotalOutput;
	}
    
	/**
	 * Prepara los datos que ir&aacute;n como entrada a la interfase.
	 * @param       inputParams Array con los datos preparados
	 * @param       inputLabels Nombre de los campos
	 * @param       strMessage    Trama que se env&iacute;a a IMS
	 */
	private static void prepareInputParameters (List inputParams, List inputLabels, String strMessage){
		// Only one argument is sent, the frame labelled TRAMA. Both lists stay the same length.
		inputParams.add(strMessage);
		inputLabels.add(_MESSAGE_CODE);		                   
	}
	
	/**
	 * Capturamos el error de formato de datos recibido por la operaci&oacute;n y las exepciones
	 * @param       e  Excepci&oacute;n
	 * @param       object   Conexi&oacute;n de Base de Datos
	 * @exception   CenBusinessRuleException
	 */
	private static void treatXmlFormatException(Exception e, ExecuteObject object) 
			throws CenBusinessRuleException{
		
		String KEY_ERR = _INVALID_XML_FORMAT;
		final String MESSAGE = object.getBundleValue(KEY_ERR);
		
		// The rollback happens before the conversion so that the connection is undone before the
		// exception leaves. This method always throws.
		object.rollback();
		
		throw Exception_helper.convertToCenBusinessRuleException(e, 
				            -100, 
				            _INVALID_XML_FORMAT, 
				            MESSAGE);		    
	}


	/**
	 * Hace rollback y relanza la excepci&oacute;n de negocio recibida
	 * @param       e  Excepci&oacute;n
	 * @param       object   Conexi&oacute;n de Base de Datos
	 * @exception   CenBusinessRuleException
	 */
	private static void treatBusinessRuleException(Exception e, ExecuteObject object) 
			throws CenBusinessRuleException{
		
		String KEY_ERR = _BUSINESS_ERROR;
		// The incoming exception's own message is kept as the message, and only the key is
		// replaced by _BUSINESS_ERROR.
		final String MESSAGE = e.getMessage();
		
		// The connection is rolled back before rethrowing. This method always throws.
		object.rollback();
		
		throw Exception_helper.convertToCenBusinessRuleException(e,
				            -100, 
				            _BUSINESS_ERROR, 
				            MESSAGE);
	}
	
	// Maneja el Log de error de la clase
	private static Log _log = null;
	
	/**
	 * Valor inicial del buffer asignado a un registro de datos
	 */
	private static final int _STRBUFF_INITIAL = 25;
	
	/**
	 * <br>
	 * <br>Constante asociada al c&oacute;digo de error de los ficheros de propiedades
	 * 
	 */
	private static final String _BAD_SIZE_INPUT_DATA = "ErrorSizeInputData";
	
	/**
	 * <br>
	 * <br>Constante asociada al c&oacute;digo de error de los ficheros de propiedades
	 * 
	 */
	private static final String _ERROR_CALLING_IMS = "ErrorCallingIMS";
	
	
}
