/*
 * Runs as a standalone batch job that gathers tablet GPS positions recorded during a recent
 * configured window and sends them as a semicolon-separated text file through a configured
 * interface. main opens and closes a monitoring execution around generarFichero, which derives the
 * window from the run time, queries the positions and builds one line per position. getLoginName
 * turns each stored user id into a login name. Every failure inside generarFichero is rethrown as
 * a RuntimeException, so main's catch is where it gets logged and where the execution is marked
 * failed.
 */
package com.cydenex.ocen.man.mobile.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.domain.CenManBatchIntSapABMRptoHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanTabletPosition;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class CenManBatchSendGpsData {
    private static final String _ERROR = "Error :[";
    private static final String _SEPARATOR = ";";
    private static final String _ERROR_INESP = "Error inesperado: ";
    private static final String _EOL = "\n";
    private static final String _DB_PROFILE = "dbcenman";

    private CenManBatchSendGpsData() {
    }

    /**
     * Monitoring must start before generarFichero runs and must end on exactly one of its two
     * outcomes, OK or NOK. The run time taken here sets the end of the data window.
     */
    public static void main(String[] args) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());

            CenBdiLogMonitor.initExecution("OCENMTSNDMD");
            generarFichero(new Date(calendar.getTimeInMillis()));

            CenBdiLogMonitor.endExecutionOK();
        } catch (Exception ex) {
            Log.getInstance().info(_ERROR + ex.getMessage());
            CenBdiLogMonitor.criticalError(_ERROR + ex.toString() + "]", true);
            CenBdiLogMonitor.endExecutionNOK(_ERROR_INESP + CenBdiLogMonitor.standardMessage(ex.toString(), ex));
        } finally {
            // The process exits with status 0 whether the run succeeded or failed, so the outcome
            // is recorded only through CenBdiLogMonitor.
            System.exit(0);
        }
    }

    /**
     * Builds the whole file text in memory and passes it, with a generated file name, to the
     * interface launcher. The pooled connection is rolled back and released in finally on both the
     * success path and the failure path.
     */
    private static void generarFichero(Date dFecGenFich) throws GcgcCorruptedRegisterException, CenBusinessRuleException {
        SimpleDateFormat dfFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        SimpleDateFormat dFecha = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dFecGenFich);
        // The window runs back from the run time by the configured period in seconds. For example,
        // a run at 10:00:00 with a period of 600 gives a start of 09:50:00, which is written in a
        // format that matches the TO_DATE mask below.
        calendar.add(Calendar.SECOND, -CenManShared.getManPeriodSendGpsFile());
        String strFechaFrom = dFecha.format(calendar.getTime());

        StringBuffer strData = new StringBuffer(100);
        StringBuffer strNombreFich = new StringBuffer(50);

        ArrayList inputArguments = new ArrayList(1);
        ArrayList inputLabels = new ArrayList(1);

        // The name is the configured prefix, then the window start, then '_', then the current
        // time, then ".txt", with both stamps as yyyyMMddHHmmss. For the example above, the first
        // stamp ends in 095000.
        strNombreFich.append(CenManShared.getManFileNameSendGpsFile());
        strNombreFich.append(dfFormat.format(calendar.getTime()));
        strNombreFich.append('_');
        strNombreFich.append(dfFormat.format(new Date(System.currentTimeMillis())));
        strNombreFich.append(".txt");

        CenRqHeaderData header = null;
        try {
            List vTablas;
            header = CenManBatchIntSapABMRptoHelper.getHeaderData();
            Log.getInstance().info("*** Inicio envío de información a SEOS ***");

            CenmanTabletPosition pTabletPos = null;

            // Selects rows created between the window start and the database's current time,
            // passing FECHA_HORA_TS as the third argument to search.
            vTablas = CenmanTabletPosition.search(header.getConn(), "CREATE_DATE >= TO_DATE('" + strFechaFrom + "','DD/MM/YYYY HH24:MI:SS') AND CREATE_DATE <= SYSDATE","FECHA_HORA_TS");
            Log.getInstance().info("Número de tablas a procesar:" + vTablas.size());
            for (int i = 0; i < vTablas.size(); i++) {
                pTabletPos = (CenmanTabletPosition) vTablas.get(i);
                // Each position becomes "login;timestamp;longitude;latitude;" followed by a
                // newline. With no matching rows the data is an empty string, and it is still
                // sent.
                strData.append(getLoginName(pTabletPos.getIdUsuario(), header.getConn()));
                strData.append(_SEPARATOR);
                strData.append(dFecha.format(pTabletPos.getFechaHoraTs()));
                strData.append(_SEPARATOR);
                strData.append(pTabletPos.getLongitud());
                strData.append(_SEPARATOR);
                strData.append(pTabletPos.getLatitud());
                strData.append(_SEPARATOR);
                strData.append(_EOL);
            }
            // The whole text travels as a single argument labelled DATA_FILE.
            inputArguments.add(strData.toString());
            inputLabels.add("DATA_FILE");
            CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName(header, CenBdiInterfaceLaunchHelper.getInterfaceId(header, CenManShared.getManInterfSendGpsFile()), inputArguments, inputLabels, strNombreFich.toString());
        } catch (SQLException ex) {
            Log.getInstance().info(_ERROR + ex.getMessage());
            throw new RuntimeException(ex);
        } catch (Exception ex) {
            Log.getInstance().info(_ERROR + ex.getMessage());
            throw new RuntimeException(ex);
        } finally {
            // The connection was only read from, so rolling back discards any open transaction
            // state before the connection goes back to the pool.
            try {
                header.getConn().rollback();
            } catch (SQLException ex1) {
                Log.getInstance().info(_ERROR + ex1.getMessage());
            }
            Pool.getInstance().freeConnection(_DB_PROFILE, (new CenManBatchIntSapABMRptoHelper ()).getClass().getName(), header.getConn());
        }
    }

    /**
     * Returns an empty string when no user is found for the id, so that line keeps its column with
     * an empty value.
     */
    private static String getLoginName(long lUserId, Connection conn) throws SQLException {
        String strLoginName = "";
        GcssUser pUser = GcssUser.read(conn, lUserId);
        if (pUser != null) {
            strLoginName = pUser.getLoginName();
        }

        return strLoginName;
    }
}
