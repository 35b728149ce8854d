/*
 * Applies one request's deletions, additions and modifications of 'cant' records as a single
 * database transaction. execute loads the locale's error bundle into a field, takes a pooled
 * connection with auto-commit off, and passes it to deleteQuantities, addQuantities and
 * modifyQuantities in that order. Any failure in a step becomes an SQLException, which rolls back
 * the work of every step and is rethrown as a BusinessRuleException. The connection is returned to
 * the pool on every exit once it has been obtained.
 */
package com.cydenex.ocen.combustibles.domain.cont_comb.top;

import com.cydenex.ocen.combustibles.persistence.cont_comb.top.CencmbCantAnaTop;
import com.cydenex.ocen.combustibles.servlets.cont_comb.top.ICantAnaTopRequest;
import com.cydenex.ocen.combustibles.util.CenCmbExceptions;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

/**<p>	Stores new, modified or deleted 'cant' objects. It makes entries and 
 * 		deletes and, if any of then are succesfully done, commits.<p>
 * 
 */
public class CenCmbTopAddCant implements Service {

	public CenCmbTopAddCant() {
	}

	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	public Result execute(Request rq)
			throws InvalidResult,
				MissingMandatoryFieldException,
				InvalidValueFormatException,
				InvalidRequest,
				GcgcCorruptedRegisterException,
				BusinessRuleException {
			Pool dbPool = null;
			Connection conn = null;
			Result rs = new ResultDOMImpl();
			
			String language = rq.getLanguage().getLanguageCode();
			String country = rq.getCountry().getCountryCode();
			log.trace("INIT CencmbTopAddCant");
			// The bundle is stored in a field because addQuantities and modifyQuantities read it
			// for their failure messages, so it must be loaded before any step runs.
			errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
							new Locale(language, country));
			
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			try {
				// With auto-commit off, every step below shares one transaction, so a later
				// failure also undoes earlier steps.
				conn.setAutoCommit(false);
				
				// The cast fails with a ClassCastException if the request does not implement
				// ICantAnaTopRequest.
				ICantAnaTopRequest cantTopRequest = (ICantAnaTopRequest) rq;
				
				// Validate mandatory fields:
				cantTopRequest.validateMandatoryFields();

				boolean doneDel = false;
				boolean doneAdd = false;
				boolean doneModify = false;
				
				// A step runs only when its list count is above zero; for example, counts of 0
				// new, 1 modified and 2 deleted run the delete and the modify but skip the add.
				int addCount = cantTopRequest.getNuevas().getCantidadCount();
				int modifyCount = cantTopRequest.getModificadas().getCantidadCount();
				int deleteCount = cantTopRequest.getEliminadas().getCantidadCount();
				
				// Delete 'cant'
				if (deleteCount > 0){
					try{
						deleteQuantities(conn, cantTopRequest.getEliminadas());
						log.trace(deleteCount + " quantities deleted");
						doneDel = true;
					}catch (Exception e){
						log.error("ERROR deleting quantities: " + e.getMessage());
						// An SQLException is rethrown unchanged and any other exception is wrapped
						// in one, so the single catch below handles the rollback for every step.
						if (e instanceof SQLException) throw (SQLException) e;
						throw new SQLException(e.getMessage());
					}
				}
				
				// Add new 'cant'
				if (addCount > 0){
					try {
						addQuantities(conn, cantTopRequest.getNuevas());
						log.trace(addCount + " quantities added");
						doneAdd = true;
					} catch (Exception e){
						log.error("ERROR adding quantities: " + e.getMessage());
						if (e instanceof SQLException) throw (SQLException) e;
						throw new SQLException(e.getMessage());
					}
				}

				// update modified 'cant'
				if (modifyCount > 0){
					try{
						modifyQuantities(conn, cantTopRequest.getModificadas());
						log.trace(modifyCount + " quantities modified");
						doneModify = true;
					}catch (Exception e){
						log.error("ERROR modifying quantities: " + e.getMessage());
						if (e instanceof SQLException) throw (SQLException) e;
						throw new SQLException(e.getMessage());
					}
				}

				// If all three lists are empty, no commit is issued and an empty result is still
				// returned.
				if (doneAdd || doneDel || doneModify){
					log.trace("commit");
					conn.commit();
				}					
			} catch (SQLException e) {
				log.error(e.getMessage());
				// A failed modify after a successful delete also rolls back the delete, because
				// both ran on the same uncommitted connection.
				rollback(conn);
				throw CenCmbExceptions.getBusinessRuleException(e, errorBundle);
			} finally {
				if (conn != null) {
					// This runs after the commit or after the rollback, so the connection goes
					// back to the pool only once its work is finished.
					dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
					conn = null;
				}
			}
			log.trace("END CencmbTopAddCant");
			return rs;
		}

	/**
	 *	Rolls back all persistences done.
	 *
	 * @param conn	database connector
	 */
	private void rollback(Connection conn) {
		// A failed rollback is only logged, so the BusinessRuleException built from the first
		// error is still thrown.
		log.trace("Doing rollback...");
        try {
            conn.rollback();
        } catch (SQLException e) {
            log.error(e.getMessage());
        }        
	}
    /**
     * Stores a list of new 'cant' objects.
     * 
     * @param	conn database connector
     * @param	newList	list of new 'cant' objects
     * @throws Exception
     */
    private void addQuantities(Connection conn, ICantAnaTopRequest.Nuevas newList) throws Exception {
        CencmbCantAnaTop cantAnaTop = null;
		ICantAnaTopRequest.Nuevas.Cantidad newQuantity = null;

        log.trace("BEGIN addQuantities");

		int intListQuantities = newList.getCantidadCount();
        for (int i = 0; i < intListQuantities; i++) {
			newQuantity = newList.getCantidad(i);
			cantAnaTop = new CencmbCantAnaTop();
			// The id is drawn from the same connection before the fields are set, so the inserted
			// row carries it.
			cantAnaTop.newId(conn);
			cantAnaTop.setCantAna(newQuantity.getCantidadAna());
			cantAnaTop.setNUsuario(newQuantity.getNUsuario());
			// The update timestamp is the server's current time, not a value from the request.
			cantAnaTop.setFecHorActExtended(new java.sql.Date( 
							new java.util.Date().getTime() ));
            String observaciones = newQuantity.getObservaciones();
            if (observaciones != null)
                cantAnaTop.setMotivo(observaciones);
			Long nContratosComb = newQuantity.getNContratosComb();
			Long nUnidadSumin = newQuantity.getNUnidadSumin();
			// When both a contract and a supply unit are given, only the contract is stored; the
			// supply unit is used only when the contract is null.
			if (nContratosComb != null)
				cantAnaTop.setNContratosComb(nContratosComb);
			else if (nUnidadSumin != null)
				cantAnaTop.setNUnidadSumin(nUnidadSumin);
			// getFecAlta must be non-null; a null here throws, which execute turns into a
			// rollback.
			cantAnaTop.setFecAlta(new java.sql.Date( 
							newQuantity.getFecAlta().getTime() ));
			// A false result is turned into an exception with the bundle's errInsertRegister text,
			// which aborts the loop and later the whole transaction.
			if (!cantAnaTop.insert(conn))
				throw new Exception(errorBundle.getString("errInsertRegister"));
        }
        log.trace("END addQuantities");
    }
	/**
	 * Updates a list of modified 'cant' objects.
	 *
	 * @param 	conn		database connector
	 * @param	modifyList	list of modified 'cant' objects.
	 * @throws 	Exception	if cannot update the object in database.
	 * @see 	ICantAnaTopRequest
	 */
	private void modifyQuantities(Connection conn, 
								  ICantAnaTopRequest.Modificadas modifyList) 
								  throws Exception {
		CencmbCantAnaTop cantAnaTop = null;
		
		ICantAnaTopRequest.Modificadas.Cantidad quantity = null;
		
        log.trace("BEGIN modifyQuantities");
		int intListQuantities = modifyList.getCantidadCount();
		for (int i = 0; i < intListQuantities; i++) {
			quantity = modifyList.getCantidad(i);
			// The stored record is loaded first, so fields this loop does not set keep their
			// stored values.
			cantAnaTop = CencmbCantAnaTop.read(conn, 
												quantity.getNCantTop());
			cantAnaTop.setCantAna(quantity.getCantidadAna());
			cantAnaTop.setNUsuario(quantity.getNUsuario());
			cantAnaTop.setFecHorAct(new java.sql.Date( 
										new java.util.Date().getTime() ));
			String observaciones = quantity.getObservaciones();
			if (observaciones != null)
				cantAnaTop.setMotivo(observaciones);
			Long nContratosComb = quantity.getNContratosComb();
			Long nUnidadSumin = quantity.getNUnidadSumin();
			if (nContratosComb != null)
				cantAnaTop.setNContratosComb(nContratosComb);
			else if (nUnidadSumin != null)
				cantAnaTop.setNUnidadSumin(nUnidadSumin);
			cantAnaTop.setFecAlta(new java.sql.Date( 
											quantity.getFecAlta().getTime() ));
			// The request's optimistic-lock value is copied onto the record before update is
			// called.
			cantAnaTop.setOptimistLock(quantity.getOptimistLock());
			// The same errInsertRegister message is used for a failed update as for a failed
			// insert.
			if (!cantAnaTop.update(conn))
				throw new Exception(errorBundle.getString("errInsertRegister"));
		}
		log.trace("END modifyQuantities");
	}
	/**
	 * Deletes a list of 'cant' objects.
	 * 
	 * @param deleteList	list of 'cant' objects to be deleted
	 * 
	 */
	private void deleteQuantities(Connection conn, ICantAnaTopRequest.Eliminadas deleteList) 
										throws Exception {
		CencmbCantAnaTop cantAnaTop = null;

		ICantAnaTopRequest.Eliminadas.Cantidad quantity = null;
		
		log.trace("BEGIN deleteQuantities");
		int intListQuantities = deleteList.getCantidadCount();
		for (int i = 0; i < intListQuantities; i++) {
			quantity = deleteList.getCantidad(i);
			// Unlike add and modify, no result is tested here; only an exception thrown by read or
			// delete stops the loop.
			cantAnaTop = CencmbCantAnaTop.read(conn,quantity.getNCantTop());
			cantAnaTop.delete(conn);
		}
	}

	/**
	 * Logger
	 */
    private Log log = Log.getInstance();
	
	/**
	 * Holds the bundle of the most recent execute call; it is null until execute has run.
	 */
	private ResourceBundle errorBundle = null;
}
