/*
 * Overwrites an existing personnel record and replaces its whole set of node link rows in one
 * transaction, using a pooled connection from the dbcenman profile. executeMaintenanceBusiness
 * validates the request and reads the record by the id in the request's personal block, failing if
 * it is absent. It then overwrites each field from the request and checks the personnel code
 * against every other record before updating. Next it deletes all existing node rows of that
 * record and inserts one row per node in the request. The result holds only the personal id.
 * Nothing is committed unless every step succeeds, and finally always rolls back and returns the
 * connection.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersNodo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanPersonalResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanPersonalResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanPersonalUpdateRequest;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenmanPersonalUpdateService extends CenManTraceService {

	private final static String DB_PROFILE = "dbcenman";
	
	@Override
	public Result executeMaintenanceBusiness(Request request)
	throws BusinessRuleException, SQLException, InvalidRequest, InvalidResult,
			GcgcCorruptedRegisterException, MissingMandatoryFieldException,
			InvalidValueFormatException, GcqsQuerySystemException, DeviceException {
		Connection conn = null;
		
		ICenmanPersonalResult.CenmanPersonal rCenmanPersonal = null;
		ICenmanPersonalUpdateRequest iCenmanPersonalRequest = null;
		ICenmanPersonalResult iCenmanPersonalResult = new CenmanPersonalResultDOMImpl();
		iCenmanPersonalRequest = (ICenmanPersonalUpdateRequest)request;
		// Checked before any connection is taken, so an incomplete request never reaches the
		// database.
		iCenmanPersonalRequest.validateMandatoryFields();
		
		ResourceBundle descriptions = null;
		// The language and country codes of the request choose the bundle that supplies the
		// localized business-error messages.
		descriptions = ResourceBundle.getBundle
			("com.cydenex.ocen.util.bundle.CenManResourceBundle",
			new Locale(request.getLanguage().getLanguageCode(),
				request.getCountry().getCountryCode()));
		
		CenmanPersonal pCenmanPersonal = null;
		CenmanPersNodo pCenmanPersNodo = null;
		
		Long loIdPersonal = null;
		String strCodPersonal = null;
		String strNombre = null;
		String strDni = null;
		String strCodEstado = null;
		String strCodCategoria = null;
		String strCodAmbPers = null;
		Long loCodContratista = null;
		String strCodServicio = null;
		String strCodEquipTbjo = null;
		String strObservaciones = null;
		Long loIdTipoTrabajo = null;
		String strZona = null;		
		Boolean boFlgSoldador = null;
		Boolean booFlgAdministrador = null;
		Boolean booFlaPda = null;
		Long loOptimistLock = null;		
		Boolean booFlg25K = null;
		Boolean booFlgModOt = null;
		
		Long loIdSecuencialElementos = null;
		// This empty Vector is replaced by the search result before it is read.
		Vector vecCenmanPersNodo = new Vector();

		ICenmanPersonalUpdateRequest.CenmanPersonal cenmanPersonal = null;
		ICenmanPersonalUpdateRequest.CenmanPersonalNodos cenmanPersonalNodos = null;
		ICenmanPersonalUpdateRequest.CenmanPersonalNodos.Nodo nodo = null;
		
		conn = Pool.getInstance().getConnection(DB_PROFILE,getClass().getName());
	
		
		
		try {
			
			// Autocommit off keeps the update, the deletions and the new node rows in one
			// transaction.
			conn.setAutoCommit(false);
		
			cenmanPersonal = iCenmanPersonalRequest.getCenmanPersonal();
			strNombre = cenmanPersonal.getNombre();
			strCodPersonal = cenmanPersonal.getCodPersonal();
			strCodEquipTbjo = cenmanPersonal.getCodEquipTbjo();
			strCodCategoria = cenmanPersonal.getCodCategoria();
			strCodEstado = cenmanPersonal.getCodEstado(); 
			strObservaciones = cenmanPersonal.getObservaciones();
			loCodContratista = cenmanPersonal.getCodContratista();
			loIdPersonal = cenmanPersonal.getIdPersonal();
			strCodAmbPers = cenmanPersonal.getCodAmbPers();
			strCodServicio = cenmanPersonal.getCodServicio();
			strDni= cenmanPersonal.getDni();
			loIdTipoTrabajo= cenmanPersonal.getIdTipoTbjo();
			
			loOptimistLock = cenmanPersonal.getOptimistLock();	
			strZona = cenmanPersonal.getZona();
			boFlgSoldador = cenmanPersonal.getFlgSoldador();
			booFlgAdministrador = cenmanPersonal.getFlgAdministrador();
			booFlaPda = cenmanPersonal.getFlgPda();
						
			booFlg25K =  cenmanPersonal.getFlgGestDoc25k();
			booFlgModOt =  cenmanPersonal.getFlgModOt();
			
			
			// Looks up the stored record by the request's id; the null check below turns a missing
			// record into a CantFindEntity business error before anything is written.
			pCenmanPersonal = pCenmanPersonal.read(conn,loIdPersonal);
			if(null==pCenmanPersonal) {
				throw new BusinessRuleException(
					descriptions.getString("CantFindEntity"),-100L);
			}

			// Only update date, user and program are set; the creation date loaded by read is left
			// as stored.
			pCenmanPersonal.setUpdateDate(new java.sql.Date
					(new java.util.Date().getTime()));
			pCenmanPersonal.setUpdateUser
				(String.valueOf(request.getUser().getId()));
			pCenmanPersonal.setUpdateProgram(this.getClass().getName());
			
		
			// Every field is overwritten from the request: a null marks the column null through
			// its setNull method instead of keeping the stored value, so a client must send every
			// value it wants kept.
			if(null == strNombre) {
				pCenmanPersonal.setNullNombre();
			}  else {
				pCenmanPersonal.setNombre(strNombre);
			}
			if(null == strCodPersonal) {
				pCenmanPersonal.setNullCodPersonal();
			}  else {
				pCenmanPersonal.setCodPersonal(strCodPersonal);
			}
			if(null == strCodEquipTbjo) {
				pCenmanPersonal.setNullCodEquipTbjo();
			}  else {
				pCenmanPersonal.setCodEquipTbjo(strCodEquipTbjo);
			}
			if(null == strCodCategoria) {
				pCenmanPersonal.setNullCodCategoria();
			}  else {
				pCenmanPersonal.setCodCategoria(strCodCategoria);
			}
			if(null == strCodEstado) {
				pCenmanPersonal.setNullCodEstado();
			}  else {
				pCenmanPersonal.setCodEstado(strCodEstado);
			}
			if(null == strObservaciones) {
				pCenmanPersonal.setNullObservaciones();
			}  else {
				pCenmanPersonal.setObservaciones(strObservaciones);
			}
			if(null == loCodContratista) {
				pCenmanPersonal.setNullCodContratista();
			}  else {
				pCenmanPersonal.setCodContratista(loCodContratista);
			}
			// Set back to the same id used for read, so update acts on the record just loaded.
			pCenmanPersonal.setIdPersonal(loIdPersonal);
			if(null == strCodAmbPers) {
				pCenmanPersonal.setNullCodAmbPers();
			}  else {
				pCenmanPersonal.setCodAmbPers(strCodAmbPers);
			}
			if(null == strCodServicio) {
				pCenmanPersonal.setNullCodServicio();
			}  else {
				pCenmanPersonal.setCodServicio(strCodServicio);
			}
			if(null == strDni) {
				pCenmanPersonal.setNullDni();
			}  else {
				pCenmanPersonal.setDni(strDni);
			}
			// The request's optimist lock value replaces the one read from the database, so update
			// receives the client's value rather than the stored one.
			if(null == loOptimistLock) {
				pCenmanPersonal.setNullOptimistLock();
			}  else {
				pCenmanPersonal.setOptimistLock(loOptimistLock);
			}
			if(null == loIdTipoTrabajo) {
				pCenmanPersonal.setNullIdTipoTbjo();
			}  else {
				pCenmanPersonal.setIdTipoTbjo(loIdTipoTrabajo);
			}
			
			if(null == strZona){
				pCenmanPersonal.setNullZona();
			} else {
				pCenmanPersonal.setZona(strZona);
			}
			if(null == boFlgSoldador){
				pCenmanPersonal.setNullFlgSoldador();
			} else {
				pCenmanPersonal.setFlgSoldador(boFlgSoldador);
			}
			if(null == booFlgAdministrador){
				pCenmanPersonal.setNullFlgAdministrador();
			} else {
				pCenmanPersonal.setFlgAdministrador(booFlgAdministrador);
			}
			if(null == booFlaPda){
				pCenmanPersonal.setNullFlgPda();
			} else {
				pCenmanPersonal.setFlgPda(booFlaPda);
			}
			if(null == booFlg25K){
				pCenmanPersonal.setNullFlgGestDoc25k();
			} else {
				pCenmanPersonal.setFlgGestDoc25k(booFlg25K);
			}
			if(null == booFlgModOt){
				pCenmanPersonal.setNullFlgModOt();
			} else {
				pCenmanPersonal.setFlgModOt(booFlgModOt);
			}
			
			/*Establecemos los criterios de busqueda para 
			 comprobar que no se repita el codigo de personal en otro registro  */
			String query="COD_PERSONAL='"+String.valueOf(strCodPersonal).replace("'", "''")+"'"+" AND ID_PERSONAL <>'"+loIdPersonal.longValue()+"'";
			// Excluding the record's own id lets it keep its code: record 42 saving code A1 again
			// counts 0, while another record holding A1 counts 1 and fails. Single quotes are
			// doubled as in the literal, and a null code becomes the text null.
			long loEncontrado=pCenmanPersonal.countByCriteria(conn,query);
			
			if(loEncontrado>0){
				// Thrown before update, so the stored record is untouched; finally discards the
				// open transaction.
				throw new BusinessRuleException(descriptions.getString("ErrorCodePersonnelExists"),-100);
			}
			
			
			
			// Runs only after the duplicate check passes; the node rows are rebuilt afterwards in
			// the same transaction.
			pCenmanPersonal.update(conn);
			
			/*
			 * Borrando tabla intermedia
			 */
			vecCenmanPersNodo = CenmanPersNodo.search(conn,"id_personal="+loIdPersonal.longValue(),"");
			
			// Every node row of this person found by the search is deleted, so afterwards the
			// nodes are exactly those in the request; an empty request list leaves none.
			if (!vecCenmanPersNodo.isEmpty()){
				for (int intCont =0;intCont< vecCenmanPersNodo.size();intCont++){
									
					pCenmanPersNodo = (CenmanPersNodo)vecCenmanPersNodo.elementAt(intCont);
					pCenmanPersNodo.delete(conn);
				}
			}
					
			cenmanPersonalNodos = iCenmanPersonalRequest.getCenmanPersonalNodos();
			
			cenmanPersonalNodos = iCenmanPersonalRequest.getCenmanPersonalNodos();
			int nElementSize;
		
			// The node count comes from the request block; each entry becomes a new row with a
			// fresh id.
			nElementSize = cenmanPersonalNodos.getNodoCount();
			
			for(int nCount = 0; nCount < nElementSize; nCount++){
				
				nodo = cenmanPersonalNodos.getNodo(nCount);
				loIdSecuencialElementos = nodo.getIdSecuencialElementos();
								
				pCenmanPersNodo = new CenmanPersNodo();
				pCenmanPersNodo.newId(conn);
				
				pCenmanPersNodo.setCreateDate(new java.sql.Date
						(new java.util.Date().getTime())); 
				pCenmanPersNodo.setUpdateDate(new java.sql.Date
						(new java.util.Date().getTime()));
				pCenmanPersNodo.setUpdateUser(String.valueOf(request.getUser().getId()));
				// The audit values match the personal record's for this request.
				pCenmanPersNodo.setUpdateProgram(this.getClass().getName());
				
				/* Cargamos criterios de busqueda para comprobar no se repita 
				 * la id funcional asociada al mismo personal          */
				query="ID_PERSONAL='"+loIdPersonal+"'"+" AND ID_SECUENCIAL_ELEMENTOS='"+loIdSecuencialElementos.longValue()+"'";
				// The old rows were deleted earlier in this transaction, so the count only sees
				// rows inserted by previous passes and fails only when the request repeats an
				// element id, for example 7 listed twice.
				loEncontrado=CenmanPersNodo.countByCriteria(conn, query);
				
				if(loEncontrado>0){
					// The earlier update, deletions and inserts are all uncommitted, and the
					// rollback in finally discards them.
					throw new BusinessRuleException(descriptions.getString("ErrorPersonnelFuncionalCode"),-100L);
				}
				
				// loIdPersonal was already dereferenced by longValue when the queries above were
				// built, so it is non-null here and setIdPersonal is the branch taken.
				if(null == loIdPersonal) {
					pCenmanPersNodo.setNullIdPersonal();
				}  else {
					pCenmanPersNodo.setIdPersonal(loIdPersonal);
				}
				
				pCenmanPersNodo.setIdSecuencialElementos(loIdSecuencialElementos);
				
				pCenmanPersNodo.insert(conn);
			}
				
			
			rCenmanPersonal = new ICenmanPersonalResult.CenmanPersonal();
			// The returned id is the one from the request, the same record that was read and
			// updated.
			rCenmanPersonal.setIdPersonal(new Long(pCenmanPersonal.getIdPersonal()));
			
			iCenmanPersonalResult.setCenmanPersonal(rCenmanPersonal);
			
			// Reached only after the update, every deletion and every insert have succeeded.
			conn.commit();
		} catch (SQLException sqle)	{
			// SQL failures are logged, rolled back and rethrown to the caller unchanged.
			Log.getInstance().error(sqle.toString());
			conn.rollback();
			throw sqle;
		} finally {
			conn.rollback();
			// Runs on every path, so the connection is always returned to the pool under the same
			// profile.
			Pool.getInstance().freeConnection(DB_PROFILE,getClass().getName(),conn);
		}

		return iCenmanPersonalResult;
	}

}
