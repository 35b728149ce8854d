package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.domain.CenLabStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysis;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysisParameter;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysisRecalcDepen;
import com.cydenex.ocen.lab.analysis.persistence.CenlabSampleTask;
import com.cydenex.ocen.lab.analysis.persistence.CenlabSamples;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTaskParameters;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTasksAnalysis;
import com.cydenex.ocen.lab.analysis.servlets.CenLabUnconsolidateAnalysisRequestDOMImpl;
import com.cydenex.ocen.lab.analysis.servlets.CenLabUnconsolidateAnalysisResultDOMImpl;
import com.cydenex.ocen.lab.analysis.servlets.ICenLabUnconsolidateAnalysisRequest;
import com.cydenex.ocen.lab.analysis.servlets.ICenLabUnconsolidateAnalysisResult;
import com.cydenex.ocen.lab.common.domain.CenLabShared;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Service whose business object is the unconsolidation result DOM.
 */
public class CenLabUnconsolidateResultService extends CenLabStandardService{
	
	/**
	 * Written as the update program on each analysis that is reverted.
	 */
	private static final String UPDATE_PROGRAM = "com.cydenex.ocen.lab.analysis.domain.CenLabUnconsolidateAnalysis";
        private static final String STRING = "";


	/**
	 * Fills rqH from eto, runs unconsolidateAnalysis and stores its DOM; a SQLException from
	 * createObjectRequest is mapped with the "CONSULTA" label.
	 */
	protected void executeBusiness(ExecuteObject eto) throws CenBusinessRuleException {
    	
            CenLabUnconsolidateAnalysisResultDOMImpl rs = null;
        
            
            ResourceBundle errorBundle = null;
            try{
            	Log.getInstance().trace("BEGIN CenLabUnconsolidateResultService");

            	CenRqHeaderData rqH = new CenRqHeaderData();
            	
    			CenLabResultHelper.createObjectRequest(rqH, eto);

    			rs = unconsolidateAnalysis(eto.getRequest(), rqH);

    			eto.setBusinessObject(rs);
    			Log.getInstance().trace("END CenLabUnconsolidateResultService");
    		}catch (SQLException sqlex) {
    			throw CenLabTreatExceptions.getBusinessRuleException(sqlex, errorBundle, "CONSULTA", "CENLAB_RESULT_HELPER");
    		}


		
	}
	
	
	/**
	 * errors collects the sample ids that block the operation, without repeats, for the error list
	 * built on rollback.
	 */
	private CenLabUnconsolidateAnalysisResultDOMImpl unconsolidateAnalysis(Request request, CenRqHeaderData rqH) throws CenBusinessRuleException {
		CenLabUnconsolidateAnalysisResultDOMImpl rs = null;
		CenLabUnconsolidateAnalysisRequestDOMImpl rq = (CenLabUnconsolidateAnalysisRequestDOMImpl) request;
		Vector errors = new Vector();
		Vector samples = new Vector();
		Vector samplesTasks = new Vector();
		CenlabTasksAnalysis labTaskAnalysis = null;
		Log log = Log.getInstance();
		log.trace("Start method unconsolidateAnalysis");

		try {
			boolean todoOk = true;
			Date datToday = new Date(new java.util.Date().getTime());

			rs = new CenLabUnconsolidateAnalysisResultDOMImpl();


			ICenLabUnconsolidateAnalysisRequest.Global objData = null;
			objData = rq.getGlobal();

			// For request ids 5 and 7 this builds "5, 7", which getAnalysisExp places inside an IN
			// clause.
			String idsSamples = "";
			for (int i=0;i<objData.getListSample().getDataSampleCount();i++) {
				long idSample = 0L;
				idSample = objData.getListSample().getDataSample(i).getIdSample();

				samples.add(objData.getListSample().getDataSample(i).getIdSample());

				if (i==0){
					idsSamples=idsSamples+STRING+idSample;
				} else{
					idsSamples=idsSamples+", "+idSample;
				}

			}

			// Only analyses already in the consolidated state come back, ordered by ID_SAMPLE.
			List vAnalysis = getAnalysisExp(idsSamples, rqH.getConn());

			if (vAnalysis != null && !vAnalysis.isEmpty()) {

				for (int j = 0; j < vAnalysis.size(); j++) {
					long idAnalysis = 0L;
					CenlabAnalysis analysis = (CenlabAnalysis)vAnalysis.get(j);
					idAnalysis = analysis.getIdAnalysis();
					Long sample = new Long (analysis.getIdSample());
					if (samples.contains(sample)){
						samples.remove(sample);
					}

					String sWhere = "ID_SAMPLE = "+sample;
					// Every task of the sample is read, and labTaskAnalysis is left holding the
					// task analysis of the last one in the list.
					samplesTasks = CenlabSampleTask.search(rqH.getConn(), sWhere, null);

					for (int k = 0; k < samplesTasks.size(); k++){
						CenlabSampleTask labSampleTask = (CenlabSampleTask)samplesTasks.get(k);
						labTaskAnalysis = CenlabTasksAnalysis.read(rqH.getConn(), labSampleTask.getIdTaskAnalysis());

					}


					if (!samplesTasks.isEmpty()){
						// A task whose source matches getSourceTaskCmb and whose state matches
						// getStateTaskSend blocks unconsolidation.
						if (labTaskAnalysis.getCodSourceTask().equals(CenLabShared.getSourceTaskCmb()) &&
								labTaskAnalysis.getCodState().equals(CenLabShared.getStateTaskSend())) {
							todoOk = false;
						}

						if(todoOk){
							log.trace("Check if analysis: "+idAnalysis+" , is Recalculating");

							// An analysis that has CenlabAnalysisRecalcDepen rows counts as
							// recalculating; its sample goes into errors and the transaction is
							// rolled back.
							if (!(isRecalculating(idAnalysis, rqH.getConn()))){

								try{
									
									// The analysis moves to the validate state with fresh audit
									// fields before its task parameters are reset.
									analysis.setCodStateAnalysis(CenLabShared.getStateAnalysisValidate());
									analysis.setUpdateDate(datToday);
									analysis.setUpdateProgram(UPDATE_PROGRAM);
									analysis.setUpdateUser(STRING+rqH.getUser().getId());
									analysis.update(rqH.getConn());

									updateStateParamTask(rqH.getConn(), analysis);

								}catch (GcgcCorruptedRegisterException e) {
                                    // A corrupted register only marks failure here, so the outer
                                    // loop continues and the final rollback discards the work.
                                    e.printStackTrace();
                                    todoOk = false;
                                }
						
								Log.getInstance().trace("Modify and update CodStateAnalysis");
							}else{
								if(!(errors.contains(new Long(analysis.getIdSample())))){
									errors.add(new Long(analysis.getIdSample()));
									
								}
								todoOk = false;
							}

						}else{
							if(!(errors.contains(new Long(analysis.getIdSample())))){
								errors.add(new Long(analysis.getIdSample()));
								
							}
							log.trace("Sample: "+sample+", analysis: "+idAnalysis+", cant be unconsolidate");

						}
					}else {
						todoOk=false;
					}
				}
			}

			// The result code is 0 only if no analysis failed.
			ICenLabUnconsolidateAnalysisResult.Global global = new ICenLabUnconsolidateAnalysisResult.Global();

			if (todoOk) {

				global.setResult(new Long(0L));
				rs.setGlobal(global);
				rqH.getConn().commit();
				Log.getInstance().trace("COMMIT");
			}
			else{
				// On failure each distinct sample end code becomes one error entry, suffixed with
				// the bundle text "AnalysisInRecalc".
				global.setResult(new Long(-1L));
				ICenLabUnconsolidateAnalysisResult.Global.ListError.DataError dataError=new ICenLabUnconsolidateAnalysisResult.Global.ListError.DataError();
				ICenLabUnconsolidateAnalysisResult.Global.ListError list = new ICenLabUnconsolidateAnalysisResult.Global.ListError();

				List listOfErrors = getErrors(errors, rqH.getConn());

				for (int i=0; i<listOfErrors.size();i++){
					dataError = new  ICenLabUnconsolidateAnalysisResult.Global.ListError.DataError();
					dataError.setCodSampleEnd(listOfErrors.get(i).toString()+": "+rqH.getErrBundle().getString("AnalysisInRecalc"));
					list.addDataError(dataError);
				}

				global.setListError(list);

				rs.setGlobal(global);
				// Rollback undoes every analysis and parameter update made in this request.
				rqH.getConn().rollback();
				Log.getInstance().trace("ROLLBACK");
			}

		} catch (InvalidRequest irex) {
        	// Request, result and SQL failures are mapped with the header's error bundle.
        	throw CenLabTreatExceptions.getBusinessRuleException(irex, rqH.getErrBundle());
        } catch (InvalidResult irex) {
        	throw CenLabTreatExceptions.getBusinessRuleException(irex, rqH.getErrBundle());
        } catch (SQLException sqlex) {
        	throw CenLabTreatExceptions.getBusinessRuleException(sqlex, rqH.getErrBundle(),STRING,STRING);
        }
		Log.getInstance().trace("End method UnconsolidateAnalysis");
		
	return rs;	
		
	}
	
	
	/**
	 * Finds the analysis parameters with PARAM_ANALYZER = 0 and the first task of the analysis's
	 * sample. Every completed task parameter of that task whose parameter id is among them is set
	 * back to pending. For example, with analysis parameters {10, 11} and completed task
	 * parameters 10 and 12, only 10 becomes pending.
	 */
	public static void updateStateParamTask(Connection conn, CenlabAnalysis labAnalysis)
	throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException {
		Log log = Log.getInstance();
		log.trace("Inicio updateStateParamTask ID_ANALYSIS = " + labAnalysis.getIdAnalysis());
		
		String strWhere = "ID_ANALYSIS = " + labAnalysis.getIdAnalysis() + " AND PARAM_ANALYZER = 0";
		List listParamAnal = CenlabAnalysisParameter.search(conn, strWhere, STRING);
		
		strWhere = "ID_SAMPLE = " + labAnalysis.getIdSample();
		List listSampleTask = CenlabSampleTask.search(conn, strWhere, STRING);
		
		if (!listSampleTask.isEmpty()) {
			// When a sample has several tasks, only the first one returned is used.
			CenlabSampleTask labSampleTask = (CenlabSampleTask)listSampleTask.get(0);
			long idTaskAnaly = labSampleTask.getIdTaskAnalysis();
			strWhere = "ID_TASK_ANALYSIS = " + idTaskAnaly;
			List listTaskParam = CenlabTaskParameters.search(conn, strWhere, STRING);
			
			for (int i = 0; i < listTaskParam.size(); i++) {
				CenlabTaskParameters labTaskParam = (CenlabTaskParameters)listTaskParam.get(i);
				// Task parameters in any other state are left unchanged.
				if (labTaskParam.getCodStateParam().equals(CenLabShared.getStateTaskParamCompleted())) {
					boolean paramFind = false;
					for (int j = 0; j < listParamAnal.size(); j++) {
						CenlabAnalysisParameter labAnalParam = (CenlabAnalysisParameter)listParamAnal.get(j);
						if (labAnalParam.getIdParameter() == labTaskParam.getIdParameter()) {
							paramFind = true;
							break;
						}
						
					}
					if (paramFind) {
						labTaskParam.setCodStateParam(CenLabShared.getStateTaskParamPending());
						labTaskParam.update(conn);
					}
				}
			}
		}
		log.trace("End updateStateParamTask ID_ANALYSIS");
	}

