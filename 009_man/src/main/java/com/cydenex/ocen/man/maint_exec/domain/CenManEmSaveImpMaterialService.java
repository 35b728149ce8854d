package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmSaveImpMaterialOclResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmSaveImpMaterialOclRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmSaveImpMaterialOclResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends the materials imputed to a work order to interface SGD01. It returns the interface's error
 * code and description as the result.
 */
public class CenManEmSaveImpMaterialService extends CenManStandardService {
    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private static final int _INPUT = 0;
	private static final int _ERROR_BUSSINES_CODE = -100; 

	private static final String _ERROR_SQL = "ErrorWhileOperatingDatabase";
		
	/**
	 * Constructor de la clase.
	 */
	public CenManEmSaveImpMaterialService() {
		super();
	}
	
	/**
	 * Implementación del método executeBusiness.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		
		// Checked failures become business error -100 with a bundle key. The finally block rolls
		// back on every path: after a successful commit nothing is pending, otherwise partial work
		// is undone. A failing rollback throws the SQL error, which replaces any exception already
		// in flight.
		try {
			 executeBusinessImpl (object); 
		}catch (InvalidRequest e) {
			e.printStackTrace();
			// InvalidRequest text is formatted with input position 0. InvalidResult and
			// CorruptedRegister use the bundle text unformatted.
			String strMessage = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
		}catch (InvalidResult e) {
			e.printStackTrace();
			String strMessage = object.getBundleValue(_INVALID_XML_FORMAT);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
		}catch (GcgcCorruptedRegisterException e) {
			e.printStackTrace();
			String strMessage = object.getBundleValue(_CORRUPTED_REGISTER);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER, strMessage);
		}catch (MissingMandatoryFieldException e) {
			e.printStackTrace();
			// This path rolls back inside treatXmlFormatException before converting, and the
			// finally block then rolls back again.
			treatXmlFormatException(e, object);
		}catch (InvalidValueFormatException exc) { 		
			 exc.printStackTrace();
			 Log.getInstance().error ( exc.toString() ); 
		     String strMessage = String_helper.format(
	            		object.getBundleValue(_INVALID_XML_FORMAT),
	            		new Integer(_INPUT));
		     throw  Exception_helper.convertToCenBusinessRuleException(exc,  _ERROR_BUSSINES_CODE  , 
	                    			_INVALID_XML_FORMAT, strMessage);
		}catch  (SQLException exc) { 		
            exc.printStackTrace();
            // The same bundle text is used as both key and message of the SQL error.
            throw  new CenBusinessRuleException(_ERROR_BUSSINES_CODE,  object.getBundleValue(_ERROR_SQL),
            		object.getBundleValue(_ERROR_SQL));
		}finally{
			try { 
			   object.getConnection().rollback(); 
			}catch (SQLException e){
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,  object.getBundleValue(_ERROR_SQL),
	            		object.getBundleValue(_ERROR_SQL));
			}
		}   
		
	}
	
	
	/**
	 * @param object
	 * @throws CenBusinessRuleException 
	 * @throws SQLException 
	 * @throws GcgcCorruptedRegisterException 
	 * @throws InvalidResult 
	 * @throws InvalidRequest 
	 * @throws InvalidValueFormatException 
	 * @throws MissingMandatoryFieldException 
	 */  
	public Result executeBusinessImpl (ExecuteObject object) throws CenBusinessRuleException, SQLException,
	InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException{
		String strCodError = "0";
		String strDesError = "OK";
		Map hmErrors = new HashMap();
		ICenManEmSaveImpMaterialOclResult result =  (ICenManEmSaveImpMaterialOclResult)new CenManEmSaveImpMaterialOclResultDOMImpl() ;
		
		Request request = (Request)object.getRequest();
			
		//---------------- transactional ---------------------------------------------------------//
		// La transaccionalidad se controla por el connection  (sql) 
		// Si se produce una excepcion dentro del procesamiento, en el finally, se hace un rollback
		// De lo contrario se hace el commit. Se controla asi porque se prepara los parametros para 
		// la interfaz sgd01.
		//---------------- transactional ---------------------------------------------------------//
  
		object.getConnection().setAutoCommit(false);
	    
		// Construir entrada de datos para procedimiento interfaz SGD01
  		prepareCallInterfaceSgd01(object, request, hmErrors);
		
		//---------------- retorno a servlet ------------------------------------------------------//
  		// Obtenemos del hash el error (error bussines)
		strCodError = (String)hmErrors.get("COD_ERROR");		
	    // Both values come straight from the map. If the interface did not set them they are null,
	    // and the "0" and "OK" defaults are lost.
	    strDesError = (String)hmErrors.get("DES_ERROR");

	    // Emulamos la transaccion
	    object.getConnection().commit();
	    
		// Construir la respuesta
		result.setCodError(strCodError);// error de la interfaz sgd01 
	    // An error code returned in the map does not stop the commit above. It is only reported to
	    // the caller.
	    result.setDesError(strDesError); // error de la interfaz sgd01
	    
		object.setBusinessObject(result);
		
		return result;		
	}  
	
