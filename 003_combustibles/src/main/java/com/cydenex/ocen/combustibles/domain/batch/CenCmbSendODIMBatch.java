/*
 * Runs a batch that builds up to five export files for one date range and hands each one to the
 * BDI interface launcher: stock, received-delivery quantity, received-delivery quality,
 * received-delivery quantity and quality, and consumption quantity and quality. start opens a
 * pooled connection, works out the range and, for each export whose switch is on, calls a send
 * method. Each send method loads grouped records through the delivery, consume or existence
 * utilities, flattens them into one list of strings with a compleData helper, and passes that list
 * to a callInterface method that names the file and launches the interface. Each list first
 * receives whatever its CenCmbSendODIMBatchUtil.completeInd method puts into the empty list, the
 * headers, and then holds records back to back with a fixed field count per record. Field order in
 * the helpers therefore fixes the column layout of each file. All steps share the connection, user
 * and error bundle carried by the CenRqHeaderData built in start.
 */
package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.consume.CenCmbConsume;
import com.cydenex.ocen.combustibles.domain.consume.CenCmbConsumeUtil;
import com.cydenex.ocen.combustibles.domain.delivery.CenCmbDeliveryUtil;
import com.cydenex.ocen.combustibles.domain.existences.CenCmbExistence;
import com.cydenex.ocen.combustibles.domain.existences.CenCmbExistencesUtil;
import com.cydenex.ocen.combustibles.domain.us.CenCmbSupplyUnit;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeMap;

/**
 * Batch que envia las interfaces de:
 * OCENCBEX: Existencias
 * Cantidad en Entregas Recibidas
 * Calidad en Entregas Recibidas
 * Cantidad y Calidad en Entregas Recibidas
 * Cantidad y Calidad en Consumos
 *
 */
public class CenCmbSendODIMBatch extends CenCmbBatchProcessInterface {


    /**
     * Entry point that accepts arguments; they are ignored and the run goes through the
     * no-argument start.
     */
    public void start(String[] args) {
        this.start();
    }

    /**
     * Método principal
     *
     * @param args
     */
    public static void main(String[] args) {
        // Command-line launch: builds an instance and runs it. start catches every Exception
        // itself, so only Errors can reach main.
        CenCmbSendODIMBatch batch = new CenCmbSendODIMBatch();
        batch.start();
    }

    /**
     * Runs the whole batch. The order of the five exports below is the order in which their files
     * are launched, and an exception in any of them stops the remaining ones.
     */
    public void start() {
        Log log = Log.getInstance();
        Pool dbPool = null;
        Connection conn = null;

        log.trace("INICIO CenCmbSendODIMBatch");
        try {
            // initExecution decides whether this run goes ahead. When it returns false nothing is
            // generated, yet endExecutionOK below is still reached and the run is recorded as
            // successful.
            if (CenBdiLogMonitor.initExecution("OCENCBODIM")) {
                // Proceso:
                //     Nos conectamos a la BD
                //     Obtenemos el rqheader
                //     Obtenemos el id de la Empresa
                //     Calculamos el rango de fechas
                dbPool = Pool.getInstance();
                // The connection comes from the dbcencom pool under this class name, and the same
                // name is passed to freeConnection in the finally block. Auto-commit is switched
                // off here, so any write made through this connection is not committed by the
                // driver on its own.
                conn = dbPool.getConnection("dbcencom", this.getClass().getName());
                conn.setAutoCommit(false);


                // The request header is built over this connection and carries the user id and the
                // error bundle that every helper reads. The send methods reach the database
                // through cenRqData.getConn(), not through conn.
                CenRqHeaderData cenRqData = CenCmbBatchUtil.initRqHeader(conn, this.getClass().getName());
                // The company id is looked up by class name. It scopes the company parameters read
                // by the helpers and selects the BDI elements passed to the consumption export.
                long idCompany = CenCmbBatchUtil.getCompanyBatch(this.getClass().getName());
                CenCmbBdiElements bdiElements = CenCmbBdiElements.getInstance(idCompany);


                // Default range: the end is today and the start is today shifted by -1 in the
                // 'MEN' unit of calculaFecha and then passed through firstDay.
                Date datToday = new Date((new java.util.Date()).getTime());
                Date datHasta = datToday;
                Date datDesde = CenCmbDate.calculaFecha(datToday, "MEN", -1);
                datDesde = CenCmbDate.firstDay(datDesde);
                long userId = cenRqData.getUser().getId();
                // A manual run replaces both ends with the start and end dates stored for this
                // user. These are used as read, with no firstDay adjustment at this point.
                boolean execManual = CenCmbSendODIMBatchUtil.getManualExecution(conn, userId, cenRqData.getErrBundle());
                if (execManual) {
                    datDesde = CenCmbSendODIMBatchUtil.getDateInit(conn, userId, cenRqData.getErrBundle());
                    datHasta = CenCmbSendODIMBatchUtil.getDateEnd(conn, userId, cenRqData.getErrBundle());
                } else {
                    // Vemos si la fecha está informada
                    if (CenCmbSendODIMBatchUtil.setDateExecBatch(conn, userId, cenRqData.getErrBundle())) {
                        datHasta = CenCmbSendODIMBatchUtil.getDateExecBatch(conn, userId, cenRqData.getErrBundle());
                        datDesde = CenCmbDate.calculaFecha(datHasta, "MEN", -1);
                        datDesde = CenCmbDate.firstDay(datDesde);
                    }
                }

                //---- Se generan las interfaces ----
                // OCENCBEX: Existencias
                if (CenCmbSendODIMBatchUtil.sendExistences(conn, userId, cenRqData.getErrBundle())) {
                    this.sendExistCanCalVal(cenRqData, datDesde, datHasta, idCompany);
                }

                // Cantidad en Entregas Recibidas
                if (CenCmbSendODIMBatchUtil.sendDelQuantity(conn, userId, cenRqData.getErrBundle())) {
                    this.sendDelQuantity(cenRqData, datDesde, datHasta);
                }

                // Calidad en Entregas Recibidas
                if (CenCmbSendODIMBatchUtil.sendDelQuality(conn, userId, cenRqData.getErrBundle())) {
                    // The quality export has its own range rule. A manual run widens it to
                    // firstDay of the start and lastDay of the end. A scheduled run keeps the
                    // range but sends only when compareDate reports the end equal to lastDay of
                    // itself; otherwise this export is silently skipped for that run.
                    if (execManual) {
                        // Si es manual el fin será el último día de mes de la fecha final aplicada
                        this.sendDelQuality(cenRqData, CenCmbDate.firstDay(datDesde), CenCmbDate.lastDay(datHasta));
                    } else {
                        // Solo se envía si la fecha final es el último día del mes
                        if (CenCmbDate.compareDate(datHasta, CenCmbDate.lastDay(datHasta)) == 0) {
                            this.sendDelQuality(cenRqData, datDesde, datHasta);
                        }
                    }
                }

                // Cantidad y Calidad en Entregas Recibidas
                if (CenCmbSendODIMBatchUtil.sendDelCanCalVal(conn, userId, cenRqData.getErrBundle())) {
                    this.sendDelCanCalVal(cenRqData, datDesde, datHasta, idCompany);
                }

                // Cantidad y Calidad en Consumos
                if (CenCmbSendODIMBatchUtil.sendConCanCalVal(conn, userId, cenRqData.getErrBundle())) {
                    this.sendConCanCalVal(cenRqData, datDesde, datHasta, idCompany, bdiElements);
                }

            }

            // Reached both when every enabled export finished and when initExecution refused the
            // run.
            CenBdiLogMonitor.endExecutionOK();
        } catch (Exception e) {
            // Any exception from the connection, a lookup or an export ends here. Files already
            // launched stay launched and the later exports are not attempted, and the execution is
            // closed as failed with the standardised message text.
            e.printStackTrace();
            CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
        } finally {
            // The connection is returned only when the pool was obtained. If Pool.getInstance
            // itself threw, dbPool is still null and there is nothing to free.
            if (dbPool != null)
                dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
            conn = null;

            log.trace("FIN CenCmbSendODIMBatch");
            log.dump();
        }

    }

