package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmGetReportResult;

import isf.servlets.InvalidResult;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Clase que contiene los m&eacute;todos que calculan datos para el reporte de proyeccion
 * los cuales son utilizados en la creacion del reporte.
 *
 */
public class CenManEmCreateReportSimulationHelper {

    private static final String _TYPE_PM = "PM";
    public static final long _MILLISECONDS_DAY = 86400000;
    public static final int _DAYS_PER_MONTH = 30;
    public static final int _DAYS_PER_YEAR = 365;
    public static final int _DAYS_PER_WEEK = 7;

    /**
     * Obtiene todos los datos generales del reporte de simulaci&oacute;n tales como
     * el identificador del reporte cargado en la iteraci&oacute;n, sus caracter&iacute;sticas,
     * el nombre de los campos.
     *
     * @param htReport Hashtable.
     * @param htReportColumns Hashtable.
     * @param htIndex Hashtable.
     * @param resData Structure.
     *
     * @throws InvalidResult
     */
    public static void prepareResultGlobalData(Hashtable htReport, Hashtable htReportColumns
            , Hashtable htIndex, ICenmanEmGetReportResult.Global.Data resData) throws InvalidResult {

        ICenmanEmGetReportResult.Global.Data.Node resDataNode = null;
        String[] strFields = null;
        String strField = null;
        long lIndex = 0;

        for (Enumeration elements = htReport.keys(); elements.hasMoreElements();) {
            strField = (String) elements.nextElement();
            strFields = (String[]) htReportColumns.get(strField);
            // Adicionar al indice el nuevo elemento a colocar en el reporte.
            htIndex.put(strField, new Long(lIndex));
            // Armar la inforamcion sobre todos los identificadores de simuacion.
            resDataNode = new ICenmanEmGetReportResult.Global.Data.Node();
            resDataNode.setIdSimulationDetailDate(new Long(lIndex));
            // Every key of htReport needs a three-element array in htReportColumns.
            resDataNode.setField1(strFields[0]);
            resDataNode.setField2(strFields[1]);
            resDataNode.setField3(strFields[2]);
            resData.addNode(resDataNode);
            lIndex++;
        }
    }

    /**
     * Prepara la carga de trabajo de cada identificador por fecha, indicando la
     * columna del encabezado a la que corresponde cada fecha.
     *
     * @param htReport Hashtable.
     * @param htIndex Hashtable.
     * @param vHeader List.
     * @param resDates Structure.
     *
     * @throws InvalidResult
     */
    public static void prepareResultGlobalDates(Hashtable htReport, Hashtable htIndex
            , List vHeader, ICenmanEmGetReportResult.Global.Dates resDates) throws InvalidResult {

        String strField = null;
        List[] vMainData = null;
        List vDates = null;
        List vWorkload = null;
        long lTamWorkload = 0;
        ICenmanEmGetReportResult.Global.Dates.Node resDatesNode = null;

        for (Enumeration elements = htReport.keys(); elements.hasMoreElements();) {
            strField = (String) elements.nextElement();
            // Each value holds two parallel vectors: dates at 0 and Double workloads at 1. The
            // loop runs over the workload size, so the dates vector must be at least that long.
            vMainData = (Vector[]) htReport.get(strField);
            vDates = vMainData[0];
            vWorkload = vMainData[1];
            lTamWorkload = vWorkload.size();
            // At most two decimals with trailing zeros dropped: 6.666 becomes "6.67" and 2.50
            // becomes "2.5". The decimal separator follows the default locale.
            DecimalFormat df = new DecimalFormat("###.##");

            for (int i = 0; i < lTamWorkload; i++) {
                // Compbinar el identificador con la fecha. (Tabla de Resultados).
                resDatesNode = new ICenmanEmGetReportResult.Global.Dates.Node();
                resDatesNode.setIdSimulationDetailDate((Long) htIndex.get(strField));
                // Header columns are 1-based. A date missing from vHeader gives indexOf -1 and so
                // column 0.
                resDatesNode.setColumn(new Long(vHeader.indexOf((Date) vDates.get(i)) + 1));
                resDatesNode.setWorkload(df.format((Double) vWorkload.get(i)));
                resDates.addNode(resDatesNode);
            }
        }
    }

