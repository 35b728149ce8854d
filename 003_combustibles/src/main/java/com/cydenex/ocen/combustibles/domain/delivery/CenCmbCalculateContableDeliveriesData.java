/*
 * Builds the monthly accounting fuel deliveries for one central from the real delivery records of
 * its stores. calculateDeliveries reads the month's deliveries and totals quantity and value per
 * type/subtype/fuel key, and quantity per key plus supply unit. insertDeliveriesDataByUS writes
 * those per-unit quantities into the unit-price rows and recomputes the GN split percentages.
 * calcPrecioMedio then puts a weighted average price into each key, and insertDeliveriesData
 * updates the existing accounting rows with consumption, opening stock, regularization and
 * estimated deliveries. The field strOperationEC is loaded by calculateDeliveries and read by
 * every price query, so the private steps only work in the order calculateDeliveries runs them.
 */
package com.cydenex.ocen.combustibles.domain.delivery;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbOpenMonth;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.domain.consume.CenCmbCalculateContableConsumeData;
import com.cydenex.ocen.combustibles.domain.ratios.CenCmbCommonProcessRatios;
import com.cydenex.ocen.combustibles.domain.reports.CenCmbReportExistences;
import com.cydenex.ocen.combustibles.persistence.common.CencmbCcPreciosUnitarios;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbMixConsumosContable;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasContable;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;

/**
 * Classe encargada de actualizar los registros asociados a entregas contables y contable por US.
 */

public class CenCmbCalculateContableDeliveriesData {
    /**
     * Tipo de operación de entradas a planta
     */
    private String strOperationEC = "";

