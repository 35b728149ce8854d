package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.domain.CenLabStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysis;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysisRecalcDepen;
import com.cydenex.ocen.lab.analysis.persistence.CenlabSampleTask;
import com.cydenex.ocen.lab.analysis.persistence.CenlabSamples;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTaskClose;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTasksAnalysis;
import com.cydenex.ocen.lab.analysis.servlets.CenLabConsolidateAnalysisRequestDOMImpl;
import com.cydenex.ocen.lab.analysis.servlets.CenLabConsolidateAnalysisResultDOMImpl;
import com.cydenex.ocen.lab.analysis.servlets.ICenLabConsolidateAnalysisRequest;
import com.cydenex.ocen.lab.analysis.servlets.ICenLabConsolidateAnalysisResult;
import com.cydenex.ocen.lab.common.domain.CenLabShared;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Service behind the consolidate request. It sends the validated analyses of the requested samples
 * to recalculation and, when asked, queues task closes. It commits only when everything succeeded
 * and rolls back otherwise.
 */
public class CenLabConsolidateResultService extends CenLabStandardService {

	private static final String UPDATE_PROGRAM = "com.cydenex.ocen.lab.analysis.domain.CenLabConsolidateAnalysis";
	private static final String STRING = "";
/**
 * Template method en CenLabStandardService. Método a implementar en cada clase relacionada
 * con la regla de negocio - realiza la lógica de la regla sin toda la información del
 * pool de conexiones.
 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		
		executeBusinessImpl(object);
		
	}
	
/**
* Método a llamar por executeBusiness, que recibe ExecuteObject y torna información a
* través de él. 
*/
	
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {

		CenLabConsolidateAnalysisResultDOMImpl rs			= null;
		ResourceBundle errorBundle 							= null;

		try{
			Log.getInstance().trace("BEGIN " + "ICenLabUpdateParamInsertResult");
			
			CenRqHeaderData rqH =new CenRqHeaderData();
			CenLabResultHelper.createObjectRequest(rqH, object);
			
			rs = consolidateAnalysis(object.getRequest(), rqH);
			
			object.setBusinessObject(rs);

			Log.getInstance().trace("END updateProcess");
			
		} catch (SQLException sqle) {
			throw CenLabTreatExceptions.getBusinessRuleException(sqle, errorBundle, "CONSULTA", "CENLAB_RESULT_HELPER");

		}

}

