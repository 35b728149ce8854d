package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoSimDetail;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoSimulation;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManEmCalcSimGetPmEvents {
    /**
     * These values are assigned at the start of every getPMsNotRelatedEvents call and read by
     * processRegister, setFieldsA and setFieldsB. Those methods depend on that call having run
     * first. Being static, they are shared by all callers of the class.
     */
    private static String strTypePm = null;
    private static String strRelationTypeHIERARCHICAL = null;
    private static String strRelationTypeSeparatel = null;
    private static String strRelationTypeAssociated = null;

    private static final String _CLASS_NAME = "CenManEmCalcSimGetPmEvents";

    /**
      * Procesa e inserta las acciones de mantenimiento asociadas a eventos de PM no relacionadas.<P>
      * @param refSimulation .
      * @param lonFilNulos .
      * @param request .
      * @param resourceBundle .
      * @param hshProcesosTerminados .
      * @throws CenBusinessRuleException
      * @throws InvalidRequest
      */
    public static void getPMsNotRelatedEvents(CenmanEmAcMtoSimulation refSimulation, long lonFilNulos, Connection conn, Request request
        , ResourceBundle resourceBundle, Hashtable hshProcesosTerminados) throws CenBusinessRuleException, InvalidRequest {
        // Obtenemos el nombre de usuario
        String strUserId = request.getUser().getName();
        List vecElems = null;
        Object[]  objRow = null;
        long lCounter = 0L;
        // Obtenemos algunas constantes necesarias.
        strTypePm = CenManShared.getManSimulationTypePm();
        // The constants must be loaded before the loop, because processRegister and the setters
        // read them for every row.
        strRelationTypeHIERARCHICAL = CenManShared.getManSimulationRelationTypeHier();
        strRelationTypeSeparatel = CenManShared.getManSimulationRelationTypeSepar();
        strRelationTypeAssociated = CenManShared.getManSimulationRelationTypeAssoc();
        try {
            // Preparamos la QuerySystem
            vecElems = prepareQuery(refSimulation, conn, request, resourceBundle, lonFilNulos);
            long lTam = vecElems.size();
            for (int i = 0; i < lTam; i++)
            {
				objRow = (Object[]) (Object[])((Vector)vecElems).elementAt(i);
                processRegister(conn, objRow, refSimulation, strUserId);
                // Counts every row processed, including rows not inserted because their generation
                // date falls outside the simulation range.
                lCounter++;
            }
            // The finished mark "3" is set only on the null-rows pass (lonFilNulos == 1). A pass
            // with 0 leaves the table untouched.
            if (lonFilNulos == 1) {
                hshProcesosTerminados.put("3", "1");
            }
            Log.getInstance().info("Se han insertado " + lCounter + " registros para PM eventos.");
        } catch (SQLException e) {
                CenmanEmCalcSimQueryHelper.treatSQLException(e);
        }
    }

    /**
      * Prepara y ejecuta la querysystem para obtener las acciones de mantenimiento en base a los datos requeridos.<P>
      * @param refSimulation .
      * @param lonFilNulos .
      * @param request .
      * @param resourceBundle .
      * @return List .
      * @throws CenBusinessRuleException
      */
    private static List prepareQuery(CenmanEmAcMtoSimulation refSimulation, Connection conn, Request request
        , ResourceBundle resourceBundle, long lonFilNulos) throws CenBusinessRuleException {
        String[] strArrVacio = null;
        List vecQs = null;
        List vecElems = null;
        // Single-element placeholder {"0"} is used for every list filter that has no value. The
        // same array instance is placed in several slots.
        strArrVacio = new String[1];
        strArrVacio[0] = "0";
        Object[][] obQueryValue = (Object[][]) null;
        try {
            // Si depende de inventario Nro. Args = 21 si no 22.
            if (refSimulation.getFlgDependent()) {
                // Slot counts follow the two layouts. The dependent query uses 21 values (indexes
                // 0 to 20). The non-dependent query uses 22 (0 to 21) because index 2 holds the
                // inventory code and pushes every later argument one position right. Any new
                // argument must be added to both layouts with this size raised.
                obQueryValue = new Object[1][21];
            } else {
                obQueryValue = new Object[1][22];
            }
            prepareCommonArgs(obQueryValue, refSimulation, strArrVacio, lonFilNulos);
            if (refSimulation.getFlgDependent()) {
                vecQs = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_EM_GET_PM_EVENTOS_NR_DEP", request, resourceBundle, conn);
            } else {
                vecQs = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_EM_GET_PM_EVENTOS_NR_NODEP", request, resourceBundle, conn);
            }
            if (vecQs != null) {
                // Only the first result list of the query system response holds the rows. Each
                // element is an Object[] with fixed column positions read in processRegister.
                vecElems = (Vector) vecQs.get(0);
                Log.getInstance().info("PM EVENT: Procesando " + vecElems.size() + " registros.");
            }
        } catch (InvalidRequest e) {
                CenmanEmCalcSimQueryHelper.treatXmlFormatException(e);
        } catch (SQLException e) {
                CenmanEmCalcSimQueryHelper.treatSQLException(e);
        } catch (GcqsQuerySystemException e) {
            		CenmanEmCalcSimQueryHelper.treatGcGcException(e);
        }
        return vecElems;
    }

    /**
      * Prepara todos los argumentos comunes de la query system tanto del bloque no dependiente del inventario como dependiente del mismo.<P>
      * @param obQueryValue
      * @param refSimulation
      * @param strArrVacio
      * @param lonFilNulos
      * @throws CenBusinessRuleException
      */
    private static void prepareCommonArgs(Object[][] obQueryValue, CenmanEmAcMtoSimulation refSimulation, String[] strArrVacio, long lonFilNulos)
        throws CenBusinessRuleException {
        if (CenmanEmCalcSimQueryHelper.getInElementType(refSimulation) != null) {
            // Each list filter is sent as a value plus a 1/0 flag. When the helper returns null,
            // the placeholder array {"0"} goes in the value slot and flag 0 tells the query to
            // ignore it.
            obQueryValue[0][0] = CenmanEmCalcSimQueryHelper.getInElementType(refSimulation);
            obQueryValue[0][1] = new Long(1L);
        } else {
            obQueryValue[0][0] = strArrVacio;
            obQueryValue[0][1] = new Long(0L);
        }
        // Bloque No Dependiente del inventario
        int i = 2;
        if (!refSimulation.getFlgDependent())  {
            i = 3;
            if (refSimulation.getCodInventario() != null) {
                obQueryValue[0][2] = refSimulation.getCodInventario();
            } else {
                obQueryValue[0][2] = "";
            }
        }
        //Inventario
        obQueryValue[0][0 + i] = new Long(refSimulation.getIdNode());
        if (CenmanEmCalcSimQueryHelper.getInWorkTypes(refSimulation) != null) {
            obQueryValue[0][1 + i] = CenmanEmCalcSimQueryHelper.getInWorkTypes(refSimulation);
            obQueryValue[0][2 + i] = new Long(1L);
        } else {
            obQueryValue[0][1 + i] = strArrVacio;
            obQueryValue[0][2 + i] = new Long(0L);
        }
        // Grupo Mantenimiento y coordinador
        if (refSimulation.getFlgDependent())  {
            if (CenmanEmCalcSimQueryHelper.getInMaintenanceGroup(refSimulation) != null) {
                obQueryValue[0][3 + i] = CenmanEmCalcSimQueryHelper.getInMaintenanceGroup(refSimulation);
                obQueryValue[0][4 + i] = new Long(1L);
            } else {
                obQueryValue[0][3 + i] = strArrVacio;
                obQueryValue[0][4 + i] = new Long(0L);
            }
            prepareArgsDependentA(obQueryValue, refSimulation, strArrVacio, lonFilNulos);
            prepareArgsDependentB(obQueryValue, refSimulation, strArrVacio);
        } else {
            if (CenmanEmCalcSimQueryHelper.getInMaintenanceGroup(refSimulation) != null) {
                // Indexes 6 and 7 equal 3 + i and 4 + i for the non-dependent offset i = 3. They
                // are written as literals, so they must change by hand if the offset changes.
                obQueryValue[0][6] = CenmanEmCalcSimQueryHelper.getInMaintenanceGroup(refSimulation);
                obQueryValue[0][7] = new Long(1L);
            } else {
                obQueryValue[0][6] = strArrVacio;
                obQueryValue[0][7] = new Long(0L);
            }
            prepareArgsNoDependentA(obQueryValue, refSimulation, strArrVacio,  lonFilNulos);
            prepareArgsNoDependentB(obQueryValue, refSimulation, strArrVacio);
        }
    }

    /**
      * Prepara el bloque A de argumentos para el bloque dependiente del inventario.<P>
      * @param obQueryValue
      * @param refSimulation
      * @param lonFilNulos
      * @param strArrVacio
      * @throws CenBusinessRuleException
      */
    private static void prepareArgsDependentA(Object[][] obQueryValue, CenmanEmAcMtoSimulation refSimulation, String[] strArrVacio, long lonFilNulos)
        throws CenBusinessRuleException {
        // Cond Op
        if (CenmanEmCalcSimQueryHelper.getInConditOp(refSimulation) != null) {
            obQueryValue[0][7] = CenmanEmCalcSimQueryHelper.getInConditOp(refSimulation);
            obQueryValue[0][8] = new Long(1L);
        } else {
            obQueryValue[0][7] = strArrVacio;
            obQueryValue[0][8] = new Long(0L);
        }
        // Inicio PM desactivados
        if (refSimulation.getPmDeactivated()) {
            // The dependent query receives 0 when PM deactivated is set and 1 otherwise. The
            // non-dependent block sends the opposite values for the same flag, so each query's
            // encoding must be kept separately.
            obQueryValue[0][9] = new Long(0L);
        } else {
            obQueryValue[0][9] = new Long(1L);
        }
        // Relación/Grupo
        // 0 : Valor de las filas de Nulos.
        if (lonFilNulos == 0) {
            obQueryValue[0][10] = new Long(0L);
            // If relation is not null
            if (!refSimulation.isNullRelationGroup()) {
                obQueryValue[0][11] = new Long(refSimulation.getRelationGroup());
                obQueryValue[0][12] = new Long(1L);
            } else {
                obQueryValue[0][11] = new Long(0L);
                obQueryValue[0][12] = new Long(0L);
            }
        } else {
            obQueryValue[0][10] = new Long(1L);
            obQueryValue[0][11] = new Long(0L);
            obQueryValue[0][12] = new Long(0L);
        }
    }

    /**
      * Prepara el bloque B de argumentos para el bloque dependiente del inventario.<P>
      * @param obQueryValue
      * @param refSimulation
      * @param strArrVacio
      * @throws CenBusinessRuleException
      */
    private static void prepareArgsDependentB(Object[][] obQueryValue, CenmanEmAcMtoSimulation refSimulation, String[] strArrVacio)
        throws CenBusinessRuleException {
        if (CenmanEmCalcSimQueryHelper.getInContratista(refSimulation) != null) {
            obQueryValue[0][13] = CenmanEmCalcSimQueryHelper.getInContratista(refSimulation);
            obQueryValue[0][14] = new Long(1L);
        } else {
            obQueryValue[0][13] = strArrVacio;
            obQueryValue[0][14] = new Long(0L);
        }
        // Procedimiento Obra.
        // Bloque - sin Trx.
        if (!refSimulation.isNullJobProcedure()) {
            obQueryValue[0][15] = new Long(refSimulation.getJobProcedure());
            obQueryValue[0][16] = new Long(1L);
        } else {
            obQueryValue[0][15] = new Long(0L);
            obQueryValue[0][16] = new Long(0L);
        }
        // Cat.Lab.
        if (CenmanEmCalcSimQueryHelper.getInLabourCategory(refSimulation) != null) {
            obQueryValue[0][17] = CenmanEmCalcSimQueryHelper.getInLabourCategory(refSimulation);
            obQueryValue[0][18] = new Long(1L);
        } else {
            obQueryValue[0][17] = strArrVacio;
            obQueryValue[0][18] = new Long(0L);
        }
        // Eventos
        if (CenmanEmCalcSimQueryHelper.getInEvent(refSimulation) != null) {
            // The event list has no flag slot here. The query receives either the list or the
            // {"0"} placeholder.
            obQueryValue[0][19] = CenmanEmCalcSimQueryHelper.getInEvent(refSimulation);
        } else {
            obQueryValue[0][19] = strArrVacio;
        }
        //Labour type put 0 if it's null and 1 if it isn't.
        if (refSimulation.getFlgOwnLabour()) {
            obQueryValue[0][20] = new Long(1L);
        } else {
            obQueryValue[0][20] = new Long(0L);
        }
    }

    /**
      * Prepara el bloque A de argumentos para el bloque no dependiente del inventario.<P>
      * @param obQueryValue
      * @param refSimulation
      * @param lonFilNulos
      * @param strArrVacio
      * @throws CenBusinessRuleException
      */
    private static void prepareArgsNoDependentA(Object[][] obQueryValue, CenmanEmAcMtoSimulation refSimulation, String[] strArrVacio, long lonFilNulos)
        throws CenBusinessRuleException {
        // Cond Op
        if (CenmanEmCalcSimQueryHelper.getInConditOp(refSimulation) != null) {
            obQueryValue[0][8] = CenmanEmCalcSimQueryHelper.getInConditOp(refSimulation);
            obQueryValue[0][9] = new Long(1L);
        } else {
            obQueryValue[0][8] = strArrVacio;
            obQueryValue[0][9] = new Long(0L);
        }
        // Inicio PM desactivados
        if (refSimulation.getPmDeactivated()) {
            obQueryValue[0][10] = new Long(1L);
        } else {
            obQueryValue[0][10] = new Long(0L);
        }
        // Relación/Grupo
        if (lonFilNulos == 0) {
            obQueryValue[0][11] = new Long(0L);
            // If relation is not null
            if (!refSimulation.isNullRelationGroup()) {
                obQueryValue[0][12] = new Long(refSimulation.getRelationGroup());
                obQueryValue[0][13] = new Long(1L);
            } else {
                obQueryValue[0][12] = new Long(0L);
                obQueryValue[0][13] = new Long(0L);
            }
        } else {
            obQueryValue[0][11] = new Long(1L);
            obQueryValue[0][12] = new Long(0L);
            obQueryValue[0][13] = new Long(0L);
        }
    }

        /**
          * Prepara el bloque B de argumentos para el bloque no dependiente del inventario.<P>
          * @param obQueryValue
          * @param refSimulation
          * @param strArrVacio
          * @throws CenBusinessRuleException
          */
    private static void prepareArgsNoDependentB(Object[][] obQueryValue, CenmanEmAcMtoSimulation refSimulation, String[] strArrVacio)
        throws CenBusinessRuleException {
        // Contratista
        if (CenmanEmCalcSimQueryHelper.getInContratista(refSimulation) != null) {
            obQueryValue[0][14] = CenmanEmCalcSimQueryHelper.getInContratista(refSimulation);
        } else {
            // The non-dependent query takes the contractor list without a flag, unlike the
            // dependent block, which sends a flag at index 14.
            obQueryValue[0][14] = strArrVacio;
        }
        // Labour type put 0 if it's null and 1 if it isn't.
        if (refSimulation.getFlgExternalLabour()) {
            obQueryValue[0][15] = new Long(1L);
        } else {
            obQueryValue[0][15] = new Long(0L);
        }
        // Procedimiento Obra.
        // Bloque - sin Trx.
        if (!refSimulation.isNullJobProcedure()) {
            obQueryValue[0][16] = new Long(refSimulation.getJobProcedure());
            obQueryValue[0][17] = new Long(1L);
        } else {
            obQueryValue[0][16] = new Long(0L);
            obQueryValue[0][17] = new Long(0L);
        }
        // Cat.Lab.
        if (CenmanEmCalcSimQueryHelper.getInLabourCategory(refSimulation) != null) {
            obQueryValue[0][18] = CenmanEmCalcSimQueryHelper.getInLabourCategory(refSimulation);
            obQueryValue[0][19] = new Long(1L);
        } else {
            obQueryValue[0][18] = strArrVacio;
            obQueryValue[0][19] = new Long(0L);
        }
        // Eventos
        if (CenmanEmCalcSimQueryHelper.getInEvent(refSimulation) != null) {
            obQueryValue[0][20] = CenmanEmCalcSimQueryHelper.getInEvent(refSimulation);
        } else {
            obQueryValue[0][20] = strArrVacio;
        }
        //Labour type put 0 if it's null and 1 if it isn't.
        if (refSimulation.getFlgOwnLabour()) {
            obQueryValue[0][21] = new Long(1L);
        } else {
            obQueryValue[0][21] = new Long(0L);
        }
    }

    /**
      * Inserta el registro pre-procesado a partir de los resultados de la querysystem.<P>
      * @param refSimDetail
      * @param strUserId
      * @param conn
      * @throws CenBusinessRuleException
      */
    private static void insertAccion(CenmanEmAcMtoSimDetail refSimDetail, String strUserId, Connection conn)
        throws CenBusinessRuleException {
        try {
            // The id must be obtained before insert. The optimistic lock starts at 1 for a new
            // row, and the create and update dates are both the current time.
            refSimDetail.newId(conn);
            refSimDetail.setUpdateUser(strUserId);
            refSimDetail.setUpdateProgram(_CLASS_NAME);
            refSimDetail.setOptimistLock(1L);
            refSimDetail.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
            refSimDetail.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
            refSimDetail.insert(conn);
        } catch (SQLException e) {
            CenmanEmCalcSimQueryHelper.treatSQLException(e);
        }
    }

    /**
      * Setea los campos A en la acción de mantenimiento.<P>
      * @param refSimDetail
      * @param idSimulation
      * @param lonIdAccion
      * @param datGenerationDate
      * @param strRelationType
      */
    private static void setFieldsA(CenmanEmAcMtoSimDetail refSimDetail, long idSimulation, BigDecimal lonIdAccion, Date datGenerationDate, String strRelationType) {
        refSimDetail.setIdSimulation(idSimulation);
        refSimDetail.setType(strTypePm);
        // Id AM
        refSimDetail.setIdEntity(lonIdAccion.longValue());
        // Fecha Referencia
        refSimDetail.setNullReferenceDate();
        // Fecha Fin
        refSimDetail.setNullEndDate();
        // Valor de Referencia
        refSimDetail.setNullReferenceValue();
        // Fecha Generación
        refSimDetail.setNextGenerationDate(datGenerationDate);
        // Intervalo
        refSimDetail.setInterval(0L);
        // Tipo Intervalo
        refSimDetail.setNullIntervalType();
        // Días anteriores
        refSimDetail.setDaysBefore(0L);
        // Relación
        refSimDetail.setRelationType(strRelationType);
    }

    /**
      * Setea los campos B en la acción de mantenimiento.<P>
      * @param refSimDetail
      * @param lIdParentAm
      * @param strCodEstado
      * @param strCodCaso
      */
    private static void setFieldsB(CenmanEmAcMtoSimDetail refSimDetail, long lIdParentAm, String strCodEstado, String strCodCaso) {
        // Id AM Padre sólo para relacionadas "A".
        String strRelationType = refSimDetail.getRelationType();
        // A parent id is stored only for associated relations with a positive id. Hierarchical,
        // separate and "R" rows, and associated rows whose parent was reset to 0, always get a
        // null parent.
        if (strRelationType.equals(strRelationTypeAssociated) && lIdParentAm > 0) {
            refSimDetail.setIdParentAm(lIdParentAm);
        } else {
            refSimDetail.setNullIdParentAm();
        }
        // Id Agrup. Relacionado
        refSimDetail.setNullRelationGroupId();
        // Estado Inventario
        refSimDetail.setCodState(strCodEstado);
        // Id Evento Asociado
        refSimDetail.setEventId(strCodCaso);
        // Valor de Inhibición
        refSimDetail.setNullInhibitionValue();
    }

    /**
      * Setea los campos C en la acción de mantenimiento.<P>
      * @param refSimDetail
      * @param lonIdSecuencialGuardar
      * @param strMaintenanceGroup
      * @param strCodConditOp
      * @param lonIdGroup
      */
    private static void setFieldsC(CenmanEmAcMtoSimDetail refSimDetail, long lonIdSecuencialGuardar, String strMaintenanceGroup
        , String strCodConditOp, BigDecimal lonIdGroup) {
        // Id Secuencial
        refSimDetail.setFunctionalId(lonIdSecuencialGuardar);
        // Grupo Mantenimiento - Coordinador
        if (strMaintenanceGroup != null) {
            refSimDetail.setMaintenanceGroup(strMaintenanceGroup);
        } else {
            refSimDetail.setNullMaintenanceGroup();
        }
        // Condición Operación
        if (strCodConditOp != null) {
            refSimDetail.setOperationCondition(strCodConditOp);
        } else {
            refSimDetail.setNullOperationCondition();
        }
        // Grupo Agrupado
        if (lonIdGroup != null) {
            // This overrides the null relation group set in setFieldsB when the row carries a
            // group id.
            refSimDetail.setRelationGroupId(lonIdGroup.longValue());
        } else {
            refSimDetail.setNullRelationGroupId();
        }
    }

    /**
      * Setea los campos D en la acción de mantenimiento.<P>
      * @param refSimDetail
      * @param bdValActual
      * @param bdValGen
      */
    private static void setFieldsD(CenmanEmAcMtoSimDetail refSimDetail, BigDecimal bdValActual, BigDecimal bdValGen) {
        // Valor Actual
        if (bdValActual != null) {
            // longValue drops any fraction, e.g. 12.7 is stored as 12. Null current or generation
            // values are stored as 0.
            refSimDetail.setVActual((bdValActual).longValue());
        } else {
            refSimDetail.setVActual(0L);
        }
        // Valor Generación
        if (bdValGen != null) {
            refSimDetail.setVGen((bdValGen).longValue());
        } else {
            refSimDetail.setVGen(0L);
        }
    }

    /**
      * Toma el evento de PM que está procesando en ese momento y retorna su fecha de generación.<P>
    * @param refSimulation
      * @param strCodCaso
      */
    private static Date getGenerationDate(CenmanEmAcMtoSimulation refSimulation, String strCodCaso) {
        Date datGenerationDate = null;
        // The event code is matched against the three simulation events in order, so if two slots
        // hold the same code the first date wins. A code matching none returns null.
        if (strCodCaso.equals(refSimulation.getPmEvent1())) {
            datGenerationDate = refSimulation.getPmEventDate1();
        } else if (strCodCaso.equals(refSimulation.getPmEvent2())) {
            datGenerationDate = refSimulation.getPmEventDate2();
        } else if (strCodCaso.equals(refSimulation.getPmEvent3())) {
            datGenerationDate = refSimulation.getPmEventDate3();
        }
        return datGenerationDate;
    }

    /**
      * Indica si la fecha de generación está dentro del rango de fechas de la simulación.<P>
      * @param refSimulation
      * @param datGenerationDate
      */
    private static boolean getFlgInsert(CenmanEmAcMtoSimulation refSimulation, Date datGenerationDate) {
        Date dFIni = refSimulation.getStartDate();
        Date dFFin = refSimulation.getEndDate();
        boolean booReturn = false;
        // Both bounds are inclusive: a generation date equal to the start or end date is inserted.
        // equals, after and before come from java.util.Date and compare the exact millisecond
        // values.
        if ((datGenerationDate.equals(dFIni) || datGenerationDate.after(dFIni)) && (datGenerationDate.equals(dFFin) || datGenerationDate.before(dFFin))) {
            booReturn = true;
        }
        return booReturn;
    }

    /**
      * Procesa el registro de acciones de mantenimiento determinadas al calcular el Qs para la simulación de PM no relacionados.<P>
      * @param conn
      * @param objRow
      * @param refSimulation
      * @param strUserId
      * @throws CenBusinessRuleException
      */
    private static void processRegister(Connection conn, Object[] objRow, CenmanEmAcMtoSimulation refSimulation, String strUserId)
        throws CenBusinessRuleException, SQLException {
        long lonIdSecuencialGuardar = -1L;
        long lIdParentAm = 0L;
        String strRelationType = strRelationTypeSeparatel;
        CenmanEmAcMtoSimDetail refSimDetail = null;
        CenmanEmAccionMantenimiento refAM = null;

        // Relation type precedence for a row. The default is separate. Column 15 equal to 1 makes
        // it associated when an action with task 0 exists for the code in column 1. Otherwise a
        // non-null column 9 or column 16 > 0 makes it hierarchical. A non-null group id in column
        // 14 overrides all of these with "R" and no parent.
        if (objRow[15] != null && ((BigDecimal) objRow[15]).longValue() == 1) {
            List vAM = getAms((String)objRow[1], conn);
            if (!vAM.isEmpty()) {
                refAM = (CenmanEmAccionMantenimiento)vAM.get(0);
                lIdParentAm = refAM.getIdAccionMto();
                strRelationType = strRelationTypeAssociated;
                // Chequeo a que el AM sea él mismo
                if (lIdParentAm == ((BigDecimal)objRow[0]).longValue()) {
                    lIdParentAm = 0L;
                }
            }
        } else if (objRow[9] != null || ((BigDecimal)objRow[16]).longValue() > 0) {
            strRelationType = strRelationTypeHIERARCHICAL;
            lIdParentAm = 0L;
        }
        // Agrupadas
        if ((BigDecimal)objRow[14] != null) {
            strRelationType = "R";
            lIdParentAm = 0L;
        }
        // Solo se inserta si la fecha de generación cae dentro de la simulación
        if (getFlgInsert(refSimulation, getGenerationDate(refSimulation, ((String)objRow[2])))) {
            // setFieldsA must run before setFieldsB, because setFieldsB reads the relation type
            // that setFieldsA stores on the detail.
            refSimDetail = new CenmanEmAcMtoSimDetail();
            // A
            setFieldsA(refSimDetail, refSimulation.getIdSimulation(), ((BigDecimal) objRow[0])
                , getGenerationDate(refSimulation, ((String)objRow[2])), strRelationType);
            // B
            setFieldsB(refSimDetail, lIdParentAm, ((String)objRow[6]), ((String) objRow[2]));
            // Id Secuencial
            lonIdSecuencialGuardar = getIdSecuencialGuardar(((BigDecimal)objRow[10]), refSimulation, ((BigDecimal)objRow[11]), ((BigDecimal) objRow[0]), conn);
            // C
            setFieldsC(refSimDetail, lonIdSecuencialGuardar, ((String)objRow[12]), ((String)objRow[13]), ((BigDecimal)objRow[14]));
            // D
            setFieldsD(refSimDetail, ((BigDecimal)objRow[7]), ((BigDecimal)objRow[8]));
            // Insertar
            insertAccion(refSimDetail, strUserId, conn);
        }
    }

    /**
      * Retorna las acciones de mantenimiento que corresponden al evento de la AM actual durante proceso de PM.<P>
      * @param strCodAccion
      * @param conn
      * @return List
      */
    private static List getAms(String strCodAccion, Connection conn) throws SQLException {
        // Se escapan las comillas simples del código antes de incluirlo en la condición
        String strCodAccionEscaped = (strCodAccion == null) ? null : strCodAccion.replace("'", "''");
        // Only task 0 rows of the action are searched, and the caller uses only the first result.
        // Quotes are doubled before concatenation, e.g. O'X becomes O''X. A null code is
        // concatenated as the text null.
        List vAM = CenmanEmAccionMantenimiento.search(conn, "COD_ACCION_MTO = '" + strCodAccionEscaped + "' AND NUM_TAREA = 0" , null);
        return vAM;
    }

    /**
      * Obtiene el valor de idSecuencial a guardar en la tabla de detalle.<P>
      * @param lonIdSecuencial
      * @param lonIdFuncional
      * @param lIdAccion
      * @throws CenBusinessRuleException
      */
    private static long getIdSecuencialGuardar(BigDecimal lonIdSecuencial, CenmanEmAcMtoSimulation refSimulation, BigDecimal lonIdFuncional, BigDecimal lIdAccion, Connection conn) throws CenBusinessRuleException {
        BigDecimal lonIdSecuencialGuardar = null;
        try {
            // The sequential id from column 10 is used when present. Otherwise it is computed from
            // the functional id in column 11 and the action id in column 0.
            if (lonIdSecuencial != null)
                lonIdSecuencialGuardar = lonIdSecuencial;
            else
                lonIdSecuencialGuardar = new BigDecimal(CenManEmCalcSimAuxFunctHelper.getFunctionalId(refSimulation, lonIdFuncional.longValue(), lIdAccion.longValue(), conn));
        }
        catch (SQLException e) {
            CenmanEmCalcSimQueryHelper.treatSQLException(e);
        }
        return lonIdSecuencialGuardar.longValue();
    }


    }
