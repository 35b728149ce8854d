/*
 * Saves the delivery terms of a fuel contract in one database transaction, turning a validated
 * request into inserts, updates and deletes across the fuel-line, contract, delivery, penalty,
 * delivery-detail and quantity-history tables. execute picks the localized error bundle and
 * delegates to modifyFuelContractDelivery. That method first reconciles completeness flags on each
 * fuel line and on the contract, then calls actualizeDeliveryTable, then
 * actualizeDeliveryPenalizeTable for PUN and SUM contracts and actualizeDeliveryDetailTable for
 * SUM only. The delivery step fills a Hashtable from fuel-line id to delivery id, and the two
 * later steps read it to link new rows, so that call order must be kept. Every helper writes
 * through one connection with auto-commit off, and any exception inside the transaction block
 * rolls all of it back.
 */
package com.cydenex.ocen.combustibles.domain.cont_comb;

import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntDetalle;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntPenaliz;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntregas;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContmarcoHistCant;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.servlets.cont_comb.IModifyFuelContractDeliveryRequest;
import com.cydenex.ocen.combustibles.servlets.cont_comb.ModifyFuelContractDeliveryRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Keeps no instance fields; everything a call needs lives in locals and parameters, and the
 * connection is taken and returned within modifyFuelContractDelivery.
 */
public class CenCmbModifyFuelContractDelivery implements Service {

	/**
	 * Resolves the shared error bundle from the caller's language and country, so every
	 * BusinessRuleException message raised in this class is localized. It then runs the update and
	 * stamps the request's method name on the result. Any exception from the update reaches the
	 * caller unchanged.
	 */
	public Result execute(Request request) throws Exception {
		Result rs = new ResultDOMImpl();
		ResourceBundle errorBundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenComResourceBundle",
				new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
		// The returned result carries no payload of its own, so callers learn of success only
		// because no exception was thrown.
		rs = modifyFuelContractDelivery(request, errorBundle);
		rs.setMethod(request.getMethod());
		return rs;
	}

	/**
	 * Unit value that marks a percentage range. When a count element's unit equals it, the range
	 * unit code is stored as null instead of being parsed as a number.
	 */
	private static String contPercent = "%";
	/**
	 * Bundle key shared by every missing-field error in this class, including null list elements,
	 * unresolved delivery links and detail ids that find no row.
	 */
	private static String errorMissing = "ErrorMissingMandatoryField";

	/**
	 * Runs the whole update and returns an empty result. Request-format problems become
	 * BusinessRuleException with code 1 before any connection is taken. After that, every step
	 * writes through the same non-auto-commit connection, and SQL errors from each step are
	 * re-thrown as step-specific BusinessRuleExceptions. The outer catch rolls back and re-throws
	 * whatever reached it.
	 */
	private ResultDOMImpl modifyFuelContractDelivery(
			Request request, ResourceBundle errorBundle) throws Exception {
		Log iLog = Log.getInstance();
		iLog.trace("Cont-comb:modifyFuelContractDelivery ->Start");
		// One timestamp is shared by the fuel-line and contract updates. Each helper below takes
		// its own, so stamps in different tables can differ by the time the call takes.
		Date datActualTime = new Date((new java.util.Date()).getTime());
		long nUser = request.getUser().getId();
		Pool dbPool = null;
		Connection conn = null;
		ResultDOMImpl rs = new ResultDOMImpl();
		// The cast ties this service to the DOM request class; any other Request implementation
		// fails here with ClassCastException before any database work starts.
		ModifyFuelContractDeliveryRequestDOMImpl rq = (ModifyFuelContractDeliveryRequestDOMImpl) request;
		try {
			// Validation runs outside the transaction try, so its failures never take a pooled
			// connection and never reach the rollback block.
			rq.validateMandatoryFields();
		} catch (MissingMandatoryFieldException e) {
			String errorDes = CenCmbError.getString(errorBundle, errorMissing);
			iLog.error(errorDes + ". Captured Error->: " + e.getMessage());
			throw new BusinessRuleException(CenCmbError.getString(errorBundle, errorMissing), 1);
		} catch (InvalidValueFormatException e) {
			String errorDes = CenCmbError.getString(errorBundle, "ErrorInvalidValueFormat");
			iLog.error(errorDes + ".Captured Error ->: " + e.getMessage());
			throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInvalidValueFormat"), 1);
		}
		try {
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			// With auto-commit off, the fuel-line, contract, delivery, penalty, detail and history
			// writes either all commit at the end or are all undone by the rollback below.
			conn.setAutoCommit(false);
			IModifyFuelContractDeliveryRequest.GeneralData generalData = rq.getGeneralData();
			IModifyFuelContractDeliveryRequest.FuelListComplet fuelListComplet = rq.getFuelListComplet();
			IModifyFuelContractDeliveryRequest.FuelListComplet.FuelComplet fuelComplet =
				null;
			// actualizeDeliveryTable fills this map, keyed by the fuel-line id as a decimal
			// string, with the delivery id saved for that line. The penalty and detail steps then
			// read it to attach newly created rows to their delivery.
			Hashtable deliveryNewKeys = new Hashtable();
			String contractType = generalData.getContractType();
			Long contratosNContracto = generalData.getCodContract();
			Long contratosNCompletoCalidad = generalData.getCompletoCalidad();
			int numFuelListComplet = fuelListComplet.getFuelCompletCount();
			// Both contract flags start true. Any fuel line whose completo is 0 clears
			// varEntregas, while varCalidad comes only from the general data. For example, fuel
			// lines with completo 1, 0 and 1 leave varEntregas false.
			boolean contratosVarEntregas = true;
			boolean contratosVarCalidad = true;
			if (contratosNCompletoCalidad.longValue() == 0) {
				contratosVarCalidad = false;
			}
			// Walks every fuel line to build the contract flag. Only lines with action M are also
			// written back, and such a line is rewritten only when one of its two stored flags
			// differs from the request.
			for (int indexFuel = 0; indexFuel < numFuelListComplet; indexFuel++) {
				fuelComplet = fuelListComplet.getFuelComplet(indexFuel);
				// A null list entry aborts the whole request with the missing-field error, which
				// the outer catch turns into a rollback.
				if (fuelComplet == null) {
					iLog.error(CenCmbError.getString(errorBundle, errorMissing) + ". element FuelComplet is null");
					throw new BusinessRuleException(CenCmbError.getString(errorBundle, errorMissing), 1);
				}

				long contCombCompletoEntregas = fuelComplet.getCompleto();
				boolean contratosCombCompletoEntregas = true;
				if (contCombCompletoEntregas == 0) {
					contratosCombCompletoEntregas = false;
					contratosVarEntregas = false;
				}
				boolean contratosCombCompletoCalidad = true;
				// Any non-zero value, not just 1, counts as complete. getCompletoCalidad must
				// return a non-null Long here, since it is unboxed directly.
				if (fuelComplet.getCompletoCalidad().longValue() == 0) {
					contratosCombCompletoCalidad = false;
				}
				String strAction = fuelComplet.getAction();
				if (strAction != null && strAction.equals("M")) {
					Long contsCombnContratosComb = fuelComplet.getNContratosComb();
					Long contsComboptimistLock = fuelComplet.getIdOptimistLock();
					// The stored row is read so its flags can be compared. On a rewrite, the
					// request's optimistic-lock value replaces the one the row carries before
					// update is called.
					CencmbContratosComb cmbContratosComb = CencmbContratosComb.read(conn, contsCombnContratosComb);
					if (cmbContratosComb == null) {
						throw new BusinessRuleException(
								CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);
					}
					boolean actualContCombCompletoEntregas = cmbContratosComb.getCompletoEntregas();
					boolean actualContCombCompletoCalidad = cmbContratosComb.getCompletoCalidad();
					// Writing only on a change leaves rows whose flags already match untouched, so
					// their user and timestamp stay as they were.
					if (contratosCombCompletoEntregas != actualContCombCompletoEntregas
							|| contratosCombCompletoCalidad != actualContCombCompletoCalidad) {
						cmbContratosComb.setCompletoEntregas(contratosCombCompletoEntregas);
						cmbContratosComb.setOptimistLock(contsComboptimistLock);
						cmbContratosComb.setNUsuario(nUser);
						cmbContratosComb.setFecHorActExtended(datActualTime);
						cmbContratosComb.setCompletoCalidad(contratosCombCompletoCalidad);
						// CompletoCantidad is set to true on every rewritten fuel line, whatever
						// the request says.
						cmbContratosComb.setCompletoCantidad(true);
						// SQL errors become a localized BusinessRuleException. Other exceptions
						// from update pass straight to the outer catch.
						try {
							cmbContratosComb.update(conn);
						} catch (SQLException e) {
							iLog.error(
									CenCmbError.getString(errorBundle, "ErrorModifingDelivery") + "- Captured Error->"
											+ e.getMessage());
							throw new BusinessRuleException(
									CenCmbError.getString(errorBundle, "ErrorModifingDelivery"), 1);
						}
					}
				}
			}
			// The contract row is read after all fuel lines, so varEntregas already reflects every
			// line in the request.
			CencmbContratos cmbContratos = CencmbContratos.read(conn, contratosNContracto);
			if (cmbContratos == null) {
				throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"),
						1);
			}
			boolean actualContratosVarEntregas = cmbContratos.getVarEntregas();
			boolean actualContratosCompletoCalidad = cmbContratos.getVarCalidad();
			// The contract is rewritten only when varEntregas or varCalidad differs from the
			// stored value. varCantidad is given the same value as varEntregas, and unlike the
			// fuel lines, no lock value from the request is applied here.
			if (contratosVarEntregas != actualContratosVarEntregas || contratosVarCalidad != actualContratosCompletoCalidad) {
				cmbContratos.setVarEntregas(contratosVarEntregas);
				cmbContratos.setNUsuario(nUser);
				cmbContratos.setFecHorActExtended(datActualTime);
				cmbContratos.setVarCalidad(contratosVarCalidad);
				cmbContratos.setVarCantidad(contratosVarEntregas);
				try {
					cmbContratos.update(conn);
				} catch (SQLException e) {
					iLog.error(CenCmbError.getString(errorBundle, "ErrorModifingDelivery") + "- Captured Error->"
							+ e.getMessage());
					throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorModifingDelivery"), 1);
				}
			}
			// Must run before the penalty and detail steps, because it is the only code that fills
			// deliveryNewKeys.
			try {
				actualizeDeliveryTable(rq, contractType, deliveryNewKeys, errorBundle, conn);
			} catch (SQLException e) {
				iLog.error(
						CenCmbError.getString(errorBundle, "ErrorModifingDelivery") + "- Captured Error->"
								+ e.getMessage());
				throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorModifingDelivery"), 1);
			}
			// Only PUN and SUM contracts get penalty rows, and only SUM contracts get detail rows.
			// A MAR contract ends after the delivery step, which also rewrites its quantity
			// history. contractType must be non-null at this point.
			if (contractType.equals("PUN") || contractType.equals("SUM")) {
				try {
					actualizeDeliveryPenalizeTable(rq, deliveryNewKeys, errorBundle, conn);
				} catch (SQLException e) {
					iLog.error(
							CenCmbError.getString(errorBundle, "ErrorModifingPenalize") + ".Captured Error->: "
									+ e.getMessage());
					throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorModifingPenalize"), 1);
				}
			}
			if (contractType.equals("SUM")) {
				try {
					actualizeDeliveryDetailTable(rq, deliveryNewKeys, errorBundle, conn);
				} catch (SQLException e) {
					iLog.error(
							CenCmbError.getString(errorBundle, "ErrorModifingPenalize") + ".Captured Error->: "
									+ e.getMessage());
					throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorModifingDetail"), 1);
				}
			}
			// Commit is reached only when every step finished without throwing.
			conn.commit();
		} catch (Exception e) {
			// The rollback is attempted whatever went wrong, including null list entries found
			// inside this block. A failing rollback is only printed, so the exception re-thrown is
			// still the original one.
			iLog.error(e.getMessage());
			try {
				conn.rollback();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			throw e;
		} finally {
			// The connection goes back to the pool on success and on failure alike, after the
			// commit or rollback.
			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			conn = null;
		}
		iLog.trace("Cont-comb:modifyFuelContractDelivery ->End with Sucess");
		return rs;
	}