	/**
	 * Result is 0 when every analysis found was sent to recalculation. It is -1 when none was
	 * found or any was already recalculating. With -1, the error list holds the end codes of
	 * samples whose analyses were still in recalculation.
	 */
	private CenLabConsolidateAnalysisResultDOMImpl consolidateAnalysis(Request request, CenRqHeaderData rqH) throws CenBusinessRuleException {
		CenLabConsolidateAnalysisResultDOMImpl rs				= null;
		CenLabConsolidateAnalysisRequestDOMImpl rq 				= (CenLabConsolidateAnalysisRequestDOMImpl)request;
		// Muestras y sus correspondientes IdTaskAnalysis
		Map hIdTaskAna 											= new HashMap();
		// Clave solicitud-muestra para el cierre
		String strTaskSample	 								= null;
		// TaskSample
		HashMap mTaskSample 									= null;
		// Muestras en proceso de recalculo
		Vector errors 											= new Vector();
		//Muestras en la peticion
		Vector samples 											= new Vector();
		
		try {
			boolean todoOk			= true;
			// One date, truncated to java.sql.Date, is used for every close row created in this
			// call.
			Date datToday 			= new Date((new java.util.Date()).getTime());
			
			rs 						= new CenLabConsolidateAnalysisResultDOMImpl();

			ICenLabConsolidateAnalysisRequest.Global objData = null;
			objData = rq.getGlobal();
			String idsSamples = "";
			String idsTasksAna = "";

			// RUTINA PARA CREAR STRING DE IDs de MUESTRAS Y PARA LLENAR HASHMAP CON IdTaskAnalysis
			// DE LAS MUESTRAS
			for ( int i=0 ; i < objData.getListSample().getDataSampleCount() ; i++ ){
				// Builds comma-separated ids for IN clauses, so samples 5 and 7 give "5, 7". Only
				// samples that carry a task analysis id feed idsTasksAna and hIdTaskAna. A
				// repeated sample id overwrites its map entry.
				long idSample 								= 0;
				Long idTaskAnalysis							= new Long(0);
				
				idSample 									= objData.getListSample().getDataSample(i).getIdSample();
				idTaskAnalysis 								= objData.getListSample().getDataSample(i).getIdTaskAnalysis();

				// Every requested sample id is kept here in request order, repeats included.
				samples.add((objData.getListSample().getDataSample(i)).getIdSample());

				// Llenar string de idSamples para query
				if( i==0 ) 
					idsSamples += ""+idSample;
				else
					idsSamples += (", "+idSample);

				// Llenar HashMap con IdTaskAnalysis si vienen con solicitud
				if (idTaskAnalysis != null){
					// Llenar string de IdTaskAnalysis para query
					if( idsTasksAna.length() == 0 ) 
						idsTasksAna += ""+idTaskAnalysis;
					else
						idsTasksAna += (", "+idTaskAnalysis);

					// Maneja el caso de varios sistemas-muestras para una misma solicitud
					hIdTaskAna.put(new Long(idSample), idTaskAnalysis);
				}
 	
			}
			//RUTINA PARA OBTENCION DE ANALISIS PARA RECALCULOS
			List vAnalysis 											= null;

			// Obtener los analysis a recalcular en crear-actualizar resultados
			boolean fromExport 									= objData.getIsTask().equals(CenLabShared.getConsolidateFromExport());
			// Export requests select analyses by sample id, the others by task analysis id. In
			// both cases only validated analyses come back, ordered by ID_SAMPLE.
			if ( fromExport ) { 
				vAnalysis 											= getAnalysisExp(idsSamples, rqH.getConn());
			} else if ( idsTasksAna.length() > 0 ) {
				vAnalysis 											= getAnalysisTasks(idsTasksAna, rqH.getConn());
			}
			
			// With nothing to recalculate the result is -1 with an empty error list. For
			// non-export requests with close flag 1, every requested sample gets a pending close
			// row. closeTask commits those itself, so the rollback below does not undo them.
			if (vAnalysis==null || vAnalysis.isEmpty()){
				todoOk = false;
				// Consolidar: Cerrar Solicitudes en ERROR
				if ( !fromExport && objData.getClose().longValue()==1L ) {
					closeTask(samples, hIdTaskAna, rqH);
				}
			}
			else {
				mTaskSample 										= new HashMap();
				for (int j=0;j<vAnalysis.size();j++){
					
					long idAnalysis 						= 0;

					CenlabAnalysis analysis				= (CenlabAnalysis)(vAnalysis.get(j));
					idAnalysis 							= analysis.getIdAnalysis();

					Long sample = new Long(analysis.getIdSample());
					if ( samples.contains(sample) ) {
						if ( samples.contains(sample) ) samples.remove(sample);
					}

					// An analysis that has rows in CenlabAnalysisRecalcDepen is not sent again.
					// Its sample is reported instead, and the final rollback then discards what
					// this call wrote through the connection.
					if (!isRecalculating(idAnalysis, rqH.getConn())) {

						CenLabRecalcSampleData objRecSampleData 	= new CenLabRecalcSampleData();
						//Envía el analysis a recalcular
						CenlabRecalcAnalysisHelper.sendAnalysisRecalc(idAnalysis,CenLabShared.getAccConsolidate(), objRecSampleData, true, rqH);

						// Si viene con solicitud y se pide el cierre, construir estructura para cierre de la muestra
						if (!fromExport){ 
							if (objData.getClose().longValue()==1){
								// Key is "task-sample", so task 12 with sample 5 gives "12-5", and
								// a sample without a task id gives "null-5". Several analyses of
								// one sample therefore yield a single close entry.
								strTaskSample 										= (Long)hIdTaskAna.get(sample)+"-"+sample.longValue();
								if ( !mTaskSample.containsKey(strTaskSample) ) {	
									ArrayList data 									= new ArrayList(2);
									data.add((Long)hIdTaskAna.get(sample));
									data.add(sample);
									mTaskSample.put(strTaskSample, data);
								}//if 
							}
						}

					} else {
						//El recalculo genera un error que se debe devolver al usuario
						if ( !errors.contains(new Long(analysis.getIdSample())) ) {
							errors.add(new Long(analysis.getIdSample()));
						}//if
						todoOk = false;
					}
					
				}//for j

				//Procesa todos los cierres de tareas pendientes
				if ( !fromExport ) {
					// A null task id is passed to canCloseTask as 0 so that it looks the task up
					// by sample. The inserted row still stores a null task id.
					Iterator it = mTaskSample.entrySet().iterator();
					while ( it.hasNext() ) {
							Map.Entry e = (Map.Entry)it.next();
							ArrayList data 						= (ArrayList)e.getValue();
							long idTask 						= 0;
							long idSample 						= 0;
							if ((Long)data.get(0) != null){
								idTask 							= ((Long)data.get(0)).longValue();
							}
							if ((Long)data.get(1) != null){
								idSample 						= ((Long)data.get(1)).longValue();
							}							
							if (canCloseTask(rqH.getConn(), idSample, idTask )){
								CenlabTaskClose cenlabTaskClose 			= new CenlabTaskClose();
								cenlabTaskClose.newId(rqH.getConn());
								
								if ((Long)data.get(0) == null) {
									cenlabTaskClose.setNullIdTaskAnalysis();
								} 
								else {
									cenlabTaskClose.setIdTaskAnalysis((Long)data.get(0));
								}
								cenlabTaskClose.setIdSample((Long)data.get(1));
								cenlabTaskClose.setCodStateClose(CenLabShared.getStateTaskClosePending());
								cenlabTaskClose.setCreateDate(datToday);
								cenlabTaskClose.setUpdateDate(datToday);
								cenlabTaskClose.setUpdateProgram(UPDATE_PROGRAM);
								cenlabTaskClose.setUpdateUser(""+rqH.getUser().getId());
								cenlabTaskClose.insert(rqH.getConn());
							}	
					}//while
				}//if 
			}

			
			//Prepara el vector de resultados
			ICenLabConsolidateAnalysisResult.Global global			= new ICenLabConsolidateAnalysisResult.Global();

			if ( todoOk ) {
				global.setResult(new Long(0));

				rs.setGlobal(global);
				rqH.getConn().commit();
				Log.getInstance().trace("COMMIT");
			}
			else{
				global.setResult(new Long(-1));
				//Cargar mensajes con datos adicionales del error
				ICenLabConsolidateAnalysisResult.Global.ListError.DataError dataError 		= new ICenLabConsolidateAnalysisResult.Global.ListError.DataError();
				ICenLabConsolidateAnalysisResult.Global.ListError list 						= new ICenLabConsolidateAnalysisResult.Global.ListError();
				// errors holds each sample id once. Each message is the sample end code, ": " and
				// the AnalysisInRecalc text.
				List listOfErrors 															= getErrors(errors, rqH.getConn());
				for( int i = 0; i < listOfErrors.size(); i++ ){
					dataError 															= new ICenLabConsolidateAnalysisResult.Global.ListError.DataError();
					dataError.setCodSampleEnd((listOfErrors.get(i)).toString()+": "+rqH.getErrBundle().getString("AnalysisInRecalc"));
					list.addDataError(dataError);
				}
				global.setListError(list);
				rs.setGlobal(global);
				rqH.getConn().rollback();
				Log.getInstance().trace("ROLLBACK");
			}
		
		} catch (InvalidResult e) {
			throw CenLabTreatExceptions.getBusinessRuleException(e, rqH.getErrBundle());
		} catch (InvalidRequest e) {
			throw CenLabTreatExceptions.getBusinessRuleException(e, rqH.getErrBundle());
		} catch (SQLException e) {
			throw CenLabTreatExceptions.getBusinessRuleException(e, rqH.getErrBundle(), "", "");
		}
		return rs;
	}
	
