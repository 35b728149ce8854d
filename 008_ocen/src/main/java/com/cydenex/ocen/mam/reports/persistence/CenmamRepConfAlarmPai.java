package com.cydenex.ocen.mam.reports.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenmamRepConfAlarmPai
{

   //      Fields definition

    private long idAlarmPai;
    private boolean idAlarmPaiNull = true;
    private boolean idAlarmPaiModified = false;
    private long idParameterPai;
    private boolean idParameterPaiNull = true;
    private boolean idParameterPaiModified = false;
    private long idRepAlarms;
    private boolean idRepAlarmsNull = true;
    private boolean idRepAlarmsModified = false;
    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private boolean visible;
    private boolean visibleNull = true;
    private boolean visibleModified = false;

   //      Getters & Setters

   /**

   * getter for idAlarmPai

   * <p>Data base column <b>ID_ALARM_PAI</b>

   * @return long - idAlarmPai

   */

   public long getIdAlarmPai()
   {
      return idAlarmPai;
   }
   /**

   * setter for idAlarmPai

   * <p>Data base column <b>ID_ALARM_PAI</b>

   * @param _idAlarmPai long

   */

   public void setIdAlarmPai(long _idAlarmPai)
   {
      idAlarmPai = _idAlarmPai;
      idAlarmPaiModified = true;
      idAlarmPaiNull = false;
   }

   /**

   * Sets the idAlarmPai field to null.

   */

   public void setNullIdAlarmPai()  {
      idAlarmPai = 0L;
      idAlarmPaiModified = true;
      idAlarmPaiNull = true;
   }
   /**

   * Sumatory for idAlarmPai column

   * <p>Data base column <b>ID_ALARM_PAI</b>

   * @param _connection Connection.

   * @param _where Filter for the select. May be null or empty.

   * example: client='999' and coin_code = '001'

   * @return double - sum of idAlarmPai

   * @throws SQLException

   */

   public static double sumIdAlarmPai(Connection _connection, String _where) throws SQLException
   {
      return sumByCriteria(_connection, _where, "ID_ALARM_PAI");
   }

   /**

   * returns true if the idAlarmPai field is null.

   * @return boolean true if the idAlarmPai field is null.

   */

   public boolean isNullIdAlarmPai()
   {
      return idAlarmPaiNull;
   }
   /**

   * getter for idParameterPai

   * <p>Data base column <b>ID_PARAMETER_PAI</b>

   * @return long - idParameterPai

   */

   public long getIdParameterPai()
   {
      return idParameterPai;
   }
   /**

   * setter for idParameterPai

   * <p>Data base column <b>ID_PARAMETER_PAI</b>

   * @param _idParameterPai long

   */

   public void setIdParameterPai(long _idParameterPai)
   {
      idParameterPai = _idParameterPai;
      idParameterPaiModified = true;
      idParameterPaiNull = false;
   }

   /**

   * Sets the idParameterPai field to null.

   */

   public void setNullIdParameterPai()  {
      idParameterPai = 0L;
      idParameterPaiModified = true;
      idParameterPaiNull = true;
   }
   /**

   * Sumatory for idParameterPai column

   * <p>Data base column <b>ID_PARAMETER_PAI</b>

   * @param _connection Connection.

   * @param _where Filter for the select. May be null or empty.

   * example: client='999' and coin_code = '001'

   * @return double - sum of idParameterPai

   * @throws SQLException

   */

   public static double sumIdParameterPai(Connection _connection, String _where) throws SQLException
   {
      return sumByCriteria(_connection, _where, "ID_PARAMETER_PAI");
   }

   /**

   * returns true if the idParameterPai field is null.

   * @return boolean true if the idParameterPai field is null.

   */

   public boolean isNullIdParameterPai()
   {
      return idParameterPaiNull;
   }
   /**

   * getter for idRepAlarms

   * <p>Data base column <b>ID_REP_ALARMS</b>

   * @return long - idRepAlarms

   */

   public long getIdRepAlarms()
   {
      return idRepAlarms;
   }
   /**

   * setter for idRepAlarms

   * <p>Data base column <b>ID_REP_ALARMS</b>

   * @param _idRepAlarms long

   */

   public void setIdRepAlarms(long _idRepAlarms)
   {
      idRepAlarms = _idRepAlarms;
      idRepAlarmsModified = true;
      idRepAlarmsNull = false;
   }

   /**

   * Sets the idRepAlarms field to null.

   */

   public void setNullIdRepAlarms()  {
      idRepAlarms = 0L;
      idRepAlarmsModified = true;
      idRepAlarmsNull = true;
   }
   /**

   * Sumatory for idRepAlarms column

   * <p>Data base column <b>ID_REP_ALARMS</b>

   * @param _connection Connection.

   * @param _where Filter for the select. May be null or empty.

   * example: client='999' and coin_code = '001'

   * @return double - sum of idRepAlarms

   * @throws SQLException

   */

   public static double sumIdRepAlarms(Connection _connection, String _where) throws SQLException
   {
      return sumByCriteria(_connection, _where, "ID_REP_ALARMS");
   }

   /**

   * returns true if the idRepAlarms field is null.

   * @return boolean true if the idRepAlarms field is null.

   */

   public boolean isNullIdRepAlarms()
   {
      return idRepAlarmsNull;
   }
   /**

   * getter for createDate

   * <p>Data base column <b>CREATE_DATE</b>

   * @return Date - createDate

   */

   public Date getCreateDate()
   {
      return createDate;
   }
   /**

   * setter for createDate

   * <p>Data base column <b>CREATE_DATE</b>

   * The time components (hours, minutes and seconds) of the given date are cleared.

   * @param _createDate Date

   */

   public void setCreateDate(Date _createDate)
   {
      createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
      createDateModified = true;
      createDateNull = createDate == null;
   }

   /**

   * setter for createDate

   * <p>Data base column <b>CREATE_DATE</b>

   * The contained java.util.Date object has the same information that the _createDate parameter.

   * <p>These method is for exceptional cases when it's needed data with the information about time (hours, minutes

   * and seconds).

   * @param _createDate Date object with time information (hours, minutes and seconds).

   */

   public void setCreateDateExtended(Date _createDate)
   {
      createDate = _createDate;
      createDateModified = true;
      createDateNull = createDate == null;
   }

   /**

   * Sets the createDate field to null.

   */

   public void setNullCreateDate()  {
      createDate = null;
      createDateModified = true;
      createDateNull = true;
   }

   /**

   * returns true if the createDate field is null.

   * @return boolean true if the createDate field is null.

   */

   public boolean isNullCreateDate()
   {
      return createDateNull;
   }
   /**

   * getter for updateDate

   * <p>Data base column <b>UPDATE_DATE</b>

   * @return Date - updateDate

   */

   public Date getUpdateDate()
   {
      return updateDate;
   }
   /**

   * setter for updateDate

   * <p>Data base column <b>UPDATE_DATE</b>

   * The time components (hours, minutes and seconds) of the given date are cleared.

   * @param _updateDate Date

   */

   public void setUpdateDate(Date _updateDate)
   {
      updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
      updateDateModified = true;
      updateDateNull = updateDate == null;
   }

   /**

   * setter for updateDate

   * <p>Data base column <b>UPDATE_DATE</b>

   * The contained java.util.Date object has the same information that the _updateDate parameter.

   * <p>These method is for exceptional cases when it's needed data with the information about time (hours, minutes

   * and seconds).

   * @param _updateDate Date object with time information (hours, minutes and seconds).

   */

   public void setUpdateDateExtended(Date _updateDate)
   {
      updateDate = _updateDate;
      updateDateModified = true;
      updateDateNull = updateDate == null;
   }

   /**

   * Sets the updateDate field to null.

   */

   public void setNullUpdateDate()  {
      updateDate = null;
      updateDateModified = true;
      updateDateNull = true;
   }

   /**

   * returns true if the updateDate field is null.

   * @return boolean true if the updateDate field is null.

   */

   public boolean isNullUpdateDate()
   {
      return updateDateNull;
   }
   /**

   * getter for updateProgram

   * <p>Data base column <b>UPDATE_PROGRAM</b>

   * @return String - updateProgram. If is null or "null" return empty String "".

   */

   public String getUpdateProgram()
   {
      if (updateProgram == null)
         return "";
      if (updateProgram.equals("null"))
         return "";
      return updateProgram;
   }
   /**

   * setter for updateProgram

   * <p>Data base column <b>UPDATE_PROGRAM</b>

   * @param _updateProgram String

   */

   public void setUpdateProgram(String _updateProgram)
   {
      updateProgram = _updateProgram;
      updateProgramModified = true;
      updateProgramNull = updateProgram == null;
   }

   /**

   * Sets the updateProgram field to null.

   */

   public void setNullUpdateProgram()  {
      updateProgram = null;
      updateProgramModified = true;
      updateProgramNull = true;
   }

   /**

   * returns true if the updateProgram field is null.

   * @return boolean true if the updateProgram field is null.

   */

   public boolean isNullUpdateProgram()
   {
      return updateProgramNull;
   }
   /**

   * getter for updateUser

   * <p>Data base column <b>UPDATE_USER</b>

   * @return String - updateUser. If is null or "null" return empty String "".

   */

   public String getUpdateUser()
   {
      if (updateUser == null)
         return "";
      if (updateUser.equals("null"))
         return "";
      return updateUser;
   }
   /**

   * setter for updateUser

   * <p>Data base column <b>UPDATE_USER</b>

   * @param _updateUser String

   */

   public void setUpdateUser(String _updateUser)
   {
      updateUser = _updateUser;
      updateUserModified = true;
      updateUserNull = updateUser == null;
   }

   /**

   * Sets the updateUser field to null.

   */

   public void setNullUpdateUser()  {
      updateUser = null;
      updateUserModified = true;
      updateUserNull = true;
   }

   /**

   * returns true if the updateUser field is null.

   * @return boolean true if the updateUser field is null.

   */

   public boolean isNullUpdateUser()
   {
      return updateUserNull;
   }
   /**

   * getter for optimistLock

   * <p>Data base column <b>OPTIMIST_LOCK</b>

   * @return long - optimistLock

   */

   public long getOptimistLock()
   {
      return optimistLock;
   }
   /**

   * setter for optimistLock

   * <p>Data base column <b>OPTIMIST_LOCK</b>

   * @param _optimistLock long

   */

   public void setOptimistLock(long _optimistLock)
   {
      optimistLock = _optimistLock;
      optimistLockModified = true;
      optimistLockNull = false;
   }

   /**

   * Sets the optimistLock field to null.

   */

   public void setNullOptimistLock()  {
      optimistLock = 0L;
      optimistLockModified = true;
      optimistLockNull = true;
   }
   /**

   * Sumatory for optimistLock column

   * <p>Data base column <b>OPTIMIST_LOCK</b>

   * @param _connection Connection.

   * @param _where Filter for the select. May be null or empty.

   * example: client='999' and coin_code = '001'

   * @return double - sum of optimistLock

   * @throws SQLException

   */

   public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
   {
      return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
   }

   /**

   * returns true if the optimistLock field is null.

   * @return boolean true if the optimistLock field is null.

   */

   public boolean isNullOptimistLock()
   {
      return optimistLockNull;
   }
   /**

   * getter for visible

   * <p>Data base column <b>VISIBLE</b>

   * @return boolean - visible

   */

   public boolean getVisible()
   {
      return visible;
   }
   /**

   * setter for visible

   * <p>Data base column <b>VISIBLE</b>

   * @param _visible boolean

   */

   public void setVisible(boolean _visible)
   {
      visible = _visible;
      visibleModified = true;
      visibleNull = false;
   }

   /**

   * Sets the visible field to null.

   */

   public void setNullVisible()  {
      visible = false;
      visibleModified = true;
      visibleNull = true;
   }
   /**

   * Sumatory for visible column

   * <p>Data base column <b>VISIBLE</b>

   * @param _connection Connection.

   * @param _where Filter for the select. May be null or empty.

   * example: client='999' and coin_code = '001'

   * @return double - sum of visible

   * @throws SQLException

   */

   public static double sumVisible(Connection _connection, String _where) throws SQLException
   {
      return sumByCriteria(_connection, _where, "VISIBLE");
   }

   /**

   * returns true if the visible field is null.

   * @return boolean true if the visible field is null.

   */

   public boolean isNullVisible()
   {
      return visibleNull;
   }
   /** 

   * Copies the content of this CenmamRepConfAlarmPai in a new object 

   * @return CenmamRepConfAlarmPai with the same content than this CenmamRepConfAlarmPai 

   */

   public CenmamRepConfAlarmPai copy()
   {
      CenmamRepConfAlarmPai newObj = new CenmamRepConfAlarmPai();
      if (idAlarmPaiNull)
         newObj.setNullIdAlarmPai();
      else
         newObj.setIdAlarmPai(getIdAlarmPai());
      if (idParameterPaiNull)
         newObj.setNullIdParameterPai();
      else
         newObj.setIdParameterPai(getIdParameterPai());
      if (idRepAlarmsNull)
         newObj.setNullIdRepAlarms();
      else
         newObj.setIdRepAlarms(getIdRepAlarms());
      if (createDateNull)
         newObj.setNullCreateDate();
      else
         newObj.setCreateDate(getCreateDate());
      if (updateDateNull)
         newObj.setNullUpdateDate();
      else
         newObj.setUpdateDate(getUpdateDate());
      if (updateProgramNull)
         newObj.setNullUpdateProgram();
      else
         newObj.setUpdateProgram(getUpdateProgram());
      if (updateUserNull)
         newObj.setNullUpdateUser();
      else
         newObj.setUpdateUser(getUpdateUser());
      if (optimistLockNull)
         newObj.setNullOptimistLock();
      else
         newObj.setOptimistLock(getOptimistLock());
      if (visibleNull)
         newObj.setNullVisible();
      else
         newObj.setVisible(getVisible());
      return newObj;
   }

   /**

   * Mark every field to unmodified.

   */

   protected void resetModifiedFlags()
   {
      idAlarmPaiModified = false;
      idParameterPaiModified = false;
      idRepAlarmsModified = false;
      createDateModified = false;
      updateDateModified = false;
      updateProgramModified = false;
      updateUserModified = false;
      optimistLockModified = false;
      visibleModified = false;
   }

   /**

   * Mark every field to modified.

   */

   protected void setModifiedFlags()
   {
      idAlarmPaiModified = true;
      idParameterPaiModified = true;
      idRepAlarmsModified = true;
      createDateModified = true;
      updateDateModified = true;
      updateProgramModified = true;
      updateUserModified = true;
      optimistLockModified = true;
      visibleModified = true;
   }

   //      Business Methods

   /**

   * Inserts this object into data base.

   * Every field marked as modified is included in INSERT statement,

   * the field "OPTIMIST_LOCK" is always included.

   * The value to be associated with the parameter ("?") in the SQL

   * sentence is contained in the corresponding variable.

   * @return boolean true if the the operation finish ok.

   * @param _connection Connection with the data base

   * @throws SQLException when any data base error condition.

   */

   public boolean insert(Connection _connection)
   throws SQLException
   {
      //Construction of phrase "columns"

      StringBuffer strColumns = new StringBuffer(135);
      StringBuffer strValues = new StringBuffer(27);
      char cFirstTime = ' ';
      if (idAlarmPaiModified){
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("ID_ALARM_PAI");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (idParameterPaiModified){
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("ID_PARAMETER_PAI");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (idRepAlarmsModified){
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("ID_REP_ALARMS");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (createDateModified){
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CREATE_DATE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (updateDateModified){
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("UPDATE_DATE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (updateProgramModified){
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("UPDATE_PROGRAM");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (updateUserModified){
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("UPDATE_USER");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (visibleModified){
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("VISIBLE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      //Always include the optimist lock with initial version.

      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("OPTIMIST_LOCK");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
      //Construction of the insert statement

      StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
      strSentence.append("INSERT INTO ").
         append("CENMAM_REP_CONF_ALARM_PAI").
         append('(');
      strSentence.append(strColumns);
      strSentence.append(") VALUES (").
         append(strValues).
         append(')');
      //Execution of the statement

      PreparedStatement ps = null;
      int iIndex = 1;
      try {
         ps = _connection.prepareStatement(strSentence.toString());
         //Bind each value

         if (idAlarmPaiModified){
            if ( idAlarmPaiNull )
               ps.setNull(iIndex,Types.NUMERIC);
            else
               ps.setLong(iIndex,idAlarmPai);
            iIndex++;
         }

         if (idParameterPaiModified){
            if ( idParameterPaiNull )
               ps.setNull(iIndex,Types.NUMERIC);
            else
               ps.setLong(iIndex,idParameterPai);
            iIndex++;
         }

         if (idRepAlarmsModified){
            if ( idRepAlarmsNull )
               ps.setNull(iIndex,Types.NUMERIC);
            else
               ps.setLong(iIndex,idRepAlarms);
            iIndex++;
         }

         if (createDateModified){
            if ( createDateNull )
               ps.setNull(iIndex,Types.DATE);
            else
               ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
            iIndex++;
         }

         if (updateDateModified){
            if ( updateDateNull )
               ps.setNull(iIndex,Types.DATE);
            else
               ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
            iIndex++;
         }

         if (updateProgramModified){
            if ( updateProgramNull )
               ps.setNull(iIndex,Types.VARCHAR);
            else
               ps.setString(iIndex,updateProgram);
            iIndex++;
         }

         if (updateUserModified){
            if ( updateUserNull )
               ps.setNull(iIndex,Types.VARCHAR);
            else
               ps.setString(iIndex,updateUser);
            iIndex++;
         }

         if (visibleModified){
            if ( visibleNull )
               ps.setNull(iIndex,Types.NUMERIC);
            else
               if ( visible )
               ps.setInt(iIndex,1);
            else
               ps.setInt(iIndex,0);
            iIndex++;
         }

         //Initial version for the optimistic lock when performs an insert operation.

         ps.setLong(iIndex,1);

         setOptimistLock(1);
         //Perform the insert operation

         ps.executeUpdate();

      } finally {
         if (ps != null)
         {
            ps.close();
         }
      }
      //Reset the modified flags to avoid future updates

      resetModifiedFlags();
      return true;
   }

   /**

   * Inserts this object into data base regardless the modified flags.

   * Will include every field in INSERT statement ignoring the

   * modification flags.

   * The value to be associated with the parameter ("?") in the SQL

   * sentence is contained in the corresponding variable, with the

   * exception of OPTIMIST_LOCK that is always set to its initial version 1.

   * @param _connection Connection with the data base

   * @throws SQLException when any data base error condition

   */

   public boolean insertAll(Connection _connection)
   throws SQLException
   {
      //Execution of the statement

      PreparedStatement ps = null;
      int iIndex = 1;
      try {
         ps = _connection.prepareStatement(INSERTALL_SENTENCE);
         //Bind each value

         if ( idAlarmPaiNull )
            ps.setNull(iIndex,Types.NUMERIC);
         else
            ps.setLong(iIndex,this.idAlarmPai);
         iIndex++;

         if ( idParameterPaiNull )
            ps.setNull(iIndex,Types.NUMERIC);
         else
            ps.setLong(iIndex,this.idParameterPai);
         iIndex++;

         if ( idRepAlarmsNull )
            ps.setNull(iIndex,Types.NUMERIC);
         else
            ps.setLong(iIndex,this.idRepAlarms);
         iIndex++;

         if ( createDateNull )
            ps.setNull(iIndex,Types.DATE);
         else
            ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
         iIndex++;

         if ( updateDateNull )
            ps.setNull(iIndex,Types.DATE);
         else
            ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
         iIndex++;

         if ( updateProgramNull )
            ps.setNull(iIndex,Types.VARCHAR);
         else
            ps.setString(iIndex,this.updateProgram);
         iIndex++;

         if ( updateUserNull )
            ps.setNull(iIndex,Types.VARCHAR);
         else
            ps.setString(iIndex,this.updateUser);
         iIndex++;

         if ( visibleNull )
            ps.setNull(iIndex,Types.NUMERIC);
         else
            ps.setInt(iIndex, visible ? 1 : 0);
         iIndex++;

         //Initial version for the optimistic lock

         ps.setLong(iIndex,1);

         setOptimistLock(1);
         //Perform the insert operation

         ps.executeUpdate();

      } finally {
         if (ps != null)
         {
            ps.close();
         }
      }
      //Reset the modified flags to avoid future updates

      resetModifiedFlags();
      return true;
   }

   private static final String INSERTALL_SENTENCE = "INSERT INTO CENMAM_REP_CONF_ALARM_PAI(" +
      "ID_ALARM_PAI," +
      "ID_PARAMETER_PAI," +
      "ID_REP_ALARMS," +
      "CREATE_DATE," +
      "UPDATE_DATE," +
      "UPDATE_PROGRAM," +
      "UPDATE_USER," +
      "VISIBLE," +
      "OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";

   /**

   * Updates this object in the data base.

   * Only fields marked as modified will participate in the UPDATE

   * statement. Also the OPTIMIST_LOCK is included.

   * The value to be associated with the parameter ("?") in the SQL

   * sentence is contained in the corresponding variable.

   * @return boolean true if the the operation finish ok

   * @param _connection Connection with the data base

   * @throws SQLException when any data base error condition

   * @throws GcgcCorruptedRegisterException when the optimist lock condition fail.

   * In that circumstance it's probable that the register

   * has been updated by another user, for that reason

   * this exception is useful to warn the user about that

   * condition.

   */

   public boolean update(Connection _connection)
   throws SQLException, GcgcCorruptedRegisterException
   {
      //Construction of phrase "columns = values"

      StringBuffer strSet = new StringBuffer(153);
      char cFirstTime = ' ';
      boolean hasColumnToUpdate = false;
      long lNextOptimistLock = 1;
      if (idAlarmPaiModified){
         strSet.append(cFirstTime).
            append("ID_ALARM_PAI").
            append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (idParameterPaiModified){
         strSet.append(cFirstTime).
            append("ID_PARAMETER_PAI").
            append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (idRepAlarmsModified){
         strSet.append(cFirstTime).
            append("ID_REP_ALARMS").
            append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (createDateModified){
         strSet.append(cFirstTime).
            append("CREATE_DATE").
            append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (updateDateModified){
         strSet.append(cFirstTime).
            append("UPDATE_DATE").
            append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (updateProgramModified){
         strSet.append(cFirstTime).
            append("UPDATE_PROGRAM").
            append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (updateUserModified){
         strSet.append(cFirstTime).
            append("UPDATE_USER").
            append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (visibleModified){
         strSet.append(cFirstTime).
            append("VISIBLE").
            append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      //Always include the optimist lock

      strSet.append(cFirstTime).
         append("OPTIMIST_LOCK").
         append("=?");
      if (hasColumnToUpdate)
      {
         //Construction of the update statement

         StringBuffer strSentence = new StringBuffer(78 + strSet.length());
         strSentence.append("UPDATE ").
            append("CENMAM_REP_CONF_ALARM_PAI").
            append(" SET ");
         strSentence.append(strSet).
            append(" WHERE ").
            append("ID_ALARM_PAI").
            append("=? AND ").
            append("OPTIMIST_LOCK").
            append("=?");
         //Execution of the statement

         PreparedStatement psUpdate = null;
         int iIndex = 1;
         try {
            psUpdate = _connection.prepareStatement(strSentence.toString());
            //Bind each value

            if (idAlarmPaiModified){
               if ( idAlarmPaiNull )
                  psUpdate.setNull(iIndex,Types.NUMERIC);
               else
                  psUpdate.setLong(iIndex,idAlarmPai);
               iIndex++;
            }

            if (idParameterPaiModified){
               if ( idParameterPaiNull )
                  psUpdate.setNull(iIndex,Types.NUMERIC);
               else
                  psUpdate.setLong(iIndex,idParameterPai);
               iIndex++;
            }

            if (idRepAlarmsModified){
               if ( idRepAlarmsNull )
                  psUpdate.setNull(iIndex,Types.NUMERIC);
               else
                  psUpdate.setLong(iIndex,idRepAlarms);
               iIndex++;
            }

            if (createDateModified){
               if ( createDateNull )
                  psUpdate.setNull(iIndex,Types.DATE);
               else
                  psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
               iIndex++;
            }

            if (updateDateModified){
               if ( updateDateNull )
                  psUpdate.setNull(iIndex,Types.DATE);
               else
                  psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
               iIndex++;
            }

            if (updateProgramModified){
               if ( updateProgramNull )
                  psUpdate.setNull(iIndex,Types.VARCHAR);
               else
                  psUpdate.setString(iIndex,updateProgram);
               iIndex++;
            }

            if (updateUserModified){
               if ( updateUserNull )
                  psUpdate.setNull(iIndex,Types.VARCHAR);
               else
                  psUpdate.setString(iIndex,updateUser);
               iIndex++;
            }

            if (visibleModified){
               if ( visibleNull )
                  psUpdate.setNull(iIndex,Types.NUMERIC);
               else
                  if ( visible )
                  psUpdate.setInt(iIndex,1);
            else
                  psUpdate.setInt(iIndex,0);
               iIndex++;
            }

            //Manage the version for the optimist lock (wraps back to 1 after 99)

            if (this.optimistLock < 99L)
               lNextOptimistLock=this.optimistLock + 1L;

            psUpdate.setLong(iIndex,lNextOptimistLock);
            iIndex++;
            psUpdate.setLong(iIndex,idAlarmPai);
            iIndex++;
            psUpdate.setLong(iIndex,optimistLock);
            if (psUpdate.executeUpdate() == 0){
               //zero rows updated when there is an optimist lock fail

               throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENMAM_REP_CONF_ALARM_PAI");
            }

         } finally {
            if (psUpdate != null)
            {
               psUpdate.close();
            }
         }
         setOptimistLock(lNextOptimistLock);
         //Reset the modified flags to avoid future updates

         resetModifiedFlags();

      }

      return true;
   }

   /**

   * Deletes this object in data base. The SQL delete statement performs it using

   * the primary key to reach the register and the OPTIMIST_LOCK to verify it.

   * @return boolean true if the the operation finish ok.

   * @param _connection Connection with the data base

   * @throws SQLException when any data base error condition.

   * @throws GcgcCorruptedRegisterException when the optimist lock condition fail.

   * In that circumstance it's probable that the register

   * has been updated by another user, for that reason

   * this exception is useful to warn the user about that

   * condition.

   */

   public boolean delete(Connection _connection)
   throws SQLException, GcgcCorruptedRegisterException
   {

      //Execution of the statement

      PreparedStatement ps = null;
      int iIndex = 1;
      try {
         ps = _connection.prepareStatement(DELETE_SENTENCE);
         //Bind each value

         ps.setLong(iIndex,idAlarmPai);
         iIndex++;
         ps.setLong(iIndex,optimistLock);

         //Perform the delete operation

         if (ps.executeUpdate() == 0){
            //zero rows updated when there is an optimist lock fail

            throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENMAM_REP_CONF_ALARM_PAI");
         }

      } finally {
         if (ps != null)
         {
            ps.close();
         }
      }
      setModifiedFlags();
      return true;
   }

   private static final String DELETE_SENTENCE = "DELETE FROM CENMAM_REP_CONF_ALARM_PAI WHERE ID_ALARM_PAI=? AND OPTIMIST_LOCK=?";
   /**

   * Recover CENMAM_REP_CONF_ALARM_PAI from data base

   * @return CENMAM_REP_CONF_ALARM_PAI, or null if no register matches

   * @param _connection Connection with the data base

   * @param _idAlarmPai long id

   * @throws SQLException when any data base error condition

   */

   public static CenmamRepConfAlarmPai read(Connection _connection, long _idAlarmPai)
   throws SQLException
   {
      CenmamRepConfAlarmPai refCenmamRepConfAlarmPai = new CenmamRepConfAlarmPai();
      PreparedStatement ps = null;
      ResultSet rs;
      int iIndex = 1;
      ps = _connection.prepareStatement(READ_SENTENCE);
      ps.setLong(iIndex,_idAlarmPai);
      iIndex++;
      rs = ps.executeQuery();
      if(rs.next())
      {
         refCenmamRepConfAlarmPai.loadResultSet(rs);
      }
      else
      {
         refCenmamRepConfAlarmPai = null;
      }
      ps.close();
      return refCenmamRepConfAlarmPai;
   }

   private static final String READ_SENTENCE = "SELECT * FROM CENMAM_REP_CONF_ALARM_PAI WHERE ID_ALARM_PAI=?";
   /**

   * Loads the fields of this object from the current row of the result set.

   */

   public void loadResultSet(ResultSet _rs)
   throws SQLException
   {
      //Values

      idAlarmPai = _rs.getLong( "ID_ALARM_PAI");
      idAlarmPaiNull = _rs.wasNull();
      idParameterPai = _rs.getLong( "ID_PARAMETER_PAI");
      idParameterPaiNull = _rs.wasNull();
      idRepAlarms = _rs.getLong( "ID_REP_ALARMS");
      idRepAlarmsNull = _rs.wasNull();
      if (_rs.getDate("CREATE_DATE") != null)
         createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
      else
         createDate = null;
      createDateNull = _rs.wasNull();
      if (_rs.getDate("UPDATE_DATE") != null)
         updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
      else
         updateDate = null;
      updateDateNull = _rs.wasNull();
      updateProgram = _rs.getString("UPDATE_PROGRAM");
      updateProgramNull = _rs.wasNull();
      updateUser = _rs.getString("UPDATE_USER");
      updateUserNull = _rs.wasNull();
      optimistLock = _rs.getLong( "OPTIMIST_LOCK");
      optimistLockNull = _rs.wasNull();
      visible = _rs.getBoolean("VISIBLE");
      visibleNull = _rs.wasNull();
      resetModifiedFlags();
   }
   /**

   * Recovers CENMAM_REP_CONF_ALARM_PAIes.

   * <p>

   * The result is a Vector filled with the results of the SQL sentence.

   * @return Vector with the results of the search.

   * @param _connection Connection with the data base

   * @param _where Filter for the select. May be null or empty.

   * example: client='999' and coin_code = '001'

   * @param _sort String with the columns by which you want to sort the result.

   * May be null or empty.

   * example: client, coin_code asc, company_tax_id desc

   * @throws SQLException when any data base error condition

   */

   public static Vector search(Connection _connection, String _where, String _sort)
   throws SQLException
   {
      String query;
      query = "SELECT * FROM " + "CENMAM_REP_CONF_ALARM_PAI" + " ";
      if( (_where != null) && (_where.trim().length() > 0) )
         query += "WHERE " + _where + " ";
      if( (_sort != null) && (_sort.trim().length() > 0) )
         query +=  " ORDER BY " + _sort + " ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      CenmamRepConfAlarmPai myCenmamRepConfAlarmPai = null;
      Vector myCenmamRepConfAlarmPaies = new Vector();
      while (ls_rs.next())
      {
         myCenmamRepConfAlarmPai = new CenmamRepConfAlarmPai();
         myCenmamRepConfAlarmPai.loadResultSet(ls_rs);
         myCenmamRepConfAlarmPaies.addElement(myCenmamRepConfAlarmPai);
      }
      ls_rs.close();
      myStatement.close();
      return myCenmamRepConfAlarmPaies;
   }
   /**

   * Recovers CENMAM_REP_CONF_ALARM_PAIes in an ISQLIterator.

   * <p>

   * Return type is ISQLIterator not Vector. CenmamRepConfAlarmPai objects are retrieved one by one

   * when ISQLIterator.next() method is invoked preventing memory problems when

   * select statement retrieves plenty of rows.

   * @return ISQLIterator with the results of the search.

   * @param _connection Connection with the data base

   * @param _where Filter for the select. May be null or empty.

   * example: client='999' and coin_code = '001'

   * @param _sort String with the columns by which you want to sort the result.

   * May be null or empty.

   * example: client, coin_code asc, company_tax_id desc

   * @throws SQLException when any data base error condition

   */

   public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
   throws SQLException
   {
      String query;
      query = "SELECT * FROM " + "CENMAM_REP_CONF_ALARM_PAI" + " ";
      if( (_where != null) && (_where.trim().length() > 0) )
         query += "WHERE " + _where + " ";
      if( (_sort != null) && (_sort.trim().length() > 0) )
         query +=  " ORDER BY " + _sort + " ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ISQLIterator itCenmamRepConfAlarmPaies = new SQLIterator(ls_rs);
      return itCenmamRepConfAlarmPaies;
   }
   /**

   * Get the number of registers corresponding to a search.

   * @return long number of registers found to match _where condition.

   * @param _connection Connection with the data base

   * @param _where Filter for the select count(*). May be null or empty.

   * example: client='999' and coin_code = '001'

   * @throws SQLException when any data base error condition

   */

   public static long countByCriteria(Connection _connection, String _where)
   throws SQLException
   {
      String ls_query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_REP_CONF_ALARM_PAI ";
      if( (_where != null) && (_where.trim().length() > 0) )
         ls_query += "WHERE " + _where + " ";
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(ls_query);
      ls_rs.next();
      long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
      ls_rs.close();
      myStatement.close();
      return ll_recordCount;
   }
   /**

   * Sumatory for a given column

   * @return double result of the SUM function.

   * @param _connection Connection with the data base

   * @param _where Filter for the select sum(column). May be null or empty.

   * example: client='999' and coin_code = '001'

   * @param _columnName String with the name of the column, can be

   * identifier or expression. Ex: "BALANCE".

   * @throws SQLException when any data base error condition

   */

   private static double sumByCriteria(Connection _connection, String _where, String _columnName)
   throws SQLException
   {
      String ls_query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_REP_CONF_ALARM_PAI ";
      if( (_where != null) && (_where.trim().length() > 0) )
         ls_query += "WHERE " + _where + " ";
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(ls_query);
      ls_rs.next();
      double ld_sumatory = ls_rs.getDouble("SUMATORY");
      ls_rs.close();
      myStatement.close();
      return ld_sumatory;
   }
   /**

   * Applies an aggregate function to a given column. Numeric results are returned as Double,

   * timestamps as Date.

   */

   private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
   throws SQLException
   {
      String ls_query = "SELECT "+_function+"(" + _columnName + ") AS CALCULATION FROM CENMAM_REP_CONF_ALARM_PAI ";
      if( (_where != null) && (_where.trim().length() > 0) )
         ls_query += "WHERE " + _where + " ";
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(ls_query);
      Object obj_result=null;
      if( ls_rs.next())
      {
         obj_result = ls_rs.getObject("CALCULATION");
         if(obj_result instanceof BigDecimal)
         {
            obj_result=new Double(((BigDecimal)obj_result).doubleValue());
         }
         else if(obj_result instanceof Timestamp)
         {
            obj_result=new Date(((Timestamp)obj_result).getTime());
         }
      }
      ls_rs.close();
      myStatement.close();
      return obj_result;
   }
   /**

   * Maximum value for a given column

   * @return Object result of the MAX function.

   * @param _connection Connection with the data base

   * @param _where Filter for the select max(column). May be null or empty.

   * example: client='999' and coin_code = '001'

   * @param _columnName String with the name of the column, can be

   * identifier or expression. Ex: "BALANCE".

   * @throws SQLException when any data base error condition

   */

   public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
   throws SQLException
   {
      return functionByCriteria(_connection, _where, _columnName, MAX_FUNCTION);
   }

   /**

   * Minimum value for a given column

   * @return Object result of the MIN function.

   * @param _connection Connection with the data base

   * @param _where Filter for the select min(column). May be null or empty.

   * example: client='999' and coin_code = '001'

   * @param _columnName String with the name of the column, can be

   * identifier or expression. Ex: "BALANCE".

   * @throws SQLException when any data base error condition

   */

   public static Object minByCriteria(Connection _connection, String _where, String _columnName)
   throws SQLException
   {
      return functionByCriteria(_connection, _where, _columnName, MIN_FUNCTION);
   }

   private static final String MIN_FUNCTION = "MIN";
   private static final String MAX_FUNCTION = "MAX";

   /**

   * Sets the idAlarmPai field to the next value returned by the sequence.

   * @throws SQLException when any data base error condition

   * @param _connection Connection with the data base

   */

   public void newId(Connection _connection)
   throws SQLException
   {
      ResultSet rs = null;
      Statement st = null;
      try {
         st = _connection.createStatement();
         rs = st.executeQuery(SELECTNEWID_SENTENCE);
         if (rs.next())
            this.setIdAlarmPai(rs.getLong(1));
         rs.close();
      } finally {
         if (st != null)
         {
            st.close();
         }
      }
   }

   /**

   * Sets the ID_ALARM_PAI field to the next value returned by the sequence. It creates the necessary connection.

   * @throws SQLException when any data base error condition

   */

   public void newId()
   throws SQLException
   {
      Pool refPool = Pool.getInstance();
      Connection conn = null;
      try {
         conn = refPool.getConnection();
         newId(conn);
      } finally {
         if (conn != null)
            refPool.freeConnection(conn);
      }
   }

   private static final String SELECTNEWID_SENTENCE = "SELECT CENMAM_SEQ_REP_CONF_ALARM_PAI.NEXTVAL FROM DUAL";

   /**

   * Provides a mechanism to iterate search result.

   */

   protected static class SQLIterator implements ISQLIterator
   {
      ResultSet rs;
      boolean ne;
      public SQLIterator(ResultSet _rs)
       throws SQLException
      {
         rs = _rs;
         ne = rs.next();
      }
      public boolean hasNext()
      throws SQLException
      {
         return ne;
      }
      public Object next()
      throws SQLException
      {
         if( hasNext() )
         {
            CenmamRepConfAlarmPai myCenmamRepConfAlarmPai = new CenmamRepConfAlarmPai();
            myCenmamRepConfAlarmPai.loadResultSet(rs);
            ne = rs.next();
            return myCenmamRepConfAlarmPai;
         }
         else
          throw new NoSuchElementException();
      }
      public void close()
       throws SQLException
      {
         rs.getStatement().close();
         rs.close();
      }
   }
}
