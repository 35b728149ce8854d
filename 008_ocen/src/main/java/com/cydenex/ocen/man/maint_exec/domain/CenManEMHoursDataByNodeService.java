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

/**
 * Answers an hours-by-node query in two phases. A new request starts a background calculation
 * keyed by session id and request date, and later calls with the same key poll for the stored
 * result.
 */
public class CenManEMHoursDataByNodeService extends CenManStandardService {

    // Business error.
    private static final int _ERROR_BUSSINES_CODE = -100;
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    
    private static final int _INITIAL_SIZE = 10;
    private static final int _INPUT = 0;
    
    /**
     * Execute business.
     *
     * @param execObj contiene el objeto de negocio.
     * @exception CenBusinessRuleException excepcion del negocio. 
     */
    protected void executeBusiness( ExecuteObject execObj )
    	throws CenBusinessRuleException {
    	// Only CenBusinessRuleException leaves this method. The other checked exceptions are
    	// converted into a CenBusinessRuleException.
    	try {
			executeMaintenanceBusiness( execObj );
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
     * toString.
     * @return String con los atributos del objeto.
     */
    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }
    
    /**
     * Exec business in Maintenance.
    * @param execObj contiene el objeto de negocio.
    * @return resultado de negocio.
    * @exception CenBusinessRuleException excepcion del negocio. 
     */
    public Result executeMaintenanceBusiness( ExecuteObject execObj)
		throws CenBusinessRuleException, SQLException, InvalidRequest, 
		InvalidResult, MissingMandatoryFieldException, InvalidValueFormatException{
    	
    	ICenmanEmQueryHoursCostRequest REQUEST = (ICenmanEmQueryHoursCostRequest) ( (ICenmanEmQueryHoursCostRequest) execObj.getRequest() );
    	//Se validan los campos obligatorios:
    	REQUEST.validateMandatoryFields();
    	
    	// The locale comes from the request's language and country codes, and every error message
    	// below is read from this bundle.
    	ResourceBundle resourceBundle = ResourceBundle.getBundle( 
    			"com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale( execObj.getRequest().getLanguage().getLanguageCode(), execObj.getRequest().getCountry().getCountryCode() ) );
	
		try {
			ICenmanEmQueryHoursDataResult result = new CenmanEmQueryHoursDataResultDOMImpl();
			result = obtainData(execObj, REQUEST, resourceBundle);
	
			execObj.setBusinessObject(result);
			return result;
    		
		} catch (CenBusinessRuleException bre) {	
			// Any business error from obtainData is reported with the single ErrorCreatingReport
			// text, whatever its original detail was.
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, resourceBundle.getString("ErrorCreatingReport"), resourceBundle.getString("ErrorCreatingReport"));
		} catch (InvalidResult e) {
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format( resourceBundle.getString( _INVALID_XML_FORMAT ), 
			        new Integer( _INPUT ));
			throw Exception_helper.convertToCenBusinessRuleException( 
			        e,_ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, MESSAGE );
		} catch (SQLException e) {
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, resourceBundle.getString("ErrorCreatingReport"), resourceBundle.getString("ErrorCreatingReport"));
		}
    }
    
