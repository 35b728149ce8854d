/*
 * Maps one row of table CENMAN_INV_CORREOS to an object and runs its SQL. Instance methods insert,
 * insertAll, update and delete act on the object's own row. Static methods read by id, search with
 * WHERE and ORDER BY text supplied by the caller, and count, sum or take MAX and MIN. Each column
 * is held as a value plus a Null flag and a Modified flag: setters raise Modified, insert and
 * update build their column lists only from modified columns, and then the flags are cleared.
 * OPTIMIST_LOCK is a version number: inserts store 1, update writes the next value, and update and
 * delete match on the id plus the lock the object holds, so a row whose lock has moved on makes
 * them throw. newId fills ID_INV_CORREOS from a database sequence before an insert.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenmanInvCorreos {
   /**
    * Each column below is held in three fields. The value, a Null flag that starts true so a new
    * object reads as all null, and a Modified flag that starts false. Insert and update use the
    * Modified flags to choose columns, and the Null flags to choose between setNull and a real
    * value.
    */
   private long idInvCorreos;
   private boolean idInvCorreosNull = true;
   private boolean idInvCorreosModified = false;

   private long idSecuencialInventario;
   private boolean idSecuencialInventarioNull = true;
   private boolean idSecuencialInventarioModified = false;

   private long idCorreoElectronico;
   private boolean idCorreoElectronicoNull = true;
   private boolean idCorreoElectronicoModified = false;

   private Date createDate;
   private boolean createDateNull = true;
   private boolean createDateModified = false;

   private Date updateDate;
   private boolean updateDateNull = true;
   private boolean updateDateModified = false;

   /**
    * Version number matched in the WHERE of update and delete. insert and insertAll force it to 1,
    * and update advances it after a successful write.
    */
   private long optimistLock;
   private boolean optimistLockNull = true;
   private boolean optimistLockModified = false;

   private String updateProgram;
   private boolean updateProgramNull = true;
   private boolean updateProgramModified = false;

   private String updateUser;
   private boolean updateUserNull = true;
   private boolean updateUserModified = false;

/**
 * This is the ID_INV_CORREOS property getter method.
 * 
 * @return ID_INV_CORREOS property value
 * 
 */
   public long getIdInvCorreos() {
      return idInvCorreos;
   }

/** 
 * This is the ID_INV_CORREOS property setter method.
 * 
 * @param _idInvCorreos potential new value for this property.
 * 
 */
   public void setIdInvCorreos(long _idInvCorreos) {
      idInvCorreos = _idInvCorreos;
      // Marking the column modified makes the next insert or update include ID_INV_CORREOS.
      // Clearing the Null flag makes them bind this value instead of SQL NULL.
      idInvCorreosModified = true;
      idInvCorreosNull = false;
   }

   public void setNullIdInvCorreos() {
      // The long is zeroed, and getIdInvCorreos cannot tell this from a stored 0, so
      // isNullIdInvCorreos is the way to tell them apart. Modified is still set, so the next
      // insert or update writes NULL.
      idInvCorreos = 0L;
      idInvCorreosModified = true;
      idInvCorreosNull = true;
   }

   public static double sumIdInvCorreos(Connection _connection, String _where)
      throws SQLException {
      // Sums the column over the rows that match the WHERE text as given; see sumByCriteria for
      // what an empty match returns.
      return sumByCriteria(_connection, _where, "ID_INV_CORREOS");
   }

   public boolean isNullIdInvCorreos() {
      return idInvCorreosNull;
   }

/**
 * This is the ID_SECUENCIAL_INVENTARIO property getter method.
 * 
 * @return ID_SECUENCIAL_INVENTARIO property value
 * 
 */
   public long getIdSecuencialInventario() {
      return idSecuencialInventario;
   }

/** 
 * This is the ID_SECUENCIAL_INVENTARIO property setter method.
 * 
 * @param _idSecuencialInventario potential new value for this property.
 * 
 */
   public void setIdSecuencialInventario(long _idSecuencialInventario) {
      idSecuencialInventario = _idSecuencialInventario;
      idSecuencialInventarioModified = true;
      idSecuencialInventarioNull = false;
   }

   public void setNullIdSecuencialInventario() {
      idSecuencialInventario = 0L;
      idSecuencialInventarioModified = true;
      idSecuencialInventarioNull = true;
   }

   public static double sumIdSecuencialInventario(Connection _connection, String _where)
      throws SQLException {
      return sumByCriteria(_connection, _where, "ID_SECUENCIAL_INVENTARIO");
   }

   public boolean isNullIdSecuencialInventario() {
      return idSecuencialInventarioNull;
   }

