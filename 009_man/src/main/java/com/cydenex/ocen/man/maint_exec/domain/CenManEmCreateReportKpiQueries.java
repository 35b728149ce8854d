/*
 * Computes four maintenance KPIs, IND_1 to IND_4, from report filters kept in the shared Hashtable
 * htParams, and writes each result back into that same table under its own key. Each getKpiIndN
 * method builds positional parameter rows from the list helpers (nodes, services, priorities, work
 * type ids, status codes) and the FINI/FFIN dates. It runs a named query through
 * CenManVerifications.callQuerySystem, tallies count and hours per service code plus a TOTAL, and
 * then derives ratios. Before any of them is called, htParams must hold Vectors under V_SERV_EJEC,
 * V_NODOS and V_PRIORIDAD, and java.sql.Date values under FFIN (and FINI for the first three). On
 * finishing, each method records its step number in htProcesos.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTipoTbjo;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Static methods only, with no fields. No KPI method reads another's output key, so they can run
 * in any order once the input keys are present.
 */
public class CenManEmCreateReportKpiQueries {

    /**
     * Builds IND_1 per service and in total as X as a percentage of Y, for both work order count
     * and hours. Both queries use type selector 1 (predictive and preventive); they differ only in
     * the status selector. The result stored under IND_1 is a Hashtable that maps each V_SERV_EJEC
     * code and "TOTAL" to a Vector holding [count percentage, hours percentage].
     */
    public static void getKpiInd1(
            Connection ctx, Hashtable htParams, long lNum, String strLanguage, String strCountry,
            String strLoginName, ResourceBundle errorBundle, Hashtable htProcesos) throws
                    CenBusinessRuleException, InvalidRequest, isf.util.GcqsQuerySystemException,
                                                                 SQLException {
        // ***********************
        // OBTENER EL KPI IND_1
        // Data Initialisation
        Hashtable htServCountX = new Hashtable();
        Hashtable htServHoursX = new Hashtable();
        Hashtable htServCountY = new Hashtable();
        Hashtable htServHoursY = new Hashtable();
        // V_SERV_EJEC must be a Vector of String service codes. It seeds all four maps and later
        // drives the indicator loop, so a service with no query rows still gets an entry, with
        // indicator 0.
        List vServEjec = (Vector) htParams.get("V_SERV_EJEC");
        for (int i = 0; i < vServEjec.size(); i++) {
            htServCountX.put((String) vServEjec.get(i), new BigDecimal(0)); // X : number of executed or closed work orders per service
            htServHoursX.put((String) vServEjec.get(i), new BigDecimal(0)); // X : hours per service
            htServCountY.put((String) vServEjec.get(i), new BigDecimal(0)); // Y : number of work orders per service
            htServHoursY.put((String) vServEjec.get(i), new BigDecimal(0)); // Y : hours per service
        }
        // DATOS Y :
        Object[][] objQueryValue1 = new Object[1][7];
        // The seven values are positional and are bound in this order to the parameters of
        // CENMAN_EM_GET_KPI_DATA. List filters are passed as String arrays and dates as
        // java.sql.Date.
        objQueryValue1[0][0] = getInNodesList(ctx, htParams);                         // "V_NODOS"
        objQueryValue1[0][1] = getInServEjecList(ctx, htParams);                      // "V_SERV_EJEC"
        objQueryValue1[0][2] = getInPrioridadList(ctx, htParams);                     // "V_PRIORIDAD"
        objQueryValue1[0][3] = getInTipoTbjoList(ctx, htParams, 1);                   // "V_ID_TIPO_TRABAJO"
        objQueryValue1[0][4] = getInStatus(ctx, htParams, 1);                         // "V_STATUS"
        objQueryValue1[0][5] = (java.sql.Date) htParams.get("FINI");                  // "FINI"
        objQueryValue1[0][6] = (java.sql.Date) htParams.get("FFIN");                  // "FFIN"
        // The code reads the first element of the returned list as a Vector of Object[] rows, each
        // shaped [service code String, count BigDecimal, hours BigDecimal].
        List vecQs1 = CenManVerifications.callQuerySystem(objQueryValue1, "CENMAN_EM_GET_KPI_DATA", strLoginName, strLanguage, strCountry, (long) 1, (long) 1, errorBundle, ctx);
        Object[] obj_row = null;
        String strCod = null;
        BigDecimal bdCount = null;
        BigDecimal bdHours = null;
        double dblCountY = 0;
        double dblHoursY = 0;
        List lConsulta = null;
        Hashtable htData_row = new Hashtable();
        // A null or empty result skips the loop, leaving every service at its zero seed and the Y
        // totals at 0.
        if (vecQs1 != null && vecQs1.size() > 0) {
            lConsulta = (Vector) vecQs1.get(0);
            Log.getInstance().info("Consulta: CENMAN_EM_GET_KPI_DATA - Resultado:" + lConsulta.size());
            for (int i = 0; i < lConsulta.size(); i++) {
                obj_row = (Object[]) lConsulta.get(i);
                strCod = (String) obj_row[0];
                bdCount = (BigDecimal) obj_row[1];
                bdHours = (BigDecimal) obj_row[2];
                // Null aggregates become zero so the running sums and the later longValue checks
                // never dereference null.
                if (bdCount == null) {
                    bdCount = new BigDecimal(0);
                }
                if (bdHours == null) {
                    bdHours = new BigDecimal(0);
                }
                // The row value replaces the zero seed. A code not listed in V_SERV_EJEC is still
                // stored and still added to the total, so TOTAL can exceed the sum over the listed
                // services.
                if (htServCountY.containsKey(strCod)) {
                    htServCountY.remove(strCod);
                }
                if (htServHoursY.containsKey(strCod)) {
                    htServHoursY.remove(strCod);
                }
                htServCountY.put(strCod, bdCount);
                htServHoursY.put(strCod, bdHours);
                // Totals accumulate as double and are then wrapped with new BigDecimal(double), so
                // TOTAL carries the exact binary value of the sum. For example, 0.1 + 0.2 becomes
                // 0.3000000000000000444... rather than 0.3.
                dblCountY += bdCount.doubleValue();
                dblHoursY += bdHours.doubleValue();
            }
        }
        // "TOTAL" shares its key space with service codes, so a service whose code is literally
        // TOTAL would be overwritten here.
        htServCountY.put("TOTAL", new BigDecimal(dblCountY));
        htServHoursY.put("TOTAL", new BigDecimal(dblHoursY));
        // DATOS X :
        Object[][] objQueryValue2 = new Object[1][7];
        objQueryValue2[0][0] = getInNodesList(ctx, htParams);                         // "V_NODOS"
        objQueryValue2[0][1] = getInServEjecList(ctx, htParams);                      // "V_SERV_EJEC"
        objQueryValue2[0][2] = getInPrioridadList(ctx, htParams);                     // "V_PRIORIDAD"
        objQueryValue2[0][3] = getInTipoTbjoList(ctx, htParams, 1);                   // "V_ID_TIPO_TRABAJO"
        // Only the status selector changes from the Y query, 2 instead of 1. Nodes, services,
        // priorities, work types and dates are identical, so X rows are a narrower selection of
        // the same orders.
        objQueryValue2[0][4] = getInStatus(ctx, htParams, 2);                         // "V_STATUS"
        objQueryValue2[0][5] = (java.sql.Date) htParams.get("FINI");                  // "FINI"
        objQueryValue2[0][6] = (java.sql.Date) htParams.get("FFIN");                  // "FFIN"
        // Same query name as the Y data, re-run with the narrower status list.
        List vecQs2 = CenManVerifications.callQuerySystem(objQueryValue2, "CENMAN_EM_GET_KPI_DATA", strLoginName, strLanguage, strCountry, (long) 1, (long) 1, errorBundle, ctx);
        double dblCountX = 0;
        double dblHoursX = 0;
        if (vecQs2 != null && vecQs2.size() > 0) {
            lConsulta = (Vector) vecQs2.get(0);
            Log.getInstance().info("Consulta: CENMAN_EM_GET_KPI_DATA - Resultado:" + lConsulta.size());
            for (int i = 0; i < lConsulta.size(); i++) {
                obj_row = (Object[]) lConsulta.get(i);
                strCod = (String) obj_row[0];
                bdCount = (BigDecimal) obj_row[1];
                bdHours = (BigDecimal) obj_row[2];
                if (bdCount == null) {
                    bdCount = new BigDecimal(0);
                }
                if (bdHours == null) {
                    bdHours = new BigDecimal(0);
                }
                if (htServCountX.containsKey(strCod)) {
                    htServCountX.remove(strCod);
                }
                if (htServHoursX.containsKey(strCod)) {
                    htServHoursX.remove(strCod);
                }
                htServCountX.put(strCod, bdCount);
                htServHoursX.put(strCod, bdHours);
                dblCountX += bdCount.doubleValue();
                dblHoursX += bdHours.doubleValue();
            }
        }
        htServCountX.put("TOTAL", new BigDecimal(dblCountX));
        htServHoursX.put("TOTAL", new BigDecimal(dblHoursX));
        // CALCULO DE INDICADORES :
        BigDecimal bdIndCount = null;
        BigDecimal bdIndHours = null;
        BigDecimal bdX = null;
        BigDecimal bdY = null;
        List vListaDatos = null;
        Hashtable htDatos = new Hashtable();
        for (int i = 0; i < vServEjec.size(); i++) {
            strCod = (String) vServEjec.get(i);
            // Count indicator
            bdX = (BigDecimal) htServCountX.get(strCod);
            bdY = (BigDecimal) htServCountY.get(strCod);
            // Both zero checks use longValue, which truncates toward zero. A value below 1, such
            // as 0.5 hours, is therefore treated as zero and yields indicator 0 instead of a
            // percentage.
            if ((bdX.longValue() == 0) || (bdY.longValue() == 0)) {
                bdIndCount = new BigDecimal(0);
            } else {
                // Example: an X count of 8 and a Y count of 10 give 100 * (8 / 10) = 80. A
                // non-terminating ratio such as 1 / 3 keeps the full binary expansion of 33.33...
                // in the BigDecimal.
                bdIndCount = new BigDecimal((double) 100 * (bdX.doubleValue() / bdY.doubleValue()));
            }
            // Hours indicator
            bdX = (BigDecimal) htServHoursX.get(strCod);
            bdY = (BigDecimal) htServHoursY.get(strCod);
            if ((bdX.longValue() == 0) || (bdY.longValue() == 0)) {
                bdIndHours = new BigDecimal(0);
            } else {
                bdIndHours = new BigDecimal((double) 100 * (bdX.doubleValue() / bdY.doubleValue()));
            }
            // A fresh Vector per service holds the count indicator at index 0 and the hours
            // indicator at index 1. Reusing one Vector would make every service share the last
            // values.
            vListaDatos = new Vector();
            vListaDatos.add(0, bdIndCount);
            vListaDatos.add(1, bdIndHours);
            htDatos.put(strCod, vListaDatos);
        }
        // Total
        vListaDatos = new Vector();
        // Both TOTAL entries were put unconditionally after each query, so they exist even when a
        // query returned nothing.
        bdX = (BigDecimal) htServCountX.get("TOTAL");
        bdY = (BigDecimal) htServCountY.get("TOTAL");
        if ((bdX.longValue() == 0) || (bdY.longValue() == 0)) {
            bdIndCount = new BigDecimal(0);
        } else {
            bdIndCount = new BigDecimal((double) 100 * (bdX.doubleValue() / bdY.doubleValue()));
        }
        // Hours indicator
        bdX = (BigDecimal) htServHoursX.get("TOTAL");
        bdY = (BigDecimal) htServHoursY.get("TOTAL");
        if ((bdX.longValue() == 0) || (bdY.longValue() == 0)) {
            bdIndHours = new BigDecimal(0);
        } else {
            bdIndHours = new BigDecimal((double) 100 * (bdX.doubleValue() / bdY.doubleValue()));
        }
        vListaDatos.add(0, bdIndCount);
        vListaDatos.add(1, bdIndHours);
        htDatos.put("TOTAL", vListaDatos);
        // Add to the parameters
        Log.getInstance().info("Añadiendo hashtable: IND_1");
        // Overwrites any earlier IND_1 value in the shared parameter table.
        htParams.put("IND_1", htDatos);
        // processes list
        htProcesos.put(String.valueOf(lNum), "1");
    }

