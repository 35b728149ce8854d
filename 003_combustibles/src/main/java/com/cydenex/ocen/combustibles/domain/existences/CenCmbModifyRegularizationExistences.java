/*
 * Creates ("N") or modifies ("M") one existence regularization: a header row, one detail row per
 * element and one quality row per parameter, all written on a single connection with auto-commit
 * off so that they commit together or roll back together. Unless the request carries
 * updateExistences, stock existences are recalculated first. In modify mode the old elements'
 * differences are applied before the new elements' differences. Valuations reach SAP through
 * sendEconomicDataToSAP on the same connection. In modify mode a reversing movement for the stored
 * valuation goes first, then a movement for the new valuation. execute fills the language, country
 * and user fields that updateRecalculateExistences reads, so execute must run before that method.
 */
package com.cydenex.ocen.combustibles.domain.existences;

import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbInsertDataSAP;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSAPRegExist_Consump;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbCalidadExistencias;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistRegDet;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistRegularizaciones;
import com.cydenex.ocen.combustibles.servlets.existences.ICenCmbUpdateExistencesExtendedRequest;
import com.cydenex.ocen.combustibles.servlets.existences.IModifyRegularizationExistencesRequest;
import com.cydenex.ocen.combustibles.servlets.existences.ModifyRegularizationExistencesRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Service used to modify one existence regularization. 
 * Puede que tenga que recalcular las existencias en un proceso de modificación.
 */
public  class CenCmbModifyRegularizationExistences implements Service {

	/**
	 * Set by execute and read by updateRecalculateExistences to build CenCmbUpdateExistences and
	 * to pass the user; until execute runs they keep these initial values.
	 */
	String languageCode = "";
	String countryCode = "";
	long user = 0;

