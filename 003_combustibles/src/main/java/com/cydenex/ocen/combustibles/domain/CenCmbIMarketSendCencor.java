package com.cydenex.ocen.combustibles.domain;

import com.cydenex.ocen.combustibles.servlets.ISendCencorRequest;
import com.cydenex.ocen.combustibles.servlets.SendCencorRequestDOMImpl;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.Vector;

/**
 * Service that updates the CENCOR send table for the concept ids listed in the request.
 * executeBusiness does the work and getResult hands back the stored business object.
 */
public class CenCmbIMarketSendCencor extends CenCmbStandardService{
	
	//LITERAL PARA EL LOG DE WARNING CORRESPONDIENTE AL ERROR CORRUPTED REGISTER
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	
	/**
	 * This is the only format argument given to the invalid-XML message, so that message is always
	 * formatted with 0.
	 */
	private static final int _INPUT = 0;
    
	/**
     * Representa el id del mensaje de error usado en el LogException
     * cuando el XML de la llamada a la intefaz no se corresponde con el 
     * esperado.
     */
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    /**
     * CADENA DE LA ACCION
     */
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    /**
     * Literal para el log indicando que la accion es un update
     */
    private static final String _ACTION = "Update";
    /**
     * Literal para el log indicando la tabla sobre la cual se ha llevado a cabo
     * la accion especificada.
     */
    private static final String _TABLE = "CENCMB_MERC_VALORES_CENCOR";
    /**
     * Representa el código de error asociado a una Business Rule Exception.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    
    /**
     * Representa el código de error asociado a una Business Rule Exception 
     * cuando no se permite un borrado.
     */
    private static final int _DELETE_NOT_ALLOWED = 0;
     
