package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormulaStringHelper;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAlarms;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysis;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysisParameter;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysisRel;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTaskParameters;
import com.cydenex.ocen.lab.common.domain.CenLabClearObject;
import com.cydenex.ocen.lab.common.domain.CenLabShared;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.lab.mnto.persistence.CenlabAnalyzer;
import com.cydenex.ocen.lab.mnto.persistence.CenlabAnalyzerParam;
import com.cydenex.ocen.lab.mnto.persistence.CenlabRangeAnalysisParam;
import com.cydenex.ocen.lab.mnto.persistence.CenlabTypeSample;
import com.cydenex.ocen.lab.mnto.persistence.CenlabTypeSampleParam;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Title: CenLabAlarmHelper</p>
 * <p>Description: Helper para la Generación y/o eliminación de alarmas</p>
 */
public class  CenLabAlarmHelper {

    /**
     * Passed as the last argument of every search and appended to turn ids into text.
     */
    private static final String STRING = "";

    /**
     * UPDATE_PROGRAM - Programa que realizo la ultima actualización.
     */
    private static final String UPDATE_PROGRAM =
    		"com.cydenex.ocen.lab.analysis.domain.CenLabAlarmHelper";

    /**
     * INITIAL_SIZE - Tamaño inicial del string.
     */
    private static final int INITIAL_SIZE = 10;


    /**
	 * <!-- evaluateAlarm -->.
	 * <p>Description: [Evalua todo tipo de alarmas]</p>
	 * @param objAnalysis    - Objeto Análisis Asociado al parametro de análisis
	 * @param objAnalyzer    - Objeto analizador
	 * @param objParamAnalyzer - Objeto Parametro Analizador
	 * @param objParamAnalysis - Objeto Parámetro Análisis
	 * @param objTypeSample   - Objeto Tipo de Muestra
	 * @param hProSample      - HashMap con todos los parámetros asociados a una muestra
	 * @param vParamRank      - Vector con los parametros rank
	 * @param objRecalSampleData - Objeto con información necesaria para el recalculo
	 * @param rqHeader    - Objeto con información necesaria para transacción de BD
	 * @param recal true si es un recalculo de resultados
	 * @throws CenBusinessRuleException Excepción lanzada por regla de negocio.
	 * @throws SQLException SQLException Excepción lanzada por manejo de datos.
	 */
	public static void evaluateAlarm(CenlabAnalysis objAnalysis, CenlabAnalyzer objAnalyzer, CenlabAnalyzerParam objParamAnalyzer,
			CenlabAnalysisParameter objParamAnalysis, CenlabTypeSample objTypeSample,
			Map hProSample, List vParamRank, CenLabRecalcSampleData objRecalSampleData,
			CenRqHeaderData rqHeader, boolean recal )    throws  CenBusinessRuleException, SQLException{

		// Valida Alarmas
		boolean isAlarmTolerance = false;
		boolean isAlarmTramos    = false;
		boolean isAlarmCMB       = false;
		// -1 marks "no task linked to the sample", and it disables the CMB check below.
		long idTaskRel           = -1;					
		
		// --- Evalua Alarma de Tolerancia
		if (objParamAnalyzer.getAlarmTolerance()  && objTypeSample.getCodTypeSource().equals(CenLabShared.getTypeSourcePatter())){
		    // The tolerance alarm applies only to samples whose source type is pattern, and the
		    // range alarm below only to the others, so the two never run for the same sample.
		    isAlarmTolerance = alarmAdmissibleToleranceTest(vParamRank,objParamAnalyzer,objParamAnalysis);
		    if ( isAlarmTolerance) {  // --- Si se cumple la condición se crea una alarma de Tolerancia para el parametro de analisis
		    	// --- Gestiona Alarma de Tolerancia Admisible para el parametro de análisis del patron
		    	managementAlarm(CenLabShared.getTypeAlarmTolerance(),objParamAnalysis,null,rqHeader);
		    
		    	// --- Gestiona la alarma de asociación de patrones para los parametros de análisis de las muestras
				//     relacionadas con este patron
				managementAlarmPattern(objParamAnalysis,rqHeader);
		    	
		    }else{  // --- Si no se cumple eliminar la alarma de Tolerancia para el parametro de analisis
		        // A pattern parameter back within tolerance loses its own alarm and also the
		        // association alarms it raised on the related sample parameters.
		        deleteAlarm(CenLabShared.getTypeAlarmTolerance(),objParamAnalysis,null,rqHeader);
		        
		        // Si no se cumple la Alarma de Tolerancia Admisible Para un Parámetro de un Patron, se debe eliminar la alarma
		        // de asociación de patrones para ese parametro asociado.
		        deleteAlarmPattern(objParamAnalysis,rqHeader);
		    }
		}
		
		// ---- Evalua Alarma de Tramos (Rangos Analisis de Parametros)
		if (objParamAnalyzer.getAlarmTram()  && !objTypeSample.getCodTypeSource().equals(CenLabShared.getTypeSourcePatter())){
		     // The formula map is shared through the recalculation data, so formulas read here
		     // stay cached for the next parameters.
		     isAlarmTramos = alarmResultTranch(objTypeSample.getIdTypeSample(),objParamAnalysis,hProSample,objRecalSampleData.getHFormulas(),rqHeader);
		     if (isAlarmTramos) {  // --- Si se cumple la condición se crea una alarma para el parametro de analisis
		     	managementAlarm(CenLabShared.getTypeAlarmTranch(),objParamAnalysis,null,rqHeader);
		     } else{  
		     	deleteAlarm(CenLabShared.getTypeAlarmTranch(),objParamAnalysis,null,rqHeader);
		     }
		}
		
		// ---- Evalua Alarma de Limites CMB -- Se obtiene el Id tarea rel de la tarea que se asoció a la muestra.
		idTaskRel = CenLabTaskAnalysisHelper.obtainTaskRelSample(objAnalysis.getIdSample(),rqHeader.getConn());
		if (objParamAnalyzer.getAlarmLimCmb() && idTaskRel!=-1 ){
		     isAlarmCMB = alarmLimCMB(idTaskRel,objParamAnalysis,rqHeader);
		     if (isAlarmCMB) {  // --- Si se cumple la condición se crea una alarma para el parametro de analisis
		     	managementAlarm(CenLabShared.getTypeAlarmLimCmb(),objParamAnalysis,null,rqHeader);
		     } else{  
		     	deleteAlarm(CenLabShared.getTypeAlarmLimCmb(),objParamAnalysis,null,rqHeader);
		     }
		}
		
		
		// ---- Evalua Alarma de Asociación de Patrones solo cuando: 
		//      --> El parametro analizador tiene activa la alarma de asociación de patrones.
		//      --> El analizador permite asociacion de patrones
		//      --> El Tipo de Origen de la Muestra no sea Patrones.
		//      --> No se trata de un recalculo.
		if (objParamAnalyzer.getAlarmPatter() && !objAnalyzer.getCodLinkPatterns().equals(CenLabShared.getLinkPatternsDesactive()) 
				&& !objTypeSample.getCodTypeSource().equals(CenLabShared.getTypeSourcePatter()) && !recal ){
			// Skipped during recalculation and for pattern samples. The check relies on tolerance
			// alarms already stored for the related pattern's parameters.
			Log.getInstance().trace("Evaluando alarma de Asociación Patrones...");
			// --- Verificar Si existe alarma de tolerancia para algún parametro del patron asociado;
			//     en ese caso se gestiona una alarma de asociación de patrones para el parametro de análisis de la muestra
			managementAlarmProblem(objParamAnalysis,rqHeader);
		}
		
	} // -------- FIN evaluateAlarm ---------------------------------------------------------------------------------------
    
	
	
