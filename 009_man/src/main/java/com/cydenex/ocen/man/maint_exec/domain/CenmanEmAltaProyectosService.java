/*
 * Creates a new project record from an incoming request. It validates the request and rejects a
 * project code that already exists. It then resolves the type, responsible person and functional
 * element by lookups, fills a CenmanRpRevision with fixed budget, level and state values, inserts
 * it and commits. executeBusiness stores an IAltaProyectosResult holding the new code and id on
 * the ExecuteObject, and getResult reads it back, so getResult depends on executeBusiness having
 * stored it first. Each of the four lookups builds its SQL filter by concatenation and passes the
 * request value through escapeSql.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.man.maint_exec.servlets.AltaProyectosResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.IAltaProyectosRequest;
import com.cydenex.ocen.man.maint_exec.servlets.IAltaProyectosResult;
import com.cydenex.ocen.man.mobile.domain.CenManSincronizacionRondasHelper;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpRevision;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;

/**
 * Hooks into CenManStandardService through executeBusiness and getResult; it keeps no per-request
 * fields, and everything travels on the ExecuteObject.
 */
public class CenmanEmAltaProyectosService extends CenManStandardService {
	
	/**
	 * Resource bundle keys: the first two are handed to treatException in the catch blocks, and
	 * the last two look up messages for the business rule exceptions thrown in the body.
	 */
	private static final String _INV_XML_FORMAT = "InvalidXMLFormat";
	private static final String _DATABASE_ERROR = "AccessBBDD";
	private static final String _INV_FUNCT_CODE = "PlanReglCodFunExi";
	private static final String _INV_REV_CODE = "ErrorCodeDocumentExists";


	public CenmanEmAltaProyectosService() {
	}

