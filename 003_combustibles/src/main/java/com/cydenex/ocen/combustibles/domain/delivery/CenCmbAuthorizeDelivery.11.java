package com.cydenex.ocen.combustibles.domain.delivery;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbAnalysisInLab;
import com.cydenex.ocen.combustibles.domain.common.CenCmbOpenMonth;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.existences.CenCmbExistencesUtil;
import com.cydenex.ocen.combustibles.domain.pet_comb.CenCmbStateChangeRequest;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadMuestras;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadResultados;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbCalidadExistencias;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.servlets.delivery.IAuthorizeDeliveryRequest;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;

public class CenCmbAuthorizeDelivery implements Service {

    /**
     * haveQualityFrameAnt
     * Si el marco de entrega tiene un elemento de almacen de expedicion, copia la calidad media
     * de ese elemento a la entrega.
     * @param con conexion con la base de datos
     * @param cmbEntrega dato de entregas
     * @param request objeto request con informacion del usuario
     * @param errorBundle libreria de mensajes de error
     * @return boolean false si el elemento de almacen no tiene calidad, true en otro caso
     */
    private boolean haveQualityFrameAnt(Connection con, CencmbEntregas cmbEntrega, Request request,
            ResourceBundle errorBundle) throws SQLException, BusinessRuleException, InvalidRequest {
        // Starts true, so a frame with no dispatch storage element counts as having quality. Only
        // an empty average list for that element makes the result false.
        boolean haveQuality = true;
        Date datMaxRate = null;
        CencmbMarcosEntrega cmbMarcosEntrega = CencmbMarcosEntrega.read(con, cmbEntrega.getNMarcosEntrega());
        //Validamos que el marco de entrega tenga definida una unidad de almacen de expedición para poder pasar la calidad del almacen a la entrega
        if (cmbMarcosEntrega.isNullCodElemAlmacExp() == false) {
            // Buscamos informacion de la empresa
            CenBdiSearchUserInfoData userData = CenBdiSearchUserInfoHelper.getUserInfoByModule(request.getUser().getId(),
                    "CMB");
            // The company code is parsed from a string. A value that is not numeric throws
            // NumberFormatException before any rows are written.
            long lIdcompany = new Long(userData.getCodEmpresa());
            // Buscamos la fecha del ultimo tipo de cambio aplicable
            datMaxRate = CenCmbOpenMonth.getMaxRateDate(con, cmbEntrega.getNUnidadSumin(), 2, request.getUser().getId(),
                    request.getUser().getName(), request.getProfile().getId(), request.getLanguage().getLanguageCode(),
                    request.getCountry().getCountryCode(), lIdcompany, errorBundle);
            // The averages are read at the rate date found above. Every result row inserted below
            // copies the values that apply on that date.
            List listCalidadMediaElemAlmac = CenCmbExistencesUtil.getCalidadMediaElemAlmac(con,
                    cmbMarcosEntrega.getCodElemAlmacExp(), datMaxRate);
            if (listCalidadMediaElemAlmac.isEmpty()) {
                haveQuality = false;
            } else {
                // Insertamos las calidades que hemos encontrado.
                for (int i = 0; i < listCalidadMediaElemAlmac.size(); i++) {
                    CencmbCalidadExistencias cmbCalidadExistenciasMediaPila = (CencmbCalidadExistencias) listCalidadMediaElemAlmac
                            .get(i);
                    // Each average row becomes one new result row for this delivery and version.
                    // Nothing is removed beforehand, so calling this again adds another set of
                    // rows.
                    CencmbCalidadResultados cmbCaReNew = new CencmbCalidadResultados();
                    cmbCaReNew.newId(con);
                    cmbCaReNew.setFecHorActExtended(new Date(System.currentTimeMillis()));
                    cmbCaReNew.setNUsuario(request.getUser().getId());
                    cmbCaReNew.setOptimistLock(1L);
                    cmbCaReNew.setNEntregas(cmbEntrega.getNEntregas());
                    cmbCaReNew.setCodVersion(cmbEntrega.getCodVersion());
                    cmbCaReNew.setCodUnidad(cmbCalidadExistenciasMediaPila.getCodUnidad());
                    // Every copied row gets quality type "FAC", whatever type the stored average
                    // had.
                    cmbCaReNew.setCodTipoCalidad("FAC"); // Fija valor de combustibles
                    cmbCaReNew.setCodParametro(cmbCalidadExistenciasMediaPila.getCodParametro());
                    cmbCaReNew.setResultado(cmbCalidadExistenciasMediaPila.getResultado());
                    cmbCaReNew.setFactorHumedad(cmbCalidadExistenciasMediaPila.getFactorHumedad());
                    cmbCaReNew.insert(con);
                }
            }
        }
        return haveQuality;
    }

