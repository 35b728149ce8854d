package com.cydenex.ocen.combustibles.domain.delivery;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.servlets.delivery.IAuthorizeDeliveryRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import isf.servlets.Request;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Service that authorizes fuel deliveries per supply unit and keeps counts of each outcome.
 */
public class CenCmbAuthorizeDelivery implements Service {
  private Request rq_request = null;

  // Indices of the per-supply-unit counters updated through updateVSuppliesUnit
  int inDeliveriesAuthorized = 3;
  int iexcessQuantityContract = 4;
  int iasociatedFuel = 8;
  int ipendingLink = 9;
  int ienoughQuantity = 10;
  int inotQualityUSExpd = 13;
  int inotCorrecQuality = 14;
  int iexecsQuantityPetition = 15;

  /**
   * Passed unchanged to every checkCorrecQuality call in this method.
   */
  String mejValidacionParamCorreccion = "";
  long lonCodCentral = 0L;

  /**
   * For each delivery in the list that belongs to supplyUnit, this method decides the new status,
   * "NOR" or "TRA", or leaves it. It adds the outcome to the per-supply-unit counters, updates the
   * delivery and saves a historic on authorization. Storage type "EC" with CO/AL units checks
   * stock. EA units check frame stock. "EO"/"IN" units move to transit.
   */
  private void contractPunctualFrameFrameNoLinked(Connection conn,
                                                  IAuthorizeDeliveryRequest.DeliveriesList deliveriesList,
                                                  long supplyUnit,
                                                  String storageType,
                                                  long user,
                                                  ResourceBundle errorBundle,
                                                  Log log,
                                                  IAuthorizeDeliveryRequest.ParametersList parametersList,
                                                  boolean authoDelExistNegaZero) throws Exception {
    String strUnitType = "";
    String strWhere = "";
    boolean booContinue = true;
    // Tipo de expedicion sobre el que se valida la calidad
    String outUS = CenCmbShared.getGlobalCteString(conn,
        "CMB_ORIGIN_OUTPUT_SU_FRAME", errorBundle);
    int intListCount = deliveriesList.getDeliveriesCount();
    for (int i = 0; i < intListCount; i++) {
      IAuthorizeDeliveryRequest.DeliveriesList.Deliveries delivery =
          deliveriesList.getDeliveries(i);
      // Deliveries of other supply units are ignored.
      if (delivery.getNUnidadSumin().longValue() == supplyUnit) {
        strUnitType = delivery.getCodTipoUdSumin();
        // Reset for each delivery, since an earlier delivery may have cleared it.
        booContinue = true;
        // When fuel is requested, the delivery needs a linked petition in state "ACE" or "REC".
        // Otherwise it is counted under iasociatedFuel and skipped.
        if (requestFuel(deliveriesList, supplyUnit)) {
          if (delivery.getNPeticionesComb() == null) {
            updateVSuppliesUnit(iasociatedFuel, 1, supplyUnit);
            booContinue = false;
          } else {
            CencmbPeticionesComb cencmbPeticionesComb = CencmbPeticionesComb.
                read(conn, delivery.getNPeticionesComb());
            if (cencmbPeticionesComb != null) {
              if (! (cencmbPeticionesComb.getCodEstado().equals("ACE") ||
                     cencmbPeticionesComb.getCodEstado().equals("REC"))) {
                updateVSuppliesUnit(iasociatedFuel, 1, supplyUnit);
                booContinue = false;
              }
            }
          }
        }
        if (booContinue) {
          CencmbEntregas cmbEntregas = CencmbEntregas.read(conn,
              delivery.getNEntregas(),
              delivery.getCodVersion());
          if (cmbEntregas != null) {

            String expEntrePuertos = CenCmbParamFuncComb.
                getParamStringByCompany(conn, cmbEntregas.getCodEmpresa(),
                "MEJ_EXPEDICIONES_ENTRE_PUERTOS", errorBundle);
            String strObservaciones = "";
            String strCodEstado = "";
            if (storageType.equals("EC") &&
                (strUnitType.equals("CO") || strUnitType.equals("AL"))) {
              /**
               * Se comprueban los permisos de correccion para el punto de suministro.
               */
              if (!checkCorrecQuality(conn, cmbEntregas.getNEntregas(),
                                      cmbEntregas.getCodVersion(),
                                      lonCodCentral,
                                      mejValidacionParamCorreccion,
                                      parametersList)) {
                updateVSuppliesUnit(inotCorrecQuality, 1, supplyUnit);
              } else {
                String outPutElem = CenCmbShared.getGlobalCteString(conn,
                    "CMB_ORIGIN_OUTPUT_ELEMENT", errorBundle);
                String segunEntradas = CenCmbShared.getGlobalCteString(conn,
                    "CMB_su_crit_contab_se", errorBundle);
                boolean booNegativeStock = CenCmbCheckAuthorizeDelivery.
                    negativeOrZeroStock(conn, delivery.getNUnidadSumin(),
                                        cmbEntregas,
                                        outPutElem, errorBundle,
                                        segunEntradas);
                boolean booAuthorize = !booNegativeStock;

                // The parameter to authorize without validating stock overrides a negative or zero
                // stock result.
                if (authoDelExistNegaZero) {
                  booAuthorize = true;
                }

                if (!booAuthorize) {
                  updateVSuppliesUnit(ienoughQuantity, 1, supplyUnit);
                } else {
                  cmbEntregas.setCodEstado("NOR");
                  strObservaciones = CenCmbError.getString(errorBundle,
                      "deliveryAuthorizedDelNormal");
                  strCodEstado = "NOR";
                  updateVSuppliesUnit(inDeliveriesAuthorized, 1, supplyUnit);
                }
                if (!updateQuantityShipment(conn, cmbEntregas)) {
                  updateVSuppliesUnit(iexecsQuantityPetition, 1, supplyUnit);
                }
              }
            }

            // Comprobacion del stock para unidades de suministro EA
            boolean tratarEnt = true;
            if ((storageType.equals("EC") ||
                 ("S".equals(expEntrePuertos) && storageType.equals("IN")))
                && strUnitType.equals("EA")) {
              // An "IN" delivery handled here must not be processed again by the "EO"/"IN" block
              // below, so tratarEnt is cleared. An "EC" delivery skips that block anyway.
              if (storageType.equals("IN")) {
                tratarEnt = false;
              }
              CencmbMarcosEntrega marco = CencmbMarcosEntrega.
                  read(conn, cmbEntregas.getNMarcosEntrega());

              String activaMejRQ8 = CenCmbParamFuncComb.
                  getParamStringByCompany(conn, cmbEntregas.getCodEmpresa(),
                                          "MEJ_RQ_V2009_08_FLEXIBILIZACION",
                                          errorBundle);

              String outPutElem = CenCmbShared.getGlobalCteString(conn,
                  "CMB_ORIGIN_OUTPUT_ELEMENT", errorBundle);

              // Operator precedence makes this: a frame exists, it uses criterion "SE", and either
              // (no exit origin or origin equals the output-element constant, with stock at the
              // expedition store) or (flexibility parameter "S" with stock at the frame's origin).
              boolean booAuthorize = ( marco != null &&
                                      "SE".equals(marco.getCritContab()) &&
              ((marco.isNullOrigenSalida() ||
                outPutElem.equals(marco.getOrigenSalida())) &&
               checkExistence(marco.getCodAlmacenExped(), marco.getCodElemAlmacExp(),
                              new Date(cmbEntregas.getFecHorEntregaTs().getTime()),
                              cmbEntregas.getCantidadEntPago(), conn, false) ||
                (
                "S".equals(activaMejRQ8) &&
                checkExistenceOrigin(marco,
                                     new Date(cmbEntregas.getFecHorEntregaTs().getTime()),
                                     cmbEntregas.getCantidadEntPago(), conn,
                                     errorBundle, false))
              ));

              // Si el parametro para autorizar entregas sin validar stock esta activo, se autoriza
              if (authoDelExistNegaZero) {
                booAuthorize = true;
              }

              boolean haveQuality = true;

              String validarCalidad = CenCmbParamFuncComb.getParamStringByCompany(
                  conn, cmbEntregas.getCodEmpresa(),
                  "MEJ_VALIDAR_CALIDAD_US_EA", errorBundle);
              if ("S".equals(validarCalidad) && booAuthorize) {
                if (outUS.equals(marco.getOrigenSalida())) {
                  booAuthorize = haveQualityFrameExped(conn, cmbEntregas, user);
                  if (!booAuthorize) {
                    haveQuality = false;
                    updateVSuppliesUnit(inotQualityUSExpd, 1, supplyUnit);
                  }
                }
              }

              // Authorized EA deliveries are settled through updateTableExistences. No status or
              // observation is set here, so no historic is saved below.
              if (booAuthorize) {
                updateTableExistences(conn, rq_request, cmbEntregas, user,
                                      delivery.getOptimistLockDelivery(),
                                      log, errorBundle, parametersList);
              } else if (haveQuality) {
                // Frames whose criterion is not "SE" are authorized without a stock check, subject
                // to correction permission. "EC" becomes "NOR"; anything else reaching here ("IN")
                // becomes "TRA".
                if (marco != null && ! ("SE".equals(marco.getCritContab()) ) ) {

                  /**
                   * Se comprueban los permisos de correccion.
                   */
                  if (!checkCorrecQuality(conn, cmbEntregas.getNEntregas(),
                                          cmbEntregas.getCodVersion(),
                                          lonCodCentral,
                                          mejValidacionParamCorreccion,
                                          parametersList)) {
                    updateVSuppliesUnit(inotCorrecQuality, 1, supplyUnit);
                  } else {
                    if (storageType.equals("EC")) {
                      strCodEstado = "NOR";
                      strObservaciones = CenCmbError.getString(errorBundle,
                          "deliveryAuthorizedDelNormal");
                    } else {
                      strCodEstado = "TRA";
                      strObservaciones = CenCmbError.getString(errorBundle,
                          "deliveryAuthorizedDelTransit");
                    }
                    cmbEntregas.setCodEstado(strCodEstado);
                    updateVSuppliesUnit(inDeliveriesAuthorized, 1, supplyUnit);
                    if (!updateQuantityShipment(conn, cmbEntregas)) {
                      updateVSuppliesUnit(iexecsQuantityPetition, 1,
                                          supplyUnit);
                    }
                  }

                } else {
                  // Frame missing, or "SE" frame without enough stock.
                  updateVSuppliesUnit(ienoughQuantity, 1, supplyUnit);
                }
              }
            }

            // The non-short-circuit & evaluates both sides; neither has side effects.
            if (tratarEnt & (storageType.equals("EO") ||
                             storageType.equals("IN"))) {

              // On level 2 CO/AL units, other non-pending deliveries on the same frame leave a CO
              // delivery pending. AL units always go on to the contract quota check.
              if (delivery.getNumNivel().longValue() == 2 &&
                  (strUnitType.equals("CO") || strUnitType.equals("AL"))) {
                strWhere = " N_MARCOS_ENTREGA = " +
                    cmbEntregas.getNMarcosEntrega() +
                    " AND COD_ESTADO <> '" + "PEN" + "'";
                Vector vEntregas = CencmbEntregas.search(conn, strWhere, "");
                if (vEntregas.size() > 0 && !strUnitType.equals("AL")) {
                  strObservaciones = CenCmbError.getString(errorBundle,
                      "deliveryAuthorizedPending");
                  updateVSuppliesUnit(ipendingLink, 1, supplyUnit);
                } else {
                  CencmbContratosComb pCComb = getContractComb(conn, supplyUnit,
                      delivery.
                      getNMarcosEntrega());
                  if (checkQuota(pCComb.getNContratosComb(),
                                 cmbEntregas.getCantidadEntrega(),
                                 new Date(cmbEntregas.
                                          getFecHorEntregaTs().getTime()),
                                 delivery,
                                 conn)) {
                    /**
                     * Se comprueban los permisos de correccion.
                     */
                    if (!checkCorrecQuality(conn, cmbEntregas.getNEntregas(),
                                            cmbEntregas.getCodVersion(),
                                            lonCodCentral,
                                            mejValidacionParamCorreccion,
                                            parametersList)) {
                      updateVSuppliesUnit(inotCorrecQuality, 1, supplyUnit);
                    }
                    else {
                      cmbEntregas.setCodEstado("TRA");
                      strCodEstado = "TRA";
                      strObservaciones = CenCmbError.getString(errorBundle,
                          "deliveryAuthorizedDelTransit");
                      updateVSuppliesUnit(inDeliveriesAuthorized, 1, supplyUnit);
                      if (!updateQuantityShipment(conn, cmbEntregas)) {
                        updateVSuppliesUnit(iexecsQuantityPetition, 1, supplyUnit);
                      }
                    }
                  } else {
                    strObservaciones = CenCmbError.getString(errorBundle,
                        "deliveryAuthorizedPending");
                    updateVSuppliesUnit(iexcessQuantityContract, 1,supplyUnit);
                  }
                }
              } else {
                /**
                 * Se comprueban los permisos de correccion.
                 */
                if (!checkCorrecQuality(conn, cmbEntregas.getNEntregas(),
                                        cmbEntregas.getCodVersion(),
                                        lonCodCentral,
                                        mejValidacionParamCorreccion,
                                        parametersList)) {
                  updateVSuppliesUnit(inotCorrecQuality, 1, supplyUnit);
                }
                else {
                  cmbEntregas.setCodEstado("TRA");
                  strCodEstado = "TRA";
                  strObservaciones = CenCmbError.getString(errorBundle,
                      "deliveryAuthorizedDelTransit");
                  updateVSuppliesUnit(inDeliveriesAuthorized, 1, supplyUnit);
                  if (!updateQuantityShipment(conn, cmbEntregas)) {
                    updateVSuppliesUnit(iexecsQuantityPetition, 1, supplyUnit);
                  }
                }
              }
            }

            // The delivery row is always updated once it has been read, even when it was not
            // authorized. Lock, timestamps, user and recalculation date are refreshed every time.
            long lonOptimistLock = getOptimistLock(cmbEntregas.getNEntregas(),
                cmbEntregas.getCodVersion(), delivery.getOptimistLockDelivery());
            cmbEntregas.setOptimistLock(lonOptimistLock);
            cmbEntregas.setFecHorActExtended(new Date(System.currentTimeMillis()));
            cmbEntregas.setFechaAutorizacionExtended(new Date(System.
                currentTimeMillis()));
            cmbEntregas.setNUsuario(user);
            cmbEntregas.setFechaRecalculo(CenCmbDate.getDate(cmbEntregas.
                getFecHorEntregaTs()));
            cmbEntregas.update(conn);
            /* CUANDO LA ENTREGA PASA A ESTADO NORMAL O TRANSITO, SE HACE HISTORICO */
            if (strObservaciones.equals(CenCmbError.getString(errorBundle,
                "deliveryAuthorizedDelTransit"))
                ||
                strObservaciones.equals(CenCmbError.getString(errorBundle,
                "deliveryAuthorizedDelNormal"))) {
              // The user's own observations replace the bundle text only after the check above, so
              // the check still sees the bundle message.
              if (delivery.getObservaciones() != null) {
                strObservaciones = delivery.getObservaciones();
              }
              CenCmbSaveHistoric.saveHistoricWithVersion(conn, "ENT",
                  strCodEstado,
                  cmbEntregas.getFechaRecalculo(),
                  strObservaciones, "",
                  cmbEntregas.getNEntregas(), user,
                  cmbEntregas.getCodVersion());
            }
          }
        }
      }
    }

    Log.getInstance().trace("PUNTO 6");
    // Runs once after the loop, over the whole list for this supply unit.
    recordInExistencesDeliveriesAuthorized(conn, deliveriesList, supplyUnit, user, errorBundle, log);

  }

}
