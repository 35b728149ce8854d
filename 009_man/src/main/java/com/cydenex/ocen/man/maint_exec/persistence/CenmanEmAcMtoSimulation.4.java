package com.cydenex.ocen.man.maint_exec.persistence;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Row of CENMAN_EM_AC_MTO_SIMULATION. Each column keeps its value, a flag telling
 * whether it is NULL and a flag telling whether it was changed; only changed
 * columns are written by the insert.
 */
public class CenmanEmAcMtoSimulation
{
    // Attributes
    private long idSimulation;
    /**
     * Each column starts as NULL and unmodified. A new object therefore inserts only OPTIMIST_LOCK
     * until columns are marked modified.
     */
    private boolean idSimulationNull = true;
    private boolean idSimulationModified = false;
    private long idNodeSimulation;
    private boolean idNodeSimulationNull = true;
    private boolean idNodeSimulationModified = false;
    private String simulationCode;
    private boolean simulationCodeNull = true;
    private boolean simulationCodeModified = false;
    private String description;
    private boolean descriptionNull = true;
    private boolean descriptionModified = false;
    private String codState;
    private boolean codStateNull = true;
    private boolean codStateModified = false;
    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    private long idNode;
    private boolean idNodeNull = true;
    private boolean idNodeModified = false;
    /**
     * The primitive value is only meaningful when flgDependentNull is false. The insert reads the
     * null flag first.
     */
    private boolean flgDependent;
    private boolean flgDependentNull = true;
    private boolean flgDependentModified = false;
    private Date startDate;
    private boolean startDateNull = true;
    private boolean startDateModified = false;
    private Date endDate;
    private boolean endDateNull = true;
    private boolean endDateModified = false;
    private long workType1;
    private boolean workType1Null = true;
    private boolean workType1Modified = false;
    private long workType2;
    private boolean workType2Null = true;
    private boolean workType2Modified = false;
    private long workType3;
    private boolean workType3Null = true;
    private boolean workType3Modified = false;
    private long workType4;
    private boolean workType4Null = true;
    private boolean workType4Modified = false;
    private long workType5;
    private boolean workType5Null = true;
    private boolean workType5Modified = false;
    private String maintenanceGroup1;
    private boolean maintenanceGroup1Null = true;
    private boolean maintenanceGroup1Modified = false;
    private String maintenanceGroup2;
    private boolean maintenanceGroup2Null = true;
    private boolean maintenanceGroup2Modified = false;
    private String maintenanceGroup3;
    private boolean maintenanceGroup3Null = true;
    private boolean maintenanceGroup3Modified = false;
    private String maintenanceGroup4;
    private boolean maintenanceGroup4Null = true;
    private boolean maintenanceGroup4Modified = false;
    private String maintenanceGroup5;
    private boolean maintenanceGroup5Null = true;
    private boolean maintenanceGroup5Modified = false;
    private String codConditOp1;
    private boolean codConditOp1Null = true;
    private boolean codConditOp1Modified = false;
    private String codConditOp2;
    private boolean codConditOp2Null = true;
    private boolean codConditOp2Modified = false;
    private String codConditOp3;
    private boolean codConditOp3Null = true;
    private boolean codConditOp3Modified = false;
    private String codConditOp4;
    private boolean codConditOp4Null = true;
    private boolean codConditOp4Modified = false;
    private String codConditOp5;
    private boolean codConditOp5Null = true;
    private boolean codConditOp5Modified = false;
    private boolean pmDeactivated;
    private boolean pmDeactivatedNull = true;
    private boolean pmDeactivatedModified = false;
    private long relationGroup;
    private boolean relationGroupNull = true;
    private boolean relationGroupModified = false;
    private String labourCategory1;
    private boolean labourCategory1Null = true;
    private boolean labourCategory1Modified = false;
    private String labourCategory2;
    private boolean labourCategory2Null = true;
    private boolean labourCategory2Modified = false;
    private String labourCategory3;
    private boolean labourCategory3Null = true;
    private boolean labourCategory3Modified = false;
    private String pmEvent1;
    private boolean pmEvent1Null = true;
    private boolean pmEvent1Modified = false;
    private String pmEvent2;
    private boolean pmEvent2Null = true;
    private boolean pmEvent2Modified = false;
    private String pmEvent3;
    private boolean pmEvent3Null = true;
    private boolean pmEvent3Modified = false;
    private Date pmEventDate1;
    private boolean pmEventDate1Null = true;
    private boolean pmEventDate1Modified = false;
    private Date pmEventDate2;
    private boolean pmEventDate2Null = true;
    private boolean pmEventDate2Modified = false;
    private Date pmEventDate3;
    private boolean pmEventDate3Null = true;
    private boolean pmEventDate3Modified = false;
    private boolean flgOwnLabour;
    private boolean flgOwnLabourNull = true;
    private boolean flgOwnLabourModified = false;
    private boolean flgExternalLabour;
    private boolean flgExternalLabourNull = true;
    private boolean flgExternalLabourModified = false;
    private long externalLabour1;
    private boolean externalLabour1Null = true;
    private boolean externalLabour1Modified = false;
    private long jobProcedure;
    private boolean jobProcedureNull = true;
    private boolean jobProcedureModified = false;
    private boolean flgIncludeWo;
    private boolean flgIncludeWoNull = true;
    private boolean flgIncludeWoModified = false;