	/** Verifica si la solicitud para un id de muestra es posible cerrarla considerando CenLabShared.getSourceTaskCmb
	 * y CenLabShared.closeTaskCMBFromConsolidate()
	 * @param conn conexion
	 * @param idSample id de la muestra
	 * @param idTask tarea independiente de Cmb
	 * @return boolean
	 * @throws SQLException, CenBusinessRuleException
 	 */
	private boolean canCloseTask(Connection conn, long idSample, long idTask) throws SQLException, CenBusinessRuleException  {
		// Closing is the default. It is refused only when the task comes from the CMB source and
		// closing CMB tasks from consolidate is disabled.
		boolean closeTask 						= true;
		long idTaskAnaly 						= idTask;
			
		// With no task id, the first CenlabSampleTask row of the sample supplies it. If there is
		// none, task 0 is read, and a null read lets the close go ahead.
		if ((idTaskAnaly == 0) && (idSample != 0)) {
			List listSamples 					= CenlabSampleTask.search(conn, "ID_SAMPLE = " + idSample, "");
			if (!listSamples.isEmpty()){
				CenlabSampleTask labSampleTask 	= (CenlabSampleTask) listSamples.get(0);
				idTaskAnaly 					= labSampleTask.getIdTaskAnalysis();
			}
		}
			
		CenlabTasksAnalysis labTask 			= CenlabTasksAnalysis.read(conn, idTaskAnaly);
		if (labTask != null && !CenLabShared.closeTaskCMBFromConsolidate()){
			if (labTask.getCodSourceTask().equals(CenLabShared.getSourceTaskCmb())){
				closeTask 						= false;
			}		
		}
		return closeTask;
	}
	
