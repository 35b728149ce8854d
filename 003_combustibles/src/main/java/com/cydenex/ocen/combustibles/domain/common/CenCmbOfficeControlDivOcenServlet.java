/*
 * Records per-component validation statuses sent back for accounting facts ("hechos") and closes
 * the facts whose dispatch data is complete. execute opens a pooled connection and validates the
 * request. It then loads the user's locale and id into fields and builds a shared constants
 * object. Next, updateInfoStatus and updateInfoStatusDeviations apply the statuses to two tables
 * and build the response list, and the work is committed. checkOfficeControlAllHecDiv then reads
 * the committed rows, decides which facts have every required flag OK across all plants of their
 * company, and sends those ids in a single close request to the DIV web service. Instance fields
 * carry state between these steps, so loadAttributes and the constants object must be set up
 * before the update methods run.
 */
package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.div.wsclient.DIVClient;
import com.cydenex.div.wsclient.stub.request.DivRequestEndHecho;
import com.cydenex.div.wsclient.stub.response.DIVResponseEndHecho;
import com.cydenex.ocen.combustibles.persistence.common.CencmbConfigDespacho;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfoDespacho;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfoDespachoDesvios;
import com.cydenex.ocen.combustibles.servlets.common.CenCmbOfficeControlDivOcenRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.CenCmbOfficeControlDivOcenResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.ICenCmbOfficeControlDivOcenRequest;
import com.cydenex.ocen.combustibles.servlets.common.ICenCmbOfficeControlDivOcenResult;
import com.cydenex.ocen.combustibles.util.CenCmbExceptions;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Service implementation whose private fields are filled again on each execute call. The helper
 * methods read them instead of receiving them as parameters.
 */
public class CenCmbOfficeControlDivOcenServlet implements Service {
	
