package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.div.wsclient.stub.response.DIVResponse;
import com.cydenex.div.wsclient.stub.response.ProcessedComponent;
import com.cydenex.div.wsclient.stub.response.Result;
import com.cydenex.ocen.combustibles.persistence.common.CencmbConfigDespacho;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfoDespacho;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfoDespachoDesvios;
import com.cydenex.ocen.combustibles.util.CenCmbDate;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 *  Esta clase es la encargada de enviar a Oficina de Control la información de Entradas y Consumos
 *  por Grupo y/o Central. Para ello recibe (setTransferData) un vector con los objetos de tipo
 *  CencmbInfoDespacho (o CencmbInfoDespachoDesvios) para enviar o actualizar los Hechos/Componentes
 *  de Entradas y Consumos, y un vector con los objetos a partir de los cuales se obtienen los
 *  indicadores acumulados.
 *  <BR>
 *
 */
public class CenCmbOfficeControlDataTransfer {


    //Constructor de la clase
    public CenCmbOfficeControlDataTransfer (Connection conn,
                                            Log log,
                                            ResourceBundle bundle,
                                            CenCmbOfficeControlConstants cons,
                                            CenCmbBdiElements elements
                                           ) {
        // The references are kept as given and not checked. Every search and update in this class
        // runs on this connection, and nothing here commits or closes it.
        _conn   = conn;
        _log    = log;
        _bundle = bundle;
        _cons   = cons;
        _elements = elements;
    }


    //Asigna los vectores con los registros a enviar y los registros para los indicadores acumulados
    public void setTransferData(Vector rows, Vector rowsAccum) {
        // Both vectors are kept by reference. Sending changes and saves the elements of `rows`,
        // while the elements of `rowsAccum` are only copied. This must be called before
        // `transferData`, with a non-empty `rows`.
        _rows = rows;
        _rowsAccum = rowsAccum;
    }


    /************************************************************************/
    /********* INICIO BLOQUE DE CONSTANTES Y PROPIEDADES DE LA CLASE ********/
    /************************************************************************/
    private static final int HUNDRED = 100;

    //Atributos
    private CenCmbBdiElements _elements = null;

    //Elementos de DIV
    private Vector _rows = null;
    private Vector _rowsAccum = null;

    private Connection _conn;
    private Log _log;
    private CenCmbOfficeControlConstants _cons;
    private ResourceBundle _bundle;

    /**
     * `transferData` sends `UG_ID` for the `UFG_COMPANY` code and `NG_ID` for any other company
     * code.
     */
    public static final String UG_ID       = "UG";
    public static final String NG_ID       = "NG";
    public static final String AN_ID       = "AN";
    public static final String UFG_COMPANY = "UFG";
    public static final String NGS_COMPANY = "NGS";
    /**********************************************************************/
    /**************** FIN BLOQUE DE CONSTANTES DE LA CLASE ****************/
    /**********************************************************************/



    /*************************************************/
    /****** INICIO DE LOS MÉTODOS DE LA CLASE ********/
    /*************************************************/

    /**
     *  Este método accede a la tabla CENCMB_CONFIG_DESPACHO para obtener el
     *  código de empresa que será utilizado por Oficina de Control.
     *
     *  @param central Long.- El código de la central para la cuál se requiere saber el código de empresa
     *                        que será considerado por Oficina de Control.<br>
     *                        Si el código es null, se está solicitando el código de empresa de las entradas
     *                        y consumos de individuales.<br>
     *
     *  @return String.- El código de la empresa que será considerada por oficina de control.
     */
    private String getOfficeControlCompany(Long central) throws SQLException,
                                                                BusinessRuleException
    {
        Vector rows = null;
        StringBuffer where = null;
        String ocCompany = null;


        //Construir el filtro WHERE para realizar la búsqueda
        if (central == null) {
            where = new StringBuffer(" COD_CENTRAL IS NULL ");
        } else {
            where = new StringBuffer(" COD_CENTRAL = ");
            where.append(central.toString());
        }
        // A null central searches the configuration row with no central, which is the one for
        // individual entries. Otherwise the central's numeric code is used in the filter.
        rows = CencmbConfigDespacho.search(_conn, where.toString(), "");

        //Si encontré datos, quiere decir que se configuró algo para la especificación de OC (Empresa), entonces:
        if (rows.size()>0) {
            // Only the first matching row counts. No order is given to the search, so which row
            // comes first is left to it.
            CencmbConfigDespacho uupp = (CencmbConfigDespacho)rows.get(0);
            ocCompany = uupp.getCodEmpresaDd();
        }

        // This is `null` when no configuration row matched. `transferData` then leaves the message
        // company unset.
        return ocCompany;
    }


    /**
     *  Este método accede a la tabla CENCMB_CONFIG_DESPACHO para obtener
     *  un vector con las centrales que participan en división de datos para
     *  una empresa particular.
     *
     *  @param company String.- El código de la empresa a la cuál se requiere obtener
     *                          las centrales que participarán en Oficina de Control.
     *
     *  @return Vector.- El vector de códigos de central (Long), uno por
     *                    cada central que participa para la empresa seleccionada,
     *                    o null si no hay ninguna.
     *
     */
    private Vector getCentrals4Company(String company) throws SQLException,
                                                              BusinessRuleException
    {
        Vector rows = null;
        StringBuffer where = null;
        Vector centrals = null;

        //Construir el filtro WHERE para realizar la búsqueda
        where = new StringBuffer(" COD_EMPRESA_DD = '");
        where.append(company == null ? null : company.replace("'", "''"));
        where.append("' AND COD_CENTRAL IS NOT NULL ");
        // Single quotes in the company are doubled so that the code stays one SQL literal. A null
        // company is appended as the text `null`. Rows without a central are excluded.
        rows = CencmbConfigDespacho.search(_conn, where.toString(), "");

        CencmbConfigDespacho config = null;
        for (int i=0; i<rows.size(); i++) {
            config = (CencmbConfigDespacho)rows.get(i);
            //Si no he iniciado mi vector de Centrales que participan para la empresa en cuestión:
            if (centrals == null) {
                centrals = new Vector();
            }
            //Valido si ya está agregada la central, para no agregarla dos veces:
            Long central = new Long(config.getCodCentral());
            // `contains` compares `Long` values by value. A central configured in several rows
            // therefore appears once, in the order it was first seen.
            if (!centrals.contains(central)) {
                centrals.add(central);
            }
        }

        // This is `null`, not an empty Vector, when no row matched.
        return centrals;
    }


