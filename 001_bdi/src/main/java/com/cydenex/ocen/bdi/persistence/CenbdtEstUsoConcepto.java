/*
 * Maps rows of the CENBDT_EST_USO_CONCEPTO table to objects, keeping three things for each of the
 * nine columns: a value, a null flag and a modified flag. Setters mark columns as modified. insert
 * and update build their column lists from those flags, so only the columns that were touched are
 * written, while insertAll writes every column. Rows come back through read, search,
 * searchIterator or loadResultSet, which fill every value and clear the modified flags.
 * OPTIMIST_LOCK acts as a version check: inserts store 1, and update and delete match the row on
 * ID_CONCEPTO together with the lock value the object holds. Static helpers count rows, sum a
 * column or take MAX/MIN over a WHERE fragment the caller supplies.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Instances hold no connection. Every database method takes a Connection from the caller, except
 * the no-argument newId, which borrows one from Pool and returns it.
 */
public class CenbdtEstUsoConcepto {
   /**
    * Fixed statement used by insertAll. Its nine placeholders are bound in exactly this column
    * order, so reordering the columns here needs the same change to the binding sequence in
    * insertAll.
    */
   private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_EST_USO_CONCEPTO(ID_CONCEPTO,NUM_FILA,ID_ESTADISTICA,QUERY,CONCEPTO,ORDEN,FEC_HOR_ACT,COD_USUARIO_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";

   /**
    * Used by delete. The row is removed only when both the key and the lock value held by this
    * object match, so an object whose lock no longer matches deletes nothing and delete throws.
    */
   private static final String SQL_DELETE = "DELETE FROM CENBDT_EST_USO_CONCEPTO WHERE ID_CONCEPTO=? AND OPTIMIST_LOCK=?";

   /**
    * Query used by read. It selects every column because loadResultSet reads each column by name.
    */
   private static final String SQL_READ = "SELECT * FROM CENBDT_EST_USO_CONCEPTO WHERE ID_CONCEPTO=?";

   /**
    * Key column. update and delete bind this held value in their WHERE clause.
    */
   private long idConcepto;

   /**
    * Null flags start true, so a new object reports every column as null until a setter or
    * loadResultSet assigns it.
    */
   private boolean idConceptoNull = true;

   /**
    * Modified flags start false and decide which columns insert and update include. They are
    * cleared after a successful insert, insertAll or update and after loadResultSet.
    */
   private boolean idConceptoModified = false;

   private long numFila;

   private boolean numFilaNull = true;

   private boolean numFilaModified = false;

   private long idEstadistica;

   private boolean idEstadisticaNull = true;

   private boolean idEstadisticaModified = false;

   private String query;

   private boolean queryNull = true;

   private boolean queryModified = false;

   private String concepto;

   private boolean conceptoNull = true;

   private boolean conceptoModified = false;

   private long orden;

   private boolean ordenNull = true;

   private boolean ordenModified = false;

   private java.sql.Date fecHorAct;

   private boolean fecHorActNull = true;

   private boolean fecHorActModified = false;

   private String codUsuarioAct;

   private boolean codUsuarioActNull = true;

   private boolean codUsuarioActModified = false;

   /**
    * Version value compared with the row by update and delete. insert and insertAll set it to 1,
    * and each successful update advances it within 1..99.
    */
   private long optimistLock;

   private boolean optimistLockNull = true;

   private boolean optimistLockModified = false;

   public long getIdConcepto() {
      return idConcepto;
   }

   /**
    * Marks the key as modified, so a following update writes ID_CONCEPTO in its SET list. The
    * WHERE clause of update binds this same field, so the row is then looked up by the value set
    * here.
    */
   public void setIdConcepto(long _idConcepto) {
      idConcepto = _idConcepto;
      idConceptoModified = true;
      idConceptoNull = false;
   }

   /**
    * The getter returns 0 after this call, so only isNullIdConcepto can tell a null key from a
    * real zero.
    */
   public void setNullIdConcepto() {
      idConcepto = 0;
      idConceptoModified = true;
      idConceptoNull = true;
   }

   /**
    * Delegates to sumByCriteria. The where text is placed after WHERE exactly as given, and a null
    * or blank value sums over the whole table.
    */
   public static double sumIdConcepto(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "ID_CONCEPTO");
   }

