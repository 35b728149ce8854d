/*
 * Inserts a new lab task analysis, with its observations row and one row per requested property
 * and parameter, all on the connection that the ExecuteObject supplies. Control runs from
 * executeBusiness through executeBusinessImpl into insertTaskAnalysis, which writes the header
 * first, because every child row takes the header's generated id, and then sends a notification
 * for the stored header. When the insert returns, the work is committed and the result is stored
 * as the ExecuteObject's business object, which getResult later reads back, so getResult depends
 * on executeBusiness having run first. Failures are turned into CenBusinessRuleException through
 * CenLabTreatExceptions.
 */
package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.domain.CenLabStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTaskObservations;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTaskParameters;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTaskProperties;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTasksAnalysis;
import com.cydenex.ocen.lab.analysis.servlets.CenLabTaskAnalysisInsertRequestDOMImpl;
import com.cydenex.ocen.lab.analysis.servlets.CenLabTaskAnalysisResultDOMImpl;
import com.cydenex.ocen.lab.analysis.servlets.ICenLabTaskAnalysisResult;
import com.cydenex.ocen.lab.common.domain.CenLabShared;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ResourceBundle;

/******************************************************************/
/* NOMBRE CLASE: 	CenLabTaskAnalysisInsertService			*/
/*																												*/
/* FUNCION:			Realiza las tareas necesarias para 						*/ 
/*			insertar a un nuevo CenLabTaskAnalysis				*/ 
/*																												*/
/******************************************************************/
public class CenLabTaskAnalysisInsertService extends CenLabStandardService
{
	/**
	 * Nombre de la clase que se guarda como programa de actualizacion en la tabla
	 */
	private static final String UPDATE_PROGRAM = "com.cydenex.ocen.lab.analysis.domain.CenLabTaskAnalysisInsertService";
	
	/**
	 * Framework entry point for the insert; it only delegates to executeBusinessImpl.
	 */
	protected void executeBusiness(ExecuteObject object)
		throws CenBusinessRuleException
	{
		executeBusinessImpl(object);
	}

	/**
	 * Runs the insert, commits on the same ExecuteObject, and stores the result so getResult can
	 * return it.
	 */
	private void executeBusinessImpl(ExecuteObject object)
		throws CenBusinessRuleException
	{
		CenLabTaskAnalysisResultDOMImpl rs = null;
		Log miLog = Log.getInstance();
		// The bundle is read before the try block so the InvalidResult handler can pass it when it
		// builds the business exception.
		ResourceBundle errorBundle = object.getBundle();
		try
		{		
			rs = new CenLabTaskAnalysisResultDOMImpl(); 
			miLog.trace ("BEGIN insertTasksAnalysis");										         			
			// insertTaskAnalysis builds its own result object, and that object replaces the one
			// created on the line above.
			rs = insertTaskAnalysis (object.getRequest(), object.getConnection(), object.getBundle() );									
			object.commit();
			miLog.trace ("COMMIT insertTasksAnalysis");															
			object.setBusinessObject(rs);
			miLog.trace ("END insertTasksAnalysis");
		}
		catch (InvalidResult ie)
		{
			// An InvalidResult is reported to the caller as a CenBusinessRuleException built with
			// the request's error bundle.
			throw CenLabTreatExceptions.getBusinessRuleException (ie, errorBundle);	
		}			
		object.rollback();
	}