    /**
     * Prepara la informaci&oacute;n con los encabezados del reporte que son las columnas
     * con las fechas de los per&iacute;odos del reporte.
     *
     * @param vHeader List.
     * @param resGlobal Structure.
     *
     * @throws InvalidResult
     */
    public static void prepareResultHeader(List vHeader
            , ICenmanEmGetReportResult.Global resGlobal) throws InvalidResult {

        ICenmanEmGetReportResult.Global.Header resHeader
                = new ICenmanEmGetReportResult.Global.Header();
        ICenmanEmGetReportResult.Global.Header.Node resHeaderNode = null;
        long lTamHeader = vHeader.size();

        // Header order defines the report columns. The date at position i is column i+1 in
        // prepareResultGlobalDates.
        for (int i = 0; i < lTamHeader; i++) {
            resHeaderNode = new ICenmanEmGetReportResult.Global.Header.Node();
            resHeaderNode.setPeriod((Date) vHeader.get(i));
            resHeader.addNode(resHeaderNode);
        }

        resGlobal.setHeader(resHeader);
    }

    /**
     * Obtiene el numero de veces que se realizara un equipo en el per&iacute;odo seleccionado.
     *
     * @param String strType.
     * @param long lHrs.
     * @param double lWorkload.
     * @param long WORKING_HOURS_A_DAY.
     *
     * @return long.
     */
    public static long getNumberOfTimes(String strType, long lHrs, double lWorkload, long WORKING_HOURS_A_DAY) {

        long lNumberOfTimes = 0;
        double dblWorkingDays = 0;
        // The result is the day count from getWorkingDays, which is already at least 1.
        long lonWorkingDays = getWorkingDays(strType, lHrs, WORKING_HOURS_A_DAY);
        dblWorkingDays = lWorkload / lHrs;
        lNumberOfTimes = lonWorkingDays;

        if (lNumberOfTimes == 0) {
            lNumberOfTimes = 1;
        }

        return lNumberOfTimes;
    }

    /**
     * Obtiene la carga de trabajo para cada per&iacute;odo dentro del rango seleccionado.
     *
     * @param double lWorkload.
     * @param String strType.
     * @param long lHrs
     * @param long WORKING_HOURS_A_DAY.
     *
     * @return double.
     */
    public static double getWorkload(double lWorkload, String strType, long lHrs, long WORKING_HOURS_A_DAY) {

        long lonWorkingDays = getWorkingDays(strType, lHrs, WORKING_HOURS_A_DAY);
        // The divisor is never below 1. For example, workload 20 with PM, 20 hours and 8 hours a
        // day gives 3 days, so about 6.67 per day.
        double dblWorkload = lWorkload / lonWorkingDays;
        return dblWorkload;
    }

    /**
     * Obtiene el numero de dias para dividir las horas, considerando la conversion
     * de HORAS AM_OT a DIAS.
     *
     * @param String strType.
     * @param long lHrs.
     * @param long WORKING_HOURS_A_DAY.
     *
     * @return long.
     */
    public static long getWorkingDays(String strType, long lHrs, long WORKING_HOURS_A_DAY) {
        Double dblWorkloadN = null;
        long lonWorkingDays = 0;

        if (WORKING_HOURS_A_DAY > 0) {
            if (strType.equals(_TYPE_PM)) {
                dblWorkloadN = new Double((double) lHrs / WORKING_HOURS_A_DAY);
            } else {
                // For any type other than PM the hour count is taken as the day count as it
                // stands, with no division by the daily hours.
                dblWorkloadN = new Double(lHrs);
            }

            // Rounds the day count up: PM with 20 hours at 8 hours a day gives 2.5, so 3 days,
            // while 16 hours gives exactly 2.
            if ((dblWorkloadN - dblWorkloadN.longValue()) > 0) {
                lonWorkingDays = dblWorkloadN.longValue() + 1;
            } else {
                lonWorkingDays = dblWorkloadN.longValue();
            }

            // Zero hours still yields one day, so callers that divide by this result never divide
            // by zero.
            if (lonWorkingDays == 0) {
                lonWorkingDays = 1;
            }
        } else {
            // A daily-hours value of zero or less would make the PM division meaningless, so one
            // day is returned.
            lonWorkingDays = 1;
        }

        return lonWorkingDays;
    }

