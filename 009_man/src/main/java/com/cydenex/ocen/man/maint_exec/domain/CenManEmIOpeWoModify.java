package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.servlets.CenManIOpeWoModifyResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManIOpeWoModifyRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManIOpeWoModifyResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 *	Operaci&oacute;n Modificaci&oacute;n de OT's.<br>
 *	Esta clase proporciona la interfase con la operaci&oacute;n Modificaci&oacute;n de 
 * OT's<br>
 *  @see CenManShared
 *  @see CenManEmInterfacesDataHelper
 *  @see CenBdiInterfaceLaunchHelper 
 */
public class CenManEmIOpeWoModify extends CenManStandardService {

	/**
	 * 
	 * Constante asociada al parametro id_ot
	 */
	private static final String _ID_OT = "ID_OT";
	
	/**
	 * Constante asociada al c&oacute;digo de error de la interfase del
	 * servlet de la operaci&oacute;n Modificaci&oacute;n de OT's.
	 */	
	private static final String _INTERFAZ_ERROR = 
	                                 "ErrorCallingOpeWoModify";
  
	/**
	 * 
	 * Constante asociada al c&oacute;digo de error cuando hay que lanzar
	 * una excepci&oacute;n de negocio
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
    /**
     * Campo reservado para poder establecer un orden en los datos a insertar
     */                                 
	private static final int _INPUT = 0;
	
	/**
	 * 	Constante asociada al c&oacute;digo de error de los ficheros de propiedades.
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	
	/**
	 * 	Constante asociada al c&oacute;digo de error de los ficheros de propiedades.
	 */
	private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";
	
	/**
	 * 	Constante asociada al c&oacute;digo de error de los ficheros de propiedades.
	 */
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
	
	/**
	 * 	Constante asociada al tama&ntilde;o del array de entrada.
	 */
	private static final int _ARRAY_SIZE = 10;
  	
	/**
	 * Obtiene el objeto resultado
	 * @param 		object
	 * @return  	Result
	 * @exception	CenBusinessRuleException
	 */
	protected Result getResult(ExecuteObject object)
							   throws CenBusinessRuleException {
		
		// This returns the object stored by executeBusiness through setBusinessObject. It is only
		// meaningful after executeBusiness has completed without throwing.
		ICenManIOpeWoModifyResult result = (ICenManIOpeWoModifyResult) object.getBusinessObject();
		return result;
	
	}
	