    /**
     * Builds IND_2 as a plain ratio, not a percentage. P is predictive and preventive work (type
     * selector 1), and C is corrective work (type selector 3). Both use status selector 1, and the
     * result is stored under IND_2 in the same per-service and TOTAL Hashtable of two-element
     * Vectors as IND_1.
     */
    public static void getKpiInd2(
            Connection ctx, Hashtable htParams, long lNum, String strLanguage, String strCountry,
            String strLoginName, ResourceBundle errorBundle, Hashtable htProcesos) throws
                    CenBusinessRuleException, InvalidRequest, isf.util.GcqsQuerySystemException,
                                                                 SQLException {
        // ***********************
        // OBTENER EL KPI IND_2
        // Data Initialisation
        Hashtable htServCountP = new Hashtable();
        Hashtable htServHoursP = new Hashtable();
        Hashtable htServCountC = new Hashtable();
        Hashtable htServHoursC = new Hashtable();
        List vServEjec = (Vector) htParams.get("V_SERV_EJEC");
        for (int i = 0; i < vServEjec.size(); i++) {
            htServCountP.put((String) vServEjec.get(i), new BigDecimal(0)); // P : number of preventive and predictive work orders per service
            htServHoursP.put((String) vServEjec.get(i), new BigDecimal(0)); // P : hours per service
            htServCountC.put((String) vServEjec.get(i), new BigDecimal(0)); // C : number of corrective work orders per service
            htServHoursC.put((String) vServEjec.get(i), new BigDecimal(0)); // C : hours per service
        }
        // DATOS P :
        Object[][] objQueryValue1 = new Object[1][7];
        objQueryValue1[0][0] = getInNodesList(ctx, htParams);                         // "V_NODOS"
        objQueryValue1[0][1] = getInServEjecList(ctx, htParams);                      // "V_SERV_EJEC"
        objQueryValue1[0][2] = getInPrioridadList(ctx, htParams);                     // "V_PRIORIDAD"
        // Type selector 1 here and selector 3 in the C query are the only differences between the
        // two queries.
        objQueryValue1[0][3] = getInTipoTbjoList(ctx, htParams, 1);                   // "V_ID_TIPO_TRABAJO"
        objQueryValue1[0][4] = getInStatus(ctx, htParams, 1);                         // "V_STATUS"
        objQueryValue1[0][5] = (java.sql.Date) htParams.get("FINI");                  // "FINI"
        objQueryValue1[0][6] = (java.sql.Date) htParams.get("FFIN");                  // "FFIN"
        List vecQs1 = CenManVerifications.callQuerySystem(objQueryValue1, "CENMAN_EM_GET_KPI_DATA", strLoginName, strLanguage, strCountry, (long) 1, (long) 1, errorBundle, ctx);
        Object[] obj_row = null;
        String strCod = null;
        BigDecimal bdCount = null;
        BigDecimal bdHours = null;
        double dblCountP = 0;
        double dblHoursP = 0;
        List lConsulta = null;
        Hashtable htData_row = new Hashtable();
        if (vecQs1 != null && vecQs1.size() > 0) {
            lConsulta = (Vector) vecQs1.get(0);
            Log.getInstance().info("Consulta: CENMAN_EM_GET_KPI_DATA - Resultado:" + lConsulta.size());
            for (int i = 0; i < lConsulta.size(); i++) {
                obj_row = (Object[]) lConsulta.get(i);
                strCod = (String) obj_row[0];
                bdCount = (BigDecimal) obj_row[1];
                bdHours = (BigDecimal) obj_row[2];
                if (bdCount == null) {
                    bdCount = new BigDecimal(0);
                }
                if (bdHours == null) {
                    bdHours = new BigDecimal(0);
                }
                if (htServCountP.containsKey(strCod)) {
                    htServCountP.remove(strCod);
                }
                if (htServHoursP.containsKey(strCod)) {
                    htServHoursP.remove(strCod);
                }
                htServCountP.put(strCod, bdCount);
                htServHoursP.put(strCod, bdHours);
                dblCountP += bdCount.doubleValue();
                dblHoursP += bdHours.doubleValue();
            }
        }
        htServCountP.put("TOTAL", new BigDecimal(dblCountP));
        htServHoursP.put("TOTAL", new BigDecimal(dblHoursP));
        // DATOS C :
        Object[][] objQueryValue2 = new Object[1][7];
        objQueryValue2[0][0] = getInNodesList(ctx, htParams);                         // "V_NODOS"
        objQueryValue2[0][1] = getInServEjecList(ctx, htParams);                      // "V_SERV_EJEC"
        objQueryValue2[0][2] = getInPrioridadList(ctx, htParams);                     // "V_PRIORIDAD"
        // Selector 3 yields the single corrective work type id.
        objQueryValue2[0][3] = getInTipoTbjoList(ctx, htParams, 3);                   // "V_ID_TIPO_TRABAJO"
        objQueryValue2[0][4] = getInStatus(ctx, htParams, 1);                         // "V_STATUS"
        objQueryValue2[0][5] = (java.sql.Date) htParams.get("FINI");                  // "FINI"
        objQueryValue2[0][6] = (java.sql.Date) htParams.get("FFIN");                  // "FFIN"
        List vecQs2 = CenManVerifications.callQuerySystem(objQueryValue2, "CENMAN_EM_GET_KPI_DATA", strLoginName, strLanguage, strCountry, (long) 1, (long) 1, errorBundle, ctx);
        double dblCountC = 0;
        double dblHoursC = 0;
        if (vecQs2 != null && vecQs2.size() > 0) {
            lConsulta = (Vector) vecQs2.get(0);
            Log.getInstance().info("Consulta: CENMAN_EM_GET_KPI_DATA - Resultado:" + lConsulta.size());
            for (int i = 0; i < lConsulta.size(); i++) {
                obj_row = (Object[]) lConsulta.get(i);
                strCod = (String) obj_row[0];
                bdCount = (BigDecimal) obj_row[1];
                bdHours = (BigDecimal) obj_row[2];
                if (bdCount == null) {
                    bdCount = new BigDecimal(0);
                }
                if (bdHours == null) {
                    bdHours = new BigDecimal(0);
                }
                if (htServCountC.containsKey(strCod)) {
                    htServCountC.remove(strCod);
                }
                if (htServHoursC.containsKey(strCod)) {
                    htServHoursC.remove(strCod);
                }
                htServCountC.put(strCod, bdCount);
                htServHoursC.put(strCod, bdHours);
                dblCountC += bdCount.doubleValue();
                dblHoursC += bdHours.doubleValue();
            }
        }
        htServCountC.put("TOTAL", new BigDecimal(dblCountC));
        htServHoursC.put("TOTAL", new BigDecimal(dblHoursC));
        // CALCULO DE INDICADORES :
        BigDecimal bdIndCount = null;
        BigDecimal bdIndHours = null;
        BigDecimal bdX = null;
        BigDecimal bdY = null;
        List vListaDatos = null;
        Hashtable htDatos = new Hashtable();
        for (int i = 0; i < vServEjec.size(); i++) {
            strCod = (String) vServEjec.get(i);
            // Count indicator
            bdX = (BigDecimal) htServCountP.get(strCod);
            bdY = (BigDecimal) htServCountC.get(strCod);
            // When either side is zero the indicator is 0. A service with preventive work but no
            // corrective work therefore reports 0, not an unbounded ratio.
            if ((bdX.longValue() == 0) || (bdY.longValue() == 0)) {
                bdIndCount = new BigDecimal(0);
            } else {
                // No factor of 100 here, unlike IND_1 and IND_3: a P count of 6 and a C count of 3
                // give 2.
                bdIndCount = new BigDecimal((double) (bdX.doubleValue() / bdY.doubleValue()));
            }
            // Hours indicator
            bdX = (BigDecimal) htServHoursP.get(strCod);
            bdY = (BigDecimal) htServHoursC.get(strCod);
            if ((bdX.longValue() == 0) || (bdY.longValue() == 0)) {
                bdIndHours = new BigDecimal(0);
            } else {
                bdIndHours = new BigDecimal((double) (bdX.doubleValue() / bdY.doubleValue()));
            }
            vListaDatos = new Vector();
            vListaDatos.add(0, bdIndCount);
            vListaDatos.add(1, bdIndHours);
            htDatos.put(strCod, vListaDatos);
        }
        // Total
        vListaDatos = new Vector();
        bdX = (BigDecimal) htServCountP.get("TOTAL");
        bdY = (BigDecimal) htServCountC.get("TOTAL");
        if ((bdX.longValue() == 0) || (bdY.longValue() == 0)) {
            bdIndCount = new BigDecimal(0);
        } else {
            bdIndCount = new BigDecimal((double) (bdX.doubleValue() / bdY.doubleValue()));
        }
        // Hours indicator
        bdX = (BigDecimal) htServHoursP.get("TOTAL");
        bdY = (BigDecimal) htServHoursC.get("TOTAL");
        if ((bdX.longValue() == 0) || (bdY.longValue() == 0)) {
            bdIndHours = new BigDecimal(0);
        } else {
            bdIndHours = new BigDecimal((double) (bdX.doubleValue() / bdY.doubleValue()));
        }
        vListaDatos.add(0, bdIndCount);
        vListaDatos.add(1, bdIndHours);
        htDatos.put("TOTAL", vListaDatos);
        // Add to the parameters
        Log.getInstance().info("Añadiendo hashtable: IND_2");
        htParams.put("IND_2", htDatos);
        // processes list
        htProcesos.put(String.valueOf(lNum), "1");
    }

