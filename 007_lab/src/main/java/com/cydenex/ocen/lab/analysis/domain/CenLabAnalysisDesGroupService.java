/*
 * Undoes analysis groups. For each group in the request, it detaches the member analyses from the
 * group and clears their non-analyzer out-of-range marks. It then deletes the group's own
 * parameters, its dependency rows and finally the group header analysis. All writes use the one
 * connection held by rqH and are committed together after the last group.
 */
package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.domain.CenLabStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysis;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysisDep;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysisParameter;
import com.cydenex.ocen.lab.analysis.servlets.CenLabAnalysisDesGroupServiceRequestDOMImpl;
import com.cydenex.ocen.lab.analysis.servlets.ICenLabAnalysisDesGroupServiceRequest;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

public class CenLabAnalysisDesGroupService extends CenLabStandardService {

  /**
   * Returns what executeBusiness stored, which is a ResultDOMImpl only once executeBusiness has
   * completed without an exception.
   */
  protected Result getResult(ExecuteObject obj) throws CenBusinessRuleException {

    return (Result) obj.getBusinessObject();

  }

  protected void executeBusiness(ExecuteObject obj) throws
      CenBusinessRuleException {

    CenRqHeaderData rqH = new CenRqHeaderData();
    Log         log = Log.getInstance();

    try {
      log.trace("BEGIN CenLabAnalysisDesGroupService");

      // Must run first, because it fills rqH from obj, and both the connection and the error
      // bundle used below and in the catch blocks come from rqH.
      CenLabResultHelper.createObjectRequest(rqH, obj);

      deleteAnalysisAgroup(obj.getRequest(), rqH);

      obj.setBusinessObject(new ResultDOMImpl());
      log.trace("END CenLabAnalysisDesGroupService");

    }
    catch (SQLException e) {
      // SQL and corrupted-register failures become a business rule exception tagged with DELETE
      // and CENLAB_ANALYSIS.
      throw CenLabTreatExceptions.getBusinessRuleException(e, rqH.getErrBundle(),
        "DELETE", "CENLAB_ANALYSIS");
    }
    catch (GcgcCorruptedRegisterException e) {
      throw CenLabTreatExceptions.getBusinessRuleException(e, rqH.getErrBundle(),
        "DELETE", "CENLAB_ANALYSIS");
    }
    catch (InvalidResult e) {
      // An InvalidResult is only printed and not rethrown, so executeBusiness then returns
      // normally.
      e.printStackTrace();
    }

  }