    /**
     * Función encargada de calcular las entregas contables y por US
     *
     * @param datRatio
     * @param rqHeader
     * @param intNumCtl
     * @param objBdi
     * @param datFecCorte
     * @throws BusinessRuleException
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
    public void calculateDeliveries (Date datRatio, CenRqHeaderData rqHeader, long intNumCtl,
            CenCmbBdiElements objBdi, Date datFecCorte) throws BusinessRuleException, SQLException,
            GcgcCorruptedRegisterException {
        // Builds two maps from the same delivery list in one pass, then hands them to the write
        // steps. A delivery adds to its type/subtype/fuel entry and to its
        // type/subtype/fuel/supply-unit entry. The only exception is a GN delivery caught by the
        // cutoff test, which adds to neither.
        Log log = Log.getInstance();
        Connection conn = rqHeader.getConn();
        double dMiddlePrice = 0;
        double dPriceForUS = 0;
        List lstRealDeliveries = null;
        // Each value is a four-slot list: [0] Double quantity, [1] Double average price (0 until
        // calcPrecioMedio fills it), [2] Long delivery unit, [3] BigDecimal value. The TreeMap
        // orders keys as strings, so "10/0/1" comes before "2/0/1" when later steps iterate.
        Map hmDelive = new TreeMap();
        // Each value here has three slots: [0] Double quantity, [1] Double price kept at 0, [2]
        // Long delivery unit. There is no value slot, because only quantities are written per
        // supply unit.
        Map hmDeliveByUS = new HashMap(); //Mapa que contiene los registros de las entregas por US
        List lstStores = objBdi.getStoresByCentral(intNumCtl);
        StringBuffer sbStores = new StringBuffer(1000);
        String strKey = "";
        log.trace("START calculateDeliveries");
        // This must be loaded before any price lookup, because getUnitPriceForUS,
        // getMiddlePonUnitPrice and the per-unit update all filter COD_TIPO_OPERACION on this
        // field.
        this.strOperationEC = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
                "CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES", rqHeader.getErrBundle());
        long subtipoGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Subtype_GN",
                rqHeader.getErrBundle());
        // This gives the day before the cutoff. It is the reference date for leaving GN deliveries
        // out further down.
        Date datAntFecCorte = CenCmbDate.calculaFecha(datFecCorte, "DIA", -1);
        // Joins the store codes with commas for the SQL IN list. For example, stores 11, 12 and 15
        // give "11,12,15".
        for(int i=0; i<lstStores.size(); i++){
            CenCmbStores cmbStore = (CenCmbStores)lstStores.get(i);
            if(i == 0){
                sbStores.append (cmbStore.getNCodAlmacen());
            } else{
                sbStores.append (',').append(cmbStore.getNCodAlmacen());
            }
        }
        StringBuffer sbWhere = new StringBuffer(10000);
            //Búsqueda de entregas reales que se han contabilizado en la tasa actual
            sbWhere = new StringBuffer(10000);
            // Selects deliveries whose recalculation date falls between the first and last day of
            // datRatio's month, whose state is NOR, CON or LEV, and that have no regularization
            // date, in the central's stores only.
            sbWhere.append ("FECHA_RECALCULO BETWEEN TO_DATE('")
                    .append(CenCmbDate.firstDay(datRatio)).append("','YYYY/MM/DD')")
                    .append(" AND TO_DATE('").append(CenCmbDate.lastDay(datRatio)).append ("','YYYY/MM/DD') ")
                    .append(" AND COD_ESTADO IN ('")
                    .append ("NOR")
                    .append("','").append ("CON")
                    .append ("','").append ("LEV")
                    .append("') AND FEC_REGUL IS NULL ").append("AND COD_ALMACEN IN (").append (sbStores.toString())
                    .append(")");
            //Entregas reales contabilizadas en la tasa
            lstRealDeliveries = CencmbEntregas.search(conn, sbWhere.toString(), null);
            // The size is read once. The list is not changed inside the loop.
            int intSize = lstRealDeliveries.size();
            for(int i=0; i<intSize; i++){
                CencmbEntregas objEntrega = (CencmbEntregas)lstRealDeliveries.get(i);
                // The key has the form "type/subtype/fuel". For example, type 3, subtype 0 and
                // fuel 7 give "3/0/7". The later steps split it back on '/' into three longs.
                strKey = new StringBuffer(20).append(objEntrega.getCodTipoCombustible())
                        .append('/').append(String.valueOf(objEntrega.getCodSubtipoCombustible()))
                        .append('/').append(String.valueOf(objEntrega.getNCombustible())).toString();//Clave del mapa
                // A delivery of the GN subtype is skipped when compareDate of its recalculation
                // date against the day before the cutoff returns 1. It then counts in neither
                // map's quantity or value.
                if(objEntrega.getCodSubtipoCombustible() == subtipoGN && (CenCmbDate.compareDate(objEntrega.getFechaRecalculo(), datAntFecCorte) == 1)){
                    continue;
                }
                if(hmDelive.containsKey(strKey)){ //Si esa clave existe es porque se ha añadido un registro, por lo tanto
                    //ya se debe haber agregado el registro de entregas
                    List lstValues = (List)hmDelive.get(strKey);
                    // The quantity comes from CenCmbGeneralCalc.getQuantityDelivery for each
                    // delivery and is added to the running total in slot 0.
                    double quantity = ((Double)lstValues.get(0)).doubleValue() + CenCmbGeneralCalc.getQuantityDelivery(rqHeader, objEntrega);
                    lstValues.set(0,new Double (quantity));
                    // The unit price is looked up again for every delivery, because deliveries
                    // under the same key can come from different supply units with different
                    // prices.
                    dPriceForUS = getUnitPriceForUS(conn, intNumCtl,objEntrega.getCodTipoCombustible(),
                            objEntrega.getCodSubtipoCombustible(), objEntrega.getNCombustible(), datRatio,
                            objEntrega.getNUnidadSumin());
                    // Slot 3 collects the sum of quantity × unit price of each delivery. For
                    // example, 100 units at 2.5 plus 50 units at 3.0 give quantity 150 and value
                    // 250 + 150 = 400.
                    BigDecimal value = new BigDecimal(((BigDecimal)lstValues.get(3)).doubleValue() + CenCmbGeneralCalc.getQuantityDelivery(rqHeader, objEntrega)*dPriceForUS);
                    lstValues.set(3,value);
                    // The list was changed in place, so this put only replaces the same reference.
                    hmDelive.put(strKey, lstValues);
                }else{ //Clave no existente
                    List lstValues = new ArrayList();
                    // The price slot starts at 0. calcPrecioMedio later overwrites it with the
                    // weighted average from the unit-price table.
                    dMiddlePrice = 0;
                    dPriceForUS = getUnitPriceForUS(conn, intNumCtl,objEntrega.getCodTipoCombustible(),
                            objEntrega.getCodSubtipoCombustible(), objEntrega.getNCombustible(), datRatio,
                            objEntrega.getNUnidadSumin());
                    lstValues.add(new Double(CenCmbGeneralCalc.getQuantityDelivery(rqHeader, objEntrega)));
                    lstValues.add(new Double(dMiddlePrice));
                    // The delivery unit is set only when the key is created, so it is the unit of
                    // the first delivery met for that fuel.
                    lstValues.add(new Long(objEntrega.getCodUnidadEnt()));
                    lstValues.add(new BigDecimal(CenCmbGeneralCalc.getQuantityDelivery(rqHeader, objEntrega)*dPriceForUS));
                    hmDelive.put(strKey, lstValues);
                }
                //Carga del mapa para EC por US
                strKey = new StringBuffer(strKey).append('/').append(String.valueOf(objEntrega.getNUnidadSumin())).toString();
                // Only the quantity is summed for this map. The per-unit value is not kept here.
                if(hmDeliveByUS.containsKey(strKey)){ //Si esa clave existe, ya existe el objeto en el hashMap
                    List lstValues = (List)hmDeliveByUS.get(strKey);
                    double quantity = ((Double)lstValues.get(0)).doubleValue() + CenCmbGeneralCalc.getQuantityDelivery(rqHeader, objEntrega);
                    lstValues.set(0,new Double (quantity));
                    hmDeliveByUS.put(strKey, lstValues);
                }else{ //Clave no existente
                    List lstValues = new ArrayList();
                    dMiddlePrice = 0;
                    lstValues.add(new Double(CenCmbGeneralCalc.getQuantityDelivery(rqHeader, objEntrega)));
                    lstValues.add(new Double(dMiddlePrice));
                    lstValues.add(new Long(objEntrega.getCodUnidadEnt()));
                    hmDeliveByUS.put(strKey, lstValues);
                }
            }
            // This must run before calcPrecioMedio. The weighted price reads the CANTIDAD column
            // of the same unit-price rows that this call has just overwritten with the month's
            // quantities.
            insertDeliveriesDataByUS(conn, intNumCtl, datRatio, hmDeliveByUS, subtipoGN);
            // Fills slot 1 of each entry in the same map object and returns it.
            // insertDeliveriesData then reads those prices.
            hmDelive = calcPrecioMedio(conn, intNumCtl, datRatio, hmDelive);
            // Uses the finished map to update the accounting rows. The accounting rows are only
            // updated, never inserted, in this class.
            insertDeliveriesData(rqHeader, intNumCtl, datRatio, hmDelive, objBdi);
        log.trace("END calculateDeliveries");
    }

    /**
     * Función encargada de llenar la tabla CMB_ENTREGAS_CONTABLE
     *
     * @param rqHeader
     * @param intNumCtl
     * @param datRatio
     * @param hmDeliveries
     * @param objBdi
     * @throws SQLException
     * @throws BusinessRuleException
     * @throws GcgcCorruptedRegisterException
     */
    private void insertDeliveriesData (CenRqHeaderData rqHeader, long intNumCtl, Date datRatio,
            Map hmDeliveries, CenCmbBdiElements objBdi)
            throws SQLException, BusinessRuleException, GcgcCorruptedRegisterException {
        // First makes sure every accounting row of the central for datRatio has a map entry. Then,
        // for each key, it recalculates that row's consumption, stock, regularization, estimated
        // and total deliveries and saves it.
        Log log = Log.getInstance();
        log.trace("BEGIN insertDeliveriesData");
        StringBuffer sbWhere = new StringBuffer(1000);
        Iterator iter = null;
        String strKey = "";
        double cantCons = 0.0;
        double valEntregasReales = 0;
        double valUnitConsumo = 0;
        List lstListWithoutRealDeliveries = new ArrayList();
        log.trace("Map hmDeliveries de combustibles con entregas: " + hmDeliveries);
        sbWhere = new StringBuffer(1000);
        // The date is matched exactly against datRatio's date string, not a month range. Only rows
        // stamped with that exact day are found.
        sbWhere.append ("COD_CENTRAL = ").append (intNumCtl).append (" AND FECHA_ENTREGA_CONTABLE = TO_DATE('")
                .append(CenCmbDate.getDateString(datRatio)).append("', 'YYYY/MM/DD')");
            lstListWithoutRealDeliveries = CencmbEntregasContable.search(rqHeader.getConn(), sbWhere.toString(), null);
            for(int i=0; i<lstListWithoutRealDeliveries.size(); i++){
                CencmbEntregasContable obj = (CencmbEntregasContable)lstListWithoutRealDeliveries.get(i);
                strKey = new StringBuffer(20).append(obj.getCodTipoCombustible())
                        .append('/').append(String.valueOf(obj.getCodSubtipoCombustible()))
                        .append('/').append(String.valueOf(obj.getNCombustible())).toString();//Clave del mapa
                // A fuel that has an accounting row but no counted real delivery gets a zero
                // entry. It is still recalculated, with zero real deliveries. Existing entries are
                // left as they are, so the delivered totals are not reset.
                if(!hmDeliveries.containsKey(strKey)){
                    List lstValues = new ArrayList();
                    lstValues.add(new Double(0.0));
                    lstValues.add(new Double(0.0));
                    lstValues.add(new Long(0));
                    lstValues.add(new BigDecimal(0));
                    hmDeliveries.put(strKey, lstValues);
                }
            }
            log.trace("Map hmDeliveries con todos los combustibles: " + hmDeliveries);
            iter = hmDeliveries.keySet().iterator();
            while (iter.hasNext()) { //Búsqueda de los valores para el combustible de la clave del Map
                strKey = (String) iter.next();
                List lstValues = (List) hmDeliveries.get(strKey);
                double quantityEnt = ( (Double) lstValues.get(0)).doubleValue();
                double price = ( (Double) lstValues.get(1)).doubleValue();
                long codUnidad = ( (Long) lstValues.get(2)).longValue();
                // The key is split back into three numeric tokens. This relies on the
                // "type/subtype/fuel" format built in calculateDeliveries.
                StringTokenizer stTokens = new StringTokenizer(strKey, "/");
                final long type = Long.parseLong(stTokens.nextToken());
                final long subtype = Long.parseLong(stTokens.nextToken());
                final long fuel = Long.parseLong(stTokens.nextToken());
                sbWhere = new StringBuffer(1000);
                sbWhere.append("COD_CENTRAL");
                // Subtype and fuel match either the exact code or a null/0 value. A generic row
                // kept at type level can therefore match a more specific key.
                sbWhere.append(" = ").append(intNumCtl).append (" AND COD_TIPO_COMBUSTIBLE = ").append(type)
                        .append(" AND (COD_SUBTIPO_COMBUSTIBLE IS NULL OR COD_SUBTIPO_COMBUSTIBLE = 0 OR")
                        .append(" COD_SUBTIPO_COMBUSTIBLE = ").append (subtype).append(")")
                        .append(" AND (N_COMBUSTIBLE IS NULL OR N_COMBUSTIBLE = 0 OR")
                        .append (" N_COMBUSTIBLE = ").append(fuel).append(")")
                        .append(" AND FECHA_ENTREGA_CONTABLE = TO_DATE('")
                        .append(CenCmbDate.getDateString(datRatio)).append("', 'YYYY/MM/DD')");

                List lstDelContables = CencmbEntregasContable.search(rqHeader.getConn(), sbWhere.toString(), null);
                //Si existe el objeto
                if(!lstDelContables.isEmpty()) {
                    // Only the first row returned is recalculated and saved, even when the
                    // wildcard condition matches several.
                    CencmbEntregasContable obj = (CencmbEntregasContable)lstDelContables.get(0);
                    cantCons = 0.0;
                    //Búsqueda de los consumos iniciales y finales estimados
                    StringBuffer sbConsumes = new StringBuffer(1000);
                    // The consumption rows use the same type/subtype/fuel wildcard as the
                    // accounting row, and the mix-consumption date equals datRatio.
                    sbConsumes.append ("COD_CENTRAL = ").append (intNumCtl).append (" AND COD_TIPO_COMBUSTIBLE = ")
                            .append(type).append(" AND (COD_SUBTIPO_COMBUSTIBLE IS NULL OR COD_SUBTIPO_COMBUSTIBLE = 0 OR")
                            .append(" COD_SUBTIPO_COMBUSTIBLE = ").append(subtype).append(")")
                            .append(" AND (N_COMBUSTIBLE IS NULL OR N_COMBUSTIBLE = 0 OR")
                            .append(" N_COMBUSTIBLE = ").append(fuel).append(")")
                            .append(" AND FEC_CONSUMO_MIX = TO_DATE('").append(CenCmbDate.getDateString(datRatio))
                            .append("', 'YYYY/MM/DD')");
                    //Consumo estimado
                    double dConsumeEstim = CencmbMixConsumosContable.sumConsumoEstimado(rqHeader.getConn(), sbConsumes.toString());
                    //Consumo real pendiente
                    double dConsumePend = CencmbMixConsumosContable.sumConsumoRealPendiente(rqHeader.getConn(), sbConsumes.toString());
                    //Consumo real autorizado
                    double dConsumeReal = CencmbMixConsumosContable.sumConsumoRealAutorizado(rqHeader.getConn(), sbConsumes.toString());
                    // Total consumption is real authorized plus estimated plus pending real. For
                    // example, 80 + 15 + 5 = 100. The result is stored rounded to 3 decimals.
                    cantCons = dConsumeReal + dConsumeEstim + dConsumePend;
                    obj.setCantConsumos(ComparatorDouble.round(cantCons, 3));
                    // The lowest VALOR_UNIT_CONSUMO among the matching consumption rows is used as
                    // the unit cost. For example, 100 × 0.85 gives a consumption value of 85.00
                    // after rounding to 2 decimals.
                    valUnitConsumo = ((Double)CencmbMixConsumosContable.minByCriteria(rqHeader.getConn(), sbConsumes.toString(), "VALOR_UNIT_CONSUMO")).doubleValue();
                    obj.setValorConsumo(ComparatorDouble.round(cantCons*valUnitConsumo, 2));

                    // The opening stock and the regularization figures do not depend on datRatio.
                    // Each helper works from the first day of the month after the last closed rate
                    // month of the central.
                    obj.setValorExistIni(ComparatorDouble.round(getValExistIniciales(rqHeader, intNumCtl, objBdi,
                            obj.getCodTipoCombustible(), obj.getCodSubtipoCombustible(), obj.getNCombustible()), 2));
                    obj.setCantExistIni(ComparatorDouble.round(getCantExistIniciales(rqHeader, intNumCtl, objBdi,
                            obj.getCodTipoCombustible(), obj.getCodSubtipoCombustible(), obj.getNCombustible()), 3));
                    obj.setCantRegulExist(ComparatorDouble.round(getCantRegulExist(rqHeader, intNumCtl, objBdi,
                            obj.getCodTipoCombustible(), obj.getCodSubtipoCombustible(), obj.getNCombustible()), 3));
                    obj.setValRegulExist(ComparatorDouble.round(getValRegulExist(rqHeader, intNumCtl, objBdi,
                            obj.getCodTipoCombustible(), obj.getCodSubtipoCombustible(), obj.getNCombustible()), 3));
                    //Asignación de las entregas reales
                    valEntregasReales = ((BigDecimal)lstValues.get(3)).doubleValue();
                    // The balance test below uses the delivered value from slot 3 unrounded. The
                    // quantity is stored rounded to 3 decimals.
                    obj.setEntregasReales(ComparatorDouble.round(quantityEnt, 3));

                    // Estimated deliveries are needed when either balance would go negative:
                    // quantity (opening + real − consumption + regularization) or value. For
                    // example, opening 10, real 50, consumption 80 and regularization 0 give −20.
                    // The estimate is then |50 − 80| = 30 and the total is 80.
                    if(obj.getCantExistIni()+obj.getEntregasReales()-cantCons+obj.getCantRegulExist()<0 ||
                            obj.getValorExistIni()+valEntregasReales-obj.getValorConsumo()+obj.getValRegulExist()<0){
                        //Entregas estimadas
                        obj.setEntregasEstimadas(ComparatorDouble.round(Math.abs(obj.getEntregasReales()-cantCons),3));
                    }else{
                        // When both balances are zero or positive, the estimate is cleared. Totals
                        // then equal real deliveries.
                        obj.setEntregasEstimadas(0.0);
                    }
                    //Entregas totales = Entrgas reales + Entregas Estimadas
                    obj.setEntregasTotales(ComparatorDouble.round(obj.getEntregasReales()+obj.getEntregasEstimadas(), 3));
                    //Con entregas reales se asigna precio unitario y unidad de entregas;
                    //sin ellas, la unidad del nivel de agregación
                    CencmbDatosNivelAgr objDatosNivel = CenCmbCalculateContableConsumeData.getObjectDatosNivelAgr(rqHeader.getConn(),
                            type, subtype, intNumCtl);
                    // With non-zero real deliveries, the row takes the weighted price from slot 1
                    // (6 decimals) and the unit of the first delivery. Otherwise it takes the
                    // aggregation-level delivery unit if such data exists. Failing both, the unit
                    // and price already on the row stay as they are.
                    if(!obj.isNullEntregasReales() && obj.getEntregasReales()!=0){
                        obj.setValorUnitEnt(ComparatorDouble.round(price, 6));
                        obj.setCodUnidad(codUnidad);
                    }else if(objDatosNivel!=null){
                        obj.setCodUnidad(objDatosNivel.getCodUnidadEnt());
                    }
                    // The term code is copied whenever aggregation-level data exists, with or
                    // without real deliveries.
                    if(objDatosNivel!=null){
                        obj.setCodTermEn(objDatosNivel.getCodTermEnCon());
                    }
                    // Saves all the recalculated fields of this one row through the request's
                    // connection.
                    obj.update(rqHeader.getConn());
                }
            }
        log.trace("END insertDeliveriesData");
    }

