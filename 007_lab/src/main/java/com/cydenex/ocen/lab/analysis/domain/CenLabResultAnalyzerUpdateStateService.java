package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.domain.CenLabStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAlarms;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysis;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysisDep;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysisParameter;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysisRecalc;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysisRecalcDepen;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysisRel;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTaskParameters;
import com.cydenex.ocen.lab.analysis.servlets.CenLabUpdateStateResultAnalyzerResultDOMImpl;
import com.cydenex.ocen.lab.analysis.servlets.ICenLabUpdateStateResultAnalyzerRequest;
import com.cydenex.ocen.lab.analysis.servlets.ICenLabUpdateStateResultAnalyzerResult;
import com.cydenex.ocen.lab.common.domain.CenLabClearObject;
import com.cydenex.ocen.lab.common.domain.CenLabShared;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.lab.common.domain.CenLabVerifications;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Actualiza los estados de todos los análisis
 */
public class CenLabResultAnalyzerUpdateStateService extends CenLabStandardService 
{
	
	// Declaración de variables globales.	
	protected static final int INITIAL_SIZE = 10; 
	/**
	 * The view and its code/description columns are loaded into the map of state descriptions
	 * passed to every state-change check.
	 */
	private static final String STR_NAME_VIEW_STATE_ANALYSIS = "CENBDT_V_LAB_STATES_ANALYSIS";
	private static final String STR_FIELD = "CODIGO , DESCRIPCION";
	
