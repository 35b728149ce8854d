package com.cydenex.ocen.combustibles.domain.ratios;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCalculateEstimatedQualityDeliveries;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.domain.delivery.CenCmbCommonQualityDeliveryProcess;
import com.cydenex.ocen.combustibles.persistence.common.CencmbConfigDespacho;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfoDespacho;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosCombMezcla;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * Queries for quality, existence, transit and unit price figures, and for the
 * quality of deliveries and consumes in the current month.
 */
public class CenCmbCommonProcessRatiosContables
{
    /**
     * Method that returns the PCI of the stock
     * @param lCodCentral Central identifier.
     * @param objHeader CenRqHeaderData instance.
     * @param datFecRatio Date.
     * @param lFuelSubtype Fuel Subtype.
     * @param config Configuration object.
     * @return double.
     * @throws SQLException, BusinessRuleException.
     */
    public static double getQualityElementAlmacMonthClosed(long lCodCentral, CenRqHeaderData objHeader, java.sql.Date datFecRatio, long lFuelSubtype, CencmbConfigDespacho config) throws SQLException, BusinessRuleException
    {
        double dQualityPCI = 0.0;
        List lstInfoDespacho = null;
        Date datCountableDate = null;
        CencmbInfoDespacho officeInfo = null;
        Calendar calendar = null;
        Log logger = Log.getInstance();
        logger.trace("START method getQualityElementAlmacMonthClosed");

        long subtipoGN = CenCmbShared.getGlobalCteLong(objHeader.getConn(),
                "CMB_Subtype_GN", objHeader.getErrBundle());
        if (lFuelSubtype == subtipoGN) {
            // For the natural gas subtype the PCI comes from the dispatch configuration, energy
            // parameter times conversion factor, and no stock rows are read.
            dQualityPCI = config.getValorParamEnerg() * config.getFactorConversion();
        } else {
            // Stock figures are taken from the month before datFecRatio, not from the ratio month
            // itself.
            datCountableDate = CenCmbDate.calculaFecha(datFecRatio, "MEN", -1);
            // begins con el último día del mes anterior a la fecha de ejecución
            // ends en el primer día del año de esa fecha
            calendar = Calendar.getInstance();
            calendar.setTime(datCountableDate);
            // Only the month changes, so the year and day of datCountableDate are kept. The search
            // therefore never crosses into the previous year.
            calendar.set(Calendar.MONTH, Calendar.JANUARY);
            Date datFirstMonth = new Date(calendar.getTime().getTime());
            int iMonths = CenCmbDate.getMonthsBetweenDates(datFirstMonth, datCountableDate);

            // The loop runs iMonths + 1 times and steps one month back on each pass, from the
            // counted month back towards January of the same year. It stops at the first month
            // with a usable row. If no month has one, 0.0 is returned.
            for (int i = 0; i <= iMonths; i++)
            {
                // Only active rows for this central, with no group and no information type, take
                // part. The first row returned is used.
                lstInfoDespacho = CencmbInfoDespacho.search(objHeader.getConn(), "FLAG_ACTIVO = 1 AND PERIODO = TO_DATE('" + CenCmbDate.getDateString(datCountableDate) + "', 'YYYY/MM/DD') AND COD_CENTRAL = " + lCodCentral + " AND COD_GRUPO IS NULL AND COD_SUBTIPO_COMBUSTIBLE = " + lFuelSubtype + " AND TIPO_INFORMACION IS NULL", null);

                if (!lstInfoDespacho.isEmpty())
                {
                    officeInfo = (CencmbInfoDespacho) lstInfoDespacho.get(0);

                    // A month with no stock quantity and no stock energy gives 0/0, which is NaN.
                    // That month is skipped and the search goes one month further back, so a month
                    // without stock never becomes the PCI.
                    if (!Double.isNaN(officeInfo.getTermExistencias() / officeInfo.getCantExistencias()))
                    {
                        dQualityPCI = officeInfo.getTermExistencias() / officeInfo.getCantExistencias();
                        logger.trace("PCI de Existencias (Subtipo Combus. = " + lFuelSubtype + ") = " + dQualityPCI);
                        break;
                    }
                }
                datCountableDate = CenCmbDate.calculaFecha(datCountableDate, "MEN", -1);
            }
        }
        logger.trace("END method getQualityElementAlmacMonthClosed");
        return dQualityPCI;
    }

