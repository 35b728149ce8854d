package com.cydenex.ocen.bdi.bdmef.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiFormuladorAuxFormulaData;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiFormuladorAuxHelper;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiFormuladorAuxMeasuresData;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiFormuladorAuxParametersData;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiFormuladorAuxTCData;
import com.cydenex.ocen.bdi.bdmef.servlets.CenBdiFormuladorAuxRequestDOMImpl;
import com.cydenex.ocen.bdi.bdmef.servlets.CenBdiFormuladorAuxResultDOMImpl;
import com.cydenex.ocen.bdi.bdmef.servlets.ICenBdiFormuladorAuxRequest;
import com.cydenex.ocen.bdi.bdmef.servlets.ICenBdiFormuladorAuxResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.SQLLanguageHelper;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Business service that reads formulas and their context (parameters, measures, technical
 * characteristics and formulas) from the request. It hands them to CenBdiFormuladorAuxHelper for
 * evaluation and wraps the evaluated formulas in the result DOM.
 */
public final class CenBdiFormuladorAux extends CenBdiStandardService{
	
	// Constantes Privadas
	private static final int _ERROR_BUSSINES_CODE = -100; // Codigo error en el negocio.
	
	// Constantes privadas
	private static final int _INPUT = 0;
	/**
	 * Initial capacity used for collections that start empty.
	 */
	private static final int _TAM_INICIAL = 0;
	
	public String toString() {
		return ObjectAnalyzer.toString(this,false,true);
	}
	
