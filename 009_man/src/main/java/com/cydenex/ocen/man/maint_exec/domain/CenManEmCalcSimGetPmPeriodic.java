/*
 * Simulates the periodic preventive maintenance actions (PMs) that fall inside a simulation's date
 * window and records each one as a simulation detail row. getPMsNotRelatedPeriodic first loads
 * shared settings into static fields. It then runs one query of candidate actions, chosen by the
 * simulation's dependent flag, and passes each row to processRegister. processRegister derives a
 * generation date, either from the action's ongoing work order or from its reference date plus one
 * period. It inserts a detail row only when getFlgProcesar finds that date, or a later date one or
 * more periods on, inside the window. All helper methods read the static fields filled by the
 * entry method, so they work only after that method has set them.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManDatesHelper;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoSimDetail;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoSimulation;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;


/**
 * Stateless apart from the static fields at the bottom, which each call of
 * getPMsNotRelatedPeriodic overwrites; concurrent simulations in one JVM share them.
 */
public class CenManEmCalcSimGetPmPeriodic
{

    public CenManEmCalcSimGetPmPeriodic()
    {
    }

    /**
     * Entry point for one pass over periodic PMs; lonFilNulos selects which query arguments are
     * used (see prepareArgumentsB), and a value of 1 also marks the pass as finished in
     * hshProcesosTerminados. Rows are inserted on the caller's connection and committed here.
     */
    public static void getPMsNotRelatedPeriodic(CenmanEmAcMtoSimulation refSimulation, long lonFilNulos, Connection conn, Request request, ResourceBundle resourceBundle, Hashtable hshProcesosTerminados)
        throws CenBusinessRuleException, InvalidRequest
    {
        String strUserId = String.valueOf(request.getUser().getId());
        List vecElems = null;
        Object objRow[] = null;
        long lTam = 0L;
        long lCounter = 0L;
        // These shared codes must be set before any row is processed, because setFieldsA,
        // setFieldsC, getGenerationDate and processRegister compare against or store them.
        strTypePm = CenManShared.getManSimulationTypePm();
        strRelacionTypeHierarchical = CenManShared.getManSimulationRelationTypeHier();
        strRelationTypeSeparated = CenManShared.getManSimulationRelationTypeSepar();
        strRelationTypeAssociated = CenManShared.getManSimulationRelationTypeAssoc();
        strRElacionTypeRelated = CenManShared.getManSimulationRelationTypeRelated();
        // Batch size for intermediate commits in insertAccion.
        loRegsCommit = CenManShared.getManSimulationRegsCommit();
        try
        {
            // Hours per working day, used to turn an action's duration in hours into whole days
            // when generation dates are derived from work orders.
            loWorkingHoursADay = CenManEmCalcSimAuxFunctHelper.checkParametrizationWorkingHours();
            // Each element of the returned list is an Object[] row whose column positions
            // processRegister and getGenerationDateVar read by index.
            vecElems = prepareQuery(refSimulation, conn, request, resourceBundle, lonFilNulos);
            lTam = vecElems.size();
            for(int i = 0; i < lTam; i++)
            {
                objRow = (Object[])(Object[])((Vector)vecElems).elementAt(i);
                // lCounter counts only inserted rows and is passed before it is incremented, so
                // insertAccion sees 0 for the first insert.
                if(processRegister(conn, objRow, refSimulation, strUserId, lCounter))
                    lCounter++;
            }

            // Commits whatever the periodic commits in insertAccion left pending since the last
            // multiple of loRegsCommit.
            conn.commit();
            Log.getInstance().info("Se han insertado " + lCounter + " registros para PM periodicas.");
            // Key "1" records that the pass with lonFilNulos = 1 has completed.
            if(lonFilNulos == 1L)
                hshProcesosTerminados.put("1", "1");
        }
        catch(SQLException e)
        {
            CenmanEmCalcSimQueryHelper.treatSQLException(e);
        }
    }