	protected void executeBusiness(ExecuteObject object)
			throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	private void executeBusinessImpl(ExecuteObject object)
			throws CenBusinessRuleException {
		Log log = Log.getInstance();
		try {
			IAltaProyectosResult result = new AltaProyectosResultDOMImpl();

			IAltaProyectosRequest request =
				(IAltaProyectosRequest) ((IAltaProyectosRequest) object.getRequest());
            IAltaProyectosRequest.DatosProyecto reqDatosProy = request.getDatosProyecto();
			IAltaProyectosResult.DatosProyecto resDatosProy = new IAltaProyectosResult.DatosProyecto();
			// Validation runs before any database access, so a MissingMandatoryFieldException
			// reaches its catch before any query or insert has happened.
			request.validateMandatoryFields();
			CenmanRpRevision pProy = new CenmanRpRevision();
			// Any existing revision with the same code aborts with error -100 before newId is
			// called or any field is set.
			List lstRev = CenmanRpRevision.search(object.getConnection(), 
											"COD_REVISION = '" + escapeSql(reqDatosProy.getCodProyecto()) + "'",
											null);
			if (!lstRev.isEmpty()){
				throw new CenBusinessRuleException(
    				-100,
    				_INV_REV_CODE,
                    String_helper.format(object.getBundle().getString(_INV_REV_CODE),
                                         new Integer(0)));

			}
			// The id is assigned first; getIdRevision reads it back into the result after the
			// insert.
			pProy.newId(object.getConnection());
			pProy.setCodRevision(reqDatosProy.getCodProyecto());
			pProy.setDesRevision(reqDatosProy.getDesCorta());
			pProy.setDesRevisionX(reqDatosProy.getDesLarga());
			// The type description from the request is mapped to a code; an unknown description
			// gives an empty string rather than an error.
			pProy.setTipoRevision(obtenerCodTipoRevision(reqDatosProy.getTipo(),
														 object.getConnection()));
			// Budget codes and the three level values are fixed here and never come from the
			// request.
			pProy.setCodPresupGI(CenManShared.getCodeGlobalBudgetCI());
			pProy.setCodPresupEjecutor(CenManShared.getCodeGlobalBudget());
			pProy.setNivelOt(1);
			pProy.setNivelPresup(1);
			pProy.setNumNiveles(1);
			
			// When no COD_PERSONAL matches, IdResponsable is left unset and creation continues;
			// with several matches the first one is used.
			List lstPers = CenmanPersonal.search(object.getConnection(), 
											"COD_PERSONAL = '" + escapeSql(reqDatosProy.getResponsable()) + "'",
											null);
			if (!lstPers.isEmpty()){
				CenmanPersonal pPers = (CenmanPersonal) lstPers.get(0);
				pProy.setIdResponsable(pPers.getIdPersonal());
			}
					
			List lstElem = CenbdeElementos.search(object.getConnection(), 
											"COD_FUNCIONAL = '" + escapeSql(reqDatosProy.getCodFuncional()) + "'",
											null);
			// Unlike the responsible person, an unknown functional code is fatal and aborts with
			// -100 before the insert.
			if (lstElem.isEmpty()){
				throw new CenBusinessRuleException(
    				-100,
    				_INV_FUNCT_CODE,
                    String_helper.format(object.getBundle().getString(_INV_FUNCT_CODE),
                                         new Integer(0)));

			}
			CenbdeElementos pElem = (CenbdeElementos) lstElem.get(0);
			// The same element id is stored both as the linked element and as the management node.
			pProy.setIdSecuencialElemento(pElem.getIdSecuencialElementos());
			pProy.setIdNodoGestion(pElem.getIdSecuencialElementos());

			// Optional values are copied only when the request carries them; absent ones are not
			// set on the record.
			if (reqDatosProy.existsHrsDuracion()){
				pProy.setHrsPrevistas(reqDatosProy.getHrsDuracion());
			}
			if (reqDatosProy.existsFecPrevInicio()){
				// Request dates are turned into java.sql.Date through their millisecond value.
				pProy.setFecPrevInicioExtended(new Date(reqDatosProy.getFecPrevInicio().getTime()));
			}
			if (reqDatosProy.existsFecPrevFinal()){
				pProy.setFecPrevFinalExtended(new Date(reqDatosProy.getFecPrevFinal().getTime()));
			}
			// Every new project starts in the state returned by getManRevisionStatePrevista,
			// whatever the request says.
			pProy.setCodEstado(CenManShared.getManRevisionStatePrevista());

			if (reqDatosProy.existsCostePrevisto()){
				pProy.setCtePrevisto(reqDatosProy.getCostePrevisto());
			}

			pProy.setFlgActAuto(false);

			// Creation and update dates come from two separate clock reads. The update user is the
			// request user's id as text.
			pProy.setCreateDateExtended(new Date(System.currentTimeMillis()));
			pProy.setUpdateDateExtended(new Date(System.currentTimeMillis()));
			pProy.setUpdateProgram(this.getClass().getName());
			pProy.setUpdateUser(String.valueOf(request.getUser().getId()));
			pProy.insert(object.getConnection());
			resDatosProy.setCodProyecto(pProy.getCodRevision());
			resDatosProy.setIdProyecto(pProy.getIdRevision());
			result.setDatosProyecto(resDatosProy);
			// The commit comes before the result is validated, so an InvalidResult from the next
			// line is reported after the row is already stored.
			object.getConnection().commit();
			result.validateMandatoryFields();
			object.setBusinessObject(result);
		}
		catch (isf.servlets.InvalidRequest e) {
			log.info("Error InvalidRequest:" + e.getMessage());
			CenManSincronizacionRondasHelper.treatException(e, _INV_XML_FORMAT);
		}
		catch (isf.servlets.InvalidResult e) {
			log.info("Error InvalidResult:" + e.getMessage());
			CenManSincronizacionRondasHelper.treatException(e, _INV_XML_FORMAT);
		}
		catch (SQLException e) {
			CenManSincronizacionRondasHelper.treatException(e, _DATABASE_ERROR);
		} catch (InvalidValueFormatException e) {
			log.info("Error InvalidValueFormatException:" + e.getMessage());
			CenManSincronizacionRondasHelper.treatException(e, _INV_XML_FORMAT);
		} catch (MissingMandatoryFieldException e) {
			log.info("Error MissingMandatoryFieldException:" + e.getMessage());
			CenManSincronizacionRondasHelper.treatException(e, _INV_XML_FORMAT);
		}
	}
	
	/**
	 * Finds CenbdtTabla rows whose DES equals the description within IDTAB 'M1I' and returns the
	 * COD of the first one; with no match it returns an empty string.
	 */
	private String obtenerCodTipoRevision(String strDesRev, Connection conn) throws SQLException{
		String strRetorno = "";
        List lstTabla = CenbdtTabla.search(conn, 
                                           "DES = '" + escapeSql(strDesRev) + 
                                           "' AND IDTAB = 'M1I'", 
                                           null);
        if (!lstTabla.isEmpty()){
			strRetorno = ((CenbdtTabla)lstTabla.get(0)).getCod();
		}
		return strRetorno;
	}

	// Doubles single quotes so the value stays inside the SQL string literal
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	protected Result getResult(ExecuteObject object)
			throws CenBusinessRuleException {
		// The cast assumes executeBusiness stored an IAltaProyectosResult on the object.
		return (IAltaProyectosResult) object.getBusinessObject();
	}

}
