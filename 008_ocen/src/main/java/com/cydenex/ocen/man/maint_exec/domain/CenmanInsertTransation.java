package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtCorreoElectronico;
import com.cydenex.ocen.bdi.persistence.CenbdtCorreoGruposDet;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanCalculosAlmacen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParteTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPeticionMaterial;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanLineasTransaccion;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanParamAlmacenes;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRelCuentaContable;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRepuesto;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoAlmacen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoMovimientos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoProveedor;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanTipoTransacAlmacen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanUbicacionAlmacen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanUbicacionRptoAlmacen;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanInsertTransationRequestDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanInsertTransationResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanInsertTransationRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanInsertTransationResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.regex.Matcher;

/**
 * @description Implementacion del constructor service asociado al servicio
 *              InsertTransation
 * 
 */
public class CenmanInsertTransation extends CenManStandardService {

    private static final String ERRORCUENTATRANSACCION = "ErrorCuentaTransaccion";

    // Modos de generacion de partes
    private static final String _DEVOLUTION = "C";
    private static final String _PARTIAL_DEV = "D";
    private static final String _EXIT = "S";
    private static final String _SUPPLY_NOT_EXISTS = "ErrorSupplyNotFound";
    private static final String _MSG_INFO_STOCK = "strMsgAvisoStock";

    private static final int _INPUT = 0;
    /**
     * The single code used for every business error raised in this class.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;

    private static final String _ID_RPTO = "ID_RPTO = ";
    private static final String _AND_COD_ALM = " AND COD_ALMACEN = '";
    private static final String _COD_ALM = "COD_ALMACEN = '";


    private static final String _CLASS_NAME = "CenmanInsertTransation";
    /**
     * The free stock state code, used for availability checks and for the LIB expansion in
     * updateStock.
     */
    private static final String _ESTADO_LIBRE = "LIB";

    /**
     * Compared with the DES_LARGA of M2P rows when summing potential stock.
     */
    private static final String _SUMAR = "S";
    private static final String _RESTAR = "R";

    private static final String _ERR_CODE_STOCK = "ErrorStockDisponible";
    private static final String _ERR_CODE_DEV_GREAT = "AmountGreater";

    private static final String _ASUNTO_CORREO_REAP_OT = "AsuntoCorreoReapertOt";
    private static final String _CUERPO_CORREO_REAP_OT = "CuerpoCorreoReapertOt";

