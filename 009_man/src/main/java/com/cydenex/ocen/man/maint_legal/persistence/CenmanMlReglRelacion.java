/*
 * Maps one row of the CENMAN_ML_REGL_RELACION table to an object and reads, writes and queries
 * that table over a JDBC Connection the caller supplies. Each column is held as a value plus a
 * null flag and a modified flag. The setters raise the modified flag, insert() and update() build
 * their SQL from only the flagged columns, and each successful insert, update or load clears the
 * flags again. OPTIMIST_LOCK acts as a version counter: inserts store 1, update() and delete()
 * match the row on its id and the current lock, and update() advances the counter. Static helpers
 * run free-form WHERE/ORDER BY queries that return loaded objects, a row iterator, a count, or a
 * SUM, MAX or MIN of a column.
 */
package com.cydenex.ocen.man.maint_legal.persistence;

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
 * Instances are not tied to a connection; each database method takes the Connection as an
 * argument, and commit and closing of that connection are left to the caller.
 */
public class CenmanMlReglRelacion {

     /**
      * Lists all ten columns in the same order that insertAll() binds them, so a column added here
      * needs its binding added at the matching position there.
      */
     private static final String SQL_INSERT_ALL =
     "INSERT INTO " + "CENMAN_ML_REGL_RELACION" +
     "(" + "ID_REGL_RELACION" +
           "," + "ID_REGL_PADRE" +
           "," + "ID_REGL_HIJO" +
           "," + "COD_REGL_PADRE" +
           "," + "COD_REGL_HIJO" +
           "," + "UPDATE_DATE" +
           "," + "CREATE_DATE" +
           "," + "UPDATE_USER" +
           "," + "UPDATE_PROGRAM" +
           "," + "OPTIMIST_LOCK" +
     ") VALUES(?,?,?,?,?,?,?,?,?,?)";

     /**
      * Matching on OPTIMIST_LOCK as well as the id means a row whose lock has been advanced since
      * this object last read or wrote it is not deleted; delete() turns that zero-row result into
      * an exception.
      */
     private static final String SQL_DELETE =
     "DELETE FROM " + "CENMAN_ML_REGL_RELACION" + " WHERE " + "ID_REGL_RELACION=? AND OPTIMIST_LOCK=?";

     /**
      * Used by read(); the id is the lookup key and only the first matching row is loaded.
      */
     private static final String SQL_READ =
     "SELECT * FROM " + "CENMAN_ML_REGL_RELACION" + " WHERE " + "ID_REGL_RELACION=?";

     /**
      * Every column is held as three fields: the value; a Null flag that starts true, so an unset
      * column counts as SQL NULL; and a Modified flag that starts false and decides whether
      * insert() and update() send the column.
      */
     private long idReglRelacion;
     private boolean idReglRelacionNull=true;
     private boolean idReglRelacionModified=false;
     private long idReglPadre;
     private boolean idReglPadreNull=true;
     private boolean idReglPadreModified=false;
     private long idReglHijo;
     private boolean idReglHijoNull=true;
     private boolean idReglHijoModified=false;
     private String codReglPadre;
     private boolean codReglPadreNull=true;
     private boolean codReglPadreModified=false;
     private String codReglHijo;
     private boolean codReglHijoNull=true;
     private boolean codReglHijoModified=false;
     private Date updateDate;
     private boolean updateDateNull=true;
     private boolean updateDateModified=false;
     private Date createDate;
     private boolean createDateNull=true;
     private boolean createDateModified=false;
     private String updateUser;
     private boolean updateUserNull=true;
     private boolean updateUserModified=false;
     private String updateProgram;
     private boolean updateProgramNull=true;
     private boolean updateProgramModified=false;
     private long optimistLock;
     private boolean optimistLockNull=true;
     private boolean optimistLockModified=false;

     public CenmanMlReglRelacion() {
     }

     public long getIdReglRelacion() {
          return idReglRelacion;
     }
     /**
      * Any setter marks the column modified and not null, so setting even the value it already
      * holds makes update() write it.
      */
     public void setIdReglRelacion(long _idReglRelacion) {
          idReglRelacion = _idReglRelacion;
          idReglRelacionModified=true;
          idReglRelacionNull=false;
     }
     /**
      * Numeric columns have no Java null, so the value is zeroed and only the Null flag tells the
      * writers to bind SQL NULL.
      */
     public void setNullIdReglRelacion() {
          idReglRelacion = 0L;
          idReglRelacionModified=true;
          idReglRelacionNull=true;
     }
     /**
      * Delegates to sumByCriteria with this column; _where is a raw SQL condition without the
      * WHERE keyword, and null or blank means the whole table.
      */
     public static double sumIdReglRelacion(Connection _connection,String _where) throws SQLException {
          return sumByCriteria(_connection,_where,"ID_REGL_RELACION");
     }
     public boolean isNullIdReglRelacion() {
          return idReglRelacionNull;
     }

