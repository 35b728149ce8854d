/*
 * Maps one row of table CENMAN_PERS_NODO to a mutable object and carries the JDBC code that reads,
 * inserts, updates, deletes, searches and aggregates those rows. Each of the eight columns has a
 * field, a bit in a null mask and a bit in a modified mask. Setters flip those bits, and insert
 * and update use the modified mask to decide which columns appear in their SQL. Loading from a
 * ResultSet, inserting and updating clear the modified mask, and delete sets it again. Updates and
 * deletes match on ID_PERS_NODO plus OPTIMIST_LOCK, and a zero row count on either one throws
 * GcgcCorruptedRegisterException.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * One instance holds one row; bits 0 to 7 of both masks stand for ID_PERS_NODO, CREATE_DATE,
 * UPDATE_DATE, UPDATE_USER, UPDATE_PROGRAM, OPTIMIST_LOCK, ID_PERSONAL and
 * ID_SECUENCIAL_ELEMENTOS, in that order.
 */
public class CenmanPersNodo {

      /**
       * Placeholder order here must match the binding order in insertAll, which binds
       * OPTIMIST_LOCK last even though its bit is 5.
       */
      private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_PERS_NODO(ID_PERS_NODO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_PERSONAL,ID_SECUENCIAL_ELEMENTOS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
      /**
       * Deletes only when both the key and the lock counter still match, so a row changed
       * elsewhere since it was read is left alone.
       */
      private static final String SQL_DELETE = "DELETE FROM CENMAN_PERS_NODO WHERE ID_PERS_NODO=? AND OPTIMIST_LOCK=?";
      /**
       * Used by read to fetch a single row by key; columns are then picked up by name in
       * loadResultSet.
       */
      private static final String SQL_READ = "SELECT * FROM CENMAN_PERS_NODO WHERE ID_PERS_NODO=?";

      private long idPersNodo;
      private java.sql.Date createDate;
      private java.sql.Date updateDate;
      private String updateUser;
      private String updateProgram;
      private long optimistLock;
      private long idPersonal;
      private long idSecuencialElementos;

      /**
       * Null mask: a set bit means the column is SQL NULL and the field value is ignored when
       * binding. It starts as 0xff, so every column of a new object is null until set.
       */
      private byte __flagsNul = (byte) 0xff;
      /**
       * Modified mask: a set bit means the column was touched since the last load, insert or
       * update. It starts at 0, so a new object has nothing to write until a setter runs.
       */
      private byte __flagsMod = 0;

      public long getIdPersNodo()
      {
            return idPersNodo;
      }

      /**
       * Any value, zero included, counts as non-null here; only setNullIdPersNodo marks the column
       * null.
       */
      public void setIdPersNodo(long _idPersNodo)
      {
            this.idPersNodo = _idPersNodo;
            this.__flagsMod |= (1 << 0);
            this.__flagsNul &= ~(1 << 0);
      }

      /**
       * The 0 stored in the field is never written; insert and update bind SQL NULL because the
       * null bit is set.
       */
      public void setNullIdPersNodo()
      {
            this.idPersNodo = 0;
            this.__flagsMod |= (1 << 0);
            this.__flagsNul |= (1 << 0);
      }

      /**
       * Sums ID_PERS_NODO over the rows matching _where, through sumByCriteria.
       */
      public static double sumIdPersNodo(Connection _connection, String _where)
      throws SQLException
      {
            return sumByCriteria(_connection,_where,"ID_PERS_NODO");
      }
      /**
       * Tells a real zero apart from SQL NULL, since getIdPersNodo returns 0 in both cases.
       */
      public boolean isNullIdPersNodo()
      {
            return ((this.__flagsNul & (1 << 0)) != 0);
      }

      public java.sql.Date getCreateDate()
      {
            return createDate;
      }

      /**
       * Passes the value through SQLLanguageHelper.simpleDateWithoutTime before storing it, unlike
       * setCreateDateExtended, which stores it as given.
       */
      public void setCreateDate(java.sql.Date _createDate)
      {
            this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
            this.__flagsMod |= (1 << 1);
            // The null bit follows the stored value, so a null argument has the same effect as
            // setNullCreateDate.
            this.__flagsNul = (byte) ((createDate==null)?this.__flagsNul|(1 << 1):this.__flagsNul&(~(1 << 1)));
      }

      /**
       * Stores the date object exactly as passed; copy uses setCreateDate instead, so a copy goes
       * through the helper.
       */
      public void setCreateDateExtended(java.sql.Date _createDate)
      {
            this.createDate = _createDate;
            this.__flagsMod |= (1 << 1);
            this.__flagsNul = (byte) ((createDate==null)?this.__flagsNul|(1 << 1):this.__flagsNul&(~(1 << 1)));
      }

      public void setNullCreateDate()
      {
            this.createDate = null;
            this.__flagsMod |= (1 << 1);
            this.__flagsNul |= (1 << 1);
      }

      public boolean isNullCreateDate()
      {
            return ((this.__flagsNul & (1 << 1)) != 0);
      }

      public java.sql.Date getUpdateDate()
      {
            return updateDate;
      }

      /**
       * Same handling as setCreateDate, on bit 2.
       */
      public void setUpdateDate(java.sql.Date _updateDate)
      {
            this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
            this.__flagsMod |= (1 << 2);
            this.__flagsNul = (byte) ((updateDate==null)?this.__flagsNul|(1 << 2):this.__flagsNul&(~(1 << 2)));
      }

      public void setUpdateDateExtended(java.sql.Date _updateDate)
      {
            this.updateDate = _updateDate;
            this.__flagsMod |= (1 << 2);
            this.__flagsNul = (byte) ((updateDate==null)?this.__flagsNul|(1 << 2):this.__flagsNul&(~(1 << 2)));
      }

      public void setNullUpdateDate()
      {
            this.updateDate = null;
            this.__flagsMod |= (1 << 2);
            this.__flagsNul |= (1 << 2);
      }

      public boolean isNullUpdateDate()
      {
            return ((this.__flagsNul & (1 << 2)) != 0);
      }

      /**
       * Returns "" both for SQL NULL and for the literal text "null", so callers needing that
       * difference must use isNullUpdateUser.
       */
      public String getUpdateUser()
      {
                if (updateUser==null) return "";
                if (updateUser.equals("null")) return "";
            return updateUser;
      }

      /**
       * A null argument sets bit 3 of the null mask; the empty string counts as a value.
       */
      public void setUpdateUser(String _updateUser)
      {
            this.updateUser = _updateUser;
            this.__flagsMod |= (1 << 3);
            this.__flagsNul = (byte) ((updateUser==null)?this.__flagsNul|(1 << 3):this.__flagsNul&(~(1 << 3)));
      }

      public void setNullUpdateUser()
      {
            this.updateUser = null;
            this.__flagsMod |= (1 << 3);
            this.__flagsNul |= (1 << 3);
      }

      public boolean isNullUpdateUser()
      {
            return ((this.__flagsNul & (1 << 3)) != 0);
      }

      /**
       * Same rules as getUpdateUser: null and the text "null" both come back as "".
       */
      public String getUpdateProgram()
      {
                if (updateProgram==null) return "";
                if (updateProgram.equals("null")) return "";
            return updateProgram;
      }

      public void setUpdateProgram(String _updateProgram)
      {
            this.updateProgram = _updateProgram;
            this.__flagsMod |= (1 << 4);
            this.__flagsNul = (byte) ((updateProgram==null)?this.__flagsNul|(1 << 4):this.__flagsNul&(~(1 << 4)));
      }

      public void setNullUpdateProgram()
      {
            this.updateProgram = null;
            this.__flagsMod |= (1 << 4);
            this.__flagsNul |= (1 << 4);
      }

      public boolean isNullUpdateProgram()
      {
            return ((this.__flagsNul & (1 << 4)) != 0);
      }

      /**
       * Holds the counter last read or written; update sends it in its WHERE clause to detect a
       * concurrent change.
       */
      public long getOptimistLock()
      {
            return optimistLock;
      }

      /**
       * Insert and update never put OPTIMIST_LOCK in their variable column lists; they bind their
       * own value and then call this setter.
       */
      public void setOptimistLock(long _optimistLock)
      {
            this.optimistLock = _optimistLock;
            this.__flagsMod |= (1 << 5);
            this.__flagsNul &= ~(1 << 5);
      }

      public void setNullOptimistLock()
      {
            this.optimistLock = 0;
            this.__flagsMod |= (1 << 5);
            this.__flagsNul |= (1 << 5);
      }

      /**
       * Sums OPTIMIST_LOCK over the matching rows through sumByCriteria.
       */
      public static double sumOptimistLock(Connection _connection, String _where)
      throws SQLException
      {
            return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
      }
      public boolean isNullOptimistLock()
      {
            return ((this.__flagsNul & (1 << 5)) != 0);
      }

      public long getIdPersonal()
      {
            return idPersonal;
      }

      /**
       * Bit 6; this column and ID_SECUENCIAL_ELEMENTOS take bits 6 and 7 because bit 5 belongs to
       * the lock.
       */
      public void setIdPersonal(long _idPersonal)
      {
            this.idPersonal = _idPersonal;
            this.__flagsMod |= (1 << 6);
            this.__flagsNul &= ~(1 << 6);
      }

      public void setNullIdPersonal()
      {
            this.idPersonal = 0;
            this.__flagsMod |= (1 << 6);
            this.__flagsNul |= (1 << 6);
      }

      public static double sumIdPersonal(Connection _connection, String _where)
      throws SQLException
      {
            return sumByCriteria(_connection,_where,"ID_PERSONAL");
      }
      public boolean isNullIdPersonal()
      {
            return ((this.__flagsNul & (1 << 6)) != 0);
      }

      public long getIdSecuencialElementos()
      {
            return idSecuencialElementos;
      }

      public void setIdSecuencialElementos(long _idSecuencialElementos)
      {
            this.idSecuencialElementos = _idSecuencialElementos;
            this.__flagsMod |= (1 << 7);
            this.__flagsNul &= ~(1 << 7);
      }

      public void setNullIdSecuencialElementos()
      {
            this.idSecuencialElementos = 0;
            this.__flagsMod |= (1 << 7);
            this.__flagsNul |= (1 << 7);
      }

      public static double sumIdSecuencialElementos(Connection _connection, String _where)
      throws SQLException
      {
            return sumByCriteria(_connection,_where,"ID_SECUENCIAL_ELEMENTOS");
      }
      public boolean isNullIdSecuencialElementos()
      {
            return ((this.__flagsNul & (1 << 7)) != 0);
      }

      /**
       * Rebuilds the object through the public setters. Because every setter marks its column as
       * modified, the copy has all eight modified bits set, whatever the state of this object.
       */
      public CenmanPersNodo copy()
      {
            CenmanPersNodo newObj = new CenmanPersNodo();

            if ((this.__flagsNul & (1 << 0)) != 0) newObj.setNullIdPersNodo();
            else newObj.setIdPersNodo(this.getIdPersNodo());

            if ((this.__flagsNul & (1 << 1)) != 0) newObj.setNullCreateDate();
            else newObj.setCreateDate(this.getCreateDate());

            if ((this.__flagsNul & (1 << 2)) != 0) newObj.setNullUpdateDate();
            else newObj.setUpdateDate(this.getUpdateDate());

            // Goes through getUpdateUser, so a stored literal "null" reaches the copy as "".
            if ((this.__flagsNul & (1 << 3)) != 0) newObj.setNullUpdateUser();
            else newObj.setUpdateUser(this.getUpdateUser());

            if ((this.__flagsNul & (1 << 4)) != 0) newObj.setNullUpdateProgram();
            else newObj.setUpdateProgram(this.getUpdateProgram());

            if ((this.__flagsNul & (1 << 5)) != 0) newObj.setNullOptimistLock();
            else newObj.setOptimistLock(this.getOptimistLock());

            if ((this.__flagsNul & (1 << 6)) != 0) newObj.setNullIdPersonal();
            else newObj.setIdPersonal(this.getIdPersonal());

            if ((this.__flagsNul & (1 << 7)) != 0) newObj.setNullIdSecuencialElementos();
            else newObj.setIdSecuencialElementos(this.getIdSecuencialElementos());

            return newObj;
      }

      /**
       * Clears all eight modified bits; called after a load, an insert or an update that succeeds.
       */
      protected void resetModifiedFlags()
      {
      this.__flagsMod &= ~(1 << 0);

      this.__flagsMod &= ~(1 << 1);

      this.__flagsMod &= ~(1 << 2);

      this.__flagsMod &= ~(1 << 3);

      this.__flagsMod &= ~(1 << 4);

      this.__flagsMod &= ~(1 << 5);

      this.__flagsMod &= ~(1 << 6);

      this.__flagsMod &= ~(1 << 7);

      }

      /**
       * Marks all eight columns as modified; delete calls it, so a later insert writes every
       * column.
       */
      protected void setModifiedFlags()
      {
      this.__flagsMod |= (1 << 0);

      this.__flagsMod |= (1 << 1);

      this.__flagsMod |= (1 << 2);

      this.__flagsMod |= (1 << 3);

      this.__flagsMod |= (1 << 4);

      this.__flagsMod |= (1 << 5);

      this.__flagsMod |= (1 << 6);

      this.__flagsMod |= (1 << 7);

      }

      /**
       * Writes a new row holding only the modified columns plus OPTIMIST_LOCK, so unmodified
       * columns are left to the table's own defaults. It returns true whenever no exception is
       * thrown.
       */
      public boolean insert(Connection _connection)
            throws SQLException
      {
            StringBuffer strColumns=new StringBuffer(130);
            StringBuffer strValues=new StringBuffer(24);
            // The separator starts as a space, so the first column gets a leading blank instead of
            // a comma, and it becomes a comma from then on.
            char cFirstTime=' ';
            // Each block adds a quoted column name and one placeholder; the binding section below
            // must test the same bits in the same order.
            if ((this.__flagsMod & (1 << 0)) != 0)
            {
                  strColumns.append(cFirstTime);
                  strColumns.append('\"');
                  strColumns.append("ID_PERS_NODO");
                  strColumns.append('\"');
                  strValues.append(cFirstTime);
                  strValues.append('?');
                  cFirstTime = ',';
            }

            if ((this.__flagsMod & (1 << 1)) != 0)
            {
                  strColumns.append(cFirstTime);
                  strColumns.append('\"');
                  strColumns.append("CREATE_DATE");
                  strColumns.append('\"');
                  strValues.append(cFirstTime);
                  strValues.append('?');
                  cFirstTime = ',';
            }

            if ((this.__flagsMod & (1 << 2)) != 0)
            {
                  strColumns.append(cFirstTime);
                  strColumns.append('\"');
                  strColumns.append("UPDATE_DATE");
                  strColumns.append('\"');
                  strValues.append(cFirstTime);
                  strValues.append('?');
                  cFirstTime = ',';
            }

            if ((this.__flagsMod & (1 << 3)) != 0)
            {
                  strColumns.append(cFirstTime);
                  strColumns.append('\"');
                  strColumns.append("UPDATE_USER");
                  strColumns.append('\"');
                  strValues.append(cFirstTime);
                  strValues.append('?');
                  cFirstTime = ',';
            }

            if ((this.__flagsMod & (1 << 4)) != 0)
            {
                  strColumns.append(cFirstTime);
                  strColumns.append('\"');
                  strColumns.append("UPDATE_PROGRAM");
                  strColumns.append('\"');
                  strValues.append(cFirstTime);
                  strValues.append('?');
                  cFirstTime = ',';
            }

            // Bit 5 is skipped on purpose, because OPTIMIST_LOCK is appended unconditionally after
            // the loop.
            if ((this.__flagsMod & (1 << 6)) != 0)
            {
                  strColumns.append(cFirstTime);
                  strColumns.append('\"');
                  strColumns.append("ID_PERSONAL");
                  strColumns.append('\"');
                  strValues.append(cFirstTime);
                  strValues.append('?');
                  cFirstTime = ',';
            }

            if ((this.__flagsMod & (1 << 7)) != 0)
            {
                  strColumns.append(cFirstTime);
                  strColumns.append('\"');
                  strColumns.append("ID_SECUENCIAL_ELEMENTOS");
                  strColumns.append('\"');
                  strValues.append(cFirstTime);
                  strValues.append('?');
                  cFirstTime = ',';
            }

                  // OPTIMIST_LOCK is always present, so the column list is never empty even when
                  // no bit is modified.
                  strColumns.append(cFirstTime);
                  strColumns.append('\"');
                  strColumns.append("OPTIMIST_LOCK");
                  strColumns.append('\"');
                  strValues.append(cFirstTime);
                  strValues.append('?');
                  cFirstTime = ',';
            // Example: with only idPersNodo and idPersonal set, the text is INSERT INTO
            // CENMAN_PERS_NODO( "ID_PERS_NODO","ID_PERSONAL","OPTIMIST_LOCK") VALUES ( ?,?,?).
            StringBuffer strSentence = new StringBuffer(40 + strColumns.length() + strValues.length());
            strSentence.append("INSERT INTO CENMAN_PERS_NODO(");
            strSentence.append(strColumns);
            strSentence.append(") VALUES (");
            strSentence.append(strValues);
            strSentence.append(")");

            PreparedStatement ps=null;

            int iIndex = 1;

            try
            {
                  // iIndex advances only for columns included above, keeping each value on the
                  // placeholder built for it.
                  ps = _connection.prepareStatement(strSentence.toString());

                  if ((this.__flagsMod & (1 << 0)) != 0)
                  {
                        if ((__flagsNul & (1 << 0)) != 0) ps.setNull(iIndex, java.sql.Types.NUMERIC);
                        else ps.setLong(iIndex, idPersNodo);
                        iIndex++;
                  }

                  if ((this.__flagsMod & (1 << 1)) != 0)
                  {
                        // Dates are sent as Timestamps built from getTime, so whatever time part
                        // the stored Date holds reaches the database.
                        if ((__flagsNul & (1 << 1)) != 0) ps.setNull(iIndex, java.sql.Types.DATE);
                        else ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                        iIndex++;
                  }

                  if ((this.__flagsMod & (1 << 2)) != 0)
                  {
                        if ((__flagsNul & (1 << 2)) != 0) ps.setNull(iIndex, java.sql.Types.DATE);
                        else ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                        iIndex++;
                  }

                  if ((this.__flagsMod & (1 << 3)) != 0)
                  {
                        if ((__flagsNul & (1 << 3)) != 0) ps.setNull(iIndex, java.sql.Types.VARCHAR);
                        else ps.setString(iIndex, updateUser);
                        iIndex++;
                  }

                  if ((this.__flagsMod & (1 << 4)) != 0)
                  {
                        if ((__flagsNul & (1 << 4)) != 0) ps.setNull(iIndex, java.sql.Types.VARCHAR);
                        else ps.setString(iIndex, updateProgram);
                        iIndex++;
                  }

                  if ((this.__flagsMod & (1 << 6)) != 0)
                  {
                        if ((__flagsNul & (1 << 6)) != 0) ps.setNull(iIndex, java.sql.Types.NUMERIC);
                        else ps.setLong(iIndex, idPersonal);
                        iIndex++;
                  }

                  if ((this.__flagsMod & (1 << 7)) != 0)
                  {
                        if ((__flagsNul & (1 << 7)) != 0) ps.setNull(iIndex, java.sql.Types.NUMERIC);
                        else ps.setLong(iIndex, idSecuencialElementos);
                        iIndex++;
                  }

                  // A new row always starts with lock value 1, whatever optimistLock held before.
                  ps.setLong(iIndex, 1L);
                  // This setter marks bit 5 as modified, but resetModifiedFlags below clears it
                  // again.
                  setOptimistLock(1L);
                  ps.executeUpdate();
            }
            finally
            {
                  if (ps!=null) ps.close();
            }
            // Reached only when executeUpdate returned normally; if it throws, the modified bits
            // stay set and the same call can be retried.
            resetModifiedFlags();
            return true;
      }

      /**
       * Writes every column in the fixed SQL_INSERT_ALL order, using only the null mask and
       * ignoring the modified mask.
       */
      public boolean insertAll(Connection _connection) throws SQLException
      {
            PreparedStatement ps=null;

            int iIndex = 1;

            try
            {
                  ps = _connection.prepareStatement(SQL_INSERT_ALL);

                  // Binding follows the placeholder order of SQL_INSERT_ALL: bits 0 to 4, then 6
                  // and 7, then the lock.
                  if ((__flagsNul & (1 << 0)) != 0)
            ps.setNull(iIndex++, java.sql.Types.NUMERIC);
                  else ps.setLong(iIndex++, idPersNodo);

                  if ((__flagsNul & (1 << 1)) != 0)
            ps.setNull(iIndex++, java.sql.Types.DATE);
                  else ps.setTimestamp(iIndex++, new java.sql.Timestamp(createDate.getTime()));

                  if ((__flagsNul & (1 << 2)) != 0)
            ps.setNull(iIndex++, java.sql.Types.DATE);
                  else ps.setTimestamp(iIndex++, new java.sql.Timestamp(updateDate.getTime()));

                  if ((__flagsNul & (1 << 3)) != 0)
            ps.setNull(iIndex++, java.sql.Types.VARCHAR);
                  else ps.setString(iIndex++, updateUser);

                  if ((__flagsNul & (1 << 4)) != 0)
            ps.setNull(iIndex++, java.sql.Types.VARCHAR);
                  else ps.setString(iIndex++, updateProgram);

                  if ((__flagsNul & (1 << 6)) != 0)
            ps.setNull(iIndex++, java.sql.Types.NUMERIC);
                  else ps.setLong(iIndex++, idPersonal);

                  if ((__flagsNul & (1 << 7)) != 0)
            ps.setNull(iIndex++, java.sql.Types.NUMERIC);
                  else ps.setLong(iIndex++, idSecuencialElementos);

                  // As in insert, the row starts with lock 1 and the field is set to match.
                  ps.setLong(iIndex++, 1L);
                  setOptimistLock(1L);
                  ps.executeUpdate();
            }
            finally
            {
                  if (ps!=null) ps.close();
            }
            resetModifiedFlags();
            return true;
      }

      /**
       * Writes only the modified columns, guarded by the lock counter. It returns true both when a
       * row is updated and when there was nothing to write.
       */
      public boolean update(Connection _connection)
            throws SQLException, GcgcCorruptedRegisterException
      {
            StringBuffer strSet=new StringBuffer(146);
            char cFirstTime=' ';
            boolean hasColumnToUpdate = false;
            // Value written into OPTIMIST_LOCK; it is assigned from optimistLock only when a
            // statement is built.
            long lNextOptimistLock = 1;

            if ((this.__flagsMod & (1 << 0)) != 0)
            {
                  strSet.append(cFirstTime);
                  strSet.append("ID_PERS_NODO");
                  strSet.append("=?");
                  cFirstTime = ',';
                  hasColumnToUpdate = true;
            }

            if ((this.__flagsMod & (1 << 1)) != 0)
            {
                  strSet.append(cFirstTime);
                  strSet.append("CREATE_DATE");
                  strSet.append("=?");
                  cFirstTime = ',';
                  hasColumnToUpdate = true;
            }

            if ((this.__flagsMod & (1 << 2)) != 0)
            {
                  strSet.append(cFirstTime);
                  strSet.append("UPDATE_DATE");
                  strSet.append("=?");
                  cFirstTime = ',';
                  hasColumnToUpdate = true;
            }

            if ((this.__flagsMod & (1 << 3)) != 0)
            {
                  strSet.append(cFirstTime);
                  strSet.append("UPDATE_USER");
                  strSet.append("=?");
                  cFirstTime = ',';
                  hasColumnToUpdate = true;
            }

            if ((this.__flagsMod & (1 << 4)) != 0)
            {
                  strSet.append(cFirstTime);
                  strSet.append("UPDATE_PROGRAM");
                  strSet.append("=?");
                  cFirstTime = ',';
                  hasColumnToUpdate = true;
            }

            if ((this.__flagsMod & (1 << 6)) != 0)
            {
                  strSet.append(cFirstTime);
                  strSet.append("ID_PERSONAL");
                  strSet.append("=?");
                  cFirstTime = ',';
                  hasColumnToUpdate = true;
            }

            if ((this.__flagsMod & (1 << 7)) != 0)
            {
                  strSet.append(cFirstTime);
                  strSet.append("ID_SECUENCIAL_ELEMENTOS");
                  strSet.append("=?");
                  cFirstTime = ',';
                  hasColumnToUpdate = true;
            }
                  // The lock column is appended to the SET list even when no other column is
                  // modified, but the statement is only built and run when hasColumnToUpdate is
                  // true.
                  strSet.append(cFirstTime);
                  strSet.append("OPTIMIST_LOCK");
                  strSet.append("=?");
            // With no modified column nothing is sent, no exception is raised, and the lock and
            // flags are left as they are.
            if (hasColumnToUpdate)
            {
                  StringBuffer strSentence = new StringBuffer(69 + strSet.length());
                  strSentence.append("UPDATE CENMAN_PERS_NODO SET ");
                  strSentence.append(strSet);
                  // Example: with only ID_PERSONAL modified and optimistLock 5, this runs UPDATE
                  // CENMAN_PERS_NODO SET  ID_PERSONAL=?,OPTIMIST_LOCK=? WHERE ID_PERS_NODO=? AND
                  // OPTIMIST_LOCK=? with values (idPersonal, 6, idPersNodo, 5).
                  strSentence.append(" WHERE ID_PERS_NODO=? AND OPTIMIST_LOCK=?");
                  PreparedStatement psUpdate=null;
                  int iIndex = 1;

                  try
                  {
                  psUpdate = _connection.prepareStatement(strSentence.toString());

                  if ((this.__flagsMod & (1 << 0)) != 0)
                  {
                        if ((__flagsNul & (1 << 0)) != 0) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                        else psUpdate.setLong(iIndex, idPersNodo);
                        iIndex++;
                  }

                  if ((this.__flagsMod & (1 << 1)) != 0)
                  {
                        if ((__flagsNul & (1 << 1)) != 0) psUpdate.setNull(iIndex, java.sql.Types.DATE);
                        else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                        iIndex++;
                  }

                  if ((this.__flagsMod & (1 << 2)) != 0)
                  {
                        if ((__flagsNul & (1 << 2)) != 0) psUpdate.setNull(iIndex, java.sql.Types.DATE);
                        else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                        iIndex++;
                  }

                  if ((this.__flagsMod & (1 << 3)) != 0)
                  {
                        if ((__flagsNul & (1 << 3)) != 0) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                        else psUpdate.setString(iIndex, updateUser);
                        iIndex++;
                  }

                  if ((this.__flagsMod & (1 << 4)) != 0)
                  {
                        if ((__flagsNul & (1 << 4)) != 0) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                        else psUpdate.setString(iIndex, updateProgram);
                        iIndex++;
                  }

                  if ((this.__flagsMod & (1 << 6)) != 0)
                  {
                        if ((__flagsNul & (1 << 6)) != 0) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                        else psUpdate.setLong(iIndex, idPersonal);
                        iIndex++;
                  }

                  if ((this.__flagsMod & (1 << 7)) != 0)
                  {
                        if ((__flagsNul & (1 << 7)) != 0) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                        else psUpdate.setLong(iIndex, idSecuencialElementos);
                        iIndex++;
                  }
                        // The counter cycles from 1 to 99: 5 becomes 6, 98 becomes 99 and 99 wraps
                        // to 1.
                        if (optimistLock < 99) lNextOptimistLock=optimistLock+1;
                        else lNextOptimistLock = 1;

                        psUpdate.setLong(iIndex++, lNextOptimistLock);
                        // The WHERE clause uses the current idPersNodo field, the same value the
                        // SET clause writes when bit 0 is modified.
                        psUpdate.setLong(iIndex++,idPersNodo);
                        psUpdate.setLong(iIndex, optimistLock);

                        int updatedRegisterCount = psUpdate.executeUpdate();
                        // Zero rows means the key is gone or the lock no longer matches. The
                        // exception skips the lines below, so the field keeps its old lock and the
                        // modified bits stay set.
                        if (updatedRegisterCount==0) throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_PERS_NODO");
                  }
                  finally
                  {
                        if (psUpdate!=null) psUpdate.close();
            }
                  // Only after a matched update does the object take the new lock value, so a
                  // second update on the same object uses it in its WHERE clause.
                  setOptimistLock(lNextOptimistLock);
                  resetModifiedFlags();
            }
            return true;
      }

      /**
       * Removes the row matching both the key and the lock counter, and throws
       * GcgcCorruptedRegisterException when no row matches.
       */
      public boolean delete(Connection _connection)
            throws SQLException, GcgcCorruptedRegisterException
      {
            PreparedStatement ps=null;

            int iIndex = 1;

            try
            {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex++,idPersNodo);
            ps.setLong(iIndex, optimistLock);
            int updatedRegisterCount = ps.executeUpdate();
            if (updatedRegisterCount==0) throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_PERS_NODO");
            }
            finally
            {
            if (ps!=null) ps.close();
            }
            // After a delete every column counts as modified, so calling insert on the same object
            // writes all its values back.
            setModifiedFlags();
            return true;
      }