    /**
     * Función encargada de obtener el valor de las existencias iniciales del mes
     * (Existencia inicial del mes siguiente)
     *
     * @param rqHeader
     * @param intNumCtl
     * @param objBdi
     * @param type
     * @param subtype
     * @param fuel
     * @return
     * @throws BusinessRuleException
     * @throws SQLException
     */
    private double getValExistIniciales (CenRqHeaderData rqHeader, long intNumCtl, CenCmbBdiElements objBdi,
            long type, long subtype, long fuel) throws BusinessRuleException, SQLException{
        // The date is the first day of the month after the last closed rate month from
        // getMaxRateDate. A closing date anywhere in a month gives the first day of the following
        // month. The company comes from the current user's data for module "CMB" and must parse as
        // a long. The company parameter REPORT_DETACH_EXISTENCE chooses the report method: 1 uses
        // calcValExist, any other value calcValExistences.
        double dValExist = 0;
        CenCmbCommonProcessRatios objRatios = new CenCmbCommonProcessRatios();
        // The storage elements of the central for this type/subtype/fuel are turned into a string
        // list. This list limits which stock the report sums.
        String strListElements = objRatios.getStringListStorageElements(
                CenCmbGeneralCalc.getStorageElementsByCentral(objBdi, intNumCtl, type, subtype, fuel));
        //Se obtiene el usuario actual para seleccionar la empresa y pais desde donde coger la fecha de cierre del mes
        CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule(rqHeader.getUser().getId(), "CMB");
        String strCompanyId = objCenBdiSearchUserInfoData.getCodEmpresa();
        //Fecha de cierre del mes
        Date dateLastMonthClosed = CenCmbOpenMonth.getMaxRateDate(rqHeader.getConn(), intNumCtl, 1,
                rqHeader.getUser().getId(), rqHeader.getUser().getName(), rqHeader.getProfile().getId(),
                rqHeader.getLanguage().getLanguageCode(), rqHeader.getCountry().getCountryCode(), Long.parseLong(strCompanyId),rqHeader.getErrBundle());
        Date dateFirstDayNextMonth = CenCmbDate.firstDay(CenCmbDate.calculaFecha(dateLastMonthClosed, "MEN", 1));
        CenCmbReportExistences objReportExist = new CenCmbReportExistences();
        if(CenCmbParamFuncComb.getParamLongByCompany(rqHeader.getConn(), Long.parseLong(strCompanyId),
                "REPORT_DETACH_EXISTENCE", rqHeader.getErrBundle())== 1L){
            dValExist = objReportExist.calcValExist(rqHeader.getConn(), dateFirstDayNextMonth,
                    strListElements, type, subtype, fuel);
        }else{
            dValExist = objReportExist.calcValExistences(rqHeader.getConn(), dateFirstDayNextMonth,
                    strListElements, type, subtype, fuel);
        }
        return dValExist;
    }