	/**
	 * Modify regularization existences method.
	 * @param request Request - Input systems request
	 * @return Result - result of requesting process
	 * @throws BusinessRuleException - in case of business error
	 * @throws Exception - in case of unexpected error
	 */
	public Result execute(Request request) 
		throws BusinessRuleException, Exception, InvalidResult, InvalidRequest {

		Result rs = new ResultDOMImpl();
		final Log log = Log.getInstance();
		log.trace("INIT modifyRegularizationExistences");
		Language language = request.getLanguage();
		Country country = request.getCountry();
		Method method = request.getMethod();
		String methodName = null;
		this.languageCode = language.getLanguageCode();
		this.countryCode = country.getCountryCode();
		this.user = request.getUser().getId();
		// The error bundle uses a locale built from the request's language and country, so
		// business error messages come back in the caller's language.
		ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", 
									new Locale(request.getLanguage().getLanguageCode(), 
									request.getCountry().getCountryCode()));
		methodName = method.getMethodName();
		// Negative existences are not allowed from this entry point, because false is always
		// passed for permitirExisNeg.
		rs = modifyRegularizationExistences(request, errorBundle, log, false);
		log.trace("END modifyRegularizationExistences");
		rs.setMethod(method);
		return rs;

	}
	
	/**
	 * Runs the whole create or modify on its own pooled connection and returns an empty
	 * ResultDOMImpl on success. The request must be a
	 * ModifyRegularizationExistencesRequestDOMImpl, since it is cast without a check. Any
	 * exception rolls back every write made here, including the existence updates and the SAP
	 * movements.
	 */
	public Result modifyRegularizationExistences (Request request, ResourceBundle errorBundle, Log log, boolean permitirExisNeg) 
	throws InvalidResult, InvalidRequest, BusinessRuleException, SQLException, Exception {

		// A single date is taken once and reused, so the header, details and quality rows all get
		// the same regularization and update date.
		final Date today = new Date(System.currentTimeMillis());
		String strNewOrModify = "";
		String strValue;
		Pool dbPool = null;
		Connection conn = null;

		long user = request.getUser().getId();
		Result rs = new ResultDOMImpl();
		ModifyRegularizationExistencesRequestDOMImpl rq = 
				(ModifyRegularizationExistencesRequestDOMImpl) request;
		// Mandatory fields are checked before a connection is taken, so an invalid request never
		// touches the database.
		rq.validateMandatoryFields();

		try {

			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			// With auto-commit off, nothing written below is visible until the commit at the end.
			// This includes the recalculated existences and the SAP rows, because they share this
			// connection.
			conn.setAutoCommit(false);
			// Per-user parameter; only when it is "S" and the request also flags the
			// regularization as coming from an entry origin is the new header marked as such.
			String mejAnularRegulCalOrigen = CenCmbParamFuncComb.getParamStringByUser (conn, request.getUser().getId(), "MEJ_ANULAR_REGUL_CALIDAD_ORIGEN", errorBundle);

			strNewOrModify = rq.getModo();

			// Recalculation runs only when the request leaves updateExistences empty; any value,
			// whatever it is, skips it.
			if (rq.getUpdateExistences() == null) {
				
				// Recalcular existencias si no viene informado el parametro updateExistences;
				// si quedan negativas se rechaza la operación.
				double existences = updateRecalculateExistences(conn, rq, errorBundle, log, strNewOrModify, permitirExisNeg);
				if (existences < 0) 
					throw new BusinessRuleException(CenCmbError.getString(errorBundle,"existNegative"), 1L);
				
			}

			// In "N" mode this object gets a fresh id; in "M" mode it is replaced by the stored
			// row read by the request's id.
			CencmbExistRegularizaciones cencmbExistRegularizaciones = new CencmbExistRegularizaciones();

			//Insertar o actualizar
			if (strNewOrModify.equals("N")) 
				//Obtener nuevo identificador de regularización
				cencmbExistRegularizaciones.newId(conn);

			if (strNewOrModify.equals("M"))  {
				cencmbExistRegularizaciones = 
					CencmbExistRegularizaciones.read(conn,rq.getNExistRegulCal());
				// The amount sent is ant minus fin, the opposite sign of the movement sent after
				// saving. For example, a stored ant of 100 and fin of 80 sends +20, cancelling the
				// -20 sent originally.
				if (cencmbExistRegularizaciones != null) {
					// Revertir en SAP la valoración anterior de la regularización modificada.
					sendEconomicDataToSAP(conn, rq, rq.getNExistRegulCal(), cencmbExistRegularizaciones.getValExistAnt() - cencmbExistRegularizaciones.getValExistFin(),
						                  cencmbExistRegularizaciones.getFecAplicacion(), errorBundle);
				}
			}

			//En cualquiera de los casos
			cencmbExistRegularizaciones.setNUsuario(user);
			// FecRegul is the server date of this call, while FecAplicacion comes from the
			// regularization date in the request.
			cencmbExistRegularizaciones.setFecRegul(today);
			cencmbExistRegularizaciones.setCodAlmacen(rq.getCodAlmacen());
			cencmbExistRegularizaciones.setCodTipoCombustible(rq.getCodTipoCombustible());
			cencmbExistRegularizaciones.setFecAplicacion(new Date(rq.getFechaRegularizacion().getTime()));
			cencmbExistRegularizaciones.setCodTipoAuditoria(rq.getCodTipoRegul());
			strValue = rq.getMotivoModif();
			// Cuts the reason to at most 299 characters; a 350-character reason keeps only its
			// first 299.
			if (strValue.length() > 299) strValue = strValue.substring(0, 299);
			cencmbExistRegularizaciones.setMotivoModif(strValue);
			strValue = rq.getNomAuditor();
			// Same cut for the auditor name, to at most 29 characters.
			if (strValue.length() > 29) strValue = strValue.substring(0, 29);
			cencmbExistRegularizaciones.setNomAuditor(strValue);
			cencmbExistRegularizaciones.setNUsuarioRegul(user);
			// Each optional value is written as an explicit null when absent, so in modify mode a
			// missing value clears what was stored.
			if (rq.getCodSubtipoCombustible() == null)
				cencmbExistRegularizaciones.setNullCodSubtipoCombustible();
			else
				cencmbExistRegularizaciones.setCodSubtipoCombustible(rq.getCodSubtipoCombustible());
			if (rq.getNCombustible() == null)
				cencmbExistRegularizaciones.setNullNCombustible();
			else
				cencmbExistRegularizaciones.setNCombustible(rq.getNCombustible());
			if (rq.getValExistAntTot() == null)
				cencmbExistRegularizaciones.setNullValExistAnt();
			else
				cencmbExistRegularizaciones.setValExistAnt(rq.getValExistAntTot());
			if (rq.getValExistFinTot() == null)
				cencmbExistRegularizaciones.setNullValExistFin();
			else
				cencmbExistRegularizaciones.setValExistFin(rq.getValExistFinTot());
			if (rq.getExistAntTot() == null)
				cencmbExistRegularizaciones.setNullExistAntTot();
			else
				cencmbExistRegularizaciones.setExistAntTot(rq.getExistAntTot());
			if (rq.getExistFinalesTot() == null)
				cencmbExistRegularizaciones.setNullExistFinalesTot();
			else
				cencmbExistRegularizaciones.setExistFinalesTot(rq.getExistFinalesTot());
			if (rq.getCodUnidad() == null) {
				cencmbExistRegularizaciones.setNullCodUnidad();
			} else {
				cencmbExistRegularizaciones.setCodUnidad(rq.getCodUnidad());
			}
			if (rq.getCodTermEn() == null) {
				cencmbExistRegularizaciones.setNullCodTermEn();
			} else {
				cencmbExistRegularizaciones.setCodTermEn(rq.getCodTermEn());
			}
			cencmbExistRegularizaciones.setNUsuario(user);
			cencmbExistRegularizaciones.setFecHorActExtended(today);

			try {
				if (strNewOrModify.equals("N")) {
					// The entry-origin mark is only ever set on insert; an update leaves it as
					// read.
					if ("S".equals(mejAnularRegulCalOrigen) && "S".equals(rq.getIsRegulEntOrigen())) {
						cencmbExistRegularizaciones.setRegulCalEntOrigen(true);
					}
					cencmbExistRegularizaciones.insert(conn);
				}
				if (strNewOrModify.equals("M")) {
					// The lock value sent by the client goes onto the row before update, so the
					// row's own update can detect a change made by another process since it was
					// read.
					cencmbExistRegularizaciones.setOptimistLock(rq.getOptimistLock());
					cencmbExistRegularizaciones.update(conn);
				}
			} catch (SQLException e) {
				e.printStackTrace();
				log.error("CAPTURADO: " + e.toString() + CenCmbError.getString(errorBundle,"ErrorInsertModifyRegister"));
				throw new BusinessRuleException (CenCmbError.getString(errorBundle,"ErrorInsertModifyRegister"), 1L);
			}

			//Escribir primero el padre, y luego los hijos.
			//El identificador es el valor ya creado antes.
			long idRegularizacion = cencmbExistRegularizaciones.getNExistRegulCal();

			// The new valuation is fin minus ant, taken from the totals just copied from the
			// request; for example ant 100 and fin 80 sends -20.
			sendEconomicDataToSAP(conn, rq, idRegularizacion, cencmbExistRegularizaciones.getValExistFin() - cencmbExistRegularizaciones.getValExistAnt(),
						          cencmbExistRegularizaciones.getFecAplicacion(), errorBundle);

			IModifyRegularizationExistencesRequest.ElementosList elementosList = rq.getElementosList();
			int elementosListCount = elementosList.getElementoCount();
			CencmbExistRegDet cencmbExistRegDet = null;

			for (int i = 0; i < elementosListCount; i++) {

				IModifyRegularizationExistencesRequest.ElementosList.Elemento elemento = elementosList.getElemento(i);

				// New mode creates each detail with a fresh id; modify mode reads the existing
				// detail by the element's NExistRegulCant.
				if (strNewOrModify.equals("N")) {
					cencmbExistRegDet = new CencmbExistRegDet();
					cencmbExistRegDet.newId(conn);
				}
				if (strNewOrModify.equals("M"))
					cencmbExistRegDet = 
						CencmbExistRegDet.read(conn,elemento.getNExistRegulCant());

				// Each detail points to the header saved above, which is why the header is written
				// first.
				cencmbExistRegDet.setNExistRegulCal(idRegularizacion);
				cencmbExistRegDet.setNUsuario(user);
				cencmbExistRegDet.setCodElemAlmac(elemento.getCodElemAlmac());
				cencmbExistRegDet.setExistAnt(elemento.getExistAnt());
				cencmbExistRegDet.setExistFinales(elemento.getExistFinales());
				if (elemento.getCodUnidad() == null) {
					cencmbExistRegDet.setNullCodUnidad();
				} else {
					cencmbExistRegDet.setCodUnidad(elemento.getCodUnidad());
				}
				if (elemento.getCodTermEn() == null) {
					cencmbExistRegDet.setNullCodTermEn();
				} else {
					cencmbExistRegDet.setCodTermEn(elemento.getCodTermEn());
				}
				cencmbExistRegDet.setNUsuario(user);
				cencmbExistRegDet.setFecHorActExtended(today);

				try {

					if (strNewOrModify.equals("N"))
						cencmbExistRegDet.insert(conn);
					if (strNewOrModify.equals("M")) {
						cencmbExistRegDet.setOptimistLock(elemento.getOptimistLock());
						cencmbExistRegDet.update(conn);
					}
				} catch (SQLException e) {
					e.printStackTrace();
					log.error("CAPTURADO: " + e.toString() + CenCmbError.getString(errorBundle,"ErrorInsertModifyRegister"));
					throw new BusinessRuleException (CenCmbError.getString(errorBundle,"ErrorInsertModifyRegister"), 1L);
				}

			} //FOR ELEMENTOS

			IModifyRegularizationExistencesRequest.ParametrosList parametrosList = rq.getParametrosList();
			int parametrosListCount = parametrosList.getParametroCount();
			CencmbCalidadExistencias cmbCalidadExistencias = null;

			for (int i = 0; i < parametrosListCount; i++) {

				IModifyRegularizationExistencesRequest.ParametrosList.Parametro parametro = parametrosList.getParametro(i);
				if (strNewOrModify.equals("N")) {
					cmbCalidadExistencias = new CencmbCalidadExistencias();
					cmbCalidadExistencias.newId(conn);
					// The humidity factor is only set when creating a quality row; an update keeps
					// the stored one.
					if (parametro.getFactorHumedad()!=null)
						cmbCalidadExistencias.setFactorHumedad(parametro.getFactorHumedad());
				}
				// In modify mode each quality row is read by the parameter's NCalidadResultados
				// and then overwritten with the request values.
				if (strNewOrModify.equals("M"))
					cmbCalidadExistencias = 
						CencmbCalidadExistencias.read(conn,parametro.getNCalidadResultados());
				cmbCalidadExistencias.setNExistRegulCal(idRegularizacion);
				cmbCalidadExistencias.setNUsuario(user);
				cmbCalidadExistencias.setFecHorActExtended(today);
				cmbCalidadExistencias.setCodParametro(parametro.getCodParametro());
				cmbCalidadExistencias.setCodUnidad(parametro.getCodUnidad());
				if (parametro.getResultado()==null)
					cmbCalidadExistencias.setNullResultado();
				else
					cmbCalidadExistencias.setResultado(parametro.getResultado());
				cmbCalidadExistencias.setNUsuario(user);
				cmbCalidadExistencias.setFecHorActExtended(today);

				try {
					if (strNewOrModify.equals("N"))
						cmbCalidadExistencias.insert(conn);
					if (strNewOrModify.equals("M")) {
						cmbCalidadExistencias.setOptimistLock(parametro.getOptimistLock());
						cmbCalidadExistencias.update(conn);
					}
				} catch (SQLException e) {
					e.printStackTrace();
					log.error("CAPTURADO: " + e.toString() + CenCmbError.getString(errorBundle,"ErrorInsertModifyRegister"));
					throw new BusinessRuleException (CenCmbError.getString(errorBundle,"ErrorInsertModifyRegister"), 1L);
				}

			}

			// The single commit for the header, details, quality rows, existences and SAP
			// movements.
			conn.commit();

		} catch (Exception e) {

			final String errorToLog = e.toString();
			log.error(errorToLog);
			e.printStackTrace();
			try {
				conn.rollback();

			} catch (Exception e1) {

				e1.printStackTrace();

			}
			throw e;

		} finally {

			// Runs on success and on failure, so the connection always goes back to the pool under
			// the same name it was taken with.
			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);

			conn = null;
		}

		return rs;
	}
	
	/**
	 * Feeds existence differences into CenCmbUpdateExistences in two passes on the caller's
	 * connection. In "M" mode each old element's difference (fin minus ant) is passed as
	 * DValorResta with recalculation off. Then every new element's difference is passed as
	 * DValorSuma, or as DValorResta in "D" mode, with recalculation on. For example, an old
	 * element 100 to 90 passes -10 as the resta value, and the same element now 100 to 85 passes
	 * -15 as the suma value.
	 */
	private double updateRecalculateExistences(
		Connection conn, 
		ModifyRegularizationExistencesRequestDOMImpl rq, 
		ResourceBundle errorBundle, 
		Log log, 
		String modo, 
		boolean permitirExisNeg) 
		throws BusinessRuleException, SQLException, Exception 
	{

		IModifyRegularizationExistencesRequest.ElementosList.Elemento elemento;
		ICenCmbUpdateExistencesExtendedRequest.UpdateRegulExistences nExistences;
		ICenCmbUpdateExistencesExtendedRequest.UpdateRegulExistences nExistencesSuma;
		IModifyRegularizationExistencesRequest.ElementosOldList.ElementoOld elementoOld;
		IModifyRegularizationExistencesRequest.ElementosOldList elementosOldList = null;

		IModifyRegularizationExistencesRequest.ElementosList elementosList = rq.getElementosList();
		int elementosListCount = elementosList.getElementoCount();
		int elementosOldListCount = 0;
		// The old elements list is only read in "M" mode; in any other mode its count stays 0 and
		// the first pass is skipped.
		if (modo.equals("M")) {
			elementosOldList = rq.getElementosOldList();
			elementosOldListCount = elementosOldList.getElementoOldCount();
		}

		CenCmbUpdateExistences cenCmbExistences = 
					new CenCmbUpdateExistences(this.languageCode, this.countryCode);
		// Recalculation stays off for the old-element pass and is switched on only before the new
		// elements are applied.
		cenCmbExistences.setRecalculate(false);
		double douExistences = 0;
		// Both the from and to dates of every update are this single regularization date.
		Date dateRegul = new Date(rq.getFechaRegularizacion().getTime());
		//Actualiza existencias "negativas" -> positivas.
		Double cantidad;
		if (modo.equals("M")) {
			for (int i = 0; i < elementosOldListCount; i++) {
				elementoOld =
					elementosOldList.getElementoOld(i);
				nExistences = new ICenCmbUpdateExistencesExtendedRequest.UpdateRegulExistences();
				nExistences.setNCodAlmacen(rq.getCodAlmacen());
				nExistences.setNCodElemAlmacen(
					elementoOld.getCodElemAlmac());
				nExistences.setFFechaDesde(dateRegul);
				nExistences.setFFechaHasta(dateRegul);
				// The difference is final minus previous existences; for example, ExistFinales 85
				// and ExistAnt 100 give -15, then pass through ComparatorDouble.round with 6.
				cantidad =
					new Double(
						ComparatorDouble.round(
							elementoOld.getExistFinales().doubleValue()
								- elementoOld.getExistAnt().doubleValue(),
							6));
				nExistences.setDValorResta(cantidad);
				nExistences.setLTipoRegul(new Long(2));
				nExistences.setNCodUnidad(elementoOld.getCodUnidad());
				nExistences.setSCodTermEn(
						elementoOld.getCodTermEn());
				cenCmbExistences
					.updateRegulExistences(nExistences, conn, log, this.user, permitirExisNeg);
			}
		}
		//		Actualiza existencias "positivas" -> "negativas" (si procede)
		//		o "positivas" + diferencia.
		cenCmbExistences.setRecalculate(true);

		for (int i = 0; i < elementosListCount; i++) {
			elemento = elementosList.getElemento(i);
			nExistencesSuma = new ICenCmbUpdateExistencesExtendedRequest.UpdateRegulExistences();
			nExistencesSuma.setNCodAlmacen(rq.getCodAlmacen());
			nExistencesSuma.setNCodElemAlmacen(
										elemento.getCodElemAlmac());
			nExistencesSuma.setFFechaDesde(dateRegul);
			nExistencesSuma.setFFechaHasta(dateRegul);
			cantidad =
				new Double(
					ComparatorDouble.round(
						elemento.getExistFinales().doubleValue()
							- elemento.getExistAnt().doubleValue(),
						6));
			// Only "D" mode sends the new elements' difference as a resta value; "N" and "M" send
			// it as a suma value.
			if (modo.equals("D")) {
				nExistencesSuma.setDValorResta(cantidad);
			} else {
				nExistencesSuma.setDValorSuma(cantidad);
			}
			nExistencesSuma.setLTipoRegul(new Long(2));
			nExistencesSuma.setNCodUnidad(elemento.getCodUnidad());
			nExistencesSuma.setSCodTermEn(elemento.getCodTermEn());
			cenCmbExistences.updateRegulExistences(
				nExistencesSuma,
				conn, log, this.user, permitirExisNeg);
			if (douExistences < 0) break;
		}
		return douExistences;
	}
	
	/**
	 * Builds header data from the request, the connection and the error bundle. It then looks up
	 * the global SAP movement code and asks for a SAP key for that code, the regularization id and
	 * the accounting date. It writes a movement with the given valuation only when a key comes
	 * back. The same connection is used, so the caller's commit or rollback covers the movement
	 * too.
	 */
	public static void sendEconomicDataToSAP(Connection conn, Request rq, long lNRegExit, double dbValuation, 
		                                     Date dtMesContab, ResourceBundle errorBundle) throws BusinessRuleException, Exception
    {
		Long lgKeyToSAP = null;
		String strCode = null;
		final Long lgNRegExit = new Long(lNRegExit);

		CenRqHeaderData rqHeader = new CenRqHeaderData();
		rqHeader.setCountry(rq.getCountry());
		rqHeader.setLanguage(rq.getLanguage());
		rqHeader.setProfile(rq.getProfile());
		rqHeader.setUser(rq.getUser());
		rqHeader.setErrBundle(errorBundle);
		rqHeader.setConn(conn);

		// The movement type code comes from a global constant, not from the request.
		strCode = CenCmbShared.getGlobalCteString(conn, "CMB_envio_SAP_tipo_REG_EXIST", errorBundle);

		// Obtener KEY SAP.
        lgKeyToSAP = CenCmbInsertDataSAP.getKeyForMovementSAP(strCode, lgNRegExit, dtMesContab, rqHeader);

		// Crear movimiento en tabla SAP
		if (lgKeyToSAP != null) {
			// When no key is returned, no movement is created and no error is raised.
			CenCmbSAPRegExist_Consump.createMovementSAP(strCode, lgNRegExit, new Double(dbValuation), lgKeyToSAP, dtMesContab, rqHeader);
		}
    }
}
