/*
 * Maps one row of the CENBDT_WF_STEP_GROUP table to an object and reads and writes it over JDBC.
 * Each column is held as a value plus a null flag and a modified flag. Setters set both flags,
 * loadResultSet fills the values and clears the modified flags, and insert and update build their
 * column lists only from the modified flags. OPTIMIST_LOCK works as a row version: inserts write
 * 1, update and delete match the row on its id and current lock, and update advances the lock so
 * that a stale object fails with GcgcCorruptedRegisterException. Static methods run searches,
 * counts, sums and MAX/MIN over WHERE and ORDER BY text supplied by the caller, and newId draws
 * the key from a named sequence.
 */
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

public class CenbdtWfStepGroup {
 
  /**
   * Parameter order here fixes the binding order in insertAll: OPTIMIST_LOCK comes last, after
   * DESCRIPTION, although the field declarations put it sixth.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_WF_STEP_GROUP(ID_STEP_GROUP,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_DEVELOP,USER_ID,DESCRIPTION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";

  /**
   * A row is removed only when both the key and the lock match, so deleting with a lock that
   * another writer has since advanced affects zero rows and makes delete throw.
   */
  private static final String SQL_DELETE = "DELETE FROM CENBDT_WF_STEP_GROUP WHERE ID_STEP_GROUP=? AND OPTIMIST_LOCK=?";

  /**
   * Used only by read, whose single parameter is the key value.
   */
  private static final String SQL_READ = "SELECT * FROM CENBDT_WF_STEP_GROUP WHERE ID_STEP_GROUP=?";

  /**
   * Every column below uses the same trio: the value; a null flag that starts true, so an
   * untouched field counts as SQL NULL; and a modified flag that starts false, so insert and
   * update leave the column out until a setter runs. For long columns the value 0 alone cannot
   * tell NULL from zero, so the null flag decides.
   */
  private long idStepGroup;
  private boolean idStepGroupNull = true;
  private boolean idStepGroupModified = false;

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

