/*
 * Handles a lab delete request that may name a parameter, a type-sample-parameter record, or both,
 * each selected by a non-zero id. executeBusiness hands off to executeBusinessImpl, which runs
 * deleteParameter and then deleteTypeSample, wraps each returned status code in a result DOM, and
 * stores that result on the ExecuteObject for getResult to read later. A parameter is deleted only
 * if none of nine related tables still references it; otherwise a trace line is logged and -1 is
 * returned. Each deletion copies the request's optimistic-lock value onto the record it reads and
 * commits the shared connection itself, so the two deletions commit separately.
 */
package com.cydenex.ocen.lab.mnto.domain;

import com.cydenex.ocen.domain.CenLabStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysisDep;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysisParameter;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTaskNewParameter;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTaskParameters;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.lab.mnto.persistence.CenlabAnalyzerParam;
import com.cydenex.ocen.lab.mnto.persistence.CenlabHistory;
import com.cydenex.ocen.lab.mnto.persistence.CenlabParameter;
import com.cydenex.ocen.lab.mnto.persistence.CenlabParameterDependences;
import com.cydenex.ocen.lab.mnto.persistence.CenlabPatterns;
import com.cydenex.ocen.lab.mnto.persistence.CenlabTypeSampleParam;
import com.cydenex.ocen.lab.mnto.servlets.CenLabParameterDeleteRequestDOMImpl;
import com.cydenex.ocen.lab.mnto.servlets.CenLabParameterDeleteResultDOMImpl;
import com.cydenex.ocen.lab.mnto.servlets.ICenLabParameterDeleteResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;

public class CenLabParameterDeleteService extends CenLabStandardService
{

	/**
	 * Hook called by the base service; all of the work happens in executeBusinessImpl.
	 */
	protected void executeBusiness( ExecuteObject object ) throws CenBusinessRuleException
	{
		this.executeBusinessImpl( object );
	}

	private void executeBusinessImpl( ExecuteObject object ) throws CenBusinessRuleException
	{
		CenLabParameterDeleteResultDOMImpl rs = null;
       	ICenLabParameterDeleteResult.CenLabParameter cenLabParameter = null;
		long idTypeSample = 0;
		Log miLog = Log.getInstance();
		ResourceBundle errorBundle = null;
		
		try
		{
			rs = new CenLabParameterDeleteResultDOMImpl();
				
			miLog.trace("BEGIN deleteParameterProcess");
			CenLabParameterDeleteRequestDOMImpl rqParameter = (CenLabParameterDeleteRequestDOMImpl)object.getRequest();
			Long idParam = rqParameter.getCenLabParameter().getIdParameter();
			// A zero parameter id means no parameter deletion was requested, and the result then
			// has no parameter entry.
			if (idParam.longValue() != 0){
				long idParameter = this.deleteParameter( object.getRequest(), object.getConnection(), object.getBundle());
			
				cenLabParameter = new ICenLabParameterDeleteResult.CenLabParameter();
				// The id stored here is the status code from deleteParameter, not the parameter's
				// id. For example, a parameter 42 still referenced in CENLAB_HISTORY gives -1,
				// while a successful delete gives 0.
				cenLabParameter.setIdParameter(new Long(idParameter));
				rs.setCenLabParameter(cenLabParameter);
				
				miLog.trace("END deleteParameterProcess");
			}
			
			// The same request is read again for the sample section, so one call can delete a
			// parameter first and then a type-sample record.
			CenLabParameterDeleteRequestDOMImpl rqSample = (CenLabParameterDeleteRequestDOMImpl)object.getRequest();
			Long idSample = rqSample.getCenLabSample().getIdTypeSampleParam();
			if(idSample.longValue() != 0){
				miLog.trace("BEGIN DELETE type sample");
				ICenLabParameterDeleteResult.CenLabSample cenLabSample = null;
				idTypeSample = this.deleteTypeSample(object.getRequest(), object.getConnection(), object.getBundle());
				cenLabSample = new ICenLabParameterDeleteResult.CenLabSample();
				cenLabSample.setIdTypeSampleParam(new Long(idTypeSample));
				rs.setCenLabSample(cenLabSample);
				miLog.trace("END DELETE type sample");
			}
			// The result is stored even when both ids are zero, in which case it carries no
			// entries.
			object.setBusinessObject(rs);
			
		}
		catch(InvalidResult e)
		{
			throw CenLabTreatExceptions.getBusinessRuleException( e,  errorBundle);
		}
		catch (InvalidRequest e)
		{
			e.printStackTrace();
		}
	}