    /**
     *  Este método es el encargado de enviar a Despacho (DIV) los Hechos Contables o
     *  componentes de Entradas y Consumos de la información de Prorrateos o Individuales.
     *  <BR>
     *
     */
    public boolean transferData(boolean booDeviations) throws Exception {
        // This returns true only if both sends and both updates finished. Any exception, including
        // a `SQLException` from the update methods, is logged by its message alone and turned into
        // false. Nothing is rethrown here, despite the `throws` clause.
        boolean done = true;

        try {
           //Instanciar el Broker
           CenCmbOcenDIVBroker broker=null;
           broker = new CenCmbOcenDIVBroker(_conn, _log, _bundle, _cons);

           CencmbInfoDespachoDesvios infoDesvios = null;
           CencmbInfoDespacho info = null;

           String company = null;

           //Obtener la empresa de Oficina de Control a partir de la central del primer registro
           if (booDeviations) {
               // The company, and later the accumulated date, come from the first row only. All
               // rows in `_rows` are taken to share the same configuration and period. An empty
               // `_rows` fails here, so nothing is sent and the method returns false.
               infoDesvios = (CencmbInfoDespachoDesvios)_rows.get(0);
               if (infoDesvios.isNullCodCentral()) {
                   company = getOfficeControlCompany(null);
               } else {
                   company = getOfficeControlCompany(new Long(infoDesvios.getCodCentral()));
               }
           } else {
               info = (CencmbInfoDespacho)_rows.get(0);
               if (info.isNullCodCentral()) {
                   company = getOfficeControlCompany(null);
               } else {
                   company = getOfficeControlCompany(new Long(info.getCodCentral()));
               }
           }
           //Datos de usuario y password que utilizará Oficina de Control
           broker.setDIVUserInfo(_cons.getUserLogin(), _cons.getUserPassword());

           //Asociar el valor del sistema origen que manda el mensaje:
           broker.setMsgFrom(_cons.getCmbSystemProcedence());

           //Se asocia la empresa de Oficina de Control:
           if (company != null) {
               // The `UFG_COMPANY` code maps to `UG_ID`. Every other non-null code, `NGS_COMPANY`
               // included, maps to `NG_ID`. A null company leaves the message company unset on the
               // broker.
               if (company.equals(UFG_COMPANY)) {
                   broker.setMsgCompany(UG_ID);
               } else {
                   broker.setMsgCompany(NG_ID);
               }
           }


           //La Fecha de los indicadores acumulados corresponde al último día del mes:
           Vector sumRows = null;

           //Obtener la lista de indicadores acumulados con el factor de participación aplicado:
           sumRows = getAccumulatedIndicators(_conn, _rowsAccum, company, booDeviations);

           //Obtener el último día del mes:
           if (booDeviations) {
               // The accumulated date is the last day of the first row's period. It is set once
               // and used for both messages.
               broker.setMsgAccDate(CenCmbDate.lastDay(infoDesvios.getPeriodo()));
           } else {
               broker.setMsgAccDate(CenCmbDate.lastDay(info.getPeriodo()));
           }


           //************************************************************************************
           // 1. ENVIAR LA INFORMACIÓN DE ENTRADAS
           //************************************************************************************
           if (booDeviations) {
               broker.setOfficeControlEntriesDeviations(sumRows, company);
           } else {
               broker.setOfficeControlEntries(sumRows, company);
           }
           // Type and description are set again before each send, because the same broker carries
           // both messages. Both take the same constant value.
           broker.setMsgType(_cons.getMsgTypeMonthlyEntry());
           broker.setMsgDescription(_cons.getMsgTypeMonthlyEntry());

           //Enviar a Oficina de Control los hechos y componentes de Entrada:
           DIVResponse out = null;

           // Entries are sent, and their rows updated and saved, before the consumptions message
           // is built. If the consumptions step then fails, the entry ids and flags already
           // written stay in place, and the method still returns false.
           out = broker.sendEntries2OfficeControl(_rows, booDeviations);
           //Si ya me respondieron correctamente, actualizo mis flags y demás datos en CENCMB_INFO_DESPACHO:
           if (booDeviations) {
               // The update variant must match the type held in `_rows`. A wrong cast there is
               // caught above and turns the result into false.
               updateOfficeControlEntriesDeviations(out, company);
           } else {
               updateOfficeControlEntries(out, company);
           }

           //************************************************************************************
           // 2. ENVIAR LA INFORMACIÓN DE CONSUMOS
           //************************************************************************************
           if (booDeviations) {
               broker.setOfficeControlConsumptionsDeviations(sumRows, company);
           } else {
               broker.setOfficeControlConsumptions(sumRows, company);
           }
           // This switches the broker to the consumption type. Without it, the consumptions would
           // go out labelled as entries.
           broker.setMsgType(_cons.getMsgTypeMonthlyConsumption());
           broker.setMsgDescription(_cons.getMsgTypeMonthlyConsumption());

           //Enviar a Oficina de Control los hechos y componentes de Consumo:
           out = null;

           // The same `_rows` is sent again. The consumption update below only touches rows that
           // have a group code.
           out = broker.sendConsumptions2OfficeControl(_rows, booDeviations);
           //Si ya me respondieron correctamente, actualizo mis flags y demás datos en CENCMB_INFO_DESPACHO:
           if (booDeviations) {
               updateOfficeControlConsumptionsDeviations(out, company);
           } else {
               updateOfficeControlConsumptions(out, company);
           }

        } catch (Exception e) {
            _log.error("Error transferData: "+e.getMessage());
            done = false;
        }

        return done;
    }