/**
 * This is the ID_CORREO_ELECTRONICO property getter method.
 * 
 * @return ID_CORREO_ELECTRONICO property value
 * 
 */
   public long getIdCorreoElectronico() {
      return idCorreoElectronico;
   }

/** 
 * This is the ID_CORREO_ELECTRONICO property setter method.
 * 
 * @param _idCorreoElectronico potential new value for this property.
 * 
 */
   public void setIdCorreoElectronico(long _idCorreoElectronico) {
      idCorreoElectronico = _idCorreoElectronico;
      idCorreoElectronicoModified = true;
      idCorreoElectronicoNull = false;
   }

   public void setNullIdCorreoElectronico() {
      idCorreoElectronico = 0L;
      idCorreoElectronicoModified = true;
      idCorreoElectronicoNull = true;
   }

   public static double sumIdCorreoElectronico(Connection _connection, String _where)
      throws SQLException {
      return sumByCriteria(_connection, _where, "ID_CORREO_ELECTRONICO");
   }

   public boolean isNullIdCorreoElectronico() {
      return idCorreoElectronicoNull;
   }

/**
 * This is the CREATE_DATE property getter method.
 * 
 * @return CREATE_DATE property value
 * 
 */
   public Date getCreateDate() {
      return createDate;
   }

/** 
 * This is the CREATE_DATE property setter method.
 * 
 * @param _createDate potential new value for this property.
 * 
 */
   public void setCreateDate(Date _createDate) {
      // Stores what SQLLanguageHelper.simpleDateWithoutTime returns rather than the argument
      // itself. The Null flag is derived from that stored result rather than set to false, so
      // whenever the result is null the column is written as NULL.
      createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
      createDateModified = true;
      createDateNull = createDate == null;
   }

   public void setCreateDateExtended(Date _createDate) {
      // Unlike setCreateDate, keeps the argument as given without the helper, so any time of day
      // it carries reaches the Timestamp that insert and update bind.
      createDate = _createDate;
      createDateModified = true;
      createDateNull = createDate == null;
   }

   public void setNullCreateDate() {
      createDate = null;
      createDateModified = true;
      createDateNull = true;
   }

   public boolean isNullCreateDate() {
      return createDateNull;
   }

/**
 * This is the UPDATE_DATE property getter method.
 * 
 * @return UPDATE_DATE property value
 * 
 */
   public Date getUpdateDate() {
      return updateDate;
   }

/** 
 * This is the UPDATE_DATE property setter method.
 * 
 * @param _updateDate potential new value for this property.
 * 
 */
   public void setUpdateDate(Date _updateDate) {
      // Same rule as setCreateDate: the helper's result is stored and decides the Null flag.
      updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
      updateDateModified = true;
      updateDateNull = updateDate == null;
   }

   public void setUpdateDateExtended(Date _updateDate) {
      // Keeps the argument unchanged, as setCreateDateExtended does.
      updateDate = _updateDate;
      updateDateModified = true;
      updateDateNull = updateDate == null;
   }

   public void setNullUpdateDate() {
      updateDate = null;
      updateDateModified = true;
      updateDateNull = true;
   }

   public boolean isNullUpdateDate() {
      return updateDateNull;
   }

/**
 * This is the OPTIMIST_LOCK property getter method.
 * 
 * @return OPTIMIST_LOCK property value
 * 
 */
   public long getOptimistLock() {
      return optimistLock;
   }

/** 
 * This is the OPTIMIST_LOCK property setter method.
 * 
 * @param _optimistLock potential new value for this property.
 * 
 */
   public void setOptimistLock(long _optimistLock) {
      optimistLock = _optimistLock;
      optimistLockModified = true;
      optimistLockNull = false;
   }

   public void setNullOptimistLock() {
      optimistLock = 0L;
      optimistLockModified = true;
      optimistLockNull = true;
   }

   public static double sumOptimistLock(Connection _connection, String _where)
      throws SQLException {
      return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
   }

   public boolean isNullOptimistLock() {
      return optimistLockNull;
   }

/**
 * This is the UPDATE_PROGRAM property getter method.
 * 
 * @return UPDATE_PROGRAM property value
 * 
 */
   public String getUpdateProgram() {
      // A stored null and the four-character text "null" both come back as an empty string, so
      // this getter never returns null. isNullUpdateProgram still reports true only for a real
      // null.
      if (updateProgram == null)
      {
         return "";
      }

      if (updateProgram.equals("null"))
      {
         return "";
      }

      return updateProgram;
   }

