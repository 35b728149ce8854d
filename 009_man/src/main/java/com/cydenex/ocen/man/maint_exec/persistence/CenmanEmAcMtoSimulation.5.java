package com.cydenex.ocen.man.maint_exec.persistence;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * Row object for CENMAN_EM_AC_MTO_SIMULATION. Each column has a value field and a paired boolean
 * Null flag, and the flag alone decides whether the column is written as SQL NULL.
 */
public class CenmanEmAcMtoSimulation
{
    /**
     * Every Null flag starts as true, so a column whose value is never set is inserted as NULL.
     * The primitive default (0 or false) is never written for it. A value field is only written
     * when its flag is false.
     */
    private long idSimulation;
    private boolean idSimulationNull = true;
    private long idNodeSimulation;
    private boolean idNodeSimulationNull = true;
    private String simulationCode;
    private boolean simulationCodeNull = true;
    private String description;
    private boolean descriptionNull = true;
    private String codState;
    private boolean codStateNull = true;
    private Date createDate;
    private boolean createDateNull = true;
    private Date updateDate;
    private boolean updateDateNull = true;
    private String updateUser;
    private boolean updateUserNull = true;
    private String updateProgram;
    private boolean updateProgramNull = true;
    private long idNode;
    private boolean idNodeNull = true;
    private boolean flgDependent;
    private boolean flgDependentNull = true;
    private Date startDate;
    private boolean startDateNull = true;
    private Date endDate;
    private boolean endDateNull = true;
    private long workType1;
    private boolean workType1Null = true;
    private long workType2;
    private boolean workType2Null = true;
    private long workType3;
    private boolean workType3Null = true;
    private long workType4;
    private boolean workType4Null = true;
    private long workType5;
    private boolean workType5Null = true;
    private String maintenanceGroup1;
    private boolean maintenanceGroup1Null = true;
    private String maintenanceGroup2;
    private boolean maintenanceGroup2Null = true;
    private String maintenanceGroup3;
    private boolean maintenanceGroup3Null = true;
    private String maintenanceGroup4;
    private boolean maintenanceGroup4Null = true;
    private String maintenanceGroup5;
    private boolean maintenanceGroup5Null = true;
    private String codConditOp1;
    private boolean codConditOp1Null = true;
    private String codConditOp2;
    private boolean codConditOp2Null = true;
    private String codConditOp3;
    private boolean codConditOp3Null = true;
    private String codConditOp4;
    private boolean codConditOp4Null = true;
    private String codConditOp5;
    private boolean codConditOp5Null = true;
    private boolean pmDeactivated;
    private boolean pmDeactivatedNull = true;
    private long relationGroup;
    private boolean relationGroupNull = true;
    private String labourCategory1;
    private boolean labourCategory1Null = true;
    private String labourCategory2;
    private boolean labourCategory2Null = true;
    private String labourCategory3;
    private boolean labourCategory3Null = true;
    private String pmEvent1;
    private boolean pmEvent1Null = true;
    private String pmEvent2;
    private boolean pmEvent2Null = true;
    private String pmEvent3;
    private boolean pmEvent3Null = true;
    private Date pmEventDate1;
    private boolean pmEventDate1Null = true;
    private Date pmEventDate2;
    private boolean pmEventDate2Null = true;
    private Date pmEventDate3;
    private boolean pmEventDate3Null = true;
    private boolean flgOwnLabour;
    private boolean flgOwnLabourNull = true;
    private boolean flgExternalLabour;
    private boolean flgExternalLabourNull = true;
    private long externalLabour1;
    private boolean externalLabour1Null = true;
    private long jobProcedure;
    private boolean jobProcedureNull = true;
    private boolean flgIncludeWo;
    private boolean flgIncludeWoNull = true;
    private boolean flgIncludePm;
    private boolean flgIncludePmNull = true;
    private boolean flgWoRequested;
    private boolean flgWoRequestedNull = true;
    private boolean flgWoPlanned;
    private boolean flgWoPlannedNull = true;
    private boolean flgWoOnHold;
    private boolean flgWoOnHoldNull = true;
    private boolean flgWoInProgress;
    private boolean flgWoInProgressNull = true;
    private boolean flgWoCompleted;
    private boolean flgWoCompletedNull = true;
    private boolean flgWoClosed;
    private boolean flgWoClosedNull = true;
    private String codInventario;
    private boolean codInventarioNull = true;
    private String codTipoElemento1;
    private boolean codTipoElemento1Null = true;
    private String codTipoElemento2;
    private boolean codTipoElemento2Null = true;
    private String codTipoElemento3;
    private boolean codTipoElemento3Null = true;
    private String codTipoElemento4;
    private boolean codTipoElemento4Null = true;
    private String codTipoElemento5;
    private boolean codTipoElemento5Null = true;
    private long externalLabour2;
    private boolean externalLabour2Null = true;
    private long externalLabour3;
    private boolean externalLabour3Null = true;
    private long externalLabour4;
    private boolean externalLabour4Null = true;
    private long externalLabour5;
    private boolean externalLabour5Null = true;

