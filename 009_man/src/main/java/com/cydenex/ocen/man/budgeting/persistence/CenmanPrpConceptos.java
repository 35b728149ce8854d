/*
 * Maps one row of the CENMAN_PRP_CONCEPTOS table to an object with one field per column, and gives
 * JDBC operations to insert, update, delete, read and query those rows. Two bit masks, one bit per
 * column in declaration order, carry the state: nullFlags marks columns holding SQL NULL, and
 * modFlags marks columns set since the last load or successful write. Setters raise both kinds of
 * bits. insert and update build their column lists from modFlags and bind values or NULLs from
 * nullFlags, and a successful write or loadResultSet clears modFlags. OPTIMIST_LOCK serves as a
 * row version: writes start it at 1, update and delete require the stored value to match, and
 * update advances it. Static helpers run caller-supplied WHERE and ORDER BY text for search,
 * count, sum, max and min.
 */
package com.cydenex.ocen.man.budgeting.persistence;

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
 * Each instance holds one row. Bits 0 to 9 of both masks map in order to idConcepto, codConcepto,
 * desConcepto, idSecuencialElementos, idConceptoPadre, createDate, updateDate, updateUser,
 * updateProgram and optimistLock. The same bit numbers are hard-coded in every method below, so
 * adding or reordering a column means changing all of them together.
 */
