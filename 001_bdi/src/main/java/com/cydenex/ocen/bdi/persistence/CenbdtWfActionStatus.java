package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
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

/**
 * This is persistence class
 */
public class CenbdtWfActionStatus {
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_WF_ACTION_STATUS(ID_ACTION_STATUS,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_DEVELOP,USER_ID,NAME_TYPE,NAME_TYPE_XI18N,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENBDT_WF_ACTION_STATUS WHERE ID_ACTION_STATUS=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENBDT_WF_ACTION_STATUS WHERE ID_ACTION_STATUS=?";
    
    private long idActionStatus;
    private boolean idActionStatusNull = true;
    private boolean idActionStatusModified = false;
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
    private String codDevelop;
    private boolean codDevelopNull = true;
    private boolean codDevelopModified = false;
    private long userId;
    private boolean userIdNull = true;
    private boolean userIdModified = false;
    private String nameType;
    private boolean nameTypeNull = true;
    private boolean nameTypeModified = false;
    private long nameTypeXi18n;
    private boolean nameTypeXi18nNull = true;
    private boolean nameTypeXi18nModified = false;

    
    /** 
     * Returns the value of 'idActionStatus'.
     * @return the value.
     */

    public long getIdActionStatus(){
      return idActionStatus;
    }

    /** 
     * Sets a new value for 'idActionStatus'.
     * @param _idActionStatus the new value.
     */

    public void setIdActionStatus(long _idActionStatus){
      idActionStatus = _idActionStatus;
      idActionStatusModified = true;
      idActionStatusNull = false;
    }
    
    /**
     * Set a null value for 'idActionStatus'.
     */
    public void setNullIdActionStatus() {
      idActionStatus = 0;
      idActionStatusModified = true;
      idActionStatusNull = true;
    }

    /**
     * Returns the list sum  of a numeric field.
     * @param _connection the connection.
     * @param _where the optional where sentence.
     * @return the sum for the given criteria for the column.
     */
    static public double sumIdActionStatus(Connection _connection, String _where) throws SQLException
    {
      return sumByCriteria(_connection, _where, "ID_ACTION_STATUS");
    }

    /**
     * Returns true if the field 'idActionStatus is null'.
     * @return true if null; false otherwise.
     */
    public boolean isNullIdActionStatus(){
      return idActionStatusNull;
    }

    /** 
     * Returns the value of 'createDate'.
     * @return the value.
     */

    public Date getCreateDate(){
      return createDate;
    }

    /** 
     * Sets a new value for 'createDate'.
     * @param _createDate the new value.
     */

    public void setCreateDate(Date _createDate){
      createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
      createDateModified = true;
      createDateNull = (createDate == null);
    }

    /** 
     * Sets a new value for 'createDateExtended'.
     * @param _createDate the new value.
     */

    public void setCreateDateExtended(Date _createDate){
      createDate = _createDate;
      createDateModified = true;
      createDateNull = (createDate == null);
    }

    /**
     * Set a null value for 'createDate'.
     */
    public void setNullCreateDate() {
      createDate = null;
      createDateModified = true;
      createDateNull = true;
    }

    /**
     * Returns true if the field 'createDate is null'.
     * @return true if null; false otherwise.
     */
    public boolean isNullCreateDate(){
      return createDateNull;
    }

    /** 
     * Returns the value of 'updateDate'.
     * @return the value.
     */

    public Date getUpdateDate(){
      return updateDate;
    }

    /** 
     * Sets a new value for 'updateDate'.
     * @param _updateDate the new value.
     */

    public void setUpdateDate(Date _updateDate){
      updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
      updateDateModified = true;
      updateDateNull = (updateDate == null);
    }

    /** 
     * Sets a new value for 'updateDateExtended'.
     * @param _updateDate the new value.
     */

    public void setUpdateDateExtended(Date _updateDate){
      updateDate = _updateDate;
      updateDateModified = true;
      updateDateNull = (updateDate == null);
    }

    /**
     * Set a null value for 'updateDate'.
     */
    public void setNullUpdateDate() {
      updateDate = null;
      updateDateModified = true;
      updateDateNull = true;
    }

    /**
     * Returns true if the field 'updateDate is null'.
     * @return true if null; false otherwise.
     */
    public boolean isNullUpdateDate(){
      return updateDateNull;
    }

    /** 
     * Returns the value of 'updateUser'.
     * @return the value.
     */

    public String getUpdateUser(){
      if (updateUser == null)
        return "";
      else if (updateUser.equals("null"))
        return "";
      else
        return updateUser;
    }

    /** 
     * Sets a new value for 'updateUser'.
     * @param _updateUser the new value.
     */

    public void setUpdateUser(String _updateUser){
      updateUser = _updateUser;
      updateUserModified = true;
      updateUserNull = (updateUser == null);
    }


    /**
     * Set a null value for 'updateUser'.
     */
    public void setNullUpdateUser() {
      updateUser = null;
      updateUserModified = true;
      updateUserNull = true;
    }

    /**
     * Returns true if the field 'updateUser is null'.
     * @return true if null; false otherwise.
     */
    public boolean isNullUpdateUser(){
      return updateUserNull;
    }

    /** 
     * Returns the value of 'updateProgram'.
     * @return the value.
     */

    public String getUpdateProgram(){
      if (updateProgram == null)
        return "";
      else if (updateProgram.equals("null"))
        return "";
      else
        return updateProgram;
    }

    /** 
     * Sets a new value for 'updateProgram'.
     * @param _updateProgram the new value.
     */

    public void setUpdateProgram(String _updateProgram){
      updateProgram = _updateProgram;
      updateProgramModified = true;
      updateProgramNull = (updateProgram == null);
    }


    /**
     * Set a null value for 'updateProgram'.
     */
    public void setNullUpdateProgram() {
      updateProgram = null;
      updateProgramModified = true;
      updateProgramNull = true;
    }

    /**
     * Returns true if the field 'updateProgram is null'.
     * @return true if null; false otherwise.
     */
    public boolean isNullUpdateProgram(){
      return updateProgramNull;
    }

    /** 
     * Returns the value of 'optimistLock'.
     * @return the value.
     */

    public long getOptimistLock(){
      return optimistLock;
    }

    /** 
     * Sets a new value for 'optimistLock'.
     * @param _optimistLock the new value.
     */

    public void setOptimistLock(long _optimistLock){
      optimistLock = _optimistLock;
      optimistLockModified = true;
      optimistLockNull = false;
    }
    
    /**
     * Set a null value for 'optimistLock'.
     */
    public void setNullOptimistLock() {
      optimistLock = 0;
      optimistLockModified = true;
      optimistLockNull = true;
    }

    /**
     * Returns the list sum  of a numeric field.
     * @param _connection the connection.
     * @param _where the optional where sentence.
     * @return the sum for the given criteria for the column.
     */
    static public double sumOptimistLock(Connection _connection, String _where) throws SQLException
    {
      return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Returns true if the field 'optimistLock is null'.
     * @return true if null; false otherwise.
     */
    public boolean isNullOptimistLock(){
      return optimistLockNull;
    }

    /** 
     * Returns the value of 'codDevelop'.
     * @return the value.
     */

    public String getCodDevelop(){
      if (codDevelop == null)
        return "";
      else if (codDevelop.equals("null"))
        return "";
      else
        return codDevelop;
    }

    /** 
     * Sets a new value for 'codDevelop'.
     * @param _codDevelop the new value.
     */

    public void setCodDevelop(String _codDevelop){
      codDevelop = _codDevelop;
      codDevelopModified = true;
      codDevelopNull = (codDevelop == null);
    }


    /**
     * Set a null value for 'codDevelop'.
     */
    public void setNullCodDevelop() {
      codDevelop = null;
      codDevelopModified = true;
      codDevelopNull = true;
    }

    /**
     * Returns true if the field 'codDevelop is null'.
     * @return true if null; false otherwise.
     */
    public boolean isNullCodDevelop(){
      return codDevelopNull;
    }

    /** 
     * Returns the value of 'userId'.
     * @return the value.
     */

    public long getUserId(){
      return userId;
    }

    /** 
     * Sets a new value for 'userId'.
     * @param _userId the new value.
     */

    public void setUserId(long _userId){
      userId = _userId;
      userIdModified = true;
      userIdNull = false;
    }
    
    /**
     * Set a null value for 'userId'.
     */
    public void setNullUserId() {
      userId = 0;
      userIdModified = true;
      userIdNull = true;
    }

    /**
     * Returns the list sum  of a numeric field.
     * @param _connection the connection.
     * @param _where the optional where sentence.
     * @return the sum for the given criteria for the column.
     */
    static public double sumUserId(Connection _connection, String _where) throws SQLException
    {
      return sumByCriteria(_connection, _where, "USER_ID");
    }

    /**
     * Returns true if the field 'userId is null'.
     * @return true if null; false otherwise.
     */
    public boolean isNullUserId(){
      return userIdNull;
    }

    /** 
     * Returns the value of 'nameType'.
     * @return the value.
     */

    public String getNameType(){
      if (nameType == null)
        return "";
      else if (nameType.equals("null"))
        return "";
      else
        return nameType;
    }

    /** 
     * Sets a new value for 'nameType'.
     * @param _nameType the new value.
     */

    public void setNameType(String _nameType){
      nameType = _nameType;
      nameTypeModified = true;
      nameTypeNull = (nameType == null);
    }


    /**
     * Set a null value for 'nameType'.
     */
    public void setNullNameType() {
      nameType = null;
      nameTypeModified = true;
      nameTypeNull = true;
    }

    /**
     * Returns true if the field 'nameType is null'.
     * @return true if null; false otherwise.
     */
    public boolean isNullNameType(){
      return nameTypeNull;
    }

    /** 
     * Returns the value of 'nameTypeXi18n'.
     * @return the value.
     */

    public long getNameTypeXi18n(){
      return nameTypeXi18n;
    }

    /** 
     * Sets a new value for 'nameTypeXi18n'.
     * @param _nameTypeXi18n the new value.
     */

    public void setNameTypeXi18n(long _nameTypeXi18n){
      nameTypeXi18n = _nameTypeXi18n;
      nameTypeXi18nModified = true;
      nameTypeXi18nNull = false;
    }
    
    /**
     * Set a null value for 'nameTypeXi18n'.
     */
    public void setNullNameTypeXi18n() {
      nameTypeXi18n = 0;
      nameTypeXi18nModified = true;
      nameTypeXi18nNull = true;
    }

    /**
     * Returns the list sum  of a numeric field.
     * @param _connection the connection.
     * @param _where the optional where sentence.
     * @return the sum for the given criteria for the column.
     */
    static public double sumNameTypeXi18n(Connection _connection, String _where) throws SQLException
    {
      return sumByCriteria(_connection, _where, "NAME_TYPE_XI18N");
    }

    /**
     * Returns true if the field 'nameTypeXi18n is null'.
     * @return true if null; false otherwise.
     */
    public boolean isNullNameTypeXi18n(){
      return nameTypeXi18nNull;
    }

    /**
     * Returns a copy of this object ready to be used.
     * @return the copy.
     */
    public CenbdtWfActionStatus copy()
    {
      CenbdtWfActionStatus newObj;
      newObj = new CenbdtWfActionStatus();

      if (idActionStatusNull)
        newObj.setNullIdActionStatus();
      else
        newObj.setIdActionStatus(getIdActionStatus());

      if (createDateNull)
        newObj.setNullCreateDate();
      else
        newObj.setCreateDate(getCreateDate());

      if (updateDateNull)
        newObj.setNullUpdateDate();
      else
        newObj.setUpdateDate(getUpdateDate());

      if (updateUserNull)
        newObj.setNullUpdateUser();
      else
        newObj.setUpdateUser(getUpdateUser());

      if (updateProgramNull)
        newObj.setNullUpdateProgram();
      else
        newObj.setUpdateProgram(getUpdateProgram());

      if (optimistLockNull)
        newObj.setNullOptimistLock();
      else
        newObj.setOptimistLock(getOptimistLock());

      if (codDevelopNull)
        newObj.setNullCodDevelop();
      else
        newObj.setCodDevelop(getCodDevelop());

      if (userIdNull)
        newObj.setNullUserId();
      else
        newObj.setUserId(getUserId());

      if (nameTypeNull)
        newObj.setNullNameType();
      else
        newObj.setNameType(getNameType());

      if (nameTypeXi18nNull)
        newObj.setNullNameTypeXi18n();
      else
        newObj.setNameTypeXi18n(getNameTypeXi18n());
      return newObj;
    }

    

    /**
     * Reset all the flags of modification
     */
    protected void resetModifiedFlags() {
      idActionStatusModified = false;
      createDateModified = false;
      updateDateModified = false;
      updateUserModified = false;
      updateProgramModified = false;
      optimistLockModified = false;
      codDevelopModified = false;
      userIdModified = false;
      nameTypeModified = false;
      nameTypeXi18nModified = false;
    }

    /**
     * set all the flags of modification
     */
    protected void setModifiedFlags() {
      idActionStatusModified = true;
      createDateModified = true;
      updateDateModified = true;
      updateUserModified = true;
      updateProgramModified = true;
      optimistLockModified = true;
      codDevelopModified = true;
      userIdModified = true;
      nameTypeModified = true;
      nameTypeXi18nModified = true;
    }

    /**
     * Inserts the object in the database.
     * Only the modified fields and the optimist lock are inserted.
     * @param _connection the jdbc connection.
     * @return true if the operation is success.
     */
    public boolean insert(Connection _connection) throws SQLException {

      char cFirstTime = ' ';
      StringBuffer strColumns = new StringBuffer(74*2);
      StringBuffer strValues = new StringBuffer(15*2);

      if (idActionStatusModified) {
        strColumns.append(cFirstTime);
        strColumns.append('\"').append("ID_ACTION_STATUS").append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
      }
      if (createDateModified) {
        strColumns.append(cFirstTime);
        strColumns.append('\"').append("CREATE_DATE").append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
      }
      if (updateDateModified) {
        strColumns.append(cFirstTime);
        strColumns.append('\"').append("UPDATE_DATE").append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
      }
      if (updateUserModified) {
        strColumns.append(cFirstTime);
        strColumns.append('\"').append("UPDATE_USER").append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
      }
      if (updateProgramModified) {
        strColumns.append(cFirstTime);
        strColumns.append('\"').append("UPDATE_PROGRAM").append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
      }
      if (codDevelopModified) {
        strColumns.append(cFirstTime);
        strColumns.append('\"').append("COD_DEVELOP").append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
      }
      if (userIdModified) {
        strColumns.append(cFirstTime);
        strColumns.append('\"').append("USER_ID").append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
      }
      if (nameTypeModified) {
        strColumns.append(cFirstTime);
        strColumns.append('\"').append("NAME_TYPE").append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
      }
      if (nameTypeXi18nModified) {
        strColumns.append(cFirstTime);
        strColumns.append('\"').append("NAME_TYPE_XI18N").append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
      }
      strColumns.append(cFirstTime);
      strColumns.append('\"').append("OPTIMIST_LOCK").append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
      // Create the sentence
      StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
      strSentence.append("INSERT INTO CENBDT_WF_ACTION_STATUS(");
      strSentence.append(strColumns);
      strSentence.append(") VALUES (");
      strSentence.append(strValues);
      strSentence.append(")");
      PreparedStatement ps = null;
      int iIndex = 1;
      try {
        ps = _connection.prepareStatement(strSentence.toString());

        if (idActionStatusModified)
        {
          if (idActionStatusNull)
            ps.setNull(iIndex, Types.NUMERIC);
          else
            ps.setLong(iIndex, idActionStatus);
          iIndex++;
        }
        if (createDateModified)
        {
          if (createDateNull)
            ps.setNull(iIndex, Types.DATE);
          else
            ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
          iIndex++;
        }
        if (updateDateModified)
        {
          if (updateDateNull)
            ps.setNull(iIndex, Types.DATE);
          else
            ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
          iIndex++;
        }
        if (updateUserModified)
        {
          if (updateUserNull)
            ps.setNull(iIndex, Types.VARCHAR);
          else
            ps.setString(iIndex, updateUser);
          iIndex++;
        }
        if (updateProgramModified)
        {
          if (updateProgramNull)
            ps.setNull(iIndex, Types.VARCHAR);
          else
            ps.setString(iIndex, updateProgram);
          iIndex++;
        }
        if (codDevelopModified)
        {
          if (codDevelopNull)
            ps.setNull(iIndex, Types.VARCHAR);
          else
            ps.setString(iIndex, codDevelop);
          iIndex++;
        }
        if (userIdModified)
        {
          if (userIdNull)
            ps.setNull(iIndex, Types.NUMERIC);
          else
            ps.setLong(iIndex, userId);
          iIndex++;
        }
        if (nameTypeModified)
        {
          if (nameTypeNull)
            ps.setNull(iIndex, Types.VARCHAR);
          else
            ps.setString(iIndex, nameType);
          iIndex++;
        }
        if (nameTypeXi18nModified)
        {
          if (nameTypeXi18nNull)
            ps.setNull(iIndex, Types.NUMERIC);
          else
            ps.setLong(iIndex, nameTypeXi18n);
          iIndex++;
        }
        // Sets the optimist lock to initial value.
        ps.setLong(iIndex, 1);
        setOptimistLock(1);
        // Exec the insert in the database
       ps.executeUpdate();
        
      } finally
      {
        if (ps != null) ps.close();
      }
      resetModifiedFlags();
      return true;
    }

    /**
     * Inserts all the fields of the object in the database.
     * @param _connection the jdbc connection.
     * @return true if the operation is success.
     */
    public boolean insertAll(Connection _connection) throws SQLException
    {
      PreparedStatement ps = null;
      int iIndex = 1;
      try {
        // Creates the sentence
        ps = _connection.prepareStatement(SQL_INSERT_ALL);

        if (idActionStatusNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, idActionStatus);
        iIndex++;

        if (createDateNull)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
        iIndex++;

        if (updateDateNull)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
        iIndex++;

        if (updateUserNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, updateUser);
        iIndex++;

        if (updateProgramNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, updateProgram);
        iIndex++;

        if (codDevelopNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, codDevelop);
        iIndex++;

        if (userIdNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, userId);
        iIndex++;

        if (nameTypeNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, nameType);
        iIndex++;

        if (nameTypeXi18nNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, nameTypeXi18n);
        iIndex++;
        // Sets the optimist lock to initial value.
        ps.setLong(iIndex, 1);
        setOptimistLock(1);
        // Exec the insert in the database
        ps.executeUpdate();
      } finally
      {
        if (ps != null) ps.close();
      }
      resetModifiedFlags();
      return true;
    }

    /**
     * Updates the object in the database. This operation make and optimist lock and
     * check it.
     * @param _connection the connection.
     * @return true if the operation is success.
     * @throws GcgcCorruptedRegisterException if the optimist lock was modified.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
      StringBuffer strSet = new StringBuffer(168);
      char cFirstTime = ' ';
      boolean hasColumnToUpdate = false;
      long lNextOptimistLock = 1;

      if (idActionStatusModified)
      {
        strSet.append(cFirstTime);
        strSet.append("ID_ACTION_STATUS").append('=').append('?');
        cFirstTime = ',';
        hasColumnToUpdate = true;
      }
      if (createDateModified)
      {
        strSet.append(cFirstTime);
        strSet.append("CREATE_DATE").append('=').append('?');
        cFirstTime = ',';
        hasColumnToUpdate = true;
      }
      if (updateDateModified)
      {
        strSet.append(cFirstTime);
        strSet.append("UPDATE_DATE").append('=').append('?');
        cFirstTime = ',';
        hasColumnToUpdate = true;
      }
      if (updateUserModified)
      {
        strSet.append(cFirstTime);
        strSet.append("UPDATE_USER").append('=').append('?');
        cFirstTime = ',';
        hasColumnToUpdate = true;
      }
      if (updateProgramModified)
      {
        strSet.append(cFirstTime);
        strSet.append("UPDATE_PROGRAM").append('=').append('?');
        cFirstTime = ',';
        hasColumnToUpdate = true;
      }
      if (codDevelopModified)
      {
        strSet.append(cFirstTime);
        strSet.append("COD_DEVELOP").append('=').append('?');
        cFirstTime = ',';
        hasColumnToUpdate = true;
      }
      if (userIdModified)
      {
        strSet.append(cFirstTime);
        strSet.append("USER_ID").append('=').append('?');
        cFirstTime = ',';
        hasColumnToUpdate = true;
      }
      if (nameTypeModified)
      {
        strSet.append(cFirstTime);
        strSet.append("NAME_TYPE").append('=').append('?');
        cFirstTime = ',';
        hasColumnToUpdate = true;
      }
      if (nameTypeXi18nModified)
      {
        strSet.append(cFirstTime);
        strSet.append("NAME_TYPE_XI18N").append('=').append('?');
        cFirstTime = ',';
        hasColumnToUpdate = true;
      }
      strSet.append(cFirstTime);
      strSet.append("OPTIMIST_LOCK").append('=').append('?');
      if (hasColumnToUpdate)
      {
      StringBuffer strSentence = new StringBuffer(80 + strSet.length());
      strSentence.append("UPDATE CENBDT_WF_ACTION_STATUS SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_ACTION_STATUS=? AND OPTIMIST_LOCK=?");
        PreparedStatement psUpdate = null;
        int iIndex = 1;
        try {
          psUpdate = _connection.prepareStatement(strSentence.toString());

          if (idActionStatusModified)
          {
            if (idActionStatusNull)
              psUpdate.setNull(iIndex, Types.NUMERIC);
            else
              psUpdate.setLong(iIndex, idActionStatus);
            iIndex++;
          }
          if (createDateModified)
          {
            if (createDateNull)
              psUpdate.setNull(iIndex, Types.DATE);
            else
              psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            iIndex++;
          }
          if (updateDateModified)
          {
            if (updateDateNull)
              psUpdate.setNull(iIndex, Types.DATE);
            else
              psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            iIndex++;
          }
          if (updateUserModified)
          {
            if (updateUserNull)
              psUpdate.setNull(iIndex, Types.VARCHAR);
            else
              psUpdate.setString(iIndex, updateUser);
            iIndex++;
          }
          if (updateProgramModified)
          {
            if (updateProgramNull)
              psUpdate.setNull(iIndex, Types.VARCHAR);
            else
              psUpdate.setString(iIndex, updateProgram);
            iIndex++;
          }
          if (codDevelopModified)
          {
            if (codDevelopNull)
              psUpdate.setNull(iIndex, Types.VARCHAR);
            else
              psUpdate.setString(iIndex, codDevelop);
            iIndex++;
          }
          if (userIdModified)
          {
            if (userIdNull)
              psUpdate.setNull(iIndex, Types.NUMERIC);
            else
              psUpdate.setLong(iIndex, userId);
            iIndex++;
          }
          if (nameTypeModified)
          {
            if (nameTypeNull)
              psUpdate.setNull(iIndex, Types.VARCHAR);
            else
              psUpdate.setString(iIndex, nameType);
            iIndex++;
          }
          if (nameTypeXi18nModified)
          {
            if (nameTypeXi18nNull)
              psUpdate.setNull(iIndex, Types.NUMERIC);
            else
              psUpdate.setLong(iIndex, nameTypeXi18n);
            iIndex++;
          }
          // Search the next optimist lock value
          if (optimistLock < 99)
            lNextOptimistLock = this.optimistLock + 1;
          else
            lNextOptimistLock = 1;

          psUpdate.setLong(iIndex, lNextOptimistLock);
          iIndex++;
          // Where clause
          psUpdate.setLong(iIndex, idActionStatus);
          iIndex++;
          psUpdate.setLong(iIndex, optimistLock);
          // Exec the Update in the database
          if ( 0 == psUpdate.executeUpdate()){
            throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_ACTION_STATUS");
          }
        } finally 
        {
          if (psUpdate != null) psUpdate.close();
        }
        setOptimistLock(lNextOptimistLock);
        resetModifiedFlags();
      }
      return true;
    }

    /**
     * Deletes this object from the database.
     * This operation test and make the optimist lock.
     * @param _connection the connection.
     * @return true if the operation is success.
     * @throws GcgcCorruptedRegisterException if the optimist lock was modified.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
      PreparedStatement ps = null;
      int iIndex = 1;
      try {
        // Create the sentence
        ps = _connection.prepareStatement(SQL_DELETE);

        // Sets the optimist lock transaction
        ps.setLong(iIndex, idActionStatus);
        iIndex++;
        ps.setLong(iIndex, optimistLock);
        if (0 == ps.executeUpdate()){
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_ACTION_STATUS");
        }
      } finally 
      {
        if (ps != null) ps.close();
      }
      setModifiedFlags();
      return true;
    }

    /** 
     * Loads an object from the database.
     * @param _connection the connection.
     * @param _idActionStatus the id of the object.
     * @return the object or null if not found.
     */

    public static CenbdtWfActionStatus read(Connection _connection, long _idActionStatus) throws SQLException {
      CenbdtWfActionStatus refCenbdtWfActionStatus;
      refCenbdtWfActionStatus = new CenbdtWfActionStatus();
      PreparedStatement ps = null;
      ResultSet rs = null;
      int iIndex = 1;
      ps = _connection.prepareStatement(SQL_READ);
      ps.setLong(iIndex, _idActionStatus);
      iIndex++;
      rs = ps.executeQuery();
      if (rs.next()) {
        refCenbdtWfActionStatus.loadResultSet(rs);
      } else
      {
        refCenbdtWfActionStatus  = null;
      }
      ps.close();
      return refCenbdtWfActionStatus;
    }

    /** 
     * Loads the data from a result set into the object.
     * @param _rs the ResultSet.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
      idActionStatus = _rs.getLong("ID_ACTION_STATUS");
      idActionStatusNull = _rs.wasNull();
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
      updateUser = _rs.getString("UPDATE_USER");
      updateUserNull = _rs.wasNull();
      updateProgram = _rs.getString("UPDATE_PROGRAM");
      updateProgramNull = _rs.wasNull();
      optimistLock = _rs.getLong("OPTIMIST_LOCK");
      optimistLockNull = _rs.wasNull();
      codDevelop = _rs.getString("COD_DEVELOP");
      codDevelopNull = _rs.wasNull();
      userId = _rs.getLong("USER_ID");
      userIdNull = _rs.wasNull();
      nameType = _rs.getString("NAME_TYPE");
      nameTypeNull = _rs.wasNull();
      nameTypeXi18n = _rs.getLong("NAME_TYPE_XI18N");
      nameTypeXi18nNull = _rs.wasNull();
      resetModifiedFlags();
    }

    /**  
     * Executes a query and returns an iterable vector with the results.
     * @param _connection the connection.
     * @param _where where sentence usually used for the desplagable query. 
     * @param _sort sort SQL sentence. 
     * @return the results (VectorResults).
     */
    
  static public Vector search(Connection _connection, String _where, String _sort) throws SQLException {
      String query = "SELECT * FROM CENBDT_WF_ACTION_STATUS ";
      if ( _where != null && _where.trim().length() > 0) {
        query += "WHERE " + _where +" " ;}
      if ( _sort != null && _sort.trim().length() > 0) {
        query += " ORDER BY "+ _sort + " " ;}
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs= myStatement.executeQuery(query);
      Vector myCenbdtWfActionStatuses = new Vector();
      CenbdtWfActionStatus myCenbdtWfActionStatus;
      while (ls_rs.next()) {
        myCenbdtWfActionStatus = new CenbdtWfActionStatus();
        myCenbdtWfActionStatus.loadResultSet(ls_rs);
        myCenbdtWfActionStatuses.addElement(myCenbdtWfActionStatus);
      }
      ls_rs.close();
      myStatement.close();
      return myCenbdtWfActionStatuses;
    }

    /**  
     * Executes a query and returns an iterable iterator with the results.
     * @param _connection the connection.
     * @param _where where sentence usually used for the desplagable query. 
     * @param _sort sort SQL sentence. 
     * @return the iterator with the results (ISQLIterator).
     */
    
  static public ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
      String query = "SELECT * FROM CENBDT_WF_ACTION_STATUS ";
      if ( _where != null && _where.trim().length() > 0) {
        query += "WHERE " + _where +" " ;}
      if ( _sort != null && _sort.trim().length() > 0) {
        query += " ORDER BY "+ _sort + " " ;}
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs= myStatement.executeQuery(query);
      ISQLIterator itCenbdtWfActionStatuses = new SQLIterator(ls_rs);
      // the result set and the statement are closed in the iterator function close.
      return itCenbdtWfActionStatuses;
    }

    
    /** 
     * Returns the record count of one list that match with the conditions.
     * @param _connection the connection.
     * @param _where where sentence usually used for the desplagable query. 
     * @return the record count (long).
     */

    public static long countByCriteria(Connection _connection, String _where ) throws SQLException {
      String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_WF_ACTION_STATUS ";
      if ( _where != null && _where.trim().length() > 0) {
        query += "WHERE " + _where +" " ;
      }
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs= myStatement.executeQuery(query);
      // Set the iterator in the first position. the next function is obligatory before non hasNext read function.
      ls_rs.next();
      long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
      ls_rs.close();
      myStatement.close();
      return ll_recordCount ;
    }

    /** 
     * Returns the numeric column sum of one list that match with the conditions.
     *
     * @param _connection the connection.
     * @param _where where sentence usually used for the desplagable query.
     *
     * @return the column sum (double).
     */

    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
      String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_WF_ACTION_STATUS ";
      if ( _where != null && _where.trim().length() > 0) {
        query += "WHERE " + _where +" " ;
      }
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs= myStatement.executeQuery(query);
      // Set the iterator in the first position. the next function is obligatory before non hasNext read function.
      ls_rs.next();
      double ld_sumatory = ls_rs.getDouble("SUMATORY");
      ls_rs.close();
      myStatement.close();
      return ld_sumatory ;
    }