     public long getIdReglPadre() {
          return idReglPadre;
     }
     public void setIdReglPadre(long _idReglPadre) {
          idReglPadre = _idReglPadre;
          idReglPadreModified=true;
          idReglPadreNull=false;
     }
     public void setNullIdReglPadre() {
          idReglPadre = 0L;
          idReglPadreModified=true;
          idReglPadreNull=true;
     }
     public static double sumIdReglPadre(Connection _connection,String _where) throws SQLException {
          return sumByCriteria(_connection,_where,"ID_REGL_PADRE");
     }
     public boolean isNullIdReglPadre() {
          return idReglPadreNull;
     }

     public long getIdReglHijo() {
          return idReglHijo;
     }
     public void setIdReglHijo(long _idReglHijo) {
          idReglHijo = _idReglHijo;
          idReglHijoModified=true;
          idReglHijoNull=false;
     }
     public void setNullIdReglHijo() {
          idReglHijo = 0L;
          idReglHijoModified=true;
          idReglHijoNull=true;
     }
     public static double sumIdReglHijo(Connection _connection,String _where) throws SQLException {
          return sumByCriteria(_connection,_where,"ID_REGL_HIJO");
     }
     public boolean isNullIdReglHijo() {
          return idReglHijoNull;
     }

     /**
      * Returns an empty string both when the field is null and when it holds the text "null";
      * isNullCodReglPadre() reports only the real null, so the two can disagree.
      */
     public String getCodReglPadre() {
          if (codReglPadre==null) {
              return "";
          }
          if (codReglPadre.equals("null")) {
              return "";
          }
          return codReglPadre;
     }
     /**
      * A null argument is accepted and marks the column null, just as setNullCodReglPadre() does.
      */
     public void setCodReglPadre(String _codReglPadre) {
          codReglPadre = _codReglPadre;
          codReglPadreModified=true;
          codReglPadreNull=(codReglPadre==null);
     }
     public void setNullCodReglPadre() {
          codReglPadre = null;
          codReglPadreModified=true;
          codReglPadreNull=true;
     }
     public boolean isNullCodReglPadre() {
          return codReglPadreNull;
     }

     public String getCodReglHijo() {
          if (codReglHijo==null) {
              return "";
          }
          if (codReglHijo.equals("null")) {
              return "";
          }
          return codReglHijo;
     }
     public void setCodReglHijo(String _codReglHijo) {
          codReglHijo = _codReglHijo;
          codReglHijoModified=true;
          codReglHijoNull=(codReglHijo==null);
     }
     public void setNullCodReglHijo() {
          codReglHijo = null;
          codReglHijoModified=true;
          codReglHijoNull=true;
     }
     public boolean isNullCodReglHijo() {
          return codReglHijoNull;
     }

     public Date getUpdateDate() {
          return updateDate;
     }
     /**
      * The value is passed through SQLLanguageHelper.simpleDateWithoutTime before it is stored,
      * and the null flag follows the helper's result; setUpdateDateExtended stores the Date
      * exactly as given.
      */
     public void setUpdateDate(Date _updateDate) {
          updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
          updateDateModified=true;
          updateDateNull=(updateDate==null);
     }
     /**
      * Use this instead of setUpdateDate when the Date must be stored without going through the
      * helper.
      */
     public void setUpdateDateExtended(Date _updateDate) {
          updateDate = _updateDate;
          updateDateModified=true;
          updateDateNull=(updateDate==null);
     }
     public void setNullUpdateDate() {
          updateDate = null;
          updateDateModified=true;
          updateDateNull=true;
     }
     public boolean isNullUpdateDate() {
          return updateDateNull;
     }

     public Date getCreateDate() {
          return createDate;
     }
     /**
      * Same helper rule as setUpdateDate; copy() uses this setter, so dates copied between objects
      * pass through the helper.
      */
     public void setCreateDate(Date _createDate) {
          createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
          createDateModified=true;
          createDateNull=(createDate==null);
     }
     public void setCreateDateExtended(Date _createDate) {
          createDate = _createDate;
          createDateModified=true;
          createDateNull=(createDate==null);
     }
     public void setNullCreateDate() {
          createDate = null;
          createDateModified=true;
          createDateNull=true;
     }
     public boolean isNullCreateDate() {
          return createDateNull;
     }

