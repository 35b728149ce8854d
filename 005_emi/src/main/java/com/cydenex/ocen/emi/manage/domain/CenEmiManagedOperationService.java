/*
 * Carries out managed trading-deal requests of two kinds: a create, modify, delete or divide
 * action on one deal, or a reset of the accounting application dates on a list of deals.
 * executeBusinessImpl dispatches on the request's class and stores the built result on the
 * ExecuteObject, where getResult later reads it. For actions, request fields are copied into a
 * CenEmiTraidingDealData, persisted through the deal helpers, and the measures those helpers
 * collect in a map are submitted for recalculation. Grouped operations call addGroupRecal before
 * their work and deleteGroupRecalc after it. The CenRqHeaderData built per request carries the
 * connection and error bundle that every step shares.
 */
package com.cydenex.ocen.emi.manage.domain;

import com.cydenex.ocen.domain.CenEmiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.emi.common.domain.CenEmiResultHelper;
import com.cydenex.ocen.emi.common.domain.CenEmiShared;
import com.cydenex.ocen.emi.common.domain.CenEmiTreatExceptions;
import com.cydenex.ocen.emi.manage.persistence.CenemiGroupRecalc;
import com.cydenex.ocen.emi.manage.persistence.CenemiTradingDailyDeal;
import com.cydenex.ocen.emi.manage.persistence.CenemiTradingDeal;
import com.cydenex.ocen.emi.manage.servlets.CenEmiManagedOperationDateContRequestDOMImpl;
import com.cydenex.ocen.emi.manage.servlets.CenEmiManagedOperationRequestDOMImpl;
import com.cydenex.ocen.emi.manage.servlets.CenEmiManagedOperationResultDOMImpl;
import com.cydenex.ocen.emi.manage.servlets.ICenEmiManagedOperationDateContRequest;
import com.cydenex.ocen.emi.manage.servlets.ICenEmiManagedOperationRequest;
import com.cydenex.ocen.emi.manage.servlets.ICenEmiManagedOperationResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CenEmiManagedOperationService extends CenEmiStandardService {
	/**
	 * Action codes compared against DataDeals.getAction in manageOperation; any other value
	 * matches no case.
	 */
	private static final int _NEW = 1;
	private static final int _MODIFY = 2;
	private static final int _DELETE = 3;
	private static final int _DIVIDE = 4;

	/**
	 * Result codes written to the result global; only OK leads to a commit in manageOperation.
	 */
	private static final int OK = 1;
	private static final int NO_OK = 0;

	/**
	 * Keys looked up in the header's error bundle to fill the result message when an action is
	 * refused.
	 */
	private static final String NO_EXIT_OPER_NO_CONSOLIDATED = "No_Exist_Oper_No_Consolidated";
	private static final String GROUP_RECALC = "Group_in_recalc";

	private static final String EMPTY_STRING = "";

	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	/**
	 * Returns whatever executeBusinessImpl stored, which is null when the request matched neither
	 * handled request class.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		ICenEmiManagedOperationResult result = null;

		result = (ICenEmiManagedOperationResult) object.getBusinessObject();

		return result;
	}

	/**
	 * Each listed checked exception is converted with the request's bundle; the finally block logs
	 * the end trace on success and on failure alike.
	 */
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
		try {
			CenEmiManagedOperationResultDOMImpl result = null;

			Log.getInstance().trace("BEGIN CenEmiManagedOperationService");
			// The two type checks are independent; a request of neither class leaves result null
			// and that null is stored.
			if (object.getRequest() instanceof CenEmiManagedOperationRequestDOMImpl)
				result = manageOperation(object);

			if (object.getRequest() instanceof CenEmiManagedOperationDateContRequestDOMImpl)
				result = managedDateAC(object);

			object.setBusinessObject(result);

		} catch (InvalidRequest irq) {
			throw CenEmiTreatExceptions.getBusinessRuleException(irq, object.getBundle());
		} catch (SQLException sqle) {
			throw CenEmiTreatExceptions.getBusinessRuleException(sqle, object.getBundle());
		} catch (InvalidResult irs) {
			throw CenEmiTreatExceptions.getBusinessRuleException(irs, object.getBundle());
		} catch (MissingMandatoryFieldException mfe) {
			throw CenEmiTreatExceptions.getBusinessRuleException(mfe, object.getBundle());
		} catch (InvalidValueFormatException ivf) {
			throw CenEmiTreatExceptions.getBusinessRuleException(ivf, object.getBundle());
		} catch (GcgcCorruptedRegisterException gcre) {
			throw CenEmiTreatExceptions.getBusinessRuleException(gcre, object.getBundle());
		} catch (BusinessRuleException e) {
			throw CenEmiTreatExceptions.getBusinessRuleException(e, object.getBundle());
		} finally {
			Log.getInstance().trace("END CenEmiManagedOperationService");
		}
	}

	/**
	 * Validation runs before the switch, so a missing mandatory field throws before any database
	 * work. resultado starts at OK, so an action code outside 1 to 4 commits an unchanged
	 * transaction and returns a result without ids. Example: action 3 on a group that has a recalc
	 * row sets NO_OK and GROUP_RECALC, fetches the message, rolls back and returns result 0.
	 */
	private CenEmiManagedOperationResultDOMImpl manageOperation(ExecuteObject object) throws InvalidRequest, SQLException, MissingMandatoryFieldException, InvalidValueFormatException,
			BusinessRuleException, InvalidResult, GcgcCorruptedRegisterException {
		boolean okDelete = true;
		int resultado = 1;
		String keyMessage = EMPTY_STRING;
		ICenEmiManagedOperationRequest request = null;
		ICenEmiManagedOperationRequest.Global rqGlobal = null;
		CenEmiManagedOperationResultDOMImpl result = null;
		ICenEmiManagedOperationResult.Global rsGlobalResult = new ICenEmiManagedOperationResult.Global();
		CenRqHeaderData objRqHeader = new CenRqHeaderData();

		request = (ICenEmiManagedOperationRequest) object.getRequest();
		rqGlobal = request.getGlobal();
		// Fills the header from the execute object; later steps read the connection and error
		// bundle through it.
		CenEmiResultHelper.createObjectRequest(objRqHeader, object);
		request.validateMandatoryFields();

		switch (rqGlobal.getDataDeals().getAction()) {
		case _NEW:
			insertData(rqGlobal.getDataDeals(), rsGlobalResult, objRqHeader);
			break;

		case _MODIFY:
			// Unlike _NEW, modify, delete and divide are refused while recalGroup finds a recalc
			// row for the request's group.
			if (!recalGroup(rqGlobal.getDataDeals().getIdGroup(), objRqHeader))
				modifyData(rqGlobal.getDataDeals(), rsGlobalResult, objRqHeader);
			else {
				resultado = NO_OK;
				keyMessage = GROUP_RECALC;
			}
			break;

		case _DELETE:
			if (!recalGroup(rqGlobal.getDataDeals().getIdGroup(), objRqHeader)) {
				// false here means the deal carried values but no other unconsolidated deal in its
				// group could take them.
				okDelete = deleteData(rqGlobal.getDataDeals(), objRqHeader);
				if (!okDelete) {
					resultado = NO_OK;
					keyMessage = NO_EXIT_OPER_NO_CONSOLIDATED;
				}
			} else {
				resultado = NO_OK;
				keyMessage = GROUP_RECALC;
			}

			break;

		case _DIVIDE:
			if (!recalGroup(rqGlobal.getDataDeals().getIdGroup(), objRqHeader))
				divideData(rqGlobal, rsGlobalResult, objRqHeader);
			else {
				resultado = NO_OK;
				keyMessage = GROUP_RECALC;
			}

		}

		// Rollback discards the writes already made in the transaction before the refusal was
		// decided.
		if (resultado == OK)
			object.commit();
		else {
			rsGlobalResult.setMessage(objRqHeader.getErrBundle().getString(keyMessage));
			object.rollback();
		}

		result = new CenEmiManagedOperationResultDOMImpl();
		rsGlobalResult.setResult(resultado);
		result.setGlobal(rsGlobalResult);

		return result;

	}

	/**
	 * Always reports OK; when the deals element is absent or holds no ids, nothing is written.
	 */
	private CenEmiManagedOperationResultDOMImpl managedDateAC(ExecuteObject object) throws InvalidResult, CenBusinessRuleException, InvalidRequest, SQLException, GcgcCorruptedRegisterException {

		CenEmiManagedOperationResultDOMImpl result = null;
		ICenEmiManagedOperationResult.Global rsGlobalResult = null;
		ICenEmiManagedOperationDateContRequest request = null;

		request = (ICenEmiManagedOperationDateContRequest) object.getRequest();
		if (request.existsDeals()) {
			if (request.getDeals().getIdTradingDealCount() > 0)
				updateAc(object, request.getDeals());
		}
		result = new CenEmiManagedOperationResultDOMImpl();
		rsGlobalResult = new ICenEmiManagedOperationResult.Global();
		rsGlobalResult.setResult(OK);
		result.setGlobal(rsGlobalResult);

		return result;

	}

	/**
	 * Sets every listed deal's accounting application range to the first and last day of the
	 * current year. Example: for a run in year Y, from becomes Y-01-01 and to becomes Y-12-31,
	 * both keeping the current time of day from Calendar.getInstance. Reads and updates go deal by
	 * deal, and the connection is committed here, independent of manageOperation's commit.
	 */
	private void updateAc(ExecuteObject object, ICenEmiManagedOperationDateContRequest.Deals listDeals) throws InvalidRequest, CenBusinessRuleException, SQLException,
			GcgcCorruptedRegisterException {
		long llTradingDeal = 0L;
		CenemiTradingDeal pDeal = null;
		Calendar calIni = null;
		Calendar calFin = null;

		calIni = Calendar.getInstance();
		calFin = Calendar.getInstance();

		// Only DAY_OF_YEAR changes, so the year stays the current one; calFin likewise keeps its
		// year and moves to December 31.
		calIni.set(Calendar.DAY_OF_YEAR, 1);
		calFin.set(Calendar.MONTH, Calendar.DECEMBER);
		calFin.set(Calendar.DAY_OF_MONTH, 31);

		for (int i = 0; i < listDeals.getIdTradingDealCount(); i++) {
			llTradingDeal = listDeals.getIdTradingDeal(i);
			// Each id must exist, since the read deal is used without a check.
			pDeal = CenemiTradingDeal.read(object.getConnection(), llTradingDeal);
			pDeal.setApplContFrom(new java.sql.Date(calIni.getTimeInMillis()));
			pDeal.setApplContTo(new java.sql.Date(calFin.getTimeInMillis()));
			pDeal.update(object.getConnection());
		}

		object.getConnection().commit();
	}


	/**
	 * The helper fills ids and optimistic-lock values back into objGroupData, which are then
	 * copied to the result. The first two boolean arguments are true here; modifyData passes false
	 * and true.
	 */
	private static void insertData(ICenEmiManagedOperationRequest.Global.DataDeals rqGlobal, ICenEmiManagedOperationResult.Global result, CenRqHeaderData objRqHeader) throws SQLException,
			InvalidRequest, BusinessRuleException, InvalidResult {
		CenEmiTraidingDealData objGroupData = new CenEmiTraidingDealData();
		CenEmiTraidingDealHelper objHelper = new CenEmiTraidingDealHelper();
		CenEmiRecalMeasuresHelper objRecalHelper = new CenEmiRecalMeasuresHelper();
		Map hMeasuresRecal = new HashMap();

		convertDataTraiding(objGroupData, rqGlobal);
		objHelper.managedTraidingDeal(objGroupData, objRqHeader, true, true, hMeasuresRecal, null, null, null, false);

		// Measures are submitted only when the helper queued at least one.
		if ((hMeasuresRecal != null) && !hMeasuresRecal.isEmpty()) {
			objRecalHelper.putRecalMeasures(hMeasuresRecal, objRqHeader);
			hMeasuresRecal = null;
		}
		result.setIdTradingDeal(new Long(objGroupData.getIdTradingDeal()));
		result.setIdTradingDailyDeal(new Long(objGroupData.getIdTradingDailyDeal()));
		result.setOptimistLockDeal(new Long(objGroupData.getOptimistLockDeal()));
		result.setOptimistLockDaily(new Long(objGroupData.getOptimistLockDailyDeal()));
	}


	/**
	 * Deletes a deal and its daily deal, with three paths. With a non-zero group, if the deal has
	 * non-zero other costs or the daily deal a non-zero amount, price or real quantity, those
	 * values are handed to another unconsolidated deal of the same group before deleting; with no
	 * such deal nothing is deleted and false is returned. A grouped deal with no such values gets
	 * its measures recalculated and is deleted. A null or zero group goes through delete.
	 */
	private static boolean deleteData(ICenEmiManagedOperationRequest.Global.DataDeals rqGlobal, CenRqHeaderData objRqHeader) throws SQLException, InvalidRequest, GcgcCorruptedRegisterException,
			BusinessRuleException {
		CenEmiRecalMeasuresHelper objRecalHelper = new CenEmiRecalMeasuresHelper();
		boolean okDelete = true;
		CenEmiTraidingDealHelper objHelper = new CenEmiTraidingDealHelper();
		Map hMeasuresRecal = new HashMap();
		CenemiTradingDailyDeal pDailyDealDelete = null;
		CenemiTradingDeal pDealDelete = null, pDeal = null;
		List vTrading = null;
		CenEmiTradingManageOperationHelper objHelperOp = new CenEmiTradingManageOperationHelper();
		boolean recalc = false;

		if ((rqGlobal.getIdGroup() != null) && (rqGlobal.getIdGroup().longValue() != 0)) {
			recalc = true;
			objHelperOp.addGroupRecal(rqGlobal.getIdGroup().longValue(), objRqHeader);
			pDailyDealDelete = CenemiTradingDailyDeal.read(objRqHeader.getConn(), rqGlobal.getIdTradingDailyDeal());
			pDealDelete = CenemiTradingDeal.read(objRqHeader.getConn(), rqGlobal.getIdTradingDeal());

			if ((!pDealDelete.isNullAnotherCosts() && (pDealDelete.getAnotherCosts() != 0)) || (!pDailyDealDelete.isNullAmount() && (pDailyDealDelete.getAmount() != 0))
					|| (!pDailyDealDelete.isNullPrice() && (pDailyDealDelete.getPrice() != 0)) || (!pDailyDealDelete.isNullRealQuantity() && (pDailyDealDelete.getRealQuantity() != 0))) {
				// Picks the newest candidate by id. Example: deleting deal 42 in group 7 searches
				// ID_GROUP = 7 AND ID_TRADING_DEAL <> 42 AND CONSOLIDATED = 0 ordered descending;
				// if deals 40 and 45 match, deal 45 receives the costs, amount and quantity.
				vTrading = CenemiTradingDeal.search(objRqHeader.getConn(), "ID_GROUP = " + rqGlobal.getIdGroup()
						+ " AND ID_TRADING_DEAL <> " + rqGlobal.getIdTradingDeal() + " AND CONSOLIDATED = 0", "ID_TRADING_DEAL DESC");

				if (vTrading.isEmpty())
					okDelete = false;

				else {
					pDeal = (CenemiTradingDeal) vTrading.get(0);
					objHelper.updateTradingDeal(pDeal, objRqHeader, pDealDelete.getAnotherCosts(), pDailyDealDelete.getAmount(), pDailyDealDelete.getRealQuantity(), hMeasuresRecal);
					// The daily deal is deleted before its parent deal, on every path that
					// deletes.
					pDailyDealDelete.delete(objRqHeader.getConn());
					pDealDelete.delete(objRqHeader.getConn());
				}
			} else {
				objRecalHelper.managedRecalMeasures(hMeasuresRecal, objRqHeader, pDealDelete, pDailyDealDelete, null, null);
				pDailyDealDelete.delete(objRqHeader.getConn());
				pDealDelete.delete(objRqHeader.getConn());
			}
		} else {
			delete(rqGlobal, objRqHeader, hMeasuresRecal);
		}

		// Queued measures are submitted only when the deletion went ahead.
		if ((hMeasuresRecal != null) && !hMeasuresRecal.isEmpty() && okDelete) {
			objRecalHelper.putRecalMeasures((HashMap) hMeasuresRecal, objRqHeader);
			hMeasuresRecal = null;
		}

		// deleteGroupRecalc runs for grouped deals whether or not the deletion happened.
		if (recalc)
			objHelperOp.deleteGroupRecalc(new Long(0), rqGlobal.getIdGroup(), objRqHeader);

		return okDelete;
	}

	/**
	 * Measures are computed from both rows before they are deleted, and the request's lock values
	 * are set on each row just before its delete. The daily deal goes first, then the deal.
	 */
	public static void delete(ICenEmiManagedOperationRequest.Global.DataDeals rqGlobal, CenRqHeaderData objRqHeader, Map hMeasuresRecal) throws SQLException, CenBusinessRuleException,
			InvalidRequest, GcgcCorruptedRegisterException {
		CenEmiRecalMeasuresHelper objRecalHelper = new CenEmiRecalMeasuresHelper();
		CenemiTradingDailyDeal pDailyDeal = null;
		CenemiTradingDeal pDeal = null;
		pDailyDeal = CenemiTradingDailyDeal.read(objRqHeader.getConn(), rqGlobal.getIdTradingDailyDeal());
		pDeal = CenemiTradingDeal.read(objRqHeader.getConn(), rqGlobal.getIdTradingDeal());

		objRecalHelper.managedRecalMeasures(hMeasuresRecal, objRqHeader, pDeal, pDailyDeal, null, null);

		pDailyDeal.setOptimistLock(rqGlobal.getOptimistLockDaily());
		pDailyDeal.delete(objRqHeader.getConn());

		pDeal.setOptimistLock(rqGlobal.getOptimistLockDeal());
		pDeal.delete(objRqHeader.getConn());

	}

	/**
	 * Returns true only for a non-null group with at least one CenemiGroupRecalc row whose
	 * ID_GROUP matches; a null group returns false without querying, while 0 is queried like any
	 * other id.
	 */
	public boolean recalGroup(Long idGroup, CenRqHeaderData objRqHeader) throws SQLException {
		boolean recal = false;
		List lGroupRecalc = null;
		if (idGroup != null) {
			lGroupRecalc = CenemiGroupRecalc.search(objRqHeader.getConn(), "ID_GROUP = " + idGroup.longValue(), "");
			if ((lGroupRecalc != null) && !lGroupRecalc.isEmpty())
				recal = true;
		}
		return recal;
	}


	/**
	 * A group id other than 0 and -1 counts as grouped: the group is passed to addGroupRecal and
	 * the stored values are loaded as the old values before the helper runs. Otherwise the helper
	 * runs directly. When the request has no group, idGroup keeps CenEmiTraidingDealData's
	 * default, since convertDataTraiding only sets it when present.
	 */
	private static void modifyData(ICenEmiManagedOperationRequest.Global.DataDeals rqGlobal, ICenEmiManagedOperationResult.Global result, CenRqHeaderData objRqHeader) throws SQLException,
			InvalidRequest, BusinessRuleException, InvalidResult, GcgcCorruptedRegisterException {
		CenEmiTraidingDealData objGroupData = new CenEmiTraidingDealData();
		CenEmiTradingManageOperationHelper objHelperOp = new CenEmiTradingManageOperationHelper();
		CenEmiTraidingDealHelper objHelper = new CenEmiTraidingDealHelper();
		CenEmiRecalMeasuresHelper objRecalHelper = new CenEmiRecalMeasuresHelper();
		Map hMeasuresRecal = new HashMap();
		boolean recalc = false;
		convertDataTraiding(objGroupData, rqGlobal);

		if ((objGroupData.getIdGroup() != 0) && (objGroupData.getIdGroup() != -1)) {
			recalc = true;
			objHelperOp.addGroupRecal(objGroupData.getIdGroup(), objRqHeader);
			getExistingData(objGroupData, objRqHeader);
			objHelper.managedTraidingDeal(objGroupData, objRqHeader, false, true, hMeasuresRecal, null, null, null, false);

		} else {
			objHelper.managedTraidingDeal(objGroupData, objRqHeader, false, true, hMeasuresRecal, null, null, null, false);
		}

		result.setIdTradingDeal(new Long(objGroupData.getIdTradingDeal()));
		result.setIdTradingDailyDeal(new Long(objGroupData.getIdTradingDailyDeal()));
		result.setOptimistLockDeal(new Long(objGroupData.getOptimistLockDeal()));
		result.setOptimistLockDaily(new Long(objGroupData.getOptimistLockDailyDeal()));

		if ((hMeasuresRecal != null) && !hMeasuresRecal.isEmpty()) {
			objRecalHelper.putRecalMeasures(hMeasuresRecal, objRqHeader);
			hMeasuresRecal = null;
		}

		// Only grouped modifications call deleteGroupRecalc, matching the addGroupRecal call
		// above.
		if (recalc)
			objHelperOp.deleteGroupRecalc(new Long(0), objGroupData.getIdGroup(), objRqHeader);

	}


	/**
	 * Needs a non-null group id on the main deal, since it is dereferenced at the start. The main
	 * deal is first saved with the flags modifyData uses; the division fields are then written
	 * over the same data object and saved again with the flags insertData uses. The ids and locks
	 * returned are those left after the second call.
	 */
	private static void divideData(ICenEmiManagedOperationRequest.Global rqGlobal, ICenEmiManagedOperationResult.Global result, CenRqHeaderData objRqHeader) throws SQLException,
			InvalidRequest, BusinessRuleException, InvalidResult, GcgcCorruptedRegisterException {
		CenEmiTraidingDealData objGroupData = new CenEmiTraidingDealData();
		CenEmiTraidingDealHelper objHelper = new CenEmiTraidingDealHelper();
		CenEmiRecalMeasuresHelper objRecalHelper = new CenEmiRecalMeasuresHelper();
		CenEmiTradingManageOperationHelper objHelperOp = new CenEmiTradingManageOperationHelper();
		Map hMeasuresRecal = new HashMap();

		objHelperOp.addGroupRecal(rqGlobal.getDataDeals().getIdGroup().longValue(), objRqHeader);
		convertDataTraiding(objGroupData, rqGlobal.getDataDeals());

		objHelper.managedTraidingDeal(objGroupData, objRqHeader, false, true, hMeasuresRecal, null, null, null, false);
		// Must come after the first helper call, or the main deal would be saved with the
		// division's quantity, amount, price and dates.
		addDivideData(objGroupData, rqGlobal.getDataDealsDiv());
		objHelper.managedTraidingDeal(objGroupData, objRqHeader, true, true, hMeasuresRecal, null, null, null, false);
		result.setIdTradingDeal(new Long(objGroupData.getIdTradingDeal()));
		result.setIdTradingDailyDeal(new Long(objGroupData.getIdTradingDailyDeal()));
		result.setOptimistLockDeal(new Long(objGroupData.getOptimistLockDeal()));
		result.setOptimistLockDaily(new Long(objGroupData.getOptimistLockDailyDeal()));

		if ((hMeasuresRecal != null) && !hMeasuresRecal.isEmpty()) {

			objRecalHelper.putRecalMeasures(hMeasuresRecal, objRqHeader);
			hMeasuresRecal = null;

		}

		// Runs unconditionally, since this path always calls addGroupRecal.
		objHelperOp.deleteGroupRecalc(new Long(0), rqGlobal.getDataDeals().getIdGroup(), objRqHeader);
	}

	/**
	 * Only quantity, amount, price, fees and application dates are replaced; counterpart,
	 * commodity, group and the other fields stay as the main deal set them. Both locks are set to
	 * 1 for the second save.
	 */
	private static void addDivideData(CenEmiTraidingDealData objGroupData, ICenEmiManagedOperationRequest.Global.DataDealsDiv rqGlobal) throws InvalidRequest {
		objGroupData.setQuanty(rqGlobal.getQuanty());
		objGroupData.setAmount(rqGlobal.getAmount());
		objGroupData.setPrice(rqGlobal.getPrice());
		objGroupData.setFees(rqGlobal.getAnotherCosts());
		objGroupData.setDateApplicationFrom(new java.sql.Date(rqGlobal.getDateApplicationFrom().getTime()));
		objGroupData.setDateApplicationTo(new java.sql.Date(rqGlobal.getDateApplicationTo().getTime()));
		objGroupData.setOptimistLockDailyDeal(1);
		objGroupData.setOptimistLockDeal(1);
	}

	/**
	 * Supplies the helper with the values stored before the change. The daily deals are searched
	 * without an ordering and the first one found is used; with none, the old amount, quantity and
	 * fees are zero. Old fees come from the deal's other costs, not from the daily deal.
	 */
	private static void getExistingData(CenEmiTraidingDealData objGroupData, CenRqHeaderData objHeader) throws SQLException {
		CenemiTradingDeal pDeal = null;
		CenemiTradingDailyDeal pDailyDeal = null;
		List vDailyDeal = null;
		pDeal = CenemiTradingDeal.read(objHeader.getConn(), objGroupData.getIdTradingDeal());
		vDailyDeal = CenemiTradingDailyDeal.search(objHeader.getConn(), "id_trading_deal = " + pDeal.getIdTradingDeal(), "");

		if (vDailyDeal.isEmpty()) {
			objGroupData.setAmountInterOld(0);
			objGroupData.setQuantyInterOld(0);
			objGroupData.setFeesInterOld(0);
		} else {
			pDailyDeal = (CenemiTradingDailyDeal) vDailyDeal.get(0);
			objGroupData.setAmountInterOld(pDailyDeal.getAmount());
			objGroupData.setQuantyInterOld(pDailyDeal.getRealQuantity());
			objGroupData.setFeesInterOld(pDeal.getAnotherCosts());

		}

	}

	/**
	 * Copies request fields into the data object. DateFrom, both application dates and the trade
	 * date are dereferenced without checks, so each must be present. Nullable optional values are
	 * copied only when present, leaving the data object's defaults otherwise. DateFrom also
	 * supplies the value date.
	 */
	public static void convertDataTraiding(CenEmiTraidingDealData objGroupData, ICenEmiManagedOperationRequest.Global.DataDeals rqGlobal) throws CenBusinessRuleException, InvalidRequest {
		insertCommonData(objGroupData, rqGlobal);
		objGroupData.setCodCounterpart(rqGlobal.getIdCounterpart());
		objGroupData.setCodCommodity(rqGlobal.getIdCommodity());
		// The integer is stored in text form, e.g. 0 becomes "0".
		objGroupData.setConsolidated(Integer.toString(rqGlobal.getConsolidated()));
		objGroupData.setDateFrom(new java.sql.Date(rqGlobal.getDateFrom().getTime()));
		objGroupData.setDateApplicationFrom(new java.sql.Date(rqGlobal.getDateApplicationFrom().getTime()));
		objGroupData.setDateApplicationTo(new java.sql.Date(rqGlobal.getDateApplicationTo().getTime()));
		if (rqGlobal.getAnotherCost() != null)
			objGroupData.setFees(rqGlobal.getAnotherCost());
		if (rqGlobal.getIdDeal() != null)
			objGroupData.setIdDeal(rqGlobal.getIdDeal());
		if (rqGlobal.getIdGroup() != null)
			objGroupData.setIdGroup(rqGlobal.getIdGroup());

		objGroupData.setIdCommercialUnit(rqGlobal.getIdCommercialUnit());

		objGroupData.setIdProduct(rqGlobal.getIdProduct());
		objGroupData.setIdDealType(rqGlobal.getIdDealType());
		objGroupData.setOperationType(rqGlobal.getOperationType());

		objGroupData.setOptimistLockDeal(rqGlobal.getOptimistLockDeal());
		objGroupData.setTradeDate(new java.sql.Date(rqGlobal.getTraceDate().getTime()));
		if (rqGlobal.getAmount() != null)
			objGroupData.setAmount(rqGlobal.getAmount());
		objGroupData.setDateFrom(new java.sql.Date(rqGlobal.getDateFrom().getTime()));
		objGroupData.setOptimistLockDailyDeal(rqGlobal.getOptimistLockDaily());
		if (rqGlobal.getPrice() != null)
			objGroupData.setPrice(rqGlobal.getPrice());
		if (rqGlobal.getQuanty() != null)
			objGroupData.setQuanty(rqGlobal.getQuanty());
		// The deteriorated price, like the deterioration date further down, is copied only for the
		// shared deteriorated deal type.
		if (rqGlobal.getIdDealType() != null && rqGlobal.getIdDealType().equals(CenEmiShared.getDealTypeDeteriorado())) {
			if (rqGlobal.getPriceDeteriorated() != null)
				objGroupData.setPriceDeteriorated(rqGlobal.getPriceDeteriorated());
		}
		objGroupData.setDateValueTs(new java.sql.Date(rqGlobal.getDateFrom().getTime()));
		objGroupData.setPricevariable(rqGlobal.getPriceVariable() + "");

		objGroupData.setIdTradingDeal(rqGlobal.getIdTradingDeal());
		objGroupData.setIdTradingDailyDeal(rqGlobal.getIdTradingDailyDeal());
		if (rqGlobal.getPremium() != null)
			objGroupData.setPremium(rqGlobal.getPremium());
		if (rqGlobal.getExpirationDate() != null) {
			objGroupData.setDateExpiration(new java.sql.Date(rqGlobal.getExpirationDate().getTime()));
		}

		// The accounting dates are taken from the request only when the shared insert setting is
		// active; otherwise they keep the data object's defaults.
		if (rqGlobal.getDateApplicationContFrom() != null && CenEmiShared.getActiveInsertDateCont()) {
			objGroupData.setDateApplContFrom(new java.sql.Date(rqGlobal.getDateApplicationContFrom().getTime()));
		}

		if (rqGlobal.getDateApplicationContTo() != null && CenEmiShared.getActiveInsertDateCont()) {
			objGroupData.setDateApplContTo(new java.sql.Date(rqGlobal.getDateApplicationContTo().getTime()));
		}
		if(rqGlobal.getIdDealType() != null && rqGlobal.getIdDealType().equals(CenEmiShared.getDealTypeDeteriorado())) {
			if (rqGlobal.getFechaDeterioro() != null) {
				objGroupData.setDeteriorDate(new java.sql.Date(rqGlobal.getFechaDeterioro().getTime()));
			}
		}
	}

	/**
	 * A group id above zero selects the shared Inter defaults for portfolio, commercial book,
	 * hedging, settlement type and market. A null, zero or negative id selects the EmiConBil
	 * defaults, so -1, which modifyData treats as ungrouped, also gets EmiConBil defaults here.
	 */
	private static void insertCommonData(CenEmiTraidingDealData objGroupData, ICenEmiManagedOperationRequest.Global.DataDeals rqGlobal) throws CenBusinessRuleException, InvalidRequest {
		if (rqGlobal.getIdGroup() != null && rqGlobal.getIdGroup() > 0)
		{
			objGroupData.setIdPortfolio(CenEmiShared.getDefaultPortfolioInter());
			objGroupData.setIdCommercialBook(CenEmiShared.getDefaultCommercialBookInter());
			objGroupData.setHedging(CenEmiShared.getDefaultHedgingInter());
			objGroupData.setSettlementType(CenEmiShared.getDefaultSettlementTypeInter());
			objGroupData.setIdMarket(CenEmiShared.getDefaultMarketInter());
		} else {

			objGroupData.setIdPortfolio(CenEmiShared.getEmiConBilPortfolio());
			objGroupData.setIdCommercialBook(CenEmiShared.getEmiConBilCommercialBook());
			objGroupData.setHedging(CenEmiShared.getEmiConBilHedging());
			objGroupData.setSettlementType(CenEmiShared.getEmiConBilSettlement());
			objGroupData.setIdMarket(CenEmiShared.getEmiConBilMarket());
		}

	}
}