    /**
     * Method that returns the Quantity and Amount of the Transit.
     * @param lCodCentral Central identifier.
     * @param objHeader CenRqHeaderData instance.
     * @param datFecRatio Date.
     * @param lFuelSubtype Fuel Subtype.
     * @return List.
     * @throws SQLException.
     */
    public static List getQuantityTransExistences(long lCodCentral, CenRqHeaderData objHeader, java.sql.Date datFecRatio, long lFuelSubtype) throws SQLException
    {
        List lstResult = new ArrayList();
        List lstInfoDespacho = null;
        Date datCountableDate = null;
        CencmbInfoDespacho officeInfo = null;
        Log logger = Log.getInstance();
        logger.trace("START method getQuantityTransExistences");
        datCountableDate = CenCmbDate.calculaFecha(datFecRatio, "MEN", -1);
        // Transit rows are the ones with no central and no group, so the figures are those of the
        // fuel subtype as a whole for the previous month.
        lstInfoDespacho = CencmbInfoDespacho.search(objHeader.getConn(), "FLAG_ACTIVO = 1 AND PERIODO = TO_DATE('" + CenCmbDate.getDateString(datCountableDate) + "', 'YYYY/MM/DD') AND COD_CENTRAL IS NULL AND COD_GRUPO IS NULL " +
                                                                         " AND COD_SUBTIPO_COMBUSTIBLE = " + lFuelSubtype + " AND TIPO_INFORMACION IS NULL", null);

        // If no row is found, an empty list is returned. Callers must check the size before
        // reading index 0 (quantity) or index 1 (value).
        if (!lstInfoDespacho.isEmpty())
        {
            officeInfo = (CencmbInfoDespacho) lstInfoDespacho.get(0);
            lstResult.add(new Double(officeInfo.getCantExistencias()));   // Index 0: Quantity
            lstResult.add(new Double(officeInfo.getValExistencias()));
        }
        logger.trace("END method getQuantityTransExistences");
        return lstResult;
    }

    /**
     * Method that verifies the existence of Transits.
     * @param objHeader CenRqHeaderData instance.
     * @param datFecRatio Date.
     * @param lFuelSubtype Fuel Subtype.
     * @return boolean.
     * @throws SQLException.
     */
    public static boolean existTransits(CenRqHeaderData objHeader, java.sql.Date datFecRatio, long lFuelSubtype) throws SQLException
    {
        boolean lbResult = false;
        List lstInfoDespacho = null;
        Log logger = Log.getInstance();
        logger.trace("START method existTransits");

        // Unlike the stock queries, this looks at the ratio month itself and only at rows of
        // information type "CON".
        lstInfoDespacho = CencmbInfoDespacho.search(objHeader.getConn(), "FLAG_ACTIVO = 1 AND PERIODO = TO_DATE('" + CenCmbDate.getDateString(datFecRatio) + "', 'YYYY/MM/DD') AND COD_CENTRAL IS NULL AND COD_GRUPO IS NULL " +
                                                                         " AND COD_SUBTIPO_COMBUSTIBLE = " + lFuelSubtype + " AND TIPO_INFORMACION = '" + "CON" + "'", null);

        if (lstInfoDespacho.isEmpty())
        {
            lbResult = false;
        }
        else
        {
            lbResult = true;
        }

        logger.trace("END method existTransits");
        return lbResult;
    }

