/*
 * Recomputes the guarantee alarm code of maintenance inventory records for a reference date.
 * executeMaintenanceBusiness takes a pooled connection, runs the named system query through
 * callQuerySystem, and in a first pass clears the alarm code of every returned record while
 * collecting the row values. A second pass hands each collected row to alarmStateUpdate, which
 * re-reads the record and sets the red or yellow code from the remaining days and two thresholds.
 * All updates share one non-auto-commit connection, so they are committed or rolled back together.
 * Failures go to a treatException overload and are then rethrown unchecked.
 */
package com.cydenex.ocen.man.maint_exec.batch;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvMantenimiento;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

public class CenManBatchGuaranteeAlarmUpdate{

    /**
     * Constantes
     */
    private static final String _QUERY_SYSTEM_CALL = "ocen.mantenimiento.query_system_call";
    private static final String _USER_NAME = "user_name";
    private static final String _LANGUAGE_CODE = "language_code";
    private static final String _COUNTRY_CODE = "country_code";
    private static final String _USER_ID = "user_id";
    private static final String _PROFILE = "profile_id";
    private static final String _DB_PROFILE = "dbcenman";
    private static final String _CORRUPTED_EXCPT = "RegisterWasModified";
    private static final String _SAVING_ERROR = "ErrorSavingInDB";
    private static final String _CHARACTERISTIC = "Characteristic";
    private static final int _INPUT = 0;
    private static final int  _ERROR_BUSSINES_CODE  = -100;



    /**
     * toString
     */
    public String toString() {
        return ObjectAnalyzer.toString(this , false , true);
    }

    /**
     * Each row of every result set must hold, in order, the record id, the remaining days, the
     * yellow threshold and the red threshold. A BusinessRuleException from alarmStateUpdate is not
     * caught here, but it still passes through the finally block.
     */
    public void executeMaintenanceBusiness(Date daReferenceDate)
        throws BusinessRuleException
    {
        int i = 0, int_cont = 0;
        Connection conn = null;
        long lonNumberOfAlarms = 0, lonNumberOfElementsWithAlarms = 0;
        List vecAux2 = null;
        List vecResults = null;
        long[] lo_elementoConAlarma;
        Vector vec_elementoConAlarma;
        String strQueryName = "";
        CenmanInvMantenimiento pCenmanInvMantenimiento = null;
        ResultSet rs = null;

        //Llamamos a la query del sistema, deja resultado en un vector

        conn = Pool.getInstance().getConnection(_DB_PROFILE, getClass().getName());

        try
        {
            //Obtenemos los elementos de Mantenimiento con alarma y actualizamos su código
            conn.setAutoCommit(false);

            // Each element is a Vector whose index 0 is the query name and whose index 1 is the
            // ResultSet holding the rows.
            vecResults = callQuerySystem(daReferenceDate);
            lo_elementoConAlarma = new long[4];
            vec_elementoConAlarma = new Vector();
            lonNumberOfAlarms = vecResults.size();

            for (i=0; i < lonNumberOfAlarms;i++)
            {
                vecAux2 = (Vector) vecResults.get(i);
                strQueryName = (String) vecAux2.get(0);

                rs = (ResultSet) vecAux2.get(1);

                while (rs.next())
                {
                    // A fresh array is needed for each row because the Vector keeps a reference to
                    // it. Reusing one array would leave every entry holding the last row. Only
                    // indexes 0 to 3 are filled.
                    lo_elementoConAlarma = new long[6];
                    lo_elementoConAlarma[0] = rs.getLong(1);
                    lo_elementoConAlarma[1] = rs.getLong(2);
                    lo_elementoConAlarma[2] = rs.getLong(3);
                    lo_elementoConAlarma[3] = rs.getLong(4);
                    vec_elementoConAlarma.addElement(lo_elementoConAlarma);

                    // Every record returned by the query is reset before any new code is set, and
                    // alarmStateUpdate later reads this cleared state.
                    pCenmanInvMantenimiento = CenmanInvMantenimiento.read(conn,lo_elementoConAlarma[0]);
                    pCenmanInvMantenimiento.setNullCodAlarmaGarantia();
                    pCenmanInvMantenimiento.update(conn);
                }

            }

             //Revisamos el estado de la alarma del sistema para cada elemento del mantenimiento
            lonNumberOfElementsWithAlarms = vec_elementoConAlarma.size();

            // The second pass runs only after every result set has been drained, so all clears are
            // in place before any colour is assigned.
            for (int_cont=0;int_cont < lonNumberOfElementsWithAlarms;int_cont++)
            {
              lo_elementoConAlarma = (long[]) vec_elementoConAlarma.elementAt(int_cont);
                // The argument order follows the parameters: index 1 is the remaining days, index
                // 3 the red threshold and index 2 the yellow threshold.
                alarmStateUpdate(lo_elementoConAlarma[0],
                                 lo_elementoConAlarma[1],
                                 lo_elementoConAlarma[3],
                                 lo_elementoConAlarma[2],
                                 conn);
            }

            // Both passes are committed as one unit; nothing is written if any read or update
            // fails before this point.
            conn.commit();

        }
        catch(SQLException e)
        {
            treatException(e);
            // treatException only converts and reports the failure, so it is rethrown here as an
            // unchecked exception that keeps the original cause.
            throw new RuntimeException(e.getMessage(), e);
        }
        catch(GcgcCorruptedRegisterException e)
        {
            treatException(e);
            throw new RuntimeException(e.getMessage(), e);
        }


        finally
        {
            try
            {
                // This always runs. After a successful commit there is nothing left to undo; on
                // any failure it discards the cleared codes from the first pass.
                conn.rollback();
            }
            catch(SQLException e)
            {
                treatException(e);
            }
            // Liberamos la conexion
            Pool.getInstance().freeConnection(_DB_PROFILE, getClass().getName(), conn);
        }
    }