    /**
     * Función que obtiene el valor de regularización de existencias
     * (Existencia inicial del mes siguiente)
     *
     * @param rqHeader
     * @param intNumCtl
     * @param objBdi
     * @param type
     * @param subtype
     * @param fuel
     * @return
     * @throws BusinessRuleException
     * @throws SQLException
     */
     public double getValRegulExist (CenRqHeaderData rqHeader, long intNumCtl, CenCmbBdiElements objBdi,
            long type, long subtype, long fuel) throws BusinessRuleException, SQLException{
        // Finds the closing month and company in the same way as the opening-stock value. The
        // regularization value is only calculated when REPORT_DETACH_EXISTENCE is 1. With any
        // other value it stays 0, so it does not change the balance test in insertDeliveriesData.
        double dValRegulExist = 0;
        CenCmbCommonProcessRatios objRatios = new CenCmbCommonProcessRatios();
        String strListElements = objRatios.getStringListStorageElements(
                CenCmbGeneralCalc.getStorageElementsByCentral(objBdi, intNumCtl, type, subtype, fuel));
        //Se obtiene el usuario actual para seleccionar la empresa y pais desde donde coger la fecha de cierre del mes
        CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule(rqHeader.getUser().getId(), "CMB");
        String strCompanyId = objCenBdiSearchUserInfoData.getCodEmpresa();
        //Fecha de cierre del mes
        Date dateLastMonthClosed = CenCmbOpenMonth.getMaxRateDate(rqHeader.getConn(), intNumCtl, 1,
                rqHeader.getUser().getId(), rqHeader.getUser().getName(), rqHeader.getProfile().getId(),
                rqHeader.getLanguage().getLanguageCode(), rqHeader.getCountry().getCountryCode(), Long.parseLong(strCompanyId),rqHeader.getErrBundle());
        Date dateFirstDayNextMonth = CenCmbDate.firstDay(CenCmbDate.calculaFecha(dateLastMonthClosed, "MEN", 1));
        CenCmbReportExistences objReportExist = new CenCmbReportExistences();
        if(CenCmbParamFuncComb.getParamLongByCompany(rqHeader.getConn(), Long.parseLong(strCompanyId),
                "REPORT_DETACH_EXISTENCE", rqHeader.getErrBundle())== 1L){
            dValRegulExist = objReportExist.calcValRegulExist(rqHeader.getConn(), dateFirstDayNextMonth,
                    strListElements, type, subtype, fuel);
        }
        return dValRegulExist;
    }