    /**
     * Builds IND_3 as P as a percentage of C. P counts only priority-1 orders, while C uses the
     * requested priorities. Both take their work types from V_ID_TIPO_TRABAJO (selector 4) and
     * status selector 1. The result is stored under IND_3 with the same shape as IND_1.
     */
    public static void getKpiInd3(
            Connection ctx, Hashtable htParams, long lNum, String strLanguage, String strCountry,
            String strLoginName, ResourceBundle errorBundle, Hashtable htProcesos) throws
                    CenBusinessRuleException, InvalidRequest, isf.util.GcqsQuerySystemException,
                                                                 SQLException {
        // ***********************
        // OBTENER EL KPI IND_3
        // Data Initialisation
        Hashtable htServCountP = new Hashtable();
        Hashtable htServHoursP = new Hashtable();
        Hashtable htServCountC = new Hashtable();
        Hashtable htServHoursC = new Hashtable();
        List vServEjec = (Vector) htParams.get("V_SERV_EJEC");
        for (int i = 0; i < vServEjec.size(); i++) {
            htServCountP.put((String) vServEjec.get(i), new BigDecimal(0)); // P : number of priority 1 work orders per service
            htServHoursP.put((String) vServEjec.get(i), new BigDecimal(0)); // P : hours per service
            htServCountC.put((String) vServEjec.get(i), new BigDecimal(0)); // C : number of work orders per service
            htServHoursC.put((String) vServEjec.get(i), new BigDecimal(0)); // C : hours per service
        }
        // DATOS P :
        String[] strPrioridades = new String[1];
        // This single-element array replaces the requested priority list for P. If V_PRIORIDAD
        // omits priority 1, P orders are not part of C, and the percentage can exceed 100.
        strPrioridades[0] = CenManShared.getManCodPrioridad1();
        Object[][] objQueryValue1 = new Object[1][7];
        objQueryValue1[0][0] = getInNodesList(ctx, htParams);                         // "V_NODOS"
        objQueryValue1[0][1] = getInServEjecList(ctx, htParams);                      // "V_SERV_EJEC"
        objQueryValue1[0][2] = strPrioridades;                                        // "V_PRIORIDAD" => only priority 1
        objQueryValue1[0][3] = getInTipoTbjoList(ctx, htParams, 4);                   // "V_ID_TIPO_TRABAJO"
        objQueryValue1[0][4] = getInStatus(ctx, htParams, 1);                         // "V_STATUS"
        objQueryValue1[0][5] = (java.sql.Date) htParams.get("FINI");                  // "FINI"
        objQueryValue1[0][6] = (java.sql.Date) htParams.get("FFIN");                  // "FFIN"
        List vecQs1 = CenManVerifications.callQuerySystem(objQueryValue1, "CENMAN_EM_GET_KPI_DATA", strLoginName, strLanguage, strCountry, (long) 1, (long) 1, errorBundle, ctx);
        Object[] obj_row = null;
        String strCod = null;
        BigDecimal bdCount = null;
        BigDecimal bdHours = null;
        double dblCountP = 0;
        double dblHoursP = 0;
        List lConsulta = null;
        Hashtable htData_row = new Hashtable();
        if (vecQs1 != null && vecQs1.size() > 0) {
            lConsulta = (Vector) vecQs1.get(0);
            Log.getInstance().info("Consulta: CENMAN_EM_GET_KPI_DATA - Resultado:" + lConsulta.size());
            for (int i = 0; i < lConsulta.size(); i++) {
                obj_row = (Object[]) lConsulta.get(i);
                strCod = (String) obj_row[0];
                bdCount = (BigDecimal) obj_row[1];
                bdHours = (BigDecimal) obj_row[2];
                if (bdCount == null) {
                    bdCount = new BigDecimal(0);
                }
                if (bdHours == null) {
                    bdHours = new BigDecimal(0);
                }
                if (htServCountP.containsKey(strCod)) {
                    htServCountP.remove(strCod);
                }
                if (htServHoursP.containsKey(strCod)) {
                    htServHoursP.remove(strCod);
                }
                htServCountP.put(strCod, bdCount);
                htServHoursP.put(strCod, bdHours);
                dblCountP += bdCount.doubleValue();
                dblHoursP += bdHours.doubleValue();
            }
        }
        htServCountP.put("TOTAL", new BigDecimal(dblCountP));
        htServHoursP.put("TOTAL", new BigDecimal(dblHoursP));
        // DATOS C :
        Object[][] objQueryValue2 = new Object[1][7];
        objQueryValue2[0][0] = getInNodesList(ctx, htParams);                         // "V_NODOS"
        objQueryValue2[0][1] = getInServEjecList(ctx, htParams);                      // "V_SERV_EJEC"
        objQueryValue2[0][2] = getInPrioridadList(ctx, htParams);                     // "V_PRIORIDAD"
        objQueryValue2[0][3] = getInTipoTbjoList(ctx, htParams, 4);                   // "V_ID_TIPO_TRABAJO"
        objQueryValue2[0][4] = getInStatus(ctx, htParams, 1);                         // "V_STATUS"
        objQueryValue2[0][5] = (java.sql.Date) htParams.get("FINI");                  // "FINI"
        objQueryValue2[0][6] = (java.sql.Date) htParams.get("FFIN");                  // "FFIN"
        List vecQs2 = CenManVerifications.callQuerySystem(objQueryValue2, "CENMAN_EM_GET_KPI_DATA", strLoginName, strLanguage, strCountry, (long) 1, (long) 1, errorBundle, ctx);
        double dblCountC = 0;
        double dblHoursC = 0;
        if (vecQs2 != null && vecQs2.size() > 0) {
            lConsulta = (Vector) vecQs2.get(0);
            Log.getInstance().info("Consulta: CENMAN_EM_GET_KPI_DATA - Resultado:" + lConsulta.size());
            for (int i = 0; i < lConsulta.size(); i++) {
                obj_row = (Object[]) lConsulta.get(i);
                strCod = (String) obj_row[0];
                bdCount = (BigDecimal) obj_row[1];
                bdHours = (BigDecimal) obj_row[2];
                if (bdCount == null) {
                    bdCount = new BigDecimal(0);
                }
                if (bdHours == null) {
                    bdHours = new BigDecimal(0);
                }
                if (htServCountC.containsKey(strCod)) {
                    htServCountC.remove(strCod);
                }
                if (htServHoursC.containsKey(strCod)) {
                    htServHoursC.remove(strCod);
                }
                htServCountC.put(strCod, bdCount);
                htServHoursC.put(strCod, bdHours);
                dblCountC += bdCount.doubleValue();
                dblHoursC += bdHours.doubleValue();
            }
        }
        htServCountC.put("TOTAL", new BigDecimal(dblCountC));
        htServHoursC.put("TOTAL", new BigDecimal(dblHoursC));
        // CALCULO DE INDICADORES :
        BigDecimal bdIndCount = null;
        BigDecimal bdIndHours = null;
        BigDecimal bdX = null;
        BigDecimal bdY = null;
        List vListaDatos = null;
        Hashtable htDatos = new Hashtable();
        for (int i = 0; i < vServEjec.size(); i++) {
            strCod = (String) vServEjec.get(i);
            // Count indicator
            bdX = (BigDecimal) htServCountP.get(strCod);
            bdY = (BigDecimal) htServCountC.get(strCod);
            if ((bdX.longValue() == 0) || (bdY.longValue() == 0)) {
                bdIndCount = new BigDecimal(0);
            } else {
                // Example: 2 priority-1 orders out of 8 give 100 * (2 / 8) = 25.
                bdIndCount = new BigDecimal((double) 100 * (bdX.doubleValue() / bdY.doubleValue()));
            }
            // Hours indicator
            bdX = (BigDecimal) htServHoursP.get(strCod);
            bdY = (BigDecimal) htServHoursC.get(strCod);
            if ((bdX.longValue() == 0) || (bdY.longValue() == 0)) {
                bdIndHours = new BigDecimal(0);
            } else {
                bdIndHours = new BigDecimal((double) 100 * (bdX.doubleValue() / bdY.doubleValue()));
            }
            vListaDatos = new Vector();
            vListaDatos.add(0, bdIndCount);
            vListaDatos.add(1, bdIndHours);
            htDatos.put(strCod, vListaDatos);
        }
        // Total
        vListaDatos = new Vector();
        bdX = (BigDecimal) htServCountP.get("TOTAL");
        bdY = (BigDecimal) htServCountC.get("TOTAL");
        if ((bdX.longValue() == 0) || (bdY.longValue() == 0)) {
            bdIndCount = new BigDecimal(0);
        } else {
            bdIndCount = new BigDecimal((double) 100 * (bdX.doubleValue() / bdY.doubleValue()));
        }
        // Hours indicator
        bdX = (BigDecimal) htServHoursP.get("TOTAL");
        bdY = (BigDecimal) htServHoursC.get("TOTAL");
        if ((bdX.longValue() == 0) || (bdY.longValue() == 0)) {
            bdIndHours = new BigDecimal(0);
        } else {
            bdIndHours = new BigDecimal((double) 100 * (bdX.doubleValue() / bdY.doubleValue()));
        }
        vListaDatos.add(0, bdIndCount);
        vListaDatos.add(1, bdIndHours);
        htDatos.put("TOTAL", vListaDatos);
        // Add to the parameters
        Log.getInstance().info("Añadiendo hashtable: IND_3");
        htParams.put("IND_3", htDatos);
        // processes list
        htProcesos.put(String.valueOf(lNum), "1");
    }