    /**
     * Método que para un rango de fecha obtiene las cantidades en entregas recibidas y genera la interfaz correspondiente
     *
     * @param cenRqData
     * @param datDesde
     * @param datHasta
     *
     * @throws ParseException
     * @throws SQLException
     */

    private void sendDelQuantity(CenRqHeaderData cenRqData, Date datDesde, Date datHasta)
            throws ParseException, SQLException, BusinessRuleException {
        Log log = Log.getInstance();
        log.trace("Inicio sendDelQuantity");

        // The fuel subtypes configured for this user restrict which deliveries are read. This
        // export and the quality export use getSubtyesFuel, while the two quantity-and-quality
        // exports use getSubtyesFuelInd1.
        List<Long> listSubtypesFuelODIM = CenCmbSendODIMBatchUtil.getSubtyesFuel(cenRqData.getConn(),
                cenRqData.getUser().getId(),
                cenRqData.getErrBundle());

        ArrayList<String> listDeliveries = new ArrayList<String>();


        // Nos aseguramos que el array tiene los headers necesarios
        listDeliveries = CenCmbSendODIMBatchUtil.completeIndDelCant(listDeliveries);
        // Maps a port id to the text written in the province column, and ports missing from it get
        // an empty field. Central rows never consult it.
        Map<Long, String> mapProvincia = CenCmbBatchUtil.getProvinciasPort(cenRqData.getConn(), cenRqData.getErrBundle());

        // Obtenemos las entregas agrupadas: primero las de puerto y después las de central
        List listDel = CenCmbDeliveryUtil.getDeliveriesTSC(cenRqData, listSubtypesFuelODIM,
                datDesde, datHasta);
        // Element 0 holds port rows and element 1 central rows, and each row is itself a
        // positional List read by compleDataQuantity. Appending the port rows first places them
        // before the central rows in the file.
        List listDelPort = (List) listDel.get(0);
        listDeliveries = this.compleDataQuantity(listDeliveries, listDelPort, mapProvincia, true);

        List listDelCent = (List) listDel.get(1);
        listDeliveries = this.compleDataQuantity(listDeliveries, listDelCent, mapProvincia, false);

        // The file is named after datHasta, so runs with the same end date produce the same file
        // name.
        this.callInterfaceDelQuantity(cenRqData, listDeliveries, datHasta);

        log.trace("Fin sendDelQuantity");
    }

    /**
     * Método que para un rango de fecha obtiene las entregas recibidas y genera la interfaz de cantidad y calidad
     *
     * @param cenRqData
     * @param datDesde
     * @param datHasta
     * @param idCompany
     *
     * @throws ParseException
     * @throws SQLException
     */

    private void sendDelCanCalVal(CenRqHeaderData cenRqData, Date datDesde, Date datHasta, long idCompany)
            throws ParseException, SQLException, BusinessRuleException {
        Log log = Log.getInstance();
        log.trace("Inicio sendDelCanCalVal");

        // Only subtypes from getSubtyesFuelInd1 are exported here, which can be a narrower set
        // than the one used by the quantity-only export.
        List<Long> listSubtypesFuelODIM = CenCmbSendODIMBatchUtil.getSubtyesFuelInd1(cenRqData.getConn(),
                cenRqData.getUser().getId(),
                cenRqData.getErrBundle());

        ArrayList<String> listDeliveries = new ArrayList<String>();


        // Nos aseguramos que el array tiene los headers necesarios
        listDeliveries = CenCmbSendODIMBatchUtil.completeIndDelCanCalVal(listDeliveries);
        Map<Long, String> mapProvincia = CenCmbBatchUtil.getProvinciasPort(cenRqData.getConn(), cenRqData.getErrBundle());

        // Obtenemos las entregas agrupadas: en la posición 0 las de puerto y en la 1 las de central
        List listDel = CenCmbDeliveryUtil.getDeliveriesUS(cenRqData, listSubtypesFuelODIM, datDesde, datHasta, idCompany);

        // Unlike the other delivery exports, central records are appended before port records, so
        // this file lists centrals first. Swapping these two blocks would change the file's row
        // order.
        List listDelCent = (List) listDel.get(1);
        listDeliveries = this.compleDataCanCalValEnt(cenRqData.getConn(), listDeliveries, listDelCent, mapProvincia, false,
                cenRqData.getErrBundle());

        List listDelPort = (List) listDel.get(0);
        listDeliveries = this.compleDataCanCalValEnt(cenRqData.getConn(), listDeliveries, listDelPort, mapProvincia, true,
                cenRqData.getErrBundle());

        this.callInterfaceDelCanCalVal(cenRqData, listDeliveries, datHasta);

        log.trace("Fin sendDelCanCalVal");
    }

    /**
     * Método que para un rango de fecha obtiene los consumos por central y grupo y genera la interfaz de cantidad y calidad en consumos
     *
     * @param cenRqData
     * @param datDesde
     * @param datHasta
     * @param idCompany
     *
     * @throws ParseException
     * @throws SQLException
     */

