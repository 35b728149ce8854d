package com.cydenex.ocen.combustibles.domain.delivery;

import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntDetalle;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntregas;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.servlets.delivery.AuthorizeDeliveryRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.delivery.IAuthorizeDeliveryRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Service that authorizes fuel deliveries. The storage type, language and country fields hold
 * per-instance state that the contract checks read, so a single instance should not serve
 * overlapping requests.
 */
public class CenCmbAuthorizeDelivery implements Service {

    private String str_storageType = "";
    private String str_language = "";
    private String str_country = "";
    /**
     * Indexes of the supply unit counters updated through updateVSuppliesUnit.
     */
    int inDeliveriesAuthorized = 3;
    int iexcessQuantityContract = 4;
    int ibeforeNoAuthorize = 5;
    int ienoughQuantity = 10;
    int inotQualityUSExpd = 13;
    int iexecsQuantityPetition = 15;

    /**
     * Authorize the sales deliveries corresponding to the supply unit or/and movement
     * passed to the service. If its supply unit it is of "Origen", the supply unit (contract)
     * to which it is linked, checked are updated.
     *
     * @param conn               Connection with database.
     * @param request            Request to be handled.
     * @param deliveriesList     List of deliveries to be authorized.
     * @param supplyUnit         Supply unit.
     * @param typeSupplyUnit     Type of the supply unit.
     * @param movement           Represent the deliveries represent a sale.
     * @param user               User that it makes the request of operation.
     * @param errorBundle        Error message bundle
     * @param log                Logging process
     * @param parametersList     Dynamic parameters list
     * @throws Exception         Propagated exception.
     */
    private void authorizeSales(Connection conn, Request request, IAuthorizeDeliveryRequest.DeliveriesList deliveriesList,
                                long supplyUnit, String typeSupplyUnit, String movement, long user,
                                ResourceBundle errorBundle, Log log, IAuthorizeDeliveryRequest.ParametersList parametersList)
            throws Exception {
        CencmbMarcosEntrega marco = null;
        boolean booAuthorize = true;
        CencmbEntregas cmbEntregas = null;
        int intListCount = deliveriesList.getDeliveriesCount();

        // A missing parameter counts as "N". With "N" a failed quality check is ignored and
        // existences are still updated. Any other value makes a missing quality skip the delivery
        // and count it under inotQualityUSExpd.
        String inheritQualityOfDelivery = CenCmbParamFuncComb.getParamStringByUser(conn, request
                .getUser().getId(), "INHERIT_QUALITY_OF_DELIVERY", errorBundle);
        if (inheritQualityOfDelivery == null)
            inheritQualityOfDelivery = "N";

        for (int i = 0; i < intListCount; i++) {
            IAuthorizeDeliveryRequest.DeliveriesList.Deliveries delivery = deliveriesList.getDeliveries(i);
            // Only deliveries of this supply unit are handled. Others in the list are skipped
            // without being counted.
            if (delivery.getNUnidadSumin().longValue() != supplyUnit)
                continue;
            cmbEntregas = CencmbEntregas.read(conn, delivery.getNEntregas(), delivery.getCodVersion());
            // A delivery or frame that cannot be read is skipped with no counter update. So is a
            // frame whose output origin matches neither constant.
            if (cmbEntregas != null) {
                marco = CencmbMarcosEntrega.read(conn, cmbEntregas.getNMarcosEntrega());
                if (marco != null) {
                    //Case "Elemento de almacenamiento" origin.
                    if (marco.getOrigenSalida().equals(
                            CenCmbShared.getGlobalCteString(conn, "CMB_ORIGIN_OUTPUT_ELEMENT", errorBundle))) {
                        // The delivery timestamp is passed as a java.sql.Date built from its
                        // milliseconds, together with the paid quantity that the stock must cover.
                        booAuthorize = checkExistence(
                                marco.getCodAlmacenExped(),
                                marco.getCodElemAlmacExp(),
                                new Date(cmbEntregas.getFecHorEntregaTs().getTime()),
                                cmbEntregas.getCantidadEntPago(),
                                conn, true);
                        if (booAuthorize) {
                            booAuthorize = haveQualityFrameAnt(conn, cmbEntregas, request, errorBundle);
                            if (!booAuthorize && !"N".equals(inheritQualityOfDelivery)) {
                                log.trace("No existe calidad en el marco origen del combustible.");
                                updateVSuppliesUnit(inotQualityUSExpd, 1, supplyUnit);
                            } else {
                                // The lock value is read from the record just loaded so the
                                // existence update can detect a concurrent change to the same
                                // delivery.
                                long lonOptimistLock = cmbEntregas.getOptimistLock();
                                updateTableExistences(conn, request, cmbEntregas, user,
                                        lonOptimistLock, log, errorBundle, parametersList);
                            }
                        } else {
                            log.trace("No existe suficiente cantidad de combustible en el elemento de " +
                                    "almacenamiento de partida.");
                            updateVSuppliesUnit(ienoughQuantity, 1, supplyUnit);
                        }
                    }	//Case supply unit "Origen".
                    else if (marco.getOrigenSalida().equals(
                            CenCmbShared.getGlobalCteString(conn, "CMB_ORIGIN_OUTPUT_SU_FRAME", errorBundle))) {
                        booAuthorize = checkExistenceOrigin(marco,
                                new Date(cmbEntregas.getFecHorEntregaTs().getTime()),
                                cmbEntregas.getCantidadEntPago(),
                                conn, errorBundle, false);
                        if (booAuthorize) {
                            booAuthorize = haveQualityFrameExped(conn, cmbEntregas, user);
                            if (!booAuthorize && !"N".equals(inheritQualityOfDelivery)) {
                                log.trace("No existe calidad en el marco origen del combustible.");
                                updateVSuppliesUnit(inotQualityUSExpd, 1, supplyUnit);
                            } else {
                                long lonOptimistLock = cmbEntregas.getOptimistLock();
                                updateTableExistences(conn, request, cmbEntregas, user,
                                        lonOptimistLock, log, errorBundle, parametersList);
                            }
                        } else {
                            log.trace("No existe suficiente cantidad de combustible en el elemento de " +
                                    "almacenamiento de partida.");
                            updateVSuppliesUnit(ienoughQuantity, 1, supplyUnit);
                        }

                    }
                }
            }
        }
    }	//	End method authorizeSales