      /**
       * Returns a loaded object, or null when no row has the given key.
       */
      public static CenmanPersNodo read(Connection _connection,long _idPersNodo)
            throws SQLException
      {
            CenmanPersNodo refCenmanPersNodo=new CenmanPersNodo();

            PreparedStatement ps=null;

            int iIndex = 1;

            ps = _connection.prepareStatement(SQL_READ);
            ps.setLong(iIndex++,_idPersNodo);

            ResultSet rs = ps.executeQuery();
            // Only the first row is used; with ID_PERS_NODO as the key there is at most one.
            if (rs.next())
            {
                  refCenmanPersNodo.loadResultSet(rs);
            }
            else refCenmanPersNodo = null;
            ps.close();
            return refCenmanPersNodo;
      }

    /**
     * Copies the current row into this object by column name and records SQL NULLs in the null
     * mask. It does not advance the cursor, so search and SQLIterator call next themselves.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        this.idPersNodo=_rs.getLong("ID_PERS_NODO");
        // wasNull refers to the last getter called on the ResultSet, so each null check must come
        // straight after the read of its own column.
        this.__flagsNul = (_rs.wasNull())?(byte) (this.__flagsNul|(1 << 0)):(byte) (this.__flagsNul&(~(1 << 0)));
        // getDate is called twice when the value is present; the wasNull check on the next line
        // then reflects the second call.
        if (_rs.getDate("CREATE_DATE")!=null) this.createDate=new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        else this.createDate=null;
        this.__flagsNul = (_rs.wasNull())?(byte) (this.__flagsNul|(1 << 1)):(byte) (this.__flagsNul&(~(1 << 1)));
        if (_rs.getDate("UPDATE_DATE")!=null) this.updateDate=new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
        else this.updateDate=null;
        this.__flagsNul = (_rs.wasNull())?(byte) (this.__flagsNul|(1 << 2)):(byte) (this.__flagsNul&(~(1 << 2)));
        this.updateUser=_rs.getString("UPDATE_USER");
        this.__flagsNul = (_rs.wasNull())?(byte) (this.__flagsNul|(1 << 3)):(byte) (this.__flagsNul&(~(1 << 3)));
        this.updateProgram=_rs.getString("UPDATE_PROGRAM");
        this.__flagsNul = (_rs.wasNull())?(byte) (this.__flagsNul|(1 << 4)):(byte) (this.__flagsNul&(~(1 << 4)));
        this.optimistLock=_rs.getLong("OPTIMIST_LOCK");
        this.__flagsNul = (_rs.wasNull())?(byte) (this.__flagsNul|(1 << 5)):(byte) (this.__flagsNul&(~(1 << 5)));
        this.idPersonal=_rs.getLong("ID_PERSONAL");
        this.__flagsNul = (_rs.wasNull())?(byte) (this.__flagsNul|(1 << 6)):(byte) (this.__flagsNul&(~(1 << 6)));
        this.idSecuencialElementos=_rs.getLong("ID_SECUENCIAL_ELEMENTOS");
        this.__flagsNul = (_rs.wasNull())?(byte) (this.__flagsNul|(1 << 7)):(byte) (this.__flagsNul&(~(1 << 7)));
        // A freshly loaded object has no modified columns, so an update right after loading sends
        // nothing.
        this.resetModifiedFlags();
    }

      /**
       * Loads every matching row into a Vector of CenmanPersNodo objects at once. The result is
       * empty, never null, when nothing matches.
       */
      public static Vector search(Connection _connection,String _where, String _sort)
            throws	SQLException
      {
            String query = "SELECT * FROM CENMAN_PERS_NODO ";

            // _where and _sort are pasted into the SQL as given; null or all-blank text leaves
            // that clause out.
            if (_where!=null && _where.trim().length()>0)
                  query+="WHERE " + _where + " ";

            // Example: where "ID_PERSONAL=7" and sort "ID_PERS_NODO" give SELECT * FROM
            // CENMAN_PERS_NODO WHERE ID_PERSONAL=7  ORDER BY ID_PERS_NODO.
            if (_sort!=null && _sort.trim().length()>0)
                  query+=" ORDER BY " + _sort + " ";

            Statement myStatement=_connection.createStatement();
            ResultSet ls_rs = myStatement.executeQuery(query);

            Vector myCenmanPersNodoes = new Vector();

            // A new object is made for every row, because loadResultSet overwrites all fields of
            // the object it fills.
            while (ls_rs.next())
            {
                  CenmanPersNodo myCenmanPersNodo = new CenmanPersNodo();
                  myCenmanPersNodo.loadResultSet(ls_rs);
                  myCenmanPersNodoes.addElement(myCenmanPersNodo);
            }
            ls_rs.close();
            myStatement.close();
            return myCenmanPersNodoes;
      }

