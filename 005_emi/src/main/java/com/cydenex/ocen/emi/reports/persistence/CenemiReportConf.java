/*
 * Maps one row of table CENEMI_REPORT_CONF to an object with eight columns, and each column is
 * held as a value, a null flag and a modified flag. Setters raise the modified flag, and insert
 * and update build their SQL from only the flagged columns, binding parameters in the same column
 * order in which the text was built. OPTIMIST_LOCK acts as a version counter: inserts write 1,
 * while update and delete match on both the id and the current counter and throw
 * GcgcCorruptedRegisterException when no row matches. The static read, search, searchIterator and
 * aggregate helpers fill objects through loadResultSet, which clears every modified flag, and
 * newId takes the next key from a database sequence.
 */
package com.cydenex.ocen.emi.reports.persistence;

import isf.persistence.GcgcCorruptedRegisterException;

/**
 * Every column follows the same pattern: a value, a Null flag that starts true and a Modified flag
 * that starts false, so a new object reports each column as null and unmodified until a setter or
 * loadResultSet runs.
 */
public class CenemiReportConf {
   /**
    * Key of the row: update, delete and read all put this value in their WHERE clause, and newId
    * fills it from the sequence.
    */
   private long idReportConf = 0;
   private boolean idReportConfNull = true;
   private boolean idReportConfModified = false;
   public long getIdReportConf() {
      return idReportConf;
   }
   /**
    * Marks the column as modified and non-null, so the next insert or update writes this value.
    */
   public void setIdReportConf(long _idReportConf) {
      idReportConf = _idReportConf;
      idReportConfModified = true;
      idReportConfNull = false;
   }
   /**
    * Stores 0 but keeps the null flag true, so insert and update bind SQL NULL rather than 0 while
    * the getter still returns 0.
    */
   public void setNullIdReportConf() {
      idReportConf = 0;
      idReportConfModified = true;
      idReportConfNull = true;
   }
   /**
    * Delegates to sumByCriteria over ID_REPORT_CONF; _where is the condition text without the
    * WHERE keyword, and null or blank means all rows.
    */
   public static double sumIdReportConf(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
      return sumByCriteria(_connection, _where, "ID_REPORT_CONF");
   }
   public boolean isNullIdReportConf() {
      return idReportConfNull;
   }
   private String templateName = null;
   private boolean templateNameNull = true;
   private boolean templateNameModified = false;
   /**
    * Returns "" both for a null field and for the stored text "null", so callers that must tell
    * these apart use isNullTemplateName instead.
    */
   public String getTemplateName() {
      if (templateName == null)
         return "";

      else if (templateName.equals("null"))
         return "";

      else
         return templateName;
   }
   public void setTemplateName(String _templateName) {
      templateName = _templateName;
      templateNameModified = true;
      // The null flag follows the argument, so passing null has the same effect as
      // setNullTemplateName.
      templateNameNull = (templateName == null);
   }
   public void setNullTemplateName() {
      templateName = null;
      templateNameModified = true;
      templateNameNull = true;
   }
   public boolean isNullTemplateName() {
      return templateNameNull;
   }
   private String className = null;
   private boolean classNameNull = true;
   private boolean classNameModified = false;
   /**
    * Same mapping as getTemplateName: null and the literal text "null" both come back as "".
    */
   public String getClassName() {
      if (className == null)
         return "";

      else if (className.equals("null"))
         return "";

      else
         return className;
   }
   public void setClassName(String _className) {
      className = _className;
      classNameModified = true;
      // Passing null marks the column null as well as modified.
      classNameNull = (className == null);
   }
   public void setNullClassName() {
      className = null;
      classNameModified = true;
      classNameNull = true;
   }
   public boolean isNullClassName() {
      return classNameNull;
   }
   private java.sql.Date createDate = null;
   private boolean createDateNull = true;
   private boolean createDateModified = false;
   /**
    * Returns the stored Date itself, or null when the column is unset or was read as SQL NULL.
    */
   public java.sql.Date getCreateDate() {
      return createDate;
   }
   public void setCreateDate(java.sql.Date _createDate) {
      createDate = _createDate;
      createDateModified = true;
      createDateNull = (createDate == null);
   }
   /**
    * Stores the value as given, exactly as setCreateDate does.
    */
   public void setCreateDateExtended(java.sql.Date _createDate) {
      createDate = _createDate;
      createDateModified = true;
      createDateNull = (createDate == null);
   }
   public void setNullCreateDate() {
      createDate = null;
      createDateModified = true;
      createDateNull = true;
   }
   public boolean isNullCreateDate() {
      return createDateNull;
   }
   private java.sql.Date updateDate = null;
   private boolean updateDateNull = true;
   private boolean updateDateModified = false;
   public java.sql.Date getUpdateDate() {
      return updateDate;
   }
   public void setUpdateDate(java.sql.Date _updateDate) {
      // The value passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored, and
      // the null flag is taken from that result; setUpdateDateExtended below stores the value
      // unchanged.
      updateDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
      updateDateModified = true;
      updateDateNull = (updateDate == null);
   }
   public void setUpdateDateExtended(java.sql.Date _updateDate) {
      updateDate = _updateDate;
      updateDateModified = true;
      updateDateNull = (updateDate == null);
   }
   public void setNullUpdateDate() {
      updateDate = null;
      updateDateModified = true;
      updateDateNull = true;
   }
   public boolean isNullUpdateDate() {
      return updateDateNull;
   }
   private String updateProgram = null;
   private boolean updateProgramNull = true;
   private boolean updateProgramModified = false;
   /**
    * Null and the literal text "null" both come back as "".
    */
   public String getUpdateProgram() {
      if (updateProgram == null)
         return "";

      else if (updateProgram.equals("null"))
         return "";

      else
         return updateProgram;
   }
   public void setUpdateProgram(String _updateProgram) {
      updateProgram = _updateProgram;
      updateProgramModified = true;
      updateProgramNull = (updateProgram == null);
   }
   public void setNullUpdateProgram() {
      updateProgram = null;
      updateProgramModified = true;
      updateProgramNull = true;
   }
   public boolean isNullUpdateProgram() {
      return updateProgramNull;
   }
   private String updateUser = null;
   private boolean updateUserNull = true;
   private boolean updateUserModified = false;
   /**
    * Null and the literal text "null" both come back as "".
    */
   public String getUpdateUser() {
      if (updateUser == null)
         return "";

      else if (updateUser.equals("null"))
         return "";

      else
         return updateUser;
   }
   public void setUpdateUser(String _updateUser) {
      updateUser = _updateUser;
      updateUserModified = true;
      updateUserNull = (updateUser == null);
   }
   public void setNullUpdateUser() {
      updateUser = null;
      updateUserModified = true;
      updateUserNull = true;
   }
   public boolean isNullUpdateUser() {
      return updateUserNull;
   }
   /**
    * Version counter: inserts set it to 1, and each successful update moves it forward in the
    * range 1 to 99, wrapping back to 1.
    */
   private long optimistLock = 0;
   private boolean optimistLockNull = true;
   private boolean optimistLockModified = false;
   public long getOptimistLock() {
      return optimistLock;
   }
   public void setOptimistLock(long _optimistLock) {
      optimistLock = _optimistLock;
      optimistLockModified = true;
      optimistLockNull = false;
   }
   public void setNullOptimistLock() {
      optimistLock = 0;
      optimistLockModified = true;
      optimistLockNull = true;
   }
   /**
    * Delegates to sumByCriteria over OPTIMIST_LOCK with the same _where rules as sumIdReportConf.
    */
   public static double sumOptimistLock(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
      return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
   }
   public boolean isNullOptimistLock() {
      return optimistLockNull;
   }
   /**
    * Each column is copied through its getter when non-null and through its setNull method
    * otherwise, so every column of the copy ends modified and an insert on the copy writes them
    * all. The update date goes through setUpdateDate and so through simpleDateWithoutTime, and
    * string columns go through getters that turn the text "null" into "".
    */
   public CenemiReportConf copy() {
      CenemiReportConf newObj = new CenemiReportConf();
      if (idReportConfNull)
         newObj.setNullIdReportConf();
      else
         newObj.setIdReportConf( getIdReportConf() );
      if (templateNameNull)
         newObj.setNullTemplateName();
      else
         newObj.setTemplateName( getTemplateName() );
      if (classNameNull)
         newObj.setNullClassName();
      else
         newObj.setClassName( getClassName() );
      if (createDateNull)
         newObj.setNullCreateDate();
      else
         newObj.setCreateDate( getCreateDate() );
      if (updateDateNull)
         newObj.setNullUpdateDate();
      else
         newObj.setUpdateDate( getUpdateDate() );
      if (updateProgramNull)
         newObj.setNullUpdateProgram();
      else
         newObj.setUpdateProgram( getUpdateProgram() );
      if (updateUserNull)
         newObj.setNullUpdateUser();
      else
         newObj.setUpdateUser( getUpdateUser() );
      if (optimistLockNull)
         newObj.setNullOptimistLock();
      else
         newObj.setOptimistLock( getOptimistLock() );
      return newObj;
   }
   /**
    * Called after a successful write or a load, so that the next update sends only the columns
    * changed after that point.
    */
   protected void resetModifiedFlags() {
      idReportConfModified = false;
      templateNameModified = false;
      classNameModified = false;
      createDateModified = false;
      updateDateModified = false;
      updateProgramModified = false;
      updateUserModified = false;
      optimistLockModified = false;
   }
   /**
    * Marks all columns as changed so that a later insert or update writes each of them; delete
    * calls this after removing the row.
    */
   protected void setModifiedFlags() {
      idReportConfModified = true;
      templateNameModified = true;
      classNameModified = true;
      createDateModified = true;
      updateDateModified = true;
      updateProgramModified = true;
      updateUserModified = true;
      optimistLockModified = true;
   }
   /**
    * Builds the column list and the matching placeholder list from the modified columns only, then
    * binds the values in the same order.
    */
   public boolean insert(java.sql.Connection _connection) throws java.sql.SQLException {
   final StringBuffer strColumns = new StringBuffer(121); /* Magic number 121 = length of quoted field names with separators */
   final StringBuffer strValues = new StringBuffer(24);   /* Initial capacity for the placeholder list */
      // Separator written before each item: a space before the first and a comma after it. With
      // only TEMPLATE_NAME and CREATE_DATE modified, the columns become
      // "TEMPLATE_NAME","CREATE_DATE","OPTIMIST_LOCK" and the values  ?,?,?.
      char cFirstTime = ' ';
      // Fills the creation date with the current time only when the caller never touched it; after
      // setNullCreateDate the flag is already set, so NULL is written instead.
      if (!createDateModified)
         setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
      if ( idReportConfModified ) {
         strColumns.append( cFirstTime );
         strColumns.append( '\"' );
         strColumns.append( "ID_REPORT_CONF" );
         strColumns.append( '\"' );
         strValues.append( cFirstTime );
         strValues.append( '?' );
         cFirstTime = ',';
      }
      if ( templateNameModified ) {
         strColumns.append( cFirstTime );
         strColumns.append( '\"' );
         strColumns.append( "TEMPLATE_NAME" );
         strColumns.append( '\"' );
         strValues.append( cFirstTime );
         strValues.append( '?' );
         cFirstTime = ',';
      }
      if ( classNameModified ) {
         strColumns.append( cFirstTime );
         strColumns.append( '\"' );
         strColumns.append( "CLASS_NAME" );
         strColumns.append( '\"' );
         strValues.append( cFirstTime );
         strValues.append( '?' );
         cFirstTime = ',';
      }
      if ( createDateModified ) {
         strColumns.append( cFirstTime );
         strColumns.append( '\"' );
         strColumns.append( "CREATE_DATE" );
         strColumns.append( '\"' );
         strValues.append( cFirstTime );
         strValues.append( '?' );
         cFirstTime = ',';
      }
      if ( updateDateModified ) {
         strColumns.append( cFirstTime );
         strColumns.append( '\"' );
         strColumns.append( "UPDATE_DATE" );
         strColumns.append( '\"' );
         strValues.append( cFirstTime );
         strValues.append( '?' );
         cFirstTime = ',';
      }
      if ( updateProgramModified ) {
         strColumns.append( cFirstTime );
         strColumns.append( '\"' );
         strColumns.append( "UPDATE_PROGRAM" );
         strColumns.append( '\"' );
         strValues.append( cFirstTime );
         strValues.append( '?' );
         cFirstTime = ',';
      }
      if ( updateUserModified ) {
         strColumns.append( cFirstTime );
         strColumns.append( '\"' );
         strColumns.append( "UPDATE_USER" );
         strColumns.append( '\"' );
         strValues.append( cFirstTime );
         strValues.append( '?' );
         cFirstTime = ',';
      }
         // OPTIMIST_LOCK is appended unconditionally, so the statement has at least one column
         // even when no other column was modified.
         strColumns.append( cFirstTime );
         strColumns.append( '\"' );
         strColumns.append( "OPTIMIST_LOCK" );
         strColumns.append( '\"' );
         strValues.append( cFirstTime );
         strValues.append( '?' );
         cFirstTime = ',';
   final StringBuffer strSentence = new StringBuffer(42 + strColumns.length() + strValues.length());
                               /* Magic number 42 = length of: INSERT INTO CENEMI_REPORT_CONF( ) VALUES ( )   */
      strSentence.append( "INSERT INTO CENEMI_REPORT_CONF(" );
      strSentence.append( strColumns );
      strSentence.append( ") VALUES (" );
      strSentence.append( strValues );
      strSentence.append( ")" );
      java.sql.PreparedStatement ps = null;
      // Parameter position; the checks below must follow the same order and the same flags as the
      // column list above, or values land in the wrong columns.
      int iIndex = 1;
      try {
         ps = _connection.prepareStatement(strSentence.toString());
         if ( idReportConfModified ) {
            if (idReportConfNull)
               ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
               ps.setLong(iIndex, idReportConf);
            iIndex++;
         }
         if ( templateNameModified ) {
            if (templateNameNull)
               ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
               ps.setString(iIndex, templateName);
            iIndex++;
         }
         if ( classNameModified ) {
            if (classNameNull)
               ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
               ps.setString(iIndex, className);
            iIndex++;
         }
         if ( createDateModified ) {
            if (createDateNull)
               ps.setNull(iIndex, java.sql.Types.DATE);
            else
               ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            iIndex++;
         }
         if ( updateDateModified ) {
            if (updateDateNull)
               ps.setNull(iIndex, java.sql.Types.DATE);
            else
               ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            iIndex++;
         }
         if ( updateProgramModified ) {
            if (updateProgramNull)
               ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
               ps.setString(iIndex, updateProgram);
            iIndex++;
         }
         if ( updateUserModified ) {
            if (updateUserNull)
               ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
               ps.setString(iIndex, updateUser);
            iIndex++;
         }
         // The new row always starts at version 1, and the object records that value so that a
         // later update or delete can match it.
         ps.setLong(iIndex, 1);
         setOptimistLock(1);
         ps.executeUpdate();
      } finally {
         if (ps != null)
            ps.close();
      }
      // Reached only when executeUpdate succeeds; if it throws, the modified flags stay set and a
      // retry sends the same columns.
      resetModifiedFlags();
      return true;
   }
   /**
    * Writes all eight columns through SQL_INSERT_ALL regardless of the modified flags, with null
    * flags turned into SQL NULL, and unlike insert it does not default the creation date.
    */
   public boolean insertAll(java.sql.Connection _connection) throws java.sql.SQLException {
      java.sql.PreparedStatement ps = null;
      int iIndex = 1;
      try {
         ps = _connection.prepareStatement(SQL_INSERT_ALL);
         if (idReportConfNull)
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
         else
            ps.setLong(iIndex, idReportConf);
         iIndex++;
         if (templateNameNull)
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
         else
            ps.setString(iIndex, templateName);
         iIndex++;
         if (classNameNull)
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
         else
            ps.setString(iIndex, className);
         iIndex++;
         if (createDateNull)
            ps.setNull(iIndex, java.sql.Types.DATE);
         else
            ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
         iIndex++;
         if (updateDateNull)
            ps.setNull(iIndex, java.sql.Types.DATE);
         else
            ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
         iIndex++;
         if (updateProgramNull)
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
         else
            ps.setString(iIndex, updateProgram);
         iIndex++;
         if (updateUserNull)
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
         else
            ps.setString(iIndex, updateUser);
         iIndex++;
         // OPTIMIST_LOCK is the eighth placeholder and is always written as 1.
         ps.setLong(iIndex, 1);
      setOptimistLock(1);
         ps.executeUpdate();
      } finally {
         if (ps != null)
            ps.close();
      }
      resetModifiedFlags();
      return true;
   }
   /**
    * Sets only the modified columns plus the next version number, on the row whose id and current
    * version match this object.
    */
   public boolean update(java.sql.Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
   final StringBuffer strSet = new StringBuffer(8 + 8 + 121); /* Initial capacity for the SET clause */
   char cFirstTime = ' ';
   boolean hasColumnToUpdate = false;
   // Next version value, computed below from the current counter once the statement is prepared.
   long lNextOptimistLock = 1;
      if (idReportConfModified) {
         strSet.append( cFirstTime );
         strSet.append( "ID_REPORT_CONF" );
         strSet.append( "=?" );
         cFirstTime = ',';
         hasColumnToUpdate = true;
      } 
      if (templateNameModified) {
         strSet.append( cFirstTime );
         strSet.append( "TEMPLATE_NAME" );
         strSet.append( "=?" );
         cFirstTime = ',';
         hasColumnToUpdate = true;
      } 
      if (classNameModified) {
         strSet.append( cFirstTime );
         strSet.append( "CLASS_NAME" );
         strSet.append( "=?" );
         cFirstTime = ',';
         hasColumnToUpdate = true;
      } 
      if (createDateModified) {
         strSet.append( cFirstTime );
         strSet.append( "CREATE_DATE" );
         strSet.append( "=?" );
         cFirstTime = ',';
         hasColumnToUpdate = true;
      } 
      if (updateDateModified) {
         strSet.append( cFirstTime );
         strSet.append( "UPDATE_DATE" );
         strSet.append( "=?" );
         cFirstTime = ',';
         hasColumnToUpdate = true;
      } 
      if (updateProgramModified) {
         strSet.append( cFirstTime );
         strSet.append( "UPDATE_PROGRAM" );
         strSet.append( "=?" );
         cFirstTime = ',';
         hasColumnToUpdate = true;
      } 
      if (updateUserModified) {
         strSet.append( cFirstTime );
         strSet.append( "UPDATE_USER" );
         strSet.append( "=?" );
         cFirstTime = ',';
         hasColumnToUpdate = true;
      } 
         // OPTIMIST_LOCK is always placed in the SET list, but the statement runs only when at
         // least one other column was modified; otherwise the method returns true without touching
         // the database.
         strSet.append( cFirstTime );
         strSet.append( "OPTIMIST_LOCK" );
         strSet.append( "=?" );
      if (hasColumnToUpdate) {
      final StringBuffer strSentence = new StringBuffer(73 + strSet.length());
                                     /* Magic number 73 = length of: UPDATE CENEMI_REPORT_CONF SET  plus the WHERE clause */
         strSentence.append( "UPDATE CENEMI_REPORT_CONF SET " );
         strSentence.append(strSet);
         // Both WHERE values are taken from the object's current fields, so the row matched is the
         // one whose key equals the id held now and whose version equals the counter read or
         // written last.
         strSentence.append(" WHERE ID_REPORT_CONF=? AND OPTIMIST_LOCK=?");
         java.sql.PreparedStatement psUpdate = null;
         int iIndex = 1;
         try {
            psUpdate = _connection.prepareStatement(strSentence.toString());
            if (idReportConfModified) {
               if (idReportConfNull) 
                  psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
               else
                  psUpdate.setLong(iIndex, idReportConf);
               iIndex++;
            }
            if (templateNameModified) {
               if (templateNameNull) 
                  psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
               else
                  psUpdate.setString(iIndex, templateName);
               iIndex++;
            }
            if (classNameModified) {
               if (classNameNull) 
                  psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
               else
                  psUpdate.setString(iIndex, className);
               iIndex++;
            }
            if (createDateModified) {
               if (createDateNull) 
                  psUpdate.setNull(iIndex, java.sql.Types.DATE);
               else
                  psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
               iIndex++;
            }
            if (updateDateModified) {
               if (updateDateNull) 
                  psUpdate.setNull(iIndex, java.sql.Types.DATE);
               else
                  psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
               iIndex++;
            }
            if (updateProgramModified) {
               if (updateProgramNull) 
                  psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
               else
                  psUpdate.setString(iIndex, updateProgram);
               iIndex++;
            }
            if (updateUserModified) {
               if (updateUserNull) 
                  psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
               else
                  psUpdate.setString(iIndex, updateUser);
               iIndex++;
            }
            // The counter wraps within 1 to 99: 5 becomes 6, 98 becomes 99, and 99 becomes 1.
            if (optimistLock < 99)
               lNextOptimistLock = optimistLock + 1;
             else
               lNextOptimistLock = 1;
            // Binding order after the SET columns: the new version, then the id and the old
            // version for the WHERE clause.
            psUpdate.setLong(iIndex, lNextOptimistLock);
            iIndex++;
            psUpdate.setLong(iIndex, idReportConf);
            iIndex++;
            psUpdate.setLong(iIndex, optimistLock);
            // Zero rows means the row is gone or its version changed after this object was loaded;
            // the exception leaves the object's counter and flags unchanged.
            if (psUpdate.executeUpdate() == 0) {
               throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_REPORT_CONF");
            }
         } finally {
            if (psUpdate != null)
               psUpdate.close();
         }
      // The new version is stored only after the update succeeds, so the object stays in step with
      // the row.
      setOptimistLock(lNextOptimistLock);
         resetModifiedFlags();
      }
      return true;
   }
   /**
    * Removes the row matching both the id and the current version, and throws when no row matches.
    */
   public boolean delete(java.sql.Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
      java.sql.PreparedStatement ps = null;
      int iIndex = 1;
      try {
         ps = _connection.prepareStatement(SQL_DELETE);
         ps.setLong(iIndex, idReportConf);
         iIndex++;
         ps.setLong(iIndex, optimistLock);
         if (ps.executeUpdate() == 0) {
            throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_REPORT_CONF");
         }
      } finally {
         if (ps != null)
            ps.close();
      }
      // Marks every column as changed, so that inserting this object again writes all of its
      // columns.
      setModifiedFlags();
      return true;
   }
   /**
    * Loads the row with the given key, or returns null when none exists; only the first row of the
    * result is used.
    */
   public static CenemiReportConf read(java.sql.Connection _connection, long _idReportConf) throws java.sql.SQLException {
      CenemiReportConf refCenemiReportConf = new CenemiReportConf();
      java.sql.PreparedStatement ps = null;
      int iIndex = 1;
         ps = _connection.prepareStatement(SQL_READ);
         ps.setLong(iIndex, _idReportConf);
         iIndex++;
         java.sql.ResultSet rs = ps.executeQuery();
         if (rs.next()) {
            refCenemiReportConf.loadResultSet(rs);
         } else {
            refCenemiReportConf = null;
         }
      ps.close();
      return refCenemiReportConf;
   }
   /**
    * Calls wasNull right after each getter, because it only reports on the column read last; for
    * the dates, getDate is called again inside the branch, so wasNull reflects that final call.
    */
   public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException {
      idReportConf = _rs.getLong("ID_REPORT_CONF") ;
      idReportConfNull = _rs.wasNull();
      templateName = _rs.getString("TEMPLATE_NAME") ;
      templateNameNull = _rs.wasNull();
      className = _rs.getString("CLASS_NAME") ;
      classNameNull = _rs.wasNull();
      // The value read is copied into a new java.sql.Date holding the same millisecond time.
      if ( _rs.getDate("CREATE_DATE") != null )
         createDate = new java.sql.Date( _rs.getDate("CREATE_DATE").getTime() );
      else createDate = null;
      createDateNull = _rs.wasNull();
      if ( _rs.getDate("UPDATE_DATE") != null )
         updateDate = new java.sql.Date( _rs.getDate("UPDATE_DATE").getTime() );
      else updateDate = null;
      updateDateNull = _rs.wasNull();
      updateProgram = _rs.getString("UPDATE_PROGRAM") ;
      updateProgramNull = _rs.wasNull();
      updateUser = _rs.getString("UPDATE_USER") ;
      updateUserNull = _rs.wasNull();
      optimistLock = _rs.getLong("OPTIMIST_LOCK") ;
          optimistLockNull = _rs.wasNull();
      // Loaded values count as unchanged, so an update right after a load sends nothing until a
      // setter runs.
      resetModifiedFlags();
  }
   /**
    * Appends _where and _sort verbatim after WHERE and ORDER BY, and skips either when it is null
    * or blank. It returns a raw Vector of CenemiReportConf, which is empty when no row matches.
    */
   public static java.util.Vector search(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException {
      String query = "SELECT * FROM CENEMI_REPORT_CONF ";
      CenemiReportConf myCenemiReportConf;
      if (_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";
      if (_sort != null && _sort.trim().length() > 0)
         query += " ORDER BY " + _sort + " ";
      java.sql.Statement myStatement = _connection.createStatement();
      java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
      java.util.Vector myCenemiReportConfes = new java.util.Vector();
      while (ls_rs.next()) {
         myCenemiReportConf = new CenemiReportConf();
         myCenemiReportConf.loadResultSet(ls_rs);
         myCenemiReportConfes.addElement(myCenemiReportConf);
      }
      ls_rs.close();
      myStatement.close();
      return myCenemiReportConfes;
   }
   /**
    * Same query as search, but the statement and result set stay open inside the returned
    * iterator, so the caller must call its close method.
    */
   public static isf.persistence.ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException {
      String query = "SELECT * FROM CENEMI_REPORT_CONF ";
      isf.persistence.ISQLIterator itCenemiReportConfes;
      if (_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";
      if (_sort != null && _sort.trim().length() > 0)
         query += " ORDER BY " + _sort + " ";
      java.sql.Statement myStatement = _connection.createStatement();
      java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
      itCenemiReportConfes = new SQLIterator(ls_rs);
      return itCenemiReportConfes;
   }
   /**
    * Assumes COUNT always returns exactly one row, so next is called without a check.
    */
   public static long countByCriteria(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
      String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENEMI_REPORT_CONF ";
      if (_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";
      java.sql.Statement myStatement = _connection.createStatement();
      java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
      ls_rs.close();
      myStatement.close();
      return ll_recordCount;
   }
   /**
    * JDBC getDouble returns 0 for SQL NULL, so a SUM over no rows comes back as 0.0. The column
    * name is placed directly in the query text.
    */
   private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
      String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENEMI_REPORT_CONF ";
      if (_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";
      java.sql.Statement myStatement = _connection.createStatement();
      java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      double ld_sumatory = ls_rs.getDouble("SUMATORY");
      ls_rs.close();
      myStatement.close();
      return ld_sumatory;
   }
   /**
    * Converts BigDecimal results to Double and Timestamp results to java.sql.Date, passes other
    * types through, and returns null when there is no row or the value is SQL NULL.
    */
   private static Object functionByCriteria(java.sql.Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {
      String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENEMI_REPORT_CONF ";
      if (_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";
      java.sql.Statement myStatement = _connection.createStatement();
      java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
      Object obj_result = null;
      if (ls_rs.next()) {
         obj_result = ls_rs.getObject("CALCULATION");
         if (obj_result instanceof java.math.BigDecimal) {
            obj_result = new Double( ((java.math.BigDecimal)obj_result).doubleValue() );
         } else if (obj_result instanceof java.sql.Timestamp) {
            obj_result = new java.sql.Date( ((java.sql.Timestamp)obj_result).getTime() );
         }
      }
      ls_rs.close();
      myStatement.close();
      return obj_result;
   }
   /**
    * Largest value of _columnName among the rows matching _where, typed as functionByCriteria
    * describes.
    */
   public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
      return functionByCriteria( _connection, _where, _columnName, "MAX");
   }
   /**
    * Smallest value of _columnName among the rows matching _where, typed as functionByCriteria
    * describes.
    */
   public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
      return functionByCriteria( _connection, _where, _columnName, "MIN");
   }
   /**
    * Reads NEXTVAL of the sequence from DUAL and stores it through setIdReportConf, which marks
    * the id as modified; if no row returns, the id is left as it was.
    */
   public void newId(java.sql.Connection _connection) throws java.sql.SQLException {
      java.sql.ResultSet rs = null;
      java.sql.Statement st = null;
      try {
         st = _connection.createStatement();
         rs = st.executeQuery("SELECT " + sequenceName + ".NEXTVAL FROM DUAL");
         if (rs.next())
            setIdReportConf(rs.getLong( 1 ));
         rs.close();
      } finally {
         if (st != null)
            st.close();
      }
   }
   /**
    * Borrows a connection from the shared pool for the sequence call and returns it in finally,
    * even when the call throws.
    */
   public void newId() throws java.sql.SQLException {
      isf.db.Pool refPool = isf.db.Pool.getInstance();
      java.sql.Connection conn = null;
      try {
         conn = refPool.getConnection();
         newId(conn);
      } finally {
         if (conn != null)
            refPool.freeConnection(conn);
      }
   }
   /**
    * Reads one row ahead: the constructor advances the cursor, and ne records whether a current
    * row is waiting to be returned.
    */
   protected static class SQLIterator implements isf.persistence.ISQLIterator {
      java.sql.ResultSet rs;
      boolean ne;
      public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException {
         this.rs = _rs;
         ne = rs.next();
      }
      public boolean hasNext() throws java.sql.SQLException {
         return ne;
      }
      /**
       * Builds an object from the current row, then moves the cursor forward so that hasNext
       * reports on the following row.
       */
      public Object next() throws java.sql.SQLException {
         if (hasNext()) {
            CenemiReportConf myCenemiReportConf = new CenemiReportConf();
            myCenemiReportConf.loadResultSet(rs);
            ne = rs.next();
            return myCenemiReportConf;
         } else
            throw new java.util.NoSuchElementException();
      }
      /**
       * Closes the statement behind the result set first, then the result set itself.
       */
      public void close() throws java.sql.SQLException {
         rs.getStatement().close();
         rs.close();
      }
   }
   /**
    * Column order here must match the binding order in insertAll, with OPTIMIST_LOCK last.
    */
   private static final String SQL_INSERT_ALL =
   "INSERT INTO CENEMI_REPORT_CONF(ID_REPORT_CONF,TEMPLATE_NAME,CLASS_NAME,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
   /**
    * Used by delete: the id first, then the version.
    */
   private static final String SQL_DELETE =
   "DELETE FROM CENEMI_REPORT_CONF WHERE ID_REPORT_CONF=? AND OPTIMIST_LOCK=?";
   /**
    * Used by read, with the key as the only parameter.
    */
   private static final String SQL_READ =
   "SELECT * FROM CENEMI_REPORT_CONF WHERE ID_REPORT_CONF=?";
   /**
    * Sequence read by newId to obtain new ID_REPORT_CONF values.
    */
   private static final String sequenceName = "CENEMI_SEQ_REPORT_CONF";
}