	/**
	 * Ejecuci&oacute;n de la l&oacute;gica de negocio de la interfase
	 * @param 		object
	 * @exception	CenBusinessRuleException
	 */
	protected void executeBusiness(ExecuteObject object)
								   throws CenBusinessRuleException {
		
		try {
			ICenManIOpeWoModifyResult result=new CenManIOpeWoModifyResultDOMImpl();
			
			// With auto-commit off, nothing done on this connection persists until the explicit
			// commit below. Any exception path then leaves the work uncommitted for the rollback
			// in finally.
			object.getConnection().setAutoCommit(false);
			
			ICenManIOpeWoModifyRequest modifyRequest = null;
			
			modifyRequest = (ICenManIOpeWoModifyRequest) object.getRequest();
		
			ResourceBundle resourceBundle = object.getBundle();
			
			// Ejecuto la l&oacute;gica de negocio propiamente dicha y retorno el result
			result = exeMainBusiness(object.getConnection(),
								 	 resourceBundle,
								 	 object,
								 	 modifyRequest);
			
			// Comprometo los datos
			object.getConnection().commit();
			
			// Seteo el result obtenido en el objeto ExecuteObject
			object.setBusinessObject(result);
		} catch (BusinessRuleException e) {
			// En caso de lanzar una excepci&oacute;n de negocio, creo una excepci&oacute;n 
			// de negocio propia pero sin modificar los datos
		
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, 
					                           e.getErrorDescription(), 
					                           e.getErrorDescription());
		} catch (InvalidResult ex) {
			// Excepci&oacute;n producida en caso de obtener alg&uacute;n error en la formaci&oacute;n del XML
			// o que no se cumpla el dtd
			throw Exception_helper.convertToCenBusinessRuleException(ex, 
					                                                 _ERROR_BUSSINES_CODE, 
					                                                 _ERROR_XML,
					                                                 _ERROR_XML);
		} catch (SQLException ex) {
            throw Exception_helper.convertToCenBusinessRuleException(ex, 
						                                             _ERROR_BUSSINES_CODE, 
						                                             _ERROR_METHOD,
						                                             _ERROR_METHOD);
		} catch (InvalidRequest e){
			// Excepci&oacute;n producida en caso de obtener un mal formato de datos
			// en el mensaje
			final String strMESSAGE = String_helper.format(
					                               object.getBundleValue(_INVALID_XML_FORMAT), 
					                               new Integer(0));
			
			throw Exception_helper.convertToCenBusinessRuleException(e, 
					                                                 _ERROR_BUSSINES_CODE, 
					                                                 _INVALID_XML_FORMAT,
					                                                 strMESSAGE);
		} finally {
			// This rollback also runs after a successful commit, where it has nothing left to
			// undo. On every exception path it discards the uncommitted work. An SQLException
			// raised here replaces whatever exception the try block was throwing.
			try {
				// Rollback por defecto para evitar cierres incorrectos de transacci&oacute;n
	            object.getConnection().rollback();
		    } catch (SQLException ex) {
		    	throw Exception_helper.convertToCenBusinessRuleException(ex, 
										                                 _ERROR_BUSSINES_CODE, 
										                                 _ERROR_METHOD,
										                                 _ERROR_METHOD);            	
            }    		
		}
	}
	
	/** 
	 * M&eacute;todo que se conecta con las interfases. 
	 * Probaremos si es posible el modificado de la orden de trabajo
	 * introducida. Para ello se llamar&aacute; a la interfase
	 * sobre los estados para permitir modificar una orden de trabajo.
	 * Si la petici&oacute;n indica el flag de actuaci&oacute;n f&iacute;sica a 1 se llama a la
	 * interfase de modificaci&oacute;n por actuaci&oacute;n f&iacute;sica; si no viene o es 0,
	 * a la interfase de modificaci&oacute;n normal.
	 * @see			CenBdiInterfaceLaunchHelper#launchInterface(CenRqHeaderData, int, ArrayList, ArrayList)
	 * @see			#prepareInputParameters
	 * @see			#processReturnData
	 * @param 		conn
     * @param       resourceBundle
     * @param       object
     * @param       modifyRequest
	 * @return 		result
     * @exception   BusinessRuleException
     * @exception   InvalidRequest
     * @exception   InvalidResult
	 */
	public ICenManIOpeWoModifyResult exeMainBusiness(Connection conn, 
										     	     ResourceBundle resourceBundle, 
										     	     ExecuteObject object, 
										     	     ICenManIOpeWoModifyRequest modifyRequest) 
									      throws BusinessRuleException, InvalidRequest, InvalidResult {
		
		ICenManIOpeWoModifyResult result=null;
		CenRqHeaderData rqHeaderData = null;
		// These are parallel lists. The label at a given index names the argument at the same
		// index.
		List inputArguments = new ArrayList(_ARRAY_SIZE);
		List inputLabels = new ArrayList(_ARRAY_SIZE);
		List outputData = null;
			
		Log.getInstance().trace("INIT interfase OPERACION Modificación de OTS");	
		
		// Obtenemos los datos que nos han mandado desde el cliente.
		long loIdOt = modifyRequest.getIdOt();
			
		// Preparamos los datos de entrada.
		prepareInputParameters(inputArguments, inputLabels, loIdOt);
			
		// Se conecta con el servlet de infraestructura para obtener los datos de cabecera 
		// de la operaci&oacute;n				
		rqHeaderData = new CenRqHeaderData(object.getRequest(),conn);
		
		Log.getInstance().trace("interfase OPERACION Modificación de OTS id_ot = " + loIdOt);
		
		// A flag that is absent or 0 selects the normal modify interface. A flag of 1 selects the
		// physical-action modify interface.
		if((modifyRequest.existsFlgCheckActFis())&&(modifyRequest.getFlgCheckActFis().longValue()!=0)){
		    if(modifyRequest.getFlgCheckActFis().longValue()==1){
		    	outputData =	CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData,
	                  		                    		                CenManShared.getCodInterfaseManOpeModifyWorkOrderActFis(),
				                  		                                (ArrayList) inputArguments,
				                  		                                (ArrayList) inputLabels);
	        }	
		}else{
			// The normal modify interface receives the same single ID_OT argument as the
			// physical-action one.
			outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData,
                		                    		                CenManShared.getCodInterfaseManOpeModifyWorkOrder(),
		                  		                                (ArrayList) inputArguments,
		                  		                                (ArrayList) inputLabels);
		}
		//Procesamos los datos devueltos por el servlet						
		result = processReturnData(outputData);
			
		Log.getInstance().trace("END interfase OPERACION Modificación de OTS");		
		
		return result;
	}  
	
	/**
	 * 
	 * Se prepara la estructura de datos con la que se llamara a la 
     * interfase que permite modificar una orden de trabajo. En esta 
     * estructura se guardar&aacute; el identificador de la orden de trabajo.
	 * @param       inputParams  Par&aacute;metros de Entrada
	 * @param		inputLabels  Par&aacute;metros de Entrada
	 * @param       loIdOt       Identificador de la Orden de 
     * Trabajo a Modificar
	 */	
	 private static void prepareInputParameters(List inputParams,	
												List inputLabels,
												long loIdOt){
		// The id is sent as decimal text, so 12345L is sent as "12345".
		inputParams.add(loIdOt + "");
		inputLabels.add(_ID_OT);
	}
	
	/**
	 * 
     * M&eacute;todo que procesa los datos obtenidos desde la interfase.<br>
     * El primer elemento de la salida es el indicador de si se permite la
     * modificaci&oacute;n: si es FALSE el resultado ser&aacute; 0 y si es TRUE ser&aacute; 1.
     * El segundo elemento es la lista de puntos con su estado, que se
     * guarda en el objeto result que se devuelve al servlet.
	 * @param		outputData Array de resultados obtenidos.
	 * @return		result Resultado con el indicador y la lista de puntos
	 * @see			ICenManIOpeWoModifyResult
	 * @see			CenBusinessRuleException
	 */	
	private static ICenManIOpeWoModifyResult processReturnData(List outputData) throws CenBusinessRuleException, InvalidResult {	
		// Expected reply layout: element 0 is a Boolean that says whether modification is allowed.
		// Element 1 is a list of Vectors, each holding a Long point id at 0 and a String state at
		// 1.
		Boolean boReturnedData = null;		//Dato devuelto por la interfase.
		List alTemp = null;					//Almacen temporal de los resultados devueltos por 
											//la interfase.
		List lListaPts                     =null;
		Vector vAux                        =null;
		ICenManIOpeWoModifyResult result   =null;
		ICenManIOpeWoModifyResult.ListPt listPt=null;
		ICenManIOpeWoModifyResult.ListPt.Pt pt = null;
		long lRes = 0;
		//Admitiremos en el result los datos que devuelve la interfase. El resultado (a 1 o cero), y la lista de puntos.
		result=new CenManIOpeWoModifyResultDOMImpl();
		
		// Se convierte y almacena en un array el resultado obtenido tras
		// llamar a la interfase.	
		alTemp = (ArrayList) outputData.get( _INPUT );
		
		// Obtenemos el indicador devuelto por la interfase
		boReturnedData = (Boolean) alTemp.get( 0 );
		
	    lListaPts=(ArrayList)alTemp.get( 1 );
		Log.getInstance().trace("Resultado interfase OPERACION permitir Modificación de OT: " 
		                        + boReturnedData);
		// The Boolean is mapped to a Long for the result: false becomes 0 and true becomes 1.
		if ( !boReturnedData.booleanValue() ) {
			lRes=0;
		} else {
			lRes=1;
		}
		
		result=new CenManIOpeWoModifyResultDOMImpl();		
		
		result.setResult(new Long(lRes));
		listPt=new ICenManIOpeWoModifyResult.ListPt();
		
		// An empty point list still produces a ListPt, just with no Pt entries.
		for(int i=0;i<lListaPts.size();i++){
		pt=new ICenManIOpeWoModifyResult.ListPt.Pt();
		vAux=(Vector)lListaPts.get(i);
		// These casts fix the per-point layout. A Vector whose elements are not Long then String
		// fails here.
		pt.setIdPt((Long)vAux.get(0));
		pt.setEstado((String)vAux.get(1));
		listPt.addPt(pt);		
		}
		result.setListPt(listPt);
									
		return result;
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
