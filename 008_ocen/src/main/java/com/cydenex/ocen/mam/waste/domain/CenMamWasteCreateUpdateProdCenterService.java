/*
 * Creates or updates one waste production center, together with its ACCR rows, waste sources and
 * warehouses, from a single request, and writes the resulting ids and lock values into a result
 * object. executeBusinessImpl validates the request, sends it to insertWasteCenter or
 * updateWasteCenter, and converts each checked failure into a CenBusinessRuleException with a
 * bundle message. Both center paths write the center row first. They then loop over the three
 * child lists in a fixed order, choosing an insert or update helper for each child, and each
 * helper copies request fields through a matching setFields method. All writes use the connection
 * held by the ExecuteObject, and a single commit runs at the end only if every write reported
 * success. The finished result is stored on the ExecuteObject, where getResult later reads it.
 */
package com.cydenex.ocen.mam.waste.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasProdCenter;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasProdCenterAccr;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasWarehouse;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasWasteSource;
import com.cydenex.ocen.mam.waste.servlets.CenMamWasteCreateUpdateProdCenterRequestDOMImpl;
import com.cydenex.ocen.mam.waste.servlets.CenMamWasteCreateUpdateProdCenterResultDOMImpl;
import com.cydenex.ocen.mam.waste.servlets.ICenMamWasteCreateUpdateProdCenterRequest;
import com.cydenex.ocen.mam.waste.servlets.ICenMamWasteCreateUpdateProdCenterResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Holds no instance fields, only two constants, so each request's state lives in the ExecuteObject
 * passed in and in method locals.
 */