/** 
 * This is the UPDATE_PROGRAM property setter method.
 * 
 * @param _updateProgram potential new value for this property.
 * 
 */
   public void setUpdateProgram(String _updateProgram) {
      updateProgram = _updateProgram;
      updateProgramModified = true;
      // The Null flag follows the argument, so setUpdateProgram(null) has the same effect as
      // setNullUpdateProgram.
      updateProgramNull = updateProgram == null;
   }

   public void setNullUpdateProgram() {
      updateProgram = null;
      updateProgramModified = true;
      updateProgramNull = true;
   }

   public boolean isNullUpdateProgram() {
      return updateProgramNull;
   }

/**
 * This is the UPDATE_USER property getter method.
 * 
 * @return UPDATE_USER property value
 * 
 */
   public String getUpdateUser() {
      // Same rule as getUpdateProgram: null and the text "null" both read as an empty string.
      if (updateUser == null)
      {
         return "";
      }

      if (updateUser.equals("null"))
      {
         return "";
      }

      return updateUser;
   }

/** 
 * This is the UPDATE_USER property setter method.
 * 
 * @param _updateUser potential new value for this property.
 * 
 */
   public void setUpdateUser(String _updateUser) {
      updateUser = _updateUser;
      updateUserModified = true;
      updateUserNull = updateUser == null;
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
    * Builds the new object through the public setters, so every column of the copy is marked
    * modified and an insert of the copy writes all of them. Values pass through the getters and
    * the plain setters, which can change them. A date set with an Extended setter goes through
    * simpleDateWithoutTime, and an UPDATE_USER holding the text "null" becomes an empty, non-null
    * string in the copy.
    */
   public CenmanInvCorreos copy() {
      CenmanInvCorreos newObj;
      newObj = new CenmanInvCorreos();

      if (idInvCorreosNull)
      {
         newObj.setNullIdInvCorreos();
      }
      else
      {
         newObj.setIdInvCorreos(getIdInvCorreos());
      }

      if (idSecuencialInventarioNull)
      {
         newObj.setNullIdSecuencialInventario();
      }
      else
      {
         newObj.setIdSecuencialInventario(getIdSecuencialInventario());
      }

      if (idCorreoElectronicoNull)
      {
         newObj.setNullIdCorreoElectronico();
      }
      else
      {
         newObj.setIdCorreoElectronico(getIdCorreoElectronico());
      }

      if (createDateNull)
      {
         newObj.setNullCreateDate();
      }
      else
      {
         newObj.setCreateDate(getCreateDate());
      }

      if (updateDateNull)
      {
         newObj.setNullUpdateDate();
      }
      else
      {
         newObj.setUpdateDate(getUpdateDate());
      }

      if (optimistLockNull)
      {
         newObj.setNullOptimistLock();
      }
      else
      {
         newObj.setOptimistLock(getOptimistLock());
      }

      if (updateProgramNull)
      {
         newObj.setNullUpdateProgram();
      }
      else
      {
         newObj.setUpdateProgram(getUpdateProgram());
      }

      if (updateUserNull)
      {
         newObj.setNullUpdateUser();
      }
      else
      {
         newObj.setUpdateUser(getUpdateUser());
      }

      return newObj;
   }

   /**
    * Called after a successful insert, insertAll or update and at the end of loadResultSet. The
    * flags then record only the changes made since the object last matched the row.
    */
   protected void resetModifiedFlags()
   {
      idInvCorreosModified = false;
      idSecuencialInventarioModified = false;
      idCorreoElectronicoModified = false;
      createDateModified = false;
      updateDateModified = false;
      optimistLockModified = false;
      updateProgramModified = false;
      updateUserModified = false;
   }

   /**
    * Called after delete so that a later insert writes every column of the deleted row again.
    */
   protected void setModifiedFlags() {
      idInvCorreosModified = true;
      idSecuencialInventarioModified = true;
      idCorreoElectronicoModified = true;
      createDateModified = true;
      updateDateModified = true;
      optimistLockModified = true;
      updateProgramModified = true;
      updateUserModified = true;
   }

   /**
    * Lists the columns in the order insertAll binds them, with UPDATE_PROGRAM and UPDATE_USER
    * ahead of OPTIMIST_LOCK. The binding code must follow this order, not the field order.
    */
   private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_INV_CORREOS(ID_INV_CORREOS,ID_SECUENCIAL_INVENTARIO,ID_CORREO_ELECTRONICO,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";

   /**
    * Writes only the modified columns plus OPTIMIST_LOCK, leaving the other columns to the table's
    * defaults. cFirstTime is a space before the first entry and a comma after it, keeping both
    * lists aligned. With only ID_INV_CORREOS and UPDATE_USER modified, the columns become
    * "ID_INV_CORREOS","UPDATE_USER","OPTIMIST_LOCK" and the values ?,?,?.
    */
   public boolean insert(Connection _connection)
      throws SQLException {
      StringBuffer strColumns;
      StringBuffer strValues;

      // 143 and 24 are only starting capacities; the buffers grow as needed.
      strColumns = new StringBuffer(143);
      strValues = new StringBuffer(24);
      char cFirstTime = ' ';

      if (idInvCorreosModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append("\"");
         strColumns.append("ID_INV_CORREOS");
         strColumns.append("\"");
         strValues.append(cFirstTime);
         strValues.append("?");
         cFirstTime = ',';
      }

      if (idSecuencialInventarioModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append("\"");
         strColumns.append("ID_SECUENCIAL_INVENTARIO");
         strColumns.append("\"");
         strValues.append(cFirstTime);
         strValues.append("?");
         cFirstTime = ',';
      }

      if (idCorreoElectronicoModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append("\"");
         strColumns.append("ID_CORREO_ELECTRONICO");
         strColumns.append("\"");
         strValues.append(cFirstTime);
         strValues.append("?");
         cFirstTime = ',';
      }

      if (createDateModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append("\"");
         strColumns.append("CREATE_DATE");
         strColumns.append("\"");
         strValues.append(cFirstTime);
         strValues.append("?");
         cFirstTime = ',';
      }

      if (updateDateModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append("\"");
         strColumns.append("UPDATE_DATE");
         strColumns.append("\"");
         strValues.append(cFirstTime);
         strValues.append("?");
         cFirstTime = ',';
      }

      if (updateProgramModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append("\"");
         strColumns.append("UPDATE_PROGRAM");
         strColumns.append("\"");
         strValues.append(cFirstTime);
         strValues.append("?");
         cFirstTime = ',';
      }

      if (updateUserModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append("\"");
         strColumns.append("UPDATE_USER");
         strColumns.append("\"");
         strValues.append(cFirstTime);
         strValues.append("?");
         cFirstTime = ',';
      }

      // OPTIMIST_LOCK is appended without a flag check, so there is always at least one column and
      // the statement is never empty.
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("OPTIMIST_LOCK");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';

      StringBuffer strSentence = new StringBuffer(42 + strColumns.length() + strValues.length());
      strSentence.append("INSERT INTO CENMAN_INV_CORREOS(");
      strSentence.append(strColumns);
      strSentence.append(") VALUES (");
      strSentence.append(strValues);
      strSentence.append(")");

      PreparedStatement ps = null;

      // Parameters are bound in the same column order as above, and iIndex advances only for
      // columns that were added, so each ? lines up with its column.
      int iIndex=1;

      try
      {
         ps = _connection.prepareStatement(strSentence.toString());
         if (idInvCorreosModified)
         {
            if (idInvCorreosNull)
            {
               ps.setNull(iIndex,Types.NUMERIC);
            }
            else
            {
               ps.setLong(iIndex,idInvCorreos);
            }
            iIndex++;
         }

         if (idSecuencialInventarioModified)
         {
            if (idSecuencialInventarioNull)
            {
               ps.setNull(iIndex,Types.NUMERIC);
            }
            else
            {
               ps.setLong(iIndex,idSecuencialInventario);
            }
            iIndex++;
         }

         if (idCorreoElectronicoModified)
         {
            if (idCorreoElectronicoNull)
            {
               ps.setNull(iIndex,Types.NUMERIC);
            }
            else
            {
               ps.setLong(iIndex,idCorreoElectronico);
            }
            iIndex++;
         }

         if (createDateModified)
         {
            if (createDateNull)
            {
               ps.setNull(iIndex,Types.DATE);
            }
            else
            {
               // Dates are bound as Timestamps built from the stored milliseconds, so any time of
               // day in the stored Date is sent along.
               ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
            }
            iIndex++;
         }

         if (updateDateModified)
         {
            if (updateDateNull)
            {
               ps.setNull(iIndex,Types.DATE);
            }
            else
            {
               ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
            }
            iIndex++;
         }

         if (updateProgramModified)
         {
            if (updateProgramNull)
            {
               ps.setNull(iIndex,Types.VARCHAR);
            }
            else
            {
               ps.setString(iIndex,updateProgram);
            }
            iIndex++;
         }

         if (updateUserModified)
         {
            if (updateUserNull)
            {
               ps.setNull(iIndex,Types.VARCHAR);
            }
            else
            {
               ps.setString(iIndex,updateUser);
            }
            iIndex++;
         }

         // The lock placeholder is always the last one. It is bound to 1 whatever optimistLock
         // holds, and the object is set to 1 to match before the statement runs.
         ps.setLong(iIndex,1L);
         setOptimistLock(1L);

         ps.executeUpdate();
      }
      finally
      {
         if (ps != null)
         {
            ps.close();
         }
      }

      // Reached only when executeUpdate did not throw. A failed insert leaves the Modified flags
      // as they were, so the same object can be tried again.
      resetModifiedFlags();

      return true;
   }

   /**
    * Writes all eight columns with a fixed statement and ignores the Modified flags. Each null
    * column is sent as SQL NULL rather than left to a default.
    */
   public boolean insertAll(Connection _connection)
      throws SQLException {
      PreparedStatement ps = null;
      int iIndex = 1;

      try
      {
         ps = _connection.prepareStatement(SQL_INSERT_ALL);
         if (idInvCorreosNull)
         {
            ps.setNull(iIndex,Types.NUMERIC);
         }
         else
         {
            ps.setLong(iIndex,idInvCorreos);
         }
         iIndex++;

         if (idSecuencialInventarioNull)
         {
            ps.setNull(iIndex,Types.NUMERIC);
         }
         else
         {
            ps.setLong(iIndex,idSecuencialInventario);
         }
         iIndex++;

         if (idCorreoElectronicoNull)
         {
            ps.setNull(iIndex,Types.NUMERIC);
         }
         else
         {
            ps.setLong(iIndex,idCorreoElectronico);
         }
         iIndex++;

         if (createDateNull)
         {
            ps.setNull(iIndex,Types.DATE);
         }
         else
         {
            ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
         }
         iIndex++;

         if (updateDateNull)
         {
            ps.setNull(iIndex,Types.DATE);
         }
         else
         {
            ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
         }
         iIndex++;

         if (updateProgramNull)
         {
            ps.setNull(iIndex,Types.VARCHAR);
         }
         else
         {
            ps.setString(iIndex,updateProgram);
         }
         iIndex++;

         if (updateUserNull)
         {
            ps.setNull(iIndex,Types.VARCHAR);
         }
         else
         {
            ps.setString(iIndex,updateUser);
         }
         iIndex++;

         // The eighth placeholder is OPTIMIST_LOCK, bound to 1 as in insert.
         ps.setLong(iIndex,1L);
         setOptimistLock(1L);

         ps.executeUpdate();
      }
      finally
      {
         if (ps != null)
         {
            ps.close();
         }
      }

      resetModifiedFlags();

      return true;
   }

   /**
    * Writes only the modified columns plus the next lock value, matching the row on ID_INV_CORREOS
    * and the lock currently held. If no column is modified nothing is sent, the lock stays
    * unchanged, and the method still returns true.
    */
   public boolean update(Connection _connection)
      throws SQLException, GcgcCorruptedRegisterException {
      StringBuffer strSet;
      StringBuffer strSentence = null;
      strSet = new StringBuffer(159);
      char cFirstTime = ' ';
      boolean hasColumnToUpdate = false;
      // The 1 is only a starting value; it is recomputed from optimistLock before being bound.
      long lNextOptimistLock = 1;

      if (idInvCorreosModified)
      {
         strSet.append(cFirstTime);
         strSet.append("ID_INV_CORREOS");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate = true;
      }

      if (idSecuencialInventarioModified)
      {
         strSet.append(cFirstTime);
         strSet.append("ID_SECUENCIAL_INVENTARIO");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate = true;
      }

      if (idCorreoElectronicoModified)
      {
         strSet.append(cFirstTime);
         strSet.append("ID_CORREO_ELECTRONICO");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate = true;
      }

      if (createDateModified)
      {
         strSet.append(cFirstTime);
         strSet.append("CREATE_DATE");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate = true;
      }

      if (updateDateModified)
      {
         strSet.append(cFirstTime);
         strSet.append("UPDATE_DATE");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate = true;
      }

      if (updateProgramModified)
      {
         strSet.append(cFirstTime);
         strSet.append("UPDATE_PROGRAM");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate = true;
      }

      if (updateUserModified)
      {
         strSet.append(cFirstTime);
         strSet.append("UPDATE_USER");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate = true;
      }

      // The lock column is always added but does not set hasColumnToUpdate, so on its own it never
      // causes a write.
      strSet.append(cFirstTime);
      strSet.append("OPTIMIST_LOCK");
      strSet.append("=?");

      if (hasColumnToUpdate)
      {
         // 73 is a starting capacity for the fixed text around the SET list.
         strSentence = new StringBuffer(73 + strSet.length());
         strSentence.append("UPDATE CENMAN_INV_CORREOS SET ");
         strSentence.append(strSet);
         // Example with only UPDATE_USER modified. The SET text " UPDATE_USER=?,OPTIMIST_LOCK=?"
         // gives four placeholders, bound below as 1 UPDATE_USER, 2 next lock, 3 ID_INV_CORREOS, 4
         // current lock.
         strSentence.append(" WHERE ID_INV_CORREOS=? AND OPTIMIST_LOCK=?");

   
            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try
            {
               psUpdate = _connection.prepareStatement(strSentence.toString());

               if (idInvCorreosModified)
               {
                  if (idInvCorreosNull)
                  {
                     psUpdate.setNull(iIndex,Types.NUMERIC);
                  }
                  else
                  {
                     psUpdate.setLong(iIndex,idInvCorreos);
                  }

                  iIndex++;
               }

               if (idSecuencialInventarioModified)
               {
                  if (idSecuencialInventarioNull)
                  {
                     psUpdate.setNull(iIndex,Types.NUMERIC);
                  }
                  else
                  {
                     psUpdate.setLong(iIndex,idSecuencialInventario);
                  }

                  iIndex++;
               }

               if (idCorreoElectronicoModified)
               {
                  if (idCorreoElectronicoNull)
                  {
                     psUpdate.setNull(iIndex,Types.NUMERIC);
                  }
                  else
                  {
                     psUpdate.setLong(iIndex,idCorreoElectronico);
                  }

                  iIndex++;
               }

               if (createDateModified)
               {
                  if (createDateNull)
                  {
                     psUpdate.setNull(iIndex,Types.DATE);
                  }
                  else
                  {
                     psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
                  }

                  iIndex++;
               }

               if (updateDateModified)
               {
                  if (updateDateNull)
                  {
                     psUpdate.setNull(iIndex,Types.DATE);
                  }
                  else
                  {
                     psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
                  }

                  iIndex++;
               }

               if (updateProgramModified)
               {
                  if (updateProgramNull)
                  {
                     psUpdate.setNull(iIndex,Types.VARCHAR);
                  }
                  else
                  {
                     psUpdate.setString(iIndex,updateProgram);
                  }

                  iIndex++;
               }

               if (updateUserModified)
               {
                  if (updateUserNull)
                  {
                     psUpdate.setNull(iIndex,Types.VARCHAR);
                  }
                  else
                  {
                     psUpdate.setString(iIndex,updateUser);
                  }

                  iIndex++;
               }

               // the optimistic lock counter cycles through 1..99
               if (optimistLock < 99)
               {
                  // Example: a lock of 5 becomes 6, a lock of 98 becomes 99, and a lock of 99
                  // becomes 1.
                  lNextOptimistLock = optimistLock + 1;
               }
               else
               {
                  lNextOptimistLock = 1;
               }
    
               psUpdate.setLong(iIndex,lNextOptimistLock);
               iIndex++;

               // The WHERE binds the id held in memory and the current lock. If setIdInvCorreos
               // was called, the new id is the one matched here.
               psUpdate.setLong(iIndex,idInvCorreos);
               iIndex++;
               psUpdate.setLong(iIndex,optimistLock);

               // Zero rows means no row has this id with this lock: either it was deleted, or
               // another update moved the lock on. The object's lock and flags are left unchanged
               // in that case.
               if (psUpdate.executeUpdate() == 0)
               {
                  throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_INV_CORREOS");
               }
            }
            finally
            {
               if (psUpdate != null)
               {
                  psUpdate.close();
               }
            }

            // The new lock is recorded only after the row was written, so the next update or
            // delete matches the value now in the table.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
      }

      return true;
   }

   /**
    * Deletes by id and lock only; the column values stay in the object.
    */
   public boolean delete(Connection _connection)
      throws SQLException, GcgcCorruptedRegisterException {
      PreparedStatement ps = null;
      int iIndex = 1;

      try
      {
         ps = _connection.prepareStatement("DELETE FROM CENMAN_INV_CORREOS WHERE ID_INV_CORREOS=? AND OPTIMIST_LOCK=?");
         ps.setLong(iIndex,idInvCorreos);
         iIndex++;
         // The lock bound is the object's current one; after an update on this object it is the
         // value that update stored.
         ps.setLong(iIndex,optimistLock);

         // Zero rows has the same meaning as in update: the row is gone, or its lock differs from
         // optimistLock.
         if(ps.executeUpdate()==0)
         {
            throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_INV_CORREOS");
         }
      }
      finally
      {
         if (ps != null)
         {
            ps.close();
         }
      }

      setModifiedFlags();

      return true;
   }

   private static final String SQL_DELETE="DELETE FROM CENMAN_INV_CORREOS WHERE ID_INV_CORREOS=? AND OPTIMIST_LOCK=?";
   /**
    * Matches on the id only, without the lock.
    */
   private static final String SQL_READ="SELECT * FROM CENMAN_INV_CORREOS WHERE ID_INV_CORREOS=?";

   /**
    * Returns null when no row has the id. Otherwise returns a new object holding the first row,
    * with all Modified flags cleared.
    */
   public static CenmanInvCorreos read(Connection _connection, long _idInvCorreos)
      throws SQLException {

      CenmanInvCorreos refCenmanInvCorreos = new CenmanInvCorreos();

      PreparedStatement ps = null;
      int iIndex = 1;
      ps = _connection.prepareStatement(SQL_READ);

      ps.setLong(iIndex,_idInvCorreos);
      iIndex++;

      ResultSet rs = ps.executeQuery();

      if (rs.next())
      {
         refCenmanInvCorreos.loadResultSet(rs);
      }
      else
      {
         refCenmanInvCorreos = null;
      }

      // Under JDBC, closing the statement also closes its result set.
      ps.close();

      return refCenmanInvCorreos;
   }

   /**
    * Loads the row the result set is positioned on and does not move the cursor; search and
    * SQLIterator call next themselves before each load.
    */
   public void loadResultSet(ResultSet _rs)
      throws SQLException {

      idInvCorreos =  _rs.getLong("ID_INV_CORREOS");
      // wasNull refers to the last column read, so each check must follow its own getter at once.
      // A NULL number is stored as 0 with the Null flag set.
      idInvCorreosNull = _rs.wasNull();

      idSecuencialInventario =  _rs.getLong("ID_SECUENCIAL_INVENTARIO");
      idSecuencialInventarioNull = _rs.wasNull();

      idCorreoElectronico =  _rs.getLong("ID_CORREO_ELECTRONICO");
      idCorreoElectronicoNull = _rs.wasNull();

      // getDate may be called twice here, but the last read before wasNull is always this same
      // column, so the Null flag is correct. The value is copied into a new Date.
      if (_rs.getDate("CREATE_DATE") != null)
         createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
      else
         createDate =  null;
      createDateNull = _rs.wasNull();

      if (_rs.getDate("UPDATE_DATE") != null)
         updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
      else
         updateDate =  null;
      updateDateNull = _rs.wasNull();

      optimistLock =  _rs.getLong("OPTIMIST_LOCK");
      optimistLockNull = _rs.wasNull();

      updateProgram =  _rs.getString("UPDATE_PROGRAM");
      updateProgramNull = _rs.wasNull();

      updateUser =  _rs.getString("UPDATE_USER");
      updateUserNull = _rs.wasNull();

      resetModifiedFlags();
   }

   /**
    * Runs a plain Statement with _where and _sort inserted as given, so they must be valid SQL
    * fragments using the table's column names; a null or blank value drops its clause. Example:
    * _where "ID_SECUENCIAL_INVENTARIO = 7" and _sort "CREATE_DATE DESC" give SELECT * FROM
    * CENMAN_INV_CORREOS WHERE ID_SECUENCIAL_INVENTARIO = 7  ORDER BY CREATE_DATE DESC. Returns an
    * empty Vector when no row matches.
    */
   public static Vector search(Connection _connection, String _where, String _sort)
      throws SQLException {

      String query="SELECT * FROM CENMAN_INV_CORREOS ";
      if (_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";
      if (_sort != null && _sort.trim().length() > 0)
         query += " ORDER BY " + _sort + " ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      Vector myCenmanInvCorreoses = new Vector();

      while (ls_rs.next())
      {
         CenmanInvCorreos myCenmanInvCorreos = new CenmanInvCorreos();

         myCenmanInvCorreos.loadResultSet(ls_rs);
         myCenmanInvCorreoses.addElement(myCenmanInvCorreos);
      }

      ls_rs.close();
      myStatement.close();

      return myCenmanInvCorreoses;
   }

   /**
    * Builds the same query as search but leaves the statement open and hands the result set to
    * SQLIterator, which loads rows one at a time. The caller must call close on the iterator to
    * release both the result set and the statement.
    */
   public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
      throws SQLException {

      String query="SELECT * FROM CENMAN_INV_CORREOS ";
      if (_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";
      if (_sort != null && _sort.trim().length() > 0)
         query += " ORDER BY " + _sort + " ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ISQLIterator itCenmanInvCorreoses = new SQLIterator(ls_rs);

      return itCenmanInvCorreoses;
   }

   /**
    * COUNT(*) always yields exactly one row, so next is called without checking its result.
    */
   public static long countByCriteria(Connection _connection, String _where)
      throws SQLException {
      String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_INV_CORREOS ";
      if (_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);

      ls_rs.next();
      long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
      ls_rs.close();
      myStatement.close();

      return ll_recordCount;
   }

   /**
    * _columnName is placed in the SQL as given; the callers in this class pass only fixed column
    * names. When no row matches, SUM gives SQL NULL and getDouble turns it into 0.0, so an empty
    * match and a true zero sum look the same.
    */
   private static double sumByCriteria(Connection _connection, String _where, String _columnName)
      throws SQLException {
      String query="SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_INV_CORREOS ";
      if (_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);

      ls_rs.next();
      double ld_sumatory = ls_rs.getDouble("SUMATORY");
      ls_rs.close();
      myStatement.close();

      return ld_sumatory;
   }

   /**
    * Applies an aggregate such as MAX or MIN and normalises its result. A BigDecimal becomes a
    * Double, and a Timestamp becomes the java.sql.Date imported above with its milliseconds kept.
    * Other types are returned as the driver gives them, and null comes back when the aggregate is
    * NULL or no row is returned.
    */
   private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
      throws SQLException {
      String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_INV_CORREOS ";
      if (_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      Object obj_result = null;

      if (ls_rs.next())
      {
         obj_result = ls_rs.getObject("CALCULATION");
         if (obj_result instanceof java.math.BigDecimal)
         {
            obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
         }
         else if (obj_result instanceof java.sql.Timestamp)
         {
            obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
         }
      }

      ls_rs.close();
      myStatement.close();

      return obj_result;
   }

   /**
    * Returns null when no row matches, since MAX over no rows is NULL.
    */
   public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException
   {
      return functionByCriteria(_connection, _where, _columnName, "MAX");
   }

   public static Object minByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException
   {
      return functionByCriteria(_connection, _where, _columnName, "MIN");
   }

   /**
    * Reads one row ahead: ne says whether the result set is positioned on a row not yet returned.
    */
   protected static class SQLIterator implements ISQLIterator {
      ResultSet rs;
      boolean ne;

      public SQLIterator(ResultSet _rs)
         throws SQLException {
         rs = _rs;
         // Moves to the first row at once, so an empty result makes hasNext false before any call
         // to next.
         ne = rs.next();
      }

      public boolean hasNext()
         throws SQLException {
         return ne;
      }

      public Object next()
         throws SQLException {
         if (hasNext())
         {
            CenmanInvCorreos myCenmanInvCorreos = new CenmanInvCorreos();
            myCenmanInvCorreos.loadResultSet(rs);
            // Advancing after the load keeps ne true only while another row waits.
            ne = rs.next();

            return myCenmanInvCorreos;
         }
         else
         {
            // Calling next after the last row throws instead of returning null.
            throw new NoSuchElementException();
         }
      }

      public void close()
           throws SQLException
      {
         // Closes the statement taken from the result set, then the result set itself. This is
         // what releases the statement that searchIterator left open.
         rs.getStatement().close();
         rs.close();
      }
   }

   /**
    * Takes the next value of sequence CENMAN_SEQ_INV_CORREOS and stores it through
    * setIdInvCorreos, so ID_INV_CORREOS is marked modified and non-null for the following insert.
    * If the query returns no row, the id is left as it was.
    */
   public void newId(Connection _connection)
      throws SQLException
   {
      ResultSet rs = null;
      Statement st = null;

      try
      {
         st = _connection.createStatement();
         rs = st.executeQuery("SELECT CENMAN_SEQ_INV_CORREOS.NEXTVAL FROM DUAL");

         if( rs.next() )
         {
            setIdInvCorreos(rs.getLong(1));
         }

         rs.close();
      }
      finally
      {
         // Closing the statement in finally also closes rs when the query or the read throws.
         if(st != null)
         {
            st.close();
         }
      }
   }

   /**
    * Borrows a connection from the Pool singleton for newId(Connection) and always returns it with
    * freeConnection, even when the query fails.
    */
   public void newId()
      throws SQLException
   {
      Pool refPool = Pool.getInstance();
      Connection conn = null;

      try
      {
         conn = refPool.getConnection();
         newId(conn);
      }
      finally
      {
         if(conn != null)
         {
            refPool.freeConnection(conn);
         }
      }
   }

}