    /***
	 * Obtención de datos a mostrar en el objeto de negocio.
	 * @param execObj
	 * @param req
	 * @param resourceBundle
	 * @return
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws InvalidResult 
	 */
    private ICenmanEmQueryHoursDataResult obtainData(ExecuteObject execObj,
			ICenmanEmQueryHoursCostRequest req,
			ResourceBundle resourceBundle) throws CenBusinessRuleException, SQLException, InvalidResult {
    	
    	CenManEmInputParam input = null;
		ICenmanEmQueryHoursCostRequest.Data data = null;
		ICenmanEmQueryHoursDataResult result = null;
		String strId  = null;
		// Every call passes the same static listOfDataAux to the helper, so all requests share one
		// table.
		CenManEMHoursDataByNodeHelper calcMultipleData = new CenManEMHoursDataByNodeHelper(listOfDataAux);
		CenRqHeaderData header = null;
        try {
			header = new CenRqHeaderData(execObj);
			result = new CenmanEmQueryHoursDataResultDOMImpl();
		    data = req.getData();
		    input = obtainDataFromInput(data,resourceBundle);
		    // Key of the thread-table row: the session id, a space, then the request date. For
		    // example, session "S1" and date value "D" give "S1 D".
		    strId = req.getSessionId() + " " + input.getDateRequest();

			// The row is inserted under the key before the calculation is started with that same
			// key.
			if (req.getData().getNuevaPeticion()) {
			    //Inserta en la tabla un identificador de Thread y lanza el cálculo
				CenBdtThreadSessionHelper.insertThread(header, strId, strType);
		        calcMultipleData.obtainData(header, req, input, resourceBundle, strId);
			}
			else {
				// A status of 1 means the result is ready, and -1 means the calculation is
				// restarted. Any other value leaves the result empty, so the caller is expected to
				// poll again.
				long loResultado = CenBdtThreadSessionHelper.obtenerResultado(header, strId, strType);
			    if (loResultado == 1) {
			    	//Crea el documento XML de la lectura de la BD para mandarlo al cliente
			    	String strWhere = "KEY_SESSION = '" + strId.replace("'", "''") + "' AND TYPE = '" + strType.replace("'", "''") + "'";
					Document document = CenBdtThreadSessionHelper.getXMLResultDocument(header, strWhere);
					//Crea un XML con los resultados del Documento
					result = new CenmanEmQueryHoursDataResultDOMImpl(document);
					// The row is deleted once its XML has been read, so a second poll with the
					// same key will not find it.
					CenBdtThreadSessionHelper.deleteThread(header, strId, strType);
				} else if (loResultado == -1){
					//Actualiza el identificador de Thread en la tabla y relanza el cálculo
					input = obtainDataFromInput(data,resourceBundle);
					strId = req.getSessionId() + " " + input.getDateRequest();
					CenBdtThreadSessionHelper.updateThread(header, strId, new Long(0), "", strType);
					calcMultipleData.obtainData(header, req, input, resourceBundle, strId);
				}
			}
		} catch (InvalidRequest e) {
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format( resourceBundle.getString( _INVALID_XML_FORMAT ), 
			        new Integer( _INPUT ));
			throw Exception_helper.convertToCenBusinessRuleException( 
			        e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, MESSAGE );
		} catch (InvalidResult e) {
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format( resourceBundle.getString( _INVALID_XML_FORMAT ), 
			        new Integer( _INPUT ));
			throw Exception_helper.convertToCenBusinessRuleException( 
			        e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, MESSAGE );
		}
		// This is still the empty result when a calculation was just launched or the status was
		// neither 1 nor -1.
		return result;
    }

    /***
     * Mover los parametro al objeto de negocio, del request que entro.
     * @param request 
     * @return obj CenManEmInputParam
     */
    private static CenManEmInputParam obtainDataFromInput(ICenmanEmQueryHoursCostRequest.Data request, 
    		ResourceBundle resourceBundle) throws CenBusinessRuleException{
	
		// Copies the request fields one to one. An InvalidRequest from any getter becomes a
		// CenBusinessRuleException carrying the InvalidXMLFormat message.
		CenManEmInputParam input = new CenManEmInputParam();
		try {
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
			input.setCodOwnScope(request.getCodAmbPropio());
			input.setCodExtScope(request.getCodAmbExterno());
			input.setDateRequest(request.getFechaPeticion());
    	} catch (InvalidRequest e) {
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format( resourceBundle.getString( _INVALID_XML_FORMAT ), 
			        new Integer( _INPUT ));
			throw Exception_helper.convertToCenBusinessRuleException( 
			        e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, MESSAGE );
		}
		return input;
    }
    