   public boolean isNullIdConcepto() {
      return idConceptoNull;
   }

   public long getNumFila() {
      return numFila;
   }

   public void setNumFila(long _numFila) {
      numFila = _numFila;
      numFilaModified = true;
      numFilaNull = false;
   }

   public void setNullNumFila() {
      numFila = 0;
      numFilaModified = true;
      numFilaNull = true;
   }

   public static double sumNumFila(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "NUM_FILA");
   }

   public boolean isNullNumFila() {
      return numFilaNull;
   }

   public long getIdEstadistica() {
      return idEstadistica;
   }

   public void setIdEstadistica(long _idEstadistica) {
      idEstadistica = _idEstadistica;
      idEstadisticaModified = true;
      idEstadisticaNull = false;
   }

   public void setNullIdEstadistica() {
      idEstadistica = 0;
      idEstadisticaModified = true;
      idEstadisticaNull = true;
   }

   public static double sumIdEstadistica(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "ID_ESTADISTICA");
   }

   public boolean isNullIdEstadistica() {
      return idEstadisticaNull;
   }

   /**
    * Returns an empty string both for a null value and for the literal text "null", so callers
    * that need to detect null must use isNullQuery instead.
    */
   public String getQuery() {
      if (query == null) {
         return "";
      }
      if (query.equals("null")) {
         return "";
      }
      return query;
   }

   /**
    * Passing null has the same effect as setNullQuery, because the null flag follows the argument.
    */
   public void setQuery(String _query) {
      query = _query;
      queryModified = true;
      queryNull = query == null;
   }

   public void setNullQuery() {
      query = null;
      queryModified = true;
      queryNull = true;
   }

   public boolean isNullQuery() {
      return queryNull;
   }

   /**
    * Same mapping as getQuery: a null value and the text "null" both come back as an empty string.
    */
   public String getConcepto() {
      if (concepto == null) {
         return "";
      }
      if (concepto.equals("null")) {
         return "";
      }
      return concepto;
   }

   public void setConcepto(String _concepto) {
      concepto = _concepto;
      conceptoModified = true;
      conceptoNull = concepto == null;
   }

   public void setNullConcepto() {
      concepto = null;
      conceptoModified = true;
      conceptoNull = true;
   }

   public boolean isNullConcepto() {
      return conceptoNull;
   }

   public long getOrden() {
      return orden;
   }

   public void setOrden(long _orden) {
      orden = _orden;
      ordenModified = true;
      ordenNull = false;
   }

   public void setNullOrden() {
      orden = 0;
      ordenModified = true;
      ordenNull = true;
   }

   public static double sumOrden(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "ORDEN");
   }

   public boolean isNullOrden() {
      return ordenNull;
   }

   /**
    * Returns the held reference, which is null whenever the column is null.
    */
   public java.sql.Date getFecHorAct() {
      return fecHorAct;
   }

   public void setFecHorAct(java.sql.Date _fecHorAct) {
      fecHorAct = _fecHorAct;
      fecHorActModified = true;
      fecHorActNull = fecHorAct == null;
   }

   /**
    * Its body is the same as setFecHorAct: it stores the reference and derives the null flag from
    * it.
    */
   public void setFecHorActExtended(java.sql.Date _fecHorAct) {
      fecHorAct = _fecHorAct;
      fecHorActModified = true;
      fecHorActNull = fecHorAct == null;
   }

   public void setNullFecHorAct() {
      fecHorAct = null;
      fecHorActModified = true;
      fecHorActNull = true;
   }

   public boolean isNullFecHorAct() {
      return fecHorActNull;
   }

   /**
    * A null value and the text "null" both read as an empty string here as well.
    * isNullCodUsuarioAct reports the null flag.
    */
   public String getCodUsuarioAct() {
      if (codUsuarioAct == null) {
         return "";
      }
      if (codUsuarioAct.equals("null")) {
         return "";
      }
      return codUsuarioAct;
   }

   public void setCodUsuarioAct(String _codUsuarioAct) {
      codUsuarioAct = _codUsuarioAct;
      codUsuarioActModified = true;
      codUsuarioActNull = codUsuarioAct == null;
   }

   public void setNullCodUsuarioAct() {
      codUsuarioAct = null;
      codUsuarioActModified = true;
      codUsuarioActNull = true;
   }

   public boolean isNullCodUsuarioAct() {
      return codUsuarioActNull;
   }

   /**
    * Holds 0 on a new object. It becomes 1 after insert and is replaced by the row's value on
    * load.
    */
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

   public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
   }

   public boolean isNullOptimistLock() {
      return optimistLockNull;
   }

   /**
    * Builds the copy through the public setters, so every column of the copy is flagged modified
    * whatever the source's flags are, and an insert on the copy writes all nine columns. String
    * columns pass through their getters, so a held value of the text "null" arrives in the copy as
    * an empty string.
    */
   public CenbdtEstUsoConcepto copy() {
      CenbdtEstUsoConcepto newObj;
      newObj = new CenbdtEstUsoConcepto();
      if (idConceptoNull) {
         newObj.setNullIdConcepto();
      } else {
         newObj.setIdConcepto(getIdConcepto());
      }

      if (numFilaNull) {
         newObj.setNullNumFila();
      } else {
         newObj.setNumFila(getNumFila());
      }

      if (idEstadisticaNull) {
         newObj.setNullIdEstadistica();
      } else {
         newObj.setIdEstadistica(getIdEstadistica());
      }

      if (queryNull) {
         newObj.setNullQuery();
      } else {
         newObj.setQuery(getQuery());
      }

      if (conceptoNull) {
         newObj.setNullConcepto();
      } else {
         newObj.setConcepto(getConcepto());
      }

      if (ordenNull) {
         newObj.setNullOrden();
      } else {
         newObj.setOrden(getOrden());
      }

      if (fecHorActNull) {
         newObj.setNullFecHorAct();
      } else {
         newObj.setFecHorAct(getFecHorAct());
      }

      if (codUsuarioActNull) {
         newObj.setNullCodUsuarioAct();
      } else {
         newObj.setCodUsuarioAct(getCodUsuarioAct());
      }

      if (optimistLockNull) {
         newObj.setNullOptimistLock();
      } else {
         newObj.setOptimistLock(getOptimistLock());
      }

      return newObj;
   }

   /**
    * Called after a successful write or a load, so the object then holds no pending changes and
    * update issues no statement.
    */
   protected void resetModifiedFlags() {
      idConceptoModified = false;
      numFilaModified = false;
      idEstadisticaModified = false;
      queryModified = false;
      conceptoModified = false;
      ordenModified = false;
      fecHorActModified = false;
      codUsuarioActModified = false;
      optimistLockModified = false;
   }

   /**
    * Called after delete so that a later insert of the same object writes every column from the
    * values still held in memory.
    */
   protected void setModifiedFlags() {
      idConceptoModified = true;
      numFilaModified = true;
      idEstadisticaModified = true;
      queryModified = true;
      conceptoModified = true;
      ordenModified = true;
      fecHorActModified = true;
      codUsuarioActModified = true;
      optimistLockModified = true;
   }

   /**
    * Writes a new row containing only the modified columns plus OPTIMIST_LOCK, which is always
    * stored as 1. Columns left out take whatever the table supplies for them. The method returns
    * true on success, and failures surface as SQLException.
    */
   public boolean insert(Connection _connection) throws SQLException {
      // These are initial capacities only. StringBuffer grows as columns are appended.
      StringBuffer strColumns = new StringBuffer(117);
      StringBuffer strValues = new StringBuffer(27);
      // Holds a space before the first column and a comma after it. For example, with only the key
      // and CONCEPTO modified, the lists become ' "ID_CONCEPTO","CONCEPTO","OPTIMIST_LOCK"' and '
      // ?,?,?'.
      char cFirstTime ;

      cFirstTime = ' ';

      if (idConceptoModified) {
         strColumns.append(cFirstTime);
         // Column names are written as double-quoted identifiers, so they must match the stored
         // names exactly, including case.
         strColumns.append('"');
         strColumns.append("ID_CONCEPTO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }

      if (numFilaModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("NUM_FILA");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }

      if (idEstadisticaModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("ID_ESTADISTICA");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }

      if (queryModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("QUERY");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }

      if (conceptoModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CONCEPTO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }

      if (ordenModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("ORDEN");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }

      if (fecHorActModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("FEC_HOR_ACT");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }

      if (codUsuarioActModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_USUARIO_ACT");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }

      // The lock column is appended unconditionally. Even with no modified columns, the statement
      // still inserts a row carrying OPTIMIST_LOCK=1.
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("OPTIMIST_LOCK");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';

      // The fixed text is 47 characters: 36 for the INSERT prefix up to the opening parenthesis,
      // 10 for ") VALUES (" and 1 for the closing parenthesis.
      StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
      strSentence.append("INSERT INTO CENBDT_EST_USO_CONCEPTO(");
      strSentence.append(strColumns);
      strSentence.append(") VALUES (");
      strSentence.append(strValues);
      strSentence.append(")");

      PreparedStatement ps = null;
      // Parameters are bound by testing the same flags, in the same order, that built the column
      // list, so each value lands on its matching placeholder. Any new column must be added in
      // both places.
      int iIndex = 1;

      try {
         ps = _connection.prepareStatement(strSentence.toString());

         if (idConceptoModified) {
            if (idConceptoNull) {
               ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
               ps.setLong(iIndex, idConcepto);
            }
            iIndex++;
         }

         if (numFilaModified) {
            if (numFilaNull) {
               ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
               ps.setLong(iIndex, numFila);
            }
            iIndex++;
         }

         if (idEstadisticaModified) {
            if (idEstadisticaNull) {
               ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
               ps.setLong(iIndex, idEstadistica);
            }
            iIndex++;
         }

         if (queryModified) {
            if (queryNull) {
               ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
               ps.setString(iIndex, query);
            }
            iIndex++;
         }

         if (conceptoModified) {
            if (conceptoNull) {
               ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
               ps.setString(iIndex, concepto);
            }
            iIndex++;
         }

         if (ordenModified) {
            if (ordenNull) {
               ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
               ps.setLong(iIndex, orden);
            }
            iIndex++;
         }

         if (fecHorActModified) {
            if (fecHorActNull) {
               ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
               // Stored as a Timestamp built from the Date's milliseconds, so any time of day held
               // in the java.sql.Date is passed to the driver.
               ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
         }

         if (codUsuarioActModified) {
            if (codUsuarioActNull) {
               ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
               ps.setString(iIndex, codUsuarioAct);
            }
            iIndex++;
         }

         // The lock always takes the last placeholder, with the value 1.
         ps.setLong(iIndex, 1);

         // Set before executing. If executeUpdate throws, the object already holds lock 1 and
         // keeps its modified flags, because the reset below is skipped.
         setOptimistLock(1);

         ps.executeUpdate();

      } finally {

         if (ps != null) {
            ps.close();
         }
      }

      // Reached only when the statement succeeds. This also clears the optimistLockModified flag
      // raised by setOptimistLock above.
      resetModifiedFlags();

      return true;
   }

   /**
    * Writes all nine columns whatever the modified flags say, using only the null flags to choose
    * between setNull and a value. The lock is again stored as 1 regardless of the field.
    */
   public boolean insertAll(Connection _connection) throws SQLException {
      PreparedStatement ps = null;
      int iIndex = 1;

      try {
         ps = _connection.prepareStatement(SQL_INSERT_ALL);

         if (idConceptoNull) {
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
         } else {
            ps.setLong(iIndex, idConcepto);
         }
         iIndex++;

         if (numFilaNull) {
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
         } else {
            ps.setLong(iIndex, numFila);
         }
         iIndex++;

         if (idEstadisticaNull) {
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
         } else {
            ps.setLong(iIndex, idEstadistica);
         }
         iIndex++;

         if (queryNull) {
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
         } else {
            ps.setString(iIndex, query);
         }
         iIndex++;

         if (conceptoNull) {
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
         } else {
            ps.setString(iIndex, concepto);
         }
         iIndex++;

         if (ordenNull) {
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
         } else {
            ps.setLong(iIndex, orden);
         }
         iIndex++;

         if (fecHorActNull) {
            ps.setNull(iIndex, java.sql.Types.DATE);
         } else {
            ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
         }
         iIndex++;

         if (codUsuarioActNull) {
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
         } else {
            ps.setString(iIndex, codUsuarioAct);
         }
         iIndex++;

         ps.setLong(iIndex, 1);

         setOptimistLock(1);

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
    * Writes only the modified columns and advances the lock, matching the row on the key and the
    * old lock. When nothing is modified, no statement runs, the lock stays unchanged and the
    * method still returns true.
    */
   public boolean update(Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException {
      StringBuffer strSet = new StringBuffer(135);
      char cFirstTime ;

      cFirstTime = ' ';
      // Only data columns set this flag, so the always-present lock assignment alone never
      // triggers an update.
      boolean hasColumnToUpdate = false;
      long lNextOptimistLock = 1;

      if (idConceptoModified) {
         strSet.append(cFirstTime);
         strSet.append("ID_CONCEPTO");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if (numFilaModified) {
         strSet.append(cFirstTime);
         strSet.append("NUM_FILA");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if (idEstadisticaModified) {
         strSet.append(cFirstTime);
         strSet.append("ID_ESTADISTICA");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if (queryModified) {
         strSet.append(cFirstTime);
         strSet.append("QUERY");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if (conceptoModified) {
         strSet.append(cFirstTime);
         strSet.append("CONCEPTO");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if (ordenModified) {
         strSet.append(cFirstTime);
         strSet.append("ORDEN");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if (fecHorActModified) {
         strSet.append(cFirstTime);
         strSet.append("FEC_HOR_ACT");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if (codUsuarioActModified) {
         strSet.append(cFirstTime);
         strSet.append("COD_USUARIO_ACT");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      // The lock assignment closes every SET list. For example, with only CONCEPTO modified, the
      // statement becomes "UPDATE CENBDT_EST_USO_CONCEPTO SET  CONCEPTO=?,OPTIMIST_LOCK=? WHERE
      // ID_CONCEPTO=? AND OPTIMIST_LOCK=?".
      strSet.append(cFirstTime);
      strSet.append("OPTIMIST_LOCK");
      strSet.append("=?");

      if (hasColumnToUpdate) {
         // The 75 reserves room for the fixed UPDATE and WHERE text around the SET list.
         StringBuffer strSentence = new StringBuffer(75 + strSet.length());
         strSentence.append("UPDATE CENBDT_EST_USO_CONCEPTO SET ");
         strSentence.append(strSet);
         strSentence.append(" WHERE ID_CONCEPTO=? AND OPTIMIST_LOCK=?");

         PreparedStatement psUpdate = null;
         int iIndex = 1;

         try {
            psUpdate = _connection.prepareStatement(strSentence.toString());

            if (idConceptoModified) {
               if (idConceptoNull) {
                  psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
               } else {
                  psUpdate.setLong(iIndex, idConcepto);
               }
               iIndex++;
            }

            if (numFilaModified) {
               if (numFilaNull) {
                  psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
               } else {
                  psUpdate.setLong(iIndex, numFila);
               }
               iIndex++;
            }

            if (idEstadisticaModified) {
               if (idEstadisticaNull) {
                  psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
               } else {
                  psUpdate.setLong(iIndex, idEstadistica);
               }
               iIndex++;
            }

            if (queryModified) {
               if (queryNull) {
                  psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
               } else {
                  psUpdate.setString(iIndex, query);
               }
               iIndex++;
            }

            if (conceptoModified) {
               if (conceptoNull) {
                  psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
               } else {
                  psUpdate.setString(iIndex, concepto);
               }
               iIndex++;
            }

            if (ordenModified) {
               if (ordenNull) {
                  psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
               } else {
                  psUpdate.setLong(iIndex, orden);
               }
               iIndex++;
            }

            if (fecHorActModified) {
               if (fecHorActNull) {
                  psUpdate.setNull(iIndex, java.sql.Types.DATE);
               } else {
                  psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
               }
               iIndex++;
            }

            if (codUsuarioActModified) {
               if (codUsuarioActNull) {
                  psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
               } else {
                  psUpdate.setString(iIndex, codUsuarioAct);
               }
               iIndex++;
            }

            // the lock counter cycles through 1..99
            if (optimistLock < 99) {
               // For example, a held 5 writes 6 and a held 98 writes 99, while a held 99 wraps to
               // 1. A never-loaded object holding 0 writes 1.
               lNextOptimistLock = optimistLock + 1;
            } else {
               lNextOptimistLock = 1;
            }
            psUpdate.setLong(iIndex, lNextOptimistLock);
            iIndex++;

            // The WHERE clause binds the held key and the lock value read earlier, so the
            // statement only matches a row whose version has not changed since this object last
            // loaded or wrote it.
            psUpdate.setLong(iIndex, idConcepto);
            iIndex++;

            psUpdate.setLong(iIndex, optimistLock);

            // Zero rows means no row has this key with this lock value. The exception leaves the
            // object's lock and modified flags as they were, because the lines after the try are
            // skipped.
            if (psUpdate.executeUpdate() == 0) {
               throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENBDT_EST_USO_CONCEPTO");
            }

         } finally {
            if (psUpdate != null) {
               psUpdate.close();
            }
         }
         // The new lock is stored only after success, so the same object can update again without
         // rereading the row.
         setOptimistLock(lNextOptimistLock);

         resetModifiedFlags();
      }

      return true;
   }

   /**
    * Removes the row matching the held key and lock, ignoring the modified flags. It throws
    * GcgcCorruptedRegisterException when no row matched and returns true otherwise.
    */
   public boolean delete(Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException {
      PreparedStatement ps = null;
      int iIndex = 1;

      try {
         ps = _connection.prepareStatement(SQL_DELETE);

         ps.setLong(iIndex, idConcepto);
         iIndex++;

         ps.setLong(iIndex, optimistLock);

         if (ps.executeUpdate() == 0) {
            throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENBDT_EST_USO_CONCEPTO");
         }

      } finally {
         if (ps != null) {
            ps.close();
         }
      }

      // Flags every column as modified so that a following insert would write the full set of
      // values still held in memory.
      setModifiedFlags();

      return true;
   }

   /**
    * Returns a new object filled from the row with this key, or null when no row has it.
    */
   public static CenbdtEstUsoConcepto read(Connection _connection, long _idConcepto) throws SQLException {
      CenbdtEstUsoConcepto refCenbdtEstUsoConcepto;
      refCenbdtEstUsoConcepto = new CenbdtEstUsoConcepto();

      PreparedStatement ps = null;
      int iIndex = 1;

      ps = _connection.prepareStatement(SQL_READ);

      ps.setLong(iIndex, _idConcepto);
      iIndex++;

      // Closing ps below also closes this ResultSet, since JDBC closes a statement's current
      // result set with the statement.
      ResultSet rs = ps.executeQuery();

      if (rs.next()) {
         refCenbdtEstUsoConcepto.loadResultSet(rs);
      } else {
         refCenbdtEstUsoConcepto = null;
      }
      ps.close();

      return refCenbdtEstUsoConcepto;
   }

   /**
    * Fills every field from the current row by column name. Each wasNull call must directly follow
    * the getter for its column, because it reports only on the last column read.
    */
   public void loadResultSet(ResultSet _rs) throws SQLException {

      idConcepto = _rs.getLong("ID_CONCEPTO");
      idConceptoNull = _rs.wasNull();

      numFila = _rs.getLong("NUM_FILA");
      numFilaNull = _rs.wasNull();

      idEstadistica = _rs.getLong("ID_ESTADISTICA");
      idEstadisticaNull = _rs.wasNull();

      query = _rs.getString("QUERY");
      queryNull = _rs.wasNull();

      concepto = _rs.getString("CONCEPTO");
      conceptoNull = _rs.wasNull();

      orden = _rs.getLong("ORDEN");
      ordenNull = _rs.wasNull();

      // Both branches end with a getDate on FEC_HOR_ACT, so the wasNull below reports on that
      // column. The value is copied into a new java.sql.Date from its milliseconds.
      if (_rs.getDate("FEC_HOR_ACT") != null) {
         fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
      } else {
         fecHorAct = null;
      }
      fecHorActNull = _rs.wasNull();

      codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
      codUsuarioActNull = _rs.wasNull();

      optimistLock = _rs.getLong("OPTIMIST_LOCK");
      optimistLockNull = _rs.wasNull();

      // A freshly loaded object has no pending changes, so update right after a load issues no
      // statement.
      resetModifiedFlags();
   }

   /**
    * Appends _where and _sort exactly as given, skipping either when it is null or blank. For
    * example, "ID_ESTADISTICA=3" and "ORDEN" give "SELECT * FROM CENBDT_EST_USO_CONCEPTO WHERE
    * ID_ESTADISTICA=3  ORDER BY ORDEN ". All rows are loaded into the Vector before the statement
    * is closed, and no match yields an empty Vector.
    */
   public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
      String query = "SELECT * FROM CENBDT_EST_USO_CONCEPTO ";
      if (_where != null && _where.trim().length() > 0) {
         query +="WHERE " + _where + " ";
      }
      if (_sort != null && _sort.trim().length() > 0) {
         query +=" ORDER BY " + _sort + " ";
      }
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      Vector myCenbdtEstUsoConceptoes = new Vector();
      while (ls_rs.next()) {
         CenbdtEstUsoConcepto myCenbdtEstUsoConcepto = new CenbdtEstUsoConcepto();
         myCenbdtEstUsoConcepto.loadResultSet(ls_rs);
         myCenbdtEstUsoConceptoes.addElement(myCenbdtEstUsoConcepto);
      }

      ls_rs.close();
      myStatement.close();
      return myCenbdtEstUsoConceptoes;
   }

   /**
    * Builds the same query as search but leaves the statement and result set open behind the
    * iterator. The caller must call close on the iterator to release both.
    */
   public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
      String query = "SELECT * FROM CENBDT_EST_USO_CONCEPTO ";
      if (_where != null && _where.trim().length() > 0) {
         query +="WHERE " + _where + " ";
      }
      if (_sort != null && _sort.trim().length() > 0) {
         query +=" ORDER BY " + _sort + " ";
      }
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ISQLIterator itCenbdtEstUsoConceptoes = new SQLIterator(ls_rs);
      return itCenbdtEstUsoConceptoes;
   }

   /**
    * COUNT(*) yields exactly one row even when nothing matches, so the single next() lands on it
    * and no matches give 0.
    */
   public static long countByCriteria(Connection _connection, String _where) throws SQLException {
      String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_EST_USO_CONCEPTO ";
      if (_where != null && _where.trim().length() > 0) {
         query +="WHERE " + _where + " ";
      }
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      long ll_recordCount = 0;
      ls_rs.next();
      ll_recordCount = ls_rs.getLong("RECORD_COUNT");
      ls_rs.close();
      myStatement.close();
      return ll_recordCount;
   }

   /**
    * When no rows match, or every value is null, SUM gives SQL NULL, which getDouble turns into 0.
    */
   private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
      String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_EST_USO_CONCEPTO ";
      if (_where != null && _where.trim().length() > 0) {
         query +="WHERE " + _where + " ";
      }
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      double ld_sumatory = 0;
      ls_rs.next();
      ld_sumatory = ls_rs.getDouble("SUMATORY");
      ls_rs.close();
      myStatement.close();
      return ld_sumatory;
   }

   /**
    * Places _function and _columnName into the SQL text as given. A BigDecimal result becomes a
    * Double and a Timestamp becomes a java.sql.Date with the same milliseconds, while other types
    * are returned as the driver gives them. The result is null when the aggregate is NULL or no
    * row comes back.
    */
   private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
      String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_EST_USO_CONCEPTO ";
      if (_where != null && _where.trim().length() > 0) {
         query +="WHERE " + _where + " ";
      }
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      Object obj_result = null;
      if (ls_rs.next()) {
       obj_result =ls_rs.getObject("CALCULATION");
       if (obj_result instanceof java.math.BigDecimal) {
          obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
       } else if (obj_result instanceof java.sql.Timestamp) {
         obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
       }
      }
      ls_rs.close();
      myStatement.close();
      return obj_result;
   }

   /**
    * For example, maxByCriteria(c, "ID_ESTADISTICA=3", "ORDEN") runs "SELECT MAX(ORDEN) AS
    * CALCULATION FROM CENBDT_EST_USO_CONCEPTO WHERE ID_ESTADISTICA=3 ".
    */
   public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
      return functionByCriteria(_connection, _where, _columnName, "MAX");
   }

   public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
      return functionByCriteria(_connection, _where, _columnName, "MIN");
   }

   /**
    * Takes the next value of the CENBDT_SEQ_EST_USO_CONCEPTO sequence from the default generator
    * and stores it through setIdConcepto, so the key is flagged modified and a following insert
    * includes it.
    */
   public void newId(Connection _connection) throws SQLException {
      setIdConcepto(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_EST_USO_CONCEPTO",
                                                                     getClass().getName(),
                                                                     _connection));
   }

   /**
    * Borrows a pooled connection and returns it in the finally block, even when obtaining the
    * sequence value throws.
    */
   public void newId() throws SQLException {
      Pool refPool = Pool.getInstance();
      Connection conn = null;
      try {
         conn = refPool.getConnection();
         newId(conn);
      } finally {
         if (conn != null) {
            refPool.freeConnection(conn);
         }
      }
   }

   /**
    * Reads one row ahead: ne records whether the cursor currently sits on a row that next has not
    * returned yet.
    */
   protected static class SQLIterator implements ISQLIterator {
      java.sql.ResultSet rs;

      boolean ne;

      /**
       * Moves to the first row at once, so an empty result makes hasNext false from the start.
       */
      public SQLIterator(java.sql.ResultSet _rs) throws SQLException {
         rs = _rs;
         ne = rs.next();
      }

      public boolean hasNext() throws java.sql.SQLException  {
         return ne;
      }

      /**
       * Loads the current row into a new object, then advances the cursor so that hasNext reflects
       * the following row. It throws NoSuchElementException once the rows are exhausted.
       */
      public Object next() throws java.sql.SQLException {
         if (hasNext()) {
            CenbdtEstUsoConcepto myCenbdtEstUsoConcepto;
            myCenbdtEstUsoConcepto = new CenbdtEstUsoConcepto();
            myCenbdtEstUsoConcepto.loadResultSet(rs);
            ne = rs.next();
            return myCenbdtEstUsoConcepto;
         } else {
            throw new java.util.NoSuchElementException();
         }
      }

      /**
       * Fetches the statement from the result set before closing the result set, because JDBC
       * methods on a closed ResultSet throw SQLException.
       */
      public void close() throws java.sql.SQLException {
         rs.getStatement().close();
         rs.close();
      }
   }
}
