package com.cydenex.ocen.combustibles.domain.delivery;

import com.cydenex.ocen.combustibles.domain.us.CenCmbSupplyUnitUtil;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntDetalle;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntregas;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.servlets.delivery.IAuthorizeDeliveryRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbAuthorizeDelivery implements Service {

    int inDeliveriesAuthorized = 3;//counter index for deliveries authorized
    int iexcessQuantityContract = 4;//counter index for excess quantity of the contract
    int idateDeliveryOutDatesValidates = 11;//counter index for delivery out of the validity dates
    int iexcessLimitReales = 12;//counter index for excess of the real limit
    int inotCorrecQuality = 14;//counter index for failed quality correction
    int iexecsQuantityPetition = 15;//counter index for excess of the quantity petition

    /**
     * Read by checkCorrecQuality for every delivery. This method never sets them.
     */
    String mejValidacionParamCorreccion = "";
    long lonCodCentral = 0;


    
    /**
     * Evaluates each delivery of this supply unit in order: contract dates, quantity in the
     * distribution window, reals limits, accumulated limit, then quality. Deliveries that pass are
     * set to NOR, stored with history, and counted per supply unit through the counter indexes
     * above.
     */
    private void contractsSuplliesWithoutLote(Connection conn,
                                              IAuthorizeDeliveryRequest.DeliveriesList deliveriesList,
                                              long supplyUnit, 
                                              long user,
                                              ResourceBundle errorBundle, 
                                              Log log, 
                                              boolean tipoContratoSuministro,
                                              IAuthorizeDeliveryRequest.ParametersList parametersList)
            throws Exception {
        /* Declaracion de variables*/
        CencmbContEntregas cencmbContEntregas = null;
        String codDistribEnt = "";
        String perDistribEnt = "";
        String strWhere = "";
        String strMin = "";
        String strMax = "";
        String fechaHoraLoteMin = "";
        String fechaHoraLoteMax = "";
        boolean booUniform = false;
        boolean booDiscreet = false;
        long nContEntregas = 0;
        Date dateDelivery = null;
        Date intervaloMin = null;
        Date intervaloMax = null;
        // If no contract is found, both validity bounds stay at the current instant.
        Date beginValidate = new Date(System.currentTimeMillis());
        Date endValidate = new Date(System.currentTimeMillis());
        Vector vAuthorizeNow = new Vector();
        CencmbContEntDetalle cencmbContEntDetalle = null;
        double quantityTotalEnt = 0.0d;
        double quantityTotalEntAnt = 0.0d;
        double quantityReal = 0.0d;
        String strReales = "";
        boolean booNormal = false;
        String observaciones = "";
        // -1 means the limit is not set. These variables sit outside the loop, so a limit set for
        // one delivery stays for later deliveries whose record leaves it null.
        double limAutReales = -1d;
        double limEntReales = -1d;
        double limAcumReales = -1d;
        Date endRecordX = null;
        double cantMaximaRecordx = 0.0d;
        int nPeriodos = 0;
        // -Recuperación del campo Marco de la entrega o de todas las entregas contenidas
        // en los items para recuperar el tipo de contrato y las fechas de Validez
        //-----------------------------------------------------------------------------
        long nMarcosEntrega = getMarcoEntrega(deliveriesList, supplyUnit);
        // Recuperación de los datos del marco de envio de contrato, tipo de distribución ...
        cencmbContEntregas = getContDeliveries(conn, supplyUnit, nMarcosEntrega);
        // With no contract delivery data, nContEntregas stays 0 and the distribution code stays
        // empty, so neither the uniform nor the discrete filter applies.
        if (cencmbContEntregas != null) {
            nContEntregas = cencmbContEntregas.getNContEntregas();
            codDistribEnt = cencmbContEntregas.getCodDistribEnt();
            if (codDistribEnt.equals("UN")) {// DISTRIBUCION POR UNIFORME
                booUniform = true;
                perDistribEnt = cencmbContEntregas.getPerDistribEnt();
            }
            if (codDistribEnt.equals("DI")) {// DISTRIBUCION POR DISCRETA
                booDiscreet = true;
            }
        }//fin_if(!(cencmbContEntregas ...
        // Obtencion de la Cantidad Real
        double getQuantityReal = getQuantityReal(conn, nContEntregas, codDistribEnt);
        // - Recuperacion de las fechas de validez del contrato
        // ----------------------------------------------------------------------
        CencmbContratos cencmbContract = getContract(conn, supplyUnit, nMarcosEntrega);
        if (cencmbContract != null) {
           beginValidate = cencmbContract.getFecVigenciaDesde();
           endValidate = cencmbContract.getFecVigenciaHasta();
        }//fin_if(!(cencmbContract ...
        //<-----------------------------------------------------------------------
        //------ PROCESO DE EVALUACION Y AUTORIZACION DE ENTREGAS
        int nDeliveriesUpdated = 0;//numero de Deliveros para actualizar el estado de las autorizadas
        int listCount = deliveriesList.getDeliveriesCount();
        for (int i = 0; i < listCount; i++) {
            boolean booContinue = true;
            // Reset for each delivery, because a record may replace it and the reals limit is
            // added on top.
            quantityReal = getQuantityReal;
            IAuthorizeDeliveryRequest.DeliveriesList.Deliveries delivery = deliveriesList.getDeliveries(i);
            //validacion del suministro
            if (delivery.getNUnidadSumin().longValue() == supplyUnit) {
                // ----- Entrega en una fecha que no esta entre las fechas validas para el contrato
                    dateDelivery = new Date(delivery.getDateDelivery().getTime());
                boolean treatDelivery = true;//flag to indicate if to treat or not the delivery
                // The validity dates are checked only for supply-type contracts. A delivery dated
                // on either bound is accepted.
                if (tipoContratoSuministro &&//si lo treat
                        (((beginValidate.compareTo(dateDelivery) > 0) || (endValidate.compareTo(dateDelivery) < 0)))) {
                    treatDelivery = false;//no lo treat
                    updateVSuppliesUnit(idateDeliveryOutDatesValidates,
                            1,
                            supplyUnit);
                    nDeliveriesUpdated++;
                } // si esta dentro del rango de Fechas valido
                if (treatDelivery) {
                    long nContratosComb = CenCmbSupplyUnitUtil.
                            getNContCombByME(conn,
                                    delivery.getNUnidadSumin(),
                                    delivery.getNMarcosEntrega());

                        // ENTREGAS DE TODOS LOS SUMINISTROS DEL MARCO Y CONTRATO DE LA ENTREGA QUE ESTEN EN ESTADO
                        // NORMAL, LEVANTAMIENTO, CONVERSION
                        //-----------------------------------------------------------------------
                        strWhere = "N_UNIDAD_SUMIN IN (SELECT US.N_UNIDAD_SUMIN"
                                + " FROM CENCMB_UNIDAD_SUMIN US, CENCMB_MARCOS_ENTREGA MAR, CENCMB_CONCEPTOS_MARCO CON"
                                + " WHERE MAR.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN"
                                + " AND MAR.N_MARCOS_ENTREGA = CON.N_MARCOS_ENTREGA AND MAR.N_MARCOS_ENTREGA = "
                                + delivery.getNMarcosEntrega().longValue()
                                + " AND CON.N_CONTRATOS_COMB = " + nContratosComb
                                + ") AND "
                                + "( COD_ESTADO = '" + "NOR" + "'"
                                + " OR COD_ESTADO = '" + "LEV" + "'"
                                + " OR COD_ESTADO = '" + "CON" + "' ) ";
                        booNormal = false;
                        // Stays 1 unless a weekly, monthly or yearly uniform distribution counts
                        // more periods below.
                        nPeriodos = 1;
                        //filtro para fecha distribucion dias, semana ...
                        if (booUniform) {
                            if (perDistribEnt.equals("HOR")) {
                                // The hour is parsed from its string form, so a non-integer value
                                // throws NumberFormatException. Example: hour 9 gives a window
                                // from 9:00:00 to 9:59:59 on the delivery date.
                                int hourDelivery = Integer.parseInt(
                                        String.valueOf(delivery.getHourDelivery()).trim());
                                strMin = hourDelivery + ":00";
                                strMax = hourDelivery + ":59";
                                fechaHoraLoteMin =
                                        dateDelivery.toString() + " " + strMin + ":00";
                                fechaHoraLoteMax =
                                        dateDelivery.toString() + " " + strMax + ":59";
                                strWhere += " AND FEC_HOR_ENTREGA_TS BETWEEN TO_DATE('"
                                        + fechaHoraLoteMin + "','YYYY/MM/DD HH24:MI:SS') "
                                        + " AND TO_DATE('" + fechaHoraLoteMax
                                        + "','YYYY/MM/DD HH24:MI:SS')";
                            }
                            // Daily distribution sums the whole delivery date, up to 23:59:59.
                            if (perDistribEnt.equals("DIA")) {
                                strWhere += " AND FEC_HOR_ENTREGA_TS BETWEEN TO_DATE('"
                                        + dateDelivery + "','YYYY/MM/DD')"
                                        + " AND "
                                        + " TO_DATE('" + dateDelivery +
                                        " 23:59:59','YYYY/MM/DD HH24:MI:SS') ";
                            }
                            if (perDistribEnt.equals("SEM") ||
                                    perDistribEnt.equals("MEN") ||
                                    perDistribEnt.equals("ANU")) {
                                // Steps one period at a time from the contract start until
                                // intervaloMax is past the delivery date, and counts the periods.
                                // Example: a monthly contract with a delivery in its third month
                                // leaves nPeriodos at 3, and [intervaloMin, intervaloMax) covers
                                // that month.
                                intervaloMax = CenCmbDate.calculaFecha(beginValidate,
                                                                       perDistribEnt,
                                                                       1);
                                //obtener los periodos
                                while (intervaloMax.compareTo(dateDelivery) <= 0) {
                                    //siguiente intervalo Maximo
                                    intervaloMax = CenCmbDate.calculaFecha(intervaloMax,
                                                                           perDistribEnt,
                                                                           1);
                                    nPeriodos++;
                                }
                                //fecha desde del intervalo
                                intervaloMin = CenCmbDate.calculaFecha(intervaloMax,
                                                                       perDistribEnt,
                                                                       -1);
                                strWhere += " AND FEC_HOR_ENTREGA_TS >= (TO_DATE('" +
                                        intervaloMin + "','YYYY/MM/DD'))"
                                        + " AND FEC_HOR_ENTREGA_TS < " + "(" +
                                        "TO_DATE('" + intervaloMax +
                                        "','YYYY/MM/DD'))";
                            }
                        }//fin_if(booUniform)
                        // When a record exists, its maximum replaces the contract quantity. For a
                        // discrete distribution its own date range also becomes the summing
                        // window. For a uniform distribution the window built above is kept.
                        cencmbContEntDetalle = getRecordX(conn, nContEntregas, dateDelivery, codDistribEnt);
                        if (cencmbContEntDetalle != null) {
                            if (booDiscreet) {
                                intervaloMin = cencmbContEntDetalle.getFecDesde();
                                intervaloMax = cencmbContEntDetalle.getFecHasta();
                                strWhere += " AND FEC_HOR_ENTREGA_TS >= (TO_DATE('" + intervaloMin + "','YYYY/MM/DD'))" +
                                        " AND FEC_HOR_ENTREGA_TS <  " +
                                        "(TO_DATE('" + intervaloMax + "','YYYY/MM/DD'))";
                            }
                            quantityReal = cencmbContEntDetalle.getCantMaxima();
                            if (!cencmbContEntDetalle.isNullLimAutReales()) {
                                limAutReales = cencmbContEntDetalle.getLimAutReales();
                            }
                            if (!cencmbContEntDetalle.isNullLimEntReales()) {
                                limEntReales = cencmbContEntDetalle.getLimEntReales();
                            }
                            if (!cencmbContEntDetalle.isNullLimAcumReales()) {
                                limAcumReales = cencmbContEntDetalle.getLimAcumReales();
                            }
                            cantMaximaRecordx = cencmbContEntDetalle.getCantMaxima();
                            endRecordX = intervaloMax;

                        }// fin if: si tiene REGISTROX
                        //cantidad ya entregada, mas la de esta entrega
                        quantityTotalEnt = CencmbEntregas.sumCantidadEntPago(conn, strWhere);
                        quantityTotalEntAnt = quantityTotalEnt;
                        quantityTotalEnt += delivery.getQuantityRefer();
                        //obtiene el tipo de lectura: Absoluto(CAN) o Porcentual(POR)
                        strReales = cencmbContEntregas.getReales();
                        //se suman los Reales a la cantidad máxima
                        if (strReales != null) {
                            // The authorized limit takes precedence; the delivery limit is applied
                            // only when no authorized limit is set. CAN adds an absolute amount
                            // and POR a percentage. Example: 200 with POR 10 gives 220.
                            if (limAutReales != -1d) {
                                if (strReales.equals("CAN")) {
                                    quantityReal += limAutReales;
                                }
                                if (strReales.equals("POR")) {
                                    //calcular un porcentaje sobre la cantidad real
                                    quantityReal += (quantityReal * limAutReales) / 100.0d;
                                }
                            }//se suman los reales autorizados no superables
                            else if (limEntReales != -1d) {
                                if (strReales.equals("CAN")) {
                                    quantityReal += limEntReales;
                                }
                                if (strReales.equals("POR")) {
                                    //calcular un porcentaje sobre la cantidad real
                                    quantityReal += (quantityReal * limEntReales) / 100.0D;
                                }
                            }
                        }
                        if (quantityTotalEnt <= quantityReal) {
                            booNormal = true;
                        } else {
                            // Over the limit, but if adding this delivery leaves the total nearer
                            // the limit than it was before, the delivery is still authorized and
                            // the loop stops afterwards. Example: limit 100, 90 already delivered,
                            // this delivery 15 gives 105; 5 <= 10, so it passes. A delivery of 25
                            // gives 115; 15 > 10, so it is counted as excess and the loop goes on.
                            double restaTotal = Math.abs(quantityReal -
                                                         quantityTotalEnt);
                            double restaTotalAnt = Math.abs(quantityReal -
                                    quantityTotalEntAnt);
                            if (restaTotal <= restaTotalAnt) {
                                //se suma a la cantidad entregada anteriormente
                                booNormal = true;
                                booContinue = false;
                            } else {
                                updateVSuppliesUnit(iexcessQuantityContract,
                                        1,
                                        supplyUnit);
                                nDeliveriesUpdated++;
                            }
                        }
                        //obtener el limite acumulado hasta la fecha actual
                        if (booNormal && limAcumReales != -1d) {
                            Vector vQuantities = getQuantityLimitsUntilDate(conn,
                                                                            endRecordX,
                                                                            beginValidate,
                                                                            dateDelivery,
                                                                            supplyUnit,
                                                                            codDistribEnt,
                                                                            nContEntregas,
                                                                            cantMaximaRecordx,
                                                                            nPeriodos,
                                                                            false,
                                                                            new Vector(),
                                                                            0,
                                                                            0);
                            double limiteTotalEntAnt = ((Double)vQuantities.
                                    elementAt(0)).doubleValue();
                                double limiteTotalEnt = limiteTotalEntAnt +
                                    delivery.getQuantityRefer();
                            double limiteCantidadReal = ((Double)vQuantities.
                                    elementAt(1)).doubleValue();
                            if ("CAN".equals(strReales)) {
                                limiteCantidadReal += limAcumReales;
                            }
                            if ("POR".equals(strReales)) {
                                //calcular un porcentaje sobre la cantidad real
                                limiteCantidadReal += (limiteCantidadReal * limAcumReales) /
                                        100.0d;
                            }
                            // Exceeding the accumulated limit withdraws the authorization, and
                            // nothing is stored for this delivery.
                            if (limiteTotalEnt > limiteCantidadReal) {
                                booNormal = false;
                                updateVSuppliesUnit(iexcessLimitReales,
                                        1,
                                        supplyUnit);
                                nDeliveriesUpdated++;
                            }
                        }
                        if (booNormal) {
                            /*
                             * Se necesita saber la Version y el Numero de Entregas para leer la entrega
                             */
                            CencmbEntregas cmbEntregas = CencmbEntregas.
                                    read(conn,
                                         delivery.getNEntregas(),
                                         delivery.getCodVersion());
                            if(cmbEntregas != null){
                                /*
                                 * Verificacion de excluir o incluir la entrega si viene
                                 * con error en la correcta calidad
                                 */
                                if(!checkCorrecQuality(conn,
                                                       cmbEntregas.getNEntregas(),
                                                       cmbEntregas.getCodVersion(),
                                                       lonCodCentral,
                                                       mejValidacionParamCorreccion,
                                                       parametersList)){
                                    // Quality failures do not raise nDeliveriesUpdated, so on an
                                    // early stop they are also counted in the contract excess
                                    // above.
                                    updateVSuppliesUnit(inotCorrecQuality,
                                                        1,
                                                        supplyUnit);
                                }else{
                                    /*
                                     * ***AUTORIZACION***
                                     */
                                    cmbEntregas.setCodEstado("NOR");
                                    /*
                                     * Consultar el que se tiene en la entrega detalle con el
                                     * que se fue a recuperar
                                     */
                                    long lonOptimistLock = getOptimistLock(cmbEntregas.getNEntregas(), cmbEntregas.getCodVersion(), delivery.getOptimistLockDelivery());    
                                    cmbEntregas.setOptimistLock(lonOptimistLock);
                                    cmbEntregas.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
                                    cmbEntregas.setFechaAutorizacionExtended(new java.sql.Date(System.currentTimeMillis()));
                                    cmbEntregas.setNUsuario(user);
                                    //fecha de recalculo a partir de la fecha de la entrega
                                    cmbEntregas.setFechaRecalculo(CenCmbDate.getDate(cmbEntregas.getFecHorEntregaTs()));
                                    //UPDATE ENTREGA PRINCIPAL
                                    cmbEntregas.update(conn);
                                    // OBSERVACIONES DE LA ENTREGA PARA EL HISTORICO
                                    observaciones =
                                               CenCmbError.getString(errorBundle, "deliveryAuthorizedDelNormal");
                                    // A history row of type ENT in state NOR is written for the
                                    // same delivery version that was just updated.
                                    CenCmbSaveHistoric.saveHistoricWithVersion(conn,
                                                                               "ENT",
                                                                               "NOR",
                                                                               cmbEntregas.getFechaRecalculo(),
                                                                               observaciones,
                                                                               "",
                                                                               cmbEntregas.getNEntregas(),
                                                                               user,
                                                                               cmbEntregas.getCodVersion());
                                    //deliveriesList autorizadas para contar
                                    updateVSuppliesUnit(inDeliveriesAuthorized,
                                            1,
                                            supplyUnit);
                                    nDeliveriesUpdated++;
                                    
                                    // A false result only counts a petition excess. The delivery
                                    // stays authorized.
                                    if (!updateQuantityShipment(conn, cmbEntregas)) {
                                        updateVSuppliesUnit(iexecsQuantityPetition,
                                                1,
                                                supplyUnit);
                                    }
                                }
                            }//fin_if(cmbEntregas != null)
                            // Recorded for every delivery that passed the limit checks, whether or
                            // not the read found it or quality passed.
                            Vector vDelivery = new Vector();
                            vDelivery.add(dateDelivery);
                            vDelivery.add(delivery.getHourDelivery());
                            vDelivery.add(delivery.getQuantityRefer());
                            vAuthorizeNow.add(vDelivery);
                        }//fin if(booNormal)
                }
            }
            // Only set by the near-limit case above. Every delivery of this supply unit not yet
            // counted in nDeliveriesUpdated is counted as contract excess, and the rest of the
            // list is skipped.
            if (!booContinue) {
                int value =  countDeliveries(deliveriesList, supplyUnit);
                updateVSuppliesUnit(iexcessQuantityContract,
                        value -nDeliveriesUpdated,
                        supplyUnit);
                break;
            }
        } //FIN PROCESO DE EVALUACION Y AUTORIZACION DE ENTREGAS
        Log.getInstance().trace("PUNTO 6");
        // Runs after the loop even when it stopped early, so deliveries authorized before the stop
        // are still recorded.
        recordInExistencesDeliveriesAuthorized(conn,
                                               deliveriesList,
                                               supplyUnit,
                                               user,
                                               errorBundle,
                                               log); 
    }
}