	// -----------------------------------------------------------------------------------------
    // ------------ MANEJO DE ALARMAS ---------------------------------------------------------
    // -----------------------------------------------------------------------------------------
	 /**
	 * <!-- managementAlarm -->.
	 * <p>Description: [Gestiona las alarmas creandolas solo si NO existen]</p>
	 * @param idTypeAlarm    - Id del tipo de Alarma creada
	 * @param objParamAnalysis   - Parametro analisis donde se creará la alarma.
	 * @param idParamAnalisisPatter - ID parametro análisis que genera alarma asociación patrones.
	 * @param rqHeader - Objeto con información necesaria para transacción de BD
	 * @throws CenBusinessRuleException Excepción lanzada por regla de negocio.
	 */
	private static void managementAlarm(String idTypeAlarm,CenlabAnalysisParameter objParamAnalysis,Long idParamAnalisisPatter,
											CenRqHeaderData rqHeader) throws CenBusinessRuleException{

		List vResult         = null;
		StringBuffer sWhere  = new StringBuffer(INITIAL_SIZE);
		CenlabAlarms objAlarm = null;
		// Creation and update dates get the same value, taken once, so a new alarm shows no update
		// after creation.
		final Date datToday  = new Date(new java.util.Date().getTime());
		
		try{
			// The alarm type id is put into the filter as written, without quotes, so it has to be
			// text the ID_TYPE_ALARM column accepts as a literal.
			sWhere.append("ID_TYPE_ALARM = ").append(idTypeAlarm)
		          .append(" AND ID_ANALYSIS_PARAM = ").append(objParamAnalysis.getIdAnalysisParam());
			// When no pattern parameter id is given, the filter ignores the pattern column. Any
			// alarm of this type on the parameter then counts as existing, whichever pattern it
			// points to.
			if (idParamAnalisisPatter!=null){
				sWhere.append(" AND ID_ANALYSIS_PARAM_PATTERN = ").append(idParamAnalisisPatter);
			}
			vResult = CenlabAlarms.search(rqHeader.getConn(),sWhere.toString(),STRING);
			// Creation is idempotent: an alarm already matching type, parameter and, when given,
			// pattern parameter is left untouched. Repeated evaluations therefore never stack
			// alarms.
			if(vResult==null || vResult.isEmpty()){	// Si no existe se crea la Alarma
				objAlarm = new CenlabAlarms();	
				objAlarm.newId(rqHeader.getConn());
				objAlarm.setIdAnalysisParam(objParamAnalysis.getIdAnalysisParam());
				if (idParamAnalisisPatter!=null){
					objAlarm.setIdAnalysisParamPattern(idParamAnalisisPatter);
				}
				objAlarm.setIdTypeAlarm(idTypeAlarm);	
				objAlarm.setCreateDateExtended(datToday);
				objAlarm.setUpdateDateExtended(datToday);
				objAlarm.setUpdateProgram(UPDATE_PROGRAM);
				// Appending the empty string turns the user id into the text the update-user field
				// takes.
				objAlarm.setUpdateUser(rqHeader.getUser().getId()+ STRING);			
				objAlarm.insert(rqHeader.getConn());
			}else{
				Log.getInstance().trace("Alarma de tipo " + idTypeAlarm + " ya registrada para el parámetro de análisis: "+ objParamAnalysis.getIdAnalysisParam());
			}

		} // FIN try

		catch(SQLException e){
			// Every failure, not only SQL ones, is rethrown as a business rule exception built
			// with the request's error bundle. Because the rethrow leaves the method, the list
			// clearing below runs only on success.
			throw CenLabTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
		}catch (Exception e) {
			throw CenLabTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
		}

		CenLabClearObject.clear(vResult); // Borra el vector
	}// ----- Fin managementAlarm ----------------------------------------------------------
	
	
	