    /**
     * Inserts this object as one new row using the caller's connection. The connection is never
     * committed or closed here, so the caller owns the transaction. Any driver failure comes out
     * as SQLException, so the method returns true whenever it returns normally.
     */
    public boolean insertAll(Connection _connection) throws SQLException
    {
        PreparedStatement ps = null;
        // JDBC parameter indexes are 1-based. Each column block below binds at iIndex and then
        // advances it by one, whether the value or NULL was bound.
        int iIndex = 1;

        try {
            // The column list and the placeholders must stay in the same order as the binding
            // blocks below. Adding, removing or moving a column means changing all three together.
            // Otherwise later values shift into the wrong columns. For example, ID_NODE is the
            // 10th column, so its value must be bound at index 10.
            ps = _connection
                    .prepareStatement("INSERT INTO CENMAN_EM_AC_MTO_SIMULATION(ID_SIMULATION,ID_NODE_SIMULATION,SIMULATION_CODE,DESCRIPTION," +
                            "COD_STATE,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_NODE,FLG_DEPENDENT,START_DATE,END_DATE,WORK_TYPE1,WORK_TYPE2,WORK_TYPE3," +
                            "WORK_TYPE4,WORK_TYPE5,MAINTENANCE_GROUP1,MAINTENANCE_GROUP2,MAINTENANCE_GROUP3," +
                            "MAINTENANCE_GROUP4,MAINTENANCE_GROUP5,COD_CONDIT_OP1,COD_CONDIT_OP2,COD_CONDIT_OP3," +
                            "COD_CONDIT_OP4,COD_CONDIT_OP5,PM_DEACTIVATED,RELATION_GROUP,LABOUR_CATEGORY1,LABOUR_CATEGORY2," +
                            "LABOUR_CATEGORY3,PM_EVENT1,PM_EVENT2,PM_EVENT3,PM_EVENT_DATE1,PM_EVENT_DATE2,PM_EVENT_DATE3,FLG_OWN_LABOUR," +
                            "FLG_EXTERNAL_LABOUR,EXTERNAL_LABOUR1,JOB_PROCEDURE,FLG_INCLUDE_WO,FLG_INCLUDE_PM,FLG_WO_REQUESTED," +
                            "FLG_WO_PLANNED,FLG_WO_ON_HOLD,FLG_WO_IN_PROGRESS,FLG_WO_COMPLETED,FLG_WO_CLOSED," +
                            "COD_INVENTARIO,COD_TIPO_ELEMENTO1," +
                            "COD_TIPO_ELEMENTO2,COD_TIPO_ELEMENTO3," +
                            "COD_TIPO_ELEMENTO4,COD_TIPO_ELEMENTO5," +
                            "EXTERNAL_LABOUR2,EXTERNAL_LABOUR3," +
                            "EXTERNAL_LABOUR4,EXTERNAL_LABOUR5," +
                            "OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
                            "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            // Numeric ids and codes are bound with setLong, and their NULL is typed as NUMERIC.
            if (this.idSimulationNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idSimulation);
            }
            iIndex++;
            if (this.idNodeSimulationNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idNodeSimulation);
            }
            iIndex++;
            // Text columns are bound as VARCHAR. Only the Null flag is checked here, not whether
            // the String itself is null.
            if (this.simulationCodeNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.simulationCode);
            }
            iIndex++;
            if (this.descriptionNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.description);
            }
            iIndex++;
            if (this.codStateNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.codState);
            }
            iIndex++;
            // Date columns declare DATE when NULL, but a value is bound as a Timestamp built from
            // the same milliseconds. Whatever time of day the Date holds is passed to the driver
            // unchanged. If the flag is false, the Date must be non-null, or getTime() throws
            // NullPointerException before the insert runs.
            if (this.createDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
            }
            iIndex++;
            if (this.updateDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
            }
            iIndex++;
            if (this.updateUserNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.updateUser);
            }
            iIndex++;
            if (this.updateProgramNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.updateProgram);
            }
            iIndex++;
            if (this.idNodeNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idNode);
            }
            iIndex++;
            // Boolean flags are stored as NUMERIC, with true written as 1 and false as 0. A flag
            // whose Null marker is still set is stored as NULL, which stays distinct from 0.
            if (this.flgDependentNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, (this.flgDependent ? 1 : 0));
            }
            iIndex++;
            if (this.startDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.startDate.getTime()));
            }
            iIndex++;
            if (this.endDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.endDate.getTime()));
            }
            iIndex++;
            if (this.workType1Null) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.workType1);
            }
            iIndex++;
            if (this.workType2Null) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.workType2);
            }
            iIndex++;
            if (this.workType3Null) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.workType3);
            }
            iIndex++;
            if (this.workType4Null) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.workType4);
            }
            iIndex++;
            if (this.workType5Null) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.workType5);
            }
            iIndex++;
            // The five numbered maintenance groups, and the other numbered series below, each take
            // one column per slot. Slot 1 is bound before slot 2, and so on.
            if (this.maintenanceGroup1Null) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.maintenanceGroup1);
            }
            iIndex++;
            if (this.maintenanceGroup2Null) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.maintenanceGroup2);
            }
            iIndex++;
            if (this.maintenanceGroup3Null) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.maintenanceGroup3);
            }
            iIndex++;
            if (this.maintenanceGroup4Null) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.maintenanceGroup4);
            }
            iIndex++;
            if (this.maintenanceGroup5Null) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.maintenanceGroup5);
            }
            iIndex++;
            if (this.codConditOp1Null) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.codConditOp1);
            }
            iIndex++;
            if (this.codConditOp2Null) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.codConditOp2);
            }
            iIndex++;
            if (this.codConditOp3Null) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.codConditOp3);
            }
            iIndex++;
            if (this.codConditOp4Null) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.codConditOp4);
            }
            iIndex++;
            if (this.codConditOp5Null) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.codConditOp5);
            }
            iIndex++;
            // PM_DEACTIVATED follows the same 1/0/NULL rule as the other boolean flags.
            if (this.pmDeactivatedNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, (this.pmDeactivated ? 1 : 0));
            }
            iIndex++;
            if (this.relationGroupNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.relationGroup);
            }
            iIndex++;
            if (this.labourCategory1Null) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.labourCategory1);
            }
            iIndex++;
            if (this.labourCategory2Null) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.labourCategory2);
            }
            iIndex++;
            if (this.labourCategory3Null) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.labourCategory3);
            }
            iIndex++;
            if (this.pmEvent1Null) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.pmEvent1);
            }
            iIndex++;
            if (this.pmEvent2Null) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.pmEvent2);
            }
            iIndex++;
            if (this.pmEvent3Null) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.pmEvent3);
            }
            iIndex++;
            if (this.pmEventDate1Null) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.pmEventDate1.getTime()));
            }
            iIndex++;
            if (this.pmEventDate2Null) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.pmEventDate2.getTime()));
            }
            iIndex++;
            if (this.pmEventDate3Null) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.pmEventDate3.getTime()));
            }
            iIndex++;
            if (this.flgOwnLabourNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, (this.flgOwnLabour ? 1 : 0));
            }
            iIndex++;
            if (this.flgExternalLabourNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, (this.flgExternalLabour ? 1 : 0));
            }
            iIndex++;
            // EXTERNAL_LABOUR1 sits here, but EXTERNAL_LABOUR2 to EXTERNAL_LABOUR5 are bound at
            // the end of the list, after the COD_TIPO_ELEMENTO columns. They are not next to slot
            // 1, and the binding order must follow the column list rather than the field grouping.
            if (this.externalLabour1Null) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.externalLabour1);
            }
            iIndex++;
            if (this.jobProcedureNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.jobProcedure);
            }
            iIndex++;
            if (this.flgIncludeWoNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, (this.flgIncludeWo ? 1 : 0));
            }
            iIndex++;
            if (this.flgIncludePmNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, (this.flgIncludePm ? 1 : 0));
            }
            iIndex++;
            if (this.flgWoRequestedNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, (this.flgWoRequested ? 1 : 0));
            }
            iIndex++;
            if (this.flgWoPlannedNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, (this.flgWoPlanned ? 1 : 0));
            }
            iIndex++;
            if (this.flgWoOnHoldNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, (this.flgWoOnHold ? 1 : 0));
            }
            iIndex++;
            if (this.flgWoInProgressNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, (this.flgWoInProgress ? 1 : 0));
            }
            iIndex++;
            if (this.flgWoCompletedNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, (this.flgWoCompleted ? 1 : 0));
            }
            iIndex++;
            if (this.flgWoClosedNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, (this.flgWoClosed ? 1 : 0));
            }
            iIndex++;
            // COD_INVENTARIO is bound after the work-order status flags, matching its position in
            // the column list.
            if (this.codInventarioNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.codInventario);
            }
            iIndex++;
            if (this.codTipoElemento1Null) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.codTipoElemento1);
            }
            iIndex++;
            if (this.codTipoElemento2Null) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.codTipoElemento2);
            }
            iIndex++;
            if (this.codTipoElemento3Null) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.codTipoElemento3);
            }
            iIndex++;
            if (this.codTipoElemento4Null) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.codTipoElemento4);
            }
            iIndex++;
            if (this.codTipoElemento5Null) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.codTipoElemento5);
            }
            iIndex++;
            if (this.externalLabour2Null) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.externalLabour2);
            }
            iIndex++;
            if (this.externalLabour3Null) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.externalLabour3);
            }
            iIndex++;
            if (this.externalLabour4Null) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.externalLabour4);
            }
            iIndex++;
            if (this.externalLabour5Null) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.externalLabour5);
            }
            // After the last data column, iIndex points at OPTIMIST_LOCK, the final placeholder.
            iIndex++;
            // a new row always starts with optimistic lock version 1
            ps.setLong(iIndex, 1);
            // The object's lock value is set before executeUpdate runs. It is already 1 even if
            // the insert then throws.
            this.setOptimistLock( 1);
            // executeUpdate runs inside the try, so the finally block still closes the statement
            // when the insert fails.
            ps.executeUpdate();
        } finally {
            // ps stays null if prepareStatement itself throws. The check stops close() from being
            // called on a statement that was never created.
            if (ps != null) {
                ps.close();
            }
        }
        // This is reached only after executeUpdate returns without an exception. A failed insert
        // propagates past this point, so the modified flags keep their state for a retry.
        this.resetModifiedFlags();
        return true;
    }
}