   public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }
    
  /**
    * Override del protected Result getResult(ExecuteObject theObject)
    * de CenCmbStandardService.
    * getResult devuelve el objeto de negocio guardado durante el proceso.
    * @param ExecuteObject theObject Objeto de la clase ExecuteObject que encapsula
    *        la información necesaria para realizar el proceso.
    * @return Result que contiene la información necesaria para continuar el proceso.
*/
    protected Result getResult(ExecuteObject theObject)
    throws CenBusinessRuleException
    {
        // Returns whatever executeBusinessImpl stored, which on success is an empty ResultDOMImpl.
        // Only the success path stores anything here.
        Result rs;
        // ESTE MÉTODO COGE EL OBJETO DE NEGOCIO Y SE GUARDA DENTRO DE UNA VARIABLE result:
        rs = (Result) theObject.getBusinessObject();
        
        //COMO EL MÉTODO ES UPDATE... NO HAY NADA QUE DEVOLVER, SIMPLEMENTE
        // COGERLO DE NEGOCIO.
        return rs;
    }

    /**
    * Override del protected void executeBusiness(ExecuteObject theObject)
    * de CenCmbStandardService.
    * executeBusiness procesa la petición y guarda los objetos de negocio.
    * @param ExecuteObject theObject Objeto de la clase ExecuteObject que encapsula
    *        la información necesaria para realizar el proceso.
     * @throws CenBusinessRuleException 
*/
    protected void executeBusiness(ExecuteObject theObject) throws CenBusinessRuleException {
        
        // All validation, the update and the mapping of errors to bundle keys happen in
        // executeBusinessImpl. This override only delegates to it.
        executeBusinessImpl(theObject);
        
        //SI SE HA LLEGADO AQUI SIN CAPTURAR NINGUNA EXCEPCION, SE HA MANDADO
        // ACTUALIZAR LOS DATOS PARA CENCOR.
    }
    
    
    
    /**
    * executeBusinessImpl toma el objeto execute y ejecuta la actualizacion 
    * de la tabla de envio a CENCOR para los registros indicados en la llamada a la intefaz.
    * @param ExecuteObject theObject Objeto de la clase ExecuteObject que encapsula
    *        la información necesaria para realizar el proceso.
     * @throws CenBusinessRuleException 
*/
    private static void executeBusinessImpl(ExecuteObject theObject) throws CenBusinessRuleException {
    
        // Checked failures below are mapped to a CenBusinessRuleException with code -100 and a
        // bundle key. The action-not-allowed case is the exception and uses code 0.
        try{
            // The result carries no data. It only marks that the update went through.
            ResultDOMImpl res = new ResultDOMImpl();
            CenCmbSendCencor sendCencor = new CenCmbSendCencor();
            Vector conceptos = new Vector();
            String idEmpresa = null;
            
            
            // The request must be a SendCencorRequestDOMImpl. Mandatory fields are validated
            // before any id is read, so a bad request stops before the table is touched.
            SendCencorRequestDOMImpl rq = (SendCencorRequestDOMImpl) theObject.getRequest();

            // NOS ASEGURAMOS DE QUE LA PETICION NO TENGA NINGUN CAMPO INCORRECTO:
            
            rq.validateMandatoryFields();
            
            //NOS TRAEMOS EL ID DE LA EMPRESA DE LA PETICION.
            idEmpresa = ((SendCencorRequestDOMImpl)theObject.getRequest()).getCodEmpresa().toString();
            
            // CREAMOS EL VECTOR DE NUMEROS DE ID DE CONCEPTO QUE CENCOR DESEA:
            
            conceptos = createVector(theObject);
            
            // SE ENVÍA AL MÉTODO DE ACTUALIZAR EL VECTOR CON LOS IDS DE LOS VALORES.
            // SI ESTÁ CORRECTO, EJECUTARÁ EL UPDATE. SI HAY ALGÚN ERROR, SALTARÁ UNA EXCEPCIÓN.
            sendCencor.sendCencor(conceptos, theObject, idEmpresa);

            // The result is stored only if sendCencor returned without throwing.
            theObject.setBusinessObject(res);

        }
        catch (isf.servlets.InvalidRequest ex)
        {
            Log.getInstance().error(ex.getMessage());
            
            String KEY = _INVALID_XML_FORMAT;
            // The bundle text is formatted with the single value 0.
            String MESSAGE = String_helper.format(theObject.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, KEY,MESSAGE);
        }
        
        catch (isf.servlets.InvalidResult ex)
        {
            // An invalid result is reported exactly like an invalid request, under the
            // InvalidXMLFormat key.
            Log.getInstance().error(ex.getMessage());
            
            String KEY = _INVALID_XML_FORMAT;
            String MESSAGE = String_helper.format(theObject.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, KEY,MESSAGE);
        }
        
        catch (SQLException sqlEx) {

            // THIS EXCEPTION IS THROWN IF THERE'S AN ERROR IN THE TABLE (COLUMN NAME, ETC...)

            Log.getInstance().error(sqlEx.getMessage());
            
            String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            // This message takes two arguments: the localized text found under "Update", then the
            // table name.
            String MESSAGE = String_helper.format(theObject.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),theObject.getBundleValue(_ACTION),_TABLE);
            throw Exception_helper.convertToCenBusinessRuleException(sqlEx, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
        
        catch (GcgcCorruptedRegisterException e) {

            // THIS EXCEPTION IS THROWN IF THE USER SCHEMA IS CORRUPTED.

            Log.getInstance().error(e.getMessage());
               
            String KEY = _CORRUPTED_REGISTER;
            // The corrupted-register message is used as is, with no format arguments.
            String MESSAGE = theObject.getBundleValue(_CORRUPTED_REGISTER);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
        
        catch (MissingMandatoryFieldException e)
        {
            Log.getInstance().error(e.toString());
              
            // The same string serves as the returned key and as the bundle lookup key, so the
            // bundle must contain it exactly, leading underscore included.
            String KEY = "_MISSING_MANDATORY_FIELD_IN_REQUEST_XML";
            String MESSAGE = theObject.getBundleValue(KEY);
              
               throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
          }
           
        catch (InvalidValueFormatException e)
          {
//           Si no concuerda el formato de un parámetro si existe el parámetro
              String KEY = "INVALID_REQUEST_XML_FORMAT";
              String MESSAGE = theObject.getBundleValue(KEY);
           
              throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
          }
        
        catch (CenActionNotAllowedException cane)
          {
              String KEY = "DELETE_NOT_ALLOWED";
              String MESSAGE = theObject.getBundleValue(KEY);
              
              throw Exception_helper.convertToCenBusinessRuleException(cane, _DELETE_NOT_ALLOWED, KEY, MESSAGE);
          }
        
        catch (BusinessRuleException brec) {
        	
            brec.printStackTrace();
        	Log.getInstance().error("Business rule broken: " + brec.getMessage());
          }
    
    }; //FIN DE executeBusinessImpl().
    
    
    /**
     * Crea un Vector con las IDs de los valor o valores a modificar.
     * @param theObject objeto que contiene la petición con la lista de conceptos
     * @return Vector con las IDs de los valores indicados en la petición
     * @throws InvalidRequest
     * @throws SQLException
     * @throws CenBusinessRuleException
     * @throws GcgcCorruptedRegisterException
     */
    private static Vector createVector(ExecuteObject theObject) throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException{
        
            // Copies the concept ids in request order. Duplicates are kept, and an empty concept
            // list gives an empty Vector.
            Vector idRegistros = new Vector();
            Long long_nMercValoresCencor = null;
            
            ISendCencorRequest.ConceptList conceptList = ((SendCencorRequestDOMImpl)theObject.getRequest()).getConceptList();
            ISendCencorRequest.ConceptList.ConceptData conceptData = null;

            for(int i = 0; i < conceptList.getConceptDataCount(); i++){
                
                conceptData = conceptList.getConceptData(i);

                long_nMercValoresCencor = conceptData.getIdConceptValores();
                
                idRegistros.add(long_nMercValoresCencor);
            }
            
        return idRegistros;
        }

}