	/**
	 * Inserts a pending close row for each sample, taking the task id from hIdTaskAna or leaving
	 * it null. Commits on its own connection state, independent of the caller's later commit or
	 * rollback.
	 */
	private void closeTask (Vector samples, Map hIdTaskAna, CenRqHeaderData rqH) throws CenBusinessRuleException{

		Log.getInstance().trace("Cerrando solicitudes..."); 
		Date datToday = new Date((new java.util.Date()).getTime());
		
		try{

			for ( int i = 0; i < samples.size(); i ++ ){

				// The sample is rebuilt through toString, so any numeric element type in the
				// vector converts to Long.
				Long sample 											= new Long((samples.get(i)).toString());
			    CenlabTaskClose cenlabTaskClose					 		= new CenlabTaskClose();
			    //Genera la llave primaria de CENLAB_TASK_CLOSE
			    cenlabTaskClose.newId(rqH.getConn());

				long idTask 											= 0;
				
			    //Consolidar: Solicitudes en ERROR
			    if ( (Long)hIdTaskAna.get(sample) == null ) {
			    	cenlabTaskClose.setNullIdTaskAnalysis();
				} 
			    else {
						cenlabTaskClose.setIdTaskAnalysis((Long)hIdTaskAna.get(sample));
						idTask = cenlabTaskClose.getIdTaskAnalysis();
				}
				if (canCloseTask(rqH.getConn(), sample, idTask )){
					cenlabTaskClose.setIdSample(sample);
					cenlabTaskClose.setCodStateClose(CenLabShared.getStateTaskClosePending());
					cenlabTaskClose.setCreateDate(datToday);
					cenlabTaskClose.setUpdateDate(datToday);
					cenlabTaskClose.setUpdateProgram(UPDATE_PROGRAM);
					cenlabTaskClose.setUpdateUser(STRING+rqH.getUser().getId());
					cenlabTaskClose.insert(rqH.getConn()); 
				}
				
	     	}
			
			rqH.getConn().commit();
			Log.getInstance().trace("COMMIT del cierre de solicitudes");

		} catch (SQLException sqle) {
			throw CenLabTreatExceptions.getBusinessRuleException(sqle, rqH.getErrBundle(), "INSERCIÓN", "CENLAB_TASK_CLOSE");

		}
	}