    /**
     * Inserts the current object values in database. Only the modified columns
     * are written, plus the optimistic lock column, which starts at 1.
     *
     * @param _connection
     *            Opened connection in which the operations are made.
     * @return True if the operation is made successfully.
     * @exception SQLException
     *                Any exception of type SQLException that it is produced
     *                during the execution, and that must be managed by the
     *                client applications.
     */
    public boolean insert(Connection _connection) throws SQLException
    {
        // Starting capacities only. StringBuffer grows past them, so they set no limit on the
        // number or length of the columns.
        StringBuffer strColumns = new StringBuffer(1054);
        StringBuffer strValues = new StringBuffer(186);
        // Separator written before each column and placeholder. It starts as a space so the first
        // entry gets no leading comma, and it becomes ',' once any entry is written.
        char cFirstTime = ' ';
        // Each column block here has a binding block further down in exactly the same order.
        // Adding, removing or moving one without the other shifts every later parameter index onto
        // the wrong column.
        if (this.idSimulationModified)
        {
            // Example: with only ID_SIMULATION and DESCRIPTION modified, the list becomes `
            // "ID_SIMULATION","DESCRIPTION","OPTIMIST_LOCK"` and the values become ` ?,?,?`.
            strColumns.append(cFirstTime);
            // Names are written in double quotes, so the database takes each one exactly as
            // spelled, in upper case, with no case folding.
            strColumns.append('"');
            strColumns.append("ID_SIMULATION");
            strColumns.append('"');
            // Every column gets exactly one '?' in the values list, so the placeholder count
            // always equals the column count.
            strValues.append(cFirstTime);
            strValues.append('?');
            // Set only after a column has been written, so a run of unmodified columns before it
            // adds no stray comma.
            cFirstTime = ',';
        }
        if (this.idNodeSimulationModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_NODE_SIMULATION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.simulationCodeModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("SIMULATION_CODE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.descriptionModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DESCRIPTION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.codStateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_STATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.createDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateUserModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateProgramModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idNodeModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_NODE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.flgDependentModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_DEPENDENT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.startDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("START_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.endDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("END_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.workType1Modified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("WORK_TYPE1");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.workType2Modified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("WORK_TYPE2");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.workType3Modified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("WORK_TYPE3");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.workType4Modified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("WORK_TYPE4");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.workType5Modified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("WORK_TYPE5");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.maintenanceGroup1Modified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("MAINTENANCE_GROUP1");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.maintenanceGroup2Modified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("MAINTENANCE_GROUP2");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.maintenanceGroup3Modified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("MAINTENANCE_GROUP3");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.maintenanceGroup4Modified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("MAINTENANCE_GROUP4");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.maintenanceGroup5Modified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("MAINTENANCE_GROUP5");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.codConditOp1Modified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_CONDIT_OP1");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.codConditOp2Modified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_CONDIT_OP2");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.codConditOp3Modified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_CONDIT_OP3");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.codConditOp4Modified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_CONDIT_OP4");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.codConditOp5Modified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_CONDIT_OP5");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.pmDeactivatedModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PM_DEACTIVATED");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.relationGroupModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("RELATION_GROUP");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.labourCategory1Modified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("LABOUR_CATEGORY1");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.labourCategory2Modified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("LABOUR_CATEGORY2");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.labourCategory3Modified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("LABOUR_CATEGORY3");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.pmEvent1Modified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PM_EVENT1");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.pmEvent2Modified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PM_EVENT2");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.pmEvent3Modified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PM_EVENT3");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.pmEventDate1Modified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PM_EVENT_DATE1");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.pmEventDate2Modified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PM_EVENT_DATE2");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.pmEventDate3Modified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PM_EVENT_DATE3");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.flgOwnLabourModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_OWN_LABOUR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.flgExternalLabourModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_EXTERNAL_LABOUR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.externalLabour1Modified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("EXTERNAL_LABOUR1");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.jobProcedureModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("JOB_PROCEDURE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.flgIncludeWoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_INCLUDE_WO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.flgIncludePmModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_INCLUDE_PM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.flgWoRequestedModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_WO_REQUESTED");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.flgWoPlannedModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_WO_PLANNED");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.flgWoOnHoldModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_WO_ON_HOLD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.flgWoInProgressModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_WO_IN_PROGRESS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.flgWoCompletedModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_WO_COMPLETED");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.flgWoClosedModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_WO_CLOSED");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // The position in this list, not any grouping by name, fixes the parameter order. The
        // binding for COD_INVENTARIO must stay right after FLG_WO_CLOSED as well.
        if (this.codInventarioModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_INVENTARIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.codTipoElemento1Modified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_TIPO_ELEMENTO1");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.codTipoElemento2Modified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_TIPO_ELEMENTO2");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.codTipoElemento3Modified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_TIPO_ELEMENTO3");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.codTipoElemento4Modified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_TIPO_ELEMENTO4");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.codTipoElemento5Modified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_TIPO_ELEMENTO5");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // EXTERNAL_LABOUR2 to 5 come after the COD_TIPO_ELEMENTO columns, away from
        // EXTERNAL_LABOUR1. The binding section keeps the same split.
        if (this.externalLabour2Modified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("EXTERNAL_LABOUR2");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.externalLabour3Modified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("EXTERNAL_LABOUR3");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.externalLabour4Modified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("EXTERNAL_LABOUR4");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.externalLabour5Modified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("EXTERNAL_LABOUR5");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is always written, without a modified check. So even an object with no
        // modified column yields a valid INSERT with one column and one placeholder.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        // When nothing above was modified, cFirstTime is still a space here, and this is the only
        // entry.
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // 51 is the length of the fixed text appended below. "INSERT INTO
        // CENMAN_EM_AC_MTO_SIMULATION(" is 40 characters, ") VALUES (" is 10 and ")" is 1.
        StringBuffer strSentence = new StringBuffer(51 + strColumns.length() + strValues.length());
        // The resulting shape is INSERT INTO CENMAN_EM_AC_MTO_SIMULATION( "A","B","OPTIMIST_LOCK")
        // VALUES ( ?,?,?).
        strSentence.append("INSERT INTO CENMAN_EM_AC_MTO_SIMULATION(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        // JDBC parameter indexes start at 1. After the last modified column, iIndex points at the
        // OPTIMIST_LOCK placeholder.
        int iIndex = 1;
        try
        {
            // Prepared inside the try so the finally clause runs for every later failure. If this
            // call itself throws, ps stays null.
            ps = _connection.prepareStatement(strSentence.toString());

            // Same order as the column list above. Each block advances iIndex only when its column
            // was added there.
            if (this.idSimulationModified)
            {
                // The null flag is checked before the value, so a column marked NULL is sent as
                // SQL NULL whatever its field holds.
                if (this.idSimulationNull)
                {
                    // Numeric columns held as long are sent as NUMERIC NULL when flagged null.
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, this.idSimulation);
                }
                // Incremented only inside the modified branch, matching the single placeholder the
                // column got. An unmodified column uses no index.
                ++iIndex;
            }
            if (this.idNodeSimulationModified)
            {
                if (this.idNodeSimulationNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, this.idNodeSimulation);
                }
                ++iIndex;
            }
            if (this.simulationCodeModified)
            {
                if (this.simulationCodeNull)
                {
                    // Text columns are sent as VARCHAR NULL when flagged null. Otherwise the
                    // String field is passed to setString as it is.
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.simulationCode);
                }
                ++iIndex;
            }
            if (this.descriptionModified)
            {
                if (this.descriptionNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.description);
                }
                ++iIndex;
            }
            if (this.codStateModified)
            {
                if (this.codStateNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.codState);
                }
                ++iIndex;
            }
            if (this.createDateModified)
            {
                if (this.createDateNull)
                {
                    // A null date is typed DATE, while a present one below is bound as a
                    // Timestamp.
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }
                else
                {
                    // A new Timestamp is built from the date's milliseconds. Any time of day those
                    // milliseconds carry is therefore sent along, not only the calendar date.
                    ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
                }
                ++iIndex;
            }
            if (this.updateDateModified)
            {
                if (this.updateDateNull)
                {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
                }
                ++iIndex;
            }
            if (this.updateUserModified)
            {
                if (this.updateUserNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.updateUser);
                }
                ++iIndex;
            }
            if (this.updateProgramModified)
            {
                if (this.updateProgramNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.updateProgram);
                }
                ++iIndex;
            }
            if (this.idNodeModified)
            {
                if (this.idNodeNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, this.idNode);
                }
                ++iIndex;
            }
            // Booleans are stored as numbers. NULL is typed NUMERIC, true is written as 1 and
            // false as 0.
            if (this.flgDependentModified)
            {
                // Without this check a null flag would be written as 0, because the primitive
                // boolean field defaults to false.
                if (this.flgDependentNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else if (this.flgDependent)
                {
                    ps.setInt(iIndex, 1);
                }
                else
                {
                    ps.setInt(iIndex, 0);
                }
                ++iIndex;
            }
            if (this.startDateModified)
            {
                if (this.startDateNull)
                {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new Timestamp(this.startDate.getTime()));
                }
                ++iIndex;
            }
            if (this.endDateModified)
            {
                if (this.endDateNull)
                {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new Timestamp(this.endDate.getTime()));
                }
                ++iIndex;
            }
            if (this.workType1Modified)
            {
                if (this.workType1Null)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, this.workType1);
                }
                ++iIndex;
            }
            if (this.workType2Modified)
            {
                if (this.workType2Null)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, this.workType2);
                }
                ++iIndex;
            }
            if (this.workType3Modified)
            {
                if (this.workType3Null)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, this.workType3);
                }
                ++iIndex;
            }
            if (this.workType4Modified)
            {
                if (this.workType4Null)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, this.workType4);
                }
                ++iIndex;
            }
            if (this.workType5Modified)
            {
                if (this.workType5Null)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, this.workType5);
                }
                ++iIndex;
            }
            if (this.maintenanceGroup1Modified)
            {
                if (this.maintenanceGroup1Null)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.maintenanceGroup1);
                }
                ++iIndex;
            }
            if (this.maintenanceGroup2Modified)
            {
                if (this.maintenanceGroup2Null)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.maintenanceGroup2);
                }
                ++iIndex;
            }
            if (this.maintenanceGroup3Modified)
            {
                if (this.maintenanceGroup3Null)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.maintenanceGroup3);
                }
                ++iIndex;
            }
            if (this.maintenanceGroup4Modified)
            {
                if (this.maintenanceGroup4Null)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.maintenanceGroup4);
                }
                ++iIndex;
            }
            if (this.maintenanceGroup5Modified)
            {
                if (this.maintenanceGroup5Null)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.maintenanceGroup5);
                }
                ++iIndex;
            }
            if (this.codConditOp1Modified)
            {
                if (this.codConditOp1Null)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.codConditOp1);
                }
                ++iIndex;
            }
            if (this.codConditOp2Modified)
            {
                if (this.codConditOp2Null)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.codConditOp2);
                }
                ++iIndex;
            }
            if (this.codConditOp3Modified)
            {
                if (this.codConditOp3Null)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.codConditOp3);
                }
                ++iIndex;
            }
            if (this.codConditOp4Modified)
            {
                if (this.codConditOp4Null)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.codConditOp4);
                }
                ++iIndex;
            }
            if (this.codConditOp5Modified)
            {
                if (this.codConditOp5Null)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.codConditOp5);
                }
                ++iIndex;
            }
            if (this.pmDeactivatedModified)
            {
                if (this.pmDeactivatedNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else if (this.pmDeactivated)
                {
                    ps.setInt(iIndex, 1);
                }
                else
                {
                    ps.setInt(iIndex, 0);
                }
                ++iIndex;
            }
            if (this.relationGroupModified)
            {
                if (this.relationGroupNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, this.relationGroup);
                }
                ++iIndex;
            }
            if (this.labourCategory1Modified)
            {
                if (this.labourCategory1Null)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.labourCategory1);
                }
                ++iIndex;
            }
            if (this.labourCategory2Modified)
            {
                if (this.labourCategory2Null)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.labourCategory2);
                }
                ++iIndex;
            }
            if (this.labourCategory3Modified)
            {
                if (this.labourCategory3Null)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.labourCategory3);
                }
                ++iIndex;
            }
            if (this.pmEvent1Modified)
            {
                if (this.pmEvent1Null)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.pmEvent1);
                }
                ++iIndex;
            }
            if (this.pmEvent2Modified)
            {
                if (this.pmEvent2Null)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.pmEvent2);
                }
                ++iIndex;
            }
            if (this.pmEvent3Modified)
            {
                if (this.pmEvent3Null)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.pmEvent3);
                }
                ++iIndex;
            }
            if (this.pmEventDate1Modified)
            {
                if (this.pmEventDate1Null)
                {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new Timestamp(this.pmEventDate1.getTime()));
                }
                ++iIndex;
            }
            if (this.pmEventDate2Modified)
            {
                if (this.pmEventDate2Null)
                {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new Timestamp(this.pmEventDate2.getTime()));
                }
                ++iIndex;
            }
            if (this.pmEventDate3Modified)
            {
                if (this.pmEventDate3Null)
                {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new Timestamp(this.pmEventDate3.getTime()));
                }
                ++iIndex;
            }
            if (this.flgOwnLabourModified)
            {
                if (this.flgOwnLabourNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else if (this.flgOwnLabour)
                {
                    ps.setInt(iIndex, 1);
                }
                else
                {
                    ps.setInt(iIndex, 0);
                }
                ++iIndex;
            }
            if (this.flgExternalLabourModified)
            {
                if (this.flgExternalLabourNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else if (this.flgExternalLabour)
                {
                    ps.setInt(iIndex, 1);
                }
                else
                {
                    ps.setInt(iIndex, 0);
                }
                ++iIndex;
            }

            if (this.externalLabour1Modified)
            {
                if (this.externalLabour1Null)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, this.externalLabour1);
                }
                ++iIndex;
            }

            if (this.jobProcedureModified)
            {
                if (this.jobProcedureNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, this.jobProcedure);
                }
                ++iIndex;
            }

            if (this.flgIncludeWoModified)
            {
                if (this.flgIncludeWoNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else if (this.flgIncludeWo)
                {
                    ps.setInt(iIndex, 1);
                }
                else
                {
                    ps.setInt(iIndex, 0);
                }
                ++iIndex;
            }

            // The FLG_INCLUDE_PM through FLG_WO_CLOSED bindings follow the same NULL/1/0 rule.
            // Their order must match their column blocks above.
            if (this.flgIncludePmModified)
            {
                if (this.flgIncludePmNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else if (this.flgIncludePm)
                {
                    ps.setInt(iIndex, 1);
                }
                else
                {
                    ps.setInt(iIndex, 0);
                }
                ++iIndex;
            }

            if (this.flgWoRequestedModified)
            {
                if (this.flgWoRequestedNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else if (this.flgWoRequested)
                {
                    ps.setInt(iIndex, 1);
                }
                else
                {
                    ps.setInt(iIndex, 0);
                }
                ++iIndex;
            }

            if (this.flgWoPlannedModified)
            {
                if (this.flgWoPlannedNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else if (this.flgWoPlanned)
                {
                    ps.setInt(iIndex, 1);
                }
                else
                {
                    ps.setInt(iIndex, 0);
                }
                ++iIndex;
            }

            if (this.flgWoOnHoldModified)
            {
                if (this.flgWoOnHoldNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else if (this.flgWoOnHold)
                {
                    ps.setInt(iIndex, 1);
                }
                else
                {
                    ps.setInt(iIndex, 0);
                }
                ++iIndex;
            }

            if (this.flgWoInProgressModified)
            {
                if (this.flgWoInProgressNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else if (this.flgWoInProgress)
                {
                    ps.setInt(iIndex, 1);
                }
                else
                {
                    ps.setInt(iIndex, 0);
                }
                ++iIndex;
            }

            if (this.flgWoCompletedModified)
            {
                if (this.flgWoCompletedNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else if (this.flgWoCompleted)
                {
                    ps.setInt(iIndex, 1);
                }
                else
                {
                    ps.setInt(iIndex, 0);
                }
                ++iIndex;
            }

            if (this.flgWoClosedModified)
            {
                if (this.flgWoClosedNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else if (this.flgWoClosed)
                {
                    ps.setInt(iIndex, 1);
                }
                else
                {
                    ps.setInt(iIndex, 0);
                }
                ++iIndex;
            }

            // Bound right after FLG_WO_CLOSED, matching the column list.
            if (this.codInventarioModified)
            {
                if (this.codInventarioNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.codInventario);
                }
                ++iIndex;
            }
            if (this.codTipoElemento1Modified)
            {
                if (this.codTipoElemento1Null)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.codTipoElemento1);
                }
                ++iIndex;
            }
            if (this.codTipoElemento2Modified)
            {
                if (this.codTipoElemento2Null)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.codTipoElemento2);
                }
                ++iIndex;
            }
            if (this.codTipoElemento3Modified)
            {
                if (this.codTipoElemento3Null)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.codTipoElemento3);
                }
                ++iIndex;
            }
            if (this.codTipoElemento4Modified)
            {
                if (this.codTipoElemento4Null)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.codTipoElemento4);
                }
                ++iIndex;
            }
            if (this.codTipoElemento5Modified)
            {
                if (this.codTipoElemento5Null)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.codTipoElemento5);
                }
                ++iIndex;
            }

            // Bound after COD_TIPO_ELEMENTO5, not after EXTERNAL_LABOUR1, because that is where
            // the column list places it.
            if (this.externalLabour2Modified)
            {
                if (this.externalLabour2Null)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, this.externalLabour2);
                }
                ++iIndex;
            }

            if (this.externalLabour3Modified)
            {
                if (this.externalLabour3Null)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, this.externalLabour3);
                }
                ++iIndex;
            }

            if (this.externalLabour4Modified)
            {
                if (this.externalLabour4Null)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, this.externalLabour4);
                }
                ++iIndex;
            }

            if (this.externalLabour5Modified)
            {
                if (this.externalLabour5Null)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, this.externalLabour5);
                }
                ++iIndex;
            }

            // The lock is bound at the last index because OPTIMIST_LOCK was the last column
            // appended. A new row always starts with the value 1.
            ps.setLong(iIndex, 1L);
            // This runs before executeUpdate, so the object already holds lock value 1 if the
            // insert then throws.
            setOptimistLock(1L);

            // The affected-row count is not read. Success is judged only by the absence of an
            // SQLException.
            ps.executeUpdate();
        }
        finally
        {
            // ps is null only when prepareStatement threw. In that case there is nothing to close.
            if (ps != null)
            {
                // Only the statement is closed here. The connection belongs to the caller and
                // stays open.
                ps.close();
            }
        }
        // Reached only when executeUpdate returned without an exception. On failure the modified
        // flags are left as they were, so a repeated insert writes the same set of columns.
        resetModifiedFlags();
        // Always true when reached. Every failure leaves the method as an SQLException instead.
        return true;
    }
}