    /**
     * Method that returns the Unit Price of the Stock.
     * @param lCodCentral Central identifier.
     * @param objHeader CenRqHeaderData instance.
     * @param datFecRatio Date.
     * @param lFuelSubtype Fuel Subtype.
     * @return double.
     * @throws SQLException.
     */
    public static double getUnitPriceExistences(long lCodCentral, CenRqHeaderData objHeader, java.sql.Date datFecRatio, long lFuelSubtype) throws SQLException
	{
		double dUnitPrice = 0.0;
		List lstInfoDespacho = null;
		Date datCountableDate = null;
		CencmbInfoDespacho officeInfo = null;
        Calendar calendar = null;
		Log logger = Log.getInstance();
		logger.trace("START method getUnitPriceExistences");

		datCountableDate = CenCmbDate.calculaFecha(datFecRatio, "MEN", -1);
        // begins con el último día del mes anterior a la fecha de ejecución
        // ends en el primer día del año de esa fecha
        calendar = Calendar.getInstance();
        calendar.setTime(datCountableDate);
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        Date datFirstMonth = new Date(calendar.getTime().getTime());
        int iMonths = CenCmbDate.getMonthsBetweenDates(datFirstMonth, datCountableDate);

		// The unit price is value divided by quantity from the latest month of the year that has
		// one. For example, 50000 over 2000 gives 25.0. If no month qualifies, 0.0 is returned.
		for (int i = 0; i <= iMonths; i++)
		{
			lstInfoDespacho = CencmbInfoDespacho.search(objHeader.getConn(), "FLAG_ACTIVO = 1 AND PERIODO = TO_DATE('" + CenCmbDate.getDateString(datCountableDate) + "', 'YYYY/MM/DD') AND COD_CENTRAL = " + lCodCentral + " AND COD_GRUPO IS NULL AND COD_SUBTIPO_COMBUSTIBLE = " + lFuelSubtype + " AND TIPO_INFORMACION IS NULL", null);

			if (!lstInfoDespacho.isEmpty())
			{
				officeInfo = (CencmbInfoDespacho) lstInfoDespacho.get(0);

				// This uses the same NaN rule as the PCI search. A month whose stock value and
				// quantity are both zero is passed over for an earlier month of the year.
				if (!Double.isNaN(officeInfo.getValExistencias() / officeInfo.getCantExistencias()))
				{
					dUnitPrice = officeInfo.getValExistencias() / officeInfo.getCantExistencias();
					logger.trace("Precio Unitario de Existencias (Subtipo Combus. = " + lFuelSubtype + ") = " + dUnitPrice);
					break;
				}
			}
			datCountableDate = CenCmbDate.calculaFecha(datCountableDate, "MEN", -1);
		}
		logger.trace("END method getUnitPriceExistences");
		return dUnitPrice;
	}

    /**
     * Method that calculates the quality of the deliveries before it have been settled.
     * 
     * @param objHeader CenRqHeaderData instance.
     * @param datDate date of the process.
     * @param lFuelType Fuel type code.
     * @param lFuelSubtype Fuel subtype code.
     * @param lstStores List of CenCmbStores instances.
     * @param lCodParamPCI Parameter code PCI.
     * @return double the value of the quality. 
     * @throws Exception.
     */
    public static double calculateDeliveryQualCurrentMonth(CenRqHeaderData objHeader, java.sql.Date datDate, 
                long lFuelType, long lFuelSubtype, List lstStores, Long lCodParamPCI) throws Exception
    {
        CencmbEntregas objDelivery = null;
        List lstDeliveries = null;
        List lstQualityDel = null;
        List lstResults = null;
        StringBuffer sbWhere = new StringBuffer(5000);
        StringBuffer sbOrderBy = new StringBuffer(5000);
        Map hmResultadosCalidad = null;
        double dQualityPCI = 0;
        Log logger = Log.getInstance();
        logger.trace("BEGIN calculateDeliveryQualCurrentMonth");

        // Returns 0 when there are no deliveries in the window, no quality results, or no result
        // for lCodParamPCI.
        lstDeliveries = findDeliveriesCurrentMonth(objHeader.getConn(), datDate, lFuelType, lFuelSubtype, lstStores);
        if (lstDeliveries != null && !lstDeliveries.isEmpty())
        {
            sbWhere = new StringBuffer();
            sbWhere.append("(N_ENTREGAS,COD_VERSION) IN ( ");
            // Results are ordered by parameter, then delivery and version, so the rows for each
            // parameter are together.
            sbOrderBy.append("COD_PARAMETRO, N_ENTREGAS, COD_VERSION");

            // Each delivery adds a (N_ENTREGAS, COD_VERSION) pair to a row-value IN list. Only the
            // last pair has no trailing comma, so the list stays valid SQL. Two deliveries give
            // "(N_ENTREGAS,COD_VERSION) IN ( (12,1), (15,2) )".
            for (int i = 0; i < lstDeliveries.size(); i++)
            {
                objDelivery = (CencmbEntregas) lstDeliveries.get(i);

                if (i + 1 == lstDeliveries.size())
                {
                    sbWhere.append("  (").append(objDelivery.getNEntregas()).append(',')
                            .append(objDelivery.getCodVersion()).append(')');
                }
                else
                {
                    sbWhere.append("  (").append(objDelivery.getNEntregas()).append(',')
                            .append(objDelivery.getCodVersion()).append("),");
                }
            }
            sbWhere.append(" ) ");
            lstQualityDel = CenCmbCommonQualityDeliveryProcess.getCalidadResultadoByCondition(objHeader.getConn(), 
                    sbWhere.toString(), sbOrderBy.toString());
            if (lstQualityDel != null)
            {
                // getWeightQuality returns two maps at indexes 0 and 1. These are combined into
                // one map keyed by parameter code, and the PCI is read from that map.
                lstResults = CenCmbCalculateEstimatedQualityDeliveries.getWeightQuality(lstQualityDel, lstDeliveries);
                hmResultadosCalidad = CenCmbCalculateEstimatedQualityDeliveries.calculateWeightQuality(
                        (Map) lstResults.get(0), (Map) lstResults.get(1));
            }
        }
        if (hmResultadosCalidad != null && !hmResultadosCalidad.isEmpty() && hmResultadosCalidad.containsKey(lCodParamPCI))
        {
            dQualityPCI = ((Double)(hmResultadosCalidad.get(lCodParamPCI))).doubleValue();
        }
        logger.trace("END calculateDeliveryQualCurrentMonth");
        return dQualityPCI;
    }