    /**
     * Builds the argument row, runs the named query through CenManVerifications.callQuerySystem
     * and returns the first result set as a list of rows. Query, XML-format and SQL exceptions are
     * passed to the matching CenmanEmCalcSimQueryHelper handlers.
     */
    private static List prepareQuery(CenmanEmAcMtoSimulation refSimulation, Connection conn, Request request, ResourceBundle resourceBundle, long lonFilNulos)
        throws CenBusinessRuleException
    {
        String strArrVacio[] = null;
        List vecQs = null;
        List vecElems = null;
        strArrVacio = new String[1];
        strArrVacio[0] = "0";
        Object obQueryValue[][] = (Object[][])null;
        try
        {
            // The non-dependent query takes one extra argument, the inventory code, at index 2.
            // Every filter after it therefore shifts by one: its last index is 17 + 3 = 20,
            // needing 21 slots, against 17 + 2 = 19 and 20 slots for the dependent query.
            if(refSimulation.getFlgDependent())
                obQueryValue = new Object[1][20];
            else
                obQueryValue = new Object[1][21];
            // A fills the slots up to offset 7 and B fills offsets 8 to 17, both relative to the
            // same base index.
            prepareArgumentsA(obQueryValue, refSimulation, strArrVacio, refSimulation.getFlgDependent());
            prepareArgumentsB(obQueryValue, refSimulation, strArrVacio, lonFilNulos, refSimulation.getFlgDependent());
            if(refSimulation.getFlgDependent()) {
                vecQs = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_EM_GET_PM_PERIOD_NR_DEP", request, resourceBundle, conn);
            } else {
                vecQs = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_EM_GET_PM_PERIOD_NR_NODEP", request, resourceBundle, conn);
            }
            // The query system returns a list of result sets, and only the first one is used.
            if(!vecQs.isEmpty())
            {
                vecElems = (Vector)vecQs.get(0);
                Log.getInstance().info("PM PERIODICAS:" + vecElems.size() + " " + lonFilNulos);
            }
            Log.getInstance().trace("ACCIONES DE MANTENIMIENTO OBTENIDAS: " + vecQs.size());
        }
        catch(InvalidRequest e)
        {
            CenmanEmCalcSimQueryHelper.treatXmlFormatException(e);
        }
        catch(SQLException e)
        {
            CenmanEmCalcSimQueryHelper.treatSQLException(e);
        }
        catch(GcqsQuerySystemException e)
        {
            CenmanEmCalcSimQueryHelper.treatGcGcException(e);
        }
        return vecElems;
    }

    /**
     * Fills the first half of the query arguments. Most optional filters take two slots: the
     * filter value followed by a flag, 1 when the filter is set and 0 when not. The value slot
     * then holds the placeholder array {"0"} so the query still gets an argument of the expected
     * kind.
     */
    private static void prepareArgumentsA(Object obQueryValue[][], CenmanEmAcMtoSimulation refSimulation, String strArrVacio[], boolean flgDependent)
        throws CenBusinessRuleException
    {
        // Slots 0 and 1 sit before the base index in both query variants.
        if(CenmanEmCalcSimQueryHelper.getInElementType(refSimulation) != null)
        {
            obQueryValue[0][0] = CenmanEmCalcSimQueryHelper.getInElementType(refSimulation);
            obQueryValue[0][1] = new Long(1L);
        } else
        {
            obQueryValue[0][0] = strArrVacio;
            obQueryValue[0][1] = new Long(0L);
        }
        // Base index: 2 for the dependent query, 3 for the non-dependent one, whose slot 2 holds
        // the inventory code or an empty string.
        int i = 2;
        if(!flgDependent)
        {
            i = 3;
            if(refSimulation.getCodInventario() != null)
                obQueryValue[0][2] = refSimulation.getCodInventario();
            else
                obQueryValue[0][2] = "";
        }
        // The node id has no flag slot and is always passed.
        obQueryValue[0][0 + i] = new Long(refSimulation.getIdNode());
        if(CenmanEmCalcSimQueryHelper.getInWorkTypes(refSimulation) != null)
        {
            obQueryValue[0][1 + i] = CenmanEmCalcSimQueryHelper.getInWorkTypes(refSimulation);
            obQueryValue[0][2 + i] = new Long(1L);
        } else
        {
            obQueryValue[0][1 + i] = strArrVacio;
            obQueryValue[0][2 + i] = new Long(0L);
        }
        if(CenmanEmCalcSimQueryHelper.getInMaintenanceGroup(refSimulation) != null)
        {
            obQueryValue[0][3 + i] = CenmanEmCalcSimQueryHelper.getInMaintenanceGroup(refSimulation);
            obQueryValue[0][4 + i] = new Long(1L);
        } else
        {
            obQueryValue[0][3 + i] = strArrVacio;
            obQueryValue[0][4 + i] = new Long(0L);
        }
        if(CenmanEmCalcSimQueryHelper.getInConditOp(refSimulation) != null)
        {
            obQueryValue[0][5 + i] = CenmanEmCalcSimQueryHelper.getInConditOp(refSimulation);
            obQueryValue[0][6 + i] = new Long(1L);
        } else
        {
            obQueryValue[0][5 + i] = strArrVacio;
            obQueryValue[0][6 + i] = new Long(0L);
        }
        // The flag is inverted: deactivated PMs pass 0 and active ones pass 1.
        if(refSimulation.getPmDeactivated())
            obQueryValue[0][7 + i] = new Long(0L);
        else
            obQueryValue[0][7 + i] = new Long(1L);
    }