    /**
     * Función que obtiene la cantidad de las existencias iniciales del mes
     * (Existencia inicial del mes siguiente)
     *
     * @param rqHeader
     * @param intNumCtl
     * @param objBdi
     * @param type
     * @param subtype
     * @param fuel
     * @return
     * @throws BusinessRuleException
     * @throws SQLException
     */
    private double getCantExistIniciales (CenRqHeaderData rqHeader, long intNumCtl,
            CenCmbBdiElements objBdi, long type, long subtype, long fuel)
            throws BusinessRuleException, SQLException{
        // Finds the closing month and company in the same way as the opening-stock value. Neither
        // quantity report receives type, subtype or fuel, so the fuel filter rests only on the
        // storage-element list built from them.
        double dCantExist = 0;
        CenCmbCommonProcessRatios objRatios = new CenCmbCommonProcessRatios();
        String strListElements = objRatios.getStringListStorageElements(
                CenCmbGeneralCalc.getStorageElementsByCentral(objBdi, intNumCtl, type, subtype, fuel));
        //Se obtiene el usuario actual para seleccionar la empresa y pais desde donde coger la fecha de cierre del mes
        CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule(rqHeader.getUser().getId(), "CMB");
        String strCompanyId = objCenBdiSearchUserInfoData.getCodEmpresa();
        //Fecha de cierre del mes
        Date dateLastMonthClosed = CenCmbOpenMonth.getMaxRateDate(rqHeader.getConn(), intNumCtl, 1,
                rqHeader.getUser().getId(), rqHeader.getUser().getName(), rqHeader.getProfile().getId(),
                rqHeader.getLanguage().getLanguageCode(), rqHeader.getCountry().getCountryCode(), Long.parseLong(strCompanyId),rqHeader.getErrBundle());
        Date dateFirstDayNextMonth = CenCmbDate.firstDay(CenCmbDate.calculaFecha(dateLastMonthClosed, "MEN", 1));
        CenCmbReportExistences objReportExist = new CenCmbReportExistences();
        if(CenCmbParamFuncComb.getParamLongByCompany(rqHeader.getConn(), Long.parseLong(strCompanyId),
                "REPORT_DETACH_EXISTENCE", rqHeader.getErrBundle())== 1L){
            dCantExist = objReportExist.calcCantExist(rqHeader.getConn(), dateFirstDayNextMonth, strListElements);
        }else{
            dCantExist = objReportExist.calcCantExistences(rqHeader.getConn(), dateFirstDayNextMonth, strListElements);
        }
        return dCantExist;
    }