    private void sendConCanCalVal(CenRqHeaderData cenRqData, Date datDesde, Date datHasta, long idCompany,
                                  CenCmbBdiElements bdiElements)
            throws ParseException, SQLException, BusinessRuleException {
        Log log = Log.getInstance();
        log.trace("Inicio sendConCanCalVal");

        ArrayList<String> listConsumes = new ArrayList<String>();

        // Nos aseguramos que el array tiene los headers necesarios
        listConsumes = CenCmbSendODIMBatchUtil.completeIndConCanCalVal(listConsumes);

        List<Long> listSubtypesFuelODIM = CenCmbSendODIMBatchUtil.getSubtyesFuelInd1(cenRqData.getConn(),
                cenRqData.getUser().getId(),
                cenRqData.getErrBundle());

        // getConsumesGroup returns the consumptions by central and group at index 0 and the exits
        // at index 1, both as CenCmbConsume objects. bdiElements from start is passed through
        // unchanged.
        List listConSal = CenCmbConsumeUtil.getConsumesGroup(cenRqData, datDesde, datHasta,
                idCompany, listSubtypesFuelODIM, bdiElements);

        // Obtenemos los Consumos
        List listCon = (ArrayList) listConSal.get(0);
        listConsumes = this.compleDataCanCalValCon(cenRqData.getConn(), listConsumes, listCon, false,
                cenRqData.getErrBundle(), idCompany);

        // Nos traemos las Salidas
        List listSal = (ArrayList) listConSal.get(1);
        listConsumes = this.compleDataCanCalValCon(cenRqData.getConn(), listConsumes, listSal, true,
                cenRqData.getErrBundle(), idCompany);

        this.callInterfaceConCanCalVal(cenRqData, listConsumes, datHasta);

        log.trace("Fin sendConCanCalVal");
    }

    /**
     * Método que para un rango de fecha obtiene las cantidades existencias físicas e interfaz tránsitos y genera la interfaz OCENCBEX
     *
     * @param cenRqData
     * @param datDesde
     * @param datHasta
     * @param idCompany
     *
     * @throws BusinessRuleException
     * @throws SQLException
     * @throws ParseException
     * @throws InvalidRequest
     */

    private void sendExistCanCalVal(CenRqHeaderData cenRqData, Date datDesde, Date datHasta, long idCompany)
            throws BusinessRuleException, SQLException, ParseException, InvalidRequest {
        Log log = Log.getInstance();
        log.trace("Inicio sendExistCanCalVal");

        // The province map is loaded once here. Only transit records use it, because their store
        // can be a port.
        Map<Long, String> mapProvincia = CenCmbBatchUtil.getProvinciasPort(cenRqData.getConn(), cenRqData.getErrBundle());
        // Traemos los datos de existencias, tanto físicas como en tránsitos
        ArrayList<String> listExistencias = new ArrayList<String>();

        // Nos aseguramos que el array tiene los headers necesarios
        listExistencias = CenCmbSendODIMBatchUtil.completeIndExist(listExistencias);

        // Obtenemos las existencias físicas
        List listExist = CenCmbExistencesUtil.getExistencesByCentral(cenRqData, datDesde, datHasta, idCompany);
        List listExistCen = (ArrayList) listExist.get(0);

        listExistencias = this.compleDataCanCalValExist(cenRqData, listExistencias, listExistCen, false, idCompany,
                mapProvincia);

        // Nos traemos los tránsitos
        listExist = CenCmbExistencesUtil.getCantCalValExistTranUsMe(cenRqData, datDesde, datHasta, idCompany);
        List listExistOriPuer = (ArrayList) listExist.get(0);

        listExistencias = this.compleDataCanCalValExist(cenRqData, listExistencias, listExistOriPuer, true, idCompany,
                mapProvincia);


        // Generación del ODIM correspondiente a existencias

        this.callInterfaceExist(cenRqData, listExistencias, datHasta);

        log.trace("Fin sendExistCanCalVal");
    }

    /**
     * Método para completar el array que contendrá datos del ODIM con los datos de cantidad y calidad
     * @param listDeliveries
     * @param listDelCenPort
     * @param isPort
     */

    private ArrayList<String> compleDataCanCalValEnt(Connection conn, ArrayList<String> listDeliveries, List listDelCenPort,
                                                     Map<Long,String> mapProvincia, boolean isPort, ResourceBundle bundle)
            throws BusinessRuleException{

        // Appends exactly 18 strings for each CenCmbSupplyUnit to the list it receives and returns
        // that same list. The caller's list is filled in place, and the assignment of the return
        // value only keeps the reference. An empty input leaves the list unchanged.
        Log log = Log.getInstance();
        log.trace("Inicio compleDataCanCalValEnt");
        long puerto = 0;
        // The unit codes for tonnes and litres are read from the database on every call. A
        // record's quantity goes into the tonnes field, the litres field or neither, depending on
        // which code its unit matches.
        long unitTonelada = CenCmbSendODIMBatchUtil.getTonUnit(conn, bundle);
        long unitLitros = CenCmbSendODIMBatchUtil.getLitUnit(conn, bundle);

        for (int i = 0; i < listDelCenPort.size(); i ++){
            CenCmbSupplyUnit cmbUS = (CenCmbSupplyUnit) listDelCenPort.get(i);
            listDeliveries.add(CenCmbDate.getDateString(cmbUS.getFecha(), "dd/MM/yyyy"));
            // The location always takes two fields, which keeps the column count equal for both
            // shapes. A port writes its province text (or an empty field) and then the port id. A
            // central writes its id and then an empty field.
            if (isPort) {
                puerto = cmbUS.getPuerto();
                // puerto is boxed to Long for the lookup, matching the map's key type, and the
                // same id is boxed again for the get.
                if (mapProvincia.containsKey(puerto)) {
                    listDeliveries.add(mapProvincia.get(Long.valueOf(puerto)));
                } else {
                    listDeliveries.add("");
                }
                listDeliveries.add(String.valueOf(puerto));
            } else {
                listDeliveries.add(String.valueOf(cmbUS.getCentral()));
                listDeliveries.add("");
            }

            listDeliveries.add(String.valueOf(cmbUS.getTipoCombustible()));
            listDeliveries.add(String.valueOf(cmbUS.getSubTipoCombustible()));
            // A fuel id of 0 is written as an empty field instead of "0". The consumption and
            // stock helpers apply the same rule.
            if (cmbUS.getCombustible() == 0) {
                listDeliveries.add("");
            } else {
                listDeliveries.add(String.valueOf(cmbUS.getCombustible()));
            }
            listDeliveries.add(String.valueOf(cmbUS.getNUnidadSumin()));
            listDeliveries.add(String.valueOf(cmbUS.getCodMedioEnt()));
            // The quantity appears in at most one of the tonnes and litres fields. For example, a
            // unit that matches neither code leaves both empty, while the energy and quality
            // fields below are still computed from the raw quantity.
            if (cmbUS.getCodUnidad() == unitTonelada) {
                listDeliveries.add(CenCmbBatchUtil.getDouble(cmbUS.getCantidad(), 6));
            } else {
                listDeliveries.add("");
            }
            listDeliveries.add(String.valueOf(cmbUS.getNumEntregas()));
            if (cmbUS.getCodUnidad() == unitLitros) {
                listDeliveries.add(CenCmbBatchUtil.getDouble(cmbUS.getCantidad(), 6));
            } else {
                listDeliveries.add("");
            }
            // The energy fields multiply the quantity by the record's own PCI and PCS. No fixed
            // factor is used for any fuel in this export.
            listDeliveries.add(CenCmbBatchUtil.getDouble(cmbUS.getCantidad() * cmbUS.getPCI(), 6));
            listDeliveries.add(CenCmbBatchUtil.getDouble(cmbUS.getCantidad() * cmbUS.getPCS(), 6));
            listDeliveries.add(CenCmbBatchUtil.getDouble(cmbUS.getImporte(), 6));
            // The quality values are percentages turned into amounts of the quantity. For example,
            // quantity 100 with CenizasSS 12 gives 100 * 12 / 100 = 12, formatted by getDouble
            // with precision 6. Sulphur, humidity and volatiles follow the same formula.
            listDeliveries.add(CenCmbBatchUtil.getDouble(cmbUS.getCantidad() * cmbUS.getCenizasSS() / 100, 6));
            listDeliveries.add(CenCmbBatchUtil.getDouble(cmbUS.getCantidad() * cmbUS.getAzufreSB() / 100, 6));
            listDeliveries.add(CenCmbBatchUtil.getDouble(cmbUS.getCantidad() * cmbUS.getHumedadSB() / 100, 6));
            listDeliveries.add(CenCmbBatchUtil.getDouble(cmbUS.getCantidad() * cmbUS.getVolatilesSS() / 100, 6));

        }

        log.trace("Fin compleDataCanCalValEnt");
        return  listDeliveries;
    }


