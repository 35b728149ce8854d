package com.cydenex.ocen.emi.historic.domain;

import com.cydenex.ocen.bdi.ig.domain.CenBdiIgGenHistDataInfo;
import com.cydenex.ocen.emi.common.domain.CenEmiBdmInterface;
import com.cydenex.ocen.emi.common.domain.CenEmiDateHelper;
import com.cydenex.ocen.emi.common.domain.CenEmiInfoBdm;
import com.cydenex.ocen.emi.common.domain.CenEmiTreatExceptions;
import com.cydenex.ocen.emi.manage.persistence.CenemiHistDataValues;
import com.cydenex.ocen.emi.manage.persistence.CenemiHistoricData;
import com.cydenex.ocen.emi.manage.persistence.CenemiInfoManagementRow;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Methods to generate the historic data of the emissions information management
 * (CENEMI_HISTORIC_DATA and CENEMI_HIST_DATA_VALUES).
 */
public class CenEmiGenerateHistoricHelper {
	private static final int INITIAL_SIZE = 25;
	/**
	 * Stored as the update program on every record this class inserts.
	 */
	private static final String CLASS_NAME = "com.cydenex.ocen.emi.historic.domain.CenEmiGenerateHistoricHelper";
	private static final String EMPTY_STRING = "";

	/**
	 * Reads the values of the measures of the information management in the range of dates of
	 * pInfo and stores them as a new historic record.
	 * @param pInfo Basic information for generate the historic data.
	 * @param rqGlobal Dynamic values of the request; the batch generation passes none (null).
	 * @param rqHeader Request header.
	 * @return Identificator of the historic record.
	 * @exception CenBusinessRuleException Generic exception for the OCEN business rules.
	 */
	public static long readMeasurementsValues(CenBdiIgGenHistDataInfo pInfo, Object rqGlobal,
			CenRqHeaderData rqHeader) throws CenBusinessRuleException {

		List alMeasurements = null;
		List alMeasures = new ArrayList(INITIAL_SIZE);
		List alRows = null;
		List alMeaRow = null;
		CenemiInfoManagementRow pRow = null;
		StringBuffer strCond = new StringBuffer(INITIAL_SIZE);
		Map hMRow = new HashMap(INITIAL_SIZE);
		long loIdHistData = 0;

		try {
			// Rows of the active columns of the active information management.
			strCond.append(" id_info_manag_col in (select id_info_manag_col from  ");
			strCond.append("cenemi_info_management info, cenemi_info_management_col col where  ");
			strCond.append("info.id_info_management = ");
			strCond.append(pInfo.getIdInfoManagement());
			strCond.append(" and col.id_info_management = info.id_info_management ");
			strCond.append(" and info.active = 1 and col.active = 1) ");

			alRows = CenemiInfoManagementRow.search(rqHeader.getConn(), strCond.toString(), null);

			// List of measures, and the rows of each measure.
			for (int i = 0; i < alRows.size(); i++) {
				pRow = (CenemiInfoManagementRow) alRows.get(i);
				alMeasures.add(new Long(pRow.getIdMeasure()));
				if (hMRow.containsKey(new Long(pRow.getIdMeasure()))) {
					alMeaRow = (ArrayList) hMRow.get(new Long(pRow.getIdMeasure()));
				} else {
					alMeaRow = new ArrayList(INITIAL_SIZE);
				}
				alMeaRow.add(new Long(pRow.getIdInfoManagRow()));
				hMRow.put(new Long(pRow.getIdMeasure()), alMeaRow);
			}

			// Values of the measures in the range of dates.
			alMeasurements = CenEmiBdmInterface.getMeasureValue(alMeasures, new Date(pInfo.getDateIni().getTime()),
					new Date(pInfo.getDateEnd().getTime()), rqHeader);

			loIdHistData = processHistData(pInfo, alMeasurements, hMRow, rqHeader);

		} catch (SQLException e) {
			e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
		}
		return loIdHistData;
	}