  /**
   * Row version: insert and insertAll force it to 1, update writes lock+1 and wraps after 99 back
   * to 1, and update and delete use the held value to match the row.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

  private String codDevelop;
  private boolean codDevelopNull = true;
  private boolean codDevelopModified = false;

  private long userId;
  private boolean userIdNull = true;
  private boolean userIdModified = false;

  private String description;
  private boolean descriptionNull = true;
  private boolean descriptionModified = false;

  public long getIdStepGroup() {
    return idStepGroup;
  }
  public void setIdStepGroup(long _idStepGroup) {

     idStepGroup=_idStepGroup;
     idStepGroupModified=true;
     idStepGroupNull=false;
  }
  /**
   * Stores 0 but marks the field null, so insert and update bind SQL NULL rather than 0.
   */
  public void setNullIdStepGroup() {
     idStepGroup=0;
     idStepGroupModified=true;
     idStepGroupNull=true;
  }
  /**
   * Delegates to sumByCriteria with the column name fixed; see there for how an empty match is
   * reported.
   */
  public static double sumIdStepGroup(Connection _connection,String _where) throws SQLException {
     return CenbdtWfStepGroup.sumByCriteria(_connection,_where,"ID_STEP_GROUP");
  }
  public boolean isNullIdStepGroup() {
     return idStepGroupNull;
  }
  public Date getCreateDate() {
    return createDate;
  }
  public void setCreateDate(Date _createDate) {
     // The stored value is whatever SQLLanguageHelper.simpleDateWithoutTime returns, and the null
     // flag follows that result, not the argument; setCreateDateExtended keeps the Date exactly as
     // given.
     createDate=SQLLanguageHelper.simpleDateWithoutTime(_createDate);
     createDateModified=true;
     createDateNull=(createDate==null);
  }
  /**
   * No helper is applied here; insert and update bind the date as a Timestamp built from getTime,
   * so any time part set through this setter reaches the database.
   */
  public void setCreateDateExtended(Date _createDate) {
     createDate=_createDate;
     createDateModified=true;
     createDateNull=(createDate==null);
  }
  public void setNullCreateDate() {
     createDate=null;
     createDateModified=true;
     createDateNull=true;
  }
  public boolean isNullCreateDate() {
     return createDateNull;
  }
  public Date getUpdateDate() {
    return updateDate;
  }
  public void setUpdateDate(Date _updateDate) {
     updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
     updateDateModified=true;
     updateDateNull=(updateDate==null);
  }
  public void setUpdateDateExtended(Date _updateDate) {
     updateDate=_updateDate;
     updateDateModified=true;
     updateDateNull=(updateDate==null);
  }
  public void setNullUpdateDate() {
     updateDate=null;
     updateDateModified=true;
     updateDateNull=true;
  }
  public boolean isNullUpdateDate() {
     return updateDateNull;
  }
  public String getUpdateUser() {

    // Null and the literal text "null" both come back as "", so callers cannot tell them from an
    // empty string here; isNullUpdateUser reports only a real null.
    if(updateUser==null)
      return "";
    if(updateUser.equals("null"))
      return "";
    else
    return updateUser;
  }
  public void setUpdateUser(String _updateUser) {
     updateUser=_updateUser;
     updateUserModified=true;
     updateUserNull=(updateUser==null);
  }
  public void setNullUpdateUser() {
     updateUser=null;
     updateUserModified=true;
     updateUserNull=true;
  }
  public boolean isNullUpdateUser() {
     return updateUserNull;
  }
  public String getUpdateProgram() {

    if(updateProgram==null)
      return "";
    if(updateProgram.equals("null"))
      return "";
    else
    return updateProgram;
  }
  public void setUpdateProgram(String _updateProgram) {
     updateProgram=_updateProgram;
     updateProgramModified=true;
     updateProgramNull=(updateProgram==null);
  }
  public void setNullUpdateProgram() {
     updateProgram=null;
     updateProgramModified=true;
     updateProgramNull=true;
  }
  public boolean isNullUpdateProgram() {
     return updateProgramNull;
  }
  public long getOptimistLock() {
    return optimistLock;
  }
  public void setOptimistLock(long _optimistLock) {

     optimistLock=_optimistLock;
     optimistLockModified=true;
     optimistLockNull=false;
  }
  public void setNullOptimistLock() {
     optimistLock=0;
     optimistLockModified=true;
     optimistLockNull=true;
  }
  public static double sumOptimistLock(Connection _connection,String _where) throws SQLException {
     return CenbdtWfStepGroup.sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  }
  public boolean isNullOptimistLock() {
     return optimistLockNull;
  }
  public String getCodDevelop() {

    if(codDevelop==null)
      return "";
    if(codDevelop.equals("null"))
      return "";
    else
    return codDevelop;
  }
  public void setCodDevelop(String _codDevelop) {
     codDevelop=_codDevelop;
     codDevelopModified=true;
     codDevelopNull=(codDevelop==null);
  }
  public void setNullCodDevelop() {
     codDevelop=null;
     codDevelopModified=true;
     codDevelopNull=true;
  }
  public boolean isNullCodDevelop() {
     return codDevelopNull;
  }
  public long getUserId() {
    return userId;
  }
  public void setUserId(long _userId) {

     userId=_userId;
     userIdModified=true;
     userIdNull=false;
  }
  public void setNullUserId() {
     userId=0;
     userIdModified=true;
     userIdNull=true;
  }
  public static double sumUserId(Connection _connection,String _where) throws SQLException {
     return CenbdtWfStepGroup.sumByCriteria(_connection,_where,"USER_ID");
  }
  public boolean isNullUserId() {
     return userIdNull;
  }
  public String getDescription() {

    if(description==null)
      return "";
    if(description.equals("null"))
      return "";
    else
    return description;
  }
  public void setDescription(String _description) {
     description=_description;
     descriptionModified=true;
     descriptionNull=(description==null);
  }
  public void setNullDescription() {
     description=null;
     descriptionModified=true;
     descriptionNull=true;
  }
  public boolean isNullDescription() {
     return descriptionNull;
  }


