package com.cydenex.ocen.combustibles.domain.delivery;

import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.existences.CenCmbUpdateExistences;
import com.cydenex.ocen.combustibles.persistence.common.CencmbHistoricos;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadEntregasOrigen;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadMuestras;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadResultados;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntHistoricoCantidad;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasOrigen;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.delivery.IDeleteDeliveryRequest;
import com.cydenex.ocen.combustibles.servlets.existences.ICenCmbUpdateExistencesExtendedRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.combustibles.util.CenCmbShared;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Service that deletes the deliveries listed in the request, together with their quality data,
 * history and stock effects, inside one transaction.
 */
public class CenCmbDeleteDelivery implements Service {

	/**
	 * Initial capacity for the where-clause buffers. It is only a sizing hint; longer clauses
	 * simply grow.
	 */
	private static final int _INIT_SIZE = 100;

	public Result execute(Request request) throws BusinessRuleException,
			Exception, InvalidResult, InvalidRequest {

		Result rs = new ResultDOMImpl();
		Log log = Log.getInstance();
		log.trace("INIT deleteDelivery");

		/* Para multilenguaje */
		Language language = request.getLanguage();
		Country country = request.getCountry();
		ResourceBundle errorBundle = null;
		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
				new Locale(language.getLanguageCode(), country.getCountryCode()));
		rs = deleteDelivery(request, errorBundle, log);
		log.trace("END deleteDelivery");
		return rs;
	}

	/**
	 * Borra, en una sola transaccion, las entregas indicadas en la peticion.
	 * 
	 * @param request
	 * @param errorBundle
	 * @param log
	 * @return
	 * @throws InvalidResult
	 * @throws InvalidRequest
	 * @throws BusinessRuleException
	 * @throws Exception
	 */
	private ResultDOMImpl deleteDelivery(Request request, ResourceBundle errorBundle, Log log)
			throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {

		log.trace("Entro en deleteDelivery");

		Pool dbPool = null;
		Connection conn = null;
		CencmbEntregas cmbDelivery = null;
		ResultDOMImpl rs = new ResultDOMImpl();

		IDeleteDeliveryRequest rq = (IDeleteDeliveryRequest) request;

		try {
			// Validation errors are rethrown before any connection is taken.
			rq.validateMandatoryFields();
		} catch (MissingMandatoryFieldException e) {
			e.printStackTrace();
			throw e;
		} catch (InvalidValueFormatException e) {
			e.printStackTrace();
			throw e;
		}

		try {
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", getClass().getName());
			// Auto-commit is off so the selected deliveries, the sibling deletions and all stock
			// updates commit together or not at all.
			conn.setAutoCommit(false);

			IDeleteDeliveryRequest.DeliveriesList deliveriesList = rq.getDeliveriesList();

			int intDeliveriesListCount = deliveriesList.getDeliveriesCount();

			// Records which listed deliveries exist before any deletion of this request.
			boolean[] existedAtStart = new boolean[intDeliveriesListCount];
			for (int i = 0; i < intDeliveriesListCount; i++) {
				IDeleteDeliveryRequest.DeliveriesList.Deliveries delivery = deliveriesList.getDeliveries(i);
				existedAtStart[i] = CencmbEntregas.read(conn, delivery.getNEntregas(), delivery.getCodVersion()) != null;
			}

			// An empty list commits nothing and returns an empty result.
			for (int i = 0; i < intDeliveriesListCount; i++) {
				IDeleteDeliveryRequest.DeliveriesList.Deliveries delivery = deliveriesList.getDeliveries(i);

				long nEntregas = delivery.getNEntregas();
				long codVersion = delivery.getCodVersion();

				cmbDelivery = CencmbEntregas.read(conn, nEntregas, codVersion);

				// A listed delivery already removed by an earlier sibling clean-up of this request
				// needs no further work.
				if (cmbDelivery == null && existedAtStart[i]) {
					continue;
				}

				// Siblings are removed before the selected delivery. The check reads the state
				// from the already loaded object.
				deleteAllDeliveries(errorBundle, conn, cmbDelivery, rq);

				// The single-delivery delete never throws, so its false result is turned into a
				// business exception here. That sends control to the rollback below and undoes
				// every delivery of the request, not just this one. If read yields no delivery that
				// was also missing at the start, deleteAllDeliveries does nothing and the single
				// delete fails on the null, so the request ends here too.
				if (!deleteDelivery(conn, rq, cmbDelivery, errorBundle, true)) {
					throw new BusinessRuleException(errorBundle.getString("MassDel_MOTIVO_BOR_DELIVERY"), 1L);
				}
			}

			conn.commit();
			log.trace("Commit");

		} catch (Exception e) {
			// If the connection was never obtained, the rollback fails and is only printed. The
			// original exception is always rethrown.
			e.printStackTrace();
			try {
				log.trace("Rollback");
				conn.rollback();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			throw e;
		} finally {
			dbPool.freeConnection("dbcencom", getClass().getName(), conn);
			conn = null;
		}

		log.trace("Salgo en deleteDelivery");

		return rs;
	}

	/**
	 * Método para eliminar las demás entregas no regularizadas de la misma
	 * unidad de suministro (en otros marcos de entrega) cuando la entrega
	 * seleccionada está transferida, el parámetro lo permite y el marco es de
	 * nivel 2.
	 * 
	 * @param errorBundle
	 *            Objeto ResourceBundle
	 * @param cmbEntrega
	 *            Entrega seleccionada
	 * @throws BusinessRuleException
	 *             Excepción de regla de negocio
	 * @throws SQLException
	 *             Excepción de querys de base de datos
	 */
	private void deleteAllDeliveries(ResourceBundle errorBundle, Connection conn, CencmbEntregas cmbEntrega,
			IDeleteDeliveryRequest rq) throws SQLException, BusinessRuleException, InvalidRequest {

		String strConst = CenCmbParamFuncComb.getParamStringByUser(conn, rq.getUser().getId(),
				"DELETE_ALL_DELIV_TO_DEL_DELIV_BINDING", errorBundle);
		CencmbMarcosEntrega cmbFrame = null;

		if (cmbEntrega != null) {
			cmbFrame = CencmbMarcosEntrega.read(conn, cmbEntrega.getNMarcosEntrega());
		}

		// Sibling deletion needs all four conditions: the selected delivery is TRA, the per-user
		// parameter is exactly "S" (null or any other value disables it), its frame exists, and
		// the frame is level 2.
		if (cmbEntrega != null && "TRA".equals(cmbEntrega.getCodEstado())
				&& "S".equals(strConst) && cmbFrame != null
				&& cmbFrame.getNumNivel() == 2L) {
			StringBuffer sbWhere = new StringBuffer(new Long(151L).intValue());

			sbWhere.append("N_UNIDAD_SUMIN=")
					.append(cmbEntrega.getNUnidadSumin())
					.append(" AND N_MARCOS_ENTREGA <> ").append(cmbEntrega.getNMarcosEntrega())
					.append(" AND FEC_REGUL IS NULL");

			// Picks every delivery of the same supply unit in other frames that has no
			// regularisation date, whatever its state. Each one is deleted with the existence
			// update on.
			List vDel = CencmbEntregas.search(conn, sbWhere.toString(), "");

			CencmbEntregas deliv = null;

			for (Iterator iter = vDel.iterator(); iter.hasNext();) {
				deliv = (CencmbEntregas) iter.next();
				// A single sibling with a prefactura or payment voucher aborts the whole request.
				// Siblings already deleted in this loop are undone by the caller's rollback.
				if (!deliv.isNullNPrefacturas() || !deliv.isNullNComprPago()) {
					throw new BusinessRuleException(errorBundle.getString("errDeleteDeliveryWithPrefact"), 1L);
				}
				if (!deleteDelivery(conn, rq, deliv, errorBundle, true)) {
					throw new BusinessRuleException(errorBundle.getString("MassDel_MOTIVO_BOR_DELIVERY"), 1L);
				}
			}
		}
	}

	/**
	 * Actualiza las existencias
	 * 
	 * @param cmbEntregas
	 * @param codTermEnCon
	 * @param today
	 * @param language
	 * @param country
	 * @param errorBundle
	 * @throws InvalidResult
	 * @throws Exception
	 */
	protected static void updateExistences(Connection conn, CencmbEntregas cmbEntregas, String codTermEnCon,
			Date today, String language, String country, ResourceBundle errorBundle) throws InvalidResult, Exception {
		Log.getInstance().trace("Entro en updateExistences");
		// Actualizar las existencias normales
		CenCmbUpdateExistences objUpdateExist = new CenCmbUpdateExistences(language, country);
		String expEntrePuertos = CenCmbParamFuncComb.getParamStringByCompany(conn, cmbEntregas.getCodEmpresa(),
				"MEJ_EXPEDICIONES_ENTRE_PUERTOS", errorBundle);

		if (cmbEntregas.getCodEstado().equals("NOR")) {

			String strAux = CenCmbShared.getGlobalCteString(conn,
					"CMB_su_crit_contab_ss", errorBundle);
			// The global constants fall back to "SS" and "SE" when they are not defined.
			final String constSS = (strAux == null ? "SS" : strAux);

			strAux = CenCmbShared.getGlobalCteString(conn,
					"CMB_su_crit_contab_se", errorBundle);
			final String constSE = (strAux == null ? "SE" : strAux);

			CencmbMarcosEntrega cencmbMarcosEntrega = CencmbMarcosEntrega.read(conn, cmbEntregas.getNMarcosEntrega());

			// && binds tighter than ||. Stock is updated when the frame exists and either its
			// criterion is constSE or null with an ENT movement, or it is constSS with an EXP
			// movement. Any other combination leaves normal stock untouched.
			boolean booUpdateExist = ((cencmbMarcosEntrega != null) && ((constSE.equals(cencmbMarcosEntrega
					.getCritContab()) || cencmbMarcosEntrega.isNullCritContab())
					&& "ENT".equals(cmbEntregas.getCodTipoMovimiento()) || (constSS
					.equals(cencmbMarcosEntrega.getCritContab()) && "EXP"
					.equals(cmbEntregas.getCodTipoMovimiento()))));

			if (booUpdateExist) {

				// Entry warehouse: the delivery quantity is subtracted on the recalculation date
				// only, since the from and to dates are the same day.
				if (!cencmbMarcosEntrega.isNullCodAlmacenEntregas()) {
					ICenCmbUpdateExistencesExtendedRequest.UpdateNormalExistences objNormal = new ICenCmbUpdateExistencesExtendedRequest.UpdateNormalExistences();
					objNormal.setNCodAlmacen(new Long(cencmbMarcosEntrega.getCodAlmacenEntregas()));
					objNormal.setNCodElemAlmacen(new Long(cencmbMarcosEntrega.getCodElemAlmacEnt()));
					objNormal.setFFechaDesde(CenCmbDate.getDate(cmbEntregas.getFechaRecalculo()));
					objNormal.setFFechaHasta(CenCmbDate.getDate(cmbEntregas.getFechaRecalculo()));
					objNormal.setDValorResta(new Double(cmbEntregas.getCantidadExist()));
					objNormal.setDValorSuma(new Double(0));
					objNormal.setNCodUnidad(new Long(cmbEntregas.getCodUnidadExist()));
					objNormal.setSCodTermEn(codTermEnCon);
					objUpdateExist.setRecalculate(true);
					objUpdateExist
							.updateNormalExistences(objNormal, conn, Log.getInstance(), cmbEntregas.getNUsuario());
				}

				// The expedition warehouse takes precedence. The expedition supply unit's transfer
				// stock is touched only when that warehouse is null, and then over the range from
				// the recalculation date to today rather than a single day.
				if (!cencmbMarcosEntrega.isNullCodAlmacenExped()) {
					ICenCmbUpdateExistencesExtendedRequest.UpdateNormalExistences objNormal = new ICenCmbUpdateExistencesExtendedRequest.UpdateNormalExistences();
					objNormal.setNCodAlmacen(new Long(cencmbMarcosEntrega.getCodAlmacenExped()));
					objNormal.setNCodElemAlmacen(new Long(cencmbMarcosEntrega.getCodElemAlmacExp()));
					objNormal.setFFechaDesde(CenCmbDate.getDate(cmbEntregas.getFechaRecalculo()));
					objNormal.setFFechaHasta(CenCmbDate.getDate(cmbEntregas.getFechaRecalculo()));
					objNormal.setDValorSumaExp(new Double(0));
					objNormal.setDValorRestaExp(new Double(cmbEntregas.getCantidadExist()));
					objNormal.setNCodUnidad(new Long(cmbEntregas.getCodUnidadExist()));
					objNormal.setSCodTermEn(codTermEnCon);
					objUpdateExist.setRecalculate(true);
					objUpdateExist
							.updateNormalExistences(objNormal, conn, Log.getInstance(), cmbEntregas.getNUsuario());
				} else if (!cencmbMarcosEntrega.isNullNUnidadSuminExped()) {
					ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences xmlExist = new ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences();
					xmlExist.setNUdSuministro(new Long(cencmbMarcosEntrega.getNUnidadSuminExped()));
					xmlExist.setNCodMarco(new Long(cencmbMarcosEntrega.getNMarcoAnt()));
					xmlExist.setFFechaDesde(CenCmbDate.getDate(cmbEntregas.getFechaRecalculo()));
					xmlExist.setFFechaHasta(today);
					xmlExist.setNCodUnidad(new Long(cmbEntregas.getCodUnidadExist()));
					xmlExist.setSCodTermEn(codTermEnCon);
					xmlExist.setDValorRestaTras(new Double(cmbEntregas.getCantidadExist()));
					xmlExist.setDValorSumaTras(new Double(0));
					objUpdateExist.setRecalculate(true);
					objUpdateExist.updateNotRealExistences(xmlExist, conn, Log.getInstance(), cmbEntregas.getNUsuario());
				}
			} // booUpdateExist
		} else {
			// Non-NOR states touch only non-real stock. The frame is used without a null check, so
			// a missing frame throws and the single delete returns false.
			CencmbMarcosEntrega cmbMarcosEntrega = CencmbMarcosEntrega.read(conn,
					cmbEntregas.getNMarcosEntrega());
			// actualizamos la existencia no real de la unidad de suministro
			if (cmbMarcosEntrega.isNullNUnidadSuminDestino()) {
				ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences objNotReal = new ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences();
				objNotReal.setNUdSuministro(new Long(cmbEntregas.getNUnidadSumin()));
				objNotReal.setNCodMarco(new Long(cmbEntregas.getNMarcosEntrega()));
				objNotReal.setFFechaDesde(CenCmbDate.getDate(cmbEntregas.getFechaRecalculo()));
				objNotReal.setFFechaHasta(today);
				// When the frame has no destination supply unit, any state other than VIR, TRA or
				// REC returns from updateExistences at once. The port-to-port updates and the
				// origin-frame update further down are then skipped as well.
				if (cmbEntregas.getCodEstado().equals("VIR")) {
					objNotReal.setDValorSumaVirt(new Double(0));
					objNotReal.setDValorRestaVirt(new Double(cmbEntregas.getCantidadExist()));
				} else if (cmbEntregas.getCodEstado().equals("TRA")) {
					objNotReal.setDValorSumaTras(new Double(0));
					objNotReal.setDValorRestaTras(new Double(cmbEntregas.getCantidadExist()));
				} else if (cmbEntregas.getCodEstado().equals("REC")) {
					objNotReal.setDValorSumaRech(new Double(0));
					objNotReal.setDValorRestaRech(new Double(cmbEntregas.getCantidadExist()));
				} else {
					// En el caso de ser Anulada o Borrada no se suma ni se
				    // resta
					return;
				}
				objNotReal.setNCodUnidad(new Long(cmbEntregas.getCodUnidadExist()));
				objNotReal.setSCodTermEn(codTermEnCon);
				objUpdateExist.setRecalculate(true);
				objUpdateExist.updateNotRealExistences(objNotReal, conn, Log.getInstance(), cmbEntregas.getNUsuario());
			}

			if ("S".equals(expEntrePuertos)) {
				if (!cmbMarcosEntrega.isNullNUnidadSuminExped() && !cmbMarcosEntrega.isNullNMarcoAnt()) {
					ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences objNotReal = new ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences();
					objNotReal.setNUdSuministro(new Long(cmbMarcosEntrega.getNUnidadSuminExped()));
					objNotReal.setNCodMarco(new Long(cmbMarcosEntrega.getNMarcoAnt()));
					objNotReal.setFFechaDesde(CenCmbDate.getDate(cmbEntregas.getFechaRecalculo()));
					objNotReal.setFFechaHasta(today);
					// The expedition side reverses the signs: the quantity goes to the Suma field
					// and zero to the Resta field. For a TRA delivery of 500, 500 is subtracted
					// from its own frame's transfer stock and 500 is added here to the expedition
					// unit's previous frame.
					if (cmbEntregas.getCodEstado().equals("VIR")) {
						objNotReal.setDValorRestaVirt(new Double(0));
						objNotReal.setDValorSumaVirt(new Double(cmbEntregas.getCantidadExist()));
					} else if (cmbEntregas.getCodEstado().equals("TRA")) {
						objNotReal.setDValorRestaTras(new Double(0));
						objNotReal.setDValorSumaTras(new Double(cmbEntregas.getCantidadExist()));
					} else if (cmbEntregas.getCodEstado().equals("REC")) {
						objNotReal.setDValorRestaRech(new Double(0));
						objNotReal.setDValorSumaRech(new Double(cmbEntregas.getCantidadExist()));
					} else {
						// En el caso de ser Anulada o Borrada no se suma ni
						// se resta
						return;
					}
					objNotReal.setNCodUnidad(new Long(cmbEntregas.getCodUnidadExist()));
					objNotReal.setSCodTermEn(codTermEnCon);
					objUpdateExist.setRecalculate(true);
					objUpdateExist.updateNotRealExistences(objNotReal, conn, Log.getInstance(),
							cmbEntregas.getNUsuario());
				}
				if (!cmbMarcosEntrega.isNullNUnidadSuminDestino() && !cmbMarcosEntrega.isNullNMarcosEntregaDest()) {
					ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences objNotReal = new ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences();
					objNotReal.setNUdSuministro(new Long(cmbMarcosEntrega.getNUnidadSuminDestino()));
					objNotReal.setNCodMarco(new Long(cmbMarcosEntrega.getNMarcosEntregaDest()));
					objNotReal.setFFechaDesde(CenCmbDate.getDate(cmbEntregas.getFechaRecalculo()));
					objNotReal.setFFechaHasta(today);
					// Here too a state other than VIR, TRA or REC returns from the method, which
					// skips the origin-frame update below.
					if (cmbEntregas.getCodEstado().equals("VIR")) {
						objNotReal.setDValorSumaVirt(new Double(0));
						objNotReal.setDValorRestaVirt(new Double(cmbEntregas.getCantidadExist()));
					} else if (cmbEntregas.getCodEstado().equals("TRA")) {
						objNotReal.setDValorSumaTras(new Double(0));
						objNotReal.setDValorRestaTras(new Double(cmbEntregas.getCantidadExist()));
					} else if (cmbEntregas.getCodEstado().equals("REC")) {
						objNotReal.setDValorSumaRech(new Double(0));
						objNotReal.setDValorRestaRech(new Double(cmbEntregas.getCantidadExist()));
					} else {
						// En el caso de ser Anulada o Borrada no se suma ni
						// se resta
						return;
					}
					objNotReal.setNCodUnidad(new Long(cmbEntregas.getCodUnidadExist()));
					objNotReal.setSCodTermEn(codTermEnCon);
					objUpdateExist.setRecalculate(true);
					objUpdateExist.updateNotRealExistences(objNotReal, conn, Log.getInstance(),
							cmbEntregas.getNUsuario());
				}
			}
		}

		// Y la exhistencia no real de la unidad de suministro de procedencia
		// si esta es no nula y no es una expedicion entre puertos
		CencmbMarcosEntrega cmbMarcosEntrega = CencmbMarcosEntrega.read(conn,
				cmbEntregas.getNMarcosEntrega());
		// Runs after both branches, NOR included, unless an earlier return ended the method. When
		// the frame has a previous frame and no expedition supply unit, the quantity is added back
		// to the transfer stock of that previous frame of the same supply unit.
		if (!cmbMarcosEntrega.isNullNMarcoAnt() && cmbMarcosEntrega.isNullNUnidadSuminExped()) {
			ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences objNotReal = new ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences();
			objNotReal.setNUdSuministro(new Long(cmbEntregas.getNUnidadSumin()));
			objNotReal.setNCodMarco(new Long(cmbMarcosEntrega.getNMarcoAnt()));
			objNotReal.setFFechaDesde(CenCmbDate.getDate(cmbEntregas.getFechaRecalculo()));
			objNotReal.setFFechaHasta(today);
			objNotReal.setDValorRestaTras(new Double(0));
			objNotReal.setDValorSumaTras(new Double(cmbEntregas.getCantidadExist()));
			objNotReal.setNCodUnidad(new Long(cmbEntregas.getCodUnidadExist()));
			objNotReal.setSCodTermEn(codTermEnCon);
			objUpdateExist.setRecalculate(true);
			objUpdateExist.updateNotRealExistences(objNotReal, conn, Log.getInstance(), cmbEntregas.getNUsuario());
		}
		Log.getInstance().trace("Salgo en updateExistences");
	}

	/**
	 * Metodo que borra una entrega en función de si está en estado Pendiente
	 * o en cualquier otro estado.
	 * 
	 * @param conn
	 *            Conexion con la que estamos trabajando.
	 * @param request
	 *            Peticion en curso
	 * @param cmbEntregas
	 *            Entrega a borrar
	 * @param errorBundle
	 *            Objeto ResourceBundle
	 * @param bActualizarExistencias
	 *            Indica si se actualizan las existencias
	 * 
	 * @return boolean
	 */
	public static boolean deleteDelivery(Connection conn, Request request, CencmbEntregas cmbEntregas,
			ResourceBundle errorBundle, boolean bActualizarExistencias) {
		Log log = Log.getInstance();
		log.trace("Entrada deleteDelivery, para una sola Entrega");

		try {

			long nEntregas = cmbEntregas.getNEntregas();
			long codVersion = cmbEntregas.getCodVersion();
			long nPetComb = 0;
			String codTermEnCon = null;
			long optimistLock = cmbEntregas.getOptimistLock();
			String codEstado = cmbEntregas.getCodEstado();
			Vector objetosBorrables;
			// Pending deliveries skip the quantity history, the existence update and the fuel
			// request status reset. They also remove the origin-delivery records matched by
			// reference, supply unit, frame and day.
			if ("PEN".equals(codEstado)) {
				cmbEntregas.setOptimistLock(optimistLock);
				cmbEntregas.delete(conn);

				CenCmbSaveHistoric.deleteHistoric(conn, "ENT", nEntregas, codVersion);

				objetosBorrables = CencmbCalidadResultados.search(conn, "N_ENTREGAS=" + nEntregas
						+ " AND COD_VERSION=" + codVersion, "");
				for (int j = 0; j < objetosBorrables.size(); j++) {
					CencmbCalidadResultados obj = (CencmbCalidadResultados) objetosBorrables.get(j);
					obj.delete(conn);
				}

				// Each sample's results are deleted before the sample itself, so no result row is
				// left pointing at a removed sample.
				objetosBorrables = CencmbCalidadMuestras.search(conn, "N_ENTREGAS=" + nEntregas + " AND COD_VERSION="
						+ codVersion, "");
				for (int j = 0; j < objetosBorrables.size(); j++) {
					CencmbCalidadMuestras obj = (CencmbCalidadMuestras) objetosBorrables.get(j);
					Vector resultadosMuestras = CencmbCalidadResultados.search(conn, "N_CALIDAD_MUESTRAS="
							+ obj.getNCalidadMuestras(), "");

					for (int k = 0; k < resultadosMuestras.size(); k++) {
						CencmbCalidadResultados resultadoMuestra = (CencmbCalidadResultados) resultadosMuestras.get(k);
						resultadoMuestra.delete(conn);
					}

					obj.delete(conn);
				}

				// Borrado de las tablas de Entregas de Origen
				StringBuffer strWhere = new StringBuffer(_INIT_SIZE);

				CencmbEntregasOrigen reg = null;
				List resultados = null;
				CencmbCalidadEntregasOrigen calidad = null;

				String codReferencia = cmbEntregas.getCodReferencia();
				// The reference has its single quotes doubled so it fits inside the SQL literal.
				// The date string must follow the YYYY-MM-DD mask given to TO_DATE.
				strWhere.append("COD_MUESTRA_REDUCIDA='")
						.append(codReferencia == null ? null : codReferencia.replace("'", "''"))
						.append("' ")
						.append(" AND N_UNIDAD_SUMIN=").append(cmbEntregas.getNUnidadSumin())
						.append(" AND N_MARCOS_ENTREGA=").append(cmbEntregas.getNMarcosEntrega())
						.append(" AND FECHA=TO_DATE('")
						.append(CenCmbDate.getDateString(cmbEntregas.getFecHorEntregaTs()))
						.append("','YYYY-MM-DD')");

				objetosBorrables = CencmbEntregasOrigen.search(conn, strWhere.toString(), "");
				for (Iterator iter = objetosBorrables.iterator(); iter.hasNext();) {
					reg = (CencmbEntregasOrigen) iter.next();
					strWhere = new StringBuffer(_INIT_SIZE);
					strWhere.append("N_ENTREGAS_ORIGEN=")
							.append(reg.getNEntregasOrigen());
					resultados = CencmbCalidadEntregasOrigen.search(conn, strWhere.toString(),
							"");
					// Borrado del detalle de Calidad de la Entrega de Origen
					Iterator iterator = resultados.iterator();

					// The quality detail of an origin delivery is removed before the origin row it
					// belongs to.
					while (iterator.hasNext()) {
						calidad = (CencmbCalidadEntregasOrigen) iterator.next();
						calidad.delete(conn);
					}
					reg.delete(conn);
				}
			} else {

				CenCmbSaveHistoric.deleteHistoric(conn, "ENT", nEntregas, codVersion);

				objetosBorrables = CencmbCalidadResultados.search(conn, "N_ENTREGAS=" + nEntregas
						+ " AND COD_VERSION=" + codVersion, "");
				for (int j = 0; j < objetosBorrables.size(); j++) {
					CencmbCalidadResultados obj = (CencmbCalidadResultados) objetosBorrables.get(j);
					obj.delete(conn);
				}

				objetosBorrables = CencmbCalidadMuestras.search(conn, "N_ENTREGAS=" + nEntregas + " AND COD_VERSION="
						+ codVersion, "");
				for (int j = 0; j < objetosBorrables.size(); j++) {
					CencmbCalidadMuestras obj = (CencmbCalidadMuestras) objetosBorrables.get(j);

					Vector resultadosMuestras = CencmbCalidadResultados.search(conn, "N_CALIDAD_MUESTRAS="
							+ obj.getNCalidadMuestras(), "");

					for (int k = 0; k < resultadosMuestras.size(); k++) {
						CencmbCalidadResultados resMuestra = (CencmbCalidadResultados) resultadosMuestras.get(k);
						resMuestra.delete(conn);
					}

					obj.delete(conn);
				}

				objetosBorrables = CencmbEntHistoricoCantidad.search(conn, "N_ENTREGAS=" + nEntregas + " AND COD_VERSION="
						+ codVersion, "");
				for (int j = 0; j < objetosBorrables.size(); j++) {
					CencmbEntHistoricoCantidad obj = (CencmbEntHistoricoCantidad) objetosBorrables.get(j);
					obj.delete(conn);
				}

				nPetComb = cmbEntregas.getNPeticionesComb();
				codTermEnCon = cmbEntregas.getCodTermEnCon();

				cmbEntregas.setOptimistLock(optimistLock);

				cmbEntregas.delete(conn);

				// This search runs after the delete, so the removed delivery is not counted. The
				// fuel request goes back to ACE only when no delivery references it any more and
				// it is of type PET.
				Vector otrasPeticiones = CencmbEntregas.search(conn, "N_PETICIONES_COMB=" + nPetComb,
						"");

				if (otrasPeticiones.isEmpty()) {
					CencmbPeticionesComb peticion = CencmbPeticionesComb.read(conn, nPetComb);
					if (peticion != null && peticion.getTipoSolicitud().equals("PET")) {
						peticion.setCodEstado("ACE");
						peticion.update(conn);
					}
				}

				// Actualizamos las existencias.
				Date hoy = new Date(new java.util.Date().getTime());
				// With the flag off, the row and its dependants are still deleted but stock is
				// left as it is.
				if (bActualizarExistencias) {

					updateExistences(conn, cmbEntregas, codTermEnCon, hoy, request.getLanguage().getLanguageCode(),
							request.getCountry().getCountryCode(), errorBundle);

				} // bActualizarExistencias de una sola Entrega

			}

			// Actualizar tabla CDG
			CenCmbGeneralCalc.updateTableCDGDelivery(conn, request.getUser().getId(), cmbEntregas,
					new Double(cmbEntregas.getCantidadEntrega()), new Double(0));

			// Comprobamos la constante que determina si cambiar el estado de la
			// unidad de suministro al eliminar las entregas.
			boolean changeState = "S".equals(CenCmbParamFuncComb.getParamStringByUser(
					conn, request.getUser().getId(),
					"CAMBIAR_ESTADO_UD_SUMIN_AL_ELIMINAR_ENTREGAS", errorBundle));

			if (changeState) {
				updateStateSupplyUnit(cmbEntregas.getNUnidadSumin(), conn);
			}

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		log.trace("Salida deleteDelivery, para una sola Entrega");

		return true;
	} // deleteDelivery para una sola entrega

	/**
	 * Funcion que comprueba si quedan entregas asociadas a ese codigo de unidad
	 * de suministro y, si ya no quedan, vuelve a abrir la unidad de suministro.
	 * 
	 * @param nSupplyUnit
	 *            Codigo de la unidad de suministro.
	 * @param conn
	 *            Conexion con la que estamos trabajando.
	 * @throws SQLException
	 *             Excepcion de base de datos
	 * 
	 * @throws GcgcCorruptedRegisterException
	 */
	public static void updateStateSupplyUnit(long nSupplyUnit, Connection conn) throws SQLException,
			GcgcCorruptedRegisterException {
		// Tras el borrado de las entregas comprobamos si la unidad
		// de suministro tiene alguna entrega asociada para ver su estado
		List lstDeliveries = CencmbEntregas.search(conn, "N_UNIDAD_SUMIN = " + nSupplyUnit, null);

		// Si no tiene entregas asociadas, ponemos el estado de la unidad de
		// suministro a ABI
		if (lstDeliveries.isEmpty()) {

			// The unit is reopened only when no delivery of any state or frame remains for it. The
			// search runs on the same connection, so it sees the deletions made earlier in this
			// transaction.
			CencmbUnidadSumin objSupplyUnit = CencmbUnidadSumin.read(conn, nSupplyUnit);

			if (objSupplyUnit != null) {
				// Quitar todas las fechas de cierre de la Unidad de Suministro
				objSupplyUnit.setCodEstado("ABI");
				objSupplyUnit.setFecApertura(new Date(new java.util.Date().getTime()));
				objSupplyUnit.setNullFecCurso();
				objSupplyUnit.setNullFecCierreContable();
				objSupplyUnit.setNullFecCierreFisico();

				objSupplyUnit.update(conn);

				// Eliminamos el historial si es distinto a ABIERTA
				List lstHistory = CencmbHistoricos.search(conn, "N_UNIDAD_SUMIN = " + nSupplyUnit,
						null);
				// History rows in state ABI get today's change date and BOR rows are kept. Every
				// other state, null included, is deleted.
				for (int i = 0; i < lstHistory.size(); i++) {
					CencmbHistoricos history = (CencmbHistoricos) lstHistory.get(i);
					// actualizamos la fecha si el estado es ABIERTA
					if ("ABI".equals(history.getCodEstado())) {
						history.setFecCambio(new Date(new java.util.Date().getTime()));
						history.update(conn);
					} else if (!"BOR".equals(history.getCodEstado())) {
						// eliminamos los registros que no son ABIERTA ni
					    // BORRADA
						history.delete(conn);
					}
				}
			}
		}
	}

}
