package com.cydenex.ocen.man.maint_exec.persistence;

import isf.persistence.SQLLanguageHelper;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.sql.Types;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.ISQLIterator;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenmanEmAcMtoSimulation
{
   // SQL template constants -----------------------------------------------------------------------------------------
   private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_AC_MTO_SIMULATION(ID_SIMULATION,ID_NODE_SIMULATION,SIMULATION_CODE,DESCRIPTION,COD_STATE,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_NODE,FLG_DEPENDENT,START_DATE,END_DATE,WORK_TYPE1,WORK_TYPE2,WORK_TYPE3,WORK_TYPE4,WORK_TYPE5,MAINTENANCE_GROUP1,MAINTENANCE_GROUP2,MAINTENANCE_GROUP3,MAINTENANCE_GROUP4,MAINTENANCE_GROUP5,COD_CONDIT_OP1,COD_CONDIT_OP2,COD_CONDIT_OP3,COD_CONDIT_OP4,COD_CONDIT_OP5,PM_DEACTIVATED,RELATION_GROUP,LABOUR_CATEGORY1,LABOUR_CATEGORY2,LABOUR_CATEGORY3,PM_EVENT1,PM_EVENT2,PM_EVENT3,PM_EVENT_DATE1,PM_EVENT_DATE2,PM_EVENT_DATE3,FLG_OWN_LABOUR,FLG_EXTERNAL_LABOUR,EXTERNAL_LABOUR1,JOB_PROCEDURE,FLG_INCLUDE_WO,FLG_INCLUDE_PM,FLG_WO_REQUESTED,FLG_WO_PLANNED,FLG_WO_ON_HOLD,FLG_WO_IN_PROGRESS,FLG_WO_COMPLETED,FLG_WO_CLOSED,COD_INVENTARIO,COD_TIPO_ELEMENTO1,COD_TIPO_ELEMENTO2,COD_TIPO_ELEMENTO3,COD_TIPO_ELEMENTO4,COD_TIPO_ELEMENTO5,EXTERNAL_LABOUR2,EXTERNAL_LABOUR3,EXTERNAL_LABOUR4,EXTERNAL_LABOUR5,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_AC_MTO_SIMULATION WHERE ID_SIMULATION=? AND OPTIMIST_LOCK=?";
   private static final String SQL_READ = "SELECT * FROM CENMAN_EM_AC_MTO_SIMULATION WHERE ID_SIMULATION=?";

   // Column fields --------------------------------------------------------------------------------------------------
   /**
    * Every Null flag starts as true, so a column whose value is never set is inserted as NULL.
    * The primitive default (0 or false) is never written for it. A value field is only written
    * when its flag is false.
    */
   /**
    * The key column, bound in the WHERE clause of every executed update, and also in the SET list
    * when idSimulationModified is set. Like every column below, it starts as null and unmodified,
    * so a new object writes nothing until a field is marked modified.
    */
   private long idSimulation;
   /**
    * Each column starts as NULL and unmodified. A new object therefore inserts only OPTIMIST_LOCK
    * until columns are marked modified.
    */
   /**  Indicates whether idSimulation has been set to null. */
   private boolean idSimulationNull = true;
   /**  Indicates whether idSimulation has been modified. */
   private boolean idSimulationModified = false;
   private long idNodeSimulation;
   /**  Indicates whether idNodeSimulation has been set to null. */
   private boolean idNodeSimulationNull = true;
   /**  Indicates whether idNodeSimulation has been modified. */
   private boolean idNodeSimulationModified = false;
   private String simulationCode;
   /**  Indicates whether simulationCode has been set to null. */
   private boolean simulationCodeNull = true;
   /**  Indicates whether simulationCode has been modified. */
   private boolean simulationCodeModified = false;
   private String description;
   /**  Indicates whether description has been set to null. */
   private boolean descriptionNull = true;
   /**  Indicates whether description has been modified. */
   private boolean descriptionModified = false;
   private String codState;
   /**  Indicates whether codState has been set to null. */
   private boolean codStateNull = true;
   /**  Indicates whether codState has been modified. */
   private boolean codStateModified = false;
   /**
    * Written as a Timestamp by update. A null reference here is never dereferenced while
    * createDateNull is true or createDateModified is false.
    */
   private Date createDate;
   /**  Indicates whether createDate has been set to null. */
   private boolean createDateNull = true;
   /**  Indicates whether createDate has been modified. */
   private boolean createDateModified = false;
   private Date updateDate;
   /**  Indicates whether updateDate has been set to null. */
   private boolean updateDateNull = true;
   /**  Indicates whether updateDate has been modified. */
   private boolean updateDateModified = false;
   private String updateUser;
   /**  Indicates whether updateUser has been set to null. */
   private boolean updateUserNull = true;
   /**  Indicates whether updateUser has been modified. */
   private boolean updateUserModified = false;
   private String updateProgram;
   /**  Indicates whether updateProgram has been set to null. */
   private boolean updateProgramNull = true;
   /**  Indicates whether updateProgram has been modified. */
   private boolean updateProgramModified = false;
   private long optimistLock;
   private boolean optimistLockNull = true;
   private boolean optimistLockModified = false;
   private long idNode;
   /**  Indicates whether idNode has been set to null. */
   private boolean idNodeNull = true;
   /**  Indicates whether idNode has been modified. */
   private boolean idNodeModified = false;
   /**
    * The primitive value is only meaningful when flgDependentNull is false. The insert reads the
    * null flag first.
    *
    * Stored as NUMERIC 1 or 0. flgDependentNull decides whether NULL is written instead of either
    * value.
    */
   private boolean flgDependent;
   /**  Indicates whether flgDependent has been set to null. */
   private boolean flgDependentNull = true;
   /**  Indicates whether flgDependent has been modified. */
   private boolean flgDependentModified = false;
   private Date startDate;
   /**  Indicates whether startDate has been set to null. */
   private boolean startDateNull = true;
   /**  Indicates whether startDate has been modified. */
   private boolean startDateModified = false;
   private Date endDate;
   /**  Indicates whether endDate has been set to null. */
   private boolean endDateNull = true;
   /**  Indicates whether endDate has been modified. */
   private boolean endDateModified = false;
   /**
    * Bound with setLong. The default 0 of this primitive never reaches the column while
    * workType1Null is true, because NULL is sent instead.
    */
   private long workType1;
   /**  Indicates whether workType1 has been set to null. */
   private boolean workType1Null = true;
   /**  Indicates whether workType1 has been modified. */
   private boolean workType1Modified = false;
   private long workType2;
   /**  Indicates whether workType2 has been set to null. */
   private boolean workType2Null = true;
   /**  Indicates whether workType2 has been modified. */
   private boolean workType2Modified = false;
   private long workType3;
   /**  Indicates whether workType3 has been set to null. */
   private boolean workType3Null = true;
   /**  Indicates whether workType3 has been modified. */
   private boolean workType3Modified = false;
   private long workType4;
   /**  Indicates whether workType4 has been set to null. */
   private boolean workType4Null = true;
   /**  Indicates whether workType4 has been modified. */
   private boolean workType4Modified = false;
   private long workType5;
   /**  Indicates whether workType5 has been set to null. */
   private boolean workType5Null = true;
   /**  Indicates whether workType5 has been modified. */
   private boolean workType5Modified = false;
   /**
   * Actual value for MAINTENANCE_GROUP1 column.
   */
   private String maintenanceGroup1;
   /**
   * Indicates if MAINTENANCE_GROUP1 column value is null.
   */
   /**  Indicates whether maintenanceGroup1 has been set to null. */
   private boolean maintenanceGroup1Null = true;
   /**
   * Indicates if MAINTENANCE_GROUP1 value was modified.
   */
   /**  Indicates whether maintenanceGroup1 has been modified. */
   private boolean maintenanceGroup1Modified = false;
   /**
   * Actual value for MAINTENANCE_GROUP2 column.
   */
   private String maintenanceGroup2;
   /**
   * Indicates if MAINTENANCE_GROUP2 column value is null.
   */
   /**  Indicates whether maintenanceGroup2 has been set to null. */
   private boolean maintenanceGroup2Null = true;
   /**
   * Indicates if MAINTENANCE_GROUP2 value was modified.
   */
   /**  Indicates whether maintenanceGroup2 has been modified. */
   private boolean maintenanceGroup2Modified = false;
   /**
   * Actual value for MAINTENANCE_GROUP3 column.
   */
   private String maintenanceGroup3;
   /**
   * Indicates if MAINTENANCE_GROUP3 column value is null.
   */
   /**  Indicates whether maintenanceGroup3 has been set to null. */
   private boolean maintenanceGroup3Null = true;
   /**
   * Indicates if MAINTENANCE_GROUP3 value was modified.
   */
   /**  Indicates whether maintenanceGroup3 has been modified. */
   private boolean maintenanceGroup3Modified = false;
   /**
   * Actual value for MAINTENANCE_GROUP4 column.
   */
   private String maintenanceGroup4;
   /**
   * Indicates if MAINTENANCE_GROUP4 column value is null.
   */
   /**  Indicates whether maintenanceGroup4 has been set to null. */
   private boolean maintenanceGroup4Null = true;
   /**
   * Indicates if MAINTENANCE_GROUP4 value was modified.
   */
   /**  Indicates whether maintenanceGroup4 has been modified. */
   private boolean maintenanceGroup4Modified = false;
   /**
   * Actual value for MAINTENANCE_GROUP5 column.
   */
   private String maintenanceGroup5;
   /**
   * Indicates if MAINTENANCE_GROUP5 column value is null.
   */
   /**  Indicates whether maintenanceGroup5 has been set to null. */
   private boolean maintenanceGroup5Null = true;
   /**
   * Indicates if MAINTENANCE_GROUP5 value was modified.
   */
   /**  Indicates whether maintenanceGroup5 has been modified. */
   private boolean maintenanceGroup5Modified = false;
   /**
   * Actual value for COD_CONDIT_OP1 column.
   */
   private String codConditOp1;
   /**
   * Indicates if COD_CONDIT_OP1 column value is null.
   */
   /**  Indicates whether codConditOp1 has been set to null. */
   private boolean codConditOp1Null = true;
   /**
   * Indicates if COD_CONDIT_OP1 value was modified.
   */
   /**  Indicates whether codConditOp1 has been modified. */
   private boolean codConditOp1Modified = false;
   /**
   * Actual value for COD_CONDIT_OP2 column.
   */
   private String codConditOp2;
   /**
   * Indicates if COD_CONDIT_OP2 column value is null.
   */
   /**  Indicates whether codConditOp2 has been set to null. */
   private boolean codConditOp2Null = true;
   /**
   * Indicates if COD_CONDIT_OP2 value was modified.
   */
   /**  Indicates whether codConditOp2 has been modified. */
   private boolean codConditOp2Modified = false;
   /**
   * Actual value for COD_CONDIT_OP3 column.
   */
   private String codConditOp3;
   /**
   * Indicates if COD_CONDIT_OP3 column value is null.
   */
   /**  Indicates whether codConditOp3 has been set to null. */
   private boolean codConditOp3Null = true;
   /**
   * Indicates if COD_CONDIT_OP3 value was modified.
   */
   /**  Indicates whether codConditOp3 has been modified. */
   private boolean codConditOp3Modified = false;
   /**
   * Actual value for COD_CONDIT_OP4 column.
   */
   private String codConditOp4;
   /**
   * Indicates if COD_CONDIT_OP4 column value is null.
   */
   /**  Indicates whether codConditOp4 has been set to null. */
   private boolean codConditOp4Null = true;
   /**
   * Indicates if COD_CONDIT_OP4 value was modified.
   */
   /**  Indicates whether codConditOp4 has been modified. */
   private boolean codConditOp4Modified = false;
   /**
   * Actual value for COD_CONDIT_OP5 column.
   */
   private String codConditOp5;
   /**
   * Indicates if COD_CONDIT_OP5 column value is null.
   */
   /**  Indicates whether codConditOp5 has been set to null. */
   private boolean codConditOp5Null = true;
   /**
   * Indicates if COD_CONDIT_OP5 value was modified.
   */
   /**  Indicates whether codConditOp5 has been modified. */
   private boolean codConditOp5Modified = false;
   /**
   * Actual value for PM_DEACTIVATED column.
   */
   private boolean pmDeactivated;
   /**
   * Indicates if PM_DEACTIVATED column value is null.
   */
   /**  Indicates whether pmDeactivated has been set to null. */
   private boolean pmDeactivatedNull = true;
   /**
   * Indicates if PM_DEACTIVATED value was modified.
   */
   /**  Indicates whether pmDeactivated has been modified. */
   private boolean pmDeactivatedModified = false;
   /**
   * Actual value for RELATION_GROUP column.
   */
   private long relationGroup;
   /**
   * Indicates if RELATION_GROUP column value is null.
   */
   /**  Indicates whether relationGroup has been set to null. */
   private boolean relationGroupNull = true;
   /**
   * Indicates if RELATION_GROUP value was modified.
   */
   /**  Indicates whether relationGroup has been modified. */
   private boolean relationGroupModified = false;
   /**
   * Actual value for LABOUR_CATEGORY1 column.
   */
   private String labourCategory1;
   /**
   * Indicates if LABOUR_CATEGORY1 column value is null.
   */
   /**  Indicates whether labourCategory1 has been set to null. */
   private boolean labourCategory1Null = true;
   /**
   * Indicates if LABOUR_CATEGORY1 value was modified.
   */
   /**  Indicates whether labourCategory1 has been modified. */
   private boolean labourCategory1Modified = false;
   /**
   * Actual value for LABOUR_CATEGORY2 column.
   */
   private String labourCategory2;
   /**
   * Indicates if LABOUR_CATEGORY2 column value is null.
   */
   /**  Indicates whether labourCategory2 has been set to null. */
   private boolean labourCategory2Null = true;
   /**
   * Indicates if LABOUR_CATEGORY2 value was modified.
   */
   /**  Indicates whether labourCategory2 has been modified. */
   private boolean labourCategory2Modified = false;
   /**
   * Actual value for LABOUR_CATEGORY3 column.
   */
   private String labourCategory3;
   /**
   * Indicates if LABOUR_CATEGORY3 column value is null.
   */
   /**  Indicates whether labourCategory3 has been set to null. */
   private boolean labourCategory3Null = true;
   /**
   * Indicates if LABOUR_CATEGORY3 value was modified.
   */
   /**  Indicates whether labourCategory3 has been modified. */
   private boolean labourCategory3Modified = false;
   /**
   * Actual value for PM_EVENT1 column.
   */
   private String pmEvent1;
   /**
   * Indicates if PM_EVENT1 column value is null.
   */
   /**  Indicates whether pmEvent1 has been set to null. */
   private boolean pmEvent1Null = true;
   /**
   * Indicates if PM_EVENT1 value was modified.
   */
   /**  Indicates whether pmEvent1 has been modified. */
   private boolean pmEvent1Modified = false;
   /**
   * Actual value for PM_EVENT2 column.
   */
   private String pmEvent2;
   /**
   * Indicates if PM_EVENT2 column value is null.
   */
   /**  Indicates whether pmEvent2 has been set to null. */
   private boolean pmEvent2Null = true;
   /**
   * Indicates if PM_EVENT2 value was modified.
   */
   /**  Indicates whether pmEvent2 has been modified. */
   private boolean pmEvent2Modified = false;
   /**
   * Actual value for PM_EVENT3 column.
   */
   private String pmEvent3;
   /**
   * Indicates if PM_EVENT3 column value is null.
   */
   /**  Indicates whether pmEvent3 has been set to null. */
   private boolean pmEvent3Null = true;
   /**
   * Indicates if PM_EVENT3 value was modified.
   */
   /**  Indicates whether pmEvent3 has been modified. */
   private boolean pmEvent3Modified = false;
   /**
   * Actual value for PM_EVENT_DATE1 column.
   */
   private Date pmEventDate1;
   /**
   * Indicates if PM_EVENT_DATE1 column value is null.
   */
   /**  Indicates whether pmEventDate1 has been set to null. */
   private boolean pmEventDate1Null = true;
   /**
   * Indicates if PM_EVENT_DATE1 value was modified.
   */
   /**  Indicates whether pmEventDate1 has been modified. */
   private boolean pmEventDate1Modified = false;
   /**
   * Actual value for PM_EVENT_DATE2 column.
   */
   private Date pmEventDate2;
   /**
   * Indicates if PM_EVENT_DATE2 column value is null.
   */
   /**  Indicates whether pmEventDate2 has been set to null. */
   private boolean pmEventDate2Null = true;
   /**
   * Indicates if PM_EVENT_DATE2 value was modified.
   */
   /**  Indicates whether pmEventDate2 has been modified. */
   private boolean pmEventDate2Modified = false;
   /**
   * Actual value for PM_EVENT_DATE3 column.
   */
   private Date pmEventDate3;
   /**
   * Indicates if PM_EVENT_DATE3 column value is null.
   */
   /**  Indicates whether pmEventDate3 has been set to null. */
   private boolean pmEventDate3Null = true;
   /**
   * Indicates if PM_EVENT_DATE3 value was modified.
   */
   /**  Indicates whether pmEventDate3 has been modified. */
   private boolean pmEventDate3Modified = false;
   /**
   * Actual value for FLG_OWN_LABOUR column.
   */
   private boolean flgOwnLabour;
   /**
   * Indicates if FLG_OWN_LABOUR column value is null.
   */
   /**  Indicates whether flgOwnLabour has been set to null. */
   private boolean flgOwnLabourNull = true;
   /**
   * Indicates if FLG_OWN_LABOUR value was modified.
   */
   /**  Indicates whether flgOwnLabour has been modified. */
   private boolean flgOwnLabourModified = false;
   /**
   * Actual value for FLG_EXTERNAL_LABOUR column.
   */
   private boolean flgExternalLabour;
   /**
   * Indicates if FLG_EXTERNAL_LABOUR column value is null.
   */
   /**  Indicates whether flgExternalLabour has been set to null. */
   private boolean flgExternalLabourNull = true;
   /**
   * Indicates if FLG_EXTERNAL_LABOUR value was modified.
   */
   /**  Indicates whether flgExternalLabour has been modified. */
   private boolean flgExternalLabourModified = false;
   /**
   * Actual value for EXTERNAL_LABOUR1 column.
   */
   private long externalLabour1;
   /**
   * Indicates if EXTERNAL_LABOUR1 column value is null.
   */
   /**  Indicates whether externalLabour1 has been set to null. */
   private boolean externalLabour1Null = true;
   /**
   * Indicates if EXTERNAL_LABOUR1 value was modified.
   */
   /**  Indicates whether externalLabour1 has been modified. */
   private boolean externalLabour1Modified = false;
   /**
   * Actual value for JOB_PROCEDURE column.
   */
   private long jobProcedure;
   /**
   * Indicates if JOB_PROCEDURE column value is null.
   */
   /**  Indicates whether jobProcedure has been set to null. */
   private boolean jobProcedureNull = true;
   /**
   * Indicates if JOB_PROCEDURE value was modified.
   */
   /**  Indicates whether jobProcedure has been modified. */
   private boolean jobProcedureModified = false;
   /**
   * Actual value for FLG_INCLUDE_WO column.
   */
   private boolean flgIncludeWo;
   /**
   * Indicates if FLG_INCLUDE_WO column value is null.
   */
   /**  Indicates whether flgIncludeWo has been set to null. */
   private boolean flgIncludeWoNull = true;
   /**
   * Indicates if FLG_INCLUDE_WO value was modified.
   */
   private boolean flgIncludeWoModified = false;
   /**
   * Actual value for FLG_INCLUDE_PM column.
   */
   private boolean flgIncludePm;
   /**
    * Every column keeps a pair of flags next to its value. The Null flag starts true, so a
    * new object reports every column as null until a setter runs. The Modified flag starts
    * false and only the setters raise it. Nothing in this class ever clears it.
    */
   private boolean flgIncludePmNull = true;
   private boolean flgIncludePmModified = false;
   private boolean flgWoRequested;
   private boolean flgWoRequestedNull = true;
   private boolean flgWoRequestedModified = false;
   private boolean flgWoPlanned;
   private boolean flgWoPlannedNull = true;
   private boolean flgWoPlannedModified = false;
   private boolean flgWoOnHold;
   private boolean flgWoOnHoldNull = true;
   private boolean flgWoOnHoldModified = false;
   private boolean flgWoInProgress;
   private boolean flgWoInProgressNull = true;
   private boolean flgWoInProgressModified = false;
   private boolean flgWoCompleted;
   private boolean flgWoCompletedNull = true;
   private boolean flgWoCompletedModified = false;
   private boolean flgWoClosed;
   private boolean flgWoClosedNull = true;
   private boolean flgWoClosedModified = false;
   /**
    * String fields use Java null as their null value. Their Null flag is derived from the
    * argument instead of being fixed to false.
    */
   private String codInventario;
   private boolean codInventarioNull = true;
   private boolean codInventarioModified = false;
   private String codTipoElemento1;
   private boolean codTipoElemento1Null = true;
   private boolean codTipoElemento1Modified = false;
   private String codTipoElemento2;
   private boolean codTipoElemento2Null = true;
   private boolean codTipoElemento2Modified = false;
   private String codTipoElemento3;
   private boolean codTipoElemento3Null = true;
   private boolean codTipoElemento3Modified = false;
   private String codTipoElemento4;
   private boolean codTipoElemento4Null = true;
   private boolean codTipoElemento4Modified = false;
   private String codTipoElemento5;
   private boolean codTipoElemento5Null = true;
   private boolean codTipoElemento5Modified = false;
   /**
    * The labour amounts are long. While the column is NULL, the value reads 0 rather than any
    * marker value.
    */
   private long externalLabour2;
   private boolean externalLabour2Null = true;
   private boolean externalLabour2Modified = false;
   private long externalLabour3;
   private boolean externalLabour3Null = true;
   private boolean externalLabour3Modified = false;
   private long externalLabour4;
   private boolean externalLabour4Null = true;
   private boolean externalLabour4Modified = false;
   private long externalLabour5;
   private boolean externalLabour5Null = true;
   private boolean externalLabour5Modified = false;

   /**
    * Getter method for column idSimulation
    */
   public long getIdSimulation()
   {
      return idSimulation;
   }

   /**
    * Setter method for column idSimulation
    */
   public void setIdSimulation(long _idSimulation)
   {
      idSimulation = _idSimulation;
      idSimulationModified = true;
      idSimulationNull = false;
   }

   /**
    * This sets the column to null
    */
   public void setNullIdSimulation()
   {
      idSimulation = 0L;
      idSimulationModified = true;
      idSimulationNull = true;
   }

   /**
    * Gets sum of values of Id Simulation field in the database that matches the criteria passed
    *
    * @param _connection Connection to generate the query to
    * @param _where WHERE clause to calculate the records to sum (standard SQL WHERE clause).
    *
    * @return The sum of the Id Simulation column.
    *
    * @throws java.sql.SQLException
    */
   static public double sumIdSimulation(final Connection _connection, final String _where) throws SQLException
   {
      return sumByCriteria(_connection, _where, "ID_SIMULATION");
   }

   /**
    * Checks if idSimulation is null.
    *
    * @return true if idSimulation is null.
    */
   public boolean isNullIdSimulation()
   {
      return idSimulationNull;
   }

   /**
    * Getter method for column idNodeSimulation
    */
   public long getIdNodeSimulation()
   {
      return idNodeSimulation;
   }

   /**
    * Setter method for column idNodeSimulation
    */
   public void setIdNodeSimulation(long _idNodeSimulation)
   {
      idNodeSimulation = _idNodeSimulation;
      idNodeSimulationModified = true;
      idNodeSimulationNull = false;
   }

   /**
    * This sets the column to null
    */
   public void setNullIdNodeSimulation()
   {
      idNodeSimulation = 0L;
      idNodeSimulationModified = true;
      idNodeSimulationNull = true;
   }

   /**
    * Gets sum of values of Id Node Simulation field in the database that matches the criteria passed
    *
    * @param _connection Connection to generate the query to
    * @param _where WHERE clause to calculate the records to sum (standard SQL WHERE clause).
    *
    * @return The sum of the Id Node Simulation column.
    *
    * @throws java.sql.SQLException
    */
   static public double sumIdNodeSimulation(final Connection _connection, final String _where) throws SQLException
   {
      return sumByCriteria(_connection, _where, "ID_NODE_SIMULATION");
   }

   /**
    * Checks if idNodeSimulation is null.
    *
    * @return true if idNodeSimulation is null.
    */
   public boolean isNullIdNodeSimulation()
   {
      return idNodeSimulationNull;
   }

   /**
    * Getter method for column simulationCode
    */
   public String getSimulationCode()
   {
      if (simulationCode == null)
         return "";
      else if (simulationCode.equals("null"))
         return "";
      else return simulationCode;
   }

   /**
    * Setter method for column simulationCode
    */
   public void setSimulationCode(String _simulationCode)
   {
      simulationCode = _simulationCode;
      simulationCodeModified = true;
      simulationCodeNull = (simulationCode == null);
   }

   /**
    * This sets the column to null
    */
   public void setNullSimulationCode()
   {
      simulationCode = null;
      simulationCodeModified = true;
      simulationCodeNull = true;
   }

   /**
    * Checks if simulationCode is null.
    *
    * @return true if simulationCode is null.
    */
   public boolean isNullSimulationCode()
   {
      return simulationCodeNull;
   }

   /**
    * Getter method for column description
    */
   public String getDescription()
   {
      if (description == null)
         return "";
      else if (description.equals("null"))
         return "";
      else return description;
   }

   /**
    * Setter method for column description
    */
   public void setDescription(String _description)
   {
      description = _description;
      descriptionModified = true;
      descriptionNull = (description == null);
   }

   /**
    * This sets the column to null
    */
   public void setNullDescription()
   {
      description = null;
      descriptionModified = true;
      descriptionNull = true;
   }

   /**
    * Checks if description is null.
    *
    * @return true if description is null.
    */
   public boolean isNullDescription()
   {
      return descriptionNull;
   }

   /**
    * Getter method for column codState
    */
   public String getCodState()
   {
      if (codState == null)
         return "";
      else if (codState.equals("null"))
         return "";
      else return codState;
   }

   /**
    * Setter method for column codState
    */
   public void setCodState(String _codState)
   {
      codState = _codState;
      codStateModified = true;
      codStateNull = (codState == null);
   }

   /**
    * This sets the column to null
    */
   public void setNullCodState()
   {
      codState = null;
      codStateModified = true;
      codStateNull = true;
   }

   /**
    * Checks if codState is null.
    *
    * @return true if codState is null.
    */
   public boolean isNullCodState()
   {
      return codStateNull;
   }

   /**
    * Getter method for column createDate
    */
   public Date getCreateDate()
   {
      return createDate;
   }

   /**
    * Setter method for column createDate; the time part is dropped.
    */
   public void setCreateDate(Date _createDate)
   {
      createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
      createDateModified = true;
      createDateNull = (createDate == null);
   }

   /**
    * Setter method for column createDate that keeps the time part.
    */
   public void setCreateDateExtended(final Date _createDate)
   {
      createDate = _createDate;
      createDateModified = true;
      createDateNull = (createDate == null);
   }

   /**
    * This sets the column to null
    */
   public void setNullCreateDate()
   {
      createDate = null;
      createDateModified = true;
      createDateNull = true;
   }

   /**
    * Checks if createDate is null.
    *
    * @return true if createDate is null.
    */
   public boolean isNullCreateDate()
   {
      return createDateNull;
   }

   /**
    * Getter method for column updateDate
    */
   public Date getUpdateDate()
   {
      return updateDate;
   }

   /**
    * Setter method for column updateDate; the time part is dropped.
    */
   public void setUpdateDate(Date _updateDate)
   {
      updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
      updateDateModified = true;
      updateDateNull = (updateDate == null);
   }

   /**
    * Setter method for column updateDate that keeps the time part.
    */
   public void setUpdateDateExtended(final Date _updateDate)
   {
      updateDate = _updateDate;
      updateDateModified = true;
      updateDateNull = (updateDate == null);
   }

   /**
    * This sets the column to null
    */
   public void setNullUpdateDate()
   {
      updateDate = null;
      updateDateModified = true;
      updateDateNull = true;
   }

   /**
    * Checks if updateDate is null.
    *
    * @return true if updateDate is null.
    */
   public boolean isNullUpdateDate()
   {
      return updateDateNull;
   }

   /**
    * Getter method for column updateUser
    */
   public String getUpdateUser()
   {
      if (updateUser == null)
         return "";
      else if (updateUser.equals("null"))
         return "";
      else return updateUser;
   }

   /**
    * Setter method for column updateUser
    */
   public void setUpdateUser(String _updateUser)
   {
      updateUser = _updateUser;
      updateUserModified = true;
      updateUserNull = (updateUser == null);
   }

   /**
    * This sets the column to null
    */
   public void setNullUpdateUser()
   {
      updateUser = null;
      updateUserModified = true;
      updateUserNull = true;
   }

   /**
    * Checks if updateUser is null.
    *
    * @return true if updateUser is null.
    */
   public boolean isNullUpdateUser()
   {
      return updateUserNull;
   }

   /**
    * Getter method for column updateProgram
    */
   public String getUpdateProgram()
   {
      if (updateProgram == null)
         return "";
      else if (updateProgram.equals("null"))
         return "";
      else return updateProgram;
   }

   /**
    * Setter method for column updateProgram
    */
   public void setUpdateProgram(String _updateProgram)
   {
      updateProgram = _updateProgram;
      updateProgramModified = true;
      updateProgramNull = (updateProgram == null);
   }

   /**
    * This sets the column to null
    */
   public void setNullUpdateProgram()
   {
      updateProgram = null;
      updateProgramModified = true;
      updateProgramNull = true;
   }

   /**
    * Checks if updateProgram is null.
    *
    * @return true if updateProgram is null.
    */
   public boolean isNullUpdateProgram()
   {
      return updateProgramNull;
   }

   /**
    * Getter method for column optimistLock
    */
   public long getOptimistLock()
   {
      return optimistLock;
   }

   /**
    * Setter method for column optimistLock
    */
   public void setOptimistLock(long _optimistLock)
   {
      optimistLock = _optimistLock;
      optimistLockModified = true;
      optimistLockNull = false;
   }

   /**
    * This sets the column to null
    */
   public void setNullOptimistLock()
   {
      optimistLock = 0L;
      optimistLockModified = true;
      optimistLockNull = true;
   }

   /**
    * Gets sum of values of Optimist Lock field in the database that matches the criteria passed
    *
    * @param _connection Connection to generate the query to
    * @param _where WHERE clause to calculate the records to sum (standard SQL WHERE clause).
    *
    * @return The sum of the Optimist Lock column.
    *
    * @throws java.sql.SQLException
    */
   static public double sumOptimistLock(final Connection _connection, final String _where) throws SQLException
   {
      return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
   }

   /**
    * Checks if optimistLock is null.
    *
    * @return true if optimistLock is null.
    */
   public boolean isNullOptimistLock()
   {
      return optimistLockNull;
   }

   /**
    * Getter method for column idNode
    */
   public long getIdNode()
   {
      return idNode;
   }

   /**
    * Setter method for column idNode
    */
   public void setIdNode(long _idNode)
   {
      idNode = _idNode;
      idNodeModified = true;
      idNodeNull = false;
   }

   /**
    * This sets the column to null
    */
   public void setNullIdNode()
   {
      idNode = 0L;
      idNodeModified = true;
      idNodeNull = true;
   }

   /**
    * Gets sum of values of Id Node field in the database that matches the criteria passed
    *
    * @param _connection Connection to generate the query to
    * @param _where WHERE clause to calculate the records to sum (standard SQL WHERE clause).
    *
    * @return The sum of the Id Node column.
    *
    * @throws java.sql.SQLException
    */
   static public double sumIdNode(final Connection _connection, final String _where) throws SQLException
   {
      return sumByCriteria(_connection, _where, "ID_NODE");
   }

   /**
    * Checks if idNode is null.
    *
    * @return true if idNode is null.
    */
   public boolean isNullIdNode()
   {
      return idNodeNull;
   }

   /**
    * Getter method for column flgDependent
    */
   public boolean getFlgDependent()
   {
      return flgDependent;
   }

   /**
    * Setter method for column flgDependent
    */
   public void setFlgDependent(boolean _flgDependent)
   {
      flgDependent = _flgDependent;
      flgDependentModified = true;
      flgDependentNull = false;
   }

   /**
    * This sets the column to null
    */
   public void setNullFlgDependent()
   {
      flgDependent = false;
      flgDependentModified = true;
      flgDependentNull = true;
   }

   /**
    * Gets sum of values of Flg Dependent field in the database that matches the criteria passed
    *
    * @param _connection Connection to generate the query to
    * @param _where WHERE clause to calculate the records to sum (standard SQL WHERE clause).
    *
    * @return The sum of the Flg Dependent column.
    *
    * @throws java.sql.SQLException
    */
   static public double sumFlgDependent(final Connection _connection, final String _where) throws SQLException
   {
      return sumByCriteria(_connection, _where, "FLG_DEPENDENT");
   }

   /**
    * Checks if flgDependent is null.
    *
    * @return true if flgDependent is null.
    */
   public boolean isNullFlgDependent()
   {
      return flgDependentNull;
   }

   /**
    * Getter method for column startDate
    */
   public Date getStartDate()
   {
      return startDate;
   }

   /**
    * Setter method for column startDate; the time part is dropped.
    */
   public void setStartDate(Date _startDate)
   {
      startDate = SQLLanguageHelper.simpleDateWithoutTime(_startDate);
      startDateModified = true;
      startDateNull = (startDate == null);
   }

   /**
    * Setter method for column startDate that keeps the time part.
    */
   public void setStartDateExtended(final Date _startDate)
   {
      startDate = _startDate;
      startDateModified = true;
      startDateNull = (startDate == null);
   }

   /**
    * This sets the column to null
    */
   public void setNullStartDate()
   {
      startDate = null;
      startDateModified = true;
      startDateNull = true;
   }

   /**
    * Checks if startDate is null.
    *
    * @return true if startDate is null.
    */
   public boolean isNullStartDate()
   {
      return startDateNull;
   }

   /**
    * Getter method for column endDate
    */
   public Date getEndDate()
   {
      return endDate;
   }

   /**
    * Setter method for column endDate; the time part is dropped.
    */
   public void setEndDate(Date _endDate)
   {
      endDate = SQLLanguageHelper.simpleDateWithoutTime(_endDate);
      endDateModified = true;
      endDateNull = (endDate == null);
   }

   /**
    * Setter method for column endDate that keeps the time part.
    */
   public void setEndDateExtended(final Date _endDate)
   {
      endDate = _endDate;
      endDateModified = true;
      endDateNull = (endDate == null);
   }

   /**
    * This sets the column to null
    */
   public void setNullEndDate()
   {
      endDate = null;
      endDateModified = true;
      endDateNull = true;
   }

   /**
    * Checks if endDate is null.
    *
    * @return true if endDate is null.
    */
   public boolean isNullEndDate()
   {
      return endDateNull;
   }

   /**
    * Getter method for column workType1
    */
   public long getWorkType1()
   {
      return workType1;
   }

   /**
    * Setter method for column workType1
    */
   public void setWorkType1(long _workType1)
   {
      workType1 = _workType1;
      workType1Modified = true;
      workType1Null = false;
   }

   /**
    * This sets the column to null
    */
   public void setNullWorkType1()
   {
      workType1 = 0L;
      workType1Modified = true;
      workType1Null = true;
   }

   /**
    * Gets sum of values of Work Type1 field in the database that matches the criteria passed
    *
    * @param _connection Connection to generate the query to
    * @param _where WHERE clause to calculate the records to sum (standard SQL WHERE clause).
    *
    * @return The sum of the Work Type1 column.
    *
    * @throws java.sql.SQLException
    */
   static public double sumWorkType1(final Connection _connection, final String _where) throws SQLException
   {
      return sumByCriteria(_connection, _where, "WORK_TYPE1");
   }

   /**
    * Checks if workType1 is null.
    *
    * @return true if workType1 is null.
    */
   public boolean isNullWorkType1()
   {
      return workType1Null;
   }

   /**
    * Getter method for column workType2
    */
   public long getWorkType2()
   {
      return workType2;
   }

   /**
    * Setter method for column workType2
    */
   public void setWorkType2(long _workType2)
   {
      workType2 = _workType2;
      workType2Modified = true;
      workType2Null = false;
   }

   /**
    * This sets the column to null
    */
   public void setNullWorkType2()
   {
      workType2 = 0L;
      workType2Modified = true;
      workType2Null = true;
   }

   /**
    * Gets sum of values of Work Type2 field in the database that matches the criteria passed
    *
    * @param _connection Connection to generate the query to
    * @param _where WHERE clause to calculate the records to sum (standard SQL WHERE clause).
    *
    * @return The sum of the Work Type2 column.
    *
    * @throws java.sql.SQLException
    */
   static public double sumWorkType2(final Connection _connection, final String _where) throws SQLException
   {
      return sumByCriteria(_connection, _where, "WORK_TYPE2");
   }

   /**
    * Checks if workType2 is null.
    *
    * @return true if workType2 is null.
    */
   public boolean isNullWorkType2()
   {
      return workType2Null;
   }

   /**
    * Getter method for column workType3
    */
   public long getWorkType3()
   {
      return workType3;
   }

   /**
    * Setter method for column workType3
    */
   public void setWorkType3(long _workType3)
   {
      workType3 = _workType3;
      workType3Modified = true;
      workType3Null = false;
   }

   /**
    * This sets the column to null
    */
   public void setNullWorkType3()
   {
      workType3 = 0L;
      workType3Modified = true;
      workType3Null = true;
   }

   /**
    * Gets sum of values of Work Type3 field in the database that matches the criteria passed
    *
    * @param _connection Connection to generate the query to
    * @param _where WHERE clause to calculate the records to sum (standard SQL WHERE clause).
    *
    * @return The sum of the Work Type3 column.
    *
    * @throws java.sql.SQLException
    */
   static public double sumWorkType3(final Connection _connection, final String _where) throws SQLException
   {
      return sumByCriteria(_connection, _where, "WORK_TYPE3");
   }

   /**
    * Checks if workType3 is null.
    *
    * @return true if workType3 is null.
    */
   public boolean isNullWorkType3()
   {
      return workType3Null;
   }

   /**
    * Getter method for column workType4
    */
   public long getWorkType4()
   {
      return workType4;
   }

   /**
    * Setter method for column workType4
    */
   public void setWorkType4(long _workType4)
   {
      workType4 = _workType4;
      workType4Modified = true;
      workType4Null = false;
   }

   /**
    * This sets the column to null
    */
   public void setNullWorkType4()
   {
      workType4 = 0L;
      workType4Modified = true;
      workType4Null = true;
   }

   /**
    * Gets sum of values of Work Type4 field in the database that matches the criteria passed
    *
    * @param _connection Connection to generate the query to
    * @param _where WHERE clause to calculate the records to sum (standard SQL WHERE clause).
    *
    * @return The sum of the Work Type4 column.
    *
    * @throws java.sql.SQLException
    */
   static public double sumWorkType4(final Connection _connection, final String _where) throws SQLException
   {
      return sumByCriteria(_connection, _where, "WORK_TYPE4");
   }

   /**
    * Checks if workType4 is null.
    *
    * @return true if workType4 is null.
    */
   public boolean isNullWorkType4()
   {
      return workType4Null;
   }

   /**
    * Getter method for column workType5
    */
   public long getWorkType5()
   {
      return workType5;
   }

   /**
    * Setter method for column workType5
    */
   public void setWorkType5(long _workType5)
   {
      workType5 = _workType5;
      workType5Modified = true;
      workType5Null = false;
   }

   /**
    * This sets the column to null
    */
   public void setNullWorkType5()
   {
      workType5 = 0L;
      workType5Modified = true;
      workType5Null = true;
   }

   /**
    * Gets sum of values of Work Type5 field in the database that matches the criteria passed
    *
    * @param _connection Connection to generate the query to
    * @param _where WHERE clause to calculate the records to sum (standard SQL WHERE clause).
    *
    * @return The sum of the Work Type5 column.
    *
    * @throws java.sql.SQLException
    */
   static public double sumWorkType5(final Connection _connection, final String _where) throws SQLException
   {
      return sumByCriteria(_connection, _where, "WORK_TYPE5");
   }

   /**
    * Checks if workType5 is null.
    *
    * @return true if workType5 is null.
    */
   public boolean isNullWorkType5()
   {
      return workType5Null;
   }

   /**
    * Getter method for column maintenanceGroup1
    */
   public String getMaintenanceGroup1()
   {
      if (maintenanceGroup1 == null)
         return "";
      else if (maintenanceGroup1.equals("null"))
         return "";
      else return maintenanceGroup1;
   }

   /*
    * Holds one row, with three fields per column: the value, a null flag and a modified flag. Null
    * flags start true and modified flags start false, so a new instance reports every column as null
    * and unmodified until a setter runs. A long or boolean value field cannot itself be null, so for
    * those columns the null flag is the only record of an SQL NULL.
    */
   /**
   * Sets new value to MAINTENANCE_GROUP1 column represented by field in String format.
   * @param _maintenanceGroup1 new value
   */
   public void setMaintenanceGroup1(final String _maintenanceGroup1){
      this.maintenanceGroup1 = _maintenanceGroup1;
      // The column is marked modified even when the new value equals the old one, for example when
      // "A" is set over "A".
      this.maintenanceGroup1Modified = true;
      // A null argument leaves the column marked null, which has the same effect as
      // setNullMaintenanceGroup1.
      this.maintenanceGroup1Null = (this.maintenanceGroup1 == null);
   }
   /**
   * Sets MAINTENANCE_GROUP1 field to null.
   */
   public void setNullMaintenanceGroup1(){
      this.maintenanceGroup1 = null;
      // The outcome is the same as setMaintenanceGroup1(null): the field is null, the null flag is
      // set and the column is marked modified.
      this.maintenanceGroup1Modified = true;
      this.maintenanceGroup1Null = true;
   }
   /**
   * Check if current value of MAINTENANCE_GROUP1 field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullMaintenanceGroup1(){
      // This reads the flag, not the field. It reflects the last setter call, and on a new
      // instance it returns true.
      return this.maintenanceGroup1Null;
   }
   /**
   * Returns value of MAINTENANCE_GROUP2 column in String format.
   * @return String value
   */
   public String getMaintenanceGroup2(){
      // A Java null and the four-letter text "null" both come back as an empty string, so null, ""
      // and "null" all look the same here. Use isNullMaintenanceGroup2 to tell them apart.
      if ((this.maintenanceGroup2 == null)) return "";
      // The text "null" can be stored through the setter. In that case isNullMaintenanceGroup2
      // returns false while this getter returns "".
      if (this.maintenanceGroup2.equals("null")) return "";
      return maintenanceGroup2;
   }
   /**
   * Sets new value to MAINTENANCE_GROUP2 column represented by field in String format.
   * @param _maintenanceGroup2 new value
   */
   public void setMaintenanceGroup2(final String _maintenanceGroup2){
      // The null flag follows the argument. Passing null marks the column null, while any string,
      // including "" or "null", marks it not null.
      this.maintenanceGroup2 = _maintenanceGroup2;
      this.maintenanceGroup2Modified = true;
      this.maintenanceGroup2Null = (this.maintenanceGroup2 == null);
   }
   /**
   * Sets MAINTENANCE_GROUP2 field to null.
   */
   public void setNullMaintenanceGroup2(){
      this.maintenanceGroup2 = null;
      this.maintenanceGroup2Modified = true;
      this.maintenanceGroup2Null = true;
   }
   /**
   * Check if current value of MAINTENANCE_GROUP2 field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullMaintenanceGroup2(){
      return this.maintenanceGroup2Null;
   }
   /**
   * Returns value of MAINTENANCE_GROUP3 column in String format.
   * @return String value
   */
   public String getMaintenanceGroup3(){
      // Java null and the text "null" both return "". Use isNullMaintenanceGroup3 to tell them
      // apart from a stored "".
      if ((this.maintenanceGroup3 == null)) return "";
      if (this.maintenanceGroup3.equals("null")) return "";
      return maintenanceGroup3;
   }
   /**
   * Sets new value to MAINTENANCE_GROUP3 column represented by field in String format.
   * @param _maintenanceGroup3 new value
   */
   public void setMaintenanceGroup3(final String _maintenanceGroup3){
      this.maintenanceGroup3 = _maintenanceGroup3;
      this.maintenanceGroup3Modified = true;
      this.maintenanceGroup3Null = (this.maintenanceGroup3 == null);
   }
   /**
   * Sets MAINTENANCE_GROUP3 field to null.
   */
   public void setNullMaintenanceGroup3(){
      this.maintenanceGroup3 = null;
      this.maintenanceGroup3Modified = true;
      this.maintenanceGroup3Null = true;
   }
   /**
   * Check if current value of MAINTENANCE_GROUP3 field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullMaintenanceGroup3(){
      return this.maintenanceGroup3Null;
   }
   /**
   * Returns value of MAINTENANCE_GROUP4 column in String format.
   * @return String value
   */
   public String getMaintenanceGroup4(){
      // Java null and the text "null" both return "". Use isNullMaintenanceGroup4 to tell them
      // apart from a stored "".
      if ((this.maintenanceGroup4 == null)) return "";
      if (this.maintenanceGroup4.equals("null")) return "";
      return maintenanceGroup4;
   }
   /**
   * Sets new value to MAINTENANCE_GROUP4 column represented by field in String format.
   * @param _maintenanceGroup4 new value
   */
   public void setMaintenanceGroup4(final String _maintenanceGroup4){
      this.maintenanceGroup4 = _maintenanceGroup4;
      this.maintenanceGroup4Modified = true;
      this.maintenanceGroup4Null = (this.maintenanceGroup4 == null);
   }
   /**
   * Sets MAINTENANCE_GROUP4 field to null.
   */
   public void setNullMaintenanceGroup4(){
      this.maintenanceGroup4 = null;
      this.maintenanceGroup4Modified = true;
      this.maintenanceGroup4Null = true;
   }
   /**
   * Check if current value of MAINTENANCE_GROUP4 field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullMaintenanceGroup4(){
      return this.maintenanceGroup4Null;
   }
   /**
   * Returns value of MAINTENANCE_GROUP5 column in String format.
   * @return String value
   */
   public String getMaintenanceGroup5(){
      // Java null and the text "null" both return "". Use isNullMaintenanceGroup5 to tell them
      // apart from a stored "".
      if ((this.maintenanceGroup5 == null)) return "";
      if (this.maintenanceGroup5.equals("null")) return "";
      return maintenanceGroup5;
   }
   /**
   * Sets new value to MAINTENANCE_GROUP5 column represented by field in String format.
   * @param _maintenanceGroup5 new value
   */
   public void setMaintenanceGroup5(final String _maintenanceGroup5){
      this.maintenanceGroup5 = _maintenanceGroup5;
      this.maintenanceGroup5Modified = true;
      this.maintenanceGroup5Null = (this.maintenanceGroup5 == null);
   }
   /**
   * Sets MAINTENANCE_GROUP5 field to null.
   */
   public void setNullMaintenanceGroup5(){
      this.maintenanceGroup5 = null;
      this.maintenanceGroup5Modified = true;
      this.maintenanceGroup5Null = true;
   }
   /**
   * Check if current value of MAINTENANCE_GROUP5 field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullMaintenanceGroup5(){
      return this.maintenanceGroup5Null;
   }
   /**
   * Returns value of COD_CONDIT_OP1 column in String format.
   * @return String value
   */
   public String getCodConditOp1(){
      // Java null and the text "null" both return "". Use isNullCodConditOp1 to tell them apart
      // from a stored "".
      if ((this.codConditOp1 == null)) return "";
      if (this.codConditOp1.equals("null")) return "";
      return codConditOp1;
   }
   /**
   * Sets new value to COD_CONDIT_OP1 column represented by field in String format.
   * @param _codConditOp1 new value
   */
   public void setCodConditOp1(final String _codConditOp1){
      this.codConditOp1 = _codConditOp1;
      this.codConditOp1Modified = true;
      this.codConditOp1Null = (this.codConditOp1 == null);
   }
   /**
   * Sets COD_CONDIT_OP1 field to null.
   */
   public void setNullCodConditOp1(){
      this.codConditOp1 = null;
      this.codConditOp1Modified = true;
      this.codConditOp1Null = true;
   }
   /**
   * Check if current value of COD_CONDIT_OP1 field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullCodConditOp1(){
      return this.codConditOp1Null;
   }
   /**
   * Returns value of COD_CONDIT_OP2 column in String format.
   * @return String value
   */
   public String getCodConditOp2(){
      // Java null and the text "null" both return "". Use isNullCodConditOp2 to tell them apart
      // from a stored "".
      if ((this.codConditOp2 == null)) return "";
      if (this.codConditOp2.equals("null")) return "";
      return codConditOp2;
   }
   /**
   * Sets new value to COD_CONDIT_OP2 column represented by field in String format.
   * @param _codConditOp2 new value
   */
   public void setCodConditOp2(final String _codConditOp2){
      this.codConditOp2 = _codConditOp2;
      this.codConditOp2Modified = true;
      this.codConditOp2Null = (this.codConditOp2 == null);
   }
   /**
   * Sets COD_CONDIT_OP2 field to null.
   */
   public void setNullCodConditOp2(){
      this.codConditOp2 = null;
      this.codConditOp2Modified = true;
      this.codConditOp2Null = true;
   }
   /**
   * Check if current value of COD_CONDIT_OP2 field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullCodConditOp2(){
      return this.codConditOp2Null;
   }
   /**
   * Returns value of COD_CONDIT_OP3 column in String format.
   * @return String value
   */
   public String getCodConditOp3(){
      // Java null and the text "null" both return "". Use isNullCodConditOp3 to tell them apart
      // from a stored "".
      if ((this.codConditOp3 == null)) return "";
      if (this.codConditOp3.equals("null")) return "";
      return codConditOp3;
   }
   /**
   * Sets new value to COD_CONDIT_OP3 column represented by field in String format.
   * @param _codConditOp3 new value
   */
   public void setCodConditOp3(final String _codConditOp3){
      this.codConditOp3 = _codConditOp3;
      this.codConditOp3Modified = true;
      this.codConditOp3Null = (this.codConditOp3 == null);
   }
   /**
   * Sets COD_CONDIT_OP3 field to null.
   */
   public void setNullCodConditOp3(){
      this.codConditOp3 = null;
      this.codConditOp3Modified = true;
      this.codConditOp3Null = true;
   }
   /**
   * Check if current value of COD_CONDIT_OP3 field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullCodConditOp3(){
      return this.codConditOp3Null;
   }
   /**
   * Returns value of COD_CONDIT_OP4 column in String format.
   * @return String value
   */
   public String getCodConditOp4(){
      // Java null and the text "null" both return "". Use isNullCodConditOp4 to tell them apart
      // from a stored "".
      if ((this.codConditOp4 == null)) return "";
      if (this.codConditOp4.equals("null")) return "";
      return codConditOp4;
   }
   /**
   * Sets new value to COD_CONDIT_OP4 column represented by field in String format.
   * @param _codConditOp4 new value
   */
   public void setCodConditOp4(final String _codConditOp4){
      this.codConditOp4 = _codConditOp4;
      this.codConditOp4Modified = true;
      this.codConditOp4Null = (this.codConditOp4 == null);
   }
   /**
   * Sets COD_CONDIT_OP4 field to null.
   */
   public void setNullCodConditOp4(){
      this.codConditOp4 = null;
      this.codConditOp4Modified = true;
      this.codConditOp4Null = true;
   }
   /**
   * Check if current value of COD_CONDIT_OP4 field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullCodConditOp4(){
      return this.codConditOp4Null;
   }
   /**
   * Returns value of COD_CONDIT_OP5 column in String format.
   * @return String value
   */
   public String getCodConditOp5(){
      // Java null and the text "null" both return "". Use isNullCodConditOp5 to tell them apart
      // from a stored "".
      if ((this.codConditOp5 == null)) return "";
      if (this.codConditOp5.equals("null")) return "";
      return codConditOp5;
   }
   /**
   * Sets new value to COD_CONDIT_OP5 column represented by field in String format.
   * @param _codConditOp5 new value
   */
   public void setCodConditOp5(final String _codConditOp5){
      this.codConditOp5 = _codConditOp5;
      this.codConditOp5Modified = true;
      this.codConditOp5Null = (this.codConditOp5 == null);
   }
   /**
   * Sets COD_CONDIT_OP5 field to null.
   */
   public void setNullCodConditOp5(){
      this.codConditOp5 = null;
      this.codConditOp5Modified = true;
      this.codConditOp5Null = true;
   }
   /**
   * Check if current value of COD_CONDIT_OP5 field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullCodConditOp5(){
      return this.codConditOp5Null;
   }
   /**
   * Returns value of PM_DEACTIVATED column in boolean format.
   * @return boolean value
   */
   public boolean getPmDeactivated(){
      // Returns false both for a stored false and for a null column. Check isNullPmDeactivated
      // first when the difference matters.
      return this.pmDeactivated;
   }
   /**
   * Sets new value to PM_DEACTIVATED column represented by field in boolean format.
   * @param _pmDeactivated new value
   */
   public void setPmDeactivated(final boolean _pmDeactivated){
      this.pmDeactivated = _pmDeactivated;
      this.pmDeactivatedModified = true;
      // The flag is cleared even when the new value is false. So setPmDeactivated(false) leaves
      // the column not null, while setNullPmDeactivated() leaves it null, though both make the
      // getter return false.
      this.pmDeactivatedNull = false;
   }
   /**
   * Sets PM_DEACTIVATED field to null.
   */
   public void setNullPmDeactivated(){
      // A null column reads as false through the getter, the same as a stored false. Only
      // isNullPmDeactivated tells the two apart.
      this.pmDeactivated = false;
      this.pmDeactivatedModified = true;
      this.pmDeactivatedNull = true;
   }
   /**
   * Returns sum of PM_DEACTIVATED column in double format.
   * @param _connection connection to SQL database
   * @param _where condition for this sum
   * @return double value
   */
    public static double sumPmDeactivated(final Connection _connection, final String _where) throws SQLException {
      // This is static and does not read this instance. The where text is passed on unchanged, and
      // the column name is fixed here, so the sum covers PM_DEACTIVATED only.
      return sumByCriteria(_connection, _where, "PM_DEACTIVATED");
   }
   /**
   * Check if current value of PM_DEACTIVATED field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullPmDeactivated(){
      return this.pmDeactivatedNull;
   }
   /**
   * Returns value of RELATION_GROUP column in long format.
   * @return long value
   */
   public long getRelationGroup(){
      // Returns 0 both for a stored 0 and for a null column. Check isNullRelationGroup first.
      return this.relationGroup;
   }
   /**
   * Sets new value to RELATION_GROUP column represented by field in long format.
   * @param _relationGroup new value
   */
   public void setRelationGroup(final long _relationGroup){
      this.relationGroup = _relationGroup;
      this.relationGroupModified = true;
      // Because the flag is cleared here, a 0 passed in counts as a real value, not as null.
      this.relationGroupNull = false;
   }
   /**
   * Sets RELATION_GROUP field to null.
   */
   public void setNullRelationGroup(){
      // A null RELATION_GROUP reads as 0 through the getter, the same as a stored 0. Only
      // isNullRelationGroup tells them apart.
      this.relationGroup = 0L;
      this.relationGroupModified = true;
      this.relationGroupNull = true;
   }
   /**
   * Returns sum of RELATION_GROUP column in double format.
   * @param _connection connection to SQL database
   * @param _where condition for this sum
   * @return double value
   */
    public static double sumRelationGroup(final Connection _connection, final String _where) throws SQLException {
      // This is static and does not read this instance. The where text is passed on unchanged, and
      // the sum covers RELATION_GROUP only.
      return sumByCriteria(_connection, _where, "RELATION_GROUP");
   }
   /**
   * Check if current value of RELATION_GROUP field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullRelationGroup(){
      return this.relationGroupNull;
   }
   /**
   * Returns value of LABOUR_CATEGORY1 column in String format.
   * @return String value
   */
   public String getLabourCategory1(){
      // Java null and the text "null" both return "". Use isNullLabourCategory1 to tell them apart
      // from a stored "".
      if ((this.labourCategory1 == null)) return "";
      if (this.labourCategory1.equals("null")) return "";
      return labourCategory1;
   }
   /**
   * Sets new value to LABOUR_CATEGORY1 column represented by field in String format.
   * @param _labourCategory1 new value
   */
   public void setLabourCategory1(final String _labourCategory1){
      this.labourCategory1 = _labourCategory1;
      this.labourCategory1Modified = true;
      this.labourCategory1Null = (this.labourCategory1 == null);
   }
   /**
   * Sets LABOUR_CATEGORY1 field to null.
   */
   public void setNullLabourCategory1(){
      this.labourCategory1 = null;
      this.labourCategory1Modified = true;
      this.labourCategory1Null = true;
   }
   /**
   * Check if current value of LABOUR_CATEGORY1 field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullLabourCategory1(){
      return this.labourCategory1Null;
   }
   /**
   * Returns value of LABOUR_CATEGORY2 column in String format.
   * @return String value
   */
   public String getLabourCategory2(){
      // Java null and the text "null" both return "". Use isNullLabourCategory2 to tell them apart
      // from a stored "".
      if ((this.labourCategory2 == null)) return "";
      if (this.labourCategory2.equals("null")) return "";
      return labourCategory2;
   }
   /**
   * Sets new value to LABOUR_CATEGORY2 column represented by field in String format.
   * @param _labourCategory2 new value
   */
   public void setLabourCategory2(final String _labourCategory2){
      this.labourCategory2 = _labourCategory2;
      this.labourCategory2Modified = true;
      this.labourCategory2Null = (this.labourCategory2 == null);
   }
   /**
   * Sets LABOUR_CATEGORY2 field to null.
   */
   public void setNullLabourCategory2(){
      this.labourCategory2 = null;
      this.labourCategory2Modified = true;
      this.labourCategory2Null = true;
   }
   /**
   * Check if current value of LABOUR_CATEGORY2 field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullLabourCategory2(){
      return this.labourCategory2Null;
   }
   /**
   * Returns value of LABOUR_CATEGORY3 column in String format.
   * @return String value
   */
   public String getLabourCategory3(){
      // Java null and the text "null" both return "". Use isNullLabourCategory3 to tell them apart
      // from a stored "".
      if ((this.labourCategory3 == null)) return "";
      if (this.labourCategory3.equals("null")) return "";
      return labourCategory3;
   }
   /**
   * Sets new value to LABOUR_CATEGORY3 column represented by field in String format.
   * @param _labourCategory3 new value
   */
   public void setLabourCategory3(final String _labourCategory3){
      this.labourCategory3 = _labourCategory3;
      this.labourCategory3Modified = true;
      this.labourCategory3Null = (this.labourCategory3 == null);
   }
   /**
   * Sets LABOUR_CATEGORY3 field to null.
   */
   public void setNullLabourCategory3(){
      this.labourCategory3 = null;
      this.labourCategory3Modified = true;
      this.labourCategory3Null = true;
   }
   /**
   * Check if current value of LABOUR_CATEGORY3 field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullLabourCategory3(){
      return this.labourCategory3Null;
   }
   /**
   * Returns value of PM_EVENT1 column in String format.
   * @return String value
   */
   public String getPmEvent1(){
      // Java null and the text "null" both return "". Use isNullPmEvent1 to tell them apart from a
      // stored "".
      if ((this.pmEvent1 == null)) return "";
      if (this.pmEvent1.equals("null")) return "";
      return pmEvent1;
   }
   /**
   * Sets new value to PM_EVENT1 column represented by field in String format.
   * @param _pmEvent1 new value
   */
   public void setPmEvent1(final String _pmEvent1){
      this.pmEvent1 = _pmEvent1;
      this.pmEvent1Modified = true;
      this.pmEvent1Null = (this.pmEvent1 == null);
   }
   /**
   * Sets PM_EVENT1 field to null.
   */
   public void setNullPmEvent1(){
      this.pmEvent1 = null;
      this.pmEvent1Modified = true;
      this.pmEvent1Null = true;
   }
   /**
   * Check if current value of PM_EVENT1 field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullPmEvent1(){
      return this.pmEvent1Null;
   }
   /**
   * Returns value of PM_EVENT2 column in String format.
   * @return String value
   */
   public String getPmEvent2(){
      // Java null and the text "null" both return "". Use isNullPmEvent2 to tell them apart from a
      // stored "".
      if ((this.pmEvent2 == null)) return "";
      if (this.pmEvent2.equals("null")) return "";
      return pmEvent2;
   }
   /**
   * Sets new value to PM_EVENT2 column represented by field in String format.
   * @param _pmEvent2 new value
   */
   public void setPmEvent2(final String _pmEvent2){
      this.pmEvent2 = _pmEvent2;
      this.pmEvent2Modified = true;
      this.pmEvent2Null = (this.pmEvent2 == null);
   }
   /**
   * Sets PM_EVENT2 field to null.
   */
   public void setNullPmEvent2(){
      this.pmEvent2 = null;
      this.pmEvent2Modified = true;
      this.pmEvent2Null = true;
   }
   /**
   * Check if current value of PM_EVENT2 field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullPmEvent2(){
      return this.pmEvent2Null;
   }
   /**
   * Returns value of PM_EVENT3 column in String format.
   * @return String value
   */
   public String getPmEvent3(){
      // Java null and the text "null" both return "". Use isNullPmEvent3 to tell them apart from a
      // stored "".
      if ((this.pmEvent3 == null)) return "";
      if (this.pmEvent3.equals("null")) return "";
      return pmEvent3;
   }
   /**
   * Sets new value to PM_EVENT3 column represented by field in String format.
   * @param _pmEvent3 new value
   */
   public void setPmEvent3(final String _pmEvent3){
      this.pmEvent3 = _pmEvent3;
      this.pmEvent3Modified = true;
      this.pmEvent3Null = (this.pmEvent3 == null);
   }
   /**
   * Sets PM_EVENT3 field to null.
   */
   public void setNullPmEvent3(){
      this.pmEvent3 = null;
      this.pmEvent3Modified = true;
      this.pmEvent3Null = true;
   }
   /**
   * Check if current value of PM_EVENT3 field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullPmEvent3(){
      return this.pmEvent3Null;
   }
   /**
   * Returns value of PM_EVENT_DATE1 column in java.sql.Date format.
   * @return Date value
   */
   public java.sql.Date getPmEventDate1(){
      // Unlike the String getters, this returns null for a null column rather than an empty value.
      // It hands back the stored object itself, so a change the caller makes to that object
      // changes this record without marking the column modified.
      return this.pmEventDate1;
   }
   /**
   * Sets new value to PM_EVENT_DATE1 column represented by field in java.sql.Date format.
   * @param _pmEventDate1 new value
   */
   public void setPmEventDate1(final java.sql.Date _pmEventDate1){
      // The field holds whatever simpleDateWithoutTime returns for the argument, not the argument
      // itself.
      this.pmEventDate1 = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_pmEventDate1);
      this.pmEventDate1Modified = true;
      // This is checked after the helper call, so the flag matches what the field actually holds
      // rather than what was passed in.
      this.pmEventDate1Null = (this.pmEventDate1 == null);
   }
   /**
   * Sets new value with time to PM_EVENT_DATE1 column represented by field in java.sql.Date format.
   * @param _pmEventDate1 new value
   */
   public void setPmEventDate1Extended(final java.sql.Date _pmEventDate1){
      // The argument is stored as given, without the helper call the plain setter makes, so any
      // time part it carries is kept.
      this.pmEventDate1 = _pmEventDate1;
      this.pmEventDate1Modified = true;
      this.pmEventDate1Null = (this.pmEventDate1 == null);
   }
   /**
   * Sets PM_EVENT_DATE1 field to null.
   */
   public void setNullPmEventDate1(){
      // After this call the getter returns null and the column is marked modified, the same
      // outcome as passing null to either setter.
      this.pmEventDate1 = null;
      this.pmEventDate1Modified = true;
      this.pmEventDate1Null = true;
   }
   /**
   * Check if current value of PM_EVENT_DATE1 field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullPmEventDate1(){
      return this.pmEventDate1Null;
   }
   /**
   * Returns value of PM_EVENT_DATE2 column in java.sql.Date format.
   * @return Date value
   */
   public java.sql.Date getPmEventDate2(){
      // Returns null for a null column and hands back the stored object itself, as getPmEventDate1
      // does.
      return this.pmEventDate2;
   }
   /**
   * Sets new value to PM_EVENT_DATE2 column represented by field in java.sql.Date format.
   * @param _pmEventDate2 new value
   */
   public void setPmEventDate2(final java.sql.Date _pmEventDate2){
      // The field holds the helper's result, and the null flag below is taken from that result,
      // not from the argument.
      this.pmEventDate2 = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_pmEventDate2);
      this.pmEventDate2Modified = true;
      this.pmEventDate2Null = (this.pmEventDate2 == null);
   }
   /**
   * Sets new value with time to PM_EVENT_DATE2 column represented by field in java.sql.Date format.
   * @param _pmEventDate2 new value
   */
   public void setPmEventDate2Extended(final java.sql.Date _pmEventDate2){
      // The argument is stored as given, without the helper call, so any time part it carries is
      // kept.
      this.pmEventDate2 = _pmEventDate2;
      this.pmEventDate2Modified = true;
      this.pmEventDate2Null = (this.pmEventDate2 == null);
   }
   /**
   * Sets PM_EVENT_DATE2 field to null.
   */
   public void setNullPmEventDate2(){
      this.pmEventDate2 = null;
      this.pmEventDate2Modified = true;
      this.pmEventDate2Null = true;
   }
   /**
   * Check if current value of PM_EVENT_DATE2 field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullPmEventDate2(){
      return this.pmEventDate2Null;
   }
   /**
   * Returns value of PM_EVENT_DATE3 column in java.sql.Date format.
   * @return Date value
   */
   public java.sql.Date getPmEventDate3(){
      // Returns null for a null column and hands back the stored object itself, as getPmEventDate1
      // does.
      return this.pmEventDate3;
   }
   /**
   * Sets new value to PM_EVENT_DATE3 column represented by field in java.sql.Date format.
   * @param _pmEventDate3 new value
   */
   public void setPmEventDate3(final java.sql.Date _pmEventDate3){
      // The field holds the helper's result, and the null flag below is taken from that result,
      // not from the argument.
      this.pmEventDate3 = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_pmEventDate3);
      this.pmEventDate3Modified = true;
      this.pmEventDate3Null = (this.pmEventDate3 == null);
   }
   /**
   * Sets new value with time to PM_EVENT_DATE3 column represented by field in java.sql.Date format.
   * @param _pmEventDate3 new value
   */
   public void setPmEventDate3Extended(final java.sql.Date _pmEventDate3){
      // The argument is stored as given, without the helper call, so any time part it carries is
      // kept.
      this.pmEventDate3 = _pmEventDate3;
      this.pmEventDate3Modified = true;
      this.pmEventDate3Null = (this.pmEventDate3 == null);
   }
   /**
   * Sets PM_EVENT_DATE3 field to null.
   */
   public void setNullPmEventDate3(){
      this.pmEventDate3 = null;
      this.pmEventDate3Modified = true;
      this.pmEventDate3Null = true;
   }
   /**
   * Check if current value of PM_EVENT_DATE3 field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullPmEventDate3(){
      return this.pmEventDate3Null;
   }
   /**
   * Returns value of FLG_OWN_LABOUR column in boolean format.
   * @return boolean value
   */
   public boolean getFlgOwnLabour(){
      return this.flgOwnLabour;
   }
   /**
   * Sets new value to FLG_OWN_LABOUR column represented by field in boolean format.
   * @param _flgOwnLabour new value
   */
   public void setFlgOwnLabour(final boolean _flgOwnLabour){
      this.flgOwnLabour = _flgOwnLabour;
      this.flgOwnLabourModified = true;
      // The flag is cleared even for false, so a stored false is kept distinct from a null column.
      this.flgOwnLabourNull = false;
   }
   /**
   * Sets FLG_OWN_LABOUR field to null.
   */
   public void setNullFlgOwnLabour(){
      // A null column reads as false through the getter. Only isNullFlgOwnLabour shows that it is
      // null.
      this.flgOwnLabour = false;
      this.flgOwnLabourModified = true;
      this.flgOwnLabourNull = true;
   }
   /**
   * Returns sum of FLG_OWN_LABOUR column in double format.
   * @param _connection connection to SQL database
   * @param _where condition for this sum
   * @return double value
   */
    public static double sumFlgOwnLabour(final Connection _connection, final String _where) throws SQLException {
      // This is static and does not read this instance. The where text is passed on unchanged, and
      // the sum covers FLG_OWN_LABOUR only.
      return sumByCriteria(_connection, _where, "FLG_OWN_LABOUR");
   }
   /**
   * Check if current value of FLG_OWN_LABOUR field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullFlgOwnLabour(){
      return this.flgOwnLabourNull;
   }
   /**
   * Returns value of FLG_EXTERNAL_LABOUR column in boolean format.
   * @return boolean value
   */
   public boolean getFlgExternalLabour(){
      return this.flgExternalLabour;
   }
   /**
   * Sets new value to FLG_EXTERNAL_LABOUR column represented by field in boolean format.
   * @param _flgExternalLabour new value
   */
   public void setFlgExternalLabour(final boolean _flgExternalLabour){
      this.flgExternalLabour = _flgExternalLabour;
      this.flgExternalLabourModified = true;
      // The flag is cleared even for false, so a stored false is kept distinct from a null column.
      this.flgExternalLabourNull = false;
   }
   /**
   * Sets FLG_EXTERNAL_LABOUR field to null.
   */
   public void setNullFlgExternalLabour(){
      // A null column reads as false through the getter. Only isNullFlgExternalLabour shows that
      // it is null.
      this.flgExternalLabour = false;
      this.flgExternalLabourModified = true;
      this.flgExternalLabourNull = true;
   }
   /**
   * Returns sum of FLG_EXTERNAL_LABOUR column in double format.
   * @param _connection connection to SQL database
   * @param _where condition for this sum
   * @return double value
   */
    public static double sumFlgExternalLabour(final Connection _connection, final String _where) throws SQLException {
      // This is static and does not read this instance. The where text is passed on unchanged, and
      // the sum covers FLG_EXTERNAL_LABOUR only.
      return sumByCriteria(_connection, _where, "FLG_EXTERNAL_LABOUR");
   }
   /**
   * Check if current value of FLG_EXTERNAL_LABOUR field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullFlgExternalLabour(){
      return this.flgExternalLabourNull;
   }
   /**
   * Returns value of EXTERNAL_LABOUR1 column in long format.
   * @return long value
   */
   public long getExternalLabour1(){
      return this.externalLabour1;
   }
   /**
   * Sets new value to EXTERNAL_LABOUR1 column represented by field in long format.
   * @param _externalLabour1 new value
   */
   public void setExternalLabour1(final long _externalLabour1){
      this.externalLabour1 = _externalLabour1;
      this.externalLabour1Modified = true;
      // The flag is cleared here, so a 0 passed in counts as a real value, not as null.
      this.externalLabour1Null = false;
   }
   /**
   * Sets EXTERNAL_LABOUR1 field to null.
   */
   public void setNullExternalLabour1(){
      // A null column reads as 0 through the getter, the same as a stored 0. Only
      // isNullExternalLabour1 tells them apart.
      this.externalLabour1 = 0L;
      this.externalLabour1Modified = true;
      this.externalLabour1Null = true;
   }
   /**
   * Returns sum of EXTERNAL_LABOUR1 column in double format.
   * @param _connection connection to SQL database
   * @param _where condition for this sum
   * @return double value
   */
    public static double sumExternalLabour1(final Connection _connection, final String _where) throws SQLException {
      // This is static and does not read this instance. The where text is passed on unchanged, and
      // the sum covers EXTERNAL_LABOUR1 only.
      return sumByCriteria(_connection, _where, "EXTERNAL_LABOUR1");
   }
   /**
   * Check if current value of EXTERNAL_LABOUR1 field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullExternalLabour1(){
      return this.externalLabour1Null;
   }
   /**
   * Returns value of JOB_PROCEDURE column in long format.
   * @return long value
   */
   public long getJobProcedure(){
      return this.jobProcedure;
   }
   /**
   * Sets new value to JOB_PROCEDURE column represented by field in long format.
   * @param _jobProcedure new value
   */
   public void setJobProcedure(final long _jobProcedure){
      this.jobProcedure = _jobProcedure;
      this.jobProcedureModified = true;
      // The flag is cleared here, so a 0 passed in counts as a real value, not as null.
      this.jobProcedureNull = false;
   }
   /**
   * Sets JOB_PROCEDURE field to null.
   */
   public void setNullJobProcedure(){
      // A null column reads as 0 through the getter, the same as a stored 0. Only
      // isNullJobProcedure tells them apart.
      this.jobProcedure = 0L;
      this.jobProcedureModified = true;
      this.jobProcedureNull = true;
   }
   /**
   * Returns sum of JOB_PROCEDURE column in double format.
   * @param _connection connection to SQL database
   * @param _where condition for this sum
   * @return double value
   */
    public static double sumJobProcedure(final Connection _connection, final String _where) throws SQLException {
      // This is static and does not read this instance. The where text is passed on unchanged, and
      // the sum covers JOB_PROCEDURE only.
      return sumByCriteria(_connection, _where, "JOB_PROCEDURE");
   }
   /**
   * Check if current value of JOB_PROCEDURE field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullJobProcedure(){
      return this.jobProcedureNull;
   }
   /**
   * Returns value of FLG_INCLUDE_WO column in boolean format.
   * @return boolean value
   */
   public boolean getFlgIncludeWo(){
      return this.flgIncludeWo;
   }
   /**
   * Sets new value to FLG_INCLUDE_WO column represented by field in boolean format.
   * @param _flgIncludeWo new value
   */
   public void setFlgIncludeWo(final boolean _flgIncludeWo){
      this.flgIncludeWo = _flgIncludeWo;
      this.flgIncludeWoModified = true;
      // The flag is cleared even for false, so a stored false is kept distinct from a null column.
      this.flgIncludeWoNull = false;
   }
   /**
   * Sets FLG_INCLUDE_WO field to null.
   */
   public void setNullFlgIncludeWo(){
      // A null column reads as false through the getter. Only isNullFlgIncludeWo shows that it is
      // null.
      this.flgIncludeWo = false;
      this.flgIncludeWoModified = true;
      this.flgIncludeWoNull = true;
   }
   /**
   * Returns sum of FLG_INCLUDE_WO column in double format.
   * @param _connection connection to SQL database
   * @param _where condition for this sum
   * @return double value
   */
    public static double sumFlgIncludeWo(final Connection _connection, final String _where) throws SQLException {
      // This is static and does not read this instance. The where text is passed on unchanged, and
      // the sum covers FLG_INCLUDE_WO only.
      return sumByCriteria(_connection, _where, "FLG_INCLUDE_WO");
   }
   /**
   * Check if current value of FLG_INCLUDE_WO field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullFlgIncludeWo(){
      return this.flgIncludeWoNull;
   }
   /**
   * Returns value of FLG_INCLUDE_PM column in boolean format.
   * @return boolean value
   */
   public boolean getFlgIncludePm(){
      return this.flgIncludePm;
   }

	/*
	 * Holds one row of simulation settings. Primitive fields cannot hold SQL NULL, so each one carries
	 * its own null and modified flags.
	 */
	public void setFlgIncludePm(boolean _flg_include_pm)
	{
		this.flgIncludePm = _flg_include_pm;
		// Both the value setter and the null setter set Modified, so clearing a column to NULL
		// also counts as a change.
		flgIncludePmModified = true; 
		flgIncludePmNull = false;
	}
	
	public void setNullFlgIncludePm()
	{
		// The value is reset to false, the same as an explicit false. Callers must check
		// isNullFlgIncludePm() to tell NULL from false. The other flag fields follow this rule.
		this.flgIncludePm = false;
		flgIncludePmModified = true; 
		flgIncludePmNull = true;
	}

	/**
	 * The column name is passed as a literal string. It has to stay in step with the database
	 * column name, because renaming this field does not change it. The where text is passed on
	 * exactly as the caller gave it.
	 */
	public static double sumFlgIncludePm(Connection _conn, String _where) throws SQLException{
		return sumByCriteria(_conn, _where, "FLG_INCLUDE_PM");
	}

	/**
	* @return true if object has NULL value
	 */
	public boolean isNullFlgIncludePm()
	{
	 	return flgIncludePmNull; 
	}

	/**
	* @return Value of flgWoRequested property
	 */
	public boolean getFlgWoRequested()
	{
	 	// Returns false both when the column is NULL and when it holds false.
	 	return flgWoRequested;
	}

	public void setFlgWoRequested(boolean _flg_wo_requested)
	{
		this.flgWoRequested = _flg_wo_requested;
		flgWoRequestedModified = true; 
		flgWoRequestedNull = false;
	}
	
	public void setNullFlgWoRequested()
	{
		this.flgWoRequested = false;
		flgWoRequestedModified = true; 
		flgWoRequestedNull = true;
	}

	/**
	 * The column name "FLG_WO_REQUESTED" has to match the database column. The result is a double
	 * even though the field is a boolean.
	 */
	public static double sumFlgWoRequested(Connection _conn, String _where) throws SQLException{
		return sumByCriteria(_conn, _where, "FLG_WO_REQUESTED");
	}

	/**
	* @return true if object has NULL value
	 */
	public boolean isNullFlgWoRequested()
	{
	 	return flgWoRequestedNull; 
	}

	/**
	* @return Value of flgWoPlanned property
	 */
	public boolean getFlgWoPlanned()
	{
	 	return flgWoPlanned;
	}

	public void setFlgWoPlanned(boolean _flg_wo_planned)
	{
		this.flgWoPlanned = _flg_wo_planned;
		flgWoPlannedModified = true; 
		flgWoPlannedNull = false;
	}
	
	public void setNullFlgWoPlanned()
	{
		this.flgWoPlanned = false;
		flgWoPlannedModified = true; 
		flgWoPlannedNull = true;
	}

	public static double sumFlgWoPlanned(Connection _conn, String _where) throws SQLException{
		return sumByCriteria(_conn, _where, "FLG_WO_PLANNED");
	}

	/**
	* @return true if object has NULL value
	 */
	public boolean isNullFlgWoPlanned()
	{
	 	return flgWoPlannedNull; 
	}

	/**
	* @return Value of flgWoOnHold property
	 */
	public boolean getFlgWoOnHold()
	{
	 	return flgWoOnHold;
	}

	public void setFlgWoOnHold(boolean _flg_wo_on_hold)
	{
		this.flgWoOnHold = _flg_wo_on_hold;
		flgWoOnHoldModified = true; 
		flgWoOnHoldNull = false;
	}
	
	public void setNullFlgWoOnHold()
	{
		this.flgWoOnHold = false;
		flgWoOnHoldModified = true; 
		flgWoOnHoldNull = true;
	}

	public static double sumFlgWoOnHold(Connection _conn, String _where) throws SQLException{
		return sumByCriteria(_conn, _where, "FLG_WO_ON_HOLD");
	}

	/**
	* @return true if object has NULL value
	 */
	public boolean isNullFlgWoOnHold()
	{
	 	return flgWoOnHoldNull; 
	}

	/**
	* @return Value of flgWoInProgress property
	 */
	public boolean getFlgWoInProgress()
	{
	 	return flgWoInProgress;
	}

	public void setFlgWoInProgress(boolean _flg_wo_in_progress)
	{
		this.flgWoInProgress = _flg_wo_in_progress;
		flgWoInProgressModified = true; 
		flgWoInProgressNull = false;
	}
	
	public void setNullFlgWoInProgress()
	{
		this.flgWoInProgress = false;
		flgWoInProgressModified = true; 
		flgWoInProgressNull = true;
	}

	public static double sumFlgWoInProgress(Connection _conn, String _where) throws SQLException{
		return sumByCriteria(_conn, _where, "FLG_WO_IN_PROGRESS");
	}

	/**
	* @return true if object has NULL value
	 */
	public boolean isNullFlgWoInProgress()
	{
	 	return flgWoInProgressNull; 
	}

	/**
	* @return Value of flgWoCompleted property
	 */
	public boolean getFlgWoCompleted()
	{
	 	return flgWoCompleted;
	}

	public void setFlgWoCompleted(boolean _flg_wo_completed)
	{
		this.flgWoCompleted = _flg_wo_completed;
		flgWoCompletedModified = true; 
		flgWoCompletedNull = false;
	}
	
	public void setNullFlgWoCompleted()
	{
		this.flgWoCompleted = false;
		flgWoCompletedModified = true; 
		flgWoCompletedNull = true;
	}

	public static double sumFlgWoCompleted(Connection _conn, String _where) throws SQLException{
		return sumByCriteria(_conn, _where, "FLG_WO_COMPLETED");
	}

	/**
	* @return true if object has NULL value
	 */
	public boolean isNullFlgWoCompleted()
	{
	 	return flgWoCompletedNull; 
	}

	/**
	* @return Value of flgWoClosed property
	 */
	public boolean getFlgWoClosed()
	{
	 	return flgWoClosed;
	}

	public void setFlgWoClosed(boolean _flg_wo_closed)
	{
		this.flgWoClosed = _flg_wo_closed;
		flgWoClosedModified = true; 
		flgWoClosedNull = false;
	}
	
	public void setNullFlgWoClosed()
	{
		this.flgWoClosed = false;
		flgWoClosedModified = true; 
		flgWoClosedNull = true;
	}

	public static double sumFlgWoClosed(Connection _conn, String _where) throws SQLException{
		return sumByCriteria(_conn, _where, "FLG_WO_CLOSED");
	}

	/**
	* @return true if object has NULL value
	 */
	public boolean isNullFlgWoClosed()
	{
	 	return flgWoClosedNull; 
	}

	/**
	* @return Value of codInventario property
	 */
	public String getCodInventario()
	{
	 	// Both a Java null and the four-character text "null" come back as an empty string.
	 	// isNullCodInventario() tracks only a Java null, so after setCodInventario("null") the
	 	// getter returns "" while isNullCodInventario() still returns false. The same holds for
	 	// the other cod fields.
	 	if (this.codInventario==null) return "";
		else if (this.codInventario.equals("null")) return "";
		return this.codInventario;
	}

	public void setCodInventario(String _cod_inventario)
	{
		this.codInventario = _cod_inventario;
		codInventarioModified = true; 
		// Passing null here has the same effect as setNullCodInventario(): the field is marked
		// null and modified. An empty string is not treated as null.
		codInventarioNull = (codInventario==null);
	}
	
	public void setNullCodInventario()
	{
		this.codInventario = null;
		codInventarioModified = true; 
		codInventarioNull = true;
	}

	/**
	* @return true if object has NULL value
	 */
	public boolean isNullCodInventario()
	{
	 	return codInventarioNull; 
	}

	/**
	* @return Value of codTipoElemento1 property
	 */
	public String getCodTipoElemento1()
	{
	 	// An empty result can mean Java null, the text "null", or a real empty string. Use
	 	// isNullCodTipoElemento1() when null has to be told apart.
	 	if (this.codTipoElemento1==null) return "";
		else if (this.codTipoElemento1.equals("null")) return "";
		return this.codTipoElemento1;
	}

	public void setCodTipoElemento1(String _cod_tipo_elemento1)
	{
		this.codTipoElemento1 = _cod_tipo_elemento1;
		codTipoElemento1Modified = true; 
		codTipoElemento1Null = (codTipoElemento1==null);
	}
	
	public void setNullCodTipoElemento1()
	{
		this.codTipoElemento1 = null;
		codTipoElemento1Modified = true; 
		codTipoElemento1Null = true;
	}

	/**
	* @return true if object has NULL value
	 */
	public boolean isNullCodTipoElemento1()
	{
	 	return codTipoElemento1Null; 
	}

	/**
	* @return Value of codTipoElemento2 property
	 */
	public String getCodTipoElemento2()
	{
	 	if (this.codTipoElemento2==null) return "";
		else if (this.codTipoElemento2.equals("null")) return "";
		return this.codTipoElemento2;
	}

	public void setCodTipoElemento2(String _cod_tipo_elemento2)
	{
		this.codTipoElemento2 = _cod_tipo_elemento2;
		codTipoElemento2Modified = true; 
		codTipoElemento2Null = (codTipoElemento2==null);
	}
	
	public void setNullCodTipoElemento2()
	{
		this.codTipoElemento2 = null;
		codTipoElemento2Modified = true; 
		codTipoElemento2Null = true;
	}

	/**
	* @return true if object has NULL value
	 */
	public boolean isNullCodTipoElemento2()
	{
	 	return codTipoElemento2Null; 
	}

	/**
	* @return Value of codTipoElemento3 property
	 */
	public String getCodTipoElemento3()
	{
	 	if (this.codTipoElemento3==null) return "";
		else if (this.codTipoElemento3.equals("null")) return "";
		return this.codTipoElemento3;
	}

	public void setCodTipoElemento3(String _cod_tipo_elemento3)
	{
		this.codTipoElemento3 = _cod_tipo_elemento3;
		codTipoElemento3Modified = true; 
		codTipoElemento3Null = (codTipoElemento3==null);
	}
	
	public void setNullCodTipoElemento3()
	{
		this.codTipoElemento3 = null;
		codTipoElemento3Modified = true; 
		codTipoElemento3Null = true;
	}

	/**
	* @return true if object has NULL value
	 */
	public boolean isNullCodTipoElemento3()
	{
	 	return codTipoElemento3Null; 
	}

	/**
	* @return Value of codTipoElemento4 property
	 */
	public String getCodTipoElemento4()
	{
	 	if (this.codTipoElemento4==null) return "";
		else if (this.codTipoElemento4.equals("null")) return "";
		return this.codTipoElemento4;
	}

	public void setCodTipoElemento4(String _cod_tipo_elemento4)
	{
		this.codTipoElemento4 = _cod_tipo_elemento4;
		codTipoElemento4Modified = true; 
		codTipoElemento4Null = (codTipoElemento4==null);
	}
	
	public void setNullCodTipoElemento4()
	{
		this.codTipoElemento4 = null;
		codTipoElemento4Modified = true; 
		codTipoElemento4Null = true;
	}

	/**
	* @return true if object has NULL value
	 */
	public boolean isNullCodTipoElemento4()
	{
	 	return codTipoElemento4Null; 
	}

	/**
	* @return Value of codTipoElemento5 property
	 */
	public String getCodTipoElemento5()
	{
	 	if (this.codTipoElemento5==null) return "";
		else if (this.codTipoElemento5.equals("null")) return "";
		return this.codTipoElemento5;
	}

	public void setCodTipoElemento5(String _cod_tipo_elemento5)
	{
		this.codTipoElemento5 = _cod_tipo_elemento5;
		codTipoElemento5Modified = true; 
		codTipoElemento5Null = (codTipoElemento5==null);
	}
	
	public void setNullCodTipoElemento5()
	{
		this.codTipoElemento5 = null;
		codTipoElemento5Modified = true; 
		codTipoElemento5Null = true;
	}

	/**
	* @return true if object has NULL value
	 */
	public boolean isNullCodTipoElemento5()
	{
	 	return codTipoElemento5Null; 
	}

	/**
	* @return Value of externalLabour2 property
	 */
	public long getExternalLabour2()
	{
	 	// Returns 0 while the column is NULL.
	 	return externalLabour2;
	}

	public void setExternalLabour2(long _external_labour2)
	{
		this.externalLabour2 = _external_labour2;
		externalLabour2Modified = true; 
		externalLabour2Null = false;
	}
	
	public void setNullExternalLabour2()
	{
		// After this call getExternalLabour2() returns 0, exactly as after setExternalLabour2(0).
		// Only isNullExternalLabour2() distinguishes them, returning true here and false there.
		this.externalLabour2 = 0L;
		externalLabour2Modified = true; 
		externalLabour2Null = true;
	}

	/**
	 * The result is a double even though the field holds long values.
	 */
	public static double sumExternalLabour2(Connection _conn, String _where) throws SQLException{
		return sumByCriteria(_conn, _where, "EXTERNAL_LABOUR2");
	}

	/**
	* @return true if object has NULL value
	 */
	public boolean isNullExternalLabour2()
	{
	 	return externalLabour2Null; 
	}

	/**
	* @return Value of externalLabour3 property
	 */
	public long getExternalLabour3()
	{
	 	return externalLabour3;
	}

	public void setExternalLabour3(long _external_labour3)
	{
		this.externalLabour3 = _external_labour3;
		externalLabour3Modified = true; 
		externalLabour3Null = false;
	}
	
	public void setNullExternalLabour3()
	{
		this.externalLabour3 = 0L;
		externalLabour3Modified = true; 
		externalLabour3Null = true;
	}

	public static double sumExternalLabour3(Connection _conn, String _where) throws SQLException{
		return sumByCriteria(_conn, _where, "EXTERNAL_LABOUR3");
	}

	/**
	* @return true if object has NULL value
	 */
	public boolean isNullExternalLabour3()
	{
	 	return externalLabour3Null; 
	}

	/**
	* @return Value of externalLabour4 property
	 */
	public long getExternalLabour4()
	{
	 	return externalLabour4;
	}

	public void setExternalLabour4(long _external_labour4)
	{
		this.externalLabour4 = _external_labour4;
		externalLabour4Modified = true; 
		externalLabour4Null = false;
	}
	
	public void setNullExternalLabour4()
	{
		this.externalLabour4 = 0L;
		externalLabour4Modified = true; 
		externalLabour4Null = true;
	}

	public static double sumExternalLabour4(Connection _conn, String _where) throws SQLException{
		return sumByCriteria(_conn, _where, "EXTERNAL_LABOUR4");
	}

	/**
	* @return true if object has NULL value
	 */
	public boolean isNullExternalLabour4()
	{
	 	return externalLabour4Null; 
	}

	/**
	* @return Value of externalLabour5 property
	 */
	public long getExternalLabour5()
	{
	 	return externalLabour5;
	}

	public void setExternalLabour5(long _external_labour5)
	{
		this.externalLabour5 = _external_labour5;
		externalLabour5Modified = true; 
		externalLabour5Null = false;
	}
	
	public void setNullExternalLabour5()
	{
		this.externalLabour5 = 0L;
		externalLabour5Modified = true; 
		externalLabour5Null = true;
	}

	public static double sumExternalLabour5(Connection _conn, String _where) throws SQLException{
		return sumByCriteria(_conn, _where, "EXTERNAL_LABOUR5");
	}

	/**
	* @return true if object has NULL value
	 */
	public boolean isNullExternalLabour5()
	{
	 	return externalLabour5Null; 
	}

    /*
     * Row of CENMAN_EM_AC_MTO_SIMULATION. Each column keeps its value, a flag telling
     * whether it is NULL and a flag telling whether it was changed; only changed
     * columns are written by the insert.
     */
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
  protected void setModifiedFlags()
  {
    idSimulationModified = true;
    idNodeSimulationModified = true;
    simulationCodeModified = true;
    descriptionModified = true;
    codStateModified = true;
    createDateModified = true;
    updateDateModified = true;
    updateUserModified = true;
    updateProgramModified = true;
    optimistLockModified = true;
    idNodeModified = true;
    flgDependentModified = true;
    startDateModified = true;
    endDateModified = true;
    workType1Modified = true;
    workType2Modified = true;
    workType3Modified = true;
    workType4Modified = true;
    workType5Modified = true;
    maintenanceGroup1Modified = true;
    maintenanceGroup2Modified = true;
    maintenanceGroup3Modified = true;
    maintenanceGroup4Modified = true;
    maintenanceGroup5Modified = true;
    codConditOp1Modified = true;
    codConditOp2Modified = true;
    codConditOp3Modified = true;
    codConditOp4Modified = true;
    codConditOp5Modified = true;
    pmDeactivatedModified = true;
    relationGroupModified = true;
    labourCategory1Modified = true;
    labourCategory2Modified = true;
    labourCategory3Modified = true;
    pmEvent1Modified = true;
    pmEvent2Modified = true;
    pmEvent3Modified = true;
    pmEventDate1Modified = true;
    pmEventDate2Modified = true;
    pmEventDate3Modified = true;
    flgOwnLabourModified = true;
    flgExternalLabourModified = true;
    externalLabour1Modified = true;
    jobProcedureModified = true;
    flgIncludeWoModified = true;
    flgIncludePmModified = true;
    flgWoRequestedModified = true;
    flgWoPlannedModified = true;
    flgWoOnHoldModified = true;
    flgWoInProgressModified = true;
    flgWoCompletedModified = true;
    flgWoClosedModified = true;
    codInventarioModified = true;
    codTipoElemento1Modified = true;
    codTipoElemento2Modified = true;
    codTipoElemento3Modified = true;
    codTipoElemento4Modified = true;
    codTipoElemento5Modified = true;
    externalLabour2Modified = true;
    externalLabour3Modified = true;
    externalLabour4Modified = true;
    externalLabour5Modified = true;
  }

  protected void resetModifiedFlags()
  {
    idSimulationModified = false;
    idNodeSimulationModified = false;
    simulationCodeModified = false;
    descriptionModified = false;
    codStateModified = false;
    createDateModified = false;
    updateDateModified = false;
    updateUserModified = false;
    updateProgramModified = false;
    optimistLockModified = false;
    idNodeModified = false;
    flgDependentModified = false;
    startDateModified = false;
    endDateModified = false;
    workType1Modified = false;
    workType2Modified = false;
    workType3Modified = false;
    workType4Modified = false;
    workType5Modified = false;
    maintenanceGroup1Modified = false;
    maintenanceGroup2Modified = false;
    maintenanceGroup3Modified = false;
    maintenanceGroup4Modified = false;
    maintenanceGroup5Modified = false;
    codConditOp1Modified = false;
    codConditOp2Modified = false;
    codConditOp3Modified = false;
    codConditOp4Modified = false;
    codConditOp5Modified = false;
    pmDeactivatedModified = false;
    relationGroupModified = false;
    labourCategory1Modified = false;
    labourCategory2Modified = false;
    labourCategory3Modified = false;
    pmEvent1Modified = false;
    pmEvent2Modified = false;
    pmEvent3Modified = false;
    pmEventDate1Modified = false;
    pmEventDate2Modified = false;
    pmEventDate3Modified = false;
    flgOwnLabourModified = false;
    flgExternalLabourModified = false;
    externalLabour1Modified = false;
    jobProcedureModified = false;
    flgIncludeWoModified = false;
    flgIncludePmModified = false;
    flgWoRequestedModified = false;
    flgWoPlannedModified = false;
    flgWoOnHoldModified = false;
    flgWoInProgressModified = false;
    flgWoCompletedModified = false;
    flgWoClosedModified = false;
    codInventarioModified = false;
    codTipoElemento1Modified = false;
    codTipoElemento2Modified = false;
    codTipoElemento3Modified = false;
    codTipoElemento4Modified = false;
    codTipoElemento5Modified = false;
    externalLabour2Modified = false;
    externalLabour3Modified = false;
    externalLabour4Modified = false;
    externalLabour5Modified = false;
  }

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

    /*
     * Row object for CENMAN_EM_AC_MTO_SIMULATION. Each column has a value field and a paired boolean
     * Null flag, and the flag alone decides whether the column is written as SQL NULL.
     */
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

	/*
	 * Row image of table CENMAN_EM_AC_MTO_SIMULATION. Each nullable column is held as a value field
	 * plus a Null flag and a Modified flag. update writes only the columns whose Modified flag is set,
	 * and uses OPTIMIST_LOCK to detect that the same row was changed by another writer.
	 */
	/**
	 * Writes the modified columns of this row and advances the optimistic lock. When no column is
	 * modified, no statement is prepared and the connection is not used. No commit or rollback is
	 * issued here. A missing row or a stale lock raises GcgcCorruptedRegisterException, and driver
	 * failures propagate as SQLException.
	 */
	public boolean update(Connection _connection)
	throws SQLException,GcgcCorruptedRegisterException {
		// Create a buffer and then append each column as it is required.
		StringBuffer strSet = new StringBuffer(1178);
		// The first assignment is preceded by a space and every later one by a comma, so the list
		// never needs a trailing comma trimmed. For example, with only DESCRIPTION and COD_STATE
		// modified the list becomes " DESCRIPTION=?,COD_STATE=?,OPTIMIST_LOCK=?".
		char cFirstTime = ' ';
		// Set only by the column blocks below. The lock assignment does not count, so an object
		// with nothing modified produces no UPDATE.
		boolean hasColumnToUpdate = false;
		// Placeholder only. The real next value is computed after all column parameters are bound,
		// just before it is used.
		long lNextOptimistLock = 1L;
		// The order of these blocks fixes the placeholder positions. The binding blocks inside the
		// try must test the same flags in the same order, or values are bound to the wrong
		// columns.
		if (idSimulationModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SIMULATION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idNodeSimulationModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_NODE_SIMULATION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (simulationCodeModified) {
			strSet.append(cFirstTime);
			strSet.append("SIMULATION_CODE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (descriptionModified) {
			strSet.append(cFirstTime);
			strSet.append("DESCRIPTION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codStateModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_STATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idNodeModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_NODE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flgDependentModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_DEPENDENT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (startDateModified) {
			strSet.append(cFirstTime);
			strSet.append("START_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (endDateModified) {
			strSet.append(cFirstTime);
			strSet.append("END_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (workType1Modified) {
			strSet.append(cFirstTime);
			strSet.append("WORK_TYPE1");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (workType2Modified) {
			strSet.append(cFirstTime);
			strSet.append("WORK_TYPE2");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (workType3Modified) {
			strSet.append(cFirstTime);
			strSet.append("WORK_TYPE3");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (workType4Modified) {
			strSet.append(cFirstTime);
			strSet.append("WORK_TYPE4");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (workType5Modified) {
			strSet.append(cFirstTime);
			strSet.append("WORK_TYPE5");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (maintenanceGroup1Modified) {
			strSet.append(cFirstTime);
			strSet.append("MAINTENANCE_GROUP1");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (maintenanceGroup2Modified) {
			strSet.append(cFirstTime);
			strSet.append("MAINTENANCE_GROUP2");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (maintenanceGroup3Modified) {
			strSet.append(cFirstTime);
			strSet.append("MAINTENANCE_GROUP3");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (maintenanceGroup4Modified) {
			strSet.append(cFirstTime);
			strSet.append("MAINTENANCE_GROUP4");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (maintenanceGroup5Modified) {
			strSet.append(cFirstTime);
			strSet.append("MAINTENANCE_GROUP5");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codConditOp1Modified) {
			strSet.append(cFirstTime);
			strSet.append("COD_CONDIT_OP1");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codConditOp2Modified) {
			strSet.append(cFirstTime);
			strSet.append("COD_CONDIT_OP2");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codConditOp3Modified) {
			strSet.append(cFirstTime);
			strSet.append("COD_CONDIT_OP3");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codConditOp4Modified) {
			strSet.append(cFirstTime);
			strSet.append("COD_CONDIT_OP4");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codConditOp5Modified) {
			strSet.append(cFirstTime);
			strSet.append("COD_CONDIT_OP5");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (pmDeactivatedModified) {
			strSet.append(cFirstTime);
			strSet.append("PM_DEACTIVATED");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (relationGroupModified) {
			strSet.append(cFirstTime);
			strSet.append("RELATION_GROUP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (labourCategory1Modified) {
			strSet.append(cFirstTime);
			strSet.append("LABOUR_CATEGORY1");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (labourCategory2Modified) {
			strSet.append(cFirstTime);
			strSet.append("LABOUR_CATEGORY2");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (labourCategory3Modified) {
			strSet.append(cFirstTime);
			strSet.append("LABOUR_CATEGORY3");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (pmEvent1Modified) {
			strSet.append(cFirstTime);
			strSet.append("PM_EVENT1");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (pmEvent2Modified) {
			strSet.append(cFirstTime);
			strSet.append("PM_EVENT2");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (pmEvent3Modified) {
			strSet.append(cFirstTime);
			strSet.append("PM_EVENT3");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (pmEventDate1Modified) {
			strSet.append(cFirstTime);
			strSet.append("PM_EVENT_DATE1");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (pmEventDate2Modified) {
			strSet.append(cFirstTime);
			strSet.append("PM_EVENT_DATE2");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (pmEventDate3Modified) {
			strSet.append(cFirstTime);
			strSet.append("PM_EVENT_DATE3");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flgOwnLabourModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_OWN_LABOUR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flgExternalLabourModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_EXTERNAL_LABOUR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (externalLabour1Modified) {
			strSet.append(cFirstTime);
			strSet.append("EXTERNAL_LABOUR1");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (jobProcedureModified) {
			strSet.append(cFirstTime);
			strSet.append("JOB_PROCEDURE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flgIncludeWoModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_INCLUDE_WO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flgIncludePmModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_INCLUDE_PM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flgWoRequestedModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_WO_REQUESTED");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flgWoPlannedModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_WO_PLANNED");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flgWoOnHoldModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_WO_ON_HOLD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flgWoInProgressModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_WO_IN_PROGRESS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flgWoCompletedModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_WO_COMPLETED");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flgWoClosedModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_WO_CLOSED");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codInventarioModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_INVENTARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTipoElemento1Modified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_ELEMENTO1");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTipoElemento2Modified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_ELEMENTO2");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTipoElemento3Modified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_ELEMENTO3");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTipoElemento4Modified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_ELEMENTO4");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTipoElemento5Modified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_ELEMENTO5");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (externalLabour2Modified) {
			strSet.append(cFirstTime);
			strSet.append("EXTERNAL_LABOUR2");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (externalLabour3Modified) {
			strSet.append(cFirstTime);
			strSet.append("EXTERNAL_LABOUR3");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (externalLabour4Modified) {
			strSet.append(cFirstTime);
			strSet.append("EXTERNAL_LABOUR4");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (externalLabour5Modified) {
			strSet.append(cFirstTime);
			strSet.append("EXTERNAL_LABOUR5");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// Appended unconditionally, so every executed UPDATE also rewrites the lock. cFirstTime is
		// a comma here whenever hasColumnToUpdate is true, which is the only case in which this
		// text is used.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// An object with no modified column executes nothing, and its stored lock value stays as
		// it was.
		if (hasColumnToUpdate) {
			// Create a buffer and then append all the pieces.
			StringBuffer strSentence = new StringBuffer(81 + strSet.length());
			strSentence.append("UPDATE CENMAN_EM_AC_MTO_SIMULATION SET ");
			// Column assignments, separated by commas.
			strSentence.append(strSet);
			// The row is matched both by key and by the lock value this object holds. If another
			// writer has advanced the lock since, no row matches.
			strSentence.append(" WHERE ID_SIMULATION=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			// JDBC parameter indexes start at 1. Each bound column advances the index by one, so
			// after the last column block iIndex points at the OPTIMIST_LOCK placeholder.
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// When the Null flag is set, the value field is ignored and SQL NULL is sent with
				// the column's type.
				if (idSimulationModified) {
					if (idSimulationNull) {
						// NUMERIC is used for every long and boolean column, VARCHAR for strings
						// and DATE for date columns.
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idSimulation);
					}
					++iIndex;
				}
				if (idNodeSimulationModified) {
					if (idNodeSimulationNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idNodeSimulation);
					}
					++iIndex;
				}
				if (simulationCodeModified) {
					if (simulationCodeNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, simulationCode);
					}
					++iIndex;
				}
				if (descriptionModified) {
					if (descriptionNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, description);
					}
					++iIndex;
				}
				if (codStateModified) {
					if (codStateNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codState);
					}
					++iIndex;
				}
				if (createDateModified) {
					if (createDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						// A java.sql.Date is sent as a Timestamp built from getTime(), so whatever
						// time of day the Date carries is kept. The field is dereferenced only
						// when it is modified and its Null flag is false.
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					}
					++iIndex;
				}
				if (updateDateModified) {
					if (updateDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					}
					++iIndex;
				}
				if (updateUserModified) {
					if (updateUserNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateUser);
					}
					++iIndex;
				}
				if (updateProgramModified) {
					if (updateProgramNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateProgram);
					}
					++iIndex;
				}
				if (idNodeModified) {
					if (idNodeNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idNode);
					}
					++iIndex;
				}
				if (flgDependentModified) {
					if (flgDependentNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						// Boolean columns are stored as NUMERIC, with 1 for true and 0 for false.
						if (flgDependent) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					++iIndex;
				}
				if (startDateModified) {
					if (startDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(startDate.getTime()));
					}
					++iIndex;
				}
				if (endDateModified) {
					if (endDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(endDate.getTime()));
					}
					++iIndex;
				}
				if (workType1Modified) {
					if (workType1Null) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, workType1);
					}
					++iIndex;
				}
				if (workType2Modified) {
					if (workType2Null) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, workType2);
					}
					++iIndex;
				}
				if (workType3Modified) {
					if (workType3Null) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, workType3);
					}
					++iIndex;
				}
				if (workType4Modified) {
					if (workType4Null) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, workType4);
					}
					++iIndex;
				}
				if (workType5Modified) {
					if (workType5Null) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, workType5);
					}
					++iIndex;
				}
				if (maintenanceGroup1Modified) {
					if (maintenanceGroup1Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, maintenanceGroup1);
					}
					++iIndex;
				}
				if (maintenanceGroup2Modified) {
					if (maintenanceGroup2Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, maintenanceGroup2);
					}
					++iIndex;
				}
				if (maintenanceGroup3Modified) {
					if (maintenanceGroup3Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, maintenanceGroup3);
					}
					++iIndex;
				}
				if (maintenanceGroup4Modified) {
					if (maintenanceGroup4Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, maintenanceGroup4);
					}
					++iIndex;
				}
				if (maintenanceGroup5Modified) {
					if (maintenanceGroup5Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, maintenanceGroup5);
					}
					++iIndex;
				}
				if (codConditOp1Modified) {
					if (codConditOp1Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codConditOp1);
					}
					++iIndex;
				}
				if (codConditOp2Modified) {
					if (codConditOp2Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codConditOp2);
					}
					++iIndex;
				}
				if (codConditOp3Modified) {
					if (codConditOp3Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codConditOp3);
					}
					++iIndex;
				}
				if (codConditOp4Modified) {
					if (codConditOp4Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codConditOp4);
					}
					++iIndex;
				}
				if (codConditOp5Modified) {
					if (codConditOp5Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codConditOp5);
					}
					++iIndex;
				}
				if (pmDeactivatedModified) {
					if (pmDeactivatedNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (pmDeactivated) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					++iIndex;
				}
				if (relationGroupModified) {
					if (relationGroupNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, relationGroup);
					}
					++iIndex;
				}
				if (labourCategory1Modified) {
					if (labourCategory1Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, labourCategory1);
					}
					++iIndex;
				}
				if (labourCategory2Modified) {
					if (labourCategory2Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, labourCategory2);
					}
					++iIndex;
				}
				if (labourCategory3Modified) {
					if (labourCategory3Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, labourCategory3);
					}
					++iIndex;
				}
				if (pmEvent1Modified) {
					if (pmEvent1Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, pmEvent1);
					}
					++iIndex;
				}
				if (pmEvent2Modified) {
					if (pmEvent2Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, pmEvent2);
					}
					++iIndex;
				}
				if (pmEvent3Modified) {
					if (pmEvent3Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, pmEvent3);
					}
					++iIndex;
				}
				if (pmEventDate1Modified) {
					if (pmEventDate1Null) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(pmEventDate1.getTime()));
					}
					++iIndex;
				}
				if (pmEventDate2Modified) {
					if (pmEventDate2Null) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(pmEventDate2.getTime()));
					}
					++iIndex;
				}
				if (pmEventDate3Modified) {
					if (pmEventDate3Null) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(pmEventDate3.getTime()));
					}
					++iIndex;
				}
				if (flgOwnLabourModified) {
					if (flgOwnLabourNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (flgOwnLabour) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					++iIndex;
				}
				if (flgExternalLabourModified) {
					if (flgExternalLabourNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (flgExternalLabour) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					++iIndex;
				}
				if (externalLabour1Modified) {
					if (externalLabour1Null) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, externalLabour1);
					}
					++iIndex;
				}
				if (jobProcedureModified) {
					if (jobProcedureNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, jobProcedure);
					}
					++iIndex;
				}
				if (flgIncludeWoModified) {
					if (flgIncludeWoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (flgIncludeWo) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					++iIndex;
				}
				if (flgIncludePmModified) {
					if (flgIncludePmNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (flgIncludePm) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					++iIndex;
				}
				if (flgWoRequestedModified) {
					if (flgWoRequestedNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (flgWoRequested) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					++iIndex;
				}
				if (flgWoPlannedModified) {
					if (flgWoPlannedNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (flgWoPlanned) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					++iIndex;
				}
				if (flgWoOnHoldModified) {
					if (flgWoOnHoldNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (flgWoOnHold) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					++iIndex;
				}
				if (flgWoInProgressModified) {
					if (flgWoInProgressNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (flgWoInProgress) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					++iIndex;
				}
				if (flgWoCompletedModified) {
					if (flgWoCompletedNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (flgWoCompleted) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					++iIndex;
				}
				if (flgWoClosedModified) {
					if (flgWoClosedNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (flgWoClosed) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					++iIndex;
				}
				if (codInventarioModified) {
					if (codInventarioNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codInventario);
					}
					++iIndex;
				}
				if (codTipoElemento1Modified) {
					if (codTipoElemento1Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codTipoElemento1);
					}
					++iIndex;
				}
				if (codTipoElemento2Modified) {
					if (codTipoElemento2Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codTipoElemento2);
					}
					++iIndex;
				}
				if (codTipoElemento3Modified) {
					if (codTipoElemento3Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codTipoElemento3);
					}
					++iIndex;
				}
				if (codTipoElemento4Modified) {
					if (codTipoElemento4Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codTipoElemento4);
					}
					++iIndex;
				}
				if (codTipoElemento5Modified) {
					if (codTipoElemento5Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codTipoElemento5);
					}
					++iIndex;
				}
				if (externalLabour2Modified) {
					if (externalLabour2Null) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, externalLabour2);
					}
					++iIndex;
				}
				if (externalLabour3Modified) {
					if (externalLabour3Null) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, externalLabour3);
					}
					++iIndex;
				}
				if (externalLabour4Modified) {
					if (externalLabour4Null) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, externalLabour4);
					}
					++iIndex;
				}
				if (externalLabour5Modified) {
					if (externalLabour5Null) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, externalLabour5);
					}
					++iIndex;
				}
				// The lock cycles through 1 to 99. For example, 5 becomes 6, 98 becomes 99 and 99
				// becomes 1. Any value of 99 or more, such as 150, also restarts at 1, while every
				// value below 99, including 0 or a negative one, is simply incremented.
				if (optimistLock<99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				// The new lock value fills the OPTIMIST_LOCK placeholder, which is always the last
				// one in the SET list.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				++iIndex;
				// Set the search parameters.
				psUpdate.setLong(iIndex, idSimulation);
				++iIndex;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means that either no row has this key or its lock differs from
				// optimistLock, so the row changed after this object got its lock. The exception
				// skips the steps after the finally block, so the object keeps its old lock and
				// its Modified flags.
				if (psUpdate.executeUpdate()==0) {
					// The message names only the table. The key and lock values involved are not
					// part of it.
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_SIMULATION");
				}
			}
			finally {
				// If prepareStatement throws, psUpdate is still null. Otherwise the statement is
				// closed on both success and failure.
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			// Reached only when at least one row was updated. Storing the new lock in the object
			// keeps it equal to the row just written, so the next update matches that row.
			setOptimistLock(lNextOptimistLock);
			// Done only after a successful write, so on any exception the Modified flags survive
			// and a retry builds the same statement again.
			resetModifiedFlags();
		}
		// Always true. Failure is reported only through exceptions, so the return value does not
		// distinguish a written row from a call that had nothing to write.
		return true;
	}

	/**
	* Delete the object.
	* @param _connection The database connection
	* @exception SQLException If there is error while try interact with database itself
	* @exception GcgcCorruptedRegisterException If the optimist lock is not satisfied
	* @return boolean flag that indicate if the register has been deleted.
	*/    
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
	    	ps = _connection.prepareStatement("DELETE FROM CENMAN_EM_AC_MTO_SIMULATION WHERE ID_SIMULATION=? AND OPTIMIST_LOCK=?");
					ps.setLong(iIndex++,idSimulation);
					ps.setLong(iIndex++,optimistLock);
		 	if (ps.executeUpdate() == 0) {
		  		throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_SIMULATION");
		 	}
		} finally {
		 	if (ps != null)
		  		ps.close();
		}
		setModifiedFlags();
	    return true;
    }  

	public static CenmanEmAcMtoSimulation read(Connection _connection, long _idSimulation) throws SQLException
	{
    	CenmanEmAcMtoSimulation refCenmanEmAcMtoSimulation = new CenmanEmAcMtoSimulation();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement("SELECT * FROM CENMAN_EM_AC_MTO_SIMULATION WHERE ID_SIMULATION=?");
				ps.setLong(iIndex++,_idSimulation);
		ResultSet rs = ps.executeQuery();
	 	if (rs.next()) {
			refCenmanEmAcMtoSimulation.loadResultSet(rs);
 		} else {
	  		refCenmanEmAcMtoSimulation = null;
		}
    	ps.close();
	    return refCenmanEmAcMtoSimulation;
	}
  
  	/**
  	* Load from the result set
  	* @param _rs ResultSet passed to be loaded
  	* @exception SQLException If there is error while try interact with database itself
  	*/    
  public void loadResultSet(ResultSet _rs) throws SQLException
  {
    	idSimulation = _rs.getLong("ID_SIMULATION");
    	idSimulationNull = _rs.wasNull();
    	idNodeSimulation = _rs.getLong("ID_NODE_SIMULATION");
    	idNodeSimulationNull = _rs.wasNull();
    	simulationCode = _rs.getString("SIMULATION_CODE");
    	simulationCodeNull = _rs.wasNull();
    	description = _rs.getString("DESCRIPTION");
    	descriptionNull = _rs.wasNull();
    	codState = _rs.getString("COD_STATE");
    	codStateNull = _rs.wasNull();
    	if (_rs.getDate("CREATE_DATE") != null)
      		createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
    	else
      		createDate = null;
    	createDateNull = _rs.wasNull();
    	if (_rs.getDate("UPDATE_DATE") != null)
      		updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
    	else
      		updateDate = null;
    	updateDateNull = _rs.wasNull();
    	updateUser = _rs.getString("UPDATE_USER");
    	updateUserNull = _rs.wasNull();
    	updateProgram = _rs.getString("UPDATE_PROGRAM");
    	updateProgramNull = _rs.wasNull();
    	optimistLock = _rs.getLong("OPTIMIST_LOCK");
    	optimistLockNull = _rs.wasNull();
    	idNode = _rs.getLong("ID_NODE");
    	idNodeNull = _rs.wasNull();
    	flgDependent = _rs.getBoolean("FLG_DEPENDENT");
    	flgDependentNull = _rs.wasNull();
    	if (_rs.getDate("START_DATE") != null)
      		startDate = new java.sql.Date(_rs.getDate("START_DATE").getTime());
    	else
      		startDate = null;
    	startDateNull = _rs.wasNull();
    	if (_rs.getDate("END_DATE") != null)
      		endDate = new java.sql.Date(_rs.getDate("END_DATE").getTime());
    	else
      		endDate = null;
    	endDateNull = _rs.wasNull();
    	workType1 = _rs.getLong("WORK_TYPE1");
    	workType1Null = _rs.wasNull();
    	workType2 = _rs.getLong("WORK_TYPE2");
    	workType2Null = _rs.wasNull();
    	workType3 = _rs.getLong("WORK_TYPE3");
    	workType3Null = _rs.wasNull();
    	workType4 = _rs.getLong("WORK_TYPE4");
    	workType4Null = _rs.wasNull();
    	workType5 = _rs.getLong("WORK_TYPE5");
    	workType5Null = _rs.wasNull();
    	maintenanceGroup1 = _rs.getString("MAINTENANCE_GROUP1");
    	maintenanceGroup1Null = _rs.wasNull();
    	maintenanceGroup2 = _rs.getString("MAINTENANCE_GROUP2");
    	maintenanceGroup2Null = _rs.wasNull();
    	maintenanceGroup3 = _rs.getString("MAINTENANCE_GROUP3");
    	maintenanceGroup3Null = _rs.wasNull();
    	maintenanceGroup4 = _rs.getString("MAINTENANCE_GROUP4");
    	maintenanceGroup4Null = _rs.wasNull();
    	maintenanceGroup5 = _rs.getString("MAINTENANCE_GROUP5");
    	maintenanceGroup5Null = _rs.wasNull();
    	codConditOp1 = _rs.getString("COD_CONDIT_OP1");
    	codConditOp1Null = _rs.wasNull();
    	codConditOp2 = _rs.getString("COD_CONDIT_OP2");
    	codConditOp2Null = _rs.wasNull();
    	codConditOp3 = _rs.getString("COD_CONDIT_OP3");
    	codConditOp3Null = _rs.wasNull();
    	codConditOp4 = _rs.getString("COD_CONDIT_OP4");
    	codConditOp4Null = _rs.wasNull();
    	codConditOp5 = _rs.getString("COD_CONDIT_OP5");
    	codConditOp5Null = _rs.wasNull();
    	pmDeactivated = _rs.getBoolean("PM_DEACTIVATED");
    	pmDeactivatedNull = _rs.wasNull();
    	relationGroup = _rs.getLong("RELATION_GROUP");
    	relationGroupNull = _rs.wasNull();
    	labourCategory1 = _rs.getString("LABOUR_CATEGORY1");
    	labourCategory1Null = _rs.wasNull();
    	labourCategory2 = _rs.getString("LABOUR_CATEGORY2");
    	labourCategory2Null = _rs.wasNull();
    	labourCategory3 = _rs.getString("LABOUR_CATEGORY3");
    	labourCategory3Null = _rs.wasNull();
    	pmEvent1 = _rs.getString("PM_EVENT1");
    	pmEvent1Null = _rs.wasNull();
    	pmEvent2 = _rs.getString("PM_EVENT2");
    	pmEvent2Null = _rs.wasNull();
    	pmEvent3 = _rs.getString("PM_EVENT3");
    	pmEvent3Null = _rs.wasNull();
    	if (_rs.getDate("PM_EVENT_DATE1") != null)
      		pmEventDate1 = new java.sql.Date(_rs.getDate("PM_EVENT_DATE1").getTime());
    	else
      		pmEventDate1 = null;
    	pmEventDate1Null = _rs.wasNull();
    	if (_rs.getDate("PM_EVENT_DATE2") != null)
      		pmEventDate2 = new java.sql.Date(_rs.getDate("PM_EVENT_DATE2").getTime());
    	else
      		pmEventDate2 = null;
    	pmEventDate2Null = _rs.wasNull();
    	if (_rs.getDate("PM_EVENT_DATE3") != null)
      		pmEventDate3 = new java.sql.Date(_rs.getDate("PM_EVENT_DATE3").getTime());
    	else
      		pmEventDate3 = null;
    	pmEventDate3Null = _rs.wasNull();
    	flgOwnLabour = _rs.getBoolean("FLG_OWN_LABOUR");
    	flgOwnLabourNull = _rs.wasNull();
    	flgExternalLabour = _rs.getBoolean("FLG_EXTERNAL_LABOUR");
    	flgExternalLabourNull = _rs.wasNull();
    	externalLabour1 = _rs.getLong("EXTERNAL_LABOUR1");
    	externalLabour1Null = _rs.wasNull();
    	jobProcedure = _rs.getLong("JOB_PROCEDURE");
    	jobProcedureNull = _rs.wasNull();
    	flgIncludeWo = _rs.getBoolean("FLG_INCLUDE_WO");
    	flgIncludeWoNull = _rs.wasNull();
    	flgIncludePm = _rs.getBoolean("FLG_INCLUDE_PM");
    	flgIncludePmNull = _rs.wasNull();
    	flgWoRequested = _rs.getBoolean("FLG_WO_REQUESTED");
    	flgWoRequestedNull = _rs.wasNull();
    	flgWoPlanned = _rs.getBoolean("FLG_WO_PLANNED");
    	flgWoPlannedNull = _rs.wasNull();
    	flgWoOnHold = _rs.getBoolean("FLG_WO_ON_HOLD");
    	flgWoOnHoldNull = _rs.wasNull();
    	flgWoInProgress = _rs.getBoolean("FLG_WO_IN_PROGRESS");
    	flgWoInProgressNull = _rs.wasNull();
    	flgWoCompleted = _rs.getBoolean("FLG_WO_COMPLETED");
    	flgWoCompletedNull = _rs.wasNull();
    	flgWoClosed = _rs.getBoolean("FLG_WO_CLOSED");
    	flgWoClosedNull = _rs.wasNull();
    	codInventario = _rs.getString("COD_INVENTARIO");
    	codInventarioNull = _rs.wasNull();
    	codTipoElemento1 = _rs.getString("COD_TIPO_ELEMENTO1");
    	codTipoElemento1Null = _rs.wasNull();
    	codTipoElemento2 = _rs.getString("COD_TIPO_ELEMENTO2");
    	codTipoElemento2Null = _rs.wasNull();
    	codTipoElemento3 = _rs.getString("COD_TIPO_ELEMENTO3");
    	codTipoElemento3Null = _rs.wasNull();
    	codTipoElemento4 = _rs.getString("COD_TIPO_ELEMENTO4");
    	codTipoElemento4Null = _rs.wasNull();
    	codTipoElemento5 = _rs.getString("COD_TIPO_ELEMENTO5");
    	codTipoElemento5Null = _rs.wasNull();
    	externalLabour2 = _rs.getLong("EXTERNAL_LABOUR2");
    	externalLabour2Null = _rs.wasNull();
    	externalLabour3 = _rs.getLong("EXTERNAL_LABOUR3");
    	externalLabour3Null = _rs.wasNull();
    	externalLabour4 = _rs.getLong("EXTERNAL_LABOUR4");
    	externalLabour4Null = _rs.wasNull();
    	externalLabour5 = _rs.getLong("EXTERNAL_LABOUR5");
    	externalLabour5Null = _rs.wasNull();
    	resetModifiedFlags();
	}	

  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
  {
      String query = "SELECT * FROM CENMAN_EM_AC_MTO_SIMULATION ";
      if (_where != null && _where.trim().length() > 0)
        query = query + "WHERE " + _where + " ";
      if (_sort != null && _sort.trim().length() > 0)
        query = query + " ORDER BY " + _sort + " ";
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      Vector myCenmanEmAcMtoSimulationes = new Vector();
      while (ls_rs.next()) {
        CenmanEmAcMtoSimulation myCenmanEmAcMtoSimulation = new CenmanEmAcMtoSimulation();
        myCenmanEmAcMtoSimulation.loadResultSet(ls_rs);
        myCenmanEmAcMtoSimulationes.addElement(myCenmanEmAcMtoSimulation);
      }
      ls_rs.close();
      myStatement.close();
      return myCenmanEmAcMtoSimulationes;
  }

  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
  {
      String query = "SELECT * FROM CENMAN_EM_AC_MTO_SIMULATION ";
      if (_where != null && _where.trim().length() > 0)
        query = query + "WHERE " + _where + " ";
      if (_sort != null && _sort.trim().length() > 0)
        query = query + " ORDER BY " + _sort + " ";
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ISQLIterator itCenmanEmAcMtoSimulationes = new SQLIterator(ls_rs);
      return itCenmanEmAcMtoSimulationes;
  }
  /**
  * Counts number of rows
  * @param _where string with where clause
  * @return long Number of rows
  */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException
  {
      String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_AC_MTO_SIMULATION ";
      if (_where != null && _where.trim().length() > 0)
        query = query + "WHERE " + _where + " ";
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      long ll_recordCount = ls_rs.getLong("RECORD_COUNT"); 
      ls_rs.close();
      myStatement.close();
      return ll_recordCount;
  }
  /**
  * Sumatory by criteria
  * @param _connection Connection
  * @param _where String condition
  * @param _columnName String column name
  * @return double Sum of the column
  */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
      String query = "SELECT SUM(" + _columnName +") AS SUMATORY FROM CENMAN_EM_AC_MTO_SIMULATION ";
      if (_where != null && _where.trim().length() > 0)
        query = query + "WHERE " + _where + " ";
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      double ld_sumatory = ls_rs.getDouble("SUMATORY"); 
      ls_rs.close();
      myStatement.close();
      return ld_sumatory;
  }
  /**
  * SQL Function invocation by criteria
  * @param _connection Connection
  * @param _columnName String column name
  * @param _function Case insensitive function name.
  * @param _where String condition
  * @return Object Result of the function, or null if there is no row
  */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
  {
      String query = "SELECT " + _function +'(' + _columnName +") AS CALCULATION FROM CENMAN_EM_AC_MTO_SIMULATION ";
      if (_where != null && _where.trim().length() > 0)
        query = query + "WHERE " + _where + " ";
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      Object obj_result = null;
      if (ls_rs.next())
      {
        obj_result = ls_rs.getObject("CALCULATION");
        if (obj_result instanceof BigDecimal)
          obj_result = new Double(((BigDecimal)obj_result).doubleValue());
        else if (obj_result instanceof Timestamp)
          obj_result = new java.sql.Date(((Timestamp)obj_result).getTime());
      }
      ls_rs.close();
      myStatement.close();
      return obj_result;
  }

  /**
  *  Maximum by criteria
  * @param _connection Connection
  * @param _where String condition
  * @param _columnName String column name
  * @return Object
  */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
      return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
  *  Minimum by criteria
  * @param _connection Connection
  * @param _where String condition
  * @param _columnName String column name
  * @return Object
  */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
      return functionByCriteria(_connection, _where, _columnName, "MIN");
  }
  

  /**
  * Generate a new idSIMULATION id.
  * @param _connection The database connection
  * @exception SQLException If there is error while try interact with database itself
  */    
  public void newId(Connection _connection) throws SQLException
  {
    setIdSimulation(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_AC_MTO_SIMUL", getClass().getName(), _connection));
  }
  
  /**
  * Generate a new idSIMULATION.
  * @exception SQLException If there is error while try interact with database itself
  */    
  public void newId() throws SQLException
  {
    Pool   refPool       = Pool.getInstance();
    Connection   conn           = null;
    try {
      conn       = refPool.getConnection();
      newId(conn);
    } finally {
      if (conn != null) {
        refPool.freeConnection(conn);
      }
    }
  }

	/**
	 * Iterates objects loading of them from a database result set.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;
		
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		}

    	public boolean hasNext() throws SQLException
		{
			return ne;
		}

    	public Object next() throws SQLException
		{
			if (hasNext())
			{
				CenmanEmAcMtoSimulation myCenmanEmAcMtoSimulation = new CenmanEmAcMtoSimulation();
				myCenmanEmAcMtoSimulation.loadResultSet(rs);
				ne = rs.next();
				return myCenmanEmAcMtoSimulation;
			}
			else
			{
				throw new NoSuchElementException();
			}
		}

    	public void close() throws SQLException
		{
       		rs.getStatement().close();
       		rs.close();
		}
	}
}