     /**
      * Same "" mapping as the other string getters; insert and update bind the raw field, not this
      * result.
      */
     public String getUpdateUser() {
          if (updateUser==null) {
              return "";
          }
          if (updateUser.equals("null")) {
              return "";
          }
          return updateUser;
     }
     public void setUpdateUser(String _updateUser) {
          updateUser = _updateUser;
          updateUserModified=true;
          updateUserNull=(updateUser==null);
     }
     public void setNullUpdateUser() {
          updateUser = null;
          updateUserModified=true;
          updateUserNull=true;
     }
     public boolean isNullUpdateUser() {
          return updateUserNull;
     }

     public String getUpdateProgram() {
          if (updateProgram==null) {
              return "";
          }
          if (updateProgram.equals("null")) {
              return "";
          }
          return updateProgram;
     }
     public void setUpdateProgram(String _updateProgram) {
          updateProgram = _updateProgram;
          updateProgramModified=true;
          updateProgramNull=(updateProgram==null);
     }
     public void setNullUpdateProgram() {
          updateProgram = null;
          updateProgramModified=true;
          updateProgramNull=true;
     }
     public boolean isNullUpdateProgram() {
          return updateProgramNull;
     }

     public long getOptimistLock() {
          return optimistLock;
     }
     /**
      * insert(), insertAll() and update() overwrite this value themselves, so setting it mainly
      * decides which lock update() and delete() match against.
      */
     public void setOptimistLock(long _optimistLock) {
          optimistLock = _optimistLock;
          optimistLockModified=true;
          optimistLockNull=false;
     }
     public void setNullOptimistLock() {
          optimistLock = 0L;
          optimistLockModified=true;
          optimistLockNull=true;
     }
     public static double sumOptimistLock(Connection _connection,String _where) throws SQLException {
          return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
     }
     public boolean isNullOptimistLock() {
          return optimistLockNull;
     }

     /**
      * Builds the copy through the public setters, so every column in the new object is flagged
      * modified and insert() on it writes all ten columns. String columns are copied via their
      * getters, so a field holding the text "null" arrives as an empty string. Dates go through
      * setUpdateDate and setCreateDate, not the Extended setters.
      */
     public CenmanMlReglRelacion copy() {
          CenmanMlReglRelacion newObj= new CenmanMlReglRelacion();
          if (idReglRelacionNull) {
              newObj.setNullIdReglRelacion();
         } else {
              newObj.setIdReglRelacion(getIdReglRelacion());
         }
          if (idReglPadreNull) {
              newObj.setNullIdReglPadre();
         } else {
              newObj.setIdReglPadre(getIdReglPadre());
         }
          if (idReglHijoNull) {
              newObj.setNullIdReglHijo();
         } else {
              newObj.setIdReglHijo(getIdReglHijo());
         }
          if (codReglPadreNull) {
              newObj.setNullCodReglPadre();
         } else {
              newObj.setCodReglPadre(getCodReglPadre());
         }
          if (codReglHijoNull) {
              newObj.setNullCodReglHijo();
         } else {
              newObj.setCodReglHijo(getCodReglHijo());
         }
          if (updateDateNull) {
              newObj.setNullUpdateDate();
         } else {
              newObj.setUpdateDate(getUpdateDate());
         }
          if (createDateNull) {
              newObj.setNullCreateDate();
         } else {
              newObj.setCreateDate(getCreateDate());
         }
          if (updateUserNull) {
              newObj.setNullUpdateUser();
         } else {
              newObj.setUpdateUser(getUpdateUser());
         }
          if (updateProgramNull) {
              newObj.setNullUpdateProgram();
         } else {
              newObj.setUpdateProgram(getUpdateProgram());
         }
          if (optimistLockNull) {
              newObj.setNullOptimistLock();
         } else {
              newObj.setOptimistLock(getOptimistLock());
         }
          return newObj;
     }

     /**
      * Called after each successful insert, update and load, so later writes send only the columns
      * changed since then.
      */
     protected void resetModifiedFlags() {
          idReglRelacionModified=false;
          idReglPadreModified=false;
          idReglHijoModified=false;
          codReglPadreModified=false;
          codReglHijoModified=false;
          updateDateModified=false;
          createDateModified=false;
          updateUserModified=false;
          updateProgramModified=false;
          optimistLockModified=false;
     }

     /**
      * Used after delete(), so an object whose row is gone would send every column if it were
      * inserted again.
      */
     protected void setModifiedFlags() {
          idReglRelacionModified=true;
          idReglPadreModified=true;
          idReglHijoModified=true;
          codReglPadreModified=true;
          codReglHijoModified=true;
          updateDateModified=true;
          createDateModified=true;
          updateUserModified=true;
          updateProgramModified=true;
          optimistLockModified=true;
     }

