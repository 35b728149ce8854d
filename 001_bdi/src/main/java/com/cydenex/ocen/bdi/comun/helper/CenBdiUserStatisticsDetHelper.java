package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtEstUsuAccesoDet;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.util.log.Log;

import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * This class implements the helper utility functions.
 *
 * Application: BDI Common
 *
 * Form: CenBdiUserStatisticsDetHelper
 * Description: Implements helper utility functions
 *
 */
public class CenBdiUserStatisticsDetHelper {

	/**
	 * Update user statistics
	 * @param rqHeader request header
	 * @param aData ArrayList of CenBdiUpdateUserStatisticsDetData
	 * 			 	CenBdiUpdateUserStatisticsDetData contains:
	 *          	szCodPanel (Code of the panel)
	 *            	lAccessesCount (Number of accesses to the panel)
	 *             	szAccessIp (Accessor IP)
	 *             	szModify (Modify flag)
	 * @throws CenBusinessRuleException
	 */
	public static void updateUserStatisticsDet (CenRqHeaderData rqHeader, ArrayList aData)
			throws CenBusinessRuleException
	{

		CenBdiUpdateUserStatisticsDetData datUserStatisticsDet = null;
		CenbdtEstUsuAccesoDet pCenbdtEstUsuAccesoDet = null;
		ResourceBundle errorBundle = null;
		long lAccessesCount = 0;
		String szCodPanel = null;
		String szAccessIp = null;
		String szModify = null;
		Log logInstance = null;
		long lUserId = 0;
		java.sql.Date dtFecha = null;

		errorBundle = rqHeader.getErrBundle();
		logInstance = Log.getInstance();

		lUserId = rqHeader.getUser().getId();
		dtFecha = new java.sql.Date(System.currentTimeMillis());

		int size = aData.size();
		for (int i = 0; i < size; i++) {

			try {
				datUserStatisticsDet = (CenBdiUpdateUserStatisticsDetData) aData.get (i);

				// set code of the panel
				szCodPanel = datUserStatisticsDet.getCodPanel();

				// set number of accesses
				lAccessesCount = datUserStatisticsDet.getAccessesCount();

				// set accessor IP
				szAccessIp = datUserStatisticsDet.getLoAccessIp();

				// set modify flag
				szModify = datUserStatisticsDet.getSzModify();

				pCenbdtEstUsuAccesoDet = new CenbdtEstUsuAccesoDet();

				// create pk
				pCenbdtEstUsuAccesoDet.newId(rqHeader.getConn());

				//set instance data
				pCenbdtEstUsuAccesoDet.setUserId (lUserId);
				pCenbdtEstUsuAccesoDet.setAccion (szCodPanel);
				pCenbdtEstUsuAccesoDet.setNumAcceso (lAccessesCount);
				pCenbdtEstUsuAccesoDet.setIp (szAccessIp);
				pCenbdtEstUsuAccesoDet.setModifica (szModify);

				// usage data
				pCenbdtEstUsuAccesoDet.setFecha (dtFecha);
				pCenbdtEstUsuAccesoDet.setFecHorActExtended (dtFecha);
				pCenbdtEstUsuAccesoDet.setCodUsuarioAct (String.valueOf(lUserId));

				//insert
				pCenbdtEstUsuAccesoDet.insert(rqHeader.getConn());

			} catch (Exception e) {
				logInstance.error(Exception_helper.getStackTrace(e));
			}

		}//end for

		Log.getInstance().detail ("Estadisticas Actualizadas: User[" + lUserId + "] Paneles[" + size + "]");
	}
}
