/*
 * Simulates meter-driven preventive-maintenance actions. It runs one of two named queries with
 * filter arguments built from the simulation. For each returned row it estimates a next generation
 * date from meter values and a daily meter rate. A row is kept only if that date, or a date
 * reached by stepping forward from it, falls inside the simulation's start and end dates; each
 * kept row either updates the existing simulation detail for that action or inserts a new one with
 * a relation type and parent. getPMsNotRelatedByMeters must run first, because it fills the static
 * user id and commit batch size that the insert and update helpers read.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoSimDetail;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoSimulation;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.persistence.GcgcCorruptedRegisterException;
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

public class CenManEmCalcSimGetPmMeters
{
  /**
   * Batch size for commits in insertAccion. It is refreshed from CenManShared on each call to
   * getPMsNotRelatedByMeters and shared across calls.
   */
  private static long loRegsCommit          = 0L;
  private static final String _CLASS_NAME   = "CenManEmCalcSimGetPmMeters";
  private static final long _DAYS_YEAR      = 365L;
  private static final long _DAYS_MONTH     = 30L;
  private static final long _DAYS_WEEK      = 7L;
  private static final double _LOW_DECIMAL_VALUE = 0.0001D;

  /**
   * User id written to audit fields. It is set at the start of getPMsNotRelatedByMeters and read
   * by the update helpers, so processRegister called on its own uses whatever the last run stored.
   */
  private static String strUSerID = "";

  /**
   * Entry point: sets the shared user id and batch size, processes every row from prepareQuery and
   * counts the rows that produced a new detail. The final commit covers inserts left after the
   * last batch commit and all updates. When lonFilNulos is 1, key "2" is set to "1" in
   * hshProcesosTerminados; any other value leaves that table untouched.
   */
  public static void getPMsNotRelatedByMeters(CenmanEmAcMtoSimulation refSimulation, long lonFilNulos, Connection conn, Request request, ResourceBundle resourceBundle, Hashtable hshProcesosTerminados)
    throws CenBusinessRuleException, GcgcCorruptedRegisterException, InvalidRequest
  {
    // Kept in a static field because updateExistingDetail and its helpers read it instead of
    // taking it as a parameter.
    strUSerID = request.getUser().getName();
    List vecElems = null;
    Object[] objRow = null;
    long lTam = 0L;
    long lCounter = 0L;

    // This is the divisor of the modulo in insertAccion, so it must be nonzero; a modulo by zero
    // throws ArithmeticException.
    loRegsCommit = CenManShared.getManSimulationRegsCommit();

    try
    {
      vecElems = prepareQuery(refSimulation, conn, request, resourceBundle, lonFilNulos);
      lTam = vecElems.size();
      for (int i = 0; i < lTam; i++)
      {
        // prepareQuery returns the Vector it cast from the query result, so this cast holds for
        // its return value.
        objRow = (Object[])(Object[])((Vector)vecElems).elementAt(i);
        // lCounter is the number of inserts so far. It grows only when a new detail was inserted,
        // not when an existing one was updated, and insertAccion uses it to decide batch commits.
        if (processRegister(objRow, conn, refSimulation, lCounter, request, resourceBundle))
          lCounter += 1L;
      }

      conn.commit();
      if (lonFilNulos == 1L)
        hshProcesosTerminados.put("2", "1");
      Log.getInstance().info("Se han insertado " + lCounter + " registros para PM contadores.");
    }
    catch (SQLException e)
    {
      CenmanEmCalcSimQueryHelper.treatSQLException(e);
    }
  }

  /**
   * Turns one query row into a simulation detail. Returns true only when a new detail was
   * inserted. Updating an existing detail, or skipping the row because its date is null or outside
   * the simulation window, returns false.
   */
  public static boolean processRegister(Object[] objRow, Connection conn, CenmanEmAcMtoSimulation refSimulation, long lCounter, Request request, ResourceBundle resourceBundle) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException
  {
    long lInterval = 0L;
    Date datGenerationDate = null;
    Date datTmpGenerationDate = null;
    Date datFecProximaGen = null;    
    java.util.Date datNewGenDate = null;
    BigDecimal lonIdAccion = null;
    int intInhValue = 0;
    BigDecimal lonIdPmComp = null;
    BigDecimal lonIdPmCompB = null;
    BigDecimal lonIdSecuencial = null;
    BigDecimal lonIdFuncional = null;
    BigDecimal lonIdGroup = null;
    long lonIdSecuencialGuardar = -1L;
    long lFlgAsociadas = 0L;
    long lIdParentAm = 0L;
    String strRelationType = null;
    double dblValReferencia = 0.0D;
    double dblValProxGen = 0.0D;
    double dblValUltGen = 0.0D;
    double dblDailyMeter = 0.0D;
    double dblValIntervalo = 0.0D;
    Double dblInterval = null;
    boolean booProcesar = false;
    boolean booReturn = false;
    long idSimulation = refSimulation.getIdSimulation();
    CenmanEmAcMtoSimDetail refSimDetail = null;
    CenmanEmAccionMantenimiento refAM = null;
    Hashtable htInterval = new Hashtable();

    // Column layout used below: 0 action id, 1 action code, 2 reference value, 3 stored next
    // generation date, 4 and 5 next and last generation meter values, 6 daily meter, 7 interval, 8
    // inhibition, 11 state code, 15 and 16 maintenance group and condition code, and 12 to 14 and
    // 17 to 19 ids and flags.
    lonIdAccion = (BigDecimal)objRow[0];
    dblValReferencia = evaluateVarBigDec((BigDecimal)objRow[2], 0);
    if (objRow[3] != null)
    {
      // Class names are compared exactly, so a value of any other type leaves datFecProximaGen
      // null, the same as a missing date.
      if (objRow[3].getClass().getName().equals("java.sql.Date"))
      {
        datFecProximaGen = new Date(((Date)objRow[3]).getTime());
      }
      else if (objRow[3].getClass().getName().equals("java.sql.Timestamp"))
      {
        datFecProximaGen = new Date(((Timestamp)objRow[3]).getTime());
      }
    }
    else {
      datFecProximaGen = null;
    }

    dblValProxGen = evaluateVarBigDec((BigDecimal)objRow[4], 0);
    dblValUltGen = evaluateVarBigDec((BigDecimal)objRow[5], 0);
    // A null daily meter becomes -1, which getGenerationDate replaces with the default working
    // hours; other null numbers become 0.
    dblDailyMeter = evaluateVarBigDec((BigDecimal)objRow[6], -1);
    dblValIntervalo = evaluateVarBigDec((BigDecimal)objRow[7], 0);
    if (objRow[8] != null)
      intInhValue = ((BigDecimal)objRow[8]).intValue();
    else {
      intInhValue = 0;
    }

    // The one-argument overload turns null ids into -1, so the checks against -1 below treat a
    // missing id as unset, and lonIdPmCompB is never null.
    lonIdPmComp = evaluateVarBigDec((BigDecimal)objRow[12]);
    lonIdSecuencial = evaluateVarBigDec((BigDecimal)objRow[13]);
    lonIdFuncional = evaluateVarBigDec((BigDecimal)objRow[14]);
    lonIdGroup = evaluateVarBigDec((BigDecimal)objRow[17]);
    lonIdPmCompB = evaluateVarBigDec((BigDecimal)objRow[19]);
    if (objRow[18] != null)
      lFlgAsociadas = ((BigDecimal)objRow[18]).longValue();
    else {
      lFlgAsociadas = 0L;
    }

    // getGenerationDate also stores the days-until-generation value under "interval" in
    // htInterval, which is read back after the calendar step.
    datTmpGenerationDate = getGenerationDate(dblDailyMeter, dblValProxGen, dblValUltGen, dblValIntervalo, htInterval);
    // Keeps the earlier of the stored next generation date and the meter-based estimate.
    datGenerationDate = getFecProxGen(datFecProximaGen, datTmpGenerationDate);

    refAM = CenmanEmAccionMantenimiento.read(conn, lonIdAccion.longValue());
    // For calendar-bound actions, the candidate date is put on the action record before the
    // working-calendar helper is asked for an adjusted date. A null answer keeps the candidate.
    if (refAM.getFlgCalendar()) {
      refAM.setFecProximaGen(new Date(datGenerationDate.getTime()));
      datNewGenDate = CenManEmWorkingCalendarHelper.getGenerationDateByCalendar(datGenerationDate, refAM, request, resourceBundle, conn);
      if (datNewGenDate != null) {
        datGenerationDate = new Date(datNewGenDate.getTime());
      }

    }

    dblInterval = (Double)htInterval.get("interval");
    // lInterval is the whole number of days until generation, not the configured interval.
    // getFlgProcesar steps by it, and it is saved as the detail's interval.
    lInterval = getInterval(dblInterval);

    // Relation type defaults to separated with no parent; the branches below may change both.
    strRelationType = CenManEmCalcSimGetPmPeriodic.strRelationTypeSeparated;
    if (lFlgAsociadas == 1L) {
      // Quotes in the code are doubled so the literal stays well-formed
      List vAM = CenmanEmAccionMantenimiento.search(conn, "COD_ACCION_MTO = '" + (objRow[1] == null ? null : ((String)objRow[1]).replace("'", "''")) + "' AND NUM_TAREA = 0", null);

      // The parent is the action with the same code and task number 0. An action that is its own
      // task 0 gets parent 0, which setFieldsB stores as a null parent.
      if (!vAM.isEmpty())
      {
        refAM = (CenmanEmAccionMantenimiento)vAM.get(0);
        lIdParentAm = refAM.getIdAccionMto();
        strRelationType = CenManEmCalcSimGetPmPeriodic.strRelationTypeAssociated;
        if (lIdParentAm == lonIdAccion.longValue())
          lIdParentAm = 0L; 
      }
    }
    else if ((lonIdPmComp != null) && (lonIdPmComp.longValue() != -1L) || (lonIdPmCompB.longValue() > 0L))
    {
      // Because && binds tighter than ||, this branch runs when column 12 holds a real id or
      // column 19 is positive. It runs only when the action is not flagged as associated.
      strRelationType = CenManEmCalcSimGetPmPeriodic.strRelacionTypeHierarchical;
      lIdParentAm = 0L;
    }

    // A maintenance group id overrides any relation chosen above, including an associated parent.
    if ((lonIdGroup != null) && (lonIdGroup.longValue() != -1L)) {
      strRelationType = "R";
      lIdParentAm = 0L;
    }

    // Only rows whose date passes the window check reach the database below.
    booProcesar = getFlgProcesar(refSimulation, datGenerationDate, lInterval);

    if ((datGenerationDate != null) && (booProcesar)) {
      // Only the first matching detail is used, so one detail per action and simulation is
      // assumed.
      List vSimDetail = CenmanEmAcMtoSimDetail.search(conn, "ID_ENTITY = " + lonIdAccion + " AND ID_SIMULATION = " + idSimulation, null);

      if (!vSimDetail.isEmpty())
      {
        updateExistingDetail(conn, datGenerationDate, dblValReferencia, lInterval, vSimDetail);
      }
      else
      {
        // setFieldsB clears the relation group id and insertAccion later sets it from lonIdGroup,
        // so this order must be kept.
        refSimDetail = new CenmanEmAcMtoSimDetail();
        setFieldsA(refSimDetail, idSimulation, lonIdAccion, dblValReferencia, datGenerationDate);
        setFieldsB(refSimDetail, lInterval, strRelationType, lIdParentAm, (String)objRow[11]);

        // The functional id saved on the detail comes from the periodic PM helper, not directly
        // from column 13 or 14.
        lonIdSecuencialGuardar = CenManEmCalcSimGetPmPeriodic.getIdSecuencialGuardar(lonIdSecuencial, refSimulation, lonIdFuncional, lonIdAccion, conn);

        setFieldsC(refSimDetail, intInhValue, lonIdSecuencialGuardar, (String)objRow[15], (String)objRow[16]);

        // lCounter is the count before this insert, so the first insert of a run, with count 0,
        // already triggers a batch commit.
        insertAccion(refSimDetail, lonIdGroup, strUSerID, conn, lCounter);
        booReturn = true;
      } 
    }
    return booReturn;
  }

  /**
   * Builds the filter arguments and runs the dependent or non-dependent named query. The argument
   * row has 20 slots for dependent simulations and 21 otherwise, matching the offset i used by
   * both prepareArguments methods: with i = 2 the last slot is 17 + 2 = 19, and with i = 3 it is
   * 20. The rows are the first element of the query result; vecElems stays null when the query
   * system returns null.
   */
  public static List prepareQuery(CenmanEmAcMtoSimulation refSimulation, Connection conn, Request request, ResourceBundle resourceBundle, long lonFilNulos)
    throws CenBusinessRuleException
  {
    List vecQs = null;
    List vecElems = null;
    // Single-element placeholder list sent in place of an unset filter list, always paired with a
    // 0 flag slot.
    String[] strArrVacio = new String[1];
    strArrVacio[0] = "0";
    Object[][] obQueryValue = (Object[][])null;    

    try
    {
      if (refSimulation.getFlgDependent())
        obQueryValue = new Object[1][20];
      else {
        obQueryValue = new Object[1][21];
      }
      // prepareArgumentsA fills the slots before 8 + i and prepareArgumentsB fills the rest, so
      // both must run before the query call.
      prepareArgumentsA(obQueryValue, refSimulation, strArrVacio, refSimulation.getFlgDependent());

      prepareArgumentsB(obQueryValue, refSimulation, strArrVacio, lonFilNulos, refSimulation.getFlgDependent());

      if (refSimulation.getFlgDependent())
        vecQs = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_EM_GET_PM_CONTAD_NR_DEP", request, resourceBundle, conn);
      else {
        vecQs = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_EM_GET_PM_CONTAD_NR_NODEP", request, resourceBundle, conn);
      }

      if (vecQs != null) {
        vecElems = (Vector)vecQs.get(0);
        Log.getInstance().info("PM CONTAD: Procesando " + vecElems.size() + " registros. " + lonFilNulos);
      }
    }
    catch (InvalidRequest e)
    {
      CenmanEmCalcSimQueryHelper.treatXmlFormatException(e);
    }
    catch (SQLException e)
    {
      CenmanEmCalcSimQueryHelper.treatSQLException(e);
    }
    catch (GcqsQuerySystemException e)
    {
      CenmanEmCalcSimQueryHelper.treatGcGcException(e);
    }
    return vecElems;
  }

  /**
   * Fills the first argument slots. Most filters take two slots: a value, then a Long flag that is
   * 1 when the value is set and 0 when the placeholder is sent instead.
   */
  private static void prepareArgumentsA(Object[][] obQueryValue, CenmanEmAcMtoSimulation refSimulation, String[] strArrVacio, boolean flgDependent)
    throws CenBusinessRuleException
  {
    if (CenmanEmCalcSimQueryHelper.getInElementType(refSimulation) != null) {
      obQueryValue[0][0] = CenmanEmCalcSimQueryHelper.getInElementType(refSimulation);
      obQueryValue[0][1] = new Long(1L);
    } else {
      obQueryValue[0][0] = strArrVacio;
      obQueryValue[0][1] = new Long(0L);
    }

    // The non-dependent query takes an extra inventory code argument, shifting the rest by one
    int i = 2;
    if (!flgDependent) {
      i = 3;
      if (refSimulation.getCodInventario() != null)
        obQueryValue[0][2] = refSimulation.getCodInventario();
      else {
        obQueryValue[0][2] = "";
      }
    }

    // Node id goes to slot i, which is 2 for dependent queries and 3 for non-dependent ones.
    obQueryValue[0][(0 + i)] = new Long(refSimulation.getIdNode());

    if (CenmanEmCalcSimQueryHelper.getInWorkTypes(refSimulation) != null) {
      obQueryValue[0][(1 + i)] = CenmanEmCalcSimQueryHelper.getInWorkTypes(refSimulation);
      obQueryValue[0][(2 + i)] = new Long(1L);
    } else {
      obQueryValue[0][(1 + i)] = strArrVacio;
      obQueryValue[0][(2 + i)] = new Long(0L);
    }

    if (CenmanEmCalcSimQueryHelper.getInMaintenanceGroup(refSimulation) != null) {
      obQueryValue[0][(3 + i)] = CenmanEmCalcSimQueryHelper.getInMaintenanceGroup(refSimulation);
      obQueryValue[0][(4 + i)] = new Long(1L);
    } else {
      obQueryValue[0][(3 + i)] = strArrVacio;
      obQueryValue[0][(4 + i)] = new Long(0L);
    }

    if (CenmanEmCalcSimQueryHelper.getInConditOp(refSimulation) != null) {
      obQueryValue[0][(5 + i)] = CenmanEmCalcSimQueryHelper.getInConditOp(refSimulation);
      obQueryValue[0][(6 + i)] = new Long(1L);
    } else {
      obQueryValue[0][(5 + i)] = strArrVacio;
      obQueryValue[0][(6 + i)] = new Long(0L);
    }

    // The flag is inverted: a simulation whose getPmDeactivated is true sends 0.
    if (refSimulation.getPmDeactivated())
      obQueryValue[0][(7 + i)] = new Long(0L);
    else
      obQueryValue[0][(7 + i)] = new Long(1L);
  }

  /**
   * Fills slots 8 + i to 17 + i, using the same offset rule as prepareArgumentsA so both agree on
   * the layout.
   */
  private static void prepareArgumentsB(Object[][] obQueryValue, CenmanEmAcMtoSimulation refSimulation, String[] strArrVacio, long lonFilNulos, boolean flgDependent)
    throws CenBusinessRuleException
  {
    int i = 2;
    if (!flgDependent) {
      i = 3;
    }

    // With lonFilNulos 0, the relation group filter is sent if the simulation has one. With any
    // other value, slot 8 + i is 1 and both relation group slots are 0.
    if (lonFilNulos == 0L)
    {
      obQueryValue[0][(8 + i)] = new Long(0L);

      if (!refSimulation.isNullRelationGroup())
      {
        obQueryValue[0][(9 + i)] = new Long(refSimulation.getRelationGroup());
        obQueryValue[0][(10 + i)] = new Long(1L);
      }
      else {
        obQueryValue[0][(9 + i)] = new Long(0L);
        obQueryValue[0][(10 + i)] = new Long(0L);
      }
    }
    else {
      obQueryValue[0][(8 + i)] = new Long(1L);
      obQueryValue[0][(9 + i)] = new Long(0L);
      obQueryValue[0][(10 + i)] = new Long(0L);
    }

    if (CenmanEmCalcSimQueryHelper.getInContratista(refSimulation) != null) {
      obQueryValue[0][(11 + i)] = CenmanEmCalcSimQueryHelper.getInContratista(refSimulation);
      obQueryValue[0][(12 + i)] = new Long(1L);
    } else {
      obQueryValue[0][(11 + i)] = strArrVacio;
      obQueryValue[0][(12 + i)] = new Long(0L);
    }

    // When unset, job procedure is sent as a number 0 rather than the placeholder list.
    if (!refSimulation.isNullJobProcedure()) {
      obQueryValue[0][(13 + i)] = new Long(refSimulation.getJobProcedure());
      obQueryValue[0][(14 + i)] = new Long(1L);
    } else {
      obQueryValue[0][(13 + i)] = new Long(0L);
      obQueryValue[0][(14 + i)] = new Long(0L);
    }

    if (CenmanEmCalcSimQueryHelper.getInLabourCategory(refSimulation) != null) {
      obQueryValue[0][(15 + i)] = CenmanEmCalcSimQueryHelper.getInLabourCategory(refSimulation);
      obQueryValue[0][(16 + i)] = new Long(1L);
    } else {
      obQueryValue[0][(15 + i)] = strArrVacio;
      obQueryValue[0][(16 + i)] = new Long(0L);
    }

    if (refSimulation.getFlgOwnLabour())
      obQueryValue[0][(17 + i)] = new Long(1L);
    else
      obQueryValue[0][(17 + i)] = new Long(0L);
  }

  /**
   * Completes a new detail with audit fields and a fresh id from newId, then inserts it. It
   * commits when lCounter is a multiple of the batch size; with a batch size of 500 that happens
   * at counts 0, 500, 1000 and so on.
   */
  public static void insertAccion(CenmanEmAcMtoSimDetail refSimDetail, BigDecimal lonIdGroup, String strUserId, Connection conn, long lCounter)
    throws CenBusinessRuleException
  {
    try
    {
      // A group id of -1 comes from a null column and is saved as a null relation group.
      if ((lonIdGroup != null) && (lonIdGroup.longValue() != -1L))
      {
        refSimDetail.setRelationGroupId(lonIdGroup.longValue());
      }
      else
        refSimDetail.setNullRelationGroupId();
      refSimDetail.newId(conn);

      refSimDetail.setUpdateUser(strUserId);
      refSimDetail.setUpdateProgram("CenManEmCalcSimGetPmMeters");
      refSimDetail.setOptimistLock(1L);
      refSimDetail.setCreateDateExtended(new Date(System.currentTimeMillis()));
      refSimDetail.setUpdateDateExtended(new Date(System.currentTimeMillis()));

      refSimDetail.insert(conn);

      if (lCounter % loRegsCommit == 0L) {
        conn.commit();
        Log.getInstance().info("Insertados " + lCounter);
      }
    }
    catch (SQLException e)
    {
      CenmanEmCalcSimQueryHelper.treatSQLException(e);
    }
  }

  /**
   * Sets identity and date fields. The reference value is truncated toward zero, so 1234.9 is
   * stored as 1234.
   */
  private static void setFieldsA(CenmanEmAcMtoSimDetail refSimDetail, long idSimulation, BigDecimal lonIdAccion, double dblValReferencia, Date datGenerationDate)
  {
    refSimDetail.setIdSimulation(idSimulation);
    refSimDetail.setType(CenManEmCalcSimGetPmPeriodic.strTypePm);
    refSimDetail.setIdEntity(lonIdAccion.longValue());
    refSimDetail.setNullReferenceDate();
    refSimDetail.setNullEndDate();
    refSimDetail.setReferenceValue(new Double(dblValReferencia).longValue());
    refSimDetail.setNextGenerationDate(datGenerationDate);
  }

  /**
   * Saves the interval as a count of days. A parent id is kept only for associated relations with
   * a positive parent; every other case stores a null parent.
   */
  private static void setFieldsB(CenmanEmAcMtoSimDetail refSimDetail, long lIntervalReal, String strRelationType, long lIdParentAm, String strCodEstado)
    throws CenBusinessRuleException
  {
    refSimDetail.setInterval(lIntervalReal);
    refSimDetail.setIntervalType(CenManShared.getManTypeUndPeriodoDay());
    refSimDetail.setDaysBefore(0L);
    refSimDetail.setRelationType(strRelationType);

    if ((strRelationType.equals(CenManEmCalcSimGetPmPeriodic.strRelationTypeAssociated)) && (lIdParentAm > 0L)) {
      refSimDetail.setIdParentAm(lIdParentAm);
    }
    else
    {
      refSimDetail.setNullIdParentAm();
    }

    refSimDetail.setNullRelationGroupId();
    refSimDetail.setCodState(strCodEstado);
    refSimDetail.setNullEventId();
  }

  /**
   * Copies inhibition and functional id, and stores maintenance group and condition code, writing
   * nulls when the row had none.
   */
  private static void setFieldsC(CenmanEmAcMtoSimDetail refSimDetail, int intInhValue, long lonIdSecuencialGuardar, String strMaintenanceGroup, String strCodConditOp)
  {
    refSimDetail.setInhibitionValue(intInhValue);
    refSimDetail.setFunctionalId(lonIdSecuencialGuardar);

    if (strMaintenanceGroup != null)
      refSimDetail.setMaintenanceGroup(strMaintenanceGroup);
    else {
      refSimDetail.setNullMaintenanceGroup();
    }
    if (strCodConditOp != null)
      refSimDetail.setOperationCondition(strCodConditOp);
    else
      refSimDetail.setNullOperationCondition();
  }

  /**
   * Replaces the stored interval with a day count and the day interval type, so any earlier year,
   * month or week unit is dropped.
   */
  private static void updateInterval(CenmanEmAcMtoSimDetail pSimDetail, long lInterval, String strUserId, Connection conn)
    throws CenBusinessRuleException, GcgcCorruptedRegisterException
  {
    try
    {
      pSimDetail.setInterval(lInterval);
      pSimDetail.setIntervalType(CenManShared.getManTypeUndPeriodoDay());
      pSimDetail.setDaysBefore(0L);
      pSimDetail.setUpdateDateExtended(new Date(System.currentTimeMillis()));
      pSimDetail.setUpdateUser(strUserId);
      pSimDetail.setUpdateProgram("CenManEmCalcSimGetPmMeters");
      pSimDetail.update(conn);
    }
    catch (SQLException e)
    {
      CenmanEmCalcSimQueryHelper.treatSQLException(e);
    }
  }

  /**
   * Moves the next generation date earlier and refreshes the reference value.
   */
  private static void updateGenerationDate(CenmanEmAcMtoSimDetail pSimDetail, Date datGenerationDate, double dblValReferencia, String strUserId, Connection conn)
    throws CenBusinessRuleException, GcgcCorruptedRegisterException
  {
    try
    {
      pSimDetail.setNextGenerationDate(datGenerationDate);
      pSimDetail.setReferenceValue(new Double(dblValReferencia).longValue());
      pSimDetail.setUpdateDateExtended(new Date(System.currentTimeMillis()));
      pSimDetail.setUpdateUser(strUserId);
      pSimDetail.setUpdateProgram("CenManEmCalcSimGetPmMeters");
      pSimDetail.update(conn);
    }
    catch (SQLException e)
    {
      CenmanEmCalcSimQueryHelper.treatSQLException(e);
    }
  }

  /**
   * Refreshes only the reference value, truncated to a whole number.
   */
  private static void updateReferenceValue(CenmanEmAcMtoSimDetail pSimDetail, double dblValReferencia, String strUserId, Connection conn)
    throws CenBusinessRuleException, GcgcCorruptedRegisterException
  {
    try
    {
      pSimDetail.setReferenceValue(new Double(dblValReferencia).longValue());
      pSimDetail.setUpdateDateExtended(new Date(System.currentTimeMillis()));
      pSimDetail.setUpdateUser(strUserId);
      pSimDetail.setUpdateProgram("CenManEmCalcSimGetPmMeters");
      pSimDetail.update(conn);
    }
    catch (SQLException e)
    {
      CenmanEmCalcSimQueryHelper.treatSQLException(e);
    }
  }

  /**
   * Converts the stored interval to days using 365 per year, 30 per month and 7 per week; any
   * other type is taken as days. For example, 2 months gives 60.
   */
  private static long getIntervalSaved(CenmanEmAcMtoSimDetail pSimDetail)
    throws CenBusinessRuleException
  {
    long lIntervalSaved = 0L;

    if (pSimDetail.getIntervalType().equals(CenManShared.getManTypeUndPeriodoYear()))
      lIntervalSaved = 365L * pSimDetail.getInterval();
    else if (pSimDetail.getIntervalType().equals(CenManShared.getManTypeUndPeriodoMonth()))
      lIntervalSaved = 30L * pSimDetail.getInterval();
    else if (pSimDetail.getIntervalType().equals(CenManShared.getManTypeUndPeriodoWeek()))
      lIntervalSaved = 7L * pSimDetail.getInterval();
    else {
      lIntervalSaved = pSimDetail.getInterval();
    }
    return lIntervalSaved;
  }

  /**
   * Estimates the next generation date from today. The meter still to run, divided by the daily
   * meter rate, gives a number of days, which is also stored in htInterval under "interval".
   * Example: next 1200, last 1000, daily 8 gives 25 days; if next were below last, an interval of
   * 500 would give 62.5 days instead.
   */
  private static Date getGenerationDate(double dblDailyMeter, double dblValProxGen, double dblValUltGen, double dblValIntervalo, Hashtable htInterval)
    throws CenBusinessRuleException
  {
    double dblIntervalReal = 0.0D;
    Double dblInterval = null;
    Double dblDiasFaltan = null;
    long lIntervalReal = 0L;
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(new Date(System.currentTimeMillis()));
    // Fields 10, 12 and 13 are Calendar.HOUR, MINUTE and SECOND. HOUR is the 12-hour field and
    // milliseconds are not cleared, so the time of day is not fully reset.
    calendar.set(10, 0);
    calendar.set(12, 0);
    calendar.set(13, 0);

    // The check uses the whole part. Any value that truncates to -1, such as the null default,
    // takes the default working hours. Any value that truncates to 0, such as 0.5, becomes 0.0001,
    // so the division below is never by zero.
    if ((new Double(dblDailyMeter).longValue() == -1L))
    {
      dblDailyMeter = CenManShared.getManSimulationDefaultWorkingHours();
    }
    else if (new Double(dblDailyMeter).longValue() == 0L)
      dblDailyMeter = 0.0001D;


    double dDiasFaltan = (dblValProxGen - dblValUltGen) / dblDailyMeter;

    // A negative count means the next meter value is already passed, so a full interval is used
    // instead.
    if (dDiasFaltan < 0.0D)
    {
      dDiasFaltan = dblValIntervalo / dblDailyMeter;
    }

    dblIntervalReal = dblValIntervalo / dblDailyMeter;
    if (new Double(dblIntervalReal - new Double(dblIntervalReal).longValue()).equals(new Double(0.0D)))
      lIntervalReal = new Double(dblIntervalReal).longValue();
    else {
      lIntervalReal = new Double(dblIntervalReal).longValue() + 1L;
    }
    dblDiasFaltan = new Double(dDiasFaltan);
    dblInterval = dblDiasFaltan;
    htInterval.put("interval", dblInterval);

    // Calendar field 5 is DAY_OF_MONTH, and intValue truncates, so 62.5 days adds 62 days.
    if (new Double(dblDiasFaltan.doubleValue() - dblDiasFaltan.intValue()).equals(new Double(0.0D))) {
      calendar.add(5, dblDiasFaltan.intValue());
    }
    else {
      calendar.add(5, dblDiasFaltan.intValue());
    }

    Date datTmpGenerationDate = new Date(calendar.getTime().getTime());

    return datTmpGenerationDate;
  }

  /**
   * Decides whether a date lands in the simulation window, start and end inclusive. A date inside
   * passes at once. Otherwise the date steps forward by lInterval days until it passes the end,
   * and passes if any step lands inside; a null date, a date after the end, or an interval of 0 or
   * less fails. Example: window day 10 to 31, date day 1, interval 7: day 8 is outside, day 15
   * passes.
   */
  public static boolean getFlgProcesar(CenmanEmAcMtoSimulation refSimulation, Date datGenerationDate, long lInterval)
  {
    Date dFIni = refSimulation.getStartDate();
    Date dFFin = refSimulation.getEndDate();
    java.util.Date ldFecGen = datGenerationDate;
    Calendar calTmp = Calendar.getInstance();
    boolean booProcesar = false;

    if ((datGenerationDate == null) || (((!datGenerationDate.equals(dFIni)) && (!datGenerationDate.after(dFIni))) || ((!datGenerationDate.equals(dFFin)) && (!datGenerationDate.before(dFFin)))))
    {
      while ((ldFecGen != null) && ((ldFecGen.equals(dFFin)) || (ldFecGen.before(dFFin))) && (lInterval > 0L))
      {
        calTmp.setTime(ldFecGen);
        // The interval is narrowed to int for Calendar.add, which adds that many days.
        calTmp.add(5, new Long(lInterval).intValue());
        ldFecGen = calTmp.getTime();

        if (((ldFecGen.after(dFIni)) || (ldFecGen.equals(dFIni))) && ((ldFecGen.before(dFFin)) || (ldFecGen.equals(dFFin)))) {
          booProcesar = true;
          break;
        }
      }
    }
    else {
      booProcesar = true;
    }
    return booProcesar;
  }

  /**
   * Merges the new result into an existing detail. A stored date on or before the new one is kept
   * and only the reference value changes, while a later stored date is replaced. The interval is
   * only ever shortened: it is rewritten when the stored interval in days exceeds the new day
   * count.
   */
  private static void updateExistingDetail(Connection conn, Date datGenerationDate, double dblValReferencia, long lIntervalReal, List vSimDetail)
    throws GcgcCorruptedRegisterException, CenBusinessRuleException
  {
    long lIntervalSaved = 0L;

    if (!vSimDetail.isEmpty()) {
      CenmanEmAcMtoSimDetail pSimDetail = (CenmanEmAcMtoSimDetail)vSimDetail.get(0);

      if ((pSimDetail.getNextGenerationDate().before(datGenerationDate)) || (pSimDetail.getNextGenerationDate().equals(datGenerationDate)))
      {
        updateReferenceValue(pSimDetail, dblValReferencia, strUSerID, conn);
      }
      else if (pSimDetail.getNextGenerationDate().after(datGenerationDate))
      {
        updateGenerationDate(pSimDetail, datGenerationDate, dblValReferencia, strUSerID, conn);
      }

      lIntervalSaved = getIntervalSaved(pSimDetail);
      if (lIntervalSaved > lIntervalReal)
      {
        updateInterval(pSimDetail, lIntervalReal, strUSerID, conn);
      }
    }
  }

  /**
   * Returns the earlier of the two dates, or the computed one when there is no stored date; a tie
   * keeps the stored date.
   */
  private static Date getFecProxGen(Date datFecProximaGen, Date datTmpGenerationDate)
  {
    Date datGenerationDate = null;
    if (datFecProximaGen != null) {
      datGenerationDate = datFecProximaGen;
      if (datTmpGenerationDate.before(datFecProximaGen))
        datGenerationDate = datTmpGenerationDate;
    }
    else
    {
      datGenerationDate = datTmpGenerationDate;
    }
    return datGenerationDate;
  }

  /**
   * Both branches return the whole part of dblInterval, truncated toward zero, so 62.5 gives 62.
   */
  private static long getInterval(Double dblInterval)
  {
    long lInterval = 0L;
    if (new Double(dblInterval.doubleValue() - dblInterval.longValue()).equals(new Double(0.0D)))
      lInterval = dblInterval.longValue();
    else {
      lInterval = dblInterval.longValue();
    }
    return lInterval;
  }

  /**
   * Returns the double value, or valNulo when the column was null.
   */
  private static double evaluateVarBigDec(BigDecimal obj, int valNulo)
  {
    double dblReturn;
    if (obj != null)
      dblReturn = obj.doubleValue();
    else {
      dblReturn = valNulo;
    }
    return dblReturn;
  }

  /**
   * Returns the value, or -1 for null, which callers treat as an unset id.
   */
  private static BigDecimal evaluateVarBigDec(BigDecimal obj)
  {
    BigDecimal bdReturn;
    if (obj != null)
      bdReturn = obj;
    else {
      bdReturn = new BigDecimal(-1);
    }
    return bdReturn;
  }
}