     /**
      * Builds an INSERT naming only the modified columns plus OPTIMIST_LOCK, which is always
      * present and stored as 1. The column list and the placeholder list share cFirstTime, a
      * separator that is a space for the first entry and a comma afterwards. For example, with
      * only idReglRelacion and codReglHijo modified, the columns read '
      * "ID_REGL_RELACION","COD_REGL_HIJO","OPTIMIST_LOCK"' and the values ' ?,?,?'. Always returns
      * true; failures surface as SQLException.
      */
     public boolean insert(Connection _connection) throws SQLException {
         StringBuffer strColumns = new StringBuffer(158);
         StringBuffer strValues = new StringBuffer(30);
         char cFirstTime = ' ';
         if (idReglRelacionModified) {

            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_REGL_RELACION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';

         }
         if (idReglPadreModified) {

            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_REGL_PADRE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';

         }
         if (idReglHijoModified) {

            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_REGL_HIJO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';

         }
         if (codReglPadreModified) {

            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_REGL_PADRE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';

         }
         if (codReglHijoModified) {

            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_REGL_HIJO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';

         }
         if (updateDateModified) {

            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';

         }
         if (createDateModified) {

            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';

         }
         if (updateUserModified) {

            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';

         }
         if (updateProgramModified) {

            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';

         }



            // Unconditional, so OPTIMIST_LOCK is always the last column and its placeholder is the
            // last one bound below.
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("OPTIMIST_LOCK");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';


         StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
         strSentence.append("INSERT INTO CENMAN_ML_REGL_RELACION(");
         strSentence.append(strColumns);
         strSentence.append(") VALUES (");
         strSentence.append(strValues);
         strSentence.append(")");

          PreparedStatement ps = null;
          // Parameters must be bound in exactly the order the columns were appended above, which
          // is why iIndex advances only for modified columns.
          int iIndex = 1;
          try {
               ps = _connection.prepareStatement(strSentence.toString());
               if (idReglRelacionModified) {
                    if (idReglRelacionNull) {
                         ps.setNull(iIndex, Types.NUMERIC);
                    } else {
                         ps.setLong(iIndex, idReglRelacion);
                    }
                    iIndex++;
               }
               if (idReglPadreModified) {
                    if (idReglPadreNull) {
                         ps.setNull(iIndex, Types.NUMERIC);
                    } else {
                         ps.setLong(iIndex, idReglPadre);
                    }
                    iIndex++;
               }
               if (idReglHijoModified) {
                    if (idReglHijoNull) {
                         ps.setNull(iIndex, Types.NUMERIC);
                    } else {
                         ps.setLong(iIndex, idReglHijo);
                    }
                    iIndex++;
               }
               if (codReglPadreModified) {
                    if (codReglPadreNull) {
                         ps.setNull(iIndex, Types.VARCHAR);
                    } else {
                         ps.setString(iIndex, codReglPadre);
                    }
                    iIndex++;
               }
               if (codReglHijoModified) {
                    if (codReglHijoNull) {
                         ps.setNull(iIndex, Types.VARCHAR);
                    } else {
                         ps.setString(iIndex, codReglHijo);
                    }
                    iIndex++;
               }
               if (updateDateModified) {
                    if (updateDateNull) {
                         ps.setNull(iIndex, Types.DATE);
                    } else {
                         // Non-null dates are sent as a Timestamp built from the millisecond
                         // value, while a null date is bound with type DATE.
                         ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
               }
               if (createDateModified) {
                    if (createDateNull) {
                         ps.setNull(iIndex, Types.DATE);
                    } else {
                         ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                    }
                    iIndex++;
               }
               if (updateUserModified) {
                    if (updateUserNull) {
                         ps.setNull(iIndex, Types.VARCHAR);
                    } else {
                         ps.setString(iIndex, updateUser);
                    }
                    iIndex++;
               }
               if (updateProgramModified) {
                    if (updateProgramNull) {
                         ps.setNull(iIndex, Types.VARCHAR);
                    } else {
                         ps.setString(iIndex, updateProgram);
                    }
                    iIndex++;
               }
                   // Binds the lock as 1 and mirrors it in memory before executing. The in-memory
                   // value is therefore set even if executeUpdate then throws, while the modified
                   // flags are cleared only after success.
                   ps.setLong(iIndex, 1L);
                   this.setOptimistLock(1L);
               ps.executeUpdate();
          } finally {
              if (ps != null) {
                  ps.close();
              }
          }
          resetModifiedFlags();
          return true;
     }

     /**
      * Writes all ten columns regardless of the modified flags, in the order of SQL_INSERT_ALL.
      * Like insert(), it stores lock 1 and clears the flags on success.
      */
     public boolean insertAll(Connection _connection) throws SQLException {

          PreparedStatement ps = null;
          int iIndex = 1;
          try {
               ps = _connection.prepareStatement(SQL_INSERT_ALL);
               // Every column is bound whether or not it was modified, so a column that was never
               // set is written as NULL.
               if (idReglRelacionNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
               } else {
                    ps.setLong(iIndex, idReglRelacion);
               }
               iIndex++;
               if (idReglPadreNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
               } else {
                    ps.setLong(iIndex, idReglPadre);
               }
               iIndex++;
               if (idReglHijoNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
               } else {
                    ps.setLong(iIndex, idReglHijo);
               }
               iIndex++;
               if (codReglPadreNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
               } else {
                    ps.setString(iIndex, codReglPadre);
               }
               iIndex++;
               if (codReglHijoNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
               } else {
                    ps.setString(iIndex, codReglHijo);
               }
               iIndex++;
               if (updateDateNull) {
                    ps.setNull(iIndex, Types.DATE);
               } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
               }
               iIndex++;
               if (createDateNull) {
                    ps.setNull(iIndex, Types.DATE);
               } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
               }
               iIndex++;
               if (updateUserNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
               } else {
                    ps.setString(iIndex, updateUser);
               }
               iIndex++;
               if (updateProgramNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
               } else {
                    ps.setString(iIndex, updateProgram);
               }
               iIndex++;
                   ps.setLong(iIndex, 1L);
                   this.setOptimistLock(1L);
               ps.executeUpdate();
          } finally {
              if (ps != null) {
                  ps.close();
              }
          }
          resetModifiedFlags();
          return true;
     }

     /**
      * Issues an UPDATE only when at least one column other than OPTIMIST_LOCK is flagged
      * modified; otherwise it touches nothing and still returns true. The SET list holds the
      * modified columns plus the next lock value. The WHERE matches the in-memory idReglRelacion
      * and the current lock, so a row whose lock has moved on since this object read it gives zero
      * rows and a GcgcCorruptedRegisterException.
      */
     public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
         StringBuffer strSet = new StringBuffer(178);
         char cFirstTime = ' ';
         boolean hasColumnToUpdate=false;
         // Declared outside the try so that the new lock is still available to setOptimistLock
         // after the statement succeeds.
         long lNextOptimistLock=1;

         if (idReglRelacionModified) {

            strSet.append(cFirstTime);
            strSet.append("ID_REGL_RELACION");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
         }
         if (idReglPadreModified) {

            strSet.append(cFirstTime);
            strSet.append("ID_REGL_PADRE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
         }
         if (idReglHijoModified) {

            strSet.append(cFirstTime);
            strSet.append("ID_REGL_HIJO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
         }
         if (codReglPadreModified) {

            strSet.append(cFirstTime);
            strSet.append("COD_REGL_PADRE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
         }
         if (codReglHijoModified) {

            strSet.append(cFirstTime);
            strSet.append("COD_REGL_HIJO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
         }
         if (updateDateModified) {

            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
         }
         if (createDateModified) {

            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
         }
         if (updateUserModified) {

            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
         }
         if (updateProgramModified) {

            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
         }

         // OPTIMIST_LOCK is appended after the flag checks, so it alone does not set
         // hasColumnToUpdate.
         strSet.append(cFirstTime);
         strSet.append("OPTIMIST_LOCK");
         strSet.append("=?");

         // Without any modified data column, no SQL runs and the in-memory lock stays as it is.
         if (hasColumnToUpdate) {
             StringBuffer strSentence = new StringBuffer(80 + strSet.length());
             strSentence.append("UPDATE CENMAN_ML_REGL_RELACION SET ");
             strSentence.append(strSet);
             strSentence.append(" WHERE ");
             strSentence.append("ID_REGL_RELACION");
             strSentence.append("=? AND OPTIMIST_LOCK=?");

             PreparedStatement psUpdate = null;
             int iIndex = 1;
             try {
                 psUpdate = _connection.prepareStatement(strSentence.toString());

                 if (idReglRelacionModified) {
                     if (idReglRelacionNull) {
                         psUpdate.setNull(iIndex, Types.NUMERIC);
                     } else {
                         psUpdate.setLong(iIndex, idReglRelacion);
                     }
                     iIndex++;
                 }
                 if (idReglPadreModified) {
                     if (idReglPadreNull) {
                         psUpdate.setNull(iIndex, Types.NUMERIC);
                     } else {
                         psUpdate.setLong(iIndex, idReglPadre);
                     }
                     iIndex++;
                 }
                 if (idReglHijoModified) {
                     if (idReglHijoNull) {
                         psUpdate.setNull(iIndex, Types.NUMERIC);
                     } else {
                         psUpdate.setLong(iIndex, idReglHijo);
                     }
                     iIndex++;
                 }
                 if (codReglPadreModified) {
                     if (codReglPadreNull) {
                         psUpdate.setNull(iIndex, Types.VARCHAR);
                     } else {
                         psUpdate.setString(iIndex, codReglPadre);
                     }
                     iIndex++;
                 }
                 if (codReglHijoModified) {
                     if (codReglHijoNull) {
                         psUpdate.setNull(iIndex, Types.VARCHAR);
                     } else {
                         psUpdate.setString(iIndex, codReglHijo);
                     }
                     iIndex++;
                 }
                 if (updateDateModified) {
                     if (updateDateNull) {
                         psUpdate.setNull(iIndex, Types.DATE);
                     } else {
                         psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                     }
                     iIndex++;
                 }
                 if (createDateModified) {
                     if (createDateNull) {
                         psUpdate.setNull(iIndex, Types.DATE);
                     } else {
                         psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                     }
                     iIndex++;
                 }
                 if (updateUserModified) {
                     if (updateUserNull) {
                         psUpdate.setNull(iIndex, Types.VARCHAR);
                     } else {
                         psUpdate.setString(iIndex, updateUser);
                     }
                     iIndex++;
                 }
                 if (updateProgramModified) {
                     if (updateProgramNull) {
                         psUpdate.setNull(iIndex, Types.VARCHAR);
                     } else {
                         psUpdate.setString(iIndex, updateProgram);
                     }
                     iIndex++;
                 }

                 // The lock cycles through 1..99: 5 becomes 6, 98 becomes 99, 99 or anything
                 // larger wraps to 1, and 0 becomes 1.
                 if (optimistLock < 99) {
                     lNextOptimistLock = optimistLock + 1;
                 } else {
                     lNextOptimistLock = 1;
                 }
                 psUpdate.setLong(iIndex, lNextOptimistLock);
                 iIndex++;

                 // The WHERE binds the in-memory id; if idReglRelacion was itself changed, this is
                 // the new value, not the one the row was read with.
                 psUpdate.setLong(iIndex, idReglRelacion);
                 iIndex++;
                 psUpdate.setLong(iIndex, optimistLock);

                 // Zero rows means no row has this id together with this lock value.
                 if (psUpdate.executeUpdate() == 0) {
                     throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENMAN_ML_REGL_RELACION");
                 }
             } finally {
                 if (psUpdate != null) {
                     psUpdate.close();
                 }
             }
         // The in-memory lock advances only after the row was written, keeping it in step with the
         // stored value for the next update or delete.
         setOptimistLock(lNextOptimistLock);
         resetModifiedFlags();
         }
          return true;
     }

     /**
      * Deletes the row matching the in-memory id and lock, and raises
      * GcgcCorruptedRegisterException if no row is affected. The object keeps its values, and all
      * modified flags are raised afterwards.
      */
     public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

          PreparedStatement ps = null;
          int iIndex = 1;
          try {
               ps = _connection.prepareStatement(SQL_DELETE);
               ps.setLong(iIndex, idReglRelacion);
               iIndex++;
               ps.setLong(iIndex, optimistLock);

               if (ps.executeUpdate() == 0) {
                     throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENMAN_ML_REGL_RELACION");
                }
          } finally {
              if (ps != null) {
                  ps.close();
              }
          }
          setModifiedFlags();
          return true;
     }

     /**
      * Returns a loaded object with clean modified flags, or null when no row has the id. The
      * statement is closed after the row is loaded, and any SQLException from preparing or
      * executing propagates to the caller.
      */
     public static CenmanMlReglRelacion read(Connection _connection,long _idReglRelacion) throws SQLException {
          CenmanMlReglRelacion refCenmanMlReglRelacion=new CenmanMlReglRelacion();
          PreparedStatement ps = null;
          int iIndex = 1;

          ps = _connection.prepareStatement(SQL_READ);
          ps.setLong(iIndex,_idReglRelacion);
          iIndex++;
          ResultSet rs = ps.executeQuery();
          if (rs.next()) {
              refCenmanMlReglRelacion.loadResultSet(rs);
          } else {
              refCenmanMlReglRelacion=null;
          }
          ps.close();
          return refCenmanMlReglRelacion;
     }

     /**
      * Reads by column name from the current row of _rs, so the column order of SELECT * does not
      * matter; the caller must already have positioned the cursor with next(). wasNull() is
      * checked right after each getter because it reports only on the most recent read.
      */
     public void loadResultSet(ResultSet _rs) throws SQLException {
          idReglRelacion = _rs.getLong("ID_REGL_RELACION" );
          idReglRelacionNull = _rs.wasNull();
          idReglPadre = _rs.getLong("ID_REGL_PADRE" );
          idReglPadreNull = _rs.wasNull();
          idReglHijo = _rs.getLong("ID_REGL_HIJO" );
          idReglHijoNull = _rs.wasNull();
          codReglPadre = _rs.getString("COD_REGL_PADRE" );
          codReglPadreNull = _rs.wasNull();
          codReglHijo = _rs.getString("COD_REGL_HIJO" );
          codReglHijoNull = _rs.wasNull();
          // getDate is called a second time to copy the value into a new Date; wasNull below then
          // reports on that last read of the same column, so the null flag stays correct.
          if (_rs.getDate("UPDATE_DATE") != null)
              updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
          else
              updateDate = null;
          updateDateNull = _rs.wasNull();
          if (_rs.getDate("CREATE_DATE") != null)
              createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
          else
              createDate = null;
          createDateNull = _rs.wasNull();
          updateUser = _rs.getString("UPDATE_USER" );
          updateUserNull = _rs.wasNull();
          updateProgram = _rs.getString("UPDATE_PROGRAM" );
          updateProgramNull = _rs.wasNull();
          optimistLock = _rs.getLong("OPTIMIST_LOCK" );
          optimistLockNull = _rs.wasNull();
          // A freshly loaded object has nothing to write until a setter is called, so update()
          // straight after loading runs no SQL.
          resetModifiedFlags();
     }

     /**
      * _where and _sort are inserted verbatim after WHERE and ORDER BY, and each is skipped when
      * null or blank. For example, _where "ID_REGL_PADRE=5" with _sort "COD_REGL_HIJO" gives
      * SELECT * FROM CENMAN_ML_REGL_RELACION WHERE ID_REGL_PADRE=5  ORDER BY COD_REGL_HIJO. All
      * rows are loaded into the Vector before the statement is closed, and no matches give an
      * empty Vector.
      */
     public static Vector search(Connection _connection,String _where,String _sort) throws SQLException {
          String query= "SELECT * FROM " + "CENMAN_ML_REGL_RELACION" + " ";
          if (_where!=null && _where.trim().length()>0) {
              query+="WHERE " + _where + " ";
          }
          if (_sort!=null && _sort.trim().length()>0) {
              query+=" ORDER BY " + _sort + " ";
          }
          Statement myStatement= _connection.createStatement();
          ResultSet ls_rs      = myStatement.executeQuery(query);
          Vector myCenmanMlReglRelaciones= new Vector();
          while(ls_rs.next()) {
                CenmanMlReglRelacion myCenmanMlReglRelacion=new CenmanMlReglRelacion();
                myCenmanMlReglRelacion.loadResultSet(ls_rs);
                myCenmanMlReglRelaciones.addElement(myCenmanMlReglRelacion);
          }
          ls_rs.close();
          myStatement.close();
          return myCenmanMlReglRelaciones;
     }

     /**
      * Builds the same query as search() but returns the open result set wrapped in SQLIterator.
      * Rows are loaded one at a time, and the caller must call close() on the iterator to release
      * the statement.
      */
     public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException {
          String query= "SELECT * FROM " + "CENMAN_ML_REGL_RELACION" + " ";
          if (_where!=null && _where.trim().length()>0) {
              query+="WHERE " + _where + " ";
          }
          if (_sort!=null && _sort.trim().length()>0) {
              query+=" ORDER BY " + _sort + " ";
          }
          Statement myStatement= _connection.createStatement();
          ResultSet ls_rs      = myStatement.executeQuery(query);
          ISQLIterator itCenmanMlReglRelaciones= new SQLIterator(ls_rs);
          return itCenmanMlReglRelaciones;
     }

     /**
      * COUNT(*) always yields exactly one row, so a single next() call is enough; with no matching
      * rows the count is 0.
      */
     public static long countByCriteria(Connection _connection,String _where) throws SQLException {
          String query= "SELECT COUNT(*) AS RECORD_COUNT FROM " + "CENMAN_ML_REGL_RELACION" + " ";
          if (_where!=null && _where.trim().length()>0) {
              query+="WHERE " + _where + " ";
          }
          Statement myStatement= _connection.createStatement();
          ResultSet ls_rs      = myStatement.executeQuery(query);
          ls_rs.next();
          long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
          ls_rs.close();
          myStatement.close();
          return ll_recordCount;
     }

     /**
      * SUM yields one row. When no rows match, its SQL value is NULL, and getDouble returns 0 for
      * NULL, so the result is 0.0. Only the public per-column sum methods call this, each with a
      * fixed column name.
      */
     private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
          String query= "SELECT SUM(" + _columnName + ") AS SUMATORY FROM " + "CENMAN_ML_REGL_RELACION" + " ";
          if (_where!=null && _where.trim().length()>0) {
              query+="WHERE " + _where + " ";
          }
          Statement myStatement= _connection.createStatement();
          ResultSet ls_rs      = myStatement.executeQuery(query);
          ls_rs.next();
          double ld_sumatory=ls_rs.getDouble("SUMATORY");
          ls_rs.close();
          myStatement.close();
          return ld_sumatory;
     }

     /**
      * Wraps an aggregate such as MAX or MIN around _columnName. A BigDecimal result becomes a
      * Double and a Timestamp becomes a java.sql.Date, while other types are returned as the
      * driver gave them. A NULL aggregate, as when no rows match, gives null.
      */
     private static Object functionByCriteria(Connection _connection,String _where,String _columnName, String _function) throws SQLException {
          String query= "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM " + "CENMAN_ML_REGL_RELACION" + " ";
          if (_where!=null && _where.trim().length()>0) {
              query+="WHERE " + _where + " ";
          }
          Statement myStatement= _connection.createStatement();
          ResultSet ls_rs      = myStatement.executeQuery(query);
          Object obj_result    = null;
          if (ls_rs.next()) {
              obj_result=ls_rs.getObject("CALCULATION");
              if (obj_result instanceof BigDecimal) {
                  obj_result=new Double(((BigDecimal)obj_result).doubleValue());
              } else if (obj_result instanceof Timestamp) {
                  obj_result=new Date(((Timestamp)obj_result).getTime());
              }
          }
          ls_rs.close();
          myStatement.close();
          return obj_result;
     }

     /**
      * Returns whatever functionByCriteria produced: a Double for numeric columns, a Date for
      * timestamp columns, or null when nothing matches.
      */
     public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
         return functionByCriteria(_connection,_where,_columnName,"MAX");
     }

     public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
         return functionByCriteria(_connection,_where,_columnName,"MIN");
     }

     /**
      * Takes the next value of the CENMAN_SEQ_ML_REGL_RELACION sequence from the default
      * generator, passing this class name and the given connection. Setting it as the id also
      * marks the id column modified, so insert() writes it.
      */
     public void newId(Connection _connection) throws SQLException {
          setIdReglRelacion(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_ML_REGL_RELACION",this.getClass().getName(),_connection));
     }

     /**
      * Borrows a connection from the Pool singleton for the sequence call and hands it back in
      * finally, even when the call throws.
      */
     public void newId() throws SQLException {
          Pool refPool= Pool.getInstance();
          Connection conn=null;
          try {
               conn=refPool.getConnection();
               newId(conn);
          } finally {
               if (conn!=null) {
                   refPool.freeConnection(conn);
               }
          }
     }

     /**
      * Forward-only iterator over a result set that keeps one row of look-ahead; ne records
      * whether the cursor currently sits on an unread row.
      */
     protected static class SQLIterator implements ISQLIterator {
          ResultSet rs;
          boolean ne;

          /**
           * Advances to the first row at once, so hasNext() is already false for an empty result.
           */
          public SQLIterator(ResultSet _rs) throws SQLException {
              this.rs=_rs;
              this.ne=rs.next();
          }

          public boolean hasNext() throws SQLException {
              return this.ne;
          }

          /**
           * Loads the current row into a new object and then moves the cursor, keeping ne in step;
           * calling this after the last row throws NoSuchElementException.
           */
          public Object next() throws SQLException {
              if (hasNext()) {
                  CenmanMlReglRelacion myCenmanMlReglRelacion= new CenmanMlReglRelacion();
                  myCenmanMlReglRelacion.loadResultSet(rs);
                  this.ne=rs.next();
                  return myCenmanMlReglRelacion;
              }
              throw new NoSuchElementException();
          }

          /**
           * Closes the statement that produced the result set and then the set itself, releasing
           * what searchIterator left open.
           */
          public void close() throws SQLException {
              rs.getStatement().close();
              rs.close();
          }
     }
}