    /**
     * Función que obtiene la cantidad de regularización de existencias
     * (Existencia inicial del mes siguiente)
     *
     * @param rqHeader
     * @param intNumCtl
     * @param objBdi
     * @param type
     * @param subtype
     * @param fuel
     * @return
     * @throws BusinessRuleException
     * @throws SQLException
     */
    public double getCantRegulExist (CenRqHeaderData rqHeader, long intNumCtl,
            CenCmbBdiElements objBdi, long type, long subtype, long fuel)
            throws BusinessRuleException, SQLException{
        // Finds the closing month and company in the same way as the other helpers. The
        // regularization quantity is only calculated when REPORT_DETACH_EXISTENCE is 1 and is 0
        // otherwise.
        double dCantRegulExist = 0;
        CenCmbCommonProcessRatios objRatios = new CenCmbCommonProcessRatios();
        String strListElements = objRatios.getStringListStorageElements(
                CenCmbGeneralCalc.getStorageElementsByCentral(objBdi, intNumCtl, type, subtype, fuel));
        //Se obtiene el usuario actual para seleccionar la empresa y pais desde donde coger la fecha de cierre del mes
        CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule(rqHeader.getUser().getId(), "CMB");
        String strCompanyId = objCenBdiSearchUserInfoData.getCodEmpresa();
        //Fecha de cierre del mes
        Date dateLastMonthClosed = CenCmbOpenMonth.getMaxRateDate(rqHeader.getConn(), intNumCtl, 1,
                rqHeader.getUser().getId(), rqHeader.getUser().getName(), rqHeader.getProfile().getId(),
                rqHeader.getLanguage().getLanguageCode(), rqHeader.getCountry().getCountryCode(), Long.parseLong(strCompanyId),rqHeader.getErrBundle());
        Date dateFirstDayNextMonth = CenCmbDate.firstDay(CenCmbDate.calculaFecha(dateLastMonthClosed, "MEN", 1));
        CenCmbReportExistences objReportExist = new CenCmbReportExistences();
        if(CenCmbParamFuncComb.getParamLongByCompany(rqHeader.getConn(), Long.parseLong(strCompanyId),
                "REPORT_DETACH_EXISTENCE", rqHeader.getErrBundle())== 1L){
            dCantRegulExist = objReportExist.calcCantRegulExist(rqHeader.getConn(), dateFirstDayNextMonth,
                    strListElements, type, subtype, fuel);
        }
        return dCantRegulExist;
    }

    /**
     * Función encargada de llenar la tabla de CMB_CC_PRECIOS_UNITARIOS para las entregas por US
     *
     * @param conn
     * @param codCentral
     * @param datRatio
     * @param hmDeliveriesUS
     * @param subTypeGN
     * @throws GcgcCorruptedRegisterException
     * @throws SQLException
     */
    private void insertDeliveriesDataByUS (Connection conn, long codCentral, Date datRatio,
           Map hmDeliveriesUS, long subTypeGN) throws SQLException, GcgcCorruptedRegisterException {

        // For each type/subtype/fuel/supply-unit key, sets CANTIDAD on the first unit-price row of
        // this operation type and accounting date. The delivered quantity replaces the stored
        // value rather than being added to it. Keys with no matching price row are skipped and
        // create nothing.
        Log log = Log.getInstance();
        log.trace("BEGIN insertDeliveriesDataByUS");
        List lstPrices = new ArrayList();
        StringBuffer sbWhere = new StringBuffer(1000);
        String strKey;
        StringTokenizer stTokens = null;
        long subtype = 0;
        // The HashMap order does not matter here, because each key writes only its own matching
        // row.
        Iterator iter = hmDeliveriesUS.keySet().iterator();
        while(iter.hasNext()) {// Búsqueda de los valores para el combustible de la clave del Map
            strKey = (String) iter.next();
            List lstValues = (List) hmDeliveriesUS.get(strKey);
            double quantityEnt = ( (Double) lstValues.get(0)).doubleValue();
            stTokens = new StringTokenizer(strKey, "/");
            final long type = Long.parseLong(stTokens.nextToken());
            subtype = Long.parseLong(stTokens.nextToken());
            final long fuel = Long.parseLong(stTokens.nextToken());
            // The fourth token is the supply unit that calculateDeliveries added to the fuel key.
            final long nUnidadSumin = Long.parseLong(stTokens.nextToken());

            sbWhere = new StringBuffer(1000);
            sbWhere.append("COD_CENTRAL");
            sbWhere.append(" = ").append(codCentral).append (" AND COD_TIPO_COMBUSTIBLE = ").append(type)
                    .append(" AND (COD_SUBTIPO_COMBUSTIBLE IS NULL OR COD_SUBTIPO_COMBUSTIBLE = 0 OR")
                    .append(" COD_SUBTIPO_COMBUSTIBLE = ").append (subtype).append(")")
                    .append(" AND (N_COMBUSTIBLE IS NULL OR N_COMBUSTIBLE = 0 OR")
                    .append (" N_COMBUSTIBLE = ").append(fuel).append(")")
                    .append(" AND COD_TIPO_OPERACION = '").append(this.strOperationEC)
                    .append("'")
                    .append(" AND N_UNIDAD_SUMIN = ").append(nUnidadSumin)
                    .append(" AND FEC_CONTABLE = TO_DATE('")
                    .append(CenCmbDate.getDateString(datRatio)).append("', 'YYYY/MM/DD')");

            lstPrices = CencmbCcPreciosUnitarios.search(conn, sbWhere.toString(), null);
            if(!lstPrices.isEmpty()){
                CencmbCcPreciosUnitarios obj = (CencmbCcPreciosUnitarios)lstPrices.get(0);
                obj.setCantidad(quantityEnt);
                obj.update(conn);
            }
        }
        // This runs after all quantities are written, so the GN percentages are based on the
        // month's new quantities.
        calcPorcentageQuantityGN(conn, codCentral, subTypeGN, this.strOperationEC, datRatio);
        log.trace("END insertDeliveriesDataByUS");
    }