    /**
     * Builds IND_4 as the hours of corrective orders that are on hold, up to FFIN, divided by the
     * contractor manpower figure times 8. Unlike the other three, it stores a single BigDecimal
     * under IND_4 rather than a per-service Hashtable.
     */
    public static void getKpiInd4(
            Connection ctx, Hashtable htParams, long lNum, String strLanguage, String strCountry,
            String strLoginName, ResourceBundle errorBundle, Hashtable htProcesos) throws
                    CenBusinessRuleException, InvalidRequest, isf.util.GcqsQuerySystemException,
                                                                 SQLException {
        // ***********************
        // OBTENER EL KPI IND_4
        // Data Initialisation
        Hashtable htServCountP = new Hashtable();
        List vServEjec = (Vector) htParams.get("V_SERV_EJEC");
        for (int i = 0; i < vServEjec.size(); i++) {
            htServCountP.put((String) vServEjec.get(i), new BigDecimal(0));
        }
        // Corrective work orders on hold
        Object[][] objQueryValue1 = new Object[1][6];
        // Six positional values with no FINI: CENMAN_EM_GET_KPI_DATA_IND4 takes only the end date,
        // in the last position.
        objQueryValue1[0][0] = getInNodesList(ctx, htParams);                         // "V_NODOS"
        objQueryValue1[0][1] = getInServEjecList(ctx, htParams);                      // "V_SERV_EJEC"
        objQueryValue1[0][2] = getInPrioridadList(ctx, htParams);                     // "V_PRIORIDAD"
        objQueryValue1[0][3] = getInTipoTbjoList(ctx, htParams, 3);                   // "V_ID_TIPO_TRABAJO"
        // Status selector 3 keeps only the on-hold state, and type selector 3 (set just above)
        // keeps only corrective work.
        objQueryValue1[0][4] = getInStatus(ctx, htParams, 3);                         // "V_STATUS"
        objQueryValue1[0][5] = (java.sql.Date) htParams.get("FFIN");                  // "FFIN"
        List vecQs1 = CenManVerifications.callQuerySystem(objQueryValue1, "CENMAN_EM_GET_KPI_DATA_IND4", strLoginName, strLanguage, strCountry, (long) 1, (long) 1, errorBundle, ctx);
        Object[] obj_row = null;
        String strCod = null;
        BigDecimal bdCount = null;
        BigDecimal bdHours = null;
        List lConsulta = null;
        double dblSumaHoras = 0;
        if (vecQs1 != null && vecQs1.size() > 0) {
            lConsulta = (Vector) vecQs1.get(0);
            Log.getInstance().info("Consulta: CENMAN_EM_GET_KPI_DATA4 - Resultado:" + lConsulta.size());
            for (int i = 0; i < lConsulta.size(); i++) {
                obj_row = (Object[]) lConsulta.get(i);
                strCod = (String) obj_row[0];
                bdCount = (BigDecimal) obj_row[1];
                bdHours = (BigDecimal) obj_row[2];
                if (bdCount == null) {
                    bdCount = new BigDecimal(0);
                }
                if (bdHours == null) {
                    bdHours = new BigDecimal(0);
                }
                // Counts are only logged. Hours from every returned code, listed or not, are
                // summed into one figure with no per-service split.
                Log.getInstance().info("4->Count->" + bdCount.longValue());
                Log.getInstance().info("4->Hours->" + bdHours.longValue());
                dblSumaHoras += bdHours.doubleValue();
            }
        }
        // CALCULO DE INDICADOR :
        BigDecimal bdIndHours = null;
        // Example: if getManContractorMainPower returns 5, the divisor is 40, and 120 summed hours
        // give an indicator of 3.
        double dblContractorManPower = CenManShared.getManContractorMainPower() * 8;
        // Exact comparison with zero through Double.equals; any nonzero sum, however small, goes
        // to the division.
        if (new Double(dblSumaHoras).equals(new Double(0))) {
            bdIndHours = new BigDecimal(0);
        } else {
            bdIndHours = new BigDecimal(dblSumaHoras / dblContractorManPower);
        }
        // Add to the parameters
        Log.getInstance().info("Añadiendo hashtable: IND_4");
        // The value is a BigDecimal here, so readers of IND_4 must not cast it to a Hashtable.
        htParams.put("IND_4", bdIndHours);
        // processes list
        htProcesos.put(String.valueOf(lNum), "1");
    }