    /** 
     * Returns the aggregated value of one column of the table that match with the conditions.
     *
     * @param _connection the connection.
     * @param _where where sentence usually used for the Combo Returns the Value of a query expresion. 
     *
     * @return the value for the given criteria.
     */

    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
      String query = "SELECT " + _function + "("+_columnName+") AS CALCULATION FROM CENBDT_WF_ACTION_STATUS ";
      if ( _where != null && _where.trim().length() > 0) {
        query += "WHERE " + _where +" " ;
      }
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs= myStatement.executeQuery(query);
      // Set the iterator in the first position. the next function is obligatory before non hasNext read function.
      Object obj_result= null;
      if ( ls_rs.next()) {
        obj_result = ls_rs.getObject("CALCULATION");
        if (obj_result instanceof BigDecimal )
          obj_result = new Double(((BigDecimal)obj_result).doubleValue());
        else
        if (obj_result instanceof Timestamp)
          obj_result = new Date(((Timestamp)obj_result).getTime());
      }
      ls_rs.close();
      myStatement.close();
      return obj_result;
    }

    /**
     * Returns the max column value of one list that match with the conditions.

     * @param _connection the connection.
     * @param _where where sentence usually used for the desplagable query.

     * @return the MAX calculation for the given criteria.
     */
    static public Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
      return functionByCriteria(_connection, _where, _columnName, "MAX");
    }
    
    /**
     * Returns the min column value of one list that match with the conditions.

     * @param _connection the connection.
     * @param _where where sentence usually used for the desplagable query.

     * @return the MIN calculation for the given criteria.
     */
    static public Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
      return functionByCriteria(_connection, _where, _columnName, "MIN");
    }
    
    /** 
     * Gets a new secuence number and sets the value in the correspondent field.
     * @param _connection the connection.
     */
    public void newId(Connection _connection) throws SQLException {
      setIdActionStatus(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_WF_ACTION_STATUS", this.getClass().getName(), _connection));
    }

    /** 
     * Gets a new secuence number and sets the value in the correspondent field.
     */
    public void newId() throws SQLException {
      Pool refPool = Pool.getInstance();
      Connection conn = null;
      try
      {
        conn = refPool.getConnection();
        newId(conn);
      } finally
      {
        if (conn != null) refPool.freeConnection(conn);
      }
    }


  /**
   * Class to iterate the vector of elements found.
   */
  protected static class SQLIterator implements ISQLIterator 
  {
    ResultSet rs;
    boolean ne; // There is the next element.

    public SQLIterator(ResultSet _rs)throws java.sql.SQLException{
      rs=_rs;
      ne=rs.next();
    }

    public boolean hasNext() throws java.sql.SQLException{
      return ne;
    }
    
    public Object next() throws java.sql.SQLException{
      if (hasNext()) {
        CenbdtWfActionStatus myCenbdtWfActionStatus = new CenbdtWfActionStatus();
        myCenbdtWfActionStatus.loadResultSet(rs);
        ne=rs.next();
        return myCenbdtWfActionStatus;
      } else
        throw new NoSuchElementException();
    }

    public void close() throws java.sql.SQLException {
      Statement st = rs.getStatement();
      rs.close();
      st.close();
    }
  } // end class

}