public class CenmanPrpConceptos {
   /**
    * Used only by insertAll, which binds all ten placeholders in this column order regardless of
    * modFlags.
    */
   private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_PRP_CONCEPTOS(" +
         "ID_CONCEPTO,COD_CONCEPTO,DES_CONCEPTO,ID_SECUENCIAL_ELEMENTOS,ID_CONCEPTO_PADRE,CREATE_DATE,UPDATE_DATE,UPDATE_USER," +
         "UPDATE_PROGRAM,OPTIMIST_LOCK" +
         ") VALUES(?,?,?,?,?,?,?,?,?,?)";
   /**
    * Deletes a row only when both the key and the version match, so a row changed by someone else
    * since it was read is left alone.
    */
   private static final String SQL_DELETE = "DELETE FROM CENMAN_PRP_CONCEPTOS WHERE ID_CONCEPTO=? AND OPTIMIST_LOCK=?";
   /**
    * Selects every column, since loadResultSet reads each one by name.
    */
   private static final String SQL_READ = "SELECT * FROM CENMAN_PRP_CONCEPTOS WHERE ID_CONCEPTO=?";
   /**
    * Primary key. update, delete and read use it in their WHERE clauses, and newId fills it from a
    * sequence.
    */
   private long idConcepto;
   private String codConcepto;
   private String desConcepto;
   private long idSecuencialElementos;
   private long idConceptoPadre;
   private Date createDate;
   private Date updateDate;
   private String updateUser;
   private String updateProgram;
   /**
    * Row version. insert and insertAll write 1, and update writes the next value and stores it
    * here only after the row is changed.
    */
   private long optimistLock;
   // One bit per column, in declaration order: set while the column value is null
   private short nullFlags = ~0;
   // One bit per column, in declaration order: set while the column value is pending to be written
   private short modFlags = 0;
/**
 * Get the idConcepto column value
 * @return long
 */
public long getIdConcepto() {
   return idConcepto;
}
/**
 * Set the idConcepto column value
 * @param _idConcepto long
 */
public void setIdConcepto(long _idConcepto) {
   this.idConcepto = _idConcepto;
   // 1L << 0 is a long, and the compound assignment narrows the result back to short. Only bits 0
   // to 9 are used, so they fit in the 16-bit mask.
   modFlags |= (1L << 0);
   // Clearing the null bit is what makes insert and update bind this value instead of NULL.
   nullFlags &= ~(1L << 0);
}
/**
 * Make the idConcepto column value null
 */
public void setNullIdConcepto() {
   // The primitive cannot hold null, so the field is zeroed and only the null bit records the
   // NULL. getIdConcepto then returns 0, and callers must check isNullIdConcepto to tell NULL from
   // a real 0.
   this.idConcepto = 0;
   modFlags |= (1L << 0);
   nullFlags |= (1L << 0);
}
/**
 * Summation of idConcepto column values
 * @param Connection _connection
 * @param String _where
 * @return double
 * @throws SQLException
 */
public static double sumIdConcepto(Connection _connection, String _where) throws SQLException {
   // Sums the column over the rows that match _where. When no row matches, SQL SUM gives NULL,
   // which getDouble turns into 0.0.
   return sumByCriteria(_connection, _where, "ID_CONCEPTO" );
}
/**
 * Ask if the idConcepto value is null
 * @return boolean
 */
public boolean isNullIdConcepto() {
   // The bit starts set because nullFlags begins as ~0, so a new object reports every column as
   // null until it is set or loaded.
   return ( nullFlags & (1L << 0) ) != 0 ;
}
/**
 * Get the codConcepto column value
 * @return String
 */
public String getCodConcepto() {
   // The getter turns both a Java null and the literal text "null" into an empty string. insert
   // and update bind the field itself, not this getter.
   if (this.codConcepto==null) return "";
   if (this.codConcepto.equals("null") ) return "";
   return codConcepto;
}
/**
 * Set the codConcepto column value
 * @param _codConcepto String
 */
public void setCodConcepto(String _codConcepto) {
   this.codConcepto = _codConcepto;
   modFlags |= (1L << 1);
   // The null bit follows the argument, so passing null here has the same effect as
   // setNullCodConcepto.
   nullFlags = (short) (_codConcepto == null ? nullFlags | (1L << 1) : nullFlags & ~(1L << 1));
}
/**
 * Make the codConcepto column value null
 */
public void setNullCodConcepto() {
   this.codConcepto = null;
   modFlags |= (1L << 1);
   nullFlags |= (1L << 1);
}
/**
 * Ask if the codConcepto value is null
 * @return boolean
 */
public boolean isNullCodConcepto() {
   return ( nullFlags & (1L << 1) ) != 0 ;
}
/**
 * Get the desConcepto column value
 * @return String
 */
public String getDesConcepto() {
   if (this.desConcepto==null) return "";
   if (this.desConcepto.equals("null") ) return "";
   return desConcepto;
}
/**
 * Set the desConcepto column value
 * @param _desConcepto String
 */
public void setDesConcepto(String _desConcepto) {
   this.desConcepto = _desConcepto;
   modFlags |= (1L << 2);
   nullFlags = (short) (_desConcepto == null ? nullFlags | (1L << 2) : nullFlags & ~(1L << 2));
}
/**
 * Make the desConcepto column value null
 */
public void setNullDesConcepto() {
   this.desConcepto = null;
   modFlags |= (1L << 2);
   nullFlags |= (1L << 2);
}
/**
 * Ask if the desConcepto value is null
 * @return boolean
 */
public boolean isNullDesConcepto() {
   return ( nullFlags & (1L << 2) ) != 0 ;
}
/**
 * Get the idSecuencialElementos column value
 * @return long
 */
public long getIdSecuencialElementos() {
   return idSecuencialElementos;
}
/**
 * Set the idSecuencialElementos column value
 * @param _idSecuencialElementos long
 */
public void setIdSecuencialElementos(long _idSecuencialElementos) {
   this.idSecuencialElementos = _idSecuencialElementos;
   modFlags |= (1L << 3);
   nullFlags &= ~(1L << 3);
}
/**
 * Make the idSecuencialElementos column value null
 */
public void setNullIdSecuencialElementos() {
   this.idSecuencialElementos = 0;
   modFlags |= (1L << 3);
   nullFlags |= (1L << 3);
}
/**
 * Summation of idSecuencialElementos column values
 * @param Connection _connection
 * @param String _where
 * @return double
 * @throws SQLException
 */
public static double sumIdSecuencialElementos(Connection _connection, String _where) throws SQLException {
   return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS" );
}
/**
 * Ask if the idSecuencialElementos value is null
 * @return boolean
 */
public boolean isNullIdSecuencialElementos() {
   return ( nullFlags & (1L << 3) ) != 0 ;
}
/**
 * Get the idConceptoPadre column value
 * @return long
 */
public long getIdConceptoPadre() {
   return idConceptoPadre;
}
/**
 * Set the idConceptoPadre column value
 * @param _idConceptoPadre long
 */
public void setIdConceptoPadre(long _idConceptoPadre) {
   this.idConceptoPadre = _idConceptoPadre;
   modFlags |= (1L << 4);
   nullFlags &= ~(1L << 4);
}
/**
 * Make the idConceptoPadre column value null
 */
public void setNullIdConceptoPadre() {
   this.idConceptoPadre = 0;
   modFlags |= (1L << 4);
   nullFlags |= (1L << 4);
}
/**
 * Summation of idConceptoPadre column values
 * @param Connection _connection
 * @param String _where
 * @return double
 * @throws SQLException
 */
public static double sumIdConceptoPadre(Connection _connection, String _where) throws SQLException {
   return sumByCriteria(_connection, _where, "ID_CONCEPTO_PADRE" );
}
/**
 * Ask if the idConceptoPadre value is null
 * @return boolean
 */
public boolean isNullIdConceptoPadre() {
   return ( nullFlags & (1L << 4) ) != 0 ;
}
/**
 * Get the createDate column value
 * @return Date
 */
public Date getCreateDate() {
   return createDate;
}
/**
 * Set the createDate column value
 * @param _createDate Date
 */
public void setCreateDate(Date _createDate) {
   // Stores the date after SQLLanguageHelper.simpleDateWithoutTime; the Extended variant below
   // stores the argument as given. The null bit is taken from the stored result, not from the
   // argument.
   this.createDate = SQLLanguageHelper.simpleDateWithoutTime( _createDate );
   modFlags |= (1L << 5);
   nullFlags = (short) (createDate == null ? nullFlags | (1L << 5) : nullFlags & ~(1L << 5));
}
/**
 * Set the createDate column value (used if datetime)
 * @param _createDate Date
 */
public void setCreateDateExtended(Date _createDate) {
   // Keeps the argument unchanged. Writes bind it with setTimestamp, so any time of day it carries
   // is sent to the database.
   this.createDate = _createDate;
   modFlags |= (1L << 5);
   nullFlags = (short) (createDate == null ? nullFlags | (1L << 5) : nullFlags & ~(1L << 5));
}
/**
 * Make the createDate column value null
 */
public void setNullCreateDate() {
   this.createDate = null;
   modFlags |= (1L << 5);
   nullFlags |= (1L << 5);
}
/**
 * Ask if the createDate value is null
 * @return boolean
 */
public boolean isNullCreateDate() {
   return ( nullFlags & (1L << 5) ) != 0 ;
}
/**
 * Get the updateDate column value
 * @return Date
 */
public Date getUpdateDate() {
   return updateDate;
}
/**
 * Set the updateDate column value
 * @param _updateDate Date
 */
public void setUpdateDate(Date _updateDate) {
   this.updateDate = SQLLanguageHelper.simpleDateWithoutTime( _updateDate );
   modFlags |= (1L << 6);
   nullFlags = (short) (updateDate == null ? nullFlags | (1L << 6) : nullFlags & ~(1L << 6));
}
/**
 * Set the updateDate column value (used if datetime)
 * @param _updateDate Date
 */
public void setUpdateDateExtended(Date _updateDate) {
   this.updateDate = _updateDate;
   modFlags |= (1L << 6);
   nullFlags = (short) (updateDate == null ? nullFlags | (1L << 6) : nullFlags & ~(1L << 6));
}
/**
 * Make the updateDate column value null
 */
public void setNullUpdateDate() {
   this.updateDate = null;
   modFlags |= (1L << 6);
   nullFlags |= (1L << 6);
}
/**
 * Ask if the updateDate value is null
 * @return boolean
 */
public boolean isNullUpdateDate() {
   return ( nullFlags & (1L << 6) ) != 0 ;
}
/**
 * Get the updateUser column value
 * @return String
 */
public String getUpdateUser() {
   if (this.updateUser==null) return "";
   if (this.updateUser.equals("null") ) return "";
   return updateUser;
}
/**
 * Set the updateUser column value
 * @param _updateUser String
 */
public void setUpdateUser(String _updateUser) {
   this.updateUser = _updateUser;
   modFlags |= (1L << 7);
   nullFlags = (short) (_updateUser == null ? nullFlags | (1L << 7) : nullFlags & ~(1L << 7));
}
/**
 * Make the updateUser column value null
 */
public void setNullUpdateUser() {
   this.updateUser = null;
   modFlags |= (1L << 7);
   nullFlags |= (1L << 7);
}
/**
 * Ask if the updateUser value is null
 * @return boolean
 */
public boolean isNullUpdateUser() {
   return ( nullFlags & (1L << 7) ) != 0 ;
}
/**
 * Get the updateProgram column value
 * @return String
 */
public String getUpdateProgram() {
   if (this.updateProgram==null) return "";
   if (this.updateProgram.equals("null") ) return "";
   return updateProgram;
}
/**
 * Set the updateProgram column value
 * @param _updateProgram String
 */
public void setUpdateProgram(String _updateProgram) {
   this.updateProgram = _updateProgram;
   modFlags |= (1L << 8);
   nullFlags = (short) (_updateProgram == null ? nullFlags | (1L << 8) : nullFlags & ~(1L << 8));
}
/**
 * Make the updateProgram column value null
 */
public void setNullUpdateProgram() {
   this.updateProgram = null;
   modFlags |= (1L << 8);
   nullFlags |= (1L << 8);
}
/**
 * Ask if the updateProgram value is null
 * @return boolean
 */
public boolean isNullUpdateProgram() {
   return ( nullFlags & (1L << 8) ) != 0 ;
}
/**
 * Get the optimistLock column value
 * @return long
 */
public long getOptimistLock() {
   return optimistLock;
}
/**
 * Set the optimistLock column value
 * @param _optimistLock long
 */
public void setOptimistLock(long _optimistLock) {
   this.optimistLock = _optimistLock;
   modFlags |= (1L << 9);
   nullFlags &= ~(1L << 9);
}
/**
 * Make the optimistLock column value null
 */
public void setNullOptimistLock() {
   this.optimistLock = 0;
   modFlags |= (1L << 9);
   nullFlags |= (1L << 9);
}
/**
 * Summation of optimistLock column values
 * @param Connection _connection
 * @param String _where
 * @return double
 * @throws SQLException
 */
public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
   return sumByCriteria(_connection, _where, "OPTIMIST_LOCK" );
}
/**
 * Ask if the optimistLock value is null
 * @return boolean
 */
public boolean isNullOptimistLock() {
   return ( nullFlags & (1L << 9) ) != 0 ;
}
   /**
    * Builds the copy through the public setters. Each setter raises its modified bit, so every
    * modFlags bit in the copy is set and an insert of the copy writes all ten columns, whatever
    * the source's modFlags were.
    */
   public CenmanPrpConceptos copy() {
      CenmanPrpConceptos newObj = new CenmanPrpConceptos();
      // The null test reads the source's nullFlags directly. Non-null values go through the
      // getters, so strings pass through their empty-string mapping and dates go through
      // setCreateDate and setUpdateDate rather than the Extended setters.
      if ( (nullFlags & (1L << 0) )!=0) newObj.setNullIdConcepto();
      else newObj.setIdConcepto(getIdConcepto());
      if ( (nullFlags & (1L << 1) )!=0) newObj.setNullCodConcepto();
      else newObj.setCodConcepto(getCodConcepto());
      if ( (nullFlags & (1L << 2) )!=0) newObj.setNullDesConcepto();
      else newObj.setDesConcepto(getDesConcepto());
      if ( (nullFlags & (1L << 3) )!=0) newObj.setNullIdSecuencialElementos();
      else newObj.setIdSecuencialElementos(getIdSecuencialElementos());
      if ( (nullFlags & (1L << 4) )!=0) newObj.setNullIdConceptoPadre();
      else newObj.setIdConceptoPadre(getIdConceptoPadre());
      if ( (nullFlags & (1L << 5) )!=0) newObj.setNullCreateDate();
      else newObj.setCreateDate(getCreateDate());
      if ( (nullFlags & (1L << 6) )!=0) newObj.setNullUpdateDate();
      else newObj.setUpdateDate(getUpdateDate());
      if ( (nullFlags & (1L << 7) )!=0) newObj.setNullUpdateUser();
      else newObj.setUpdateUser(getUpdateUser());
      if ( (nullFlags & (1L << 8) )!=0) newObj.setNullUpdateProgram();
      else newObj.setUpdateProgram(getUpdateProgram());
      if ( (nullFlags & (1L << 9) )!=0) newObj.setNullOptimistLock();
      else newObj.setOptimistLock(getOptimistLock());
      return newObj;
   }
   /**
    * Clears bits 0 to 9 one at a time and leaves nullFlags as it is. Called after each successful
    * write and after loadResultSet, so the object then counts as matching the stored row.
    */
   protected void resetModifiedFlags() {
      modFlags &= ~(1L << 0);
      modFlags &= ~(1L << 1);
      modFlags &= ~(1L << 2);
      modFlags &= ~(1L << 3);
      modFlags &= ~(1L << 4);
      modFlags &= ~(1L << 5);
      modFlags &= ~(1L << 6);
      modFlags &= ~(1L << 7);
      modFlags &= ~(1L << 8);
      modFlags &= ~(1L << 9);
   }
   /**
    * Marks every column as pending. delete calls this so that a later insert writes every column
    * of the removed row.
    */
   protected void setModifiedFlags() {
      modFlags |= (1L << 0);
      modFlags |= (1L << 1);
      modFlags |= (1L << 2);
      modFlags |= (1L << 3);
      modFlags |= (1L << 4);
      modFlags |= (1L << 5);
      modFlags |= (1L << 6);
      modFlags |= (1L << 7);
      modFlags |= (1L << 8);
      modFlags |= (1L << 9);
   }

