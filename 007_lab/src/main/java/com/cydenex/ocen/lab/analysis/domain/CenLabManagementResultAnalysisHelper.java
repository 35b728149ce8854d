/*
 * Drives the batch recalculation of laboratory analyses. recalculateSample walks one sample's
 * pending recalculation rows and dispatches each by its action code to a full reprocessing, a
 * state change or a counter-99 parameter recalculation. Each row is deleted together with its
 * dependency rows once it has been handled successfully. The handlers share one map of parameter
 * values for the whole sample, and they clear and refill it through loadValueParam before use,
 * because each write to analysis data can change which value wins for a parameter.
 * changeStateAnalysisIndividual copies a new state to grouped analyses, and
 * managementValueParamTask copies the winning validated or consolidated values into a related
 * analysis task.
 */
package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysis;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysisParameter;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysisRecalc;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysisRecalcDepen;
import com.cydenex.ocen.lab.analysis.persistence.CenlabDaemonRootNodes;
import com.cydenex.ocen.lab.analysis.persistence.CenlabSamples;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTaskParameters;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTasksAnalysis;
import com.cydenex.ocen.lab.common.domain.CenLabBatchSessionObject;
import com.cydenex.ocen.lab.common.domain.CenLabClearObject;
import com.cydenex.ocen.lab.common.domain.CenLabShared;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.lab.common.domain.CenLabVerifications;
import com.cydenex.ocen.lab.mnto.domain.CenLabHistoricHelper;
import com.cydenex.ocen.lab.mnto.persistence.CenlabAnalyzer;
import com.cydenex.ocen.lab.mnto.persistence.CenlabAnalyzerParam;
import com.cydenex.ocen.lab.mnto.persistence.CenlabTypeSample;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <p>Title: CenLabManagementResultAnalysisHelper</p>
 * <p>Description: This class is Auxiliar.</p>
 * <p>Module: ANALYSIS MANAGEMENT</p>
 *
 */
public class CenLabManagementResultAnalysisHelper {

	// -------------------------   Constants section ---------------------------

	/** Programa donde se produce el update */
	public static final String UPDATE_PROGRAM = "com.cydenex.ocen.lab.analysis.domain.CenLabManagementResultAnalysisHelper";
	/** Tamano de los vectores */
	public static final int INITIAL_SIZE = 10;

	/** Constante de la cadena vacia */
	public static final String STRING = "";

	// ------------------------------ Methods section -------------------------

	/**
	 * Obtiene la lista de ROOTS como indice para ordenar el recalculo.
	 * @param objGen Objeto de sesión del proceso batch.
	 * @exception CenBusinessRuleException
	 * @return vecResult Vector con los roots.
	 */
	public static List obtainCentralList(CenLabBatchSessionObject objGen)
			      throws CenBusinessRuleException {
		        // Searches the root node table with null filter and order arguments and returns
		        // each row's sequential element id as a Long, in the order the search yields them;
		        // no rows gives an empty list.
		        List vecResult = new ArrayList(INITIAL_SIZE);
		        CenlabDaemonRootNodes pNode = null;
		        List vecData = new ArrayList(INITIAL_SIZE);
	        	int nSize = 0;

	    try {

	    	// Búsqueda en la BD
		   vecData = CenlabDaemonRootNodes.search(objGen.getConnection(), null, null);
		   nSize = vecData.size();
		   for(int i=0;i<nSize;i++){
		       pNode = (CenlabDaemonRootNodes)vecData.get(i);
	     	   vecResult.add(new Long(pNode.getIdSecuencialElements()));
		   }
		} catch (SQLException e) {
			// SQL failures and any other Exception are both converted into a
			// CenBusinessRuleException built with the session's resource bundle, so callers only
			// ever receive that type.
			throw CenLabTreatExceptions.getBusinessRuleException(e,objGen.getResourceBundle());
		} catch (Exception e) {
			throw CenLabTreatExceptions.getBusinessRuleException(e,objGen.getResourceBundle());
		}
		 // Reached only on the normal path, because every catch block rethrows.
		 CenLabClearObject.clear(vecData);
		 return vecResult;
	}