    /**
     * Method that queries the information of the deliveries of the current month.
     * 
     * @param conn Connection to the DB.
     * @param datDate date of the process.
     * @param lFuelType of fuel code.
     * @param lFuelSubtype of fuel code.
     * @param lstStores List of CenCmbStores instances.
     * @return List list of CencmbEntregas instances.
     * @throws SQLException.
     */
    private static List findDeliveriesCurrentMonth(Connection conn, java.sql.Date datDate,
                long lFuelType, long lFuelSubtype, List lstStores) throws SQLException
    {
        List lstDeliveries = null;
        CenCmbStores objStore = null;
        StringBuffer sbWhere = new StringBuffer(5000);
        StringBuffer sbStores = new StringBuffer(100);
        String comma = "";
        Date datToday = new Date((new java.util.Date()).getTime());
        Log logger = Log.getInstance();
        logger.trace("BEGIN findDeliveriesCurrentMonth");

        // lstStores must hold at least one store, because the COD_ALMACEN IN list is built only
        // from it.
        for (int i = 0; i < lstStores.size(); i++)
        {
            objStore = (CenCmbStores) lstStores.get(i);
            sbStores.append(comma).append(objStore.getNCodAlmacen());
            comma = ",";
        }

        // Only deliveries in states LEV, CON or NOR that have not yet been regularised are
        // counted. The window runs from the first day of datDate's month (Oracle TRUNC ...
        // 'MONTH') to today's date taken from the system clock.
        sbWhere.append("COD_TIPO_COMBUSTIBLE = ").append(lFuelType).append(" AND COD_SUBTIPO_COMBUSTIBLE = ")
                .append(lFuelSubtype).append(" AND COD_ESTADO IN ('")
                .append("LEV").append("','")
                .append("CON").append("','")
                .append("NOR")
                .append("') AND FEC_REGUL IS NULL AND FECHA_RECALCULO BETWEEN TRUNC(TO_DATE('")
                .append(CenCmbDate.getDateString(datDate))
                .append("', 'YYYY/MM/DD'), 'MONTH') AND TO_DATE('")
                .append(CenCmbDate.getDateString(datToday))
                .append("', 'YYYY/MM/DD') AND COD_ALMACEN IN (")
                .append(sbStores.toString()).append(')');

        lstDeliveries = CencmbEntregas.search(conn, sbWhere.toString(), "");

        logger.trace("END findDeliveriesCurrentMonth");
        return lstDeliveries;
    }