    /**
     * Set the ExecuteObject into the XML result.
     * @param Hashtable lista de las horas de Elementos considerados.
	 * @return ICenmanEmQueryHoursDataResult resultado.
	 */
    public static ICenmanEmQueryHoursDataResult buildResult(Hashtable listOfNodes, ResourceBundle resourceBundle) throws CenBusinessRuleException{
    	
    	// Builds one Data entry per element whose total hours are not zero. A null table gives a
    	// result with an empty DataHours.
    	ICenmanEmQueryHoursDataResult result = null;
		
		ICenmanEmQueryHoursDataResult.DataHours dataH = null;
		ICenmanEmQueryHoursDataResult.DataHours.Data data = null;
		
		Enumeration enumValues = null;
    	CenManEmInfoHours info = null;
    	char chComilDobles = '\"';
        char chComilSimples = '\'';
        
    	try {
	    	result = new CenmanEmQueryHoursDataResultDOMImpl();
	    	dataH = new ICenmanEmQueryHoursDataResult.DataHours();
	    	
		    if (listOfNodes != null){
		    	//Bucle para iterar los elementos de listOfNodes
		    	enumValues = listOfNodes.elements();
		    	// Hashtable enumeration order is not defined, so the order of the entries in the
		    	// XML can vary.
		    	while (enumValues.hasMoreElements()) {
		        	info = (CenManEmInfoHours)(enumValues.nextElement());
		        	
		        	//Se toma solo si a la info se pueden obtener datos.		        	
		        	if(verifyDataInfo(info)){
			    		data = new ICenmanEmQueryHoursDataResult.DataHours.Data();
		
			    		data.setIdSecuencialElementos(info.getIdSecuencialElementos());
			    		data.setCodFuncional(info.getCodFuncional());
			    		// Double quotes in the description become single quotes. The description
			    		// must not be null here.
			    		data.setDesFuncional(info.getDesFuncional().replace(chComilDobles, chComilSimples));
			    		data.setCentral(info.getCentral());
			    		data.setNumHoursDirectOwn(info.getDirectOwnHours());
			    		data.setNumHoursDepOwn(info.getDepOwnHours());
			    		data.setNumHoursTotalOwn(info.getTotalDirectHours());
			    		data.setNumHoursDirectAnother(info.getDirectAnotherHours());
			    		data.setNumHoursDepAnother(info.getDepAnotherHours());
			    		data.setNumHoursTotalAnother(info.getTotalDepHours());
			    		// Total hours are the total direct hours plus the total dependent hours,
			    		// for example 3.5 + 1.5 = 5.0.
			    		data.setNumHoursTotal(new Double((info.getTotalDirectHours().doubleValue()) + (info.getTotalDepHours().doubleValue())));
		
			    		dataH.addData(data);
		        	}
		    	}

		    }
		    result.setDataHours(dataH);
    	}catch (InvalidResult e) {
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = resourceBundle.getString( _INVALID_XML_FORMAT );
			Exception_helper.convertToCenBusinessRuleException( 
			        e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, MESSAGE );
		}
	    return result;
    }
    
	/***
	 * Metodo para saber si se puede obtener o no la info de horas
	 * de un elemento determinado.
	 * @param CenManEmInfoHours info .
	 * @return boolean result.
	 */
    private static boolean verifyDataInfo(CenManEmInfoHours info){
    	// An element is dropped only when its two totals add up to exactly 0, which also covers
    	// 2.0 and -2.0. Both totals must be non-null.
    	boolean result = true;
    	double doValue1, doValue2, doValue = 0;

    	doValue1 = info.getTotalDirectHours().doubleValue();
    	doValue2 = info.getTotalDepHours().doubleValue();
    	
    	doValue = doValue1 + doValue2;
    	
    	if(doValue == 0){
    		result = false;
    	}
    	return result;
    }

    /**
     * Returns the result object.
     * @return Result result.
     * @exception CenBusinessRuleException business exception.
     */
    @Override
    protected Result getResult( ExecuteObject execObj )
        throws CenBusinessRuleException {
    	
    	// Returns what executeMaintenanceBusiness stored with setBusinessObject, or null if
    	// nothing was stored.
    	ICenmanEmQueryHoursDataResult result = (ICenmanEmQueryHoursDataResult)execObj.getBusinessObject();
        return result;
    }

    /**
	 * En esta Hastable seran almacenados las horas de cada elemento.
	 */
    static Hashtable statList = new Hashtable(_INITIAL_SIZE);
	/***
	 * Hashtable auxiliar que se pasa al helper de cálculo de horas.
	 */
	private static Hashtable listOfDataAux = new Hashtable(_INITIAL_SIZE);
	/**
	 * Tipo del proceso (columna TYPE de la tabla de threads)
	 */
	private static String strType = "MAN_INF_DESHOR";
}
