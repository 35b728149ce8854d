/*
 * Stores one work-order generation request and its maintenance actions in a single transaction,
 * then reports the new request id and the stored action ids. The request header is copied field by
 * field into a CenmanEmPeticionesGen row, which gets a new id and is inserted first. Each action
 * in the request's list is then inserted as a CenmanEmAcMtoPeticiones row carrying that id.
 * Nothing is committed until every row is in, and the pooled connection is always returned.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoPeticiones;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPeticionesGen;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmOtNoAutUpdateResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtNoAutUpdateRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtNoAutUpdateResult;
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

/**
 * Guarda una peticion de generacion de ordenes de trabajo junto con
 * las acciones de mantenimiento asociadas.
 */
public class CenManEmSaveWorkOrderGenerationService extends CenManTraceService {

	/**
	 * Pool profile used both to take and to free the connection, so the two calls must keep the
	 * same value.
	 */
	private static final String DB_PROFILE="dbcenman";

	/**
	 * Casts the request and checks its mandatory fields before any connection is taken, so a
	 * malformed request fails without touching the database.
	 */
	@Override
	public Result executeMaintenanceBusiness(
		Request request)
		throws BusinessRuleException, SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException,
		MissingMandatoryFieldException, InvalidValueFormatException, DeviceException {

		Connection conn = null;
		ICenManEmOtNoAutUpdateResult.GenGlobal rGenGlobal = null;
		ICenManEmOtNoAutUpdateResult.GenGlobal.AcMtos rAcMtos = null;
		ICenManEmOtNoAutUpdateRequest insertRequest = null;
		CenManEmOtNoAutUpdateResultDOMImpl result = new CenManEmOtNoAutUpdateResultDOMImpl();
		insertRequest = (ICenManEmOtNoAutUpdateRequest)request;
		insertRequest.validateMandatoryFields();

		CenmanEmPeticionesGen pCenmanEmPeticionesGen = null;
		CenmanEmAcMtoPeticiones pCenmanEmAcMtoPeticiones = null;
		Long loIdPeticion = null;
		String strCodFisico = null;
		String strCodFuncional = null;
		Long loNumTarea = null;
		Boolean boFlgDependient = null;
		String strCodAgrupacion = null;
		String strCodGrupoTec = null;
		String strDesCondicG = null;
		String strCodAccionMto = null;
		String strCodGrupoRel = null;
		java.sql.Date dateFecProxGenD = null;
		java.sql.Date dateFecProxGenH = null;
		Long loIdAccionMto = null;

		ICenManEmOtNoAutUpdateRequest.GenGlobal genGlobal = null;
		ICenManEmOtNoAutUpdateRequest.GenGlobal.AcMtos acMtos = null;
		ICenManEmOtNoAutUpdateRequest.GenGlobal.AcMtos.AccionMtoList accion_mto_list = null;
		ResourceBundle resourceBundle = null;

		// Locale is built from the request's language and country codes; for example "es" and "ES"
		// give es_ES.
		resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));

		// The connection is taken outside the try, so if this call fails neither the rollback nor
		// the freeConnection in the finally block runs.
		conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());

		try{
        	// evita la auto validacion
        	conn.setAutoCommit(false);

    		genGlobal = insertRequest.getGenGlobal();
            pCenmanEmPeticionesGen = new CenmanEmPeticionesGen();

            request.getUser().getId();

            strCodFisico = genGlobal.getCodFisico();
            loNumTarea = genGlobal.getNumTarea();
            strCodFuncional = genGlobal.getCodFuncional();
            boFlgDependient = genGlobal.getFlgDependient();
            strCodAgrupacion = genGlobal.getCodAgrupacion();
            strCodGrupoTec = genGlobal.getCodGrupoTec();
            strDesCondicG = genGlobal.getDesCondicG();
            strCodAccionMto = genGlobal.getCodAccionMto();
            strCodGrupoRel = genGlobal.getCodGrupoRel();
            // Both dates are rebuilt as java.sql.Date from their epoch milliseconds so the
            // persistence object can store them.
            dateFecProxGenD = new java.sql.Date(genGlobal.getFecProxGenD().getTime());
            dateFecProxGenH = new java.sql.Date(genGlobal.getFecProxGenH().getTime());

            // Null inputs go through the explicit setNull methods instead of being passed to the
            // plain setters; the same pattern repeats for each nullable field below.
            if ( null== strCodFisico ) {
            	pCenmanEmPeticionesGen.setNullCodFisico();
            } else {
            	pCenmanEmPeticionesGen.setCodFisico(strCodFisico);
            }

            if ( null == strCodFuncional ) {
            	pCenmanEmPeticionesGen.setNullCodFuncional();
            } else {
            	pCenmanEmPeticionesGen.setCodFuncional(strCodFuncional);
            }

            if ( null == loNumTarea ) {
            	pCenmanEmPeticionesGen.setNullNumTarea();
            } else {
            	pCenmanEmPeticionesGen.setNumTarea(loNumTarea);
            }

            // Unboxes the Boolean and stores the matching primitive flag.
            if (boFlgDependient) {
            	pCenmanEmPeticionesGen.setFlgDependient(true);
			} else {
            	pCenmanEmPeticionesGen.setFlgDependient(false);
            }

            if ( null == strCodAgrupacion ) {
            	pCenmanEmPeticionesGen.setNullCodAgrupacion();
            } else {
            	pCenmanEmPeticionesGen.setCodAgrupacion(strCodAgrupacion);
            }

            if ( null == strCodGrupoTec ) {
            	pCenmanEmPeticionesGen.setNullCodGrupoTec();
            } else {
            	pCenmanEmPeticionesGen.setCodGrupoTec(strCodGrupoTec);
            }

            if ( null == strDesCondicG ) {
            	pCenmanEmPeticionesGen.setNullDesCondicGen();
            } else {
            	pCenmanEmPeticionesGen.setDesCondicGen(strDesCondicG);
            }

            if ( null == strCodAccionMto ) {
            	pCenmanEmPeticionesGen.setNullCodAccionMto();
            } else {
            	pCenmanEmPeticionesGen.setCodAccionMto(strCodAccionMto);
            }

            if ( null == strCodGrupoRel ) {
            	pCenmanEmPeticionesGen.setNullCodGrupoRel();
            } else {
            	pCenmanEmPeticionesGen.setCodGrupoRel(strCodGrupoRel);
            }

            if ( null == dateFecProxGenD ) {
            	pCenmanEmPeticionesGen.setNullFecProxGenD();
            } else {
            	pCenmanEmPeticionesGen.setFecProxGenD(dateFecProxGenD);
            }

            if ( null == dateFecProxGenH ) {
            	pCenmanEmPeticionesGen.setNullFecProxGenH();
            } else {
            	pCenmanEmPeticionesGen.setFecProxGenH(dateFecProxGenH);
            }

			// obtiene el id de la peticion
			pCenmanEmPeticionesGen.newId(conn);

			// Each audit date calls new java.util.Date() separately, so create, update and
			// registration dates can differ by a few milliseconds.
			pCenmanEmPeticionesGen.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
			pCenmanEmPeticionesGen.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
			pCenmanEmPeticionesGen.setUpdateUser("" + request.getUser().getId());
    		pCenmanEmPeticionesGen.setUpdateProgram(this.getClass().getName());
    		pCenmanEmPeticionesGen.setFecAlta(new java.sql.Date(new java.util.Date().getTime()));

    		pCenmanEmAcMtoPeticiones = new CenmanEmAcMtoPeticiones();
    		rGenGlobal = new ICenManEmOtNoAutUpdateResult.GenGlobal();
    		rAcMtos = new ICenManEmOtNoAutUpdateResult.GenGlobal.AcMtos();

			// The id assigned by newId is read here, so newId must run before this line. It is
			// copied to the child row and to the result before the header insert.
			pCenmanEmAcMtoPeticiones.setIdPeticion(pCenmanEmPeticionesGen.getIdPeticion());
			rGenGlobal.setIdPeticion(pCenmanEmPeticionesGen.getIdPeticion());

			// inserta la peticion
			pCenmanEmPeticionesGen.insert(conn);

			acMtos = genGlobal.getAcMtos();
			// An empty action list inserts only the header and returns an empty AcMtos block.
			int nElementSize = acMtos.getAccionMtoListCount();
			for (int nCount = 0;  nCount < nElementSize; nCount++) {

				// One CenmanEmAcMtoPeticiones object is reused for every row: the request id set
				// before the loop stays fixed and only the action id and audit fields change. With
				// three actions, three rows are inserted and their ids are added to the result in
				// list order.
				accion_mto_list = acMtos.getAccionMtoList(nCount);
				loIdAccionMto = accion_mto_list.getIdAccionMto();

				pCenmanEmAcMtoPeticiones.setIdAccionMto(loIdAccionMto);
				pCenmanEmAcMtoPeticiones.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
				pCenmanEmAcMtoPeticiones.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
				pCenmanEmAcMtoPeticiones.setUpdateUser("" + request.getUser().getId());
				pCenmanEmAcMtoPeticiones.setUpdateProgram(this.getClass().getName());
				// New action rows always start with the treated flag set to false.
				pCenmanEmAcMtoPeticiones.setFlgTratada(false);
				pCenmanEmAcMtoPeticiones.insert(conn);
				rAcMtos.addIdAccionMto(loIdAccionMto);
			}
			rGenGlobal.setAcMtos(rAcMtos);
			result.setGenGlobal(rGenGlobal);

			// Commit comes only after the header and every action row are inserted, so a failure
			// on any row leaves none of them stored.
			conn.commit();
			return result;
		}
		catch(SQLException sqle){
			Log.getInstance().error(sqle.toString());
        	// If this rollback throws, its exception propagates instead of sqle, but the finally
        	// block still runs.
        	conn.rollback();
            throw sqle;
        }
        finally{
        	// This rollback also runs after a successful commit, when there is no pending work
        	// left to discard. The nested finally frees the connection even if the rollback
        	// throws.
        	try {
        		conn.rollback();
        	} finally {
        		Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
        	}
        }
	}
}