    /**
     * Copies the V_NODOS Vector into a String array for the query. A missing key throws
     * NullPointerException on size(), and a non-String element throws ClassCastException. An empty
     * Vector gives an empty array.
     */
    public static String[] getInNodesList(Connection ctx, Hashtable htParams) {
        String[] strListaCodigos = null;
        List vNodos = (Vector) htParams.get("V_NODOS");
        strListaCodigos = new String[vNodos.size()];
        for (int i = 0; i < vNodos.size(); i++) {
            strListaCodigos[i] = (String) vNodos.get(i);
        }
        return strListaCodigos;
    }

    /**
     * Same copy for V_PRIORIDAD, with the same failure cases.
     */
    public static String[] getInPrioridadList(Connection ctx, Hashtable htParams) {
        String[] strListaCodigos = null;
        List vPrioridad = (Vector) htParams.get("V_PRIORIDAD");
        strListaCodigos = new String[vPrioridad.size()];
        for (int i = 0; i < vPrioridad.size(); i++) {
            strListaCodigos[i] = (String) vPrioridad.get(i);
        }
        return strListaCodigos;
    }

    /**
     * Returns work type ids as strings, chosen by iTipoInforme: 1 gives predictive and preventive,
     * 2 gives corrective and preventive, 3 gives corrective only, and 4 gives the
     * V_ID_TIPO_TRABAJO values. Ids are resolved from the configured codes through three
     * CenmanEmTipoTbjo.search calls on every invocation. Any other selector returns null.
     */
    public static String[] getInTipoTbjoList(Connection ctx, Hashtable htParams,
            int iTipoInforme) throws CenBusinessRuleException, SQLException {
        String[] strListaCodigos = null;
        int iIndex = 0;
        CenmanEmTipoTbjo pTipoTrab;
        long lonIdTipoTbjoCorr = -1;
        long lonIdTipoTbjoPrev = -1;
        long lonIdTipoTbjoPred = -1;
        // When more than one row has the code, the first one returned wins. When none matches, the
        // id stays -1 and is sent as "-1".
        List vTipoTrab = CenmanEmTipoTbjo.search(ctx, "COD_TIPO_TBJO='" + CenManShared.getManWorkTypeCorrective() + "'", "");
        if (vTipoTrab.size() > 0) {
            pTipoTrab = (CenmanEmTipoTbjo) vTipoTrab.get(0);
            lonIdTipoTbjoCorr = pTipoTrab.getIdTipoTbjo();
        }
        vTipoTrab = CenmanEmTipoTbjo.search(ctx, "COD_TIPO_TBJO='" + CenManShared.getManWorkTypePreventive() + "'", "");
        if (vTipoTrab.size() > 0) {
            pTipoTrab = (CenmanEmTipoTbjo) vTipoTrab.get(0);
            lonIdTipoTbjoPrev = pTipoTrab.getIdTipoTbjo();
        }
        vTipoTrab = CenmanEmTipoTbjo.search(ctx, "COD_TIPO_TBJO='" + CenManShared.getManWorkTypePredictive() + "'", "");
        if (vTipoTrab.size() > 0) {
            pTipoTrab = (CenmanEmTipoTbjo) vTipoTrab.get(0);
            lonIdTipoTbjoPred = pTipoTrab.getIdTipoTbjo();
        }
        // Order matters only as passed to the query: predictive id first, then preventive.
        if (iTipoInforme == 1) {
            // Preventive and Predictive
            strListaCodigos = new String[2];
            strListaCodigos[0] = String.valueOf(lonIdTipoTbjoPred);
            strListaCodigos[1] = String.valueOf(lonIdTipoTbjoPrev);
        } else if (iTipoInforme == 2) {
            // Corrective and Preventive
            strListaCodigos = new String[2];
            strListaCodigos[0] = String.valueOf(lonIdTipoTbjoCorr);
            strListaCodigos[1] = String.valueOf(lonIdTipoTbjoPrev);
        } else if (iTipoInforme == 3) // Solo correctivo
        {
            strListaCodigos = new String[1];
            strListaCodigos[0] = String.valueOf(lonIdTipoTbjoCorr);
        } else if (iTipoInforme == 4) // Parameters
        {
            // In mode 4 the three lookups above are not used; the ids come straight from the
            // parameters.
            vTipoTrab = (Vector) htParams.get("V_ID_TIPO_TRABAJO");
            strListaCodigos = new String[vTipoTrab.size()];
            for (int i = 0; i < vTipoTrab.size(); i++) {
                // Elements must be Long. An Integer or a String in V_ID_TIPO_TRABAJO throws
                // ClassCastException here.
                String strIdTipoTbjo = ((Long) vTipoTrab.get(i)).toString();
                strListaCodigos[i] = strIdTipoTbjo;
            }
        }
        return strListaCodigos;
    }