	/**
	 * Metodo que recalcula los analisis de una muestra pasados en un vector.
	 * @param vAnalysis, Listado de Analisis.
	 * @param objRecalSampleData, Objeto de CenLabRecalcSampleData
	 * @param objSession, Objeto de sesión del proceso batch.
	 * @exception CenBusinessRuleException
	 * @return boolean blnReturn false si el último recálculo no se ha gestionado correctamente.
	 */
	public static boolean recalculateSample(List vAnalysis,CenLabRecalcSampleData objRecalSampleData,
			                                CenLabBatchSessionObject objSession)
			                throws CenBusinessRuleException {
		              // Handles the rows in list order and returns the outcome of the last row
		              // handled, not an aggregate: with three rows where the second fails and the
		              // third succeeds, the result is true. A null or empty list skips all work,
		              // including the task update, and returns true.
		              CenlabAnalysisRecalc objAnalysisRecalc = null;
		              boolean blnReturn = true;
		              // Parameter value map shared by every handler called below; the handlers
		              // clear and reload it before they use it, so its contents carried over
		              // between rows mean nothing.
		              Map hValueAllParamSample = new HashMap();
		              // Sample properties, computed on the first row and reused for the rest.
		              Map hProSample = null;
		              CenlabTypeSample objTypeSample = null;
		              CenlabSamples objSample = null;
		              long idSample = 0;
		              CenRqHeaderData rq = new CenRqHeaderData();
    try {
    	// Fills rq from the batch session; every later helper takes its connection, user and error
    	// bundle from rq rather than from the session.
    	CenLabResultHelper.createObjectRequest(rq, objSession);
    	if (vAnalysis != null && !vAnalysis.isEmpty()){
                   objTypeSample = null;
    	           // The first row fixes idSample, which is used after the loop for the task
    	           // lookup, so all rows are treated as belonging to that sample.
    	           objAnalysisRecalc = (CenlabAnalysisRecalc)vAnalysis.get(0);
    	           idSample = objAnalysisRecalc.getIdSample();
    	           Log.getInstance().trace("Recalculando la Muestra: "+objAnalysisRecalc.getIdSample());
    	          for(int i=0;i<vAnalysis.size();i++){
    	        	  if (i>0)
    	                    objAnalysisRecalc = (CenlabAnalysisRecalc)vAnalysis.get(i);
    	        	  Log.getInstance().trace("Gestionando ID_RECALC = " +objAnalysisRecalc.getIdRecalc()+" ID_ANALYSIS = "+objAnalysisRecalc.getIdAnalysis());
    	        	  Log.getInstance().trace("Recalculando el análisis: "+objAnalysisRecalc.getIdAnalysis());
    	        	  // Sample and sample type are read only while objTypeSample is still null,
    	        	  // that is for the first row; later rows reuse them even if their own
    	        	  // ID_SAMPLE differs.
    	        	  if (objTypeSample == null){
    	        	         objSample = CenlabSamples.read(objSession.getConnection(),objAnalysisRecalc.getIdSample());
    	        		     objTypeSample = CenLabRecalcSampleDataHelper.getTypeSample(objRecalSampleData,objSample.getIdTypeSample(),rq);
    	        	  }
    	        	  // hProSample is built from objSample, so it too comes from the first row's
    	        	  // sample and is computed once.
    	        	  if (hProSample == null)
    	                      hProSample = CenLabSamplesHelper.getPropertySample(objSample,rq);

    	        	  // Process and back-state both rerun the full calculation; validate,
    	        	  // consolidate and no-validate each set a fixed target state; recalc-param
    	        	  // recomputes counter-99 parameters. A code matching none of these leaves
    	        	  // blnReturn with the previous row's outcome (true on the first row), and the
    	        	  // row is deleted or kept according to that value.
    	        	  if (objAnalysisRecalc.getCodAccion().equals(CenLabShared.getAccProcess())){
    	        		          blnReturn = proccessAnalysis(objAnalysisRecalc,hValueAllParamSample,hProSample,
    	        				                                   objTypeSample, objRecalSampleData,rq);
    	        	  }else if (objAnalysisRecalc.getCodAccion().equals(CenLabShared.getAccValidate())){
    	        		          blnReturn = changeStateAnalysis(objAnalysisRecalc,hValueAllParamSample,CenLabShared.getStateAnalysisValidate(),
    	        	                                                  objTypeSample,hProSample,objRecalSampleData,rq);
    	        	  }else if (objAnalysisRecalc.getCodAccion().equals(CenLabShared.getAccConsolidate())){
            		          blnReturn = changeStateAnalysis(objAnalysisRecalc,hValueAllParamSample,CenLabShared.getStateAnalysisConsolidated(),
		                                                      objTypeSample,hProSample,objRecalSampleData,rq);
    	        	  }else if (objAnalysisRecalc.getCodAccion().equals(CenLabShared.getAccNoValidate())){
    	        		          blnReturn = changeStateAnalysis(objAnalysisRecalc,hValueAllParamSample,CenLabShared.getStateAnalysisInvalid(),
	 	                                                              objTypeSample,hProSample,objRecalSampleData,rq);
    	        	  }else if (objAnalysisRecalc.getCodAccion().equals(CenLabShared.getAccBackState())){
		        		          blnReturn = proccessAnalysis(objAnalysisRecalc,hValueAllParamSample,hProSample,
		        				                               objTypeSample, objRecalSampleData,rq);
    	        	  }else if (objAnalysisRecalc.getCodAccion().equals(CenLabShared.getAccRecalParam())){
    	        		          // This branch needs only the sample type's source code;
    	        		          // recalculateAnalysis receives neither the sample type nor the
    	        		          // sample properties.
    	        		          blnReturn = recalculateAnalysis(objAnalysisRecalc,hValueAllParamSample,objRecalSampleData,rq,objTypeSample.getCodTypeSourceCmb());
    	        	  }
    	        	  // A row is deleted only when its handler returned true; on false the row and
    	        	  // its dependency rows stay in the table.
    	        	  if (blnReturn){
    	        		Log.getInstance().trace(" SII Gestionado correctamente ID_RECALC = " +objAnalysisRecalc.getIdRecalc()+" ID_ANALYSIS = "+objAnalysisRecalc.getIdAnalysis()+
    	        				                 " ID_SAMPLE = "+objAnalysisRecalc.getIdSample());
    	        	    deleteAnalysisRecalc(objAnalysisRecalc,rq);
    	        	  }else
    	        		  Log.getInstance().trace("NOOOO Gestionado correctamente ID_RECALC = " +objAnalysisRecalc.getIdRecalc()+" ID_ANALYSIS = "+objAnalysisRecalc.getIdAnalysis()+
    	        				                 " ID_SAMPLE = "+objAnalysisRecalc.getIdSample());
    	          	  Log.getInstance().trace("Saliendo del eliminar: ID_RECALC = " +objAnalysisRecalc.getIdRecalc()+" ID_ANALYSIS = "+objAnalysisRecalc.getIdAnalysis()+
                             " ID_SAMPLE = "+objAnalysisRecalc.getIdSample());
    	          }
    	          Log.getInstance().trace("Fin del recálculo de la muestra: "+idSample);

    	          //Se gestiona las tareas de analisis una vz calculados todos los parametros
    	          //se obtiene la tarea de análisis si la muestra esta relacionada con una tarea.
    	          long idTaskRel = CenLabTaskAnalysisHelper.obtainTaskRelSample(idSample,rq.getConn());
    	          if (idTaskRel == -1)
    	        	  Log.getInstance().trace("La muestra NO esta relacionada con una tarea de análisis.");
    	          else{
    	        	  Log.getInstance().trace("La muestra esta relacionada con la tarea de análisis: "
    	        			                     +idTaskRel+" se procede a la actualización de los valores.");
    	              managementValueParamTask(idTaskRel,idSample,rq);
    	          }
  	  }

	} catch (SQLException e) {
		// A failure aborts the remaining rows: rows handled before it have already gone through
		// deleteAnalysisRecalc, later rows are untouched, and the two maps are not cleared.
		e.printStackTrace();
		throw CenLabTreatExceptions.getBusinessRuleException(e,rq.getErrBundle());
	} catch (Exception e) {
		e.printStackTrace();
		throw CenLabTreatExceptions.getBusinessRuleException(e,rq.getErrBundle());
	}
	// Reached only when no exception escaped, after the last row and the task update.
	CenLabClearObject.clear(hProSample);
	CenLabClearObject.clear(hValueAllParamSample);
	return blnReturn;
}