    /**
     * checkCorrecQuality
     * @param conn
     * @param nEntregas id de Entregas
     * @param codVersion id de CodVersion
     * @param codCentral id de codCentral
     * @param mejValidacionParamCorreccion id de mejValidacionParamCorreccion
     * @param parametersList lista, debido a que es una peticion multiple
     * @return boolean si false es que hubo un problema a la na de parametros de correcion en entrega
     * @throws java.sql.SQLException
     * @throws InvalidRequest
     */
    public static boolean checkCorrecQuality(Connection conn, long nEntregas, long codVersion, long codCentral,
            String mejValidacionParamCorreccion, IAuthorizeDeliveryRequest.ParametersList parametersList)
            throws SQLException, InvalidRequest {
        boolean booAuthorize = true;
        // With no parameter list the correction check is skipped and the delivery stays
        // authorized.
        if (parametersList != null) {
            boolean continueChek = false;
            long intParametersListCount = parametersList.getParameterCount();
            for (int i = 0; i < intParametersListCount; i++) {
                IAuthorizeDeliveryRequest.ParametersList.Parameter parameter = parametersList.getParameter(i);
                // Only whether the delivery appears in the list matters. Further matches change
                // nothing, and the loop still runs to the end.
                if (nEntregas == parameter.getNEntregas().longValue()) {
                    continueChek = true;
                }
            }
            if (continueChek) {
                booAuthorize = checkParamCorrecQuality(conn, nEntregas, codVersion, codCentral, mejValidacionParamCorreccion);
            }
        }
        return booAuthorize;
    }

    /**
     * checkParamCorrecQuality
     * @param conn
     * @param nEntregas id de Entregas
     * @param codVersion id de CodVersion
     * @param codCentral id de codCentral
     * @param mejValidacionParamCorreccion id de mejValidacionParamCorreccion
     * @return boolean si false es que hubo un problema a la na de parametros de correcion en entrega
     * @throws java.sql.SQLException
     */
    public static boolean checkParamCorrecQuality(Connection conn, long nEntregas, long codVersion, long codCentral,
            String mejValidacionParamCorreccion) throws SQLException {
        boolean booAuthorize = true;
        CencmbEntregas cmbEntrega = CencmbEntregas.read(conn, nEntregas, codVersion);
        CencmbMarcosEntrega cmbMarco = CencmbMarcosEntrega.read(conn, cmbEntrega.getNMarcosEntrega());
        // The check applies only when the frame asks for both laboratory analysis and
        // correction-factor validation, and the flag is exactly "S". In every other case the
        // result stays true.
        if (cmbMarco.getAnalisisLaboratorio() && cmbMarco.getValidarFactoresCorreccion()
                && "S".equals(mejValidacionParamCorreccion)) {
            //buscamos si hay datos de entrega si no hay datos para la central esta mal.
            List ltDatas = CenCmbAnalysisInLab.getParamCorrecQualityDel(conn, cmbEntrega, codCentral);
            if (ltDatas.isEmpty()) {
                booAuthorize = false;
            }
        }
        return booAuthorize;
    }

