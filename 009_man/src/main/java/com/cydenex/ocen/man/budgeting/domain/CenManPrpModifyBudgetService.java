/*
 * Saves a budget header and its concept lines in one database transaction, driven by a
 * modify-budget request. executeBusiness validates the request, opens a pooled connection with
 * auto-commit off, and calls updateBudget to insert or update the header. It then calls
 * updateDetail, which asks decideActionWithConcept, line by line, whether to delete, update or
 * insert each concept. The header's id and optimistic lock go into a result stored on the
 * ExecuteObject, which getResult later hands back. Exceptions raised inside the work become
 * CenBusinessRuleException keyed by resource bundle entries, and the finally block rolls back and
 * frees the connection.
 */
package com.cydenex.ocen.man.budgeting.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.budgeting.persistence.CenmanPrpPresupuesto;
import com.cydenex.ocen.man.budgeting.persistence.CenmanPrpPrpsCptos;
import com.cydenex.ocen.man.budgeting.servlets.CenmanPrpModifyBudgetResultDOMImpl;
import com.cydenex.ocen.man.budgeting.servlets.ICenmanPrpModifyBudgetRequest;
import com.cydenex.ocen.man.budgeting.servlets.ICenmanPrpModifyBudgetResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;

public class CenManPrpModifyBudgetService extends CenManStandardService {

	/**
	 * Pool profile used both to take and to free the connection, so both calls must pass this same
	 * name.
	 */
	private final static String DB_PROFILE = "dbcenman";
	/**
	 * Static logger reassigned on every executeBusiness call; the private helpers read it, so they
	 * rely on executeBusiness having set it first.
	 */
	private static Log _log = null;

	/**
	 * Argument passed to String_helper.format when launchException builds its message.
	 */
	private final static int _INPUT = 0;

	/**
	 * Error code carried by every CenBusinessRuleException this class builds or converts.
	 */
	private final static int _ERROR_BUSSINES_CODE = -100;

	/**
	 * Bundle keys; each is also the key stored in the thrown exception, so the bundle must define
	 * it or getString throws MissingResourceException.
	 */
	private final static String _SAVING_ERROR = "ErrorSavingInDB";
	private final static String _BUSINESS_ERROR = "ErrorBusinessRuleException";

	private final static String _INVALID_XML_FORMAT = "InvalidXMLFormat";

	/**
	 * Raised when a new budget's code already exists, or when an id in the request matches no row.
	 */
	private final static String _DUPLICATED_CODE = "DuplicatedCode";
	private final static String _REGISTER_NOT_FOUND = "RegisterNotFound";

	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
	/**
	 * Runs the whole save; on success the result is stored on object for getResult, and on failure
	 * a CenBusinessRuleException propagates with nothing stored.
	 */
	protected void executeBusiness(ExecuteObject object)
			throws CenBusinessRuleException {
		
		Connection conn = null;
		CenmanPrpPresupuesto pBudget = null;

		ICenmanPrpModifyBudgetRequest modifyRequest = null;
		ICenmanPrpModifyBudgetRequest.NodeGlobal.BudgetGeneral generalBudgetData = null;
		ICenmanPrpModifyBudgetRequest.NodeGlobal.BudgetDetail detailBudgetData = null;
		ICenmanPrpModifyBudgetResult result = null;

		long lIdUser = 0; // user id

		ResourceBundle resourceBundle = null;

		// resourceBundle
		resourceBundle=object.getBundle();

		Request request = object.getRequest();

		_log = Log.getInstance(); // get the log channel	
		
		try { // try/catch

			result = new CenmanPrpModifyBudgetResultDOMImpl();
			modifyRequest = (ICenmanPrpModifyBudgetRequest)request;
			// Validation runs before a connection is taken, so a malformed request is rejected
			// with conn still null.
			modifyRequest.validateMandatoryFields();

			// get the user id
			lIdUser = request.getUser().getId();

			// get the connection
			conn = Pool.getInstance().getConnection(DB_PROFILE, getClass().getName());
			// Header and every concept write share this transaction, so a failure on any line
			// leaves none of them saved.
			conn.setAutoCommit(false);

			// getting the budget data
			generalBudgetData = modifyRequest.getNodeGlobal().getBudgetGeneral();
			pBudget = updateBudget(generalBudgetData, lIdUser, conn, resourceBundle);

			// getting the detail budget data
			detailBudgetData = modifyRequest.getNodeGlobal().getBudgetDetail();
			// The header must be saved first: for a new budget, its id exists only after newId
			// inside updateBudget, and every concept line is linked to that id.
			updateDetail(pBudget.getIdPresup(), detailBudgetData, lIdUser, conn, resourceBundle);

			// set the result
			_log.trace("Setting the result xml");
			result.setIdPresup(new Long(pBudget.getIdPresup()));
			// Both values are read from the entity after its insert or update.
			result.setOptimistLock(new Long(pBudget.getOptimistLock()));

			// Commit comes only after the result is built; any exception before this point leaves
			// the work uncommitted for the finally rollback.
			conn.commit();

			object.setBusinessObject(result);

		} catch (SQLException sqle) {

			Log.getInstance().error(sqle.toString());
			threatException(sqle, resourceBundle, _SAVING_ERROR);

		} catch (MissingMandatoryFieldException e) {
			threatException(e, resourceBundle, _INVALID_XML_FORMAT);
		} catch (InvalidValueFormatException e) {
			threatException(e, resourceBundle, _INVALID_XML_FORMAT);
		} catch (InvalidRequest e) {
			threatException(e, resourceBundle, _INVALID_XML_FORMAT);
		} catch (GcgcCorruptedRegisterException e) {
			threatException(e, resourceBundle, _SAVING_ERROR);
		} catch (CenBusinessRuleException ex) {
			throw(ex);
		} catch (Exception e) {
			threatException(e, resourceBundle, _BUSINESS_ERROR);
		} finally {
			// roll back uncommitted work (after the commit nothing is left to undo) and close the
			// connection in any case when sentences finish.
			rollback(conn);
			Pool.getInstance().freeConnection(DB_PROFILE, getClass().getName(), conn);
		}
	} // execute_business

