/*
 * Maps one row of the CENLAB_SAMPLES table onto a mutable object and runs its insert, update,
 * delete, read and aggregate queries over JDBC. Each column has a value field, a null flag and a
 * modified flag. The setters raise the modified flag, insert and update write only flagged
 * columns, and loading or a successful write clears the flags again. Updates and deletes use an
 * OPTIMIST_LOCK counter: the row must still hold the lock value the object last saw, and insert
 * and update always write a new value. Static search methods run caller-supplied WHERE and ORDER
 * BY text and build objects through loadResultSet.
 */
package com.cydenex.ocen.lab.analysis.persistence;

import isf.db.Pool;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Instances are not shared between threads by any code here, and each one keeps in-memory state,
 * such as the modified flags, that persists between calls.
 */
public class CenlabSamples
   {

   /**
    * Lists all 13 columns with OPTIMIST_LOCK last, which is the order insertAll binds its
    * parameters in.
    */
   private static final String SQL_INSERT_ALL = "INSERT INTO CENLAB_SAMPLES"
                                                + "(ID_SAMPLE,ID_TYPE_SAMPLE,DATE_SAMPLE_TS,COD_SAMPLE_END,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,"
                                                + "UPDATE_USER,ID_SECUENCIAL_ELEMENTS,REFERENCE,SECUENCIAL,COD_TYPE_ACCION,OPTIMIST_LOCK) VALUES"
                                                + "(?,?,?,?,?,?,?,?,?,?,?,?,?)";

   // Delete a record from the table.
   private static final String SQL_DELETE = "DELETE FROM CENLAB_SAMPLES WHERE ID_SAMPLE=? AND OPTIMIST_LOCK=?";

   // Read a record from the table.
   private static final String SQL_READ = "SELECT * FROM CENLAB_SAMPLES WHERE ID_SAMPLE=?";

   // Attribute ID_SAMPLE
   private long idSample;
   /**
    * Every null flag starts true, so a fresh object stands for a row whose columns are all SQL
    * NULL until a setter or loadResultSet runs.
    */
   private boolean idSampleNull = true;
   /**
    * Every modified flag starts false; insert and update add a column to their SQL only while its
    * flag is true, so a column that is never set is left out of the statement.
    */
   private boolean idSampleModified = false;

   // Attribute ID_TYPE_SAMPLE
   private long idTypeSample;
   private boolean idTypeSampleNull = true;
   private boolean idTypeSampleModified = false;

   // Attribute DATE_SAMPLE_TS
   private java.sql.Timestamp dateSampleTs;
   private boolean dateSampleTsNull = true;
   private boolean dateSampleTsModified = false;

   // Attribute COD_SAMPLE_END
   private String codSampleEnd;
   private boolean codSampleEndNull = true;
   private boolean codSampleEndModified = false;

   // Attribute CREATE_DATE
   private java.sql.Date createDate;
   private boolean createDateNull = true;
   private boolean createDateModified = false;

   // Attribute UPDATE_DATE
   private java.sql.Date updateDate;
   private boolean updateDateNull = true;
   private boolean updateDateModified = false;

   // Attribute UPDATE_PROGRAM
   private String updateProgram;
   private boolean updateProgramNull = true;
   private boolean updateProgramModified = false;

   // Attribute UPDATE_USER
   private String updateUser;
   private boolean updateUserNull = true;
   private boolean updateUserModified = false;

   // Attribute OPTIMIST_LOCK
   private long optimistLock;
   /**
    * Insert and update always write OPTIMIST_LOCK, whatever this flag and optimistLockModified
    * say.
    */
   private boolean optimistLockNull = true;
   private boolean optimistLockModified = false;

   // Attribute ID_SECUENCIAL_ELEMENTS
   private long idSecuencialElements;
   private boolean idSecuencialElementsNull = true;
   private boolean idSecuencialElementsModified = false;

   // Attribute REFERENCE
   private String reference;
   private boolean referenceNull = true;
   private boolean referenceModified = false;

   // Attribute SECUENCIAL
   private String secuencial;
   private boolean secuencialNull = true;
   private boolean secuencialModified = false;

   // Attribute COD_TYPE_ACCION
   private String codTypeAccion;
   private boolean codTypeAccionNull = true;
   private boolean codTypeAccionModified = false;

   // IdSample.
   public long getIdSample()
      {
      // A primitive long cannot hold NULL, so this returns 0 for a NULL column; only
      // isNullIdSample tells the two apart.
      return idSample;
      }

    // Note: After you call to this method use resetModifiedFlags().
   public void setIdSample(long _idSample)
      {
      idSample = _idSample;
      idSampleModified = true;
      // A long argument can never be null, so any call here clears the null flag.
      idSampleNull = false;
      }

   // Note: After you call to this method use resetModifiedFlags().
   public void setNullIdSample()
      {
      // Zero is only a placeholder; insert and update check the null flag and bind SQL NULL, not
      // this 0.
      idSample = 0;
      idSampleModified = true;
      idSampleNull = true;
      }

   // This method is used to calculate sumatory
   public static double sumIdSample (java.sql.Connection _connection, String _where) throws java.sql.SQLException
      {
      // Delegates to sumByCriteria with the fixed column name; a WHERE matching no rows yields 0.0
      // rather than NULL.
      return sumByCriteria(_connection,_where,"ID_SAMPLE");
      }
   // Indicates if the rows is null
   public boolean isNullIdSample()
      {
      return idSampleNull;
      }


   // IdTypeSample.
   public long getIdTypeSample()
      {
      return idTypeSample;
      }
    // Note: After you call to this method use resetModifiedFlags().
   public void setIdTypeSample(long _idTypeSample)
      {
      idTypeSample = _idTypeSample;
      idTypeSampleModified = true;
      idTypeSampleNull = false;
      }

   // Note: After you call to this method use resetModifiedFlags().
   public void setNullIdTypeSample()
      {
      idTypeSample = 0;
      idTypeSampleModified = true;
      idTypeSampleNull = true;
      }

   // This method is used to calculate sumatory
   public static double sumIdTypeSample (java.sql.Connection _connection, String _where) throws java.sql.SQLException
      {
      return sumByCriteria(_connection,_where,"ID_TYPE_SAMPLE");
      }
   // Indicates if the rows is null
   public boolean isNullIdTypeSample()
      {
      return idTypeSampleNull;
      }


   // DateSampleTs.
   public java.sql.Timestamp getDateSampleTs()
      {
      return dateSampleTs;
      }
    // Note: After you call to this method use resetModifiedFlags().
   public void setDateSampleTs(java.sql.Timestamp _dateSampleTs)
      {
      dateSampleTs = _dateSampleTs;
      dateSampleTsModified = true;
      // For object-typed columns the null flag follows the argument, so passing null has the same
      // effect as setNullDateSampleTs.
      dateSampleTsNull = (dateSampleTs == null);
      }

   // Note: After you call to this method use resetModifiedFlags().
   public void setNullDateSampleTs()
      {
      dateSampleTs = null;
      dateSampleTsModified = true;
      dateSampleTsNull = true;
      }

   // Indicates if the rows is null
   public boolean isNullDateSampleTs()
      {
      return dateSampleTsNull;
      }


   // CodSampleEnd.
   public String getCodSampleEnd()
      {
      //return codSampleEnd description
      if (codSampleEnd==null)
         return "";
      else if (codSampleEnd.equals("null"))
         return "";
      // Reached only when the value is neither null nor the literal text "null"; both of those
      // come back as an empty string, so callers that must tell them apart use isNullCodSampleEnd.
      return codSampleEnd;
      }
    // Note: After you call to this method use resetModifiedFlags().
   public void setCodSampleEnd(String _codSampleEnd)
      {
      codSampleEnd = _codSampleEnd;
      codSampleEndModified = true;
      codSampleEndNull = (codSampleEnd == null);
      }

   // Note: After you call to this method use resetModifiedFlags().
   public void setNullCodSampleEnd()
      {
      codSampleEnd = null;
      codSampleEndModified = true;
      codSampleEndNull = true;
      }

   // Indicates if the rows is null
   public boolean isNullCodSampleEnd()
      {
      return codSampleEndNull;
      }


   // CreateDate.
   public java.sql.Date getCreateDate()
      {
      // Returns the stored reference itself, with its time-of-day part as the setter received it.
      return createDate;
      }

    // Note: After you call to this method use resetModifiedFlags().
   public void setCreateDate(java.sql.Date _createDate)
      {
      // Stored exactly as passed, with no trimming of the time part; insert and update bind it
      // with setTimestamp, so the time of day reaches the column.
      createDate = _createDate;

      createDateModified = true;
      createDateNull = (createDate == null);
      }
    // Note: After you call to this method use resetModifiedFlags().
   public void setCreateDateExtended(java.sql.Date _createDate)
      {
      // Now the Extended version of the setCreateDate method does't delete the hours information at the date attributes of the database because Oracle stores the hours
      // information in date types.
      createDate = _createDate;
      // Same body as setCreateDate; both keep the time part.
      createDateModified = true;
      createDateNull = (createDate == null);
      }

   // Note: After you call to this method use resetModifiedFlags().
   public void setNullCreateDate()
      {
      createDate = null;
      createDateModified = true;
      createDateNull = true;
      }

   // Indicates if the rows is null
   public boolean isNullCreateDate()
      {
      return createDateNull;
      }


   // UpdateDate.
   public java.sql.Date getUpdateDate()
      {
      return updateDate;
      }
   // Note: After you call to this method use resetModifiedFlags().
   public void setUpdateDate(java.sql.Date _updateDate)
      {
      // Now the setUpdateDate method delete the hours information at the date attributes of the database because Oracle stores the hours information in date types.
      updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);

      // Unlike setCreateDate, the value is passed through SQLLanguageHelper.simpleDateWithoutTime
      // before it is stored, and the null flag is taken from that result rather than from the
      // argument.
      updateDateModified = true;
      updateDateNull = (updateDate == null);
      }

   // Note: After you call to this method use resetModifiedFlags().
   public void setUpdateDateExtended(java.sql.Date _updateDate)
      {
      // Now the Extended version of the setUpdateDate method does't delete the hours information at the date attributes of the database because Oracle stores the hours
      // information in date types.
      updateDate = _updateDate;
      // Stores the argument untouched, bypassing SQLLanguageHelper, so a caller that needs the
      // full value of updateDate kept uses this variant.
      updateDateModified = true;
      updateDateNull = (updateDate == null);
      }
   // Note: After you call to this method use resetModifiedFlags().
   public void setNullUpdateDate()
      {
      updateDate = null;
      updateDateModified = true;
      updateDateNull = true;
      }

   // Indicates if the rows is null
   public boolean isNullUpdateDate()
      {
      return updateDateNull;
      }


   // UpdateProgram.
   public String getUpdateProgram()
      {
      //return updateProgram description
      if (updateProgram==null)
         return "";
      else if (updateProgram.equals("null"))
         return "";
      // The literal text "null" is treated like a missing value and returned as an empty string.
      return updateProgram;
      }
    // Note: After you call to this method use resetModifiedFlags().
   public void setUpdateProgram(String _updateProgram)
      {
      updateProgram = _updateProgram;
      updateProgramModified = true;
      updateProgramNull = (updateProgram == null);
      }

   // Note: After you call to this method use resetModifiedFlags().
   public void setNullUpdateProgram()
      {
      updateProgram = null;
      updateProgramModified = true;
      updateProgramNull = true;
      }

   // Indicates if the rows is null
   public boolean isNullUpdateProgram()
      {
      return updateProgramNull;
      }


   // UpdateUser.
   public String getUpdateUser()
      {
      //return updateUser description
      if (updateUser==null)
         return "";
      else if (updateUser.equals("null"))
         return "";
      return updateUser;
      }
    // Note: After you call to this method use resetModifiedFlags().
   public void setUpdateUser(String _updateUser)
      {
      updateUser = _updateUser;
      updateUserModified = true;
      updateUserNull = (updateUser == null);
      }

   // Note: After you call to this method use resetModifiedFlags().
   public void setNullUpdateUser()
      {
      updateUser = null;
      updateUserModified = true;
      updateUserNull = true;
      }

   // Indicates if the rows is null
   public boolean isNullUpdateUser()
      {
      return updateUserNull;
      }


   // OptimistLock.
   public long getOptimistLock()
      {
      return optimistLock;
      }
    // Note: After you call to this method use resetModifiedFlags().
   public void setOptimistLock(long _optimistLock)
      {
      optimistLock = _optimistLock;
      optimistLockModified = true;
      // Insert and update overwrite this value: insert writes 1, and update writes the next
      // counter value and compares the current one in its WHERE clause.
      optimistLockNull = false;
      }

   // Note: After you call to this method use resetModifiedFlags().
   public void setNullOptimistLock()
      {
      optimistLock = 0;
      optimistLockModified = true;
      optimistLockNull = true;
      }

   // This method is used to calculate sumatory
   public static double sumOptimistLock (java.sql.Connection _connection, String _where) throws java.sql.SQLException
      {
      // Sums the lock counters of matching rows; each counter stays between 1 and 99 once written
      // by insert or update.
      return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
      }
   // Indicates if the rows is null
   public boolean isNullOptimistLock()
      {
      return optimistLockNull;
      }


   // IdSecuencialElements.
   public long getIdSecuencialElements()
      {
      return idSecuencialElements;
      }
    // Note: After you call to this method use resetModifiedFlags().
   public void setIdSecuencialElements(long _idSecuencialElements)
      {
      idSecuencialElements = _idSecuencialElements;
      idSecuencialElementsModified = true;
      // As with the other numeric columns, setting any value marks the column non-null and pending
      // for the next insert or update.
      idSecuencialElementsNull = false;
      }

   // Note: After you call to this method use resetModifiedFlags().
   public void setNullIdSecuencialElements()
      {
      idSecuencialElements = 0;
      idSecuencialElementsModified = true;
      idSecuencialElementsNull = true;
      }

   // This method is used to calculate sumatory
   public static double sumIdSecuencialElements (java.sql.Connection _connection, String _where) throws java.sql.SQLException
      {
      return sumByCriteria(_connection,_where,"ID_SECUENCIAL_ELEMENTS");
      }
   // Indicates if the rows is null
   public boolean isNullIdSecuencialElements()
      {
      return idSecuencialElementsNull;
      }


   // Reference.
   public String getReference()
      {
      //return reference description
      if (reference==null)
         return "";
      else if (reference.equals("null"))
         return "";
      return reference;
      }
    // Note: After you call to this method use resetModifiedFlags().
   public void setReference(String _reference)
      {
      reference = _reference;
      referenceModified = true;
      referenceNull = (reference == null);
      }

   // Note: After you call to this method use resetModifiedFlags().
   public void setNullReference()
      {
      reference = null;
      referenceModified = true;
      referenceNull = true;
      }

   // Indicates if the rows is null
   public boolean isNullReference()
      {
      return referenceNull;
      }


   // Secuencial.
   public String getSecuencial()
      {
      //return secuencial description
      if (secuencial==null)
         return "";
      else if (secuencial.equals("null"))
         return "";
      return secuencial;
      }
    // Note: After you call to this method use resetModifiedFlags().
   public void setSecuencial(String _secuencial)
      {
      secuencial = _secuencial;
      secuencialModified = true;
      secuencialNull = (secuencial == null);
      }

   // Note: After you call to this method use resetModifiedFlags().
   public void setNullSecuencial()
      {
      secuencial = null;
      secuencialModified = true;
      secuencialNull = true;
      }

   // Indicates if the rows is null
   public boolean isNullSecuencial()
      {
      return secuencialNull;
      }


   // CodTypeAccion.
   public String getCodTypeAccion()
      {
      //return codTypeAccion description
      if (codTypeAccion==null)
         return "";
      else if (codTypeAccion.equals("null"))
         return "";
      // Same mapping as the other String getters: null and "null" both become "".
      return codTypeAccion;
      }
   // Note: After you call to this method use resetModifiedFlags().
   public void setCodTypeAccion(String _codTypeAccion)
      {
      codTypeAccion = _codTypeAccion;
      codTypeAccionModified = true;
      codTypeAccionNull = (codTypeAccion == null);
      }

   // Note: After you call to this method use resetModifiedFlags().
   public void setNullCodTypeAccion()
      {
      codTypeAccion = null;
      codTypeAccionModified = true;
      codTypeAccionNull = true;
      }

   // Indicates if the rows is null
   public boolean isNullCodTypeAccion()
      {
      return codTypeAccionNull;
      }

   /**
    * Builds a detached duplicate through the public setters and setNull methods, so every column
    * in the new object, whether null or not, ends up marked modified, and an insert of the copy
    * writes all columns.
    */
   public CenlabSamples copy()
      {
      // The optimistic lock value is copied like any other column, so an update through the copy
      // checks against the same counter as the original.
      CenlabSamples newObj = new CenlabSamples();
      if (idSampleNull)
         newObj.setNullIdSample();
      else
         newObj.setIdSample(getIdSample());
      if (idTypeSampleNull)
         newObj.setNullIdTypeSample();
      else
         newObj.setIdTypeSample(getIdTypeSample());
      if (dateSampleTsNull)
         newObj.setNullDateSampleTs();
      else
         newObj.setDateSampleTs(getDateSampleTs());
      // String columns are read through their getters, so a stored literal "null" text reaches the
      // copy as an empty string that is not flagged null.
      if (codSampleEndNull)
         newObj.setNullCodSampleEnd();
      else
         newObj.setCodSampleEnd(getCodSampleEnd());
      if (createDateNull)
         newObj.setNullCreateDate();
      else
         newObj.setCreateDate(getCreateDate());
      // Going through setUpdateDate, not the Extended setter, means the copied date passes through
      // SQLLanguageHelper.simpleDateWithoutTime again.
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
      if (idSecuencialElementsNull)
         newObj.setNullIdSecuencialElements();
      else
         newObj.setIdSecuencialElements(getIdSecuencialElements());
      if (referenceNull)
         newObj.setNullReference();
      else
         newObj.setReference(getReference());
      if (secuencialNull)
         newObj.setNullSecuencial();
      else
         newObj.setSecuencial(getSecuencial());
      if (codTypeAccionNull)
         newObj.setNullCodTypeAccion();
      else
         newObj.setCodTypeAccion(getCodTypeAccion());
      // The copy shares the Date and Timestamp references of this object, because the setters
      // store what they are given.
      return newObj;
      }
   // This method put to false all modified fields.
   protected void resetModifiedFlags()
      {
      // Runs after a successful insert, insertAll or update and at the end of loadResultSet, so
      // from then on the object reports no pending column changes.
      idSampleModified = false;
      idTypeSampleModified = false;
      dateSampleTsModified = false;
      codSampleEndModified = false;
      createDateModified = false;
      updateDateModified = false;
      updateProgramModified = false;
      updateUserModified = false;
      optimistLockModified = false;
      idSecuencialElementsModified = false;
      referenceModified = false;
      secuencialModified = false;
      codTypeAccionModified = false;
      }
   // This method set all flags for fields modified.
   protected void setModifiedFlags()
      {
      // Used by delete so that the deleted state, with every column pending, can be written back
      // in full by a later insert.
      idSampleModified = true;
      idTypeSampleModified = true;
      dateSampleTsModified = true;
      codSampleEndModified = true;
      createDateModified = true;
      updateDateModified = true;
      updateProgramModified = true;
      updateUserModified = true;
      optimistLockModified = true;
      idSecuencialElementsModified = true;
      referenceModified = true;
      secuencialModified = true;
      codTypeAccionModified = true;
      }
   /**
    * Inserts a row holding only the modified columns plus OPTIMIST_LOCK, then clears the modified
    * flags; a column left unmodified is omitted and gets whatever the table's default is.
    */
   public boolean insert(java.sql.Connection _connection) throws java.sql.SQLException
      {
      // Builds the insert string
      StringBuffer strColumns = new StringBuffer ( 206);
      // The column list and the placeholder list grow together, one entry per modified column, so
      // their counts always match.
      StringBuffer strValues = new StringBuffer (39 );
      // Delimiter for the first column.
      char cFirstTime = ' ';
      // When the caller has not set or nulled CREATE_DATE, it is filled with the current time;
      // going through setCreateDate also raises its modified flag so the next block includes it.
      if ( ! createDateModified )
         setCreateDate(new java.sql.Date(System.currentTimeMillis()));
      // cFirstTime is a space before the first column and a comma afterwards; for example, with
      // only idSample and reference set, the columns become
      // "ID_SAMPLE","CREATE_DATE","REFERENCE","OPTIMIST_LOCK" and the values  ?,?,?,?.
      if (idSampleModified)
         {
         // Column names are wrapped in double quotes, which makes them quoted identifiers that
         // must match the table's stored upper-case names exactly.
         strColumns.append (cFirstTime);
         strColumns.append ('"');
         strColumns.append ("ID_SAMPLE");
         strColumns.append ('"');
         strValues.append (cFirstTime);
         strValues.append ('?');
         cFirstTime = ',';
         }
      if (idTypeSampleModified)
         {
         strColumns.append (cFirstTime);
         strColumns.append ('"');
         strColumns.append ("ID_TYPE_SAMPLE");
         strColumns.append ('"');
         strValues.append (cFirstTime);
         strValues.append ('?');
         cFirstTime = ',';
         }
      if (dateSampleTsModified)
         {
         strColumns.append (cFirstTime);
         strColumns.append ('"');
         strColumns.append ("DATE_SAMPLE_TS");
         strColumns.append ('"');
         strValues.append (cFirstTime);
         strValues.append ('?');
         cFirstTime = ',';
         }
      if (codSampleEndModified)
         {
         strColumns.append (cFirstTime);
         strColumns.append ('"');
         strColumns.append ("COD_SAMPLE_END");
         strColumns.append ('"');
         strValues.append (cFirstTime);
         strValues.append ('?');
         cFirstTime = ',';
         }
      if (createDateModified)
         {
         strColumns.append (cFirstTime);
         strColumns.append ('"');
         strColumns.append ("CREATE_DATE");
         strColumns.append ('"');
         strValues.append (cFirstTime);
         strValues.append ('?');
         cFirstTime = ',';
         }
      if (updateDateModified)
         {
         strColumns.append (cFirstTime);
         strColumns.append ('"');
         strColumns.append ("UPDATE_DATE");
         strColumns.append ('"');
         strValues.append (cFirstTime);
         strValues.append ('?');
         cFirstTime = ',';
         }
      if (updateProgramModified)
         {
         strColumns.append (cFirstTime);
         strColumns.append ('"');
         strColumns.append ("UPDATE_PROGRAM");
         strColumns.append ('"');
         strValues.append (cFirstTime);
         strValues.append ('?');
         cFirstTime = ',';
         }
      if (updateUserModified)
         {
         strColumns.append (cFirstTime);
         strColumns.append ('"');
         strColumns.append ("UPDATE_USER");
         strColumns.append ('"');
         strValues.append (cFirstTime);
         strValues.append ('?');
         cFirstTime = ',';
         }
      if (idSecuencialElementsModified)
         {
         strColumns.append (cFirstTime);
         strColumns.append ('"');
         strColumns.append ("ID_SECUENCIAL_ELEMENTS");
         strColumns.append ('"');
         strValues.append (cFirstTime);
         strValues.append ('?');
         cFirstTime = ',';
         }
      if (referenceModified)
         {
         strColumns.append (cFirstTime);
         strColumns.append ('"');
         strColumns.append ("REFERENCE");
         strColumns.append ('"');
         strValues.append (cFirstTime);
         strValues.append ('?');
         cFirstTime = ',';
         }
      if (secuencialModified)
         {
         strColumns.append (cFirstTime);
         strColumns.append ('"');
         strColumns.append ("SECUENCIAL");
         strColumns.append ('"');
         strValues.append (cFirstTime);
         strValues.append ('?');
         cFirstTime = ',';
         }
      if (codTypeAccionModified)
         {
         strColumns.append (cFirstTime);
         strColumns.append ('"');
         strColumns.append ("COD_TYPE_ACCION");
         strColumns.append ('"');
         strValues.append (cFirstTime);
         strValues.append ('?');
         cFirstTime = ',';
         }
      // OPTIMIST_LOCK is added unconditionally and always last, so its placeholder is the final
      // parameter whatever else was modified.
      strColumns.append (cFirstTime);
      strColumns.append ('"');
      strColumns.append ("OPTIMIST_LOCK");
      strColumns.append ('"');
      strValues.append (cFirstTime);
      strValues.append ('?');
      cFirstTime = ',';

      // The constant 38 covers the fixed INSERT text around the two lists.
      StringBuffer strSentence = new StringBuffer(38 + strColumns.length() + strValues.length());
      strSentence.append ("INSERT INTO CENLAB_SAMPLES("); 
      strSentence.append (strColumns);
      strSentence.append (") VALUES (");
      strSentence.append (strValues);
      strSentence.append (")");
      // Add values to the insert.
      java.sql.PreparedStatement ps = null;
      // Parameter indexes must follow the same column order used to build the SQL above;
      // reordering either block without the other binds values to the wrong columns.
      int iIndex = 1;
      try
         {
         ps = _connection.prepareStatement (strSentence.toString());
         if (idSampleModified)
            {
            if (idSampleNull)
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex,idSample);
            iIndex++;
            }
         if (idTypeSampleModified)
            {
            if (idTypeSampleNull)
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex,idTypeSample);
            iIndex++;
            }
         if (dateSampleTsModified)
            {
            if (dateSampleTsNull)
                ps.setNull(iIndex,java.sql.Types.TIMESTAMP);
            else
                ps.setTimestamp(iIndex,dateSampleTs);
            iIndex++;
            }
         if (codSampleEndModified)
            {
            if (codSampleEndNull)
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex,codSampleEnd);
            iIndex++;
            }
         // Dates are bound as timestamps built from getTime, so the time-of-day part of the
         // java.sql.Date is sent as well.
         if (createDateModified)
            {
            if (createDateNull)
                ps.setNull(iIndex,java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
            iIndex++;
            }
         if (updateDateModified)
            {
            if (updateDateNull)
                ps.setNull(iIndex,java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
            iIndex++;
            }
         if (updateProgramModified)
            {
            if (updateProgramNull)
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex,updateProgram);
            iIndex++;
            }
         if (updateUserModified)
            {
            if (updateUserNull)
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex,updateUser);
            iIndex++;
            }
         if (idSecuencialElementsModified)
            {
            if (idSecuencialElementsNull)
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex,idSecuencialElements);
            iIndex++;
            }
         if (referenceModified)
            {
            if (referenceNull)
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex,reference);
            iIndex++;
            }
         if (secuencialModified)
            {
            if (secuencialNull)
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex,secuencial);
            iIndex++;
            }
         if (codTypeAccionModified)
            {
            if (codTypeAccionNull)
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex,codTypeAccion);
            iIndex++;
            }
         // iIndex now points at the OPTIMIST_LOCK placeholder; a new row always starts with lock
         // value 1.
         ps.setLong(iIndex, 1);
         /* Assign optimistLock column the initial value during the insertion */
         setOptimistLock ( 1 );
         // The in-memory lock is set to 1 before the statement runs, so the object already holds
         // the value that update will later compare against.
         ps.executeUpdate();
         }
      finally
         {
         // This sentence close the statement, and get ride of actions taken by garbage collection.
         if (ps != null) ps.close();
         }
      // Reached only if executeUpdate did not throw; failures propagate as SQLException with the
      // modified flags still set.
      resetModifiedFlags();
      // Always true; failures surface only as exceptions.
      return true;
      }

   /**
    * Writes all 13 columns regardless of modified flags, binding SQL NULL for each column whose
    * null flag is set; unlike insert, it does not default CREATE_DATE.
    */
   public boolean insertAll(java.sql.Connection _connection) throws java.sql.SQLException
      {
      java.sql.PreparedStatement ps = null;
      int iIndex = 1;
      try
         {
         // Parameters are bound in the fixed column order of SQL_INSERT_ALL, so index n always
         // means the nth column listed there.
         ps = _connection.prepareStatement (CenlabSamples.SQL_INSERT_ALL);
         if (idSampleNull)
             ps.setNull(iIndex,java.sql.Types.NUMERIC);
         else
             ps.setLong(iIndex,idSample);
         iIndex++;
         if (idTypeSampleNull)
             ps.setNull(iIndex,java.sql.Types.NUMERIC);
         else
             ps.setLong(iIndex,idTypeSample);
         iIndex++;
         // Copying through getTime keeps only millisecond precision, whereas insert and update
         // bind the stored Timestamp itself.
         if (dateSampleTsNull)
             ps.setNull(iIndex,java.sql.Types.TIMESTAMP);
         else
             ps.setTimestamp(iIndex,new java.sql.Timestamp(dateSampleTs.getTime()));
         iIndex++;
         if (codSampleEndNull)
             ps.setNull(iIndex,java.sql.Types.VARCHAR);
         else
             ps.setString(iIndex,codSampleEnd);
         iIndex++;
         if (createDateNull)
             ps.setNull(iIndex,java.sql.Types.DATE);
         else
             ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
         iIndex++;
         if (updateDateNull)
             ps.setNull(iIndex,java.sql.Types.DATE);
         else
             ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
         iIndex++;
         if (updateProgramNull)
             ps.setNull(iIndex,java.sql.Types.VARCHAR);
         else
             ps.setString(iIndex,updateProgram);
         iIndex++;
         if (updateUserNull)
             ps.setNull(iIndex,java.sql.Types.VARCHAR);
         else
             ps.setString(iIndex,updateUser);
         iIndex++;
         if (idSecuencialElementsNull)
             ps.setNull(iIndex,java.sql.Types.NUMERIC);
         else
             ps.setLong(iIndex,idSecuencialElements);
         iIndex++;
         if (referenceNull)
             ps.setNull(iIndex,java.sql.Types.VARCHAR);
         else
             ps.setString(iIndex,reference);
         iIndex++;
         if (secuencialNull)
             ps.setNull(iIndex,java.sql.Types.VARCHAR);
         else
             ps.setString(iIndex,secuencial);
         iIndex++;
         if (codTypeAccionNull)
             ps.setNull(iIndex,java.sql.Types.VARCHAR);
         else
             ps.setString(iIndex,codTypeAccion);
         iIndex++;
         // The 13th parameter is OPTIMIST_LOCK, which starts at 1 just as in insert.
         ps.setLong(iIndex, 1);
         /* Assign optimistLock column the initial value during the insertion */
         setOptimistLock ( 1 );
         ps.executeUpdate();
         }
      finally
         {
         // This sentence close the statement, and get ride of actions taken by garbage collection.
         if (ps != null) ps.close();
         }
      // Clears the flags even for columns that were never set, since every column was written.
      resetModifiedFlags();
      return true;
      }

   /**
    * Writes the modified columns to the row identified by idSample, provided the stored
    * OPTIMIST_LOCK still equals this object's counter, then advances the counter in memory; a
    * mismatch or a missing row throws GcgcCorruptedRegisterException.
    */
   public boolean update(java.sql.Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException
      {
      // Builds the update string
      java.sql.PreparedStatement psUpdate = null;
      // Holds the SET list; OPTIMIST_LOCK is always appended to it after the modified columns.
      StringBuffer strSet = new StringBuffer ( 232);
      // Delimiter between two column names.
      char cFirstTime = ' ';
      // Indicate if there are any column to update
      boolean hasColumnToUpdate = false;
      // This initial value is always replaced below before use.
      long lNextOptimistLock = 1;
      if (idSampleModified)
         {
         strSet.append (cFirstTime);
         strSet.append ("ID_SAMPLE");
         strSet.append ( '=');
         strSet.append ('?');
         cFirstTime = ',';
         hasColumnToUpdate = true;
         }
      if (idTypeSampleModified)
         {
         strSet.append (cFirstTime);
         strSet.append ("ID_TYPE_SAMPLE");
         strSet.append ( '=');
         strSet.append ('?');
         cFirstTime = ',';
         hasColumnToUpdate = true;
         }
      if (dateSampleTsModified)
         {
         strSet.append (cFirstTime);
         strSet.append ("DATE_SAMPLE_TS");
         strSet.append ( '=');
         strSet.append ('?');
         cFirstTime = ',';
         hasColumnToUpdate = true;
         }
      if (codSampleEndModified)
         {
         strSet.append (cFirstTime);
         strSet.append ("COD_SAMPLE_END");
         strSet.append ( '=');
         strSet.append ('?');
         cFirstTime = ',';
         hasColumnToUpdate = true;
         }
      if (createDateModified)
         {
         strSet.append (cFirstTime);
         strSet.append ("CREATE_DATE");
         strSet.append ( '=');
         strSet.append ('?');
         cFirstTime = ',';
         hasColumnToUpdate = true;
         }
      if (updateDateModified)
         {
         strSet.append (cFirstTime);
         strSet.append ("UPDATE_DATE");
         strSet.append ( '=');
         strSet.append ('?');
         cFirstTime = ',';
         hasColumnToUpdate = true;
         }
      if (updateProgramModified)
         {
         strSet.append (cFirstTime);
         strSet.append ("UPDATE_PROGRAM");
         strSet.append ( '=');
         strSet.append ('?');
         cFirstTime = ',';
         hasColumnToUpdate = true;
         }
      if (updateUserModified)
         {
         strSet.append (cFirstTime);
         strSet.append ("UPDATE_USER");
         strSet.append ( '=');
         strSet.append ('?');
         cFirstTime = ',';
         hasColumnToUpdate = true;
         }
      if (idSecuencialElementsModified)
         {
         strSet.append (cFirstTime);
         strSet.append ("ID_SECUENCIAL_ELEMENTS");
         strSet.append ( '=');
         strSet.append ('?');
         cFirstTime = ',';
         hasColumnToUpdate = true;
         }
      if (referenceModified)
         {
         strSet.append (cFirstTime);
         strSet.append ("REFERENCE");
         strSet.append ( '=');
         strSet.append ('?');
         cFirstTime = ',';
         hasColumnToUpdate = true;
         }
      if (secuencialModified)
         {
         strSet.append (cFirstTime);
         strSet.append ("SECUENCIAL");
         strSet.append ( '=');
         strSet.append ('?');
         cFirstTime = ',';
         hasColumnToUpdate = true;
         }
      if (codTypeAccionModified)
         {
         strSet.append (cFirstTime);
         strSet.append ("COD_TYPE_ACCION");
         strSet.append ( '=');
         strSet.append ('?');
         cFirstTime = ',';
         hasColumnToUpdate = true;
         }
      strSet.append (cFirstTime);
      strSet.append ("OPTIMIST_LOCK");
      strSet.append ( '=');
      strSet.append ('?');
      // Only a change to a non-lock column triggers the statement; if nothing else is modified, no
      // SQL runs, the flags stay as they are and the method still returns true.
      if (hasColumnToUpdate)
         {
         StringBuffer strSentence = new StringBuffer ( 64 + strSet.length() );
         strSentence.append ("UPDATE CENLAB_SAMPLES SET " );
         strSentence.append (strSet );
         // The last two placeholders are the row key and the lock value expected in the database,
         // bound after all SET values.
         strSentence.append (" WHERE ID_SAMPLE=? AND OPTIMIST_LOCK=?");
         // Add values to the update.
         int iIndex = 1;
         try
            {
            // Binding follows the same order as the SET list built above, which keeps iIndex
            // aligned with the placeholders.
            psUpdate = _connection.prepareStatement (strSentence.toString());
            if (idSampleModified)
               {
               if (idSampleNull)
                  psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
               else
                  psUpdate.setLong(iIndex,idSample);
               iIndex++;
               }
            if (idTypeSampleModified)
               {
               if (idTypeSampleNull)
                  psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
               else
                  psUpdate.setLong(iIndex,idTypeSample);
               iIndex++;
               }
            if (dateSampleTsModified)
               {
               if (dateSampleTsNull)
                  psUpdate.setNull(iIndex,java.sql.Types.TIMESTAMP);
               else
                  psUpdate.setTimestamp(iIndex,dateSampleTs);
               iIndex++;
               }
            if (codSampleEndModified)
               {
               if (codSampleEndNull)
                  psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
               else
                  psUpdate.setString(iIndex,codSampleEnd);
               iIndex++;
               }
            if (createDateModified)
               {
               if (createDateNull)
                  psUpdate.setNull(iIndex,java.sql.Types.DATE);
               else
                  psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
               iIndex++;
               }
            if (updateDateModified)
               {
               if (updateDateNull)
                  psUpdate.setNull(iIndex,java.sql.Types.DATE);
               else
                  psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
               iIndex++;
               }
            if (updateProgramModified)
               {
               if (updateProgramNull)
                  psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
               else
                  psUpdate.setString(iIndex,updateProgram);
               iIndex++;
               }
            if (updateUserModified)
               {
               if (updateUserNull)
                  psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
               else
                  psUpdate.setString(iIndex,updateUser);
               iIndex++;
               }
            if (idSecuencialElementsModified)
               {
               if (idSecuencialElementsNull)
                  psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
               else
                  psUpdate.setLong(iIndex,idSecuencialElements);
               iIndex++;
               }
            if (referenceModified)
               {
               if (referenceNull)
                  psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
               else
                  psUpdate.setString(iIndex,reference);
               iIndex++;
               }
            if (secuencialModified)
               {
               if (secuencialNull)
                  psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
               else
                  psUpdate.setString(iIndex,secuencial);
               iIndex++;
               }
            if (codTypeAccionModified)
               {
               if (codTypeAccionNull)
                  psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
               else
                  psUpdate.setString(iIndex,codTypeAccion);
               iIndex++;
               }

            // The lock counter wraps back to 1 after 99.
            if (optimistLock < 99)
               lNextOptimistLock = optimistLock + 1;
            else
               lNextOptimistLock = 1;

            // The new counter goes to the OPTIMIST_LOCK=? in the SET list; for example, a loaded
            // lock of 5 writes 6, and 99 wraps to 1.
            psUpdate.setLong ( iIndex , lNextOptimistLock );
            iIndex++;
            // The WHERE uses the in-memory idSample, which is the new value if setIdSample was
            // called since the row was loaded.
            psUpdate.setLong(iIndex , this.idSample);
            iIndex++;
            psUpdate.setLong(iIndex , optimistLock);
            // Zero affected rows means no row had this id with this exact lock value, either
            // because it was removed or because another writer advanced the counter after this
            // object was loaded.
            if ( psUpdate.executeUpdate() == 0 )
               {
               throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENLAB_SAMPLES");
               }

            }
         finally
            {
            if (psUpdate != null) psUpdate.close();
            }
         // Runs only after a successful update, so a failed attempt leaves the old counter in
         // place for a retry after re-reading.
         setOptimistLock ( lNextOptimistLock );
         resetModifiedFlags();
         }
      // Always true; the no-column case and the success case return the same value.
      return true;
      }

   /**
    * Deletes the row only if both its id and its lock counter still match this object; otherwise
    * it throws GcgcCorruptedRegisterException.
    */
   public boolean delete(java.sql.Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException
      {
      java.sql.PreparedStatement ps = null;
      int iIndex = 1;
      try
         {
         // Only the key and the lock are bound; other column values play no part in the match.
         ps = _connection.prepareStatement (CenlabSamples.SQL_DELETE);
         ps.setLong(iIndex, idSample);
         iIndex++;
         ps.setLong(iIndex, optimistLock);
         // Zero affected rows covers both a missing id and a stale lock counter.
         if ( ps.executeUpdate() == 0 )
            {
            throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENLAB_SAMPLES");
            }
        }
      finally
        {
        if (ps != null) ps.close();
        }
      // Marks every column pending, so calling insert afterwards would recreate the row with all
      // current values.
      setModifiedFlags();
      return true;
    }
   /**
    * Loads the single row whose ID_SAMPLE equals the argument, or returns null when no such row
    * exists; the returned object has no pending changes.
    */
   public static CenlabSamples read (java.sql.Connection _connection, long _idSample) throws java.sql.SQLException
      {
      CenlabSamples refCenlabSamples = new CenlabSamples();
      //**** This block open the prepared statement and set the values string
      java.sql.PreparedStatement ps = null;
      int iIndex = 1;
      // The table name and key column are fixed; only the id is bound, as a parameter.
      ps = _connection.prepareStatement (CenlabSamples.SQL_READ);
      ps.setLong(iIndex, _idSample);
      iIndex++;

      //This block executes the query and maps the information from the
      //result set to the prototype
      java.sql.ResultSet rs = ps.executeQuery();
      // Only the first row is read; ID_SAMPLE is expected to identify a single row.
      if ( rs.next() )
         {
         refCenlabSamples.loadResultSet(rs);
         }
      else
         // If the registry doesn't exist in the database, return a null.
         refCenlabSamples = null;

      //This block close the statement, and get ride of actions
      //taken by garbage collection.
      ps.close();
      // Under JDBC, closing the statement also closes the result set opened from it.
      return refCenlabSamples;
      }
   // This method is used to load the result set of executed query into the current object.
   public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException
      {
      // Columns are read by name, so the SELECT * column order does not matter; getLong returns 0
      // for SQL NULL, which is why wasNull is checked right after each read.
      this.idSample = _rs.getLong("ID_SAMPLE");
      idSampleNull = _rs.wasNull();
      this.idTypeSample = _rs.getLong("ID_TYPE_SAMPLE");
      idTypeSampleNull = _rs.wasNull();
      // The column is read twice; wasNull on the next line refers to whichever getTimestamp call
      // ran last, and both report the same NULL state.
      if (_rs.getTimestamp("DATE_SAMPLE_TS") != null)
         this.dateSampleTs = _rs.getTimestamp("DATE_SAMPLE_TS");
      else
         this.dateSampleTs = null;
      // The value cannot be null while this flag is false, so the flag and the field stay
      // consistent.
      dateSampleTsNull = _rs.wasNull();
      this.codSampleEnd = _rs.getString("COD_SAMPLE_END");
      codSampleEndNull = _rs.wasNull();
      // The driver's Date is copied into a new java.sql.Date through getTime, keeping whatever
      // time part the driver supplied rather than trimming it.
      if (_rs.getDate("CREATE_DATE") != null)
         this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
      else
         this.createDate = null;
      createDateNull = _rs.wasNull();
      if (_rs.getDate("UPDATE_DATE") != null)
         this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
      else
         this.updateDate = null;
      updateDateNull = _rs.wasNull();
      this.updateProgram = _rs.getString("UPDATE_PROGRAM");
      updateProgramNull = _rs.wasNull();
      this.updateUser = _rs.getString("UPDATE_USER");
      updateUserNull = _rs.wasNull();
      this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
      optimistLockNull = _rs.wasNull();
      this.idSecuencialElements = _rs.getLong("ID_SECUENCIAL_ELEMENTS");
      idSecuencialElementsNull = _rs.wasNull();
      this.reference = _rs.getString("REFERENCE");
      referenceNull = _rs.wasNull();
      this.secuencial = _rs.getString("SECUENCIAL");
      secuencialNull = _rs.wasNull();
      this.codTypeAccion = _rs.getString("COD_TYPE_ACCION");
      codTypeAccionNull = _rs.wasNull();
      // Clears the flags last, so a freshly loaded object has no pending changes even though
      // fields were just assigned.
      resetModifiedFlags();
      }
   // This method search the registers in the database, given an condition and order.
   public static Vector search (java.sql.Connection _connection, String _where, String _sort)
                                throws java.sql.SQLException
      {
      // The WHERE and ORDER BY texts are appended verbatim as SQL, so callers supply column names
      // and syntax directly; null or all-blank text leaves the clause out.
      String query = "SELECT * FROM CENLAB_SAMPLES " ;

      // Add the where
      if ( (_where != null) && (_where.trim().length() > 0) )
         query += "WHERE " + _where + " ";
      // Add the order by.
      if ( (_sort != null) && (_sort.trim().length() > 0) )
         query += " ORDER BY " + _sort + " ";
      // For example, where "ID_TYPE_SAMPLE=3" and sort "DATE_SAMPLE_TS" give SELECT * FROM
      // CENLAB_SAMPLES WHERE ID_TYPE_SAMPLE=3  ORDER BY DATE_SAMPLE_TS.
      java.sql.Statement myStatement = _connection.createStatement();
      java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
      Vector myCenlabSampleses = new Vector();
      // Every matching row is loaded into memory at once; an empty result gives an empty Vector,
      // never null.
      while (ls_rs.next())
         {
         CenlabSamples myCenlabSamples = new CenlabSamples();
         myCenlabSamples.loadResultSet(ls_rs);
         myCenlabSampleses.addElement(myCenlabSamples);
         }
      ls_rs.close();
      myStatement.close();
      // The Vector is raw-typed; each element is a CenlabSamples.
      return (myCenlabSampleses);
      }
   // This method search the registers in the database, given an condition and order. It returns a iterator.
   public static ISQLIterator searchIterator (java.sql.Connection _connection, String _where, String _sort)
                                              throws java.sql.SQLException
      {
      // Builds the same query as search, but rows are turned into objects one at a time as the
      // iterator advances.
      String query = "SELECT * FROM CENLAB_SAMPLES " ;

      // Add the where
      if ( (_where != null) && (_where.trim().length() > 0) )
         query += "WHERE " + _where + " ";
      // Add the order by.
      if ( (_sort != null) && (_sort.trim().length() > 0) )
         query += " ORDER BY " + _sort + " ";
      java.sql.Statement myStatement = _connection.createStatement();
      java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
      // The statement and result set stay open after this method returns, and the caller releases
      // them through the iterator's close method.
      ISQLIterator itCenlabSampleses = new SQLIterator(ls_rs);
      return (itCenlabSampleses);
      }
   // This method, are used to count the registers in the database, given an condition
   public static long countByCriteria (java.sql.Connection _connection, String _where)
                                       throws java.sql.SQLException
      {
      // COUNT(*) always returns exactly one row, so the unchecked next() below always lands on it.
      String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENLAB_SAMPLES " ;
      // Add the where
      if ( (_where != null) && (_where.trim().length() > 0) )
         query += "WHERE " + _where + " ";
      java.sql.Statement myStatement = _connection.createStatement();
      java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
      // A WHERE that matches nothing still yields one row with a count of 0.
      ls_rs.next();
      long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
      ls_rs.close();
      myStatement.close();
      return ll_recordCount;
      }
   /**
    * Backs the public sumX methods with a fixed column name each; the column text is inserted into
    * the SQL as given.
    */
   private static double sumByCriteria (java.sql.Connection _connection, String _where, String _columnName)
                                        throws java.sql.SQLException
      {
      // SUM over no matching rows gives SQL NULL, which getDouble turns into 0.0.
      String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENLAB_SAMPLES " ;
      // Add the where
      if ( (_where != null) && (_where.trim().length() > 0) )
         query += "WHERE " + _where + " ";
      java.sql.Statement myStatement = _connection.createStatement();
      java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      // For example, summing OPTIMIST_LOCK over three rows holding 1, 4 and 7 gives 12.0.
      double ld_sumatory = ls_rs.getDouble("SUMATORY");
      ls_rs.close();
      myStatement.close();
      return ld_sumatory;
      }

   /**
    * Runs a single-column aggregate, with the function name and column inserted as text, and
    * normalises the result type so callers get Double or java.sql.Date for the common cases.
    */
   private static Object functionByCriteria (java.sql.Connection _connection, String _where, String _columnName, String _function)
                                             throws java.sql.SQLException
      {
      // For example, _function "MAX" and column "DATE_SAMPLE_TS" produce SELECT
      // MAX(DATE_SAMPLE_TS) AS CALCULATION FROM CENLAB_SAMPLES.
      String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENLAB_SAMPLES " ;
      // Add the where
      if ( (_where != null) && (_where.trim().length() > 0) )
         query += "WHERE " + _where + " ";
      java.sql.Statement myStatement = _connection.createStatement();
      java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
      // Stays null if there is no row or the aggregate is SQL NULL, since getObject returns null
      // for a NULL value.
      Object obj_result = null;
      if (ls_rs.next())
         {
         obj_result = ls_rs.getObject("CALCULATION");
         // Numeric results arriving as BigDecimal become Double, and Timestamp results become
         // java.sql.Date with the same millisecond value; any other type is returned unchanged.
         if (obj_result instanceof java.math.BigDecimal)
            obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
         else if (obj_result instanceof java.sql.Timestamp)
            obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
         }
      ls_rs.close();
      myStatement.close();
      return obj_result;
      }

   /**
    * Returns the column maximum as converted by functionByCriteria, or null when no row matches.
    */
   public static Object maxByCriteria (java.sql.Connection _connection, String _where, String _columnName)
                                       throws java.sql.SQLException
      {
      return functionByCriteria(_connection,_where,_columnName,"MAX");
      }

   /**
    * Same as maxByCriteria but with MIN.
    */
   public static Object minByCriteria (java.sql.Connection _connection, String _where, String _columnName)
                                       throws java.sql.SQLException
      {
      return functionByCriteria(_connection,_where,_columnName,"MIN");
      }

   /**
    * Takes the next value of the CENLAB_SEQ_SAMPLES sequence and stores it as idSample; SELECT ...
    * FROM DUAL is Oracle syntax for a one-row query.
    */
   public void newId (java.sql.Connection _connection) throws java.sql.SQLException
      {
      java.sql.ResultSet rs = null;
      java.sql.Statement st = null;
      try
         {
         st = _connection.createStatement();
         rs = st.executeQuery("SELECT CENLAB_SEQ_SAMPLES.NEXTVAL FROM DUAL");
         // Going through setIdSample marks the id as modified, so the next insert includes it; if
         // no row comes back, idSample is left unchanged.
         if(rs.next())
            this.setIdSample(rs.getLong(1));
         rs.close();
         }
      finally
         {
         // Closing the statement in finally also covers the path where the query throws before
         // rs.close runs.
         if (st != null) st.close();
         }

      }

   /**
    * Same as newId(Connection), but borrows a connection from the shared Pool and hands it back
    * afterwards.
    */
   public void newId () throws java.sql.SQLException
      {
      // Pool is used as a process-wide singleton.
      Pool refPool = Pool.getInstance();
      java.sql.Connection conn = null;
      try
         {
         conn = refPool.getConnection();
         newId(conn);
         }
      finally
         {
         // The connection is returned even if fetching the sequence value fails, so the pool does
         // not lose it.
         if ( conn != null )
            refPool.freeConnection(conn);
         }
      }
   /**
    * Turns the open result set from searchIterator into CenlabSamples objects one row at a time,
    * reading one row ahead so hasNext needs no database call.
    */
   static protected class SQLIterator implements ISQLIterator
      {
      ResultSet rs;
      boolean nextExists;
      /**
       * Advancing in the constructor means the first row, if any, is already positioned; an empty
       * result makes nextExists false straight away.
       */
      public SQLIterator(ResultSet _rs) throws SQLException
         {
         rs = _rs;
         nextExists = rs.next();
         }

      public boolean hasNext() throws SQLException
         {
         return nextExists;
         }

      /**
       * Loads the current row into a new object before moving the cursor on, since loadResultSet
       * reads whatever row the cursor is on.
       */
      public Object next() throws SQLException
         {
         if ( hasNext() )
            {
            CenlabSamples myCenlabSamples = new CenlabSamples();
            myCenlabSamples.loadResultSet(rs);
            // The look-ahead for the following call happens here, after the current row has been
            // copied out.
            nextExists = rs.next();
            return myCenlabSamples;
            }
         else
            {
            // Calling next past the last row throws rather than returning null.
            throw new java.util.NoSuchElementException();
            }
         }

      /**
       * Closes the statement that searchIterator created and then the result set, releasing what
       * that method left open; callers call this once they finish iterating.
       */
      public void close() throws SQLException
         {
         rs.getStatement().close();
         rs.close();
         }
      }
   }
