package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdtThreadSessionHelper;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmQueryHoursDataResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmQueryHoursCostRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmQueryHoursDataResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;

import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import org.w3c.dom.Document;

/** Class CenManEMHoursDataByNodeService
 */
public class CenManEMHoursDataByNodeService extends CenManStandardService {

	/*constant with the error code bussines*/
	private static final int _ERROR_BUSSINES_CODE = -100;

	/*constant with the error code*/
	private static final String _INVALID_XML_FORMAT="InvalidXMLFormat";

	/* initial size for the Hashtables*/
	private final static int _INITIAL_SIZE = 10;

	/* Input parameter */
	private static final int _INPUT = 0;
	
	/**
	 * Executes all the business logic based on the input object
	 * throws CenBusinessRuleException in case executing
	 * @param object object that receives and return the data
	 * @throws CenBusinessRuleException if it fails to execute the method
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		try {
			executeMaintenanceBusiness(object);
		} catch (SQLException e) {
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.toString(), e.toString());
		} catch (InvalidRequest e) {
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.toString(), e.toString());
		} catch (InvalidResult e) {
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.toString(), e.toString());
		} catch (MissingMandatoryFieldException e) {
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.toString(), e.toString());
		} catch (InvalidValueFormatException e) {
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.toString(), e.toString());
		}
	}

	/**
	 * Returns string representation for this object
	 * @return String representation for this object
	 */
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Executes Service of Maintenance in EM
	 * @param object data to execute the business logic
	 * @return Result interface of the result obtained
	 * @throws CenBusinessRuleException if it fails to execute the method
	 */
	public Result executeMaintenanceBusiness(ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest, InvalidResult, MissingMandatoryFieldException, InvalidValueFormatException{

		//validated the mandatory _fields 
		ICenmanEmQueryHoursCostRequest REQUEST = (ICenmanEmQueryHoursCostRequest) object.getRequest();
		// Mandatory fields are checked before the bundle is loaded, so a failure here is not
		// turned into a localized message by this method.
		REQUEST.validateMandatoryFields();
		// Messages use the language and country of the incoming request.
		ResourceBundle resourceBundle=ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",new Locale(object.getRequest().getLanguage().getLanguageCode(),object.getRequest().getCountry().getCountryCode()));
		try{
			ICenmanEmQueryHoursDataResult result = new CenmanEmQueryHoursDataResultDOMImpl();
			result = obtainData(object,REQUEST,resourceBundle);
			object.setBusinessObject(result);
			return result;
		}catch (CenBusinessRuleException e) {
			// Any business rule failure from obtainData is reported as the generic
			// ErrorCreatingReport message with code -100. The original exception is not passed on.
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
					resourceBundle.getString("ErrorCreatingReport"),
					resourceBundle.getString("ErrorCreatingReport"));
		} catch(InvalidResult e){
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format(resourceBundle.getString(_INVALID_XML_FORMAT), new Integer(_INPUT));

			throw Exception_helper.convertToCenBusinessRuleException((Exception)e, _ERROR_BUSSINES_CODE,
					_INVALID_XML_FORMAT,MESSAGE);
		}catch (SQLException e){
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
					resourceBundle.getString("ErrorCreatingReport"),
					resourceBundle.getString("ErrorCreatingReport"));
		}
	}

	private ICenmanEmQueryHoursDataResult obtainData(ExecuteObject object,ICenmanEmQueryHoursCostRequest req,ResourceBundle resourceBundle) throws CenBusinessRuleException, SQLException, InvalidResult{

		CenManEmInputParam input = null;
		ICenmanEmQueryHoursCostRequest.Data data = null;
		ICenmanEmQueryHoursDataResult result = null;		
		String strId = null;		
		// The helper receives the static listOfDataAux table, so every instance of this service
		// hands it the same table.
		CenManEMHoursDataByNodeHelper calcMultipleData = new CenManEMHoursDataByNodeHelper(listOfDataAux);
		CenRqHeaderData header = null;
		
		try {
			header = new CenRqHeaderData(object);			
			result = new CenmanEmQueryHoursDataResultDOMImpl();			
			data = req.getData();
			input = obtainDataFromInput(data,resourceBundle);	
			// The thread key is the session id and the request date joined by a space, e.g. "S1"
			// and "R1" give "S1 R1". Together with strType it identifies the stored background
			// result.
			strId = req.getSessionId() + " " + input.getDateRequest();
			
			// A new request registers the thread row and starts the calculation. A later call with
			// getNuevaPeticion false polls the same key, so session id and request date must
			// match.
			if(req.getData().getNuevaPeticion()){
				
				//Insertamos el thread
				CenBdtThreadSessionHelper.insertThread (header,strId, strType);	
				
				calcMultipleData.obtainData(header,req, input, resourceBundle, strId);
			}else{				
				//Si obtenerResultado es 1 es que el resultado ha llegado, 0 sigue procesando y -1 es que no existe
				long loResultado = CenBdtThreadSessionHelper.obtenerResultado(header, strId, strType);			

				// 1 means the result is stored: read its XML, build the result, then delete the
				// row so the key can be reused. 0 means still processing, and the empty result
				// object is returned. -1 means no row exists, so the calculation runs again.
				if(loResultado == 1){
					//quotes are doubled so the key stays a single SQL literal
					String strWhere = "KEY_SESSION = '"+strId.replace("'", "''")+"' AND TYPE = '"+strType+"'" ;
					Document document = CenBdtThreadSessionHelper.getXMLResultDocument(header,strWhere);
					result = new CenmanEmQueryHoursDataResultDOMImpl(document);
					//Eliminamos el thread
					CenBdtThreadSessionHelper.deleteThread (header,strId, strType);
				}else if(loResultado == -1){
					input = obtainDataFromInput(data,resourceBundle);	
					strId = req.getSessionId() + " " + input.getDateRequest();

					//Actualizamos el thread como proceso en curso
					CenBdtThreadSessionHelper.updateThread (header,strId, new Long(0), "", strType);

					calcMultipleData.obtainData(header,req, input, resourceBundle, strId);
				}					
			}				
		}catch(InvalidRequest ex){
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format(resourceBundle.getString(_INVALID_XML_FORMAT), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException((Exception)ex, _ERROR_BUSSINES_CODE,
					_INVALID_XML_FORMAT, MESSAGE);

		} catch(InvalidResult ex){
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format(resourceBundle.getString(_INVALID_XML_FORMAT), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException((Exception)ex, _ERROR_BUSSINES_CODE,
					_INVALID_XML_FORMAT, MESSAGE);
		} 	
		return result;		
	}

	/*
	 * This method translates the string request into a better readable data string
	 * @return object with the watched values
	 * @throws CenBusinessRuleException if it fails to execute the method
	 */
	private static CenManEmInputParam obtainDataFromInput(ICenmanEmQueryHoursCostRequest.Data request,ResourceBundle resourceBundle) throws CenBusinessRuleException{
		CenManEmInputParam input = new CenManEmInputParam();
		try{
			input.setIdElem(request.getIdElem());
			input.setBeginDate(request.getFechaIni());
			input.setEndDate(request.getFechaFin());
			input.setFilterDate(request.getFiltroFecha());
			input.setCodService(request.getCodServicio());
			input.setFilterService(request.getFiltroServicio());
			input.setIdTipoTbjo(request.getIdTipoTbjo());
			input.setFilterTipoTbjo(request.getFiltroTipoTbjo());
			input.setFlgProgram(request.getFlgProgramado());
			input.setFilterProgram(request.getFiltroProgramado());
			input.setIdProyect(request.getIdProyecto());
			input.setFilterProyect(request.getFiltroProyecto());
			input.setCodGrupoTec(request.getGrupoTecnico());
			input.setFilterGrupoTec(request.getFiltroGrupoTecnico());
			input.setCodElem(request.getClaseElemento());
			input.setFilterElem(request.getFiltroClaseElemento());			
			input.setReadGroupTec(request.getDesGrupoTec());

			//Nuevos Parametros de entrada
			input.setCodOwnScope(request.getCodAmbPropio());
			input.setCodExtScope(request.getCodAmbExterno());
			input.setDateRequest(request.getFechaPeticion());
			
		} catch(InvalidRequest ex){
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format(resourceBundle.getString(_INVALID_XML_FORMAT), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException((Exception)ex, _ERROR_BUSSINES_CODE,
					_INVALID_XML_FORMAT, MESSAGE);
		}
		return input;
	}  

	/**
	 * This method translates the part of the list of nodes into a readable information report
	 * @param listOfNodes contains the list of the objects
	 * @param resourceBundle contains the messages used for errors
	 * @throws CenBusinessRuleException if it fails to execute the method 
	 */
	public static ICenmanEmQueryHoursDataResult buildResult(Hashtable listOfNodes, ResourceBundle resourceBundle) throws CenBusinessRuleException{

		// Builds one Data entry per CenManEmInfoHours value. Order follows Hashtable enumeration,
		// which is unspecified. A null listOfNodes gives a result with an empty DataHours.
		ICenmanEmQueryHoursDataResult result = null;
		ICenmanEmQueryHoursDataResult.DataHours dataH = null;
		ICenmanEmQueryHoursDataResult.DataHours.Data data = null;
		Enumeration enumValues = null;
		CenManEmInfoHours info = null;		
		char chComilDobles='"';
		char chComilSimples='\'';
		
		try{
			result = new CenmanEmQueryHoursDataResultDOMImpl();
			dataH = new ICenmanEmQueryHoursDataResult.DataHours();
			if(listOfNodes != null){
				enumValues = listOfNodes.elements();
				while(enumValues.hasMoreElements()){
					info = (CenManEmInfoHours)enumValues.nextElement();
					if(verifyDataInfo(info)){
						data = new ICenmanEmQueryHoursDataResult.DataHours.Data();
						data.setIdSecuencialElementos(info.getIdSecuencialElementos());
						data.setCodFuncional(info.getCodFuncional());
						// Double quotes in the functional description become single quotes, e.g.
						// Pump "A" becomes Pump 'A'.
						data.setDesFuncional(info.getDesFuncional().replace(chComilDobles,chComilSimples));
						data.setCentral(info.getCentral());
						data.setNumHoursDirectOwn(info.getDirectOwnHours());
						data.setNumHoursDepOwn(info.getDepOwnHours());
						data.setNumHoursTotalOwn(info.getTotalDirectHours());
						data.setNumHoursDirectAnother(info.getDirectAnotherHours());
						data.setNumHoursDepAnother(info.getDepAnotherHours());
						data.setNumHoursTotalAnother(info.getTotalDepHours());
						// The overall total is the sum of the two totals, e.g. 3.5 + 2.0 = 5.5.
						data.setNumHoursTotal(new Double(info.getTotalDirectHours().doubleValue()+info.getTotalDepHours().doubleValue()));
						dataH.addData(data);
					}
				}
			}
			result.setDataHours(dataH);
		} catch(InvalidResult e){
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = resourceBundle.getString(_INVALID_XML_FORMAT);
			throw Exception_helper.convertToCenBusinessRuleException((Exception)e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, MESSAGE);
		} 
		return result;
	}

	/**
	 * This method verifies if the building process has data to send
	 * @param info contains the object information
	 */
	private static boolean verifyDataInfo(CenManEmInfoHours info){
		// Entries whose two totals add up to exactly 0 are left out. Both totals must be non-null,
		// since they are unboxed for the sum.
		double doValue = 0;
		doValue = info.getTotalDirectHours()+info.getTotalDepHours();
		if(doValue == 0)
			return false;
		else	
			return true;

	}

	/**
	 * This method returns the data for the report that contains data for maintenance
	 * @param object data who returns the values
	 * @return Result interface of the result obtained
	 * @throws CenBusinessRuleException if it fails to execute the method
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		// Returns the business object stored by executeMaintenanceBusiness. The cast fails if an
		// object of another type was stored.
		ICenmanEmQueryHoursDataResult result = (ICenmanEmQueryHoursDataResult)object.getBusinessObject();
		return result;
	}

	//estadisticas
	static Hashtable statList = new Hashtable(_INITIAL_SIZE);
	
	//listofData
	private static Hashtable listOfDataAux = new Hashtable(_INITIAL_SIZE);

	/**
	 * Type stored with every thread row. Insert, poll, update, read and delete must all use the
	 * same value to find the row.
	 */
	private static String strType = "MAN_INF_DESHOR";
}