    /**
     * Fills the second half of the query arguments using the same base index as prepareArgumentsA.
     * It must be computed the same way here, or the two halves would overlap or leave a gap.
     */
    private static void prepareArgumentsB(Object obQueryValue[][], CenmanEmAcMtoSimulation refSimulation, String strArrVacio[], long lonFilNulos, boolean flgDependent)
        throws CenBusinessRuleException
    {
        int i = 2;
        if(!flgDependent)
            i = 3;
        // With lonFilNulos = 0 the relation-group filter is applied if the simulation has one.
        // With lonFilNulos = 1 both group slots are zeroed and offset 8 carries 1.
        if(lonFilNulos == 0L)
        {
            obQueryValue[0][8 + i] = new Long(0L);
            if(!refSimulation.isNullRelationGroup())
            {
                obQueryValue[0][9 + i] = new Long(refSimulation.getRelationGroup());
                obQueryValue[0][10 + i] = new Long(1L);
            } else
            {
                obQueryValue[0][9 + i] = new Long(0L);
                obQueryValue[0][10 + i] = new Long(0L);
            }
        } else
        {
            obQueryValue[0][8 + i] = new Long(1L);
            obQueryValue[0][9 + i] = new Long(0L);
            obQueryValue[0][10 + i] = new Long(0L);
        }
        if(CenmanEmCalcSimQueryHelper.getInContratista(refSimulation) != null)
        {
            obQueryValue[0][11 + i] = CenmanEmCalcSimQueryHelper.getInContratista(refSimulation);
            obQueryValue[0][12 + i] = new Long(1L);
        } else
        {
            obQueryValue[0][11 + i] = strArrVacio;
            obQueryValue[0][12 + i] = new Long(0L);
        }
        // The job procedure is a number, so its placeholder is 0 rather than the string array.
        if(!refSimulation.isNullJobProcedure())
        {
            obQueryValue[0][13 + i] = new Long(refSimulation.getJobProcedure());
            obQueryValue[0][14 + i] = new Long(1L);
        } else
        {
            obQueryValue[0][13 + i] = new Long(0L);
            obQueryValue[0][14 + i] = new Long(0L);
        }
        if(CenmanEmCalcSimQueryHelper.getInLabourCategory(refSimulation) != null)
        {
            obQueryValue[0][15 + i] = CenmanEmCalcSimQueryHelper.getInLabourCategory(refSimulation);
            obQueryValue[0][16 + i] = new Long(1L);
        } else
        {
            obQueryValue[0][15 + i] = strArrVacio;
            obQueryValue[0][16 + i] = new Long(0L);
        }
        // Own-labour is a plain 1/0 flag with no value slot, like the deactivated flag.
        if(refSimulation.getFlgOwnLabour())
            obQueryValue[0][17 + i] = new Long(1L);
        else
            obQueryValue[0][17 + i] = new Long(0L);
    }

    /**
     * Sets identity and date fields; end date and reference value are always stored as null, and
     * the stored next generation date is the one computed before any stepping in getFlgProcesar.
     */
    private static void setFieldsA(CenmanEmAcMtoSimDetail refSimDetail, long idSimulation, BigDecimal lonIdAccion, Date ldFecReferencia, Date ldGenerationDate)
    {
        refSimDetail.setIdSimulation(idSimulation);
        refSimDetail.setType(strTypePm);
        refSimDetail.setIdEntity(lonIdAccion.longValue());
        refSimDetail.setReferenceDate(ldFecReferencia);
        refSimDetail.setNullEndDate();
        refSimDetail.setNullReferenceValue();
        refSimDetail.setNextGenerationDate(ldGenerationDate);
    }

    /**
     * Stores the period as interval count and unit together with the days-in-advance value.
     */
    private static void setFieldsB(CenmanEmAcMtoSimDetail refSimDetail, int intInterval, String strUndPeriod, int intDiasAdelanto, String strRelationType)
    {
        refSimDetail.setInterval(intInterval);
        refSimDetail.setIntervalType(strUndPeriod);
        refSimDetail.setDaysBefore(intDiasAdelanto);
        refSimDetail.setRelationType(strRelationType);
    }