    /**
     * Método encargado de calcular los porcentajes de las entregas de US
     *
     * @param conn
     * @param codCentral
     * @param subTypeGN
     * @param strOpeEC
     * @param datRatio
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
    private void calcPorcentageQuantityGN(Connection conn, long codCentral, long subTypeGN,
            String strOpeEC, Date datRatio)throws SQLException, GcgcCorruptedRegisterException{
        // Shares the GN quantity among all unit-price rows of the GN subtype for the central,
        // operation and date, across every type, fuel and supply unit. Each row's share is 100 ×
        // its quantity / total. For example, 300 and 100 give 75 and 25.
        Log log = Log.getInstance();
        log.trace("Inicio calcPorcentageQuantity");

        StringBuffer sbWhere = new StringBuffer(200);
        sbWhere.append("COD_CENTRAL").append(" = ").append(codCentral)
                .append(" AND  COD_SUBTIPO_COMBUSTIBLE = ").append(subTypeGN)
                .append(" AND COD_TIPO_OPERACION = '").append(strOpeEC)
                .append("'")
                .append("  AND FEC_CONTABLE = TO_DATE('").append(CenCmbDate.getDateString(datRatio))
                .append("', 'YYYY/MM/DD')");

        // The total and the row list use the same filter, so the percentages of the listed rows
        // add up to 100.
        double sumQuantity = CencmbCcPreciosUnitarios.sumCantidad(conn, sbWhere.toString());

        List listCcPrecios =  CencmbCcPreciosUnitarios.search(conn, sbWhere.toString(), "");
        // With a single row, or a total of zero or less, no percentage is written. This also
        // avoids dividing by zero.
        if(listCcPrecios.size()>1){
            if(sumQuantity>0){
                for(int i=0;i<listCcPrecios.size();i++){
                    CencmbCcPreciosUnitarios cmbCcPrecios =  (CencmbCcPreciosUnitarios)listCcPrecios.get(i);
                    cmbCcPrecios.setPorcentajeReparto((100.0*cmbCcPrecios.getCantidad())/sumQuantity);
                    cmbCcPrecios.update(conn);
                }
            }
        }
        log.trace("Fin calcPorcentageQuantity");
    }

    /**
     * Función que asigna a cada combustible del mapa su precio medio ponderado
     *
     * @param conn
     * @param codCentral
     * @param datRatio
     * @param hmDeliveries
     * @return
     * @throws SQLException
     */
    private Map calcPrecioMedio(Connection conn, long codCentral, Date datRatio, Map hmDeliveries) throws SQLException {
        // Puts the weighted average unit price into slot 1 of each map entry. The map is changed
        // in place and returned. Each put replaces the value of an existing key, so the key
        // iteration is not disturbed.
        Log log = Log.getInstance();
        log.trace("BEGIN calcPrecioMedio");

        double dMiddlePrice = 0.0;

        Iterator iter = hmDeliveries.keySet().iterator();
        while (iter.hasNext()) { //Búsqueda de los valores para el combustible de la clave del Map
            String strKey = (String) iter.next();
            List lstValues = (List) hmDeliveries.get(strKey);
            StringTokenizer stTokens = new StringTokenizer(strKey, "/");
            final long type = Long.parseLong(stTokens.nextToken());
            final long subtype = Long.parseLong(stTokens.nextToken());
            final long fuel = Long.parseLong(stTokens.nextToken());
            dMiddlePrice = getMiddlePonUnitPrice(conn, codCentral, type,
                    subtype, fuel, datRatio);
            // The double is autoboxed to Double, which matches the Double cast that
            // insertDeliveriesData uses when it reads slot 1.
            lstValues.set(1, dMiddlePrice);
            hmDeliveries.put(strKey, lstValues);
        }
        log.trace("END calcPrecioMedio");
        return hmDeliveries;
    }

    /**
     * Calcula el precio medio de un tipo y subtipo de combustible
     *
     * @param conn
     * @param codCentral
     * @param type
     * @param subtype
     * @param fuel
     * @param datRatio
     * @return
     * @throws SQLException
     */
    private double getMiddleUnitPrice(Connection conn, long codCentral, long type,
            long subtype, long fuel, Date datRatio)throws SQLException{
        Log log = Log.getInstance();
        log.trace("BEGIN getMiddleUnitPrice");
        StringBuffer sbWhere = new StringBuffer(1000);
        double dResult = 0;
        double dtotalPrices = 0;
        int iNumPrices = 0;

        sbWhere.append("COD_CENTRAL").append(" = ").append(codCentral)
                .append(" AND COD_TIPO_COMBUSTIBLE = ").append(type);
        if(subtype==0){
            sbWhere.append(" AND (COD_SUBTIPO_COMBUSTIBLE IS NULL OR")
                    .append(" COD_SUBTIPO_COMBUSTIBLE = 0)");
        }else{
            sbWhere.append(" AND COD_SUBTIPO_COMBUSTIBLE").append("= ")
                    .append(subtype);
        }
        if(fuel == 0){
            sbWhere.append(" AND (N_COMBUSTIBLE IS NULL OR N_COMBUSTIBLE = 0)");
        }else{
            sbWhere.append(" AND N_COMBUSTIBLE = ").append(fuel);
        }
        sbWhere.append(" AND COD_TIPO_OPERACION = '")
                .append(this.strOperationEC)
                .append("'")
                .append(" AND  FEC_CONTABLE = TO_DATE('").append(CenCmbDate.getDateString(datRatio))
                .append("', 'YYYY/MM/DD')");
        List lstPrices = CencmbCcPreciosUnitarios.search(conn, sbWhere.toString(), null);
        if (lstPrices.isEmpty()) {
            log.trace("No existe en CencmbCcPreciosUnitarios precios para "+sbWhere.toString());
            dResult = 0;
        }else{
            for(int i=0 ;i< lstPrices.size(); i++){
                double dValue = ((CencmbCcPreciosUnitarios)lstPrices.get(i)).getValor();
                if(dValue!=0){
                    dtotalPrices += dValue;
                    iNumPrices++;
                }
            }
            if(iNumPrices>0){
                dResult = dtotalPrices/iNumPrices;
            }
        }
        log.trace("END getMiddleUnitPrice");
        return dResult;
    }