	/**
	 * A null id means create: a new entity gets an id from newId. Otherwise the row is loaded by
	 * id, and a missing row raises _REGISTER_NOT_FOUND. The other fields are then copied from the
	 * request before insert or update.
	 */
	private CenmanPrpPresupuesto updateBudget(ICenmanPrpModifyBudgetRequest.NodeGlobal.BudgetGeneral generalBudgetData, long lIdUser, 
            Connection conn, ResourceBundle resourceBundle) 
			 	throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException {
		String strData = null;
		long lData = 0;
		Date dDate = null;
		List vPresupuesto = null;
		CenmanPrpPresupuesto pBudget = null;
		boolean bNuevo = false;

		_log.trace("Actualización de los datos generales del presupuesto.");
		if (generalBudgetData.getIdPresup() == null) {
			bNuevo = true;
			pBudget = new CenmanPrpPresupuesto();
			pBudget.newId(conn);
			_log.trace("Es un nuevo presupuesto.");
		} else {
			bNuevo = false;
			lData = generalBudgetData.getIdPresup().longValue();
			// The id is a long, so the filter built by concatenation holds only digits.
			vPresupuesto = CenmanPrpPresupuesto.search(conn, "ID_PRESUP = " + String.valueOf(lData), "");
			if(vPresupuesto.size()>0){
				pBudget = (CenmanPrpPresupuesto)vPresupuesto.get(0);
			}else{
				// launchException always throws, so pBudget is non-null after this if/else.
				launchException(_REGISTER_NOT_FOUND,resourceBundle);
			}

			_log.trace("Modificación del presupuesto "+pBudget.getIdPresup());
		}

		if (bNuevo) {
			strData = generalBudgetData.getCodPresup();
			_log.trace("Control de duplicidad de código: "+strData);
			// Only new budgets are checked for a duplicate code; escapeQuotes turns a code like
			// O'B into 'O''B' inside the filter.
			vPresupuesto = CenmanPrpPresupuesto.search(conn, "COD_PRESUP = '" + escapeQuotes(strData) + "'", "");
			if(vPresupuesto.size()>0){
				launchException(_DUPLICATED_CODE, resourceBundle);
			}
			// Setting the code
			strData = generalBudgetData.getCodPresup();
			// The code is set only on creation, so an update keeps the stored code whatever the
			// request sends.
			pBudget.setCodPresup(strData);
		}
		strData = generalBudgetData.getDesPresup();
		_log.trace("DesPresup: "+strData);
		pBudget.setDesPresup(strData);
		
		strData = generalBudgetData.getTipo();
		_log.trace("Tipo: "+strData);
		pBudget.setTipo(strData);

		lData = generalBudgetData.getIdSecuencialElementos();
		_log.trace("IdSecuencialElementos: "+lData);
		pBudget.setIdSecuencialElementos(lData);

		strData = generalBudgetData.getEstado();
		_log.trace("Estado: "+strData);
		pBudget.setEstado(strData);

		strData = generalBudgetData.getPeriodo();
		// A null period is written as an explicit NULL, clearing any stored value.
		if (strData != null) {
			_log.trace("Periodo: "+strData);
			pBudget.setPeriodo(strData);
		} else {
			pBudget.setNullPeriodo();
		}

		// Both dates must be present in the request; getTime carries the same millisecond instant
		// into a java.sql.Date.
		dDate = new Date(generalBudgetData.getFechaIni().getTime());
		_log.trace("FechaIni: "+dDate.toString());
		pBudget.setFechaIni(dDate);
		
		dDate = new Date(generalBudgetData.getFechaFin().getTime());
		_log.trace("FechaFin: "+dDate.toString());
		pBudget.setFechaFin(dDate);
		
		// Audit fields are set on every save; the user id is stored as its decimal string.
		pBudget.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
		pBudget.setUpdateUser("" + lIdUser);
		pBudget.setUpdateProgram(this.getClass().getName());

		if (bNuevo) {
			// Set the create date only here
			pBudget.setCreateDateExtended(new Date((new java.util.Date()).getTime()));
			// inserting the new budget
			pBudget.insert(conn);
		} else {
			// On update, the lock sent in the request replaces the value just read, so update
			// works with the version the client supplied.
			lData = generalBudgetData.getOptimistLock();
			pBudget.setOptimistLock(lData);			

			// updating the budget in the database
			pBudget.update(conn);
		}
		_log.trace("Cabecera presupuesto actualizada.");
		return pBudget;
	}