    /**
     * A parent action is stored only for the associated relation type with a positive parent id.
     * Other types, and the associated case where the parent was the row itself (id reset to 0),
     * store null. The relation group id is nulled here and may be set again by setFieldsD.
     */
    private static void setFieldsC(CenmanEmAcMtoSimDetail refSimDetail, String strRelationType, long lIdParentAm, String strCodEstado, int intInhValue)
    {
        if(strRelationType.equals(strRelationTypeAssociated) && lIdParentAm > 0L)
            refSimDetail.setIdParentAm(lIdParentAm);
        else
            refSimDetail.setNullIdParentAm();
        refSimDetail.setNullRelationGroupId();
        refSimDetail.setCodState(strCodEstado);
        refSimDetail.setNullEventId();
        refSimDetail.setInhibitionValue(intInhValue);
    }

    /**
     * Returns the sequential id to store: the row's own value when the query supplied one.
     * Otherwise a functional id is computed from the simulation, the row's functional id and the
     * action id.
     */
    public static long getIdSecuencialGuardar(BigDecimal lonIdSecuencial, CenmanEmAcMtoSimulation refSimulation, BigDecimal lonIdFuncional, BigDecimal lIdAccion, Connection conn)
        throws CenBusinessRuleException
    {
        BigDecimal lonIdSecuencialGuardar = null;
        try
        {
            // A non-null query value takes priority, so getFunctionalId runs only for rows without
            // one.
            if(lonIdSecuencial != null)
                lonIdSecuencialGuardar = lonIdSecuencial;
            else
                lonIdSecuencialGuardar = new BigDecimal(CenManEmCalcSimAuxFunctHelper.getFunctionalId(refSimulation, lonIdFuncional.longValue(), lIdAccion.longValue(), conn));
        }
        catch(SQLException e)
        {
            CenmanEmCalcSimQueryHelper.treatSQLException(e);
        }
        return lonIdSecuencialGuardar.longValue();
    }

    /**
     * Copies the optional maintenance group, operating condition and relation group id, writing
     * explicit nulls when absent. It runs after setFieldsC, so a row's group id replaces the null
     * that setFieldsC set.
     */
    private static void setFieldsD(CenmanEmAcMtoSimDetail refSimDetail, long lonIdSecuencialGuardar, String strMaintenanceGroup, String strCodConditOp, BigDecimal lonIdGroup)
    {
        refSimDetail.setFunctionalId(lonIdSecuencialGuardar);
        if(strMaintenanceGroup != null)
        {
            refSimDetail.setMaintenanceGroup(strMaintenanceGroup);
        } else
        {
            refSimDetail.setNullMaintenanceGroup();
        }
        if(strCodConditOp != null)
        {
            refSimDetail.setOperationCondition(strCodConditOp);
        } else
        {
            refSimDetail.setNullOperationCondition();
        }
        if(lonIdGroup != null)
        {
            refSimDetail.setRelationGroupId(lonIdGroup.longValue());
        } else
        {
            refSimDetail.setNullRelationGroupId();
        }
    }

    /**
     * Inserts one detail row with audit fields and commits in batches. With loRegsCommit = 100 the
     * counter values 0, 100, 200 trigger a commit, so the first insert is committed at once and
     * then one commit follows every 100 rows.
     */
    private static void insertAccion(CenmanEmAcMtoSimDetail refSimDetail, String strUserId, Connection conn, long lCounter)
        throws CenBusinessRuleException
    {
 
            try {
                // A new id must be assigned before insert.
                refSimDetail.newId(conn);
               
                 refSimDetail.setUpdateUser(strUserId);
	        refSimDetail.setUpdateProgram("CenManEmCalcSimGetPmPeriodic");
	        refSimDetail.setOptimistLock(1L);
	        refSimDetail.setCreateDateExtended(new Date(System.currentTimeMillis()));
	        refSimDetail.setUpdateDateExtended(new Date(System.currentTimeMillis()));
	        
                refSimDetail.insert(conn);
                // Commits share the caller's connection, so earlier uncommitted work on it is
                // committed as well.
                if(lCounter % loRegsCommit == 0L)
                {
                    conn.commit();
                    Log.getInstance().info("Insertados " + lCounter);
                }
            } catch (SQLException e) {
                CenmanEmCalcSimQueryHelper.treatSQLException(e);
            }
 
      
    }