	/**
	 * Elimina el objeto de recálculo.
	 * @param objRecalc, objeto de la tabla de recálculo.
	 * @param rq, Objeto de la clase CenRqHeaderData.
	 * @exception CenBusinessRuleException
	 */
	public static void deleteAnalysisRecalc(CenlabAnalysisRecalc objRecalc, CenRqHeaderData rq)
				throws CenBusinessRuleException {
        // Dependency rows with the same ID_RECALC are deleted one by one before the recalculation
        // row itself; the filter is built by concatenating the numeric id into the clause.
        CenlabAnalysisRecalcDepen objAnalysisRecalcDepen = null;
        List vResult = null;
        try {
        	Log.getInstance().trace("Eliminando el recalculo con ID_RECALC = "+objRecalc.getIdRecalc());
        	vResult = CenlabAnalysisRecalcDepen.search(rq.getConn(),"ID_RECALC = " + objRecalc.getIdRecalc(),STRING);
            if (vResult != null && !vResult.isEmpty()){
                 for(int j=0;j<vResult.size();j++){
                     objAnalysisRecalcDepen = (CenlabAnalysisRecalcDepen)vResult.get(j);
                     Log.getInstance().trace("ID_RECALC_DEPEND: "+objAnalysisRecalcDepen.getIdRecalDepend()+
                    		              " del ID_RECALC = "+objAnalysisRecalcDepen.getIdRecalc()+" ID_ANALYSIS: "+objAnalysisRecalcDepen.getIdAnalysis());
                     objAnalysisRecalcDepen.delete(rq.getConn());
                     Log.getInstance().trace("ID_RECALC_DEPEND: "+objAnalysisRecalcDepen.getIdRecalDepend()+
                 		              " del ID_RECALC = "+objAnalysisRecalcDepen.getIdRecalc()+" ID_ANALYSIS: "+objAnalysisRecalcDepen.getIdAnalysis()+" --> BORRADO");
                 }
            }

            Log.getInstance().trace("ID_RECALC: "+objRecalc.getIdRecalc()+
            		" ID_SAMPLE = "+objRecalc.getIdSample()+" ID_ANALYSIS = "+objRecalc.getIdAnalysis()+" getOptimistLock "+objRecalc.getOptimistLock());
            // This lookup feeds only the trace line that follows; the delete below does not depend
            // on its result.
            List vr = CenlabAnalysisRecalc.search(rq.getConn(),"ID_RECALC = "+objRecalc.getIdRecalc(),"");
            Log.getInstance().trace("Existe id_recalc = " + vr.isEmpty());
            objRecalc.delete(rq.getConn());
            Log.getInstance().trace("ID_RECALC: "+objRecalc.getIdRecalc()+
            		" ID_SAMPLE = "+objRecalc.getIdSample()+" ID_ANALYSIS = "+objRecalc.getIdAnalysis()+" --> BORRADO");
        } catch (SQLException e) {
			throw CenLabTreatExceptions.getBusinessRuleException(e,rq.getErrBundle());
		} catch (GcgcCorruptedRegisterException e) {
			throw CenLabTreatExceptions.getBusinessRuleException(e,rq.getErrBundle());
		} catch (Exception e) {
			throw CenLabTreatExceptions.getBusinessRuleException(e,rq.getErrBundle());
		}
		  // Reached only when no exception was thrown.
		  CenLabClearObject.clear(vResult);
	}