   /**
    * Inserts only the columns whose modified bit is set, so unset columns take whatever the table
    * gives them by default. OPTIMIST_LOCK is always included and written as 1.
    */
   public boolean insert(Connection _connection) throws SQLException {
      StringBuffer strColumns = new StringBuffer(165);
      StringBuffer strValues = new StringBuffer(30);
      // Separator put before each column. The first column gets a space and every later one a
      // comma, which avoids a leading comma.
      char firstTime = ' ';
      // Each modified column adds a quoted name to the column list and a ? to the value list.
      // Example: with only bits 1 and 2 set, the lists become '
      // "COD_CONCEPTO","DES_CONCEPTO","OPTIMIST_LOCK"' and ' ?,?,?'.
      if ( (modFlags & (1L << 0) )!=0) {strColumns.append(firstTime).append('"').append("ID_CONCEPTO").append('"');strValues.append(firstTime).append('?');firstTime=',';}
      if ( (modFlags & (1L << 1) )!=0) {strColumns.append(firstTime).append('"').append("COD_CONCEPTO").append('"');strValues.append(firstTime).append('?');firstTime=',';}
      if ( (modFlags & (1L << 2) )!=0) {strColumns.append(firstTime).append('"').append("DES_CONCEPTO").append('"');strValues.append(firstTime).append('?');firstTime=',';}
      if ( (modFlags & (1L << 3) )!=0) {strColumns.append(firstTime).append('"').append("ID_SECUENCIAL_ELEMENTOS").append('"');strValues.append(firstTime).append('?');firstTime=',';}
      if ( (modFlags & (1L << 4) )!=0) {strColumns.append(firstTime).append('"').append("ID_CONCEPTO_PADRE").append('"');strValues.append(firstTime).append('?');firstTime=',';}
      if ( (modFlags & (1L << 5) )!=0) {strColumns.append(firstTime).append('"').append("CREATE_DATE").append('"');strValues.append(firstTime).append('?');firstTime=',';}
      if ( (modFlags & (1L << 6) )!=0) {strColumns.append(firstTime).append('"').append("UPDATE_DATE").append('"');strValues.append(firstTime).append('?');firstTime=',';}
      if ( (modFlags & (1L << 7) )!=0) {strColumns.append(firstTime).append('"').append("UPDATE_USER").append('"');strValues.append(firstTime).append('?');firstTime=',';}
      if ( (modFlags & (1L << 8) )!=0) {strColumns.append(firstTime).append('"').append("UPDATE_PROGRAM").append('"');strValues.append(firstTime).append('?');firstTime=',';}
	  // Added unconditionally, even when bit 9 is clear, so the statement always has at least this
	  // one column and placeholder.
	  strColumns.append(firstTime).append('"').append("OPTIMIST_LOCK").append('"');strValues.append(firstTime).append('?');firstTime=',';

      // 44 is the length of the fixed text added below (33 characters before the columns, 10 for
      // ") VALUES (", 1 for the closing parenthesis). The buffer therefore starts large enough for
      // the whole sentence.
      StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
      strSentence.append("INSERT INTO CENMAN_PRP_CONCEPTOS(");
      strSentence.append(strColumns).append(") VALUES (").append(strValues).append(")");
      PreparedStatement ps = null;
      // The bind blocks below check the same bits in the same order as the list building above.
      // This keeps each placeholder index in step with its column.
      int iIndex = 1;
      try {
         ps = _connection.prepareStatement(strSentence.toString());
         // Each block binds SQL NULL of the column's JDBC type when the null bit is set, and the
         // field otherwise. The index advances only for columns that were put in the list.
         if ( (modFlags & (1L << 0) )!=0){
            if ( (nullFlags & (1L << 0) )!=0) ps.setNull(iIndex, Types.NUMERIC );
            else ps.setLong(iIndex,idConcepto);
            iIndex++;
         }
         if ( (modFlags & (1L << 1) )!=0){
            if ( (nullFlags & (1L << 1) )!=0) ps.setNull(iIndex, Types.VARCHAR );
            else ps.setString(iIndex,codConcepto);
            iIndex++;
         }
         if ( (modFlags & (1L << 2) )!=0){
            if ( (nullFlags & (1L << 2) )!=0) ps.setNull(iIndex, Types.VARCHAR );
            else ps.setString(iIndex,desConcepto);
            iIndex++;
         }
         if ( (modFlags & (1L << 3) )!=0){
            if ( (nullFlags & (1L << 3) )!=0) ps.setNull(iIndex, Types.NUMERIC );
            else ps.setLong(iIndex,idSecuencialElementos);
            iIndex++;
         }
         if ( (modFlags & (1L << 4) )!=0){
            if ( (nullFlags & (1L << 4) )!=0) ps.setNull(iIndex, Types.NUMERIC );
            else ps.setLong(iIndex,idConceptoPadre);
            iIndex++;
         }
         if ( (modFlags & (1L << 5) )!=0){
            // A non-null date is sent as a Timestamp built from its milliseconds, which keeps any
            // time part the field holds.
            if ( (nullFlags & (1L << 5) )!=0) ps.setNull(iIndex, Types.DATE );
            else ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            iIndex++;
         }
         if ( (modFlags & (1L << 6) )!=0){
            if ( (nullFlags & (1L << 6) )!=0) ps.setNull(iIndex, Types.DATE );
            else ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            iIndex++;
         }
         if ( (modFlags & (1L << 7) )!=0){
            if ( (nullFlags & (1L << 7) )!=0) ps.setNull(iIndex, Types.VARCHAR );
            else ps.setString(iIndex,updateUser);
            iIndex++;
         }
         if ( (modFlags & (1L << 8) )!=0){
            if ( (nullFlags & (1L << 8) )!=0) ps.setNull(iIndex, Types.VARCHAR );
            else ps.setString(iIndex,updateProgram);
            iIndex++;
         }
         // The last placeholder is always OPTIMIST_LOCK, and every new row starts at version 1.
         ps.setLong(iIndex,1);
         // The field is set to 1 before the statement runs, so it already holds 1 if executeUpdate
         // throws.
         setOptimistLock(1);
         ps.executeUpdate();
      }
      finally {
         if (ps != null) ps.close();
      }
      // Reached only when executeUpdate returns normally. On an exception the finally block closes
      // the statement and the modified bits stay set.
      resetModifiedFlags();
      return true;
   }