    /**
     *  Este método es el encargado de obtener los indicadores acumulados por elemento contable.
     *  Recibe la conexión, un vector con los objetos de tipo CencmbInfoDespacho (o
     *  CencmbInfoDespachoDesvios) que serán partícipes en el proceso de envío a Oficina de Control,
     *  la empresa y si se trata de desvíos. Devuelve copias de los objetos con el factor de
     *  participación de su central aplicado.
     */
    private Vector getAccumulatedIndicators(Connection conn, Vector rows, String company, boolean booDeviations) {
        Vector accumulated=null;
        StringBuffer where = null;

        try {
            _log.trace("BEGIN getAccumulatedIndicators()");
            CencmbInfoDespacho info = null;
            CencmbInfoDespacho accInfo = null;

            CencmbInfoDespachoDesvios infoDesvios = null;
            CencmbInfoDespachoDesvios accInfoDesvios = null;

            boolean booIsNullCodCentral = true;
            long codCentral = 0;
            Vector configs = null;
            CencmbConfigDespacho cfg = null;
            CenCmbCentrals cntrl = null;
            long curCentral = 0;
            double partic = 1;
            boolean applyParticipation = false;

            // Every element of `rows` must be of the type selected by `booDeviations`. Any
            // exception, including a wrong cast or a missing central, ends the loop early and is
            // passed on to the caller, so no partial list is returned.
            for (int i=0; i<rows.size(); i++) {
                //Obtener el objeto a procesar:
                if (booDeviations) {
                    infoDesvios = (CencmbInfoDespachoDesvios)rows.get(i);
                    // Scaling is applied to the object returned by `copy()`, not to the element of
                    // `rows`. This keeps the elements of `_rowsAccum` at their original amounts,
                    // but only as long as `copy()` returns an independent object.
                    accInfoDesvios = infoDesvios.copy();
                    // A row without a central skips the scaling completely. Its copy is added to
                    // the result with its amounts untouched.
                    booIsNullCodCentral = accInfoDesvios.isNullCodCentral();
                    codCentral = accInfoDesvios.getCodCentral();
                } else {
                    info = (CencmbInfoDespacho)rows.get(i);
                    accInfo = info.copy();
                    booIsNullCodCentral = accInfo.isNullCodCentral();
                    codCentral = accInfo.getCodCentral();
                }

                //Si tiene central, debo aplicar el factor de participación por central:
                if (!booIsNullCodCentral) {
                    //1.a Obtener la central actual
                    cntrl = _elements.getCentral(codCentral);
                    cfg = null;
                    applyParticipation = false;
                    partic = 1;

                    //Empiezo por la central en curso:
                    curCentral = codCentral;

                    //1.b Busco en mi vector de elementos BDI (_elements) la central actual
                    //    para obtener su factor de participación.
                    cntrl = null;
                    cntrl = _elements.getCentral(curCentral);

                    //1.c Obtengo los datos de la configuración:
                    cfg = null;
                    applyParticipation = false;
                    partic = 1;
                    where = new StringBuffer();
                    where.append("COD_CENTRAL = ").append(curCentral);
                    configs = null;

                    // The configuration is searched once for every row that has a central,
                    // including repeated centrals. The filter is built from a `long`, so it always
                    // holds a plain number.
                    configs = CencmbConfigDespacho.search(conn, where.toString(), "");

                    // Only the first configuration row found for the central is used. If no row is
                    // found, `applyParticipation` stays false and the factor stays at 1.
                    if (!configs.isEmpty()) {
                        cfg = (CencmbConfigDespacho)configs.get(0);
                        applyParticipation = cfg.getAplicarParticipEnvio();
                        if (applyParticipation) {
                            // The participation comes in as a whole percentage, so it is divided
                            // by 100 before use. For example, a participation of 40 becomes 0.4,
                            // and a consumption term of 1000 is sent as 400. The factor is read
                            // only when the central's first configuration row asks for it. In that
                            // case `cntrl` must exist for that central. Otherwise the factor stays
                            // at 1 and the amounts go out unchanged.
                            partic = cntrl.getDParticipacion();

                            //Los esquemas de participación vienen en valores enteros, así que para hallar el porcentaje
                            //que necesito aplicar, divido entre 100:
                            partic = partic/100;
                        }
                    }

                    //Aplicar el factor de participación:
                    if (booDeviations) {
                        // The group code decides which side is scaled. A non-zero group scales
                        // only the consumption-side fields: consumptions, stack, expeditions,
                        // regularizations and tolls. A zero group scales only the entry-side
                        // fields: purchases, stocks, regularizations and transfers. The fields of
                        // the other side keep their full value in the copy. Any new amount field
                        // has to be added to the matching list, or it will be sent unscaled.
                        if (accInfoDesvios.getCodGrupo() != 0) {
                            accInfoDesvios.setTermConsumos(accInfoDesvios.getTermConsumos()*partic);
                            accInfoDesvios.setValConsumos(accInfoDesvios.getValConsumos()*partic);
                            accInfoDesvios.setCantConsumos(accInfoDesvios.getCantConsumos()*partic);
                            accInfoDesvios.setTermConsumosPila(accInfoDesvios.getTermConsumosPila()*partic);
                            accInfoDesvios.setTermRegulConsumosPila(accInfoDesvios.getTermRegulConsumosPila()*partic);
                            accInfoDesvios.setCantRegulConsumos(accInfoDesvios.getCantRegulConsumos()*partic);
                            accInfoDesvios.setTermExpediciones(accInfoDesvios.getTermExpediciones()*partic);
                            accInfoDesvios.setCantExpediciones(accInfoDesvios.getCantExpediciones()*partic);
                            accInfoDesvios.setValPeajeFijo(accInfoDesvios.getValPeajeFijo()*partic);
                            accInfoDesvios.setValPeajeVar(accInfoDesvios.getValPeajeVar()*partic);
                        } else {
                            accInfoDesvios.setTermCompras(accInfoDesvios.getTermCompras()*partic);
                            accInfoDesvios.setValCompras(accInfoDesvios.getValCompras()*partic);
                            accInfoDesvios.setCantCompras(accInfoDesvios.getCantCompras()*partic);
                            accInfoDesvios.setTermExistencias(accInfoDesvios.getTermExistencias()*partic);
                            accInfoDesvios.setValExistencias(accInfoDesvios.getValExistencias()*partic);
                            accInfoDesvios.setCantExistencias(accInfoDesvios.getCantExistencias()*partic);
                            accInfoDesvios.setTermRegulCompras(accInfoDesvios.getTermRegulCompras()*partic);
                            accInfoDesvios.setCantRegulCompras(accInfoDesvios.getCantRegulCompras()*partic);
                            accInfoDesvios.setTermRegulExistencias(accInfoDesvios.getTermRegulExistencias()*partic);
                            accInfoDesvios.setValRegulExistencias(accInfoDesvios.getValRegulExistencias()*partic);
                            accInfoDesvios.setCantRegulExistencias(accInfoDesvios.getCantRegulExistencias()*partic);
                            accInfoDesvios.setTermTrasvases(accInfoDesvios.getTermTrasvases()*partic);
                            accInfoDesvios.setCantTrasvases(accInfoDesvios.getCantTrasvases()*partic);
                        }
                    } else {
                        // This is the same split as for deviations. A non-zero group code scales
                        // the consumption fields and a zero group code scales the entry fields.
                        // Both lists must stay in step with the deviations branch above so that
                        // both flows send the same share.
                        if (accInfo.getCodGrupo() != 0) {
                            accInfo.setTermConsumos(accInfo.getTermConsumos()*partic);
                            accInfo.setValConsumos(accInfo.getValConsumos()*partic);
                            accInfo.setCantConsumos(accInfo.getCantConsumos()*partic);
                            accInfo.setTermConsumosPila(accInfo.getTermConsumosPila()*partic);
                            accInfo.setTermRegulConsumosPila(accInfo.getTermRegulConsumosPila()*partic);
                            accInfo.setCantRegulConsumos(accInfo.getCantRegulConsumos()*partic);
                            accInfo.setTermExpediciones(accInfo.getTermExpediciones()*partic);
                            accInfo.setCantExpediciones(accInfo.getCantExpediciones()*partic);
                            accInfo.setValPeajeFijo(accInfo.getValPeajeFijo()*partic);
                            accInfo.setValPeajeVar(accInfo.getValPeajeVar()*partic);
                        } else {
                            accInfo.setTermCompras(accInfo.getTermCompras()*partic);
                            accInfo.setValCompras(accInfo.getValCompras()*partic);
                            accInfo.setCantCompras(accInfo.getCantCompras()*partic);
                            accInfo.setTermExistencias(accInfo.getTermExistencias()*partic);
                            accInfo.setValExistencias(accInfo.getValExistencias()*partic);
                            accInfo.setCantExistencias(accInfo.getCantExistencias()*partic);
                            accInfo.setTermRegulCompras(accInfo.getTermRegulCompras()*partic);
                            accInfo.setCantRegulCompras(accInfo.getCantRegulCompras()*partic);
                            accInfo.setTermRegulExistencias(accInfo.getTermRegulExistencias()*partic);
                            accInfo.setValRegulExistencias(accInfo.getValRegulExistencias()*partic);
                            accInfo.setCantRegulExistencias(accInfo.getCantRegulExistencias()*partic);
                            accInfo.setTermTrasvases(accInfo.getTermTrasvases()*partic);
                            accInfo.setCantTrasvases(accInfo.getCantTrasvases()*partic);
                        }
                    }
                }

                //Agregar la copia al vector de acumulados:
                if (accumulated == null) {
                    accumulated = new Vector();
                }
                if (booDeviations) {
                    accumulated.add(accInfoDesvios);
                } else {
                    accumulated.add(accInfo);
                }
            }

        } catch (Exception e) {
            // Failures are logged and then thrown, so the caller never works with a partial list.
            e.printStackTrace();
            _log.error("Error getAccumulatedIndicators: "+e.getMessage());
            throw new RuntimeException(e);
        }

        _log.trace("END getAccumulatedIndicators()");
        return accumulated;
    }