	/**
	 * Rutina para procesar el analisis.
	 * @param objRecalc Objeto de CenlabAnalysisRecalc
	 * @param hValueAllParamSample, Hash de valores de los parámetros de la muestra.
	 * @param hProSample, Contiene las propiedades de la muestra.
	 * @param objTypeSample, Objeto de CenlabTypeSample.
	 * @param objRecalSampleData Objeto de la clase CenLabRecalcSampleData
	 * @param rq, Objeto de la clase CenRqHeaderData.
	 * @exception CenBusinessRuleException
	 */
	private static boolean proccessAnalysis(CenlabAnalysisRecalc objRecalc,Map hValueAllParamSample,Map hProSample,
			                   CenlabTypeSample objTypeSample,
			                   CenLabRecalcSampleData objRecalSampleData,CenRqHeaderData rq)
						   throws CenBusinessRuleException{
						   // Returns false when the analysis id has no row, or when its analyzer
						   // defines no calculation parameters; in the second case the analysis is
						   // still stored, propagated and historized below, so only the
						   // recalculation row is kept.
						   boolean lbReturn = true;
		                   CenlabAnalysis objAnalysis = null;
		                   CenlabAnalysis objAnalysisOld = null;
                           CenlabAnalyzerParam objAnalyzerParam = null;
                           CenlabAnalysisParameter objParamAnalysis = null;
                           List vParamAnalysisCalc = null;
                           CenlabAnalyzer objAnalyzer = null;
                           // Current parameters of this analysis as loaded by loadParamAnalysis;
                           // the same map is passed to every calculateParameter call in the loop.
                           Map hParamAnalysisSendAnalyzer = new HashMap();
                           // Set once any parameter ends with a null value or with missing
                           // dependencies; it then selects the Incomplete state instead of Temp.
                           boolean blnParamNull = false;
                           List vParamCalculados = new ArrayList();
                           List vParamRank = null;
                           List vAux = null;
                           try {
                               boolean lbAllParamDep = false;
                               objAnalysis = CenlabAnalysis.read(rq.getConn(),objRecalc.getIdAnalysis());
                               if (objAnalysis == null){
                                   Log.getInstance().trace("Se ha insertado en la tabla de recálculos  un análisis que no existe: "+objRecalc.getIdAnalysis());
                                   // False keeps the recalculation row, since recalculateSample
                                   // deletes only on true.
                                   lbReturn = false;
                               }else{
                                   // Snapshot taken before any change; the historic entry compares
                                   // it with the updated analysis, and its state decides below
                                   // whether counter-99 parameters are recalculated.
                                   objAnalysisOld = objAnalysis.copy();

                                   // Calculation parameters and analyzer are obtained through
                                   // objRecalSampleData, keyed by the analysis' analyzer id.
                                   vParamAnalysisCalc = CenLabRecalcSampleDataHelper.getParamAnalysisCal(objRecalSampleData,objAnalysis.getIdAnalyzer(),rq);
                                   objAnalyzer = CenLabRecalcSampleDataHelper.getAnalyzer(objRecalSampleData,objAnalysis.getIdAnalyzer(),rq);
                                   if (vParamAnalysisCalc != null && !vParamAnalysisCalc.isEmpty()){
                                	    //se cargan todos los parametros actuales del analisis.
                                         CenLabAnalysisHelper.loadParamAnalysis(hParamAnalysisSendAnalyzer, objRecalc.getIdAnalysis(), rq.getConn(), rq.getErrBundle(), false, -1);
                                         //Se obtiene la lista de valores para los analisis que tienen el mismo numero de muestra
                                         CenLabClearObject.clear(hValueAllParamSample);
                                         // Refills the shared map with values from the sample's
                                         // analyses in temporary, incomplete, validated or
                                         // consolidated state, as inputs for the calculations.
                                         loadValueParam(hValueAllParamSample,objAnalysis.getIdSample(),rq,false);
                                         for (int i = 0; i < vParamAnalysisCalc.size(); i++) {
                                        	 // A fresh rank list per parameter, handed to both
                                        	 // calculateParameter and evaluateAlarm for that same
                                        	 // parameter.
                                        	 vParamRank = new ArrayList(5);
                                             objAnalyzerParam = (CenlabAnalyzerParam)vParamAnalysisCalc.get(i);
                                             Log.getInstance().trace("Calculando el parámetro: "+objAnalyzerParam.getIdParameter());
                                             boolean blnInsert = true;
                                             // Looks for a stored value of this parameter on this
                                             // analysis with PARAM_ANALYZER = 0; the first match
                                             // is updated, otherwise a new row is prepared and
                                             // blnInsert tells calculateParameter to insert it.
                                             vAux = CenlabAnalysisParameter.search(rq.getConn(),"ID_PARAMETER = " + objAnalyzerParam.getIdParameter() +
                                            		                            " AND ID_ANALYSIS = " + objRecalc.getIdAnalysis() +
                                            		                            " AND PARAM_ANALYZER = 0",STRING);
                                             if (vAux != null && !vAux.isEmpty()){
                                                objParamAnalysis = (CenlabAnalysisParameter)vAux.get(0);
                                                blnInsert = false;
                                             }else{
                                                 objParamAnalysis = new CenlabAnalysisParameter();
                                                 objParamAnalysis.setIdAnalysis(objRecalc.getIdAnalysis());
                                                 objParamAnalysis.setIdParameter(objAnalyzerParam.getIdParameter());
                                             }
                                             // The return value reports whether all dependencies
                                             // of the parameter were available; false marks the
                                             // analysis incomplete even when a value was produced.
                                             lbAllParamDep = CenlabRecalcAnalysisHelper.calculateParameter(objAnalysis,objAnalyzer,
                            		                              hValueAllParamSample,hParamAnalysisSendAnalyzer,objRecalSampleData,objAnalyzerParam,objParamAnalysis,blnInsert,rq,vParamRank,objTypeSample.getCodTypeSourceCmb());
                                             vParamCalculados.add(objParamAnalysis);
                                             if (objParamAnalysis.isNullValue() || !lbAllParamDep)
                                                 blnParamNull = true;
                                             // Alarms are evaluated only for parameters that ended
                                             // with a value.
                                             if (!objParamAnalysis.isNullValue())
                                                 CenLabAlarmHelper.evaluateAlarm(objAnalysis,objAnalyzer,objAnalyzerParam,
                                            		                              objParamAnalysis,objTypeSample, hProSample, vParamRank,objRecalSampleData,rq,false);
                                         }
                                         // The analyzer state becomes processed on every
                                         // calculated run. The analysis becomes Temp only when
                                         // every parameter has a value and complete dependencies;
                                         // for example, four parameters with one null value give
                                         // Incomplete.
                                         objAnalysis.setCodStateAnalyzer(CenLabShared.getStateAnalyzerProcess());
                                         if (blnParamNull){
                                             objAnalysis.setCodStateAnalysis(CenLabShared.getStateAnalysisIncomplete());
                                             Log.getInstance().trace("El análisis: "+objRecalc.getIdAnalysis()+" --> Incompleto");
                                         }else{
                                             objAnalysis.setCodStateAnalysis(CenLabShared.getStateAnalysisTemp());
                                             Log.getInstance().trace("El análisis: "+objRecalc.getIdAnalysis()+" --> Temporal");
                                         }
                                   }else{
                                        Log.getInstance().trace("No existen parámetros de análisis definidos en el analizador: "+objAnalysis.getIdAnalyzer());
                                        // With no calculation parameters the analysis state is
                                        // left as read and false is returned, but the steps below
                                        // still run.
                                        lbReturn = false;
                                   }
                                   // Stored even when no calculation parameters exist, so the
                                   // following steps read the stored analysis.
                                   CenLabAnalysisHelper.updateAnalysis(objAnalysis,rq);

                                   //Se obtiene la lista de valores para los analisis que tienen el mismo numero de muestra
                                   CenLabClearObject.clear( hValueAllParamSample);
                                   // Reloaded after the update so that the other analyses of the
                                   // sample are recalculated with the values just written.
                                   loadValueParam(hValueAllParamSample,objAnalysis.getIdSample(),rq,false);
                                   //Recalcular parametros de los otros analisis que tengan el mismo numero de muestra
                                   CenlabRecalcAnalysisHelper.recalculateOtherAnalysis( hValueAllParamSample,objAnalysis,objTypeSample,hProSample,objRecalSampleData,rq);
                                   // Carga los hashes con los datos de las vistas CenbdtVLabStatesAnalysis y CenbdtVLabStatesAnalyzer
                                   Map hStateAnalysis = CenLabVerifications.verifyHashDescriptionDinamicView("CENBDT_V_LAB_STATES_ANALYSIS",rq.getConn(),rq.getErrBundle());
                                   Map hStateAnalyzer = CenLabVerifications.verifyHashDescriptionDinamicView("CENBDT_V_LAB_STATES_ANALYZER",rq.getConn(),rq.getErrBundle());
                                   //generar historico
                                   if (CenLabShared.getActivateHistoric())
                                	   CenLabHistoricHelper.generateHistoric(objAnalysis,objAnalysisOld,rq.getConn(),hStateAnalysis,hStateAnalyzer,
                                			                               rq.getErrBundle(), objRecalc.getUpdateUser());
                                   // Only an analysis that was consolidated before this run
                                   // triggers the counter-99 recalculation, which uses
                                   // consolidated values alone.
                                   if (objAnalysisOld.getCodStateAnalysis().equals(CenLabShared.getStateAnalysisConsolidated())){
                                       //Se obtiene la lista de valores para los analisis que tienen el mismo numero de muestra
                                       CenLabClearObject.clear( hValueAllParamSample);
                                       loadValueParam(hValueAllParamSample,objAnalysis.getIdSample(),rq,true);
                                       // Recalcular todos los parámetros de calculo del contador 99
                                       CenlabRecalcAnalysisHelper.evaluateParamCalculate(hValueAllParamSample,objAnalysis,objRecalSampleData,rq,objTypeSample.getCodTypeSourceCmb());
                                   }
                                   // Last step: if this analysis groups others, its final state is
                                   // copied to each of them.
                                   changeStateAnalysisIndividual(rq.getConn(),objAnalysis);
                               }
                           } catch (SQLException e) {
                        	   throw CenLabTreatExceptions.getBusinessRuleException(e,rq.getErrBundle());
                           } catch (Exception e) {
                        	   throw CenLabTreatExceptions.getBusinessRuleException(e,rq.getErrBundle());
                           }
                           return lbReturn;
    }