   /**
    * Writes all ten columns in SQL_INSERT_ALL order, whatever modFlags says. Each column gets NULL
    * or its value depending only on nullFlags, and OPTIMIST_LOCK is again bound to 1.
    */
   public boolean insertAll(Connection _connection) throws SQLException {
      PreparedStatement ps = null;
      int iIndex = 1;
      try {
         ps = _connection.prepareStatement(SQL_INSERT_ALL);
         // An object that was never loaded or set still has every null bit set, so every column
         // except OPTIMIST_LOCK is written as NULL.
         if ( (nullFlags & (1L << 0) )!=0) ps.setNull(iIndex, Types.NUMERIC );
         else ps.setLong(iIndex,idConcepto);
         iIndex++;
         if ( (nullFlags & (1L << 1) )!=0) ps.setNull(iIndex, Types.VARCHAR );
         else ps.setString(iIndex,codConcepto);
         iIndex++;
         if ( (nullFlags & (1L << 2) )!=0) ps.setNull(iIndex, Types.VARCHAR );
         else ps.setString(iIndex,desConcepto);
         iIndex++;
         if ( (nullFlags & (1L << 3) )!=0) ps.setNull(iIndex, Types.NUMERIC );
         else ps.setLong(iIndex,idSecuencialElementos);
         iIndex++;
         if ( (nullFlags & (1L << 4) )!=0) ps.setNull(iIndex, Types.NUMERIC );
         else ps.setLong(iIndex,idConceptoPadre);
         iIndex++;
         if ( (nullFlags & (1L << 5) )!=0) ps.setNull(iIndex, Types.DATE );
         else ps.setTimestamp(iIndex, new Timestamp( createDate.getTime() ) );
         iIndex++;
         if ( (nullFlags & (1L << 6) )!=0) ps.setNull(iIndex, Types.DATE );
         else ps.setTimestamp(iIndex, new Timestamp( updateDate.getTime() ) );
         iIndex++;
         if ( (nullFlags & (1L << 7) )!=0) ps.setNull(iIndex, Types.VARCHAR );
         else ps.setString(iIndex,updateUser);
         iIndex++;
         if ( (nullFlags & (1L << 8) )!=0) ps.setNull(iIndex, Types.VARCHAR );
         else ps.setString(iIndex,updateProgram);
         iIndex++;
         // Placeholder 10 is OPTIMIST_LOCK, written as 1 whatever the field held before.
         ps.setLong(iIndex,1);
         setOptimistLock(1);
         ps.executeUpdate();
      }
      finally {
         if (ps != null) ps.close();
      }
      resetModifiedFlags();
      return true;
   }