	private long deleteParameter( Request request, Connection conn, ResourceBundle errorBundle) throws CenBusinessRuleException
	{
		long resultado=-1;
		Log miLog = Log.getInstance();
		CenLabParameterDeleteRequestDOMImpl rq = (CenLabParameterDeleteRequestDOMImpl)request;
		try
		{
			// The id is unboxed straight into a primitive, so it must be present in the request.
			long idParameter = rq.getCenLabParameter().getIdParameter();
			long optimistLock = rq.getCenLabParameter().getOptimistLock();
			
			// These filters are built by concatenating the numeric id. where2 also matches rows
			// where the parameter is the calculated one, and where3 also matches rows where it is
			// the dependent one. For id 42, where2 is "ID_PARAMETER = 42 OR ID_PARAMETER_CAL =
			// 42".
			String where = "ID_PARAMETER = "+idParameter;
			String where2 = "ID_PARAMETER = "+idParameter+" OR ID_PARAMETER_CAL = "+idParameter;
			String where3 = "ID_PARAMETER = "+idParameter+" OR ID_PARAMETER_DEP = "+idParameter;
			
			// Log prefix; each branch appends the closing bracket and the name of the table that
			// blocked the delete.
			String traza = "ERROR - Existe una referencia al Par\u00c3\u00a1metro [id="+idParameter;
			
			//Comprobacion de la configuracion
			List vAnalysisDep = CenlabAnalysisDep.search(conn,where2, null); 
			// The tables are checked in a fixed order and the chain stops at the first one with
			// matching rows, so at most one blocking table is logged and the later searches are
			// skipped.
			if(!vAnalysisDep.isEmpty())
				miLog.trace(traza+"] en la tabla CENLAB_ANALYSIS_DEP.");
			else{
				List vAnalysisParameter = CenlabAnalysisParameter.search(conn,where, null);
				if(!vAnalysisParameter.isEmpty())	
					miLog.trace(traza+"] en la tabla CENLAB_ANALYSIS_PARAMETER.");
				else{
					List vAnalyzerParam = CenlabAnalyzerParam.search(conn,where, null);
					if(!vAnalyzerParam.isEmpty())
						miLog.trace(traza+"] en la tabla CENLAB_ANALYZER_PARAM.");
					else{
						List vHistory = CenlabHistory.search(conn,where, null);
						if(!vHistory.isEmpty())	
							miLog.trace(traza+"] en la tabla CENLAB_HISTORY.");
						else{
							List vaskNewParameter = CenlabTaskNewParameter.search(conn,where, null);
							if(!vaskNewParameter.isEmpty())
								miLog.trace(traza+"] en la tabla CENLAB_TASK_NEW_PARAMETER.");
							else{
								List vParameterDependences = CenlabParameterDependences.search(conn,where3, null);
								if(!vParameterDependences.isEmpty())	
									miLog.trace(traza+"] en la tabla CENLAB_PARAMETER_DEPENDENCES.");
								else{
									List vPatterns = CenlabPatterns.search(conn,where, null);
									if(!vPatterns.isEmpty())
										miLog.trace(traza+"] en la tabla CENLAB_PATTERNS.");
									else{
										List vTaskParameters = CenlabTaskParameters.search(conn,where, null);
										if(!vTaskParameters.isEmpty())	
											miLog.trace(traza+"] en la tabla CENLAB_TASK_PARAMETERS.");
										else{
											List vTypeSampleParam = CenlabTypeSampleParam.search(conn,where, null);
											if(!vTypeSampleParam.isEmpty())	
												miLog.trace(traza+"] en la tabla CENLAB_TYPE_SAMPLE_PARAM.");
											else{
												// Reached only when all nine searches return empty
												// lists. The lock value from the request replaces
												// the stored one before the delete runs.
												CenlabParameter parameter = CenlabParameter.read(conn,idParameter);
												parameter.setOptimistLock(optimistLock);
												parameter.delete(conn);
												
												// The status is set before the commit; if the commit
												// throws, the SQLException is converted below, so 0
												// is never returned for an uncommitted delete.
												resultado =0;
												conn.commit();
												miLog.trace("COMMIT deleteParameterProcess");
											}
										}
									}
								}
							}
						}
					}
				}
			}	
		}
		catch (InvalidRequest iqvalidRequest)
		{
			throw CenLabTreatExceptions.getBusinessRuleException( iqvalidRequest, errorBundle );
		}
		catch (GcgcCorruptedRegisterException corruptedRegisterException)
		{
			throw CenLabTreatExceptions.getBusinessRuleException( corruptedRegisterException, errorBundle );
		}
		catch (SQLException sqle)
		{
			// SQL failures are reported with the DELETE operation and the CENLAB_PARAMETER table,
			// even when the failure came from one of the reference searches.
			throw CenLabTreatExceptions.getBusinessRuleException( sqle, errorBundle, "DELETE", "CENLAB_PARAMETER" );
		}
		return resultado;			
	}

	private long deleteTypeSample( Request request, Connection conn, ResourceBundle errorBundle) throws CenBusinessRuleException
	{
		// -1 stays the result if the read or delete fails with a corrupted-register or SQL
		// exception, because those two are caught and printed here rather than rethrown.
		long resultado=-1;
		Log miLog = Log.getInstance();
		CenLabParameterDeleteRequestDOMImpl rq = (CenLabParameterDeleteRequestDOMImpl)request;
		try
		{
			// Despite the variable's name, this holds the type-sample-parameter id taken from the
			// request's sample section.
			long idParameter = rq.getCenLabSample().getIdTypeSampleParam();
			long optimistLock = rq.getCenLabSample().getOptimistLock();
			
			CenlabTypeSampleParam typeSample = CenlabTypeSampleParam.read(conn,idParameter);
			typeSample.setOptimistLock(optimistLock);
			typeSample.delete(conn);
				
			resultado =0;
			conn.commit();
			miLog.trace("COMMIT deleteTypeSampleParamProcess");
				
		}
		catch (InvalidRequest iqvalidRequest)
		{
			throw CenLabTreatExceptions.getBusinessRuleException( iqvalidRequest, errorBundle );
		}
		catch (GcgcCorruptedRegisterException corruptedRegisterException)
		{
			corruptedRegisterException.printStackTrace();
		}
		catch (SQLException sqle)
		{
			sqle.printStackTrace();
		}
		return resultado;			
	}

	public String toString()
	{
		return ObjectAnalyzer.toString( this, false, true );
	}


	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		// Expects the object stored by executeBusinessImpl, so business execution must have run
		// first on this ExecuteObject.
		ICenLabParameterDeleteResult result = (ICenLabParameterDeleteResult )object.getBusinessObject();
		return result;
	}

}