    /**
     * Método para completar el array que contendrá datos del ODIM con los datos de cantidad y calidad de consumos
     *
     * @param listConsumes
     * @param listCon
     */

    private ArrayList<String>  compleDataCanCalValCon(Connection conn, ArrayList<String> listConsumes, List listCon,
                                                      boolean isSalidas,  ResourceBundle bundle, long idCompany)
            throws BusinessRuleException, SQLException{

        // Appends exactly 17 strings for each CenCmbConsume to the given list and returns it.
        // isSalidas empties the group field and puts the TIPO_SALIDA parameter, instead of
        // TIPO_CONSUMO, into the type field.
        Log log = Log.getInstance();
        log.trace("Inicio compleDataCanCalValCon");

        CenCmbShared.getGlobalCteLong(conn, "CMB_Type_GN", bundle);
        CenCmbShared.getGlobalCteLong(conn, "CMB_Subtype_GN", bundle);
        // Only the natural-gas fuel id is kept from these constants, and it selects the fixed
        // conversion factors below.
        long combusGN= CenCmbShared.getGlobalCteLong(conn, "CMB_Fuel_GN", bundle);
        long unitTonelada = CenCmbSendODIMBatchUtil.getTonUnit(conn, bundle);
        long unitLitros = CenCmbSendODIMBatchUtil.getLitUnit(conn, bundle);
        long unitMwhPCS = CenCmbSendODIMBatchUtil.getMWhPCSUnit(conn, bundle);
        // Both type texts are read per company on every call, and each record uses one of them
        // depending on isSalidas.
        String strConsumo = CenCmbParamFuncComb.getParamStringByCompany(conn, idCompany, "TIPO_CONSUMO", bundle);
        String strSalida = CenCmbParamFuncComb.getParamStringByCompany(conn, idCompany,  "TIPO_SALIDA", bundle);
        for (int i = 0; i < listCon.size(); i ++){
            CenCmbConsume  cmbConsume = (CenCmbConsume) listCon.get(i);
            listConsumes.add(CenCmbDate.getDateString(cmbConsume.getFecha(), "dd/MM/yyyy"));
            listConsumes.add(String.valueOf(cmbConsume.getCentral()));

            if (isSalidas) {
                listConsumes.add("");
            } else {
                listConsumes.add(String.valueOf(cmbConsume.getGrupo()));
            }
            listConsumes.add(String.valueOf(cmbConsume.getTipoCombustible()));
            listConsumes.add(String.valueOf(cmbConsume.getSubTipoCombustible()));
            if (cmbConsume.getCombustible() == 0) {
                listConsumes.add("");
            } else {
                listConsumes.add(String.valueOf(cmbConsume.getCombustible()));
            }
            if (isSalidas) {
                listConsumes.add(strSalida);
            } else {
                listConsumes.add(strConsumo);
            }
            // Field order differs from the delivery export: tonnes, PCI, PCS, litres, then MWh
            // PCS. Each unit field holds the quantity only when the record's unit code matches
            // that unit.
            if (cmbConsume.getCodUnidad() == unitTonelada) {
                listConsumes.add(CenCmbBatchUtil.getDouble(cmbConsume.getCantidad(), 6));
            } else {
                listConsumes.add("");
            }
            // Para el gas natural se aplican factores fijos en lugar de PCI/PCS
            if (cmbConsume.getCombustible() == combusGN) {
                // Natural-gas example: quantity 1000 gives 1000 * 0.775 = 775 in the PCI field and
                // 1000 / 0.00116 ≈ 862068.965517 in the PCS field. The record's own PCI and PCS
                // are ignored in that case.
                listConsumes.add(CenCmbBatchUtil.getDouble(cmbConsume.getCantidad() * 0.775, 6));
            }else {
                listConsumes.add(CenCmbBatchUtil.getDouble(cmbConsume.getCantidad() * cmbConsume.getPCI(), 6));
            }
            if (cmbConsume.getCombustible() == combusGN) {
                listConsumes.add(CenCmbBatchUtil.getDouble(cmbConsume.getCantidad() / 0.00116, 6));
            } else {
                listConsumes.add(CenCmbBatchUtil.getDouble(cmbConsume.getCantidad() * cmbConsume.getPCS(), 6));
            }
            if (cmbConsume.getCodUnidad() == unitLitros) {
                listConsumes.add(CenCmbBatchUtil.getDouble(cmbConsume.getCantidad(), 6));
            } else {
                listConsumes.add("");
            }
            if (cmbConsume.getCodUnidad() == unitMwhPCS) {
                listConsumes.add(CenCmbBatchUtil.getDouble(cmbConsume.getCantidad(), 6));
            } else {
                listConsumes.add("");
            }
            // The amount is written as it is. The four quality fields that follow use the same
            // percentage-of-quantity rule as the delivery export.
            listConsumes.add(CenCmbBatchUtil.getDouble(cmbConsume.getImporte(), 6));
            listConsumes.add(CenCmbBatchUtil.getDouble(cmbConsume.getCantidad() * cmbConsume.getCenizasSS() / 100, 6));
            listConsumes.add(CenCmbBatchUtil.getDouble(cmbConsume.getCantidad() * cmbConsume.getAzufreSB() / 100, 6));
            listConsumes.add(CenCmbBatchUtil.getDouble(cmbConsume.getCantidad() * cmbConsume.getHumedadSB() / 100, 6));
            listConsumes.add(CenCmbBatchUtil.getDouble(cmbConsume.getCantidad() * cmbConsume.getVolatilesSS() / 100, 6));

        }

        log.trace("Fin compleDataCanCalValCon");
        return  listConsumes;
    }


