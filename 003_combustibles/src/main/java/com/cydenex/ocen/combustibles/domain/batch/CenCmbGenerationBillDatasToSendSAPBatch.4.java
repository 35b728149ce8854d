package com.cydenex.ocen.combustibles.domain.batch;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.domain.ratios.CenCmbCommonProcessRatios;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSapUtil;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieUtil;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapApuntes;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;
import isf.util.log.Log;
import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * This batch step turns the bill rows selected for sending into SAP posting records. It inserts
 * new records and updates those already built for the same bill and operation during the run.
 */
public class CenCmbGenerationBillDatasToSendSAPBatch extends CenCmbBatchProcessInterface {

    /**
     * This is passed to getBillsDatasFromQS together with the send-state constant to select the
     * bills.
     */
    private final static Long COD_VALID_1 = new Long(1);
    private List lisBillsDatas = null;
    /**
     * This is the posting date for every record; null means the run's current date.
     */
    private Date datFechaContable;
    /**
     * Fixed-toll prorating by group power runs only when this field is exactly "S".
     */
    private String mejCreaFactPFPot = "";

    /**
     * Builds the SAP posting records for the bills selected for sending.
     */
    private List generateBillDatasToSendSAP(CenRqHeaderData rqHeader) throws Exception {
        List lisSapApuntes = new ArrayList<>();
        List lisCounts = null, lisTipoOpe = new ArrayList();
        Map lhtFila = new HashMap(), hmFacturas = new HashMap(), hmPrefacCompr = new HashMap(),
                lhtFilaAux = new HashMap();

        long lCodEmpresa = 0, lStorageElement = 0, lPadre = 0, lFact = 0, lUnidadSumin = 0, lCodCentral = 0, lCodAlmacen = 0;
        CenCmbBdiElements cmbBdiElements = null;
        CenCmbStorageElements cmbSE = null;
        CenCmbStores cmbStore = null;
        CencmbSapApuntes objSapApuntes = new CencmbSapApuntes();
        CencmbSapApuntes objSapApuntesCopy = null;

        double dImporteDocu = 0, dImporteEur = 0;
        // One timestamp serves the whole run and is shared by every record built here.
        Date datFechaActual = new Date(new java.util.Date().getTime()), datFechaFactura = null;
        CencmbUnidadSumin objUnidadSumin = null;

        String sSociety = null, sCodTipoOperacion = null, sFact = null, sFactAnt = null;
        Log log = Log.getInstance();
        log.trace("Incio generateBillDatasToSendSAP");

        long codUnitMWh = CenCmbShared.getGlobalCteLong(rqHeader.getConn(),
                "CMB_MWh", rqHeader.getErrBundle());
        CenCmbShared.getGlobalCteLong(rqHeader.getConn(),
                "CMB_Type_GN", rqHeader.getErrBundle());
        long subtipoGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(),
                "CMB_Subtype_GN", rqHeader.getErrBundle());
        CenCmbShared.getGlobalCteLong(rqHeader.getConn(),
                "CMB_Fuel_GN", rqHeader.getErrBundle());