   /**
    * Updates only the modified columns of the row whose key and version match the fields. On
    * success the version in the table and in the object both advance, and modFlags is cleared.
    */
   public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
      StringBuffer strSet = new StringBuffer(185);
      char firstTime = ' ';
      boolean hasColumnToUpdate = false;
      // Version to write. It is computed after the SET columns are bound, from the current
      // optimistLock.
      long lNextOptimistLock = 1;
      if ( (modFlags & (1L << 0) )!=0) {strSet.append(firstTime).append("ID_CONCEPTO").append("=?");firstTime=',';hasColumnToUpdate = true;}
      if ( (modFlags & (1L << 1) )!=0) {strSet.append(firstTime).append("COD_CONCEPTO").append("=?");firstTime=',';hasColumnToUpdate = true;}
      if ( (modFlags & (1L << 2) )!=0) {strSet.append(firstTime).append("DES_CONCEPTO").append("=?");firstTime=',';hasColumnToUpdate = true;}
      if ( (modFlags & (1L << 3) )!=0) {strSet.append(firstTime).append("ID_SECUENCIAL_ELEMENTOS").append("=?");firstTime=',';hasColumnToUpdate = true;}
      if ( (modFlags & (1L << 4) )!=0) {strSet.append(firstTime).append("ID_CONCEPTO_PADRE").append("=?");firstTime=',';hasColumnToUpdate = true;}
      if ( (modFlags & (1L << 5) )!=0) {strSet.append(firstTime).append("CREATE_DATE").append("=?");firstTime=',';hasColumnToUpdate = true;}
      if ( (modFlags & (1L << 6) )!=0) {strSet.append(firstTime).append("UPDATE_DATE").append("=?");firstTime=',';hasColumnToUpdate = true;}
      if ( (modFlags & (1L << 7) )!=0) {strSet.append(firstTime).append("UPDATE_USER").append("=?");firstTime=',';hasColumnToUpdate = true;}
      if ( (modFlags & (1L << 8) )!=0) {strSet.append(firstTime).append("UPDATE_PROGRAM").append("=?");firstTime=',';hasColumnToUpdate = true;}
		// Added unconditionally so each update also writes the new version. It is not counted in
		// hasColumnToUpdate, so a version change alone does not cause an update.
		strSet.append(firstTime).append("OPTIMIST_LOCK").append("=?");

