package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.log.Log;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 *	Operaci&oacute;n Borrado de OT's.<br>
 *	Esta clase proporciona la interfase con la operaci&oacute;n Borrado de 
 * OT's<br>
 *  @see CenManShared
 *  @see CenManEmInterfacesDataHelper
 *  @see CenBdiInterfaceLaunchHelper 
 */

class CenManEmIOpeWoDelete {
	
	/**
	 *	Constante asociada al codigo de error cuando hay que lanzar una excepci&oacute;n
	 *  de negocio
	 */	
	private static final int _ERROR_BUSSINES_CODE = -100;
	
	/**
	 * Parametro de entrada
	 * Numero de Orden de Trabajo.
	 */
	private static final String _ID_OT = "ID_OT";
		
	/**
	 * 
	 * Constante asociada con el codigo de error de la interfase del
	 * servlet de la operaci&oacute;n Borrado de ordenes de trabajo 
	 * en el fichero de texto CenManResourceBundle.properties
	 */
	private static final String _INTERFAZ_ERROR = 
	                       "ErrorCallingOpeWoDelete";
	/**
	 * Constante que indica el tama&ntilde;o del array de entrada.
	 */
	private static final int _ARRAY_SIZE = 10;
	
	/**
	 * 
	 * Campo reservado para poder establecer un orden en los datos a insertar.
	 */
	private static final int _INPUT = 0;
	
	/**	
	 * Devuelve un string con la representaci&oacute;n de esta clase
	 * @return	CadenaRepresentativa		String representativo del objeto
	 */
    public String toString() {
	    // The two flags are passed to ObjectAnalyzer as they stand, and the text is built from
	    // this object's fields.
	    return ObjectAnalyzer.toString(this, false, true);
    };
    
	/**
	 * 
	 * M&eacute;todo principal que delega a su vez en un m&eacute;todo est&aacute;tico privado.
	 * Comprueba si se puede borrar una orden de trabajo. <br>
	 * Se conectara con la interfase que informa si es posible el borrado una orden de
	 * trabajo enviandole el parametro id_ot, luego se devolver&aacute; un indicador sobre
	 * si se puede o no borrar una orden de trabajo con ese id_ot.
	 * @param		pOt				Orden de Trabajo a Borrar
	 * @param		conn			Conexi&oacute;n de Base de Datos
	 * @param		rq				Request
	 * @return		returnValue		Valor de retorno, a TRUE se permite el borrado
	 * @exception 	BusinessRuleException
	 * @exception 	InvalidRequest
	 * @see			CenManShared#getCodInterfaseManOpeDeletingWorkOrder()
	 */
	public static boolean isPossibleToDelete(CenmanEmOrdenTrabajo pOt,
			                          Connection conn,
				              		  Request rq)
	                           	   	  throws BusinessRuleException,
	                           	   	         InvalidRequest {
		// pOt must not be null, because its id is read here before any interface call.
		return processCallIOpeWoDelete(pOt.getIdOt(), conn, rq);
	}
	
	/**
	 * 
	 * Conexi&oacute;n con las interfases. <br>
	 * Probaremos si es posible el borrado de la orden de trabajo, o no lo es. Para ello 
	 * se llamar&aacute; a la interfase permitir el borrado de una orden de trabajo. 
	 * Esta comprobar&aacute; si el estado de la orden de trabajo permite borrar
	 * la orden o no. Si el array de salida no tiene un tama&ntilde;o de 1, habremos
	 * cometido un error en la llamada al servlet y se lanzar&aacute; una excepci&oacute;n de negocio.
	 * @param		loIdOt			Identificador de la Orden de Trabajo a Borrar
	 * @param		conn			Conexi&oacute;n de Base de Datos
	 * @param		rq				Request
	 * @return		returnValue		Valor de retorno, a TRUE se permite el borrado
	 * @exception 	BusinessRuleException
	 * @exception 	InvalidRequest
	 * @see			CenBdiInterfaceLaunchHelper#launchInterface(CenRqHeaderData, int, ArrayList, ArrayList)
	 * @see			#prepareInputParameters(List, List, long)
	 * @see			#processReturnData(List)
	 */
	private static boolean processCallIOpeWoDelete(long loIdOt,
						                   			Connection conn,
						                    		Request rq)
						                   throws BusinessRuleException,
						                   		  InvalidRequest {
		boolean lbReturn = false;
		
		CenRqHeaderData rqHeaderData = null;
		// The argument and label lists run in parallel: the label at a given index names the
		// argument at the same index. The size is only an initial capacity, since a single entry
		// is added.
		List inputArguments = new ArrayList(_ARRAY_SIZE);
		List inputLabels = new ArrayList(_ARRAY_SIZE);
		List outputData = null;
		
		Log.getInstance().trace("INIT interfase OPERACION Borrado de OTS");	
		
		// Preparamos los datos de entrada.
		prepareInputParameters(inputArguments, inputLabels, loIdOt);
			
		// Se conecta con el servlet de infraestructura para obtener los datos de cabecera 
		// de la operaci&oacute;n				
		rqHeaderData = new CenRqHeaderData(rq ,conn);
		
		Log.getInstance().trace("interfase OPERACION Borrado de OTS id_ot = " + loIdOt);
		
		// Se lanza la interfase propiamente dicha.
		outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData,
			                        CenManShared.getCodInterfaseManOpeDeletingWorkOrder(),
				     				(ArrayList) inputArguments,
					 				(ArrayList) inputLabels);                         
		