	/**
	 * Runs the whole request in this order: validate, load user attributes, build constants,
	 * update both tables, commit, then try to close facts. Checked request and SQL errors are
	 * turned into business rule exceptions using the user's error bundle. Any other exception is
	 * printed and rethrown unchanged.
	 */
	@Override
	public Result execute(Request request) throws InvalidRequest, InvalidResult, BusinessRuleException, Exception {
		_log.trace("BEGIN CenCmbOfficeControlDivOcenServlet");
		
		Pool dbPool 							 	= null;
		Connection conn 						 	= null;
		ICenCmbOfficeControlDivOcenRequest rq 		= null;
		
		// This cast sits outside the try block, so a request of another class raises
		// ClassCastException before any connection is taken and without running the finally block.
		rq = (CenCmbOfficeControlDivOcenRequestDOMImpl) request;
		
		try {
			dbPool = Pool.getInstance();
			// Connections are borrowed under the "dbcencom" name with this class name as the owner
			// tag; the finally block returns it with the same pair.
			conn = dbPool.getConnection("dbcencom",this.getClass().getName());
			// Auto-commit is off so that the row updates of both update methods become visible
			// together at the single commit below, or are undone together by the rollback in
			// finally.
			conn.setAutoCommit(false);
			
			// Validation runs before loadAttributes, so the user fields and the error bundle are
			// not refreshed when a mandatory field is missing.
			rq.validateMandatoryFields();
			
			// Fills _country, _language, _userId and _errorBundle. The updates stamp rows with
			// _userId, and the exception conversion and the constants object use the bundle.
			loadAttributes(rq);
			
			CenRqHeaderData rqHeader = new CenRqHeaderData();
			rqHeader.setCountry(rq.getCountry());
			rqHeader.setLanguage(rq.getLanguage());
			rqHeader.setProfile(rq.getProfile());
			rqHeader.setUser(rq.getUser());
			rqHeader.setConn(conn);
			
			// Every status comparison in the helpers goes through _cons, so it has to be built
			// before the update methods run. It also supplies the DIV endpoint used by the close
			// step.
			_cons = new CenCmbOfficeControlConstants(conn, _errorBundle);
						
			CenCmbOfficeControlDivOcenResultDOMImpl result = null;
			result = new CenCmbOfficeControlDivOcenResultDOMImpl();
			
			//Actualizacion en la tabla de informacion y sus desvios
			updateInfoStatus(conn, rq, result);
			// Runs after updateInfoStatus and calls setList on the same result object, so the list
			// the client receives is the one built from the deviations table.
			updateInfoStatusDeviations(conn, rq, result);
			_log.trace("Directive Office Updated on database...");
			
			// Committing before the DIV step keeps the status updates even if the close step or
			// the web service call fails afterwards.
			conn.commit();
			
			//Verifica y cierra hechos div
			checkOfficeControlAllHecDiv(conn, rq);

			// The finally block still runs a rollback after this return, but by then everything
			// written has been committed, so it discards nothing.
			return result;
				
		} catch (MissingMandatoryFieldException mmfe){
			_log.error(mmfe.getMessage());
			// Each checked failure is logged with its message and wrapped through CenCmbExceptions
			// with the user's bundle, so callers see a BusinessRuleException rather than the
			// original type.
			throw CenCmbExceptions.getBusinessRuleException(mmfe, _errorBundle);
		} catch (InvalidValueFormatException ivfe){
			_log.error(ivfe.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(ivfe, _errorBundle);
		} catch (InvalidRequest irq) {
			_log.error(irq.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(irq, _errorBundle);
		} catch (InvalidResult irs) {
			_log.error(irs.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(irs, _errorBundle);
		} catch (SQLException sqle) {
			_log.error(sqle.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(sqle, _errorBundle);
		} catch (Exception e){
			// Covers GcgcCorruptedRegisterException from the row updates and any failure from the
			// close step. These are printed and rethrown as they are, without wrapping.
			e.printStackTrace();
			throw e;
		} finally {
            if (conn != null) {
            	// Rollback runs on every path. After a failure before the commit it undoes the
            	// updates from both tables. rollback swallows its own SQLException so the
            	// connection is still returned to the pool.
            	rollback(conn);
                dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
                // Clearing the local after freeing keeps the null check above from handing the
                // same connection back twice if this block were reached again.
                conn = null;
            }
            _log.trace("END CenCmbOfficeControlDivOcenServlet");
        }
		
	}

	/**
	 * Applies each request answer to the active CencmbInfoDespacho rows of its fact. The answer's
	 * component id is compared with every component-id column of each row, and the status flag
	 * that belongs to each matching column is set. Every row is then saved. One response answer is
	 * built per request answer, marked correct when at least one column matched and error
	 * otherwise. The list is stored on the result.
	 */
	private void updateInfoStatus(Connection conn, ICenCmbOfficeControlDivOcenRequest rq, CenCmbOfficeControlDivOcenResultDOMImpl rs) throws SQLException, InvalidResult, InvalidRequest, GcgcCorruptedRegisterException {
		_log.trace("BEGIN updateInfoStatus");
		
		try {
			Vector rows = null;
			
			ICenCmbOfficeControlDivOcenRequest.List answerList = null;
			answerList = rq.getList();
			// The count comes from the request list once. Answers are read by index from 0 to
			// count minus 1, so an empty list leaves the response list empty.
			int ANSWER_COUNT = answerList.getAnswerCount();
			
			CencmbInfoDespacho info = null;
			StringBuffer where = null;
			boolean found 	   = false;
			
			// A fresh response list is built on each call, so calling this method again does not
			// append to the previous answers.
			ICenCmbOfficeControlDivOcenResult.List xmlAnswerList = new ICenCmbOfficeControlDivOcenResult.List();
			
			for (int i=0; i < ANSWER_COUNT; i++) {
				
				ICenCmbOfficeControlDivOcenResult.List.Answer xmlAnswer = new ICenCmbOfficeControlDivOcenResult.List.Answer();
				
				ICenCmbOfficeControlDivOcenRequest.List.Answer answer = null;
				answer = answerList.getAnswer(i);
				
				where = new StringBuffer();
				where.append("ID_HECHO_CONTABLE = '");
				where.append(quoteSql(answer.getHecId()));
				where.append("'");
				where.append(" AND FLAG_ACTIVO = 1");
				// For fact id "H1" the filter is ID_HECHO_CONTABLE = 'H1' AND FLAG_ACTIVO = 1.
				// quoteSql doubles any single quote in the id so it stays inside the literal. The
				// third argument is passed as an empty string.
				rows = CencmbInfoDespacho.search(conn, where.toString(), "");
				
				if (rows.size() > 0) {
					// Reset for each answer so that a match from an earlier answer cannot mark
					// this one as found.
					found = false;
					
					for(int j=0; j < rows.size(); j++) {
						info = (CencmbInfoDespacho)rows.get(j);
						
						// The checks are separate ifs, not an else chain. One component id equal
						// to several columns of the same row sets each of those flags. A status
						// string matching none of the three constants leaves the flag untouched
						// but still counts as found.
						if (answer.getComponentId().equals(info.getIdCcValExistencias())) {
							found = true;
							
							// Maps the textual status from the answer to the stored flag value:
							// correct becomes OK, error becomes error, not managed becomes not
							// managed.
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagValExistencias(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagValExistencias(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagValExistencias(_cons.getStatusNotManaged());
						}
						if (answer.getComponentId().equals(info.getIdCcValCompras())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagValCompras(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagValCompras(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagValCompras(_cons.getStatusNotManaged());
						}
						if (answer.getComponentId().equals(info.getIdCcValConsumos())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagValConsumos(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagValConsumos(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagValConsumos(_cons.getStatusNotManaged());
						}
						if (answer.getComponentId().equals(info.getIdCcValRegulExistencias())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagValRegulExistencias(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagValRegulExistencias(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagValRegulExistencias(_cons.getStatusNotManaged());
						}
						//Termino
						if (answer.getComponentId().equals(info.getIdCcTermExistencias())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagTermExistencias(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagTermExistencias(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagTermExistencias(_cons.getStatusNotManaged());
						}
						if (answer.getComponentId().equals(info.getIdCcTermCompras())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagTermCompras(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagTermCompras(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagTermCompras(_cons.getStatusNotManaged());
						}
						if (answer.getComponentId().equals(info.getIdCcTermConsumos())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagTermConsumos(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagTermConsumos(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagTermConsumos(_cons.getStatusNotManaged());
						}
						if (answer.getComponentId().equals(info.getIdCcTermConsumosPila())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagTermConsumosPila(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagTermConsumosPila(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagTermConsumosPila(_cons.getStatusNotManaged());
						}
						if (answer.getComponentId().equals(info.getIdCcTermExpediciones())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagTermExpediciones(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagTermExpediciones(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagTermExpediciones(_cons.getStatusNotManaged());
						}
						if (answer.getComponentId().equals(info.getIdCcTermTrasvases())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagTermTrasvases(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagTermTrasvases(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagTermTrasvases(_cons.getStatusNotManaged());
						}
						if (answer.getComponentId().equals(info.getIdCcTermRegulExistencias())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagTermRegulExistencias(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagTermRegulExistencias(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagTermRegulExistencias(_cons.getStatusNotManaged());
						}
						if (answer.getComponentId().equals(info.getIdCcTermRegulCompras())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagTermRegulCompras(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagTermRegulCompras(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagTermRegulCompras(_cons.getStatusNotManaged());
						}
						if (answer.getComponentId().equals(info.getIdCcTermRegulConsumosPila())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagTermRegulConsumosPila(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagTermRegulConsumosPila(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagTermRegulConsumosPila(_cons.getStatusNotManaged());
						}
						//Cantidad
						if (answer.getComponentId().equals(info.getIdCcCantExistencias())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagCantExistencias(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagCantExistencias(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagCantExistencias(_cons.getStatusNotManaged());
						}
						if (answer.getComponentId().equals(info.getIdCcCantCompras())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagCantCompras(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagCantCompras(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagCantCompras(_cons.getStatusNotManaged());
						}
						if (answer.getComponentId().equals(info.getIdCcCantExpediciones())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagCantExpediciones(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagCantExpediciones(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagCantExpediciones(_cons.getStatusNotManaged());
						}
						if (answer.getComponentId().equals(info.getIdCcCantTrasvases())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagCantTrasvases(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagCantTrasvases(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagCantTrasvases(_cons.getStatusNotManaged());
						}
						if (answer.getComponentId().equals(info.getIdCcCantRegulExistencias())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagCantRegulExistencias(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagCantRegulExistencias(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagCantRegulExistencias(_cons.getStatusNotManaged());
						}
						if (answer.getComponentId().equals(info.getIdCcCantRegulCompras())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagCantRegulCompras(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagCantRegulCompras(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagCantRegulCompras(_cons.getStatusNotManaged());
						}
						if (answer.getComponentId().equals(info.getIdCcCantRegulConsumos())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagCantRegulConsumos(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagCantRegulConsumos(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagCantRegulConsumos(_cons.getStatusNotManaged());
						}
						if (answer.getComponentId().equals(info.getIdCcCantConsumos())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagCantConsumos(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagCantConsumos(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagCantConsumos(_cons.getStatusNotManaged());
						}
						//Peajes
						if (answer.getComponentId().equals(info.getIdCcValPeajeFijo())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagValPeajeFijo(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagValPeajeFijo(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagValPeajeFijo(_cons.getStatusNotManaged());
						}
						if (answer.getComponentId().equals(info.getIdCcValPeajeVar())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagValPeajeVar(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagValPeajeVar(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagValPeajeVar(_cons.getStatusNotManaged());
						}
						
						//Actualiza el registro con los flags cambiados
						info.setNUsuario(_userId);
						info.update(conn);
						
						// Set on each iteration with the same answer values, so the response
						// carries the request's fact, component and origin reference whenever at
						// least one row exists.
						xmlAnswer.setHecId(answer.getHecId());
						xmlAnswer.setComponentId(answer.getComponentId());
						xmlAnswer.setOrigSysRef(answer.getOrigSysRef());
					}
					
					//Si no se encontro ningun registro con esa combinacion hecho/componente
					if (!found) {
						//Actualiza el status de la respuesta
						StringBuffer msg = new StringBuffer();
						// Reached when the fact has active rows but none of their component-id
						// columns equals the answer's component. The response answer gets this
						// message and the error status.
						msg.append("Error updateInfoStatus:");
						msg.append(" ID_HECHO_CONTABLE = '");
						msg.append(answer.getHecId());
						msg.append("', ID_COMPONENTE_CONTABLE = '");
						msg.append(answer.getComponentId());
						msg.append("' no encontrado en BBDD OCEN");
						
						xmlAnswer.setErrorDesc(msg.toString());
						xmlAnswer.setStatus(_cons.getStrStatusError());
						
						_log.error(msg.toString());
					} else {
						//Actualiza el status de la respuesta
						xmlAnswer.setErrorDesc("");
						// The response status reflects only whether the component was found. An
						// answer that itself reported error or not managed is still answered as
						// correct and only logged below.
						xmlAnswer.setStatus(_cons.getStrStatusCorrect());
						
						// Logs the error description supplied by the sender for answers whose
						// status is error or not managed. Nothing in the response changes.
						if (answer.getStatus().equals(_cons.getStrStatusError()) || answer.getStatus().equals(_cons.getStrStatusNotManaged())) {
							StringBuffer msg = new StringBuffer();
							msg.append("Error updateInfoStatus:");
							msg.append(" ID_HECHO_CONTABLE = '");
							msg.append(answer.getHecId());
							msg.append("', ID_COMPONENTE_CONTABLE = '");
							msg.append(answer.getComponentId());
							msg.append("', ERROR = ");
							msg.append(answer.getErrorDesc());
							
							_log.error(msg.toString());
						}
					}
					
				} else {
					//Actualiza el status de la respuesta
					StringBuffer msg = new StringBuffer();
					// No active row exists for the fact. The ids must be set here because the row
					// loop that normally sets them never ran.
					msg.append("Error updateInfoStatus:");
					msg.append(" ID_HECHO_CONTABLE = '");
					msg.append(answer.getHecId());
					msg.append("', ID_COMPONENTE_CONTABLE = '");
					msg.append(answer.getComponentId());
					msg.append("' no encontrado en BBDD OCEN");
					
					xmlAnswer.setHecId(answer.getHecId());
					xmlAnswer.setComponentId(answer.getComponentId());
					xmlAnswer.setOrigSysRef(answer.getOrigSysRef());
					xmlAnswer.setErrorDesc(msg.toString());
					xmlAnswer.setStatus(_cons.getStrStatusError());
					
					_log.error(msg.toString());
				}
				
				// One response answer is added per request answer, in request order, whatever the
				// outcome.
				xmlAnswerList.addAnswer(xmlAnswer);
			}
			
			// Replaces whatever list the result held. execute calls updateInfoStatusDeviations
			// afterwards, and that call replaces it again.
			rs.setList(xmlAnswerList);
			
		} catch(SQLException sqle) {
			// Each handler logs with this method's name and rethrows the same exception.
			// GcgcCorruptedRegisterException is not caught here and reaches execute's generic
			// handler.
			_log.error("Error updateInfoStatus: " + sqle.getMessage());
			throw sqle;
		} catch(InvalidResult irs) {
			_log.error("Error updateInfoStatus: " + irs.getMessage());
			throw irs;
		} catch(InvalidRequest irq) {
			_log.error("Error updateInfoStatus: " + irq.getMessage());
			throw irq;
		}
		
		_log.trace("END updateInfoStatus");
	}

	/**
	 * Applies the same answers to the active rows of the deviations table,
	 * CencmbInfoDespachoDesvios, using the same fact filter, component columns and status mapping
	 * as updateInfoStatus. It builds its own response list, which becomes the result list execute
	 * returns because this call runs second.
	 */
	private void updateInfoStatusDeviations(Connection conn, ICenCmbOfficeControlDivOcenRequest rq, CenCmbOfficeControlDivOcenResultDOMImpl rs) throws SQLException, InvalidResult, InvalidRequest, GcgcCorruptedRegisterException {
		_log.trace("BEGIN updateInfoStatusDeviations");
		
		try {
			Vector rows = null;
			
			ICenCmbOfficeControlDivOcenRequest.List answerList = null;
			answerList = rq.getList();
			// Reads the same request list as updateInfoStatus, so both tables receive exactly the
			// same set of answers.
			int ANSWER_COUNT = answerList.getAnswerCount();
			
			CencmbInfoDespachoDesvios info = null;
			StringBuffer where = null;
			boolean found 	   = false;
			
			ICenCmbOfficeControlDivOcenResult.List xmlAnswerList = new ICenCmbOfficeControlDivOcenResult.List();
			
			for (int i=0; i < ANSWER_COUNT; i++) {
				ICenCmbOfficeControlDivOcenResult.List.Answer xmlAnswer = new ICenCmbOfficeControlDivOcenResult.List.Answer();
				
				ICenCmbOfficeControlDivOcenRequest.List.Answer answer = null;
				answer = answerList.getAnswer(i);
				
				where = new StringBuffer();
				where.append("ID_HECHO_CONTABLE = '");
				where.append(quoteSql(answer.getHecId()));
				where.append("'");
				where.append(" AND FLAG_ACTIVO = 1");
				// Same fact filter as the first table, run against the deviations table on the
				// same uncommitted connection.
				rows = CencmbInfoDespachoDesvios.search(conn, where.toString(), "");
				
				if (rows.size() > 0) {
					// Reset per answer, as in updateInfoStatus, so that found only covers the rows
					// of the current fact.
					found = false;
					
					for(int j=0; j < rows.size(); j++) {
						info = (CencmbInfoDespachoDesvios)rows.get(j);
						
						// The columns and the flag mapping below match updateInfoStatus one for
						// one. A change to the set of components has to be made in both methods to
						// keep the two tables consistent.
						if (answer.getComponentId().equals(info.getIdCcValExistencias())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagValExistencias(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagValExistencias(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagValExistencias(_cons.getStatusNotManaged());
						}
						if (answer.getComponentId().equals(info.getIdCcValCompras())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagValCompras(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagValCompras(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagValCompras(_cons.getStatusNotManaged());
						}
						if (answer.getComponentId().equals(info.getIdCcValConsumos())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagValConsumos(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagValConsumos(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagValConsumos(_cons.getStatusNotManaged());
						}
						if (answer.getComponentId().equals(info.getIdCcValRegulExistencias())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagValRegulExistencias(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagValRegulExistencias(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagValRegulExistencias(_cons.getStatusNotManaged());
						}
						//Termino
						if (answer.getComponentId().equals(info.getIdCcTermExistencias())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagTermExistencias(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagTermExistencias(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagTermExistencias(_cons.getStatusNotManaged());
						}
						if (answer.getComponentId().equals(info.getIdCcTermCompras())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagTermCompras(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagTermCompras(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagTermCompras(_cons.getStatusNotManaged());
						}
						if (answer.getComponentId().equals(info.getIdCcTermConsumos())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagTermConsumos(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagTermConsumos(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagTermConsumos(_cons.getStatusNotManaged());
						}
						if (answer.getComponentId().equals(info.getIdCcTermConsumosPila())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagTermConsumosPila(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagTermConsumosPila(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagTermConsumosPila(_cons.getStatusNotManaged());
						}
						if (answer.getComponentId().equals(info.getIdCcTermExpediciones())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagTermExpediciones(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagTermExpediciones(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagTermExpediciones(_cons.getStatusNotManaged());
						}
						if (answer.getComponentId().equals(info.getIdCcTermTrasvases())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagTermTrasvases(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagTermTrasvases(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagTermTrasvases(_cons.getStatusNotManaged());
						}
						if (answer.getComponentId().equals(info.getIdCcTermRegulExistencias())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagTermRegulExistencias(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagTermRegulExistencias(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagTermRegulExistencias(_cons.getStatusNotManaged());
						}
						if (answer.getComponentId().equals(info.getIdCcTermRegulCompras())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagTermRegulCompras(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagTermRegulCompras(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagTermRegulCompras(_cons.getStatusNotManaged());
						}
						if (answer.getComponentId().equals(info.getIdCcTermRegulConsumosPila())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagTermRegulConsumosPila(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagTermRegulConsumosPila(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagTermRegulConsumosPila(_cons.getStatusNotManaged());
						}
						//Cantidad
						if (answer.getComponentId().equals(info.getIdCcCantExistencias())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagCantExistencias(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagCantExistencias(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagCantExistencias(_cons.getStatusNotManaged());
						}
						if (answer.getComponentId().equals(info.getIdCcCantCompras())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagCantCompras(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagCantCompras(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagCantCompras(_cons.getStatusNotManaged());
						}
						if (answer.getComponentId().equals(info.getIdCcCantExpediciones())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagCantExpediciones(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagCantExpediciones(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagCantExpediciones(_cons.getStatusNotManaged());
						}
						if (answer.getComponentId().equals(info.getIdCcCantTrasvases())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagCantTrasvases(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagCantTrasvases(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagCantTrasvases(_cons.getStatusNotManaged());
						}
						if (answer.getComponentId().equals(info.getIdCcCantRegulExistencias())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagCantRegulExistencias(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagCantRegulExistencias(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagCantRegulExistencias(_cons.getStatusNotManaged());
						}
						if (answer.getComponentId().equals(info.getIdCcCantRegulCompras())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagCantRegulCompras(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagCantRegulCompras(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagCantRegulCompras(_cons.getStatusNotManaged());
						}
						if (answer.getComponentId().equals(info.getIdCcCantRegulConsumos())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagCantRegulConsumos(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagCantRegulConsumos(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagCantRegulConsumos(_cons.getStatusNotManaged());
						}
						if (answer.getComponentId().equals(info.getIdCcCantConsumos())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagCantConsumos(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagCantConsumos(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagCantConsumos(_cons.getStatusNotManaged());
						}
						//Peajes
						if (answer.getComponentId().equals(info.getIdCcValPeajeFijo())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagValPeajeFijo(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagValPeajeFijo(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagValPeajeFijo(_cons.getStatusNotManaged());
						}
						if (answer.getComponentId().equals(info.getIdCcValPeajeVar())) {
							found = true;
							
							if (answer.getStatus().equals(_cons.getStrStatusCorrect())) info.setFlagValPeajeVar(_cons.getStatusOk());
							if (answer.getStatus().equals(_cons.getStrStatusError())) info.setFlagValPeajeVar(_cons.getStatusError());
							if (answer.getStatus().equals(_cons.getStrStatusNotManaged())) info.setFlagValPeajeVar(_cons.getStatusNotManaged());
						}
						
						//Actualiza el registro con los flags cambiados
						info.setNUsuario(_userId);
						info.update(conn);
						
						xmlAnswer.setHecId(answer.getHecId());
						xmlAnswer.setComponentId(answer.getComponentId());
						xmlAnswer.setOrigSysRef(answer.getOrigSysRef());
					}
					
					//Si no se encontro ningun registro con esa combinacion hecho/componente
					if (!found) {
						//Actualiza el status de la respuesta
						StringBuffer msg = new StringBuffer();
						// The message text is identical to the one in updateInfoStatus. Only the
						// catch blocks below name this method.
						msg.append("Error updateInfoStatus:");
						msg.append(" ID_HECHO_CONTABLE = '");
						msg.append(answer.getHecId());
						msg.append("', ID_COMPONENTE_CONTABLE = '");
						msg.append(answer.getComponentId());
						msg.append("' no encontrado en BBDD OCEN");
						
						xmlAnswer.setErrorDesc(msg.toString());
						xmlAnswer.setStatus(_cons.getStrStatusError());
						
						_log.error(msg.toString());
					} else {
						//Actualiza el status de la respuesta
						xmlAnswer.setErrorDesc("");
						// Found means at least one deviation row has a column equal to the
						// component id. The sender's own error status is only logged.
						xmlAnswer.setStatus(_cons.getStrStatusCorrect());
						
						if (answer.getStatus().equals(_cons.getStrStatusError()) || answer.getStatus().equals(_cons.getStrStatusNotManaged())) {
							StringBuffer msg = new StringBuffer();
							msg.append("Error updateInfoStatus:");
							msg.append(" ID_HECHO_CONTABLE = '");
							msg.append(answer.getHecId());
							msg.append("', ID_COMPONENTE_CONTABLE = '");
							msg.append(answer.getComponentId());
							msg.append("', ERROR = ");
							msg.append(answer.getErrorDesc());
							
							_log.error(msg.toString());
						}
					}
					
				} else {
					//Actualiza el status de la respuesta
					StringBuffer msg = new StringBuffer();
					// No active deviation row for the fact. The response answer is filled entirely
					// here with the error status.
					msg.append("Error updateInfoStatus:");
					msg.append(" ID_HECHO_CONTABLE = '");
					msg.append(answer.getHecId());
					msg.append("', ID_COMPONENTE_CONTABLE = '");
					msg.append(answer.getComponentId());
					msg.append("' no encontrado en BBDD OCEN");
					
					xmlAnswer.setHecId(answer.getHecId());
					xmlAnswer.setComponentId(answer.getComponentId());
					xmlAnswer.setOrigSysRef(answer.getOrigSysRef());
					xmlAnswer.setErrorDesc(msg.toString());
					xmlAnswer.setStatus(_cons.getStrStatusError());
					
					_log.error(msg.toString());
				}
				
				// Keeps the response aligned one for one with the request answers.
				xmlAnswerList.addAnswer(xmlAnswer);
			}
			
			// This list replaces the one stored by updateInfoStatus on the same result object.
			rs.setList(xmlAnswerList);
			
		} catch(SQLException sqle) {
			// Logs with this method's name and rethrows unchanged, so execute still decides how
			// the failure is reported.
			_log.error("Error updateInfoStatusDeviations: " + sqle.getMessage());
			throw sqle;
		} catch(InvalidResult irs) {
			_log.error("Error updateInfoStatusDeviations: " + irs.getMessage());
			throw irs;
		} catch(InvalidRequest irq) {
			_log.error("Error updateInfoStatusDeviations: " + irq.getMessage());
			throw irq;
		}
		
		_log.trace("END updateInfoStatusDeviations");
	}
	
	/**
	 * Decides for each distinct fact in the request whether it can be closed. The company and
	 * period come from the first active row that has a plant. The method lists every plant
	 * configured for that company and requires, for each plant, at least one row (plant-specific
	 * or plant-less) with all the flags required for its row kind set to OK. The closable ids are
	 * sent in one DIV close request. Failures are logged and rethrown.
	 */
	private void checkOfficeControlAllHecDiv(Connection conn, ICenCmbOfficeControlDivOcenRequest rq) throws Exception {
		_log.trace("BEGIN checkOfficeControlAllHecDiv");
		
		try {
			Vector rows = null;
			// Holds each fact id once, in order of first appearance. A request with three answers
			// for the same fact triggers a single check.
			Vector hecIds = new Vector();
			Vector centrals = null;
			
			ICenCmbOfficeControlDivOcenRequest.List answerList = null;
			answerList = rq.getList();
			int ANSWER_COUNT = answerList.getAnswerCount();
			
			CencmbInfoDespacho info = null;
			CencmbConfigDespacho config = null;
			StringBuffer where = null;
			
			ICenCmbOfficeControlDivOcenRequest.List.Answer answer = null;
			
			Date period = null;
			String companyCode = null;
			String UFG_ID = "UFG";
			
			Vector closedHecIds = null;
			
			for (int i=0; i < ANSWER_COUNT; i++) {
				answer = null;
				answer = answerList.getAnswer(i);
				
				// Vector.contains uses equals, so answers with the same fact id string are merged.
				if (!hecIds.contains(answer.getHecId())) {
					hecIds.add(answer.getHecId());
				}
			}
			
			for (int i=0; i < hecIds.size(); i++) {
				// Cleared for each fact so values from the previous fact cannot make this one pass
				// the test below.
				period = null;
				companyCode = null;
				where = new StringBuffer();
				where.append("ID_HECHO_CONTABLE = '");
				where.append(quoteSql(hecIds.get(i)));
				where.append("'");
				where.append(" AND FLAG_ACTIVO = 1");
				rows = CencmbInfoDespacho.search(conn, where.toString(), "");
				
				for(int j=0; j < rows.size(); j++) {
					info = (CencmbInfoDespacho)rows.get(j);
					
					// Rows without a plant code cannot give a company, so the search moves on to
					// the next row of the fact.
					if (info.isNullCodCentral()) continue;
					
					period = info.getPeriodo();
					
					where = new StringBuffer();
					where.append(" COD_CENTRAL = ");
					where.append(info.getCodCentral());
					// Looks up the dispatch configuration by the row's plant code. The code is
					// appended without quotes, unlike the text values. Reusing rows here is
					// harmless because the loop breaks right after.
					rows = CencmbConfigDespacho.search(conn, where.toString(), "");
					
					// When no configuration row exists, companyCode stays null and the fact is
					// skipped by the check below.
					if (rows.size() > 0) {
						config = (CencmbConfigDespacho)rows.get(0);
						companyCode = config.getCodEmpresaDd();
					}
					
					// Only the first active row that has a plant code supplies the period and
					// company. Later rows are not read.
					break;
				}
				
				// Both values must have been found. The period is only tested for null here and
				// plays no other part in the decision.
				if (period != null && companyCode != null) {
					where = new StringBuffer();
					where.append(" COD_CENTRAL IS NOT NULL AND ");
					where.append(" COD_EMPRESA_DD = '");
					where.append(quoteSql(companyCode));
					where.append("'");
					// Collects every configuration row of the same company that has a plant. These
					// plants are the ones that must all report complete before the fact can close.
					rows = CencmbConfigDespacho.search(conn, where.toString(), "");
					
					if (rows.size() > 0) {
						centrals = new Vector();
						
						for (int j=0; j < rows.size(); j++) {
							config = (CencmbConfigDespacho)rows.get(j);
							// Plant codes are boxed as Long so that contains, which relies on
							// Long.equals, removes duplicates between configuration rows.
							Long central = new Long(config.getCodCentral());
							
							if (!centrals.contains(central)) {
								centrals.add(central);
							}
						}
						
						// Starts true and is cleared by any missing or incomplete plant. The loop
						// condition then stops checking further plants.
						boolean allSend = true;
						
						for (int j=0; j < centrals.size() && allSend; j++) {
							where = new StringBuffer();
							where.append("ID_HECHO_CONTABLE = '");
							where.append(quoteSql(hecIds.get(i)));
							where.append("'");
							where.append(" AND FLAG_ACTIVO = 1");
							where.append(" AND (COD_CENTRAL = ");
							where.append(centrals.get(j).toString());
							where.append(" OR COD_CENTRAL IS NULL)");
							// Rows with no plant are picked up again for every plant checked, so
							// their flags must also be OK for the fact to close.
							rows = CencmbInfoDespacho.search(conn, where.toString(), "");
							
							// A plant with no active row at all blocks closing.
							if (rows.size() == 0) allSend = false;
							
							for(int k=0; k < rows.size(); k++) {
								info = (CencmbInfoDespacho)rows.get(k);
								
								// Rows without a group are checked on purchase, stock,
								// regularisation and transfer flags. Rows with a group are checked
								// on consumption and expedition flags. For the company code "UFG"
								// the lists are longer: 13 flags instead of 7 for rows without a
								// group, and 8 instead of 5 for rows with one.
								if (info.isNullCodGrupo()) {
									// Exact, case-sensitive match against the literal "UFG". Any
									// other code uses the shorter flag lists.
									if (companyCode.equals(UFG_ID)) {
										if (!info.getFlagTermCompras().equals(_cons.getStatusOk()) ||
											!info.getFlagValCompras().equals(_cons.getStatusOk()) || !info.getFlagCantCompras().equals(_cons.getStatusOk()) ||
											
											!info.getFlagTermExistencias().equals(_cons.getStatusOk()) || !info.getFlagValExistencias().equals(_cons.getStatusOk()) ||
											!info.getFlagCantExistencias().equals(_cons.getStatusOk()) ||
											
											!info.getFlagTermRegulCompras().equals(_cons.getStatusOk()) || !info.getFlagCantRegulCompras().equals(_cons.getStatusOk()) ||
											
											!info.getFlagTermRegulExistencias().equals(_cons.getStatusOk()) || !info.getFlagValRegulExistencias().equals(_cons.getStatusOk()) ||
											!info.getFlagCantRegulExistencias().equals(_cons.getStatusOk()) ||
											
											!info.getFlagTermTrasvases().equals(_cons.getStatusOk()) || !info.getFlagCantTrasvases().equals(_cons.getStatusOk())) {
											
											allSend = false;
											// Leaves the row loop at the first incomplete row. The
											// cleared allSend then ends the plant loop too.
											break;
										}
									} else {
										if (!info.getFlagTermCompras().equals(_cons.getStatusOk()) ||
											!info.getFlagValCompras().equals(_cons.getStatusOk()) || !info.getFlagCantCompras().equals(_cons.getStatusOk()) ||
											
											!info.getFlagTermRegulCompras().equals(_cons.getStatusOk()) || !info.getFlagCantRegulCompras().equals(_cons.getStatusOk()) ||
											
											!info.getFlagTermTrasvases().equals(_cons.getStatusOk()) || !info.getFlagCantTrasvases().equals(_cons.getStatusOk())) {
											
											allSend = false;
											break;
										}
									}
								} else {
									if (companyCode.equals(UFG_ID)) {
										if (!info.getFlagTermConsumos().equals(_cons.getStatusOk()) ||
											!info.getFlagValConsumos().equals(_cons.getStatusOk()) || !info.getFlagCantConsumos().equals(_cons.getStatusOk()) ||
											
											!info.getFlagTermConsumosPila().equals(_cons.getStatusOk()) || !info.getFlagTermRegulConsumosPila().equals(_cons.getStatusOk()) ||
											
											!info.getFlagTermExpediciones().equals(_cons.getStatusOk()) || !info.getFlagCantExpediciones().equals(_cons.getStatusOk()) ||
											!info.getFlagCantRegulConsumos().equals(_cons.getStatusOk())) {
											
											allSend = false;
											break;
										}
									} else {
										if (!info.getFlagTermConsumos().equals(_cons.getStatusOk()) ||
											!info.getFlagValConsumos().equals(_cons.getStatusOk()) || !info.getFlagCantConsumos().equals(_cons.getStatusOk()) ||
											
											!info.getFlagTermExpediciones().equals(_cons.getStatusOk()) || !info.getFlagCantExpediciones().equals(_cons.getStatusOk())) {
											
											allSend = false;
											break;
										}
									}

								}
							}
						}
						
						// Reached only when every plant of the company had rows and every row
						// passed its flag list.
						if (allSend) {
							if (closedHecIds == null) {
								closedHecIds = new Vector();
							}
							
							closedHecIds.add(hecIds.get(i));
						}
					}
				}
			}
			
			// Nothing is sent when no fact qualifies. Otherwise all closable ids go in one
			// request, so the service gets one call per execute at most.
			if (closedHecIds != null && closedHecIds.size() > 0) {
				String[] allHecDiv = new String[closedHecIds.size()];
				closedHecIds.toArray(allHecDiv);
				
				DivRequestEndHecho endRequest = new DivRequestEndHecho();
				endRequest.setHechos(allHecDiv);
				
				DIVClient client = null;
		        // The endpoint comes from the constants object built in execute, which is why
		        // _cons must be set before this method runs.
		        client = new DIVClient(_cons.getDivWsEndPoint());
		        
		        DIVResponseEndHecho endResponse = new DIVResponseEndHecho();
		        // The response returned by the client replaces the placeholder object built on the
		        // previous line.
		        endResponse = client.getEndHecho(endRequest);
		        
		        // Only two response codes are logged, both at trace level: OK and the USV error
		        // code. Any other code passes silently, and no code raises an exception or changes
		        // the already committed rows.
		        if (endResponse.getCode().equals(_cons.getStrStatusOk())) {
		        	StringBuffer msg = new StringBuffer();
		        	msg.append("Se han cerrado los siguientes ");
		        	msg.append("ID_HECHO_CONTABLE: ");
		        	msg.append(Arrays.toString(allHecDiv));
		        	
		        	_log.trace(msg.toString());
		        } else if (endResponse.getCode().equals(_cons.getStrStatusUsvError())) {
		        	StringBuffer msg = new StringBuffer();
		        	msg.append("Error cerrando los siguientes ");
		        	msg.append("ID_HECHO_CONTABLE: ");
		        	msg.append(Arrays.toString(allHecDiv));
		        	
		        	_log.trace(msg.toString());
		        }
			}
		} catch(Exception e) {
			// Any failure, including one from the web service, is logged and rethrown. Because the
			// statuses were committed before this step, they stay stored even though execute
			// reports the failure.
			_log.error("Error checkOfficeControlAllHecDiv: " + e.getMessage());
			throw e;
		}
		
		_log.trace("END checkOfficeControlAllHecDiv");
	}
	
	/**
	 * Used from execute's finally block. A failed rollback is only logged, so freeing the
	 * connection still happens.
	 */
	private void rollback(Connection conn) {
		try {
			conn.rollback();
		} catch (SQLException e) {
			_log.error(e.getMessage());
		}
	}
	
	/**Duplica las comillas simples para usar el valor dentro de un literal SQL*/
	private static String quoteSql(Object value) {
		// String.valueOf turns a null into the text "null" before quoting. A value such as a'b
		// becomes a''b, so it stays a single SQL string literal.
		return String.valueOf(value).replace("'", "''");
	}
	
	/**Recupera los atributos del usuario*/
	private void loadAttributes(ICenCmbOfficeControlDivOcenRequest rq) throws InvalidRequest{
		// The country and language codes choose the locale of the error bundle, and the user id
		// stamps every updated row.
		_country   = rq.getCountry().getCountryCode();
		_language  = rq.getLanguage().getLanguageCode();
		_userId    = rq.getUser().getId();
		// Loads the resource bundle "com.cydenex.ocen.util.bundle.CenComResourceBundle" for the
		// request's locale. It is used both for exception messages and for building the constants
		// object.
		_errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(_language, _country));
	}
	
	/**
	 * Shared logger instance for all trace and error messages of this service.
	 */
	private Log _log					= Log.getInstance();
	private String _country 			= null;
	private String _language 			= null;
	/**
	 * Stays 0 until loadAttributes runs. It is written into every updated row through setNUsuario.
	 */
	private long   _userId  			= 0;
	private ResourceBundle _errorBundle = null;
	/**
	 * Built per execute from the request's connection and error bundle. It holds the status
	 * strings and flag values that the update and close logic compare against.
	 */
	private CenCmbOfficeControlConstants _cons = null;
}