	/**
	 * Writes the header, notification, observations, properties and parameters in that order and
	 * returns the header's id and optimistic-lock value. The request must be a
	 * CenLabTaskAnalysisInsertRequestDOMImpl, or the cast fails and the generic handler converts
	 * the error.
	 */
	private CenLabTaskAnalysisResultDOMImpl insertTaskAnalysis( Request request, Connection conn, ResourceBundle errorBundle)throws CenBusinessRuleException	
	{
		CenlabTasksAnalysis cenlabTasksAnalysis = new CenlabTasksAnalysis();
		CenLabTaskAnalysisInsertRequestDOMImpl rq = (CenLabTaskAnalysisInsertRequestDOMImpl)request;
		CenLabTaskAnalysisResultDOMImpl rs = null;
		try	
		{
			rs = new CenLabTaskAnalysisResultDOMImpl();
			// The id must be generated before the insert, because the observation, property and
			// parameter rows all copy it as their foreign key.
			cenlabTasksAnalysis.newId (conn ); //Genera un nuevo id
		
			cenlabTasksAnalysis.setCodSourceTask(rq.getCenLabTaskAnalysis().getCodSourceTask());							
			cenlabTasksAnalysis.setCodState(rq.getCenLabTaskAnalysis().getCodState());											
			cenlabTasksAnalysis.setCodTypeAccion(rq.getCenLabTaskAnalysis().getCodTypeAccion());							
			// Each timestamp is converted to java.sql.Date from its milliseconds; a missing
			// request or sample date throws here and is converted by the generic Exception
			// handler.
			cenlabTasksAnalysis.setDateRequest(new Date(rq.getCenLabTaskAnalysis().getDateRequest().getTime())) ;					
			cenlabTasksAnalysis.setDateSample(new Date(rq.getCenLabTaskAnalysis().getDateSample().getTime())) ;					
			cenlabTasksAnalysis.setIdSecuencialElements(rq.getCenLabTaskAnalysis().getIdSecuencialElements());			
			cenlabTasksAnalysis.setIdTypeSample(rq.getCenLabTaskAnalysis().getIdTypeSample());							
			// The numeric user id is stored as text, so user 42 becomes "42"; the same value is
			// used as both update user and task user.
			cenlabTasksAnalysis.setUpdateUser(new Long(rq.getUser().getId()).toString());							                  									
			cenlabTasksAnalysis.setTaskUserId(new Long(rq.getUser().getId()).toString());
			// Creation and update stamps come from two separate clock reads, so they can differ by
			// a few milliseconds.
			cenlabTasksAnalysis.setCreateDateExtended(new Date((new java.util.Date()).getTime()));
			cenlabTasksAnalysis.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
			/* Indica la accion que se esta realizando en este modulo */
			cenlabTasksAnalysis.setUpdateProgram(UPDATE_PROGRAM);
			cenlabTasksAnalysis.insert(conn );
			
			// The notification reads the header back by id on the same connection, so it sees the
			// row inserted just above even though nothing is committed yet.
			CenLabNotificationInterfaceHelper.createNotification(CenlabTasksAnalysis.read(conn,cenlabTasksAnalysis.getIdTaskAnalysis()), 
					CenLabShared.getLabSendCmbInsert(), conn, errorBundle);
		
			// Exactly one observations row is created per task, even when the request carries no
			// observation text.
			CenlabTaskObservations cenlabTaskObservations = new CenlabTaskObservations();
			cenlabTaskObservations.newId (conn);
			cenlabTaskObservations.setIdTaskAnalysis(cenlabTasksAnalysis.getIdTaskAnalysis());						
					// A null observation is written as an explicit NULL column; otherwise its
					// toString value is stored.
					if (rq.getCenLabTaskAnalysis().getObservationsCmb() == null)
					{    
						cenlabTaskObservations.setNullObservationsCmb();								
					}
					else
					{
						cenlabTaskObservations.setObservationsCmb(rq.getCenLabTaskAnalysis().getObservationsCmb().toString());								
					}
			cenlabTaskObservations.setUpdateUser (new Long(rq.getUser().getId()).toString());
			cenlabTaskObservations.setCreateDateExtended(new Date((new java.util.Date()).getTime()));
			cenlabTaskObservations.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
			/* Indica la accion que se esta realizando en este modulo */
			cenlabTaskObservations.setUpdateProgram(UPDATE_PROGRAM);
			cenlabTaskObservations.insert (conn);
			
			// One property row is inserted per entry; an empty list inserts none, and the header
			// is still written.
			for (int k=0; k<rq.getCenLabTaskAnalysis().getListTaskAnalysisProperties().getTaskAnalysisPropertiesCount();k++)
				{
					CenlabTaskProperties cenlabTaskProperties = new CenlabTaskProperties();
					cenlabTaskProperties.newId (conn);
					cenlabTaskProperties.setUpdateUser (new Long(rq.getUser().getId()).toString());
					cenlabTaskProperties.setIdTaskAnalysis(cenlabTasksAnalysis.getIdTaskAnalysis());																
					cenlabTaskProperties.setIdProperty(rq.getCenLabTaskAnalysis().getListTaskAnalysisProperties().getTaskAnalysisProperties(k).getIdProperty());					
					// The value id and the free value are each written as NULL when absent, so a
					// property may carry either, both or neither.
					if (rq.getCenLabTaskAnalysis().getListTaskAnalysisProperties().getTaskAnalysisProperties(k).getIdValueProperty() == null)
						{
						  cenlabTaskProperties.setNullIdValueProperty();
						}
					else
						{
							cenlabTaskProperties.setIdValueProperty(rq.getCenLabTaskAnalysis().getListTaskAnalysisProperties().getTaskAnalysisProperties(k).getIdValueProperty());
						}
					if (rq.getCenLabTaskAnalysis().getListTaskAnalysisProperties().getTaskAnalysisProperties(k).getValue() == null)
						{
							cenlabTaskProperties.setNullValue();
						}
					else
						{
							cenlabTaskProperties.setValue(rq.getCenLabTaskAnalysis().getListTaskAnalysisProperties().getTaskAnalysisProperties(k).getValue());
						}							
					cenlabTaskProperties.setCreateDateExtended(new Date((new java.util.Date()).getTime()));
					cenlabTaskProperties.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
					cenlabTaskProperties.setUpdateProgram(UPDATE_PROGRAM);
					cenlabTaskProperties.insert(conn);																					
				}
										
			// One parameter row per requested parameter, linked to the header id and given its own
			// generated id.
			for (int k=0;k<rq.getCenLabTaskAnalysis().getListTaskAnalysisParameters().getTaskAnalysisParametersCount();k++)
				{    
					CenlabTaskParameters cenlabTaskParameters = new CenlabTaskParameters();
					cenlabTaskParameters.newId (conn);
					cenlabTaskParameters.setUpdateUser(new Long(rq.getUser().getId()).toString());  
					cenlabTaskParameters.setUpdateProgram(new Long(rq.getUser().getId()).toString());
					cenlabTaskParameters.setIdTaskAnalysis(cenlabTasksAnalysis.getIdTaskAnalysis());																						
					cenlabTaskParameters.setIdParameter(rq.getCenLabTaskAnalysis().getListTaskAnalysisParameters().getTaskAnalysisParameters(k).getIdParameter());					
					// The state code is converted with toString, so a missing state throws and
					// ends the whole insert through the generic handler.
					cenlabTaskParameters.setCodStateParam(rq.getCenLabTaskAnalysis().getListTaskAnalysisParameters().getTaskAnalysisParameters(k).getCodStateParam().toString());
					// The lower and upper limits are each optional and map to NULL columns
					// independently.
					if (rq.getCenLabTaskAnalysis().getListTaskAnalysisParameters().getTaskAnalysisParameters(k).getLowerLimit() == null)
					{
						cenlabTaskParameters.setNullLowerLimit();								 
					}
					else
					{
						cenlabTaskParameters.setLowerLimit(rq.getCenLabTaskAnalysis().getListTaskAnalysisParameters().getTaskAnalysisParameters(k).getLowerLimit());								
					}
					if (rq.getCenLabTaskAnalysis().getListTaskAnalysisParameters().getTaskAnalysisParameters(k).getUpperLimit() == null)
					{    
						cenlabTaskParameters.setNullUpperLimit();								
					}
					else
					{
						cenlabTaskParameters.setUpperLimit(rq.getCenLabTaskAnalysis().getListTaskAnalysisParameters().getTaskAnalysisParameters(k).getUpperLimit());	
					}
					cenlabTaskParameters.setCreateDateExtended(new Date((new java.util.Date()).getTime()));
					cenlabTaskParameters.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
					cenlabTaskParameters.setUpdateProgram(UPDATE_PROGRAM);
					cenlabTaskParameters.insert(conn);                                                                                           					
				}										                    																		
				// The id and lock are copied into the result as Long wrappers so the caller can
				// use them for later updates of this task.
				rs.setIdTaskAnalysis(new Long (cenlabTasksAnalysis.getIdTaskAnalysis()));
				rs.setOptimistLock(new Long(cenlabTasksAnalysis.getOptimistLock()));
		}
		catch (InvalidRequest ex)
		{
			throw CenLabTreatExceptions.getBusinessRuleException (ex, errorBundle);
		}
		catch(SQLException sqlex)
		{
			// A database error is reported as a failed insertion on CENLAB_TASKS_ANALYSIS,
			// whichever of the tables raised it.
			throw CenLabTreatExceptions.getBusinessRuleException (sqlex, errorBundle, "INSERCION", "CENLAB_TASKS_ANALYSIS");
		}
		catch(Exception ex)
		{
			// Any other exception, including a null value read from the request, becomes a
			// CenBusinessRuleException.
			throw CenLabTreatExceptions.getBusinessRuleException (ex, errorBundle);
		}
		return rs;
	}

	/**
	 * Returns the object stored by executeBusinessImpl, cast to the result interface; if no insert
	 * stored one, the result is null.
	 */
	protected Result getResult(ExecuteObject object)
		throws CenBusinessRuleException
	{
		ICenLabTaskAnalysisResult result = (ICenLabTaskAnalysisResult)object.getBusinessObject();
		return result;
	}
}