	/**
	 * <b>method executeBusiness(ExecuteObject)</b><br> Runs the business objectives
	 * of the system
	 * 
	 * @param object allows to connect with the Bussines logic
	 * @exception CenBusinessRuleException aparecera la excepcion si ha habido algun
	 *            fallo en el Bussines Rule
	 */
	protected final void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		// Kept final; all work happens in the static executeBusinessImpl.
		executeBusinessImpl(object);
	}

	
	/**
	 * <b>method getResult(ExecuteObject)</b><br>
	 * Returns the result stored as business object by
	 * executeBusiness(ExecuteObject).
	 * 
	 * 
	 * @param object holds the business object with the result
	 * @exception CenBusinessRuleException di haver some problem generates an
	 *            Exception of type CenBusinessRuleException
	 * @return the Result stored in the business object
	 */

	
	protected final Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		
		Result result = null;
		// Returns whatever executeBusinessImpl stored as the business object.
		result = (Result) object.getBusinessObject();
				
		return result;
	}
	
	
	
	// ---------------- Metodos privados del Objeto de Negocio ----------------
	
	/**
	 * <b>Method executeBusinessImpl of the class CenBdiFormuladorAux</b><br>
	 * Obtain the inputs and adapt in OM to use the methods of the Helper and then
	 * returns the result in the example class
	 * 
	 * 
	 * @param final object ExecuteObject 
	 * 
	 */
	private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
		
		// Campos completos de la request.
		CenBdiFormuladorAuxRequestDOMImpl 	REQUEST 		= null;
		REQUEST = (CenBdiFormuladorAuxRequestDOMImpl) object.getRequest();
		
		// Campos a nivel global de la request.
		ICenBdiFormuladorAuxRequest.Global rqGlobal = null;
		ICenBdiFormuladorAuxRequest.Global.Context rqContext = null;
		
		// Campos a nivel global del resultado.
		CenBdiFormuladorAuxResultDOMImpl result = null;
				
		List lForms = null;
		Map hContextParameters = null;
		Map hContextMeasures = null;
		Map hContextTC = null;
		Map hContextForms = null;
		// This empty list is replaced by the helper's return value when evaluation runs.
		List lResultForms = new ArrayList(_TAM_INICIAL);
		
		try{
			
			rqGlobal = REQUEST.getGlobal();		
			// Formulas are read before the context. The list is never null: it is empty when the
			// request has no formulas.
			lForms = getsFormulas(rqGlobal,object);
			
			rqContext = rqGlobal.getContext();
			// Without a context every lookup map is still created, empty, so the helper always
			// receives non-null maps.
			if(rqContext != null){
				hContextParameters = getsContextParameters(rqContext,object);
				hContextMeasures = getsContextMeasures(rqContext,object);
				hContextTC = getsContextTC(rqContext,object);
				hContextForms = getsContextFormulas(rqContext,object);
			}else{
				hContextParameters = new Hashtable(_TAM_INICIAL);
				hContextMeasures = new Hashtable(_TAM_INICIAL);
				hContextTC = new Hashtable(_TAM_INICIAL);
				hContextForms = new Hashtable(_TAM_INICIAL);
			}
			
			// Datos propios de requeridos por el helper.
			CenRqHeaderData header = new CenRqHeaderData(object.getRequest(), object.getConnection());
			// The helper gets the connection and error bundle through this header.
			header.setErrBundle(object.getBundle());
			
			// Invocar al Helper
			lResultForms = CenBdiFormuladorAuxHelper.evaluateFormulas(lForms,hContextParameters,hContextMeasures,
																	hContextTC,hContextForms,header);
			// The built result is stored as the business object, which getResult later casts back
			// to Result.
			result = processResult(lResultForms,object);
			object.setBusinessObject(result);
									
		}catch (InvalidRequest e) {
			// Any InvalidRequest raised while reading the request becomes a business exception
			// with code -100. The bundle message is formatted with _INPUT (0) as its argument.
			String KEY = "InvalidXMLFormat";
			// El formato del XML de Entrada no es valido.
			String MESSAGE = String_helper.format(object.getBundleValue("InvalidXMLFormat"),new Integer(_INPUT));
			// Only the code, key and message reach the caller. The InvalidRequest itself is not
			// attached.
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
	}
	
	/**
	 * <b>Method getsFormulas of the class CenBdiFormuladorAux</b><br>
	 * Obtain List of formulas from the request to be resolved.
	 * 
	 * 
	 * @param final rqGlobal ICenBdiFormuladorAuxRequest.Global
	 * @param object CenExecuteObject
	 * 
	 * @return List the list of formulas that the client is giving to them to
	 *         resolve
	 * 
	 * @throws CenBusinessRuleException
	 */
	private static List getsFormulas(ICenBdiFormuladorAuxRequest.Global rqGlobal,ExecuteObject object)
													throws CenBusinessRuleException
	{
		
		ICenBdiFormuladorAuxRequest.Global.Formulas rqFormulas = null;
		ICenBdiFormuladorAuxRequest.Global.Formulas.Formula rqFormula = null;
		List lForms = null;
		CenBdiFormuladorAuxFormulaData fData = null;
				
		try{

			rqFormulas = rqGlobal.getFormulas();	
			if(rqFormulas!= null){
				int FORMULAS_SIZE = rqFormulas.getFormulaCount();
				// The list is sized to the request count and filled in request order, keeping the
				// order of the formulas as given.
				lForms = new ArrayList(FORMULAS_SIZE);
				
				for(int i=0;i<FORMULAS_SIZE;i++){
					rqFormula = rqFormulas.getFormula(i);
					fData = new CenBdiFormuladorAuxFormulaData();
					fData.setCodFor(rqFormula.getCodFor());
					fData.setOrder(rqFormula.getOrder());
					// The request date is copied into a Timestamp by its millisecond value. The
					// same value later forms part of the map keys and is echoed in the result.
					fData.setFecHorRef(new Timestamp(rqFormula.getDateFormula().getTime()));
					lForms.add(fData);
				}
			}else{
				lForms = new ArrayList(_TAM_INICIAL);
			}
		}catch(InvalidRequest e){
			String KEY = "InvalidXMLFormat";
			// El formato del XML de Entrada no es valido.
			String MESSAGE = String_helper.format(object.getBundleValue("InvalidXMLFormat"),new Integer(_INPUT));
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		return lForms;
	}
	
	
	/**
	 * <b>Method getsContextParameters</b><br>
	 * Obtain from the context of the request the parameters that the Helper
	 * may need in the evaluation of the formulas.
	 * 
	 * 
	 * @param final rqContext ICenBdiFormuladorAuxRequest.Global.Context
	 * @param object CenExecuteObject 
	 * 
	 * @return Map is the list of all the parametres that the Helper needs as an entrance when one does the requests for the evaluation of formulas.
	 * 
	 * @throws CenBusinessRuleException
	 */
	private static Map getsContextParameters(ICenBdiFormuladorAuxRequest.Global.Context rqContext,ExecuteObject object)
																 throws CenBusinessRuleException
	{
		
		ICenBdiFormuladorAuxRequest.Global.Context.Parameters rqParameters = null;
		ICenBdiFormuladorAuxRequest.Global.Context.Parameters.Parameter rqParameter = null;
		Map hContextParameters = null;
		CenBdiFormuladorAuxParametersData pData = null;
		StringBuffer strKEY = null;
	    				
	try{

		// A missing Parameters element yields an empty map rather than null.
		rqParameters = rqContext.getParameters();	
		if(rqParameters!= null){
			int PARAMETERS_SIZE = rqParameters.getParameterCount();
			hContextParameters = new Hashtable(PARAMETERS_SIZE);
			
			for(int i=0;i<PARAMETERS_SIZE;i++){
				rqParameter = rqParameters.getParameter(i);
				pData = new CenBdiFormuladorAuxParametersData();
				pData.setCodParameter(rqParameter.getCodParameter());
				pData.setValue(rqParameter.getValue());
				pData.setFecHorRef(new Timestamp(rqParameter.getDateParameter().getTime()));
				// Capacity 0 is only a starting size; the buffer grows as parts are appended.
				strKEY = new StringBuffer(0);
				
				// Pongo 'x' para denotar que es un parámetro y que no es una fórmula.
				strKEY.append('x');
				// Parameter keys take the form 'x' + code + space + reference date string, e.g.
				// code P1 gives "xP1 " followed by the date text. Two parameters with the same
				// code and date share a key, so the later one in the request replaces the earlier
				// one.
				strKEY.append(pData.getCodParameter());
				strKEY.append(' ');
				strKEY.append(SQLLanguageHelper.simpleDateToFullString(pData.getFecHorRef()));
				
				hContextParameters.put(strKEY.toString(),pData);
			}
		}else{
			hContextParameters = new Hashtable(_TAM_INICIAL);
		}
	}catch(InvalidRequest e){
		String KEY = "InvalidXMLFormat";
		// El formato del XML de Entrada no es valido.
		String MESSAGE = String_helper.format(object.getBundleValue("InvalidXMLFormat"),new Integer(_INPUT));
		throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, KEY, MESSAGE);
	}
		return hContextParameters;
	}
	
	
	/**
	 * <b>Method getsContextMeasures</b><br>
	 * Obtain The Map of measures from the context of the request that the
	 * Helper may need in the evaluation of the formulas.
	 * 
	 * 
	 * @param final rqContext ICenBdiFormuladorAuxRequest.Global.Context
	 * @param object CenExecuteObject 
	 * 
	 * @return Map is the list of all the measures that the Helper needs as an entrance when one does the requests for the evaluation of formulas.
	 * 
	 * @throws CenBusinessRuleException
	 */
		
	private static Map getsContextMeasures(ICenBdiFormuladorAuxRequest.Global.Context rqContext,ExecuteObject object)
																 throws CenBusinessRuleException
	{
		
		ICenBdiFormuladorAuxRequest.Global.Context.Measures rqMeasures = null;
		ICenBdiFormuladorAuxRequest.Global.Context.Measures.Measure rqMeasure = null;
		Map hMeasures = null;
		CenBdiFormuladorAuxMeasuresData mData = null;
		StringBuffer strKEY = null;
	    				
	try{

		// A missing Measures element yields an empty map rather than null.
		rqMeasures = rqContext.getMeasures();	
		if(rqMeasures!= null){
			int MEASURES_SIZE = rqMeasures.getMeasureCount();
			hMeasures = new Hashtable(MEASURES_SIZE);
			
			for(int i=0;i<MEASURES_SIZE;i++){
				rqMeasure = rqMeasures.getMeasure(i);
				mData = new CenBdiFormuladorAuxMeasuresData();
				mData.setCodMeasure(rqMeasure.getCodMeasure());
				mData.setValue(rqMeasure.getValue());
				mData.setFecHorRef(new Timestamp(rqMeasure.getDateMeasure().getTime()));
				strKEY = new StringBuffer(0);
				strKEY.append(mData.getCodMeasure());
				strKEY.append(' ');
				strKEY.append(SQLLanguageHelper.simpleDateToFullString(mData.getFecHorRef()));
				// The end date is optional. When present it is appended as a third part, so the
				// same measure and start date with and without an end date are stored under
				// different keys.
				if(rqMeasure.getDateMeasureEnd() != null){
					mData.setFecHorRefEnd(new Timestamp(rqMeasure.getDateMeasureEnd().getTime()));
					strKEY.append(' ');
					strKEY.append(SQLLanguageHelper.simpleDateToFullString(mData.getFecHorRefEnd()));
				}
				
				// Hashtable.put replaces any earlier entry with an equal key, so the map holds at
				// most one measure per key.
				hMeasures.put(strKEY.toString(),mData);
			}
		}else{
			hMeasures = new Hashtable(_TAM_INICIAL);
		}
	}catch(InvalidRequest e){
		String KEY = "InvalidXMLFormat";
		// El formato del XML de Entrada no es valido.
		String MESSAGE = String_helper.format(object.getBundleValue("InvalidXMLFormat"),new Integer(_INPUT));
		throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, KEY, MESSAGE);
	}
		return hMeasures;
	}
	
	
	/**
	 * <b>Method getsContextTC</b><br>
	 * Obtain The Map of Technical Caracteristics from the context of the
	 * request that the Helper may need in the evaluation of the formulas.
	 * 
	 * 
	 * @param final rqContext ICenBdiFormuladorAuxRequest.Global.Context
	 * @param object CenExecuteObject 
	 * 
	 * @return Map is the list of all the Technical Caracteristics that the Helper needs as an entrance when one does the requests for the evaluation of formulas.
	 * 
	 * @throws CenBusinessRuleException
	 */
		
	private static Map getsContextTC(ICenBdiFormuladorAuxRequest.Global.Context rqContext,ExecuteObject object)
																 throws CenBusinessRuleException
	{
		
		ICenBdiFormuladorAuxRequest.Global.Context.TechnicalCharacteristics rqTCs = null;
		ICenBdiFormuladorAuxRequest.Global.Context.TechnicalCharacteristics.Tc rqTC = null;
		Map hTC = null;
		CenBdiFormuladorAuxTCData tcData = null;
		StringBuffer strKEY = null;
	    				
	try{

		// A missing TechnicalCharacteristics element yields an empty map rather than null.
		rqTCs = rqContext.getTechnicalCharacteristics();	
		if(rqTCs!= null){
			int TC_SIZE = rqTCs.getTcCount();
			hTC = new Hashtable(TC_SIZE);
			
			for(int i=0;i<TC_SIZE;i++){
				rqTC = rqTCs.getTc(i);
				tcData = new CenBdiFormuladorAuxTCData();
				tcData.setIdTipoResto(rqTC.getIdTipoResto());
				tcData.setIdSecInventary(rqTC.getIdSecInventario());
				tcData.setValue(rqTC.getValue());
				tcData.setFecHorRef(new Timestamp(rqTC.getDateTc().getTime()));
				strKEY = new StringBuffer(0);
				// The technical characteristic key combines IdTipoResto, IdSecInventary and the
				// reference date, separated by single spaces. Duplicates of all three collapse to
				// the last one read.
				strKEY.append(tcData.getIdTipoResto());
				strKEY.append(' ');
				strKEY.append(tcData.getIdSecInventary());
				strKEY.append(' ');
				strKEY.append(SQLLanguageHelper.simpleDateToFullString(tcData.getFecHorRef()));
				
				hTC.put(strKEY.toString(),tcData);
			}
		}else{
			hTC = new Hashtable(_TAM_INICIAL);
		}
	}catch(InvalidRequest e){
		String KEY = "InvalidXMLFormat";
		// El formato del XML de Entrada no es valido.
		String MESSAGE = String_helper.format(object.getBundleValue("InvalidXMLFormat"),new Integer(_INPUT));
		throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, KEY, MESSAGE);
	}
		return hTC;
	}
	
	/**
	 * <b>Method getsContextFormulas</b><br>
	 * Obtain The Map of formulas from the context of the request that the
	 * Helper may need in the evaluation of the formulas.
	 * 
	 * 
	 * @param final rqContext ICenBdiFormuladorAuxRequest.Global.Context
	 * @param object CenExecuteObject 
	 * 
	 * @return Map is the list of all the formulas that the Helper needs as an entrance when one does the requests for the evaluation of formulas.
	 * 
	 * @throws CenBusinessRuleException
	 */
		
	private static Map getsContextFormulas(ICenBdiFormuladorAuxRequest.Global.Context rqContext,ExecuteObject object)
																 throws CenBusinessRuleException
	{
		
		ICenBdiFormuladorAuxRequest.Global.Context.Formulas rqFormulas = null;
		ICenBdiFormuladorAuxRequest.Global.Context.Formulas.Formula rqFormula = null;
		Map hForms = null;
		CenBdiFormuladorAuxFormulaData fData = null;
		StringBuffer strKEY = null;
	    				
	try{

		// A missing context Formulas element yields an empty map rather than null.
		rqFormulas = rqContext.getFormulas();	
		if(rqFormulas!= null){
			int FORMULAS_SIZE = rqFormulas.getFormulaCount();
			hForms = new Hashtable(FORMULAS_SIZE);
			
			for(int i=0;i<FORMULAS_SIZE;i++){
				rqFormula = rqFormulas.getFormula(i);
				fData = new CenBdiFormuladorAuxFormulaData();
				fData.setCodFor(rqFormula.getCodFor());
				// Context formulas carry a value, unlike request formulas, which carry an order.
				fData.setValue(rqFormula.getValue());
				fData.setFecHorRef(new Timestamp(rqFormula.getDateFormula().getTime()));
				
				strKEY = new StringBuffer(0);
				// Context formula keys have no prefix: code + space + date. They differ from
				// parameter keys only by the leading 'x'.
				strKEY.append(fData.getCodFor());
				strKEY.append(' ');
				strKEY.append(SQLLanguageHelper.simpleDateToFullString(fData.getFecHorRef()));
				
				hForms.put(strKEY.toString(),fData);
			}
		}else{
			hForms = new Hashtable(_TAM_INICIAL);
		}
	}catch(InvalidRequest e){
		String KEY = "InvalidXMLFormat";
		// El formato del XML de Entrada no es valido.
		String MESSAGE = String_helper.format(object.getBundleValue("InvalidXMLFormat"),new Integer(_INPUT));
		throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, KEY, MESSAGE);
	}
		return hForms;
	}
	
	
	/**
	 * <b>Method processResult</b><br>
	 * Returns the result in the example class CenBdiFormuladorAuxResultDOMImpl
	 * 
	 * @param final lResult List 
	 * @param object CenExecuteObject 
	 * 
	 * @return CenBdiFormuladorAuxResultDOMImpl return the result in the example class.
	 * 
	 * @throws CenBusinessRuleException
	 */
	private static CenBdiFormuladorAuxResultDOMImpl processResult(List lResult,ExecuteObject object)
																	throws CenBusinessRuleException
	{
			
		CenBdiFormuladorAuxResultDOMImpl result = null;
		ICenBdiFormuladorAuxResult.Global rsGlobal = null;
		ICenBdiFormuladorAuxResult.Global.Formulas rsFormulas = null;
		ICenBdiFormuladorAuxResult.Global.Formulas.Formula rsFormula = null;
		CenBdiFormuladorAuxFormulaData fData = null;
		try{
			
			result = new CenBdiFormuladorAuxResultDOMImpl();
			rsGlobal = new ICenBdiFormuladorAuxResult.Global();
			rsFormulas = new ICenBdiFormuladorAuxResult.Global.Formulas();
			
			// Each element must be a CenBdiFormuladorAuxFormulaData; any other type fails the cast
			// below. Result formulas are added in the order the helper returns them.
			int RESULT_SIZE = lResult.size();
			for(int i=0;i<RESULT_SIZE;i++){
				fData = (CenBdiFormuladorAuxFormulaData)lResult.get(i);
				rsFormula = new ICenBdiFormuladorAuxResult.Global.Formulas.Formula();
				rsFormula.setCodFor(fData.getCodFor());
				// The reference date is returned with each value, so a client can match results by
				// code and date.
				rsFormula.setDateFormula(fData.getFecHorRef());
				rsFormula.setValue(fData.getValue());
				rsFormulas.addFormula(rsFormula);
			}
			// The Formulas element is set even when no formulas were evaluated.
			rsGlobal.setFormulas(rsFormulas);
			result.setGlobal(rsGlobal);
			
		}catch(InvalidResult e){
			// The result-side failure uses the same key and code, but its bundle message is used
			// unformatted.
			String KEY = "InvalidXMLFormat";
			// El formato del XML de resultado no es valido.
			String MESSAGE = object.getBundleValue("InvalidXMLFormat");
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		return result;
		
	}
	


	}