      /**
       * Builds the same query as search but loads rows one at a time. The statement stays open
       * until the caller calls close on the returned iterator.
       */
      public static ISQLIterator searchIterator(Connection _connection,String _where, String _sort)
            throws	SQLException
      {
            String query = "SELECT * FROM CENMAN_PERS_NODO ";

            if (_where!=null && _where.trim().length()>0)
                  query+="WHERE " + _where + " ";

            if (_sort!=null && _sort.trim().length()>0)
                  query+=" ORDER BY " + _sort + " ";

            Statement myStatement=_connection.createStatement();
            ResultSet ls_rs = myStatement.executeQuery(query);

            // The iterator constructor moves to the first row at once, so an empty result is known
            // before the first hasNext call.
            ISQLIterator itCenmanPersNodoes = new SQLIterator(ls_rs);
            return itCenmanPersNodoes;
      }
      /**
       * COUNT(*) always yields exactly one row, so next is called once and its result is not
       * checked.
       */
      public static long countByCriteria(Connection _connection, String _where)
            throws	SQLException
      {
            String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_PERS_NODO ";

            if (_where!=null && _where.trim().length()>0)
                  query+="WHERE " + _where + " ";
            Statement myStatement=_connection.createStatement();
            ResultSet ls_rs = myStatement.executeQuery(query);
            ls_rs.next();
            long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
            ls_rs.close();
            myStatement.close();
            return ll_recordCount;
      }