    private void checkContractTypeDefinitionLote(Connection conn, Request request,
                                                 IAuthorizeDeliveryRequest.DeliveriesList deliveriesList, long supplyUnit,
                                                 String typeSupplyUnit,
                                                 long user, ResourceBundle errorBundle, Log log, IAuthorizeDeliveryRequest.ParametersList parametersList) throws Exception {
        boolean boogoToPoint4 = false;
        long nMarcosEntrega = 0;
        // "EA" units always take the point 4 path. Types other than "EA", "CO" and "AL" reach
        // neither path and nothing is processed.
        if (typeSupplyUnit.equals("EA"))
            boogoToPoint4 = true;
        if (typeSupplyUnit.equals("CO") || typeSupplyUnit.equals("AL")) {
            boolean boofirstNivel = false;
            int intlistCount = deliveriesList.getDeliveriesCount();
            // The first delivery of this unit at level 2 decides, or, for "AL", the first whose
            // frame type is "EC". Its frame number is the one used for the contract lookups.
            for (int i = 0; i < intlistCount; i++) {
                IAuthorizeDeliveryRequest.DeliveriesList.Deliveries delivery = deliveriesList.getDeliveries(i);

                if (delivery.getNUnidadSumin().longValue() == supplyUnit && delivery.getNumNivel().longValue() == 2) {
                    boofirstNivel = true;
                    nMarcosEntrega = delivery.getNMarcosEntrega();
                    break;
                }
                if (delivery.getNUnidadSumin().longValue() == supplyUnit && typeSupplyUnit.equals("AL")) {
                    nMarcosEntrega = delivery.getNMarcosEntrega();
                    CencmbMarcosEntrega cmbME = CencmbMarcosEntrega.read(conn, nMarcosEntrega);
                    if (cmbME.getCodTipoMarco().equals("EC")) {
                        boofirstNivel = true;
                        break;
                    }
                }
            }
            if (!boofirstNivel) {
                boogoToPoint4 = true;
            } else {
                CencmbContratos cencmbContratos = getContract(conn, supplyUnit, nMarcosEntrega); //Obtener el contrato de la unidad de suministro y el marco
                // When no contract, or no fuel contract, is found for the unit and frame, neither
                // the lot processing nor point 4 runs.
                if (cencmbContratos != null) {
                    if (!cencmbContratos.getCodTipoContrato().equals("SUM"))
                        boogoToPoint4 = true;
                    else {
                        // Storage types "EO" and "IN" take point 4 even for "SUM" contracts.
                        if (str_storageType.equals("EO") || str_storageType.equals("IN"))
                            boogoToPoint4 = true;
                        else {
                            CencmbContratosComb cencmbContratosComb = getContractComb(conn, supplyUnit, nMarcosEntrega); //Obtener el contrato de combustible de la unidad de suministro y el marco
                            if (cencmbContratosComb != null) {
                                boolean bootipoContratoSuministro = true;
                                // A lot definition of "SLO", or none at all, means a supply
                                // contract without lots.
                                if (cencmbContratosComb.getDefinLote().equals("SLO") || cencmbContratosComb.isNullDefinLote()) {
                                    // Contrato de suministro sin definición de lote
                                    Log.getInstance().trace("PUNTO 5");
                                    contractsSuplliesWithoutLote(conn, deliveriesList, supplyUnit, user, errorBundle, log, bootipoContratoSuministro, parametersList);
                                } else {
                                    Vector vDeliveriesofSupplyUnit = getDeliveriesForGenerateLotes(conn, deliveriesList, supplyUnit);
                                    Vector vResult = generationLotes(conn, request, vDeliveriesofSupplyUnit, supplyUnit, cencmbContratos.getFecVigenciaDesde(), user, cencmbContratosComb.getNContratosComb(), str_language, str_country, bootipoContratoSuministro, errorBundle, log, parametersList);
                                    int intnDeliveriesAuthorized;
                                    int intnDeliveriesNotAuthorized;
                                    int intnDelNotAutBeforeDate;
                                    int intDelExecsQuantityPetition;
                                    // The result holds four counts in fixed order: authorized,
                                    // exceeding contract quantity, before the allowed date, and
                                    // exceeding the petition. They go to counters 3, 4, 5 and 15.
                                    // Zero counts are not recorded. An empty result records
                                    // nothing, but existences are still recorded below.
                                    if (vResult.size() > 0) {
                                        intnDeliveriesAuthorized = ((Integer) vResult.elementAt(0)).intValue();
                                        if (intnDeliveriesAuthorized > 0)
                                            updateVSuppliesUnit(inDeliveriesAuthorized, intnDeliveriesAuthorized, supplyUnit);
                                        intnDeliveriesNotAuthorized = ((Integer) vResult.elementAt(1)).intValue();
                                        if (intnDeliveriesNotAuthorized > 0)
                                            updateVSuppliesUnit(iexcessQuantityContract, intnDeliveriesNotAuthorized, supplyUnit);
                                        intnDelNotAutBeforeDate = ((Integer) vResult.elementAt(2)).intValue();
                                        if (intnDelNotAutBeforeDate > 0)
                                            updateVSuppliesUnit(ibeforeNoAuthorize, intnDelNotAutBeforeDate, supplyUnit);
                                        intDelExecsQuantityPetition = ((Integer) vResult.elementAt(3)).intValue();
                                        if (intDelExecsQuantityPetition > 0)
                                            updateVSuppliesUnit(iexecsQuantityPetition, intDelExecsQuantityPetition, supplyUnit);
                                    }
                                    Log.getInstance().trace("PUNTO 6");
                                    recordInExistencesDeliveriesAuthorized(conn, deliveriesList, supplyUnit, user,
                                            errorBundle, log);
                                }
                            }
                        }
                    }
                }
            }

        }
        if (boogoToPoint4) {
            Log.getInstance().trace("PUNTO 4");
            // Point 4 requires the request to be the DOM implementation. Any other Request type
            // fails on this cast.
            AuthorizeDeliveryRequestDOMImpl rq = (AuthorizeDeliveryRequestDOMImpl) request;
            boolean authoDelExistNegaZero = false;
            // Only "S" enables authorization with zero or negative existences. Null or any other
            // value leaves it off.
            if (rq.getAuthDelExistNegativeZero() != null && ("S").equals(rq.getAuthDelExistNegativeZero()))
                authoDelExistNegaZero = true;

            contractPunctualFrameFrameNoLinked(conn, deliveriesList, supplyUnit, str_storageType, user, errorBundle,
                    log, parametersList, authoDelExistNegaZero);
        }
    }