    /**
     * Método para completar el array que contendrá datos del ODIM con los datos de cantidad recibida
     *
     * @param listDeliveries
     * @param listDelCenPort
     * @param isPort
     */

    private ArrayList<String> compleDataQuantity(ArrayList<String> listDeliveries, List listDelCenPort, Map<Long,String> mapProvincia, boolean isPort){

        // Reads each row as a positional List: index 0 is a Date, index 1 the port or central id,
        // indexes 2 to 5 are copied as text, and index 6 is a Double quantity. The casts on
        // indexes 0, 4 and 6, and on index 1 for ports, throw ClassCastException if the row holds
        // other types. Each row produces 8 strings.
        long puerto = 0;
        Log log = Log.getInstance();
        log.trace("Inicio compleDataQuantity");

        for (int i = 0; i < listDelCenPort.size(); i ++){

            List listData = (List) listDelCenPort.get(i);
            listDeliveries.add(CenCmbDate.getDateString((Date) listData.get(0), "dd/MM/yyyy"));
            listDeliveries.add(String.valueOf(listData.get(2)));
            listDeliveries.add(String.valueOf(listData.get(3)));
            // An index 4 value of 0 becomes an empty field, the same rule the other helpers apply
            // to a fuel id of 0.
            if (((Long) listData.get(4)).longValue()==0) {
                listDeliveries.add("");
            }else {
                listDeliveries.add(String.valueOf(listData.get(4)));
            }
            listDeliveries.add(String.valueOf(listData.get(5)));
            // Here the location pair comes after the index 2 to 5 fields, whereas in the other
            // helpers it follows the date directly.
            if (isPort) {
                puerto = ((Long) listData.get(1)).longValue();
                if (mapProvincia.containsKey(puerto)) {
                    listDeliveries.add(mapProvincia.get(puerto));
                }else {
                    listDeliveries.add("");
                }
                listDeliveries.add(String.valueOf(puerto));
            } else {
                listDeliveries.add(String.valueOf(listData.get(1)));
                listDeliveries.add("");
            }

            // The quantity is the last field of each record, formatted with precision 6.
            listDeliveries.add(CenCmbBatchUtil.getDouble(((Double )listData.get(6)).doubleValue(), 6));
        }

        log.trace("Fin compleDataQuantity");
        return  listDeliveries;
    }

    /**
     * Método que para un rango de fecha obtiene las calidades en entregas recibidas y genera la interfaz correspondiente
     *
     * @param cenRqData
     * @param dateDesde
     * @param dateHasta
     *
     * @throws BusinessRuleException,
     * @throws SQLException,
     * @throws ParseException
     */

    private void sendDelQuality(CenRqHeaderData cenRqData, Date dateDesde, Date dateHasta)
            throws BusinessRuleException, SQLException, ParseException {
        Log log = Log.getInstance();
        log.trace("Inicio sendDelQuality");

        List<Long> listSubtypesFuelODIM = CenCmbSendODIMBatchUtil.getSubtyesFuel(cenRqData.getConn(),
                cenRqData.getUser().getId(),
                cenRqData.getErrBundle());
        // The list of quality parameter ids decides both which values are fetched and the order of
        // the trailing value fields on each output line.
        List<Long> listParamQuality = CenCmbSendODIMBatchUtil.getParamQuality(cenRqData.getConn(),
                cenRqData.getUser().getId(),
                cenRqData.getErrBundle());
        ArrayList<String> listQuality = new ArrayList<String>();

        listQuality = CenCmbSendODIMBatchUtil.completeIndDelCal(listQuality);
        Map<Long, String> mapProvincia = CenCmbBatchUtil.getProvinciasPort(cenRqData.getConn(), cenRqData.getErrBundle());

        // Obtenemos las calidades de las entregas: primero las de puerto y después las de central
        List listDel = CenCmbDeliveryUtil.getQualityDeliveriesTSC(cenRqData, listSubtypesFuelODIM,
                dateDesde, dateHasta, listParamQuality);

        List listCalDelPort = (List) listDel.get(0);
        listQuality = this.compleDataQuality(listQuality, listCalDelPort, listParamQuality, true, mapProvincia);

        List listCalDelCent = (List) listDel.get(1);
        listQuality = this.compleDataQuality(listQuality, listCalDelCent, listParamQuality, false, mapProvincia);

        // The file name is built from lastDay of dateHasta rather than from dateHasta itself.
        this.callInterfaceDelQuality(cenRqData, listQuality, dateHasta);

        log.trace("Fin sendDelQuality");
    }

    /**
     * Método para completar el array que contendrá datos del ODIM con los datos de calidad recibida
     *
     * @param listQuality
     * @param listQualityCenPort
     * @param listParamQuality
     * @param isPort
     *
     */