	/**
	 * Este método ejecuta el servicio. <br>
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
	{
		executeBusinessImpl(object);
	}
	/**
	 * Este método devuelve el resultado del servicio. <br>
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException 
	{
		ICenLabUpdateStateResultAnalyzerResult  result; 
        result = (ICenLabUpdateStateResultAnalyzerResult )object.getBusinessObject();
        return result;
	}
	/**
	 * Actualiza los estados de los análisis recibidos y confirma la transacción.<br><br>
	 */
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException
	{
		Log.getInstance().trace("Inicio CenLabResultAnalyzerUpdateStateService");		
		try
		{			
			ICenLabUpdateStateResultAnalyzerRequest  request = 
				(ICenLabUpdateStateResultAnalyzerRequest)(((ICenLabUpdateStateResultAnalyzerRequest)object.getRequest()));
			ICenLabUpdateStateResultAnalyzerResult result = 
				new CenLabUpdateStateResultAnalyzerResultDOMImpl();
			result = updateStateResultAnalyzer(request.getGlobal(), object);						
			// The commit runs only after every analysis of every analyzer has been handled. Any
			// exception before it skips the commit and is rethrown as a business rule exception.
			object.commit();
			Log.getInstance().trace("Fin CenLabResultAnalyzerUpdateStateService");		        			
		    object.setBusinessObject(result);	        		
		}catch(InvalidResult e){
			throw CenLabTreatExceptions.getBusinessRuleException(e, object.getBundle());						
	    } 
		catch(InvalidRequest e){
				throw CenLabTreatExceptions.getBusinessRuleException(e, object.getBundle());				
	    }
		catch (Exception e){
			throw CenLabTreatExceptions.getBusinessRuleException(e, object.getBundle());
		}	
	}	
    /**
     * Aplica la acción recibida a cada análisis de cada analizador y
     * devuelve los errores de cambio de estado.
     */
	private static ICenLabUpdateStateResultAnalyzerResult 
		updateStateResultAnalyzer(ICenLabUpdateStateResultAnalyzerRequest.Global rGlobal,
								  ExecuteObject object) 
								  throws CenBusinessRuleException
	{		  
		try
		{
			ICenLabUpdateStateResultAnalyzerResult result = 
				new CenLabUpdateStateResultAnalyzerResultDOMImpl();
			ICenLabUpdateStateResultAnalyzerResult.ListError listError = 
	        	new ICenLabUpdateStateResultAnalyzerResult.ListError();
			ICenLabUpdateStateResultAnalyzerResult.ListError.DataError dataError = null;
			// Starts at 1 and drops to 0 once a refused change reports error messages. A refused
			// change with no messages leaves it at 1.
			result.setResult(new Long(1));
			ICenLabUpdateStateResultAnalyzerRequest.Global.ListAnalyzer.DataAnalyzer.ListResult.DataResult dData = null;
			ICenLabUpdateStateResultAnalyzerRequest.Global.ListAnalyzer.DataAnalyzer dDataAnalyzer = null;
			// Neither this state nor codAvance is reset per analysis. Because sAction is fixed for
			// the whole request, every analysis gets the same values. Process keeps the default
			// advance state, while discard and recover replace it with the analyzer advance state.
			String codStateNewAnalyzer = CenLabShared.getStateAnalyzerProcess();
			// Se recibe el estado que se desea llevar a cabo en el sistema
			String sAction = rGlobal.getData().getCodAction();
			// Se estable el estado por defecto
			String codAvance = CenLabShared.getStateAvanceResultAnalysis();

			CenRqHeaderData request = new CenRqHeaderData();
			
			// Creación del objeto request con los datos para llamar a la base de datos
			CenLabResultHelper.createObjectRequest(request, object);
        	
			// Se crea el objeto con los datos del muestreo a recalcular			
			CenLabRecalcSampleData objRecalSampleData = new CenLabRecalcSampleData();
        	
			HashMap hAnalysis = null;
			// Cmabio para buscar los mensajes de error
			String codAnalysisEnd = "";
			
			// Recuperar el map con los datos de la vista de estados para guardar
			Map hStateAnalysis = CenLabVerifications.verifyHashDescriptionDinamicView(
											STR_NAME_VIEW_STATE_ANALYSIS,
											"",
											"",
											STR_FIELD,
											request.getConn(),
											request.getErrBundle());			
			
			// Recorrer la lista de analizadores del resultado
			for(int j=0; j < rGlobal.getListAnalyzer().getDataAnalyzerCount(); j++)
			{	
				dDataAnalyzer = rGlobal.getListAnalyzer().getDataAnalyzer(j);
				// Recorrer los análisis del analizador 
				for(int i=0; i < dDataAnalyzer.getListResult().getDataResultCount(); i++)
				{
					// When the new-requirements constant is "S", the delete action removes the
					// analysis directly. That path has no state-change check, no recalculation and
					// no error entry.
					dData = dDataAnalyzer.getListResult().getDataResult(i);
					// A new map for each analysis. The state-change check fills it with error
					// descriptions keyed by analysis code.
					hAnalysis = new HashMap();
					// Cmabio para buscar los mensajes de error
					codAnalysisEnd = "";
					// Si en la configuración está determinado que 
					// siempre podrá borrar análisis
					if ("S".equals(CenLabShared.getCteValue("MEJ_LAB_NUEVOS_REQUERIMIENTOS")) && sAction.equals(CenLabShared.getCteValue("LAB_acc_delete")))
						// se procede al borrado del análisis
						deleteAnalysis(object.getConnection(),dData.getIdAnalysis());
					// si es otra de las acciones posibles
					else 
					// Verificación que se puede realizar el cambio de estado
					if (CenLabStateChangeHelper.updateChangeStateAnalysis(sAction, dData.getIdAnalysis(), hAnalysis, 
																		  hStateAnalysis, request))						
						{
							// Si la acción es 'descartar' o 'recuperar'
							if (sAction.equals(CenLabShared.getAccDiscard()) || 
							    sAction.equals(CenLabShared.getAccRecover()) )
								// il valor por defecto cambia
								codAvance = CenLabShared.getStateAvanceResultAnalyzer();					
												
							// Actualización de los estados
							long idAnalysis = dData.getIdAnalysis().longValue();
							// ¿Es descartado?
							if (sAction.equals(CenLabShared.getAccDiscard())){
								// Only discard, recover and process write a new state, using the
								// analysis optimistic lock. Process, validate, back-state,
								// consolidate and no-validate send the analysis to recalculation.
								// So process does both, state first, and discard and recover are
								// never recalculated.
								Log.getInstance().trace ("Análisis1: " + idAnalysis + " descartado.");
								// Se establece el estado 'descartado'
								codStateNewAnalyzer = CenLabShared.getStateAnalyzerDiscard();									
							// ¿Es recuperado?	
							}else if (sAction.equals(CenLabShared.getAccRecover())){
								Log.getInstance().trace ("Análisis2: " + idAnalysis + " recuperado.");
								// Se establece el estado 'pendiente'	
								codStateNewAnalyzer = CenLabShared.getStateAnalyzerPending();														
							// ¿Es procesado?
							}else if (sAction.equals(CenLabShared.getAccProcess())){
								Log.getInstance().trace ("Análisis3: " + idAnalysis + " procesado.");
								// Se establece el estado 'En proceso'
								codStateNewAnalyzer = CenLabShared.getStateAnalyzerProcess();									
							// ¿Validado?
							}else if(sAction.equals(CenLabShared.getAccValidate())){
								Log.getInstance().trace ("Análisis4: " + idAnalysis + " validado.");									
							}else if (sAction.equals(CenLabShared.getAccNoValidate())){
								// ¿Es invalidado?
								Log.getInstance().trace ("Análisis5: " + idAnalysis + " invalidado.");
							}else if (sAction.equals(CenLabShared.getAccConsolidate())){
								// ¿Es consolidado?
								Log.getInstance().trace ("Análisis6: " + idAnalysis + " consolidado.");									
							}else if(sAction.equals(CenLabShared.getAccBackState())){
		   						// ¿Retroceder estado?
		   						Log.getInstance().trace ("Análisis7: " + idAnalysis + " retroceder estado.");
		   					}
							// Verificación de si se tiene que actualizar los estados del análisis
							if ((sAction.equals(CenLabShared.getAccDiscard()))  || (sAction.equals(CenLabShared.getAccRecover())) || (sAction.equals(CenLabShared.getAccProcess())) )
							{
								// Se actualiza los estados del análisis
								CenLabAnalysisHelper.updateStateAnalysis(dData.getIdAnalysis().longValue(),
													   					 dData.getOptimistLock().longValue(),
													   					 request, codStateNewAnalyzer, null,
													   					 codAvance);
							}
							// Verificación de si se tiene que recalcular los análisis dependientes
							if (sAction.equals(CenLabShared.getAccProcess())  || 
								sAction.equals(CenLabShared.getAccValidate()) || 
								sAction.equals(CenLabShared.getAccBackState()) ||
								sAction.equals(CenLabShared.getAccConsolidate()) ||
								sAction.equals(CenLabShared.getAccNoValidate()) )
							{
								// Se actualiza el recalculo del análisis
								CenlabRecalcAnalysisHelper.sendAnalysisRecalc(dData.getIdAnalysis(),
																		  sAction, objRecalSampleData,
																		  true, request);
								Log.getInstance().trace ("Análisis: " + dData.getIdAnalysis().longValue()+ " en recálculo.");
							}						
						}else{
							Log.getInstance().trace ("No se puede realizar el cambio de estado para el análisis: " + dData.getIdAnalysis());
							// Cmabio para buscar los mensajes de error
							if (hAnalysis != null && !hAnalysis.isEmpty()) {
								// Informar que hubo error en uno de los estados
								result.setResult(new Long(0));
								// Each entry becomes one error carrying the analysis code and its
								// description. Errors from all analyses accumulate in the same
								// list.
								Iterator e = hAnalysis.keySet().iterator();								
								while(e.hasNext()){
									dataError = new ICenLabUpdateStateResultAnalyzerResult.ListError.DataError();
									codAnalysisEnd = (String)e.next();
									dataError.setCodAnalysisEnd(codAnalysisEnd);
									dataError.setDesError((String)hAnalysis.get(codAnalysisEnd));
									listError.addDataError(dataError);
								}
								CenLabClearObject.clear(hAnalysis);						
							}
						}
				}
			}
			
			// The error list is always attached, and is empty when no refused change reported
			// messages.
			result.setListError(listError);
        	
			return result;
		} catch(InvalidRequest e){
			throw CenLabTreatExceptions.getBusinessRuleException(e, object.getBundle());
		}
		catch(SQLException e){
			throw CenLabTreatExceptions.getBusinessRuleException(e, object.getBundle());
		}
		catch (Exception e){
			throw CenLabTreatExceptions.getBusinessRuleException(e, object.getBundle());
		}		
	}
	/**
	 * Removes an analysis and the rows that refer to it, all before the analysis row itself.
	 * Dependencies are matched on either side, parameters go with their alarms, then recalculation
	 * dependencies, recalculations and relations. Task parameters and grouped analyses are kept
	 * and only lose their reference. Nothing is committed here; the service commits after the
	 * whole loop.
	 */
	private static void deleteAnalysis(Connection conn, long lNAnalysis) throws SQLException, GcgcCorruptedRegisterException {
		List lstRows = CenlabAnalysisDep.search(conn,"ID_ANALYSIS = " +lNAnalysis +" OR ID_ANALYSIS_CAL = " +lNAnalysis,null);
		CenlabAnalysisDep objRow = null;
		CenlabAlarms objAlarm = null;
		CenlabAnalysisParameter objParamAnaly = null;
		CenlabAnalysisRecalcDepen objRecalcDepe = null;
		List lstAlarm = null;
		for(int k=0; k<lstRows.size();k++){
			objRow = (CenlabAnalysisDep)lstRows.get(k);
			objRow.delete(conn);			
		}
		lstRows = CenlabAnalysisParameter.search(conn,"ID_ANALYSIS = " +lNAnalysis,null);
		for(int k=0; k<lstRows.size();k++){
			objParamAnaly = (CenlabAnalysisParameter)lstRows.get(k);
			// Alarms of each parameter are deleted before the parameter, as they are found by its
			// id.
			lstAlarm = CenlabAlarms.search(conn,"ID_ANALYSIS_PARAM = " +objParamAnaly.getIdAnalysisParam(),null);
			for(int b=0; b<lstAlarm.size();b++){
				objAlarm = (CenlabAlarms)lstAlarm.get(b);
				objAlarm.delete(conn);			
			}
			
			objParamAnaly.delete(conn);
		}
	
		lstRows = CenlabAnalysisRecalcDepen.search(conn,"ID_ANALYSIS = " +lNAnalysis,null);
		for(int k=0; k<lstRows.size();k++){
			objRecalcDepe = (CenlabAnalysisRecalcDepen)lstRows.get(k);
			objRecalcDepe.delete(conn);			
		}
		
		lstRows = CenlabAnalysisRecalc.search(conn,"ID_ANALYSIS = " +lNAnalysis,null);
		CenlabAnalysisRecalc objAnalyRec = null;
		for(int k=0; k<lstRows.size();k++){
			objAnalyRec = (CenlabAnalysisRecalc)lstRows.get(k);
			objAnalyRec.delete(conn);			
		}
		
		lstRows = CenlabAnalysisRel.search(conn,"ID_ANALYSIS = " +lNAnalysis,null);
		CenlabAnalysisRel objAnalyRel = null;
		for(int k=0; k<lstRows.size();k++){
			objAnalyRel = (CenlabAnalysisRel)lstRows.get(k);
			objAnalyRel.delete(conn);			
		}
		lstRows = CenlabTaskParameters.search(conn,"ID_ANALYSIS = " +lNAnalysis,"");
		CenlabTaskParameters labTaskParam = null;
		for(int k=0; k<lstRows.size();k++){
			labTaskParam = (CenlabTaskParameters)lstRows.get(k);
			// The task parameter row stays; only its link to the analysis is cleared.
			labTaskParam.setNullIdAnalysis();
			labTaskParam.update(conn);			
		}
		lstRows = CenlabAnalysis.search(conn,"ID_ANALYSIS_GROUP = " +lNAnalysis,"");
		
		CenlabAnalysis labAnalysisIndi = null;
		for(int k=0; k<lstRows.size();k++){
			labAnalysisIndi = (CenlabAnalysis)lstRows.get(k);
			// Analyses grouped under this one stay and leave the group.
			labAnalysisIndi.setNullIdAnalysisGroup();
			labAnalysisIndi.update(conn);			
		}
		
		// When read returns null, nothing is deleted and no error is raised.
		CenlabAnalysis objAnaly = CenlabAnalysis.read(conn, lNAnalysis);
		if(objAnaly != null)
		objAnaly.delete(conn);
	}
	
}
