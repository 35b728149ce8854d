package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiReportGenericRowData;
import com.cydenex.ocen.bdi.comun.domain.CenBdiReportGenericValues;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.evaluator.JEP;

import isf.persistence.SQLLanguageHelper;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Evaluates the formula of a composite measure. The expression is normalised, and each function
 * call in it is replaced by its value as text. The final string goes to the JEP parser, together
 * with the variables collected in a table. Missing values travel as the literal "null".
 */
public class CenBdiBdmEFFormulaReportHelper{
	/**
	 * Dimension inicial para ciertas colecciones.
	 */
	private static final int _INITIAL_SIZE = 100;
	/**
	 * Valor a 100 utilizado para calcular la calidad.
	 */
	private static final long _NUM_PERCENT = 100;
	/**
	 * Literal de null.
	 */
	private static final String _NULL_STRING = "null";
	/**
	 * Literal de un espacio.
	 */
	private static final String _SPACE_STRING = " ";
	/**
	 * Literal del parentesis de apertura.
	 */
	private static final String _OPEN_BRACE = "(";
	/**
	 * Literal del parentesis de cierre.
	 */
	private static final String _CLOSE_BRACE = ")";
	/**
	 * Literal de una coma.
	 */
	private static final String _COMMA = ",";
	/**
	 * Literal del corchete de cierre.
	 */
	private static final String _CLOSE_SQR_BRACE = "]";
	/**
	 * Numero de parametros que se envia en la funcion de desplazamiento. 
	 */
	private static final int _SIZE_PARAM_DESPL=7;

	
	@Override
	public String toString(){
		return ObjectAnalyzer.toString(this, false, true);
	}
	/**
	 * Evalua la expresion asociada a la medida compuesta.
	 * 
	 * @param strExpr Expresion a evaluar.
	 * @param pData Objeto con los datos del formulario.
	 * @param booCorr Indica si hay que calcular el valor versus las medidas corregidas o no.
	 * @param adtDate Fecha sobre la cual hay que calcular la expresion.
	 * @throws SQLException SQLERROR.
	 * @throws CenBusinessRuleException Excepcion de bd.
	 */
	public static void evaluateFormula(String strExpr, CenBdiBdmEFFormData pData,
			                           boolean booCorr, Date adtDate)
										throws SQLException,
											   CenBusinessRuleException{
		
		Double ld_value = null; 
		// A single-element list serves as an in/out holder. Every read step below takes element 0,
		// replaces its function calls with values and writes it back, so each step sees the output
		// of the steps before it.
		List vecExpression = new Vector(1);
		Hashtable hashMeasures = new Hashtable(_INITIAL_SIZE);
		
		//Se formatea la formula.
		strExpr = formatExpression(strExpr);
		// With a null formula, nothing is assigned, and the measurement in pData keeps its
		// previous value.
		if (strExpr == null) {
			ld_value = null;
		}else {
			
			//Solo hay una celda realmente
			vecExpression.add(0, strExpr); 
			strExpr = (String)vecExpression.get(0);
			
			//Medidas multi-parametricas
			if(CenBdiBdmEFFormulExprHelper.isFunctionMultipleMea(strExpr)) {
				CenBdiBdmEFFormulaMultiHelper.readMeasuresMultiDepend(pData,vecExpression, booCorr);
			}
			//se evaluan las constantes
			CenBdiBdmEFReplaceForHelper.readMeasureConstantValues(pData, adtDate, hashMeasures, strExpr);
			//se cargan las variables de tipo medida(CM y MM )
			CenBdiBdmEFFormulaHelper.readMeasureConstReportValues(pData, hashMeasures, strExpr);
				
			//Lectura del valor de las medidas dependientes.
			readMeasureDependencesValues(pData,hashMeasures,adtDate,vecExpression,booCorr);
			// Calls are replaced in this order. The cell step evaluates its arguments with the
			// variables already loaded into hashMeasures, and the quality step runs last.
			readValueMeasureDepl(pData, vecExpression, adtDate);
			readValueMeasureGroup(pData, vecExpression, adtDate);
			readValueMeasureGroupTotalPer(pData, vecExpression);
			readValueMeasureGroupTotal(CenBdiBdmEFShared.getEvaluatorGroupTotal(), pData, vecExpression);
			readValueMeasureGroupTotal(CenBdiBdmEFShared.getEvaluatorGroupTotalProp(), pData, vecExpression);
			//Lectura de información de la celda de otro informe.
			readValueCellReport(pData, hashMeasures,vecExpression);
			//Funcion REPORT_QUALITY
			readValueQualityReport(pData,vecExpression);
			//obteniendo el valor desde el primer elemento del vector.
			strExpr = (String)vecExpression.get(0);
			//la evaluacion de la expresion final
			if (strExpr!=null && (!strExpr.equals(_NULL_STRING)) && (!strExpr.equals("("+_NULL_STRING+")"))) {
				// An expression that is just "null" or "(null)" after all replacements is not
				// parsed, and the measurement is set to null.
				ld_value = evaluateExpression(strExpr, pData.getListValCodes(), hashMeasures);
			}else {
				Log.getInstance().trace("Formula nula");
			}
			//Asignacion al objeto formData
			if (ld_value == null) {
				pData.setValMeasurement(null);
			}else{
				pData.setValMeasurement(ld_value);
			}
		}//del if de "si la expresión es null"		
	}
	/**
	 * Formatea la sentencia de la formula eliminando espacios en blanco,
	 * convirtiendo todas las letras a minusculas y dejando que la expresión
	 * la evalue el componente jeval.
	 * 
	 * @param strExpr Expresion a calcular.
	 * @return Devuelve la expresion formateada.
	 * @throws SQLException Excepcion SQL.
	 */
	private static String formatExpression(String strExpr)
									throws SQLException,CenBusinessRuleException{
		if (strExpr != null){
			//eliminando los espacios en blanco alrededor de la expresion
			strExpr = eraseWhiteSpaces(strExpr);
			//convirtiendo todo a minusculas para que el parseador trabaje adecuadamente
			strExpr = strExpr.toLowerCase();
			//funcion que formatea el retardo promedio
			strExpr = CenBdiBdmEFFormulaHelper.formatAverageDelay(strExpr);
			//Formateado del average con PAI.
			strExpr = CenBdiBdmEFReplaceForHelper.formatAveragePAI(strExpr);
			//Formateador de strings.
			strExpr = CenBdiBdmEFEvalFormatString.getInstance().formatEvalSentence(strExpr);
		}// del if
		return strExpr;
	}//del método formatExpression
	/**
	 * Lee el valor dependiente de una medida de tipo parametro.
	 * 
	 * @param strKey Clave para encontrar la medicion que contiene el valor.
	 * @param hashData Hastable con los datos de las mediciones.
	 * @param adtDateMea Fecha sobre la que se consulta.
	 * @return Objeto data con los datos de la mediciones.
	 * @throws SQLException Error de BD.
	 * @throws CenBusinessRuleException Error de negocio.
	 */
	private static CenBdiBdmEFFormDataMeasurements readValueFromParam(String strKey, 
										Hashtable hashData, Date adtDateMea)
										throws SQLException,CenBusinessRuleException{

		String strKeyAux = null;
		CenBdiBdmEFFormDataMeasurements pDataValue = null;		

		//construyendo la clave de busqueda
		strKeyAux = strKey + _SPACE_STRING + SQLLanguageHelper.simpleDateToFullString(adtDateMea);
		//buscando el valor en la Hash de data y recuperando el objeto data si lo hay
		if (hashData != null && hashData.containsKey(strKeyAux)){
			pDataValue = (CenBdiBdmEFFormDataMeasurements)hashData.get(strKeyAux);
		}//del if
		// Null when hashData is null or has no entry for the key.
		return pDataValue;
	}//del método readValueFromParam
	
