/*
 * Creates one personnel record and its node link rows in a single transaction, using a pooled
 * connection from the dbcenman profile. executeMaintenanceBusiness validates the request and
 * copies every field of the request's personal block onto a new CenmanPersonal. It rejects the
 * insert when the personnel code already exists, then inserts the record and one CenmanPersNodo
 * per requested node, each carrying the new personal id. The result holds only that id. The work
 * is committed only after every row is written, and finally always rolls back and returns the
 * connection to the pool.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersNodo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanPersonalResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanPersonalInsertRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanPersonalResult;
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

public class CenmanPersonalInsertService extends CenManTraceService {

	/**
	 * Used for both getConnection and freeConnection, so the connection is returned under the
	 * profile it was taken from.
	 */
	private final static String DB_PROFILE = "dbcenman";
	
	@Override
	public Result executeMaintenanceBusiness(Request request)
	throws BusinessRuleException, SQLException, InvalidRequest, InvalidResult,
			GcgcCorruptedRegisterException, MissingMandatoryFieldException,
			InvalidValueFormatException, GcqsQuerySystemException, DeviceException {
		Connection conn = null;
		
		ICenmanPersonalResult.CenmanPersonal rCenmanPersonal = null;
		ICenmanPersonalInsertRequest iCenmanPersonalRequest = null;
		ICenmanPersonalResult iCenmanPersonalResult = new CenmanPersonalResultDOMImpl();
		iCenmanPersonalRequest = (ICenmanPersonalInsertRequest)request;
		// Runs before a connection is taken, so a request missing mandatory fields fails without
		// touching the database.
		iCenmanPersonalRequest.validateMandatoryFields();
		
		ResourceBundle descriptions = null;
		// The bundle is picked from the request's language and country codes and supplies the
		// localized texts of the business-rule errors thrown below.
		descriptions = ResourceBundle.getBundle
			("com.cydenex.ocen.util.bundle.CenManResourceBundle",
			new Locale(request.getLanguage().getLanguageCode(),
				request.getCountry().getCountryCode()));
		
		CenmanPersonal pCenmanPersonal = null;
		CenmanPersNodo pCenmanPersNodo = null;
		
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
		Long loIdPersonal = null;
		Long loIdSecuencialElementos = null;
		Long loIdTipoTbjo = null;
		String strZona = null;
		Boolean boFlgSoldador = null;
		Boolean booFlgAdministrador = null;
		Boolean booFlgPDA = null; 
		Boolean booFlg25K = null;
		Boolean booFlgModOt = null;

		ICenmanPersonalInsertRequest.CenmanPersonal cenmanPersonal = null;
		ICenmanPersonalInsertRequest.CenmanPersonalNodos cenmanPersonalNodos = null;
		ICenmanPersonalInsertRequest.CenmanPersonalNodos.Nodo  nodo= null;
		
		// Acquired outside the try, so if getConnection itself fails there is no connection for
		// finally to release.
		conn = Pool.getInstance().getConnection(DB_PROFILE,getClass().getName());
	
		try {
			// With autocommit off, the personal row and all its node rows form one unit: they are
			// kept together at commit or discarded together.
			conn.setAutoCommit(false);
						
			cenmanPersonal = iCenmanPersonalRequest.getCenmanPersonal();//Recogemos el bloque donde vienen la mayoria de campos
			strNombre = cenmanPersonal.getNombre();
			strCodPersonal = cenmanPersonal.getCodPersonal();
			strCodEquipTbjo = cenmanPersonal.getCodEquipTbjo();
			strCodCategoria = cenmanPersonal.getCodCategoria();
			strCodEstado = cenmanPersonal.getCodEstado(); 
			strObservaciones = cenmanPersonal.getObservaciones();
			loCodContratista = cenmanPersonal.getCodContratista();
			strCodAmbPers = cenmanPersonal.getCodAmbPers();
			strCodServicio = cenmanPersonal.getCodServicio();
			strDni = cenmanPersonal.getDni();
			loIdTipoTbjo = cenmanPersonal.getIdTipoTbjo();
			strZona = cenmanPersonal.getZona();
			boFlgSoldador = cenmanPersonal.getFlgSoldador();
			booFlgAdministrador = cenmanPersonal.getFlgAdministrador();
			booFlgPDA = cenmanPersonal.getFlgPda();
			booFlg25K =  cenmanPersonal.getFlgGestDoc25k();
			booFlgModOt =  cenmanPersonal.getFlgModOt();
			
			
			pCenmanPersonal = new CenmanPersonal();
			// Called before any field is set; after insert, getIdPersonal supplies the id used as
			// the node foreign key and returned in the result.
			pCenmanPersonal.newId(conn);

			pCenmanPersonal.setCreateDate(new java.sql.Date
					(new java.util.Date().getTime())); 
			pCenmanPersonal.setUpdateDate(new java.sql.Date
					(new java.util.Date().getTime()));
			// The audit columns record the requesting user's id as text and this class's name as
			// the program.
			pCenmanPersonal.setUpdateUser(
				String.valueOf(request.getUser().getId()));
			pCenmanPersonal.setUpdateProgram(this.getClass().getName());
		
			// Each nullable field follows the same rule: a null from the request calls the
			// matching setNull method rather than passing null to the setter, otherwise the value
			// is copied unchanged.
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
			if(null == loIdTipoTbjo) {
				pCenmanPersonal.setNullIdTipoTbjo();
			}  else {
				pCenmanPersonal.setIdTipoTbjo(loIdTipoTbjo);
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
			if(null == booFlgPDA){
				pCenmanPersonal.setNullFlgPda();
			} else {
				pCenmanPersonal.setFlgPda(booFlgPDA);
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
			/* Cargamos criterios de busqueda para comprobar que ningun codpersonal
			 se repita          */
			String query="COD_PERSONAL='"+String.valueOf(strCodPersonal).replace("'", "''")+"'";
			// The criteria doubles single quotes so a code such as O'NEIL becomes 'O''NEIL' in the
			// SQL literal; a null code passes through String.valueOf as the text null. Any count
			// above zero means the code is already taken.
			long loEncontrado=pCenmanPersonal.countByCriteria(conn,query);
			
			if(loEncontrado>0){
				// Thrown before insert, so nothing is written; BusinessRuleException is not an
				// SQLException, so it skips the catch and goes straight to finally.
				throw new BusinessRuleException(descriptions.getString("ErrorCodePersonnelExists"),-100);
			}
			
			pCenmanPersonal.insert(conn);
			// Built with new Long, this id is never null, so every node below takes the
			// setIdPersonal branch.
			loIdPersonal = new Long(pCenmanPersonal.getIdPersonal());
			
		/*Recoger nodos*/
			
			int nElementSize;
			cenmanPersonalNodos = iCenmanPersonalRequest.getCenmanPersonalNodos();
	
			// With zero nodes the loop does nothing and the personal record is committed on its
			// own.
			nElementSize = cenmanPersonalNodos.getNodoCount();
			
			for(int nCount = 0; nCount < nElementSize; nCount++){
				
				nodo = cenmanPersonalNodos.getNodo(nCount);
				loIdSecuencialElementos = nodo.getIdSecuencialElementos();
				
				pCenmanPersNodo = new CenmanPersNodo();
				// Each node row gets its own id plus the same audit values as the personal record.
				pCenmanPersNodo.newId(conn);
				
				pCenmanPersNodo.setCreateDate(new java.sql.Date
						(new java.util.Date().getTime())); 
				pCenmanPersNodo.setUpdateDate(new java.sql.Date
						(new java.util.Date().getTime()));
				pCenmanPersNodo.setUpdateUser(String.valueOf(request.getUser().getId()));
				pCenmanPersNodo.setUpdateProgram(this.getClass().getName());
				
				/* Cargamos criterios de busqueda para comprobar no se repita 
				 * la id funcional asociada al mismo personal          */
				query="ID_PERSONAL='"+loIdPersonal+"'"+" AND ID_SECUENCIAL_ELEMENTOS='"+loIdSecuencialElementos.longValue()+"'";
				// The count runs on the same connection inside the open transaction, so rows
				// inserted by earlier passes are seen: a request listing element 7 twice inserts
				// the first and fails on the second. A node without an element id throws
				// NullPointerException while the query is built.
				loEncontrado=CenmanPersNodo.countByCriteria(conn, query);
				
				if(loEncontrado>0){
					// The personal row and any node rows already inserted are uncommitted, and the
					// rollback in finally discards them.
					throw new BusinessRuleException(descriptions.getString("ErrorPersonnelFuncionalCode"),-100L);
				}
				
				if(null == loIdPersonal) {
					pCenmanPersNodo.setNullIdPersonal();
				}  else {
					pCenmanPersNodo.setIdPersonal(loIdPersonal);
				}
				
				pCenmanPersNodo.setIdSecuencialElementos(loIdSecuencialElementos);
				
				pCenmanPersNodo.insert(conn);
			}
		
	
			// Only the personal id is returned; node row ids are not reported.
			rCenmanPersonal = new ICenmanPersonalResult.CenmanPersonal();
			rCenmanPersonal.setIdPersonal(new Long(pCenmanPersonal.getIdPersonal()));
			iCenmanPersonalResult.setCenmanPersonal(rCenmanPersonal);
				
			// Last step of the try, reached only when every count and insert has succeeded.
			conn.commit();
		} catch (SQLException sqle)	{
			// SQL failures are logged, rolled back and rethrown unchanged to the caller.
			Log.getInstance().error(sqle.toString());
			conn.rollback();
			throw sqle;
		} finally {
			conn.rollback();
			// Runs on every path, success or exception, so the connection always goes back to the
			// pool.
			Pool.getInstance().freeConnection(DB_PROFILE,getClass().getName(),conn);
		}

		return iCenmanPersonalResult;
	}

}
