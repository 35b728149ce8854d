/*
 * Applies a functional-data update to one inventory element inside a single transaction on a
 * pooled "dbcenman" connection. The element record is read and its criticality, unavailability and
 * accessibility codes, observations, optimistic-lock value and concept are replaced from the
 * request header. Each code is checked against a view before it is stored. All existing exchange
 * rows for the element are deleted, and one new row is inserted for each equipment entry in the
 * request. The result lists the identifiers of the inserted rows, and any exception before the
 * commit leaves nothing stored.
 */
package com.cydenex.ocen.man.inventory.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvElementos;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvIntercambElem;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvMantenimiento;
import com.cydenex.ocen.man.inventory.servlets.CenManInvFunctionalDataResultDOMImpl;
import com.cydenex.ocen.man.inventory.servlets.ICenManInvFunctionalDataRequest;
import com.cydenex.ocen.man.inventory.servlets.ICenManInvFunctionalDataResult;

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

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManInvFunctionalDataUpdateService extends CenManTraceService {
	private static final String DB_PROFILE = "dbcenman";
	/**
	 * Runs the whole update for one request and returns a result with one equipment entry per
	 * inserted exchange row. Every change is committed together or not at all.
	 */
	@Override
	public Result executeMaintenanceBusiness(Request request) 
		throws
			BusinessRuleException,
			SQLException,
  		 	InvalidRequest,
  		 	InvalidResult,
  		 	GcgcCorruptedRegisterException,
  		 	MissingMandatoryFieldException,
  		 	InvalidValueFormatException,
			GcqsQuerySystemException,
			com.cydenex.ocen.util.genbundle.DeviceException{
		
		Connection conn = null;
		ICenManInvFunctionalDataResult.CenManInvEquipment rCenManInvEquipment = null;
		ICenManInvFunctionalDataRequest UpdateRequest = null;
		ICenManInvFunctionalDataResult result = new CenManInvFunctionalDataResultDOMImpl();

		// The request must implement ICenManInvFunctionalDataRequest, or this cast throws
		// ClassCastException before any connection is taken.
		UpdateRequest = (ICenManInvFunctionalDataRequest)request;

		// Mandatory fields are checked before a pooled connection is acquired, so a request that
		// fails here never holds a connection.
		UpdateRequest.validateMandatoryFields();

		ResourceBundle resourceBundle = null;
		// Error messages thrown below are looked up in this bundle, which is chosen from the
		// request's language and country codes.
		resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
											new Locale(request.getLanguage().getLanguageCode(),
											request.getCountry().getCountryCode()));

		CenmanInvElementos pCenmanInvElementos = null;
		CenmanInvIntercambElem pCenmanInvIntercambElem = null;
		CenmanInvMantenimiento pCenmanInvMantenimiento = null;
		Long loIdSecuencialElem = null;
		Long loOptimistLock = null;
		String strCodCritic = null;
		String strCodIndisp = null;
		String strCodAcces = null;
		String strObserv = null;
		Long loIdSecuencialInventario = null;
		Long loIdConcepto = null;

		Vector vec_CenmanInvIntercambElem = new Vector();
		boolean boo_seguir = false;

		ICenManInvFunctionalDataRequest.Header header = null;
		ICenManInvFunctionalDataRequest.CenManInvEquipmentGlobal cenmanInvEquipmentGlobal = null;
		ICenManInvFunctionalDataRequest.CenManInvEquipmentGlobal.CenManInvEquipment equipment = null;


		conn = Pool.getInstance().getConnection(DB_PROFILE, getClass().getName());
		try {
	  	// With auto-commit off, the deletes, inserts and element update form one unit that is
	  	// stored only by the commit further down.
	  	conn.setAutoCommit(false);

	  	header = UpdateRequest.getHeader();
	  	cenmanInvEquipmentGlobal = UpdateRequest.getCenManInvEquipmentGlobal();

	  	pCenmanInvElementos = new CenmanInvElementos();
	  	pCenmanInvIntercambElem = new CenmanInvIntercambElem();

	  	loIdSecuencialElem = header.getIdSecuencialElementos();
	  	loOptimistLock = header.getOptimistLock();
	  	strCodCritic = header.getCodCriticidad();
	  	strCodIndisp = header.getCodIndisponibil();
	  	strCodAcces = header.getCodAccesibil();
	  	strObserv = header.getObservaciones();
	  	loIdConcepto = header.getIdConcepto();

	  	// A missing element is reported as CantFindEntity by the else branch at the end of the try
	  	// block, and nothing is changed.
	  	pCenmanInvElementos = CenmanInvElementos.read(conn, loIdSecuencialElem);

	  	if (pCenmanInvElementos != null) {
				pCenmanInvElementos.setUpdateDate(new java.sql.Date((new java.util.Date()).getTime()));
				pCenmanInvElementos.setUpdateUser(""+ request.getUser().getId());
				pCenmanInvElementos.setUpdateProgram(getClass().getName());
				//meter los campos comunes
				if(null == loOptimistLock) {
					pCenmanInvElementos.setNullOptimistLock();
				}
				else {
					pCenmanInvElementos.setOptimistLock(loOptimistLock);
				}
				if (null == strCodCritic) {
					pCenmanInvElementos.setNullCodCriticidad();
				}
				else {
					// Each non-null code is passed to CenManVerifications.VerifyViews under its
					// own view name, with the request's user, locale and profile. Only then is it
					// stored; a null code clears the column without any check.
					CenManVerifications.VerifyViews(strCodCritic,
											"CENMAN_INV_BDI_VerifyCriticity",
											request.getUser().getName(),
											request.getLanguage().getLanguageCode(),
											request.getCountry().getCountryCode(),
											request.getUser().getId(),
											request.getProfile().getId(),
											resourceBundle, conn);
					pCenmanInvElementos.setCodCriticidad(strCodCritic);
				}
				if (null == strCodIndisp) {
					pCenmanInvElementos.setNullCodIndisponib();
				}
				else {
					CenManVerifications.VerifyViews(strCodIndisp,
											"CENMAN_INV_BDI_VerifyIndisponib",
											request.getUser().getName(),
											request.getLanguage().getLanguageCode(),
											request.getCountry().getCountryCode(),
											request.getUser().getId(),
											request.getProfile().getId(),
											resourceBundle, conn);
					pCenmanInvElementos.setCodIndisponib(strCodIndisp);
				}
				if (null == strCodAcces) {
					pCenmanInvElementos.setNullCodAccesibil();
				}
				else {
					CenManVerifications.VerifyViews(strCodAcces,
											"CENMAN_INV_BDI_VerifyAccesibility",
											request.getUser().getName(),
											request.getLanguage().getLanguageCode(),
											request.getCountry().getCountryCode(),
											request.getUser().getId(),
											request.getProfile().getId(),
											resourceBundle, conn);
					pCenmanInvElementos.setCodAccesibil(strCodAcces);
				}
				if (null == strObserv) {
					pCenmanInvElementos.setNullObservaciones();
				}
				else {
					pCenmanInvElementos.setObservaciones(strObserv);
				}
				//ACTUALIZAR LOS DATOS DE INVENTARIO
				vec_CenmanInvIntercambElem = CenmanInvIntercambElem.search(conn, "ID_SECUENCIAL_ELEMENTOS=" + loIdSecuencialElem.longValue(),"");

				if (vec_CenmanInvIntercambElem !=null && vec_CenmanInvIntercambElem.size()>0){
					for (int int_cont = 0;int_cont<vec_CenmanInvIntercambElem.size();int_cont++){
						pCenmanInvIntercambElem = (CenmanInvIntercambElem)vec_CenmanInvIntercambElem.elementAt(int_cont);
						pCenmanInvIntercambElem.delete(conn);
					}
				}

		  	// These audit values land on whatever object the variable holds at this point. They
		  	// are set again before each insert below, so the inserted rows get their own values.
		  	pCenmanInvIntercambElem.setCreateDate(new java.sql.Date((new java.util.Date()).getTime()));
		  	//meter los campos comunes
		  	pCenmanInvIntercambElem.setUpdateDate(new java.sql.Date((new java.util.Date()).getTime()));
		  	pCenmanInvIntercambElem.setUpdateUser(""+ request.getUser().getId());
		  	pCenmanInvIntercambElem.setUpdateProgram(getClass().getName());


		  	for (int nCount = 0, nElementSize = cenmanInvEquipmentGlobal.getCenManInvEquipmentCount(); nCount < nElementSize; ++nCount) {
			  	equipment = cenmanInvEquipmentGlobal.getCenManInvEquipment(nCount);
		  		loIdSecuencialInventario = equipment.getIdSecuencialInventario();
			  	pCenmanInvMantenimiento = CenmanInvMantenimiento.read(conn, loIdSecuencialInventario);

			  	if (pCenmanInvMantenimiento != null) {
			  		// One object is reused for every insert, and newId gives it a fresh key each
			  		// time, so each equipment entry produces a separate row.
			  		pCenmanInvIntercambElem.newId(conn);

			  		// Verificar que la actividad de mantenimiento que se quiere insertar no
			  		// existe ya en la tabla CENMAN_INV_INTERCAMB_ELEM para ese elemento
			  		String query = "ID_SECUENCIAL_ELEMENTOS='" + loIdSecuencialElem +
						   	 "' AND ID_SECUENCIAL_INVENTARIO='" + loIdSecuencialInventario + "'";
			  		// The earlier deletes ran in this same transaction, so a match here can only
			  		// be a row inserted earlier in this loop. For equipment list [7, 9, 7], rows
			  		// for 7 and 9 are inserted, then the third count returns 1,
			  		// ErrorMaintActIncludedExits is thrown and everything is rolled back.
			  		long loEncontrado = CenmanInvIntercambElem.countByCriteria(conn, query);

			  		if (loEncontrado > 0) {	//no se puede meter la actividad de mantenimiento variable indicada
			  			throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActIncludedExits"), -100);
					}
			  		else {
				  		if (null == loIdSecuencialElem) {
				  		  pCenmanInvIntercambElem.setNullIdSecuencialElementos();
				  		}
				  		else {
				  		  pCenmanInvIntercambElem.setIdSecuencialElementos(loIdSecuencialElem);
				  		}

				  		if (null == loIdSecuencialInventario) {
				  			pCenmanInvIntercambElem.setNullIdSecuencialInventario();
				  		}
				  		else {
				  			pCenmanInvIntercambElem.setIdSecuencialInventario(loIdSecuencialInventario);
				  		}

				  		pCenmanInvIntercambElem.setCreateDate(new java.sql.Date((new java.util.Date()).getTime()));

				  		//meter los campos comunes

				  		pCenmanInvIntercambElem.setUpdateDate(new java.sql.Date((new java.util.Date()).getTime()));
				  		pCenmanInvIntercambElem.setUpdateUser(""+ request.getUser().getId());
				  		pCenmanInvIntercambElem.setUpdateProgram(getClass().getName());

				  		pCenmanInvIntercambElem.insert(conn);

				  		// Result entries follow request order and carry the key that newId
				  		// assigned to the row just inserted.
				  		rCenManInvEquipment = new ICenManInvFunctionalDataResult.CenManInvEquipment();
				  		rCenManInvEquipment.setIdIntercamb(new Long(pCenmanInvIntercambElem.getIdIntercamb()));
				  		result.addCenManInvEquipment(rCenManInvEquipment);
			  		}
			  	}
			  	else {
			  		// An equipment entry whose inventory id has no maintenance record aborts the
			  		// whole request, including inserts already made.
			  		throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"),-100);
			  	}
		  	}

		  	// The concept is set only after all exchange rows are written, and the element is
		  	// updated last.
		  	if (null == loIdConcepto) {
		  		pCenmanInvElementos.setNullIdConcepto();
		  	}
		  	else {
		  		pCenmanInvElementos.setIdConcepto(loIdConcepto);
		  	}

		  	pCenmanInvElementos.update(conn);
	  	}
	  	else {
	  		throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"),-100);
	  	}

     	conn.commit();

     	return result;
  		}
		catch (SQLException sqle) {
			isf.util.log.Log.getInstance().error (sqle.toString());
			conn.rollback();
			throw sqle;
		}
		finally {
			// After a successful commit this rollback has nothing pending. When a
			// BusinessRuleException or any other non-SQL exception escapes, it is the step that
			// discards the deletes and inserts. The connection is then returned to the pool on
			// every path.
			conn.rollback();
			Pool.getInstance().freeConnection(DB_PROFILE, getClass().getName(), conn);
		}
	}
}