	/**
	 * Generates the sequence to obtain the value for the group information.
	 * @param conn The connection to the data base.
	 * @param bundle The error resource bundle.
	 * @return Identificator of the sequence, 0 if the sequence gives no value.
	 * @exception CenBusinessRuleException Generic exception for the OCEN business rules.
	 */
	public static long obtainSequenceGrouping(Connection conn, ResourceBundle bundle) throws CenBusinessRuleException {
		long loValueSeq = 0;
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement("select cenemi_seq_grouping_hist.nextval from dual");
			ResultSet rs = ps.executeQuery();
			if (rs.next()) {
				loValueSeq = rs.getLong(1);
			}
			rs.close();
		} catch (SQLException e) {
			throw CenEmiTreatExceptions.getBusinessRuleException(e, bundle);
		} finally {
			try {
				if (ps != null)
					ps.close();
			} catch (SQLException e) {
				throw CenEmiTreatExceptions.getBusinessRuleException(e, bundle);
			}
		}
		return loValueSeq;
	}

	/**
	 * Inserts the historic record and its values.
	 */
	private static long processHistData(CenBdiIgGenHistDataInfo pInfo, List alMeasurements, Map hMRow,
			CenRqHeaderData rqHeader) throws SQLException, CenBusinessRuleException {
		CenemiHistoricData pHist = new CenemiHistoricData();
		pHist.newId(rqHeader.getConn());
		pHist.setBatch(pInfo.isBatch());
		// An id of 0 means no group information and is stored as null.
		if (pInfo.getIdGroupInfo() == 0) {
			pHist.setNullIdGroupInfo();
		} else {
			pHist.setIdGroupInfo(pInfo.getIdGroupInfo());
		}
		pHist.setDateGenerationTs(pInfo.getCurrentDate());
		pHist.setDateInfoIniTs(pInfo.getDateIni());
		pHist.setDateInfoEndTs(pInfo.getDateEnd());
		if (pInfo.getIdSeqGroupInfo() != 0) {
			pHist.setIdSeqGroupInfo(pInfo.getIdSeqGroupInfo());
		}
		pHist.setHistUpdateOrder(0);
		pHist.setIdInfoManagement(pInfo.getIdInfoManagement());
		pHist.setIdFilterPeriod(pInfo.getIdFilterPeriod());
		pHist.setUserUpdate(EMPTY_STRING + rqHeader.getUser().getId());
		pHist.setUpdateUser(EMPTY_STRING + rqHeader.getUser().getId());
		pHist.setCreateDateExtended(new Date(new java.util.Date().getTime()));
		pHist.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
		pHist.setUpdateProgram(CLASS_NAME);
		if (pInfo.getObservations() != null) {
			pHist.setObservations(pInfo.getObservations());
		}
		pHist.insert(rqHeader.getConn());

		processHistDataValues(pHist.getIdHistData(), hMRow, alMeasurements, pInfo, rqHeader.getConn(),
				rqHeader.getUser().getId(), rqHeader.getErrBundle());

		return pHist.getIdHistData();
	}

	/**
	 * Inserts one value record per measurement and information management row of its measure,
	 * then null records for the dates with no measurement.
	 */
	private static void processHistDataValues(long loIdHistData, Map hMRow, List alMeasurements,
			CenBdiIgGenHistDataInfo pInfo, Connection conn, long loUserId, ResourceBundle bundle)
			throws SQLException, CenBusinessRuleException {
		CenemiHistDataValues pHistValue = null;
		CenEmiInfoBdm pInfoBdm = null;
		List alRows = null;
		Calendar calAux = Calendar.getInstance();
		Map hashDates = new HashMap(INITIAL_SIZE);
		List alDates = null;
		Long loCodMeasure = null;

		if (alMeasurements != null) {
			for (int i = 0; i < alMeasurements.size(); i++) {
				pInfoBdm = (CenEmiInfoBdm) alMeasurements.get(i);
				loCodMeasure = new Long(pInfoBdm.getCodMeasure());
				alRows = (List) hMRow.get(loCodMeasure);

				if (hashDates.containsKey(loCodMeasure)) {
					alDates = (List) hashDates.get(loCodMeasure);
				} else {
					alDates = new ArrayList(INITIAL_SIZE);
				}

				for (int j = 0; j < alRows.size(); j++) {
					pHistValue = new CenemiHistDataValues();
					pHistValue.newId(conn);
					pHistValue.setCodMeasure(pInfoBdm.getCodMeasure());
					pHistValue.setDateValueTs(new Timestamp(pInfoBdm.getMeasurementDate().getTime()));
					if (pInfoBdm.getValue() == null) {
						pHistValue.setNullValue();
					} else {
						pHistValue.setValue(pInfoBdm.getValue().doubleValue());
					}
					if (pInfoBdm.getFlagPi() == null) {
						pHistValue.setNullIdCode();
					} else {
						pHistValue.setIdCode(pInfoBdm.getFlagPi());
					}
					// The year comes from the reference date.
					calAux.setTime(pInfo.getDateReference());
					pHistValue.setYear(calAux.get(Calendar.YEAR));
					pHistValue.setIdHistData(loIdHistData);
					pHistValue.setIdInfoManagRow(((Long) alRows.get(j)).longValue());
					pHistValue.setUpdateUser(EMPTY_STRING + loUserId);
					pHistValue.setCreateDateExtended(new Date(new java.util.Date().getTime()));
					pHistValue.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
					pHistValue.setUpdateProgram(CLASS_NAME);
					pHistValue.insert(conn);
				}
				alDates.add(new Date(pInfoBdm.getMeasurementDate().getTime()));
				hashDates.put(loCodMeasure, alDates);
			}
			insertNullValues(hashDates, loIdHistData, hMRow, pInfo, conn, loUserId, bundle);
		}
	}

	/**
	 * Inserts records with no value for every date of the range of the information management for
	 * which a measure has no measurement.
	 */
	private static void insertNullValues(Map hashDates, long loIdHistData, Map hMRow, CenBdiIgGenHistDataInfo pInfo,
			Connection conn, long loUserId, ResourceBundle bundle) throws CenBusinessRuleException, SQLException {
		List alDates = null;
		List alDatesMea = null;
		List alRows = null;
		List alDatesGen = new ArrayList(INITIAL_SIZE);
		Iterator iAux = null;
		Long loCode = null;
		CenemiHistDataValues pHistValue = null;
		Date ldtDate = null;
		Calendar calAux = Calendar.getInstance();

		alDates = CenEmiDateHelper.getDateRangeFromBdi(conn, new Date(pInfo.getDateIni().getTime()),
				new Date(pInfo.getDateEnd().getTime()), new Long(pInfo.getIdInfoManagement()), bundle);

		iAux = hMRow.keySet().iterator();
		while (iAux.hasNext()) {
			loCode = (Long) iAux.next();
			alDatesGen.clear();

			if (hashDates.containsKey(loCode)) {
				alDatesMea = (List) hashDates.get(loCode);
			} else {
				alDatesMea = new ArrayList(INITIAL_SIZE);
			}

			for (int i = 0; i < alDates.size(); i++) {
				ldtDate = new Date(((java.util.Date) alDates.get(i)).getTime());
				if (!alDatesMea.contains(ldtDate)) {
					alDatesGen.add(ldtDate);
				}
			}

			alRows = (List) hMRow.get(loCode);
			for (int i = 0; i < alDatesGen.size(); i++) {
				ldtDate = (Date) alDatesGen.get(i);
				for (int j = 0; j < alRows.size(); j++) {
					pHistValue = new CenemiHistDataValues();
					pHistValue.newId(conn);
					pHistValue.setCodMeasure(loCode.longValue());
					pHistValue.setDateValueTs(new Timestamp(ldtDate.getTime()));
					calAux.setTime(pInfo.getDateReference());
					pHistValue.setYear(calAux.get(Calendar.YEAR));
					pHistValue.setIdHistData(loIdHistData);
					pHistValue.setIdInfoManagRow(((Long) alRows.get(j)).longValue());
					pHistValue.setUpdateUser(EMPTY_STRING + loUserId);
					pHistValue.setCreateDateExtended(new Date(new java.util.Date().getTime()));
					pHistValue.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
					pHistValue.setUpdateProgram(CLASS_NAME);
					pHistValue.insert(conn);
				}
			}
		}
	}
}