	 /**
	 * <!-- deleteAlarm -->.
	 * <p>Description: [Elimina la alarma solo si existe]</p>
	 * @param idTypeAlarm    - Id del tipo de Alarma a eliminar
	 * @param objParamAnalysis   - Parametro analisis del que se eliminará la alarma.
	 * @param idParamAnalisisPatter - ID parametro análisis que genera alarma asociación patrones.
	 * @param rqHeader - Objeto con información necesaria para transacción de BD
	 * @throws CenBusinessRuleException Excepción lanzada por regla de negocio.
	 */
	private static void deleteAlarm(String idTypeAlarm,CenlabAnalysisParameter objParamAnalysis,Long idParamAnalisisPatter,CenRqHeaderData rqHeader)
	                                       throws CenBusinessRuleException{

		List vResult         = null;
		StringBuffer sWhere  = new StringBuffer(INITIAL_SIZE);
		CenlabAlarms objAlarm = null;
		
		try{
			sWhere.append("ID_TYPE_ALARM = ").append(idTypeAlarm)
		          .append(" AND ID_ANALYSIS_PARAM = ").append(objParamAnalysis.getIdAnalysisParam());
			// Without a pattern parameter id the filter matches alarms of this type for any
			// pattern, and only the first one found is deleted.
			if (idParamAnalisisPatter!=null){
				sWhere.append(" AND ID_ANALYSIS_PARAM_PATTERN = ").append(idParamAnalisisPatter);
			}
			vResult = CenlabAlarms.search(rqHeader.getConn(),sWhere.toString(),STRING);
			if(vResult!=null && !vResult.isEmpty()){	// Si existe se borra la alarma
				// Only the first matching row is removed. If duplicates exist, the others stay.
				objAlarm = (CenlabAlarms)vResult.get(0);
				objAlarm.delete(rqHeader.getConn());
			}

		} // FIN try

		catch(SQLException e){
			throw CenLabTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
		}catch (Exception e) {
			throw CenLabTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
		}

		CenLabClearObject.clear(vResult); // Borra el vector
	}// ----- Fin deleteAlarm ----------------------------------------------------------
	
	
	