    /**
     * Derives a date from a work order's planned final date. For relation types other than
     * associated and related, it moves that date back by the action's duration in whole working
     * days; for those two types the planned final date is returned unchanged.
     */
    private static Date getGenerationDate(Connection conn, BigDecimal lonIdAccion, long lonWorkingHoursADay, CenmanEmOrdenTrabajo pOt, String strRelationType)
        throws CenBusinessRuleException
    {
        Date ldGenerationDate = null;
        Calendar calendar = Calendar.getInstance();
        CenmanEmAccionMantenimiento pAm = null;
        try
        {
            pAm = CenmanEmAccionMantenimiento.read(conn, lonIdAccion.longValue());
            double dblWorkLoad = pAm.getHrsDuracion();
            // Example: a duration of 10 hours with 8 working hours a day gives 1.25 days.
            double dblWorkingDays = dblWorkLoad / (double)lonWorkingHoursADay;
            int lonNumberWorkingDays = 0;
            // Rounds any fractional part up, so 1.25 becomes 2 days while exactly 2.0 stays 2.
            if(dblWorkingDays - (new Double(dblWorkingDays)).longValue() > 0.0D)
                lonNumberWorkingDays = (new Double(dblWorkingDays)).intValue() + 1;
            else
                lonNumberWorkingDays = (new Double(dblWorkingDays)).intValue();
            ldGenerationDate = new Date(pOt.getFecPrevFinalTs().getTime());
            Log.getInstance().info("ID ACCION = " + lonIdAccion + " Tipo Relacion = " + strRelationType);
            // The relation type passed in is the one processRegister computed before calling
            // getGenerationDateVar.
            if(!strRelationType.equals(strRelationTypeAssociated) && !strRelationType.equals(strRElacionTypeRelated))
            {
                Log.getInstance().info("1.1 ID ACCION = " + lonIdAccion + " Fecha = " + ldGenerationDate);
                calendar.setTime(ldGenerationDate);
                // Field 5 is Calendar.DATE, so this subtracts calendar days, not working days.
                calendar.add(5, -lonNumberWorkingDays);
                ldGenerationDate = new Date(calendar.getTime().getTime());
                Log.getInstance().info("1.2 ID ACCION = " + lonIdAccion + " Fecha = " + ldGenerationDate);
            }
        }
        catch(SQLException e)
        {
            CenmanEmCalcSimQueryHelper.treatSQLException(e);
        }
        return ldGenerationDate;
    }

    /**
     * Adds one period (intCanPeriod units of strUndPeriod, via CenManDatesHelper.addDateType) to
     * the reference date, then subtracts the days-in-advance. Example: reference 1 March, a period
     * that adds 30 days and 5 days in advance gives 31 March minus 5, which is 26 March.
     */
    private static Date calculateGenerationDate(Date ldFecReferencia, int intCanPeriod, String strUndPeriod, int intDiasAdelanto)
        throws CenBusinessRuleException
    {
        Date ldGenerationDate = null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(ldFecReferencia);
        // The period is added before the advance is subtracted.
        calendar.setTime(CenManDatesHelper.addDateType(calendar.getTime(), intCanPeriod, strUndPeriod));
        // Calendar field 5 is DATE, so intDiasAdelanto counts calendar days.
        calendar.add(5, -intDiasAdelanto);
        ldGenerationDate = new Date(calendar.getTime().getTime());
        return ldGenerationDate;
    }

    /**
     * Same duration rounding as getGenerationDate, but it starts from the work order's real final
     * date and always subtracts the days, whatever the relation type.
     */
    private static Date calculateGenerationDateOt(Connection conn, BigDecimal lonIdAccion, long lonWorkingHoursADay, CenmanEmOrdenTrabajo pOt)
        throws CenBusinessRuleException
    {
        Date ldGenerationDate = null;
        Calendar calendar = Calendar.getInstance();
        CenmanEmAccionMantenimiento pAm = null;
        int lonNumberWorkingDays = 0;
        try
        {
            pAm = CenmanEmAccionMantenimiento.read(conn, lonIdAccion.longValue());
            double dblWorkLoad = pAm.getHrsDuracion();
            double dblWorkingDays = dblWorkLoad / (double)lonWorkingHoursADay;
            if(dblWorkingDays - (new Double(dblWorkingDays)).longValue() > 0.0D)
                lonNumberWorkingDays = (new Double(dblWorkingDays)).intValue() + 1;
            else
                lonNumberWorkingDays = (new Double(dblWorkingDays)).intValue();
            // The caller calls this only after checking that the real final date is not null.
            ldGenerationDate = new Date(pOt.getFecRealFinalTs().getTime());
            calendar.setTime(ldGenerationDate);
            calendar.add(5, -lonNumberWorkingDays);
            ldGenerationDate = new Date(calendar.getTime().getTime());
        }
        catch(SQLException e)
        {
            CenmanEmCalcSimQueryHelper.treatSQLException(e);
        }
        return ldGenerationDate;
    }