    /**
     *  Este método es el encargado de actualizar el vector de objetos de tipo
     *  CencmbInfoDespacho, asociando el Id del Hecho Contable y los Id's
     *  de componentes contables que Despacho me retornó en la respuesta del envío de entradas.
     *  Solo los componentes que fueron ok quedan marcados como pendientes de respuesta. Esta
     *  operación es útil para que luego DivManager pueda ejecutar los procesos de ejecución/normalización.
     */
    public void updateOfficeControlEntries(DIVResponse divResponse, String company) throws SQLException, GcgcCorruptedRegisterException {
      _log.trace("BEGIN updateOfficeControlEntries");
      CencmbInfoDespacho info = null;
      String idHecho = null;
      String idComponent = null;
      String originRef = null;

      //Preguntar si el envío fue correcto:
      if (divResponse.getCode().equals(_cons.getStrStatusOk())) {
          //Cargar el ID del hecho contable:
          idHecho = divResponse.getIdHecDiv();

          //Por cada Componente en mi respuesta:
          ProcessedComponent[] procComp = divResponse.getComponents();
          // A null or empty component list leaves every row untouched, including the accounting
          // fact id.
          if (procComp != null && procComp.length > 0) {
            //Ciclo por cada componente existente en procComp:
            for (int i = 0; i < procComp.length; i++) {
                idComponent = procComp[i].getIdCompMensaje();
                originRef = procComp[i].getIdRefOrigen();

                //Cargo mis posibles resultados. Usualmente yo envío un solo componente y me va a retornan un solo resultado...
                Result[] result = null;
                // Only the first result of each component decides success or failure, so `results`
                // must hold at least one element. A null message counts as success.
                result = procComp[i].getResults();

                //1. Preguntar si NO tengo un mensaje de error. Si NO tengo errores:
                if (result[0].getMessage() == null) {
                    //Ciclo por todos los objetos CencmbInfoDespacho que participan en el proceso:
                    for (int j = 0; j < _rows.size(); j++) {
                        // The entries side only handles rows with no group code; rows with a group
                        // code belong to the consumptions message. Every such row gets the fact id
                        // and is saved once per component in the response, whether or not any of
                        // its references matched.
                        info = (CencmbInfoDespacho)_rows.get(j);
                        //Si no tiene código de grupo:
                        if (info.isNullCodGrupo()) {
                            //Asocio el Id del Hecho Contable:
                            info.setIdHechoContable(idHecho);
                            //Validar el ID del Componente Contable:
                            if (info.getRoTermCompras().equals(originRef)) {
                                // The component's origin reference is compared with each reference
                                // field of the row. One component can match several fields or
                                // several rows, and all of them get the same component id. Each
                                // reference getter is dereferenced, so none may be null.
                                info.setIdCcTermCompras(idComponent);
                                // The pending flag is only set in this success branch. In the
                                // error branch below only the id is stored, so a failed component
                                // keeps whatever flag it had before.
                                info.setFlagTermCompras(_cons.getStatusResponsePending());
                            }
                            if (info.getRoValCompras().equals(originRef)) {
                                info.setIdCcValCompras(idComponent);
                                info.setFlagValCompras(_cons.getStatusResponsePending());
                            }
                            if (info.getRoCantCompras().equals(originRef)) {
                                info.setIdCcCantCompras(idComponent);
                                info.setFlagCantCompras(_cons.getStatusResponsePending());
                            }
                            if (info.getRoTermExistencias().equals(originRef)) {
                                info.setIdCcTermExistencias(idComponent);
                                info.setFlagTermExistencias(_cons.getStatusResponsePending());
                            }
                            if (info.getRoValExistencias().equals(originRef)) {
                                info.setIdCcValExistencias(idComponent);
                                info.setFlagValExistencias(_cons.getStatusResponsePending());
                            }
                            if (info.getRoCantExistencias().equals(originRef)) {
                                info.setIdCcCantExistencias(idComponent);
                                info.setFlagCantExistencias(_cons.getStatusResponsePending());
                            }
                            if (info.getRoTermRegulCompras().equals(originRef)) {
                                info.setIdCcTermRegulCompras(idComponent);
                                info.setFlagTermRegulCompras(_cons.getStatusResponsePending());
                            }
                            if (info.getRoCantRegulCompras().equals(originRef)) {
                                info.setIdCcCantRegulCompras(idComponent);
                                info.setFlagCantRegulCompras(_cons.getStatusResponsePending());
                            }
                            if (info.getRoTermRegulExistencias().equals(originRef)) {
                                info.setIdCcTermRegulExistencias(idComponent);
                                info.setFlagTermRegulExistencias(_cons.getStatusResponsePending());
                            }
                            if (info.getRoValRegulExistencias().equals(originRef)) {
                                info.setIdCcValRegulExistencias(idComponent);
                                info.setFlagValRegulExistencias(_cons.getStatusResponsePending());
                            }
                            if (info.getRoCantRegulExistencias().equals(originRef)) {
                                info.setIdCcCantRegulExistencias(idComponent);
                                info.setFlagCantRegulExistencias(_cons.getStatusResponsePending());
                            }
                            if (info.getRoTermTrasvases().equals(originRef)) {
                                info.setIdCcTermTrasvases(idComponent);
                                info.setFlagTermTrasvases(_cons.getStatusResponsePending());
                            }
                            if (info.getRoCantTrasvases().equals(originRef)) {
                                info.setIdCcCantTrasvases(idComponent);
                                info.setFlagCantTrasvases(_cons.getStatusResponsePending());
                            }

                            //Actualizar en Base de Datos el registro de Entradas con los Id's de Hecho y Componentes
                            info.update(_conn);
                        }
                    }
                } else {
                    //Error de negocio, solo se asocian los Id's sin marcar los flags como pendientes;
                    //registrar en el log la siguiente información: Empresa / Hecho Contable / Elemento Contable / Mensaje de Error

                    _log.error("------------------------------------");
                    // This only logs the failure. The rows are still updated with the ids below.
                    _log.error("Error Envío de ENTRADAS a Despacho:");
                    _log.error("  Empresa            : "+company);
                    _log.error("  Hecho Contable     : "+idHecho);
                    _log.error("  Componente Contable: "+idComponent);
                    _log.error("  Referencia Origen  : "+originRef);
                    _log.error("Mensaje:");
                    _log.error(result[0].getContent());
                    _log.error("------------------------------------");

                    //Ciclo por todos los objetos CencmbInfoDespacho que participan en el proceso:
                    for (int j = 0; j < _rows.size(); j++) {
                        // These are the same rows and the same matching as in the success branch,
                        // but without touching the flags.
                        info = (CencmbInfoDespacho)_rows.get(j);
                        //Si no tiene código de grupo:
                        if (info.isNullCodGrupo()) {
                            //Asocio el Id del Hecho Contable:
                            info.setIdHechoContable(idHecho);

                            //Validar el ID del Componente Contable:
                            if (info.getRoTermCompras().equals(originRef)) {
                                info.setIdCcTermCompras(idComponent);
                            }
                            if (info.getRoValCompras().equals(originRef)) {
                                info.setIdCcValCompras(idComponent);
                            }
                            if (info.getRoCantCompras().equals(originRef)) {
                                info.setIdCcCantCompras(idComponent);
                            }
                            if (info.getRoTermExistencias().equals(originRef)) {
                                info.setIdCcTermExistencias(idComponent);
                            }
                            if (info.getRoValExistencias().equals(originRef)) {
                                info.setIdCcValExistencias(idComponent);
                            }
                            if (info.getRoCantExistencias().equals(originRef)) {
                                info.setIdCcCantExistencias(idComponent);
                            }
                            if (info.getRoTermRegulCompras().equals(originRef)) {
                                info.setIdCcTermRegulCompras(idComponent);
                            }
                            if (info.getRoCantRegulCompras().equals(originRef)) {
                                info.setIdCcCantRegulCompras(idComponent);
                            }
                            if (info.getRoTermRegulExistencias().equals(originRef)) {
                                info.setIdCcTermRegulExistencias(idComponent);
                            }
                            if (info.getRoValRegulExistencias().equals(originRef)) {
                                info.setIdCcValRegulExistencias(idComponent);
                            }
                            if (info.getRoCantRegulExistencias().equals(originRef)) {
                                info.setIdCcCantRegulExistencias(idComponent);
                            }
                            if (info.getRoTermTrasvases().equals(originRef)) {
                                info.setIdCcTermTrasvases(idComponent);
                            }
                            if (info.getRoCantTrasvases().equals(originRef)) {
                                info.setIdCcCantTrasvases(idComponent);
                            }

                            //Actualizar en Base de Datos el registro de Entradas con los Id's de Hecho y Componentes
                            info.update(_conn);
                        }
                    }
                }
            }
          }
      }
      _log.trace("END updateOfficeControlEntries");
   }