public class CenMamWasteCreateUpdateProdCenterService extends
		CenMamStandardService {

	/**
	 * Business error code attached to every converted exception, whichever bundle key is chosen.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	/**
	 * Bundle key for the message used when a persistence read reports a corrupted register.
	 */
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";



	/**
	 * Renders the service through ObjectAnalyzer instead of the default identity string; the two
	 * boolean flags are passed as they stand.
	 */
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Delegates straight to executeBusinessImpl, which holds the whole flow.
	 */
	protected void executeBusiness(ExecuteObject object)
			throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	/**
	 * Runs the whole create-or-update in one pass. A CenBusinessRuleException thrown by the
	 * helpers is not caught here and reaches the caller unchanged. Every other declared failure
	 * type is converted below with the shared error code and its own bundle key.
	 */
	protected void executeBusinessImpl(ExecuteObject object)
	throws CenBusinessRuleException {
		ICenMamWasteCreateUpdateProdCenterRequest request = null;
		ICenMamWasteCreateUpdateProdCenterRequest.CenMamCenter rqCenter = null;
		ICenMamWasteCreateUpdateProdCenterRequest.CenMamCenter.DataCenter updateCenter = null;

		ICenMamWasteCreateUpdateProdCenterResult result = null;
		ICenMamWasteCreateUpdateProdCenterResult.Result resultUpdate = null;
		boolean booWellDone = false;
		try {
			// The cast ties this service to the DOM implementation of the request; any other
			// request type would throw ClassCastException, which none of the catch blocks handles.
			request = (CenMamWasteCreateUpdateProdCenterRequestDOMImpl) object
					.getRequest();
			// Validation runs before any field is read, so a missing mandatory element surfaces as
			// MissingMandatoryFieldException before any database work starts.
			request.validateMandatoryFields();
			rqCenter = request.getCenMamCenter();
			updateCenter = rqCenter.getDataCenter();

			// The result carries the requesting user back, and resultUpdate collects the center
			// id, its lock and one entry per processed child.
			result = new CenMamWasteCreateUpdateProdCenterResultDOMImpl();
			result.setUser(request.getUser());
			resultUpdate = new ICenMamWasteCreateUpdateProdCenterResult.Result();

			// An id of -1 marks a new center
			long IdCenter = updateCenter.getIdCenter();
			// Only the exact value -1 takes the insert path; every other id, including other
			// negative values, is treated as an existing center to read and update.
			if (IdCenter == -1)
				booWellDone = insertWasteCenter(updateCenter, resultUpdate,
						object);
			else
				booWellDone = updateWasteCenter(updateCenter, resultUpdate,
						object);
			// The result is attached even when a write failed, so the caller receives whatever ids
			// and locks were gathered up to the failure.
			result.setResult(resultUpdate);
			// The flag reflects the insert or update of the center row and of its children. A child
			// that fails stops the remaining children and clears this flag, so nothing is
			// committed.
			if (booWellDone)
				object.commit();
			// The business object is set whether or not the commit ran, so a failed write returns
			// normally with a result instead of throwing.
			object.setBusinessObject(result);
		} catch (InvalidRequest e) {
			String KEY = "InvalidXMLFormat";
			String MESSAGE = object.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (SQLException e) {
			String KEY = "ErrorWhileOperatingDatabase";
			String MESSAGE = object.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, KEY, MESSAGE);
		
		} catch (GcgcCorruptedRegisterException e) {
			String KEY = _CORRUPTED_REGISTER;
			String MESSAGE = object.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (InvalidResult e) {
			String KEY = "InvalidXMLFormat";
			String MESSAGE = object.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (InvalidValueFormatException e) {
			String KEY = "InvalidRequestXMLFormat";
			String MESSAGE = object.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (MissingMandatoryFieldException e) {
			String KEY = "MissingMandatoryFieldInRequestXML";
			String MESSAGE = object.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
	}

	/**
	 * Updates an existing center and then its children. If no center row is found for the request
	 * id, nothing is written, resultUpdate gets no id, and the method returns false, so
	 * executeBusinessImpl skips the commit.
	 */
	private boolean updateWasteCenter(
			ICenMamWasteCreateUpdateProdCenterRequest.CenMamCenter.DataCenter updateCenter,
			ICenMamWasteCreateUpdateProdCenterResult.Result resultUpdate,
			ExecuteObject object) throws InvalidRequest,
			CenBusinessRuleException, GcgcCorruptedRegisterException, SQLException,
			InvalidResult {
		boolean booResult = false;
		int _NUMBER_OF_YEARS_ADD = 0;
		int _NUMBER_OF_SOURCES_ADD = 0;
		int _NUMBER_OF_WAREHOUSE_ADD = 0;
		boolean booWellDone = true;
		long id_center = 0;
		// The row is read first so the update starts from the stored values; setFields then
		// overwrites the columns driven by the request.
		CenmamWasProdCenter cenmamWasProdCenter = CenmamWasProdCenter.read(
				object.getConnection(), updateCenter.getIdCenter());
		if (cenmamWasProdCenter != null) {
			// id_center is taken from the stored row and is the parent id that every child written
			// below is tied to.
			id_center = cenmamWasProdCenter.getIdWProdCenter();

			setFields(updateCenter, cenmamWasProdCenter);
			// The optimistic lock comes from the request, not from the stored row, so the version
			// the client last saw is what goes into update().
			cenmamWasProdCenter.setOptimistLock(updateCenter.getOptimistLock());
			String strClassName = this.getClass().getName();
			cenmamWasProdCenter.setUpdateProgram(strClassName);
			// Concatenating with an empty string turns the user id into its text form for the
			// audit column.
			String userInsert = "" + object.getRequest().getUser().getId();
			cenmamWasProdCenter.setUpdateUser(userInsert);

			// booResult keeps the outcome of the center write; it is combined with the children's
			// outcome only at the return.
			booResult = cenmamWasProdCenter.update(object.getConnection());

			// The id and lock are read back from the entity after update(), so the caller receives
			// whatever update() left in the entity.
			resultUpdate.setIdCenter(new Long(cenmamWasProdCenter
					.getIdWProdCenter()));
			resultUpdate.setOptimistLock(new Long(cenmamWasProdCenter
					.getOptimistLock()));

			_NUMBER_OF_YEARS_ADD = updateCenter.getDataACCRCount();
			_NUMBER_OF_SOURCES_ADD = updateCenter.getDataSourceCount();
			_NUMBER_OF_WAREHOUSE_ADD = updateCenter.getDataWarehouseCount();

			ICenMamWasteCreateUpdateProdCenterRequest.CenMamCenter.DataCenter.DataACCR elementACCR = null;
			ICenMamWasteCreateUpdateProdCenterRequest.CenMamCenter.DataCenter.DataSource elementSource = null;
			ICenMamWasteCreateUpdateProdCenterRequest.CenMamCenter.DataCenter.DataWarehouse elementWarehouse = null;

			// The loops run in a fixed order: ACCR, then sources, then warehouses. The loop
			// condition tests booWellDone, so the first failing child stops its own loop, and
			// because the flag stays false every later loop runs zero times. For example, with
			// three ACCR entries where the second fails, the third ACCR and all sources and
			// warehouses are skipped. A child id of -1 selects insert; any other id selects
			// update.
			for (int i = 0; i < _NUMBER_OF_YEARS_ADD & booWellDone; i++) {
				elementACCR = updateCenter.getDataACCR(i);
				if ((elementACCR.getIdCenterAccr()).longValue() == -1)
					booWellDone = insertWasteCenterACCR(id_center, elementACCR,
							resultUpdate, object);
				else
					booWellDone = updateWasteCenterACCR(id_center, elementACCR,
							resultUpdate, object);
			}

			// Sources are reached only if every ACCR write succeeded; each source is tied to
			// id_center.
			for (int i = 0; i < _NUMBER_OF_SOURCES_ADD & booWellDone; i++) {
				elementSource = updateCenter.getDataSource(i);
				if ((elementSource.getIdWasteSource()).longValue() == -1)
					booWellDone = insertWasteSource(id_center, elementSource,
							resultUpdate, object);
				else
					booWellDone = updateWasteSource(id_center, elementSource,
							resultUpdate, object);
			}

			// Warehouses come last and are reached only if every ACCR and source write succeeded.
			for (int i = 0; i < _NUMBER_OF_WAREHOUSE_ADD & booWellDone; i++) {
				elementWarehouse = updateCenter.getDataWarehouse(i);
				if ((elementWarehouse.getIdWarehouse()).longValue() == -1)
					booWellDone = insertWasteWarehouse(id_center,
							elementWarehouse, resultUpdate, object);
				else
					booWellDone = updateWasteWarehouse(id_center,
							elementWarehouse, resultUpdate, object);
			}
		}
		// True only when the center write and every attempted child write succeeded. Children
		// still run even if the center update returned false, but the combined value then blocks
		// the commit.
		return booResult && booWellDone;
	}

	/**
	 * Inserts a new center under a freshly generated id, then writes its children against that id.
	 * Returns false when the center insert or any child write fails.
	 */
	private boolean insertWasteCenter(
			ICenMamWasteCreateUpdateProdCenterRequest.CenMamCenter.DataCenter updateCenter,
			ICenMamWasteCreateUpdateProdCenterResult.Result resultUpdate,
			ExecuteObject object) throws InvalidRequest,
			SQLException, CenBusinessRuleException,
			GcgcCorruptedRegisterException, InvalidResult {
		boolean booResult = false;
		int _NUMBER_OF_YEARS_ADD = 0;
		int _NUMBER_OF_SOURCES_ADD = 0;
		int _NUMBER_OF_WAREHOUSE_ADD = 0;
		boolean booWellDone = true;
		long id_center = 0;
		// newId must run before setFields and the child loops, because the generated id is the one
		// every child row is written against.
		CenmamWasProdCenter cenmamWasProdCenter = new CenmamWasProdCenter();
		cenmamWasProdCenter.newId(object.getConnection());
		id_center = cenmamWasProdCenter.getIdWProdCenter();
		setFields(updateCenter, cenmamWasProdCenter);

		// A new row always starts at lock version 1, whatever lock value the request carries.
		cenmamWasProdCenter.setOptimistLock(1L);
		String strClassName = this.getClass().getName();
		cenmamWasProdCenter.setUpdateProgram(strClassName);
		String userInsert = "" + object.getRequest().getUser().getId();
		cenmamWasProdCenter.setUpdateUser(userInsert);

		// The id is reported in resultUpdate even if insert() returns false; the false value only
		// keeps the commit from running.
		booResult = cenmamWasProdCenter.insert(object.getConnection());

		resultUpdate.setIdCenter(new Long(cenmamWasProdCenter
				.getIdWProdCenter()));
		resultUpdate.setOptimistLock(new Long(cenmamWasProdCenter
				.getOptimistLock()));

		_NUMBER_OF_YEARS_ADD = updateCenter.getDataACCRCount();
		_NUMBER_OF_SOURCES_ADD = updateCenter.getDataSourceCount();
		_NUMBER_OF_WAREHOUSE_ADD = updateCenter.getDataWarehouseCount();
		
		ICenMamWasteCreateUpdateProdCenterRequest.CenMamCenter.DataCenter.DataACCR elementACCR = null;
		ICenMamWasteCreateUpdateProdCenterRequest.CenMamCenter.DataCenter.DataSource elementSource = null;
		ICenMamWasteCreateUpdateProdCenterRequest.CenMamCenter.DataCenter.DataWarehouse elementWarehouse = null;

		// Follows the same ACCR, source, warehouse order and the same stop-on-first-failure rule
		// as updateWasteCenter. Children that carry an existing id are updated and linked to the
		// new center id.
		for (int i = 0; i < _NUMBER_OF_YEARS_ADD & booWellDone; i++) {
			elementACCR = updateCenter.getDataACCR(i);
			if ((elementACCR.getIdCenterAccr()).longValue() == -1)
				booWellDone = insertWasteCenterACCR(id_center, elementACCR,
						resultUpdate, object);
			else
				booWellDone = updateWasteCenterACCR(id_center, elementACCR,
						resultUpdate, object);
		}

		for (int i = 0; i < _NUMBER_OF_SOURCES_ADD & booWellDone; i++) {
			elementSource = updateCenter.getDataSource(i);
			if ((elementSource.getIdWasteSource()).longValue() == -1)
				booWellDone = insertWasteSource(id_center, elementSource,
						resultUpdate, object);
			else
				booWellDone = updateWasteSource(id_center, elementSource,
						resultUpdate, object);
		}

		for (int i = 0; i < _NUMBER_OF_WAREHOUSE_ADD & booWellDone; i++) {
			elementWarehouse = updateCenter.getDataWarehouse(i);
			if ((elementWarehouse.getIdWarehouse()).longValue() == -1)
				booWellDone = insertWasteWarehouse(id_center, elementWarehouse,
						resultUpdate, object);
			else
				booWellDone = updateWasteWarehouse(id_center, elementWarehouse,
						resultUpdate, object);
		}
		return booResult && booWellDone;
	}

	/**
	 * Copies the request values onto the center entity and stamps the update date. Both center
	 * paths share it, so the same fields are written on insert and on update.
	 */
	private static void setFields(
			ICenMamWasteCreateUpdateProdCenterRequest.CenMamCenter.DataCenter updateCenter,
			CenmamWasProdCenter cenmamWasProdCenter) throws InvalidRequest,
			SQLException, CenBusinessRuleException {

		// A java.sql.Date is built from the current time in milliseconds, so every call stamps the
		// update date.
		cenmamWasProdCenter.setUpdateDate(new Date((new java.util.Date()
				.getTime())));
		// A negative request id marks a new row, and only then is a create date set; an update
		// leaves the create date as read.
		if (updateCenter.getIdCenter() < 0)
			cenmamWasProdCenter.setCreateDate(new Date(new java.util.Date()
					.getTime()));
		// Company, node, description and niri are copied with no null check and without the
		// explicit null setters used for the optional fields below.
		cenmamWasProdCenter.setIdWProdCompany(updateCenter.getIdCompany());
		cenmamWasProdCenter.setIdNode(updateCenter.getIdNode());
		cenmamWasProdCenter.setDescription(updateCenter.getDescription());
		cenmamWasProdCenter.setNiri(updateCenter.getNiri());
		// For each optional text field, a missing value calls the entity's set-null method for
		// that column instead of leaving the value that was read in place.
		if (updateCenter.getAddress() != null)
			cenmamWasProdCenter.setAddress(updateCenter.getAddress());
		else
			cenmamWasProdCenter.setNullAddress();
		if (updateCenter.getPostalCode() != null)
			cenmamWasProdCenter.setPostalCode(updateCenter.getPostalCode());
		else
			cenmamWasProdCenter.setNullPostalCode();
		if (updateCenter.getTown() != null)
			cenmamWasProdCenter.setTown(updateCenter.getTown());
		else
			cenmamWasProdCenter.setNullTown();
		if (updateCenter.getProvince() != null)
			cenmamWasProdCenter.setProvince(updateCenter.getProvince());
		else
			cenmamWasProdCenter.setNullProvince();
		if (updateCenter.getPhone() != null)
			cenmamWasProdCenter.setPhone(updateCenter.getPhone());
		else
			cenmamWasProdCenter.setNullPhone();
		if (updateCenter.getFax() != null)
			cenmamWasProdCenter.setFax(updateCenter.getFax());
		else
			cenmamWasProdCenter.setNullFax();
		if (updateCenter.getCnae() != null)
			cenmamWasProdCenter.setCnae(updateCenter.getCnae());
		else
			cenmamWasProdCenter.setNullCnae();

		// The day counters arrive as Long objects and are unboxed with longValue() only after the
		// null check, so a missing counter never causes a NullPointerException here.
		if (updateCenter.getDaysAlarms() != null)
			cenmamWasProdCenter
					.setDaysAlarms(updateCenter.getDaysAlarms().longValue());
		else
			cenmamWasProdCenter.setNullDaysAlarms();

		if (updateCenter.getDaysAlarmsNotDangerous() != null)
			cenmamWasProdCenter
					.setDaysAlarmsNotDangerous(updateCenter
							.getDaysAlarmsNotDangerous().longValue());
		else
			cenmamWasProdCenter.setNullDaysAlarmsNotDangerous();

		if (updateCenter.getDaysPrealarms() != null)
			cenmamWasProdCenter.setDaysPrealarms(updateCenter.getDaysPrealarms()
					.longValue());
		else
			cenmamWasProdCenter.setNullDaysPrealarms();

		if (updateCenter.getDaysPrealarmsNotDangerous() != null)
			cenmamWasProdCenter
					.setDaysPrealarmsNotDangerous(updateCenter
							.getDaysPrealarmsNotDangerous().longValue());
		else
			cenmamWasProdCenter.setNullDaysPrealarmsNotDangerous();

		if (updateCenter.getDaysPrealarmsTransfer() != null)
			cenmamWasProdCenter
					.setDaysPrealarmsTransfer(updateCenter
							.getDaysPrealarmsTransfer().longValue());
		else
			cenmamWasProdCenter.setNullDaysPrealarmsTransfer();
		// The remaining ordering and activation fields are handled in setFieldsAdd, which treats
		// absent values differently.
		setFieldsAdd(updateCenter, cenmamWasProdCenter);
	}

	/**
	 * Unlike setFields, most absent values here skip the setter, so on update the value read from
	 * the row is kept; only codeCentral is explicitly nulled when missing.
	 */
	private static void setFieldsAdd(
			ICenMamWasteCreateUpdateProdCenterRequest.CenMamCenter.DataCenter updateCenter,
			CenmamWasProdCenter cenmamWasProdCenter) throws InvalidRequest,
			SQLException, CenBusinessRuleException {
		// Each activation flag is a number in the request: exactly 1 gives true, and any other
		// value, such as 0 or 2, gives false. A null flag skips the setter.
		if (updateCenter.getActiveCount() != null) {
			if (updateCenter.getActiveCount().longValue() == 1)
				cenmamWasProdCenter.setActiveCount(true);
			else
				cenmamWasProdCenter.setActiveCount(false);
		}
		if (updateCenter.getActiveYear() != null) {
			if (updateCenter.getActiveYear().longValue() == 1)
				cenmamWasProdCenter.setActiveYear(true);
			else
				cenmamWasProdCenter.setActiveYear(false);
		}
		if (updateCenter.getActiveCodeWaste() != null) {
			if (updateCenter.getActiveCodeWaste().longValue() == 1)
				cenmamWasProdCenter.setActiveCodeWaste(true);
			else
				cenmamWasProdCenter.setActiveCodeWaste(false);
		}
		if (updateCenter.getActiveCodeCentral() != null) {
			if (updateCenter.getActiveCodeCentral().longValue() == 1)
				cenmamWasProdCenter.setActiveCodeCentral(true);
			else
				cenmamWasProdCenter.setActiveCodeCentral(false);
		}
		// Order values are copied only when present; no null setter is called for them.
		if (updateCenter.getOrderCount() != null)
			cenmamWasProdCenter.setOrderCount(updateCenter.getOrderCount());
		if (updateCenter.getOrderYear() != null)
			cenmamWasProdCenter.setOrderYear(updateCenter.getOrderYear());
		if (updateCenter.getOrderCodeWaste() != null)
			cenmamWasProdCenter.setOrderCodeWaste(updateCenter
					.getOrderCodeWaste());
		if (updateCenter.getOrderCodeCentral() != null)
			cenmamWasProdCenter.setOrderCodeCentral(updateCenter
					.getOrderCodeCentral());
		if (updateCenter.getCodeCentral() != null)
			cenmamWasProdCenter.setCodeCentral(updateCenter.getCodeCentral());
		else
			cenmamWasProdCenter.setNullCodeCentral();
		// ActiveNumber feeds the entity's WasteNumber flag under the same rule that only 1 means
		// true.
		if (updateCenter.getActiveNumber() != null) {
			if (updateCenter.getActiveNumber().longValue() == 1)
				cenmamWasProdCenter.setWasteNumber(true);
			else
				cenmamWasProdCenter.setWasteNumber(false);
		}
	}

	/**
	 * Updates one existing ACCR row. If no row exists for the given id, nothing is written, no
	 * ResultAccr is added, and false is returned, which stops the remaining children.
	 */
	private boolean updateWasteCenterACCR(
			long id_center,
			ICenMamWasteCreateUpdateProdCenterRequest.CenMamCenter.DataCenter.DataACCR elementACCR,
			ICenMamWasteCreateUpdateProdCenterResult.Result resultUpdate,
			ExecuteObject object) throws InvalidRequest,
			CenBusinessRuleException, GcgcCorruptedRegisterException,
			SQLException, InvalidResult {
		boolean booResult = false;
		CenmamWasProdCenterAccr cenmamWasProdCenterAccr = CenmamWasProdCenterAccr
				.read(object.getConnection(), elementACCR.getIdCenterAccr());
		ICenMamWasteCreateUpdateProdCenterResult.Result.ResultAccr resultAccr = null;
		resultAccr = new ICenMamWasteCreateUpdateProdCenterResult.Result.ResultAccr();

		if (cenmamWasProdCenterAccr != null) {
			setFieldsACCR(id_center, elementACCR, cenmamWasProdCenterAccr);

			cenmamWasProdCenterAccr
					.setOptimistLock(elementACCR.getOptimistLock());
			String strClassName = this.getClass().getName();
			cenmamWasProdCenterAccr.setUpdateProgram(strClassName);
			String userInsert = "" + object.getRequest().getUser().getId();
			cenmamWasProdCenterAccr.setUpdateUser(userInsert);

			// The row's id and lock are reported only after the update call, and only for rows
			// that were found.
			booResult = cenmamWasProdCenterAccr.update(object.getConnection());

			resultAccr.setIdCenterAccr(new Long(cenmamWasProdCenterAccr
					.getIdWProdCentAccr()));
			resultAccr.setOptimistLock(new Long(cenmamWasProdCenterAccr
					.getOptimistLock()));
			resultUpdate.addResultAccr(resultAccr);
		}
		return booResult;
	}

	/**
	 * Inserts one ACCR row under a newly generated id, tied to id_center. A ResultAccr is added
	 * whether or not insert() succeeded; the return value carries the outcome.
	 */
	private boolean insertWasteCenterACCR(
			long id_center,
			ICenMamWasteCreateUpdateProdCenterRequest.CenMamCenter.DataCenter.DataACCR elementACCR,
			ICenMamWasteCreateUpdateProdCenterResult.Result resultUpdate,
			ExecuteObject object) throws InvalidRequest, SQLException,
			CenBusinessRuleException, InvalidResult {
		boolean booResult = false;
		ICenMamWasteCreateUpdateProdCenterResult.Result.ResultAccr resultAccr = null;
		resultAccr = new ICenMamWasteCreateUpdateProdCenterResult.Result.ResultAccr();

		CenmamWasProdCenterAccr cenmamWasProdCenterAccr = new CenmamWasProdCenterAccr();
		// The id is generated before the fields are set, so getIdWProdCentAccr() already holds it
		// when the result is filled in.
		cenmamWasProdCenterAccr.newId(object.getConnection());

		setFieldsACCR(id_center, elementACCR, cenmamWasProdCenterAccr);

		cenmamWasProdCenterAccr.setOptimistLock(1L);
		String strClassName = this.getClass().getName();
		cenmamWasProdCenterAccr.setUpdateProgram(strClassName);
		String userInsert = "" + object.getRequest().getUser().getId();
		cenmamWasProdCenterAccr.setUpdateUser(userInsert);

		booResult = cenmamWasProdCenterAccr.insert(object.getConnection());

		resultAccr.setIdCenterAccr(new Long(cenmamWasProdCenterAccr
				.getIdWProdCentAccr()));
		resultAccr.setOptimistLock(new Long(cenmamWasProdCenterAccr
				.getOptimistLock()));
		resultUpdate.addResultAccr(resultAccr);

		return booResult;
	}

	/**
	 * Copies one ACCR entry onto its entity and links it to id_center, which also points an
	 * existing row at the center being written.
	 */
	private static void setFieldsACCR(
			long id_center,
			ICenMamWasteCreateUpdateProdCenterRequest.CenMamCenter.DataCenter.DataACCR elementACCR,
			CenmamWasProdCenterAccr cenmamWasProdCenterAccr)
			throws InvalidRequest, SQLException, CenBusinessRuleException {
		cenmamWasProdCenterAccr.setUpdateDate(new Date((new java.util.Date()
				.getTime())));
		// Unboxing the Long id means it must be present; a negative id marks a new row and sets
		// the create date.
		if (elementACCR.getIdCenterAccr() < 0)
			cenmamWasProdCenterAccr.setCreateDate(new Date(new java.util.Date()
					.getTime()));
		cenmamWasProdCenterAccr.setIdWProdCenter(id_center);
		// The ACCR date is converted to a Timestamp through its millisecond value with no null
		// check, so every entry must carry it. A null would throw NullPointerException, which is
		// not among the caught exceptions.
		cenmamWasProdCenterAccr.setDateAccrTs(new Timestamp(elementACCR
				.getDateAccr().getTime()));
		// Power and energy are unboxed after a null check; employees, turns and days are passed as
		// they are. Each missing value goes to its null setter.
		if (elementACCR.getPower() != null)
			cenmamWasProdCenterAccr.setPower(elementACCR.getPower()
					.longValue());
		else
			cenmamWasProdCenterAccr.setNullPower();
		if (elementACCR.getEnergy() != null)
			cenmamWasProdCenterAccr.setEnergy(elementACCR.getEnergy()
					.longValue());
		else
			cenmamWasProdCenterAccr.setNullEnergy();
		if (elementACCR.getEmployees() != null)
			cenmamWasProdCenterAccr.setEmployees(elementACCR.getEmployees());
		else
			cenmamWasProdCenterAccr.setNullEmployees();

		if (elementACCR.getTurnsWork() != null)
			cenmamWasProdCenterAccr.setTurnsWork(elementACCR.getTurnsWork());
		else
			cenmamWasProdCenterAccr.setNullTurnsWork();

		if (elementACCR.getDaysWork() != null)
			cenmamWasProdCenterAccr.setDaysWork(elementACCR.getDaysWork());
		else
			cenmamWasProdCenterAccr.setNullDaysWork();
	}

	/**
	 * Updates one existing waste source. A missing row means no write, no ResultSource, and a
	 * false return that stops the remaining children.
	 */
	private boolean updateWasteSource(
			long id_center,
			ICenMamWasteCreateUpdateProdCenterRequest.CenMamCenter.DataCenter.DataSource elementSource,
			ICenMamWasteCreateUpdateProdCenterResult.Result resultUpdate,
			ExecuteObject object) throws InvalidRequest,
			CenBusinessRuleException, GcgcCorruptedRegisterException,
			SQLException, InvalidResult {

		boolean booResult = false;
		ICenMamWasteCreateUpdateProdCenterResult.Result.ResultSource resultSource = null;
		resultSource = new ICenMamWasteCreateUpdateProdCenterResult.Result.ResultSource();

		CenmamWasWasteSource cenmamWasWasteSource = CenmamWasWasteSource.read(
				object.getConnection(), elementSource.getIdWasteSource());
		if (cenmamWasWasteSource != null) {
			setFieldsSource(id_center, elementSource, cenmamWasWasteSource);
			cenmamWasWasteSource.setOptimistLock(elementSource
					.getOptimistLock());
			String strClassName = this.getClass().getName();
			cenmamWasWasteSource.setUpdateProgram(strClassName);
			String userInsert = "" + object.getRequest().getUser().getId();
			cenmamWasWasteSource.setUpdateUser(userInsert);

			// update() receives the lock the client sent; the returned id and lock are read from
			// the entity afterwards.
			booResult = cenmamWasWasteSource.update(object.getConnection());

			resultSource.setIdWasteSource(new Long(cenmamWasWasteSource
					.getIdWWasteSource()));

			resultSource.setOptimistLock(new Long(cenmamWasWasteSource
					.getOptimistLock()));

			resultUpdate.addResultSource(resultSource);
		}
		return booResult;
	}

	/**
	 * Inserts one waste source under a generated id with lock 1, and reports it in resultUpdate
	 * even when insert() returns false.
	 */
	private boolean insertWasteSource(
			long id_center,
			ICenMamWasteCreateUpdateProdCenterRequest.CenMamCenter.DataCenter.DataSource elementSource,
			ICenMamWasteCreateUpdateProdCenterResult.Result resultUpdate,
			ExecuteObject object) throws InvalidRequest, SQLException,
			CenBusinessRuleException, InvalidResult {
		boolean booResult = false;
		ICenMamWasteCreateUpdateProdCenterResult.Result.ResultSource resultSource = null;
		resultSource = new ICenMamWasteCreateUpdateProdCenterResult.Result.ResultSource();
		CenmamWasWasteSource cenmamWasWasteSource = new CenmamWasWasteSource();

		cenmamWasWasteSource.newId(object.getConnection());

		setFieldsSource(id_center, elementSource, cenmamWasWasteSource);

		cenmamWasWasteSource.setOptimistLock(1L);
		String strClassName = this.getClass().getName();
		cenmamWasWasteSource.setUpdateProgram(strClassName);
		String userInsert = "" + object.getRequest().getUser().getId();
		cenmamWasWasteSource.setUpdateUser(userInsert);
		booResult = cenmamWasWasteSource.insert(object.getConnection());

		resultSource.setIdWasteSource(new Long(cenmamWasWasteSource
				.getIdWWasteSource()));

		resultSource.setOptimistLock(new Long(cenmamWasWasteSource
				.getOptimistLock()));

		resultUpdate.addResultSource(resultSource);

		return booResult;
	}

	/**
	 * Copies the source description and default flag onto the entity and ties the source to
	 * id_center.
	 */
	private static void setFieldsSource(
			long id_center,
			ICenMamWasteCreateUpdateProdCenterRequest.CenMamCenter.DataCenter.DataSource elementSource,
			CenmamWasWasteSource cenmamWasWasteSource) throws InvalidRequest,
			SQLException, CenBusinessRuleException {

		cenmamWasWasteSource.setUpdateDate(new Date((new java.util.Date()
				.getTime())));
		// A negative source id marks a new row and is the only case that sets a create date.
		if (elementSource.getIdWasteSource() < 0)
			cenmamWasWasteSource.setCreateDate(new Date(new java.util.Date()
					.getTime()));
		cenmamWasWasteSource.setIdWProdCenter(id_center);
		cenmamWasWasteSource.setDescription(elementSource
				.getDescriptionSource());
		// The default flag is unboxed without a null check, so every source entry must carry it; 1
		// means default, and any other number does not.
		if (elementSource.getDefaultSource().longValue() == 1)
			cenmamWasWasteSource.setDefaultValue(true);
		else
			cenmamWasWasteSource.setDefaultValue(false);
	}

	/**
	 * Applies the same read-then-update shape as updateWasteSource to a warehouse; a row that is
	 * not found yields false and no ResultWarehouse.
	 */
	private boolean updateWasteWarehouse(
			long id_center,
			ICenMamWasteCreateUpdateProdCenterRequest.CenMamCenter.DataCenter.DataWarehouse elementWarehouse,
			ICenMamWasteCreateUpdateProdCenterResult.Result resultUpdate,
			ExecuteObject object) throws InvalidRequest,
			CenBusinessRuleException, GcgcCorruptedRegisterException,
			SQLException, InvalidResult {

		boolean booResult = false;
		ICenMamWasteCreateUpdateProdCenterResult.Result.ResultWarehouse resultWarehouse = null;
		resultWarehouse = new ICenMamWasteCreateUpdateProdCenterResult.Result.ResultWarehouse();

		CenmamWasWarehouse cenmamWasWarehouse = CenmamWasWarehouse.read(object
				.getConnection(), elementWarehouse.getIdWarehouse());
		if (cenmamWasWarehouse != null) {

			setFieldsWarehouse(id_center, elementWarehouse, cenmamWasWarehouse);
			cenmamWasWarehouse.setOptimistLock(elementWarehouse
					.getOptimistLock());
			String strClassName = this.getClass().getName();
			cenmamWasWarehouse.setUpdateProgram(strClassName);
			String userInsert = "" + object.getRequest().getUser().getId();
			cenmamWasWarehouse.setUpdateUser(userInsert);

			booResult = cenmamWasWarehouse.update(object.getConnection());

			resultWarehouse.setIdWarehouse(new Long(cenmamWasWarehouse
					.getIdWWarehouse()));
			resultWarehouse.setOptimistLock(new Long(cenmamWasWarehouse
					.getOptimistLock()));
			resultUpdate.addResultWarehouse(resultWarehouse);
		}
		return booResult;
	}

	/**
	 * Inserts one warehouse with a generated id and lock 1, and always adds its ResultWarehouse.
	 */
	private boolean insertWasteWarehouse(
			long id_center,
			ICenMamWasteCreateUpdateProdCenterRequest.CenMamCenter.DataCenter.DataWarehouse elementWarehouse,
			ICenMamWasteCreateUpdateProdCenterResult.Result resultUpdate,
			ExecuteObject object) throws InvalidRequest, SQLException,
			CenBusinessRuleException, InvalidResult {
		boolean booResult = false;
		ICenMamWasteCreateUpdateProdCenterResult.Result.ResultWarehouse resultWarehouse = null;
		resultWarehouse = new ICenMamWasteCreateUpdateProdCenterResult.Result.ResultWarehouse();
		CenmamWasWarehouse cenmamWasWarehouse = new CenmamWasWarehouse();

		cenmamWasWarehouse.newId(object.getConnection());

		setFieldsWarehouse(id_center, elementWarehouse, cenmamWasWarehouse);

		cenmamWasWarehouse.setOptimistLock(1L);
		String strClassName = this.getClass().getName();
		cenmamWasWarehouse.setUpdateProgram(strClassName);
		String userInsert = "" + object.getRequest().getUser().getId();
		cenmamWasWarehouse.setUpdateUser(userInsert);
		booResult = cenmamWasWarehouse.insert(object.getConnection());

		resultWarehouse.setIdWarehouse(new Long(cenmamWasWarehouse
				.getIdWWarehouse()));

		resultWarehouse.setOptimistLock(new Long(cenmamWasWarehouse
				.getOptimistLock()));

		resultUpdate.addResultWarehouse(resultWarehouse);

		return booResult;
	}

	/**
	 * Mirrors setFieldsSource for warehouses: the update date is always set, the create date only
	 * for negative ids, and the parent link is set to id_center.
	 */
	private static void setFieldsWarehouse(
			long id_center,
			ICenMamWasteCreateUpdateProdCenterRequest.CenMamCenter.DataCenter.DataWarehouse elementWarehouse,
			CenmamWasWarehouse cenmamWasWarehouse) throws InvalidRequest,
			SQLException, CenBusinessRuleException {

		cenmamWasWarehouse.setUpdateDate(new Date((new java.util.Date()
				.getTime())));
		if (elementWarehouse.getIdWarehouse() < 0)
			cenmamWasWarehouse.setCreateDate(new Date(new java.util.Date()
					.getTime()));
		cenmamWasWarehouse.setIdWProdCenter(id_center);
		cenmamWasWarehouse.setDescription(elementWarehouse
				.getDescriptionWarehouse());
		// The default warehouse flag must be present, because it is unboxed without a check; only
		// 1 maps to true.
		if (elementWarehouse.getDefaultWarehouse().longValue() == 1)
			cenmamWasWarehouse.setDefaultValue(true);
		else
			cenmamWasWarehouse.setDefaultValue(false);
	}

	/**
	 * Returns the business object that executeBusinessImpl stored at its end. The object is cast
	 * to Result, so anything stored that does not implement Result makes the cast throw
	 * ClassCastException.
	 */
	protected Result getResult(ExecuteObject object)
			throws CenBusinessRuleException {
		Result result = (Result) object.getBusinessObject();
		return result;
	}
}