    /**
     * Returns a generation date based on the action's ongoing work order, or null when the row
     * does not qualify. Qualifying means update type equals the maintenance-action variable type,
     * a work order id is present and the associated flag is not 1; processRegister then falls back
     * to the reference date. Column 19 is the work order id, 18 the update type and 16 the
     * associated flag.
     */
    private static Date getGenerationDateVar(Connection conn, long lonWorkingHoursADay, Object objRow[], String strRelationType)
        throws CenBusinessRuleException
    {
        Date ldGenerationDate = null;
        BigDecimal lonIdOtCurso = (BigDecimal)objRow[19];
        BigDecimal lonIdAccion = (BigDecimal)objRow[0];
        long lFlgAsociadas = ((BigDecimal)objRow[16]).longValue();
        String strTipoActualiz = (String)objRow[18];
        int intCanPeriod = ((BigDecimal)objRow[4]).intValue();
        String strUndPeriod = (String)objRow[5];
        int intDiasAdelanto = 0;
        boolean booSumar = false;
        if(objRow[7] != null)
            intDiasAdelanto = ((BigDecimal)objRow[7]).intValue();
        try
        {
            // The comparison is made on strTipoActualiz, so a null update type in the row is not
            // tolerated here.
            if(strTipoActualiz.equals(CenManShared.getManVariableTipActualizMaintenanceAction()))
                if(lonIdOtCurso != null && lFlgAsociadas != 1L)
                {
                    CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read(conn, lonIdOtCurso.longValue());
                    // Date precedence: real final, real start, planned final, planned start and
                    // finally the order's generation date. Only the two final-date cases go
                    // through the duration shift and the extra day below.
                    if(!pOt.isNullFecRealFinalTs())
                    {
                        ldGenerationDate = calculateGenerationDateOt(conn, lonIdAccion, lonWorkingHoursADay, pOt);
                        booSumar = true;
                    } else
                    if(!pOt.isNullFecRealInicioTs())
                        ldGenerationDate = new Date(pOt.getFecRealInicioTs().getTime());
                    else
                    if(!pOt.isNullFecPrevFinalTs())
                    {
                        ldGenerationDate = getGenerationDate(conn, lonIdAccion, lonWorkingHoursADay, pOt, strRelationType);
                        booSumar = true;
                    } else
                    if(!pOt.isNullFecPrevInicioTs())
                        ldGenerationDate = new Date(pOt.getFecPrevInicioTs().getTime());
                    else
                        ldGenerationDate = new Date(pOt.getFecGeneracionTs().getTime());
                    // Adds one day after the duration shift. Example: real final 10 March, 16
                    // hours at 8 a day gives 2 days, so 8 March, then 9 March.
                    if(booSumar)
                    {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(ldGenerationDate);
                        calendar.add(5, 1);
                        ldGenerationDate = new Date(calendar.getTime().getTime());
                    }
                    // The chosen work-order date then becomes the reference for one period minus
                    // the days in advance, as in the fallback path.
                    ldGenerationDate = calculateGenerationDate(ldGenerationDate, intCanPeriod, strUndPeriod, intDiasAdelanto);
                }
        }
        catch(SQLException e)
        {
            CenmanEmCalcSimQueryHelper.treatSQLException(e);
        }
        return ldGenerationDate;
    }

    /**
     * True when the generation date lies within the simulation's start and end dates, both
     * inclusive. A date before the start is moved forward one period at a time until it lands
     * inside, which returns true, or passes the end. The stepped date is used only for this test
     * and is not returned.
     */
    private static boolean getFlgProcesar(Date ldGenerationDate, CenmanEmAcMtoSimulation refSimulation, int intCanPeriod, String strUndPeriod)
        throws CenBusinessRuleException
    {
        boolean booProcesar = false;
        java.sql.Date dFIni = refSimulation.getStartDate();
        java.sql.Date dFFin = refSimulation.getEndDate();
        // Both bounds are inclusive: a date equal to the start or the end counts as inside.
        if((ldGenerationDate.equals(dFIni) || ldGenerationDate.after(dFIni)) && (ldGenerationDate.equals(dFFin) || ldGenerationDate.before(dFFin)))
        {
            booProcesar = true;
        } else
        {
            // Outside the simulation window: step forward by the period until a date falls inside it or passes its end
            java.util.Date ldFecGen = ldGenerationDate;
            Calendar calTmp = Calendar.getInstance();
            do
            {
                // Stops when the date is after the end or the period is zero or negative. A date
                // already past the end, or a non-positive period, therefore returns false without
                // any step.
                if(!ldFecGen.equals(dFFin) && !ldFecGen.before(dFFin) || intCanPeriod <= 0)
                    break;
                calTmp.setTime(CenManDatesHelper.addDateType(ldFecGen, (new Long(intCanPeriod)).intValue(), strUndPeriod));
                ldFecGen = calTmp.getTime();
                if((ldFecGen.after(dFIni) || ldFecGen.equals(dFIni)) && (ldFecGen.before(dFFin) || ldFecGen.equals(dFFin)))
                {
                    booProcesar = true;
                    break;
                }
            } while(true);
        }
        return booProcesar;
    }