	/**
	 * <!-- managementAlarmProblem -->.
	 * <p>Description: [Se verifica si el parametro analisis del patron asociado tiene una alarma de tolerancia.
	 *                  En caso de ser cierto, entonces se gestiona la alarma
	 *                  de Problemas de Asociación de Patrones para este parametro.]</p>
	 * @param objParamAnalysis  - Parametro Analisis
	 * @param rqHeader    - Objeto con información necesaria para transacción de BD
	 * @throws CenBusinessRuleException 
	 */
	private static void managementAlarmProblem(CenlabAnalysisParameter objParamAnalysis,CenRqHeaderData rqHeader) 
	                                                             throws CenBusinessRuleException{
		
		List vAnalysis                 = null;
		List vParam                    = null;	
		List vAlarm                    = null;
		ArrayList vParamRankRel        = new ArrayList(5); 
		String sWhere                  = "ID_ANALYSIS = " + objParamAnalysis.getIdAnalysis();
		CenlabAnalysisRel objRel       = null;
		String sWhere2                 = STRING;
		CenlabAnalysisParameter objParamAnalyRel = null;
		
		try{
			vAnalysis = CenlabAnalysisRel.search(rqHeader.getConn(),sWhere,STRING);
			if (vAnalysis!=null && !vAnalysis.isEmpty()){
				for (int i=0;i<vAnalysis.size();i++){
					objRel = (CenlabAnalysisRel)vAnalysis.get(i);
					// Only the pattern's parameter row with PARAM_ANALYZER 0 and the same
					// parameter id is considered, and only the first such row is used.
					sWhere2 = " ID_ANALYSIS = " + objRel.getIdAnalysisPatter()						
	 					   + " AND PARAM_ANALYZER = " + 0							                          
	 					   + " AND ID_PARAMETER = " + objParamAnalysis.getIdParameter();
					vParam = CenlabAnalysisParameter.search(rqHeader.getConn(),sWhere2,STRING);
					if (vParam!=null && !vParam.isEmpty()){
						objParamAnalyRel = (CenlabAnalysisParameter)vParam.get(0);
						// Both parameters must carry a pattern id, and the ids must be equal;
						// otherwise no association alarm is created or deleted for this relation.
						if (!objParamAnalyRel.isNullIdPattern() && !objParamAnalysis.isNullIdPattern() && 
								objParamAnalysis.getIdPattern()==objParamAnalyRel.getIdPattern()){
							sWhere2 = " ID_ANALYSIS_PARAM = " + objParamAnalyRel.getIdAnalysisParam() +
									   " AND ID_TYPE_ALARM = " + CenLabShared.getTypeAlarmTolerance();
							vAlarm = CenlabAlarms.search(rqHeader.getConn(),sWhere2,STRING);
							// When the pattern parameter has no tolerance alarm, the association
							// alarms are removed instead, so a cleared tolerance on the pattern
							// also clears the sample.
							if (vAlarm.isEmpty()){
								Log.getInstance().trace("NO existe alarma de asociación de patrones");
								// ---  Si el patron asociado no tiene alarma de tolerancia, se eliminan las alarmas de asociación de patrones
								deleteAlarm(CenLabShared.getTypeAlarmPatterns(),objParamAnalysis,new Long(objParamAnalyRel.getIdAnalysisParam()),rqHeader);
							}else{
								Log.getInstance().trace("Si existe alarma de asociación de patrones  para el parámetro " + objParamAnalysis.getIdParameter() + " porque el patrón asociado "+ objRel.getIdAnalysisPatter() +" tiene alarma de tolerancia para el mismo parámetro.");
								// The association alarm is stored on the sample's parameter and
								// points to the pattern's parameter through the pattern column.
								// managementAlarmPattern creates rows the same way, so both paths
								// find the same row and never create a duplicate.
								managementAlarm(CenLabShared.getTypeAlarmPatterns(),objParamAnalysis,new Long(objParamAnalyRel.getIdAnalysisParam()),rqHeader);		
							}
						}else{
							Log.getInstance().trace("NO existe alarma de asociación de patrones");
						}
					}
				}
			}else{
				Log.getInstance().trace("No existen muestras de tipo PATRON relacionadas con el análisis: " + objParamAnalysis.getIdAnalysis());
			}
		}catch (SQLException e) {
			throw CenLabTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        }catch (Exception e) {
        	throw CenLabTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        }
		
		// Limpiamos vectores
		CenLabClearObject.clear(vAnalysis); 
		CenLabClearObject.clear(vParam); 
		CenLabClearObject.clear(vParamRankRel); 
		CenLabClearObject.clear(vAlarm); 
		
	}  // ---- Fin managementAlarmProblem --------------------------------------------------------------------------------
	
	
	/**
     * <!-- managementAlarmPattern -->.
     * <p>Description: [Gestiona las alarmas de asociación de patrones]</p>
     * @param objParamAnalysis   - Parametro Analisis
     * @param rqHeader  - Objeto con información necesaria para transacción de BD
     * @throws CenBusinessRuleException 
     */
    private static void managementAlarmPattern(CenlabAnalysisParameter objParamAnalysis, CenRqHeaderData rqHeader)
    throws CenBusinessRuleException{

List vAnalysis             = null;
List vParam                = null;  
// This is the reverse of managementAlarmProblem: here the given parameter belongs to the pattern,
// so the relation is searched by its pattern column to reach every sample analysis linked to it.
String sWhere              = "ID_ANALYSIS_PATTER = " + objParamAnalysis.getIdAnalysis();
CenlabAnalysisRel objRel   = null;
String sWhere2             = STRING;
CenlabAnalysisParameter objParamAnalyRel = null;

try {
   vAnalysis = CenlabAnalysisRel.search(rqHeader.getConn(),sWhere,STRING);
   if (vAnalysis!=null && !vAnalysis.isEmpty()){
       for (int i=0;i<vAnalysis.size();i++){
           objRel = (CenlabAnalysisRel)vAnalysis.get(i);
           sWhere2 = " ID_ANALYSIS = " + objRel.getIdAnalysis()                     
                         + " AND PARAM_ANALYZER = " + 0                                            
                         + " AND ID_PARAMETER = " + objParamAnalysis.getIdParameter();
           vParam = CenlabAnalysisParameter.search(rqHeader.getConn(),sWhere2,STRING);
           if (vParam!=null && !vParam.isEmpty()){
               objParamAnalyRel = (CenlabAnalysisParameter)vParam.get(0);
               if (!objParamAnalysis.isNullIdPattern() && !objParamAnalyRel.isNullIdPattern()&& 
            		   objParamAnalysis.getIdPattern()==objParamAnalyRel.getIdPattern() ){
                    // The alarm goes on the sample parameter (objParamAnalyRel), not on the
                    // pattern parameter passed in, and it carries the pattern parameter's id. Keep
                    // this orientation in step with managementAlarmProblem and deleteAlarmPattern.
                    managementAlarm(CenLabShared.getTypeAlarmPatterns(),objParamAnalyRel,new Long(objParamAnalysis.getIdAnalysisParam()),rqHeader);
           }  
        }
      }
   }
} catch (SQLException e) {
     throw CenLabTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
} catch (Exception e) {
     throw CenLabTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
}

// Limpiamos vectores
CenLabClearObject.clear(vAnalysis); 
CenLabClearObject.clear(vParam);  

} // ----------- FIN managementAlarmPattern ----------------------------------------------------------------
    
    
    