  /**
   * Processes groups in request order. The commit at the end is reached only if no exception
   * occurs, so a failure part way leaves this call's earlier changes uncommitted on the
   * connection.
   */
  private void deleteAnalysisAgroup(Request request, CenRqHeaderData rqH) throws
      CenBusinessRuleException, GcgcCorruptedRegisterException {

		CenLabAnalysisDesGroupServiceRequestDOMImpl rq = (CenLabAnalysisDesGroupServiceRequestDOMImpl)
      request;
    Log         log = Log.getInstance();

    String strWhere = "";

    log.trace("INICIO deleteAnalysisAgroup");

    try {

      CenlabAnalysisParameter objCenlabAnalysisParameter = null;

			CenlabAnalysis   labAnalysis = null;

			ICenLabAnalysisDesGroupServiceRequest     objData = rq;       

			ICenLabAnalysisDesGroupServiceRequest.AnalysisAgrupList.AnalysisAgrup analysisAgrup  = null;
			ICenLabAnalysisDesGroupServiceRequest.AnalysisAgrupList                 analysisAgrupList = objData.getAnalysisAgrupList();

			ICenLabAnalysisDesGroupServiceRequest.AnalysisAgrupList.AnalysisAgrup.AnalysisList.Analysis analysis=null;

      
			for(int i = 0;i<analysisAgrupList.getAnalysisAgrupCount();i++){

					analysisAgrup = analysisAgrupList.getAnalysisAgrup(i);

          ICenLabAnalysisDesGroupServiceRequest.AnalysisAgrupList.AnalysisAgrup.AnalysisList  analysisList = objData.
                getAnalysisAgrupList().getAnalysisAgrup(i).getAnalysisList();

          //Se actualizan sus análisis cabeceras dejándoles sin el ID del grupo
          for (int j = 0; j < analysisList.getAnalysisCount(); j++) {
          analysis =  analysisList.getAnalysis(j);        
          // Each member is re-read by the id sent in the request, its group id is cleared, and the
          // record is written back.
          labAnalysis =  CenlabAnalysis.read(rqH.getConn(), analysis.getIdAnalysis());
          
          labAnalysis.setNullIdAnalysisGroup();
          // The lock value from the request, not the one just read, is placed on the record before
          // the update.
          labAnalysis.setOptimistLock(analysis.getOptimistLock());
          
					labAnalysis.update(rqH.getConn());
          
          //Se desmarcan los OUT RANGE de los parámetros no propios del analizador
          setNullOutRange(rqH.getConn(), labAnalysis.getIdAnalysis());
          }


         //Se eliminan sus parámetros

					strWhere = "id_analysis = "+analysisAgrup.getIdAnalysis().longValue(); 

					// For group id 42 the filter is "id_analysis = 42", which selects the group
					// header's own parameters, not its members'.
					List lstAnalisisParam  = CenlabAnalysisParameter.search(rqH.getConn(),strWhere,null);
          
					for(int k=0;k<lstAnalisisParam.size();k++){

						objCenlabAnalysisParameter = (CenlabAnalysisParameter)lstAnalisisParam.get(k);
						
            objCenlabAnalysisParameter.delete(rqH.getConn());

					}

          //Se eliminan las Dependencias
          deleteTablesRel(rqH.getConn(), analysisAgrup.getIdAnalysis());

          //Se elimina el análisis cabecera del grupo original
					CenlabAnalysis labAnalysisAgrup = 	CenlabAnalysis.read(rqH.getConn(), analysisAgrup.getIdAnalysis());

					// The header row is removed last, after its parameter and dependency rows.
					labAnalysisAgrup.delete(rqH.getConn());


			}


		  /*metodo si todo esta bien*/
		  rqH.getConn().commit(); 

    }
    catch (InvalidRequest e) {
      throw CenLabTreatExceptions.getBusinessRuleException(e, rqH.getErrBundle());
    }
    catch (SQLException e) {
      throw CenLabTreatExceptions.getBusinessRuleException(e, rqH.getErrBundle(),
          "DELETE", "CENLAB_ANALYSIS");
    }
    log.trace("FIN deleteAnalysisAgroup");

  }

    private void deleteTablesRel(Connection conn, long idAnalysis) throws SQLException, GcgcCorruptedRegisterException{
    
      
    StringBuffer strWhere = new StringBuffer(150);

    // For id 42 this builds "ID_ANALYSIS = 42 OR ID_ANALYSIS_CAL = 42", so dependency rows
    // pointing at the analysis from either column are deleted one by one.
    strWhere.append("ID_ANALYSIS = ").append(idAnalysis).append(" OR ID_ANALYSIS_CAL = ").append(idAnalysis);

    List listAnalyDep = CenlabAnalysisDep.search(conn, strWhere.toString(), "");   
      
    for (int i = 0; i < listAnalyDep.size(); i++) {
        
    CenlabAnalysisDep labAnalysisDep = (CenlabAnalysisDep) listAnalyDep.get(i);
      
    labAnalysisDep.delete(conn);
          
      
    }
  }


    private void setNullOutRange(Connection conn, long idAnalysis) throws SQLException, GcgcCorruptedRegisterException{
    
    
    // For analysis 7 the filter is "ID_ANALYSIS = 7 AND PARAM_ANALYZER = 0 AND OUT_RANGE = 1".
    // Parameters with any other PARAM_ANALYZER value keep their flag.
    String strWhere =  "ID_ANALYSIS = "+idAnalysis+" AND PARAM_ANALYZER = 0 AND OUT_RANGE = 1";
    
    List listParam = CenlabAnalysisParameter.search(conn, strWhere, "");
    
    CenlabAnalysisParameter labParameter = null;
    
    for (int i = 0; i < listParam.size(); i++) {
      
    labParameter = (CenlabAnalysisParameter) listParam.get(i);
      
    labParameter.setOutRange(false);
    // Each match is written back individually with its out-range flag set to false.
    labParameter.update(conn);
      
    }
    
    }
  
}