	/**
	 * Builds one delivery row per fuel line from two sources, then persists them. The count list
	 * is read first and sets accounting and range fields plus the N or M action. Then the list for
	 * the contract type adds type-specific fields: frame for MAR, punctual for PUN and supply for
	 * SUM. Each type element either reuses the row the count list made for the same fuel line or
	 * creates its own. When two count elements share a fuel-line id, only the last one is kept.
	 */
	private void actualizeDeliveryTable(
			ModifyFuelContractDeliveryRequestDOMImpl rq,
			String contractType,
			Hashtable deliveryNewKeys,
			ResourceBundle errorBundle,
			Connection conn)
		throws InvalidRequest, BusinessRuleException, SQLException, GcgcCorruptedRegisterException {	
		// Its timestamp is taken independently of the caller's, when this step starts.
		Log iLog = Log.getInstance();
		iLog.trace("Inicio actualizeDeliveryTable");
		Date datActualTime = new Date((new java.util.Date()).getTime());
		long nUser = rq.getUser().getId();
		IModifyFuelContractDeliveryRequest.CountList countList = rq.getCountList();
		IModifyFuelContractDeliveryRequest.CountList.CountElement countElement = null;
		// registryList holds the row to save for each fuel line, and registryAction holds the N or
		// M that decides insert or update. A row with no recorded action is never written.
		Hashtable registryList = new Hashtable();
		Hashtable registryAction = new Hashtable();
		int numCountList = countList.getCountElementCount();
		for (int indexCount = 0; indexCount < numCountList; indexCount++) {
			countElement = countList.getCountElement(indexCount);
			if (countElement == null) {
				iLog.error(CenCmbError.getString(errorBundle, errorMissing) + ". element CountElement is null");
				throw new BusinessRuleException(CenCmbError.getString(errorBundle, errorMissing), 1);
			}
			String paramAction = countElement.getAction();
			CencmbContEntregas cmbContEntregas = new CencmbContEntregas();
			// N takes a fresh id for a row to be inserted. M reloads the stored row, so any column
			// not set below keeps its stored value. Any other action leaves a blank entity that is
			// still filled and recorded.
			if (paramAction.equals("N")) {
				cmbContEntregas.newId(conn);
			} else if (paramAction.equals("M")) {
				Long nContEntregas = countElement.getNContEntregas();
				cmbContEntregas = CencmbContEntregas.read(conn, nContEntregas);
				if (cmbContEntregas == null) {
					throw new BusinessRuleException(
							CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"),
							1);
				}
			}
			Long cmbContEntregasNContratosComb = countElement.getNContratosComb();
			// The key is the decimal form of the fuel-line id, so 42 becomes "42". The penalty and
			// detail steps build the same form to look up deliveries, and a null id fails here
			// with NullPointerException.
			String keyNContratosComb = String.valueOf(cmbContEntregasNContratosComb.longValue());
			cmbContEntregas.setNContratosComb(cmbContEntregasNContratosComb);
			Long cmbContEntregasOptimistLock = countElement.getIdOptimistLock();
			// A missing lock value leaves the entity's current value in place, which for a
			// reloaded row is the stored one.
			if (cmbContEntregasOptimistLock != null) {
				cmbContEntregas.setOptimistLock(cmbContEntregasOptimistLock);
			}
			String cmbContEntregasContabiliza = countElement.getContabiliza();
			// Every optional field follows the same pattern: a present value is copied and an
			// absent one is explicitly nulled. A modify therefore clears any column the client
			// omitted rather than keeping its old value.
			if (cmbContEntregasContabiliza != null) {
				cmbContEntregas.setModoContEnt(cmbContEntregasContabiliza);
			} else {
				cmbContEntregas.setNullModoContEnt();
			}
			String cmbContEntregasCantidadDentro = countElement.getCantidadDentro();
			if (cmbContEntregasCantidadDentro != null) {
				cmbContEntregas.setMedidaCantDentroRango(cmbContEntregasCantidadDentro);
			} else {
				cmbContEntregas.setNullMedidaCantDentroRango();
			}
			String cmbContEntregasCantidadSup = countElement.getCantidadSup();
			if (cmbContEntregasCantidadSup != null) {
				cmbContEntregas.setMedCantSupRango(cmbContEntregasCantidadSup);
			} else {
				cmbContEntregas.setNullMedCantSupRango();
			}
			String cmbContEntregasCantidadInf = countElement.getCantidadInf();
			if (cmbContEntregasCantidadInf != null) {
				cmbContEntregas.setMedCantInfRango(cmbContEntregasCantidadInf);
			} else {
				cmbContEntregas.setNullMedCantInfRango();
			}
			String cmbContEntregasTipoRango = countElement.getTipoRango();
			if (cmbContEntregasTipoRango != null) {
				cmbContEntregas.setCodTipoRango(cmbContEntregasTipoRango);
			} else {
				cmbContEntregas.setNullCodTipoRango();
			}
			Double cmbContEntregasValor = countElement.getValor();
			if (cmbContEntregasValor != null) {
				cmbContEntregas.setValorRango(cmbContEntregasValor);
			} else {
				cmbContEntregas.setNullValorRango();
			}
			String cmbContEntregasUnidad = countElement.getUnidad();
			if (cmbContEntregasUnidad != null) {
				// A unit of "%" marks a percentage range, which has no unit code. Any other value
				// must parse as a long, or NumberFormatException aborts the whole request.
				if (!cmbContEntregasUnidad.equals(contPercent)) {
					cmbContEntregas.setCodUnidadRango(Long.parseLong(cmbContEntregasUnidad));
				} else {
					cmbContEntregas.setNullCodUnidadRango();
				}
			} else {
				cmbContEntregas.setNullCodUnidadRango();
			}
			registryList.put(keyNContratosComb, cmbContEntregas);
			registryAction.put(keyNContratosComb, paramAction);
		}
		// contractType selects exactly one of the three type lists. Any other value adds nothing
		// beyond what the count list set.
		if (contractType.equals("MAR")) {
			IModifyFuelContractDeliveryRequest.FrameDataList frameDataList = rq.getFrameDataList();
			IModifyFuelContractDeliveryRequest.FrameDataList.FrameElement frameElement = null;
			int numFrameDataList = frameDataList.getFrameElementCount();
			for (int indexData = 0; indexData < numFrameDataList; indexData++) {
				frameElement = frameDataList.getFrameElement(indexData);
				if (frameElement == null) {
					iLog.error(CenCmbError.getString(errorBundle, errorMissing) + ". element frameElement is null");
					throw new BusinessRuleException(CenCmbError.getString(errorBundle, errorMissing), 1);
				}
				Long cmbContEntregasNContratosComb = frameElement.getNContratosComb();
				String keyNContratosComb = String.valueOf(cmbContEntregasNContratosComb.longValue());
				// A row already built from the count list is enriched in place and keeps the
				// action the count list chose.
				CencmbContEntregas cmbContEntregas = (CencmbContEntregas) registryList.get(keyNContratosComb);
				if (cmbContEntregas != null) {
					String cmbContEntregasUnidad = frameElement.getUnidad();
					if (cmbContEntregasUnidad != null) {
						cmbContEntregas.setCodUnidad(Long.parseLong(cmbContEntregasUnidad));
					} else {
						cmbContEntregas.setNullCodUnidad();
					}
					String cmbContEntregasTerm = frameElement.getTerm();
					if (cmbContEntregasTerm != null) {
						cmbContEntregas.setCodTermEn(cmbContEntregasTerm);
					} else {
						cmbContEntregas.setNullCodTermEn();
					}
					// The helper copies CdgMax and CdgMin and returns the same object, so
					// reassigning it changes nothing.
					cmbContEntregas = updateQuantitiesContEntregas(cmbContEntregas, frameElement);
				} else {
					// Without a count entry, the frame element supplies its own action and
					// identity fields. If its action is null, the blank entity is still stored
					// below, but having no action it is never written.
					cmbContEntregas = new CencmbContEntregas();
					String paramAction = frameElement.getAction();
					if (paramAction != null) {
						if (paramAction.equals("N")) {
							cmbContEntregas.newId(conn);
						} else if (paramAction.equals("M")) {
							Long cmbContEntregasNContEntregas = frameElement.getNContEntregas();
							cmbContEntregas = CencmbContEntregas.read(conn, cmbContEntregasNContEntregas);
							if (cmbContEntregas == null) {
								throw new BusinessRuleException(
										CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"),
										1);
							}
						}
						cmbContEntregas.setNContratosComb(cmbContEntregasNContratosComb);
						Long cmbContEntregasOptimistLock = frameElement.getIdOptimistLock();
						if (cmbContEntregasOptimistLock != null) {
							cmbContEntregas.setOptimistLock(cmbContEntregasOptimistLock);
						}
						String cmbContEntregasUnidad = frameElement.getUnidad();
						if (cmbContEntregasUnidad != null) {
							cmbContEntregas.setCodUnidad(Long.parseLong(cmbContEntregasUnidad));
						} else {
							cmbContEntregas.setNullCodUnidad();
						}
						String cmbContEntregasTerm = frameElement.getTerm();
						if (cmbContEntregasTerm != null) {
							cmbContEntregas.setCodTermEn(cmbContEntregasTerm);
						} else {
							cmbContEntregas.setNullCodTermEn();
						}
						cmbContEntregas = updateQuantitiesContEntregas(cmbContEntregas, frameElement);
						// The action is recorded only on this path, so a frame element cannot
						// override an action already chosen by the count list.
						registryAction.put(keyNContratosComb, paramAction);
					}
				}
				// The row is re-put under the same key either way; this replaces a blank entity
				// only on the path above.
				registryList.put(keyNContratosComb, cmbContEntregas);
			}
			// Rewrites the contract's quantity history, for MAR contracts only. It runs on the
			// same connection before the delivery rows below are persisted.
			updateCencmbContMarcoHistCant(rq,conn,nUser);
		} else if (contractType.equals("PUN")) {
			IModifyFuelContractDeliveryRequest.PunctualDataList punctualDataList = rq.getPunctualDataList();
			IModifyFuelContractDeliveryRequest.PunctualDataList.PunctualElement punctualElement = null;
			int numPunctualDataList = punctualDataList.getPunctualElementCount();
			for (int indexData = 0; indexData < numPunctualDataList; indexData++) {
				punctualElement = punctualDataList.getPunctualElement(indexData);
				if (punctualElement == null) {
					iLog.error(CenCmbError.getString(errorBundle, errorMissing) + ". element punctualElement is null");
					throw new BusinessRuleException(CenCmbError.getString(errorBundle, errorMissing), 1);
				}
				Long cmbContEntregasNContratosComb = punctualElement.getNContratosComb();
				String keyNContratosComb = String.valueOf(cmbContEntregasNContratosComb.longValue());
				CencmbContEntregas cmbContEntregas = (CencmbContEntregas) registryList.get(keyNContratosComb);
				// A punctual element sets the maximum quantity, unit and term, stores its minimum
				// in the cantidad column, and converts both ends of the date range to
				// java.sql.Date with the same milliseconds.
				if (cmbContEntregas != null) {
					Double cmbContEntregasCantidadMax = punctualElement.getCantidadMax();
					if (cmbContEntregasCantidadMax != null) {
						cmbContEntregas.setCantMax(cmbContEntregasCantidadMax);
					} else {
						cmbContEntregas.setNullCantMax();
					}
					String cmbContEntregasUnidad = punctualElement.getUnidad();
					if (cmbContEntregasUnidad != null) {
						cmbContEntregas.setCodUnidad(Long.parseLong(cmbContEntregasUnidad));
					} else {
						cmbContEntregas.setNullCodUnidad();
					}
					String cmbContEntregasTerm = punctualElement.getTerm();
					if (cmbContEntregasTerm != null) {
						cmbContEntregas.setCodTermEn(cmbContEntregasTerm);
					} else {
						cmbContEntregas.setNullCodTermEn();
					}
					Double cmbContEntregasCantidadMin = punctualElement.getCantidadMin();
					if (cmbContEntregasCantidadMin != null) {
						cmbContEntregas.setCantidad(cmbContEntregasCantidadMin);
					} else {
						cmbContEntregas.setNullCantidad();
					}
					java.util.Date cmbContEntregasFechaDesde = punctualElement.getFechaDesde();
					if (cmbContEntregasFechaDesde != null) {
						cmbContEntregas.setFecDesde(new Date(cmbContEntregasFechaDesde.getTime()));
					} else {
						cmbContEntregas.setNullFecDesde();
					}
					java.util.Date cmbContEntregasFechaHasta = punctualElement.getFechaHasta();
					if (cmbContEntregasFechaHasta != null) {
						cmbContEntregas.setFecHasta(new Date(cmbContEntregasFechaHasta.getTime()));
					} else {
						cmbContEntregas.setNullFecHasta();
					}
				} else {
					// Same fields as the matched branch, but here the row's identity, lock value
					// and action all come from the punctual element.
					cmbContEntregas = new CencmbContEntregas();
					String paramAction = punctualElement.getAction();
					if (paramAction.equals("N")) {
						cmbContEntregas.newId(conn);
					} else if (paramAction.equals("M")) {
						Long cmbContEntregasNContEntregas = punctualElement.getNContEntregas();
						cmbContEntregas = CencmbContEntregas.read(conn, cmbContEntregasNContEntregas);
						if (cmbContEntregas == null) {
							throw new BusinessRuleException(
								CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"),
								1);
						}
					}
					cmbContEntregas.setNContratosComb(cmbContEntregasNContratosComb);
					Long cmbContEntregasOptimistLock = punctualElement.getIdOptimistLock();
					if (cmbContEntregasOptimistLock != null) {
						cmbContEntregas.setOptimistLock(cmbContEntregasOptimistLock);
					}
					Double cmbContEntregasCantidadMax = punctualElement.getCantidadMax();
					if (cmbContEntregasCantidadMax != null) {
						cmbContEntregas.setCantMax(cmbContEntregasCantidadMax);
					} else {
						cmbContEntregas.setNullCantMax();
					}
					String cmbContEntregasUnidad = punctualElement.getUnidad();
					if (cmbContEntregasUnidad != null) {
						cmbContEntregas.setCodUnidad(Long.parseLong(cmbContEntregasUnidad));
					} else {
						cmbContEntregas.setNullCodUnidad();
					}
					String cmbContEntregasTerm = punctualElement.getTerm();
					if (cmbContEntregasTerm != null) {
						cmbContEntregas.setCodTermEn(cmbContEntregasTerm);
					} else {
						cmbContEntregas.setNullCodTermEn();
					}
					Double cmbContEntregasCantidadMin = punctualElement.getCantidadMin();
					if (cmbContEntregasCantidadMin != null) {
						cmbContEntregas.setCantidad(cmbContEntregasCantidadMin);
					} else {
						cmbContEntregas.setNullCantidad();
					}
					java.util.Date cmbContEntregasFechaDesde = punctualElement.getFechaDesde();
					if (cmbContEntregasFechaDesde != null) {
						cmbContEntregas.setFecDesde(new Date(cmbContEntregasFechaDesde.getTime()));
					} else {
						cmbContEntregas.setNullFecDesde();
					}
					java.util.Date cmbContEntregasFechaHasta = punctualElement.getFechaHasta();
					if (cmbContEntregasFechaHasta != null) {
						cmbContEntregas.setFecHasta(new Date(cmbContEntregasFechaHasta.getTime()));
					} else {
						cmbContEntregas.setNullFecHasta();
					}
					// Recording the action here lets a punctual-only fuel line be written even
					// though the count list never mentioned it.
					registryAction.put(keyNContratosComb, paramAction);
				}
				registryList.put(keyNContratosComb, cmbContEntregas);
			}
		} else if (contractType.equals("SUM")) {
			IModifyFuelContractDeliveryRequest.SupplyDataList supplyDataList = rq.getSupplyDataList();
			IModifyFuelContractDeliveryRequest.SupplyDataList.SupplyElement supplyElement = null;
			int numSupplyDataList = supplyDataList.getSupplyElementCount();
			for (int indexData = 0; indexData < numSupplyDataList; indexData++) {
				supplyElement = supplyDataList.getSupplyElement(indexData);
				if (supplyElement == null) {
					iLog.error(CenCmbError.getString(errorBundle, errorMissing) + ". element supplyElement is null");
					throw new BusinessRuleException(CenCmbError.getString(errorBundle, errorMissing), 1);
				}
				Long cmbContEntregasCContratosComb = supplyElement.getNContratosComb();
				String keyNContratosComb = String.valueOf(cmbContEntregasCContratosComb.longValue());
				CencmbContEntregas cmbContEntregas = (CencmbContEntregas) registryList.get(keyNContratosComb);
				// A supply element sets the unit, term, distribution code and period, and the
				// virtual and real values. All are copied as strings except the unit code, which
				// must parse as a long.
				if (cmbContEntregas != null) {
					String cmbContEntregasUnidad = supplyElement.getCodUnidad();
					if (cmbContEntregasUnidad != null) {
						cmbContEntregas.setCodUnidad(Long.parseLong(cmbContEntregasUnidad));
					} else {
						cmbContEntregas.setNullCodUnidad();
					}
					String cmbContEntregasTerm = supplyElement.getTerm();
					if (cmbContEntregasTerm != null) {
						cmbContEntregas.setCodTermEn(cmbContEntregasTerm);
					} else {
						cmbContEntregas.setNullCodTermEn();
					}
					String cmbContEntregasCodDistribEnt = supplyElement.getCodDistribEnt();
					if (cmbContEntregasCodDistribEnt != null) {
						cmbContEntregas.setCodDistribEnt(cmbContEntregasCodDistribEnt);
					} else {
						cmbContEntregas.setNullCodDistribEnt();
					}
					String cmbContEntregasPerDistribEnt = supplyElement.getPerDistribEnt();
					if (cmbContEntregasPerDistribEnt != null) {
						cmbContEntregas.setPerDistribEnt(cmbContEntregasPerDistribEnt);
					} else {
						cmbContEntregas.setNullPerDistribEnt();
					}
					String cmbContEntregasVirtuales = supplyElement.getVirtuales();
					if (cmbContEntregasVirtuales != null) {
						cmbContEntregas.setVirtuales(cmbContEntregasVirtuales);
					} else {
						cmbContEntregas.setNullVirtuales();
					}
					String cmbContEntregasReales = supplyElement.getReales();
					if (cmbContEntregasReales != null) {
						cmbContEntregas.setReales(cmbContEntregasReales);
					} else {
						cmbContEntregas.setNullReales();
					}
				} else {
					// Same fields as the matched branch, but with the row's identity, lock value
					// and action taken from the supply element.
					cmbContEntregas = new CencmbContEntregas();
					String paramAction = supplyElement.getAction();
					if (paramAction.equals("N")) {
						cmbContEntregas.newId(conn);
					} else if (paramAction.equals("M")) {
						Long cmbContEntregasNContEntregas = supplyElement.getNContEntregas();
						cmbContEntregas = CencmbContEntregas.read(conn, cmbContEntregasNContEntregas);
						if (cmbContEntregas == null) {
							throw new BusinessRuleException(
								CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);
						}
					}
					cmbContEntregas.setNContratosComb(cmbContEntregasCContratosComb);
					Long cmbContEntregasOptimistLock = supplyElement.getIdOptimistLock();
					if (cmbContEntregasOptimistLock != null) {
						cmbContEntregas.setOptimistLock(cmbContEntregasOptimistLock);
					}
					String cmbContEntregasUnidad = supplyElement.getCodUnidad();
					if (cmbContEntregasUnidad != null) {
						cmbContEntregas.setCodUnidad(Long.parseLong(cmbContEntregasUnidad));
					} else {
						cmbContEntregas.setNullCodUnidad();
					}
					String cmbContEntregasTerm = supplyElement.getTerm();
					if (cmbContEntregasTerm != null) {
						cmbContEntregas.setCodTermEn(cmbContEntregasTerm);
					} else {
						cmbContEntregas.setNullCodTermEn();
					}
					String cmbContEntregasCodDistribEnt = supplyElement.getCodDistribEnt();
					if (cmbContEntregasCodDistribEnt != null) {
						cmbContEntregas.setCodDistribEnt(cmbContEntregasCodDistribEnt);
					} else {
						cmbContEntregas.setNullCodDistribEnt();
					}
					String cmbContEntregasPerDistribEnt = supplyElement.getPerDistribEnt();
					if (cmbContEntregasPerDistribEnt != null) {
						cmbContEntregas.setPerDistribEnt(cmbContEntregasPerDistribEnt);
					} else {
						cmbContEntregas.setNullPerDistribEnt();
					}
					String cmbContEntregasVirtuales = supplyElement.getVirtuales();
					if (cmbContEntregasVirtuales != null) {
						cmbContEntregas.setVirtuales(cmbContEntregasVirtuales);
					} else {
						cmbContEntregas.setNullVirtuales();
					}
					String cmbContEntregasReales = supplyElement.getReales();
					if (cmbContEntregasReales != null) {
						cmbContEntregas.setReales(cmbContEntregasReales);
					} else {
						cmbContEntregas.setNullReales();
					}
					registryAction.put(keyNContratosComb, paramAction);
				}
				registryList.put(keyNContratosComb, cmbContEntregas);
			}
		}
		// Rows are persisted only after all lists are merged, so each fuel line is written at most
		// once per request. Hashtable enumeration order is unspecified, so rows for different fuel
		// lines are written in no fixed order.
		Enumeration elements = registryList.keys();
		while (elements.hasMoreElements()) {
			String keyNContratosComb = (String) elements.nextElement();
			CencmbContEntregas cmbContEntregas = (CencmbContEntregas) registryList.get(keyNContratosComb);
			String paramAction = (String) registryAction.get(keyNContratosComb);
			if (paramAction != null && cmbContEntregas != null) {
				// Every row with a recorded action publishes its delivery id for the later steps.
				// An action other than N or M still publishes the id but writes nothing.
				deliveryNewKeys.put(keyNContratosComb, new Long(cmbContEntregas.getNContEntregas()));
				if (paramAction.equals("N")) {
					// User and timestamp are stamped just before the write, for inserts and
					// updates alike.
					cmbContEntregas.setNUsuario(nUser);
					cmbContEntregas.setFecHorActExtended(datActualTime);
					cmbContEntregas.insert(conn);
				} else if (paramAction.equals("M")) {
					cmbContEntregas.setNUsuario(nUser);
					cmbContEntregas.setFecHorActExtended(datActualTime);
					cmbContEntregas.update(conn);
				}
			}
		}
		iLog.trace("End actualizeDeliveryTable");
	}