    /**
     * Copies the V_MOTIVO Vector into a String array, with the same missing-key and element-type
     * failures as the other list helpers.
     */
    public static String[] getInMotivos(Connection ctx, Hashtable htParams) {
        String[] strListaCodigos = null;
        List vMotivos = (Vector) htParams.get("V_MOTIVO");
        strListaCodigos = new String[vMotivos.size()];
        for (int i = 0; i < vMotivos.size(); i++) {
            strListaCodigos[i] = (String) vMotivos.get(i);
        }
        return strListaCodigos;
    }

    /**
     * Maps a selector to OT state codes from CenManShared: 1 gives five states, 2 gives executed
     * and closed, and 3 gives on hold only. Any other value returns null.
     */
    private static String[] getInStatus(Connection ctx, Hashtable htParams,
            int iTipoEstados) throws CenBusinessRuleException {
        String[] strInStatus = null;
        // Selector 1 is the widest set and serves as the denominator or base population in IND_1
        // to IND_3.
        if (iTipoEstados == 1) {
            // Planned, in execution, on hold, executed and closed
            strInStatus = new String[5];
            strInStatus[0] = CenManShared.getManOtEstadoPlanif();
            strInStatus[1] = CenManShared.getManOtEstadoEjec();
            strInStatus[2] = CenManShared.getManOtEstadoEspera();
            strInStatus[3] = CenManShared.getManOtEstadoReali();
            strInStatus[4] = CenManShared.getManOtEstadoCerr();
        } else if (iTipoEstados == 2) {
            // Executed, and Closed
            strInStatus = new String[2];
            strInStatus[0] = CenManShared.getManOtEstadoReali();
            strInStatus[1] = CenManShared.getManOtEstadoCerr();
        } else if (iTipoEstados == 3) {
            // On Hold
            strInStatus = new String[1];
            strInStatus[0] = CenManShared.getManOtEstadoEspera();
        }
        return strInStatus;
    }

    /**
     * Copies V_SERV_EJEC, the same Vector the KPI methods use to seed their maps, so the query
     * filter and the seeded keys always match.
     */
    public static String[] getInServEjecList(Connection ctx, Hashtable htParams) {
        String[] strListaCodigos = null;
        List vServEjec = (Vector) htParams.get("V_SERV_EJEC");
        strListaCodigos = new String[vServEjec.size()];
        for (int i = 0; i < vServEjec.size(); i++) {
            strListaCodigos[i] = (String) vServEjec.get(i);
        }
        return strListaCodigos;
    }
}