   /**
     *  Este método es el encargado de actualizar el vector de objetos de tipo
     *  CencmbInfoDespachoDesvios, asociando el Id del Hecho Contable y los Id's
     *  de componentes contables que Despacho me retornó en la respuesta del envío de entradas.
     *  Solo los componentes que fueron ok quedan marcados como pendientes de respuesta. Esta
     *  operación es útil para que luego DivManager pueda ejecutar los procesos de ejecución/normalización.
     */
    public void updateOfficeControlEntriesDeviations(DIVResponse divResponse, String company) throws SQLException, GcgcCorruptedRegisterException {
      _log.trace("BEGIN updateOfficeControlEntries");
      CencmbInfoDespachoDesvios info = null;
      String idHecho = null;
      String idComponent = null;
      String originRef = null;

      //Preguntar si el envío fue correcto:
      if (divResponse.getCode().equals(_cons.getStrStatusOk())) {
          //Cargar el ID del hecho contable:
          idHecho = divResponse.getIdHecDiv();

          //Por cada Componente en mi respuesta:
          ProcessedComponent[] procComp = divResponse.getComponents();
          if (procComp != null && procComp.length > 0) {
            //Ciclo por cada componente existente en procComp:
            for (int i = 0; i < procComp.length; i++) {
                idComponent = procComp[i].getIdCompMensaje();
                originRef = procComp[i].getIdRefOrigen();

                //Cargo mis posibles resultados. Usualmente yo envío un solo componente y me va a retornan un solo resultado...
                Result[] result = null;
                result = procComp[i].getResults();

                //1. Preguntar si NO tengo un mensaje de error. Si NO tengo errores:
                if (result[0].getMessage() == null) {
                    //Ciclo por todos los objetos CencmbInfoDespachoDesvios que participan en el proceso:
                    for (int j = 0; j < _rows.size(); j++) {
                            // This is the same rule for the deviations rows: only rows without a
                            // group code are handled. `_rows` must hold
                            // `CencmbInfoDespachoDesvios` objects, or the cast fails and the
                            // exception reaches `transferData`.
                            info = (CencmbInfoDespachoDesvios)_rows.get(j);
                            //Si no tiene código de grupo:
                            if (info.isNullCodGrupo()) {
                                //Asocio el Id del Hecho Contable:
                                info.setIdHechoContable(idHecho);
                                //Validar el ID del Componente Contable:
                                if (info.getRoTermCompras().equals(originRef)) {
                                    // Matching is by origin reference, exactly as in the entries
                                    // update for the main rows. Every matching field gets the
                                    // component id and the pending flag.
                                    info.setIdCcTermCompras(idComponent);
                                    info.setFlagTermCompras(_cons.getStatusResponsePending());
                                }
                                if (info.getRoValCompras().equals(originRef)) {
                                    info.setIdCcValCompras(idComponent);
                                    info.setFlagValCompras(_cons.getStatusResponsePending());
                                }
                                if (info.getRoCantCompras().equals(originRef)) {
                                    info.setIdCcCantCompras(idComponent);
                                    info.setFlagCantCompras(_cons.getStatusResponsePending());
                                }
                                if (info.getRoTermExistencias().equals(originRef)) {
                                    info.setIdCcTermExistencias(idComponent);
                                    info.setFlagTermExistencias(_cons.getStatusResponsePending());
                                }
                                if (info.getRoValExistencias().equals(originRef)) {
                                    info.setIdCcValExistencias(idComponent);
                                    info.setFlagValExistencias(_cons.getStatusResponsePending());
                                }
                                if (info.getRoCantExistencias().equals(originRef)) {
                                    info.setIdCcCantExistencias(idComponent);
                                    info.setFlagCantExistencias(_cons.getStatusResponsePending());
                                }
                                if (info.getRoTermRegulCompras().equals(originRef)) {
                                    info.setIdCcTermRegulCompras(idComponent);
                                    info.setFlagTermRegulCompras(_cons.getStatusResponsePending());
                                }
                                if (info.getRoCantRegulCompras().equals(originRef)) {
                                    info.setIdCcCantRegulCompras(idComponent);
                                    info.setFlagCantRegulCompras(_cons.getStatusResponsePending());
                                }
                                if (info.getRoTermRegulExistencias().equals(originRef)) {
                                    info.setIdCcTermRegulExistencias(idComponent);
                                    info.setFlagTermRegulExistencias(_cons.getStatusResponsePending());
                                }
                                if (info.getRoValRegulExistencias().equals(originRef)) {
                                    info.setIdCcValRegulExistencias(idComponent);
                                    info.setFlagValRegulExistencias(_cons.getStatusResponsePending());
                                }
                                if (info.getRoCantRegulExistencias().equals(originRef)) {
                                    info.setIdCcCantRegulExistencias(idComponent);
                                    info.setFlagCantRegulExistencias(_cons.getStatusResponsePending());
                                }
                                if (info.getRoTermTrasvases().equals(originRef)) {
                                    info.setIdCcTermTrasvases(idComponent);
                                    info.setFlagTermTrasvases(_cons.getStatusResponsePending());
                                }
                                if (info.getRoCantTrasvases().equals(originRef)) {
                                    info.setIdCcCantTrasvases(idComponent);
                                    info.setFlagCantTrasvases(_cons.getStatusResponsePending());
                                }

                                //Actualizar en Base de Datos el registro de Entradas con los Id's de Hecho y Componentes
                                info.update(_conn);
                            }
                    }
                } else {
                    //Error de negocio, solo se asocian los Id's sin marcar los flags como pendientes;
                    //registrar en el log la siguiente información: Empresa / Hecho Contable / Elemento Contable / Mensaje de Error

                    _log.error("------------------------------------");
                    _log.error("Error Envío de ENTRADAS a Despacho:");
                    _log.error("  Empresa            : "+company);
                    _log.error("  Hecho Contable     : "+idHecho);
                    _log.error("  Componente Contable: "+idComponent);
                    _log.error("  Referencia Origen  : "+originRef);
                    _log.error("Mensaje:");
                    _log.error(result[0].getContent());
                    _log.error("------------------------------------");

                    //Ciclo por todos los objetos CencmbInfoDespachoDesvios que participan en el proceso:
                    for (int j = 0; j < _rows.size(); j++) {
                        // On a business error the deviations rows get the ids but keep their
                        // flags.
                        info = (CencmbInfoDespachoDesvios)_rows.get(j);
                        //Si no tiene código de grupo:
                        if (info.isNullCodGrupo()) {
                            //Asocio el Id del Hecho Contable:
                            info.setIdHechoContable(idHecho);

                            //Validar el ID del Componente Contable:
                            if (info.getRoTermCompras().equals(originRef)) {
                                info.setIdCcTermCompras(idComponent);
                            }
                            if (info.getRoValCompras().equals(originRef)) {
                                info.setIdCcValCompras(idComponent);
                            }
                            if (info.getRoCantCompras().equals(originRef)) {
                                info.setIdCcCantCompras(idComponent);
                            }
                            if (info.getRoTermExistencias().equals(originRef)) {
                                info.setIdCcTermExistencias(idComponent);
                            }
                            if (info.getRoValExistencias().equals(originRef)) {
                                info.setIdCcValExistencias(idComponent);
                            }
                            if (info.getRoCantExistencias().equals(originRef)) {
                                info.setIdCcCantExistencias(idComponent);
                            }
                            if (info.getRoTermRegulCompras().equals(originRef)) {
                                info.setIdCcTermRegulCompras(idComponent);
                            }
                            if (info.getRoCantRegulCompras().equals(originRef)) {
                                info.setIdCcCantRegulCompras(idComponent);
                            }
                            if (info.getRoTermRegulExistencias().equals(originRef)) {
                                info.setIdCcTermRegulExistencias(idComponent);
                            }
                            if (info.getRoValRegulExistencias().equals(originRef)) {
                                info.setIdCcValRegulExistencias(idComponent);
                            }
                            if (info.getRoCantRegulExistencias().equals(originRef)) {
                                info.setIdCcCantRegulExistencias(idComponent);
                            }
                            if (info.getRoTermTrasvases().equals(originRef)) {
                                info.setIdCcTermTrasvases(idComponent);
                            }
                            if (info.getRoCantTrasvases().equals(originRef)) {
                                info.setIdCcCantTrasvases(idComponent);
                            }

                            //Actualizar en Base de Datos el registro de Entradas con los Id's de Hecho y Componentes
                            info.update(_conn);
                        }
                    }
                }
            }
          }
      }
      _log.trace("END updateOfficeControlEntriesDeviations");
   }


