package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSapUtil;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieCcInterfaceHelper;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieUtil;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapApuntes;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * This class builds fixed-width SAP journal text, with one buffer per society. Each buffer holds a
 * file header line starting with "0", then for each document a header line starting with "1" and a
 * debit/credit pair of detail lines starting with "2". Every field is padded to a fixed width, so
 * a change in any width moves all later columns.
 */
public class CenCmbGenerationBillDatasToSendSAPBatch extends CenCmbBatchProcessInterface {

    /**
     * This is the accounting date for the headers of estimated documents. When it is null, today's
     * date is used instead.
     */
    private Date datFechaContable;

    /**
     * Este m&eacute;todo rellena los datos del documento de estimadas para enviar al sistema
     * SAP.
     * @param bufFile 				- l&iacute;nea del fichero CSV.
     * @param rqHeader				- cabecera.
     * @param lhtFila    			- informaci&oacute;n de la fila.
     * @param sSociety 				- sociedad
     * @param lNMonedaDocu 			- moneda
     * @param mapFiles 				- contiene los ficheros con las sociedades.
     * @param cmbStore 				- almac&eacute;n.
     * @param lCodCentral 			- central t&eacute;rmica.
     * @param strTypeCountRS 		- tipo de cuenta
     * @param objSapApuntesRetro 	- datos sap.
     * @param quantityZero 			- indica si la cantidad se env&iacute;a a 0.0
     * @return strBuff - buffer con la informaci&oacute;n de las estimadas.
     * @throws SQLException - Exception de BD.
     * @throws BusinessRuleException - BusinessRuleException.
     */
    private StringBuffer buildEstimated(StringBuffer bufFile, CenRqHeaderData rqHeader, Map lhtFila, String sSociety,
            long lNMonedaDocu, Map mapFiles, CenCmbStores cmbStore, long lCodCentral, String strTypeCountRS,
            CencmbSapApuntes objSapApuntesRetro, boolean quantityZero) throws SQLException, BusinessRuleException,
            GcgcCorruptedRegisterException {
        StringBuffer bufFileTemp = getDatasToSendHeadDocumentRet(rqHeader, lhtFila, sSociety, lNMonedaDocu);
        List<StringBuffer> listDebeHaber = null;
        String saltoLinea = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(),
                "SALTO_LINEA_FICHEROS_APUNTES_SAP", rqHeader.getErrBundle());
        // The parameter is stored as escaped text. For example, the four characters \r\n become a
        // real carriage return and line feed.
        saltoLinea = StringEscapeUtils.unescapeJava(saltoLinea);
        // There is one buffer per society. The first document for a society starts a new buffer
        // with the file header, and later documents append to the same StringBuffer object that is
        // stored in the map.
        if (mapFiles.containsKey(sSociety)) {
            bufFile = (StringBuffer) (mapFiles.get(sSociety));
            bufFile.append(bufFileTemp);
        } else {
            bufFile = getHeadFile(sSociety, saltoLinea);
            bufFile.append(bufFileTemp);
        }