      /**
       * Backs the public sum methods. The column name is inserted into the SQL text as given.
       */
      private static double sumByCriteria(Connection _connection, String _where,String _columnName)
            throws	SQLException
      {
            String query="SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_PERS_NODO ";

            if (_where!=null && _where.trim().length()>0)
                  query+="WHERE " + _where + " ";
            Statement myStatement=_connection.createStatement();
            ResultSet ls_rs = myStatement.executeQuery(query);
            ls_rs.next();
            // JDBC getDouble returns 0 for SQL NULL, so a sum over no matching rows comes back as
            // 0.0 rather than null.
            double ld_sumatory = ls_rs.getDouble("SUMATORY");
            ls_rs.close();
            myStatement.close();
            return ld_sumatory;
      }
      /**
       * Runs one aggregate, such as MAX or MIN, over _columnName and returns its value. It returns
       * null when the query yields no row or the aggregate is SQL NULL.
       */
      private static Object functionByCriteria(Connection _connection, String _where,String _columnName,String _function)
            throws	SQLException
      {
            String query="SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_PERS_NODO ";

            if (_where!=null && _where.trim().length()>0)
                  query+="WHERE " + _where + " ";
            Statement myStatement=_connection.createStatement();
            ResultSet ls_rs = myStatement.executeQuery(query);
            Object obj_result = null;
            if (ls_rs.next())
            {
            obj_result = ls_rs.getObject("CALCULATION");
            // BigDecimal results become Double and Timestamps become java.sql.Date; any other type
            // is returned as the driver gives it.
            if (obj_result instanceof java.math.BigDecimal)
            {
            obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
            }
            else if (obj_result instanceof java.sql.Timestamp)
            {
            obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
            }
            }
            ls_rs.close();
            myStatement.close();
            return obj_result;
      }
      /**
       * MAX of the given column over matching rows, typed as described in functionByCriteria.
       */
      public static Object maxByCriteria(Connection _connection, String _where,String _columnName)
                  throws	SQLException
      {
                  return functionByCriteria(_connection,_where,_columnName,"MAX");
      }
      /**
       * MIN of the given column over matching rows, typed as described in functionByCriteria.
       */
      public static Object minByCriteria(Connection _connection, String _where,String _columnName)
                  throws	SQLException
      {
                  return functionByCriteria(_connection,_where,_columnName,"MIN");
      }
      /**
       * Walks a ResultSet that is already positioned by its constructor and turns each row into a
       * new CenmanPersNodo on demand.
       */
      protected static class SQLIterator implements ISQLIterator
      {
            ResultSet rs;
            /**
             * True while the cursor sits on a row not yet returned by next.
             */
            boolean ne;

