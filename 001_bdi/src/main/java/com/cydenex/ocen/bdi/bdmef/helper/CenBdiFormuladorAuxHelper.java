package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiRefCodParamHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeHistoricoVcaracTipo;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdtFor;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.evaluator.JEP;
import com.cydenex.ocen.util.evaluator.function.CTNodeDate;
import com.cydenex.ocen.util.evaluator.function.Eval;
import com.cydenex.ocen.util.evaluator.function.Interpolation;
import com.cydenex.ocen.util.evaluator.function.IsFirstDayMonth;
import com.cydenex.ocen.util.evaluator.function.IsFirstDayYear;
import com.cydenex.ocen.util.evaluator.function.IsNull;
import com.cydenex.ocen.util.evaluator.function.MeasureAccumulated;
import com.cydenex.ocen.util.evaluator.function.MeasureDate;
import com.cydenex.ocen.util.evaluator.function.Round;

import isf.persistence.SQLLanguageHelper;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public  final class CenBdiFormuladorAuxHelper {
	//Constantes de error
	private static final int _ERROR_BUSSINES_CODE	= -100;
	private static final int _TAM_INICIAL = 0;
	private static final int _INPUT = 0;
	
	private static final String _SPACE_STRING = " ";
	private static final String _NULL_STRING = "null";
	
	//Código del parámetro de referencia cuyo nombre representa la fecha actual en las fórmulas de fecha
	private static final int _COD_CLAVE_FECHA_ACTUAL = 13;	
	//---------------------------------------------------------------
	// <INI SECTION>	
	//	Object methods.
	//---------------------------------------------------------------	
	
	/**
	 * To String returns all object 
	 * 
	 *  String representation of the object
	 */
	@Override
	public String toString(){
	   return( ObjectAnalyzer.toString( this , false , true ) );
    }
	//---------------------------------------------------------------
	// <END SECTION>
	//---------------------------------------------------------------



	//---------------------------------------------------------------
	// <INI SECTION>	
	//	Public methods.
	//---------------------------------------------------------------

	/**
	 * Evalúa una lista de fórmulas pasada por parámetro.
	 *  
	 * @param lForms						  lista de Fórmulas a evaluar.
	 * @param hContextParameters  hash con los parámetros de contexto
	 * @param hContextMeasures    hash con las medidas de contexto
	 * @param hContextTC		  hash con los tipos de contexto
	 * @param hContextFormulas    hash con las formulas de contexto
	 * @param header				contiene la conexión y demás información necesaria
	 * 								header.getConn() devuelve la conexión
	 * @return List		  devuelve una lista con los resultados de las fórmulas evaluadas.
	 * @exception CenBusinessRuleException		  Excepción producida si falla la lectura de datos o la evaluación.
	 */
	public static List evaluateFormulas(List lForms, Map hContextParameters, Map hContextMeasures, Map hContextTC, 
										Map hContextFormulas, CenRqHeaderData header) throws CenBusinessRuleException{
		List lFormula = null;
		CenBdiFormuladorAuxFormulaData fData = null;
		CenBdiFormuladorAuxFormulaData fContextData = null;
		StringBuffer strKEY = null;
		Map hVariablesParser = new Hashtable(_TAM_INICIAL);
		Map hDates = new Hashtable(_TAM_INICIAL);
		Map hDateFormulas = new Hashtable(_TAM_INICIAL);
		List lstMeasures = new ArrayList(_TAM_INICIAL);
		List lMeasurements = new ArrayList(_TAM_INICIAL);
		CenBdiMeasureReadingsValuesData values = null;
		CenBdiFormuladorAuxMeasuresData mData = null;
		
		//Ordenar las fórmulas
		Collections.sort(lForms, new CenBdiFormuladorAuxFormulaData()); 
		
		_logInstance.trace("¬¬LISTA DE FÓRMULAS DESPUÉS DE ORDENAR: "+lForms.toString());

		int FORMS_SIZE = lForms.size();
		lFormula = new ArrayList(FORMS_SIZE);
	
		//Buscar las medidas y las fórmulas a evaluar.
		for(int i=0;i<lForms.size();i++){
			fData = (CenBdiFormuladorAuxFormulaData)lForms.get(i);	
			
			_logInstance.trace("GO TO EVALUATE FORMULA: "+fData.getCodFor());
			
			strKEY = new StringBuffer(_TAM_INICIAL);
			strKEY.append(fData.getCodFor());
			strKEY.append(_SPACE_STRING);
			strKEY.append(SQLLanguageHelper.simpleDateToFullString(fData.getFecHorRef()));				

			fContextData =	(CenBdiFormuladorAuxFormulaData)hContextFormulas.get(strKEY.toString());			
			
			if( fContextData == null){ //No esta en el contexto.
				
				searchContextMeasures(fData,hContextMeasures,hDateFormulas,hDates, lstMeasures, lForms, i, header);	
				
			}else{ //SI esta en el contexto.
				//Insertar la formula
				lFormula.add(fContextData);				
				//Eliminar la fórmula a partir de la posición i
				lForms.remove(i);
				i--;
							
			}			
		}
		
		int MEASURES_SIZE = lstMeasures.size();

		//Si hay medidas para leer.  
		if (MEASURES_SIZE > 0){
			try {
				_logInstance.trace("CenBdiFormuladorAuxHelper - Init getMeasurementsReadings() ...");
	 			lMeasurements = CenBdiMeasureReadingsHelper.getMeasurementReadings(header, (ArrayList)lstMeasures);
				_logInstance.trace("CenBdiFormuladorAuxHelper - End getMeasurementsReadings() ...");
				
			}catch (BusinessRuleException e) {
				e.printStackTrace();
				_logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.getErrorDescription(), e.getErrorDescription());											
			} 	
		}	
		
		int SIZE_CONTEXT_MEASURES = lMeasurements.size();
		//Almacenar las medidas en el contexto.
		for(int i=0;i<SIZE_CONTEXT_MEASURES;i++){
			values = (CenBdiMeasureReadingsValuesData)lMeasurements.get(i);
			
			if(values.getDescValueEnumIsNull() && (!values.getValueIsNull())){
				//Actualizar el contexto de medidas
				mData = new CenBdiFormuladorAuxMeasuresData();
				mData.setCodMeasure(new Long(values.getMeasureCode()));       
				mData.setFecHorRef(values.getMeasureDate());
				if(!values.getValueIsNull()){
					mData.setValue(new Double(values.getValue()));						
				}else{
					mData.setValue(new Double(Double.POSITIVE_INFINITY));
				}			
				
				strKEY = new StringBuffer(_TAM_INICIAL);
				strKEY.append(mData.getCodMeasure());				
				strKEY.append(_SPACE_STRING);
				strKEY.append(SQLLanguageHelper.simpleDateToFullString(mData.getFecHorRef()));				
				
				hContextMeasures.put(strKEY.toString(),mData);
				
			}//De lo contrario no necesito guardar en el hash nada.			
		}	

		//Calcular las fórmulas
		for(int i=0;i<lForms.size();i++){
			fData = (CenBdiFormuladorAuxFormulaData)lForms.get(i);			
			
			strKEY = new StringBuffer(_TAM_INICIAL);
			strKEY.append(fData.getCodFor());
			strKEY.append(_SPACE_STRING);
			strKEY.append(SQLLanguageHelper.simpleDateToFullString(fData.getFecHorRef()));				

			fContextData =	(CenBdiFormuladorAuxFormulaData)hContextFormulas.get(strKEY.toString());
			
			//No esta en el contexto
			if(fContextData == null){
				fContextData = evalFormula(fData, hContextParameters, hContextMeasures, hContextTC, hContextFormulas, hVariablesParser, hDates,false, header); 
				if(fContextData != null){		
					strKEY = new StringBuffer(_TAM_INICIAL);
					strKEY.append(fContextData.getCodFor());
					strKEY.append(_SPACE_STRING);
					strKEY.append(SQLLanguageHelper.simpleDateToFullString(fContextData.getFecHorRef()));				
					
					hContextFormulas.put(strKEY.toString(),fContextData);
				}
											
			}//else la fórmula SI esta en el contexto y prevalece la original
			if(fContextData != null){
				lFormula.add(fContextData);				
			}
		}		
		return lFormula;									
	}

	/**
	 * Evalúa una fórmula pasada por parámetro.
	 *  
	 * @param fData				  objeto FormuladorAuxFormulaData con el identificador de fórmula y la fecha/hora de referencia de ésta.
	 * @param hContextParameters  hash con los parámetros de contexto
	 * @param hContextMeasures    hash con las medidas de contexto
	 * @param hContextTC		  hash con los tipos de contexto
	 * @param hContextFormulas    hash con las formulas de contexto
	 * @param hVariablesParser	  hash de variables del parser 
	 * @param header				contiene la conexión y demás información necesaria
	 * 								header.getConn() devuelve la conexión
	 * @return FormuladorAuxFormulaData		  devuelve un objeto con la fórmula evaluada.
	 * @exception CenBusinessRuleException		  Excepción producida si falla la lectura de datos o la evaluación.
	 */
	public static CenBdiFormuladorAuxFormulaData evalFormula(CenBdiFormuladorAuxFormulaData fData, Map hContextParameters, 
																					Map hContextMeasures, Map hContextTC,
																					Map hContextFormulas, Map hVariablesParser,
																					CenRqHeaderData header)  throws CenBusinessRuleException{
		return evalFormula(fData, hContextParameters, hContextMeasures, hContextTC, hContextFormulas, 
							hVariablesParser,new Hashtable(), true, header);
		
	}	
	
	/**
	 * Evalúa una fórmula pasada por parámetro.
	 * @param fData				  objeto FormuladorAuxFormulaData con el identificador de fórmula y la fecha/hora de referencia de ésta.
	 * @param hContextParameters  hash con los parámetros de contexto
	 * @param hContextMeasures    hash con las medidas de contexto
	 * @param hContextTC		  hash con los tipos de contexto
	 * @param hContextFormulas    hash con las formulas de contexto
	 * @param hVariablesParser	  hash de variables del parser 
	 * @param hDates		  Hash con las fechas ya resueltas 
	 * @param booUnloadMea		  True para leer de la BD las medidas que no estén en el contexto
	 * @param header				contiene la conexión y demás información necesaria
	 * 								header.getConn() devuelve la conexión
	 * @return FormuladorAuxFormulaData		  devuelve un objeto con la fórmula evaluada.
	 * @exception CenBusinessRuleException		  Excepción producida si falla la lectura de datos o la evaluación.
	 */
	public static CenBdiFormuladorAuxFormulaData evalFormula(CenBdiFormuladorAuxFormulaData fData, Map hContextParameters, 
																					Map hContextMeasures, Map hContextTC,
																					Map hContextFormulas, Map hVariablesParser, Map hDates,
																					boolean booUnloadMea, CenRqHeaderData header)  throws CenBusinessRuleException{
		CenBdiFormuladorAuxFormulaData fReturnData = null;
		Map hDateFormulas = null;
		String strExpr = null;
		Double dValue = null;
		List vParamExpression = null;
		
		//Obtener la expresión de la fórmula
		strExpr = readFormExpresion(fData.getCodFor(), header);
		
		Log.getInstance().trace("-- Formula expression before replaces: "+strExpr);
		
		if(strExpr != null){
			try{
				hDateFormulas = new Hashtable(_TAM_INICIAL);
				
				//esprimerdiames
				getsFirstDayOfMonth(strExpr,fData.getFecHorRef(),hDateFormulas,hVariablesParser,header);
					
				//esprimerdiaanio
				getsFirstDayOfYear(strExpr,fData.getFecHorRef(),hDateFormulas,hVariablesParser,header);
				
				//Obtener los parámetros
				getsParamExpression(strExpr,fData.getFecHorRef(),hContextParameters,hVariablesParser,header);
				
				//Obtener los tipos de contexto
				getsCTExpression(strExpr,fData.getFecHorRef(),hContextTC,hVariablesParser,header);
		
				//Obtener las medidas
				getsMeasuresExpression(strExpr,fData.getFecHorRef(),hContextMeasures,
													hVariablesParser,hDates,booUnloadMea,header);				
	
				//Obtener las mediciones de medidas con relación de tiempo
				vParamExpression = loadParameterFromExpression(strExpr,"pf(",")");
					
				int PARAM_SIZE = vParamExpression.size();
				//Medidas con relación de tiempo	
				for(int i=0;i<PARAM_SIZE;i++){
					String paramExpr = (String)vParamExpression.get(i);
					getsDateMeasuresExpression(paramExpr,fData.getFecHorRef(),
															hContextMeasures,hVariablesParser,hDateFormulas,hDates,booUnloadMea, header);					
				}	

				//Obtener las acumulaciones
				vParamExpression = loadParameterFromExpression(strExpr,"acum(",")");
					
				int PARAM_ACUM_SIZE = vParamExpression.size();
				//Acumulación medida
					for(int i=0;i<PARAM_ACUM_SIZE;i++){
						String paramExpr = (String)vParamExpression.get(i);
						getsAcumExpression(paramExpr,fData.getFecHorRef(),
															hContextMeasures,hVariablesParser,hDateFormulas, header);
							
					}	
					
					
				//Buscar el valor de las fórmulas si es necesario evaluarlas.
				getsFormulasExpression(strExpr,fData.getFecHorRef(),hContextParameters, hContextMeasures, 
													hContextTC, hContextFormulas, hVariablesParser,header);	
				
				
				//Evaluar la expresión		
				dValue = evaluateExpression(strExpr, hVariablesParser, header);
				
			} catch (CenBusinessRuleException e){
				e.setErrorDescription("("+strExpr+"): " +e.getMessage());
				throw e;
			}
		}
		
		if(dValue != null){	
			Log.getInstance().trace("-- Formula expression: "+strExpr+" Value: "+dValue.toString());

			// Clonar el object.
			fReturnData = new CenBdiFormuladorAuxFormulaData(); 
			fReturnData.copy(fData);
			fReturnData.setValue(dValue);					
		}else{
			Log.getInstance().trace("-- Formula expression: "+strExpr+" Value: null ");
			// Clonar el object.
			fReturnData = new CenBdiFormuladorAuxFormulaData(); 
			fReturnData.copy(fData);						
		}
		return fReturnData;		
		
	}		
	
	//---------------------------------------------------------------
	// <END SECTION>
	//---------------------------------------------------------------

	//---------------------------------------------------------------
	// <INI SECTION>	
	//	Private methods.
	//---------------------------------------------------------------	
	
	/*
	 *  Este método busca la identificación de las fórmulas de una
	 * cadena de texto y las añade a la lista de fórmulas, después de la posición
	 * que ocupa la fórmula actual, con la misma fecha y orden que ésta.
	 * 
	 * strExpr: String con la expresión de una fórmula
	 * lForms: lista de entrada y salida con las fórmulas.			
	 * fData: objeto con los datos de la fórmula origen
	 * index: posición de la fórmula origen en la lista
	 */
	private static void searchFormulas(String strExpr,List lForms,CenBdiFormuladorAuxFormulaData fData, int index) throws CenBusinessRuleException{
		CenBdiFormuladorAuxFormulaData fAux = null;
		
		List vParamExpression = loadParameterFromExpression(strExpr,"f");
		
		int PARAM_SIZE = vParamExpression.size();
		
		//Fórmulas referenciadas en la expresión	
		for(int i=0;i<PARAM_SIZE;i++){
			Long paramExpr = (Long)vParamExpression.get(i);
	
			if(paramExpr != null){

				fAux = new CenBdiFormuladorAuxFormulaData();
				fAux.setCodFor(paramExpr);
				fAux.setFecHorRef(fData.getFecHorRef());
				fAux.setOrder(fData.getOrder());
		
				if(lForms.size() > (index+i+1)){
					lForms.add(index+i+1,fAux);
				}else{
					lForms.add(fAux);					
				}					
			}
		}								
	}

	private static void searchContextMeasures(CenBdiFormuladorAuxFormulaData fData, Map hContextMeasures,
			Map hDateFormulas, Map hDates, List lstMeasures, List lForms,	int index,
			CenRqHeaderData header) throws CenBusinessRuleException {
		
		String strExpr = null;
		
		strExpr = readFormExpresion(fData.getCodFor(), header);
		if(strExpr != null){
			
			_logInstance.info("-- searchContextMeasures: f"+fData.getCodFor()+" --> "+strExpr);
			
			//Buscar las medidas
			searchMeasuresExpression(strExpr, fData.getFecHorRef(), hContextMeasures, lstMeasures, hDates, header);
			
			List vParamExpression = loadParameterFromExpression(strExpr,"pf(",")");
					
			int PARAM_SIZE = vParamExpression.size();
			//Medidas con relación de tiempo	
			for(int i=0;i<PARAM_SIZE;i++){
				String paramExpr = (String)vParamExpression.get(i);
				searchDateMeasuresExpression(paramExpr,fData.getFecHorRef(),
													hContextMeasures,hDateFormulas,lstMeasures,hDates, header);			
					
			}	
						
			searchFormulas(strExpr,lForms,fData,index);
		} 
		
	}

	private static void searchMeasuresExpression(String strExpr,
			Timestamp tsFecHorRef, Map hContextMeasures, List lstMeasures, Map hDates, CenRqHeaderData header) throws CenBusinessRuleException {
		
		CenBdiMeasureReadingsRequestData data = null;
		StringBuffer strKEY = null;

		List vParamExpression = loadParameterFromExpression(strExpr,CenBdiShared.getFormulParameterIdentify());
		
		int PARAM_SIZE = vParamExpression.size();
		//Medidas sin relación de tiempo	
		for(int i=0;i<PARAM_SIZE;i++){
			Long paramExpr = (Long)vParamExpression.get(i);
			
			strKEY = new StringBuffer(0);
			strKEY.append(paramExpr);
			strKEY.append(_SPACE_STRING);
			strKEY.append(SQLLanguageHelper.simpleDateToFullString(tsFecHorRef));									
					
			if(!hContextMeasures.containsKey(strKEY.toString())){
		
				Log.getInstance().trace("Find measurement data for "+paramExpr);
		
				//Se añade a la lista de medidas para invocar al servicio.
				data = getMeasureData(paramExpr.longValue(),tsFecHorRef,hDates, header);
				
				if(data != null){
					lstMeasures.add(data);					
					
					_logInstance.info("-- Added measure 'p"+paramExpr+"' to be searched");
					
				}					
			}							
		}			
		
	}

	private static void searchDateMeasuresExpression(String paramExpr,
			Timestamp tsFecHorRef, Map hContextMeasures, Map hDateFormulas,
			List lstMeasures, Map hDates, CenRqHeaderData header) throws CenBusinessRuleException {
		
		CenBdiMeasureReadingsRequestData data = null;
		StringBuffer strKEY = null;
		String strMeasure = null;
		String sIdFormulaDate = null;
		//Traer la hora completa
		Timestamp ltsFecHorRef = tsFecHorRef;	
		
		int INDEX  = paramExpr.indexOf(",");
		if(INDEX >= 0){
			strMeasure = paramExpr.substring(0,INDEX);
			sIdFormulaDate =  paramExpr.substring(INDEX+1,paramExpr.length());
		}		
		
		if((strMeasure != null)&&(sIdFormulaDate != null)){	
			strKEY = new StringBuffer(0);
			strKEY.append(sIdFormulaDate);
			strKEY.append(_SPACE_STRING);
			strKEY.append(SQLLanguageHelper.simpleDateToFullString(tsFecHorRef));								
				
			// SI la fecha no la he evaluado
			if(hDateFormulas.containsKey(strKEY.toString())){
				ltsFecHorRef = (Timestamp)hDateFormulas.get(strKEY.toString());
			}else{
				ltsFecHorRef = getDate(sIdFormulaDate, tsFecHorRef, header);					
				
				if(ltsFecHorRef != null){
					//Introducir en el hash de fechas las formulas
					hDateFormulas.put(strKEY.toString(),ltsFecHorRef);					
				}
			}					

			//Traer las medidas del hContext
			strKEY = new StringBuffer(0);
			strKEY.append(strMeasure);				
			strKEY.append(_SPACE_STRING);
			strKEY.append(SQLLanguageHelper.simpleDateToFullString(ltsFecHorRef));							
			
			if(!hContextMeasures.containsKey(strKEY.toString())){
				Log.getInstance().trace("Find measurement data for "+strMeasure);
		
				data = getMeasureData(Long.parseLong(strMeasure), ltsFecHorRef, hDates, header);
				
				if(data != null){
					lstMeasures.add(data);	
					_logInstance.info("-- Added measure 'pf"+paramExpr+"' to be searched");
				}										
			}						
		}		
		
	}

	private static String readFormExpresion(long loIdFormula, CenRqHeaderData header) throws CenBusinessRuleException {
		String strExpr = null;
		CenbdtFor pFormula = null;
		
		_logInstance.trace("Find formula data (read) "+loIdFormula);
		
		try {
			pFormula = CenbdtFor.read(header.getConn(), loIdFormula);
		} catch (SQLException e) {
			_logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			String KEY = "ErrorWhileOperatingDatabase";
			String MESSAGE = header.getErrBundle().getString(KEY);
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, "ErrorWhileOperatingDatabase", MESSAGE);
		}	
		
		if(pFormula!=null && !pFormula.isNullDesIdiSql()){		
			strExpr = pFormula.getDesIdiSql();
			strExpr = eraseWhiteSpaces(strExpr);
			strExpr = strExpr.toLowerCase();
	        
			//Dar formato a la expresión para el evaluador
	        strExpr = CenBdiBdmEFEvalFormatString.getInstance().formatEvalSentence(strExpr);			
			return strExpr;
		}
		
		//Si no existe la fórmula lanzar una excepción.
		String KEY = "NoDataFound";
		String MESSAGE = (header.getErrBundle().getString(KEY)
				+" (COD_FOR = " + loIdFormula +")");
		throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, "NoDataFound", MESSAGE);
		
	}

	private static String eraseWhiteSpaces(String strExpr) {
		String strReturn = strExpr;
		for(int index = strReturn.indexOf(_SPACE_STRING);index >= 0;index = strReturn.indexOf(_SPACE_STRING)){
			strReturn = strReturn.substring(0,index) + strReturn.substring(index+1,strReturn.length());
		}			
		return strReturn;
	}	
		
	/*
	 *  Carga en hVariablesParser el valor de las medidas sin relación de tiempo de la expresión.
	 *  Las que ya están en hContextMeasures se toman de ahí; el resto, si booUnloadMea es true,
	 *  se leen del servicio de mediciones y se añaden al contexto, y si no se dejan a infinito.
	 */
	
	private static void getsMeasuresExpression(String strExpr,
			Timestamp tsFecHorRef, Map hContextMeasures, Map hVariablesParser, Map hDates, boolean booUnloadMea, CenRqHeaderData header) throws CenBusinessRuleException {
		//Listas de medidas
		List lstMeasures = new ArrayList(_TAM_INICIAL);
		List lMeasurements = new ArrayList(_TAM_INICIAL);
		
		CenBdiMeasureReadingsRequestData data = null;
		CenBdiFormuladorAuxMeasuresData mData = null;
		StringBuffer strKEY = null;

		List vParamExpression = loadParameterFromExpression(strExpr,CenBdiShared.getFormulParameterIdentify());
		
		int PARAM_SIZE = vParamExpression.size();
		//Medidas sin relación de tiempo	
		for(int i=0;i<PARAM_SIZE;i++){
			Long paramExpr = (Long)vParamExpression.get(i);
			
			strKEY = new StringBuffer(0);
			strKEY.append(paramExpr);
			strKEY.append(_SPACE_STRING);
			strKEY.append(SQLLanguageHelper.simpleDateToFullString(tsFecHorRef));									
					
			if(!hContextMeasures.containsKey(strKEY.toString())){
				
				if(booUnloadMea){
					Log.getInstance().trace("Find measurement data for "+paramExpr);
					//Se añade a la lista de medidas para invocar al servicio.
					data = getMeasureData(paramExpr.longValue(),tsFecHorRef,hDates,header);
					if(data != null){
						lstMeasures.add(data);						
					}				
				}else{
					hVariablesParser.put("p"+paramExpr, new Double(Double.POSITIVE_INFINITY));
				}					
			}else{
				mData = (CenBdiFormuladorAuxMeasuresData)hContextMeasures.get(strKEY.toString());
				if(mData.getValue() == null){
					mData.setValue(new Double(Double.POSITIVE_INFINITY));
				}			
				hVariablesParser.put("p"+paramExpr, mData.getValue());
			}			
		}	
		
		//Si hay medidas		
		int MEASURES_SIZE = lstMeasures.size();
		if (MEASURES_SIZE > 0){
			try {
				_logInstance.trace("CenBdiFormuladorAuxHelper.getsMeasuresExpression - Init getMeasurementsReadings() ...");
	 			lMeasurements = CenBdiMeasureReadingsHelper.getMeasurementReadings(header, (ArrayList)lstMeasures);
				_logInstance.trace("CenBdiFormuladorAuxHelper.getsMeasuresExpression - End getMeasurementsReadings() ...");
				
				//Rellenar el hContext.
				for (int i=0; i < MEASURES_SIZE; i++) { 
					data = (CenBdiMeasureReadingsRequestData)lstMeasures.get(i);
					
					List list = findMeasurement(data.getMeasureCode(),lMeasurements);		
					addMeasurement(data.getMeasureCode(),tsFecHorRef,list,hContextMeasures,hVariablesParser,"p"+data.getMeasureCode());
				}				
			}catch (BusinessRuleException e) {
				e.printStackTrace();
				_logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.getErrorDescription(), e.getErrorDescription());											
			}
		}
	}	

	private static List findMeasurement(long lCodMedida, List lMeasurements) {
		List list = new ArrayList(_TAM_INICIAL);
		long lCodMeasure = 0;
		CenBdiMeasureReadingsValuesData values = null;
		for(int i=0;i<lMeasurements.size();i++){
			values = (CenBdiMeasureReadingsValuesData)lMeasurements.get(i);
			lCodMeasure = values.getMeasureCode();
			if(lCodMeasure == lCodMedida){
				list.add(values);
			}
		}
		return list;
	}

	private static void addMeasurement(long lCodMeasure,Timestamp tsFecHorRef, List lMeasurements, Map hContextMeasures, Map hVariablesParser, String strExpr) {
		CenBdiMeasureReadingsValuesData values = null;
		CenBdiFormuladorAuxMeasuresData mData = null;
		StringBuffer strKEY = null;

		int SIZE = lMeasurements.size();
		if (SIZE > 0){
			for(int i=0;i< SIZE ;i++){
				values = (CenBdiMeasureReadingsValuesData)lMeasurements.get(i);
		
				//Actualizar el contexto de medidas
				mData = new CenBdiFormuladorAuxMeasuresData();
				mData.setCodMeasure(new Long(values.getMeasureCode()));       
				mData.setFecHorRef(values.getMeasureDate());
				if(!values.getValueIsNull()){
					mData.setValue(new Double(values.getValue()));						
				}else{
					mData.setValue(new Double(Double.POSITIVE_INFINITY));
				}			
				
				strKEY = new StringBuffer(_TAM_INICIAL);
				strKEY.append(mData.getCodMeasure());				
				strKEY.append(_SPACE_STRING);
				strKEY.append(SQLLanguageHelper.simpleDateToFullString(mData.getFecHorRef()));				
				
				hContextMeasures.put(strKEY.toString(),mData);									
											
				//Actualizar el contexto de variables
				hVariablesParser.put(strExpr,mData.getValue());					
			}			
		}else{
			//Sin lecturas: actualizar el contexto de medidas con valor infinito
			mData = new CenBdiFormuladorAuxMeasuresData();
			mData.setCodMeasure(new Long(lCodMeasure));       
			mData.setFecHorRef(tsFecHorRef);
			mData.setValue(new Double(Double.POSITIVE_INFINITY));
			
			strKEY = new StringBuffer(_TAM_INICIAL);
			strKEY.append(lCodMeasure);				
			strKEY.append(_SPACE_STRING);
			strKEY.append(SQLLanguageHelper.simpleDateToFullString(tsFecHorRef));				
			
			hContextMeasures.put(strKEY.toString(),mData);									
										
			//Actualizar el contexto de variables
			hVariablesParser.put(strExpr,mData.getValue());				
		}
	}
	/*
	 * DESCRIPCIÓN:
	 * 
	 * 		Este método recupera una lista de parámetros de una expresión. 
	 * 	Esta lista contiene los identificadores numéricos, sin repetir, que siguen a la palabra clave (formato Long).
	 * 
	 * PARAMETROS:
	 * 		strExpression: cadena con una expresión sintáctica. 
	 * 		strSearch:   cadena con la palabra clave para buscar los parámetros.
	 * 
	 * RETORNO:
	 * 		Lista con los identificadores de parámetros de una expresión. (Ej: "p1+p21+x3" con "p" --> [1, 21])...
	 */
	private static List loadParameterFromExpression(String strExpression, String strSearch)  throws CenBusinessRuleException {
     		int index = 0;
     		int NUMCAR = strExpression.length();
     		List vIdParameter = new ArrayList(_TAM_INICIAL);
     		String strParameter = new String();
     		String strCharacter = null;
     		boolean lbNumeric = true;
     		boolean lbFirst = true;
     		
     		Long llIdObject = null;
    	 
     	   
     		while (index < NUMCAR){
     			index= strExpression.indexOf(strSearch,index);
     			if (index >= 0) {
     				lbNumeric = true;		
     				lbFirst = true;
     				
     				index = index + strSearch.length()-1;
     				
     				while ((lbNumeric == true) && ((index+1) < NUMCAR)){
     					index++;
     					strCharacter = strExpression.substring(index,(index+1));
     					
     					try{
     						Integer.parseInt(strCharacter);	
     						lbFirst = false;
     						
     						strParameter = strParameter.concat(strCharacter);
     						  
     						if ((index+1) == NUMCAR){
     							llIdObject = new Long(strParameter);

     							if(!vIdParameter.contains(llIdObject)){
     								vIdParameter.add(llIdObject);
     							}     					      
     						}
     					}
     					catch  (NumberFormatException efe) {
     						//Guardar parámetro
     						if(!lbFirst){
     							llIdObject = new Long(strParameter);

     							if(!vIdParameter.contains(llIdObject)){
     								vIdParameter.add(llIdObject);
     							}     							
     							strParameter = "";
     						}							
     						lbNumeric = false;
     					}															
     				} //While
     			}else{ //index < 0
         				index = NUMCAR;
     			}
     					 			
     		}// while ....
     		return vIdParameter;
     }

	/*
	 * DESCRIPCIÓN:
	 * 
	 * 		Este método recupera una lista de parámetros de una expresión. Recoge todo lo que
	 * 		haya entre la palabra clave de búsqueda y la cadena de final, sin repetir y sin 
	 * 		ningún tratamiento (formato String).
	 * 
	 * PARAMETROS:
	 * 		strExpression: cadena con una expresión sintáctica. 
	 * 		strSearch:   cadena con la palabra clave para buscar los parámetros.
	 * 		sEndSearch:  cadena con la palabra clave para finalizar la búsqueda. 
	 * 
	 * RETORNO:
	 * 		Lista con el contenido de cada aparición. (Ej: "pf(1,2)+pf(3,4)" con "pf(" y ")" --> ["1,2", "3,4"])...
	 */
	private static List loadParameterFromExpression(String strExpression, String strSearch, String sEndSearch)  throws CenBusinessRuleException {
     		int index = 0;
     		List list = new ArrayList(_TAM_INICIAL);
     		String strParameter = new String();
     		String strCharacter = null;
     			     		
     		boolean lbEndSearch = true;				
    	 
     		int NUMCAR = strExpression.length();
     		
     		while (index < NUMCAR){
     			//Buscar la palabra clave.
     			index= strExpression.indexOf(strSearch,index);
     			if (index >= 0) {
     				lbEndSearch = true;		
     				
     				index = index + strSearch.length()-1;
     				
     				while ((lbEndSearch == true) && ((index+1) < NUMCAR)){
     					index++;
     					strCharacter = strExpression.substring(index,(index+1));
     					
	 					if(strCharacter.equals(sEndSearch)){
	 						if(!list.contains(strParameter)){
	 							list.add(strParameter);
	 						}					
	 						strParameter = new String();					
	 						
							lbEndSearch = false;			
	 					}else{
	 						strParameter = strParameter.concat(strCharacter);    						  
	 					}    						    					
     				} //While
     			} else{ //index < 0
         				index = NUMCAR;
     			}     					 			
     		}// while ....
     		return list;     		
     	
	}	
	
	/*
	 * 	Obtiene la información de una medida de la tabla CEN_BDM_MEDIDAS y rellena un objeto 
	 * 	con la información correspondiente para las mediciones en el sistema los servicios.
	 * 		  
	 * 	parámetros:
	 * 		lCodMedida: identificador de la medida en la tabla de medidas
	 * 		tsFecHorRef: fecha de referencia para la medida 		
	 * 	return: 
	 * 		Objeto MeasureReadingRequestData; si no existe la medida se lanza una excepción
	 * 
	 */
	private static final CenBdiMeasureReadingsRequestData getMeasureData(long lCodMedida, Timestamp tsFecHorRef, Map hDates, CenRqHeaderData header) throws  CenBusinessRuleException{
		
		CenBdiMeasureReadingsRequestData data = null;
		CenbdmMedidas measure = null;
		
		try {			
			measure = CenbdmMedidas.read(header.getConn(),lCodMedida);
		}
		catch(SQLException e) {
			_logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			String KEY = "ErrorWhileOperatingDatabase";
			String MESSAGE = String_helper.format(header.getErrBundle().getString(KEY) ,e.getMessage()+"COD_MEDIDA = "+lCodMedida);
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, "ErrorWhileOperatingDatabase", MESSAGE);
		}
		
		//Si no existe la medida recogemos un mensaje de error
		if (measure != null){
			data = new CenBdiMeasureReadingsRequestData();
			data.setMeasureCode(lCodMedida);
				
			calculateDates(hDates, measure, tsFecHorRef, data, header);
			
			return data;				
		}else{
			String KEY = "NoBasicDataForSelectedMeasures";
			String MESSAGE = (header.getErrBundle().getString(KEY)+"COD_MEDIDA = " + lCodMedida);
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, "NoBasicDataForSelectedMeasures", MESSAGE);
		}		
	}

	/*
	 * 	Obtiene la información de una medida de la tabla CEN_BDM_MEDIDAS y rellena un objeto 
	 * 	con la información correspondiente para las mediciones en el sistema los servicios.
	 * 		  
	 * 	parámetros:
	 * 		lCodMedida: identificador de la medida en la tabla de medidas
	 * 		tsFecHorRefIni: fecha de referencia inicial para la medida 		
	 * 		tsFecHorRefFin: fecha de referencia final para la medida
	 * 	return: 
	 * 		Objeto MeasureReadingRequestData; si no existe la medida se lanza una excepción
	 * 
	 */
	private static final CenBdiMeasureReadingsRequestData getMeasureData(long lCodMedida, Timestamp tsFecHorRefIni, 
																							Timestamp tsFecHorRefFin, 
																																		CenRqHeaderData header) throws  CenBusinessRuleException{
		
		CenBdiMeasureReadingsRequestData data = null;
		CenbdmMedidas measure = null;
		
		try {
			measure = CenbdmMedidas.read(header.getConn(),lCodMedida);
		}
		catch(SQLException e) {
			_logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			String KEY = "ErrorWhileOperatingDatabase";
			String MESSAGE = String_helper.format(header.getErrBundle().getString(KEY),e.getMessage()+"COD_MEDIDA = "+lCodMedida);
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, "ErrorWhileOperatingDatabase", MESSAGE);
		}
		
		//Si no existe la medida recogemos un mensaje de error
		if (measure != null){
			data = new CenBdiMeasureReadingsRequestData();
			data.setMeasureCode(lCodMedida);
			data.setIniDate(tsFecHorRefIni);
			data.setEndDate(tsFecHorRefFin);
				
			return data;				
		}else{
			String KEY = "NoBasicDataForSelectedMeasures";
			String MESSAGE = (header.getErrBundle().getString(KEY)+"COD_MEDIDA = " + lCodMedida);
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, "NoBasicDataForSelectedMeasures", MESSAGE);
		}		
	}	

	/*
	 *  Se controla un hash de fechas para saber si ya se ha calculado esa fecha.
	 * 	Se mira en el hash si había sido calculada, si no se calcula truncando la fecha de referencia.
	 *  
	 *  DESCRIPCION: 
	 * 		Si tsFecHorRef contiene 1/12/02 10:00:00 y la medida es diaria
	 * --->	data contendrá [(1/12/02 00:00:00), (1/12/02 23:59:59)]
	 * 	parámetros: 
	 * 		hDates: hash con las fechas de inicio ya calculadas.
	 * 		measure: objeto de la medida.
	 * 		tsFecHorRef: fecha con horario para el cálculo.
	 * 		data: objeto al que se insertan las fechas de inicio y fin.
	 */
	private static final void calculateDates(Map hDates, CenbdmMedidas measure,Timestamp tsFecHorRef, CenBdiMeasureReadingsRequestData data, CenRqHeaderData header) throws CenBusinessRuleException{
		Timestamp tsFecHorIni = null;
		Timestamp tsFecHorFin = null;		
		StringBuffer strKEY = null;		
		long lCodPeriodo = -1;
		
		if(measure.isNullCodPeriodo()){
			lCodPeriodo = Long.parseLong(CenBdiShared.getBDIDailyPeriodicity());
		}else{
			lCodPeriodo = measure.getCodPeriodo();
		}
	
		//Comprobar si la fecha ya se calculó
		strKEY = new StringBuffer(_TAM_INICIAL);
		strKEY.append(lCodPeriodo);				
		strKEY.append(_SPACE_STRING);
		strKEY.append(SQLLanguageHelper.simpleDateToFullString(tsFecHorRef));								
			
		if(hDates.containsKey(strKEY.toString())){
			tsFecHorIni = (Timestamp)hDates.get(strKEY.toString());					
		}
		
		try{			
			//DIARIA
		 	if (lCodPeriodo == Long.parseLong(CenBdiShared.getBDIDailyPeriodicity())){

		 		if(tsFecHorIni == null){
					tsFecHorIni = CenBdiDateFunctionsHelper.truncDate(header,tsFecHorRef,"DD");
		 			hDates.put(strKEY.toString(), tsFecHorIni);		 			
		 		}			     
		 		tsFecHorFin = CenBdiDateFunctionsHelper.moveDate(tsFecHorIni, 0, 0, 1, 0, 0, -1);
			}//ANUAL
		 	else if (lCodPeriodo == Long.parseLong(CenBdiShared.getBDIAnnualPeriodicity())){

		 		if(tsFecHorIni == null){
					tsFecHorIni = CenBdiDateFunctionsHelper.truncDate(header,tsFecHorRef,"YYYY");
		 			hDates.put(strKEY.toString(), tsFecHorIni);		 			
		 		}			     
		 		tsFecHorFin = CenBdiDateFunctionsHelper.moveDate(tsFecHorIni, 1, 0, 0, 0, 0, -1);
			}//MENSUAL
		 	else if (lCodPeriodo == Long.parseLong(CenBdiShared.getBDIMonthlyPeriodicity())) {           
				
		 		if(tsFecHorIni == null){
		 			tsFecHorIni = CenBdiDateFunctionsHelper.truncDate(header,tsFecHorRef,"MM");
		 			hDates.put(strKEY.toString(), tsFecHorIni);		 			
		 		}			     
		 		tsFecHorFin = CenBdiDateFunctionsHelper.moveDate(tsFecHorIni, 0, 1, 0, 0, 0, -1);			 				
			}//HORARIA
		 	else if(lCodPeriodo == Long.parseLong(CenBdiShared.getBDIHourlyPeriodicity())){           
				
		 		if(tsFecHorIni == null){
					tsFecHorIni = CenBdiDateFunctionsHelper.truncDate(header,tsFecHorRef,"HH24");
		 			hDates.put(strKEY.toString(), tsFecHorIni);				     			
		 		}			     
		 		tsFecHorFin = CenBdiDateFunctionsHelper.moveDate(tsFecHorIni, 0, 0, 0, 1, 0, -1);
			}//POR MINUTOS
		 	else if(lCodPeriodo == Long.parseLong(CenBdiShared.getBDIMinutelyPeriodicity())){
		 		if(tsFecHorIni == null){
		 			tsFecHorIni = CenBdiDateFunctionsHelper.truncDate(header,tsFecHorRef,"MI");
					hDates.put(strKEY.toString(), tsFecHorIni);				     			
		 		}			     
		 		tsFecHorFin = CenBdiDateFunctionsHelper.moveDate(tsFecHorIni, 0, 0, 0, 0, 1, -1);
			}else{
		 		if(tsFecHorIni == null){
		 			tsFecHorIni = CenBdiDateFunctionsHelper.truncDate(header,tsFecHorRef,"DD");
					hDates.put(strKEY.toString(), tsFecHorIni);				     			
				}	
		 		tsFecHorFin = CenBdiDateFunctionsHelper.moveDate(tsFecHorIni, 0, 0, 1, 0, 0, -1);
		 	}		
		}catch(NumberFormatException nfe){
			_logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + nfe.toString() + "]");
			String KEY = "CantConvertFromString2Integer";
			String MESSAGE = header.getErrBundle().getString(KEY);
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, "CantConvertFromString2Integer", MESSAGE);
		} catch (BusinessRuleException e) {
			e.printStackTrace();
			_logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.getErrorDescription(), e.getErrorDescription());											
		}
									
		data.setIniDate(tsFecHorIni);
		data.setEndDate(tsFecHorFin);		
	} 	

	/*
	 * 	Si paramExpr contiene "241,20" (de pf(241,20)), 241 es la medida y 20 el identificador
	 * 	de la fórmula que devuelve la fecha.
	 * 	Carga en hVariablesParser el valor de la medida en esa fecha, tomándolo del contexto
	 * 	o, si booUnloadMea es true, leyéndolo del servicio de mediciones.
	 * 
	 */
	private static void getsDateMeasuresExpression(String paramExpr,
			Timestamp tsFecHorRef, Map hContextMeasures, Map hVariablesParser,
			Map hDateFormulas, Map hDates, boolean booUnloadMea, CenRqHeaderData header) throws CenBusinessRuleException {
		//Listas de medidas
		List lstMeasures = new ArrayList(_TAM_INICIAL);
		List lMeasurements = new ArrayList(_TAM_INICIAL);	
		
		CenBdiMeasureReadingsRequestData data = null;
		CenBdiFormuladorAuxMeasuresData mData = null;
		StringBuffer strKEY = null;
		String strMeasure = null;
		String sIdFormulaDate = null;
		//Traer la hora completa
		Timestamp ltsFecHorRef = tsFecHorRef;	
		
		int INDEX  = paramExpr.indexOf(",");
		if(INDEX >= 0){
			strMeasure = paramExpr.substring(0,INDEX);
			sIdFormulaDate =  paramExpr.substring(INDEX+1,paramExpr.length());
		}		
		
		if((strMeasure != null)&&(sIdFormulaDate != null)){	
			strKEY = new StringBuffer(0);
			strKEY.append(sIdFormulaDate);
			strKEY.append(_SPACE_STRING);
			strKEY.append(SQLLanguageHelper.simpleDateToFullString(tsFecHorRef));								
				
			// SI la fecha no la he evaluado
			if(hDateFormulas.containsKey(strKEY.toString())){
				ltsFecHorRef = (Timestamp)hDateFormulas.get(strKEY.toString());
			}else{
				ltsFecHorRef = getDate(sIdFormulaDate, tsFecHorRef, header);					
				
				if(ltsFecHorRef != null){
					//Introducir en el hash de fechas las formulas
					hDateFormulas.put(strKEY.toString(),ltsFecHorRef);					
				}
			}					

			//Traer las medidas del hContext
			strKEY = new StringBuffer(0);
			strKEY.append(strMeasure);				
			strKEY.append(_SPACE_STRING);
			strKEY.append(SQLLanguageHelper.simpleDateToFullString(ltsFecHorRef));							
			
			if(hContextMeasures.containsKey(strKEY.toString())){
				mData = (CenBdiFormuladorAuxMeasuresData)hContextMeasures.get(strKEY.toString());		
				if(mData != null){
					if(mData.getValue() == null){
						mData.setValue(new Double(Double.POSITIVE_INFINITY));
					}			
					hVariablesParser.put("pf("+paramExpr+")", mData.getValue());					
				}				
			}else{
				if(booUnloadMea){
					data = getMeasureData(Long.parseLong(strMeasure), ltsFecHorRef, hDates, header);
					if(data != null){
						lstMeasures.add(data);						
					}					
				}else{
					hVariablesParser.put("pf("+paramExpr+")", new Double(Double.POSITIVE_INFINITY));
				}							
			}					
		}	
		int MEASURES_SIZE = lstMeasures.size();
		
		if (lstMeasures.size() > 0){
			try {
				_logInstance.trace("CenBdiFormuladorAuxHelper.getsDateMeasuresExpression - Init getMeasurementsReadings() ...");
	 			lMeasurements = CenBdiMeasureReadingsHelper.getMeasurementReadings(header, (ArrayList)lstMeasures);
				_logInstance.trace("CenBdiFormuladorAuxHelper.getsDateMeasuresExpression - End getMeasurementsReadings() ...");

				//Rellenar el hContext.
				for (int i=0; i < MEASURES_SIZE; i++) { 
					data = (CenBdiMeasureReadingsRequestData)lstMeasures.get(i);
					
					List list = findMeasurement(data.getMeasureCode(),lMeasurements);		
					addMeasurement(data.getMeasureCode(),ltsFecHorRef,list,hContextMeasures,hVariablesParser,"pf("+paramExpr+")");
				}
			}catch (BusinessRuleException e) {
				e.printStackTrace();
				_logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.getErrorDescription(), e.getErrorDescription());											
			} 
		}			
	}

	/*
	 *  Este método calcula la fecha que devuelve una fórmula de fecha, sustituyendo en ella
	 *  la fecha actual por la de referencia. Si no se puede calcular se devuelve la de referencia.
	 * 
	 */
	private static Timestamp getDate(String sIdFormulaDate,Timestamp tsFecHorRef, CenRqHeaderData header) throws CenBusinessRuleException {
		CenbdtFor pCenbdtFor = null;
		Timestamp tsFecHorResult = tsFecHorRef;	
	
		try {
			pCenbdtFor = CenbdtFor.read(header.getConn(),Long.parseLong(sIdFormulaDate));						
			
			if(pCenbdtFor != null){
				String strFormExp = pCenbdtFor.getDesIdiSql();				
				String strParamName = CenBdiRefCodParamHelper.getRefCodeParam(header.getConn(),_COD_CLAVE_FECHA_ACTUAL,header.getLanguage().getLanguageCode(), header.getCountry().getCountryCode()); 
				int INDEX = strFormExp.indexOf(strParamName);
				
				if(INDEX >= 0){
					StringBuffer sTemp = new StringBuffer(strFormExp);
						
					sTemp.replace(INDEX, INDEX+strParamName.length(), "TO_DATE('" + SQLLanguageHelper.simpleDateToFullString(tsFecHorRef) + "','yyyy-MM-dd HH24:mi:ss')");
						
					strFormExp = "SELECT "+ sTemp.toString() + " FROM DUAL";
						
					List lResult = DynamicQueryObject.executeTempSentence(header.getConn(), strFormExp, false);
						
					if(lResult.size() > 0){
						RegOutBD temp = (RegOutBD)lResult.get(0);
						if(temp != null){
							String strTemp = temp.getString();
								
							if(strTemp != null){
						    	SimpleDateFormat fmtTimestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						    	tsFecHorResult =  new Timestamp(fmtTimestampFormat.parse(strTemp).getTime());																	
							}
						}
					}    						    													
				}
			}
									
		}catch(SQLException e) {
			_logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			String KEY = "ErrorWhileOperatingDatabase";
			String MESSAGE = String_helper.format(header.getErrBundle().getString(KEY),e.getMessage());
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, "ErrorWhileOperatingDatabase", MESSAGE);
		}catch (ParseException pe) {
			_logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + pe.toString() + "]");
			String KEY = "ErrorDateFormat";
			String MESSAGE = header.getErrBundle().getString(KEY);
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, "ErrorDateFormat", MESSAGE);
		} catch (BusinessRuleException e) {
			e.printStackTrace();
			_logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.getErrorDescription(), e.getErrorDescription());											
		}

		return tsFecHorResult;									
	}

	/*
	 * 	Si paramExpr contiene "241,20,18" (de acum(241,20,18)), 241 es la medida y 20 y 18
	 * 	los identificadores de las fórmulas de fecha inicial y final.
	 * 	Carga en hVariablesParser la suma de las lecturas de la medida entre ambas fechas.
	 * 
	 */
	private static void getsAcumExpression(String paramExpr, Timestamp tsFecHorRef, Map hContextMeasures, Map hVariablesParser, Map hDateFormulas, CenRqHeaderData header) throws CenBusinessRuleException {
		
		List lstMeasures = new ArrayList(_TAM_INICIAL);
		List lMeasurements = new ArrayList(_TAM_INICIAL);	

		CenBdiMeasureReadingsRequestData data = null;
		CenBdiMeasureReadingsValuesData values = null;
		CenBdiFormuladorAuxMeasuresData mData = null;

		StringBuffer strKEY = null;
		String strMeasure = null;
		String sIdFormulaDateIni = null;
		String sIdFormulaDateFin = null;
	
		String strParamExprAux = null;
		//Traer la hora completa
		Timestamp ltsFecHorRefIni = tsFecHorRef;
		Timestamp ltsFecHorRefFin = tsFecHorRef;
		
		int INDEX  = paramExpr.indexOf(",");
		if(INDEX >= 0){
			strMeasure = paramExpr.substring(0,INDEX);
			strParamExprAux = paramExpr.substring(INDEX+1,paramExpr.length());

			int INDEX_PARAM  = strParamExprAux.indexOf(",");
			if(INDEX_PARAM >= 0){
				sIdFormulaDateIni = strParamExprAux.substring(0,INDEX_PARAM);
				sIdFormulaDateFin =  strParamExprAux.substring(INDEX_PARAM+1,strParamExprAux.length());							
			}
		}		
		
		if((strMeasure != null)&&(sIdFormulaDateIni != null)&&(sIdFormulaDateFin != null)){	
			strKEY = new StringBuffer(0);
			strKEY.append(sIdFormulaDateIni);
			strKEY.append(_SPACE_STRING);
			strKEY.append(SQLLanguageHelper.simpleDateToFullString(tsFecHorRef));								
				
			// SI la fecha no la he evaluado
			if(hDateFormulas.containsKey(strKEY.toString())){
				ltsFecHorRefIni = (Timestamp)hDateFormulas.get(strKEY.toString());
			}else{
				ltsFecHorRefIni = getDate(sIdFormulaDateIni, tsFecHorRef, header);					
				if(ltsFecHorRefIni != null){
					//Introducir en el hash de fechas las formulas
					hDateFormulas.put(strKEY.toString(),ltsFecHorRefIni);					
				}
			}					

			strKEY = new StringBuffer(0);
			strKEY.append(sIdFormulaDateFin);
			strKEY.append(_SPACE_STRING);
			strKEY.append(SQLLanguageHelper.simpleDateToFullString(tsFecHorRef));								
				
			// SI la fecha no la he evaluado
			if(hDateFormulas.containsKey(strKEY.toString())){
				ltsFecHorRefFin = (Timestamp)hDateFormulas.get(strKEY.toString());
			}else{
				ltsFecHorRefFin = getDate(sIdFormulaDateFin, tsFecHorRef, header);					
				if(ltsFecHorRefFin != null){
					//Introducir en el hash de fechas las formulas
					hDateFormulas.put(strKEY.toString(),ltsFecHorRefFin);					
				}
			}					

			//Traer las medidas del hContext
			strKEY = new StringBuffer(0);
			strKEY.append(strMeasure);				
			strKEY.append(_SPACE_STRING);
			strKEY.append(SQLLanguageHelper.simpleDateToFullString(ltsFecHorRefIni));							
			strKEY.append(_SPACE_STRING);
			strKEY.append(SQLLanguageHelper.simpleDateToFullString(ltsFecHorRefFin));							
			
			if(hContextMeasures.containsKey(strKEY.toString())){
				mData = (CenBdiFormuladorAuxMeasuresData)hContextMeasures.get(strKEY.toString());		
				if(mData != null){
					if(mData.getValue() == null){
						mData.setValue(new Double(Double.POSITIVE_INFINITY));
					}			
					hVariablesParser.put("acum("+paramExpr+")", mData.getValue());					
				}				
			}else{
				data = getMeasureData(Long.parseLong(strMeasure), ltsFecHorRefIni, ltsFecHorRefFin, header);
				if(data != null){
					lstMeasures.add(data);						
				}								
			}					
		}	

			
		if (lstMeasures.size() > 0){
			try {
				lMeasurements = CenBdiMeasureReadingsHelper.getMeasurementReadings(header, (ArrayList)lstMeasures);
				
				double dMeasureValue = 0;
	
				int MEASUREMENTS_SIZE = lMeasurements.size();

				//Acumular las lecturas.
				for (int i=0; i < MEASUREMENTS_SIZE; i++) { 
					values = (CenBdiMeasureReadingsValuesData)lMeasurements.get(i);
					
					if(!values.getValueIsNull()){
						dMeasureValue += values.getValue();
					}
				}				
	
				//Actualizar el contexto de medidas
				mData = new CenBdiFormuladorAuxMeasuresData();
				mData.setCodMeasure(Long.valueOf(strMeasure));       
				mData.setFecHorRef(ltsFecHorRefIni);
				mData.setFecHorRefEnd(ltsFecHorRefFin);
								
				if(MEASUREMENTS_SIZE == 0){
					mData.setValue(new Double(Double.POSITIVE_INFINITY));
				}else{
					mData.setValue(new Double(dMeasureValue));					
				}			
				
				strKEY = new StringBuffer(_TAM_INICIAL);
				strKEY.append(mData.getCodMeasure());				
				strKEY.append(_SPACE_STRING);
				strKEY.append(SQLLanguageHelper.simpleDateToFullString(ltsFecHorRefIni));				
				strKEY.append(_SPACE_STRING);
				strKEY.append(SQLLanguageHelper.simpleDateToFullString(ltsFecHorRefFin));				

			
				hContextMeasures.put(strKEY.toString(),mData);									
											
				//Actualizar el contexto de variables
				hVariablesParser.put("acum("+paramExpr+")",mData.getValue());							
	
			}catch (BusinessRuleException e) {
				e.printStackTrace();
				_logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.getErrorDescription(), e.getErrorDescription());											
			} 
		}			
	}	

	//---------------------------------------------------------------
	//	Evaluación de una expresión, introduce las variables del hashtable.
	//	devuelve el valor de la expresión, o null si es nulo o infinito.
	//---------------------------------------------------------------
	private static Double evaluateExpression(String strExpr, Map hVariablesParser, CenRqHeaderData header) throws CenBusinessRuleException{
		JEP parser = new JEP();	
		Double ld_value       = null;
		String hashKey = null;
		Object hashValue = null;
		List vecValues = new ArrayList(_TAM_INICIAL);
		Iterator keys = null;

		//Common desired settings.
		parser.addStandardFunctions();
		parser.addStandardConstants();
		parser.addOPEFunctions();
	
		//Undeclared symbols are not automatically added to the symbol table.
		parser.setAllowUndeclared(false);
	
		
		//--------------------------------------------------	
		//	Add the symbols first. Setting a value for every symbol.
		//--------------------------------------------------
		int VARIABLES_SIZE = hVariablesParser.size();
		if(VARIABLES_SIZE > 0){
	    	keys = hVariablesParser.keySet().iterator();
    		while(keys.hasNext()) {
		    	hashKey = (String)keys.next();
		    	hashValue = hVariablesParser.get(hashKey);	
		    			    			    			    	
		    	if(hashValue == null){
			    	hashValue = new Double(Double.POSITIVE_INFINITY);
		    	}			    	
		    	nullControl(hashValue,vecValues);
		    	if(vecValues.size() > 0){
		    		hashValue = vecValues.get(0);
		    	}

				parser.addVariableAsObject(hashKey,hashValue); 					
	    	} //End while
      	}
	       
        //Set the function.
		parser.addFunction("round", new Round(header));
		// Función que devuelve si es el primer día del mes!!
		parser.addFunction("esprimerdiames", new IsFirstDayMonth(parser.getSymbolTable()));
		// Función que devuelve si es el primer día del año!!
		parser.addFunction("esprimerdiaanio", new IsFirstDayYear(parser.getSymbolTable()));
		// Función que devuelve el valor de las medidas.
		parser.addFunction("pf", new MeasureDate(parser.getSymbolTable()));
		// Función que devuelve el valor de los tipos de contexto.
		parser.addFunction("ct", new CTNodeDate(parser.getSymbolTable()));
		// Función que realiza interpolaciones.
		parser.addFunction("interpolation", new Interpolation(parser.getSymbolTable(), header));
		// Función que realiza acumulaciones.
		parser.addFunction("acum", new MeasureAccumulated(parser.getSymbolTable()));
		// Función que evalua una expresión.
		parser.addFunction("eval", new Eval(parser.getSymbolTable()));
		// Función que devuelve si un dato es null.
		parser.addFunction("isnull", new IsNull(parser.getSymbolTable()));
                    	     	     	    		
		if(!strExpr.equals(_NULL_STRING)){
			parser.parseExpression(strExpr);				

			if (parser.hasError()) {
				_logInstance.trace("¬¬ No se ha encontrado el dato.");
				
				String KEY = "NoDataFound";
				String MESSAGE = (header.getErrBundle().getString(KEY) + " " +
										strExpr	+" " + parser.getErrorInfo());
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, "NoDataFound",MESSAGE);
			}
			else{		
				ld_value = parser.getValue();		
				    		
				_logInstance.trace("¬¬ Se obtiene el valor: "+ld_value);
				if(ld_value!= null && (ld_value.equals(new Double(CenBdiBdmEFShared.getEvaluatorCodeNull())) || ld_value.doubleValue() == Double.POSITIVE_INFINITY || 
														     ld_value.doubleValue() == Double.NEGATIVE_INFINITY || ld_value.isNaN())){
	    						_logInstance.trace("¬¬ El valor es null ó INFINITO. Valor --> "+ld_value.doubleValue());
	    						ld_value = null;
				}																						
			}			
		}
														
		return ld_value;					
	}
	
	//---------------------------------------------------------------
	//  Control de los datos nulls.
	//---------------------------------------------------------------
	private static void nullControl(Object value, List vecValue) throws CenBusinessRuleException{				
		if (value instanceof String){
			if(value.equals("null")){
				if (vecValue.size() == 0){
					vecValue.add(new Double(Double.POSITIVE_INFINITY));
				}else{
					vecValue.set(0,new Double(Double.POSITIVE_INFINITY));					
				}
			}else {
				if (vecValue.size() == 0){
					vecValue.add(value);
				}else{
					vecValue.set(0,value);					
				}    									 
			}
		}else{
			if (vecValue.size() == 0){
				vecValue.add(value);
			}else{
				vecValue.set(0,value);					
			}							    				
		}
	}		
	
	//---------------------------------------------------------------
	//	Obtener las formulas de una expresión.
	//	1.- Buscar en el hContextFormulas el valor de la fórmula, si se encuentra se toma
	//		de ahí dado que ya se encontraba en el contexto.
	//	2.- Si no se encontró hay que calcularla.
	//  3.- Se cargan los datos calculados en hVariablesParser.
	//---------------------------------------------------------------
	private static void getsFormulasExpression(String strExpr,
			Timestamp tsFecHorRef, Map hContextParameters,
			Map hContextMeasures, Map hContextTC, Map hContextFormulas,
			Map hVariablesParser, CenRqHeaderData header) throws CenBusinessRuleException{
		StringBuffer strKEY = null;
		CenBdiFormuladorAuxFormulaData fData = null;
				
		List vParamExpression = loadParameterFromExpression(strExpr,"f");
		
		int PARAM_SIZE = vParamExpression.size();
		
		//Búsqueda del valor de la fórmula	
		for(int i=0;i<PARAM_SIZE;i++){
			Long paramExpr = (Long)vParamExpression.get(i);

			strKEY = new StringBuffer(_TAM_INICIAL);
			strKEY.append(paramExpr);				
			strKEY.append(_SPACE_STRING);
			strKEY.append(SQLLanguageHelper.simpleDateToFullString(tsFecHorRef));				
				
			//No se encuentra en el contexto.
			if(!hContextFormulas.containsKey(strKEY.toString())){
				//Calcular la formula.
				fData = new CenBdiFormuladorAuxFormulaData();
				
				fData.setCodFor(paramExpr);
				fData.setFecHorRef(tsFecHorRef);		
				
				fData = evalFormula(fData,hContextParameters,hContextMeasures,hContextTC,hContextFormulas,hVariablesParser,header);							
			}else{ //SI se encuentra en el contexto
				fData = (CenBdiFormuladorAuxFormulaData)hContextFormulas.get(strKEY.toString());				
			}				
			
			if(fData != null){
				if(fData.getValue() == null){
					fData.setValue(new Double(Double.POSITIVE_INFINITY));
				}								
								
				hVariablesParser.put("f"+fData.getCodFor(),fData.getValue());					
			}	
	
			
							
		}
	}	


	//---------------------------------------------------------------
	//	Obtener el valor de cada parámetro
	//---------------------------------------------------------------
	private static void getsParamExpression(String strExpr,Timestamp tsFecHorRef, Map hContextParameters, Map hVariablesParser, CenRqHeaderData header) throws CenBusinessRuleException{
		StringBuffer strKEY = null;
		CenBdiFormuladorAuxParametersData pData = null;
		
		List vParamExpression = loadParameterFromExpression(strExpr,"x");
		
		int PARAM_SIZE = vParamExpression.size();
		
		//Búsqueda del valor de los parámetros.	
		for(int i=0;i<PARAM_SIZE;i++){

			Long paramExpr = (Long)vParamExpression.get(i);

			strKEY = new StringBuffer(0);
			strKEY.append('x');
			strKEY.append(paramExpr);				
			strKEY.append(_SPACE_STRING);
			strKEY.append(SQLLanguageHelper.simpleDateToFullString(tsFecHorRef));				
				
			if(!hContextParameters.containsKey(strKEY.toString())){	
				String KEY = "MissingMandatoryFieldInRequestXML";
				String MESSAGE = header.getErrBundle().getString(KEY)+" parameter.cod_parameter="+paramExpr; 				
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, "MissingMandatoryFieldInRequestXML", MESSAGE);
			}
			
			pData = (CenBdiFormuladorAuxParametersData)hContextParameters.get(strKEY.toString());		
									
			if(pData != null){
				if(pData.getValue() == null){
					pData.setValue(new Double(Double.POSITIVE_INFINITY));
				}			
				hVariablesParser.put("x"+pData.getCodParameter(),pData.getValue());					
			}							
		}
	}		

	
	//---------------------------------------------------------------
	//	Obtener el valor de los tipos de contexto.... 
	// 		Parámetros:
	//		1.- Identificador de Tipo resto.
	//		2.- Secuencial inventario
	//	Miramos en el hash si existe el elemento solicitado para esa fecha de referencia.
	// si está solo lo cogemos del hash, si no lo consultamos y lo almacenamos para otras consultas
	//--------------------------------------------------------------- 
	private static void getsCTExpression(String strExpr,Timestamp tsFecHorRef, Map hContextTC, Map hVariablesParser, CenRqHeaderData header) throws CenBusinessRuleException{
		StringBuffer strKEY = null;
		CenBdiFormuladorAuxTCData pData = null;
	
		List vParamExpression = loadParameterFromExpression(strExpr,"ct(",")");
		
		int PARAM_SIZE = vParamExpression.size();
		
		//Búsqueda del valor de los tipos de contexto.	
		for(int i=0;i<PARAM_SIZE;i++){

			String paramExpr = (String)vParamExpression.get(i);

		int index;
	
		String strIdTipoResto = null;
		String strIdSecInv = null;
		String strExprTemp = paramExpr;
	
			index = strExprTemp.indexOf(",");
			if(index >= 0)
			{
				strIdTipoResto = strExprTemp.substring(0,index);
				strExprTemp = strExprTemp.substring(index+1,strExprTemp.length());
				
			}
			
			index = strExprTemp.indexOf(",");
			if(index >= 0)
			{
				strIdSecInv = strExprTemp.substring(0,index);
				
			}

			strKEY = new StringBuffer(0);
			strKEY.append(strIdTipoResto);				
			strKEY.append(_SPACE_STRING);
			strKEY.append(strIdSecInv);				
			strKEY.append(_SPACE_STRING);
			strKEY.append(SQLLanguageHelper.simpleDateToFullString(tsFecHorRef));				
				
			if(hContextTC.containsKey(strKEY.toString())){	
				pData = (CenBdiFormuladorAuxTCData)hContextTC.get(strKEY.toString());		
			}else{
				pData = getsCTofBD(strIdTipoResto, strIdSecInv, tsFecHorRef, header);
				if(pData != null){
					hContextTC.put(strKEY.toString(),pData);
				}				
			}						 
										
			if(pData != null){
				if(pData.getValue() == null){
					pData.setValue(new Double(Double.POSITIVE_INFINITY));
				}			
				hVariablesParser.put("ct("+paramExpr+")",pData.getValue());					
			}							
		}
	}		

	
	private static CenBdiFormuladorAuxTCData getsCTofBD(String strIdTipoResto,
			String strIdSecInv, Timestamp tsFecHorRef, CenRqHeaderData header) throws CenBusinessRuleException {
		CenBdiFormuladorAuxTCData pData = new CenBdiFormuladorAuxTCData();
		StringBuffer strQuery = new StringBuffer(_TAM_INICIAL);
		String strSecInvValue = null;
		String strTipoRestoValue = null;
		
		try {
			strSecInvValue = toNumericLiteral(strIdSecInv);
			strTipoRestoValue = toNumericLiteral(strIdTipoResto);
		} catch(NumberFormatException nfe) {
			_logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + nfe.toString() + "]");
			String KEY = "CantConvertFromString2Integer";
			String MESSAGE = header.getErrBundle().getString(KEY);
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, "CantConvertFromString2Integer", MESSAGE);
		}
		
		strQuery.append("ID_SECUENCIAL_INVENTARIO = ");
		strQuery.append(strSecInvValue);
		strQuery.append(" AND ");
		strQuery.append("ID_TIPO_RESTO = ");
		strQuery.append(strTipoRestoValue);       		
		strQuery.append(" AND ");                                                                                                                                        					
		strQuery.append("FEC_HOR_CAMBIO <= TO_DATE('");
		strQuery.append(SQLLanguageHelper.simpleDateToFullString(tsFecHorRef));
		strQuery.append("', 'yyyy-mm-dd hh24:mi:ss')");
		
		try {
			List list = CenbdeHistoricoVcaracTipo.search(header.getConn(), strQuery.toString(),"FEC_HOR_CAMBIO DESC");
			if (list.size() > 0) {
				CenbdeHistoricoVcaracTipo pVcaracTipo = (CenbdeHistoricoVcaracTipo) list.get(0);
			    if(pVcaracTipo!= null){
					pData.setIdTipoResto(new Long(pVcaracTipo.getIdTipoResto()));
					pData.setIdSecInventary(new Long(pVcaracTipo.getIdSecuencialInventario()));
					pData.setFecHorRef(tsFecHorRef);
					pData.setValue(pVcaracTipo.getValorCaracteristica());				    	
				}				
			} 		
		
		}catch(SQLException e) {
			_logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			String KEY = "ErrorWhileOperatingDatabase";
			String MESSAGE = String_helper.format(header.getErrBundle().getString(KEY),e.getMessage());
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, "ErrorWhileOperatingDatabase", MESSAGE);
		}
		
		return pData;
	}

	/*
	 * Devuelve el literal numérico de un identificador, o "null" si no hay identificador.
	 */
	private static String toNumericLiteral(String strValue) throws NumberFormatException {
		if(strValue == null){
			return _NULL_STRING;
		}
		return String.valueOf(Long.parseLong(strValue.trim()));
	}

	/*
	 * Hace la prueba de si el número de día es 01
	 */
	private static void getsFirstDayOfMonth(String strExpr,Timestamp tsFecHorRef, Map hDateFormulas, Map hVariablesParser, CenRqHeaderData header) throws CenBusinessRuleException{
		StringBuffer strKEY = null;
		//Traer la hora completa
		Timestamp ltsFecHorRef = null;
		String strFormExp = null;
		
		List vParamExpression = loadParameterFromExpression(strExpr,"esprimerdiames(",")");
		
		int PARAM_SIZE = vParamExpression.size();
		
		//Búsqueda del valor de los parámetros.	
		for(int i=0;i<PARAM_SIZE;i++){
			String sIdFormulaDate = (String)vParamExpression.get(i);
			
			strKEY = new StringBuffer(0);
			strKEY.append(sIdFormulaDate);
			strKEY.append(_SPACE_STRING);
			strKEY.append(SQLLanguageHelper.simpleDateToFullString(tsFecHorRef));								
				
			// SI la fecha no la he evaluado
			if(hDateFormulas.containsKey(strKEY.toString())){
				ltsFecHorRef = (Timestamp)hDateFormulas.get(strKEY.toString());
			}else{
				ltsFecHorRef = getDate(sIdFormulaDate, tsFecHorRef, header);					
				
				if(ltsFecHorRef != null){
					//Introducir en el hash de fechas las formulas
					hDateFormulas.put(strKEY.toString(),ltsFecHorRef);					
				}
			}					
		
		
			StringBuffer sTemp = new StringBuffer();
			
			sTemp.append("DECODE ( TO_CHAR( TO_DATE('" + 
						 SQLLanguageHelper.simpleDateToFullString(ltsFecHorRef) 
						 	+ "','yyyy-MM-dd HH24:mi:ss'), 'dd') , '01', 1, 0)");
				
			strFormExp = "SELECT "+ sTemp.toString() + " FROM DUAL";
				
			try {
				List lResult = DynamicQueryObject.executeTempSentence(header.getConn(), strFormExp, false);
				
				if(lResult.size() > 0){
					RegOutBD temp = (RegOutBD)lResult.get(0);
					if(temp != null){
						Double doResult = new Double(temp.getString());
						hVariablesParser.put("esprimerdiames("+sIdFormulaDate+")",doResult);					
					}
				}    
			}catch(SQLException e) {
				_logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
				String KEY = "ErrorWhileOperatingDatabase";
				String MESSAGE = String_helper.format(header.getErrBundle().getString(KEY),e.getMessage());
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, "ErrorWhileOperatingDatabase", MESSAGE);
			} catch (BusinessRuleException e) {
				e.printStackTrace();
				_logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.getErrorDescription(), e.getErrorDescription());											
			}
			
		}
		
		
	}

	/*
	 * Hace la prueba de si el mes y día es 0101
	 */
	private static void getsFirstDayOfYear(String strExpr,Timestamp tsFecHorRef, Map hDateFormulas,Map hVariablesParser, CenRqHeaderData header) throws CenBusinessRuleException{
		StringBuffer strKEY = null;
		//Traer la hora completa
		Timestamp ltsFecHorRef = null;
		String strFormExp = null;
		
		List vParamExpression = loadParameterFromExpression(strExpr,"esprimerdiaanio(",")");
		
		int PARAM_SIZE = vParamExpression.size();
		
		//Búsqueda del valor de los parámetros.	
		for(int i=0;i<PARAM_SIZE;i++){
			String sIdFormulaDate = (String)vParamExpression.get(i);
			
			strKEY = new StringBuffer(0);
			strKEY.append(sIdFormulaDate);
			strKEY.append(_SPACE_STRING);
			strKEY.append(SQLLanguageHelper.simpleDateToFullString(tsFecHorRef));								
				
			// SI la fecha no la he evaluado
			if(hDateFormulas.containsKey(strKEY.toString())){
				ltsFecHorRef = (Timestamp)hDateFormulas.get(strKEY.toString());
			}else{
				ltsFecHorRef = getDate(sIdFormulaDate, tsFecHorRef, header);					
				
				if(ltsFecHorRef != null){
					//Introducir en el hash de fechas las formulas
					hDateFormulas.put(strKEY.toString(),ltsFecHorRef);					
				}
			}					
		
		
			StringBuffer sTemp = new StringBuffer();
			
			sTemp.append("DECODE ( TO_CHAR( TO_DATE('" + 
						 SQLLanguageHelper.simpleDateToFullString(ltsFecHorRef) 
						 	+ "','yyyy-MM-dd HH24:mi:ss'), 'mmdd') , '0101', 1, 0)");
				
			strFormExp = "SELECT "+ sTemp.toString() + " FROM DUAL";
				
			try {
				List lResult = DynamicQueryObject.executeTempSentence(header.getConn(), strFormExp, false);
				
				if(lResult.size() > 0){
					RegOutBD temp = (RegOutBD)lResult.get(0);
					if(temp != null){
						Double doResult = new Double(temp.getString());
						hVariablesParser.put("esprimerdiaanio("+sIdFormulaDate+")",doResult);					
					}
				}    
			}catch(SQLException e) {
				_logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
				String KEY = "ErrorWhileOperatingDatabase";
				String MESSAGE = String_helper.format(header.getErrBundle().getString(KEY),e.getMessage());
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, "ErrorWhileOperatingDatabase", MESSAGE);
			} catch (BusinessRuleException e) {
				e.printStackTrace();
				_logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.getErrorDescription(), e.getErrorDescription());											
			}
			
		}		
	}	

    /**
	 * Log from BDI
    */
	private static Log _logInstance = Log.getInstance();
		
	//---------------------------------------------------------------
	// <END SECTION>
	//---------------------------------------------------------------
}