	/**
	 * Calcula los valores de las medidas de las que depende la formula para pasarselos al evaluador
	 * de ecuaciones.
	 * @param pData Estructura de datos del formulario de parametros.
	 * @param hashMeasures Hashtable de variables que se introducen en el evaluador de formulas.
	 * @param adtDate Fecha. 
	 * @param vecExpression Lista cuyo primer elemento es la expresion a evaluar.
	 * @param booCorr Indica si hay que tomar los valores corregidos.
	 * @return Numero de muestras obtenido, o null si no lo hay.
	 * @throws SQLException Error de BD.
	 * @throws CenBusinessRuleException Excepcion PR.
	 */
	private static Long readMeasureDependencesValues(CenBdiBdmEFFormData pData,Hashtable hashMeasures,Date adtDate,List vecExpression,boolean booCorr )
										throws SQLException,CenBusinessRuleException{
		// Returns the first sample count collected by processAverageValues, or null when none was
		// collected.
		CenBdiBdmEFFormDataMeasurements pDataMea = null;
		Double ldValue = null;
		int nSize = 0;
		Long loIdObject = null;
		String strKey = null;
		boolean existValue = true;
		String strNull = _NULL_STRING;
		List vecMeaDep = null;
		List vecNumSamples = new Vector(_INITIAL_SIZE);
		Hashtable hashData = null;
		//Vector con los el valor y el valorCode de las mediciones.
		Hashtable vecData = null;
		//Vector con todos los tipos de dependencias que hay que procesar.
	    List vecExprData = new Vector(_INITIAL_SIZE); 
	    //Número de muestras que se necesitan para este cálculo.
	    long loNumPer = 0;
	    Long loSamples = null;
	    boolean booValCode = false;
	    String strKeyCv = null;
	    List vecDataAux = null;
		//obteniendo la hash de datos
		hashData = pData.getHashData();
		vecData = pData.getListData();
		//Únicos tipos que acepto.
		vecExprData.add(CenBdiBdmEFShared.getEvaluatorParameter());
		vecExprData.add(CenBdiBdmEFShared.getEvaluatorValCode());
		vecExprData.add(CenBdiBdmEFShared.getEvaluatorColumn());
		vecExprData.add(CenBdiBdmEFShared.getEvaluatorAlarm());
		
		// A period count of -1 means each id gets its own count from getListPeriods, defaulting to
		// 1. Any other non-null count applies to all ids. A null count leaves it at 0.
		if(pData.getNumPeriods()!=null && pData.getNumPeriods().longValue()!= -1){
			//tratamiento de los periodos incompletos
			loNumPer = pData.getNumPeriods().longValue();			
		}		
		for (int j=0;j<vecExprData.size();j++) {
			//buscando todos los ids de las dependencias
			vecMeaDep = CenBdiBdmEFFormulExprHelper.loadParameterFromExpression((String)vecExpression.get(0),(String)vecExprData.get(j));
			nSize = vecMeaDep.size();
			existValue = true;
			for (int i=0; i<nSize; i++) {
				//obteniendo el id del objeto
				loIdObject = (Long)vecMeaDep.get(i);
				//tratamiento de los periodos incompletos			
				if(pData.getNumPeriods()!=null && pData.getNumPeriods().longValue()== -1){				
					Hashtable hashAuxPeriods = pData.getListPeriods();
					Long lNumPer = (Long)hashAuxPeriods.get(loIdObject);
					if(lNumPer== null) lNumPer = new Long(1);
					loNumPer = lNumPer.longValue();
				}//del if
				//el codigo de valor se busca con la clave de parametro
				if (j==1){
					strKey = (String)vecExprData.get(0)+""+loIdObject.longValue();
					booValCode = true;
				}else{
					strKey = (String)vecExprData.get(j)+""+loIdObject.longValue();
				}
				// Only parameter ids go through processAverageValues. When it reports no value,
				// nothing at all is stored for that id, neither a value nor "null". Ids of the
				// other types keep existValue true and are always stored.
				if (j==0){
					if (vecData!=null && vecData.size()>0) vecDataAux = (Vector)vecData.get(loIdObject);
					existValue = CenBdiBdmEFFormulaHelper.processAverageValues(vecDataAux,strKey,vecExpression,vecNumSamples,loNumPer,booCorr);
					
				}//fin AVERAGE.
				//Obteniendo el numero de muestras del vector.
				if (vecNumSamples!=null && vecNumSamples.size()>0) loSamples = (Long)vecNumSamples.get(0);
				//Usando el id del objeto para buscar el valor alamacenado
				if(existValue){ldValue = null;
					pDataMea = readValueFromParam(strKey, hashData,adtDate);
					if (pDataMea!=null){
						if (booCorr){
							ldValue = pDataMea.getCorrValue();
						}else{
							ldValue = pDataMea.getValue();
						}
						// booValCode is set during the value-code pass and never cleared. The
						// column and alarm passes that follow therefore also store a value-code
						// entry for their ids.
						if (booValCode){
							strKeyCv = (String)vecExprData.get(1)+""+loIdObject.longValue();
							hashMeasures.put(strKeyCv, new Double(pDataMea.getIdValCode()));
						}
					}
					//Si no hay valor se guarda el literal null.
					if (ldValue==null) hashMeasures.put(strKey, strNull);
					else hashMeasures.put(strKey, ldValue);
				}
			}//f MEDIDAS del VECTOR.
		}
		return loSamples;
	}
	/**
	 * Obtiene los datos de una celda de otro informe asociado.
	 * 
	 * @param pData Objeto que encapsula los datos del informe.
	 * @param hashMeasures Tabla que almacena las variables de la formula.
	 * @param vecExpression Expresión a evaluar.
	 * @throws SQLException Excepcion de BD.
	 * @throws CenBusinessRuleException Excepcion de negocio.
	 */
	private static void readValueCellReport(CenBdiBdmEFFormData pData,Hashtable hashMeasures, List vecExpression)
										throws SQLException,CenBusinessRuleException{
		
		String strExpr = null;
		String strFirst = null;
		String strSecond = null;
		String strValue = null;
		String strToReplace = null;
		List vecValCodes = new Vector(_INITIAL_SIZE);
		int nPosIni = 0;
		int nPosOpen = 0;
		int nPosClose = 0;
		int nPosComma = 0;
		Double doReturn = null;
		int nIndexIni = 0;
		int nIndexEnd = 0;
		
		strExpr = (String)vecExpression.get(0);
		
		/*1.- Se toma la expresión actual.*/
		//1.1 Obtenemos la posicion inicial donde empieza la CELL.
		nPosIni = strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorCell());
	    while(nPosIni >= 0){
			//Obtenemos la posicion de inicio de apertura y cierre
	    	nPosOpen = strExpr.indexOf(_OPEN_BRACE, nPosIni);
	    	nPosComma = strExpr.indexOf(_COMMA,nPosIni); 
			nPosClose = strExpr.indexOf(_CLOSE_BRACE,nPosIni);
			//Se toma la primera parte de la expresión.
			strFirst = strExpr.substring(nPosOpen+1,nPosComma);
			//Se toma la segunda parte de la expresión.
			strSecond = strExpr.substring(nPosComma+1,nPosClose);
			//Se calculan ambos valores a través de evaluateExpression.
			doReturn = CenBdiBdmEFFormulaHelper.evaluateExpression(strFirst,vecValCodes,hashMeasures);
			//El resultado es una "fila"
			if(doReturn!=null) nIndexIni= doReturn.intValue();
			//Se toma la segunda parte de la expresión.			
			doReturn = CenBdiBdmEFFormulaHelper.evaluateExpression(strSecond,vecValCodes,hashMeasures);
			//El resultado es una "columna"
			if(doReturn!=null) nIndexEnd= doReturn.intValue();
			//Se obtiene el valor de la celda del informe.
			doReturn = obtainCellValue(pData, nIndexIni,nIndexEnd);
			//Se formatea el resultado.
			if(doReturn!=null) strValue = doReturn.toString();
			else strValue =  _NULL_STRING;
			//Obtenemos el string que hay reemplazar cell(A,B).
			strToReplace = strExpr.substring(nPosIni,nPosClose+1);
			//Realizamos el remplazo.
			strExpr = CenBdiBdmEFExpressionHelper.replaceParamValues(strExpr,strToReplace,strValue);
			//Actualizamos a posición de busqueda de la función de la expresión.
			nPosIni = strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorCell());		
	    }//del while	    
	    //Guardamos el valor en el vector de expresión en la primera posición
	    vecExpression.set(0,strExpr);
	}//del método readValueCellReport
	/**
	 * Sustituye en la expresion las funciones de desplazamiento por el valor de la medida desplazada.
	 * @param pData Estructura de datos del formulario de parametros.
	 * @param vecExpression Lista cuyo primer elemento es la expresion a evaluar.
	 * @param adtDate fecha de la medida
	 * @throws SQLException Error de BD.	 
	 * @throws CenBusinessRuleException  Excepcion PR.
	 */
	private static void readValueMeasureDepl(CenBdiBdmEFFormData pData,List vecExpression,Date adtDate)
												throws SQLException,CenBusinessRuleException{
		String strForm = (String)vecExpression.get(0);
		List vecObjectsDes = new Vector(_INITIAL_SIZE);
		List vAux = null;
		String sKey= "",strValue = "";
		Double ldValue = null;
		String sFunction = "";
		int nPosIni = -1;
		CenBdiBdmEFFormDataMeasurements pDataMeasurement = null;
		//Cadena que hay que reemplazar en la formula
		String strToReplace = "";

		// The column number must be set whenever the expression contains a shift call. It is used
		// both here and in the lookup key.
		if (strForm.indexOf(CenBdiBdmEFShared.getEvaluatorDespl()) >= 0){
			//identificadores que hay q seguir procesando de la despl	
			CenBdiBdmEFFormulExprHelper.loadParameterFromExpressionDes(strForm, vecObjectsDes,pData.getNumColumn().intValue());
		}

		if(vecObjectsDes.size()>0){
			for(int i = 0;i<vecObjectsDes.size();i++){
				vAux = (List)vecObjectsDes.get(i);
				// Only descriptors with exactly _SIZE_PARAM_DESPL entries are replaced; entries 0
				// to 5 rebuild the call text.
				if(vAux!= null && vAux.size() == _SIZE_PARAM_DESPL){
					//calculamos la clave de la medida desplazada
					sKey = vAux.get(0)+"_"+pData.getNumColumn().intValue()+" "+SQLLanguageHelper.simpleDateToFullString(adtDate);
					//buscando el valor en la Hash de data y recuperando el objeto data si lo hay
					if (pData.getHashData() != null && pData.getHashData().containsKey(sKey)){
						// The shifted value is keyed "<id>_<column> <date>". It is always the
						// uncorrected value, whatever booCorr the caller passed.
						pDataMeasurement = (CenBdiBdmEFFormDataMeasurements)pData.getHashData().get(sKey);
						ldValue = pDataMeasurement.getValue();
						if (ldValue== null){
							strValue =  _NULL_STRING;
						}//del if
						else {
							strValue = ldValue.toString();
						}//del else
						//Se construye la llamada a la funcion despl a reemplazar.
						sFunction = CenBdiBdmEFShared.getEvaluatorDespl()+_OPEN_BRACE+CenBdiBdmEFShared.getEvaluatorParameter()+(String)vAux.get(0)+_COMMA+
						(String)vAux.get(1)+_COMMA+_OPEN_BRACE+(Integer)vAux.get(2)+_COMMA+
						(Integer)vAux.get(3)+_COMMA+
						(Integer)vAux.get(4)+_COMMA+
						(Integer)vAux.get(5)+ _CLOSE_BRACE
						+_CLOSE_BRACE;
						// The call text is rebuilt from the descriptor and searched
						// case-insensitively. After formatting, the expression holds no spaces,
						// and the rebuilt text has none either. If the text is not found, the call
						// stays in the expression unchanged.
						nPosIni = strForm.toLowerCase().indexOf(sFunction.toLowerCase());
			
						if(nPosIni >=0){
							strToReplace = strForm.substring(nPosIni,nPosIni+sFunction.length());
							strForm = CenBdiBdmEFExpressionHelper.replaceParamValues(strForm,strToReplace,strValue);						
						}
					}				
				}else{
					Log.getInstance().trace("Error se ha encontrado una formula despl con  parametros incorrectos en la medida -- "+(String)vAux.get(0));					
				}
			}
			vecExpression.set(0,strForm);			
		}
	}
	/**
	 * Lee el valor de la medida de grupo y lo sustituye en la expresion.
	 * @param pData Estructura de datos del formulario de parametros.
	 * @param vecExpression Lista cuyo primer elemento es la expresion a evaluar.
	 * @param adtDate fecha de la medida
	 * @throws SQLException Error de BD.	 
	 * @throws CenBusinessRuleException  Excepcion PR.
	 */
	private static void readValueMeasureGroup(CenBdiBdmEFFormData pData,List vecExpression,Date adtDate)
												throws SQLException,CenBusinessRuleException{
		String strForm = (String)vecExpression.get(0);
		strForm = eraseWhiteSpaces(strForm);
		Hashtable hDataGroup = null;
		List vDataGroup = null;
		List vGroup = null;
		String sKey= "";
		Double ldValue = null;
		String strValue = "";
		int nPosIni = 0,nPosFin=0;
		CenBdiBdmEFFormDataMeasurements pDataMeasurement = null;
		//Cadena que hay que reemplazar en la formula
		String strToReplace = "";

		if (strForm.toLowerCase().indexOf(CenBdiBdmEFShared.getEvaluatorGroupMeasurements().toLowerCase()) >= 0){
			//OJO al numero de la medida, el numero de la columna llamada por el motor es
			//el numero de la medida en el grupo
			hDataGroup = pData.getHGroupData();
			// The column number passed in here is the measure's position in the group, so
			// hGroupData is keyed by that number as text. Entry 0 of the list found is itself a
			// list whose first item is the measure id. Entries 1 and 2 go into the call text in
			// reverse order.
			if(hDataGroup!= null && pData.getNumColumn()!= null){
				sKey = pData.getNumColumn().longValue()+"";
				vDataGroup = (List)hDataGroup.get(sKey);
				if(vDataGroup!= null && vDataGroup.size()>0){
					vGroup = (List)vDataGroup.get(0);
				}
			}
			if(vGroup!=null && vGroup.size()>0){

					sKey = (String)vGroup.get(0)+"_"+sKey+" "+SQLLanguageHelper.simpleDateToFullString(adtDate);
					//buscando el valor en la Hash de data y recuperando el objeto data si lo hay
					if (pData.getHashData() != null && pData.getHashData().containsKey(sKey)){						
						pDataMeasurement = (CenBdiBdmEFFormDataMeasurements)pData.getHashData().get(sKey);
						ldValue = pDataMeasurement.getValue();
						if (ldValue== null){
							strValue =  _NULL_STRING;
						}					
						else {
							strValue = ldValue.toString();
						}
						//Se construye la llamada a la funcion de grupo a reemplazar.
						strToReplace = 	CenBdiBdmEFShared.getEvaluatorGroupMeasurements()+
											"("+(String)vGroup.get(0)+","+
											(String)vDataGroup.get(2)	+","+
											(String)vDataGroup.get(1)	+","+
											CenBdiBdmEFShared.getEvaluatorGroupDate()+
											"(";

						nPosIni = strForm.toLowerCase().indexOf(strToReplace.toLowerCase());

						if(nPosIni >=0){
							nPosFin = strForm.indexOf(_CLOSE_BRACE,nPosIni);
							// The replaced span runs from the start of the call to two characters
							// past the first ")" that follows it.
							nPosFin = nPosFin+3;//numero de delimitadores...incluida la fecha.
							strToReplace = strForm.substring(nPosIni,nPosFin);
							strForm = CenBdiBdmEFExpressionHelper.replaceParamValues(strForm,strToReplace,strValue);
						}else{
							//mirar si tiene fecha NO-move
							strToReplace = 	
								CenBdiBdmEFShared.getEvaluatorGroupMeasurements()+"("+
								(String)vGroup.get(0)+","+
								(String)vDataGroup.get(2)+","+
								(String)vDataGroup.get(1)+","+
								CenBdiBdmEFShared.getEvaluatorNoMoveDate()+")";
							// When the dated form is not present, the exact call with the no-move
							// date token is searched instead.
							nPosIni = strForm.toLowerCase().indexOf(strToReplace.toLowerCase());
							if(nPosIni >=0){
								strForm = CenBdiBdmEFExpressionHelper.replaceParamValues(strForm,strToReplace,strValue);
							}//n pos ini
						}//nposini incial.
					}					

			}
			vecExpression.set(0,strForm);						
		}//del if
	}
	/**
	 * Lee el valor de la medida de Grupo Total Prop al periodo, que saca la proporcion
	 * de una medida sobre el grupo, y lo sustituye en la expresion.
	 * @param pData Estructura de datos del formulario de parametros.
	 * @param vecExpression Lista cuyo primer elemento es la expresion a evaluar.
	 * @throws SQLException Error de BD.	 
	 * @throws CenBusinessRuleException  Excepcion PR.
	 */
	private static void readValueMeasureGroupTotalPer(CenBdiBdmEFFormData pData,List vecExpression)
												throws SQLException,CenBusinessRuleException{
		String strForm = (String)vecExpression.get(0);
		strForm = eraseWhiteSpaces(strForm);
		Hashtable hDataGroup = null;
		List vDataGroup = null;
		List vGroup = null;
		String sKey= "";
		Double ldValue = null;
		String strValue = "";
		int nPosIni = 0,nPosFin=0;
		CenBdiBdmEFFormDataMeasurements pDataMeasurement = null;
		//Cadena que hay que reemplazar en la formula
		String strToReplace = "";

		if (strForm.toLowerCase().indexOf(CenBdiBdmEFShared.getEvaluatorGroupTotPer().toLowerCase()) >= 0){
			hDataGroup = pData.getHGroupData(); 
			if(hDataGroup!= null ){
				// This step always reads the group entry stored under "0".
				sKey = "0";
				vDataGroup = (List)hDataGroup.get(sKey);
				if(vDataGroup!= null && vDataGroup.size()>0){
					vGroup = (List)vDataGroup.get(0);
				}
			}
			// Key form: "p<entry 1>s<entry 2>_<measure id>".
			if(vGroup!=null && vGroup.size()>0){
					sKey = "p"+(String)vDataGroup.get(1)+"s"+(String)vDataGroup.get(2)+"_"+(String)vGroup.get(0);

					//buscando el valor en la Hash de data y recuperando el objeto data si lo hay
					if (pData.getHashData() != null && pData.getHashData().containsKey(sKey)){
						pDataMeasurement = (CenBdiBdmEFFormDataMeasurements)pData.getHashData().get(sKey);
						ldValue = pDataMeasurement.getValue();
						if (ldValue== null){
							strValue =  _NULL_STRING;
						}					
						else {
							strValue = ldValue.toString();
						}
						//Se construye la llamada a la funcion de grupo a reemplazar.
						strToReplace =	CenBdiBdmEFShared.getEvaluatorGroupTotPer()+"("+
										(String)vGroup.get(0)+","+
										(String)vDataGroup.get(2)+","+
										(String)vDataGroup.get(1)+","+
										CenBdiBdmEFShared.getEvaluatorGroupDateIni()+
										"(";

						nPosIni = strForm.toLowerCase().indexOf(strToReplace.toLowerCase());

						if(nPosIni >=0){
							// The end of the call is located from the end-date token: the next ")"
							// after it, plus two more characters.
							nPosFin = strForm.toLowerCase().indexOf(CenBdiBdmEFShared.getEvaluatorGroupDateFin().toLowerCase(),nPosIni);
							
							if(nPosFin >= 0){
								nPosFin = strForm.toLowerCase().indexOf(_CLOSE_BRACE,nPosFin);
								nPosFin = nPosFin+3;//numero de delimitadores...
								strToReplace = strForm.substring(nPosIni,nPosFin);
								strForm = CenBdiBdmEFExpressionHelper.replaceParamValues(strForm,strToReplace,strValue);							
							}else {Log.getInstance().error("La formula no debe ser correcta..."+strForm);}
						}else{
							//mirar si tiene fecha NO-move
							strToReplace = 	CenBdiBdmEFShared.getEvaluatorGroupTotPer()+"("+
											(String)vGroup.get(0)+","+
											(String)vDataGroup.get(2)+","+
											(String)vDataGroup.get(1)+","+
											CenBdiBdmEFShared.getEvaluatorNoMoveDateIni()+","+
											CenBdiBdmEFShared.getEvaluatorNoMoveDateEnd()+")";
							nPosIni = strForm.toLowerCase().indexOf(strToReplace.toLowerCase());
							if(nPosIni >=0){
								strForm = CenBdiBdmEFExpressionHelper.replaceParamValues(strForm,strToReplace,strValue);
							}//n pos ini
						}//nposini incial.
					}
			}
			vecExpression.set(0,strForm);
		}//del if
	}

	/**
	 * Lee el valor de la medida de Grupo Total y Total Prop y lo sustituye en la expresion.
	 * @param sPatron Funcion de grupo total o de grupo total prop.
	 * @param pData Estructura de datos del formulario de parametros.
	 * @param vecExpression Lista cuyo primer elemento es la expresion a evaluar.
	 * @throws SQLException Error de BD.	 
	 * @throws CenBusinessRuleException  Excepcion PR.
	 */
	private static void readValueMeasureGroupTotal(String sPatron,CenBdiBdmEFFormData pData,List vecExpression)
												throws SQLException,CenBusinessRuleException{
		String strForm = (String)vecExpression.get(0);
		strForm = eraseWhiteSpaces(strForm);
		Hashtable hDataGroup = null;
		List vDataGroup = null;
		List vGroup = null;
		String sKey= "";
		Double ldValue = null;
		String strValue = "";
		int nPosIni = 0,nPosFin=0;
		CenBdiBdmEFFormDataMeasurements pDataMeasurement = null;
		//Cadena que hay que reemplazar en la formula
		String strToReplace = "";

		if (strForm.toLowerCase().indexOf(sPatron.toLowerCase()) >= 0){
			hDataGroup = pData.getHGroupData(); 
			if(hDataGroup!= null ){
				sKey = "0";
				// When the pattern occurs, the keys below are built from this entry without
				// further null checks, so an entry under "0" is expected.
				vDataGroup = (List)hDataGroup.get(sKey);
				if(vDataGroup!= null && vDataGroup.size()>0){
					vGroup = (List)vDataGroup.get(0);
				}
			}
			if(sPatron.indexOf(CenBdiBdmEFShared.getEvaluatorGroupTotal())>=0){
				// A group with a single measure uses that measure's own total key,
				// "TOTp<period>_<id>". Otherwise the group total key "TOTFp<period>" is used. If
				// the pattern also contains the total-prop name, the assignment that follows
				// overrides this key.
				if(vGroup!=null && vGroup.size()==1)
					sKey = "TOT"+"p"+(String)vDataGroup.get(1)+"_"+(String)vGroup.get(0);
				else
					sKey = "TOTF"+"p"+(String)vDataGroup.get(1);
			}
			if(sPatron.indexOf(CenBdiBdmEFShared.getEvaluatorGroupTotalProp())>=0)
				sKey = "p"+(String)vDataGroup.get(1)+"s"+(String)vDataGroup.get(2)+"_0";

			//buscando el valor en la Hash de data y recuperando el objeto data si lo hay
			if (pData.getHashData() != null && pData.getHashData().containsKey(sKey)){
				pDataMeasurement = (CenBdiBdmEFFormDataMeasurements)pData.getHashData().get(sKey);
				ldValue = pDataMeasurement.getValue();
				if (ldValue== null){
					strValue =  _NULL_STRING;
				}					
				else {
					strValue = ldValue.toString();
				}
				//Se construye la llamada a la funcion de grupo a reemplazar.
				strToReplace = sPatron+"("+vDataGroup.get(0);
				// Only the total-prop form carries entry 2 in its call text.
				if(sPatron.indexOf(CenBdiBdmEFShared.getEvaluatorGroupTotalProp())>=0)
				   strToReplace += ","+(String)vDataGroup.get(2);
				//Se incluye el numero de periodo...
				strToReplace += ","+(String)vDataGroup.get(1)+","+
								CenBdiBdmEFShared.getEvaluatorGroupDateIni()+
								"(";
				// Both strings are stripped of spaces so the built call text and the expression
				// compare character for character.
				strToReplace = eraseWhiteSpaces(strToReplace);
				strForm = eraseWhiteSpaces(strForm);

				nPosIni = strForm.toLowerCase().indexOf(strToReplace.toLowerCase());

				if(nPosIni >=0){
					nPosFin = strForm.toLowerCase().indexOf(CenBdiBdmEFShared.getEvaluatorGroupDateFin().toLowerCase(),nPosIni);
					
					if(nPosFin >= 0){
						nPosFin = strForm.toLowerCase().indexOf(_CLOSE_BRACE,nPosFin);
						nPosFin = nPosFin+3;//numero de delimitadores...incluida la fecha.
						strToReplace = strForm.substring(nPosIni,nPosFin);
						strForm = CenBdiBdmEFExpressionHelper.replaceParamValues(strForm,strToReplace,strValue);						
					}else {Log.getInstance().error("La formula no debe ser correcta..."+strForm);}
				}else{
					//mirar si tiene fecha NO-move
					strToReplace = 	sPatron+"("+
									vDataGroup.get(0);
					if(sPatron.indexOf(CenBdiBdmEFShared.getEvaluatorGroupTotalProp())>=0)
						strToReplace += ","+(String)vDataGroup.get(2);
					//Se incluye el numero de periodo...
					strToReplace += ","+(String)vDataGroup.get(1)+","+
									CenBdiBdmEFShared.getEvaluatorNoMoveDateIni()+","+
									CenBdiBdmEFShared.getEvaluatorNoMoveDateEnd()+")";
					strToReplace = eraseWhiteSpaces(strToReplace);
					strForm = eraseWhiteSpaces(strForm);
					nPosIni = strForm.toLowerCase().indexOf(strToReplace.toLowerCase());
					if(nPosIni >=0){
						strForm = CenBdiBdmEFExpressionHelper.replaceParamValues(strForm,strToReplace,strValue);
					}//n pos ini
				}//nposini incial.
			}
			vecExpression.set(0,strForm);			
		}//del if
	}
	
	/**
	 * Obtiene el valor de una celda a partir de sus coordenadas.
	 * 
	 * @param pData Objeto que encapsula los datos del informe.
	 * @param nRow Numero de la fila. 
	 * @param nCol Numero de la columnna.
	 * @return Objeto que contiene el valor.
	 */
	private static Double obtainCellValue(CenBdiBdmEFFormData pData, 
										  int nRow, int nCol){
		Double doValue = null;
		String strValue = null;
		List vecReportValues = null;
		List vecRows = null;
		CenBdiReportGenericValues bdiReport = null;
		CenBdiReportGenericRowData bdiReportData = null;
		boolean booFind= true;
		if (pData.is_isTableCell()){
			//Obtenemos el valor desde el objeto parseado.

			//Recuperando el objeto data si lo hay
			if (pData.getHInfoValueCell()!= null){
				// In table mode the stored key is one-based and separated by a space: cell(0,2)
				// reads the key "1 3".
				strValue = (String)pData.getHInfoValueCell().get((nRow+1)+_SPACE_STRING+(nCol+1));
				if (strValue!=null && (!strValue.equals(""))){
					doValue = new Double(strValue);
				}//del if
			}else doValue = null;

		}else{
			//El informe no tiene tabla.
			//instanciamos un objeto del informe
			vecReportValues = pData.getDataReport();
			// Without a table the indexing shifts the other way. Column 3 reads list entry 2, and
			// row 2 matches the row whose number is 1. A column below 1 or past the list size
			// throws.
			bdiReport = (CenBdiReportGenericValues)vecReportValues.get(nCol-1);
			vecRows = bdiReport.getListRowValues();
		
			//Buscamos la fila.
			if(vecRows!=null){
				for(int i = 0;i < vecRows.size() && booFind;i++){
					bdiReportData = (CenBdiReportGenericRowData)vecRows.get(i);
					if(bdiReportData.getRowNum()==nRow-1){
						doValue = bdiReportData.getRowDataValue();
						booFind = false;
					}
				}
			}
		}
		return doValue;
	}

	/**
	 * Calcula la función REPORT_QUALITY.
	 * 
	 * @param pData Objeto que encapsula la información del informe.
	 * @param vecExpression Lista cuyo primer elemento es la expresion a evaluar.
	 * @throws CenBusinessRuleException  Excepcion PR.
	 */
	private static void readValueQualityReport(CenBdiBdmEFFormData pData,List vecExpression)
												throws CenBusinessRuleException{
		// The replaced text runs from the function name to the first "]" anywhere in the
		// expression. The call must therefore close with "]", and no "]" may appear before it.
		Hashtable hashMeasurements = null;
		Enumeration e = null;
		Long loKey= null;
		List vecMeasurements = null;
		int nSize = 0;
		long nNumGood = 0;
		long nNumAll= 0;
		int nPosIni = 0;
		CenBdiBdmEFFormDataMeasurements pDataMea = null;
		String strExpr = null;
		String strValue = null;
		String strToReplace = null;
		/*1.- Se toma la expresión.*/
		strExpr = (String)vecExpression.get(0);
		//1.1 Buscamos si está la función de calidad
		nPosIni = strExpr.indexOf(CenBdiBdmEFShared.getReportQualityFunction());
		//Puede no aparecer
		if(nPosIni>-1){
			//Obtenemos el vector de medidas.
			hashMeasurements =  pData.getListData();
			if (hashMeasurements!= null){
				//Obtenemos todas las claves de los elementos de la lista
				e =  hashMeasurements.keys();
				while(e.hasMoreElements()){
					loKey = (Long)e.nextElement();
					vecMeasurements = (Vector)hashMeasurements.get(loKey);
					nSize = vecMeasurements.size();
					for(int i = 0;i<nSize;i++){
						pDataMea =  (CenBdiBdmEFFormDataMeasurements)vecMeasurements.get(i);
						//Si está en el vector se cuenta como una medida que esta bien.
						//en caso contrario se cuenta como que no esta bien.
						if(pData.getListValCodes().contains(new Double(pDataMea.getIdValCode()))){
							// Good codes count toward the total as well; bad codes count only
							// toward the total.
							nNumGood++;nNumAll++;
						}else if(pData.getListValCodesBad().contains(new Double(pDataMea.getIdValCode()))){//Buscamos que no este en la lista de valCodesBAd
							nNumAll++;
						}
					}
				}
				//Se calcula la calidad.
				if(nNumAll>0){
					// Quality is the share of counted measurements that carry a good code, as a
					// percentage: 3 good and 1 bad give 75.0. Codes found in neither list are not
					// counted at all. When nothing is counted, the result is "null".
					double doValue = ((new Double(nNumGood*_NUM_PERCENT))/(new Double(nNumAll)));
					strValue = new Double(doValue).toString();
				}else{
					strValue = _NULL_STRING;
				}
			}else{
				strValue = _NULL_STRING;
			}
			//Obtenemos el string a reemplazar.
			strToReplace = strExpr.substring(nPosIni,strExpr.indexOf(_CLOSE_SQR_BRACE)+1);
			//Realizamos el remplazo.
			strExpr = CenBdiBdmEFExpressionHelper.replaceParamValues(strExpr,strToReplace,strValue);
			//Grabamos el nuevo valor
			vecExpression.set(0,strExpr);		
		}//del if
	}


	/**
	 * Evalua la expresion con el parser JEP.
	 *  
	 * @param strExpr Expresion que hay que evaluar.
	 * @param vecVal Lista de códigos de valor.
	 * @param hashMeasures Lista de medidas disponibles.
	 * @return Devuelve la evaluacion de la expresion.
	 * @throws CenBusinessRuleException Excepcion de negocio.
	 */
	private static Double evaluateExpression(String strExpr, List vecVal, Hashtable hashMeasures)
										throws CenBusinessRuleException{
		
		//inicializacion del motor de calculo
		JEP parser = new JEP();
		int nSize = 0;
		Double ld_value = null;
		String hashKey = null;
		Object hashValue = null;
		boolean nullMeasureControl = true;
		List vecValues = new Vector(_INITIAL_SIZE);
		//Inicializando el motor
		parser.addStandardFunctions();
		parser.addStandardConstants();
		parser.setAllowUndeclared(true);
		
		/* 2.- Rellenamos el motor con las variables disponibles y sus valores */
		//obteniendo el tamano de la hash
		nSize = hashMeasures.size();
		
		//si hay datos en la hash
		if (nSize>0) {
			//usando un enumerator para ir recuperando los valores
			Enumeration e = hashMeasures.keys();
			//recorriendo las variables de la hash
			while (e.hasMoreElements() && nullMeasureControl) {
				//obteniendo el identificador
				hashKey = (String)e.nextElement();
				//obteniendo el valor
				hashValue = hashMeasures.get(hashKey);
				//los valores "null" se sustituyen por infinito
				nullControl(hashValue,vecValues);
				// nullControl always leaves exactly one value at index 0, so this holder is reused
				// for every variable.
				if(vecValues.size()>0)
					hashValue = vecValues.get(0);
				//agregando la variable al parser matematico
				parser.addVariableAsObject(hashKey, hashValue);
			}//while de recorrido por las variables de la hash
		
		}
		
		//asignando al parser la lista de valcodes validos
		if (vecVal != null) {
			parser.setValidsCVVector((Vector)vecVal);
		}//del if
		
		parser.addMAMFunctions();
		
		/* 3.- Ejecutar los cálculos solamente si la expresión no está a null */
		if (!strExpr.equals(_NULL_STRING)) {
			/* 4.- Computamos la expresión que nos dan */
			parser.parseExpression(strExpr);
			
			//si el parser tiene errores se reconoce y anota un null como valor
			if (parser.hasError()) {
				//mensajes de error
				Log.getInstance().error("-- [LAM] Error while parsing " + strExpr);
				Log.getInstance().error(parser.getErrorInfo());
				ld_value = null;
			}else { 
				/* 5.- Sino, se obtiene el valor que calcula el parser para la ecuación informada */
				//obteniendo el valor de la formula
				ld_value = parser.getValue();
				
				//si no es null
				if (ld_value != null) {
					//se controla q no sea un NaN 
					if(!Double.isNaN(ld_value.doubleValue())){
						//el codigo de nulo y los infinitos se tratan como null.
						if (ld_value.equals(new Double(CenBdiBdmEFShared.getEvaluatorCodeNull()))||
						    ld_value.doubleValue()== Double.POSITIVE_INFINITY || 
						    ld_value.doubleValue()== Double.NEGATIVE_INFINITY){ 
							// The configured null code and either infinity, which a missing input
							// can produce, all end as null. NaN and parse errors also give null.
							ld_value = null;
						}//se controla que no sea null
					}else{//se controla q no sea un NaN
					    Log.getInstance().trace("El resultado de la expresión es NaN, " +
						" la expresión es: "+strExpr+" el valor se pone a NULL");
					    ld_value =	null;
					}//fin control NaN
				}//fin null 
			}//else del error
		} //f EVALUACION
		return ld_value;
	}//evaluateExpression
	
   /**
    * Deja en la primera posicion de la lista el valor a usar: el literal null se cambia por infinito.
    * @param value Valor a controlar.
    * @param vecValue Lista donde se deja el valor resultante.
    * @throws CenBusinessRuleException  Excepcion PR.
    */
   private static void nullControl(Object value, List vecValue)
   				throws CenBusinessRuleException{
   	      // Only the exact string "null" becomes positive infinity; any other string or object
   	      // passes through unchanged.
   	      if(value instanceof String){
   	      	// 1.- Null.
   	      	if(value.equals(_NULL_STRING)){
   	      		if(vecValue.size()==0)
   	      			vecValue.add(new Double(Double.POSITIVE_INFINITY));
   	      		else
   	      			vecValue.set(0,new Double(Double.POSITIVE_INFINITY));  	      		
   	      	} else {	
   	      		if(vecValue.size()==0)
   	      			vecValue.add(value);
   	      		else
   	      			vecValue.set(0,value);
   	      	}
   	      } else {
   	      	if(vecValue.size()==0)
   	      			vecValue.add(value);
   	      	else
   	      			vecValue.set(0,value);   	      			
   	      }
   }//del método nullControl
   
    /**
     * Elimina los espacios en blanco de la expresion de entrada
     * @param strExpr cadena de entrada
     * @return Cadena de longitud mas pequena y sin espacios.
     */
	private static String eraseWhiteSpaces(String strExpr){
		//Eliminando espacios en blanco...
	    String compareTo = _SPACE_STRING;
	    int index = 0;
	    String strReturn = strExpr;
	    
	    // Removes only the ' ' character; tabs and line breaks stay, so "a + b" becomes "a+b". A
	    // null input throws NullPointerException.
	    index = strReturn.indexOf(compareTo);	    
	    while (index >= 0) {
	      strReturn = strReturn.substring(0,index) +
	                           strReturn.substring(index + 1,strReturn.length());
	      index = strReturn.indexOf(compareTo);
	    } // while(index >= 0)

	    return strReturn;
  }//del metodo eraseWhiteSpaces
 
}//Del helper.