            public SQLIterator(ResultSet _rs) throws SQLException
            {
                  this.rs = _rs;
                  // Reading ahead here lets hasNext answer without touching the ResultSet.
                  ne = rs.next();
            }
            public boolean hasNext() throws SQLException
            {
                  return ne;
            }
            /**
             * Loads the current row, then moves the cursor, so ne always describes the row for the
             * following call. It throws NoSuchElementException once the rows run out.
             */
            public Object next() throws SQLException
            {
                  if (this.hasNext()==true)
                  {
                        CenmanPersNodo myCenmanPersNodo = new CenmanPersNodo();
                        myCenmanPersNodo.loadResultSet(rs);
                        // The cursor moves only after loadResultSet, because loading reads the row
                        // the cursor is on.
                        ne = rs.next();
                        return myCenmanPersNodo;
                  }
                  else throw new java.util.NoSuchElementException();
            }
            /**
             * Closes the Statement that produced the ResultSet and then the ResultSet itself;
             * searchIterator leaves both open for this call.
             */
            public void close() throws SQLException
            {
                  rs.getStatement().close();
                  rs.close();
            }
      }

      /**
       * Takes the next value of sequence CENMAN_SEQ_PERS_NODO from the default generator, also
       * passing this class name. setIdPersNodo marks the key as modified, so a following insert
       * includes it.
       */
      public void newId(Connection _connection) throws SQLException
      {
            this.setIdPersNodo(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_PERS_NODO",this.getClass().getName(),_connection));
      }
      /**
       * Borrows a connection from the Pool for the lookup and returns it to the pool when done.
       */
      public void newId() throws SQLException
      {
            isf.db.Pool refPool = isf.db.Pool.getInstance();
            Connection conn=null;
            try
            {
                  conn = refPool.getConnection();
                  this.newId(conn);
            }
            finally
            {
                  // Runs even when the sequence lookup throws, so the borrowed connection always
                  // goes back to the pool.
                  if (conn!=null) refPool.freeConnection(conn);
            }

      }
}