        String mejCostesCentralATransitos = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(),
                rqHeader.getUser().getId(), "MEJ_COSTES_CENTRAL_A_TRANSITOS", rqHeader.getErrBundle());

        // Lista de centrales que se desean pasar con tipo operación EI.
        List<String> listCentralesConOpeEI = new ArrayList<>();
        String cmbCentralesConOpeEI = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
                "CMB_CENTRAL_CON_OPERACIONES_EI", rqHeader.getErrBundle());
        // Tokens are split on commas only, without trimming, and compared with
        // String.valueOf(lCodCentral). Entries must therefore be plain decimal numbers with no
        // spaces. An empty constant gives an empty list.
        StringTokenizer stOperations = new StringTokenizer(cmbCentralesConOpeEI, ",");
        while (stOperations.hasMoreTokens()) {
            listCentralesConOpeEI.add(String.valueOf(stOperations.nextToken()));
        }

        String typeOperationCP = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
                "CMB_SIE_CC_TIPO_OPER_CP", rqHeader.getErrBundle());
        String typeOperationEP = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
                "CMB_SIE_CC_TIPO_OPER_PORT_ENTRIES", rqHeader.getErrBundle());
        String typeOperationCU = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
                "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS", rqHeader.getErrBundle());
        String typeOperationCC = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
                "CMB_SIE_CC_TIPO_OPER_CO", rqHeader.getErrBundle());
        String typeOperationCI = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
                "CMB_SIE_CC_TIPO_OPER_CI", rqHeader.getErrBundle());
        String typeOperationEI = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
                "CMB_SIE_CC_TIPO_OPER_EC_IE", rqHeader.getErrBundle());
        String typeOperationPV = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
                "CMB_SIE_CC_TIPO_OPER_VARIABLE_TOLLS", rqHeader.getErrBundle());
        String mejSepararPVGrupos = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(),
                rqHeader.getUser().getId(), "MEJ_SEPARAR_PV_GRUPO", rqHeader.getErrBundle());
        String typeOperationPF = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
                "CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS", rqHeader.getErrBundle());
        String mejSepararPFGrupo = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(),
                rqHeader.getUser().getId(), "MEJ_SEPARAR_PF_GRUPO", rqHeader.getErrBundle());

        //Se obtienen los max datos de la factura
        lisBillsDatas = getBillsDatasFromQS(rqHeader, CenCmbShared.getGlobalCteString(
                rqHeader.getConn(), "CMB_note_state_send", rqHeader.getErrBundle()), COD_VALID_1);

        // Se desecha uno de los cargos si hay varias facturas con el mismo número de factura.
        String nFacturas = "";
        String nFacturasAux = "";

        // A bill-only row is one whose N_PREFACTURAS, N_COMPR_PAGO and N_PRECARGOS are all null.
        // Such a row is dropped when another row has the same N_FACTURAS and at least one of those
        // three set, so the charge is not posted twice. Rows with a null N_FACTURAS are never
        // dropped.
        for (int i = 0; i < lisBillsDatas.size(); i++) {
            lhtFila = (HashMap) lisBillsDatas.get(i);
            if (lhtFila.get("N_FACTURAS") != null
                    && lhtFila.get("N_PREFACTURAS") == null
                    && lhtFila.get("N_COMPR_PAGO") == null
                    && lhtFila.get("N_PRECARGOS") == null) {
                nFacturas = (String) lhtFila.get("N_FACTURAS");
                for (int j = 0; j < lisBillsDatas.size(); j++) {
                    lhtFilaAux = (HashMap) lisBillsDatas.get(j);
                    if (lhtFilaAux.get("N_FACTURAS") != null
                            && (lhtFilaAux.get("N_PREFACTURAS") != null
                            || lhtFilaAux.get("N_COMPR_PAGO") != null
                            || lhtFilaAux.get("N_PRECARGOS") != null)) {
                        nFacturasAux = (String) lhtFilaAux.get("N_FACTURAS");
                        if (nFacturas.equals(nFacturasAux)) {
                            // Removing a row shifts the later rows down one place. Stepping i back
                            // makes the outer loop look at the row that moved into position i, and
                            // the break leaves the inner loop because the row it was matching is
                            // gone.
                            lisBillsDatas.remove(i);
                            i--;
                            break;
                        }
                    }
                }
            }
        }

        // SE RETIENE O NO LA FACTURA 
        String mejRetenerFacturas = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(),
                rqHeader.getUser().getId(), "MEJ_RETENER_FACTURAS_BATCHT_SAP", rqHeader.getErrBundle());
        // Retention applies only when the parameter is exactly "S". Any other value, including
        // null, passes all selected bills on.
        if ("S".equals(mejRetenerFacturas)) {
            lisBillsDatas = checkRepeatBill(rqHeader.getConn(), lisBillsDatas);
            lisBillsDatas = checkBillFuelCI(rqHeader.getConn(), lisBillsDatas,
                    rqHeader.getUser().getId(), rqHeader.getErrBundle());
        }

        // SE RETIENEN FACTURAS HACIA M2 PARA QUE NO PASEN A SAP.
        String mejRetenerFacturasToM2 = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(),
                rqHeader.getUser().getId(), "MEJ_RETENER_FACTURAS_SAP_TO_M2", rqHeader.getErrBundle());
        if ("S".equals(mejRetenerFacturasToM2)) {
            lisBillsDatas = delayBillFuelCItoM2(rqHeader.getConn(),
                    lisBillsDatas, rqHeader.getUser().getId(), rqHeader.getErrBundle());
        }

        // FIN SE RETIENEN FACTURAS HACIA M2 PARA QUE NO PASEN A SAP.
        long initialIndexListData = lisBillsDatas.size();
        // The loop re-reads size() on every pass, so rows the list gains during the loop are
        // processed too. initialIndexListData keeps the row count from before the loop, and only
        // rows below that index are passed to desglosarFacturasCant, so rows added along the way
        // are never split again.
        for (int i = 0; i < lisBillsDatas.size(); i++) {
            lhtFila = (HashMap) lisBillsDatas.get(i);

            String sKey = null;

            lCodEmpresa = ((Long) lhtFila.get("COD_EMPRESA"));
            // N_UNIDAD_SUMIN arrives as a String; a null or non-numeric value throws
            // NumberFormatException here.
            lUnidadSumin = new Long(((String) lhtFila.get("N_UNIDAD_SUMIN")));

            objUnidadSumin = CencmbUnidadSumin.read(rqHeader.getConn(), lUnidadSumin);

            // Central and store come from the storage element when one is present and non-zero.
            // Otherwise both start at 0, and only COD_CENTRAL below can set a central.
            if (lhtFila.get("COD_ELEM_ALMAC") != null
                    && ((Long) lhtFila.get("COD_ELEM_ALMAC")) != 0) {
                lStorageElement = (Long) lhtFila.get("COD_ELEM_ALMAC");
                cmbBdiElements = CenCmbBdiElements.getInstance(lCodEmpresa);
                cmbSE = cmbBdiElements.getStorageElement(lStorageElement);
                cmbStore = cmbBdiElements.getStore(cmbSE.getNCodAlmacen());
                lCodCentral = cmbStore.getNCodCentral();
                lCodAlmacen = cmbStore.getNCodAlmacen();

            } else {
                lStorageElement = 0;
                cmbBdiElements = null;
                cmbSE = null;
                cmbStore = null;
                lCodCentral = 0;
                lCodAlmacen = 0;
            }
            // A non-zero COD_CENTRAL on the row replaces the store's central for lookups and the
            // society. cmbStore is kept, so the record's central is first taken from the store and
            // later replaced by this value.
            if (lhtFila.get("COD_CENTRAL") != null
                    && ((Long) lhtFila.get("COD_CENTRAL")) != 0) {
                lCodCentral = ((Long) lhtFila.get("COD_CENTRAL")).longValue();
            }
            if (lhtFila.get("IMPORTE_DOCU") == null) {
                dImporteDocu = 0;
            } else {
                dImporteDocu = ((Double) lhtFila.get("IMPORTE_DOCU"));
            }
            if (lhtFila.get("IMPORTE_EUR") == null) {
                dImporteEur = 0;
            } else {
                dImporteEur = ((Double) lhtFila.get("IMPORTE_EUR"));
            }

            // Rows whose document amount is zero or null produce no SAP record at all. A zero euro
            // amount alone does not skip a row.
            if (dImporteDocu != 0) {
                if (lhtFila.get("COD_TIPO_OPERACION") == null) {
                    // Only rows without a stored operation derive one. The first entry is the main
                    // operation, and a second entry, if present, drives the extra record built
                    // after the main one.
                    lisTipoOpe = this.getTipoOperacion(rqHeader, objUnidadSumin,
                            mejCostesCentralATransitos, // trata que operaciones son posibles enviar
                            (String) lhtFila.get("COD_TIPO_MARCO"), listCentralesConOpeEI, lCodCentral,
                            (String) lhtFila.get("N_FACTURAS"));
                    if (!lisTipoOpe.isEmpty()) {
                        sCodTipoOperacion = (String) lisTipoOpe.get(0);
                    }
                } else {
                    sCodTipoOperacion = (String) lhtFila.get("COD_TIPO_OPERACION");
                }

                // Natural gas rows with neither a stored operation nor a prefactura take their
                // operation from getCodTipoOperacionGas, which returns the prefactura number and
                // then the operation. An empty operation falls back to CU. This replaces the
                // operation chosen above.
                if (lhtFila.get("COD_TIPO_OPERACION") == null
                        && lhtFila.get("N_PREFACTURAS") == null
                        && objUnidadSumin.getCodSubtipoCombustible() == subtipoGN) {
                    List lstCodTipoOpe = getCodTipoOperacionGas(rqHeader,
                            Long.parseLong((String) lhtFila.get("N_GRUPO_DESVIOS")),
                            (String) lhtFila.get("N_FACTURAS"));
                    if (!lstCodTipoOpe.isEmpty()) {
                        Long lNPrefact = (Long) lstCodTipoOpe.get(0);
                        if ("".equals((String) lstCodTipoOpe.get(1))) {
                            sCodTipoOperacion = typeOperationCU;
                        } else {
                            sCodTipoOperacion = (String) lstCodTipoOpe.get(1);
                        }

                        // Only rows that were in the list when the loop started are split, and
                        // only when getCodTipoOperacionGas returned a non-zero prefactura number.
                        // lisBillsDatas is replaced by the returned list, and the loop carries on
                        // with it from the next index.
                        if (i < initialIndexListData && lNPrefact != 0) {
                            lisBillsDatas = desglosarFacturasCant(lhtFila, rqHeader, lCodCentral, cmbBdiElements,
                                    lisBillsDatas, i, lNPrefact, sCodTipoOperacion, lCodAlmacen );
                        }
                    }
                }

                //Si el tipo de operación es de depósito de variable se desgrupa el importe por los grupos
                if (sCodTipoOperacion.equals(typeOperationPV)
                        || sCodTipoOperacion.equals(typeOperationCU) && objUnidadSumin.getCodSubtipoCombustible() == subtipoGN
                        || opeParamSap(rqHeader.getConn(), sCodTipoOperacion)) {

                    // && binds tighter than ||, so the breakdown applies to PV, to CU only for
                    // natural gas, and to any operation opeParamSap accepts. The euro amount is
                    // then set to the broken-down document amount, so both fields hold the same
                    // value.
                    dImporteDocu = desgloseImporteGrupo(rqHeader, cmbBdiElements, lhtFila, lCodCentral, dImporteDocu);
                    dImporteEur = dImporteDocu;

                }
                // This runs only while mejCreaFactPFPot is exactly "S". Amounts are rescaled from
                // the row's original IMPORTE_EUR and IMPORTE_DOCU by the group's power share, read
                // as a percentage: 1000 at 25 gives 250. If the row has no group, or the group is
                // not in the map, the amounts computed above are kept.
                if (typeOperationPF.equals(sCodTipoOperacion)
                        && "S".equals(mejCreaFactPFPot)) {

                    double importeFacPFeur = 0;
                    double importeFacPFdoc = 0;
                    String sCCTechnology = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
                            "CMB_COD_TIPO_GRUPO_CC", rqHeader.getErrBundle());

                    List lstGroups = cmbBdiElements.getGroupsByCentralTechnology(lCodCentral, sCCTechnology);
                    Map mapPotenGrupo = CenCmbCommonProcessRatios.getPorcenPotencia(lstGroups);

                    if (lhtFila.get("IMPORTE_EUR") != null) {
                        importeFacPFeur = ((Double) lhtFila.get("IMPORTE_EUR"));
                    }
                    if (lhtFila.get("IMPORTE_DOCU") != null) {
                        importeFacPFdoc = ((Double) lhtFila.get("IMPORTE_DOCU"));
                    }

                    if (lhtFila.get("COD_GRUPO") != null) {
                        long codGrupo = (Long) lhtFila.get("COD_GRUPO");

                        if (mapPotenGrupo.containsKey(codGrupo)) {
                            double porcentaje = (Double) mapPotenGrupo.get(codGrupo);
                            dImporteEur = importeFacPFeur * porcentaje / 100;
                            dImporteDocu = importeFacPFdoc * porcentaje / 100;
                        }

                    }

                }
                // The configuration is looked up per group for PV or PF when their separation
                // parameter is "S", for CU, and for opeParamSap operations. COD_GRUPO must be
                // non-null on these rows or the unboxing throws. CP and EP are looked up with
                // central "0"; every other operation uses the row's central and no group.
                if ((typeOperationPV.equals(sCodTipoOperacion) && "S".equals(mejSepararPVGrupos))
                        || (typeOperationPF.equals(sCodTipoOperacion) && "S".equals(mejSepararPFGrupo))
                        || typeOperationCU.equals(sCodTipoOperacion) || opeParamSap(rqHeader.getConn(), sCodTipoOperacion)) {
                    lisCounts = CenCmbSapUtil.getConfigData(sCodTipoOperacion, objUnidadSumin.getCodSubtipoCombustible(),
                            rqHeader.getConn(), rqHeader.getErrBundle(), Long.toString(lCodCentral),
                            String.valueOf(((Long) lhtFila.get("COD_GRUPO")).longValue()), "FIR");
                } else if (!sCodTipoOperacion.equals(typeOperationCP) && !sCodTipoOperacion.equals(typeOperationEP)) {
                    lisCounts = CenCmbSapUtil.getConfigData(sCodTipoOperacion, objUnidadSumin.getCodSubtipoCombustible(),
                            rqHeader.getConn(), rqHeader.getErrBundle(), Long.toString(lCodCentral), null, "FIR");
                } else {
                    lisCounts = CenCmbSapUtil.getConfigData(sCodTipoOperacion, objUnidadSumin.getCodSubtipoCombustible(),
                            rqHeader.getConn(), rqHeader.getErrBundle(), Long.toString(0), null, "FIR");
                }

                // Se genera un clave con la factura y el tipo operación, para identificar si ya se
                // ha generado un registro de factura con la misma operación.  
                // Es para poder asociar las operaciones a la factura original.
                lFact = new Long(((String) lhtFila.get("N_FACTURAS")));
                // The hmFacturas key joins bill number and operation with no separator: bill 1234
                // with operation XY gives "1234XY".
                sFact = ((String) lhtFila.get("N_FACTURAS")) + sCodTipoOperacion;
                
                //Si la prefactura, precargo o compr. pago no esta en el HashMap esta es la primera vez que se pasa a SAP, por lo que se indica.
                if (lhtFila.get("COD_TIPO_OPERACION") != null) {
                    if (lhtFila.get("N_COMPR_PAGO") == null
                            && lhtFila.get("N_PRECARGOS") == null
                            && lhtFila.get("N_PREFACTURAS") != null) {
                        String sNPrefacComp = (String) lhtFila.get("N_PREFACTURAS");
                        sKey = (String) sNPrefacComp
                                + (String) lhtFila.get("COD_TIPO_OPERACION") + "P";
                    } else if (lhtFila.get("N_PREFACTURAS") == null
                            && lhtFila.get("N_PRECARGOS") == null
                            && lhtFila.get("N_COMPR_PAGO") != null) {
                        String sNPrefacComp = (String) lhtFila.get("N_COMPR_PAGO");
                        sKey = (String) sNPrefacComp
                                + (String) lhtFila.get("COD_TIPO_OPERACION") + "C";
                    } else if (lhtFila.get("N_PREFACTURAS") == null
                            && lhtFila.get("N_PRECARGOS") != null
                            && lhtFila.get("N_COMPR_PAGO") == null) {
                        String sNPrefacComp = (String) lhtFila.get("N_PRECARGOS");
                        sKey = (String) sNPrefacComp
                                + (String) lhtFila.get("COD_TIPO_OPERACION") + "R";
                    }
                }
                
                // Se comprueba si hay que leer el número de factura multiconcepto padre (factura original)
                // de la factura o del registro de factura sap generado con ese número de factura.
                if (lhtFila.get("N_FACT_MULTICONC_PADRE") == null) {
                    // A new record is built when the bill and operation differ from the previous
                    // row and no record exists for them yet. PV, PF, CU with natural gas and
                    // opeParamSap operations always get a new record, one per group row.
                    // Otherwise, if a record for the pair exists, the row is folded into it. If
                    // neither holds, the row produces no record in this branch.
                    if ((!sFact.equals(sFactAnt)  // Es registro del mismo grupo, no se genera nuevo registro sap...
                            && !hmFacturas.containsKey(sFact)) // Si la factura con esa operación todavia no se ha pasado a sap, se pasa.
                            // O todavía no se ha generado un registro de sap para esta factura y operación depósito de variable
                            //  porque puede tener registros de grupo, lo que hay que tener en cuenta son los datos de cada registro del
                            //  qs, no los del registro de sap
                            || typeOperationPV.equals(sCodTipoOperacion)
                            // El tipo operación será Depósito Potencia y hay que generar un registro por grupo.
                            || typeOperationPF.equals(sCodTipoOperacion)
                            // Tipo operación será Operación CU y además es gas natural.
                            || (typeOperationCU.equals(sCodTipoOperacion) && objUnidadSumin.getCodSubtipoCombustible() == subtipoGN)
                            || (opeParamSap(rqHeader.getConn(), sCodTipoOperacion))) {
                        sFactAnt = sFact;
                        // Se genera un registro por cada factura
                        objSapApuntes = new CencmbSapApuntes(); // se resetea el objeto
                        objSapApuntes.newId(rqHeader.getConn());
                        objSapApuntes.setNUsuario(rqHeader.getUser().getId());
                        objSapApuntes.setOptimistLock(1);
                        objSapApuntes.setFecHorActExtended(datFechaActual);
                        objSapApuntes.setImporteDocu(dImporteDocu);
                        objSapApuntes.setMonedaDocu(((Long) lhtFila.get("MONEDA_DOCU")));
                        objSapApuntes.setImporteEur(dImporteEur);
                        if (cmbStore == null) {
                            objSapApuntes.setNullCodCentral();
                        } else {
                            objSapApuntes.setCodCentral(cmbStore.getNCodCentral());
                        }
                        objSapApuntes.setCodTipoCombustible(objUnidadSumin.getCodTipoCombustible());
                        objSapApuntes.setCodSubtipoCombustible(objUnidadSumin.getCodSubtipoCombustible());
                        objSapApuntes.setNCombustible(objUnidadSumin.getNCombustible());
                        objSapApuntes.setNSumin(((Long) lhtFila.get("N_SUMIN")));
                        if (datFechaContable == null) {
                            objSapApuntes.setFechaContable(datFechaActual);
                        } else {
                            objSapApuntes.setFechaContable(datFechaContable);
                        }
                        objSapApuntes.setNUnidadSumin(lUnidadSumin);
                        objSapApuntes.setNFacturas(lFact);
                        if (lhtFila.get("N_PREFACTURAS") != null) {
                            objSapApuntes.setNPrefacturas(new Long((String) lhtFila.get("N_PREFACTURAS")));
                        }
                        objSapApuntes.setNullNFactMulticoncPadre();
                        objSapApuntes.setNGrupoDesvios(new Long((String) lhtFila.get("N_GRUPO_DESVIOS")));
                        objSapApuntes.setCodEstado(CenCmbShared.getGlobalCteString(rqHeader.getConn(),
                                "CMB_note_state_no_send", rqHeader.getErrBundle()));
                        datFechaFactura = ((Date) lhtFila.get("FEC_FACTURA"));
                        objSapApuntes.setFechaDocumento(datFechaFactura);

                        // El texto del apunte se forma a partir del numero factura y el codigo de punto suministro
                        if (objSapApuntes.getCodSubtipoCombustible() != 2 && objSapApuntes.getCodSubtipoCombustible() != 8) {
                            // Every subtype except 2 and 8 puts the supply unit code after the
                            // bill code. Those two use the internal delivery reference instead.
                            objSapApuntes.setTextoApunte(((String) lhtFila.get("COD_FACTURA")) + " "
                                    + objUnidadSumin.getCodUdSumin());
                        } else {
                            objSapApuntes.setTextoApunte(((String) lhtFila.get("COD_FACTURA")) + " "
                                    + CenCmbSieUtil.getReferenceInternal(rqHeader.getConn(), objSapApuntes.getFechaContable(),
                                            objSapApuntes.getNUnidadSumin(), "CMB_SIE_DOC_SOPORTE_DELIVERY",
                                            objSapApuntes.getCodTipoCombustible(), objSapApuntes.getCodSubtipoCombustible()));
                        }

                        objSapApuntes.setCodTipoOperacion(sCodTipoOperacion);

                        // lisCounts is read by position. Entries 0 and 1 are the debit and credit
                        // aggregate concepts. Entries 2 and 3 are lists holding account type and
                        // work order for debit and credit. The debit work order is used unless it
                        // is the empty string. An empty lisCounts leaves account types and work
                        // order unset.
                        if (lisCounts.isEmpty()) {
                            objSapApuntes.setNullConceptoAgregadoDebe();
                            objSapApuntes.setNullConceptoAgregadoHaber();
                        } else {
                            objSapApuntes.setConceptoAgregadoDebe((String) lisCounts.get(0));
                            objSapApuntes.setConceptoAgregadoHaber((String) lisCounts.get(1));
                            objSapApuntes.setTipoCuentaDebe((String) ((List) lisCounts.get(2)).get(0));
                            objSapApuntes.setTipoCuentaHaber((String) ((List) lisCounts.get(3)).get(0));

                            if ("".equals((String) ((List) lisCounts.get(2)).get(1))) {
                                objSapApuntes.setOrdenTrabajo((String) ((List) lisCounts.get(3)).get(1));
                            } else {
                                objSapApuntes.setOrdenTrabajo((String) ((List) lisCounts.get(2)).get(1));
                            }
                        }

                        objSapApuntes.setReferencia((String) lhtFila.get("COD_FACTURA"));
                        objSapApuntes.setAsignacion((String) lhtFila.get("COD_FACTURA"));
                        // This clears whatever work order lisCounts supplied above, so the record
                        // leaves this step without one.
                        objSapApuntes.setNullOrdenTrabajo();
                        objSapApuntes.setCantidadFisica((Double) lhtFila.get("CANTIDAD_FISICA"));
                        objSapApuntes.setCodUnidadFisica((Long) lhtFila.get("COD_UNIDAD_FISICA"));

                        // A natural gas record with unit 0 is given the unit read from CMB_MWh.
                        if (objSapApuntes.getCodSubtipoCombustible() == subtipoGN
                                && objSapApuntes.getCodUnidadFisica() == 0) {
                            objSapApuntes.setCodUnidadFisica(codUnitMWh);
                        }

                        // Si se trata de operación variable y fija grupos no se pondrá la cantidad física.
                        if (sKey != null && hmPrefacCompr.containsKey(sKey)
                                && (!typeOperationPV.equals(sCodTipoOperacion))
                                && (!typeOperationPF.equals(sCodTipoOperacion))
                                && !opeParamSap(rqHeader.getConn(), sCodTipoOperacion)
                                && (!typeOperationCU.equals(sCodTipoOperacion)
                                || objUnidadSumin.getCodSubtipoCombustible() != subtipoGN)) {
                            // Only the first record for a given sKey carries the physical
                            // quantity, and later ones get 0. PV, PF, opeParamSap operations and
                            // CU for natural gas keep the row's quantity on every record. The
                            // first key seen is registered in the else branch.
                            objSapApuntes.setCantidadFisica(0);
                        } else if(sKey != null){
                            hmPrefacCompr.put(sKey, sKey);
                        }

                        // With no central, the society is the CMB_SAP_SOCIETY_GAS_NATURAL_ENABLED
                        // constant. Otherwise it depends on the central, subtype and operation.
                        if (lCodCentral == 0) {
                            objSapApuntes.setSociedad(CenCmbShared.getGlobalCteString(rqHeader.getConn(),
                                    "CMB_SAP_SOCIETY_GAS_NATURAL_ENABLED", rqHeader.getErrBundle()));
                        } else {
                            objSapApuntes.setSociedad(CenCmbSapUtil.getSociety(lCodCentral, rqHeader.getConn(),
                                    rqHeader.getErrBundle(), objSapApuntes.getCodSubtipoCombustible(),
                                    objSapApuntes.getCodTipoOperacion(), "FIR"));
                        }
                        // This sets the final central and replaces the store central set above. CP
                        // records never carry one, and neither do records with central 0. The EI
                        // check below reads this value.
                        if (lCodCentral != 0 && (!objSapApuntes.getCodTipoOperacion().equals(typeOperationCP))) {
                            objSapApuntes.setCodCentral(lCodCentral);
                        } else {
                            objSapApuntes.setNullCodCentral();
                        }
                        // A null COD_GRUPO leaves the group unset, while 0 explicitly nulls it.
                        if (lhtFila.get("COD_GRUPO") != null) {
                            if (((Long) lhtFila.get("COD_GRUPO")) != 0) {
                                objSapApuntes.setCodGrupo((Long) lhtFila.get("COD_GRUPO"));
                            } else {
                                objSapApuntes.setNullCodGrupo();
                            }
                        }

                        objSapApuntes.setClaseDocumento(CenCmbShared.getGlobalCteString(rqHeader.getConn(),
                                "CLASS_DOCUMENT_FIELD_REAL", rqHeader.getErrBundle()));

                        // CC, CI and EP records are neither inserted nor stored in hmFacturas
                        // here. They still serve as the source for the second-operation and
                        // cut-plan copies made after this branch.
                        if (!objSapApuntes.getCodTipoOperacion().equals(typeOperationCC)
                                && !objSapApuntes.getCodTipoOperacion().equals(typeOperationCI)
                                && !objSapApuntes.getCodTipoOperacion().equals(typeOperationEP)) {
                            // An EI record becomes CP when its central is not listed in
                            // CMB_CENTRAL_CON_OPERACIONES_EI and it ended up with no central. It
                            // is also stored under the bill plus CP, so later CP rows of the same
                            // bill update this record instead of creating another.
                            if (objSapApuntes.getCodTipoOperacion().equals(typeOperationEI)
                                    && !listCentralesConOpeEI.contains(String.valueOf(lCodCentral))
                                    && objSapApuntes.isNullCodCentral()) {
                                objSapApuntes.setCodTipoOperacion(typeOperationCP);
                                objSapApuntes.setNullCodCentral();
                                // Se configuran los conceptos agregados debe/haber, tipo cuenta debe/haber y
                                // el orden de trabajo en funcion de los datos necesarios del qs por tipo de operación. 
                                objSapApuntes = this.replaceOperation(rqHeader.getConn(),
                                        objUnidadSumin.getCodSubtipoCombustible(), rqHeader.getErrBundle(),
                                        objSapApuntes, typeOperationCP, false);

                                hmFacturas.put(((String) lhtFila.get("N_FACTURAS")) + typeOperationCP, objSapApuntes);
                            }
                            objSapApuntes = checkModifyRegulConsumesGas(rqHeader, cmbBdiElements, objSapApuntes, false, 0,
                                    lCodAlmacen);
                            changeUnit(rqHeader.getConn(), objSapApuntes, rqHeader.getErrBundle());
                            // The prefactura number is cleared only after
                            // checkModifyRegulConsumesGas and changeUnit have received the record,
                            // so the record is inserted without it.
                            if (!objSapApuntes.isNullNPrefacturas()) {
                                objSapApuntes.setNullNPrefacturas();
                            }
                            // Records that isBillRepeat reports for this group and bill are
                            // neither inserted nor stored in hmFacturas. A later row with the same
                            // bill and operation therefore finds no record to update.
                            if (!isBillRepeat(lisSapApuntes,
                                    objSapApuntes.getCodGrupo(),
                                    objSapApuntes.getNFacturas())) {
                                objSapApuntes.insert(rqHeader.getConn());
                                lisSapApuntes.add(objSapApuntes);
                                // Se guarda numero factura y tipo operación para no repetir registro con la misma operacion.
                                hmFacturas.put(sFact, objSapApuntes);
                            }
                        }
                    } else if (hmFacturas.containsKey(sFact)) { // NO ES LA PRIMERA FACTURA PERO YA SE HA GENERADO UN REGISTRO CON LA OPERACIÓN.
                        // SI YA SE HA GENERADO UN REGISTRO PARA LA OPERACIÓN DE ESTA FACTURA 
                        //Se obtiene el registro de la factura guardado en el HashMap para actualizar los datos necesarios.
                        objSapApuntes = (CencmbSapApuntes) hmFacturas.get(sFact);
                        // The row is folded into the record built earlier for this bill and
                        // operation. The record takes this row's group, and a null or 0 group
                        // clears it. checkModifyRegulConsumesGas receives the row's quantity, and
                        // the stored record is updated in place, never inserted again.
                        long nGrupo = 0;
                        double newCant = (Double) lhtFila.get("CANTIDAD_FISICA");
                        if (lhtFila.get("COD_GRUPO") != null) {
                            nGrupo = (Long) lhtFila.get("COD_GRUPO");
                        }
                        if (nGrupo == 0) {
                            objSapApuntes.setNullCodGrupo();
                        } else {
                            objSapApuntes.setCodGrupo(nGrupo);
                        }

                        objSapApuntes = checkModifyRegulConsumesGas(rqHeader, cmbBdiElements, objSapApuntes, true,
                                newCant, lCodAlmacen);


                        // This is the same as "sKey is set and not yet registered". Registering
                        // the key makes later new records for it get zero quantity.
                        if ((sKey == null|| !hmPrefacCompr.containsKey(sKey))
                                && sKey != null) {
                            hmPrefacCompr.put(sKey, sKey);
                        }

                        objSapApuntes.update(rqHeader.getConn());
                    }

                } else { // Se ha leído el número de factura multiconcepto padre. 
                    // For a multiconcept child, currency, document date, text, reference and
                    // assignment come from the parent's _PAD columns. The bill number is still the
                    // row's own N_FACTURAS.
                    lPadre = new Long((String) lhtFila.get("N_FACT_MULTICONC_PADRE"));

                    // Se comprueba si hay que generar un registro de factura sap.
                    if ((!sFact.equals(sFactAnt)// Es registro del mismo grupo, no se genera nuevo registro sap.
                            && !hmFacturas.containsKey(sFact)) // Si la factura con esa operación todavia no se ha pasado a SAP, se pasa.
                            // o todavía no se ha generado un registro de sap para esta factura y operación depósito de variable
                            //  porque puede tener registros de grupo, lo que hay que tener en cuenta son los datos de cada registro del
                            //  qs, no los del registro de sap
                            || typeOperationPV.equals(sCodTipoOperacion)
                            // El tipo operación será Depósito Potencia y hay que generar un registro por grupo.
                            || typeOperationPF.equals(sCodTipoOperacion)
                            // Tipo operación será Operación CU y además es gas natural.
                            || (typeOperationCU.equals(sCodTipoOperacion) && objUnidadSumin.getCodSubtipoCombustible() == subtipoGN)
                            || (opeParamSap(rqHeader.getConn(), sCodTipoOperacion))) {
                        sFactAnt = sFact;

                        // Se genera un registro por cada factura
                        objSapApuntes = new CencmbSapApuntes(); // se resetea el objeto
                        objSapApuntes.newId(rqHeader.getConn());
                        objSapApuntes.setNUsuario(rqHeader.getUser().getId());
                        objSapApuntes.setOptimistLock(1);
                        objSapApuntes.setFecHorActExtended(datFechaActual);
                        objSapApuntes.setImporteDocu(dImporteDocu);
                        objSapApuntes.setMonedaDocu(((Long) lhtFila.get("MONEDA_DOCU_PAD")));
                        objSapApuntes.setImporteEur(dImporteEur);

                        if (cmbStore == null) {
                            objSapApuntes.setNullCodCentral();
                        } else {
                            objSapApuntes.setCodCentral(cmbStore.getNCodCentral());
                        }
                        objSapApuntes.setCodTipoCombustible(objUnidadSumin.getCodTipoCombustible());
                        objSapApuntes.setCodSubtipoCombustible(objUnidadSumin.getCodSubtipoCombustible());
                        objSapApuntes.setNCombustible(objUnidadSumin.getNCombustible());
                        objSapApuntes.setNSumin(((Long) lhtFila.get("N_SUMIN")));
                        if (datFechaContable == null) {
                            objSapApuntes.setFechaContable(datFechaActual);
                        } else {
                            objSapApuntes.setFechaContable(datFechaContable);
                        }
                        objSapApuntes.setNUnidadSumin(new Long(((String) lhtFila.get("N_UNIDAD_SUMIN"))));
                        objSapApuntes.setNFacturas(lFact);
                        if (lhtFila.get("N_PREFACTURAS") != null) {
                            objSapApuntes.setNPrefacturas(new Long(((String) lhtFila.get("N_PREFACTURAS"))));
                        }
                        objSapApuntes.setNFactMulticoncPadre(lPadre);
                        objSapApuntes.setNGrupoDesvios(new Long(((String) lhtFila.get("N_GRUPO_DESVIOS"))));
                        objSapApuntes.setCodEstado(CenCmbShared.getGlobalCteString(rqHeader.getConn(),
                                "CMB_note_state_no_send", rqHeader.getErrBundle()));
                        datFechaFactura = ((Date) lhtFila.get("FEC_FACTURA_PAD"));
                        objSapApuntes.setFechaDocumento(datFechaFactura);

                        // El texto del apunte se forma a partir del numero factura y el codigo de punto suministro
                        if (objSapApuntes.getCodSubtipoCombustible() != 2 && objSapApuntes.getCodSubtipoCombustible() != 8) {
                            objSapApuntes.setTextoApunte(((String) lhtFila.get("COD_FACTURA_PAD")) + " "
                                    + objUnidadSumin.getCodUdSumin());
                        } else {
                            objSapApuntes.setTextoApunte(((String) lhtFila.get("COD_FACTURA_PAD")) + " "
                                    + CenCmbSieUtil.getReferenceInternal(rqHeader.getConn(), objSapApuntes.getFechaContable(),
                                            objSapApuntes.getNUnidadSumin(), "CMB_SIE_DOC_SOPORTE_DELIVERY",
                                            objSapApuntes.getCodTipoCombustible(), objSapApuntes.getCodSubtipoCombustible()));
                        }

                        objSapApuntes.setCodTipoOperacion(sCodTipoOperacion);
                        if (lisCounts.isEmpty()) {
                            objSapApuntes.setNullConceptoAgregadoDebe();
                            objSapApuntes.setNullConceptoAgregadoHaber();
                        } else {
                            objSapApuntes.setConceptoAgregadoDebe((String) lisCounts.get(0));
                            objSapApuntes.setConceptoAgregadoHaber((String) lisCounts.get(1));
                            objSapApuntes.setTipoCuentaDebe((String) ((List) lisCounts.get(2)).get(0));
                            objSapApuntes.setTipoCuentaHaber((String) ((List) lisCounts.get(3)).get(0));

                            if ("".equals((String) ((List) lisCounts.get(2)).get(1))) {
                                objSapApuntes.setOrdenTrabajo((String) ((List) lisCounts.get(3)).get(1));
                            } else {
                                objSapApuntes.setOrdenTrabajo((String) ((List) lisCounts.get(2)).get(1));
                            }
                        }

                        objSapApuntes.setReferencia((String) lhtFila.get("COD_FACTURA_PAD"));
                        objSapApuntes.setAsignacion((String) lhtFila.get("COD_FACTURA_PAD"));
                        objSapApuntes.setNullOrdenTrabajo();
                        objSapApuntes.setCantidadFisica((Double) lhtFila.get("CANTIDAD_FISICA"));
                        objSapApuntes.setCodUnidadFisica((Long) lhtFila.get("COD_UNIDAD_FISICA"));
                        
                        // Si se trata de operación variable y fija grupos no se pondrá la cantidad física.
                        if (sKey != null && hmPrefacCompr.containsKey(sKey)
                                && (!typeOperationPV.equals(sCodTipoOperacion))
                                && (!typeOperationPF.equals(sCodTipoOperacion)) 
                                && !opeParamSap(rqHeader.getConn(), sCodTipoOperacion)
                                && (!typeOperationCU.equals(sCodTipoOperacion)
                                || objUnidadSumin.getCodSubtipoCombustible() != subtipoGN)) {
                            objSapApuntes.setCantidadFisica(0);
                        } else if(sKey != null){
                            hmPrefacCompr.put(sKey, sKey);
                        }

                        if (lCodCentral == 0) {
                            objSapApuntes.setSociedad(CenCmbShared.getGlobalCteString(rqHeader.getConn(),
                                    "CMB_SAP_SOCIETY_GAS_NATURAL_ENABLED", rqHeader.getErrBundle()));
                        } else {
                            objSapApuntes.setSociedad(CenCmbSapUtil.getSociety(lCodCentral, rqHeader.getConn(),
                                    rqHeader.getErrBundle(), objSapApuntes.getCodSubtipoCombustible(),
                                    objSapApuntes.getCodTipoOperacion(), "FIR"));
                        }
                        if (lCodCentral != 0 && (!objSapApuntes.getCodTipoOperacion().equals(typeOperationCP))) {
                            objSapApuntes.setCodCentral(lCodCentral);
                        } else {
                            objSapApuntes.setNullCodCentral();
                        }
                        if (lhtFila.get("COD_GRUPO") != null) {
                            if (((Long) lhtFila.get("COD_GRUPO")) != 0) {
                                objSapApuntes.setCodGrupo((Long) lhtFila.get("COD_GRUPO"));
                            } else {
                                objSapApuntes.setNullCodGrupo();
                            }
                        }

                        objSapApuntes.setClaseDocumento(CenCmbShared.getGlobalCteString(rqHeader.getConn(),
                                "CLASS_DOCUMENT_FIELD_REAL", rqHeader.getErrBundle()));
                        if (!objSapApuntes.getCodTipoOperacion().equals(typeOperationCC)
                                && !objSapApuntes.getCodTipoOperacion().equals(typeOperationCI)
                                && !objSapApuntes.getCodTipoOperacion().equals(typeOperationEP)) {
                            if (objSapApuntes.getCodTipoOperacion().equals(typeOperationEI)
                                    && !listCentralesConOpeEI.contains(String.valueOf(lCodCentral))
                                    && objSapApuntes.isNullCodCentral()) {
                                objSapApuntes.setCodTipoOperacion(typeOperationCP);
                                objSapApuntes.setNullCodCentral();
                                // Se configuran los conceptos agregados debe/haber, tipo cuenta debe/haber y
                                // el orden de trabajo en funcion de los datos necesarios del qs por tipo de operación.
                                objSapApuntes = this.replaceOperation(rqHeader.getConn(),
                                        objUnidadSumin.getCodSubtipoCombustible(), rqHeader.getErrBundle(),
                                        objSapApuntes, typeOperationCP, false);
                                // The record is stored under the bill plus CP, as in the branch
                                // without a parent.
                                hmFacturas.put(((String) lhtFila.get("N_FACTURAS")) + typeOperationCP, objSapApuntes);
                            }

                            objSapApuntes = checkModifyRegulConsumesGas(rqHeader, cmbBdiElements, objSapApuntes, false, 0, lCodAlmacen);
                            changeUnit(rqHeader.getConn(), objSapApuntes, rqHeader.getErrBundle());
                            if (!objSapApuntes.isNullNPrefacturas()) {
                                objSapApuntes.setNullNPrefacturas();
                            }
                            if (!isBillRepeat(lisSapApuntes,
                                    objSapApuntes.getCodGrupo(),
                                    objSapApuntes.getNFacturas())) {
                                objSapApuntes.insert(rqHeader.getConn());
                                lisSapApuntes.add(objSapApuntes);
                                // Se guarda número factura y tipo operación para no repetir registro con la misma operacion.
                                // Se debe guardar con el numero de factura multiconcepto para poder recuperar el registro generado en caso
                                // de que hubiera más registros para esa misma factura multiconcepto. 
                                hmFacturas.put(sFact, objSapApuntes);
                            }
                        }
                    } else if (hmFacturas.containsKey(sFact)) {
                        // SI YA SE HA GENERADO UN REGISTRO PARA LA OPERACIÓN DE ESTA FACTURA 
                        //Se obtiene el registro de la factura guardado en el HashMap para actualizar los datos necesarios.
                        objSapApuntes = (CencmbSapApuntes) hmFacturas.get(sFact);
                        long nGrupo = 0;
                        double newCant = (Double) lhtFila.get("CANTIDAD_FISICA");
                        if (lhtFila.get("COD_GRUPO") != null) {
                            nGrupo = (Long) lhtFila.get("COD_GRUPO");
                        }
                        if (nGrupo == 0) {
                            objSapApuntes.setNullCodGrupo();
                        } else {
                            objSapApuntes.setCodGrupo(nGrupo);
                        }
                        
                        // For a multiconcept parent, natural gas quantities go through
                        // checkModifyRegulConsumesGas. For other fuels, the row's quantity is
                        // added only when the row has a prefactura for which prefactSendSAP
                        // returns true. For example, a stored 10 plus a row of 5 gives 15.
                        if(objSapApuntes.getCodSubtipoCombustible() == subtipoGN){
                            objSapApuntes = checkModifyRegulConsumesGas(rqHeader, cmbBdiElements, objSapApuntes, true, newCant, lCodAlmacen);
                        } else {
                            long nPrefact = 0;

                            if ((lhtFila.get("N_PREFACTURAS")) != null) {
                                nPrefact = new Long(((String) lhtFila.get("N_PREFACTURAS")));
                                if (prefactSendSAP(rqHeader.getConn(), nPrefact)) {
                                    objSapApuntes.setCantidadFisica(objSapApuntes.getCantidadFisica() + newCant);
                                }
                            }
                        }
                                
                        if ((sKey == null || !hmPrefacCompr.containsKey(sKey)) && sKey != null) {
                            hmPrefacCompr.put(sKey, sKey);
                        }

                        objSapApuntes.update(rqHeader.getConn());

                    }

                }

                // A second record is built for rows whose operation was derived, except natural
                // gas. lisTipoOpe.get(1) requires getTipoOperacion to have returned at least two
                // entries.
                if (lhtFila.get("COD_TIPO_OPERACION") == null
                        && !lisTipoOpe.isEmpty() && objSapApuntes.getCodSubtipoCombustible() != subtipoGN) {
                    sCodTipoOperacion = (String) lisTipoOpe.get(1); // segunda operación a la misma cantidad correspondiente a la central de transitos
                    if ((typeOperationPV.equals(sCodTipoOperacion) && "S".equals(mejSepararPVGrupos))
                            || (typeOperationPF.equals(sCodTipoOperacion) && "S".equals(mejSepararPFGrupo))
                            || typeOperationCU.equals(sCodTipoOperacion) || opeParamSap(rqHeader.getConn(), sCodTipoOperacion)) {
                        lisCounts = CenCmbSapUtil.getConfigData(sCodTipoOperacion, objUnidadSumin.getCodSubtipoCombustible(),
                                rqHeader.getConn(), rqHeader.getErrBundle(), Long.toString(lCodCentral),
                                String.valueOf(((Long) lhtFila.get("COD_GRUPO")).longValue()), "FIR");
                    } else if (!sCodTipoOperacion.equals(typeOperationCP) && !sCodTipoOperacion.equals(typeOperationEP)) {
                        lisCounts = CenCmbSapUtil.getConfigData(sCodTipoOperacion, objUnidadSumin.getCodSubtipoCombustible(),
                                rqHeader.getConn(), rqHeader.getErrBundle(), Long.toString(lCodCentral), null, "FIR");
                    } else {
                        lisCounts = CenCmbSapUtil.getConfigData(sCodTipoOperacion, objUnidadSumin.getCodSubtipoCombustible(),
                                rqHeader.getConn(), rqHeader.getErrBundle(), Long.toString(0), null, "FIR");
                    }

                    // The second record starts from the one just built or updated and gets its own
                    // id. Its operation, concepts, account types and work order are replaced by
                    // those configured for the second operation.
                    objSapApuntesCopy = objSapApuntes.copy();
                    objSapApuntesCopy.newId(rqHeader.getConn());
                    objSapApuntesCopy.setCodTipoOperacion(sCodTipoOperacion);
                    if (lisCounts.isEmpty()) {
                        objSapApuntesCopy.setNullConceptoAgregadoDebe();
                        objSapApuntesCopy.setNullConceptoAgregadoHaber();
                    } else {
                        objSapApuntesCopy.setConceptoAgregadoDebe((String) lisCounts.get(0));
                        objSapApuntesCopy.setConceptoAgregadoHaber((String) lisCounts.get(1));
                        objSapApuntesCopy.setTipoCuentaDebe((String) ((List) lisCounts.get(2)).get(0));
                        objSapApuntesCopy.setTipoCuentaHaber((String) ((List) lisCounts.get(3)).get(0));

                        
                        if ("".equals((String) ((List) lisCounts.get(2)).get(1))) {
                            objSapApuntesCopy.setOrdenTrabajo((String) ((List) lisCounts.get(3)).get(1));
                        } else {
                            objSapApuntesCopy.setOrdenTrabajo((String) ((List) lisCounts.get(2)).get(1));
                        }
                    }
                    // The second-operation record keeps the physical quantity only when
                    // bIsConceptFuel holds for the row. Otherwise it carries the amounts with zero
                    // quantity.
                    if (!bIsConceptFuel(rqHeader, lhtFila)) {
                        objSapApuntesCopy.setCantidadFisica(0);
                    }

                    if (!objSapApuntesCopy.getCodTipoOperacion().equals(typeOperationCC)
                            && !objSapApuntesCopy.getCodTipoOperacion().equals(typeOperationCI)
                            && !objSapApuntesCopy.getCodTipoOperacion().equals(typeOperationEP)) {

                        if (objSapApuntesCopy.getCodTipoOperacion().equals(typeOperationEI)
                                && !listCentralesConOpeEI.contains(String.valueOf(lCodCentral))
                                && objSapApuntesCopy.isNullCodCentral()) {
                            // Cuando el tipo operación es EI y la central es distinta a las centrales del batch.
                            objSapApuntesCopy.setCodTipoOperacion(typeOperationCP);
                            objSapApuntesCopy.setNullCodCentral();
                            // Se configuran los conceptos agregados debe/haber, tipo cuenta debe/haber y
                            // el orden de trabajo en funcion de los datos necesarios del qs por tipo de operación.
                            objSapApuntesCopy = this.replaceOperation(rqHeader.getConn(),
                                    objUnidadSumin.getCodSubtipoCombustible(), rqHeader.getErrBundle(),
                                    objSapApuntesCopy, typeOperationCP, false);
                        }

                        objSapApuntes = checkModifyRegulConsumesGas(rqHeader, cmbBdiElements, objSapApuntes, false, 0, lCodAlmacen);
                        changeUnit(rqHeader.getConn(), objSapApuntes, rqHeader.getErrBundle());

                        if (!isBillRepeat(lisSapApuntes,
                                objSapApuntesCopy.getCodGrupo(),
                                objSapApuntesCopy.getNFacturas())) {
                            objSapApuntesCopy.insert(rqHeader.getConn());
                            lisSapApuntes.add(objSapApuntesCopy);
                        }
                    }
                }
                // Se tratan los planes de corte
                if (lhtFila.get("COD_TIPO_OPERACION") == null
                        && bPlanCorte(rqHeader, objUnidadSumin, lhtFila)) {
                    // A row without a stored operation for which bPlanCorte holds gets an extra
                    // record of the estimated document class. It is copied from the last record
                    // built or updated and is inserted without the isBillRepeat check.
                    objSapApuntesCopy = objSapApuntes.copy();
                    objSapApuntesCopy.newId(rqHeader.getConn());
                    objSapApuntesCopy.setImporteDocu(objSapApuntes.getImporteDocu());
                    objSapApuntesCopy.setImporteEur(objSapApuntes.getImporteEur());
                    // The reference gets an "R " prefix and is cut to 16 characters:
                    // "ABCDEFGHIJKLMNOP" becomes "R ABCDEFGHIJKLMN".
                    String sTemp = "R " + objSapApuntes.getReferencia();
                    if (sTemp.length() > 16) {
                        sTemp = sTemp.substring(0, 16);
                    }

                    objSapApuntesCopy.setReferencia(sTemp);
                    objSapApuntesCopy.setAsignacion(CenCmbShared.getGlobalCteString(rqHeader.getConn(),
                            "CMB_campo_asignacion_mig", rqHeader.getErrBundle()));
                    objSapApuntesCopy.setClaseDocumento(CenCmbShared.getGlobalCteString(rqHeader.getConn(),
                            "CLASS_DOCUMENT_FIELD_ESTIMATED", rqHeader.getErrBundle()));
                    objSapApuntesCopy.insert(rqHeader.getConn());
                    lisSapApuntes.add(objSapApuntesCopy);

                    // Unlike the second operation above, natural gas qualifies here when the row
                    // is a fuel concept. The new record is copied from the cut-plan copy, so it
                    // inherits its "R " reference, its assignment and the estimated document
                    // class.
                    if (lhtFila.get("COD_TIPO_OPERACION") == null
                            && !lisTipoOpe.isEmpty()
                            && (objSapApuntes.getCodSubtipoCombustible() != subtipoGN
                            || (objSapApuntes.getCodSubtipoCombustible()) == subtipoGN && bIsConceptFuel(rqHeader, lhtFila))) {
                        sCodTipoOperacion = (String) lisTipoOpe.get(1); // segunda operación a la misma cantidad correspondiente a la central de transitos
                        if ((typeOperationPV.equals(sCodTipoOperacion) && "S".equals(mejSepararPVGrupos))
                                || (typeOperationPF.equals(sCodTipoOperacion) && "S".equals(mejSepararPFGrupo))
                                || typeOperationCU.equals(sCodTipoOperacion)) {
                            lisCounts = CenCmbSapUtil.getConfigData(sCodTipoOperacion,
                                    objUnidadSumin.getCodSubtipoCombustible(), rqHeader.getConn(), rqHeader.getErrBundle(),
                                    Long.toString(lCodCentral),
                                    String.valueOf(((Long) lhtFila.get("COD_GRUPO")).longValue()), "FIR");
                        } else if (!sCodTipoOperacion.equals(typeOperationCP) && !sCodTipoOperacion.equals(typeOperationEP)) {
                            lisCounts = CenCmbSapUtil.getConfigData(sCodTipoOperacion,
                                    objUnidadSumin.getCodSubtipoCombustible(), rqHeader.getConn(), rqHeader.getErrBundle(),
                                    Long.toString(lCodCentral), null, "FIR");
                        } else {
                            lisCounts = CenCmbSapUtil.getConfigData(sCodTipoOperacion,
                                    objUnidadSumin.getCodSubtipoCombustible(), rqHeader.getConn(), rqHeader.getErrBundle(),
                                    Long.toString(0), null, "FIR");
                        }

                        objSapApuntesCopy = objSapApuntesCopy.copy();
                        objSapApuntesCopy.newId(rqHeader.getConn());
                        objSapApuntesCopy.setCodTipoOperacion(sCodTipoOperacion);
                        if (lisCounts.isEmpty()) {
                            objSapApuntesCopy.setNullConceptoAgregadoDebe();
                            objSapApuntesCopy.setNullConceptoAgregadoHaber();
                        } else {
                            objSapApuntesCopy.setConceptoAgregadoDebe((String) lisCounts.get(0));
                            objSapApuntesCopy.setConceptoAgregadoHaber((String) lisCounts.get(1));
                            objSapApuntesCopy.setTipoCuentaDebe((String) ((List) lisCounts.get(2)).get(0));
                            objSapApuntesCopy.setTipoCuentaHaber((String) ((List) lisCounts.get(3)).get(0));

                            if ("".equals((String) ((List) lisCounts.get(2)).get(1))) {
                                objSapApuntesCopy.setOrdenTrabajo((String) ((List) lisCounts.get(3)).get(1));
                            } else {
                                objSapApuntesCopy.setOrdenTrabajo((String) ((List) lisCounts.get(2)).get(1));
                            }
                        }

                        if (!bIsConceptFuel(rqHeader, lhtFila)) {
                            objSapApuntesCopy.setCantidadFisica(0);
                        }
                        objSapApuntesCopy.insert(rqHeader.getConn());
                        lisSapApuntes.add(objSapApuntesCopy);
                    }
                }

                // These are reset after each processed row. Rows skipped for a zero document
                // amount do not reach this reset.
                cmbBdiElements = null;
                cmbSE = null;
                cmbStore = null;
            }
        }
        //Se ordenan los registros por fecha de factura
        lisSapApuntes = orderByFecFactura(rqHeader.getConn(), lisSapApuntes);
        // Records are ordered by bill date before checkGroup runs. lCodEmpresa here holds the
        // company of the last row read.
        lisSapApuntes = checkGroup(rqHeader, lisSapApuntes, cmbBdiElements, typeOperationCU,
                rqHeader.getErrBundle(), lCodEmpresa);
        log.trace("Fin generateBillDatasToSendSAP");

        return lisSapApuntes;
    }

   

}