    /**
     * Method that returns the quality of the consumes made by the grup.
     * 
     * @param datDate date of the process.
     * @param bdiElements containing the BDiElements.
     * @param lCentralCode Central identifier.
     * @param objHeader CenRqHeaderData instance.
     * @throws SQLException.
     * @throws BusinessRuleException.
     */
    public static Map getQualityConsumesCurrentMonth(java.sql.Date datDate, CenCmbBdiElements bdiElements,
            long lCentralCode, CenRqHeaderData objHeader) throws SQLException, BusinessRuleException
	{
        Date datToday = new Date((new java.util.Date()).getTime());
		StringBuffer sbWhere = new StringBuffer(5000);
        StringBuffer sbGroups = new StringBuffer(500);
        List lstGroups = null;
        String comma = "";
        List lstConsumes = null;
        List lstConsumesComponent = null;
        CenCmbStorageElements storageElem = null;
		Map hmConsQuality = new HashMap();
		Log logger = Log.getInstance();
		logger.trace("BEGIN getQualityConsumesCurrentMonth");

        lstGroups = bdiElements.getGroupsByCentral(lCentralCode);

        for (int i = 0; i < lstGroups.size(); i++)
        {
            CenCmbGroups objGroup = (CenCmbGroups) lstGroups.get(i);
            sbGroups.append(comma).append(objGroup.getNCodGrupo());
            comma = ",";
        }

        // This uses the same window as the deliveries: from the first day of datDate's month to
        // today, for consumes not yet regularised. It covers every group of the central, so there
        // must be at least one group.
        sbWhere.append("FEC_REGUL IS NULL AND FEC_HOR_CONSUMO BETWEEN TRUNC(TO_DATE('").append(CenCmbDate.getDateString(datDate))
                .append("', 'YYYY/MM/DD'), 'MONTH') AND TO_DATE('").append(CenCmbDate.getDateString(datToday))
                .append("', 'YYYY/MM/DD') AND COD_GRUPO IN (").append(sbGroups.toString()).append(')');

        lstConsumes = CencmbConsumos.search(objHeader.getConn(), sbWhere.toString(), null);

        for (int i = 0; i < lstConsumes.size(); i++)
        {
            CencmbConsumos objConsume = (CencmbConsumos) lstConsumes.get(i);

            // A blended consume ("MEZ") is split into its component fuels, and each component is
            // weighted with its own storage element. Any other consume has a single storage
            // element. insertConsumeQuality always receives exactly one of the consume or the
            // component, with the other passed as null.
            if ("MEZ".equals(objConsume.getCodTipoConsumo()))
            {
                lstConsumesComponent = CencmbConsumosCombMezcla.search(objHeader.getConn(), "N_CONSUMOS = "
                        + objConsume.getNConsumos(), null);

                for (int j = 0; j < lstConsumesComponent.size(); j++)
                {
                    CencmbConsumosCombMezcla objComponent = (CencmbConsumosCombMezcla) lstConsumesComponent.get(j);
                    // Storage element codes are stored as text. Long.parseLong throws
                    // NumberFormatException if a code is not numeric.
                    storageElem = bdiElements.getStorageElement(Long.parseLong(objComponent.getCodElemAlmac()));
                    insertConsumeQuality(hmConsQuality, null, objComponent, storageElem,
                            objConsume.getCodGrupo(), lCentralCode, objHeader, datDate);
                }
            }
            else
            {
                storageElem = bdiElements.getStorageElement(Long.parseLong(objConsume.getCodElemAlmacSimple()));
                insertConsumeQuality(hmConsQuality, objConsume, null, storageElem,
                        objConsume.getCodGrupo(), lCentralCode, objHeader, datDate);
            }
        }
        // The accumulated map is replaced by its weighted result, and that result is what the
        // caller gets.
        hmConsQuality = calculateWeightQuality(hmConsQuality);

		logger.trace("END getQualityConsumesCurrentMonth");
		return hmConsQuality;
	}
}