    /**
     * Checks whether the referred quantity plus what is already delivered in the applicable period
     * stays within the contract limit. A contract with no delivery conditions record always
     * passes.
     */
    private boolean checkQuota(long nContratosComb,
                               double douCantRefer,
                               Date date,
                               IAuthorizeDeliveryRequest.DeliveriesList.Deliveries delivery,
                               Connection conn)
            throws SQLException,
            InvalidRequest,
            Exception {
        boolean booResult = true;
        String strCodDistribEnt = null;
        String strPerDistribEnt = null;
        boolean booUniform = false;
        boolean booDiscreet = false;
        boolean booPuntual = false;
        String strWhere = "N_CONTRATOS_COMB=" + Long.toString(nContratosComb);
        List vContEntregas = CencmbContEntregas.search(conn, strWhere, "");
        CencmbContEntregas pContEntregas = null;
        if (vContEntregas.size() > 0) {
            // Only the first delivery conditions record of the fuel contract is used.
            pContEntregas = (CencmbContEntregas) vContEntregas.get(0);
            // Counts deliveries of this frame that are linked to this fuel contract through a
            // frame concept, excluding those in state "PEN".
            strWhere = "(N_UNIDAD_SUMIN,N_MARCOS_ENTREGA)  IN (SELECT US.N_UNIDAD_SUMIN, MAR.N_MARCOS_ENTREGA " +
                    "FROM CENCMB_UNIDAD_SUMIN US, CENCMB_MARCOS_ENTREGA MAR, CENCMB_CONCEPTOS_MARCO CON " +
                    "WHERE MAR.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN " +
                    "AND MAR.N_MARCOS_ENTREGA = CON.N_MARCOS_ENTREGA " +
                    "AND MAR.N_MARCOS_ENTREGA = " + delivery.getNMarcosEntrega().longValue() +
                    " AND CON.N_CONTRATOS_COMB = " + nContratosComb + ") AND " +
                    "COD_ESTADO" + " <> '" +
                    "PEN" + "'";
            if (pContEntregas != null) {
                strCodDistribEnt = pContEntregas.getCodDistribEnt();
                // "UN" means a uniform distribution with its own period. "DI" means discrete
                // ranges taken from the detail record.
                if (strCodDistribEnt.equals("UN")) {
                    booUniform = true;
                    strPerDistribEnt = pContEntregas.getPerDistribEnt();
                }
                if (strCodDistribEnt.equals("DI"))
                    booDiscreet = true;
            }
            CencmbContEntDetalle pContEntDetalle = getRecordX(conn,
                    pContEntregas.getNContEntregas(), date, pContEntregas.getCodDistribEnt());
            // With no detail record for the date, the check falls back to the contract-wide
            // maximum further down.
            if (pContEntDetalle == null) {
                booResult = false;
                booPuntual = true;
            }
            //Distribución discreta
            if (booDiscreet)
                strWhere += " AND FEC_HOR_ENTREGA_TS >= (TO_DATE('" +
                        pContEntDetalle.getFecDesde() + "','YYYY/MM/DD'))" +
                        " AND FEC_HOR_ENTREGA_TS <  (TO_DATE('" +
                        pContEntDetalle.getFecHasta() + "','YYYY/MM/DD'))";
            //Distribución uniforme
            if (booUniform) {
                String strMin = null;
                String strMax = null;
                String strFechaHoraLoteMin = null;
                String strFechaHoraLoteMax = null;
                // Today is the period origin only when the unit and frame have no contract.
                Date datBeginValidate = new Date(System.currentTimeMillis());
                CencmbContratos cencmbContract =
                        getContract(conn, delivery.getNUnidadSumin(), delivery.getNMarcosEntrega());
                if (cencmbContract != null) {
                    datBeginValidate = cencmbContract.getFecVigenciaDesde();
                }
                int nPeriodos = 1;
                //Periodo horario.
                if (strPerDistribEnt.equals("HOR")) {
                    // Se forma una fecha_hora_lote para cada entrega a partir de las horas minuto
                    String strHourDelivery = String.valueOf(delivery.getHourDelivery()).replace("'", "''");
                    strMin = strHourDelivery + ":00";
                    strMax = strHourDelivery + ":59";
                    strFechaHoraLoteMin = date.toString() + " " + strMin + ":00";
                    strFechaHoraLoteMax = date.toString() + " " + strMax + ":59";
                    strWhere += " AND FEC_HOR_ENTREGA_TS BETWEEN TO_DATE('" +
                            strFechaHoraLoteMin + "','YYYY/MM/DD HH24:MI:SS') " +
                            " AND TO_DATE('" +
                            strFechaHoraLoteMax + "','YYYY/MM/DD HH24:MI:SS')";
                }
                // The whole given day, from 00:00:00 through 23:59:59.
                if (strPerDistribEnt.equals("DIA")) {
                    strWhere += " AND FEC_HOR_ENTREGA_TS BETWEEN TO_DATE('" +
                            date + "','YYYY/MM/DD') AND " +
                            " TO_DATE('" + date + " 23:59:59','YYYY/MM/DD HH24:MI:SS') ";
                }
                //Periodos SEM, MEN y ANU: intervalo que contiene la fecha, contado desde el inicio de vigencia.
                if (strPerDistribEnt.equals("SEM") ||
                        strPerDistribEnt.equals("MEN") ||
                        strPerDistribEnt.equals("ANU")) {
                    // Period ends are stepped forward from the validity start until one lies after
                    // the date. A date equal to an end moves into the next period. The window is
                    // the half-open interval from one period before that end up to the end.
                    Date datIntervaloMax = CenCmbDate.calculaFecha(datBeginValidate, strPerDistribEnt, 1);
                    // If the date is before the validity start, the loop does not run and the
                    // window is the first period, which does not contain the date.
                    while (datIntervaloMax.compareTo(date) <= 0) {
                        datIntervaloMax = CenCmbDate.calculaFecha(datIntervaloMax, strPerDistribEnt, 1);
                        ++nPeriodos;
                    }
                    Date datIntervaloMin = CenCmbDate.calculaFecha(datIntervaloMax, strPerDistribEnt, -1);
                    strWhere += " AND FEC_HOR_ENTREGA_TS >= (TO_DATE('" +
                            datIntervaloMin + "','YYYY/MM/DD'))" +
                            " AND FEC_HOR_ENTREGA_TS < (TO_DATE('" +
                            datIntervaloMax + "','YYYY/MM/DD'))";
                }
            }	//	End if (booUniform)
            double douQuantity =
                    CencmbEntregas.sumCantidadEntPago(conn, strWhere);

            if (pContEntDetalle != null) {
                double douQuantityReal2 = pContEntDetalle.getCantMaxima();
                double douQuantityReal = douQuantityReal2;
                String strReales = pContEntregas.getReales();
                // -1 marks an absent limit. An authorize-real limit takes precedence over a
                // delivery-real limit.
                double douLimAutReales = -1;
                if (!pContEntDetalle.isNullLimAutReales())
                    douLimAutReales = pContEntDetalle.getLimAutReales();
                double douLimEntReales = -1;
                if (!pContEntDetalle.isNullLimEntReales())
                    douLimEntReales = pContEntDetalle.getLimEntReales();
                if (!pContEntregas.isNullReales()) {
                    //Caso Autorizar Reales.
                    if (douLimAutReales != -1) {
                        // "CAN" adds the limit as a quantity. "POR" adds it as a percentage of the
                        // maximum. For example, a maximum of 1000 with "POR" 10 allows 1100.
                        if (strReales.equals("CAN"))
                            douQuantityReal2 += douLimAutReales;
                        if (strReales.equals("POR"))
                            douQuantityReal2 +=
                                    (douQuantityReal * douLimAutReales) / 100;
                    }	//	Caso Límite entregas Reales.
                    else if (douLimEntReales != -1) {
                        if (strReales.equals("CAN"))
                            douQuantityReal2 += douLimEntReales;
                        if (strReales.equals("POR"))
                            douQuantityReal2 +=
                                    (douQuantityReal * douLimEntReales) / 100;
                    }
                }
                // The limit includes the requested quantity, and reaching it exactly still passes.
                booResult = ((douCantRefer + douQuantity) <= douQuantityReal2);
            }	//	Fin if (pContEntDetalle != null)
            // Without a detail record, the contract maximum applies. If that maximum is null the
            // quota always passes.
            if (booPuntual) {
                if (!pContEntregas.isNullCantMax())
                    booResult = ((douCantRefer + douQuantity) <=
                            pContEntregas.getCantMax());
                else
                    booResult = true;
            }
        }
        return booResult;
    }
}