		//Procesamos los datos devueltos por el servlet						
		lbReturn = processReturnData(outputData);
			
		Log.getInstance().trace("END interfase OPERACION Borrado de OTS");		
		
		// This is false when the interface says the order cannot be deleted. A malformed reply
		// never reaches this line, because launchException always throws.
		return lbReturn;
	}
	
	/**
	 * 
	 * Relleno de par&aacute;metros de entrada.
	 * Se prepara la estructura de datos con la que se llamara a la interfase que permite el borrado
	 * de una orden de trabajo. En esta estructura se guardar&aacute; 
	 * el identificador de la orden de trabajo.
	 * @param       inputParams	Par&aacute;metros de Entrada
	 * @param		inputLabels	Par&aacute;metros de Entrada
	 * @param       loIdOt			Identificador de la Orden de 
     * Trabajo a Borrar
	 */	
	 private static void prepareInputParameters(List inputParams,	
												List inputLabels,
												long loIdOt){
		// The id goes over as its decimal text, so 12345L is sent as "12345".
		inputParams.add(loIdOt + "");
		// This label must stay paired with the argument added just above, at the same index.
		inputLabels.add(_ID_OT);
	}
	
	 
    /**
     * M&eacute;todo que procesa los datos obtenidos desde la interfase.<br>
	 * Si el primer elemento del array es FALSE quiere decir que no 
	 * se puede borrar la orden de trabajo que le mandamos y si es TRUE
	 * si que podremos. El tama&ntilde;o del array de salida ha de ser uno.
	 * En caso contrario se lanzar&aacute; una excepci&oacute;n de error de negocio.
	 * @param	outputData Array de resultados obtenidos.
	 * @return	ibReturnedData Valor a TRUE indica que es posible el borrado.
	 * @see		CenManShared
	 * @see		#launchException(String)
	 * @see		CenBusinessRuleException
	 */	
	private static boolean processReturnData(List outputData) throws CenBusinessRuleException {	
	 	int intNumberOfOutputData = 0;		//N&uacute;mero de datos devueltos por la interfase
		Boolean boReturnedData = null;		//Dato devuelto por la interfase
		List alTemp = null;					//Almacen temporal de los resultados devueltos por 
											//la interfase.
		boolean booReturn = false;			//Valor que indica si se puede borrar la orden
											//de trabajo.
		// Conversi&oacute;n y almacen de los resultados devueltos por la interfase en un array 
		alTemp = (ArrayList) outputData.get(_INPUT);
		
		// Obtenemos el valor del contador con el n&uacute;mero de resultados devueltos por la interfase
		intNumberOfOutputData = alTemp.size();

		// Si no ha devuelto 1 resultado => hemos hecho algo mal en la llamada a la interf.
		if (intNumberOfOutputData != 1) {
			// This call always throws, so the else branch is the only path that returns normally.
			launchException(_INTERFAZ_ERROR);		
		} else {  
			// El resultado lo guardo en boolean
			boReturnedData = (Boolean) alTemp.get(0);	
			
			Log.getInstance().trace("Resultado interfase OPERACION permitir Borrado de OT: " 
			                        + boReturnedData);	
			// Compruebo el valor devuelto por la interfase	
		    if (boReturnedData.booleanValue()) {
		    	// The single returned element must be a Boolean. Any other type fails at the cast
		    	// above, not here.
		    	booReturn = true;
		    }       
		 }
		 return booReturn;
	}
	
	/**
	 * M&eacute;todo que lanza una excepci&oacute;n de negocio a partir de una clave. <br>
	 * Esta se encargar&aacute; de extraer del objeto que gestiona los properties la 
	 * descripci&oacute;n asociada a la clave. Una vez tenemos esa descripci&oacute;n se lanza la excepci&oacute;n 
	 * de negocio con un manejador con c&oacute;digo de error. En este caso es error de negocio.
	 * @param	strKey Clave a partir de la cual coger la descripci&oacute;n asociada en el codigo de
     * error del properties
	 * @throws	CenBusinessRuleException
	 * @see		ResourceBundle
	 */		
	private static void launchException(String strKey) 
			throws CenBusinessRuleException {
		// The locale comes from CenManEmInterfacesDataHelper, not from the request. Texts are
		// therefore localised to whatever language and country that helper reports.
		ResourceBundle bundle = null;
		
		// Carga del bundle que gestiona los errores de negocio		
		bundle = ResourceBundle.getBundle(
			                       "com.cydenex.ocen.util.bundle.CenManResourceBundle", 
			                       new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), 
			                       CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
	
		// Extracci&oacute;n de la descripci&oacute;n asociada al c&oacute;digo de error
		final String MESSAGE = String_helper.format(bundle.getString(strKey), new Integer(0));
		
		// Lanza la excepci&oacute;n de negocio con un manejador 
		// con c&oacute;digo de error de negocio.
		throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
				                           strKey,
				                           MESSAGE);
	}
}