  /**
   * Rebuilds the object through the public setters, so every field of the copy is flagged modified
   * and an insert of the copy writes all columns, nulls included. Because values pass through the
   * getters and the plain date setters, a string holding the text "null" becomes "" in the copy,
   * and dates go through simpleDateWithoutTime again.
   */
  public CenbdtWfStepGroup copy() {
    CenbdtWfStepGroup newObj = new CenbdtWfStepGroup();

    if(idStepGroupNull)
       newObj.setNullIdStepGroup();
    else
       newObj.setIdStepGroup(getIdStepGroup());
    if(createDateNull)
       newObj.setNullCreateDate();
    else
       newObj.setCreateDate(getCreateDate());
    if(updateDateNull)
       newObj.setNullUpdateDate();
    else
       newObj.setUpdateDate(getUpdateDate());
    if(updateUserNull)
       newObj.setNullUpdateUser();
    else
       newObj.setUpdateUser(getUpdateUser());
    if(updateProgramNull)
       newObj.setNullUpdateProgram();
    else
       newObj.setUpdateProgram(getUpdateProgram());
    if(optimistLockNull)
       newObj.setNullOptimistLock();
    else
       newObj.setOptimistLock(getOptimistLock());
    if(codDevelopNull)
       newObj.setNullCodDevelop();
    else
       newObj.setCodDevelop(getCodDevelop());
    if(userIdNull)
       newObj.setNullUserId();
    else
       newObj.setUserId(getUserId());
    if(descriptionNull)
       newObj.setNullDescription();
    else
       newObj.setDescription(getDescription());

  return newObj;
  }

  /**
   * Called after a successful insert or update and by loadResultSet, so from then on only later
   * setter calls count as changes.
   */
  protected void resetModifiedFlags() {
    idStepGroupModified=false;
    createDateModified=false;
    updateDateModified=false;
    updateUserModified=false;
    updateProgramModified=false;
    optimistLockModified=false;
    codDevelopModified=false;
    userIdModified=false;
    descriptionModified=false;
  }
  /**
   * Called after delete, so the same object can be inserted again with every column written,
   * including those holding NULL.
   */
  protected void setModifiedFlags() {
    idStepGroupModified=true;
    createDateModified=true;
    updateDateModified=true;
    updateUserModified=true;
    updateProgramModified=true;
    optimistLockModified=true;
    codDevelopModified=true;
    userIdModified=true;
    descriptionModified=true;
  }