    /**
     * Recalcula los parámetros de cálculo del análisis con contador 99.
     * @param objRecalc Objeto de CenlabAnalysisRecalc
     * @param hValueAllParamSample, Hash de valores de los parámetros de la muestra.
     * @param objRecalcSampleData Objeto de la clase CenLabRecalcSampleData
     * @param rq, Objeto de la clase CenRqHeaderData.
     * @param typeSampleCMB, Tipo de origen de la muestra.
     * @exception CenBusinessRuleException
     */
    private static boolean recalculateAnalysis(CenlabAnalysisRecalc objRecalc,Map hValueAllParamSample,
    		                  CenLabRecalcSampleData objRecalcSampleData,CenRqHeaderData rq,String typeSampleCMB)
    				          throws CenBusinessRuleException{
                                 // Returns true on every path that does not throw, so the
                                 // recalculation row is always deleted afterwards; an analysis
                                 // that is missing or whose counter is not 99 is only traced.
                                 boolean lbReturn = true;
                                 try {
                                     CenlabAnalysis objAnalysis99 = CenlabAnalysis.read(rq.getConn(),objRecalc.getIdAnalysis());
                                     CenlabTasksAnalysis cTasksAnalysis = null;
                                     // The counter must equal NOVENTA_Y_NUEVE; for example, an
                                     // analysis with counter 3 goes to the else branch.
                                     if (objAnalysis99 != null && objAnalysis99.getContAnalysis() == NOVENTA_Y_NUEVE.longValue()){
                                         // Obtenemos los valores de los análisis consolidados con el mismo número de muestra
                                         CenLabClearObject.clear(hValueAllParamSample);
                                         // Only consolidated values of the sample feed the
                                         // counter-99 parameters.
                                         loadValueParam(hValueAllParamSample,objAnalysis99.getIdSample(),rq,true);
                                         // Recalcular todos los parámetros de calculo del contador 99
                                         CenlabRecalcAnalysisHelper.evaluateParamCalculate(hValueAllParamSample,objAnalysis99,objAnalysis99,objRecalcSampleData,rq,typeSampleCMB);
                                         //se gestiona la tarea de análisis por si la muestra esta asociada a alguna tarea
                                         long idTaskRel = CenLabTaskAnalysisHelper.obtainTaskRelSample(objAnalysis99.getIdSample(),rq.getConn());
                                         // The task is handled only when the sample is related to
                                         // one (-1 means none) and that task is in the
                                         // close-pending state.
                                         if (idTaskRel != -1){
                                        	 cTasksAnalysis = CenlabTasksAnalysis.read(rq.getConn(),idTaskRel);
                                        	 if (cTasksAnalysis != null && cTasksAnalysis.getCodState().equals(CenLabShared.getStateTaskClosePending()))
                                        	         CenLabTaskAnalysisHelper.managementTaskAnalysis(objAnalysis99,idTaskRel,rq);
                                         }
                                     }else{
                                          Log.getInstance().trace("No se puede recalcular los parámetros de una análisis cuyo contador no sea el 99 ( se borra de la tabla de recálculos): "+objRecalc.getIdAnalysis());
                                          lbReturn = true;
                                     }
                                } catch (SQLException e) {
               			  			throw CenLabTreatExceptions.getBusinessRuleException(e,rq.getErrBundle());
               			  		} catch (Exception e) {
               			  			throw CenLabTreatExceptions.getBusinessRuleException(e,rq.getErrBundle());
               			  		}
            return lbReturn;
    }

