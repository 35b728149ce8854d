package com.cydenex.ocen.combustibles.domain.batch;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapApuntes;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import isf.servlets.BusinessRuleException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Folds toll notes into consumption notes before they go to SAP, whenever the plant settings say
 * the toll is not sent with breakdown.
 */
public class CenCmbGenerationBillDatasToSendSAPBatch extends CenCmbBatchProcessInterface {
    /**
     * Joins the fixed and variable tolls of the given note rows into consumption rows
     * when they are not sent with breakdown.
     *
     * @param conn
     * @param lstNotes
     * @param bundle
     * @return
     * @throws BusinessRuleException
     * @throws SQLException
     */
    private List sendWithoutBreakDownEst(Connection conn, List lstNotes, ResourceBundle bundle) throws BusinessRuleException, SQLException {
        // Every row must be a HashMap. Every row, toll or not, must carry COD_GRUPO and
        // COD_CENTRAL as Long and N_GRUPO_DESVIOS and N_UNIDAD_SUMIN as numeric strings, because
        // the second loop reads them before it checks the type. Otherwise a ClassCastException,
        // NullPointerException or NumberFormatException stops the batch.
        String typeOpeCU = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS", bundle);
        String typeOpePV = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_VARIABLE_TOLLS", bundle);
        String typeOpePF = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS", bundle);
        Map mapFilaDes = new HashMap();
        String sCodTipoOpeDes = "";
        String sSocietyDes = "";
        long grupoDes = 0l;
        long nGrupoDesvioDes = 0l;
        long nFactPadreDes = 0l;
        long centralDes = 0l;
        double importeDes = 0;
        long nUnidadSuminDes = 0;
        Map mapFila = new HashMap();
        String sCodTipoOpe = "";
        String sSociety = "";
        long grupo = 0l;
        long nGrupoDesvio = 0l;
        long nFactPadre = 0l;
        double importe = 0;
        long nSapApuntes = 0l;
        long nUnidadSumin = 0;
        long nPrefactura = 0;
        CenCmbBdiElements bdiElements = null;
        Map mapPrefacturas = new HashMap();
        String strKey = "";
        List listSapNotes = new ArrayList();
        /*Añadimos a lA lista todos los apuntes que no sean de peaje fijo o variable para posteriormente q nos sea mas facil añadirlos*/
        for (int i = 0; i < lstNotes.size(); i++) {
            mapFilaDes = (HashMap) lstNotes.get(i);
            //Añadimos todos los apuntes que no sean de peaje directamente a la lista.
            sCodTipoOpeDes = (String) mapFilaDes.get("COD_TIPO_OPERACION");
            // Rows with a null operation type pass neither loop, so they are left out of the
            // result.
            if (sCodTipoOpeDes != null && !sCodTipoOpeDes.equals(typeOpePF) && !sCodTipoOpeDes.equals(typeOpePV)) {
                listSapNotes.add(mapFilaDes);
            }
        }
        boolean existOpeCU = false;
        for (int i = 0; i < lstNotes.size(); i++) {
            mapFilaDes = (HashMap) lstNotes.get(i);
            //Si es de peaje fijo o variable, vemos si podemos juntarlo con un apunte de consumo ya existente
            sCodTipoOpeDes = (String) mapFilaDes.get("COD_TIPO_OPERACION");
            sSocietyDes = (String) mapFilaDes.get("SOCIEDAD");
            grupoDes = (Long) mapFilaDes.get("COD_GRUPO");
            centralDes = (Long) mapFilaDes.get("COD_CENTRAL");
            nGrupoDesvioDes = Long.parseLong((String) mapFilaDes.get("N_GRUPO_DESVIOS"));
            nUnidadSuminDes = Long.parseLong((String) mapFilaDes.get("N_UNIDAD_SUMIN"));
            // A missing parent invoice counts as 0. Both searches below require a non-zero parent
            // invoice, so such a toll always goes to the fallback at the end.
            nFactPadreDes = 0;
            if (mapFilaDes.get("N_FACT_MULTICONC_PADRE") != null) {
                nFactPadreDes = Long.parseLong((String) mapFilaDes.get("N_FACT_MULTICONC_PADRE"));
            }
            existOpeCU = false;
            if (sCodTipoOpeDes != null && (sCodTipoOpeDes.equals(typeOpePF) || sCodTipoOpeDes.equals(typeOpePV))) {
                // Si no se debe enviar el peaje con el des. de la FIRME lo cogemos y lo juntamos con algún apunte correspondiente q exista si es el caso
                if (!checkSendWithBreakDown(conn, sSocietyDes, centralDes, sCodTipoOpeDes, "FIR")) {
                    /*Buscamos un apunte de consumo del mismo grupo y de la misma factura padre */
                    for (int j = 0; j < listSapNotes.size(); j++) {
                        mapFila = (HashMap) listSapNotes.get(j);
                        sCodTipoOpe = (String) mapFila.get("COD_TIPO_OPERACION");
                        sSociety = (String) mapFila.get("SOCIEDAD");
                        grupo = (Long) mapFila.get("COD_GRUPO");
                        nGrupoDesvio = Long.parseLong((String) mapFila.get("N_GRUPO_DESVIOS"));
                        nUnidadSumin = Long.parseLong((String) mapFilaDes.get("N_UNIDAD_SUMIN"));
                        nPrefactura = Long.parseLong((String) mapFilaDes.get("N_PREFACTURAS"));
                        nFactPadre = 0;
                        if (mapFila.get("N_FACT_MULTICONC_PADRE") != null) {
                            nFactPadre = Long.parseLong((String) mapFila.get("N_FACT_MULTICONC_PADRE"));
                        }
                        // Only a consumption row of the same group and the same non-zero parent
                        // invoice can take the toll.
                        if (sCodTipoOpe != null && grupoDes == grupo && sCodTipoOpe.equals(typeOpeCU) &&
                            nFactPadre == nFactPadreDes && nFactPadreDes != 0 && nFactPadre != 0) {
                            // The key uses the toll row's prefactura and the group, which equals
                            // the toll's group here. Each prefactura and group absorbs at most one
                            // toll. Later tolls with a key already taken are neither merged nor
                            // added; the fallback skips them.
                            strKey = nPrefactura + "/" + grupo;
                            if (!mapPrefacturas.containsKey(strKey)) {
                                mapPrefacturas.put(strKey, "");
                                importeDes = (Double) mapFilaDes.get("IMP_PREF_COMP_PREC");
                                importe = (Double) mapFila.get("IMP_PREF_COMP_PREC");
                                // Amounts are summed, e.g. 100.0 on the consumption row plus 20.0
                                // on the toll gives 120.0. mapFila is the same object held in
                                // lstNotes, so the caller's row changes too.
                                importe = importe + importeDes;
                                mapFila.put("IMP_PREF_COMP_PREC", new Double(importe));
                                importeDes = (Double) mapFilaDes.get("IMP_EUR_PREF_COMP_PREC");
                                importe = (Double) mapFila.get("IMP_EUR_PREF_COMP_PREC");
                                importe = importe + importeDes;
                                mapFila.put("IMP_EUR_PREF_COMP_PREC", new Double(importe));
                                if (mapFila.get("N_SAP_APUNTES") != null) {
                                    nSapApuntes = Long.parseLong((String) mapFila.get("N_SAP_APUNTES"));
                                    // Leer el apunte
                                    CencmbSapApuntes cmbNote = CencmbSapApuntes.read(conn, nSapApuntes);
                                    if (cmbNote != null) {
                                        // A new note is stored under a new id and the row is
                                        // pointed at it. The note read above is not updated here.
                                        // Both amounts of the new note take importe, which holds
                                        // the euro total at this point.
                                        CencmbSapApuntes noteTemp = cmbNote.copy();
                                        noteTemp.newId(conn);
                                        // Actualizar importes y numero de facturas
                                        noteTemp.setImporteDocu(importe);
                                        noteTemp.setImporteEur(importe);
                                        noteTemp.setNFacturas(-2);
                                        noteTemp.insert(conn);
                                        mapFila.put("N_SAP_APUNTES", new Long(noteTemp.getNSapApuntes()).toString());
                                    }
                                }
                                listSapNotes.set(j, mapFila);
                                existOpeCU = true;
                                // Stop at the first match so the toll is added to one consumption
                                // row only.
                                break;
                            }
                        }
                    }
                    // The second search also compares the supply unit. It runs only when the first
                    // search matched nothing.
                    if (!existOpeCU) {
                        // Ahora revisamos ademas que coincida la unidad de suministro.
                        for (int j = 0; j < listSapNotes.size(); j++) {
                            mapFila = (HashMap) listSapNotes.get(j);
                            sCodTipoOpe = (String) mapFila.get("COD_TIPO_OPERACION");
                            sSociety = (String) mapFila.get("SOCIEDAD");
                            grupo = (Long) mapFila.get("COD_GRUPO");
                            nGrupoDesvio = Long.parseLong((String) mapFila.get("N_GRUPO_DESVIOS"));
                            nUnidadSumin = Long.parseLong((String) mapFilaDes.get("N_UNIDAD_SUMIN"));
                            nPrefactura = Long.parseLong((String) mapFilaDes.get("N_PREFACTURAS"));
                            nFactPadre = 0;
                            if (mapFila.get("N_FACT_MULTICONC_PADRE") != null) {
                                nFactPadre = Long.parseLong((String) mapFila.get("N_FACT_MULTICONC_PADRE"));
                            }
                            if (sCodTipoOpe != null && grupoDes == grupo && sCodTipoOpe.equals(typeOpeCU) &&
                            nUnidadSumin == nUnidadSuminDes && nFactPadre == nFactPadreDes && nFactPadreDes != 0 && nFactPadre != 0) {
                                strKey = nPrefactura + "/" + grupo;
                                if (!mapPrefacturas.containsKey(strKey)) {
                                    mapPrefacturas.put(strKey, "");
                                    importeDes = (Double) mapFilaDes.get("IMP_PREF_COMP_PREC");
                                    importe = (Double) mapFila.get("IMP_PREF_COMP_PREC");
                                    importe = importe + importeDes;
                                    mapFila.put("IMP_PREF_COMP_PREC", new Double(importe));
                                    importeDes = (Double) mapFilaDes.get("IMP_EUR_PREF_COMP_PREC");
                                    importe = (Double) mapFila.get("IMP_EUR_PREF_COMP_PREC");
                                    importe = importe + importeDes;
                                    mapFila.put("IMP_EUR_PREF_COMP_PREC", new Double(importe));
                                    if (mapFila.get("N_SAP_APUNTES") != null) {
                                        nSapApuntes = Long.parseLong((String) mapFila.get("N_SAP_APUNTES"));
                                        // Leer el apunte
                                        CencmbSapApuntes cmbNote = CencmbSapApuntes.read(conn, nSapApuntes);
                                        if (cmbNote != null) {
                                            CencmbSapApuntes noteTemp = cmbNote.copy();
                                            noteTemp.newId(conn);
                                            // Actualizar importes y numero de facturas
                                            noteTemp.setImporteDocu(importe);
                                            noteTemp.setImporteEur(importe);
                                            noteTemp.setNFacturas(-2);
                                            noteTemp.insert(conn);
                                            mapFila.put("N_SAP_APUNTES", new Long(noteTemp.getNSapApuntes()).toString());
                                        }
                                    }
                                    listSapNotes.set(j, mapFila);
                                    existOpeCU = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (!existOpeCU) {
                        // se añade el peaje como apunte de consumo, una vez por prefactura y grupo
                        nPrefactura = Long.parseLong((String) mapFilaDes.get("N_PREFACTURAS"));
                        grupo = (Long) mapFilaDes.get("COD_GRUPO");
                        strKey = nPrefactura + "/" + grupo;
                        if (mapPrefacturas.containsKey(strKey)) {
                            continue;
                        }
                        mapPrefacturas.put(strKey, "");
                        // The toll row from lstNotes is itself relabelled as consumption and
                        // added, so the caller sees the new type.
                        mapFilaDes.put("COD_TIPO_OPERACION", typeOpeCU);
                        listSapNotes.add(mapFilaDes);
                    }
                } else {
                    // En caso de que se envie con desgloses se coge lo añadimos a la lista final del modo normal;
                    listSapNotes.add(mapFilaDes);
                }
            }
        } //FIN FOR
        return listSapNotes;
    }

    /**
     * This method joins the variable tolls (and the fixed tolls when estimated) into consumption notes
     * when they are not sent with breakdown.
     *
     * @param conn
     * Connection object
     */
    public static List sendWithoutBreakDown(Connection conn, List lstNotes, ResourceBundle bundle, boolean estimados, List listPrefacturas, boolean isAnnul, long userID) throws Exception {
        // Every note must have a non-null operation type, since equals is called on it directly.
        String typeOpeCU = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS", bundle);
        String typeOpePV = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_VARIABLE_TOLLS", bundle);
        String typeOpePF = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS", bundle);
        // Copy every note that is not a fixed or variable toll into the final list
        List listSapNotes = new ArrayList();
        CencmbSapApuntes sapNoteDes = null;
        CencmbSapApuntes sapNoteSinDes = null;
        for (int i = 0; i < lstNotes.size(); i++) {
            sapNoteDes = (CencmbSapApuntes) lstNotes.get(i);
            // Add all items to final list that should not be grouped later
            if (!sapNoteDes.getCodTipoOperacion().equals(typeOpePF) && !sapNoteDes.getCodTipoOperacion().equals(typeOpePV)) {
                // Merges below change the objects returned by copy(), which are what this list
                // holds.
                sapNoteSinDes = sapNoteDes.copy();
                listSapNotes.add(sapNoteSinDes);
            }
        }
        CenCmbBdiElements bdiElements = null;
        for (int i = 0; i < lstNotes.size(); i++) {
            // In a real run, fixed tolls never enter this loop; they are left for the split at the
            // end.
            sapNoteDes = (CencmbSapApuntes) lstNotes.get(i);
            // Variable tolls, and fixed tolls when estimated
            if (sapNoteDes.getCodTipoOperacion().equals(typeOpePV) || (estimados && sapNoteDes.getCodTipoOperacion().equals(typeOpePF))) {
                // If the toll should be sent with breakdown, just add it to final list
                if (!checkSendWithBreakDown(conn, sapNoteDes.getSociedad(), sapNoteDes.getCodCentral(), sapNoteDes.getCodTipoOperacion(), "FIR")) {
                    boolean findOpeCU = false;
                    // Check on list for including with a consumption note of the same group, fuel and parent invoice
                    for (int j = 0; j < listSapNotes.size(); j++) {
                        sapNoteSinDes = (CencmbSapApuntes) listSapNotes.get(j);
                        if (sapNoteSinDes.getCodGrupo() == sapNoteDes.getCodGrupo() &&
                            sapNoteSinDes.getCodTipoOperacion().equals(typeOpeCU) && sapNoteSinDes.getNCombustible() == sapNoteDes.getNCombustible() && sapNoteSinDes.getNFactMulticoncPadre() == sapNoteDes.getNFactMulticoncPadre()) {
                            // Amounts are summed, e.g. a consumption of 100.0 plus a toll of 20.0
                            // leaves 120.0 on the consumption note. Nothing is stored in the
                            // database here.
                            sapNoteSinDes.setImporteDocu((sapNoteSinDes.getImporteDocu() + sapNoteDes.getImporteDocu()));
                            sapNoteSinDes.setImporteEur((sapNoteSinDes.getImporteEur() + sapNoteDes.getImporteEur()));
                            listSapNotes.set(j, sapNoteSinDes);
                            findOpeCU = true;
                            break;
                        }
                    }
                    // Buscar un apunte de consumo que ademas tenga la misma unidad de suministro
                    if (!findOpeCU) {
                        // This search adds the supply unit to the first search's conditions and
                        // runs only when that search found nothing.
                        for (int j = 0; j < listSapNotes.size(); j++) {
                            sapNoteSinDes = (CencmbSapApuntes) listSapNotes.get(j);
                            if (sapNoteSinDes.getCodGrupo() == sapNoteDes.getCodGrupo() && sapNoteSinDes.getCodTipoOperacion().equals(typeOpeCU) &&
                                sapNoteSinDes.getNCombustible() == sapNoteDes.getNCombustible() && sapNoteSinDes.getNUnidadSumin() == sapNoteDes.getNUnidadSumin() && sapNoteSinDes.getNFactMulticoncPadre() == sapNoteDes.getNFactMulticoncPadre()) {
                                sapNoteSinDes.setImporteDocu((sapNoteSinDes.getImporteDocu() + sapNoteDes.getImporteDocu()));
                                sapNoteSinDes.setImporteEur((sapNoteSinDes.getImporteEur() + sapNoteDes.getImporteEur()));
                                listSapNotes.set(j, sapNoteSinDes);
                                findOpeCU = true;
                                break;
                            }
                        }
                    }
                    // There is no consumption note in list for a variable toll of a real computation, add it as consumption
                    if (!findOpeCU && !estimados && sapNoteDes.getCodTipoOperacion().equals(typeOpePV)) {
                        // An unmatched variable toll of a real run becomes a new consumption note
                        // with its own id. For an annulment its reference gets the "R " prefix,
                        // e.g. 123 becomes R 123.
                        CencmbSapApuntes cmbSapApunte = sapNoteDes.copy();
                        // Generate a new ID then apply a consumption operation
                        cmbSapApunte.newId(conn);
                        cmbSapApunte.setCodTipoOperacion(typeOpeCU);
                        cmbSapApunte.setNFacturas(-2);
                        cmbSapApunte = replaceOperation(conn, cmbSapApunte.getCodSubtipoCombustible(), bundle, cmbSapApunte, typeOpeCU, true);
                        // Annulled notes get an "R " before their reference
                        if (isAnnul) {
                            cmbSapApunte.setReferencia("R " + cmbSapApunte.getReferencia());
                        }
                        listSapNotes.add(cmbSapApunte);
                    }
                    // Add in any case if it is estimation and didn't find any consumption note
                    if (!findOpeCU && estimados) {
                        // In an estimated run every unmatched toll, fixed or variable, becomes a
                        // consumption note. This path adds no "R " prefix, even when isAnnul is
                        // true.
                        CencmbSapApuntes cmbSapApunte = sapNoteDes.copy();
                        // Generate a new ID then apply a consumption operation
                        cmbSapApunte.newId(conn);
                        cmbSapApunte.setCodTipoOperacion(typeOpeCU);
                        cmbSapApunte.setNFacturas(-2);
                        cmbSapApunte = replaceOperation(conn, cmbSapApunte.getCodSubtipoCombustible(), bundle, cmbSapApunte, typeOpeCU, true);
                        // Add to updated list
                        listSapNotes.add(cmbSapApunte);
                    }
                } else {
                    // A toll sent with breakdown goes into the result as the note from lstNotes,
                    // not a copy.
                    listSapNotes.add(sapNoteDes);
                }
            }
        }
        // The fixed toll split is only done when not estimated
        if (!estimados) {
            // This runs after the merge, so the split receives the merged list along with the
            // original notes. bdiElements is never assigned in this method, so null is always
            // passed.
            repartoPeajeFijo(conn, lstNotes, listSapNotes, userID, bdiElements, bundle, listPrefacturas, isAnnul);
        }
        return listSapNotes;
    }
}
