/*
 * Overwrites the technical group, counter increment, management centre, business unit, cost
 * centre, optimistic lock and nine imputation concepts of one inventory maintenance record, within
 * one transaction. executeMaintenanceBusiness validates and casts the request, reads the record by
 * its sequential inventory id and stamps the update date, user and program. Then, for each field,
 * it either stores the request value or, when that value is null, clears the column through the
 * matching setNull call. After a single update it commits and returns the record's id and
 * optimistic lock.
 */
package com.cydenex.ocen.man.inventory.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvMantenimiento;
import com.cydenex.ocen.man.inventory.servlets.CenManInvAssoGtEquipResultDOMImpl;
import com.cydenex.ocen.man.inventory.servlets.ICenManInvAssoGtEquipRequest;
import com.cydenex.ocen.man.inventory.servlets.ICenManInvAssoGtEquipResult;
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
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenManInvAssoGtEquipService extends CenManTraceService {

	/**
	 * Pool profile for both getConnection and freeConnection; the two must match.
	 */
	private static final String DB_PROFILE = "dbcenman"; //$NON-NLS-1$

	/**
	 * executeMaintenanceBusiness
	 * 
	 * @param request
	 * @return ICenManInvAssoGtEquipResult
	 * @exception isf.servlets.BusinessRuleException
	 * @exception isf.servlets.InvalidRequest
	 * @exception isf.servlets.InvalidResult
	 * @exception isf.persistence.GcgcCorruptedRegisterException
	 * @exception isf.servlets.MissingMandatoryFieldException
	 * @exception isf.servlets.InvalidValueFormatException
     * @exception com.cydenex.ocen.util.genbundle.DeviceException
	 */
    @Override
    public Result executeMaintenanceBusiness(Request request) throws BusinessRuleException, SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException,
                                                          InvalidValueFormatException, DeviceException {
        Connection conn = null;
 		ICenManInvAssoGtEquipResult.CenManInvInventario rCenManInvInventario = null;
		ICenManInvAssoGtEquipRequest insertRequest = null;
		CenManInvAssoGtEquipResultDOMImpl result = new CenManInvAssoGtEquipResultDOMImpl();
		insertRequest = (ICenManInvAssoGtEquipRequest)request;
		// Mandatory fields are checked before any connection is opened, so an invalid request
		// never reaches the database.
		insertRequest.validateMandatoryFields();
		CenmanInvMantenimiento pCenmanInvMantenimiento = null;
		Long loIdFisico = null;
		String strCodGrupoTecnico = null;
		Long loIncContador = null;
		String strCodCentroGestion = null;
		Long loOptimistLock = null;
		String strCodUnidadNegocio = null;
		String strCodCentroCoste = null;
		ICenManInvAssoGtEquipRequest.CenManInvInventario cenManInvInventario = null;
		ResourceBundle resourceBundle = null;
		// The bundle follows the request's language and country and supplies the CantFindEntity
		// message.
		resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
		                                          new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode())); //$NON-NLS-1$
		// Obtained outside the try, so if the pool fails here the finally block, which would free
		// a null connection, is never entered.
		conn = Pool.getInstance().getConnection(DB_PROFILE,getClass().getName());
		try {
		           // Auto-commit is off so the record change becomes visible only at the commit
		           // below.
		           conn.setAutoCommit(false);
		           cenManInvInventario = insertRequest.getCenManInvInventario();
		           loIdFisico = cenManInvInventario.getIdSecuencialInventario();
		           strCodGrupoTecnico = cenManInvInventario.getCodGrupoTecnico();
		           loIncContador = cenManInvInventario.getIncContador();
		           strCodCentroGestion = cenManInvInventario.getCodCentroGestion();
		           loOptimistLock = cenManInvInventario.getOptimistLock();
		           strCodUnidadNegocio = cenManInvInventario.getCodUnidadNegocio();
		           strCodCentroCoste = cenManInvInventario.getCodCentroCoste();
		           	// A null id becomes 0 so the read still gets a number; if no record has id 0,
		           	// the BusinessRuleException below follows.
		           	if(null == loIdFisico) loIdFisico = new Long(0);
		           	pCenmanInvMantenimiento = CenmanInvMantenimiento.read(conn,loIdFisico);
		           	// A missing record gives BusinessRuleException code -100 with localized text;
		           	// the finally block rolls back and frees the connection.
		           	if ( null == pCenmanInvMantenimiento )
		           		throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"), -100L); //$NON-NLS-1$
		           	// Audit columns are overwritten on every call: the current time, the caller's
		           	// numeric user id as text, and this class's name as the program.
		           	pCenmanInvMantenimiento.setUpdateDate(new Date(new java.util.Date().getTime()));
		               	pCenmanInvMantenimiento.setUpdateUser(String.valueOf(request.getUser().getId()));
		               	pCenmanInvMantenimiento.setUpdateProgram(getClass().getName());
		               	// Pattern repeated for every field: a null in the request clears the
		               	// column instead of keeping the old value, so a client must resend each
		               	// value it wants kept. Example: a request without codCentroCoste leaves
		               	// that column null after the update.
		               	if ( null == loIncContador )
		                	pCenmanInvMantenimiento.setNullIncContador();
		               	else
		                	pCenmanInvMantenimiento.setIncContador(loIncContador);
		               	if ( null == strCodGrupoTecnico )
		                	pCenmanInvMantenimiento.setNullCodGrupoTecnico();
		               	else
		                	pCenmanInvMantenimiento.setCodGrupoTecnico(strCodGrupoTecnico);
		               	// A null lock clears the optimistic lock column; otherwise the client's
		               	// version is written.
		               	if ( null == loOptimistLock )
		                	pCenmanInvMantenimiento.setNullOptimistLock();
		               	else
		                	pCenmanInvMantenimiento.setOptimistLock(loOptimistLock);
		               	if ( null == strCodCentroGestion )
		                	pCenmanInvMantenimiento.setNullCodCentroGestion();
		               	else
		                	pCenmanInvMantenimiento.setCodCentroGestion(strCodCentroGestion);            
		               	if ( null == strCodUnidadNegocio )
		                	pCenmanInvMantenimiento.setNullCodUnidadNegocio();
		               	else
		                	pCenmanInvMantenimiento.setCodUnidadNegocio(strCodUnidadNegocio);
		               	if ( null == strCodCentroCoste )
		                	pCenmanInvMantenimiento.setNullCodCentroCoste();
		               	else
		                	pCenmanInvMantenimiento.setCodCentroCoste(strCodCentroCoste);
		               	// Imputacion n maps to Concepto n for n from 1 to 9, with the same
		               	// null-clears rule; the request names differ from the record names.
		               	if ( cenManInvInventario.getImputacion1() != null )
		                	pCenmanInvMantenimiento.setConcepto1(cenManInvInventario.getImputacion1());
	               		else
		                	pCenmanInvMantenimiento.setNullConcepto1();
		               	if ( cenManInvInventario.getImputacion2() != null )
		                	pCenmanInvMantenimiento.setConcepto2(cenManInvInventario.getImputacion2());
	               		else
		                	pCenmanInvMantenimiento.setNullConcepto2();
		               	if ( cenManInvInventario.getImputacion3() != null )
		                	pCenmanInvMantenimiento.setConcepto3(cenManInvInventario.getImputacion3());
	               		else
		                	pCenmanInvMantenimiento.setNullConcepto3();
		               	if ( cenManInvInventario.getImputacion4() != null )
		                	pCenmanInvMantenimiento.setConcepto4(cenManInvInventario.getImputacion4());
	               		else
	                		pCenmanInvMantenimiento.setNullConcepto4();
		               	if ( cenManInvInventario.getImputacion5() != null )
		                	pCenmanInvMantenimiento.setConcepto5(cenManInvInventario.getImputacion5());
	               		else
	                		pCenmanInvMantenimiento.setNullConcepto5();
		               	if ( cenManInvInventario.getImputacion6() != null )
		                	pCenmanInvMantenimiento.setConcepto6(cenManInvInventario.getImputacion6());
	               		else
	                		pCenmanInvMantenimiento.setNullConcepto6();
		               	if ( cenManInvInventario.getImputacion7() != null )
		                	pCenmanInvMantenimiento.setConcepto7(cenManInvInventario.getImputacion7());
	               		else
	                		pCenmanInvMantenimiento.setNullConcepto7();
		               	if ( cenManInvInventario.getImputacion8() != null )
		                	pCenmanInvMantenimiento.setConcepto8(cenManInvInventario.getImputacion8());
	               		else
	                		pCenmanInvMantenimiento.setNullConcepto8();
		               	if ( cenManInvInventario.getImputacion9() != null )
		                	pCenmanInvMantenimiento.setConcepto9(cenManInvInventario.getImputacion9());
	               		else
	                		pCenmanInvMantenimiento.setNullConcepto9();
		           	// One update writes the audit columns and every field set above together.
		           	pCenmanInvMantenimiento.update(conn);             
		           	//Results
		           	loIdFisico = new Long(pCenmanInvMantenimiento.getIdSecuencialInventario());
		           	rCenManInvInventario = new ICenManInvAssoGtEquipResult.CenManInvInventario();
		           	rCenManInvInventario.setIdSecuencialInventario(loIdFisico);
		           	// The lock is read after the update, so the client receives the value the
		           	// record holds now.
		           	rCenManInvInventario.setOptimistLock(new Long(pCenmanInvMantenimiento.getOptimistLock()));
		           	result.setCenManInvInventario(rCenManInvInventario);
		           	// Commit and return; the rollback in the finally block then has nothing left
		           	// to undo.
		           	conn.commit();
		           	return result;
		} catch (SQLException sqle) {
		                // SQL failures are logged, rolled back and rethrown unchanged.
		                Log.getInstance().error(sqle.toString());
		                conn.rollback();
		                throw sqle;
		} finally {
		                // Runs for every exit path, including BusinessRuleException: uncommitted
		                // changes are discarded, and the inner finally frees the connection even
		                // if the rollback throws.
		                try {
		                    conn.rollback();
		                } finally {
		                    Pool.getInstance().freeConnection(DB_PROFILE,getClass().getName(),conn);
		                }
		}
}
}