    /**
     * Obtiene los campos que conformaran el espacio en el resultado del reporte de simulaci&oacute;n.
     *
     * @param lReportType long
     * @param result ResultSet.
     *
     * @return String[].
     *
     * @throws SQLException
     */
    public static String[] getFieldsReport(long lReportType, ResultSet result) throws SQLException {
        String[] strFields = new String[3];

        if (lReportType == 5) {
            strFields[0] = result.getString("CATEGORY_INT");

            if (result.getString("TYPE").equals(_TYPE_PM)) {
                strFields[1] = result.getString("INTERVAL");
            } else {
                // Three spaces rather than null, so non-PM rows keep a blank interval instead of
                // "N/A".
                strFields[1] = "   ";
            }

            strFields[2] = result.getString("MAINTENANCE_GROUP");

            // The internal category is preferred, and the external one is used only when the
            // internal one is null.
            if (strFields[0] == null) {
                strFields[0] = result.getString("CATEGORY_EXT");
            }
        } else if (lReportType == 4) {
            strFields[0] = result.getString("FUNCTIONAL_CODE");
            strFields[1] = result.getString("CONTRACTOR");
            strFields[2] = result.getString("CATEGORY_INT");

            if (strFields[2] == null) {
                strFields[2] = result.getString("CATEGORY_EXT");
            }
        } else {
            // Types 1, 2 and 6 key on the functional code. Every other type reaching this branch
            // uses the operation condition.
            if (lReportType == 1
                    || lReportType == 2
                    || lReportType == 6) {
                strFields[0] = result.getString("FUNCTIONAL_CODE");
            } else {
                strFields[0] = result.getString("OPERATION_CONDITION");
            }

            if (result.getString("TYPE").equals(_TYPE_PM)) {
                strFields[1] = result.getString("INTERVAL");
            } else {
                strFields[1] = "   ";
            }

            if (lReportType == 1
                    || lReportType == 3) {
                strFields[2] = result.getString("MAINTENANCE_GROUP");
            } else {
                if (lReportType == 2) {
                    strFields[2] = result.getString("OPERATION_CONDITION");
                } else {
                    // Types other than 1, 2 and 3 take the AM or OT state, depending on the row
                    // type.
                    if (result.getString("TYPE").equals(_TYPE_PM)) {
                        strFields[2] = result.getString("ESTADO_AM");
                    } else {
                        strFields[2] = result.getString("ESTADO_OT");
                    }
                }
            }
        }

        // Any field still null is shown as "N/A", so the returned array never holds null.
        if (strFields[0] == null) {
            strFields[0] = "N/A";
        }

        if (strFields[1] == null) {
            strFields[1] = "N/A";
        }

        if (strFields[2] == null) {
            strFields[2] = "N/A";
        }

        return strFields;
    }

    /**
     * Obtiene el numero de horas con respecto a si es AM u OT.
     *
     * @param strType String.
     * @param result ResultSet.
     *
     * @return long.
     *
     * @throws SQLException
     */
    public static long getHours(String strType, ResultSet result) throws SQLException {
        long lHrs = 0;

        if (strType.equals(_TYPE_PM)) {
            if (result.getBigDecimal("HRS_AM") != null) {
                // longValue drops the fraction, so 7.9 hours counts as 7. A null column counts as
                // 0.
                lHrs = result.getBigDecimal("HRS_AM").longValue();
            } else {
                lHrs = 0;
            }
        } else {
            if (result.getBigDecimal("HRS_OT") != null) {
                lHrs = result.getBigDecimal("HRS_OT").longValue();
            } else {
                lHrs = 0;
            }
        }

        return lHrs;
    }

    /**
     * Obtiene el resultado del total de la carga de trabajo de los periodos seleccionados.
     *
     * @param vDates List.
     * @param vWorkload List.
     * @param datPeriodStartDate Date.
     * @param datPeriodEndDate Date.
     *
     * @return double.
     */
    public static double calculateSumWorkload(List vDates, List vWorkload, Date datPeriodStartDate
            , Date datPeriodEndDate) {

        Date datTmpDate;
        double dblTotalWorkload = 0;
        long lTamDates = vDates.size();

        for (int o = 0; o < lTamDates; o++) {
            datTmpDate = (Date) vDates.get(o);

            // Both bounds are inclusive. Date.equals compares milliseconds, so a time of day on a
            // bound date changes the result.
            if ((datTmpDate.after(datPeriodStartDate) || datTmpDate.equals(datPeriodStartDate))
                    && (datTmpDate.before(datPeriodEndDate) || datTmpDate.equals(datPeriodEndDate))) {
                // vWorkload must be parallel to vDates and hold Double values.
                dblTotalWorkload = dblTotalWorkload + ((Double) vWorkload.get(o)).doubleValue();
            }
        }

        return dblTotalWorkload;
    }

    /**
     * Obtiene la fecha de generacion apartir de la fecha de inicio especificada.
     *
     * @param i int.
     * @param datGenDate Date.
     *
     * @return Date.
     */
    public static Date getGenerationDate(int i, Date datGenDate) {
        Calendar calendar = Calendar.getInstance();

        // With i of 0 the given date is returned unchanged. Any other positive i returns the
        // following day, so feeding the result back in yields consecutive days.
        if (i > 0) {
            calendar.setTime(datGenDate);
            calendar.add(Calendar.DATE, 1);
            datGenDate = calendar.getTime();
        }

        return datGenDate;
    }
}