    /**
     *  Este método es el encargado de actualizar el vector de objetos de tipo
     *  CencmbInfoDespacho, asociando el Id del Hecho Contable y los Id's
     *  de componentes contables que Despacho me retornó en la respuesta del envío de consumos.
     *  Solo los componentes que fueron ok quedan marcados como pendientes de respuesta. Esta
     *  operación es útil para que luego DivManager pueda ejecutar los procesos de ejecución/normalización.
     */
    public void updateOfficeControlConsumptions(DIVResponse divResponse, String company) throws SQLException, GcgcCorruptedRegisterException {
        _log.trace("BEGIN updateOfficeControlConsumptions");
        CencmbInfoDespacho info = null;
        String idHecho = null;
        String idComponent = null;
        String originRef = null;

        //Preguntar si el envío fue correcto:
        if (divResponse.getCode().equals(_cons.getStrStatusOk())) {
            //Cargar el ID del hecho contable:
            idHecho = divResponse.getIdHecDiv();

            //Por cada Componente en mi respuesta:
            ProcessedComponent[] procComp = divResponse.getComponents();
            if (procComp != null && procComp.length > 0) {
                //Ciclo por cada componente existente en procComp:
                for (int i = 0; i < procComp.length; i++) {
                    idComponent = procComp[i].getIdCompMensaje();
                    originRef = procComp[i].getIdRefOrigen();

                    //Cargo mis posibles resultados. Usualmente yo envío un solo componente y me va a retornan un solo resultado...
                    Result[] result = null;
                    result = procComp[i].getResults();

                    //1. Preguntar si NO tengo un mensaje de error. Si NO tengo errores:
                    if (result[0].getMessage() == null) {
                        //Ciclo por todos los objetos CencmbInfoDespacho que participan en el proceso:
                        for (int j = 0; j < _rows.size(); j++) {
                            // The consumptions side only handles rows that have a group code. The
                            // fact id is set, and the row saved, once per component for every such
                            // row, even when none of its references matched.
                            info = (CencmbInfoDespacho)_rows.get(j);
                            //Si tiene código de grupo:
                            if (!info.isNullCodGrupo()) {
                                //Asocio el Id del Hecho Contable:
                                info.setIdHechoContable(idHecho);

                                //Validar el ID del Componente Contable:
                                if (info.getRoTermConsumos().equals(originRef)) {
                                    // A component id is stored on every consumption field whose
                                    // origin reference equals the component's. The reference
                                    // getters must not return null.
                                    info.setIdCcTermConsumos(idComponent);
                                    info.setFlagTermConsumos(_cons.getStatusResponsePending());
                                }
                                if (info.getRoValConsumos().equals(originRef)) {
                                    info.setIdCcValConsumos(idComponent);
                                    info.setFlagValConsumos(_cons.getStatusResponsePending());
                                }
                                if (info.getRoCantConsumos().equals(originRef)) {
                                    info.setIdCcCantConsumos(idComponent);
                                    info.setFlagCantConsumos(_cons.getStatusResponsePending());
                                }
                                if (info.getRoTermConsumosPila().equals(originRef)) {
                                    info.setIdCcTermConsumosPila(idComponent);
                                    info.setFlagTermConsumosPila(_cons.getStatusResponsePending());
                                }
                                if (info.getRoTermRegulConsumosPila().equals(originRef)) {
                                    info.setIdCcTermRegulConsumosPila(idComponent);
                                    info.setFlagTermRegulConsumosPila(_cons.getStatusResponsePending());
                                }
                                if (info.getRoTermExpediciones().equals(originRef)) {
                                    info.setIdCcTermExpediciones(idComponent);
                                    info.setFlagTermExpediciones(_cons.getStatusResponsePending());
                                }
                                if (info.getRoCantExpediciones().equals(originRef)) {
                                    info.setIdCcCantExpediciones(idComponent);
                                    info.setFlagCantExpediciones(_cons.getStatusResponsePending());
                                }
                                if (info.getRoCantRegulConsumos().equals(originRef)) {
                                    info.setIdCcCantRegulConsumos(idComponent);
                                    info.setFlagCantRegulConsumos(_cons.getStatusResponsePending());
                                }
                                if (info.getRoValPeajeFijo().equals(originRef)) {
                                    info.setIdCcValPeajeFijo(idComponent);
                                    info.setFlagValPeajeFijo(_cons.getStatusResponsePending());
                                }
                                if (info.getRoValPeajeVar().equals(originRef)) {
                                    info.setIdCcValPeajeVar(idComponent);
                                    info.setFlagValPeajeVar(_cons.getStatusResponsePending());
                                }


                                //Actualizar en Base de Datos el registro de Consumos con los Id's de Hecho y Componentes
                                info.update(_conn);
                            }
                        }
                    } else {
                        //Error de negocio, solo se asocian los Id's sin marcar los flags como pendientes;
                        //registrar en el log la siguiente información: Empresa / Hecho Contable / Elemento Contable / Mensaje de Error

                        _log.error("------------------------------------");
                        _log.error("Error Envío de CONSUMOS a Despacho:");
                        _log.error("  Empresa            : "+company);
                        _log.error("  Hecho Contable     : "+idHecho);
                        _log.error("  Componente Contable: "+idComponent);
                        _log.error("  Referencia Origen  : "+originRef);
                        _log.error("Mensaje:");
                        _log.error(result[0].getContent());
                        _log.error("------------------------------------");

                        //Ciclo por todos los objetos CencmbInfoDespacho que participan en el proceso:
                        for (int j = 0; j < _rows.size(); j++) {
                            // On a business error only the ids are stored. The consumption flags
                            // keep their earlier value.
                            info = (CencmbInfoDespacho)_rows.get(j);
                            //Si tiene código de grupo:
                            if (!info.isNullCodGrupo()) {
                                //Asocio el Id del Hecho Contable:
                                info.setIdHechoContable(idHecho);

                                //Validar el ID del Componente Contable:
                                if (info.getRoTermConsumos().equals(originRef)) {
                                    info.setIdCcTermConsumos(idComponent);
                                }
                                if (info.getRoValConsumos().equals(originRef)) {
                                    info.setIdCcValConsumos(idComponent);
                                }
                                if (info.getRoCantConsumos().equals(originRef)) {
                                    info.setIdCcCantConsumos(idComponent);
                                }
                                if (info.getRoTermConsumosPila().equals(originRef)) {
                                    info.setIdCcTermConsumosPila(idComponent);
                                }
                                if (info.getRoTermRegulConsumosPila().equals(originRef)) {
                                    info.setIdCcTermRegulConsumosPila(idComponent);
                                }
                                if (info.getRoTermExpediciones().equals(originRef)) {
                                    info.setIdCcTermExpediciones(idComponent);
                                }
                                if (info.getRoCantExpediciones().equals(originRef)) {
                                    info.setIdCcCantExpediciones(idComponent);
                                }
                                if (info.getRoCantRegulConsumos().equals(originRef)) {
                                    info.setIdCcCantRegulConsumos(idComponent);
                                }
                                if (info.getRoValPeajeFijo().equals(originRef)) {
                                    info.setIdCcValPeajeFijo(idComponent);
                                }
                                if (info.getRoValPeajeVar().equals(originRef)) {
                                    info.setIdCcValPeajeVar(idComponent);
                                }

                                //Actualizar en Base de Datos el registro de Consumos con los Id's de Hecho y Componentes
                                info.update(_conn);
                            }
                        }
                    }
                }
            }
        }
        _log.trace("END updateOfficeControlConsumptions");
    }


