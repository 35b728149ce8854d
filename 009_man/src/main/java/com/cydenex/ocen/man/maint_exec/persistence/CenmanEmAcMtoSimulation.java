package com.cydenex.ocen.man.maint_exec.persistence;

import isf.persistence.SQLLanguageHelper;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;

public class CenmanEmAcMtoSimulation
{
   // SQL template constants -----------------------------------------------------------------------------------------
   private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_AC_MTO_SIMULATION(ID_SIMULATION,ID_NODE_SIMULATION,SIMULATION_CODE,DESCRIPTION,COD_STATE,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_NODE,FLG_DEPENDENT,START_DATE,END_DATE,WORK_TYPE1,WORK_TYPE2,WORK_TYPE3,WORK_TYPE4,WORK_TYPE5,MAINTENANCE_GROUP1,MAINTENANCE_GROUP2,MAINTENANCE_GROUP3,MAINTENANCE_GROUP4,MAINTENANCE_GROUP5,COD_CONDIT_OP1,COD_CONDIT_OP2,COD_CONDIT_OP3,COD_CONDIT_OP4,COD_CONDIT_OP5,PM_DEACTIVATED,RELATION_GROUP,LABOUR_CATEGORY1,LABOUR_CATEGORY2,LABOUR_CATEGORY3,PM_EVENT1,PM_EVENT2,PM_EVENT3,PM_EVENT_DATE1,PM_EVENT_DATE2,PM_EVENT_DATE3,FLG_OWN_LABOUR,FLG_EXTERNAL_LABOUR,EXTERNAL_LABOUR1,JOB_PROCEDURE,FLG_INCLUDE_WO,FLG_INCLUDE_PM,FLG_WO_REQUESTED,FLG_WO_PLANNED,FLG_WO_ON_HOLD,FLG_WO_IN_PROGRESS,FLG_WO_COMPLETED,FLG_WO_CLOSED,COD_INVENTARIO,COD_TIPO_ELEMENTO1,COD_TIPO_ELEMENTO2,COD_TIPO_ELEMENTO3,COD_TIPO_ELEMENTO4,COD_TIPO_ELEMENTO5,EXTERNAL_LABOUR2,EXTERNAL_LABOUR3,EXTERNAL_LABOUR4,EXTERNAL_LABOUR5,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_AC_MTO_SIMULATION WHERE ID_SIMULATION=? AND OPTIMIST_LOCK=?";
   private static final String SQL_READ = "SELECT * FROM CENMAN_EM_AC_MTO_SIMULATION WHERE ID_SIMULATION=?";

   // Column fields --------------------------------------------------------------------------------------------------
   private long idSimulation;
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
   private long optimistLock;
   private boolean optimistLockNull = true;
   private boolean optimistLockModified = false;
   private long idNode;
   private boolean idNodeNull = true;
   private boolean idNodeModified = false;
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
   private boolean flgIncludePm;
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
}