	/**
	 * Turns the failing sample ids into an IN list, reads those samples and returns their end
	 * codes in search order without duplicates; an empty errors list returns an empty list without
	 * querying.
	 */
	private List getErrors(List errors, Connection conn) throws SQLException{

		List codSamples = new ArrayList();
		List samples = new ArrayList();
		String idsSamples = STRING;

		if (!errors.isEmpty()){
			for (int i=0; i<errors.size(); i++){
				String idSample = null;
				idSample = errors.get(i).toString();

				if (i==0){
					idsSamples=idsSamples+STRING+idSample;
				} else{
					idsSamples=idsSamples+", "+idSample;
				}

			}
			String sWhere = "ID_SAMPLE IN ("+idsSamples+")";
			samples = CenlabSamples.search(conn,sWhere, STRING);

			for (int i=0;i<samples.size();i++){
				if (!(codSamples.contains(((CenlabSamples)samples.get(i)).getCodSampleEnd()))){
					codSamples.add(((CenlabSamples)samples.get(i)).getCodSampleEnd());
				}

			}
		}

		return codSamples;
	}

	/**
	 * Returns the analyses of the given samples that are in the consolidated state, sorted by
	 * ID_SAMPLE; the state code is concatenated directly into the filter.
	 */
	private List getAnalysisExp(String idsSamples, Connection conn) throws CenBusinessRuleException, SQLException {
		String consolidado = null;

		consolidado = CenLabShared.getStateAnalysisConsolidated();

		String sWhere = "ID_SAMPLE in ( "+idsSamples+") AND COD_STATE_ANALYSIS = " + consolidado;

		List vAnalysis = null;

		vAnalysis = CenlabAnalysis.search(conn, sWhere, "ID_SAMPLE");
		return vAnalysis;
	}

	/**
	 * Returns true when at least one CenlabAnalysisRecalcDepen row has this ID_ANALYSIS, and false
	 * for a null or empty search result.
	 */
	private boolean isRecalculating(long idAnalysis, Connection conn) throws SQLException {
		boolean recal = true;
		List vResultRecalc = null;
		
		String sWhere2 = "ID_ANALYSIS = "+idAnalysis;
		vResultRecalc = CenlabAnalysisRecalcDepen.search(conn, sWhere2, STRING);
		
		if (vResultRecalc == null || vResultRecalc.isEmpty()){
			recal = false;
		}
		return recal;
	}
	
	

	/**
	 * Returns the DOM stored by executeBusiness.
	 */
	protected Result getResult(ExecuteObject eto) throws CenBusinessRuleException {
    	
            return (Result)eto.getBusinessObject();    	
    	
        }


}