  /**
   * Builds a column list and a matching list of "?" from the modified flags; cFirstTime starts as
   * a space and becomes a comma after the first column. Example: after setIdStepGroup(7) and
   * setDescription("x") the statement is INSERT INTO CENBDT_WF_STEP_GROUP(
   * "ID_STEP_GROUP","DESCRIPTION","OPTIMIST_LOCK") VALUES ( ?,?,?), bound to 7, "x" and 1. Column
   * names are wrapped in double quotes here but not in update.
   */
  public boolean insert(Connection _connection) throws SQLException {
    StringBuffer strColumns = new StringBuffer(129);
    StringBuffer strValues = new StringBuffer(27);
      char cFirstTime=' ';
      if(idStepGroupModified)
      {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("ID_STEP_GROUP");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if(createDateModified)
      {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("CREATE_DATE");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if(updateDateModified)
      {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("UPDATE_DATE");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if(updateUserModified)
      {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("UPDATE_USER");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if(updateProgramModified)
      {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("UPDATE_PROGRAM");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if(codDevelopModified)
      {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("COD_DEVELOP");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if(userIdModified)
      {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("USER_ID");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if(descriptionModified)
      {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("DESCRIPTION");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      // OPTIMIST_LOCK is appended unconditionally and last, whatever optimistLockModified says, so
      // an object with no modified field still inserts this one column.
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("OPTIMIST_LOCK");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';

    StringBuffer strSentence = new StringBuffer(11*4+strColumns.length()+strValues.length());
    strSentence.append("INSERT INTO CENBDT_WF_STEP_GROUP(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps=null;
      int iIndex = 1;
    try
    {

     ps = _connection.prepareStatement(strSentence.toString());
      // Binding repeats the same flag checks in the same order as the column list above, because
      // iIndex advances only for included columns; reordering either block misaligns the
      // parameters.
      if(idStepGroupModified)
      {
        if(idStepGroupNull)   ps.setNull(iIndex,Types.NUMERIC);
        else   ps.setLong(iIndex,idStepGroup);
        iIndex++;
      }
      if(createDateModified)
      {
        if(createDateNull)   ps.setNull(iIndex,Types.DATE);
        else   ps.setTimestamp(iIndex,new Timestamp(((Date)createDate).getTime()));
        iIndex++;
      }
      if(updateDateModified)
      {
        if(updateDateNull)   ps.setNull(iIndex,Types.DATE);
        else   ps.setTimestamp(iIndex,new Timestamp(((Date)updateDate).getTime()));
        iIndex++;
      }
      if(updateUserModified)
      {
        if(updateUserNull)   ps.setNull(iIndex,Types.VARCHAR);
        else   ps.setString(iIndex,updateUser);
        iIndex++;
      }
      if(updateProgramModified)
      {
        if(updateProgramNull)   ps.setNull(iIndex,Types.VARCHAR);
        else   ps.setString(iIndex,updateProgram);
        iIndex++;
      }
      if(codDevelopModified)
      {
        if(codDevelopNull)   ps.setNull(iIndex,Types.VARCHAR);
        else   ps.setString(iIndex,codDevelop);
        iIndex++;
      }
      if(userIdModified)
      {
        if(userIdNull)   ps.setNull(iIndex,Types.NUMERIC);
        else   ps.setLong(iIndex,userId);
        iIndex++;
      }
      if(descriptionModified)
      {
        if(descriptionNull)   ps.setNull(iIndex,Types.VARCHAR);
        else   ps.setString(iIndex,description);
        iIndex++;
      }
      // The lock is bound as 1 regardless of the held value, and the field is set to 1 before
      // executeUpdate runs; if the insert throws, the field keeps 1 and the modified flags stay
      // set because resetModifiedFlags is skipped.
      ps.setLong(iIndex,1);
      setOptimistLock(1);
      ps.executeUpdate();
      }
      finally
      {
        if(  ps!=null)   ps.close();
      }

      resetModifiedFlags();
    return true;
  }

  /**
   * Writes all nine columns through the fixed SQL_INSERT_ALL. It looks only at the null flags and
   * ignores the modified flags, so untouched fields become SQL NULL.
   */
  public boolean insertAll(Connection _connection) throws SQLException
  {
    PreparedStatement ps=null;
    int iIndex = 1;
    try
    {

     ps = _connection.prepareStatement(SQL_INSERT_ALL);
      // Each bind follows the column order of SQL_INSERT_ALL, so the two must change together.
      if(idStepGroupNull)    ps.setNull(iIndex,Types.NUMERIC);
      else    ps.setLong(iIndex,idStepGroup);
      iIndex++;
      if(createDateNull)    ps.setNull(iIndex,Types.DATE);
      else    ps.setTimestamp(iIndex,new Timestamp(((Date)createDate).getTime()));
      iIndex++;
      if(updateDateNull)    ps.setNull(iIndex,Types.DATE);
      else    ps.setTimestamp(iIndex,new Timestamp(((Date)updateDate).getTime()));
      iIndex++;
      if(updateUserNull)    ps.setNull(iIndex,Types.VARCHAR);
      else    ps.setString(iIndex,updateUser);
      iIndex++;
      if(updateProgramNull)    ps.setNull(iIndex,Types.VARCHAR);
      else    ps.setString(iIndex,updateProgram);
      iIndex++;
      if(codDevelopNull)    ps.setNull(iIndex,Types.VARCHAR);
      else    ps.setString(iIndex,codDevelop);
      iIndex++;
      if(userIdNull)    ps.setNull(iIndex,Types.NUMERIC);
      else    ps.setLong(iIndex,userId);
      iIndex++;
      if(descriptionNull)    ps.setNull(iIndex,Types.VARCHAR);
      else    ps.setString(iIndex,description);
      iIndex++;
    ps.setLong(iIndex,1);
      setOptimistLock(1);
      ps.executeUpdate();
    }
    finally
    {
      if(  ps!=null)   ps.close();
    }

    resetModifiedFlags();
    return true;
  }

	/**
	 * Builds the SET list from the modified flags as insert does, then always appends
	 * OPTIMIST_LOCK=? and matches the row by ID_STEP_GROUP and the lock held before the call.
	 */
	public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(147);
		char cFirstTime=' ';
    boolean hasColumnToUpdate=false;
    long lNextOptimistLock = 1;

      if(idStepGroupModified)
      {
        strSet.append(cFirstTime);
        strSet.append("ID_STEP_GROUP");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if(createDateModified)
      {
        strSet.append(cFirstTime);
        strSet.append("CREATE_DATE");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if(updateDateModified)
      {
        strSet.append(cFirstTime);
        strSet.append("UPDATE_DATE");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if(updateUserModified)
      {
        strSet.append(cFirstTime);
        strSet.append("UPDATE_USER");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if(updateProgramModified)
      {
        strSet.append(cFirstTime);
        strSet.append("UPDATE_PROGRAM");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if(codDevelopModified)
      {
        strSet.append(cFirstTime);
        strSet.append("COD_DEVELOP");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if(userIdModified)
      {
        strSet.append(cFirstTime);
        strSet.append("USER_ID");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if(descriptionModified)
      {
        strSet.append(cFirstTime);
        strSet.append("DESCRIPTION");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      strSet.append(cFirstTime);
      strSet.append("OPTIMIST_LOCK");
      strSet.append("=?");



    // Only data columns set hasColumnToUpdate. When nothing but the lock would change, no
    // statement runs, the method still returns true, and the lock and flags stay as they were.
    if(hasColumnToUpdate)
    {
      StringBuffer strSentence = new StringBuffer(74+strSet.length());
      strSentence.append("UPDATE CENBDT_WF_STEP_GROUP SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_STEP_GROUP=?"+" AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate=null;
      int iIndex = 1;
      try
      {

       psUpdate=_connection.prepareStatement(strSentence.toString());
        if(idStepGroupModified)
        {
          if(idStepGroupNull)     psUpdate.setNull(iIndex,Types.NUMERIC);
          else     psUpdate.setLong(iIndex,idStepGroup);
          iIndex++;
        }
        if(createDateModified)
        {
          if(createDateNull)     psUpdate.setNull(iIndex,Types.DATE);
          else     psUpdate.setTimestamp(iIndex,new Timestamp(((Date)createDate).getTime()));
          iIndex++;
        }
        if(updateDateModified)
        {
          if(updateDateNull)     psUpdate.setNull(iIndex,Types.DATE);
          else     psUpdate.setTimestamp(iIndex,new Timestamp(((Date)updateDate).getTime()));
          iIndex++;
        }
        if(updateUserModified)
        {
          if(updateUserNull)     psUpdate.setNull(iIndex,Types.VARCHAR);
          else     psUpdate.setString(iIndex,updateUser);
          iIndex++;
        }
        if(updateProgramModified)
        {
          if(updateProgramNull)     psUpdate.setNull(iIndex,Types.VARCHAR);
          else     psUpdate.setString(iIndex,updateProgram);
          iIndex++;
        }
        if(codDevelopModified)
        {
          if(codDevelopNull)     psUpdate.setNull(iIndex,Types.VARCHAR);
          else     psUpdate.setString(iIndex,codDevelop);
          iIndex++;
        }
        if(userIdModified)
        {
          if(userIdNull)     psUpdate.setNull(iIndex,Types.NUMERIC);
          else     psUpdate.setLong(iIndex,userId);
          iIndex++;
        }
        if(descriptionModified)
        {
          if(descriptionNull)     psUpdate.setNull(iIndex,Types.VARCHAR);
          else     psUpdate.setString(iIndex,description);
          iIndex++;
        }
        // Debe ir al final
        if(optimistLock<99)
        lNextOptimistLock=optimistLock+1;
        else
        lNextOptimistLock=1;
        // The next lock is lock+1 below 99, otherwise 1: a held 5 writes 6 and matches on 5, and a
        // held 99 writes 1. If another writer has already moved the row to 6, the WHERE finds no
        // row and executeUpdate returns 0.
        psUpdate.setLong(iIndex,lNextOptimistLock); iIndex++;
					// The last two parameters fill the WHERE clause, ID_STEP_GROUP and then
					// OPTIMIST_LOCK, so they must stay after every SET value. The key bound is the
					// current idStepGroup field, so after setIdStepGroup the WHERE looks for the
					// new id.
					psUpdate.setLong(iIndex,idStepGroup);iIndex++;
          psUpdate.setLong(iIndex,optimistLock);
        // Zero rows means no row had this id with this lock. The exception leaves the in-memory
        // lock and the modified flags untouched.
        if(psUpdate.executeUpdate()==0)
        {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_STEP_GROUP");
        }
      }
      finally
      {
        if(psUpdate!=null) psUpdate.close();
      }
      // The new lock is stored only after the row was written, so the next update matches on the
      // value now in the database.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
	}

	/**
	 * Matches the row on the held id and lock, as update does, and a zero row count throws. The
	 * object keeps its values afterwards, and only its flags change.
	 */
	public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
	{

    PreparedStatement ps=null;
    int iIndex = 1;
    try
    {

     ps=_connection.prepareStatement(SQL_DELETE);
        ps.setLong(iIndex,idStepGroup);iIndex++;
        ps.setLong(iIndex,optimistLock);
    if(ps.executeUpdate()==0)
    {
      throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_STEP_GROUP");
    }
        }
    finally
    {
      if(ps!=null) ps.close();
    }
    setModifiedFlags();
    return true;
	}

   /**
    * Returns null when no row has the key; otherwise it returns an object filled by loadResultSet,
    * with no modified flags set.
    */
   public static CenbdtWfStepGroup read(Connection _connection, long _idStepGroup) throws SQLException
   {
      CenbdtWfStepGroup refCenbdtWfStepGroup = new CenbdtWfStepGroup();
      PreparedStatement ps=null;
      int iIndex = 1;
      ps = _connection.prepareStatement(SQL_READ);
      ps.setLong(iIndex,_idStepGroup);
      iIndex++;
      ResultSet rs=ps.executeQuery();
      if(rs.next())
      {

        refCenbdtWfStepGroup.loadResultSet(rs);
      }
      else
      {

        refCenbdtWfStepGroup=null;
      }
      ps.close();
      return refCenbdtWfStepGroup;
      }

      /**
       * Reads the current row of the caller's ResultSet by column name without moving the cursor.
       * Each wasNull call must come right after the read of its own column, because JDBC reports
       * nullness only for the last value read; putting another read between them would give the
       * wrong flag.
       */
      public void loadResultSet(ResultSet _rs) throws SQLException
      {
        this.idStepGroup=_rs.getLong("ID_STEP_GROUP");
      idStepGroupNull=_rs.wasNull();
      // getDate is called twice and the value is copied through getTime into a new java.sql.Date.
      // wasNull below refers to the latest CREATE_DATE read in either branch.
      if(_rs.getDate("CREATE_DATE")!=null)
      this.createDate=new Date(_rs.getDate("CREATE_DATE").getTime());
      else
      this.createDate=null;
      createDateNull=_rs.wasNull();
      if(_rs.getDate("UPDATE_DATE")!=null)
      this.updateDate=new Date(_rs.getDate("UPDATE_DATE").getTime());
      else
      this.updateDate=null;
      updateDateNull=_rs.wasNull();
      this.updateUser=_rs.getString("UPDATE_USER");
      updateUserNull=_rs.wasNull();
      this.updateProgram=_rs.getString("UPDATE_PROGRAM");
      updateProgramNull=_rs.wasNull();
      this.optimistLock=_rs.getLong("OPTIMIST_LOCK");
      optimistLockNull=_rs.wasNull();
      this.codDevelop=_rs.getString("COD_DEVELOP");
      codDevelopNull=_rs.wasNull();
      this.userId=_rs.getLong("USER_ID");
      userIdNull=_rs.wasNull();
      this.description=_rs.getString("DESCRIPTION");
      descriptionNull=_rs.wasNull();

        // Clears the modified flags so that a loaded object counts as unchanged until a setter
        // runs.
        resetModifiedFlags();
      }

      /**
       * _where and _sort are pasted into the SQL as text after WHERE and ORDER BY, and a null or
       * blank string omits its clause, so search(c, null, null) loads the whole table. Returns an
       * empty Vector when nothing matches.
       */
      public static Vector search(Connection _connection, String _where,String _sort) throws SQLException
      {
        Statement myStatement;
        ResultSet ls_rs;
        Vector myCenbdtWfStepGroupes;
        CenbdtWfStepGroup myCenbdtWfStepGroup;

        String query="SELECT * FROM CENBDT_WF_STEP_GROUP "; 
        if(_where!=null && _where.trim().length()>0)  query+="WHERE "+_where+" ";
        if(_sort!=null && _sort.trim().length()>0) query+=" ORDER BY "+_sort+" ";

        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query) ;
        myCenbdtWfStepGroupes = new Vector();
        while(ls_rs.next())
        {
          myCenbdtWfStepGroup = new CenbdtWfStepGroup();
          myCenbdtWfStepGroup.loadResultSet(ls_rs);
          myCenbdtWfStepGroupes.addElement(myCenbdtWfStepGroup);
        }

        ls_rs.close();
        myStatement.close();
        return  myCenbdtWfStepGroupes;
      }

      /**
       * Leaves the Statement and ResultSet open for the iterator, and rows become objects only as
       * next is called. The caller must call close on the returned iterator, which closes the
       * statement through rs.getStatement().
       */
      public static ISQLIterator searchIterator(Connection _connection, String _where,String _sort) throws SQLException
      {
        Statement myStatement;
        ResultSet ls_rs;
        ISQLIterator itCenbdtWfStepGroupes;
        String query="SELECT * FROM CENBDT_WF_STEP_GROUP "; 
        if(_where!=null && _where.trim().length()>0)  query+="WHERE "+_where+" ";
        if(_sort!=null && _sort.trim().length()>0) query+=" ORDER BY "+_sort+" ";

        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query) ;
        itCenbdtWfStepGroupes = new SQLIterator(ls_rs);

        return  itCenbdtWfStepGroupes;
      }

      /**
       * COUNT(*) without grouping yields one row even when nothing matches, so next is called
       * without checking its result.
       */
      public static long countByCriteria(Connection _connection, String _where) throws SQLException
      {
        Statement myStatement;
        ResultSet ls_rs;
        long ll_recordCount;

        String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_WF_STEP_GROUP "; 
        if(_where!=null && _where.trim().length()>0)  query+="WHERE "+_where+" ";

        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query) ;
        ls_rs.next();
        ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        ls_rs.close();
        myStatement.close();
        return  ll_recordCount;
      }


      /**
       * _columnName goes into the SQL as text. When no row matches, SUM yields SQL NULL and
       * getDouble returns 0, so an empty match and a real sum of zero both give 0.0.
       */
      private static double sumByCriteria(Connection _connection, String _where,String _columnName) throws SQLException
      {
        Statement myStatement;
        ResultSet ls_rs;
        double ld_sumatory;

        String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_WF_STEP_GROUP "; 
        if(_where!=null && _where.trim().length()>0)  query+="WHERE "+_where+" ";

        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query) ;
        ls_rs.next();
        ld_sumatory = ls_rs.getDouble("SUMATORY");

        ls_rs.close();
        myStatement.close();
        return  ld_sumatory;
      }

      /**
       * _function and _columnName are inserted as text; maxByCriteria and minByCriteria pass MAX
       * and MIN. BigDecimal results come back as Double and Timestamp results as java.sql.Date,
       * and other types pass through unchanged. An aggregate over no rows gives null.
       */
      private static Object functionByCriteria(Connection _connection, String _where,String _columnName,String _function) throws SQLException
      {
        Statement myStatement;
        ResultSet ls_rs;
        Object obj_result;

        String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_WF_STEP_GROUP "; 
        if(_where!=null && _where.trim().length()>0)  query+="WHERE "+_where+" ";

        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query) ;
        obj_result = null;
        if(ls_rs.next())
        {

          obj_result = ls_rs.getObject("CALCULATION");
          if(obj_result instanceof BigDecimal)
              obj_result = new Double(((BigDecimal)obj_result).doubleValue());
              else if (obj_result instanceof Timestamp)
              	obj_result = new Date(((Timestamp)obj_result).getTime());

        }
        ls_rs.close();
        myStatement.close();
        return  obj_result;
      }
      public static Object maxByCriteria(Connection _connection, String _where,String _columnName) throws SQLException
      {
        return functionByCriteria(_connection,_where,_columnName,"MAX");
      }
      public static Object minByCriteria(Connection _connection, String _where,String _columnName) throws SQLException
      {
        return functionByCriteria(_connection,_where,_columnName,"MIN");
      }

  /**
   * Takes the next value of the CENBDT_SEQ_WF_STEP_GROUP sequence from the default generator,
   * passing this class name, and stores it with setIdStepGroup, so the id is flagged modified and
   * non-null and the next insert includes it.
   */
  public void newId(Connection _connection) throws SQLException
  {
    setIdStepGroup( SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_WF_STEP_GROUP",getClass().getName(),_connection));
  }
  /**
   * Borrows a connection from Pool for the sequence call and returns it in the finally block, even
   * when the call throws.
   */
  public void newId() throws SQLException
  {
    Pool refPool=Pool.getInstance();
    Connection conn=null;
    try
    {
      conn=refPool.getConnection();
      newId(conn);
    }
    finally
    {
      if(conn!=null) refPool.freeConnection(conn);
    }
  }

      /**
       * Reads one row ahead: ne records whether the cursor sits on an unread row. The constructor
       * moves to the first row, so an empty result gives hasNext false at once.
       */
      protected static class SQLIterator implements ISQLIterator 
      {
        ResultSet rs;
        boolean ne;
        public SQLIterator(ResultSet _rs) throws SQLException
        {
        rs=_rs;
        ne=rs.next();
        }
        public boolean hasNext() throws SQLException
        {
          return ne;
        }
        /**
         * Loads the current row before advancing, so the returned object holds that row. After the
         * last row ne is false, and another call throws NoSuchElementException.
         */
        public Object next() throws SQLException
        {
          if(hasNext())
          {
            CenbdtWfStepGroup myCenbdtWfStepGroup = new CenbdtWfStepGroup();
            myCenbdtWfStepGroup.loadResultSet(rs);
            ne = rs.next();
            return myCenbdtWfStepGroup;
          }
          else  throw new NoSuchElementException();
        }
        /**
         * Closes the statement that produced the ResultSet and then the ResultSet itself;
         * searchIterator keeps no other reference to that statement, so it is closed only here.
         */
        public void close() throws SQLException
        {
          rs.getStatement().close();
          rs.close();
        }
      }
}
