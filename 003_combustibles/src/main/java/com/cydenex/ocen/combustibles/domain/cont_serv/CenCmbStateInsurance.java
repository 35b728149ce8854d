/*
 * Creates, modifies or deletes an insurance-state record, chosen by the request's mode code.
 * executeBusiness opens a pooled connection with auto-commit off, validates the request and
 * dispatches: "N" or "M" go to modifyInsurance, "D" to deleteInsurance, and any other code runs
 * neither and stores an empty result. modifyInsurance fills the record from the request, calls
 * checkExistNumPoliza to detect a policy number already used by another record, and only when
 * there is none inserts or updates. The result is stored on the ExecuteObject for getResult, the
 * work is committed, and the finally block rolls back and releases the connection.
 */
package com.cydenex.ocen.combustibles.domain.cont_serv;

import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbEstadoSeguros;
import com.cydenex.ocen.combustibles.servlets.cont_serv.IModifyStateInsuranceRequest;
import com.cydenex.ocen.combustibles.servlets.cont_serv.ModifyStateInsuranceResultDOMImpl;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;

 public class CenCmbStateInsurance extends CenCmbStandardService {

	/**
	 * Method to get results
	 *
	 * @param ExecuteObject executeObject
	 * @throws CenBusinessRuleException
	 */
	protected Result getResult (ExecuteObject executeObject) throws CenBusinessRuleException {

		// Valid only after executeBusiness has stored a result on this ExecuteObject.
		return (Result) executeObject.getBusinessObject();

	}

	/**
	 * Method to perform business logic
	 *
	 * @param ExecuteObject executeObject
	 * @throws CenBusinessRuleException
	 */
  protected void executeBusiness (ExecuteObject executeObject) throws CenBusinessRuleException {

		Request request = null;
		Pool dbPool = null;
		Connection conn = null;
		Log log = Log.getInstance();

		log.trace ("START method CenCmbStateInsurance");

		request = executeObject.getRequest();

		try {			

			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());      
			// Auto-commit off keeps the insert, update or delete in one transaction that the
			// finally block can roll back on failure.
			conn.setAutoCommit(false);

			IModifyStateInsuranceRequest rq = (IModifyStateInsuranceRequest)request; 
			rq.validateMandatoryFields();
			// This empty result is what gets stored for mode "D" and for any unrecognized mode;
			// only "N" and "M" replace it.
			ModifyStateInsuranceResultDOMImpl rs = new ModifyStateInsuranceResultDOMImpl();

			// Mode "N" creates a record and "M" rewrites an existing one; both share
			// modifyInsurance, which branches on the mode again.
			if (rq.getModo().equals("N") || rq.getModo().equals("M")) {

				rs = modifyInsurance(conn, rq);

			}
			if (rq.getModo().equals("D")) {

				deleteInsurance(conn, rq);

			}

			executeObject.setBusinessObject(rs);
			// When modifyInsurance found a duplicate policy number nothing was inserted or
			// updated, so this commit still runs and only the result message reports the
			// rejection.
			conn.commit();		

			log.trace ("method CenCmbStateInsurance COMMIT");

		}catch (SQLException e) {

			e.printStackTrace();
			throw new CenBusinessRuleException (1, e.getMessage(), e.getMessage());

		}catch (InvalidRequest e) {

			e.printStackTrace();
			throw new CenBusinessRuleException (1, e.getMessage(), e.getMessage());

		}catch (InvalidResult e) {

			e.printStackTrace();
			throw new CenBusinessRuleException (1, e.getMessage(), e.getMessage());

		}catch (Exception e) {

			e.printStackTrace();
			throw new CenBusinessRuleException (100, "1", e.getMessage());

		}finally {

			try {

				if (conn != null) {

					// On failure this discards any partial write before the connection is
					// released; errors from rollback are printed, not rethrown.
					conn.rollback();

				}

			}catch (Exception e) {

				e.printStackTrace();

			}
			// The connection is released whether or not the rollback succeeded.
			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			conn = null;

		}

		log.trace ("END method CenCmbStateInsurance");

	}

	/**
	 * Method to insert/update seguro
	 *
	 * @param conn, rq
	 */
	private static ModifyStateInsuranceResultDOMImpl modifyInsurance(Connection conn, IModifyStateInsuranceRequest rq) throws InvalidRequest,
	SQLException, GcgcCorruptedRegisterException, InvalidResult {

		Log log = Log.getInstance();
		log.trace ("Inicio modifyInsurance");

		CencmbEstadoSeguros cmbEstadoSeguro = null;
		// For "N" the fresh object gets an id from newId before any field is set, so
		// checkExistNumPoliza below can exclude that id; for "M" the existing row is read by the
		// request's id.
		if (rq.getModo().equals("N")) {
			
			cmbEstadoSeguro = new CencmbEstadoSeguros();
			cmbEstadoSeguro.newId(conn);
			
		}else {
			
			cmbEstadoSeguro = CencmbEstadoSeguros.read(conn, rq.getNEstadoSeguros());
			
		}
		
		cmbEstadoSeguro.setNUsuario(rq.getUser().getId());
		cmbEstadoSeguro.setNSumin(rq.getNSumin());
		
		// Unlike the other optional fields, a null contract id leaves the current value in place
		// instead of clearing it.
		if (rq.getNContServicios() != null) {
			
			cmbEstadoSeguro.setNContServicios(rq.getNContServicios());
			
		}  
		cmbEstadoSeguro.setTipoServicio(rq.getTipoServicio());   
		
		// Each optional field below follows one rule: null in the request clears the column,
		// anything else overwrites it.
		if (rq.getEmpresaAseguradora() == null) { 
			
			cmbEstadoSeguro.setNullEmpresaAseguradora();
			
		}else {
			
			cmbEstadoSeguro.setEmpresaAseguradora(rq.getEmpresaAseguradora());
			
		} 
		
		/*checkExistNumPoliza(conn, rq.getNumeroPoliza(), ...): Comprobamos si existe el N Poliza
		 *si es true no se inserta
		 * */		
		boolean existNumPoliza = false;
		if (rq.getNumeroPoliza() == null) {			
			
			cmbEstadoSeguro.setNullNumeroPoliza();
			
		}else {			
			
			cmbEstadoSeguro.setNumeroPoliza(rq.getNumeroPoliza());
			// The record's own id is passed so that an "M" edit keeping its own number is not
			// counted as a duplicate. Example: record 42 keeping number P-7 matches only itself,
			// which is excluded, so existNumPoliza stays false.
			existNumPoliza = checkExistNumPoliza(conn, rq.getNumeroPoliza(), cmbEstadoSeguro.getNEstadoSeguros());			
			
		}
		
		
		if (rq.getFecSolicitudPoliza() == null) {
			
			cmbEstadoSeguro.setNullFecSolicitudPoliza();
			
		}else {
			
			// Converted through the millisecond value because the setter takes java.sql.Date; the
			// two other dates below are handled the same way.
			cmbEstadoSeguro.setFecSolicitudPoliza(new java.sql.Date((rq.getFecSolicitudPoliza().getTime())));
			
		}
		
		if (rq.getFecRecepcionPoliza() == null) {
			
			cmbEstadoSeguro.setNullFecRecepcionPoliza();
			
		}else {
			
			cmbEstadoSeguro.setFecRecepcionPoliza(new java.sql.Date((rq.getFecRecepcionPoliza().getTime())));
			
		}
		
		if (rq.getFecPagoRecibo() == null) {
			
			cmbEstadoSeguro.setNullFecPagoRecibo();
			
		}else {
			
			cmbEstadoSeguro.setFecPagoRecibo(new java.sql.Date((rq.getFecPagoRecibo().getTime())));
			
		}
		
		if (rq.getGrupoRiesgo() == null) {
			
			cmbEstadoSeguro.setNullGrupoRiesgo();
			
		}else {
			
			cmbEstadoSeguro.setGrupoRiesgo(rq.getGrupoRiesgo());
			
		}
		
		if (rq.getObservaciones() == null) {
			
			cmbEstadoSeguro.setNullObservaciones();
			
		}else {
			
			cmbEstadoSeguro.setObservaciones(rq.getObservaciones());
			
		}			
		
		//Si existe no actualizamos ni guardamos
		if(!existNumPoliza) {
			
			// Both writes are skipped on a duplicate policy number, leaving the fields set above
			// only on the in-memory object.
			if (rq.getModo().equals("N")) {

				cmbEstadoSeguro.insert(conn);

			}else {
				
				// The client's lock value is set only for updates, just before the write, so
				// update works with the version the client last saw.
				cmbEstadoSeguro.setOptimistLock(rq.getOptimistLock());
				cmbEstadoSeguro.update(conn);
				
			}
			
		}		
		
		ModifyStateInsuranceResultDOMImpl rs = new ModifyStateInsuranceResultDOMImpl(); 
		
		// On a duplicate the result carries only a message and no id or lock value, so the caller
		// can tell the two outcomes apart by which fields are set.
		if(existNumPoliza) {			
			
			rs.setMensaje("Ya existe el Número de Póliza. No se han guardado los datos introducidos.");			
			
		}else{
			
			rs.setNEstadoSeguros(cmbEstadoSeguro.getNEstadoSeguros());
			rs.setOptimistLock(cmbEstadoSeguro.getOptimistLock());
			
		}
		
		log.trace ("Fin modifyInsurance");

		return rs;

	}
		
	/**
	 * Method to check whether the policy number already exists in another record
	 *
	 * @param conn, newPoliza, nEstadoSeguros
	 */
	private static boolean checkExistNumPoliza(Connection conn, String newPoliza, long nEstadoSeguros) throws SQLException {
		
		// The filter below is raw SQL: single quotes in the number are doubled so the literal
		// stays closed, and the current id is excluded. Example: number O'B with id 42 gives
		// NUMERO_POLIZA = 'O''B' AND N_ESTADO_SEGUROS <> 42.
		boolean existPoliza = false;	
		
		//sacamos las coincidencias en la BBDD de polizas con el mismo numero en otros registros
		String strWhere = "NUMERO_POLIZA = '" + newPoliza.replace("'", "''") + "' AND N_ESTADO_SEGUROS <> " + nEstadoSeguros  ;
		
		// Any count above zero means another record already holds this number.
		if(CencmbEstadoSeguros.countByCriteria(conn, strWhere) > 0) {										
			
			existPoliza = true;			
				
		}
		
		return existPoliza;
		
	}

	/**
	 * Method to delete seguro
	 *
	 * @param conn, rq
	 */	
	private static void deleteInsurance(Connection conn, IModifyStateInsuranceRequest rq) throws SQLException, 
	InvalidRequest, GcgcCorruptedRegisterException {
		
		// When read returns null, nothing is deleted and no error is raised, so the caller still
		// commits and returns an empty result.
		CencmbEstadoSeguros cmbEstadoSeguro = CencmbEstadoSeguros.read(conn, rq.getNEstadoSeguros());
		
		if (cmbEstadoSeguro != null) {
			
			cmbEstadoSeguro.delete(conn);
			
		}
		
	}

}