    /**
     *  Este método es el encargado de actualizar el vector de objetos de tipo
     *  CencmbInfoDespachoDesvios, asociando el Id del Hecho Contable y los Id's
     *  de componentes contables que Despacho me retornó en la respuesta del envío de consumos.
     *  Solo los componentes que fueron ok quedan marcados como pendientes de respuesta. Esta
     *  operación es útil para que luego DivManager pueda ejecutar los procesos de ejecución/normalización.
     */
    public void updateOfficeControlConsumptionsDeviations(DIVResponse divResponse, String company) throws SQLException, GcgcCorruptedRegisterException {
        _log.trace("BEGIN updateOfficeControlConsumptionsDeviations");
        CencmbInfoDespachoDesvios info = null;
        String idHecho = null;
        String idComponent = null;
        String originRef = null;

        //Preguntar si el envío fue correcto:
        if (divResponse.getCode().equals(_cons.getStrStatusOk())) {
            //Cargar el ID del hecho contable:
            idHecho = divResponse.getIdHecDiv();

            //Por cada Componente en mi respuesta:
            ProcessedComponent[] procComp = divResponse.getComponents();
            if (procComp != null && procComp.length > 0) {
                //Ciclo por cada componente existente en procComp:
                for (int i = 0; i < procComp.length; i++) {
                    idComponent = procComp[i].getIdCompMensaje();
                    originRef = procComp[i].getIdRefOrigen();

                    //Cargo mis posibles resultados. Usualmente yo envío un solo componente y me va a retornan un solo resultado...
                    Result[] result = null;
                    result = procComp[i].getResults();

                    //1. Preguntar si NO tengo un mensaje de error. Si NO tengo errores:
                    if (result[0].getMessage() == null) {
                        //Ciclo por todos los objetos CencmbInfoDespachoDesvios que participan en el proceso:
                        for (int j = 0; j < _rows.size(); j++) {
                            // These are the deviations rows with a group code. `_rows` must hold
                            // `CencmbInfoDespachoDesvios` objects here.
                            info = (CencmbInfoDespachoDesvios)_rows.get(j);
                            //Si tiene código de grupo:
                            if (!info.isNullCodGrupo()) {
                                //Asocio el Id del Hecho Contable:
                                info.setIdHechoContable(idHecho);
                                //Validar el ID del Componente Contable:
                                if (info.getRoTermConsumos().equals(originRef)) {
                                    info.setIdCcTermConsumos(idComponent);
                                    info.setFlagTermConsumos(_cons.getStatusResponsePending());
                                }
                                if (info.getRoValConsumos().equals(originRef)) {
                                    info.setIdCcValConsumos(idComponent);
                                    info.setFlagValConsumos(_cons.getStatusResponsePending());
                                }
                                if (info.getRoCantConsumos().equals(originRef)) {
                                    info.setIdCcCantConsumos(idComponent);
                                    info.setFlagCantConsumos(_cons.getStatusResponsePending());
                                }
                                if (info.getRoTermConsumosPila().equals(originRef)) {
                                    info.setIdCcTermConsumosPila(idComponent);
                                    info.setFlagTermConsumosPila(_cons.getStatusResponsePending());
                                }
                                if (info.getRoTermRegulConsumosPila().equals(originRef)) {
                                    info.setIdCcTermRegulConsumosPila(idComponent);
                                    info.setFlagTermRegulConsumosPila(_cons.getStatusResponsePending());
                                }
                                if (info.getRoTermExpediciones().equals(originRef)) {
                                    info.setIdCcTermExpediciones(idComponent);
                                    info.setFlagTermExpediciones(_cons.getStatusResponsePending());
                                }
                                if (info.getRoCantExpediciones().equals(originRef)) {
                                    info.setIdCcCantExpediciones(idComponent);
                                    info.setFlagCantExpediciones(_cons.getStatusResponsePending());
                                }
                                if (info.getRoCantRegulConsumos().equals(originRef)) {
                                    info.setIdCcCantRegulConsumos(idComponent);
                                    info.setFlagCantRegulConsumos(_cons.getStatusResponsePending());
                                }
                                if (info.getRoValPeajeFijo().equals(originRef)) {
                                    info.setIdCcValPeajeFijo(idComponent);
                                    info.setFlagValPeajeFijo(_cons.getStatusResponsePending());
                                }
                                if (info.getRoValPeajeVar().equals(originRef)) {
                                    info.setIdCcValPeajeVar(idComponent);
                                    info.setFlagValPeajeVar(_cons.getStatusResponsePending());
                                }


                                //Actualizar en Base de Datos el registro de Consumos con los Id's de Hecho y Componentes
                                info.update(_conn);
                            }
                        }
                    } else {
                        //Error de negocio, solo se asocian los Id's sin marcar los flags como pendientes;
                        //registrar en el log la siguiente información: Empresa / Hecho Contable / Elemento Contable / Mensaje de Error

                        _log.error("------------------------------------");
                        _log.error("Error Envío de CONSUMOS a Despacho:");
                        _log.error("  Empresa            : "+company);
                        _log.error("  Hecho Contable     : "+idHecho);
                        _log.error("  Componente Contable: "+idComponent);
                        _log.error("  Referencia Origen  : "+originRef);
                        _log.error("Mensaje:");
                        _log.error(result[0].getContent());
                        _log.error("------------------------------------");

                        //Ciclo por todos los objetos CencmbInfoDespachoDesvios que participan en el proceso:
                        for (int j = 0; j < _rows.size(); j++) {
                            // On a business error the ids are still stored, but without marking
                            // the flags as pending.
                            info = (CencmbInfoDespachoDesvios)_rows.get(j);
                            //Si tiene código de grupo:
                            if (!info.isNullCodGrupo()) {
                                //Asocio el Id del Hecho Contable:
                                info.setIdHechoContable(idHecho);

                                //Validar el ID del Componente Contable:
                                if (info.getRoTermConsumos().equals(originRef)) {
                                    info.setIdCcTermConsumos(idComponent);
                                }
                                if (info.getRoValConsumos().equals(originRef)) {
                                    info.setIdCcValConsumos(idComponent);
                                }
                                if (info.getRoCantConsumos().equals(originRef)) {
                                    info.setIdCcCantConsumos(idComponent);
                                }
                                if (info.getRoTermConsumosPila().equals(originRef)) {
                                    info.setIdCcTermConsumosPila(idComponent);
                                }
                                if (info.getRoTermRegulConsumosPila().equals(originRef)) {
                                    info.setIdCcTermRegulConsumosPila(idComponent);
                                }
                                if (info.getRoTermExpediciones().equals(originRef)) {
                                    info.setIdCcTermExpediciones(idComponent);
                                }
                                if (info.getRoCantExpediciones().equals(originRef)) {
                                    info.setIdCcCantExpediciones(idComponent);
                                }
                                if (info.getRoCantRegulConsumos().equals(originRef)) {
                                    info.setIdCcCantRegulConsumos(idComponent);
                                }
                                if (info.getRoValPeajeFijo().equals(originRef)) {
                                    info.setIdCcValPeajeFijo(idComponent);
                                }
                                if (info.getRoValPeajeVar().equals(originRef)) {
                                    info.setIdCcValPeajeVar(idComponent);
                                }

                                //Actualizar en Base de Datos el registro de Consumos con los Id's de Hecho y Componentes
                                info.update(_conn);
                            }
                        }
                    }
                }
            }
        }
        _log.trace("END updateOfficeControlConsumptionsDeviations");
    }


    /*************************************************/
    /****** FIN DE LOS MÉTODOS DE LA CLASE ***********/
    /*************************************************/


}