    /**
     * getSamplesDeliveriesPending
     * @param conn
     * @param request
     * @param deliveriesList para que actualice los pendientes en las entregas
     * @param log log
     * @param errorBundle errorBundle
     * @throws java.lang.Exception
     */
    private void getSamplesDeliveriesPending(Connection conn, Request request,
            IAuthorizeDeliveryRequest.DeliveriesList deliveriesList, Log log, ResourceBundle errorBundle)
            throws Exception {
        log.trace("START getSamplesDeliveriesPending");
        for (int i = 0; i < deliveriesList.getDeliveriesCount(); i++) {
            //obtenemos entrega
            IAuthorizeDeliveryRequest.DeliveriesList.Deliveries delivery = deliveriesList.getDeliveries(i);
            // Version 1 is always read, whatever the request carries. This matches hasDelQuality,
            // which also filters on COD_VERSION = 1.
            CencmbEntregas cmbEntregas = CencmbEntregas.read(conn, delivery.getNEntregas(), 1L);
            //entregas en pendiente no hay que buscar mas
            if (!cmbEntregas.getCodEstado().equals("PEN")) {
                //Si tiene calidad entrega comprobamos el estado
                boolean hasQuality = hasDelQuality(conn, cmbEntregas);
                if (hasQuality) {
                    // The lot-quality flag is computed separately for each delivery in the list.
                    CenCmbManagementSampleDelivery.checkStateDelivery(conn, cmbEntregas.getNEntregas(), 1L, errorBundle,
                            cmbEntregas.getCodEstado(), request.getUser().getId(), request.getLanguage().getLanguageCode(),
                            request.getCountry().getCountryCode(), hasLotQuality(conn, cmbEntregas), log);
                }
            }
        }
        log.trace("End getSamplesDeliveriesPending");
    }

    /**
     * hasDelQuality
     * @param con
     * @param cmbEntregas
     * @return boolean true si la entrega tiene resultados o muestras de calidad
     * @throws java.sql.SQLException
     */
    public static boolean hasDelQuality(Connection con, CencmbEntregas cmbEntregas)
            throws SQLException {
        boolean hasQuality = false;
        String strWhere = "N_ENTREGAS = " + cmbEntregas.getNEntregas() + " AND COD_VERSION = 1";
        List listQuality = CencmbCalidadResultados.search(con, strWhere, null);
        // Results are checked first. Samples are queried only when the delivery has no results at
        // all.
        if (listQuality.isEmpty()) {
            listQuality = CencmbCalidadMuestras.search(con, strWhere, null);
            if (!listQuality.isEmpty()) {
                hasQuality = true;
            }
        } else {
            hasQuality = true;
        }
        return hasQuality;
    }

    /**
     * hasLotQuality
     * @param con
     * @param cmbEntregas
     * @return boolean true si hay calidad del lote
     * @throws java.sql.SQLException
     */
    public static boolean hasLotQuality(Connection con, CencmbEntregas cmbEntregas)
            throws SQLException {
        boolean hasLotQual = false;
        String strWhere = "";
        // Without a lot number no query is made and the result is false.
        if (!cmbEntregas.isNullNEntregasLote()) {
            strWhere = "N_ENTREGAS_LOTE = " + cmbEntregas.getNEntregasLote();
            List listCalidad = CencmbCalidadResultados.search(con, strWhere, "");
            if (!listCalidad.isEmpty()) {
                hasLotQual = true;
            }
        }
        return hasLotQual;
    }