    private ArrayList<String> compleDataQuality(ArrayList<String> listQuality, List listQualityCenPort,
                                                List<Long> listParamQuality, boolean isPort, Map<Long,String> mapProvincia)
            throws BusinessRuleException{

        // Turns input holding one parameter value per row into one output line per key, with one
        // field for each quality parameter. Each row has date, type, subtype, fuel, supply unit
        // and port or central id at indexes 0 to 5, the Double value at index 6 and the Long
        // parameter id at index 7.
        long puerto = 0;
        String date = "";
        String tipo = "";
        String subtipo = "";
        String combus = "";
        String sumin = "";
        String puerCentral = "";
        // TreeMap orders keys as strings, so lines come out sorted by key text. Because the key
        // starts with the day-first date, a key beginning "02/" sorts before one beginning "15/"
        // whatever the month or year.
        Map mapQuality = new TreeMap();
        String strKey = "";

        Log log = Log.getInstance();
        log.trace("Inicio compleDataQuality");

        // Scratch buffer with one slot per parameter, reused and blanked for every new line.
        List<String> listParamLine = new ArrayList<String>(listParamQuality.size());
        for(int k=0; k<listParamQuality.size(); k++) {
            listParamLine.add("");
        }
        for (int i = 0; i < listQualityCenPort.size(); i ++){
            List listData = (List) listQualityCenPort.get(i);

            // Monto la key
            date = CenCmbDate.getDateString((Date) listData.get(0), "dd/MM/yyyy");
            tipo = ((Long)listData.get(1)).toString();
            subtipo = ((Long)listData.get(2)).toString();
            combus = ((Long)listData.get(3)).toString();
            sumin = ((Long)listData.get(4)).toString();
            puerCentral = ((Long)listData.get(5)).toString();

            // Rows with equal values at indexes 0 to 5 share a key and therefore end up on the
            // same line.
            strKey = date + "-" + tipo + "-" + subtipo + "-" + combus + "-" + sumin + "-" + puerCentral;
            List listDatas = new ArrayList();
            if (mapQuality.containsKey(strKey)) {
                listDatas = (ArrayList)mapQuality.get(strKey);
                // nos aseguramos que el parámetro está en el resultado antes de asignar su valor
                int indexParam = 0;
                for (int j = 0; j < listParamQuality.size(); j++) {
                    if (((Long) listData.get(7)).longValue() == listParamQuality.get(j).longValue()) {
                        // The parameter slots are the last listParamQuality.size() entries of a
                        // line, so slot j sits at size - count + j. With 7 leading fields and 3
                        // parameters, a line has 10 entries and j = 1 lands at 10 - 3 + 1 = 8. A
                        // later row for the same key and parameter overwrites the earlier value.
                        indexParam = listDatas.size() - listParamQuality.size() + j;
                        if (indexParam <= listDatas.size()) {
                            listDatas.set(indexParam, CenCmbBatchUtil.getDouble(((Double) listData.get(6)).doubleValue(), 6));
                        }
                    }
                }
                mapQuality.put(strKey, listDatas);
            } else {
                // A new key starts a line with 7 leading fields: date, type, subtype, fuel (empty
                // for 0), supply unit and the two location fields.
                listDatas.add(date);//fechas
                listDatas.add(tipo);
                listDatas.add(subtipo);
                if (combus.equals("0")){ // si el combustible no viene informado enviaremos un blanco
                    listDatas.add("");
                }else{
                    listDatas.add(combus);
                }
                listDatas.add(sumin);
                if (isPort) {//Central Puerto
                    puerto = ((Long)listData.get(5)).longValue();
                    if (mapProvincia.containsKey(puerto)) {
                        listDatas.add(mapProvincia.get(Long.valueOf(puerto)));
                    } else {
                        listDatas.add("");
                    }
                    listDatas.add(String.valueOf(puerto));
                } else {
                    listDatas.add(String.valueOf(listData.get(5)));
                    listDatas.add("");
                }
                // Cada línea nueva parte con los parámetros en blanco
                for (int k = 0; k < listParamLine.size(); k++) {
                    listParamLine.set(k, "");
                }
                // Only the slot of the row's own parameter is filled. A parameter id that is not
                // in listParamQuality leaves every slot empty, and an empty parameter list gives
                // lines with only the 7 leading fields.
                for (int j = 0; j < listParamQuality.size(); j ++){
                    if (((Long) listData.get(7)).longValue() == (listParamQuality.get(j)).longValue()) {
                        listParamLine.set(j, CenCmbBatchUtil.getDouble(((Double) listData.get(6)).doubleValue(), 6));
                    }
                }
                // addAll copia los valores, por lo que listParamLine puede reutilizarse
                listDatas.addAll(listParamLine);
                mapQuality.put(strKey, listDatas);
            }

        }



        // Lines are flattened in key order into listQuality, each adding 7 plus the parameter
        // count strings. Port and central passes are sorted separately, because each call builds
        // its own map.
        Iterator i_keys = mapQuality.keySet().iterator();
        while (i_keys.hasNext()){
            strKey = (String)i_keys.next();
            List listDatas = (ArrayList) mapQuality.get(strKey);  //Can get key-value pairs in order

            for (int i = 0; i < listDatas.size(); i++){
                listQuality.add((String)listDatas.get(i));
            }
        }
        log.trace("Fin compleDataQuality");
        return  listQuality;
    }

    /**
     * Método para completar el array que contendrá datos del ODIM con los datos de existencias
     *
     * @param listExist
     * @param listExistencias
     */