      // When no column is modified, the method returns without touching the database, leaving the
      // version and the flags as they were.
      if (!hasColumnToUpdate) return true;
      // 72 is the combined length of the fixed prefix (32 characters) and the WHERE suffix (40
      // characters) added below.
      StringBuffer strSentence = new StringBuffer(72 + strSet.length());
      strSentence.append("UPDATE CENMAN_PRP_CONCEPTOS SET ");
      // The WHERE uses the in-memory key and version. A row whose version has changed since this
      // object was loaded therefore matches nothing.
      strSentence.append(strSet).append(" WHERE ID_CONCEPTO=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
         psUpdate = _connection.prepareStatement(strSentence.toString());
         if ( (modFlags & (1L << 0) )!=0) {
            if ( (nullFlags & (1L << 0) )!=0) psUpdate.setNull(iIndex, Types.NUMERIC );
            else psUpdate.setLong(iIndex,idConcepto);
            iIndex++;
         }
         if ( (modFlags & (1L << 1) )!=0) {
            if ( (nullFlags & (1L << 1) )!=0) psUpdate.setNull(iIndex, Types.VARCHAR );
            else psUpdate.setString(iIndex,codConcepto);
            iIndex++;
         }
         if ( (modFlags & (1L << 2) )!=0) {
            if ( (nullFlags & (1L << 2) )!=0) psUpdate.setNull(iIndex, Types.VARCHAR );
            else psUpdate.setString(iIndex,desConcepto);
            iIndex++;
         }
         if ( (modFlags & (1L << 3) )!=0) {
            if ( (nullFlags & (1L << 3) )!=0) psUpdate.setNull(iIndex, Types.NUMERIC );
            else psUpdate.setLong(iIndex,idSecuencialElementos);
            iIndex++;
         }
         if ( (modFlags & (1L << 4) )!=0) {
            if ( (nullFlags & (1L << 4) )!=0) psUpdate.setNull(iIndex, Types.NUMERIC );
            else psUpdate.setLong(iIndex,idConceptoPadre);
            iIndex++;
         }
         if ( (modFlags & (1L << 5) )!=0) {
            if ( (nullFlags & (1L << 5) )!=0) psUpdate.setNull(iIndex, Types.DATE );
            else psUpdate.setTimestamp(iIndex, new Timestamp( createDate.getTime() ) );
            iIndex++;
         }
         if ( (modFlags & (1L << 6) )!=0) {
            if ( (nullFlags & (1L << 6) )!=0) psUpdate.setNull(iIndex, Types.DATE );
            else psUpdate.setTimestamp(iIndex, new Timestamp( updateDate.getTime() ) );
            iIndex++;
         }
         if ( (modFlags & (1L << 7) )!=0) {
            if ( (nullFlags & (1L << 7) )!=0) psUpdate.setNull(iIndex, Types.VARCHAR );
            else psUpdate.setString(iIndex,updateUser);
            iIndex++;
         }
         if ( (modFlags & (1L << 8) )!=0) {
            if ( (nullFlags & (1L << 8) )!=0) psUpdate.setNull(iIndex, Types.VARCHAR );
            else psUpdate.setString(iIndex,updateProgram);
            iIndex++;
         }
         // The version counts up and wraps after 99. Example: 5 becomes 6, while 99 (or anything
         // above it) becomes 1.
         if (optimistLock<(99)) lNextOptimistLock=optimistLock+1;
               else lNextOptimistLock=1;
         // Binds the SET OPTIMIST_LOCK placeholder, which always follows the modified columns.
         psUpdate.setLong(iIndex,lNextOptimistLock);
         iIndex++;
         // The last two placeholders fill the WHERE clause: the key first, then the version the
         // row is expected to have now.
         psUpdate.setLong(iIndex,idConcepto);
         iIndex++;
         psUpdate.setLong(iIndex,optimistLock);
         // Zero affected rows means the key is absent or the stored version differs from
         // optimistLock. This is reported as GcgcCorruptedRegisterException, and the object's
         // version and flags stay unchanged.
         if (psUpdate.executeUpdate() == 0)
            throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_PRP_CONCEPTOS");
      }
      finally {
         if (psUpdate != null) psUpdate.close();
      }
      // Stored only after the row was changed. Because setOptimistLock raises bit 9,
      // resetModifiedFlags must follow so the object ends up clean.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
      return true;
   }


   /**
    * Removes the row only when ID_CONCEPTO and OPTIMIST_LOCK both match the fields.
    */
   public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
      PreparedStatement ps = null;
      int iIndex = 1;
      try {
         // The key goes into the first placeholder and the expected version into the second,
         // matching the order in SQL_DELETE.
         ps = _connection.prepareStatement(SQL_DELETE);
         ps.setLong(iIndex,idConcepto);
         iIndex++;
         ps.setLong(iIndex,optimistLock);
         // Zero deleted rows means the row is gone or its version has moved on. This throws, and
         // the object's flags stay as they were.
         if (ps.executeUpdate() == 0)
            throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_PRP_CONCEPTOS");
      }
      finally {
         if (ps != null) ps.close();
      }
      // After a delete, every column counts as pending, so calling insert on the same object
      // writes the whole row back.
      setModifiedFlags();
      return true;
   }

   /**
    * Returns a loaded, unmodified object for the given key, or null when no row has it.
    */
   public static CenmanPrpConceptos read(Connection _connection, long _idConcepto) throws SQLException {
      CenmanPrpConceptos refCenmanPrpConceptos = new CenmanPrpConceptos();
      PreparedStatement ps = null;
      ResultSet rs;
      int iIndex = 1;
         ps = _connection.prepareStatement(SQL_READ);
         ps.setLong(iIndex,_idConcepto);
         iIndex++;
      rs = ps.executeQuery();
      // Only the first row is loaded. Because the query filters on ID_CONCEPTO, a key that is not
      // unique would silently return one of the matches.
      if (rs.next()) refCenmanPrpConceptos.loadResultSet(rs);
      else refCenmanPrpConceptos = null;
      ps.close();
      return refCenmanPrpConceptos;
   }

   /**
    * Reads every column by name from the current row of _rs. Each null bit is taken from wasNull
    * right after that column's getter, because getLong and getString return 0 or null for SQL
    * NULL.
    */
   public void loadResultSet(ResultSet _rs) throws SQLException {
      idConcepto = _rs.getLong("ID_CONCEPTO");
      // wasNull refers to the most recent getter call, so each null-bit update must come straight
      // after the read of its own column.
      nullFlags = (short) (_rs.wasNull() ? nullFlags  | (1 << 0) : nullFlags & ~(1 << 0));
      codConcepto = _rs.getString("COD_CONCEPTO");
      nullFlags = (short) (_rs.wasNull() ? nullFlags  | (1 << 1) : nullFlags & ~(1 << 1));
      desConcepto = _rs.getString("DES_CONCEPTO");
      nullFlags = (short) (_rs.wasNull() ? nullFlags  | (1 << 2) : nullFlags & ~(1 << 2));
      idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
      nullFlags = (short) (_rs.wasNull() ? nullFlags  | (1 << 3) : nullFlags & ~(1 << 3));
      idConceptoPadre = _rs.getLong("ID_CONCEPTO_PADRE");
      nullFlags = (short) (_rs.wasNull() ? nullFlags  | (1 << 4) : nullFlags & ~(1 << 4));
      // getDate is called twice when the value is non-null, and a new Date is built from its
      // milliseconds. When the column is NULL, the first call returns null, and the wasNull on the
      // next line reflects that call.
      createDate = _rs.getDate("CREATE_DATE")!=null?new Date(_rs.getDate("CREATE_DATE").getTime()):null;
      nullFlags = (short) (_rs.wasNull() ? nullFlags  | (1 << 5) : nullFlags & ~(1 << 5));
      updateDate = _rs.getDate("UPDATE_DATE")!=null?new Date(_rs.getDate("UPDATE_DATE").getTime()):null;
      nullFlags = (short) (_rs.wasNull() ? nullFlags  | (1 << 6) : nullFlags & ~(1 << 6));
      updateUser = _rs.getString("UPDATE_USER");
      nullFlags = (short) (_rs.wasNull() ? nullFlags  | (1 << 7) : nullFlags & ~(1 << 7));
      updateProgram = _rs.getString("UPDATE_PROGRAM");
      nullFlags = (short) (_rs.wasNull() ? nullFlags  | (1 << 8) : nullFlags & ~(1 << 8));
      optimistLock = _rs.getLong("OPTIMIST_LOCK");
      nullFlags = (short) (_rs.wasNull() ? nullFlags  | (1 << 9) : nullFlags & ~(1 << 9));
      // A freshly loaded object has no pending columns, so an update right after loading does
      // nothing until a setter is called.
      resetModifiedFlags();
   }

   /**
    * Loads every matching row into a Vector in result order. _where and _sort are added to the SQL
    * text as given, each only when it is non-null and not blank. No match gives an empty Vector.
    */
   public static Vector search(Connection _connection,String _where,String _sort) throws SQLException {
      String query = "SELECT * FROM CENMAN_PRP_CONCEPTOS ";
      // The trailing spaces keep the clauses apart. Example: _where "ID_CONCEPTO_PADRE=3" and
      // _sort "COD_CONCEPTO" give "SELECT * FROM CENMAN_PRP_CONCEPTOS WHERE ID_CONCEPTO_PADRE=3
      // ORDER BY COD_CONCEPTO ".
      if (_where!=null && _where.trim().length()>0)
          query+="WHERE "+_where+" ";
      if (_sort!=null && _sort.trim().length()>0)
          query+=" ORDER BY "+_sort+" ";
      // A plain Statement is used because the WHERE and ORDER BY text is already part of the SQL
      // string and has no placeholders.
      Statement myStatement=_connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      Vector myCenmanPrpConceptoses = new Vector();
      // Each row gets its own new object, because loadResultSet overwrites every field and mask of
      // the object it fills.
      while (ls_rs.next()) {
          CenmanPrpConceptos myCenmanPrpConceptos = new CenmanPrpConceptos();
          myCenmanPrpConceptos.loadResultSet(ls_rs);
          myCenmanPrpConceptoses.addElement(myCenmanPrpConceptos);
      }
      ls_rs.close();
      myStatement.close();
      return myCenmanPrpConceptoses;
   }
   /**
    * Builds the same query as search, but returns rows one at a time instead of loading them all.
    * The statement and result set stay open until the caller closes the iterator, which also
    * closes the statement.
    */
   public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException {
      String query = "SELECT * FROM CENMAN_PRP_CONCEPTOS ";
      if (_where!=null && _where.trim().length()>0)
          query+="WHERE "+_where+" ";
      if (_sort!=null && _sort.trim().length()>0)
          query+=" ORDER BY "+_sort+" ";
      Statement myStatement=_connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      // The iterator's constructor already moves to the first row.
      ISQLIterator itCenmanPrpConceptoses= new SQLIterator(ls_rs);
      return itCenmanPrpConceptoses;
   }
   
   /**
    * Returns the number of rows matching _where, or all rows when _where is null or blank.
    */
   public static long countByCriteria(Connection _connection,String _where) throws SQLException {
      String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_PRP_CONCEPTOS ";
      if (_where!=null && _where.trim().length()>0)
          query+="WHERE " +_where+" ";
      Statement myStatement=_connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      // A COUNT(*) query without GROUP BY always returns exactly one row, so next is not checked.
      ls_rs.next();
      long  ll_recordCount =ls_rs.getLong("RECORD_COUNT");
      ls_rs.close();
      myStatement.close();
      return ll_recordCount;
   }
   /**
    * Shared by the sum methods. The column name is put into the SQL text as given.
    */
   private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
      String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_PRP_CONCEPTOS ";
      if (_where!=null && _where.trim().length()>0)
          query+="WHERE " +_where+" ";
      Statement myStatement=_connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      // SUM over no rows is SQL NULL, and getDouble turns that into 0.0, so no match looks the
      // same as a real total of zero.
      double  ld_sumatory =ls_rs.getDouble("SUMATORY");
      ls_rs.close();
      myStatement.close();
      return ld_sumatory;
   }
   
   /**
    * Applies an aggregate function such as MAX or MIN to one column. Both the function and the
    * column name are put into the SQL text as given.
    */
   private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException {
      String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_PRP_CONCEPTOS ";
      if (_where!=null && _where.trim().length()>0)
          query+="WHERE " +_where+" ";
      Statement myStatement=_connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      Object obj_result = null;
      // The result stays null when there is no row, or when the aggregate is SQL NULL (for example
      // MAX over no rows), since getObject returns null in that case.
      if (ls_rs.next()) {
	  obj_result = ls_rs.getObject("CALCULATION");
	  // BigDecimal results become Double and Timestamp results become java.sql.Date. Any other
	  // type is returned as the driver gave it.
	  if (obj_result instanceof BigDecimal)
	      obj_result = new Double (((BigDecimal)obj_result).doubleValue());
	  else if (obj_result instanceof Timestamp)
	      obj_result = new Date(((Timestamp)obj_result).getTime());
      }
      ls_rs.close();
      myStatement.close();
      return obj_result;
   }
   
   /**
    * Largest value of _columnName among the matching rows, with the result types described for
    * functionByCriteria.
    */
   public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
      return functionByCriteria(_connection, _where, _columnName, "MAX");
   }
   
   /**
    * Smallest value of _columnName among the matching rows, with the same result types as
    * maxByCriteria.
    */
   public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
      return functionByCriteria(_connection, _where, _columnName, "MIN");
   }
   /**
    * Wraps a live ResultSet and turns each row into a new CenmanPrpConceptos as it is requested.
    */
   protected static class SQLIterator implements ISQLIterator {
       ResultSet rs;
       boolean ne;
       public SQLIterator(ResultSet _rs) throws SQLException {
           rs = _rs;
           // Reads one row ahead, so ne always says whether the cursor rests on a row that has not
           // been handed out yet.
           ne = rs.next();
       }
       public boolean hasNext() throws SQLException {
           return ne;
       }
       /**
        * Loads the current row, then moves the cursor forward to refresh ne. After the last row
        * this throws NoSuchElementException.
        */
       public Object next() throws SQLException {
           if (hasNext()) {
               CenmanPrpConceptos myCenmanPrpConceptos = new CenmanPrpConceptos();
               myCenmanPrpConceptos.loadResultSet(rs);
               ne = rs.next();
               return myCenmanPrpConceptos;
           }
           throw new NoSuchElementException();
       }
       /**
        * Closes the statement that produced the result set and then the result set, which releases
        * the cursor left open by searchIterator.
        */
       public void close() throws SQLException {
           rs.getStatement().close();
           rs.close();
       }
   }
   /**
    * Takes the next value of the CENMAN_SEQ_PRP_CONCEPTOS_OT sequence from the default generator,
    * passing the class name as well, and stores it through setIdConcepto. This marks the key as
    * modified and not null, so a following insert writes it.
    */
   public void newId(Connection _connection) throws SQLException {
      setIdConcepto(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_PRP_CONCEPTOS_OT",getClass().getName(),_connection));
   }
   /**
    * Same as newId(Connection), but borrows a connection from the shared Pool for the call.
    */
   public void newId() throws SQLException {
      Pool  refPool = Pool.getInstance();
      Connection conn = null ;
      try {
         conn = refPool.getConnection();
         newId(conn);
      }
      finally {
         // The connection goes back to the pool even when getting the sequence throws, and it is
         // freed only if one was actually obtained.
         if (conn != null ) refPool.freeConnection(conn);
      }
  }
}