    /**
     * Función que obtiene el precio unitairo medio ponderado de la suma de la cantidad y la cantidad estimada
     * por el precio unitario y el precio unitario estimado

     * @param conn
     * @param codCentral
     * @param type
     * @param subtype
     * @param fuel
     * @param datRatio
     * @return
     * @throws SQLException
     */
    private double getMiddlePonUnitPrice(Connection conn, long codCentral, long type,
            long subtype, long fuel, Date datRatio) throws SQLException { 
        // Computes the weighted average price from the unit-price rows: (Σ quantity × value + Σ
        // estimated quantity × estimated value) / (Σ quantity + Σ estimated quantity). For
        // example, 100 at 2.0 plus an estimated 50 at 3.0 gives 350 / 150 ≈ 2.333. It returns 0
        // when there are no rows, or when either sum is 0.
        Log log = Log.getInstance();
        log.trace("BEGIN getMiddlePonUnitPrice");
        double dResult = 0;
        double sumCant = 0;
        double sumValor = 0;
        CencmbCcPreciosUnitarios cmbPrecios = null;
        StringBuffer sbWhere = new StringBuffer(1000);
        sbWhere.append("COD_CENTRAL").append(" = ").append(codCentral)
                .append(" AND COD_TIPO_COMBUSTIBLE = ").append(type);
        // A subtype or fuel of 0 matches only null or 0 rows, and any other code matches exactly.
        // This is narrower than the wildcard used on the accounting rows.
        if(subtype==0){
            sbWhere.append(" AND (COD_SUBTIPO_COMBUSTIBLE IS NULL OR")
                    .append(" COD_SUBTIPO_COMBUSTIBLE = 0)");
        }else{
            sbWhere.append (" AND COD_SUBTIPO_COMBUSTIBLE =").append(subtype);
        }
        if(fuel == 0){
            sbWhere.append(" AND (N_COMBUSTIBLE IS NULL OR N_COMBUSTIBLE = 0)");
        }else{
            sbWhere.append(" AND N_COMBUSTIBLE = ").append(fuel);
        }
        sbWhere.append(" AND COD_TIPO_OPERACION = '")
                .append(this.strOperationEC)
                .append("'")
                .append(" AND FEC_CONTABLE= TO_DATE('")
                .append(CenCmbDate.getDateString(datRatio))
                .append("', 'YYYY/MM/DD')");
        List lstPrices = CencmbCcPreciosUnitarios.search(conn, sbWhere.toString(), null);
        if (lstPrices.isEmpty()) {
            log.trace("No existe en CencmbCcPreciosUnitarios precios para "+sbWhere.toString());
            dResult = 0;
        }else{
            for(int i=0 ;i< lstPrices.size(); i++){
                cmbPrecios = ((CencmbCcPreciosUnitarios)lstPrices.get(i));
            //Cantidad
                if(!cmbPrecios.isNullCantidad()){
                    // A quantity with no value still adds to the divisor, which pulls the average
                    // down. A null quantity skips its value as well.
                    sumCant = sumCant + cmbPrecios.getCantidad();
                    if(!cmbPrecios.isNullValor()){
                        sumValor = sumValor + (cmbPrecios.getCantidad()*cmbPrecios.getValor());
                    }
                }
            //CantidadEstimada
                if(!cmbPrecios.isNullCantidadEstimada()){
                    sumCant = sumCant + cmbPrecios.getCantidadEstimada();
                    if(!cmbPrecios.isNullValorEstimado()){
                        sumValor = sumValor + (cmbPrecios.getCantidadEstimada()*cmbPrecios.getValorEstimado());
                    }
                }
            }
            // The ratio is formed only when both sums are non-zero. Otherwise the result stays at
            // 0 and no division by zero happens.
            if(sumValor != 0 && sumCant != 0){
                dResult = sumValor/sumCant;
            }
        }
        log.trace("END getMiddlePonUnitPrice");
        return dResult;
    }

    /**
     * Obtiene el precio unitario por US
     *
     * @param conn
     * @param codCentral
     * @param type
     * @param subtype
     * @param fuel
     * @param datRatio
     * @param lNUnidadSumin
     * @return
     * @throws SQLException
     */
    private double getUnitPriceForUS(Connection conn, long codCentral, long type, long subtype,
            long fuel, Date datRatio, long lNUnidadSumin) throws SQLException{
        // Returns the VALOR of the unit-price row for this fuel, operation type, accounting date
        // and supply unit. It returns 0 when there is none, so such a delivery adds quantity but
        // no value in calculateDeliveries.
        Log log = Log.getInstance();
        log.trace("BEGIN getUnitPriceForUS");
        StringBuffer sbWhere = new StringBuffer(1000);
        double dResult = 0;
        sbWhere.append("COD_CENTRAL").append(" = ").append(codCentral)
                .append(" AND COD_TIPO_COMBUSTIBLE = ").append(type);
        if(subtype==0){
            sbWhere.append(" AND (COD_SUBTIPO_COMBUSTIBLE IS NULL OR")
                    .append(" COD_SUBTIPO_COMBUSTIBLE = 0)");
        }else{
            sbWhere.append(" AND COD_SUBTIPO_COMBUSTIBLE = ")
                    .append(subtype);
        }
        if(fuel==0){
            sbWhere.append(" AND (N_COMBUSTIBLE IS NULL OR N_COMBUSTIBLE = 0)");
        }else{
            sbWhere.append(" AND N_COMBUSTIBLE = ").append(fuel);
        }
        sbWhere.append(" AND COD_TIPO_OPERACION = '")
                .append(this.strOperationEC)
                .append("'")
                .append(" AND FEC_CONTABLE").append(" = TO_DATE('").append(CenCmbDate.getDateString(datRatio))
                .append("', 'YYYY/MM/DD')");
        // The supply unit is matched exactly, unlike the wildcard that can apply to subtype or
        // fuel.
        sbWhere.append(" AND N_UNIDAD_SUMIN").append(" = ").append(lNUnidadSumin);
        List lstPrices = CencmbCcPreciosUnitarios.search(conn, sbWhere.toString(), null);
        if (lstPrices.isEmpty()) {
            log.trace("No existe en CencmbCcPreciosUnitarios precios para "+sbWhere.toString());
            dResult = 0;
        }else{
            // When several rows match, the first one returned by the search with no ordering is
            // used.
            dResult = ((CencmbCcPreciosUnitarios)lstPrices.get(0)).getValor();
        }
        log.trace("END getUnitPriceForUS");
        return dResult;
    }
}