    private ArrayList<String> compleDataCanCalValExist(CenRqHeaderData cenRqData, ArrayList<String> listExist, List listExistencias,
                                                       boolean transitos, long idCompany, Map<Long,String> mapProvincia)
            throws BusinessRuleException, SQLException{
        // Appends exactly 17 strings for each CenCmbExistence to listExist and returns it.
        // transitos switches the location fields and the supply-unit field. The company parameters
        // are read again on each call, once for physical stock and once for transits.
        Log log = Log.getInstance();
        log.trace("Inicio compleDataCanCalValExist = " + transitos);
        long unitTonelada = CenCmbSendODIMBatchUtil.getTonUnit(cenRqData.getConn(), cenRqData.getErrBundle());
        long unitLitros = CenCmbSendODIMBatchUtil.getLitUnit(cenRqData.getConn(), cenRqData.getErrBundle());
        String desOrigen = CenCmbParamFuncComb.getParamStringByCompany(cenRqData.getConn(), idCompany, "TIPO_INSTA_ORIGEN", cenRqData.getErrBundle());
        long idBocamina = CenCmbParamFuncComb.getParamLongByCompany(cenRqData.getConn(), idCompany, "ALMACEN_BOCAMINA", cenRqData.getErrBundle());
        String desBocamina = CenCmbParamFuncComb.getParamStringByCompany(cenRqData.getConn(), idCompany, "ALMACEN_BOCAMINA_DES", cenRqData.getErrBundle());
        long idVentas = CenCmbParamFuncComb.getParamLongByCompany(cenRqData.getConn(), idCompany, "CENTRAL_VENTAS", cenRqData.getErrBundle());
        String desVentas = CenCmbParamFuncComb.getParamStringByCompany(cenRqData.getConn(), idCompany, "CENTRAL_VENTAS_DES", cenRqData.getErrBundle());
        CenCmbShared.getGlobalCteLong(cenRqData.getConn(), "CMB_Type_GN", cenRqData.getErrBundle());
        CenCmbShared.getGlobalCteLong(cenRqData.getConn(), "CMB_Subtype_GN", cenRqData.getErrBundle());
        long combusGN = CenCmbShared.getGlobalCteLong(cenRqData.getConn(), "CMB_Fuel_GN", cenRqData.getErrBundle());

        for (int i = 0; i < listExistencias.size(); i ++){
            CenCmbExistence cmbExistence = (CenCmbExistence) listExistencias.get(i);
            listExist.add(CenCmbDate.getDateString(cmbExistence.getFecha(), "dd/MM/yyyy"));

            if (transitos) {
                // Transit location: store 0 writes the TIPO_INSTA_ORIGEN text in both fields, and
                // the ALMACEN_BOCAMINA store writes its description in both. Any other store
                // writes the province text (or an empty field) and then the store id. The 0 check
                // runs first, so it takes precedence if the ALMACEN_BOCAMINA id were also 0.
                if (cmbExistence.getAlmacen() == 0) {
                    listExist.add(desOrigen);
                    listExist.add(desOrigen);
                } else if (cmbExistence.getAlmacen() == idBocamina) {
                    listExist.add(desBocamina);
                    listExist.add(desBocamina);
                } else {
                    if (mapProvincia.containsKey(cmbExistence.getAlmacen())) {
                        listExist.add(mapProvincia.get(Long.valueOf(cmbExistence.getAlmacen())));
                    } else {
                        listExist.add("");
                    }
                    listExist.add(String.valueOf(cmbExistence.getAlmacen()));
                }
            } else {
                // Physical stock location: the central id, then the CENTRAL_VENTAS_DES text only
                // when the central is the CENTRAL_VENTAS one, otherwise an empty field.
                listExist.add(String.valueOf(cmbExistence.getCentral()));
                if (cmbExistence.getCentral() == idVentas) {
                    listExist.add(desVentas);
                } else {
                    listExist.add("");
                }
            }
            listExist.add(String.valueOf(cmbExistence.getTipoCombustible()));
            listExist.add(String.valueOf(cmbExistence.getSubTipoCombustible()));
            if (cmbExistence.getCombustible() == 0) {
                listExist.add("");
            } else {
                listExist.add(String.valueOf(cmbExistence.getCombustible()));
            }
            // The supply-unit number is written only for transits. Physical stock leaves this
            // field empty so both record shapes stay 17 fields long.
            if (transitos) {
                listExist.add(String.valueOf(cmbExistence.getNUnidadSumin()));
            } else {
                listExist.add("");
            }
            if (cmbExistence.getCodUnidad() == unitTonelada) {
                listExist.add(CenCmbBatchUtil.getDouble(cmbExistence.getCantidad(), 6));
            } else {
                listExist.add("");
            }
            listExist.add(CenCmbBatchUtil.getDouble(cmbExistence.getImporte(), 6));
            // Unit price field: amount divided by quantity with precision 12. For example, 5000 /
            // 200 = 25. A zero amount leaves the field empty instead of writing 0.
            if (cmbExistence.getImporte() != 0.0) {
                listExist.add(CenCmbBatchUtil.getDouble(cmbExistence.getImporte() / cmbExistence.getCantidad(), 12));
            } else {
                listExist.add("");
            }
            // Para el gas natural se aplican factores fijos en lugar de PCI/PCS
            if (cmbExistence.getCombustible() == combusGN) {
                listExist.add(CenCmbBatchUtil.getDouble(cmbExistence.getCantidad() * 0.775, 6));
            }else {
                listExist.add(CenCmbBatchUtil.getDouble(cmbExistence.getCantidad() * cmbExistence.getPCI(), 6));
            }
            if (cmbExistence.getCombustible() == combusGN) {
                listExist.add(CenCmbBatchUtil.getDouble(cmbExistence.getCantidad() / 0.00116, 6));
            } else {
                listExist.add(CenCmbBatchUtil.getDouble(cmbExistence.getCantidad() * cmbExistence.getPCS(), 6));
            }
            if (cmbExistence.getCodUnidad() == unitLitros) {
                listExist.add(CenCmbBatchUtil.getDouble(cmbExistence.getCantidad(), 6));
            } else {
                listExist.add("");
            }
            // Quality fields use the percentage-of-quantity rule, for example quantity 50 with
            // AzufreSB 2 gives 50 * 2 / 100 = 1.
            listExist.add(CenCmbBatchUtil.getDouble(cmbExistence.getCantidad() * cmbExistence.getCenizasSS() / 100, 6));
            listExist.add(CenCmbBatchUtil.getDouble(cmbExistence.getCantidad() * cmbExistence.getAzufreSB() / 100, 6));
            listExist.add(CenCmbBatchUtil.getDouble(cmbExistence.getCantidad() * cmbExistence.getHumedadSB() / 100, 6));
            listExist.add(CenCmbBatchUtil.getDouble(cmbExistence.getCantidad() * cmbExistence.getVolatilesSS() / 100, 6));
        }

        log.trace("Fin compleDataCanCalValExist");
        return  listExist;
    }
    /**
     * Método encargado de invocar la interfaz de exportación de existencias físicas y en tránsitos con cantidad y calidad
     * OCENCBEX.
     *
     * @param cenRqData
     * @param listExistDatas
     * @param datHasta
     */

    private void callInterfaceExist(CenRqHeaderData cenRqData, ArrayList<String> listExistDatas, Date datHasta)
            throws BusinessRuleException{
        // The file name joins the CMB_ODIM_EXIST_PREFIX_FILE constant, datHasta formatted as
        // yyyyMMdd and the shared CMB_ODIM_EXTENSION_FILE constant. The interface id is resolved
        // from the code stored in CMB_ODIM_OCENCBEX_COD_INTERFACE.
        Log log = Log.getInstance();
        log.trace("INIT callInterfaceExist");

        // The labels list stays empty; the header entries travel at the start of the data list
        // instead.
        ArrayList<String> listExistLabels = new ArrayList<String>();

        String filePrefix =CenCmbShared.getGlobalCteString(cenRqData.getConn(), "CMB_ODIM_EXIST_PREFIX_FILE",
                cenRqData.getErrBundle());
        String fileExtension =CenCmbShared.getGlobalCteString(cenRqData.getConn(), "CMB_ODIM_EXTENSION_FILE",
                cenRqData.getErrBundle());

        String sFecha = CenCmbDate.getDateString(datHasta, "yyyyMMdd");
        String sFileName = filePrefix.concat(sFecha).concat(fileExtension);
        String codInterface = CenCmbShared.getGlobalCteString(cenRqData.getConn(), "CMB_ODIM_OCENCBEX_COD_INTERFACE",
                cenRqData.getErrBundle());
        long idInterface = CenCmbBatchUtil.getInterfaceId(cenRqData, codInterface);

        // The launcher receives the flattened data and this computed name in place of the file
        // name configured for the interface.
        CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName(cenRqData, idInterface, listExistDatas, listExistLabels, sFileName);

        log.trace("END callInterfaceExist");
    }

    /**
     * Método encargado de invocar la interfaz de exportación de entregas recibidas cantidad.
     *
     * @param cenRqData
     * @param listDatas
     * @param fecHasta
     */