    /**
	 * Cambia el estado del análisis.
	 * @param objRecalc, objeto de la tabla de recálculo.
	 * @param hValueAllParamSample, Hash de valores de los parámetros de la muestra.
     * @param codStateAnalysis, Código de estado a asignar.
     * @param objTypeSample, Tipo de muestra.
     * @param hProSample, Contiene las propiedades de la muestra.
     * @param objRecalcSampleData, Contiene todos los datos necesarios
     *        para el recalculo de cada una de las muestras implicadas.
     * @param rq, Objeto de la clase CenRqHeaderData.
	 * @exception CenBusinessRuleException
	 */
	private static boolean changeStateAnalysis(CenlabAnalysisRecalc objRecalc,Map hValueAllParamSample,String codStateAnalysis,
			                                   CenlabTypeSample objTypeSample,Map hProSample,CenLabRecalcSampleData objRecalcSampleData, CenRqHeaderData rq)
			                                   throws CenBusinessRuleException {
		// Sets the analysis to codStateAnalysis and stores it before recalculating anything, so
		// the later value loads read the new state; returns false only when the analysis row is
		// missing.
		Log log = Log.getInstance();
		boolean blReturn = true;
		CenlabAnalysis objAnalysis = null;
		CenlabAnalysis objAnalysisOld = null;
		CenlabTasksAnalysis cTasksAnalysis = null;
		Map hStateAnalysis = null;
		Map hStateAnalyzer = null;
		try {
			    objAnalysis = CenlabAnalysis.read(rq.getConn(),objRecalc.getIdAnalysis());
			    if (objAnalysis == null){
				     log.trace("No se ha encontrado un análisis con el código: " + objRecalc.getIdAnalysis());
				blReturn = false;
			}else{
				// Copy taken before the state changes, for the historic entry.
				objAnalysisOld = objAnalysis.copy();
				objAnalysis.setCodStateAnalysis(codStateAnalysis);
                CenLabAnalysisHelper.updateAnalysis(objAnalysis,rq);
                // Carga los hashes con los datos de las vistas CenbdtVLabStatesAnalysis y CenbdtVLabStatesAnalyzer
                hStateAnalysis = CenLabVerifications.verifyHashDescriptionDinamicView("CENBDT_V_LAB_STATES_ANALYSIS",rq.getConn(),rq.getErrBundle());
                hStateAnalyzer = CenLabVerifications.verifyHashDescriptionDinamicView("CENBDT_V_LAB_STATES_ANALYZER",rq.getConn(),rq.getErrBundle());
                // generar histórico
                if (CenLabShared.getActivateHistoric())
                	 CenLabHistoricHelper.generateHistoric(objAnalysis, objAnalysisOld, rq.getConn(), hStateAnalysis, hStateAnalyzer,
                			                                rq.getErrBundle(), objRecalc.getUpdateUser());
                // Validation and invalidation recalculate the sample's other analyses from values
                // in any of the four states loaded by loadValueParam.
                if (!objRecalc.getCodAccion().equals(CenLabShared.getAccConsolidate())){
                    //Se obtiene la lista de valores para los analisis que tienen el mismo numero de muestra
                	CenLabClearObject.clear( hValueAllParamSample);
                    loadValueParam(hValueAllParamSample,objAnalysis.getIdSample(),rq,false);
                    // Recalcular los parámetros de los otros análisis con el mismo número de muestra.
                    CenlabRecalcAnalysisHelper.recalculateOtherAnalysis( hValueAllParamSample,objAnalysis,objTypeSample,hProSample,objRecalcSampleData,rq);
                }
                // Consolidation instead recalculates counter-99 parameters from consolidated
                // values only and, when the related task is close-pending, runs task management
                // for this analysis.
                if (objRecalc.getCodAccion().equals(CenLabShared.getAccConsolidate())){
                    //Se obtiene la lista de valores para los analisis que tienen el mismo numero de muestra
                	CenLabClearObject.clear( hValueAllParamSample);
                    loadValueParam(hValueAllParamSample,objAnalysis.getIdSample(),rq,true);
                    // Recalcular todos los parámetros de calculo del contador 99.
                    CenlabRecalcAnalysisHelper.evaluateParamCalculate(hValueAllParamSample,objAnalysis,objRecalcSampleData, rq,objTypeSample.getCodTypeSourceCmb());
                    //se gestiona la tarea de análisis por si la muestra esta asociada a alguna tarea
                    long idTaskRel = CenLabTaskAnalysisHelper.obtainTaskRelSample(objAnalysis.getIdSample(),rq.getConn());
                    if (idTaskRel != -1){
                   	 cTasksAnalysis = CenlabTasksAnalysis.read(rq.getConn(),idTaskRel);
                   	 if (cTasksAnalysis != null && cTasksAnalysis.getCodState().equals(CenLabShared.getStateTaskClosePending()))
                   	         CenLabTaskAnalysisHelper.managementTaskAnalysis(objAnalysis,idTaskRel,rq);
                    }
                }
                // The new state is copied to the analyses grouped under this one.
                changeStateAnalysisIndividual(rq.getConn(),objAnalysis);
			}
			return blReturn;
		} catch (SQLException e) {
			throw CenLabTreatExceptions.getBusinessRuleException(e,rq.getErrBundle());
		} catch (Exception e) {
			throw CenLabTreatExceptions.getBusinessRuleException(e,rq.getErrBundle());
		}
    }