    /**
     * closeAutoOrder
     * Cierra la Peticion porque el total de todas las entregas
     * con estado NOR, CON,LEV suman mas o igual que la CantidadTotal de la petición.
     * Se cierra la petición
     * @param con
     * @param listDelivery Deliveries lista de deliveries
     * @param userId id de usario
     * @param bundle libreria de mensajes
     * @throws java.lang.Exception
     */
    private void closeAutoOrder(Connection con, IAuthorizeDeliveryRequest.DeliveriesList listDelivery, long userId,
            ResourceBundle bundle) throws Exception {
        double dCantEntAut = 0.0;
        CencmbEntregas cmbEntregas = null;
        IAuthorizeDeliveryRequest.DeliveriesList.Deliveries delivery = null;
        CencmbPeticionesComb cmbPeticiones = null;
        CenCmbStateChangeRequest ccChr = null;
        // The closing message is read once and reused for every request closed in this call.
        String observations = CenCmbParamFuncComb.getParamStringByUser(con, userId, "MESSAGE_REQUEST_CLOSE_AUTO", bundle);
        for (int i = 0; i < listDelivery.getDeliveriesCount(); i++) {
            delivery = listDelivery.getDeliveries(i);
            cmbEntregas = CencmbEntregas.read(con, delivery.getNEntregas(), delivery.getCodVersion());
            // Deliveries that cannot be read are skipped rather than failing the whole list.
            if (cmbEntregas != null) {
                if (cmbEntregas.getCodEstado().equals("NOR")) {
                    if (!cmbEntregas.isNullNPeticionesComb()) {
                        cmbPeticiones = CencmbPeticionesComb.read(con, cmbEntregas.getNPeticionesComb());
                        // Requests already in state CER are not closed again.
                        if (!cmbPeticiones.getCodEstado().equals("CER")) {
                            // The sum covers every unregularized delivery with the same supply
                            // unit, frame and request in states NOR, CON or LEV, not only the
                            // deliveries in the list.
                            String strWhere = " N_UNIDAD_SUMIN = " + cmbEntregas.getNUnidadSumin() + " AND " //Busco que coincida SUMIN
                                    + "N_MARCOS_ENTREGA = " + cmbEntregas.getNMarcosEntrega() + " AND " //con marco de entrega
                                    + "N_PETICIONES_COMB = " + cmbEntregas.getNPeticionesComb() + " AND " //con peticion
                                    + "FEC_REGUL IS NULL " + //sin regularizar
                                    " AND COD_ESTADO IN ('" + "NOR" + "','" + "CON" + "','" + "LEV" + "')";
                            dCantEntAut = CencmbEntregas.sumCantidadEntPago(con, strWhere);
                            // Comparison is inclusive. For example, a request total of 1000 with
                            // authorized deliveries of 600 and 400 sums to 1000 and is closed,
                            // while a sum of 999 leaves it open.
                            if (dCantEntAut >= cmbPeticiones.getCantidadTotal()) {
                                ccChr = new CenCmbStateChangeRequest(con, cmbPeticiones.getNPeticionesComb(),
                                        userId, bundle);
                                ccChr.close_request(observations, null);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * getMarcoEntrega
     * @param deliveriesList DeliveriesList
     * @param supplyUnit unidad de suministro buscada
     * @return long marco de entrega de la primera entrega con esa unidad de suministro, 0 si no hay
     * @throws InvalidRequest
     */
    private long getMarcoEntrega(IAuthorizeDeliveryRequest.DeliveriesList deliveriesList, long supplyUnit)
            throws InvalidRequest {
        long nMarcosEntrega = 0;
        boolean bFound = false;
        IAuthorizeDeliveryRequest.DeliveriesList.Deliveries delivery = null;
        // Stops at the first delivery with a matching supply unit. When none matches, 0 is
        // returned.
        for (int i = 0; i < deliveriesList.getDeliveriesCount() && !bFound; i++) {
            delivery = deliveriesList.getDeliveries(i);
            // The supply unit is unboxed here, so a delivery without one throws
            // NullPointerException.
            if (delivery.getNUnidadSumin().longValue() == supplyUnit) {
                bFound = true;
                nMarcosEntrega = delivery.getNMarcosEntrega();
            }
        }
        return nMarcosEntrega;
    }
}