    private void callInterfaceDelQuantity(CenRqHeaderData cenRqData, ArrayList<String> listDatas, Date fecHasta)
            throws BusinessRuleException{
        // Follows the same naming and launch steps as callInterfaceExist, using the
        // CMB_ODIM_CANT_ENT prefix and interface-code constants.
        Log log = Log.getInstance();
        log.trace("INIT callInterfaceDelQuantity");

        ArrayList<String> listExistLabels = new ArrayList<String>();
        String filePrefix =CenCmbShared.getGlobalCteString(cenRqData.getConn(), "CMB_ODIM_CANT_ENT_PREFIX_FILE",
                cenRqData.getErrBundle());
        String fileExtension =CenCmbShared.getGlobalCteString(cenRqData.getConn(), "CMB_ODIM_EXTENSION_FILE",
                cenRqData.getErrBundle());

        String sFecha = CenCmbDate.getDateString(fecHasta, "yyyyMMdd");
        String sFileName = filePrefix.concat(sFecha).concat(fileExtension);
        String codInterface = CenCmbShared.getGlobalCteString(cenRqData.getConn(), "CMB_ODIM_CANT_ENT_COD_INTERFACE",
                cenRqData.getErrBundle());
        long idInterface = CenCmbBatchUtil.getInterfaceId(cenRqData, codInterface);

        CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName(cenRqData,idInterface, listDatas, listExistLabels, sFileName);
        log.trace("END callInterfaceDelQuantity");
    }

    /**
     * Método encargado de invocar la interfaz de exportación cantidad y calidad en entregas recibidas.
     *
     * @param cenRqData
     * @param listDatas
     * @param fecHasta
     */

    private void callInterfaceDelCanCalVal(CenRqHeaderData cenRqData, ArrayList<String> listDatas, Date fecHasta)
            throws BusinessRuleException{
        // Follows the same naming and launch steps, using the CMB_ODIM_CAN_CAL_VAL_ENT constants.
        // Only the prefix distinguishes this file name from the other exports for the same end
        // date.
        Log log = Log.getInstance();
        log.trace("INIT callInterfaceDelCanCalVal");

        ArrayList<String> listExistLabels = new ArrayList<String>();

        String filePrefix =CenCmbShared.getGlobalCteString(cenRqData.getConn(), "CMB_ODIM_CAN_CAL_VAL_ENT_PREFIX_FILE",
                cenRqData.getErrBundle());
        String fileExtension =CenCmbShared.getGlobalCteString(cenRqData.getConn(), "CMB_ODIM_EXTENSION_FILE",
                cenRqData.getErrBundle());

        String sFecha = CenCmbDate.getDateString(fecHasta, "yyyyMMdd");
        String sFileName = filePrefix.concat(sFecha).concat(fileExtension);
        String codInterface = CenCmbShared.getGlobalCteString(cenRqData.getConn(), "CMB_ODIM_CAN_CAL_VAL_ENT_INTERFACE",
                cenRqData.getErrBundle());
        long idInterface = CenCmbBatchUtil.getInterfaceId(cenRqData, codInterface);

        CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName(cenRqData,idInterface, listDatas, listExistLabels, sFileName);
        log.trace("END callInterfaceDelCanCalVal");
    }

    /**
     * Método encargado de invocar la interfaz de exportación cantidad y calidad en consumos.
     *
     * @param cenRqData
     * @param listDatas
     * @param fecHasta
     */

    private void callInterfaceConCanCalVal(CenRqHeaderData cenRqData, ArrayList<String> listDatas, Date fecHasta)
            throws BusinessRuleException{
        // Follows the same naming and launch steps, using the CMB_ODIM_CAN_CAL_VAL_CON constants
        // for prefix and interface code.
        Log log = Log.getInstance();
        log.trace("INIT callInterfaceConCanCalVal");

        ArrayList<String> listExistLabels = new ArrayList<String>();

        String filePrefix =CenCmbShared.getGlobalCteString(cenRqData.getConn(), "CMB_ODIM_CAN_CAL_VAL_CON_PREFIX_FILE",
                cenRqData.getErrBundle());
        String fileExtension =CenCmbShared.getGlobalCteString(cenRqData.getConn(), "CMB_ODIM_EXTENSION_FILE",
                cenRqData.getErrBundle());

        String sFecha = CenCmbDate.getDateString(fecHasta, "yyyyMMdd");
        String sFileName = filePrefix.concat(sFecha).concat(fileExtension);
        String codInterface = CenCmbShared.getGlobalCteString(cenRqData.getConn(), "CMB_ODIM_CAN_CAL_VAL_CON_INTERFACE",
                cenRqData.getErrBundle());
        long idInterface = CenCmbBatchUtil.getInterfaceId(cenRqData, codInterface);

        CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName(cenRqData,idInterface, listDatas, listExistLabels, sFileName);
        log.trace("END callInterfaceConCanCalVal");
    }

    /**
     * Método encargado de invocar la interfaz de exportación calidad en entregas.
     *
     * @param cenRqData
     * @param listDatas
     * @param dateHasta
     */

    private void callInterfaceDelQuality(CenRqHeaderData cenRqData, ArrayList<String> listDatas, Date dateHasta)
            throws BusinessRuleException{
        // Follows the same naming and launch steps, using the CMB_ODIM_CAL_ENT constants, but
        // dates the file differently.
        Log log = Log.getInstance();
        log.trace("INIT callInterfaceDelQuality");

        ArrayList<String> listLabels = new ArrayList<String>();

        String filePrefix =CenCmbShared.getGlobalCteString(cenRqData.getConn(), "CMB_ODIM_CAL_ENT_PREFIX_FILE",
                cenRqData.getErrBundle());
        String fileExtension =CenCmbShared.getGlobalCteString(cenRqData.getConn(), "CMB_ODIM_EXTENSION_FILE",
                cenRqData.getErrBundle());

        // lastDay is applied here, so a manual run whose end date falls inside a month still gets
        // a file dated at lastDay of that end date. In a scheduled run the end already equals its
        // lastDay, so the name is unchanged.
        String sFecha = CenCmbDate.getDateString(CenCmbDate.lastDay(dateHasta), "yyyyMMdd");
        String sFileName = filePrefix.concat(sFecha).concat(fileExtension);
        String codInterface = CenCmbShared.getGlobalCteString(cenRqData.getConn(), "CMB_ODIM_CAL_ENT_COD_INTERFACE",
                cenRqData.getErrBundle());
        long idInterface = CenCmbBatchUtil.getInterfaceId(cenRqData, codInterface);

        CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName(cenRqData,idInterface, listDatas, listLabels, sFileName);
        log.trace("END callInterfaceDelQuality");
    }

}