	private List getAnalysisExp(String idsSamples, Connection conn) 
	throws CenBusinessRuleException,SQLException{
	String validado													= null;
	
		//Obtener el id del estado de análisis validado
		validado 														= CenLabShared.getStateAnalysisValidate();

		// Expects idsSamples to hold at least one id.
		String sWhere 													= "ID_SAMPLE in ( " + idsSamples + ")" + " AND " 
																			+ "COD_STATE_ANALYSIS = "+validado;

		List vAnalysis 													= null;
		vAnalysis 														= CenlabAnalysis.search(conn,sWhere,"ID_SAMPLE");

		return vAnalysis;
	}

	private List getAnalysisTasks(String idsTasksAna, Connection conn) 
		throws CenBusinessRuleException,SQLException{

		String validado												= null;

		//Obtener el id del estado de análisis validado
		validado 													= CenLabShared.getStateAnalysisValidate();

		// Picks validated analyses linked through CENLAB_TASK_PARAMETERS to any listed task
		// analysis. Expects at least one id in idsTasksAna.
		String sWhere 												= "ID_ANALYSIS IN (SELECT ID_ANALYSIS FROM " 
								
			+ " CENLAB_TASK_PARAMETERS WHERE ID_TASK_ANALYSIS IN ("+idsTasksAna+")) AND "
			+ "COD_STATE_ANALYSIS = "+validado; 
		List vAnalysis 												= null;
		vAnalysis 													= CenlabAnalysis.search(conn,sWhere,"ID_SAMPLE");
		return vAnalysis;
	}

	private boolean isRecalculating(long idAnalysis, Connection conn) 
		throws SQLException{
	
		// True when at least one recalculation dependency row exists for the analysis.
		boolean recal 												= true;
		List vResultRecalc 											= null;
		String sWhere2 												= "ID_ANALYSIS = "+idAnalysis;
		vResultRecalc 												= CenlabAnalysisRecalcDepen.search(conn,sWhere2,"");
		if (vResultRecalc == null || vResultRecalc.isEmpty())
			recal = false;
		return recal;
	}
	
	/**
	 * Obtiene los códigos de las muestras que vienen con error
	 * @param errors Muestras que vienen con error
	 * @param conn conexion
	 * @return List
	 * @throws SQLException
	 */
	private List getErrors (List errors, Connection conn) 
		throws SQLException{
		// Returns distinct sample end codes. With no errors it returns an empty list without
		// querying.
		List codSamples 							= new ArrayList();
		List samples				 				= new ArrayList();
		String idsSamples 							= "";
		if (!errors.isEmpty()){

			for ( int i=0 ; i < errors.size(); i++ ){
				String idSample 					= null;
				idSample							= (errors.get(i)).toString();

				// Llenar string de idSamples para query
				if( i==0 ) 
					idsSamples += ""+idSample;
				else
					idsSamples += (", "+idSample);
			}
		
			String sWhere 										= "ID_SAMPLE IN ("+idsSamples+")";
			samples												= CenlabSamples.search(conn, sWhere, STRING);
			for ( int i=0 ; i < samples.size(); i++ ){
				if ( !codSamples.contains(((CenlabSamples)(samples.get(i))).getCodSampleEnd()) ){
					codSamples.add(((CenlabSamples)(samples.get(i))).getCodSampleEnd());
				}
			}
		}//if
		return codSamples;
	}//getErrors
/**
 * Template method en CenLabStandardService. Devuelve el resultado de una regla de negocio
 * a través de isf.servlets.Result.
 */

	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		
		ICenLabConsolidateAnalysisResult result 						= (ICenLabConsolidateAnalysisResult)(object.getBusinessObject());
		return result;
		
	}

}