    /**
     * deleteAlarmPattern -->.
     * <p>Description: [Elimina las alarmas de asociación de patrones]</p>
     * @param objParamAnalysis   - Parametro Analisis
     * @param rqHeader  - Objeto con información necesaria para transacción de BD
     * @throws CenBusinessRuleException 
     */
    private static void deleteAlarmPattern(CenlabAnalysisParameter objParamAnalysis, CenRqHeaderData rqHeader)
    throws CenBusinessRuleException{

	List vAnalysis             = null;
	List vParam                = null;  
	String sWhere              = "ID_ANALYSIS_PATTER = " + objParamAnalysis.getIdAnalysis();
	CenlabAnalysisRel objRel   = null;
	String sWhere2             = STRING;
	CenlabAnalysisParameter objParamAnalyRel = null;
	
	try {
	   vAnalysis = CenlabAnalysisRel.search(rqHeader.getConn(),sWhere,STRING);
	   if (vAnalysis!=null && !vAnalysis.isEmpty()){
	       for (int i=0;i<vAnalysis.size();i++){
	           objRel = (CenlabAnalysisRel)vAnalysis.get(i);
	           sWhere2 = " ID_ANALYSIS = " + objRel.getIdAnalysis()                     
	                     + " AND PARAM_ANALYZER = " + 0                                            
	                     + " AND ID_PARAMETER = " + objParamAnalysis.getIdParameter();
	           vParam = CenlabAnalysisParameter.search(rqHeader.getConn(),sWhere2,STRING);
	           if (vParam!=null && !vParam.isEmpty()){
	               objParamAnalyRel = (CenlabAnalysisParameter)vParam.get(0);
	     			// Unlike the create path, removal does not check that the pattern ids match.
	     			// Every related sample parameter with the same parameter id loses the
	     			// association alarm that points to this pattern parameter.
	     			deleteAlarm(CenLabShared.getTypeAlarmPatterns(),objParamAnalyRel,new Long(objParamAnalysis.getIdAnalysisParam()),rqHeader);
		        }
	      }
	   }
	} catch (SQLException e) {
	     throw CenLabTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
	} catch (Exception e) {
	     throw CenLabTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
	}

	// Limpiamos vectores
	CenLabClearObject.clear(vAnalysis); 
	CenLabClearObject.clear(vParam);    
    
} // ----------- FIN deleteAlarmPattern ----------------------------------------------------------------
        

	// -----------------------------------------------------------------------------------------
    // --- TIPOS DE ALARMAS --------------------------------------------------------------------
    // -----------------------------------------------------------------------------------------
	
