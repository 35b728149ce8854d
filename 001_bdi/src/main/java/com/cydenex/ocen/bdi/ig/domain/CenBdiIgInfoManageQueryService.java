/*
 * Builds the editable grid for an information-management query. A stored query returns
 * configuration rows that link row and column management criteria to measure codes. The requested
 * dates are adjusted by the filter period's formulas, and measure values are read for that range.
 * Every row/column cell then gets one measure-set entry per possible date, holding a value and an
 * updatable flag. Validation values from a linked information management can block editing of a
 * cell on a given date. executeBusinessImpl stores the result on the ExecuteObject, and getResult
 * only reads it back, so executeBusiness must run first on the same object.
 */
package com.cydenex.ocen.bdi.ig.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiPeriodicitiesManagement;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiRefCodParamHelper;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtIgRelOtherIg;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtInfoManagement;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtInfoManagementRow;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtManagementCriteria;
import com.cydenex.ocen.bdi.ig.servlets.CenBdiIgInfoManageQueryResultDOMImpl;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgInfoManageQueryRequest;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgInfoManageQueryResult;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.report.persistence.CenbdtFilterPeriod;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.StringTokenizer;

public class CenBdiIgInfoManageQueryService extends CenBdiStandardService {

	
	/**
	 * Name of the stored query that retrieveManageInfo passes to
	 * CenBdiIgVerifications.callQuerySystem.
	 */
	private static final String METHOD = "CENBDT_IG_MANAGE_INFO_SRV_METHOD";
	/**
	 * Positions inside each Object[] returned by the stored query. Every helper reads these rows
	 * positionally, so the constants must follow the query's column order.
	 */
	private static final int ROW_ID_MANAGE_CRITERIA_INDEX = 2;
	private static final int MC_DESCRIPTION_COL_INDEX = 3;
	private static final int UPDATABLE = 9;
	private static final int MEASURE_COL_INDEX = 8;
	private static final int COL_ID_MANAGE_CRITERIA_INDEX = 24;
	/**
	 * Reference-code parameter whose value, parsed as a long, is compared with a measure's
	 * value-type code to decide whether the measure holds text.
	 */
	private static final long REF_COD_PARAM_STRINGS = 11553;

	
	/**
	 * Delegates to executeBusinessImpl. Checked exceptions from the request, result and SQL layers
	 * are converted there into CenBusinessRuleException.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	
	@Override
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		ICenBdiIgInfoManageQueryResult result = null;
		result = (ICenBdiIgInfoManageQueryResult)object.getBusinessObject();
		return result;
	}

		
	/**
	 * Runs the whole query: resolve the dates, read the configuration rows, read the measures and
	 * validation data, then build the result. The result is stored on the ExecuteObject instead of
	 * being returned.
	 */
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
		try {
			Log.getInstance().trace("BEGIN CenBdiIgInfoManageQueryService");
			ICenBdiIgInfoManageQueryRequest request = null;
			request = (ICenBdiIgInfoManageQueryRequest)object.getRequest();
			ICenBdiIgInfoManageQueryResult result = null;
			List dbRows = null;
			List measureCodes = null;
			List measurements = null;
			Date initialDate = null;
			Date finalDate = null;
			List allPossibleDates = null;
			Map<Long,Map<Date,Double>> hValidation = new HashMap<Long,Map<Date,Double>>();
			long loPeriodicity = 0;
			// Without an initial date the current time is used; without a final date the range
			// collapses to the initial date alone.
			if (request.existsInitialDate()) {
				initialDate = new Date(request.getInitialDate().getTime());
			} else {
				initialDate = new Date(System.currentTimeMillis());
			}
			if (request.existsFinalDate()) {
				finalDate = new Date(request.getFinalDate().getTime());
			} else {
				finalDate = initialDate;
			}
			// May return null when the request has no column criteria; containsData treats null
			// the same as an empty query.
			dbRows = retrieveManageInfo(request, object.getBundle(), object.getConnection());
			if (containsData(dbRows)) {
				measureCodes = extractMeasureCodes(dbRows);
				// calculo de fechas
				CenbdtFilterPeriod fp = null;
				java.sql.Timestamp tsDate = null;
				// The filter period supplies separate formula codes for the start and the end.
				// Each is applied to its own date before any range is computed, so every later
				// step uses the adjusted dates.
				fp = CenbdtFilterPeriod.read(object.getConnection(),request.getIdFilterPeriod());
				tsDate = new java.sql.Timestamp(initialDate.getTime());
				tsDate = CenBdiDateFunctionsHelper.obtainDateInFormula(fp.getCodForDateIni(),tsDate,object.getConnection(),object.getBundle());
				initialDate = new Date(tsDate.getTime());
				tsDate = new java.sql.Timestamp(finalDate.getTime());
				tsDate = CenBdiDateFunctionsHelper.obtainDateInFormula(fp.getCodForDateEnd(),tsDate,object.getConnection(),object.getBundle());
				finalDate = new Date(tsDate.getTime());
				// These dates become the date axis of the grid, and every cell later gets one
				// entry per date in this list.
				allPossibleDates = CenBdiDateFunctionsHelper.getDateRangeFromBdi(object.getConnection(), initialDate, finalDate, request.getIdInfoManagement(), object.getBundle());
				measurements = CenBdiIgBdmInterface.readMeasureValues(measureCodes, initialDate, finalDate, object);
				// Fills hValidation with row criterion -> date -> value and returns the linked
				// periodicity, which is 0 when there is no link or the periodicities match.
				// getUpdatable uses both values to align dates.
				loPeriodicity = obtainValidationData(request.getIdInfoManagement(), initialDate, finalDate, hValidation, object);
				result = createResult(measurements, allPossibleDates, request, object, dbRows, hValidation, loPeriodicity);
			} else {
				// When nothing was found, an empty result carries a Spanish "no data found for the
				// search" description instead of data.
				result = new CenBdiIgInfoManageQueryResultDOMImpl();
				result.setErrorDescription("No se encontraron datos para la búsqueda");
			}
			object.setBusinessObject(result);
		} catch (InvalidRequest irq) {
			throw CenBdiIgTreatExceptions.getBusinessRuleException(irq, object.getBundle());
		} catch (SQLException sqle) {
			throw CenBdiIgTreatExceptions.getBusinessRuleException(sqle, object.getBundle());
		} catch (InvalidResult irs) {
			throw CenBdiIgTreatExceptions.getBusinessRuleException(irs, object.getBundle());
		} finally {
			Log.getInstance().trace("END CenBdiIgInfoManageQueryService");
		}
	}

	
	/**
	 * Builds the date, row and measure sets. measNotFoundValue is the sentinel numeric value for
	 * every entry whose value is text, a date, absent or null.
	 */
	private ICenBdiIgInfoManageQueryResult createResult(List measurements, List allPossibleDates, ICenBdiIgInfoManageQueryRequest request, ExecuteObject object,
			List dbRows, Map<Long,Map<Date,Double>> hValidation, long loPeriodicity) throws CenBusinessRuleException, InvalidRequest, InvalidResult, SQLException {
		ICenBdiIgInfoManageQueryResult result = null;
		Map colNames = null;
		List rowIds = null;
		List rowDescs = null;
		Map measureTable = null;
		double measNotFoundValue = -999999999.0;
		Connection conn = object.getConnection();
		result = new CenBdiIgInfoManageQueryResultDOMImpl();
		// Column ids come from the request's column criteria, keyed by criterion id. The key set
		// is the column axis passed to getMeasuresTable.
		colNames = getColumnNames(request, conn);
		rowIds = new ArrayList();
		rowDescs = new ArrayList();
		getRowNames(dbRows, rowIds, rowDescs);
		// Keys are "rowId-colId" strings and values are measure codes. Only pairs found in the
		// query rows are present.
		measureTable = getMeasuresTable(rowIds, colNames.keySet(), dbRows);
		// llenado de las fechas
		ICenBdiIgInfoManageQueryResult.DateSet dtSet = null;
		ICenBdiIgInfoManageQueryResult.DateSet.DateItem dtItem = null;
		dtSet = new ICenBdiIgInfoManageQueryResult.DateSet();
		Iterator iterator = null;
		iterator = allPossibleDates.iterator();
		while (iterator.hasNext()) {
			dtItem = new ICenBdiIgInfoManageQueryResult.DateSet.DateItem();
			dtItem.setDateInfo((Date)iterator.next());
			dtSet.addDateItem(dtItem);
		}
		// llenado de las filas
		ICenBdiIgInfoManageQueryResult.RowSet rowSet = null;
		ICenBdiIgInfoManageQueryResult.RowSet.RowItem rowItem = null;
		rowSet = new ICenBdiIgInfoManageQueryResult.RowSet();
		iterator = null;
		Long rowKey = null;
		// rowIds and rowDescs are parallel lists built by getRowNames, so the same index gives a
		// row's code and its description.
		for (int i = 0; i < rowIds.size(); i++) {
			rowItem = new ICenBdiIgInfoManageQueryResult.RowSet.RowItem();
			rowKey = (Long)rowIds.get(i);
			rowItem.setRowCode(rowKey);
			rowItem.setRowDesc((String)rowDescs.get(i));
			rowSet.addRowItem(rowItem);
		}
		// llenado de las medidas
		ICenBdiIgInfoManageQueryResult.MeasureSet measureSet = null;
		ICenBdiIgInfoManageQueryResult.MeasureSet.Row row = null;
		measureSet = new ICenBdiIgInfoManageQueryResult.MeasureSet();
		Iterator itMeasure = null;
		Iterator itDates = null;
		Iterator itMeasurements = null;
		String rowCol = null;
		StringTokenizer st = null;
		Long measureCode = null;
		boolean found = false;
		boolean booDate = false;
		// measureTable is a HashMap, so cells are visited in no defined order. Each cell adds
		// exactly one entry per possible date, either a matched measurement or a placeholder.
		itMeasure = measureTable.keySet().iterator();
		while (itMeasure.hasNext()) {
			rowCol = (String)itMeasure.next();
			// Splits the key back into its ids, for example "15-7" gives rowId 15 and colId 7.
			st = new StringTokenizer(rowCol, "-");
			Long rowId = null;
			Long colId = null;
			if (st.hasMoreTokens()) {
				rowId = new Long(st.nextToken());
			}
			if (st.hasMoreTokens()) {
				colId = new Long(st.nextToken());
			}
			measureCode = (Long)measureTable.get(rowCol);
			// Decided once per cell from the column's configured type. It controls whether a
			// numeric value is returned as a date.
			booDate = isDateType(colId, request.getIdInfoManagement(), object.getConnection());
			Date dt = null;
			CenBdiIgInfoBdm info = null;
			itDates = allPossibleDates.iterator();
			while (itDates.hasNext()) {
				dt = (Date)itDates.next();
				found = false;
				// Linear scan of all measurements for the first one with the same date and measure
				// code. The break after a match stops the scan, so later duplicates are ignored.
				if ((measurements != null) && (!measurements.isEmpty())) {
					itMeasurements = measurements.iterator();
					while (itMeasurements.hasNext()) {
						info = (CenBdiIgInfoBdm)itMeasurements.next();
						if ((info.getMeasurementDate().equals(dt)) && (info.getCodMeasure() == measureCode.longValue())) {
							row = new ICenBdiIgInfoManageQueryResult.MeasureSet.Row();
							row.setRowId(rowId);
							row.setColId(colId);
							// Text measures put their value in valueStr and keep the numeric
							// sentinel.
							if(info.isStringMeaType()) {
								row.setValueStr(info.getStrValue());
								row.setValue(new Double(measNotFoundValue));
								row.setValueDate(null);
							}else {
								if (info.getValue() == null) {
									row.setValue(new Double(measNotFoundValue));
									row.setValueDate(null);
								} else if (booDate) {
									row.setValue(new Double(measNotFoundValue));
									row.setValueDate(new java.util.Date((info.getValue().longValue())));
								} else {
									row.setValue(info.getValue());
									row.setValueDate(null);
								}
								row.setValueStr("");
							}

							// Uses the measurement's own date so that validation data for that
							// period can block editing.
							row.setUpdatable(getUpdatable(rowId, colId, dbRows, info.getMeasurementDate(), hValidation, loPeriodicity, conn));
							row.setPiFlag(info.getFlagPi());
							row.setDate(dt);
							row.setOptLock(new Long(info.getOptimistLock()));
							row.setMeasureCode(measureCode);
							row.setCalenDespl(info.getCalenDespl());
							measureSet.addRow(row);
							found = true;
						}
						if (found) {
							break;
						}
					}
				}
				// Placeholder when no measurement matched this date. Measure code 0 means no
				// measure is mapped, so the cell is read-only; otherwise only the configured flag
				// applies, because null validation data skips the validation check.
				if (!found) {
					row = new ICenBdiIgInfoManageQueryResult.MeasureSet.Row();
					row.setRowId(rowId);
					row.setColId(colId);
					if (measureCode.longValue() == 0) {
						row.setUpdatable(0);
					} else {
						row.setUpdatable(getUpdatable(rowId, colId, dbRows, null, null, loPeriodicity, conn));
					}
					row.setDate(dt);
					row.setMeasureCode(measureCode);
					if(!isStringMeasureType(measureCode, conn, object.getBundle())) {
						row.setValue(new Double(measNotFoundValue));
						row.setValueStr("");
						row.setValueDate(null);
					}else {
						row.setValue(new Double(measNotFoundValue));
						row.setValueStr("");
						row.setValueDate(null);
					}
					// Placeholder markers: PI flag "0", optimistic lock 0 and calendar offset -1,
					// distinguishing these entries from stored measurements.
					row.setPiFlag("0");
					row.setOptLock(new Long(0));
					row.setCalenDespl(new Long(-1));
					measureSet.addRow(row);
				}
			}
		}
		result.setDateSet(dtSet);
		result.setRowSet(rowSet);
		result.setMeasureSet(measureSet);
		return result;
	}
	
	
	/**
	 * Codes of zero or below return false without touching the database. Otherwise the measure is
	 * read and its value-type code is compared with the reference parameter.
	 */
	private boolean isStringMeasureType(Long measureCode, Connection conn, ResourceBundle bundle) throws CenBusinessRuleException {
		boolean booStringType = false;
		CenbdmMedidas pMedida = null;
		try {
			if (measureCode > 0) {
				pMedida = CenbdmMedidas.read(conn, measureCode);
				if (pMedida != null) {
					if (pMedida.getCodTipoValor() == Long.parseLong(CenBdiRefCodParamHelper.getRefCodeParam(conn, REF_COD_PARAM_STRINGS))) {
						booStringType = true;
					}
				}
			}
		}catch(SQLException ex) {
			throw CenBdiIgTreatExceptions.getBusinessRuleException(ex, bundle);
		}
		
		return booStringType;
	}
	
	/**
	 * Only the first list inside dbRows is inspected, and it must hold at least one row.
	 */
	private boolean containsData(List dbRows) {
		boolean contains = false;
		List query = null;
		if ((dbRows != null) && (!dbRows.isEmpty())) {
			query = (List)dbRows.get(0);
			if (!query.isEmpty()) {
				contains = true;
			}
		}
		return contains;
	}

	
	// 0: read only, 1: updatable, 2: blocked by the validation data
	private int getUpdatable(Long rowId, Long colId, List dbRows, Date ldtDate, Map<Long,Map<Date,Double>> hValidation, long loPeriodicity, Connection conn)
	throws CenBusinessRuleException, SQLException{
		int updatable = 1;
		List query = null;
		Iterator qryIter = null;
		Map<Date,Double> hValidationAux = null;
		Date ldtDateAux = null;
		if ((dbRows != null) && (!dbRows.isEmpty())) {
			query = (List)dbRows.get(0);
			qryIter = query.iterator();
			while (qryIter.hasNext()) {
				Object[] dbRow = (Object[])qryIter.next();
				if ((new Long(String.valueOf(dbRow[ROW_ID_MANAGE_CRITERIA_INDEX]))).equals(rowId) && (new Long(String.valueOf(dbRow[COL_ID_MANAGE_CRITERIA_INDEX])).equals(colId))) {
					updatable = Integer.parseInt(String.valueOf(dbRow[UPDATABLE]));
					if ((hValidation != null)&&(ldtDate != null)){
						// Weekly validation data is keyed by the Saturday before the date, and
						// other positive non-hourly periodicities by the previous period's date.
						// Hourly or 0, which means no linked periodicity, keeps the date
						// unchanged.
						if (loPeriodicity == Long.valueOf(CenBdiShared.getBdiPeriodicityWeekBdm()).longValue()) {
							ldtDateAux = new Date(CenBdiDateFunctionsHelper.getDayFromDate(new java.util.Date(ldtDate.getTime()), Calendar.SATURDAY, -1).getTime());
						} else {
							if ((loPeriodicity != Long.valueOf(CenBdiShared.getBDIHourlyPeriodicity()).longValue())&&(loPeriodicity > 0)) {
								ldtDateAux = new Date(CenBdiPeriodicitiesManagement.getPreviousPeriodDate(conn, new java.util.Date(ldtDate.getTime()), loPeriodicity).getTime());
							} else {
								ldtDateAux = ldtDate;
							}
						}
						if ((hValidation != null)&&(!hValidation.isEmpty())&&(updatable == 1)) {
							hValidationAux = (Map<Date,Double>)hValidation.get(rowId);
							if ((hValidationAux != null)&&(!hValidationAux.isEmpty())&&(hValidationAux.containsKey(ldtDateAux))) {
								if (hValidationAux.get(ldtDateAux).intValue() == 0) {
									updatable = 1;
									break;
								} else {
									updatable = 2;
								}
							}
						}
					}
					// Stops after the first matching configuration row, whether or not validation
					// changed the value.
					break;
				}
			}
		}
		return updatable;
	}

	
	/**
	 * Returns null if any input is empty. For every row/column pair, the first query row with both
	 * ids supplies the measure code. For example, rows [15] and columns {7, 8}, with only 15/7 ->
	 * 300 in the query, give {"15-7"=300}.
	 */
	private Map getMeasuresTable(List rowIds, Set colIds, List dbRows) {
		Map measureTable = null;
		List query = null;
		Iterator rowIter = null;
		Iterator colIter = null;
		Iterator qryIter = null;
		if ((dbRows != null) && (!dbRows.isEmpty()) && (!rowIds.isEmpty()) && (!colIds.isEmpty())) {
			measureTable = new HashMap();
			query = (List)dbRows.get(0);
			rowIter = rowIds.iterator();
			while (rowIter.hasNext()) {
				Long rowId = (Long)rowIter.next();
				colIter = colIds.iterator();
				while (colIter.hasNext()) {
					Long colId = (Long)colIter.next();
					qryIter = query.iterator();
					while (qryIter.hasNext()) {
						Object[] dbRow = (Object[])qryIter.next();
						if ((new Long(String.valueOf(dbRow[ROW_ID_MANAGE_CRITERIA_INDEX]))).equals(rowId) && (new Long(String.valueOf(dbRow[COL_ID_MANAGE_CRITERIA_INDEX]))).equals(colId)) {
							measureTable.put(rowId + "-" + colId, new Long(String.valueOf(dbRow[MEASURE_COL_INDEX])));
							break;
						}
					}
				}
			}
		}
		return measureTable;
	}

	
	/**
	 * Clears both output lists, then adds each distinct row id in order of first appearance. The
	 * description is taken from that first row, so later rows with the same id do not change it.
	 */
	private void getRowNames(List dbRows, List rowIds, List rowDescs) {
		List query = null;
		Iterator iterator = null;
		if ((dbRows != null) && (!dbRows.isEmpty())) {
			rowIds.clear();
			rowDescs.clear();
			query = (List)dbRows.get(0);
			iterator = query.iterator();
			while (iterator.hasNext()) {
				Object[] row = (Object[])iterator.next();
				if (!(rowIds.contains(new Long(String.valueOf(row[ROW_ID_MANAGE_CRITERIA_INDEX]))))) {
					rowIds.add(new Long(String.valueOf(row[ROW_ID_MANAGE_CRITERIA_INDEX])));
					rowDescs.add(String.valueOf(row[MC_DESCRIPTION_COL_INDEX]));
				}
			}
		}
	}

	
	/**
	 * Collects each distinct measure code from the first query list in order of first appearance,
	 * including 0 if it occurs. It returns null when dbRows is null or empty.
	 */
	private List extractMeasureCodes(List dbRows) {
		List measureCodes = null;
		List query = null;
		Iterator iterator = null;
		if ((dbRows != null) && (!dbRows.isEmpty())) {
			measureCodes = new ArrayList(dbRows.size());
			query = (List)dbRows.get(0);
			iterator = query.iterator();
			while ((iterator != null) && (iterator.hasNext())) {
				Object[] row = (Object[])iterator.next();
				if (!(measureCodes.contains(new Long(String.valueOf(row[MEASURE_COL_INDEX]))))) {
					measureCodes.add(new Long(String.valueOf(row[MEASURE_COL_INDEX])));
				}
			}
		}
		return measureCodes;
	}

	
	/**
	 * Packs thirteen positional parameters for the stored query. Column and row criterion ids are
	 * passed as string arrays, and a null id leaves a null entry at its index.
	 */
	private List retrieveManageInfo(ICenBdiIgInfoManageQueryRequest request, ResourceBundle errBundle, Connection conn)
	throws CenBusinessRuleException, InvalidRequest {
		Object[][] params = (Object[][])null;
		List dbRows = null;
		String[] rowsCriteriaList = null;
		ICenBdiIgInfoManageQueryRequest.ColCriteriaList criteriaList = null;
		criteriaList = request.getColCriteriaList();
		params = new Object[1][13];
		String[] manageCriteriaList = new String[criteriaList.getColCriteriaCount()];
		ICenBdiIgInfoManageQueryRequest.ColCriteriaList.ColCriteria cc = null;
		for (int i = 0; i < criteriaList.getColCriteriaCount(); i++) {
			cc = criteriaList.getColCriteria(i);
			if (cc.getColIdManageCriteria() != null)
				manageCriteriaList[i] = cc.getColIdManageCriteria().toString();
		}
		ICenBdiIgInfoManageQueryRequest.RowCriteriaList rowCriteriaList = null;
		if (request.existsRowCriteriaList()) {
			rowCriteriaList = request.getRowCriteriaList();
			if (rowCriteriaList != null) {
				rowsCriteriaList = new String[rowCriteriaList.getRowCriteriaCount()];
				ICenBdiIgInfoManageQueryRequest.RowCriteriaList.RowCriteria rc = null;
				for (int i = 0; i < rowCriteriaList.getRowCriteriaCount(); i++) {
					rc = rowCriteriaList.getRowCriteria(i);
					if (rc.getRowIdManageCriteria() != null)
						rowsCriteriaList[i] = rc.getRowIdManageCriteria().toString();
				}
			}
		}
		if ((criteriaList != null) && (criteriaList.getColCriteriaCount() != 0)) {
			if (request.existsRowCriteriaList()) {
				if ((rowCriteriaList == null) || (rowCriteriaList.getRowCriteriaCount() == 0)) {
					Log.getInstance().trace("La lista de Criterios de Gestión COLUMNAS está vacía.");
				} else {
					// Position 7 is 1 when row criteria are supplied. Positions 9 to 12 all carry
					// the module code.
					params[0][0] = request.getIdManageCriteria();
					params[0][1] = request.getIdInfoManagement();
					params[0][2] = request.getIdFilterPeriod();
					params[0][3] = request.getIdSortType();
					params[0][4] = request.getIdSortCriteria(); 
					params[0][5] = manageCriteriaList;
					params[0][6] = rowsCriteriaList;
					params[0][7] = 1;
					params[0][8] = request.getCodInfoType();
					params[0][9] = request.getCodModule();
					params[0][10] = request.getCodModule();
					params[0][11] = request.getCodModule();
					params[0][12] = request.getCodModule();
				}
			} else {
				// Without row criteria, the row list is the single value "0" and position 7 is 0.
				rowsCriteriaList = new String[1];
				rowsCriteriaList[0] = "0";
				params[0][0] = request.getIdManageCriteria();
				params[0][1] = request.getIdInfoManagement();
				params[0][2] = request.getIdFilterPeriod();
				params[0][3] = request.getIdSortType();
				params[0][4] = request.getIdSortCriteria(); 
				params[0][5] = manageCriteriaList;
				params[0][6] = rowsCriteriaList;
				params[0][7] = 0;
				params[0][8] = request.getCodInfoType();
				params[0][9] = request.getCodModule();
				params[0][10] = request.getCodModule();
				params[0][11] = request.getCodModule();
				params[0][12] = request.getCodModule();
			}
			// The call also passes the user name, language, country, user id and profile id from
			// the request.
			dbRows = CenBdiIgVerifications.callQuerySystem(params, METHOD , request.getUser().getName(), request
					.getLanguage().getLanguageCode(), request.getCountry().getCountryCode(), request.getUser()
					.getId(), request.getProfile().getId(), errBundle, conn);
		} else {
			// Returning null here makes executeBusinessImpl report that no data was found.
			Log.getInstance().trace("La lista de Criterios de Gestión COLUMNAS está vacía.");
		}
		return dbRows;
	}

	
	/**
	 * Maps each non-null column criterion id to its management-criteria description, read from the
	 * database. Repeated ids collapse into one key, and null is returned when there are no column
	 * criteria.
	 */
	private Map getColumnNames(ICenBdiIgInfoManageQueryRequest request, Connection conn)
	throws CenBusinessRuleException, InvalidRequest, SQLException {
		Map colNames = null;
		CenbdtManagementCriteria mc = null;
		ICenBdiIgInfoManageQueryRequest.ColCriteriaList criteriaList = null;
		criteriaList = request.getColCriteriaList();
		ICenBdiIgInfoManageQueryRequest.ColCriteriaList.ColCriteria cc = null;
		if ((criteriaList != null) && (criteriaList.getColCriteriaCount() > 0)) {
			long mcId = 0L;
			colNames = new HashMap();
			for (int i = 0; i < criteriaList.getColCriteriaCount(); i++) {
				cc = criteriaList.getColCriteria(i);
				if (cc.getColIdManageCriteria() != null) {
					mcId = cc.getColIdManageCriteria().longValue();
					mc = CenbdtManagementCriteria.read(conn, mcId);
					colNames.put(cc.getColIdManageCriteria(), mc.getDescription());
				}
			}
		}
		return colNames;
	}

	
	/**
	 * Finds the linked information management flagged as validation (is_ig_val = 1). It reads the
	 * measures of the linked rows whose column uses the validation criterion from the global
	 * constant, then fills hReturn with row criterion -> date -> value. The return value is the
	 * linked periodicity only when it differs from the current one; otherwise it is 0.
	 */
	private static long obtainValidationData(Long loIdInfoManage, Date ldtInitial, Date ldtEnd, Map<Long,Map<Date,Double>> hReturn, ExecuteObject object)
	throws CenBusinessRuleException {
		Map<Date,Double> hTemp = null;
		Map<Long,Long> hKeyRow = new HashMap<Long,Long>();
		List<CenbdtIgRelOtherIg> lRel = null;
		List<CenbdtInfoManagementRow> lRows = null;
		String strWhere = null;
		List<Long> lMeasures = new ArrayList<Long>();
		long loIdIgRel = 0;
		List<CenBdiIgInfoBdm> measurements = null;
		Iterator<CenBdiIgInfoBdm> itMeasurements = null;
		CenBdiIgInfoBdm info = null;
		CenbdtInfoManagement pInfo = null;
		CenbdtInfoManagement pInfoActual = null;
		Long loIdCriteriaRow = null;
		Date ldtDateRef = ldtInitial;
		Date ldtDateRefEnd = ldtEnd;
		long loReturn = 0;
		try {
			lRel = CenbdtIgRelOtherIg.search(object.getConnection(), "is_ig_val = 1 and id_info_management = " + loIdInfoManage, null);
			if (!lRel.isEmpty()) {
				// Only the first link found is used. With no link, loIdIgRel stays 0 and nothing
				// is read.
				loIdIgRel = ((CenbdtIgRelOtherIg)lRel.get(0)).getIdInfoManagRel();
			}
			if (loIdIgRel > 0) {
				strWhere = "ID_INFO_MANAG_COL in " +
						"(select id_info_manag_col from cenbdt_info_management_col " +
						" where id_info_management = " + loIdIgRel +
						" and id_manage_criteria = " +
						"(select valor from cenbdt_global_cte where global_cte = 'BDI_IG_CRITERIA_VALIDATION'))";
				lRows = CenbdtInfoManagementRow.search(object.getConnection(), strWhere, null);
				for (int i = 0; i < lRows.size(); i++) {
					// hKeyRow maps each validation measure to its row criterion, which becomes the
					// outer key of hReturn.
					lMeasures.add(new Long(((CenbdtInfoManagementRow)lRows.get(i)).getIdMeasure()));
					hKeyRow.put(new Long(((CenbdtInfoManagementRow)lRows.get(i)).getIdMeasure()), new Long(((CenbdtInfoManagementRow)lRows.get(i)).getIdManageCriteria()));
				}
				pInfo = CenbdtInfoManagement.read(object.getConnection(), loIdIgRel);
				pInfoActual = CenbdtInfoManagement.read(object.getConnection(), loIdInfoManage);
				//obtain calculation date
				if (pInfo != null && pInfoActual != null && !(pInfo.getCodPeriodicity() == pInfoActual.getCodPeriodicity())) {
					if (pInfo.getCodPeriodicity() == Long.valueOf(CenBdiShared.getBdiPeriodicityWeekBdm()).longValue()) {
						ldtDateRef = new Date(CenBdiDateFunctionsHelper.getDayFromDate(new java.util.Date(ldtInitial.getTime()), Calendar.SATURDAY, -1).getTime());
						ldtDateRefEnd = new Date(CenBdiDateFunctionsHelper.getDayFromDate(new java.util.Date(ldtEnd.getTime()), Calendar.SATURDAY, 1).getTime());
					} 
					loReturn = pInfo.getCodPeriodicity();
					ldtDateRef = new Date(CenBdiPeriodicitiesManagement.getPreviousPeriodDate(object.getConnection(), ldtDateRef, pInfo.getCodPeriodicity()).getTime());
					ldtDateRefEnd = new Date(CenBdiPeriodicitiesManagement.getNextPeriodDate(object.getConnection(), ldtDateRefEnd, pInfo.getCodPeriodicity()).getTime());
				}

				if (!lMeasures.isEmpty()) {
					measurements = CenBdiIgBdmInterface.readMeasureValues(lMeasures, ldtDateRef, ldtDateRefEnd, object);
				}
				if ((measurements != null) && (!measurements.isEmpty())) {
					itMeasurements = measurements.iterator();
					while (itMeasurements.hasNext()) {
						info = (CenBdiIgInfoBdm)itMeasurements.next();
						if (hKeyRow.containsKey(new Long(info.getCodMeasure()))) {
							loIdCriteriaRow = (Long)hKeyRow.get(new Long(info.getCodMeasure()));
							if (hReturn.containsKey(loIdCriteriaRow)) {
								hTemp = (Map<Date,Double>)hReturn.get(loIdCriteriaRow);
							} else {
								hTemp = new HashMap<Date,Double>();
							}
							// The first non-null value seen for a date is kept, and later values
							// for that date are ignored.
							if ((!hTemp.containsKey(info.getMeasurementDate()))&&(info.getValue() != null)) {
								hTemp.put(info.getMeasurementDate(), info.getValue());
							}
							hReturn.put(loIdCriteriaRow, hTemp);
						}
					}
				}
			}
			return loReturn;
		} catch (SQLException e) {
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, object.getBundle());
		}
	}
	
	
	/**
	 * True when a row of this information management's column, for the given criterion, has the
	 * column type named by the global date-type constant. The SQL is built by concatenating the
	 * numeric ids.
	 */
	private boolean isDateType(long loIdCol, long loIdInfoManage, Connection conn) throws CenBusinessRuleException, SQLException {
		List lRows = null;
		boolean booDate = false;
		String strWhere = "id_info_manag_col = " + "(select id_info_manag_col " + " from cenbdt_info_management_col where id_info_management = " + loIdInfoManage + " and id_manage_criteria = " + loIdCol + ") and column_type = " + "(select valor from cenbdt_global_cte "
		+ " where global_cte = 'BDI_IG_cod_tipo_valor_fecha')";
		lRows = CenbdtInfoManagementRow.search(conn, strWhere, null);
		if (!lRows.isEmpty()) {
			booDate = true;
		}
		return booDate;
	}
}