        listDebeHaber = getDebeHaberEstimate(rqHeader, lhtFila, sSociety, objSapApuntesRetro, quantityZero,
                strTypeCountRS);
        String negativoDEBE = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(),
                "negativoDEBE", rqHeader.getErrBundle());
        // Estimated documents always get an "R " reference in getDatasToSendHeadDocumentRet, so
        // true is passed where buildBill checks the reference prefix.
        String signoDEBE = CenCmbSapUtil.getSigno(objSapApuntesRetro.getImporteDocu() < 0.0, true, true);
        // This sets the order of the pair in the file. The debit line goes first when its sign is
        // "+" or when the user parameter negativoDEBE is "S". Otherwise the credit line is written
        // first. Index 0 of the list is always the debit line and index 1 the credit line.
        if (signoDEBE.equals("+") || "S".equals(negativoDEBE)) {
            bufFile.append(listDebeHaber.get(0));
            bufFile.append(listDebeHaber.get(1));
        } else {
            bufFile.append(listDebeHaber.get(1));
            bufFile.append(listDebeHaber.get(0));
        }

        // The buffer is stored again so that a newly created society buffer is kept for the next
        // rows.
        mapFiles.put(sSociety, bufFile);
        return bufFile;
    }

    /**
     * This returns the pair as [debit, credit]. Both lines come from the same detail builder, and
     * only the credit sign, account class, supplier, concept and work order are overwritten
     * afterwards.
     */
    private List<StringBuffer> getDebeHaberEstimate(CenRqHeaderData rqHeader, Map lhtFila, String sSociety,
            CencmbSapApuntes objSapApuntesRetro, boolean quantityZero, String strTypeCountRS) throws SQLException,
            GcgcCorruptedRegisterException, BusinessRuleException {
        List<StringBuffer> listDebeHaber = new ArrayList<StringBuffer>();
        StringBuffer strDEBE = getDatasToSendDetailDocumentRet(rqHeader, lhtFila, sSociety, objSapApuntesRetro,
                quantityZero, true);
        listDebeHaber.add(strDEBE);
        StringBuffer strHABER = getDatasToSendDetailDocumentRet(rqHeader, lhtFila, sSociety, objSapApuntesRetro,
                quantityZero, false);
        double douImporte = (Double) lhtFila.get("IMP_PREF_COMP_PREC");
        douImporte = objSapApuntesRetro.getImporteEur();
        // The credit line is built with the same layout as the debit line and then patched in
        // place. The offsets assume "2" plus a two-character society, so the sign sits at index 3
        // (1 + 2 = 3), the account class at 4-6, the supplier at 6-22, the concept at 22-26 and
        // the work order at 26-38. A society of any other length shifts every field and these
        // replaces land on the wrong columns.
        strHABER.replace(3, 4, CenCmbSapUtil.getSigno(douImporte < 0.0, true, false));
        String sTemp = null;
        sTemp = CenCmbSieCcInterfaceHelper.rellenarDerecha(objSapApuntesRetro.getConceptoAgregadoHaber(), ' ', 4);
        strHABER.replace(22, 26, sTemp);
        sTemp = "";
        String sClaseCuenta = objSapApuntesRetro.getTipoCuentaHaber();
        sTemp = CenCmbSieCcInterfaceHelper.rellenarDerecha(sClaseCuenta, ' ', 2);
        strHABER.replace(4, 6, sTemp);
        // N_SUMIN must be a non-null Long, or the unboxing fails. The supplier code depends on the
        // credit account class, so it is computed after that class is known.
        String sProveedor = CenCmbSieCcInterfaceHelper.rellenarDerecha(CenCmbSapUtil.getCifSumin(((Long) lhtFila
                .get("N_SUMIN")).longValue(), rqHeader.getConn(), rqHeader.getErrBundle(), sClaseCuenta), ' ', 16);
        strHABER.replace(6, 22, sProveedor);
        sTemp = "";
        sTemp = objSapApuntesRetro.getOrdenTrabajo();
        // The work order is kept only when the credit account type equals the RS account type.
        // Otherwise the 12-character field is left blank.
        if (!objSapApuntesRetro.getTipoCuentaHaber().equals(strTypeCountRS)) {
            sTemp = "";
        }

        String sOT = CenCmbSieCcInterfaceHelper.rellenarDerecha(sTemp, ' ', 12);
        strHABER.replace(26, 38, sOT);
        listDebeHaber.add(strHABER);

        return listDebeHaber;
    }

    /**
     * buildBill - Este método rellena los datos del documento de facturadas para
     * enviar al sistema SAP.
     * @param bufFile 				- línea del fichero CSV.
     * @param objSapApuntes    		- información de la fila.
     * @param rqHeader    			- cabecera.
     * @param mapFiles	 			- map con todos los fichero creados
     * @param typeOperationPV 		- VERIFICACIÓN POTENCIA.
     * @param typeOperationPF 		- PEAJES ACCESO + PEAJES COMBUSTIBLES.
     * @param typeOperationCU 		- PRECIO DE CUOTA.
     * @param mejSepararPVGrupo 	- S_VER_POT
     * @param mejSepararPFGrupo 	- S_PEA_FIJ
     * @param typeOperationCP 		- PRECIO DE COMBUSTIBLES TRAMO ACTIVA.
     * @param typeOperationEP 		- PRECIO DE PEAJES TRAMO ACTIVA.
     * @param strOpeIC        		- IDEXACIÓN DE COMBUSTIBLE LÍNEAS BÁSICAS.
     *
     * @return strBufFile 			- buffer con la información de las facturas.
     * @throws SQLException         - Exception de base de datos.
     * @throws BusinessRuleException - BusinessRuleException.
     * @throws GcgcCorruptedRegisterException - GcgcCorruptedRegisterException.
     */
    private StringBuffer buildBill(StringBuffer bufFile, CencmbSapApuntes objSapApuntes, CenRqHeaderData rqHeader,
            Map mapFiles, String typeOperationPV, String typeOperationPF, String typeOperationCU,
            String mejSepararPVGrupo, String mejSepararPFGrupo, String typeOperationCP, String typeOperationEP,
            String strOpeIC) throws SQLException, BusinessRuleException, GcgcCorruptedRegisterException {
        StringBuffer bufFileTemp = new StringBuffer();
        List<StringBuffer> listDebeHaber = null;
        List lisCounts = null;
        String sSociety = objSapApuntes.getSociedad();
        long lNMonedaDocu = objSapApuntes.getMonedaDocu();
        String sCodTipoOperacion = objSapApuntes.getCodTipoOperacion();

        bufFileTemp = getDatasToSendHeadDocumentFac(rqHeader, objSapApuntes, sSociety, lNMonedaDocu);

        String saltoLinea = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(),
                "SALTO_LINEA_FICHEROS_APUNTES_SAP", rqHeader.getErrBundle());
        saltoLinea = StringEscapeUtils.unescapeJava(saltoLinea);
        // For a society not yet in mapFiles, the new buffer is only returned. This method does not
        // add it to the map.
        if (mapFiles.containsKey(sSociety)) {
            bufFile = (StringBuffer) (mapFiles.get(sSociety));
            bufFile.append(bufFileTemp);
        } else {
            bufFile = getHeadFile(sSociety, saltoLinea);
            bufFile.append(bufFileTemp);
        }
        String sCodCentral = null;
        // When the row has no central, null is passed to the configuration lookup.
        if (!objSapApuntes.isNullCodCentral()) {
            sCodCentral = Long.toString(objSapApuntes.getCodCentral());
        }

        // The group code is passed to the configuration lookup only for these operation types, and
        // for PV and PF only when their separation flag is "S".
        if ((typeOperationPV.equals(sCodTipoOperacion) && "S".equals(mejSepararPVGrupo))
                || (typeOperationPF.equals(sCodTipoOperacion) && "S".equals(mejSepararPFGrupo))
                || (typeOperationCU.equals(sCodTipoOperacion)) || (opeParamSap(rqHeader.getConn(), sCodTipoOperacion))
                || (sCodTipoOperacion.equals(strOpeIC))) {
            // Incluimos el grupo
            lisCounts = CenCmbSapUtil.getConfigData(objSapApuntes.getCodTipoOperacion(),
                    objSapApuntes.getCodSubtipoCombustible(), rqHeader.getConn(), rqHeader.getErrBundle(), sCodCentral,
                    String.valueOf(objSapApuntes.getCodGrupo()), "FIR");

        }
        else if (sCodTipoOperacion.equals(typeOperationCP) || sCodTipoOperacion.equals(typeOperationEP)) {
            // Para precio combustible de tramo activa, no miramos el grupo.

            lisCounts = CenCmbSapUtil.getConfigData(objSapApuntes.getCodTipoOperacion(),
                    objSapApuntes.getCodSubtipoCombustible(), rqHeader.getConn(), rqHeader.getErrBundle(), "0", null,
                    "FIR");
        }
        else {
            lisCounts = CenCmbSapUtil.getConfigData(objSapApuntes.getCodTipoOperacion(),
                    objSapApuntes.getCodSubtipoCombustible(), rqHeader.getConn(), rqHeader.getErrBundle(), sCodCentral,
                    null, "FIR");
        }

        listDebeHaber = getDebeHaberBill(rqHeader, objSapApuntes, lisCounts);
        String negativoDEBE = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(),
                "negativoDEBE", rqHeader.getErrBundle());
        // The second argument is true only for references that start with "R ". It must match the
        // check in getDebeHaberBill so that the order of the lines agrees with the sign written on
        // them.
        String signoDEBE = CenCmbSapUtil.getSigno(objSapApuntes.getImporteDocu() < 0.0, objSapApuntes.getReferencia()
                .startsWith("R "), true);
        if (signoDEBE.equals("+") || "S".equals(negativoDEBE)) {
            bufFile.append(listDebeHaber.get(0));
            bufFile.append(listDebeHaber.get(1));
        } else {
            bufFile.append(listDebeHaber.get(1));
            bufFile.append(listDebeHaber.get(0));
        }

        return bufFile;
    }

    private List<StringBuffer> getDebeHaberBill(CenRqHeaderData rqHeader, CencmbSapApuntes objSapApuntes, List lisCounts)
            throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException {
        List<StringBuffer> listDebeHaber = new ArrayList<StringBuffer>();
        StringBuffer strDEBE = getDatasToSendDetailDocumentFac(rqHeader, objSapApuntes, objSapApuntes.getSociedad(),
                lisCounts, true);
        listDebeHaber.add(strDEBE);
        StringBuffer strHABER = getDatasToSendDetailDocumentFac(rqHeader, objSapApuntes, objSapApuntes.getSociedad(),
                lisCounts, false);
        double douImporte = objSapApuntes.getImporteDocu();
        // These offsets depend on the same fixed layout as the estimated credit line, so the
        // society must be two characters long here too. The credit sign also takes into account
        // whether the reference starts with "R ".
        strHABER.replace(3, 4, CenCmbSapUtil.getSigno(douImporte < 0.0, objSapApuntes.getReferencia().startsWith("R "),
                false));
        String sTemp = CenCmbSieCcInterfaceHelper.rellenarDerecha(objSapApuntes.getConceptoAgregadoHaber(), ' ', 4);
        strHABER.replace(22, 26, sTemp);
        List lisCountsOT = null;
        // Element 3 of the configuration list is itself a list: element 0 is the credit account
        // class and element 1 is the work order. lisCounts needs at least four entries.
        lisCountsOT = (List) lisCounts.get(3);
        String sClaseCuenta = (String) lisCountsOT.get(0);
        sTemp = CenCmbSieCcInterfaceHelper.rellenarDerecha(sClaseCuenta, ' ', 2);
        strHABER.replace(4, 6, sTemp);
        String sProveedor = CenCmbSieCcInterfaceHelper.rellenarDerecha(CenCmbSapUtil.getCifSumin(
                objSapApuntes.getNSumin(), rqHeader.getConn(), rqHeader.getErrBundle(), sClaseCuenta), ' ', 16);
        strHABER.replace(6, 22, sProveedor);
        sTemp = "";

        if (lisCountsOT != null) {
            sTemp = (String) lisCountsOT.get(1);
        }
        String sOT = CenCmbSieCcInterfaceHelper.rellenarDerecha(sTemp, ' ', 12);
        strHABER.replace(26, 38, sOT);

        listDebeHaber.add(strHABER);

        return listDebeHaber;
    }

    /**
     * getHeadFile - Monta un string con la información relativa a la cabecera del fichero
     *
     * @param sSociety     - STRING - Sociedad.
     * @param saltoLinea   - STRING - Salto de linea.
     *
     * @return bufHead 	   - Buffer con el documento creado
     *
     * @throws SQLException         - Exception en interaccion con la BD
     * @throws GcgcCorruptedRegisterException - GcgcCorruptedRegisterException.
     * @throws BusinessRuleException - BusinessRuleException.
     */
    private StringBuffer getHeadFile(String sSociety, String saltoLinea) throws SQLException,
            GcgcCorruptedRegisterException, BusinessRuleException {
        StringBuffer bufHead = new StringBuffer();
        java.sql.Date datToday = new java.sql.Date((new java.util.Date()).getTime());
        // The file header is "0", the society, "3", "D1", then today's date as yyyyMMdd and the
        // line break. It always uses the current date, not datFechaContable.
        bufHead.append("0").append(sSociety);
        bufHead.append("3").append("D1");
        bufHead.append(CenCmbDate.getDateString(datToday, "yyyyMMdd")).append(saltoLinea);

        return bufHead;

    }

    /**
     * Este método rellena los datos de cabecera del documento de retrocálculo para enviar al sistema SAP.
     * @param rqHeader    - cabecera.
     * @param lhtFila    - información de la fila.
     * @param sSociety 	 - sociedad
     * @param lNMonedaDocu - moneda
     *
     * @return bufFileTemp - buffer con la información de retrocálculo.
     * @throws SQLException - Exception de base de datos.
     * @throws GcgcCorruptedRegisterException -  GcgcCorruptedRegisterException.
     * @throws BusinessRuleException - BusinessRuleException.
     */
    private StringBuffer getDatasToSendHeadDocumentRet(CenRqHeaderData rqHeader, Map lhtFila, String sSociety,
            long lNMonedaDocu) throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException {

        StringBuffer bufFileTemp = new StringBuffer();
        String sTemp = null;
        String sCodFactura = null;
        String saltoLinea = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(),
                "SALTO_LINEA_FICHEROS_APUNTES_SAP", rqHeader.getErrBundle());
        saltoLinea = StringEscapeUtils.unescapeJava(saltoLinea);

        // The parent invoice code takes priority. COD_FACTURA is used only when COD_FACTURA_PAD is
        // absent.
        if (lhtFila.get("COD_FACTURA_PAD") == null) {
            sCodFactura = (String) lhtFila.get("COD_FACTURA");
        } else {
            sCodFactura = (String) lhtFila.get("COD_FACTURA_PAD");
        }
        bufFileTemp = new StringBuffer();
        bufFileTemp.append("1");
        bufFileTemp.append(sSociety).append(
                CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CLASS_DOCUMENT_FIELD_ESTIMATED",
                        rqHeader.getErrBundle()));
        if (datFechaContable == null) {
            bufFileTemp.append(CenCmbDate.getDateString(new java.sql.Date((new java.util.Date()).getTime()), "yyyyMMdd"));
        } else {
            bufFileTemp.append(CenCmbDate.getDateString(datFechaContable, "yyyyMMdd"));
        }
        bufFileTemp.append(CenCmbDate.getDateString((java.sql.Date) lhtFila.get("FECHA_DOCUMENTO"), "yyyyMMdd"));
        bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(
                CenCmbSapUtil.getCurrencyIsoCode(lNMonedaDocu, rqHeader.getConn()), ' ', 5));
        // The reference is the "R " prefix plus the invoice code, kept at exactly 16 characters.
        // For example, a 15-character code gives 17 characters, and the last one is cut off.
        sTemp = CenCmbSieCcInterfaceHelper.rellenarDerecha("R " + sCodFactura, ' ', 16);
        if (sTemp.length() > 16) {
            sTemp = sTemp.substring(0, 16);
        }
        bufFileTemp.append(sTemp);
        bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha((String) lhtFila.get("N_SAP_APUNTES"), ' ', 10));
        // COD_SUBTIPO_COMBUSTIBLE must be a non-null Long, or the unboxing fails.
        bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(CenCmbSapUtil.getCodSapSubtypeFuel(
                rqHeader.getConn(), ((Long) lhtFila.get("COD_SUBTIPO_COMBUSTIBLE")).longValue()), ' ', 5));
        bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha((String) lhtFila.get("COD_TIPO_OPERACION"), ' ',
                10));
        bufFileTemp.append(saltoLinea);
        return bufFileTemp;
    }

    /**
     * Este método rellena las líneas de detalle del documento de retrocálculo para enviar al sistema SAP.
     * @param rqHeader    - cabecera.
     * @param lhtFila    - información de la fila.
     * @param sSociety - sociedad
     * @param objSapAp - datos sap.
     * @param quantityZero - indica si la cantidad se envía a cero
     * @param lineaDebe - indica si es la línea del debe
     * @return bufFileTemp - buffer con la información de retrocálculo.
     * @throws SQLException         - Exception de base de datos.
     * @throws GcgcCorruptedRegisterException - GcgcCorruptedRegisterException.
     * @throws BusinessRuleException - BusinessRuleException.
     */
    private StringBuffer getDatasToSendDetailDocumentRet(CenRqHeaderData rqHeader, Map lhtFila, String sSociety,
            CencmbSapApuntes objSapAp, boolean quantityZero, boolean lineaDebe) throws SQLException,
            GcgcCorruptedRegisterException, BusinessRuleException {
        // This builds one detail line with the debit sign, account class, supplier, concept and
        // work order. For the credit line the caller overwrites columns 3-38, so all fields after
        // them are shared by both lines except the final reference.
        StringBuffer bufFileTemp = new StringBuffer();
        double douImporte = 0.0;
        double douCantidad;
        String sClaseCuenta = "";
        List lisCuentaOT = null;

        String saltoLinea = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(),
                "SALTO_LINEA_FICHEROS_APUNTES_SAP", rqHeader.getErrBundle());
        saltoLinea = StringEscapeUtils.unescapeJava(saltoLinea);

        // recuperamos el tipo de operación de peaje fijo, que no lleva cantidad ni unidad de medida
        String typeOperationPF = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
                "CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS", rqHeader.getErrBundle());

        // secuencionador
        // 2 LINEAS DE DETALLE  - Linea 1 DEBE linea 2 HABER
        bufFileTemp.append("2");
        // Sociedad y signo
        douImporte = (Double) lhtFila.get("IMP_PREF_COMP_PREC");
        douImporte = objSapAp.getImporteDocu();
        bufFileTemp.append(sSociety).append(CenCmbSapUtil.getSigno(douImporte < 0.0, true, true));
        // clase de cuenta
        sClaseCuenta = objSapAp.getTipoCuentaDebe();
        bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(sClaseCuenta, ' ', 2));

        // Código de proveedor (DEBE), es un cif_sumin
        bufFileTemp
                .append(CenCmbSieCcInterfaceHelper
                        .rellenarDerecha(CenCmbSapUtil.getCifSumin(((Long) lhtFila.get("N_SUMIN")).longValue(),
                                rqHeader.getConn(), rqHeader.getErrBundle(), sClaseCuenta), ' ', 16));

        // The work order is written only when the debit account type equals the RS account type.
        // Otherwise 12 blanks keep the column positions.
        bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(objSapAp.getConceptoAgregadoDebe(), ' ', 4));
        String strTypeCountRS = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SAP_COUNT_TYPE_RS",
                rqHeader.getErrBundle());
        if (objSapAp.getTipoCuentaDebe().equals(strTypeCountRS)) {
            bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(objSapAp.getOrdenTrabajo(), ' ', 12));
        } else {
            // No tiene orden de trabajo como es retrocalculo blancos
            bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 12));
        }
        // Importe en Documento (IMPORTE DOCU)
        bufFileTemp.append(CenCmbSapUtil.getFormatValuationSap(douImporte));

        // Importe en Euros
        douImporte = (Double) lhtFila.get("IMP_EUR_PREF_COMP_PREC");
        douImporte = objSapAp.getImporteEur();
        bufFileTemp.append(CenCmbSapUtil.getFormatValuationSap(douImporte));

        // These blank fields still have to be written at their full widths, because every later
        // field is located by position.
        bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 2));
        bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 15));
        bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 15));
        bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 4));
        bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 8));
        // Tipo documento rectificativo, no tenemos rectificativas.
        bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 1));
        // Tipo documento rectificativo (limpiamos)
        bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 1));

        // Poner referencia
        bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha((String) lhtFila.get("ASIGNACION"), ' ', 18));

        // TEXTO por apunte
        bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha((String) lhtFila.get("TEXTO_APUNTE"), ' ', 50));

        //CANTIDAD
        if (!typeOperationPF.equals(objSapAp.getCodTipoOperacion()) && !quantityZero) {
            // The quantity is sent only for operations other than fixed tolls and only when
            // quantityZero is false. In that case CANTIDAD_FISICA must be a non-null Double.
            douCantidad = (Double) lhtFila.get("CANTIDAD_FISICA");

        } else {
            douCantidad = 0.0;
        }
        bufFileTemp.append(CenCmbSapUtil.getFormatQuantitySap(douCantidad));

        // UNIDAD DE MEDIDA (segun factura)
        if (lhtFila.get("COD_UNIDAD_FISICA") != null && !typeOperationPF.equals(objSapAp.getCodTipoOperacion())) {
            bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(CenCmbSapUtil.getPhisycalUnitDescription(
                    ((Long) lhtFila.get("COD_UNIDAD_FISICA")).longValue(), rqHeader.getConn()), ' ', 5));
        } else {
            bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 5));
        }
        // INDICADOR DE LA CANTIDAD REL.REVERSO, limpiamos
        bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 2));
        // Cantidad UM preferente, no viene informada
        bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 15));

        // Tipo deNota de Crédito (pasamos en blanco)
        bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 8));
        // Indicador self-billing, lo dejamos en blanco
        bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 1));
        // The concept for the final reference is the only part of this line that differs between
        // the debit and credit versions.
        String conceptoAgregado = objSapAp.getConceptoAgregadoDebe();
        if (!lineaDebe) {
            conceptoAgregado = objSapAp.getConceptoAgregadoHaber();
        }
        bufFileTemp.append(CenCmbSieUtil.getReferenciaOne(rqHeader.getConn(), conceptoAgregado,
                objSapAp.getNUnidadSumin(), objSapAp.getNUsuario(), rqHeader.getErrBundle()));
        bufFileTemp.append(saltoLinea);
        return bufFileTemp;
    }

}