	/**
	 *  Method que prepara en un map los parametros necesarios para interfaz sgd01. 
	 * 
	 * @param object
	 * @param request
	 * @param hmErrors
	 */
	private void prepareCallInterfaceSgd01(ExecuteObject object, Request request, Map hmErrors) throws InvalidRequest, CenBusinessRuleException 
	{
		// The keys are the parameter names read by CenManInterfaceOclSgd01. Header fields are
		// passed as received.
		HashMap hmParams = new HashMap();
		// Arreglos solicitados por la interfaz
		// Interfaz sgd01 -> Entrada de arreglo de cabecera para compra de materiales
		ArrayList arrSupCod = new ArrayList();
		// The five lists are parallel: index i in each comes from the same spare part, so they
		// always have equal length. Two spares give two entries per list.
		ArrayList arrSupCan = new ArrayList();
		ArrayList arrSupFec = new ArrayList();
			
		ICenManEmSaveImpMaterialOclRequest iRequest = null;
		ICenManEmSaveImpMaterialOclRequest.Cabecera reqCab = null;						// Cabecera de request (cabecera OT)
		ICenManEmSaveImpMaterialOclRequest.Repuestos  reqListaRep = null; 	// Recambios y materiales (lista de repuestos) - > request
		ICenManEmSaveImpMaterialOclRequest.Repuestos.ListaRep reqRep = null; 		// Siguiente recambio o material
		// Quantity goes into both supp_can_list and supp_imp_list, so the two lists hold the same
		// values.
		List arrSupId = new ArrayList(); 										// Lista de ids de repuestos
		List arrSupImp = new ArrayList();										// Lista de cantidades imputadas		
		
		
		iRequest = (ICenManEmSaveImpMaterialOclRequest)request;
		reqCab = iRequest.getCabecera();
		reqListaRep = iRequest.getRepuestos();
		
		// Datos de cabecera para la interfaz
		hmParams.put("ID_OT", 			reqCab.getIdOt());
		hmParams.put("COD_CENTRO", 		reqCab.getCodUbicacion());
		hmParams.put("DES_CENTRO", 		reqCab.getDesUbicacion());
		hmParams.put("COD_CLIENTE", 	reqCab.getCodContratista());
		hmParams.put("DES_CLIENTE", 	reqCab.getDesContratista());
		hmParams.put("IND_INSTALADO",   reqCab.getTipoInstalado());
		hmParams.put("OPER_ECON",   	reqCab.getOperacEconom());
		hmParams.put("CEN_IMPUT",   	reqCab.getUnidadPresup());
		hmParams.put("ENI",				reqCab.getEni());
		
		// Rellenar la lista de repuestos para la interfaz sgd01									
		for (int i=0; i<reqListaRep.getListaRepCount(); i++){										
			reqRep = (ICenManEmSaveImpMaterialOclRequest.Repuestos.ListaRep) reqListaRep.getListaRep(i);
			arrSupCod.add(i, reqRep.getCodRpto());
			arrSupCan.add(i,reqRep.getCantImputada());
			arrSupFec.add(i, reqRep.getFechaReq());											
			arrSupId.add(i, reqRep.getIdRpto()); 	
			arrSupImp.add(i, reqRep.getCantImputada());
					
			Log.getInstance().info("Id Rpto>"+ reqRep.getIdRpto());
			Log.getInstance().info("Cant Imputada>"+ reqRep.getCantImputada());
			Log.getInstance().info("Cod Rpto>"+ reqRep.getCodRpto());
			// This logs the imputed quantity again, the same value as the line labelled Cant
			// Imputada.
			Log.getInstance().info("Cant>"+ reqRep.getCantImputada());
			Log.getInstance().info("Fecha>"+reqRep.getFechaReq());
		}
					
		// Rellenar arreglo de repuestos para inserción en interfaz sgd01					
		hmParams.put("supp_cod_list", arrSupCod);
		hmParams.put("supp_can_list", arrSupCan);
		hmParams.put("supp_fec_list", arrSupFec);
		hmParams.put("supp_id_list", arrSupId );
		hmParams.put("supp_imp_list", arrSupImp );
		
		// Llamada a la interfaz
		CenManInterfaceOclSgd01.callInterfaceSgd01(hmParams, object);
		
		// Recoger los mensajes de error
		hmErrors.put("COD_ERROR", (String)hmParams.get("COD_ERROR")); 
		// The interface reports its outcome by writing COD_ERROR and DES_ERROR back into hmParams.
		// Only those two entries are passed on to the caller.
		hmErrors.put("DES_ERROR", (String)hmParams.get("DES_ERROR")); 
	}  
    
	
	/**
	 * Implementación del método getResult.
	 */
	protected Result getResult(ExecuteObject object) {
		ICenManEmSaveImpMaterialOclResult result = (ICenManEmSaveImpMaterialOclResult) object.getBusinessObject();
		return result;
	}
	
	/**
	    * This method does anything needed to properly handle an exception
	    * thrown by the input data validations.
	    * 
	    * @param e
	    *            The exception to be handled.
	    * @param object
	    *            The execution context, rolled back before converting the exception.
	    * @throws CenBusinessRuleException
	    *             With an Invalid XML Format error.
	    */
	   private static void treatXmlFormatException(Exception e, ExecuteObject object) throws CenBusinessRuleException {
	      
	      // The message is read before the rollback.
	      String strMessage = object.getBundleValue(_INVALID_XML_FORMAT);
	      
	      object.rollback();
	      throw Exception_helper.convertToCenBusinessRuleException(
	    		  e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
	   }

	
}
