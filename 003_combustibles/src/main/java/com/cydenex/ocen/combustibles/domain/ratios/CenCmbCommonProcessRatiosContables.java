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
import com.cydenex.ocen.combustibles.persistence.consume.CencmbCalidadConsumos;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbRatiosSieCcApuntes;
import isf.db.Pool;
import java.util.Iterator;
import java.util.ResourceBundle;
import com.cydenex.ocen.combustibles.domain.common.CenCmbOfficeControlDataGenerationServlet;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieUtil;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfoDespachoDesvios;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbRatiosSieCcDesvios;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieCcInterfaceBackdown;
import com.cydenex.ocen.combustibles.servlets.ratios.AnnulRatiosRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import isf.domain.gcqs.GcqsQuerySystem;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracTipo;
import com.cydenex.ocen.bdi.persistence.CenbdtRefCodParam;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbSaldos;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import isf.persistence.GcgcCorruptedRegisterException;
import com.cydenex.ocen.bdi.persistence.CenbdtMoneda;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbGrupoDesvios;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.common.CencmbCcCantidadCentral;
import com.cydenex.ocen.combustibles.persistence.common.CencmbCcConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.common.CencmbCcPreciosUnitarios;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbMermTranRechVirt;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbConfigEnvioSie;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbEnviosSistemaEconomic;
import com.cydenex.ocen.combustibles.domain.common.CenCmbFuelCombination;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevisPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevpagoReparto;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbCcProduccion;
import com.cydenex.ocen.combustibles.persistence.common.CencmbCcCalidad;
import com.cydenex.ocen.combustibles.domain.bill.pay_prev.CenCmbMonthlyValorationCalculationPrevPay;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbDetRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumoGrupo;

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

  /*
   * Static helpers for accounting ratios. They compute weighted fuel quality per fuel type, subtype
   * and group, and deviation notes between a firm consumption ratio and its accounting ratio.
   */
  /**
  * This method stores in object hmQuality the information included into object consume
               that is a grouper to stores the information
  * Each value list holds: [0] accumulated quantity, [1] accumulated quantity * quality,
  * [2] PCI parameter code, [3] default PCI quality
  * @param hmQuality
  * @param consume
  * @param mixcons
  * @param storageElem
  * @param lGroup
  * @param lCodCentral
  * @param objHeader
  * @param datFecRatio
   */
  private static void insertConsumeQuality( Map hmQuality, CencmbConsumos consume , CencmbConsumosCombMezcla mixcons, 
                                           CenCmbStorageElements storageElem, long lGroup, 
                                           long lCodCentral, CenRqHeaderData objHeader, Date datFecRatio )
      throws SQLException, BusinessRuleException
  {
    String strKey ="";
    List lstValues =null;
    List lstConfigDespacho = null;
    List lstCalidadConsumos = null;
    CencmbCalidadConsumos objCalidadCons =null;
    double quantity = 0.0f;
    StringBuffer sbWhere = new StringBuffer(500);
    long lCodPCIParam = 0;
    double dResultado = 0.0f;
    double dQualityPCI=0.0f;
    // Mixture consumes arrive with consume null. In that case the mixture supplies both the
    // quantity and the quality lookup key.
    if (consume==null)
    {
      quantity = mixcons.getCantidad();
    }
    else
    {
      quantity = consume.getCantidad();
    }
    // There is one accumulator per fuel type, subtype and group, for example "3/7/12". All
    // consumes sharing a key are weighted together.
    strKey = storageElem.getNTipoCombustible() + "/" + storageElem.getNSubtipoCombustible() + "/" + lGroup;
    if (hmQuality.containsKey(strKey))
    {
       lstValues = (ArrayList) hmQuality.get(strKey);
       lstValues.set(0, new Double( ((Double) lstValues.get(0)).doubleValue() + quantity) );

       // Later consumes reuse the PCI parameter resolved by the first consume of the key, so the
       // dispatch configuration is read once per key.
       lCodPCIParam = ((Long) lstValues.get(2)).longValue();
       if (consume==null)
       {
        sbWhere.append("N_CONSUMOS_COMB_MEZCLA = ").append(mixcons.getNConsumosCombMezcla());
       }
       else
       {
       sbWhere.append("N_CONSUMOS = ").append(consume.getNConsumos());
       }
       sbWhere.append(" AND COD_PARAMETRO = ").append(lCodPCIParam);
       lstCalidadConsumos = CencmbCalidadConsumos.search(objHeader.getConn(), sbWhere.toString(),null);
       if (!lstCalidadConsumos.isEmpty())
       {
         objCalidadCons = (CencmbCalidadConsumos) lstCalidadConsumos.get(0);
         if (objCalidadCons.isNullResultado())
           dResultado = 0;
         else
           dResultado = objCalidadCons.getResultado();
       }
       // A missing quality row, a null result and a stored zero all fall back to element [3]. That
       // element is 0 unless the first consume of this key had to use the month-closed quality.
       if (dResultado == 0.0f)
       {
          dResultado = ((Double) lstValues.get(3)).doubleValue();
       }
       lstValues.set(1, new Double( ( ((Double) lstValues.get(1)).doubleValue() + ( quantity  * dResultado ) ) * 1));
       hmQuality.put(strKey,lstValues);
    }
    else
    {
       // Elements are appended in the order the list layout requires; calculateWeightQuality later
       // appends the weighted value as [4].
       lstValues = new ArrayList(5);
       lstValues.add(new Double(quantity));
       sbWhere.append("COD_CENTRAL = ");
       sbWhere.append(lCodCentral).append(" AND N_TIPO_COMBUSTIBLE = ").append(storageElem.getNTipoCombustible())
             .append(" AND N_SUBTIPO_COMBUSTIBLE = ").append(storageElem.getNSubtipoCombustible());
       lstConfigDespacho = CencmbConfigDespacho.search(objHeader.getConn(), sbWhere.toString(),null);
       if (!lstConfigDespacho.isEmpty())
       {
          // Without a dispatch configuration row the parameter code stays 0, and the quality
          // search then uses COD_PARAMETRO = 0.
          lCodPCIParam = ((CencmbConfigDespacho)lstConfigDespacho.get(0)).getCodParamEnerg();
       }
       sbWhere = new StringBuffer(500);
       if (consume==null)
         sbWhere.append("N_CONSUMOS_COMB_MEZCLA = ").append(mixcons.getNConsumosCombMezcla());
       else
         sbWhere.append("N_CONSUMOS = ").append(consume.getNConsumos());
       sbWhere.append(" AND COD_PARAMETRO = ").append(lCodPCIParam);

       lstCalidadConsumos = CencmbCalidadConsumos.search(objHeader.getConn(), sbWhere.toString(),null);
       if (!lstCalidadConsumos.isEmpty())
       {
         objCalidadCons = (CencmbCalidadConsumos) lstCalidadConsumos.get(0);
         if (objCalidadCons.isNullResultado())
           dResultado = 0;
         else
           dResultado = objCalidadCons.getResultado();
       }
        if (dResultado == 0.0 && !lstConfigDespacho.isEmpty())
        {
            // This fallback reads the first dispatch configuration row. Its value is used for this
            // consume and is also kept as the key's default in [3].
            dQualityPCI = CenCmbCommonProcessRatiosContables.getQualityElementAlmacMonthClosed(lCodCentral, objHeader, datFecRatio, storageElem.getNSubtipoCombustible(), (CencmbConfigDespacho) lstConfigDespacho.get(0));
            dResultado = dQualityPCI;
        }
        lstValues.add(new Double((quantity) * dResultado ));
       lstValues.add(new Long(lCodPCIParam));
        lstValues.add(new Double(dQualityPCI));
       hmQuality.put(strKey,lstValues);
    }
  }

  /**
  * Calculate the weighted values for qualities
  *
  * @param hmData v. Map
  */
  private static Map calculateWeightQuality(Map hmData)
  {
    Iterator iter = null;
    String strKey= null;
    List lstValues = null;
    Log logger = Log.getInstance();
    logger.trace("BEGIN calculateWeightQuality");
    iter=hmData.keySet().iterator();
    while (iter.hasNext())
    {
       strKey = (String) iter.next();
       lstValues = (ArrayList) hmData.get(strKey);
       // Appends the weighted quality [1]/[0] as a new element, so a second call on the same map
       // appends it again. Example: 100 at 9000 plus 300 at 10000 gives 3900000 / 400 = 9750. A
       // zero accumulated quantity yields NaN or Infinity, not an exception.
       if (lstValues.size()>=2)
         lstValues.add(new Double( ((Double) lstValues.get(1)).doubleValue() / ((Double) lstValues.get(0)).doubleValue()));
    }
    logger.trace("END calculateWeightQuality");
    return hmData;
  }

  /**
  * This method generates deviation operations between two ratios consume, the firme version with not firm version
  * @param dbPool objDB
  * @param conn conn
  * @param nRatiosConsumo nRatiosConsumo
  * @param log log
  * @param errorBundle
  *
  */
  public static void generateDeviationSie(Pool dbPool, Connection conn, long nRatiosConsumo, Log log, long codCentral, Date dateRatio, ResourceBundle errorBundle) throws Exception
  {
    log.trace("Begin CenCmbCommonProcessRatiosContables.generateDeviationSie");
    CencmbRatiosSieCcApuntes cmbApunteFir = null;
    CencmbRatiosSieCcApuntes cmbApunteCon = null;
    boolean booFind = false;
    boolean booDeviation = true;
    List lstNotesFir = null;
    List lstNotesCon = new ArrayList();
    Map hmNotesCon = new HashMap();
    long nRatiosConsumoContable = 0;
    String strDocSoporteType = "";
    String strOperationCC = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CO", errorBundle);
    String strOperationCI = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CI", errorBundle);
    String strOperationCP = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CP", errorBundle);
    String strOperationEC = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES", errorBundle);
    String strOperationEI = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_EC_IE", errorBundle);
    String strOperationEP = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_PORT_ENTRIES", errorBundle);
    String strOperationCU = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS", errorBundle);
 	long subtipoGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Subtype_GN", errorBundle);

    // Firm notes are loaded before the accounting ratio is checked, but they produce nothing when
    // no deviation can be computed.
    lstNotesFir = CencmbRatiosSieCcApuntes.search(conn, "N_RATIOS_CONSUMO = " + nRatiosConsumo,"");
    nRatiosConsumoContable = CenCmbCommonProcessRatiosContables.getRatioContable(conn, codCentral, dateRatio);
    // If the plant and date have no accounting ratio, or its notes all lack SECUENCIA_HECHO, no
    // deviation notes are written at all, not even for firm-only notes.
    if (nRatiosConsumoContable==0)
    {
       booDeviation = false;
    }
    else
    {
       lstNotesCon = CencmbRatiosSieCcApuntes.search(conn, "N_RATIOS_CONSUMO = " + nRatiosConsumoContable + " AND SECUENCIA_HECHO IS NOT NULL" ,"");
       if (lstNotesCon.isEmpty())
       {
          booDeviation = false;
       }
       else
       {
          // The map tracks accounting notes not yet paired, keyed by note id. Whatever remains
          // after the firm loop is reversed below.
          for (int j=0; j<lstNotesCon.size(); j++ )
          {
             cmbApunteCon = (CencmbRatiosSieCcApuntes) lstNotesCon.get(j);
             hmNotesCon.put(new Long(cmbApunteCon.getNRatiosSieCcApuntes()),cmbApunteCon);
          }

       }
    }
    if (booDeviation)
    {
       for (int i=0; i<lstNotesFir.size(); i++)
       {
          cmbApunteFir = (CencmbRatiosSieCcApuntes)lstNotesFir.get(i);
          booFind = false;
          strDocSoporteType = "";
          // These three checks are independent ifs. An operation matching none of them leaves the
          // document type empty.
          if (cmbApunteFir.getCodTipoOperacion().equals(strOperationCC) ||
              cmbApunteFir.getCodTipoOperacion().equals(strOperationCI) ||
              cmbApunteFir.getCodTipoOperacion().equals(strOperationCP) )
          {
            strDocSoporteType = "CMB_SIE_DOC_SOPORTE_PURCHASE";
          }
          if ( cmbApunteFir.getCodTipoOperacion().equals(strOperationEC) ||
               cmbApunteFir.getCodTipoOperacion().equals(strOperationEI) ||
               cmbApunteFir.getCodTipoOperacion().equals(strOperationEP) )
          {
            strDocSoporteType = "CMB_SIE_DOC_SOPORTE_DELIVERY";
          }
          if ( cmbApunteFir.getCodTipoOperacion().equals(strOperationCU) )
          {
            strDocSoporteType = "CMB_SIE_DOC_SOPORTE_CONSUME";
          }

          // First match wins. The scan runs over the full list, not the map, so an accounting note
          // that is already paired can pair again with a later firm note.
          for (int j=0; j<lstNotesCon.size(); j++)
          {
             cmbApunteCon = (CencmbRatiosSieCcApuntes) lstNotesCon.get(j);

             // Purchase and entry notes pair on operation and supply unit. CP and EP operations
             // have no rule here, so they always take the unpaired branch. A consumption without a
             // toll type pairs on group, fuel type, subtype and fuel number; natural gas
             // (subtipoGN) must also have the same supply. A consumption with a toll type on both
             // sides must also match on toll type and supply. The fuel number matches when both
             // are null or when the values are equal.
             if ( (cmbApunteFir.getCodTipoOperacion().equals(strOperationCC) ||
                cmbApunteFir.getCodTipoOperacion().equals(strOperationEC) ||
                cmbApunteFir.getCodTipoOperacion().equals(strOperationCI) ||
                cmbApunteFir.getCodTipoOperacion().equals(strOperationEI)) &&
                cmbApunteFir.getCodTipoOperacion().equals(cmbApunteCon.getCodTipoOperacion()) &&
                cmbApunteFir.getNUnidadSumin()==cmbApunteCon.getNUnidadSumin())
             {
               booFind=true;
               break;
             }

            else if ( cmbApunteFir.getCodTipoOperacion().equals(strOperationCU) &&
                cmbApunteFir.isNullTipoPeaje() && cmbApunteCon.isNullTipoPeaje() &&
                cmbApunteFir.getCodTipoOperacion().equals(cmbApunteCon.getCodTipoOperacion()) &&
                cmbApunteFir.getCodGrupo() == cmbApunteCon.getCodGrupo() &&
                cmbApunteFir.getCodTipoCombustible() == cmbApunteCon.getCodTipoCombustible() &&
                cmbApunteFir.getCodSubtipoCombustible() == cmbApunteCon.getCodSubtipoCombustible() &&
                cmbApunteFir.getCodSubtipoCombustible() != subtipoGN &&
                (cmbApunteFir.isNullNCombustible() && cmbApunteCon.isNullNCombustible() ||
                    cmbApunteFir.getNCombustible()==cmbApunteCon.getNCombustible()))
            {
             booFind=true;
             break;
            }

            else if ( cmbApunteFir.getCodTipoOperacion().equals(strOperationCU) &&
                cmbApunteFir.isNullTipoPeaje() && cmbApunteCon.isNullTipoPeaje() &&
                cmbApunteFir.getCodTipoOperacion().equals(cmbApunteCon.getCodTipoOperacion()) &&
                cmbApunteFir.getCodGrupo() == cmbApunteCon.getCodGrupo() &&
                cmbApunteFir.getCodTipoCombustible() == cmbApunteCon.getCodTipoCombustible() &&
                cmbApunteFir.getCodSubtipoCombustible() == cmbApunteCon.getCodSubtipoCombustible() &&
                cmbApunteFir.getNSumin() == cmbApunteCon.getNSumin() &&
                cmbApunteFir.getCodSubtipoCombustible() == subtipoGN &&
                (cmbApunteFir.isNullNCombustible() && cmbApunteCon.isNullNCombustible() ||
                    cmbApunteFir.getNCombustible()==cmbApunteCon.getNCombustible()))
            {
               booFind=true;
               break;
            }
            else if ( cmbApunteFir.getCodTipoOperacion().equals(strOperationCU) &&
                        !cmbApunteFir.isNullTipoPeaje() && !cmbApunteCon.isNullTipoPeaje() &&
                        cmbApunteFir.getTipoPeaje().equals(cmbApunteCon.getTipoPeaje()) &&
                        cmbApunteFir.getCodTipoOperacion().equals(cmbApunteCon.getCodTipoOperacion()) &&
                        cmbApunteFir.getCodGrupo() == cmbApunteCon.getCodGrupo() &&
                        cmbApunteFir.getCodTipoCombustible() == cmbApunteCon.getCodTipoCombustible() &&
                        cmbApunteFir.getCodSubtipoCombustible() == cmbApunteCon.getCodSubtipoCombustible() &&
                        cmbApunteFir.getNSumin() == cmbApunteCon.getNSumin() &&
                        (cmbApunteFir.isNullNCombustible() && cmbApunteCon.isNullNCombustible() ||
                            cmbApunteFir.getNCombustible()==cmbApunteCon.getNCombustible()))
            {
               booFind=true;
               break;
            }
          }
          if (booFind)
          {

            // For a paired note the deviation is firm minus accounting for both amount and
            // physical quantity, and it references the accounting note. For example, 1500 - 1200
            // gives 300.
            insertDeviationSie( dbPool, conn, cmbApunteFir, cmbApunteCon.getNRatiosSieCcApuntes(), strDocSoporteType,
                              cmbApunteFir.getImporte() - cmbApunteCon.getImporte(),
                              cmbApunteFir.getCantidadFisica() - cmbApunteCon.getCantidadFisica(),
                              log, errorBundle);
            if (  hmNotesCon.containsKey(new Long(cmbApunteCon.getNRatiosSieCcApuntes()) ) )
            {
                hmNotesCon.remove(new Long(cmbApunteCon.getNRatiosSieCcApuntes()));
            }
           }
          else
          {
            // An unpaired firm note is written with its full amount and quantity and reference 0.
            insertDeviationSie( dbPool, conn, cmbApunteFir, 0, strDocSoporteType,
                              cmbApunteFir.getImporte(), cmbApunteFir.getCantidadFisica(),
                              log, errorBundle);
          }
       }
       // Accounting notes left in the map had no firm counterpart. Each is reversed with its
       // amount and quantity negated, for example 1200 becomes -1200.
       for (int j=0; j<lstNotesCon.size(); j++)
       {

          cmbApunteCon = (CencmbRatiosSieCcApuntes) lstNotesCon.get(j);
          if (  hmNotesCon.containsKey(new Long(cmbApunteCon.getNRatiosSieCcApuntes()) ) )
          {
             strDocSoporteType = "";
             if (cmbApunteCon.getCodTipoOperacion().equals(strOperationCC) ||
                 cmbApunteCon.getCodTipoOperacion().equals(strOperationCI) ||
                 cmbApunteCon.getCodTipoOperacion().equals(strOperationCP) )
             {
                strDocSoporteType = "CMB_SIE_DOC_SOPORTE_PURCHASE";
             }
             if ( cmbApunteCon.getCodTipoOperacion().equals(strOperationEC) ||
                cmbApunteCon.getCodTipoOperacion().equals(strOperationEI) ||
                cmbApunteCon.getCodTipoOperacion().equals(strOperationEP) )
             {
                strDocSoporteType = "CMB_SIE_DOC_SOPORTE_DELIVERY";
             }
             if ( cmbApunteCon.getCodTipoOperacion().equals(strOperationCU) )
             {
                strDocSoporteType = "CMB_SIE_DOC_SOPORTE_CONSUME";
             }
             // Points the accounting note object at the firm ratio before it is passed on. This
             // changes the loaded object itself.
             cmbApunteCon.setNRatiosConsumo(nRatiosConsumo);
             CenCmbCommonProcessRatiosContables.insertDeviationSie( dbPool, conn, cmbApunteCon, 0, strDocSoporteType,
                                                                    0- cmbApunteCon.getImporte(), 0 - cmbApunteCon.getCantidadFisica(),
                                                                    log, errorBundle);
          }
       }
    }
    log.trace("End CenCmbCommonProcessRatiosContables.generateDeviationSie");
  }

	/*
	 * Builds the deviation records between the firm ratio and the intermediate ratio, for SIE entries
	 * and for dispatch notes, and resolves the intermediate ratio and its cut-off date. All methods
	 * work on the caller's Connection and never commit.
	 */
	/**
	 * inserta un registro de desvio entre el ratio firme e intermedio para el
	 * apunte SIE.
	 * 
	 * @param 	dbPool						Pool de conexiones.
	 * @param	conn						Objeto Connection.
	 * @param	cmbApunteFir				Objeto CencmbRatiosSieCcApuntes con los
	 * 										datos del apunte de RatiosSieCc del
	 * 										ratio firme.
	 * @param	nRatiosSieCcApuntesCon		Numero de RatiosSieCcApuntes del
	 * 										ratio intermedio.
	 * @param	strDocSoporteType			Indicador del tipo desvio que
	 * 										corresponde aplicar.
	 * @param	importe						Importe correspondiente al desvio.
	 * @param	quantity					Cantidad correspondiente al desvio.
	 * @param	log							Trace de trazas.
	 * @param	errorBundle					ResourceBundle para la obtencion de
	 * 										mensajes de error traducidos.
	 */
	public static void insertDeviationSie(	Pool dbPool,
											Connection conn,
											CencmbRatiosSieCcApuntes cmbApunteFir,
											long nRatiosSieCcApuntesCon,
											String strDocSoporteType,
											double importe,
											double quantity,
											Log log,
											ResourceBundle errorBundle)
		throws Exception
	{
		// Solo insertamos el registro de desvios, si el importe es diferente
		// de cero.
		if ( importe!=0 ) {
			// A zero importe skips the row even when quantity is non-zero; nRatiosSieCcApuntesCon
			// is used only in the trace.
			CencmbRatiosSieCcDesvios cmbDeviation = new CencmbRatiosSieCcDesvios();
			// The id is obtained before REF_SIST_ORIG is built below, because that value appends
			// getNRatiosSieCcDesvio to the SIE origin constant.
			cmbDeviation.newId(conn);
			// The update timestamp is the current time when the row is built, not the ratio date.
			cmbDeviation.setFecHorActExtended( new Date(new java.util.Date().getTime()) );
			cmbDeviation.setCodCentral( cmbApunteFir.getCodCentral() );

			// Optional columns are copied only when set on the firm entry, so a null there stays
			// null on the deviation.
			if ( !cmbApunteFir.isNullCodGrupo() ) {
				cmbDeviation.setCodGrupo( cmbApunteFir.getCodGrupo() );
			}

			cmbDeviation.setCodTipoCombustible( cmbApunteFir.getCodTipoCombustible() );
			cmbDeviation.setCodSubtipoCombustible( cmbApunteFir.getCodSubtipoCombustible() );

			if ( !cmbApunteFir.isNullNCombustible() ) {
				cmbDeviation.setNCombustible( cmbApunteFir.getNCombustible() );
			}

			cmbDeviation.setNDatosNivelAgr( cmbApunteFir.getNDatosNivelAgr() );
			cmbDeviation.setCodTipoOperacion( cmbApunteFir.getCodTipoOperacion() );

			// Obtenemos el documento soporte correspondiente al desvio SIE.
			cmbDeviation.setDocSoporte( CenCmbSieUtil.getDocSoporteDeviation(	dbPool,
																				conn,
																				cmbApunteFir.getNRatiosConsumo(),
																				cmbApunteFir.getNDatosNivelAgr(),
																				cmbApunteFir.getCodTipoOperacion(),
																				cmbApunteFir.getFechaRatio(),
																				strDocSoporteType,
																				errorBundle,
																				cmbApunteFir.getCodTipoCombustible(),
																				cmbApunteFir.getCodSubtipoCombustible() ) );

			// El campo REF_SIST_ORIG se rellena con el origen de sistema SIE
			// + nRatiosSieCcDesvio
			cmbDeviation.setRefSistOrig(CenCmbShared.getGlobalCteString(conn,
																		"CMB_SIE_SYSTEM_ORIGIN",
																		errorBundle) + cmbDeviation.getNRatiosSieCcDesvio());

			if ( !cmbApunteFir.isNullTipoPeaje() ) {
				cmbDeviation.setTipoPeaje( cmbApunteFir.getTipoPeaje() );
			}

			cmbDeviation.setFechaRatio(cmbApunteFir.getFechaRatio());

			if ( !cmbApunteFir.isNullFechaTransitos() ) {
				cmbDeviation.setFechaTransitos(cmbApunteFir.getFechaTransitos());
			}

			cmbDeviation.setImporte(importe);

			if ( !cmbApunteFir.isNullNUnidadSumin() ) {
				cmbDeviation.setNUnidadSumin(cmbApunteFir.getNUnidadSumin());
			}

			cmbDeviation.setCantidadFisica(quantity);

			if ( !cmbApunteFir.isNullCodUnidadFisica() ) {
				cmbDeviation.setCodUnidadFisica(cmbApunteFir.getCodUnidadFisica());
			}

			if ( !cmbApunteFir.isNullNSumin() ) {
				cmbDeviation.setNSumin(cmbApunteFir.getNSumin());
			}

			cmbDeviation.setNRatiosConsumo(cmbApunteFir.getNRatiosConsumo());
			cmbDeviation.setNUsuario(cmbApunteFir.getNUsuario());
			cmbDeviation.setReferencia(cmbApunteFir.getReferencia());

			cmbDeviation.insert(conn);

			log.trace("insertDeviationSie. FIR=" +
							cmbApunteFir.getNRatiosSieCcApuntes() +
							" CON=" +
							nRatiosSieCcApuntesCon +
							" ==> DES=" +
							cmbDeviation.getNRatiosSieCcDesvio());
		}
	}

	/**
	 * genera los registros de desvio entre los ratios: intermedio y
	 * firme para las notas de despacho.
	 * 
	 * @param	conn					Objeto Connection.
	 * @param	nRatiosConsumoFir		Numero de ratio firme.
	 * @param	log						Trace de trazas.
	 * @param	codCentral				Codigo de central.
	 * @param	dateRatio				Fecha del ratio consumo.
	 * @param	errorBundle				ResourceBundle para la obtencion de
	 * 									mensajes de error traducidos.
	 */
	public static void generateDeviationOffice(	Connection conn, 
												long nRatiosConsumoFir,
												Log log,
												long codCentral,
												Date dateRatio,
												ResourceBundle errorBundle)
		throws Exception
	{
		log.trace("Begin CenCmbCommonProcessRatiosContables.generateDeviationOffice");
		boolean booDeviation = true;
		boolean booFind = false;
		CencmbInfoDespacho cmbInfoFir;
		CencmbInfoDespacho cmbInfoCon = null;
		List lstNotesFir;
		List lstNotesCon = new ArrayList();

		long nRatiosConsumoCon = getRatioContable(	conn, 
													codCentral,
													dateRatio);

		// Without an intermediate ratio, or with no active booked notes for it, no deviation rows
		// are written at all, not even full-value ones for the firm notes.
		if (nRatiosConsumoCon==0) {
			booDeviation = false;
		}
		else {
			lstNotesCon = CencmbInfoDespacho.search(conn, "N_RATIOS_CONSUMO = " +
														nRatiosConsumoCon +
														" AND FLAG_ACTIVO = 1" +
														" AND ID_HECHO_CONTABLE IS NOT NULL",
													"");

			// Si no tenemos registros en la tabla CENCMB_INFO_DESPACHOS para
			// el numero de ratios de consumo intermedio, no podemos continuar.
			if ( lstNotesCon.isEmpty() ) {
				booDeviation = false;
			}
		}

		if (booDeviation) {
			// Firm notes are not filtered on ID_HECHO_CONTABLE, unlike intermediate notes, so
			// every active firm note gets exactly one deviation row.
			lstNotesFir = CencmbInfoDespacho.search(conn, "N_RATIOS_CONSUMO = " +
															nRatiosConsumoFir +
															" AND FLAG_ACTIVO = 1",
													"");

			// Obtenemos los desvios por cada nota de despacho del ratio firme,
			// tomando como base de comparacion el ratio intermedio.
			for (int i=0; i<lstNotesFir.size(); i++) {
				cmbInfoFir = (CencmbInfoDespacho)lstNotesFir.get(i);

				booFind = false;

				for (int j=0; j<lstNotesCon.size(); j++) {
					cmbInfoCon = (CencmbInfoDespacho)lstNotesCon.get(j);

					// A pair matches when both notes carry a central code and either neither
					// carries a group or both carry the same group, and fuel type and subtype are
					// equal. A note with a group never matches one without. The first match wins,
					// so later duplicates in lstNotesCon are ignored.
					if ( !cmbInfoFir.isNullCodCentral() && !cmbInfoCon.isNullCodCentral() &&
						cmbInfoFir.isNullCodGrupo() && cmbInfoCon.isNullCodGrupo() &&
						cmbInfoFir.getCodTipoCombustible()==cmbInfoCon.getCodTipoCombustible() &&
						cmbInfoFir.getCodSubtipoCombustible()==cmbInfoCon.getCodSubtipoCombustible() )
					{
						booFind = true;
						break;
					}
					else if ( !cmbInfoFir.isNullCodCentral() && !cmbInfoCon.isNullCodCentral() &&
						!cmbInfoFir.isNullCodGrupo() && !cmbInfoCon.isNullCodGrupo() &&
						cmbInfoFir.getCodGrupo()==cmbInfoCon.getCodGrupo() &&
						cmbInfoFir.getCodTipoCombustible()==cmbInfoCon.getCodTipoCombustible() &&
						cmbInfoFir.getCodSubtipoCombustible()==cmbInfoCon.getCodSubtipoCombustible() )
					{
						booFind = true;
						break;
					}
				}

				// When no intermediate note matched, cmbInfoCon still points at the last note
				// examined, but insertDeviationOffice reads it only when booFind is true, so an
				// unmatched firm note is stored with its full firm values.
				insertDeviationOffice(conn, cmbInfoFir, cmbInfoCon, booFind, log);
			}
		}

		log.trace("End CenCmbCommonProcessRatiosContables.generateDeviationOffice");
	}

	/**
	 * inserta un registro de desvio para la nota de despacho.
	 * 
	 * @param	conn					Objeto Connection.
	 * @param	cmbInfoFir				CencmbInfoDespacho con las cantidades
	 * 									correspondientes al ratio firme.
	 * @param	cmbInfoCon				CencmbInfoDespacho con las cantidades
	 * 									correspondientes al ratio intermedio.
	 * @param	findNoteContable		Indicador de si se ha encontrado la nota
	 * 									de ratios intermedio correspondiente.
	 * 									Si es true, se puede calcular la diferencia.
	 * @param	log						Objeto Trace.
	 */
	public static void insertDeviationOffice(Connection conn,
												CencmbInfoDespacho cmbInfoFir,
												CencmbInfoDespacho cmbInfoCon,
												boolean findNoteContable,
												Log log)
		throws Exception
	{
		CencmbInfoDespachoDesvios cmbDesvios = new CencmbInfoDespachoDesvios();
		cmbDesvios.newId(conn);
		cmbDesvios.setFecHorActExtended( new Date(new java.util.Date().getTime()) );

		// Inicializamos los campos de cantidades y terminos de la tabla
		// CENCMB_INFO_DESPACHOS_DESVIOS al valor por defecto.
		CenCmbOfficeControlDataGenerationServlet.initializeOfficeInfoDataDeviation(cmbDesvios);

		// These setters run after the default initialisation above, so their values are the ones
		// stored; quantity and term fields not assigned below keep those defaults.
		cmbDesvios.setNUsuario( cmbInfoFir.getNUsuario() );
		cmbDesvios.setNRatiosConsumo( cmbInfoFir.getNRatiosConsumo() );
		cmbDesvios.setFlagActivo(true);
		cmbDesvios.setCodTipoCombustible( cmbInfoFir.getCodTipoCombustible() );
		cmbDesvios.setCodSubtipoCombustible( cmbInfoFir.getCodSubtipoCombustible() );
		cmbDesvios.setUnidadFisica( cmbInfoFir.getUnidadFisica() );
		cmbDesvios.setPeriodo(cmbInfoFir.getPeriodo());

		if ( !cmbInfoFir.isNullCodCentral() ) {
			cmbDesvios.setCodCentral( cmbInfoFir.getCodCentral() );
		}

		if ( !cmbInfoFir.isNullCodGrupo() ) {
			cmbDesvios.setCodGrupo( cmbInfoFir.getCodGrupo() );
		}

		if (findNoteContable) {
			// Each deviation is firm minus intermediate; for example, firm CantExistencias 120 and
			// intermediate 100 store 20, while firm 80 against 100 stores -20.
			cmbDesvios.setValExistencias(	cmbInfoFir.getValExistencias() -
											cmbInfoCon.getValExistencias());
			cmbDesvios.setCantExistencias(	cmbInfoFir.getCantExistencias() -
											cmbInfoCon.getCantExistencias());
			cmbDesvios.setCantRegulExistencias(	cmbInfoFir.getCantRegulExistencias() -
												cmbInfoCon.getCantRegulExistencias());
			cmbDesvios.setTermExistencias(	cmbInfoFir.getTermExistencias() -
											cmbInfoCon.getTermExistencias());
			cmbDesvios.setTermRegulExistencias( cmbInfoFir.getTermRegulExistencias() -
												cmbInfoCon.getTermRegulExistencias());
			cmbDesvios.setValRegulExistencias(	cmbInfoFir.getValRegulExistencias() -
												cmbInfoCon.getValRegulExistencias());
		}
		else {
			// With no matching intermediate note the intermediate side counts as zero, so the firm
			// values are copied unchanged.
			cmbDesvios.setValExistencias(cmbInfoFir.getValExistencias());
			cmbDesvios.setCantExistencias(cmbInfoFir.getCantExistencias());
			cmbDesvios.setCantRegulExistencias(cmbInfoFir.getCantRegulExistencias());
			cmbDesvios.setTermExistencias(cmbInfoFir.getTermExistencias());
			cmbDesvios.setTermRegulExistencias(cmbInfoFir.getTermRegulExistencias());
			cmbDesvios.setValRegulExistencias(cmbInfoFir.getValRegulExistencias());

		}

		if (findNoteContable) {
			cmbDesvios.setValCompras(	cmbInfoFir.getValCompras() -
										cmbInfoCon.getValCompras());
			cmbDesvios.setCantCompras(	cmbInfoFir.getCantCompras() -
										cmbInfoCon.getCantCompras());
			cmbDesvios.setCantRegulCompras(	cmbInfoFir.getCantRegulCompras() -
											cmbInfoCon.getCantRegulCompras());
			cmbDesvios.setTermCompras(	cmbInfoFir.getTermCompras() -
										cmbInfoCon.getTermCompras());
			cmbDesvios.setTermRegulCompras(	cmbInfoFir.getTermRegulCompras() -
											cmbInfoCon.getTermRegulCompras());
		}
		else {
			cmbDesvios.setValCompras(cmbInfoFir.getValCompras());
			cmbDesvios.setCantCompras(cmbInfoFir.getCantCompras());
			cmbDesvios.setCantRegulCompras(cmbInfoFir.getCantRegulCompras());
			cmbDesvios.setTermCompras(cmbInfoFir.getTermCompras());
			cmbDesvios.setTermRegulCompras(cmbInfoFir.getTermRegulCompras());
		}

		if (findNoteContable) {
			cmbDesvios.setValConsumos(	cmbInfoFir.getValConsumos() -
										cmbInfoCon.getValConsumos());
			cmbDesvios.setCantConsumos(	cmbInfoFir.getCantConsumos() -
										cmbInfoCon.getCantConsumos());
			cmbDesvios.setCantRegulConsumos(	cmbInfoFir.getCantRegulConsumos() -
												cmbInfoCon.getCantRegulConsumos());
			cmbDesvios.setTermConsumos(	cmbInfoFir.getTermConsumos() -
										cmbInfoCon.getTermConsumos());
			cmbDesvios.setTermConsumosPila(	cmbInfoFir.getTermConsumosPila() -
											cmbInfoCon.getTermConsumosPila());
			cmbDesvios.setTermRegulConsumosPila(	cmbInfoFir.getTermRegulConsumosPila() -
													cmbInfoCon.getTermRegulConsumosPila());
		}
		else {
			cmbDesvios.setValConsumos(cmbInfoFir.getValConsumos());
			cmbDesvios.setCantConsumos(cmbInfoFir.getCantConsumos());
			cmbDesvios.setCantRegulConsumos(cmbInfoFir.getCantRegulConsumos());
			cmbDesvios.setTermConsumos(cmbInfoFir.getTermConsumos());
			cmbDesvios.setTermConsumosPila(cmbInfoFir.getTermConsumosPila());
			cmbDesvios.setTermRegulConsumosPila(cmbInfoFir.getTermRegulConsumosPila());
		}

		if (findNoteContable) {
			cmbDesvios.setCantExpediciones(	cmbInfoFir.getCantExpediciones() -
											cmbInfoCon.getCantExpediciones());
			cmbDesvios.setTermExpediciones(	cmbInfoFir.getTermExpediciones() -
											cmbInfoCon.getTermExpediciones());
		}
		else {
			cmbDesvios.setCantExpediciones(cmbInfoFir.getCantExpediciones());
			cmbDesvios.setTermExpediciones(cmbInfoFir.getTermExpediciones());
		}

		if (findNoteContable) {
			cmbDesvios.setCantTrasvases(	cmbInfoFir.getCantTrasvases() -
											cmbInfoCon.getCantTrasvases());
			cmbDesvios.setTermTrasvases(	cmbInfoFir.getTermTrasvases() -
											cmbInfoCon.getTermTrasvases());
		}
		else {
			cmbDesvios.setCantTrasvases(cmbInfoFir.getCantTrasvases());
			cmbDesvios.setTermTrasvases(cmbInfoFir.getTermTrasvases());
		}

		if (findNoteContable) {
			cmbDesvios.setValPeajeFijo(	cmbInfoFir.getValPeajeFijo() -
										cmbInfoCon.getValPeajeFijo());
			cmbDesvios.setValPeajeVar(	cmbInfoFir.getValPeajeVar() -
										cmbInfoCon.getValPeajeVar());
		}
		else {
			cmbDesvios.setValPeajeFijo(cmbInfoFir.getValPeajeFijo());
			cmbDesvios.setValPeajeVar(cmbInfoFir.getValPeajeVar());
		}

		cmbDesvios.insert(conn);

		if (findNoteContable) {
			log.trace("insertDeviationOffice. FIR=" +
							cmbInfoFir.getNInfoDespacho() +
							" CON=" +
							cmbInfoCon.getNInfoDespacho() +
							" ==> DES=" +
							cmbDesvios.getNInfoDespachoDesvio());
		}
		else {
			log.trace("insertDeviationOffice. FIR=" +
							cmbInfoFir.getNInfoDespacho() +
							" CON=0" +
							" ==> DES=" +
							cmbDesvios.getNInfoDespachoDesvio());
		}
	}

	/**
	 * Obtiene el ratio contable de la central.
	 * 
	 * @param 	conn					connection a la base de datos.
	 * @param 	codCentral				Codigo de central.
	 * @param 	dateRatio				Fecha del ratio.
	 * 
	 * @return	Numero de ratio.
	 */
	public static long getRatioContable(	Connection conn,
											long codCentral,
											Date dateRatio)
		throws Exception
	{
		// Zero means no intermediate ratio was found, and generateDeviationOffice relies on that
		// value to skip deviations.
		long nRatiosConsumo = 0;
		List lstRatiosCon;

		StringBuffer sbWhere = new StringBuffer(500);

		sbWhere.append("COD_CENTRAL = ").append(codCentral);

		sbWhere.append(" AND COD_TIPO_RATIO = '");
		sbWhere.append("CON").append("'");

		sbWhere.append(" AND FEC_RATIO = TO_DATE('");
		sbWhere.append(CenCmbDate.getDateString(dateRatio));
		sbWhere.append("', 'YYYY/MM/DD')");

		// The search passes an empty order, so with several intermediate ratios for the central
		// and date the one taken is whichever comes first.
		lstRatiosCon = CencmbRatiosConsumo.search(conn, sbWhere.toString(), "");

		if (!lstRatiosCon.isEmpty()) {
			CencmbRatiosConsumo cmbRatiosConsumo = (CencmbRatiosConsumo)lstRatiosCon.get(0);

			nRatiosConsumo = cmbRatiosConsumo.getNRatiosConsumo();
		}

		return nRatiosConsumo;
	}

	/**
	 * Obtiene la fecha y nos asegura que este establecida la fecha en el firme.
	 * 
	 * @param 	conn					connection a la base de datos.
	 * @param 	dateRatio				Fecha del ratio.
	 * @param 	setFechaCorte			si es true establecemos la fecha de corte en el ratio.
	 * @param 	cmbRatiosConsumo		objeto de la base de datos RatioConsumo
	 * @param 	fechaCorte				fecha de corte a establecer.
	 * 
	 * @return	fecha de corte de control de datos contable.
	 */
	public static Date getFechaCorteCierreContable(	Connection conn,
													Date dateRatio,
													boolean setFechaCorte,
													CencmbRatiosConsumo cmbRatiosConsumo,
													Date fechaCorte)
		throws Exception
	{
		List lstRatiosCon;
		StringBuffer sbWhere = new StringBuffer(500);
		CencmbRatiosConsumo cmbRatio;
		Date datFechaCorte = null;

		// The date goes through CenCmbDate.getDateString and must match the 'YYYY/MM/DD' mask
		// given to TO_DATE.
		sbWhere.append("COD_TIPO_RATIO = '");
		sbWhere.append("CON").append("'");
		sbWhere.append(" AND FEC_RATIO = TO_DATE('");
		sbWhere.append(CenCmbDate.getDateString(dateRatio));
		sbWhere.append("', 'YYYY/MM/DD')");
		sbWhere.append(" AND FECHA_CORTE IS NOT NULL");

		lstRatiosCon = CencmbRatiosConsumo.search(conn, sbWhere.toString(), "");
		if (lstRatiosCon.isEmpty()) {
			// Only when no intermediate ratio for the date has a cut-off yet is the supplied
			// fechaCorte used. It is written to cmbRatiosConsumo only when setFechaCorte is true,
			// and it is returned even if null.
			datFechaCorte = fechaCorte;
			if (setFechaCorte) {
				cmbRatiosConsumo.setFechaCorte(datFechaCorte);
				cmbRatiosConsumo.update(conn);
			}
		} else {
			// The search has no COD_CENTRAL filter, so a cut-off date already set on any central's
			// intermediate ratio for that date is reused. In this branch the given ratio is always
			// updated, whatever setFechaCorte says.
			cmbRatio = (CencmbRatiosConsumo)lstRatiosCon.get(0);
			datFechaCorte = cmbRatio.getFechaCorte();
			cmbRatiosConsumo.setFechaCorte(datFechaCorte);
			cmbRatiosConsumo.update(conn);
		}
		
		return datFechaCorte;
	}

	/*
	 * Static helpers for annulling a consumption ratio and for the checks and reads used when
	 * generating the accounting ratio. All SQL filters are built by concatenating the given values.
	 */
	/**
	 * Void a ratio consumption generated previously
	 *
	 * @param Connection conn
	 * @param AnnulRatiosRequestDOMImpl rq
	 *
	 * @param CenRqHeaderData rqHeader
	 *
	 * @throws BusinessRuleException
	 */
	public static void annulAccountingRatio(
		Connection conn,
		AnnulRatiosRequestDOMImpl rq,
		CenRqHeaderData rqHeader)
		throws Exception {
		// Declaración de variables
		Log log = null;
		List lstApuntes = null;
		List lstNotesSie = null;
		List lstNotesOffice = null;
		CencmbRatiosConsumo cmbRatiosConsumo = null;
		CencmbRatiosSieCcApuntes cmbNotes = null;
		CencmbInfoDespacho cmbOffice = null;
		CencmbRatiosSieCcApuntes cmbRatiosSieCcApuntes = null;
		CencmbRatiosSieCcDesvios cmbRatiosSieCcDesvios = null;
		CenCmbSieCcInterfaceBackdown cmbSieCcInterfaceBackdown = null;

		//Declaración/Inicialización de variables locales
		String codCentral = null;
		String strWhere = "";
		Date dateRatio = null;

		//Logger:
		log = Log.getInstance();
		log.trace("Start annulAccountingRatio");

		// 1 - Comprobar si el ratio tiene referido al menos un apunte
		// con retorno SAP

		strWhere =
			"N_RATIOS_CONSUMO = "
				+ rq.getNRatiosConsumo().longValue();

		lstApuntes =
			CencmbRatiosSieCcApuntes.search(
				conn,
				"N_RATIOS_CONSUMO = "
					+ rq.getNRatiosConsumo().longValue()
					+ " AND SEC_HECHO_RETORNO = '"
					+ "SAP"
					+ "'",
				"");

		// Any note of this ratio already answered by SAP blocks the whole annulment. The check
		// comes before any delete, so nothing is removed when it fails.
		if (!lstApuntes.isEmpty()) {
			throw new BusinessRuleException(
				rqHeader.getErrBundle().getString("errSendInfoToSAP"),
				1L);
		}

		cmbRatiosConsumo =
			CencmbRatiosConsumo.read(conn, rq.getNRatiosConsumo());
		// Central and date are taken before the delete in step 2 because steps 3 and 5 still need
		// them. The record object also keeps its EnviadoSie flag for the backdown branch after its
		// row is gone.
		codCentral = cmbRatiosConsumo.getCodCentral();
		dateRatio = cmbRatiosConsumo.getFecRatio();

		// 2 - Eliminar ratios consumo
		cmbRatiosConsumo.delete(conn);

		// 3 - Si el ratio no fue enviado a SIE eliminar los apuntes SIE
		// relacionados con el ratio

		if ((cmbRatiosConsumo.isNullEnviadoSie())
			|| (cmbRatiosConsumo.getEnviadoSie() == 0L))
		{
			// strWhere still holds the N_RATIOS_CONSUMO filter built above. It is reused for the
			// dispatch info in step 4 and only replaced in step 5.
			lstNotesSie = CencmbRatiosSieCcApuntes.search(conn, strWhere, "");

			for (int i = 0; i < lstNotesSie.size(); i++) {
				cmbNotes = (CencmbRatiosSieCcApuntes) lstNotesSie.get(i);

				//Proceso que elimina los apuntes que referencian
				//a este apunte.
				deleteNotesReferContable(
					conn,
					cmbNotes.getNRatiosSieCcApuntes(),
					Long.parseLong(codCentral));

				cmbNotes.delete(conn);
			}
		}

		// 4 - Eliminar información despacho

		lstNotesOffice = CencmbInfoDespacho.search(conn, strWhere, "");

		for (int i = 0; i < lstNotesOffice.size(); i++) {
			cmbOffice = (CencmbInfoDespacho) lstNotesOffice.get(i);
			cmbOffice.delete(conn);
		}

		//5 - Verificamos si la central consolida Contablemente,
		//de ser así borramos los apuntes que no fueron generados
		//por el cierre, pero que lo referencian

		strWhere =
			"IDTAB = 'C71' AND COD = '"
				+ codCentral
				+ "'";

		// A row in table C71 whose COD equals the central marks it as consolidating. Without such
		// a row step 5 is skipped.
		if (CenbdtTabla.countByCriteria(conn, strWhere) > 0L) {

			// This filter matches by date, type and null fact sequence only, with no central or
			// ratio condition, so it takes every such CON note on the ratio date.
			strWhere =
				"FECHA_TRANSITOS = TO_DATE('"
					+ CenCmbDate.getDateString(dateRatio)
					+ "', 'YYYY/MM/DD') AND TIPO_INFORMACION = '"
					+ "CON"
					+ "' AND SECUENCIA_HECHO IS NULL";

			lstNotesSie =
				CencmbRatiosSieCcApuntes.search(conn, strWhere, "");

			for (int i = 0; i < lstNotesSie.size(); i++) {
				cmbNotes = (CencmbRatiosSieCcApuntes) lstNotesSie.get(i);

				cmbNotes.delete(conn);
			}

			// Eliminar información despacho
			strWhere =
				"PERIODO = TO_DATE('"
					+ CenCmbDate.getDateString(dateRatio)
					+ "', 'YYYY/MM/DD') AND COD_CENTRAL IS NULL AND COD_GRUPO IS NULL AND TIPO_INFORMACION = 'CON' AND ID_HECHO_CONTABLE IS NULL";
			lstNotesOffice = CencmbInfoDespacho.search(conn, strWhere, "");

			for (int i = 0; i < lstNotesOffice.size(); i++) {
				cmbOffice = (CencmbInfoDespacho) lstNotesOffice.get(i);
				cmbOffice.delete(conn);
			}
		}

		// Backdown process for the annulled notes
		if (rq.getAnularApuntes()) {

			cmbSieCcInterfaceBackdown =
				new CenCmbSieCcInterfaceBackdown(
					conn,
					log,
					rq.getProfile().getId(),
					rq.getUser().getName(),
					rq.getUser().getId(),
					rq.getCountry().getCountryCode(),
					rq.getLanguage().getLanguageCode(),
					rqHeader,
					rqHeader.getErrBundle());

			//Validamos si el ratio fue enviado a SIE
			if (cmbRatiosConsumo.getEnviadoSie() == 1L) {

				cmbSieCcInterfaceBackdown.doBackdown(
					rq.getNRatiosConsumo());

			} else {

				// Same filter as the first strWhere, since concatenating the Long gives the same
				// digits as longValue().
				strWhere = "N_RATIOS_CONSUMO = " + rq.getNRatiosConsumo();

				//Buscamos en tabla de apuntes
				Vector vRatiosApuntes =
					CencmbRatiosSieCcApuntes.search(conn, strWhere, "");

				int size = vRatiosApuntes.size();
				//Colocamos secuencia de retorno con valor 'ANULADO RATIO'
				for (int i = 0; i < size; i++) {

					cmbRatiosSieCcApuntes =
						(CencmbRatiosSieCcApuntes) vRatiosApuntes.get(i);

					cmbRatiosSieCcApuntes.setSecHechoRetorno(
						"ANULADO RATIO");

					cmbRatiosSieCcApuntes.update(conn);

				}

				// vRatiosApuntes is reused for the deviations. No earlier step deletes them, so
				// any found for the ratio are marked when this branch runs.
				vRatiosApuntes =
					CencmbRatiosSieCcDesvios.search(conn, strWhere, "");

				size = vRatiosApuntes.size();
				//Colocamos secuencia de retorno con valor 'ANULADO RATIO'
				for (int i = 0; i < size; i++) {

					cmbRatiosSieCcDesvios =
						(CencmbRatiosSieCcDesvios) vRatiosApuntes.get(i);

					cmbRatiosSieCcDesvios.setSecHechoRetorno(
						"ANULADO RATIO");

					cmbRatiosSieCcDesvios.update(conn);

				}
			}
		}

		//Logger:
		log.trace("End annulAccountingRatio");
	}

	/**
	 * Second Condition: delete all the notes for nRatiosSie Not belong the
	 * contable Central
	 *
	 * @param Connection conn
	 * @param long nRatiosSie
	 * @param long codCentral
	 *
	 * @throws Exception to be handled by the corresponding class
	 */
	public static void deleteNotesReferContable(
		Connection conn,
		long nRatiosSie,
		long codCentral)
		throws Exception {

		StringBuffer whereBuf = new StringBuffer(200);

		List listDelete = null;

		CencmbRatiosSieCcApuntes cmbRatiosSie = null;

		// Only notes linked through N_APUNTE_RELACIONADO, belonging to a different central and
		// with no return sequence are removed. Notes that already have a return sequence stay.
		whereBuf
			.append("N_APUNTE_RELACIONADO = ")
			.append(nRatiosSie)
			.append(" AND COD_CENTRAL <> ")
			.append(codCentral)
			.append(" AND SEC_HECHO_RETORNO IS NULL");

		//Delete all the notes that reference this note
		listDelete =
			CencmbRatiosSieCcApuntes.search(conn, whereBuf.toString(), "");

		for (int i = 0; i < listDelete.size(); i++) {
			cmbRatiosSie =
				(CencmbRatiosSieCcApuntes) listDelete.get(i);

			cmbRatiosSie.delete(conn);

		}

	}

	/**
	 * Check if the ratio can generate the accountig ratio "True" to generate
	 * accounting ratio & "False" to generate only physical ratio..
	 *
	 * @param Connection aConn
	 * @param dateRatio
	 *
	 * @param long codCentral
	 * @param long codEmpresa
	 * @param ResourceBundle errorBundle
	 *
	 * @throws Exception to be handled by the corresponding class
	 */
	public static boolean canGenerateAccountingRatio(
		Connection aConn,
		Date dateRatio,
		long codCentral,
		long codEmpresa,
		ResourceBundle errorBundle)
		throws Exception {

		// Starts true, so when the parameter is not "S" the ratio may always generate the
		// accounting ratio. Either check below can only turn it to false.
		boolean canGenerate = true;

		String strWhere = "";

		String validarGeneracionRatios =
			CenCmbParamFuncComb.getParamStringByCompany(
				aConn,
				codEmpresa,
				"VALIDAR_GENERACION_CIERRES_CONTABLES",
				errorBundle);

		if (validarGeneracionRatios
			.equals("S")) {

			//Verificamos si existe cierre para la fecha del ratio

			strWhere =
				"COD_CENTRAL = "
					+ codCentral
					+ " AND FEC_RATIO = TO_DATE('"
					+ CenCmbDate.getDateString(dateRatio)
					+ "', 'YYYY/MM/DD') AND (COD_TIPO_RATIO = '"
					+ "FIR"
					+ "' OR COD_TIPO_RATIO = '"
					+ "CON"
					+ "')";

			long ratioDateCurrent =
				CencmbRatiosConsumo.countByCriteria(aConn, strWhere);

			// An existing FIR or CON ratio for the same central on the exact date blocks another
			// one.
			if (ratioDateCurrent > 0L) {
				canGenerate = false;
			}

			//Verificamos si existe el cierre para el mes anterior

			strWhere =
				"COD_CENTRAL = "
					+ codCentral
					+ " AND FEC_RATIO = TO_DATE('"
					+ CenCmbDate.getDateString(
						CenCmbDate.calculaFecha(
							dateRatio,
							"MEN",
							-1))
					+ "', 'YYYY/MM/DD') AND COD_TIPO_RATIO = '"
					+ "FIR"
					+ "'";

			// With the parameter "S", no ratio on the ratio date and one FIR ratio a month
			// earlier, canGenerate stays true. A count of 0 here gives false even when the first
			// check passed.
			long ratioDateAnt =
				CencmbRatiosConsumo.countByCriteria(aConn, strWhere);

			//If no ratio exists for the previous month
			//do not generate accounting ratio for the current ratio.

			if (ratioDateAnt == 0L) {

				canGenerate = false;

			}
		}

		return canGenerate;
	}

	/**
	 * Read datas of the last month closed for generate ratio accounting<br>
	 * Read Existence and consumes
	 *
	 * @param long codCentral
	 * @param CenRqHeaderData rqHeader
	 *
	 * @param long idCompany
	 *
	 * @throws BusinessRuleException, SQLException to be handled by the corresponding class
	 */
	public static List datasLastMonthClosed(
		long codCentral,
		CenRqHeaderData rqHeader,
		long idCompany)
		throws BusinessRuleException, SQLException {

		// Declaración de variables
		GcqsQuerySystem qs = null;
		Vector args = new Vector();
		Vector queryArgs1 = new Vector();
		Vector queryArgs2 = new Vector();
		ResultSet rs = null;
		List listReturn = new ArrayList();
		List listConsumes = new ArrayList();
		List listExistences = new ArrayList();

		//Declaración/Inicialización de variables locales
		String diffExist =
			CenCmbShared.getGlobalCteString(
				rqHeader.getConn(),
				"CMB_exist_differentiating",
				rqHeader.getErrBundle());

		long subtipoGN =
				CenCmbShared.getGlobalCteLong(rqHeader.getConn(),
						"CMB_Subtype_GN", rqHeader.getErrBundle());

		Map hpConsumes = null;
		Map hpExistence = null;

		// The two global constants are read before the try, so their failures reach the caller
		// unwrapped. Errors inside are printed and rethrown as errReadingRegister.
		try {
			// Obtenemos el ultimo ratio cerrado
			long lastNRatio = getLastRatioClosed(rqHeader, codCentral, idCompany, 0L);

			// Each inner vector holds the arguments of one query of the named set, so their order
			// must follow that set: existences take ratio then differentiator, consumes take
			// subtype then ratio.
			queryArgs1.addElement(Long.toString(lastNRatio));
			queryArgs1.addElement(diffExist);

			args.add(queryArgs1);

			queryArgs2.addElement(Long.toString(subtipoGN));
			queryArgs2.addElement(Long.toString(lastNRatio));

			args.add(queryArgs2);

			// Parameters for execute query
			qs =
				new GcqsQuerySystem(
					"CENCMB_DATAS_LAST_MONTH_CLOSED",
					args,
					rqHeader.getUser().getId(),
					rqHeader.getUser().getName(),
					rqHeader.getProfile().getId(),
					rqHeader.getLanguage().getLanguageCode(),
					rqHeader.getCountry().getCountryCode());
			qs.setConnection(rqHeader.getConn());
			qs.execute();

			Vector results = qs.getResults();
			// Result 0 belongs to the existences query and result 1 to the consumes query. Within
			// each, element 1 holds the ResultSet.
			Vector vQuery = (Vector) results.get(0);
			//queryArgs1
			rs = (ResultSet) vQuery.get(1);
			// getLong and getDouble return 0 for SQL NULL, so null columns come through as zero
			// values.
			while (rs.next()) {
				hpExistence = new Hashtable();
				hpExistence.put("COD_CENTRAL",
						new Long(rs.getLong("COD_CENTRAL")));
				hpExistence.put("COD_GRUPO",
						new Long(rs.getLong("COD_GRUPO")));
				hpExistence.put("N_TIPO_COMBUSTIBLE",
						new Long(rs.getLong("N_TIPO_COMBUSTIBLE")));
				hpExistence.put("N_SUBTIPO_COMBUSTIBLE",
						new Long(rs.getLong("N_SUBTIPO_COMBUSTIBLE")));
				hpExistence.put("N_COMBUSTIBLE",
						new Long(rs.getLong("N_COMBUSTIBLE")));
				hpExistence.put("UNIDADES_FISICAS",
						new Double(rs.getDouble("UNIDADES_FISICAS")));
				hpExistence.put("UNIDADES_ENERGETICAS",
						new Double(rs.getDouble("UNIDADES_ENERGETICAS")));
				hpExistence.put("UNIDADES_ECONOMICAS",
						new Double(rs.getDouble("UNIDADES_ECONOMICAS")));
				hpExistence.put("COD_UNIDAD",
						new Long(rs.getLong("COD_UNIDAD")));

				listExistences.add(hpExistence);
			}

			vQuery = (Vector) results.get(1);
			//queryArgs2
			rs = (ResultSet) vQuery.get(1);

			while (rs.next()) {
				hpConsumes = new Hashtable();
				hpConsumes.put("COD_CENTRAL",
						new Long(rs.getLong("COD_CENTRAL")));
				hpConsumes.put("COD_GRUPO",
						new Long(rs.getLong("COD_GRUPO")));
				// Consumes read COD_TIPO_COMBUSTIBLE and COD_SUBTIPO_COMBUSTIBLE but store them
				// under the N_ keys, so both lists share one key set.
				hpConsumes.put("N_TIPO_COMBUSTIBLE",
						new Long(rs.getLong("COD_TIPO_COMBUSTIBLE")));
				hpConsumes.put("N_SUBTIPO_COMBUSTIBLE",
						new Long(rs.getLong("COD_SUBTIPO_COMBUSTIBLE")));
				hpConsumes.put("N_COMBUSTIBLE",
						new Long(rs.getLong("N_COMBUSTIBLE")));
				hpConsumes.put("UNIDADES_FISICAS",
						new Double(rs.getDouble("UNIDADES_FISICAS")));
				hpConsumes.put("UNIDADES_ENERGETICAS",
						new Double(rs.getDouble("UNIDADES_ENERGETICAS")));
				hpConsumes.put("UNIDADES_ECONOMICAS",
						new Double(rs.getDouble("UNIDADES_ECONOMICAS")));
				hpConsumes.put("COD_UNIDAD",new Long(rs.getLong("COD_UNIDAD")));

				listConsumes.add(hpConsumes);
			}
		} catch (Exception e) {

			e.printStackTrace();
			throw new BusinessRuleException(
				CenCmbError.getString(
					rqHeader.getErrBundle(),
					"errReadingRegister"),
				1L);

		} finally {
			// Statements are closed on success and on failure. The ResultSets read above are not
			// used after this point.
			if (qs != null) {
				qs.closeStatements();
				qs = null;
			}
		}

		// The result always has two entries, existences at index 0 and consumes at index 1, and
		// either may be empty.
		listReturn.add(listExistences);
		listReturn.add(listConsumes);

		return listReturn;
	}

	/**
	 * Read datas of the last month closed for generate ratio accounting for
	 * price compensated service<br>
	 * Read Existence and consumes
	 *
	 * @param long codCentral
	 * @param CenRqHeaderData rqHeader
	 *
	 * @param long idCompany
	 *
	 * @throws BusinessRuleException, SQLException to be handled by the corresponding class
	 */
	public static List datasLastMonthClosedPCS(
		long codCentral,
		CenRqHeaderData rqHeader,
		long idCompany)
		throws BusinessRuleException, SQLException {

		// Declaración de variables
		GcqsQuerySystem qs = null;
		Vector args = new Vector();
		Vector queryArgs1 = new Vector();
		Vector queryArgs2 = new Vector();
		ResultSet rs = null;
		List listReturn = new ArrayList();
		List listConsumes = new ArrayList();
		List listExistences = new ArrayList();

		//Declaración/Inicialización de variables locales
		String diffExist =
			CenCmbShared.getGlobalCteString(
				rqHeader.getConn(),
				"CMB_exist_differentiating",
				rqHeader.getErrBundle());

		long subtipoGN =
				CenCmbShared.getGlobalCteLong(rqHeader.getConn(),
						"CMB_Subtype_GN", rqHeader.getErrBundle());

		Map hpConsumes = null;
		Map hpExistence = null;

		//Logger:
		Log log = Log.getInstance();
		log.trace("START datasLastMonthClosedPCS");

		// Same flow and result layout as datasLastMonthClosed. Only the named query set
		// CENCMB_DATAS_LAST_MONTH_PCS_CLOSED differs.
		try {
			// Obtenemos el ultimo ratio cerrado
			long lastNRatio = getLastRatioClosed(rqHeader, codCentral, idCompany, 0L);

			queryArgs1.addElement(Long.toString(lastNRatio));
			queryArgs1.addElement(diffExist);

			args.add(queryArgs1);

			queryArgs2.addElement(Long.toString(subtipoGN));
			queryArgs2.addElement(Long.toString(lastNRatio));

			args.add(queryArgs2);

			// Parameters for execute query
			qs =
				new GcqsQuerySystem(
					"CENCMB_DATAS_LAST_MONTH_PCS_CLOSED",
					args,
					rqHeader.getUser().getId(),
					rqHeader.getUser().getName(),
					rqHeader.getProfile().getId(),
					rqHeader.getLanguage().getLanguageCode(),
					rqHeader.getCountry().getCountryCode());
			qs.setConnection(rqHeader.getConn());
			qs.execute();

			Vector results = qs.getResults();
			Vector vQuery = (Vector) results.get(0);
			//queryArgs1
			rs = (ResultSet) vQuery.get(1);
			while (rs.next()) {
				hpExistence = new Hashtable();
				hpExistence.put("COD_CENTRAL",
						new Long(rs.getLong("COD_CENTRAL")));
				hpExistence.put("COD_GRUPO",
						new Long(rs.getLong("COD_GRUPO")));
				hpExistence.put("N_TIPO_COMBUSTIBLE",
						new Long(rs.getLong("N_TIPO_COMBUSTIBLE")));
				hpExistence.put("N_SUBTIPO_COMBUSTIBLE",
						new Long(rs.getLong("N_SUBTIPO_COMBUSTIBLE")));
				hpExistence.put("N_COMBUSTIBLE",
						new Long(rs.getLong("N_COMBUSTIBLE")));
				hpExistence.put("UNIDADES_FISICAS",
						new Double(rs.getDouble("UNIDADES_FISICAS")));
				hpExistence.put("UNIDADES_ENERGETICAS",
						new Double(rs.getDouble("UNIDADES_ENERGETICAS")));
				hpExistence.put("UNIDADES_ECONOMICAS",
						new Double(rs.getDouble("UNIDADES_ECONOMICAS")));
				hpExistence.put("COD_UNIDAD",
						new Long(rs.getLong("COD_UNIDAD")));

				listExistences.add(hpExistence);
			}
			vQuery = (Vector) results.get(1);
			//queryArgs2
			rs = (ResultSet) vQuery.get(1);

			while (rs.next()) {
				hpConsumes = new Hashtable();
				hpConsumes.put("COD_CENTRAL",
						new Long(rs.getLong("COD_CENTRAL")));
				hpConsumes.put("COD_GRUPO",
						new Long(rs.getLong("COD_GRUPO")));
				// Same key renaming as in datasLastMonthClosed, so both lists share one key set.
				hpConsumes.put("N_TIPO_COMBUSTIBLE",
						new Long(rs.getLong("COD_TIPO_COMBUSTIBLE")));
				hpConsumes.put("N_SUBTIPO_COMBUSTIBLE",
						new Long(rs.getLong("COD_SUBTIPO_COMBUSTIBLE")));
				hpConsumes.put("N_COMBUSTIBLE",
						new Long(rs.getLong("N_COMBUSTIBLE")));
				hpConsumes.put("UNIDADES_FISICAS",
						new Double(rs.getDouble("UNIDADES_FISICAS")));
				hpConsumes.put("UNIDADES_ENERGETICAS",
						new Double(rs.getDouble("UNIDADES_ENERGETICAS")));
				hpConsumes.put("UNIDADES_ECONOMICAS",
						new Double(rs.getDouble("UNIDADES_ECONOMICAS")));
				hpConsumes.put("COD_UNIDAD",new Long(rs.getLong("COD_UNIDAD")));

				listConsumes.add(hpConsumes);
			}

		} catch (Exception e) {

			e.printStackTrace();
			throw new BusinessRuleException(
				CenCmbError.getString(
					rqHeader.getErrBundle(),
					"errReadingRegister"),
				1L);

		} finally {
			if (qs != null) {
				qs.closeStatements();
				qs = null;
			}
		}

		listReturn.add(listExistences);
		listReturn.add(listConsumes);

		//Logger:
		log.trace("END datasLastMonthClosedPCS");

		return listReturn;
	}

	/**
	 * Getting the last ratio closed
	 *
	 * @param CenRqHeaderData rqHeader
	 * @param codCentral
	 * @param idCompany
	 * @param nRatiosConsumoNoSearch
	 *
	 * @throws Exception To be handled by the corresponding class
	 */
	public static long getLastRatioClosed(
		CenRqHeaderData rqHeader,
		long codCentral,
		long idCompany,
		long nRatiosConsumoNoSearch)
		throws Exception {

		long nRatiosConsumo = 0L;

		CencmbRatiosConsumo cmbRatiosConsumo = null;

		String strOrder = "N_RATIOS_CONSUMO DESC";

		StringBuffer sbWhere = new StringBuffer(1000);

		sbWhere
			.append("COD_CENTRAL = ")
			.append(codCentral)
			.append(" AND COD_TIPO_RATIO = '")
			.append("FIR")
			.append("'");

		// A non-zero value limits the search to lower numbers, which gives the last FIR ratio
		// before it. 0 means no limit.
		if(nRatiosConsumoNoSearch != 0L){
			//Excluimos nRatiosConsumo que no se requiere buscar
			sbWhere.append(" AND N_RATIOS_CONSUMO < ").append(nRatiosConsumoNoSearch);

		}

		// Search Parameter
		List ratios =
			CencmbRatiosConsumo.search(
				rqHeader.getConn(),
				sbWhere.toString(),
				strOrder);

		// For FIR ratios 10, 15 and 22 of the central, the result is 22 with no exclusion, 15 with
		// 22 excluded and 0 with 10 excluded. 0 also means none was found.
		if (!ratios.isEmpty()) {
			cmbRatiosConsumo =
				(CencmbRatiosConsumo) ratios.get(0);

			nRatiosConsumo = cmbRatiosConsumo.getNRatiosConsumo();

		}

		return nRatiosConsumo;
	}

	// Static helpers that build and update consumption balances (saldos), collect delivery and store data
	// for a date, and look up centre codes and SIE send numbers.
	/**
	 * Inserta un registro nuevo en la tabla CENCMB_SALDOS.
	 * 
	 * @param conn
	 *            Objeto Connection
	 * @param codCentral
	 *            Codigo de la central o 0 para inserta null
	 * @param codAlmacen
	 *            Codigo del almacén o 0 para insertar null
	 * @param typeFuel
	 *            Tipo combustible
	 * @param typeSubtype
	 *            Subtipo combustible
	 * @param fuel
	 *            Combustible
	 * @param dateRatio
	 *            Fecha ratio
	 * @param nUser
	 *            Número de usuario
	 * @param cantidad
	 *            Cantidad
	 * @param importe
	 *            Importe
	 * @param cantMermas
	 *            Cantidad de mermas
	 * @param impMermas
	 *            Impote de mermas
	 * @param cantRegulExist
	 *            Cantidad regul existencias
	 * @param impRegulExist
	 *            Importe regul. existencias
	 * @param valInicialExist
	 *            Valor inicial existencias
	 * @param cantInicialExist
	 *            Cantidad inicial existencias
	 * @param valCompras
	 *            Valor compras
	 * @param cantCompras
	 *            Cantidad compras
	 * @param valSalEnt
	 *            Valor salidas entradas
	 * @param cantSalEnt
	 *            Cantidad salidas entradas
	 * @param valConsumos
	 *            Valor consumos
	 * @param cantConsumos
	 *            Cantidad consumos
	 * @param codParametroPCI
	 *            Código parámetro PCI
	 * @param codUnidadPCI
	 *            Unidad PCI
	 * @param pciCompras
	 *            PCI compras
	 * @param pciConsumos
	 *            PCI consumos
	 * @param pciExisIni
	 *            PCI existencias iniciales
	 * @param pciRegulExis
	 *            PCI regularizacion existencias
	 * @param pciMermas
	 *            PCI mermas
	 * @param cantMovExistEnt
	 *            Cantidad de movimiento en existencias de entrada
	 * @param valMovExistEnt
	 *            Valor del movimiento en existencias de entrada
	 * @throws Exception
	 */
	public static void insertSaldo(Connection conn, long codCentral, long codAlmacen, long typeFuel, long typeSubtype,
			long fuel, Date dateRatio, long nUser, double cantidad, double importe, double cantMermas, double impMermas,
			double cantRegulExist, double impRegulExist, double valInicialExist, double cantInicialExist,
			double valCompras, double cantCompras, double valSalEnt, double cantSalEnt, double valConsumos,
			double cantConsumos, long codParametroPCI, long codUnidadPCI, double pciCompras, double pciConsumos,
			double pciExisIni, double pciRegulExis, double pciMermas, double cantMovExistEnt, double valMovExistEnt)
			throws Exception {

		// Every argument is written as given. The exit-movement columns are always zeroed, and the
		// type is always "CON". A code of 0 for central or store leaves that column unset, so a
		// real code 0 cannot be stored.
		CencmbSaldos cmbSaldo = new CencmbSaldos();

		cmbSaldo.newId(conn);
		cmbSaldo.setFecHorActExtended(new Date((new java.util.Date()).getTime()));
		cmbSaldo.setNUsuario(nUser);
		cmbSaldo.setCantidad(cantidad);
		cmbSaldo.setImporte(importe);

		// Zero is the "no value" marker here; the javadoc says the column then stays null.
		if (codCentral != 0)
			cmbSaldo.setCodCentral(codCentral);
		if (codAlmacen != 0)
			cmbSaldo.setCodAlmacen(codAlmacen);

		cmbSaldo.setCodTipoCombustible(typeFuel);
		cmbSaldo.setCodSubtipoCombustible(typeSubtype);
		cmbSaldo.setNCombustible(fuel);
		cmbSaldo.setFechaRatio(dateRatio);
		cmbSaldo.setTipoRatio("CON");
		cmbSaldo.setCantMermas(cantMermas);
		cmbSaldo.setValMermas(impMermas);
		cmbSaldo.setCantRegulExist(cantRegulExist);
		cmbSaldo.setValRegulExist(impRegulExist);
		cmbSaldo.setCantMovimientoExistEnt(cantMovExistEnt);
		cmbSaldo.setValMovimientoExistEnt(valMovExistEnt);
		// No parameters feed the exit movements, so a new balance always starts with zero for
		// them.
		cmbSaldo.setCantMovimientoExistSal(0.0);
		cmbSaldo.setValMovimientoExistSal(0.0);
		cmbSaldo.setCantExistIniciales(cantInicialExist);
		cmbSaldo.setValExistIniciales(valInicialExist);
		cmbSaldo.setValCompras(valCompras);
		cmbSaldo.setCantCompras(cantCompras);
		cmbSaldo.setValSalidasEntradas(valSalEnt);
		cmbSaldo.setCantSalidasEntradas(cantSalEnt);
		cmbSaldo.setValConsumos(valConsumos);
		cmbSaldo.setCantConsumos(cantConsumos);
		cmbSaldo.setCodParametroPci(codParametroPCI);
		cmbSaldo.setCodUnidadPci(codUnidadPCI);
		cmbSaldo.setPciCompras(pciCompras);
		cmbSaldo.setPciConsumos(pciConsumos);
		cmbSaldo.setPciExistIniciales(pciExisIni);
		cmbSaldo.setPciRegulExist(pciRegulExis);
		cmbSaldo.setPciSalidasEntradas(pciCompras);
		cmbSaldo.setPciMermas(pciMermas);

		cmbSaldo.insert(conn);

	}

	/**
	 * Obtiene las entregas que nos afectan como destino en centrales. De cada
	 * entrega, se almacena en un List de List los atributos relevantes
	 * 
	 * @param conn
	 * @param codCentral
	 * @param dateRatio
	 * @param cmbBdiElements
	 * @return Lista de entregas dentro de listas de datos relevantes
	 * @throws Exception
	 */
	public static List getDatasFromStores(Connection conn, long codCentral, Date dateRatio,
			CenCmbBdiElements cmbBdiElements) throws Exception {

		long codCentralExp = 0;
		long codAlmacenExp = 0;

		// Builds "(5,7,9)" from the central's stores for the IN clause. With no stores it stays
		// "()".
		StringBuffer strStores = new StringBuffer(500);
		strStores.append('(');

		// Obtenemos la cadena con los almacenes de la central a tratar
		List listStores = cmbBdiElements.getStoresByCentral(codCentral);

		for (int i = 0; i < listStores.size(); i++) {
			CenCmbStores cmbStore = (CenCmbStores) listStores.get(i);
			if (i > 0)
				strStores.append(',');
			strStores.append(cmbStore.getNCodAlmacen());
		}

		strStores.append(')');

		List listReturn = new ArrayList();

		// Obtenemos los marcos de entrega asociados a los almacenes de la central
		// a tratar cuya unidad de suministro sea de tipo 'EA' y cuyo estado sea
		// CUR, o CFI con fecha de cierre físico entre el primer y último dia del
		// mes (fecha ratio)
		StringBuffer sbWhere = new StringBuffer(1000);
		// The CFI window runs from dateRatio to the last day of its month. It covers the whole
		// month only when dateRatio is the first day. getDateString must produce the YYYY/MM/DD
		// form that the TO_DATE mask expects.
		sbWhere.append("COD_ALMACEN_ENTREGAS IN ").append(strStores).
			append(" AND N_UNIDAD_SUMIN IN ").
			append("(SELECT N_UNIDAD_SUMIN FROM CENCMB_UNIDAD_SUMIN WHERE COD_TIPO_UD_SUMIN = '").
			append("EA").
				append("' AND (").
				append("COD_ESTADO = '").
					append("CUR").
					append("' OR (").
					append("COD_ESTADO = '").
						append("CFI").
						append("' AND FEC_CIERRE_FISICO BETWEEN TO_DATE('").
						append(CenCmbDate.getDateString(dateRatio)).
						append("', 'YYYY/MM/DD') AND TO_DATE('").
						append(CenCmbDate.getDateString(CenCmbDate.lastDay(dateRatio))).append("', 'YYYY/MM/DD'))))");
		
		List listMarcos = CencmbMarcosEntrega.search(conn, sbWhere.toString(), "");

		// Si el marco de entregas es de expedición, se obtiene las entregas de
		// pago con esa unidad de
		// suministro y con tipo de movimiento = 'EXP' para ver la
		// cantidad y luego se toma el precio unitario del saldo de destino para
		// obtener el importe de la regularización
		for (int i = 0; i < listMarcos.size(); i++) {

			List listFrame = new ArrayList();
			CencmbMarcosEntrega cmbMarco = (CencmbMarcosEntrega) listMarcos.get(i);

			//Inicializamos a 0 por si no hay cod_almacen en el marco (expedicion)
			codCentralExp = 0;
			codAlmacenExp = 0;
			
			// De la central/almacén se obtiene su cod. almacén destino (el de
			// expedición) para luego obtener el precio unitario
			if (cmbMarco.isNullCodAlmacenExped()) {
				// With no expedition store, the store comes from the first "IN" frame of the
				// expedition supply unit. The central stays 0.
				List listMarcoIN = CencmbMarcosEntrega.search(conn,
						"N_UNIDAD_SUMIN = "
								+ cmbMarco.getNUnidadSuminExped() + " AND "
								+ "COD_TIPO_MARCO = '"
								+ "IN"
								+ "'", "");

				if (!listMarcoIN.isEmpty()) {
					CencmbMarcosEntrega cmbMarcoIN = (CencmbMarcosEntrega) listMarcoIN.get(0);
					codAlmacenExp = cmbMarcoIN.getCodAlmacenEntregas();
				}

			} else {
				// With an expedition store, its central is used and the store stays 0. So at most
				// one of the two codes is non-zero, and getSaldoByTSC and updateSaldoDestino pick
				// the store when the central is 0.
				CenCmbStores cmbStore = cmbBdiElements.getStore(cmbMarco.getCodAlmacenExped());
				codCentralExp = cmbStore.getNCodCentral();
			}

			
			// Frames where neither code could be found are left out of the result.
			if ((codCentralExp != 0) || (codAlmacenExp != 0)) {
				// Obtenemos el tipo, subtipo fuel y combustible de la unidad de
				// suministro
				CencmbUnidadSumin cmbUnidad = CencmbUnidadSumin.read(conn,
						cmbMarco.getNUnidadSumin());
				long typeFuel = cmbUnidad.getCodTipoCombustible();
				long subtypeFuel = cmbUnidad.getCodSubtipoCombustible();
				long fuel = cmbUnidad.getNCombustible();

				// The unit price is 0 when the source has no usable balance, so the frame is still
				// returned with an amount of 0.
				double priceUnit = getSaldoByTSC(conn, codCentralExp, codAlmacenExp,
						typeFuel, subtypeFuel, fuel, dateRatio);

				double quantity = getQuantityExp(conn, cmbMarco.getNMarcosEntrega(),
						dateRatio);

				// updateSaldoDestino reads these positions by index, so order and boxed types
				// (Double, Double, then Long) must stay in step. Example: price 2.5 and quantity
				// 400 give an amount of 1000.0 at [1].
				listFrame.add(cmbMarco); // [0]
				listFrame.add(new Double(priceUnit * quantity)); // [1] importe
																	// total
																	// transporte
				listFrame.add(new Double(quantity));// [2] cantidad de
													// expedición
				listFrame.add(new Long(typeFuel)); // [3]
				listFrame.add(new Long(subtypeFuel)); // [4]
				listFrame.add(new Long(fuel)); // [5]
				listFrame.add(new Long(codCentralExp)); // [6]
				listFrame.add(new Long(codAlmacenExp)); // [7]

				listReturn.add(listFrame);

			}

		}// Fin for

		return listReturn;
	}

	/**
	 * Obtiene la cantidad de la entrega de pago (la cantidad que nos afecta como
	 * destino)
	 * 
	 * @param conn
	 * @param nMarcosEntrega
	 * @param dateRatio
	 * @return Cantidad de pago de las entregas de expedición del mes
	 */
	public static double getQuantityExp(
			Connection conn,
			long nMarcosEntrega,
			java.sql.Date dateRatio) throws Exception
	{
		double quantity = 0.0;

		StringBuffer sbWhere = new StringBuffer(500);
		sbWhere.append("N_MARCOS_ENTREGA = ").append(nMarcosEntrega)
			.append(" AND FEC_HOR_ENTREGA_TS BETWEEN TO_DATE('").
				append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD') AND TO_DATE('").
				append(CenCmbDate.getDateString(CenCmbDate.lastDay(dateRatio)))
				.append("', 'YYYY/MM/DD') AND COD_TIPO_MOVIMIENTO = '").
				append("EXP").
				append("' AND ").append("FEC_REGUL IS NULL");

		// The sum covers only "EXP" movements of this frame in the month that have no
		// regularisation date yet.
		quantity = CencmbEntregas.sumCantidadEntPago(conn, sbWhere.toString());

		return quantity;
	}

	/**
	 * @param conn
	 * @param codCentral
	 * @param codAlmacenIN
	 * @param typeFuel
	 * @param subtypeFuel
	 * @param fuel
	 * @param dateRatio
	 * @return Precio unitario de la unidad de suministro obtenido del saldo
	 * @throws Exception
	 */
	public static double getSaldoByTSC(Connection conn, long codCentral, long codAlmacenIN, long typeFuel, long subtypeFuel,
			long fuel, Date dateRatio) throws Exception {

		// Returns importe / cantidad of the first matching balance for the date. The result is 0
		// when there is no balance, or when either value is null or zero. That also avoids
		// dividing by zero.
		double priceUnit = 0.0;
		double importe = 0.0;
		double cantidad = 0.0;

		StringBuffer sbWhere = new StringBuffer(500);
		// A central code of 0 switches the filter to the store. Otherwise the store argument is
		// ignored.
		if (codCentral == 0) {
			sbWhere.append("COD_ALMACEN = ").append(codAlmacenIN);
		} else {
			sbWhere.append("COD_CENTRAL = ").append(codCentral);
		}
		sbWhere.append(" AND COD_TIPO_COMBUSTIBLE = ").append(
			typeFuel).append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(
			subtypeFuel).append(" AND N_COMBUSTIBLE = ").append(fuel).append(
			" AND FECHA_RATIO = TO_DATE('").append(
			CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')");

		List listSaldo = CencmbSaldos.search(conn, sbWhere.toString(), "");

		if (!listSaldo.isEmpty()) {
			CencmbSaldos cmbSaldo = (CencmbSaldos) listSaldo.get(0);
			if (!cmbSaldo.isNullImporte())
				importe = cmbSaldo.getImporte();

			if (!cmbSaldo.isNullCantidad())
				cantidad = cmbSaldo.getCantidad();

			// Example: importe 1200 and cantidad 400 give a unit price of 3.0.
			if ((importe != 0) && (cantidad != 0))
				priceUnit = importe / cantidad;
		}

		return priceUnit;
	}

	/**
	 * Actualiza el importe y cantidad del mov. en exis. de entrada de los saldos
	 * de destino, así como el pci de mov en exis de entrada
	 * 
	 * @param conn
	 * @param listExp
	 * @param dateRatio
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException 
	 */
	public static void updateSaldoDestino(Connection conn, List listExp, Date dateRatio) throws SQLException,
			GcgcCorruptedRegisterException {
		double importe = 0.0;
		double cantidad = 0.0;
		long typeFuel = 0;
		long subTypeFuel = 0;
		long fuel = 0;

		long codCentralExp = 0;
		long codAlmacenExpIn = 0;
		StringBuffer sbWhere = new StringBuffer(500);

		double pciEntrante = 0.0;

		CencmbMarcosEntrega cmbMarcoEntrega = null;
		// Each entry has the layout built by getDatasFromStores. Applying the same list twice adds
		// its quantities and amounts twice.
		for (int i = 0; i < listExp.size(); i++) {
			List listMarco = (List) listExp.get(i);

			cmbMarcoEntrega = (CencmbMarcosEntrega) listMarco.get(0);
			importe = ((Double) listMarco.get(1)).doubleValue();
			cantidad = ((Double) listMarco.get(2)).doubleValue();
			typeFuel = ((Long) listMarco.get(3)).longValue();
			subTypeFuel = ((Long) listMarco.get(4)).longValue();
			fuel = ((Long) listMarco.get(5)).longValue();
			codCentralExp = ((Long) listMarco.get(6)).longValue();
			codAlmacenExpIn = ((Long) listMarco.get(7)).longValue();

			// Obtenemos el pci entrante
			pciEntrante = 0.0;
			sbWhere = new StringBuffer(500);
			// The source balance is selected the same way as in getSaldoByTSC.
			if (codCentralExp == 0) {
				sbWhere.append("COD_ALMACEN = ").append(codAlmacenExpIn);
			} else {
				sbWhere.append("COD_CENTRAL = ").append(codCentralExp);
			}

			sbWhere.append(" AND COD_TIPO_COMBUSTIBLE = ").append(
				typeFuel).append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(
				subTypeFuel).append(" AND N_COMBUSTIBLE = ").append(fuel)
					.append(" AND FECHA_RATIO = TO_DATE('").append(
						CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')");

			List listSaldo = CencmbSaldos.search(conn, sbWhere.toString(), "");

			if (!listSaldo.isEmpty()) {
				CencmbSaldos cmbSaldo = (CencmbSaldos) listSaldo.get(0);
				// The incoming PCI is the source's final-stock PCI.
				pciEntrante = cmbSaldo.getPciExistFinales();
			}

			// Sumamos la cantidad y el importe del marco de entrega al saldo
			// del almacén de entregas
			sbWhere = new StringBuffer(500);
			// The destination is always looked up by the frame's delivery store, never by central.
			sbWhere.append("COD_ALMACEN = ").append(
				cmbMarcoEntrega.getCodAlmacenEntregas());
			sbWhere.append(" AND COD_TIPO_COMBUSTIBLE = ").append(
				typeFuel).append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(
				subTypeFuel).append(" AND N_COMBUSTIBLE = ").append(fuel)
					.append(" AND FECHA_RATIO = TO_DATE('").append(
						CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')");

			listSaldo = CencmbSaldos.search(conn, sbWhere.toString(), "");

			// With no destination balance for the date, the entry is skipped without error.
			if (!listSaldo.isEmpty()) {
				CencmbSaldos cmbSaldo = (CencmbSaldos) listSaldo.get(0);

				// Both the running totals and the entry-movement columns grow by the same quantity
				// and amount.
				cmbSaldo.setCantidad(cmbSaldo.getCantidad() + cantidad);
				cmbSaldo.setImporte(cmbSaldo.getImporte() + importe);

				cmbSaldo.setCantMovimientoExistEnt(cmbSaldo.getCantMovimientoExistEnt()
						+ cantidad);
				cmbSaldo.setValMovimientoExistEnt(cmbSaldo.getValMovimientoExistEnt()
						+ importe);
				cmbSaldo.setPciMovimientoExistEnt(pciEntrante);

				cmbSaldo.update(conn);
			}

		}

	}

	/**
	 * Actualiza, en la fecha del ratio, los saldos de la central de cada almacén
	 * de la lista de entradas, sumando su cantidad e importe
	 * 
	 * @param conn
	 * @param listInputsEC
	 * @param dateRatio
	 * @param cmbBdiElements
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException 
	 */
	public static void updateSaldosStoresEC(
			Connection conn,
			List listInputsEC,
			Date dateRatio,
			CenCmbBdiElements cmbBdiElements) throws SQLException, GcgcCorruptedRegisterException
	{
		Map hmData = null;
		long codAlmacen = 0;
		long codCentral = 0;
		long lTypeFuel = 0;
		long lSubtypeFuel = 0;
		long lFuel = 0;
		StringBuffer sbWhere = new StringBuffer(500);
		double importe = 0.0;
		double cantidad = 0.0;

		CenCmbStores cmbStore = null;

		for (int i = 0; i < listInputsEC.size(); i++) {
			// Every value, codes included, must be a Double. Another type fails the cast, and a
			// missing key fails on unboxing.
			hmData = (HashMap) listInputsEC.get(i);
			codAlmacen = ((Double) hmData.get("COD_ALMACEN"))
				.longValue();

			cmbStore = cmbBdiElements.getStore(codAlmacen);
			// The balance updated is that of the store's central. Several stores of one central
			// therefore add into the same balance.
			codCentral = cmbStore.getNCodCentral();

			lTypeFuel = ((Double) hmData.get("COD_TIPO_COMBUSTIBLE")).longValue();
			lSubtypeFuel = ((Double) hmData.get("COD_SUBTIPO_COMBUSTIBLE")).longValue();
			lFuel = ((Double) hmData.get("N_COMBUSTIBLE")).longValue();
			importe = ((Double) hmData.get("IMPORTE")).doubleValue();
			cantidad = ((Double) hmData.get("CANTIDAD")).doubleValue();

			sbWhere = new StringBuffer(500);
			sbWhere.append("COD_CENTRAL = ").append(codCentral).append(
				" AND COD_TIPO_COMBUSTIBLE = ").append(lTypeFuel).append(
				" AND COD_SUBTIPO_COMBUSTIBLE = ").append(lSubtypeFuel)
				.append(" AND N_COMBUSTIBLE = ").append(lFuel).append(
					" AND FECHA_RATIO = TO_DATE('").append(
					CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')");

			List listSaldo = CencmbSaldos.search(conn, sbWhere.toString(), "");

			if (!listSaldo.isEmpty()) {
				CencmbSaldos cmbSaldo = (CencmbSaldos) listSaldo.get(0);

				cmbSaldo.setCantidad(cmbSaldo.getCantidad() + cantidad);
				cmbSaldo.setImporte(cmbSaldo.getImporte() + importe);

				// Adds to the balance rather than replacing it, so running this twice for the same
				// inputs counts them twice.
				cmbSaldo.setCantSalidasEntradas(cmbSaldo.getCantSalidasEntradas() + cantidad);
				cmbSaldo.setValSalidasEntradas(cmbSaldo.getValSalidasEntradas() + importe);
				// The PCI for exits and entries is overwritten with the balance's purchase PCI.
				cmbSaldo.setPciSalidasEntradas(cmbSaldo.getPciCompras());
				cmbSaldo.update(conn);
			}

		}
	}

	/**
	 * Determina si todas las centrales han sido cerradas
	 * 
	 * @param conn
	 * @param cmbBdiElements
	 * @param dateRatio
	 * @return true si todas las centrales tienen ratio de consumo en la fecha
	 */
	public static boolean allCentralsClosed(Connection conn, CenCmbBdiElements cmbBdiElements,
			Date dateRatio) throws Exception {

		boolean centralsClosed = false;
		List listAllCentrals = cmbBdiElements.getCentrals();
		CenCmbCentrals cmbCentral;
		long numCentrals = 0;
		StringBuffer sbWhere = new StringBuffer(500);

		// Obtenemos el total de centrales
		sbWhere.append("COD_CENTRAL IN (");
		// With no centrals the clause stays "COD_CENTRAL IN ()". It is never run, because the
		// count is skipped and the result is false.
		if (!listAllCentrals.isEmpty()) {
			numCentrals = listAllCentrals.size();
			for (int i = 0; i < numCentrals; i++) {
				cmbCentral = (CenCmbCentrals) listAllCentrals.get(i);
				if (i > 0) {
					sbWhere.append(',');
				}
				sbWhere.append(cmbCentral.getNCodCentral());
			}
		}
		sbWhere.append(')');

		// Obtenemos el total de centrales con registro de ratio (están cerradas todas)
		long numRatios = 0;
		if (numCentrals > 0) {
			sbWhere.append(" AND FEC_RATIO = TO_DATE('").append(
				CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD') AND " +
				"COD_TIPO_RATIO = '").append(
				"CON").append('\'');

			numRatios = CencmbRatiosConsumo.countByCriteria(conn, sbWhere.toString());
		}

		// Compares row counts, so two CON ratios for one central on that date would be counted
		// twice.
		if ((numCentrals > 0) && (numCentrals == numRatios))
			centralsClosed = true;
		
		return centralsClosed;

	}

	/**
	 * Obtiene el código del centro
	 * 
	 * @param conn
	 * @param codAlmacen
	 * @param codEnvioAlmacen
	 * @return Código del centro o cadena vacía si no se encuentra
	 * @throws SQLException
	 */
	public static String getCodCentro(
			Connection conn,
			long codAlmacen,
			long codEnvioAlmacen) throws SQLException {
		String codCentro = "";

		// The store code is used as the element key to reach its inventory sequence.
		CenbdeElementos cmbElemento = CenbdeElementos.read(conn, codAlmacen);
		String strWhere = "ID_SECUENCIAL_INVENTARIO = " +
			cmbElemento.getIdSecuencialInventario();
		List listCaracTipo = CenbdeValorCaracTipo.search(conn, strWhere, "");
		CenbdeValorCaracTipo bdeValor;
		// The first characteristic whose type code has a reference parameter with this send key
		// gives the result. If none matches, the empty string is returned.
		for (int i = 0; i < listCaracTipo.size(); i++) {
			bdeValor = (CenbdeValorCaracTipo) listCaracTipo.get(i);
			strWhere = "CODIGO = " + bdeValor.getIdTipoResto() + " AND " +
				"COD_CLAVE = " + codEnvioAlmacen;
			List listRefCodParam = CenbdtRefCodParam.search(conn, strWhere, "");
			if (!listRefCodParam.isEmpty()) {
				codCentro = bdeValor.getValorCaracteristica();
				break;
			}
		}
		
		return codCentro;
		
	}
	
	/**
	 * Obtiene el envio SIE de la lista de configuración de acuerdo al código de almacén
	 * @param listConfig
	 * @param codAlmacen
	 * @return Número de envío SIE o 0 si no se encuentra
	 */
	public static long getNEnvioSIE(List listConfig, long codAlmacen) {
		List listDatas = null;
		Long codStorage = null;
		long nEnvioSIE = 0;

		// There is no break, so the last matching entry wins. Each entry holds the store code
		// (Long or null) at [0] and the send number (Long) at [2].
		for (int i = 0; i < listConfig.size(); i++) {
			listDatas = (List) listConfig.get(i);
			codStorage = (Long) listDatas.get(0);

			// An entry with a null store code matches only a request for store 0.
			if (codStorage == null && codAlmacen == 0) {
				nEnvioSIE = (((Long) listDatas.get(2)).longValue());
			} else {
				if (codStorage != null) {
					if (codStorage.longValue() == codAlmacen) {
						nEnvioSIE = (((Long) listDatas.get(2)).longValue());
					}
				}
			}
		}
		
		return nEnvioSIE;
		
	}

	/*
	 * Builds accounting ratio data: SIE configuration lookups, fuel configuration
	 * lookups, and output figures per store.
	 */
	
	/** 
	 * Obtiene la configuracion de envio de informacion para los sistemas 
	 * economico SIE.
	 * @parametro codCentral codigo de la central; 0 si la configuracion
	 * no es por central. 
	 * @parametro dateRatio fecha para la busqueda de Envio al SIE
	 */
	public static List getConfigurationSendSIE (Connection conn,
																							long codCentral,Date dateRatio) throws SQLException {
		List listDatas = new ArrayList();
		List listReturn = new ArrayList();
		List listConfig = null;
		String strWhere = "";
		CencmbConfigEnvioSie cmbConfig = null;
		CencmbEnviosSistemaEconomic cmbEnvio = null;
		
		if (codCentral == 0)
			strWhere = "FLAG_ENVIO_SIST_ECON = 1 "+
								 "AND COD_CENTRAL IS NULL AND COD_ALMACEN IS NULL";
		else
			strWhere = "FLAG_ENVIO_SIST_ECON = 1 "+
								 "AND COD_CENTRAL = "+codCentral;
		
		// codCentral 0 selects only general configurations that have neither a central nor a
		// store.
		listConfig = CencmbConfigEnvioSie.search(conn,strWhere,"");
			
		for (int i = 0; i < listConfig.size(); i++) {
			cmbConfig = (CencmbConfigEnvioSie) listConfig.get(i);
			listDatas = new ArrayList();
			listDatas.add(new Long(cmbConfig.getCodAlmacen()));
			listDatas.add(cmbConfig.getCodTipoAgrupacion());
			
			strWhere  = "N_CONFIG_ENVIO_SIE = "+cmbConfig.getNConfigEnvioSie()+ 
			            " AND MES = TO_DATE('"+CenCmbDate.getDateString(dateRatio) +"', 'YYYY/MM/DD')";
			List listEnvio = CencmbEnviosSistemaEconomic.search(conn,strWhere,"");
			
			// Configurations with no send for the month are left out of the result. Each kept
			// entry is [store code as Long, grouping type, send number as Long].
			if (!listEnvio.isEmpty()) {
				// Only the first matching send is used.
				cmbEnvio = (CencmbEnviosSistemaEconomic) listEnvio.get(0);
				listDatas.add(new Long(cmbEnvio.getNEnvioSistemaEconomico()));
				listReturn.add(listDatas);
			}	
		}
		
		return listReturn;
		
	} // fin getConfigurationSendSIE	
	
	
	/** 
	 * Obtiene la configuracion de envio de informacion para los sistemas 
	 * economico SIE de las configuraciones por almacen.
	 * @parametro dateRatio fecha para la busqueda de Envio al SIE
	 */
	public static List getConfigurationSendSIE (Connection conn,
																							Date dateRatio) throws SQLException {
		List listDatas = new ArrayList();
		List listReturn = new ArrayList();
		List listConfig = null;
		String strWhere = "";
		CencmbConfigEnvioSie cmbConfig = null;
		CencmbEnviosSistemaEconomic cmbEnvio = null;
		
		strWhere = "FLAG_ENVIO_SIST_ECON = 1 "+
							 "AND COD_CENTRAL IS NULL AND COD_ALMACEN IS NOT NULL ";
		
		// Store-level configurations only: central null, store not null. Entries are shaped as in
		// the overload above.
		listConfig = CencmbConfigEnvioSie.search(conn,strWhere,"");
			
		for (int i = 0; i < listConfig.size(); i++) {
			cmbConfig = (CencmbConfigEnvioSie) listConfig.get(i);
			listDatas = new ArrayList();
			listDatas.add(new Long(cmbConfig.getCodAlmacen()));
			listDatas.add(cmbConfig.getCodTipoAgrupacion());
			
			strWhere  = "N_CONFIG_ENVIO_SIE = "+cmbConfig.getNConfigEnvioSie()+ 
			            " AND MES = TO_DATE('"+CenCmbDate.getDateString(dateRatio) +"', 'YYYY/MM/DD')";
			List listEnvio = CencmbEnviosSistemaEconomic.search(conn,strWhere,"");
			
			if (!listEnvio.isEmpty()) {
				cmbEnvio = (CencmbEnviosSistemaEconomic) listEnvio.get(0);
				listDatas.add(new Long(cmbEnvio.getNEnvioSistemaEconomico()));
				listReturn.add(listDatas);
			}	
		}
		
		return listReturn;
		
	} // fin getConfigurationSendSIE		
	

	/** 
	 * Retorna la descripcion corta de la moneda.
	 * @parametro coin codigo de la moneda
	 */
	public static String getDescCoin (Connection conn,
													   		long coin) throws SQLException {
		String descCoin = "";
		CenbdtMoneda bdtMoneda = CenbdtMoneda.read(conn,coin);
		
		// An unknown currency gives an empty string, not null.
		if (bdtMoneda != null)
			descCoin = bdtMoneda.getDesCorta(); 
		
		return descCoin;
		
	}  // fin getDescCoin

	
	/** 
	 * This method obtains the dispatch configuration of a central.
	 * @parametro Connection conn conexion a la base de datos
	 * @parametro central codigo de la central
	 * @return List data obtained, null on error
	 */
	public static List retrieveConfigDespachoData(Connection conn,
													   		String central) {
		StringBuffer where           = new StringBuffer();
		Log logger                   = Log.getInstance();
		List lstConfigDespacho       = null;
		
		logger.trace("BEGIN CenCmbCommonProcess.retrieveConfigDespachoData");
		
		// Any failure, including a null or non-numeric central, is logged and leaves the result
		// null. Surrounding spaces are trimmed before parsing.
		try {
				where.append("COD_CENTRAL = ").append(Long.parseLong(central.trim()));
				lstConfigDespacho = CencmbConfigDespacho.search(conn,
					                                                       where.toString(),"");
		} catch (Exception e) {
			logger.error("Error CenCmbCommonProcess.retrieveInterfaceData: "+
			             e.toString());
		}
		
		logger.trace("END CenCmbCommonProcess.retrieveConfigDespachoData");
		
		return lstConfigDespacho;
			
	} // Fin retrieveConfigDespachoData
	
	
	/**
	 * Returns the first configuration matching both fuel type and subtype, or null when none
	 * matches. A null list also gives null, because the exception is caught and found stays false.
	 */
	public static CencmbConfigDespacho getConfigData(long fuelType,long fuelSubtype, List lstConfigDespacho) {
		CencmbConfigDespacho config = null;
		boolean found               = false;
		Log logger                  = Log.getInstance();
		
		logger.trace("BEGIN getConfigData");
		try {
			for(int i=0;i<lstConfigDespacho.size();i++) {
				config = (CencmbConfigDespacho)lstConfigDespacho.get(i);
				if (config.getNTipoCombustible() == fuelType &&
				    config.getNSubtipoCombustible() == fuelSubtype) {
				    found = true;
					break;
				}
			}
		} catch (Exception e) {
			logger.error("Error getConfigData: "+e.toString());
		}
		// This is needed because config holds the last element examined when the loop ends without
		// a match.
		if (!found)
			config = null;
		logger.trace("END getConfigData");
		
		return config;
		
	} // Fin getConfigData

	
	/**
	 * Obtiene datos para el proceso de envio de ratio al sistema economico.
	 * Retorna una lista con las salidas de los almacenes de entrada (IN)
	 * y las salidas de los almacenes de consumo (EC).
	 * @parametro Connection conexion
	 * @parametro dateRatio parametro para la busqueda de informacion ratio 
	 */	
	public static List getOutputStores(Connection conn, Date dateRatio)
	            throws SQLException, BusinessRuleException {
		
		List listOutPutIN = new ArrayList();
		List listOutPutEC = new ArrayList();
		List listReturn   = null;
		
		Map mpOutput = new HashMap();
		StringBuffer sbWhere = new StringBuffer(500);
		List lsValueStoreEC, lsStoresEC, lsStoresECMonthAct;
		String strWhere = "";
		List lPreciosUnit;
		
		List listCantidades;
		List lCantidad;
		CencmbCcCantidadCentral ccCantidad = null;
		CencmbCcPreciosUnitarios cmbCcPrecios = null;
		long storeIN = 0;
		double douQuantityEC = 0,douQuantityIN = 0, douValoracionIN = 0,douPrecioMedio=0;
		double douOutputValIN = 0,douOutPutCanIN = 0, douOutputValEC = 0,douOutPutCanEC = 0, deviation;
		
		sbWhere.append("COD_CENTRAL IS NULL AND FEC_CONTABLE = ")
		       .append("TO_DATE('").append(CenCmbDate.getDateString(dateRatio)+"', 'YYYY/MM/DD')");
        lPreciosUnit = CencmbCcPreciosUnitarios.search(conn,sbWhere.toString(),"");
		
        for (int i = 0;i < lPreciosUnit.size(); i++) {
        	cmbCcPrecios = (CencmbCcPreciosUnitarios)lPreciosUnit.get(i);
        	strWhere   = "N_CC_PRECIOS_UNITARIOS = " + cmbCcPrecios.getNCcPreciosUnitarios();
    		lCantidad  = CencmbCcCantidadCentral.search(conn,strWhere,"");
    		
    		douQuantityEC = 0.0;
    		douQuantityIN = 0.0;
    		storeIN       = 0;
    		lsStoresEC       = new ArrayList();
    		lsStoresECMonthAct  = new ArrayList();
    		for (int j=0;j<lCantidad.size();j++) {
    			ccCantidad = (CencmbCcCantidadCentral) lCantidad.get(j);
    			// A row with no central is the input (IN) store. If several such rows exist, the
    			// last one wins, because storeIN and douQuantityIN are overwritten rather than
    			// summed.
    			if (ccCantidad.isNullCodCentral()) {
    				// Sin central: se saca el almacen de entradas
    				storeIN   = ccCantidad.getCodAlmacen();
    				douQuantityIN = ccCantidad.getCantidadEstimada() +
			    				       ccCantidad.getCantidadReal();
    			} else {
    				if (!ccCantidad.isNullCodAlmacen()) {
    					double cantMermas = 0.0;
    					// Losses from the supply unit are subtracted only when there is a real
    					// quantity. With a real quantity of 0, the store quantity is just
    					// estimated plus real.
    					if (ccCantidad.getCantidadReal() > 0 ) {
    						CencmbUnidadSumin cmbUnidadSumin = 
		    					CencmbUnidadSumin.read(conn,cmbCcPrecios.getNUnidadSumin());
		    			    cantMermas = cmbUnidadSumin.getMermas();
    					}
    		            
    					lsValueStoreEC     = new ArrayList(2);
    		            lsValueStoreEC.add(new Long(ccCantidad.getCodAlmacen()));
    		            lsValueStoreEC.add(new Double(ccCantidad.getCantidadEstimada() + 
    		            		                      ccCantidad.getCantidadReal()-cantMermas));
    		            lsStoresEC.add(lsValueStoreEC);
    		            // The same list object goes into both lists. lsStoresECMonthAct keeps the
    		            // current-month quantities even if lsStoresEC is replaced further down.
    		            lsStoresECMonthAct.add(lsValueStoreEC);
    		            
    		            douQuantityEC += (ccCantidad.getCantidadEstimada()+ 
	    				       ccCantidad.getCantidadReal()- cantMermas);
    				}
    			}
    		}  //fin for CencmbCcCantidadCentral
    		
    		douPrecioMedio = 0.0;
    		
    		/*Si no se puede sacar el precio medio se intenta por la formula
	    	Valoracion Economica:
	    	Suma Precio economico * cantidad Ejeex  */
    		if (douPrecioMedio == 0.0) {
    			// strWhere still holds the N_CC_PRECIOS_UNITARIOS filter built above, so this only
    			// narrows it to rows without a central. Reassigning strWhere between these points
    			// would drop that filter. Worked example: a valuation of 5000 over an IN quantity
    			// of 200 gives an average price of 25.
    			strWhere = strWhere + " AND COD_CENTRAL IS NULL";
    			douValoracionIN = CencmbCcConceptosMarco.sumValoracionEconomica(conn,strWhere);
    			if (douValoracionIN != 0 && douQuantityIN != 0) {
    				douPrecioMedio   = (douValoracionIN / douQuantityIN);
    			}	
    			else
    				douPrecioMedio = 0.0;
    		}
		    	
    		/*Si el stock EC es 0 hay que calcular el importe con prefacturas y desvios.
	    	Se hace si la US no esta en curso o si no ha habido transferencias en el mes.*/
    		
    		double importePreDes   = 0,sumCantCentrales=0; 
    		// With no EC stock this month, the amount comes from prebills plus deviations. This
    		// happens when isUSNotCurso is true, or otherwise when chechExistZero reports no
    		// positive transfer in the month.
    		if (douQuantityEC == 0) {
    			boolean sumPFAndDesv = false;
    			if (isUSNotCurso (conn,cmbCcPrecios.getNUnidadSumin())) {
    				sumPFAndDesv = true;
    			} else {
    				if (chechExistZero(conn,cmbCcPrecios.getNUnidadSumin(),dateRatio))
    					sumPFAndDesv = true;
    			}
    			
    			if (sumPFAndDesv) {
    				importePreDes = getImpPrebill(conn,cmbCcPrecios.getNUnidadSumin(),storeIN,dateRatio); 
        			deviation = getImpDeviation(conn,cmbCcPrecios.getNUnidadSumin(),storeIN,dateRatio);
        		    				
        			importePreDes += deviation;

        			// This replaces the current-month EC list with per-store delivery sums. The
        			// loop below then prorates importePreDes over these stores.
        			listCantidades   = getCantByStoreEC(conn,cmbCcPrecios.getNUnidadSumin());
        			lsStoresEC          = (List)listCantidades.get(0);
        			sumCantCentrales    = ((Double)listCantidades.get(1)).doubleValue();
    			}
    		}
    		
    		for (int j = 0; j < lsStoresEC.size(); j++) {
    			lsValueStoreEC = (ArrayList)lsStoresEC.get(j);
    			mpOutput= new HashMap();
    			mpOutput.put("COD_ALMACEN",new Double(((Long)lsValueStoreEC.get(0)).longValue()));
    			mpOutput.put("COD_TIPO_COMBUSTIBLE",new Double(cmbCcPrecios.getCodTipoCombustible()));
    			mpOutput.put("COD_SUBTIPO_COMBUSTIBLE",new Double(cmbCcPrecios.getCodSubtipoCombustible()));
    			mpOutput.put("N_COMBUSTIBLE",new Double(cmbCcPrecios.getNCombustible()));
    			
    			douOutPutCanEC  = ((Double)lsValueStoreEC.get(1)).doubleValue();
    			douOutputValEC  = douOutPutCanEC * douPrecioMedio;
    			
    			// Proration by delivered quantity. Example: importePreDes 1000, store quantity 30,
    			// total 120 gives 250. If the total is 0, the value stays quantity times average
    			// price.
    			if (douQuantityEC == 0 && sumCantCentrales != 0) {
    				 douOutputValEC = ((importePreDes * douOutPutCanEC)/sumCantCentrales);
    			}
    			
    			// Entries are paired by position. If the current-month list has fewer entries than
    			// lsStoresEC, CANTIDAD is 0.0 for this store and only IMPORTE comes from the
    			// delivery split.
    			if (lsStoresECMonthAct.size() >= lsStoresEC.size()) {
    				lsValueStoreEC = (ArrayList)lsStoresECMonthAct.get(j);
    				douOutPutCanEC  = ((Double)lsValueStoreEC.get(1)).doubleValue();
    			}
    			else
    				douOutPutCanEC = 0.0;
    			
    			mpOutput.put("IMPORTE"   ,new Double(douOutputValEC));
    			mpOutput.put("CANTIDAD",new Double(douOutPutCanEC));
    			listOutPutEC.add(mpOutput);
    		}
    		
    		
    		douOutputValIN = (douPrecioMedio * douQuantityEC);
    		douOutPutCanIN = douQuantityEC;
    		
    		// CASO DE QUE STOCK MES AC sea 0 y salgan PRE F. P. BILL
    		if (douQuantityEC == 0) {
    			douOutputValIN = importePreDes;
    		}
    				
    		// An IN entry is produced only when a row without a central supplied a store code.
    		if (storeIN != 0) {
    			mpOutput= new HashMap();
    			mpOutput.put("COD_ALMACEN",new Double(storeIN));
    			mpOutput.put("COD_TIPO_COMBUSTIBLE",new Double(cmbCcPrecios.getCodTipoCombustible()));
    			mpOutput.put("COD_SUBTIPO_COMBUSTIBLE",new Double(cmbCcPrecios.getCodSubtipoCombustible()));
    			mpOutput.put("N_COMBUSTIBLE",new Double(cmbCcPrecios.getNCombustible()));
    			mpOutput.put("IMPORTE"   ,new Double(douOutputValIN));
    			mpOutput.put("CANTIDAD",new Double(douOutPutCanIN));
    			listOutPutIN.add(mpOutput);
    		}
        }
		
		// Element 0 holds the IN maps and element 1 the EC maps. Every map value, codes included,
		// is a Double.
		listReturn = new ArrayList();
		listReturn.add(listOutPutIN);
		listReturn.add(listOutPutEC);
	
		return listReturn;
		
	} // fin getOutputStores
	
	/**
	 * Procedimiento para chequear si ha habido transferencia en el mes.
	 * Retorna false si la ultima transferencia del mes tiene cantidad mayor que 0.
	 */
	public static boolean chechExistZero(Connection conn,long nUnidadSumin, Date datRatio)
	       throws SQLException, BusinessRuleException {
		
		boolean existZero    = true;
		StringBuffer strWhere = new StringBuffer();
        List listME, listExist;
        
        strWhere.append("N_UNIDAD_SUMIN = ").append(nUnidadSumin)
                .append(" AND COD_TIPO_MARCO = '").append("IN").append("'");
        // Only the first IN delivery frame of the supply unit is checked. Without one, the result
        // stays true.
        listME = CencmbMarcosEntrega.search(conn,strWhere.toString(),"");
                
        if (!listME.isEmpty()) {
        	CencmbMarcosEntrega cmbME = (CencmbMarcosEntrega)listME.get(0);
        	strWhere = new StringBuffer();
        	strWhere.append("N_UNIDAD_SUMIN = ")
        	        .append(nUnidadSumin)
        	        .append(" AND N_MARCOS_ENTREGA = ")
        	        .append(cmbME.getNMarcosEntrega())
        	        .append(" AND FEC_REGISTRO >= TO_DATE('")
        	        .append(CenCmbDate.getDateString(CenCmbDate.firstDay(datRatio)))
        	        .append("', 'YYYY/MM/DD') AND FEC_REGISTRO <= TO_DATE('")
        	        .append(CenCmbDate.getDateString(CenCmbDate.lastDay(datRatio)))
        	        .append("', 'YYYY/MM/DD')");
        	// The registration date range covers the whole month of datRatio, with both ends
        	// included. The descending order makes element 0 the latest movement.
        	listExist = CencmbMermTranRechVirt.search(conn,strWhere.toString(),"FEC_REGISTRO DESC");
        	
        	if (!listExist.isEmpty()) {
        		CencmbMermTranRechVirt cmbMerm = (CencmbMermTranRechVirt)listExist.get(0);
        		// The result is true when there are no movements in the month or when the latest
        		// one has a transfer quantity of 0 or less.
        		if (cmbMerm.getCantTrans() > 0)
        			existZero = false;
        	}
        }
		return existZero;
		
	} // fin chechExistZero
	
	
	/**
	 * Obtiene las cantidades EC por almacen.
	 * @param long nUnidadSumin la unidad de suministro
	 * @return List con las cantidades ec por almacen y el total
	 * @throws SQLException
	 */	
	public static List getCantByStoreEC (Connection conn, long nUnidadSumin) throws SQLException {
		
		List listReturn   = new ArrayList(2);
		List lsStoresEC      =  new ArrayList();
		StringBuffer strWhere = new StringBuffer(100);
		List listME;
		CencmbMarcosEntrega cmbME = null;
		double cantEntPago   = 0;
		double sumCantidad = 0;
		List lsValueStoreEC = null;
		
		strWhere.append("N_UNIDAD_SUMIN = ").append(nUnidadSumin)
		        .append(" AND COD_TIPO_MARCO = '").append("EC")
		        .append("'");
		// Returns [list of [delivery store code as Long, paid delivered quantity as Double], total
		// as Double]. With no EC frames this is an empty list and 0.0.
		listME = CencmbMarcosEntrega.search(conn,strWhere.toString(),"");
		
		for (int i = 0 ; i < listME.size(); i++) {
			cmbME = (CencmbMarcosEntrega)listME.get(i);
			strWhere = new StringBuffer(100);
			strWhere.append("N_UNIDAD_SUMIN = ")
	                .append(nUnidadSumin)
	                .append(" AND N_MARCOS_ENTREGA = ")
	                .append(cmbME.getNMarcosEntrega());
			cantEntPago = CencmbEntregas.sumCantidadEntPago(conn,strWhere.toString());
			sumCantidad += cantEntPago;
			lsValueStoreEC     = new ArrayList(2);
			lsValueStoreEC.add(new Long(cmbME.getCodAlmacenEntregas()));
			lsValueStoreEC.add(new Double(cantEntPago));
			lsStoresEC.add(lsValueStoreEC);
			
		}
		
		listReturn.add(lsStoresEC);
		listReturn.add(new Double(sumCantidad));

		return listReturn;
		
	} // fin getCantByStoreEC
	
	/**
	 * Procedimiento para sumar los importes de prefacturas
	 */
	public static double getImpPrebill(Connection conn,long nUnidadSumin, long codAlmacen, Date datRatio)
	        throws SQLException{
		
		double importe    = 0.0;
		StringBuffer strWhere = new StringBuffer(50);
        List listME;
        
		strWhere.append("N_UNIDAD_SUMIN = ").append(nUnidadSumin)
                .append(" AND COD_ALMACEN_ENTREGAS = ").append(codAlmacen);
        // Only the first frame delivering to codAlmacen is used. With none, the amount is 0.0.
        listME = CencmbMarcosEntrega.search(conn,strWhere.toString(),"");
        
        if (!listME.isEmpty()) {
        	CencmbMarcosEntrega cmbME = (CencmbMarcosEntrega)listME.get(0);
        	strWhere = new StringBuffer();
        	// Sums prebills in state CAL whose FEC_DESDE equals datRatio, limited to the concepts
        	// of that frame.
        	strWhere.append("N_UNIDAD_SUMIN = ").append(nUnidadSumin)
        	        .append(" AND COD_ESTADO = '").append("CAL")
        	        .append("' AND FEC_DESDE = TO_DATE('")
        	        .append(CenCmbDate.getDateString(datRatio))
        	        .append("', 'YYYY/MM/DD')")
        	        .append(" AND N_CONCEPTOS_MARCO IN ")
        	        .append("(SELECT N_CONCEPTOS_MARCO FROM ")
        	        .append(" CENCMB_CONCEPTOS_MARCO WHERE N_MARCOS_ENTREGA = ")
        	        .append(cmbME.getNMarcosEntrega())
        	        .append(")");
            importe = CencmbPrefacturas.sumImpPrefact2(conn,strWhere.toString());     
        	
        }
		
		return importe;
		
	} // fin getImpPrebill

	
	/**
	 * Procedimiento para sumar los importes de desvios
	 */
	public static double getImpDeviation(Connection conn,long nUnidadSumin, long codAlmacen, Date datRatio)
	        throws SQLException {
		
		double importe    = 0.0;
		StringBuffer strWhere = new StringBuffer(50);
        List listME;
        
		strWhere.append("N_UNIDAD_SUMIN = ").append(nUnidadSumin)
                .append(" AND COD_ALMACEN_ENTREGAS = ").append(codAlmacen);
        // Only the first frame delivering to codAlmacen is used. With none, the amount is 0.0.
        listME = CencmbMarcosEntrega.search(conn,strWhere.toString(),"");
        
        if (!listME.isEmpty()) {
        	CencmbMarcosEntrega cmbME = (CencmbMarcosEntrega)listME.get(0);
        	strWhere = new StringBuffer();
        	// Sums deviation groups in state CAL for the accounting month datRatio, reached
        	// through invoices of the supply unit on that frame's concepts.
        	strWhere.append("(COD_ESTADO = '").append("CAL")
        	        .append("') AND MES_CONTAB = TO_DATE('")
        	        .append(CenCmbDate.getDateString(datRatio))
        	        .append("', 'YYYY/MM/DD')")
        	        .append(" AND N_GRUPO_DESVIOS IN ")
        	        .append("(SELECT N_GRUPO_DESVIOS FROM ")
        	        .append(" CENCMB_FACTURAS WHERE N_UNIDAD_SUMIN = ")
        	        .append(nUnidadSumin)
        	        .append(" AND N_CONCEPTOS_MARCO IN ")
        	        .append("(SELECT N_CONCEPTOS_MARCO FROM ")
        	        .append(" CENCMB_CONCEPTOS_MARCO WHERE N_MARCOS_ENTREGA = ")
        	        .append(cmbME.getNMarcosEntrega())
        	        .append("))");
            importe = CencmbGrupoDesvios.sumImpDesvio(conn,strWhere.toString());      
        	
        }

		return importe;
		
	} // fin getImpDeviation

	
	public static boolean isUSNotCurso(Connection conn, long nUnidadSumin) throws SQLException {
		boolean notCurso = false;
		
		CencmbUnidadSumin cmbUS = CencmbUnidadSumin.read(conn, nUnidadSumin);
		
		if (cmbUS != null) {
			if ((cmbUS.getCodEstado().equals("CFI")) || (cmbUS.getCodEstado().equals("CER"))) notCurso = true;
		}
		
		return notCurso;
	}
	
	
	public static double getPrecioMedioPrevisionPagos(Connection conn, long nUnidadSumin, Date dateRatio, long storeIN) throws SQLException {
		double precioMedio = 0;
		String strWhere = "";
		
		//Obtenemos la Prevision de pagos
		List listPrevisPago = CencmbPrevisPago.search(conn, "N_UNIDAD_SUMIN = " + nUnidadSumin, "");
		
		if (!listPrevisPago.isEmpty()) {
			CencmbPrevisPago cmbPrevisPago = (CencmbPrevisPago)listPrevisPago.get(0);
			
			//Obtenemos el valor estimativo para el repartor de la prevision de pagos
			strWhere = "N_PREVIS_PAGO = " + cmbPrevisPago.getNPrevisPago() + " AND " + 
					   "MES = TO_DATE('" + 
					   CenCmbDate.getDateString(dateRatio) + "', 'YYYY/MM/DD') AND " +
					   "COD_ALMACEN = " + storeIN;
	
			//Nos traemos el valor estimativo como precio medio
			List listPPReparto = CencmbPrevpagoReparto.search(conn, strWhere, "");
				
			if (!listPPReparto.isEmpty()) {
				CencmbPrevpagoReparto cmbPPReparto = (CencmbPrevpagoReparto)listPPReparto.get(0);
				precioMedio = cmbPPReparto.getValorEstim();
			}	
		}			
		
		return precioMedio;
	}
	
	public static List getDatasByTSC(Connection conn, ArrayList listDatas, long pType, long pSubType, long pFuel, CenCmbBdiElements cmbBdiElements, long pCodAlmacen) throws SQLException {
		List listReturn = new ArrayList();
		double sumImporte = 0;
		double sumQuantity = 0;
		double sumCantEntrada = 0;
		double sumImporteEntrada = 0;
		double importe = 0;
		boolean usWithTransitos = false;
		HashMap hmData = new HashMap();
		CenCmbStorageElements stElements = null;
		List lstUS = new ArrayList();			
				
		for (int i=0; i<listDatas.size(); i++ ) {
			long codAlmacen;
			long lTypeFuel;
			long lSubtypeFuel;
			long lFuel;			
			
			hmData = (HashMap)listDatas.get(i);
			
			// Si la concepto es una retrocession no lo tenemso en cuenta
			if (hmData.get("RETROCESION") == null) {
				if ((Double)hmData.get("COD_ALMACEN") == null) {
					codAlmacen = 0;
				} else {
					codAlmacen = ((Double)hmData.get("COD_ALMACEN")).longValue();
				}
				
				if (hmData.get("COD_ELEM_ALMAC_SIMPLE") == null) {
					lTypeFuel =  ((Double)hmData.get("COD_TIPO_COMBUSTIBLE")).longValue();
					lSubtypeFuel = ((Double)hmData.get("COD_SUBTIPO_COMBUSTIBLE")).longValue();
					lFuel = ((Double)hmData.get("N_COMBUSTIBLE")).longValue();					
				} else {
					stElements = cmbBdiElements.getStorageElement((Long)hmData.get("COD_ELEM_ALMAC_SIMPLE"));
					lTypeFuel = stElements.getNTipoCombustible();
					lSubtypeFuel = stElements.getNSubtipoCombustible();
					lFuel = stElements.getNCombustible();					
				}
				
				if ((lTypeFuel == pType) &&
					(lSubtypeFuel == pSubType) &&
					(lFuel == pFuel) &&
				   ((pCodAlmacen == 0) || (pCodAlmacen != 0 && pCodAlmacen == codAlmacen))){
					importe = 0;
					Double dbAux = (Double)hmData.get("IMPORTE");
					
					if (dbAux != null) {
						if ((String)hmData.get("SIGNO") != null) {
							//Si el adendo o concepto conlleva un signo negativo, restamos el importe
							if (((String)hmData.get("SIGNO")).equals("-")) {							
								sumImporte -= dbAux;
								importe = dbAux * -1;
							}
							else {
								sumImporte += dbAux;
								importe = dbAux;
							}
						}
						else {
							sumImporte += dbAux;
							importe = dbAux;
						}
					} 
					
					usWithTransitos = false;
					if (hmData.get("N_UNIDAD_SUMIN") != null) {
						long nUnidadSumin = ((Double)hmData.get("N_UNIDAD_SUMIN")).longValue();
						CencmbUnidadSumin cmbUnidadSumin = CencmbUnidadSumin.read(conn, nUnidadSumin);
						usWithTransitos = cmbUnidadSumin.getTipoUsTransitos();
					}
					
					long nConceptosMarco = 0;
					if (hmData.get("N_CONCEPTOS_MARCO") != null) {
						nConceptosMarco = ((Double)hmData.get("N_CONCEPTOS_MARCO")).longValue();
					}
					
					boolean esEntrada = true;
					//solo comprobamos si el concepto es de tipo Libre o servicios si estamos mirando todos los almacenes
					if (pCodAlmacen == 0) {
						if (isConceptFreeAndServices(conn, nConceptosMarco)) {
							esEntrada = false;						
						}
					}
					
					boolean sumCantidad = true;					
					if (("EA".equals((String)hmData.get("DES_UD_SUMIN")) || (usWithTransitos && pCodAlmacen == 0)) && esEntrada) {
						sumCantidad = false;
						
						//Si la unidad minima es EA, no se contabiliza
						if (!("EA".equals((String)hmData.get("DES_UD_SUMIN")))) {							
							dbAux = (Double)hmData.get("CANTIDAD");
							if (hmData.get("N_UNIDAD_SUMIN") != null) {
								if (!lstUS.contains((Double)hmData.get("N_UNIDAD_SUMIN")) && (dbAux != null) ) {
									sumCantEntrada += dbAux;
									lstUS.add((Double)hmData.get("N_UNIDAD_SUMIN"));
									sumImporteEntrada += importe;
									//Restamos el valor a la suma de importes
									sumImporte -= importe;
								} 
							} else {
								if (dbAux != null) {
									sumCantEntrada += dbAux;
									lstUS.add((Double)hmData.get("N_UNIDAD_SUMIN"));
									sumImporteEntrada += importe;
									//Restamos el valor a la suma de importes
									sumImporte -= importe;									
								} 
							}
						}
					} 
					
					if (sumCantidad) {
						dbAux = (Double)hmData.get("CANTIDAD");
						if (hmData.get("N_UNIDAD_SUMIN") != null) {
							if (!lstUS.contains((Double)hmData.get("N_UNIDAD_SUMIN")) && (dbAux != null) ) {
								sumQuantity += dbAux;
								lstUS.add((Double)hmData.get("N_UNIDAD_SUMIN"));
							} 
						} else {
							if (dbAux != null) {
								sumQuantity += dbAux;
								lstUS.add((Double)hmData.get("N_UNIDAD_SUMIN"));
							} 
						}
					}
				}
			}
		}		
				
		
		//Importe y cantidad generales, seguidos del importe y la cantidad de entrada
		listReturn.add(new Double(sumImporte));
		listReturn.add(new Double(sumQuantity));
		listReturn.add(new Double(sumImporteEntrada));
		listReturn.add(new Double(sumCantEntrada));
		
		
		return listReturn;
	}
	
	
	public static boolean isConceptFreeAndServices(Connection conn, long nConceptosMarco) throws SQLException {
		boolean conceptFree = false;
				
		CencmbConceptosMarco cmbConcepto = CencmbConceptosMarco.read(conn, nConceptosMarco);
		
		if (cmbConcepto != null) {
			if ((cmbConcepto.getCodTipoConcepto().equals("LI")) || (cmbConcepto.getCodTipoConcepto().equals("CS"))) conceptFree = true;
		}
		
		return conceptFree;		
	}
	
	
	public static boolean isCentralsThermic(Connection conn, CenCmbBdiElements cmbBdiElements, long codCentral) throws SQLException {
		Log log = Log.getInstance();
		log.trace("START isCentralsThermic");
		
		String strWhere = "";
		boolean isThermic = false;	
		
		//Obtenemos las centrales de la tabla que lo indica
		strWhere = "IDTAB = 'C71'";
		List lstAllCentrals = CenbdtTabla.search(conn, strWhere, "");
		
		if (!lstAllCentrals.isEmpty()) {
			isThermic = false;
		}
		
		for (int i=0; i<lstAllCentrals.size(); i++) {
			CenbdtTabla cmbCentral = (CenbdtTabla)lstAllCentrals.get(i);
			if (cmbCentral.getCod().equals(String.valueOf(codCentral))) {
				isThermic = true;
				break;
			}
		}			

		log.trace("END isCentralsThermic");
		return isThermic;
	}		
	
	
	public static List calculatePCI(CenRqHeaderData rqHeader, long codAlmacen, long codEmpresa, Date dateRatio, 
									long codCentral, CenCmbBdiElements bdiElements) throws BusinessRuleException, SQLException { 
		Vector queryArgs1 = null;
		Vector queryArgs2 = null;
		Vector queryArgs3 = null;
		
		List lisReturn = new ArrayList();
		Map hmComprasPCI = new HashMap();
		Map hmConsumesPCI = new HashMap();
		Map hmVinculantePCI = new HashMap();
		
		String strKey = "";
		GcqsQuerySystem qs = null;
		Vector vArg = new Vector();
		ResultSet rs = null;

		try {

			long lCaliza = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_comb_caliza", rqHeader.getErrBundle());

			List listPCIs = generatePCI(rqHeader.getConn(), codCentral, dateRatio, bdiElements, rqHeader, codEmpresa);
			
			//Cargamos la lista con todos los grupos de la central
			List listGroups = bdiElements.getGroupsByCentral(codCentral);
			
			//PCI de compras
			queryArgs1 = new Vector();
			queryArgs1.addElement(CenCmbDate.getDateString(dateRatio));
			queryArgs1.addElement(String.valueOf(codEmpresa));
			queryArgs1.addElement(String.valueOf(codAlmacen));
			queryArgs1.addElement("1");			
			vArg.addElement(queryArgs1);						
			
			//PCI consumo
			queryArgs2 = new Vector();
			queryArgs2.addElement(String.valueOf(codCentral));
			queryArgs2.addElement(CenCmbDate.getDateString(dateRatio));
			vArg.addElement(queryArgs2);
			
			//PCI vinculante estimativo
			queryArgs3 = new Vector();
			queryArgs3.addElement(CenCmbDate.getDateString(dateRatio));
			queryArgs3.addElement(String.valueOf(codEmpresa));
			queryArgs3.addElement(String.valueOf(codCentral));
			vArg.addElement(queryArgs3);		

			qs = new GcqsQuerySystem("CENCMB_PCI_ACCOUNTING_RATIO",
									  vArg,
									  rqHeader.getUser().getId(),
									  rqHeader.getUser().getName(),
									  rqHeader.getProfile().getId(),
									  rqHeader.getLanguage().getLanguageCode(),
									  rqHeader.getCountry().getCountryCode()); 
			
			qs.setConnection(rqHeader.getConn());
			qs.execute();			
			
			Vector results = qs.getResults();
			
			//PCI compras
			Vector vQuery = (Vector)results.get(0);
			rs = (ResultSet)vQuery.get(1);
			
			//Formamos el HashMap de retorno 
			if (rs != null) {				
				while (rs.next()) {
					long typeFuel = rs.getLong("COD_TIPO_COMBUSTIBLE");
					long subType = rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
					long fuel = rs.getLong("N_COMBUSTIBLE");
					
					strKey = typeFuel+"/"+subType+"/"+fuel;
					List lstValues = new ArrayList();
					lstValues.add(new Long(rs.getLong("COD_PARAMETRO")));
					lstValues.add(new Long(rs.getLong("COD_UNIDAD")));
					lstValues.add(new Double(rs.getDouble("CANTIDAD")));
					lstValues.add(new Double(rs.getDouble("RESULTADO")));
					
					hmComprasPCI.put(strKey, lstValues);
				}				
			}
			
			//PCI consumo
			vQuery = (Vector)results.get(1);
			rs = (ResultSet)vQuery.get(1);
			
			//Formamos el HashMap de retorno 
			if (rs != null) {				
				while (rs.next()) {
					long typeFuel = rs.getLong("COD_TIPO_COMBUSTIBLE");
					long subType = rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
					long fuel = rs.getLong("N_COMBUSTIBLE");
					
					strKey = typeFuel+"/"+subType+"/"+fuel;
					List lstValues = new ArrayList();
					lstValues.add(new Long(rs.getLong("COD_PARAMETRO")));
					lstValues.add(new Long(rs.getLong("COD_UNIDAD")));
					lstValues.add(new Double(rs.getDouble("CANTIDAD")));
					
					/*Si el PCI no tiene valor, calculamos el PCI consumo teniendo como destino todos 
					 los grupos de la central*/
					if ((new Double(rs.getDouble("PCI_CONSUMO")).doubleValue() == 0) && (fuel != lCaliza)) {
						
						double pciConsume = 0;						
						//Para cada grupo, calculamos su PCI consumo
						for (int j=0; j<listGroups.size(); j++) {
							CenCmbGroups cmbGroup = (CenCmbGroups)listGroups.get(j);							
							pciConsume += getValuePCIConsume(listPCIs, cmbGroup.getNCodGrupo(), typeFuel, subType, fuel);
						}
						
						//Dividimos entre el número de grupos
						lstValues.add(new Double(pciConsume / listGroups.size()));						
					} else {
						lstValues.add(new Double(rs.getDouble("PCI_CONSUMO")));	
					}
					
					hmConsumesPCI.put(strKey, lstValues);
				}
			}
			
			
			if (hmConsumesPCI.isEmpty()) {
				List listFuels = bdiElements.getFuelCombinationsByCentral(codCentral);
				for (int i=0; i<listFuels.size(); i++) {
					CenCmbFuelCombination fuelComb = (CenCmbFuelCombination)listFuels.get(i);
					
					strKey = fuelComb.getNTipoCombustible() +"/"+fuelComb.getNSubtipoCombustible() +"/"+fuelComb.getNCombustible();
					List lstValues = new ArrayList();
					lstValues.add(new Long(0));
					lstValues.add(new Long(0));					
					lstValues.add(new Double(0));
					
					double pciConsume = 0;						
					//Para cada grupo, calculamos su PCI consumo
					for (int j=0; j<listGroups.size(); j++) {
						CenCmbGroups cmbGroup = (CenCmbGroups)listGroups.get(j);							
						pciConsume += getValuePCIConsume(listPCIs, cmbGroup.getNCodGrupo(), fuelComb.getNTipoCombustible(), fuelComb.getNSubtipoCombustible(), fuelComb.getNCombustible());
					}
					
					//Dividimos entre el número de grupos
					lstValues.add(new Double(pciConsume / listGroups.size()));						
										
					hmConsumesPCI.put(strKey, lstValues);
				}
			}						
			
			
			
			//PCI vinculante estimativo
			vQuery = (Vector)results.get(2);
			rs = (ResultSet)vQuery.get(1);
			
			//Formamos el HashMap de retorno 
			if (rs != null) {				
				while (rs.next()) {
					long typeFuel = rs.getLong("COD_TIPO_COMBUSTIBLE");
					long subType = rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
					long fuel = rs.getLong("N_COMBUSTIBLE");
					long storeId = rs.getLong("COD_ALMACEN");					
					
					strKey = typeFuel+"/"+subType+"/"+fuel+"/"+storeId;
					List lstValues = new ArrayList();
					lstValues.add(new Long(rs.getLong("COD_PARAMETRO")));
					lstValues.add(new Long(rs.getLong("COD_UNIDAD")));
					lstValues.add(new Double(rs.getDouble("CANTIDAD")));
					lstValues.add(new Double(rs.getDouble("RESULTADO")));
					
					hmVinculantePCI.put(strKey, lstValues);
				}				
			}									
			
		} catch (Exception e) {
			e.printStackTrace();
			throw new BusinessRuleException(CenCmbError.getString(rqHeader.getErrBundle(), "errReadingRegister"), 1L);
		} finally {
			if (qs != null) {
				qs.closeStatements();
		        qs = null;
			}
		}
		
		lisReturn.add(hmComprasPCI);
		lisReturn.add(hmConsumesPCI);
		lisReturn.add(hmVinculantePCI);
		
		return lisReturn;
	}
	
	
	/**
	 * Obtiene los valores de las calidades para los consumos del mes actual, agrupados por tipo-subtipo-combustible
	 * @param datDate Fecha actual
	 * @param bdiElements Datos en memoria
	 * @param lCentralCode Central actual
	 * @param objHeader Datos de sesion
	 * @param grupos Grupos de la central
	 */	
	public static Map getQualityConsumesCurrentMonthByTSC(Date datDate, 
			   									   		  CenCmbBdiElements bdiElements,
			   									   		  long lCentralCode, 
			   									   		  CenRqHeaderData objHeader,
			   									   		  String grupos) throws SQLException, BusinessRuleException {
		Date datAux = new Date(new java.util.Date().getTime());
		StringBuffer sbWhere = new StringBuffer(5000);
		StringBuffer sbQuery = new StringBuffer(500);
		String comma = "";
		List lstConsumes = null;
		List lstConsumesComponent = null;
		CenCmbStorageElements storageElem = null;
		Map hmConsQuality = new HashMap();
		Log logger = Log.getInstance();
		logger.trace("BEGIN getQualityConsumesCurrentMonth");
		
		
		// Obtenemos los datos de los consumos del mes actual
		sbWhere.append("FEC_REGUL IS NULL " +
					   "AND FEC_HOR_CONSUMO BETWEEN TRUNC(TO_DATE('")
			   .append(CenCmbDate.getDateString(datDate))
			   .append("', 'YYYY/MM/DD'), 'MONTH') AND TO_DATE('")
			   .append(CenCmbDate.getDateString(CenCmbDate.lastDay(datDate)))
			   .append("', 'YYYY/MM/DD') AND COD_GRUPO IN (")
			   .append(grupos).append(')');
			
		lstConsumes = CencmbConsumos.search(objHeader.getConn(), sbWhere.toString(), null);		
		for (int i=0; i<lstConsumes.size(); i++) {
			CencmbConsumos objConsume = (CencmbConsumos)lstConsumes.get(i); 
			
			if ("MEZ".equals(objConsume.getCodTipoConsumo())) {
				//Es mezcla, pillamos los componentes
				lstConsumesComponent = CencmbConsumosCombMezcla.search(objHeader.getConn(), "N_CONSUMOS = " + objConsume.getNConsumos(), null);
				for (int j=0; j<lstConsumesComponent.size(); j++) {
					CencmbConsumosCombMezcla objComponent = (CencmbConsumosCombMezcla)lstConsumesComponent.get(j);
					
					//Necesitamos los almacenes para obtener el tipo - subtipo - fuel
					storageElem = bdiElements.getStorageElement(Long.parseLong(objComponent.getCodElemAlmac()));
					insertQualityConsume(hmConsQuality, null, objComponent, storageElem, lCentralCode, objHeader);	
				}
			} else {
				//Es simple, vamos a por los almacenes
				storageElem = bdiElements.getStorageElement(Long.parseLong(objConsume.getCodElemAlmacSimple()));
				insertQualityConsume(hmConsQuality, objConsume, null, storageElem, lCentralCode, objHeader);
			}					
		}			
		
		//Ponderamos las calidades por su peso
		hmConsQuality = calculateWeightQuality(hmConsQuality);		
		
		logger.trace("END getQualityConsumesCurrentMonth");
		return hmConsQuality;
	}

	/*
	 * Static helpers for the accounting ratios: they accumulate consume quality by fuel, merge
	 * estimated and real PCI, and compute and store the PCI and quantities of the CencmbSaldos
	 * balances.
	 */
	/**
	 * Inserts into the map <code>hmQuality</code> the combustible 
	 * <code>consume</code> (if it is fuel simple) or <code>mixcons</code>
	 *  (if it is fuel mix) with the corresponding quality according the 
	 * CC <code>lCodCentral</code> and the level <code>storageElem</code>
	 *
	 * @param hmQuality <code>Map</code> where the values of each fuel are accumulated:
	 *  the quantity, the <em>quantity * quality</em>, the quality parameter code,
	 *  the quality value and the unit code.
	 * @param consume Combustible consumes where obtain the value which will be inserted
	 * @param mixcons Combustible consumes mixes where 
	 *  obtain the value which will be inserted
	 * @param storageElem Level which the consume have arrived.
 	 * @param lCodCentral Id of the central
	 * @param objHeader Structure with the general information to carry out 
	 *  a complete query.
	 * @throws SQLException
	 */
	private static void insertQualityConsume(Map hmQuality,
						 CencmbConsumos consume,
						 CencmbConsumosCombMezcla mixcons,
						 CenCmbStorageElements storageElem, long lCodCentral,
						 CenRqHeaderData objHeader) 
						 throws SQLException {
		String strKey = "";
		List lstValues = null;
		List lstConfigDespacho = null;
		List lstCalidadConsumos = null;
		CencmbCalidadConsumos objCalidadCons = null;
		double quantity = 0;
		StringBuffer sbWhere = new StringBuffer(500);
		long lCodPCIParam = 0;
		long lCodUnidad = 0;
		double dResultado = 0;
		double dQualityPCI = 0;
		
		// Exactly one source is expected. A non-null consume wins, otherwise mixcons must be
		// non-null. The same choice selects the quality search condition below.
		if(consume == null)
			quantity = mixcons.getCantidad();
		else
			quantity = consume.getCantidad();

		// The key is "type/subtype/fuel", e.g. "1/4/27". All consumes of the same fuel share one
		// entry.
		strKey = storageElem.getNTipoCombustible() + "/" + 
			 storageElem.getNSubtipoCombustible() + "/"+  
			 storageElem.getNCombustible(); 
		
		// Entry layout: 0 accumulated quantity, 1 accumulated quantity * quality, 2 quality
		// parameter code, 3 quality value, 4 unit code. Dividing 1 by 0 gives the weighted mean
		// quality. For example, 100 at 9.5 plus 50 at 10.0 gives [150, 1450, ...], and 1450 / 150
		// ≈ 9.67.
		if(hmQuality.containsKey(strKey)) {
			lstValues = (ArrayList) hmQuality.get(strKey);
			lstValues.set(0, new Double(((Double)lstValues.get(0)).doubleValue() + quantity));
			// The parameter fixed by the first consume of this key is reused, so the despacho
			// configuration is read only once per key.
			lCodPCIParam = ((Long)lstValues.get(2)).longValue();			
			if(consume == null)
				sbWhere.append("N_CONSUMOS_COMB_MEZCLA").append(" = ")
					.append(mixcons.getNConsumosCombMezcla());
			else
				sbWhere.append("N_CONSUMOS").append(" = ")
				       .append(consume.getNConsumos());
				       
			sbWhere.append(" AND ").append("COD_PARAMETRO").append(" = ")
					       .append(lCodPCIParam);
			lstCalidadConsumos = CencmbCalidadConsumos.search(objHeader.getConn(), 
							sbWhere.toString(), null);
			
			if(!lstCalidadConsumos.isEmpty()) {
				objCalidadCons = (CencmbCalidadConsumos)lstCalidadConsumos.get(0);
				if(objCalidadCons.isNullResultado()) 
					dResultado = 0;
				else
					dResultado = objCalidadCons.getResultado();
			}else
				dResultado = 0;
				
			// Without a measured result the stored quality value is used
			if(dResultado == 0) {
				dResultado = ((Double)lstValues.get(3)).doubleValue();
			}	
			lstValues.set(1, new Double(((Double)lstValues.get(1)).doubleValue() + (dResultado * quantity)));
			hmQuality.put(strKey, lstValues);		
		} else {
			lstValues = new ArrayList(5);
			lstValues.add(new Double(quantity));
			// The parameter and unit come from the despacho configuration of the central and fuel
			// type/subtype. When none exists, both stay 0 and the quality search below looks for
			// parameter 0.
			sbWhere.append("COD_CENTRAL")
			       .append(" = ").append(lCodCentral)
			       .append(" AND ").append("N_TIPO_COMBUSTIBLE")
			       .append(" = ").append(storageElem.getNTipoCombustible())
			       .append(" AND ").append("N_SUBTIPO_COMBUSTIBLE")
			       .append(" = ").append(storageElem.getNSubtipoCombustible());
			lstConfigDespacho = CencmbConfigDespacho.search(objHeader.getConn(), sbWhere.toString(), null);
			if(!lstConfigDespacho.isEmpty()) {
				lCodPCIParam = ((CencmbConfigDespacho)lstConfigDespacho.get(0)).getCodParamEnerg();
				lCodUnidad = ((CencmbConfigDespacho)lstConfigDespacho.get(0)).getCodUnidad();
			}
			// Cleared because it still holds the despacho condition.
			sbWhere = new StringBuffer(500);			
			if(consume == null)
				sbWhere.append("N_CONSUMOS_COMB_MEZCLA").append(" = ")
					.append(mixcons.getNConsumosCombMezcla());
			else
				sbWhere.append("N_CONSUMOS").append(" = ")
				       .append(consume.getNConsumos());
			sbWhere.append(" AND ").append("COD_PARAMETRO").append(" = ")
					       .append(lCodPCIParam);
			lstCalidadConsumos = CencmbCalidadConsumos.search(objHeader.getConn(), sbWhere.toString(), null);
			
			if(!lstCalidadConsumos.isEmpty()) {
				objCalidadCons = (CencmbCalidadConsumos)lstCalidadConsumos.get(0);
				if(objCalidadCons.isNullResultado()) 
					dResultado = 0;
				else
					dResultado = objCalidadCons.getResultado();
			}
			
			// A consume without a quality row, or with a null result, still adds its quantity but
			// contributes 0 to the weighted sum.
			lstValues.add(new Double(quantity * dResultado));
			lstValues.add(new Long(lCodPCIParam));
			lstValues.add(new Double(dQualityPCI));
			lstValues.add(new Long(lCodUnidad));
			hmQuality.put(strKey, lstValues);
		} // if(hmQuality.containsKey(strKey))
	} // insertQualityConsume(Map, CencmbConsumos, CencmbConsumosCombMezcla, CenCmbStorageElements, long, CenRqHeaderData)
	
	/**
	 * Calculate the pci of the consumes, merging the estimated consumes
	 * with the real consumes of the month.
	 *
	 * @param hmEstimatedConsumes Estimated consumes by fuel key
	 * @param rqHeader Structure with the general information to carry out a query
	 * @param datDate Date of the month to obtain the real consumes
	 * @param bdiElements Instance of the class <code>CenCmbBdiElements</code>
	 * @param lCentralCode Id of the CC
	 * @return Map with the merged consumes by fuel key
	 * @throws SQLException 
	 * @throws BusinessRuleException 
	 */
	private static Map calculatePciConsumes(Map hmEstimatedConsumes, CenRqHeaderData rqHeader, Date datDate, CenCmbBdiElements bdiElements, long lCentralCode) throws SQLException, BusinessRuleException{
		// Merged entry layout: 0 parameter code, 1 unit code, 2 quantity, 3 PCI. Estimated entries
		// must already use it; real entries follow the insertQualityConsume layout and are
		// converted.
		Map hmResult = new HashMap();
		List lstValues = null;		
		List lstValuesReal = null;
		double dPciTotal = 0;
		String strKey = null;
		String comma = "";
		StringBuffer sbGroups = new StringBuffer(500);
		// Groups of the central, separated by commas
		List lstGroups = bdiElements.getGroupsByCentral(lCentralCode);		
		// Builds e.g. "12,15,20", or an empty string when the central has no groups.
		for(int i = 0; i < lstGroups.size(); i++) {
			CenCmbGroups objGroup = (CenCmbGroups)lstGroups.get(i);			
			sbGroups.append(comma).append(objGroup.getNCodGrupo());
			comma = ",";
		}
		// Real consumes and their heat power for the date and central
		Map hmPciReal = getQualityConsumesCurrentMonthByTSC(datDate, bdiElements, lCentralCode, rqHeader, sbGroups.toString());
		// putAll copies only references, so the lists of hmEstimatedConsumes are updated in place
		// and the caller sees the merged values.
		hmResult.putAll(hmEstimatedConsumes);
		Iterator iter = hmPciReal.keySet().iterator();
		
		while(iter.hasNext()){
			strKey = (String)iter.next();			
			lstValuesReal = (ArrayList)hmPciReal.get(strKey);
			if(hmResult.containsKey(strKey)){
				// Quantities add up and the PCI is weighted by quantity. For example, 200 at 9.0
				// estimated and 100 at 10.5 real give 300 at (1800 + 1050) / 300 = 9.5.
				lstValues = (List)hmResult.get(strKey);
				// Validating that the divisor is not zero
				if(((Double)lstValues.get(2)).doubleValue() + ((Double)lstValuesReal.get(0)).doubleValue() > 0)				
					dPciTotal = ((((Double)lstValues.get(2)).doubleValue() * ((Double)lstValues.get(3)).doubleValue()) + (((Double)lstValuesReal.get(0)).doubleValue() * ((Double)lstValuesReal.get(3)).doubleValue())) / (((Double)lstValues.get(2)).doubleValue() + ((Double)lstValuesReal.get(0)).doubleValue());
				lstValues.set(2, new Double(((Double)lstValues.get(2)).doubleValue() + ((Double)lstValuesReal.get(0)).doubleValue()));
				lstValues.set(3, new Double(dPciTotal));
			}else{
				// A fuel with only real consumes is reordered into the merged layout, taking the
				// real quantity and quality as they are.
				lstValues = new ArrayList();
				lstValues.add((Long)lstValuesReal.get(2));
				lstValues.add((Long)lstValuesReal.get(4));
				lstValues.add((Double)lstValuesReal.get(0));
				lstValues.add((Double)lstValuesReal.get(3));
				hmResult.put(strKey, lstValues);
			}
		}
		return hmResult;
	}
	
	/**
	 * Calculates the final stock PCI of every balance of the ratio date.
	 *
	 * @param conn
	 * @param dateRatio
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	public static void calculatePCIFinal(Connection conn, Date dateRatio)throws SQLException, GcgcCorruptedRegisterException{
		double quantity = 0;
		double quantityPorPci = 0;
		
		// getDateString must yield the form matched by 'YYYY/MM/DD'. Every balance of that date is
		// recalculated, whatever its central.
		String strWhere = " FECHA_RATIO = TO_DATE('" + CenCmbDate.getDateString(dateRatio) + "', 'YYYY/MM/DD')";		
		List listSaldo = CencmbSaldos.search(conn, strWhere, "");
		
		for(int i = 0 ; i < listSaldo.size() ; i++){
			CencmbSaldos cmbSaldos = (CencmbSaldos)listSaldo.get(i);
			
			// Reset for each balance so the sums do not carry over from the previous one.
			quantity = 0;
			quantityPorPci = 0;
			
			// Quantities without PCI are left out of the weighted mean
			if(!cmbSaldos.isNullCantExistIniciales() && cmbSaldos.getCantExistIniciales() != 0){
				quantity += cmbSaldos.getCantExistIniciales();				
				if(!cmbSaldos.isNullPciExistIniciales() && cmbSaldos.getPciExistIniciales() != 0)
					quantityPorPci += cmbSaldos.getCantExistIniciales() * cmbSaldos.getPciExistIniciales();
				else
					quantity -= cmbSaldos.getCantExistIniciales();
			}	
			
			if(!cmbSaldos.isNullCantRegulExist() && cmbSaldos.getCantRegulExist() != 0){
				quantity += cmbSaldos.getCantRegulExist();
				if(!cmbSaldos.isNullPciRegulExist() && cmbSaldos.getPciRegulExist() != 0)
					quantityPorPci += cmbSaldos.getCantRegulExist() * cmbSaldos.getPciRegulExist();
				else
					quantity -= cmbSaldos.getCantRegulExist();
			}
			
			if(!cmbSaldos.isNullCantCompras() && cmbSaldos.getCantCompras() != 0){
				quantity += cmbSaldos.getCantCompras();
				if(!cmbSaldos.isNullPciCompras() && cmbSaldos.getPciCompras() != 0)
					quantityPorPci += cmbSaldos.getCantCompras() * cmbSaldos.getPciCompras();
				else
					quantity -= cmbSaldos.getCantCompras();
			}
			
			// Consumes, and outgoing movements below, lower both sums. The other movements are
			// added with the sign they are stored with.
			if(!cmbSaldos.isNullCantConsumos() && cmbSaldos.getCantConsumos() != 0){
				quantity -= cmbSaldos.getCantConsumos();				
				if(!cmbSaldos.isNullPciConsumos() && cmbSaldos.getPciConsumos() != 0)
					quantityPorPci -= cmbSaldos.getCantConsumos() * cmbSaldos.getPciConsumos();
				else
					quantity += cmbSaldos.getCantConsumos();
			}
			
			if(!cmbSaldos.isNullCantMermas() && cmbSaldos.getCantMermas() != 0){
				quantity += cmbSaldos.getCantMermas();				
				if(!cmbSaldos.isNullPciMermas() && cmbSaldos.getPciMermas() != 0)
					quantityPorPci += cmbSaldos.getCantMermas() * cmbSaldos.getPciMermas();
				else
					quantity -= cmbSaldos.getCantMermas();
			}
			
			if(!cmbSaldos.isNullCantMovimientoExistEnt() && cmbSaldos.getCantMovimientoExistEnt() != 0){
				quantity += cmbSaldos.getCantMovimientoExistEnt();
				if(!cmbSaldos.isNullPciMovimientoExistEnt() && cmbSaldos.getPciMovimientoExistEnt() != 0)
					quantityPorPci += cmbSaldos.getCantMovimientoExistEnt() * cmbSaldos.getPciMovimientoExistEnt();
				else
					quantity -= cmbSaldos.getCantMovimientoExistEnt();
			}			
			
			if(!cmbSaldos.isNullCantMovimientoExistSal() && cmbSaldos.getCantMovimientoExistSal() != 0){
				quantity -= cmbSaldos.getCantMovimientoExistSal();
				if(!cmbSaldos.isNullPciMovimientoExistSal() && cmbSaldos.getPciMovimientoExistSal() != 0)
					quantityPorPci -= cmbSaldos.getCantMovimientoExistSal() * cmbSaldos.getPciMovimientoExistSal();
				else
					quantity += cmbSaldos.getCantMovimientoExistSal();
			}			
			
			if(!cmbSaldos.isNullCantSalidasEntradas() && cmbSaldos.getCantSalidasEntradas() != 0){
				quantity += cmbSaldos.getCantSalidasEntradas();
				if(!cmbSaldos.isNullPciSalidasEntradas() && cmbSaldos.getPciSalidasEntradas() != 0)
					quantityPorPci += cmbSaldos.getCantSalidasEntradas() * cmbSaldos.getPciSalidasEntradas();
				else
					quantity -= cmbSaldos.getCantSalidasEntradas();
			}
			
			// For example, initial 1000 at 9.0, purchases 500 at 10.0 and consumes 300 at 9.5 give
			// 11150 / 1200 ≈ 9.29. When the counted quantities cancel out, the final PCI is stored
			// as 0.
			if(quantity != 0)
				cmbSaldos.setPciExistFinales(quantityPorPci / quantity);
			else
				cmbSaldos.setPciExistFinales(0);
			
			// Every balance is written, even when its PCI did not change.
			cmbSaldos.update(conn);
		}
	}
	
	/**
	 * @param conn
	 * @param codCentral
	 * @param typeFuel
	 * @param subtypeFuel
	 * @param fuel
	 * @param dateRatio
	 * @return PCI of the consumes of the balance, or 0 if there is none
	 * @throws SQLException
	 */
	public static double getPCIConsumes(Connection conn, long codCentral, long typeFuel, 
			long subtypeFuel, long fuel, Date dateRatio)throws SQLException{
		double pciConsume = 0;
		StringBuffer sbWhere = new StringBuffer(500);
		
		sbWhere.append("COD_CENTRAL = ").append(codCentral)
				.append(" AND COD_TIPO_COMBUSTIBLE = ").append(typeFuel)
				.append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(subtypeFuel)
				.append(" AND N_COMBUSTIBLE = ").append(fuel)
				.append(" AND FECHA_RATIO = TO_DATE('").append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')");

		List listSaldo = CencmbSaldos.search(conn, sbWhere.toString(), "");
		
		// Only the first matching balance is read. 0 is returned both when there is no balance and
		// when its PCI is null, so callers cannot tell these from a measured 0.
		if(!listSaldo.isEmpty()){
			CencmbSaldos cmbSaldo = (CencmbSaldos)listSaldo.get(0); 
			if(!cmbSaldo.isNullPciConsumos())
				pciConsume = cmbSaldo.getPciConsumos();
		}
		
		return pciConsume;
	}

	/**
	 * @param conn
	 * @param codCentral
	 * @param codGrupo
	 * @param dateRatio
	 * @return Expected production of the group, or 0 if there is none
	 * @throws SQLException
	 */
	public static double getProduccionCC(Connection conn, long codCentral, long codGrupo, Date dateRatio)throws SQLException{
		double produccion = 0;
		StringBuffer sbWhere = new StringBuffer(500);
		sbWhere.append("COD_CENTRAL = ").append(codCentral)
				.append(" AND FEC_PRODUCCION_PREVISTA = TO_DATE('").append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')")
				.append(" AND COD_GRUPO = ").append(codGrupo);
		
		List lstProduccion = CencmbCcProduccion.search(conn, sbWhere.toString(), "");
		
		// Only the first matching row is read. 0 is returned both when there is no row and when
		// the value is null.
		if(!lstProduccion.isEmpty()){
			CencmbCcProduccion cmbProduccion = (CencmbCcProduccion)lstProduccion.get(0);
			if(!cmbProduccion.isNullValorProduccionPrevista())
				produccion = cmbProduccion.getValorProduccionPrevista(); 
		}
		return produccion;
	}

	/**
	 * @param conn
	 * @param codCentral
	 * @param dateRatio
	 * @param cmbBdiElements
	 * @param nUser
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	public static void updateSaldosEA(Connection conn, long codCentral, Date dateRatio, CenCmbBdiElements cmbBdiElements, long nUser)throws SQLException, GcgcCorruptedRegisterException{
		long centralExp = 0;
		StringBuffer sbWhere = new StringBuffer(1500);
		
		// Selects frameworks of supply units of type 'EA' that have unit prices for this central
		// on the accounting date.
		sbWhere.append("N_UNIDAD_SUMIN IN (SELECT N_UNIDAD_SUMIN FROM CENCMB_UNIDAD_SUMIN WHERE ")
				.append(" COD_TIPO_UD_SUMIN = '").append("EA");
		
		sbWhere.append("' AND N_UNIDAD_SUMIN IN (SELECT N_UNIDAD_SUMIN FROM CENCMB_CC_PRECIOS_UNITARIOS")
				.append(" WHERE COD_CENTRAL = ").append(codCentral)
				.append(" AND FEC_CONTABLE = TO_DATE('").append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')))");
		
		List listMarcosEA = CencmbMarcosEntrega.search(conn, sbWhere.toString(), "");
		
		for(int i = 0 ; i < listMarcosEA.size() ; i++){
			CencmbMarcosEntrega cmbMarcoEA = (CencmbMarcosEntrega)listMarcosEA.get(i);
			CencmbUnidadSumin cmbUnidadEA = CencmbUnidadSumin.read(conn, cmbMarcoEA.getNUnidadSumin());
			
			// Central of the dispatching store
			centralExp = cmbBdiElements.getCodCentralByStore(cmbMarcoEA.getCodAlmacenExped());
			sbWhere = new StringBuffer(500);
			// The balance is looked up under the dispatching central, not codCentral, with the
			// fuel of the supply unit.
			sbWhere.append("COD_CENTRAL = ").append(centralExp)
					.append(" AND COD_TIPO_COMBUSTIBLE = ").append(cmbUnidadEA.getCodTipoCombustible())
					.append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(cmbUnidadEA.getCodSubtipoCombustible())
					.append(" AND N_COMBUSTIBLE = ").append(cmbUnidadEA.getNCombustible())
					.append(" AND FECHA_RATIO = TO_DATE('").append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')");
			
			List listSaldo = CencmbSaldos.search(conn, sbWhere.toString(), "");
			
			if(!listSaldo.isEmpty()){
				CencmbSaldos cmbSaldo = (CencmbSaldos)listSaldo.get(0);
				// The update time is the current moment, stored as a java.sql.Date.
				cmbSaldo.setFecHorActExtended(new Date(new java.util.Date().getTime()));
				cmbSaldo.setNUsuario(nUser);
				
				// Outgoing movement value and quantity are folded into importe and cantidad and
				// then zeroed, so running again for the same date adds nothing more.
				cmbSaldo.setImporte(cmbSaldo.getImporte() + cmbSaldo.getValMovimientoExistSal());
				cmbSaldo.setCantidad(cmbSaldo.getCantidad() + cmbSaldo.getCantMovimientoExistSal());
				
				cmbSaldo.setCantMovimientoExistSal(0);
				cmbSaldo.setValMovimientoExistSal(0);
				
				cmbSaldo.update(conn);
				// Only the first framework that has a balance is applied. The rest of the list is
				// not processed in this call.
				break;
			}
		}
	}

  /**
   * Returns true when this central ships through EA supply units that have accounting quantities
   * at other centrals for the ratio date. It also needs one of the destination centrals of those
   * shipments to already have a CON ratio for the month.
   */
  public static boolean validationAnnulationOrder(Connection p_conn, long p_codCentral, Date p_dateRatio, CenCmbBdiElements p_cmbBdiElements) throws SQLException, BusinessRuleException {
    // Validamos que si hay alguno con Pedidos EsA->EsC que encuentra datos contables en el ratio para 'una'
    //  de las centrales destino los pedidos EsC-> EsCliente deben anularse.
    //   - datos contables >> se encuentra registro en Ratios_Consumo de la central, del mes y tipo_ratio >> CON
    boolean centralDestinoDebeAnularse = false;
    StringBuffer sbWhere = new StringBuffer(1500);

    sbWhere.append("N_UNIDAD_SUMIN IN (SELECT N_UNIDAD_SUMIN FROM CENCMB_UNIDAD_SUMIN WHERE ");
    sbWhere.append(" COD_TIPO_UD_SUMIN = '").append("EA").append("'");
    sbWhere.append(" AND N_UNIDAD_SUMIN IN (SELECT N_UNIDAD_SUMIN FROM CENCMB_CC_PRECIOS_UNITARIOS PU,");
    sbWhere.append(" CENCMB_CC_CANTIDAD_CENTRAL CC");
    // Only quantity rows of other centrals count, and at least one of the real or estimated
    // quantities must be positive.
    sbWhere.append(" WHERE PU.COD_CENTRAL <> ").append(p_codCentral);
    sbWhere.append(" AND FEC_CONTABLE = TO_DATE('").append(CenCmbDate.getDateString(p_dateRatio)).append( "', 'YYYY/MM/DD') AND");
    sbWhere.append(" PU.N_CC_PRECIOS_UNITARIOS = CC.N_CC_PRECIOS_UNITARIOS AND");
    sbWhere.append(" ((CC.CANTIDAD_REAL IS NOT NULL AND CC.CANTIDAD_REAL > 0) OR ");
    sbWhere.append(" (CC.CANTIDAD_ESTIMADA IS NOT NULL AND CC.CANTIDAD_ESTIMADA > 0))))");

    List listMarcosEA = CencmbMarcosEntrega.search(p_conn, sbWhere.toString(), "");

    long centralDestino = 0;
    // Recorremos todos los OrdenEntregas para ver si tenemos alguno con EA en la central de origen
    for( int i=0 ; i < listMarcosEA.size() ; i++ ){
      CencmbMarcosEntrega cmbMarcoEA = (CencmbMarcosEntrega) listMarcosEA.get(i);
      // Only frames dispatched from a store of this central are relevant.
      if( !cmbMarcoEA.isNullCodAlmacenExped() &&
          p_cmbBdiElements.getCodCentralByStore(cmbMarcoEA.getCodAlmacenExped()) == p_codCentral )
      {
        centralDestino = p_cmbBdiElements.getCodCentralByStore(cmbMarcoEA.getCodAlmacenEntregas());
        // The first destination found closed is enough, so the search stops there.
        if( centralIsClosedCountable(p_conn, p_dateRatio, centralDestino) ){
          centralDestinoDebeAnularse = true;
          break;
        }
      }
    }
    return centralDestinoDebeAnularse;
  }

  /**
   * A central counts as closed for the month when at least one CON consumption ratio exists for it
   * on that date.
   */
  public static boolean centralIsClosedCountable(Connection p_conn, Date p_dateRatio, long p_centralId) throws SQLException {
    boolean centralsClosed = false;
    StringBuffer sbWhere = new StringBuffer(500);
    sbWhere.append("COD_CENTRAL = ").append(p_centralId);
    sbWhere.append(" AND FEC_RATIO = TO_DATE('").append(CenCmbDate.getDateString(p_dateRatio));
    sbWhere.append("', 'YYYY/MM/DD') AND COD_TIPO_RATIO = '").append("CON").append('\'');

    if( CencmbRatiosConsumo.countByCriteria(p_conn, sbWhere.toString()) > 0 ){
      centralsClosed = true;
    }

    return centralsClosed;
  }



  /**
   * Builds one map per group and fuel combination of the central. Each map holds its keys, last
   * month's PCI and quantity, and this month's purchase quantity and PCI.
   */
  public static List generatePCI(Connection conn, long pCentral, Date pFechaCorte, CenCmbBdiElements pElementsBDI, CenRqHeaderData rqHeader, long pLanguage) throws Exception{
    // All monthly lookups use the first day of the cut-off month.
    Date dateRatio = CenCmbDate.firstDay(pFechaCorte);

    long lFuelType = 0;
    long lFuelSubtype = 0;
    long lGroup = 0;
    long lNFuel = 0;

    long lFuelTypeHm = 0;
    long lFuelSubtypeHm = 0;
    long lGroupHm = 0;
    long lNCombustibleHm = 0;
    long codParamPCI = -1;
    Log log = Log.getInstance();

    Double douQuantity = null;
    Double douEnergy = null;

    List listPCIs = new ArrayList();
    HashMap hmPCIs = new HashMap();

    CencmbConfigDespacho cmbConfigDespacho = new CencmbConfigDespacho();

    List listConfigDespacho = CenCmbCommonProcessRatiosContables.retrieveConfigDespachoData(conn,Long.toString(pCentral) );

    List listLastRatio = CenCmbCommonProcessRatiosContables.datasLastMonthClosed(pCentral, rqHeader, pLanguage);
    // Element 0 of the last closed month's data holds the existence rows.
    List listExistences = (List)listLastRatio.get(0);
    List listGroups = pElementsBDI.getGroupsByCentral(pCentral);
    for (int i=0; i<listGroups.size();i++){
      CenCmbGroups cmbGrupo = ((CenCmbGroups)listGroups.get(i));
      lGroup = cmbGrupo.getNCodGrupo();
      List listFuels = pElementsBDI.getFuelCombinationsByGroup(conn, lGroup);
      for (int j=0; j<listFuels.size(); j++){
        CenCmbFuelCombination fuelCombination = (CenCmbFuelCombination)listFuels.get(j);
        lFuelType = fuelCombination.getNTipoCombustible();
        lFuelSubtype = fuelCombination.getNSubtipoCombustible();
        lNFuel = fuelCombination.getNCombustible();

        //buscamos la configuracion de despacho del combustible
        if (listConfigDespacho != null){
          cmbConfigDespacho = getConfigData(lFuelType, lFuelSubtype, listConfigDespacho);
        }else{
          log.trace("Error recuperando lista de Configuraciones");
        }

        if (cmbConfigDespacho != null){
          codParamPCI = cmbConfigDespacho.getCodParamEnerg();
        }

        //datos del mes actual
        List lstQualitiesCuantities = getQualitiesActualMonth(conn, codParamPCI, dateRatio, lFuelType, lFuelSubtype, lNFuel, pCentral, rqHeader.getErrBundle());

        boolean bEnc = false;
        double douValuePCI = 0;
        douQuantity = null;
        douEnergy = null;

        //buscamos los datos del mes anterior
        for (int k=0; k<listExistences.size() && !bEnc; k++){
          Map hmExistences = (Map)listExistences.get(k);
          lFuelTypeHm = ((Long)hmExistences.get("N_TIPO_COMBUSTIBLE")).longValue();
          lFuelSubtypeHm = ((Long)hmExistences.get("N_SUBTIPO_COMBUSTIBLE")).longValue();
          lGroupHm = ((Long)hmExistences.get("COD_GRUPO")).longValue();

          // Rows with a specific fuel number match on type, subtype and fuel number, whatever the
          // group. Rows with fuel number 0 match on type, subtype and group.
          if (lNFuel != 0){
            lNCombustibleHm = ((Long)hmExistences.get("N_COMBUSTIBLE")).longValue();
            if ((lFuelType == lFuelTypeHm) && (lFuelSubtype == lFuelSubtypeHm) && (lNCombustibleHm == lNFuel)){
              douQuantity = (Double)hmExistences.get("UNIDADES_FISICAS");
              douEnergy = (Double)hmExistences.get("UNIDADES_ENERGETICAS");
              bEnc = true;
            }
          }else{
            if ((lFuelType == lFuelTypeHm) && (lFuelSubtype == lFuelSubtypeHm) && (lGroup == lGroupHm)){
              douQuantity = (Double)hmExistences.get("UNIDADES_FISICAS");
              douEnergy = (Double)hmExistences.get("UNIDADES_ENERGETICAS");
              bEnc = true;
            }
          }
        }

        // PCI is energy units per physical unit, e.g. 5000 / 100 = 50. With no quantity, or a
        // quantity of 0, the PCI stays 0.
        if ((douQuantity!=null) && (douEnergy!=null))
           if (douQuantity.doubleValue()!=0)
             douValuePCI = douEnergy.doubleValue()/douQuantity.doubleValue();

        hmPCIs.put("N_COMBUSTIBLE", new Long(lNFuel));
        hmPCIs.put("COD_GRUPO", new Long(lGroup));
        hmPCIs.put("N_TIPO_COMBUSTIBLE", new Long(lFuelType));
        hmPCIs.put("N_SUBTIPO_COMBUSTIBLE", new Long(lFuelSubtype));
        hmPCIs.put("PCI", new Double(douValuePCI));
        hmPCIs.put("CANTIDAD_COMPRAS", douQuantity);
        hmPCIs.put("CANTIDAD_COMPRAS_ACT", lstQualitiesCuantities.get(0));
        hmPCIs.put("PCI_COMPRAS_ACT", lstQualitiesCuantities.get(1));

        // The same map is reused for every fuel, so a copy is stored before it is cleared.
        listPCIs.add(hmPCIs.clone());
        hmPCIs.clear();
      }
    }
    return listPCIs;
  }

  /**
   * Returns [purchased quantity, quantity-weighted average of the quality result for codParamPCI]
   * for the month of fechaCorte. generatePCI reads the two values by these positions.
   */
  public static List getQualitiesActualMonth(Connection conn, long codParamPCI, Date fechaCorte, long lFuelType, long lFuelSubtype, long lNFuel, long lCentral, ResourceBundle errorBundle) throws Exception{
    List lstQualitiesCuantities = new ArrayList();
    double dCantidad = 0.0;
    double dCantidadEstimada = 0.0;
    double dResultado = 0.0;
    double dCantidadCompras = 0.0;
    long subTypeCI = CenCmbShared.getGlobalCteLong(conn, "CMB_SUBTYPE_COAL_IMPORT", errorBundle);
    String strWhere = "";

    CencmbCcCantidadCentral cmbCantidadCentral = null;
    CencmbCcPreciosUnitarios cmbCcPreciosUnitarios = new CencmbCcPreciosUnitarios();

    // For the imported-coal subtype, unit prices are stored with no central. This central's share
    // is taken from the per-central quantity rows instead.
    if(subTypeCI == lFuelSubtype){
      strWhere = "COD_TIPO_COMBUSTIBLE = " + lFuelType + " AND COD_SUBTIPO_COMBUSTIBLE = " + lFuelSubtype ;
      strWhere += " AND (N_COMBUSTIBLE IS NULL OR N_COMBUSTIBLE = " + lNFuel + ") AND COD_CENTRAL IS NULL AND FEC_CONTABLE = TO_DATE('" + CenCmbDate.getDateString(CenCmbDate.firstDay(fechaCorte)) + "', 'YYYY/MM/DD')";
      List lstPreciosUnitarios = CencmbCcPreciosUnitarios.search(conn, strWhere, "");

      if( lstPreciosUnitarios == null ){
        Log.getInstance().trace("Error: no hay unidades de suministro para esa fecha");
      }

      for(int i=0; i < lstPreciosUnitarios.size(); i++) {
        cmbCcPreciosUnitarios = (CencmbCcPreciosUnitarios)lstPreciosUnitarios.get(i);
        strWhere = "N_CC_PRECIOS_UNITARIOS = " + cmbCcPreciosUnitarios.getNCcPreciosUnitarios() + " AND COD_CENTRAL = " + lCentral;
        List listCCCantidadCentral = CencmbCcCantidadCentral.search(conn, strWhere, "");

        for(int j=0; j < listCCCantidadCentral.size(); j++) {
          //obtenemos las cantidades real y estimada
          cmbCantidadCentral = (CencmbCcCantidadCentral)listCCCantidadCentral.get(j);

          dCantidad += cmbCantidadCentral.getCantidadReal();
          dCantidadEstimada += cmbCantidadCentral.getCantidadEstimada();

          strWhere = "COD_PARAMETRO = " + codParamPCI + " AND N_CC_PRECIOS_UNITARIOS = " + cmbCcPreciosUnitarios.getNCcPreciosUnitarios();
          // Each quality sum is weighted by real plus estimated quantity, so the division below
          // gives a weighted mean. For example, results 6000 over 30 units and 6300 over 10 units
          // give 6075.
          dResultado += CencmbCcCalidad.sumResultado(conn, strWhere) * (cmbCantidadCentral.getCantidadReal() + cmbCantidadCentral.getCantidadEstimada());
        }
     }

      dCantidadCompras = (dCantidad + dCantidadEstimada);
      dResultado = dResultado / dCantidadCompras;
    }else{
      strWhere = "COD_TIPO_COMBUSTIBLE = " + lFuelType + " AND COD_SUBTIPO_COMBUSTIBLE = " + lFuelSubtype ;
      strWhere += " AND (N_COMBUSTIBLE IS NULL OR N_COMBUSTIBLE = " + lNFuel + ") AND COD_CENTRAL = " + lCentral + " AND FEC_CONTABLE = TO_DATE('" + CenCmbDate.getDateString(CenCmbDate.firstDay(fechaCorte)) + "', 'YYYY/MM/DD')";
      List lstPreciosUnitarios = CencmbCcPreciosUnitarios.search(conn, strWhere, "");

      if( lstPreciosUnitarios == null ){
        Log.getInstance().trace("Error: no hay unidades de suministro para esa fecha");
      }

      for(int i=0; i < lstPreciosUnitarios.size(); i++) {
        cmbCcPreciosUnitarios = (CencmbCcPreciosUnitarios)lstPreciosUnitarios.get(i);
        dCantidad += cmbCcPreciosUnitarios.getCantidad();
        dCantidadEstimada += cmbCcPreciosUnitarios.getCantidadEstimada();

        strWhere = "COD_PARAMETRO = " + codParamPCI + " AND N_CC_PRECIOS_UNITARIOS = " + cmbCcPreciosUnitarios.getNCcPreciosUnitarios();
        dResultado += CencmbCcCalidad.sumResultado(conn, strWhere) * (cmbCcPreciosUnitarios.getCantidad() + cmbCcPreciosUnitarios.getCantidadEstimada());
      }

      strWhere += cmbCcPreciosUnitarios.getNCcPreciosUnitarios() + ")";

      dCantidadCompras = (dCantidad + dCantidadEstimada);
      dResultado = dResultado / dCantidadCompras;
    }

    // sin compras la media ponderada no es valida
    if( Double.isNaN(dResultado) || Double.isInfinite(dResultado) ){
      // The quantity is zeroed too, so getValuePCIConsume gives no weight to a month without a
      // valid average.
      dResultado = 0;
      dCantidadCompras = 0;
    }

    lstQualitiesCuantities.add(new Double(dCantidadCompras));
    lstQualitiesCuantities.add(new Double(dResultado));
    return lstQualitiesCuantities;
  }

  /**
   * Blends last month's PCI with this month's purchases, weighted by quantity. For example, PCI 10
   * over 100 units last month and purchases of PCI 12 over 50 units give (10*100 + 12*50) / 150 =
   * 10.67. If current purchases have PCI 0, last month's PCI is used as is. Returns 0 when no
   * entry matches or both quantities are 0.
   */
  public static double getValuePCIConsume(List listPCIs, long codGroup, long mixTypeFuel, long mixSubTypeFuel, long mixFuel){
    double valuePCIconsume = 0;
    boolean bPCI = false;

    long nComPCI = 0;
    long codGroupPCI = 0;
    long combxPCI = 0;
    long subTypeCombxPCI = 0;
    double douPCI = 0;
    double douCantidadesMesPasado = 0;
    double douCantidadCompras = 0;
    double douPCICompras = 0;

    // Only the first entry matching group, type, subtype and fuel number is used.
    for (int k=0; k<listPCIs.size() && !bPCI; k++){
      Map hmPci = (Map)listPCIs.get(k);

      nComPCI = ((Long)hmPci.get("N_COMBUSTIBLE")).longValue();
      codGroupPCI = ((Long)hmPci.get("COD_GRUPO")).longValue();
      combxPCI = ((Long)hmPci.get("N_TIPO_COMBUSTIBLE")).longValue();
      subTypeCombxPCI = ((Long)hmPci.get("N_SUBTIPO_COMBUSTIBLE")).longValue();

      if ((codGroupPCI == codGroup) && (combxPCI == mixTypeFuel) && (subTypeCombxPCI == mixSubTypeFuel) && (nComPCI == mixFuel)){
        douPCI = ((Double)hmPci.get("PCI")).doubleValue();
        if (hmPci.get("CANTIDAD_COMPRAS") != null)
          douCantidadesMesPasado = ((Double)hmPci.get("CANTIDAD_COMPRAS")).doubleValue();
        if (hmPci.get("CANTIDAD_COMPRAS_ACT") != null)
          douCantidadCompras = ((Double)hmPci.get("CANTIDAD_COMPRAS_ACT")).doubleValue();
        if (hmPci.get("PCI_COMPRAS_ACT") != null)
          douPCICompras = ((Double)hmPci.get("PCI_COMPRAS_ACT")).doubleValue();
        bPCI = true;
      }
    }

    // media ponderada entre el PCI del mes anterior y el de las compras del mes actual
    if (douCantidadesMesPasado != 0 || douCantidadCompras != 0)
      if (douPCICompras == 0)
        valuePCIconsume = douPCI;
      else
        valuePCIconsume = ((douPCI * douCantidadesMesPasado) + (douPCICompras * douCantidadCompras)) / (douCantidadesMesPasado + douCantidadCompras);

    return valuePCIconsume;
  }

  /**
   * For every central in table C71, removes the month's movements from each balance row. Quantity
   * and amount are reduced by their movement totals, which are then set to 0.
   */
  public static void resetSaldosStoresEC(Connection p_conn, Date p_dateRatio) throws SQLException, GcgcCorruptedRegisterException{
    StringBuffer sbWhere = new StringBuffer(500);
    Log log = Log.getInstance();
    log.trace("START resetSaldosStoresEC");
    String strWhere = "";

    //obtenemos todas las centrales (tabla C71) y reseteamos los saldos de sus Stores
    strWhere = "IDTAB = 'C71'";
    List lstAllCentrals = CenbdtTabla.search(p_conn, strWhere, "");


    for (int i=0; i <lstAllCentrals.size(); i++){
      CenbdtTabla cmbCentral = (CenbdtTabla)lstAllCentrals.get(i);
      // A central code that is not numeric throws NumberFormatException and stops the loop.
      long codCentral = Long.parseLong(cmbCentral.getCod());
      sbWhere = new StringBuffer(500);
      sbWhere.append("COD_CENTRAL = ").append(codCentral).append(" AND FECHA_RATIO = TO_DATE('");
      sbWhere.append(CenCmbDate.getDateString(p_dateRatio)).append( "', 'YYYY/MM/DD')");

      List listSaldo = CencmbSaldos.search(p_conn, sbWhere.toString(), "");
      for (int j=0; j < listSaldo.size(); j++){
        CencmbSaldos cmbSaldo = (CencmbSaldos)listSaldo.get(j);
        // The movements must be subtracted before they are zeroed below. A second run on the same
        // month then subtracts 0 and changes nothing.
        cmbSaldo.setCantidad(cmbSaldo.getCantidad() - cmbSaldo.getCantSalidasEntradas());
        cmbSaldo.setImporte(cmbSaldo.getImporte() - cmbSaldo.getValSalidasEntradas());
        cmbSaldo.setCantSalidasEntradas(0);
        cmbSaldo.setValSalidasEntradas(0);
        cmbSaldo.update(p_conn);
      }
    }
    log.trace("END resetSaldosStoresEC");
  }

  /*
   * Common processes for the accounting ratios of fuel consumption: quality of
   * the consumptions, PCI/PCS values and the prior-payment update.
   */
  /**
   * Method getQualityConsumesCurrentMonthByFuelGroup
   * Get the quality of consumption according to their fuels on a specific
   * central and taking into account their groups.
   * @param datDesde Initial date to consider.
   * @param datHasta Final date to consider.
   * @param bdiElements Elements of the central (groups, storage elements, company).
   * @param lCentralCode Central code from which the consumption will be taken
   * into account.
   * @param objHeader Object to group params. Objects needed to run methods.
   * @throws Exception
   * @return Map with the received consumptions
   */
  public static Map getQualityConsumesCurrentMonthByFuelGroup(Date datDesde, Date datHasta, CenCmbBdiElements bdiElements, long lCentralCode, CenRqHeaderData objHeader) throws Exception
  {
    StringBuffer sbWhere = new StringBuffer(5000);
    StringBuffer sbGroups = new StringBuffer(500);
    List lstGroups = null;
    String comma = "";
    List lstConsumes = null;
    List lstConsumesComponent = null;
    CenCmbStorageElements storageElem = null;
    Map hmConsQuality = new HashMap();


    final Log logger = Log.getInstance();
    logger.trace("BEGIN getQualityConsumesCurrentMonthByFuelGroup");

    lstGroups = bdiElements.getGroupsByCentral(lCentralCode);
    for(int i = 0; i < lstGroups.size(); i++){
      CenCmbGroups objGroup = (CenCmbGroups) lstGroups.get(i);
      sbGroups.append(comma).append(objGroup.getNCodGrupo());
      comma = ",";
      // Every group of the central is seeded with an empty list under the key "0/0/0/<group>", so
      // each group appears in the map even if it had no consumption this month.
      String strKey = "0/0/0/"+objGroup.getNCodGrupo();
      hmConsQuality.put(strKey, new ArrayList());

    }
    //Getting the consumptions at the specified date range
    sbWhere.append("FEC_REGUL IS NULL")
    .append(" AND FEC_HOR_CONSUMO BETWEEN TRUNC(TO_DATE('")
    .append(CenCmbDate.getDateString(datDesde))
    .append("', 'YYYY/MM/DD'), 'MONTH') AND TO_DATE('")
    .append(CenCmbDate.getDateString(datHasta))
    .append("', 'YYYY/MM/DD')")
    .append(" AND COD_GRUPO IN (")
    .append(sbGroups.toString())
    .append(')');
    lstConsumes = CencmbConsumos.search(objHeader.getConn(), sbWhere.toString(), null);

    for(int i = 0; i < lstConsumes.size(); i++){
      CencmbConsumos objConsume = (CencmbConsumos) lstConsumes.get(i);
      // A "MEZ" consumption is split into its components. Each component is counted against its
      // own storage element but under the group of the parent consumption.
      if("MEZ".equals(objConsume.getCodTipoConsumo())){
        //Getting consumpition mix components
        lstConsumesComponent = CencmbConsumosCombMezcla.search( objHeader.getConn(),  "N_CONSUMOS = "+objConsume.getNConsumos(), null );
        for(int j = 0; j < lstConsumesComponent.size(); j++){
          CencmbConsumosCombMezcla objComponent = (CencmbConsumosCombMezcla) lstConsumesComponent.get(j);
          // Storage element codes are held as strings. A non-numeric code throws
          // NumberFormatException and aborts the whole query.
          storageElem =  bdiElements.getStorageElement(Long.parseLong(objComponent.getCodElemAlmac()));
          insertConsume(hmConsQuality, null, objComponent, storageElem, objConsume.getCodGrupo(), lCentralCode, objHeader,datDesde, bdiElements.getCompany());
        }
      }else{ //Standard consumption
        storageElem =  bdiElements.getStorageElement(Long.parseLong(objConsume.getCodElemAlmacSimple()));
        insertConsume(hmConsQuality, objConsume, null, storageElem, objConsume.getCodGrupo(), lCentralCode, objHeader,datDesde, bdiElements.getCompany());
      }
    }

    hmConsQuality = calculateWeightQuality(hmConsQuality);
    logger.trace("END getQualityConsumesCurrentMonthByFuelGroup");
    return hmConsQuality;
  }

  /**
   * Method insertConsume
   * Insert consume into map with a specific structure
   * @param hmQuality Map with the consumptions
   * @param consume Consume to insert
   * @param mixcons Mix consume to insert
   * @param storageElem Storage Element
   * @param lGroup Group code
   * @param lCodCentral Central code
   * @param objHeader Object to group params
   * @param datFecRatio Date for the ratio
   * @param company Company code
   */
  private static void insertConsume(Map hmQuality, CencmbConsumos consume, CencmbConsumosCombMezcla mixcons, CenCmbStorageElements storageElem, long lGroup, long lCodCentral, CenRqHeaderData objHeader, Date datFecRatio, long company) throws Exception
  {
    String strKey = "";
    List lstValues = null;
    double quantity = 0;
    double lQuantityMonthClosed = 0;
    double lEnergyPCS = 0;
    double dResultado = 0;

    CenCmbShared.getGlobalCteLong(objHeader.getConn(), "CMB_Type_GN", objHeader.getErrBundle());
    long subtipoGN = CenCmbShared.getGlobalCteLong(objHeader.getConn(), "CMB_Subtype_GN", objHeader.getErrBundle());
    CenCmbShared.getGlobalCteLong(objHeader.getConn(), "CMB_Fuel_GN", objHeader.getErrBundle());

    //Getting the quantity
    if(consume == null){
      quantity = mixcons.getCantidad();
    }else{
      quantity = consume.getCantidad();
    }

    //Coding the key for the fuel
    strKey = storageElem.getNTipoCombustible()+"/"+storageElem.getNSubtipoCombustible()+"/"+storageElem.getNCombustible()+"/"+ lGroup;

    //If the fuel exists on the map list
    if(hmQuality.containsKey(strKey)){
      // Later consumptions of an existing key reuse the PCS stored at index 3, so the closed-ratio
      // lookup runs only once per key. For example, PCS 10.5 with a first quantity of 100 gives
      // index 1 = 1050. A second quantity of 50 makes index 0 = 150 and index 1 = 1575.
      lstValues = (ArrayList)hmQuality.get(strKey);
      lstValues.set(0, new Double(((Double)lstValues.get(0)).doubleValue() + quantity));
      dResultado = (((Double)lstValues.get(3)).doubleValue());
      lstValues.set(1, new Double(((Double)lstValues.get(1)).doubleValue() +(storageElem.getNSubtipoCombustible() == subtipoGN ? quantity : quantity*dResultado)));
      hmQuality.put(strKey, lstValues);
    }else{ //if the fuel doesnt exists on the map list


      //Inserting information in the arraylist for the element
      lstValues = new ArrayList(5);
      lstValues.add(new Double(quantity));

      //Get PCS Value for ClosedRatio
      List lstDataMonthClosed = getValuePCSConsumeForGroup(objHeader, lCodCentral, storageElem.getNTipoCombustible(), storageElem.getNSubtipoCombustible(), storageElem.getNCombustible(),company, lGroup);

      // An empty result means no closed ratio in the last five had data. PCS, quantity and energy
      // then stay 0, and a non-gas fuel gets a weighted quantity of 0.
      if(!lstDataMonthClosed.isEmpty()){
        dResultado = ((Double)lstDataMonthClosed.get(0)).doubleValue();
        lQuantityMonthClosed = ((Double)lstDataMonthClosed.get(1)).doubleValue();
        lEnergyPCS = ((Double)lstDataMonthClosed.get(2)).doubleValue();
      }
      //Natural gas keeps the plain quantity, other fuels the quantity weighted by PCS
      if(storageElem.getNSubtipoCombustible() == subtipoGN){
        lstValues.add(new Double(quantity));
      }else{
        lstValues.add(new Double(quantity*dResultado));
      }
      List lstAux = new ArrayList();
      lstAux.add(new Double(lQuantityMonthClosed));
      lstAux.add(new Double(lEnergyPCS));
      lstValues.add(lstAux);
      lstValues.add(new Double(dResultado));
      hmQuality.put(strKey, lstValues);
    }
  }

  /**
   * Method getValuePCIConsume
   * Get value PCI Consume
   * @throws java.lang.Exception
   * @param objHeader CenRqHeaderData
   * @param codCentral long
   * @param typeFuel long
   * @param subtypeFuel long
   * @param fuel long
   * @param idCompany long
   * @return a double
   */
  public static double getValuePCIConsume(CenRqHeaderData objHeader, long codCentral, long typeFuel, long subtypeFuel, long fuel, long idCompany) throws Exception{
    double valuePCI=0;
    double sumValEnergeticaPorCant = 0.0;
    double sumCantFisica = 0.0;
    double sumValEnergeticaPCS = 0.0;
    String strWhere = "";
    List listRatConGrupo = new ArrayList();
    List listDetRatConsumo = new ArrayList();
    CencmbRatiosConsumoGrupo cmbRatConGrupo = null;
    CencmbDetRatiosConsumo cmbDetRatConsumo = null;
    long lMonthMax = 5L;

    CenCmbShared.getGlobalCteLong(objHeader.getConn(), "CMB_Type_GN", objHeader.getErrBundle());
    long subtipoGN = CenCmbShared.getGlobalCteLong(objHeader.getConn(), "CMB_Subtype_GN", objHeader.getErrBundle());

    long lastNRatio = 0;
    boolean continueSearch = true;

    //Loop for five months if it is necessary
    for(int i = 1; i <= lMonthMax && continueSearch; i++){

      //Getting closed ratio (last from the ratio that is right now closing)
      lastNRatio = getLastRatioClosed(objHeader, codCentral,idCompany, lastNRatio);

      sumValEnergeticaPorCant = 0.0;
      sumCantFisica = 0.0;
      sumValEnergeticaPCS = 0.0;

      //Getting groups associated for the current ratio that is closing
      strWhere = "N_RATIOS_CONSUMO = " + lastNRatio;
      listRatConGrupo = CencmbRatiosConsumoGrupo.search( objHeader.getConn(),  strWhere, "");
      for( int j = 0; j < listRatConGrupo.size(); j++){
        cmbRatConGrupo = (CencmbRatiosConsumoGrupo) listRatConGrupo.get(j);
        //Creating where condition for CencmbDetRatiosConsumo
        strWhere = "N_RATIOS_CONSUMO_GRUPO = " + cmbRatConGrupo.getNRatiosConsumoGrupo() +
        " AND COD_TIPO_COMBUSTIBLE = " + typeFuel +
        " AND COD_SUBTIPO_COMBUSTIBLE = " + subtypeFuel;
        // A fuel of 0 selects detail rows with no N_COMBUSTIBLE instead of matching the value 0.
        if(fuel == 0){
          strWhere += " AND N_COMBUSTIBLE IS NULL";
        }else{
          strWhere += " AND N_COMBUSTIBLE = " + fuel;
        }

        //Getting informacion of accounting for the current group
        listDetRatConsumo  = CencmbDetRatiosConsumo.search( objHeader.getConn(),  strWhere, "");
        if(!listDetRatConsumo.isEmpty()){
          // Only the first matching detail row of each group is used.
          cmbDetRatConsumo = (CencmbDetRatiosConsumo) listDetRatConsumo.get(0);


          // Rows count only when both the energy and the total quantity are non-null and non-zero.
          // This keeps empty rows out of the averages below.
          if(subtypeFuel == subtipoGN){
            //Getting Energy Consumption PCS and total consumption.
            if(!(cmbDetRatConsumo.isNullEnergiaConsumoPcs()) && cmbDetRatConsumo.getEnergiaConsumoPcs() != 0 &&
                !(cmbDetRatConsumo.isNullCantidadTotalConsumo()) && cmbDetRatConsumo.getCantidadTotalConsumo() != 0){
              sumValEnergeticaPCS += cmbDetRatConsumo.getEnergiaConsumoPcs();
            }

          }else{
            //Getting Energy Consumption PCI and total consumption.
            if(!(cmbDetRatConsumo.isNullEnergiaConsumoPci()) && cmbDetRatConsumo.getEnergiaConsumoPci() != 0 &&
                !(cmbDetRatConsumo.isNullCantidadTotalConsumo()) && cmbDetRatConsumo.getCantidadTotalConsumo() != 0){
              sumValEnergeticaPorCant += cmbDetRatConsumo.getEnergiaConsumoPci();
              sumCantFisica += cmbDetRatConsumo.getCantidadTotalConsumo();
            }
          }
        }
      }

      if(subtipoGN == subtypeFuel){ //If it is GNatural
        if(sumValEnergeticaPCS != 0){ //if has accoutning information
          //PCI for GNatural is equals to PCS
          valuePCI = sumValEnergeticaPCS;
          continueSearch = false;
        }
      }else{
        if(sumCantFisica != 0){ //if has accoutning information
          //With the information gather calculate PCI Value for the consume
          valuePCI = sumValEnergeticaPorCant / sumCantFisica;
          continueSearch = false;
        }
      }
    }

    return valuePCI;
  }

  /**
   * Method updatePrevPago
   * Method to run the monthly valoration of suppliers
   * @throws Exception
   * @param conn Connection
   * @param idCompany long
   * @param listSupplyUnit ArrayList of maps with the supply units
   * @param userId long
   * @param errorBundle ResourceBundle
   * @param fecRatio Date
   * @param log Log
   */
  public static void updatePrevPago( Connection conn, long idCompany, ArrayList listSupplyUnit, long userId, ResourceBundle errorBundle, Date fecRatio, Log log  ) throws Exception {
    String updatePP = CenCmbParamFuncComb.getParamStringByCompany( conn, idCompany, "CMB_ACTUALIZAR_PP_CIERRE_CONTABLE", errorBundle);

    // The revaluation runs only when the company parameter is exactly "S".
    if (updatePP.equals("S")){
      log.trace ("Inicio updatePrevPago ---------");

      HashMap hmData = null;
      Double douUniddSumin = null;


      int i = 0;
      for (i = 0; i < listSupplyUnit.size(); i++) {
        // Entries must be HashMaps. Entries without N_UNIDAD_SUMIN are skipped. The Double is
        // truncated to a long supply unit code.
        hmData = (HashMap) listSupplyUnit.get (i);
        douUniddSumin  = (Double) hmData.get("N_UNIDAD_SUMIN");
        if (douUniddSumin != null){
          // Each supply unit is valued separately against fecRatio, in list order, on the caller's
          // connection.
          CenCmbMonthlyValorationCalculationPrevPay.valorationCalculation (idCompany, douUniddSumin.longValue (), null, conn,errorBundle, fecRatio, userId);
        }
      }

      log.trace ("Fin updatePrevPago ---------");
    }
  }

  /**
   * Method getValuePCSConsumeForGroup
   * Get value PCS Consume
   * @throws java.lang.Exception
   * @param objHeader CenRqHeaderData
   * @param codCentral long
   * @param typeFuel long
   * @param subtypeFuel long
   * @param fuel long
   * @param idCompany long
   * @param lGroup long
   * @return List : (valuePCS (Double), cantFisica (Double), valEnergeticaPCS)
   */
  private static List getValuePCSConsumeForGroup(CenRqHeaderData objHeader, long codCentral, long typeFuel, long subtypeFuel, long fuel, long idCompany, long lGroup) throws Exception{
    double valuePCS=0;
    double valEnergeticaPorCant = 0.0;
    double cantFisica = 0.0;
    String strWhere = "";
    List listRatConGrupo = new ArrayList();
    List listDetRatConsumo = new ArrayList();
    CencmbRatiosConsumoGrupo cmbRatConGrupo = null;
    CencmbDetRatiosConsumo cmbDetRatConsumo = null;
    List lstResult = new ArrayList();
    long lMonthMax = 5L;
    long lastNRatio = 0;
    boolean continueSearch = true;

    //First Condition gasoleo
    if(subtypeFuel == Long.parseLong(CenCmbShared.getGlobalCteString(objHeader.getConn(), "CMB_Subtype_Gasoleo", objHeader.getErrBundle()))){
      lstResult.add(new Double(Double.parseDouble(CenCmbShared.getGlobalCteString(objHeader.getConn(), "CMB_PCS_GASOLEO", objHeader.getErrBundle()))));
      lstResult.add(new Double(0.0));
      lstResult.add(new Double(0.0));
      continueSearch = false;
    }else
    //Second condition fuelolep
    if(subtypeFuel == Long.parseLong(CenCmbShared.getGlobalCteString(objHeader.getConn(), "CMB_Subtype_Fueloleo", objHeader.getErrBundle()))){
      lstResult.add(new Double(Double.parseDouble(CenCmbShared.getGlobalCteString(objHeader.getConn(), "CMB_PCS_FUELOLEO", objHeader.getErrBundle()))));
      lstResult.add(new Double(0.0));
      lstResult.add(new Double(0.0));
      continueSearch = false;
    }


    //Loop for five months if it is necessary

    for(int i = 1; i <= lMonthMax && continueSearch; i++){

      //Getting closed ratio (last from the ratio that is right now closing)
      lastNRatio = getLastRatioClosed(objHeader, codCentral,idCompany, lastNRatio);

      valEnergeticaPorCant = 0.0;
      cantFisica = 0.0;
      //Getting groups associated for the current ratio that is closing
      strWhere = "N_RATIOS_CONSUMO = " + lastNRatio;
      //First search to see if the group in which we are has information for the month

      listRatConGrupo = CencmbRatiosConsumoGrupo.search( objHeader.getConn(),  strWhere + " AND COD_GRUPO = "+ lGroup , null);

      if(!listRatConGrupo.isEmpty()){
        cmbRatConGrupo = (CencmbRatiosConsumoGrupo) listRatConGrupo.get(0);
        //Creating where condition for CencmbDetRatiosConsumo
        strWhere = "N_RATIOS_CONSUMO_GRUPO = " + cmbRatConGrupo.getNRatiosConsumoGrupo() +
        " AND COD_TIPO_COMBUSTIBLE = " + typeFuel +
        " AND COD_SUBTIPO_COMBUSTIBLE = " + subtypeFuel;
        if(fuel == 0){
          strWhere += " AND N_COMBUSTIBLE IS NULL";
        }else{
          strWhere += " AND N_COMBUSTIBLE = " + fuel;
        }

        //Getting informacion of accounting for the current group
        listDetRatConsumo  = CencmbDetRatiosConsumo.search( objHeader.getConn(),  strWhere, "");
        if(!listDetRatConsumo.isEmpty()){
          cmbDetRatConsumo = (CencmbDetRatiosConsumo) listDetRatConsumo.get(0);
          //Getting Energy Consumption PCS and total consumption.
          if(!(cmbDetRatConsumo.isNullEnergiaConsumoPcs()) && cmbDetRatConsumo.getEnergiaConsumoPcs() != 0 &&
              !(cmbDetRatConsumo.isNullCantidadTotalConsumo()) && cmbDetRatConsumo.getCantidadTotalConsumo() != 0){
            valEnergeticaPorCant = cmbDetRatConsumo.getEnergiaConsumoPcs();
            cantFisica = cmbDetRatConsumo.getCantidadTotalConsumo();
            // PCS = PCS energy / total quantity. For example, 5000 / 400 = 12.5. The zero checks
            // above keep the division finite.
            valuePCS = valEnergeticaPorCant / cantFisica;
            lstResult.add(new Double(valuePCS));
            lstResult.add(new Double(cantFisica));
            lstResult.add(new Double(valEnergeticaPorCant));
            continueSearch = false;
          }
        }
      }
      // This runs only when the own group gave nothing in this ratio. Any other group of the ratio
      // with data is then used before moving to an older ratio.
      if(continueSearch){
        //Find group different from the current group
        listRatConGrupo = CencmbRatiosConsumoGrupo.search( objHeader.getConn(),  "N_RATIOS_CONSUMO = " + lastNRatio + " AND COD_GRUPO <> "+ lGroup, null);
        for( int j = 0; j < listRatConGrupo.size(); j++){
          cmbRatConGrupo = (CencmbRatiosConsumoGrupo) listRatConGrupo.get(j);
          //Creating where condition for CencmbDetRatiosConsumo
          strWhere = "N_RATIOS_CONSUMO_GRUPO = " + cmbRatConGrupo.getNRatiosConsumoGrupo() +
          " AND COD_TIPO_COMBUSTIBLE = " + typeFuel +
          " AND COD_SUBTIPO_COMBUSTIBLE = " + subtypeFuel;
          if(fuel == 0){
            strWhere += " AND N_COMBUSTIBLE IS NULL";
          }else{
            strWhere += " AND N_COMBUSTIBLE = " + fuel;
          }

          //Getting informacion of accounting for the current group
          listDetRatConsumo  = CencmbDetRatiosConsumo.search( objHeader.getConn(),  strWhere, "");
          if(!listDetRatConsumo.isEmpty()){
            cmbDetRatConsumo = (CencmbDetRatiosConsumo) listDetRatConsumo.get(0);
            //Getting Energy Consumption PCS and total consumption.
            if(!(cmbDetRatConsumo.isNullEnergiaConsumoPcs()) && cmbDetRatConsumo.getEnergiaConsumoPcs() != 0 &&
                !(cmbDetRatConsumo.isNullCantidadTotalConsumo()) && cmbDetRatConsumo.getCantidadTotalConsumo() != 0){
              valEnergeticaPorCant = cmbDetRatConsumo.getEnergiaConsumoPcs();
              cantFisica = cmbDetRatConsumo.getCantidadTotalConsumo();
              valuePCS = valEnergeticaPorCant / cantFisica;
              lstResult.add(new Double(valuePCS));
              lstResult.add(new Double(cantFisica));
              lstResult.add(new Double(valEnergeticaPorCant));
              continueSearch = false;
              // The first other group with data wins, so its values are never mixed with those of
              // further groups.
              break;
            }
          }

        }
      }


    }

    return lstResult;
  }
}