    /**
     * The thresholds are exclusive upper bounds. With red 10 and yellow 30, 5 days gives red and
     * 15 gives yellow. At 30 or more the code is left as read, which after the first pass is the
     * cleared value.
     */
    private void alarmStateUpdate(    long lonIdSecuencialElemento,
                                      long lonDiasRestantes,
                                      long lonValMaxRojo,
                                      long lonValMaxAma,
                                      Connection conn)

        throws SQLException,
               GcgcCorruptedRegisterException,
               BusinessRuleException
    {
        String strCodAlarmaGarantia = "";
        CenmanInvMantenimiento pCenmanInvMatenimiento = null;

        // The record is read again so that the red check below sees codes set earlier in this same
        // run.
        pCenmanInvMatenimiento = CenmanInvMantenimiento.read(conn, lonIdSecuencialElemento);
        // If an id occurs in two rows, the yellow branch never overwrites red, so the more severe
        // state wins whatever the row order. For example, rows with 5 and 15 days against red 10
        // and yellow 30 end red in either order.
        if (lonDiasRestantes < lonValMaxRojo)
        {
            //Alarma en estado rojo
            strCodAlarmaGarantia = CenManShared.getRedStateAlarm();
            pCenmanInvMatenimiento.setCodAlarmaGarantia(strCodAlarmaGarantia);
        }
        else if (lonDiasRestantes < lonValMaxAma && (!(CenManShared.getRedStateAlarm().equals(pCenmanInvMatenimiento.getCodAlarmaGarantia()))))
        {
            //Alarma en estado amarillo
            pCenmanInvMatenimiento.setCodAlarmaGarantia(CenManShared.getYellowStateAlarm());
        }
        // The record is saved even when no branch matched, which writes it back unchanged.
        pCenmanInvMatenimiento.update(conn);
    }