	/**
	 * Handles concept lines in request order. A null from decideActionWithConcept means the line
	 * was deleted and is skipped. Any other line has its fields overwritten from the request and
	 * is then updated or inserted. lIdPresup links every line to the header just saved.
	 */
	private void updateDetail(long lIdPresup, ICenmanPrpModifyBudgetRequest.NodeGlobal.BudgetDetail detailBudgetData, long idUser,
			Connection conn, ResourceBundle resourceBundle) 
				throws CenBusinessRuleException, InvalidRequest, SQLException, GcgcCorruptedRegisterException {
		
		CenmanPrpPrpsCptos pConcepts = null;
		ICenmanPrpModifyBudgetRequest.NodeGlobal.BudgetDetail.Concept conceptData = null;
		int iCont = 0;
		int iTotalRows = 0;
		String strData = null;
		Double DData = null;
		long lData = 0;
		Long LData = null;

		List vConcepts = null;
		// With zero lines the loop does nothing and only the header is saved.
		iTotalRows = detailBudgetData.getConceptCount();
		_log.trace("Actualización detalle. Total líneas: "+iTotalRows);

		for(iCont=0; iCont<iTotalRows;iCont++){
			conceptData = detailBudgetData.getConcept(iCont);
			pConcepts = decideActionWithConcept(conceptData, conn, resourceBundle);
			
			if (pConcepts != null) {
				// Common information for new and old 
				_log.trace("Setting IdPresup: "+lIdPresup);
				pConcepts.setIdPresup(lIdPresup);

				// Each line must carry an idConcepto; a null here throws NullPointerException,
				// which executeBusiness reports as _BUSINESS_ERROR.
				_log.trace("Setting IdConcepto: "+conceptData.getIdConcepto().longValue());
				pConcepts.setIdConcepto(conceptData.getIdConcepto());
	
				// Null optional values are written as explicit NULLs, so leaving one out of the
				// request clears the stored column.
				LData = conceptData.getIdTipoTbjo();
				if(LData!=null){
					_log.trace("Setting idTipoTbjo: "+LData.longValue());
					pConcepts.setIdTipoTbjo(LData);
				}else{
					pConcepts.setNullIdTipoTbjo();
				}
	
				strData = conceptData.getCodServEjec();
				if(strData!=null){
					_log.trace("Setting codServEjec: "+strData);
					pConcepts.setCodServEjec(strData);
				}else{
					pConcepts.setNullCodServEjec();
				}
	
				_log.trace("Setting codTrabajo: "+conceptData.getCodTrabajo());
				pConcepts.setCodTrabajo(conceptData.getCodTrabajo());
	
				_log.trace("Setting tipoPresup: "+conceptData.getTipoPresup());
				pConcepts.setTipoPresup(conceptData.getTipoPresup());
	
	
				// These fields can have a value or null
				DData = conceptData.getCantIniCosteMaterial();
				if(DData!=null){
					_log.trace("Setting CantIniCosteMaterial: "+DData);
					pConcepts.setCantIniCosteMaterial(DData);
				}else{
					pConcepts.setNullCantIniCosteMaterial();
				}
				DData = conceptData.getCantIniCostePersonal();
				if(DData!=null){
					_log.trace("Setting CantIniCostePersonal: "+DData);
					pConcepts.setCantIniCostePersonal(DData);
				}else{
					pConcepts.setNullCantIniCostePersonal();
				}
				DData = conceptData.getCantIniCosteUo();
				if(DData!=null){
					_log.trace("Setting CantIniCosteUo: "+DData);
					pConcepts.setCantIniCosteUo(DData);
				}else{
					pConcepts.setNullCantIniCosteUo();
				}
				DData = conceptData.getCantIniCosteOtros();
				if(DData!=null){
					_log.trace("Setting CantIniCosteOtros: "+DData);
					pConcepts.setCantIniCosteOtros(DData);
				}else{
					pConcepts.setNullCantIniCosteOtros();
				}
				DData = conceptData.getCantidadExt();
				if(DData!=null){
					_log.trace("Setting CantidadExt: "+DData);
					pConcepts.setCantidadExt(DData);
				}else{
					pConcepts.setNullCantidadExt();
				}
	
				pConcepts.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
				pConcepts.setUpdateUser("" + idUser);
				pConcepts.setUpdateProgram(this.getClass().getName());
				
				// Same test as decideActionWithConcept. An id that is present and not -1 means the
				// row was loaded, so it is updated. A null or -1 id means a fresh entity, inserted
				// with a create date; for example, idPrpsCptos -1 leads to an insert.
				LData = conceptData.getIdPrpsCptos();
				if(LData!=null && LData.longValue()!=-1){
					pConcepts.update(conn);
				}else{
					pConcepts.setCreateDateExtended(new Date((new java.util.Date()).getTime()));
					pConcepts.insert(conn);
				}
	
			}
		}
	}