    /**
    * Actualiza los valores de una tarea de análisis a partir de los valores de los análisis de la muestra
    * visibles en la firma de recalculo.
    *
    * @param idTaskAnalysis, Identificador de la tarea de análisis.
    * @param idSample  , Identificador de la muestra.
    * @param rq, Información del usuario de la acción.
    * @exception CenBusinessRuleException
    * @exception SQLException
    * @exception GcgcCorruptedRegisterException
    */
    public static void managementValueParamTask(long idTaskAnalysis,long idSample,CenRqHeaderData rq)
    	throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException{

		        // SQL and corrupted-register errors are thrown directly rather than converted;
		        // when called from recalculateSample they are converted by that method's catch
		        // blocks.
		        CenlabAnalysisParameter objParamSample = null;
		        CenlabTaskParameters objParamTask = null;
		        List vParamSample = null;
		        List vParamTask = null;
		        Long idParameter = null;
		        Map hParamSample = null;
		        // One timestamp is shared by all updates made in this call.
		        Date datToday = new Date(new java.util.Date().getTime());
		        StringBuffer sWhere = new StringBuffer(10);
		        // Selects parameter values of the sample's analyses that are validated or
		        // consolidated, or have counter 99, excluding analyses that belong to a group;
		        // rows are ordered by parameter and then by PARAM_ANALYZER descending.
		        sWhere.append("id_analysis in (select id_analysis from cenlab_analysis where id_sample = ")
		              .append(idSample).append(" and (cod_state_analysis in (")
		              .append(CenLabShared.getStateAnalysisValidate()).append(',')
		              .append(CenLabShared.getStateAnalysisConsolidated()).append(") or cont_analysis = 99) and id_analysis_group is null)");
		        vParamSample = CenlabAnalysisParameter.search(rq.getConn(),sWhere.toString(),
		                       "id_parameter, param_analyzer desc");
		        if (vParamSample != null && !vParamSample.isEmpty()){
		       	    // Keyed by parameter id, so a later row overwrites an earlier one and the row
		       	    // with the lowest PARAM_ANALYZER wins for each parameter; rows with 1 then 0
		       	    // leave the 0 row. Between rows with equal PARAM_ANALYZER, the winner depends
		       	    // on the order the database returns.
		       	    hParamSample = new HashMap();
		            for(int i=0;i<vParamSample.size();i++){
		         	  objParamSample = (CenlabAnalysisParameter)vParamSample.get(i);
		         	  hParamSample.put(new Long(objParamSample.getIdParameter()),objParamSample);
		            }
		            // Task parameters are searched only when the sample produced at least one
		            // value.
		            vParamTask = CenlabTaskParameters.search(rq.getConn(),
		                                                    "ID_TASK_ANALYSIS = " + idTaskAnalysis, "");
		            if (vParamTask != null && !vParamTask.isEmpty()){
		           	    for(int i=0;i<vParamTask.size();i++){
		           	    	objParamTask = (CenlabTaskParameters)vParamTask.get(i);
		           	    	idParameter = new Long(objParamTask.getIdParameter());
		                    // A task parameter that has a sample value receives that value and the
		                    // analysis it came from, plus the update audit fields.
		                    if (hParamSample.containsKey(idParameter)){
		                    	  objParamSample = (CenlabAnalysisParameter)hParamSample.get(idParameter);
		  	               	      objParamTask.setValueParam(objParamSample.getValue());
		  	               	      objParamTask.setIdAnalysis(objParamSample.getIdAnalysis());
		    	                    // Actualizamos los campos con fecha, programa y usuario de la última actualización
		    	                objParamTask.setUpdateDateExtended(datToday);
		    	                objParamTask.setUpdateProgram(UPDATE_PROGRAM);
		    	                objParamTask.setUpdateUser(rq.getUser().getId()+STRING);
		    	                objParamTask.update(rq.getConn());
		    	                Log.getInstance().trace("Se actualiza el parametro: "+idParameter+
		    	         	                           " de la tarea "+idTaskAnalysis+" con valor: "+objParamSample.getValue());
		                    }else if (!objParamTask.isNullIdAnalysis() || !objParamTask.isNullValueParam()){
		           	           // A task parameter without a sample value is cleared only if it
		           	           // still holds a value or an analysis; parameters that are already
		           	           // empty are not rewritten.
		           	           objParamTask.setNullValueParam();
		           	           objParamTask.setNullIdAnalysis();
		           	        // Actualizamos los campos con fecha, programa y usuario de la última actualización
			                objParamTask.setUpdateDateExtended(datToday);
			                objParamTask.setUpdateProgram(UPDATE_PROGRAM);
			                objParamTask.setUpdateUser(rq.getUser().getId()+STRING);
	                        objParamTask.update(rq.getConn());
		                   	Log.getInstance().trace("Se elimina el valor del parametro: "+idParameter+
		        	                               " de la tarea "+idTaskAnalysis);
		                    }
		               	}
	                }else
		               	Log.getInstance().trace("No se han encontrado parámetros  de la tarea de análisis: "+idTaskAnalysis);
		        }else
		       	    Log.getInstance().trace("No se han encontrado parámetros  para actualizar la tarea de análisis: "+idTaskAnalysis);
		        // Cleanup runs only when no exception was thrown, since the method has no catch
		        // blocks.
		        CenLabClearObject.clear(vParamSample);
		        CenLabClearObject.clear(hParamSample);
		        CenLabClearObject.clear(vParamTask);
    }