    /**
     * Duplica las comillas simples para usar el valor dentro de un literal SQL
     */
    private static String escapeSql(String value) {
        // Example: L'A becomes L''A, and null stays null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * The listed checked exceptions are logged and rethrown as CenBusinessRuleException, and the
     * business object is never set. CenBusinessRuleException and unchecked exceptions propagate. The
     * rollback in finally runs on every path. After the commit at the end of insertTransaccion it
     * has nothing left to undo; on a failure it discards every uncommitted change made through
     * this connection.
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
        try {
            executeBusinessImpl(object);
        } catch (InvalidResult e) {
            Log.getInstance().error(Exception_helper.getStackTrace(e));
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.getClass().getName(), e.getMessage());
        } catch (MissingMandatoryFieldException e) {
            Log.getInstance().error(Exception_helper.getStackTrace(e));
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.getClass().getName(), e.getMessage());
        } catch (InvalidValueFormatException e) {
            Log.getInstance().error(Exception_helper.getStackTrace(e));
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.getClass().getName(), e.getMessage());
        } catch (SQLException e) {
            Log.getInstance().error(Exception_helper.getStackTrace(e));
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.getClass().getName(), e.getMessage());
        } catch (InvalidRequest e) {
            Log.getInstance().error(Exception_helper.getStackTrace(e));
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.getClass().getName(), e.getMessage());
        } catch (GcgcCorruptedRegisterException e) {
            Log.getInstance().error(Exception_helper.getStackTrace(e));
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.getClass().getName(), e.getMessage());
        } finally {
            try {
                object.getConnection().rollback();
            } catch (SQLException sqlex) {
                Log.getInstance().info("Error:" + sqlex.getMessage());
            }
        }
    }


    private void executeBusinessImpl(ExecuteObject object) throws InvalidResult, MissingMandatoryFieldException,
            InvalidValueFormatException, SQLException, InvalidRequest, GcgcCorruptedRegisterException,
            CenBusinessRuleException {

        // Crear el objeto resultado
        ICenmanInsertTransationResult result = new CenmanInsertTransationResultDOMImpl();
        result.setUser(object.getRequest().getUser());

        // Insercion de la transaccion
        insertTransaccion(object, result);

        // Unir el objeto resultado al objeto result del ExecuteObject
        object.setBusinessObject(result);
    }


    /**
     * Writes one movement header and one CENMAN_LINEAS_TRANSACCION row per request line, together
     * with the stock updates for each line. It then creates work-order parts for OT exit, OT
     * return and material-order types. Everything goes through the request connection and is
     * committed only at the end, so a throw anywhere persists nothing. Emails sent along the way
     * are not undone by the rollback.
     */
    private void insertTransaccion(ExecuteObject object, ICenmanInsertTransationResult result)
            throws MissingMandatoryFieldException, InvalidValueFormatException, SQLException, InvalidRequest,
            InvalidResult, GcgcCorruptedRegisterException, CenBusinessRuleException {

        // obtenemos el objeto request y el de las entradas de las lineas de los
        // repuestos
        CenmanInsertTransationRequestDOMImpl rq = (CenmanInsertTransationRequestDOMImpl) object.getRequest();
        ICenmanInsertTransationRequest.Transation trans = rq.getTransation();
        ICenmanInsertTransationRequest.LineaTrans lineaTrans = rq.getLineaTrans();
        ICenmanInsertTransationRequest.LineaTrans.Linea linea = null;

        // OBJETOS RELACIONADOS
        CenmanRptoAlmacen pRptoAlmacen = null;
        String strAlmacen = "";
        // tabla de parametros de almacenes para cada tipo de transaccion
        Hashtable hsParam = new Hashtable();

        Log log = Log.getInstance();

        String strTipoTrans = null;
        String strAlmOrigen = null;
        String strAlmDestino = null;
        String strOrdenControl = null;
        Long loAno = null;
        Long loPeriodo = null;
        Long loIdOt = null;
        String strNumReserva = null;
        String strRecepcion = null;
        String strSalida = null;
        String strPedidoMat = null;
        String strProveeedor = null;
        String strRequerimiento = null;
        String strDevolucion = null;

        // CAMPOS COMUNES
        String strCodTrans = null;
        String strCDebeDefecto = null;
        String strCHaberDefecto = null;

        // IMPORTE TOTAL DE LA TRANSACCIÓN
        double doImpTotalTrans = 0;
        double dblStockIni = 0D;
        boolean booRestar = false;

        CenmanEmOrdenTrabajo pOt = null;

        // Validacion de campos obligatorios
        rq.validateMandatoryFields();

        // Obtencion valores generales de la transaccion
        strTipoTrans = trans.getTipoTransaccion();
        strAlmOrigen = trans.getAlmOrigen();
        strAlmDestino = trans.getAlmDestino();
        strOrdenControl = trans.getOrdenControl();

        // Year and period are unboxed when the transaction code is built, so both must be present
        // or a NullPointerException is thrown.
        loAno = trans.getAno();
        loPeriodo = trans.getPeriodo();

        strNumReserva = trans.getNumReserva();
        loIdOt = trans.getIdOt();

        strRecepcion = trans.getRecepcion();
        strSalida = trans.getSalida();
        strPedidoMat = trans.getPedidoMaterial();
        strProveeedor = trans.getProveedor();
        strRequerimiento = trans.getRequerimiento();
        strDevolucion = trans.getDevolucion();

        // obtención del tipo de transaccion
        CenmanTipoTransacAlmacen pTipoTransac = null;
        // Exactly one row is expected for the type code. An unknown code gives an empty Vector,
        // and get(0) then throws ArrayIndexOutOfBoundsException before anything is written.
        Vector vTipoTrans = CenmanTipoTransacAlmacen.search(object.getConnection(), "CODIGO = '" + escapeSql(strTipoTrans) + "'",
                "");

        // 1 solo elemento
        pTipoTransac = (CenmanTipoTransacAlmacen) vTipoTrans.get(0);
        pTipoTransac.getPrefijo();

        // Obtenemos el Id del Ot para comprobar si la OT esta Cerrada y asi
        // reabrirla
        if (loIdOt == null && strPedidoMat != null) {
            // With no OT id but a material-order code, the OT is looked up by NUM_OT equal to that
            // code. The first match supplies the id used for the header, the closed-OT check and
            // the parts.
            List lstOt = CenmanEmOrdenTrabajo.search(object.getConnection(), "NUM_OT = '" + escapeSql(strPedidoMat) + "'", null);
            if (!lstOt.isEmpty()) {
                pOt = (CenmanEmOrdenTrabajo) lstOt.get(0);
                loIdOt = new Long(pOt.getIdOt());
            }
        }
        if (loIdOt != null) {

            pOt = CenmanEmOrdenTrabajo.read(object.getConnection(), loIdOt);
            if (pOt != null) {
                // A closed OT is moved back to Realizada before the movement is written, so lines
                // and parts can be charged to it. The update shares the connection and is rolled
                // back with everything else on failure, but the notification email is not.
                if (pOt.getCodEstado().equals(CenManShared.getManOtEstadoCerr())) {
                    reabrirOt(pOt, object);
                }
            }

        }

        // obtención del codigo del maestro de la tabla CENMAN_RPTO_MOVIMIENTO
        strCodTrans = obtenerCodTransac(pTipoTransac, strTipoTrans, loAno.longValue(), loPeriodo.longValue());

        // Asignación de las cuentas por defecto en caso de una
        // transaccion
        // sin cuenta
        strCDebeDefecto = pTipoTransac.getCContableDebe();
        strCHaberDefecto = pTipoTransac.getCContableHaber();

        // Parametros de almacen para el tipo de transaccion
        hsParam = getParamAlmacen(object.getConnection(), strTipoTrans);

        // Insercion del Movimiento de Almacen CENMAN_RPTO_MOVIMIENTO
        CenmanRptoMovimientos rptoMov = new CenmanRptoMovimientos();

        // seteo de campos
        rptoMov.setCodigo(strCodTrans);
        rptoMov.setFecMovimientoExtended(new java.sql.Date(new java.util.Date().getTime()));
        rptoMov.newId(object.getConnection());
        rptoMov.setCodTipoMov(strTipoTrans);
        rptoMov.setCodAlmOrigen(strAlmOrigen);
        rptoMov.setCodAlmDestino(strAlmDestino);
        rptoMov.setOrdenControl(strOrdenControl);

        // EN_CURSO must be among the warehouse parameters for this type, or this throws
        // NullPointerException. "Y" and "S" mark the movement as in progress; any other value
        // marks it completed.
        if (!hsParam.get("EN_CURSO").equals("Y") && !hsParam.get("EN_CURSO").equals("S")) {
            rptoMov.setEstado(CenManShared.getTransEstCompletada());
        } else {
            rptoMov.setEstado(CenManShared.getTransEstCurso());
        }

        rptoMov.setAno(loAno);
        rptoMov.setPeriodo(loPeriodo);
        // The reservation, exit, reception, order, requirement and return codes set here can be
        // replaced by the generated code in guardarCodTransEnCampos. That is why that call comes
        // after these setters.
        rptoMov.setCodReserva(strNumReserva);
        if (loIdOt != null) {
            rptoMov.setIdOt(loIdOt);
        }
        rptoMov.setCodRecepcion(strRecepcion);
        rptoMov.setCodSalida(strSalida);
        rptoMov.setCodPedido(strPedidoMat);
        rptoMov.setCodProveedor(strProveeedor);
        rptoMov.setCodRequerimiento(strRequerimiento);
        rptoMov.setCodDevolucion(strDevolucion);

        // Afectar a los campos que hemos dicho para los valores de
        // la
        // transaccion
        guardarCodTransEnCampos(strCodTrans, strTipoTrans, rptoMov, object.getConnection());

        rptoMov.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
        rptoMov.setUpdateProgram(rq.getClass().getName());
        rptoMov.setUpdateUser(String.valueOf(rq.getUser().getId()));
        rptoMov.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));

        // The header carries repuesto id 0; repuesto ids are kept on the lines.
        rptoMov.setIdRpto(0L);

        if (trans.existsPrioridad()) {
            rptoMov.setCodPrioridad(trans.getPrioridad());
        } else {
            rptoMov.setNullCodPrioridad();
        }

        if (trans.existsIdUsuarioIngenMobile()) {
            rptoMov.setIdUsuarioIngenMobile(trans.getIdUsuarioIngenMobile());
        } else {
            rptoMov.setNullIdUsuarioIngenMobile();
        }

        // Inserting here yields the movement id that every line references. The total is known
        // only after the loop and is written by the update further down.
        rptoMov.insert(object.getConnection());

        // Obtenemos el id del movimiento generado
        long loIdRptoMov = rptoMov.getIdMovimiento();

        // CAMPOS A INSERTAR EN LA TABLA CENMAN_LINEAS_TRANSACCION
        long loIdParteCabeceraGenerado = 0L;

        Long loNumLinea = null;
        Long loIdRpto = null;
        Long loIdLinea = null;
        String strCodRpto = null;
        String strUbiOrigen = null;
        String strEstadoOri = null;
        String strZonaDest = null;
        String strUbiDest = null;
        String strEstadoDest = null;
        String strLugar = null;
        String strObservaciones = null;
        String strMode = null;

        String strKey = null;
        String strDesRpto = null;

        String strUbicAlm = null;
        Double doCantidad = null;
        Double doImpLinea = null;
        Double doImpUni = null;
        java.util.Date daFecha = null;
        boolean boDestino = false;

        boolean booStockUpdate = true;

        // Seteo de campos de ubicacion de repuesto en almacen
        CenmanUbicacionRptoAlmacen pUbiAlm = null;

        // Obtenemos cada linea para la transaccion
        long loNumLineas = lineaTrans.getLineaCount();
        // One line object serves every line. newId gives each insert its own id, but the shown
        // code does not clear fields between lines, and CantidadDisp is set only on some paths.
        CenmanLineasTransaccion pLineasTransaccion = new CenmanLineasTransaccion();

        CenManEmIlmsSupplyWorkOrderHelper supply = null;
        CenmanRepuesto pCenmanRepuesto = null;

        int i;
        // Entry i matches request line i; the parts loop reads it back by the same index.
        List listOfSupplies = new java.util.Vector();
        List lstOtPetMat = null;


        // -------------------------------------------------------------
        // Actualizamos las demas tablas mediante las lineas de repuesto
        // -------------------------------------------------------------
        for (i = 0; i < loNumLineas; i++) {
            supply = new CenManEmIlmsSupplyWorkOrderHelper();

            linea = lineaTrans.getLinea(i);
            loNumLinea = linea.getNumLinea();
            strCodRpto = linea.getCodRpto();
            strUbiOrigen = linea.getUbicacionOrigen();
            strEstadoOri = linea.getEstadoOrigen();
            strZonaDest = linea.getZonaDestino();
            strUbiDest = linea.getUbicacionDestino();
            strEstadoDest = linea.getEstadoDestino();
            doCantidad = linea.getCantidad();
            // A NaN quantity counts as 0, and a null quantity throws NullPointerException here.
            if (doCantidad.isNaN()) {
                doCantidad = new Double(0);
            }
            doImpUni = linea.getImporteUni();
            doImpLinea = linea.getImporteTotal();

            strLugar = linea.getLugar();
            strObservaciones = linea.getObservaciones();
            daFecha = linea.getFecha();
            loIdRpto = linea.getIdRpto();
            loIdLinea = linea.getIdLineaTrans();

            // copy repository data
            supply.setSupplyCode(strCodRpto);
            supply.setAmount(doCantidad);
            supply.setImport(doImpUni);

            // checks if supply exists and get supply_id and description
            Vector vecRepuesto = CenmanRepuesto.search(object.getConnection(), "cod_rpto='" + escapeSql(strCodRpto) + "'", null);

            // Only the first repuesto with this code is used. pCenmanRepuesto from here feeds
            // every later call that needs the id.
            if ((vecRepuesto != null) && (!vecRepuesto.isEmpty())) {
                pCenmanRepuesto = (CenmanRepuesto) vecRepuesto.elementAt(0);
                // copy id, to persist
                supply.setSupplyId(pCenmanRepuesto.getIdRpto());
                strDesRpto = pCenmanRepuesto.getDesRpto();
            } else {

                ResourceBundle bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper
                        .getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
                StringBuffer strMessage = new StringBuffer(String_helper.format(bundle.getString(_SUPPLY_NOT_EXISTS),
                        new Integer(_INPUT)));

                strMessage.append(' ');
                strMessage.append(strCodRpto);

                // launchException always throws, so an unknown code aborts the whole transaction
                // with ErrorSupplyNotFound.
                launchException(_SUPPLY_NOT_EXISTS);
            }

            listOfSupplies.add(supply);

            // Rellenamos con la información obtenida de las lineas
            pLineasTransaccion.newId(object.getConnection());

            pLineasTransaccion.setIdRptoMovimientos(loIdRptoMov);
            pLineasTransaccion.setNumLinea(loNumLinea);
            pLineasTransaccion.setCodRpto(strCodRpto);
            pLineasTransaccion.setCodUbicOrigen(strUbiOrigen);
            pLineasTransaccion.setEstadoStockOrigen(strEstadoOri);
            pLineasTransaccion.setCodZonaAlmacen(strZonaDest);
            pLineasTransaccion.setCodUbicDestino(strUbiDest);
            pLineasTransaccion.setEstadoStockDestino(strEstadoDest);
            pLineasTransaccion.setCantidad(doCantidad);
            pLineasTransaccion.setImpUnitarioLinea(doImpUni);

            // Si vienen los valores de id_linea_trans en el xml de
            // entrada
            double doCantDis = 0;
            // CENMAN_RPTO_ALMACEN stock is read and adjusted here only when the request carries no
            // line id and the type is not an OT return. Otherwise the available quantity comes
            // from the request alone.
            double stockDisp = 0;

            // Si tenemos id_linea no consultamos a las
            // tablas
            if ((loIdLinea == null) && (!strTipoTrans.equals(CenManShared.getTipoTransDevOT()))) {

                // almacén destino o procedente
                strKey = hsParam.get("SAL").toString();
                Log.getInstance().info("KEY SAL:" + strKey);

                if (("Y".equals(strKey)) || ("S".equals(strKey))) {
                    strAlmacen = strAlmOrigen;
                }

                // ENT is checked after SAL, so a type flagged for both uses the destination
                // warehouse. If neither flag is set, strAlmacen keeps whatever the previous line
                // left in it.
                strKey = hsParam.get("ENT").toString();
                Log.getInstance().info("KEY ENT:" + strKey);

                if (strKey.equals("Y") || (strKey.equals("U")) || (strKey.equals("S"))) {
                    boDestino = true;

                    strAlmacen = strAlmDestino;
                }


                Vector vRptoAlmacen = CenmanRptoAlmacen.search(object.getConnection(), _ID_RPTO + loIdRpto
                        + _AND_COD_ALM + escapeSql(strAlmacen) + "'", "");
                Log.getInstance().info("Filas rpto Alm:" + vRptoAlmacen.size());

                // Reset for each line so that a missing row cannot reuse the previous line's
                // record. stockDisp stays 0 when no row exists, and updateAlmacen then only fills
                // CantidadDisp.
                pRptoAlmacen = null;
                if (!vRptoAlmacen.isEmpty()) {
                    pRptoAlmacen = (CenmanRptoAlmacen) vRptoAlmacen.get(0);
                    stockDisp = pRptoAlmacen.getStock();
                }
                // Control de stock
                booStockUpdate = updateAlmacen(strTipoTrans, pRptoAlmacen, stockDisp, doCantidad, pLineasTransaccion,
                        object, rq.getUser().getId());
                // The origin location is preferred; the destination location is used only when no
                // origin location is given.
                if (strUbiOrigen != null)
                    strUbicAlm = strUbiOrigen;
                else
                    strUbicAlm = strUbiDest;
                
                // When a LIB record exists, CantidadDisp is replaced by its stock, overriding the
                // figure updateAlmacen just set.
                if (strUbicAlm != null && strAlmacen != null && strCodRpto != null){
                    
                    pUbiAlm = CenmanUbicacionRptoAlmacen.read(object.getConnection(), strCodRpto, strAlmacen, strUbicAlm, _ESTADO_LIBRE);
                    if (pUbiAlm != null)
                        pLineasTransaccion.setCantidadDisp(pUbiAlm.getStock());
                }
                
            } else {
                // The available quantity is the request's figure minus this line, floored at 0.
                // Example: 10 available and 4 moved gives 6, while 12 moved gives 0.
                doCantDis = linea.getCantidadDisponible() - doCantidad;
                if (doCantDis < 0) {
                    pLineasTransaccion.setCantidadDisp(0D);
                } else {
                    pLineasTransaccion.setCantidadDisp(doCantDis);
                }
                //Al devolver a un almacen se comprueba si existe en la ot la cantidad a devolver
                if (strTipoTrans.equals(CenManShared.getTipoTransDevOT())) {

                    // An OT return may not exceed the sum of CAN_REAL recorded for this repuesto
                    // across all parts of the OT. Example: parts with 3 and 2 allow up to 5, and
                    // returning 6 throws AmountGreater. Both the OT id and the repuesto id must be
                    // present here.
                    if (doCantidad > validateSupply(loIdOt.longValue(), loIdRpto.longValue(), object)) {
                        throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _ERR_CODE_DEV_GREAT, object.getBundleValue(_ERR_CODE_DEV_GREAT));
                    }
                }
            }

            // Parte 5: Insertar en CENMAN_LINEAS_TRANSACCION

            // Importe total para cada parte
            pLineasTransaccion.setImporteLinea(doImpLinea);

            // Suma del importe total de cada linea para la cabecera de
            // la
            // transaccion.
            doImpTotalTrans += doImpLinea.doubleValue();

            pLineasTransaccion.setLugar(strLugar);
            pLineasTransaccion.setObservaciones(strObservaciones);

            if (daFecha != null) {
                pLineasTransaccion.setFechaExtended(new java.sql.Date(daFecha.getTime()));
            } else {
                pLineasTransaccion.setNullFecha();
            }

            pLineasTransaccion.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
            pLineasTransaccion.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
            pLineasTransaccion.setUpdateProgram(rq.getClass().getName());
            pLineasTransaccion.setUpdateUser(String.valueOf(rq.getUser().getId()));

            // Actualizamos la fecha de peticiones de Materiales.
            // Si la linea viene con fecha de necesidad, modificaremos la fecha
            // requerida
            // en las peticiones de material del vale planificado
            if (linea.existsFechaNecesidad()) {

                lstOtPetMat = CenmanEmOtPeticionMaterial.search(object.getConnection(), "VALE_PLANIFICADO = '"
                        + escapeSql(rptoMov.getCodigo()) + "' AND ID_RPTO = " + supply.getSupplyId(), null);

                if (!lstOtPetMat.isEmpty()) {
                    int lTam = lstOtPetMat.size();

                    for (int m = 0; m < lTam; m++) {
                        CenmanEmOtPeticionMaterial pPetMat = (CenmanEmOtPeticionMaterial) lstOtPetMat.get(m);

                        if (linea.existsFechaNecesidad()) {
                            pPetMat.setFechaRequerida(new java.sql.Date(linea.getFechaNecesidad().getTime()));
                            pPetMat.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
                            pPetMat.setUpdateProgram(rq.getClass().getName());
                            pPetMat.setUpdateUser(String.valueOf(rq.getUser().getId()));
                            pPetMat.update(object.getConnection());
                        }
                    }

                }
            }

            // Tratamiento para las cuentas contables Debe y Haber
            String strCuenta = null;

            // The debit and credit account parameters must exist for the type. The debit account
            // is resolved against the destination warehouse and the credit account against the
            // origin warehouse.
            String strTipoCDebe = (hsParam.get("TIPO_CUENTA_DEBE")).toString();
            String strClaseCDebe = (hsParam.get("CLASE_CUENTA_DEBE")).toString();
            strCuenta = obtainCuenta(object, strTipoCDebe, strClaseCDebe, strTipoTrans, loIdRpto, strCodRpto,
                    strAlmDestino, strProveeedor, strCDebeDefecto);
            pLineasTransaccion.setCuentaDebe(strCuenta);

            // Cuenta_Haber
            String strTipoCHaber = (hsParam.get("TIPO_CUENTA_HABER").toString());
            String strClaseCHaber = (hsParam.get("CLASE_CUENTA_HABER").toString());

            strCuenta = obtainCuenta(object, strTipoCHaber, strClaseCHaber, strTipoTrans, loIdRpto, strCodRpto,
                    strAlmOrigen, strProveeedor, strCHaberDefecto);
            pLineasTransaccion.setCuentaHaber(strCuenta);

            // Comprobamos si es una entrada de almacén
            strKey = hsParam.get("ENT").toString();
            if ("Y".equals(strKey) || "U".equals(strKey) || "S".equals(strKey)) {
                boDestino = true;
            }

            // Java binds && tighter than ||, so this reads (boDestino && VALOR is "Y") || VALOR is
            // "S". With VALOR "S" the unit price is recalculated even on a pure exit; with "Y" it
            // is recalculated only once an entry flag has been seen.
            strKey = hsParam.get("VALOR").toString();

            // Si se trata de una entrada de almacén y el campo
            // VALOR es Y, o si VALOR es S
            if (boDestino && strKey.equals("Y") || (strKey.equals("S"))) {
                // Se trata de un importe de producto que se va a
                // modificar

                // Creamos el query de consulta del método de cálculo
                // para modificar el valor del importe unitario y lo
                // modificamos

                updateImpUnitario(strAlmDestino, object.getConnection(), loIdRpto, doImpLinea, doCantidad,
                        pLineasTransaccion);
            }

            // Parte 6: Actualizaciones en Lineas Transaccion

            // Para cada linea, se actualizará las siguientes tablas:

            // Repuesto - Almacen (Stock)

            // Repuesto - Almacen - Ubicación (Stock) (CENMAN_UBICACION_RPTO
            // almacén)

            // Peticiones de material: si es salida y es de un tipo_Trans = PED,
            // actualizamos las petMat.

            // ---------------------------------------------------------------------------
            // Actualizacion de informacion sobre existencias de repuesto
            // en almacen
            // ---------------------------------------------------------------------------

            String strEstadoStock = null;

            // SALIDA TOTAL Y PARCIAL -> campo SAL
            // entorno de SALIDA
            // Almacen origen

            strKey = (hsParam.get("SAL")).toString();

            // Comprobacion de tipo de transaccion de salida del almacen (total/parcial)
            if (("Y".equals(strKey)) || ("S".equals(strKey))) {

                // In the exit branch the origin warehouse, location and stock state drive every
                // update below.
                strAlmacen = strAlmOrigen;
                String strUbicacion = strUbiOrigen;
                strEstadoStock = strEstadoOri;
                // Types in the ';'-separated constant subtract from location stock; other exit
                // types add to it.
                String[] strArrTipoTrans = CenManShared.getCteTipoTransacRestaStock().split(";");

                if (Arrays.asList(strArrTipoTrans).contains(strTipoTrans)) {
                    booRestar = true;
                } else {
                    booRestar = false;
                }

                // Stock is checked only against a LIB record at the origin location, and with no
                // such record the exit goes ahead unchecked. Example: 5 requested against 3 free
                // throws ErrorStockDisponible.
                if (CenManShared.getManTransValStockDisp().contains(strTipoTrans)) {

                    pUbiAlm = CenmanUbicacionRptoAlmacen.read(object.getConnection(), strCodRpto, strAlmacen, strUbicacion,
                            _ESTADO_LIBRE);
                    if (pUbiAlm != null) {
                        if (doCantidad > pUbiAlm.getStock()) {
                            String strMessageStock = object.getBundleValue(_ERR_CODE_STOCK);
                            // {0} takes the repuesto description and {1} the location description
                            // from getUbicacion.
                            strMessageStock = strMessageStock.replace("{0}", strDesRpto);
                            strMessageStock = strMessageStock.replace("{1}", getUbicacion(strAlmacen, strUbicacion, object));
                            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _ERR_CODE_STOCK, strMessageStock);
                        }
                    }

                }

                // Para pedidos de material PED se toma la cantidad disponible del stock libre del almacén origen.
                if (strTipoTrans.equals(CenManShared.getTipoTransSaliPedMat())) {

                    pUbiAlm = CenmanUbicacionRptoAlmacen.read(object.getConnection(), strCodRpto, strAlmacen, strUbicacion,
                            _ESTADO_LIBRE);
                    if (pUbiAlm != null) {
                        pLineasTransaccion.setCantidadDisp(pUbiAlm.getStock());
                    }
                }

                // Si la transacción es pedido no se actualiza aquí el stock de la ubicación;
                // el pedido se trata en updatePeticionMaterial
                if (!strTipoTrans.equals(CenManShared.getTipoTransSaliPedMat())) {
                    // Material orders (PED) leave location stock untouched here; their quantity is
                    // booked against the material requests in updatePeticionMaterial.
                    updateStock(object, strCodRpto, strAlmacen, strUbicacion, strEstadoStock, doCantidad.doubleValue(), true, false,
                            hsParam, booRestar);
                }
                // Si la transaccion es tipo OBS o PRE se descuenta también el stock libre.
                if ("OBS".equals(strTipoTrans) || "PRE".equals(strTipoTrans)) {

                    // OBS and PRE also take the quantity from the LIB record, but only when that
                    // record exists.
                    CenmanUbicacionRptoAlmacen pUbiRptoAlmacen = CenmanUbicacionRptoAlmacen.read(object.getConnection(), strCodRpto,
                            strAlmacen, strUbicacion, _ESTADO_LIBRE);

                    if (pUbiRptoAlmacen != null) {
                        updateStock(object, strCodRpto, strAlmacen, strUbicacion, _ESTADO_LIBRE, doCantidad.doubleValue(), true, false,
                                hsParam, true);
                    }

                }

                // Actualizar las peticiones de Material sólo para transacciones de tipo PED
                if (strTipoTrans.equals(CenManShared.getTipoTransSaliPedMat())) {
                    updatePeticionMaterial(object.getConnection(), pCenmanRepuesto.getIdRpto(), strAlmacen, strNumReserva,
                            loIdOt, doCantidad, String.valueOf(rq.getUser().getId()), pLineasTransaccion);

                } else {
                    // Si la transaccion es tipo OBS o PRE se actualiza también el stock del repuesto en almacén.
                    if ("OBS".equals(strTipoTrans) || "PRE".equals(strTipoTrans)) {
                        // For OBS and PRE the refresh always overwrites stock with the
                        // recalculated potential; other types pass booStockUpdate.
                        actualizarStockPot(pCenmanRepuesto.getIdRpto(), strAlmacen, object.getConnection(), pLineasTransaccion,
                                doCantidad, true);
                    } else {
                        actualizarStockPot(pCenmanRepuesto.getIdRpto(), strAlmacen, object.getConnection(), pLineasTransaccion,
                                doCantidad, booStockUpdate);
                    }
                }

            } // fin if transacción salida

            // ENTRADA DE ALMACEN -> campo ENT
            // Entornos de ENTRADA
            // Almacen destino

            strKey = hsParam.get("ENT").toString();

            // This entry branch runs after the exit branch for the same line, so a type flagged
            // for both first updates the origin and then the destination.
            if ("Y".equals(strKey) || ("U".equals(strKey)) || ("S".equals(strKey))) {
                boDestino = true;
                dblStockIni = doCantidad.doubleValue();
                // Caso especial Devolución de un pedido
                if ("DEV".equals(strTipoTrans)) {
                     // For DEV the quantity is taken from the destination record under the origin
                     // state, floored at 0. The line quantity is rewritten to the capped figure
                     // this call returns. Example: 5 requested against 3 stored sets the record to
                     // 0 and the line quantity to 3.
                     dblStockIni = updateStock(object, strCodRpto, strAlmDestino, strUbiDest, strEstadoOri,
                            doCantidad.doubleValue(), false, true, hsParam, true);
                     pLineasTransaccion.setCantidad(dblStockIni);
                }

                // Para creación de regs de enrada en
                // cenman_ubicacion_rpto_almacen
                String strUbicacion;
                // For an OT return the origin location and warehouse are preferred; other entry
                // types always use the destination pair below.
                if (strUbiOrigen == null) {
                    strUbicacion = strUbiDest;
                    strAlmacen = strAlmDestino;
                } else {
                    strUbicacion = strUbiOrigen;
                    strAlmacen = strAlmOrigen;
                }


                // Keeps a NaN quantity from reaching updateStock.
                if ((new Double(dblStockIni)).isNaN())
                    dblStockIni = 0;
                if ((strTipoTrans.equals(CenManShared.getTipoTransDevOT()))) {
                    updateStock(object, strCodRpto, strAlmacen, strUbicacion, strEstadoDest, dblStockIni, false, true,
                            hsParam);
                    // Actualizar el stock potencial del repuesto en almacén cuando la transacción es una devolución desde una ot
                    actualizarStockPot(pCenmanRepuesto.getIdRpto(), strAlmacen, object.getConnection(), pLineasTransaccion,
                            doCantidad, booStockUpdate);
                    // Cantidad disponible en el stock libre de la ubicación
                    pUbiAlm = CenmanUbicacionRptoAlmacen.read(object.getConnection(), strCodRpto, strAlmacen, strUbicacion,
                            _ESTADO_LIBRE);
                    if (pUbiAlm != null) {
                        pLineasTransaccion.setCantidadDisp(pUbiAlm.getStock());
                    }
                } else {
                    // Adds to the destination state; the nine-argument overload never subtracts
                    // from that record.
                    updateStock(object, strCodRpto, strAlmDestino, strUbiDest, strEstadoDest, dblStockIni, false, true,
                            hsParam);
                }

                // Actualizar el stock potencial del repuesto en el almacén destino
                actualizarStockPot(pCenmanRepuesto.getIdRpto(), strAlmDestino, object.getConnection(), pLineasTransaccion, doCantidad,
                        booStockUpdate);
            }

            // Inserted only after all account, price and stock fields are set, so a throw earlier
            // in the iteration leaves no row for this line.
            pLineasTransaccion.insert(object.getConnection());
        } // fin bucle for

        // Actualización del campo loImporteTotal
        rptoMov.setImporteTotal(doImpTotalTrans);
        // The header was inserted before the lines to get its id, so the summed amount is written
        // with an update.
        rptoMov.update(object.getConnection());

        // PARTES

        // Modificaciones sobre partes de trabajo.
        //
        // Cuando se registre un vale con algún IdOT informado
        // se generará un parte y se imputará en esa Ot.

        // También generaremos un parte para las devoluciones sobre una
        // OT.

        // Los partes los crearemos dentro de un bucle, uno por cada
        // linea de la transaccion

        if ((strTipoTrans.equals(CenManShared.getManTipoTranSalOt()))
                || (strTipoTrans.equals(CenManShared.getManTipoTranDevOt()))
                || (strTipoTrans.equals(CenManShared.getTipoTransSaliPedMat()))// Flujo Interfaz
        ) {

            // Procedemos a realizar la imputación del coste en la OT.
            // Recorrido de todas las líneas de la transacción

            if ((strTipoTrans.equals(CenManShared.getManTipoTranSalOt()))
                    || (strTipoTrans.equals(CenManShared.getTipoTransSaliPedMat()))) // Flujo Interfaz
            {
                // Exits and material orders create exit parts; OT returns create regularization
                // parts.
                strMode = _EXIT;
            } else {
                strMode = _DEVOLUTION;
            }

            Date dFecha = null;

            for (i = 0; i < loNumLineas; i++) {
                linea = lineaTrans.getLinea(i);

                // A line without a date is charged with today's date.
                if (linea.getFecha() == null) {
                    dFecha = new java.sql.Date(System.currentTimeMillis());
                } else {
                    dFecha = new java.sql.Date(linea.getFecha().getTime());
                }

                log.info("Parte=" + loIdParteCabeceraGenerado + " i = " + i);
                // The OT id is required from here on; without it longValue throws
                // NullPointerException.
                log.info("Id Ot=" + loIdOt.longValue() + " alm origen = " + strAlmOrigen);
                log.info("Mode = " + strMode + " Num Reserva = " + strNumReserva + " Fecha = " + dFecha);

                try {

                    // The id returned for one line is passed into the call for the next, and the
                    // first call receives 0.
                    loIdParteCabeceraGenerado = generateNewPart(loIdParteCabeceraGenerado, i, loIdOt.longValue(),
                            ((CenManEmIlmsSupplyWorkOrderHelper) listOfSupplies.get(i)), strAlmOrigen, strMode,
                            strCodTrans, dFecha, object.getConnection()
                    );
                } catch (BusinessRuleException bex) {
                    // Part errors are reported with code -100 and the original error code as text.
                    throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, String.valueOf(bex.getErrorCode()), bex
                            .getErrorDescription());
                }

            }
        }

        // ESTADO:
        // completada
        // en curso: Flag indicador de que una transaccion está todavía
        // en proceso de obtención de datos por parte del almacenero, para
        // asignar las ubicaciones finales del material.
        ICenmanInsertTransationResult.Transation resultTrans = new ICenmanInsertTransationResult.Transation();
        resultTrans.setCodTrans(strCodTrans);
        resultTrans.setFecha(rptoMov.getFecMovimiento().toString());
        resultTrans.setImporteTotal(String.valueOf(doImpTotalTrans));
        resultTrans.setIdTrans(new Long(rptoMov.getIdMovimiento()));
        resultTrans.setEstTrans(rptoMov.getEstado());

        result.setTransation(resultTrans);

        // The only commit, so every change above, including an OT reopen, becomes durable at once.
        object.getConnection().commit();
    }


    /**
     * @description: update in cenma_em_ot_peticion_material table records
     *               according to the parameters
     * @param conn
     * @param loIdRpto
     * @param strAlmacen
     * @param strNumReserva
     * @param loIdOt
     * @param doCantidad
     * @param strUser
     * @param pLineasTransaccion
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     * @throws CenBusinessRuleException
     */

    public static void updatePeticionMaterial(
        Connection conn, 
        long loIdRpto, 
        String strAlmacen,
        String strNumReserva, 
        Long loIdOt, 
        Double doCantidad, 
        String strUser, 
        CenmanLineasTransaccion pLineasTransaccion) 
    throws SQLException, 
    GcgcCorruptedRegisterException, 
    CenBusinessRuleException 
    {
        
        // Actualizamos CENMAN_EM_OT_PETICION_MATERIAL
        CenmanEmOtPeticionMaterial peticionMaterial = null;
        double doCantPte = 0;
        double doCantSalida = 0;

        // Material requests are matched by repuesto, OT, warehouse and a planned voucher equal to
        // the reservation number.
        String strWhere = "ID_RPTO = " + loIdRpto + " AND ID_OT =" + loIdOt + " AND COD_ALMACEN = '" + escapeSql(strAlmacen)
        + "' AND VALE_PLANIFICADO = '" + escapeSql(strNumReserva) + "'";

        Vector vPetMaterial = CenmanEmOtPeticionMaterial.search(conn, strWhere, "");

        int iTam = vPetMaterial.size();
        for (int i = 0; i < iTam; i++) {
            peticionMaterial = (CenmanEmOtPeticionMaterial) vPetMaterial.get(i);

            // Actualizamos la cantidad en Salida (doCantidad), la Cantidad de
            // la petición
            // de material menos la cantidad a insertar
            // en salida (doCantidad).

            // La cantidad en salida será la que haya más la nueva que nos viene
            doCantSalida = peticionMaterial.getCantidadSalida() + doCantidad.doubleValue();
            peticionMaterial.setCantidadSalida(doCantSalida);

            // La cantidad pendiente será la que se había solicitado menos la
            // que ya se ha recibido hasta la fecha
            doCantPte = peticionMaterial.getCantidadPeticion()
            - peticionMaterial.getCantidadSalida();
            // The exit quantity accumulates, and pending is requested minus total exit. Example:
            // 10 requested, 6 already out and 4 now gives exit 10 and pending 0, so pending is
            // nulled and the request is closed. Only an exact 0 closes it; an overshoot leaves a
            // negative pending and the state unchanged.
            if (doCantPte == 0) {
                peticionMaterial.setNullCantidadPte();
            } else {
                peticionMaterial.setCantidadPte(doCantPte);
            }

            peticionMaterial.setUpdateDateExtended(new java.sql.Date(new java.util.Date()
                    .getTime()));
            peticionMaterial.setUpdateUser(strUser);
            // Si la CantidadPte es 0, se pasa a cerrado.
            if (doCantPte == 0) {
                peticionMaterial.setEstado(CenManShared.getStateClosedMaterialRequest());
            }
            peticionMaterial.update(conn);
        }


        CenmanRptoAlmacen pRptoAlmacen = null;
        strWhere = "ID_RPTO = " + loIdRpto + " AND COD_ALMACEN = '" + escapeSql(strAlmacen)
        + "'";

        Vector vRptoAlmacen = CenmanRptoAlmacen.search(conn, strWhere, "");

        int iTam2 = vRptoAlmacen.size();
        for (int j = 0; j < iTam2; j++) {

            pRptoAlmacen = (CenmanRptoAlmacen) vRptoAlmacen.get(j);

            // Descontamos la cantidad en vale
            double doCantVale = pRptoAlmacen.getStockEnVale() - doCantidad.doubleValue();
            // Every rpto-warehouse row for the pair loses the line quantity from its stock on
            // voucher.
            pRptoAlmacen.setStockEnVale(doCantVale);

            pRptoAlmacen.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
            pRptoAlmacen.setUpdateUser(strUser);
            pRptoAlmacen.update(conn);

            boolean rightType = false;
            String strAlmOrigen = null;
            //Comprobamos que la transaccion es correcta y recuperamos el Almacen de origen
            Vector<CenmanRptoMovimientos> movs = CenmanRptoMovimientos.search(conn, 
                    "ID_MOVIMIENTO = "+pLineasTransaccion.getIdRptoMovimientos(), null);
            int iTam3 = movs.size();
            for(int i=0; i<iTam3 && !rightType; i++){
                // Only movement types in the notice list raise the stock alert. The alert uses the
                // movement's origin warehouse, not strAlmacen.
                if(CenManShared.getMANtiptransaccionaviso().contains(movs.get(i).getCodTipoMov())){
                    rightType = true;
                    strAlmOrigen = movs.get(i).getCodAlmOrigen();
                }
            }

            // Envio de correo
            if(CenManShared.getMANActiveSendStockEmail() && rightType){
                double stockAlms = 0;
                double restTotal = 0;
                /**
                 * Comprobacion del stock mínimo, stock de seguridad y punto de pedido con el stock total del repuesto
                 * en todo su conjunto
                 */
                CenmanRepuesto rep = CenmanRepuesto.read(conn, pRptoAlmacen.getIdRpto());
                Vector<CenmanUbicacionRptoAlmacen> ubiAlm = CenmanUbicacionRptoAlmacen.search(conn, 
                        "COD_ALMACEN = '"+escapeSql(strAlmOrigen)+"' AND COD_RPTO = '"+escapeSql(rep.getCodRpto())+"' AND UPPER(COD_ESTADO) = 'LIB'", null);
                int iTam4 = ubiAlm.size();
                for(int i=0; i<iTam4; i++){
                    stockAlms += ubiAlm.get(i).getStock();
                }
                // An alert is sent when free (LIB) stock in the origin warehouse minus this
                // quantity reaches the minimum, safety or reorder level. Example: 12 free and 4
                // moved gives 8, so a minimum of 10 sends the email.
                restTotal = stockAlms - doCantidad.doubleValue();
                if((restTotal <= pRptoAlmacen.getStockMin())||(restTotal <= pRptoAlmacen.getStockSeg())||(restTotal <= pRptoAlmacen.getPtoPedido())){
                    CenmanRepuesto cenRep = CenmanRepuesto.read(conn, pRptoAlmacen.getIdRpto());
                    envioCorreo(cenRep.getCodRpto(), CenManShared.getMANGroupSendStockEmail(), conn);
                }
            }
        }
    }

    /**
     * Envia un email con el mensaje que contiene los datos del repuesto que necesita replenishment
     * @param strDesRep Codigo del repuesto
     * @param idGrupo Id del grupo de usuarios pre definidos que recibiran el email
     * @param conn
     * @throws SQLException 
     * @throws CenBusinessRuleException 
     */
    private static void envioCorreo(String strDesRep, long idGrupo, Connection conn) throws SQLException, CenBusinessRuleException{

        ResourceBundle bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", 
                new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), 
                CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

        String[] listDestinatarios = null;
        ArrayList<String> correos = new ArrayList<String>();

        String strTexto = bundle.getString(_MSG_INFO_STOCK);
        strTexto = strTexto.replace("{0}", strDesRep);
        // The subject is fixed text; only the body comes from the bundle, with {0} replaced by the
        // repuesto code.
        String strAsunto = "Alarma stock mínimo para repuesto " + strDesRep;

        Log.getInstance().info("Asunto:"+strAsunto);
        Log.getInstance().info("Cuerpo mensaje:"+strTexto);
        Log.getInstance().trace("Destinatarios: ");
        /**
         * Encuentra la lista de destinatarios con la id del grupo
         */
        List<CenbdtCorreoGruposDet> gruposDetList = 
            CenbdtCorreoGruposDet.search(conn, "ID_CORREO_GRUPO = "+idGrupo, null);
        if((null != gruposDetList) && (!gruposDetList.isEmpty())){
            int iTam = gruposDetList.size();
            for(int j=0; j<iTam; j++){
                CenbdtCorreoGruposDet grupoDet = gruposDetList.get(j);
                CenbdtCorreoElectronico correo = 
                    CenbdtCorreoElectronico.read(conn, grupoDet.getIdCorreoElectronico());
                // Addresses are deduplicated, so a member listed in several group rows gets one
                // email.
                if(!correos.contains(correo.getDireccionCorreo())){
                    correos.add(correo.getDireccionCorreo());
                }
            }
        }

        /**
         * Formacion de la lista de direcciones de correo de los destinatarios 
         */
        listDestinatarios = new String[correos.size()];
        // With no group members the recipient array is empty, and sendMail is still called.
        int iTam = correos.size();
        for(int i=0; i<iTam; i++){
            Log.getInstance().trace(correos.get(i));
            listDestinatarios[i] = correos.get(i);
        }

        CenMailHelper mailHelper = new CenMailHelper(bundle);
        Log.getInstance().trace("Enviando correo");
        mailHelper.setBufTo(listDestinatarios);
        mailHelper.setSubject(strAsunto);
        mailHelper.setText(strTexto);
        mailHelper.sendMail();
        Log.getInstance().trace("Envio correo OK ");
    }


    /**
     * Obtención de los datos de la table CenmanParamAlmacen con sus
     * correspondientes valores dado el tipo de transacción
     */

    public static Hashtable getParamAlmacen(Connection conn, String strTipoTrans) throws SQLException {
        // Maps COD_CAMPO to VALOR for the type, and a later row with the same field overwrites an
        // earlier one. Hashtable rejects null keys and values, so a row with either one null
        // throws NullPointerException. Callers call toString on the looked-up values, so a missing
        // expected field also throws.
        Hashtable hsParam = new Hashtable();
        CenmanParamAlmacenes paramAlmacenes = new CenmanParamAlmacenes();

        Vector vParamAlm = CenmanParamAlmacenes.search(conn, "cod_tipo_transac = '" + escapeSql(strTipoTrans) + "'", "");

        int iTam = vParamAlm.size();
        for (int i = 0; i < iTam; i++) {
            paramAlmacenes = (CenmanParamAlmacenes) vParamAlm.get(i);
            hsParam.put(paramAlmacenes.getCodCampo(), paramAlmacenes.getValor());
        }
        return hsParam;
    }


    /**
     * Obtención del valor de la cuta contable dados unos campos clave. Tratamiento de las cuentas:
     * Existe la regla de negocio definida por las tablas CENMAN_REL_CUENTA_CONTABLE y CENBDT_TABLA [CCL] mediante las cuales
     * se relaciona una cuenta contable del maestro de cuentas con una combinación de TIPO-CUENTA / CLASE CUENTA / ENTIDAD / TIPO
     * DE TRANSACCIÓN.
     * 
     * @param object
     * @param strTipoCuenta
     * @param strClaseCuenta
     * @param strTipoTrans
     * @param loIdRpto
     * @param strCodRpto
     * @param strAlmacen
     * @param strProveeedor
     * @param strCDefecto
     * @return
     * @throws SQLException
     * @throws CenBusinessRuleException
     */

    public static String obtainCuenta(ExecuteObject object, String strTipoCuenta, String strClaseCuenta, String strTipoTrans, Long loIdRpto,
            String strCodRpto, String strAlmacen, String strProveeedor, String strCDefecto) throws SQLException, CenBusinessRuleException {
        // 1. Obtención del id de la entidad dado el ID_TIPO_CUENTA como tipo
        // de combinación y el código del repuesto.

        String strCuenta = null;

        // The account class decides which entity identifies the account: repuesto id,
        // rpto-warehouse id, warehouse code, supplier code or repuesto-supplier id. Each class is
        // tested on its own, so only one class code should match.
        String strEntidad = null;

        if (strClaseCuenta.equals(CenManShared.getClaseCuentaRep())) {
            strEntidad = loIdRpto.toString();
        }
        if (strClaseCuenta.equals(CenManShared.getClaseCuentaRepAlm())) {

            Vector vRptoAlm = CenmanRptoAlmacen.search(object.getConnection(), "id_rpto = " + loIdRpto.longValue() + " and cod_almacen = '"
                    + escapeSql(strAlmacen) + "'", "");

            // Requires a CENMAN_RPTO_ALMACEN row for the repuesto and warehouse; with none, get(0)
            // throws ArrayIndexOutOfBoundsException.
            long loIdRptoAlm = ((CenmanRptoAlmacen) vRptoAlm.get(0)).getIdRptoAlm();
            strEntidad = String.valueOf(loIdRptoAlm);

        }
        if (strClaseCuenta.equals(CenManShared.getClaseCuentaAlm())) {
            strEntidad = strAlmacen;
        }
        if (strClaseCuenta.equals(CenManShared.getClaseCuentaProv())) {
            strEntidad = strProveeedor;
        }
        if (strClaseCuenta.equals(CenManShared.getClaseCuentaRepPro())) {

            Vector vProv = CenmanRptoProveedor.search(object.getConnection(), "cod_rpto = '" + escapeSql(strCodRpto) + "' and cod_proveedor = '"
                    + escapeSql(strProveeedor) + "'", "");
            // Requires a CENMAN_RPTO_PROVEEDOR row for the repuesto and supplier; with none,
            // get(0) throws.
            long loCodRptoProv = ((CenmanRptoProveedor) vProv.get(0)).getIdRptoProveedor();
            strEntidad = String.valueOf(loCodRptoProv);
        }


        Vector vRelCuenta = CenmanRelCuentaContable.search(object.getConnection(), "COD_TIPO_CUENTA = '" + escapeSql(strTipoCuenta)
                + "' AND COD_TIPO_TRANSACCION = '" + escapeSql(strTipoTrans) + "' AND COD_ENTIDAD = '" + escapeSql(strEntidad) + "'", "");

        // With no relation row, the type's default account passed in is used.
        if (vRelCuenta.isEmpty()) {
            strCuenta = strCDefecto;
        }

        int iTam = vRelCuenta.size();
        // With several relation rows, the last one read wins.
        for (int i = 0; i < iTam; i++) {
            strCuenta = ((CenmanRelCuentaContable) vRelCuenta.get(i)).getCodigoCuenta();
        }

        // Si no se ha encontrado cuenta alguna y no hay cuenta por defecto, lanzamos excepción
        if (strCuenta == null) {
            // A null account ends the transaction, and the same bundle text serves as both code
            // and description.
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundle().getString(ERRORCUENTATRANSACCION), object.getBundle()
                    .getString(ERRORCUENTATRANSACCION));
        }
        return strCuenta;

    }

    /**
     * @description: método para el movimiento en cenman_rpto_almacen sobre el
     *               importe unitario
     * @param strAlmDestino
     * @param conn
     * @param loIdRpto
     * @param doImpLinea
     * @param doCantidad cantidad de la linea
     * @param pLineasTransaccion
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     * @throws CenBusinessRuleException
     */

    public static void updateImpUnitario(String strAlmDestino, Connection conn, Long loIdRpto, Double doImpLinea, Double doCantidad, 
            CenmanLineasTransaccion pLineasTransaccion)
    throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException {

        String strSQL = null;
        Double doResultado = null;
        ResultSet rs = null;
        PreparedStatement ps = null;

        // buscar el método de valoración
        // en cat_calculos_almacen
        try {
            // The valuation method is the destination warehouse's METODO_CALC_VAL. With none, only
            // a trace is logged and the unit price is left unchanged.
            Vector vAlmacen = CenmanCalculosAlmacen.search(conn, "cod_calculo in(select METODO_CALC_VAL FROM CENMAN_ALMACEN WHERE CODIGO = '"
                    + escapeSql(strAlmDestino) + "')", "");

            if (vAlmacen.isEmpty()) {
                Log.getInstance().trace("El almacén destino no tiene definida un metodo de calculo de valoración");
            } else {
                int iTam = vAlmacen.size();
                for (int i = 0; i < iTam; i++) {
                    // With several method rows, the SQL of the last one read is used.
                    strSQL = ((CenmanCalculosAlmacen) vAlmacen.get(i)).getCalculoSql();
                }

                // Without stored SQL the current unit price is reread. The update below then
                // writes the same value back and copies it into CosteMedio.
                if (strSQL == null)
                    strSQL = "SELECT IMP_UNITARIO from cenman_rpto_almacen where cod_almacen = :P_ALMACEN and id_rpto = :P_REPUESTO";

                // Formateo de SQL para la obtención de un valor real
                strSQL = strSQL.replaceAll(":P_REPUESTO", loIdRpto.toString());
                // Matcher.quoteReplacement stops a $ or \ in the warehouse code from being read as
                // a group reference by replaceAll. The code is quoted and its single quotes are
                // doubled first.
                strSQL = strSQL.replaceAll(":P_ALMACEN", Matcher.quoteReplacement("'" + escapeSql(strAlmDestino) + "'"));
                // Numbers are inlined with Double.toString, so 12.5 becomes "12.5" but 10000000.0
                // becomes "1.0E7". The stored SQL has to accept that form.
                strSQL = strSQL.replaceAll(":P_IMPORTE_LINEA", doImpLinea.toString());
                strSQL = strSQL.replaceAll(":P_CANTIDAD", doCantidad.toString());

                Log.getInstance().trace("SQL para obtener el importe unitario : " + strSQL);
                ps = conn.prepareStatement(strSQL);
                rs = ps.executeQuery();

                // Only the first column of the first row counts; a query returning no row changes
                // nothing.
                if (rs.next()) {
                    doResultado = new Double(rs.getDouble(1));

                    CenmanRptoAlmacen pRptoAlmacen = null;

                    Vector vRptoAlmacen = CenmanRptoAlmacen.search(conn, "id_rpto = " + loIdRpto.longValue() + " AND cod_almacen = '"
                            + escapeSql(strAlmDestino) + "'", "");

                    iTam = vRptoAlmacen.size();
                    for (int i = 0; i < iTam; i++) {
                        pRptoAlmacen = (CenmanRptoAlmacen) vRptoAlmacen.get(i);
                        // Unit price and average cost always receive the same calculated value.
                        pRptoAlmacen.setImpUnitario(doResultado);
                        pRptoAlmacen.setCosteMedio(doResultado);
                        pRptoAlmacen.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
                        pRptoAlmacen.update(conn);

                        //Se envia un mail cuando el stock del repuesto
                        //queda por debajo de los limites definidos
                        boolean rightType = false;
                        String strAlmOrigen = null;
                        //Comprobamos que la transaccion es correcta y recuperamos el Almacen de origen
                        Vector<CenmanRptoMovimientos> movs = CenmanRptoMovimientos.search(conn, 
                                "ID_MOVIMIENTO = "+pLineasTransaccion.getIdRptoMovimientos(), null);
                        int iTamMov = movs.size();
                        for(int j=0; j<iTamMov && !rightType; j++){
                            if(CenManShared.getMANtiptransaccionaviso().contains(movs.get(j).getCodTipoMov())){
                                rightType = true;
                                strAlmOrigen = movs.get(j).getCodAlmOrigen();
                            }
                        }

                        // Envio de correo
                        if(CenManShared.getMANActiveSendStockEmail() && rightType){
                            double stockAlms = 0;
                            double restTotal = 0;
                            /**
                             * Comprobacion del stock mínimo, stock de seguridad y punto de pedido con el stock total del repuesto
                             * en todo su conjunto
                             */
                            CenmanRepuesto rep = CenmanRepuesto.read(conn, pRptoAlmacen.getIdRpto());
                            Vector<CenmanUbicacionRptoAlmacen> ubiAlm = CenmanUbicacionRptoAlmacen.search(conn, 
                                    "COD_ALMACEN = '"+escapeSql(strAlmOrigen)+"' AND COD_RPTO = '"+escapeSql(rep.getCodRpto())+"' AND UPPER(COD_ESTADO) = 'LIB'", null);
                            int iTamAlm = ubiAlm.size();
                            for(int j=0; j<iTamAlm; j++){
                                stockAlms += ubiAlm.get(j).getStock();
                            }
                            restTotal = stockAlms - doCantidad.doubleValue();
                            if((restTotal <= pRptoAlmacen.getStockMin())||(restTotal <= pRptoAlmacen.getStockSeg())||(restTotal <= pRptoAlmacen.getPtoPedido())){
                                CenmanRepuesto cenRep = CenmanRepuesto.read(conn, pRptoAlmacen.getIdRpto());
                                envioCorreo(cenRep.getCodRpto(), CenManShared.getMANGroupSendStockEmail(), conn);
                            }
                        }
                    }
                }

            }
        } catch (SQLException e) {
            // SQL errors are logged and swallowed, so a failing valuation query does not stop the
            // transaction. The result set and statement are still closed in finally.
            Log.getInstance().info("Error al calcular importe unitario:" + e.getLocalizedMessage());

        } finally {
            if (rs != null) {
                rs.close();
            }
            if (ps != null) {
                ps.close();
            }
        }
    }

    /**
     * @description: Actualización de los registros de CENMAN_UBICACION_RPTO_ALMACEN correspondientes
     * @param object
     * @param codRpto
     * @param strAlmacen
     * @param strUbicacion
     * @param strEstadoStock
     * @param doCantidad
     * @param lbOrigen
     * @param lbDestino
     * @param hsParam
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     * @throws CenBusinessRuleException
     * @throws InvalidRequest
     */

    public static void updateStock(ExecuteObject object, String codRpto, String strAlmacen, String strUbicacion, String strEstadoStock,
            double doCantidad, boolean lbOrigen, boolean lbDestino, Hashtable hsParam) throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException, InvalidRequest {
       // Adds on both sides; subtraction needs the ten-argument form.
       updateStock(object, codRpto, strAlmacen, strUbicacion, strEstadoStock, doCantidad, lbOrigen, lbDestino, hsParam, false);
    }


    /**
     * Actualizacion de registros de la tabla repuesto en almacén
     * @throws InvalidRequest 
     * @throws CenBusinessRuleException 
     * @throws GcgcCorruptedRegisterException 
     * @throws SQLException 
     */
    public static double updateStock(ExecuteObject object, String codRpto, String strAlmacen, String strUbicacion, String strEstadoStock,
            double doCantidad, boolean lbOrigen, boolean lbDestino, Hashtable hsParam, boolean booRestar) 
        throws SQLException, 
               GcgcCorruptedRegisterException, 
               CenBusinessRuleException, 
               InvalidRequest {
        
        CenmanUbicacionRptoAlmacen pUbiRptoAlmacen = null;
        CenbdtTabla pTabla = null;
        double doStockActual = 0;
        // For LIB the search covers every M2P state with orden 1, sorted by cod_alter, giving a
        // list such as 'A','B'. Any other state is matched on its own.
        StringBuffer strListaEstados= new StringBuffer(30);
        /** 0. Comprobacion del estado del stock entrante*/
        if(_ESTADO_LIBRE.equals(strEstadoStock)){
            //lista de estados disponibles para que el stock se coja de todos los estados de stock
            //cod M2P
            List vTabla = CenbdtTabla.search(object.getConnection(), "idtab = 'M2P' and orden = 1", "cod_alter");
            int iTamAlm = vTabla.size();

            for (int i = 0; i < iTamAlm; i++) {
                pTabla = (CenbdtTabla) vTabla.get(i);
                if(i==0){
                    strListaEstados.append("'" + escapeSql(pTabla.getCod()) + "'");
                } else {
                    strListaEstados.append(",'" + escapeSql(pTabla.getCod()) + "'");
                }
            }
        } else {
            strListaEstados.append("'" + escapeSql(strEstadoStock) + "'");
        }


        /**0. Variables generales que se van a utilizar tanto para origen como para destino **/
        String strSearch = "COD_RPTO = '" + escapeSql(codRpto) +"' AND " +
        "COD_ALMACEN = '" + escapeSql(strAlmacen) +"' AND " +
        "COD_UBICACION = '" + escapeSql(strUbicacion) +"' AND " +
        "COD_ESTADO IN (" + strListaEstados.toString() + ")";

        // Only the first matching location record is updated.
        List vListaRpto = CenmanUbicacionRptoAlmacen.search(object.getConnection(), strSearch, null);

        if (!vListaRpto.isEmpty()) {
            pUbiRptoAlmacen = (CenmanUbicacionRptoAlmacen) vListaRpto.get(0);
        } 

        /** 1. Comprobación en CENMAN_UBICACION_RPTO_ALMACEN si es posible recuperar la ubicacion y el estado de stock de origen */
        if (lbOrigen  && pUbiRptoAlmacen != null) {
            // On the origin side the quantity is subtracted when booRestar is set and added
            // otherwise. A result of 0 or below deletes the record. Example: 3 stored minus 5
            // gives -2, and the record is removed rather than kept.
            Log.getInstance().info("(1)Regs en cenman_ubicacion_rpto_almacen");

            doStockActual = pUbiRptoAlmacen.getStock();
            
            double doStock = 0;
            if (booRestar) {
                Log.getInstance().info("Restando stock");
                doStock = doStockActual - doCantidad;
            } else {
                Log.getInstance().info("Sumando stock");
                doStock = doStockActual + doCantidad;
            }
            
            pUbiRptoAlmacen.setStock(doStock);
            pUbiRptoAlmacen.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
            pUbiRptoAlmacen.setUpdateProgram(_CLASS_NAME);
            pUbiRptoAlmacen.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
            pUbiRptoAlmacen.update(object.getConnection());
            //Comprobacion si el stock es 0 al actualizar para eliminar el registro
            if((pUbiRptoAlmacen.getStock() == 0)||(pUbiRptoAlmacen.getStock() < 0)){
                Log.getInstance().trace("El Stock para el repuesto: "+codRpto+", en el almacen: "+strAlmacen+
                        ", en la ubicacion: "+strUbicacion+" es 0. Se elimina el registro de CENMAN_UBICACION_RPTO_ALMACEN");
                pUbiRptoAlmacen.delete(object.getConnection());
            }
        }
        //si no hay registro en cenman_ubicacion_ubic_almacen se crea y se pone stock = cantidad
        if (lbOrigen && pUbiRptoAlmacen == null && strEstadoStock != null && strUbicacion != null) {
            // A missing origin record is created with the quantity as its stock, whether or not
            // booRestar is set. It is created only when both the state and the location are known.
            Log.getInstance().info("(2)No hay regs en cenman_ubicacion_rpto_almacen, se crean.");

            pUbiRptoAlmacen = new CenmanUbicacionRptoAlmacen();
            //Seteo de campos
            pUbiRptoAlmacen.setCodAlmacen(strAlmacen);
            pUbiRptoAlmacen.setCodRpto(codRpto);
            pUbiRptoAlmacen.setCodEstado(strEstadoStock);
            pUbiRptoAlmacen.setCodUbicacion(strUbicacion);
            pUbiRptoAlmacen.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
            pUbiRptoAlmacen.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
            pUbiRptoAlmacen.setStock(doCantidad);
            pUbiRptoAlmacen.setUpdateProgram(_CLASS_NAME);
            pUbiRptoAlmacen.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
            pUbiRptoAlmacen.insert(object.getConnection());
        }

        /**2. Comprobación en CENMAN_UBICACION_RPTO_ALMACEN si es posible recuperar la ubicacion y el estado de stock de destino */
        if (lbDestino) {

            // Si no hay registro en CENMAN_UBICACION_RPTO_ALMACEN, se crea uno nuevo pero solo en el caso de que exista ubicacion
            if(pUbiRptoAlmacen==null ){
                // A missing destination record is created only when a location is known; with a
                // null location nothing is stored for the destination state.
                if(strUbicacion!=null){
                    Log.getInstance().info("(3) No hay Regs en cenman_ubicacion_rpto_almacen");
                    pUbiRptoAlmacen = new CenmanUbicacionRptoAlmacen();
                    //Seteo de campos
                    pUbiRptoAlmacen.newId(object.getConnection());
                    pUbiRptoAlmacen.setCodAlmacen(strAlmacen);
                    pUbiRptoAlmacen.setCodEstado(strEstadoStock);
                    pUbiRptoAlmacen.setCodUbicacion(strUbicacion);
                    pUbiRptoAlmacen.setCodRpto(codRpto);
                    pUbiRptoAlmacen.setStock(doCantidad);
                    pUbiRptoAlmacen.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
                    pUbiRptoAlmacen.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
                    pUbiRptoAlmacen.setUpdateProgram(_CLASS_NAME);
                    pUbiRptoAlmacen.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
                    pUbiRptoAlmacen.insert(object.getConnection());                  
                }

            } else { //Si hay ya un ubistock almacen se actualiza
                Log.getInstance().info("(4)Regs en cenman_ubicacion_rpto_almacen");
                doStockActual = pUbiRptoAlmacen.getStock();
                if (booRestar) {
                    pUbiRptoAlmacen.setStock(doStockActual - doCantidad);
                } else {
                    pUbiRptoAlmacen.setStock(doStockActual + doCantidad);
                }
                // Unlike the origin side, a destination record that would go negative is kept at
                // 0. Example: 2 stored minus 5 stores 0.
                if (pUbiRptoAlmacen.getStock() < 0) {
                    pUbiRptoAlmacen.setStock(0);
                }
                pUbiRptoAlmacen.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
                pUbiRptoAlmacen.setUpdateProgram(_CLASS_NAME);
                pUbiRptoAlmacen.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
                pUbiRptoAlmacen.update(object.getConnection());
            }


            String lsEstadoSal = null;
            // Si el parametro SAL es S se descuenta la cantidad del estado de salida
            if(hsParam.get("SAL").toString().equals("S")){
                // When SAL is "S", the same quantity is also taken from the ESTADO_SAL record at
                // this location. That record is deleted at 0 or below. SAL must be present in
                // hsParam on every destination call, and ESTADO_SAL must be present when SAL is
                // "S"; otherwise toString throws NullPointerException.
                lsEstadoSal = hsParam.get("ESTADO_SAL").toString();
                pUbiRptoAlmacen = CenmanUbicacionRptoAlmacen.read(object.getConnection(), codRpto, strAlmacen, strUbicacion, lsEstadoSal);

                if(pUbiRptoAlmacen!=null){
                    pUbiRptoAlmacen.setCodEstado(lsEstadoSal);
                    doStockActual = pUbiRptoAlmacen.getStock();
                    pUbiRptoAlmacen.setStock(doStockActual - doCantidad);
                    pUbiRptoAlmacen.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
                    pUbiRptoAlmacen.setUpdateProgram(_CLASS_NAME);
                    pUbiRptoAlmacen.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
                    pUbiRptoAlmacen.update(object.getConnection());
                    //Comprobacion si el stock es 0 al actualizar para eliminar el registro
                    if((pUbiRptoAlmacen.getStock() == 0)||(pUbiRptoAlmacen.getStock() < 0)){
                        Log.getInstance().trace("El Stock para el repuesto: "+codRpto+", en el almacen: "+strAlmacen+
                                ", en la ubicacion: "+strUbicacion+" es 0. Se elimina el registro de CENMAN_UBICACION_RPTO_ALMACEN");
                        pUbiRptoAlmacen.delete(object.getConnection());
                    }
                }
            }

        }
        // Returns the smaller of the requested quantity and the stock read before the change; when
        // the ESTADO_SAL step ran, that record's stock is used. Example: 5 against a stored 3
        // returns 3, and 2 against 3 returns 2. When no record was found the stored value stays 0,
        // so any positive quantity returns 0. The DEV entry path uses this value as the line
        // quantity.
        if(doCantidad <= doStockActual){
            doStockActual = doCantidad;
        }
        return doStockActual;
    }


    /**
     * For each parameter row whose field is one of the configured fields and whose value is "S" or
     * "Y", the generated code replaces the matching header value. The else-if chain sets at most
     * one field per row.
     */
    public static void guardarCodTransEnCampos(String strCodTransac, String strTipoTransac, CenmanRptoMovimientos pRptoMov, Connection conn)
    throws SQLException, CenBusinessRuleException {


        CenmanParamAlmacenes pParamAlm = null;
        List vParamAlm = CenmanParamAlmacenes.search(conn, "COD_TIPO_TRANSAC = '" + escapeSql(strTipoTransac) + "'", null);

        // Recorremos todos los registros de CENMAN_PARAM_ALMACEN
        int lTam = vParamAlm.size();
        for (int i=0; i<lTam; i++) {

            pParamAlm = (CenmanParamAlmacenes) vParamAlm.get(i);

            // Si el codigoCampo es NUMERO RESERVA y su valor es S o Y
            if (pParamAlm.getCodCampo().equals(CenManShared.getCampoParAlmGuardNumRes())
                    && (pParamAlm.getValor().equals("S") || pParamAlm.getValor().equals("Y"))) {
                pRptoMov.setCodReserva(strCodTransac);

            } else // Si el CODIGO_CAMPO es VALE DE SALIDA y su valor es
            // S o Y
            if (pParamAlm.getCodCampo().equals(CenManShared.getCampoParAlmGuardValSal())
                    && (pParamAlm.getValor().equals("S") || pParamAlm.getValor().equals("Y"))) {
                pRptoMov.setCodSalida(strCodTransac);

            } else // Si el CODIGO_CAMPO es RECEPCION y su valor es S o Y
            if (pParamAlm.getCodCampo().equals(CenManShared.getCampoParAlmGuardNumRec())
                    && (pParamAlm.getValor().equals("S") || pParamAlm.getValor().equals("Y"))) {
                pRptoMov.setCodRecepcion(strCodTransac);

            } else // Si el CODIGO_CAMPO es VALE DE PEDIDO y su valor es
            // S o Y
            if (pParamAlm.getCodCampo().equals(CenManShared.getCampoParAlmGuardNumPed())
                    && (pParamAlm.getValor().equals("S") || pParamAlm.getValor().equals("Y"))) {
                pRptoMov.setCodPedido(strCodTransac);

            } else
            // Si el CODIGO_CAMPO es CODIGO REQUERIMIENTO y su valor es
            // S o Y
            if (pParamAlm.getCodCampo().equals(CenManShared.getCampoParAlmGuardNumReq())
                    && (pParamAlm.getValor().equals("S") || pParamAlm.getValor().equals("Y"))) {
                pRptoMov.setCodRequerimiento(strCodTransac);

            } else
            // Si el CODIGO_CAMPO es DEVOLUCION y su valor es S o Y
            if (pParamAlm.getCodCampo().equals(CenManShared.getCampoParAlmGuardNumDev())
                    && (pParamAlm.getValor().equals("S") || pParamAlm.getValor().equals("Y"))) {
                pRptoMov.setCodDevolucion(strCodTransac);
            }
        }
    }


    public static long generateNewPart(long longIdParteCabeceraGenerado, int intNumberSupply, long lonWorkOrderId,
            CenManEmIlmsSupplyWorkOrderHelper supply, String strWarehouseCode, String strParam, String strDescription, Date daDate,
            Connection conn)
    throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException {

        CenManEmWorkOrderPartInsertService insertPart = null;
        ResourceBundle bundle = null;
        boolean booRegularization = false;
        SapElement element = null;
        long lonIdParte = 0L;
        String strAux = "";

        // Mode C marks the part as a regularization. C, S and D each pick their own part
        // description.
        if (strParam.equals(_DEVOLUTION)) {
            booRegularization = true;

            // Creamos una description modificada para ese tipo de parte

            strAux = CenManShared.getDescParteDevInterfaseSgaDevolution();

        } else if (strParam.equals(_EXIT)) {
            strAux = CenManShared.getDescParteExitInterfaseSgaDevolution();

        } else if (strParam.equals(_PARTIAL_DEV)) {
            strAux = CenManShared.getManDescParteDevPartIntSap();
        }

        insertPart = new CenManEmWorkOrderPartInsertService();

        bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance()
                .getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

        // Vale anadido a la OT, debemos generar el parte
        // correspondiente
        element = calculateElement(lonWorkOrderId, conn);

        Log.getInstance().info("##ID PARTE GENERADO:" + longIdParteCabeceraGenerado);

        lonIdParte = insertPart.insertPartFromInterfaceLms(conn, bundle, longIdParteCabeceraGenerado, intNumberSupply, daDate, strAux,
                strDescription, strWarehouseCode, element.getInventoryId(), element.getFuntionalId(), supply, booRegularization,
                lonWorkOrderId, "");

        return lonIdParte;

    }


    private static SapElement calculateElement(long lonWorkOrderId, Connection conn) throws CenBusinessRuleException, SQLException {

        CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
        SapElement element = new SapElement();
        pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, lonWorkOrderId);

        // If either id on the OT is null, both ids are taken from the grouping instead, so they
        // always come from the same source.
        if (pCenmanEmOrdenTrabajo.isNullIdSecuencialInventario() || pCenmanEmOrdenTrabajo.isNullIdSecuencialElementos()) {
            element = calculateElementFromGrouping(pCenmanEmOrdenTrabajo.getIdAgrupacion(), conn);
        } else {
            element.setInventoryId(pCenmanEmOrdenTrabajo.getIdSecuencialInventario());
            element.setFuntionalId(pCenmanEmOrdenTrabajo.getIdSecuencialElementos());
        }

        return element;
    }


    private static SapElement calculateElementFromGrouping(long lonAgrupationId, Connection conn) throws CenBusinessRuleException,
            SQLException {


        CenmanInvAgrupacion pCenmanInvAgrupacion = null;

        SapElement element = new SapElement();
        List listOfElements = null;

        listOfElements = CenmanInvAgrupacion.search(conn, "id_agrupacion=" + lonAgrupationId, null);

        // With no grouping row, the element keeps its default ids.
        if ((listOfElements != null) && (!listOfElements.isEmpty())) {
            pCenmanInvAgrupacion = (CenmanInvAgrupacion) listOfElements.get(0);

            // usamos el campo ID_SECUENCIAL_INVENTARIO
            element.setInventoryId(pCenmanInvAgrupacion.getIdSecuencialInventario());

            // si no tiene instalado el identificador del
            // elemento, debe llegar vacío
            // cualquier lógica posterior determina si se informa o no
            if (!pCenmanInvAgrupacion.isNullIdSecuencialElementos()) {
                element.setFuntionalId(pCenmanInvAgrupacion.getIdSecuencialElementos());
            } else {
                // A grouping without an element id yields a functional id of 0.
                element.setFuntionalId(0L);
            }

        }

        return element;

    }


    /**
     * Actualización del stock potencial del repuesto en almacén correspondiente a la transacción. No actualiza estados de stock de destino.
     * 
     * @param lIdRpto
     * @param strCodAlmacen
     * @param conn
     * @param pLineasTransaccion
     * @param doCantidad
     * @throws BusinessRuleException
     * @throws GcgcCorruptedRegisterException
     * @throws SQLException
     */
    public static void actualizarStockPot(long lIdRpto, String strCodAlmacen, Connection conn, CenmanLineasTransaccion pLineasTransaccion, double doCantidad)
            throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException {
        // Defaults to overwriting stock with the recalculated potential.
        actualizarStockPot(lIdRpto, strCodAlmacen, conn, pLineasTransaccion, doCantidad, true);
    }


    /** Actualización del stock potencial del repuesto en almacén correspondiente a la transacción. No actualiza estados de stock de destino.
     * 
     * @param lIdRpto
     * @param strCodAlmacen
     * @param conn
     * @param pLineasTransaccion
     * @param doCantidad
     * @param booStockUpdate
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     * @throws CenBusinessRuleException
     */
    public static void actualizarStockPot(long lIdRpto, String strCodAlmacen, Connection conn,  CenmanLineasTransaccion pLineasTransaccion, double doCantidad,
            boolean booStockUpdate) throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException {
        // Does nothing, the alert included, when the pair has no CENMAN_RPTO_ALMACEN row.
        Vector vRptoAlm = CenmanRptoAlmacen.search(conn, "ID_RPTO = " + lIdRpto + " AND COD_ALMACEN = '" + escapeSql(strCodAlmacen)  + "'", null);
        if ((vRptoAlm != null) && (!vRptoAlm.isEmpty())) {
            // The potential is recalculated first and the rows are then reread, so the alert sees
            // the stored values.
            updateStockRptoAlm(vRptoAlm, conn, booStockUpdate);
            CenmanRptoAlmacen pRptoAlmacen = null;
            String strWhere = "ID_RPTO = " + lIdRpto + " AND COD_ALMACEN = '" + escapeSql(strCodAlmacen) + "'";

            Vector<CenmanRptoAlmacen> vRptoAlmacen = CenmanRptoAlmacen.search(conn, strWhere, "");

            int iTam = vRptoAlmacen.size();
            for (int j = 0; j < iTam; j++) {

                pRptoAlmacen = (CenmanRptoAlmacen) vRptoAlmacen.get(j);

                //Se envia un mail cuando el stock del repuesto
                //queda por debajo de los limites definidos
                boolean rightType = false;
                String strAlmOrigen = null;
                //Comprobamos que la transaccion es correcta y recuperamos el Almacen de origen
                Vector<CenmanRptoMovimientos> movs = CenmanRptoMovimientos.search(conn, 
                        "ID_MOVIMIENTO = "+pLineasTransaccion.getIdRptoMovimientos(), null);
                int iTam2 = movs.size();
                for(int i=0; i<iTam2 && !rightType; i++){
                    if(CenManShared.getMANtiptransaccionaviso().contains(movs.get(i).getCodTipoMov())){
                        rightType = true;
                        strAlmOrigen = movs.get(i).getCodAlmOrigen();
                    }
                }

                // Envio de correo
                if(CenManShared.getMANActiveSendStockEmail() && rightType){
                    double stockAlms = 0;
                    double restTotal = 0;
                    /**
                     * Comprobacion del stock mínimo, stock de seguridad y punto de pedido con el stock total del repuesto
                     * en todo su conjunto
                     */
                    CenmanRepuesto rep = CenmanRepuesto.read(conn, pRptoAlmacen.getIdRpto());
                    Vector<CenmanUbicacionRptoAlmacen> ubiAlm = CenmanUbicacionRptoAlmacen.search(conn, 
                            "COD_ALMACEN = '"+escapeSql(strAlmOrigen)+"' AND COD_RPTO = '"+escapeSql(rep.getCodRpto())+"' AND UPPER(COD_ESTADO) = 'LIB'", null);
                    int iTam3 = ubiAlm.size();
                    for(int i=0; i<iTam3; i++){
                        stockAlms += ubiAlm.get(i).getStock();
                    }
                    // Same threshold rule as in updatePeticionMaterial: free stock in the origin
                    // warehouse minus the quantity, compared with minimum, safety and reorder
                    // level.
                    restTotal = stockAlms - doCantidad;
                    if((restTotal <= pRptoAlmacen.getStockMin())||(restTotal <= pRptoAlmacen.getStockSeg())||(restTotal <= pRptoAlmacen.getPtoPedido())){
                        CenmanRepuesto cenRep = CenmanRepuesto.read(conn, pRptoAlmacen.getIdRpto());
                        envioCorreo(cenRep.getCodRpto(), CenManShared.getMANGroupSendStockEmail(), conn);
                    }
                }                

            }
        }
    }

    /**
     * Lanza una excepción propia con el mensaje dado en el bundle
     * @param strKey
     * @throws SQLException
     * @throws CenBusinessRuleException 
     */

    public static void launchException(String strKey) throws CenBusinessRuleException, SQLException {
        ResourceBundle bundle = null;
        bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance()
                .getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
        String strMESSAGE = String_helper.format(bundle.getString(strKey), new Integer(_INPUT));
        // Always throws, with code -100 and the bundle key as the error code.
        CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, strKey, strMESSAGE);
        throw e;
    }

    @Override
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
        // Returns null when executeBusinessImpl did not reach setBusinessObject.
        return (ICenmanInsertTransationResult) object.getBusinessObject();
    }

    /**
     * Obtención de CodTransac: prefijo del tipo de transacción + año + periodo + secuencia
     * 
     * @param pTipoTransac
     *            Tipo de transacción
     * @param strTipoTrans
     *            Código del tipo de transacción (nombre de la secuencia)
     * @param loAno
     *            Año
     * @param loPeriodo
     *            Periodo
     * @return Código de la transacción
     */
    public static String obtenerCodTransac(CenmanTipoTransacAlmacen pTipoTransac, String strTipoTrans, long loAno, long loPeriodo) throws SQLException {

        // obtencion del codigo del maestro
        Pool myPool = Pool.getInstance();
        String strCodSeq = null;
        String strCodTrans = null;

        long loCodSeq = myPool.getSequence(strTipoTrans);

        // The sequence gets a single leading zero only below 1000, and the parts are joined with
        // no separator. Example: prefix "P", year 5, period 3, sequence 42 gives "P53" + "042" =
        // "P53042". Sequence 7 gives "P5307" and sequence 1500 gives "P531500". Changing the
        // padding changes the length of every new code.
        if (loCodSeq < 1000) {
            strCodSeq = "0".concat(String.valueOf(loCodSeq));
            strCodTrans = pTipoTransac.getPrefijo().concat(String.valueOf(loAno)).concat(String.valueOf(loPeriodo)).concat(strCodSeq);

        } else {
            strCodSeq = String.valueOf(loCodSeq);
            strCodTrans = pTipoTransac.getPrefijo().concat(String.valueOf(loAno)).concat(String.valueOf(loPeriodo)).concat(strCodSeq);
        }
        return strCodTrans;
    }

    /**
     * @param strTipoTrans
     * @param pRptoAlmacen
     * @param stockDisp
     * @param doCantidad
     * @param pLineasTransaccion
     * @param object
     * @param lIdUser
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     * @throws CenBusinessRuleException
     */
    public static boolean updateAlmacen(String strTipoTrans, CenmanRptoAlmacen pRptoAlmacen, double stockDisp, Double doCantidad, CenmanLineasTransaccion pLineasTransaccion, ExecuteObject object, long lIdUser)
            throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
        double doCantDis;

        boolean booStockUpdate = false;
        String[] strArrTipoTrans = CenManShared.getCteTipoTransacRestaStock().split(";");
        // Types outside the subtract list add the quantity to stock, and listed types subtract it.
        // Example: 8 stored plus 3 gives 11. 8 minus 10 writes -2 to stock, while CantidadDisp is
        // floored at 0.
        if (!(Arrays.asList(strArrTipoTrans).contains(strTipoTrans))) {

            doCantDis = stockDisp + doCantidad.doubleValue();
            Log.getInstance().info("Actualizando cant. disp (+): " + doCantDis);
            Log.getInstance().info("Stock almacen (+): " + doCantDis);
            booStockUpdate = false;
            if (pRptoAlmacen != null) {
                Log.getInstance().info("Stock almacen (+): " + pRptoAlmacen.getStock());


                pRptoAlmacen.setStock(stockDisp + doCantidad.doubleValue());
                pRptoAlmacen.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
                pRptoAlmacen.setUpdateProgram(CenmanInsertTransation.class.getName());
                pRptoAlmacen.setUpdateUser(String.valueOf(lIdUser));
                pRptoAlmacen.update(object.getConnection());
            }
        } else {
            doCantDis = stockDisp - doCantidad.doubleValue();
            Log.getInstance().info("Actualizando cant. disp (-): " + doCantDis);
            Log.getInstance().info("Stock almacen (-): " + doCantDis);
            booStockUpdate = false;
            if (pRptoAlmacen != null) {
                pRptoAlmacen.setStock(stockDisp - doCantidad.doubleValue());
                Log.getInstance().info("Stock almacen (-): " + pRptoAlmacen.getStock());

                pRptoAlmacen.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
                pRptoAlmacen.setUpdateProgram(CenmanInsertTransation.class.getName());
                pRptoAlmacen.setUpdateUser(String.valueOf(lIdUser));
                pRptoAlmacen.update(object.getConnection());
            }
        }
        if (doCantDis < 0) {
            pLineasTransaccion.setCantidadDisp(0D);
        } else {
            pLineasTransaccion.setCantidadDisp(doCantDis);
        }
        return booStockUpdate;
    }


    /**
     * Recalcula el stock potencial de los registros de repuesto en almacén a partir de los estados de stock de sus ubicaciones.
     * 
     * @param vRptoAlm
     * @param conn
     * @param booUpdateStock si es true también se actualiza el stock con el stock potencial
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     * @throws CenBusinessRuleException
     */
    public static void updateStockRptoAlm(Vector vRptoAlm, Connection conn, boolean booUpdateStock) throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException {

        CenmanRptoAlmacen pRptoAlmacen = null;
        CenmanUbicacionRptoAlmacen pUbiRptoAlm = null;
        String strWhere = null;
        double dSumStockPotDisp = 0;
        double dStockPotencial = 0;

        int iTamAlm = vRptoAlm.size();
        for (int i = 0; i < iTamAlm; i++) {
            pRptoAlmacen = (CenmanRptoAlmacen) vRptoAlm.get(0);

            // Potential stock counts only states whose ORDEN in the view is 1 or 2, and skips the
            // POT location.
            strWhere = "COD_ESTADO IN (SELECT CODIGO FROM CENBDT_V_MAN_ESTADOS_STOCK WHERE ORDEN IN(1,2)) "
                + "AND COD_ALMACEN = '" + escapeSql(pRptoAlmacen.getCodAlmacen()) + "' "
                + "AND COD_RPTO IN  (SELECT COD_RPTO FROM CENMAN_REPUESTO WHERE ID_RPTO =  " + pRptoAlmacen.getIdRpto() + ") "
                + "AND COD_UBICACION NOT IN ('" + CenManShared.getUbiTransPOT() + "')";

            Vector vStockPot = CenmanUbicacionRptoAlmacen.search(conn, strWhere, "");

            int iStockPot = vStockPot.size();
            for (int j = 0; j < iStockPot; j++) {
                pUbiRptoAlm = (CenmanUbicacionRptoAlmacen) vStockPot.get(j);
                // Orden 1 states add their stock. Orden 2 states add for "S" and subtract for "R"
                // in DES_LARGA; any other value is ignored. Example: 10 in an orden-1 state and 3
                // in an orden-2 "R" state give a potential of 7.
                if (getTipoStock(pUbiRptoAlm.getCodEstado(), conn) == 1) {
                    dSumStockPotDisp += pUbiRptoAlm.getStock();
                }
                if (getTipoStock(pUbiRptoAlm.getCodEstado(), conn) == 2) {
                    if (getOperacionStock(pUbiRptoAlm.getCodEstado(), conn).equals(_SUMAR)) {
                        dSumStockPotDisp += pUbiRptoAlm.getStock();
                    }
                    if (getOperacionStock(pUbiRptoAlm.getCodEstado(), conn).equals(_RESTAR)) {
                        dSumStockPotDisp -= pUbiRptoAlm.getStock();
                    }
                }


            }
            dStockPotencial = dSumStockPotDisp;

            pRptoAlmacen.setStockPotencial(dStockPotencial);
            // Stock is overwritten with the potential only when booUpdateStock is set; otherwise
            // only StockPotencial changes.
            if (booUpdateStock) {
                pRptoAlmacen.setStock(dStockPotencial);
            }

            pRptoAlmacen.update(conn);
        }
    }

    /**
     * Returns the M2P row's ORDEN, or 0 when the state has no row, which leaves that state out of
     * the potential sum.
     */
    private static long getTipoStock(String strCodEstado, Connection conn) throws SQLException {
        long lTipo = 0L;

        List vTabla = CenbdtTabla.search(conn, "idtab = 'M2P' AND COD = '" + escapeSql(strCodEstado) + "'", null);

        if (vTabla != null && !vTabla.isEmpty()) {
            lTipo = ((CenbdtTabla) vTabla.get(0)).getOrden();
        }
        return lTipo;
    }

    /**
     * Returns the M2P row's DES_LARGA, compared with _SUMAR and _RESTAR; null when the state has
     * no row.
     */
    private static String getOperacionStock(String strCodEstado, Connection conn) throws SQLException {
        String strOper = null;

        List vTabla = CenbdtTabla.search(conn, "idtab = 'M2P' AND COD = '" + escapeSql(strCodEstado) + "'", null);

        if (vTabla != null && !vTabla.isEmpty()) {
            strOper = ((CenbdtTabla) vTabla.get(0)).getDesLarga();
        }
        return strOper;
    }


    /**
     * Returns the location description, used only in the stock error message.
     */
    private String getUbicacion(String strAlmacen, String strUbicacion, ExecuteObject object) throws CenBusinessRuleException, SQLException {
        String strDesUbic = "";
        CenmanUbicacionAlmacen pUbicAlm = null;


        List lstUbic = CenmanUbicacionAlmacen.search(object.getConnection(), "COD_ALMACEN = '" + escapeSql(strAlmacen) + "' AND COD_UBICACION = '"
                + escapeSql(strUbicacion) + "'", null);

        if (!lstUbic.isEmpty()) {
            pUbicAlm = (CenmanUbicacionAlmacen) lstUbic.get(0);
            strDesUbic = pUbicAlm.getDesUbicacion();
        }
        return strDesUbic;
    }

    /**
     * Devuelve el valor del supply, sumando todas sus partes
     * @param lIdOt
     * @param lIdRepuesto
     * @param object
     * @return
     * @throws SQLException
     * @throws CenBusinessRuleException
     */

    public static double validateSupply(long lIdOt, long lIdRepuesto, ExecuteObject object) throws SQLException, CenBusinessRuleException {

        double dblAmount = 0D;
        CenmanEmOtParteTrabajo pParte = null;
        CenmanEmParteRepuestos pParteRep = null;
        List vPartes = null;
        List vRep = null;

        // Sums CAN_REAL over every part of the OT for this repuesto. With no parts the sum is 0,
        // so any positive return then fails.
        vPartes = CenmanEmOtParteTrabajo.search(object.getConnection(), "ID_OT = " + lIdOt, null);

        int iTam = vPartes.size();
        for (int i = 0; i < iTam; i++) {
            pParte = (CenmanEmOtParteTrabajo) vPartes.get(i);

            vRep = CenmanEmParteRepuestos.search(object.getConnection(), "ID_PARTE = " + pParte.getIdParte(), null);

            int iTam2 = vRep.size();
            for (int j = 0; j < iTam2; j++) {
                pParteRep = (CenmanEmParteRepuestos) vRep.get(j);

                if (pParteRep.getIdRpto() == lIdRepuesto) {
                    dblAmount += pParteRep.getCanReal();
                }

            }
        }
        return dblAmount;
    }


    /**
     * Sets the OT to Realizada, writes a state-history row with timestamp and user, then mails the
     * responsible person or the requester.
     */
    private void reabrirOt(CenmanEmOrdenTrabajo pOt, ExecuteObject object) throws SQLException, CenBusinessRuleException, 
    InvalidRequest, GcgcCorruptedRegisterException 
    {
        // Cambiamos estado de la OT a Realizada y generamos un correo
        pOt.setCodEstado(CenManShared.getManOtEstadoReali());
        pOt.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
        pOt.setUpdateProgram(this.getClass().getName());
        pOt.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));

        pOt.update(object.getConnection());

        //Guardar estado OT 
        CenmanEmOtEstados pOtEst = new CenmanEmOtEstados();
        pOtEst.newId(object.getConnection());

        //Seteo de campos
        pOtEst.setCodEstado(CenManShared.getManOtEstadoReali());
        pOtEst.setFecEstadoTs(new java.sql.Timestamp(System.currentTimeMillis()));
        pOtEst.setCodResponsable(String.valueOf(object.getRequest().getUser().getId()));
        pOtEst.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
        pOtEst.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
        pOtEst.setUpdateProgram(this.getClass().getName());
        pOtEst.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
        pOtEst.setIdOt(pOt.getIdOt());
        pOtEst.insert(object.getConnection());


        // Recuperamos el correo, tanto en el caso de que tengamos el responsable
        // como el solicitante.



        enviarCorreo(pOt, object);
    }




    private void enviarCorreo(CenmanEmOrdenTrabajo pOt, ExecuteObject object) throws CenBusinessRuleException, SQLException 
    {
        CenbdtCorreoElectronico pCenbdtCorreoElectronico = null;
        String strUserId;
        // The responsible person is used when set; otherwise the requester code is used.
        if (!pOt.isNullIdResponsable()) {
            strUserId = String.valueOf(pOt.getIdResponsable());
        } else {
            strUserId = pOt.getCodSolicitante();
        }


        // The first address found is used, and with none the reopen is only logged.
        List lstCorreoElectronico = CenbdtCorreoElectronico.search(object.getConnection(), "USER_ID = " + strUserId, "");

        if (!lstCorreoElectronico.isEmpty()) {
            pCenbdtCorreoElectronico = (CenbdtCorreoElectronico) lstCorreoElectronico.get(0);

            // Enviamos correo si tenemos correo del responsable o solicitante
            // Nada más reabrir una OT inmediatamente enviar mensaje a responsable o solicitante.
            Log.getInstance().info("Se envía correo electrónico de reapertura de ot a:" + pCenbdtCorreoElectronico.getDireccionCorreo());

            CenMailHelper mailHelper = new CenMailHelper(object.getBundle());
            String strAsunto = object.getBundleValue(_ASUNTO_CORREO_REAP_OT);
            // Every "%" in the subject and body is replaced by the OT number.
            strAsunto = strAsunto.replace("%", String.valueOf(pOt.getNumOt()));
            String strCuerpoMensaje = object.getBundleValue(_CUERPO_CORREO_REAP_OT);
            strCuerpoMensaje = strCuerpoMensaje.replace("%", String.valueOf(pOt.getNumOt()));

            try {
                mailHelper.sendMail(pCenbdtCorreoElectronico.getDireccionCorreo(), strAsunto, strCuerpoMensaje);
            } catch (BusinessRuleException bre) {
                throw new CenBusinessRuleException (_ERROR_BUSSINES_CODE, String.valueOf(bre.getErrorCode()), bre
                        .getErrorDescription());
            }

        } else {

            Log.getInstance().info("No existe correo electrónico para avisar de la reapertura de ot");
        }
    }

}