	/**
	 * Returns the loaded row to modify, a new entity with a fresh id to insert, or null after
	 * deleting the row. An id of -1 counts the same as no id.
	 */
	private CenmanPrpPrpsCptos decideActionWithConcept(ICenmanPrpModifyBudgetRequest.NodeGlobal.BudgetDetail.Concept conceptData, 
					Connection conn,ResourceBundle resourceBundle) throws InvalidRequest, SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException{

		CenmanPrpPrpsCptos pConcepts = null;
		Long LData = null;
		List vConcepts = null;
		
		_log.trace("Decide action for the concept.");
		// check if the concept exists
		LData = conceptData.getIdPrpsCptos();
		if (LData != null && LData.longValue() != -1) {

			// A line that names an id with no matching row raises _REGISTER_NOT_FOUND through
			// launchException, which always throws.
			vConcepts = CenmanPrpPrpsCptos.search(conn, "ID_PRPS_CPTOS = " + LData.longValue(), "");
			if (vConcepts.size()>0){
				pConcepts = (CenmanPrpPrpsCptos) vConcepts.get(0);
			} else {
				// launch the exception
				launchException(_REGISTER_NOT_FOUND, resourceBundle);
			}

			LData = conceptData.getDesasociar();
			// Only desasociar equal to 1 deletes; null or any other value keeps the row for
			// modification. The delete runs inside the open transaction, so a later failing line
			// rolls it back too.
			if (LData != null && LData.longValue() == 1) {
				_log.trace("It's a Concept to be deleted.");
				pConcepts.delete(conn);
				pConcepts = null;
			} else {
				_log.trace("The concept is going to be modified.");
			}

		} else {
			_log.trace("It's a new Concept.");
			pConcepts = new CenmanPrpPrpsCptos();
			// The id is assigned before any field is filled, so updateDetail can treat the entity
			// like a loaded one.
			pConcepts.newId(conn);
		}

		return pConcepts;
	}

	// doubles single quotes so the value can sit inside a quoted SQL literal
	private static String escapeQuotes(String value) {
		return value == null ? null : value.replace("'", "''");
	}

    /**
     * Always throws: wraps e with code -100, the key, and the bundle message for that key. Since
     * it throws from inside the catch blocks, the caller's finally still runs.
     */
    private static void threatException(Exception e, ResourceBundle resourceBundle, String KEY_ERR) 
			 throws CenBusinessRuleException {
    	String MESSAGE = resourceBundle.getString(KEY_ERR);
		throw(Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY_ERR ,MESSAGE));
    }

    /**
     * Rollback errors are only printed, so they never replace an exception already propagating.
     * The null check covers a failure before the pool returned a connection. After a commit there
     * is nothing pending to undo.
     */
    private static void rollback(Connection conn) 
			 throws CenBusinessRuleException {
		try {
			if (conn != null) {
				conn.rollback();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
    }
	
	/**
	 * Formats the bundle message with _INPUT (0) as its argument and always throws, so code after
	 * a call runs only when the guarding condition was false.
	 */
	private static void launchException(String strKey, ResourceBundle resourceBundle) throws CenBusinessRuleException {
		String MESSAGE = String_helper.format(resourceBundle.getString(strKey),
													new Integer(_INPUT) );
        throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, strKey, MESSAGE);
	}

	/**
	 * Returns what executeBusiness stored, so it yields a result only after a successful
	 * executeBusiness.
	 */
	protected Result getResult(ExecuteObject object) 
			 throws CenBusinessRuleException{
		ICenmanPrpModifyBudgetResult result = null;
		result =(ICenmanPrpModifyBudgetResult)object.getBusinessObject();
		return(result);
	} // getResult


} // CenManPrpModifyBudgetService