	/**
	 * Inserts or updates one penalty row for each element of the penalty list. New rows are tied
	 * to the delivery recorded for their fuel line in deliveryNewKeys. Modified rows are reloaded
	 * by penalty id and keep their existing delivery link. Must run after actualizeDeliveryTable.
	 */
	private void actualizeDeliveryPenalizeTable(
			ModifyFuelContractDeliveryRequestDOMImpl rq,
			Hashtable deliveryNewKeys,
			ResourceBundle errorBundle,
			Connection conn)
		throws InvalidRequest, BusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		Log iLog = Log.getInstance();
		iLog.trace("Inicio actualizeDeliveryPenalizeTable");
		Date datActualTime = new Date((new java.util.Date()).getTime());
		long nUser = rq.getUser().getId();
		IModifyFuelContractDeliveryRequest.PenalizDataList penalizList = rq.getPenalizDataList();
		IModifyFuelContractDeliveryRequest.PenalizDataList.PenalizElement penalizElement = null;
		int intNumPenalizList = penalizList.getPenalizElementCount();
		for (int indexPenaliz = 0; indexPenaliz < intNumPenalizList; indexPenaliz++) {
			penalizElement = penalizList.getPenalizElement(indexPenaliz);
			if (penalizElement == null) {
				iLog.error(CenCmbError.getString(errorBundle, errorMissing) + ". element penalizElement is null");
				throw new BusinessRuleException(CenCmbError.getString(errorBundle, errorMissing), 1);
			}
			String paramAction = penalizElement.getAction();
			CencmbContEntPenaliz cmbContEntPenaliz = new CencmbContEntPenaliz();
			if (paramAction.equals("N")) {
				cmbContEntPenaliz.newId(conn);
				Long nContratosComb = penalizElement.getNContratosComb();
				String keyNContratosComb = String.valueOf(nContratosComb.longValue());
				// A new penalty is linked only to a delivery saved in this same request. If its
				// fuel line had no delivery with an action here, the lookup fails with the
				// missing-field error, even when a delivery already exists in the database.
				Long nContEntregas = (Long) deliveryNewKeys.get(keyNContratosComb);
				if (nContEntregas == null) {
					iLog.error(CenCmbError.getString(errorBundle, errorMissing) + ". element nContEntregas is null");
					throw new BusinessRuleException(CenCmbError.getString(errorBundle, errorMissing), 1);
				}
				cmbContEntPenaliz.setNContEntregas(nContEntregas);
			} else if (paramAction.equals("M")) {
				Long nContEntPenaliz = penalizElement.getNPenaliz();
				cmbContEntPenaliz = CencmbContEntPenaliz.read(conn, nContEntPenaliz);
				if (cmbContEntPenaliz == null) {
					throw new BusinessRuleException(
						CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"),
						1);
				}
			}
			Long cmbContEntPenalizOptimistLock = penalizElement.getIdOptimistLock();
			if (cmbContEntPenalizOptimistLock != null) {
				cmbContEntPenaliz.setOptimistLock(cmbContEntPenalizOptimistLock);
			}
			// Optional fields are copied or explicitly nulled, so a modify clears any value the
			// client omitted. The formula code must parse as a long.
			Double cmbContEntPenalizValor = penalizElement.getValor();
			if (cmbContEntPenalizValor != null) {
				cmbContEntPenaliz.setValor(cmbContEntPenalizValor);
			} else {
				cmbContEntPenaliz.setNullValor();
			}
			Double cmbContEntPenalizLimMax = penalizElement.getLimMax();
			if (cmbContEntPenalizLimMax != null) {
				cmbContEntPenaliz.setLimMax(cmbContEntPenalizLimMax);
			} else {
				cmbContEntPenaliz.setNullLimMax();
			}
			String cmbContEntPenalizTipoPenaliza = penalizElement.getTipoPenaliza();
			if (cmbContEntPenalizTipoPenaliza != null) {
				cmbContEntPenaliz.setCodTipoPenaliz(cmbContEntPenalizTipoPenaliza);
			} else {
				cmbContEntPenaliz.setNullCodTipoPenaliz();
			}
			String cmbContEntPenalizTipoCarac = penalizElement.getTipoCarac();
			if (cmbContEntPenalizTipoCarac != null) {
				cmbContEntPenaliz.setCodCaractPenaliz(cmbContEntPenalizTipoCarac);
			} else {
				cmbContEntPenaliz.setNullCodCaractPenaliz();
			}
			String cmbContEntPenalizFormula = penalizElement.getFormula();
			if (cmbContEntPenalizFormula != null) {
				cmbContEntPenaliz.setCodFormula(Long.parseLong(cmbContEntPenalizFormula));
			} else {
				cmbContEntPenaliz.setNullCodFormula();
			}
			// For an action other than N or M, the filled entity is dropped without any write.
			if (paramAction != null) {
				if (paramAction.equals("N")) {
					cmbContEntPenaliz.setNUsuario(nUser);
					cmbContEntPenaliz.setFecHorActExtended(datActualTime);
					cmbContEntPenaliz.insert(conn);
				} else if (paramAction.equals("M")) {
					cmbContEntPenaliz.setNUsuario(nUser);
					cmbContEntPenaliz.setFecHorActExtended(datActualTime);
					cmbContEntPenaliz.update(conn);
				}
			}
		}
		iLog.trace("End actualizeDeliveryPenalizeTable");
	}

	/**
	 * Applies SUM delivery details in two passes: it first deletes every row in the delete list,
	 * then inserts or updates each row of the data list. Deletes and modifications are each
	 * followed by a price sync in CenCmbModifyContractFuelsPrices; inserts are not.
	 */
	private void actualizeDeliveryDetailTable(
			ModifyFuelContractDeliveryRequestDOMImpl rq,
			Hashtable deliveryNewKeys,
			ResourceBundle errorBundle,
			Connection conn)
		throws InvalidRequest, BusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		Log iLog = Log.getInstance();
		iLog.trace("Inicio actualizeDeliveryDetailTable");
		Date datActualTime = new Date((new java.util.Date()).getTime());
		long nUsuario = rq.getUser().getId();
		//borrado de entregas
		IModifyFuelContractDeliveryRequest.SupplyDetailDeleteList supplyDetailDeleteList = rq.getSupplyDetailDeleteList();
		IModifyFuelContractDeliveryRequest.SupplyDetailDeleteList.SupplyDetailDeleteElement supplyDetailDeleteElement =
			null;
		int intNumSupplyDetailDeleteList = supplyDetailDeleteList.getSupplyDetailDeleteElementCount();
		for (int indexSupplyDetailDelete = 0;
			indexSupplyDetailDelete < intNumSupplyDetailDeleteList;
			indexSupplyDetailDelete++) {
			supplyDetailDeleteElement =
				supplyDetailDeleteList.getSupplyDetailDeleteElement(indexSupplyDetailDelete);
			if (supplyDetailDeleteElement == null) {
				iLog.error(
					CenCmbError.getString(errorBundle, errorMissing)
						+ ". element supplyDetailDeleteElement is null");
				throw new BusinessRuleException(CenCmbError.getString(errorBundle, errorMissing), 1);
			}
			Long nContEntDetalle = supplyDetailDeleteElement.getNContEntDetalle();
			Long idOptimistLock = supplyDetailDeleteElement.getIdOptimistLock();
			CencmbContEntDetalle cmbContEntDetalle = new CencmbContEntDetalle();
			// An element without a detail id is skipped silently rather than treated as a missing
			// field.
			if (nContEntDetalle != null) {
				// update table (Cencmb_contentdetalle) by delete
				cmbContEntDetalle.setNContEntDetalle(nContEntDetalle);
				cmbContEntDetalle.setOptimistLock(idOptimistLock);
				cmbContEntDetalle.delete(conn);
				CenCmbModifyContractFuelsPrices.syncFuelPriceByQuota(conn,
					errorBundle,
					cmbContEntDetalle,
					true);
			}
		}
		//entregas nuevas y modificadas
		IModifyFuelContractDeliveryRequest.SupplyDetailDataList supplyDetailDataList = rq.getSupplyDetailDataList();
		IModifyFuelContractDeliveryRequest.SupplyDetailDataList.SupplyDetailElement supplyDetailElement = null;
		int intNumSupplyDetailList = supplyDetailDataList.getSupplyDetailElementCount();
		for (int indexSupplyDetailList = 0; indexSupplyDetailList < intNumSupplyDetailList; indexSupplyDetailList++) {
			supplyDetailElement = supplyDetailDataList.getSupplyDetailElement(indexSupplyDetailList);
			if (supplyDetailElement == null) {
				iLog.error(CenCmbError.getString(errorBundle, errorMissing) + ". element supplyDetailElement is null");
				throw new BusinessRuleException(CenCmbError.getString(errorBundle, errorMissing), 1);
			}
			String paramAction = supplyDetailElement.getAction();
			CencmbContEntDetalle cmbContEntDetalle = new CencmbContEntDetalle();
			if (paramAction.equals("N")) {
				cmbContEntDetalle.newId(conn);
				Long nContratosComb = supplyDetailElement.getNContratosComb();
				String keyNContratosComb = String.valueOf(nContratosComb.longValue());
				// A new detail first tries the delivery saved in this request. Failing that, it
				// searches stored deliveries for the fuel line and uses the first match, so it can
				// attach to a delivery this request did not touch. No match raises the not-found
				// error.
				Long nContEntregas = (Long) deliveryNewKeys.get(keyNContratosComb);
				if (nContEntregas != null) {
					cmbContEntDetalle.setNContEntregas(nContEntregas);
				} else {
					Vector data =
						CencmbContEntregas.search(
							conn,
							"n_contratos_comb= " + keyNContratosComb,
							"");
					if (data.size() > 0) {
						CencmbContEntregas cmbContEntregas = (CencmbContEntregas) data.firstElement();
						cmbContEntDetalle.setNContEntregas(cmbContEntregas.getNContEntregas());
					} else {
						throw new BusinessRuleException(
							CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"),
							1);
					}
				}
			} else if (paramAction.equals("M")) {
				Long nContEntDetalle = supplyDetailElement.getNContEntDetalle();
				// A detail id that finds no row raises the missing-field error, not the not-found
				// error used elsewhere in this class.
				cmbContEntDetalle = CencmbContEntDetalle.read(conn, nContEntDetalle);
				if (cmbContEntDetalle == null) {
					iLog.error(
						CenCmbError.getString(errorBundle, errorMissing)
							+ ". element nContEntDetalle is null");
					throw new BusinessRuleException(CenCmbError.getString(errorBundle, errorMissing), 1);
				}
			}
			Long cmbContEntDetalleOptimistLock = supplyDetailElement.getIdOptimistLock();
			if (cmbContEntDetalleOptimistLock != null) {
				cmbContEntDetalle.setOptimistLock(cmbContEntDetalleOptimistLock);
			}
			// Every optional value, including the HC variants below, is copied when present and
			// nulled when absent, so a modify overwrites the whole row with the request's content.
			String cmbContEntDetalleTipoPeriodo = supplyDetailElement.getTipoPeriodo();
			if (cmbContEntDetalleTipoPeriodo != null) {
				cmbContEntDetalle.setCodTipoPeriodo(cmbContEntDetalleTipoPeriodo);
			} else {
				cmbContEntDetalle.setNullCodTipoPeriodo();
			}
			java.util.Date cmbContEntDetalleFecDesde = supplyDetailElement.getFecDesde();
			if (cmbContEntDetalleFecDesde != null) {
				cmbContEntDetalle.setFecDesde(new Date(cmbContEntDetalleFecDesde.getTime()));
			} else {
				cmbContEntDetalle.setNullFecDesde();
			}
			java.util.Date cmbContEntDetalleFecHasta = supplyDetailElement.getFecHasta();
			if (cmbContEntDetalleFecHasta != null) {
				cmbContEntDetalle.setFecHasta(new Date(cmbContEntDetalleFecHasta.getTime()));
			} else {
				cmbContEntDetalle.setNullFecHasta();
			}
			Double cmbContEntDetalleCantMaxima = supplyDetailElement.getCantMaxima();
			if (cmbContEntDetalleCantMaxima != null) {
				cmbContEntDetalle.setCantMaxima(cmbContEntDetalleCantMaxima);
			} else {
				cmbContEntDetalle.setNullCantMaxima();
			}
			Double cmbContEntDetalleCantMinima = supplyDetailElement.getCantMinima();
			if (cmbContEntDetalleCantMinima != null) {
				cmbContEntDetalle.setCantMinima(cmbContEntDetalleCantMinima);
			} else {
				cmbContEntDetalle.setNullCantMinima();
			}
			Double cmbContEntDetalleLimEntReales = supplyDetailElement.getLimEntReales();
			if (cmbContEntDetalleLimEntReales != null) {
				cmbContEntDetalle.setLimEntReales(cmbContEntDetalleLimEntReales);
			} else {
				cmbContEntDetalle.setNullLimEntReales();
			}
			Double cmbContEntDetalleLimAutReales = supplyDetailElement.getLimAutReales();
			if (cmbContEntDetalleLimAutReales != null) {
				cmbContEntDetalle.setLimAutReales(cmbContEntDetalleLimAutReales);
			} else {
				cmbContEntDetalle.setNullLimAutReales();
			}
			Double cmbContEntDetalleLimAcumReales = supplyDetailElement.getLimAcumReales();
			if (cmbContEntDetalleLimAcumReales != null) {
				cmbContEntDetalle.setLimAcumReales(cmbContEntDetalleLimAcumReales);
			} else {
				cmbContEntDetalle.setNullLimAcumReales();
			}
			if (supplyDetailElement.getCantMaximaHC() == null)
				cmbContEntDetalle.setNullCantMaximaHc();
			else cmbContEntDetalle.setCantMaximaHc(supplyDetailElement.getCantMaximaHC());
			if (supplyDetailElement.getCantMinimaHC() == null)
				cmbContEntDetalle.setNullCantMinimaHc();
			else cmbContEntDetalle.setCantMinimaHc(supplyDetailElement.getCantMinimaHC());
			if (supplyDetailElement.getLimEntRealesHC() == null)
				cmbContEntDetalle.setNullLimEntRealesHc();
			else cmbContEntDetalle.setLimEntRealesHc(supplyDetailElement.getLimEntRealesHC());
			if (supplyDetailElement.getLimAutRealesHC() == null)
				cmbContEntDetalle.setNullLimAutRealesHc();
			else cmbContEntDetalle.setLimAutRealesHc(supplyDetailElement.getLimAutRealesHC());
			if (supplyDetailElement.getLimAcumRealesHC() == null)
				cmbContEntDetalle.setNullLimAcumRealesHc();
			else cmbContEntDetalle.setLimAcumRealesHc(supplyDetailElement.getLimAcumRealesHC());
			Double cmbContEntDetalleLimEntVirtuales = supplyDetailElement.getLimEntVirtuales();
			if (cmbContEntDetalleLimEntVirtuales != null) {
				cmbContEntDetalle.setLimEntVirtuales(cmbContEntDetalleLimEntVirtuales);
			} else {
				cmbContEntDetalle.setNullLimEntVirtuales();
			}
			Double cmbContEntDetalleLimAutVirtuales = supplyDetailElement.getLimAutVirtuales();
			if (cmbContEntDetalleLimAutVirtuales != null) {
				cmbContEntDetalle.setLimAutVirtuales(cmbContEntDetalleLimAutVirtuales);
			} else {
				cmbContEntDetalle.setNullLimAutVirtuales();
			}
			Long llOpcional = supplyDetailElement.getOpcional();
			// Any positive opcional means true; null, zero and negative values all mean false.
			if (llOpcional != null && llOpcional > 0) {
				cmbContEntDetalle.setOpcional(true);
			} else {
				cmbContEntDetalle.setOpcional(false);
			}
			if (paramAction != null) {
				if (paramAction.equals("N")) {
					cmbContEntDetalle.setNUsuario(nUsuario);
					cmbContEntDetalle.setFecHorActExtended(datActualTime);
					cmbContEntDetalle.insert(conn);
				} else if (paramAction.equals("M")) {
					cmbContEntDetalle.setNUsuario(nUsuario);
					cmbContEntDetalle.setFecHorActExtended(datActualTime);
					cmbContEntDetalle.update(conn);
					// The price sync runs with false after an update and with true after a delete.
					// It uses the same connection, so its work commits or rolls back together with
					// everything else.
					CenCmbModifyContractFuelsPrices.syncFuelPriceByQuota(conn,
						errorBundle,
						cmbContEntDetalle,
						false);
				}
			}
		}
		iLog.trace("Fin actualizeDeliveryDetailTable");
	}

	/**
	 * Copies the frame element's CdgMax and CdgMin onto the delivery row, nulling each one the
	 * element omits. It returns the same row it was given.
	 */
	private CencmbContEntregas updateQuantitiesContEntregas(
			CencmbContEntregas cmbContEntregas,
			IModifyFuelContractDeliveryRequest.FrameDataList.FrameElement frameElement)
		throws InvalidRequest {

		Log log = Log.getInstance();
		log.trace("Inicio updateQuantitiesContEntregas");
		if (frameElement.getCdgMax() == null)
			cmbContEntregas.setNullCdgMax();
		else cmbContEntregas.setCdgMax(frameElement.getCdgMax());

		if (frameElement.getCdgMin() == null)
			cmbContEntregas.setNullCdgMin();
		else cmbContEntregas.setCdgMin(frameElement.getCdgMin());

		log.trace("Fin updateQuantitiesContEntregas");
		return cmbContEntregas;
	}
	
	/**
	 * Actualiza la tabla Cencmb_cont_marco_hist_cant
	 */
	private void updateCencmbContMarcoHistCant(
		ModifyFuelContractDeliveryRequestDOMImpl rq,
		Connection conn,
		long nUser) throws 
			InvalidRequest,
			SQLException,
			GcgcCorruptedRegisterException {
		
		// Replaces the contract's quantity history wholesale. Every row for the contract is
		// deleted, then rows are inserted from three request lists: CAC for yearly contracted
		// quantities, CTM for total minimums and CDM for daily maximums. Nothing is merged, so a
		// list sent empty leaves the contract with no rows of that kind.
		Log log = Log.getInstance();
		log.trace("Inicio updateCencmbContMarcoHistCant");
		Date datActualTime = new Date((new java.util.Date()).getTime());
		// One Calendar is reused for every yearly row. set(year, 0, 1) changes only the year,
		// month and day, so the time of day captured here carries into each start date.
		Calendar calendar = Calendar.getInstance();

		IModifyFuelContractDeliveryRequest.ListCantContrAnual listCantContrAnual = null;
		IModifyFuelContractDeliveryRequest.ListCantMaxDiaria listCantMaxDiaria = null;
		IModifyFuelContractDeliveryRequest.ListCantTotalMinima listCantTotalMinima = null;
		CencmbContmarcoHistCant cencmbContmarcoHistCant = null;
		long lngCodContrato;
		
		// The contract id from the general data keys both the delete and every inserted row. It
		// must be non-null, since it is unboxed into a long.
		lngCodContrato = rq.getGeneralData().getCodContract();

		listCantContrAnual = rq.getListCantContrAnual();
		listCantTotalMinima = rq.getListCantTotalMinima();
		listCantMaxDiaria = rq.getListCantMaxDiaria();
		
		// Borramos las cantidades antiguas de ese contrato

		Vector vecContMarcoHist = new Vector();
		// The delete filters on the contract id only, so history rows for every fuel line of the
		// contract are removed, not just those named in the request.
		String strWhere = "N_CONTRATOS = " + lngCodContrato;
		vecContMarcoHist = CencmbContmarcoHistCant.search(conn, strWhere, null);
		if (vecContMarcoHist.size() > 0) {
			for (int cont = 0; cont < vecContMarcoHist.size(); cont++) {
				cencmbContmarcoHistCant = (CencmbContmarcoHistCant) vecContMarcoHist.get(cont);
				cencmbContmarcoHistCant.delete(conn);
			}
		}

		long llMaxRows = listCantContrAnual.getCantContrAnualCount();
		for (int i = 0; i < llMaxRows; i++) {
			cencmbContmarcoHistCant = new CencmbContmarcoHistCant();
			cencmbContmarcoHistCant.newId(conn);
			// The start date is 1 January of the given anyo, because Calendar months start at 0.
			// anyo must be non-null.
			calendar.set((listCantContrAnual.getCantContrAnual(i).getAnyo()).intValue(), 0, 1);
			if (listCantContrAnual.getCantContrAnual(i).getCantidad() != null)
				cencmbContmarcoHistCant.setCantidad(listCantContrAnual.getCantContrAnual(i).getCantidad());
			else cencmbContmarcoHistCant.setNullCantidad();
			cencmbContmarcoHistCant.setNContratosComb(listCantContrAnual.getCantContrAnual(i).getNContratoComb());
			cencmbContmarcoHistCant.setFecInicio(new Date(calendar.getTime().getTime()));
			// Yearly rows have no end date, SubCantidad, IdCentral or lock value; they differ only
			// in their quantity, fuel line and start year.
			cencmbContmarcoHistCant.setNullFecFin();
			cencmbContmarcoHistCant.setNullSubCantidad();
			cencmbContmarcoHistCant.setNullIdCentral();
			cencmbContmarcoHistCant.setNUsuario(nUser);
			cencmbContmarcoHistCant.setFecHorActExtended(datActualTime);
			cencmbContmarcoHistCant.setTipoCantidad("CAC");
			cencmbContmarcoHistCant.setNContratos(lngCodContrato);
			cencmbContmarcoHistCant.setNullOptimistLock();
			cencmbContmarcoHistCant.insert(conn);
		}

		llMaxRows = listCantTotalMinima.getCantTotalMinimaCount();

		for (int i = 0; i < llMaxRows; i++) {
			cencmbContmarcoHistCant = new CencmbContmarcoHistCant();
			cencmbContmarcoHistCant.newId(conn);
			// Total-minimum rows follow the same pattern as the yearly ones and differ only in
			// their source list and the CTM type code.
			calendar.set((listCantTotalMinima.getCantTotalMinima(i).getAnyo()).intValue(), 0, 1);

			if (listCantTotalMinima.getCantTotalMinima(i).getCantidad() != null)
				cencmbContmarcoHistCant.setCantidad(
					listCantTotalMinima.getCantTotalMinima(i).getCantidad());
			else cencmbContmarcoHistCant.setNullCantidad();
			
			cencmbContmarcoHistCant.setNContratosComb(
				listCantTotalMinima.getCantTotalMinima(i).getNContratoComb());
				cencmbContmarcoHistCant.setFecInicio(new Date(calendar.getTime().getTime()));
			cencmbContmarcoHistCant.setNullFecFin();
			cencmbContmarcoHistCant.setNullSubCantidad();
			cencmbContmarcoHistCant.setNullIdCentral();
			cencmbContmarcoHistCant.setNUsuario(nUser);
			cencmbContmarcoHistCant.setFecHorActExtended(datActualTime);
			cencmbContmarcoHistCant.setTipoCantidad("CTM");
			cencmbContmarcoHistCant.setNContratos(lngCodContrato);
			cencmbContmarcoHistCant.setNullOptimistLock();
			cencmbContmarcoHistCant.insert(conn);
		}

		llMaxRows = listCantMaxDiaria.getCantMaxDiariaCount();
		for (int i = 0; i < llMaxRows; i++) {
			// A daily-maximum element is stored only when it has a start date or an end date;
			// elements with neither are skipped.
			if ((listCantMaxDiaria.getCantMaxDiaria(i).getFecInicio() != null)
				|| (listCantMaxDiaria.getCantMaxDiaria(i).getFecFin() != null)) {
				cencmbContmarcoHistCant = new CencmbContmarcoHistCant();
				cencmbContmarcoHistCant.newId(conn);
				cencmbContmarcoHistCant.setNContratosComb(
					listCantMaxDiaria.getCantMaxDiaria(i).getNContratoComb());
				// Unlike the yearly kinds, CDM rows carry IdCentral and an optional SubCantidad.
				cencmbContmarcoHistCant.setIdCentral(
					listCantMaxDiaria.getCantMaxDiaria(i).getIdCentral());
				if (listCantMaxDiaria.getCantMaxDiaria(i).getSubCantidad() == null)
					cencmbContmarcoHistCant.setNullSubCantidad();
				else cencmbContmarcoHistCant.setSubCantidad(
					listCantMaxDiaria.getCantMaxDiaria(i).getSubCantidad());
				cencmbContmarcoHistCant.setCantidad(
					listCantMaxDiaria.getCantMaxDiaria(i).getCantidad());
				// The start date is kept exactly as sent; only the end date is moved.
				cencmbContmarcoHistCant.setFecInicio(
					new Date(listCantMaxDiaria.getCantMaxDiaria(i).getFecInicio().getTime()));
				if (listCantMaxDiaria.getCantMaxDiaria(i).getFecFin() == null)
					cencmbContmarcoHistCant.setNullFecFin();
				else {
					Date fecFin =
						new Date(listCantMaxDiaria.getCantMaxDiaria(i).getFecFin().getTime());
					// getMonth is zero-based and getYear counts from 1900, so month and year hold
					// ordinary calendar values here.
					int month = fecFin.getMonth() + 1;
					int year = (fecFin.getYear() + 1900);
					// Si fecFin en diciembre tenemos que obtener el 1 de enero
					// del año siguiente
					if (month == 12) {
						month = 1;
						year = year + 1;
					} else {
						month = month + 1;
					}
					// Months below 10 are zero-padded, so the string always reads yyyy-MM-01.
					if ((month < 10)) {
						fecFin = Date.valueOf(year + "-" + "0" + month + "-01");
					} else {
						String aux = year + "-" + month + "-01";
						fecFin = Date.valueOf(year + "-" + month + "-01");
					}
					// Setting day 0 makes the lenient Date roll back to the last day of the
					// previous month.
					fecFin.setDate(fecFin.getDate() - 1);
					// Le restamos un día para obtener el último día del mes de fecFin
					cencmbContmarcoHistCant.setFecFin(fecFin);
				}
				cencmbContmarcoHistCant.setNUsuario(nUser);
				cencmbContmarcoHistCant.setFecHorActExtended(datActualTime);
				// Each daily-maximum row is stamped with the user and the timestamp taken when
				// this method started.
				cencmbContmarcoHistCant.setTipoCantidad("CDM");
				cencmbContmarcoHistCant.setNContratos(lngCodContrato);
				cencmbContmarcoHistCant.setNullOptimistLock();
				cencmbContmarcoHistCant.insert(conn);
			}
		}
		
		log.trace("Fin updateCencmbContMarcoHistCant");
	}
}