    /**
     * Builds the query call from the configured user, profile, language and country, runs it, and
     * returns its result list. The user and profile ids must be numeric property values; otherwise
     * Long.parseLong throws NumberFormatException before the query runs.
     */
    private List callQuerySystem(Date daReferenceDate)
    {
        List vecArgumentsForQuery1 = null;
        List vecArgumentsValues = null;
        List vecResults = null;
        GcqsQuerySystem querySystem = null;
        String strMethodName_aux = "CENMAN_EM_BATCH_GuaranteeAlarmList";
        String strUserName ="";
        String strLanguage ="";
        String strCountry = "";
        String userId = "";
        String profileId = "";

        strUserName = Properties_helper.getPropertyFromNode(_QUERY_SYSTEM_CALL, _USER_NAME);
        strLanguage = Properties_helper.getPropertyFromNode(_QUERY_SYSTEM_CALL, _LANGUAGE_CODE);
        strCountry = Properties_helper.getPropertyFromNode(_QUERY_SYSTEM_CALL, _COUNTRY_CODE);
        userId = Properties_helper.getPropertyFromNode(_QUERY_SYSTEM_CALL, _USER_ID);
        profileId = Properties_helper.getPropertyFromNode(_QUERY_SYSTEM_CALL, _PROFILE);

        vecArgumentsForQuery1 = new Vector();
        vecArgumentsValues = new Vector();
        // The date goes in as its string form, which for java.sql.Date is yyyy-mm-dd. It is the
        // single value of the query's one argument list.
        vecArgumentsForQuery1.add("" + daReferenceDate);
        vecArgumentsValues.add(vecArgumentsForQuery1);

        try
        {
            querySystem = new GcqsQuerySystem(strMethodName_aux,
                                              (Vector)vecArgumentsValues,
                                              Long.parseLong(userId),
                                              strUserName,
                                              Long.parseLong(profileId),
                                              strLanguage,
                                              strCountry);

            querySystem.execute();
        }
        catch(GcqsQuerySystemException e)
        {
            treatException(e);
            throw new RuntimeException(e.getMessage(), e);
        }
        finally
        {
            try
            {
               // Statements are closed here whether or not execute succeeded. The null check
               // covers a failure in the constructor.
               if (querySystem != null) querySystem.closeStatements();
            }
            catch(SQLException e)
            {
               treatException(e);
            }
        }
        // This is reached only when execute succeeded, since any GcqsQuerySystemException is
        // rethrown above.
        return querySystem.getResults();
    }

    /**
    * Rutina que traduce las excepciones SQL.
    *
    * @param   errorException  Excepcion SQL procesada.
    */
    private void treatException(SQLException errorException) {
        // Builds the message from the ErrorSavingInDB key with the characteristic argument and
        // error code -100. The converted exception is neither returned nor thrown, so callers do
        // their own rethrowing.
        final String KEY = _SAVING_ERROR;
        final Object[] ARGS = {_CHARACTERISTIC};
        final String MESSAGE = String_helper.format(_SAVING_ERROR, new Integer(_INPUT), ARGS);

        Exception_helper.convertToCenBusinessRuleException(
            errorException, _ERROR_BUSSINES_CODE, KEY,
            MESSAGE); // Convertimos e imprimimos la excepción.

    }

    /**
    * Rutina que traduce las excepciones GcqsQuerySystemException.
    *
    * @param   errorException  Excepcion procesada.
    */
    private void treatException(GcqsQuerySystemException errorException) {
        // Same message and code as the SQLException overload, used here for query system failures.
        final String KEY = _SAVING_ERROR;
        final Object[] ARGS = {_CHARACTERISTIC};
        final String MESSAGE = String_helper.format(_SAVING_ERROR, new Integer(_INPUT), ARGS);

        Exception_helper.convertToCenBusinessRuleException(
            errorException, _ERROR_BUSSINES_CODE, KEY,
            MESSAGE); // Convertimos e imprimimos la excepción.

    }

    /**
    * Rutina que traduce las excepciones GcgcCorruptedRegisterException
    *
    * @param   errorException  Excepcion procesada.
    */
    private void treatException(GcgcCorruptedRegisterException errorException) {
        // Same message and code again, used for a GcgcCorruptedRegisterException raised by a
        // record read or update.
        final String KEY = _SAVING_ERROR;
        final Object[] ARGS = {_CHARACTERISTIC};
        final String MESSAGE = String_helper.format(_SAVING_ERROR, new Integer(_INPUT), ARGS);

        Exception_helper.convertToCenBusinessRuleException(
            errorException, _ERROR_BUSSINES_CODE, KEY,
            MESSAGE); // Convertimos e imprimimos la excepción.

    }

    /**
    * Rutina principal; no realiza ninguna acción.
    *
    * @param   args  no se usa.
    */
    public static void main(String[] args) throws Exception{
    }
}