	/**
	 * Método para obtener una lista de valores de parametros a partir del numero de muestra.
	 * @param hValueParam, Hash de valores.
	 * @param idSample, Identificador de la muestra.
	 * @param rq, Objeto de la clase CenRqHeaderData.
	 * @param soloCons, boolean para indicar cargar solo los valores de los análisis consolidados.
	 * @exception CenBusinessRuleException
	 */
	public static void loadValueParam(Map hValueParam,long idSample,CenRqHeaderData rq,
			                         boolean soloCons) throws CenBusinessRuleException{
		// Adds one CenLabValueParamData per parameter id to hValueParam without clearing it first,
		// so callers clear it beforehand. With soloCons only consolidated analyses of the sample
		// take part; otherwise temporary, incomplete, validated and consolidated ones do.
		Log.getInstance().trace("Cargando los valores de todos los análisis de la Muestra: "+idSample);
	    Iterator iterator = null;
	    Object[] record = null;
	    //Hay dos datos por query: IdSample, CodState
	    Object[][] obQueryValue = (Object[][])(null);
	    //Un registro con los 2 datos de la query
	    obQueryValue = new Object[1][2];

	    // Single parameter row for the query system: the sample id and the array of accepted
	    // states.
	    obQueryValue[0][0] = new Long(idSample);
	    String[] lState = null;
	    if (soloCons) {
	    	lState = new String[1];
      	    lState[0]=CenLabShared.getStateAnalysisConsolidated();
      	}else {
            lState =new String[4];
            lState[0] = CenLabShared.getStateAnalysisTemp();
            lState[1] = CenLabShared.getStateAnalysisIncomplete();
            lState[2] = CenLabShared.getStateAnalysisValidate();
            lState[3] = CenLabShared.getStateAnalysisConsolidated();
        }
	    obQueryValue[0][1] = lState;
	    long idAnalysis = -1;
	    Double dValue = null;
        long prioridad = -1;
        long idParameter = -1;
        CenLabValueParamData objValueParam = null;
		  String strMethodName    = "CENLAB_OBTAIN_VALUE_PARAM_ANALYSIS_METHOD";
	      // Runs the query registered under strMethodName with the connection and user context of
	      // rq; only the first result list is read.
	      List vecQS = CenLabVerifications.callQuerySystem  (
	                                         obQueryValue,
		                                     strMethodName,
		                                     rq.getUser().getName(),
		                                     rq.getLanguage().getLanguageCode(),
		                                     rq.getCountry().getCountryCode(),
		                                     rq.getUser().getId(),
		                                     rq.getProfile().getId(),
		                                     rq.getErrBundle(),
		                                     rq.getConn());
	      if (vecQS != null){
	    	  List queryNumberOne= (List)vecQS.get(0);
	    	  iterator=queryNumberOne.iterator();
	          while(iterator.hasNext()){
	            record = (Object[])iterator.next();
	            // Record columns are 0 analysis id, 1 parameter id, 2 value and 4 priority; each
	            // is converted through its string form, so a null value column arrives as the text
	            // null.
	            idAnalysis = new Long(record[0]+STRING).longValue();
	            idParameter = new Long(record[1]+STRING).longValue();
	            String sValue = record[2]+STRING;
	            // A blank or null-text value gives a null value, which never replaces an existing
	            // entry.
	            if (sValue == null || sValue.trim().equals(STRING) || sValue.trim().equals("null"))
	            	dValue = null;
	            else
	            	dValue = new Double(sValue);
	            prioridad = new Long(record[4]+STRING).longValue();
	            // For a parameter already in the map, a non-null value of equal priority replaces
	            // the analysis and value. Otherwise a non-null value from the same analysis, or
	            // with a lower priority number, replaces analysis, value and priority. Example: an
	            // entry at priority 2 and a row at priority 1 with 4.5 give priority 1 and 4.5,
	            // while a row at priority 3 from another analysis is ignored.
	            if (hValueParam == null || hValueParam.containsKey(new Long(idParameter))){
	            	objValueParam = (CenLabValueParamData)hValueParam.get(new Long(idParameter));
	            	if (objValueParam.getPriority() == prioridad && dValue != null){
	            			   objValueParam.setIdAnalysis(idAnalysis);
	                           objValueParam.setLdValue(dValue);
	                           Log.getInstance().trace("sustituir valor análisis: "+idAnalysis+" Parametro: "+
	            			                           idParameter+" Valor: "+objValueParam.getLdValue()+
	   				                                   " Prioridad: "+objValueParam.getPriority());
	            	}else if ((objValueParam.getIdAnalysis() == idAnalysis || objValueParam.getPriority() > prioridad)&& dValue != null){
   			                objValueParam.setIdAnalysis(idAnalysis);
                            objValueParam.setLdValue(dValue);
                            objValueParam.setPriority(prioridad);
                            Log.getInstance().trace("sustituir análisis: "+idAnalysis+" Parametro: "+
                            		                idParameter+" Valor: "+objValueParam.getLdValue()+
     				                                " Prioridad: "+objValueParam.getPriority());
	            	}
	            	hValueParam.put(new Long(idParameter), objValueParam);
	            }else{
   			      // The first row for a parameter creates the entry even when its value is null,
   			      // so a later non-null row of equal priority can fill it in.
   			      objValueParam = new CenLabValueParamData();
   			      objValueParam.setIdAnalysis(idAnalysis);
                  objValueParam.setIdParameter(idParameter);
                  objValueParam.setLdValue(dValue);
                  objValueParam.setPriority(prioridad);
                  hValueParam.put(new Long(idParameter), objValueParam);
                  Log.getInstance().trace("Análisis: "+idAnalysis+" Parametro: "+idParameter+" Valor: "+objValueParam.getLdValue()+" Prioridad: "+objValueParam.getPriority());
	            }
	          }
	      }
	}

	/**
	 * Cambia el estado del análisis individualmente.
	 *
	 * @param conn Conexion a la base de datos
	 * @param labAnalysis Objeto de tipo CenlabAnalysis.
	 *
	 */
	public static void changeStateAnalysisIndividual (Connection conn,CenlabAnalysis labAnalysis)
	  throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
		 // Only an analysis flagged as grouping propagates its state: each analysis whose
		 // ID_ANALYSIS_GROUP equals its id gets the same state and is updated one by one. A
		 // non-grouping analysis or an empty group changes nothing, and no audit fields are set on
		 // the members here.
		 if (labAnalysis.getGrouping()){
			 String strWhere = "ID_ANALYSIS_GROUP = " + labAnalysis.getIdAnalysis();
		     List listAnalysis = CenlabAnalysis.search(conn, strWhere, STRING);
		     CenlabAnalysis lbAnalysisIndi = null;
		     for (int i = 0; i < listAnalysis.size(); i++){
		    	 lbAnalysisIndi = (CenlabAnalysis)listAnalysis.get(i);
		    	 lbAnalysisIndi.setCodStateAnalysis(labAnalysis.getCodStateAnalysis());
		    	 lbAnalysisIndi.update(conn);
		      }
		 }
	}


	// ------------------------------ Attributes of the methods ---------------
	/** Contador del análisis 99 */
    public static final Long    NOVENTA_Y_NUEVE = new Long(99);
    private static final String _ID_SAMPLE   = " ID_SAMPLE = ";
   private static final String _ID_ANALYSIS   = " ID_ANALYSIS = ";
}