    /**
     * Turns one query row into at most one detail row and returns true only when it was inserted.
     * Column layout used here: 0 action id, 1 action code, 2 reference date, 4 and 5 period count
     * and unit, 6 inhibition value, 7 days in advance, 9 state code, 10 and 17 hierarchy ids, 11
     * sequential id, 12 functional id, 13 maintenance group, 14 operating condition, 15 relation
     * group id, 16 associated flag.
     */
    private static boolean processRegister(Connection conn, Object objRow[], CenmanEmAcMtoSimulation refSimulation, String strUserId, long lCounter)
        throws CenBusinessRuleException, SQLException
    {
        String strCodAccion = null;
        String strUndPeriod = null;
        String strRelationType = null;
        String strCodEstado = null;
        String strMaintenanceGroup = null;
        String strCodConditOp = null;
        Date ldFecReferencia = null;
        Date ldGenerationDate = null;
        BigDecimal lonIdAccion = null;
        BigDecimal lonIdPmComp = null;
        BigDecimal lonIdSecuencial = null;
        BigDecimal lonIdFuncional = null;
        BigDecimal lonIdGroup = null;
        BigDecimal lonIdPmCompB = null;
        int intCanPeriod = 0;
        int intDiasAdelanto = 0;
        int intInterval = 0;
        int intInhValue = 0;
        boolean booProcesar = false;
        boolean booReturn = false;
        long lFlgAsociadas = 0L;
        long lIdParentAm = 0L;
        long idSimulation = refSimulation.getIdSimulation();
        long lonIdSecuencialGuardar = -1L;
        CenmanEmAcMtoSimDetail refSimDetail = null;
        CenmanEmAccionMantenimiento refAM = null;
        lonIdAccion = (BigDecimal)objRow[0];
        strCodAccion = (String)objRow[1];
        // Escape quotes so the code can be embedded safely in the search condition
        String strCodAccionSql = strCodAccion == null ? null : strCodAccion.replace("'", "''");
        // The reference column may arrive as either java.sql.Date or Timestamp and is normalised
        // to java.sql.Date; any other type leaves it null.
        if(objRow[2].getClass().getName().equals("java.sql.Date"))
            ldFecReferencia = new Date(((java.sql.Date)objRow[2]).getTime());
        else
        if(objRow[2].getClass().getName().equals("java.sql.Timestamp"))
            ldFecReferencia = new Date(((Timestamp)objRow[2]).getTime());
        if(objRow[3] != null)
        {
            if(objRow[3].getClass().getName().equals("java.sql.Date"))
                ldGenerationDate = new Date(((java.sql.Date)objRow[3]).getTime());
            else
            if(objRow[3].getClass().getName().equals("java.sql.Timestamp"))
                ldGenerationDate = new Date(((Timestamp)objRow[3]).getTime());
        } else
        {
            ldGenerationDate = null;
        }
        intCanPeriod = ((BigDecimal)objRow[4]).intValue();
        strUndPeriod = (String)objRow[5];
        if(objRow[6] != null)
            intInhValue = ((BigDecimal)objRow[6]).intValue();
        else
            intInhValue = 0;
        if(objRow[7] != null)
            intDiasAdelanto = ((BigDecimal)objRow[7]).intValue();
        else
            intDiasAdelanto = 0;
        strCodEstado = (String)objRow[9];
        lonIdPmComp = (BigDecimal)objRow[10];
        lonIdSecuencial = (BigDecimal)objRow[11];
        lonIdFuncional = (BigDecimal)objRow[12];
        strMaintenanceGroup = (String)objRow[13];
        strCodConditOp = (String)objRow[14];
        lonIdGroup = (BigDecimal)objRow[15];
        lFlgAsociadas = ((BigDecimal)objRow[16]).longValue();
        lonIdPmCompB = (BigDecimal)objRow[17];
       // A provisional relation type, computed only so that getGenerationDateVar and
       // getGenerationDate can decide whether to shift by duration; it is recomputed after the
       // window test.
       strRelationType = strRelationTypeSeparated;
        // Associated applies only if an action with the same code and NUM_TAREA = 0 exists;
        // otherwise the row stays separated.
        if(lFlgAsociadas == 1L) {
            List vAM = CenmanEmAccionMantenimiento.search(conn, "COD_ACCION_MTO = '" + strCodAccionSql + "' AND NUM_TAREA = 0", null);
            if(!vAM.isEmpty()) {
                strRelationType = strRelationTypeAssociated;
            }
        }
        // A relation group id takes precedence over every other relation type.
        if(lonIdGroup != null)
            strRelationType = strRElacionTypeRelated;
    	// Null from this call means no qualifying ongoing work order, and the reference-date
    	// calculation below applies instead.
    	ldGenerationDate = getGenerationDateVar(conn, loWorkingHoursADay, objRow, strRelationType);     
        // Fallback: reference date plus one period minus the days in advance.
        if(ldGenerationDate == null) {
            ldGenerationDate = calculateGenerationDate(ldFecReferencia, intCanPeriod, strUndPeriod, intDiasAdelanto);
        }
        // The period is passed again so dates before the window can be stepped forward.
        booProcesar = getFlgProcesar(ldGenerationDate, refSimulation, intCanPeriod, strUndPeriod);
        if(booProcesar) {
            intInterval = intCanPeriod;
            // Reset so that the final relation type and parent id are decided again from the row
            // alone.
            strRelationType = strRelationTypeSeparated;
            lIdParentAm = 0L;
            // The parent is the action with this code and NUM_TAREA = 0. When that action is the
            // row itself, the parent id is reset to 0 and setFieldsC stores it as null.
            if(lFlgAsociadas == 1L) {
                List vAM = CenmanEmAccionMantenimiento.search(conn, "COD_ACCION_MTO = '" + strCodAccionSql + "' AND NUM_TAREA = 0", null);
                if(!vAM.isEmpty()) {
                     refAM = (CenmanEmAccionMantenimiento)vAM.get(0);
                     lIdParentAm = refAM.getIdAccionMto();
                     strRelationType = strRelationTypeAssociated;
                    if(lIdParentAm == lonIdAccion.longValue()) {
                        lIdParentAm = 0L;
                    }
                }
            } else if(lonIdPmComp != null || lonIdPmCompB.longValue() > 0L) {
                // Hierarchical applies when column 10 is present or column 17 is positive, and
                // only for rows whose associated flag is not 1.
                strRelationType = strRelacionTypeHierarchical;
                lIdParentAm = 0L;
            }
            // As in the provisional pass, a relation group id overrides associated and
            // hierarchical and clears the parent.
            if(lonIdGroup != null) {
                strRelationType = strRElacionTypeRelated;
                lIdParentAm = 0L;
            }
            // Field setters run in order A, B, C, then D. D must follow C because both write the
            // relation group id.
            refSimDetail = new CenmanEmAcMtoSimDetail();
            setFieldsA(refSimDetail, idSimulation, lonIdAccion, ldFecReferencia, ldGenerationDate);
            setFieldsB(refSimDetail, intInterval, strUndPeriod, intDiasAdelanto, strRelationType);
            setFieldsC(refSimDetail, strRelationType, lIdParentAm, strCodEstado, intInhValue);
            // Resolved only for rows that passed the window test, so getFunctionalId is not called
            // for skipped rows.
            lonIdSecuencialGuardar = getIdSecuencialGuardar(lonIdSecuencial, refSimulation, lonIdFuncional, lonIdAccion, conn);
            setFieldsD(refSimDetail, lonIdSecuencialGuardar, strMaintenanceGroup, strCodConditOp, lonIdGroup);
            insertAccion(refSimDetail, strUserId, conn, lCounter);
            booReturn = true;
        }
        return booReturn;
    }

    /**
     * Shared codes and settings loaded at the start of getPMsNotRelatedPeriodic; until then they
     * hold their initial null or 0 values.
     */
    public static String strTypePm = null;
    public static String strRelacionTypeHierarchical = null;
    public static String strRelationTypeSeparated = null;
    public static String strRelationTypeAssociated = null;
    /**
     * Code for the related relation type, given to rows that carry a relation group id.
     */
    private static String strRElacionTypeRelated = null;
    /**
     * Working hours per day from checkParametrizationWorkingHours, the divisor for converting
     * durations into days.
     */
    private static long loWorkingHoursADay = 0L;
    /**
     * Number of inserts between intermediate commits, used as the modulus in insertAccion.
     */
    private static long loRegsCommit = 0L;
    private static final String _CLASS_NAME = "CenManEmCalcSimGetPmPeriodic";
}
