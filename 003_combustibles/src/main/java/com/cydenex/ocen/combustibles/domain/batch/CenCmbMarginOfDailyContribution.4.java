package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.combustibles.domain.CenCmbFuelsInterfaceHelper;
import com.cydenex.ocen.combustibles.domain.consume.FilterOutConsumptions;
import com.cydenex.ocen.combustibles.persistence.common.CencmbConfigDespacho;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfoDespacho;
import com.cydenex.ocen.combustibles.persistence.common.CencmbPreciosCombustible;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Batch process that works out IDA and IDIA figures from the dispatch and fuel price tables. Every
 * date string is expected as dd/MM/yyyy, because the methods cut day, month and year out by fixed
 * position.
 */
public class CenCmbMarginOfDailyContribution extends CenCmbBatchProcessInterface {

    /**
     * Metodo que devuelve el peaje para calcular IDIA.
     * @param conn, conexión de base de datos.
     * @param double value, cantidad de kw.
     * @param String idUp, id up group.
     * @param fecha_consumogr, fecha de consumo.
     * @param peajes, Tabla con los peajes de un mes.
     * @param strCompany, company.
     * @return double
     */
    private double getPeajIDIA(Connection conn, double value, String idUp,
                               String fecha_consumogr, Hashtable peajes, String strCompany) {
        List centrals = new Vector();
        double d_peaj = 0.0;
        double d_peajAux = 0.0;
        double valPrec = 0.0;
        double d_tPci = 0.0;
        long mes = 0; long anio = 0;
        int i_mes = 0; int i_anio = 0;
        double d_tPciAux = 0.0;
        // With dd/MM/yyyy, substring(5,10) is "/yyyy", so 15/06/2023 gives 01/01/2023, the first
        // day of the consumption year.
        String s_fecIniIDIA = "01/01" + fecha_consumogr.substring(5,10);
        String s_fecEndIDIA = "";
        String str_mes = fecha_consumogr.substring(3, 5);
        String str_anio = fecha_consumogr.substring(6, 10);
        // Parsing runs outside the try block, so a short or malformed date throws to the caller
        // and is not logged here.
        mes = new Long(str_mes).longValue();
        anio = new Long(str_anio).longValue();
        i_mes = (int)mes;
        i_anio = (int)anio;
        // This is true for months 1 to 11. Those move the window start back one year with the
        // month taken from Day(i_mes). December keeps its year and uses month "01".
        if ((i_mes-12) < 0) {
            i_anio = i_anio-1;
            str_mes = CenCmbFuelsInterfaceHelper.Day(i_mes);
           } else {
             str_mes = "01";
           }
        s_fecEndIDIA = "01/" + str_mes + "/" + i_anio ;
        try {
            //seleccionar central
            StringBuffer where = new StringBuffer();
            where.append("ID_UP_GROUP_TECH");
            where.append(" = ");
            // comillas escapadas para no romper el literal SQL
            where.append("'" + (idUp == null ? null : idUp.replace("'", "''")) + "'");
            where.append(" AND ").append("COD_EMPRESA_DD");
            where.append(" = '").append(strCompany == null ? null : strCompany.replace("'", "''")).append("'");

            // A null idUp or strCompany becomes the text null inside quotes. It then matches the
            // stored value 'null', not SQL NULL.
            Vector rows = CencmbConfigDespacho.search(conn, where.toString(), "");
            // Codes are collected without duplicates, but only the first one found is used below.
            for (int l = 0; l < rows.size(); l++) {
                CencmbConfigDespacho cfg = (CencmbConfigDespacho) rows.get(l);
                Long cod_central = new Long(cfg.getCodCentral());
                if (!centrals.contains(cod_central)) {
                    centrals.add(cod_central);
                }
            }
            // With no central found, only value * 0 is added at the end, so the result is 0.
            if (centrals.size() > 0) {
                StringBuffer str_where = new StringBuffer();
                str_where.append("COD_CENTRAL");
                str_where.append(" = ");
                str_where.append(new Long(centrals.get(0).toString()).longValue());
                str_where.append(" AND ").append("FEC_REGISTRO");
                str_where.append(" = TO_DATE('");
                str_where.append(s_fecEndIDIA + "','DD/MM/YYYY')");
                Vector aux = CencmbPreciosCombustible.search(conn, str_where.toString(), "");
                // The tolls registered exactly on the window start date are kept apart and applied
                // to value at the end.
                if (aux.size() > 0) {
                    CencmbPreciosCombustible info = (CencmbPreciosCombustible) aux.get(0);
                    d_peajAux = info.getPeajesFijos() + info.getPeajesVariables();
                }
                // seleccionar los precios del combustible a un año
                StringBuffer whereP = new StringBuffer();
                whereP.append("COD_CENTRAL");
                whereP.append(" = ");
                whereP.append(new Long(centrals.get(0).toString()).longValue());
                whereP.append(" AND ").append("FEC_REGISTRO");
                whereP.append(" < TO_DATE('");
                whereP.append(s_fecIniIDIA + "','DD/MM/YYYY')");
                whereP.append(" AND ").append("FEC_REGISTRO");
                whereP.append(" > TO_DATE('");
                whereP.append(s_fecEndIDIA + "','DD/MM/YYYY')");
                // FEC_REGISTRO must fall strictly between the window start and 1 January of the
                // consumption year. Neither boundary date is included.
                Vector rows1 = CencmbPreciosCombustible.search(conn, whereP.toString(), "");
                for (int i = 0; i < rows1.size(); i++) {
                    CencmbPreciosCombustible prec = (CencmbPreciosCombustible) rows1.
                        get(i);
                    // d_peaj is a running total. Each row's thermal consumption is multiplied by
                    // the tolls summed over this and all earlier rows. With tolls 2 and 3 and
                    // consumptions 100 and 200: 2*100/10000 + 5*200/10000 = 0.12.
                    d_peaj = d_peaj + (prec.getPeajesFijos() +
                                       prec.getPeajesVariables());
                    // Formatted to match TO_CHAR(PERIODO,'DD/MM/YYYY') below, so any time part of
                    // PERIODO is ignored in the comparison.
                    String s_fecAux = CenCmbDate.getDateString(prec.
                        getFecRegistro(), "dd/MM/yyyy");
                    // seleccionar el total t.pci.
                    StringBuffer str_where2 = new StringBuffer();
                    str_where2.append("COD_CENTRAL");
                    str_where2.append(" = ");
                    str_where2.append(prec.getCodCentral());
                    str_where2.append(" AND ").append("COD_GRUPO");
                    str_where2.append(" = ");
                    str_where2.append(prec.getCodGrupo());
                    str_where2.append(" AND TO_CHAR(").append("PERIODO");
                    str_where2.append(",'DD/MM/YYYY') = ");
                    str_where2.append("'" + s_fecAux + "'");
                    // Rows with a null TIPO_INFORMACION count as 'FIR'.
                    str_where2.append(" AND NVL(TIPO_INFORMACION");
                    str_where2.append(",'FIR");
                    str_where2.append("') = 'FIR'");

                    Vector rows2 = CencmbInfoDespacho.search(conn, str_where2.toString(), "");
                    if (rows2.size() > 0) {
                        CencmbInfoDespacho info = (CencmbInfoDespacho) rows2.get(0);
                        // A NaN consumption row is skipped; otherwise it would turn valPrec into
                        // NaN.
                        if (!new Double(info.getTermConsumos()).isNaN()){
                            d_tPci = info.getTermConsumos();
                            valPrec = valPrec + d_peaj * d_tPci / 10000;
                        }
                    }
                }
            }

            // Example: value 500 and tolls 20 add 500 * 20 / 10000 = 1.0.
            valPrec = valPrec + value * d_peajAux / 10000;

        } catch (Exception e) {
            // Errors are only logged. The method returns whatever valPrec had reached, possibly
            // without the value term.
            CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage("Error " + "getPeajIDIA" + ": " + e.toString(), e) + "]", true);

        }
        return valPrec;
    }


    /**
     * Metodo que devuelve el total pcI para IDA.
     * @param conn, conexión de base de datos.
     * @param cod_central, código de la central.
     * @param cod_grupo_consume, código del grupo.
     * @param subtipo_aux, subtipo de combustible.
     * @param fecha_consumo, fecha de consumo.
     * @return Vector <double total_pcI, double cant_consumo)>
     */
    private List gettPciIDA(Connection conn,long cod_central,
                                 long cod_grupo_consume,long subtipo_aux,
                                 String fecha_consumo) {
        // Always holds two entries, [0] summed pci and [1] summed quantity, because they are added
        // after the catch. On a failed search both are 0.
        List vReturn = new Vector();
        double valueIDA = 0.0;
        double cantIDA = 0.0;
        // First day of the consumption month: 15/06/2023 gives 01/06/2023.
        String s_fecIniIDA = "01" + fecha_consumo.substring(2,10);
        String s_fecEndIDA = "01/01" + fecha_consumo.substring(5,10);
        StringBuffer str_where = new StringBuffer();
        str_where.append("COD_CENTRAL = " +
                         cod_central);
        str_where.append(" AND ").append("COD_GRUPO");
        str_where.append(" = " + cod_grupo_consume);
        str_where.append(" AND ").append("COD_SUBTIPO_COMBUSTIBLE");
        str_where.append(" = " + subtipo_aux);
        str_where.append(" AND ").append("FLAG_ACTIVO");
        str_where.append(" = '1'");
        str_where.append(" AND ").append("PERIODO");
        // Year to date without the current month: PERIODO >= 01/01/yyyy and < 01/MM/yyyy. For a
        // January date the window is empty.
        str_where.append(" < TO_DATE('");
        str_where.append(s_fecIniIDA + "','DD/MM/YYYY')");
        str_where.append(" AND ").append("PERIODO");
        str_where.append(" >= TO_DATE('");
        str_where.append(s_fecEndIDA + "','DD/MM/YYYY')");
        str_where.append(" AND NVL(TIPO_INFORMACION");
        str_where.append(",'FIR");
        str_where.append("') = 'FIR'");
        try {
            Vector cmbInfoDespacho = CencmbInfoDespacho.search(conn, str_where.toString(),
                            "");

             for(int i=0;i < cmbInfoDespacho.size(); i++) {
                 CencmbInfoDespacho inf  = (CencmbInfoDespacho)cmbInfoDespacho.get(i);
                 valueIDA +=inf.getTermConsumosPila();
                 cantIDA += inf.getCantConsumos();

            }
        }
        catch (Exception e) {
            CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage("Error " + "gettPciIDA" + ": " + e.toString(), e) + "]", true);
        }
        vReturn.add(new Double(valueIDA));
        vReturn.add(new Double(cantIDA));
        return vReturn;
    }

    /**
     * Metodo que devuelve el total pcI para IDIA.
     * @param conn, conexión de base de datos.
     * @param cod_central, código de la central.
     * @param cod_grupo_consume, código del grupo.
     * @param subtipo_aux, subtipo de combustible.
     * @param fecha_consumo, fecha de consumo.
     * @param consumesYearAgo, consumos del año anterior.
     * @return Vector <double pcI_med, double cant_consumos, double pcI, double total_pcI, double prec_med, double cE_pcI>
     */
    private List gettPciIDIA(Connection conn, long cod_central,
                                  long cod_grupo_consume, long subtipo_aux,
                                  String fecha_consumo,
                                  ArrayList consumesYearAgo) {
        List result = new Vector();
        double valueIDIA = 0.0;
        int i_day = 0;
        int i_mes = 0; int i_anio = 0;
        FilterOutConsumptions filterOutConsumptions = new FilterOutConsumptions();
        double valor_cant = 0;
        double valuePciMed = 0.0;
        double cant_consumes = 0.0;
        double cant_consumes_tot = 0.0;
        double tePciMonth = 0.0;
        double valuePrecMed = 0.0;
        double valuecEPci = 0.0;
        // The window runs strictly after the IDIA start and before the first of the consumption
        // month. The start month itself is excluded and estimated from averages further down.
        String s_fecIniIDIA = "01" + fecha_consumo.substring(2,10);
        String s_fecEndIDIA = "";
        String str_mes = s_fecIniIDIA.substring(3, 5);
        String str_anio = s_fecIniIDIA.substring(6, 10);
        String str_day = fecha_consumo.substring(0, 2);
        // Parsing runs outside the try block, so a malformed date propagates instead of being
        // logged.
        i_mes = (new Long(str_mes).intValue());
        i_anio = (new Long(str_anio).intValue());
        i_day = (new Long(str_day).intValue());
        if ((i_mes-12) < 0) {
            i_anio = i_anio-1;
            str_mes = CenCmbFuelsInterfaceHelper.Day(i_mes);
           } else {
             str_mes = "01";
           }
        s_fecEndIDIA = "01/" + str_mes + "/" + i_anio ;

        StringBuffer str_where = new StringBuffer();
        str_where.append("COD_CENTRAL");
        str_where.append(" = " + cod_central);
        str_where.append(" AND ").append("COD_GRUPO");
        str_where.append(" = " + cod_grupo_consume);
        str_where.append(" AND ").append("COD_SUBTIPO_COMBUSTIBLE");
        str_where.append(" = " + subtipo_aux);
        str_where.append(" AND ").append("FLAG_ACTIVO");
        str_where.append(" = '1'");
        str_where.append(" AND ").append("PERIODO");
        str_where.append(" < TO_DATE('");
        str_where.append(s_fecIniIDIA + "','DD/MM/YYYY')");
        str_where.append(" AND ").append("PERIODO");
        str_where.append(" > TO_DATE('");
        str_where.append(s_fecEndIDIA + "','DD/MM/YYYY')");
        str_where.append(" AND NVL(TIPO_INFORMACION");
        str_where.append(",'FIR");
        str_where.append("') = 'FIR'");

        try {
            Vector cmbInfoDespacho = CencmbInfoDespacho.search(conn, str_where.toString(),
                            "");

             for (int i = 0; i < cmbInfoDespacho.size(); i++) {
                 CencmbInfoDespacho inf = (CencmbInfoDespacho) cmbInfoDespacho.get(i);
                 valueIDIA = valueIDIA + (inf.getTermConsumosPila());
                 cant_consumes_tot = cant_consumes_tot + inf.getCantConsumos();

            }
            // Sums the quantities in consumesYearAgo dated from the consumption day up to day 31
            // of the consumption month and year. fecha_consumo is overwritten here, but its month
            // and year part stays the same.
            for (int y = 0; y < consumesYearAgo.size(); y++) {
                filterOutConsumptions = (FilterOutConsumptions)consumesYearAgo.get(y);
                for (int i = i_day; i < 32; i++) {
                    fecha_consumo = CenCmbFuelsInterfaceHelper.Day(i) + fecha_consumo.substring(2,10);
                    if (filterOutConsumptions.getFecha_consumo().equals(fecha_consumo)){
                        valor_cant = valor_cant + filterOutConsumptions.getCantidad();
                    }
                }
            }
            // seleccionar el total pci & cantidad de consumos para el mes de inicio del periodo IDIA
            StringBuffer str_where2 = new StringBuffer();
            str_where2.append("COD_CENTRAL");
            str_where2.append(" = "+ cod_central);
            str_where2.append(" AND ").append("COD_GRUPO");
            str_where2.append(" = "+ cod_grupo_consume);
            str_where2.append(" AND ").append("COD_SUBTIPO_COMBUSTIBLE");
            str_where2.append(" = "+ subtipo_aux);
            str_where2.append(" AND ").append("FLAG_ACTIVO");
            str_where2.append(" = '1'");
            str_where2.append(" AND ").append("PERIODO");
            str_where2.append(" = TO_DATE('");
            str_where2.append(s_fecEndIDIA + "','DD/MM/YYYY')");
            str_where2.append(" AND NVL(TIPO_INFORMACION");
            str_where2.append(",'FIR");
            str_where2.append("') = 'FIR'");
            Vector infoPci = CencmbInfoDespacho.search(conn, str_where2.toString(), "");
            // Averages come from the single row at the window start. Without that row, or with a
            // quantity of 0 or less, both averages stay 0 and no division by zero occurs.
            if (infoPci.size() > 0) {
                CencmbInfoDespacho info = (CencmbInfoDespacho) infoPci.get(0);
                cant_consumes = info.getCantConsumos();
                if (cant_consumes > 0) {
                    valuePciMed = info.getTermConsumosPila() /
                                  cant_consumes;
                    valuePrecMed = info.getValConsumos() /
                    cant_consumes;
                }
            }

           // Example: pila 1000 over quantity 50 gives an average of 20. With 10 units from last
           // year, 200 is added to the total pci.
           tePciMonth = valuePciMed * valor_cant;
           valueIDIA += tePciMonth;
           cant_consumes_tot += valor_cant;
           // Guarded so an empty window gives 0 rather than an infinite or NaN value.
           if (valueIDIA > 0) {
                valuecEPci = (valuePrecMed * valor_cant)/ valueIDIA;
            } else {
                valuecEPci = 0.0;
            }


            // A NaN result is stored as 0, so callers get six numbers in the order shown by the
            // index notes.
            if (!(new Double(valuePciMed).isNaN()))
                result.add(new Double(valuePciMed)); else //0:pcI Med
                result.add(new Double(0));
            if (!(new Double(cant_consumes_tot).isNaN()))
                result.add(new Double(cant_consumes_tot)); else //1:cant.consumos
                result.add(new Double(0));
            if (!(new Double(tePciMonth).isNaN()))
                result.add(new Double(tePciMonth)); else //2:pcI
                result.add(new Double(0));
            if (!(new Double(valueIDIA).isNaN()))
                result.add(new Double(valueIDIA)); else //3: Total (pcI)
                result.add(new Double(0));
            if (!(new Double(valuePrecMed).isNaN()))
                result.add(new Double(valuePrecMed)); else //4:Prec.Med = Total (valor cons) / cant.consumos
                result.add(new Double(0));
            if (!(new Double(valuecEPci).isNaN()))
                result.add(new Double(valuecEPci)); else //5:cE-pcI
                result.add(new Double(0));
        }
        catch (Exception e) {
            // On an exception the list may hold fewer than six entries, or none at all.
            CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(
                    "Error " + "gettPciIDIA" + ": " + e.toString(), e) + "]", true);
        }
        return result;
    }



    /**
     * Metodo que obtiene el precio IDA.
     * @param conn, conexión de base de datos.
     * @param cod_central, código de la central.
     * @param cod_grupo_consume, código del grupo.
     * @param subtipo_aux, subtipo de combustible.
     * @param fecha_consumo, fecha de consumo.
     * @return Vector <double precc_EPci, double prec_Ke, double prec_A, double total_pcI)>
     */
    private List getPrecIDA(Connection conn, long cod_central,
                                      long cod_grupo_consume, long subtipo_aux,
                                      String fecha_consumo) {
        double valuePci = 0.0;
        double valueCons = 0.0;
        double precAux = 0.0;
        double preccEPci = 0.0;
        List valuePrec = new Vector();
        int cont = 0;
        // Year to date up to the consumption day itself: PERIODO >= 01/01/yyyy and <
        // fecha_consumo. That day's own row is excluded.
        String s_fecEndIDA = "01/01" + fecha_consumo.substring(5,10);
        StringBuffer str_where = new StringBuffer();
        str_where.append("COD_CENTRAL = " +
                         cod_central);
        str_where.append(" AND ").append("COD_GRUPO");
        str_where.append(" = " + cod_grupo_consume);
        str_where.append(" AND ").append("COD_SUBTIPO_COMBUSTIBLE");
        str_where.append(" = " + subtipo_aux);
        str_where.append(" AND ").append("FLAG_ACTIVO");
        str_where.append(" = '1'");
        str_where.append(" AND ").append("PERIODO");
        str_where.append(" < TO_DATE('");
        str_where.append(fecha_consumo + "','DD/MM/YYYY')");
        str_where.append(" AND ").append("PERIODO");
        str_where.append(" >= TO_DATE('");
        str_where.append(s_fecEndIDA + "','DD/MM/YYYY')");
        str_where.append(" AND NVL(TIPO_INFORMACION");
        str_where.append(",'FIR");
        str_where.append("') = 'FIR'");

        try {
            Vector cmbInfoDespacho = CencmbInfoDespacho.search(conn, str_where.toString(), "");

            for (int i = 0; i < cmbInfoDespacho.size(); i++) {
                CencmbInfoDespacho inf = (CencmbInfoDespacho) cmbInfoDespacho.
                                         get(i);
                valuePci = valuePci + inf.getTermConsumosPila();
                valueCons = valueCons + inf.getValConsumos();

            }
            precAux = valueCons;
            // With no pci in the window, entry 0 stays 0 instead of dividing by zero.
            if (valuePci > 0) {
                preccEPci = valueCons / valuePci;
            }
            // Example: value 300 and pci 1500 give 0.2 * 100 = 20, prec_Ke 300/1000 = 0.3 and
            // prec_A 300 * 100 = 30000.
            valuePrec.add(new Double(preccEPci * 100)); //0:precc_EPci
            valuePrec.add(new Double(precAux/1000)); //1:prec_Ke
            valuePrec.add(new Double(valueCons * 100)); //2:prec_A
            valuePrec.add(new Double(valuePci)); //3:total pcI
        }
        catch (Exception e) {
            // After an exception the list may be empty, because entries are only added inside the
            // try block.
            CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(
                    "Error " + "getPrecIDA" + ": " + e.toString(), e) + "]", true);
        }
        return valuePrec;
    }

    /**
     * Metodo que obtiene el precio IDIA.
     * @param conn, conexión de base de datos.
     * @param cod_central, código de la central.
     * @param cod_grupo_consume, código del grupo.
     * @param subtipo_aux, subtipo de combustible.
     * @param fecha_consumo, fecha de consumo.
     * @return Vector <double precc_EPci, double prec_Ke, double prec_A, double total_pcI)>
     */
    private List getPrecIDIA(Connection conn, long cod_central,
                                      long cod_grupo_consume, long subtipo_aux,
                                      String fecha_consumo, double cant_uf,
                                      double prec_medio, double cEuTPci) {
        double valueCant = 0.0;
        double valuePci = 0.0;
        double valueCons = 0.0;
        double precAux = 0.0;
        double preccEPci = 0.0;
        double precKe = 0.0;
        List valuePrec = new Vector();
        long mes = 0; long anio = 0;
        int i_mes = 0; int i_anio = 0;
        String str_mes = fecha_consumo.substring(3, 5);
        String str_anio = fecha_consumo.substring(6, 10);
        // Parsing runs outside the try block, so a malformed date throws to the caller.
        mes = new Long(str_mes).longValue();
        anio = new Long(str_anio).longValue();
        i_mes = (int)mes;
        i_anio = (int)anio;
        if ((i_mes-12) < 0) {
            i_anio = i_anio-1;
            str_mes = CenCmbFuelsInterfaceHelper.Day(i_mes);
           } else {
             str_mes = "01";
           }
        // Same window start as in getPeajIDIA. Here the end is fecha_consumo itself, not the first
        // of its month, and both bounds are exclusive.
        String s_fecEndIDIA = "01/" + str_mes + "/" + i_anio ;
        StringBuffer str_where = new StringBuffer();
        str_where.append("COD_CENTRAL = " +
                         cod_central);
        str_where.append(" AND ").append("COD_GRUPO");
        str_where.append(" = " + cod_grupo_consume);
        str_where.append(" AND ").append("COD_SUBTIPO_COMBUSTIBLE");
        str_where.append(" = " + subtipo_aux);
        str_where.append(" AND ").append("FLAG_ACTIVO");
        str_where.append(" = '1'");
        str_where.append(" AND ").append("PERIODO");
        str_where.append(" < TO_DATE('");
        str_where.append(fecha_consumo + "','DD/MM/YYYY')");
        str_where.append(" AND ").append("PERIODO");
        str_where.append(" > TO_DATE('");
        str_where.append(s_fecEndIDIA + "','DD/MM/YYYY')");
        str_where.append(" AND NVL(TIPO_INFORMACION");
        str_where.append(",'FIR");
        str_where.append("') = 'FIR'");

        try {
            Vector cmbInfoDespacho = CencmbInfoDespacho.search(conn,
                            str_where.toString(), "");

             for(int i=0;i < cmbInfoDespacho.size(); i++) {
                 CencmbInfoDespacho inf  = (CencmbInfoDespacho)cmbInfoDespacho.get(i);
                 valuePci = valuePci + (inf.getTermConsumosPila());
                 valueCant = valueCant + inf.getCantConsumos();
                 valueCons = valueCons + inf.getValConsumos();
            }
            if (valuePci > 0) {
              preccEPci = valueCons/ valuePci;
             }
            precKe = valueCons;
            precAux += valueCons;
            // Same scaling as getPrecIDA: entry 0 is value over pci times 100, entry 1 is value /
            // 1000 and entry 2 is value * 100.
            valuePrec.add(new Double(preccEPci * 100)); //0:precc_EPci
            valuePrec.add(new Double(precKe/1000)); //1:prec_Ke
            valuePrec.add(new Double(valueCons * 100)); //2:prec_A
            valuePrec.add(new Double(valuePci)); //3:total pcI
         }
         catch (Exception e) {
             CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage("Error " + "getPrecIDIA" + ": " + e.toString(), e) + "]", true);
         }
         return valuePrec;
     }

}