	/**
	 * <!-- alarmAdmissibleToleranceTest -->.
	 * <p>Description: [Evalúa las reglas para generar alarmas de tolerancia admisible:
	 *                  hay alarma si abs(valor - concentración) supera tolerancia + tolerancia admisible]</p>
	 * @param vData           - Vector con los parametros a insertar en la formula
	 * @param objParamAnalyzer - Objeto Parametro Analizador
	 * @param objParamAnalysis - Objeto Parametro Análisis
	 * @return boolean true si evalua alarma
	 * @throws CenBusinessRuleException Excepción por reglas de negocio
	 */
	private static boolean alarmAdmissibleToleranceTest(List vData,CenlabAnalyzerParam objParamAnalyzer,CenlabAnalysisParameter objParamAnalysis )
	                                                     throws CenBusinessRuleException{
		
		boolean lbReturn  = false;
		Double ldToleranceAdm = null;
		Double ldConcen       = null;
		Double ldTolerance    = null;		
		String strExpr        = null;
		double ldValue        = -1;
		double ldValueTol     = -1;
		Double ldReturn       = null;

		// The rank list must hold exactly five entries: index 0 is the admissible tolerance, 1 the
		// concentration, 2 the tolerance (all Double) and 3 the pattern id (Long, only logged).
		// Index 4 is not read here. Any other size, or a null list, yields false, and the caller
		// then deletes the tolerance alarm and the pattern association alarms.
		if (vData!=null && vData.size()==5){
			Log.getInstance().trace("Evaluando Alarma de tolerancia admisible."); 
			ldToleranceAdm = (Double)vData.get(0);
			ldConcen       = (Double)vData.get(1);
			ldTolerance    = (Double)vData.get(2);			
			Log.getInstance().trace("Parámetro: " + objParamAnalyzer.getIdParameter() + " Patrón --> " + (Long)vData.get(3));
			Log.getInstance().trace("Tolerancia Admisible: " + ldToleranceAdm);
			Log.getInstance().trace("Tolerancia: " + ldTolerance);
			Log.getInstance().trace("Concentración: " + ldConcen);
			if (ldConcen==null || ldTolerance==null || ldToleranceAdm==null){ 
					Log.getInstance().trace("No se tienen todos los valores para el cálculo de la alarma  de tolerandica admisible " );
					// A missing concentration or tolerance counts as "no alarm" rather than an
					// error, so an incomplete pattern never keeps a tolerance alarm.
					ldReturn = new Double(0);
			}else{
				ldValue = objParamAnalysis.getValue() - ldConcen;
				ldValueTol = ldTolerance + ldToleranceAdm;
				// The condition is true when the deviation is within the combined allowance, so
				// the 0/1 branches give 0 inside the allowance and 1 outside it. Example: value
				// 10.5, concentration 10.0, tolerance 0.3 and admissible 0.1 build
				// "(eval((abs(0.5) <= 0.4),0,1))", and since 0.5 exceeds 0.4 the result means an
				// alarm. The numbers are written with Java's default double text, so very small or
				// very large values appear in exponent form such as 1.0E-5.
				strExpr = "(eval((abs(" + ldValue + ") <= " + ldValueTol + "),0,1))";
				Log.getInstance().trace("Expresión a evaluar: " + strExpr);
				// Realiza el cálculo de la formula.
				ldReturn = (Double)CenBdiBdmEFFormulaStringHelper.evaluateExpression(strExpr, new HashMap());
			}	
			// Any positive result counts as an alarm. The 0 set for missing values falls through
			// to "no alarm".
			if (ldReturn.intValue()>0){  // Si cumple la alarma
				Log.getInstance().trace("SI Existe alarma de Tolerancia.");
				lbReturn=true;
			}else{
				Log.getInstance().trace("NO Existe alarma de Tolerancia.");
			}
		}else{
			Log.getInstance().trace("No se tienen todos los valores para el cálculo de la alarma  de tolerandica admisible " );
		}
		
		return lbReturn;
	} // --------------- FIN alarmAdmissibleToleranceTest ---------------------------------------------------------
	
	
	/**
	 * <!-- alarmResultTranch -->.
	 * <p>Description: [Evalua alarma de Tramos de resultado]</p>
	 * @param idTypeSample    - Id tipo de muestra
	 * @param objParamAnalysis - Parametro de analisis
	 * @param hProSample      - Hashmap con todos los parametros asociados a una muestra.
	 * @param hFormulas    - Hashmap con las formulas ya evaluadas previamente.
	 * @param rqHeader    - Objeto con información necesaria para transacción de BD
	 * @return boolean true si evalua alarma
	 * @throws CenBusinessRuleException Excepción por Regla de Negocio
	 */
	private static boolean alarmResultTranch(long idTypeSample,CenlabAnalysisParameter objParamAnalysis,Map hProSample, Map hFormulas,CenRqHeaderData rqHeader)
                                             throws CenBusinessRuleException{
		
		CenlabTypeSampleParam objParamSample     = null;
		CenlabRangeAnalysisParam objRange        = null;
		boolean lbAlarm                       = false;
		List vResult                          = null;
		Double ldReturn                       = null;
		String strExpr                        = null;
		int cont                              = 0;
	
		try{
	       // Determina si el parametro esta configurado para el tipo de muestra con gestion de rangos
		   Log.getInstance().trace("Evaluando alarma de Rangos...");
		   // Only parameters flagged for range management on this sample type are checked, and
		   // only the first configuration row found is used.
		   String sWhere = "RANGE_MANAGEMENT = 1 AND ID_PARAMETER = " + objParamAnalysis.getIdParameter() +
		   				   			  " AND ID_TYPE_SAMPLE = " + idTypeSample;
		   vResult = CenlabTypeSampleParam.search(rqHeader.getConn(),sWhere,STRING);
		   if(vResult!=null && !vResult.isEmpty()){   // Si tiene un tipo de parametro muestra Intervalos			   
			   objParamSample = (CenlabTypeSampleParam)vResult.get(0);
			   sWhere = "ID_TYPE_SAMPLE_PARAM = " + objParamSample.getIdTypeSampleParam();				   
	           vResult=CenlabRangeAnalysisParam.search(rqHeader.getConn(),sWhere,STRING);		   
	           if (vResult!=null && !vResult.isEmpty()){	// Si existen tramos definidos
	        	   // The loop stops at the first range that raises an alarm. Later ranges are not
	        	   // evaluated, and their formulas are not loaded into the cache.
	        	   while(cont < vResult.size() && !lbAlarm){
	        		   objRange = (CenlabRangeAnalysisParam)vResult.get(cont);	                   
	        		   if (objRange!=null){
	        			   // Ranges with no evaluation formula are skipped entirely, even if they
	        			   // have limits.
	        			   if (!objRange.isNullCodFor()){  // Solo se evaluan tramos con condicion de evaluacion.
	                              // Formula ya evaluada anteriormente.
	                               if (hFormulas!=null && hFormulas.containsKey(new Long(objRange.getCodFor()))){
	                            	   strExpr = (String)hFormulas.get(new Long(objRange.getCodFor()));
	                               }else{  // obtiene + evaluar formula
	                            	   strExpr = CenBdiBdmEFFormulaStringHelper.readFormExpresion(objRange.getCodFor(),rqHeader.getConn());
	                            	   if (hFormulas!=null){
	                            		   hFormulas.put(new Long(objRange.getCodFor()),strExpr);
	                            	   }
	                               }
	                          Log.getInstance().trace("Formula de cálculo límite: " + strExpr + " con valores: " + hProSample);
	                       ldReturn = (Double)CenBdiBdmEFFormulaStringHelper.evaluateExpression(strExpr, hProSample);
	                       // Only a result of exactly 1 means the range applies to this sample. 0
	                       // or any other value skips the limit check for this range.
	                       if (ldReturn.longValue()==1){  // si cumple el filtro se validan los limites.
	                    	   Log.getInstance().trace("Límite Inferior: " + objRange.getLowerLimit()+ " Límite superior: " + objRange.getUpperLimit() + " Valor Parámetro: " + objParamAnalysis.getValue());
	                           // Limits are inclusive: with lower 5 and upper 10, a value of 10
	                           // raises no alarm and 10.1 does. A range with both limits null
	                           // never raises an alarm, and a range with only one limit checks
	                           // just that side.
	                           if (objRange.isNullLowerLimit() && objRange.isNullUpperLimit()){
	                               Log.getInstance().trace("Error no se puede evaluar la alarma, los dos rangos son nulos.");
	                           }else if (!objRange.isNullLowerLimit() && !objRange.isNullUpperLimit() &&
	                                                  (objParamAnalysis.getValue() < objRange.getLowerLimit() ||
	                                                    objParamAnalysis.getValue() > objRange.getUpperLimit())){	    	                               
	                               lbAlarm=true;
	                           }else if (objRange.isNullUpperLimit() &&
	                                          objParamAnalysis.getValue() < objRange.getLowerLimit()){
	    		                               lbAlarm=true;
	    		                    }else if (objRange.isNullLowerLimit() &&
	    		                    		                 objParamAnalysis.getValue() > objRange.getUpperLimit()){
	    		                               lbAlarm=true;
	    		                    }			                   
	                         }else{ 
	                        	 Log.getInstance().trace("No se validan los límites");
	                       }
	                   }
	          } // if (objRange!=null)      
	            cont++;
	          } // fin while
                if (lbAlarm){
                	Log.getInstance().trace("SI existe alarma de Tramos.");
                }else{
                	Log.getInstance().trace("NO existe alarma de Tramos.");
                }
            }else{
                Log.getInstance().trace("No se han definido tramos para el ID_TYPE_SAMPLE_PARAM = " + objParamSample.getIdTypeSampleParam());
           } 
		 }else{
		   	Log.getInstance().trace("No esta configurado el parámetro " + objParamAnalysis.getIdParameter() + " para el tipo " +
		   			                                " de muestra: " + idTypeSample + " no se evalua la alarma " +
		   		                                    " de tramos.");
		 }
		}catch (SQLException e) {
			throw CenLabTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
		}catch (Exception e) {
		   	throw CenLabTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
		}
	
		CenLabClearObject.clear(vResult); // Borra el vector
		return lbAlarm;
  } // --------------- FIN alarmResultTranch ---------------------------------------------------------	

	
	/**
	 * <!-- alarmLimCMB -->.
	 * <p>Description: [Evalua alarma limites CMB]</p>
	 * @param idTask          - Id tarea relacion
	 * @param objParamAnalysis - Parametro de analisis
	 * @param rqHeader    - Objeto con información necesaria para transacción de BD
	 * @return boolean true si evalua alarma
	 * @throws CenBusinessRuleException
	 */
	private static boolean alarmLimCMB(long idTask,CenlabAnalysisParameter objParamAnalysis,CenRqHeaderData rqHeader)
                                             throws CenBusinessRuleException{

		CenlabTaskParameters objParamTask        = null;
		Log.getInstance().trace("Evaluando alarma de Límites CMB...");
		List vResult                          = null;
		String sWhere = "ID_TASK_ANALYSIS = " + idTask + " AND ID_PARAMETER = " + objParamAnalysis.getIdParameter();
		boolean lbAlarm = false;
	
		try{
	           vResult=CenlabTaskParameters.search(rqHeader.getConn(),sWhere,STRING);		   
	           if (vResult!=null && !vResult.isEmpty()){	// Si existen un parametro en la tarea de análisis asociada
	        	     objParamTask = (CenlabTaskParameters)vResult.get(0);
	        	     if (objParamTask!=null){
	    	                Log.getInstance().trace("Evaluando alarma de Límites de CMB");
	    	                Log.getInstance().trace("valor Parametro: " + objParamAnalysis.getValue());
	    	                Log.getInstance().trace("Límite Inferior: " + objParamTask.getLowerLimit());
	    	                Log.getInstance().trace("Límite Superior: " + objParamTask.getUpperLimit());
	       	         }	                   		                   
	                 // The limit rules match the range alarm: both null means no alarm, and
	                 // otherwise each limit that is present is checked inclusively. Only the first
	                 // task parameter row is used.
	                 if (objParamTask.isNullLowerLimit() && objParamTask.isNullUpperLimit()){
	                	 Log.getInstance().trace("No estan definidos límites en la tarea de análisis.");
	                 }else if (!objParamTask.isNullLowerLimit() && !objParamTask.isNullUpperLimit() &&
	                               (objParamAnalysis.getValue() < objParamTask.getLowerLimit() ||
	                                             objParamAnalysis.getValue() > objParamTask.getUpperLimit())){
	                               Log.getInstance().trace(objParamAnalysis.getValue() + " < " + objParamTask.getLowerLimit() + " o " + objParamAnalysis.getValue() + " > " + objParamTask.getUpperLimit()) ;
	                               lbAlarm=true;
	                 }else if (objParamTask.isNullUpperLimit() &&
	                            objParamAnalysis.getValue() < objParamTask.getLowerLimit()){
	                               Log.getInstance().trace(objParamAnalysis.getValue() + " < " + objParamTask.getLowerLimit()) ;
	                               lbAlarm=true;
	                 }else if (objParamTask.isNullLowerLimit() &&
	                               objParamAnalysis.getValue() > objParamTask.getUpperLimit()){
	                               Log.getInstance().trace(objParamAnalysis.getValue() + " > " + objParamTask.getUpperLimit()) ;		    		                  
	                               lbAlarm=true;		    		                    
	                 }
	           }
        }catch (SQLException e) {
      	    throw CenLabTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        }catch (Exception e) {
    	    throw CenLabTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        }

	  CenLabClearObject.clear(vResult); // Borra el vector
	  if (lbAlarm){
 	 	    Log.getInstance().trace("SI existe alarma de Límites CMB");
 	  }else{
 	 	    Log.getInstance().trace("NO existe alarma de Límites CMB");
 	  }
	  return lbAlarm;
    } // --------------- FIN alarmLimCMB ---------------------------------------------------------		
    
}
